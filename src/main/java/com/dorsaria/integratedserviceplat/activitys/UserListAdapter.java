/*
 * Adapts the remembered-user list for the login dropdown. Each row shows the "name" entry of its
 * map and gets two listeners built for its position: tapping the label fills the login fields, and
 * tapping the delete button removes that user. Rows are reused through a ListItemHolder kept as
 * the view's tag.
 */
package com.dorsaria.integratedserviceplat.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.R;

import java.util.HashMap;
import java.util.List;

class UserListAdapter extends SimpleAdapter {
    final LoginActivity activity;
    private List<HashMap<String, Object>> users;

    public UserListAdapter(LoginActivity activity, Context context, List users, int resource,
            String[] from, int[] to) {
        super(context, users, resource, from, to);
        this.activity = activity;
        this.users = users;
    }

    @Override
    public int getCount() {
        // The count comes from the list kept here rather than from SimpleAdapter's own state.
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        // Each item is its own position; getView reads the row data directly from users.
        return position;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder;
        if (convertView == null) {
            holder = new ListItemHolder(activity);
            // The row is inflated with a null parent, so layout parameters from the list are not
            // applied to it.
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.dropdown_item, null);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.delete);
            holder.label = (TextView) convertView.findViewById(R.id.textview);
            convertView.setTag(holder);

        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        holder.label.setText(users.get(position).get("name").toString());
        // Listeners are recreated on every bind, because a recycled row may now stand for a
        // different position.
        holder.label.setOnClickListener(new UserSelectClickListener(this, position));
        holder.deleteButton.setOnClickListener(new UserDeleteClickListener(this, position));
        return convertView;
    }

}
