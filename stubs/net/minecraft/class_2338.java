// Stand-in for BlockPos: a block's position.
package net.minecraft;

import java.util.stream.IntStream;
import java.util.stream.Stream;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public class_2338 method_10081(class_2382 v) { return new class_2338(x + v.x, y + v.y, z + v.z); }

    /**
     * Positions here are separate objects; the game's stream reuses one mutable position.
     */
    public static Stream<class_2338> method_23627(class_3341 box) {
        return IntStream.rangeClosed(box.minX(), box.maxX()).boxed()
                .flatMap(x -> IntStream.rangeClosed(box.minY(), box.maxY()).boxed()
                        .flatMap(y -> IntStream.rangeClosed(box.minZ(), box.maxZ()).mapToObj(z -> new class_2338(x, y, z))));
    }
}
