/*
 * Click handler for a person row in the add-teammate list. It flips that entry's checked flag,
 * rebuilds the activity's selected-users collection from the flags, then redraws the list.
 */
package com.valmetor.partner.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.valmetor.partner.bean.City;

/**
 * Ticks or unticks the tapped person and refreshes the selection that the confirm button returns.
 */
class TeamMateChildClickListener implements ExpandableListView.OnChildClickListener {

    final AddTeamMateActivity activity;

    TeamMateChildClickListener(AddTeamMateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The group and child positions index groups and each group's city list directly, so these
        // must match what the adapter shows.
        City city = activity.groups.get(groupPosition).getCityList().get(childPosition);
        city.setChecked(!city.isChecked());
        // The selection is rebuilt after the toggle and before the redraw, so the confirm button
        // always sees the current ticks.
        activity.collectSelectedUsers();
        activity.teamMateAdapter.notifyDataSetChanged();
        // Returning true marks the click as handled.
        return true;
    }
}
