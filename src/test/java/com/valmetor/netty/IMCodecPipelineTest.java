/*
 * Checks the IM wire codec in an EmbeddedChannel in both directions. An outbound IMMoguMsg becomes
 * a serialized MoguMsg followed by the three-byte "@_#" delimiter. Inbound bytes are cut at that
 * delimiter, parsed as MoguMsg and turned back into IMMoguMsg. Each test encodes with one
 * throwaway channel and decodes with a fresh one, so each direction is checked against the other
 * and against the generated protobuf classes. Buffers read out of a channel belong to the test,
 * which releases them or hands them on.
 */
package com.valmetor.netty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.IMMsgBody;
import com.valmetor.netty.bean.IMMsgBodyContent;
import com.valmetor.netty.bean.IMMsgDevice;
import com.valmetor.netty.bean.IMMsgHeader;
import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.netty.utils.IMDataDecoder;
import com.valmetor.netty.utils.IMDataEncoder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufDecoder;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IM codec as PipelineInitializer joins it: "@_#"-framed protobuf MoguMsg both ways. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMCodecPipelineTest {

    private static EmbeddedChannel pipeline() {
        return new EmbeddedChannel(
                new DelimiterBasedFrameDecoder(1048576, Unpooled.copiedBuffer("@_#".getBytes())),
                new ProtobufDecoder(MoguMsgProtos.MoguMsg.getDefaultInstance()),
                new IMDataDecoder(),
                new IMDataEncoder());
    }

    /**
     * Sets fields at every level of the message: header, a body with one word content, and device.
     * userId goes into both the body and the device. The fixed values (status 200, group 3, warn
     * type 9, soc 80) are the ones the decode test reads back.
     */
    private static IMMoguMsg message(String session, String words, int userId) {
        IMMsgHeader header = new IMMsgHeader();
        header.setSessionID(session);
        header.setHeaderType(MoguMsgProtos.MsgHeader.HeaderType.GROUP_SERVER_REQ);
        header.setStatusCode(200);
        IMMsgBodyContent content = new IMMsgBodyContent();
        content.setWords(words);
        content.setWarntype(9);
        content.setFileType(MoguMsgProtos.MsgBodyContent.FileType.MSG_WORD);
        IMMsgBody body = new IMMsgBody();
        body.setUserId(userId);
        body.setReceiveGroupId(3);
        body.setNickname("rider");
        // A fixed millisecond instant, so the decode test can compare getTime() exactly.
        body.setSendTime(new Date(1700000000000L));
        body.setContent(Collections.singletonList(content));
        IMMsgDevice device = new IMMsgDevice();
        device.setDeviceId("D9");
        device.setSoc(80);
        device.setLatitude(30.25);
        device.setUserId(userId);
        IMMoguMsg msg = new IMMoguMsg();
        msg.setMsgHeader(header);
        msg.setMsgBody(body);
        msg.setMsgDevice(device);
        return msg;
    }

    /**
     * The first outbound buffer is taken before finishAndReleaseAll, which releases only what is
     * still queued. The returned frame therefore belongs to the caller, who must release it or
     * pass it on.
     */
    private static ByteBuf encode(IMMoguMsg msg) {
        EmbeddedChannel ch = pipeline();
        ch.writeOutbound(msg);
        ByteBuf frame = ch.readOutbound();
        ch.finishAndReleaseAll();
        return frame;
    }

    @Test
    public void outgoingFrameIsProtobufFollowedByDelimiter() throws Exception {
        IMMoguMsg msg = message("S1", "hello", 7);
        ByteBuf frame = encode(msg);
        // The bytes are copied out first, because the frame is released on the next line.
        byte[] bytes = ByteBufUtil.getBytes(frame);
        frame.release();
        // The last three bytes are the ASCII delimiter. For example, a 40-byte frame holds 37
        // bytes of protobuf followed by "@_#".
        assertEquals("@_#", new String(bytes, bytes.length - 3, 3, "US-ASCII"));
        // What precedes the delimiter must parse on its own as a MoguMsg, with the values from the
        // header, body and device all present.
        MoguMsgProtos.MoguMsg proto = MoguMsgProtos.MoguMsg.parseFrom(
                java.util.Arrays.copyOf(bytes, bytes.length - 3));
        assertEquals("S1", proto.getMsgHeader().getSessionID());
        assertEquals("hello", proto.getMsgBody().getMsgBodyContent(0).getWords());
        assertEquals("D9", proto.getMsgDevice().getDeviceId());
    }

    @Test
    public void twoFramesInOneBufferDecodeToTwoMessages() {
        // wrappedBuffer takes over both frames' references, and the inbound frame decoder releases
        // the buffer once it has consumed it, so the test does not release them itself.
        ByteBuf both = Unpooled.wrappedBuffer(encode(message("S1", "hello", 7)),
                encode(message("S2", "second", 8)));
        EmbeddedChannel ch = pipeline();
        // One write carries both frames, so the decoder has to emit two messages from a single
        // buffer.
        ch.writeInbound(both);

        IMMoguMsg first = ch.readInbound();
        IMMoguMsg second = ch.readInbound();
        // Null here proves exactly two messages came out.
        assertNull(ch.readInbound());

        assertEquals("S1", first.getMsgHeader().getSessionID());
        assertEquals(MoguMsgProtos.MsgHeader.HeaderType.GROUP_SERVER_REQ, first.getMsgHeader().getHeaderType());
        assertEquals(200, first.getMsgHeader().getStatusCode());
        assertEquals(7, first.getMsgBody().getUserId());
        assertEquals(3, first.getMsgBody().getReceiveGroupId());
        assertEquals("rider", first.getMsgBody().getNickname());
        assertEquals(1700000000000L, first.getMsgBody().getSendTime().getTime());
        assertEquals("hello", first.getMsgBody().getContent().get(0).getWords());
        assertEquals(9, first.getMsgBody().getContent().get(0).getWarntype());
        assertEquals("D9", first.getMsgDevice().getDeviceId());
        assertEquals(80, first.getMsgDevice().getSoc());
        // 30.25 is exact in binary floating point, so a zero tolerance holds after the round trip.
        assertEquals(30.25, first.getMsgDevice().getLatitude(), 0.0);

        // The second message's distinct values show the two frames were not mixed.
        assertEquals("S2", second.getMsgHeader().getSessionID());
        assertEquals("second", second.getMsgBody().getContent().get(0).getWords());
        assertEquals(8, second.getMsgDevice().getUserId());
        ch.finishAndReleaseAll();
    }

    @Test
    public void frameSplitAcrossReadsWaitsForDelimiter() {
        ByteBuf frame = encode(message("S3", "split", 5));
        EmbeddedChannel ch = pipeline();
        // retainedSlice raises the frame's count, so the pipeline can release each slice on its
        // own. The first 4 bytes hold no complete frame and are only buffered.
        ch.writeInbound(frame.retainedSlice(0, 4));
        assertNull(ch.readInbound());
        ch.writeInbound(frame.retainedSlice(4, frame.readableBytes() - 4));
        // Drops the test's own reference; the second slice still holds the data until the decoder
        // has used it.
        frame.release();
        IMMoguMsg msg = ch.readInbound();
        assertEquals("split", msg.getMsgBody().getContent().get(0).getWords());
        ch.finishAndReleaseAll();
    }
}
