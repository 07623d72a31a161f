package com.bumptech.glide;

/**
 * What the system says about Project Treble (MultiTaskRunnable kind 2, shown by androidx.room.e
 * kind 8): a whether Treble is enabled, b whether the VNDK is the "lite" one (null when not
 * reported), c the VNDK version "major.minor" (null when not found), d whether the legacy
 * /vendor/manifest.xml is present.
 */
public final class l_2 {
    public boolean a;
    public Boolean b;
    public String c;
    public boolean d;
}
