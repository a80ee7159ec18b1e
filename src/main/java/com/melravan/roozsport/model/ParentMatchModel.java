package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of matches. The total comes from the server, not from the list size.
 */
public class ParentMatchModel {
    @SerializedName("total_elements")
    private int totalElements;

    @SerializedName("data")
    private List<MatchModel> matchModelList;

    public int getTotalElements() {
        return totalElements;
    }

    public List<MatchModel> getMatchModelList() {
        return matchModelList;
    }
}
