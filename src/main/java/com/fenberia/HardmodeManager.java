/*
 * Stores the hardmode flag as pretty-printed JSON in hardmode.json under the Fabric config
 * directory. load reads the file into a HardmodeData object and copies its flag into HardmodeMod's
 * session field, and save copies that field back before writing. Load errors are logged and leave
 * both the data object and the session flag untouched.
 */
package com.fenberia;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;

public class HardmodeManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir();
    private static final Path CONFIG_FILE = CONFIG_DIR.resolve("hardmode.json");

    // Dati persistenti
    private static HardmodeData data = new HardmodeData();

    public static void load() {
        try {
            if (Files.exists(CONFIG_FILE)) {
                String json = Files.readString(CONFIG_FILE);
                // Replaces the whole data object; fields missing from the file keep the defaults
                // set in HardmodeData. An empty document (or null) is a failure like any other.
                data = Objects.requireNonNull(GSON.fromJson(json, HardmodeData.class), "empty config");
                HardmodeMod.hardmodeActive = data.active;
                HardmodeMod.LOGGER.info("[Hardmode] Loaded state: active=" + data.active);
            } else {
                // On first run no file exists, so the defaults are written, with active taken from
                // the session flag.
                save();
            }
        } catch (Exception e) {
            HardmodeMod.LOGGER.error("[Hardmode] Failed to load config", e);
        }
    }

    public static void save() {
        try {
            // The session flag wins when saving, so a value set only through setActive is
            // overwritten here.
            data.active = HardmodeMod.hardmodeActive;
            Files.createDirectories(CONFIG_DIR);
            Files.writeString(CONFIG_FILE, GSON.toJson(data));
        } catch (Exception e) {
            HardmodeMod.LOGGER.error("[Hardmode] Failed to save config", e);
        }
    }

    /**
     * Reads the persisted copy, which can lag behind HardmodeMod.hardmodeActive until the next
     * load, save or setActive.
     */
    public static boolean isActive() {
        return data.active;
    }

    public static void setActive(boolean active) {
        data.active = active;
    }

    // Struttura dati salvata su file
    public static class HardmodeData {
        public boolean active = false;
        public long activatedAt = 0L;
        public int mobsKilled = 0;
    }
}
