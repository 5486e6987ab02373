/*
 * Upgrade item carrying one of four kinds; each upgrade slot in the screen handler accepts only
 * the item whose kind matches that slot.
 */
package com.velvoro.item;

import net.minecraft.class_1792;

public final class LaserUpgradeItem extends class_1792 {
    public enum Kind { WIDTH, SPEED, STORAGE, LENGTH }
    private final Kind kind;

    public LaserUpgradeItem(Kind kind) {
        super(new class_1792.class_1793().method_7889(3));
        this.kind = kind;
    }

    public Kind kind() {
        return kind;
    }
}
