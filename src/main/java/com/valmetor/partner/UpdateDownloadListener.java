/*
 * Starts an update download when the user confirms the update dialog built in onPackage.
 */
package com.valmetor.partner;

import android.app.ProgressDialog;

import com.valmetor.partner.widget.MoguDialog;

class UpdateDownloadListener implements MoguDialog.OnDialogButtonListener {
    final MainViewpagerActivity activity;
    final com.valmetor.partner.bean.Package pkg;

    UpdateDownloadListener(MainViewpagerActivity activity, com.valmetor.partner.bean.Package pkg) {
        this.activity = activity;
        this.pkg = pkg;
    }

    @Override
    public void onConfirm() {
        // The dialog is stored on the activity because onProgress and onFile update and close it;
        // it must exist before the download starts on the last line.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setTitle("正在下载");
        activity.progressDialog.setMessage("请稍候...");
        activity.progressDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.show();
        activity.presenter.onPackageUrl(pkg.getPackagePath());
    }

    /**
     * Declining does nothing here, and no download is started.
     */
    @Override
    public void onCancel() {

    }
}
