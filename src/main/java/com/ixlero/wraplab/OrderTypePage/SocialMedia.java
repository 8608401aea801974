/*
 * Holds a title, a list of SocialLinks and a display_social string; the strings default to empty
 * and the list to an empty ArrayList. Setters replace each value by reference, and display_social
 * is text, not a boolean.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

public class SocialMedia {
    public String title="";
    public ArrayList<SocialLinks> socialLinksArrayList=new ArrayList<>();
    public String display_social="";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<SocialLinks> getSocialLinksArrayList() {
        return socialLinksArrayList;
    }

    public void setSocialLinksArrayList(ArrayList<SocialLinks> socialLinksArrayList) {
        this.socialLinksArrayList = socialLinksArrayList;
    }

    public String getDisplay_social() {
        return display_social;
    }

    public void setDisplay_social(String display_social) {
        this.display_social = display_social;
    }
}
