/*
 * Shows one user's profile, taking the user id from the intent extra "userId" (default 1). A
 * FriendListServiceImpl presenter gets that id, the logged-in id and this activity as the
 * PersonalInfoView. setPersonalInfo is that view's callback: it stores the result in the shared
 * user field and fills the avatar, nickname, signature, sex icon and total. onActivityResult
 * reloads through the same presenter, so initView must have created it before any result comes
 * back.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.userinfo.FriendListService;
import app.userinfo.FriendListServiceImpl;
import app.userinfo.PersonalInfoView;
import com.valmetor.partner.util.LogUtil;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;

public class BbsUserInfoActivity extends BaseActivity implements PersonalInfoView{

    @ViewInject(R.id.avatar)
    ImageView avatar;
    @ViewInject(R.id.sex_icon)
    ImageView sexIcon;
    @ViewInject(R.id.nickname)
    TextView nickname;
    @ViewInject(R.id.signature)
    TextView signature;
    @ViewInject(R.id.edit_row)
    View editRow;
    /**
     * Last user shown. It is null until setPersonalInfo stores one, and onActivityResult reloads
     * by its id when it is set.
     */
    User user;
    @ViewInject(R.id.action_button)
    ImageButton actionButton;
    @ViewInject(R.id.total_cal)
    TextView totalCalView;

    private FriendListService presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_userinfo_activity);
        setTitleResId(R.string.title_activity_userinfo);
        // Injection must run before initView, because initView reads the annotated view fields.
        ViewUtils.inject(this);
        initView();
    }
//加载数据到View中
    private void initView() {
        presenter = new FriendListServiceImpl();
        // The second argument is the logged-in id from a fresh UserInfo. With no "userId" extra,
        // the request asks for user 1.
        presenter.loadUserInfo(getIntent().getIntExtra("userId", 1), new UserInfo().getId(), this);
        actionButton.setVisibility(View.GONE);
        // This block only runs if user is already set when loadUserInfo returns. Otherwise the
        // views stay empty until setPersonalInfo fills them.
        if(user != null){
            LogUtil.logDebug("=====initUI======" + user.getImg());
            if (!TextUtils.isEmpty(user.getImg())) {
                BitmapUtils avatarLoader = new BitmapUtils(this);
                avatarLoader.display(this.avatar, user.getImg(), new AvatarLoadCallback(this));
            }
            if (!TextUtils.isEmpty(user.getNickname())) {
                nickname.setText(user.getNickname());
            }
            if (!TextUtils.isEmpty(user.getSignature())) {
                signature.setText(user.getSignature());
            }
            // Sex 0 picks the male icon, and every other value shows the female icon.
            if (user.getSex() == 0) {
                sexIcon.setImageResource(R.drawable.ic_male);
            } else {
                sexIcon.setImageResource(R.drawable.ic_female);
            }
        }
//实现个人信息修改按钮的onClick事件监听
        editRow.setOnClickListener(new EditInfoClickListener(this));

    }

    @Override
    public void setPersonalInfo(MoguData<User> moguData) {
        if (moguData != null && moguData.getData() != null) {
            User user = moguData.getData();
//判断是否为自己
            if (user.getId() != null && user.getId().equals(new UserInfo().getId())) {

                new UserInfo().setUserInfo(user);
                this.sendBroadcast(new Intent("com.valmetor.partner.modifyinfo.success"));
            }
            //动态的覆盖上次用户数据
            this.user = user;
            LogUtil.logDebug("=====setPersonalInfo======" + this.user.getImg());
            if (!TextUtils.isEmpty(this.user.getImg())) {
                BitmapUtils avatarLoader = new BitmapUtils(this);
                avatarLoader.display(this.avatar, this.user.getImg(), new AvatarLoadCallback(this));
            }
            if (!TextUtils.isEmpty(this.user.getNickname())) {
                nickname.setText(this.user.getNickname());
            }
            if (!TextUtils.isEmpty(this.user.getSignature())) {
                signature.setText(this.user.getSignature());
            }
            if (this.user.getSex() == 0) {
                sexIcon.setImageResource(R.drawable.ic_male);
            } else {
                sexIcon.setImageResource(R.drawable.ic_female);
            }
            // Concatenating an empty string turns the total into text, so setText gets a
            // CharSequence rather than a number it would take as a resource id.
            totalCalView.setText(user.getTotalCal() + "");

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 38 with RESULT_OK reloads; without a loaded user, the id from the intent is used.
        if(requestCode == 38 && resultCode == RESULT_OK){
            presenter.loadUserInfo(user != null ? user.getId() : getIntent().getIntExtra("userId", 1), new UserInfo().getId(), this);
        }

    }
}
