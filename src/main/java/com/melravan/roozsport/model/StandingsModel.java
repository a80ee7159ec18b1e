/*
 * Holds a standings table reduced to its column definitions and rows. It reads the same "columns"
 * and "rows" keys as ParentStandingModel but has none of that class's ids, stage, season, type or
 * names.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StandingsModel {

    @SerializedName("columns")
    private List<StandingColumnModel> columnModelList;

    @SerializedName("rows")
    private List<StandingRowModel> rowModelList;

    /**
     * Gson creates instances through this constructor. Either list stays null when its key is
     * absent from the JSON.
     */
    public StandingsModel() {
    }

    public List<StandingColumnModel> getColumnModelList() {
        return columnModelList;
    }

    public void setColumnModelList(List<StandingColumnModel> columnModelList) {
        this.columnModelList = columnModelList;
    }

    public List<StandingRowModel> getRowModelList() {
        return rowModelList;
    }

    public void setRowModelList(List<StandingRowModel> rowModelList) {
        this.rowModelList = rowModelList;
    }
}
