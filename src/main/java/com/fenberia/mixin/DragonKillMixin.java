/*
 * Turns hardmode on the first time the Ender Dragon dies while it is off. An injection at the
 * start of the fight's kill handler sets and saves the flag, then sends every online player a
 * five-line chat announcement.
 */
package com.fenberia.mixin;

import com.fenberia.HardmodeManager;
import com.fenberia.HardmodeMod;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.level.dimension.end.EnderDragonFight;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EnderDragonFight.class)
public class DragonKillMixin {

    /**
     * HEAD runs this before the original kill logic and does not cancel it.
     */
    @Inject(method = "setDragonKilled", at = @At("HEAD"))
    private void onDragonKilled(EnderDragon dragon, CallbackInfo ci) {
        // Once the flag is set, later dragon kills do nothing, so the announcement is not
        // repeated.
        if (!HardmodeMod.hardmodeActive) {
            activateHardmode();
        }
    }

    private void activateHardmode() {
        HardmodeMod.activateHardmode();
        // HardmodeMod.activateHardmode sets the session flag and saves it. The manager's copy is
        // set as well, so isActive agrees with it at once.
        HardmodeManager.setActive(true);
        HardmodeManager.save();

        // The server reference is captured at the start of each tick, so it is null only before
        // the first tick; in that case no message is sent.
        if (HardmodeMod.getServer() != null) {
            for (ServerPlayer player : HardmodeMod.getServer().getPlayerList().getPlayers()) {
                sendHardmodeMessage(player);
            }
        }
    }

    private void sendHardmodeMessage(ServerPlayer player) {
        // The blank lines before and after frame the three lines of text.
        player.sendSystemMessage(Component.literal(""), false);
        player.sendSystemMessage(
                Component.literal("§c§l§k||| §6§lHARDMODE ACTIVATED §c§l§k|||")
                        .withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD),
                false
        );
        player.sendSystemMessage(
                Component.literal("§7Enemies are stronger. Loot is better. Forever.")
                        .withStyle(ChatFormatting.GRAY),
                false
        );
        player.sendSystemMessage(
                Component.literal("§eGood luck, survivor.")
                        .withStyle(ChatFormatting.YELLOW),
                false
        );
        player.sendSystemMessage(Component.literal(""), false);
    }
}
