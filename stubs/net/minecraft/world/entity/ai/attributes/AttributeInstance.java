// Stand-in for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double base;

    public AttributeInstance(double base) { this.base = base; }

    public void m_22100_(double value) { base = value; }
    /**
     * Returns the base value alone here; Minecraft applies modifiers and the attribute's range.
     */
    public double m_22135_() { return base; }
}
