package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * A TV channel of a schedule entry.
 */
public class ChannelModel {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
