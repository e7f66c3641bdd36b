// Stand-in for the game's Pillager.
package net.minecraft.world.entity.monster.illager;

public class Pillager extends net.minecraft.world.entity.LivingEntity {}
