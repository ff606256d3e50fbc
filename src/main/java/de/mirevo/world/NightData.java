/*
 * Persistent per-world state for the night spawn schedule, saved under the key
 * "mirevo_night_cycle": the day index of the next scheduled night, a running count of natural
 * spawns, and the ids of natural creatures still counted as active. get always resolves through
 * the overworld's storage, so callers from any level share one instance. load rebuilds the state
 * from a tag and m_7176_ writes the same three keys back. track and release mark the data dirty
 * only when the set actually changes.
 */
package de.mirevo.world;

import de.mirevo.logic.NightCycle;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/** Overworld-scoped persistent scheduler and cap ledger. */
public final class NightData extends SavedData {
    public long nextNight;
    public long totalNaturalSpawns;
    public final Set<UUID> active = new HashSet<>();

    /**
     * Negative stored values are clamped to 0, so the schedule never points before day 0.
     */
    private NightData(long nextNight) { this.nextNight = Math.max(0L, nextNight); }

    public static NightData get(ServerLevel invokingLevel) {
        ServerLevel overworld = invokingLevel.m_7654_().m_129783_();
        // A fresh instance schedules its first night for the current day, so spawning may start on
        // the first night.
        return overworld.m_8895_().m_164861_(NightData::load,
                () -> new NightData(NightCycle.day(overworld.m_46468_())), "mirevo_night_cycle");
    }

    public static NightData load(CompoundTag tag) {
        NightData data = new NightData(tag.m_128454_("NextNight"));
        data.totalNaturalSpawns = tag.m_128454_("TotalSpawns");
        var list = tag.m_128437_("Active", 10);
        // Entries without an "Id" are skipped, and duplicate ids collapse into one set entry.
        for (int i = 0; i < list.size(); i++) if (list.m_128728_(i).m_128403_("Id")) data.active.add(list.m_128728_(i).m_128342_("Id"));
        return data;
    }

    @Override public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128356_("NextNight", nextNight);
        tag.m_128356_("TotalSpawns", totalNaturalSpawns);
        ListTag list = new ListTag();
        for (UUID id : active) { CompoundTag c = new CompoundTag(); c.m_128362_("Id", id); list.add(c); }
        tag.m_128365_("Active", list);
        return tag;
    }

    /**
     * Adding an id already present or removing one that is absent leaves the data clean, which
     * avoids a needless save.
     */
    public void track(UUID id) { if (active.add(id)) m_77762_(); }
    public void release(UUID id) { if (active.remove(id)) m_77762_(); }
}
