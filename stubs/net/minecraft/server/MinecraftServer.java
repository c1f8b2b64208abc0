// Stand-in for the game server: three worlds sharing one level's properties, a restart and a console.
package net.minecraft.server;

import java.util.*;
import java.util.function.Consumer;

import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import net.fabricmc.loader.ModLoader;
import net.minecraft.*;

public class MinecraftServer {
    // where block changes and portal entities are told; silent unless the console runs
    public static Consumer<String> log = line -> { };
    private final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();
    public class_5217 properties = new class_5217();

    public MinecraftServer() throws ReflectiveOperationException {
        ModLoader.load();
        for (String path : new String[]{"overworld", "the_nether", "the_end"})
            worlds.put(key("minecraft:" + path), new class_3218(this, key("minecraft:" + path)));
    }

    public static class_5321<class_1937> key(String worldId) { return class_5321.method_29179(class_7924.field_41223, class_2960.method_12829(worldId)); }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    // The level's components go to NBT as level.dat keeps them, and come back into fresh properties.
    public class_2487 restart() {
        class_2487 level = new class_2487();
        ComponentRegistry.stream().forEach(key -> {
            class_2487 tag = new class_2487();
            key.get(properties).writeToNbt(tag);
            level.method_10566(key.getId().toString(), tag);
        });
        properties = new class_5217();
        ComponentRegistry.stream().forEach(key -> key.get(properties).readFromNbt(level.method_10562(key.getId().toString())));
        return level;
    }

    // setblock x y z block [world], fill x1 y1 z1 x2 y2 z2 block [world], restart, stop
    public static void main(String[] args) throws ReflectiveOperationException {
        log = System.out::println;
        MinecraftServer server = new MinecraftServer();
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); ) {
            String[] words = line.split("\\s+");
            int n = words[0].equals("fill") ? 6 : 3;
            try {
                if (words[0].equals("restart"))
                    System.out.println("saved " + server.restart());
                else if (!words[0].matches("setblock|fill"))
                    System.out.println("error: unknown command " + words[0]);
                else {
                    // Only a plain block id and whole coordinates are read, unlike the game's
                    // setblock and fill, which also take properties and relative coordinates.
                    class_2248 block = class_7923.field_41175.method_10223(class_2960.method_12829(words[n + 1]));
                    class_3218 world = server.method_3847(key(words.length > n + 2 ? words[n + 2] : "minecraft:overworld"));
                    // The box is filled with no size limit, unlike the game's fill, which refuses
                    // more than 32768 blocks by default.
                    if (block == null || world == null)
                        System.out.println("error: unknown " + (block == null ? "block " + words[n + 1] : "world " + words[n + 2]));
                    else
                        class_2338.method_23627(class_3341.method_34390(pos(words, 1), pos(words, n - 2))).forEach(pos -> world.method_8501(pos, block.method_9564()));
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + line + ": " + e);
            }
        }
    }

    private static class_2338 pos(String[] words, int at) {
        return new class_2338(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
    }
}
