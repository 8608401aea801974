package com.ixlero.wraplab.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * The one event bus that the order-type screen and the dashboard tabs share.
 */
public class GlobalBus {
    private static EventBus sBus;

    public static EventBus getBus() {
        if (sBus == null)
            sBus = EventBus.getDefault();
        return sBus;
    }
}
