package com.ixlero.wraplab.OrderTypePage;

/**
 * A social media link.
 */
public class SocialLinks {
    public String platform = "";
    public String url = "";
    public String display = "";

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
