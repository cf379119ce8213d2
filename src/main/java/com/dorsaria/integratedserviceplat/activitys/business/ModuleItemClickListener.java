/*
 * Opens a business module when an adapter item is clicked. Each item is a String array: index 0 is
 * passed as YWLX, index 1 as TITLE, and index 3 names the target Activity relative to the
 * activitys package. An empty index 3 shows a not-yet-available toast. Three modules also require
 * the current user's SMBJ to equal "1" before they open.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorsaria.integratedserviceplat.IntegratedApp;

class ModuleItemClickListener implements android.widget.AdapterView.OnItemClickListener {
  final VehBusinessMainActivity activity;

  ModuleItemClickListener(VehBusinessMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // The cast requires the adapter to hold String arrays of at least four entries.
    String[] item = (String[])adapterView.getAdapter().getItem(i);
    if (item[3].isEmpty()) {
      Toast.makeText(activity.activity, "功能待实现！", Toast.LENGTH_LONG).show();
    } else {
      try {
        // Only these three targets are gated; every other target opens without the SMBJ check.
        if (item[3].equals("business.VehCredentialsBusiness") || item[3].equals("business.VehLxfsUpdate") || item[3].equals("business.VehBusinessSel")) {
          if (IntegratedApp.getInstance().getCurrentUser().getSMBJ().equals("1")) {
            // item[3] "business.VehBusinessSel" resolves to
            // com.dorsaria.integratedserviceplat.activitys.business.VehBusinessSel.
            Class<?> intentClass = Class.forName("com.dorsaria.integratedserviceplat.activitys." + item[3]);
            Intent intent = new Intent(activity.activity, intentClass);
            intent.putExtra("YWLX", item[0]);
            intent.putExtra("TITLE", item[1]);
            activity.activity.startActivity(intent);
          } else {
            Toast.makeText(activity.activity, "此模块需要实名认证后才可使用！", Toast.LENGTH_SHORT).show();
          }
        } else {
          Class<?> intentClass = Class.forName("com.dorsaria.integratedserviceplat.activitys." + item[3]);
          Intent intent = new Intent(activity.activity, intentClass);
          intent.putExtra("YWLX", item[0]);
          intent.putExtra("TITLE", item[1]);
          activity.activity.startActivity(intent);
        }
      } catch (ClassNotFoundException e) {
        // An unknown class name is only logged, so the click has no visible effect.
        e.printStackTrace();
      }
    }
  }
}
