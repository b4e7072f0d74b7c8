// Stand-in for Minecraft's User: the system's user.
package net.minecraft.client;

public record User(String m_92546_) {}
