/*
 * Holds and advances the state of one stair-climbing round: a generated zigzag path of steps, Bob
 * climbing it one step per input, a chaser climbing the same path behind him, and the coins and
 * LoutiJinbibao pickups placed on steps. The constructor loads per-mode tuning from a bundled JSON
 * file, assigns pickups to step indices in type[], then builds the first 50 steps, and addZhuang
 * keeps extending the dir[] path as old steps scroll away. LoutiScreen drives it by calling update
 * each frame with an input code, and is called back for coin labels, progress, speed-ups and
 * effects. score is Bob's step index and height the chaser's, both indexing dir[] and type[]. A
 * round ends in death when the chaser's index reaches Bob's or an input does not match the next
 * step's direction.
 */
package com.oblaria.ninjagames.Louti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.ui.GongyongAssets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class World {

    /**
     * Bob's phases: idle accepts input, tiao lasts from an accepted input until the landing time
     * has passed, and death is entered on a wrong move or when caught, making him fall after half
     * a second.
     */
    enum BobState {
        idle, tiao, death
    }

    /**
     * The chaser's phases: tiao while its jump animation plays, idle after it lands one step
     * further on, atk once it has caught Bob.
     */
    enum EnemyState {
        idle, tiao, atk
    }

    /**
     * Number of difficulty modes read from the JSON; modeIs indexes the per-mode arrays, and
     * workOnJinbi treats this value itself as the endless parameters.
     */
    static final int MODE_TOTAL = 5;

    Bob bob;

    /**
     * Chaser position in world units; starts at Bob's feet on the start step and moves one step
     * along dir[height] each time it advances.
     */
    float enemyX;
    float enemyY;

    float animationTime = 0;
    float enemyAnimationTime = 0;

    boolean faceLeft = true;

    /**
     * True until the first addZhuang call, which builds the start step and Bob instead of
     * extending the path.
     */
    boolean first = true;

    /**
     * Centre of the most recently created step; each new step is offset from it by 72 horizontally
     * and 36 vertically.
     */
    float preX = -1;
    float preY = -1;

    /**
     * Live step objects; updateZhuang removes ones far behind Bob and appends one new step per
     * removal, so the constructor's count of 50 is kept.
     */
    List<Zhuang> zhuangs = new ArrayList<Zhuang>(0);

    /**
     * Pickups in step order, with position holding a copy of each one's spawn point at the same
     * index; update removes the head of both when Bob lands on a type 2 or 3 step.
     */
    List<LoutiJinbibao> jinbibaos = new ArrayList<LoutiJinbibao>();

    List<Vector2> position = new ArrayList<Vector2>();

    /**
     * Coin objects for type 1 steps, added in step order, so the head is the next one Bob reaches.
     */
    List<Coin> coins = new ArrayList<Coin>();

    /**
     * Horizontal direction (-1 or 1) of the move from step i to step i+1; addZhuang writes it and
     * doubles the array when it is full.
     */
    int[] dir = new int[1000];

    /**
     * Pickup code per step index: 0 none, 1 a single coin, 2 and 3 the two kinds of LoutiJinbibao;
     * filled by workOnJinbi before any step is built and read by addZhuang and on each landing.
     */
    int[] type = new int[1000];

    BobState bobState = BobState.idle;
    EnemyState enemyState = EnemyState.idle;


    /**
     * Overwritten with Bob's position after each landing.
     */
    float tmpX = 480/2;
    float tmpY = 236/2 + Bob.BOB_HEIGHT/2;

    int score = 0;

    /**
     * Where relive puts Bob back; set to his position when a wrong input is detected or the chaser
     * catches him.
     */
    float deathX = 480/2;
    float deathY = 336/2 + Bob.BOB_HEIGHT/2;


    /**
     * Descending variant chosen by difficulty 6: the start is placed higher, every step goes 36
     * down instead of up, and updateZhuang drops steps that are far above Bob.
     */
    boolean isJinxiang = false;


    /**
     * Per-mode tuning: coin segments span a random dis_min..dis_max steps and receive
     * number_min..number_max coins; for LoutiJinbibao, dis sets the spacing and number the coins
     * each one carries.
     */
    int[] jinbi_dis_min = new int[MODE_TOTAL];
    int[] jinbi_dis_max = new int[MODE_TOTAL];
    int[] jinbi_number_min = new int[MODE_TOTAL];
    int[] jinbi_number_max = new int[MODE_TOTAL];

    int[] jinbibao0_dis_min = new int[MODE_TOTAL];
    int[] jinbibao0_dis_max = new int[MODE_TOTAL];
    int[] jinbibao0_number_min = new int[MODE_TOTAL];
    int[] jinbibao0_number_max = new int[MODE_TOTAL];

    int[] jinbibao1_dis_min = new int[MODE_TOTAL];
    int[] jinbibao1_dis_max = new int[MODE_TOTAL];
    int[] jinbibao1_number_min = new int[MODE_TOTAL];
    int[] jinbibao1_number_max = new int[MODE_TOTAL];


    /**
     * Hard bounds that addZhuang clamps the drifting run-length range to.
     */
    int[] min_n = new int[MODE_TOTAL];

    int[] max_n = new int[MODE_TOTAL];


    /**
     * Random amount by which each end of the run-length range drifts at every turn.
     */
    int[] delta_x_min = new int[MODE_TOTAL];

    int[] delta_x_max = new int[MODE_TOTAL];

    /**
     * Current range for the length of a straight run; addZhuang mutates these in place, so they
     * drift during a round.
     */
    int[] left = new int[MODE_TOTAL];

    int[] right = new int[MODE_TOTAL];

    /**
     * How many steps Bob may lead the chaser before it is pulled forward at once.
     */
    int[] max_depth = new int[MODE_TOTAL];

    /**
     * Bob's score must exceed this before the chaser starts moving.
     */
    int[] begin_depth = new int[MODE_TOTAL];

    /**
     * Seconds the chaser waits between steps; speedUp overwrites the current mode's entry in
     * endless play.
     */
    float[] enemy_delta_time = new float[MODE_TOTAL];

    int endless_jinbi_dis_min;
    int endless_jinbi_dis_max;
    int endless_jinbi_number_min;
    int endless_jinbi_number_max;

    int endless_jinbibao0_dis_min;
    int endless_jinbibao0_dis_max;
    int endless_jinbibao0_number_min;
    int endless_jinbibao0_number_max;

    int endless_jinbibao1_dis_min;
    int endless_jinbibao1_dis_max;
    int endless_jinbibao1_number_min;
    int endless_jinbibao1_number_max;

    /**
     * Successive chaser wait times, applied one per speedUp once endless play has gone past the
     * last mode.
     */
    float[] endlessEnemyDeltaTime;

    /**
     * Score at the latest speedUp, compared with endlessDeltaScore to decide when the next one is
     * due.
     */
    int endlessPreScore;

    int endlessDeltaScore;

    int endlessDeltaScoreMin;

    int endlessDeltaScoreMax;

    /**
     * One-element counters: endlessPP[0] is the next index into endlessEnemyDeltaTime and
     * endlessP[0] its length; speedUp changes nothing once they meet.
     */
    int[] endlessPP;

    int[] endlessP;

    /**
     * Score at which endless play moves from mode i to mode i+1, used both by the pickup layout
     * and by update.
     */
    int[] endlessScore;


    /**
     * Three targets per mode: update counts how many the score has reached, and the third also
     * sets where qiziX/qiziY point.
     */
    int[][] aimScore = new int[MODE_TOTAL][3];

    /**
     * Countdowns in seconds; -1 or any other negative value means inactive, and every check
     * compares them with < 0.
     */
    float bingdongTime = -1;
    float wudiTime = -1;


    /**
     * index counts steps generated after the start, total the steps in the current straight run,
     * number that run's length and face its horizontal direction, starting at -1.
     */
    int index = 0;
    int total = 0;
    int face = -1;
    int number = 0;

    /**
     * Stays far off-screen until addZhuang builds the step whose index is the third target.
     */
    float qiziX = -1000;
    float qiziY = 0;


    /**
     * Best-score and last-death markers stay off-screen until the step with that index is built,
     * or are put on the start step when the stored value is 0.
     */
    float bestScoreX = -1000;
    float bestScoreY = -10000;
    float lastDieX = -1000;
    float lastDieY = -10000;

    float stateTime = 0;
    int counter = 0;
    boolean flag = false;
    float lastTime = 0;
    /**
     * Direction of Bob's previous move, 0 before his first, compared with dir[score] to check each
     * input.
     */
    int pre = 0;

    float bufferTime = 0;

    float enemyTime = 0;

    /**
     * Number of steps the chaser has climbed; Bob is caught once it reaches score.
     */
    int height = 0;


    float deathTime = 0;
    float preEnemyX = 0;
    float preEnemyY = 0;
    /**
     * Last input code other than 2; relive flips faceLeft back when it was 0.
     */
    int lastIs = 1;

    /**
     * How many of the mode's aimScore targets have been reached in the normal game mode, at most
     * 3.
     */
    int scoreIndex = 0;
    /**
     * Set once endless play goes past the last mode; from then on, speed-ups follow
     * endlessDeltaScore gaps.
     */
    boolean isEndless = false;
    /**
     * Makes the death sound and counter fire once per death; relive clears it.
     */
    boolean isDeathCount = false;

    LoutiScreen gameScreen;

    MyGame game;


    /**
     * Coins spawned by toolsToCoins, kept in screen coordinates and falling under gravity.
     */
    List<Coin> toolCoins = new ArrayList<Coin>();

    /**
     * Camera centre used to convert between world and screen positions; the initial values put it
     * at the middle of a 480 by 800 view.
     */
    float cameraXX=480/2;
    float cameraYY=800/2;

    /**
     * Order matters: modeIs must be set before initData and the layout, and played, lastDie and
     * bestScore are read before the addZhuang calls because the first call places the markers from
     * them.
     */
    public World(LoutiScreen gameScreen) {
        this.gameScreen = gameScreen;
        game = gameScreen.game;
        // Difficulty 1 to 5 maps to mode 0 to 4; endless play begins at mode 0, and difficulty 6
        // reuses mode 3 with descending steps.
        modeIs = this.gameScreen.game.DIFFICULT_VALUE - 1;
        if(this.gameScreen.game.gameMode == 1) {
            modeIs = 0;
        } else if(this.gameScreen.game.DIFFICULT_VALUE == 6) {
            modeIs = 3;
            isJinxiang = true;
        }
        initData();
        workOnJinbibaoAndJinbi();
        played = false;
        if(this.gameScreen.game.gameMode == 1) {
            played = this.gameScreen.game.prefs.getBoolean("isEndlessPlayed" + this.gameScreen.game.GAME_IS);
            lastDie = this.gameScreen.game.prefs.getInteger("endlessLastDie" + this.gameScreen.game.GAME_IS);
            bestScore = this.gameScreen.game.prefs.getInteger("endlessBestScore" + this.gameScreen.game.GAME_IS);
        }
        // The first call builds the start step and Bob; the other 49 extend the path.
        for(int i = 0; i < 50; i++) {
            addZhuang();
        }
    }

    /**
     * Marks n free steps in [l, r] as coins: up to 10 random picks, then a scan of at most 20
     * steps from a random start that wraps from r back to l. A coin that finds no free step in
     * either phase is skipped, so a nearly full segment gets fewer than n. Example: l=1, r=4, n=6
     * fills steps 1 to 4, and the last two coins are skipped.
     */
    void setType0(int l, int r, int n)
    {
        for(int i = 0; i < n; i++) {
            boolean ok = false;
            for(int j = 0; j < 10; j++) {
                int x = MathUtils.random(l, r);
                if(type[x] == 0) {
                    ok = true;
                    type[x] = 1;
                    break;
                }
            }
            if(!ok) {
                int x = MathUtils.random(l, r);
                for(int j = 0; j < 20; j++) {
                    if(type[x] == 0) {
                        type[x] = 1;
                        break;
                    }
                    x++;
                    if(x >= r + 1) {
                        x = l;
                    }
                }
            }
        }
    }

    /**
     * Lays out pickups over step indices from 1 to about 900 in three passes: coins, then type 2,
     * then type 3. Each pass cuts the range into consecutive segments of random length; coins are
     * scattered inside a segment, while a LoutiJinbibao goes on the segment's last step only if
     * that step is still free, so an earlier coin wins. In endless play, mode advances whenever a
     * segment starts at or beyond endlessScore[mode], and at MODE_TOTAL the endless_* values are
     * used.
     */
    void workOnJinbi() {
        int mode = modeIs;
        // Index 0 is the start step, so it never receives a pickup.
        int l = 1;
        int r;
        while (l <= 900) {
            int n;
            if(mode == MODE_TOTAL) {
                //endless
                r = MathUtils.random(endless_jinbi_dis_min, endless_jinbi_dis_max) + l - 1;
                n = MathUtils.random(endless_jinbi_number_min, endless_jinbi_number_max);
            } else {
                // Example: l=1 and a drawn length of 6 give r=6, the segment 1..6; the next one
                // starts at 7.
                r = MathUtils.random(jinbi_dis_min[mode], jinbi_dis_max[mode]) + l - 1;
                n = MathUtils.random(jinbi_number_min[mode], jinbi_number_max[mode]);
            }
            setType0(l, r, n);
            l = r + 1;
            if(gameScreen.game.gameMode == 1) {
                if(mode < MODE_TOTAL && l >= endlessScore[mode]) {
                    System.out.println("now = " + l);
                    mode++;
                }
            }
        }

        l = 1;
        mode = modeIs;
        while (l <= 900) {
            if(mode == MODE_TOTAL) {
                r = MathUtils.random(endless_jinbibao0_dis_min, endless_jinbibao0_dis_max) + l - 1;
            } else {
                r = MathUtils.random(jinbibao0_dis_min[mode], jinbibao0_dis_max[mode]) + l - 1;
                // A segment ending past 1500 collapses to l, and the l != r check then skips it.
                if(r > 1500) {
                    r = l;
                }
            }
            // A drawn length of 1 gives r == l and places nothing, so a segment needs at least two
            // steps to hold one.
            if(l != r) {
                System.out.println("left = " + l + "  right = " + r);
                setType1(r, r, 0);
            }
            l = r + 1;
            if(gameScreen.game.gameMode == 1) {
                if(mode < MODE_TOTAL && l >= endlessScore[mode]) {
                    mode++;
                }
            }
        }

        l  = 1;

        mode = modeIs;
        while (l <= 900) {
            if(mode == MODE_TOTAL) {
                r = MathUtils.random(endless_jinbibao1_dis_min, endless_jinbibao1_dis_max) + l - 1;
            } else {
                r = MathUtils.random(jinbibao1_dis_min[mode], jinbibao1_dis_max[mode]) + l - 1;
                if(r > 1500) {
                    r = l;
                }
            }
            if(l != r) {
                setType1(r, r, 1);
            }
            l = r + 1;
            if(gameScreen.game.gameMode == 1) {
                if(mode < MODE_TOTAL && l >= endlessScore[mode]) {
                    mode++;
                }
            }
        }
    }

    /**
     * Writes one code (3 when tflag is nonzero, else 2) on a free step in [l, r], trying 10 random
     * picks and then one full wrapping scan of the range; it does nothing when either end is 1000
     * or more, or when every step in the range is taken.
     */
    private void setType1(int l, int r, int tflag) {
        if(l < 1000 && r < 1000) {

        } else {
            return;
        }
        for(int j = 0; j < 10; j++) {
            int x = MathUtils.random(l, r);
            if(x > 1000) {
                System.out.println("l = " + l + "  r = " + r);
            }
            if(type[x] == 0) {
                type[x] = tflag != 0? 3 : 2;
                return;
            }
        }
        int x = MathUtils.random(l, r);
        for(int j = 0; j < r - l + 1; j++) {
            if(type[x] == 0) {
                type[x] = tflag != 0? 3 : 2;
                return;
            }
            x++;
            if(x >= r + 1) {
                x = l;
            }
        }
    }


    /**
     * Resets all 1000 pickup codes so the layout starts from empty steps.
     */
    private void workOnJinbibaoAndJinbi() {
        for(int i = 0; i < 1000; i++) {
            type[i] = 0;
        }
        workOnJinbi();
    }

    /**
     * Reads the bundled tuning file with Gson: a 'mode' array of MODE_TOTAL objects with per-mode
     * values and three aimScore entries each, and, only in endless play, an 'endless' object with
     * its own spacing ranges, mode thresholds, score gaps and chaser wait times. A missing key or
     * a short array makes the read fail with an exception.
     */
    void initData() {
        FileHandle fileHandle = Gdx.files.internal("jsonData/games/loutiJson.json");
        String data = fileHandle.readString();
        JsonParser parser = new JsonParser();
        JsonObject jsonObject = (JsonObject)parser.parse(data);
        com.google.gson.JsonArray value = jsonObject.get("mode").getAsJsonArray();
        for(int i = 0; i < MODE_TOTAL; i++) {
            JsonObject modeObject = value.get(i).getAsJsonObject();
            jinbi_dis_min[i] = modeObject.get("jinbi_dis_min").getAsInt();
            jinbi_dis_max[i] = modeObject.get("jinbi_dis_max").getAsInt();
            jinbi_number_min[i] = modeObject.get("jinbi_number_min").getAsInt();
            jinbi_number_max[i] = modeObject.get("jinbi_number_max").getAsInt();

            jinbibao0_dis_min[i] = modeObject.get("jinbibao0_dis_min").getAsInt();
            jinbibao0_dis_max[i] = modeObject.get("jinbibao0_dis_max").getAsInt();
            jinbibao0_number_min[i] = modeObject.get("jinbibao0_number_min").getAsInt();
            jinbibao0_number_max[i] = modeObject.get("jinbibao0_number_max").getAsInt();

            jinbibao1_dis_min[i] = modeObject.get("jinbibao1_dis_min").getAsInt();
            jinbibao1_dis_max[i] = modeObject.get("jinbibao1_dis_max").getAsInt();
            jinbibao1_number_min[i] = modeObject.get("jinbibao1_number_min").getAsInt();
            jinbibao1_number_max[i] = modeObject.get("jinbibao1_number_max").getAsInt();

            min_n[i] = modeObject.get("min_n").getAsInt();
            max_n[i] = modeObject.get("max_n").getAsInt();

            delta_x_min[i] = modeObject.get("delta_x_min").getAsInt();
            delta_x_max[i] = modeObject.get("delta_x_max").getAsInt();

            left[i] = modeObject.get("left").getAsInt();
            right[i] = modeObject.get("right").getAsInt();

            max_depth[i] = modeObject.get("max_depth").getAsInt();
            begin_depth[i] = modeObject.get("begin_depth").getAsInt();

            enemy_delta_time[i] = modeObject.get("enemy_delta_time").getAsFloat();

            com.google.gson.JsonArray aimscore_value = modeObject.get("aimScore").getAsJsonArray();
            for(int j = 0; j < 3; j++) {
                aimScore[i][j] = aimscore_value.get(j).getAsInt();
            }
        }


        if(gameScreen.game.gameMode == 1) {
            JsonObject endless_value = jsonObject.get("endless").getAsJsonObject();
            endless_jinbi_dis_min = endless_value.get("jinbi_dis_min").getAsInt();
            endless_jinbi_dis_max = endless_value.get("jinbi_dis_max").getAsInt();
            endless_jinbi_number_min = endless_value.get("jinbi_number_min").getAsInt();
            endless_jinbi_number_max = endless_value.get("jinbi_number_max").getAsInt();

            endless_jinbibao0_dis_min = endless_value.get("jinbibao0_dis_min").getAsInt();
            endless_jinbibao0_dis_max = endless_value.get("jinbibao0_dis_max").getAsInt();
            endless_jinbibao0_number_min = endless_value.get("jinbibao0_number_min").getAsInt();
            endless_jinbibao0_number_max = endless_value.get("jinbibao0_number_max").getAsInt();

            endless_jinbibao1_dis_min = endless_value.get("jinbibao1_dis_min").getAsInt();
            endless_jinbibao1_dis_max = endless_value.get("jinbibao1_dis_max").getAsInt();
            endless_jinbibao1_number_min = endless_value.get("jinbibao1_number_min").getAsInt();
            endless_jinbibao1_number_max = endless_value.get("jinbibao1_number_max").getAsInt();

            com.google.gson.JsonArray endless_score_value = endless_value.get("endless_score").getAsJsonArray();

            endlessScore = new int[MODE_TOTAL];
            for(int i = 0; i < MODE_TOTAL; i++) {
                endlessScore[i] = endless_score_value.get(i).getAsInt();
                System.out.println("val = " + endlessScore[i]);
            }

            endlessDeltaScoreMin = endless_value.get("endless_delta_score_min").getAsInt();
            endlessDeltaScoreMax = endless_value.get("endless_delta_score_max").getAsInt();
            System.out.println("val = " + endlessDeltaScoreMin + " val = " + endlessDeltaScoreMax);
            endlessP = new int[1];
            endlessPP = new int[1];
            com.google.gson.JsonArray endless_delta_time_value = endless_value.get("endless_delta_time").getAsJsonArray();
            endlessP[0] = endless_delta_time_value.size();
            endlessPP[0] = 0;
            endlessEnemyDeltaTime = new float[endlessP[0]];
            for(int i = 0; i < endlessP[0]; i++) {
                endlessEnemyDeltaTime[i] = endless_delta_time_value.get(i).getAsFloat();
                System.out.println("val = " + endlessEnemyDeltaTime[i]);
            }
        }
    }

    /**
     * Sets a 5-second bingdongTime, or 8 seconds from LEVEL 7; update keeps the chaser still while
     * it is not negative. toolsToCoins may add a coin shower as well.
     */
    void bingdong() {
        toolsToCoins();
        bingdongTime = 5;
        if(MyGame.LEVEL >= 7) {
            bingdongTime = 8;
        }
    }

    /**
     * Brings Bob back to where the wrong input or the catch happened, with 2 seconds of wudiTime
     * during which the chaser neither moves nor catches him; isDouble also drops a coin shower.
     */
    void relive(boolean isDouble) {
        if(isDouble) {
            toolsToCoins();
        }

        game.playSound(game.gameplayReviveSound);

        flag = false;
        isDeathCount = false;
        // A turn input had already flipped faceLeft, so it is flipped back to match the restored
        // position.
        if(lastIs == 0)
            faceLeft = !faceLeft;
        wudiTime = 2;
        bobState = BobState.idle;
        bob.position.set(deathX, deathY);
    }
    int modeIs;

    /**
     * Length of the next straight run, drawn uniformly from the current mode's drifting
     * left..right range.
     */
    int getNumber() {
        return MathUtils.random(left[modeIs], right[modeIs]);
    }

    /**
     * Endless-mode records from preferences; in the normal mode they stay false or 0, which puts
     * both markers on the start step.
     */
    boolean played;
    int lastDie;
    int bestScore;


    /**
     * Builds one step. The first call creates the start step with Bob on it; each later call
     * appends step index+1 one diagonal move from the last, writes its direction to dir and spawns
     * the pickup that type[] assigns to the step it leaves. Runs go straight for number steps,
     * then turn. Example in the ascending layout: from (240,150) with face -1, the next step is at
     * (168,186).
     */
    void addZhuang() {
        if (first) {
            first = false;
            if (!isJinxiang) {
                Zhuang zhuang = new Zhuang(480 / 2, 300 / 2);
                preX = 480 / 2;
                preY = 300 / 2;
                zhuangs.add(zhuang);
                bob = new Bob(480 / 2, 336 / 2 + Bob.BOB_HEIGHT / 2);
            } else {
                Zhuang zhuang = new Zhuang(480 / 2, 1000 / 2);
                preX = 480 / 2;
                preY = 1000 / 2;
                zhuangs.add(zhuang);
                bob = new Bob(480 / 2, 1036 / 2 + Bob.BOB_HEIGHT / 2);
            }
            enemyX = bob.position.x;
            // The chaser starts at the bottom of Bob's sprite, on the start step.
            enemyY = bob.position.y - Bob.BOB_HEIGHT / 2;
            number = getNumber();

            // A stored record of 0 puts its marker on the start step; otherwise it is placed when
            // the step with that index is built.
            if(bestScore == 0) {
                bestScoreX = preX - GongyongAssets.paiziRegion.getRegionWidth()/2f;
                bestScoreY = preY + 36/2 - 10/2;
            }

            if(lastDie == 0) {
                lastDieX = preX - GongyongAssets.paiziRegion.getRegionWidth()/2f;
                lastDieY = preY + 36/2 - 10/2;
            }

        } else {
            // At the end of a run, both ends of the length range drift by delta_x_min..delta_x_max
            // in a random direction, are clamped to [min_n, max_n] and swapped if crossed; then a
            // new length is drawn and the direction turns. Example: left 3 and right 6 with drifts
            // -2 and +3, min_n 2 and max_n 8 become 2..8.
            if (total >= number) {
                // Local sign that shadows the field flag; it does not mark a death.
                int flag = MathUtils.randomBoolean() ? -1 : 1;
                left[modeIs] = left[modeIs] + MathUtils.random(delta_x_min[modeIs], delta_x_max[modeIs]) * flag;
                flag = MathUtils.randomBoolean() ? -1 : 1;
                right[modeIs] = right[modeIs] + MathUtils.random(delta_x_min[modeIs], delta_x_max[modeIs]) * flag;
                if (left[modeIs] < min_n[modeIs]) {
                    left[modeIs] = min_n[modeIs];
                }
                if (right[modeIs] > max_n[modeIs]) {
                    right[modeIs] = max_n[modeIs];
                }
                if (left[modeIs] > right[modeIs]) {
                    int tmp = left[modeIs];
                    left[modeIs] = right[modeIs];
                    right[modeIs] = tmp;
                }
                number = getNumber();
                face *= -1;
                total = 0;
            }
            total++;
            // Doubles dir and type together; the new type entries are 0, so steps past the first
            // 1000 carry no pickups.
            if(index >= dir.length) {
                dir = Arrays.copyOf(dir, dir.length * 2);
                type = Arrays.copyOf(type, type.length * 2);
            }
            dir[index] = face == -1 ? -1 : 1;
            index++;

            if(game.gameMode == 0) {
                // In the normal mode, qiziX/qiziY go 18 above step index, the one being created,
                // when index equals the third target.
                if(index == aimScore[modeIs][2]) {
                    qiziX = preX + face*144/2;
                    qiziY = preY + (isJinxiang ? -1 : 1 )*72/2 + 36/2;
                }
            }
            Zhuang zhuang = new Zhuang(preX + face * 144 / 2, preY + (isJinxiang ? -1 : 1 ) * 72 / 2);
            zhuangs.add(zhuang);

            // type[index - 1] belongs to the previous step, whose centre preX/preY still hold at
            // this point.
            if(type[index - 1] != 0) {
                if(type[index - 1] == 1) {
                    if(index - 1 == 1) {
                        System.out.println("preX = " + preX + "  preY = " + preY);
                    }
                    Coin coin = new Coin(preX, preY + 36/2 + 48/2 );
                    coins.add(coin);
                } else {
                    LoutiJinbibao jinbibao = new LoutiJinbibao(preX, preY + 36/2 + LoutiJinbibao.JINBIBAO_HEIGHT / 2 - 6/2);
                    if(type[index - 1] == 2) {
                        int xx = MathUtils.random(jinbibao0_number_min[modeIs], jinbibao0_number_max[modeIs]);
                        if(MyGame.LEVEL >= 5) {
                            // From LEVEL 5 the count grows by a quarter, rounded up: 7 becomes
                            // ceil(8.75) = 9.
                            xx = (int)Math.ceil(xx * 5/4F);
                        }
                        jinbibao.coinNumber = xx;
                    } else if(type[index - 1] == 3){
                        int xx = MathUtils.random(jinbibao1_number_min[modeIs], jinbibao1_number_max[modeIs]);
                        if(MyGame.LEVEL >= 5) {
                            xx = (int)Math.ceil(xx * 5/4F);
                        }
                        jinbibao.coinNumber = xx;
                    }
                    // A count of zero leaves the step without a LoutiJinbibao object.
                    if(jinbibao.coinNumber > 0) {
                        position.add(new Vector2(jinbibao.position.x, jinbibao.position.y));
                        jinbibaos.add(jinbibao);
                    }
                }
            }

            // Moves on to the new step only after the previous step's pickup has been placed.
            preX = preX + face * 144 / 2;
            preY = preY + (isJinxiang ? -1 : 1 ) * 72 / 2;

            // The marker sits left of the step's centre by half the marker region's width and 13
            // units above it.
            if(index == bestScore) {
                bestScoreX = preX - GongyongAssets.paiziRegion.getRegionWidth()/2f;
                bestScoreY = preY + 36/2 - 10/2;
            }

            if(index == lastDie) {
                lastDieX = preX - GongyongAssets.paiziRegion.getRegionWidth()/2f;
                lastDieY = preY + 36/2 - 10/2;
            }
        }
    }

    /**
     * Replaces each step more than 500 units behind Bob (below him, or above in the descending
     * layout) with a newly generated one ahead, so the list length stays the same.
     */
    void updateZhuang() {
        if(!isJinxiang) {
            int n = zhuangs.size();
            for (int i = 0; i < n; i++) {
                Zhuang zhuang = zhuangs.get(i);
                if (zhuang.position.y < bob.position.y - 1000 / 2) {
                    zhuangs.remove(i);
                    addZhuang();
                    n = zhuangs.size();
                }
            }
        } else {
            int n = zhuangs.size();
            for (int i = 0; i < n; i++) {
                Zhuang zhuang = zhuangs.get(i);
                if (zhuang.position.y > bob.position.y + 1000 / 2) {
                    zhuangs.remove(i);
                    addZhuang();
                    n = zhuangs.size();
                    System.out.println("dsakfdjskf");
                }
            }
        }
    }

    /**
     * With limit 1 only list 0 is checked. If unused wait times remain, the next one becomes the
     * current mode's chaser interval, the gap to the following speed-up is drawn from
     * endlessDeltaScoreMin..Max and the screen is told; once all are used it changes nothing.
     */
    void speedUp() {
        boolean is = false;
        int limit = 1;

        for(int i = 0; i < limit; i++) {
            if(endlessPP[i] < endlessP[i]) {
                is = true;
                break;
            }
        }
        if(is) {
            // MathUtils.random(0) returns 0, so n starts at the only list.
            int n = MathUtils.random(limit - 1);
            while(endlessPP[n] >= endlessP[n]) {
                n++;
                if(n == limit) n = 0;
            }
            if(n == 0) {
                enemy_delta_time[modeIs] = endlessEnemyDeltaTime[endlessPP[n]++];
            }
            endlessPreScore = score;
            endlessDeltaScore = getDeltaScore();
            gameScreen.goSpeedUp();
        }
    }

    int getDeltaScore() {
        return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
    }


    void updateJinbibaos(float deltaTime) {
        int n = jinbibaos.size();
        for(int i = 0; i < n; i++) {
            LoutiJinbibao jinbibao = jinbibaos.get(i);
            jinbibao.update(deltaTime);
        }
    }

    /**
     * Advances the world one frame. is is the input code: 0 turns and jumps, 1 jumps straight on,
     * 2 means no input, and 3 lets the code choose 0 or 1 from the next step's direction. Within a
     * frame: targets or endless speed-ups, timers, then either the death fall, or the chaser,
     * Bob's landing, the input check, the catch test and housekeeping.
     */
    void update(float deltaTime, int is) {

        // At LEVEL 10 each turn input shows a coin label at Bob's screen position, found by
        // offsetting his world position from the camera centre.
        if(is == 0) {
            if(MyGame.LEVEL == 10) {
                gameScreen.goCoinLabel(1, bob.position.x - cameraXX + 480/2, bob.position.y - cameraYY + 800/2);
            }
        }

        updateJinbibaos(deltaTime);
        if(gameScreen.game.gameMode == 0) {
            // After the third target, update returns here every frame, so nothing below runs and
            // Bob and the chaser stay where they are; at most one target is counted per frame.
            if(scoreIndex == 3) return;
            if(scoreIndex <= 2 && score >= aimScore[modeIs][scoreIndex]) {
                scoreIndex++;
                System.out.println("index = " + scoreIndex);
            }
        } else {
            // Before the last mode is passed, each endlessScore threshold moves to the next mode
            // and speeds up; past mode 4 the endless values are copied into slot 4, so addZhuang's
            // LoutiJinbibao counts use them, and later speed-ups follow score gaps.
            if(!isEndless) {
                if(score >= endlessScore[modeIs]) {
                    modeIs++;
                    if(modeIs < MODE_TOTAL) {//速度提升
                        gameScreen.goSpeedUp();
                    } else {
                        modeIs = 4;
                        jinbi_dis_min[modeIs] = endless_jinbi_dis_min;
                        jinbi_dis_max[modeIs] = endless_jinbi_dis_max;
                        jinbi_number_min[modeIs] = endless_jinbi_number_min;
                        jinbi_number_max[modeIs] = endless_jinbi_number_max;
                        jinbibao0_dis_min[modeIs] = endless_jinbibao0_dis_min;
                        jinbibao0_dis_max[modeIs] = endless_jinbibao0_dis_max;
                        jinbibao0_number_min[modeIs] = endless_jinbibao0_number_min;
                        jinbibao0_number_max[modeIs] = endless_jinbibao0_number_max;

                        jinbibao1_dis_min[modeIs] = endless_jinbibao1_dis_min;
                        jinbibao1_dis_max[modeIs] = endless_jinbibao1_dis_max;
                        jinbibao1_number_min[modeIs] = endless_jinbibao1_number_min;
                        jinbibao1_number_max[modeIs] = endless_jinbibao1_number_max;
                        isEndless = true;
                        speedUp();
                    }
                }
            } else {
                // Once Bob has climbed the drawn gap since the last speed-up, the next one is
                // tried.
                if (score - endlessPreScore >= endlessDeltaScore) {
                    speedUp();
                }
            }
        }
        // Timers stop just below zero, which every check treats as inactive.
        if(wudiTime > 0) {
            wudiTime -= deltaTime;
        }
        if(bingdongTime > 0) {
            bingdongTime -= deltaTime;
        }
        if(bobState == BobState.death) {
            // The sound and the achievedValue[17] counter run once per death because isDeathCount
            // is set here.
            if(!isDeathCount) {
                game.playSound(game.gameplayDie3Sound);
                isDeathCount = true;
                MyGame.achievedValue[17]++;
            }
            deathTime += deltaTime;
            // After half a second Bob falls at a fixed 400 units per second.
            if(deathTime > 0.5f) {
                bob.vecolity.y = -400;
                bob.position.y += bob.vecolity.y*deltaTime;
            }
        } else {
            if(is != 2) {
                lastIs = is;
            }
            // flag was set by a mismatched input on an earlier frame; Bob is shifted one step
            // width away from the next step's side and 36 up, then dies.
            if(flag) {
                //结束游戏
                if(bobState != BobState.death) {
                    bob.position.x += -dir[score]*144/2;
                    bob.position.y += 72/2;

                    bobState = BobState.death;
                }
            } else {
                // The chaser moves only after Bob passes begin_depth, while wudiTime and
                // bingdongTime are inactive, and while gameScreen.tishiTime is negative unless Bob
                // leads by at least 5 steps.
                if(score > begin_depth[modeIs] && wudiTime < 0 && bingdongTime < 0 && (gameScreen.tishiTime < 0 || (gameScreen.tishiTime > 0 && score - height >= 5))) {
                    enemyTime += deltaTime;

                    // Waiting enemy_delta_time starts the chaser's jump; enemyAnimationTime plus
                    // 0.01 seconds later it lands one step on along dir[height] and the wait
                    // restarts.
                    if (enemyTime > enemy_delta_time[modeIs] && enemyState != EnemyState.tiao) {

                        enemyState = EnemyState.tiao;

                        System.out.println("time11 = " + enemy_delta_time[modeIs]);
                        System.out.println("time22 = " + enemyAnimationTime);
                    } else if (enemyTime > enemy_delta_time[modeIs] + enemyAnimationTime + 0.01f && enemyState != EnemyState.idle) {
                        enemyState = EnemyState.idle;
                        preEnemyX = enemyX;
                        preEnemyY = enemyY;
                        enemyX = enemyX + dir[height] * 144 / 2;
                        enemyY = enemyY + (isJinxiang ? -1 : 1) * 72 / 2;
                        height++;
                        enemyTime = 0;
                    }
                    // Pulls the chaser forward a step at a time until Bob leads by at most
                    // max_depth. Example: max_depth 8, score 20 and height 10 move it two steps to
                    // height 12.
                    while (score - height > max_depth[modeIs]) {
                        enemyState = EnemyState.idle;
                        preEnemyX = enemyX;
                        preEnemyY = enemyY;
                        enemyX = enemyX + dir[height] * 144 / 2;
                        enemyY = enemyY + (isJinxiang ? -1 : 1) * 72 / 2;
                        height++;
                        enemyTime = 0;
                    }
                }
                bufferTime += deltaTime;
                if(bobState == BobState.tiao) {
                    stateTime += deltaTime;
                    // Bob lands after animationTime/1.25 + 0.01 seconds, moving one step along
                    // dir[score], and score becomes the new step's index.
                    if(stateTime > animationTime/1.25f + 0.01f) {//分母表示加速快慢
                        bob.position.x += dir[score]*144/2;
                        bob.position.y += (isJinxiang ? -1 : 1) * 72/2;
                        pre = dir[score];
                        score++;


                        // Pickups are taken from the front of their lists because they were
                        // created in step order.
                        if(type[score] == 1) {
                            gameScreen.goCoinLabel(1, bob.position.x - cameraXX + 480/2, bob.position.y - cameraYY + 800/2);
                            if(coins.size() > 0)
                                coins.remove(0);
                        } else if(type[score] == 2 || type[score] == 3) {
                            // The LoutiJinbibao's coin count is shown at its stored spawn point,
                            // converted to screen coordinates, along with an effect there.
                            if(jinbibaos.size() > 0) {
                                gameScreen.goCoinLabel(jinbibaos.get(0).coinNumber, 480/2 + (position.get(0).x - cameraXX), position.get(0).y - cameraYY + 800/2);
                                gameScreen.functionOnFoundyan(480/2 + (position.get(0).x - cameraXX), position.get(0).y - cameraYY + 800/2);
                                jinbibaos.remove(0);
                                position.remove(0);
                            }
                        }

                        tmpX = bob.position.x;
                        tmpY = bob.position.y;

                        bobState = BobState.idle;
                    }
                }
                if(bobState == BobState.idle) {
                    // Auto input: a change of direction from pre to dir[score] needs a turn (0);
                    // the same direction, or the first move, needs none (1).
                    if(is == 3) {
                        if((pre*dir[score]) == -1) is = 0;
                        if((pre*dir[score]) == 1) is = 1;
                        if(pre == 0) is = 1;
                    }
                    if(is == 0) {
                        faceLeft = !faceLeft;
                    }
                    if(is != 2) {
                        bufferTime = 0;
                        // A mismatch sets flag: no turn where the path turns, a turn where it goes
                        // straight, or a turn as the first move. The jump still starts, and the
                        // flag branch above ends it on the next frame.
                        if((pre*dir[score]) == -1 && is == 1) {
                            flag = true;
                        } else if((pre*dir[score]) == 1 && is == 0) {
                            flag = true;
                        } else if(pre == 0 && is == 0) {
                            flag = true;
                        }
                        // Records the spot that relive will restore.
                        if(flag) {
                            deathX = bob.position.x;
                            deathY = bob.position.y;
                        }
                        counter = 0;
                        stateTime = 0;
                        bobState = BobState.tiao;
                    }
                }
                // Caught when the chaser's step count reaches Bob's, unless wudiTime is active or
                // gameScreen.tishiTime is not negative; height 0 means it has not moved yet.
                if ((wudiTime < 0) && (gameScreen.tishiTime < 0) && height != 0 && height >= score) {
                    deathX = bob.position.x;
                    deathY = bob.position.y;
                    bobState = BobState.death;
                    enemyState = EnemyState.atk;
                }
                updateZhuang();
                if(game.gameMode == 0) {
                    gameScreen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
                }
                // Bounds hold the bottom-left corner, derived from the centred position.
                bob.bounds.x = bob.position.x - Bob.BOB_WIDTH/2;
                bob.bounds.y = bob.position.y - Bob.BOB_HEIGHT/2;

                updateToolCoins(deltaTime);
                checkToolsCoinsCollision();
            }
        }
    }


    /**
     * From LEVEL 6, drops a shower of 20 coins: ten columns from x=-15 to 525 every 60 units, each
     * with one coin at 850 plus a random 10..50 and a second 25 to the right and 60 higher.
     */
    void toolsToCoins() {
        if(MyGame.LEVEL < 6) {
            return;
        }
        for(int i = -15; i < 550; i += 60) {
            float delta = MathUtils.random(10, 50);
            Coin coin = new Coin(i, 850 + delta);
            toolCoins.add(coin);
            coin = new Coin(i + 25, 850 + 60 + delta);
            toolCoins.add(coin);
        }
    }

    /**
     * Each coin's downward speed grows by 200 units per second every second, and the coin is
     * dropped once below y -50; its bounds are shifted into world coordinates by the camera offset
     * so they can be tested against Bob's.
     */
    void updateToolCoins(float deltaTime) {
        int n = toolCoins.size();
        for(int i = 0; i < n; i++) {
            Coin coin = toolCoins.get(i);
            if (coin.position.y < -50) {
                toolCoins.remove(i);
                n = toolCoins.size();
            } else {
                coin.vecolity.y -= 200*deltaTime;
                coin.update(deltaTime);
                coin.bounds.x = coin.position.x - 49/2f + cameraXX - 480/2;
                coin.bounds.y = coin.position.y - 48/2 + cameraYY - 800/2;
            }
        }
    }

    /**
     * Any tool coin whose world bounds overlap Bob's is removed and shown as one coin at its
     * screen position.
     */
    void checkToolsCoinsCollision() {
        int n = toolCoins.size();
        for(int i = 0; i < n; i++) {
            Coin coin = toolCoins.get(i);
            if(bob.bounds.overlaps(coin.bounds)) {
                toolCoins.remove(i);
                n = toolCoins.size();
                gameScreen.goCoinLabel(1, coin.position.x, coin.position.y);
            }
        }
    }
}
