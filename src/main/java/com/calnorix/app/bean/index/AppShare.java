/*
 * Share details (title, subtitle, image and URL) that can be passed between Android components
 * inside a Parcel. writeToParcel writes the four strings, and the package-private Parcel
 * constructor reads them back, reached through CREATOR.
 */
package com.calnorix.app.bean.index;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class AppShare implements Parcelable {
    private String ShareTitle;
    private String ShareSubTitle;
    private String ShareImg;
    private String ShareUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in AppShare(Parcel), or values land in the
        // wrong fields.
        dest.writeString(this.ShareTitle);
        dest.writeString(this.ShareSubTitle);
        dest.writeString(this.ShareImg);
        dest.writeString(this.ShareUrl);
    }

    public AppShare() {
    }

    public AppShare(String shareTitle, String shareSubTitle, String shareImg, String shareUrl) {
        this.ShareTitle = shareTitle;
        this.ShareSubTitle = shareSubTitle;
        this.ShareImg = shareImg;
        this.ShareUrl = shareUrl;
    }

    AppShare(Parcel in) {
        this.ShareTitle = in.readString();
        this.ShareSubTitle = in.readString();
        this.ShareImg = in.readString();
        this.ShareUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<AppShare> CREATOR = new Parcelable.Creator<AppShare>() {
        @Override
        public AppShare createFromParcel(Parcel source) {
            return new AppShare(source);
        }

        @Override
        public AppShare[] newArray(int size) {
            return new AppShare[size];
        }
    };
}
