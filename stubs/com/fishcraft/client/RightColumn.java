// Stand-in for FishCraft's RightColumn (another mod, plain): hands out the tops of the panels stacked
// down the right side each frame, below FishCraft's own.
package com.fishcraft.client;

import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class RightColumn {
    /** FishCraft's own panel takes the top 34 px. */
    private static final int TOP = 40;
    private static final int GAP = 4;
    private static int next = TOP;

    private RightColumn() {
    }

    public static int reserve(int height) {
        int top = next;
        next += height + GAP;
        return top;
    }

    @SubscribeEvent
    public static void onFrame(RenderGuiEvent.Pre event) {
        next = TOP;
    }
}
