// Stand-in for Minecraft 1.18's com.mojang.math.Vector3f, not the real class: an axis that makes rotations.
package com.mojang.math;

public record Vector3f(float x, float y, float z) {
    public static final Vector3f f_122223_ = new Vector3f(1, 0, 0), f_122225_ = new Vector3f(0, 1, 0), ZP = new Vector3f(0, 0, 1);

    public Quaternion m_122240_(float degrees) { return new Quaternion(this, degrees); }

    public Quaternion m_122270_(float radians) { return new Quaternion(this, (float) Math.toDegrees(radians)); }
}
