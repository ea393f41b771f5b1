package com.pellavo.swagwarps;

import net.minecraft.entity.Entity;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

/**
 * Moves a player between dimensions without searching for or building a nether portal; the
 * commands set the position themselves after the transfer.
 */
public class DirectTeleporter extends Teleporter {

    public DirectTeleporter(WorldServer world) {
        super(world);
    }

    @Override
    public void func_77185_a(Entity entity, double x, double y, double z, float yaw) {
    }

}
