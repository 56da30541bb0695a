/*
 * Keeps the shared user-interface image regions in public static fields, filled by one lookup pass
 * over a TextureAtlas. load(TextureAtlas) calls findRegion once per key and stores each result in
 * a field. Any screen can then read a region through the class name without passing the atlas
 * around. A field holds null until load has run, and stays null if its key is missing from the
 * atlas. The regions draw from the atlas's own textures, so the atlas must still be live whenever
 * they are drawn.
 */
package com.oblaria.ninjagames.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 需要加载的图片资源
 */
public class BaseAssets {


    /**
     * These fields are null until load runs. If the atlas has no region with the matching key, the
     * field stays null afterwards, because findRegion returns null rather than throwing; the
     * failure only shows when something tries to draw it.
     */
    public static TextureRegion moregamesRegion;
    public static TextureRegion playRegion;
    public static TextureRegion setRegion;

    
    //juan00
    public static TextureRegion juan00Region;

    public static TextureRegion gameoverDiRegion;


    //抽卷
    public static TextureRegion juanRegion;


    public static TextureRegion roleShopRegion;
    public static TextureRegion coinShopRegion;
    public static TextureRegion shopRoleDiRegion;

    /**
     * Six coin-shop regions use the keys shop1Coin0 through shop1Coin5, and the digit in each
     * field name matches the digit in its atlas key. Adding a tier needs one new field here and
     * one new lookup line in load.
     */
    public static  TextureRegion shop1Coin0Region;
    public static  TextureRegion shop1Coin1Region;
    public static  TextureRegion shop1Coin2Region;
    public static  TextureRegion shop1Coin3Region;
    public static  TextureRegion shop1Coin4Region;
    public static  TextureRegion shop1Coin5Region;
    public static  TextureRegion shopCoinChengRegion;


    public static TextureRegion shangdianLiangdiRegion;


    public static TextureRegion dengruButtonRegion;

    public static  TextureRegion dengruCloseDiRegion;
    public static  TextureRegion dengruOpenDiRegion;
    public static  TextureRegion dengruSettingRegion;
    public static  TextureRegion dengruCreaditsRegion;

    public static  TextureRegion creaditsLogoRegion;
    public static  TextureRegion doubleCoins0Region;
    public static  TextureRegion doubleCoins1Region;

    public static TextureRegion doubleCoinsLogoRegion;


    public static TextureRegion amissionLabelDiRegion;


    /**
     * buff0 to buff2 load from keys of the same names. buff2 also has its own backing plate,
     * buff2DiRegion, which is looked up separately in load.
     */
    public static  TextureRegion buff0Region;
    public static  TextureRegion buff1Region;
    public static  TextureRegion buff2Region;


    public static  TextureRegion buttonDi0Region;
    public static  TextureRegion buttonDi1Region;
    public static  TextureRegion cha0Region;
    public static  TextureRegion cha1Region;


    public static  TextureRegion coinRegion;
    public static  TextureRegion baidiRegion;
    public static  TextureRegion yingying1Region;
    public static  TextureRegion shopDiRegion;


    public static  TextureRegion equippedRegion;
    public static  TextureRegion equipRegion;
    public static  TextureRegion greenDiRegion;
    public static  TextureRegion redDiRegion;

    public static  TextureRegion shou0Region;
    public static  TextureRegion shou1Region;
    public static  TextureRegion shou2Region;

    public static  TextureRegion xing0Region;
    public static  TextureRegion xing1Region;

    public static TextureRegion doubleOkRegion;

    public static TextureRegion kaishiRegion;
    public static TextureRegion gameoverHongdiRegion;
    public static TextureRegion gameoverLiangdiRegion;

    public static TextureRegion shopCoinDiRegion;

    //返回键
    public static TextureRegion back0Region;

    public static TextureRegion shangdianRegion;

    //介绍
    public static TextureRegion tishiRegion;
    //广告
    public static TextureRegion gongyongchengRegion;

    //顶格
    public static TextureRegion dingziRegion;

    //记录中的惺惺
    public static TextureRegion recordXingRegion;

    //加号
    public static TextureRegion jiahaoRegion;

    //控制飞镖
    public static TextureRegion controlFeibiaoRegion;

    //无尽模式准备阶段的背景
    public static TextureRegion endlessReadyDi0Region;

    //问号
    public static TextureRegion wenziWenhaoRegion;
    //钩
    public static TextureRegion gouRegion;

    //锁
    public static TextureRegion suoRegion;


    public static TextureRegion levelDiRegion;

    public static TextureRegion levelZhezhaoRegion;

    public static TextureRegion hongdianRegion;

    //每张关卡中的飞镖个数
    public static TextureRegion juanzhou0Region;
    public static TextureRegion juanzhou1Region;
    public static TextureRegion juanzhou2Region;
    public static TextureRegion juanzhou3Region;

    //卷轴框
    public static TextureRegion juanzhouDiRegion;

    //卷轴边界的晕影
    public static TextureRegion juanzhouYingyingRegion;

    //卷轴的头部
    public static TextureRegion juanzhou00Region;

    //任务关卡中的头像
    public static TextureRegion renwuRegin;
    public static TextureRegion renwuLevelRegion;
    public static TextureRegion renwuLevelDiRegion;
    public static TextureRegion xuanguanMissionHuanDiRegion;
    public static TextureRegion lvDiRegion;
    public static TextureRegion shopRoleTaiziRegion;
    public static TextureRegion shopRoleImageDiRegion;
    public static TextureRegion renwu0Region;
    public static TextureRegion renwu1Region;
    public static TextureRegion renwu2Region;
    public static TextureRegion renwu3Region;
    public static TextureRegion renwuDi0Region;
    public static TextureRegion renwuDi1Region;
    public static TextureRegion renwuDi2Region;


    public static TextureRegion addfreeRegion;

    //buff2的底板
    public static TextureRegion buff2DiRegion;

    /**
     * Fills the static fields with one findRegion call each. The calls are independent of one
     * another, so their order has no effect. Calling load again with another atlas simply
     * overwrites the fields. Tatlas must be non-null, or the first lookup throws a
     * NullPointerException. findRegion searches the atlas regions by name on every call, so doing
     * the lookups once here avoids repeating that search at draw time.
     */
    public static void load (TextureAtlas Tatlas) {


        // The lookups are grouped loosely rather than in declaration order. A lookup for a new
        // field can go anywhere in this method.
        buff2DiRegion = Tatlas.findRegion("buff2Di");

        levelZhezhaoRegion = Tatlas.findRegion("levelZhezhao");
        hongdianRegion = Tatlas.findRegion("hongdian");

        levelDiRegion = Tatlas.findRegion("levelDi");

        endlessReadyDi0Region =   Tatlas.findRegion("endlessReadyDi0");

        wenziWenhaoRegion = Tatlas.findRegion("webziWenhao");
        gouRegion = Tatlas.findRegion("gou");
        suoRegion = Tatlas.findRegion("suo");

        doubleCoinsLogoRegion = Tatlas.findRegion("doubleCoinsLogo");
        gameoverLiangdiRegion = Tatlas.findRegion("gameoverLiangdi");
        dikuangRegion = Tatlas.findRegion("dikuang");
        renwuRegin = Tatlas.findRegion("renwu");
        controlFeibiaoRegion = Tatlas.findRegion("controlFeibiao");
        jiahaoRegion = Tatlas.findRegion("jiahao");
        renwuLevelRegion =   Tatlas.findRegion("renwuLevel");
        renwuLevelDiRegion = Tatlas.findRegion("renwuLevelDi");
        xuanguanMissionHuanDiRegion = Tatlas.findRegion("xuanguanMissionHuanDi");
        lvDiRegion = Tatlas.findRegion("lvDi");
        shopRoleTaiziRegion =  Tatlas.findRegion("shopRoleTaizi");
        shopRoleImageDiRegion =   Tatlas.findRegion("shopRoleImageDi");
        renwu0Region =   Tatlas.findRegion("renwu0");
        renwu1Region =   Tatlas.findRegion("renwu1");
        renwu2Region =   Tatlas.findRegion("renwu2");
        renwu3Region =   Tatlas.findRegion("renwu3");
        renwuDi0Region =   Tatlas.findRegion("renwuDi0");
        renwuDi1Region =   Tatlas.findRegion("renwuDi1");
        renwuDi2Region =   Tatlas.findRegion("renwuDi2");

        // This key contains a space. findRegion compares names exactly, so the atlas entry must
        // carry the same space and letter case.
        addfreeRegion = Tatlas.findRegion("ad free");
        shopCoinDiRegion = Tatlas.findRegion("shopCoinDi");
        shopDiRegion = Tatlas.findRegion("shopDi");
        recordXingRegion = Tatlas.findRegion("recordXing");
        dingziRegion = Tatlas.findRegion("dingzi");
        gongyongchengRegion = Tatlas.findRegion("gongyongCheng");
        tishiRegion = Tatlas.findRegion("tishi");
        shangdianRegion = Tatlas.findRegion("shangdian");
        //返回键
        back0Region = Tatlas.findRegion("back0");

        doubleOkRegion = Tatlas.findRegion("doubleOk");
        kaishiRegion = Tatlas.findRegion("kaishi");
        gameoverHongdiRegion = Tatlas.findRegion("gameoverHongdi");
        toumingRegion = Tatlas.findRegion("touming");
        baidiRegion =   Tatlas.findRegion("baidi");
        yingying1Region =   Tatlas.findRegion("yingying1");
        creaditsLogoRegion =   Tatlas.findRegion("creaditsLogo");
        amissionLabelDiRegion =   Tatlas.findRegion("amissionLabelDi");
        buff0Region =   Tatlas.findRegion("buff0");
        buff1Region =   Tatlas.findRegion("buff1");
        buff2Region =   Tatlas.findRegion("buff2");
        buttonDi0Region =   Tatlas.findRegion("buttonDi0");
        buttonDi1Region =   Tatlas.findRegion("buttonDi1");
        cha0Region =   Tatlas.findRegion("cha0");
        cha1Region =   Tatlas.findRegion("cha1");
        coinRegion =   Tatlas.findRegion("coin");

        roleShopRegion =   Tatlas.findRegion("roleShop");
        coinShopRegion =   Tatlas.findRegion("coinShop");
        // The dengru regions are looked up with the same keys that DengruAssets.load uses. The two
        // classes keep separate fields, so loading one class does not fill the other.
        dengruButtonRegion =   Tatlas.findRegion("dengruButton");
        dengruCloseDiRegion =   Tatlas.findRegion("dengruCloseDi");
        dengruOpenDiRegion =   Tatlas.findRegion("dengruOpenDi");
        dengruShezhiDiRegion = Tatlas.findRegion("dengruShezhiDi");
        dengruSettingRegion =   Tatlas.findRegion("dengruSetting");
        dengruCreaditsRegion =   Tatlas.findRegion("dengruCreadits");
        doubleCoins0Region =   Tatlas.findRegion("doubleCoins0");
        doubleCoins1Region =   Tatlas.findRegion("doubleCoins1");
        equippedRegion =   Tatlas.findRegion("equipped");
        equipRegion =   Tatlas.findRegion("equip");
        greenDiRegion =   Tatlas.findRegion("greenDi");
        redDiRegion =   Tatlas.findRegion("redDi");
        shou0Region =   Tatlas.findRegion("shou0");
        shou1Region =   Tatlas.findRegion("shou1");
        shou2Region =   Tatlas.findRegion("shou2");
        xing0Region =   Tatlas.findRegion("xing0");
        xing1Region =   Tatlas.findRegion("xing1");
        // These are six sequential keys. If one is missing, only its own field is left null and
        // the others still load.
        shop1Coin0Region =   Tatlas.findRegion("shop1Coin0");
        shop1Coin1Region =   Tatlas.findRegion("shop1Coin1");
        shop1Coin2Region =   Tatlas.findRegion("shop1Coin2");
        shop1Coin3Region =   Tatlas.findRegion("shop1Coin3");
        shop1Coin4Region =   Tatlas.findRegion("shop1Coin4");
        shop1Coin5Region =   Tatlas.findRegion("shop1Coin5");
        shopCoinChengRegion =   Tatlas.findRegion("shopCoinCheng");
        roleShopRegion =   Tatlas.findRegion("roleShop");
        coinShopRegion =   Tatlas.findRegion("coinShop");
        shangdianLiangdiRegion =   Tatlas.findRegion("shangdianLiangdi");
        // The field name and the key put their words in a different order, so search the atlas for
        // roleShopDi, not shopRoleDi.
        shopRoleDiRegion =   Tatlas.findRegion("roleShopDi");
        juanRegion =   Tatlas.findRegion("juan");
        juan00Region =   Tatlas.findRegion("juan00");
        gameoverDiRegion =   Tatlas.findRegion("gameOVerDi");
        // moregamesRegion, playRegion and setRegion are also loaded by DengruAssets under the same
        // keys.
        moregamesRegion =   Tatlas.findRegion("movegames");
        playRegion =   Tatlas.findRegion("play");
        setRegion =   Tatlas.findRegion("set");

        // The numbered scroll regions, the scroll frame and the scroll vignette come last in load.
        // Because each is an independent lookup, they could sit anywhere in the method.
        juanzhou0Region =   Tatlas.findRegion("juanzhou00");
        juanzhou1Region =   Tatlas.findRegion("juanzhou1");
        juanzhou2Region =   Tatlas.findRegion("juanzhou2");
        juanzhou3Region =   Tatlas.findRegion("juanzhou3");
        juanzhouDiRegion =   Tatlas.findRegion("juanzhouDi");
        juanzhouYingyingRegion =   Tatlas.findRegion("juanzhouYingying");

    }

    /**
     * These fields are declared after load, but Java resolves static fields regardless of
     * declaration order, so load fills them like the fields above. If one of them is null, load is
     * the place to check.
     */
    public static TextureRegion toumingRegion;

    public static TextureRegion dikuangRegion;
    public static TextureRegion dengruShezhiDiRegion;
}
