/*
 * Carries one share task between Android components through a Parcel: its title, images, share
 * link and the qubi figures for forwarding, viewing, the total and what is left over. The Parcel
 * constructor and writeToParcel handle the ten fields in one fixed order. That order is one
 * leading int, then four strings, then five ints. CREATOR rebuilds an instance from that stream.
 */
package com.calnorix.app.bean.sign;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 分享任务: 标题, 图标, 分享链接, 转发/浏览奖励的趣币, 总趣币和剩余趣币
 */
@Data
public class Task implements Parcelable {
    private int id;
    private String title;
    private String logo;
    private String shareLogo;
    private String shareUrl;
    private int forward;
    private int forwardQubi;
    private int viewQubi;
    private int totalQubi;
    private int overQubi;

    public Task() {
    }

    /**
     * Reads id, then the four strings, then the five ints. A field added to writeToParcel must be
     * added here at the same position, or every value after it lands in the wrong field.
     */
    Task(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.logo = in.readString();
        this.shareLogo = in.readString();
        this.shareUrl = in.readString();
        this.forward = in.readInt();
        this.forwardQubi = in.readInt();
        this.viewQubi = in.readInt();
        this.totalQubi = in.readInt();
        this.overQubi = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.logo);
        dest.writeString(this.shareLogo);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.forward);
        dest.writeInt(this.forwardQubi);
        dest.writeInt(this.viewQubi);
        dest.writeInt(this.totalQubi);
        dest.writeInt(this.overQubi);
    }

    public static final Parcelable.Creator<Task> CREATOR = new Parcelable.Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel source) {
            return new Task(source);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };
}
