/*
 * Holds a position and view angles without a world, so it can be rounded, compared and stored as
 * text, then turned back into a Bukkit Location by supplying a World.
 */
package me.garrivik.BukkitUtils;

import org.bukkit.Location;
import org.bukkit.World;

public class SimpleLocation {

    private double x, y, z;
    private float yaw, pitch;

    public SimpleLocation(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public SimpleLocation(Location loc) {
        x = loc.getX();
        y = loc.getY();
        z = loc.getZ();
        yaw = loc.getYaw();
        pitch = loc.getPitch();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public void round() {
        // Defaults to half-block and 45-degree steps: x 3.3 gives 6.6, rounded to 7, so 3.5; yaw
        // 100 gives 2.22, rounded to 2, so 90.
        round(0.5, 45f);
    }

    public void round(double positionPrecision, float anglePrecision) {
        round(positionPrecision, positionPrecision, positionPrecision, anglePrecision, anglePrecision);
    }

    public void round(double xPrecision, double yPrecision, double zPrecision, float yawPrecision, float pitchPrecision) {
        x = BukkitUtils.round(x, xPrecision);
        y = BukkitUtils.round(y, yPrecision);
        z = BukkitUtils.round(z, zPrecision);
        yaw = BukkitUtils.round(yaw, yawPrecision);
        pitch = BukkitUtils.round(pitch, pitchPrecision);
    }

    public Location makeLocation(World w) {
        return new Location(w, x, y, z, yaw, pitch);
    }

    @Override
    public String toString() {
        // Java number formatting never produces "p", so fromString can split on it, e.g.
        // "1.0p64.0p-3.5p90.0p0.0".
        return getX() + "p" + getY() + "p" + getZ() + "p" + getYaw() + "p" + getPitch();
    }

    /**
     * Needs five parts in the order written by toString; fewer throw
     * ArrayIndexOutOfBoundsException, and a malformed number throws NumberFormatException.
     */
    public static SimpleLocation fromString(String str) {
        String[] s = str.split("p");
        return new SimpleLocation(Double.parseDouble(s[0]), Double.parseDouble(s[1]), Double.parseDouble(s[2]), Float.parseFloat(s[3]), Float.parseFloat(s[4]));
    }

    /**
     * Compares only x, y and z by exact equality and ignores yaw and pitch, so rounding both sides
     * first lets nearby positions match.
     */
    public boolean equalsPosition(SimpleLocation loc) {
		
		if (x == loc.getX() && y == loc.getY() && z == loc.getZ()) {
			return true;
		}
		return false;
		
	}

    @Override
    public boolean equals(Object obj) {
		
		if (obj instanceof SimpleLocation) {
			SimpleLocation loc = (SimpleLocation) obj;
			if (x == loc.getX() && y == loc.getY() && z == loc.getZ()
			 && pitch == loc.getPitch() && yaw == loc.getYaw()) {
			 	return true;
			 }
		}
		return false;
		
	}

}
