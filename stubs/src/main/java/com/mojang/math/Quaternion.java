// Stand-in for Minecraft 1.18's com.mojang.math.Quaternion, not the real class: keeps the axis and the angle in degrees.
package com.mojang.math;

public record Quaternion(Vector3f axis, float degrees) {
    public String axisName() {
        return axis.equals(Vector3f.f_122223_) ? "X" : axis.equals(Vector3f.f_122225_) ? "Y" : axis.equals(Vector3f.ZP) ? "Z"
                : "(" + axis.x() + "," + axis.y() + "," + axis.z() + ")";
    }
}
