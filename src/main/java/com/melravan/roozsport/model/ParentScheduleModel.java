/*
 * Wraps the data array of a schedule response; the list is null when the key is absent.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TV schedule entries from requestTvSchedules.
 */
public class ParentScheduleModel {
    @SerializedName("data")
    private List<ScheduleModel> scheduleModelList;

    public List<ScheduleModel> getScheduleModelList() {
        return scheduleModelList;
    }
}
