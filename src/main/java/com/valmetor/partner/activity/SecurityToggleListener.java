/*
 * Click handler for the safe-range protection switch. With no userId on the activity, a missing
 * GPS fix only advances pendingRequest; otherwise the stored coordinates are resolved to an
 * address before protection is loaded. With a userId, only the logged-in user with that id may
 * act: status 0 opens a confirmation dialog for cancelling protection, and any other status
 * resolves the address first. Every other user gets a toast.
 */
package com.valmetor.partner.activity;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.widget.MoguDialog;

class SecurityToggleListener implements View.OnClickListener {

    final SafeRangeSettingActivity activity;

    SecurityToggleListener(SafeRangeSettingActivity safeRangeSettingActivity) {
        this.activity = safeRangeSettingActivity;
    }

    @Override
    public void onClick(View v) {
        GPSSetting gpsSetting = new GPSSetting();
        if(activity.userId == null){
            // A stored position of exactly 0.0, 0.0 counts as no fix, so no address lookup is
            // made.
            if(gpsSetting.getGPSLat() == 0.00 && gpsSetting.getGPSLng() == 0.00){
                activity.showProgress("正在开启防盗，请稍等...");
                activity.alarlm_security_switch_tb.setEnabled(false);
                // Same steps as SecurityPendingAddressListener: 0 becomes 1, -1 becomes 1 plus a
                // loadProtectInfo call, and other values stay.
                if(activity.pendingRequest == 0){
                    activity.pendingRequest = 1;
                }else if (activity.pendingRequest == -1){
                    activity.pendingRequest = 1;
                    activity.presenter.loadProtectInfo(activity);
                }
            }else{
                activity.presenter.resolveAddress(new LatLonPoint(gpsSetting.getGPSLat(),gpsSetting.getGPSLng()) , new SecurityOnAddressListener(this, gpsSetting));
            }
        }else{
            UserInfo userInfo = new UserInfo();
            // The ids are compared by their toString text, so their types need not match.
            if(userInfo.getId().toString().equals(activity.userId.toString())){
                // A null status skips the dialog and takes the address branch.
                if (activity.status != null && activity.status == 0){
                    MoguDialog dialog = new MoguDialog(activity, activity.getResources().getString(R.string.act_sefe_range_c), activity.getResources().getString(R.string.act_sefe_range_d),activity.getResources().getString(R.string.act_sefe_range_e),activity.getResources().getString(R.string.act_sefe_range_g),new SecurityDisableConfirmListener(this));
                    dialog.show();
                }else{
                    activity.presenter.resolveAddress(new LatLonPoint(gpsSetting.getGPSLat(),gpsSetting.getGPSLng()) , new SecurityPendingAddressListener(this, gpsSetting));
                }
            }else{
                ToastUtil.show(activity, activity.getResources().getString(R.string.act_sefe_range_gf));
            }
        }
    }
}
