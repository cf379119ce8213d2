/*
 * Runs when the user acknowledges the phone-mismatch message from VehicleVerifyResponseCallback,
 * and opens VehLxfsUpdate for the vehicle that failed the check. The plate number, plate type,
 * fzjg, sfzmhm and fdjh captured by the VehicleVerifier are passed as extras. The verifier's
 * context starts the screen.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;

import com.dorsaria.integratedserviceplat.dialog.OnCompleteListener;

class OpenUpdateCallback implements OnCompleteListener {

	final VehicleVerifyResponseCallback responseCallback;

	OpenUpdateCallback(VehicleVerifyResponseCallback ver) {
		this.responseCallback = ver;
	}

	@Override
	public void onComplete() {
		Intent itn = new Intent(responseCallback.verifier.context, VehLxfsUpdate.class);
		itn.putExtra("hphm", responseCallback.verifier.hphm);
		itn.putExtra("hpzl", responseCallback.verifier.hpzl);
		itn.putExtra("fzjg", responseCallback.verifier.fzjg);
		itn.putExtra("sfzmhm", responseCallback.verifier.sfzmhm);
		itn.putExtra("fdjh", responseCallback.verifier.fdjh);
		responseCallback.verifier.context.startActivity(itn);
	}

}
