/*
 * Carries values between screens, either as a Parcelable or as a Serializable, and Lombok adds the
 * accessors. writeToParcel and the Parcel constructor must handle the nine fields in the same
 * order, because a Parcel is read back by position.
 */
package com.calnorix.app.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

/**
 * 界面传值bean
 */
@Data
public class QuCommand implements Parcelable, Serializable {

    private int tt;
    private String title;
    private String img;
    private String priceFront;
    private String priceAfter;
    private String fan;
    private int actionId;
    private String actionUrl;
    private int protUser;

    /**
     * Constructor for building instances directly, apart from the Parcel constructor.
     */
    public QuCommand() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tt);
        dest.writeString(this.title);
        dest.writeString(this.img);
        dest.writeString(this.priceFront);
        dest.writeString(this.priceAfter);
        dest.writeString(this.fan);
        dest.writeInt(this.actionId);
        dest.writeString(this.actionUrl);
        dest.writeInt(this.protUser);
    }

    /**
     * Reads the fields in exactly writeToParcel's order, so adding a field means changing both
     * methods.
     */
    protected QuCommand(Parcel in) {
        this.tt = in.readInt();
        this.title = in.readString();
        this.img = in.readString();
        this.priceFront = in.readString();
        this.priceAfter = in.readString();
        this.fan = in.readString();
        this.actionId = in.readInt();
        this.actionUrl = in.readString();
        this.protUser = in.readInt();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<QuCommand> CREATOR = new Creator<QuCommand>() {
        @Override
        public QuCommand createFromParcel(Parcel source) {
            return new QuCommand(source);
        }

        @Override
        public QuCommand[] newArray(int size) {
            return new QuCommand[size];
        }
    };
}
