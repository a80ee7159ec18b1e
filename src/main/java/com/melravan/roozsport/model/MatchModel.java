/*
 * Represents one match as read by Gson: an id, a status object, two time strings, the competition
 * and the home and away opponents, each nested as its own model. One more flag, tobeNotified, sits
 * beside the JSON data with no annotation, so it is set in code through setTobeNotified, though
 * Gson with its default naming would still map it under its own field name.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

public class MatchModel {

    @SerializedName("id")
    private int matchId;

    @SerializedName("match_status")
    private MatchStatusModel matchStatus;

    /**
     * Both times are raw strings; no date handling happens in this class.
     */
    @SerializedName("time")
    private String matchTime;

    @SerializedName("start_datetime")
    private String startDatetime;

    @SerializedName("competition")
    private CompetitionModel competition;

    @SerializedName("home")
    private OpponentModel homeOpponent;

    @SerializedName("away")
    private OpponentModel awayOpponent;

    /**
     * Starts false for each match built through the default constructor, and is the only field
     * given a value before parsing.
     */
    private boolean tobeNotified = false;

    public boolean isTobeNotified() {
        return tobeNotified;
    }

    public void setTobeNotified(boolean tobeNotified) {
        this.tobeNotified = tobeNotified;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public MatchStatusModel getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(MatchStatusModel matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getStartDatetime() {
        return startDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        this.startDatetime = startDatetime;
    }

    public CompetitionModel getCompetition() {
        return competition;
    }

    public void setCompetition(CompetitionModel competition) {
        this.competition = competition;
    }

    public OpponentModel getHomeOpponent() {
        return homeOpponent;
    }

    public void setHomeOpponent(OpponentModel homeOpponent) {
        this.homeOpponent = homeOpponent;
    }

    public OpponentModel getAwayOpponent() {
        return awayOpponent;
    }

    public void setAwayOpponent(OpponentModel awayOpponent) {
        this.awayOpponent = awayOpponent;
    }
}
