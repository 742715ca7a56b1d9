/*
 * Feeds an ExpandableListView from two structures on GPSAMapDownloadActivity: provinces gives the
 * groups, and cityMap, keyed by group position, gives each group's OfflineMapCity children. Views
 * are plain TextViews built in code, reused when the recycled view is one. Each child row is the
 * city name plus a state: downloaded, unzipping, or the live download percentage for the one city
 * whose name equals cityName.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.valmetor.partner.R;

import java.util.List;

/**
 * Lists the offline-map provinces as groups and their cities, with download state, as children.
 */
class CityExpandableAdapter extends BaseExpandableListAdapter {
    final GPSAMapDownloadActivity activity;

    CityExpandableAdapter(GPSAMapDownloadActivity activity) {
        this.activity = activity;
    }

    private List<OfflineMapCity> cities(int groupPosition) {
        return activity.cityMap.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return activity.provinces.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<OfflineMapCity> list = cities(groupPosition);
        // A province with no entry in cityMap shows as an empty group instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return activity.provinces.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check here, unlike getChildrenCount; a group counted as empty gets no child
        // requests.
        return cities(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView; anything else gets a fresh one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setPadding(32, 16, 16, 16);
        view.setText(activity.provinces.get(groupPosition).getProvinceName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setPadding(64, 12, 16, 12);
        OfflineMapCity city = cities(groupPosition).get(childPosition);
        // State 4 shows the downloaded text and state 1 the unzipping text; otherwise only the
        // city named by cityName shows completeCode as a percent, e.g. 42 gives "42%", and every
        // other city shows nothing after its name.
        String state = city.getState() == 4 ? activity.getString(R.string.offline_map_downloaded)
                : city.getState() == 1 ? activity.getString(R.string.offline_map_unzipping)
                : city.getCity().equals(activity.cityName) ? activity.completeCode + "%" : "";
        view.setText(city.getCity() + "  " + state);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
