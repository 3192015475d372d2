/*
 * Holds one parsed config: its version and a platform-to-module map of components, both sorted by
 * key. WASdkConfigParser fills it through the package-private addComponent.
 */
package com.wa.sdk.core;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * One config file: its version and its components, platform -> module -> component.
 */
public final class WASdkConfig {

    private final String mVersion;

    private final SortedMap<String, SortedMap<String, WAComponent>> mSupportedComponents = new TreeMap<>();

    public WASdkConfig(String version) {
        mVersion = version;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Returns the live map held in the field, so changes made by a caller show up in this config.
     */
    public SortedMap<String, SortedMap<String, WAComponent>> getSupportedComponents() {
        return mSupportedComponents;
    }

    void addComponent(WAComponent component) {
        // A repeated platform and module pair replaces the earlier component, so the last one read
        // wins.
        mSupportedComponents.computeIfAbsent(component.getPlaf(), k -> new TreeMap<>())
                .put(component.getModule(), component);
    }
}
