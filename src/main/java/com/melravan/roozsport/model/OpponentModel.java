package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One side of a match: its team and its results.
 */
public class OpponentModel {
    @SerializedName("team")
    private TeamModel teamModel;

    @SerializedName("results")
    private List<ResultModel> resultModel;

    public TeamModel getTeamModel() {
        return teamModel;
    }

    public List<ResultModel> getResultModel() {
        return resultModel;
    }
}
