// Stand-in for Minecraft's Level: flat stone up to y = 63, its entities and recorded effects.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public final boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    private final ResourceKey<Level> dimension;
    private final MinecraftServer server;
    private long gameTime, dayTime;
    public Difficulty difficulty = Difficulty.NORMAL;
    private final GameRules rules = new GameRules();
    private final WorldBorder border = new WorldBorder();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<Effect> effects = new ArrayList<>();

    // A sound with its volume, a particle burst with its count, or an entity event with its id.
    public record Effect(Object what, double amount) {}

    public Level(MinecraftServer server, ResourceKey<Level> dimension, boolean clientSide) { this.server = server; this.dimension = dimension; f_46443_ = clientSide; }

    public ResourceKey<Level> m_46472_() { return dimension; }
    public MinecraftServer m_7654_() { return server; }
    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }
    public void m_8615_(long time) { dayTime = time; }
    public Difficulty m_46791_() { return difficulty; }
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(difficulty); }
    public GameRules m_46469_() { return rules; }
    public WorldBorder m_6857_() { return border; }
    public List<? extends Player> m_6907_() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }
    public Player m_46003_(UUID id) { return m_6907_().stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }
    /**
     * No join event is posted here, while Forge posts one that can cancel the addition.
     */
    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public void removed(Entity entity) {
        entities.remove(entity);
        MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, this));
    }

    /**
     * Day time advances every tick here whatever the rules say, while Minecraft stops it when the
     * daylight cycle rule is off.
     */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_()) e.m_8119_();
    }

    /**
     * Calls the entity's handler directly here, while Minecraft's server only sends the event to
     * clients.
     */
    public void m_7605_(Entity entity, byte id) { effects.add(new Effect(id, id)); entity.m_7822_(id); }
    public void playSound(Object sound, float volume) { effects.add(new Effect(sound, volume)); }

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, (pos.y() <= 63 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_()); }
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }
    public FluidState m_6425_(BlockPos pos) { return new FluidState(m_8055_(pos).block().fluid); }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        int y = m_151558_() - 1;
        while (y >= m_141937_() && m_8055_(new BlockPos(x, y, z)).block() == Blocks.f_50016_) y--;
        return y + 1;
    }

    /**
     * True within 10 chunks of any player here, while Minecraft checks whether the chunk is
     * actually loaded.
     */
    public boolean m_7232_(int chunkX, int chunkZ) {
        return m_6907_().stream().anyMatch(p -> Math.abs(((int) Math.floor(p.m_20185_()) >> 4) - chunkX) <= 10 && Math.abs(((int) Math.floor(p.m_20189_()) >> 4) - chunkZ) <= 10);
    }

    private boolean anyBlock(AABB box, Predicate<BlockState> test) {
        for (int x = (int) Math.floor(box.minX()); x < box.maxX(); x++)
            for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++)
                for (int z = (int) Math.floor(box.minZ()); z < box.maxZ(); z++) if (test.test(m_8055_(new BlockPos(x, y, z)))) return true;
        return false;
    }

    /**
     * Only blocks are tested here; Minecraft also counts colliding entities and the world border.
     */
    public boolean m_45756_(Entity entity, AABB box) { return !anyBlock(box, s -> s.block().solid); }
    public boolean m_46855_(AABB box) { return anyBlock(box, s -> s.block().fluid); }
}
