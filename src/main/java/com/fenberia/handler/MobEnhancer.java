/*
 * Gives hostile mobs fixed, higher stats while hardmode is on. A listener on Fabric's entity-load
 * event passes each entity loaded into a server level to enhanceMob. enhanceMob picks the first
 * matching mob type and writes absolute base values through setAttr. Because values are set rather
 * than scaled, loading the same mob again leaves its stats unchanged, but its health is refilled
 * each time.
 */
package com.fenberia.handler;

import com.fenberia.HardmodeMod;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.entity.monster.illager.Evoker;
import net.minecraft.world.entity.monster.illager.Pillager;
import net.minecraft.world.entity.monster.illager.Vindicator;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;

public class MobEnhancer {

    public static void register() {
        // Potenzia i mob quando un'entità viene caricata nel mondo
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // The flag is checked on every load, so mobs already loaded when hardmode turns on
            // keep their old stats until they are loaded again.
            if (!HardmodeMod.hardmodeActive) return;
            // Client-side levels are skipped, so attributes change only on the server.
            if (!(world instanceof ServerLevel)) return;
            enhanceMob(entity);
        });
    }

    private static void enhanceMob(Entity entity) {
        // Entities that are not living have no attributes and are ignored.
        if (!(entity instanceof LivingEntity)) return;

        // Zombie
        if (entity instanceof Zombie zombie) {
            // Subclasses of Zombie also take this branch, because the else-if chain stops at the
            // first type that matches.
            setAttr(zombie, Attributes.MAX_HEALTH, 30.0);
            setAttr(zombie, Attributes.ATTACK_DAMAGE, 6.0);
            setAttr(zombie, Attributes.MOVEMENT_SPEED, 0.26);
            // Raising MAX_HEALTH alone leaves current health where it was, so the zombie is healed
            // to the new 30. This also fully heals a wounded mob whenever it is reloaded.
            zombie.setHealth(zombie.getMaxHealth());
        }
        // Skeleton
        else if (entity instanceof Skeleton skeleton) {
            setAttr(skeleton, Attributes.MAX_HEALTH, 30.0);
            setAttr(skeleton, Attributes.ATTACK_DAMAGE, 5.0);
            setAttr(skeleton, Attributes.MOVEMENT_SPEED, 0.26);
            skeleton.setHealth(skeleton.getMaxHealth());
        }
        // Creeper
        else if (entity instanceof Creeper creeper) {
            // Creepers get no ATTACK_DAMAGE value; only their health and speed change.
            setAttr(creeper, Attributes.MAX_HEALTH, 40.0);
            setAttr(creeper, Attributes.MOVEMENT_SPEED, 0.28);
            creeper.setHealth(creeper.getMaxHealth());
        }
        // Enderman
        else if (entity instanceof EnderMan enderman) {
            setAttr(enderman, Attributes.MAX_HEALTH, 80.0);
            setAttr(enderman, Attributes.ATTACK_DAMAGE, 12.0);
            setAttr(enderman, Attributes.MOVEMENT_SPEED, 0.35);
            // A FOLLOW_RANGE of 64 lets endermen keep track of targets from much farther away than
            // the other mobs here.
            setAttr(enderman, Attributes.FOLLOW_RANGE, 64.0);
            enderman.setHealth(enderman.getMaxHealth());
        }
        // Spider
        else if (entity instanceof Spider spider) {
            setAttr(spider, Attributes.MAX_HEALTH, 36.0);
            setAttr(spider, Attributes.ATTACK_DAMAGE, 6.0);
            setAttr(spider, Attributes.MOVEMENT_SPEED, 0.35);
            spider.setHealth(spider.getMaxHealth());
        }
        // Slime
        else if (entity instanceof Slime slime) {
            setAttr(slime, Attributes.MAX_HEALTH, 40.0);
            setAttr(slime, Attributes.ATTACK_DAMAGE, 8.0);
            slime.setHealth(slime.getMaxHealth());
        }
        // Piglin
        else if (entity instanceof Piglin piglin) {
            setAttr(piglin, Attributes.MAX_HEALTH, 40.0);
            setAttr(piglin, Attributes.ATTACK_DAMAGE, 12.0);
            // This is only the base armor value; equipment modifiers still add on top of 8.
            setAttr(piglin, Attributes.ARMOR, 8.0);
            piglin.setHealth(piglin.getMaxHealth());
        }
        // Vindicator
        else if (entity instanceof Vindicator vindicator) {
            setAttr(vindicator, Attributes.MAX_HEALTH, 60.0);
            setAttr(vindicator, Attributes.ATTACK_DAMAGE, 15.0);
            vindicator.setHealth(vindicator.getMaxHealth());
        }
        // Evoker
        else if (entity instanceof Evoker evoker) {
            setAttr(evoker, Attributes.MAX_HEALTH, 45.0);
            // Evokers only get more health; their other attributes keep the defaults.
            evoker.setHealth(evoker.getMaxHealth());
        }
        // Pillager
        else if (entity instanceof Pillager pillager) {
            setAttr(pillager, Attributes.MAX_HEALTH, 36.0);
            setAttr(pillager, Attributes.ATTACK_DAMAGE, 8.0);
            pillager.setHealth(pillager.getMaxHealth());
        }
    }

    /**
     * Replaces the base value of one attribute. Any modifiers on that attribute still apply
     * afterwards, so the final value can differ from the number passed in.
     */
    private static void setAttr(LivingEntity entity, Holder<Attribute> attribute, double value) {
        AttributeInstance instance = entity.getAttribute(attribute);
        // An entity without this attribute returns null, and the value is skipped without an
        // error.
        if (instance != null) {
            instance.setBaseValue(value);
        }
    }
}
