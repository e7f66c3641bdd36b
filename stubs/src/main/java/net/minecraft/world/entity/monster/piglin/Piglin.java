// Stand-in for the game's Piglin.
package net.minecraft.world.entity.monster.piglin;

public class Piglin extends net.minecraft.world.entity.LivingEntity {}
