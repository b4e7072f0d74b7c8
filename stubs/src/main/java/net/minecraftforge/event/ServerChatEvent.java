// Stand-in for Forge's ServerChatEvent.
package net.minecraftforge.event;

import net.minecraft.server.level.ServerPlayer;

public record ServerChatEvent(ServerPlayer getPlayer, String getRawText) {}
