// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this, new ArrayList<>());
    public Player(Level level) { super(null, level); }
    public Inventory m_150109_() { return inventory; }
    /**
     * Prints only; Minecraft spawns an item entity.
     */
    public void m_36176_(ItemStack stack, boolean randomly) { System.out.println(this + " drops " + stack); }
}
