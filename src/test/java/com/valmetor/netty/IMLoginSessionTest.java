/*
 * Drives the login handshake handlers on an EmbeddedChannel and reads back the frames the encoder
 * wrote to see what was sent. Building the channel activates it, and LOGIN_REQ is already written
 * before any test code runs. Each test then feeds in a LOGIN_RESP and checks the service state,
 * the app's stored channel, and whether a heartbeat follows.
 */
package com.valmetor.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.IMMsgHeader;
import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.netty.handler.HandlerHeartBeatReq;
import com.valmetor.netty.handler.HandlerLoginAuthReq;
import com.valmetor.netty.utils.IMDataEncoder;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.bean.UserInfo;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login handshake: LOGIN_REQ on connect; LOGIN_RESP 200 logs in and starts heartbeats, others close. */
@RunWith(RobolectricTestRunner.class)
public class IMLoginSessionTest {

    private MoguService service;
    private EmbeddedChannel channel;

    @Before
    public void connect() {
        // The id outlives this throwaway instance: the login request later carries 7.
        new UserInfo().setId(7);
        service = new MoguService();
        // The encoder sits nearest the head, so writes from both handlers pass through it and come
        // out as framed bytes.
        channel = new EmbeddedChannel(new IMDataEncoder(), new HandlerLoginAuthReq(service),
                new HandlerHeartBeatReq());
    }

    /**
     * Returns the next written message, or null when nothing was written. The three-byte delimiter
     * is cut off before parsing.
     */
    private MoguMsgProtos.MoguMsg sent() throws Exception {
        ByteBuf frame = channel.readOutbound();
        if (frame == null) return null;
        byte[] bytes = ByteBufUtil.getBytes(frame);
        frame.release();
        return MoguMsgProtos.MoguMsg.parseFrom(Arrays.copyOf(bytes, bytes.length - 3));
    }

    private static IMMoguMsg loginResp(int statusCode) {
        IMMsgHeader header = new IMMsgHeader();
        header.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.LOGIN_RESP);
        header.setStatusCode(statusCode);
        IMMoguMsg msg = new IMMoguMsg();
        msg.setMsgHeader(header);
        return msg;
    }

    @Test
    public void acceptedLoginMarksConnectedAndSendsHeartbeat() throws Exception {
        MoguMsgProtos.MoguMsg login = sent();
        assertEquals(MoguMsgProtos.MsgHeader.HeaderType.LOGIN_REQ, login.getMsgHeader().getHeaderType());
        assertEquals(7, login.getMsgBody().getUserId());

        channel.writeInbound(loginResp(200));
        // Runs work the handlers left on the channel's event loop, so anything they deferred has
        // happened before the checks.
        channel.runPendingTasks();

        assertTrue(service.isConnected());
        assertSame(channel.pipeline().context(HandlerLoginAuthReq.class),
                MoGuApplication.getInstance().getNettyChannel());
        assertEquals(MoguMsgProtos.MsgHeader.HeaderType.HEARTBEAT_REQ, sent().getMsgHeader().getHeaderType());
        channel.finishAndReleaseAll();
    }

    @Test
    public void refusedLoginClosesWithoutHeartbeat() throws Exception {
        sent();
        // Starting from connected shows that the later false comes from the refusal, not from a
        // default.
        service.setConnected(true);

        channel.writeInbound(loginResp(500));
        channel.runPendingTasks();

        assertFalse(service.isConnected());
        assertFalse(channel.isOpen());
        // Nothing was written after the refused login.
        assertNull(sent());
        channel.finishAndReleaseAll();
    }
}
