/*
 * Stand-in for Tencent's ad SDK (com.qq.e.*), which no registry serves. Written for this project
 * from the app's calls alone: it loads nothing from the network and serves placeholder ads.
 */
package com.qq.e.ads.nativ;

/** The size asked for a native ad, in dp; -1 = full width, -2 = height fitting the content. */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
