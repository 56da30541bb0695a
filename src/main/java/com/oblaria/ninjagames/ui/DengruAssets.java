/*
 * Caches a smaller set of image regions in static fields, using the same findRegion pass over a
 * TextureAtlas as BaseAssets. Most keys repeat ones that BaseAssets loads, but these fields are
 * separate, so this class's load must run before any of its own fields are read. The key sui is
 * looked up only here.
 */
package com.oblaria.ninjagames.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DengruAssets {

    public static TextureRegion dengruButtonRegion;
    public static TextureRegion dengruCloseDiRegion;
    public static TextureRegion dengruOpenDiRegion;
    public static  TextureRegion dengruSettingRegion;
    public static  TextureRegion dengruCreaditsRegion;
    public static  TextureRegion creaditsLogoRegion;
    public static  TextureRegion moregamesRegion;
    public static  TextureRegion playRegion;
    public static  TextureRegion setRegion;
    public static  TextureRegion juanRegion;

    public static TextureRegion suiRegion;

    /**
     * Tatlas must be non-null. Any key the atlas lacks leaves its field null without raising an
     * error.
     */
    public static void load (TextureAtlas Tatlas) {
        dengruButtonRegion =   Tatlas.findRegion("dengruButton");
        dengruCloseDiRegion =   Tatlas.findRegion("dengruCloseDi");
        dengruOpenDiRegion =   Tatlas.findRegion("dengruOpenDi");

        creaditsLogoRegion =   Tatlas.findRegion("creaditsLogo");

        dengruSettingRegion =   Tatlas.findRegion("dengruSetting");
        dengruCreaditsRegion =   Tatlas.findRegion("dengruCreadits");

        moregamesRegion =  Tatlas.findRegion("movegames");
        playRegion =   Tatlas.findRegion("play");
        setRegion =   Tatlas.findRegion("set");

        juanRegion =  Tatlas.findRegion("juan");
        suiRegion = Tatlas.findRegion("sui");
    }

}
