/*
 * Shows the vehicle business menu as a grid. MenuItems.vehItems feeds a BusinessMainAdapter, and
 * ModuleItemClickListener, given this activity, handles taps on the cells.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.adapter.BusinessMainAdapter;
import com.dorsaria.integratedserviceplat.util.MenuItems;

/**
 * @ClassName: VehBusinessMainActivity 
 * @Description: 机动车业务
 */
public class VehBusinessMainActivity extends BaseActivity {

	private GridView gridView;
	private BusinessMainAdapter adapter;
	VehBusinessMainActivity activity=this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.veh_business_main);
		gridView = (GridView) this.findViewById(R.id.gvBusiness);
		// The adapter receives the static MenuItems.vehItems reference itself.
		adapter=new BusinessMainAdapter(activity, MenuItems.vehItems);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ModuleItemClickListener(this));
		// A transparent selector removes the default highlight drawn behind a pressed cell.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}
	
	

}
