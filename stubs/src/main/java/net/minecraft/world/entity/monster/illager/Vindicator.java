// Stand-in for the game's Vindicator.
package net.minecraft.world.entity.monster.illager;

public class Vindicator extends net.minecraft.world.entity.LivingEntity {}
