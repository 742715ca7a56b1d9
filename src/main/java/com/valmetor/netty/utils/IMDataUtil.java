/*
 * Converts chat and device messages between the protobuf MoguMsg form used on the wire and the
 * IMMoguMsg bean form, and frames outgoing bytes. protoToTemp and tempToProto mirror each other
 * section by section (header, body with its content entries, device), copying a field only when it
 * is non-zero, non-empty or non-null, so skipped fields keep the target's defaults. returnBuf runs
 * tempToProto, serializes the result and appends a three-byte delimiter before copying into a
 * Netty buffer. msgToString and stringToMsg carry serialized bytes inside a String, and getUuid
 * makes dashless upper-case identifiers.
 */
package com.valmetor.netty.utils;

import android.text.TextUtils;

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.IMMsgBody;
import com.valmetor.netty.bean.IMMsgBodyContent;
import com.valmetor.netty.bean.IMMsgDevice;
import com.valmetor.netty.bean.IMMsgHeader;
import com.valmetor.netty.bean.MoguMsgProtos;
import com.valmetor.partner.util.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import com.google.protobuf.InvalidProtocolBufferException;

public class IMDataUtil {
    /**
     * Produces one outbound frame: the serialized protobuf bytes followed by the delimiter, so the
     * receiver can split the stream on it; nothing here adds a length prefix.
     */
    public static ByteBuf returnBuf(IMMoguMsg imMoguMsg) {
        MoguMsgProtos.MoguMsg protosTemp = tempToProto(imMoguMsg);
        byte[] b = protosTemp.toByteArray();
        // Three extra slots hold the delimiter; for a 10-byte message the frame is 13 bytes, the
        // loop fills indices 0 to 9 and the delimiter goes at 10, 11 and 12.
        byte[] buf = new byte[b.length + 3];
        for (int i = 0; i < b.length; i++) {
            buf[i] = b[i];
        }
        // frame delimiter "@_#"
        buf[buf.length - 3] = 0x40;
        buf[buf.length - 2] = 0x5f;
        buf[buf.length - 1] = 0x23;
        // The logged count includes the three delimiter bytes.
        LogUtil.logInfo("*************发送字节数:" + buf.length + "***************");
        // copiedBuffer copies the array into a new unpooled heap buffer, so the local array is not
        // shared with Netty.
        return Unpooled.copiedBuffer(buf);
    }

    /**
     * Builds a bean from a decoded message. In protobuf-java a message-field getter returns a
     * default instance rather than null when the field is absent, so the null checks below pass
     * and the header, body and device beans are set even when the sender left them out; their
     * fields then stay at the bean defaults.
     */
    public static IMMoguMsg protoToTemp(MoguMsgProtos.MoguMsg protosTemp) {
        IMMoguMsg imMoguMsg = new IMMoguMsg();
        MoguMsgProtos.MsgHeader protosHeader = protosTemp.getMsgHeader();
        if (protosHeader != null) {
            IMMsgHeader headerTemp = new IMMsgHeader();
            if (!TextUtils.isEmpty(protosHeader.getSessionID())) {
                headerTemp.setSessionID(protosHeader.getSessionID());
            }
            if (protosHeader.getHeaderType() != null) {
                headerTemp.setHeaderType(protosHeader.getHeaderType());
            }
            // Zero counts as unset: a CRC or status code of 0 is not copied, leaving whatever
            // value the bean starts with.
            if (protosHeader.getCrcCode() != 0) {
                headerTemp.setCrcCode(protosHeader.getCrcCode());
            }
            if (protosHeader.getPriority() != null && !protosHeader.getPriority().isEmpty()) {
                headerTemp.setPriority(protosHeader.getPriority());
            }
            if (protosHeader.getStatusCode() != 0) {
                headerTemp.setStatusCode(protosHeader.getStatusCode());
            }
            imMoguMsg.setMsgHeader(headerTemp);
        }

        MoguMsgProtos.MsgBody protosBody = protosTemp.getMsgBody();
        if (protosBody != null) {
            IMMsgBody bodyTemp = new IMMsgBody();
            if (protosBody.getUserId() != 0) {
                bodyTemp.setUserId(protosBody.getUserId());
            }
            if (protosBody.getReceiveUserId() != 0) {
                bodyTemp.setReceiveUserId(protosBody.getReceiveUserId());
            }
            if (protosBody.getReceiveGroupId() != 0) {
                bodyTemp.setReceiveGroupId(protosBody.getReceiveGroupId());
            }
            // sendTime travels as epoch milliseconds; for example 1500 becomes new Date(1500), and
            // tempToProto turns it back into 1500 with getTime().
            if (protosBody.getSendTime() != 0) {
                bodyTemp.setSendTime(new Date(protosBody.getSendTime()));
            }
            if (!TextUtils.isEmpty(protosBody.getUserImg())) {
                bodyTemp.setUserImg(protosBody.getUserImg());
            }
            if (!TextUtils.isEmpty(protosBody.getNickname())) {
                bodyTemp.setNickname(protosBody.getNickname());
            }

            // One bean entry is added per protobuf entry, in the same order, even when every field
            // of that entry is empty.
            List<IMMsgBodyContent> contentTemps = new ArrayList<>();
            for (MoguMsgProtos.MsgBodyContent bodyContent : protosBody.getMsgBodyContentList()) {
                IMMsgBodyContent temp = new IMMsgBodyContent();
                if (!TextUtils.isEmpty(bodyContent.getWords())) {
                    temp.setWords(bodyContent.getWords());
                }
                if (bodyContent.getFileData() != null) {
                    temp.setFileData(bodyContent.getFileData());
                }
                if (bodyContent.getFileType() != null) {
                    temp.setFileType(bodyContent.getFileType());
                }
                if (bodyContent.getWarntype() != 0) {
                    temp.setWarntype(bodyContent.getWarntype());
                }
                if (!TextUtils.isEmpty(bodyContent.getFileSuf())) {
                    temp.setFileSuf(bodyContent.getFileSuf());
                }
                if (!TextUtils.isEmpty(bodyContent.getFileURL())) {
                    temp.setFileURL(bodyContent.getFileURL());
                }
                contentTemps.add(temp);
            }
            // An empty repeated field leaves the bean's content list unassigned rather than
            // setting an empty list.
            if (contentTemps.size() > 0) {
                bodyTemp.setContent(contentTemps);
            }
            imMoguMsg.setMsgBody(bodyTemp);
        }

        MoguMsgProtos.MsgDevice protosDevice = protosTemp.getMsgDevice();
        if (protosDevice != null) {
            IMMsgDevice proto = new IMMsgDevice();
            if (!TextUtils.isEmpty(protosDevice.getDeviceId())) {
                proto.setDeviceId(protosDevice.getDeviceId());
            }
            if (protosDevice.getSoc() != 0) {
                proto.setSoc(protosDevice.getSoc());
            }
            if (!TextUtils.isEmpty(protosDevice.getType())) {
                proto.setType(protosDevice.getType());
            }
            // A latitude or longitude of exactly 0 is treated as absent and not copied, like every
            // other zero-valued number in this section.
            if (protosDevice.getLatitude() != 0) {
                proto.setLatitude(protosDevice.getLatitude());
            }
            if (protosDevice.getLongitude() != 0) {
                proto.setLongitude(protosDevice.getLongitude());
            }
            if (protosDevice.getSendTime() != 0) {
                proto.setSendTime(new Date(protosDevice.getSendTime()));
            }
            if (!TextUtils.isEmpty(protosDevice.getIccid())) {
                proto.setIccid(protosDevice.getIccid());
            }
            if (!TextUtils.isEmpty(protosDevice.getImsi())) {
                proto.setImsi(protosDevice.getImsi());
            }
            if (protosDevice.getTemperature() != 0) {
                proto.setTemperature(protosDevice.getTemperature());
            }
            if (protosDevice.getOnOff() != 0) {
                proto.setOnOff(protosDevice.getOnOff());
            }
            if (protosDevice.getOnOff2() != 0) {
                proto.setOnOff2(protosDevice.getOnOff2());
            }
            if (!TextUtils.isEmpty(protosDevice.getDevicePwd())) {
                proto.setDevicePwd(protosDevice.getDevicePwd());
            }
            if (protosDevice.getUserId() != 0) {
                proto.setUserId(protosDevice.getUserId());
            }
            imMoguMsg.setMsgDevice(proto);
        }
        return imMoguMsg;
    }

    /**
     * Builds the wire message from a bean, the reverse of protoToTemp, with the same skip rules:
     * zero numbers and empty strings are left unset on the builders, so the receiver reads
     * protobuf defaults for them.
     */
    public static MoguMsgProtos.MoguMsg tempToProto(IMMoguMsg imMoguMsg) {
        MoguMsgProtos.MoguMsg.Builder builder = MoguMsgProtos.MoguMsg.newBuilder();
        IMMsgHeader headerTemp = imMoguMsg.getMsgHeader();
        if (headerTemp != null) {
            MoguMsgProtos.MsgHeader.Builder headerBuilder = MoguMsgProtos.MsgHeader.newBuilder();
            if (!TextUtils.isEmpty(headerTemp.getSessionID())) {
                headerBuilder.setSessionID(headerTemp.getSessionID());
            }
            if (headerTemp.getHeaderType() != null) {
                headerBuilder.setHeaderType(headerTemp.getHeaderType());
            }
            if (headerTemp.getCrcCode() != 0) {
                headerBuilder.setCrcCode(headerTemp.getCrcCode());
            }
            if (headerTemp.getPriority() != null && !headerTemp.getPriority().isEmpty()) {
                headerBuilder.setPriority(headerTemp.getPriority());
            }
            if (headerTemp.getStatusCode() != 0) {
                headerBuilder.setStatusCode(headerTemp.getStatusCode());
            }
            builder.setMsgHeader(headerBuilder);
        }
        IMMsgBody bodyTemp = imMoguMsg.getMsgBody();
        if (bodyTemp != null) {
            MoguMsgProtos.MsgBody.Builder bodyBuilder = MoguMsgProtos.MsgBody.newBuilder();
            if (bodyTemp.getUserId() != 0) {
                bodyBuilder.setUserId(bodyTemp.getUserId());
            }
            if (bodyTemp.getReceiveUserId() != 0) {
                bodyBuilder.setReceiveUserId(bodyTemp.getReceiveUserId());
            }
            if (bodyTemp.getReceiveGroupId() != 0) {
                bodyBuilder.setReceiveGroupId(bodyTemp.getReceiveGroupId());
            }
            // Null checks guard these setters because protobuf builders reject null values; a Date
            // becomes epoch milliseconds via getTime().
            if (bodyTemp.getSendTime() != null) {
                bodyBuilder.setSendTime(bodyTemp.getSendTime().getTime());
            }
            // Only null is skipped for userImg and nickname, so an empty string is still set here,
            // unlike the other string fields.
            if (bodyTemp.getUserImg() != null) {
                bodyBuilder.setUserImg(bodyTemp.getUserImg());
            }
            if (bodyTemp.getNickname() != null) {
                bodyBuilder.setNickname(bodyTemp.getNickname());
            }
            // The body's content list must be non-null here because size() is called on it; an
            // empty list adds no entries.
            List<IMMsgBodyContent> contentTemps = bodyTemp.getContent();
            for (int c = 0; c < contentTemps.size(); c++) {
                MoguMsgProtos.MsgBodyContent.Builder bodyContentBuilder = MoguMsgProtos.MsgBodyContent.newBuilder();
                if (!TextUtils.isEmpty(contentTemps.get(c).getWords())) {
                    bodyContentBuilder.setWords(contentTemps.get(c).getWords());
                }
                if (contentTemps.get(c).getFileData() != null) {
                    bodyContentBuilder.setFileData(contentTemps.get(c).getFileData());
                }
                if (contentTemps.get(c).getFileType() != null) {
                    bodyContentBuilder.setFileType(contentTemps.get(c).getFileType());
                }
                if (contentTemps.get(c).getWarntype() != 0) {
                    bodyContentBuilder.setWarntype(contentTemps.get(c).getWarntype());
                }
                if (!TextUtils.isEmpty(contentTemps.get(c).getFileSuf())) {
                    bodyContentBuilder.setFileSuf(contentTemps.get(c).getFileSuf());
                }
                if (!TextUtils.isEmpty(contentTemps.get(c).getFileURL())) {
                    bodyContentBuilder.setFileURL(contentTemps.get(c).getFileURL());
                }
                // Adding the builder builds the entry at this call, so the wire order of entries
                // matches the bean list order.
                bodyBuilder.addMsgBodyContent(bodyContentBuilder);
            }
            builder.setMsgBody(bodyBuilder);
        }
        IMMsgDevice protoTemp = imMoguMsg.getMsgDevice();
        if (protoTemp != null) {
            MoguMsgProtos.MsgDevice.Builder protoBuilder = MoguMsgProtos.MsgDevice.newBuilder();
            if (!TextUtils.isEmpty(protoTemp.getDeviceId())) {
                protoBuilder.setDeviceId(protoTemp.getDeviceId());
            }
            if (protoTemp.getSoc() != 0) {
                protoBuilder.setSoc(protoTemp.getSoc());
            }
            if (!TextUtils.isEmpty(protoTemp.getType())) {
                protoBuilder.setType(protoTemp.getType());
            }
            if (protoTemp.getLatitude() != 0) {
                protoBuilder.setLatitude(protoTemp.getLatitude());
            }
            if (protoTemp.getLongitude() != 0) {
                protoBuilder.setLongitude(protoTemp.getLongitude());
            }
            // Device sendTime uses the same Date-to-milliseconds conversion as the body section.
            if (protoTemp.getSendTime() != null) {
                protoBuilder.setSendTime(protoTemp.getSendTime().getTime());
            }
            if (!TextUtils.isEmpty(protoTemp.getIccid())) {
                protoBuilder.setIccid(protoTemp.getIccid());
            }
            if (!TextUtils.isEmpty(protoTemp.getImsi())) {
                protoBuilder.setImsi(protoTemp.getImsi());
            }
            if (protoTemp.getTemperature() != 0) {
                protoBuilder.setTemperature(protoTemp.getTemperature());
            }
            if (protoTemp.getOnOff() != 0) {
                protoBuilder.setOnOff(protoTemp.getOnOff());
            }
            if (protoTemp.getOnOff2() != 0) {
                protoBuilder.setOnOff2(protoTemp.getOnOff2());
            }
            if (!TextUtils.isEmpty(protoTemp.getDevicePwd())) {
                protoBuilder.setDevicePwd(protoTemp.getDevicePwd());
            }
            if (protoTemp.getUserId() != 0) {
                protoBuilder.setUserId(protoTemp.getUserId());
            }
            builder.setMsgDevice(protoBuilder);
        }
        return builder.build();
    }

    /**
     * Wraps serialized bytes in a String using ISO-8859-1, which maps each byte 0 to 255 to
     * exactly one char, so stringToMsg can recover the same bytes; for example byte 0xE4 becomes
     * char U+00E4 and back. Returns null if the charset lookup throws.
     */
    public static String msgToString(MoguMsgProtos.MoguMsg moguMsg) {
        String msgByte = null;
        try {
            msgByte = new String(moguMsg.toByteArray(), "ISO8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return msgByte;
    }

    /**
     * Reverses msgToString: the argument must be a String, otherwise the cast throws
     * ClassCastException, which is not caught. Returns null when the bytes do not parse as a
     * MoguMsg, so callers need a null check.
     */
    public static MoguMsgProtos.MoguMsg stringToMsg(Object msg) {
        MoguMsgProtos.MoguMsg moguMsg = null;
        try {
            byte[] bbb = ((String) msg).getBytes("ISO8859-1");
            moguMsg = MoguMsgProtos.MoguMsg.parseFrom(bbb);
        } catch (UnsupportedEncodingException | InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return moguMsg;
    }

    /**
     * Returns 32 upper-case hexadecimal characters from a random UUID, whose standard text form is
     * 36 characters including four dashes.
     */
    public static String getUuid() {
        String uuid = UUID.randomUUID().toString();
        // 去掉“-”符号
        return uuid.toUpperCase().replaceAll("-", "");
    }
}
