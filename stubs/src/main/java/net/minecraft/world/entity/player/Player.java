// Stand-in for the game's player entity.
package net.minecraft.world.entity.player;

public class Player extends net.minecraft.world.entity.LivingEntity {}
