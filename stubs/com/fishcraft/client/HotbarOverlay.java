// Stand-in for FishCraft's HotbarOverlay (another mod, plain): the size of its wider hotbar.
package com.fishcraft.client;

public final class HotbarOverlay {
    private HotbarOverlay() {
    }

    public static int width() {
        return 222;
    }

    public static int height() {
        return 30;
    }
}
