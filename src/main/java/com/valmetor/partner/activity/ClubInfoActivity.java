/*
 * Shows one club's details and lets the current user join it, leave it or, as its creator, dismiss
 * it. It first fills the screen from the Club passed in the "club" intent extra, then asks the
 * presenter for fresh details using the club id and the current user's id. The reply arrives in
 * onClubInfoLoaded, which repaints the fields and picks the right-button label from isNoAdd and
 * the creator's uid. The join, exit and dismiss success callbacks each dismiss any progress
 * dialog, broadcast the same club-changed action and toast the server message; dismissing also
 * closes the screen.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;

import app.club.CarShopView;
import app.club.ClubActionListener;
import app.club.ClubExitListener;
import app.club.ClubJoinListener;
import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.util.TimeUtil;

public class ClubInfoActivity extends BaseActivity implements CarShopView, ClubJoinListener, ClubActionListener, ClubExitListener {


    /**
     * Created in loadClubInfo before the detail request is sent, so it is ready when
     * onClubInfoLoaded reuses it.
     */
    private BitmapUtils imageLoader;

    @ViewInject(R.id.logo_image)
    ImageView logoImage;


    @ViewInject(R.id.name_idText)
    TextView nameText;

    @ViewInject(R.id.id_text)
    TextView idText;

    @ViewInject(R.id.description_text)
    TextView descriptionText;

    @ViewInject(R.id.manager_text)
    TextView managerText;

    /**
     * Starts as the intent copy and is replaced by the server copy in onClubInfoLoaded; the join
     * and exit callbacks then change its isNoAdd flag in place.
     */
    Club club;

    @ViewInject(R.id.member_text)
    View joinButton;

    @ViewInject(R.id.sum_text)
    TextView sumText;

    @ViewInject(R.id.createTime_text)
    TextView createTimeText;

    @ViewInject(R.id.club_address_text)
    TextView addressText;

    ClubMemberPresenter presenter;

    com.valmetor.partner.widget.TipsLoadingDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_info);
        // Must run after setContentView so each @ViewInject field finds its view; loadClubInfo
        // writes to those fields right after.
        ViewUtils.inject(this);
        setTitleResId(R.string.club_info);
        loadClubInfo();
    }

    /**
     * load the club information from intent
     */
    private void loadClubInfo() {
        imageLoader = new BitmapUtils(this);
        imageLoader.configDefaultLoadFailedImage(R.drawable.default_image);
        imageLoader.configDefaultLoadingImage(R.drawable.default_image);
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, halving memory for logos.
        imageLoader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
        club = (Club) getIntent().getSerializableExtra("club");
        if (club != null) {
            nameText.setText(club.getName());
            // For example, id 42 is shown as "ID 42".
            idText.setText("ID " + club.getId());
            if (!TextUtils.isEmpty(club.getLogo())) {
                imageLoader.display(logoImage, club.getLogo());
            }
            descriptionText.setText(club.getDescription());
            if (!TextUtils.isEmpty(club.getCreatetime()))
                createTimeText.setText(TimeUtil.formatRelativeTime(Long.parseLong(club.getCreatetime())));
            // Appending "" makes the text overload of setText run; an int passed alone would be
            // looked up as a string resource id.
            sumText.setText(club.getSum() + "");
            managerText.setText(club.getManager());
            if (!TextUtils.isEmpty(club.getAddress())) {
                addressText.setText(club.getAddress());
            }


        }
        //load detail
        presenter = new ClubMemberPresenterImpl();
        // The local variable shadows the field, hence this.club below. The request object carries
        // only id and uid: the user who looks, whose membership the reply tells.
        Club club = new Club();
        club.setId(this.club.getId());
        club.setUid(new UserInfo().getId());
        presenter.getClubInfo(club, (ClubActionListener) this);
        // Provisional label from the intent copy. When the user is a member and also the creator,
        // no label is set until the server reply arrives.
        if (this.club.getIsNoAdd() == 0) {
            setRightButtonText(getResources().getString(R.string.add));
        } else if (!java.util.Objects.equals(new UserInfo().getId(), this.club.getUid())) {
            setRightButtonText(getResources().getString(R.string.quit));
        }

        setListener(new ClubLoadCallback(this));


        joinButton.setOnClickListener(new JoinButtonClickListener(this));


    }

    @Override
    public void onJoinClubSuccess(MoguData<Club> clubMoguData) {
        // progressDialog may never have been created, so every dismiss is null-guarded.
        if (progressDialog != null) progressDialog.dismiss();
        // Records membership locally so the flag matches the quit label now shown.
        club.setIsNoAdd(1);
        setRightButtonText(getResources().getString(R.string.quit));
        // The same action is sent after join, exit, dismiss and shop creation, so one receiver can
        // react to every membership change.
        sendBroadcast(new Intent("com.valmetor.partner.addexitclub.success"));
        ToastUtil.show(this, clubMoguData.getMessage());
    }

    @Override
    public void onClubInfoLoaded(MoguData<Club> clubMoguData) {
        // A null reply or null data leaves the intent-based display untouched.
        if (clubMoguData != null && clubMoguData.getData() != null) {
            club = clubMoguData.getData();
            nameText.setText(club.getName());
            idText.setText("ID " + club.getId());
            if (!TextUtils.isEmpty(club.getLogo()))
                imageLoader.display(logoImage, club.getLogo());
            descriptionText.setText(club.getDescription());
            if (!TextUtils.isEmpty(club.getCreatetime()))
                createTimeText.setText(TimeUtil.formatRelativeTime(Long.parseLong(club.getCreatetime())));
            // Label choice: 0 gives the join label; otherwise the creator, whose uid equals the
            // current user's id, gets the dismiss label and everyone else the quit label. Example:
            // isNoAdd 1, club uid "7", current user "7" gives the dismiss label.
            if (club.getIsNoAdd() == 0) {
                setRightButtonText("加入");
            } else {
                if (java.util.Objects.equals(new UserInfo().getId(), club.getUid())) {
                    setRightButtonText("解散");
                } else {
                    setRightButtonText("退出");
                }
            }

            managerText.setText(club.getManager());
            sumText.setText(club.getSum() + "");
        }
    }

    @Override
    public void onExitClubSuccess(MoguData<Club> clubMoguData) {

        if (progressDialog != null)
            progressDialog.dismiss();

        sendBroadcast(new Intent("com.valmetor.partner.addexitclub.success"));
        club.setIsNoAdd(0);
        setRightButtonText("加入");
        ToastUtil.show(this, clubMoguData.getMessage());


    }

    @Override
    public void onDismissClubSuccess(MoguData<Club> clubMoguData) {
        if (progressDialog != null)
            progressDialog.dismiss();
        sendBroadcast(new Intent("com.valmetor.partner.addexitclub.success"));

        ToastUtil.show(this, clubMoguData.getMessage());

        // The club no longer exists after dismissal, so the screen closes.
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing on destroy keeps a still-showing dialog from outliving its window.
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
