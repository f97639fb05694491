// Stand-in for Minecraft 1.18's com.mojang.blaze3d.vertex.PoseStack, not the real class: records every push, pop, translate, scale and rotation instead of multiplying matrices.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Quaternion;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class PoseStack {
    /** One recorded operation; kind is push, pop, translate, scale or rotate (axis X/Y/Z, a = degrees). */
    public record Op(String kind, String axis, double a, double b, double c) {
        @Override public String toString() {
            return switch (kind) {
                case "translate", "scale" -> kind + " " + (float) a + " " + (float) b + " " + (float) c;
                case "rotate" -> "rotate " + axis + " " + (float) a;
                default -> kind;
            };
        }
    }

    private final List<Op> ops = new ArrayList<>();
    private final List<Op> active = new ArrayList<>();
    private final Deque<Integer> marks = new ArrayDeque<>();

    private void add(Op op) { ops.add(op); if (!op.kind.startsWith("p")) active.add(op); }

    public void m_85836_() { add(new Op("push", null, 0, 0, 0)); marks.push(active.size()); }

    public void m_85849_() {
        if (marks.isEmpty()) throw new IllegalStateException("PoseStack pop without push");
        add(new Op("pop", null, 0, 0, 0));
        active.subList(marks.pop(), active.size()).clear();
    }

    public void m_85837_(double x, double y, double z) { add(new Op("translate", null, x, y, z)); }

    public void m_85841_(float x, float y, float z) { add(new Op("scale", null, x, y, z)); }

    public void m_85845_(Quaternion q) { add(new Op("rotate", q.axisName(), q.degrees(), 0, 0)); }

    /** Every operation so far, in order. */
    public List<Op> operations() { return List.copyOf(ops); }

    /** The translate/scale/rotate operations currently in effect (popped ones removed). */
    public List<Op> current() { return List.copyOf(active); }

    public int depth() { return marks.size(); }
}
