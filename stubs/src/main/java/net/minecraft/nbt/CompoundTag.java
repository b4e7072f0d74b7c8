// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public boolean m_128471_(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, StringTag.m_129297_(value)); }
    public void m_128365_(String key, Object tag) { values.put(key, tag); }
    /**
     * Prints Java map form, key=value; Minecraft prints SNBT, key:value.
     */
    public String toString() { return values.toString(); }
}
