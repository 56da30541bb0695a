/*
 * Looks up a fixed set of named images in one libGDX TextureAtlas and publishes each as a public
 * static TextureRegion, so any screen can draw them without holding its own reference. All state
 * is static and shared across the program: load(TextureAtlas) must run before any field is read,
 * because until then every field is null. Each field is filled by a single findRegion call with a
 * literal key. dispose() later releases the atlas that backs all of them. The region fields stay
 * assigned after dispose(), so reading them afterwards reaches textures that have been freed.
 */
package com.oblaria.ninjagames.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Holds no instance state; every member is static, so the class works as one global registry and
 * creating an instance adds nothing.
 */
public class GongyongAssets {
    /**
     * Kept so dispose() can reach the same atlas that load() was given; its textures back every
     * region field below, so freeing it affects all of them at once.
     */
    public static TextureAtlas atlas;
    /**
     * Numbered groups like this one map each field to a key with the same trailing digit, here 0
     * to 2; code that chooses between them by a counter must stay within the numbers actually
     * declared.
     */
    public static TextureRegion doubleCoin0Region;
    public static TextureRegion doubleCoin1Region;
    public static TextureRegion doubleCoin2Region;
    public static TextureRegion bingchengRegion;
    public static TextureRegion jiaochengRegion;
    public static TextureRegion paiziRegion;
    public static TextureRegion bestScoreRegion;
    public static TextureRegion lastDieRegion;
    public static TextureRegion goRegion;
    public static TextureRegion jindu0Region;
    public static TextureRegion jindu1Region;
    public static TextureRegion countSanjiaoRegion;
    public static TextureRegion jinduRenRegion;
    public static TextureRegion jinduXingRegion;
    public static TextureRegion jinduDiRegion;
    public static TextureRegion buff2DiRegion;
    /**
     * Six regions, keys renzhe0 through renzhe5; there is no seventh field, so any selection by
     * number has to stay in 0..5.
     */
    public static TextureRegion renzhe0Region;
    public static TextureRegion renzhe1Region;
    public static TextureRegion renzhe2Region;
    public static TextureRegion renzhe3Region;
    public static TextureRegion renzhe4Region;
    public static TextureRegion renzhe5Region;
    public static TextureRegion enemyRegion;
    public static TextureRegion soumenRegion;
    public static TextureRegion quyuRegion;
    public static TextureRegion jiantou0Region;
    public static TextureRegion jiantou1Region;
    public static TextureRegion woshouji0Region;
    public static TextureRegion woshouji1Region;
    public static TextureRegion shouji0Region;
    public static TextureRegion shouji1Region;
    /**
     * Five regions for keys huxian0 to huxian4, loaded together but held as separate fields rather
     * than an array, so indexing them needs explicit branching by the caller.
     */
    public static TextureRegion huxian0Region;
    public static TextureRegion huxian1Region;
    public static TextureRegion huxian2Region;
    public static TextureRegion huxian3Region;
    public static TextureRegion huxian4Region;
    public static TextureRegion endRegion;
    public static TextureRegion hongxianRegion;
    public static TextureRegion completeRegion;
    public static TextureRegion loadRegion;
    public static TextureRegion xinLevel0Region;
    public static TextureRegion xinLevel1Region;
    public static TextureRegion renwuTishiRegion;
    public static TextureRegion nextRegion;
    public static TextureRegion juanRegion;
    public static TextureRegion moregamesRegion;
    public static TextureRegion playRegion;
    public static TextureRegion suiRegion;
    public static TextureRegion setRegion;
    public static TextureRegion stopRegion;
    public static TextureRegion speedupRegion;
    public static TextureRegion prefectRegion;
    public static TextureRegion qianRegion;
    public static TextureRegion jinbibaoRegion;
    public static TextureRegion tanchuangRegion;
    public static TextureRegion newRegion;
    public static TextureRegion x2Region;
    public static TextureRegion endDoubleCoinRegion;
    public static TextureRegion tishiXingRegion;
    public static TextureRegion laterRegion;
    public static TextureRegion doubleOkRegion;
    public static TextureRegion loutiButton0Region;
    public static TextureRegion loutiButton1Region;
    public static TextureRegion ziRegion;
    public static TextureRegion lvRegion;
    public static TextureRegion lanRegion;
    public static TextureRegion getReadyRegion;
    public static TextureRegion tiliRegion;
    public static TextureRegion tishiRegion;
    //UI
    public static TextureRegion resetRegion;
    public static TextureRegion pausebackgroundRegion;
    public static TextureRegion pauseRegion;
    public static TextureRegion juanzhouDiRegion;
    public static TextureRegion endlessGameOverbackground;
    public static TextureRegion xuanguanGameOverbackground;
    public static TextureRegion xuanguanRegion;
    public static TextureRegion gameoverRegion;
    public static TextureRegion fuhuobackground;
    public static TextureRegion reliveRegion;
    public static TextureRegion di2Region;
    //UI
    public static TextureRegion equippedRegion;
    public static TextureRegion DDDiRegion;

    public static TextureRegion dengruButtonRegion;
    public static TextureRegion dengruCloseDiRegion;
    public static TextureRegion dengruOpenDiRegion;
    public static TextureRegion dengruShezhiDiRegion;
    public static TextureRegion dengruSettingRegion;
    public static TextureRegion dengruCreaditsRegion;
    public static TextureRegion daliyBoundsDiRegion;
    /**
     * Numbered 1 to 7, unlike the zero-based groups elsewhere in this class, so code mapping a
     * counter onto these fields must add one to a zero-based count.
     */
    public static TextureRegion daliyBoundsDays1Region;
    public static TextureRegion daliyBoundsDays2Region;
    public static TextureRegion daliyBoundsDays3Region;
    public static TextureRegion daliyBoundsDays4Region;
    public static TextureRegion daliyBoundsDays5Region;
    public static TextureRegion daliyBoundsDays6Region;
    public static TextureRegion daliyBoundsDays7Region;
    public static TextureRegion wuxingRegion;
    public static TextureRegion rateusLogoRegion;
    public static TextureRegion rateDiRegion;

    public static TextureRegion okRegion;
    public static TextureRegion tiliLogoRegion;
    public static TextureRegion tiliDi0Region;
    public static TextureRegion tiliDi1Region;

    public static TextureRegion gongyongCoinRegion;
    public static TextureRegion shopCoinHeiDiRegion;
    public static TextureRegion shopRoleTaiziRegion;
    public static TextureRegion shopRoleImageDiRegion;
    public static TextureRegion gouRegion;
    public static TextureRegion backRegion;
    public static TextureRegion hongdiRegion;

    public static TextureRegion Uitiao0Region;
    public static TextureRegion Uitiao1Region;
    public static TextureRegion UiPauseRegion;

    public static TextureRegion bindongRegion;
    public static TextureRegion bingdong0Region;
    public static TextureRegion henBingdongRegion;

    public static TextureRegion achievementRegion;
    public static TextureRegion achieveXing0Region;
    public static TextureRegion achieveXing1Region;
    public static TextureRegion amissionLabelDiRegion;
    public static TextureRegion tapRegion;
    public static TextureRegion tishidianjiRegion;
    public static TextureRegion tishiHuanRegion;

    public static TextureRegion qiziRegion;

    /**
     * These three read keys countTimeImage0..2, longer than the field names, so searching the
     * atlas for "countTime0" will not find their images.
     */
    public static TextureRegion countTime0Region;
    public static TextureRegion countTime1Region;
    public static TextureRegion countTime2Region;

    public static TextureRegion daojuTime0Region;
    public static TextureRegion daojuTime1Region;
    public static TextureRegion daojuTime2Region;

    public static TextureRegion scoreDiRegion;


    /**
     * Stores the atlas and resolves every key with findRegion, which in libGDX returns the first
     * region with that exact, case-sensitive name, or null when none exists. Nothing here checks
     * for null, so a missing key shows up only later, when the field is used for drawing. Calling
     * load again with another atlas replaces every field, but the earlier atlas stops being
     * referenced here and this method does not dispose it.
     */
    public static void load(TextureAtlas textureAtlas) {

        // Assigned first because every lookup below goes through the static field rather than the
        // parameter.
        atlas = textureAtlas;

        doubleCoin0Region = atlas.findRegion("doubleCoin0");
        doubleCoin1Region = atlas.findRegion("doubleCoin1");
        doubleCoin2Region = atlas.findRegion("doubleCoin2");

        bingchengRegion = atlas.findRegion("bingcheng");
        jiaochengRegion = atlas.findRegion("jiaocheng");
        paiziRegion = atlas.findRegion("paizi");
        bestScoreRegion = atlas.findRegion("bestScore");
        lastDieRegion = atlas.findRegion("lastDie");
        goRegion = atlas.findRegion("go");

        jindu0Region = atlas.findRegion("jindu0");
        jindu1Region = atlas.findRegion("jindu1");
        countSanjiaoRegion = atlas.findRegion("countSanjiao");

        jinduRenRegion = atlas.findRegion("jinduRen");
        // The key has a capital D ("jinDuXing") while the field does not; lookups are
        // case-sensitive, so the atlas entry must match this string exactly.
        jinduXingRegion = atlas.findRegion("jinDuXing");
        jinduDiRegion = atlas.findRegion("jinduDi");
        // Field and key differ here: the lookup reads "buff22Di", not "buff2Di", so renaming the
        // field changes nothing about which image is found.
        buff2DiRegion = atlas.findRegion("buff22Di");

        renzhe0Region = atlas.findRegion("renzhe0");
        renzhe1Region = atlas.findRegion("renzhe1");
        renzhe2Region = atlas.findRegion("renzhe2");
        renzhe3Region = atlas.findRegion("renzhe3");
        renzhe4Region = atlas.findRegion("renzhe4");
        renzhe5Region = atlas.findRegion("renzhe5");
        enemyRegion = atlas.findRegion("enemy");
        soumenRegion = atlas.findRegion("soumen");
        quyuRegion = atlas.findRegion("quyu");

        jiantou0Region = atlas.findRegion("jiantou0");
        jiantou1Region = atlas.findRegion("jiantou1");
        woshouji0Region = atlas.findRegion("woshouji0");
        woshouji1Region = atlas.findRegion("woshouji1");

        shouji0Region = atlas.findRegion("shouji0");
        shouji1Region = atlas.findRegion("shouji1");

        huxian0Region = atlas.findRegion("huxian0");
        huxian1Region = atlas.findRegion("huxian1");
        huxian2Region = atlas.findRegion("huxian2");
        huxian3Region = atlas.findRegion("huxian3");
        huxian4Region = atlas.findRegion("huxian4");

        endRegion = atlas.findRegion("end");
        hongxianRegion = atlas.findRegion("hongxian");
        completeRegion = atlas.findRegion("complete");
        loadRegion = atlas.findRegion("load");
        // Keys for this pair differ in case, "xinlevel0" and "xinLevel1", so each has to exist in
        // the atlas with exactly that capitalisation.
        xinLevel0Region = atlas.findRegion("xinlevel0");
        xinLevel1Region = atlas.findRegion("xinLevel1");
        renwuTishiRegion = atlas.findRegion("renwuTishi");
        nextRegion = atlas.findRegion("next");
        juanRegion = atlas.findRegion("juan");
        // From here several keys are spelled differently from their fields, for example
        // "movegames", "perfect" and "tanchaung"; the quoted string is what the atlas must
        // contain, and the field name plays no part in the lookup.
        moregamesRegion = atlas.findRegion("movegames");
        playRegion = atlas.findRegion("play");
        suiRegion = atlas.findRegion("sui");
        setRegion = atlas.findRegion("set");
        stopRegion = atlas.findRegion("stop");
        speedupRegion = atlas.findRegion("speedup");
        prefectRegion = atlas.findRegion("perfect");
        // The key is the literal string "1000"; findRegion treats it as a name like any other,
        // with no numeric meaning inside this method.
        qianRegion = atlas.findRegion("1000");
        jinbibaoRegion = atlas.findRegion("jinbibao");
        tanchuangRegion = atlas.findRegion("tanchaung");

        newRegion = atlas.findRegion("new");
        x2Region = atlas.findRegion("x2");
        endDoubleCoinRegion = atlas.findRegion("endDoubleCoin");
        tishiXingRegion = atlas.findRegion("tishiXing");
        laterRegion = atlas.findRegion("later");
        doubleOkRegion = atlas.findRegion("doubleOk");
        loutiButton0Region = atlas.findRegion("loutiButton0");
        loutiButton1Region = atlas.findRegion("loutiButton1");
        ziRegion = atlas.findRegion("zi");
        lvRegion = atlas.findRegion("lv");
        lanRegion = atlas.findRegion("lan");
        getReadyRegion = atlas.findRegion("getReady");
        tiliRegion = atlas.findRegion("tili");
        tishiRegion = atlas.findRegion("tishi");
        resetRegion = atlas.findRegion("reset");
        pausebackgroundRegion = atlas.findRegion("pauseBackground");
        pauseRegion = atlas.findRegion("pause");
        juanzhouDiRegion = atlas.findRegion("juanzhouDi");
        endlessGameOverbackground = atlas.findRegion("endlessGameOver");
        xuanguanGameOverbackground = atlas.findRegion("xuanguanGameOver");
        xuanguanRegion = atlas.findRegion("xuanguan");
        gameoverRegion = atlas.findRegion("gameover");
        fuhuobackground = atlas.findRegion("fuhuo");
        reliveRegion = atlas.findRegion("relive");
        di2Region = atlas.findRegion("di2");
        equippedRegion = atlas.findRegion("equipped");
        DDDiRegion = atlas.findRegion("DDDi");


        dengruButtonRegion = atlas.findRegion("dengruButton");
        dengruCloseDiRegion = atlas.findRegion("dengruCloseDi");
        dengruOpenDiRegion = atlas.findRegion("dengruOpenDi");
        dengruShezhiDiRegion = atlas.findRegion("dengruShezhiDi");
        dengruSettingRegion = atlas.findRegion("dengruSetting");
        dengruCreaditsRegion = atlas.findRegion("dengruCreadits");
        // The background key is "dailyBounsDi" while the day keys below use "daliyBoundsDay"; both
        // spellings must exist in the atlas as written.
        daliyBoundsDiRegion = atlas.findRegion("dailyBounsDi");
        daliyBoundsDays1Region = atlas.findRegion("daliyBoundsDay1");
        daliyBoundsDays2Region = atlas.findRegion("daliyBoundsDay2");
        daliyBoundsDays3Region = atlas.findRegion("daliyBoundsDay3");
        daliyBoundsDays4Region = atlas.findRegion("daliyBoundsDay4");
        daliyBoundsDays5Region = atlas.findRegion("daliyBoundsDay5");
        daliyBoundsDays6Region = atlas.findRegion("daliyBoundsDay6");
        daliyBoundsDays7Region = atlas.findRegion("daliyBoundsDay7");
        wuxingRegion = atlas.findRegion("wuxing");
        rateusLogoRegion = atlas.findRegion("rateusLogo");
        rateDiRegion = atlas.findRegion("rateusDi");
        okRegion = atlas.findRegion("ok");
        tiliLogoRegion = atlas.findRegion("tiliLogo");
        tiliDi0Region = atlas.findRegion("tiliDi0");
        tiliDi1Region = atlas.findRegion("tiliDi1");

        gongyongCoinRegion = atlas.findRegion("gongyongCoin");
        // Assigned in a different order from the declarations; each lookup is independent, so the
        // order inside load() has no effect on the result.
        shopRoleImageDiRegion = atlas.findRegion("shopRoleImageDi");
        shopRoleTaiziRegion = atlas.findRegion("shopRoleTaizi");
        gouRegion = atlas.findRegion("gou");
        backRegion = atlas.findRegion("back");
        hongdiRegion = atlas.findRegion("hongdi");

        Uitiao0Region = atlas.findRegion("Uitiao0");
        // The key capitalises the T ("UiTiao1") while the previous one does not ("Uitiao0"), so
        // the two entries cannot be found with one naming pattern.
        Uitiao1Region = atlas.findRegion("UiTiao1");
        UiPauseRegion = atlas.findRegion("UiPause");

        // bindongRegion reads the key "dingdong" and henBingdongRegion reads "bingdong", so in
        // this trio the field names do not follow the keys.
        bindongRegion = atlas.findRegion("dingdong");
        bingdong0Region = atlas.findRegion("bingdong0");
        henBingdongRegion = atlas.findRegion("bingdong");

        achievementRegion = atlas.findRegion("achievement");
        achieveXing0Region = atlas.findRegion("achieveXing0");
        achieveXing1Region = atlas.findRegion("achieveXing1");
        amissionLabelDiRegion = atlas.findRegion("amissionLabelDi");
        tapRegion = atlas.findRegion("tap");
        tishidianjiRegion = atlas.findRegion("tishidianji");
        tishiHuanRegion = atlas.findRegion("tishiHuan");

        qiziRegion = atlas.findRegion("qizi");

        // Only the three keys ending in 0, 1 and 2 are loaded here; a fourth image under the same
        // prefix would need its own field and lookup.
        countTime0Region = atlas.findRegion("countTimeImage0");
        countTime1Region = atlas.findRegion("countTimeImage1");
        countTime2Region = atlas.findRegion("countTimeImage2");

        // Same three-step numbering as the count-time group above, but with keys that match the
        // field names apart from the "Region" suffix.
        daojuTime0Region = atlas.findRegion("daojuTime0");
        daojuTime1Region = atlas.findRegion("daojuTime1");
        daojuTime2Region = atlas.findRegion("daojuTime2");

        // Last lookup; after this line every field holds either a region from the given atlas or
        // null for a key the atlas lacks.
        scoreDiRegion = atlas.findRegion("scoreDi");
    }


    /**
     * Frees the textures of the atlas passed to load(), which back every region field. It must not
     * run before load(), because atlas is still null then and the call throws
     * NullPointerException. The region fields are not cleared, so any drawing after this call must
     * first load a new atlas.
     */
    public static void dispose() {
        atlas.dispose();
    }

}
