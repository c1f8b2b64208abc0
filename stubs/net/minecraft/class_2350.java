// Stand-in for Direction and its Axis.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1), field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0);

    private final class_2382 vector;

    class_2350(int x, int y, int z) { vector = new class_2382(x, y, z); }

    public class_2382 method_10163() { return vector; }

    // DOWN and UP lie on Y, NORTH and SOUTH on Z, WEST and EAST on X
    public class_2351 method_10166() { return class_2351.values()[(ordinal() / 2 + 1) % 3]; }

    // clockwise seen from the axis's positive end: the cross product with that end's vector
    public class_2350 method_35833(class_2351 axis) {
        class_2382 a = values()[new int[]{5, 1, 3}[axis.ordinal()]].vector, v = vector;
        class_2382 turned = new class_2382(v.y * a.z - v.z * a.y, v.z * a.x - v.x * a.z, v.x * a.y - v.y * a.x);
        for (class_2350 direction : values())
            if (direction.vector.equals(turned))
                return direction;
        return this;
    }

    public enum class_2351 {
        field_11048, field_11052, field_11051;

        @Override
        public String toString() { return "xyz".substring(ordinal(), ordinal() + 1); }
    }
}
