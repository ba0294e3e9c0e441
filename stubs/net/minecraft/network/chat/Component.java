// Stand-in for Minecraft's Component (host, plain): literal or translated text.
package net.minecraft.network.chat;

public interface Component extends FormattedText {

    /** literal. */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(() -> text);
    }

    /** translatable. */
    static MutableComponent m_237115_(String key) {
        return m_237110_(key);
    }

    /** translatable with arguments, filled in where the translation has %s. */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(() -> {
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
            }
            return String.format(net.minecraft.locale.Language.get(key), shown);
        });
    }

    /** empty. */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
