/*
 * Runs one play session of a vertical jumping game: it loads per-difficulty tuning from a JSON
 * asset, builds a column of platforms above the player, and advances every object each frame in
 * update. update first handles progression (target scores in training mode 0, tier changes and
 * speedUp steps otherwise), then ticks the timed power-ups and moves platforms, Tanhuan, Celou and
 * Shitou objects. It then drives bob through the BobState machine from jump and tilt input and
 * finally runs the collision checks. Every tuning array is indexed by modeIs, so changing modeIs
 * or overwriting an entry at that index affects spawning and movement from the next frame on.
 */
package com.oblaria.ninjagames.huoshan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.contanst.DynamicGameObject;

import java.util.ArrayList;
import java.util.List;

public class World 
{
	/**
	 * States of bob's state machine: idle and move while standing, up0 and up1 for the first and
	 * second jump, down while falling, dun for the short pause after touching a Tanhuan before the
	 * boosted jump, and death.
	 */
	enum BobState
	{
		idle,
		move,up0,up1,down,death,up2,
		dun
	}
	/**
	 * Resting y of bob's center on the ground (positions are centers, so half the height is
	 * added). It is also the score baseline: score counts height above this value in units of div.
	 */
	float bobBeginY = 35 + Bob.BOB_HEIGHT / 2;
	/**
	 * Treated as the view's vertical center: cameraPositionY - 400 serves as the bottom edge in
	 * the fall-out, relive, freeze and tool-coin code.
	 */
	float cameraPositionY = 400;
	
	
	Bob bob;
	int score;
	/**
	 * positionY is the y where the next addPlatform places its row. bufferTime is a countdown set
	 * to 0.25 when bob walks off an edge; while it is positive, landings are ignored.
	 * platformVelocity holds the x velocity of the platform bob last landed on and is zeroed while
	 * airborne.
	 */
	float positionY, bufferTime, platformVelocity;
	List<Platform> platforms;
	List<Tanhuan> tanhuans;
	List<Shitou> shitous;
	BobState bobState;
	float middle;// 台子的中心点
	float deltaX;// 每个平台到中心的x轴距离
	/**
	 * Highest point bob's feet have reached above the 160 surface; once it passes 800, the first
	 * shake, the rising positionX line and eruptions all start.
	 */
	float height = 0;
	int pre;
	
	static final float TANHUAN_HEIGHT = 400;
	/**
	 * Celou objects created on type-2 landings; updateCelous turns each one into a Shitou after a
	 * second.
	 */
	List<Celou> celous; 
	/**
	 * Queue of type-2 platforms kept in step with celous: every addCelou is paired with one add
	 * here, and addShitou consumes the head, so the two must stay paired and in order.
	 */
	List<Platform> buffer; 
	
	Zhuang zhuang;
	/**
	 * y of the last Tanhuan placed by addPlatform. Starting at -10 means the first tanhuan_dis
	 * test passes once bob is tanhuan_dis above -10.
	 */
	float preTanhuanY = -10;
	
	
	float celouTime = 10;
	float preCelouY = -1111;
	/**
	 * Point where relive puts bob before it searches for a nearby platform.
	 */
	float deathX = 0;//记录死亡时的位置
	float deathY = 0;
	
	/**
	 * Ring of 20 entries written by addTanhuan with the position of each Tanhuan it places;
	 * yanIndex is the next slot, and each write flips that slot's state.
	 */
	boolean[] yanState = new boolean[20];//true显示喷发的true状态
	float[] yanX = new float[20];//每一根烟管的位置信息
	float[] yanY = new float[20];
    
	
	//条件
	static final int MODE_TOTAL = 5;
	/**
	 * Score is (bob.y - bobBeginY) / div. For example, div 20 and a climb of 1000 give 50 points.
	 */
	float[] div = new float[MODE_TOTAL];//每一分对应的高度
	float[] jump_height = new float[MODE_TOTAL];//跳跃高度
	float[] jump_vecolity = new float[MODE_TOTAL];//跳跃初速度
	float[] unit_vecolity = new float[MODE_TOTAL];//水平位移点
	float[] max_vecolity = new float[MODE_TOTAL];//最大横向速度
	float[] shitou_tishi_time = new float[MODE_TOTAL];//石头提示时间
	float[] shitou_vecolity = new float[MODE_TOTAL];//石头下落速度
	float[] yu_vecolity = new float[MODE_TOTAL];//喷火口中间挤压形成的速度
	/**
	 * Three target scores per mode. Training advances scoreIndex at each one, and the third also
	 * caps the score and stops platform generation.
	 */
	int aimScore[][] = new int[MODE_TOTAL][3];
	/**
	 * type0_p and type1_p are cumulative thresholds for platform types, with the remainder going
	 * to type 2; type00_p is the chance that a type-0 row becomes a pair.
	 */
	float[] type0_p = new float[MODE_TOTAL];
	float[] type00_p = new float[MODE_TOTAL];
	float[] type1_p = new float[MODE_TOTAL];
	
	/**
	 * Minimum number of non-type-2 platforms that must come before another type-2 platform is
	 * allowed (compared with tmpCounter0).
	 */
	int[] tmpCounter = new int[MODE_TOTAL];
	/**
	 * Range for the random width factor applied to each platform's texture width.
	 */
	float[] min_fanda_k = new float[MODE_TOTAL];
	float[] max_fanda_k = new float[MODE_TOTAL];
	float[] position_x_min = new float[MODE_TOTAL];
	float[] position_x_max = new float[MODE_TOTAL];
	float[] position0_x_min = new float[MODE_TOTAL];
	float[] position0_x_max = new float[MODE_TOTAL];
	float[] position1_x_min = new float[MODE_TOTAL];
	float[] position1_x_max = new float[MODE_TOTAL];
	float[] tanhuan_p = new float[MODE_TOTAL];
	
	float[] platform_vecolity_min = new float[MODE_TOTAL];
	float[] platform_vecolity_max = new float[MODE_TOTAL];
	
	
	/**
	 * yanjiang0_vecolity is the upward speed given to zhuang when an eruption fires.
	 * yanjiang1_vecolity is how fast positionX rises, and yanjiang1_max_dis limits how far below
	 * cameraPositionY it may lag.
	 */
	float[] yanjiang0_vecolity = new float[MODE_TOTAL];
	float[] yanjiang1_vecolity = new float[MODE_TOTAL];
	float[] yanjiang1_max_dis = new float[MODE_TOTAL];
	/**
	 * Minimum vertical gap between consecutive Tanhuans placed by addPlatform, measured against
	 * preTanhuanY.
	 */
	float[] least_tanhuan_dis = new float[MODE_TOTAL];
	
	/**
	 * Range the next eruption interval (yanjiang_time) is drawn from.
	 */
	float[] yanjiang0_time_min = new float[MODE_TOTAL];
	float[] yanjiang0_time_max = new float[MODE_TOTAL];
	/**
	 * Once bob is this far above preTanhuanY, addPlatform offers a Tanhuan without rolling
	 * tanhuan_p.
	 */
	float[] tanhuan_dis = new float[MODE_TOTAL];
	float[] jinbi_p = new float[MODE_TOTAL];
	int[] jinbi_number_min = new int[MODE_TOTAL];
	int[] jinbi_number_max = new int[MODE_TOTAL];
	
	
	/**
	 * Coins placed on platforms by addCoins, in world coordinates.
	 */
	List<Coin> coins = new ArrayList<Coin>();
	
	enum TanhuangState
	{
		idle0,idle1//弹环的idle0表示没变化，idle1表示收缩一次。
	}
	
	/**
	 * Pool of 50 slots shared by all Tanhuans: linkTanhuan claims the first free slot and
	 * updateTanhuans frees it when its Tanhuan is dropped. If every slot is taken, the Tanhuan's
	 * index is left unset.
	 */
	TanhuangState[] tanhuangStates = new TanhuangState[50];
	boolean[] isTanhuanVis = new boolean[50];
	static final int TANHUANG_TOTAL = 50;
	
	
	
	/**
	 * Power-up timers; any value at or below zero means inactive. update counts them down.
	 * bingdongTime pauses positionX and zhuang, tishiTime makes addTanhuan run every 0.25 s, and
	 * wudiTime blocks deaths from zhuang, Shitou and the rising line.
	 */
	float bingdongTime = -1;
	float tishiTime = -1;
	float wudiTime = -1;
	GameScreen gameScreen;
	MyGame game;
	
	
	/**
	 * Non-type-2 platforms generated since the last type-2 platform; it is compared with
	 * tmpCounter[modeIs].
	 */
	int tmpCounter0 = 0;
	
	
	/**
	 * Used to turn world y into label y (y - cameraY + 400) when reporting coins to gameScreen.
	 */
	float cameraY = 400;
	/**
	 * True only on the frame a second jump starts; cleared at the top of every non-death frame.
	 */
	boolean mark = false;
	/**
	 * True while an eruption wind-up is in progress.
	 */
	boolean flag = false;
	/**
	 * stateTime is the time since the last eruption was scheduled; lastTime is the time spent in
	 * the current wind-up.
	 */
	float stateTime = 0;
	float lastTime = 0;
	/**
	 * x of the pending eruption, or a large negative value when none is pending.
	 */
	float yuPositionX = -555;
	/**
	 * Lets positionX be placed relative to bob the first time the rising-line code runs.
	 */
	boolean first = true;
	/**
	 * Despite its name, this is a vertical coordinate: checkHeCollision kills bob when his feet
	 * drop below positionX + 650. It starts far below the play area so the check cannot fire
	 * before it is initialized.
	 */
	float positionX = -111111;
	/**
	 * Zoom pulse started by each jump; workOnCamera runs it for CAMERA_TIME seconds.
	 */
	boolean cameraFlag = false;
	float cameraTime = 0;
	
	float viewWidth = 480, viewHeight = 800;
	
	/**
	 * Random shake offsets, zeroed every frame and refilled by shoke while shoking lasts up to
	 * SHOKE_TIME.
	 */
	float shokeX = 0, shokeY = 0;
	
	float shokeTime;
	boolean shoking = false;
	static final float SHOKE_TIME = 0.5F;
	static final float CAMERA_DELTA = 1.5F;
	static final float CAMERA_TIME = 0.5F;
	
	/**
	 * Ensures that crossing 800 in height starts exactly one shake.
	 */
	boolean firstHeight = false;
	/**
	 * Values fun copies into an object when it starts its done effect.
	 */
	static final float DONE_VELOCITY = -200;
	static final float DONE_DIS = 20;
	
	/**
	 * Left and right edges of the wind-up gap that grows outward from yuPositionX; a negative
	 * yu_x0 means no wind-up, and only then can a new eruption be scheduled.
	 */
	float yu_x0 = -1234566;
	float yu_x1 = -1234566;
	static final float CELOU_TIME = 1.0f;
	
	/**
	 * yinY keeps each platform from being offered to addTanhuan twice, because only platforms more
	 * than 1 above it are considered.
	 */
	float yinY = 0;//位置y坐标
	float yinTime = 0;//累加时间
	/**
	 * Number of training targets reached; at 3, bob is pushed upward and the rest of update is
	 * skipped.
	 */
	int scoreIndex = 0;
	/**
	 * Seconds that must pass before the next eruption can be scheduled; the first wait is 10.
	 */
	float yanjiang_time = 10;
	/**
	 * Read from prefs in endless mode only.
	 */
	boolean played;
	int lastDie;
	
	//ATTETION：无尽参数
    
	//为了达到三个阶段的：拥有渐进效果，不能够直接赋予所有的参数，具体递增效果是逐步改变一个参数的效果
	//speedUp()步骤
	//第一步:判断是否需要speedUp
	//第二步：确定需要随机改变的参数下标
	//第三步：确定新的参数值
	//第四步:调用speedUp效果方法
	float endless_jinbi_p;
	int endless_jinbi_number_min;
	int endless_jinbi_number_max;
	int endlessDeltaScoreMin, endlessDeltaScoreMax;//确定每次speedUp出来以后的分数区间长度
	int endlessScore[];//分数界限，value >= endless_score会进入下一个speedUp区域
	int[] endlessP;//记录每个区间需要修改多少次
	int[] endlessPP;//记录每个区间已修改了的效果次数
	/**
	 * Each buffer lists successive values for one parameter; endlessPP[k] is the next index into
	 * buffer k. Group order 0 to 6 is type0_p, type00_p, type1_p, tmp_counter, min_fanda_k,
	 * max_fanda_k, yanjiang1_vecolity, the same order speedUp uses.
	 */
	float[] endlessType0PBuffer;
	float[] endlesstType00PBuffer;
	float[] endlessType1PBuffer;
	int[] endlessTmpCounterBuffer;//已经统一改造为int值
	float[] endlessMinFandaKBuffer;
	float[] endlessMaxFandaKBuffer;
	float[] endlessYanjiang1VecolityBuffer;
	//ATTETION：无尽参数
    
	
	boolean isEneless = false;
	/**
	 * Makes the death sound and achievement counter fire once per death; relive clears it.
	 */
	boolean isDeathCount = false;
	/**
	 * Endless play starts at tier 0, while training uses DIFFICULT_VALUE - 1, which must fall in
	 * 0..MODE_TOTAL-1. initData has to run before positionY and addPlatform because both read the
	 * tuning arrays.
	 */
	public World(GameScreen gameScreen)
	{
		//bob初始设定
		bob = new Bob(240, bobBeginY);
		bobState = BobState.idle;
		zhuang = new Zhuang(-100, -2000);
		platforms = new ArrayList<Platform>();
		tanhuans = new ArrayList<Tanhuan>();
		shitous = new ArrayList<Shitou>();
		celous = new ArrayList<Celou>();
		buffer = new ArrayList<Platform>();
		middle = 240;
		deltaX = 500;
		
		this.gameScreen = gameScreen;
		this.game = gameScreen.game;
		if(this.gameScreen.game.gameMode == 1)
		{
			modeIs = 0;
		}
		else		
		{
			modeIs = this.gameScreen.game.DIFFICULT_VALUE - 1;
		}
		
		
		
		initData();
		
		
		// Rows are spaced 0.9 jump heights apart, starting that far above y 35. For example,
		// jump_height 200 puts rows at 215, 395, 575 and so on.
		positionY = 35 + jump_height[modeIs] * 0.9f;
		// In training, addPlatform stops once positionY passes the last target height, so fewer
		// than 50 platforms may exist.
		for (int i = 0; i < 50; i++) {
			addPlatform();
		}
		for (int i = 0; i < 20; i++) {
			yanX[i] = -1000;
		}
		yanIndex = 0;
		for (int i = 0; i < 20; i++) {
			yanState[i] = false;
		}
		
		if(this.gameScreen.game.gameMode == 1)
		{
			// Pref keys are suffixed with GAME_IS so each game keeps its own values.
			played = this.gameScreen.game.prefs.getBoolean("isEndlessPlayed" + this.gameScreen.game.GAME_IS);
			lastDie = this.gameScreen.game.prefs.getInteger("endlessLastDie" + this.gameScreen.game.GAME_IS);
			this.bestScore = this.gameScreen.game.prefs.getInteger("endlessBestScore" + this.gameScreen.game.GAME_IS);
		}
		
		
		for (int i = 0; i < 50; i++) {
			tanhuangStates[i] = TanhuangState.idle0;
			isTanhuanVis[i] = false;
		}
	}
	
	/**
	 * Reads the asset and fills every tuning array for MODE_TOTAL modes from the "mode" array,
	 * which must hold at least that many objects with every key present; Gson returns null for a
	 * missing member, so the getAs call would throw. The endless section is only read in game mode
	 * 1.
	 */
	void initData()
	{
		FileHandle handle = Gdx.files.internal("jsonData/games/huoshanJson.json");
		String s = handle.readString();
		JsonParser parser = new JsonParser();
		JsonObject root = (JsonObject)parser.parse(s);
		JsonArray jsonArray = root.get("mode").getAsJsonArray();
		
		
		for(int i = 0 ; i < MODE_TOTAL ; i++)
		{
			JsonObject child = jsonArray.get(i).getAsJsonObject();
			
			this.jinbi_p[i] = child.get("jinbi_p").getAsFloat();
			this.jinbi_number_min[i] = child.get("jinbi_number_min").getAsInt();
			this.jinbi_number_max[i] = child.get("jinbi_number_max").getAsInt();
			
			
			this.yanjiang0_vecolity[i] = child.get("yanjiang0_vecolity").getAsFloat();
			this.yanjiang1_vecolity[i] = child.get("yanjiang1_vecolity").getAsFloat();
			this.yanjiang1_max_dis[i] = child.get("yanjiang1_max_dis").getAsFloat();
			this.least_tanhuan_dis[i] = child.get("least_tanhuan_dis").getAsFloat();
			
			this.tanhuan_dis[i] = child.get("tanhuan_dis").getAsFloat();
			this.yanjiang0_time_min[i] = child.get("yanjiang0_time_min").getAsFloat();
			this.yanjiang0_time_max[i] = child.get("yanjiang0_time_max").getAsFloat();
			
			
			this.type0_p[i] = child.get("type0_p").getAsFloat();
			this.type00_p[i] = child.get("type00_p").getAsFloat();
			this.type1_p[i] = child.get("type1_p").getAsFloat();
			this.tmpCounter[i] = child.get("tmp_counter").getAsInt();
			this.min_fanda_k[i] = child.get("min_fanda_k").getAsFloat();
			this.max_fanda_k[i] = child.get("max_fanda_k").getAsFloat();
			this.position_x_min[i] = child.get("position_x_min").getAsFloat();
			this.position_x_max[i] = child.get("position_x_max").getAsFloat();
			this.position0_x_min[i] = child.get("position0_x_min").getAsFloat();
			this.position0_x_max[i] = child.get("position0_x_max").getAsFloat();
			this.position1_x_min[i] = child.get("position1_x_min").getAsFloat();
			this.position1_x_max[i] = child.get("position1_x_max").getAsFloat();
			this.tanhuan_p[i] = child.get("tanhuan_p").getAsFloat();
			this.platform_vecolity_min[i] = child.get("platform_vecolity_min").getAsFloat();
			this.platform_vecolity_max[i] = child.get("platform_vecolity_max").getAsFloat();
			this.div[i] = child.get("div").getAsFloat();
			this.jump_height[i] = child.get("jump_height").getAsFloat();
			this.jump_vecolity[i] =  child.get("jump_vecolity").getAsFloat();
			this.unit_vecolity[i] =  child.get("unit_vecolity").getAsFloat();
			this.max_vecolity[i] = child.get("max_vecolity").getAsFloat();
			this.shitou_tishi_time[i] = child.get("shitou_tishi_time").getAsFloat();
			this.shitou_vecolity[i] = child.get("shitou_vecolity").getAsFloat();
			this.yu_vecolity[i] = child.get("yu_vecolity").getAsFloat();
			
			JsonArray aimScoreJsonArray = child.get("aim_score").getAsJsonArray();
			for(int j= 0 ; j < 3 ; j++)
			{
				// aim_score must contain at least three integers.
				this.aimScore[i][j] = aimScoreJsonArray.get(j).getAsInt();
			}
		}
		
		
		//ATTETION：后期监视测试的时候，如果添加了不正确的数据，请务必在这里检查。
		if(this.gameScreen.game.gameMode == 1)
		{
			JsonObject jsonChild = root.get("endless").getAsJsonObject();
			endless_jinbi_p = jsonChild.get("jinbi_p").getAsFloat();
			endless_jinbi_number_min = jsonChild.get("jinbi_number_min").getAsInt();
			endless_jinbi_number_max = jsonChild.get("jinbi_number_max").getAsInt();
			// One score threshold per tier; reaching endlessScore[modeIs] moves to the next tier.
			endlessScore = new int[MODE_TOTAL];
			
			
			JsonArray jsonChildEndlessScore = jsonChild.get("endless_score").getAsJsonArray();
			for(int i = 0 ; i < MODE_TOTAL ; i++)
			{
				endlessScore[i] = jsonChildEndlessScore.get(i).getAsInt();
				System.out.println("val = " + endlessScore[i]);
			}
			
			
			endlessDeltaScoreMin = jsonChild.get("endless_delta_score_min").getAsInt();
			endlessDeltaScoreMax = jsonChild.get("endless_delta_score_max").getAsInt();
			System.out.println("val = " + endlessDeltaScoreMin + "  val = " + endlessDeltaScoreMax);
			// Seven speedUp groups; the length of each JSON array sets how many steps that group
			// gets, and an empty array means the parameter is never changed.
			endlessP = new int[7];
			endlessPP = new int[7];
			
			
			JsonArray jsontype0PArray = jsonChild.get("endless_type0_p").getAsJsonArray();
			endlessP[0] = jsontype0PArray.size();
			endlessPP[0] = 0;
			endlessType0PBuffer = new float[endlessP[0]];
			for(int i = 0 ; i < endlessP[0] ; i++)
			{
				endlessType0PBuffer[i] = jsontype0PArray.get(i).getAsFloat();
			}
			
			JsonArray jsontype00PArray = jsonChild.get("endless_type00_p").getAsJsonArray();
			endlessP[1] = jsontype00PArray.size();
			endlessPP[1] = 0;
			endlesstType00PBuffer = new float[endlessP[1]];
			for(int i = 0 ; i < endlessP[1] ; i++)
			{
				endlesstType00PBuffer[i] = jsontype00PArray.get(i).getAsFloat();
			}
			
			
			JsonArray jsontype1PArray = jsonChild.get("endless_type1_p").getAsJsonArray();
			endlessP[2] = jsontype1PArray.size();
			endlessPP[2] = 0;
			endlessType1PBuffer = new float[endlessP[2]];
			for(int i = 0 ; i < endlessP[2] ; i++)
			{
				endlessType1PBuffer[i] = jsontype1PArray.get(i).getAsFloat();
				System.out.println("val2 = " + endlessType1PBuffer[i]);
			}
			
			
			JsonArray jsontmpCounterArray = jsonChild.get("endless_tmp_counter").getAsJsonArray();
			endlessP[3] = jsontmpCounterArray.size();
			endlessPP[3] = 0;
			endlessTmpCounterBuffer = new int[endlessP[3]];
			for(int i = 0 ; i < endlessP[3] ; i++)
			{
				endlessTmpCounterBuffer[i] = jsontmpCounterArray.get(i).getAsInt();
			}
			
			
			JsonArray jsonMinKArray = jsonChild.get("endless_min_fanda_k").getAsJsonArray();
			endlessP[4] = jsonMinKArray.size();
			endlessPP[4] = 0;
			endlessMinFandaKBuffer = new float[endlessP[4]];
			for(int i = 0 ; i < endlessP[4] ; i++)
			{
				endlessMinFandaKBuffer[i] = jsonMinKArray.get(i).getAsFloat();
			}
			
			
			JsonArray jsonMaxKArray = jsonChild.get("endless_max_fanda_k").getAsJsonArray();
			endlessP[5] = jsonMaxKArray.size();
			endlessPP[5] = 0;
			endlessMaxFandaKBuffer = new float[endlessP[5]];
			for(int i = 0 ; i < endlessP[5] ; i++)
			{
				endlessMaxFandaKBuffer[i] = jsonMaxKArray.get(i).getAsFloat();
			}
			
			
			JsonArray jsonItem7Array = jsonChild.get("endless_yanjiang1_vecolity").getAsJsonArray();
			endlessP[6] = jsonItem7Array.size();
			endlessPP[6] = 0;
			endlessYanjiang1VecolityBuffer = new float[endlessP[6]];
			for(int i = 0 ; i < endlessP[6] ; i++)
			{
				endlessYanjiang1VecolityBuffer[i] = jsonItem7Array.get(i).getAsFloat();
				System.out.println("vals = " + endlessYanjiang1VecolityBuffer[i]);
			}
		}
	}
	
	/**
	 * Starts a freeze of 5 s, or 8 s at LEVEL 7 and above, and may drop tool coins.
	 */
	void bingdong()
	{
		toolsToCoins();//如果达到了第六阶段，则降落物品下来获得宝石效果
		bingdongTime = MyGame.LEVEL >= 7 ? 8F : 5F;
	}
	
	/**
	 * Starts the Tanhuan-spawning period: 5 s, or 8 s at LEVEL 9 and above.
	 */
	void tishi()
	{
		toolsToCoins();//如果达到了第六阶段，则降落物品下来获得宝石效果
		tishiTime = MyGame.LEVEL >= 9 ? 8F : 5F;
	}
	
	/**
	 * Brings bob back after a death with 5 s of immunity: it cancels any wind-up, moves zhuang to
	 * -555 with a slight downward velocity, and drops positionX to -1000. bob then snaps onto the
	 * first non-type-2 platform in list order whose y is within 150 of cameraPositionY; if none
	 * qualifies, he stays idle at the death point.
	 */
	void relive(boolean maybe)
	{
		if(maybe)
		{
			toolsToCoins();
		}
		
		this.yu_x1 = -1000;
		this.yu_x0 = -1000;
		
		game.playSound(game.gameplayReviveSound);
		this.isDeathCount = false;
		
		
		wudiTime = 5;
		bobState = BobState.idle;
		bob.vecolity.set(0, 0);
		bob.position.set(deathX, deathY);
		zhuang.position.y = -555;
		zhuang.vecolity.y = -1;
		positionX = -1000;
		for (int i = 0, len = this.platforms.size(); i < len; i++) {
			Platform platform = this.platforms.get(i);
			if(platform.type == 2)continue;
			if (Math.abs(platform.position.y - cameraPositionY) <= 150 ) {
				bob.counter = 0;
				bob.position.x = platform.position.x;
				bob.position.y = platform.position.y + Bob.BOB_HEIGHT / 2 + 10;
				bobState = BobState.idle;
				bob.vecolity.set(0, 0);
				platformVelocity = platform.vecolity.x;
				middle = platform.position.x;
				deltaX = platform.width / 2;
				bob.update(0);
				break;
			}
		}
	}
	
	void addCelou(float x, float y)
	{
		Celou celou = new Celou(x, y);
		celous.add(celou);
	}
	
	/**
	 * Spawns the Shitou 600 above its landing height dstY, falling at the tier's speed, and ties
	 * it to the oldest queued type-2 platform; buffer must be non-empty, which the paired addCelou
	 * and buffer.add guarantee.
	 */
	void addShitou(float x, float y)
	{
		Shitou shitou = new Shitou(x, 600 + y);
		shitou.vecolity.y = -this.shitou_vecolity[modeIs];
		shitou.dstY = y;
		shitou.platform = buffer.get(0);
		buffer.remove(0);
		shitous.add(shitou);
	}
	
	/**
	 * Only the parity of the rolled count matters: even gives two coins at x ± 30, odd gives three
	 * at x - 50, x and x + 50, all 29 above y. For example, a roll of 3 at LEVEL 3 becomes
	 * ceil(3.75) = 4, which gives two coins.
	 */
	void addCoins(float x, float y)
	{
		float y2 = y + 5;
		int val0 = MathUtils.random(this.jinbi_number_min[modeIs], this.jinbi_number_max[modeIs]);
		
		if (MyGame.LEVEL >= 3) {
        	val0 = (int) Math.ceil(val0 * 1.25f);
        }
		
		if(val0%2==0)
		{
			for(int i = -1; i <= 1 ; i+= 2)
			{
				Coin coin = new Coin(i*30 + x, y2 + 24);
				coins.add(coin);
			}
		}
		else
		{
			for(int i = -1;i <= 1; i++)
			{
				Coin coin = new Coin(i*50 + x, y2 + 24);
				coins.add(coin);
			}
		}
	}
	
	/**
	 * Adds one row at positionY and then raises positionY by 0.9 jump heights. The type is chosen
	 * by cumulative probability: with type0_p 0.5 and type1_p 0.3, p < 0.5 gives type 0, p < 0.8
	 * gives type 1, and anything else gives type 2.
	 */
	void addPlatform() 
	{
		if(this.gameScreen.game.gameMode == 0)
		{
			// Training stops generating rows above the height of the final target score.
			if(positionY > bobBeginY + div[modeIs] * aimScore[modeIs][2])return;
		}
		float p = MathUtils.random();
		float x = MathUtils.random(position_x_min[modeIs],  position_x_max[modeIs]);
		int type;
		if (p < type0_p[modeIs]) {
			type = 0;
		} else if (p < type0_p[modeIs] + type1_p[modeIs]) {
			type = 1;
		} else {
			type = 2;
		}
		// Type 2 is demoted to type 1 until tmpCounter0 exceeds tmpCounter; with tmpCounter 3,
		// four non-type-2 platforms must come first. An accepted type 2 resets the count and is
		// not counted itself.
		if(type == 2 && tmpCounter0 <= tmpCounter[modeIs])type = 1;
		if(type == 2 && tmpCounter0 > tmpCounter[modeIs])tmpCounter0 = 0;
		
		if(type!=2)tmpCounter0++;
		//统计非水晶台子个数，超过tmpCounter个之后才能够添加水晶台子
		
		
		if(this.platforms.size() == 0) type = 0;
		//第一个台子必须为普通类型，不能有特效台子。
		
		boolean flag = false;
		float factor = MathUtils.random(min_fanda_k[modeIs], max_fanda_k[modeIs]);
		MathUtils.random();
		//台子宽度放大系数
		
		
		if(this.platforms.size() == 0)
			type = 0;
		
		if (type == 0) {
			
			// Twin row: one platform 10–50 below positionY and one 10–50 above, sharing the same
			// width factor. A Tanhuan on either one sets flag, which suppresses the coin roll for
			// the second platform; the second platform's own Tanhuan test ignores flag.
			if(MathUtils.random() < type00_p[modeIs])//代表是双胞胎台子
			{
				float mkx = MathUtils.random(position0_x_min[modeIs], position_x_max[modeIs]);
				float mkx2  = MathUtils.random(position0_x_min[modeIs], position_x_max[modeIs]);
				platforms.add(new Platform(mkx, positionY - MathUtils.random(10, 50),
						HuoshanAssets.platform0Region.getRegionWidth() * factor,
						HuoshanAssets.platform0Region.getRegionHeight(), type));
				if(!flag)
				{
					// A Tanhuan is offered when bob's current height is tanhuan_dis above the last
					// one, or on a tanhuan_p roll. It is kept only if it sits more than
					// least_tanhuan_dis above preTanhuanY, placed 25 above the platform center.
					if(bob.position.y - preTanhuanY >= tanhuan_dis[modeIs] || MathUtils.random() < tanhuan_p[modeIs])
					{
						Platform lastPlatform = platforms.get(platforms.size() - 1);
						Tanhuan tanhuan = new Tanhuan(lastPlatform.position.x, lastPlatform.position.y + 5 + 20);
						if(tanhuan.position.y - preTanhuanY > this.least_tanhuan_dis[modeIs])
						{
							preTanhuanY = tanhuan.position.y;
							lastPlatform.hasTanhuan = true;
							tanhuans.add(tanhuan);
							linkTanhuan(tanhuan);
							flag = true;
						}
						
					}
				}
				
				if(!flag)
				{
				if(MathUtils.random() < jinbi_p[modeIs])
				{
					addCoins(mkx, platforms.get(platforms.size() - 1).position.y);
				}
				}
				
				// k keeps the width factor; addTanhuan uses it to decide how many Tanhuans a
				// platform gets.
				platforms.get(platforms.size() - 1).k = factor;
				
				//第二个台子
				
				platforms.add(new Platform(mkx2, positionY + MathUtils.random(10, 50),
						HuoshanAssets.platform0Region.getRegionWidth() * factor,
						HuoshanAssets.platform0Region.getRegionHeight(), 0));
				
				if(bob.position.y - preTanhuanY >= tanhuan_dis[modeIs] || MathUtils.random() < tanhuan_p[modeIs])
				{
					Platform lastPlatform = platforms.get(platforms.size() - 1);
					Tanhuan tanhuan = new Tanhuan(lastPlatform.position.x, lastPlatform.position.y + 5 + 20);
					if(tanhuan.position.y - preTanhuanY > this.least_tanhuan_dis[modeIs])
					{
						preTanhuanY = tanhuan.position.y;
						lastPlatform.hasTanhuan = true;
						tanhuans.add(tanhuan);
						linkTanhuan(tanhuan);
						flag = true;
					}
				}
				
				
				if(!flag)
				{
				if(MathUtils.random() < jinbi_p[modeIs])
				{
					addCoins(mkx2, platforms.get(platforms.size() - 1).position.y);
				}
				}
				
			
				
				platforms.get(platforms.size() - 1).k = factor;
			}
				
			
			else//非双胞胎数据
			{
				platforms.add(new Platform(x, positionY,
						HuoshanAssets.platform0Region.getRegionWidth() * factor,
						HuoshanAssets.platform0Region.getRegionHeight(), type));
			
				platforms.get(platforms.size() - 1).k = factor;
				
				if(!flag)
				{
					if(bob.position.y - preTanhuanY >= tanhuan_dis[modeIs] || MathUtils.random() < tanhuan_p[modeIs])
					{
						Platform lastPlatform = platforms.get(platforms.size() - 1);
						Tanhuan tanhuan = new Tanhuan(lastPlatform.position.x, lastPlatform.position.y + 5 + 20);
						if(tanhuan.position.y - preTanhuanY > this.least_tanhuan_dis[modeIs])
						{
							preTanhuanY = tanhuan.position.y;
							lastPlatform.hasTanhuan = true;
							tanhuans.add(tanhuan);
							linkTanhuan(tanhuan);
							flag = true;
						}
					}
				}
				
				if(!flag)//弹环判定和金币的互补
				{
					if(MathUtils.random() < jinbi_p[modeIs])
					{
						addCoins(x, platforms.get(platforms.size() - 1).position.y);
					}
				}
				
				
			}
		} else if(type == 1) {
			platforms.add(new Platform(x, positionY,
					HuoshanAssets.platform1Region.getRegionWidth() * factor,
					HuoshanAssets.platform1Region.getRegionHeight(), type));
			Platform platform = platforms.get(platforms.size() - 1);
			platforms.get(platforms.size() - 1).k = factor;
			
		
			// Type-1 platforms start moving left at a random speed; updatePlatforms reverses them
			// at the edges.
			platform.vecolity.x = -MathUtils.random(platform_vecolity_min[modeIs], platform_vecolity_max[modeIs]);
		} else {
			platforms.add(new Platform(x, positionY,
					HuoshanAssets.platform2Region.getRegionWidth() * factor,
					HuoshanAssets.platform2Region.getRegionHeight(), type));
			
			platforms.get(platforms.size() - 1).k = factor;
		}
		positionY += this.jump_height[modeIs] * 0.9f;
	}
	
	/**
	 * Binds the Tanhuan to the first free state slot and resets that slot to idle0.
	 */
	void linkTanhuan(Tanhuan tanhuan)
	{
		
		//绑定
		for(int j =  0 ; j < TANHUANG_TOTAL ; j++)
		{
			if(isTanhuanVis[j] == false)
			{
				isTanhuanVis[j] = true;
				tanhuan.index = j;
				this.tanhuangStates[j] = TanhuangState.idle0;
				break;
			}
		}
	}
	

	/**
	 * Applies a dead zone: tilt readings with magnitude below 0.3 become 0, and others pass
	 * through unchanged (0.25 gives 0, -1.2 gives -1.2).
	 */
	float calc(float accelX) {

		float ax = accelX ;

		if (Math.abs(ax) < 0.3) {
			ax = 0;
		}


		return ax ;
	}

	
	
	/**
	 * Starts an object's done effect once; calls made while it is already done change nothing.
	 */
	void fun(DynamicGameObject g)
	{
		if(g.done == false)
		{
			g.buffer = 0;
			g.done = true;
			g.doneVelocity = DONE_VELOCITY;
			g.deltaY = DONE_DIS;
			g.doneY = g.position.y;
		}
			
	}
	
	/**
	 * Lands a falling bob on the first platform in list order whose bounds overlap, whose center
	 * is at or below bob's center minus 20% of his height, and which lies horizontally within half
	 * its width minus 5. For example, a platform 100 wide accepts |dx| ≤ 45. Skipped while
	 * bob.done is set or bufferTime is positive.
	 */
	void checkPlatformsCollision() {
		
		
		if(bob.done || bufferTime > 0)return;
		if (bobState != BobState.down)
			return;
		for (int i = 0, len = this.platforms.size(); i < len; i++) {
			Platform platform = this.platforms.get(i);
			if (bob.position.y - Bob.BOB_HEIGHT * 0.2f >= platform.position.y
					&& bob.bounds.overlaps(platform.bounds)) {
				if(Math.abs(bob.position.x - platform.position.x) > platform.width / 2 - 5)continue;
				bob.counter = 0;
				bob.position.y = platform.position.y + Bob.BOB_HEIGHT / 2 + 10;
				bobState = BobState.idle;
				bob.vecolity.set(0, 0);
				platformVelocity = platform.vecolity.x;
				middle = platform.position.x;
				deltaX = platform.width / 2;
				if (MyGame.LEVEL == 10) {
                	gameScreen.goCoinLabel(1, bob.position.x, bob.position.y - cameraY + 400);
                }
				game.playSound(game.gamePlayLandSound);
				fun(bob);
				
				
				
				fun(platform);
				// Only the first Shitou overlapping the platform starts its done effect, while
				// every overlapping Tanhuan does.
				for(int j = 0 , length = shitous.size() ; j < length ; j++)
				{
					Shitou sShitou = shitous.get(j);
					if(sShitou.bounds.overlaps(platform.bounds))
					{
						fun(sShitou);
						break;
					}
				}
			
				for(int j = 0 , length = tanhuans.size() ; j < length ; j++)
				{
					Tanhuan th = tanhuans.get(j);
					if(th.bounds.overlaps(platform.bounds))
					{
						System.out.println("bome");
						fun(th);
					}
				}
			
				
			
				// A Celou is placed only on type-2 platforms with an 80% chance, and not when the
				// newest Celou is within 100 of bob's feet vertically.
				boolean success = true;
				if(celous.size() != 0)
				{
					Celou c = celous.get(celous.size() - 1);
					if(Math.abs(c.position.y - bob.position.y + Bob.BOB_HEIGHT / 2) < 100)
						success = false;
				}
				if(success 
						&& platform.type == 2
						&& MathUtils.random() > 0.2f)
				{
				addCelou(bob.position.x, bob.position.y - Bob.BOB_HEIGHT / 2);
				buffer.add(platform);
				}
				
				break;
			}
		}
	}

	/**
	 * Lands a falling bob on the fixed surface centered at x 240 when his center y is between 150
	 * and 165, standing him at 160 plus half his height.
	 */
	void checkTaiziCollision() {
		if (bobState != BobState.down)
			return;

		if ((Math.abs(bob.position.x - 240) 
				<=
				HuoshanAssets.taiziRegion.getRegionWidth() / 2f - 5)
				&& bob.position.y >= 150 && bob.position.y <= 165) {
			bobState = BobState.idle;
			bob.counter = 0;
			bob.vecolity.set(0, 0);
			bob.position.y = 160 + Bob.BOB_HEIGHT / 2;
			middle = 240;
			deltaX  = 
					HuoshanAssets.taiziRegion.getRegionWidth() / 2f - 5;
		}
	}


	
	/**
	 * Adds cameraPositionY - 400 to zhuang's bounds y before the overlap test, placing zhuang
	 * relative to the view's bottom edge; a hit kills bob only when he is not immune.
	 */
	void checkZhuangCollision() {
		Rectangle r = zhuang.bounds;
		r.y += cameraPositionY - 400;
		if(bob.bounds.overlaps(r))
		{
			if(wudiTime < 0)
			{
				deathX = bob.position.x;
				deathY = bob.position.y;
				bobState = BobState.death;
			}
		}
	}
	
	
	/**
	 * The deadly line is at positionX + 650; for example, with positionX 0, feet below 650 trigger
	 * it. During a freeze, bob is stood on the line instead of being killed.
	 */
	void checkHeCollision()
	{
		if((positionX + 400 + 250) > (bob.position.y - Bob.BOB_HEIGHT / 2))//代表被烟管底部戳死了
		{
			if(bingdongTime > 0F)
			{
				bob.vecolity.y = 0;
				bobState = BobState.idle;
				bob.counter = 0;
				bob.position.y = 650 + positionX + Bob.BOB_HEIGHT / 2;
			}
			else
			{
				if(wudiTime < 0)
				{
					deathX = 240;
					deathY = bob.position.y;
					bobState = BobState.death;
					bob.vecolity.set(0, 0);
				}
			}
		}
	}
	
	
	/**
	 * A Tanhuan triggers when bob overlaps it with his center at least 20 above it. Each one
	 * triggers only once and none trigger during dun. It starts a 0.15 s dun at half jump speed,
	 * sets its slot to idle1, and stops after the first match.
	 */
	void checkTanhuansCollision() {
		
		for (int i = 0, len = this.tanhuans.size(); i < len; i++) {
			Tanhuan th = this.tanhuans.get(i);
			if(th.isOvered || bobState == BobState.dun) continue;
			if (bob.bounds.overlaps(th.bounds)) {
				if(bob.position.y >= th.position.y + 20)
				{
					if (game.isSfxOpen) {
						// Stopping the sound first lets rapid triggers restart it.
						game.gameplayJumpSound.stop();
					}
					th.isOvered = true;
					game.playSound(game.gameplayJumpSound);
					bobState = BobState.dun;
					dunTime = 0.15F;
					bob.pre = bob.position.y + 400;
					bob.vecolity.y = jump_vecolity[modeIs] / 2;
					tanhuangStates[th.index] = TanhuangState.idle1;
					break;
				}
			}
		}
	}

	float dunTime = -1;

	/**
	 * Skips any Shitou whose lastTime exceeds 1. A hit requires overlapping bounds and centers
	 * within 30 horizontally, and stops the loop so death is recorded once.
	 */
	void checkShitouCollision() {
		for(int i = 0, len = this.shitous.size(); i < len ; i++)
		{
			Shitou shitou = this.shitous.get(i);
			if(shitou.lastTime > 1)continue;
			if(shitou.bounds.overlaps(bob.bounds))
			{
				if(Math.abs(bob.position.x - shitou.position.x) <= 30)
				{
					if(wudiTime < 0)
					{
						deathX = bob.position.x;
						deathY = bob.position.y;
						bobState = BobState.death;
						
						break;//需要！
					}
				}
			}
		}
	}
	
	/**
	 * Drops coins more than 800 below bob and collects any coin bob touches, reporting its label
	 * position to gameScreen.
	 */
	void checkCoinCollision()
	{
		//为了达到只删除多余的金币，此处的代码比较特殊
		float delta = 800;
		for(int i = 0 , length = coins.size() ; i < length ; i++)
		{
			Coin coin = coins.get(i);
			if(bob.position.y > coin.position.y + delta)
			{
				coins.remove(i); 
				length = coins.size();
			}
			else
			{
				if(bob.bounds.overlaps(coin.bounds))
				{
					gameScreen.goCoinLabel(1, coin.position.x, coin.position.y  - cameraY + 400);
					coins.remove(i); 
					length = coins.size();
				}
			}
		}
	}
	
	/**
	 * endlessPreScore is the score at the last speedUp; endlessDeltaScore is how many more points
	 * the next one needs.
	 */
	int endlessPreScore;
	int endlessDeltaScore;
	/**
	 * Later checks can overwrite bobState set by earlier ones; for example, a landing followed by
	 * a zhuang hit ends the frame in death.
	 */
	void checkCollision() {
		checkHeCollision();
		checkPlatformsCollision();
		checkZhuangCollision();
		checkTanhuansCollision();
		checkShitouCollision();
		checkCoinCollision();
	}

	/**
	 * Debug output of the current state as a number, with dun and up2 both printed as 6.
	 */
	void showState() {
		if (bobState == BobState.idle)
			System.out.println("0");
		else if (bobState == BobState.move)
			System.out.println("1");
		else if (bobState == BobState.up0)
			System.out.println("2");
		else if (bobState == BobState.up1)
			System.out.println("3");
		else if (bobState == BobState.down)
			System.out.println("4");
		else if (bobState == BobState.death)
			System.out.println("5");
		else
			System.out.println("6");
	}
	
	/**
	 * Each Celou lives just over one second of accumulated time and is then replaced by a Shitou
	 * at its position, consuming one buffer entry.
	 */
	void updateCelous(float deltaTime)
	{
		for(int i = 0 ,len = this.celous.size(); i < len ; i++)
		{
			Celou celou = this.celous.get(i);
			celou.lastTime += deltaTime;
			if(celou.lastTime > 1)
			{
				celous.remove(i);
				len = celous.size();
				addShitou(celou.position.x, celou.position.y);
			}
		}
	}
	
	/**
	 * When a falling Shitou's bottom (y - 30) drops below dstY, it is clamped to rest there. On
	 * its first such frame it starts a shake, its done effect and the rock sound, and starts the
	 * done effect of every overlapping type-2 platform. Shitou more than 500 below bob are
	 * dropped.
	 */
	void updateShitou(float deltaTime)
	{
		for(int i = 0 ,len = this.shitous.size(); i < len ; i++)
		{
			Shitou shitou = this.shitous.get(i);
			shitou.update(deltaTime);
			
			if(shitou.done == false && shitou.position.y - 30 < shitou.dstY)
			{
				shitou.position.y = shitou.dstY + 30;
				
				shitou.lastTime += deltaTime;
				if(!shitou.flag)
				{
					shoking = true;
					shokeTime = 0;
					shitou.flag = true;
					this.fun(shitou);
					game.playSound(game.gameplayRockSound);
					//特殊台子消融
					for(int j = 0, startCompare = this.platforms.size(); j < startCompare ; j++)
					{
						Platform platform = this.platforms.get(j);
						if(platform.type != 2)continue;
						if(shitou.bounds.overlaps(platform.bounds))
						{
							this.fun(platform);
						}
					}
				}
			}
			if(shitou.position.y < bob.position.y - 500)
			{
				shitous.remove(i);
				len = shitous.size();
			}
		}
	}

	/**
	 * Uses the graphics frame delta rather than update's deltaTime. Moving platforms (|vx| > 5)
	 * that reach x 10 or 470 get a new speed of 80–120 toward the middle. Each platform 500 below
	 * bob is replaced through addPlatform, so outside training the count stays constant.
	 */
	void updatePlatforms() {
		for (int i = 0, len = this.platforms.size(); i < len; i++) {
			Platform platform = this.platforms.get(i);
			platform.update(Gdx.graphics.getDeltaTime());
			if (platform.position.x - platform.width / 2  < 10) {
				
				if(Math.abs(platform.vecolity.x) > 5)
				platform.vecolity.x =  MathUtils.random(80, 120);
			} else if (platform.position.x + platform.width / 2 > 470) {
				
				if(Math.abs(platform.vecolity.x) > 5)
				platform.vecolity.x =  -MathUtils.random(80, 120);
			}

			if(bob.position.y - platform.position.y >= 500) //代表了，如果台子离着很远的话，就如同虚设
			{
				platforms.remove(i);
				addPlatform();
				len = platforms.size();
			}
		}
	}
	
	/**
	 * Drops Tanhuans more than 400 below bob and returns their state slot to the free pool.
	 */
	void updateTanhuans()
	{
		float deltaTime = Gdx.graphics.getDeltaTime();
		for(int i = 0, l =  this.tanhuans.size() ; i < l ; i++)
		{
			Tanhuan tanhuan = this.tanhuans.get(i);
			tanhuan.modify(deltaTime);
			if(bob.position.y - tanhuan.position.y > 400)
			{
				tanhuans.remove(i);
				tanhuangStates[tanhuan.index] = TanhuangState.idle0;
				isTanhuanVis[tanhuan.index] = false;
				l = tanhuans.size();
			}
		}
	}
	
	/**
	 * Zoom pulse lasting CAMERA_TIME: the first half grows the view by 1.5 wide and 2.5 high per
	 * frame and the second half shrinks it by the same, so the size reached depends on frame rate
	 * (about 22.5 wider at 60 fps). At the end it returns to 480 by 800.
	 */
	void workOnCamera()
	{
		if(cameraFlag)
		{
			cameraTime += Gdx.graphics.getDeltaTime();
			if(cameraTime > CAMERA_TIME)
			{
				cameraTime = 0;
				cameraFlag = false;
				viewWidth = 480;
				viewHeight = 800;
			}
			else
			{
				if(cameraTime < CAMERA_TIME / 2)
				{
					viewWidth += CAMERA_DELTA;
					viewHeight += 2.5F;
				}
				else
				{
					viewWidth -= CAMERA_DELTA;
					viewHeight -= 2.5F;
				}
			}
		}
	}
	
	/**
	 * The frame on which the shake ends still receives a random offset.
	 */
	void shoke(float deltaTime)
	{
		if(shoking)
		{
			shokeTime += deltaTime;
			if(shokeTime > SHOKE_TIME)
			{
				shoking = false;
			}
			shokeX = MathUtils.random(-6, 6);
			shokeY = MathUtils.random(-6, 6);
		}
	}
	
	
	
	
	int yanIndex;//记录下一个烟管应该转向的状态
	
	/**
	 * Runs every 0.25 s during tishi and places Tanhuans on the first platform that has none, is
	 * no more than 200 below bob, and is no more than 600 above him (250 once bob is above 400),
	 * and is more than 1 above yinY. That platform raises yinY whatever its type, and the scan
	 * then stops.
	 */
	void addTanhuan()
	{
		for(int i = 0 , len =  this.platforms.size() ; i < len ; i++)
		{
			Platform platform = platforms.get(i);
			if(platform.hasTanhuan)continue;//已经有弹环的、跳过
			if(platform.position.y < bob.position.y - 200)continue;
			if(bob.position.y <= 400)
			{
				if(platform.position.y - bob.position.y > 600)continue;//低于400的rl距离
			}
			else
			{
				if(platform.position.y - bob.position.y > 250)continue;//高于400的rl距离
			}
			
			if(yinY < platform.position.y - 1)
			{
				yinY = platform.position.y;
			}
			else continue;
			
			float r = MathUtils.random(1);
			//只检查第一个符合位置条件的台子
			if(platform.type != 0 || r >= 1.8f) break;
			platform.hasTanhuan = true;//添加弹环标记
			
			int val;
			// Count by width factor: k < 0.7 gives 1–2, k < 1.1 gives 2–3, otherwise 2–4.
			if(platform.k < 0.7f)val = MathUtils.random(1, 2);
			else if(platform.k < 1.1)val = MathUtils.random(2, 3);
			else val = MathUtils.random(2, 4);
			// Tanhuans are centered on the platform at spacing w = region width + 10. Four give x
			// + 1.5w, x + 0.5w, x - 0.5w, x - 1.5w; three give x + w, x, x - w.
			if(val % 2 == 0)
			{
				for(int j = 0 ; j < val ; j++)
				{
					Tanhuan t = new Tanhuan(platform.position.x - 
										((val == 2 ? -0.5f: -1.5f) + j) * (HuoshanAssets.tanhuanRegion.getRegionWidth() + 10), 
											platform.position.y + 5 + 20);
					
					tanhuans.add(t);
					linkTanhuan(t);
					yanX[yanIndex] = t.position.x;
					yanY[yanIndex] = t.position.y;
					yanState[yanIndex] = !yanState[yanIndex];
					yanIndex ++;
					if(yanIndex == 20)yanIndex = 0;
				}
			}
			else
			{
				for(int j = 0 ; j < val ; j++)
				{
					Tanhuan t = new Tanhuan(platform.position.x - 
										((val == 1 ? 0: -1) + j) * (HuoshanAssets.tanhuanRegion.getRegionWidth() + 10), 
											platform.position.y + 5 + 20);
					tanhuans.add(t);
					linkTanhuan(t);
					yanX[yanIndex] = t.position.x;
					yanY[yanIndex] = t.position.y;
					yanState[yanIndex] = !yanState[yanIndex];
					yanIndex ++;
					if(yanIndex == 20)yanIndex = 0;
				}
			}
			break;
		}
	}
	
	
	/**
	 * Inclusive random interval length before the next speedUp.
	 */
	int getDeltaScore()
	{
		return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
	}
	//ATTETION：无尽模式统一调用在这里。
	void speedUp()
	{
		//判断是否当前区间还有没有效果待发放
		boolean canUp = false;
		// Does nothing once every group has used up its buffered values.
		for(int i = 0 ; i < 7 ; i++)
		{
			if(endlessPP[i] < endlessP[i])
			{
				canUp = true;
				break;
			}
		}
		if(!canUp)return;
		//在剩余的可以更新的里面，随机一个来更新。考虑到每个都是相等的情况，利用随机可以简便快速完成。
		
		int index = MathUtils.random(6);
		while(endlessPP[index] >= endlessP[index])
		{
			index++;
			if(index == 7)index = 0;
		}
		
    	// Overwrites the current tier's value with the group's next buffered value, replacing what
    	// initData loaded.
    	if(index == 0)
    	{
    		this.type0_p[modeIs] = endlessType0PBuffer[endlessPP[index]] ;
    		endlessPP[index]++;
    	}
    	else if(index == 1)
    	{
    		this.type00_p[modeIs] = endlesstType00PBuffer[endlessPP[index]];
    		endlessPP[index]++;
    	}
    	else if(index == 2)
    	{
    		this.type1_p[modeIs] = endlessType1PBuffer[endlessPP[index]];
    		endlessPP[index]++;
    	}
    	else if(index == 3)
    	{
    		this.tmpCounter[modeIs] = endlessTmpCounterBuffer[endlessPP[index]];
    		endlessPP[index]++;
    	}
    	else if(index == 4)
    	{
    		this.min_fanda_k[modeIs] = endlessMinFandaKBuffer[endlessPP[index]];
    		endlessPP[index]++;
    	}
    	else if(index == 5)
    	{
    		this.max_fanda_k[modeIs] = endlessMaxFandaKBuffer[endlessPP[index]];
    		endlessPP[index]++;
    	}
    	else
    	{
    		this.yanjiang1_vecolity[modeIs] = endlessYanjiang1VecolityBuffer[endlessPP[index]];
    		endlessPP[index]++;
    	}
		
		// Starts a new interval measured from the current score.
		endlessPreScore = score;
		endlessDeltaScore = getDeltaScore();
		
		gameScreen.goSpeedUp();
	}
	
	/**
	 * Index into every tuning array; in endless play it rises with endlessScore and stays at
	 * MODE_TOTAL - 1 once the last tier is passed.
	 */
	int modeIs;
	/**
	 * Advances one frame. In death state, only the death fall runs; otherwise it runs, in order,
	 * the rising line, eruptions, jumps, tilt, support, landing floors and collisions. The order
	 * matters because the collision checks read the positions bob.update has just produced.
	 */
	void update(float deltaTime, boolean wasJumpPressed, float accelX) {
		
		if(this.gameScreen.game.gameMode == 0) //训练模式部分
		{
			// After the third target, bob just flies upward at 400 and nothing else updates.
			if(scoreIndex == 3)
			{
				bob.vecolity.y = 400;
				bob.update(deltaTime);
				return;
			}
			if(scoreIndex <= 2)
			{
				if(score >= aimScore[modeIs][scoreIndex])
				{
					scoreIndex++;
				}
			}
		}
		else //无尽模式部分
		{
			if(isEneless)
			{
				if(score - endlessPreScore >= endlessDeltaScore)
				{
					speedUp();
				}
			}
			else
			{
				// For example, with endlessScore[0] = 50, reaching 50 points moves modeIs from 0
				// to 1. Passing the last threshold pins modeIs to the top tier and switches to
				// speedUp steps.
				if(score >= endlessScore[modeIs])
				{
					modeIs++;
					if(modeIs < MODE_TOTAL)
					{
						gameScreen.goSpeedUp();
					}
					else
					{
						modeIs = MODE_TOTAL - 1;
						isEneless = true;//固定保持在最高档次，
						speedUp();
					}
				}
			}
		}
		
		
		if (wudiTime > 0) {
			wudiTime -= deltaTime;
		}
		if (tishiTime > 0) {
			tishiTime -= deltaTime;
			yinTime += deltaTime;
			//0.25s 去巡查一次
			if(yinTime > 0.25f)
			{
				yinTime = 0;
				addTanhuan();
			}
		}
		if (bingdongTime > 0) {
			bingdongTime -= deltaTime;
		}
		
		float dis = bob.position.y - bobBeginY;
		// Score never decreases; it tracks the best height bob has reached.
		score = (int) Math.max(score, dis / div[modeIs]);
		if(game.gameMode == 0){
			if(score > aimScore[modeIs][2])score = aimScore[modeIs][2];
        	gameScreen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
        }
		
		if(height > 800 && firstHeight == false)
		{
			shoking = true;
			shokeTime = 0;
			firstHeight = true;
		}
		// Offsets are cleared each frame so they only apply while shoke refills them.
		shokeX = 0;
		shokeY = 0;
		shoke(deltaTime);
		
		updatePlatforms();
		updateTanhuans();
		updateCelous(deltaTime);
		updateShitou(deltaTime);
		this.bufferTime -= deltaTime;
		if(bobState != BobState.death){
		// Death when bob's y falls 500 or more below the value of score.
		if(score - bob.position.y >= 500) {
			
			//落后太多则判定死亡
			deathX = 240;
			deathY = score + bobBeginY;
			bobState = BobState.death;
		}
		}
		
		
		// The sound and achievement counter fire once per death; bob then falls at jump speed and
		// the rest of the frame is skipped.
		if (bobState == BobState.death) {
			if(!isDeathCount){
				if (game.isSfxOpen) {
					game.gameplayMoveSound.stop();
				}
				game.playSound(game.gameplayDie3Sound);
				isDeathCount = true;
				MyGame.achievedValue[17] ++;
			}
			bob.vecolity.x = 0;
			bob.vecolity.y = -jump_vecolity[modeIs];
			bob.update(deltaTime);
		} else {
			
			workOnCamera();
			// The deadly line only rises after height passes 800 and while no immunity or freeze
			// is active. It starts 1100 below bob, which puts the threshold 450 below his center.
			// It is pulled up if it lags more than yanjiang1_max_dis below cameraPositionY and
			// capped at cameraPositionY - 450.
			if(height > 800 && wudiTime < 0 && bingdongTime < 0)
			{
				if(first)
				{
					first = false;
					positionX = bob.position.y - 400 - 650 - 50;
				}
				positionX += this.yanjiang1_vecolity[modeIs] * deltaTime;
				if(positionX + HuoshanAssets.he0Region.getRegionHeight() <
						cameraPositionY - this.yanjiang1_max_dis[modeIs])
				{
					positionX = cameraPositionY - this.yanjiang1_max_dis[modeIs] - HuoshanAssets.he0Region.getRegionHeight();
				}
				if(positionX > cameraPositionY - 450)
				{
					positionX = cameraPositionY - 450;
				}
			}
			
			mark = false;
			
			stateTime += deltaTime;	
			
			// A new eruption is scheduled only when the newest Shitou is no more than 10 above its
			// rest point, no freeze is active, and no wind-up is running; it picks x in 100–400
			// and the next interval.
			boolean success = true;
			if(shitous.size() > 0)
			{
				Shitou s = shitous.get(shitous.size() - 1);
				if(s.position.y - 30 > s.dstY + 10) success = false;
			}
			if(height > 800 && stateTime > yanjiang_time 
					&& 
					success && bingdongTime < 0
					&& yu_x0 < 0	)
			{
				stateTime = 0;
				yanjiang_time = MathUtils.random(this.yanjiang0_time_min[modeIs], this.yanjiang0_time_max[modeIs]);
				lastTime = 0;
				flag = true;
				yuPositionX = MathUtils.random(100, 400);
				yu_x0 = yu_x1 = yuPositionX;
			}
			// Each edge moves by yu_vecolity times the elapsed wind-up time every frame, so the
			// gap widens faster and faster. When it reaches zhuang's region width, zhuang is
			// placed at the eruption x and y -400 and launched upward.
			if(bingdongTime < 0 && flag)//进入喷火状态
			{
				lastTime += deltaTime;
				yu_x0 -= this.yu_vecolity[modeIs] * lastTime;//挤压条形的移动
				yu_x1 += this.yu_vecolity[modeIs] * lastTime;
				if(yu_x1 - yu_x0 >=  HuoshanAssets.zhuangRegion.getRegionWidth())
				{
					yu_x1 = -12334;
					yu_x0 = -12334;
					flag = false;
					zhuang.position.set(yuPositionX, -400);
					//向上喷涌
					game.playSound(game.gameplayVolcanoSound);
					zhuang.vecolity.y = this.yanjiang0_vecolity[modeIs];
					yuPositionX = -2000;
				}
			}
			// During a freeze, any wind-up is cancelled and zhuang still moves, with its vertical
			// velocity multiplied each frame by -2 times yanjiang0_vecolity.
			if(bingdongTime > 0)
			{
				yu_x1 = -1000;
				yu_x0 = -1000;
				zhuang.vecolity.y *= -2 * this.yanjiang0_vecolity[modeIs];
				zhuang.update(deltaTime);
			}
			// With immunity active but no freeze, zhuang is not moved at all.
			if(wudiTime < 0 && bingdongTime < 0)
			{
				zhuang.update(deltaTime);//当特异功能到来的时候，不再更新火山喷发一级指数
			}
			// Up to two jumps per landing, because the counter resets on every landing. Each jump
			// restarts the zoom pulse and records the start height in bob.pre.
			if (wasJumpPressed && bob.counter < 2) {
				cameraFlag = true;
				viewWidth = 480;
				viewHeight = 800;
				cameraTime = 0;
				bob.counter++;
				bob.vecolity.y = jump_vecolity[modeIs];
				if (bob.counter == 1) {
					this.bobState = BobState.up0;
					if (game.isSfxOpen) {
						game.gameplayMoveSound.stop();
					}
					game.playSound(game.gameplayJumpSound);
				} else if (bob.counter == 2) {
					this.bobState = BobState.up1;
					game.playSound(game.gameplayJumpSound);
					mark = true;
				}
				
				bob.pre = bob.position.y;
			}
			// A jump turns into a fall once bob has risen jump_height above bob.pre, and the fall
			// uses the same speed as the jump.
			if (bobState == BobState.up0 || bobState == BobState.up1) {
				if (bob.position.y - bob.pre >= jump_height[modeIs] && bobState != BobState.down) {
					bobState = BobState.down;
					bob.vecolity.y = -jump_vecolity[modeIs];
				}
			}
			
			
			// Horizontal speed is tilt times unit_vecolity, clamped to ±max_vecolity; for example,
			// unit 100, max 300 and tilt 4 give 400, which is cut to 300.
			bob.vecolity.x  = 0;
			float f = calc(accelX);
			if(f != 0)
			{
				bob.vecolity.x = f * this.unit_vecolity[modeIs];							
			}
			
			
			if (bob.vecolity.x > max_vecolity[modeIs]) {
				bob.vecolity.x = max_vecolity[modeIs];
			} else if (bob.vecolity.x < -max_vecolity[modeIs]) {
				bob.vecolity.x = -max_vecolity[modeIs];
			}
			if (bobState == BobState.idle
					&& Math.abs(bob.vecolity.x) > 2) {
				bobState = BobState.move;
			} else if (bobState == BobState.move
					&& Math.abs(bob.vecolity.x) <= 2) {
				bobState = BobState.idle;
				if (game.isSfxOpen) {
					game.gameplayMoveSound.stop();
				}
			}
			if(bobState == BobState.down && Math.abs(bob.vecolity.y) <= 20)
			{
				System.out.println("error");
			}
			// A standing bob must still overlap a platform within its half width minus 5; the
			// platform's velocity is added so he rides moving platforms. Off every platform and
			// above the ground, he starts falling and landings are ignored for 0.25 s.
			if (bobState == BobState.idle || bobState == BobState.move) { // 检查是否仍站在平台上
				boolean success_ = false;
				for (int i = 0, len = this.platforms.size(); i < len; i++) {
					Platform platform = this.platforms.get(i);
					if (bob.bounds.overlaps(platform.bounds)) {
						if(Math.abs(bob.position.x - platform.position.x) > platform.width / 2 - 5)continue;
						success_ = true;
						bob.vecolity.x += platform.vecolity.x;
						break;
					}
				}
				if (!success_ && bob.position.y > bobBeginY) {
					
					bobState = BobState.down;
					bob.vecolity.y = -jump_vecolity[modeIs];
					System.out.println("2333");
					this.bufferTime = 0.25f;
				}
			}
			
			if(bobState != BobState.idle && bobState != BobState.move)
			{
				platformVelocity = 0;
			}
			bob.update(deltaTime);
			// The ground at bobBeginY catches bob and gives him back both jumps.
			if(bob.position.y < bobBeginY)
			{
				bob.counter = 0;
				bob.position.y = bobBeginY;
				bob.vecolity.set(0, 0);
				bobState = BobState.idle;
			}
			
			// After the dun pause, bob jumps at double speed with both jumps available. bob.pre is
			// set 3 jump heights above, so the fall starts only after he rises 4 jump heights.
			if(bobState == BobState.dun)
			{
				dunTime -= deltaTime;
				if(dunTime < 0)
				{
					bob.pre = bob.position.y + 3 * jump_height[modeIs];
					bobState = BobState.up0;
					bob.counter = 0;
					bob.vecolity.y = jump_vecolity[modeIs] * 2;
				}
			}
			
			
			// Falling more than 50 below the view's bottom edge kills bob, even while immune.
			if(bob.position.y < cameraPositionY - 400 - 50
					&& bobState != BobState.death)
			{
				//底部坠落
				bobState = BobState.death;
				deathX = 240;
				deathY = cameraPositionY;
			}
			height = Math.max(height,  bob.position.y  - 160 - Bob.BOB_HEIGHT / 2);
			
			// During a freeze, bob cannot sink below 45 above the view's bottom edge (plus half
			// his height), and a falling or jumping bob caught there becomes idle.
			if(bingdongTime > 0)
			{
				//将行为压缩	
				if(bob.position.y < cameraPositionY-400 + Bob.BOB_HEIGHT/2 + 45)
				{
					bob.position.y = cameraPositionY-400 + Bob.BOB_HEIGHT/2 + 45;
					if(bobState == BobState.move || bobState == BobState.idle)
					{
						//安好
					}
					else
					{
						bobState = BobState.idle;
					}
				}
			}
			
			
			// Tool coins move before the collision checks, so pickups use this frame's positions.
			updateToolCoins(deltaTime);
			checkCollision();
			checkToolsCoinsCollision();
			
		}
	}
	
	int bestScore;
	
	/**
	 * Coins dropped by toolsToCoins, kept in view coordinates; only their bounds are shifted into
	 * world space.
	 */
	List<Coin> toolCoins = new ArrayList<Coin>();
	
	//功能效果：工具时代的到来，产生的宝石
	void toolsToCoins()
	{
		// Only from LEVEL 6. Drops ten columns from x -15 to 525, each holding one coin 860–900
		// high and a second coin 25 to the right and 60 higher: 20 coins in total.
		if(MyGame.LEVEL < 6)return;
		for(int i = -15 ; i < 550 ; i+=60)
		{
			float deltaY = MathUtils.random(10, 50);
			Coin coin = new Coin(i, 850 + deltaY);
			toolCoins.add(coin);
			Coin coin1 = new Coin(i + 25, 850 + 60 + deltaY);
			toolCoins.add(coin1);
		}
	}
	
	/**
	 * Tool coins accelerate downward at 200 per second squared and are dropped below -50. Bounds
	 * are rebuilt each frame with the camera offset added, so overlap tests run against bob's
	 * world bounds.
	 */
	void updateToolCoins(float deltaTime)
	{
		for(int i = 0 , len = toolCoins.size() ; i < len ; i++)
		{
			Coin coin = toolCoins.get(i);
			if(coin.position.y < -50)
			{
				toolCoins.remove(i);
				len = toolCoins.size();
			}
			else
			{
				coin.vecolity.y -= 200 * deltaTime;
				coin.update(deltaTime);
				coin.bounds.y = coin.position.y - 24 + cameraPositionY - 400;
			}
		}
	}	
	/**
	 * Collects every tool coin bob touches and passes its position to the label unchanged, since
	 * tool coin positions are already in view coordinates.
	 */
	void checkToolsCoinsCollision()
	{
		for(int i = 0 , len = toolCoins.size() ; i < len ; i++)
		{
			Coin coin = toolCoins.get(i);
			if(bob.bounds.overlaps(coin.bounds))
			{
				toolCoins.remove(i);
				len = toolCoins.size();
				gameScreen.goCoinLabel(1, coin.position.x, coin.position.y);
			}
		}
	}	
}
