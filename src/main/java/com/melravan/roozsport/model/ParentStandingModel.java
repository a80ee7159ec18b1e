/*
 * Holds one standings table as Gson decodes it from JSON, matching each field to the key in its
 * @SerializedName: the table's id, stage and season numbers, type, names, column definitions and
 * rows. requestStandings in ApiInterface returns it for a single standing id.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentStandingModel {
    /**
     * Set in the "standings" list of a season (ParentSeasonModel); that id goes to requestStandings.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("stage")
    private int stage;

    @SerializedName("season")
    private int season;

    /**
     * Rows of the table in the order the JSON lists them. The field stays null, not empty, when
     * the "rows" key is absent.
     */
    @SerializedName("rows")
    private List<StandingRowModel> rowModelList;

    @SerializedName("type")
    private TypeModel typeModel;

    @SerializedName("name")
    private String name;

    @SerializedName("local_name")
    private String localName;

    /**
     * Column definitions, decoded separately from rowModelList. Nothing here ties a column to a
     * row value or checks that their counts agree.
     */
    @SerializedName("columns")
    private List<StandingColumnModel> columnModelList;

    /**
     * Gson creates the instance through this no-argument constructor and then sets the fields by
     * reflection.
     */
    public ParentStandingModel() {
    }

    /**
     * There is no setter for id, so its value comes only from decoding.
     */
    public int getId() {
        return id;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public List<StandingRowModel> getRowModelList() {
        return rowModelList;
    }

    public void setRowModelList(List<StandingRowModel> rowModelList) {
        this.rowModelList = rowModelList;
    }

    public TypeModel getTypeModel() {
        return typeModel;
    }

    public void setTypeModel(TypeModel typeModel) {
        this.typeModel = typeModel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public List<StandingColumnModel> getColumnModelList() {
        return columnModelList;
    }

    public void setColumnModelList(List<StandingColumnModel> columnModelList) {
        this.columnModelList = columnModelList;
    }
}
