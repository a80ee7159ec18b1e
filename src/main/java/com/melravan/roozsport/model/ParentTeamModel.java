/*
 * Holds one page of teams that Gson reads.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of teams from requestTeams.
 */
public class ParentTeamModel {
    /**
     * This value is read from the server, not computed from the size of the list, and it is 0 when
     * the key is absent.
     */
    @SerializedName("total_elements")
    private int totalElements;

    @SerializedName("data")
    private List<TeamModel> teamModelList;

    public int getTotalElements() {
        return totalElements;
    }

    public List<TeamModel> getTeamModelList() {
        return teamModelList;
    }
}
