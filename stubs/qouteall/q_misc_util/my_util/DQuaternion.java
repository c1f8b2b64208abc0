// Stand-in for the portal library's DQuaternion: a rotation as a unit quaternion.
package qouteall.q_misc_util.my_util;

import net.minecraft.class_243;

public record DQuaternion(double x, double y, double z, double w) {
    // the shortest rotation that turns from's direction into to's
    public static DQuaternion getRotationBetween(class_243 from, class_243 to) {
        class_243 axis = from.method_1036(to);
        double w = Math.sqrt(from.method_1026(from) * to.method_1026(to)) + from.method_1026(to);
        double norm = Math.sqrt(axis.method_1026(axis) + w * w);
        return new DQuaternion(axis.field_1352 / norm, axis.field_1351 / norm, axis.field_1350 / norm, w / norm);
    }
}
