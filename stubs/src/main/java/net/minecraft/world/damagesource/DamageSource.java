// Stand-in for the game's damage source.
package net.minecraft.world.damagesource;

public class DamageSource {}
