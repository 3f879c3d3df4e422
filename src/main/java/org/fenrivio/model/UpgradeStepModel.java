/*
 * Holder for one list row. The three strings are stored unchecked, and the selection flag keeps
 * the checkbox state with the row data.
 */
package org.fenrivio.model;

/**
 * One held (bounced) loan limit row of the upgrade step list, with its checkbox state.
 */
public class UpgradeStepModel {

    private String holdlimit, remainingtime, pid;
    /**
     * Starts false for every new row, and only setSelected changes it.
     */
    private boolean isSelected;

    public UpgradeStepModel() {
    }

    public String getHoldlimit() {
        return holdlimit;
    }

    public void setHoldlimit(String holdlimit) {
        this.holdlimit = holdlimit;
    }

    public String getRemainingtime() {
        return remainingtime;
    }

    public void setRemainingtime(String remainingtime) {
        this.remainingtime = remainingtime;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
