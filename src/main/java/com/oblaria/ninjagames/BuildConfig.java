package com.oblaria.ninjagames;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
