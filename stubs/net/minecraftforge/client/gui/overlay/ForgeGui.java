// Stand-in for Forge's ForgeGui (host, plain): the in-game GUI handed to overlays; nothing reads it.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
