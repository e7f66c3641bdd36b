// Stand-in for the game's Spider.
package net.minecraft.world.entity.monster.spider;

public class Spider extends net.minecraft.world.entity.LivingEntity {}
