// Stand-in for the Fabric loader and Mixin: runs fabric.mod.json's entrypoints, and @Inject handlers at their methods' head.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.*;

import com.google.gson.*;
import dev.onyxstudios.cca.api.v3.level.*;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class ModLoader {
    private static final Map<String, List<Map.Entry<Object, Method>>> HANDLERS = new HashMap<>();
    private static boolean loaded;

    public static synchronized void load() throws ReflectiveOperationException {
        if (loaded)
            return;
        loaded = true;
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(configName.getAsString());
            for (JsonElement mixinName : config.getAsJsonArray("mixins")) {
                Object mixin = create(config.get("package").getAsString() + "." + mixinName.getAsString());
                for (Method handler : mixin.getClass().getDeclaredMethods()) {
                    handler.setAccessible(true);
                    Inject inject = handler.getAnnotation(Inject.class);
                    // Handlers are filed by method name only. @Mixin's target class and the @At
                    // point are not read, unlike Mixin, which injects into that class at that
                    // point.
                    for (String target : inject == null ? new String[0] : inject.method())
                        HANDLERS.computeIfAbsent(target, k -> new ArrayList<>()).add(Map.entry(mixin, handler));
                }
            }
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main"))
            ((ModInitializer) create(main.getAsString())).onInitialize();
        LevelComponentFactoryRegistry registry = new LevelComponentFactoryRegistry();
        for (JsonElement components : entrypoints.getAsJsonArray("cardinal-components"))
            ((LevelComponentInitializer) create(components.getAsString())).registerLevelComponentFactories(registry);
    }

    public static void inject(String method, Object... args) {
        Object[] withInfo = Arrays.copyOf(args, args.length + 1);
        withInfo[args.length] = new CallbackInfo(method, false);
        for (Map.Entry<Object, Method> handler : HANDLERS.getOrDefault(method, List.of())) {
            try {
                handler.getValue().invoke(handler.getKey(), withInfo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static JsonObject read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(ModLoader.class.getClassLoader().getResourceAsStream(resource))).getAsJsonObject();
    }
}
