/*
 * Runs the world of a jump-between-spinning-circles mini-game. The constructor calls initData,
 * which loads per-mode tuning from a JSON asset, then calls addCircle until ten circles exist.
 * After that the screen calls update once per frame. update advances timers, circles, Tishi
 * markers, Feibiao projectiles and coins, then runs Bob's state machine and the collision checks.
 * modeIs picks the column of every per-mode array, and positionX, positionY, radius and
 * deltaRotate describe the circle Bob is riding. In gameMode 1 the tuning arrays are rewritten as
 * the score rises.
 */
package com.oblaria.ninjagames.xuanzhuan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;

import java.util.ArrayList;
import java.util.List;

/**
 * World x runs from 0 to 480 with 240 as the centre. A world point is turned into a screen point
 * with x - cameraX + 240 and y - cameraY + 400, and the bottom screen edge sits at cameraY - 400.
 */
public class World {

    /**
     * Every per-mode array has this many slots, and initData reads exactly this many entries from
     * each JSON array, so the asset must supply at least five.
     */
    static final int MODE_TOTAL = 5;
    /**
     * Holds the highest Circle index Bob has landed on; checkCircleCollision only raises it, so
     * landing on a lower circle never reduces it.
     */
    int score = 0;
    float buffer = 0;
    boolean left = true;
    /**
     * Y at which addCircle places the next landing circle; it stays 600 for the second circle and
     * then grows by getHeight per circle.
     */
    float height = 600f;
    /**
     * Landing circles in creation order with increasing index, which lets addTishi0, addTishi1 and
     * setTishi read get(i + 1) as the next circle up.
     */
    List<Circle> qiu0s = new ArrayList<Circle>();
    List<Circle> qiu1s = new ArrayList<Circle>();
    /**
     * Hazard circles; overlapping one while jumping sets Bob to death.
     */
    List<Circle> qiu2s = new ArrayList<Circle>();
    List<Coin> coins = new ArrayList<Coin>();

    float cameraX = 240f;
    float cameraY = 400f;

    /**
     * Per mode: chance of a coin row between two circles and the count range handed to
     * workOnCoins.
     */
    float[] jinbi_p = new float[MODE_TOTAL];
    int[] jinbi_min = new int[MODE_TOTAL];
    int[] jinbi_max = new int[MODE_TOTAL];

    /**
     * Per mode Feibiao tuning: speed, spacing inside a volley, the score that must be passed
     * before volleys start, volley chance on landing, volley size range and Tishi timer range.
     */
    float[] feibiao_v = new float[MODE_TOTAL];
    float[] feibiao_delta_dis_min = new float[MODE_TOTAL];
    float[] feibiao_delta_dis_max = new float[MODE_TOTAL];
    int[] begin_taizi = new int[MODE_TOTAL];
    float[] feibiao_p = new float[MODE_TOTAL];
    int[] feibiao_number_min = new int[MODE_TOTAL];
    int[] feibiao_number_max = new int[MODE_TOTAL];
    float[] feibiao_time_min = new float[MODE_TOTAL];
    float[] feibiao_time_max = new float[MODE_TOTAL];

    /**
     * Circle x is chosen from left, middle or right ranges; left_p and right_p are probabilities
     * and the remainder picks middle.
     */
    float[] left_p = new float[MODE_TOTAL];
    float[] right_p = new float[MODE_TOTAL];
    float[] left_min = new float[MODE_TOTAL];
    float[] left_max = new float[MODE_TOTAL];
    float[] middle_min = new float[MODE_TOTAL];
    float[] middle_max = new float[MODE_TOTAL];
    float[] right_min = new float[MODE_TOTAL];
    float[] right_max = new float[MODE_TOTAL];
    float[] height_min = new float[MODE_TOTAL];
    float[] height_max = new float[MODE_TOTAL];
    float[] ci_radius = new float[MODE_TOTAL];
    float[] ci_rotate_min = new float[MODE_TOTAL];
    float[] ci_rotate_max = new float[MODE_TOTAL];

    /**
     * Value tables. rotate, qiu_radius and ci_radius are indexed by random ints drawn between the
     * matching *_min and *_max index fields below, not by mode.
     */
    float[] rotate = new float[MODE_TOTAL];
    float[] qiu_radius = new float[MODE_TOTAL];
    /**
     * Three score thresholds per mode that advance scoreIndex in gameMode 0 and feed the progress
     * bar.
     */
    int[][] aim_score = new int[MODE_TOTAL][3];
    float[] vecolity = new float[MODE_TOTAL];
    float[] gravity = new float[MODE_TOTAL];
    int[] radius_min =  new int[MODE_TOTAL];
    int[] radius_max = new int[MODE_TOTAL];
    int[] rotate_min = new int[MODE_TOTAL];
    int[] rotate_max = new int[MODE_TOTAL];
    int[] ci_radius_min = new int[MODE_TOTAL];
    int[] ci_radius_max = new int[MODE_TOTAL];
    /**
     * Extra gap, beyond the hazard radius, between the midpoint of two circles and a hazard placed
     * beside them.
     */
    float[] juli_min = new float[MODE_TOTAL];
    float[] juli_max = new float[MODE_TOTAL];
    //概率
    float[] shang_p = new float[MODE_TOTAL];
    /**
     * shang_p and xia_p pick one-sided hazard placement in addCircle; the remaining probability
     * places hazards on both sides.
     */
    float[] xia_p = new float[MODE_TOTAL];

    boolean firsted = true;
    /**
     * Counts down in update; relive sets it to 0.03.
     */
    float cameraTime = -0.01f;
    /**
     * While positive, update turns every Feibiao into a coin and lays a coin path from the last
     * landed circle; tishi sets it.
     */
    float tishiTime = -1;
    /**
     * While true, Feibiaos near the camera freeze, and leaving the side or reaching the floor does
     * not kill Bob; a landing clears it.
     */
    boolean isBingdong = false;

    //无尽模式
    int endlessDeltaScore;
    /**
     * Becomes true once modeIs has passed the last mode; from then on update calls speedUp
     * whenever the score has grown by endlessDeltaScore since endlessPreScore.
     */
    boolean isEndless;
    int endlessPreScore;
    int[] endlessP;//记录一种游戏数据增加元素的总入栈数量
    int[] endlessPP;//	记录一种游戏数据增加元素的出栈数量
    int[] endlessScore;//触发改变游戏数据的得分
    /**
     * Eight value buffers whose order matches slots 0 to 7 of endlessP and endlessPP: feibiao_p,
     * feibiao_v, number min, number max, rotate min, rotate max, juli min, juli max.
     */
    float[] endlessFeibiaoPBuffer;
    float[] endlessFeibiaoVBuffer;
    int[] endlessFeibiaoNumberMinBuffer;
    int[] endlessFeibiaoNumberMaxBuffer;
    int[] endlessRotateMinBuffer;
    int[] endlessRotateMaxBuffer;
    float[] endlessJuliMinBuffer;
    float[] endlessJuliMaxBuffer;
    int endlessDeltaScoreMin;
    int endlessDeltaScoreMax;
    float endlessJinbiP;
    int endlessJinbiMin;
    int endlessJinbiMax;

    /**
     * Column of every per-mode array; in gameMode 1 it climbs as the score passes endlessScore
     * thresholds.
     */
    int modeIs = 0;
    /**
     * idle waits for a touch to jump straight up, zhuang rides a circle rim, tiao is in flight,
     * death falls, and zou walks along the floor back under the current circle.
     */
    enum BobState {zou, idle, zhuang, tiao, death,}

    /**
     * Post-incremented in addCircle, so the start platform gets index -1 and the first generated
     * circle gets index 0.
     */
    int qiuIndex = -1;
    int preIs = -2;//-1代表左边，0代表中间，1代表右边
    /**
     * Counts consecutive circles placed on the same side as preIs; addCircle forces a side change
     * when it reaches 3.
     */
    int counter = 0;
    /**
     * Frames since the last jump from a rim; checkCircleCollision ignores the first five so Bob
     * does not land again on the circle he just left.
     */
    int count = 0;

    /**
     * Number of aim_score thresholds reached in gameMode 0; at 3 update only spins Bob on his
     * circle.
     */
    int scoreIndex = 0;
    /**
     * Set on each landing by a feibiao_p roll; workOnFeibiao runs its Tishi timers only while it
     * is true.
     */
    boolean isAdded = false;
    /**
     * Each pair is an elapsed timer and its period; a timer fires once it exceeds period - 1.
     */
    float feibiao0Time = 0;
    float feibiao00Time = 2;
    float feibiao1Time = 0;
    float feibiao11Time = 2;
    List<Tishi> tishis = new ArrayList<Tishi>();
    /**
     * Smallest vertical gap between a circle's top and the next circle's bottom that can hold a
     * Tishi.
     */
    float limit_dis = 130;
    List<Feibiao> feibiaos = new ArrayList<Feibiao>();
    int xianshenIndex = 0;

    /**
     * Makes the death sound and the achievement count happen once per death; relive clears it.
     */
    boolean isDeathCount = false;

    /**
     * Centre and radius of the two most recently added circles, shifted by each addCircle so
     * workOnCoins can fill the gap between them.
     */
    float qiuX0;
    float qiuX1;
    float qiuY0;
    float qiuY1;
    float qiuR0;
    float qiuR1;
    /**
     * Index of the circle landed on most recently, which may be below score; setTishi starts its
     * coin path from this circle.
     */
    int Rscore = -1;
    /**
     * Coins dropped by toolsToCoins, kept in screen coordinates; their bounds are shifted into
     * world coordinates each frame for collision.
     */
    List<Coin> toolCoins = new ArrayList<Coin>();

    XuanzhuanScreen gameScreen;
    MyGame game;
    /**
     * Centre, radius and spin rate of the circle Bob rides, copied from the circle at each
     * landing.
     */
    float positionX;
    float positionY;
    float radius;
    float deltaRotate;
    BobState bobState;
    Bob bob;

    /**
     * Endless-mode records read from preferences under keys suffixed with GAME_IS; they stay false
     * and zero in other modes.
     */
    boolean played;
    int lastDie;
    int bestScore;

    /**
     * modeIs follows the chosen difficulty, but gameMode 1 starts from mode 0. initData has to run
     * before addCircle because addCircle reads the per-mode arrays. The first circle becomes the
     * start platform at (240, -100) with radius 200, which Bob rides until the first landing.
     */
    public World(XuanzhuanScreen hcbScreen){
        bobState = BobState.idle;
        gameScreen = hcbScreen;
        game = hcbScreen.game;

        modeIs = gameScreen.game.DIFFICULT_VALUE - 1;
        if(gameScreen.game.gameMode == 1){
            modeIs = 0;
        }

        initData();

        while(qiu0s.size() + qiu1s.size() < 10){
            addCircle();
        }
        positionX = qiu0s.get(0).x;
        positionY = qiu0s.get(0).y;
        radius = qiu0s.get(0).radius;
        deltaRotate = qiu0s.get(0).rotateSpeed;
        bob = new Bob(240, 100 + Bob.BOB_HEIGHT / 2);
        bob.vecolity.set(100,100);
        buffer = positionY + radius + Bob.BOB_HEIGHT / 2;

        played = false;
        if(gameScreen.game.gameMode == 1){
            played = gameScreen.game.prefs.getBoolean("isEndlessPlayed" + gameScreen.game.GAME_IS);
            lastDie = gameScreen.game.prefs.getInteger("endlessLastDie" + gameScreen.game.GAME_IS);
            bestScore = gameScreen.game.prefs.getInteger("endlessBestScore" + gameScreen.game.GAME_IS);
        }
    }

    /**
     * Gson's JsonObject.get returns null for an absent key, so a missing field makes the chained
     * call throw and stops construction.
     */
    void initData(){
        FileHandle handle = Gdx.files.internal("jsonData/games/xuanzhuangJson.json");
        String string = handle.readString();
        JsonParser parser = new JsonParser();
        JsonObject object = (JsonObject)parser.parse(string);

        int i, j;
        // The three top-level arrays are the value tables that the *_min and *_max index fields
        // point into.
        JsonArray jsonArray0 = object.get("ci_radius").getAsJsonArray();
        for(j = 0; j < MODE_TOTAL; j++){
            ci_radius[j] = jsonArray0.get(j).getAsFloat();
        }

        JsonArray jsonArray00 = object.get("rotate").getAsJsonArray();
        for(j = 0; j < MODE_TOTAL; j++){
            rotate[j] = jsonArray00.get(j).getAsFloat();
        }

        JsonArray jsonArray000 = object.get("radius").getAsJsonArray();
        for(j = 0; j < MODE_TOTAL; j++){
            qiu_radius[j] = jsonArray000.get(j).getAsFloat();
        }

        // "mode" holds one object per difficulty, and each field fills slot i of the matching
        // array.
        JsonArray jsonArray1 = object.get("mode").getAsJsonArray();
        for(i = 0; i < MODE_TOTAL; i++){
            JsonObject recordObject = jsonArray1.get(i).getAsJsonObject();
            jinbi_p[i] = recordObject.get("jinbi_p").getAsFloat();
            jinbi_min[i] = recordObject.get("jinbi_min").getAsInt();
            jinbi_max[i] = recordObject.get("jinbi_max").getAsInt();

            juli_min[i] = recordObject.get("juli_min").getAsFloat();
            juli_max[i] = recordObject.get("juli_max").getAsFloat();
            rotate_min[i] = recordObject.get("rotate_min").getAsInt();
            rotate_max[i] = recordObject.get("rotate_max").getAsInt();
            radius_min[i] = recordObject.get("radius_min").getAsInt();
            radius_max[i] = recordObject.get("radius_max").getAsInt();
            ci_radius_min[i] = recordObject.get("ci_radius_min").getAsInt();
            ci_radius_max[i] = recordObject.get("ci_radius_max").getAsInt();

            vecolity[i] = recordObject.get("vecolity").getAsFloat();
            gravity[i] = recordObject.get("gravity").getAsFloat();
            feibiao_v[i] = recordObject.get("feibiao_v").getAsFloat();
            feibiao_delta_dis_min[i] = recordObject.get("feibiao_delta_dis_min").getAsFloat();
            feibiao_delta_dis_max[i] = recordObject.get("feibiao_delta_dis_max").getAsFloat();
            begin_taizi[i] = recordObject.get("begin_taizi").getAsInt();
            feibiao_p[i] = recordObject.get("feibiao_p").getAsFloat();
            feibiao_number_min[i] = recordObject.get("feibiao_number_min").getAsInt();
            feibiao_number_max[i] = recordObject.get("feibiao_number_max").getAsInt();
            feibiao_time_min[i] = recordObject.get("feibiao_time_min").getAsFloat();
            feibiao_time_max[i] = recordObject.get("feibiao_time_max").getAsFloat();

            left_p[i] = recordObject.get("left_p").getAsFloat();
            right_p[i] = recordObject.get("right_p").getAsFloat();
            left_min[i] = recordObject.get("left_min").getAsFloat();
            left_max[i] = recordObject.get("left_max").getAsFloat();
            middle_min[i] = recordObject.get("middle_min").getAsFloat();
            middle_max[i] = recordObject.get("middle_max").getAsFloat();
            right_min[i] = recordObject.get("right_min").getAsFloat();
            right_max[i] = recordObject.get("right_max").getAsFloat();
            height_min[i] = recordObject.get("height_min").getAsFloat();
            height_max[i] = recordObject.get("height_max").getAsFloat();
            ci_rotate_min[i] = recordObject.get("ci_rotate_min").getAsFloat();
            ci_rotate_max[i] = recordObject.get("ci_rotate_max").getAsFloat();

            shang_p[i] = recordObject.get("shang_p").getAsFloat();
            xia_p[i] = recordObject.get("xia_p").getAsFloat();

            JsonArray aimJsonArray = recordObject.get("aim_score").getAsJsonArray();
            for(j = 0; j < 3; j++){
                aim_score[i][j] = aimJsonArray.get(j).getAsInt();
            }
        }

        // The endless tables are only built in gameMode 1, so speedUp and the endlessScore checks
        // depend on this branch having run.
        if(gameScreen.game.gameMode == 1){
            JsonObject recordObject = object.get("endless").getAsJsonObject();
            JsonArray endlessJsonArray = recordObject.get("endless_score").getAsJsonArray();

            endlessScore = new int[MODE_TOTAL];
            endlessJinbiP = recordObject.get("jinbi_p").getAsFloat();
            endlessJinbiMin = recordObject.get("jinbi_min").getAsInt();
            endlessJinbiMax = recordObject.get("jinbi_max").getAsInt();

            for(i = 0; i < MODE_TOTAL; i++){
                endlessScore[i] = endlessJsonArray.get(i).getAsInt();
            }

            endlessDeltaScoreMin = recordObject.get("endless_delta_score_min").getAsInt();
            endlessDeltaScoreMax = recordObject.get("endless_delta_score_max").getAsInt();

            // For each of the eight endless buffers, endlessP[k] is its length and endlessPP[k] is
            // the next entry speedUp will take, starting at 0.
            endlessP = new int[8];
            endlessPP = new int[8];
            JsonArray endlessFeibiaoPJsonArray = recordObject.get("endless_feibiao_p").getAsJsonArray();
            endlessP[0] = endlessFeibiaoPJsonArray.size();
            endlessPP[0] = 0;
            endlessFeibiaoPBuffer = new float[endlessP[0]];
            for(i = 0; i < endlessP[0]; i++){
                endlessFeibiaoPBuffer[i] = endlessFeibiaoPJsonArray.get(i).getAsFloat();
            }

            JsonArray endlessFeibiaoVJsonArray = recordObject.get("endless_feibiao_v").getAsJsonArray();
            endlessP[1] = endlessFeibiaoVJsonArray.size();
            endlessPP[1] = 0;
            endlessFeibiaoVBuffer = new float[endlessP[1]];
            for(i = 0; i < endlessP[1]; i++){
                endlessFeibiaoVBuffer[i] = endlessFeibiaoVJsonArray.get(i).getAsFloat();
            }

            JsonArray endlessFeibiaoNumberMinJsonArray = recordObject.get("endless_feibiao_number_min").getAsJsonArray();
            endlessP[2] = endlessFeibiaoNumberMinJsonArray.size();
            endlessPP[2] = 0;
            endlessFeibiaoNumberMinBuffer = new int[endlessP[2]];
            for(i = 0; i < endlessP[2]; i++){
                endlessFeibiaoNumberMinBuffer[i] = endlessFeibiaoNumberMinJsonArray.get(i).getAsInt();
            }

            JsonArray endlessFeibiaoNumberMaxJsonArray = recordObject.get("endless_feibiao_number_max").getAsJsonArray();
            endlessP[3] = endlessFeibiaoNumberMaxJsonArray.size();
            endlessPP[3] = 0;
            endlessFeibiaoNumberMaxBuffer = new int[endlessP[3]];
            for(i = 0; i < endlessP[3]; i++){
                endlessFeibiaoNumberMaxBuffer[i] = endlessFeibiaoNumberMaxJsonArray.get(i).getAsInt();
            }

            JsonArray endlessRotateMinJsonArray = recordObject.get("endless_rotate_min").getAsJsonArray();
            endlessP[4] = endlessRotateMinJsonArray.size();
            endlessPP[4] = 0;
            endlessRotateMinBuffer = new int[endlessP[4]];
            for(i = 0; i < endlessP[4]; i++){
                endlessRotateMinBuffer[i] = endlessRotateMinJsonArray.get(i).getAsInt();
            }

            JsonArray endlessRotateMaxJsonArray = recordObject.get("endless_rotate_max").getAsJsonArray();
            endlessP[5] = endlessRotateMaxJsonArray.size();
            endlessPP[5] = 0;
            endlessRotateMaxBuffer = new int[endlessP[5]];
            for(i = 0; i < endlessP[5]; i++){
                endlessRotateMaxBuffer[i] = endlessRotateMaxJsonArray.get(i).getAsInt();
            }

            JsonArray endlessJuliMinJsonArray = recordObject.get("endless_juli_min").getAsJsonArray();
            endlessP[6] = endlessJuliMinJsonArray.size();
            endlessPP[6] = 0;
            endlessJuliMinBuffer = new float[endlessP[6]];
            for(i = 0; i < endlessP[6]; i++){
                endlessJuliMinBuffer[i] = endlessJuliMinJsonArray.get(i).getAsFloat();
                System.out.println("val -= " + endlessJuliMinBuffer[i]);
            }

            JsonArray endlessJuliMaxJsonArray = recordObject.get("endless_juli_max").getAsJsonArray();
            endlessP[7] = endlessJuliMaxJsonArray.size();
            endlessPP[7] = 0;
            endlessJuliMaxBuffer = new float[endlessP[7]];
            for(i = 0; i < endlessP[7]; i++){
                endlessJuliMaxBuffer[i] = endlessJuliMaxJsonArray.get(i).getAsFloat();
                System.out.println("val =- " + endlessJuliMaxBuffer[i]);
            }
        }

    }

    /**
     * Drops tool coins and keeps the coin-path mode active for 8 at LEVEL 9 or above, otherwise 5.
     */
    void tishi(){
        toolsToCoins();
        tishiTime = MyGame.LEVEL >= 9 ? 8 : 5;
    }

    void bingdong(){
        toolsToCoins();
        isBingdong = true;
    }

    /**
     * When ok, tool coins are dropped too. Bob returns to zhuang on the rim of the circle he last
     * landed on, using the same placement formula as the zhuang branch of update, and the camera y
     * snaps to him.
     */
    void relive(boolean ok){//复活逻辑
        if(ok){
            toolsToCoins();
        }
        game.playSound(game.gameplayReviveSound);
        isDeathCount = false;
        cameraTime = 0.03f;
        bobState = BobState.zhuang;
        bob.position.x = (float)(positionX + radius * Math.cos((bob.rotate + 90) / 57.18f));
        bob.position.y = (float)(positionY + radius * Math.sin((bob.rotate + 90) / 57.18f) + Bob.BOB_HEIGHT / 2);
        bob.bounds.x = bob.position.x - Bob.BOB_WIDTH / 2;
        bob.bounds.y = bob.position.y - Bob.BOB_HEIGHT / 2;
        cameraY = bob.position.y;
    }

    /**
     * Computes ten points, one every 36 steps of unit, spaced evenly on a ring of radius rr + 30
     * around (xx, yy).
     */
    void addCoins(float xx, float yy, float rr){
        for(float unit = 0; unit < 360; unit += 36){
            float p = (float)(xx + (rr + 30) * Math.cos(unit / 57.18f));
            float q = (float)(yy + (rr + 30) * Math.sin(unit / 57.18f));
            Coin coin = new Coin(p, q);
        }
    }

    /**
     * These getters draw uniform floats from the current mode's range.
     */
    float getLeft(){
        return MathUtils.random(left_min[modeIs],left_max[modeIs]);
    }

    float getMiddle(){
        return MathUtils.random(middle_min[modeIs],middle_max[modeIs]);
    }

    float getRight(){
        return MathUtils.random(right_min[modeIs],right_max[modeIs]);
    }

    /**
     * MathUtils.random(int, int) includes both ends, so rotate_min 1 and rotate_max 3 can return
     * rotate[1], rotate[2] or rotate[3].
     */
    float getRotate(){
        return rotate[MathUtils.random(rotate_min[modeIs],rotate_max[modeIs])];
    }

    float getRadius(){
        return qiu_radius[MathUtils.random(radius_min[modeIs],radius_max[modeIs])];
    }

    float getHeight(){
        return MathUtils.random(height_min[modeIs],height_max[modeIs]);
    }

    float getFeibiaoTime(){
        return MathUtils.random(feibiao_time_min[modeIs],feibiao_time_max[modeIs]);
    }

    /**
     * Chooses a side for the new circle. With left_p 0.3 and right_p 0.3, p 0.2 gives left (-1), p
     * 0.45 gives right (1) and p 0.8 gives middle (0).
     */
    void addCircle(){
        float p = MathUtils.random();
        int x = 0;
        if(p < left_p[modeIs]){
            x = -1;
        }else if(p < left_p[modeIs] + right_p[modeIs]){
            x = 1;
        }
        if(x == preIs){
            counter++;
        }else{
            counter = 0;
        }
        // When counter reaches 3 the side moves by one or two steps and wraps: -1 becomes 0 or 1,
        // 0 becomes 1 or -1, and 1 becomes -1 or 0, so the new side always differs from preIs.
        if(counter == 3){
            x += MathUtils.randomBoolean() ? 1 : 2;
            if(x == 2){
                x = -1;
            }else if(x == 3){
                x = 0;
            }
        }
        preIs = x;
        Circle qiu = new Circle(x == -1 ? getLeft() : x == 0 ? getMiddle() : getRight(), height, getRadius());
        qiu.rotateSpeed = getRotate();
        if(MathUtils.randomBoolean()){
            qiu.rotateSpeed *= -1;
        }
        // The first circle ignores the random draw and becomes the fixed, non-spinning start
        // platform; the second is forced to the centre x.
        if(qiu0s.size() == 0){
            firsted = false;
            qiu.x = 240;
            qiu.y = -100;
            qiu.radius = 200;
            qiu.rotateSpeed = 0;
        }else if(qiu0s.size() == 1){
            qiu.x = 240;
        }
        qiu.index = qiuIndex++;
        qiu0s.add(qiu);
        // From the third circle on, hazards go near the midpoint of the last two circles, offset
        // by l along (sin rotate, -cos rotate), which is perpendicular to the line joining them. A
        // vertical line is given PI/2 to avoid dividing by zero.
        if(qiu0s.size() > 2){
            float x0 = qiu0s.get(qiu0s.size() - 1 - 1).x;
            float y0 = qiu0s.get(qiu0s.size() - 1 - 1).y;
            float x1 = qiu0s.get(qiu0s.size() - 1).x;
            float y1 = qiu0s.get(qiu0s.size() - 1).y;
            float x2 = (x0 + x1) / 2;
            float y2 = (y0 + y1) / 2;
            boolean left = MathUtils.randomBoolean();
            float r = ci_radius[MathUtils.random(ci_radius_min[modeIs],ci_radius_max[modeIs])];
            float l = r + MathUtils.random(juli_min[modeIs], juli_max[modeIs]);
            float nx;
            float ny;
            float xx = x1 - x0;
            float yy = y1 - y0;
            float rotate;
            if(Math.abs(xx) <= 0.000001f){
                rotate = (float)(Math.PI / 2);
            }else{
                rotate = (float)Math.atan(yy / xx);
            }
            float pp = MathUtils.random();
            // With circles at (100, 600) and (300, 800), rotate is PI/4 and the midpoint is (200,
            // 700); for l = 100, k = -1 gives (129.3, 770.7). k flips only when that x would fall
            // below 0.
            if(pp < shang_p[modeIs]){//上方
                int k = -1;
                if(k * l * (float) Math.sin(rotate) + x2 < 0){
                    k = 1;
                }
                nx = k * l * (float) Math.sin(rotate) + x2;
                ny = y2 - k * l * (float)Math.cos(rotate);
                addQiu2(nx,ny,r);
            }else if(pp < shang_p[modeIs] + xia_p[modeIs]){//下方
                // The other side uses k = 1, flipped when the x would pass 480.
                int k = 1;
                if(k * l * (float) Math.sin(rotate) + x2 > 480){
                    k = -1;
                }
                nx = k * l * (float) Math.sin(rotate) + x2;
                ny = y2 - k * l * (float)Math.cos(rotate);
                addQiu2(nx,ny,r);
            }else{//两边
                int k = -1;
                nx = k * l * (float) Math.sin(rotate) + x2;
                ny = y2 - k * l * (float)Math.cos(rotate);
                addQiu2(nx,ny,r);
                k = 1;
                nx = k * l * (float) Math.sin(rotate) + x2;
                ny = y2 - k * l * (float)Math.cos(rotate);
                addQiu2(nx,ny,r);
            }
        }

        // Rolls the two-circle record forward. Coins start at three circles, so the gap between
        // the start platform and the first generated circle gets none.
        qiuX0 = qiuX1;
        qiuY0 = qiuY1;
        qiuR0 = qiuR1;
        qiuX1 = qiu.x;
        qiuY1 = qiu.y;
        qiuR1 = qiu.radius;
        if(qiu0s.size() >= 3){
            workOnCoins(qiuX0,qiuY0,qiuR0,qiuX1,qiuY1,qiuR1);
        }

        // Height only grows once two circles exist, so the second circle sits at the initial 600.
        if(qiu0s.size() > 1){
            height += getHeight();
        }
    }

    void addQiu2(float x, float y, float radius){
        Circle qiu2 = new Circle(x,y,radius);
        // Hazard spin speed is 150 to 200 in steps of 10, with a random sign.
        qiu2.rotateSpeed = MathUtils.random(15,20) * 10;
        if(MathUtils.randomBoolean()){
            qiu2.rotateSpeed *= -1;
        }
        qiu2s.add(qiu2);
    }

    /**
     * Landing circles are dropped when more than 1200 below Bob and hazards when more than 500
     * below; the rest spin. At most one new circle is added per frame, only while fewer than ten
     * are stored.
     */
    void updateCircles(float deltaTime){
        int i;
        int n;
        for(i = 0, n = qiu0s.size(); i < n; i++){
            Circle qiu = qiu0s.get(i);
            if(bob.position.y - qiu.y > 1200){
                qiu0s.remove(i);
                n = qiu0s.size();
            }else{
                qiu.update(deltaTime);
            }
        }
        for(i = 0, n = qiu2s.size(); i < n; i++){
            Circle qiu = qiu2s.get(i);
            if(bob.position.y - qiu.y > 500){
                qiu2s.remove(i);
                n = qiu2s.size();
            }else{
                qiu.update(deltaTime);
            }
        }
        if(qiu0s.size() + qiu1s.size() < 10){
            addCircle();
        }
    }

    /**
     * Gives Bob's rotation for the vector (xx, yy). 0 points straight up and positive values turn
     * toward -x, which matches the rim formula using rotate + 90. For (1, 1), atan(1) * 57.18 is
     * about 44.9, and the xx > 0, yy > 0 case makes it -44.9.
     */
    float calcRotation(float xx, float yy){
        float rotate;
        if(Math.abs(xx) <= 0.01f && yy < 0){
            rotate = 180f;
        }else{
            rotate = (float)(Math.atan(Math.abs(xx / yy)) * 57.18f);
            if(xx > 0 && yy > 0){
                rotate *= -1;
            }else if(xx < 0 && yy > 0){

            }else if(xx < 0 && yy < 0){
                rotate = 180 - rotate;
            }else if(xx > 0 && yy < 0){
                rotate += 180;
            }
        }
        return rotate;
    }

    /**
     * Only matters in flight; frozen Feibiaos cannot kill Bob.
     */
    void checkFeibiaoCollision(){
        if(bobState == BobState.tiao){
            int i;
            int n;
            for(i = 0, n = feibiaos.size(); i < n; i++){
                Feibiao feibiao = feibiaos.get(i);
                if(!feibiao.isBingdong && feibiao.bounds.overlaps(bob.bounds)){
                    bobState = BobState.death;
                    bob.vecolity.set(0,0);
                    return;
                }
            }
        }
    }

    /**
     * Landing is tested only after five frames in flight. Bob lands when his centre is inside a
     * landing circle; distance is 0, so the limit is the radius itself.
     */
    void checkCircleCollision(){
        float distance;
        count++;
        if(count > 5){
            if(bobState == BobState.tiao){
                distance = 0;
                float xx;
                float yy;
                float min;
                int i;
                int n;
                for(i = 0, n = qiu0s.size(); i < n; i++){
                    Circle qiu = qiu0s.get(i);
                    xx = bob.position.x - qiu.x;
                    yy = bob.position.y - qiu.y;
                    min = (float)Math.sqrt(xx * xx + yy * yy);
                    if(min < qiu.radius - distance){
                        // The rotation is set from Bob's offset to the circle centre, so the
                        // zhuang branch of update puts him on the rim where he touched.
                        Rscore = qiu.index;
                        if(score < qiu.index){
                            score = qiu.index;
                        }
                        isBingdong = false;
                        gameScreen.bingdongImage.addAction(Actions.sequence(Actions.alpha(0f,1f),
                                Actions.visible(false)));
                        // A volley roll only happens once score exceeds begin_taizi; a failed roll
                        // clears isAdded, which stops the timers.
                        if(score > begin_taizi[modeIs] && MathUtils.random() < feibiao_p[modeIs]){
                            isAdded = true;
                            feibiao0Time = getFeibiaoTime();
                        }else{
                            isAdded = false;
                        }
                        bobState = BobState.zhuang;
                        gameScreen.game.playSound(game.gamePlayLandSound);
                        positionX = qiu.x;
                        positionY = qiu.y;
                        radius = qiu.radius;
                        deltaRotate = qiu.rotateSpeed;
                        bob.rotate = calcRotation(xx, yy);
                        return;
                    }
                }
                // Landing circles are checked first, so a point inside both a landing circle and a
                // hazard counts as a landing.
                for(i = 0, n = qiu2s.size(); i < n; i++){
                    Circle qiu = qiu2s.get(i);
                    xx = bob.position.x - qiu.x;
                    yy = bob.position.y - qiu.y;
                    min = (float)Math.sqrt(xx * xx + yy * yy);
                    if(min < qiu.radius - distance){
                        bob.vecolity.set(0,0);
                        bobState = BobState.death;
                        return;
                    }
                }
            }
        }
    }

    void checkCoinsCollision(){
        int i;
        int n;
        for(i = 0, n = coins.size(); i < n; i++){
            Coin coin = coins.get(i);
            if(coin.bounds.overlaps(bob.bounds)){
                coins.remove(i);
                // The coin label is shown at the coin's screen position.
                gameScreen.goCoinLabel(1, 240 + coin.position.x - cameraX, coin.position.y - cameraY + 400);
                n--;
            }
        }
    }

    /**
     * Removes any hazard whose edge comes within 50 of a landing circle's edge; with radii 60 and
     * 40, centres 150 or less apart remove it.
     */
    void checkQiu(){
        int i, j;
        int n, m;
        for(i = 0, n = qiu0s.size(); i < n; i++){
            Circle qiu0 = qiu0s.get(i);
            for(j = 0, m = qiu2s.size(); j < m; j++){
                Circle qiu2 = qiu2s.get(j);
                float xx = qiu0.x - qiu2.x;
                float yy = qiu0.y - qiu2.y;
                if(Math.sqrt(xx * xx + yy * yy) <= qiu0.radius + qiu2.radius + 50){
                    qiu2s.remove(j);
                    m = qiu2s.size();
                }
            }
        }
    }

    /**
     * Finds the circle whose index equals score and, if the gap above it to the next circle is at
     * least limit_dis, places a Tishi in the middle of that gap with a jitter of up to 10. The
     * Tishi goes at x 430 when the circle is left of 250 and at 50 otherwise.
     */
    void addTishi0(){
        int i;
        int n;
        for(i = 0, n = qiu0s.size(); i < n; i++){
            Circle qiu = qiu0s.get(i);
            if(qiu.index == score){
                float y0 = qiu.y + qiu.radius;
                float y1 = qiu0s.get(i + 1).y - qiu0s.get(i + 1).radius;
                if(y1 - y0 < limit_dis){
                    return;
                }else{
                    if(qiu.x < 250){
                        Tishi tishi = new Tishi(480 - 50, (y0 + y1) / 2 + MathUtils.random(-10, 10));
                        tishis.add(tishi);
                    }else{
                        Tishi tishi = new Tishi(50, (y0 + y1) / 2 + MathUtils.random(-10, 10));
                        tishis.add(tishi);
                    }
                    return;
                }
            }
        }
    }

    /**
     * Same placement as addTishi0, but for the gap above circle score + 1.
     */
    void addTishi1(){
        int i;
        int n;
        for(i = 0, n = qiu0s.size(); i < n; i++){
            Circle qiu = qiu0s.get(i);
            if(qiu.index == score + 1){
                float y0 = qiu.y + qiu.radius;
                float y1 = qiu0s.get(i + 1).y - qiu0s.get(i + 1).radius;
                if(y1 - y0 < limit_dis){
                    return;
                }else{
                    if(qiu.x < 250){
                        Tishi tishi = new Tishi(480 - 50, (y0 + y1) / 2 + MathUtils.random(-10, 10));
                        tishis.add(tishi);
                    }else{
                        Tishi tishi = new Tishi(50, (y0 + y1) / 2 + MathUtils.random(-10, 10));
                        tishis.add(tishi);
                    }
                    return;
                }
            }
        }
    }

    /**
     * The two timers run independently. With feibiao00Time 2, addTishi0 fires once more than 1 has
     * elapsed, and the next period comes from getFeibiaoTime.
     */
    void workOnFeibiao(float deltaTime){
        if(isAdded){
            feibiao0Time += deltaTime;
            if(feibiao0Time > feibiao00Time - 1){
                feibiao0Time = 0;
                feibiao00Time = getFeibiaoTime();
                addTishi0();
            }
            feibiao1Time += deltaTime;
            if(feibiao1Time > feibiao11Time - 1){
                feibiao1Time = 0;
                feibiao11Time = getFeibiaoTime();
                addTishi1();
            }
        }
    }

    /**
     * A Tishi launches its volley once its own tishiTime passes 1. A Tishi right of 240 sends
     * number Feibiaos at x 480, 480 + d and so on, moving left at feibiao_v; otherwise they start
     * at 0, -d and so on, moving right. For number 3 and d 80 from the right that is 480, 560 and
     * 640.
     */
    void updateTishis(float deltaTime){
        int i;
        int n;
        for(i = 0, n = tishis.size(); i < n; i++){
            Tishi tishi = tishis.get(i);
            tishi.update(deltaTime);
            if(tishi.tishiTime > 1){
                int number = MathUtils.random(feibiao_number_min[modeIs],feibiao_number_max[modeIs]);
                float delta_dis = MathUtils.random(feibiao_delta_dis_min[modeIs],feibiao_delta_dis_max[modeIs]);
                for(int j = 0; j < number; j++){
                    if(tishi.position.x > 240){
                        Feibiao feibiao = new Feibiao(480 + j * delta_dis, tishi.position.y);
                        feibiao.vecolity.x = -feibiao_v[modeIs];
                        feibiaos.add(feibiao);
                    }else{
                        Feibiao feibiao = new Feibiao(-delta_dis * j, tishi.position.y);
                        feibiao.vecolity.x = feibiao_v[modeIs];
                        feibiaos.add(feibiao);
                    }
                }
                tishis.remove(i);
                n = tishis.size();
            }
        }
    }

    /**
     * During bingdong, a Feibiao within 200 of cameraX is stopped once and then falls under the
     * mode's gravity. Feibiaos are removed 1000 or more sideways from 240 or more than 1000 below
     * the camera.
     */
    void updateFeibiaos(float deltaTime){
        int i;
        int n;
        for(i = 0, n = feibiaos.size(); i < n; i++){
            Feibiao feibiao = feibiaos.get(i);
            feibiao.update(deltaTime);
            if(isBingdong && Math.abs(feibiao.position.x - cameraX) <= 200f && !feibiao.isBingdong){
                feibiao.isBingdong = true;
                feibiao.vecolity.set(0,0);
            }
            if(feibiao.isBingdong){
                feibiao.vecolity.y -= gravity[modeIs] * deltaTime;
                feibiao.update(deltaTime);
            }
            if(Math.abs(feibiao.position.x - 240) >= 1000){
                feibiaos.remove(i);
                n = feibiaos.size();
            }else if(feibiao.position.y - cameraY < -1000){
                feibiaos.remove(i);
                n = feibiaos.size();
            }
        }
    }

    /**
     * While the coin-path mode runs, the circle Bob last landed on gets one coin path to the
     * circle above it; its added flag keeps the path from being laid again on later frames.
     */
    void setTishi(){
        if(bobState != BobState.death){
            int rScoreIndex = -1;
            int i;
            int n;
            for(i = 0,n = qiu0s.size(); i < n; i++){
                if(qiu0s.get(i).index == Rscore){
                    rScoreIndex = i;
                    break;
                }
            }
            if(rScoreIndex != -1 && !qiu0s.get(rScoreIndex).added){
                qiu0s.get(rScoreIndex).added = true;
                float x0 = qiu0s.get(rScoreIndex).x;
                float y0 = qiu0s.get(rScoreIndex).y;
                float r0 = qiu0s.get(rScoreIndex).radius;
                float x1 = qiu0s.get(rScoreIndex + 1).x;
                float y1 = qiu0s.get(rScoreIndex + 1).y;
                float r1 = qiu0s.get(rScoreIndex + 1).radius;
                workOnTishi(x0,y0,x1,y1,r0,r1);
            }
        }
    }

    /**
     * Shows the smoke actor at the given screen point, 20 lower, and restarts its "animation"
     * track from the setup pose without looping.
     */
    void funcOnXianshen(float xx, float yy){
        game.playSound(game.gameplaySmokeSound);

        gameScreen.xianshenSpineActors[xianshenIndex].setVisible(true);
        gameScreen.xianshenSpineActors[xianshenIndex].setPosition(xx, yy - 20);

        gameScreen.xianshenSpineActors[xianshenIndex].skeleton.setToSetupPose();
        gameScreen.xianshenSpineActors[xianshenIndex].state.setAnimation(0, "animation", false);

        xianshenIndex++;
        if(xianshenIndex == 1){
            xianshenIndex = 0;
        }

    }

    /**
     * Lays coin pairs along the line from circle 0 to circle 1, starting r0 + 70 from centre 0 and
     * stepping 50 while more than r1 + 20 short of centre 1. Each pair sits 25 either side of the
     * line. Negative atan values get PI added, keeping sin(rotate) non-negative so the path heads
     * upward. With length 300, r0 50 and r1 60, t is 120 and 170, giving four coins.
     */
    void workOnTishi(float x0, float y0, float x1, float y1, float r0, float r1){
        float rotate;
        float xx = x1 - x0, yy = y1 - y0;
        rotate = (float)Math.atan(yy / xx);
        if(rotate < 0){
            rotate += Math.PI;
        }
        int k = 0;
        float nx, ny;
        float length = (float)Math.sqrt(xx * xx + yy * yy);
        float l = 25;
        float div = 50f;
        float t = r0 + 70f;
        while(t < length - r1 - 20f){
            nx = x0 + (float)Math.cos(rotate) * t;
            ny = y0 + (float)Math.sin(rotate) * t;
            for(int i = -1; i <= 1; i+=2){
                // k rises with each coin, so coin k appears after k * 0.05; the i == -1 coin of
                // each pair carries the pair centre for the smoke effect.
                addCoin(nx + (float)Math.sin(rotate) * l * i, ny - (float)Math.cos(rotate) * l * i, k++, i, nx, ny);
            }
            t += div;
        }
    }

    void workOnCoins(float x0, float y0, float r0, float x1, float y1, float r1){
        System.out.println("pp = " + jinbi_p[modeIs]);
        // The chance roll only applies once isXinshouCompleted[4] is set; before that every gap
        // gets coins.
        if(MathUtils.random() > jinbi_p[modeIs] && game.isXinshouCompleted[4]){
            return;
        }
        float rotate;
        float xx = x1 - x0, yy = y1 - y0;
        rotate = (float)Math.atan(yy / xx);
        if(rotate < 0){
            rotate += Math.PI;
        }
        float d;
        float length = (float)Math.sqrt(xx * xx + yy * yy);
        float l = 25;

        int counter = MathUtils.random(jinbi_min[modeIs],jinbi_max[modeIs]);
        // At LEVEL 3 or above the count grows by a quarter, rounded up: 5 becomes 7.
        if(MyGame.LEVEL >= 3){
            counter = (int)Math.ceil(counter * 1.25f);
        }

        // An even count places rows at mid ± (i * 50 + 25); counter 4 gives rows at ± 25 and ± 75,
        // two coins each. A row centre within r + 20 of either circle centre is skipped.
        if(counter % 2 == 0){
            for(int i = 0; i < counter / 2; i++){
                System.out.println("ininini2333");
                for(int jj = -1; jj <= 1; jj += 2){
                    d = length / 2 + (i * 50 + 25) * jj;
                    System.out.println("d = " + d + "  x = " + (r0 + 50) + "  y = " + (length - r1 - 50));
                    if(d <= r0 + 20 || d >= length - r1 - 20){
                        continue;
                    }
                    float nx = x0 + (float)Math.cos(rotate) * d;
                    float ny = y0 + (float)Math.sin(rotate) * d;
                    for(int jjj = -1; jjj <= 1; jjj+=2){
                        addCoin(nx + (float)Math.sin(rotate) * l * jjj, ny - (float)Math.cos(rotate) * l * jjj);
                    }
                }

            }
        }else{
            // An odd count places rows at mid ± 50, subject to the same skip test, plus an
            // unchecked row at the midpoint.
            for(int i = 0; i < counter / 2; i++){
                System.out.println("ininini2333");
                for(int jj = -1; jj <= 1; jj += 2){
                    d = length / 2 + jj * 50;
                    if(d <= r0 + 20 || d >= length - r1 - 20){
                        continue;
                    }
                    System.out.println("j =  " + jj);
                    float nx = x0 + (float)Math.cos(rotate) * d;
                    float ny = y0 + (float)Math.sin(rotate) * d;
                    for(int jjj = -1; jjj <= 1; jjj+=2){
                        addCoin(nx + (float)Math.sin(rotate) * l * jjj, ny - (float)Math.cos(rotate) * l * jjj);
                    }
                }
            }
            float nx = x0 + length / 2 * (float)Math.cos(rotate);
            float ny = y0 + length / 2 * (float)Math.sin(rotate);
            for(int jjj = -1; jjj <= 1; jjj+=2){
                addCoin(nx + (float)Math.sin(rotate) * l * jjj, ny - (float)Math.cos(rotate) * l * jjj);
            }
        }
    }

    /**
     * Used by coin paths; bufferTime staggers appearance, and only a k == -1 coin gets a smoke
     * point and isSmoked false.
     */
    void addCoin(float x, float y, int i, int k, float x0, float y0){
        Coin coin = new Coin(x,y);
        coin.bufferTime = i * 0.05f;
        if(k == -1){
            coin.isSmoked = false;
            coin.bufferX = x0;
            coin.bufferY = y0;
        }
        coins.add(coin);
    }

    void addCoin(float x, float y){
        Coin coin = new Coin(x,y);
        coins.add(coin);
    }

    /**
     * Each Feibiao becomes a coin at its position with its velocity, and the list is emptied so
     * none of them can hit Bob.
     */
    void feibiaoToCoins(){
        int i;
        int n;
        for(i = 0,n = feibiaos.size(); i < n; i++){
            Feibiao feibiao = feibiaos.get(i);
            Coin coin = new Coin(feibiao.position.x, feibiao.position.y);
            coin.vecolity.set(feibiao.vecolity);
            coins.add(coin);
        }
        feibiaos.clear();
    }

    /**
     * Coins move only in x here. bufferTime counts down until it falls to -0.5 or below; when it
     * first drops below 0, an unsmoked coin triggers smoke at its stored point in screen
     * coordinates. Coins more than 100 below the bottom edge are removed.
     */
    void updateCoins(float deltaTime){
        int i;
        int n;
        for(i = 0, n = coins.size(); i < n; i++){
            Coin coin = coins.get(i);
            coin.position.x += coin.vecolity.x * deltaTime;
            if(coin.bufferTime > -0.5f){
                coin.bufferTime -= deltaTime;
                if(coin.bufferTime < 0){
                    if(!coin.isSmoked){
                        coin.isSmoked = true;
                        funcOnXianshen(coin.bufferX - cameraX + 240,coin.bufferY - cameraY + 400);
                    }
                }
            }
            if(coin.position.y < cameraY - 400 - 100){
                coins.remove(i);
                n = coins.size();
            }
        }
    }

    int getDeltaScore(){
        return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
    }

    /**
     * If any endless buffer still has entries, a random start slot from 0 to 7 (inclusive) is
     * scanned forward, wrapping, to the first non-exhausted slot. Its next value replaces the
     * current mode's tuning. Once every buffer is used up nothing changes and endlessPreScore
     * stays put, so update calls it each frame without effect.
     */
    void speedUp(){
        int j = 0;
        boolean ok = false;
        for(;j < 8; j++){
            if(endlessPP[j] < endlessP[j]){
                ok = true;
                break;
            }
        }
        if(ok){
            int index = MathUtils.random(7);
            while(true){
                if(endlessPP[index] < endlessP[index]){
                    break;
                }
                index++;
                if(index == 8){
                    index = 0;
                }
            }
            if(index == 0){
                feibiao_p[modeIs] = endlessFeibiaoPBuffer[endlessPP[index]++];
            }else if(index == 1){
                feibiao_v[modeIs] = endlessFeibiaoVBuffer[endlessPP[index]++];
            }else if(index == 2){
                feibiao_number_min[modeIs] = endlessFeibiaoNumberMinBuffer[endlessPP[index]++];
            }else if(index == 3){
                feibiao_number_max[modeIs] = endlessFeibiaoNumberMaxBuffer[endlessPP[index]++];
            }else if(index == 4){
                rotate_min[modeIs] = endlessRotateMinBuffer[endlessPP[index]++];
            }else if(index == 5){
                rotate_max[modeIs] = endlessRotateMaxBuffer[endlessPP[index]++];
            }else if(index == 6){
                juli_min[modeIs] = endlessJuliMinBuffer[endlessPP[index]++];
            }else{
                juli_max[modeIs] = endlessJuliMaxBuffer[endlessPP[index]++];
            }
            // The next speedUp waits for a further random score gain.
            endlessPreScore = score;
            endlessDeltaScore = getDeltaScore();
            gameScreen.goSpeedUp();
        }
    }

    /**
     * Timers and world objects update before Bob's state machine; collisions are checked after Bob
     * has moved.
     */
    void update(float deltaTime, boolean touched){
        if(cameraTime > 0){
            cameraTime -= deltaTime;
        }
        if(tishiTime > 0){
            tishiTime -= deltaTime;
            setTishi();
            feibiaoToCoins(); //飞镖转换成硬币
        }
        updateCircles(deltaTime);
        updateTishis(deltaTime);
        workOnFeibiao(deltaTime);
        updateFeibiaos(deltaTime);
        updateCoins(deltaTime);

        // gameMode 0 advances scoreIndex at most once per frame. With aim_score {10, 20, 30} and
        // score 30 it reaches 3 after three frames. From then on Bob only spins, and the state
        // machine and collisions are skipped.
        if(gameScreen.game.gameMode == 0){
            if(scoreIndex == 3){
                bob.position.x = (float)(positionX + radius * Math.cos((bob.rotate + 90) / 57.18f));
                bob.position.y = (float)(positionY + radius * Math.sin((bob.rotate + 90) / 57.18f) + Bob.BOB_HEIGHT / 2);

                bob.bounds.x = bob.position.x - Bob.BOB_WIDTH / 2;
                bob.bounds.y = bob.position.y - Bob.BOB_HEIGHT / 2;
                bob.rotate += deltaRotate * deltaTime;
                return;
            }else if(scoreIndex <= 2 && score >= aim_score[modeIs][scoreIndex]){
                scoreIndex++;
            }
        }else{
            if(isEndless){
                if(score - endlessPreScore >= endlessDeltaScore){
                    speedUp();
                }
            }else{
                // Reaching endlessScore[modeIs] moves up one mode. Past the last mode, modeIs
                // stays 4, that slot's coin settings become the endless ones, and endless mode
                // begins with a first speedUp.
                if(score >= endlessScore[modeIs]){//根据不同分数，不同的数据增加
                    modeIs++;
                    if(modeIs < MODE_TOTAL){
                        gameScreen.goSpeedUp();
                    }else{
                        modeIs = 4;
                        jinbi_p[modeIs] = endlessJinbiP;
                        jinbi_min[modeIs] = endlessJinbiMin;
                        jinbi_max[modeIs] = endlessJinbiMax;
                        isEndless = true;
                        speedUp();
                    }
                }
            }
        }

        // The death sound and achievement slot 17 count once per death; Bob then falls under
        // gravity.
        if(bobState == BobState.death){
            if(!isDeathCount){
                game.playSound(game.gameplayDie3Sound);
                isDeathCount = true;
                MyGame.achievedValue[17]++;
            }
            bob.vecolity.y -= gravity[modeIs] * deltaTime;
            bob.update(deltaTime);
        }else{
            if(bobState == BobState.idle){
                if(touched){
                    System.out.println("dsfjkad");
                    bob.vecolity.set(0,vecolity[modeIs]);
                    if(MyGame.LEVEL == 10){
                        gameScreen.goCoinLabel(1, bob.position.x - cameraX + 240, bob.position.y - cameraY + 400);
                    }
                    game.playSound(game.gameplayJumpSound);
                    bobState = BobState.tiao;
                }
            }else if(bobState == BobState.zhuang){
                bob.position.x = (float)(positionX + radius * Math.cos((bob.rotate + 90) / 57.18f));
                bob.position.y = (float)(positionY + radius * Math.sin((bob.rotate + 90) / 57.18f) + Bob.BOB_HEIGHT / 2);

                bob.bounds.x = bob.position.x - Bob.BOB_WIDTH / 2;
                bob.bounds.y = bob.position.y - Bob.BOB_HEIGHT / 2;
                bob.rotate += deltaRotate * deltaTime;

                if(touched){
                    count = 0;
                    if(MyGame.LEVEL == 10){
                        gameScreen.goCoinLabel(1, bob.position.x - cameraX + 240, bob.position.y - cameraY + 400);
                    }
                    game.playSound(game.gameplayJumpSound);

                    bobState = BobState.tiao;
                    // The launch follows the outward direction of the rim at speed
                    // vecolity[modeIs]; resetting count starts the five-frame landing grace.
                    bob.vecolity.x = (float)(vecolity[modeIs] * Math.cos((bob.rotate + 90) / 57.18f));
                    bob.vecolity.y = (float)(vecolity[modeIs] * Math.sin((bob.rotate + 90) / 57.18f));
                }
            }else if(bobState == BobState.tiao){
                bob.vecolity.y -= gravity[modeIs] * deltaTime;
                bob.rotate = calcRotation(bob.vecolity.x, bob.vecolity.y);
                bob.update(deltaTime);
            }
            // In flight Bob dies more than 300 sideways from 240 (unless bingdong is active) or
            // more than 10 below the bottom edge.
            if(bobState == BobState.tiao){
                if(Math.abs(bob.position.x - 240) > 300){
                    if(!isBingdong){
                        bobState = BobState.death;
                    }
                }else if(bob.position.y < cameraY - 400 - 10){
                    bobState = BobState.death;
                }
            }
            // During bingdong, a non-idle Bob reaching the floor band 50 above the bottom switches
            // to zou. He is clamped to x -50 to 500 and set 2 above the floor so this test does
            // not fire again.
            if(isBingdong && bobState != BobState.zou && bob.position.y <= cameraY - 400 + 50 + Bob.BOB_HEIGHT / 2){
                if(bobState != BobState.idle){
                    bobState = BobState.zou;
                    if(bob.position.x > 500){
                        bob.position.x = 500;
                    }else if(bob.position.x < -50){
                        bob.position.x = -50;
                    }
                    bob.vecolity.set(0,0);
                    bob.position.y = cameraY - 400 + 50 + Bob.BOB_HEIGHT / 2 + 2;
                }
            }
            // zou walks 100 per second toward the ridden circle's x and becomes idle within 5, so
            // the next touch jumps straight up.
            if(bobState == BobState.zou){
                if(bob.position.x < positionX){
                    bob.vecolity.x = 100;
                    bob.position.x += 100 * deltaTime;
                }else{
                    bob.vecolity.x = -100;
                    bob.position.x -= 100 * deltaTime;
                }
                if(Math.abs(bob.position.x - positionX) <= 5){
                    bobState = BobState.idle;
                }
            }
            updateToolCoins(deltaTime);

            // Hazards near landing circles are removed before the landing test runs.
            checkQiu();
            checkCircleCollision();
            checkCoinsCollision();
            checkFeibiaoCollision();
            checkToolsCoinsCollision();

            if(game.gameMode == 0){
                gameScreen.updateJinduPosition(score,aim_score[modeIs][0],aim_score[modeIs][1],aim_score[modeIs][2]);
            }
        }
    }

    /**
     * From LEVEL 6, x runs from -15 to 525 in steps of 60 (ten columns), with two coins per
     * column, the second 25 right and 60 higher. Each column gets its own random lift of 10 to 50,
     * starting above the 800-high screen.
     */
    void toolsToCoins(){
        if(MyGame.LEVEL >= 6){
            int i;
            float delta;
            for(i = -15; i < 550; i += 60){
                delta = MathUtils.random(10,50);
                Coin coin = new Coin(i,850 + delta);
                toolCoins.add(coin);
                coin = new Coin(i + 25, 910 + delta);
                toolCoins.add(coin);
            }
        }
    }

    /**
     * Tool coins fall with acceleration 200 in screen space and are removed below -50; their
     * bounds are offset by the camera so they can be compared with Bob's world bounds.
     */
    void updateToolCoins(float deltaTime){
        int i;
        int n;
        for(i = 0, n = toolCoins.size(); i < n; i++){
            Coin coin = toolCoins.get(i);
            if(coin.position.y < -50){
                toolCoins.remove(i);
                n = toolCoins.size();
            }else{
                coin.vecolity.y -= 200 * deltaTime;
                coin.update(deltaTime);

                coin.bounds.x = coin.position.x - 24.5f + cameraX - 240;
                coin.bounds.y = coin.position.y - 24f + cameraY - 400;
            }
        }
    }

    void checkToolsCoinsCollision(){
        int i;
        int n;
        for(i = 0, n = toolCoins.size(); i < n; i++){
            Coin coin = toolCoins.get(i);
            if(bob.bounds.overlaps(coin.bounds)){
                toolCoins.remove(i);
                n = toolCoins.size();
                // Tool coins already hold screen coordinates, so the label takes them unchanged.
                gameScreen.goCoinLabel(1,coin.position.x,coin.position.y);
            }
        }
    }
}
