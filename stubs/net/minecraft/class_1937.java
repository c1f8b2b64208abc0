// Stand-in for World: block states in a map (absent = air) and entities in a list.
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    final List<class_1297> entities = new ArrayList<>();

    protected class_1937(MinecraftServer server, class_5321<class_1937> key) {
        this.server = server;
        this.key = key;
    }

    public class_3695 method_16107() { return class_3695.INSTANCE; }

    public class_5217 method_8401() { return server.properties; }

    public MinecraftServer method_8503() { return server; }

    // the game's own dimension types carry their worlds' ids, and so do these
    public class_5321<class_1937> method_44013() { return key; }

    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (old.equals(state))
            return false;
        states.put(pos, state);
        MinecraftServer.log.accept(key.method_29177() + " " + pos + " " + old + " -> " + state);
        old.method_26204().method_9536(old, this, pos, state, false);
        state.method_26204().method_9615(state, this, pos, old, false);
        return true;
    }

    /**
     * drop is ignored here; the game drops the block's items when it is true.
     */
    public boolean method_22352(class_2338 pos, boolean drop) { return method_8501(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8649(class_1297 entity) {
        MinecraftServer.log.accept("spawned " + entity);
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(filter.type()::isInstance).map(filter.type()::cast)
                .filter(entity -> entity.method_5829().method_994(box) && predicate.test(entity)).toList();
    }
}
