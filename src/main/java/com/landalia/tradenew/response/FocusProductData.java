/*
 * Groups three lists parsed from JSON: tools, inserts and consumerable items. It has no Room
 * mapping. Parcelable support writes the three lists as typed lists, one after another, and reads
 * them back in the same order. A null list stays null across the Parcel.
 */
package com.landalia.tradenew.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FocusProductData implements Parcelable {

    @Expose
    @SerializedName("tools")
    private List<Tool> tools = null;

    @Expose
    @SerializedName("inserts")
    private List<InsertData> inserts = null;

    /**
     * The JSON key is spelled "consumerable". It must match the server key exactly, or the list
     * stays null.
     */
    @Expose
    @SerializedName("consumerable")
    private List<Consumerable> consumerable = null;

    public FocusProductData() {
    }

    public List<Consumerable> getConsumerable() {
        return consumerable;
    }

    public List<InsertData> getInserts() {
        return inserts;
    }

    public List<Tool> getTools() {
        return tools;
    }

    public void setConsumerable(List<Consumerable> consumerable) {
        this.consumerable = consumerable;
    }

    public void setInserts(List<InsertData> inserts) {
        this.inserts = inserts;
    }

    public void setTools(List<Tool> tools) {
        this.tools = tools;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of tools, inserts, then consumerable must match the constructor. Swapping two
        // lines would feed one list's bytes to the wrong CREATOR.
        dest.writeTypedList(this.tools);
        dest.writeTypedList(this.inserts);
        dest.writeTypedList(this.consumerable);
    }

    protected FocusProductData(Parcel in) {
        // Each element is rebuilt by its own class's CREATOR, so Tool, InsertData and Consumerable
        // must all be Parcelable.
        this.tools = in.createTypedArrayList(Tool.CREATOR);
        this.inserts = in.createTypedArrayList(InsertData.CREATOR);
        this.consumerable = in.createTypedArrayList(Consumerable.CREATOR);
    }

    public static final Creator<FocusProductData> CREATOR = new Creator<FocusProductData>() {
        @Override
        public FocusProductData createFromParcel(Parcel source) {
            return new FocusProductData(source);
        }

        @Override
        public FocusProductData[] newArray(int size) {
            return new FocusProductData[size];
        }
    };
}
