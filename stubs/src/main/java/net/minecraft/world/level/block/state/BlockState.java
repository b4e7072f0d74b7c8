// Stand-in for Minecraft's BlockState: a hardness, negative for unbreakable blocks.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record BlockState(float hardness) {
    public static final BlockState AIR = new BlockState(0.0F);
    public boolean m_60795_() { return this == AIR; }
    public float m_60800_(Level level, BlockPos pos) { return hardness; }
}
