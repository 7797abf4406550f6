/*
 * Carries one chat message, including its type, text or file path, send state, time, sender
 * header, image link, voice length and message id, across Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. Otherwise
 * values land in the wrong fields or the read runs out of data.
 */
package com.lornenex.xinfeng.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatVo implements Parcelable {

    public int type;
    public String content;
    public String filepath;
    public int sendState;
    public String time;

    // 额外部分
    public String header;
    public String imageUrl;
    public long voiceTime;
    public String msgId;

    @Override
    public String toString() {
        return "MessageInfo{" +
                "type=" + type +
                ", content='" + content + '\'' +
                ", filepath='" + filepath + '\'' +
                ", sendState=" + sendState +
                ", time='" + time + '\'' +
                ", header='" + header + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", voiceTime=" + voiceTime +
                ", msgId='" + msgId + '\'' +
                '}';
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatVo> CREATOR = new Parcelable.Creator<ChatVo>() {
        @Override
        public ChatVo createFromParcel(Parcel source) {
            return new ChatVo(source);
        }

        @Override
        public ChatVo[] newArray(int size) {
            return new ChatVo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the order the Parcel constructor reads fields back. Adding a field means
        // inserting it at the same position in both methods.
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeString(this.filepath);
        dest.writeInt(this.sendState);
        dest.writeString(this.time);
        dest.writeString(this.header);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.voiceTime);
        dest.writeString(this.msgId);
    }

    public ChatVo() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them, and readString returns null for strings
     * that were written as null.
     */
    protected ChatVo(Parcel in) {
        this.type = in.readInt();
        this.content = in.readString();
        this.filepath = in.readString();
        this.sendState = in.readInt();
        this.time = in.readString();
        this.header = in.readString();
        this.imageUrl = in.readString();
        this.voiceTime = in.readLong();
        this.msgId = in.readString();
    }
}
