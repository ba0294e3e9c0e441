// Stand-in for Minecraft's Font (host, plain): a fixed-width font, 6 px a character, 9 px a line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    /** lineHeight. */
    public final int f_92710_ = 9;

    /** width. */
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    /** width. */
    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    /** split: wraps at spaces into lines no wider than maxWidth where a word allows. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && m_92895_(line + " " + word) > maxWidth) {
                String done = line.toString();
                lines.add(() -> done);
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        String last = line.toString();
        lines.add(() -> last);
        return lines;
    }
}
