/*
 * Runs one crossing game's rules: the player holds a touch to grow a segmented stick on the
 * current post, and releasing it swings the stick down toward the next post. Where the stick tip
 * lands decides whether Bob crosses, scores and scrolls the scene, or falls. Tuning tables are
 * loaded from JSON once per World, and the difficulty index modeIs picks a row from them. update
 * is meant to be called every frame with the elapsed time and touch state, and it moves through
 * BobState idle, kick, run, back and death. Both the game state and the coin list are plain fields
 * shared by update and the helper methods.
 */
package com.oblaria.ninjagames.guohe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.contanst.Jinbibao;

import java.util.ArrayList;
import java.util.List;

public class World { 
	static final float TISHI_TIME = 5f;
	static final int MODE_TOTAL = 5;
	static final float BOB_VELOCITY_Y = 400;
	static final float BINGDONG_TIME = 5f;	
	enum BobState {
		idle, kick, run, back, death
	}
	float[] ZHUZHI_VELOCITY = new float[MODE_TOTAL]; // 竹子的生长速度;
	float DELTA_ROTATE; // 竹子的旋转速度;
	float[] BOB_VELOCITY_X = new float[MODE_TOTAL]; // 小人的速度
	float []jinbi_p = new float[MODE_TOTAL];		// 金币出现的频率;
	/**
	 * Inclusive range for the coin count drawn when a coin bag is placed, indexed by modeIs like
	 * the tables above.
	 */
	int []jinbi_min = new int[MODE_TOTAL];
	int []jinbi_max = new int[MODE_TOTAL];
	/**
	 * Inclusive ranges passed to MathUtils.random by getNumber (post width in segments) and getDis
	 * (gap between posts).
	 */
	int [] NUMBER_MIN = new int[MODE_TOTAL];
	int [] NUMBER_MAX = new int[MODE_TOTAL];
	int [] DIS_MIN = new int[MODE_TOTAL];
	int [] DIS_MAX = new int[MODE_TOTAL];
	/**
	 * Three rising score thresholds per mode; in gameMode 0, scoreIndex counts how many of them
	 * have been reached.
	 */
	int [][] aimScore = new int[MODE_TOTAL][3];
	static final float WAIT_TIME = 0.35f;
	static final int TOTAL = 8;
	float lastTime = 0f;
	float delta = 0f;
	float deltaX = 25f;
	/**
	 * Stick segment lengths; they grow one at a time up to the zhuzhi region height, so the
	 * longest stick is TOTAL times that height.
	 */
	float[] height = new float[8];
	int score = 0, scoreIndex = 0;
	/**
	 * Angle offsets in degrees, one applied per update call after the stick lands, to make it
	 * wobble as it settles.
	 */
	float[] buffer = new float[] { 0, -3, -4, -5, -5, -5, -5, -4, -3, 0, -1, -2, -3, -2, -1, 0, -1, 0, -1, 0 };
	MyGame game;
	Bob bob;
	Jinbibao jinbibao;
	/**
	 * Index 0 is the post Bob stands on, 1 is the target, and 2 is the post created ahead after a
	 * successful crossing.
	 */
	Muzhuang[] muzhuang = new Muzhuang[3];
	int muzhuangIndex = 0;
	int modeIs = 0;
	BobState bobState;
	/**
	 * Counts down in update while positive; -1 means no timer is running.
	 */
	float tishiTime = -1f;
	boolean isTishi = false;
	boolean isBingdong = false;
	float bingdongTime = -1f;
	boolean begin = false, end = false;
	float rotate = 0f;
	float totalHeight = 0f;
	float tmp = 0f;
	/**
	 * Landing result: -1 means the stick is too short, 1 means it overshoots the target post, and
	 * 0 means it lands on the post.
	 */
	int valid = 0;
	int bufferIndex = 0, backBufferIndex = 0;
	boolean ok = false;
	float waitTime = 0f;
	boolean achieved = false;
	boolean isAdded = false;
	float coinStateTime = 0f;
	float beginTime = 0f;
	
	boolean isEndless = false;

	/**
	 * screen must be set before initData and init, because both read screen.game; init also needs
	 * the tables that initData fills. Saved endless stats are read only in gameMode 1, using keys
	 * suffixed with GAME_IS.
	 */
	public World(GuoheScreen screen) {
		this.screen = screen;
		this.game = this.screen.game;
		initData();		//从json中加载数据;
		init();
		played = false;
		if(this.screen.game.gameMode == 1){
			played = this.screen.game.prefs.getBoolean("isEndlessPlayed"+this.screen.game.GAME_IS);
			this.lastDie = this.screen.game.prefs.getInteger("endlessLastDie"+this.screen.game.GAME_IS);
			this.bestScore = this.screen.game.prefs.getInteger("endlessBestScore"+this.screen.game.GAME_IS);
		}
		
	}
	/**
	 * The "mode" array may hold at most MODE_TOTAL entries, and each "aimScore" array needs three,
	 * or the array writes go out of bounds. Only JSON IO and syntax errors are caught; after one,
	 * the tables keep whatever they held. The endless block is read only in gameMode 1. endlessP
	 * stores each buffer's length and endlessPP its next read position, and speedUp uses both.
	 */
	void initData(){
		JsonParser parser = new JsonParser();		
		try {
			FileHandle file = Gdx.files.internal("jsonData/games/guoheJson.json");
			String jsonData = file.readString();
			JsonObject jobject = (JsonObject) parser.parse(jsonData);
			DELTA_ROTATE = jobject.get("delta_rotate").getAsFloat();
			JsonArray  modeArray = jobject.get("mode").getAsJsonArray();
			int l = modeArray.size();
			int i = 0;
			for(i = 0; i < l; i++){
				JsonObject subObject = modeArray.get(i).getAsJsonObject();
				jinbi_p[i] = subObject.get("jinbi_p").getAsFloat();
				this.jinbi_min[i] = subObject.get("jinbi_min").getAsInt();
				this.jinbi_max[i] = subObject.get("jinbi_max").getAsInt();
				BOB_VELOCITY_X[i] = subObject.get("bob_v").getAsInt();
				ZHUZHI_VELOCITY[i] = subObject.get("zuzi_v").getAsInt();
				NUMBER_MIN[i] = subObject.get("number_min").getAsInt();
				NUMBER_MAX[i] = subObject.get("number_max").getAsInt();
				DIS_MIN[i] = subObject.get("dis_min").getAsInt();
				DIS_MAX[i] = subObject.get("dis_max").getAsInt();
				JsonArray s = subObject.get("aimScore").getAsJsonArray();
				for(int j = 0 ;j < 3; j++){
					aimScore[i][j] = s.get(j).getAsInt();
				}
			}
			if(screen.game.gameMode == 1){
				System.out.println("fadkjsf");
				JsonObject endless = jobject.get("endless").getAsJsonObject();
				JsonArray sScore = endless.get("endless_score").getAsJsonArray();
				endlessScore = new int[MODE_TOTAL];
				for(i = 0 ;i < MODE_TOTAL; i++){
					endlessScore[i] = sScore.get(i).getAsInt();
				}
				endlessDeltaScoreMin = endless.get("delta_score_min").getAsInt();
				endlessDeltaScoreMax = endless.get("delta_score_max").getAsInt();
				endlessJinbiP = endless.get("jinbi_p").getAsFloat();
				endlessJinbiMin = endless.get("jinbi_min").getAsInt();
				endlessJinbiMax = endless.get("jinbi_max").getAsInt();
				endlessP = new int[2];
				endlessPP = new int[2];
				
				JsonArray endlessNumberMinbufferArray = endless.get("number_min_buffer").getAsJsonArray();
				endlessP[0] = endlessNumberMinbufferArray.size();
				endlessPP[0] = 0;
				endlessNumberMinBuffer = new int[endlessNumberMinbufferArray.size()];
				for(i = 0 ,l = endlessNumberMinbufferArray.size(); i < l; i++){
					endlessNumberMinBuffer[i] = endlessNumberMinbufferArray.get(i).getAsInt();
				}
				
				JsonArray endlessNumberMaxbufferArray = endless.get("number_max_buffer").getAsJsonArray();
				endlessP[1] = endlessNumberMaxbufferArray.size();
				endlessPP[1] = 0;
				endlessNumberMaxBuffer = new int[endlessNumberMaxbufferArray.size()];
				for(i = 0 ,l = endlessNumberMaxbufferArray.size(); i < l; i++){
					endlessNumberMaxBuffer[i] = endlessNumberMaxbufferArray.get(i).getAsInt();
				}
			}
		} catch (JsonIOException e) {						
			e.printStackTrace();
		} catch (JsonSyntaxException e) {			
			e.printStackTrace();
		}
	}
	GuoheScreen screen;
	int[] endlessScore;
	int[] endlessNumberMinBuffer;
	int[] endlessNumberMaxBuffer;
	int[] endlessP;
	int[] endlessPP;
	int endlessPreScore;
	int endlessDeltaScoreMin;
	int endlessDeltaScoreMax;
	int endlessDeltaScore;
	float endlessJinbiP;
	int endlessJinbiMin;
	int endlessJinbiMax;
	/**
	 * Both bounds are inclusive, so NUMBER_MIN 2 and NUMBER_MAX 4 yield 2, 3 or 4.
	 */
	int getNumber(){		// 柱子的长度;
		return MathUtils.random(NUMBER_MIN[modeIs], NUMBER_MAX[modeIs]);
	}

	int getDis(){		// 两根木桩之间的距离
		return MathUtils.random(DIS_MIN[modeIs], DIS_MAX[modeIs]);
	}

	/**
	 * Places the first two posts and Bob, and may place a coin bag. A post's position.x is its
	 * centre and its half-width is number times san1 width over 2. Post 0 is then moved so that
	 * its right edge sits at x = 50; for example, number 4 and width 40 give a half-width of 80
	 * and a centre of -30. Post 1's centre is set one fresh getDis() past that edge, and post 2 is
	 * parked at -100. The coin bag starts at -100, which update treats as absent, and it is moved
	 * to the middle of the gap only if the jinbi_p roll succeeds.
	 */
	void init() {
		modeIs = screen.game.DIFFICULT_VALUE - 1;
		if(screen.game.gameMode == 1){
			modeIs = 0;
		}
		bobState = BobState.idle;
		
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				muzhuang[0] = new Muzhuang(50, 0, 0, GuoheAssets.muzhuangregion.getRegionHeight(), getNumber());
				muzhuang[i].index = muzhuangIndex++;
			} else if (i == 1) {
				muzhuang[1] = new Muzhuang(muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f + 50
						+ getDis(), 0, 0, GuoheAssets.muzhuangregion.getRegionHeight(), getNumber());
				muzhuang[i].index = muzhuangIndex++;
			} else {
				muzhuang[i] = new Muzhuang(-100, 0, 0, GuoheAssets.muzhuangregion.getRegionHeight(), getNumber());
			}
		}
		muzhuang[0].position.x = 50 + -(muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f);
		muzhuang[1].position.x = muzhuang[0].position.x + muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth()
				/ 2f + getDis();
		bob = new Bob(muzhuang[0].position.x + muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f
				- deltaX, GuoheAssets.muzhuangregion.getRegionHeight() + Bob.BOB_HEIGHT / 2f);
		float x = (muzhuang[0].position.x + muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f
				+ muzhuang[1].position.x - muzhuang[1].number * GuoheAssets.san1Region.getRegionWidth() / 2f) / 2f;
		float y = GuoheAssets.muzhuangregion.getRegionHeight() + 30;
		jinbibao = new Jinbibao(-100, y);
		if (MathUtils.random() < jinbi_p[modeIs]){
			jinbibao.position.x = x;
			jinbibao.coinNumber = MathUtils.random(jinbi_min[modeIs], jinbi_max[modeIs]);		// 生成出来的金币是当前等级的金币个数;
			// From level 5 the count is scaled by 1.25 and rounded up, so 5 becomes 7.
			if(MyGame.LEVEL >= 5){
				jinbibao.coinNumber = (int) Math.ceil(jinbibao.coinNumber * 1.25f);
			}
		}
			
	}
	
	/**
	 * Rains coins through toolsToCoins and starts the timer: 8 seconds from level 9, otherwise
	 * TISHI_TIME.
	 */
	void tishi(){
		toolsToCoins();
		isTishi = true;
		tishiTime = MyGame.LEVEL >= 9 ? 8f : TISHI_TIME;
	}
	boolean isShuihua = false;
	boolean isDeathCount = false;
	/**
	 * Places a new Bob on the current post and clears the stick through init1 without shifting the
	 * posts. Only a positive value also triggers toolsToCoins.
	 */
	void relive(int value){
		if(value > 0){
			toolsToCoins();
		}
		game.playSound(game.gameplayReviveSound);
		this.isShuihua = false;
		this.isDeathCount = false;
		beginTime = 0f;
		bobState = BobState.idle;
		bob = new Bob(muzhuang[0].position.x + muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f
				- deltaX, GuoheAssets.muzhuangregion.getRegionHeight() + Bob.BOB_HEIGHT / 2f);
		init1();
	}
	
	/**
	 * While isBingdong is set, a short stick is scored as a landing (valid 0). Death or a finished
	 * scroll clears it.
	 */
	void bingdong(){
		toolsToCoins();
		isBingdong = true;
	}

	/**
	 * Runs after the scroll-back ends: posts 1 and 2 move down to slots 0 and 1, and slot 2 keeps
	 * pointing at the same post as slot 1 until the next success creates a new one. Clearing
	 * isAdded lets the perfect bonus fire again.
	 */
	void init0() {
		beginTime = 0f;
		isAdded = false;
		isTishi = false;
		bufferIndex = 0;
		ok = false;
		end = false;
		begin = false;
		rotate = 0f;
		totalHeight = 0f;
		tmp = 0f;
		valid = 0;
		lastTime = 0f;
		muzhuang[0] = muzhuang[1];
		muzhuang[1] = muzhuang[2];
		waitTime = 0f;
		for (int i = 0; i < TOTAL; i++) {
			height[i] = 0;
		}
	}

	/**
	 * Unlike init0, it keeps the posts where they are and clears achieved, so a retried short
	 * stick can fall to 180 again.
	 */
	void init1() {
		isTishi = false;
		bufferIndex = 0;
		ok = false;
		end = false;
		begin = false;
		rotate = 0f;
		totalHeight = 0f;
		tmp = 0f;
		valid = 0;
		lastTime = 0f;
		waitTime = 0f;
		achieved = false;
		for (int i = 0; i < TOTAL; i++) {
			height[i] = 0;
		}
	}
	
	int getDeltaScore(){
		return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
	}
	
	/**
	 * Exits with nothing changed once both endless buffers are used up. Otherwise it picks buffer
	 * 0 or 1 at random (MathUtils.random(1) includes both ends) and moves cyclically to the other
	 * buffer if the chosen one is exhausted. For example, with endlessP {3,2} and endlessPP {3,0},
	 * a pick of 0 moves on to 1, so NUMBER_MAX takes maxBuffer[0] and endlessPP becomes {3,1}. The
	 * current score and a new delta then set when the next step happens.
	 */
	void speedUp(){
		boolean ok = false;
		for(int i = 0; i < 2; i++){
			if(endlessPP[i] < endlessP[i]){
				ok = true;
				break;
			}
		}
		if(!ok){
			return;
		}
		int index = MathUtils.random(1);
		while(!(endlessPP[index] < endlessP[index])){
			index++;
			if(index == 2)
				index = 0;
		}
		if(index == 0)
			NUMBER_MIN[modeIs] = endlessNumberMinBuffer[endlessPP[index]++];
		else
			NUMBER_MAX[modeIs] = endlessNumberMaxBuffer[endlessPP[index]++];
		endlessPreScore = score;
		endlessDeltaScore = getDeltaScore();
		screen.goSpeedUp();
	}
	float backwaitTime = -1f;
	void update(float deltaTime, boolean touching) { 
		// isShuihua stays true only until the next call after it was set.
		if(isShuihua){
			isShuihua = false;
		}
		
		jinbibao.update(deltaTime);
		
		if(tishiTime > 0){
			tishiTime -= deltaTime;
		}
		if(screen.game.gameMode == 0){
			// Once all three thresholds are reached in gameMode 0, update returns here and nothing
			// else moves. At most one threshold is passed per call.
			if(scoreIndex == 3)
				return;
			if (scoreIndex <= 2 && score >= aimScore[modeIs][scoreIndex]) {
				scoreIndex++;
				System.out.println("index = " + scoreIndex);
			}
		}else{
			if(isEndless == true){
				if(score - endlessPreScore>= endlessDeltaScore){
					speedUp();
				}
			}else if(score >= endlessScore[modeIs]){
				modeIs++;
				if(modeIs < MODE_TOTAL){
					screen.goSpeedUp();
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
		if (bobState == BobState.death) {
			// isDeathCount makes the sound and the counter fire only once per death; relive resets
			// it.
			if(isDeathCount == false){
				game.playSound(game.gameplayDie3Sound);
				isDeathCount = true;
				MyGame.achievedValue[17]++;
			}
			bob.vecolity.set(0, -BOB_VELOCITY_Y);
			bob.update(deltaTime);
			// Moving Bob to -200 takes him below the band, so the band is crossed once and
			// isShuihua is set once per fall.
			if(bob.position.y < 50 && bob.position.y > -150){
				bob.position.y = -200;
				isShuihua = true;
			}
			return;
		} else {
			if (!begin)
				beginTime += deltaTime;
			if (touching && !begin) {
				begin = true;
				rotate = 0f;
				if (game.isSfxOpen)
					game.gameplayStrickSound.loop();
			}

			if (begin == true && end == false && touching) {
				// The break grows only the first segment that is not yet full in each call, so
				// segments fill strictly in order.
				for (int i = 0; i < TOTAL; i++) {
					if (height[i] < GuoheAssets.zhuzhiRegion.getRegionHeight()) {
						height[i] += ZHUZHI_VELOCITY[modeIs] * deltaTime;
						if (height[i] > GuoheAssets.zhuzhiRegion.getRegionHeight()) {
							height[i] = GuoheAssets.zhuzhiRegion.getRegionHeight();
						}
						break;
					}
				}
			}
			if ((begin == true && touching == false && end == false)
					|| (end == false && height[TOTAL - 1] >= GuoheAssets.zhuzhiRegion.getRegionHeight() - 0.05f)) {
				end = true;
				if (game.isSfxOpen && game.gameplayStrickSound != null)
					game.gameplayStrickSound.stop();
				game.playSound(game.gameplayStrickfallSound);
				bobState = BobState.kick;
				if(MyGame.LEVEL == 10){
					screen.goCoinLabel(1, bob.position.x, bob.position.y);
				}
				System.out.println("555555");
			}
			if (end == true && rotate < 90) {
				lastTime += deltaTime;
				// After a WAIT_TIME delay, rotate moves a fixed step per call, not scaled by
				// deltaTime. It is clamped at 90, and ok is set at that point.
				if (lastTime > WAIT_TIME) {
					rotate += DELTA_ROTATE*1.3f;
					if (rotate > 90) {
						rotate = 90;
						ok = true;
					}
				}
			}
			if (rotate >= 90f && bobState == BobState.kick) {
				totalHeight = 0;
				for (int i = 0; i < TOTAL; i++)
					totalHeight += height[i];
				valid = 0;
				
				// Tip x = post 0's right edge + totalHeight (delta is subtracted). For example,
				// with the edge at 50 and post 1 at centre 200 with half-width 40, tips from 160
				// to 240 give valid 0, and a tip of 150 gives -1.
				if (muzhuang[0].position.x + muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f
						- delta + totalHeight < muzhuang[1].position.x - muzhuang[1].number
						* GuoheAssets.san1Region.getRegionWidth() / 2f + delta) {
					valid = -1;
					if (isBingdong){
						valid = 0;
					}
				}
				if (muzhuang[0].position.x + muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f
						- delta + totalHeight > muzhuang[1].position.x + muzhuang[1].number
						* GuoheAssets.san1Region.getRegionWidth() / 2f - delta) {
					valid = 1;
				}
				// A tip within half the san0 width of post 1's centre counts as a perfect landing:
				// 5 coins from level 1, otherwise 2. This block runs on every call while in kick,
				// so isAdded limits the bonus to one per crossing.
				if (isAdded == false
						&& Math.abs(muzhuang[0].position.x + muzhuang[0].number
								* GuoheAssets.san1Region.getRegionWidth() / 2f
								- delta + totalHeight - muzhuang[1].position.x) <= GuoheAssets.san0Region.getRegionWidth() / 2f) {
					isAdded = true;
					screen.goCoinLabel(MyGame.LEVEL >= 1 ? 5 : 2, muzhuang[1].position.x, muzhuang[1].height);
					screen.goPrefect();
					screen.setGuang(muzhuang[1].position.x, muzhuang[1].number * GuoheAssets.san1Region.getRegionWidth());
				}
			}
			// A miss pushes bufferIndex past the 20-entry buffer, which skips the settle wobble
			// and lets the run start at once.
			if (ok == true && valid != 0)
				bufferIndex = 100;
			if (ok == true && valid == 0 && bufferIndex < buffer.length) {
				rotate = 90 + buffer[bufferIndex];
				bufferIndex++;
			}
			// A short stick keeps turning until it hangs at 180, wobbles there with the offsets
			// scaled by 1.5, and waits 0.2 seconds before Bob runs.
			if (valid == -1) {
				if (achieved == false) {
					rotate += DELTA_ROTATE;
					if (rotate >= 180f) {
						backBufferIndex = 0;
						rotate = 180f;
						achieved = true;
					}
				} else {
					waitTime += deltaTime;
					if (backBufferIndex < buffer.length) {
						rotate = 180f + buffer[backBufferIndex++] * 1.5f;
					}
				}
			}
			if (valid >= 0 && rotate >= 90 && bufferIndex >= buffer.length && bobState == BobState.kick) {
				bobState = BobState.run;
			} else if (valid == -1 && rotate >= 180 && waitTime >= 0.2f) {
				bobState = BobState.run;
			}
			// On a failed stick, Bob dies on passing the stick tip, or, for a short stick, 25
			// units past post 0's edge, whichever comes first. Only the first case also clears
			// isBingdong and fades its image.
			if (bobState == BobState.run && valid != 0) {
				bob.vecolity.x = BOB_VELOCITY_X[modeIs];
				bob.update(deltaTime);

				if (bob.position.x > muzhuang[0].position.x + muzhuang[0].number
						* GuoheAssets.san1Region.getRegionWidth() / 2f - delta + totalHeight) {
					bobState = BobState.death;
					isBingdong = false;
					screen.bingdongImage.addAction(Actions.sequence(Actions.alpha(0.0f, 1.0f), Actions.visible(false)));
					return;
				}
				else if (valid == -1 && bob.position.x > (muzhuang[0].position.x + muzhuang[0].number
						* GuoheAssets.san1Region.getRegionWidth() / 2f + 25)) {
					bobState = BobState.death;
					return;
				}
			}

			// A coin bag with x > 0 is present; x = -100 marks it collected, so it pays out once.
			if (bobState == BobState.run && valid >= 0 && jinbibao.position.x > 0) {
				if (bob.position.x >= jinbibao.position.x) {
					// 执行这行代码说明已经吃到金币;
					screen.goCoinLabel(jinbibao.coinNumber, jinbibao.position.x, jinbibao.position.y);
					screen.functionOnFoundyan(jinbibao.position.x, jinbibao.position.y);
					jinbibao.position.x = -100;
				}
			}

			if (bobState == BobState.run && valid == 0) {
				bob.vecolity.x = BOB_VELOCITY_X[modeIs];
				bob.update(deltaTime);
				
				// Reaching deltaX short of post 1's right edge scores a point and snaps Bob there.
				// It also creates post 2 with its centre one getDis() past that edge and may move
				// the coin bag to the middle of the new gap. After a 0.4 second pause, the back
				// state scrolls the scene.
				if (bobState != BobState.back
						&& bob.position.x > muzhuang[1].position.x + muzhuang[1].number
								* GuoheAssets.san1Region.getRegionWidth() / 2f - deltaX) {
					score++;
					bobState = BobState.back;
					backwaitTime = 0.4f;
					bob.position.x = muzhuang[1].position.x + muzhuang[1].number
							* GuoheAssets.san1Region.getRegionWidth() / 2f - deltaX;
					muzhuang[2] = new Muzhuang(muzhuang[1].position.x + muzhuang[1].number
							* GuoheAssets.san1Region.getRegionWidth() / 2f + getDis(), 0, 0,
							GuoheAssets.muzhuangregion.getRegionHeight(), getNumber());
					muzhuang[2].index = muzhuangIndex++;
					if (MathUtils.random() < jinbi_p[modeIs]) {
						float jinbiX = (muzhuang[1].position.x + muzhuang[1].number
								* GuoheAssets.san1Region.getRegionWidth() / 2f + muzhuang[2].position.x - muzhuang[2].number
								* GuoheAssets.san1Region.getRegionWidth() / 2f) / 2f;
						float jinbiY = GuoheAssets.muzhuangregion.getRegionHeight() + 30;
						jinbibao.position.set(jinbiX, jinbiY);
						jinbibao.coinNumber = MathUtils.random(jinbi_min[modeIs], jinbi_max[modeIs]);
						if(MyGame.LEVEL >= 5){
							jinbibao.coinNumber = (int) Math.ceil(jinbibao.coinNumber * 1.25f);
						}
					}
				}
			}
			if (bobState == BobState.back) {
				if(backwaitTime < 0f){
					bob.vecolity.x = -BOB_VELOCITY_X[modeIs];
					bob.update(deltaTime);
					// Bob, all three posts and the coin bag move left at the same speed, so their
					// spacing stays the same until Bob's x drops below 50 and init0 shifts the
					// slots.
					for (int i = 0; i < 3; i++) {
						muzhuang[i].vecolity.x = -BOB_VELOCITY_X[modeIs];
						muzhuang[i].update(deltaTime);
					}
					jinbibao.position.x -= BOB_VELOCITY_X[modeIs] * deltaTime;
				}else
					backwaitTime -= deltaTime;
				
				if (bob.position.x < 50) {
					bobState = BobState.idle;
					init0();
					isBingdong = false;
					screen.bingdongImage.addAction(Actions.sequence(Actions.alpha(0.0f, 1.0f), Actions.visible(false)));
				}
			}
			if(game.gameMode == 0)
				screen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
			updateCoins(deltaTime);
			checkCoinCollision();
		}
	}
	
	List<Coin> coins = new ArrayList<Coin>();
	/**
	 * Starting at level 6, it adds ten pairs of falling coins above the view for x = -15, 45, …,
	 * 525, which makes 20 coins. Each pair shares a random lift of 10 to 50, and its second coin
	 * sits 25 to the right and 60 higher.
	 */
	void toolsToCoins(){
		if(MyGame.LEVEL < 6)
			return;
		for(int i = -15; i < 550; i += 60){
			float delta = MathUtils.random(10, 50);
			Coin coin = new Coin(i, 850 + delta);
			coins.add(coin);
			Coin coin2 = new Coin(i + 25, 910 + delta);
			coins.add(coin2);
		}
	}
	/**
	 * Gravity of 200 units/s² builds up in each coin's vertical velocity. Coins below y = -50 are
	 * removed, and n is refreshed so the loop bound follows the shrinking list.
	 */
	void updateCoins(float deltaTime){
		int n = coins.size();		
		for(int i = 0; i < n; i++){
			Coin coin = coins.get(i);
			if(coin.position.y < -50){
				coins.remove(i);
				n = coins.size();
				continue;
			}
			coin.vecolity.y -= 200f * deltaTime;
			coin.update(deltaTime);
		}
	}
	/**
	 * Each coin that touches Bob's bounds is removed and pays 1 through goCoinLabel.
	 */
	void checkCoinCollision(){
		int n = coins.size();
		for(int i = 0; i < n; i++){
			Coin coin = coins.get(i);
			if(bob.bounds.overlaps(coin.bounds)){
				coins.remove(i);
				n = coins.size();
				screen.goCoinLabel(1, coin.position.x, coin.position.y);
			}
		}
	}
	/**
	 * These three are loaded from preferences only in gameMode 1.
	 */
	boolean played;
	int lastDie;
	int bestScore;
}
