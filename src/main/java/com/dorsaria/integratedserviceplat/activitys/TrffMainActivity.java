/*
 * Shows the traffic feature menu: onCreate inflates trff_main and fills its GridView from
 * MenuItems.trafficItems through a BusinessMainAdapter. Item clicks are routed to a
 * TrffItemClickListener, and the grid's selector is replaced with a transparent ColorDrawable so
 * pressed items show no highlight.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.adapter.BusinessMainAdapter;
import com.dorsaria.integratedserviceplat.util.MenuItems;

/**
 * 交通功能主页面.
 */
public class TrffMainActivity extends BaseActivity {
	TrffMainActivity self = this;
	private GridView menuGrid;
	private BusinessMainAdapter menuAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.trff_main);
		// 获取控件布局
		menuGrid = (GridView) findViewById(R.id.gvTrff);
		// 设置菜单适配器
		menuAdapter = new BusinessMainAdapter(self, MenuItems.trafficItems);

		menuGrid.setAdapter(menuAdapter);
		menuGrid.setOnItemClickListener(new TrffItemClickListener(this)
			);
		// 设置选择背景为透明
		menuGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

}
