// Stand-in for FML's ModConfig.
package net.minecraftforge.fml.config;

public class ModConfig {
    /**
     * Only COMMON, while FML also has CLIENT and SERVER.
     */
    public enum Type { COMMON }
}
