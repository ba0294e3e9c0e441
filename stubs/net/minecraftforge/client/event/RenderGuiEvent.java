// Stand-in for Forge's RenderGuiEvent (host, plain): Pre is posted as each frame's GUI starts.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderGuiEvent extends Event {

    public static class Pre extends RenderGuiEvent {
    }
}
