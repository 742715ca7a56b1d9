/*
 * Feeds an ExpandableListView with groups named by groupTitles: group 0 lists the DeviceDTO
 * devices and every other group lists the DeviceType entries. Each row is inflated anew and bound
 * through a ButterKnife view holder, and convertView is ignored. Registering data set observers
 * does nothing, so changes to the lists are never announced to the view.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.DeviceDTO;
import com.valmetor.partner.bean.DeviceType;

import org.xutils.x;

import java.util.List;

public class SmartDeviceExpandableAdapter implements ExpandableListAdapter {
    private List<DeviceDTO> devices;
    private List<DeviceType> deviceTypes;
    private int totalCount;
    private LayoutInflater inflater;
    private String[] groupTitles;
    private Context context;
    public SmartDeviceExpandableAdapter(List<DeviceDTO> devices, List<DeviceType> deviceTypes, Context context, LayoutInflater inflater, String[] groupTitles) {
        this.devices = devices;
        this.deviceTypes = deviceTypes;
        this.context = context;
        this.inflater = inflater;
        this.groupTitles = groupTitles;
        // totalCount is computed once here and does not follow later changes to either list.
        totalCount = devices.size() + deviceTypes.size();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 is the device list and any other index maps to deviceTypes. With three titles,
        // for example, groups 1 and 2 both show the same types.
        if(groupPosition == 0)
            return devices.size();
        return deviceTypes.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(groupPosition == 0)
            return devices.get(childPosition);
        return deviceTypes.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates with parent only for its layout params; passing false means the row is not
        // attached here.
        View view = inflater.inflate(R.layout.item_device_group, parent, false);
        GroupViewHolder viewHolder = new GroupViewHolder(view);
        view.setTag(viewHolder);
        // Only group 0 gets its title and device count set, so 3 devices shows "3". Other groups
        // keep the layout's defaults.
        if(groupPosition == 0){
            viewHolder.tv_device_count.setVisibility(View.VISIBLE);
            viewHolder.tv_device_count.setText(devices.size() + "");
            viewHolder.device_group.setText((String)getGroup(groupPosition));
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_child_device, parent, false);
        ChildViewHolder viewHolder = new ChildViewHolder(view);
        view.setTag(viewHolder);
        if(groupPosition == 0){
            // Device rows use the fixed device_icon drawable and a label built from the device id.
            // Type rows load image1 through xUtils and show the type's name.
            viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.device_icon));
            viewHolder.deviceName.setText("设备 " +devices.get(childPosition).getDeviceId());
        } else {
            x.image().bind(viewHolder.image, deviceTypes.get(childPosition).getImage1());
            viewHolder.deviceName.setText(deviceTypes.get(childPosition).getDeviceName());
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Always reports false, even with no groups or children.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Holds a child row's icon and name. The constructor has ButterKnife fill the annotated fields
     * from the given view through the matching ViewBinder.
     */
    static class ChildViewHolder {
        @BindView(R.id.iv_device) ImageView image;
        @BindView(R.id.tv_device_name_id) TextView deviceName;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a group row's title and count views. They are filled the same way as
     * ChildViewHolder's, through ButterKnife in the constructor.
     */
    static class GroupViewHolder {
        @BindView(R.id.tv_device_group) TextView device_group;
        @BindView(R.id.tv_device_count) TextView tv_device_count;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
