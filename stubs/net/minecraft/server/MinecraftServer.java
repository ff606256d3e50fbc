// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.*;

public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();

    public MinecraftServer() { addLevel(Level.f_46428_); }

    public ServerLevel addLevel(ResourceKey<Level> dimension) { levels.add(new ServerLevel(this, dimension)); return levels.get(levels.size() - 1); }
    public ServerLevel m_129783_() { return levels.get(0); }

    /**
     * Only per-level tick events are posted here; Forge also posts server tick events before and
     * after all levels.
     */
    public void tick() {
        for (ServerLevel level : levels) {
            MinecraftForge.EVENT_BUS.post(new LevelTickEvent(Phase.START, level));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new LevelTickEvent(Phase.END, level));
        }
    }
}
