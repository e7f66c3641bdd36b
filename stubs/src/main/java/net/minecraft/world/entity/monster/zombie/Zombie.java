// Stand-in for the game's Zombie.
package net.minecraft.world.entity.monster.zombie;

public class Zombie extends net.minecraft.world.entity.LivingEntity {}
