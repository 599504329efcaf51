package com.xstargame.sdk;

import com.unity3d.player.UnityPlayer;

/**
 * Replacement for the publisher SDK's bridge to the game's scripts.
 */
public class U3dPlugin {
    /** The game object and method of the game's scripts that take the SDK's messages. */
    private static final String GAME_OBJECT = "SDKManager";
    private static final String METHOD = "OnSDKMessage";

    public static void SendMessage(String message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, METHOD, message);
    }
}
