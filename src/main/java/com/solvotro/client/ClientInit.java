/*
 * Installs the client side: a listener on the mod event bus registers VoiceHud.INSTANCE above the
 * hotbar overlay, and the static handlers of VoiceEvents and TalkTag go on the Forge game event
 * bus. install has to run before the mod bus fires overlay registration, or the listener misses it
 * and the HUD is never added.
 */
package com.solvotro.client;

import com.solvotro.SolvoTro;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Client-only wiring: registers the HUD overlay and the client event handlers.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientInit {

	private ClientInit() {
	}

	public static void install() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		bus.addListener(ClientInit::onRegisterOverlays);

		// Registering the classes rather than instances means only their static @SubscribeEvent
		// methods receive events.
		MinecraftForge.EVENT_BUS.register(VoiceEvents.class);
		MinecraftForge.EVENT_BUS.register(TalkTag.class);

		SolvoTro.LOGGER.info("[SolvoTro] screens, HUD and defaults take over from Simple Voice Chat");
	}

	private static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
		// Drawn above the hotbar.
		event.registerAbove(VanillaGuiOverlay.HOTBAR.id(), "solvotro", VoiceHud.INSTANCE);
	}
}
