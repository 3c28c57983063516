/*
 * Holds one question with an id, its text and four strings A, B, C and D, and passes it between
 * Android components through a Parcel. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, and CREATOR is the entry point the platform calls to rebuild an
 * instance.
 */
package com.calnorix.app.bean.sign;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * 一道题: 题目和A-D四个选项
 */
@Data
public class Answer implements Parcelable {
    private int id;
    private String question;
    private String A;
    private String B;
    private String C;
    private String D;

    public Answer() {
    }

    /**
     * Must read the same types in the same order as writeToParcel, or every later field receives
     * the wrong value.
     */
    Answer(Parcel in) {
        this.id = in.readInt();
        this.question = in.readString();
        this.A = in.readString();
        this.B = in.readString();
        this.C = in.readString();
        this.D = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.question);
        dest.writeString(this.A);
        dest.writeString(this.B);
        dest.writeString(this.C);
        dest.writeString(this.D);
    }

    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel source) {
            return new Answer(source);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };
}
