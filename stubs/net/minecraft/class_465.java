// Stand-in for Minecraft 1.21.1's HandledScreen (not the game's code): a screen over a screen handler, centred.
package net.minecraft;

/**
 * Rendering here only calls method_2389; the game also draws slots, labels and tooltips.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176, field_2779 = 166, field_2776, field_2800, field_25268, field_25270;
    protected final T field_2797;

    public class_465(T handler, class_1661 inventory, class_2561 title) { super(title); field_2797 = handler; }
    @Override protected void method_25426() { field_2776 = (field_22789 - field_2792) / 2; field_2800 = (field_22790 - field_2779) / 2; }
    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) { method_2389(context, delta, mouseX, mouseY); }
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);
    protected void method_2380(class_332 context, int mouseX, int mouseY) {}
}
