/*
 * Runs the system settings screen: each row's click goes to onClick, which opens a sub-screen or a
 * confirm dialog, while version-update clicks go through a throttled stream. On start, an RxJava
 * stream built from CacheSizeSubscribe hands its result to SettingCacheSizeAction on the main
 * thread. The activity is also the ProgressListener for a DownloadHelper. onPackage compares the
 * server version with the installed one and offers an update dialog, onProgress drives
 * progressDialog, and onFile closes it and passes the file to the package installer. onDestroy
 * dismisses whichever dialogs exist.
 */
package com.valmetor.partner.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.util.VersionHelper;
import com.valmetor.partner.widget.MoguDialog;

import app.download.DownloadHelper;
import app.download.PackageListener;
import app.download.ProgressListener;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseToolbarActivity implements View.OnClickListener, ProgressListener {

    @BindView(R.id.rl_feedback)
    RelativeLayout rl_feedback;//意见反馈
    @BindView(R.id.privacy_setting)
    RelativeLayout rl_bind_phone;//隐私设置
    @BindView(R.id.rl_edition_new)
    RelativeLayout rl_edition_new;//版本更新
    @BindView(R.id.rl_about_us)
    RelativeLayout rl_about_us;//关于我们
    @BindView(R.id.rl_explain)
    View ll_explain;//帮助说明
    @BindView(R.id.viodeo_setting)
    View viode_setting;//语音播报
    @BindView(R.id.rt_off_line_map_download)
    RelativeLayout rt_off_line_map_download;//离线地图下载
    @BindView(R.id.rl_cache)
    RelativeLayout rl_cache;//清除缓存
    @BindView(R.id.layout_exit)
    View layout_exit;
    @BindView(R.id.exit_login)
    Button exitBtn0;
    @BindView(R.id.exit_cancel)
    Button exitBtn1;
    @BindView(R.id.tv_exit)
    TextView tv_tuchudenglu;//退出登录
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    /**
     * Holds the update dialog built in onPackage, so that onDestroy can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysling_record);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. initViews then relies on every bound field being non-null.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        setupToolbar("系统设置");
        rl_feedback.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_bind_phone.setOnClickListener(this);
        // onClick has no case for rl_edition_new, so its clicks are acted on only through the
        // throttled subscription below.
        rl_edition_new.setOnClickListener(this);
        ll_explain.setOnClickListener(this);
        viode_setting.setOnClickListener(this);
        exitBtn0.setOnClickListener(this);
        exitBtn1.setOnClickListener(this);
        tv_tuchudenglu.setOnClickListener(this);
        rt_off_line_map_download.setOnClickListener(this);
        rl_cache.setOnClickListener(this);

        // 版本更新按钮的点击每5秒只处理一次
        ClickObservable.of(rl_edition_new).throttleFirst(5L, TimeUnit.SECONDS).subscribe(new SettingInitAction(this));

        checkUpdate();
    }

    /**
     * subscribeOn applies to the source wherever it sits in the chain, so CacheSizeSubscribe runs
     * on an io thread. observeOn then hands its emissions to SettingCacheSizeAction on the main
     * thread, where views may be touched.
     */
    void checkUpdate() {
        Observable.create(new CacheSizeSubscribe(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new SettingCacheSizeAction(this));
    }

    @Override
    public void onClick(View view) {
        // A fresh Intent is made per click; only the branches that start an activity use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rt_off_line_map_download: // 离线地图下载
                intent.setClass(this, GPSAMapDownloadActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_feedback:  // 意见反馈
                intent.setClass(this, FeedbackActivity.class);
                startActivity(intent);
                break;

            case R.id.privacy_setting:  // 隐私设置
                intent.setClass(this, PrivacyActivity.class);
                startActivity(intent);
                break;

            case R.id.viodeo_setting:// 语音播报
                intent.setClass(this, VideoActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_about_us:  // 关于我们
                intent.setClass(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_explain: // 帮助说明
                // HelpExplainActivity is told which page to show through the url extra, here a
                // file bundled in the app's assets.
                intent.putExtra("url", "file:///android_asset/help.html");
                intent.setClass(this, HelpExplainActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_cache: // 清除缓存
                // Nothing is cleared at this point; the work runs only when the user confirms, in
                // ClearCacheConfirmListener.
                new MaterialDialog.Builder(this).title(R.string.clear_cache)
                        .content(getString(R.string.msg_clear_cache))
                        .positiveText(getString(R.string.sure))
                        .negativeText("暂不")
                        .onPositive(new ClearCacheConfirmListener(this))
                        .show();
                break;
            case R.id.tv_exit: // 退出登录
                // Same confirm-first pattern: ClearAccountConfirmListener runs only when the
                // positive button is pressed.
                new MaterialDialog.Builder(this).title("注消账户")
                        .content("你确定要注消用户吗？")
                        .positiveText("是的")
                        .negativeText("暂不")
                        .onPositive(new ClearAccountConfirmListener(this))
                        .show();
                break;
            default:
                break;
        }
    }


    /**
     * Receives download events through this activity, which initPresenter passes to DownloadHelper
     * as its listener.
     */
    PackageListener presenter;
    /**
     * onProgress and onFile both use this dialog, so it must be assigned before the download
     * reports any progress.
     */
    ProgressDialog progressDialog;

    final void initPresenter() {
        // The helper is built with this activity as its listener, and onCancel is called on it
        // straight away.
        presenter = new DownloadHelper(this);
        presenter.onCancel();
    }


    @Override
    public void onPackage(com.valmetor.partner.bean.Package versionPackage) {

        VersionHelper versionHelper = new VersionHelper(MoGuApplication.getInstance());

        // 服务器版本号大于本地版本号，否则为最新版本
        if (versionPackage == null || versionPackage.getVersionId() <= versionHelper.getVersionCode()) {
            ToastUtil.show(this, this.getResources().getString(R.string.act_setting_f));
            return;
        }
        dialog = new MoguDialog(this, this.getResources().getString(R.string.act_setting_a),
                versionPackage.getReleaseNote(), this.getResources().getString(R.string.act_setting_b),
                this.getResources().getString(R.string.act_setting_c), new UpdateConfirmListener(this, versionPackage));
        // The user has to choose one of the two buttons, because a tap outside the dialog does not
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onProgress(int position, int total) {
        // Max is set before progress because ProgressBar clamps progress to the current max. For
        // example, position 40 with total 200 shows the bar at 20 percent.
        progressDialog.setMax(total);
        progressDialog.setProgress(position);
    }

    @Override
    public void onFile(File file) {
        // The progress dialog is closed before the installer screen is launched.
        progressDialog.cancel();
        installApk(file);
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer run in its own task. The package-archive MIME type routes
        // the file URI to the system package installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so each
        // non-null dialog is dismissed here.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
