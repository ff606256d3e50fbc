// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Object> map = new HashMap<>();

    private Number number(String key) { return map.get(key) instanceof Number n ? n : 0; }

    public boolean m_128441_(String key) { return map.containsKey(key); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public boolean m_128471_(String key) { return map.get(key) instanceof Boolean b && b; }
    public boolean m_128403_(String key) { return map.get(key) instanceof UUID; }
    /**
     * A missing key gives null here, while Minecraft throws.
     */
    public UUID m_128342_(String key) { return (UUID) map.get(key); }
    /**
     * Only type 10 checks the elements here; Minecraft gives an empty list on any element-type
     * mismatch.
     */
    public ListTag m_128437_(String key, int type) {
        return map.get(key) instanceof ListTag l && (type != 10 || l.stream().allMatch(CompoundTag.class::isInstance)) ? l : new ListTag();
    }

    public void m_128356_(String key, long value) { map.put(key, value); }
    public void m_128405_(String key, int value) { map.put(key, value); }
    public void putDouble(String key, double value) { map.put(key, value); }
    public void m_128379_(String key, boolean value) { map.put(key, value); }
    public void m_128362_(String key, UUID value) { map.put(key, value); }
    public Tag m_128365_(String key, Tag value) { return (Tag) map.put(key, value); }
}
