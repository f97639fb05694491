// Stand-in for Minecraft 1.18's net.minecraft.world.level.block.state.properties.BooleanProperty, not the real class.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) {
        super(name);
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }
}
