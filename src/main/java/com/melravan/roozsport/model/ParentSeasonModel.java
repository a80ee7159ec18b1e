package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One season: its stages and the ids of its standing tables (each requested with requestStandings).
 */
public class ParentSeasonModel {
    @SerializedName("stages")
    private List<StagesModel> stagesModelList;

    @SerializedName("standings")
    private List<ParentStandingModel> standingModelList;

    public List<StagesModel> getStagesModelList() {
        return stagesModelList;
    }

    public List<ParentStandingModel> getStandingModelList() {
        return standingModelList;
    }
}
