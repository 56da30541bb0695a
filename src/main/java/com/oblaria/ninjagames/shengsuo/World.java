/*
 * Simulates one session of a swing-across-platforms game, driven by update once per frame. Bob
 * moves through a state machine: idle0 waits while the newest platform rises, back walks him left,
 * a touch starts a swing around the right edge of the second-to-last platform, and the swing ends
 * in a fall or a death. After a landing, walk reaches the platform edge, idle1 slides every
 * platform left, and idle2 raises a newly added one. Per-mode tuning is read from a JSON asset
 * into parallel arrays indexed by modeIs. addTaizi, addJinbibao, tishi and update read the last
 * two platforms, so the constructor creates two before anything else runs.
 */
package com.oblaria.ninjagames.shengsuo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.contanst.Jinbibao;

import java.util.ArrayList;
import java.util.List;

public class World {
	
	/**
	 * Downward acceleration in units per second squared, applied to Bob both while falling and
	 * while dying.
	 */
	static final float GRAVITY = 400f;
	/**
	 * Multiplies Bob's horizontal velocity once per frame while dying, not scaled by deltaTime.
	 */
	static final float DAMPING = 0.975f;
	/**
	 * Depth scale for platforms: depth 20 maps to diRegion height plus half the qiangRegion
	 * height, which puts a platform's top level with the swing pivot. The same value also serves
	 * as the vertical clearance above the target at release.
	 */
	static final float DELTA_HEIGHT = 20f;
	/**
	 * Horizontal tolerance: it widens the landing zone and sets how far past the first platform's
	 * left edge Bob may walk before dying. It is also how far left of the edge Bob rides while
	 * platforms slide.
	 */
	static final float DELTA = 20f;
	/**
	 * Being 0, the waits in walk and idle2 end on the first frame with a positive deltaTime.
	 */
	static final float DELTA_TIME = 0f;
	/**
	 * Seconds the post-landing slide of all platforms is planned to take; slide speeds are
	 * distance divided by this.
	 */
	static final float BING_TIME = 0.5f;
	static float REST_TIME = 0.5f;
	/**
	 * Gap between the platform edge and the swing pivot, added to both pivot x and rope length.
	 */
	static final float WUYAN_DELTA = 2f;
	static final int MODE_TOTAL = 5;
	/**
	 * Incremented once per landing.
	 */
	int score = 0;
	/**
	 * Swing state: rotate is the current angle and len the rope length; both are set on touch and
	 * advanced in dang.
	 */
	float rotate = 0f,len = 0f;
	float[] buffer = {0.9f,0.7f,0.4f,0.1f ,-0.1f,-0.3f,-0.6f,-0.8f};
	/**
	 * Swing pivot: just right of the second-to-last platform's edge, at full platform height.
	 */
	float xx,yy;
	/**
	 * Platforms in left-to-right order: the last is the landing target and the one before it
	 * carries the pivot.
	 */
	List<Taizi> taizis = new ArrayList<Taizi>();
	List<Deng> dengs = new ArrayList<Deng>();
	/**
	 * Respawn point used by relive, refreshed in idle2 while Bob stands on the newest platform.
	 */
	float deathX = 0f,deathY = 0f;
	float qiziX = 0f, qiziY = 0f;
	/**
	 * Index into every per-mode array; in gameMode 1 it climbs with the score and stops at
	 * MODE_TOTAL - 1.
	 */
	int modeIs = 0;
	/**
	 * Per-mode tuning filled by initData; speedUp and the switch to endless overwrite the current
	 * mode's slots at run time.
	 */
	float []jinbi_p = new float[MODE_TOTAL];
	int []jinbi_number_min = new int[MODE_TOTAL]; 
	int []jinbi_number_max = new int[MODE_TOTAL]; 
	float []bob_vecolity = new float[MODE_TOTAL];
	float []delta_rotate = new float[MODE_TOTAL];
	int []number_min = new int[MODE_TOTAL]; 
	int []number_max = new int[MODE_TOTAL]; 
	float []position_x_min = new float[MODE_TOTAL];
	float []position_x_max = new float[MODE_TOTAL];
	float []depth_total = new float[MODE_TOTAL];
	float []depth_min = new float[MODE_TOTAL];
	float []depth_max = new float[MODE_TOTAL];
	/**
	 * Three score targets per mode; scoreIndex counts how many have been reached.
	 */
	int [] [] aimScore = new int[MODE_TOTAL][3];
	float endless_jinbi_p;
	int endless_jinbi_number_min,endless_jinbi_number_max;
	/**
	 * Endless tuning, loaded only in gameMode 1.
	 */
	int []endlessScoreBuffer;
	int endlessDeltaScoreMin,endlessDeltaScoreMax;
	int []endlessP,endlessPP;
	int []endlessNumberMinBuffer,endlessNumberMaxBuffer;
	/**
	 * isTishi means a hint is steering Bob toward the ideal start spot; isTishiOk means he is
	 * parked there and must not keep walking back.
	 */
	boolean isTishi = false,isTishiOk = false;
	/**
	 * Distance left of the pivot edge at which the hint parks Bob.
	 */
	float okLen = 0f;
	boolean isBingdong = false;
	/**
	 * Remaining freeze seconds; while positive, every swing release turns into a fall instead of a
	 * death.
	 */
	float bingdongTime  = -1f;
	float lastTime = 0f;
	float delayTime = 0f;
	/**
	 * Set when a frozen release lands Bob right of the target, so walk brings him back to its
	 * right edge.
	 */
	boolean mark = false;
	int scoreIndex = 0;
	/**
	 * Keeps the death sound and achievement counter to one firing per death; relive clears it.
	 */
	boolean isDeathCount = false;
	/**
	 * Counts down from REST_TIME once the newest platform is fully raised in idle0; below zero Bob
	 * turns back.
	 */
	float restTime = REST_TIME;
	/**
	 * Converts world x to screen x as x - cameraX + 240.
	 */
	float cameraX = 240f;
	List<Coin> toolCoins = new ArrayList<Coin>();
	ShengsuoScreen gameScreen;
	MyGame game;
	/**
	 * Set once gameMode 1 passes the last mode's threshold; from then on speedUp paces the
	 * difficulty.
	 */
	boolean isEndless;
	Bob bob;
	Jinbibao jinbibao;
	boolean played;
	int lastDie;
	int bestScore;
	/**
	 * speedUp fires again once score exceeds endlessPreScore by endlessDeltaScore.
	 */
	int endlessDeltaScore;
	int endlessPreScore;
	BobState bobState;
	/**
	 * update runs the blocks for these states in a fixed order within one frame. A state set by an
	 * earlier block therefore also runs its later block in the same frame.
	 */
	enum BobState{
		idle0,back,death,dang,fall,walk,idle1,idle2,qianjian
	}
	/**
	 * initData must run before addTaizi, which reads the per-mode ranges. Bob starts on the wide
	 * first platform, whose depth 20 puts its top at about the full height used here.
	 */
	public World(ShengsuoScreen gameScreen){
		this.gameScreen = gameScreen;
		game = this.gameScreen.game;
		// DIFFICULT_VALUE is used as 1-based; gameMode 1 always starts from mode 0 and climbs.
		modeIs = this.gameScreen.game.DIFFICULT_VALUE - 1;
		if(this.gameScreen.game.gameMode == 1){
			modeIs = 0;
		}
		initData();
		bob = new Bob(80f, ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() + ShengsuoAssets.wumuRegion.getRegionHeight() + Bob.BOB_HEIGHT / 2.0f);
		bobState = BobState.idle0;
		jinbibao = new Jinbibao(-100f,-200f);
		// The first call makes the fixed starting platform and the second the first random target;
		// addJinbibao needs both.
		for(int i = 0;i < 2;i++){
			addTaizi();
		}
		addJinbibao();
		Deng deng = new Deng(taizis.get(1).x,0f);
		dengs.add(deng);
		deathX = bob.position.x;
		deathY = bob.position.y;
		played = false;
		// Endless statistics are stored per game under keys suffixed with GAME_IS.
		if(this.gameScreen.game.gameMode == 1){
			played = this.gameScreen.game.prefs.getBoolean("isEndlessPlayed" + this.gameScreen.game.GAME_IS);
			lastDie = this.gameScreen.game.prefs.getInteger("endlessLastDie" + this.gameScreen.game.GAME_IS);
			bestScore = this.gameScreen.game.prefs.getInteger("endlessBestScore" + this.gameScreen.game.GAME_IS);
		}
	}
	/**
	 * Places the coin bag on the ideal swing arc toward the new target. It goes at the middle of
	 * the gap between the two platforms, at the drop where a rope of length getLen() passes that
	 * x.
	 */
	void addJinbibao(){
		// A bag is placed only when the draw is not below jinbi_p, so placing happens with chance
		// 1 - jinbi_p; otherwise the bag stays where it was parked off screen.
		if(!(Math.random() < jinbi_p[modeIs])){
			float len = getLen();
			System.out.println("len = "+len);
			// x is the gap width: the last platform's left edge minus the previous one's right
			// edge, each edge being centre ± number * tile width / 2.
			float x = taizis.get(taizis.size() - 1).x - (taizis.get(taizis.size() -1).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f ) 
					- (taizis.get(taizis.size() -2).x + (taizis.get(taizis.size() -2).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f ) );
			if(taizis.get(taizis.size() - 1).number > 3){
				float tmp = MathUtils.random(0f,taizis.get(taizis.size() -2).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f - 10);
				len += MathUtils.randomBoolean() ? -1 : 1 * tmp;
			}
			// The rope is the hypotenuse and half the gap the horizontal leg; e.g. len 100 with a
			// gap of 120 gives a drop of sqrt(10000 - 3600) = 80.
			float y = (float)Math.sqrt(len * len - x * x / 4f);
			float yy = ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() / 2.0f + ShengsuoAssets.qiangRegion.getRegionHeight() / 2 + ShengsuoAssets.wumuRegion.getRegionHeight(); 		
			jinbibao.position.set(taizis.get(taizis.size() - 2).x + (taizis.get(taizis.size() -2).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f ) + x / 2, yy - y);
			System.out.println("x = "+jinbibao.position.x+"  y = "+jinbibao.position.y);
			// The bag's low and high start at its new y and lie 5 units apart.
			jinbibao.low = jinbibao.position.y;
			jinbibao.high = jinbibao.position.y + 5f;
			// Both ends are inclusive. At LEVEL 5 or above the count grows by a quarter, rounded
			// up: 7 becomes ceil(8.75) = 9.
			int val = MathUtils.random(jinbi_number_min[modeIs],jinbi_number_max[modeIs]);
			if(MyGame.LEVEL >= 5){
				val = (int)Math.ceil(val * 1.25f);
			}
			jinbibao.coinNumber = val;
		}
	}
	/**
	 * The mode array needs at least MODE_TOTAL entries and each aim_score at least three, or the
	 * read fails; the endless block is read only in gameMode 1.
	 */
	void initData(){
		FileHandle json = Gdx.files.internal("jsonData/games/shengsuoJson.json");
		String jsonString = json.readString();
		JsonParser parser = new JsonParser();
		JsonObject gameObject = (JsonObject)parser.parse(jsonString);
		JsonArray gameArray = gameObject.get("mode").getAsJsonArray();
		for(int i = 0;i < MODE_TOTAL; i++){
			JsonObject modeObject = gameArray.get(i).getAsJsonObject();
			jinbi_p[i] = modeObject.get("jinbi_p").getAsFloat();
			jinbi_number_min[i] = modeObject.get("jinbi_number_min").getAsInt();
			jinbi_number_max[i] = modeObject.get("jinbi_number_max").getAsInt();
			bob_vecolity[i] = modeObject.get("bob_v").getAsFloat();
			delta_rotate[i] = modeObject.get("delta_rotate").getAsFloat();
			number_min[i] = modeObject.get("number_min").getAsInt();
			number_max[i] = modeObject.get("number_max").getAsInt();
			position_x_min[i] = modeObject.get("position_x_min").getAsFloat();
			position_x_max[i] = modeObject.get("position_x_max").getAsFloat();
			depth_total[i] = modeObject.get("total").getAsFloat();
			depth_min[i] = modeObject.get("depth_min").getAsFloat();
			depth_max[i] = modeObject.get("depth_max").getAsFloat();
			JsonArray scoreArray = modeObject.get("aim_score").getAsJsonArray();
			for(int j = 0;j < 3;j ++){
				aimScore[i][j] = scoreArray.get(j).getAsInt();
			}
		}
		if(gameScreen.game.gameMode == 1){
			JsonObject modeObject = gameObject.get("endless").getAsJsonObject();
			endless_jinbi_p = modeObject.get("jinbi_p").getAsFloat();
			endless_jinbi_number_min = modeObject.get("jinbi_number_min").getAsInt();
			endless_jinbi_number_max = modeObject.get("jinbi_number_max").getAsInt();
			JsonArray scoreArray = modeObject.get("endless_score").getAsJsonArray();
			// Score at which gameMode 1 leaves each mode.
			endlessScoreBuffer = new int[MODE_TOTAL];
			for(int i = 0;i < MODE_TOTAL;i++){
				endlessScoreBuffer[i] = scoreArray.get(i).getAsInt();
				System.out.println("val = "+ endlessScoreBuffer[i]);
			}
			endlessDeltaScoreMin = modeObject.get("endless_delta_score_min").getAsInt();
			endlessDeltaScoreMax = modeObject.get("endless_delta_score_max").getAsInt();
			System.out.println("val = "+ endlessDeltaScoreMin + "  val - " +  endlessDeltaScoreMax);
			// Slot 0 tracks the number_min buffer and slot 1 the number_max buffer: endlessP holds
			// each buffer's length and endlessPP the next index speedUp will take.
			endlessP = new int[2];
			endlessPP = new int[2];
			scoreArray = modeObject.get("endless_number_min").getAsJsonArray();
			endlessP[0] = scoreArray.size();
			endlessPP[0] = 0;
			endlessNumberMinBuffer = new int[endlessP[0]];
			for(int i = 0;i < endlessP[0];i++){
				endlessNumberMinBuffer[i] = scoreArray.get(i).getAsInt();
				System.out.println("val = "+ endlessNumberMinBuffer[i]);
			}
			scoreArray = modeObject.get("endless_number_max").getAsJsonArray();
			endlessP[1] = scoreArray.size();
			endlessPP[1] = 0;
			endlessNumberMaxBuffer = new int[endlessP[1]];
			for(int i = 0;i < endlessP[1];i++){
				endlessNumberMaxBuffer[i] = scoreArray.get(i).getAsInt();
				System.out.println("val = "+ endlessNumberMaxBuffer[i]);
			}
		}
	}
	/**
	 * Starts the hint. okLen is the rope length from the pivot to a point DELTA_HEIGHT above Bob's
	 * standing height over the target's centre. A release there drops him straight onto the
	 * centre, and back walks him to okLen left of the pivot.
	 */
	void tishi(){
		toolsToCoins();
		isTishi = true;
		isTishiOk = false;
		float yy = ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() / 2.0f + ShengsuoAssets.qiangRegion.getRegionHeight() / 2 + ShengsuoAssets.wumuRegion.getRegionHeight(); 
		float delta = (ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() / 2.0f) / DELTA_HEIGHT;
		// Drop from pivot height to Bob's centre at that release point, with the target at its
		// maxDepth.
		float y = yy - (taizis.get(taizis.size() - 1).maxDepth * delta + ShengsuoAssets.qiangRegion.getRegionHeight() / 2 + ShengsuoAssets.wumuRegion.getRegionHeight() + DELTA_HEIGHT + Bob.BOB_HEIGHT / 2.0f);
		// Runs from the pivot edge, without WUYAN_DELTA, to the target's centre.
		float x = taizis.get(taizis.size() - 1).x - (taizis.get(taizis.size() -2).x + (taizis.get(taizis.size() -2).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f ) );
		okLen = (float)Math.sqrt(x * x + y * y);
		System.out.println("oklen = " + okLen);
	}
	/**
	 * Computes the same distance as okLen in tishi but leaves the hint state alone; addJinbibao
	 * uses it to put the bag on the ideal arc.
	 */
	float getLen(){
		float yy = ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() / 2.0f + ShengsuoAssets.qiangRegion.getRegionHeight() / 2 + ShengsuoAssets.wumuRegion.getRegionHeight(); 
		float delta = (ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() / 2.0f) / DELTA_HEIGHT;
		float y = yy - (taizis.get(taizis.size() - 1).maxDepth * delta + ShengsuoAssets.qiangRegion.getRegionHeight() / 2 + ShengsuoAssets.wumuRegion.getRegionHeight() + DELTA_HEIGHT + Bob.BOB_HEIGHT / 2.0f);
		float x = taizis.get(taizis.size() - 1).x - (taizis.get(taizis.size() -2).x + (taizis.get(taizis.size() -2).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f ) );
		return (float)Math.sqrt(x * x + y * y);
	}
	/**
	 * The freeze lasts 8 seconds at LEVEL 7 or more, else 5; update counts it down and the dang
	 * release reads it.
	 */
	void bingdong(){
		toolsToCoins();
		isBingdong = true;
		bingdongTime = MyGame.LEVEL >= 7 ? 8.0f : 5f;
	}
	/**
	 * Puts Bob back at the saved standing spot in idle0; only tool revives drop bonus coins.
	 */
	void relive(boolean isToolLive){
		if(isToolLive){
			toolsToCoins();
		}
		game.playSound(game.gameplayReviveSound);
		isDeathCount = false;
		bobState = BobState.idle0;
		bob.position.set(deathX, deathY);		
	}
	/**
	 * Appends a platform whose centre x, tile count and target depth are drawn from the current
	 * mode's ranges. The very first one is instead 40 tiles wide, centred at -100 and already at
	 * depth 20.
	 */
	void addTaizi(){
		Taizi tz = new Taizi();
		tz.x = MathUtils.random(position_x_min[modeIs],position_x_max[modeIs]);
		System.out.println("x = "+tz.x);
		tz.number = MathUtils.random(number_min[modeIs],number_max[modeIs]);
		tz.maxDepth = MathUtils.random(depth_min[modeIs],depth_max[modeIs]);
		if(taizis.size() == 0){
			tz.number = 40;
			tz.x = -100f;
			tz.depth = 20f;
			tz.maxDepth = 20f;
		}
		taizis.add(tz);
	}
	/**
	 * Raises only the last platform by one depth unit per call, once per frame and not scaled by
	 * time, until it reaches maxDepth. Going from 10 to 12.5 takes three calls, the third clamping
	 * 13 down to 12.5.
	 */
	void updateTaizis(){
		Taizi tz ;
		int len = taizis.size();
		for(int i = 0;i < len;i ++){
			if(i == len - 1){
				tz = taizis.get(i);
				tz.depth += 1.0f;
				if(tz.depth > tz.maxDepth){
					tz.depth = tz.maxDepth;
				}
			}
		}
	}
	/**
	 * Inclusive at both ends.
	 */
	int getDeltaScore(){
		return MathUtils.random(endlessDeltaScoreMin,endlessDeltaScoreMax);
	}
	/**
	 * Raises endless difficulty by writing the next unread value from the number_min or number_max
	 * buffer into the current mode's slot. The buffer is chosen at random among those not used up;
	 * with both exhausted nothing changes, endlessPreScore included.
	 */
	void speedUp(){
		boolean ok = false;
		for(int i = 0;i < 2;i++){
			if(endlessPP[i] < endlessP[i]){
				ok = true;break;
			}
		}
		if(ok){
			// Starts at a random buffer and steps cyclically to one with values left; the check
			// above guarantees that one exists.
			int index = MathUtils.random(1);
			while(endlessPP[index] >= endlessP[index]){
				index ++;
				if(index == 2){
					index = 0;
				}
			}
			if(index == 0){
				number_min[modeIs] = endlessNumberMinBuffer[endlessPP[index]++];
			}else{
				number_max[modeIs] = endlessNumberMaxBuffer[endlessPP[index]++];
			}
			// The next speedUp comes after getDeltaScore() more points.
			endlessPreScore = score;
			endlessDeltaScore = getDeltaScore();
			gameScreen.goSpeedUp();
		}
	}
	/**
	 * Advances the world one frame; touch says whether the player tapped, and only back or
	 * qianjian reads it.
	 */
	void update(float deltaTime,boolean touch) {
		jinbibao.update(deltaTime);
		if(this.gameScreen.game.gameMode == 0){
			// With all three targets met, Bob is held in idle0 and the rest of the frame is
			// skipped.
			if(scoreIndex == 3){
				if(bobState != BobState.idle0){
					bobState = BobState.idle0;
				}
				return;
			}
			// At most one target is counted per frame.
			if(scoreIndex <= 2 && score >= aimScore[modeIs][scoreIndex]){
				scoreIndex ++;
			}
		}else{
			if(isEndless){
				if(score - endlessPreScore >= endlessDeltaScore){
					speedUp();
				}
			}else{
				// Reaching the current mode's endless_score moves to the next mode. Past the last
				// mode, the game switches to endless and writes the endless coin settings into the
				// last mode's slot.
				if(score >= endlessScoreBuffer[modeIs]){
					modeIs++;
					if(modeIs < MODE_TOTAL){
						this.gameScreen.goSpeedUp();
					}else{
						modeIs = MODE_TOTAL - 1;
						isEndless = true;
						jinbi_p[modeIs] = endless_jinbi_p;
						jinbi_number_min[modeIs] = endless_jinbi_number_min;
						jinbi_number_max[modeIs] = endless_jinbi_number_max;
						speedUp();
					}
				}
			}
		}
		if(bingdongTime > 0){
			bingdongTime -= deltaTime;
		}
		// The first death frame plays the sound and bumps achievement counter 17; Bob then coasts
		// under damping and gravity.
		if(bobState == BobState.death) {
			if(isDeathCount == false){
				game.playSound(game.gameplayDie3Sound);
				isDeathCount = true;
				MyGame.achievedValue[17] ++;
			}	
			bob.vecolity.x *= DAMPING;
			bob.vecolity.y -= GRAVITY * deltaTime;
			bob.update(deltaTime);
		}else{
			// Waits for the new target to finish rising, then for restTime, before Bob turns back.
			if(bobState == BobState.idle0){	
				updateTaizis();
				if(taizis.get(taizis.size() -1).depth == taizis.get(taizis.size() -1).maxDepth){
					if(restTime < 0){
						bobState = BobState.back;
						// Clearing touch stops a tap in the very frame Bob turns around from
						// starting a swing.
						touch = false;
					}else{
						restTime -= deltaTime;
					}
				}
			}
			if(bobState == BobState.back || bobState == BobState.qianjian)
			{
				//idle -> back
				Taizi tz = taizis.get(0);
				// Bob's distance left of the pivot edge decides the direction: under okLen he
				// walks left, otherwise right. Either way, crossing okLen snaps him to exactly
				// okLen and parks him.
				if(isTishi){
						if(taizis.get(taizis.size() -2).x + (taizis.get(taizis.size() -2).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f ) - bob.position.x < okLen){
							//back
							bob.vecolity.set(-bob_vecolity[modeIs], 0f);
							bob.update(deltaTime);
							if(taizis.get(taizis.size() -2).x + (taizis.get(taizis.size() -2).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f ) - bob.position.x > okLen){
								bob.position.x = taizis.get(taizis.size() -2).x + (taizis.get(taizis.size() -2).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f )- okLen ;
								isTishi = false;
								isTishiOk = true;
							}
						}else{
							//qianjin
							bobState = BobState.qianjian;
							bob.vecolity.set(bob_vecolity[modeIs], 0f);
							bob.update(deltaTime);
							if(taizis.get(taizis.size() -2).x + (taizis.get(taizis.size() -2).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f ) - bob.position.x < okLen){
								bob.position.x = taizis.get(taizis.size() -2).x + (taizis.get(taizis.size() -2).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f )- okLen ;
								isTishiOk = true;
								isTishi = false;
							}
						}
				}else{
					// A parked Bob stands still; otherwise he keeps walking left and dies once he
					// passes the first platform's left edge by more than DELTA.
					if(isTishiOk == false){
						bob.vecolity.x = -bob_vecolity[modeIs];
						bob.vecolity.y = 0f;
						bob.update(deltaTime);
						//bob dan chu ping mu
						if(bob.position.x + DELTA < tz.x - tz.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f){
							bobState = BobState.death;
						}
					}
				}
				// The rope is Bob's horizontal distance to the pivot: edge 200 with Bob at 150
				// gives xx 202 and len 52. yy is the full platform height, level with a platform
				// at depth 20.
				if(touch) {
					isTishiOk = false;
					isTishi = false;
					//idle-back -> dang
					rotate = 180f;
					Taizi t = taizis.get(taizis.size() - 2);
					len = t.x + t.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f - bob.position.x + WUYAN_DELTA;
					xx = t.x + t.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f + WUYAN_DELTA;
					yy = ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() + ShengsuoAssets.wumuRegion.getRegionHeight();
					delayTime = 0f;
					bobState = BobState.dang;
					
					// At LEVEL 10 every swing shows a one-coin label.
					if(MyGame.LEVEL == 10){
						this.gameScreen.goCoinLabel(1,bob.position.x - cameraX + 240,bob.position.y);
					}
					game.playSound(game.gameplaySwingSound);
				}
			}
			
			// rotate grows by delta_rotate per frame and is divided by 57.18 before cos and sin.
			// So 180 puts Bob about level with the pivot on its left, 270 about straight below and
			// 450 about straight above.
			if(bobState == BobState.dang){
				rotate += delta_rotate[modeIs];
				bob.position.set(
				(float)(xx + Math.cos(rotate / 57.18f) * len),(float)(yy + Math.sin(rotate / 57.18f) * len));
				
				// Bounds are set by hand because bob.update is not called in this state.
				bob.bounds.x = bob.position.x - Bob.BOB_WIDTH / 2.0f;
				bob.bounds.y = bob.position.y - Bob.BOB_HEIGHT / 2.0f;
				// tmpy is the target's top at its current depth.
				float delta = (ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() / 2.0f) / DELTA_HEIGHT;
				float tmpy = taizis.get(taizis.size() - 1).depth * delta + ShengsuoAssets.qiangRegion.getRegionHeight() / 2 + ShengsuoAssets.wumuRegion.getRegionHeight(); 
				// Release once past the low point with Bob's feet DELTA_HEIGHT above the target's
				// top, or in any case after passing over the top.
				if((rotate >= 270f && (bob.position.y - Bob.BOB_HEIGHT / 2.0f) >= (DELTA_HEIGHT + tmpy) ) || rotate >= 450f){
					System.out.println("rotate = "+rotate);
					// While frozen every release falls; landing right of the target sets mark so
					// walk comes back.
					if(bingdongTime > 0){
						bob.vecolity.set(0f,0f);
						bobState = BobState.fall;
						if( bob.position.x >= (taizis.get(taizis.size() -1).x + (taizis.get(taizis.size() -1).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f ))){
							mark = true;
						}
					}
					else {
						// The landing zone is the half-width plus DELTA on each side of the
						// centre; e.g. 4 tiles 30 wide allow |dx| up to 80.
						if(Math.abs(bob.position.x - taizis.get(taizis.size() -1).x) <= (taizis.get(taizis.size() -1).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2 + DELTA)){
							bob.vecolity.set(0f,0f);
							bobState = BobState.fall;
						}else{
							bob.vecolity.set(0f,0f);
							bobState = BobState.death;
						}
					}
					// isBingdong also turns a release left of the target's centre into a fall,
					// overriding a death verdict.
					if(isBingdong){
						if(bob.position.x < taizis.get(taizis.size() -1).x){
							bob.vecolity.set(0f,0f);
							bobState = BobState.fall;
						}
					}
				}
				if(bob.bounds.overlaps(jinbibao.bounds)){					
					this.gameScreen.functionOnFoundyan( bob.position.x - cameraX + 240,bob.position.y);
					this.gameScreen.goCoinLabel(jinbibao.coinNumber,bob.position.x - cameraX + 240 + 20f,bob.position.y + 20f);
					// Moving the bag off screen stops it from being collected twice.
					jinbibao.position.set(-200, -200);
				}
			}
			
			if(bobState == BobState.fall){			
				bob.vecolity.y -= GRAVITY * deltaTime;
				bob.update(deltaTime);
				// Bob's feet; landing happens once they reach the target's top.
				float y2 = bob.position.y  - Bob.BOB_HEIGHT / 2.0f;
				float delta = (ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() / 2.0f) / DELTA_HEIGHT;
				if(y2 <= taizis.get(taizis.size() - 1).depth * delta + ShengsuoAssets.qiangRegion.getRegionHeight() / 2 + ShengsuoAssets.wumuRegion.getRegionHeight()){
					lastTime = 0f;
					//bob dao di
					bob.vecolity.set(0f,0f);
					score ++;
					bobState = BobState.walk;
					bob.position.y = taizis.get(taizis.size() - 1).depth * delta
							+ ShengsuoAssets.qiangRegion.getRegionHeight() / 2 + ShengsuoAssets.wumuRegion.getRegionHeight() + Bob.BOB_HEIGHT / 2.0f;
					// Landing within 12 units of the centre counts as perfect, showing a label of
					// 5 coins at LEVEL 1 or above and otherwise 2.
					if(Math.abs(bob.position.x - taizis.get(taizis.size() -1).x) <=  12f){
						this.gameScreen.goCoinLabel(MyGame.LEVEL >= 1 ? 5 : 2,taizis.get(taizis.size() -1).x,
								taizis.get(taizis.size() -1).depth * delta
								+ ShengsuoAssets.qiangRegion.getRegionHeight() / 2 + ShengsuoAssets.wumuRegion.getRegionHeight());
						//perfect
						this.gameScreen.goPrefect();
					}
				}
			}
			
			if(bobState == BobState.walk)
			{
				// Bob walks right at half the swing-approach speed.
				bob.vecolity.set(bob_vecolity[modeIs] * 0.5f, 0);
				// After a frozen overshoot the velocity is reversed, so Bob walks left back toward
				// the right edge.
				if(mark){
					if(bob.position.x >= (taizis.get(taizis.size() -1).x + (taizis.get(taizis.size() -1).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f  ))) {
						bob.vecolity.x *= -1;
					}
				}
				bob.update(deltaTime);
				
				// Back at the edge, Bob is snapped to it and normal walking resumes.
				if(mark){
					if(bob.position.x <= (taizis.get(taizis.size() -1).x + (taizis.get(taizis.size() -1).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f  ))) {
						mark = false;
						bob.position.x = taizis.get(taizis.size() -1).x + (taizis.get(taizis.size() -1).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f);
					}
				}
				if(mark == false){
					// Reaching the right edge ends the walk and sets up the slide.
					if(bob.position.x >= (taizis.get(taizis.size() -1).x + (taizis.get(taizis.size() -1).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f  ))) {						
						//walk -> idle1
						bob.position.x = taizis.get(taizis.size() -1).x + (taizis.get(taizis.size() -1).number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f);
						lastTime += deltaTime;
						if(lastTime > DELTA_TIME){
							//move bob
							bobState = BobState.idle1;
							
							//xin de bao
							jinbibao.position.set(-100, -100);
							jinbibao.low = jinbibao.position.y;
							jinbibao.high = jinbibao.low + 5f;
							// Each platform gets preX and a slide distance delta. The last slides
							// until its right edge is at x 100 and the rest slide by the last
							// one's width, all at delta / BING_TIME: a right edge at 360 gives
							// delta 260 at 520 units per second.
							float gao = (ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() / 2.0f) / DELTA_HEIGHT ;
							int len = taizis.size();
							for(int i = 0;i < len;i ++){
								Taizi tz = taizis.get(i);
								tz.preX = tz.x;
								if(i == len -1){
									float x = tz.x + tz.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f - 100f;
									// Only the x velocity is read in idle1, which raises the depth
									// directly.
									float y =  gao * (DELTA_HEIGHT - tz.maxDepth);
									tz.delta = x;
									tz.vecolity.set(-x / BING_TIME,y / BING_TIME);
								}else{
									float x = taizis.get(len -1).number * ShengsuoAssets.wumuRegion.getRegionWidth();
									tz.delta = x;
									tz = taizis.get(i);
									tz.vecolity.set(-x / BING_TIME, 0f);
								}
							}
						}
					}
				}
			}
			// Slides the platforms and pins Bob to the target until the slide completes.
			if(bobState == BobState.idle1){
				boolean isOk = true;
				Taizi tz;
				int len = taizis.size();
				for(int i = 0;i < len;i ++){
					tz = taizis.get(i);
					tz.x += tz.vecolity.x * deltaTime;
					if(i == len -1){	
						// The target rises from maxDepth to DELTA_HEIGHT over BING_TIME seconds.
						tz.depth += (DELTA_HEIGHT - tz.maxDepth )/ BING_TIME * deltaTime;
						tz.depth = Math.min(tz.depth, DELTA_HEIGHT);
					}
					// Overshoot is clamped to exactly delta, and the target's depth is pinned at
					// 20 so it serves as the next pivot platform.
					if(tz.preX - tz.x > tz.delta){
						System.out.println("i = "+i+"  x  = "+tz.delta);
						tz.x = tz.preX - tz.delta;
						if(i == len -1){
							tz.depth = DELTA_HEIGHT;
							tz.maxDepth = DELTA_HEIGHT;
						}
					}
					// isOk is overwritten on each pass, so only the last platform's progress
					// decides the transition.
					if(tz.preX - tz.x >= tz.delta - 0.01f){
						isOk = true;
					}else{
						isOk = false;
					}
				}
				tz = taizis.get(len -1);
				// Bob rides the target DELTA left of its right edge, at standing height.
				bob.position.set(tz.x + tz.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2.0f - DELTA,((ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() / 2.0f) / DELTA_HEIGHT) * tz.depth + ShengsuoAssets.qiangRegion.getRegionHeight() / 2.0f + ShengsuoAssets.wumuRegion.getRegionHeight()  + Bob.BOB_HEIGHT / 2.0f);
				//idle1 -> idle2
				if(isOk){
					lastTime += deltaTime;
					bobState = BobState.idle2;
					// addTaizi must run before addJinbibao, which reads the new last two
					// platforms.
					addTaizi();
					addJinbibao();
				}
			}
			
			// Raises the new target, saving Bob's spot as the respawn point each frame until it is
			// fully raised.
			if(bobState == BobState.idle2){
				isBingdong = false;
				//qiang woqi lai
				updateTaizis();
				deathX = bob.position.x;
				deathY = bob.position.y;
				if(taizis.get(taizis.size() -1).depth == taizis.get(taizis.size() -1).maxDepth){
					lastTime += deltaTime;
					if(lastTime > DELTA_TIME)
						//idle2 -> idle0
						bobState = BobState.idle0;
				}
			}
			// The progress display is fed in level mode only.
			if(game.gameMode == 0){
				this.gameScreen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
			}
			// Bonus coins move and are collected only while Bob is alive.
			updateToolCoins(deltaTime);
			checkToolsCoinsCollision();
		}
	}
	/**
	 * At LEVEL 6 or more, drops bonus coins in ten columns at x -15, 45, … 525. Each column gets
	 * one at 850 + r and one 25 units right at 910 + r, with r drawn from 10 to 50, so 20 coins
	 * per use.
	 */
	void toolsToCoins(){
		if(MyGame.LEVEL >= 6){
			for(int i = -15;i < 550;i += 60){
				float val = MathUtils.random(10,50);
				Coin cc = new Coin(i,850f + val);
				toolCoins.add(cc);
				cc = new Coin(i + 25,910f + val);
				toolCoins.add(cc);
			}
		}
	}
	/**
	 * Coins below y -50 are removed; the rest fall with 200 units per second squared. Their bounds
	 * shift by cameraX - 240 into the same x space as Bob's bounds, with offsets 24.5 and 24.
	 */
	void updateToolCoins(float deltaTime){
		int len = toolCoins.size();
		Coin tool;
		for(int i = 0 ;i < len;i++){
			tool = toolCoins.get(i);
			if(tool.position.y < -50){
				toolCoins.remove(i);
				len = toolCoins.size();
				continue;
			}
			tool.vecolity.y -= 200f * deltaTime;
			tool.update(deltaTime);
			tool.bounds.x = tool.position.x - 24.5f + cameraX - 240;
			tool.bounds.y = tool.position.y - 24f;
		}
	}
	/**
	 * Each coin that overlaps Bob is removed and shows a one-coin label at its own position.
	 */
	void checkToolsCoinsCollision(){
		int len = toolCoins.size();
		Coin tool;
		for(int i = 0;i < len;i++){
			tool = toolCoins.get(i);
			if(bob.bounds.overlaps(tool.bounds)){
				toolCoins.remove(i);
				len = toolCoins.size();
				gameScreen.goCoinLabel(1, tool.position.x, tool.position.y);
			}
		}
	}
}
