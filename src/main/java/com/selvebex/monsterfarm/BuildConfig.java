package com.selvebex.monsterfarm;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
