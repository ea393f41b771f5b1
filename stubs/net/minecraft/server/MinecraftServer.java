package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

/**
 * Stand-in for Minecraft 1.7.10's dedicated server, not the game: flat worlds for the Overworld
 * (0), the Nether (-1) and The End (1), the command table, the tick, and the console, which is a
 * sender that may use every command.
 */
public class MinecraftServer implements ICommandSender {

    private static MinecraftServer instance;
    private final Map<Integer, WorldServer> worlds = new HashMap<>();
    /** Commands by name, filled by FMLServerStartingEvent. */
    public final Map<String, CommandBase> commands = new HashMap<>();
    /** Every message the console was sent, oldest first. */
    public final List<String> messages = new ArrayList<>();
    private final PlayerManager playerManager = new PlayerManager();

    public MinecraftServer() {
        // The Overworld's spawn point lies below its ground, so a safe spawn lands higher.
        this.worlds.put(0, new WorldServer(0, new ChunkCoordinates(0, 64, 0), 70));
        this.worlds.put(-1, new WorldServer(-1, new ChunkCoordinates(0, 40, 0), 40));
        this.worlds.put(1, new WorldServer(1, new ChunkCoordinates(100, 50, 0), 50));
        instance = this;
    }

    /** The running server. */
    public static MinecraftServer func_71276_C() {
        return instance;
    }

    /** The world of a dimension, or null where the server has none. */
    public WorldServer func_71218_a(int dimension) {
        return this.worlds.get(dimension);
    }

    public PlayerManager func_71203_ab() {
        return this.playerManager;
    }

    /** Runs "name args" for the sender when the command allows that sender. */
    public void executeCommand(ICommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        CommandBase command = this.commands.get(words[0]);
        if (command == null) {
            sender.func_145747_a(new ChatComponentText("Unknown command: " + words[0]));
        } else if (!command.func_71519_b(sender)) {
            sender.func_145747_a(new ChatComponentText("You do not have permission to use this command."));
        } else {
            command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** One tick: a START then an END server tick event. */
    public void tick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    @Override
    public void func_145747_a(ChatComponentText message) {
        this.messages.add(message.toString());
        System.out.println(message);
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return true;
    }

    /** Moves players between the server's worlds. */
    public class PlayerManager {

        /** Puts the player into the dimension and its world; the position stays. */
        public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
            player.field_71093_bK = dimension;
            player.field_70170_p = MinecraftServer.this.worlds.get(dimension);
        }

    }

}
