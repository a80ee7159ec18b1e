/*
 * Holds a home StatModel and an away StatModel side by side. It has no JSON annotations, and both
 * fields stay null until they are set.
 */
package com.melravan.roozsport.model;

public class StandardStateModel {
    private StatModel homeStat;
    private StatModel awayStat;

    public StandardStateModel() {
    }

    public StatModel getHomeStat() {
        return homeStat;
    }

    public void setHomeStat(StatModel homeStat) {
        this.homeStat = homeStat;
    }

    public StatModel getAwayStat() {
        return awayStat;
    }

    public void setAwayStat(StatModel awayStat) {
        this.awayStat = awayStat;
    }
}
