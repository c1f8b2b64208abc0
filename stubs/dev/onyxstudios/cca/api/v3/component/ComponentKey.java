// Stand-in for the component library's ComponentKey: one component per provider, made by the registered factory on first use.
package dev.onyxstudios.cca.api.v3.component;

import java.util.*;

import net.minecraft.*;

public final class ComponentKey<C extends Component> {
    private final class_2960 id;
    private final Map<Object, C> components = new WeakHashMap<>();
    // set when a level component initializer registers this key
    public ComponentFactory<class_5217, ? extends C> factory;

    ComponentKey(class_2960 id) { this.id = id; }

    public class_2960 getId() { return id; }

    public C get(Object provider) { return components.computeIfAbsent(provider, p -> factory.createComponent((class_5217) p)); }
}
