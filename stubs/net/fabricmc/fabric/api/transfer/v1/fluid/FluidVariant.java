// Stand-in for Fabric API's FluidVariant (not Fabric's code): a fluid, equal to another of the same fluid.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.class_3611;
import net.minecraft.class_3612;

public interface FluidVariant {
    static FluidVariant of(class_3611 fluid) {
        return new FluidVariant() {
            public class_3611 getFluid() { return fluid; }
            @Override public boolean equals(Object o) { return o instanceof FluidVariant v && v.getFluid() == fluid; }
            @Override public int hashCode() { return fluid.hashCode(); }
        };
    }
    static FluidVariant blank() { return of(class_3612.EMPTY); }
    class_3611 getFluid();
    default boolean isBlank() { return getFluid() == class_3612.EMPTY; }
}
