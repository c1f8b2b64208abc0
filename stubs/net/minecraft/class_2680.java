// Stand-in for BlockState: a block with one value for each of its properties.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public record class_2680(class_2248 block, Map<class_2754<?>, Enum<?>> values) {
    public class_2248 method_26204() { return block; }

    public boolean method_27852(class_2248 block) { return this.block == block; }

    public boolean method_26215() { return block == class_2246.field_10124; }

    public boolean method_45474() { return block.settings.replaceable; }

    public class_3610 method_26227() { return block.method_9545(this); }

    /**
     * Accepts any property, unlike BlockState, which throws when the block lacks it.
     */
    public <T extends Enum<T>> class_2680 method_11657(class_2754<T> property, T value) {
        Map<class_2754<?>, Enum<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    @Override
    public String toString() {
        return class_7923.field_41175.method_10221(block) + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().name() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]")));
    }
}
