// Stand-in for the game's chat text: a literal and its formatting.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.ChatFormatting;

public record Component(String text, List<ChatFormatting> style) {
    public static Component literal(String text) { return new Component(text, List.of()); }

    public Component withStyle(ChatFormatting... formats) { return new Component(text, List.of(formats)); }
}
