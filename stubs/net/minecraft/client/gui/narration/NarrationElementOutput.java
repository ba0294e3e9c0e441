// Stand-in for Minecraft's NarrationElementOutput (host, plain): the host has no narrator.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
