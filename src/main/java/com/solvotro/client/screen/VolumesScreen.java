/*
 * Lists every voice chat player except the local one, each row with a volume bar that can be set
 * from 0% to 400% by clicking or dragging. The players are copied into the list by reload, at
 * construction and then once a second while no drag is active, so the row index held in dragging
 * keeps naming the same player. A left press on a slider records that row and sets its volume,
 * each drag step sets it again from the cursor's x, and the release ends the drag and saves the
 * volumes once.
 */
package com.solvotro.client.screen;

import com.solvotro.client.Voice;
import com.solvotro.ui.Ink;
import com.solvotro.ui.Layout;
import com.solvotro.ui.Surface;

import de.maxhenkel.voicechat.voice.common.PlayerState;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Per-player volume sliders for every other voice chat player, including
 * those currently disabled or disconnected. */
@OnlyIn(Dist.CLIENT)
public class VolumesScreen extends ListScreen {
    /**
     * Top of the range as a multiplier: 4.0 shows as 400%, so 1.0 sits a quarter of the way along
     * the bar.
     */
    private static final double MAX = 4.0D;
    /**
     * Room reserved at each row's right end: the bar takes the first 70 pixels, and the percentage
     * label sits in the rest.
     */
    private static final int SLIDER_W = 110;
    private final List<PlayerState> players = new ArrayList<>();
    /**
     * Index into players of the row being dragged, or -1 when none.
     */
    private int dragging = -1;

    public VolumesScreen(@Nullable Screen lastScreen) {
        super(lastScreen, Component.m_237115_("solvotro.volumes"));
        reload();
    }

    private void reload() {
        players.clear();
        UUID me = Voice.ownId();
        for (PlayerState s : Voice.players()) {
            if (!s.getUuid().equals(me)) players.add(s);
        }
    }

    @Override protected int rowCount() { return players.size(); }
    @Override protected Component emptyText() {
        return Component.m_237115_("solvotro.volumes.empty");
    }

    @Override
    protected void renderRow(GuiGraphics g, int i, int x, int y, int w, int h, boolean hovered) {
        PlayerState s = players.get(i);
        boolean speaking = Voice.talking(s.getUuid());
        // Disabled and disconnected players are both drawn dimmed, in the dot and in the name.
        boolean away = s.isDisabled() || s.isDisconnected();
        if (hovered || dragging == i) {
            Surface.plate(g, x, y, w, h, Ink.alpha(Ink.INK_600, 0.6F));
        }

        // Status dot: speaking, away, or idle.
        g.m_280509_(x + 6, y + h / 2 - 1, x + 9, y + h / 2 + 2,
                speaking ? Ink.SEA
                        : away ? Ink.INK_400 : Ink.INK_300);
        int sx = x + w - SLIDER_W - 6;
        Layout.drawLeft(g, this.f_96547_,
                Component.m_237113_(s.getName()),
                x + 14, y + (h - 8) / 2,
                sx - x - 20, away ? Ink.TEXT_OFF : Ink.TEXT);

        double value = Voice.playerVolume(s.getUuid());
        int sy = y + h / 2 - 2;
        // The bar turns gold once the volume passes 100%.
        Surface.meter(g, sx, sy, SLIDER_W - 40, 5,
                (float) (value / MAX), value > 1.0D ? Ink.GOLD : Ink.SEA);
        // Mark the 100% line.
        int hundredPct = sx + 1 + Math.round((float) (1.0D / MAX)
                * (SLIDER_W - 40 - 2));
        // The marker sits at sx + 1 + round(0.25 * 68) = sx + 18, on the same 68-pixel inner span
        // that set maps the cursor across.
        g.m_280509_(hundredPct, sy - 1, hundredPct + 1, sy + 6, Ink.solid(Ink.TEXT_FAINT));
        Layout.drawRight(g, this.f_96547_,
                Component.m_237113_(Math.round(value * 100) + "%"),
                x + w - 6, y + (h - 8) / 2, 36, Ink.TEXT_SOFT);
    }

    private int sliderLeft() {
        return rowLeft() + rowWidth() - SLIDER_W - 6;
    }

    private boolean onSlider(double mx) {
        int sx = sliderLeft();
        // Takes the 70-pixel bar plus 4 pixels of slack on each side; a press in the slack clamps
        // to 0 or MAX in set.
        return mx >= sx - 4 && mx <= sx + SLIDER_W - 40 + 4;
    }

    private void set(int i, double mx) {
        int sx = sliderLeft();
        // The cursor is measured across the bar's inner 68 pixels, inset 1 pixel each side, and
        // clamped to 0..1.
        double t = Mth.m_14008_((mx - sx - 1) / (SLIDER_W - 40 - 2), 0, 1);
        // Snap to twentieths.
        double v = Math.round(t * MAX * 20) / 20.0D;
        // The volume moves in 5% steps; for example, t = 0.26 gives round(20.8) / 20 = 1.05, shown
        // as 105%.
        Voice.setPlayerVolume(players.get(i).getUuid(), v);
    }

    /**
     * Clicks on a row away from its slider do nothing.
     */
    @Override protected void rowClicked(int i, int button) {}

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        int i = rowAt(mx, my);
        if (button == 0 && i >= 0 && onSlider(mx)) {
            dragging = i;
            set(i, mx);
            return true;
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        // Only the cursor's x is used, so a drag that leaves the row still adjusts the same
        // player.
        if (dragging >= 0) {
            set(dragging, mx);
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) {
        if (dragging >= 0) {
            dragging = -1;
            // Volumes are saved once, on release, rather than on every drag step.
            Voice.savePlayerVolumes();
        }
        return super.m_6348_(mx, my, button);
    }

    /**
     * Skipped while a drag is active, so the dragged index cannot shift, and skipped when there is
     * no local player.
     */
    @Override
    public void m_86600_() {
        // Re-read once a second: players come and go.
        if (dragging < 0 && this.f_96541_.f_91074_ != null
                && this.f_96541_.f_91074_.f_19797_ % 20 == 0) reload();
    }
}
