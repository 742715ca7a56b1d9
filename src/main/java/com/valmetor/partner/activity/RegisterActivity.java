/*
 * Registration screen that collects a username, a password and its confirmation, checks them on
 * click, then sends a register request through ApiClient. onCreate binds the views, sets the
 * toolbar title, hooks the button and creates the loading dialog. onClick validates the input,
 * shows the dialog and calls register with the encoded password. The result goes to a
 * RegisterCallback, and navigateToMain dismisses the dialog, opens MainViewpagerActivity and
 * finishes this screen.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.network.ApiClient;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.R;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.PasswordEncoder;
import com.valmetor.partner.util.UsernameValidator;
import com.valmetor.partner.widget.TipsLoadingDialog;

import java.io.UnsupportedEncodingException;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseToolbarActivity implements
		View.OnClickListener {

	@BindView(R.id.btn_once_register)
	TextView btn_once_register; // 注册按钮

	@BindView(R.id.et_name)
	EditText et_name; // 用户名输入文本框

	@BindView(R.id.et_password)
	EditText et_password; // 初次输入密码输入文本框

	@BindView(R.id.et_cf_password)
	EditText et_cf_password; // 再次确认密码输入文本框

	TipsLoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);

		setupToolbar(getString(R.string.act_publish_register));

		ButterKnife.bind(this);
		// The listener needs btn_once_register set, so it must follow ButterKnife.bind.
		btn_once_register.setOnClickListener(this);

		// onClick shows this dialog without a null check, so it must exist before any click.
		loadingDialog = new TipsLoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	private void register(String username, String password) throws UnsupportedEncodingException {
		// RegisterCallback gets this activity and the username and password as passed here; the
		// password is already encoded by onClick.
		ApiClient.getInstance().register(username, password, new RegisterCallback(this,username, password));
	}

	protected void navigateToMain() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	 
		LogUtil.logDebug("MainViewpagerActivity");
		startActivity(new Intent(this, MainViewpagerActivity.class));
		// finish removes the register screen, so going back from the main screen does not return
		// here.
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_once_register:
		try {
			String s_name = et_name.getText().toString();
			String s_password = et_password.getText().toString();
			String s_cf_password = et_cf_password.getText().toString();
			// Checks run in a fixed order and stop at the first failure; for example, name "abc"
			// with any non-empty passwords fails the 6-to-20 length test and shows the
			// act_publish_register_name message.
			if ( !TextUtils.isEmpty(s_name) && 
					!TextUtils.isEmpty(s_password) && 
					!TextUtils.isEmpty(s_cf_password) ) {
				if (s_name.length() >= 6 && s_name.length() <= 20) {
				    if (UsernameValidator.isInvalid(s_name)) {
						Toast.makeText(this,getResources().getString(R.string.act_publish_register_a),  Toast.LENGTH_SHORT).show(); 
						// break leaves the switch, so no request is sent for a name
						// UsernameValidator rejects.
						break;
					}
					if (s_password.length() >= 6 && s_password.length() <= 16) {
						// The confirmation is compared to the raw password before encoding.
						if (s_password.equals(s_cf_password)) {
							// If encoding or register throws UnsupportedEncodingException, the
							// catch below only prints it, and the dialog shown here stays up.
							loadingDialog.show();
							register(s_name, PasswordEncoder.encode(s_password));
						} else {
							Toast.makeText(this,
									getResources().getString(R.string.act_publish_register_b),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this,getResources().getString(R.string.act_publish_register_c),Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, getResources().getString(R.string.act_publish_register_name), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(
						this,
						getResources().getString(R.string.act_publish_register_d),
						Toast.LENGTH_SHORT).show();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog may still be showing if the screen is destroyed while a request is pending.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
