/*
 * Caches named regions from one texture atlas in static fields, so screens can draw them without
 * repeating atlas lookups. load stores the atlas and fills each region field, plus the 15-slot
 * endlessTu array, by exact name. dispose later frees that atlas's textures. The fields are shared
 * global state: every reader sees whatever the latest load call assigned, and everything stays
 * null until load has run once.
 */
package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * All members are static, so the class acts as one process-wide registry and an instance adds
 * nothing.
 */
public class StoryModeAssets {
    /**
     * Public fields like this one can be read from other packages; fields without a modifier only
     * from this package. Every region field is null until load assigns it, and then holds an
     * AtlasRegion, the subclass findRegion returns.
     */
    public static TextureRegion buttonDi2Region;
    static TextureRegion buttonDiRegion;
    public static TextureRegion temaiBuffDiRegion;
    public static TextureRegion temaiAddiRegion;
    public static TextureRegion temaiCoinDiRegion;
    public static TextureRegion temaiTiliDiRegion;
    public static TextureRegion temaiTiliRegion;
    public static TextureRegion temaiCoinRegion;
    public static TextureRegion temaiRenwuRegion;
    public static TextureRegion temaiRegnwuDiRegion;
    public static TextureRegion temaiShijianDiRegion;
    public static TextureRegion temaiOfferRegion;
    public static TextureRegion addfreeRegion;
    public static TextureRegion daliyBoundsLogoRegion;
    public static TextureRegion heiCoinRegion;
    public static TextureRegion heiChengRegion;
    public static TextureRegion dayBonus0Region;
    public static TextureRegion dayBonus1Region;
    static TextureRegion levelRegion;
    static TextureRegion achieveXing0Region;
    static TextureRegion achieveXing1Region;
    static TextureRegion achYingyingRegion;
    static TextureRegion lvRegion;
    static TextureRegion lvDiRegion;
    static TextureRegion renwuRegin;
    static TextureRegion xinLevel0Region;
    static TextureRegion xinLevel1Region;
    static TextureRegion upgadeRegion;
    static TextureRegion upgade2Region;
    static TextureRegion yiRegion;
    static TextureRegion xxRegion;
    static TextureRegion erRegion;
    static TextureRegion sanRegion;
    static TextureRegion siRegion;
    static TextureRegion wuRegion;
    static TextureRegion liuRegion;
    static TextureRegion updateLevelBaiRegion;
    static TextureRegion levelXingDiRegion;
    static TextureRegion levelLogoRegion;
    static TextureRegion quanRegion;
    public static TextureRegion freeRegion;
    public static TextureRegion qianRegion;
    public static TextureRegion ValueRegion;
    public static TextureRegion temaiAdRegion;
    static TextureRegion temaiRegion;
    static TextureRegion lockRegion;
    static TextureRegion doubleCoin2Region;
    static TextureRegion doubleCoin1Region;
    static TextureRegion doubleCoin0Region;
    static TextureRegion doubleCoinDiRegion;
    static TextureRegion gamenameDiRegion;
    static TextureRegion getReadyRegion;
    static TextureRegion xianshiRegion;
    static TextureRegion xianshi1Region;
    static TextureRegion xianshi0Region;
    static TextureRegion chengjiuDi1Region;
    static TextureRegion chengjiuDi0Region;
    static TextureRegion tanchuangRegion;
    static TextureRegion fenshuDi0Region;
    static TextureRegion fenshuDi1Region;
    static TextureRegion jiangbeiRegion;
    static TextureRegion zhezhaoRegion;
    static TextureRegion sandiRegion;
    static TextureRegion tanhaoRegion;
    static TextureRegion buffCoinDiRegion;
    static TextureRegion tiaojianRegion;
    static TextureRegion temaiDiRegion;
    static TextureRegion kulouRegion;
    static TextureRegion endlessReadyDi1region;
    static TextureRegion levelZhezhaoRegion;
    static TextureRegion buff1DiRegion;
    static TextureRegion buff0DiRegion;
    static TextureRegion achievementLogoRegion;
    /**
     * The atlas is kept because every region here shares its textures. The regions stay drawable
     * only while the atlas is undisposed, and dispose needs this reference to free them.
     */
    static TextureAtlas atlas;
    public static TextureRegion backRegion;
    static TextureRegion shipinRegion;
    static TextureRegion mode0Region;
    static TextureRegion mode1Region;
    static TextureRegion background0Region;
    static TextureRegion background1Region;
    static TextureRegion xing0Region;
    static TextureRegion xing1Region;
    static TextureRegion ziRegion;
    static TextureRegion xiangzi0Region;
    static TextureRegion xiangzi1Region;
    static TextureRegion xiangziDiRegion;
    static TextureRegion gouRegion;
    static TextureRegion shangdianRegion;
    static TextureRegion tuo0Region;
    static TextureRegion jindutiao0Region;
    static TextureRegion juanzhou0Region;
    static TextureRegion juanzhou1Region;
    static TextureRegion juanzhou2Region;
    static TextureRegion juanzhou3Region;
    static TextureRegion suoRegion;
    static TextureRegion yingyingRegion;
    static TextureRegion jindutiao1Region;
    static TextureRegion juanzhou4Region;
    static TextureRegion juanzhou5Region;
    static TextureRegion xiushi0Region;
    static TextureRegion endDiRegion;
    static TextureRegion xiushi1Region;
    static TextureRegion jingxiangRegion;
    static TextureRegion suo0Region;
    static TextureRegion suo1Region;
    static TextureRegion buff2DiRegion;
    static TextureRegion buffTu0Region;
    static TextureRegion buffTu1Region;
    static TextureRegion buffTu2Region;
    static TextureRegion buffTu3Region;
    static TextureRegion endlessTiaojianRegion;
    static TextureRegion endlessZhezhaoRegion;
    /**
     * Fifteen values, the same count as the 15-slot region arrays below, so indices 0 to 14 are
     * valid for all of them and index 15 throws ArrayIndexOutOfBoundsException.
     */
    static int[] endlessPeituY = {70, 105, 80, 90, 45, 20,110,55,105,75,0,110,10,110,100};
    static TextureRegion xuanguanDiiiRegion;
    static TextureRegion xuanguanTu0Region;
    static TextureRegion xuanguanTuDiRegion;
    static TextureRegion xuanguanMissionDiRegion;
    public static TextureRegion endlessAimRegion;
    static TextureRegion endlessDiiiRegion;
    static TextureRegion buffKuangRegion;
    static TextureRegion buffDiRegion;
    static TextureRegion endlessBestscoreRegion;
    /**
     * Filled by the loop in load, in index order, from regions endlessTu0 to endlessTu14.
     */
    static TextureRegion[] endlessTu = new TextureRegion[15];
    /**
     * Java creates this array and xuanguanTu with 15 null slots, and load leaves both untouched,
     * so their entries read null until something stores a region.
     */
    public static TextureRegion[] endlessPeitu = new TextureRegion[15];
    static TextureRegion sui0Region;
    static TextureRegion sui1Region;
    static TextureRegion sui2Region;
    static TextureRegion sui3Region;
    static TextureRegion sui4Region;
    static TextureRegion sui5Region;
    public static TextureRegion[] xuanguanTu = new TextureRegion[15];

    /**
     * Must run before any field here is read. WorldRenderer's constructor builds sprites from
     * xing0Region and xing1Region, so creating one before load passes null regions to Sprite. No
     * lookup depends on another, so any of them can move within the method without changing
     * results.
     */
    public static void load(TextureAtlas atlas1) {
        // Stored first because each lookup below reads the static field. A second call repoints
        // every field at the new atlas; load itself does not dispose the atlas it replaces, so the
        // caller must handle the old one.
        atlas = atlas1;
        // TextureAtlas.findRegion returns null instead of throwing when no region has this name,
        // so a missing name shows up only later, when the field is drawn or wrapped in a Sprite.
        heiCoinRegion = atlas.findRegion("heiCoin");
        heiChengRegion = atlas.findRegion("heiCheng");
        // Names are matched exactly, so the space in this key and the letter case of every key
        // must agree with the atlas.
        addfreeRegion = atlas.findRegion("ad free");
        dayBonus0Region = atlas.findRegion("dayBonus0");
        dayBonus1Region = atlas.findRegion("dayBonus1");
        temaiAddiRegion = atlas.findRegion("temaiAddi");
        temaiAdRegion = atlas.findRegion("temaiAd");
        freeRegion = atlas.findRegion("free");
        // The lookup key, not the field name, decides which region a field gets, and several
        // differ. This field reads "1000", the next reads "700value", fenshuDi0Region and
        // fenshuDi1Region read "fenshu0" and "fenshu1", and endlessBestscoreRegion reads
        // "endlessBestScoreDi". Renaming a field leaves its lookup unchanged.
        qianRegion = atlas.findRegion("1000");
        ValueRegion = atlas.findRegion("700value");
        temaiDiRegion = atlas.findRegion("temaiDi");
        temaiOfferRegion = atlas.findRegion("temaiOffer");
        temaiRenwuRegion = atlas.findRegion("temaiRenwu");
        temaiRegnwuDiRegion = atlas.findRegion("temaiRenwuDi");
        temaiShijianDiRegion = atlas.findRegion("temaiShijianDi");
        temaiTiliRegion = atlas.findRegion("temaiTili");
        temaiCoinRegion = atlas.findRegion("temaiCoin");
        temaiCoinDiRegion = atlas.findRegion("temaiCoinDi");
        daliyBoundsLogoRegion = atlas.findRegion("daliyBoundsLogo");
        lvDiRegion = atlas.findRegion("lvDi");
        renwuRegin = atlas.findRegion("renwu");
        xinLevel0Region = atlas.findRegion("xinlevel0");
        xinLevel1Region = atlas.findRegion("xinLevel1");
        getReadyRegion = atlas.findRegion("getReady");
        buttonDi2Region = atlas.findRegion("buttonDi2");
        achieveXing0Region = atlas.findRegion("achieveXing0");
        achieveXing1Region = atlas.findRegion("achieveXing1");
        achYingyingRegion = atlas.findRegion("achYingying");
        lvRegion = atlas.findRegion("lv");
        ziRegion = atlas.findRegion("zi");
        achievementLogoRegion = atlas.findRegion("achievementLogo");
        levelZhezhaoRegion = atlas.findRegion("levelZhezhao");
        xxRegion = atlas.findRegion("xx");
        upgade2Region = atlas.findRegion("upgade2");
        jingxiangRegion = atlas.findRegion("jingxiang");
        buff0DiRegion = atlas.findRegion("buff0Di");
        buff1DiRegion = atlas.findRegion("buff1Di");

        tanhaoRegion = atlas.findRegion("tanhao");
        buffCoinDiRegion = atlas.findRegion("buffCoinDi");
        kulouRegion = atlas.findRegion("kulou");
        endlessBestscoreRegion = atlas.findRegion("endlessBestScoreDi");
        quanRegion = atlas.findRegion("quan");
        levelRegion = atlas.findRegion("level");
        yiRegion = atlas.findRegion("yi");
        erRegion = atlas.findRegion("er");
        sanRegion = atlas.findRegion("san");
        siRegion = atlas.findRegion("si");
        wuRegion = atlas.findRegion("wu");
        liuRegion = atlas.findRegion("liu");

        updateLevelBaiRegion = atlas.findRegion("updateLevelBai");
        levelXingDiRegion = atlas.findRegion("levelXingDi");
        upgadeRegion = atlas.findRegion("upgade");
        levelLogoRegion = atlas.findRegion("levelLogo");
        chengjiuDi0Region = atlas.findRegion("chengjiuDi0");
        chengjiuDi1Region = atlas.findRegion("chengjiuDi1");
        xianshi0Region = atlas.findRegion("xianshi0");
        xianshi1Region = atlas.findRegion("xianshi1");
        doubleCoinDiRegion = atlas.findRegion("doubleCoinDi");
        gamenameDiRegion = atlas.findRegion("gamenameDi");
        xianshiRegion = atlas.findRegion("xianshi");
        doubleCoin0Region = atlas.findRegion("doubleCoin0");
        doubleCoin1Region = atlas.findRegion("doubleCoin1");
        doubleCoin2Region = atlas.findRegion("doubleCoin2");
        lockRegion = atlas.findRegion("lock");
        tanchuangRegion = atlas.findRegion("tanchuang");
        buffTu0Region = atlas.findRegion("buffTu0");
        buffTu1Region = atlas.findRegion("buffTu1");
        buffTu2Region = atlas.findRegion("buffTu2");
        buffTu3Region = atlas.findRegion("buffTu3");
        background0Region = atlas.findRegion("background0");
        background1Region = atlas.findRegion("background1");
        xing0Region = atlas.findRegion("xing0");
        xing1Region = atlas.findRegion("xing1");
        backRegion = atlas.findRegion("back");
        shipinRegion = atlas.findRegion("shipin");
        mode0Region = atlas.findRegion("mode0");
        mode1Region = atlas.findRegion("mode1");
        fenshuDi0Region = atlas.findRegion("fenshu0");
        fenshuDi1Region = atlas.findRegion("fenshu1");
        temaiDiRegion = atlas.findRegion("temaiDi");
        temaiRegion = atlas.findRegion("temai");
        xiangzi0Region = atlas.findRegion("xiangzi0");
        xiangzi1Region = atlas.findRegion("xiangzi1");
        xiangziDiRegion = atlas.findRegion("xiangziDi");
        sandiRegion = atlas.findRegion("sandi");
        gouRegion = atlas.findRegion("gou");
        jiangbeiRegion = atlas.findRegion("jiangbei");
        shangdianRegion = atlas.findRegion("shangdian");
        zhezhaoRegion = atlas.findRegion("zhezhao");
        tuo0Region = atlas.findRegion("tuo0");
        jindutiao0Region = atlas.findRegion("jindutiao0");
        jindutiao1Region = atlas.findRegion("jindutiao1");
        juanzhou0Region = atlas.findRegion("juanzhou0");
        juanzhou1Region = atlas.findRegion("juanzhou1");
        juanzhou2Region = atlas.findRegion("juanzhou2");
        juanzhou3Region = atlas.findRegion("juanzhou3");
        juanzhou4Region = atlas.findRegion("juanzhou4");
        juanzhou5Region = atlas.findRegion("juanzhou5");
        suoRegion = atlas.findRegion("suo");
        buttonDiRegion = atlas.findRegion("buttonDi");
        yingyingRegion = atlas.findRegion("yingying");
        xiushi0Region = atlas.findRegion("xiushi0");
        xiushi1Region = atlas.findRegion("xiushi1");
        endDiRegion = atlas.findRegion("endDi");
        suo0Region = atlas.findRegion("suo0");
        suo1Region = atlas.findRegion("suo1");

        // Builds each key by appending the index, so i = 7 looks up "endlessTu7". The bound 15
        // equals the array length; raising it without resizing endlessTu would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 15; i++) {
            endlessTu[i] = atlas.findRegion("endlessTu" + i);
        }
        tiaojianRegion = atlas.findRegion("tiaojian");
        endlessTiaojianRegion = atlas.findRegion("endlessTiaojian");

        endlessZhezhaoRegion = atlas.findRegion("endlessZhezhao");
        xuanguanDiiiRegion = atlas.findRegion("xuanganDiii");
        xuanguanTu0Region = atlas.findRegion("xuanguanTu0");
        xuanguanTuDiRegion = atlas.findRegion("xuanguanTuDi");
        endlessAimRegion = atlas.findRegion("endlessAim");
        endlessDiiiRegion = atlas.findRegion("endlessDiii");
        endlessReadyDi1region = atlas.findRegion("endlessReadyDi1");
        buffKuangRegion = atlas.findRegion("buffKuang");
        buffDiRegion = atlas.findRegion("buffDi");
        xuanguanMissionDiRegion = atlas.findRegion("xuanguanMissionDi");
        // These six are separate fields rather than an array, so adding a seventh needs both a new
        // field and a new lookup.
        sui0Region = atlas.findRegion("sui0");
        sui1Region = atlas.findRegion("sui1");
        sui2Region = atlas.findRegion("sui2");
        sui3Region = atlas.findRegion("sui3");
        sui4Region = atlas.findRegion("sui4");
        sui5Region = atlas.findRegion("sui5");
    }

    /**
     * Frees the atlas textures. After that, every region field in this class points at released
     * textures and must not be drawn until load runs again with a fresh atlas. Before the first
     * load, atlas is null and this throws NullPointerException.
     */
    public static void dispose() {// 清理资源
        atlas.dispose();
    }
}
