/*
 * Draws a voice-chat overlay each frame: a microphone icon just right of the hotbar, whose colour
 * fades toward the sea tone while the player is heard, plus a panel at the right listing the
 * members of the player's own group. render draws only when the client has a player and a level,
 * the GUI is not hidden, voice is ready and not hidden, and the player fails the m_5833_ check.
 * Both positions come from the nested Fishcraft helper, which reflectively asks that mod for
 * hotbar size and a panel top and falls back to fixed numbers when the mod or its methods are
 * absent. The single instance keeps the glow level and the hint deadline from one frame to the
 * next.
 */
package com.solvotro.client;

import com.solvotro.SolvoTro;
import com.solvotro.ui.Glyphs;
import com.solvotro.ui.Ink;
import com.solvotro.ui.Layout;
import com.solvotro.ui.Surface;

import de.maxhenkel.voicechat.voice.common.ClientGroup;
import de.maxhenkel.voicechat.voice.common.PlayerState;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.fml.ModList;

/** Client-side voice HUD: a microphone beside the hotbar and a panel listing the own group. */
@OnlyIn(Dist.CLIENT)
public final class VoiceHud implements IGuiOverlay {

    /**
     * The only instance, which the private constructor enforces, so the glow fade and the hint
     * deadline carry over between frames.
     */
    public static final VoiceHud INSTANCE = new VoiceHud();

    private static final int MARGIN = 6;
    private static final int PAD = 6;
    private static final int WIDTH = 132;
    private static final int ROW = 11;
    /**
     * At most this many member rows are drawn; the rest collapse into one overflow row.
     */
    private static final int MAX_ROWS = 8;

    /**
     * How long the first-session key hint stays visible after its first check: one minute.
     */
    private static final long HINT_MILLIS = 60_000;

    /** Fade level of the microphone glow, from 0 to 1. */
    private float talk;
    /** When the hint stops showing, epoch millis; -1 until it is first checked. */
    private long hintUntil = -1;

    private VoiceHud() {
    }

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        // Draws nothing until both a player and a level exist, or while the GUI is hidden (F1).
        if (mc.f_91074_ == null || mc.f_91073_ == null || mc.f_91066_.f_92062_) {
            return;
        }
        // Skips the microphone and the panel alike when voice is not ready or the user has hidden
        // it.
        if (!Voice.ready() || Voice.hidden()) {
            return;
        }
        if (mc.f_91074_.m_5833_()) {
            return;
        }

        renderMicrophone(graphics, mc.f_91062_, width, height);
        renderGroup(graphics, mc.f_91062_, width);
    }

    private void renderMicrophone(GuiGraphics graphics, Font font, int width, int height) {
        boolean heard = Voice.talking();
        // The glow rises quickly and falls slowly, clamped to 0..1. While heard it gains 0.30 per
        // frame, so from 0 it goes 0.3, 0.6, 0.9, 1.0. When silent it loses 0.10 per frame, taking
        // ten frames to go from 1 to 0. The step is applied once per render call, so the fade
        // speed follows the frame rate.
        talk = Mth.m_14036_(talk + (heard ? 0.30F : -0.10F), 0F, 1F);
        // The off state waits until Voice.settling() is false as well as disconnected.
        boolean gone = Voice.disconnected() && !Voice.settling();

        // Half the screen width plus half the hotbar width is the hotbar's right edge, and the
        // icon sits 8 pixels beyond it. With the 182 fallback on a 480-wide screen: 240 + 91 + 8 =
        // 339.
        int x = width / 2 + Fishcraft.hotbarWidth() / 2 + 8;
        // Centres the icon on the hotbar. With the fallback height 22 on a 270-tall screen: 270 -
        // 11 - 5 = 254.
        int y = height - Fishcraft.hotbarHeight() / 2 - 5;

        // Disconnected beats speaking, and speaking beats idle. The idle colour mixes soft text
        // toward sea by the current glow, so the icon keeps fading after speech stops.
        int colour = gone ? Ink.solid(Ink.TEXT_OFF)
                : heard ? Ink.SEA_BRIGHT
                : Ink.mix(Ink.solid(Ink.TEXT_SOFT), Ink.SEA, talk);
        int rim = Ink.alpha(Ink.INK_950, 0.75F);

        // Four copies in a translucent dark rim colour, each offset one pixel in a different
        // direction, are drawn under the real icon to form an outline.
        Glyphs.microphone(graphics, x + 1, y, rim, false, 0F);
        Glyphs.microphone(graphics, x - 1, y, rim, false, 0F);
        Glyphs.microphone(graphics, x, y + 1, rim, false, 0F);
        Glyphs.microphone(graphics, x, y - 1, rim, false, 0F);

        Glyphs.microphone(graphics, x, y, colour, !heard, Ink.easeOut(talk));

        if (hint()) {
            // The hint key depends on push-to-talk mode, and its argument comes from the
            // push-to-talk key.
            Component hint = Component.m_237110_(Voice.pushToTalk()
                    ? "solvotro.hud.hint.ptt" : "solvotro.hud.hint.voice", Voice.pttKey().m_90863_());
            graphics.m_280614_(font, hint, x + 13, y + 1, Ink.TEXT_SOFT, true);
        }
    }

    /**
     * During the first session, shows a key hint next to the microphone for a minute after it is
     * first checked.
     */
    private boolean hint() {
        // Outside the first session the deadline is never set, and no hint is shown.
        if (!Defaults.firstSession) {
            return false;
        }
        long now = System.currentTimeMillis();
        // The deadline starts at the first frame that reaches this check, not at game start, so
        // the hint gets its full minute once the microphone is drawn.
        if (hintUntil < 0) {
            hintUntil = now + HINT_MILLIS;
        }
        return now < hintUntil;
    }

    private void renderGroup(GuiGraphics graphics, Font font, int width) {
        UUID groupId = Voice.ownGroupId();
        ClientGroup group = Voice.ownGroup();
        // The id and the group object must both be known; otherwise no panel is drawn.
        if (groupId == null || group == null) {
            return;
        }
        List<PlayerState> members = Voice.members(groupId);
        // Header and padding, the visible rows, and one more row for the overflow count.
        int rows = Math.min(members.size(), MAX_ROWS);
        int more = members.size() - rows;
        // Height is padding, an 11-pixel header, a 6-pixel gap, the visible rows and an optional
        // overflow row. For 10 members: rows = 8, more = 2, so h = 6 + 11 + 6 + 88 + 11 = 122.
        int h = PAD + 11 + 6 + rows * ROW + (more > 0 ? ROW : 0);
        int x = width - MARGIN - WIDTH;
        // The top comes from FishCraft given this height, or is 6 when that call is unavailable.
        int y = Fishcraft.rightColumn(h);

        Surface.hud(graphics, x, y, WIDTH, h, Ink.SEA, 1F);

        int textX = x + PAD;
        int textW = WIDTH - PAD * 2;
        int cy = y + PAD;

        // The name leaves 16 pixels on the right for the lock glyph drawn when the group has a
        // password.
        Layout.tracked(graphics, font, Component.m_237113_(group.getName()), textX, cy, textW - 16, 0x6FD0DD, 1);
        if (group.hasPassword()) {
            Glyphs.lock(graphics, x + WIDTH - PAD - 5, cy + 1, Ink.solid(Ink.TEXT_FAINT));
        }
        cy += 11;

        UUID self = Voice.ownId();
        for (int i = 0; i < rows; i++) {
            PlayerState member = members.get(i);
            // The own row is found by UUID. It uses the local talking state and is never shown as
            // off.
            boolean me = member.getUuid().equals(self);
            boolean speaking = me ? Voice.talking() : Voice.talking(member.getUuid());
            boolean off = !me && (member.isDisabled() || member.isDisconnected());

            // A 3x3 dot sits ahead of the name; while speaking, a translucent 5x5 square around it
            // forms a halo.
            graphics.m_280509_(textX, cy + 3, textX + 3, cy + 6,
                    speaking ? Ink.SEA : off ? Ink.INK_400 : Ink.INK_300);
            if (speaking) {
                graphics.m_280509_(textX - 1, cy + 2, textX + 4, cy + 7, Ink.alpha(Ink.SEA, 0.30F));
            }

            // Speaking beats off, and off beats the dimmer colour used for the own name.
            int colour = speaking ? Ink.TEXT
                    : off ? Ink.TEXT_OFF
                    : me ? Ink.TEXT_SOFT
                    : Ink.TEXT;
            Layout.drawLeft(graphics, font, Component.m_237113_(member.getName()), textX + 7, cy, textW - 7, colour);
            cy += ROW;
        }
        // The overflow row goes where the next member row would be, and its space is already
        // counted in h.
        if (more > 0) {
            Layout.drawLeft(graphics, font, Component.m_237110_("solvotro.hud.more", more),
                    textX + 7, cy, textW - 7, Ink.TEXT_FAINT);
        }
    }

    // Looked up by reflection, so the HUD still works when FishCraft is not installed.
    private static final class Fishcraft {

        /**
         * Each field stays null when FishCraft is not loaded or its lookup failed, so call returns
         * that method's fallback.
         */
        private static Method hotbarWidth;
        private static Method hotbarHeight;
        private static Method reserve;
        /**
         * Set before the lookup is attempted, so an absent mod or a failed lookup is not retried
         * on later calls.
         */
        private static boolean looked;

        // Looked up before the first call, whose method argument is read before call() can look.
        static {
            look();
        }

        private static void look() {
            if (looked) {
                return;
            }
            looked = true;
            // Class.forName is attempted only when the mod list reports the mod as loaded.
            if (!ModList.get().isLoaded("fishcraft")) {
                return;
            }
            try {
                // Fields assigned before a failing lookup keep their values, while later ones stay
                // null and fall back one by one.
                Class<?> hotbar = Class.forName("com.fishcraft.client.HotbarOverlay");
                hotbarWidth = hotbar.getMethod("width");
                hotbarHeight = hotbar.getMethod("height");
                reserve = Class.forName("com.fishcraft.client.RightColumn").getMethod("reserve", int.class);
            } catch (ReflectiveOperationException e) {
                SolvoTro.LOGGER.warn("[SolvoTro] FishCraft is here but its HUD is not where expected: {}", e.toString());
            }
        }

        /**
         * Invokes a static method and unboxes its Integer result. Any reflective or runtime
         * failure returns the fallback instead of breaking the HUD, including a null or
         * non-Integer return, which fails while unboxing.
         */
        private static int call(Method method, int fallback, Object... args) {
            look();
            if (method == null) {
                return fallback;
            }
            try {
                return (Integer) method.invoke(null, args);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return fallback;
            }
        }

        static int hotbarWidth() {
            // 182 and 22 are the fallback hotbar width and height used when the method is
            // unavailable.
            return call(hotbarWidth, 182);
        }

        static int hotbarHeight() {
            return call(hotbarHeight, 22);
        }

        static int rightColumn(int height) {
            // Passes the panel height to FishCraft's reserve method and uses its result as the
            // panel top.
            return call(reserve, 6, height);
        }
    }
}
