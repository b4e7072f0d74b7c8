// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record CommandSourceStack(ServerPlayer player) {
    public ServerLevel m_81372_() { return (ServerLevel) player.f_19853_; }
    public Vec3 m_81371_() { return player.m_20182_(); }
    public Entity m_81373_() { return player; }
    /**
     * Ignores tellOps, which Minecraft uses to also inform operators.
     */
    public void m_81354_(Component message, boolean tellOps) { System.out.println("to " + player + ": " + message.text()); }
}
