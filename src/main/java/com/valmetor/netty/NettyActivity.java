/*
 * Acts as a test screen for the socket connection. It starts and binds MoguService, and its
 * buttons send connect, disconnect, text and log-out requests. Every nettyData event posted on
 * EventBus is shown as a growing log. Service calls are skipped until onServiceConnected has
 * stored the service reference, and the EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.valmetor.netty;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.netty.bean.nettyData;
import com.valmetor.netty.handler.HandlerSendData;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import app.config.ServerConfig;
import com.valmetor.partner.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NettyActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.netty_data)
    TextView netty_data;
    @BindView(R.id.imput_data)
    EditText imput_data;
    Intent intent;
    MoguService moguService;
    String netty_msg = "";

    /**
     * Runs on the main thread, so events posted from network threads can still update the
     * TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(nettyData msg) {
        StringBuffer sf = new StringBuffer();
        // Each entry is prepended: after "a" arrives at 10:00:00 and "b" at 10:00:05, the text
        // reads newline, b10:00:05, newline, a10:00:00, so the newest line is on top.
        sf.append("\n")
                .append(msg.getObject().toString())
                .append(new SimpleDateFormat("HH:mm:ss").format(new Date()))
                .append(netty_msg);
        netty_msg = sf.toString();
        netty_data.setText(netty_msg);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netty);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        findViewById(R.id.connect).setOnClickListener(this);
        findViewById(R.id.disconnect).setOnClickListener(this);
        findViewById(R.id.send_data).setOnClickListener(this);
        findViewById(R.id.clear_data).setOnClickListener(this);
        findViewById(R.id.send_userexit).setOnClickListener(this);
        intent = new Intent(this, MoguService.class);
        // Starting the service as well as binding it keeps the service running after this screen
        // unbinds in onDestroy.
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.connect:
                if (moguService != null) {
                    moguService.sendMessage(ServerConfig.port, ServerConfig.serverIp);
                }
                break;
            case R.id.disconnect:
                if (moguService != null) {
                    moguService.disconnect();
                }
                break;
            case R.id.send_data:
                if (TextUtils.isEmpty(imput_data.getText().toString())) {
                    ToastUtil.show(this, "输入内容了没有,老兄?");
                } else {
                    if (moguService != null) {
                        // Sends the input as a group chat text message with receive id 1.
                        moguService.sendData(imput_data.getText().toString(), MoguMsgProtos.MsgHeader.HeaderType.GROUP_CHAT_REQ, MoguMsgProtos.MsgBodyContent.FileType.MSG_WORD, 1);
                    }
                }
                break;
            case R.id.send_userexit:
                HandlerSendData.instance().im_user_log_out_req();
                break;
            case R.id.clear_data:
                // Clearing first and then posting an empty event leaves the log showing only the
                // time of the clear.
                netty_msg = "";
                EventBus.getDefault().post(new nettyData(""));
                break;
        }
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MoguService.LocalBinder localBinder = (MoguService.LocalBinder) service;
            // The reference is stored only here; the empty onServiceDisconnected keeps the old
            // one.
            moguService = localBinder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinds only; the service started in onCreate is not stopped here.
        unbindService(serviceConnection);
    }
}
