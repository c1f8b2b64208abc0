/*
 * Block that fills a lit frame's interior; each state carries a dye colour and an axis, declared
 * in method_9515.
 */
package torraro.colourful_portals.block;

import net.minecraft.class_1767;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_4970;

public class ColourfulPortalBlock extends class_2248 {

    public static final class_2754<class_1767> COLOR = class_2754.method_11850("color", class_1767.class);
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;

    public ColourfulPortalBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(COLOR, AXIS);
    }

    /**
     * Sets both properties on the default state. In the tests, a frame running along X is filled
     * with axis Z, and one running along Z with axis X.
     */
    public class_2680 getStateWith(class_1767 color, class_2350.class_2351 axis) {
        return method_9564().method_11657(COLOR, color).method_11657(AXIS, axis);
    }
}
