/*
 * Receives the D010 licence lookup result for DrvDetailInfo. onStart shows a loading dialog the
 * user cannot cancel, and onResult, onError and onTimeout each dismiss it. onResult parses
 * resultData as a Result: code "1" shows the message text extracted by AppUtils.extractBetween.
 * Otherwise the message is parsed as a PageInfo, its first row becomes detailMap, the rows are
 * written into the detail table and the query button is enabled.
 */
package com.dorsaria.integratedserviceplat.activitys.drv;

import android.widget.Toast;

import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.ServiceCallback;
import com.dorsaria.integratedserviceplat.model.PageInfo;
import com.dorsaria.integratedserviceplat.model.Result;
import com.dorsaria.integratedserviceplat.model.ServiceObj;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.dorsaria.integratedserviceplat.util.DateUtils;
import com.dorsaria.integratedserviceplat.util.NetworkUtils;
import com.dorsaria.integratedserviceplat.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

class DrvInfoCallback implements ServiceCallback {
	final DrvDetailInfo detail;

	DrvInfoCallback(DrvDetailInfo detailInfo) {
		this.detail = detailInfo;
	}

	public void onStart() {
		// The dialog is kept on the activity so the later handlers can dismiss it, which means
		// onStart must run before them.
		this.detail.loadingDialog = new LoadingDialog(this.detail.self);
		this.detail.loadingDialog.setMessage("正在获取信息");
		this.detail.loadingDialog.setCancelable(false);
		this.detail.loadingDialog.show();
	}

	public void onResult(ServiceObj serviceObj) {
		this.detail.loadingDialog.dismiss();
		Gson gson = new Gson();
		Result result = gson.fromJson(
				serviceObj.resultData, Result.class);
		if ("1".equals(result.getCode())) {
			Toast.makeText(this.detail.self, AppUtils.extractBetween(result
					.getMessage(), "$$$"), Toast.LENGTH_LONG).show();
		} else {
			PageInfo pageInfo = gson.fromJson(
					result.getMessage(), PageInfo.class);

			List<Map<String, String>> rows = pageInfo.getRows();
			// Only the first row is shown; an empty page shows a notice and closes the screen.
			if (rows.size() > 0) {
				// detailMap is read again later by DrvVioClickListener for SFZMHM and FZJG.
				this.detail.detailMap = rows.get(0);
				// If SFZMHM is missing, the flag key becomes "nullDRVINFO".
				AppUtils.saveFlag(this.detail.self,
						this.detail.detailMap.get("SFZMHM") + "DRVINFO", 0);
				// C_ZT holds the status text to display, while ZT is the code tested below.
				String archive = this.detail.detailMap.get("C_ZT");
				// highlight the licence status unless it is normal ("A")
				if (!("A".equals(this.detail.detailMap.get("ZT")))) {
					// The font tag uses the pred colour resource and is rendered by Html.fromHtml
					// in createInfoRow.
					archive = "<font color="
							+ this.detail.getResources().getString(
									R.string.pred) + ">" + archive + "</font>";
				}

				// The ID number is masked with "*" through AppUtils.replaceSegment before it is
				// displayed.
				this.detail.tableLayout.addView(this.detail.createInfoRow("身份证明号码",
						AppUtils.replaceSegment(this.detail.detailMap
								.get("SFZMHM"), "*", -4, 4)));
				this.detail.tableLayout.addView(this.detail.createInfoRow("准驾车型",
						this.detail.detailMap.get("ZJCX")));
				this.detail.tableLayout.addView(this.detail.createInfoRow("驾驶证状态",
						archive));
				this.detail.tableLayout.addView(this.detail.createInfoRow("发证机关",
						this.detail.detailMap.get("FZJG")));
				// Dates come in as yyyy-MM-dd HH:mm:ss and are displayed in the yyyy年MM月dd日 form.
				this.detail.tableLayout.addView(this.detail.createInfoRow(
						"审验有效期止", DateUtils.formatDate(
								this.detail.detailMap.get("SYYXQZ"),
								"yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日")));
				this.detail.tableLayout.addView(this.detail.createInfoRow(
						"清分日期", DateUtils.formatDate(this.detail.detailMap
								.get("QFRQ"), "yyyy-MM-dd HH:mm:ss",
								"yyyy年MM月dd日")));
				this.detail.tableLayout.addView(this.detail.createInfoRow("累积计分",
						this.detail.detailMap.get("LJJF")));
				this.detail.tableLayout.addView(this.detail.createInfoRow(
						"有效期止", DateUtils.formatDate(this.detail.detailMap
								.get("YXQZ"), "yyyy-MM-dd HH:mm:ss",
								"yyyy年MM月dd日")));

				this.detail.queryButton.setEnabled(true);
			} else {
				this.detail.loadingDialog.dismiss();
				Toast.makeText(this.detail.self, "没有取到信息！", Toast.LENGTH_LONG).show();
				this.detail.self.finish();
			}
		}
	}

	/**
	 * Only the exception message is shown; the screen stays open with an empty table.
	 */
	public void onError(ServiceObj serviceObj, Exception exception) {
		this.detail.loadingDialog.dismiss();
		Toast.makeText(this.detail.self, exception.getMessage(), Toast.LENGTH_LONG).show();
	}

	/**
	 * Nothing is done here, because each outcome handler already dismisses the dialog.
	 */
	public void onFinish(ServiceObj serviceObj) {
	}

	/**
	 * Checks connectivity to tell a lost connection from a slow reply; the timeout text appends
	 * resultData.
	 */
	public void onTimeout(ServiceObj serviceObj) {
		this.detail.loadingDialog.dismiss();
		if (!NetworkUtils.isConnected(this.detail.self))
			Toast.makeText(this.detail.self, "网络断开，请检查网络连接是否正常", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(this.detail.self,
					"超时..." + serviceObj.resultData, Toast.LENGTH_LONG).show();
	}
}
