// Stand-in for Minecraft's client (host, plain): the open screen, the world, the ticks and the frames.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    /** The window's scaled size. */
    public static final int WIDTH = 480;
    public static final int HEIGHT = 270;

    private static Minecraft instance;

    /** font, options, mouseHandler, level, player. */
    public final Font f_91062_ = new Font();
    public final Options f_91066_;
    public final MouseHandler f_91067_ = new MouseHandler();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;

    @Nullable
    public Screen screen;
    /** The HUD overlays that mods registered, drawn in order. */
    public final List<IGuiOverlay> overlays = new ArrayList<>();
    private final EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
    private final ForgeGui gui = new ForgeGui();

    public Minecraft(Path gameDir) {
        this.f_91066_ = new Options(gameDir);
        instance = this;
    }

    /** getInstance. */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** getEntityRenderDispatcher. */
    public EntityRenderDispatcher m_91290_() {
        return dispatcher;
    }

    /** setScreen: ScreenEvent.Opening may swap the screen first; null closes. */
    public void m_91152_(@Nullable Screen next) {
        // A cancelled ScreenEvent.Opening is not checked here, and no ScreenEvent.Closing goes out
        // before the old screen's removed; Forge's setScreen keeps the old screen when Opening is
        // cancelled.
        if (next != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(next);
            MinecraftForge.EVENT_BUS.post(opening);
            next = opening.getNewScreen();
        }
        if (screen != null && screen != next) {
            screen.m_7861_();
        }
        screen = next;
        System.out.println("screen: " + (next == null ? "none" : next.getClass().getName()));
        if (next != null) {
            next.init(this, WIDTH, HEIGHT);
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (screen != null) {
            screen.m_86600_();
        }
        if (f_91073_ != null) {
            f_91073_.entities.forEach(e -> e.f_19797_++);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Draws a frame: the HUD overlays, then the open screen. */
    public BufferedImage frame(List<String> texts) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        GuiGraphics graphics = new GuiGraphics(image, texts);
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre());
        // The overlays draw with partial tick 0 even while hideGui is set, whereas the game skips
        // the whole HUD then if no screen is open.
        overlays.forEach(o -> o.render(gui, graphics, 0F, WIDTH, HEIGHT));
        if (screen != null) {
            screen.m_88315_(graphics, (int) f_91067_.x, (int) f_91067_.y, 0F);
        }
        return image;
    }
}
