// Stand-in for Forge's Dist (host, plain): the side a class runs on.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
