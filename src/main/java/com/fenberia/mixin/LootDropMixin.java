package com.fenberia.mixin;

import com.fenberia.HardmodeMod;
import com.fenberia.handler.LootModifier;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LootDropMixin {

    // Items lying nearby before this death; they are not multiplied again
    @Unique
    private List<ItemEntity> hardmodeItemsBefore;

    @Inject(method = "dropAllDeathLoot", at = @At("HEAD"))
    private void hardmodeRememberItems(ServerLevel level, DamageSource damageSource, CallbackInfo ci) {
        hardmodeItemsBefore = level.getEntitiesOfClass(ItemEntity.class,
                ((LivingEntity)(Object) this).getBoundingBox().inflate(4.0), item -> true);
    }

    // Questo mixin intercetta il metodo interno di spawn drop
    // che influenza direttamente ItemEntity già spawnate nel mondo
    @Inject(method = "dropAllDeathLoot", at = @At("TAIL"))
    private void hardmodeMultiplyDrops(ServerLevel level, DamageSource damageSource, CallbackInfo ci) {
        if (!HardmodeMod.hardmodeActive) return;

        LivingEntity self = (LivingEntity)(Object) this;
        // Player deaths are skipped, so dropped inventories are not multiplied.
        if (self instanceof Player) return;

        // Moltiplica i drop già spawnati nell'area
        List<ItemEntity> items = level.getEntitiesOfClass(
                ItemEntity.class,
                self.getBoundingBox().inflate(4.0),
                item -> item.isAlive() && item.getItem().getCount() > 0 && !hardmodeItemsBefore.contains(item)
        );

        for (ItemEntity itemEntity : items) {
            ItemStack stack = itemEntity.getItem();
            int original = stack.getCount();
            // Doubling is capped at the item's stack size, e.g. 5 becomes 10 and 40 becomes 64. Full
            // stacks stay as they are.
            int multiplied = Math.min((int)(original * LootModifier.LOOT_MULTIPLIER), stack.getMaxStackSize());
            if (multiplied > original) {
                stack.setCount(multiplied);
                itemEntity.setItem(stack);
            }

            // 15% di chance di spawnare 1 copia extra dell'item nella stessa posizione
            if (Math.random() < 0.15) {
                // Copies the stack after doubling, but the bonus is always a single item.
                ItemStack bonus = stack.copy();
                bonus.setCount(1);
                ItemEntity bonusEntity = new ItemEntity(
                        level,
                        itemEntity.getX(),
                        itemEntity.getY(),
                        itemEntity.getZ(),
                        bonus
                );
                level.addFreshEntity(bonusEntity);
            }
        }
    }
}
