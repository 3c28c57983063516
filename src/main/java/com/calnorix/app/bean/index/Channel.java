/*
 * A Parcelable channel with id, title, jfl flag and category list; Lombok's @Data generates
 * accessors, equals, hashCode and toString. writeToParcel and the Parcel constructor must keep the
 * same order: int, string, byte, typed list.
 */
package com.calnorix.app.bean.index;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * 频道: channelId, 标题, 是否巨返利, 频道下的分类
 */
@Data
public class Channel implements Parcelable {
    private int channelId;
    private String title;
    private boolean jfl;
    private List<Categorys> categorys;

    public Channel() {
    }

    Channel(Parcel in) {
        this.channelId = in.readInt();
        this.title = in.readString();
        // writeToParcel stores the flag as 1 or 0, and any non-zero byte reads back as true.
        this.jfl = in.readByte() != 0;
        this.categorys = in.createTypedArrayList(Categorys.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.channelId);
        dest.writeString(this.title);
        dest.writeByte(this.jfl ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.categorys);
    }

    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
