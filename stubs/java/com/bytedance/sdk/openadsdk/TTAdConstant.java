package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle (CSJ) TTAdConstant: only the scene names used. */
public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
