/*
 * Reacts to frame blocks being placed or broken and to ignition and extension attempts. It keeps
 * two list components in step: one of candidate frame boxes and one of lit portals, both grouped
 * by frame block id with each box tagged by a dimension id. Placing or breaking a block rechecks
 * the candidates containing that position and searches for new ones; breaking also drops lit
 * portals that stop being valid. Lit portals of one block id form a ring in list order, and
 * fixPortalGroup brings the worlds into line with it. Each entry gets portal entities aimed at the
 * next entry and its interior filled with portal blocks, while a lone remaining entry is
 * dissolved. PortalHelper decides what counts as a valid candidate, a valid portal and a placeable
 * frame.
 */
package torraro.colourful_portals.portal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1767;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_5321;
import net.minecraft.class_5575;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

import qouteall.imm_ptl.core.api.PortalAPI;
import qouteall.imm_ptl.core.portal.Portal;
import qouteall.q_misc_util.my_util.DQuaternion;

import torraro.colourful_portals.ColourfulPortalsMod;
import torraro.colourful_portals.Components;
import torraro.colourful_portals.config.ColourfulPortalConfig;
import torraro.colourful_portals.util.Pair;

public class PortalManager {

    public static void onPortalBlockPlaced(class_3218 world, class_2338 pos, class_2960 blockId) {
        world.method_16107().method_15396("onPortalBlockPlaced");

        ColourfulPortalsMod.LOGGER.debug("onPortalBlockPlaced, {}", blockId);
        //check all containing candidates...
        // if they are valid, keep them
        // if not, remove them
        // then look for new candidates and add them
        PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(world.method_8401());

        // Only candidates that contain pos and carry this world's dimension id can be affected by
        // the new block, so only those are rechecked.
        List<class_3341> portalCandidates = portalCandidateList.getContainingPortals(blockId, pos, world.method_44013().method_29177());
        ColourfulPortalsMod.LOGGER.debug("got containing PortalCandidates , {}",portalCandidates);
        for (var portalCandidate : portalCandidates) {
            if (!PortalHelper.isValidCandidate(world, portalCandidate, blockId)) {
                ColourfulPortalsMod.LOGGER.debug("invalid, {}", portalCandidate);
                Pair<class_3341, class_2960> portalWithDim = Pair.of(portalCandidate,world.method_44013().method_29177());
                portalCandidateList.removePortal(blockId, portalWithDim);
            }
        }

        // The new block may complete fresh frames around pos. createPortal skips boxes already
        // listed, so rediscovered ones are not duplicated.
        List<class_3341> portals = PortalHelper.findPortalCandidates(world, pos, blockId);
        ColourfulPortalsMod.LOGGER.debug("new portalCandidates found, {}", portals);

        for (var portal : portals) {
            Pair<class_3341, class_2960> portalWithDim = Pair.of(portal, world.method_44013().method_29177());
            portalCandidateList.createPortal(blockId, portalWithDim);
        }

        world.method_16107().method_15407();
    }

    public static void onPortalBlockBroken(class_3218 world, class_2338 pos, class_2960 blockId) {
        world.method_16107().method_15396("onPortalBlockBroken");

        ColourfulPortalsMod.LOGGER.debug("onPortalBlockBroken, {}", blockId);
        // needs to invalidate portal candidates and actual portals
        //portal candidates can become invalid
        //new candidates can appear once the block no longer obstructs them

        PortalListComponent portalList = Components.PORTAL_LIST.get(world.method_8401());
        PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(world.method_8401());

        // Only candidates containing pos are rechecked, since only those can have lost a frame
        // block here.
        List<class_3341> portalCandidates = portalCandidateList.getContainingPortals(blockId, pos, world.method_44013().method_29177());
        ColourfulPortalsMod.LOGGER.debug("getContainingPortals, {}", portalCandidates);

        //remove containing candidates that are no longer valid
        for (var portalCandidate : portalCandidates) {
            if (!PortalHelper.isValidCandidate(world, portalCandidate, blockId)) {
                ColourfulPortalsMod.LOGGER.debug("invalid, {}", portalCandidate);

                Pair<class_3341, class_2960> portalWithDim = Pair.of(portalCandidate,world.method_44013().method_29177());
                portalCandidateList.removePortal( blockId, portalWithDim);
            }
        }

        //find new potential connections
        for (var direction : class_2350.values()) {

            // Searches start at the neighbour one step along each direction value, not at pos
            // itself. Every box found is passed to createPortal, which skips ones already listed.
            List<class_3341> newPortalCandidates = PortalHelper.findPortalCandidates(world, pos.method_10081(direction.method_10163()), blockId);

            for (var newPortal : newPortalCandidates) {
                ColourfulPortalsMod.LOGGER.debug("potentially new candidate after deobstruction , {}",newPortal);
                Pair<class_3341, class_2960> portalWithDim = Pair.of(newPortal,world.method_44013().method_29177());
                portalCandidateList.createPortal(blockId,portalWithDim);
            }
        }

        //invalidate actual portals
        List<class_3341> portals = portalList.getContainingPortals(blockId, pos, world.method_44013().method_29177());
        // Set when any lit portal is dropped, so the group is repaired once after the loop rather
        // than once per portal.
        boolean changed = false;
        for (var portal : portals) {
            if (!PortalHelper.isValidPortal(world, portal, blockId)){
                ColourfulPortalsMod.LOGGER.debug("portal became invalid ,{} {}", world.method_44013().method_29177(), portal);
                Pair<class_3341, class_2960> portalWithDim = Pair.of(portal, world.method_44013().method_29177());
                portalList.removePortal(blockId, portalWithDim);
                // The dropped portal loses the portal entities in its box and its portal blocks
                // before the rest of its ring is relinked.
                destroyPortalEntitiesInside(world, class_238.method_19316(portal));
                removePortalBlocks(world, portal);
                changed = true;
            }
        }

        if (changed) {
            // The ring lost a member: the remaining entries are relinked around the gap, or a
            // single remaining entry is dissolved.
            fixPortalGroup(blockId, portalList, world.method_8503());
        }

        world.method_16107().method_15407();
    }

    private static void removePortalBlocks(class_3218 world, class_3341 portal) {

        // Only blocks equal to PORTAL_BLOCK inside the box are replaced, using the default state
        // of class_2246.field_10124; frame blocks and any other blocks stay.
        class_2338.method_23627(portal)
                .filter(blockPos -> world.method_8320(blockPos).method_27852(ColourfulPortalsMod.PORTAL_BLOCK))
                .forEach(blockPos -> world.method_8501(blockPos, class_2246.field_10124.method_9564()));
    }


    private static void fixPortalGroup(class_2960 blockId, PortalListComponent portalList, MinecraftServer server) {

        //if it contains exactly one, we invalidate it and clear block states
        //otherwise link each portal to the next one in the list
        //and repair the portal entities and portal blocks
        List<Pair<class_3341, class_2960>> portalsWithDim = portalList.getPortals(blockId);

        // A group of exactly one is removed from the list, together with its entities and portal
        // blocks in its own world. An empty group skips this branch, and the loop below then does
        // nothing.
        if (portalsWithDim.size() == 1){
            var portal = portalsWithDim.get(0);
            var world =  getPortalWorld(portal,server);
            if (world == null) {
                ColourfulPortalsMod.LOGGER.error("error fixing portalGroup, world {} was null", portal.second);
                return;
            }
            // portalsWithDim is the component's own list, so this removal leaves the group empty.
            portalList.removePortal( blockId,portal);
            destroyPortalEntitiesInside(world, class_238.method_19316(portal.first));
            removePortalBlocks(world, portal.first);
            return;
        }


        // Links each entry to the following one and the last back to the first. For example,
        // [A,B,C] gives A to B, B to C and C to A, while two entries link to each other. Every
        // entry is relinked and refilled, even where its target did not change.
        for (int i = 0; i < portalsWithDim.size(); i++) {
            var portal = portalsWithDim.get(i);
            var linkedToPortal = i + 1 < portalsWithDim.size() ? portalsWithDim.get(i + 1) : portalsWithDim.get(0);

            assureLinkedTo(portal, linkedToPortal, server);

            assurePortalBlocksPlaced(blockId, portal, server);
        }

    }




    private static void assurePortalBlocksPlaced(class_2960 blockId, Pair<class_3341, class_2960> portal, MinecraftServer server) {

        // Block ids missing from ColourfulPortalConfig.portalBlocks get no portal blocks at all.
        var color = ColourfulPortalConfig.portalBlocks.get(blockId.toString());
        if (color != null) {
            // The axis given to the portal block state is derived from the frame box through
            // PortalHelper.getAxisW.
            class_2350.class_2351 portalPlaneAxis = PortalHelper.getAxisW(portal.first).method_35833(class_2350.class_2351.field_11052).method_10166();
            class_3218 portalWorld = getPortalWorld(portal, server);
            if (portalWorld == null){
                ColourfulPortalsMod.LOGGER.error("error placing portal planes, world {} was null", portal.second);
                return;
            }
            var portalBlockState = ColourfulPortalsMod.PORTAL_BLOCK.getStateWith(color, portalPlaneAxis);
            PortalHelper.insideOf(portal.first).forEachRemaining(blockPos -> {
                var blockState = portalWorld.method_8320(blockPos);
                // Positions whose state passes method_26215 or holds PORTAL_FLUID get the portal
                // block directly. Positions passing method_45474 are first broken with
                // method_22352 and then set. Any other block is left in place, so an obstructed
                // interior ends up only partly filled.
                if(blockState.method_26215() || blockState.method_26227().method_39360( ColourfulPortalsMod.PORTAL_FLUID)) {
                    portalWorld.method_8501(blockPos, portalBlockState);
                }
                else if (blockState.method_45474()) //break replaceable blocks first
                {
                    portalWorld.method_22352(blockPos, true);
                    portalWorld.method_8501(blockPos, portalBlockState);
                }
            });
        }
    }


    // links the portal entities inside fromPortal to linkedToPortal, creating or cleaning up entities as needed
    private static void assureLinkedTo(Pair<class_3341, class_2960> fromPortal, Pair<class_3341, class_2960> linkedToPortal, MinecraftServer server) {
        class_3218 fromPortalWorld = getPortalWorld(fromPortal,server);
        // Registry key of the target frame's dimension; every outgoing entity is given it as its
        // destination dimension.
        class_5321<class_1937> linkedToPortalWorldRegKey = class_5321.method_29179(class_7924.field_41223, linkedToPortal.second);

        class_3341 fromPortalBlockBox = fromPortal.first;
        class_238 fromPortalBox = class_238.method_19316(fromPortalBlockBox);
        class_3341 linkedToPortalBlockBox = linkedToPortal.first;
        class_238 linkedToPortalBox = class_238.method_19316(linkedToPortalBlockBox);

        if (fromPortalWorld == null){
            ColourfulPortalsMod.LOGGER.error("error linking portals, world {} was null", fromPortal.second);
            return;
        }

        // Collects Portal entities in the frame's box that pass method_5805; the loop below
        // narrows them to those lying wholly inside.
        List<Portal> portals = fromPortalWorld.method_18023(class_5575.method_31795(Portal.class), fromPortalBox, class_1297::method_5805);

        List<Portal> outgoingPortals = new ArrayList<>();

        //only portal entities fully contained in the fromPortalBox count as outgoing
        for (Portal portal : portals) {


            class_238 portalBoundingBox = portal.method_5829();

            // Both corners of the entity's box must lie inside fromPortalBox, so an entity that
            // only overlaps the box is not counted or retargeted.
            if (fromPortalBox.method_1008(
                            portalBoundingBox.field_1323,
                            portalBoundingBox.field_1322,
                            portalBoundingBox.field_1321)
                    && fromPortalBox.method_1008(
                            portalBoundingBox.field_1320,
                            portalBoundingBox.field_1325,
                            portalBoundingBox.field_1324))
                outgoingPortals.add(portal);
        }


        // Only the first two entities found are kept as the pair for this frame; method_5768 is
        // called on each one after them.
        if (outgoingPortals.size() > 2) {
            ColourfulPortalsMod.LOGGER.warn("Found more then 2 portals in {}, cleaning up",fromPortalBox);
            for (int i = 2; i < outgoingPortals.size(); i++) {
                Portal outgoingPortal = outgoingPortals.get(i);
                outgoingPortal.method_5768();
            }

        }

        // With no entity yet, one is created at the centre of the frame box, 2 wide and 3 high,
        // oriented by the frame's W axis and straight up. Its rotation turns this
        // frame's W axis onto the target frame's.
        if(outgoingPortals.isEmpty()){
            Portal portal = Portal.entityType.method_5883(fromPortalWorld);
            // If method_5883 yields no entity, this is logged and the frame stays unlinked.
            if (portal == null) {
                ColourfulPortalsMod.LOGGER.error("could not create Portal entity for  {}", fromPortal);
                return;
            }
            portal.setOriginPos(fromPortalBox.method_1005()); //the center of the box
            portal.setDestinationDimension(linkedToPortalWorldRegKey);
            portal.setDestination(linkedToPortalBox.method_1005());
            class_243 axisW = class_243.method_24954(PortalHelper.getAxisW(fromPortalBlockBox).method_10163());
            portal.setOrientationAndSize(axisW, new class_243(0,1,0), 2, 3);
            portal.setRotationTransformation(DQuaternion.getRotationBetween(axisW, class_243.method_24954(PortalHelper.getAxisW(linkedToPortalBlockBox).method_10163())));

            outgoingPortals.add(portal);

            PortalAPI.spawnServerEntity(portal);
        }

        //if we only have ONE outgoing portal, add its flipped counterpart
        if(outgoingPortals.size() == 1) {

            // A single entity, whether found or just made, gets a counterpart from
            // PortalAPI.createFlippedPortal, which is spawned as well.
            Portal portal = PortalAPI.createFlippedPortal(outgoingPortals.get(0));

            outgoingPortals.add(portal);

            PortalAPI.spawnServerEntity(portal);
        }

        // Every outgoing entity, old or new, is pointed at the linked frame's centre and
        // dimension. Its rotation turns this frame's W axis onto the target's, which is how a
        // change in the ring moves existing links.
        for (Portal outgoingPortal : outgoingPortals) {
            outgoingPortal.setDestinationDimension(linkedToPortalWorldRegKey);
            outgoingPortal.setDestination(linkedToPortalBox.method_1005());
            class_243 axisW = class_243.method_24954(PortalHelper.getAxisW(fromPortalBlockBox).method_10163());
            outgoingPortal.setRotationTransformation(DQuaternion.getRotationBetween(axisW, class_243.method_24954(PortalHelper.getAxisW(linkedToPortalBlockBox).method_10163())));

            outgoingPortal.reloadAndSyncToClient(); // should sync the destination on the client if it is still outdated.
        }

    }

    @Nullable
    private static class_3218 getPortalWorld(Pair<class_3341, class_2960> fromPortal, MinecraftServer server) {
        // Null when the server holds no world for the stored dimension id; every caller logs this
        // and skips the work.
        return server.method_3847(class_5321.method_29179(class_7924.field_41223, fromPortal.second));
    }

    private static void destroyPortalEntitiesInside(class_3218 world, class_238 box) {
        // Every Portal entity found in box that passes method_5805 is removed through
        // PortalAPI.removeGlobalPortal, without the wholly-inside check used in assureLinkedTo.
        List<Portal> portals = world.method_18023(class_5575.method_31795(Portal.class), box, class_1297::method_5805);

        portals.forEach( portal -> PortalAPI.removeGlobalPortal(world,portal));
    }

    //ignites ALL touching link candidates
    public static boolean tryIgnite(class_3218 world, class_2338 pos) {
        world.method_16107().method_15396("portal ignition");

        boolean ret = false;

        PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(world.method_8401());
        PortalListComponent portalList = Components.PORTAL_LIST.get(world.method_8401());
        // Loops over the candidate list's block ids, since a frame only has to be a candidate, not
        // yet a lit portal, to be ignited.
        Set<class_2960> blockIds = portalCandidateList.getBlockIds();

        //check for each portal candidate
        for (class_2960 blockId : blockIds) {

            class_2960 dim = world.method_44013().method_29177();
            //check if they contain our pos
            List<class_3341> portalCandidates = portalCandidateList.getContainingPortals( blockId,  pos, dim );

            // Candidates containing pos that PortalHelper does not accept as a valid portal are
            // passed over.
            for (class_3341 portalCandidate : portalCandidates) {
                //check if a contained candidate is an actual portal
                if (!PortalHelper.isValidPortal(world, portalCandidate, blockId)) {
                    continue;
                }

                //get potentially linked portal
                var current = Pair.of(portalCandidate, dim);
                // The partner is the entry after this one in the candidate ring, possibly in
                // another dimension. With candidates [A,B,C], igniting A pairs it with B, and
                // igniting C pairs it with A.
                var next = portalCandidateList.getNext(blockId, portalCandidate, dim);
                // The partner's world is looked up from the server, because its dimension may
                // differ from this world's.
                class_3218 nextWorld = world.method_8503().method_3847(class_5321.method_29179(class_7924.field_41223, next.second));

                //and create the portal if the potentially linked portal isn't actually just the candidate List down to 1
                if (! next.equals(current)
                        && (!portalList.containsPortal(blockId, current) || !portalList.containsPortal( blockId, next))
                        && PortalHelper.isPortalPlaceable(nextWorld, next.first, blockId)) {

                    // A pair is added only when the partner is a different box, at least one of
                    // the two is not yet lit, and the partner's frame is placeable. With a single
                    // candidate, getNext returns that candidate itself, so nothing lights.
                    // createPortal skips whichever of the two is already lit, and the rest are
                    // appended as current, then next.
                    portalList.createPortal(blockId, current);
                    portalList.createPortal(blockId, next);

                    ret = true;
                }
                // Runs for every valid containing candidate, even when nothing was added, so
                // igniting a frame that is already lit also repairs its group.
                fixPortalGroup(blockId, portalList, world.method_8503());
            }
        }

        world.method_16107().method_15407();
        // True only if at least one pair was added during this call.
        return ret;
    }

    public static boolean canExtend(class_3218 world, class_2338 pos) {
        world.method_16107().method_15396("portal extension check");

        PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(world.method_8401());
        PortalListComponent portalList = Components.PORTAL_LIST.get(world.method_8401());
        // Loops over the lit portal ids, since extension grows an existing ring from a frame that
        // is already a portal.
        Set<class_2960> blockIds = portalList.getBlockIds();

        class_2960 dim = world.method_44013().method_29177();

        //check for each portal
        for (class_2960 blockId : blockIds) {

            //if any contains it and is still actually a portal
            List<class_3341> portals = portalList.getContainingPortals( blockId,  pos, dim );
            for (class_3341 portal : portals) {
                if(PortalHelper.isValidPortal(world, portal, blockId)) {
                    //check if the candidate after the last portal is not connected yet
                    var last = portalList.getLast(blockId);
                    // The extension target is the candidate after the ring's last lit portal. For
                    // example, candidates [A,B,C] with portals [A,B] give last B and next C. If
                    // last is no longer a candidate, getNext falls back to the first candidate.
                    var next = portalCandidateList.getNext(blockId, last.first, last.second);

                    class_3218 nextWorld = world.method_8503().method_3847(class_5321.method_29179(class_7924.field_41223, next.second));
                    if(!portalList.containsPortal(blockId, next)
                            && PortalHelper.isValidPortal(world, portal, blockId)
                            && PortalHelper.isPortalPlaceable(nextWorld, next.first, blockId)) {
                        // This call pairs with the one at the start of the method; the early
                        // return would otherwise skip the closing call at the end.
                        world.method_16107().method_15407();
                        return true;
                    }
                }
            }
        }
        world.method_16107().method_15407();
        // Reached when no valid portal containing pos finds an unlit, placeable next candidate.
        return false;
    }

    public static boolean extend(class_3218 world, class_2338 pos) {

        world.method_16107().method_15396("portal extension");

        PortalListComponent portalCandidateList = Components.PORTAL_CANDIDATE_LIST.get(world.method_8401());
        PortalListComponent portalList = Components.PORTAL_LIST.get(world.method_8401());
        Set<class_2960> blockIds = portalList.getBlockIds();

        class_2960 dim = world.method_44013().method_29177();


        boolean ret = false;
        //check for each portal
        for (class_2960 blockId : blockIds) {

            //if any contains it and is still actually a portal
            List<class_3341> portals = portalList.getContainingPortals( blockId,  pos, dim );
            for (class_3341 portal : portals) {
                if(PortalHelper.isValidPortal(world, portal, blockId)) {
                    //check if there is no additional connection and create it.
                    var last = portalList.getLast(blockId);
                    var next = portalCandidateList.getNext(blockId, last.first, last.second);

                    class_3218 nextWorld = world.method_8503().method_3847(class_5321.method_29179(class_7924.field_41223, next.second));
                    if(!portalList.containsPortal(blockId, next)
                            && PortalHelper.isValidPortal(world, portal, blockId)
                            && PortalHelper.isPortalPlaceable(nextWorld, next.first, blockId)) {

                        // Appends next after the current last one, so fixPortalGroup relinks the
                        // ring. For example, portals [A,B] extended by C become linked A to B, B
                        // to C and C to A.
                        portalList.createPortal(blockId, next);
                        ret = true;
                    }
                    // Runs for each valid containing portal, whether or not an entry was added, so
                    // extending also repairs the group's entities and blocks.
                    fixPortalGroup(blockId, portalList, world.method_8503());
                }
            }
        }

        world.method_16107().method_15407();
        return ret;
    }


}
