/*
 * List adapter for video rows. SimpleAdapter binds the mapped fields first, then each row is
 * recolored by its VideoInfo status: status 0 gets gray text and one pair of icon backgrounds, any
 * other status gets white text and another pair.
 */
package com.selvenex.ipcam.act;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;
import com.selvenex.ipcam.VideoInfo;

import java.util.List;
import java.util.Map;

final class VideoListAdapter extends SimpleAdapter {
	final VideoListActivity activity;
	
	VideoListAdapter(VideoListActivity activity, Context context, List<? extends Map<String, ?>> data,
			String[] from, int[] to) {
		super(context, data, R.layout.video_list_item, from, to);
		this.activity = activity;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		
		// The row is read from activity.videoItems and not from the adapter's own data, so both
		// must list the same items in the same order, each map holding a VideoInfo under "vi".
		Map<String, Object> dataMap = activity.videoItems.get(position);
		VideoInfo vi = (VideoInfo)dataMap.get("vi");
		
		TextView txtName = (TextView)view.findViewById(R.anim.head_in);
		ImageView imgIcon = (ImageView)view.findViewById(R.anim.slide_left_out);
		ImageView imgPlay = (ImageView)view.findViewById(R.anim.slide_out_to_bottom);
		// Both branches set every styled property, which matters because a recycled convertView
		// keeps whatever the previous row applied.
		if (vi.getStatus() == 0) {
			txtName.setTextColor(Color.GRAY);
			imgIcon.setBackgroundResource(R.drawable.chatfrom_bg_new_fmessage_focused);
			imgPlay.setBackgroundResource(R.drawable.chatfrom_bg_new_fmessage_normal);
		}
		else {
			txtName.setTextColor(Color.WHITE);
			imgIcon.setBackgroundResource(R.drawable.chatfrom_bg_new_fmessage_line);
			imgPlay.setBackgroundResource(R.drawable.chatfrom_bg_new_fmessage_pressed);
		}
		
		return view;
	}
}
