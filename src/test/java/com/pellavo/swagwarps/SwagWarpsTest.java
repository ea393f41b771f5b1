/*
 * Each test builds a fresh stub server, loads the mod through preInit and then serverLoad, and
 * drives it only by typing command lines through executeCommand and advancing ticks. Results are
 * read from SwagWarpsConfig's static settings and warps, the player's position fields, the
 * senders' message lists, and the config file parsed again from disk. Because the settings and
 * warps are static and outlive a test, startServer resets them, and tests that need another delay
 * or safe-spawn value assign it directly. Timing follows 20 ticks a second: a countdown of N
 * seconds finishes on tick 20·N, and one of 0 finishes on the first tick.
 */
package com.pellavo.swagwarps;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraftforge.common.config.Configuration;

/**
 * Runs the mod as the server joins it: loaded by preInit and serverLoad, commands typed through
 * the server's command table, countdowns driven by its ticks.
 */
public class SwagWarpsTest {

    /**
     * Gives each test its own server folder, so the config file under config/ starts out absent.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The server is also the static instance that func_71276_C returns, because its constructor
     * sets that instance.
     */
    private MinecraftServer server;
    /**
     * An op (permission level 4) standing at (50, 70, 50) in the Overworld; a refused or cancelled
     * teleport leaves him at that spot.
     */
    private EntityPlayerMP op;
    /**
     * Where the mod's config lives; savedFile parses it again to see what the mod wrote.
     */
    private File configFile;

    /** A new server with the mod loaded from an empty config; warps left by other tests go. */
    @Before
    public void startServer() {
        // These static values survive from earlier tests, so they are reset to the ones the
        // assertions compare against, such as a 15-second delay.
        SwagWarpsConfig.teleportDelay = 15;
        SwagWarpsConfig.teleportEnabled = true;
        SwagWarpsConfig.useSafeSpawn = true;
        this.server = new MinecraftServer();
        this.configFile = this.preInit();
        // Warps are static too and may remain from an earlier test; removing them here lets tests
        // check for an empty map or an exact list.
        for (String name : SwagWarpsConfig.getAllWarps().keySet()) {
            SwagWarpsConfig.deleteWarp(name);
        }
        // Registers the commands into server.commands, which executeCommand looks names up in.
        new SwagWarps().serverLoad(new FMLServerStartingEvent(this.server));
        this.op = this.player(4, 50, 70, 50);
    }

    /**
     * Building the event creates the config folder under the test's folder. Calling this again
     * after a test has written the file makes the mod read that file.
     */
    private File preInit() {
        FMLPreInitializationEvent event = new FMLPreInitializationEvent(this.folder.getRoot(), SwagWarps.MODID);
        new SwagWarps().preInit(event);
        return event.getSuggestedConfigurationFile();
    }

    /**
     * A level of 4 passes the permission check of every command that keeps CommandBase's default;
     * 0 passes none of them. The player starts in the Overworld, dimension 0.
     */
    private EntityPlayerMP player(int permissionLevel, double x, double y, double z) {
        EntityPlayerMP player = new EntityPlayerMP("Player", this.server.func_71218_a(0), permissionLevel);
        player.func_70634_a(x, y, z);
        return player;
    }

    /**
     * Each tick posts a START and then an END server tick event on the shared bus, which is how
     * countdowns advance; 20 calls make one second.
     */
    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            this.server.tick();
        }
    }

    /**
     * Throws if the sender was sent no messages yet.
     */
    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    /**
     * Both the dimension number and the world object are checked, because
     * transferPlayerToDimension sets them as separate fields; coordinates must match to within
     * 1e-9.
     */
    private void assertAt(EntityPlayerMP player, int dimension, double x, double y, double z) {
        assertEquals(dimension, player.field_71093_bK);
        assertEquals(this.server.func_71218_a(dimension), player.field_70170_p);
        assertArrayEquals(new double[] {x, y, z}, new double[] {player.field_70165_t, player.field_70163_u, player.field_70161_v}, 1e-9);
    }

    /**
     * A new Configuration loaded from disk, so assertions see only what the mod actually saved,
     * not its in-memory state.
     */
    private Configuration savedFile() {
        Configuration file = new Configuration(this.configFile);
        file.load();
        return file;
    }

    @Test
    public void loadsSettingsAndWarpsFromFileAndRegistersEightCommands() {
        // Configuration.get creates each property with the given value when it is absent, so these
        // calls plus save write a complete file: warp home at (5, 71, -3) in the Nether (-1) with
        // a 2-second cooldown.
        Configuration file = new Configuration(this.configFile);
        file.get("general", "Teleport Delay", 7);
        file.get("general", "Teleport Enabled", false);
        file.get("general", "Use Safe Spawn", false);
        file.get("warps", "warps", new String[] {"home"});
        file.get("warps.home", "x", 5);
        file.get("warps.home", "y", 71);
        file.get("warps.home", "z", -3);
        file.get("warps.home", "dimension", -1);
        file.get("warps.home", "cooldown", 2);
        file.save();

        // Loading runs again, now on the file just written.
        this.preInit();

        assertEquals(7, SwagWarpsConfig.teleportDelay);
        assertFalse(SwagWarpsConfig.teleportEnabled);
        assertFalse(SwagWarpsConfig.useSafeSpawn);
        ChunkCoordinates home = SwagWarpsConfig.getWarp("home");
        assertArrayEquals(new int[] {5, 71, -3}, new int[] {home.field_71574_a, home.field_71572_b, home.field_71573_c});
        assertEquals(-1, SwagWarpsConfig.getWarpDimension("home"));
        assertEquals(2, SwagWarpsConfig.getWarpCooldown("home"));
        // Compared as a set, so exactly these eight names in any order.
        assertEquals(new HashSet<>(Arrays.asList("spawn", "togglespawn", "warp", "warps", "setwarp", "delwarp",
                "setwarpcooldown", "setspawncooldown")), this.server.commands.keySet());
    }

    @Test
    public void loaderKeepsDelayInRangeRaisesNegativeCooldownAndSkipsNamesWithoutCategory() {
        Configuration file = new Configuration(this.configFile);
        // 500 is above the 300 cap, so the loader clamps it to 300.
        file.get("general", "Teleport Delay", 500);
        // "ghost" is listed, but no warps.ghost category is written, so the loader leaves it out.
        file.get("warps", "warps", new String[] {"home", "ghost"});
        file.get("warps.home", "cooldown", -5);
        file.save();

        this.preInit();

        assertEquals(300, SwagWarpsConfig.teleportDelay);
        assertEquals(0, SwagWarpsConfig.getWarpCooldown("home"));
        assertEquals(new HashSet<>(Arrays.asList("home")), SwagWarpsConfig.getAllWarps().keySet());
    }

    @Test
    public void setwarpStoresBlockPositionAndDimensionInTheFile() {
        // With a null teleporter the stub changes only the dimension and world, so the position is
        // set on the next line.
        this.server.func_71203_ab().transferPlayerToDimension(this.op, -1, null);
        // The block position floors each axis: 10.7 gives 10, 65.2 gives 65, and -3.4 gives -4,
        // not -3.
        this.op.func_70634_a(10.7, 65.2, -3.4);

        this.server.executeCommand(this.op, "setwarp home");

        assertEquals("Warp home has been set at your current location.", last(this.op.messages));
        Configuration file = this.savedFile();
        assertArrayEquals(new String[] {"home"}, file.getStringList("warps", "warps", new String[0], null));
        assertEquals(10, file.get("warps.home", "x", 0).getInt());
        assertEquals(65, file.get("warps.home", "y", 0).getInt());
        assertEquals(-4, file.get("warps.home", "z", 0).getInt());
        assertEquals(-1, file.get("warps.home", "dimension", 0).getInt());
        // A new warp gets a 15-second cooldown, the same as the teleportDelay set in startServer.
        assertEquals(15, file.get("warps.home", "cooldown", 0).getInt());
    }

    @Test
    public void delwarpRemovesTheWarpFromMapAndFile() {
        this.server.executeCommand(this.op, "setwarp home");
        this.server.executeCommand(this.op, "setwarp mine");

        // Two warps are set first, so the test can show that only the deleted name leaves the
        // list.
        this.server.executeCommand(this.op, "delwarp home");

        assertEquals("Warp home has been deleted.", last(this.op.messages));
        assertNull(SwagWarpsConfig.getWarp("home"));
        Configuration file = this.savedFile();
        assertArrayEquals(new String[] {"mine"}, file.getStringList("warps", "warps", new String[0], null));
        assertFalse(file.hasCategory("warps.home"));
    }

    @Test
    public void warpsListsEachWarpWithItsDimensionName() {
        SwagWarpsConfig.setWarp("home", new ChunkCoordinates(0, 64, 0), 0);
        SwagWarpsConfig.setWarp("pit", new ChunkCoordinates(0, 40, 0), -1);
        // Dimension 7 has no world and no known name, yet the listing still shows it, as "Unknown
        // Dimension 7".
        SwagWarpsConfig.setWarp("odd", new ChunkCoordinates(0, 64, 0), 7);
        // A guest with level 0 can still list warps.
        EntityPlayerMP guest = this.player(0, 0, 64, 0);

        this.server.executeCommand(guest, "warps");

        assertEquals("Available warps:", guest.messages.get(0));
        // The three lines after the header are compared as a set, so their order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("- home (Dimension: Overworld)", "- pit (Dimension: Nether)",
                "- odd (Dimension: Unknown Dimension 7)")), new HashSet<>(guest.messages.subList(1, 4)));
    }

    @Test
    public void warpMovesPlayerIntoTheWarpsDimensionAfterItsCooldown() {
        SwagWarpsConfig.setWarp("pit", new ChunkCoordinates(10, 40, 20), -1);
        // 1 second, so 20 ticks: after 19 ticks the guest is still at the origin, and the 20th
        // tick moves him.
        SwagWarpsConfig.setWarpCooldown("pit", 1);
        EntityPlayerMP guest = this.player(0, 0, 64, 0);

        this.server.executeCommand(guest, "warp pit");
        this.ticks(19);
        assertAt(guest, 0, 0, 64, 0);
        this.ticks(1);

        // Block (10, 40, 20) becomes (10.5, 40, 20.5): x and z are centred in the block, and y is
        // unchanged.
        assertAt(guest, -1, 10.5, 40, 20.5);
        assertEquals(0, this.server.func_71218_a(-1).portals);
        assertEquals("You have been teleported to pit.", last(guest.messages));
    }

    @Test
    public void spawnMovesPlayerFromAnotherDimensionToTheSafeHeightAfterTheDelay() {
        SwagWarpsConfig.teleportDelay = 1;
        // The op is now in the Nether at (50, 70, 50).
        this.server.func_71203_ab().transferPlayerToDimension(this.op, -1, null);

        this.server.executeCommand(this.op, "spawn");
        this.ticks(19);
        assertAt(this.op, -1, 50, 70, 50);
        this.ticks(1);

        // The Overworld spawn point is (0, 64, 0). Safe spawn raises y to 70, the height the stub
        // world gives, and x and z are centred.
        assertAt(this.op, 0, 0.5, 70, 0.5);
        assertEquals(0, this.server.func_71218_a(0).portals);
        assertEquals("You have been teleported to spawn.", last(this.op.messages));
    }

    @Test
    public void spawnWithoutSafeSpawnKeepsTheSpawnPointsHeight() {
        // A delay of 0 completes on the first tick.
        SwagWarpsConfig.teleportDelay = 0;
        SwagWarpsConfig.useSafeSpawn = false;

        this.server.executeCommand(this.op, "spawn");
        this.ticks(1);

        assertAt(this.op, 0, 0.5, 64, 0.5);
    }

    @Test
    public void togglespawnFlipsOrSetsTheSettingAndSpawnIsRefusedWhileDisabled() {
        // With no argument the setting flips from true to false; the next call shows that the word
        // is matched regardless of case.
        this.server.executeCommand(this.op, "togglespawn");
        assertFalse(SwagWarpsConfig.teleportEnabled);
        this.server.executeCommand(this.op, "togglespawn Enabled");
        assertTrue(SwagWarpsConfig.teleportEnabled);
        this.server.executeCommand(this.op, "togglespawn disabled");
        // Reads the saved file, proving that togglespawn writes the setting to disk and not only
        // to memory.
        assertFalse(this.savedFile().getBoolean("Teleport Enabled", "general", true, null));

        // An unrecognised word leaves the setting as it was.
        this.server.executeCommand(this.op, "togglespawn maybe");
        assertEquals("Invalid argument. Use 'enabled' or 'disabled'.", last(this.op.messages));
        assertFalse(SwagWarpsConfig.teleportEnabled);

        // A zero delay lets any refusal surface within one tick; the op stays where he started.
        SwagWarpsConfig.teleportDelay = 0;
        this.server.executeCommand(this.op, "spawn");
        this.ticks(1);
        assertEquals("Spawn teleportation is currently disabled.", last(this.op.messages));
        assertAt(this.op, 0, 50, 70, 50);
    }

    @Test
    public void cooldownCommandsSetAndSaveTheirValues() {
        // setwarpcooldown needs an existing warp, so one is created first.
        this.server.executeCommand(this.op, "setwarp home");

        this.server.executeCommand(this.op, "setwarpcooldown home 30");
        this.server.executeCommand(this.op, "setspawncooldown 45");

        assertEquals(30, SwagWarpsConfig.getWarpCooldown("home"));
        assertEquals(45, SwagWarpsConfig.teleportDelay);
        Configuration file = this.savedFile();
        assertEquals(30, file.get("warps.home", "cooldown", 0).getInt());
        assertEquals(45, file.get("general", "Teleport Delay", 0).getInt());
    }

    @Test
    public void cooldownCommandsRefuseBadSecondsAndReportAnUnknownWarpFirst() {
        this.server.executeCommand(this.op, "setwarp home");
        // -1 and 301 lie just outside 0 to 300, and "soon" is not a number; each of them gets the
        // same message from both commands.
        for (String seconds : new String[] {"-1", "301", "soon"}) {
            this.server.executeCommand(this.op, "setwarpcooldown home " + seconds);
            assertEquals("Seconds must be a whole number from 0 to 300.", last(this.op.messages));
            this.server.executeCommand(this.op, "setspawncooldown " + seconds);
            assertEquals("Seconds must be a whole number from 0 to 300.", last(this.op.messages));
        }
        // The warp name is checked before the seconds, so an unknown warp with bad seconds reports
        // the missing warp.
        this.server.executeCommand(this.op, "setwarpcooldown nowhere soon");
        assertEquals("That warp does not exist.", last(this.op.messages));

        // None of the rejected calls changed either value from 15.
        assertEquals(15, SwagWarpsConfig.getWarpCooldown("home"));
        assertEquals(15, SwagWarpsConfig.teleportDelay);
    }

    @Test
    public void movingCancelsWarpAndDamageCancelsSpawn() {
        SwagWarpsConfig.teleportDelay = 1;
        this.server.executeCommand(this.op, "setwarp home");
        // The op walks away from the warp spot, so that the warp would actually move him.
        this.op.func_70634_a(60, 70, 60);

        this.server.executeCommand(this.op, "warp home");
        this.ticks(5);
        // One block along x after 5 ticks, while the countdown is still running, is enough to
        // cancel it. The 40 ticks that follow show that no teleport happens later.
        this.op.func_70634_a(61, 70, 60);
        this.ticks(40);
        assertEquals("Teleport cancelled due to movement.", last(this.op.messages));
        assertAt(this.op, 0, 61, 70, 60);

        this.server.executeCommand(this.op, "spawn");
        this.ticks(5);
        // Health drops from 20 to 19, which cancels the pending spawn teleport.
        this.op.hurt(1);
        this.ticks(40);
        assertEquals("Teleport cancelled due to damage.", last(this.op.messages));
        assertAt(this.op, 0, 61, 70, 60);
    }

    @Test
    public void warpLeavesPlayerWhenItsDimensionIsMissingOrItWasDeleted() {
        SwagWarpsConfig.setWarp("far", new ChunkCoordinates(0, 64, 0), 7);
        // A cooldown of 0 lets the first tick try the move and find that dimension 7 has no world.
        SwagWarpsConfig.setWarpCooldown("far", 0);
        this.server.executeCommand(this.op, "warp far");
        this.ticks(1);
        assertEquals("The dimension for that warp is not currently available.", last(this.op.messages));
        assertAt(this.op, 0, 50, 70, 50);

        SwagWarpsConfig.setWarp("home", new ChunkCoordinates(0, 64, 0), 0);
        this.server.executeCommand(this.op, "warp home");
        // The warp is deleted while its countdown runs.
        this.server.executeCommand(this.op, "delwarp home");
        // 300 ticks is 15 seconds. The last message comes from the finished countdown, which finds
        // the warp gone; the delwarp reply came before it.
        this.ticks(20 * 15);
        assertEquals("That warp does not exist.", last(this.op.messages));
        assertAt(this.op, 0, 50, 70, 50);
    }

    @Test
    public void consoleAndPlayersWhoAreNotOpsAreTurnedAway() {
        for (String command : new String[] {"setwarp home", "delwarp home", "warp home", "warps", "spawn", "togglespawn"}) {
            // The stub console passes every permission level, so this refusal comes from each
            // command's own check for a player sender.
            this.server.executeCommand(this.server, command);
            assertEquals("Only players can use this command.", last(this.server.messages));
        }

        EntityPlayerMP guest = this.player(0, 0, 64, 0);
        // A guest may use warp, warps and spawn, so only the op-level commands are tried here.
        for (String command : new String[] {"setwarp home", "delwarp home", "togglespawn", "setwarpcooldown home 1", "setspawncooldown 1"}) {
            this.server.executeCommand(guest, command);
            assertEquals("You do not have permission to use this command.", last(guest.messages));
        }
        // The refused commands changed no warps or settings.
        assertTrue(SwagWarpsConfig.getAllWarps().isEmpty());
        assertTrue(SwagWarpsConfig.teleportEnabled);
        assertEquals(15, SwagWarpsConfig.teleportDelay);
    }

}
