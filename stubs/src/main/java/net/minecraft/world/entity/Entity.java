// Stand-in for the game's entity: a position and a 0.6 x 1.8 box.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class Entity {
    private double x, y, z;
    private boolean removed;

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    /**
     * Every entity gets this box, items included; the game sizes boxes by entity type.
     */
    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }

    public boolean isAlive() { return !removed; }
    public void discard() { removed = true; }
}
