/*
 * Groups a branch's receipt header and footer text with its receipt flags in infoObject, which
 * stays null until setInfoObject runs.
 */
package com.ixlero.wraplab.Branches;

/**
 * A branch's receipt settings.
 */
public class RecieptSettings {
    public String text_top = "";
    public String text_bottom = "";
    public InfoObject infoObject;

    public void setText_top(String text_top) {
        this.text_top = text_top;
    }

    public void setText_bottom(String text_bottom) {
        this.text_bottom = text_bottom;
    }

    public void setInfoObject(InfoObject infoObject) {
        this.infoObject = infoObject;
    }
}
