// Stand-in for BlockBox: the positions between two corners, both included.
package net.minecraft;

/**
 * Keeps inverted corners as given, unlike BlockBox, which swaps them into order.
 */
public record class_3341(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public static class_3341 method_34390(class_2382 a, class_2382 b) {
        return new class_3341(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.min(a.z, b.z), Math.max(a.x, b.x), Math.max(a.y, b.y), Math.max(a.z, b.z));
    }

    public boolean method_14662(class_2382 v) { return v.x >= minX && v.x <= maxX && v.y >= minY && v.y <= maxY && v.z >= minZ && v.z <= maxZ; }

    public int method_35414() { return maxX - minX + 1; }

    public int method_35415() { return minX; }

    public int method_35416() { return minY; }

    public int method_35417() { return minZ; }

    public int method_35418() { return maxX; }

    public int method_35419() { return maxY; }

    public int method_35420() { return maxZ; }
}
