/*
 * Maps one JSON price object to three strings by their keys; nothing is parsed or checked.
 */
package com.landalia.tradenew.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One price row: trade code, price and name.
 */
public class Price {

    @Expose
    @SerializedName("trade")
    private String trade;

    /**
     * Text as sent, not a number; any arithmetic or formatting needs the caller to parse it first.
     */
    @Expose
    @SerializedName("price")
    private String price;

    @Expose
    @SerializedName("name")
    private String name;

    public String getTrade() {
        return trade;
    }

    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }
}
