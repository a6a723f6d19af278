/*
 * Carries an Integer id, an Integer imageUrl and a price string as a Parcelable with no Gson or
 * Room annotations. Each nullable Integer goes into the Parcel as a presence byte, followed by the
 * int only when the value is present. The price goes in as a plain string.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

public class FocusApplicationProducts implements Parcelable {

    private Integer id;
    private Integer imageUrl;
    private String price;

    public Integer getId() {
        return id;
    }

    public Integer getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(Integer imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With id null and imageUrl 5, the bytes written are 0 for id, then 1 and 5 for imageUrl,
        // then the price string.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        if (this.imageUrl == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.imageUrl);
        }
        dest.writeString(this.price);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A presence byte of 0 restores null, and any
     * other value is followed by the int to read. Changing either method means changing the other.
     */
    protected FocusApplicationProducts(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readInt();
        }
        if (in.readByte() == 0) {
            this.imageUrl = null;
        } else {
            this.imageUrl = in.readInt();
        }
        this.price = in.readString();
    }

    public FocusApplicationProducts() {
    }

    /**
     * Android uses this CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<FocusApplicationProducts> CREATOR = new Creator<FocusApplicationProducts>() {
        @Override
        public FocusApplicationProducts createFromParcel(Parcel source) {
            return new FocusApplicationProducts(source);
        }

        @Override
        public FocusApplicationProducts[] newArray(int size) {
            return new FocusApplicationProducts[size];
        }
    };
}
