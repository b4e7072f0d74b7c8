// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public record Inventory(Player player, List<ItemStack> items) {
    public boolean m_36054_(ItemStack stack) {
        // No stacking or merging here, unlike Minecraft's inventory.
        if (items.size() == 36) return false;
        items.add(stack);
        System.out.println(player + " receives " + stack);
        return true;
    }
}
