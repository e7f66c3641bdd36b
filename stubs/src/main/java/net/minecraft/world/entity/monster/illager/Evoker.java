// Stand-in for the game's Evoker.
package net.minecraft.world.entity.monster.illager;

public class Evoker extends net.minecraft.world.entity.LivingEntity {}
