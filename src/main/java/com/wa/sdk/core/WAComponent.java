package com.wa.sdk.core;

/**
 * One registered component: the platform, the module and the class that implements it.
 */
public final class WAComponent {

    private final String mPlaf;

    private final String mModule;

    private final String mClassName;

    public WAComponent(String plaf, String module, String className) {
        mPlaf = plaf;
        mModule = module;
        mClassName = className;
    }

    public String getPlaf() {
        return mPlaf;
    }

    public String getModule() {
        return mModule;
    }

    public String getClassName() {
        return mClassName;
    }
}
