// Stand-in for Minecraft 1.21.1's Screen (not the game's code): a titled screen with its widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Here the title is dropped and neither render method draws, unlike the game's screen.
 */
public abstract class class_437 {
    protected final List<Object> field_22786 = new ArrayList<>();
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;

    protected class_437(class_2561 title) {}
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client; field_22793 = new class_327(); field_22789 = width; field_22790 = height;
        field_22786.clear();
        method_25426();
    }
    protected void method_25426() {}
    protected <T> T method_37063(T child) { field_22786.add(child); return child; }
    public List<Object> method_25396() { return field_22786; }
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}
}
