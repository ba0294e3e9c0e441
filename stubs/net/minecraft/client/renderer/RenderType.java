// Stand-in for Minecraft's RenderType (host, plain): how a texture is drawn in the world.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {

    /** text. */
    public static RenderType m_110497_(ResourceLocation texture) {
        return new RenderType("text", texture);
    }

    /** textSeeThrough. */
    public static RenderType m_110500_(ResourceLocation texture) {
        return new RenderType("text_see_through", texture);
    }

    @Override
    public String toString() {
        return name + "(" + texture + ")";
    }
}
