/*
 * Runs the login screen. It restores the saved username, password and three remembered checkbox
 * states, may log in automatically, and on success stores the returned phone serial and opens
 * MenuActivity. Login is a two-step exchange with Util: the credentials yield a serial, which must
 * then be accepted by a second call. The screen also holds the app-update flow: a version check
 * against ver.json that signals updateHandler, a confirm dialog, a download on ApkDownloadThread
 * while progressDialog shows, and installApk, which opens the package installer.
 */
package com.selvenex.ipcam.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.R;
import com.selvenex.ipcam.Util;
import com.selvenex.ipcam.act.util.AppVersionInfo;
import com.selvenex.ipcam.act.util.HttpUtils;
import com.selvenex.ipcam.act.util.Preferences;
import com.selvenex.ipcam.act.util.ServerEndpoint;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudCenterActivity extends Activity implements View.OnClickListener
{
    public ProgressDialog progressDialog;

    private Button loginButton = null;
    private Button exitButton = null;
    private EditText usernameInput = null;
    private EditText passwordInput = null;
    /**
     * Index 0 remembers the username, 1 the password and 2 auto-login. States are strings in which
     * "1" means checked.
     */
    private ToggleImageButton[] checkBoxes = new ToggleImageButton[3];
    /**
     * Set from the intent extra "flag". When true, auto-login is skipped even if its box is
     * checked.
     */
    private boolean skipAutoLogin = false;
    /**
     * Filled by fetchLatestVersion. It becomes -1, with an empty name, when the version entry
     * cannot be parsed.
     */
    int latestVersionCode=0;
    String latestVersionName="";

    /**
     * Puts the installed version name and code beside latestVersionName and latestVersionCode in
     * one message. "更新" goes to DownloadConfirmListener and "暂不更新" goes to UpdateCancelListener.
     */
    static void showUpdateDialog(CloudCenterActivity activity)
    {
        int versionCode = AppVersionInfo.getVersionCode( activity );
        String versionName = AppVersionInfo.getVersionName( activity );
        StringBuffer message = new StringBuffer().append( "当前版本:" ).append( versionName ).append( " Code:" )
                .append( versionCode ).append( ", 发现新版本:" ).append( activity.latestVersionName ).append( " Code:" )
                .append( activity.latestVersionCode ).append( ", 是否更新?" );
        new AlertDialog.Builder( activity ).setTitle( "软件更新" ).setMessage( message.toString() )
                .setPositiveButton( "更新", new DownloadConfirmListener( activity ) )
                .setNegativeButton( "暂不更新", new UpdateCancelListener( activity ) ).create().show();
    }

    /**
     * Only a newer version code triggers the dialog, and it does so by sending message 1 to
     * updateHandler instead of opening the dialog directly. A failed fetch, or an equal or older
     * code, does nothing.
     */
    static void checkNewVersion(CloudCenterActivity activity)
    {
        if (activity.fetchLatestVersion())
        {
            System.out.println( "-----" );
            int versionCode = AppVersionInfo.getVersionCode( activity );
            System.out.println( "-88---" + versionCode );
            if (activity.latestVersionCode > versionCode)
            {
                activity.updateHandler.sendMessage( activity.updateHandler.obtainMessage( 1 ) );
            }
        }
    }

    /**
     * Saves the typed credentials and checkbox states before trying, so they are kept even when
     * login fails.
     */
    private void login()
    {
        // With no network, an alert is shown and nothing is saved or sent.
        if (!Util.isConnect(this)) {
            new AlertDialog.Builder(this).setTitle("网络错误")
                    .setMessage("网络连接不可用...\n请确认wifi或3G是否打开")
                    .setPositiveButton("确定", new NetworkErrorListener(this))
                     .show();
            return;

        }
        String username = usernameInput.getText().toString();
        String password = passwordInput.getText().toString();
        preferences.putString( "username", username );
        preferences.putString( "password", password );
        preferences.putString( "check_account", checkBoxes[ 0 ].getState() );
        preferences.putString( "check_pass", checkBoxes[ 1 ].getState() );
        preferences.putString( "check_login_auto", checkBoxes[ 2 ].getState() );
        String serverAddress = ServerEndpoint.endpoint.getIp() + ":" + ServerEndpoint.endpoint.getPort() + ServerEndpoint.endpoint.getApp();
        String phoneSerial = Util.login( serverAddress, username, password );
        // The serial from the credential login must also pass the second Util.login call and be
        // non-empty. Only then is it stored under "PhoneSerial", which AlarmActivity reads later.
        if (Util.login( serverAddress, phoneSerial ) && phoneSerial != null && phoneSerial.length() > 0)
        {
            preferences.putString( "PhoneSerial", phoneSerial );
            Intent intent = new Intent();
            intent.setClass( this, MenuActivity.class );
            startActivity( intent );
            // Finishing removes the login screen from the back stack.
            this.finish();
        }
        else
        {
            Toast.makeText( this, "登陆失败，请重新填写用户名密码...", Toast.LENGTH_SHORT ).show();
        }
    }

     /**
      * Reads the first object of the JSON array at baseUrl + "ver.json", where verCode is a string
      * parsed as an int. Returns false on any fetch or parse error. An empty array returns true
      * and leaves both fields as they were.
      */
     final boolean fetchLatestVersion()
     {
         try
         {
             JSONArray verArray = new JSONArray(HttpUtils.fetch(AppVersionInfo.baseUrl + "ver.json"));
             if(verArray.length()>0)
             {
                 JSONObject verObj = verArray.getJSONObject(0);
                 try
                 {
                     this.latestVersionCode=Integer.parseInt(verObj.getString("verCode"));
                     this.latestVersionName=verObj.getString("verName");
                 }
                 catch(Exception e2)
                 {
                     this.latestVersionCode=-1;
                     this.latestVersionName="";
                     return false;
                 }
             }
             return true;
         }
         catch(Exception e)
         {
         }
         return false;
     }
     final void downloadFinished()
     {
         // Posts ProgressDismissRunnable to updateHandler, so it runs on that handler's thread
         // rather than the caller's.
         updateHandler.post(new ProgressDismissRunnable(this));
     }
    Handler updateHandler=new CloudCenterHandler( this );

      final void downloadApk(String apkPath)
      {
          progressDialog.show();
          // The download runs on ApkDownloadThread, which receives this activity and the target
          // path, so this method returns at once.
          ApkDownloadThread downloadThread=new ApkDownloadThread(this,apkPath);
          downloadThread.start();
      }
      final void installApk()
      {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          // Opens the apk file at the root of external storage with the package-archive MIME type,
          // which hands it to the system installer.
          intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"tianyikandian.apk")),
                  "application/vnd.android.package-archive");
          startActivity(intent);
      }
    @Override
    public void onClick(View v)
    {
        // Dispatches by view id. Each checkbox id toggles its own index in checkBoxes: account 0,
        // password 1, auto-login 2.
        switch (v.getId())
        {
            case R.id.cloud_login:
                login();
                break;

            case R.id.check_pass:
                checkBoxes[ 1 ].toggle();
                break;

            case R.id.check_account:
                checkBoxes[ 0 ].toggle();
                break;

            case R.id.check_login_auto:
                checkBoxes[ 2 ].toggle();
                break;

            case R.id.cloud_exit:
                finish();
                break;
            default:
        }
    }

    private Preferences preferences = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        preferences = new Preferences( this );
        setContentView( R.layout.cloud_center );

        Intent intent = getIntent();
        skipAutoLogin = intent.getBooleanExtra( "flag", false );
        usernameInput = (EditText) findViewById( R.id.cloud_user );
        passwordInput = (EditText) findViewById( R.id.cloud_password );

        // Each ToggleImageButton wraps its ImageView and receives this activity.
        checkBoxes[ 2 ] = new ToggleImageButton( (ImageView) findViewById( R.id.check_login_auto ), this );
        checkBoxes[ 1 ] = new ToggleImageButton( (ImageView) findViewById( R.id.check_pass ), this );
        checkBoxes[ 0 ] = new ToggleImageButton( (ImageView) findViewById( R.id.check_account ), this );

        loginButton = (Button) findViewById( R.id.cloud_login );
        loginButton.setOnClickListener( this );

        exitButton = (Button) findViewById( R.id.cloud_exit );
        exitButton.setOnClickListener( this );

        String username = preferences.getString( "username" );
        String password = preferences.getString( "password" );

        // The states must be restored before the "1" checks below read them.
        checkBoxes[ 2 ].setState( preferences.getString( "check_login_auto" ) );
        checkBoxes[ 1 ].setState( preferences.getString( "check_pass" ) );
        checkBoxes[ 0 ].setState( preferences.getString( "check_account" ) );
        Log.d("user",username);
        if ("1".equals( checkBoxes[ 0 ].getState() ))
        {
            usernameInput.setText( username );
        }

        if ("1".equals( checkBoxes[ 1 ].getState() ))
        {
            passwordInput.setText( password );
        }

        // Auto-login runs from onCreate, so a successful attempt finishes the activity before it
        // is ever shown.
        if ("1".equals( checkBoxes[ 2 ].getState() ) && !skipAutoLogin)
        {
            login();
        }
        // Started on every creation, after any auto-login attempt.
        new ServerUrlThread(this).start();
        // The screen size is only printed.
        DisplayMetrics dm = new DisplayMetrics(); 
       getWindowManager().getDefaultDisplay().getMetrics(dm); 
       int screenWidth  = dm.widthPixels; 
       int screenHeight = dm.heightPixels; 
       System.out.println("屏幕分辨率为:"+screenWidth+" * "+screenHeight );
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
