/*
 * Turns one or two per-team lineup lists into rows that pair a home entry with an away entry at
 * the same index, for a side-by-side table. Each side is first ordered by sortLineups as coach,
 * then starters padded to twelve rows, then bench. Because of that padding, coaches share row 0
 * and both benches start on the same row. Rows follow the longer side, and blank entries fill the
 * shorter side's extra rows. Null, empty or over-two inputs yield an empty row list with no
 * participants set.
 */
package com.melravan.roozsport.util;

import com.melravan.roozsport.model.LineupModel;
import com.melravan.roozsport.model.ParentLineupModel;
import com.melravan.roozsport.model.ParticipantModel;
import com.melravan.roozsport.model.StandardLineupModel;
import com.melravan.roozsport.model.StandardParentLineupModel;

import java.util.ArrayList;
import java.util.List;

public class LineupModelAdapter {
    public static StandardParentLineupModel generateLineupModel(List<ParentLineupModel> parentLineupModel) {
        StandardParentLineupModel standardParentLineupModel = new StandardParentLineupModel();
        List<StandardLineupModel> standardLineupModelList = new ArrayList<>();
        List<LineupModel> homeLineupList = new ArrayList<>(),
                awayLineupList = new ArrayList<>();
        // All three rejected shapes give an empty model whose participants are never set.
        if (parentLineupModel == null)
            standardParentLineupModel = generateEmptyModel();
        else if (parentLineupModel.size() > 2)
            standardParentLineupModel = generateEmptyModel();
        else if (parentLineupModel.size() == 0)
            standardParentLineupModel = generateEmptyModel();
        else {

            // Participants come by list position, index 0 as away and index 1 as home, not from
            // the isPlayInHome flag used below. A null or absent entry gets a placeholder
            // participant with id -1.
            standardParentLineupModel.setAwayParticipantModel((parentLineupModel.get(0) == null ?
                    new ParticipantModel(-1, "", "", "") : parentLineupModel.get(0).getParticipantModel()));
            standardParentLineupModel.setHomeParticipantModel((parentLineupModel.size() < 2 || parentLineupModel.get(1) == null ?
                    new ParticipantModel(-1, "", "", "") : parentLineupModel.get(1).getParticipantModel()));

            // Players are split by each entry's own isPlayInHome flag, so two entries with the
            // same flag merge into one side. The other side then holds only padding from
            // sortLineups.
            for (ParentLineupModel lineupModel : parentLineupModel) {
                if (lineupModel == null)
                    continue;
                for (int i = 0; i < lineupModel.getLineupModelList().size(); i++) {
                    if (lineupModel.isPlayInHome()) {
                        homeLineupList.add(lineupModel.getLineupModelList().get(i));
                    } else {
                        awayLineupList.add(lineupModel.getLineupModelList().get(i));
                    }
                }
            }

            awayLineupList = sortLineups(awayLineupList);
            homeLineupList = sortLineups(homeLineupList);

            // Ties use the away side as the row base. For example, away 14 and home 16 gives 16
            // rows, and rows 14 and 15 keep blank away entries.
            boolean indexedByHome = awayLineupList.size() < homeLineupList.size();

            if (indexedByHome) {
                for (int i = 0; i < homeLineupList.size(); i++) {
                    StandardLineupModel standardLineupModel = new StandardLineupModel();
                    standardLineupModel.setHomeLineup(homeLineupList.get(i));
                    LineupModel awayLineupModel = new LineupModel(" ", " ", false, false, " ");
                    standardLineupModel.setAwayLineup(awayLineupModel);
                    standardLineupModelList.add(standardLineupModel);
                }
                // This overwrites the blank away entries in order. Every index is already present
                // because the away list is no longer than the home list.
                for (int position = 0; position < awayLineupList.size(); position++)
                    standardLineupModelList.get(position).setAwayLineup(awayLineupList.get(position));
            } else {
                for (int i = 0; i < awayLineupList.size(); i++) {
                    StandardLineupModel standardLineupModel = new StandardLineupModel();
                    standardLineupModel.setAwayLineup(awayLineupList.get(i));
                    LineupModel homeLineupModel = new LineupModel(" ", " ", false, false, " ");
                    standardLineupModel.setHomeLineup(homeLineupModel);
                    standardLineupModelList.add(standardLineupModel);
                }

                // The same overwrite mirrored: the home list here is no longer than the away list,
                // so each index exists.
                for (int position = 0; position < homeLineupList.size(); position++)
                    standardLineupModelList.get(position).setHomeLineup(homeLineupList.get(position));
            }
            standardParentLineupModel.setStandardLineupModelList(standardLineupModelList);
        }

        return standardParentLineupModel;
    }

    /**
     * Gives the callers a non-null, empty row list rather than leaving the list unset.
     */
    private static StandardParentLineupModel generateEmptyModel() {
        StandardParentLineupModel standardParentLineupModel = new StandardParentLineupModel();
        List<StandardLineupModel> standardLineupModelList = new ArrayList<>();
        standardParentLineupModel.setStandardLineupModelList(standardLineupModelList);
        return standardParentLineupModel;
    }


    /**
     * Orders a lineup as coach first, then starters padded with blank rows up to 12 entries, then bench players.
     */
    private static List<LineupModel> sortLineups(List<LineupModel> lineupModelList) {
        List<LineupModel> lineupModels = new ArrayList<>();

        // Only the first coach is kept, and any later coaches drop out entirely since the loops
        // below skip coaches.
        for (int position = 0; position < lineupModelList.size(); position++)
            if (lineupModelList.get(position).isCoach()) {
                lineupModels.add(lineupModelList.get(position));
                break;

            }
        // A blank placeholder keeps row 0 as the coach slot when the input names no coach.
        if (lineupModels.size() == 0) {

            lineupModels.add(new LineupModel(" ", " ", false, true, " "));

        }

        for (int position = 0; position < lineupModelList.size(); position++)
            if (!lineupModelList.get(position).isCoach() && !lineupModelList.get(position).isOnBench()) {
                lineupModels.add(lineupModelList.get(position));
            }

        // The twelve includes the coach row, so this pads to a coach plus 11 starters. For
        // example, a coach and 9 starters make 10, so 2 blanks are added. With more than 11
        // starters no padding is added and the bench starts later.
        if (lineupModels.size() < 12) {
            int missing = 12 - lineupModels.size();
            for (int i = 0; i < missing; i++) {
                lineupModels.add(new LineupModel(" ", " ", false, false, " "));
            }
        }

        // Bench players follow the padding, in input order.
        for (int position = 0; position < lineupModelList.size(); position++)
            if (!lineupModelList.get(position).isCoach() && lineupModelList.get(position).isOnBench()) {
                lineupModels.add(lineupModelList.get(position));
            }


        return lineupModels;
    }
}
