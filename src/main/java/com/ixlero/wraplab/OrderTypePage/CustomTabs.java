/*
 * Plain holder for one tab's type, title and content strings, each starting as an empty string
 * rather than null; SettingsPage keeps a list of these.
 */
package com.ixlero.wraplab.OrderTypePage;

public class CustomTabs {
    public String tab_type="";
    public String tab_title="";
    public String tab_content="";

    public String getTab_type() {
        return tab_type;
    }

    public void setTab_type(String tab_type) {
        this.tab_type = tab_type;
    }

    public String getTab_title() {
        return tab_title;
    }

    public void setTab_title(String tab_title) {
        this.tab_title = tab_title;
    }

    public String getTab_content() {
        return tab_content;
    }

    public void setTab_content(String tab_content) {
        this.tab_content = tab_content;
    }
}
