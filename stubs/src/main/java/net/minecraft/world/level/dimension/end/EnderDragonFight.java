// Stand-in for the game's dragon fight: records that the dragon was killed.
package net.minecraft.world.level.dimension.end;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonFight {
    private boolean previouslyKilled;

    public void setDragonKilled(EnderDragon dragon) { previouslyKilled = true; }
}
