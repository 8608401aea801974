/*
 * Pairs a list of CustomTabs, which starts empty, with a SocialMedia object that starts null until
 * setSocialMedia or a field write supplies it.
 */
package com.ixlero.wraplab.OrderTypePage;

import java.util.ArrayList;

public class SettingsPage {
    public ArrayList<CustomTabs>customTabsArrayList=new ArrayList<>();
    public SocialMedia socialMedia;

    public ArrayList<CustomTabs> getCustomTabsArrayList() {
        return customTabsArrayList;
    }

    public void setCustomTabsArrayList(ArrayList<CustomTabs> customTabsArrayList) {
        this.customTabsArrayList = customTabsArrayList;
    }

    public SocialMedia getSocialMedia() {
        return socialMedia;
    }

    public void setSocialMedia(SocialMedia socialMedia) {
        this.socialMedia = socialMedia;
    }
}
