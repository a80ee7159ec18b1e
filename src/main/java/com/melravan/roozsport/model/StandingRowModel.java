/*
 * Holds one standings row that Gson reads: the participant it belongs to and its list of cells.
 */
package com.melravan.roozsport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One standings row: the team and its cells.
 */
public class StandingRowModel {
    @SerializedName("participant")
    private ParticipantModel participant;

    /**
     * Null when cells is absent; each cell names its column by id.
     */
    @SerializedName("cells")
    private List<StandingCellModel> cellModelList;

    public ParticipantModel getParticipant() {
        return participant;
    }

    public List<StandingCellModel> getCellModelList() {
        return cellModelList;
    }
}
