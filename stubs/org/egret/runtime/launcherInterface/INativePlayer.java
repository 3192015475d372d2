// Stand-in for the Egret engine runtime's player interface: only what the app calls.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    /**
     * A native function that the game's JavaScript calls by name with one string message.
     */
    interface INativeInterface {
        void callback(String message);
    }
}
