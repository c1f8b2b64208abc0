// Stand-in for StateManager: only its builder, which collects a block's properties.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2689 {
    public static class class_2690<O, S> {
        final List<class_2754<?>> properties = new ArrayList<>();

        public class_2690<O, S> method_11667(class_2754<?>... properties) {
            this.properties.addAll(List.of(properties));
            return this;
        }
    }
}
