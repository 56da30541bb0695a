/*
 * Runs the rules of a three-row runner game. A JSON asset supplies per-mode tuning, and each row
 * is an 8-cell strip of the grid vis, filled with empty cells, coins, enemies or posts. Each frame
 * the screen calls update with an input code. update tracks score and difficulty, moves a chasing
 * enemy, checks for death against the chaser's row and x, and starts hops or attacks. When the
 * player leaves a row's last cell, workOnTaizi refills the row after the next one. Rows are reused
 * in a cycle by index modulo 3. Post objects come from a fixed pool of TOTAL slots, tracked by
 * used and muzhuangStates. relive and bingdong start timed invincibility or freeze, and can spill
 * falling coins that update moves and collects.
 */
package com.oblaria.ninjagames.chongzhuang;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;

import java.util.ArrayList;
import java.util.List;

public class World {
	
	ChongzhungScreen gameScreen;
	MyGame game;
	/**
	 * Index into every per-mode tuning array. The constructor picks it, and in gameMode 1 update
	 * raises it as the score passes each endlessScore threshold.
	 */
	int modeIs;
	
	Bob bob;
	
	/**
	 * Size of the post pool, so at most 24 Muzhuang objects hold a slot at once.
	 */
	static final int TOTAL = 24;
	static final int MODE_TOTAL = 5;
	
	static final float GRAVITY = 100.0f;
   
	/**
	 * Time for a hop to cross one 63-unit cell at BOB_VECOLITY 400, about 0.1575 s. Launching with
	 * vy = ONE_TIME * GRAVITY / 2 (7.875) and subtracting GRAVITY * dt each frame brings vy near
	 * -7.875 when the hop ends, so the arc is symmetric.
	 */
	static final float ONE_TIME = 63 / 400f;
	static final float SHU_VECOLITY = 10.0f;
	static final float BOB_VECOLITY = 400.0f;
	
	/**
	 * cur is the pattern being laid out (0 gap, 1 random cells, 2 repeating series) and total is
	 * how many cells it still covers. Both survive between workOnTaizi calls, so a pattern can run
	 * on into the next row.
	 */
	int cur;
	int total;
	
	/**
	 * height0 counts rows the player has finished and also serves as the score. height1 is the
	 * chaser's row count, and the death checks compare the two.
	 */
	int height0 = 0;
	int height1 = 0;
	
	/**
	 * Incremented once per obstacle the player strikes.
	 */
	int score0 = 0;
	int score1 = 1;
	
	/**
	 * Set on each attack to the struck cell's position, using a 64-unit column step; negative
	 * until the first attack.
	 */
	float xx = -100;
	float yy = -1234;
	
	/**
	 * Set on each attack with a 63-unit column step and a 70-unit row offset; negative until the
	 * first attack.
	 */
	float xxx = -1000;
	float yyy = -10000;
	
	/**
	 * Stun countdown. update subtracts deltaTime each frame, and once play has started (go) no
	 * input is read until it is negative.
	 */
	float lazyTime = 0;
	
	/**
	 * Y of each row, indexed by row number modulo 3. Rows are moved ahead as the player climbs.
	 */
	float[] taiziY = new float[3];
	
	//0是空，-1是金币，1、2是敌人，3是木桩
	int[][] vis = new int[3][8];
	
	//位于第几个台子和第几列上
	int bobX = 1;
	/**
	 * bobY runs 0 to 7. When a finished move brings it to 8, update resets it to 0 and advances
	 * bobX modulo 3.
	 */
	int bobY = 0;
	
	/**
	 * Target cell of the next move: the next column of the same row, or column 0 of the following
	 * row when bobY is 7.
	 */
	int nx = 0;
	int ny = 1;
	
	List<Muzhuang> muzhuangs = new ArrayList<Muzhuang>();
	
	/**
	 * Pool slot flags. A slot is taken when a post is generated and freed by updateMuzhuangs once
	 * that post's break time passes.
	 */
	boolean[] used = new boolean[TOTAL];
	MuzhuangState[] muzhuangStates = new MuzhuangState[TOTAL];
	
	BobState bobState = BobState.idle;
	EnemyState enemyState = EnemyState.run;
	
	/**
	 * Invincibility countdown, where a negative value means off. relive sets it to 2. While it is
	 * not negative, the chaser does not advance and no death check fires.
	 */
	float wudiTime = -1;
	
	/**
	 * Chance that an attack also awards a coin label, drawn from jinbi_number_min..max.
	 */
	float[] jinbi_pp = new float[MODE_TOTAL];
	int[] jinbi_number_min = new int[MODE_TOTAL];
	int[] jinbi_number_max = new int[MODE_TOTAL];
	
	float[] enemy_vecolity = new float[MODE_TOTAL];
	
	int[] delta_height = new int[MODE_TOTAL];
	
	/**
	 * Chance that a new pattern is the repeating series (2) rather than random cells (1).
	 */
	float[] xulie_p = new float[MODE_TOTAL];
	/**
	 * Cumulative thresholds for obstacle type. With enemy1_p 0.3 and enemy2_p 0.2, a roll below
	 * 0.3 gives 1, below 0.5 gives 2, and anything else gives 3.
	 */
	float[] enemy1_p = new float[MODE_TOTAL];
	float[] enemy2_p = new float[MODE_TOTAL];
	/**
	 * jinbi_p is the chance that any empty cell becomes a coin (-1). yun_time is how long a wrong
	 * input stuns the player.
	 */
	float[] jinbi_p = new float[MODE_TOTAL];
	float[] yun_time = new float[MODE_TOTAL];
	
	/**
	 * Inclusive length ranges for the gap (0), random (1) and series (2) patterns, drawn by get.
	 */
	int[] number_min0 = new int[MODE_TOTAL];
	int[] number_max0 = new int[MODE_TOTAL];
	int[] number_min1 = new int[MODE_TOTAL];
	int[] number_max1 = new int[MODE_TOTAL];
	int[] number_min2 = new int[MODE_TOTAL];
	int[] number_max2 = new int[MODE_TOTAL];
	
	/**
	 * m is the gap length between enemy runs in a series, and n is the run length. get(2) draws
	 * both.
	 */
	int[] m_min = new int[MODE_TOTAL];
	int[] m_max = new int[MODE_TOTAL];
	
	int[] n_min = new int[MODE_TOTAL];
	int[] n_max = new int[MODE_TOTAL];
	
	/**
	 * Three target scores per mode for gameMode 0. scoreIndex counts how many have been reached.
	 */
	int[][] aimScore = new int[MODE_TOTAL][3];
	
	/**
	 * Score thresholds in gameMode 1. Passing the one for the current mode moves to the next mode.
	 */
	int[] endlessScore = new int[MODE_TOTAL];
	
	/**
	 * Set for difficulty 6 outside gameMode 1. It flips the vertical direction of rows, player and
	 * chaser, so everything steps by -250 instead of +250.
	 */
	boolean isJinxiang = false;
	
	/**
	 * Freeze countdown, where a negative value means off. While it is not negative, the chaser
	 * stays still and wrong inputs do not set a stun time.
	 */
	float bingdongTime = -1;
	int x = 0;
	/**
	 * mm0 and nn0 hold the gap and run lengths drawn by get(2). mm1 and nn1 count them down while
	 * workOnTaizi lays out the series.
	 */
	int mm0, mm1, nn0, nn1;
	
	int enemyType = 0;
	
	/**
	 * One-frame attack flags. update clears both before handling input, and an attack sets them
	 * again.
	 */
	boolean boom = false;
	
	/**
	 * False until the player finishes the first row. Before that the chaser is still and input is
	 * handled without stuns.
	 */
	boolean go = false;
	
	/**
	 * Chaser position. x advances at enemy_vecolity, and past 510 it wraps to 30 on the next row.
	 */
	float enemyX = -200;
	float enemyY = 355;
	float cameraY = 0;
	
	boolean sign = false;
	
	int score = 0;
	int scoreIndex = 0;
	
	/**
	 * Set once modeIs passes the last threshold. From then on, speedUp drives difficulty by score
	 * gaps.
	 */
	boolean isEndless = false;
	
	/**
	 * Makes the death sound and achievement counter fire once per death. relive clears it.
	 */
	boolean isDeathCount = false;
	
	/**
	 * Copied from the screen each update. While it is negative, the chaser moves even when it
	 * would otherwise wait behind the player.
	 */
	float tishiTime = -1;
	
	int nowJinbi;
	int totalJinbi;
	
	/**
	 * Per endless track (0 enemy speed, 1 number_min0, 2 number_max0), endlessP holds the buffer
	 * length and endlessPP the next read position.
	 */
	int[] endlessP;
	int[] endlessPP;
	/**
	 * Score at the last speed-up and the score gain needed before the next one.
	 */
	int endlessPreScore;
	int endlessDeltaScore;
	
	int endlessDeltaScoreMin;
	int endlessDeltaScoreMax;
	
	float[] endlessEnemyVBuffer;
	int[] endlessNumberMin0Buffer;
	int[] endlessNumbermax0Buffer;
	
	int endlessJinbiNumberMin;
	int endlessJinbiNumberMax;
	float endlessJinbiP;
	
	/**
	 * Falling bonus coins spawned by toolsToCoins, moved and collected each update.
	 */
	List<Coin> toolCoins = new ArrayList<Coin>();
	
	/**
	 * Picks the mode, loads tuning, lays out the rows and places the player at column 0 of row 1.
	 * It prefills row 1 and generates row 2, leaving row 0 all empty until the first row change
	 * refills it.
	 */
	public World(ChongzhungScreen gameScreen) {
		this.gameScreen = gameScreen;
		game = this.gameScreen.game;
		
		// Example: DIFFICULT_VALUE 3 gives mode 2. gameMode 1 always starts at mode 0, while
		// difficulty 6 in other modes is set to mode 4 and flips direction.
		modeIs = this.gameScreen.game.DIFFICULT_VALUE - 1;
		if (this.gameScreen.game.gameMode == 1) {
			modeIs = 0;
		} else {
			if (this.gameScreen.game.DIFFICULT_VALUE == 6) {
				modeIs = MODE_TOTAL - 1;
				isJinxiang = true;
			}
		}
		
		// Must run before the row loops below, which read enemy1_p and enemy2_p for modeIs.
		initData();
		
		for (int i = 0 ;i < TOTAL; i++) {
			used[i] = false;
			muzhuangStates[i] = MuzhuangState.idle;
		}
		
		// Normal rows sit at 50, 300 and 550. Flipped rows sit at 550, 300 and 50.
		for (int i = 0; i < 3; i++) {
			if (!isJinxiang) {
				taiziY[i] = i * 250 + 50;
			} else {
			    taiziY[i] = 550 - i * 250;
			}
		}
		
		bob = new Bob(30, 300 + Bob.BOB_HEIGHT / 2.0f + 55);
		
		// Row 1 alternates empty even columns with random obstacles in odd columns. It gets no
		// coins and no series pattern.
		for (int i = 0; i < 8; i++) {
			if (i % 2 == 0) {
				vis[1][i] = 0;
			} else {
				float p = MathUtils.random();
				vis[1][i] = (p < enemy1_p[modeIs]) ? 1 : (p < enemy1_p[modeIs] + enemy2_p[modeIs]) ? 2 : 3;
			}
			
			if (vis[1][i] == 3) {
				// Takes the first free pool slot. If all TOTAL are used, no post object is added,
				// though the cell still holds 3.
				for (int j = 0; j < TOTAL; j++) {
					if (!used[j]) {
						used[j] = true;
						muzhuangStates[j] = MuzhuangState.idle;
					    Muzhuang muzhuang =	new Muzhuang(i * 63 + 30, taiziY[1] + 45);
					    muzhuang.index = j;
					    muzhuangs.add(muzhuang);
					    break;
					}
				}
			}
		}
		
		// With cur 1 and total 0, the first workOnTaizi call switches at once to a gap pattern, so
		// row 2 starts with get(0) empty cells.
		cur = 1;
		total = 0;
		workOnTaizi(2);
		
		played = false;
		
		// In gameMode 1, loads the stored endless flags and scores, keyed by GAME_IS.
		if (this.gameScreen.game.gameMode == 1) {
			played = this.gameScreen.game.prefs.getBoolean("isEndlessPlayed" + this.gameScreen.game.GAME_IS);
			lastDie = this.gameScreen.game.prefs.getInteger("endlessLastDie" + this.gameScreen.game.GAME_IS);
			bestScore = this.gameScreen.game.prefs.getInteger("endlessBestScore" + this.gameScreen.game.GAME_IS);
		}
	}
	
	boolean played;
	int lastDie;
	int bestScore;
	
	/**
	 * Parses the bundled JSON and copies each of the first MODE_TOTAL entries of "mode" into the
	 * per-mode arrays. Gson throws if the array or any aim_score list is shorter than read.
	 */
	void initData() {
		FileHandle handle = Gdx.files.internal("jsonData/games/chongzhuangJson.json");
		String str = handle.readString();
		
		JsonParser parser = new JsonParser();
		JsonObject globalOb = parser.parse(str).getAsJsonObject();
		
		// Each entry must have every key read below, or get returns null and the chained call
		// fails.
		JsonArray array = globalOb.get("mode").getAsJsonArray();
		for(int i = 0; i < MODE_TOTAL; i++){
			JsonObject ob = array.get(i).getAsJsonObject();
			 
			jinbi_pp[i] = ob.get("jinbi_pp").getAsFloat();
			jinbi_number_min[i] = ob.get("jinbi_number_min").getAsInt();
			jinbi_number_max[i] = ob.get("jinbi_number_max").getAsInt();
			
			enemy_vecolity[i] = ob.get("enemy_v").getAsFloat();
			delta_height[i] = ob.get("delta_height").getAsInt();
			
			xulie_p[i] = ob.get("xulie_p").getAsFloat();
			enemy1_p[i] = ob.get("enemy1_p").getAsFloat();
			enemy2_p[i] = ob.get("enemy2_p").getAsFloat();
			
			jinbi_p[i] = ob.get("jinbi_p").getAsFloat();
			yun_time[i] = ob.get("yun_time").getAsFloat();
			
			number_min0[i] = ob.get("number_min0").getAsInt();
			number_max0[i] = ob.get("number_max0").getAsInt();
			
			number_min1[i] = ob.get("number_min1").getAsInt();
			number_max1[i] = ob.get("number_max1").getAsInt();
			
			number_min2[i] = ob.get("number_min2").getAsInt();
			number_max2[i] = ob.get("number_max2").getAsInt();
			
			n_min[i] = ob.get("n_min").getAsInt();
			n_max[i] = ob.get("n_max").getAsInt();
			
			m_min[i] = ob.get("m_min").getAsInt();
			m_max[i] = ob.get("m_max").getAsInt();
			
			JsonArray aim_score = ob.get("aim_score").getAsJsonArray();
			for (int j = 0; j < 3; j++) {
				aimScore[i][j] = aim_score.get(j).getAsInt();
			}
		}
		
		// Endless buffers are built only in gameMode 1. Otherwise endlessP and the buffers stay
		// null, and speedUp reads them.
		if (gameScreen.game.gameMode == 1) {
			JsonObject endlessJinbi = globalOb.get("endless").getAsJsonObject();
			
			endlessJinbiP = endlessJinbi.get("jinbi_pp").getAsFloat();
			endlessJinbiNumberMin = endlessJinbi.get("jinbi_number_min").getAsInt();
			endlessJinbiNumberMax = endlessJinbi.get("jinbi_number_max").getAsInt();
			
			JsonArray endless_score = endlessJinbi.get("endless_score").getAsJsonArray();
			for (int i = 0; i < MODE_TOTAL; i++) {
				endlessScore[i] = endless_score.get(i).getAsInt();
			}
			
			endlessDeltaScoreMin = endlessJinbi.get("endless_delta_score_min").getAsInt();
			endlessDeltaScoreMax = endlessJinbi.get("endless_delta_score_max").getAsInt();
			System.out.println("val = " + endlessDeltaScoreMin + "  val - " + endlessDeltaScoreMax);
			
			endlessP = new int[3];
			endlessPP = new int[3];
			
			JsonArray endless_enemy_v = endlessJinbi.get("endless_enemy_v").getAsJsonArray();
			// Each track's length is stored in endlessP and its read position starts at 0. speedUp
			// then consumes the values in order.
			endlessP[0] = endless_enemy_v.size();
			endlessPP[0] = 0;
			endlessEnemyVBuffer = new float[endlessP[0]];
			for (int i = 0; i < endlessP[0]; i++) {
				endlessEnemyVBuffer[i] = endless_enemy_v.get(i).getAsFloat();
			}
			
			JsonArray endless_number_min0 = endlessJinbi.get("endless_number_min0").getAsJsonArray();
			endlessP[1] = endless_number_min0.size();
			endlessPP[1] = 0;
			endlessNumberMin0Buffer = new int[endlessP[1]];
			for (int i = 0; i < endlessP[1]; i++) {
				endlessNumberMin0Buffer[i] = endless_number_min0.get(i).getAsInt();
			}
			
			JsonArray endless_number_max0 = endlessJinbi.get("endless_number_max0").getAsJsonArray();
			endlessP[2] = endless_number_max0.size();
			endlessPP[2] = 0;
			endlessNumbermax0Buffer = new int[endlessP[2]];
			for (int i = 0; i < endlessP[2]; i++) {
				endlessNumbermax0Buffer[i] = endless_number_max0.get(i).getAsInt();
			}
		}
	}
	
	/**
	 * Revives after death: it optionally spills bonus coins, grants 2 seconds of invincibility,
	 * and resets player and chaser state. Setting lazyTime to -1 cancels any stun.
	 */
	void relive(boolean isGt) {
		if (isGt) {
		    toolsToCoins();
		}
		
		game.playSound(game.gameplayReviveSound);
		
		isDeathCount = false;
		wudiTime = 2;
		bobState = BobState.idle;
		enemyState = EnemyState.run;
		lazyTime = -1;
	}
	
	/**
	 * Spills bonus coins, cancels a stun and freezes the chaser: 8 seconds at LEVEL 7 or above,
	 * otherwise 5.
	 */
	void bingdong() {
		toolsToCoins();
		lazyTime = -1;
		bingdongTime = (MyGame.LEVEL >= 7) ? 8 : 5;
	}
	
	/**
	 * Draws a pattern length from the inclusive range for index. For the series (index 2), it also
	 * draws the gap and run lengths into mm0 and nn0.
	 */
	int get(int index) {
		if (index == 0) {
			return MathUtils.random(number_min0[modeIs], number_max0[modeIs]);
		} else if (index == 1) {
			return MathUtils.random(number_min1[modeIs], number_max1[modeIs]);
		} else {
			mm0 = MathUtils.random(m_min[modeIs], m_max[modeIs]);
			nn0 = MathUtils.random(n_min[modeIs], n_max[modeIs]);
			return MathUtils.random(number_min2[modeIs], number_max2[modeIs]);
		}
	}
	
	/**
	 * Fills the 8 cells of row tai from the running pattern state, adds coins to empty cells, and
	 * allocates pool slots for posts.
	 */
	void workOnTaizi(int tai) {
		System.out.println("index = " + tai);
		for (int i = 0; i < 8; i++) {
			// When a pattern runs out, a non-gap pattern is followed by a gap of get(0) cells, and
			// if that gap length is 0 a new pattern is picked at once. After a gap, the next
			// pattern is series or random by xulie_p.
			if (total <= 0) {
				if (cur != 0) {
					cur = 0;
					total = get(cur);
					if (total == 0) {
						float p = MathUtils.random();
						cur = (p < xulie_p[modeIs]) ? 2 : 1;
						System.out.println("cur = " + cur);
						
						total = get(cur);
						if (cur == 2) {
							nn1 = nn0;
							p = MathUtils.random();
							enemyType = (p < enemy1_p[modeIs]) ? 1 : (p < enemy1_p[modeIs] + enemy2_p[modeIs]) ? 2 : 3;
						}
					}
				} else {
					float p = MathUtils.random();
					cur = (p < xulie_p[modeIs]) ? 2 : 1;
					System.out.println("cur = " + cur);
					
					total = get(cur);
					if (cur == 2) {
						nn1 = nn0;
						p = MathUtils.random();
						enemyType = (p < enemy1_p[modeIs]) ? 1 : (p < enemy1_p[modeIs] + enemy2_p[modeIs]) ? 2 : 3;
					}
				}
			}
			
			if (cur == 0) {
				vis[tai][i] = 0;
			} else  if (cur == 1) {
				if (MathUtils.randomBoolean()) {
					vis[tai][i] = 0;
				} else {
					float p = MathUtils.random();
					vis[tai][i] = (p < enemy1_p[modeIs]) ? 1 : (p < enemy1_p[modeIs] + enemy2_p[modeIs]) ? 2 :  3;
				}
			} else {
				// Series cells repeat nn1 enemies of enemyType, then mm1 empties. Example: nn0 2
				// and mm0 1 give E, E, 0, E, E, 0.
				if (nn1 > 0) {
					nn1--;
					vis[tai][i] =  enemyType;
					mm1 = mm0;
				} else if (mm1 > 0) {
					mm1--;
					if (mm1 == 0) {
						nn1 = nn0;
					}
					vis[tai][i] = 0;
				}
			}
			
			// Any empty cell, including series gaps, can become a coin.
			if (vis[tai][i] == 0 && MathUtils.random() < jinbi_p[modeIs]) {
				vis[tai][i] = -1;
			}
			
			if (vis[tai][i] == 3) {
				for (int j = 0; j < TOTAL; j++) {
					if (!used[j]) {
						used[j] = true;
						muzhuangStates[j] = MuzhuangState.idle;
					    Muzhuang muzhuang =	new Muzhuang(i * 63 + 30, taiziY[tai] + 45);
					    muzhuang.index = j;
					    muzhuangs.add(muzhuang);
					    break;
					}
				}
			}
			
			// Counted per cell, so the remaining total carries into the next row.
			total--;
		}
	}
	
	/**
	 * Starts the break timer on the first idle post in list order, which is the oldest one still
	 * idle.
	 */
	void gao() {
		game.playSound(game.gameplayWoodSound);
		
		int size = muzhuangs.size();
		
		for (int i = 0; i < size; i++) {
			Muzhuang muzhuang = muzhuangs.get(i);
			int index = muzhuang.index;
			if (muzhuangStates[index] == MuzhuangState.idle) {
				muzhuang.lastTime = 0;
				muzhuangStates[index] = MuzhuangState.run;
				break;
			}
		}
	}
	
	/**
	 * A running post is removed and its slot freed once its timer passes 0.5 seconds.
	 */
	void updateMuzhuangs(float deltaTime) {
		int size = muzhuangs.size();
		
		for (int i = 0; i < size; i++) {
			Muzhuang muzhuang = muzhuangs.get(i);
			int index = muzhuang.index;
			if (muzhuangStates[index] == MuzhuangState.run) {
				muzhuang.lastTime += deltaTime;
				if (muzhuang.lastTime > 0.5f) {
					muzhuangs.remove(i);
					used[index] = false;
					size = muzhuangs.size();
				}
			}
		}
	}
	
	/**
	 * If any endless track has values left, it applies the next value from one such track, resets
	 * the score baseline and draws a new gap. When all tracks are exhausted nothing changes, so
	 * the next frame calls it again.
	 */
	void speedUp() {
		boolean isIn = false;
		
		for (int i = 0; i < 3; i++) {
			if (endlessPP[i] < endlessP[i]) {
				isIn = true;
				break;
			}
		}
		
		if (isIn) {
			// Random start from 0 to 2, then a cyclic scan. Example: with track 2 exhausted and
			// start 2, it moves on to track 0.
			int index = MathUtils.random(2);
			
			while (true) {
				if (endlessPP[index] < endlessP[index]) {
					break;
				} else {
					index++;
					if (index == 3) {
						index = 0;
					}
				}
			}
			
			if (index == 0) {
				enemy_vecolity[modeIs] = endlessEnemyVBuffer[endlessPP[index]++];
			} else if (index == 1) {
				number_min0[modeIs] = endlessNumberMin0Buffer[endlessPP[index]++];
			} else {
				number_max0[modeIs] = endlessNumbermax0Buffer[endlessPP[index]++];
			}
			
			endlessPreScore = score;
			endlessDeltaScore = getDeltaScore();
			
			gameScreen.goSpeedUp();
		}
	}
	
	/**
	 * Inclusive range, so the minimum itself can be drawn.
	 */
	int getDeltaScore() {
		return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
	}
	
	//1是前进，2是攻击，3按前方格子自动选择，0是不动
	void update(float deltaTime, int result) {
		// Order per frame: score and difficulty, timers, posts, death state, chaser, death checks,
		// input and movement, then progress and bonus coins.
		tishiTime = gameScreen.tishiTime;
		
		System.out.println("ininini");
		score = height0;
		
		// In gameMode 0, reaching the third target makes update return at the top, so nothing
		// moves after that. Only one target can be passed per frame.
		if (gameScreen.game.gameMode == 0) {
			if (scoreIndex == 3) {
				return;
			}
			
			if (scoreIndex <= 2 && score >= aimScore[modeIs][scoreIndex]) {
				scoreIndex++;
				System.out.println("index = " + scoreIndex);
			}
		} else {
			if (isEndless) {
				//无尽模式
				if (score - endlessPreScore >= endlessDeltaScore) {
					speedUp();
				} 
			} else {
				// Passing the last threshold pushes modeIs to 5, which resets it to 4, swaps in
				// the endless coin settings and starts endless mode with a first speedUp.
				if (score >= endlessScore[modeIs]) {
					modeIs++;
					if (modeIs < MODE_TOTAL) {
						gameScreen.goSpeedUp();
					} else {
						modeIs = 4;
						jinbi_pp[modeIs] = endlessJinbiP;
						jinbi_number_min[modeIs] = endlessJinbiNumberMin;
						jinbi_number_max[modeIs] = endlessJinbiNumberMax;
						
						isEndless = true;
						speedUp();
					}
				}
			}
		}
		
		// Both timers stop once they are not positive, which keeps them negative and off.
		if (wudiTime > 0) {
			wudiTime -= deltaTime;
		}
		
		if (bingdongTime > 0) {
			bingdongTime -= deltaTime;
		}
		
		updateMuzhuangs(deltaTime);
		
		// While dead, no input, movement or bonus coin step runs until relive resets bobState.
		if (bobState == BobState.death) {
			if (!isDeathCount) {
				game.playSound(game.gameplayDie1Sound);
				isDeathCount = true;
				MyGame.achievedValue[17]++;
			}
			
			if (enemyState != EnemyState.atk) {
				enemyState = EnemyState.atk;
			}
		} else {
			if (go) {
				// A chaser lagging by more than delta_height rows jumps one row per frame to x
				// -100. Example: delta 2, height0 5, height1 2 means 3 > 2, so height1 becomes 3.
				if (height0 - height1 > delta_height[modeIs]) {
					enemyX = -100;
					enemyY += (isJinxiang) ? - 1 * 250 : 1 * 250;
					height1++;
				}
				
				// The chaser waits when it is on the player's row within 73 units behind, or when
				// it is ahead in rows, unless tishiTime is negative.
				boolean isCan = true;
				
				if ((height0 == height1) && bob.position.x <= (enemyX + 63 + 10)) {
					isCan = false;
				}
				
				if (height0 < height1) {
					isCan = false;
				}
				
				if (tishiTime < 0) {
					isCan = true;
				}
				
				// The chaser advances only when both invincibility and freeze are off.
				if (isCan && wudiTime < 0 && bingdongTime < 0) {
				    enemyX += enemy_vecolity[modeIs] * deltaTime;
				}
				
				// Crossing x 510 carries the chaser to the start of the next row.
				if (enemyX > 510) {
					height1++;
					enemyX = 30;
					enemyY += (isJinxiang) ? - 1 * 250 : 1 * 250;
				}
			}
			
			// Death comes from the chaser being a row ahead, overlapping on the same row, or
			// finishing the row just behind while the player is at x 40 or less.
			if (height0 < height1) {
				if (wudiTime < 0) {
				    bobState =  BobState.death;
				    return;
				}
			} else if (height0 == height1) {
				if (bob.position.x <= enemyX + 63) {
					if (wudiTime < 0) {
					    bobState =  BobState.death;
					    return;
					}
				} 
			} else if (height0 - height1 == 1) {
				if (bob.position.x <= 40) {
					if (enemyX > 470) {
						 if (wudiTime < 0) {
							    bobState =  BobState.death;
							    return;
							}
					}
				}
			}
			
			// The stun ends on the first frame lazyTime drops below 0.
			sign = false;
			boom = false;
			lazyTime -= deltaTime;
			if (lazyTime < 0 && bobState == BobState.yun) {
				bobState = BobState.idle;
			}
			
			// Before the first row is finished there are no stuns. A wrong input just does
			// nothing.
			if (!go) {
			    if (bobY == 7) {
				    ny = 0;
				    nx = (bobX + 1) % 3;
			    } else {
				    ny = bobY + 1;
				    nx = bobX;
			    }
			    
			    // Any nonzero input takes a coin and hops. bobState is no longer idle afterwards,
			    // so the checks below skip this frame.
			    if (vis[nx][ny] == -1 && result != 0 && bobState == BobState.idle) {
			    	vis[nx][ny] = 0;
					bob.preX = bob.position.x;
					bobState = BobState.atk1;
					game.playSound(game.gameplayDodgeSound);
					bob.vecolity.x = BOB_VECOLITY;
					bob.vecolity.y = ONE_TIME * GRAVITY / 2;
				}
			    
			    if (result == 1 && vis[nx][ny] == 0 && bobState == BobState.idle) {
					vis[nx][ny] = 0;
					bob.preX = bob.position.x;
					bobState = BobState.atk1;
					game.playSound(game.gameplayDodgeSound);
					bob.vecolity.x = BOB_VECOLITY;
					bob.vecolity.y = ONE_TIME * GRAVITY / 2;
				} else if (result == 2 && vis[nx][ny] > 0 && bobState == BobState.idle) {
					// 消除前方障碍，角色向前
					if (vis[nx][ny] == 3) {
						gao();
					} else {
						boom = true;
						game.playSound(game.gameplaySmokeSound);
					}
					
					score0++;
					
					// The reward rounds up after the LEVEL 4 bonus, so 3 coins times 1.5 gives 5.
					if (MathUtils.random() < jinbi_pp[modeIs]) {
						gameScreen.goCoinLabel((int)Math.ceil(1.0f * MathUtils.random(jinbi_number_min[modeIs], jinbi_number_max[modeIs]) * (MyGame.LEVEL >= 4 ? 1.5f : 1.0f)), bob.position.x + 30, bob.position.y - cameraY);
					}
					
					sign = true;
					xxx = ny * 63 + 40;
					yyy = taiziY[nx] + 70;
					
					vis[nx][ny] = 0;
					
					if (MyGame.LEVEL == 10) {
						gameScreen.goCoinLabel(1, bob.position.x + 30, bob.position.y - cameraY);
					}
					
					if (MyGame.BOB_IS == 0) {
		                game.playSound(game.gameplaySwordSound);
					} else if (MyGame.BOB_IS == 1) {
						game.playSound(game.gameplayClubSound);
					} else if (MyGame.BOB_IS == 2) {
						game.playSound(game.gameplayForkSound);
					} else {
						game.playSound(game.gameplayOldstickSound);
					}
					
					bob.preX = bob.position.x;
					bob.preY = bob.position.y;
					bobState = BobState.atk2;
					bob.vecolity.x = BOB_VECOLITY;
					bob.vecolity.y = ONE_TIME * GRAVITY / 2;
					
					xx = ny * 64 + 30;
					yy = taiziY[nx] + 45;
				}
			    
			    // Gravity acts only during a hop, so vy stays unchanged while idle.
			    if (bobState == BobState.atk1 || bobState == BobState.atk2) {
			    	bob.vecolity.y -= GRAVITY * deltaTime;
				}
			    
			    bob.update(deltaTime);
			    // Once a hop covers 63 units, x snaps to exactly one column past preX, so
			    // overshoot never builds up.
			    if (bob.position.x - bob.preX >= 63 && (bobState != BobState.idle)) {
			    	bobState = BobState.idle;
			    	bob.vecolity.x = 0;
			    	bob.position.x = bob.preX + 63;
			    	bob.position.y = bob.preY;
			    	bobY++;
			    	if (bobY == 8) {
			    		height0++;
			    		
			    		go = true;
			    		
			    		bobY = 0;
			    		bobX = (bobX + 1) % 3;
			    		bob.position.y += (isJinxiang ? -1 : 1) * 250;
			    		bob.position.x = 30;
			    		// The next row is always row 0 here. Its y goes from 50 to 800, which is
			    		// 250 past row 2 at 550.
			    		taiziY[0] += (isJinxiang ? -1 : 1) * 750;
			    		
			    		// Refills the row after the one just entered, so it is ready before the
			    		// player reaches it.
			    		workOnTaizi((bobX + 1) % 3);
			    	}
				}
			} else {
				// Input is read only when no stun is running.
				if (lazyTime < 0) {
					if (bobY == 7) {
					    ny = 0;
					    nx = (bobX + 1) % 3;
				    } else {
					    ny = bobY + 1;
					    nx = bobX;
				    }
					
					// Auto input attacks an obstacle and moves onto an empty cell. On a coin it
					// stays 3 and the coin branch takes it.
					if (result == 3) {
						if (vis[nx][ny] > 0 && bobState == BobState.idle) {
							result = 2;
						} 
						
						if (vis[nx][ny] == 0 && bobState == BobState.idle) {
							result = 1;
						}
					}
					
					// Taking a coin here also shows a one-coin label.
					if (vis[nx][ny] == -1) {
						if (result != 0 && bobState == BobState.idle) {
							vis[nx][ny] = 0;
							bob.preX = bob.position.x;
							bobState = BobState.atk1;
							game.playSound(game.gameplayDodgeSound);
							bob.vecolity.x = BOB_VECOLITY;
							
							gameScreen.goCoinLabel(1, bob.position.x + 30, bob.position.y - cameraY);
						}
						
					} else if (result == 1) {
						// Moving into an obstacle stuns the player for yun_time unless frozen. The
						// return skips the bonus coin step for this frame.
						if (vis[nx][ny] > 0 && bobState == BobState.idle) {
							if (bingdongTime < 0) {
							    lazyTime = yun_time[modeIs];
							}
							
							game.playSound(game.gameplayVertigoSound);
							
							
							bobState = BobState.yun;
							return;
						}
						// 前方为空，角色向前
						if (bobState == BobState.idle) {
							vis[nx][ny] = 0;
							bob.preX = bob.position.x;
							bobState = BobState.atk1;
							game.playSound(game.gameplayDodgeSound);
							bob.vecolity.x = BOB_VECOLITY;
							bob.vecolity.y = ONE_TIME * GRAVITY / 2;
						}
					} else if (result == 2) {
						// Attacking an empty cell stuns the player just as moving into an obstacle
						// does.
						if (vis[nx][ny] == 0 && bobState == BobState.idle) {
							bobState = BobState.yun;
							game.playSound(game.gameplayVertigoSound);
							if (bingdongTime < 0) {
							    lazyTime = yun_time[modeIs];
							}
							return;
						}
						
						if (bobState == BobState.idle) {
							if (vis[nx][ny] == 3) {
								gao();
							} else {
								boom = true;
								game.playSound(game.gameplaySmokeSound);
							}
							
							score0++;
							
							// LEVEL 4 multiplier is 1.55 here. For example, 2 coins become
							// ceil(3.1), which is 4.
							if (MathUtils.random() < jinbi_pp[modeIs]) {
								gameScreen.goCoinLabel((int)Math.ceil(1.0f * MathUtils.random(jinbi_number_min[modeIs], jinbi_number_max[modeIs]) * (MyGame.LEVEL >= 4 ? 1.55f : 1.0f)), bob.position.x + 30, bob.position.y - cameraY);
							}
							
							sign = true;
							xxx = ny * 63 + 40;
							yyy = taiziY[nx] + 70;
							
							vis[nx][ny] = 0;
							bob.preX = bob.position.x;
							bobState = BobState.atk2;
							
							if (MyGame.LEVEL == 10) {
								gameScreen.goCoinLabel(1, bob.position.x + 30, bob.position.y - cameraY);
							}
							
							if (MyGame.BOB_IS == 0) {
				                game.playSound(game.gameplaySwordSound);
							} else if (MyGame.BOB_IS == 1) {
								game.playSound(game.gameplayClubSound);
							} else if (MyGame.BOB_IS == 2) {
								game.playSound(game.gameplayForkSound);
							} else {
								game.playSound(game.gameplayOldstickSound);
							}
							
							bob.vecolity.x = BOB_VECOLITY;
							bob.vecolity.y = ONE_TIME * GRAVITY / 2;
							
							xx = ny * 64 + 30;
							yy = taiziY[nx] + 45;
						}
					}
					
					if (bobState == BobState.atk1 || bobState == BobState.atk2) {
				    	bob.vecolity.y -= GRAVITY * deltaTime;
					}
					
					bob.update(deltaTime);
					
					// Unlike the first row change, y is not reset to preY here, and the next row
					// is placed 250 past the current one.
					if (bob.position.x - bob.preX >= 63 && (bobState != BobState.idle)) {
				    	bobState = BobState.idle;
				    	bob.vecolity.x = 0;
				    	bob.position.x = bob.preX + 63;
				    	
				    	bobY++;
				    	
				    	if (bobY == 8) {
				    		height0++;
				    		
				    		bobY = 0;
				    		bobX = (bobX + 1) % 3;
				    		bob.position.y += (isJinxiang ? -1 : 1) * 250;
				    		bob.position.x = 30;
				    		// y must be set before workOnTaizi so new posts take the new row
				    		// height. Example: row 0 at 800 places row 1 at 1050.
				    		taiziY[(bobX + 1) % 3] = taiziY[bobX] + (isJinxiang ? -1 : 1) * 250;
				    		
				    		workOnTaizi((bobX + 1) % 3);
				    	}
					}
				}
			}
		    
		    // Only gameMode 0 has target scores to show progress against.
		    if (game.gameMode == 0) {
		    	gameScreen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
		    }
		    
		    // Coins fall first and are then tested against the player's bounds, so they are tested
		    // at their new positions.
		    updateToolCoins(deltaTime);
		    checkToolsCoinsCollision();
		}
	}
	
	/**
	 * From LEVEL 6 up, spawns 10 columns at x -15, 45, ... 525, with two coins each. The second
	 * coin is 25 right and 60 higher, and heights vary by 10 to 50.
	 */
	void toolsToCoins() {
		if (MyGame.LEVEL >= 6) {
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
	 * Coins accelerate downward at 200 per second squared and are dropped below y -50. bounds.y
	 * adds cameraY, so the collision check matches bob's bounds.
	 */
	void updateToolCoins(float deltaTime) {
		int size = toolCoins.size();
		for (int i = 0; i < size; i++) {
			Coin coin = toolCoins.get(i);
			
			if (coin.position.y < -50) {
				toolCoins.remove(i);
				size = toolCoins.size();
			} else {
				coin.vecolity.y -= 200 * deltaTime;
				coin.update(deltaTime);
				coin.bounds.y = coin.position.y - 24 + cameraY;
			}
		}
	}
	
	/**
	 * Each overlapping coin is removed and shown as a one-coin label at its position.
	 */
	void checkToolsCoinsCollision() {
		int size = toolCoins.size();
		for (int i = 0; i < size; i++) {
			Coin coin = toolCoins.get(i);
			
			if (bob.bounds.overlaps(coin.bounds)) {
				toolCoins.remove(i);
				size = toolCoins.size();
				gameScreen.goCoinLabel(1, coin.position.x, coin.position.y);
			}
		}
	}
	
	/**
	 * idle accepts input, atk1 is a move or coin hop, atk2 is an attack hop, yun is stunned until
	 * lazyTime runs out, and death stops play until relive.
	 */
	enum BobState {
		idle, atk1, atk2, yun, death
	}
	
	/**
	 * The chaser switches to atk when the player dies, and relive sets it back to run.
	 */
	enum EnemyState {
		run, atk
	}
	
	/**
	 * run means a post's 0.5-second break timer is counting.
	 */
	enum MuzhuangState {
		idle, run
	}
}
