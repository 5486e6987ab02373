// Stand-in for Fabric API's SingleFluidStorage (not Fabric's code): holds one fluid up to its
// capacity; what a transaction changed is undone when it aborts and reported when it commits.
package net.fabricmc.fabric.api.transfer.v1.fluid.base;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public abstract class SingleFluidStorage implements Storage<FluidVariant> {
    public FluidVariant variant = FluidVariant.blank();
    public long amount;
    private TransactionContext snapshotTaken;

    protected abstract long getCapacity(FluidVariant variant);
    protected void onFinalCommit() {}

    public static SingleFluidStorage withFixedCapacity(long capacity, Runnable onChange) {
        return new SingleFluidStorage() {
            protected long getCapacity(FluidVariant variant) { return capacity; }
            protected void onFinalCommit() { onChange.run(); }
        };
    }
    public long getCapacity() { return getCapacity(variant); }

    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        // A blank resource or a negative maxAmount just gives 0 here, unlike Fabric API, which
        // throws.
        if (resource.isBlank() || !(variant.isBlank() || variant.equals(resource))) return 0;
        long inserted = Math.min(maxAmount, getCapacity(resource) - amount);
        if (inserted <= 0) return 0;
        keepSnapshot(transaction);
        variant = resource;
        amount += inserted;
        return inserted;
    }
    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        // Same as insert: a blank resource or a negative amount gives 0 here, where Fabric API
        // throws.
        if (resource.isBlank() || !variant.equals(resource)) return 0;
        long extracted = Math.min(maxAmount, amount);
        if (extracted <= 0) return 0;
        keepSnapshot(transaction);
        amount -= extracted;
        if (amount == 0) variant = FluidVariant.blank();
        return extracted;
    }
    private void keepSnapshot(TransactionContext transaction) {
        if (snapshotTaken == transaction) return;
        snapshotTaken = transaction;
        FluidVariant oldVariant = variant;
        long oldAmount = amount;
        transaction.addCloseCallback((t, result) -> {
            snapshotTaken = null;
            if (result.wasCommitted()) { onFinalCommit(); return; }
            variant = oldVariant;
            amount = oldAmount;
        });
    }
    public void writeNbt(class_2487 nbt, class_7225.class_7874 registries) {
        nbt.method_10582("fluid", class_7923.field_41173.method_10221(variant.getFluid()).toString());
        nbt.method_10549("amount", amount);
    }
    public void readNbt(class_2487 nbt, class_7225.class_7874 registries) {
        variant = FluidVariant.of(class_7923.field_41173.method_10223(class_2960.method_60654(nbt.method_10558("fluid"))));
        amount = (long) nbt.method_10574("amount");
    }
}
