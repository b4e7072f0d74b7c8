// Stand-in for the client, Minecraft.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player f_91074_;
    public final Font f_91062_ = new Font();
    public static Minecraft m_91087_() { return INSTANCE; }
    public User m_91094_() { return new User(System.getProperty("user.name")); }
    // The default 854x480 window, at GUI scale 2
    public Window m_91268_() { return new Window(427, 240); }
}
