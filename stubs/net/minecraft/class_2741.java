// Stand-in for Properties: the one property that the mod names.
package net.minecraft;

public class class_2741 {
    public static final class_2754<class_2350.class_2351> field_12529 = class_2754.method_11850("axis", class_2350.class_2351.class);
}
