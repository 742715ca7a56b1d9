// Small working replacement for the app's TCP IM server, which can't be had here: a netty server on
// 127.0.0.1 that speaks the app's protocol, protobuf MoguMsg frames each followed by "@_#", with its
// state in memory. It answers LOGIN_REQ (statusCode 200; the same user logging in on another
// connection sends the older one IM_USER_LOG_OUT_REQ) and HEARTBEAT_REQ, and relays a team member's
// GROUP_CHAT_REQ to the team's other members as GROUP_SERVER_REQ (the teams, their members and the
// voice history are the backend replacement's, see backend.Teams). It also stands in for the
// anti-theft devices' link: a device online answers its users' APP_OPEN/CLOSE_GSENSOR_REQ by
// switching its G-sensor and telling them (IM_DEVICE_GSENSOR_OPEN/CLOSE_REQ); a run switches a device
// on or off line (deviceOnline: IM_DEVICE_LOGIN_REQ / IM_DEVICE_QUIT_REQ) and shakes an armed one
// (alarm: IM_OPEN_GSENSOR_RESP, the open G-sensor's report, with the alarm words and, as warntype,
// the channels each user chose; the backend holds it as a message for each of them). A device's users
// and their channels are the backend's (backend.Devices).
// Started by the start command and the tests; the app reaches it through the system properties
// "mogu.server.im" and "mogu.server.im.port" that ServerConfig reads.
package imserver;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.valmetor.netty.bean.MoguMsgProtos.MoguMsg;
import com.valmetor.netty.bean.MoguMsgProtos.MsgBody;
import com.valmetor.netty.bean.MoguMsgProtos.MsgBodyContent;
import com.valmetor.netty.bean.MoguMsgProtos.MsgDevice;
import com.valmetor.netty.bean.MoguMsgProtos.MsgHeader;
import com.valmetor.netty.bean.MoguMsgProtos.MsgHeader.HeaderType;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ImServer {
    public static final String HOST_PROPERTY = "mogu.server.im";
    public static final String PORT_PROPERTY = "mogu.server.im.port";
    /** StatusCode.SUCCESSS, the only status HandlerLoginAuthReq accepts. */
    static final int SUCCESS = 200;
    private static final byte[] DELIMITER = "@_#".getBytes(StandardCharsets.US_ASCII);
    private static final AttributeKey<Integer> USER = AttributeKey.valueOf("user");

    private final BackendServer backend;
    /** Logged-in users: userId → channel. */
    private final Map<Integer, Channel> users = new ConcurrentHashMap<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final AtomicInteger files = new AtomicInteger();
    /** What arrived, in order: "HEADER_TYPE userId" (userId of the connection's login, 0 before it). */
    public final List<String> received = new CopyOnWriteArrayList<>();

    static class Device {
        volatile boolean online;
        /** Who switched the G-sensor on; null while it is off. */
        volatile Integer opener;
    }

    public ImServer(BackendServer backend) {
        this.backend = backend;
    }

    /** Starts on 127.0.0.1 (port 0 = any free port), points the app at it and returns the port. */
    public synchronized int start(int port) throws InterruptedException {
        Channel server = new ServerBootstrap().group(new NioEventLoopGroup(1), new NioEventLoopGroup()).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new DelimiterBasedFrameDecoder(1048576, Unpooled.wrappedBuffer(DELIMITER)));
                        ch.pipeline().addLast(new ProtobufDecoder(MoguMsg.getDefaultInstance()));
                        ch.pipeline().addLast(new MessageToByteEncoder<MoguMsg>() {
                            @Override
                            protected void encode(ChannelHandlerContext ctx, MoguMsg msg, ByteBuf out) {
                                out.writeBytes(msg.toByteArray()).writeBytes(DELIMITER);
                            }
                        });
                        ch.pipeline().addLast(new Handler());
                    }
                }).bind(new InetSocketAddress("127.0.0.1", port)).sync().channel();
        int bound = ((InetSocketAddress) server.localAddress()).getPort();
        System.setProperty(HOST_PROPERTY, "127.0.0.1");
        System.setProperty(PORT_PROPERTY, String.valueOf(bound));
        return bound;
    }

    /** Whether this user has a logged-in connection. */
    public boolean online(int userId) {
        return users.containsKey(userId);
    }

    /** Closes the user's connection, as a server restart or a network cut would. */
    public void drop(int userId) throws InterruptedException {
        Channel channel = users.remove(userId);
        if (channel != null) {
            channel.close().sync();
        }
    }

    /** The device comes on line (IM_DEVICE_LOGIN_REQ to its users) or goes off line (IM_DEVICE_QUIT_REQ). */
    public void deviceOnline(String deviceId, boolean online) {
        Device device = device(deviceId);
        device.online = online;
        MsgDevice.Builder state = MsgDevice.newBuilder().setDeviceId(deviceId).setSendTime(System.currentTimeMillis());
        send(backend.devices.alarmChannels(deviceId).keySet(), message(online ? HeaderType.IM_DEVICE_LOGIN_REQ : HeaderType.IM_DEVICE_QUIT_REQ,
                UUID.randomUUID().toString().replace("-", "")).setMsgDevice(state).build());
    }

    /** The device is shaken: an online device with its G-sensor on alarms each user by their channels; false when it did not. */
    public boolean alarm(String deviceId, String words) {
        Device device = device(deviceId);
        if (!device.online || device.opener == null) {
            return false;
        }
        backend.devices.alarmChannels(deviceId).forEach((user, warntype) -> {
            MsgBody.Builder body = MsgBody.newBuilder().setSendTime(System.currentTimeMillis())
                    .addMsgBodyContent(MsgBodyContent.newBuilder().setWords(words).setWarntype(warntype));
            backend.messages.hold(user, "设备报警", words);
            send(List.of(user), message(HeaderType.IM_OPEN_GSENSOR_RESP, UUID.randomUUID().toString().replace("-", ""))
                    .setMsgBody(body).setMsgDevice(MsgDevice.newBuilder().setDeviceId(deviceId)).build());
        });
        return true;
    }

    private Device device(String deviceId) {
        return devices.computeIfAbsent(deviceId, id -> new Device());
    }

    private static MoguMsg.Builder message(HeaderType type, String session) {
        return MoguMsg.newBuilder().setMsgHeader(MsgHeader.newBuilder().setSessionID(session).setHeaderType(type).setStatusCode(SUCCESS));
    }

    private void send(Collection<Integer> to, MoguMsg msg) {
        for (Integer userId : to) {
            Channel channel = users.get(userId);
            if (channel != null) {
                channel.writeAndFlush(msg);
            }
        }
    }

    private class Handler extends SimpleChannelInboundHandler<MoguMsg> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MoguMsg msg) {
            MsgHeader header = msg.getMsgHeader();
            Integer user = ctx.channel().attr(USER).get();
            received.add(header.getHeaderType() + " " + (user == null ? 0 : user));
            switch (header.getHeaderType()) {
                case LOGIN_REQ:
                    login(ctx.channel(), msg.getMsgBody().getUserId(), header);
                    break;
                case HEARTBEAT_REQ:
                    ctx.writeAndFlush(message(HeaderType.HEARTBEAT_RESP, header.getSessionID()).build());
                    break;
                case GROUP_CHAT_REQ:
                    if (user != null) {
                        relay(user, msg);
                    }
                    break;
                case APP_OPEN_GSENSOR_REQ:
                case APP_CLOSE_GSENSOR_REQ:
                    if (user != null) {
                        gsensor(user, msg);
                    }
                    break;
                case APP_USER_LOG_OUT_REQ:
                    users.remove(user, ctx.channel());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Integer user = ctx.channel().attr(USER).get();
            if (user != null) {
                users.remove(user, ctx.channel());
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            // A frame that does not parse (e.g. voice bytes cut at an "@_#" inside them) is skipped.
        }
    }

    private void login(Channel channel, int userId, MsgHeader request) {
        channel.attr(USER).set(userId);
        Channel before = users.put(userId, channel);
        if (before != null && before != channel) {
            before.writeAndFlush(message(HeaderType.IM_USER_LOG_OUT_REQ, UUID.randomUUID().toString().replace("-", "")).build());
        }
        channel.writeAndFlush(message(HeaderType.LOGIN_RESP, request.getSessionID()).build());
    }

    /** The team message as the other members get it: sender's name and picture, send time, voice file URLs. */
    private void relay(int sender, MoguMsg msg) {
        int teamId = msg.getMsgBody().getReceiveGroupId();
        List<Integer> members = backend.teams.members(teamId);
        if (members == null || !members.contains(sender)) {
            return;
        }
        MsgBody sent = msg.getMsgBody();
        MsgBody.Builder body = sent.toBuilder().setUserId(sender)
                .setSendTime(sent.getSendTime() != 0 ? sent.getSendTime() : System.currentTimeMillis());
        for (int i = 0; i < body.getMsgBodyContentCount(); i++) {
            MsgBodyContent item = body.getMsgBodyContent(i);
            if (!item.getFileData().isEmpty()) {
                // The app caches the audio under the URL's last segment.
                String suffix = item.getFileSuf().isEmpty() ? "amr" : item.getFileSuf();
                String url = "voice/" + sender + "_" + files.incrementAndGet() + "." + suffix;
                JsonObject entry = backend.teams.said(teamId, sender, url);
                body.setMsgBodyContent(i, item.toBuilder().setFileURL(url));
                if (entry.has("nickname") && !entry.get("nickname").isJsonNull()) {
                    body.setNickname(entry.get("nickname").getAsString());
                }
                if (entry.has("userImg") && !entry.get("userImg").isJsonNull()) {
                    body.setUserImg(entry.get("userImg").getAsString());
                }
            }
        }
        members.remove((Integer) sender);
        send(members, message(HeaderType.GROUP_SERVER_REQ, msg.getMsgHeader().getSessionID()).setMsgBody(body).build());
    }

    /** The device switches its G-sensor as one of its users asks when it is on line, and tells them; off line it does not answer. */
    private void gsensor(int user, MoguMsg msg) {
        String deviceId = msg.getMsgDevice().getDeviceId();
        Set<Integer> users = backend.devices.alarmChannels(deviceId).keySet();
        Device device = device(deviceId);
        if (!users.contains(user) || !device.online) {
            return;
        }
        boolean open = msg.getMsgHeader().getHeaderType() == HeaderType.APP_OPEN_GSENSOR_REQ;
        device.opener = open ? user : null;
        MsgDevice.Builder state = MsgDevice.newBuilder().setDeviceId(deviceId).setUserId(open ? user : 0).setSendTime(System.currentTimeMillis());
        send(users, message(open ? HeaderType.IM_DEVICE_GSENSOR_OPEN_REQ : HeaderType.IM_DEVICE_GSENSOR_CLOSE_REQ,
                msg.getMsgHeader().getSessionID()).setMsgDevice(state).build());
    }
}
