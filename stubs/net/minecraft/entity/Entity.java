package net.minecraft.entity;

/**
 * Stand-in for Minecraft 1.7.10's entity: the type a teleporter places.
 */
public class Entity {
}
