// Stand-in for the game's chat formatting codes.
package net.minecraft;

public enum ChatFormatting { DARK_RED, BOLD, GRAY, YELLOW }
