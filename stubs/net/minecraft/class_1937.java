// Stand-in for Minecraft 1.21.1's World (not the game's code): keeps block states, block entities
// and entities; unknown positions hold air. What the game would draw, play or send is dropped.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1922 {
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    protected final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();

    protected class_1937(boolean isClient) { field_9236 = isClient; }
    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }
    @Nullable public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
    /**
     * True for every position here, whereas Minecraft answers whether the position's chunk is
     * loaded.
     */
    public boolean method_22340(class_2338 pos) { return true; }
    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /** A new block is told to its old block, which loses its block entity; a BlockEntityProvider's block gets a new one. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags argument is ignored here, so none of Minecraft's neighbour updates or client
        // sync follows the change.
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        states.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            old.method_26204().method_9536(old, this, pos, state, false);
            blockEntities.remove(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) { blockEntity.method_31662(this); blockEntities.put(pos, blockEntity); }
            }
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).method_31664(state);
        }
        return true;
    }
    /**
     * Always sets air and ignores move, whereas Minecraft puts back the block state of the fluid
     * at that position.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, class_2246.field_10124.method_9564(), 3); }
    public boolean method_8649(class_1297 entity) { entities.add(entity); return true; }
    public List<class_1297> method_8333(@Nullable class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!e.method_31481() && type.isInstance(e) && e.method_33332().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }
    /** True when a block beside pos gives power. */
    public boolean method_49803(class_2338 pos) {
        // Only an adjacent redstone block counts here, whereas Minecraft asks every neighbour for
        // the power it emits.
        for (class_2350 d : class_2350.values()) if (method_8320(pos.method_10093(d)).method_26204() instanceof class_2436) return true;
        return false;
    }
    public class_8109 method_48963() { return damageSources; }
    @Nullable public MinecraftServer method_8503() { return null; }
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}
    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public void method_20290(int eventId, class_2338 pos, int data) {}
}
