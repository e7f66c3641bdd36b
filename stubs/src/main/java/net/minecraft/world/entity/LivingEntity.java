// Stand-in for the game's living entity: attributes, health and the loot it drops on death.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    public final List<ItemStack> loot = new ArrayList<>();
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health;

    public LivingEntity() {
        for (Holder<Attribute> attribute : Attributes.ALL) {
            attributes.put(attribute, new AttributeInstance(attribute.value().defaultValue()));
        }
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    public float getHealth() { return health; }
    public float getMaxHealth() { return (float) getAttribute(Attributes.MAX_HEALTH).getValue(); }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    /**
     * Ignores the damage source and drops a copy of each listed stack at the entity's position,
     * where the game rolls the entity's loot table.
     */
    public void dropAllDeathLoot(ServerLevel level, DamageSource damageSource) {
        for (ItemStack stack : loot) {
            level.addFreshEntity(new ItemEntity(level, getX(), getY(), getZ(), stack.copy()));
        }
    }
}
