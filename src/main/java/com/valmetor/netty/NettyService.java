/*
 * Keeps a Netty client connection open from a foreground Android service. onCreate builds the
 * binder and calls connect, which runs on a ThreadManager task. That task bootstraps a channel
 * whose pipeline splits incoming bytes on the "@_#" delimiter and parses each frame as a MoguMsg,
 * then passes it through IMDataDecoder, IMDataEncoder and HandlerHeartBeatReq. The task blocks
 * until the channel closes, and its finally block queues another task that waits 5 s and calls
 * connect again while destroyed is false. Lifecycle steps are posted to EventBus as nettyData
 * strings for display.
 */
package com.valmetor.netty;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.config.ServerConfig;

import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.netty.bean.nettyData;
import com.valmetor.netty.handler.HandlerHeartBeatReq;
import com.valmetor.netty.utils.IMDataDecoder;
import com.valmetor.netty.utils.IMDataEncoder;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.R;
import com.valmetor.partner.util.LogUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufDecoder;

import java.net.InetSocketAddress;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one client connection to the configured server, opens a new one 5 s after it closes or
 * fails until destroyed, and runs as a foreground service.
 */
public class NettyService extends Service {

    /**
     * Holds the latest connect result; a failed attempt leaves the previous value in place.
     */
    ChannelFuture future;

    Channel mChannel;//Socket通道
    NettyIBinder nettyIBinder;

    public class NettyIBinder extends Binder {
        public NettyService getService() {
            return NettyService.this;
        }
    }

    EventLoopGroup group = new NioEventLoopGroup();
    private int NOTIFICATION = 100;
    /**
     * Written in onDestroy on the main thread and read by pool threads before each reconnect,
     * which is why it is volatile.
     */
    private volatile boolean destroyed;

    @Override
    public IBinder onBind(Intent intent) {
        EventBus.getDefault().post(new nettyData("onBind"));
        return nettyIBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventBus.getDefault().post(new nettyData("onStartCommand"));
        // Moves the service to the foreground with a notification on every start command.
        showTheft("蘑菇伴侣", "蘑菇伴侣已经开启防盗");
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nettyIBinder = new NettyIBinder();
        EventBus.getDefault().post(new nettyData("onCreate"));
        // The first connection attempt begins as soon as the service is created, before any client
        // binds.
        connect(ServerConfig.port, ServerConfig.serverIp);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.logInfo("onUnbind");
        EventBus.getDefault().post(new nettyData("onUnbind"));
        return super.onUnbind(intent);
    }

    public void connect(final int port, final String address) {
        ThreadManager.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    Bootstrap bootstrap = new Bootstrap();
                    bootstrap.group(group).channel(NioSocketChannel.class)
                            .option(ChannelOption.TCP_NODELAY, true)
                            .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 30 * 1000)
                            .handler(new ChannelInitializer<SocketChannel>() {
                                @Override
                                public void initChannel(SocketChannel ch) throws Exception {
                                    ByteBuf delimiter = Unpooled.copiedBuffer("@_#".getBytes());
                                    // Frames longer than 10240 bytes without a delimiter are
                                    // rejected, and the delimiter is stripped before the protobuf
                                    // decoder sees the frame.
                                    ch.pipeline().addLast(new DelimiterBasedFrameDecoder(10240, delimiter));
                                    ch.pipeline().addLast(new ProtobufDecoder(MoguMsgProtos.MoguMsg.getDefaultInstance()));
                                    ch.pipeline().addLast("IMDataDecoder", new IMDataDecoder());
                                    ch.pipeline().addLast("IMDataEncoder", new IMDataEncoder());
                                    ch.pipeline().addLast("HeartBeatHandler", new HandlerHeartBeatReq());
                                }
                            });
                    try {
                        // The host comes from ServerConfig.serverIp, and the address argument is
                        // only handed on to the next attempt. sync throws if the connection fails
                        // or times out after 30 s.
                        future = bootstrap.connect(new InetSocketAddress(ServerConfig.serverIp, port)).sync();
                        mChannel = future.channel();
                    } catch (Exception e) {
                        EventBus.getDefault().post(new nettyData("连接超时！"));
                        e.printStackTrace();
                    }

                    // Blocks this pool thread for the life of the connection. If the connect above
                    // failed, future is either null on the first attempt, which throws into the
                    // outer catch, or the earlier closed future, which returns at once. In both
                    // cases the finally block below schedules a retry.
                    future.channel().closeFuture().sync();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    // reconnect 5 s after the channel has closed or the attempt failed, unless destroyed
                    ThreadManager.offer(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(5000);
                                // Checked after the sleep, so a destroy during the 5 s wait stops
                                // the cycle.
                                if (!destroyed) connect(port, address);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new nettyData("onDestroy"));
        // Set before the channel is closed, so the retry queued when the connection ends does not
        // reconnect.
        destroyed = true;
        stopForeground(true);
        if (group != null) {
            group.shutdownGracefully();
        }

        if (mChannel != null) {
            mChannel.disconnect();
            mChannel.close();
        }
        LogUtil.logInfo("onDestroy");
    }

    public void showTheft(String title, String useName) {
        Intent intent = new Intent(this, MainViewpagerActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(useName)
                .setContentIntent(pendingIntent)
                .getNotification();

        // Android rejects a foreground notification id of 0, so a fixed nonzero id is used.
        startForeground(0x111, notification);
    }

}
