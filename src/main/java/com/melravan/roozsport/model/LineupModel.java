/*
 * Holds one lineup entry, a person's name, local name, shirt number and two flags, read by Gson
 * from the keys in the annotations or built in code through the constructor. ParentLineupModel
 * carries a list of these under its "lineup" key.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

public class LineupModel {

    @SerializedName("participant_name")
    private String participantName;

    @SerializedName("participant_local_name")
    private String participantLocalname;

    /**
     * The shirt number is a String, not an int, so it is kept as given and may be null.
     */
    @SerializedName("shirt_number")
    private String shirtNumber;

    /**
     * A missing "bench" or "coach" key leaves its flag false.
     */
    @SerializedName("bench")
    private boolean onBench;

    @SerializedName("coach")
    private boolean coach;


    /**
     * The argument order puts shirtNumber last, unlike the field order, so callers must pass both
     * flags before it.
     */
    public LineupModel(String participantName, String participantLocalname, boolean onBench, boolean coach, String shirtNumber) {
        this.participantName = participantName;
        this.participantLocalname = participantLocalname;
        this.onBench = onBench;
        this.coach = coach;
        this.shirtNumber = shirtNumber;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public String getParticipantLocalname() {
        return participantLocalname;
    }

    public void setParticipantLocalname(String participantLocalname) {
        this.participantLocalname = participantLocalname;
    }

    public boolean isOnBench() {
        return onBench;
    }

    public void setOnBench(boolean onBench) {
        this.onBench = onBench;
    }

    public boolean isCoach() {
        return coach;
    }

    public void setCoach(boolean coach) {
        this.coach = coach;
    }
}
