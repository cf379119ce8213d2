/*
 * Reacts to a pick in the licence dialog built by DriverLicenseClickListener, using the picked
 * index to update the DrvYwyySel screen and start a new slot query. It re-enables pull-from-start
 * refresh if disabled and shows the chosen title with the number passed through replaceSegment. It
 * then stores the request parameters and selected branch, clears the old rows and re-adds the
 * footer. Finally it calls queryBranchSlots and closes the dialog.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.content.DialogInterface;
import android.widget.ListView;

import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 类别描述：选择驾驶证对话框监听器
 */
class DriverLicenseChoiceListener implements
        DialogInterface.OnClickListener {
    final DriverLicenseClickListener owner;

    DriverLicenseChoiceListener(DriverLicenseClickListener argOwner) {
        owner = argOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.activity.refreshing = false;
        if (owner.owner.activity.listView.getMode() == PullToRefreshBase.Mode.DISABLED) {
            owner.owner.activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // The index which is used for titles, branchNames and fieldLabels alike, so these arrays
        // must keep the same order and length.
        String lqm = owner.owner.activity.titles[which] + "\n"
                + AppUtils.replaceSegment(
                owner.owner.branchNames[which], "*", -4, 4);
        // 绑定驾驶证临时使用身份证号码
        owner.owner.activity.idNumberView.setText(lqm);
        // 设置请求参数
        owner.owner.requestParams.put("LX", "2");
        owner.owner.requestParams.put("SFZMHM", owner.owner.branchNames[which]);
        owner.owner.activity.selectedBranch = owner.owner.activity.fieldLabels[which];
        // 清除之间的数据
        owner.owner.activity.items.clear();
        owner.owner.activity.resultAdapter.notifyDataSetChanged();
        // 设置服务分类
        owner.owner.activity.resultAdapter
                .setFzjg(owner.owner.activity.fieldLabels[which]);
        ListView lv = owner.owner.listView.getRefreshableView();
        // Removing the footer first keeps it from being added twice when the user picks again.
        lv.removeFooterView(owner.owner.footerView);
        lv.addFooterView(owner.owner.footerView);
        owner.owner.queryBranchSlots(owner.owner.requestParams, owner.owner.selectedBranch);
        dialog.cancel();
    }
}
