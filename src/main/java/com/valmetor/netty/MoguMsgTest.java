/*
 * Round-trips a protobuf MoguMsg through bytes as a console check. main reads a file into bytes,
 * stores them in the header's priority field with a CRC code, encodes and then decodes the
 * message, prints whether the decoded copy equals the original, and writes the decoded priority
 * bytes out as a new file. toByteArray and getFile are the file read and write helpers it relies
 * on, while encode and decode wrap the protobuf serialisation calls.
 */
package com.valmetor.netty;

import com.valmetor.netty.bean.MoguMsgProtos;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;

public class MoguMsgTest {
    public static byte[] encode(MoguMsgProtos.MoguMsg msg) {
        return msg.toByteArray();
    }

    /**
     * 解码
     *
     * @param buff
     *            字节
     * @return {@link MoguMsgProtos.MoguMsg}
     */

    private static MoguMsgProtos.MoguMsg decode(byte[] buff) throws InvalidProtocolBufferException {
        // parseFrom throws InvalidProtocolBufferException when the bytes are not a valid MoguMsg
        // encoding, and the exception passes straight to the caller.
        MoguMsgProtos.MoguMsg decode = MoguMsgProtos.MoguMsg.parseFrom(buff);
        return decode;
    }


    /**
     *
     * 方法描述: 获取文件的二进制数组
     *
     */
    public static byte[] toByteArray(String filename) throws IOException {

        File f = new File(filename);
        if (!f.exists()) {
            throw new FileNotFoundException(filename);
        }

        // The file length only sets the starting capacity of the buffer; the stream still grows if
        // more bytes arrive than expected.
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(f));
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len = 0;
            // Copies in chunks of up to 1024 bytes until read returns -1, so a 2500-byte file
            // arrives as 1024, 1024 and then 452 bytes.
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // The I/O error is printed and then rethrown, so callers still see it.
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            bos.close();
        }
    }

    /**
     * 方法描述: 获取字节数组写入文件
     */
    public static void getFile(byte[] buf, String filePath, String fileName) {
        //BufferedOutputStream 是个缓冲输出流,避免每次频繁写入文件,先写入到缓冲流，待缓冲流存储到足够数据后再次写入文件操作。提高效率
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            File dir = new File(filePath);
            if (!dir.exists()) {// 判断文件目录是否存在
                dir.mkdirs();
            }
            // The directory and the file name are joined with a backslash separator.
            file = new File(filePath + "\\" + fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(buf);
            bos.flush();
        } catch (Exception e) {
            // Any failure is printed and rethrown unchecked, so callers can tell that the file was
            // not written.
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {

        MoguMsgProtos.MoguMsg.Builder builder = MoguMsgProtos.MoguMsg.newBuilder();
        MoguMsgProtos.MsgHeader.Builder header = MoguMsgProtos.MsgHeader.newBuilder();

        byte[] data = toByteArray("C:\\Users\\devuser\\Desktop\\redis.txt");

        // ByteString.copyFrom copies the file bytes into the header's priority field, which in
        // this check carries arbitrary file content.
        header.setPriority(ByteString.copyFrom(data));
        header.setCrcCode(1981743);

        builder.setMsgHeader(header);

        try {
            MoguMsgProtos.MoguMsg msg = decode(encode(builder.build()));
            // Prints true when decoding restores every field that was set on the builder.
            System.out.println(builder.build().equals(msg));
            getFile(msg.getMsgHeader().getPriority().toByteArray(), "C:\\Users\\devuser\\Desktop\\", "redis2.txt");
        } catch (InvalidProtocolBufferException e) {
            // a parse failure is ignored
        }
    }

}
