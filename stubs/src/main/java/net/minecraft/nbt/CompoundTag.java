// Stand-in for Minecraft 1.18's net.minecraft.nbt.CompoundTag, not the real class: typed named NBT values
// (ids 1 byte, 3 int, 4 long, 5 float, 8 string, 10 compound, 11 int array; 99 matches any number).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * There is no equals or hashCode, so two tags compare by identity, whereas the game's CompoundTag
 * compares its contents.
 */
public class CompoundTag implements Tag {
    private record Value(byte id, Object value) implements Tag {
        public byte getId() {
            return id;
        }
    }

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public byte getId() {
        return 10;
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void m_128344_(String key, byte value) {
        tags.put(key, new Value((byte) 1, value));
    }

    public void m_128379_(String key, boolean value) {
        m_128344_(key, (byte) (value ? 1 : 0));
    }

    public void putInt(String key, int value) {
        tags.put(key, new Value((byte) 3, value));
    }

    public void m_128356_(String key, long value) {
        tags.put(key, new Value((byte) 4, value));
    }

    public void putFloat(String key, float value) {
        tags.put(key, new Value((byte) 5, value));
    }

    public void putString(String key, String value) {
        tags.put(key, new Value((byte) 8, value));
    }

    public void m_128362_(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits(), least = uuid.getLeastSignificantBits();
        tags.put(key, new Value((byte) 11, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        if (tag == null) {
            return false;
        }
        byte id = tag.getId();
        return id == type || type == 99 && id >= 1 && id <= 6;
    }

    public boolean m_128403_(String key) {
        return m_128425_(key, 11) && ((int[]) ((Value) tags.get(key)).value).length == 4;
    }

    public UUID m_128342_(String key) {
        int[] a = (int[]) ((Value) tags.get(key)).value;
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    private Number number(String key) {
        return m_128425_(key, 99) ? (Number) ((Value) tags.get(key)).value : 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public boolean m_128471_(String key) {
        return getByte(key) != 0;
    }

    public String m_128461_(String key) {
        return m_128425_(key, 8) ? (String) ((Value) tags.get(key)).value : "";
    }

    public CompoundTag m_128469_(String key) {
        return m_128425_(key, 10) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    /**
     * Raw Java values are printed, such as {Age:0,Owner:[1, 2, 3, 4]}, where the game's SNBT marks
     * types, as in [I;1,2,3,4] or 1b for a byte.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof Value val ? (val.value instanceof int[] a ? java.util.Arrays.toString(a) : val.value) : v));
        return sb.append('}').toString();
    }
}
