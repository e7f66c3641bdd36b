// Stand-in for the game's online player: chat lines print as "[NAME] text".
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final String name;

    public ServerPlayer(String name) { this.name = name; }

    public void sendSystemMessage(Component message, boolean overlay) {
        System.out.println("[" + name + "] " + message.text());
    }
}
