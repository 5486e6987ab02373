// Stand-in for Fabric API's SidedStorageBlockEntity (not Fabric's code): a block entity's storage for other mods.
package net.fabricmc.fabric.api.transfer.v1.storage.base;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

public interface SidedStorageBlockEntity {
    @Nullable default Storage<FluidVariant> getFluidStorage(@Nullable class_2350 side) { return null; }
}
