// Stand-in for the game's Skeleton.
package net.minecraft.world.entity.monster.skeleton;

public class Skeleton extends net.minecraft.world.entity.LivingEntity {}
