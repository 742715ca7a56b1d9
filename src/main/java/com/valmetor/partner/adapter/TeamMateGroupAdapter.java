/*
 * Feeds an ExpandableListView. Group headers show their name with no image, and each child is a
 * City showing avatar and name, all in the item_list_row layout. Either row's subtitle reads 已选
 * (selected) when its checked flag is set. The caller's group list is read directly, so outside
 * changes to it alter what is shown.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.City;
import com.valmetor.partner.bean.Group;

import org.xutils.x;

import java.util.List;

/**
 * People who can be invited, in groups (friends, fans, nearby); a ticked person or group says so.
 */
public class TeamMateGroupAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    /**
     * Must not be null, since getGroupCount calls size on it.
     */
    private final List<Group> groups;

    public TeamMateGroupAdapter(Context context, List<Group> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<City> cities = groups.get(groupPosition).getCityList();
        // A group with a null city list counts as having no children, so no child rows are
        // requested for it.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getCityList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is only its position within the group, so ids repeat across groups;
        // hasStableIds accordingly returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Group group = groups.get(groupPosition);
        // Passing null as the image hides the image view for headers.
        return row(convertView, parent, null, group.getName(), group.isChecked() ? "已选" : "");
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        City city = (City) getChild(groupPosition, childPosition);
        return row(convertView, parent, city.getUserImg(), city.getName(), city.isChecked() ? "已选" : "");
    }

    private View row(View convertView, ViewGroup parent, String image, String title, String subtitle) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_row, parent, false);
        }
        ImageView imageView = ViewHolderUtils.get(convertView, R.id.row_image);
        // Only null hides the image. An empty string, such as a child whose user image is "",
        // keeps the view visible with the default picture.
        imageView.setVisibility(image == null ? View.GONE : View.VISIBLE);
        // Reset to the default before any load, so a recycled row does not show another entry's
        // picture.
        imageView.setImageResource(R.drawable.image_default);
        if (!TextUtils.isEmpty(image)) {
            x.image().bind(imageView, image);
        }
        ((TextView) ViewHolderUtils.get(convertView, R.id.row_title)).setText(title);
        ((TextView) ViewHolderUtils.get(convertView, R.id.row_subtitle)).setText(subtitle);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child click listeners receive taps on people.
        return true;
    }
}
