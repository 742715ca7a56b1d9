/*
 * Displays one club passed as the "club" extra: its logo, description, address, phone and brand,
 * plus an auto-scrolling pager built from its comma-separated background image URLs. The club's
 * status decides whether the modify and claim buttons stay visible. Tapping the address opens the
 * map screen with the club's coordinates, while modify and claim open their own screens and close
 * this one. The join and exit callbacks dismiss any loading dialog, send the add/exit broadcast
 * and show the server message. onDestroy also dismisses the dialog and clears club.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.adapter.CarShopAdImagePagerAdapter;
import app.club.CarShopView;
import app.club.ClubActionListener;
import app.club.ClubExitListener;
import app.club.ClubJoinListener;
import app.club.ClubMemberPresenter;
import app.club.ClubMemberPresenterImpl;
import com.valmetor.partner.util.ToastUtil;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Ad;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.widget.AutoScrollViewPager;
import com.valmetor.partner.widget.TipsLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 战队详细信息界面
 */
public class CarShopInfoActivity extends BaseActivity implements View.OnClickListener,
        CarShopView, ClubJoinListener, ClubActionListener, ClubExitListener {

    @ViewInject(R.id.logo)
    ImageView logo;
    @ViewInject(R.id.club_description)
    TextView description;
    @ViewInject(R.id.brand)
    TextView brand;
    @ViewInject(R.id.address)
    TextView address;
    @ViewInject(R.id.tel)
    TextView tel;
    @ViewInject(R.id.modify)
    Button modifyButton;
    @ViewInject(R.id.claim)
    Button claimButton;
    @ViewInject(R.id.status)
    TextView statusText;
    int imageWidth;
    private TipsLoadingDialog loadingDialog;
    private List<ImageView> imageViews;
    private List<Ad> ads;
    private BitmapUtils bitmapUtils;
    private Club club;
    private AutoScrollViewPager viewPager;
    private CarShopAdImagePagerAdapter pagerAdapter;
    private ClubMemberPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_shop_info);
        ViewUtils.inject(this);
        setTitleResId(R.string.title_car_shop_info);
        initView();
    }


    private void initView() {
        bitmapUtils = new BitmapUtils(this);
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.image_default);
        bitmapUtils.configDefaultLoadingImage(R.drawable.image_default);
        modifyButton.setOnClickListener(this);
        claimButton.setOnClickListener(this);
        address.setOnClickListener(this);
        // A third of the screen width after subtracting 30dp, converted to pixels with rounding.
        // For example, 1080 px at density 3 gives (1080 - 90) / 3 = 330.
        imageWidth = (getWindowManager().getDefaultDisplay().getWidth() -
                (int) (30 * MoGuApplication.getInstance().density + 0.5f)) / 3;
        club = (Club) getIntent().getSerializableExtra("club");
//承载club信息
        if (club.getStatus() != null) {

            // Status 3 shows the finish text and hides claim, and 4 hides claim and shows the
            // status label. Any other status, or none, hides modify with INVISIBLE, which keeps
            // its space in the layout.
            if (club.getStatus() == 3) {
                setRightButtonText(getResources().getString(R.string.finish));
                claimButton.setVisibility(View.GONE);
            } else if (club.getStatus() == 4) {
                claimButton.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
            } else {
                modifyButton.setVisibility(View.INVISIBLE);
            }
        } else {
            modifyButton.setVisibility(View.INVISIBLE);
        }

        if (club != null) {
            setTitleText(club.getName());
            if (!TextUtils.isEmpty(club.getLogo())) {
                // The value is trimmed and all commas are removed, so "a.png," becomes "a.png".
                bitmapUtils.display(logo, club.getLogo().trim().replaceAll(",", ""), new CarShopLogoLoadCallback(this));
            }

            description.setText(club.getDescription());
            address.setText(club.getAddress());
            tel.setText(club.getTel());
            // Concatenation converts the brand to a string before setText.
            brand.setText(club.getBrand() + "");

        }

        ads = new ArrayList<Ad>();
        //store imageviews
        imageViews = new ArrayList<ImageView>();
        //start the carousel
        if (club.getBackgroundImgs() != null) {
            // Empty pieces are skipped, so "a,,b," yields two ads.
            String[] urls = club.getBackgroundImgs().split(",");
            for (int i = 0; i < urls.length; i++) {
                if (!TextUtils.isEmpty(urls[i])) {
                    Ad ad = new Ad();
                    ad.setImg(urls[i]);
                    ads.add(ad);
                }
            }
            presenter = new ClubMemberPresenterImpl();
            Club club = new Club();
            club.setId(this.club.getId());
            club.setUid(new UserInfo().getId());
            viewPager = findViewById(R.id.view_pager);
            pagerAdapter = new CarShopAdImagePagerAdapter(this, ads);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setInterval(3000);
            viewPager.startAutoScroll();
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.address:
                // The coordinates are cast to double so the map screen can read them with
                // getDoubleExtra. That call returns the default for an extra stored as a float.
                intent.putExtra("lat", (double) club.getLatitude());
                intent.putExtra("lon", (double) club.getLongitude());
                intent.setClass(this, CarShopAddressOnMapActivity.class);
                startActivity(intent);
                break;
            case R.id.modify://编辑修改
                // The whole club goes to the editor, and finish then removes this screen from the
                // back stack.
                intent.putExtra("club", club);
                intent.setClass(this, ModifyCarShopActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.claim://认领确权
                intent.putExtra("clubId", club.getId());
                intent.setClass(this, ClaimCarShopActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClubInfoLoaded(MoguData<Club> moguData) {
        if (moguData != null && moguData.getData() != null) {
        }
    }

    @Override
    public void onJoinClubSuccess(MoguData<Club> moguData) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        sendBroadcast(new Intent("com.valmetor.partner.addexitclub.success"));
        // Marks the club as joined locally and relabels the right button as exit (退出).
        club.setIsNoAdd(1);//状态标记为已加入
        setRightButtonText("退出");
        ToastUtil.show(this, moguData.getMessage());
    }

    @Override
    public void onExitClubSuccess(MoguData<Club> moguData) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        sendBroadcast(new Intent("com.valmetor.partner.addexitclub.success"));
        ToastUtil.show(this, moguData.getMessage());
        finish();
    }

    @Override
    public void onDismissClubSuccess(MoguData<Club> moguData) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        club = null;
    }

}
