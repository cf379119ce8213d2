/*
 * Runs after the phone-mismatch message closes and opens DrvLxfsUpdate. It passes the verifier's
 * archive number, issuing org and ID number under the same dabh, fzjg and sfzmhm keys that the
 * verifier's constructor reads.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.Intent;

import com.dorsaria.integratedserviceplat.dialog.OnCompleteListener;

class OpenDetailCallback implements OnCompleteListener {
    private final VerifyResponseHandler owner;

    OpenDetailCallback(final VerifyResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        Intent intent = new Intent(owner.owner.context, DrvLxfsUpdate.class);
        intent.putExtra("dabh", owner.owner.archiveNo);
        intent.putExtra("fzjg", owner.owner.issuingOrg);
        intent.putExtra("sfzmhm", owner.owner.idCardNumber);
        owner.owner.context.startActivity(intent);
    }
}
