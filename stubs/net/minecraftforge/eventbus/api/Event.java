// Stand-in for Forge's Event (host, plain): the base of every posted event.
package net.minecraftforge.eventbus.api;

public class Event {
}
