/*
 * Handles child clicks in SmartDeviceFragment's expandable list.
 */
package com.valmetor.partner.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.valmetor.partner.bean.DeviceDTO;
import com.valmetor.partner.bean.DeviceType;

class SmartDeviceChildClickListener implements ExpandableListView.OnChildClickListener {
  final SmartDeviceFragment fragment;
  
  SmartDeviceChildClickListener(SmartDeviceFragment smartDeviceFragment)
  {
    this.fragment = smartDeviceFragment;
  }

  @Override
  public boolean onChildClick(ExpandableListView parent, View view, int groupPos, int childPos, long id) 
  {
    // Group 0 is read from deviceAdapter and opens a device detail; every other group is read from
    // typeAdapter and opens the help page for that device type. Both look up the item by childPos.
    if (groupPos == 0) 
    {
      fragment.openDeviceDetail((DeviceDTO)fragment.deviceAdapter.getItems().get(childPos));
    } else 
    {
      fragment.openHelpPage((DeviceType)fragment.typeAdapter.getItems().get(childPos));
    }
    // Returning true marks the click as handled.
    return true;
  }
}
