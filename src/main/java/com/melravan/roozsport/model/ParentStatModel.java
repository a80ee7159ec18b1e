/*
 * Groups a list of statistics with a participant and a home flag. Gson decodes it as an element of
 * the top-level JSON array that requestMatchStats returns.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentStatModel {

    @SerializedName("id")
    private int id;

    @SerializedName("stats")
    private List<StatModel> statModelList;

    @SerializedName("participant")
    private ParticipantModel participantModel;

    /**
     * Read from the JSON boolean "play_in_home". It stays false when the key is missing.
     */
    @SerializedName("play_in_home")
    private boolean playInHome;

    /**
     * Because there is no no-argument constructor, Gson does not run this one during decoding. It
     * allocates the object and fills the fields directly, so this constructor only serves code
     * that builds instances itself.
     */
    public ParentStatModel(int id, List<StatModel> statModelList, ParticipantModel participantModel, boolean playInHome) {
        this.id = id;
        this.statModelList = statModelList;
        this.participantModel = participantModel;
        this.playInHome = playInHome;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<StatModel> getStatModelList() {
        return statModelList;
    }

    public void setStatModelList(List<StatModel> statModelList) {
        this.statModelList = statModelList;
    }

    public ParticipantModel getParticipantModel() {
        return participantModel;
    }

    public void setParticipantModel(ParticipantModel participantModel) {
        this.participantModel = participantModel;
    }

    public boolean isPlayInHome() {
        return playInHome;
    }

    public void setPlayInHome(boolean playInHome) {
        this.playInHome = playInHome;
    }
}
