/*
 * Reads the club id from the launching Intent, takes a phone number, and posts a Club holding that
 * id, the current user id and the phone to club/claimClub.json. The reply is parsed into
 * MoguData<Club>; its message is shown, and the screen closes only on status 200.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;

import app.club.JsonRequest;
import functional.Action;

/**
 * Claims the car shop given by "clubId" for the current user, with a contact phone.
 */
public class ClaimCarShopActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneEdit;
    private int clubId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_car_shop);
        setTitleText("认领车店");
        // Defaults to 0 when the Intent has no clubId; the claim is then sent with id 0.
        clubId = getIntent().getIntExtra("clubId", 0);
        phoneEdit = findViewById(R.id.claim_phone);
        findViewById(R.id.claim_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString();
        // Only an empty field is refused; spaces or a malformed number still go to the server.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(this, "请输入联系电话");
            return;
        }
        Club club = new Club();
        club.setId(clubId);
        club.setUid(new UserInfo().getId());
        club.setTel(phone);
        JsonRequest.post("club/claimClub.json", JsonRequest.wrap(club), new TypeToken<MoguData<Club>>() {},
                new Action<MoguData<Club>>() {
                    public void call(MoguData<Club> data) {
                        // A null result gets a generic failure toast instead of a server message,
                        // and the screen stays open.
                        if (data == null) {
                            ToastUtil.show(ClaimCarShopActivity.this, "认领失败");
                            return;
                        }
                        ToastUtil.show(ClaimCarShopActivity.this, data.getMessage());
                        if (data.getStatuscode() == 200) {
                            finish();
                        }
                    }
                });
    }
}
