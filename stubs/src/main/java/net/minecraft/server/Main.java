// Stand-in for the game's dedicated server: starts the mods' "main" entrypoints, then runs a
// command a line from standard input, each after one tick.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.MixinHost;
import net.minecraft.core.Holder;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.dimension.end.EnderDragonFight;

public class Main {
    public static void main(String[] args) throws Exception {
        // Only the "main" entrypoints run here, in class-path order; the Fabric loader on a
        // dedicated server also runs "server" entrypoints.
        for (JsonObject mod : MixinHost.mods()) {
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel();
        EnderDragonFight fight = new EnderDragonFight();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            // One tick runs before each command, whereas the game ticks its server on a fixed loop
            // of twenty per second.
            server.tickServer();
            String[] a = line.trim().split("\\s+");
            try {
                if (a[0].equals("join")) {
                    ServerPlayer player = new ServerPlayer(a[1]);
                    spawn(level, player, a);
                    server.getPlayerList().getPlayers().add(player);
                } else if (a[0].equals("summon")) {
                    // The mob's class under net.minecraft.world.entity, e.g. monster.zombie.Zombie
                    LivingEntity entity = (LivingEntity) Class.forName("net.minecraft.world.entity." + a[1]).getConstructor().newInstance();
                    for (int i = 5; i < a.length; i += 2) entity.loot.add(new ItemStack(a[i], Integer.parseInt(a[i + 1])));
                    spawn(level, entity, a);
                } else if (a[0].equals("kill") && level.getEntities().get(Integer.parseInt(a[1])) instanceof LivingEntity entity
                        && entity.isAlive()) {
                    if (entity instanceof EnderDragon dragon) fight.setDragonKilled(dragon);
                    else entity.dropAllDeathLoot(level, new DamageSource());
                    entity.discard();
                    for (Entity e : level.getEntities()) {
                        if (e instanceof ItemEntity item && item.isAlive()) {
                            System.out.printf("item %s at %.1f %.1f %.1f%n", item.getItem(), item.getX(), item.getY(), item.getZ());
                        }
                    }
                } else {
                    throw new IllegalArgumentException("can't do " + line);
                }
            } catch (Exception e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }

    // Loads the entity at X Y Z (a[2..4]) and prints its number and values.
    private static void spawn(ServerLevel level, LivingEntity entity, String[] a) {
        entity.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
        level.addFreshEntity(entity);
        String out = "#" + (level.getEntities().size() - 1) + " " + a[1] + " health=" + entity.getHealth();
        for (Holder<Attribute> attribute : Attributes.ALL) {
            out += " " + attribute.value().name() + "=" + entity.getAttribute(attribute).getValue();
        }
        System.out.println(out);
    }
}
