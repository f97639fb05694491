// Stand-in for Minecraft 1.18's net.minecraft.client.model.ArmedModel, not the real class: a model that can move the pose to a hand.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.HumanoidArm;

public interface ArmedModel {
    void m_6002_(HumanoidArm arm, PoseStack pose);
}
