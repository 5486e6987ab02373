/*
 * Client container screen that draws the mining laser panel from filled rectangles and reads every
 * value it shows through the MiningLaserScreenHandler getters. method_25426 adds one button per
 * class_2350 value, and clicking a button passes that value's ordinal toward the handler's
 * method_7604. method_2389 repaints the panel, slot frames, fuel bar and status text each time it
 * runs. method_25394 calls method_25420 before that drawing and method_2380 after it.
 */
package com.velvoro.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public final class MiningLaserScreen extends class_465<MiningLaserScreenHandler> {
    private static final int PANEL = 0xee101822;
    private static final int INSET = 0xff091017;
    private static final int CYAN = 0xff19d8ec;
    private static final int TEXT = 0xffbdeeff;

    public MiningLaserScreen(MiningLaserScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // The height of 242 fits the lowest frame row: hotbar frames start at y 219 and span 18
        // pixels to 237, and the player inset keeps a 5-pixel margin below that.
        this.field_2792 = 176;
        this.field_2779 = 242;
        this.field_25268 = 12;
        this.field_25270 = 151;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        for (class_2350 direction : class_2350.values()) {
            int id = direction.ordinal();
            // Consecutive ordinals fill a two-column grid of 18-pixel cells starting at (140, 18).
            // For example, ordinal 3 lands in column 1, row 1, giving x = 158 and y = 36 relative
            // to the panel.
            int x = this.field_2776 + 140 + (id % 2) * 18;
            int y = this.field_2800 + 18 + (id / 2) * 18;
            // The label is the upper-cased first letter of method_10151. The click sends the
            // ordinal as the id, which the handler's method_7604 maps back through
            // class_2350.values().
            this.method_37063(class_4185.method_46430(
                            class_2561.method_43470(direction.method_10151().substring(0, 1).toUpperCase()),
                            button -> this.field_22787.field_1761.method_2900(this.field_2797.field_7763, id))
                    .method_46434(x, y, 16, 15)
                    .method_46436(class_7919.method_47407(class_2561.method_43469("tooltip.velvoro.aim",
                            direction.method_10151())))
                    .method_46431());
        }
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Fills are layered back to front: a dark border, then the panel inset by 2, then the
        // header area down to y 78 with a 3-pixel cyan strip along its top. After that come the
        // storage inset from 82 to 151 and the player inset from 157 to 237.
        context.method_25294(this.field_2776, this.field_2800, this.field_2776 + this.field_2792,
                this.field_2800 + this.field_2779, 0xff05080c);
        context.method_25294(this.field_2776 + 2, this.field_2800 + 2, this.field_2776 + this.field_2792 - 2,
                this.field_2800 + this.field_2779 - 2, PANEL);
        context.method_25294(this.field_2776 + 5, this.field_2800 + 5, this.field_2776 + this.field_2792 - 5,
                this.field_2800 + 78, 0xff182c3c);
        context.method_25294(this.field_2776 + 5, this.field_2800 + 5, this.field_2776 + this.field_2792 - 5,
                this.field_2800 + 8, CYAN);
        context.method_25294(this.field_2776 + 5, this.field_2800 + 82, this.field_2776 + this.field_2792 - 5,
                this.field_2800 + 151, INSET);
        context.method_25294(this.field_2776 + 5, this.field_2800 + 157, this.field_2776 + this.field_2792 - 5,
                this.field_2800 + this.field_2779 - 5, INSET);

        // Every frame sits one pixel up and left of its slot (slot 0 is at 17,28).
        frame(context, 16, 27);
        frame(context, 16, 59);
        frame(context, 52, 27);
        frame(context, 74, 27);
        frame(context, 96, 27);
        frame(context, 118, 27);

        // Storage frames line up with the handler's 27 storage slots at 8 + col*18, 96 + row*18.
        // All 27 are drawn, however many slots property 3 enables.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                frame(context, 7 + col * 18, 95 + row * 18);
            }
        }
        // The player main inventory and hotbar frames sit 66 pixels below the storage grid,
        // matching the handler's player slots at y 162 and 220.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                frame(context, 7 + col * 18, 161 + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            frame(context, 7 + col * 18, 219);
        }

        // Bar width in pixels is fuelTicks * 64 / fuelTotal, multiplied before dividing so integer
        // division keeps precision: 150 of 300 ticks gives 32. A zero total gives an empty bar
        // instead of dividing by zero.
        int fuel = this.field_2797.fuelTotal() == 0
                ? 0
                : this.field_2797.fuelTicks() * 64 / this.field_2797.fuelTotal();
        context.method_25294(this.field_2776 + 50, this.field_2800 + 63, this.field_2776 + 130,
                this.field_2800 + 68, 0xff071016);
        context.method_25294(this.field_2776 + 50, this.field_2800 + 63, this.field_2776 + 50 + fuel,
                this.field_2800 + 68, 0xff18e5f5);
        context.method_51439(this.field_22793, class_2561.method_43471("gui.velvoro.fuel"),
                this.field_2776 + 50, this.field_2800 + 52, TEXT, false);
        // floorMod keeps a synced ordinal inside the array: with L directions, -1 maps to L - 1
        // and L maps to 0.
        class_2350 dir = class_2350.values()[Math.floorMod(
                this.field_2797.directionOrdinal(), class_2350.values().length)];
        context.method_51439(this.field_22793, class_2561.method_43469(
                "gui.velvoro.direction", dir.method_10151()), this.field_2776 + 50,
                this.field_2800 + 73, 0xffff62f5, false);
        context.method_51439(this.field_22793, class_2561.method_43471("gui.velvoro.storage"),
                this.field_2776 + 8, this.field_2800 + 84, TEXT, false);
        // The liquid amount and capacity come from properties 4 and 5 and fill the translation
        // arguments in that order.
        context.method_51439(this.field_22793, class_2561.method_43469("gui.velvoro.liquid",
                this.field_2797.fluidMilliBuckets(), this.field_2797.fluidCapacityMilliBuckets()),
                this.field_2776 + 98, this.field_2800 + 84, CYAN, false);
    }

    /**
     * Draws an 18-pixel square at panel-relative coordinates, then a dark 16-pixel square one
     * pixel inside it, leaving a one-pixel border.
     */
    private void frame(class_332 context, int localX, int localY) {
        context.method_25294(this.field_2776 + localX, this.field_2800 + localY, this.field_2776 + localX + 18,
                this.field_2800 + localY + 18, 0xff335162);
        context.method_25294(this.field_2776 + localX + 1, this.field_2800 + localY + 1,
                this.field_2776 + localX + 17, this.field_2800 + localY + 17, 0xff071016);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // method_25420 runs before super, so its output lies under the screen contents.
        // method_2380 runs last, so it draws on top of them.
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }
}
