/*
 * Runs the simulation for one circling round: a hit point orbits a pivot just below Bob, darts of
 * two kinds fly in from a 400-unit ring toward that pivot, and coins and coin packs appear around
 * Bob. The constructor loads per-mode tuning from a JSON asset through initData. After that, the
 * screen calls update once per frame with the frame time and touch state. update advances the
 * power-up timers, moves the orbit, spawns and moves objects, and then runs checkCollision, which
 * changes score, deflects darts or sets the death state. modeIs picks the column of every per-mode
 * array. In game mode 1 it climbs with score until speedUp starts feeding values from the endless
 * buffers.
 */
package com.oblaria.ninjagames.xiuxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.Louti.LoutiJinbibao;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;

import java.util.ArrayList;
import java.util.List;

public class World {

    /**
     * Starts as run. It switches to death when an unflagged dart reaches Bob with no
     * invincibility, and relive switches it back. update branches on it every frame.
     */
    enum BobState{
        run,//跑
        death//死
    }

    /**
     * Side length of each square hit box in bound. It is also the number of sampling steps along a
     * type-0 dart in checkFeibiao0Collision.
     */
    static final float CHANG = 30;

    static final float PI = 3.1415926535897932384626433832795f;

    static final float DOWN_VELOCITY = 400;

    /**
     * Length of the vis slot table, so at most ten type-0 darts hold a slot at once.
     */
    static final int TOTAL = 10;

    /**
     * Number of entries read from the JSON "mode" array; every per-mode array below is indexed 0
     * to 4 by modeIs.
     */
    static final int MODE_TOTAL = 5;

    XiuxingGameScreen screen;//屏幕
    MyGame game;//Game
    /**
     * Set in initData from the difficulty value. In game mode 1 it rises as endlessScore
     * thresholds are passed, stopping at MODE_TOTAL - 1.
     */
    int modeIs;//当前场景:修行模式有5中场景
    /**
     * In radians. Each live frame adds XIAN_VELOCITY[modeIs] / radius, and getVecolity is not used
     * to reduce it.
     */
    float angle = 0;//小白绕点旋转的角度
    /**
     * Grows by 1 per frame while touched and shrinks by deltaRadius otherwise, clamped to
     * minRadius..maxRadius of the current mode.
     */
    float radius = 200;//小白绕点旋转的半径
    Bob bob;//小白（主角）
    float positionX;//旋转点的横坐标
    float positionY;//旋转点的纵坐标
    /**
     * addFeibiao0 claims the lowest false entry and stores its number in the dart. updateFeibiao0s
     * clears it again when the dart leaves the play area.
     */
    boolean[] vis = new boolean[TOTAL];//飞标的标号，用过的标号为true
    /**
     * bound[0] is the orbiting hit point, rebuilt each live frame. bound[1] and bound[2] are
     * repositioned only while tishiTime is positive, as two extra hit points on the same circle.
     */
    Rectangle[] bound = new Rectangle[3];//旋转点的碰撞区域
    /**
     * Reused sample point for the segment test in checkFeibiao0Collision, so no vector is
     * allocated per sample.
     */
    Vector2 touchPoint0 = new Vector2();
    BobState bobState = BobState.run;//小白的状态
    /**
     * Holds the most recently spawned type-0 dart, then serves as the loop cursor during collision
     * checks; feibiao1 is used the same way.
     */
    Feibiao0 feibiao0;//0类飞标
    Feibiao1 feibiao1;
    List<Feibiao0> feibiao0s = new ArrayList<Feibiao0>();//飞标列表
    List<Feibiao1> feibiao1s = new ArrayList<Feibiao1>();
    List<Coin> coins = new ArrayList<Coin>();//修行模式中金币列表
    List<LoutiJinbibao> jinbibaos = new ArrayList<LoutiJinbibao>();//修行模式中金币宝列表
    int score = 0;
    /**
     * Lifetime in seconds of both coins and coin packs, read from "jinbi_time". Older ones are
     * dropped in checkJinbiCollision.
     */
    float JINBI_TIME = 0f;//金币存在时间

    float[] jinbi_time_min = new float[MODE_TOTAL];// 金币显示间隔最小时间 单位：秒 s
    float[] jinbi_time_max = new float[MODE_TOTAL];
    int[]   jinbi_number_min = new int[MODE_TOTAL];
    int[]   jinbi_number_max = new int[MODE_TOTAL];

    float[] jinbibao_time_min = new float[MODE_TOTAL];// 金币宝显示间隔最小时间 单位：秒 s
    float[] jinbibao_time_max = new float[MODE_TOTAL];
    int[]   jinbibao_number_min = new int[MODE_TOTAL];
    int[]   jinbibao_number_max = new int[MODE_TOTAL];

    float[] jinbibao_r_min = new float[MODE_TOTAL];// 金币宝显示半径最小值
    float[] jinbibao_r_max = new float[MODE_TOTAL];

    float[] minRadius = new float[MODE_TOTAL];//小白绕点旋转的半径最小值
    float[] maxRadius = new float[MODE_TOTAL];//小白绕点旋转的半径最大值
    /**
     * Not scaled by frame time: the angle step is this value divided by radius per frame. For
     * example, 6 at radius 200 gives 0.03 rad per frame, and a larger radius turns more slowly.
     */
    float[] XIAN_VELOCITY = new float[MODE_TOTAL];//小白旋转的线速度
    float[] UNIT0_VELOCITY_MIN = new float[MODE_TOTAL];//飞标飞行的速度最小值
    float[] UNIT0_VELOCITY_MAX = new float[MODE_TOTAL];//飞标飞行的速度最大值
    float[] UNIT1_VELOCITY_MIN = new float[MODE_TOTAL];//飞标飞行的速度最小值
    float[] UNIT1_VELOCITY_MAX = new float[MODE_TOTAL];//飞标飞行的速度最大值
    float[] feibiaoTimeMin = new float[MODE_TOTAL];//投掷飞标间隔时间最小值
    float[] feibiaoTimeMax = new float[MODE_TOTAL];//投掷飞标间隔时间最大值
    /**
     * Subtracted from radius on every frame without a touch; a touch adds a fixed 1 instead.
     */
    float[] deltaRadius = new float[MODE_TOTAL];//未触摸时每次更新半径的减量
    /**
     * Threshold against a uniform random number in [0, 1). A draw below it spawns a type-0 dart,
     * anything else a type-1 dart.
     */
    float [] feibiaoP = new float[MODE_TOTAL];//0类飞标出现概率
    /**
     * Three ascending score goals per mode, used only in game mode 0. scoreIndex counts how many
     * are met, and reaching all three stops update.
     */
    int[][] aimScore = new int[MODE_TOTAL][3];//得分目标
    /**
     * In game mode 1, the score at which modeIs moves on to the next mode.
     */
    int[] endlessScore = new int[MODE_TOTAL];//得分目标
    /**
     * When true, update inverts the touch flag, so holding shrinks the orbit and releasing grows
     * it. Set only for difficulty 6.
     */
    boolean isJinxiang;//是否反转触摸

    /**
     * Power-up countdowns in seconds. A positive value means active; -1 means never started.
     * update subtracts frame time while they are positive.
     */
    float wudiTime = -1;//小白无敌时间
    float tishiTime = -1;//小白提示时间
    float bingdongTime = -1;//小白冻物时间

    /**
     * Each coin timer pair counts elapsed time up to a randomly drawn interval. When the interval
     * passes, workOnJinbi resets the count and spawns.
     */
    float jinbiTime0 = 0;//金币累积时间
    float jinbiTime1;//金币间隔时间
    float jinbibaoTime0 = 0;//金币宝累积时间
    float jinbibaoTime1;//金币宝间隔时间
    /**
     * Radius of the spawn ring around the pivot for both dart kinds.
     */
    float dis = 400.0f;//飞标出现时距离旋转点的距离
    float v = 100f;//飞标的速度
    /**
     * Alternates between 0 and 1 to pick which of the two hit-effect actors workOnJia1 reuses.
     */
    int labelIndex = 0;//飞字的序号
    /**
     * Incremented once per spawned dart and copied into that dart at creation.
     */
    int feibiaoIndex = 0;//计算飞标个数
    /**
     * Starts above tmpTime (3), so the first live frame already spawns a dart.
     */
    float stateTime = 20;//飞标累积时间
    /**
     * addFeibiao1 randomizes a new dart's bounce count only when this equals 2; otherwise total is
     * left as constructed.
     */
    int cur = 0;
    /**
     * Time accumulated since death. Bob starts falling once it passes 0.5 s.
     */
    float delayTime = 0;//死亡后累积的时间

    /**
     * Current wait before the next dart spawn, redrawn from feibiaoTimeMin..feibiaoTimeMax after
     * each spawn.
     */
    float tmpTime = 3;//临时投掷飞标间隔
    int scoreIndex = 0;//已达到的目标个数

    /**
     * Set once game mode 1 passes the last endlessScore threshold. From then on, speedUp runs
     * whenever enough score is gained.
     */
    boolean isEndless = false;//是否已进入无尽模式

    //无尽模式配置开始
    int endlessPreScore;//上一次提速的分数
    /**
     * Score gain since endlessPreScore that triggers the next speedUp, redrawn from the min..max
     * range after each step.
     */
    int endlessDeltaScore;//改变的分数
    int endlessDeltaScoreMin;//分数差值最小值
    int endlessDeltaScoreMax;//分数差值最大值


    float endless_jinbi_time_min;// 金币显示间隔最小时间 单位：秒 s
    float endless_jinbi_time_max;
    int   endless_jinbi_number_min;
    int   endless_jinbi_number_max;

    float endless_jinbibao_time_min;// 金币宝显示间隔最小时间 单位：秒 s
    float endless_jinbibao_time_max;
    int   endless_jinbibao_number_min;
    int   endless_jinbibao_number_max;

    float endless_jinbibao_r_min;//金币宝最小半径
    float endless_jinbibao_r_max;//金币宝最大半径

    /**
     * endlessP holds the lengths of the six endless buffers, and endlessPP the next unread index
     * into each. Their order is: type-0 min speed, type-0 max speed, type-1 min speed, type-1 max
     * speed, spawn time min, spawn time max.
     */
    int[] endlessP;
    int[] endlessPP;
    float[] endlessFeibiao0VMinBuffer;//0类飞标最小速度序列
    float[] endlessFeibiao0VMaxBuffer;//0类飞标最大速度序列
    float[] endlessFeibiao1VMinBuffer;//1类飞标最小速度序列
    float[] endlessFeibiao1VMaxBuffer;//1类飞标最大速度序列
    float[] endlessFeibiaoTimeMinBuffer;//投掷飞标间隔最小时间序列
    float[] endlessFeibiaoTimeMaxBuffer;//投掷飞标间隔最大时间序列
    //无尽模式配置结束

    boolean isDeathCount = false;//当前这次死亡是否处理过了

    /**
     * Places Bob and the pivot, loads the configuration, draws the first coin and pack intervals,
     * and prepares hit boxes. In game mode 1 it also restores stored endless-mode stats.
     */
    public World(XiuxingGameScreen screen) {
        this.screen = screen;
        this.game = this.screen.game;

        // Same spawn spot that relive restores: x 240, resting on top of the zuzi region shifted
        // by half Bob's height minus 10.
        bob = new Bob(240, xiuxingAssets.zuziRegion.getRegionHeight()+ Bob.BOB_HEIGHT/2f-10);
        positionX = bob.position.x;
        // The orbit centre sits 20 units below Bob's centre; coins, however, are placed around
        // Bob's own position.
        positionY = bob.position.y - 20;



        // Must come before the random draws below, because those index the per-mode arrays by the
        // modeIs that initData sets.
        initData();//从json中读取配置信息

        // The first coin and pack waits use the starting mode's ranges. Later waits are redrawn in
        // workOnJinbi.
        jinbiTime1 = MathUtils.random(jinbi_time_min[modeIs],jinbi_time_max[modeIs]);
        jinbibaoTime1 = MathUtils.random(jinbibao_time_min[modeIs],jinbibao_time_max[modeIs]);

        System.out.println("x = "+jinbiTime1+"  y = "+jinbibaoTime1);

        for (int i = 0; i < TOTAL; i++) vis[i] = false;

        // The unit rectangles are placeholders; update and the collision checks overwrite them
        // with set every time they are used.
        for(int i = 0; i < 3; i++) bound[i] = new Rectangle(0,0,1,1);

        played = false;
        if (this.screen.game.gameMode == 1)
        {
            // Preference keys carry the GAME_IS suffix, so each game keeps its own endless record.
            // In other modes these fields keep their defaults.
            played = this.screen.game.prefs.getBoolean("isEndlessPlayed" + this.screen.game.GAME_IS);
            lastDie = this.screen.game.prefs.getInteger("endlessLastDie" + this.screen.game.GAME_IS);
            bestScore = this.screen.game.prefs.getInteger("endlessBestScore" + this.screen.game.GAME_IS);

        }
    }

    /**
     *  从Gdx.files中读取修行模式的配置文件
     */
    void initData()
    {

        // Difficulty values start at 1, so difficulty 3 maps to column 2.
        modeIs = screen.game.DIFFICULT_VALUE - 1;

        // Endless mode always starts from column 0. Difficulty 6 would give column 5, outside
        // MODE_TOTAL, so it reuses column 3 and turns on touch inversion.
        if(screen.game.gameMode == 1) modeIs = 0;
        else if(screen.game.DIFFICULT_VALUE==6) {

            modeIs = 3;
            isJinxiang = true;
        }


        // Gson parses the internal asset. A root that is not an object fails the cast, and a
        // missing key makes get return null, so the chained calls throw.
        FileHandle handle = Gdx.files.internal("jsonData/games/xiuxingJson.json");
        String jsonString = handle.readString();
        JsonParser parser = new JsonParser();
        JsonObject jsonRoot = (JsonObject)parser.parse(jsonString);
        JINBI_TIME = jsonRoot.get("jinbi_time").getAsFloat();

        // Must hold at least MODE_TOTAL objects; extra entries are ignored and fewer throw
        // IndexOutOfBoundsException.
        JsonArray modeArrays = jsonRoot.get("mode").getAsJsonArray();

        for(int i=0;i<MODE_TOTAL;i++)
        {
            JsonObject modeJson = modeArrays.get(i).getAsJsonObject();
            jinbi_time_min[i] = modeJson.get("jinbi_time_min").getAsFloat();
            jinbi_time_max[i] = modeJson.get("jinbi_time_max").getAsFloat();

            jinbi_number_min[i] = modeJson.get("jinbi_number_min").getAsInt();
            jinbi_number_max[i] = modeJson.get("jinbi_number_max").getAsInt();

            jinbibao_time_min[i] = modeJson.get("jinbibao_time_min").getAsFloat();
            jinbibao_time_max[i] = modeJson.get("jinbibao_time_max").getAsFloat();

            jinbibao_number_min[i] = modeJson.get("jinbibao_number_min").getAsInt();
            jinbibao_number_max[i] = modeJson.get("jinbibao_number_max").getAsInt();

            minRadius[i] = modeJson.get("min_radius").getAsFloat();
            maxRadius[i] = modeJson.get("max_radius").getAsFloat();
            XIAN_VELOCITY[i] = modeJson.get("xiansudu").getAsFloat();
            UNIT0_VELOCITY_MIN[i] = modeJson.get("feibiao0_v_min").getAsFloat();
            UNIT0_VELOCITY_MAX[i] = modeJson.get("feibiao0_v_max").getAsFloat();

            UNIT1_VELOCITY_MIN[i] = modeJson.get("feibiao1_v_min").getAsFloat();
            UNIT1_VELOCITY_MAX[i] = modeJson.get("feibiao1_v_max").getAsFloat();

            deltaRadius[i] = modeJson.get("delta_radius").getAsFloat();
            feibiaoTimeMin[i] = modeJson.get("feibiaoTime_min").getAsFloat();
            feibiaoTimeMax[i] = modeJson.get("feibiaoTime_max").getAsFloat();

            feibiaoP[i] = modeJson.get("feibiao0P").getAsFloat();


            // Only the first three goals of each mode are read.
            JsonArray aimScoreArrays = modeJson.get("aimScore").getAsJsonArray();
            for(int j = 0;j<3;j++)
                aimScore[i][j] = aimScoreArrays.get(j).getAsInt();

        }


        // The endless section is read only in game mode 1, so these fields stay zero or null
        // otherwise, and speedUp depends on them.
        if(screen.game.gameMode == 1)
        {
            JsonObject endlessJson = jsonRoot.get("endless").getAsJsonObject();
                endless_jinbi_time_min = endlessJson.get("jinbi_time_min").getAsFloat();
                endless_jinbi_time_max = endlessJson.get("jinbi_time_max").getAsFloat();

                endless_jinbi_number_min = endlessJson.get("jinbi_number_min").getAsInt();
                endless_jinbi_number_max = endlessJson.get("jinbi_number_max").getAsInt();

                endless_jinbibao_time_min = endlessJson.get("jinbibao_time_min").getAsFloat();
                endless_jinbibao_time_max = endlessJson.get("jinbibao_time_max").getAsFloat();

                endless_jinbibao_number_min = endlessJson.get("jinbibao_number_min").getAsInt();
                endless_jinbibao_number_max = endlessJson.get("jinbibao_number_max").getAsInt();

                // Needs MODE_TOTAL thresholds, one per mode the endless run climbs through.
                JsonArray endlessScoreArrays = endlessJson.get("endless_score").getAsJsonArray();
                for(int j=0;j<MODE_TOTAL;j++)
                {
                    endlessScore[j] = endlessScoreArrays.get(j).getAsInt();
                }



                endlessDeltaScoreMin = endlessJson.get("endless_delta_score_min").getAsInt();
                endlessDeltaScoreMax = endlessJson.get("endless_delta_score_max").getAsInt();

                endlessP = new int[6];
                endlessPP = new int[6];

                // Each pass fills one of the six buffers from its own JSON array, records its
                // length in endlessP and resets its read pointer. The branch number is the buffer
                // index that speedUp uses.
                for(int i =0;i<6;i++)
                {

                    if(i==0)
                    {
                        JsonArray f0vMins = endlessJson.get("endless_feibiao0_v_min").getAsJsonArray();
                        endlessP[i] = f0vMins.size();
                        endlessPP[i] = 0;
                        endlessFeibiao0VMinBuffer = new float[endlessP[i]];
                        for(int j=0;j<endlessP[i];j++)
                            endlessFeibiao0VMinBuffer[j] = f0vMins.get(j).getAsFloat();
                    }
                    else if(i == 1)
                    {
                        JsonArray f0vMax = endlessJson.get("endless_feibiao0_v_max").getAsJsonArray();
                        endlessP[i] = f0vMax.size();
                        endlessPP[i] = 0;
                        endlessFeibiao0VMaxBuffer = new float[endlessP[i]];
                        for(int j=0;j<endlessP[i];j++)
                            endlessFeibiao0VMaxBuffer[j] = f0vMax.get(j).getAsFloat();

                    }
                    else if(i == 2)
                    {
                        JsonArray f1vMins = endlessJson.get("endless_feibiao1_v_min").getAsJsonArray();
                        endlessP[i] = f1vMins.size();
                        endlessPP[i] = 0;
                        endlessFeibiao1VMinBuffer = new float[endlessP[i]];
                        for(int j=0;j<endlessP[i];j++)
                            endlessFeibiao1VMinBuffer[j] = f1vMins.get(j).getAsFloat();

                    }
                    else if(i == 3)
                    {
                        JsonArray f1vMaxs = endlessJson.get("endless_feibiao1_v_max").getAsJsonArray();
                        endlessP[i] = f1vMaxs.size();
                        endlessPP[i] = 0;
                        endlessFeibiao1VMaxBuffer = new float[endlessP[i]];
                        for(int j=0;j<endlessP[i];j++)
                            endlessFeibiao1VMaxBuffer[j] = f1vMaxs.get(j).getAsFloat();

                    }
                    else if(i==4)
                    {
                        JsonArray feibiaoTimeMin = endlessJson.get("endless_feibiao_time_min").getAsJsonArray();
                        endlessP[i] = feibiaoTimeMin.size();
                        endlessPP[i] = 0;
                        endlessFeibiaoTimeMinBuffer = new float[endlessP[i]];
                        for(int j=0;j<endlessP[i];j++)
                            endlessFeibiaoTimeMinBuffer[j] = feibiaoTimeMin.get(j).getAsFloat();
                    }
                    else
                    {
                        // Index 5, the spawn time maximum buffer, is handled by the final else.
                        JsonArray feibiaoTimeMax = endlessJson.get("endless_feibiao_time_max").getAsJsonArray();
                        endlessP[i] = feibiaoTimeMax.size();
                        endlessPP[i] = 0;
                        endlessFeibiaoTimeMaxBuffer = new float[endlessP[i]];
                        for(int j=0;j<endlessP[i];j++)
                            endlessFeibiaoTimeMaxBuffer[j] = feibiaoTimeMax.get(j).getAsFloat();

                    }

                }
        }


    }

    /**
     *  复活
     * @param ok 为true时把道具转为金币
     */
    void relive(boolean ok)
    {

        // toolsToCoins only spawns anything at player level 6 or above, so for lower levels the
        // flag has no visible effect.
        if(ok)
        {
            toolsToCoins();
        }


        game.playSound(game.gameplayReviveSound);

        // Cleared so that the next death plays the sound and counts toward the achievement again.
        isDeathCount = false;

        // Two seconds of invincibility. During that time, darts touching Bob are scored and
        // deflected instead of killing him.
        wudiTime = 2;// 复活后无敌两秒的时间
        bobState = BobState.run;
        // Back to the constructor's spawn point, followed by a zero-length update step at that
        // position.
        bob.position.set(240, xiuxingAssets.zuziRegion.getRegionHeight()+ Bob.BOB_HEIGHT/2f-10);
        bob.update(0);
    }

    /**
     * 使用提示
     */
    void tishi()
    {

        toolsToCoins();

        // The hint lasts 8 s from player level 9 upward and 5 s below. While positive, the two
        // extra hit points are active in every collision check.
        tishiTime = MyGame.LEVEL >= 9 ? 8 : 5;// 提示持续时间

    }

    /**
     * 使用冻物
     */
    void bingdong()
    {

        toolsToCoins();

        // The freeze lasts 8 s from player level 7 upward and 5 s below. Darts spawned later are
        // not frozen by this call, only the ones already present.
        bingdongTime = MyGame.LEVEL >= 7 ? 8 : 5;// 冻物持续时间
        for(int i = 0, n = feibiao0s.size(); i < n; i++)
        {
            Feibiao0 feibiao = feibiao0s.get(i);
            feibiao.isBingdong = true;
        }
        for(int i = 0, n = feibiao1s.size(); i < n; i++)
        {
            Feibiao1 feibiao = feibiao1s.get(i);
            feibiao.isBingdong = true;
        }
    }

    /**
     * 扔飞标接飞标时功能
     * @param x 飞标的x坐标
     * @param y 飞标的y坐标
     */
    void workOnJia1(float x, float y)
    {
        // Shared hit feedback: a sound plus a one-shot "animation" on a reused actor placed at the
        // dart's position.
        game.playSound(game.gameplayhitawaySound);
        screen.beijiActors[labelIndex].skeleton.setToSetupPose();
        screen.beijiActors[labelIndex].setVisible(true);
        screen.beijiActors[labelIndex].state.setAnimation(0,"animation",false);
        screen.beijiActors[labelIndex].setPosition(x,y);
        // Two actors alternate, so a third hit in quick succession restarts actor 0.
        labelIndex++;
        if(labelIndex == 2) labelIndex = 0;

        // At player level 10, every dart hit also pays one coin through the screen's coin label.
        if(MyGame.LEVEL == 10)
        {
            screen.goCoinLabel(1, x, y);
        }
    }

    /**
     * 根据角度和速度大小计算速度向量
     * @param angle 角度（弧度）
     * @param v 速度大小
     * @return 返回线速度
     */
    Vector2 getVecolity(float angle, float v)
    {
        // A new vector on every call, so callers can keep it as the dart's own velocity.
        Vector2 vecolity = new Vector2();

        while(angle > (2 * PI)) angle -= 2 * PI;

        // Polar to Cartesian, for example angle π with speed 100 gives about (-100, 0).
        vecolity.set((float)(v * Math.cos(angle)), (float)(v * Math.sin(angle)));
        return vecolity;
    }

    /**
     * 增加0类飞标
     */
    void addFeibiao0()
    {

        // A uniform angle in [0, 2π) picks where on the 400-unit ring the dart appears.
        float angle = MathUtils.random() * 2 * PI;

        // Spawn point relative to the pivot, for example angle 0 gives (positionX + 400,
        // positionY).
        feibiao0 = new Feibiao0((float)(positionX + dis * Math.cos(angle)), (float)(positionY + dis * Math.sin(angle)));

        // Adding π reverses the spawn direction, so the dart heads straight at the pivot; angle 0
        // yields a heading of π, moving left.
        feibiao0.angle0 = PI + angle;//  角度传递给vecocity
        // angle1 is a degree value computed per quadrant, with 57.18 as the radian-to-degree
        // factor; angle π/4 gives about 90 + 44.9 = 134.9. Exact quadrant borders such as 0 or π/2
        // match no branch and leave angle1 as constructed.
        if(angle > 0 && angle < PI/2) feibiao0.angle1 = 90 + 57.18f * angle;
        else if(angle > PI/2 && angle < PI) feibiao0.angle1 = (angle - 3f * PI/2) * 57.18f;
        else if(angle > PI && angle < 3f * PI/2) feibiao0.angle1 = (PI/2 + angle) * 57.18f;
        else if(angle > 3f * PI/2 && angle < 2 * PI) feibiao0.angle1 = (angle - 3f * PI/2) * 57.18f;

        // Speed is drawn from the current mode's type-0 range; a speedUp in endless mode changes
        // that range.
        feibiao0.vecolity = getVecolity(feibiao0.angle0, MathUtils.random(UNIT0_VELOCITY_MIN[modeIs], UNIT0_VELOCITY_MAX[modeIs]));

        // Takes the lowest free slot; if all TOTAL slots are in use, no slot is assigned.
        for(int i = 0; i < TOTAL; i++) if(!vis[i])
        {
            vis[i] = true;
            feibiao0.index = i;
            break;
        }

        feibiao0.feibiaoIndex = feibiaoIndex;
        feibiao0s.add(feibiao0);
    }

    /**
     * 增加1类飞标
     */
    void addFeibiao1()
    {
        float angle = MathUtils.random() * 2 * PI;
        // Same ring placement and inward heading as addFeibiao0, but without a degree angle.
        feibiao1 = new Feibiao1((float)(positionX + dis * Math.cos(angle)), (float)(positionY + dis * Math.sin(angle)));
        feibiao1.angle = PI + angle;

        feibiao1.vecolity = getVecolity(feibiao1.angle, MathUtils.random(UNIT1_VELOCITY_MIN[modeIs], UNIT1_VELOCITY_MAX[modeIs]));

        // MathUtils.random(int, int) is inclusive, so the dart gets 1 to 3 redirects.
        if(cur == 2) feibiao1.total = MathUtils.random(1,3);
        feibiao1.feibiaoIndex = feibiaoIndex;
        feibiao1s.add(feibiao1);

    }

    /**
     * 更新0类飞标
     */
    void updateFeibiao0s(float deltaTime)
    {

        for(int i = 0, n = feibiao0s.size(); i < n; i++)
        {
            Feibiao0 feibiao = feibiao0s.get(i);
            // A dart is culled once it is more than 800 units sideways from x 240 or 1000 units
            // vertically from y 400. n is refreshed so the loop bound follows the shrunken list.
            if(Math.abs(feibiao.position.x - 240) > 800 || Math.abs(feibiao.position.y - 400) > 1000)
            {
                feibiao0s.remove(i);
                n = feibiao0s.size();
                // Frees the slot so addFeibiao0 can reuse the number.
                vis[feibiao.index] = false;
                continue;
            }
            // Frozen darts stay in place until a hit or jiedongOnFeibiao clears the flag.
            if(!feibiao.isBingdong)
                feibiao.update(deltaTime);
        }
    }

    /**
     * 更新1类飞标
     */
    void updateFeibiao1s(float deltaTime)
    {

        for(int i = 0, n = feibiao1s.size(); i < n; i++)
        {
            Feibiao1 feibiao = feibiao1s.get(i);
            if(Math.abs(feibiao.position.x - 240) > 800 || Math.abs(feibiao.position.y - 400) > 1000)
            {
                feibiao1s.remove(i);
                n = feibiao1s.size();

                continue;
            }
            // Frozen type-1 darts neither move nor count down toward their next redirect.
            if(feibiao.isBingdong) continue;

            feibiao.update(deltaTime);

            //修改该飞标的属性 扔飞标时候没撞线
            if(!feibiao.flag && feibiao.lastTime > feibiao.bufferTime)
            {
                feibiao.lastTime = 0;
                feibiao.bufferTime = -1;

                // While redirects remain, the heading is changed by -1 when the dart is above y
                // 400, or by a random whole number from 60 to 90 otherwise.
                if(feibiao.total > 0)
                {
                    float angle = feibiao.angle;
                    float angle2 = feibiao.position.y > 400 ? -1 : MathUtils.random(60, 90) * 1;
                    feibiao.angle = angle + angle2;
                    feibiao.vecolity = getVecolity(feibiao.angle, MathUtils.random(UNIT1_VELOCITY_MIN[modeIs], UNIT1_VELOCITY_MIN[modeIs]));
                }
                else if(feibiao.total == 0)
                {
                    float deltaX = positionX - feibiao.position.x;
                    float deltaY = positionY - feibiao.position.y;

                    feibiao.angle = (float)Math.atan2(deltaY, deltaX);
                    feibiao.vecolity = getVecolity(feibiao.angle, MathUtils.random(UNIT1_VELOCITY_MIN[modeIs], UNIT1_VELOCITY_MIN[modeIs]));
                }

                // Counts down and stops at -1. A dart starting with total 2 turns twice, then aims
                // at the pivot once, then keeps its course.
                feibiao.total--;
                if(feibiao.total < 0) feibiao.total = -1;

            }




        }
    }

    /**
     * 0类飞标与小白的碰撞检测
     */
    void checkFeibiao0Collision()
    {

        // Only unflagged darts are tested, so each dart scores at most once per flag cycle.
        for(int i = 0, n = feibiao0s.size(); i < n; i++)
        {
            feibiao0 = feibiao0s.get(i);
            if(feibiao0.flag) continue; // 标记的飞标跳过
            // Samples 31 points, j from 0 to 30, along a 59.5-unit segment from the dart's
            // position in its heading. Each step is about 1.98 units, so a thin dart is caught by
            // the 30-unit box.
            for(int j = 0; j <= CHANG; j++)
            {
                touchPoint0.set((float)(feibiao0.position.x + (59.5f * Math.cos(feibiao0.angle0)) / CHANG * j), (float)(feibiao0.position.y + (59.5f * Math.sin(feibiao0.angle0)) / CHANG * j));
                // A hit by the orbit point scores, flags the dart, clears any freeze, and bends it
                // away.
                if(!feibiao0.flag && bound[0].contains(touchPoint0))
                {


                    workOnJia1(feibiao0.position.x, feibiao0.position.y);

                    if(feibiao0.isBingdong) feibiao0.isBingdong = false;

                    score++;
                    feibiao0.flag = true;

                    // A random 60 to 90 divided by 57.18 gives a turn of roughly 1.05 to 1.57 rad
                    // clockwise. angle1 is shifted by the same amount in degrees.
                    float delta_angle = - MathUtils.random(60, 90) / 57.18f;
                    feibiao0.angle0 += delta_angle;
                    feibiao0.angle1 += 57.18f * delta_angle;
                    // The deflected dart leaves at five times UNIT0_VELOCITY_MIN of the current
                    // mode, so it clears the play area quickly and is culled.
                    feibiao0.vecolity = getVecolity(feibiao0.angle0, 5*MathUtils.random(UNIT0_VELOCITY_MIN[modeIs],UNIT0_VELOCITY_MIN[modeIs]));
                }
                // While the hint is active, two more hit points sit at +2π/3 and +4π/3 from the
                // orbit point on the same radius. With angle 0 and radius 200 they are at (pivot x
                // - 100, pivot y ± 173.2).
                if(tishiTime > 0)
                {
                    for(int k = 1; k < 3; k++)
                    {

                        // 2.0943951023931953 为 2π/3
                        float xx = (float)(positionX + radius * Math.cos(angle + 2.0943951023931953 * k));
                        float yy = (float)(positionY + radius * Math.sin(angle + 2.0943951023931953 * k));
                        bound[k].set(xx - CHANG/2, yy - CHANG/2, CHANG, CHANG);

                        if(!feibiao0.flag && bound[k].contains(touchPoint0))
                        {


                            workOnJia1(feibiao0.position.x, feibiao0.position.y);

                            if(feibiao0.isBingdong) feibiao0.isBingdong = false;

                            score++;
                            feibiao0.flag = true;

                            float delta_angle = - MathUtils.random(60, 90) / 57.18f;
                            feibiao0.angle0 += delta_angle;
                            feibiao0.angle1 += 57.18f * delta_angle;
                            feibiao0.vecolity = getVecolity(feibiao0.angle0, 5*MathUtils.random(UNIT0_VELOCITY_MIN[modeIs],UNIT0_VELOCITY_MIN[modeIs]));
                        }

                    }
                }

                // Checked per sample point, after the hit points, so a sample that already hit and
                // flagged the dart cannot also hit Bob.
                if(!feibiao0.flag && bob.bounds.contains(touchPoint0))
                {
                    // 碰到飞标无敌模式的处理
                    if(wudiTime > 0)
                    {

                        workOnJia1(feibiao0.position.x, feibiao0.position.y);

                        score++;
                        feibiao0.flag = true;

                        float delta_angle = - MathUtils.random(60, 90) / 57.18f;
                        feibiao0.angle0 += delta_angle;
                        feibiao0.angle1 += 57.18f * delta_angle;
                        feibiao0.vecolity = getVecolity(feibiao0.angle0, 5*MathUtils.random(UNIT0_VELOCITY_MIN[modeIs],UNIT0_VELOCITY_MIN[modeIs]));
                    }
                    else if( bingdongTime > 0)
                    {
                        feibiao0.isBingdong = true;
                    }
                    else {

                        bobState = BobState.death;
                        return;
                    }
                }
            }
        }
    }

    /**
     * 1类飞标与小白的碰撞检测
     */
    void checkFeibiao1Collision()
    {

        for(int i = 0, n = feibiao1s.size(); i < n; i++)
        {
            feibiao1 = feibiao1s.get(i);
            if(feibiao1.flag) continue; // 标记的飞标跳过
            // Type-1 darts use box overlap instead of sampling. bufferTime <= 0 keeps a dart that
            // was just sent back from being hit again during its 1.5 s return window.
            if(!feibiao1.flag && feibiao1.bufferTime <= 0 && bound[0].overlaps(feibiao1.bounds))
            {


                workOnJia1(feibiao1.position.x, feibiao1.position.y);
                score++;
                feibiao1.flag = true;

                // By default the hit dart stays flagged and flies off. With a 50% chance, when it
                // is not frozen, it is unflagged with one turn left, so updateFeibiao1s sends it
                // back: one turn, then straight at the pivot.
                feibiao1.total = -1;
                if(!feibiao1.isBingdong && MathUtils.random() < 0.5f)
                {
                    feibiao1.total = 1;
                    feibiao1.flag = false;

                    feibiao1.bufferTime = 1.5f;
                }


                // New speed is five times UNIT1_VELOCITY_MIN of the current mode.
                feibiao1.vecolity = getVecolity(feibiao1.angle - 90, 5*MathUtils.random(UNIT1_VELOCITY_MIN[modeIs],UNIT1_VELOCITY_MIN[modeIs]));

                if(feibiao1.isBingdong) feibiao1.isBingdong = false;

            }
            // Hint hit points for type-1 darts. Here the offset is 4π/3·k, so k = 1 and 2 give
            // 4π/3 and 8π/3 (the same as 2π/3). These are the same two spots as in the other
            // checks, in swapped order.
            if(tishiTime > 0)
            {
                for(int k = 1; k < 3; k++)
                {
                    float xx = (float)(positionX + radius * Math.cos(angle + 2.0943951023931953 * k + 2.0943951023931953 * k));
                    float yy = (float)(positionY + radius * Math.sin(angle + 2.0943951023931953 * k + 2.0943951023931953 * k));
                    bound[k].set(xx - CHANG/2, yy - CHANG/2, CHANG, CHANG);
                    if(!feibiao1.flag && feibiao1.bufferTime <= 0 && bound[k].overlaps(feibiao1.bounds))
                    {


                        workOnJia1(feibiao1.position.x, feibiao1.position.y);
                        score++;
                        feibiao1.flag = true;

                        feibiao1.total = -1;
                        if(!feibiao1.isBingdong && MathUtils.random() < 0.5f)
                        {
                            feibiao1.total = 1;
                            feibiao1.flag = false;

                            feibiao1.bufferTime = 1.5f;
                        }


                        feibiao1.vecolity = getVecolity(feibiao1.angle - 90, 5*MathUtils.random(UNIT1_VELOCITY_MIN[modeIs],UNIT1_VELOCITY_MIN[modeIs]));

                        if(feibiao1.isBingdong) feibiao1.isBingdong = false;

                    }
                }
            }

            // While the freeze is active, an unflagged moving dart that comes within 80 units of
            // Bob's centre is frozen in place.
            if(bingdongTime > 0 && !feibiao1.flag && !feibiao1.isBingdong)
            {

                float x1 = feibiao1.position.x - bob.position.x;
                float y1 = feibiao1.position.y - bob.position.y;


                if((float)Math.sqrt(x1*x1 + y1*y1) < 10 * 8)
                {

                    feibiao1.isBingdong = true;
                }
            }
            // With invincibility the dart is scored and has the same 50% chance of coming back,
            // whether frozen or not. Otherwise Bob dies and the method returns.
            if(!feibiao1.flag && bob.bounds.overlaps(feibiao1.bounds)) {
                // 碰到飞标无敌模式的处理
                if (wudiTime > 0) {

                    workOnJia1(feibiao1.position.x, feibiao1.position.y);

                    score++;
                    feibiao1.flag = true;

                    feibiao1.total = -1;
                    if(MathUtils.random() < 0.5f)
                    {
                        feibiao1.total = 1;
                        feibiao1.flag = false;

                        feibiao1.bufferTime = 1.5f;
                    }

                    feibiao1.vecolity = getVecolity(feibiao1.angle - 90, 5 * MathUtils.random(UNIT1_VELOCITY_MIN[modeIs], UNIT1_VELOCITY_MIN[modeIs]));

                }
                else {
                    bobState = BobState.death;
                    return;
                }
            }
        }
    }

    /**
     * 金币，金币宝与小白的碰撞检测
     */
    void checkJinbiCollision()
    {
        // Uses the graphics frame time directly, not the deltaTime passed to update.
        float deltaTime = Gdx.graphics.getDeltaTime();
        for(int i = 0, n = coins.size(); i < n; i++)
        {
            Coin coin = coins.get(i);
            // A coin's age grows here, so coins only age while the game is live.
            coin.lastTime+=deltaTime;
            if(coin.lastTime > JINBI_TIME)
            {
                coins.remove(i);
                n = coins.size();
                continue;
            }


            // The orbit point collects a coin: it is removed and the screen shows a one-coin label
            // at its position.
            if(bound[0].overlaps(coin.bounds))
            {
                coins.remove(i);
                n = coins.size();



                screen.goCoinLabel(1,coin.position.x, coin.position.y);
                continue;
            }
            // Hint points collect coins too, with the same one-coin payout.
            if(tishiTime > 0)
            {
                for(int k = 1; k < 3; k++)
                {
                    float xx = (float)(positionX + radius * Math.cos(angle + 2.0943951023931953 * k));
                    float yy = (float)(positionY + radius * Math.sin(angle + 2.0943951023931953 * k));
                    bound[k].set(xx - CHANG/2, yy - CHANG/2, CHANG, CHANG);

                    if(bound[k].overlaps(coin.bounds))
                    {
                        coins.remove(i);
                        n = coins.size();

                        screen.goCoinLabel(1,coin.position.x, coin.position.y);
                    }
                }
            }

        }
        for(int i = 0, n = jinbibaos.size(); i < n; i++)
        {
            LoutiJinbibao jinbibao = jinbibaos.get(i);
            // A pack is advanced before its age is checked against JINBI_TIME.
            jinbibao.update(deltaTime);
            if(jinbibao.lastTime > JINBI_TIME)
            {
                jinbibaos.remove(i);
                n = jinbibaos.size();
                continue;
            }


            // Collecting a pack triggers the screen's found effect and pays the pack's coinNumber.
            if(jinbibao.bounds.overlaps(bound[0]))
            {

                jinbibaos.remove(i);
                n = jinbibaos.size();
                screen.functionOnFoundyan( jinbibao.position.x, jinbibao.position.y);
                screen.goCoinLabel(jinbibao.coinNumber, jinbibao.position.x, jinbibao.position.y);
                continue;
            }
            if(tishiTime > 0)
            {
                for(int k = 1; k < 3; k++)
                {
                    float xx = (float)(positionX + radius * Math.cos(angle + 2.0943951023931953 * k));
                    float yy = (float)(positionY + radius * Math.sin(angle + 2.0943951023931953 * k));
                    bound[k].set(xx - CHANG/2, yy - CHANG/2, CHANG, CHANG);

                    if(bound[k].overlaps(jinbibao.bounds))
                    {
                        jinbibaos.remove(i);
                        n = jinbibaos.size();

                        screen.goCoinLabel(jinbibao.coinNumber, jinbibao.position.x, jinbibao.position.y);
                    }
                }
            }

        }
    }

    /**
     * 检测游戏元素之间碰撞的时候
     */
    void checkCollision()
    {
        // Each check returns on its own, so a death found among type-0 darts still lets the
        // remaining checks run this frame.
        checkFeibiao0Collision();
        checkFeibiao1Collision();
        checkJinbiCollision();
        checkToolsCoinsCollision();
    }

    /**
     * 冻物作用结束后的解冻所有飞标作用
     */
    void jiedongOnFeibiao()
    {
        // Called once from update when the freeze countdown drops below zero, releasing every
        // frozen dart.
        for(int i = 0, n = feibiao0s.size(); i < n; i++)
        {
            Feibiao0 feibiao0 = feibiao0s.get(i);
            if(feibiao0.isBingdong) feibiao0.isBingdong = false;
        }
        for(int i = 0, n = feibiao1s.size(); i < n; i++)
        {
            Feibiao1 feibiao1 = feibiao1s.get(i);
            if(feibiao1.isBingdong) feibiao1.isBingdong = false;
        }
    }

    /**
     * 无尽模式到一定分数提速
     */
    void speedUp()
    {

        // Checks whether any buffer still has unread entries. If all are used up, nothing changes,
        // and update calls again on each later frame because the score gap remains.
        boolean ok = false;
        for(int i = 0; i < 6; i++) if(endlessPP[i] < endlessP[i])
        {
            ok = true;
            break;
        }
        if(!ok) return;

        // MathUtils.random(5) is inclusive, giving 0 to 5, one per buffer.
        int index = MathUtils.random(5);
        // Moves forward, wrapping from 5 to 0, to the next buffer that is not used up. For
        // example, if 4 and 5 are exhausted, a draw of 4 ends at 0. The earlier check guarantees
        // the loop stops.
        while(endlessPP[index] >= endlessP[index])
        {
            index++;
            if(index == 6) index = 0;
        }
        // Overwrites the matching per-mode value with the buffer's next entry and advances that
        // buffer's pointer, so each value is used once.
        if(index == 0)UNIT0_VELOCITY_MIN[modeIs] = endlessFeibiao0VMinBuffer[endlessPP[index]++];
        else if(index == 1) UNIT0_VELOCITY_MAX[modeIs] = endlessFeibiao0VMaxBuffer[endlessPP[index]++];
        else if(index == 2) UNIT1_VELOCITY_MIN[modeIs] = endlessFeibiao1VMinBuffer[endlessPP[index]++];
        else if(index == 3) UNIT1_VELOCITY_MAX[modeIs] = endlessFeibiao1VMaxBuffer[endlessPP[index]++];
        else if(index == 4) feibiaoTimeMin[modeIs] = endlessFeibiaoTimeMinBuffer[endlessPP[index]++];
        else  feibiaoTimeMax[modeIs] = endlessFeibiaoTimeMaxBuffer[endlessPP[index]++];

        screen.goSpeedUp();


        // The next speedUp fires once score rises by a fresh random gap above the current score.
        endlessPreScore = score;
        endlessDeltaScore = getDeltaScore();

    }

    /**
     * Inclusive integer range from the endless configuration.
     */
    int getDeltaScore()
    {
        return MathUtils.random(endlessDeltaScoreMin,endlessDeltaScoreMax);
    }

    /**
     * The touch state as received, before inversion.
     */
    boolean preTouched;
    int lastDie;
    int bestScore;
    boolean played;//玩家是否玩过无尽模式
    /**
     * Called every frame by the screen. It handles goals or endless progression, counts down
     * power-ups, then runs either the death fall or the live simulation.
     */
    void update(float deltaTime, boolean touched)
    {
        preTouched = touched;
        // Flips the touch flag for the inverted difficulty; preTouched keeps the original.
        if(isJinxiang)
        {
            if(!touched) touched = true;
            else touched = false;
        }


        // Game mode 0 is goal-based, and anything else follows the endless progression.
        if(screen.game.gameMode == 0)
        {
            // After the third goal, update returns immediately, so nothing moves or collides any
            // more.
            if(scoreIndex == 3) return;

            System.out.println("modeIs = "+modeIs);
            // At most one goal is counted per frame, even if the score jumps past several.
            if(scoreIndex <=2&&score >= aimScore[modeIs][scoreIndex]) scoreIndex++;
        }
        else {
            if (isEndless)
            {
                // Endless speed-ups need score - endlessPreScore to reach the drawn gap; speedUp
                // then moves the baseline.
                if(score - endlessPreScore >= endlessDeltaScore)
                {
                    speedUp();
                }

            }
            else if (score >= endlessScore[modeIs])
            {
                // Passing a threshold moves to the next mode's settings. Passing the last one
                // clamps modeIs at 4 and enters endless mode; for example, mode 4 plus one gives
                // 5, which is reset to 4.
                modeIs++;
                if (modeIs < MODE_TOTAL)
                {
                    screen.goSpeedUp();
                }
                else
                {
                    modeIs = MODE_TOTAL - 1;
                    isEndless = true;

                    // The last mode's pack settings are replaced by the endless values, and
                    // workOnJinbi reads them from then on.
                    jinbibao_r_min[modeIs] = endless_jinbibao_r_min;
                    jinbibao_r_max[modeIs] = endless_jinbibao_r_max;
                    jinbibao_time_min[modeIs] = endless_jinbibao_time_min;
                    jinbibao_time_max[modeIs] = endless_jinbibao_time_max;
                    jinbibao_number_min[modeIs] = endless_jinbibao_number_min;
                    jinbibao_number_max[modeIs] = endless_jinbibao_number_max;


                    // The first speed-up happens at once and also sets endlessPreScore and
                    // endlessDeltaScore for the following ones.
                    speedUp();

                }
            }
        }

        if(wudiTime > 0) wudiTime -=deltaTime;
        if(tishiTime > 0) tishiTime -=deltaTime;
        // The freeze is released only when the countdown goes below zero, so a value landing
        // exactly on zero stays frozen until the timer is started again.
        if(bingdongTime > 0) {
            bingdongTime-=deltaTime;
            if(bingdongTime < 0) jiedongOnFeibiao();
        }

        if(bobState == BobState.death)
        {
            // Runs once per death: the death sound and achievement counter 17. relive clears the
            // flag.
            if(!isDeathCount)
            {
                game.playSound(game.gameplayDie1Sound);


                isDeathCount = true;
                MyGame.achievedValue[17]++;
            }


            delayTime+=deltaTime;
            // After half a second of pause, Bob is pushed down at 400 units per second on every
            // frame.
            if(delayTime > 0.5f)
            {
                bob.vecolity.y = -400;
                bob.update(deltaTime);
            }


        }
        else {
                // Coin spawning and the goal progress bar run only while Bob is alive.
                workOnJinbi(deltaTime);
                radius += touched? 1: -1*deltaRadius[modeIs];
                if(radius < minRadius[modeIs]) radius = minRadius[modeIs];
                else if(radius > maxRadius[modeIs]) radius = maxRadius[modeIs];
                angle += XIAN_VELOCITY[modeIs] / radius;
                float xx = (float)(positionX + radius * Math.cos(angle));
                float yy = (float)(positionY + radius * Math.sin(angle));
                // The orbit point's hit box is centred on its new position, a 30-unit square.
                bound[0].set(xx - CHANG / 2, yy - CHANG / 2, CHANG, CHANG);

                stateTime += deltaTime;
                // Spawns one dart per interval; the next interval is drawn from the current mode's
                // range.
                if (stateTime > tmpTime) {

                    stateTime = 0;

                    tmpTime = MathUtils.random(feibiaoTimeMin[modeIs], feibiaoTimeMax[modeIs]);//飞标间隔时间
                    float p = MathUtils.random();

                    feibiaoIndex++;

                    game.playSound(game.gameplayDartsSound);
                    if(p < feibiaoP[modeIs])addFeibiao0();
                    else addFeibiao1();
                }
                // Objects move first and collide after, so collisions use this frame's positions.
                updateToolCoins(deltaTime);
                updateFeibiao0s(deltaTime);
                updateFeibiao1s(deltaTime);
                checkCollision();


        }
    }

    void addJinbi()
    {
        // Both bounds are inclusive. Each coin is placed at a random distance and angle around
        // Bob.
        int number = MathUtils.random(jinbi_number_min[modeIs],jinbi_number_max[modeIs]);
        for(int i = 0; i < number; i++)
        {
            // Kept 5 units inside the mode's radius range, for example 105 to 195 for a range of
            // 100 to 200.
            float l = MathUtils.random(minRadius[modeIs]+5f,maxRadius[modeIs]-5f);
            float angle = MathUtils.random(6.28318f);
            Coin coin = new Coin(bob.position.x + (float)Math.cos(angle) * l, bob.position.y + (float)Math.sin(angle)*l);
            coins.add(coin);
        }
    }

    void addJinbibao()
    {
        // The inner bound is minRadius plus 20, which is two thirds of CHANG.
        float l = MathUtils.random(minRadius[modeIs] + 2 * CHANG/3,maxRadius[modeIs]-5f);
        float angle = MathUtils.random(6.28318f);
        LoutiJinbibao xiuxingJinbibao = new LoutiJinbibao(bob.position.x + MathUtils.cos(angle) * l, bob.position.y + (float)Math.sin(angle)*l);
        int value = MathUtils.random(jinbibao_number_min[modeIs],jinbibao_number_max[modeIs]);
        if(MyGame.LEVEL >= 5)
        {
            // From player level 6 upward packs pay 25% more, rounded up; for example, 7 becomes
            // ceil(8.75) = 9.
            value = (int)Math.ceil(1.25f*value);
        }
        xiuxingJinbibao.coinNumber = value;

        jinbibaos.add(xiuxingJinbibao);
    }

    private void workOnJinbi(float deltaTime)
    {
        // Coins and packs run independent timers. Each resets to zero and draws a new wait from
        // the current mode when it fires.
        jinbiTime0+=deltaTime;
        jinbibaoTime0+=deltaTime;

        if(jinbiTime0 > jinbiTime1)
        {
            jinbiTime0 = 0;
            jinbiTime1 = MathUtils.random(jinbi_time_min[modeIs],jinbi_time_max[modeIs]);
            addJinbi();
        }
        if(jinbibaoTime0 > jinbibaoTime1)
        {
            jinbibaoTime0 = 0;
            jinbibaoTime1 = MathUtils.random(jinbibao_time_min[modeIs],jinbibao_time_max[modeIs]);
            addJinbibao();

        }

        // In goal mode the screen's progress bar is updated every live frame with the score and
        // the three goals.
        if(game.gameMode == 0)
            screen.updateJinduPosition(score, aimScore[modeIs][0],aimScore[modeIs][1],aimScore[modeIs][2]);
    }


    //道具转换出的金币
    List<Coin> toolCoins = new ArrayList<Coin>();
    /**
     * 工具转金币
     */
    void toolsToCoins()
    {
        // Only from player level 6 upward. x runs -15, 45, ..., 525, which is 10 columns, each
        // getting two coins 25 apart with a shared random height offset of 10 to 50 above 850 and
        // 910, so 20 coins in all.
        if(MyGame.LEVEL >= 6)
        {
            for(int i = -15;i<550;i+=60)
            {

                float deltaY = (float)MathUtils.random(10,50);
                Coin coin = new Coin(i, 850 + deltaY);
                toolCoins.add(coin);
                coin = new Coin(i + 25, 910 + deltaY);
                toolCoins.add(coin);

            }
        }
    }

    /**
     * Tool coins fall under gravity and are dropped once they go below y -50.
     */
    void updateToolCoins(float deltaTime)
    {
        for(int i = 0, n = toolCoins.size(); i < n; i++)
        {
            Coin coin = toolCoins.get(i);
            if(coin.position.y < - 50)
            {
                toolCoins.remove(i);
                n = toolCoins.size();
            }
            else
            {
                // Gravity adds 200 units per second downward to the velocity before the position
                // step.
                coin.vecolity.y -= 200 * deltaTime;
                coin.update(deltaTime);
            }
        }
    }

    /**
     * Tool coins are collected by Bob's own bounds, not by the orbit point, and each pays one
     * coin.
     */
    void checkToolsCoinsCollision()
    {
        for(int i = 0, n = toolCoins.size(); i < n; i++)
        {
            Coin coin1 = toolCoins.get(i);

            if(bob.bounds.overlaps(coin1.bounds))
            {
                toolCoins.remove(i);
                n = toolCoins.size();
                screen.goCoinLabel(1, coin1.position.x, coin1.position.y);
                continue;
            }

        }
    }
}
