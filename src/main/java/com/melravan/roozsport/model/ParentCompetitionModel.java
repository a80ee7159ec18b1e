package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of competitions from requestCompetitions. The total comes from the server.
 */
public class ParentCompetitionModel {
    @SerializedName("total_elements")
    private int totalElements;

    @SerializedName("data")
    private List<LeagueModel> leagueModelList;

    public int getTotalElements() {
        return totalElements;
    }

    public List<LeagueModel> getLeagueModelList() {
        return leagueModelList;
    }
}
