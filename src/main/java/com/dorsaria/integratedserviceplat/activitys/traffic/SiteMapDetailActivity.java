/*
 * Shows the details of one site passed in by the screen that launched it. onCreate binds the text
 * views, reads the Bundle stored under the intent extra "item", loads its IMGURL image through the
 * shared ImageLoader and copies each string field into its view. The ZT value chooses between a
 * plain label and a coloured label rendered from HTML.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.BaseActivity;
import com.dorsaria.integratedserviceplat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class SiteMapDetailActivity extends BaseActivity {
	SiteMapDetailActivity activity = this;
	private TextView tvBmmc;
	private TextView tvLxEmail;
	private TextView tvLxdh;
	private TextView tvLxdz;
	private TextView tvGzsj;
	private TextView tvGjxl;
	private TextView tvSm;
	private TextView tvZt;
	private ImageView imageView;
	/**
	 * Built in onCreate: a stub image while loading, placeholders for an empty URL or a failed
	 * download, memory and disc caching, and corners rounded with a 20 pixel radius.
	 */
	private DisplayImageOptions displayOptions;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.site_map_detail);

		tvBmmc = (TextView) findViewById(R.id.tvBmmc);
		tvLxEmail = (TextView) findViewById(R.id.tvLxr);
		tvLxdh = (TextView) findViewById(R.id.tvLxdh);
		tvLxdz = (TextView) findViewById(R.id.tvLxdz);
		tvGzsj = (TextView) findViewById(R.id.tvGzsj);
		tvGjxl = (TextView) findViewById(R.id.tvGjxl);
		tvSm = (TextView) findViewById(R.id.tvSm);
		tvZt = (TextView) findViewById(R.id.tvZt);

		imageView = (ImageView) findViewById(R.id.image);

		// options
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.nopicture_icon).showImageForEmptyUri(R.drawable.no_pic_icon)
				.showImageOnFail(R.drawable.image_download_fail_icon).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(20)).build();

		Button returnButton = (Button) findViewById(R.id.reback_btn);
		returnButton.setOnClickListener(new SiteMapDetailBackListener(this));
		Intent passIntent = getIntent();
		// The launcher must put a Bundle under "item"; if it is absent, getBundleExtra returns
		// null and the next line throws.
		Bundle bundle = passIntent.getBundleExtra("item");
		imageLoader.displayImage(bundle.getString("IMGURL"), imageView, displayOptions);
		tvBmmc.setText(bundle.getString("BMMC"));
		tvLxEmail.setText(bundle.getString("LXR"));
		tvLxdh.setText(bundle.getString("LXDH"));
		tvLxdz.setText(bundle.getString("LXDZ"));
		tvGzsj.setText(bundle.getString("GZSJ"));
		tvGjxl.setText(bundle.getString("GJXL"));
		tvSm.setText(bundle.getString("SM"));
		// ZT "0" keeps "正常". Any other value, including a missing key that yields null, switches
		// to "停用" wrapped in a font tag coloured by R.string.pred, and Html.fromHtml renders that
		// tag.
		String zt = "正常";
		// 状态不为 0 时显示为停用
		if (!"0".equals(bundle.getString("ZT"))) {
			zt = "<font color=" + getResources().getString(R.string.pred) + ">停用</font>";
		}
		tvZt.setText(Html.fromHtml(zt));
	}
}
