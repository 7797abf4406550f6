/*
 * Carries one dynamic post, including the author's age, sex, avatar and signature, the text, up to
 * nine image slots, a position and a like value, as a Parcelable. The write method and the Parcel
 * constructor list all twenty fields in the same order. NewDynamicVo uses CREATOR to rebuild lists
 * of these.
 */
package com.lornenex.xinfeng.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicVo implements Parcelable {

    /**
     * 年龄
     */
    private int age;
    /**
     * 内容
     */
    private String content;
    private String createTime;
    /**
     * 动态ID
     */
    private int dynamicId;
    /**
     * 头像
     */
    private String icon;

    /**
     * The images are held as nine separate nullable strings rather than a list, so an empty slot
     * is simply null. That null survives parceling through writeString and readString.
     */
    private String image1;
    private String image2;
    private String image3;
    private String image4;
    private String image5;
    private String image6;
    private String image7;
    private String image8;
    private String image9;

    /**
     * Latitude and longitude are whole ints, so any fractional part is not kept in this object.
     */
    private int lat;
    private String like;

    private int lng;
    /**0:女 1男*/
    private int sex;
    /**
     * 签名
     */
    private String signature;

    private int userId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order, from age through userId, must match the Parcel constructor exactly. A swap
        // between two int fields or two string fields would still read without error but give
        // wrong values.
        dest.writeInt(this.age);
        dest.writeString(this.content);
        dest.writeString(this.createTime);
        dest.writeInt(this.dynamicId);
        dest.writeString(this.icon);
        dest.writeString(this.image1);
        dest.writeString(this.image2);
        dest.writeString(this.image3);
        dest.writeString(this.image4);
        dest.writeString(this.image5);
        dest.writeString(this.image6);
        dest.writeString(this.image7);
        dest.writeString(this.image8);
        dest.writeString(this.image9);
        dest.writeInt(this.lat);
        dest.writeString(this.like);
        dest.writeInt(this.lng);
        dest.writeInt(this.sex);
        dest.writeString(this.signature);
        dest.writeInt(this.userId);
    }

    public DynamicVo() {
    }

    /**
     * Rebuilds the post in the same order as writeToParcel.
     */
    protected DynamicVo(Parcel in) {
        this.age = in.readInt();
        this.content = in.readString();
        this.createTime = in.readString();
        this.dynamicId = in.readInt();
        this.icon = in.readString();
        this.image1 = in.readString();
        this.image2 = in.readString();
        this.image3 = in.readString();
        this.image4 = in.readString();
        this.image5 = in.readString();
        this.image6 = in.readString();
        this.image7 = in.readString();
        this.image8 = in.readString();
        this.image9 = in.readString();
        this.lat = in.readInt();
        this.like = in.readString();
        this.lng = in.readInt();
        this.sex = in.readInt();
        this.signature = in.readString();
        this.userId = in.readInt();
    }

    /**
     * Android finds this field by name, and NewDynamicVo's createTypedArrayList uses it to rebuild
     * each list element.
     */
    public static final Parcelable.Creator<DynamicVo> CREATOR = new Parcelable.Creator<DynamicVo>() {
        @Override
        public DynamicVo createFromParcel(Parcel source) {
            return new DynamicVo(source);
        }

        @Override
        public DynamicVo[] newArray(int size) {
            return new DynamicVo[size];
        }
    };
}
