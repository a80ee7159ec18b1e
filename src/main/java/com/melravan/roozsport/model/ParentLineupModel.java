/*
 * Groups one participant's lineup as Gson reads it: the ParticipantModel under "participant", a
 * list of LineupModel entries under "lineup", a "play_in_home" flag and three ints. Nothing links
 * the flag to the list; callers read each part through its getter.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentLineupModel {

    @SerializedName("id")
    private int id;

    @SerializedName("counter")
    private int counter;

    @SerializedName("participant")
    private ParticipantModel participantModel;

    @SerializedName("play_in_home")
    private boolean playInHome;

    /**
     * Like "event" in EventModel, this is kept as a bare int, and 0 is also what a missing key
     * yields.
     */
    @SerializedName("event")
    private int event;

    /**
     * Null, not empty, when the "lineup" key is missing, so check before looping.
     */
    @SerializedName("lineup")
    private List<LineupModel> lineupModelList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ParticipantModel getParticipantModel() {
        return participantModel;
    }

    public void setParticipantModel(ParticipantModel participantModel) {
        this.participantModel = participantModel;
    }

    public List<LineupModel> getLineupModelList() {
        return lineupModelList;
    }

    public void setLineupModelList(List<LineupModel> lineupModelList) {
        this.lineupModelList = lineupModelList;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public boolean isPlayInHome() {
        return playInHome;
    }

    public void setPlayInHome(boolean playInHome) {
        this.playInHome = playInHome;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
