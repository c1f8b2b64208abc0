/*
 * Injects at the head of the game's generic block callbacks for a state being added and being
 * replaced. As a result, any configured frame block that appears at or leaves a position in a
 * server world is reported to PortalManager with its id. Each hook passes frameBlockId the state
 * it concerns and the other state of the change. frameBlockId drops non-server worlds, changes
 * that keep the same block, and blocks whose id is not a key of
 * ColourfulPortalConfig.portalBlocks.
 */
package torraro.colourful_portals.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import torraro.colourful_portals.config.ColourfulPortalConfig;
import torraro.colourful_portals.portal.PortalManager;

@Mixin(class_4970.class)
public class AbstractBlockMixin {

    @Inject(method = "method_9615", at = @At("HEAD"))
    private void onBlockAdded(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify, CallbackInfo ci) {
        class_2960 blockId = frameBlockId(state, world, oldState);
        if (blockId != null)
            PortalManager.onPortalBlockPlaced((class_3218) world, pos, blockId);
    }

    @Inject(method = "method_9536", at = @At("HEAD"))
    private void onStateReplaced(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved, CallbackInfo ci) {
        class_2960 blockId = frameBlockId(state, world, newState);
        if (blockId != null)
            PortalManager.onPortalBlockBroken((class_3218) world, pos, blockId);
    }

    // state's block id when it is a frame block that takes or leaves another block's place, else null
    private static class_2960 frameBlockId(class_2680 state, class_1937 world, class_2680 other) {
        // Swapping red wool for blue wool passes this check in both hooks, so red is reported
        // broken and blue is reported placed.
        if (!(world instanceof class_3218) || state.method_27852(other.method_26204()))
            return null;
        class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
        return ColourfulPortalConfig.portalBlocks.containsKey(blockId.toString()) ? blockId : null;
    }
}
