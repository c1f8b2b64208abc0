// Stand-in for Entity: something in a world, alive until it is killed.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final class_1937 world;
    private boolean alive = true;

    protected class_1297(class_1937 world) { this.world = world; }

    public class_1937 method_37908() { return world; }

    public boolean method_5805() { return alive; }

    public abstract class_238 method_5829();

    public void method_5768() {
        alive = false;
        world.entities.remove(this);
        MinecraftServer.log.accept("removed " + this);
    }
}
