/*
 * Persists one long under "serveTime" in libGDX preferences named "time", flushing on every save.
 */
package com.oblaria.ninjagames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs {

    private static Preferences preferences;
    /**
     * This is created when the class loads, so Gdx.app must already be set.
     */
    public static Prefs instance = new Prefs();

    public Prefs() {
        preferences = Gdx.app.getPreferences("time");
    }


    public static Prefs getInstance() {
        return instance;
    }


    public void saveTime(long t) {
        preferences.putLong("serveTime", t);
        preferences.flush();
    }

    public long getTime() {
        long t = preferences.getLong("serveTime");
        return t;
    }
}
