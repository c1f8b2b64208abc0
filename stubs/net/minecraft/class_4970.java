// Stand-in for AbstractBlock and its Settings; the two hooks run the mixin handlers that name them.
package net.minecraft;

import net.fabricmc.loader.ModLoader;

/**
 * method_9545 gives a null fluid, unlike AbstractBlock, which gives the empty fluid's state.
 */
public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        ModLoader.inject("method_9615", state, world, pos, oldState, notify);
    }

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        ModLoader.inject("method_9536", state, world, pos, newState, moved);
    }

    // no fluid
    public class_3610 method_9545(class_2680 state) { return new class_3610(null); }

    public static class class_2251 {
        boolean replaceable;

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_51371() {
            replaceable = true;
            return this;
        }
    }
}
