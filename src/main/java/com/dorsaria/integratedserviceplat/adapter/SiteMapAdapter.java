/*
 * Binds a list of string maps, one per site, to rows showing name, phone, address, update time,
 * status, a map button and an image. getView fills these views and writes an IMGURL entry back
 * into the row's map. It then passes that URL to the Universal Image Loader with a shared loading
 * listener. The static loadedUrls list, shared by every adapter and SiteMapImageLoadingListener,
 * records which images have already faded in. Row taps and map-button taps pass the same map to
 * their click listeners.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 站点图列表适配器
 * 
 */
public class SiteMapAdapter extends BaseAdapter {
	// 图片地址模板
	private String imageUrlTemplate;

	/**
	 * Static, so it outlives any one adapter. getLoadedUrls returns this same list, not a copy.
	 */
	static final List<String> loadedUrls = Collections
			.synchronizedList(new LinkedList<String>());
	private ImageLoadingListener loadingListener = new SiteMapImageLoadingListener();

	Context context = null;

	private List<Map<String, String>> items = null;
	// 视图构造器
	private LayoutInflater inflater;

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public SiteMapAdapter(Context context, List<Map<String, String>> items,
			DisplayImageOptions options, ImageLoader imageLoader) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.options = options;
		this.imageLoader = imageLoader;
		// Two positional placeholders: %1$s receives the derived authority code and %2$s the GLBM
		// value.
		imageUrlTemplate = "http://image-service.example:8084/tgsImageService/tgsImageService.svc/GetNet_OfficePicture?apara=%1$s&aglbm=%2$s&atpxh=1";
	}

	public static List<String> getLoadedUrls() {
		return loadedUrls;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View arg1, ViewGroup arg2) {

		final Map<String, String> item = items.get(position);

		SiteMapViewHolder holder;
		// 第一次加载
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.site_map_list_item, null);

			// 初始化Holder
			holder = new SiteMapViewHolder(this);
			holder.nameView = (TextView) arg1.findViewById(R.id.txtBmmc);
			holder.phoneView = (TextView) arg1.findViewById(R.id.txtLxdh);
			holder.addressView = (TextView) arg1.findViewById(R.id.txtLxdz);
			holder.updateTimeView = (TextView) arg1.findViewById(R.id.txtGxsj);
			holder.mapButton = (TextView) arg1.findViewById(R.id.txtDt);
			holder.statusView = (TextView) arg1.findViewById(R.id.txtZt);
			holder.glsView = (TextView) arg1.findViewById(R.id.txtGls);
			holder.imageView = (ImageView) arg1.findViewById(R.id.image);

			arg1.setTag(holder);
		} else {
			holder = (SiteMapViewHolder) arg1.getTag();
		}
		// 设置控件内容值
		holder.nameView.setText(item.get("BMMC"));
		holder.updateTimeView.setText(item.get("GXSJ"));
		holder.phoneView.setText(item.get("LXDH"));
		holder.addressView.setText(item.get("LXDZ"));

		String text = "正常";
		// Any ZT other than the string "0", including a missing one, shows the stopped label
		// coloured with R.string.pred through an HTML font tag. Only "0" shows the normal label.
		if (!"0".equals(item.get("ZT"))) {
			text = "<font color="
					+ context.getResources().getString(R.string.pred) + ">停用"
					+ "</font>";
		}
		holder.statusView.setText(Html.fromHtml(text));

		// Visibility is set on every path because recycled rows carry their old state. The button
		// shows only when both JD and WD are non-empty.
		if (TextUtils.isEmpty(item.get("JD"))) {
			holder.mapButton.setVisibility(View.GONE);
		} else if (TextUtils.isEmpty(item.get("WD"))) {
			holder.mapButton.setVisibility(View.GONE);
		} else {
			holder.mapButton.setVisibility(View.VISIBLE);
		}

		holder.mapButton.setOnClickListener(new SiteMapMapClickListener(this,
				item));

		// 初始化图片
		String tpsx = "1";
		// EXISTPIC must be present, since equals is called on it; only "1" builds a URL.
		if (item.get("EXISTPIC").equals(tpsx)) {
			// Takes the second character of FZJG and appends "04"; for example, 皖A gives A04. FZJG
			// needs at least two characters.
			String fzjg = item.get("FZJG").substring(1, 2) + "04";
			String glbm = item.get("GLBM");
			// 生成图片url
			String imgUrl = String.format(this.imageUrlTemplate, fzjg, glbm);
			// Written back into the row's own map, so the detail and map screens receive IMGURL
			// among the copied keys.
			item.put("IMGURL", imgUrl);
		} else {
			item.put("IMGURL", "");
		}

		String imgUrl = item.get("IMGURL");
		// An empty URL is passed as well; what is shown then depends on the display options.
		imageLoader
				.displayImage(imgUrl, holder.imageView, options, loadingListener);

		// Re-attached on every bind so a recycled row opens its current item.
		arg1.setOnClickListener(new SiteMapDetailClickListener(this, item));
		return arg1;
	}
}
