// Stand-in for Minecraft's Entity (host, plain): an id, a name, a distance from the camera, sneaking and invisibility.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class Entity {
    /** tickCount. */
    public int f_19797_;
    public final String name;
    public double distance = 8;
    public boolean sneaking;
    public boolean invisible;
    private final UUID uuid;

    public Entity(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    /** getUUID. */
    public UUID m_20148_() {
        return uuid;
    }

    /** isDiscrete: sneaking. */
    public boolean m_20163_() {
        return sneaking;
    }

    /** isInvisibleTo: a spectator sees invisible entities. */
    public boolean m_20177_(Player player) {
        return invisible && !player.m_5833_();
    }

    /** getNameTagOffsetY: half a block above a 1.8-block-tall body. */
    public float m_278726_() {
        return 2.3F;
    }
}
