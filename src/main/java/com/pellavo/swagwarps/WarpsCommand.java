package com.pellavo.swagwarps;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.WorldProvider;
import net.minecraftforge.common.DimensionManager;

/**
 * Command to list all available warps that the player can warp to.
 */
public class WarpsCommand extends CommandBase {
    @Override
    public String func_71517_b() {
        return "warps"; // Command name
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/warps - List all available warps.";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // The permission check lets every sender through, so non-players reach this point and are
        // turned away here.
        if (!(sender instanceof EntityPlayerMP)) {
            sender.func_145747_a(new ChatComponentText("Only players can use this command."));
            return;
        }

        // Check the warps from the configuration
        if (SwagWarpsConfig.getAllWarps().isEmpty()) {
            sender.func_145747_a(new ChatComponentText("No warps are currently available."));
            return;
        }

        sender.func_145747_a(new ChatComponentText("Available warps:"));
        for (String warpName : SwagWarpsConfig.getAllWarps().keySet()) {

            // Get the dimension the warp is in.
            int dimension = SwagWarpsConfig.getWarpDimension(warpName);
            String dimensionName = getDimensionName(dimension);

            // Send a message with the warp name and dimension
            sender.func_145747_a(new ChatComponentText("- " + warpName + " (Dimension: " + dimensionName + ")"));
        }
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        // Allow this command for every sender
        return true;
    }

    @Override
    public int func_82362_a() {
        return 0; // Command does not require operator status
    }

    /**
     * Safely retrieves the name of the dimension for a given dimension ID.
     *
     * @param dimensionId The dimension ID to retrieve the name for.
     * @return The name of the dimension, or a default name if it can't be retrieved.
     */
    private String getDimensionName(int dimensionId) {
        try {
            // A new provider is built for each warp listed. An ID with no registered provider
            // throws here, and the catch below turns that into the fallback name so one bad warp
            // does not abort the whole list.
            WorldProvider provider = DimensionManager.createProviderFor(dimensionId);
            // A null name is never shown. It falls through to the fallback instead.
            if (provider != null && provider.func_80007_l() != null) {
                return provider.func_80007_l(); // Get dimension name if available
            }
        } catch (RuntimeException e) {
            // No provider could be created for this dimension
        }
        // For example, a warp in dimension 7 with no resolvable name is shown as "Unknown
        // Dimension 7".
        return "Unknown Dimension " + dimensionId; // Default name when no name is available
    }
}
