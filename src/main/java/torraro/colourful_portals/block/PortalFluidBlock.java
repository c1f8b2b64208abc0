/*
 * Placeable block of the portal fluid. It reports the fluid's default state as its fluid, which
 * PortalHelper.isValidPortal accepts inside a frame, and when placed in a server world it lets
 * PortalManager light or extend portals.
 */
package torraro.colourful_portals.block;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_4970;

import torraro.colourful_portals.ColourfulPortalsMod;
import torraro.colourful_portals.portal.PortalManager;

public class PortalFluidBlock extends class_2248 {

    public PortalFluidBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return ColourfulPortalsMod.PORTAL_FLUID.method_15785();
    }

    /**
     * extend runs only when tryIgnite returns false and canExtend returns true, because && stops
     * at the first false.
     */
    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        // Pouring lights the frame around it; failing that, it joins the next frame to a lit group.
        if (world instanceof class_3218 serverWorld && !PortalManager.tryIgnite(serverWorld, pos) && PortalManager.canExtend(serverWorld, pos))
            PortalManager.extend(serverWorld, pos);
    }
}
