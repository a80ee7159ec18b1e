/*
 * Describes a league as Gson reads it from JSON, with the same id, name, local name, type, logo,
 * season list and current season keys as CompetitionModel, plus an area, a slug and two poster
 * images. Besides getters and setters it overrides equals so that identity rests only on the local
 * name: two objects built from different responses match when that one string matches, whatever
 * their ids or seasons. List methods such as contains, indexOf and remove rely on equals, so they
 * follow this rule too.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeagueModel {

    @SerializedName("id")
    private int competitionId;

    @SerializedName("name")
    private String competitionName;

    @SerializedName("logo")
    private String competitionLogo;


    @SerializedName("local_name")
    private String competitionLocalName;

    @SerializedName("type")
    private String leagueType;


    @SerializedName("seasons")
    private List<SeasonModel> seasonModelList;


    /**
     * Nested AreaModel from the "area" key, null when that key is missing.
     */
    @SerializedName("area")
    private AreaModel areaModel;

    @SerializedName("current_season")
    private SeasonModel currentSeasonModel;

    @SerializedName("slug")
    private String slug;

    @SerializedName("poster")
    private String poster;

    @SerializedName("handheld_poster")
    private String handheldPoster;

    public String getHandheldPoster() {
        return handheldPoster;
    }

    public void setHandheldPoster(String handheldPoster) {
        this.handheldPoster = handheldPoster;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public SeasonModel getCurrentSeasonModel() {
        return currentSeasonModel;
    }

    public void setCurrentSeasonModel(SeasonModel currentSeasonModel) {
        this.currentSeasonModel = currentSeasonModel;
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

    public String getCompetitionLocalName() {
        return competitionLocalName;
    }

    public void setCompetitionLocalName(String competitionLocalName) {
        this.competitionLocalName = competitionLocalName;
    }

    public String getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(String leagueType) {
        this.leagueType = leagueType;
    }


    public List<SeasonModel> getSeasonModelList() {
        return seasonModelList;
    }

    public void setSeasonModelList(List<SeasonModel> seasonModelList) {
        this.seasonModelList = seasonModelList;
    }

    public AreaModel getAreaModel() {
        return areaModel;
    }

    public void setAreaModel(AreaModel areaModel) {
        this.areaModel = areaModel;
    }

    public String getCompetitionLogo() {
        return competitionLogo;
    }

    public void setCompetitionLogo(String competitionLogo) {
        this.competitionLogo = competitionLogo;
    }

    // leagues are compared by their local name
    @Override
    public boolean equals(Object obj) {
        // Starts false so that null, other types and a null local name all fall through as not
        // equal.
        boolean isEqual = false;
        // The instanceof test alone already yields false for null, and subclasses of LeagueModel
        // also pass it.
        if (obj != null && obj instanceof LeagueModel) {
            // For example, two leagues with local name "x" and ids 1 and 2 are equal, while a
            // league whose local name is null equals no league, not even itself.
            isEqual = competitionLocalName != null
                    && competitionLocalName.equals(((LeagueModel) obj).competitionLocalName);
        }

        return isEqual;
    }
}
