/*
 * Describes one entry of the TV schedule response: the home and away participants, the sport, a
 * list of channels, a date string and a competition id. Gson fills the fields from the JSON keys
 * named in @SerializedName, so renaming a Java field leaves the key it reads unchanged. The fields
 * start unset and are then changed only through the setters.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleModel {
      @SerializedName("id")
      private int id;

     /**
      * The name strings and the participant objects below come from separate keys and are decoded
      * independently. Either one can be null while the other is set.
      */
     @SerializedName("participant_home_name")
      private String homeParticipantName;
     @SerializedName("participant_away_name")
      private String awayParticipantName;

    @SerializedName("participant_home")
   private ParticipantModel homeParticipant;

    @SerializedName("participant_away")
    private ParticipantModel awayParticipant;

    @SerializedName("sport")
    private SportModel sportModel;

    /**
     * Channels in JSON order. The field is null rather than an empty list when the key is missing.
     */
    @SerializedName("channels")
    private List<ChannelModel> channelModelList;

    /**
     * The raw string from the JSON. It is never parsed or converted to a time zone here, so
     * callers must handle the format themselves.
     */
    @SerializedName("date")
    private String date;

    /**
     * A plain int id, not a nested competition object. It defaults to 0 when the key is absent.
     */
    @SerializedName("competition_id")
    private int competitionId;

    /**
     * Gson uses this no-argument constructor before setting the fields by reflection.
     */
    public ScheduleModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHomeParticipantName() {
        return homeParticipantName;
    }

    public void setHomeParticipantName(String homeParticipantName) {
        this.homeParticipantName = homeParticipantName;
    }

    public String getAwayParticipantName() {
        return awayParticipantName;
    }

    public void setAwayParticipantName(String awayParticipantName) {
        this.awayParticipantName = awayParticipantName;
    }

    public SportModel getSportModel() {
        return sportModel;
    }

    public void setSportModel(SportModel sportModel) {
        this.sportModel = sportModel;
    }

    public ParticipantModel getHomeParticipant() {
        return homeParticipant;
    }

    public void setHomeParticipant(ParticipantModel homeParticipant) {
        this.homeParticipant = homeParticipant;
    }

    public ParticipantModel getAwayParticipant() {
        return awayParticipant;
    }

    public void setAwayParticipant(ParticipantModel awayParticipant) {
        this.awayParticipant = awayParticipant;
    }

    public List<ChannelModel> getChannelModelList() {
        return channelModelList;
    }

    public void setChannelModelList(List<ChannelModel> channelModelList) {
        this.channelModelList = channelModelList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }
}
