// Stand-in for the game's server: its players and its tick.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public PlayerList getPlayerList() { return playerList; }

    public void tickServer() { ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this); }
}
