/*
 * Carries a category's id, name and order text, and flattens them into an Android Parcel and
 * rebuilds them from one.
 */
package com.calnorix.app.bean.index;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class Categorys implements Parcelable {

    private int Id;
    private String Name;
    private String Order;

    public Categorys() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, string, string; the Parcel constructor below must read the
        // fields in this same order.
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Order);
    }

    Categorys(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.Order = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Categorys> CREATOR = new Parcelable.Creator<Categorys>() {
        @Override
        public Categorys createFromParcel(Parcel source) {
            return new Categorys(source);
        }

        @Override
        public Categorys[] newArray(int size) {
            return new Categorys[size];
        }
    };
}
