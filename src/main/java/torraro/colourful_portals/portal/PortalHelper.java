/*
 * Frame geometry and block tests on boxes given by their min and max corners. interior shrinks a
 * box by one block along the way getAxisW picks, and by one block vertically. The checks compare
 * border and interior blocks with a frame block, and findPortalCandidates tries each frame box
 * that could contain a position.
 */
package torraro.colourful_portals.portal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2960;
import net.minecraft.class_3341;
import net.minecraft.class_7923;

import torraro.colourful_portals.ColourfulPortalsMod;

// A frame box is 1 deep, 4 wide along X or Z and 5 high; its interior is the 2×3 positions off its edge.
public class PortalHelper {

    public static class_2350 getAxisW(class_3341 box) {
        return box.method_35414() > 1 ? class_2350.field_11034 : class_2350.field_11035;
    }

    public static Iterator<class_2338> insideOf(class_3341 box) {
        return class_2338.method_23627(interior(box)).iterator();
    }

    /**
     * The test frame (0,64,0)–(3,68,0) gets +X, so its interior is (1,65,0)–(2,67,0): 2 wide, 3
     * high and 1 deep.
     */
    private static class_3341 interior(class_3341 box) {
        class_2382 w = getAxisW(box).method_10163();
        return new class_3341(box.method_35415() + w.method_10263(), box.method_35416() + 1, box.method_35417() + w.method_10260(),
                box.method_35418() - w.method_10263(), box.method_35419() - 1, box.method_35420() - w.method_10260());
    }

    /**
     * Any gap in the border, or any frame block inside, fails the box.
     */
    public static boolean isValidCandidate(class_1937 world, class_3341 box, class_2960 blockId) {
        var block = class_7923.field_41175.method_10223(blockId);
        var inside = interior(box);
        // the border holds the frame block, and the interior doesn't
        return class_2338.method_23627(box).allMatch(pos -> inside.method_14662(pos) != world.method_8320(pos).method_27852(block));
    }

    /**
     * Interior positions may hold a state passing method_45474, the portal fluid, or portal
     * blocks; the tests light a frame holding grass but not one holding stone.
     */
    public static boolean isValidPortal(class_1937 world, class_3341 box, class_2960 blockId) {
        return isValidCandidate(world, box, blockId) && class_2338.method_23627(interior(box)).map(world::method_8320)
                .allMatch(state -> state.method_45474() || state.method_26227().method_39360(ColourfulPortalsMod.PORTAL_FLUID)
                        || state.method_27852(ColourfulPortalsMod.PORTAL_BLOCK));
    }

    public static boolean isPortalPlaceable(class_1937 world, class_3341 box, class_2960 blockId) {
        return world != null && isValidPortal(world, box, blockId);
    }

    /**
     * For east, i = 1 means column 1, row 0, so pos (1,64,0) gives the box (0,64,0)–(3,68,0). All
     * 40 boxes are tried, the east ones first, and found keeps them in that order.
     */
    public static List<class_3341> findPortalCandidates(class_1937 world, class_2338 pos, class_2960 blockId) {
        List<class_3341> found = new ArrayList<>();
        for (var axisW : new class_2350[]{class_2350.field_11034, class_2350.field_11035}) {
            class_2382 w = axisW.method_10163();
            // every box of this orientation that contains pos, by pos's place across and up the box
            for (int i = 0; i < 20; i++) {
                int x = pos.method_10263() - i % 4 * w.method_10263(), y = pos.method_10264() - i / 4, z = pos.method_10260() - i % 4 * w.method_10260();
                var box = new class_3341(x, y, z, x + 3 * w.method_10263(), y + 4, z + 3 * w.method_10260());
                if (isValidCandidate(world, box, blockId))
                    found.add(box);
            }
        }
        return found;
    }
}
