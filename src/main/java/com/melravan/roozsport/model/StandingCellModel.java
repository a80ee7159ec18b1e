package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

/**
 * One standings cell; columnId is e.g. "mp", "won" or "pts".
 */
public class StandingCellModel {
    @SerializedName("column_id")
    private String columnId;

    @SerializedName("value")
    private String value;

    public String getColumnId() {
        return columnId;
    }

    public String getValue() {
        return value;
    }
}
