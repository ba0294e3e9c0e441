/*
 * Draws a textured square above another player's nametag while Voice reports that player talking,
 * driven by Forge's RenderNameTagEvent. It gives up for non-players, for the local player, when
 * voice is not ready or icons are hidden, and beyond 64 blocks. Otherwise it builds a
 * camera-facing quad in nametag space and sends it through the event's buffers.
 */
package com.solvotro.client;

import com.solvotro.ui.Ink;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Matrix4f;

/**
 * The talking indicator drawn over another player's nametag while they voice-chat.
 */
@OnlyIn(Dist.CLIENT)
public final class TalkTag {
	private static final ResourceLocation TEXTURE = new ResourceLocation("solvotro", "textures/talk.png");

	/** In nametag units, before the 0.025 nametag scale. */
	private static final float SIZE = 10F;

	private TalkTag() {
	}

	@SubscribeEvent
	public static void onRenderNameTag(RenderNameTagEvent event) {
		Entity entity = event.getEntity();
		if (!(entity instanceof Player)) {
			return;
		}

		Minecraft mc = Minecraft.m_91087_();
		// The null check on the local player comes first because the last test here passes it as
		// an argument.
		if (mc.f_91074_ == null || entity == mc.f_91074_ || entity.m_20177_(mc.f_91074_)) {
			return;
		}
		if (!Voice.ready() || Voice.hidden()) {
			return;
		}

		if (!Voice.talking(entity.m_20148_())) {
			return;
		}

		EntityRenderDispatcher dispatcher = mc.m_91290_();
		double distanceSq = dispatcher.m_114471_(entity);
		// Squared distances avoid a square root: 64 * 64 = 4096, so an entity 65 blocks away
		// (4225) gets no icon.
		if (distanceSq > 64D * 64D) {
			return;
		}

		// Whispering draws a smaller, fainter icon.
		boolean whisper = Voice.whispering(entity.m_20148_());
		float pulse = 1F + 0.06F * Ink.breathe(Ink.time() * 5F);
		// A whispering player gets 10 * 0.8 = 8 units before the pulse factor, which at the 0.025
		// scale is 0.2 blocks.
		float size = SIZE * (whisper ? 0.8F : 1F) * pulse;
		float alpha = whisper ? 0.75F : 1F;

		PoseStack stack = event.getPoseStack();
		// Pushed here and popped at the end so the translation, rotation and scale below leave the
		// event's pose stack as it was handed in.
		stack.m_85836_();

		stack.m_85837_(0D, entity.m_278726_(), 0D);
		// Face the camera.
		stack.m_252781_(dispatcher.m_253208_());
		// The same scale the nametag text uses.
		stack.m_85841_(-0.025F, -0.025F, 0.025F);

		Matrix4f pose = stack.m_85850_().m_252922_();
		float x0 = -size / 2F;
		float x1 = size / 2F;
		// After the negative y scale, y0 = -4 - size ends up highest: with size 10 the icon spans
		// 4 to 14 units, 0.1 to 0.35 blocks above the translated origin.
		float y0 = -4F - size;
		float y1 = -4F;

		int light = event.getPackedLight();
		MultiBufferSource buffers = event.getMultiBufferSource();

		// A faint see-through pass for players who are not sneaking, then the normal pass.
		if (!event.getEntity().m_20163_()) {
			VertexConsumer hidden = buffers.m_6299_(RenderType.m_110500_(TEXTURE));
			quad(hidden, pose, x0, y0, x1, y1, alpha * 0.35F, light);
		}
		VertexConsumer visible = buffers.m_6299_(RenderType.m_110497_(TEXTURE));
		quad(visible, pose, x0, y0, x1, y1, alpha, light);

		stack.m_85849_();
	}

	private static void quad(VertexConsumer c, Matrix4f m, float x0, float y0, float x1, float y1, float alpha, int light) {
		// Alpha becomes a 0 to 255 value; for example, a whisperer's see-through pass uses 0.75 *
		// 0.35 = 0.2625, which gives 67.
		int a = Mth.m_14045_(Math.round(alpha * 255F), 0, 255);
		// Corners run bottom-left, bottom-right, top-right, top-left, with v = 1 at y1, so the
		// texture's top row lands on y0, the top of the icon.
		c.m_252986_(m, x0, y1, 0F).m_6122_(255, 255, 255, a).m_7421_(0F, 1F).m_85969_(light).m_5752_();
		c.m_252986_(m, x1, y1, 0F).m_6122_(255, 255, 255, a).m_7421_(1F, 1F).m_85969_(light).m_5752_();
		c.m_252986_(m, x1, y0, 0F).m_6122_(255, 255, 255, a).m_7421_(1F, 0F).m_85969_(light).m_5752_();
		c.m_252986_(m, x0, y0, 0F).m_6122_(255, 255, 255, a).m_7421_(0F, 0F).m_85969_(light).m_5752_();
	}
}
