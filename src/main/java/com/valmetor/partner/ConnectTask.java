package com.valmetor.partner;

import com.valmetor.netty.bean.nettyData;
import com.valmetor.partner.util.NetworkUtil;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import org.greenrobot.eventbus.EventBus;

import java.net.InetSocketAddress;

/**
 * Blocks the calling thread until the connection closes, then disconnects and may start a
 * reconnect on a new thread.
 */
class ConnectTask implements Runnable {

    final MoguService service;
    final String host;
    final int port;

    ConnectTask(MoguService service, String host, int port) {
        this.service = service;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        // A new event loop group is created on every run and stored on the service, before the
        // check below, so that a service told to stay off line after it shuts this group down.
        service.eventLoopGroup = new NioEventLoopGroup();
        // A connect queued behind the last connection does not start once the service has been
        // told to stay off line (forced logout, destroyed), as a reconnect does not.
        if (service.isDisconnected()) {
            service.eventLoopGroup.shutdownGracefully();
            return;
        }
        try {
            Bootstrap b = new Bootstrap();
            // TCP_NODELAY sends small writes at once; CONNECT_TIMEOUT_MILLIS 30000 gives up a
            // connect attempt after 30 s.
            b.group(service.eventLoopGroup)
                    .channel(NioSocketChannel.class)
                    .option(ChannelOption.TCP_NODELAY, true)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 30000) //连接超时时间
                    .handler(new PipelineInitializer(this));
            try {
                EventBus.getDefault().post(new nettyData("正在连接！" + host + ":" + port));
                // sync() blocks until the connect completes and throws if it fails, so
                // nettyChannel is assigned only after a successful connect.
                service.channelFuture = b.connect(new InetSocketAddress(host, port)).sync();
                service.nettyChannel = service.channelFuture.channel();
            } catch (Exception ex) {
                EventBus.getDefault().post(new nettyData("连接超时！" + ex.getMessage()));
                return;
            }
            // Wait until the connection is closed.
            service.channelFuture.channel().closeFuture().sync();
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new nettyData("连接超时！" + e.getMessage()));
        } finally {
            // disconnect() always runs, whether the connection closed or a step threw; a reconnect
            // starts only if the service is not disconnected and the network is available.
            service.disconnect();
            //如果网络可用，并没有被销毁
            if (!service.isDisconnected() && NetworkUtil.isNetworkAvailable(MoGuApplication.getInstance())) {
                new Thread(new ReconnectTask(this)).start();
            }
        }
    }

}
