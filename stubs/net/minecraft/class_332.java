// Stand-in for Minecraft 1.21.1's DrawContext (not the game's code): what would be drawn is kept for a caller to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** Stand-in only: the filled rectangles, as x1, y1, x2, y2, colour. */
    public final List<int[]> fills = new ArrayList<>();
    /** Stand-in only: the texts drawn. */
    public final List<class_2561> texts = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) { fills.add(new int[] {x1, y1, x2, y2, color}); }
    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) { texts.add(text); return x; }
}
