/*
 * Holds a link's platform, url and display text as strings defaulting to empty; there are setters
 * only, so readers use the public fields.
 */
package com.ixlero.wraplab.OrderTypePage;

/**
 * A social media link.
 */
public class SocialLinks {
    public String platform = "";
    public String url = "";
    public String display = "";

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
