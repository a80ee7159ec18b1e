/*
 * Holds one competition as Gson reads it from JSON: each field takes the value of the key in its
 * @SerializedName, so a renamed key must change in the annotation, not in the getter. The object
 * nests SeasonModel twice, once alone for the current season and once in a list of seasons, and
 * MatchModel refers to it for its competition. The fields have package access, so code in this
 * package can reach them without the setters.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompetitionModel {
    /**
     * A missing "id" key leaves this at 0 because it is a primitive int, while the String,
     * SeasonModel and list fields stay null instead.
     */
    @SerializedName("id")
    int competitionId;

    @SerializedName("name")
    String competitionName;

    @SerializedName("local_name")
    String competitionLocalname;

    @SerializedName("type")
    String competitionType;

    @SerializedName("logo")
    String competitionLogo;

    @SerializedName("current_season")
    SeasonModel competitionCurrentSeason;

    @SerializedName("seasons")
    List<SeasonModel> seasonModelList;


    public List<SeasonModel> getSeasonModelList() {
        return seasonModelList;
    }

    public void setSeasonModelList(List<SeasonModel> seasonModelList) {
        this.seasonModelList = seasonModelList;
    }

    public int getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public String getCompetitionLocalname() {
        return competitionLocalname;
    }

    public void setCompetitionLocalname(String competitionLocalname) {
        this.competitionLocalname = competitionLocalname;
    }

    public SeasonModel getCompetitionCurrentSeason() {
        return competitionCurrentSeason;
    }

    public void setCompetitionCurrentSeason(SeasonModel competitionCurrentSeason) {
        this.competitionCurrentSeason = competitionCurrentSeason;
    }

    public String getCompetitionType() {
        return competitionType;
    }

    public void setCompetitionType(String competitionType) {
        this.competitionType = competitionType;
    }

    public String getCompetitionLogo() {
        return competitionLogo;
    }

    public void setCompetitionLogo(String competitionLogo) {
        this.competitionLogo = competitionLogo;
    }
}
