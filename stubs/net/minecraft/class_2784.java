// Stand-in for Minecraft's WorldBorder (intermediary class_2784); its time runs 50 ms a server tick.
package net.minecraft;

public class class_2784 {
    private double centerX;
    private double centerZ;
    private double fromSize = 59999968.0;
    private double toSize = this.fromSize;
    private long durationMillis;
    private long elapsedMillis;
    private double damagePerBlock;
    private double safeZone;
    private int warningBlocks;
    private int warningTime;

    public void method_11978(double x, double z) {
        this.centerX = x;
        this.centerZ = z;
    }

    public void method_11969(double size) {
        method_11957(size, size, 0);
    }

    /** The size now, part of the way from the start size to the target. */
    public double method_11965() {
        if (this.elapsedMillis >= this.durationMillis) {
            return this.toSize;
        }
        return this.fromSize + (this.toSize - this.fromSize) * this.elapsedMillis / this.durationMillis;
    }

    /**
     * Only stored; nothing here hurts entities past the border, as Minecraft does.
     */
    public void method_11955(double damagePerBlock) {
        this.damagePerBlock = damagePerBlock;
    }

    public void method_11981(double safeZone) {
        this.safeZone = safeZone;
    }

    public void method_11967(int warningBlocks) {
        this.warningBlocks = warningBlocks;
    }

    public void method_11975(int warningTime) {
        this.warningTime = warningTime;
    }

    public void method_11957(double fromSize, double toSize, long durationMillis) {
        this.fromSize = fromSize;
        this.toSize = toSize;
        this.durationMillis = durationMillis;
        this.elapsedMillis = 0;
    }

    public void tick() {
        this.elapsedMillis += 50;
    }

    @Override
    public String toString() {
        return "centre " + this.centerX + ", " + this.centerZ + " size " + method_11965() + " target " + this.toSize;
    }
}
