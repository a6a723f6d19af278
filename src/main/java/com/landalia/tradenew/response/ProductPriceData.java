/*
 * Holds one price row for a product: id, lsp, qty, discount, discountGroup and discountType, all
 * parsed by Gson as strings. Quantities and discounts therefore arrive uninterpreted and must be
 * parsed before any arithmetic. The object can be passed between components as a Parcelable:
 * writeToParcel writes the six strings in a fixed order, and the Parcel constructor, called
 * through CREATOR, reads them back in that order.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductPriceData implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("lsp")
    @Expose
    private String lsp;
    @SerializedName("qty")
    @Expose
    private String qty;
    @SerializedName("discount")
    @Expose
    private String discount;
    @SerializedName("discountGroup")
    @Expose
    private String discountGroup;
    @SerializedName("discountType")
    @Expose
    private String discountType;

    public String getDiscount() {
        return discount;
    }

    public String getDiscountGroup() {
        return discountGroup;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getId() {
        return id;
    }

    public String getLsp() {
        return lsp;
    }

    public String getQty() {
        return qty;
    }

    public void setDiscount( String discount ) {
        this.discount = discount;
    }

    public void setDiscountGroup( String discountGroup ) {
        this.discountGroup = discountGroup;
    }

    public void setDiscountType( String discountType ) {
        this.discountType = discountType;
    }

    public void setId( String id ) {
        this.id = id;
    }

    public void setLsp( String lsp ) {
        this.lsp = lsp;
    }

    public void setQty( String qty ) {
        this.qty = qty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString( this.id );
        dest.writeString( this.lsp );
        dest.writeString( this.qty );
        dest.writeString( this.discount );
        dest.writeString( this.discountGroup );
        dest.writeString( this.discountType );
    }

    /**
     * Leaves all six strings null until Gson or the setters fill them.
     */
    public ProductPriceData() {
    }

    /**
     * A null string written by writeString reads back as null, so unset values stay unset.
     */
    protected ProductPriceData( Parcel in ) {
        this.id = in.readString();
        this.lsp = in.readString();
        this.qty = in.readString();
        this.discount = in.readString();
        this.discountGroup = in.readString();
        this.discountType = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds ProductPriceData objects or
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<ProductPriceData> CREATOR = new Parcelable.Creator<ProductPriceData>() {
        @Override
        public ProductPriceData createFromParcel( Parcel source ) {return new ProductPriceData( source );}

        @Override
        public ProductPriceData[] newArray( int size ) {return new ProductPriceData[size];}
    };
}
