// Stand-in for Minecraft's SavedData; the host saves all live data.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    public abstract CompoundTag m_7176_(CompoundTag tag);
    public void m_77762_() {}
}
