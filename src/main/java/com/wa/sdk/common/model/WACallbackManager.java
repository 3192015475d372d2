/*
 * Offers an activity result to each USR component registered in WASdkProperties and stops at the
 * first one that claims it.
 */
package com.wa.sdk.common.model;

import android.content.Intent;

import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.WAIUser;

/**
 * Hands activity results to the registered user components.
 */
public final class WACallbackManager {

    private static final WACallbackManager INSTANCE = new WACallbackManager();

    public static WACallbackManager getInstance() {
        return INSTANCE;
    }

    /**
     * True when a registered USR component claims the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each component is created or reused through WAComponentFactory. A class that fails to
        // load yields null and is skipped, while a class that is not a WAIUser makes the cast
        // throw.
        for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule("USR").values()) {
            WAIUser user = (WAIUser) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (user != null && user.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
