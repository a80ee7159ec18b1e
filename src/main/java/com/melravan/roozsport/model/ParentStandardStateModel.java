/*
 * Bundles a home and an away ParticipantModel with a list of StandardStateModel entries. Unlike
 * the other models its fields carry no @SerializedName keys, there is no constructor that sets
 * them, and each field stays null until its setter is called.
 */
package com.melravan.roozsport.model;

import java.util.List;

public class ParentStandardStateModel {

    private ParticipantModel homeParticipant;

    private ParticipantModel awayParticipant;

    private List<StandardStateModel> stateModelList;

    public ParticipantModel getHomeParticipant() {
        return homeParticipant;
    }

    public void setHomeParticipant(ParticipantModel homeParticipant) {
        this.homeParticipant = homeParticipant;
    }

    public ParticipantModel getAwayParticipant() {
        return awayParticipant;
    }

    public void setAwayParticipant(ParticipantModel awayParticipant) {
        this.awayParticipant = awayParticipant;
    }

    public List<StandardStateModel> getStateModelList() {
        return stateModelList;
    }

    public void setStateModelList(List<StandardStateModel> stateModelList) {
        this.stateModelList = stateModelList;
    }
}
