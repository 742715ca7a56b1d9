/*
 * Acts on messages received after login. Each message is posted whole on the EventBus and logged.
 * Then the warntype of each content item in its body is tested against four codes with
 * WarntypeCode.existsAuthority. Each test stands on its own, so one item can post its words, show
 * a notification with a ringtone, and vibrate all at once. The message is then forwarded to the
 * next handler.
 */
package com.valmetor.netty.handler;

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.IMMsgBodyContent;
import com.valmetor.netty.bean.nettyData;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.bean.WarntypeCode;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.NotificationHelper;
import com.valmetor.partner.util.RingtoneVibrator;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import org.greenrobot.eventbus.EventBus;


public class HandlerNettyData extends ChannelInboundHandlerAdapter {


    private MoguService moguService;
     RingtoneVibrator notificationUtil;
   private NotificationHelper notificationHelper;

    /**
     * The notification and ringtone helpers are built once per handler from the service and reused
     * for every message.
     */
    public HandlerNettyData(MoguService moguService) {
        this.moguService = moguService;
        notificationHelper = new NotificationHelper(moguService);
        notificationUtil = new RingtoneVibrator(moguService);
    }
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        IMMoguMsg message = (IMMoguMsg) msg;
        EventBus.getDefault().post(message);
        LogUtil.logInfo("接收数据头类型"+message.toString());

        // A message without a body skips all alerts but is still forwarded below.
        if (message.getMsgBody()!=null) {
            //判断一下接受数据每条消息类型
            for (IMMsgBodyContent msgBodyContent : message.getMsgBody().getContent()) {
                int warntype = msgBodyContent.getWarntype();//类型
                if (WarntypeCode.existsAuthority(warntype, 1)) {
                    //有推送
                    EventBus.getDefault().post(new nettyData(msgBodyContent.getWords().toString()));
                    LogUtil.logInfo("WarntypeCode.warntype_push");
                }
                if (WarntypeCode.existsAuthority(warntype, 2)) {
                    LogUtil.logInfo("WarntypeCode.warntype_msg");
                }

                if (WarntypeCode.existsAuthority(warntype, 8)) {
                    LogUtil.logInfo("WarntypeCode.warntype_ringing");

                    notificationHelper.showNotification(123, "示例伙伴", msgBodyContent.getWords().toString());
                    // The ringtone and the vibration run on new threads, so channelRead returns
                    // without waiting for them; a new thread starts for each matching item.
                    new Thread(new Runnable() {
                        public void run() {
                            notificationUtil.toggleRingtone(MoGuApplication.getInstance(), true);
                        }
                    }).start();
                }

                if (WarntypeCode.existsAuthority(warntype, 4)) {
                    LogUtil.logInfo("WarntypeCode.warntype_shake");
                    new Thread(new Runnable() {
                        public void run() {
                            // vibrate2 is static, so it is called on the class rather than on the
                            // notificationUtil instance.
                            RingtoneVibrator.vibrate2(MoGuApplication.getInstance(), false);
                        }
                    }).start();
                }
            }
        }

            ctx.fireChannelRead(msg);


    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
    }
}
