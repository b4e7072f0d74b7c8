/*
 * Gives the reset item its use action: when the level's f_46443_ flag is false, a use calls
 * AdrityEntity.resetPersecutionTime on that level. Either way, it returns a result built from the
 * stack in the used hand.
 */
package com.example.examplemod;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// "Ola ola, pasa pasa": a right click does what /adrity reset does
public class ResetAdrityItem extends Item {
    public ResetAdrityItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (!level.f_46443_) {
            AdrityEntity.resetPersecutionTime(level);
        }
        // The flag passed here is the one that gated the reset, so the result kind follows whether
        // the reset ran.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }
}
