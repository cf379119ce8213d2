/*
 * Shows the ipcam_menu layout, whose two buttons share this activity as their click listener.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorsaria.integratedserviceplat.R;

/**
 * The menu after login: the account's cameras, or logging out to the login screen, which then
 * does not log in by itself.
 */
public class MenuActivity extends Activity implements View.OnClickListener
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.ipcam_menu );
        findViewById( R.id.btnDevices ).setOnClickListener( this );
        findViewById( R.id.btnLogout ).setOnClickListener( this );
    }

    @Override
    public void onClick(View v)
    {
        // Any view other than btnDevices is treated as logout, so a new button needs its own
        // branch here.
        if (v.getId() == R.id.btnDevices)
        {
            // The menu stays underneath, so Back from the list returns here.
            startActivity( new Intent( this, VideoListActivity.class ) );
        }
        else
        {
            // finish drops the menu from the back stack, so Back from the login screen does not
            // come back to it.
            startActivity( new Intent( this, CloudCenterActivity.class ).putExtra( "flag", true ) );
            finish();
        }
    }
}
