// Stand-in for the game's Slime.
package net.minecraft.world.entity.monster.cubemob;

public class Slime extends net.minecraft.world.entity.LivingEntity {}
