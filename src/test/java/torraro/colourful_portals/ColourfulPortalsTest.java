/*
 * Drives the mod end to end through block changes in a server's overworld and nether. The tests
 * then check the candidate and lit lists, read by the red wool id, along with the portal entities
 * in each frame box and the blocks left in each interior. The server is a field and JUnit makes a
 * new instance per test method, so every test starts from a fresh server.
 */
package torraro.colourful_portals;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import qouteall.imm_ptl.core.portal.Portal;
import torraro.colourful_portals.portal.PortalHelper;
import torraro.colourful_portals.portal.PortalListComponent;
import torraro.colourful_portals.util.Pair;

class ColourfulPortalsTest {
    static final class_2960 RED = class_2960.method_12829("minecraft:red_wool");
    final MinecraftServer server = new MinecraftServer();
    final class_3218 overworld = server.method_3847(MinecraftServer.key("minecraft:overworld"));
    final class_3218 nether = server.method_3847(MinecraftServer.key("minecraft:the_nether"));

    ColourfulPortalsTest() throws ReflectiveOperationException { }

    static class_2680 state(String id) { return class_7923.field_41175.method_10223(class_2960.method_12829(id)).method_9564(); }

    static void set(class_1937 world, int x, int y, int z, String id) { world.method_8501(new class_2338(x, y, z), state(id)); }

    // red wool, built as a player would: a solid 4×5 wall, then its 2×3 interior dug out
    static class_3341 frame(class_1937 world, int x, int z, boolean alongX) {
        // A wall of 20 wool blocks is dug down to a ring of 14, so the box passes isValidCandidate
        // only after the sixth interior block is cleared.
        int dx = alongX ? 1 : 0, dz = 1 - dx;
        var box = new class_3341(x, 64, z, x + 3 * dx, 68, z + 3 * dz);
        class_2338.method_23627(box).forEach(p -> world.method_8501(p, state("minecraft:red_wool")));
        PortalHelper.insideOf(box).forEachRemaining(p -> world.method_8501(p, state("minecraft:air")));
        return box;
    }

    static void pour(class_1937 world, class_3341 frame) {
        class_2338 pos = PortalHelper.insideOf(frame).next();
        // Setting air first makes the fluid placement a real change even when fluid already sits
        // there, since the world skips a set that leaves the state as it was; the last test pours
        // three times into the same unlit frame.
        world.method_8501(pos, state("minecraft:air"));
        world.method_8501(pos, state("colourful_portals:portal_fluid"));
    }

    static Pair<class_3341, class_2960> in(class_1937 world, class_3341 frame) { return Pair.of(frame, world.method_44013().method_29177()); }

    static List<Portal> portals(class_1937 world, class_3341 frame) {
        return world.method_18023(class_5575.method_31795(Portal.class), class_238.method_19316(frame), portal -> true);
    }

    // where the frame's two portal entities lead
    static void assertLinked(class_1937 world, class_3341 frame, class_1937 toWorld, class_3341 to) {
        // A target box (10,64,0)–(13,68,0) becomes (10,64,0)–(14,69,1), with centre (12, 66.5,
        // 0.5), which is the destination both of the frame's entities must name.
        String target = toWorld.method_44013().method_29177() + " " + class_238.method_19316(to).method_1005();
        assertEquals(List.of(target, target), portals(world, frame).stream().map(p -> p.dimensionTo.method_29177() + " " + p.destination).toList());
    }

    static void assertFilled(class_1937 world, class_3341 frame, class_2680 state) {
        PortalHelper.insideOf(frame).forEachRemaining(pos -> assertEquals(state, world.method_8320(pos)));
    }

    List<Pair<class_3341, class_2960>> lit() { return Components.PORTAL_LIST.get(server.properties).getPortals(RED); }

    List<Pair<class_3341, class_2960>> candidates() { return Components.PORTAL_CANDIDATE_LIST.get(server.properties).getPortals(RED); }

    @Test
    void startRegistersTheBlocksTheFluidAndTheComponents() {
        assertSame(ColourfulPortalsMod.PORTAL_BLOCK, state("colourful_portals:portal_block").method_26204());
        assertSame(ColourfulPortalsMod.PORTAL_FLUID, class_7923.field_41173.method_10223(class_2960.method_12829("colourful_portals:portal_fluid")));
        assertTrue(state("colourful_portals:portal_fluid").method_26227().method_39360(ColourfulPortalsMod.PORTAL_FLUID));
    }

    @Test
    void aFrameBecomesACandidateUntilAFrameBlockFillsItsInteriorOrItsBorderBreaks() {
        var a = frame(overworld, 0, 0, true);
        assertEquals(List.of(in(overworld, a)), candidates());
        set(overworld, 1, 66, 0, "minecraft:red_wool");
        // (1,66,0) lies in a's interior (1..2, 65..67, 0), so wool there drops the candidate, and
        // it stays gone after stone breaks the border.
        assertEquals(List.of(), candidates());
        set(overworld, 0, 64, 0, "minecraft:stone");
        assertEquals(List.of(), candidates());
    }

    @Test
    void fluidLightsTwoFramesButNotALoneOne() {
        var a = frame(overworld, 0, 0, true);
        pour(overworld, a);
        assertEquals(List.of(), lit());
        var b = frame(overworld, 10, 0, true);
        pour(overworld, b);
        // Here and in the next test, the frame whose pour lights the pair comes first.
        assertEquals(List.of(in(overworld, b), in(overworld, a)), lit());
        assertLinked(overworld, a, overworld, b);
        assertLinked(overworld, b, overworld, a);
        assertFilled(overworld, a, ColourfulPortalsMod.PORTAL_BLOCK.getStateWith(class_1767.RED, class_2350.class_2351.field_11051));
    }

    @Test
    void fluidInALitFrameJoinsTheNextFrameAndLinksAcrossWorldsAndAxes() {
        var a = frame(overworld, 0, 0, true);
        var b = frame(overworld, 10, 0, true);
        pour(overworld, a);
        var c = frame(nether, 0, 20, false);
        pour(overworld, a);
        // The second pour into lit a joins c, the only frame left unlit. With three frames lit,
        // each leads to the next and the last wraps round, so b leads to c and c leads to a.
        assertEquals(List.of(in(overworld, a), in(overworld, b), in(nether, c)), lit());
        assertLinked(overworld, b, nether, c);
        assertLinked(nether, c, overworld, a);
        assertFilled(nether, c, ColourfulPortalsMod.PORTAL_BLOCK.getStateWith(class_1767.RED, class_2350.class_2351.field_11048));
    }

    @Test
    void breakingAFrameRelinksTheRestAndDismantlesALonePortal() {
        var a = frame(overworld, 0, 0, true);
        var b = frame(overworld, 10, 0, true);
        var c = frame(overworld, 20, 0, true);
        pour(overworld, a);
        pour(overworld, c);
        set(overworld, 10, 64, 0, "minecraft:air");
        // (10,64,0) is b's corner, so b stops being a frame: its entities and interior blocks go,
        // and a and c link to each other.
        assertEquals(List.of(in(overworld, a), in(overworld, c)), lit());
        assertEquals(List.of(), portals(overworld, b));
        assertFilled(overworld, b, state("minecraft:air"));
        assertLinked(overworld, a, overworld, c);
        set(overworld, 0, 64, 0, "minecraft:air");
        // Breaking a's corner leaves c alone, and a lone portal is taken down, so the lit list
        // empties and c loses its entities.
        assertEquals(List.of(), lit());
        assertEquals(List.of(), portals(overworld, c));
    }

    @Test
    void restartKeepsBothListsInOrderWithTheirWorlds() {
        var a = frame(overworld, 0, 0, true);
        var c = frame(nether, 0, 20, false);
        var b = frame(overworld, 10, 0, true);
        pour(overworld, a);
        server.restart();
        // Candidates keep build order a, c, b, with the nether frame between the overworld ones,
        // so equal lists after the restart show that both order and world ids survive.
        assertEquals(List.of(in(overworld, a), in(nether, c)), lit());
        assertEquals(List.of(in(overworld, a), in(nether, c), in(overworld, b)), candidates());
    }

    @Test
    void listsKeepOrderWrapAroundRefuseDuplicatesAndIgnoreAnEmptyTag() {
        var a = Pair.of(new class_3341(0, 64, 0, 3, 68, 0), class_2960.method_12829("minecraft:overworld"));
        var b = Pair.of(a.first, class_2960.method_12829("minecraft:the_nether"));
        var list = new PortalListComponent(new class_5217());
        list.createPortal(RED, a);
        list.createPortal(RED, b);
        // A newly built pair equal to a is refused because Pair compares by value, while the same
        // box in another world is kept.
        list.createPortal(RED, Pair.of(a.first, a.second));
        assertEquals(List.of(a, b), list.getPortals(RED));
        assertEquals(b, list.getNext(RED, a.first, a.second));
        assertEquals(a, list.getNext(RED, b.first, b.second));
        // a box it doesn't hold leads to the first
        assertEquals(a, list.getNext(RED, new class_3341(9, 64, 0, 12, 68, 0), a.second));
        // An empty tag leaves the stored lists as they were.
        list.readFromNbt(new class_2487());
        assertEquals(List.of(a, b), list.getPortals(RED));
    }

    @Test
    void anObstructedFrameIsNotLitAndAReplaceableBlockMakesWayForPortalBlocks() {
        var a = frame(overworld, 0, 0, true);
        frame(overworld, 10, 0, true);
        set(overworld, 11, 66, 0, "minecraft:red_wool");
        pour(overworld, a);
        // Wool inside the second frame means it is not a candidate, so a has no partner.
        assertEquals(List.of(), lit());
        set(overworld, 11, 66, 0, "minecraft:stone");
        pour(overworld, a);
        // Stone makes the second frame a candidate again, but it fails isValidPortal, so nothing
        // lights.
        assertEquals(List.of(), lit());
        set(overworld, 11, 66, 0, "minecraft:grass");
        pour(overworld, a);
        // Grass passes isValidPortal, so both frames light and the grass is replaced by a portal
        // block.
        assertEquals(2, lit().size());
        assertSame(ColourfulPortalsMod.PORTAL_BLOCK, overworld.method_8320(new class_2338(11, 66, 0)).method_26204());
    }
}
