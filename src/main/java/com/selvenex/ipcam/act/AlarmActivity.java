/*
 * Lets the user edit a camera's weekly alarm schedule, which holds a status of -1, 0 or 1 and, for
 * each day, which of 24 hours are armed. onCreate loads the schedule from the server into
 * alarmConfig, builds a seven-row day list and sets the button looks from the status. Tapping a
 * day opens one reused hour-grid dialog. originalSelection keeps the hours as loaded,
 * currentSelection collects the edits, and applyHourSelection writes back only the differences.
 * saveAlarmConfig sends the whole schedule to the device first, and to the server only if the
 * device accepted it. The static helpers take the activity as a parameter so separate listener
 * classes can drive it.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.R;
import com.selvenex.ipcam.AlarmConfig;
import com.selvenex.ipcam.AlarmSet;
import com.selvenex.ipcam.Util;
import com.selvenex.ipcam.VideoInfo;
import com.selvenex.ipcam.act.util.Preferences;
import com.selvenex.ipcam.act.util.ServerEndpoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmActivity extends Activity
{
    private Button enableButton = null;
    private Button scheduleButton = null;
    /**
     * Loaded in onCreate before setupDayList and updateStatusView, which both read it. It is
     * indexed by day 0..6 and hour 0..23.
     */
    AlarmConfig alarmConfig = null; // 布防时间表
    /**
     * Holds one map per day, in the same order as dayNameIds, with the keys "day" and "title". The
     * adapter reads these maps, so titles are changed in place.
     */
    List< Map< String, String > > dayItems = null;
    SimpleAdapter dayAdapter = null;
    /**
     * Day index 0 is Monday and 6 is Sunday, and the same index is passed to alarmConfig.
     */
    int[] dayNameIds = new int[]
            { R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday,
                    R.string.saturday, R.string.sunday };
    private ListView dayListView = null;
    View timeDialogView = null;
    /**
     * The day whose hours the dialog is showing. showHourDialog sets it and applyHourSelection
     * reads it.
     */
    int selectedDay = 0;
    TextView dayTitleView = null;
    View[] hourViews = new View[24];
    /**
     * The hours of selectedDay as they were when the dialog opened. They are compared with
     * currentSelection to find what changed.
     */
    boolean[] originalSelection = new boolean[24];
    /**
     * Both arrays are reset from alarmConfig every time showHourDialog runs, so edits that were
     * never applied are dropped on the next open.
     */
    boolean[] currentSelection = new boolean[24];
    AlarmSet alarmSet = null;
    /**
     * serverAddress is "ip:port" followed by the app path. phoneSerial is the value stored under
     * "PhoneSerial" when login succeeds.
     */
    String serverAddress, phoneSerial;
    String ddnsName;
    private VideoInfo videoInfo;

    /**
     * Builds the day rows by counting the armed hours of each day in alarmConfig. For example, 8
     * armed hours on Monday gives the title "已选择8小时的时间段". Zero hours gives the nothing-selected
     * text, and 24 gives the whole-day text.
     */
    private void setupDayList()
    {
        dayItems = new ArrayList<Map < String, String > >( 7 );

        for (int i = 0; i < 7; ++i)
        {
            Map< String, String > map = new HashMap< String, String >();
            map.put( "day", getResources().getString( dayNameIds[ i ] ) );
            int checked = 0;

            for (int j = 0; j < 24; ++j)
            {
                if (alarmConfig.isScheduled( i, j ))
                {
                    ++checked;
                }
            }

            if (checked == 0)
            {
                map.put( "title", "暂未选择任何时间段" );
            }
            else if (checked == 24)
            {
                map.put( "title", "已选择全天时段" );
            }
            else
            {
                map.put( "title", "已选择" + checked + "小时的时间段" );
            }

            dayItems.add( map );
        }

        dayListView = (ListView) findViewById( R.anim.hold_long );
        dayListView.setDividerHeight( 0 );
        dayAdapter = new SimpleAdapter( this, dayItems, R.layout.alarm_day_item, new String[] { "day", "title" },
                new int[] { R.anim.push_top_in, R.anim.head_in } );
        dayListView.setAdapter( dayAdapter );
        // Item clicks go to AlarmItemClickListener, which receives this activity.
        dayListView.setOnItemClickListener( new AlarmItemClickListener( this ) );
    }

    /**
     * The device goes first. If alarmSet rejects the schedule, the server is never contacted and
     * the device-error toast shows. The server-error toast can only appear after the device has
     * accepted the schedule.
     */
    static void saveAlarmConfig(AlarmActivity activity)
    {
        if (activity.alarmSet.alarmSet( activity.alarmConfig ))
        {
            if (Util.setAlarmConfig( activity.serverAddress, activity.phoneSerial, activity.ddnsName, activity.alarmConfig ))
            {
                Toast.makeText( activity, "设置成功...", Toast.LENGTH_SHORT ).show();
            }
            else
            {
                Toast.makeText( activity, "连接服务器出错，请重试...", Toast.LENGTH_SHORT ).show();
            }
        }
        else
        {
            Toast.makeText( activity, "连接设备出错，请重试...", Toast.LENGTH_SHORT ).show();
        }
    }

    /**
     * Inflates the hour grid only on the first call and keeps it in timeDialogView, so the view
     * lookups and listener setup run once. Every call then repaints the 24 cells for the chosen
     * day.
     */
    static void showHourDialog(AlarmActivity activity, int day)
    {
        activity.selectedDay = day;
        if (activity.timeDialogView == null)
        {
            activity.timeDialogView = LayoutInflater.from( activity ).inflate( R.layout.alarm_hours, null );
            activity.dayTitleView = (TextView) activity.timeDialogView.findViewById( R.anim.head_in );
            activity.hourViews[ 0 ] = activity.timeDialogView.findViewById( R.anim.slide_right_in );
            activity.hourViews[ 1 ] = activity.timeDialogView.findViewById( R.anim.slide_right_out );
            activity.hourViews[ 2 ] = activity.timeDialogView.findViewById( R.id.hour2 );
            activity.hourViews[ 3 ] = activity.timeDialogView.findViewById( R.id.hour3 );
            activity.hourViews[ 4 ] = activity.timeDialogView.findViewById( R.id.hour4 );
            activity.hourViews[ 5 ] = activity.timeDialogView.findViewById( 2130968600 );
            activity.hourViews[ 6 ] = activity.timeDialogView.findViewById( 2130968601 );
            activity.hourViews[ 7 ] = activity.timeDialogView.findViewById( 2130968602 );
            activity.hourViews[ 8 ] = activity.timeDialogView.findViewById( 2130968603 );
            activity.hourViews[ 9 ] = activity.timeDialogView.findViewById( 2130968604 );
            activity.hourViews[ 10 ] = activity.timeDialogView.findViewById( 2130968605 );
            activity.hourViews[ 11 ] = activity.timeDialogView.findViewById( 2130968606 );
            activity.hourViews[ 12 ] = activity.timeDialogView.findViewById( 2130968607 );
            activity.hourViews[ 13 ] = activity.timeDialogView.findViewById( 2130968608 );
            activity.hourViews[ 14 ] = activity.timeDialogView.findViewById( 2130968609 );
            activity.hourViews[ 15 ] = activity.timeDialogView.findViewById( 2130968610 );
            activity.hourViews[ 16 ] = activity.timeDialogView.findViewById( 2130968611 );
            activity.hourViews[ 17 ] = activity.timeDialogView.findViewById( 2130968612 );
            activity.hourViews[ 18 ] = activity.timeDialogView.findViewById( 2130968613 );
            activity.hourViews[ 19 ] = activity.timeDialogView.findViewById( 2130968614 );
            activity.hourViews[ 20 ] = activity.timeDialogView.findViewById( 2130968615 );
            activity.hourViews[ 21 ] = activity.timeDialogView.findViewById( 2130968616 );
            activity.hourViews[ 22 ] = activity.timeDialogView.findViewById( 2130968617 );
            activity.hourViews[ 23 ] = activity.timeDialogView.findViewById( 2130968618 );

            for (int i = 0; i < 24; ++i)
            {
                // The tag carries the hour index 0..23 so that the shared hourClickListener can
                // tell which cell was tapped.
                activity.hourViews[ i ].setTag( Integer.valueOf( i ) );
                activity.hourViews[ i ].setOnClickListener( activity.hourClickListener );
            }
        }

        // dayNameIds is indexed by day, so day must be 0..6.
        activity.dayTitleView.setText( activity.dayNameIds[ day ] );

        for (int i = 0; i < 24; ++i)
        {
            if (activity.alarmConfig.isScheduled( day, i ))
            {
                activity.hourViews[ i ].setBackgroundColor( 2131034122 );
                // Both arrays start out equal, so applyHourSelection sees no change unless a cell
                // is toggled.
                activity.originalSelection[ i ] = activity.currentSelection[ i ] = true;
            }
            else
            {
                activity.hourViews[ i ].setBackgroundColor( Color.TRANSPARENT );
                activity.originalSelection[ i ] = activity.currentSelection[ i ] = false;
            }
        }

        // The Activity's managed dialogs build dialog 0 once in onCreateDialog and show the same
        // dialog on later calls. That is why timeDialogView is reused rather than inflated again.
        activity.showDialog( 0 );
    }

    /**
     * Maps the status to button backgrounds. -1 gives both buttons the btn_loc look and hides the
     * day list. 0 marks only enableButton. 1 marks both buttons and shows the day list. Any other
     * value leaves the views unchanged.
     */
    final void updateStatusView()
    {
        Log.d("status","s="+alarmConfig.getStatus());
        switch (alarmConfig.getStatus())
        {
            case -1:
                enableButton.setBackgroundResource( R.drawable.btn_loc );
                scheduleButton.setBackgroundResource( R.drawable.btn_loc );
                dayListView.setVisibility(View.INVISIBLE);
                break;

            case 0:
                enableButton.setBackgroundResource( R.drawable.checkbox_bak );
                scheduleButton.setBackgroundResource( R.drawable.btn_loc );
                dayListView.setVisibility(View.INVISIBLE);
                break;

            case 1:
                enableButton.setBackgroundResource( R.drawable.checkbox_bak );
                scheduleButton.setBackgroundResource( R.drawable.checkbox_bak );
                dayListView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * From 0 or 1 the status goes to -1, and from -1 it goes to 0. So switching alarms back on
     * never restores the schedule state.
     */
    static void toggleAlarmEnabled(AlarmActivity activity)
    {
        if (activity.alarmConfig.getStatus() == -1)
        {
            activity.alarmConfig.setStatus( 0 );
        }
        else
        {
            activity.alarmConfig.setStatus( -1 );
        }
        activity.updateStatusView();
    }

    /**
     * From 1 the status goes to 0, and from 0 or -1 it goes to 1. So arming the schedule while
     * alarms are off also switches them on.
     */
    static void toggleSchedule(AlarmActivity activity)
    {
        if (activity.alarmConfig.getStatus() == 1)
        {
            activity.alarmConfig.setStatus( 0 );
        }
        else
        {
            activity.alarmConfig.setStatus( 1 );
        }
        activity.updateStatusView();
    }

    /**
     * Copies over only the hours whose flag differs from when the dialog opened. If anything
     * changed, it recounts the day and rewrites that row's title in place. Example: Tuesday had
     * hours 8 and 9 armed and the user adds 10. One setScheduled call is made, and the title
     * becomes "已选择3小时的时间段".
     */
    static void applyHourSelection(AlarmActivity activity)
    {
        int checked = 0;
        boolean changed = false;

        for (int i = 0; i < 24; ++i)
        {
            if (activity.originalSelection[ i ] != activity.currentSelection[ i ])
            {
                activity.alarmConfig.setScheduled( activity.selectedDay, i, activity.currentSelection[ i ] );
                changed = true;
            }
        }

        if (changed)
        {
            for (int i = 0; i < 24; ++i)
            {
                if (activity.alarmConfig.isScheduled( activity.selectedDay, i ))
                {
                    ++checked;
                }
            }

            Map< String, String > map = activity.dayItems.get( activity.selectedDay );

            if (checked == 0)
            {
                map.put( "title", "暂未选择任何时间段" );
            }
            else if (checked == 24)
            {
                map.put( "title", "已选择全天时段" );
            }
            else
            {
                map.put( "title", "已选择" + checked + "小时的时间段" );
            }

            // The map was edited in place, so the adapter must be told to redraw.
            activity.dayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Field initialisers run before onCreate, so these listeners already exist when onCreate
     * attaches them.
     */
    private View.OnClickListener buttonClickListener = new AlarmClickListener( this );
    View.OnClickListener hourClickListener=new HourCellClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_main );
        // The caller must pass a VideoInfo under "vi". Its ddns name identifies the camera to the
        // server.
        videoInfo = (VideoInfo) getIntent().getSerializableExtra( "vi" );
        ddnsName = videoInfo.getDdnsname();
        alarmSet = AlarmSet.getAlarmSet( videoInfo, ServerEndpoint.endpoint );
        // A null AlarmSet means the device has no alarm support. The activity then shows a toast
        // and closes without loading anything.
        if (alarmSet != null)
        {
            String title = videoInfo.getTitle();
            ( (TextView) findViewById( R.anim.head_in ) ).setText( title );
            View doneView = findViewById( R.anim.loading );
            doneView.setOnClickListener( buttonClickListener );
            View exitView = findViewById( R.anim.push_bottom_in );
            exitView.setOnClickListener( buttonClickListener );
            enableButton = (Button) findViewById( R.anim.hold );
            scheduleButton = (Button) findViewById( R.anim.head_out );
            enableButton.setOnClickListener( buttonClickListener );
            scheduleButton.setOnClickListener( buttonClickListener );

            Preferences prefs = new Preferences( this );
            phoneSerial = prefs.getString( "PhoneSerial" );
            serverAddress = ServerEndpoint.endpoint.getIp() + ":" + ServerEndpoint.endpoint.getPort() + ServerEndpoint.endpoint.getApp();
            // Must come before setupDayList and updateStatusView, which both dereference
            // alarmConfig.
            alarmConfig = Util.getAlarmConfig( serverAddress, phoneSerial, ddnsName );
            setupDayList();
            updateStatusView();
        }
        else
        {
            Toast.makeText( this, "该设备不支持告警设置", Toast.LENGTH_SHORT ).show();
            finish();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Built once for id 0 around the shared timeDialogView. OK goes to AlarmConfirmListener
        // and Cancel to ScheduleCancelListener, and both are given this activity.
        return new AlertDialog.Builder( this ).setTitle( "设置布防时间段" ).setView( timeDialogView )
                .setPositiveButton( android.R.string.ok, new AlarmConfirmListener( this ) )
                .setNegativeButton( android.R.string.cancel, new ScheduleCancelListener( this ) ).create();
    }
}
