/*
 * Pairs a home LineupModel with an away LineupModel. Neither field has a @SerializedName
 * annotation, and both stay null until they are set.
 */
package com.melravan.roozsport.model;

public class StandardLineupModel {
    private LineupModel homeLineup;
    private LineupModel awayLineup;

    public StandardLineupModel() {
    }

    public LineupModel getAwayLineup() {
        return awayLineup;
    }

    public void setAwayLineup(LineupModel awayLineup) {
        this.awayLineup = awayLineup;
    }

    public LineupModel getHomeLineup() {
        return homeLineup;
    }

    public void setHomeLineup(LineupModel homeLineup) {
        this.homeLineup = homeLineup;
    }
}
