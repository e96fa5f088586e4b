// Stand-in for the game's Entity: a position, a motion and a yaw in a level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private double x, y, z;
    private float yaw;
    private Vec3 motion = new Vec3(0, 0, 0);

    public Entity(Level level) {
        this.level = level;
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public Vec3 m_20184_() { return motion; }
    public float m_146908_() { return yaw; }
    public Level m_9236_() { return level; }

    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Drops the pitch, which the game stores on the entity.
     */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    public void setDeltaMovement(Vec3 motion) { this.motion = motion; }

    /** One tick of movement by the entity's motion. */
    public void move() {
        // Adds motion with no collision check, unlike the game's movement.
        x += motion.f_82479_;
        y += motion.f_82480_;
        z += motion.f_82481_;
    }
}
