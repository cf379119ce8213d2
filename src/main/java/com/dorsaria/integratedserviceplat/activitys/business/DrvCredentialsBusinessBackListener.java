/*
 * Back-button handler that closes the activity held by the given DrvCredentialsBusiness, with no
 * check or confirmation.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

class DrvCredentialsBusinessBackListener implements View.OnClickListener {
      final DrvCredentialsBusiness business;
	  DrvCredentialsBusinessBackListener(DrvCredentialsBusiness business){
		  this.business=business;
	  }
      /**
       * 返回按钮
       */
      @Override
      public void onClick(View v) {
          business.activity.finish();
      }
  }
