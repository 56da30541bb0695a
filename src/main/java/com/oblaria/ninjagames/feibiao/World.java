/*
 * Runs the simulation for one screen of a scrolling throwing game. It moves a view centre,
 * `middle`, right at the mode's `bobV` speed, and places or culls every object relative to that
 * centre. The constructor loads per-mode tuning from a JSON asset through initData, and the caller
 * then drives everything by calling update once per frame. Each frame, update advances timers,
 * moves cells, enemies, the denglong, both dart lists and zuzis, spawns new objects, and then
 * resolves collisions. The parallel arrays `used` and `enemyStates` are shared with each Enemy
 * through its `type` and `index`. The tool methods bingdong, tishi, relive and toolsToCoins change
 * that shared state between frames.
 */
package com.oblaria.ninjagames.feibiao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Every tuning array is indexed by `modeIs`. Anything that should hold still relative to the
 * scrolling view carries `bobV[modeIs]` in its x velocity, so a projectile's own horizontal motion
 * is its x velocity minus `bobV`.
 */
public class World {
    /**
     * Half-width of the live region around `middle`. Objects farther than this from the view
     * centre, or outside a vertical band centred on y = BUFF, are dropped by the update methods.
     */
    static final float BUFF = 400;
    static final float DELTA_VECOLITY = 250;
    static final float CELL_VECOLITY = 400;
    static final float DOWN_VECOLITY = 500;
    static final int TOTAL = 6;
    static final int MODE_TOTAL = 5;

    /**
     * Grows from Bob's x position and never falls within a run. In gameMode 0 it is clamped to the
     * mode's last aim score.
     */
    int score = 0;

    float shengziX = -100f;
    /**
     * Ground heights for the three landing rows. A falling type-1 enemy snaps to one of these
     * rows, plus a fixed offset, when it lands.
     */
    float [] enemyHeigt = new float[3];

    /**
     * Per-slot state of an enemy. It is stored in `enemyStates` rather than on the Enemy object,
     * so only the `type` and `index` pair links the two.
     */
    enum EnemyState {
        idle,
        fall,
        run,
        atk,
        death
    }
    /**
     * atk0 and atk1 alternate on successive shots, and each falls back to run after 0.4 s. Death
     * freezes scrolling until relive.
     */
    enum BobState {
        run,
        atk0,
        atk1,
        death
    }
    /**
     * Slot table indexed [type][slot]. A slot is marked true when addEnemy assigns it and cleared
     * when updateEnemies culls that enemy, which allows up to TOTAL live slots per type.
     */
    boolean [][] used = new boolean [3][TOTAL];
    EnemyState[][] enemyStates = new EnemyState[3][TOTAL];

    /**
     * One-frame signal: checkDenglongCollision sets it when a denglong breaks, and the next alive
     * frame of update clears it. deathX and deathY carry the break position for that frame.
     */
    boolean deathFlag = false;
    float deathX = -100f, deathY = -100;

    /**
     * One-frame signal raised when a type-2 enemy spawns, with creatX and creatY giving the spawn
     * point. update clears it on every alive frame.
     */
    boolean creat = false;
    float creatX = -100f, creatY = -100;
    /**
     * Shots left. Firing spends one, updateXing refills one every `xingTime` seconds up to
     * `xingMax`, and the tool methods refill it to the maximum.
     */
    int xingNumber = 100;
    /**
     * World x of the view centre. It advances only on alive frames, and world to screen x
     * conversion is `x - middle + 240`.
     */
    float middle = 240f;

    /**
     * Set when a denglong breaks. While it stays set, update sprays cells from the denglong every
     * 0.1 s and removes the denglong after 0.4 s.
     */
    boolean cellFlag = false;
    float cellTime = 0f;

    List<Enemy> enemies = new ArrayList<Enemy>();
    List<Feibiao0> feibiao0s = new ArrayList<Feibiao0>();
    List<Feibiao1> feibiao1s = new ArrayList<Feibiao1>();
    List<Denglong> denglongs = new ArrayList<Denglong>();
    List<Cell> cells = new ArrayList<Cell>();
    /**
     * Bob starts off-screen at x = -100 with `achieved` unset. update runs him in at bobV + 250
     * until he reaches `middle`, and only then does input take over.
     */
    Bob bob = new Bob(-100f, 90 + Bob.BOB_HEIGHT / 2);
    BobState bobState = BobState.run;
    /**
     * Elapsed time on the three spawn timers. Timers 1 and 2 only run once the score passes their
     * begin thresholds.
     */
    float enemy0Time = 0, enemy1Time = 0, enemy2Time = 0;

    /**
     * Tuning tables, one entry per mode, filled by initData from the JSON "mode" array. In endless
     * play speedUp overwrites the entries for the current mode.
     */
    float [] div = new float[MODE_TOTAL];
    float [] gravity = new float[MODE_TOTAL];
    int [] total = new int[MODE_TOTAL];
    float [] bobV = new float[MODE_TOTAL];
    float [] enemyShengchengTime0Min = new float[MODE_TOTAL];
    float [] enemyShengchengTime0Max = new float[MODE_TOTAL];
    float enemy_shengcheng_time1_begin;
    float [] enemyShengchengTime1Min = new float[MODE_TOTAL];
    float [] enemyShengchengTime1Max = new float[MODE_TOTAL];
    float enemy_shengcheng_time2_begin;
    float [] enemyShengchengTime2Min = new float[MODE_TOTAL];
    float [] enemyShengchengTime2Max = new float[MODE_TOTAL];
    float [] enemy0AtkTimeMin = new float[MODE_TOTAL];
    float [] enemy0AtkTimeMax = new float[MODE_TOTAL];
    float [] enemy0DeltaVMin = new float[MODE_TOTAL];
    float [] enemy0DeltaVMax = new float[MODE_TOTAL];
    float [] enemy0DeltaDisMin = new float[MODE_TOTAL];
    float [] enemy0DeltaDisMax = new float[MODE_TOTAL];

    float [] enemy1AtkTimeMin = new float[MODE_TOTAL];
    float [] enemy1AtkTimeMax = new float[MODE_TOTAL];
    float [] enemy1DeltaVMin = new float[MODE_TOTAL];
    float [] enemy1DeltaVMax = new float[MODE_TOTAL];
    float [] enemy1DeltaDisMin = new float[MODE_TOTAL];
    float [] enemy1DeltaDisMax = new float[MODE_TOTAL];

    float [] enemy2AtkTimeMin = new float[MODE_TOTAL];
    float [] enemy2AtkTimeMax = new float[MODE_TOTAL];
    float [] enemy2DeltaVMin = new float[MODE_TOTAL];
    float [] enemy2DeltaVMax = new float[MODE_TOTAL];
    float [] enemy2DeltaDisMin = new float[MODE_TOTAL];
    float [] enemy2DeltaDisMax = new float[MODE_TOTAL];
    float [] zuziV = new float[MODE_TOTAL];
    float [] enemy2GongzongTime = new float[MODE_TOTAL];
    float [] enemy2BufferTime = new float[MODE_TOTAL];
    float [] zhunxingV = new float[MODE_TOTAL];
    float [] enemy1P = new float[MODE_TOTAL];
    float [] enemy2P = new float[MODE_TOTAL];
    float [] bobFeibiaoV = new float[MODE_TOTAL];
    float [] enemyFeibiaoV = new float[MODE_TOTAL];
    int [] xingMax = new int[MODE_TOTAL];
    float [] xingTime = new float[MODE_TOTAL];
    float [] denglongTimeMin = new float[MODE_TOTAL];
    float [] denglongTimeMax = new float[MODE_TOTAL];
    int [] denglongCount = new int[MODE_TOTAL];
    float [] denglongVX = new float[MODE_TOTAL];
    float [] denglongVY = new float[MODE_TOTAL];
    float [] denglongPXDelta = new float[MODE_TOTAL];
    float [] denglongYMin = new float[MODE_TOTAL];
    float [] denglongYMax = new float[MODE_TOTAL];
    /**
     * Three rising score targets per mode. In gameMode 0, `scoreIndex` counts how many have been
     * reached, and the third also caps the score.
     */
    int [][] aimScore = new int[MODE_TOTAL][3];

    float [] jinbi_p = new float[MODE_TOTAL];
    int [] jinbi_number_min = new int[MODE_TOTAL];
    int [] jinbi_number_max = new int[MODE_TOTAL];
    int [] endlessScore = new int[MODE_TOTAL];
    /**
     * Invulnerability timer. relive sets it to 2, update counts it down while it is positive, and
     * Bob can be hit only while it is negative.
     */
    float wudiTime = -1f;
    float bingdongTime = -1f;
    /**
     * While this is positive, each frame of update turns every enemy dart and zuzi into
     * collectable cells.
     */
    float tishiTime = -1f;

    int x = 0;

    List<Zhunxing> zhunxings = new ArrayList<Zhunxing>();
    /**
     * Ever-increasing id shared by a Zhunxing, the zuzi fired at it and the owning enemy's
     * `xingTo`. The lists match each other by this id rather than by position in the list.
     */
    int xingIndex = 0;
    List<Zuzi> zuzis = new ArrayList<Zuzi>();

    /**
     * Starts high so the first update tick immediately counts as a refill interval. The refill is
     * then capped at xingMax.
     */
    float xing0Time = 100f;
    /**
     * Counts the aim scores reached, from 0 to 3. At 3 the level is over, and update only moves
     * Bob.
     */
    int scoreIndex = 0;
    /**
     * Set once endless play has run past the last mode. From then on, difficulty rises through
     * speedUp instead of by advancing `modeIs`.
     */
    boolean isEndless = false;
    boolean isDeathCount = false;

    MyGame game;
    GameScreen gameScreen;
    /**
     * Index into every per-mode table. It comes from difficulty, or starts at 0 in gameMode 1,
     * where it can climb to MODE_TOTAL - 1.
     */
    int modeIs ;
    float tmpAngle;

    /**
     * Denglong timing: elapsed time, the randomly drawn spawn interval, and the countdown between
     * cell bursts when a denglong breaks.
     */
    float denglong0Time;
    float denglong1Time;
    float denglong2Time;
    /**
     * Randomly drawn thresholds for the three enemy spawn timers, redrawn each time a timer fires.
     */
    float enemy00Time;
    float enemy11Time;
    float enemy22Time;
    boolean played;
    int lastDie;
    int bestScore;

    /**
     * Endless pacing: speedUp runs once the score has risen `endlessDeltaScore` points past
     * `endlessPreScore`, and then redraws the step.
     */
    int endlessPreScore;
    int endlessDeltaScore;
    int endlessDeltaScoreMin;
    int endlessDeltaScoreMax;
    float endlessJinbiP;
    int endlessJinbiNumberMin;
    int endlessJInbiNumberMax;
    /**
     * Length of each endless tuning buffer, in the order total, min spawn time, max spawn time.
     */
    int [] endlessP;
    /**
     * Read cursor into each endless buffer. speedUp advances one cursor per call and stops when
     * every cursor has reached its length.
     */
    int [] endlessPP;
    float [] endlessTimeMinBuffer;
    float [] endlessTimeMaxBuffer;
    int [] endlessTotalBuffer;

    /**
     * Wires the world to its screen and game, loads tuning, and draws the first random timers.
     * initData has to run first, because every random range read here comes from the arrays it
     * fills.
     */
    public World(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        game = this.gameScreen.game;
        // DIFFICULT_VALUE is one-based, so it is shifted down to index the per-mode tables.
        modeIs = this.gameScreen.game.DIFFICULT_VALUE - 1;
        if(this.gameScreen.game.gameMode == 1) {
            modeIs = 0;
        }
        initData();
        tmpAngle = 0;
        denglong0Time = 0f;
        // The first denglong waits one full random interval, while denglong2Time starts negative
        // so that the first burst after a break is not delayed.
        denglong1Time = MathUtils.random(denglongTimeMin[modeIs], denglongTimeMax[modeIs]);
        denglong2Time = -0.3f;
        enemy00Time = MathUtils.random(enemyShengchengTime0Min[modeIs], enemyShengchengTime0Max[modeIs]);
        enemy11Time = MathUtils.random(enemyShengchengTime1Min[modeIs], enemyShengchengTime1Max[modeIs]);
        enemy22Time = MathUtils.random(enemyShengchengTime2Min[modeIs], enemyShengchengTime2Max[modeIs]);

        // The three ground rows are offsets down from 650, one per landing row.
        enemyHeigt[0] = 650 - (107 + 24);
        enemyHeigt[1] = 650 - 97;
        enemyHeigt[2] = 650 - 62;

        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < TOTAL; ++j) {
                used[i][j] = false;
                enemyStates[i][j] = EnemyState.idle;
            }
        }

        played = false;
        // Endless mode reads its persisted played flag, last death score and best score, using
        // keys suffixed with the game id so that each game stores its own values.
        if(this.gameScreen.game.gameMode == 1) {
            played = this.gameScreen.game.prefs.getBoolean("isEndlessPlayed" + this.gameScreen.game.GAME_IS);
            lastDie = this.gameScreen.game.prefs.getInteger("endlessLastDie" + this.gameScreen.game.GAME_IS);
            bestScore = this.gameScreen.game.prefs.getInteger("endlessBestScore" + this.gameScreen.game.GAME_IS);
        }
    }

    /**
     * Parses the internal asset "jsonData/games/feibiaoJson.json". The "mode" array needs at least
     * MODE_TOTAL entries, and each entry needs every key read below: Gson returns null for a
     * missing member, so the getAs call would throw.
     */
    void initData() {
        FileHandle fileHandle = Gdx.files.internal("jsonData/games/feibiaoJson.json");
        String fileString = fileHandle.readString();
        JsonParser parser = new JsonParser();
        JsonObject root = parser.parse(fileString).getAsJsonObject();
        JsonArray jsArray = root.get("mode").getAsJsonArray();
        // Each pass fills index i of every per-mode table from the i-th mode object.
        for (int i = 0; i < MODE_TOTAL; ++i) {
            JsonObject js = jsArray.get(i).getAsJsonObject();
            jinbi_p[i]  = js.get("jinbi_p").getAsFloat();
            jinbi_number_min[i]  = js.get("jinbi_number_min").getAsInt();
            jinbi_number_max[i]  = js.get("jinbi_number_max").getAsInt();
            System.out.println("i =  " + i + " min = " + jinbi_number_min[i] + "  max - " +jinbi_number_max[i]);
            div[i] = js.get("div").getAsFloat();
            gravity[i] = js.get("gravity").getAsFloat();
            total[i] = js.get("total").getAsInt();
            bobV[i] = js.get("bob_v").getAsFloat();
            enemyShengchengTime0Min[i] = js.get("enemy_shengcheng_time0_min").getAsFloat();
            enemyShengchengTime0Max[i] = js.get("enemy_shengcheng_time0_max").getAsFloat();
            enemy_shengcheng_time1_begin = js.get("enemy_shengcheng_time1_begin").getAsFloat();
            enemyShengchengTime1Min[i] = js.get("enemy_shengcheng_time1_min").getAsFloat();
            enemyShengchengTime1Max[i] = js.get("enemy_shengcheng_time1_max").getAsFloat();

            enemy_shengcheng_time2_begin = js.get("enemy_shengcheng_time2_begin").getAsFloat();
            enemyShengchengTime2Min[i] = js.get("enemy_shengcheng_time2_min").getAsFloat();
            enemyShengchengTime2Max[i] = js.get("enemy_shengcheng_time2_max").getAsFloat();
            enemy0AtkTimeMin[i] = js.get("enemy0_atk_time_min").getAsFloat();
            enemy0AtkTimeMax[i] = js.get("enemy0_atk_time_max").getAsFloat();
            enemy0DeltaVMin[i] = js.get("enemy0_delta_v_min").getAsFloat();

            enemy0DeltaVMax[i] = js.get("enemy0_delta_v_max").getAsFloat();
            enemy0DeltaDisMin[i] = js.get("enemy0_delta_dis_min").getAsFloat();
            enemy0DeltaDisMax[i] = js.get("enemy0_delta_dis_max").getAsFloat();
            enemy1AtkTimeMin[i] = js.get("enemy1_atk_time_min").getAsFloat();
            enemy1AtkTimeMax[i] = js.get("enemy1_atk_time_max").getAsFloat();
            enemy1DeltaVMin[i] = js.get("enemy1_delta_v_min").getAsFloat();
            enemy1DeltaVMax[i] = js.get("enemy1_delta_v_max").getAsFloat();

            enemy1DeltaDisMin[i] = js.get("enemy1_delta_dis_min").getAsFloat();
            enemy1DeltaDisMax[i] = js.get("enemy1_delta_dis_max").getAsFloat();
            enemy2AtkTimeMin[i] = js.get("enemy2_atk_time_min").getAsFloat();
            enemy2AtkTimeMax[i] = js.get("enemy2_atk_time_max").getAsFloat();
            enemy2DeltaVMin[i] = js.get("enemy2_delta_v_min").getAsFloat();
            enemy2DeltaVMax[i] = js.get("enemy2_delta_v_max").getAsFloat();
            enemy2DeltaDisMin[i] = js.get("enemy2_delta_dis_min").getAsFloat();

            enemy2DeltaDisMax[i] = js.get("enemy2_delta_dis_max").getAsFloat();
            zhunxingV[i] = js.get("zhunxing_v").getAsFloat();
            zuziV[i] = js.get("zuzi_v").getAsFloat();
            enemy2GongzongTime[i] = js.get("enemy2_gengzong_time").getAsFloat();
            enemy2BufferTime[i] = js.get("enemy2_buffer_time").getAsFloat();
            enemy1P[i] = js.get("enemy1P").getAsFloat();

            enemy2P[i] = js.get("enemy2P").getAsFloat();
            bobFeibiaoV[i] = js.get("bob_feibiao_v").getAsFloat();
            enemyFeibiaoV[i] = js.get("enemy_feibiao_v").getAsFloat();
            xingMax[i] = js.get("xing_max").getAsInt();
            xingTime[i] = js.get("xing_time").getAsFloat();
            denglongTimeMin[i] = js.get("denglong_time_min").getAsFloat();

            denglongTimeMax[i] = js.get("denglong_time_max").getAsFloat();
            denglongCount[i] = js.get("denglong_count").getAsInt();
            denglongVX[i] = js.get("denglong_v_x").getAsFloat();
            denglongVY[i] = js.get("denglong_v_y").getAsFloat();
            denglongPXDelta[i] = js.get("denglong_p_x_delta").getAsFloat();
            denglongYMin[i] = js.get("denglong_p_min").getAsFloat();
            denglongYMax[i] = js.get("denglong_p_max").getAsFloat();

            // Each mode's "aim_score" array needs at least three entries.
            JsonArray aimArray = js.get("aim_score").getAsJsonArray();
            for (int j = 0; j < 3; ++j) {
                aimScore[i][j] = aimArray.get(j).getAsInt();
            }
        }
        // The shot count starts full for the selected mode, so initData has to run after `modeIs`
        // is set.
        xingNumber = xingMax[modeIs];

        // The endless section is parsed only in gameMode 1, so speedUp and the endless branch of
        // update depend on this having run.
        if(gameScreen.game.gameMode == 1) {
            JsonObject endlessObject = root.get("endless").getAsJsonObject();
            endlessJinbiP = endlessObject.get("jinbi_p").getAsFloat();
            endlessJinbiNumberMin = endlessObject.get("jinbi_number_min").getAsInt();
            endlessJInbiNumberMax = endlessObject.get("jinbi_number_max").getAsInt();

            JsonArray endlessScoreArray = endlessObject.get("endless_score").getAsJsonArray();
            for (int i = 0; i < MODE_TOTAL; ++i) {
                endlessScore[i] = endlessScoreArray.get(i).getAsInt();
            }

            endlessDeltaScoreMin = endlessObject.get("endless_delta_score_min").getAsInt();
            endlessDeltaScoreMax = endlessObject.get("endless_delta_score_max").getAsInt();

            endlessP = new int[3];
            endlessPP = new int[3];

            // Each endless buffer records its length in `endlessP` and starts with its cursor at
            // 0. speedUp then consumes the buffers in a random interleaving.
            JsonArray totalArray = endlessObject.get("endless_total").getAsJsonArray();
            endlessP[0] = totalArray.size();
            endlessPP[0] = 0;
            endlessTotalBuffer = new int[endlessP[0]];
            for (int i = 0; i < endlessP[0]; ++i) {
                endlessTotalBuffer[i] = totalArray.get(i).getAsInt();
            }

            JsonArray minArray = endlessObject.get("endless_time_min").getAsJsonArray();
            endlessP[1] = minArray.size();
            endlessPP[1] = 0;
            endlessTimeMinBuffer = new float[endlessP[1]];
            for (int i = 0; i < endlessP[1]; ++i) {
                endlessTimeMinBuffer[i] = minArray.get(i).getAsFloat();
            }

            JsonArray maxArray = endlessObject.get("endless_time_max").getAsJsonArray();
            endlessP[2] = maxArray.size();
            endlessPP[2] = 0;
            endlessTimeMaxBuffer = new float[endlessP[2]];
            for (int i = 0; i < endlessP[2]; ++i) {
                endlessTimeMaxBuffer[i] = maxArray.get(i).getAsFloat();
            }
        }
    }

    /**
     * Freeze tool: it marks every enemy as frozen, so updateEnemies skips their movement and
     * attacks. It sets each unfrozen dart and zuzi to move with the view, so that their downward
     * pull in the update methods makes them fall away. It also refills shots and drops coins at
     * levels of 6 and above.
     */
    void bingdong() {
        toolsToCoins();

        xingNumber = xingMax[modeIs];
        for (int i = 0, n = enemies.size(); i < n; ++i) {
            Enemy e = enemies.get(i);
            e.isBingdong = true;
        }

        for (int i = 0, n = feibiao0s.size(); i < n; ++i) {
            Feibiao0 feibiao0 = feibiao0s.get(i);
            if (!feibiao0.isBingdong) {
                feibiao0.isBingdong = true;
                // The horizontal speed becomes exactly bobV, so a frozen dart stops drifting
                // across the screen and only falls.
                feibiao0.vecolity.set(bobV[modeIs], 0);
            }
        }

        for (int i = 0, n = zuzis.size(); i < n; ++i) {
            Zuzi z = zuzis.get(i);
            if (!z.isBingdong) {
                z.isBingdong = true;
                z.vecolity.set(bobV[modeIs], 0);
            }
        }
    }

    /**
     * Hint tool: it starts the tishiTime window, which lasts 8 s from level 9 up and 5 s below
     * that, and refills the shots.
     */
    void tishi() {
        toolsToCoins();

        tishiTime = MyGame.LEVEL >= 9 ? 8f : 5f;
        xingNumber = xingMax[modeIs];
    }

    /**
     * Called every frame while tishiTime is positive. It replaces each enemy dart and zuzi with a
     * cell at the same place and velocity, and then empties both lists. With `is` set, updateCells
     * pins the cell's x speed to bobV, so it hangs level on screen until it drops below y 100.
     */
    void setTishi() {
        for (int i = 0, n = feibiao0s.size(); i < n; ++i) {
            Feibiao0 feibiao0 = feibiao0s.get(i);
            Cell cell = new Cell(feibiao0.position.x, feibiao0.position.y);
            cell.vecolity.set(feibiao0.vecolity);
            cell.is = true;
            cells.add(cell);
        }
        feibiao0s.clear();

        for (int i = 0, n = zuzis.size(); i < n; ++i) {
            Zuzi zuzi = zuzis.get(i);
            Cell cell = new Cell(zuzi.position.x, zuzi.position.y);
            cell.vecolity.set(zuzi.vecolity);
            cell.is = true;
            cells.add(cell);
        }

        zuzis.clear();
    }

    /**
     * Revives Bob after a death. It reverses what workOnFeibiao0s did by adding bobV back to every
     * dart, zuzi and cell, so that they drift correctly again once `middle` resumes moving.
     * Enemies are not adjusted. With `tools` true it also drops coins.
     */
    void relive(boolean tools) {
        if (tools) {
            toolsToCoins();
        }
        game.playSound(game.gameplayReviveSound);

        isDeathCount = false;
        xingNumber = xingMax[modeIs];
        // Two seconds of invulnerability. Both Bob collision checks require wudiTime < 0.
        wudiTime = 2;
        bobState = BobState.run;

        for (int i = 0, n = feibiao0s.size(); i < n; ++i) {
            Feibiao0 feibiao0 = feibiao0s.get(i);
            feibiao0.vecolity.x += bobV[modeIs];
        }

        for (int i = 0, n = feibiao1s.size(); i < n; ++i) {
            Feibiao1 feibiao1 = feibiao1s.get(i);
            feibiao1.vecolity.x += bobV[modeIs];
        }

        for (int i = 0, n = zuzis.size(); i < n; ++i) {
            Zuzi zuzi = zuzis.get(i);
            zuzi.vecolity.x += bobV[modeIs];
        }

        for (int i = 0, n = cells.size(); i < n; ++i) {
            Cell cell = cells.get(i);
            cell.vecolity.x += bobV[modeIs];
        }
    }

    /**
     * Spawn height in a fixed band between 518 and 585.
     */
    float getEnemyY() {
        return MathUtils.random(518, 585);
    }

    /**
     * Draws the delay before the next attack from the range for the given type. Any type other
     * than 0 or 1 uses the type-2 range.
     */
    float getAtkTime(int type) {
        return type == 0 ? MathUtils.random(enemy0AtkTimeMin[modeIs], enemy0AtkTimeMax[modeIs]) :
                type == 1 ? MathUtils.random(enemy1AtkTimeMin[modeIs], enemy1AtkTimeMax[modeIs]) :
                        MathUtils.random(enemy2AtkTimeMin[modeIs], enemy2AtkTimeMax[modeIs]);
    }

    /**
     * Adds one enemy if the live count is below total[modeIs]. The kind is chosen by a single
     * uniform draw, not by which spawn timer fired: p < enemy1P gives type 0, p < enemy1P +
     * enemy2P gives type 1, and anything higher gives type 2. For example, with 0.5 and 0.3, a
     * draw of 0.6 gives type 1 and a draw of 0.85 gives type 2. Each kind claims the first free
     * slot in its row of `used`.
     */
    void addEnemy() {
        System.out.println("total = " + total[modeIs]);
        if (enemies.size() < total[modeIs]) {
            System.out.println("enemies.size = " + enemies.size() + "  total = " + total[modeIs]);
            float p = MathUtils.random();
            System.out.println("p = "+ p +" p = " + enemy1P[modeIs] + "  p = " + enemy2P[modeIs]);
            if (p < enemy1P[modeIs]) {
                // Type 0 enters from just past the left edge, at middle - 270, with an x speed of
                // bobV + 200. It therefore walks in relative to the view until it has covered the
                // random `deltaX` of 100 to 480.
                Enemy1 enemy1 = new Enemy1(middle - 240 - 30, getEnemyY() + 43.0848f);
                enemy1.preMiddle = middle;
                enemy1.deltaX = MathUtils.random(100, 480);
                enemy1.vecolity.x = bobV[modeIs] + MathUtils.random(200, 200);
                enemy1.type = 0;
                enemy1.atk1Time = getAtkTime(0);

                for (int i = 0; i < TOTAL; ++i) {
                    if (!used[0][i]) {
                        used[0][i] = true;
                        enemy1.index = i;
                        enemyStates[0][i] = EnemyState.run;
                        break;
                    }
                }
                enemies.add(enemy1);
            } else if (p < enemy1P[modeIs] + enemy2P[modeIs]) {
                System.out.println("233");
                // Type 1 starts idle above the screen, at middle + 260 and y 703.06, with zero
                // velocity. The scrolling view therefore catches up with it until updateEnemies
                // drops it once it is left of middle + 20. tmpY records the height where the fall
                // will stop.
                Enemy2 enemy2 = new Enemy2(middle + 260, 703.06f);
                enemy2.tmpY = getEnemyY();
                // shengziX stores the x of this enemy's spawn point.
                shengziX = middle + 260;

                for (int i = 0; i < TOTAL; ++i) {
                    if (!used[1][i]) {
                        used[1][i] = true;
                        enemy2.index = i;
                        enemyStates[1][i] = EnemyState.idle;
                        break;
                    }
                }

                enemy2.type = 1;
                enemy2.atk1Time = getAtkTime(1);
                enemy2.vecolity.set(0, 0);
                enemies.add(enemy2);
                System.out.println("enemy2,size=  " + enemies.size());
            } else {
                // Type 2 spawns at the view centre and at first holds still relative to the
                // screen. Its deltaX of 0 means it has no walk target until its first attack draws
                // one.
                Enemy3 enemy3 = new Enemy3(middle, getEnemyY() + 48.186005f);
                // creat and its coordinates announce the spawn point for one frame.
                creat = true;
                creatX = enemy3.position.x + 30f;
                creatY = enemy3.position.y - 48.186005f;
                enemy3.deltaX = 0;
                enemy3.type = 2;
                enemy3.atk1Time = getAtkTime(2);
                for (int i = 0; i < TOTAL; ++i) {
                    if (!used[2][i]) {
                        used[2][i] = true;
                        enemy3.index = i;
                        enemyStates[2][i] = EnemyState.run;
                        break;
                    }
                }
                enemy3.vecolity.x = bobV[modeIs];
                enemies.add(enemy3);
            }
        }
    }

    /**
     * Sprays a fan of cells from (x, y). The loop starts at a random n between 0 and 90 and steps
     * by 20 while i ≤ n + 95, so it always adds five cells, at n, n+20, n+40, n+60 and n+80. The
     * angle is divided by 57.18f before the trig calls, and each cell moves at CELL_VECOLITY plus
     * the view's bobV.
     */
    void addCell(float x, float y) {
        int n = MathUtils.random(0, 90);
        for (int i = n; i <= n + 90 + 5; i += 20) {
            float ii = i;
            Cell cell = new Cell(x, y);
            cell.vecolity.set(CELL_VECOLITY * (float)Math.cos(ii / 57.18f) + bobV[modeIs], CELL_VECOLITY * (float)Math.sin(ii / 57.18f));
            cells.add(cell);
        }
    }

    /**
     * Moves cells by two rules. Cells with `is` set ride level with the view, falling only if `gg`
     * is also set. Other cells lose 1% of their relative x speed each frame and fall under the
     * mode's gravity.
     */
    void updateCells(float delta) {
        for (int i = 0, n = cells.size(); i < n; ++i) {
            Cell cell = cells.get(i);
            if (cell.is) {
                cell.vecolity.x = bobV[modeIs];
                if(cell.gg){
                    cell.vecolity.y -= gravity[modeIs] * delta;
                }
                cell.update(delta);
            } else {
                // Only the part of the x speed relative to the view decays, so a loose cell slows
                // to a stop on screen rather than in the world.
                cell.vecolity.x = 0.99f * (cell.vecolity.x - bobV[modeIs]) + bobV[modeIs];
                cell.vecolity.y -= gravity[modeIs] * delta;
                cell.update(delta);
            }

            // Ground is at y = 100. A cell that reaches it is clamped, loses its `is` flag, keeps
            // 70% of its x speed, and bounces up at 20% of its fall speed. For example, a vy of
            // -300 becomes +60.
            if (cell.position.y < 100) {
                cell.is = false;
                cell.position.y = 100;
                cell.vecolity.set(cell.vecolity.x * 0.7f, cell.vecolity.y * (-1) * 0.2f);
            }

            // A cell is dropped once it is 400 or more from the view centre horizontally, or
            // outside y from -200 to 1000.
            if (Math.abs(cell.position.x - middle) >= BUFF || Math.abs(cell.position.y - BUFF) > BUFF + 200) {
                cells.remove(i);
                n = cells.size();
            }
        }
    }

    /**
     * Creates a tracking marker at Bob's feet and links it to the enemy through a fresh id. When
     * the enemy attacks, it fires its zuzi at this marker's position.
     */
    void addXing(Enemy enemy) {
        Zhunxing zhunxing = new Zhunxing(bob.position.x, bob.position.y - Bob.BOB_HEIGHT / 2, zhunxingV[modeIs]);
        zhunxing.index = xingIndex;
        enemy.xingTo = xingIndex;
        xingIndex++;
        zhunxings.add(zhunxing);
    }

    /**
     * Fires a zuzi from (ax, ay) toward (bx, by). It always moves downward at speed zuziV relative
     * to the view, tilted by the horizontal offset.
     */
    void addZuzi(int index, float ax, float ay, float bx, float by) {
        Zuzi z = new Zuzi(ax, ay);
        float deltaX = bx - ax, deltaY = by - ay;
        // The tilt from vertical is atan(|dx/dy|), with the sign taken from dx. For example, dx =
        // 100 and dy = -100 give 0.785 rad, so the zuzi moves 0.707·zuziV sideways and 0.707·zuziV
        // down. When dy is 0 the quotient is infinite and the tilt is π/2.
        float atan = (float)Math.atan(Math.abs(deltaX / deltaY) * 1);
        if (deltaX < 0) {
            atan *= -1;
        }
        // The stored angle scales the radian tilt by 57.18, the same divisor the other trig calls
        // use.
        z.angle = atan * 57.18f;
        z.index = index;
        z.vecolity.set((float)(zuziV[modeIs] * Math.sin(atan)) + bobV[modeIs], -(float)(zuziV[modeIs] * Math.cos(atan)));
        zuzis.add(z);
    }

    /**
     * Moves zuzis. Frozen ones fall under a strong extra pull and are removed below y -200.
     * Unfrozen ones move only while they are above Bob's foot line. Once below it they stop
     * moving, and the matching marker is removed.
     */
    void updateZuzis(float deltaTime) {
        for (int i = 0, n = zuzis.size(); i < n; ++i) {
            Zuzi zuzi = zuzis.get(i);
            if (zuzi.isBingdong) {
                zuzi.vecolity.y -= DOWN_VECOLITY * 20 * deltaTime;
                zuzi.update(deltaTime);
                if (zuzi.position.y < -200) {
                    zuzis.remove(i);
                    n = zuzis.size();
                }
            } else {
                // The 5-unit margin below Bob's feet is where an unfrozen zuzi stops. It stays
                // there until the view has moved 480 past it, and it can hit Bob until then.
                if (zuzi.position.y >= bob.position.y - Bob.BOB_HEIGHT / 2 - 5) {
                    zuzi.update(deltaTime);
                } else {
                    // Matching is by shared id, because the marker's position in its list changes
                    // as others are removed.
                    for (int j = 0, m = zhunxings.size(); j < m; ++j) {
                        if (zhunxings.get(j).index == zuzi.index) {
                            zhunxings.remove(j);
                            break;
                        }
                    }
                }
                // Unfrozen zuzis are culled by distance behind Bob, not by the BUFF window.
                if (zuzi.position.x < bob.position.x - 480) {
                    zuzis.remove(zuzi);
                    n = zuzis.size();
                }
            }
        }
    }

    /**
     * Each marker follows Bob horizontally at zhunxingV, relative to the view, for
     * enemy2GongzongTime seconds. It then holds still on screen through the buffer time and is
     * removed 0.5 s after that. The owning enemy schedules its shot to fall inside this held
     * phase.
     */
    void updateZhunxings(float deltaTime) {
        for (int i = 0, n = zhunxings.size(); i < n; ++i) {
            Zhunxing zhunxing = zhunxings.get(i);

            if (zhunxing.x < bob.position.x - 480) {
                zhunxings.remove(zhunxing);
                n = zhunxings.size();
            } else {
                zhunxing.stateTime += deltaTime;
                if (zhunxing.stateTime > (enemy2GongzongTime[modeIs] + enemy2BufferTime[modeIs] + 0.5f)) {
                    zhunxings.remove(zhunxing);
                    n = zhunxings.size();
                } else if (zhunxing.stateTime < enemy2GongzongTime[modeIs]) {
                    // The sign makes the marker chase Bob's x from either side. The extra bobV
                    // keeps that chase relative to the scrolling view.
                    zhunxing.update(deltaTime, (zhunxing.x <= bob.position.x ? 1 : -1) * zhunxingV[modeIs] * 1 + bobV[modeIs]);
                } else {
                    zhunxing.update(deltaTime, bobV[modeIs]);
                }
            }
        }
    }

    /**
     * Runs each enemy: culls those outside the window, lands falling type-1 enemies, walks live
     * ones toward their target offset, and cycles their attacks. Dead enemies stay in the list
     * without moving, so the advancing view culls them once they fall more than BUFF behind
     * `middle`.
     */
    void updateEnemies(float delta) {
        for (int k = 0, n = enemies.size(); k < n; ++k) {
            Enemy enemy = enemies.get(k);
            int type = enemy.type;
            int index = enemy.index;
            // The window is asymmetric: 400 behind the centre but only 300 ahead. Culling frees
            // the slot and removes any marker the enemy owns.
            if (enemy.position.x - middle < -BUFF || enemy.position.x - middle > BUFF - 100) {
                used[type][index] = false;
                enemies.remove(k);
                for (int m = 0, mm = zhunxings.size(); m < mm; ++m) {
                    if (enemy.xingTo == zhunxings.get(m).index) {
                        zhunxings.remove(m);
                        break;
                    }
                }
                n = enemies.size();
                continue;
            }
            // A dead type-2 enemy removes its marker on every frame, so no zuzi will be aimed at
            // it.
            if (enemyStates[type][index] == EnemyState.death) {
                if (type == 2) {
                    for (int m = 0, mm = zhunxings.size(); m < mm; ++m) {
                        if (enemy.xingTo == zhunxings.get(m).index) {
                            zhunxings.remove(m);
                            break;
                        }
                    }
                }
            } else {
                // Frozen enemies skip movement, landing and attacks entirely, though they can
                // still be hit and culled.
                if (!enemy.isBingdong) {
                    // Type-1 landing: an idle one starts falling at 500 once it is left of middle
                    // + 20. A falling one switches to run and resets its attack clock when it
                    // reaches tmpY plus the offset.
                    if (type == 1 && (enemyStates[1][index] == EnemyState.idle || enemyStates[1][index] == EnemyState.fall)) {
                        if (enemyStates[1][index] == EnemyState.idle && enemy.position.x < (middle + 20)) {
                            System.out.println("ininininin");
                            enemyStates[1][index] = EnemyState.fall;
                            enemy.vecolity.set(bobV[modeIs], -500);
                        } else if (enemyStates[1][index] == EnemyState.fall) {
                            if (enemy.position.y <= enemy.tmpY + 43.469997f) {
                                enemyStates[1][index] = EnemyState.run;
                                // The landed height comes from the enemyHeigt row chosen by
                                // enemy.is, not from tmpY.
                                enemy.position.y = enemyHeigt[enemy.is] + 43.469997f;
                                enemy.vecolity.set(bobV[modeIs], 0);
                                enemy.atk0Time = 0f;
                            }
                        }
                    }
                    enemy.update(delta);

                    // An idle type-1 enemy has zero x speed, and this check keeps it out of the
                    // walking logic until it lands.
                    if (type != 1 || Math.abs(enemy.vecolity.x) > 5) {
                        if (Math.abs(enemy.vecolity.x - bobV[modeIs]) > 5 && enemy.deltaX >= 0) {
                            // Progress is the enemy's own displacement since preX, minus how far
                            // the view moved since preMiddle. Once it passes deltaX, the enemy
                            // stops on screen by taking bobV.
                            if ((enemy.position.x - enemy.preX) - (middle - enemy.preMiddle) > enemy.deltaX) {
                                enemy.vecolity.x = bobV[modeIs];
                            }
                            // At the right edge the enemy is clamped inside, its remaining target
                            // is reduced by the distance already walked, the reference point is
                            // reset, and its relative speed is mirrored. For example, with bobV
                            // 200 an x speed of 350 becomes 50.
                            if (enemy.position.x >= middle + 240) {
                                enemy.position.x = middle + 240 - 1f;
                                enemy.preMiddle = middle;
                                enemy.deltaX -= enemy.position.x - enemy.preX;
                                enemy.preX = enemy.position.x;
                                enemy.vecolity.x = bobV[modeIs] - (enemy.vecolity.x - bobV[modeIs]);
                            }
                        } else if (Math.abs(enemy.vecolity.x - bobV[modeIs]) > 5) {
                            if ((enemy.position.x - enemy.preX) - (middle - enemy.preMiddle) < enemy.deltaX) {
                                enemy.vecolity.x = bobV[modeIs];
                            }
                            if (enemy.position.x < middle - 240) {
                                enemy.position.x = middle - 240 + 1;
                                enemy.preMiddle = middle;
                                enemy.deltaX -= enemy.position.x - enemy.preX;
                                enemy.preX = enemy.position.x;
                                enemy.vecolity.x = bobV[modeIs] - (enemy.vecolity.x - bobV[modeIs]);
                            }
                        }
                    }

                    // atk0Time measures time since the last attack, and atk1Time is the randomly
                    // drawn delay before the next one.
                    enemy.atk0Time += delta;
                    // A type-2 enemy creates its marker gongzong + buffer seconds before its
                    // attack. For example, with atk1Time 3, gongzong 1 and buffer 0.5, the marker
                    // appears once atk0Time passes 1.5. This lines the shot up with the marker's
                    // held phase.
                    if (enemy.type == 2 && !enemy.hasxing && enemy.atk0Time + enemy2GongzongTime[modeIs] + enemy2BufferTime[modeIs] > enemy.atk1Time) {
                        enemy.hasxing = true;
                        addXing(enemy);
                    }

                    // The attack pose lasts 0.4 s. The shot and the next walk are produced when
                    // the pose ends, not when it starts.
                    if (enemyStates[type][index] == EnemyState.run &&  enemy.atk0Time > enemy.atk1Time) {
                        enemyStates[type][index] = EnemyState.atk;
                        enemy.lastTime = 0;
                    }
                    if (enemyStates[type][index] == EnemyState.atk) {
                        enemy.lastTime += delta;
                        if (enemy.lastTime > 0.4f) {
                            enemyStates[type][index] = EnemyState.run;
                            enemy.atk0Time = 0;
                            if(enemy.type == 0) {
                                enemy.atk1Time = MathUtils.random(enemy0AtkTimeMin[modeIs], enemy0AtkTimeMax[modeIs]);
                            } else if(enemy.type == 1) {
                                enemy.atk1Time = MathUtils.random(enemy1AtkTimeMin[modeIs], enemy1AtkTimeMax[modeIs]);
                            } else {
                                enemy.atk1Time = MathUtils.random(enemy2AtkTimeMin[modeIs], enemy2AtkTimeMax[modeIs]);

                            }
                            // After an attack, the enemy draws a new direction, distance and speed
                            // from its type's ranges, using the current position and view as the
                            // new reference.
                            enemy.preX = enemy.position.x;
                            enemy.preMiddle = middle;
                            int symbol = MathUtils.randomBoolean() ? -1 : 1;
                            float dis;
                            if (enemy.type == 0) {
                                dis = MathUtils.random(enemy0DeltaDisMin[modeIs], enemy0DeltaDisMax[modeIs]);
                            } else if(enemy.type == 1) {
                                dis = MathUtils.random(enemy1DeltaDisMin[modeIs], enemy1DeltaDisMax[modeIs]);
                            } else {
                                dis = MathUtils.random(enemy2DeltaDisMin[modeIs], enemy2DeltaDisMax[modeIs]);
                            }
                            if (enemy.type == 0) {
                                enemy.vecolity.x = bobV[modeIs] + symbol * MathUtils.random(enemy0DeltaVMin[modeIs], enemy0DeltaVMax[modeIs]);
                            } else if(enemy.type == 1){
                                enemy.vecolity.x = bobV[modeIs] + symbol * MathUtils.random(enemy1DeltaVMin[modeIs], enemy1DeltaVMax[modeIs]);
                            } else {
                                enemy.vecolity.x = bobV[modeIs] + symbol * MathUtils.random(enemy2DeltaVMin[modeIs], enemy2DeltaVMax[modeIs]);
                            }
                            enemy.deltaX = symbol * dis;

                            // Type 2 fires a zuzi at its marker's position, if that marker still
                            // exists. The other types throw darts at Bob's current position.
                            if (enemy.type > 1) {
                                enemy.hasxing = false;
                                for (int j = 0, m = zhunxings.size(); j < m; ++j) {
                                    if (enemy.xingTo == zhunxings.get(j).index) {
                                        addZuzi(enemy.xingTo, enemy.position.x, enemy.position.y, zhunxings.get(j).x, zhunxings.get(j).y);
                                        break;
                                    }
                                }
                            } else {
                                addFeibiao0(enemy.type, enemy.position.x, enemy.position.y, bob.position.x, bob.position.y);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves only the first denglong. It bounces at the fixed relative speeds ±denglongVX and
     * ±denglongVY inside middle ± denglongPXDelta and between denglongYMin and denglongYMax.
     */
    void updateDenglongs(float delta) {
        if (denglongs.size() != 0) {
            Denglong denglong = denglongs.get(0);
            denglong.update(delta);
            if (denglong.position.x < middle - denglongPXDelta[modeIs]) {
                denglong.position.x = middle - denglongPXDelta[modeIs];
                denglong.vecolity.x = bobV[modeIs] + denglongVX[modeIs];
            } else if (denglong.position.x > middle + denglongPXDelta[modeIs]) {
                denglong.position.x = middle + denglongPXDelta[modeIs];
                denglong.vecolity.x = bobV[modeIs] - denglongVX[modeIs];
            }
            if (denglong.position.y > denglongYMax[modeIs]) {
                denglong.position.y = denglongYMax[modeIs];
                denglong.vecolity.y = -denglongVY[modeIs];
            } else if(denglong.position.y < denglongYMin[modeIs]) {
                denglong.position.y = denglongYMin[modeIs];
                denglong.vecolity.y = denglongVY[modeIs];
            }
        }
    }

    /**
     * Throws enemy darts from (ax, ay) at (bx, by) at speed enemyFeibiaoV relative to the view.
     * Type 1 adds two more darts spread a random 15 to 20 units either side. Other types above 1
     * throw nothing.
     */
    void addFeibiao0(int type, float ax, float ay, float bx, float by) {
        if (type <= 1) {
            ax -= 10f;
            ay -= 10f;
            bx -= 5f;
            by -= 5f;
            float cx = bx - ax;
            float cy = by - ay;
            // The aim is measured from straight down, where 270 is down. For example, cx = 100 and
            // cy = -100 give |atan| ≈ 44.9, so the angle is 314.9, which points down and to the
            // right. A negative cx gives 270 - atan instead.
            float atan = (float)Math.atan(cx / cy) * 57.18f;
            atan = Math.abs(atan);
            // Within one unit horizontally, the dart is thrown straight down.
            if (Math.abs(cx) <= 1f) {
                atan = 270;
            } else {
                if (cx < 0) {
                    atan = 270 - atan;
                } else {
                    atan = atan + 270;
                }
            }

            Feibiao0 feibiao0 = new Feibiao0(ax, ay);
            feibiao0.vecolity.set((float)Math.cos(atan / 57.18f) * enemyFeibiaoV[modeIs] + bobV[modeIs], enemyFeibiaoV[modeIs] * (float)Math.sin(atan / 57.18));
            feibiao0s.add(feibiao0);
            if (type == 1) {
                for (int i = -1; i <= 1; i += 2) {
                    feibiao0 = new Feibiao0(ax, ay);
                    int n = MathUtils.random(15, 20);
                    feibiao0.vecolity.set((float)Math.cos((i * n + atan) / 57.18f) * enemyFeibiaoV[modeIs] + bobV[modeIs], enemyFeibiaoV[modeIs] * (float)Math.sin((i * n + atan) / 57.18));
                    feibiao0s.add(feibiao0);
                }
            }
        }
    }

    /**
     * Throws Bob's dart from his position at the given angle, where 0 to 180 is the range update
     * accepts, at bobFeibiaoV relative to the view.
     */
    void addFeibiao1(float angle) {
        Feibiao1 feibiao1 = new Feibiao1(bob.position.x, bob.position.y);
        feibiao1.vecolity.set((float)Math.cos(angle / 57.18f) * bobFeibiaoV[modeIs] + bobV[modeIs], bobFeibiaoV[modeIs] * (float)Math.sin(angle / 57.18f));
        feibiao1s.add(feibiao1);
    }

    /**
     * At most one denglong exists. It spawns within 100 of the view centre at a random height in
     * its band, moving up and to the right relative to the view.
     */
    void addDenglong() {
        if (denglongs.size() <= 0) {
            Denglong denglong = new Denglong(MathUtils.random(middle - 100, middle + 100), MathUtils.random(denglongYMin[modeIs], denglongYMax[modeIs]));
            denglong.vecolity.set(bobV[modeIs] + denglongVX[modeIs], denglongVY[modeIs]);
            denglongs.add(denglong);
        }
    }

    /**
     * Refills one shot each time xingTime seconds pass, capped at xingMax.
     */
    void updateXing(float deltaTime) {
        xing0Time += deltaTime;
        if (xing0Time > xingTime[modeIs]) {
            xing0Time = 0;
            xingNumber++;
            if (xingNumber > xingMax[modeIs]) {
                xingNumber = xingMax[modeIs];
            }
        }
    }

    /**
     * Moves enemy darts. A frozen dart falls under twice DOWN_VECOLITY. A dart is dropped once it
     * is more than 400 from the view centre, or outside y from -100 to 900.
     */
    void updateFeibiao0s(float deltaTime) {
        for (int i = 0, n = feibiao0s.size(); i < n; ++i) {
            Feibiao0 feibiao0 = feibiao0s.get(i);
            if (Math.abs(feibiao0.position.x - middle) > BUFF || Math.abs(feibiao0.position.y - BUFF) > BUFF + 100) {
                feibiao0s.remove(i);
                n = feibiao0s.size();
            }
            if (feibiao0.isBingdong) {
                feibiao0.vecolity.y -= DOWN_VECOLITY * 2 * deltaTime;
            }
            feibiao0.update(deltaTime);
            feibiao0.rotate += 20f;
        }
    }

    /**
     * Moves Bob's darts and spins them, dropping any outside the same window used for enemy darts.
     */
    void updateFeibiao1s(float deltaTime) {
        for (int i = 0, n = feibiao1s.size(); i < n; ++i) {
            Feibiao1 feibiao1 = feibiao1s.get(i);
            feibiao1.update(deltaTime);
            feibiao1.rotate += 20f;
            if (Math.abs(feibiao1.position.x - middle) > BUFF || Math.abs(feibiao1.position.y - BUFF) > BUFF + 100) {
                feibiao1s.remove(i);
                n = feibiao1s.size();
            }
        }
    }

    /**
     * Applied when Bob dies, because `middle` stops advancing during death. Removing bobV from
     * every dart, zuzi and cell keeps their motion on screen unchanged. relive adds it back.
     */
    void workOnFeibiao0s() {
        for (int i = 0, n = feibiao0s.size(); i < n; ++i) {
            Feibiao0 feibiao0 = feibiao0s.get(i);
            feibiao0.vecolity.x -= bobV[modeIs];
        }
        for (int i = 0, n = feibiao1s.size(); i < n; ++i) {
            Feibiao1 feibiao1 = feibiao1s.get(i);
            feibiao1.vecolity.x -= bobV[modeIs];
        }
        for (int i = 0, n = zuzis.size(); i < n; ++i) {
            Zuzi zuzi = zuzis.get(i);
            zuzi.vecolity.x -= bobV[modeIs];
        }

        for (int i = 0, n = cells.size(); i < n; ++i) {
            Cell cell = cells.get(i);
            cell.vecolity.x -= bobV[modeIs];
        }
    }

    /**
     * The first unfrozen enemy dart that overlaps Bob is consumed and kills him. The scroll
     * compensation is applied, and the search stops so that it runs only once.
     */
    void checkFeibiao0Collision() {
        for (int i = 0, n = feibiao0s.size(); i < n; ++i) {
            Feibiao0 feibiao0 = feibiao0s.get(i);
            if (!feibiao0.isBingdong) {
                if (feibiao0.bounds.overlaps(bob.bounds)) {
                    feibiao0s.remove(i);
                    n = feibiao0s.size();
                    bobState = BobState.death;

                    workOnFeibiao0s();
                    break;
                }
            }
        }
    }

    /**
     * Each of Bob's darts kills at most one living enemy, the first one it overlaps. The dead
     * enemy may drop a coin label with a random value.
     */
    void checkFeibiao1Collision() {
        for (int i = 0, n = feibiao1s.size(); i < n; ++i) {
            Feibiao1 feibiao1 = feibiao1s.get(i);
            for (int j = 0, m = enemies.size(); j < m; ++j) {
                Enemy enemy = enemies.get(j);
                int type = enemy.type;
                int index = enemy.index;
                if(enemyStates[type][index] != EnemyState.death) {
                    if (enemy.bounds.overlaps(feibiao1.bounds)) {
                        feibiao1s.remove(i);
                        n = feibiao1s.size();
                        enemyStates[type][index] = EnemyState.death;
                        game.playSound(game.gameplayhitawaySound);
                        float p = MathUtils.random();
                        if(p < jinbi_p[modeIs]) {
                            float randomF = MathUtils.random(jinbi_number_min[modeIs], jinbi_number_max[modeIs]);
                            // The coin value is rounded up after a ×1.5 bonus from level 4 up. For
                            // example, a draw of 3.2 at level 5 gives ceil(4.8) = 5.
                            int value = (int)Math.ceil(randomF * (MyGame.LEVEL >= 4 ? 1.5f : 1f));
                            System.out.println("value - " + value);
                            System.out.println("min = " + jinbi_number_min[modeIs] + "  max = " + jinbi_number_max[modeIs]);
                            gameScreen.goCoinLabel(value, enemy.position.x - middle + 240, enemy.position.y);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each of Bob's darts that hits the denglong is consumed and adds one to its counter. The
     * break is triggered when the counter equals denglongCount exactly.
     */
    void checkDenglongCollision() {
        if (denglongs.size() != 0) {
            Denglong denglong = denglongs.get(0);
            for (int i = 0, n = feibiao1s.size(); i < n; ++i) {
                Feibiao1 feibiao1 = feibiao1s.get(i);
                if (feibiao1.bounds.overlaps(denglong.bounds)) {
                    feibiao1s.remove(i);
                    n = feibiao1s.size();
                    denglong.counter++;
                    System.out.println("zhpng");
                    if (denglong.counter == denglongCount[modeIs]) {
                        game.playSound(game.gameplaySmokeSound);
                        deathFlag = true;
                        deathX = denglong.position.x;
                        deathY = denglong.position.y - 29.325f;
                        // A negative countdown makes the first cell burst fire on the next alive
                        // frame. Later bursts follow every 0.1 s until the 0.4 s cleanup removes
                        // the denglong, which gives about four bursts of five cells.
                        denglong2Time = -0.1f;
                        cellFlag = true;
                        cellTime = 0f;
                    }
                }
            }
        }
    }

    /**
     * Each cell that touches Bob is consumed and shows a one-coin label at Bob's position on
     * screen.
     */
    void checkCellCollision() {
        for (int i = 0, n = cells.size(); i < n; ++i) {
            Cell cell = cells.get(i);
            if (cell.bounds.overlaps(bob.bounds)) {
                System.out.println("x = " + (bob.position.x - (middle - 240)));
                gameScreen.goCoinLabel(1, bob.position.x - (middle - 240), bob.position.y);
                cells.remove(i);
                n = cells.size();
            }
        }
    }

    void checkZuziCollision() {
        for (int i = 0, n = zuzis.size(); i < n; ++i) {
            Zuzi z = zuzis.get(i);
            if (!z.isBingdong) {
                // Zuzi hits call workOnFeibiao0s() like Feibiao0 hits, once per death.
                if (z.bounds.overlaps(bob.bounds) && wudiTime < 0) {
                    // The guard stops the scroll compensation from being applied twice if Bob is
                    // already dead from a dart this frame.
                    if (bobState != BobState.death) {
                        workOnFeibiao0s();
                    }
                    bobState = BobState.death;
                    break;
                }
            }
        }
    }

    /**
     * Enemy darts are ignored during invulnerability. Zuzis check the timer themselves, and Bob's
     * own hits, the denglong and cell pickups are always checked.
     */
    void checkCollision() {
        if (wudiTime < 0) {
            checkFeibiao0Collision();
        }

        checkFeibiao1Collision();
        checkZuziCollision();
        checkDenglongCollision();
        checkCellCollision();
    }

    /**
     * Endless step: it takes the next value from one randomly chosen unused buffer and applies it
     * to the current mode, then schedules the next step. Once every buffer has run out, it does
     * nothing, and the same score gap will trigger it again on later frames.
     */
    void speedUp() {
        boolean isOK = false;
        // At least one buffer must have entries left, or the search below would never end.
        for (int i = 0; i < 3; ++i) {
            if (endlessPP[i] < endlessP[i]) {
                isOK = true;
                break;
            }
        }
        if (isOK) {
            // pick a random buffer that still has entries left
            int id = MathUtils.random(2);
            // The search walks forward, wrapping around, to a buffer that is not used up. For
            // example, with lengths {2,0,3} and cursors {2,0,1}, a start at 0 skips 0 and 1 and
            // takes from buffer 2.
            while (endlessPP[id] >= endlessP[id]) {
                id++;
                if (id == 3) {
                    id = 0;
                }
            }
            switch (id) {
                case 0:
                    total[modeIs] = endlessTotalBuffer[endlessPP[id]++];
                    break;
                case 1:
                    // A single buffer entry sets the min spawn time of all three enemy timers
                    // together. The max spawn times are set the same way by the next case.
                    enemyShengchengTime0Min[modeIs] = enemyShengchengTime1Min[modeIs] = enemyShengchengTime2Min[modeIs] = endlessTimeMinBuffer[endlessPP[id]++];
                    break;
                case 2:
                    enemyShengchengTime0Max[modeIs] = enemyShengchengTime1Max[modeIs] = enemyShengchengTime2Max[modeIs] = endlessTimeMaxBuffer[endlessPP[id]++];
                    break;
            }
            // The next step comes after a fresh random score gap measured from the current score.
            endlessPreScore = score;
            endlessDeltaScore = getDeltaScore();
            gameScreen.goSpeedUp();
        }
    }

    int getDeltaScore() {
        return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
    }

    /**
     * One frame. It updates the score and progression first, then the timers and tool effects,
     * then moves every object. On alive frames it also scrolls, spawns, applies input and checks
     * collisions. `angle` fires a dart only when it is between 0 and 180, and `accelX` steers Bob
     * at 400 units per unit of input.
     */
    void update(float deltaTime, float angle, float accelX) {
        // The score is Bob's distance past x 240 divided by the truncated `div`, and the score
        // never decreases. For example, x 1240 with div 10 gives 100. A div below 1 truncates to
        // 0, and the integer division then throws.
        score =  Math.max(score, (int)(bob.position.x - 240f) / (int)(div[modeIs]));
        if(score < 0) {
            score = 0;
        }
        if (game.gameMode == 0) {
            if(score > aimScore[modeIs][2]) {
                score = aimScore[modeIs][2];
            }
        }
        if (gameScreen.game.gameMode == 0) {
            // Once all three aims are reached, only Bob moves, and the rest of the world stops
            // updating.
            if (scoreIndex == 3) {
                bob.update(deltaTime);
                return;
            } else if (scoreIndex <= 2) {
                // At most one aim is counted per frame. For example, with aims {50,100,150}, a
                // score of 50 raises scoreIndex to 1.
                if (score >= aimScore[modeIs][scoreIndex]) {
                    scoreIndex++;
                }
            }
        }
        else {
            if (isEndless) {
                if (score - endlessPreScore >= endlessDeltaScore) {
                    speedUp();
                }
            } else {
                // In endless play the mode advances on each mode's score threshold. Past the last
                // mode it stays on mode 4 with the endless coin settings and switches to speedUp
                // steps.
                if (score >= endlessScore[modeIs]) {
                    modeIs++;
                    if (modeIs < MODE_TOTAL) {
                        gameScreen.goSpeedUp();
                    }
                    else {
                        modeIs = 4;
                        jinbi_p[modeIs] = endlessJinbiP;
                        jinbi_number_min[modeIs] = endlessJinbiNumberMin;
                        jinbi_number_max[modeIs] = endlessJInbiNumberMax;
                        isEndless = true;
                        speedUp();
                    }
                }
            }
        }


        // The timers stop once they are no longer positive, so their final value is at or below
        // zero.
        if (wudiTime > 0) {
            wudiTime -= deltaTime;
        }

        if (tishiTime > 0) {
            tishiTime -= deltaTime;
            setTishi();
        }

        updateCells(deltaTime);
        updateEnemies(deltaTime);
        updateDenglongs(deltaTime);
        updateFeibiao0s(deltaTime);
        updateFeibiao1s(deltaTime);
        updateZuzis(deltaTime);

        // While Bob is dead, nothing scrolls, spawns or collides, and markers stay frozen. The
        // death sound and the counter in MyGame.achievedValue run only once per death.
        if (bobState == BobState.death) {
            if (!isDeathCount) {
                game.playSound(game.gameplayDie1Sound);
                isDeathCount = true;
                MyGame.achievedValue[17] += 1;
            }
        } else {
            updateZhunxings(deltaTime);

            // deathFlag lasts only until the next alive frame after the break.
            deathFlag = false;
            if (cellFlag) {
                cellTime += deltaTime;
                // The denglong is removed before the burst check, so no burst fires once 0.4 s has
                // passed.
                if (cellTime >= 0.4f) {
                    cellFlag = false;
                    denglongs.remove(0);
                }
                denglong2Time -= deltaTime;
                if (denglong2Time < 0 && denglongs.size() > 0) {
                    System.out.println("fjdksafsd");
                    denglong2Time = 0.1f;
                    Denglong denglong = denglongs.get(0);
                    addCell(denglong.position.x, denglong.position.y);
                }
            }

            // The denglong timer runs only while no denglong exists, so a new one spawns a random
            // interval after the last one is gone.
            if (denglongs.size() == 0) {
                denglong0Time += deltaTime;
                if (denglong0Time > denglong1Time) {
                    denglong0Time = 0;
                    denglong1Time = MathUtils.random(denglongTimeMin[modeIs], denglongTimeMax[modeIs]);
                    System.out.println("denglong1Time = " + denglong1Time);
                    addDenglong();
                }
            }

            creat = false;
            // The view moves right at bobV only on alive frames.
            middle += bobV[modeIs] * deltaTime;
            updateXing(deltaTime);

            // Run-in phase: no input, spawning or collisions until Bob reaches the view centre.
            if (!bob.achieved) {
                bob.vecolity.set(bobV[modeIs] + 250, 0);
                bob.update(deltaTime);
                if (bob.position.x >= middle) {
                    bob.achieved = true;
                }
            } else {
                // Each valid angle fires one dart this frame, and the pose alternates between atk0
                // and atk1. At level 10 every shot also shows a one-coin label.
                if (xingNumber > 0 && angle >= 0 && angle <= 180) {
                    if (bobState != BobState.atk0) {
                        bobState = BobState.atk0;
                    } else {
                        bobState = BobState.atk1;
                    }
                    bob.lastTime = 0;
                    tmpAngle = angle;

                    xingNumber--;
                    game.playSound(game.gameplayShootDartSound);
                    addFeibiao1(tmpAngle);
                    if (MyGame.LEVEL == 10) {
                        gameScreen.goCoinLabel(1, bob.position.x - middle + 240, bob.position.y);
                    }
                }
                if (bobState == BobState.atk0 || bobState == BobState.atk1) {
                    bob.lastTime += deltaTime;
                    if (bob.lastTime > 0.4f) {
                        bobState = BobState.run;
                    }
                }

                // Tilt steering is added to the scroll speed. Bob is then clamped within 220 of
                // the centre, and his bounds are moved so that collisions use the clamped
                // position.
                bob.vecolity.set(bobV[modeIs] + 400 * accelX, 0);
                bob.update(deltaTime);
                if (bob.position.x < middle - 220) {
                    bob.position.x = middle - 220;
                } else if (bob.position.x > middle + 220) {
                    bob.position.x = middle + 220;
                }
                bob.bounds.x = bob.position.x - Bob.BOB_WIDTH / 2;

                // The three timers are independent, so more than one may call addEnemy in the same
                // frame.
                enemy0Time += deltaTime;
                if(score > enemy_shengcheng_time1_begin) {
                    enemy1Time += deltaTime;
                }
                if(score > enemy_shengcheng_time2_begin) {
                    enemy2Time += deltaTime;
                }

                if (enemy0Time > enemy00Time) {
                    enemy0Time = 0;
                    enemy00Time = MathUtils.random(enemyShengchengTime0Min[modeIs], enemyShengchengTime0Max[modeIs]);
                    addEnemy();
                }
                if (enemy1Time > enemy11Time) {
                    enemy1Time = 0;
                    enemy11Time = MathUtils.random(enemyShengchengTime1Min[modeIs], enemyShengchengTime1Max[modeIs]);
                    addEnemy();
                }
                if (enemy2Time > enemy22Time) {
                    enemy2Time = 0;
                    enemy22Time = MathUtils.random(enemyShengchengTime2Min[modeIs], enemyShengchengTime2Max[modeIs]);
                    addEnemy();
                }

                checkCollision();

                // In gameMode 0, the screen's progress display is updated with the current score
                // and the three aims.
                if (game.gameMode == 0) {
                    gameScreen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
                }
            }
        }
    }

    /**
     * From level 6 up, drops ten coins in a row from x = middle - 255 to middle + 285, at random
     * heights between 860 and 900. They ride level with the view and fall under gravity.
     */
    void toolsToCoins() {
        if (MyGame.LEVEL >= 6) {
            for (int i = -15; i < 550; i += 60) {
                float delta = MathUtils.random(10, 50);
                Cell coin = new Cell(i + middle - 240, 850 + delta);
                coin.vecolity.set(bobV[modeIs], 0);
                coin.is = true;
                coin.gg = true;
                cells.add(coin);
            }
        }
    }
}
