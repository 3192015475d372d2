// Stand-in for the Egret native engine runtime: no rendering and no game. It keeps the
// configuration, checks the device's OpenGL ES version, holds the JS<->native interface table and
// reports each message that native sends to JS in the log (tag "EgretNative").
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {

    public static final String TAG = "EgretNative";

    public static class Config {
        public boolean showFPS = true;
        public int fpsLogTime = 0;
        public boolean disableNativeRender = false;
        public boolean clearCache = false;
        public long loadingTimeout = 0;
        public boolean immersiveMode = false;
        public boolean useCutout = false;
    }

    public final Config config = new Config();

    private final Context context;

    private final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();

    private FrameLayout rootFrameLayout;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    /**
     * True when the device reports OpenGL ES 2.0 or later.
     */
    public boolean checkGlEsVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        externalInterfaces.put(name, nativeInterface);
    }

    public boolean initialize(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        rootFrameLayout = new FrameLayout(context);
        Log.i(TAG, "initialize " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    /**
     * Native -> JS: the game would receive the message under the name.
     */
    public void callExternalInterface(String name, String message) {
        Log.i(TAG, "to JS " + name + " " + message);
    }

    /**
     * JS -> native, as the game's script does; false when no interface has the name.
     */
    public boolean callFromJs(String name, String message) {
        INativePlayer.INativeInterface nativeInterface = externalInterfaces.get(name);
        if (nativeInterface == null) {
            return false;
        }
        nativeInterface.callback(message);
        return true;
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void exitGame() {
        Log.i(TAG, "exitGame");
    }
}
