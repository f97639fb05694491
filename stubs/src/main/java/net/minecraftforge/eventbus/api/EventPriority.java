// Stand-in for Forge's net.minecraftforge.eventbus.api.EventPriority, not the real class: listener order, first to last.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGH, NORMAL }
