/*
 * Runs the per-frame play of a grid game: bob hops between the cells of a 3-by-3 grid while waves
 * of Feibiao objects cross the grid, and Coin and Jinbibao pickups appear on free cells. Tuning
 * for each difficulty row is loaded once from a JSON asset into parallel arrays indexed by modeIs.
 * The screen calls update each frame with the elapsed time and a keycode. update advances timers
 * and lists, builds waves through handleFeibiao, applies input through handleState, moves bob and
 * then resolves overlaps. Spawning, movement and collision share bob's cell (qx, qy) and the vis
 * occupancy array. relive, tishi and bingdong start countdowns that update reads.
 */
package com.oblaria.ninjagames.zhizhutiao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Jinbibao;

import java.util.ArrayList;
import java.util.List;

public class World {
    /**
     * Used in handleState as the duration of a sideways hop: the 120-pixel horizontal distance is
     * divided by it, and it scales the initial upward speed.
     */
    float leftTime = 0f;
    float rightTime = 0f;
    /**
     * bob's cell coordinates. handleState keeps each one in -1..1, getX and getY turn them into
     * pixels, and (qx + 1) * 3 + qy + 1 is bob's index into vis.
     */
    int qx = 0;
    int qy = 0;
    /**
     * idle0 follows a sideways hop and idle1 follows a vertical one. handleState accepts input
     * only in one of the two idle states. death replaces normal movement with a fall.
     */
    enum BobState {
        idle0,  idle1,  up,  down,  left,  right, death
    }
    BobState bobState = BobState.idle0;
    List<Feibiao> feibiaos = new ArrayList<Feibiao>();
    List<Coin> coins = new ArrayList<Coin>();

    List<Jinbibao> jinbibaos = new ArrayList<Jinbibao>();

    /**
     * Off-screen start coordinate for each face. For faces 0 and 2 it is a y value and for faces 1
     * and 3 it is an x value. The constructor pushes each one outward by delta_dis.
     */
    float[] face_x = new float [4];

    /**
     * Number of rows read from the JSON "mode" array. Every per-mode array below has this length
     * and is indexed by modeIs.
     */
    static final int MODE_TOTAL = 5;
    /**
     * Set when DIFFICULT_VALUE is MODE_TOTAL + 1. update then swaps the up/down and left/right
     * keycodes, and the last tuning row is used.
     */
    boolean isJinxiang = false;
    float[] jinbi_time_min = new float[MODE_TOTAL];
    float[] jinbi_time_max= new float[MODE_TOTAL];
    int[] jinbi_number_min= new int[MODE_TOTAL];
    int[] jinbi_number_max= new int[MODE_TOTAL];

    float[] jinbibao_time_min= new float[MODE_TOTAL];
    float[] jinbibao_time_max= new float[MODE_TOTAL];
    int[] jinbibao_number_min= new int[MODE_TOTAL];
    int[] jinbibao_number_max= new int[MODE_TOTAL];

    float[] gravity= new float[MODE_TOTAL];
    float[] bob_vecolity_y= new float[MODE_TOTAL];

    float[] xulie_p= new float[MODE_TOTAL];
    float[] feibiao_vecolity= new float[MODE_TOTAL];
    float[] delta_time= new float[MODE_TOTAL];
    float[] xiuxi_time_min= new float[MODE_TOTAL];
    float[] xiuxi_time_max= new float[MODE_TOTAL];
    float[] delta_dis= new float[MODE_TOTAL];

    int[] n_min= new int[MODE_TOTAL];
    int[] n_max= new int[MODE_TOTAL];

    int[] m_min= new int[MODE_TOTAL];
    int[] m_max= new int[MODE_TOTAL];

    /**
     * Three ascending score thresholds per mode. In gameMode 0, scoreIndex counts how many have
     * been passed, and score is clamped to the third.
     */
    int[][] aimScore= new int[MODE_TOTAL][3];
    /**
     * In gameMode 1, the score that moves play from each mode to the next. Entries absent from the
     * JSON stay 0.
     */
    int endlessScore[] = new int[MODE_TOTAL];

    /**
     * Countdown that disables Feibiao collisions. checkCollision runs that check only while the
     * value is negative, so the initial -1 means the check is active. relive sets it to 4 seconds.
     */
    float wudiTime = -1f;
    /**
     * While positive, update calls feibiaoToCoin every frame, so qualifying Feibiao keep turning
     * into coins for the whole window.
     */
    float tishiTime = -1;

    /**
     * Round-robin slot in gameScreen.xianshenSpineActors. It wraps after 4, so the screen must
     * provide at least five actors.
     */
    int xianshenIndex = 0;

    /**
     * While positive, updateFeibiaos runs at half speed and a Feibiao that touches bob falls away
     * instead of killing him.
     */
    float bingdongTime = -1f;

    /**
     * Filled only in gameMode 1 from the JSON "endless" object. For each of the three buffers
     * below, endlessP[k] is its length and endlessPP[k] is the next unread index.
     */
    int endlessDeltaScoreMin;
    int endlessDeltaScoreMax;
    int[] endlessP;
    int[] endlessPP;
    float[] endlessFeibiaoVecolityBuffer;
    float[] endlessDeltaTimeBuffer;
    float[] endlessXiuxiTimeMinBuffer;

    int endless_jinbi_number_min;
    int endless_jinbi_number_max;
    int endless_jinbibao_number_min;
    int endless_jinbibao_number_max;
    float endless_jinbi_time_min;
    float endless_jinbi_time_max;
    float endless_jinbibao_time_min;
    float endless_jinbibao_time_max;

    /**
     * Brings bob back alive in his current cell with 4 seconds of collision immunity. If isFree is
     * true, it also drops a shower of tool coins. Clearing isDeathCount lets the next death play
     * its sound and count toward the achievement again.
     */
    void relive(boolean isFree) {
        if (isFree) {
            toolsToCoins();
        }
        game.playSound(game.gameplayReviveSound);
        isDeathCount = false;
        wudiTime = 4f;
        bobState = BobState.idle0;
        bob.position.set(getX(), getY());
        bob.vecolity.set(0, 0);
        bob.update(0);
    }
    /**
     * Runs the conversion once right away so the effect shows on this call. It also sets the
     * window that update keeps converting in: 8 seconds from LEVEL 9 on, otherwise 5 seconds.
     */
    void tishi() {
        toolsToCoins();
        tishiTime =  (MyGame.LEVEL >= 9 ) ?  8f: 5f;
        feibiaoToCoin();
    }

    /**
     * Shows the next pooled animation actor at px, with py lowered by half a Feibiao height, and
     * restarts its "animation" track as a one-shot from the setup pose.
     */
    void funcOnXianshen(float px, float py) {
        gameScreen.xianshenSpineActors[xianshenIndex].setVisible(true);
        gameScreen.xianshenSpineActors[xianshenIndex].setPosition(px, py - Feibiao.FEIBIAO_HEIGHT / 2f);
        gameScreen.xianshenSpineActors[xianshenIndex].skeleton.setToSetupPose();
        gameScreen.xianshenSpineActors[xianshenIndex].state.setAnimation(0, "animation", false);
        game.playSound(game.gameplaySmokeSound);
        xianshenIndex++;
        if (xianshenIndex == 5 ) xianshenIndex = 0;
    }

    /**
     * Lasts 8 seconds from LEVEL 7 on, otherwise 5 seconds. Setting face 5 on every Feibiao
     * already in the list makes updateFeibiaos drop their sideways speed and pull them down under
     * gravity until they pass y = -100. checkFeibiaoCollision also ignores face 5.
     */
    void bingdong() {
        bingdongTime = (MyGame.LEVEL >= 7 ) ?  8f: 5f;
        toolsToCoins();
        int n = feibiaos.size();
        for (int i = 0; i < n; ++i) {
            Feibiao feibiao = feibiaos.get(i);
            feibiao.face = 5;
        }
    }

    int endlessPreScore;
    int endlessDeltaScore;

    /**
     * Column centres are 110 pixels apart: qx of -1, 0 and 1 gives 130, 240 and 350. These match
     * the Feibiao lanes of faces 0 and 2.
     */
    float getX() {
        return  qx * 110 + 240;
    }

    /**
     * Rows are 105 pixels apart. With qy = 0 the value equals bob's starting y in the constructor.
     */
    float getY() {
        return  330 + Bob.BOB_HEIGHT / 2f + qy * 105 + 5;
    }

    /**
     * Number of marks per decode. MathUtils.random(int, int) includes both ends.
     */
    int getNumber0() {
        return MathUtils.random(n_min[modeIs],n_max[modeIs]);
    }

    /**
     * Number of decode rounds per wave, drawn inclusively.
     */
    int getNumber1() {
        return  MathUtils.random(m_min[modeIs],  m_max[modeIs]);
    }

    // Spreads n marks over 12 slots (at most 2 per group of 3), then shuffles them.
    void decode(int n) {
        // Slot i belongs to group i / 3, which is one launch side, and lane i % 3. The greedy fill
        // places two per group from the left; n = 5 gives is = 1,1,0,1,1,0,1,0,0,0,0,0 and sum =
        // 2,2,1,0. No more than eight marks can be placed.
        for (int i = 0; i < 12; ++i) is[i] = 0;
        for (int i = 0; i < 4; ++i) sum[i] = 0;
        for (int i = 0; i < 12; ++i) {
            if (sum[i / 3] < 2) {
                is[i] = 1;
                sum[i / 3]++;
                n--;
            }
            if (n == 0) break;
        }
        // Shuffles with 100 accepted swaps of random slot pairs. A swap is kept only if both
        // groups still hold at most 2 marks, and sum is updated alongside so the total stays n.
        // Swapping two equal values still counts as a step; picking the same slot twice is retried
        // without counting.
        int step = 100;
        while (step > 0 ) {
           int x0 = MathUtils.random(11);
           int x1 = MathUtils.random(11);
           if (x0 == x1) continue;
           if (sum[x0 / 3] - is[x0] + is[x1] <= 2 && sum[x1 / 3] - is[x1]+ is[x0] <= 2 ) {
               sum[x0 / 3] = sum[x0 / 3] - is[x0] + is[x1];
               sum[x1 / 3] = sum[x1 / 3] - is[x1] + is[x0];
               int tmp = is[x0] ; is[x0] = is[x1]; is[x1] = tmp;
               step--;
           }
        }
    }

    /**
     * For group i, creates one Feibiao per marked lane j, entering from the given face. Setting
     * bufferTime to index * delta_time staggers the launches. Face 0 starts above at face_x[0] and
     * moves down the columns x = 130, 240, 350. Face 2 moves up from below. Face 1 enters from the
     * right at rows y = 275, 385, 495. Any other face value follows the last branch and enters
     * from the left, moving right.
     */
    void handleFace(int face, int i, int index) {

        if (face == 0) {
            for (int j = 0; j < 3; ++j) {
                int ii = i * 3 + j;
                if (is[ii] > 0) {
                    Feibiao feibiao = new Feibiao(j * 110 + 130, face_x[face]);
                    feibiao.bufferTime = index * delta_time[modeIs];
                    feibiao.face = face;
                    feibiao.vecolity.set(0, -feibiao_vecolity[modeIs]);
                    feibiaos.add(feibiao);
                }
            }
        }  else
        if (face == 1) {
            for (int j = 0; j < 3; ++j) {
                int ii = i * 3 + j;
                if (is[ii] > 0) {
                    Feibiao feibiao = new Feibiao(face_x[face], j * 110 + 275);
                    feibiao.bufferTime = index * delta_time[modeIs];
                    feibiao.face = face;
                    feibiao.vecolity.set(-feibiao_vecolity[modeIs], 0);
                    feibiaos.add(feibiao);
                }
            }
        } else if (face == 2) {
            for (int j = 0; j < 3; ++j) {
                int ii = i * 3 + j;
                if (is[ii] > 0) {
                    Feibiao feibiao = new Feibiao(j * 110 + 130, face_x[face]);
                    feibiao.bufferTime = index * delta_time[modeIs];
                    feibiao.face = face;
                    feibiao.vecolity.set(0, feibiao_vecolity[modeIs]);
                    feibiaos.add(feibiao);
                }
            }
        } else {
            for (int j = 0; j < 3; ++j) {
                int ii = i * 3 + j;
                if (is[ii] > 0) {
                    Feibiao feibiao = new Feibiao(face_x[face], j * 110 + 270 + 5);
                    feibiao.bufferTime = index * delta_time[modeIs];
                    feibiao.face = face;
                    feibiao.vecolity.set(feibiao_vecolity[modeIs], 0);
                    feibiaos.add(feibiao);
                }
            }
        }
    }

    /**
     * Scratch output of decode that handleFeibiao reads right after each call.
     */
    int[] is = new int[12];
    int[] sum = new int[4];
    int index = 0;
    /**
     * 0 means waiting until tmpTime has elapsed; 1 and 2 each build one wave, with flag guarding
     * against a second build, then return to 0.
     */
    int status = 0;
    boolean flag = false;
    float stateTime = 0;
    float tmpTime = 0;
    int levelCounter = 0;
    float coin0Time = 0;
    float cell1Time = 5f;
    /**
     * Wave state machine. Status 0 accumulates time and then picks status 1 with probability
     * xulie_p, otherwise status 2. The wave is built on the next call. Status 1 draws n once and
     * reuses it for all m rounds, while status 2 draws a fresh n each round. Every group that
     * holds marks takes a random face and the next index, so the stagger keeps growing across
     * rounds. With 6 groups, delta_time 0.3 and a drawn rest of 1.0, tmpTime is 1.8 + 1.0 = 2.8.
     */
    void handleFeibiao(float dt) {
        if (status == 0) {
            stateTime += dt;
            if (stateTime > tmpTime) {
                status = (MathUtils.random() < xulie_p[modeIs]) ? 1: 2;
                flag = false;
                index = 0;
                stateTime = 0;
            }
            return;
        }
        if (status == 1) {
            if (!flag) {
                 flag = true;
                 int n = getNumber0();
                 int m = getNumber1();
                 while (m > 0) {
                     decode(n);
                     for (int i = 0; i < 4; ++i) {
                         if (sum[i] > 0) {
                             int face = MathUtils.random(3);
                             handleFace(face, i, index);
                             index++;
                         }
                     }
                     m--;
                 }
                 tmpTime = index * delta_time[modeIs] + MathUtils.random(xiuxi_time_min[modeIs], xiuxi_time_max[modeIs]);
                 status = 0;
            }
        } else if (status == 2) {
            if (!flag) {
                flag = true;
                int m = getNumber1();
                while (m > 0) {
                    int n = getNumber0();
                    decode(n);
                    for (int i = 0; i < 4; ++i) {
                        if (sum[i] > 0) {
                            int face = MathUtils.random(3);
                            handleFace(face, i, index);
                            index++;
                        }
                    }
                    m--;
                }
                tmpTime = index * delta_time[modeIs] + MathUtils.random(xiuxi_time_min[modeIs], xiuxi_time_max[modeIs]);
                status = 0;
            }
        }
    }


    /**
     * Negative keycodes mean no input. At an edge the cell stays clamped but the state still
     * changes, so the next update sees bob already at the target and returns him to idle at once.
     * On LEVEL 10, every third accepted move awards one coin.
     */
    void handleState(int keycode) {
        if (bobState != BobState.idle0 && bobState != BobState.idle1) {
            return;
        }
        if (keycode < 0) {
            return;
        }
        if (MyGame.LEVEL == 10) {
            levelCounter++;
            if (levelCounter >= 3) {
                levelCounter = 0;
                gameScreen.goCoinLabel(1, bob.position.x, bob.position.y);
            }
        }
        bob.lastTime = 0;
        if (keycode == 0 ) {
            if (qy < 1) qy++;
            bobState = BobState.up;
        } else if (keycode == 1 ) {
            if (qy > -1) qy--;
            bobState = BobState.down;
        } else if (keycode == 2 ) {
            if (qx > -1) qx--;
            bobState = BobState.left;
            // A hop of length T starts with vx = 120 / T and vy = gravity * T. update pulls at 2 *
            // gravity, so vy reaches zero at T / 2 and bob is back at his start height at T. The
            // cells are 110 pixels apart, so the snap in update happens shortly before T.
            bob.vecolity.set(- 120f / leftTime, (gravity[modeIs] * 2f) * 0.5f * leftTime);
        } else if (keycode == 3) {
            if (qx < 1) qx++;
            bobState = BobState.right;
            bob.vecolity.set(120f / rightTime, (gravity[modeIs] * 2f) * 0.5f * rightTime);
        }
        game.playSound(game.gameplayDodgeSound);
    }

    /**
     * During bingdong the halved dt slows both the launch delays and the movement. Each Feibiao
     * waits out its bufferTime, plays the launch sound once on its first moving frame, and is
     * removed once it leaves the bounds for its face: y < -100, x < -100, y > 900 or x > 580.
     */
    void updateFeibiaos(float dt) {
        if (bingdongTime > 0) dt /= 2;
        int n = feibiaos.size();
        for (int i = 0; i < n; ++i) {
            Feibiao feibiao = feibiaos.get(i);
            if (feibiao.bufferTime > 0) {
                feibiao.bufferTime -= dt;
            } else {
                if (!feibiao.isSfx) {
                    feibiao.isSfx = true;
                    game.playSound(game.gameplayDartsSound);
                }
                if (feibiao.face == 5 ) {
                    feibiao.vecolity.x = 0;
                    feibiao.vecolity.y -= (gravity[modeIs]) * dt;
                    feibiao.update(dt);
                    if (feibiao.position.y < -100) {
                        feibiaos.remove(i);
                        n = feibiaos.size();
                    }
                } else {
                    if (feibiao.face == 0) {
                        if (feibiao.position.y < -100) {
                            feibiaos.remove(i);
                            n = feibiaos.size();
                            continue;
                        }
                    } else if (feibiao.face == 1) {
                        if (feibiao.position.x < -100) {
                            feibiaos.remove(i);
                            n = feibiaos.size();
                            continue;
                        }
                    } else if (feibiao.face == 2) {
                        if (feibiao.position.y > 900) {
                            feibiaos.remove(i);
                            n = feibiaos.size();
                            continue;
                        }
                    } else if (feibiao.face == 3) {
                        if (feibiao.position.x > 580) {
                            feibiaos.remove(i);
                            n = feibiaos.size();
                            continue;
                        }
                    }
                    feibiao.update(dt);
                }
            }
        }
    }

    /**
     * Counts down each coin's bufferTime. When it expires, the coin is removed and its vis cell is
     * freed.
     */
    void updateCoins(float dt) {
        int n = coins.size();
        for (int i = 0; i < n; ++i) {
            Coin coin = coins.get(i);
            coin.update(dt);
            coin.bufferTime -= dt;
            if (coin.bufferTime < 0) {
                coins.remove(i);
                n = coins.size();
                vis[coin.xx * 3 + coin.yy] = false;
            }
        }
    }

    /**
     * Removes a Jinbibao once its lastTime exceeds 3 and frees its vis cell so a new pickup can
     * land there.
     */
    void updateJinbibaos(float dt) {
        int n = jinbibaos.size();
        for (int i = 0; i < n; ++i) {
            Jinbibao jinbibao = jinbibaos.get(i);
            jinbibao.update(dt);
            if (jinbibao.lastTime > 3) {
                 vis[jinbibao.xx * 3 + jinbibao.yy] = false;
                 jinbibaos.remove(i);
                 n = jinbibaos.size();
            }
        }
    }

    /**
     * Face-5 Feibiao are harmless. During bingdong an overlapping Feibiao is switched to face 5
     * with zero speed, so it falls away. Otherwise the first overlap stops bob and sets death, and
     * the scan ends.
     */
    void checkFeibiaoCollision() {
        int n = feibiaos.size();
        for (int i = 0; i < n; i++) {
            Feibiao feibiao = feibiaos.get(i);
            if (feibiao.face != 5) {
                if (feibiao.bounds.overlaps(bob.bounds)) {
                    if (bingdongTime > 0) {
                        feibiao.face = 5;
                        feibiao.vecolity.set(0, 0);
                        continue;
                    }
                    bob.vecolity.set(0, 0);
                    bobState = BobState.death;
                    return;
                }
            }
        }
    }



    int aim = 3;

    /**
     * Occupancy of the nine cells, indexed xx * 3 + yy, where xx is the column (qx + 1) and yy is
     * the row. It stops two pickups from sharing a cell.
     */
    boolean[] vis = new boolean[9];
    /**
     * Elapsed time since the last regular coin spawn and the last Jinbibao spawn. coinTime00 and
     * coinTime11 hold the randomly drawn intervals these are compared with.
     */
    float coinTime0 = 0;
    float coinTime1 = 0;
    float coinTime00;
    float coinTime11;

    /**
     * Whole seconds survived, recomputed from gameTime every frame.
     */
    int score = 0;
    float gameTime = 0f;
    int scoreIndex = 0;
    int modeIs;
    boolean isEndless = false;

    /**
     * DIFFICULT_VALUE is 1-based. gameMode 1 always starts at row 0 and climbs through the rows in
     * update. initData must run before the interval draws and face_x, because both read the tuning
     * arrays. With delta_dis 20, faces start at y 591, x 451, y 199 and x 48.
     */
    public World(zhizhuScreen gameScreen) {
        this.gameScreen = gameScreen;
        game = gameScreen.game;
        modeIs = gameScreen.game.DIFFICULT_VALUE - 1;
        if (gameScreen.game.gameMode == 1) {
            modeIs = 0;
        } else {
            if (gameScreen.game.DIFFICULT_VALUE ==  MODE_TOTAL + 1) {
                isJinxiang = true;
                modeIs = MODE_TOTAL - 1;
            }
        }
        initData();

        coinTime00 = MathUtils.random(jinbi_time_min[modeIs], jinbi_time_max[modeIs]);
        coinTime11 = MathUtils.random(jinbibao_time_min[modeIs], jinbibao_time_max[modeIs]);

        for (int i = 0; i < 9; ++i) vis[i] =false;
        face_x[0] = 571 + delta_dis[modeIs]; face_x[1] = 431 + delta_dis[modeIs]; face_x[2] = 219 - delta_dis[modeIs]; face_x[3] = 68 - delta_dis[modeIs];
        bob =  new Bob(240, 330 + Bob.BOB_HEIGHT / 2f + 5  );

    }


    /**
     * Makes the death sound and achievement counter fire once per death. relive clears it.
     */
    boolean isDeathCount = false;


    /**
     * The "mode" array needs at least MODE_TOTAL entries, each with every key read here. A missing
     * key makes Gson's get return null, and the following getAs call throws. The endless section
     * is read only for gameMode 1, and only as many endless_score entries as both sides hold are
     * copied.
     */
    void initData() {
        FileHandle file = Gdx.files.internal("jsonData/games/zhizhutiaoJson.json");
        String data = file.readString();
        JsonParser myParser = new JsonParser();
        JsonObject root = (JsonObject) myParser.parse(data);
        JsonArray array = root.get("mode").getAsJsonArray();
            for (int i = 0; i < MODE_TOTAL; ++i) {
                JsonObject jsonObject = array.get(i).getAsJsonObject();
                jinbi_time_min[i] = jsonObject.get("jinbi_time_min").getAsFloat();
                jinbi_time_max[i] = jsonObject.get("jinbi_time_max").getAsFloat();
                jinbi_number_min[i] = jsonObject.get("jinbi_number_min").getAsInt();
                jinbi_number_max[i] = jsonObject.get("jinbi_number_max").getAsInt();

                jinbibao_time_min[i] = jsonObject.get("jinbibao_time_min").getAsFloat();
                jinbibao_time_max[i] = jsonObject.get("jinbibao_time_max").getAsFloat();
                jinbibao_number_min[i] = jsonObject.get("jinbibao_number_min").getAsInt();
                jinbibao_number_max[i] = jsonObject.get("jinbibao_number_max").getAsInt();

                gravity[i] = jsonObject.get("gravity").getAsFloat();
                bob_vecolity_y[i] = jsonObject.get("bob_vecolity_y").getAsFloat();
                xulie_p[i] = jsonObject.get("xulie_p").getAsFloat();
                feibiao_vecolity[i] = jsonObject.get("feibiao_vecolity").getAsFloat();
                delta_time[i] = jsonObject.get("delta_time").getAsFloat();
                xiuxi_time_min[i] = jsonObject.get("xiuxi_time_min").getAsFloat();
                xiuxi_time_max[i] = jsonObject.get("xiuxi_time_max").getAsFloat();
                delta_dis[i] = jsonObject.get("delta_dis").getAsFloat();
                n_min[i] = jsonObject.get("n_min").getAsInt();
                n_max[i] = jsonObject.get("n_max").getAsInt();
                m_min[i] = jsonObject.get("m_min").getAsInt();
                m_max[i] = jsonObject.get("m_max").getAsInt();
                JsonArray jsonArray = jsonObject.get("aim_score").getAsJsonArray();
                for (int j = 0; j < 3; ++j) {
                    aimScore[i][j] = jsonArray.get(j).getAsInt();
                }
            }
        if (gameScreen.game.gameMode == 1) {
            JsonObject jsonObject = root.get("endless").getAsJsonObject();
            endless_jinbi_time_min = jsonObject.get("jinbi_time_min").getAsFloat();
            endless_jinbi_time_max = jsonObject.get("jinbi_time_max").getAsFloat();
            endless_jinbi_number_min = jsonObject.get("jinbi_number_min").getAsInt();
            endless_jinbi_number_max = jsonObject.get("jinbi_number_max").getAsInt();
            endless_jinbibao_time_min = jsonObject.get("jinbibao_time_min").getAsFloat();
            endless_jinbibao_time_max = jsonObject.get("jinbibao_time_max").getAsFloat();
            endless_jinbibao_number_min = jsonObject.get("jinbibao_number_min").getAsInt();
            endless_jinbibao_number_max = jsonObject.get("jinbibao_number_max").getAsInt();

            JsonArray array1 = jsonObject.get("endless_score").getAsJsonArray();
            for (int i = 0; i < Math.min(array1.size(), MODE_TOTAL); ++i) endlessScore[i] = array1.get(i).getAsInt();

            endlessDeltaScoreMin = jsonObject.get("endless_delta_score_min").getAsInt();
            endlessDeltaScoreMax = jsonObject.get("endless_delta_score_max").getAsInt();

            // Three buffers consumed in order by speedUp: index 0 replaces the Feibiao speed, 1
            // replaces delta_time and 2 replaces xiuxi_time_min.
            endlessP = new int[3];
            endlessPP = new int[3];

            JsonArray arr = jsonObject.get("endless_feibiao_vecolity").getAsJsonArray();
            endlessP[0] = arr.size();
            endlessPP[0] = 0;
            endlessFeibiaoVecolityBuffer = new float[endlessP[0]];
            for (int i = 0; i < endlessP[0]; ++i) {
                endlessFeibiaoVecolityBuffer[i] = arr.get(i).getAsFloat();
            }

            arr = jsonObject.get("endless_delta_time").getAsJsonArray();
            endlessP[1] = arr.size();
            endlessPP[1] = 0;
            endlessDeltaTimeBuffer = new float[endlessP[1]];
            for (int i = 0; i < endlessP[1]; ++i) {
                endlessDeltaTimeBuffer[i] = arr.get(i).getAsFloat();
            }

            arr = jsonObject.get("endless_xiuxi_time_min").getAsJsonArray();
            endlessP[2] = arr.size();
            endlessPP[2] = 0;
            endlessXiuxiTimeMinBuffer = new float[endlessP[2]];
            for (int i = 0; i < endlessP[2]; ++i) {
                endlessXiuxiTimeMinBuffer[i] = arr.get(i).getAsFloat();
            }

        }
    }

    void addCoin(int xx, int yy) {
        System.out.println("x = " + xx + "  y -= " + yy);
        // Cell centre: x = xx * 110 + 128 and y = yy * 110 + 276.
        Coin coin = new Coin(xx * 110 +  128, yy * 110 + 276);
        coin.xx = xx;
        coin.yy = yy;
        coins.add(coin);
    }

    /**
     * Uses the same x formula as addCoin but 105-pixel row spacing. From LEVEL 5 on, the coin
     * count is scaled by 1.25 and rounded up: 3 becomes ceil(3.75) = 4.
     */
    void addJinbibao(int xx, int yy) {
        Jinbibao jinbibao = new Jinbibao(xx * 110 + 128, yy * 105 + 276);
        jinbibao.xx = xx;
        jinbibao.yy= yy;
        int d = MathUtils.random(jinbibao_number_min[modeIs],jinbibao_number_max[modeIs]);
        if (MyGame.LEVEL >= 5) {
            d =  (int) Math.ceil( d * 1.25f);
        }
        jinbibao.coinNumber = d;
        jinbibaos.add(jinbibao);
    }

    /**
     * Two independent timers, each redrawing its interval whenever it fires. Regular coins: from
     * LEVEL 3 on the count is scaled by 1.25 and rounded up, then capped at 8, the cells left
     * besides bob's; a draw of 7 gives ceil(8.75) = 9, then 8. Each coin probes forward from a
     * random cell, wrapping at 9 and skipping bob's cell and occupied cells. The hasFreeCell check
     * before each probe guarantees the probe ends.
     */
    void coinGenerator(float dt) {
        coinTime0 += dt;
        coinTime1 += dt;
        if (coinTime0 > coinTime00) {
            System.out.println("time0  = " + coinTime0 + "  time1 = " + coinTime00);
            System.out.println("ininin");
            coinTime0 = 0;
            coinTime00 = MathUtils.random(jinbi_time_min[modeIs], jinbi_time_max[modeIs]);
            int f = MathUtils.random(jinbi_number_min[modeIs],jinbi_number_max[modeIs]);
            if (MyGame.LEVEL >= 3) {
                f = (int) Math.ceil((f  * 1.25f));
                if (f > 8) f = 8;
            }
            for (int i = 0;  i < f; ++i) {
               if (!hasFreeCell()) break;
               int index = MathUtils.random(8);
               while (true) {
                   // (qx + 1) * 3 + qy + 1 is bob's own cell, which never receives a pickup.
                   while (index == (qx + 1) * 3 + qy + 1) {
                       ++index;
                       if (index == 9) index = 0;
                   }
                   if (!vis[index]) break;
                   ++index;
                   if (index == 9) index = 0;
               }
               vis[index] = true;
               int xx = index / 3;
               int yy = index % 3;
               addCoin(xx,yy);
            }
        }


        if (coinTime1 > coinTime11) {
            coinTime1 = 0;
            coinTime11 = MathUtils.random(jinbibao_time_min[modeIs], jinbibao_time_max[modeIs]);
            // The interval has already been redrawn, so a full grid only skips this Jinbibao.
            if (!hasFreeCell()) return;
            int index = MathUtils.random(8);
            while (true) {
                while (index == (qx + 1) * 3 + qy + 1) {
                    ++index;
                    if (index == 9) index = 0;
                }
                if (!vis[index]) break;
                ++index;
                if (index == 9) index = 0;
            }
            vis[index] = true;
            int xx = index / 3;
            int yy = index % 3;
            addJinbibao(xx,yy);
        }
    }




    /**
     * True if any cell other than bob's is unoccupied.
     */
    private boolean hasFreeCell() {
        for (int i = 0; i < 9; ++i) {
            if (i != (qx + 1) * 3 + qy + 1 && !vis[i]) return true;
        }
        return false;
    }

    /**
     * Each overlapping coin is worth 1, is shown at bob's position and frees its cell.
     */
    void checkCoinsCollision() {
       int n =  coins.size();
       for (int i = 0; i < n; ++i) {
           Coin coin = coins.get(i);
           if (bob.bounds.overlaps(coin.bounds)) {
               coins.remove(i);
               vis[coin.xx * 3 + coin.yy] = false;
               n =  coins.size();
               gameScreen.goCoinLabel(1, bob.position.x, bob.position.y);
           }
       }
    }

    /**
     * Pickups are collected even during immunity. Only the Feibiao check depends on wudiTime.
     */
    void checkCollision() {
        if (wudiTime < 0) {
            checkFeibiaoCollision();
        }
        checkCoinsCollision();
        checkToolsCoinsCollision();
        checkJinbibaoCollision();
    }

    /**
     * Collecting a Jinbibao plays the pooled animation slightly above it, awards its coinNumber
     * and frees its cell.
     */
    private void checkJinbibaoCollision() {
        int n =  jinbibaos.size();
        for (int i = 0; i < n; ++i) {
            Jinbibao jinbibao = jinbibaos.get(i);
            if (bob.bounds.overlaps(jinbibao.bounds)) {
                funcOnXianshen(jinbibao.position.x, jinbibao.position.y + Feibiao.FEIBIAO_HEIGHT / 2f - 15);
                gameScreen.goCoinLabel(jinbibao.coinNumber, jinbibao.position.x,  jinbibao.position.y);
                vis[jinbibao.xx * 3 + jinbibao.yy] = false;
                jinbibaos.remove(i);
                n =  jinbibaos.size();
            }
        }
    }

    /**
     * A Feibiao qualifies if it sits within 200 pixels of x = 240 with a vertical speed of at most
     * 10, or within 250 pixels of y = 400 with a horizontal speed of at most 10. A sideways mover
     * with zero vy therefore converts once x is in 40..440, and a vertical mover once y is in
     * 150..650. The new coin keeps the Feibiao's velocity and lasts 10 seconds.
     */
    void feibiaoToCoin() {
        int n = feibiaos.size();
        for (int i = 0; i < n; ++i) {
            Feibiao feibiao = feibiaos.get(i);
            if (  ( Math.abs(240 - feibiao.position.x) <= 200 && Math.abs(feibiao.vecolity.y) <= 10 )
                    || (Math.abs(400 - feibiao.position.y) <= 250 && Math.abs(feibiao.vecolity.x) <= 10 ) ) {
                funcOnXianshen(feibiao.position.x, feibiao.position.y);
                Coin coin = new Coin(feibiao.position.x , feibiao.position.y);
                coin.vecolity.set(feibiao.vecolity);
                coin.bufferTime = 10f;
                coins.add(coin);
                feibiaos.remove(i);
                n = feibiaos.size();
            }
        }
    }



    /**
     * Score gap, drawn inclusively, before the next speedUp.
     */
    int getDeltaScore() {
        return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
    }

    /**
     * Returns at once when all three buffers are used up, without moving the baseline, so later
     * calls from update do nothing. Otherwise it starts at a random buffer and steps to the next
     * one with values left. It overwrites the live tuning for the current row, records the score
     * as the new baseline and draws the next gap.
     */
    void speedUp() {
        boolean ok = false;
        for (int i = 0; i < 3; ++i) {
            if (endlessPP[i] < endlessP[i]) {
                ok = true;
                break;
            }
        }
        if (!ok) return;
        int k = MathUtils.random(2);
        while (endlessPP[k]  >= endlessP[k]) {
            ++k;
            if (k == 3) k = 0;
        }
        if (k == 0) {
            feibiao_vecolity[modeIs] = endlessFeibiaoVecolityBuffer[endlessPP[k]++] ;
        } else
        if (k == 1) {
            delta_time[modeIs] = endlessDeltaTimeBuffer[endlessPP[k]++];
        } else {
            xiuxi_time_min[modeIs] =  endlessXiuxiTimeMinBuffer[endlessPP[k]++];
        }
        endlessPreScore = score;
        endlessDeltaScore = getDeltaScore();
        gameScreen.goSpeedUp();
    }


    /**
     * Order matters: lists advance before handleFeibiao, so a newly built wave is first advanced
     * next frame. Input is applied before bob moves. Collisions are checked last, against final
     * positions.
     */
    void update(float dt, int keycode) {
        // Reversed controls: swap up/down and left/right.
        if (isJinxiang) {
            if (keycode == 0) {
                keycode = 1;
            } else if (keycode == 1) {
                keycode = 0;
            } else if (keycode == 2) {
                keycode = 3;
            } else if (keycode == 3) {
                keycode = 2;
            }
        }
        if (gameScreen.game.gameMode == 0) {
            // Once all three thresholds are reached in gameMode 0, the world stops updating
            // entirely.
            if (scoreIndex == 3) return;
            if (scoreIndex <= 2) {
                if (score >= aimScore[modeIs][scoreIndex]) {
                    scoreIndex++;
                    System.out.println("index = " + scoreIndex);
                }
            }
        } else {
            if (isEndless) {
                 if (score - endlessPreScore >= endlessDeltaScore) {
                        speedUp();
                 }
            } else {
                if (score >= endlessScore[modeIs]) {
                    // Passing a row's endlessScore moves to the next row. Past the last row, play
                    // stays on that row in endless mode, with the endless coin tuning copied over
                    // and an immediate speedUp.
                    modeIs++;
                    if (modeIs < MODE_TOTAL) {
                        coinTime11 = MathUtils.random(jinbibao_time_min[modeIs], jinbibao_time_max[modeIs]);
                        gameScreen.goSpeedUp();
                    } else {
                        modeIs = MODE_TOTAL - 1;
                        isEndless = true;
                        coinTime11 = MathUtils.random(jinbibao_time_min[modeIs], jinbibao_time_max[modeIs]);
                        jinbi_time_min[modeIs] = endless_jinbi_time_min;
                        jinbi_time_max[modeIs] = endless_jinbi_time_max;

                        jinbi_number_min[modeIs] = endless_jinbi_number_min;
                        jinbi_number_max[modeIs] = endless_jinbi_number_max;

                        jinbibao_time_min[modeIs] = endless_jinbibao_time_min;
                        jinbibao_time_max[modeIs] = endless_jinbibao_time_max;

                        jinbibao_number_min[modeIs] = endless_jinbibao_number_min;
                        jinbibao_number_max[modeIs] = endless_jinbibao_number_max;

                        speedUp();
                    }
                }
            }
        }
        // The clamp keeps the progress display at the top threshold. It also makes score equal
        // that threshold, which lets scoreIndex reach 3.
        if (game.gameMode == 0 && score > aimScore[modeIs][2] ) {
            score = aimScore[modeIs][2];
        }
        if (game.gameMode == 0) {
            gameScreen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
        }
        updateCoins(dt);
        updateJinbibaos(dt);
        updateFeibiaos(dt);
        handleFeibiao(dt);
        handleState(keycode);

        // A dead bob only falls under gravity. Score, timers, spawning and collisions all stop
        // until relive.
        if (bobState == BobState.death) {
            if (!isDeathCount) {
                game.playSound(game.gameplayDie1Sound);
                isDeathCount = true;
                MyGame.achievedValue[17]++;
            }
            bob.vecolity.y -= (gravity[modeIs]) * dt;
            bob.update(dt);
            return;
        }
        gameTime += dt;
        // Truncated, so a gameTime of 12.9 gives a score of 12.
        score =  (int) gameTime;
        if (wudiTime > 0) wudiTime -= dt;
        if (tishiTime > 0) {
            feibiaoToCoin();
            tishiTime -= dt;
        }
        if (bingdongTime > 0) bingdongTime -= dt;
        coinGenerator(dt);
        // Vertical hops move at a constant bob_vecolity_y. When bob reaches or passes the target
        // row, he is snapped to the cell centre.
        if (bobState == BobState.up) {
             if (bob.position.y >= getY()) {
                 bobState = BobState.idle1;
                 bob.position.set(getX(), getY());
             } else {
                 bob.vecolity.set(0, bob_vecolity_y[modeIs] );
                 bob.update(dt);
             }
        } else  if (bobState == BobState.down) {
            if (bob.position.y <= getY()) {
                bobState = BobState.idle1;
                bob.position.set(getX(), getY());
            } else {
                bob.vecolity.set(0, -bob_vecolity_y[modeIs] );
                bob.update(dt);
            }
        } else  if (bobState == BobState.left) {
            if (bob.position.x <= getX() ) {
                bobState = BobState.idle0;
                bob.position.set(getX(), getY());
            } else {
                // Doubled gravity matches the launch speed set in handleState, so the hop lands at
                // its start height.
                bob.vecolity.y -= (gravity[modeIs] * 2f ) * dt;
                bob.update(dt);
            }
        } else  if (bobState == BobState.right) {
            if (bob.position.x >= getX()) {
                bobState = BobState.idle0;
                bob.position.set(getX(), getY());
            } else {
                bob.vecolity.y -= (gravity[modeIs] * 2f) * dt;
                bob.update(dt);
            }
        }
        updateToolCoins(dt);
        checkCollision();
    }


    zhizhuScreen gameScreen;
    MyGame game;
    /**
     * Falling bonus coins. They are not tracked in vis, and checkCollision collects them
     * separately.
     */
    List<Coin> toolCoins = new ArrayList<Coin>();
    Bob bob;
    /**
     * From LEVEL 6 on, creates 10 columns at x = -15, 45, ..., 525, with two coins each: one at
     * 850 + delta and one 25 pixels right at 910 + delta, where delta is 10..50 per column.
     */
    void toolsToCoins() {
        if (MyGame.LEVEL >= 6 ) {
            for (int i = -15; i < 550; i += 60) {
                float delta = MathUtils.random(10, 50);
                Coin coin = new Coin(i, 850 + delta);
                toolCoins.add(coin);
                Coin coin1 = new Coin(i + 25, 910 + delta);
                toolCoins.add(coin1);
            }
        }
    }
    /**
     * Each tool coin gains 200 pixels per second of downward speed every second and is removed
     * once it is below y = -50.
     */
    void updateToolCoins(float dt) {
        int n = toolCoins.size();
        for (int i = 0; i < n; ++i) {
            Coin coin = toolCoins.get(i);
            if (coin.position.y < -50) {
                toolCoins.remove(i);
                n = toolCoins.size();
            } else {
                coin.vecolity.y -= 200f * dt;
                coin.update(dt);
            }
        }
    }


    /**
     * Each caught tool coin is worth 1 and is shown at the coin's own position.
     */
    void checkToolsCoinsCollision() {
        int n =  toolCoins.size();
        for (int i = 0; i < n; ++i) {
            Coin coin = toolCoins.get(i);
            if (bob.bounds.overlaps(coin.bounds)) {
                toolCoins.remove(i);
                n =  toolCoins.size();
                gameScreen.goCoinLabel(1, coin.position.x, coin.position.y);
            }
        }
    }

}
