/*
 * Routes clicks from a BindDrvAdd screen by view id: the back button finishes the host's activity,
 * and the right button hands off to host.checkInput().
 */
package com.dorsaria.integratedserviceplat.activitys;

import com.dorsaria.integratedserviceplat.R;

class BindDrvAddListener implements android.view.View.OnClickListener{
	final BindDrvAdd host;
	BindDrvAddListener(final BindDrvAdd host){
		this.host = host;
	}
	@Override
	public void onClick(android.view.View v) {
		switch (v.getId()) {
		case R.id.reback_btn:
			host.activity.finish();
			break;
		case R.id.right_btn:
			this.host.checkInput();
			break;
		}
	}
}
