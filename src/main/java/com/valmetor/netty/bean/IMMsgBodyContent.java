/*
 * Describes one content item inside a message body: its file type, the file bytes with their
 * suffix, a file URL, text words and a warntype code. HandlerSendData fills it for voice uploads,
 * and HandlerNettyData reads words and warntype from each received item.
 */
package com.valmetor.netty.bean;

import com.google.protobuf.ByteString;

public class IMMsgBodyContent {

    public String getFileSuf() {
        return fileSuf;
    }

    public void setFileSuf(String fileSuf) {
        this.fileSuf = fileSuf;
    }

    public ByteString getFileData() {
        return fileData;
    }

    public void setFileData(ByteString fileData) {
        this.fileData = fileData;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getWarntype() {
        return warntype;
    }

    public void setWarntype(int warntype) {
        this.warntype = warntype;
    }

    public MoguMsgProtos.MsgBodyContent.FileType getFileType() {
        return fileType;
    }

    public void setFileType(MoguMsgProtos.MsgBodyContent.FileType fileType) {
        this.fileType = fileType;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    private MoguMsgProtos.MsgBodyContent.FileType fileType;
    private ByteString fileData;
    private String fileSuf;
    private String words;
    /**
     * A plain int that is 0 until set; HandlerNettyData tests it against several codes, each on
     * its own.
     */
    private int warntype;
    private String fileURL;
}
