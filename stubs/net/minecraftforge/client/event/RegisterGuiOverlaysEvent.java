// Stand-in for Forge's RegisterGuiOverlaysEvent (host, plain): mods add HUD overlays to the host's list.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final List<IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(List<IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    /** The host draws the vanilla overlays first, so an overlay above one of them goes to the end. */
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        overlays.add(overlay);
    }
}
