/*
 * Click handler that, once business.validateContact() passes, shows an InfoDialog with the
 * mailing-address notice and hands its confirm button to MailAddressConfirmListener, which sends
 * the request.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.InfoDialog;

class MailAddressClickListener implements
        View.OnClickListener {

    final VehCredentialsBusiness business;

    MailAddressClickListener(VehCredentialsBusiness business) {
        this.business = business;
    }

    @Override
    public void onClick(View v) {
        // When validation fails, the click does nothing here and no dialog is built.
        if (business.validateContact()) {
            InfoDialog helper = new InfoDialog(business.activity);
            helper.setTitle("重要提示");
            helper.setMessage("1、此地址将作为邮寄地址，收件人必须为本人。如需修改，请在《变更联系方式》自行修改联系方式。\n" +
                    "2、所有网上申请办理的业务都将以邮寄方式送达，邮递公司为“中国邮政EMS”，邮递费用为20元人民币/每件，支付方式为到付，如有异议，请勿办理缴费。\n");
            helper.setConfirmListener(new MailAddressConfirmListener(this));
            helper.show();
        }


    }


}
