/*
 * Shows the driver business menu as a grid filled from MenuItems.drvItems through
 * BusinessMainAdapter. Taps go to BusinessItemClickListener.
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

public class DrvBusinessMainActivity extends BaseActivity {

    private GridView gridView;
    private BusinessMainAdapter adapter;

    DrvBusinessMainActivity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.drv_business_main);

        this.gridView = (GridView) this.findViewById(R.id.gvBusiness);

        adapter = new BusinessMainAdapter(activity, MenuItems.drvItems);
        this.gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new BusinessItemClickListener(this));

        // A transparent selector means a pressed cell shows no highlight.
        this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }
}
