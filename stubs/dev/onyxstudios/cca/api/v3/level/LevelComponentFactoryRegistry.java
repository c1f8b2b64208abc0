// Stand-in for the component library's LevelComponentFactoryRegistry: hands each key its factory.
package dev.onyxstudios.cca.api.v3.level;

import dev.onyxstudios.cca.api.v3.component.*;
import net.minecraft.class_5217;

public final class LevelComponentFactoryRegistry {
    public <C extends Component> void register(ComponentKey<C> key, ComponentFactory<class_5217, ? extends C> factory) {
        key.factory = factory;
    }
}
