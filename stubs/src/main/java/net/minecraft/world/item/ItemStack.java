// Stand-in for the game's item stack: an item name and a count. Tools and armour don't stack.
package net.minecraft.world.item;

public class ItemStack {
    private final String item;
    private int count;

    public ItemStack(String item, int count) { this.item = item; this.count = count; }

    public ItemStack copy() { return new ItemStack(item, count); }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public int getMaxStackSize() { return item.matches(".*(sword|axe|shovel|hoe|bow|helmet|chestplate|leggings|boots)") ? 1 : 64; }

    @Override
    public String toString() { return count + " " + item; }
}
