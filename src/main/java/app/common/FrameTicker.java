package app.common;

import android.view.Choreographer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.monitor.FpsCallbackHolder;

/**
 * Counts the frames the main thread's Choreographer draws and, once a second, shows the frame rate
 * in every registered FPS monitor. FpsMonitor.start/stop add and remove holders and post or
 * cancel the frame callback.
 */
public final class FrameTicker implements Choreographer.FrameCallback {
    public static final FrameTicker INSTANCE = new FrameTicker();

    public final ArrayList<FpsCallbackHolder> callbacks = new ArrayList<>();
    public final AtomicBoolean running = new AtomicBoolean(false);
    /** The main thread's Choreographer; FrameTicker is first used on the main thread. */
    public final Choreographer choreographer = Choreographer.getInstance();

    private long windowStartNanos = 0;
    private int frames = 0;

    private FrameTicker() {
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!running.get()) {
            windowStartNanos = 0;
            frames = 0;
            return;
        }
        if (windowStartNanos == 0 || frameTimeNanos - windowStartNanos > 2_000_000_000L) {
            windowStartNanos = frameTimeNanos;
            frames = 0;
        } else {
            frames++;
            long elapsed = frameTimeNanos - windowStartNanos;
            if (elapsed >= 1_000_000_000L) {
                int fps = Math.round(frames * 1_000_000_000f / elapsed);
                ArrayList<FpsCallbackHolder> holders;
                synchronized (callbacks) {
                    holders = new ArrayList<>(callbacks);
                }
                for (FpsCallbackHolder holder : holders) {
                    if (holder.monitor.fpsView != null) {
                        holder.monitor.fpsView.setText(fps + " FPS");
                    }
                }
                windowStartNanos = frameTimeNanos;
                frames = 0;
            }
        }
        choreographer.postFrameCallback(this);
    }
}
