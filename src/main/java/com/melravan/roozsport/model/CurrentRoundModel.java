/*
 * Holds a round that Gson reads: its id and local name, plus the id and local name of its stage.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One round; stage is the id of the stage it belongs to.
 */
public class CurrentRoundModel {
    @SerializedName("id")
    private int id;

    @SerializedName("local_name")
    private String localName;

    /**
     * This is a plain int, so a missing stage key reads as 0 rather than null.
     */
    @SerializedName("stage")
    private int stage;

    @SerializedName("stage_local_name")
    private String stageLocalName;

    public int getId() {
        return id;
    }

    public String getLocalName() {
        return localName;
    }

    public int getStage() {
        return stage;
    }

    public String getStageLocalName() {
        return stageLocalName;
    }
}
