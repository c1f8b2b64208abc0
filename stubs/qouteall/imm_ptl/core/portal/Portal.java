// Stand-in for the portal library's Portal: a rectangle in one world that leads to a place in another.
package qouteall.imm_ptl.core.portal;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import qouteall.q_misc_util.my_util.DQuaternion;

public class Portal extends class_1297 {
    public static final class_1299<Portal> entityType = new class_1299<>(Portal::new);
    public class_243 originPos, axisW, axisH, destination;
    public double width, height;
    public class_5321<class_1937> dimensionTo;
    public DQuaternion rotation;

    public Portal(class_1937 world) { super(world); }

    public void setOriginPos(class_243 originPos) { this.originPos = originPos; }

    public void setDestinationDimension(class_5321<class_1937> dimensionTo) { this.dimensionTo = dimensionTo; }

    public void setDestination(class_243 destination) { this.destination = destination; }

    /**
     * Stores the axes as given, while the library's Portal normalizes them.
     */
    public void setOrientationAndSize(class_243 axisW, class_243 axisH, double width, double height) {
        this.axisW = axisW;
        this.axisH = axisH;
        this.width = width;
        this.height = height;
    }

    public void setRotationTransformation(DQuaternion rotation) { this.rotation = rotation; }

    /**
     * Only logs the portal here; the library's Portal sends its updated data to clients.
     */
    public void reloadAndSyncToClient() { MinecraftServer.log.accept("synced " + this); }

    // spanned by the four corners: the centre plus or minus both half axes
    @Override
    public class_238 method_5829() {
        double x = extent(axisW.field_1352, axisH.field_1352), y = extent(axisW.field_1351, axisH.field_1351), z = extent(axisW.field_1350, axisH.field_1350);
        return new class_238(originPos.field_1352 - x, originPos.field_1351 - y, originPos.field_1350 - z, originPos.field_1352 + x, originPos.field_1351 + y, originPos.field_1350 + z);
    }

    private double extent(double w, double h) { return Math.abs(w) * width / 2 + Math.abs(h) * height / 2; }

    @Override
    public String toString() { return "portal at " + originPos + " axisW " + axisW + " to " + dimensionTo.method_29177() + " " + destination; }
}
