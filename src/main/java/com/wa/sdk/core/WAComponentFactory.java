package com.wa.sdk.core;

import android.content.Context;

import com.wa.sdk.common.utils.LogUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates the components registered in WASdkProperties, once per class, and keeps them.
 */
public final class WAComponentFactory {

    private static final Map<String, Object> sInstances = new HashMap<>();

    /**
     * The component registered for the platform and module, or null when none is registered or
     * its class can't be loaded. A new one gets initialize(Context) with the application context
     * where its class has that method.
     */
    public static synchronized Object createComponent(String platform, String module) {
        WAComponent component = WASdkProperties.getInstance().getComponent(platform, module);
        if (component == null) {
            return null;
        }
        Object instance = sInstances.get(component.getClassName());
        if (instance != null) {
            return instance;
        }
        try {
            Class<?> type = Class.forName(component.getClassName());
            instance = type.getDeclaredConstructor().newInstance();
            Context context = WASdkProperties.getInstance().getApplicationContext();
            Method initialize = findInitialize(type);
            if (initialize != null && context != null) {
                initialize.invoke(instance, context);
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            LogUtil.e("WAComponentFactory", "Create component " + platform + "/" + module + " failed: " + e);
            return null;
        }
        sInstances.put(component.getClassName(), instance);
        return instance;
    }

    private static Method findInitialize(Class<?> type) {
        try {
            return type.getMethod("initialize", Context.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private WAComponentFactory() {
    }
}
