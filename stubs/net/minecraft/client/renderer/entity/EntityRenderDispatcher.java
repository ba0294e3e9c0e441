// Stand-in for Minecraft's EntityRenderDispatcher (host, plain): the camera, facing the world head-on.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    /** distanceToSqr, camera to entity. */
    public double m_114471_(Entity entity) {
        return entity.distance * entity.distance;
    }

    /** cameraOrientation. */
    public Quaternionf m_253208_() {
        return new Quaternionf();
    }
}
