/*
 * Describes one row of a branch's week. Its day name may be a single day or a grouped range such
 * as Mon to Thu. It also holds an abbreviation, an opening and a closing time as text, and the
 * list of opening-closing pairs behind them.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

/**
 * One weekday's opening hours.
 */
public class BranchTimings {
    public String dayName = "";
    public String dayAbbreviation = "";
    public String restuarantOpenTime = "";
    public String restuarantCloseTime = "";
    /**
     * The list starts empty and its getter returns it directly with no setter, so pairs are added
     * to the returned list.
     */
    public ArrayList<DayTimingModel> dayTimingModelArrayList = new ArrayList<>();

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getDayAbbreviation() {
        return dayAbbreviation;
    }

    public void setDayAbbreviation(String dayAbbreviation) {
        this.dayAbbreviation = dayAbbreviation;
    }

    public String getRestuarantOpenTime() {
        return restuarantOpenTime;
    }

    public void setRestuarantOpenTime(String restuarantOpenTime) {
        this.restuarantOpenTime = restuarantOpenTime;
    }

    public String getRestuarantCloseTime() {
        return restuarantCloseTime;
    }

    public void setRestuarantCloseTime(String restuarantCloseTime) {
        this.restuarantCloseTime = restuarantCloseTime;
    }

    public ArrayList<DayTimingModel> getDayTimingModelArrayList() {
        return dayTimingModelArrayList;
    }
}
