package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * A match status; type is "live", "finished" or "scheduled".
 */
public class MatchStatusModel {
    @SerializedName("type")
    private String type;

    @SerializedName("local_name")
    private String localName;

    public String getType() {
        return type;
    }

    public String getLocalName() {
        return localName;
    }
}
