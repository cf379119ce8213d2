/*
 * Backs a two-level expandable list: groups holds the group labels in order, and childrenMap maps
 * each label to its child labels. A child is found by first taking the group label at
 * groupPosition and then indexing that label's list, so every label in groups needs an entry in
 * childrenMap. Group rows show the label in bold. Child rows show the label and a delete image,
 * and tapping that image opens DdnsVideoViewActivity through VideoOpenClickListener.
 */
package com.dorsaria.integratedserviceplat.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;

import java.util.List;
import java.util.Map;

public class DdnsExpandableAdapter extends BaseExpandableListAdapter {
	private Map<String, List<String>> childrenMap;
	private List<String> groups;
	Activity activity;

	public DdnsExpandableAdapter(Activity activity, List<String> groups,
			Map<String, List<String>> childrenMap) {
		this.activity = activity;
		this.childrenMap = childrenMap;
		this.groups = groups;
	}
	
	//返回与给定的group以及其子集合关联的数据
	public Object getChild(int groupPosition, int childPosition) {
		// For example, with groups ["A","B"], group 1 and child 1 return the second entry of
		// childrenMap.get("B").
		return childrenMap.get(groups.get(groupPosition)).get(childPosition);
	}

	//返回与给定的group以及其子集合关联的数据的id
	public long getChildId(int groupPosition, int childPosition) {
		// Ids equal positions, so a child id is unique only within its group.
		return childPosition;
	}
	
	//检索给定的groupPosition和childPosition的子元素View对象
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final String child = (String) getChild(groupPosition, childPosition);
		LayoutInflater layoutInflater = activity.getLayoutInflater();
		if (convertView == null) {
			// Only a null convertView is inflated; a recycled row is relabelled and gets a new
			// listener below.
			convertView = layoutInflater.inflate(R.layout.child_item, null);
		}
		
		TextView label = (TextView) convertView.findViewById(R.id.laptop);
        ImageView delImage= (ImageView) convertView.findViewById(R.id.delete);
        // The listener carries no child data, so every child opens the same screen.
        delImage.setOnClickListener(new VideoOpenClickListener(this));
        
		label.setText(child);
		return convertView;
	}

	//返回给定group中的子类数
	public int getChildrenCount(int groupPosition) {
		return childrenMap.get(groups.get(groupPosition)).size();
	}

	//返回给定group关联的数据
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	//返回组的数量
	public int getGroupCount() {
		return groups.size();
	}

	//返回给定position的组的ID
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	//返回给定groupPosition的视图组对象 
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String group = (String) getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.group_item, null);			
		}
		TextView label = (TextView) convertView.findViewById(R.id.laptop);
		// The bold typeface is set on every bind, so a recycled row always shows it.
		label.setTypeface(null, Typeface.BOLD);
		label.setText(group);
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	// 表示给定组中的给定子元素在同时选定的时候是否应该引起反应
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
