package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * A team. selected is the user's choice, not from JSON. Teams are equal when their ids are.
 */
public class TeamModel {
    @SerializedName("id")
    private int teamId;

    @SerializedName("name")
    private String teamName;

    @SerializedName("local_name")
    private String teamLocalName;

    @SerializedName("logo")
    private String teamLogo;

    private boolean selected;

    public int getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLocalName() {
        return teamLocalName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamLocalName(String teamLocalName) {
        this.teamLocalName = teamLocalName;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    // TeamAdapter finds a server team among the stored ones with contains, indexOf and remove
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TeamModel && teamId == ((TeamModel) obj).teamId;
    }

    @Override
    public int hashCode() {
        return teamId;
    }
}
