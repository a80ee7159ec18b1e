/*
 * Carries one event entry read from JSON by Gson, with each field filled from the key named in its
 * annotation and exposed through plain getters and setters. It links up to two ParticipantModel
 * objects, one under "participant" and one under "sub_participant", and keeps the remaining values
 * as raw strings and ints with no parsing or checks.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

public class EventModel {

    /**
     * The four int fields read 0 when their key is absent, so a missing key cannot be told apart
     * from a value of 0.
     */
    @SerializedName("id")
    private int id;

    /**
     * Both time values are kept as the JSON text; nothing here turns them into dates, so callers
     * must parse them.
     */
    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("incident_name")
    private String incidentName;

    @SerializedName("local_name")
    private String localName;

    @SerializedName("event_time")
    private String eventTime;

    @SerializedName("event")
    private int event;

    @SerializedName("event_status")
    private int eventStatus;

    @SerializedName("participant")
    private ParticipantModel participant;

    /**
     * Null when the key is absent or holds JSON null, so callers must check before reading it.
     */
    @SerializedName("sub_participant")
    private ParticipantModel subParticipant;

    @SerializedName("incident_type")
    private int incidentType;


    public int getIncidentType() {
        return incidentType;
    }

    public void setIncidentType(int incidentType) {
        this.incidentType = incidentType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ParticipantModel getParticipant() {
        return participant;
    }

    public void setParticipant(ParticipantModel participant) {
        this.participant = participant;
    }

    public ParticipantModel getSubParticipant() {
        return subParticipant;
    }

    public void setSubParticipant(ParticipantModel subParticipant) {
        this.subParticipant = subParticipant;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getIncidentName() {
        return incidentName;
    }

    public void setIncidentName(String incidentName) {
        this.incidentName = incidentName;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }
}
