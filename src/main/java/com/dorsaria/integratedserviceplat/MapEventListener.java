/*
 * Baidu map callbacks: network codes 2 and 3 each show a long toast, and any nonzero permission
 * code clears IntegratedApp.permissionGranted.
 */
package com.dorsaria.integratedserviceplat;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

class MapEventListener implements MKGeneralListener {
  public void onGetNetworkState(int iError) {
    // Codes other than 2 and 3 show nothing.
    if (iError == 2)
      Toast.makeText(IntegratedApp.getInstance().getApplicationContext(),
        "您的网络出错啦！", Toast.LENGTH_LONG).show();
    else
      if (iError == 3)
        Toast.makeText(IntegratedApp.getInstance().getApplicationContext(),
          "输入正确的检索条件！", Toast.LENGTH_LONG).show();
  }

  public void onGetPermissionState(int iError)
  {
    if (iError != 0) {
      IntegratedApp.getInstance().permissionGranted = false;
    }
  }
}
