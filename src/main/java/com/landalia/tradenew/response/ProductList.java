/*
 * Wraps a product-list reply: a list of ProducListData, a message, a boolean status and a numeric
 * statusCode. Gson fills it from JSON, and it can be flattened into a Parcel. writeToParcel writes
 * status, data, message and statusCode in that order, and the Parcel constructor reads them in the
 * same order.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductList implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<ProducListData> data = null;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public List<ProducListData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setData( List<ProducListData> data ) {
        this.data = data;
    }

    public void setMessage( String message ) {
        this.message = message;
    }

    public void setStatus( Boolean status ) {
        this.status = status;
    }

    public void setStatusCode( Integer statusCode ) {
        this.statusCode = statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // writeValue writes a type tag before each value, so a null status, message or statusCode
        // reads back as null.
        dest.writeValue( this.status );
        // writeList passes each element to writeValue; ProducListData is Parcelable, so each
        // element is written with its class name.
        dest.writeList( this.data );
        dest.writeValue( this.message );
        dest.writeValue( this.statusCode );
    }

    public ProductList() {
    }

    protected ProductList( Parcel in ) {
        this.status = (Boolean) in.readValue( Boolean.class.getClassLoader() );
        // A list is always allocated before readList fills it, so data written as null comes back
        // as an empty list, not null.
        this.data = new ArrayList<ProducListData>();
        // The class loader of ProducListData lets the Parcel resolve the element class by name
        // while reading.
        in.readList( this.data, ProducListData.class.getClassLoader() );
        this.message = (String) in.readValue( String.class.getClassLoader() );
        this.statusCode = (Integer) in.readValue( Integer.class.getClassLoader() );
    }

    public static final Parcelable.Creator<ProductList> CREATOR = new Parcelable.Creator<ProductList>() {
        @Override
        public ProductList createFromParcel( Parcel source ) {return new ProductList( source );}

        @Override
        public ProductList[] newArray( int size ) {return new ProductList[size];}
    };
}
