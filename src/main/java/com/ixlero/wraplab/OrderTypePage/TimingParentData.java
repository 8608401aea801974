/*
 * Holds one branch's timing record: its id, sync_id and branch_id, a timings string beside a
 * TimingChildData object, and a holiday list. timingChildData stays null until setTimingChildData
 * runs, while the other fields start empty. holiday has no setter, so entries go into the list
 * getHoliday returns.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

/**
 * A branch's timings record with its holidays.
 */
public class TimingParentData {
    public String id = "";
    public String sync_id = "";
    public String branch_id = "";
    public String timings = "";
    public TimingChildData timingChildData;
    public ArrayList<String> holiday = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setTimings(String timings) {
        this.timings = timings;
    }

    public TimingChildData getTimingChildData() {
        return timingChildData;
    }

    public void setTimingChildData(TimingChildData timingChildData) {
        this.timingChildData = timingChildData;
    }

    public ArrayList<String> getHoliday() {
        return holiday;
    }
}
