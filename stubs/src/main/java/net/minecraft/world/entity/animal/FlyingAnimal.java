// Stand-in for Minecraft 1.18's net.minecraft.world.entity.animal.FlyingAnimal, not the real interface.
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
    boolean m_142592_();
}
