/*
 * Submit button. After validateInput passes, it shows an InfoDialog with the mailing and fee
 * notice. The request is sent only from that dialog's confirm button, through
 * DrvCredentialsBusinessConfirmListener.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.view.View;

import com.dorsaria.integratedserviceplat.dialog.InfoDialog;

class DrvCredentialsBusinessSubmitListener implements View.OnClickListener {
    final DrvCredentialsBusiness business;

    DrvCredentialsBusinessSubmitListener(DrvCredentialsBusiness business) {
        this.business = business;
    }

    /**
     * 提交按钮
     */
    @Override
    public void onClick(View v) {
        // When validateInput returns false, the click does nothing further here.
        if (business.validateInput()) {
            InfoDialog id = new InfoDialog(business.activity);
            id.setTitle("重要提示");
            id.setMessage("1、此地址将作为邮寄地址，收件人必须为本人。如需修改，请在《变更联系方式》自行修改联系方式。\n"
                    + "2、所有网上申请办理的业务都将以邮寄方式送达，邮递公司为“中国邮政EMS”，邮递费用为20元人民币/每件，支付方式为到付，如有异议，请勿办理缴费。\n"
                    + "3、按照《机动车驾驶证申领和使用规定》第四十九条规定：机动车驾驶人户籍迁出原车辆管理所辖区的，应当向迁入地车辆管理所申请换证。机动车驾驶人在核发地车辆管理所以外居住的，可以向居住地车辆管理所申请换证。申请时应当填写申请表，并提交驾驶人的身份证明、机动车驾驶证和身体条件证明等资料。");
            // The confirm listener keeps this listener as its owner so it can reach business for
            // the form values.
            id.setConfirmListener(new DrvCredentialsBusinessConfirmListener(this));
            id.show();
        }
    }
}
