/*
 * Builds an immutable event through its Builder and, on track, hands it to each tracking component
 * the factory can create. build copies the builder's values into an unmodifiable LinkedHashMap, so
 * later builder calls leave a built event unchanged and the values keep their insertion order.
 */
package com.wa.sdk.track.model;

import android.content.Context;

import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.track.WAITrack;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tracking event: a name and its values.
 */
public class WAEvent {

    private final String mDefaultEventName;

    private final Map<String, Object> mDefaultEventValues;

    private WAEvent(Builder builder) {
        mDefaultEventName = builder.mEventName;
        // Copying before wrapping means values added to the builder after build never show up in
        // this event.
        mDefaultEventValues = Collections.unmodifiableMap(new LinkedHashMap<>(builder.mEventValues));
    }

    public String getDefaultEventName() {
        return mDefaultEventName;
    }

    public Map<String, Object> getDefaultEventValues() {
        return mDefaultEventValues;
    }

    /**
     * Hands the event to every registered TRA component while tracking is enabled.
     */
    public void track(Context context) {
        // The switch is read on every call, so turning tracking off stops later sends at once.
        if (!WASdkProperties.getInstance().isTrackingEnabled()) {
            return;
        }
        for (WAComponent component : WASdkProperties.getInstance().getComponentsByModule("TRA").values()) {
            // A component is created from its platform and module on each send; a null from the
            // factory is skipped rather than treated as an error.
            WAITrack track = (WAITrack) WAComponentFactory.createComponent(component.getPlaf(), component.getModule());
            if (track != null) {
                track.trackEvent(context, this);
            }
        }
    }

    public static class Builder {

        private String mEventName;

        /**
         * Keeps insertion order; for example, adding vip then fighting prints as {vip=3,
         * fighting=100}.
         */
        private final Map<String, Object> mEventValues = new LinkedHashMap<>();

        public Builder setDefaultEventName(String eventName) {
            mEventName = eventName;
            return this;
        }

        public Builder addDefaultEventValue(String key, Object value) {
            // A repeated key keeps its first position but takes the latest value.
            mEventValues.put(key, value);
            return this;
        }

        public WAEvent build() {
            return new WAEvent(this);
        }
    }
}
