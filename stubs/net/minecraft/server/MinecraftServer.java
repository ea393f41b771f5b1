package net.minecraft.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.pellavo.swagwarps.SwagWarps;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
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

    /**
     * Starts the server with one op, "Player", at the Overworld spawn point, loads the mod as Forge
     * does with config/ under the working folder, then ticks 20 times a second, each tick first
     * running the lines typed since the last one. "stop" or the end of input stops it.
     */
    public static void main(String[] args) throws InterruptedException {
        MinecraftServer server = new MinecraftServer();
        WorldServer overworld = server.func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP("Player", overworld, 4);
        ChunkCoordinates spawn = overworld.func_72861_E();
        player.func_70634_a(spawn.field_71574_a, spawn.field_71572_b, spawn.field_71573_c);

        SwagWarps mod = new SwagWarps();
        mod.preInit(new FMLPreInitializationEvent(new File("."), SwagWarps.MODID));
        mod.init(new FMLInitializationEvent());
        mod.postInit(new FMLPostInitializationEvent());
        mod.serverLoad(new FMLServerStartingEvent(server));

        BlockingQueue<String> typed = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    typed.add(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            typed.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("Server started. Type /command (as Player), command (as the console), move x y z [dimension], hurt amount, where or stop.");

        while (true) {
            long nextTick = System.currentTimeMillis() + 50;
            for (String line = typed.poll(); line != null; line = typed.poll()) {
                if (!server.runTypedLine(player, line.trim())) {
                    System.out.println("Stopping the server");
                    return;
                }
            }
            server.tick();
            Thread.sleep(Math.max(0, nextTick - System.currentTimeMillis()));
        }
    }

    /** Runs one typed line; false when it stops the server. */
    private boolean runTypedLine(EntityPlayerMP player, String line) {
        String[] words = line.split("\\s+");
        if (line.startsWith("/")) {
            this.executeCommand(player, line.substring(1));
        } else if (words[0].equals("stop")) {
            return false;
        } else if (words[0].equals("move")) {
            try {
                double x = Double.parseDouble(words[1]);
                double y = Double.parseDouble(words[2]);
                double z = Double.parseDouble(words[3]);
                if (words.length > 4) {
                    int dimension = Integer.parseInt(words[4]);
                    if (this.func_71218_a(dimension) == null) {
                        System.out.println("The server has no dimension " + dimension + ".");
                        return true;
                    }
                    this.playerManager.transferPlayerToDimension(player, dimension, null);
                }
                player.func_70634_a(x, y, z);
            } catch (RuntimeException e) {
                System.out.println("Usage: move x y z [dimension]");
            }
        } else if (words[0].equals("hurt")) {
            try {
                player.hurt(Float.parseFloat(words[1]));
            } catch (RuntimeException e) {
                System.out.println("Usage: hurt amount");
            }
        } else if (words[0].equals("where")) {
            System.out.println(player.name + " is at " + player.field_70165_t + " " + player.field_70163_u + " " + player.field_70161_v
                    + " in dimension " + player.field_71093_bK + " with health " + player.func_110143_aJ());
        } else if (!line.isEmpty()) {
            this.executeCommand(this, line);
        }
        return true;
    }

    /** Moves players between the server's worlds. */
    public class PlayerManager {

        /** Puts the player into the dimension and its world, placed by the teleporter if any. */
        public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
            player.field_71093_bK = dimension;
            player.field_70170_p = MinecraftServer.this.worlds.get(dimension);
            if (teleporter != null) {
                teleporter.func_77185_a(player, player.field_70165_t, player.field_70163_u, player.field_70161_v, 0.0F);
            }
        }

    }

}
