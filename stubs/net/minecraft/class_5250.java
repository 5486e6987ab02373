// Stand-in for Minecraft 1.21.1's MutableText (not the game's code): a literal or a translated key with its arguments.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String content;
    private final Object[] args;
    private final boolean translatable;

    class_5250(String content, Object[] args, boolean translatable) { this.content = content; this.args = args; this.translatable = translatable; }
    /** A key without a translation reads as the key itself. */
    public String getString() {
        if (!translatable) return content;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof class_2561 text ? text.getString() : args[i];
        return String.format(class_2477.method_10517().method_48307(content), shown);
    }
    @Override public String toString() { return getString(); }
}
