/*
 * Sends one chat message to an appointment whose id arrives as the "appointId" string extra.
 * initViews creates the AppointChat and the service, and relabels the confirm button as send.
 * Pressing it calls sendMessage. The service reports back through onMessageSent, which closes the
 * page on status 200 or shows the server message.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.AppointChat;
import com.valmetor.partner.bean.MoguData;

import app.appoint.AppointChatCallback;
import app.appoint.AppointUserService;
import app.appoint.AppointUserServiceImpl;
import com.valmetor.partner.util.ToastUtil;

/**
 * 消息发送页
 */
public class TeamMateSendMsgActivity extends BaseActivity implements
		OnClickListener, AppointChatCallback {
	@ViewInject(R.id.btn_confirm) Button sendButton;
	@ViewInject(R.id.et_content) EditText contentEdit;
	@ViewInject(R.id.iv_emoji) ImageView emojiImage;
	private AppointUserService chatRequest;

	private AppointChat chat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_team_mate_msg_send);
		ViewUtils.inject(this);
		initViews();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		chat = new AppointChat();
		chat.setAppointId(getIntent().getStringExtra("appointId"));
		emojiImage.setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		sendButton.setVisibility(View.VISIBLE);
		sendButton.setOnClickListener(this);
		sendButton.setText("发送");
		chatRequest = new AppointUserServiceImpl();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_confirm:
			sendMessage();
			break;
		default:
			break;
	
	}
	}
	
	private void sendMessage()
	{
		// The same AppointChat object is reused, so a retry after a failure sends the newly typed
		// content with the same appointment id.
		chat.setContent(contentEdit.getText().toString());
		chatRequest.sendChat(chat, this);
	}

	@Override
	public void onMessageSent(MoguData<AppointChat> data) {
		// A null reply is ignored and the page stays open.
		if(data != null)
		{
			if(data.getStatuscode() == 200)
			{
				finish();
			}else
			{
				ToastUtil.show(this, data.getMessage());
			}
		}
		
	}
}
