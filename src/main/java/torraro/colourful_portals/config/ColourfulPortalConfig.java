package torraro.colourful_portals.config;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1767;

public class ColourfulPortalConfig {

    // frame block id -> colour of the portal blocks it gets
    public static Map<String, class_1767> portalBlocks = new HashMap<>();

    static {
        for (class_1767 color : class_1767.values())
            portalBlocks.put("minecraft:" + color.method_7792() + "_wool", color);
    }
}
