/*
 * Turns the checked radio button of the report form into a report type: reportAds gives 1,
 * reportSex gives 2 and reportHead gives 3.
 */
package com.valmetor.partner.activity;

import android.widget.RadioGroup;

class ForumReportTypeListener implements RadioGroup.OnCheckedChangeListener {

    final ForumReportActivity activity;

    ForumReportTypeListener(ForumReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any other id, including -1 when the group is cleared, leaves the previous type
        // unchanged.
        if(i == activity.reportAds.getId()){
            activity.report.setType(1);
        }
        if(i == activity.reportSex.getId()){
            activity.report.setType(2);
        }
        if(i == activity.reportHead.getId()){
            activity.report.setType(3);
        }
    }
}
