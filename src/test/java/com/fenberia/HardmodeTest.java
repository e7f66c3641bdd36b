/*
 * Drives the mod through the stub game and checks its hardmode behaviour. start() puts a chosen
 * config/hardmode.json on disk and reruns onInitialize. Each test then fires stub hooks (server
 * tick, entity load, mob death, dragon kill) and checks the static HardmodeMod.hardmodeActive
 * flag, the saved file, the chat printed to standard output and the item counts left in a level.
 * All tests share that flag and the one config file, so each resets them through start() or by
 * setting the flag itself. The stub's setDragonKilled has an empty body, so the effects checked
 * after a kill come from code the MixinHost agent weaves into it.
 */
package com.fenberia;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.fenberia.handler.LootModifier;
import java.io.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.dimension.end.EnderDragonFight;
import org.junit.jupiter.api.*;

/**
 * OrderAnnotation makes the Order(1) test run first, while no server tick has yet handed the mod a
 * server; the unannotated tests all come after it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HardmodeTest {
    /**
     * Relative to the working directory, which is the same folder the stub FabricLoader gives as
     * its config dir, so the mod reads and writes this very file.
     */
    private static final Path CONFIG = Path.of("config", "hardmode.json");

    // Starts the mod over this config file (null: none).
    private static void start(String json) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        // Deleting first makes null mean no file at all, so the mod has to create its defaults.
        Files.deleteIfExists(CONFIG);
        if (json != null) Files.writeString(CONFIG, json);
        // Cleared so that state from an earlier test can't leak in; a test that expects true must
        // get it from the file or from a later event.
        HardmodeMod.hardmodeActive = false;
        new HardmodeMod().onInitialize();
    }

    private static boolean saved(boolean active) throws IOException {
        // Matches the raw text, so it depends on the mod writing exactly one space after the
        // colon; a compact "active":true would not match.
        return Files.readString(CONFIG).contains("\"active\": " + active);
    }

    // Returns the counts of the level's items after the entity dies with stacks of this item.
    private static List<Integer> die(ServerLevel level, LivingEntity entity, String item, int... counts) {
        for (int count : counts) entity.loot.add(new ItemStack(item, count));
        entity.dropAllDeathLoot(level, new DamageSource());
        // Casts every entity in the level to ItemEntity, so callers must put only items in the
        // level; the counts include items from earlier deaths, in the order they were added.
        return level.getEntities().stream().map(e -> ((ItemEntity) e).getItem().getCount()).toList();
    }

    @Test @Order(1) // before any server tick in this JVM
    void startWritesDefaultsAndTicksHandOverTheServer() throws IOException {
        start(null);
        assertTrue(saved(false));
        assertNull(HardmodeMod.getServer());
        new EnderDragonFight().setDragonKilled(new EnderDragon()); // messages nobody, saves
        assertTrue(saved(true));
        MinecraftServer server = new MinecraftServer();
        // The start-of-tick event is the only path shown here by which the mod gets its server.
        server.tickServer();
        assertSame(server, HardmodeMod.getServer());
    }

    @Test
    void configFileSetsTheStateAndABadOneIsLeftAlone() throws IOException {
        start("{\"active\": true}");
        assertTrue(HardmodeMod.hardmodeActive);
        // An unparseable file must stay exactly as written rather than be replaced by defaults.
        start("not json");
        assertEquals("not json", Files.readString(CONFIG));
        // An empty file is kept as well, yet the dragon kill that follows must still be able to
        // overwrite it with active true.
        start("");
        new EnderDragonFight().setDragonKilled(new EnderDragon());
        assertTrue(saved(true));
    }

    @Test
    void dragonDeathTurnsHardmodeOnAndTellsEveryPlayerOnce() throws IOException {
        start(null);
        MinecraftServer server = new MinecraftServer();
        server.getPlayerList().getPlayers().add(new ServerPlayer("Alex"));
        server.tickServer();
        // The stub ServerPlayer prints chat as "[name] text" to System.out, so capturing that
        // stream shows every message sent.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true, UTF_8));
        new EnderDragonFight().setDragonKilled(new EnderDragon());
        // This second kill comes with hardmode already on and must print nothing; the five lines
        // are one announcement, and its first and last lines carry empty text.
        new EnderDragonFight().setDragonKilled(new EnderDragon());
        System.setOut(stdout);
        assertEquals(List.of("[Alex] ", "[Alex] §c§l§k||| §6§lHARDMODE ACTIVATED §c§l§k|||",
                "[Alex] §7Enemies are stronger. Loot is better. Forever.", "[Alex] §eGood luck, survivor.", "[Alex] "),
                out.toString(UTF_8).lines().toList());
    }

    @Test
    void listedMobsLoadStrongerOnlyInHardmode() throws IOException {
        start(null);
        ServerLevel level = new ServerLevel();
        Zombie before = new Zombie();
        level.addFreshEntity(before);
        HardmodeMod.hardmodeActive = true;
        Zombie zombie = new Zombie();
        LivingEntity dragon = new EnderDragon(), player = new ServerPlayer("Alex");
        for (LivingEntity entity : List.of(zombie, dragon, player)) level.addFreshEntity(entity);
        // A zombie loaded while hardmode is on goes from the defaults 20, 3 and 0.23 to 30, 6 and
        // 0.26.
        assertEquals(List.of(30.0, 6.0, 0.26), Attributes.ALL.subList(0, 3).stream()
                .map(a -> zombie.getAttribute(a).getValue()).toList());
        // The constructor set health to 20, and setHealth clamps to max health, so 30 here needs
        // max health raised before health.
        assertEquals(30, zombie.getHealth());
        // A zombie loaded before hardmode, the dragon and the player all keep the default 20.
        assertEquals(List.of(20f, 20f, 20f), List.of(before.getMaxHealth(), dragon.getMaxHealth(), player.getMaxHealth()));
    }

    @Test
    void mobDeathDoublesTheLootNearbyUpTo64() throws IOException {
        start("{\"active\": true}");
        ServerLevel level = new ServerLevel();
        // This stick lies ten blocks along x from the zombies at the origin, outside the doubling
        // range, so it stays at 5.
        level.addFreshEntity(new ItemEntity(level, 10, 0, 0, new ItemStack("stick", 5)));
        // Bones of 5, 40 and 64 become 10, 64 (80 capped) and 64.
        die(level, new Zombie(), "bone", 5, 40, 64);
        // A later death doubles none of these, and its sword stays single.
        List<Integer> counts = die(level, new Zombie(), "iron_sword", 1);
        assertEquals(List.of(5, 10, 64, 64), counts.subList(0, 4));
        // The rest are the sword and the 15% bonus items: one item each, at most one per stack.
        assertTrue(counts.size() <= 9 && counts.stream().skip(4).allMatch(c -> c == 1));
        level = new ServerLevel();
        // In a fresh level a player dies with hardmode on and a zombie with it off; [5, 5] shows
        // that neither drop was doubled and that no bonus appeared.
        die(level, new ServerPlayer("Alex"), "bone", 5);
        HardmodeMod.hardmodeActive = false;
        assertEquals(List.of(5, 5), die(level, new Zombie(), "bone", 5));
    }

    @Test
    void lootModifierDoublesDropsAndRaisesChestLootOnlyInHardmode() {
        HardmodeMod.hardmodeActive = true;
        List<ItemStack> drops = LootModifier.getEnhancedDrops(List.of(new ItemStack("bone", 3), new ItemStack("bone", 40), new ItemStack("bow", 1)), null);
        // 3 and 40 become 6 and 64. The bow's max stack of 1 keeps it at 1, so the filter removes
        // it along with any one-item bonus stacks, of which there are at most 3, giving a size of
        // at most 6.
        assertEquals(List.of(6, 64), drops.stream().map(ItemStack::getCount).filter(c -> c != 1).toList());
        assertTrue(drops.size() <= 6);
        assertEquals(List.of(4, 1), List.of(LootModifier.multiplyChestLoot(3), LootModifier.multiplyChestLoot(1)));
        HardmodeMod.hardmodeActive = false;
        // With hardmode off, the very same list instance comes back, not a copy.
        assertSame(drops, LootModifier.getEnhancedDrops(drops, null));
        assertEquals(3, LootModifier.multiplyChestLoot(3));
    }
}
