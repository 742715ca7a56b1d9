/*
 * Hosts the four-tab main screen: a radio group drives a view pager of fragments, and
 * TabCheckedListener maps each checked tab to a page. In onCreate it registers a phone/SMS
 * broadcast receiver, an SMS content observer and an EventBus subscription, then binds
 * MoguService; onDestroy undoes the first three. Once the service connects, network events and
 * server logout messages arriving through EventBus open or close its connection. Update checks
 * flow through the download presenter: onPackage offers a dialog, UpdateDownloadListener creates
 * the progress dialog and starts the download, and onProgress and onFile drive that dialog and
 * then open the downloaded APK.
 */
package com.valmetor.partner;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.config.ServerConfig;
import app.download.DownloadHelper;
import app.download.PackageListener;
import app.download.ProgressListener;
import app.state.NetworkType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.partner.adapter.MainViewPagerAdapter;
import com.valmetor.partner.bean.EventMessage;
import com.valmetor.partner.receiver.MsgTelReceiver;
import com.valmetor.partner.receiver.SmsContentObserver;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.NetworkUtil;
import com.valmetor.partner.util.VersionHelper;
import com.valmetor.partner.widget.MoguDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面, 通过ViewPager切换各个fragment
 */
public class MainViewpagerActivity extends FragmentActivity implements  ProgressListener{
    @BindView(R.id.rg_main_tab)
    RadioGroup mTabRg;// 导航radioGroup
    FragmentPagerAdapter pagerAdapter;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab_rb_1)
    RadioButton tab_rb_1;
    @BindView(R.id.tab_rb_3)
    RadioButton tab_rb_3;
    @BindView(R.id.tab_rb_4)
    RadioButton tab_rb_4;
    @BindView(R.id.tab_rb_5)
    RadioButton tab_rb_5;
    /**
     * Resolved once when the activity is constructed, using the application's package manager;
     * onKeyDown reads its activityInfo to reach the home-screen activity.
     */
    PackageManager packageManager = MoGuApplication.getInstance().getPackageManager();
    // 系统桌面(HOME)对应的activity
    ResolveInfo homeResolveInfo = packageManager
            .resolveActivity(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME), 0);
    PackageListener presenter;
    ProgressDialog progressDialog;
    private Dialog updateDialog;// 升级提示框
    private MsgTelReceiver msgTelReceiver;
    public MoguService moguService;
    public ServiceConnection serviceConnection;
    public static boolean sActive = true;
    public static boolean sExitPending = false;
    public static String sPendingTag = "";
    private Handler handler;

    /************短信监听参数start********************/
    private SmsContentObserver smsObserver;
    private Uri smsUri = Uri.parse("content://sms/");
    /************短信监听参数end********************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before any use of pager or mTabRg below, since those fields stay null until
        // bound.
        ButterKnife.bind(this);
        MoGuApplication.getInstance().registerActivity(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");// 监听电话状态
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED"); // 接收短信
        msgTelReceiver = new MsgTelReceiver();
        // Paired with unregisterReceiver in onDestroy; the filter takes both phone-state and
        // incoming-SMS broadcasts.
        registerReceiver(msgTelReceiver, intentFilter);
        /************短信监听start********************/
        // 初始化短信
        smsObserver = new SmsContentObserver(this, handler);
        getContentResolver().registerContentObserver(smsUri, true,
                smsObserver);
        /************短信监听end********************/
        pagerAdapter=new MainViewPagerAdapter(getSupportFragmentManager());
        // Keeping four pages on each side of the current one keeps every fragment of this pager
        // alive, so switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(4);//缓存fragment
        pager.setAdapter(pagerAdapter);
        //初始化
        initTabs();
        initPresenter();
        // Registration comes before bindService, so network events posted once the service is up
        // are already delivered here.
        EventBus.getDefault().register(this);
        serviceConnection =  new MainServiceConnection();
        bindService(new Intent(this, MoguService.class),
                serviceConnection, BIND_AUTO_CREATE);
    }




    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.logDebug("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logDebug("onResume");
    }

    /**
     * Stores the bound service in moguService, which the event handlers and dialog listeners
     * null-check or dereference.
     */
    class MainServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            moguService = ((MoguService.LocalBinder) service)
                    .getService();
            // Connects only when a network is available; otherwise the Has_net event handled below
            // starts the connection later.
            if (NetworkUtil.isNetworkAvailable(MoGuApplication.getInstance())) {
                moguService.sendMessage(ServerConfig.port, ServerConfig.serverIp);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

    }

    /**
     * No thread mode is given, so EventBus calls this on the thread that posted the event. On
     * Has_net it reconnects only if the service is bound and not already connected; on Dis_net it
     * disconnects whenever the service is bound.
     */
    @Subscribe
    public void onEventBusTrigger(EventMessage message) {
        if (message.getObject().equals(NetworkType.Has_net)
                && moguService != null && !moguService.isConnected()) {
            moguService.sendMessage(ServerConfig.port, ServerConfig.serverIp);
        }
        if (message.getObject().equals(NetworkType.Dis_net) && moguService != null) {
            moguService.disconnect();
        }
    }

    /**
     * Runs on the main thread because logout finishes activities and shows a dialog; every header
     * type other than a logout request is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusTrigger(IMMoguMsg imMoguMsg) {
        switch (imMoguMsg.getMsgHeader().getHeaderType()) {
            case IM_USER_LOG_OUT_REQ:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Finishes every activity that resumed after the main screen, leaving the main screen as the
     * dialog's host.
     */
    void logout() {
        if (null != MoGuApplication.getInstance().getActivitiesAfterMain()) {
            for (Activity currentActivity : MoGuApplication.getInstance()
                    .getActivitiesAfterMain()) {
                LogUtil.logInfo("currentActivity" + currentActivity.getLocalClassName());
                currentActivity.finish();
            }
        }
        // Setting the disconnected flag before disconnecting marks this drop as deliberate, and
        // ReLoginClickListener clears it again before reconnecting.
        moguService.setDisconnected(true);
        moguService.disconnect();
        // The dialog cannot be dismissed without a choice: re-login reconnects through
        // ReLoginClickListener, and exit ends the app through ExitClickListener.
        new MaterialDialog.Builder(MainViewpagerActivity.this).title(getString(R.string.app_login_out_title_info))
                .content(getString(R.string.app_login_out_info)).negativeText(getString(R.string.re_login)).onNegative(new ReLoginClickListener(this))
                .positiveText(getString(R.string.exit)).onPositive(new ExitClickListener(this)).cancelable(false).show();
    }

    /**
     * 初始化升级下载相关的presenter
     */
    private void initPresenter() {
        this.presenter = new DownloadHelper(this);
        this.presenter.onCancel();
    }

    /**
     * 初始化导航栏
     */
    private void initTabs() {
        mTabRg.setOnCheckedChangeListener(new TabCheckedListener(this));
        // Page 1 is the page TabCheckedListener assigns to tab_rb_3, so the pager opens on that
        // tab.
        pager.setCurrentItem(1);

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home both start the system home activity and return true, so this activity is
        // not finished by Back; every other key goes to the default handling.
        boolean flag = false;
        // 返回键和HOME键: 回到系统桌面
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            flag = super.onKeyDown(keyCode, event);
        } else {
            // If no home activity resolved at construction, homeResolveInfo is null and this line
            // throws.
            ActivityInfo activityInfo = this.homeResolveInfo.activityInfo;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
            launchIntent(intent);
            flag = true;
        }
        return flag;
    }

    void launchIntent(Intent intent) {
        // Both launch failures below are caught and reported with a toast, so a bad target never
        // crashes the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没正常启动", Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(this, "存在安全隐患", Toast.LENGTH_SHORT).show();
            LogUtil.logError("Launcher does not have the permission to launch " + intent + ". Make sure to create a MAIN intent-filter " +
                    "for the corresponding activity or use the exported attribute for this activity.");
        }
    }

    @Override
    public void onPackage(com.valmetor.partner.bean.Package pkg) {
        VersionHelper helper = new VersionHelper(MoGuApplication.getInstance());
        // Only a strictly newer server version prompts: versionId 12 against installed code 11
        // shows the dialog, while 11 against 11 does not. A null package is ignored.
        if (null != pkg && pkg.getVersionId() > helper.getVersionCode()) {
            updateDialog = new MoguDialog(this, "提示",
                    pkg.getReleaseNote(), "取消", "立即更新", new UpdateDownloadListener(this, pkg));
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.show();
        }
    }

    @Override
    public void onProgress(int progress, int max) {
        // progressDialog is created in UpdateDownloadListener.onConfirm, which runs before the
        // download starts, so it exists by the time progress arrives.
        progressDialog.setMax(max);
        progressDialog.setProgress(progress);
    }

    @Override
    public void onFile(File file) {
        // The dialog closes even when no file was delivered; only a non-null file goes on to
        // installation.
        progressDialog.cancel();
        if (file != null) {
            installApk(file);
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        // A file Uri with the package-archive MIME type asks the system installer to open the
        // downloaded APK.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing open dialogs here keeps them from outliving their window once the activity is
        // gone.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        // Undoes the receiver, observer and EventBus registrations made in onCreate.
        unregisterReceiver(msgTelReceiver);
        getContentResolver().unregisterContentObserver(smsObserver);
        EventBus.getDefault().unregister(this);

    }
}
