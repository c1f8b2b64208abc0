// Stand-in for the portal library's PortalAPI: spawning, flipping and removing portals.
package qouteall.imm_ptl.core.api;

import net.minecraft.*;
import qouteall.imm_ptl.core.portal.Portal;

public class PortalAPI {
    public static void spawnServerEntity(class_1297 entity) { entity.method_37908().method_8649(entity); }

    // the same place and destination, facing the other way
    public static Portal createFlippedPortal(Portal portal) {
        Portal flipped = Portal.entityType.method_5883(portal.method_37908());
        flipped.setOriginPos(portal.originPos);
        flipped.setOrientationAndSize(portal.axisW.method_1021(-1), portal.axisH, portal.width, portal.height);
        flipped.setDestinationDimension(portal.dimensionTo);
        flipped.setDestination(portal.destination);
        flipped.setRotationTransformation(portal.rotation);
        return flipped;
    }

    public static void removeGlobalPortal(class_3218 world, Portal portal) { portal.method_5768(); }
}
