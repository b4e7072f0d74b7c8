// Stand-in for FML's ModConfigEvent.
package net.minecraftforge.fml.event.config;

/**
 * No Loading or Reloading subclasses, unlike FML.
 */
public class ModConfigEvent {}
