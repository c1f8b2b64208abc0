/*
 * Creates the mod's three game objects once, as static fields, and on initialisation enters them
 * into the game's registries: the portal block and the fluid's block go into the block registry,
 * and the fluid goes into the fluid registry. The fluid and its block share the id
 * colourful_portals:portal_fluid without clashing, because each registry keeps its own ids.
 */
package torraro.colourful_portals;

import net.fabricmc.api.ModInitializer;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3611;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import torraro.colourful_portals.block.ColourfulPortalBlock;
import torraro.colourful_portals.block.PortalFluidBlock;

public class ColourfulPortalsMod implements ModInitializer {

    public static final String MOD_ID = "colourful_portals";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final ColourfulPortalBlock PORTAL_BLOCK = new ColourfulPortalBlock(class_4970.class_2251.method_9637());
    public static final class_3611 PORTAL_FLUID = new class_3611();
    public static final PortalFluidBlock PORTAL_FLUID_BLOCK = new PortalFluidBlock(class_4970.class_2251.method_9637());

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "portal_block"), PORTAL_BLOCK);
        class_2378.method_10230(class_7923.field_41173, new class_2960(MOD_ID, "portal_fluid"), PORTAL_FLUID);
        class_2378.method_10230(class_7923.field_41175, new class_2960(MOD_ID, "portal_fluid"), PORTAL_FLUID_BLOCK);
    }
}
