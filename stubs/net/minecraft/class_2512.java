// Stand-in for NbtHelper: a position as X, Y and Z.
package net.minecraft;

public class class_2512 {
    public static class_2338 method_10691(class_2487 nbt) {
        return new class_2338(nbt.method_10550("X"), nbt.method_10550("Y"), nbt.method_10550("Z"));
    }

    public static class_2487 method_10692(class_2338 pos) {
        class_2487 nbt = new class_2487();
        nbt.method_10569("X", pos.x);
        nbt.method_10569("Y", pos.y);
        nbt.method_10569("Z", pos.z);
        return nbt;
    }
}
