/*
 * Holds the game's shared tuning numbers, on-screen text, sound paths and per-level tables as
 * static fields, read by name with no instances or methods. Many arrays are parallel and sized to
 * match a count constant, such as the 80-entry XUANGUAN tables for XUANGUAN_TOTAL and the 4-entry
 * BOB tables for BOB_TOTAL, so an entry added to one must be added to its partners at the same
 * index. GAME_RGB keeps 45 floats, 15 triples, so game i reads indices 3i to 3i+2, and game 1 gets
 * 104, 34, 1. final fixes only the array reference, so elements stay writable, and several arrays
 * are not final at all and start as empty slots, making them global mutable state.
 */
package com.oblaria.ninjagames;

public class Constants {

    /**
     * The doubled newline leaves a blank line between the two halves when the text is laid out on
     * several lines.
     */
    public static final String TILI0_STRING = "YOUR PHYSICAL POINT IS\n\n ATREADY FULL!";

    public static final int GUIDE_TOTAL = 10;

    public static final int COIN_NUMBER0 = 5;
    public static final int COIN_NUMBER1 = 10;

    public static final float TOOLS_GRAVITY = 200;

    public static final int LEVEL1_ADD_COIN = 5;

    public static final float WUDI_TIME = 2f;

    public static final int ACH_TOTAL = 23;

    public static final int GAME_TOTAL = 15;

    /**
     * A float cannot hold 4.99 exactly, so showing it as a price needs rounding to two places,
     * unlike SHOP_COIN_COST, which keeps prices as ready-made strings.
     */
    public static final float TIME_OFFER_VALUE = 4.99f;
    public static final String ENDLESS_JIESHAO = "All games are endless in this mode.\nYou can permanent unlock them by finish the corresponding levels.\nAfter purchase them, you can play and challenge the best score!";

    public static final int ENDLESS_TOTAL = 15;
    public static final String LEVEL_JIESHAO = "When collecting a number of stars, you can upgrade your ninja level by cost some coins. You can learn more new abilities from each levels. Be the master!";

    public static final int XUANGUAN_TOTAL = 80;
    public static final String XUANGUAN_JIESHAO = "Thank you for playing our game!\nThere are lots of fun challenges for you!\nLet’s start the first one.";

    public static final String TOOLS_JIESHAO = "There are 3 kinds of tools that can help you in game. They can give you some hint, protect you in dangers, or even make you resurrected! They are efficient and valuable.";

    public static final int BINGDONG0_TIME = 5;
    public static final int BINGDONG1_TIME = 8;
    public static final float DAOJU_TIME0 = 0.5f;
    public static final int FUHUO_VALUE0 = 200;

    public static final int TISHI0_TIME = 5;
    public static final int TISHI1_TIME = 8;
    public static final float DAOJU_TIME1 = 0.5f;

    public static final int FUHUO_VALUE1 = 200;
    public static final float DAOJU_TIME2 = 0.5f;

    public static final int YINDAO_TOTAL = 3;
    public static final int XINSHOU_TOTAL = 5;

    /**
     * Equals the length of every BOB_ array, so a loop bounded by it stays in range of all four.
     */
    public static final int BOB_TOTAL = 4;

    public static final float TOUCHDOWN_P = 1.03f;

    /**
     * Parallel with SHOP_COIN_COST, six entries each, so index 2 pairs 3000 coins with "$9.99".
     */
    public static final int SHOP_COIN_VALUE[] = {500, 1300, 3000, 6500, 17000, 35000};
    public static final String SHOP_COIN_COST[] = {"$1.99", "$4.99", "$9.99", "$19.99", "$49.99", "$99.99"};
    public static final String[] ENDLESS_MODE_AIM = {"SCORE", "GET COINS"};
    /**
     * BOB_VALUE, BOB_P, BOB_WIDTH and BOB_HEIGHT line up by index, so entry 1 is 5000, 0.5f and
     * 436.56 by 363.1.
     */
    public static final int BOB_VALUE[] = {1000, 5000, 10000, 15000};
    /**
     * Values fall from 0.8 to 0.45, and the last two are equal.
     */
    public static final float BOB_P[] = {0.8f, 0.5f, 0.45f, 0.45f};

    /**
     * Seven entries, so index 6 (800) is the last, and index 7 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] DAY_BONUS = {50, 200, 250, 300, 350, 400, 800};

    public static final String[] RECORD_ITEM = {"GET COINS", "SCORE", "BEST TIME"};

    /**
     * buff0Coins and buff1Coins each have three entries, and every entry within one array is the
     * same.
     */
    public static final int[] buff0Coins = {100, 100, 100};
    public static final int[] buff1Coins = {80, 80, 80};

    public static final float[] BOB_WIDTH = {190.44f, 436.56f, 222.99f, 322.03f};
    public static final float[] BOB_HEIGHT = {236.12f, 363.1f, 371.33f, 426.86f};

    /**
     * A permutation of 0 to 14 with each value once, 15 entries like ENDLESS_TOTAL, so each value
     * is a valid index into the 15-entry GAME_NAME. Position 4 holds 9, which is "Clamb staris".
     */
    public static final int[] endless_is = {0, 1, 3, 4, 9, 6, 2, 14, 10, 8, 5, 7, 12, 13, 11};

    /**
     * Twenty-three names match ACH_TOTAL. The first 15 repeat GAME_NAME in the same order, and
     * eight more follow.
     */
    public static final String[] ACHIEVE_NAME = {"Cross the river", "Rolling and Jump", "Falling Ninja", "On the way", "Spider jump",
            "Swing forward", "Field Runner", "Ninja protect", "Guard the gate", "Clamb staris", "Martial arts",
            "Ninja dash", "Jump jump jump!", "Ninja rush", "The volcano", "Coffer", "Elite Ninja", "Are you kidding me?",
            "Ninja world", "Trick", "Freeze", "Revive", "The four ninjas"};

    /**
     * Eighty entries match XUANGUAN_TOTAL and run parallel with XUANGUAN_IS1. Values span 1 to 15,
     * and the last 17 list 1 to 15 in order and then 12 and 5.
     */
    public static final int XUANGUAN_IS0[] = {
            1, 2, 3, 4, 5,
            1, 2, 3, 4, 5, 6,
            1, 2, 6, 7,
            3, 4, 8, 7, 7, 5,
            9, 8, 1, 6, 9, 10,
            2, 7, 10, 11,
            3, 8, 12, 4, 5, 11, 13, 6,
            10, 9, 7, 14, 12, 10,
            13, 8, 11, 14, 15,
            15, 12, 9, 10, 13, 14, 15, 11, 12, 8, 13, 14, 15,

            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
            12, 13, 14, 15, 12, 5
    };
    /**
     * Values span 1 to 6. Entry i pairs with XUANGUAN_IS0[i], so entry 0 gives (1, 1). The final
     * 17 are all 5 except the closing two, which are 6.
     */
    public static final int XUANGUAN_IS1[] = {
            1, 1, 1, 1, 1,
            2, 2, 2, 2, 2, 1,
            3, 3, 2, 1,
            3, 3, 1, 2, 6, 3,
            1, 2, 4, 3, 2, 1,
            4, 3, 2, 1,
            4, 3, 1, 4, 4, 2, 1, 4,
            6, 3, 4, 1, 2, 3,
            2, 4, 3, 2, 1,
            2, 3, 4, 4, 3, 3, 3, 4, 4, 6, 4, 4, 4,

            5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
            5, 5, 5, 5, 6, 6
    };


    /**
     * Thirty-two relative Ogg paths, reached only by position, so inserting one shifts every later
     * index. The runs of spaces before "2" in some names are part of the path and must match the
     * files exactly.
     */
    public final static String[] SOUND_PATH = {
            "audio/sfx/gameplay_stick  2.ogg",
            "audio/sfx/gameplay_stick_fall.ogg",
            "audio/sfx/gameplay_jump.ogg",
            "audio/sfx/gameplay_land.ogg",
            "audio/sfx/gameplay_wind.ogg",

            "audio/sfx/gameplay_sword.ogg",
            "audio/sfx/gameplay_club.ogg",
            "audio/sfx/gameplay_fork.ogg",
            "audio/sfx/gameplay_oldstick.ogg",
            "audio/sfx/gameplay_wood   2.ogg",

            "audio/sfx/gameplay_swing.ogg",
            "audio/sfx/gameplay_rush.ogg",
            "audio/sfx/gameplay_vertigo.ogg",
            "audio/sfx/gameplay_dodge  2.ogg",
            "audio/sfx/gameplay_smoke  2.ogg",

            "audio/sfx/gameplay_volcano.ogg",
            "audio/sfx/gameplay_rock  2.ogg",
            "audio/sfx/gameplay_darts.ogg",
            "audio/sfx/gameplay_shootdart.ogg",
            "audio/sfx/gameplay_hitaway.ogg",
            "audio/sfx/gameplay_final.ogg",

            "audio/sfx/gameplay_bestscore.ogg",
            "audio/sfx/gameplay_coin.ogg",
            "audio/sfx/gameplay_die1.ogg",
            "audio/sfx/gameplay_die2.ogg",
            "audio/sfx/gameplay_die3.ogg",

            "audio/sfx/gameplay_tools.ogg",
            "audio/sfx/gameplay_freeze  2.ogg",
            "audio/sfx/gameplay_revive.ogg",
            "audio/sfx/gameplay_buff.ogg",
            "audio/sfx/gameplay_move.ogg",

            "audio/sfx/UI_counting.ogg",
    };

    /**
     * Forty-five strings in 15 groups of three, split by blank lines, the same length as
     * tanchuang. The tenth and thirteenth groups hold identical text. The array is not final, so
     * any code can replace it.
     */
    public static String[] controlsString = {
            "Hold to make the stick longer.", "Release to leave it fall down.", "Reach the farther place.",

            "Tap to make your ninja jump.", "Avoid the flying darts.", "Reach the higher place.",

            "Tap lower to make ninja jump.", "Tap higher to make the shadow jump as the same time.", "Avoid the obstacle and run farther.",

            "Tilt screen to move left or right.", "Avoid the obstacles in the air.", "Reach the deeper place.",

            "Hold to move ninja left or right.", "Avoid the falling haystacks.", "Run farther as you can.",

            "Compare the icons and buttons from top and behind.", "Tap the correct button at the right time.", "Click more icons as you can.",

            "Tap to swing forward.", "Find the correct place to FERFECT land.", "Reach the farther place.",

            "Tap left screen to move forward.", "Tap right screen to attack enemy forward.", "Reach the higher levels.",

            "Tap right screen to step forward.", "Tap left screen to step opposite.", "Climb the higher steps.",

            "Slide down to make the ninja jump.", "Control the power and direction to avoid obstacles.", "Jump to the higher place.",

            "Wait the enemies come and within your attack range.", "Tap screen at the right time to kill enemies.", "Guard the gate and kill more enemies.",

            "Tilt screen to move left or right.", "Double tap to double jump.", "Reach the higher place.",

            "Slide down to make the ninja jump.", "Control the power and direction to avoid obstacles.", "Jump to the higher place.",

            "Slide up to shot the enemies.", "Tilt screen to move left or right to avoid the damage.", "Run farther as you can.",


            "Hold to increase the attack range.", "Release to make it move faster.", "Defend yourself and knock down more enemy darts."
    };

    /**
     * Fifteen null slots, sized like ENDLESS_TOTAL. Reading one before it is assigned yields null.
     */
    public static String[] ENDLESS_DESCRIPTION = new String[15];

    /**
     * Two hundred forty strings in three blocks of 80, split by blank lines, each block as long as
     * XUANGUAN_TOTAL. The same position in later blocks carries a larger target; position 2 reads
     * "Fall 30 meters depth", then 50, then 70. The text is used exactly as written.
     */
    public static final String[] XUANGUAN_MISSION = {"Reach the 1th platform", "Reach the 1th platform", "Fall 30 meters depth", "Reach 20 meters far", "Hold on for 5 seconds",
            "Reach the 2th platform", "Reach the 2th platform", "Fall 40 meters depth", "Reach 30 meters far", "Hold on for 10 seconds", "Reach the 1th platform",
            "Reach the 3th platform", "Reach the 3th platform", "Reach the 2th platform", "Reach 20 meters far",
            "Fall 60 meters depth", "Reach 50 meters far", "Defend 1 dart", "Reach 30 meters far", "Reach 50 meters far",
            "Hold on for 10 seconds", "Kill 1 enemies", "Defend 2 darts", "Reach the 5th platform", "Reach the 3th platform", "Kill 3 enemies",
            "Reach the 5th steps", "Reach the 5th platform", "Reach 50 meters far", "Reach the 10th steps", "Click 3 icons",
            "Fall 100 meters depth", "Defend 3 darts", "Reach the 1th floor", "Reach 70 meters far", "Hold on for 15 seconds",
            "Click 5 icons", "Reach 10 meters height", "Reach the 5th platform", "Reach the 30th steps", "Kill 6 enemies",
            "Reach 70 meters far", "Reach 30 meters far", "Reach the th 2floor", "Reach the 20th steps",
            "Reach 20 meters height", "Defend 5 darts", "Click 10 icons", "Reach 50 meters far", "Reach 10 meters height", "Reach 20 meters height",
            "Reach the 5th floor", "Kill 10 enemies", "Reach the 30th steps", "Reach 30 meters height", "Reach 80 meters far", "Reach 30 meters height",
            "Click 15 icons", "Reach the 8th floor", "Defend 5 darts", "Reach 40 meters height", "Reach 100 meters far", "Reach 50 meters height",
            "Reach the 8th platform", "Reach the 8th platform", "Fall 120 meters depth", "Reach 120 meters far", "Hold on for 15 seconds",
            "Reach the 8th platform", "Reach 120 meters far", "Defend 8 darts", "Kill 20 enemies",
            "Reach the 50th steps", "Click 20 icons", "Reach the 10th floor", "Reach 50 meters height", "Reach 150 meters far", "Reach 100 meters height",
            "Reach the 10th floor", "Hold on for 15 seconds",

            "Reach the 3th platform", "Reach the 3th platform", "Fall 50 meters depth", "Reach 30 meters far", "Hold on for 10 seconds",
            "Reach the 4th platform", "Reach the 4th platform", "Fall 60 meters depth", "Reach 50 meters far", "Hold on for 15 seconds",
            "Reach the 3th platform", "Reach the 5th platform", "Reach the 5th platform", "Reach the 4th platform", "Reach 30 meters far",
            "Fall 100 meters depth", "Reach 80 meters far", "Defend 2 darts", "Reach 50 meters far", "Reach 80 meters far",
            "Hold on for 15 seconds", "Kill 3 enemies", "Defend 3 darts", "Reach the 8th platform", "Reach the 5th platform", "Kill 6 enemies",
            "Reach the 10th steps", "Reach the 8th platform", "Reach 80 meters far", "Reach the 18th steps", "Click 6 icons",
            "Fall 150 meters depth", "Defend 5 darts", "Reach the 2th floor", "Reach 100 meters far", "Hold on for 20 seconds",
            "Click 10 icons", "Reach 20 meters height", "Reach the 8th platform", "Reach the 50th steps", "Kill 9 enemies",
            "Reach 100 meters far", "Reach 50 meters far", "Reach the 4th floor", "Reach the 35th steps", "Reach 30 meters height", "Defend 8 darts",
            "Click 20 icons", "Reach 80 meters far", "Reach 20 meters height", "Reach 30 meters height",
            "Reach the 8th floor", "Kill 15 enemies", "Reach the 50th steps", "Reach 40 meters height", "Reach 100 meters far", "Reach 50 meters height",
            "Click 25 icons", "Reach the 12th floor", "Defend 8 darts", "Reach 60 meters height", "Reach 150meters far", "Reach 80 meters height",
            "Reach the 12th platform", "Reach the 12th platform", "Fall 200 meters depth", "Reach 160 meters far", "Hold on for 25 seconds", "Reach the 12th platform", "Reach 160 meters far", "Defend 12 darts", "Kill 30 enemies",
            "Reach the 100th steps", "Click 40 icons", "Reach the 20th floor", "Reach 80 meters height", "Reach 250 meters far", "Reach 150 meters height", "Reach the 20th floor", "Hold on for 25 seconds",

            "Reach the 5th platform", "Reach the 5th platform", "Fall 70 meters depth", "Reach 50 meters far", "Hold on for 15 seconds",
            "Reach the 6th platform", "Reach the 6th platform", "Fall 80 meters depth", "Reach 80 meters far", "Hold on for 20 seconds",
            "Reach the 5th platform", "Reach the 8th platform", "Reach the 8th platform", "Reach the 6th platform", "Reach 50 meters far",
            "Fall 150 meters depth", "Reach 120 meters far", "Defend 3 darts", "Reach 80 meters far", "Reach 120 meters far",
            "Hold on for 20 seconds", "Kill 6 enemies", "Defend 5 darts", "Reach the 12th platform", "Reach the 8th platform",
            "Kill 9 enemies", "Reach the 15th steps", "Reach the 12th platform", "Reach 120 meters far", "Reach the 25th steps", "Click 9 icons",
            "Fall 200 meters depth", "Defend 8 darts", "Reach the 3th floor", "Reach 150 meters far", "Hold on for 25 seconds",
            "Click 15 icons", "Reach 30 meters height", "Reach the 12th platform", "Reach the 80th steps", "Kill 12 enemies",
            "Reach 150 meters far", "Reach 70 meters far", "Reach the 6th floor", "Reach the 50th steps", "Reach 40 meters height", "Defend 12 darts",
            "Click 30 icons", "Reach 100 meters far", "Reach 30 meters height", "Reach 40 meters height",
            "Reach the 10th floor", "Kill 20 enemies", "Reach the 80th steps", "Reach 50 meters height", "Reach 120 meters far", "Reach 70 meters height",
            "Click 40 icons", "Reach the 15th floor", "Defend 12 darts", "Reach 80 meters height",
            "Reach 200 meters far", "Reach 120 meters height", "Reach the 20th platform", "Reach the 20th platform", "Fall 250 meters depth",
            "Reach 250 meters far", "Hold on for 35 seconds", "Reach the 20th platform", "Reach 250 meters far", "Defend 20 darts",
            "Kill 50 enemies", "Reach the 150th steps", "Click 60 icons", "Reach the 30th floor", "Reach 120 meters height", "Reach 300 meters far", "Reach 250 meters height", "Reach the 30th floor", "Hold on for 35 seconds"
    };

    /**
     * Forty-five null slots, the same length as controlsString. The array is public and not final.
     */
    public static String tanchuang[] = new String[45];

    // RGB triples, one per game
    public static final float[] GAME_RGB = {
            62, 84, 80, 104, 34, 1,
            98, 25, 25, 47, 27, 15,
            13, 26, 24, 51, 57, 59,
            52, 52, 25, 13, 26, 24,
            22, 24, 22, 48, 54, 69,

            104, 34, 1, 27, 53, 46,
            48, 54, 69, 38, 37, 63,


            104, 34, 1
    };
    /**
     * Fifteen names match GAME_TOTAL and the first 15 ACHIEVE_NAME entries.
     */
    public static final String[] GAME_NAME = {"Cross the river", "Rolling and Jump", "Falling Ninja", "On the way", "Spider jump",
            "Swing forward", "Field Runner", "Ninja protect", "Guard the gate",
            "Clamb staris", "Martial arts", "Ninja dash", "Jump jump jump!",
            "Ninja rush", "The volcano"
    };

    /**
     * Fifteen strictly rising values from 1 to 50, parallel by index with ENDLESS_IS1.
     */
    public static final int ENDLESS_IS0[] = {
            1, 2, 3, 4, 5, 11, 15, 18, 22, 27, 31, 34, 38, 43, 50
    };
    /**
     * Entry 0 is 0 and the other 14 are 500, so the first position alone differs.
     */
    public static final int ENDLESS_IS1[] = {
            0, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500
    };

    /**
     * UPDATE_LEVEL_ABILITY, UPDATE_LEVEL_NUMBER and UPDATE_LEVEL_VALUE run parallel with ten
     * entries each, so index 0 pairs "PERFECT COINS +3" with 10 and 40.
     */
    public static final String[] UPDATE_LEVEL_ABILITY = {"PERFECT COINS +3", "FINISH LEVEL COINS +5", "MAP COINS +25%", "ENEMY COINS +50%",
            "GOLDPACK COINS +25%", "TOOLS: +FALLING COINS", "FREEZE TIME +3SEC",
            "TOOLS PRICE +20%OFF", "TRICK TIME +3SEC", "SEVERAL MOVES +1 COIN"};

    /**
     * Strictly rising, so index 3 gives 60 here and 140 in UPDATE_LEVEL_VALUE.
     */
    public static final int[] UPDATE_LEVEL_NUMBER = {10, 25, 40, 60, 80, 100, 130, 160, 200, 240};

    public static final int[] UPDATE_LEVEL_VALUE = {40, 70, 100, 140, 180, 220, 280, 340, 420, 500};

    /**
     * achievedAimValue, achievedReward and achievedAimString each have 75 slots, starting as zeros
     * or nulls. All three are public and not final, so any code can fill or replace them.
     */
    public static int[] achievedAimValue = new int[75];
    public static int[] achievedReward = new int[75];
    public static String[] achievedAimString = new String[75];

}
