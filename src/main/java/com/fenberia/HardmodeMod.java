package com.fenberia;

import com.fenberia.handler.LootModifier;
import com.fenberia.handler.MobEnhancer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HardmodeMod implements ModInitializer {

    public static final String MOD_ID = "hardmode";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Stato dell'Hardmode per la sessione corrente
    public static boolean hardmodeActive = false;

    // Server di riferimento
    private static MinecraftServer server = null;

    @Override
    public void onInitialize() {
        LOGGER.info("[Hardmode] Initializing Hardmode Mod...");

        // Carica lo stato salvato (Hardmode attivo o no)
        HardmodeManager.load();

        // Registra gli handler
        MobEnhancer.register();
        LootModifier.register();

        // A ogni tick del server ne memorizza il riferimento
        ServerTickEvents.START_SERVER_TICK.register(s -> {
            // Set only once ticking starts; until then getServer() returns null.
            server = s;
        });

        // Reflects the state just loaded from the config file.
        LOGGER.info("[Hardmode] Mod initialized! Hardmode: " + (hardmodeActive ? "ACTIVE" : "INACTIVE"));
    }

    public static MinecraftServer getServer() {
        return server;
    }

    public static void activateHardmode() {
        // Only the first activation saves and logs; later calls do nothing.
        if (!hardmodeActive) {
            hardmodeActive = true;
            HardmodeManager.save();
            LOGGER.info("[Hardmode] HARDMODE ACTIVATED!");
        }
    }
}
