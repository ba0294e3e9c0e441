// Stand-in for Minecraft's Player (host, plain).
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    public boolean spectator;

    public Player(UUID uuid, String name) {
        super(uuid, name);
    }

    /** isSpectator. */
    public boolean m_5833_() {
        // This reads a plain field set by the host, whereas Minecraft's Player leaves isSpectator
        // abstract and its subclasses answer from the game mode.
        return spectator;
    }
}
