// Stand-in for Minecraft's ResourceLocation (host, plain): a namespaced resource path.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
