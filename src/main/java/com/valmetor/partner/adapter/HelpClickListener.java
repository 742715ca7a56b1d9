package com.valmetor.partner.adapter;

import android.content.Intent;
import android.view.View;

import com.valmetor.partner.activity.HelpExplainActivity;

class HelpClickListener implements View.OnClickListener
{
    final DeviceInfoActivity activity;

    HelpClickListener(DeviceInfoActivity activity)
{this.activity=activity;}

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        // Key and value come from the host activity, so the help page shown follows its urlKey
        // and rechargeUrl.
        i.putExtra(activity.urlKey, activity.rechargeUrl);
        i.setClass(activity, HelpExplainActivity.class);
        activity.startActivity(i);
    }
}
