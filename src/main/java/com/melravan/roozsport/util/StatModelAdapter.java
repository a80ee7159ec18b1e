/*
 * Pairs home and away statistics into rows for a side-by-side comparison. Stats are split by each
 * entry's isPlayInHome flag, and the longer side drives the rows. For each of its stats, the other
 * side is searched for the first stat whose name or local name matches, ignoring case. When no
 * match is found, a copy with value "0" fills that slot. Null or empty input gives an empty row
 * list.
 */
package com.melravan.roozsport.util;

import com.melravan.roozsport.model.ParentStandardStateModel;
import com.melravan.roozsport.model.ParentStatModel;
import com.melravan.roozsport.model.ParticipantModel;
import com.melravan.roozsport.model.StandardStateModel;
import com.melravan.roozsport.model.StatModel;

import java.util.ArrayList;
import java.util.List;

public class StatModelAdapter {

    public static ParentStandardStateModel generateStateModel(List<ParentStatModel> modelList) {
        ParentStandardStateModel standardStateModel = new ParentStandardStateModel();
        List<StandardStateModel> stateModels = new ArrayList<>();

        List<StatModel> awayStatModelList = new ArrayList<>(),
                homeStatModelList = new ArrayList<>();
        // Unlike the lineup adapter, more than two entries are accepted and all of them are split
        // by flag.
        if (modelList == null)
            standardStateModel = generateEmptyModel();
        else if (modelList.size() == 0)
            standardStateModel = generateEmptyModel();
        else {
            // Participants come by position, index 0 as away and index 1 as home, with a
            // placeholder id of -1 for a null or absent entry.
            standardStateModel.setAwayParticipant((modelList.get(0) == null ? new ParticipantModel(-1, "", "", "")
                    : modelList.get(0).getParticipantModel()));
            standardStateModel.setHomeParticipant((modelList.size() < 2 || modelList.get(1) == null ? new ParticipantModel(-1, "", "", "")
                    : modelList.get(1).getParticipantModel()));

            for (ParentStatModel model : modelList) {
                if (model == null)
                    continue;
                for (int i = 0; i < model.getStatModelList().size(); i++) {
                    if (model.isPlayInHome()) {
                        homeStatModelList.add(model.getStatModelList().get(i));
                    } else {
                        awayStatModelList.add(model.getStatModelList().get(i));
                    }
                }
            }
            // Ties use the away side as the base. A stat on the shorter side that matches nothing
            // on the longer side never appears in any row.
            boolean indexedByHome = awayStatModelList.size() < homeStatModelList.size();
            if (indexedByHome) {
                for (int i = 0; i < homeStatModelList.size(); i++) {
                    StandardStateModel standardState = new StandardStateModel();
                    standardState.setHomeStat(homeStatModelList.get(i));
                    // The default copies the data type and both names with value "0". For example,
                    // a home "Corners" with no away match shows 0 for away.
                    StatModel awayStatModel = new StatModel(homeStatModelList.get(i).getDataType(),
                            homeStatModelList.get(i).getName(),
                            homeStatModelList.get(i).getLocalName(), "0");
                    standardState.setAwayStat(awayStatModel);
                    // A linear scan, where a match on either the name or the local name is enough
                    // and the first match wins.
                    for (int j = 0; j < awayStatModelList.size(); j++) {
                        if (awayStatModelList.get(j).getName().equalsIgnoreCase(homeStatModelList.get(i).getName())
                                || awayStatModelList.get(j).getLocalName().equalsIgnoreCase(homeStatModelList.get(i).getLocalName())) {
                            standardState.setAwayStat(awayStatModelList.get(j));
                            break;
                        }
                    }
                    stateModels.add(standardState);
                }
            } else {
                for (int i = 0; i < awayStatModelList.size(); i++) {
                    StandardStateModel standardState = new StandardStateModel();
                    standardState.setAwayStat(awayStatModelList.get(i));
                    StatModel homeStatModel = new StatModel(awayStatModelList.get(i).getDataType(),
                            awayStatModelList.get(i).getName(),
                            awayStatModelList.get(i).getLocalName(), "0");
                    standardState.setHomeStat(homeStatModel);
                    for (int j = 0; j < homeStatModelList.size(); j++) {
                        if (homeStatModelList.get(j).getName().equalsIgnoreCase(awayStatModelList.get(i).getName())
                                || homeStatModelList.get(j).getLocalName().equalsIgnoreCase(awayStatModelList.get(i).getLocalName())) {
                            standardState.setHomeStat(homeStatModelList.get(j));
                            break;
                        }
                    }
                    stateModels.add(standardState);
                }
            }
            standardStateModel.setStateModelList(stateModels);
        }
        return standardStateModel;

    }

    /**
     * Returns a non-null, empty row list so callers can iterate without a null check.
     */
    private static ParentStandardStateModel generateEmptyModel() {
        ParentStandardStateModel parentStandardStateModel = new ParentStandardStateModel();
        List<StandardStateModel> stateModelList = new ArrayList<>();
        parentStandardStateModel.setStateModelList(stateModelList);
        return parentStandardStateModel;
    }
}
