// Stand-in for Minecraft's client Minecraft.
package net.minecraft.client;

import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    /**
     * Created eagerly here, while the real client's instance exists only once the game is
     * constructed.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() { return INSTANCE; }
    public SoundManager m_91106_() { return soundManager; }
}
