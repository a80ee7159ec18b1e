package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One group of a group stage with its table. The table is null on a fresh instance.
 */
public class GroupModel {
    @SerializedName("local_name")
    private String localName;

    @SerializedName("standing")
    private StandingsModel standingModel;

    public String getLocalName() {
        return localName;
    }

    public StandingsModel getStandingModel() {
        return standingModel;
    }
}
