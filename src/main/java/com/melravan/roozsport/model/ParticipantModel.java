/*
 * Holds a participant's id, name, local name and logo, either read by Gson or built with the
 * constructor.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * A team or player taking part in a match, table or schedule.
 */
public class ParticipantModel {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("local_name")
    private String localName;

    @SerializedName("logo")
    private String logo;

    /**
     * Lets callers build a participant locally. name is stored but has no getter, so only the id,
     * local name and logo can be read back.
     */
    public ParticipantModel(int id, String name, String localName, String logo) {
        this.id = id;
        this.name = name;
        this.localName = localName;
        this.logo = logo;
    }

    public int getId() {
        return id;
    }

    public String getLocalName() {
        return localName;
    }

    public String getLogo() {
        return logo;
    }
}
