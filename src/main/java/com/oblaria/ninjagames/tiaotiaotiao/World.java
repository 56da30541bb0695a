/*
 * Runs the world of a vertical jumping game: one Bob character launched by drag input, coin cells,
 * wall obstacles, enemies, and two kinds of darts announced by warning markers. The constructor
 * loads per-difficulty tuning from a JSON asset into parallel arrays, all indexed by modeIs. Once
 * per frame, update takes the player's action and drag vector and advances timers, spawners,
 * movers, Bob's state machine, the score and the collisions, in a fixed order. Each jump places a
 * new wall or enemy near the top of its arc, and check moves coin groups already at that height
 * out of its way. Endless mode climbs through the modes by score, then tightens single values
 * taken from per-key buffers in speedUp.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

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
import java.util.List;

public class World {
    /**
     * Bob's movement states. up means rising under gravity. down means falling, slowly at first.
     * dun is a slow descent entered from a fall when there is no input. death is set by a
     * collision and death0 by dropping below cameraY. idle1 is set only by relive.
     */
    enum BobState {
        idle, dun, up, down, death, death0, idle1
    }

    ;
    static final int TOTAL = 1;
    /**
     * Multiplies Bob's horizontal velocity once per update call, not scaled by deltaTime, so the
     * decay depends on the frame rate.
     */
    static final float DAMPING = 0.99f;
    /**
     * Number of difficulty modes; it is the length of every per-mode tuning array and the number
     * of entries read from the JSON "mode" array.
     */
    static final int MODE_TOTAL = 5;

    /**
     * Subtracted from world y to get the y handed to gameScreen calls, and added back to turn the
     * screen-space tool coins into world space.
     */
    float cameraY = 0;
    /**
     * Rates for the three offsets bx0, bx1 and bx2, which update moves while Bob rises and falls;
     * hh is the height of the last jump's arc.
     */
    float xx0 = 10, xx1 = 20, xx2 = 50;
    float hh = 10;
    int counter = 0;

    TiaoScreen gameScreen;
    MyGame game;
    List<Zanai0> zanai0s;
    List<Zanai1> zanai1s;
    List<Tishi> tishis;
    List<Feibiao0> feibiao0s;
    List<Feibiao1> feibiao1s;
    List<Cell> cell0s;

    List<Cell> cell1s;
    List<Enemy> enemies;

    Bob bob;
    BobState bobState;
    /**
     * Time from launch to the top of the arc (vertical speed / gravity), set on each jump and used
     * to divide the offset rates. The starting value only matters before the first jump.
     */
    float downTime = 10;
    float bx0 = 0, bx1 = 0, bx2 = 0;
    /**
     * World y at which the next coin group will be placed; addCoins pushes it up by a random
     * spacing each time.
     */
    float preCell0Y, preCell1Y;

    /**
     * Per-mode tuning arrays, each MODE_TOTAL long and filled by initData. div converts height
     * into score, unit scales the launch speed, and gravity is the downward acceleration.
     */
    float[] div, unit, gravity;

    float[] tishi_time,
            feibiao0_delta_x_min,
            feibiao0_delta_x_max;

    float[] feibiao0_up_p,
            feibiao0_down_p,
            feibiao0_up_dis_min,
            feibiao0_up_dis_max,
            feibiao0_down_dis_min,
            feibiao0_down_dis_max;


    int[] feibiao0_total_min,
            feibiao0_total_max;

    float[] feibiao0_vecolity_min,
            feibiao0_vecolity_max;

    float[] feibiao0_begin_height,
            feibiao0_time_min,
            feibiao0_time_max;
    //fei1
    float[] feibiao1_time_min,
            feibiao1_time_max,
            feibiao2_time_min,
            feibiao2_time_max,
            feibiao1_begin_y,
            feibiao1_x_min,
            feibiao1_x_max,
            feibiao1_vecolity_min,
            feibiao1_vecolity_max;

    float[] jinbi0_dis_min,
            jinbi0_dis_max;

    float[] jinbi1_dis_min,
            jinbi1_dis_max;

    int[] jinbi0_number_min,
            jinbi0_number_max;

    int[] jinbi1_number_min,
            jinbi1_number_max;

    float[] delta_height,
            delta_dis,
            zanai_p,
            zanai0_p,
            enemy0_p,
            enemy1_p;


    float[] double_dis_min;

    float[] double_dis_max;

    float min_dis;

    /**
     * Three score targets per mode; in story mode the third is the finish, above which nothing
     * spawns and the score is capped.
     */
    int[][] aimScore = new int[MODE_TOTAL][3];


    int endlessDeltaScoreMin, endlessDeltaScoreMax;
    /**
     * endlessP holds each endless buffer's length and endlessPP the next index to read from it;
     * seven entries, one per buffer below.
     */
    int[] endlessPP;
    int[] endlessP;

    int[] endlessFeibiao0TotalMaxBuffer;

    float[] endlessFeibiao0UpDisMinBuffer;

    float[] endlessFeibiao0DownDisMinBuffer;

    float[] endlessFeibiao1TimeMinBuffer;

    float[] endlessFeibiao1TimeMaxBuffer;

    float[] endlessFeibiao2TimeMaxBuffer;

    float[] endlessDeltaDisBuffer;

    /**
     * Score at which endless mode moves from modeIs to the next mode.
     */
    int[] endlessScore = new int[MODE_TOTAL];

    float endless_jinbi0_dis_min, endless_jinbi0_dis_max;
    int endless_jinbi0_number_min, endless_jinbi0_number_max;
    float endless_jinbi1_dis_max, endless_jinbi1_dis_min;
    int endless_jinbi1_number_min, endless_jinbi1_number_max;


    int xxx = 0;

    float jinbi0PreY = 0, jinbi1PreY = 0;

    /**
     * Countdown timers that are negative when inactive: invincibility after a revive, freeze, and
     * the coin-conversion effect.
     */
    float wudiTime = -1;

    /**
     * Bob's last position during a slow descent, where relive puts him back.
     */
    float deathX = 0, deathY = 0;


    float bingdongTime = -1;
    float tishiTime = -1;


    /**
     * Vertical distance from Bob within which changeToCoin turns walls, enemies and vertical darts
     * into coins.
     */
    float limit_dis = 300;

    /**
     * Incremented for each addCoins call, so every cell of one group shares an index that check
     * uses to move the group as a whole.
     */
    int coinGroupIndex = 0;

    /**
     * Cycle timer and randomly chosen period for horizontal dart waves; isTishiAdded makes sure
     * the warning is placed only once per cycle.
     */
    float state0Time = 0;
    float state00Time = 3;
    boolean isTishiAdded = false;

    /**
     * Two independent timers and periods for vertical darts; the second only runs once the score
     * passes feibiao1_begin_y.
     */
    float state1Time = 0;
    float state11Time = 5;
    float state2Time = 0;
    float state22Time = 3;

    /**
     * first limits the screen shake to the first collision death of this World; shokeTime counts
     * the shake down.
     */
    boolean first = true;
    float shokeTime = -1;

    int score = 0;
    /**
     * Number of aimScore targets reached in story mode, from 0 to 3; at 3 update only coasts Bob.
     */
    int scoreIndex = 0;
    int modeIs;

    /**
     * Starting height of Bob's centre, which is also the height that scores zero.
     */
    float bobBeginY = TiaoAssets.taiziRegion.getRegionHeight() + Bob.BOB_HEIGHT / 2.0f / 0.6f;

    float jinbi0DeltaY;
    float jinbi1DeltaY;

    public World(TiaoScreen gameScreen) {
        this.gameScreen = gameScreen;
        this.game = this.gameScreen.game;
        // DIFFICULT_VALUE is 1-based while the arrays are 0-based. Endless mode (gameMode 1)
        // always starts at mode 0 and climbs from there in update.
        modeIs = this.gameScreen.game.DIFFICULT_VALUE - 1;
        if (this.gameScreen.game.gameMode == 1) {
            modeIs = 0;
        }

        zanai0s = new ArrayList<Zanai0>();
        zanai1s = new ArrayList<Zanai1>();
        tishis = new ArrayList<Tishi>();
        feibiao0s = new ArrayList<Feibiao0>();
        feibiao1s = new ArrayList<Feibiao1>();
        cell0s = new ArrayList<Cell>();
        cell1s = new ArrayList<Cell>();
        enemies = new ArrayList<Enemy>();
        bob = new Bob(240, bobBeginY);
        bobState = BobState.idle;

        // The first coin group goes 100 above Bob's start.
        preCell0Y = bob.position.y + 100;
        preCell1Y = bob.position.y + 100;
        div = new float[MODE_TOTAL];
        unit = new float[MODE_TOTAL];
        gravity = new float[MODE_TOTAL];

        feibiao0_total_min = new int[MODE_TOTAL];
        feibiao0_total_max = new int[MODE_TOTAL];
        tishi_time = new float[MODE_TOTAL];
        feibiao0_delta_x_min = new float[MODE_TOTAL];
        feibiao0_delta_x_max = new float[MODE_TOTAL];
        feibiao0_begin_height = new float[MODE_TOTAL];
        feibiao0_time_min = new float[MODE_TOTAL];
        feibiao0_time_max = new float[MODE_TOTAL];
        feibiao0_up_p = new float[MODE_TOTAL];
        feibiao0_down_p = new float[MODE_TOTAL];
        feibiao0_up_dis_min = new float[MODE_TOTAL];
        feibiao0_up_dis_max = new float[MODE_TOTAL];
        feibiao0_down_dis_min = new float[MODE_TOTAL];
        feibiao0_down_dis_max = new float[MODE_TOTAL];
        feibiao0_vecolity_min = new float[MODE_TOTAL];
        feibiao0_vecolity_max = new float[MODE_TOTAL];

        feibiao1_time_min = new float[MODE_TOTAL];
        feibiao1_time_max = new float[MODE_TOTAL];
        feibiao2_time_min = new float[MODE_TOTAL];
        feibiao2_time_max = new float[MODE_TOTAL];
        feibiao1_begin_y = new float[MODE_TOTAL];
        feibiao1_x_min = new float[MODE_TOTAL];
        feibiao1_x_max = new float[MODE_TOTAL];
        feibiao1_vecolity_min = new float[MODE_TOTAL];
        feibiao1_vecolity_max = new float[MODE_TOTAL];

        delta_height = new float[MODE_TOTAL];
        delta_dis = new float[MODE_TOTAL];
        zanai_p = new float[MODE_TOTAL];
        zanai0_p = new float[MODE_TOTAL];
        enemy0_p = new float[MODE_TOTAL];
        enemy1_p = new float[MODE_TOTAL];

        double_dis_min = new float[MODE_TOTAL];
        double_dis_max = new float[MODE_TOTAL];

        jinbi0_dis_min = new float[MODE_TOTAL];
        jinbi0_dis_max = new float[MODE_TOTAL];
        jinbi0_number_min = new int[MODE_TOTAL];
        jinbi0_number_max = new int[MODE_TOTAL];
        jinbi1_dis_min = new float[MODE_TOTAL];
        jinbi1_dis_max = new float[MODE_TOTAL];
        jinbi1_number_min = new int[MODE_TOTAL];
        jinbi1_number_max = new int[MODE_TOTAL];

        // Must run before the random draws below, which read the arrays it fills.
        initData();

        // Both values are drawn here and not read anywhere else in this class.
        jinbi0DeltaY = MathUtils.random(jinbi0_dis_min[modeIs], jinbi0_dis_max[modeIs]);
        jinbi1DeltaY = MathUtils.random(jinbi1_dis_min[modeIs], jinbi1_dis_max[modeIs]);

        // Pre-fills coins up to 2000 above Bob, but never more than ten groups. Each addCoins call
        // advances preCell0Y, so the loop stops adding once the gap reaches 2000; with a spacing
        // of 300, groups go in at 100, 400, ... until preCell0Y - y reaches 2000.
        for (int i = 0; i < 10; i++) {
            if (preCell0Y - bob.position.y < 2000) {
                int x0 = MathUtils.random(100, 380);
                int number = MathUtils.random(jinbi0_number_min[modeIs], jinbi0_number_max[modeIs]);
                addCoins(x0, preCell0Y, number, 0);
            }
        }

        played = false;
        // Saved endless-mode stats are read from the preferences with the game id appended to the
        // key, so each game keeps its own values; other modes keep the defaults.
        if (this.gameScreen.game.gameMode == 1) {
            played = this.gameScreen.game.prefs.getBoolean("isEndlessPlayed" + this.gameScreen.game.GAME_IS);
            lastDie = this.gameScreen.game.prefs.getInteger("endlessLastDie" + this.gameScreen.game.GAME_IS);
            bestScore = this.gameScreen.game.prefs.getInteger("endlessBestScore" + this.gameScreen.game.GAME_IS);
        }
    }

    boolean isEndless = false;
    /**
     * Makes sure each death is counted in achievedValue once; relive clears it.
     */
    boolean isDeathCount = false;
    /**
     * Falling bonus coins in screen coordinates, spawned by toolsToCoins.
     */
    List<Coin> toolCoins = new ArrayList<Coin>();
    int cc = 0;

    /**
     * Parses the tuning file with Gson. Every key read here must be present: JsonObject.get
     * returns null for a missing key, and the getAs call that follows then throws. The "mode"
     * array needs at least MODE_TOTAL objects, each with a 3-entry aim_score.
     */
    void initData() {

        FileHandle fileHandle = Gdx.files.internal("jsonData/games/tiaoJson.json");
        String config = fileHandle.readString();
        JsonParser parser = new JsonParser();
        JsonObject all = (JsonObject) parser.parse(config);
        min_dis = all.get("min_dis").getAsFloat();

        System.out.println("min_dis = " + min_dis);
        JsonArray array = all.get("mode").getAsJsonArray();

        for (int i = 0; i < MODE_TOTAL; i++) {
            JsonObject jsonObject = array.get(i).getAsJsonObject();
            jinbi0_dis_min[i] = jsonObject.get("jinbi0_dis_min").getAsFloat();
            jinbi0_dis_max[i] = jsonObject.get("jinbi0_dis_max").getAsFloat();
            jinbi0_number_min[i] = jsonObject.get("jinbi0_number_min").getAsInt();
            jinbi0_number_max[i] = jsonObject.get("jinbi0_number_max").getAsInt();
            jinbi1_dis_min[i] = jsonObject.get("jinbi1_dis_min").getAsFloat();
            jinbi1_dis_max[i] = jsonObject.get("jinbi1_dis_max").getAsFloat();
            jinbi1_number_min[i] = jsonObject.get("jinbi1_number_min").getAsInt();
            jinbi1_number_max[i] = jsonObject.get("jinbi1_number_max").getAsInt();
            div[i] = jsonObject.get("div").getAsFloat();
            unit[i] = jsonObject.get("unit").getAsFloat();
            gravity[i] = jsonObject.get("gravity").getAsFloat();
            feibiao0_total_min[i] = jsonObject.get("feibiao0_total_min").getAsInt();
            feibiao0_total_max[i] = jsonObject.get("feibiao0_total_max").getAsInt();
            feibiao0_delta_x_min[i] = jsonObject.get("feibiao0_delta_x_min").getAsFloat();
            feibiao0_delta_x_max[i] = jsonObject.get("feibiao0_delta_x_max").getAsFloat();
            // The JSON key is tishiTime, but it fills tishi_time, the warning duration used by
            // workOnFeibiao0 and updateTishis.
            tishi_time[i] = jsonObject.get("tishiTime").getAsFloat();
            feibiao0_begin_height[i] = jsonObject.get("feibiao0_begin_height").getAsFloat();
            feibiao0_time_min[i] = jsonObject.get("feibiao0_time_min").getAsFloat();
            feibiao0_time_max[i] = jsonObject.get("feibiao0_time_max").getAsFloat();
            feibiao0_up_p[i] = jsonObject.get("feibiao0_up_p").getAsFloat();
            feibiao0_down_p[i] = jsonObject.get("feibiao0_down_p").getAsFloat();
            feibiao0_up_dis_min[i] = jsonObject.get("feibiao0_up_dis_min").getAsFloat();
            feibiao0_up_dis_max[i] = jsonObject.get("feibiao0_up_dis_max").getAsFloat();
            feibiao0_down_dis_min[i] = jsonObject.get("feibiao0_down_dis_min").getAsFloat();
            feibiao0_down_dis_max[i] = jsonObject.get("feibiao0_down_dis_max").getAsFloat();
            feibiao0_vecolity_min[i] = jsonObject.get("feibiao0_vecolity_min").getAsFloat();
            feibiao0_vecolity_max[i] = jsonObject.get("feibiao0_vecolity_max").getAsFloat();

            feibiao1_time_min[i] = jsonObject.get("feibiao1_time_min").getAsFloat();
            feibiao1_time_max[i] = jsonObject.get("feibiao1_time_max").getAsFloat();
            feibiao2_time_min[i] = jsonObject.get("feibiao2_time_min").getAsFloat();
            feibiao2_time_max[i] = jsonObject.get("feibiao2_time_max").getAsFloat();
            feibiao1_begin_y[i] = jsonObject.get("feibiao1_begin_y").getAsFloat();
            feibiao1_x_min[i] = jsonObject.get("feibiao1_x_min").getAsFloat();
            feibiao1_x_max[i] = jsonObject.get("feibiao1_x_max").getAsFloat();
            feibiao1_vecolity_min[i] = jsonObject.get("feibiao1_vecolity_min").getAsFloat();
            feibiao1_vecolity_max[i] = jsonObject.get("feibiao1_vecolity_max").getAsFloat();

            delta_height[i] = jsonObject.get("delta_height").getAsFloat();
            delta_dis[i] = jsonObject.get("delta_dis").getAsFloat();
            zanai_p[i] = jsonObject.get("zanai_p").getAsFloat();
            System.out.println("i = " + i + " p = " + zanai_p[i]);
            zanai0_p[i] = jsonObject.get("zanai0_p").getAsFloat();
            enemy0_p[i] = jsonObject.get("enemy0_p").getAsFloat();
            enemy1_p[i] = jsonObject.get("enemy1_p").getAsFloat();
            double_dis_min[i] = jsonObject.get("double_dis_min").getAsFloat();
            double_dis_max[i] = jsonObject.get("double_dis_max").getAsFloat();

            JsonArray array1 = jsonObject.get("aim_score").getAsJsonArray();
            for (int j = 0; j < 3; j++) {
                aimScore[i][j] = array1.get(j).getAsInt();
            }
        }

        // The endless block is read only in gameMode 1. In other modes the endless buffers stay
        // null, which is fine because speedUp is only reached in that mode.
        if (gameScreen.game.gameMode == 1) {

            JsonObject jsonObject = all.get("endless").getAsJsonObject();
            endless_jinbi0_dis_min = jsonObject.get("jinbi0_dis_min").getAsFloat();
            endless_jinbi0_dis_max = jsonObject.get("jinbi0_dis_max").getAsFloat();
            endless_jinbi0_number_min = jsonObject.get("jinbi0_number_min").getAsInt();
            endless_jinbi0_number_max = jsonObject.get("jinbi0_number_max").getAsInt();
            endless_jinbi1_dis_min = jsonObject.get("jinbi1_dis_min").getAsFloat();
            endless_jinbi1_dis_max = jsonObject.get("jinbi1_dis_max").getAsFloat();
            endless_jinbi1_number_min = jsonObject.get("jinbi1_number_min").getAsInt();
            endless_jinbi1_number_max = jsonObject.get("jinbi1_number_max").getAsInt();

            JsonArray array1 = jsonObject.get("endless_score").getAsJsonArray();

            for (int i = 0; i < MODE_TOTAL; i++) {
                endlessScore[i] = array1.get(i).getAsInt();
            }

            // Seven buffers, matching the seven index branches in speedUp.
            int total = 7;
            endlessP = new int[total];
            endlessPP = new int[total];

            endlessDeltaScoreMin = jsonObject.get("endless_delta_score_min").getAsInt();
            endlessDeltaScoreMax = jsonObject.get("endless_delta_score_max").getAsInt();

            // Each buffer is a list of successively harder values; endlessP records its length and
            // endlessPP starts reading at 0.
            array1 = jsonObject.get("endless_feibiao0_total_max").getAsJsonArray();
            endlessP[0] = array1.size();
            endlessPP[0] = 0;
            endlessFeibiao0TotalMaxBuffer = new int[endlessP[0]];
            for (int i = 0; i < endlessFeibiao0TotalMaxBuffer.length; i++) {
                endlessFeibiao0TotalMaxBuffer[i] = array1.get(i).getAsInt();
            }

            array1 = jsonObject.get("endless_feibiao0_up_dis_min").getAsJsonArray();
            endlessP[1] = array1.size();
            endlessPP[1] = 0;
            endlessFeibiao0UpDisMinBuffer = new float[endlessP[1]];
            for (int i = 0; i < endlessFeibiao0UpDisMinBuffer.length; i++) {
                endlessFeibiao0UpDisMinBuffer[i] = array1.get(i).getAsFloat();
            }

            array1 = jsonObject.get("endless_feibiao0_down_dis_min").getAsJsonArray();
            endlessP[2] = array1.size();
            endlessPP[2] = 0;
            endlessFeibiao0DownDisMinBuffer = new float[endlessP[2]];
            for (int i = 0; i < endlessFeibiao0DownDisMinBuffer.length; i++) {
                endlessFeibiao0DownDisMinBuffer[i] = array1.get(i).getAsFloat();
            }

            array1 = jsonObject.get("endless_feibiao1_time_min").getAsJsonArray();
            endlessP[3] = array1.size();
            endlessPP[3] = 0;
            endlessFeibiao1TimeMinBuffer = new float[endlessP[3]];
            for (int i = 0; i < endlessFeibiao1TimeMinBuffer.length; i++) {
                endlessFeibiao1TimeMinBuffer[i] = array1.get(i).getAsFloat();
            }

            array1 = jsonObject.get("endless_feibiao1_time_max").getAsJsonArray();
            endlessP[4] = array1.size();
            endlessPP[4] = 0;
            endlessFeibiao1TimeMaxBuffer = new float[endlessP[4]];
            for (int i = 0; i < endlessFeibiao1TimeMaxBuffer.length; i++) {
                endlessFeibiao1TimeMaxBuffer[i] = array1.get(i).getAsFloat();
            }

            array1 = jsonObject.get("endless_feibiao2_time_max").getAsJsonArray();
            endlessP[5] = array1.size();
            endlessPP[5] = 0;
            endlessFeibiao2TimeMaxBuffer = new float[endlessP[5]];
            for (int i = 0; i < endlessFeibiao2TimeMaxBuffer.length; i++) {
                endlessFeibiao2TimeMaxBuffer[i] = array1.get(i).getAsFloat();
            }

            array1 = jsonObject.get("endless_delta_dis").getAsJsonArray();
            endlessP[6] = array1.size();
            endlessPP[6] = 0;
            endlessDeltaDisBuffer = new float[endlessP[6]];
            for (int i = 0; i < endlessDeltaDisBuffer.length; i++) {
                endlessDeltaDisBuffer[i] = array1.get(i).getAsFloat();
            }
        }
    }

    /**
     * Brings Bob back at the last slow-descent position with zero velocity and five seconds of
     * invincibility. Clearing isDeathCount lets the next death be counted again. When isShared is
     * true it also drops a shower of tool coins.
     */
    void relive(boolean isShared) {
        if (isShared) {
            toolsToCoins();
        }
        game.playSound(game.gameplayReviveSound);
        isDeathCount = false;
        bobState = BobState.idle1;
        bob.vecolity.set(0, 0f);
        bob.position.set(deathX, deathY);
        wudiTime = 5;
    }

    /**
     * Starts the freeze: obstacles bounce Bob instead of killing him, darts stop moving, and Bob
     * cannot fall below the freeze floor. It lasts 8 s at LEVEL 7 or higher, otherwise 5 s.
     */
    void bingdong() {
        toolsToCoins();
        bingdongTime = (MyGame.LEVEL >= 7 ? 8 : 5);
    }

    /**
     * Starts the coin-conversion effect that update runs through changeToCoin each frame; it lasts
     * 8 s at LEVEL 9 or higher, otherwise 5 s.
     */
    void tishi() {
        toolsToCoins();
        tishiTime = (MyGame.LEVEL >= 9 ? 8 : 5);
    }

    /**
     * Replaces hazards near Bob with coin cells and calls funcOnXianshen at each one's screen
     * position. An enemy becomes a 2x2 block and a wide wall a 5x2 block with 39.2 horizontal
     * spacing. A narrow wall becomes a 2x2 block. A horizontal dart within 200 of the centre (x 40
     * to 440) becomes one moving cell, and a vertical dart becomes two moving cells 24.2 above and
     * below it, all keeping the dart's velocity.
     */
    void changeToCoin() {
        int n = enemies.size();
        float deltaY = 30;
        for (int i = 0; i < n; i++) {
            Enemy enemy = enemies.get(i);
            if (Math.abs(bob.position.y - enemy.position.y) <= limit_dis) {
                float x0 = enemy.position.x;
                float y0 = enemy.position.y;
                // deltaY lowers the effect position by 30 on screen for walls and enemies; the
                // dart conversions below do not apply it.
                gameScreen.funcOnXianshen(x0, y0 - cameraY - deltaY);
                for (int j = -1; j <= 1; j += 2) {
                    for (int k = -1; k <= 1; k += 2) {
                        addCell(x0 + 19.6f * j, y0 + k * 38.4f / 2);
                    }
                }
                enemies.remove(i);
                n--;
            }
        }
        n = zanai0s.size();
        for (int i = 0; i < n; i++) {
            Zanai0 zanai0 = zanai0s.get(i);
            if (Math.abs(bob.position.y - zanai0.position.y) <= limit_dis) {
                float x0 = zanai0.position.x;
                float y0 = zanai0.position.y;
                gameScreen.funcOnXianshen(x0, y0 - cameraY - deltaY);
                for (int j = -2; j <= 2; j++) {
                    for (int k = -1; k <= 1; k += 2) {
                        addCell(x0 + j * 39.2f, y0 + k * 38.4f / 2);
                    }
                }
                zanai0s.remove(i);
                n--;
            }
        }

        n = zanai1s.size();
        for (int i = 0; i < n; i++) {
            Zanai1 zanai1 = zanai1s.get(i);
            if (Math.abs(bob.position.y - zanai1.position.y) <= limit_dis) {
                float x0 = zanai1.position.x;
                float y0 = zanai1.position.y;
                gameScreen.funcOnXianshen(x0, y0 - cameraY - deltaY);
                for (int j = -1; j <= 1; j += 2) {
                    for (int k = -1; k <= 1; k += 2) {
                        addCell(x0 + j * 39.2f / 2, y0 + k * 38.4f / 2);
                    }
                }
                zanai1s.remove(i);
                n--;
            }
        }

        n = feibiao0s.size();
        for (int i = 0; i < n; i++) {
            Feibiao0 feibiao0 = feibiao0s.get(i);
            if (Math.abs(240 - feibiao0.position.x) <= 200) {
                Cell cell = new Cell(feibiao0.position.x, feibiao0.position.y);
                cell.isMoved = true;
                cell.vecolity.set(feibiao0.vecolity);
                cell0s.add(cell);
                feibiao0s.remove(i);
                n--;

                gameScreen.funcOnXianshen(feibiao0.position.x, feibiao0.position.y - cameraY);
            }
        }

        n = feibiao1s.size();
        for (int i = 0; i < n; i++) {
            Feibiao1 feibiao1 = feibiao1s.get(i);
            float x0 = feibiao1.position.x;
            float y0 = feibiao1.position.y;
            if (Math.abs(bob.position.y - feibiao1.position.y) < limit_dis) {
                Cell cell1 = new Cell(x0, y0 + 19.2f + 5);
                cell1.vecolity.set(feibiao1.vecolity);
                cell1.isMoved = true;
                cell0s.add(cell1);
                Cell cell2 = new Cell(x0, y0 - 19.2f - 5);
                cell2.vecolity.set(feibiao1.vecolity);
                cell2.isMoved = true;

                cell0s.add(cell2);
                feibiao1s.remove(i);

                n--;
            }
        }
    }


    /**
     * Turns a drag vector into a launch velocity. The drag length is scaled so that the screen
     * diagonal, sqrt(480^2 + 800^2) ≈ 933, maps to a height of 800. The speed is then sqrt(2 *
     * gravity * s) * unit, the speed that reaches height s under this gravity when unit is 1. For
     * example, a drag of 466.5 gives s = 400. If both components are zero, xx / yy is NaN and so
     * is the result.
     */
    Vector2 getVecolity(float xx, float yy) {
        Vector2 result = new Vector2();
        float lastDis = (float) Math.sqrt(xx * xx + yy * yy);
        float scanDis = (float) Math.sqrt(480 * 480 + 800 * 800);
        float s = lastDis / scanDis * 800;


        float v0_v = (float) Math.sqrt(2 * gravity[modeIs] * s) * unit[modeIs];
        // The same factor 57.18 multiplies t and later divides deltaAngle, so the direction angle
        // is 90/57.18 - atan(xx/yy). For xx = 0 that is about 1.574, giving almost straight up. A
        // zero yy makes the quotient infinite and atan returns ±π/2.
        float t = (float) Math.atan(xx / yy);

        float deltaAngle;
        deltaAngle = 90 - t * 57.18f;
        result.set((float) Math.cos(deltaAngle / 57.18f) * v0_v,
                (float) Math.sin(deltaAngle / 57.18f) * v0_v);
        return result;
    }

    /**
     * Lays a coin group as two columns at x0 ± 30, with rows 60 apart going up from y0. At LEVEL 3
     * or higher the row count is scaled by 1.25 and rounded up, so 3 rows become 4. In story mode
     * any cell above the finish height is dropped. The group index is shared by its cells, and
     * preCell0Y moves up by a random jinbi0 spacing. The type argument is not read.
     */
    void addCoins(float x0, float y0, int number, int type) {
        if (MyGame.LEVEL >= 3) {
            number = (int) Math.ceil(number * 1.25f);
        }
        for (int i = 0; i < number; i++) {
            for (int j = -1; j <= 1; j += 2) {
                Cell cell = new Cell(x0 + 30 * j, y0 + i * 60);
                cell.gridRow = i;
                cell.c1 = number;
                cell.index = coinGroupIndex;
                // left and index are what check uses to re-place the pair around a new centre.
                cell.left = (j == -1 ? true : false);
                if (game.gameMode == 0
                        && cell.position.y > bobBeginY + div[modeIs] * aimScore[modeIs][2]) {
                } else {
                    cell0s.add(cell);
                }
            }
        }
        coinGroupIndex++;
        preCell0Y += MathUtils.random(jinbi0_dis_min[modeIs], jinbi0_dis_max[modeIs]);
    }

    /**
     * Puts a wide wall against a random side wall. mark 0 (wall on the left) moves nearby coin
     * groups to centre 330; mark 1 (wall on the right) moves them to 150.
     */
    void addZanai0(float y0) {
        Zanai0 zanai0;
        boolean filp = MathUtils.randomBoolean();
        if (filp) {
            zanai0 = new Zanai0(TiaoAssets.zanai0Region.getRegionWidth() / 2.0f, y0);
            check(y0, 0);
        } else {
            zanai0 = new Zanai0(480 - TiaoAssets.zanai0Region.getRegionWidth() / 2.0f, y0);
            check(y0, 1);
        }
        zanai0.filp = filp;
        zanai0s.add(zanai0);
    }

    // Moves the coin groups near y0 so they do not overlap the obstacle placed there.
    private void check(float y0, int mark) {
        int n = cell0s.size();
        for (int i = 0; i < n; i++) {
            Cell cell = cell0s.get(i);
            if (cell.ok) continue;
            if (Math.abs(cell.position.y - y0) <= 100) {
                if (mark == 0) {
                    for (int j = 0; j < n; j++) {
                        Cell cell1 = cell0s.get(j);
                        if (cell1.index == cell.index) {
                            cell1.ok = true;
                            cell1.position.x = 240 + (cell1.left ? -30 : 30) + 90;
                            cell1.bounds.x = cell1.position.x - 19.6f;
                            cell1.bounds.y = cell1.position.y - 19.2f;
                        }
                    }
                } else if (mark == 1) {
                    for (int j = 0; j < n; j++) {
                        Cell cell1 = cell0s.get(j);
                        if (cell1.index == cell.index) {
                            cell1.ok = true;
                            cell1.position.x = 240 + (cell1.left ? -30 : 30) - 90;
                            cell1.bounds.x = cell1.position.x - 19.6f;
                            cell1.bounds.y = cell1.position.y - 19.2f;
                        }
                    }
                } else if (mark == 2) {
                    for (int j = 0; j < n; j++) {
                        Cell cell1 = cell0s.get(j);
                        if (cell1.index == cell.index) {
                            cell1.ok = true;
                            cell1.position.x = 240 + (cell1.left ? -30 : 30);
                            cell1.bounds.x = cell1.position.x - 19.6f;
                            cell1.bounds.y = cell1.position.y - 19.2f;
                        }
                    }

                } else if (mark == 3) {
                    int px = (MathUtils.randomBoolean() ? 75 : 405);
                    for (int j = 0; j < n; j++) {
                        Cell cell1 = cell0s.get(j);
                        if (cell1.index == cell.index) {
                            cell1.ok = true;
                            cell1.position.x = px + (cell1.left ? -30 : 30);
                            cell1.position.y = y0;
                            cell1.bounds.x = cell1.position.x - 19.6f;
                            cell1.bounds.y = cell1.position.y - 19.2f;
                        }
                    }
                } else if (mark == 4) {
                    int px = (MathUtils.randomBoolean() ? 240 - 120 : 240 + 120);
                    for (int j = 0; j < n; j++) {
                        Cell cell1 = cell0s.get(j);
                        if (cell1.index == cell.index) {
                            cell1.ok = true;
                            cell1.position.x = px + (cell1.left ? -30 : 30);
                            cell1.bounds.x = cell1.position.x - 19.6f;
                            cell1.bounds.y = cell1.position.y - 19.2f;
                        }
                    }
                } else {
                    // Example: mark 5 gives gap 0, centre 60 + 15 = 75, cells at 45 and 105. mark
                    // 8 gives gap 3, centre 420 - 15 = 405. This is the column that addEnemy left
                    // empty.
                    int gap = mark - 5;
                    for (int j = 0; j < n; j++) {
                        Cell cell1 = cell0s.get(j);
                        if (cell1.index == cell.index) {
                            cell1.ok = true;
                            cell1.position.x = 60 + gap * 4 * 30 + (cell1.left ? -30 : 30);
                            if (gap == 0) {
                                cell1.position.x += 15;
                            } else if (gap == 3) {
                                cell1.position.x -= 15;

                            }
                            cell1.bounds.x = cell1.position.x - 19.6f;
                            cell1.bounds.y = cell1.position.y - 19.2f;
                        }
                    }

                }
            }
        }
    }

    /**
     * Puts a narrow wall on each side wall, the right one mirrored, and centres nearby coin groups
     * at 240 between them.
     */
    void addZanai1(float y0) {
        Zanai1 zanai1 = new Zanai1(TiaoAssets.zanai1Region.getRegionWidth() / 2.0f, y0);
        zanai1.filp = false;
        zanai1s.add(zanai1);
        zanai1 = new Zanai1(480 - TiaoAssets.zanai1Region.getRegionWidth() / 2.0f, y0);
        zanai1.filp = true;
        zanai1s.add(zanai1);
        check(y0, 2);
    }

    /**
     * Skips the placement when y0 is less than delta_dis above the highest existing wall or enemy;
     * the search starts from 0, so an empty world never blocks it. For example, highest 1200 with
     * delta_dis 400 blocks y0 = 1500 but allows 1700. Otherwise it places a wide wall with
     * probability zanai0_p and a pair of narrow walls in all other cases.
     */
    void addZanai(float y0) {
        float tmpY = 0;
        int n = zanai0s.size();
        for (int i = 0; i < n; i++) {
            Zanai0 zanai0 = zanai0s.get(i);
            tmpY = Math.max(tmpY, zanai0.position.y);
        }
        n = zanai1s.size();
        for (int i = 0; i < n; i++) {
            Zanai1 zanai1 = zanai1s.get(i);
            tmpY = Math.max(tmpY, zanai1.position.y);
        }

        n = enemies.size();
        for (int i = 0; i < n; i++) {
            Enemy enemy = enemies.get(i);
            tmpY = Math.max(tmpY, enemy.position.y);

        }
        if (tmpY + delta_dis[modeIs] > y0) return;
        float p = MathUtils.random();

        if (p < zanai0_p[modeIs]) {
            addZanai0(y0);
        } else {
            addZanai1(y0);
        }

        float xx = MathUtils.random(500, 800);
    }

    /**
     * Uses the same spacing rule as addZanai. With probability enemy0_p it places a pair at 240 ±
     * a random distance. With probability enemy1_p it places one centred enemy, which keeps its
     * default type. Otherwise it fills three of the four columns at 60, 180, 300 and 420, leaving
     * out the column at index mark. Coin groups are then moved toward the open space.
     */
    void addEnemy(float y0) {
        float tmpY = 0;
        int n = zanai0s.size();
        for (int i = 0; i < n; i++) {
            Zanai0 zanai0 = zanai0s.get(i);
            tmpY = Math.max(tmpY, zanai0.position.y);
        }
        n = zanai1s.size();
        for (int i = 0; i < n; i++) {
            Zanai1 zanai1 = zanai1s.get(i);
            tmpY = Math.max(tmpY, zanai1.position.y);
        }
        n = enemies.size();
        for (int i = 0; i < n; i++) {
            Enemy enemy = enemies.get(i);
            tmpY = Math.max(tmpY, enemy.position.y);
        }
        if (tmpY + delta_dis[modeIs] > y0) return;
        int type;
        type = MathUtils.randomBoolean() ? 0 : 1;
        float p = MathUtils.random();
        if (p < enemy0_p[modeIs]) {
            float dis = MathUtils.random(double_dis_min[modeIs], double_dis_max[modeIs]);
            System.out.println("dis = " + dis);
            float x0 = 240 - dis;
            Enemy enemy = new Enemy(x0, y0);
            enemy.type = type;
            enemies.add(enemy);
            enemy = new Enemy(240 + dis, y0);
            enemy.type = type;
            enemies.add(enemy);
            check(y0, 3);
        } else if (p < enemy0_p[modeIs] + enemy1_p[modeIs]) {
            Enemy enemy = new Enemy(240, y0);
            enemies.add(enemy);
            check(y0, 4);
        } else {
            // MathUtils.random(3) is inclusive, so mark is 0 to 3 and exactly one column stays
            // empty.
            int mark = MathUtils.random(3);
            for (int i = 0; i < 4; i++) {
                if (mark == i) continue;
                Enemy enemy = new Enemy(i * 120 + 60, y0);
                enemy.type = type;
                enemies.add(enemy);
            }
            check(y0, 5 + mark);
        }
    }

    void addCell(float x, float y) {
        Cell cell = new Cell(x, y);
        cell0s.add(cell);
    }

    /**
     * During a freeze, touching a wall reverses Bob's velocity at 0.9 strength. It also gives that
     * wall a 0.3 buffTime, during which the wall is skipped, so it does not bounce him again on
     * the following frames. Outside a freeze, a touch kills only while wudiTime is negative. On
     * death the method returns right away, so the later walls are not tested that frame.
     */
    void checkZanaiCollision() {
        int n = zanai0s.size();
        for (int i = 0; i < n; i++) {
            Zanai0 zanai0 = zanai0s.get(i);
            if (zanai0.buffTime > 0) continue;
            if (bob.bounds.overlaps(zanai0.bounds)) {
                if (bingdongTime > 0) {
                    zanai0.buffTime = 0.3f;
                    bob.vecolity.x *= -0.9f;
                    bob.vecolity.y *= -0.9f;
                    game.playSound(game.gameplayhitawaySound);
                } else if (wudiTime < 0) {
                    deathX = bob.position.x;
                    deathY = bob.position.y;
                    bobState = BobState.death;
                    game.playSound(game.gameplayDie2Sound);
                    bob.vecolity.set(0, 0);
                    return;
                }
            }
        }

        n = zanai1s.size();
        for (int i = 0; i < n; i++) {
            Zanai1 zanai1 = zanai1s.get(i);
            if (zanai1.buffTime > 0) continue;
            if (bob.bounds.overlaps(zanai1.bounds)) {
                if (bingdongTime > 0) {
                    zanai1.buffTime = 0.3f;
                    bob.vecolity.x *= -0.9f;
                    bob.vecolity.y *= -0.9f;
                    game.playSound(game.gameplayhitawaySound);
                } else if (wudiTime < 0) {
                    deathX = bob.position.x;
                    deathY = bob.position.y;
                    bobState = BobState.death;
                    game.playSound(game.gameplayDie2Sound);
                    bob.vecolity.set(0, 0);
                    return;
                }
            }
        }
    }

    /**
     * A frozen dart that is hit is marked isZhuang and sent straight down at 500, so it no longer
     * collides. An unfrozen hit kills Bob unless he is invincible.
     */
    void checkFeibiao0Collision() {
        int n = feibiao0s.size();
        for (int i = 0; i < n; i++) {
            Feibiao0 feibiao0 = feibiao0s.get(i);
            if (feibiao0.isZhuang) continue;
            if (feibiao0.bounds.overlaps(bob.bounds)) {
                if (bingdongTime > 0) {
                    feibiao0.isZhuang = true;
                    feibiao0.vecolity.set(0, -500);
                    game.playSound(game.gameplayhitawaySound);
                } else if (wudiTime < 0) {
                    bob.vecolity.set(0, 0);
                    deathX = bob.position.x;
                    deathY = bob.position.y;
                    bobState = BobState.death;
                    game.playSound(game.gameplayDie1Sound);
                    return;
                }
            }
        }
    }

    void checkFeibiao1Collision() {

        int n = feibiao1s.size();
        for (int i = 0; i < n; i++) {
            Feibiao1 feibiao1 = feibiao1s.get(i);
            if (feibiao1.isZhuang) continue;
            if (feibiao1.bounds.overlaps(bob.bounds)) {
                if (bingdongTime > 0) {
                    feibiao1.isZhuang = true;
                    feibiao1.vecolity.set(0, -500f);
                    game.playSound(game.gameplayhitawaySound);
                } else if (wudiTime < 0) {
                    bob.vecolity.set(0, 0);
                    deathX = bob.position.x;
                    deathY = bob.position.y;
                    bobState = BobState.death;
                    game.playSound(game.gameplayDie1Sound);
                    return;
                }
            }
        }
    }

    /**
     * Also advances every cell each frame, because converted cells move. A cell is dropped once it
     * is 400 below Bob; on contact it is removed and goCoinLabel gets its screen position. cell1s
     * cells are not advanced here and are only dropped 1000 below Bob.
     */
    void checkCellCollision() {
        float deltaTime = Gdx.graphics.getDeltaTime();
        int n = cell0s.size();
        for (int i = 0; i < n; i++) {
            Cell cell = cell0s.get(i);
            cell.update(deltaTime);
            if (cell.position.y < bob.position.y - 400) {
                cell0s.remove(i);
                n--;
            } else if (bob.bounds.overlaps(cell.bounds)) {
                cell0s.remove(i);
                n--;

                gameScreen.goCoinLabel(1, cell.position.x, cell.position.y - cameraY);
            }
        }

        n = cell1s.size();
        for (int i = 0; i < n; i++) {
            Cell cell = cell1s.get(i);
            if (cell.position.y < bob.position.y - 1000) {
                cell1s.remove(i);
                n--;
            } else if (bob.bounds.overlaps(cell.bounds)) {
                cell1s.remove(i);
                n--;
                gameScreen.goCoinLabel(1, cell.position.x, cell.position.y - cameraY);
            }
        }
    }

    /**
     * Enemies more than 500 below Bob are discarded. Enemies already hit during a freeze only
     * move, falling at 500, and are not tested again.
     */
    void checkEnemiesCollision() {
        float deltaTime = Gdx.graphics.getDeltaTime();
        int n = enemies.size();
        for (int i = 0; i < n; i++) {
            Enemy enemy = enemies.get(i);
            if (enemy.position.y < bob.position.y - 500) {
                enemies.remove(i);
                n--;
            } else if (enemy.isZhuang) {
                enemy.update(deltaTime);
            } else if (bob.bounds.overlaps(enemy.bounds)) {
                if (bingdongTime > 0) {
                    enemy.isZhuang = true;
                    enemy.vecolity.set(0f, -500f);
                    game.playSound(game.gameplayhitawaySound);
                } else if (wudiTime < 0) {
                    bob.vecolity.set(0, 0);

                    deathX = bob.position.x;
                    deathY = bob.position.y;
                    bobState = BobState.death;
                    game.playSound(game.gameplayDie2Sound);
                    return;
                }
            }
        }
    }

    /**
     * Walls go first, so a wall death returns before any dart is tested. Coins and enemies are
     * then still processed on the same frame.
     */
    void checkCollision() {
        checkZanaiCollision();
        checkFeibiao0Collision();
        checkFeibiao1Collision();
        checkCellCollision();
        checkEnemiesCollision();
    }

    /**
     * Spawns a row of total darts spaced deltaX apart, all with one shared speed. frombottom true
     * starts them at x = 0, -deltaX, -2·deltaX and so on, moving right. false starts them at 480,
     * 480+deltaX and so on, moving left. For example, 3 darts with deltaX 80 from the left start
     * at 0, -80 and -160.
     */
    void addFeibiao0(float y0, boolean frombottom) {
        int total = MathUtils.random(feibiao0_total_min[modeIs], feibiao0_total_max[modeIs]);
        float deltaX = MathUtils.random(feibiao0_delta_x_min[modeIs], feibiao0_delta_x_max[modeIs]);
        float v0 = MathUtils.random(feibiao0_vecolity_min[modeIs], feibiao0_vecolity_max[modeIs]);

        if (frombottom) {
            int deltaX0 = 0;
            for (int i = 0; i < total; i++) {
                Feibiao0 feibiao0 = new Feibiao0(-deltaX0 + -deltaX * i, y0);
                feibiao0.vecolity.x = v0;
                feibiao0s.add(feibiao0);
            }
        } else {
            for (int i = 0; i < total; i++) {
                Feibiao0 feibiao0 = new Feibiao0(480 + deltaX * i, y0);
                feibiao0.vecolity.x = -v0;
                feibiao0s.add(feibiao0);
            }
        }
        game.playSound(game.gameplayDartsSound);

    }

    /**
     * Places a tracking warning 50 in from a random side; isHen makes updateTishis move it with
     * Bob's vertical speed.
     */
    void addTishi(float y0) {
        boolean filp = MathUtils.randomBoolean();
        if (filp) {
            Tishi tishi = new Tishi(0 + 50, y0);
            tishi.isHen = true;
            tishis.add(tishi);
        } else {
            Tishi tishi = new Tishi(480 - 50, y0);
            tishi.isHen = true;
            tishis.add(tishi);
        }

    }

    /**
     * Before the score reaches feibiao0_begin_height, it only re-rolls the wave period. After
     * that, the warning is placed tishi_time before the period ends, and updateTishis fires the
     * darts when the warning expires. For example, a period of 6 with tishi_time 1.5 adds the
     * warning once state0Time passes 4.5. The test runs before deltaTime is added, so it uses the
     * previous frame's time.
     */
    void workOnFeibiao0(float deltaTime) {
        if (score < feibiao0_begin_height[modeIs]) {
            state00Time = MathUtils.random(feibiao0_time_min[modeIs], feibiao0_time_max[modeIs]);
            return;
        }

        if (!isTishiAdded) {
            if (state0Time + tishi_time[modeIs] > state00Time) {
                isTishiAdded = true;
                float p = MathUtils.random();
                // The warning goes above Bob with probability up_p, below with down_p, and both
                // above and below otherwise.
                if (p < feibiao0_up_p[modeIs]) {
                    addTishi(bob.position.y + MathUtils.random(feibiao0_up_dis_min[modeIs], feibiao0_up_dis_max[modeIs]));
                } else if (p < feibiao0_up_p[modeIs] + feibiao0_down_p[modeIs]) {
                    addTishi(bob.position.y - MathUtils.random(feibiao0_down_dis_min[modeIs], feibiao0_down_dis_max[modeIs]));
                } else {
                    addTishi(bob.position.y + MathUtils.random(feibiao0_up_dis_min[modeIs], feibiao0_up_dis_max[modeIs]));
                    addTishi(bob.position.y - MathUtils.random(feibiao0_down_dis_min[modeIs], feibiao0_down_dis_max[modeIs]));
                }
            }
        }

        state0Time += deltaTime;

        if (state0Time > state00Time) {
            System.out.println("state0 = " + state0Time + "  state00Time = " + state00Time);
            state0Time = 0;
            state00Time = MathUtils.random(feibiao0_time_min[modeIs], feibiao0_time_max[modeIs]);

            isTishiAdded = false;
        }

    }

    /**
     * The vertical dart starts 500 above y0 and falls at a random speed. The non-tracking warning
     * added with it sits at a fixed y of -233.
     */
    void addFeibiao1(float y0) {
        float x0 = MathUtils.random(50, 430);
        Feibiao1 feibiao1 = new Feibiao1(x0, y0 + 500);
        feibiao1.vecolity.set(0, -1 * MathUtils.random(feibiao1_vecolity_min[modeIs], feibiao1_vecolity_max[modeIs]));
        feibiao1s.add(feibiao1);
        game.playSound(game.gameplayDartsSound);

        Tishi tishi = new Tishi(x0, -233);
        tishis.add(tishi);
    }

    /**
     * Nothing spawns below score 5; until then both periods keep being re-rolled, so a fresh
     * period is ready. Each spawn comes 800 above Bob, so the dart appears 1300 above him.
     */
    void workOnFeibiao1(float deltaTime) {
        if (score < 5) {
            state11Time = MathUtils.random(feibiao1_time_min[modeIs], feibiao1_time_max[modeIs]);
            state22Time = MathUtils.random(feibiao2_time_min[modeIs], feibiao2_time_max[modeIs]);
            return;
        }
        state1Time += deltaTime;
        if (state1Time > state11Time) {
            state1Time = 0;
            state11Time = MathUtils.random(feibiao1_time_min[modeIs], feibiao1_time_max[modeIs]);
            addFeibiao1(bob.position.y + 800);
        }
        if (score > feibiao1_begin_y[modeIs]) {
            state2Time += deltaTime;
            if (state2Time > state22Time) {
                state2Time = 0;
                state22Time = MathUtils.random(feibiao2_time_min[modeIs], feibiao2_time_max[modeIs]);
                addFeibiao1(bob.position.y + 800);
            }
        }
    }

    /**
     * Darts are discarded once past x = 530 going right or x = -50 going left. Darts that are not
     * frozen move, and darts already hit keep moving even during a freeze.
     */
    void updateFeibiao0s(float deltaTime) {
        int n = feibiao0s.size();
        for (int i = 0; i < n; i++) {
            Feibiao0 feibiao0 = feibiao0s.get(i);
            if (feibiao0.vecolity.x > 0 && feibiao0.position.x >= 480 + 50) {
                feibiao0s.remove(i);
                n--;
            } else if (feibiao0.vecolity.x < 0 && feibiao0.position.x < -50) {
                feibiao0s.remove(i);
                n--;
            } else {
                if (feibiao0.isZhuang) {
                    feibiao0.update(deltaTime);
                }
                if (bingdongTime < 0) {
                    feibiao0.update(deltaTime);
                }
            }
        }
    }

    void updateFeibiao1s(float deltaTime) {
        int n = feibiao1s.size();
        for (int i = 0; i < n; i++) {
            Feibiao1 feibiao1 = feibiao1s.get(i);
            // Vertical darts are discarded 800 below Bob; they are advanced the same way as
            // horizontal ones.
            if (feibiao1.position.y < bob.position.y - 800) {
                feibiao1s.remove(i);
                n--;
            } else {
                if (feibiao1.isZhuang) {
                    feibiao1.update(deltaTime);
                }
                if (bingdongTime < 0) {
                    feibiao1.update(deltaTime);
                }
            }
        }
    }

    /**
     * Each warning's lifetime is tishi_time. When it expires, the warning is removed and a dart
     * row starts at its y, from the left if it sits at x 240 or less and from the right otherwise.
     * This also holds for the fixed warnings from addFeibiao1. Tracking warnings copy Bob's
     * vertical speed, so they keep their offset from him.
     */
    void updateTishis(float deltaTime) {
        int n = tishis.size();
        for (int i = 0; i < n; i++) {
            Tishi tishi = tishis.get(i);
            tishi.tishiTime += deltaTime;
            if (tishi.tishiTime > tishi_time[modeIs]) {
                tishis.remove(tishi);
                n--;
                addFeibiao0(tishi.position.y, tishi.position.x <= 240);

            } else {
                if (tishi.isHen) {
                    tishi.position.y += bob.vecolity.y * deltaTime;
                }
                tishi.update(deltaTime);
            }
        }

    }

    int getDeltaScore() {
        return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
    }

    // Raises one randomly chosen endless-mode difficulty value, while any are left.
    void speedUp() {
        boolean finish = true;
        int total = 7;
        for (int i = 0; i < total; i++) {
            if (endlessPP[i] < endlessP[i]) {
                finish = false;
                break;
            }
        }
        if (finish) {
            return;
        }

        int index = MathUtils.random(total - 1);
        while (endlessPP[index] >= endlessP[index]) {
            index++;
            if (index == total) index = 0;
        }

        // Each branch consumes one value by post-incrementing its read position.
        if (index == 0) {
            feibiao0_total_max[modeIs] = endlessFeibiao0TotalMaxBuffer[endlessPP[index]++];
        } else if (index == 1) {
            feibiao0_up_dis_min[modeIs] = endlessFeibiao0UpDisMinBuffer[endlessPP[index]++];
        } else if (index == 2) {
            feibiao0_down_dis_min[modeIs] = endlessFeibiao0DownDisMinBuffer[endlessPP[index]++];
        } else if (index == 3) {
            feibiao1_time_min[modeIs] = endlessFeibiao1TimeMinBuffer[endlessPP[index]++];
        } else if (index == 4) {
            feibiao1_time_max[modeIs] = endlessFeibiao1TimeMaxBuffer[endlessPP[index]++];
        } else if (index == 5) {
            feibiao2_time_max[modeIs] = endlessFeibiao2TimeMaxBuffer[endlessPP[index]++];
        } else {
            delta_dis[modeIs] = endlessDeltaDisBuffer[endlessPP[index]++];
        }
        state11Time = MathUtils.random(feibiao1_time_min[modeIs], feibiao1_time_max[modeIs]);
        state22Time = MathUtils.random(feibiao2_time_min[modeIs], feibiao2_time_max[modeIs]);

        endlessPreScore = score;
        endlessDeltaScore = getDeltaScore();

        gameScreen.goSpeedUp();


    }

    float dunTime = 0;

    int endlessPreScore;
    int endlessDeltaScore;

    /**
     * Per-frame step. action is compared with 0, 1 and 2. 1 with vertical speed not positive
     * launches a jump along the drag vector (deltaX, deltaY). 0 while falling can enter dun. 2
     * ends dun. The order matters: mode progress, timers, movers, the death branch (which returns
     * early), state changes, spawners, the jump, motion, score, coins, then collisions.
     */
    void update(int action, float deltaX, float deltaY, float deltaTime) {

        if (action == 1 && MyGame.LEVEL == 10) {
            gameScreen.goCoinLabel(1, bob.position.x, bob.position.y - cameraY);
        }

        // Story mode: after the third target Bob only coasts. His horizontal speed decays and his
        // upward speed shrinks to 0 without going negative, so he never falls, and nothing else is
        // updated.
        if (gameScreen.game.gameMode == 0) {
            if (scoreIndex == 3) {
                bob.vecolity.x *= DAMPING;
                bob.vecolity.y -= gravity[modeIs] * deltaTime;
                if (bob.vecolity.y < 0) {
                    bob.vecolity.y = 0;
                }
                bob.update(deltaTime);
                return;
            }
            // At most one target is advanced per frame; with targets 10/20/30 and score 25, two
            // frames pass before scoreIndex reaches 2.
            if (scoreIndex <= 2 && score >= aimScore[modeIs][scoreIndex]) {
                scoreIndex++;
            }
        } else if (isEndless) {
            if (score - endlessPreScore >= endlessDeltaScore) {
                speedUp();
            }
        } else {
            // Endless mode steps to the next difficulty each time the score passes that mode's
            // threshold. Past the last mode it stays on mode MODE_TOTAL-1, swaps in the endless
            // coin spacing and counts, then switches to the per-buffer speedUp steps.
            if (score >= endlessScore[modeIs]) {
                modeIs++;

                if (modeIs < MODE_TOTAL) {
                    gameScreen.goSpeedUp();
                    state11Time = MathUtils.random(feibiao1_time_min[modeIs], feibiao1_time_max[modeIs]);
                    state22Time = MathUtils.random(feibiao2_time_min[modeIs], feibiao2_time_max[modeIs]);
                } else {
                    modeIs = MODE_TOTAL - 1;
                    jinbi0_dis_min[modeIs] = endless_jinbi0_dis_min;
                    jinbi0_dis_max[modeIs] = endless_jinbi0_dis_max;
                    jinbi0_number_min[modeIs] = endless_jinbi0_number_min;
                    jinbi0_number_max[modeIs] = endless_jinbi0_number_max;
                    jinbi1_dis_min[modeIs] = endless_jinbi1_dis_min;
                    jinbi1_dis_max[modeIs] = endless_jinbi1_dis_max;
                    jinbi1_number_min[modeIs] = endless_jinbi1_number_min;
                    jinbi1_number_max[modeIs] = endless_jinbi1_number_max;

                    isEndless = true;
                    speedUp();
                }
            }
        }

        if (wudiTime > 0) {
            wudiTime -= deltaTime;
        }
        // Conversion runs every frame of the effect, so hazards that come within range later are
        // also converted.
        if (tishiTime > 0) {
            changeToCoin();
            tishiTime -= deltaTime;
        }
        if (bingdongTime > 0) {
            bingdongTime -= deltaTime;
        }
        shokeTime -= deltaTime;
        updateTishis(deltaTime);
        updateFeibiao0s(deltaTime);
        updateFeibiao1s(deltaTime);
        // After a death, only the counter, the shake and a free fall run; the return skips
        // spawning, jumping and collisions. death0 gets no shake.
        if (bobState == BobState.death || bobState == BobState.death0) {
            if (!isDeathCount) {
                isDeathCount = true;
                MyGame.achievedValue[17]++;
            }
            if (bobState == BobState.death && first) {
                first = false;
                shokeTime = 1;
            }
            bob.vecolity.y -= gravity[modeIs] * deltaTime;
            bob.update(deltaTime);
            return;
        }
        // When dun ends, Bob goes back to idle if he is within 1 of standing on the start
        // pedestal; otherwise he goes to up or down depending on the sign of his horizontal speed.
        if (bobState == BobState.dun && action == 2) {
            if (Math.abs(bob.position.y - (TiaoAssets.taiziRegion.getRegionHeight() + Bob.BOB_HEIGHT / 2.0f)) <= 1) {
                bobState = BobState.idle;
            } else {
                if (bob.vecolity.x > 0) {
                    bobState = BobState.up;
                } else {
                    bobState = BobState.down;
                }
            }
        }

        // Falling below the bottom of the camera is a death; the death branch handles it on the
        // next frame.
        if (bob.position.y < cameraY) {
            bobState = BobState.death0;
        }

        workOnFeibiao0(deltaTime);
        workOnFeibiao1(deltaTime);


        // lastTime under 50 excludes a Bob coming out of dun, who has lastTime 100, so dun is
        // entered at most once per fall.
        if (bob.lastTime < 50 && bob.vecolity.y < 0 && action == 0 && bobState != BobState.dun) {
            bob.dunTime = 0;
            bobState = BobState.dun;
        }
        // The jump is allowed only when Bob is not rising. downTime is the time to the top, vy/g,
        // and hh the arc height, vy²/2g. The new hazard goes delta_height above the top. For
        // example, vy 800 and g 1000 give hh 320 and downTime 0.8, and with delta_height 200 the
        // hazard goes 520 above Bob. In story mode nothing is placed above the finish height.
        if (bob.vecolity.y <= 0 && action == 1) {
            counter++;
            bobState = BobState.up;
            game.playSound(game.gameplayJumpSound);
            bob.vecolity = getVecolity(deltaX, deltaY);
            downTime = bob.vecolity.y / gravity[modeIs];
            float y0 = bob.position.y + bob.vecolity.y * bob.vecolity.y / 2 / gravity[modeIs] + delta_height[modeIs];
            hh = bob.vecolity.y * bob.vecolity.y / 2 / gravity[modeIs];
            float p = MathUtils.random();

            if (game.gameMode == 0
                    && (y0 > (bobBeginY + div[modeIs] * aimScore[modeIs][2]))) {

            } else {
                if (p < zanai_p[modeIs]) {
                    addZanai(y0);
                } else {
                    addEnemy(y0);
                }
            }
        }

        // While falling, the three offsets move back toward 0 and are clamped there. While rising
        // they move down (below) by xx·dt/downTime·hh/800. A full rise of downTime seconds with hh
        // 800 therefore moves bx0 by 10, bx1 by 20 and bx2 by 50.
        if (bob.vecolity.y < 0) {
            bx0 += xx0 / downTime * deltaTime * (hh / 800.0f);
            bx1 += xx1 / downTime * deltaTime * (hh / 800.0f);
            bx2 += xx2 * deltaTime / downTime * (hh / 800.0f);
            if (bx0 > 0) {
                bx0 = 0;
            }
            if (bx1 > 0) {
                bx1 = 0;
            }
            if (bx2 > 0) {
                bx2 = 0;
            }
        }

        if (bobState == BobState.up && bob.vecolity.y < 0) {
            bobState = BobState.down;
            bob.lastTime = 0;
        }

        if (bobState == BobState.up) {
            bob.vecolity.x *= DAMPING;
            bob.vecolity.y -= gravity[modeIs] * deltaTime;
            bob.update(deltaTime);
            bx0 -= xx0 * deltaTime / downTime * (hh / 800.0f);
            bx1 -= xx1 * deltaTime / downTime * (hh / 800.0f);
            bx2 -= xx2 * deltaTime / downTime * (hh / 800.0f);
        } else if (bobState == BobState.down) {

            // For the first 2 seconds of a fall, Bob drifts down at a fixed 50 and the revive
            // point follows him; after that, gravity takes over.
            bob.lastTime += deltaTime;
            if (bob.lastTime < 2) {
                bob.vecolity.x *= DAMPING;
                bob.vecolity.y = -50f;
                deathX = bob.position.x;
                deathY = bob.position.y;
            } else {
                bob.vecolity.x *= DAMPING;
                bob.vecolity.y -= gravity[modeIs] * deltaTime;
            }
            bob.update(deltaTime);

        } else if (bobState == BobState.dun) {

            // dun is the same slow descent. When it ends, lastTime is set to 100 and the state to
            // down, so down skips its slow phase and dun cannot start again in the same fall.
            bob.lastTime += deltaTime;
            if (bob.lastTime < 2) {
                bob.vecolity.x *= DAMPING;
                bob.vecolity.y = -50;
                deathX = bob.position.x;
                deathY = bob.position.y;
            } else {
                bob.lastTime = 100;
                bobState = BobState.down;
            }
            bob.update(deltaTime);
        }

        // During a freeze, Bob is stopped at a floor 15 above the top of the bingcheng image over
        // the camera bottom, and goes idle there.
        if (bingdongTime > 0) {
            if (bob.position.y <= cameraY + Bob.BOB_HEIGHT / 2.0f + GongyongAssets.bingchengRegion.getRegionHeight() + 15) {
                bob.position.y = cameraY + Bob.BOB_HEIGHT / 2.0f + GongyongAssets.bingchengRegion.getRegionHeight() + 15;
                bob.vecolity.set(0, 0);
                bobState = BobState.idle;
            }
        }
        // Only in the first frame after a freeze ends does bingdongTime lie between -1 and 0,
        // since the countdown stops once it is not positive; an idle Bob then starts falling. The
        // initial -1 is excluded, so the start-of-game idle is left alone.
        if (bingdongTime < 0 && bingdongTime > -1 && bobState == BobState.idle) {
            bobState = BobState.down;
        }

        // Score is the height climbed above the start divided by div, and it never decreases; e.g.
        // div 50 and 600 above the start give 12.
        score = (int) Math.max(score, (bob.position.y - (TiaoAssets.taiziRegion.getRegionHeight() + Bob.BOB_HEIGHT / 2f / 0.6f)) / div[modeIs]);
        // At most one new coin group per frame, once the next group height is within 2000 of Bob.
        if (preCell0Y - bob.position.y < 2000) {
            int x0 = MathUtils.random(100, 380);
            int number = MathUtils.random(jinbi0_number_min[modeIs], jinbi0_number_max[modeIs]);
            addCoins(x0, preCell0Y, number, 0);
        }

        if (game.gameMode == 0) {
            if (score > aimScore[modeIs][2]) {
                score = aimScore[modeIs][2];
            }
            gameScreen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
        }

        checkCollision();
        updateToolCoins(deltaTime);
        checkToolsCoinsCollision();
    }

    /**
     * Removes every cell within 100 of y0. The outer loops repeat until a pass removes nothing,
     * because removing at index i shifts the next cell into i and that pass skips it.
     */
    private void check(float y0) {
        boolean finish;
        int n;
        while (true) {
            finish = false;
            n = cell0s.size();
            for (int i = 0; i < n; i++) {
                Cell cell = cell0s.get(i);
                if (Math.abs(y0 - cell.position.y) <= 100) {
                    cell0s.remove(i);
                    n--;
                    finish = true;
                }
            }
            if (!finish) break;
        }
        while (true) {
            finish = false;
            n = cell1s.size();
            for (int i = 0; i < n; i++) {
                Cell cell = cell1s.get(i);
                if (Math.abs(y0 - cell.position.y) <= 100) {
                    cell1s.remove(i);
                    n = cell0s.size();
                    finish = true;
                }
            }
            if (!finish) break;
        }
    }

    /**
     * At LEVEL 6 or higher, drops 20 coins in screen space: 10 columns at x = -15, 45, ..., 525,
     * each with a second coin 25 to the right and 60 higher. Every column gets its own random
     * height, between 860 and 900 for the lower coin.
     */
    void toolsToCoins() {
        if (MyGame.LEVEL >= 6) {
            for (int i = -15; i < 550; i += 60) {
                int delta = MathUtils.random(10, 50);
                Coin coin = new Coin(i, 850 + delta);
                toolCoins.add(coin);
                coin = new Coin(i + 25, 850 + 60 + delta);
                toolCoins.add(coin);
            }
        }
    }

    /**
     * Coins fall at 200 per second squared in screen space and are discarded below -50. Their
     * bounds are moved by cameraY into world space so they can overlap Bob's world-space bounds.
     */
    void updateToolCoins(float deltaTime) {
        int n = toolCoins.size();
        for (int i = 0; i < n; i++) {
            Coin coin = toolCoins.get(i);
            if (coin.position.y < -50) {
                toolCoins.remove(i);
                n--;
            } else {
                coin.vecolity.y -= 200 * deltaTime;
                coin.update(deltaTime);
                coin.bounds.y = coin.position.y - 24.0f + cameraY;
            }
        }
    }

    void checkToolsCoinsCollision() {
        int n = toolCoins.size();
        for (int i = 0; i < n; i++) {
            Coin coin = toolCoins.get(i);
            if (bob.bounds.overlaps(coin.bounds)) {
                toolCoins.remove(i);
                n--;
                // The y is already screen space, so it is passed to goCoinLabel unchanged.
                gameScreen.goCoinLabel(1, coin.position.x, coin.position.y);
            }
        }
    }

    /**
     * Saved endless-mode data, loaded from the preferences by the constructor in gameMode 1.
     */
    boolean played;
    int lastDie;
    int bestScore;
}
