package com.peldezo.neienchant;

import net.fabricmc.loader.impl.launch.knot.Knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Loads the tests through the stand-in launcher, which weaves the mixin in.
 */
public class KnotLauncherSession implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Knot.boot());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
