// Stand-in for Minecraft's ClientLevel (host, plain): the world's entities, here only players.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class ClientLevel {
    public final List<Entity> entities = new ArrayList<>();
}
