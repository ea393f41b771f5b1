package cpw.mods.fml.common.gameevent;

/**
 * Stand-in for Forge Mod Loader's tick events. The host posts a START and an END server tick
 * event once a tick, 20 ticks a second.
 */
public class TickEvent {

    public enum Phase {
        START, END
    }

    public static class ServerTickEvent extends TickEvent {

        public final Phase phase;

        public ServerTickEvent(Phase phase) {
            this.phase = phase;
        }

    }

}
