package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Item type of the focus product lists; handed to FocusProductDetail as the Parcelable extra
 * "FOCUS_PRODUCTS". It carries no fields of its own.
 */
public class FocusProducts implements Parcelable {

    public FocusProducts() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected FocusProducts(Parcel in) {
    }

    public static final Parcelable.Creator<FocusProducts> CREATOR = new Parcelable.Creator<FocusProducts>() {
        @Override
        public FocusProducts createFromParcel(Parcel source) {
            return new FocusProducts(source);
        }

        @Override
        public FocusProducts[] newArray(int size) {
            return new FocusProducts[size];
        }
    };
}
