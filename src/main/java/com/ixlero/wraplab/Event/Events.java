package com.ixlero.wraplab.Event;

import com.ixlero.wraplab.Dashboard.Menus;

/**
 * The messages posted on GlobalBus, each carrying the one value its sender passes.
 */
public class Events {

    public static class SelectHomeTab {
        private String message;

        public SelectHomeTab(String message) {
            this.message = message;
        }
    }

    public static class PresenterToAllTabs {
        private Menus menus;

        public PresenterToAllTabs(Menus menus) {
            this.menus = menus;
        }
    }

    public static class HomeToCartMessage {
        private String message;

        public HomeToCartMessage(String message) {
            this.message = message;
        }
    }
}
