// Stand-in for Minecraft's VertexConsumer (host, plain): takes the vertices of what is drawn.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex, at a position transformed by the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    /** color. */
    VertexConsumer m_6122_(int r, int g, int b, int a);

    /** uv. */
    VertexConsumer m_7421_(float u, float v);

    /** uv2: packed light. */
    VertexConsumer m_85969_(int light);

    /** endVertex. */
    void m_5752_();
}
