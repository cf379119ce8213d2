/*
 * Shows a camera's alarm records seven at a time, with previous, next, refresh and clear actions.
 * reloadPage is the only path that fetches. It refills the records list the adapter is bound to,
 * then derives the page count from the total the server reports. The pager helpers only move
 * currentPage within 1..pageCount before calling it.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.R;
import com.selvenex.ipcam.Util;
import com.selvenex.ipcam.act.util.ServerEndpoint;

import java.util.ArrayList;
import java.util.List;

public class AlarmListActivity extends Activity
{
    private static int PAGE_SIZE = 7;

    private ListView listView = null;
    /**
     * The adapter holds this exact list, so the list is cleared and refilled rather than replaced.
     */
    private List records = new ArrayList();
    String serverAddress;
    String ddnsName = null;
    private int totalCount = 0;
    private SimpleAdapter adapter = null;
    int pageCount = 1, currentPage = 1;
    private TextView pageLabel = null;

    final void reloadPage()
    {
        records.clear();
        // Util.getAlarmList fills records with the requested page and returns the total record
        // count across all pages.
        totalCount = Util.getAlarmList( serverAddress, ddnsName, records, currentPage, PAGE_SIZE );
        adapter.notifyDataSetChanged();
        // Rounds up and never gives fewer than one page. With 0 records, (-1)/7+1 = 1, because
        // Java integer division truncates toward zero. With 7 records the result is 1, and with 8
        // it is 2.
        pageCount = ( totalCount - 1 ) / PAGE_SIZE + 1;
        pageLabel.setText( ( currentPage ) + "/" + pageCount );
    }

    static void clearRecords(AlarmListActivity activity)
    {
        if (Util.clearAlarmList( activity.serverAddress, activity.ddnsName ))
        {
            Toast.makeText( activity, "清除记录成功...", Toast.LENGTH_SHORT ).show();
            // Goes back to page 1, since the old page may no longer exist after clearing.
            activity.currentPage = 1;
            activity.reloadPage();
        }
        else
        {
            Toast.makeText( activity, "清除记录失败，请稍后重试...", Toast.LENGTH_SHORT ).show();
        }
    }

    static void previousPage(AlarmListActivity activity)
    {
        if (activity.currentPage > 1)
        {
            activity.currentPage--;
        }
        // Runs even on page 1, where it simply fetches the same page again.
        activity.reloadPage();
    }

    static void nextPage(AlarmListActivity activity)
    {
        // On the last page nothing is fetched.
        if (activity.currentPage < activity.pageCount)
        {
            activity.currentPage++;
            activity.reloadPage();
        }
    }

    static void refresh(AlarmListActivity activity)
    {
        activity.reloadPage();
        Toast.makeText( activity, "刷新记录成功...", Toast.LENGTH_SHORT ).show();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.alarm_manager_test );

        ddnsName = getIntent().getStringExtra( "ddns" );
        ( (TextView) findViewById( R.anim.head_in ) ).setText( "报警记录-" + getIntent().getStringExtra( "title" ) );
        // Uses the same "ip:port" plus app path form as the other screens.
        serverAddress = ServerEndpoint.endpoint.getIp() + ":" + ServerEndpoint.endpoint.getPort() + ServerEndpoint.endpoint.getApp();
        listView = (ListView) findViewById( R.anim.hold_long );
        listView.setDividerHeight( 0 );
        this.adapter = new SimpleAdapter( this, records, R.layout.alarm_record_item, new String[] { "show" },
                                          new int[] { R.anim.head_in } );
        listView.setAdapter( adapter );
        pageLabel = ( (TextView) findViewById( R.anim.push_top_out ) );
        findViewById( R.anim.slide_left_in ).setOnClickListener( pagerClickListener );
        findViewById( R.anim.push_top_out2 ).setOnClickListener( pagerClickListener );
        findViewById( R.anim.slide_in_from_top ).setOnClickListener( pagerClickListener );
        findViewById( R.anim.slide_in_from_bottom ).setOnClickListener( pagerClickListener );
        // The first fetch, so currentPage starts at 1.
        reloadPage();
    }

    private View.OnClickListener pagerClickListener = new AlarmListClickListener( this );
}
