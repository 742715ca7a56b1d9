/*
 * Shows the About screen. It sets a toolbar titled with the screen name, fills in the installed
 * app's version name read from the package manager, and loads a rotation animation for the team
 * photo. The back button gets an AboutUsDialogClickListener that holds this activity.
 */
package com.valmetor.partner.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.partner.R;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseToolbarActivity implements View.OnClickListener {

    private ImageButton backButton;
    private TextView versionText;//版本号
    private ImageView teamPhoto;//团队照片

    Animation rotateAnimation = null;
    AlertDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        setupToolbar("关于我们");
        initViews();
    }

    /**
     * 初始化模块控件
     */
    private void initViews() {
        versionText = findViewById(R.id.tv_ver);
        // Shows the prefix followed by the version name, or the bare prefix when getVersionName
        // returns an empty string.
        versionText.setText("当前版本V" + getVersionName(this));
        teamPhoto = findViewById(R.id.miv);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotatio_team_photo);

        backButton = findViewById(R.id.mImageButton);
        backButton.setOnClickListener(new AboutUsDialogClickListener(this));
    }

    /**
     * The back button is wired to AboutUsDialogClickListener in initViews, not to this method.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 得到当前的版本号
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pi.versionName;
            if (version == null || version.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return version;
    }
}
