// Stand-in for the game's dragon fight: the hook called when the dragon is killed.
package net.minecraft.world.level.dimension.end;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonFight {
    public void setDragonKilled(EnderDragon dragon) {}
}
