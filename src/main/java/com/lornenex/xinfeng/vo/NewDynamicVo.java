/*
 * Holds one page of dynamic posts plus the page number, page size and total record count, as a
 * Parcelable. The three ints are written first and the list last, and the constructor reads them
 * back in that order. Each element is rebuilt through DynamicVo.CREATOR.
 */
package com.lornenex.xinfeng.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NewDynamicVo implements Parcelable {

    public ArrayList<DynamicVo> list;
    public int pageNum;
    public int pageSize;
    public int totalRecord;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageNum);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.totalRecord);
        // writeTypedList writes the element count and then each element. A null list is written as
        // -1, and createTypedArrayList turns that back into null rather than an empty list.
        dest.writeTypedList(this.list);
    }

    public NewDynamicVo() {
    }

    protected NewDynamicVo(Parcel in) {
        this.pageNum = in.readInt();
        this.pageSize = in.readInt();
        this.totalRecord = in.readInt();
        this.list = in.createTypedArrayList(DynamicVo.CREATOR);
    }

    public static final Parcelable.Creator<NewDynamicVo> CREATOR = new Parcelable.Creator<NewDynamicVo>() {
        @Override
        public NewDynamicVo createFromParcel(Parcel source) {
            return new NewDynamicVo(source);
        }

        @Override
        public NewDynamicVo[] newArray(int size) {
            return new NewDynamicVo[size];
        }
    };
}
