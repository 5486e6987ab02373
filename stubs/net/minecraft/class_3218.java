// Stand-in for Minecraft 1.21.1's ServerWorld (not the game's code): the server's world and its game loop.
package net.minecraft;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) { super(false); this.server = server; }
    @Override public MinecraftServer method_8503() { return server; }
    /** Particles are drawn by clients, so they are dropped here; no player is sent any. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }

    /** One game tick: each block entity's ticker from its block runs, then every entity ages by one tick. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        for (class_2586 blockEntity : List.copyOf(blockEntities.values())) {
            class_2338 pos = blockEntity.method_11016();
            class_2680 state = method_8320(pos);
            if (method_8321(pos) != blockEntity || !(state.method_26204() instanceof class_2343 provider)) continue;
            class_5558 ticker = provider.method_31645(this, state, (class_2591) blockEntity.method_11017());
            if (ticker != null) ticker.tick(this, pos, state, blockEntity);
        }
        for (class_1297 entity : List.copyOf(entities)) entity.method_5773();
        entities.removeIf(class_1297::method_31481);
    }
}
