package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The rounds of a season. The list starts empty, not null, so callers can clear and fill it.
 */
public class ParentRoundModel {
    @SerializedName("data")
    private List<CurrentRoundModel> roundModelList = new ArrayList<>();

    public List<CurrentRoundModel> getRoundModelList() {
        return roundModelList;
    }
}
