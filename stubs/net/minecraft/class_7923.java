// Stand-in for Registries: blocks, with air, grass, stone and the sixteen wools in place, and fluids.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_3611> field_41173 = new class_2378<>();

    static {
        block("air", class_4970.class_2251.method_9637().method_51371());
        block("grass", class_4970.class_2251.method_9637().method_51371());
        block("stone", class_4970.class_2251.method_9637());
        for (class_1767 color : class_1767.values())
            block(color.method_7792() + "_wool", class_4970.class_2251.method_9637());
    }

    private static void block(String path, class_4970.class_2251 settings) {
        class_2378.method_10230(field_41175, new class_2960("minecraft", path), new class_2248(settings));
    }
}
