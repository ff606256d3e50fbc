// Stand-in for Minecraft's SoundManager.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.*;

public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();

    /**
     * Keeps every sound given, unlike the real engine, which skips sounds it cannot play.
     */
    public void m_120367_(SoundInstance sound) { playing.add(sound); }

    public void tick() {
        for (SoundInstance s : List.copyOf(playing)) {
            if (s instanceof AbstractTickableSoundInstance t) {
                t.m_7788_();
                if (t.m_7801_()) playing.remove(s);
            }
        }
    }
}
