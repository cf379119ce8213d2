/*
 * Lists every code row from CodeDao in a disabled pull-to-refresh list, using FzjgChooseAdapter.
 * When a screen started from here returns RESULT_OK, that result Intent is passed back to this
 * activity's caller and the activity finishes. The DAO is opened in onCreate and closed in
 * onDestroy.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.adapter.FzjgChooseAdapter;
import com.dorsaria.integratedserviceplat.database.CodeDao;
import com.dorsaria.integratedserviceplat.model.Frm_code;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

/**
 * 网点选择
 */
public class FzjgChooseActivity extends BaseActivity {
    // 城市列表对象
    private CodeDao branchRepository;
    /**
     * Loaded once in onCreate and passed straight to the adapter.
     */
    private List<Frm_code> branchList;
    private FzjgChooseActivity activity = this;
    private PullToRefreshListView branchListView;
    private FzjgChooseAdapter branchAdapter;//适配器
    /**
     * Set from the "XZQH" extra of a returned result.
     */
    private String regionCode;

    /*
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored and this screen stays open.
        if (resultCode == Activity.RESULT_OK) {
            regionCode = data.getStringExtra("XZQH");
            // The child's Intent is passed on unchanged, so every extra it carries reaches this
            // activity's caller.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.dorsaria.integratedserviceplat.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fzjg_choose);
        branchListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        final Button mBtn = (Button) findViewById(R.id.reback_btn);
        mBtn.setOnClickListener(new FzjgChooseCloseListener(this));

        // 禁用下拉刷新和加载更多功能
        branchListView.setMode(Mode.DISABLED);

        // 数据库取列表数据
        branchRepository = new CodeDao(activity);
        // 获取查询列表
        branchList = branchRepository.queryAllCodes();

        // 初始化数据
        branchAdapter = new FzjgChooseAdapter(branchList, activity);
        // A cache color hint of 0 makes the scrolling cache transparent.
        branchListView.getRefreshableView().setCacheColorHint(0);// 背景设透明色
        branchListView.getRefreshableView().setDividerHeight(0);// 取消分割线
        branchListView.setAdapter(branchAdapter);// 加载数据
    }

    /**
     * Closes the DAO opened in onCreate; the null check covers an onCreate that stopped before
     * opening it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (branchRepository != null) {
            branchRepository.close();
        }
    }
}
