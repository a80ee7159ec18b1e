/*
 * Collects the home and away participants of a match together with a list of StandardLineupModel
 * pairs, each holding one home and one away lineup. None of its fields carries a @SerializedName
 * annotation, and every field stays null until its setter runs.
 */
package com.melravan.roozsport.model;

import java.util.List;

public class StandardParentLineupModel {
    private ParticipantModel homeParticipantModel;
    private ParticipantModel awayParticipantModel;
    /**
     * Each element pairs one home lineup with one away lineup. The two participant fields above
     * describe the sides for every element of the list.
     */
    private List<StandardLineupModel> standardLineupModelList;

    public StandardParentLineupModel() {
    }

    public ParticipantModel getHomeParticipantModel() {
        return homeParticipantModel;
    }

    public void setHomeParticipantModel(ParticipantModel homeParticipantModel) {
        this.homeParticipantModel = homeParticipantModel;
    }

    public ParticipantModel getAwayParticipantModel() {
        return awayParticipantModel;
    }

    public void setAwayParticipantModel(ParticipantModel awayParticipantModel) {
        this.awayParticipantModel = awayParticipantModel;
    }

    public List<StandardLineupModel> getStandardLineupModelList() {
        return standardLineupModelList;
    }

    public void setStandardLineupModelList(List<StandardLineupModel> standardLineupModelList) {
        this.standardLineupModelList = standardLineupModelList;
    }
}
