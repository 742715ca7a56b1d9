/*
 * Bluetooth test console: onCreate connects to the device named by the "address" intent extra, and
 * clicks write typed text or fixed frames through a BluetoothWriter wrapping the connector,
 * echoing each sent line into a ListView. onCreate also registers two broadcast receivers and an
 * SMS content observer, which onDestroy removes. buildSignString formats a DeviceSign into a
 * colon-separated header.
 */
package com.valmetor.partner.view.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.BaseActivity;
import com.valmetor.partner.bean.DeviceSign;
import com.valmetor.partner.receiver.MsgTelReceiver;
import com.valmetor.partner.receiver.SmsContentObserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import com.valmetor.partner.util.DeviceInfo;

@SuppressLint("NewApi")
public class CommunicatActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.progressBar3)
	ProgressBar progressBar3;

	@ViewInject(R.id.disconnect_view)
	View disconnectView;

	// 自适应滚动消息列表
	@ViewInject(R.id.communication_message_listView)
	ListView messageList;

	// 输入框
	@ViewInject(R.id.communication_message_input_Edit)
	EditText inputEdit;

	// 发送消息按钮
	@ViewInject(R.id.communication_message_send_button)
	Button sendButton;

	@ViewInject(R.id.reconnect_button)
	Button reconnectButton;

	@ViewInject(R.id.clear_button)
	Button clearButton;

	@ViewInject(R.id.send_button_1)
	Button sendT1Button;
	@ViewInject(R.id.send_button_2)
	Button sendT2Button;
	@ViewInject(R.id.send_button_3)
	Button sendT3Button;
	@ViewInject(R.id.send_button_4)
	Button sendT4Button;
	@ViewInject(R.id.send_button_5)
	Button sendT5Button;

	private Context context;

	String text;

	DeviceSign deviceSign;
	/**
	 * Read once when the activity is constructed; getDefaultAdapter returns null on hardware
	 * without Bluetooth.
	 */
	BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	BluetoothWriter writer;
	BluetoothConnector connector;
	String address;
	// 适配器
	MessageAdapter messageAdapter = null;
	/**
	 * Backs messageAdapter; every change must be followed by notifyDataSetChanged for the list to
	 * redraw.
	 */
	ArrayList<ChatMessage> messages = null;

	/** 短信收发箱 */
	private Uri SMS_INBOX = Uri.parse("content://sms/");
	private MsgTelReceiver msgTelReceiver;
	private SmsContentObserver smsObserver;
	/**
	 * Static, so it is shared by all instances and is reassigned to a handler bound to the newest
	 * instance on each onCreate.
	 */
	public static Handler handler;

	private ServiceConnection serviceConnection = new BluetoothServiceConnection(
			this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communicat);
		ViewUtils.inject(this);
		// Listeners are set after ViewUtils.inject, because before injection the button fields are
		// null.
		setClickListeners();
		initData();

		// The bluetooth receiver listens only for the com.valmetor.bluetooth.data action.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valmetor.bluetooth.data");
		registerReceiver(bluetoothReceiver, intentFilter);

		// 短信接收器
		msgTelReceiver = new MsgTelReceiver();
		// Registered with the same filter, so msgTelReceiver also receives only
		// com.valmetor.bluetooth.data.
		registerReceiver(msgTelReceiver, intentFilter);
		// The handler must exist before the observer, which receives it at construction.
		handler = new CommunicatHandler(this);
		smsObserver = new SmsContentObserver(this, handler);
		getContentResolver().registerContentObserver(SMS_INBOX, true,
				smsObserver);

		// The writer wraps this connector, so any new connector needs a new writer, as the
		// reconnect branch does; run() is a plain call here and executes on the main thread.
		connector = new BluetoothConnector(this,
				getIntent().getStringExtra("address"));
		writer = new BluetoothWriter(connector);
		connector.run();
	}

	@Override
	protected void onDestroy() {
		// Each registration made in onCreate is undone here; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		unregisterReceiver(bluetoothReceiver);
		unregisterReceiver(msgTelReceiver);
		getContentResolver().unregisterContentObserver(smsObserver);
		super.onDestroy();
	}

	public void initData() {
		context = this;
		if (!bluetoothAdapter.isEnabled()) {
			Intent enableBlueReq = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// The request is asynchronous: setup continues while the user answers, and the result
			// comes back under request code 3.
			startActivityForResult(enableBlueReq, 3);
		}

		messages = new ArrayList<>();
		messageAdapter = new MessageAdapter(context, messages);
		messageList.setAdapter(messageAdapter);

		// These values feed the header format produced by buildSignString.
		deviceSign = new DeviceSign();
		deviceSign.setTerminalType(1);
		deviceSign.setVersion(1);
		deviceSign.setEncryptionMethods(0);
		deviceSign.setImei(DeviceInfo
				.getImei(context));
		deviceSign.setIdentifier("115001");

	}

	public void setClickListeners() {
		sendButton.setOnClickListener(this);
		reconnectButton.setOnClickListener(this);
		disconnectView.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		sendT2Button.setOnClickListener(this);
		sendT3Button.setOnClickListener(this);
		sendT4Button.setOnClickListener(this);
		sendT5Button.setOnClickListener(this);
		sendT1Button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.communication_message_send_button:
			String s = "";
			s = inputEdit.getText().toString();
			// getBytes uses the platform default charset; empty input still sends zero bytes and
			// adds an empty message.
			writer.write(s.getBytes());
			messages.add(new ChatMessage(s, false));
			break;

		case R.id.reconnect_button:
			// Connector and writer are replaced together, and only when the current link is down,
			// so a live connection is never reopened.
			if (!connector.isConnected()) {
				connector = new BluetoothConnector(this, getIntent()
						.getStringExtra("address"));
				writer = new BluetoothWriter(connector);
				connector.run();
			}
			break;
		case R.id.disconnect_view:
			// The connector object is kept; reconnect_button later checks its isConnected before
			// replacing it.
			connector.disconnect();
			reconnectButton.setText("重新连接");
			break;
		case R.id.clear_button:
			messages.clear();
			messageAdapter.notifyDataSetChanged();
			break;
		case R.id.send_button_1:
			// The fixed frames share one colon-separated header and differ only after it; they are
			// written and echoed like typed text.
			s = "{1:1:0:232322:39238239329:T1}";
			writer.write(s.getBytes());
			messages.add(new ChatMessage(s, false));
			break;
		case R.id.send_button_2:
			s = "{1:1:0:232322:39238239329:T2,26.5|23.6|15.7|15|1206|26.3|586494694|}";
			writer.write(s.getBytes());
			messages.add(new ChatMessage(s, false));
			break;
		case R.id.send_button_3:
			try {
				// The text is URL-encoded as UTF-8 so the frame stays ASCII; every Java platform
				// must support UTF-8, so the catch does not run in practice.
				s = "{1:1:0:232322:39238239329:T3,1|13000000001|"
						+ URLEncoder.encode("今天在哪玩", "UTF-8") + "}";
				writer.write(s.getBytes());
				messages.add(new ChatMessage(s, false));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		case R.id.send_button_4:
			s = "{1:1:0:232322:39238239329:T4,1|13000000002|4658797546}";
			writer.write(s.getBytes());
			messages.add(new ChatMessage(s, false));
			break;
		case R.id.send_button_5:
			s = "{1:1:0:232322:39238239329:T5}";
			writer.write(s.getBytes());
			messages.add(new ChatMessage(s, false));
			break;
		default:
			break;
		}
		// The list shows a sent line only once its adapter is told.
		messageAdapter.notifyDataSetChanged();
	}

	/**
	 * Created during field initialization, before onCreate registers it.
	 */
	@SuppressLint("NewApi")
	public BroadcastReceiver bluetoothReceiver = new BluetoothDataReceiver(this);

	/**
	 * Writes "{" followed by terminal type, version, encryption method, identifier and IMEI joined
	 * by colons, using 0 for any getter that returns null. With the values set in initData this
	 * yields {1:1:0:115001: followed by the IMEI, with no closing brace.
	 */
	public String buildSignString(DeviceSign sign) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		// 终端类型
		if (sign.getTerminalType() != null)
			sb.append("" + sign.getTerminalType());
		else
			sb.append("0");
		// 终端版本
		if (sign.getVersion() != null)
			sb.append(":" + sign.getVersion());
		else
			sb.append(":0");
		// 加密方式
		if (sign.getEncryptionMethods() != null)
			sb.append(":" + sign.getEncryptionMethods());
		else
			sb.append(":0");
		// 动态密匙
		if (sign.getIdentifier() != null)
			sb.append(":" + sign.getIdentifier());
		else
			sb.append(":0");
		// 设备IMEI
		if (sign.getImei() != null)
			sb.append(":" + sign.getImei());
		else
			sb.append(":0");
		return sb.toString();
	}
}
