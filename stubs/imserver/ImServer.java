// Small working replacement for the app's TCP IM server, which can't be had here: a netty server on
// 127.0.0.1 that speaks the app's protocol, protobuf MoguMsg frames each followed by "@_#". It answers
// LOGIN_REQ (statusCode 200) and HEARTBEAT_REQ, relays team voice/words (GROUP_CHAT_REQ) to the other
// logged-in users as GROUP_SERVER_REQ, and drops a user on log-out; state is in memory. Started by the
// start command and the tests; the app reaches it through the system properties "mogu.server.im" and
// "mogu.server.im.port" that ServerConfig reads.
package imserver;

import com.valmetor.netty.bean.MoguMsgProtos.MoguMsg;
import com.valmetor.netty.bean.MoguMsgProtos.MsgBody;
import com.valmetor.netty.bean.MoguMsgProtos.MsgBodyContent;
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

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ImServer {
    public static final String HOST_PROPERTY = "mogu.server.im";
    public static final String PORT_PROPERTY = "mogu.server.im.port";
    /** StatusCode.SUCCESSS, the only status HandlerLoginAuthReq accepts. */
    static final int SUCCESS = 200;
    private static final byte[] DELIMITER = "@_#".getBytes(StandardCharsets.US_ASCII);

    /** Logged-in users: userId → channel. */
    private final Map<Long, Channel> users = new ConcurrentHashMap<>();
    private final AtomicInteger files = new AtomicInteger();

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

    private class Handler extends SimpleChannelInboundHandler<MoguMsg> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MoguMsg msg) {
            MsgHeader header = msg.getMsgHeader();
            switch (header.getHeaderType()) {
                case LOGIN_REQ:
                    users.put((long) msg.getMsgBody().getUserId(), ctx.channel());
                    ctx.writeAndFlush(reply(header, HeaderType.LOGIN_RESP));
                    break;
                case HEARTBEAT_REQ:
                    ctx.writeAndFlush(reply(header, HeaderType.HEARTBEAT_RESP));
                    break;
                case GROUP_CHAT_REQ:
                    MoguMsg relay = relay(msg);
                    users.forEach((id, channel) -> {
                        if (channel != ctx.channel()) {
                            channel.writeAndFlush(relay);
                        }
                    });
                    break;
                case APP_USER_LOG_OUT_REQ:
                case IM_USER_LOG_OUT_REQ:
                    users.values().removeIf(c -> c == ctx.channel());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            users.values().removeIf(c -> c == ctx.channel());
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            // A frame that does not parse (e.g. voice bytes cut at an "@_#" inside them) is skipped.
        }
    }

    private static MoguMsg reply(MsgHeader request, HeaderType type) {
        return MoguMsg.newBuilder().setMsgHeader(MsgHeader.newBuilder()
                .setSessionID(request.getSessionID()).setHeaderType(type).setStatusCode(SUCCESS)).build();
    }

    /** The team message as the other members get it: sender, send time, items with a file URL. */
    private MoguMsg relay(MoguMsg msg) {
        MsgBody sent = msg.getMsgBody();
        MsgBody.Builder body = sent.toBuilder()
                .setSendTime(sent.getSendTime() != 0 ? sent.getSendTime() : System.currentTimeMillis());
        for (int i = 0; i < body.getMsgBodyContentCount(); i++) {
            MsgBodyContent item = body.getMsgBodyContent(i);
            if (item.getFileURL().isEmpty() && !item.getFileData().isEmpty()) {
                // The app caches the audio under the URL's last segment.
                String suffix = item.getFileSuf().isEmpty() ? "amr" : item.getFileSuf();
                body.setMsgBodyContent(i, item.toBuilder()
                        .setFileURL("voice/" + sent.getUserId() + "_" + files.incrementAndGet() + "." + suffix));
            }
        }
        return MoguMsg.newBuilder().setMsgHeader(msg.getMsgHeader().toBuilder()
                .setHeaderType(HeaderType.GROUP_SERVER_REQ).setStatusCode(SUCCESS)).setMsgBody(body).build();
    }
}
