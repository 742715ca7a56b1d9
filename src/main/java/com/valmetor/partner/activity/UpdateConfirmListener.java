/*
 * Button handler for the update dialog. On confirm, it builds and shows a horizontal
 * ProgressDialog on the settings activity and then passes the package's download path to the
 * presenter; cancel does nothing.
 */
package com.valmetor.partner.activity;

import android.app.ProgressDialog;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.Package;
import com.valmetor.partner.widget.MoguDialog;

class UpdateConfirmListener implements MoguDialog.OnDialogButtonListener {

    final SettingActivity activity;
    final Package pkg;

    UpdateConfirmListener(SettingActivity settingActivity, Package pkg) {
        this.activity = settingActivity;
        this.pkg = pkg;
    }

    @Override
    public void onConfirm() {
        // The dialog is kept on the activity rather than locally, and it is shown before
        // onPackageUrl runs, so it is already visible when the download starts.
        activity.progressDialog = new ProgressDialog(activity);
        // Only touches outside the dialog are blocked from closing it; the back key is not
        // configured here.
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setTitle(activity.getResources().getString(R.string.act_setting_d));
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.act_setting_e));
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.show();
        activity.presenter.onPackageUrl(pkg.getPackagePath());
    }

    @Override
    public void onCancel() {

    }
}
