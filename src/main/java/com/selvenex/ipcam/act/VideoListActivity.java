/*
 * Loads the camera list once in onCreate, from the server in ServerEndpoint.endpoint and the
 * PhoneSerial saved in Preferences, and shows each camera's title. Every list item is a map with
 * the title under "name" for the adapter and the VideoInfo under "vi", so showVideoMenu can find
 * the camera from the tapped position alone.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.dorsaria.integratedserviceplat.R;
import com.selvenex.ipcam.Util;
import com.selvenex.ipcam.VideoInfo;
import com.selvenex.ipcam.act.util.Preferences;
import com.selvenex.ipcam.act.util.ServerEndpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account's cameras; a tap offers the camera's alarm settings and alarm records.
 */
public class VideoListActivity extends Activity
{
    List< Map< String, Object > > videoItems = new ArrayList< Map< String, Object > >();

    /**
     * position must index videoItems, in the order the adapter shows them.
     */
    static void showVideoMenu(VideoListActivity activity, int position)
    {
        VideoInfo vi = (VideoInfo) activity.videoItems.get( position ).get( "vi" );
        // Item 0 opens the alarm settings and item 1 the alarm records, matching the which test in
        // VideoMenuClickListener.
        new AlertDialog.Builder( activity ).setTitle( vi.getTitle() )
                .setItems( new String[] { "告警设置", "报警记录" }, new VideoMenuClickListener( activity, vi ) ).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.video_list );
        String serverAddress = ServerEndpoint.endpoint.getIp() + ":" + ServerEndpoint.endpoint.getPort() + ServerEndpoint.endpoint.getApp();
        // The HTTP request runs here on the main thread; a failed request just leaves the list
        // empty.
        for (VideoInfo vi : Util.getVideoList( serverAddress, new Preferences( this ).getString( "PhoneSerial" ) ))
        {
            Map< String, Object > item = new HashMap< String, Object >();
            item.put( "name", vi.getTitle() );
            item.put( "vi", vi );
            videoItems.add( item );
        }
        ListView listView = (ListView) findViewById( R.id.list );
        listView.setAdapter( new VideoListAdapter( this, this, videoItems, new String[] { "name" }, new int[] { R.anim.head_in } ) );
        listView.setOnItemClickListener( new VideoListItemClickListener( this ) );
    }
}
