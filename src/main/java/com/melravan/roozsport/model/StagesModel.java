package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One stage of a season; type is "group" or "play-off".
 */
public class StagesModel {
    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("local_name")
    private String localName;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLocalName() {
        return localName;
    }
}
