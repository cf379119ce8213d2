/*
 * Evaluates the D010 verification response for DriverVerifier. It reports server errors, takes the
 * first returned record, and checks the archive number and phone against it; only when both pass
 * does it hand the record to the verifier's callback. Each result path closes the verifier's
 * loading dialog.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

class VerifyResponseHandler implements ServiceCallback {
    final DriverVerifier owner;

    VerifyResponseHandler(DriverVerifier owner) {
        this.owner = owner;
    }

    /**
     * Nothing to do here, because verify() already showed the loading dialog.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onResult(ServiceObj result) {
        Gson gson = new Gson();
        Result jsonResult = gson.fromJson(result.resultData, Result.class);
        // Code "1" means failure, reported as a toast of the extracted message.
        if ("1".equals(jsonResult.getCode())) {
            owner.progressDialog.dismiss();
            Toast.makeText(owner.context, AppUtils.extractBetween(jsonResult.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
            return;
        }
        PageInfo vehicleInfo = gson.fromJson(jsonResult.getMessage(), PageInfo.class);
        List<Map<String, String>> records = vehicleInfo.getRows();
        // getRows must return a list, since size() is called on it; only the first row is used.
        if (records.size() > 0) {
            owner.driverRow = records.get(0);
            // The archive check runs only when notValidata is set to something other than
            // "notvalidata"; a null flag or that exact value skips it.
            if (owner.notValidata != null) {
                if (!owner.notValidata.equals("notvalidata")) {
                    if (!owner.archiveNo.equals(owner.driverRow.get("DABH"))) {
                        owner.alertHelper.showMessage("档案编号错误！");
                        owner.progressDialog.dismiss();
                        return;
                    }
                }
            }
            // phoneNumber must not be null. A mismatch shows a message whose callback opens
            // DrvLxfsUpdate so the contact number can be changed first.
            if (!owner.phoneNumber.equals(owner.driverRow.get("SJHM"))) {
                owner.alertHelper.setListener(new OpenDetailCallback(this));
                owner.alertHelper.showMessageWithCallback("驾驶人联系电话与注册电话不匹配！请先变更驾驶人联系方式,再重试。");
                owner.progressDialog.dismiss();
                return;
            }
            // With no callback set, a passing verification only closes the dialog.
            if (owner.callback != null) {
                owner.callback.onVerified(owner.driverRow);
            }
            owner.progressDialog.dismiss();
        } else {
            owner.progressDialog.dismiss();
            Toast.makeText(owner.context, "没有查询到此驾驶人的相关信息！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFinish(ServiceObj result) {
    }

    @Override
    public void onError(ServiceObj requestInfo, Exception error) {
        owner.progressDialog.dismiss();
        // The toast shows the exception's message text.
        Toast.makeText(owner.context, error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTimeout(ServiceObj result) {
        // The network state decides between a disconnection message and a timeout message that
        // includes the result data.
        boolean isNetConnect = NetworkUtils.isNetworkAvailable(owner.context);
        owner.progressDialog.dismiss();
        if (!isNetConnect) {
            Toast.makeText(owner.context, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(owner.context, "超时..." + result.resultData, Toast.LENGTH_LONG).show();
        }
    }
}
