/*
 * Sets up the process-wide application object: it publishes itself through getInstance and holds
 * shared state such as preferences, screen metrics, the last location and the Netty channel
 * context. onCreate applies the server environment, sets up crash reporting outside debug mode,
 * starts HostResolveTask on a new thread and registers ActivityTracker. Activities are tracked in
 * three lists: allActivities and activityStack gain an entry only through registerActivity, while
 * activitiesAfterMain is filled by the tracker once the main screen resumes. Each list drops an
 * activity when it is destroyed. exitApp finishes every registered activity and then kills the
 * process, and clearAccount signs out before calling it.
 */
package com.valmetor.partner;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import app.config.ServerConfig;

import com.valmetor.partner.data.DataLoader;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.amap.api.maps.model.LatLng;
import com.baidu.android.pushservice.PushManager;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.PreferenceHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import org.xutils.x;

/**
 * 描述: 自定义应用程序Application类
 */
public class MoGuApplication extends MultiDexApplication {
    /**
     * Returned by getInstance; it stays null until onCreate assigns it.
     */
    private static MoGuApplication instance;

    /*********
     * user preferences
     **********/
    public PreferenceHelper preferences;

    public float density;// 像素密度
    public float screenWidth;// 屏幕宽度(像素)
    public float screenHeight;// 屏幕高度(像素)

    public LatLng location;
    private static DataLoader sharedHelper;

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    /**
     * Built on the first call and reused afterwards; it is static, so every caller shares one
     * loader.
     */
    public DataLoader getSharedHelper() {
        if (sharedHelper == null) {
            sharedHelper = new DataLoader();
        }
        return sharedHelper;
    }

    ActivityManager activityManager;
    PackageManager packageManager;
    // 记录应用程序的所有activity子类
    private Stack<Activity> activityStack;
    /**
     * Only activities passed to registerActivity land here, and this is the list exitApp finishes.
     */
    private List<Activity> allActivities = new LinkedList<Activity>();
    io.netty.channel.ChannelHandlerContext nettyChannel;
    /**
     * Set together with the creation of activitiesAfterMain, so once that list exists this flag is
     * already true.
     */
    boolean mainStarted = false;
    // 主页面启动之后resume过的其他activity
    private List<Activity> activitiesAfterMain;

    /**
     * Returns null until the main screen has resumed once; logout checks for that before
     * iterating.
     */
    public List<Activity> getActivitiesAfterMain() {
        return activitiesAfterMain;
    }

    /************
     * 获取应用程序实例
     ************/
    public static MoGuApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Applying the server environment comes first, because the debugMode check on the next
        // line reads the result.
        new ServerConfig().applyEnvironment();
        if (!ServerConfig.debugMode) {
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        }
        instance = this;
        x.Ext.init(this);
        x.Ext.setDebug(false); // 关闭debug日志
        // 用户信息
        preferences = new PreferenceHelper(getApplicationContext(),
                "mogu_info");
        density = getResources().getDisplayMetrics().density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        LogUtil.infoTagged("MoGuApplication","density: " + density + " screenWidth: "
                + screenWidth + " screenHeight: " + screenHeight);
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        packageManager = getPackageManager();
        /*********
         * 初始化集合存储Activity子类
         **********/
        activityStack = new Stack<Activity>();
        // Runs on its own thread so that resolving the host does not block application start-up.
        new Thread(new HostResolveTask(this)).start();

        // The tracker keeps activitiesAfterMain current and removes destroyed activities from all
        // three lists.
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public void clearPreferences() {
        preferences.clearAll();
    }

    /**
     * Social-platform sign-out is wrapped so a failure there cannot stop the push shutdown, the
     * preference wipe or the exit that follow.
     */
    public void clearAccount() {
        try {
            ShareSDK.initSDK(instance);
            ShareSDK.getPlatform(instance, QZone.NAME).removeAccount();
            ShareSDK.getPlatform(instance, SinaWeibo.NAME).removeAccount();
            ShareSDK.getPlatform(instance, Wechat.NAME).removeAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PushManager.stopWork(instance);
        PushManager.unbind(instance);
        this.clearPreferences();
        exitApp();
    }

    /**
     * 描述: 结束程序
     */
    public void exitApp() {
        // The finally block ends the process even if finishing some activity throws, so this call
        // never returns normally.
        try {
            for (Activity activity : allActivities) {
                LogUtil.logInfo(activity.getLocalClassName() + ":"
                        + activity.getPackageName());
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /*********************************************************************
     * 描述: 记录activity对象
     * @param activity
     * void
     * ********************************************************************
     * */
    public void registerActivity(Activity activity) {
        // Creates the stack if this runs before onCreate has set it up.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        allActivities.add(activity);
        activityStack.add(activity);
        LogUtil.logDebug(
                "size = " + activityStack.size());
    }

    public io.netty.channel.ChannelHandlerContext getNettyChannel() {
        return nettyChannel;
    }

    public void setNettyChannel(io.netty.channel.ChannelHandlerContext nettyChannel) {
        this.nettyChannel = nettyChannel;
    }

    /**
     * Keeps the activity lists in step with the activity lifecycle; only the resumed and destroyed
     * callbacks change state.
     */
    class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            LogUtil.logInfo(
                    "onActivityCreated---" + activity.toString() + ":" + activity.getLocalClassName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            LogUtil.logInfo(
                    "onActivityStarted---" + activity.toString());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            LogUtil.logInfo(
                    "onActivityResumed---" + activity.getLocalClassName());
            // Example: main resumes, so the list is created empty; a detail screen resumes, giving
            // [detail]; it resumes again with no duplicate; it is destroyed and the list is empty
            // again. The main screen itself is never added.
            if (MoGuApplication.this.activitiesAfterMain != null) {
                if (MoGuApplication.this.mainStarted) {
                    if (!activity.getLocalClassName().equals("MainViewpagerActivity")
                            && !MoGuApplication.this.activitiesAfterMain.contains(activity)) {
                        MoGuApplication.this.activitiesAfterMain.add(activity);
                    }
                }
            } else {
                // Matched by local class name, the class name relative to the app package, so the
                // first resume of the main screen opens tracking.
                if (activity.getLocalClassName().equals("MainViewpagerActivity")) {
                    MoGuApplication.this.mainStarted = true;
                    MoGuApplication.this.activitiesAfterMain = new ArrayList<Activity>();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {
        }

        /**
         * A destroyed activity is removed from every list, so exitApp and logout never finish it a
         * second time.
         */
        @Override
        public void onActivityDestroyed(Activity activity) {
            MoGuApplication.this.allActivities.remove(activity);
            if (MoGuApplication.this.activityStack != null) {
                MoGuApplication.this.activityStack.remove(activity);
            }
            if (MoGuApplication.this.activitiesAfterMain != null) {
                MoGuApplication.this.activitiesAfterMain.remove(activity);
            }
        }
    }
}
