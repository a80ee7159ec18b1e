package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One season of a competition with its current round.
 */
public class SeasonModel {
    @SerializedName("id")
    private int seasonId;

    @SerializedName("current_round")
    private CurrentRoundModel currentRoundModel;

    public int getSeasonId() {
        return seasonId;
    }

    public CurrentRoundModel getCurrentRoundModel() {
        return currentRoundModel;
    }
}
