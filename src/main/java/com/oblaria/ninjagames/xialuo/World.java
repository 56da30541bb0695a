/*
 * Runs one falling run: a player object (bob) moves steadily toward lower y while obstacles and
 * coins are spawned 1000 units ahead of it, and collisions can end the run. The constructor picks
 * a difficulty index modeIs and calls initData, which fills per-mode tuning tables from a JSON
 * asset; every later spawn, speed and score rule reads those tables at modeIs. Each frame, update
 * advances three coin timers and a five-state spawn machine (0 pause, 1 alternating-side groups
 * built by calc, 2 pairs, 3 centre, 4 mixed), moves bob, culls objects in Siupdate and then runs
 * the collision checks. Game mode 0 stops at the third aimScore threshold and drops objects past
 * endY. Game mode 1 raises modeIs at endlessScore thresholds and, past the last mode, steps tuning
 * values through the endless buffers in speedUp. Effects, labels and progress go back to
 * gameScreen.
 */
package com.oblaria.ninjagames.xialuo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;

import java.util.ArrayList;
import java.util.List;

/**
 * Score rises only as bob's y drops below its start of 1000, so objects with a smaller y than bob
 * lie ahead of it and objects with a larger y have been passed.
 */
public class World {


	/**
	 * The start y of 1000 is also the origin of the score formula and the first value of preCoinY;
	 * x 240 is the centre column that state 2 uses for its coins.
	 */
	Bob bob = new Bob(240, 1000);
	/**
	 * Collision checks set death; only relive sets it back to run.
	 */
	BobState bobState = BobState.run;
	/**
	 * All four obstacle lists get new entries at bob.position.y - 1000 and lose them in Siupdate,
	 * in change or in the collision checks.
	 */
	List<Qiqiu> qiqius = new ArrayList<Qiqiu>();
	List<Zanai> zanais = new ArrayList<Zanai>();
	List<Enemy1> enemies1 = new ArrayList<Enemy1>();
	List<Enemy2> enemies2 = new ArrayList<Enemy2>();
	List<Coin> coins = new ArrayList<Coin>();
	
	static final int TOTAL = 1;
	/**
	 * Sizes every per-mode table; initData reads exactly this many entries from the JSON "mode"
	 * array, and modeIs must stay below it.
	 */
	static final int MODE_TOTAL = 5;
	/**
	 * Spacing of the coins that change() leaves where obstacles were removed.
	 */
	static final float COIN_DIS = 50;

	
	/**
	 * Spawn state, 0 to 4. state0Time counts time in a timed phase against the limit state1Time;
	 * state2Time counts time since the last spawn against the gap state3Time.
	 */
	int state = 0;
	float state0Time = 0;
	float state1Time = 1;
	float state2Time = 0;
	float state3Time = 1;
	
	/**
	 * Spawn counts per group for state 1, written by calc; only the first m slots are non-zero, so
	 * the first zero slot marks the end of the groups.
	 */
	int buffer[] = new int[10];
	
	/**
	 * The death position is captured once, on the first death frame, and relive puts bob back
	 * there.
	 */
	boolean deathFlag = false;
	float deathX = 0;
	float deathY = 0;
	
	/**
	 * Counts down each frame; while it is positive, the collision checks do not set death. -1
	 * means off, and relive sets it to 3.
	 */
	float wudiTime = -1;
	
	int score;

	/**
	 * A coin group is placed only when the spawn point (bob.y - 1000) is at least deltaCoinY below
	 * the last group. At the start, 1000 - (1000 - 1000) = 1000 >= 200, so the first pending group
	 * can appear at once; if it is placed at 0, the next needs bob.y <= 800.
	 */
	float preCoinY = 1000;
	float deltaCoinY = 200;
	
	/**
	 * Three independent coin sources per mode: the time range sets how often a group becomes
	 * pending, and the number range sets how many rows that group has.
	 */
	float jinbi0_time_min[] = new float[MODE_TOTAL];
	float jinbi0_time_max[] = new float[MODE_TOTAL];
	int jinbi0_number_min[] = new int[MODE_TOTAL];
	int jinbi0_number_max[] = new int[MODE_TOTAL];

	float jinbi1_time_min[] = new float[MODE_TOTAL];
	float jinbi1_time_max[] = new float[MODE_TOTAL];
	int jinbi1_number_min[] = new int[MODE_TOTAL];
	int jinbi1_number_max[] = new int[MODE_TOTAL];

	float jinbi2_time_min[] = new float[MODE_TOTAL];
	float jinbi2_time_max[] = new float[MODE_TOTAL];
	int jinbi2_number_min[] = new int[MODE_TOTAL];
	int jinbi2_number_max[] = new int[MODE_TOTAL];

	/**
	 * Pending coin groups per source. A timer adds one, and a placement uses up one, trying source
	 * 0, then 1, then 2.
	 */
	int jinbi_count[] = new int[3];

	/**
	 * Each source pairs the elapsed time (jinbiNTime) with the randomly drawn interval it must
	 * pass (jinbiNNTime).
	 */
	float jinbi0Time = 0;
	float jinbi00Time = 0;

	float jinbi1Time = 0;
	float jinbi11Time = 0;

	float jinbi2Time = 0;
	float jinbi22Time = 0;

	/**
	 * Set only in game mode 0. Objects and coins with y below it are removed by the collision
	 * checks, so nothing lies past the final score position.
	 */
	float endY = 0;
	
	/**
	 * bob_vecolity is the speed of bob toward lower y, and unit_vecolity scales the accel input
	 * into horizontal speed. speedUp may overwrite bob_vecolity[modeIs].
	 */
	float bob_vecolity[] = new float[MODE_TOTAL];
	float unit_vecolity[] = new float[MODE_TOTAL];
	
	/**
	 * Cumulative probabilities for choosing states 1 to 3 when a pause ends; whatever remains of 1
	 * picks state 4.
	 */
	float state1P[] = new float[MODE_TOTAL];
	float state2P[] = new float [MODE_TOTAL] ;
	float state3P[] = new float [MODE_TOTAL] ;
	
	/**
	 * Ranges for calc: n is the total number of spawns in a state 1 run and m is the number of
	 * groups they are split into.
	 */
	int state1_n_min[] = new int [MODE_TOTAL];
	int state1_n_max[] = new int [MODE_TOTAL];
	int state1_m_min[] = new int [MODE_TOTAL];
	int state1_m_max[] = new int [MODE_TOTAL];
	float state1_qiqiu_p[] = new float [MODE_TOTAL];
	float state1_zanai_p[] = new float [MODE_TOTAL];
	float state1_enemy1_p[] = new float [MODE_TOTAL];
	float state1_delta_time_min[] = new float [MODE_TOTAL];
	float state1_delta_time_max[] = new float [MODE_TOTAL];
	
	/**
	 * For each timed state: a duration range, a range for the gap between spawns, and cumulative
	 * probabilities for the object type; xiuxi_* is the state 0 pause that follows.
	 */
	float state2_time_min[] = new float[MODE_TOTAL];
	float state2_time_max[] = new float[MODE_TOTAL];
	float state2_delta_time_min[] = new float[MODE_TOTAL];
	float state2_delta_time_max[] = new float[MODE_TOTAL];
	float state2_qiqiu_p[] = new float[MODE_TOTAL];
	float state2_enemy1_p[] = new float[MODE_TOTAL];
	
	float state3_time_min[] = new float[MODE_TOTAL];
	float state3_time_max[] = new float[MODE_TOTAL];
	float state3_delta_time_min[] = new float[MODE_TOTAL];
	float state3_delta_time_max[] = new float[MODE_TOTAL];
	float state3_qiqiu_p[] = new float[MODE_TOTAL];
	float state3_enemy1_p[] = new float[MODE_TOTAL];
	
	float state4_time_min[] = new float[MODE_TOTAL];
	float state4_time_max[] = new float[MODE_TOTAL];
	float state4_delta_time_min[] = new float[MODE_TOTAL];
	float state4_delta_time_max[] = new float[MODE_TOTAL];
	float state4_qiqiu_p[]= new float[MODE_TOTAL];
	float state4_enemy1_p[] = new float[MODE_TOTAL];
	float state4_enemy2_p[] = new float[MODE_TOTAL];
	float xiuxi_time_min[] = new float[MODE_TOTAL];
	float xiuxi_time_max[] = new float[MODE_TOTAL];
	
	
	/**
	 * div is the number of y units per score point. aimScore holds three ascending thresholds, and
	 * the third is both the score cap and the end of a game mode 0 run.
	 */
	int div[] = new int [MODE_TOTAL];
	int [][] aimScore = new int[MODE_TOTAL][3];
	

	/**
	 * Coin tuning for the endless phase, copied into the mode 4 slots when modeIs runs past the
	 * last mode.
	 */
	float endless_jinbi0_time_min;
	float endless_jinbi0_time_max;
	int endless_jinbi0_number_min;
	int endless_jinbi0_number_max;
	
	float endless_jinbi1_time_min;
	float endless_jinbi1_time_max;
	int endless_jinbi1_number_min;
	int endless_jinbi1_number_max;
	
	float endless_jinbi2_time_min;
	float endless_jinbi2_time_max;
	int endless_jinbi2_number_min;
	int endless_jinbi2_number_max;
	
	/**
	 * Value sequences that speedUp applies one at a time. Indices 0 to 8 of endlessP (length) and
	 * endlessPP (next read position) map to these nine arrays in declaration order.
	 */
	float endlessBobVBuffer[];
	int   endlessStateNMinBuffer[];
	int endlessStateNMaxBuffer[];
	float endlessState2TimeMinBuffer[];
	float endlessState2TimeMaxBuffer[];
	float endlessState3TimeMinBuffer[];
	float endlessState3TimeMaxBuffer[];
	float endlessState4TimeMinBuffer[];
	float endlessState4TimeMaxBuffer[];
	
	/**
	 * Score at the last speedUp and the random score gain needed before the next one.
	 */
	int endlessPreScore = 0;
	int endlessDeltaScore;
	int endlessDeltaScoreMin ;
	int endlessDeltaScoreMax ;
	
	int [] endlessP;
	int [] endlessPP;
	/**
	 * Game mode 1 score thresholds; passing endlessScore[modeIs] moves modeIs up by one.
	 */
	int endlessScore[] =  new int[MODE_TOTAL];
	
	/**
	 * Both timers are -1 when off; while positive, update calls change() or setBingdong() every
	 * frame.
	 */
	float tishiTime = -1;
	float bingdongTime = -1;
	/**
	 * World y is turned into a screen y as y - cameraY + 400, and tool coins apply the inverse.
	 */
	float cameraY = 400;
	/**
	 * bufferIndex is the current state 1 group, and the parity of bufferIndex compared with mask
	 * chooses the side for that group.
	 */
	int bufferIndex = 0;
	int mask = 0;
	/**
	 * Number of aimScore thresholds passed; at 3, update only moves bob.
	 */
	int scoreIndex = 0;
	
	/**
	 * Set once game mode 1 has passed every endlessScore threshold; from then on, speedUp drives
	 * the difficulty.
	 */
	boolean isEndless = false;
	/**
	 * Makes the death sound and the achievement counter fire once per death, until relive clears
	 * it.
	 */
	boolean isDeathCount = false;
	
	/**
	 * Countdown to the next wind event. When it crosses zero, isQiliu is true for that frame only
	 * (update clears it first), and a new wait of 4 to 9 whole seconds is drawn.
	 */
	float windTime = 5;

	boolean isQiliu = false;
	
	/**
	 * For LEVEL 10, the last score at which a label was shown; a label appears every 20 points.
	 */
	float preScore = 0;
	
	XialuoScreen gameScreen;
	MyGame game;	
	int modeIs;
	/**
	 * Read from prefs only in game mode 1, under keys with GAME_IS appended; otherwise they stay
	 * false and 0.
	 */
	boolean played;
	int lastDie;
	int bestScore;
	
	
	/**
	 * Derives modeIs, loads the tables, draws the first coin intervals and, in game mode 0, the
	 * end line; initData has to come before anything that reads the tables.
	 */
	public World(XialuoScreen gameScreen) {
		this.gameScreen = gameScreen;
	  this.game = this.gameScreen.game;
	 
		// DIFFICULT_VALUE 1 to 5 maps to indices 0 to 4; game mode 1 always starts at index 0 and
		// climbs from there.
		modeIs = this.gameScreen.game.DIFFICULT_VALUE-1;
		System.out.println("modeIs = "+modeIs);
		if (this.gameScreen.game.gameMode == 1) {
			modeIs = 0;
		}
			
		initData();
		
		for(int i=0;i<3;i++)
			jinbi_count[i] = 0;
		
		// The first intervals come from the starting mode; later ones are drawn from whatever
		// modeIs is current by then.
		jinbi00Time = MathUtils.random(jinbi0_time_min[modeIs], jinbi0_time_max[modeIs]);
		
		jinbi11Time = MathUtils.random(jinbi1_time_min[modeIs], jinbi1_time_max[modeIs]);
		
		jinbi22Time = MathUtils.random(jinbi2_time_min[modeIs], jinbi2_time_max[modeIs]);
		if (game.gameMode == 0) {
			// The score reaches aimScore[2] when 1000 - y = aimScore[2] * div, that is at y = 1000
			// - aimScore[2] * div, so endY lies 100 past that line less half of bob's height. With
			// aim 100 and div 10, the line is y = 0 and endY = 100 - BOB_HEIGHT/2.
			endY = 1000 - aimScore[modeIs][2]*div[modeIs] - Bob.BOB_HEIGHT/2f + 100;
		}
		
		played = false;
		if (this.gameScreen.game.gameMode == 1) {
			played = this.gameScreen.game.prefs.getBoolean("isEndlessPlayed"+this.gameScreen.game.GAME_IS);
			lastDie = this.gameScreen.game.prefs.getInteger("endlessLastDie"+this.gameScreen.game.GAME_IS);
			bestScore = this.gameScreen.game.prefs.getInteger("endlessBestScore"+this.gameScreen.game.GAME_IS);
		} 
	}
	
	
		
		/**
		 * Reads modeIs on each call, so the interval follows the mode after a change or after the
		 * endless slot-4 overwrite.
		 */
		float getJinbi0Time() {
			return MathUtils.random(jinbi0_time_min[modeIs], jinbi0_time_max[modeIs]);
		}
		
		float getJinbi1Time() {
			return MathUtils.random(jinbi1_time_min[modeIs], jinbi1_time_max[modeIs]);
		}
		
		float getJinbi2Time() {
			return MathUtils.random(jinbi2_time_min[modeIs], jinbi2_time_max[modeIs]);
		}

	/**
	 * Loads xialuoJson.json through Gson. Every per-mode key must be present: JsonObject.get
	 * returns null for a missing key and the following getAs call then fails, and fewer than
	 * MODE_TOTAL entries in "mode" makes JsonArray.get throw.
	 */
	void initData() {
		FileHandle file = Gdx.files.internal("jsonData/games/xialuoJson.json");
		String text = file.readString();
		JsonParser parser = new JsonParser();
		// The top-level JSON value has to be an object, or the cast throws.
		JsonObject jsonObject = (JsonObject)parser.parse(text);
		
		
		JsonArray modeArray = jsonObject.get("mode").getAsJsonArray();
		for(int i=0;i<MODE_TOTAL;i++) {
			JsonObject jb = modeArray.get(i).getAsJsonObject();
			
			jinbi0_time_min[i] = jb.get("jinbi0_time_min").getAsFloat();
			jinbi0_time_max[i] = jb.get("jinbi0_time_max").getAsFloat();
			jinbi0_number_min[i] = jb.get("jinbi0_number_min").getAsInt();
			jinbi0_number_max[i] = jb.get("jinbi0_number_max").getAsInt();
			
			jinbi1_time_min[i] = jb.get("jinbi1_time_min").getAsFloat();
			jinbi1_time_max[i] = jb.get("jinbi1_time_max").getAsFloat();
			jinbi1_number_min[i] = jb.get("jinbi1_number_min").getAsInt();
			jinbi1_number_max[i] = jb.get("jinbi1_number_max").getAsInt();
			
			jinbi2_time_min[i] = jb.get("jinbi2_time_min").getAsFloat();
			jinbi2_time_max[i] = jb.get("jinbi2_time_max").getAsFloat();
			jinbi2_number_min[i] = jb.get("jinbi2_number_min").getAsInt();
			jinbi2_number_max[i] = jb.get("jinbi2_number_max").getAsInt();
			
			bob_vecolity[i] = jb.get("bob_v").getAsFloat();
			unit_vecolity[i] = jb.get("unit_v").getAsFloat();
			
			state1P[i] = jb.get("state1_p").getAsFloat();
			state2P[i] = jb.get("state2_p").getAsFloat();
			state3P[i] = jb.get("state3_p").getAsFloat();
			
			state1_n_min[i] = jb.get("state1_n_min").getAsInt();
			state1_n_max[i] = jb.get("state1_n_max").getAsInt();
			state1_m_min[i] = jb.get("state1_m_min").getAsInt();
			state1_m_max[i] = jb.get("state1_m_max").getAsInt();
			state1_qiqiu_p[i] = jb.get("state1_qiqiu_p").getAsFloat();
			state1_zanai_p[i] = jb.get("state1_zanai_p").getAsFloat();
			state1_enemy1_p[i] = jb.get("state1_enemy1_p").getAsFloat();
			state1_delta_time_min[i] = jb.get("state1_delta_time_min").getAsFloat();
			state1_delta_time_max[i] = jb.get("state1_delta_time_max").getAsFloat();
			
			
			state2_time_min[i] = jb.get("state2_time_min").getAsFloat();
			state2_time_max[i] = jb.get("state2_time_max").getAsFloat();
			state2_delta_time_min[i] = jb.get("state2_delta_time_min").getAsFloat();
			state2_delta_time_max[i] = jb.get("state2_delta_time_max").getAsFloat();
			state2_qiqiu_p[i] = jb.get("state2_qiqiu_p").getAsFloat();
			state2_enemy1_p[i] = jb.get("state2_enemy1_p").getAsFloat();
			
			state3_time_min[i] = jb.get("state3_time_min").getAsFloat();
			state3_time_max[i] = jb.get("state3_time_max").getAsFloat();
			state3_delta_time_min[i] = jb.get("state3_delta_time_min").getAsFloat();
			state3_delta_time_max[i] = jb.get("state3_delta_time_max").getAsFloat();
			state3_qiqiu_p[i] = jb.get("state3_qiqiu_p").getAsFloat();
			state3_enemy1_p[i] = jb.get("state3_enemy1_p").getAsFloat();
			
			state4_time_min[i] = jb.get("state4_time_min").getAsFloat();
			state4_time_max[i] = jb.get("state4_time_max").getAsFloat();
			state4_delta_time_min[i] = jb.get("state4_delta_time_min").getAsFloat();
			state4_delta_time_max[i] = jb.get("state4_delta_time_max").getAsFloat();
			state4_qiqiu_p[i] = jb.get("state4_qiqiu_p").getAsFloat();
			state4_enemy1_p[i] = jb.get("state4_enemy1_p").getAsFloat();
			state4_enemy2_p[i] = jb.get("state4_enemy2_p").getAsFloat();
			
			xiuxi_time_min[i] = jb.get("xiuxi_time_min").getAsFloat();
			xiuxi_time_max[i] = jb.get("xiuxi_time_max").getAsFloat();
			
			div[i] = jb.get("div").getAsInt();
			
			// aim_score must hold at least three entries per mode.
			JsonArray a = jb.get("aim_score").getAsJsonArray();
			for(int j=0;j<3;j++)
				aimScore[i][j] = a.get(j).getAsInt();
			
			
		}
		
		// The "endless" section is read only in game mode 1, so in game mode 0 the endless fields
		// stay at their defaults and the buffers stay null.
		if (gameScreen.game.gameMode == 1) {
			JsonObject jet = jsonObject.get("endless").getAsJsonObject();

			endless_jinbi0_time_min = jet.get("jinbi0_time_min").getAsFloat();
			endless_jinbi0_time_max = jet.get("jinbi0_time_max").getAsFloat();
			endless_jinbi0_number_min = jet.get("jinbi0_number_min").getAsInt();
			endless_jinbi0_number_max = jet.get("jinbi0_number_max").getAsInt();
			
			endless_jinbi1_time_min = jet.get("jinbi1_time_min").getAsFloat();
			endless_jinbi1_time_max = jet.get("jinbi1_time_max").getAsFloat();
			endless_jinbi1_number_min = jet.get("jinbi1_number_min").getAsInt();
			endless_jinbi1_number_max = jet.get("jinbi1_number_max").getAsInt();
			
			endless_jinbi2_time_min = jet.get("jinbi2_time_min").getAsFloat();
			endless_jinbi2_time_max = jet.get("jinbi2_time_max").getAsFloat();
			endless_jinbi2_number_min = jet.get("jinbi2_number_min").getAsInt();
			endless_jinbi2_number_max = jet.get("jinbi2_number_max").getAsInt();

			JsonArray array = jet.get("endless_score").getAsJsonArray();
			// endlessScore has MODE_TOTAL slots; each one present in the array is read, and any
			// others keep Java's default of 0.
			for(int j=0;j<Math.min(array.size(), MODE_TOTAL);j++)
				endlessScore[j] = array.get(j).getAsInt();
			
			endlessDeltaScoreMin = jet.get("endless_delta_score_min").getAsInt();
			endlessDeltaScoreMax = jet.get("endless_delta_score_max").getAsInt();
			
			// One slot for each of the nine endless buffers; every slot records the buffer's
			// length and starts its read position at 0.
			endlessP = new int[9];
			endlessPP = new int[9];
			
			JsonArray ajj = jet.get("endless_bob_v").getAsJsonArray();
			endlessP[0] = ajj.size();
			endlessPP[0] = 0;
			endlessBobVBuffer = new float[endlessP[0]];
			for(int i=0;i<endlessP[0];i++) {
				endlessBobVBuffer[i] = ajj.get(i).getAsFloat();
			}
			 
			ajj = jet.get("endless_state_n_min").getAsJsonArray();
			endlessP[1] = ajj.size();
			endlessPP[1] = 0;
			endlessStateNMinBuffer = new int[endlessP[1]];
			for(int i=0;i<endlessP[1];i++) {
			      int val = ajj.get(i).getAsInt();
			      endlessStateNMinBuffer[i] = val;
			 
			      System.out.println("val = " + val);
			}
			
			
			ajj = jet.get("endless_state_n_max").getAsJsonArray();
			endlessP[2] = ajj.size();
			endlessPP[2] = 0;
			endlessStateNMaxBuffer = new int[endlessP[2]];
			for(int i=0;i<endlessP[2];i++) {
			      int val = ajj.get(i).getAsInt();
			      endlessStateNMaxBuffer[i] = val;
				 System.out.println("val = " + val);
			}
			
			ajj = jet.get("endless_state2_time_min").getAsJsonArray();
			endlessP[3] = ajj.size();
			endlessPP[3] = 0;
			endlessState2TimeMinBuffer = new float[endlessP[3]];
			for(int i=0;i<endlessP[3];i++) {
				float f = ajj.get(i).getAsFloat();
				endlessState2TimeMinBuffer[i] = f;
				System.out.println("val = " + f);
			}
			
			
			ajj = jet.get("endless_state2_time_max").getAsJsonArray();
			endlessP[4] = ajj.size();
			endlessPP[4] = 0;
			endlessState2TimeMaxBuffer = new float[endlessP[4]];
			for(int i=0;i<endlessP[4];i++) {
				float f = ajj.get(i).getAsFloat();
				endlessState2TimeMaxBuffer[i] = f;
				System.out.println("val = " + f);
			}
			
			
			ajj = jet.get("endless_state3_time_min").getAsJsonArray();
			endlessP[5] = ajj.size();
			endlessPP[5] = 0;
			endlessState3TimeMinBuffer = new float[endlessP[5]];
			for(int i=0;i<endlessP[5];i++) {
				float f = ajj.get(i).getAsFloat();
				endlessState3TimeMinBuffer[i] = f;
				System.out.println("val = " + f);
			}
			
			
			ajj = jet.get("endless_state3_time_max").getAsJsonArray();
			endlessP[6] = ajj.size();
			endlessPP[6] = 0;
			endlessState3TimeMaxBuffer = new float[endlessP[6]];
			for(int i=0;i<endlessP[6];i++) {
				float f = ajj.get(i).getAsFloat();
				endlessState3TimeMaxBuffer[i] = f;
				System.out.println("val = " + f);
			}
			
			ajj = jet.get("endless_state4_time_min").getAsJsonArray();
			endlessP[7] = ajj.size();
			endlessPP[7] = 0;
			endlessState4TimeMinBuffer = new float[endlessP[7]];
			for(int i=0;i<endlessP[7];i++) {
				float f = ajj.get(i).getAsFloat();
				endlessState4TimeMinBuffer[i] = f;
				System.out.println("val = " + f);
			}
			
			
			ajj = jet.get("endless_state4_time_max").getAsJsonArray();
			endlessP[8] = ajj.size();
			endlessPP[8] = 0;
			endlessState4TimeMaxBuffer = new float[endlessP[8]];
			for(int i=0;i<endlessP[8];i++) {
				float f = ajj.get(i).getAsFloat();
				endlessState4TimeMaxBuffer[i] = f;
				System.out.println("val = " + f);
			}
		}
	}
	

	
	/**
	 * Adds a single coin; change() uses it to lay out coin shapes.
	 */
	void addCoin(float x,float y) {
		Coin coin = new Coin(x, y);
		coins.add(coin);
	}

	
	
	/**
	 * Drops the tool coins, then sets a countdown of 8 seconds at LEVEL 9 and above, otherwise 5;
	 * update calls change() while it lasts.
	 */
	void tishi() {
		toolsToCoins();
		tishiTime = MyGame.LEVEL>=9?8f:5f;
	}
	
	/**
	 * Like tishi, but for setBingdong, with the 8-second time starting at LEVEL 7.
	 */
	void bingdong() {
		toolsToCoins();
		bingdongTime = MyGame.LEVEL>=7?8f:5f;
	}
	
	/**
	 * Sets isBingdong on every qiqiu and enemy within 400 y of bob. It runs each frame while
	 * bingdongTime lasts, so objects that come into range later are marked too. When bob overlaps
	 * a marked object, the collision checks knock it away instead of setting death.
	 */
	void setBingdong() {
		float tishiScore = 400f;
		
		for (int i=0,n=qiqius.size();i<n;i++) {
			Qiqiu qiu = qiqius.get(i);
			if (Math.abs(bob.position.y-qiu.position.y) > tishiScore) {
				continue;
			}

			qiu.isBingdong = true;
		}
		
		for (int i=0,n=enemies1.size();i<n;i++) {
			Enemy1 qiu = enemies1.get(i);
			if (Math.abs(bob.position.y-qiu.position.y) > tishiScore) {
				continue;
			}

			qiu.isBingdong = true;
		}
		
		for (int i=0,n=enemies2.size();i<n;i++) {
			Enemy2 qiu = enemies2.get(i);
			if (Math.abs(bob.position.y-qiu.position.y) > tishiScore) {
				continue;
			}

			qiu.isBingdong = true;
		}
	}
	
	/**
	 * Replaces every obstacle within 400 y of bob with coins and sends gameScreen an effect at its
	 * screen y. Qiqiu leave two coins at x ± 25, and enemies leave four in a square ± 25 around
	 * their centre. After a removal, n is re-read because the list has shrunk.
	 */
	void change() {
		float tishiScore = 400f;
		
		for (int i=0,n=qiqius.size();i<n;i++) {
			Qiqiu qiu = qiqius.get(i);
			if (Math.abs(bob.position.y-qiu.position.y) > tishiScore) {
				continue;
			}
			
			float dx0 = qiu.position.x;
			float dy0 = qiu.position.y;
			
			gameScreen.funcOnXianshen(dx0, dy0-cameraY+400);
			
			
			for (int h=-1;h<=1;h+=2) {
				addCoin(dx0+h*COIN_DIS/2, dy0+0);
			}
			
			qiqius.remove(i);
			n = qiqius.size();
		}
		
		for (int i=0,n=enemies1.size();i<n;i++) {
			Enemy1 qiu = enemies1.get(i);
			if (Math.abs(bob.position.y-qiu.position.y) > tishiScore) {
				continue;
			}
			
			float dx0 = qiu.position.x;
			float dy0 = qiu.position.y;
			gameScreen.funcOnXianshen(dx0, dy0-cameraY+400);
			
			for (int h=-1;h<=1;h+=2) {
				for (int k=-1;k<=1;k+=2) {
					addCoin(dx0+h*COIN_DIS/2, dy0+k*COIN_DIS/2);
				}
			}
			
			enemies1.remove(i);
			n = enemies1.size();
		}
		
		for (int i=0,n=enemies2.size();i<n;i++) {
			Enemy2 qiu = enemies2.get(i);
			if (Math.abs(bob.position.y-qiu.position.y) > tishiScore) {
				continue;
			}
			
			float dx0 = qiu.position.x;
			float dy0 = qiu.position.y;
			gameScreen.funcOnXianshen(dx0, dy0-cameraY+400);
			
			for (int h=-1;h<=1;h+=2) {
				for (int k=-1;k<=1;k+=2) {
					addCoin(dx0+h*COIN_DIS/2, dy0+k*COIN_DIS/2);
				}
			}
			
			enemies2.remove(i);
			n = enemies2.size();
		}
		
		for (int i=0,n=zanais.size();i<n;i++) {
			
			Zanai qiu = zanais.get(i);
			if (Math.abs(bob.position.y-qiu.position.y) > tishiScore) {
				continue;
			}
			
			// A zanai leaves a triangle of 5 + 3 + 1 coins on its side, rows 50 apart from y - 61.
			// Faced rows start at x = 50 + k*50 - 5 (45, 95 … 245); the other side uses x = 430 -
			// k*45 (430, 385 … 250).
			if (qiu.faced == true) {
				float dx0 = COIN_DIS;
				float dy0 = qiu.position.y - 61f;
				gameScreen.funcOnXianshen(qiu.position.x, qiu.position.y-cameraY+400-30);
				
				for (int j=0;j<3;j++) {
					for (int k=0;k<5-2*j;k++) {
						addCoin(dx0+k*COIN_DIS-5,dy0+j*COIN_DIS);
					}
				}
			} else {
				float dx0 = 480 - COIN_DIS;
				float dy0 = qiu.position.y - 61f;
				gameScreen.funcOnXianshen(qiu.position.x, qiu.position.y-cameraY+400-30);
				
				for (int j=0;j<3;j++) {
					for (int k=0;k<5-2*j;k++) {
						addCoin(dx0-k*(COIN_DIS-5),dy0+j*COIN_DIS);
					}
				}
			}
			
			
			zanais.remove(i);
			n = zanais.size();
		}
	}
	
	/**
	 * Brings bob back to run at the death position and sets wudiTime to 3, so collisions cannot
	 * set death again until it falls below zero. The video path also drops tool coins.
	 */
	void relive(boolean isVideo) {
		if (isVideo) {
			toolsToCoins();
		}
		
		game.playSound(game.gameplayReviveSound);
		isDeathCount = false;
		bobState = BobState.run;
		bob.position.set(deathX,deathY);
		deathFlag = false;
		wudiTime = 3;
	}
	
	/**
	 * Flag 0 picks a left band x of 50 to 200, 1 a right band of 280 to 430, 2 a fixed pair at 100
	 * and 380, 3 a centre band of 200 to 280, and 4 anywhere from 50 to 430; MathUtils.random(int,
	 * int) is inclusive. Any other flag adds nothing.
	 */
	void addQiu(int flag) {
		if (flag == 0 || flag == 1) {
			
			float x = 0.f;
			if (flag == 0) {
				x = MathUtils.random(50,200);
			} else {
				x = MathUtils.random(280,430);
			}
			
			float y = bob.position.y - 1000;
			
			Qiqiu qiu = new Qiqiu(x, y);
			qiqius.add(qiu);
		} else if (flag == 2) {
			float x0 = 100;
			float x1 = 380;
			float y = bob.position.y-1000;
			
			Qiqiu q0 = new Qiqiu(x0, y);
			Qiqiu q1 = new Qiqiu(x1, y);
			
			qiqius.add(q0);
			qiqius.add(q1);
			
		} else if (flag == 3) {
			float x = MathUtils.random(200,280);
			float y = bob.position.y - 1000;
			
			Qiqiu qiu = new Qiqiu(x, y);
			qiqius.add(qiu);
		} else if (flag == 4) {
			float x = MathUtils.random(50,430);
			float y = bob.position.y - 1000;
			
			Qiqiu qiu = new Qiqiu(x, y);
			qiqius.add(qiu);
		}
	}
	
	void addZanai(boolean faced) {
		// The two x positions mirror each other about 240 (118.5 + 361.5 = 480), one for each
		// side.
		zanais.add(new Zanai(faced,faced?118.5f:361.5f,bob.position.y-1000));
	}
	
	/**
	 * Starts from 0 and takes the smaller of that and the y of the newest entry in each enemy
	 * list, so the result is never above 0.
	 */
	float getY() {
		float l = 0;
		if (enemies1.size() >= 1) {
			float h = enemies1.get(enemies1.size()-1).position.y;
			l = Math.min(l, h);
		}
		
		if (enemies2.size() >= 1) {
			float h = enemies2.get(enemies2.size()-1).position.y;
			l = Math.min(l, h);
		}
			
		return l;
	}
	
	/**
	 * Uses the same bands as addQiu for flags 0 to 3. The last branch tests the spawn state rather
	 * than the flag, and update passes flag 4 only while state is 4.
	 */
	void addEnemy1(int flag) {
		
		if (flag<=1) {
			float x = 0.f;
			if (flag == 0) {
				x = MathUtils.random(50,200);
			} else {
				x = MathUtils.random(280,430);
			}
			
			float y = bob.position.y - 1000;
			
			Enemy1 enemy = new Enemy1(x, y);
			enemies1.add(enemy);
		} else if (flag == 2) {
			float x0 = 100;
			float x1 = 380;
			float y = bob.position.y-1000;
			
			Enemy1 e0 = new Enemy1(x0, y);
			enemies1.add(e0);
			
			Enemy1 e1 = new Enemy1(x1, y);
			enemies1.add(e1);
		} else if (flag == 3) {
			float x = MathUtils.random(200,280);
			float y = bob.position.y - 1000;
			
			Enemy1 enemy = new Enemy1(x, y);
			enemies1.add(enemy);
		} else if (state == 4) {
			float x = MathUtils.random(50,430);
			float y = bob.position.y - 1000;
			
			Enemy1 enemy = new Enemy1(x, y);
			enemies1.add(enemy);
		}
	}
	
	void addEnemy2(int flag) {
		if (flag<=1) {
			
			float x = 0.f;
			if (flag == 0) {
				x = MathUtils.random(50,200);
			} else {
				x = MathUtils.random(280,430);
			}
			
			float y = bob.position.y - 1000;
			
			Enemy2 enemy = new Enemy2(x, y);
			enemies2.add(enemy);
		} else if (flag == 2) {
			float x0 = 100;
			float x1 = 380;
			float y = bob.position.y-1000;
			
			Enemy2 e0 = new Enemy2(x0, y);
			enemies2.add(e0);
			
			Enemy2 e1 = new Enemy2(x1, y);
			enemies2.add(e1);
		} else if (flag == 3) {
			float x = MathUtils.random(200,280);
			float y = bob.position.y - 1000;
			
			Enemy2 enemy = new Enemy2(x, y);
			enemies2.add(enemy);
		} else if (state == 4) {
			float x = MathUtils.random(50,430);
			float y = bob.position.y - 1000;
			
			Enemy2 enemy = new Enemy2(x, y);
			enemies2.add(enemy);
		}
		
	}
	
	/**
	 * Moves and culls obstacles each frame. Passed qiqiu and zanai are dropped more than 1000
	 * above bob and enemies more than 500 above. Knocked-away (isDone) objects are dropped once
	 * they are 600 or more below bob. Every qiqiu rotates, but only knocked-away qiqiu move, while
	 * enemies move every frame.
	 */
	void Siupdate() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		
		for (int i=0,n=qiqius.size();i<n;i++) {
			Qiqiu qiu = qiqius.get(i);
			if (qiu.position.y - bob.position.y > 1000) {
				qiqius.remove(i);
				n = qiqius.size();
			}
			
			qiu.rotateUpdate(deltaTime);
			
			if (qiu.isDone && bob.position.y - qiu.position.y > 600) {
				qiqius.remove(i);
				n = qiqius.size();
			}
			
			if (qiu.isDone) {
				qiu.update(deltaTime);
			}
		}
		
		for (int i=0,n=zanais.size();i<n;i++) {
			Zanai qiu = zanais.get(i);
			if (qiu.position.y - bob.position.y > 1000) {
				zanais.remove(i);
				n = zanais.size();
			}
		}
		
		for (int i=0,n=enemies1.size();i<n;i++) {
			Enemy1 qiu = enemies1.get(i);
			qiu.update(deltaTime);
			if (qiu.position.y - bob.position.y > 500) {
				enemies1.remove(i);
				n = enemies1.size();
			}
			
			if (qiu.isDone && bob.position.y - qiu.position.y >= 600) {
				enemies1.remove(i);
				n = enemies1.size();
			}
		}
		
		for (int i=0,n=enemies2.size();i<n;i++) {
			Enemy2 qiu = enemies2.get(i);
			qiu.update(deltaTime);
			System.out.println("i  = "+i+"xxxx = "+qiu.position.y);
			if (qiu.position.y-bob.position.y  > 500) {
				enemies2.remove(i);
				n = enemies2.size();
			}
			
			if (qiu.isDone && bob.position.y - qiu.position.y >= 600) {
				enemies2.remove(i);
				n = enemies2.size();
			}
		}
	}
	
	
	/**
	 * In game mode 0 it first drops qiqiu past endY. It then skips knocked-away ones, and on
	 * overlap a marked qiqiu is sent toward lower y at four times bob's speed. An unmarked qiqiu
	 * sets death only once wudiTime is below zero, and the first such hit ends the scan.
	 */
	void checkQiqiuCollision() {
		List<Qiqiu> tmps = qiqius;

		for (int i=0,n = tmps.size();i<n;i++) {
			Qiqiu qiu = tmps.get(i);
			if (game.gameMode == 0 && qiu.position.y < endY) {
				qiqius.remove(qiu);
				n = qiqius.size();
		    	continue;

			}
			
		
			if (qiu.isDone == true) {
				continue;
			}
			
			if (!bob.bounds.overlaps(qiu.bounds)) {
				continue;
			}
			
			if (qiu.isBingdong) {
				game.playSound(game.gameplayhitawaySound);
			    qiu.isDone = true;
			  
				qiu.vecolity.set(0,-bob_vecolity[modeIs]*4);
				continue;
			}
			
			if (wudiTime < 0) {
				bobState = BobState.death;
				break;
			}
		}

	}
	
	/**
	 * The whole check is skipped while wudiTime is positive. A zanai more than 400 above bob is
	 * dropped. Otherwise the test point is at bob.y - BOB_HEIGHT/2, and only a zanai within 61 of
	 * that in y goes on to the slope test.
	 */
	void checkZanaiCollision() {
		if (wudiTime > 0) return;
		
		List<Zanai> tmps = zanais;


		 for (int i=0,n = tmps.size();i<n;i++) {
			Zanai qiu = tmps.get(i);
			if (game.gameMode == 0 && qiu.position.y < endY) {
				zanais.remove(qiu);
				n = zanais.size();
		    	continue;

			}

			if (qiu.position.y - bob.position.y> 400) {
				zanais.remove(i);
				n = zanais.size();
				continue;
			}
			
			Vector2 point = new Vector2();
			
			float k = (qiu.position.y)-(bob.position.y-Bob.BOB_HEIGHT/2f);
			float range = 61f;
			
			
			if (Math.abs(k) > range)  {
				continue;
			}
			
			
			// Ten points from bob.x - 5 to bob.x + 4 are each tested against a sloped shape. On
			// the faced side, for x from 32 to 235, a hit needs y between qiu.y - 58 and qiu.y +
			// 61 - 0.6*(x - 32): at x = 32 the top is +61, and the shape closes near x = 230. The
			// other side mirrors it for x from 243 to 448, with 3 units less at the top.
			for (int j=-5;j<5;j++) {
				point.set(bob.position.x+j,bob.position.y-Bob.BOB_HEIGHT/2f);
                
				
				if (qiu.faced == true) {
					
				
					if (point.x < 32f ||  point.x>  235f) {
						continue;
					}
					
					if(point.y >= qiu.position.y - 61f+3 && 
							point.y <= qiu.position.y + 61f - 0.6f*(point.x-32f)) {
						bobState = BobState.death;
						return;
					}
				} else {
					
					if (point.x < 243f ||  point.x>  448f) {
						continue;
					}
					
					if(point.y >= qiu.position.y - 61f+3 && 
							point.y <= qiu.position.y + 61f - 0.6*(480f-point.x-32f)-3.0) {
						
						bobState = BobState.death;
						return;
					}
				
				}
				
				
			}
		}
	}
	

	/**
	 * Applies the qiqiu rules to enemies1 and then to enemies2. A lethal hit in enemies1 returns
	 * at once, so enemies2 is not scanned in that call.
	 */
	void checkEnemyCollision() {
		List<Enemy1> tmps1 = enemies1;
		
		for (int i=0,n = tmps1.size();i<n;i++) {
			Enemy1 qiu = tmps1.get(i);
			if (game.gameMode == 0 && qiu.position.y < endY) {
				enemies1.remove(qiu);
				n = enemies1.size();
		    	continue;

			}
		
			if (qiu.isDone) {
				continue;
			}
			
			if (!qiu.bounds.overlaps(bob.bounds)) continue;
			
			if (qiu.isBingdong) {
				qiu.isDone = true;
				game.playSound(game.gameplayhitawaySound);
				qiu.vecolity.set(0,-bob_vecolity[modeIs]*4);
				continue;
			}
			
			if  (wudiTime < 0) {
				bobState = BobState.death;
				return;
			}
		}
		
		List<Enemy2> tmps2 = enemies2;
		
		for (int i=0,n = tmps2.size();i<n;i++) {
			Enemy2 qiu = tmps2.get(i);
			if (game.gameMode == 0 && qiu.position.y < endY) {
				enemies2.remove(qiu);
				n = enemies2.size();
		    	continue;

			}
		
			if (qiu.isDone) {
				continue;
			}
			
			if (!qiu.bounds.overlaps(bob.bounds)) continue;
			
			
			if (qiu.isBingdong) {
				qiu.isDone = true;
				game.playSound(game.gameplayhitawaySound);
				qiu.vecolity.set(0,-bob_vecolity[modeIs]*4);
				continue;
			}
			
			if  (wudiTime < 0) {
				bobState = BobState.death;
				break;
			}
		}
	}
	
	/**
	 * A coin bob overlaps is removed and reported to gameScreen at its screen y; a coin more than
	 * 500 above bob is dropped as passed. In game mode 0, coins past endY go first.
	 */
	void checkCoinCollision() {
		List<Coin> mCoins = coins;
		for (int i=0,n = mCoins.size();i<n;i++) {
			Coin coin = mCoins.get(i);
			if (game.gameMode == 0 && coin.position.y < endY) {
				coins.remove(coin);
				n = coins.size();
		    	continue;
			}
			if (bob.bounds.overlaps(coin.bounds))  {
				coins.remove(coin);
				
				gameScreen.goCoinLabel(1,coin.position.x,coin.position.y-cameraY+400);
				n = coins.size();
			} else if (coin.position.y - bob.position.y > 500) {
				coins.remove(coin);
				n = coins.size();
			}
		}
	}
	
	/**
	 * Coins are checked first, so coins touched in the same call are counted before any death
	 * check runs.
	 */
	void checkCollision() {
		checkCoinCollision();
		checkQiqiuCollision();
		checkZanaiCollision();
		checkEnemyCollision();
	}
	/**
	 * Splits n spawns into m groups: each group gets n / m, the last also gets the remainder, and
	 * then up to 10 random one-unit moves shift counts between groups without taking a group below
	 * 1. For example, n = 7 and m = 3 give [2, 2, 3], and a move from group 2 to group 0 gives [3,
	 * 2, 2]. m must be from 1 to 10: 0 divides by zero, and more than 10 runs past buffer.
	 */
	void calc() {
		for (int i=0;i<10;i++) {
			buffer[i] = 0;
		}
		
		if (state1_n_min[modeIs] > state1_n_max[modeIs]) {
			System.out.println("modeIs = "+modeIs+"  x = " + state1_n_min[modeIs]+"  y = " + state1_n_max[modeIs]);
		}
		
		int n = MathUtils.random(state1_n_min[modeIs], state1_n_max[modeIs]);
		int m = MathUtils.random(state1_m_min[modeIs], state1_m_max[modeIs]);
		
		System.out.println("n = "+n+"  m = "+m);
		
		int div = n / m;
		int mod = n % m;
		
		for (int i=0;i<m;i++) {
			buffer[i] = div;
		}
		
		buffer[m-1] += mod;
		
		// MathUtils.random(m - 1) is inclusive, so x and y both cover every group index; the moves
		// keep the sum at n, which the block below checks.
		for (int i=0;i<10;i++) {
			int x = MathUtils.random(m-1);
			int y = MathUtils.random(m-1); 
			
			if (x == y) continue;
			if (buffer[x] == 1) continue;
 		    buffer[x]--;
 		    buffer[y]++;
		}
		
		{
			int sum = 0;
			for (int i=0;i<m;i++) {
				sum += buffer[i];
			}
			
			if (sum != n) {
				System.out.println("calc error");
			}
		}
	}
	
	/**
	 * If every endless buffer is used up, it returns and leaves endlessPreScore as it was.
	 * Otherwise it draws a start k from 0 to 8, steps forward with wraparound to the first buffer
	 * that still has values, and writes that buffer's next value into the matching table slot for
	 * modeIs. For example, with k = 3 used up and k = 4 not, state2_time_max is changed.
	 */
	void speedUp() {
		boolean flag = false;
		for (int i=0;i<9;i++) {
			if (endlessPP[i] < endlessP[i]) {
				flag = true;
				break;
			}
		}
		
		if (!flag) return;
		
		int k = MathUtils.random(8);
		while (true) {
			if (endlessPP[k] < endlessP[k]) break;
			else {
			  k++;
			  if (k==9) k = 0;
			}
		}
		
		if( k ==0) {
			bob_vecolity[modeIs] = endlessBobVBuffer[endlessPP[k]++];
		} else if (k ==1) {
			state1_n_min[modeIs] = endlessStateNMinBuffer[endlessPP[k]++];
		} else if (k == 2) {
			state1_n_max[modeIs] = endlessStateNMaxBuffer[endlessPP[k]++];
		} else if (k == 3) {
			state2_time_min[modeIs] = endlessState2TimeMinBuffer[endlessPP[k]++];
		} else if (k == 4) {
			state2_time_max[modeIs] = endlessState2TimeMaxBuffer[endlessPP[k]++];
		} else if (k ==5) {
			state3_time_min[modeIs] = endlessState3TimeMinBuffer[endlessPP[k]++];
		} else if (k == 6) {
			state3_time_max[modeIs] = endlessState3TimeMaxBuffer[endlessPP[k]++];
		} else if (k == 7) {
			state4_time_min[modeIs] = endlessState4TimeMinBuffer[endlessPP[k]++];
		} else {
			state4_time_max[modeIs] = endlessState4TimeMaxBuffer[endlessPP[k]++];
		}
		
		// Resets the baseline so the next step needs a fresh random score gain.
		endlessPreScore = score;
		endlessDeltaScore = getDeltaScore();
		gameScreen.goSpeedUp();
		
	}
	
	int getDeltaScore() {
		return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
	}
	
	/**
	 * Called each frame with the frame time and the horizontal input. The order is: mode progress,
	 * coin timers, effect timers, then either the death fall or the live step of scoring, culling,
	 * movement, spawning, progress and collisions.
	 */
	void update(float deltaTime,float accel) {
		
		System.out.println("modeIs = 2  x = " + state1_n_min[2]+"  y = " + state1_n_max[2]);
		
		isQiliu = false;
		
		if (gameScreen.game.gameMode == 0) {
			// With all three thresholds passed, bob keeps moving at double time and nothing else
			// runs.
			if (scoreIndex == 3) {
				bob.update(deltaTime*2f);
				return;
			}
			
			// Moves past at most one threshold per call.
			if (scoreIndex <= 2 && score >= aimScore[modeIs][scoreIndex]) {
				scoreIndex++;
				System.out.println("index = "+scoreIndex);
			} 
		} else {
			if (isEndless) {
				if (score-endlessPreScore >= endlessDeltaScore) {
					
					speedUp();
				} 
			 }
			else {
				// Passing a threshold raises modeIs. Going past index 4 returns it to 4, loads the
				// endless coin tables into slot 4 and switches to endless stepping with an
				// immediate speedUp.
				if (score >= endlessScore[modeIs]) {
					  modeIs++;
					  
					  if (modeIs < MODE_TOTAL) {
						  gameScreen.goSpeedUp();
					  } else {
						  modeIs = 4;
						  jinbi0_time_min[modeIs] = endless_jinbi0_time_min;
						  jinbi0_time_max[modeIs] = endless_jinbi0_time_max;
						  jinbi0_number_min[modeIs] = endless_jinbi0_number_min;
						  jinbi0_number_max[modeIs] = endless_jinbi0_number_max;
					
						  jinbi1_time_min[modeIs] = endless_jinbi1_time_min;
						  jinbi1_time_max[modeIs] = endless_jinbi1_time_max;
						  jinbi1_number_min[modeIs] = endless_jinbi1_number_min;
						  jinbi1_number_max[modeIs] = endless_jinbi1_number_max;
						
						  jinbi2_time_min[modeIs] = endless_jinbi2_time_min;
						  jinbi2_time_max[modeIs] = endless_jinbi2_time_max;
						  jinbi2_number_min[modeIs] = endless_jinbi2_number_min;
						  jinbi2_number_max[modeIs] = endless_jinbi2_number_max;
						  isEndless = true;
						  
						  speedUp();
						  
					  }
			    }
			}
		}
		
		
		jinbi0Time += deltaTime;
		jinbi1Time += deltaTime;
		jinbi2Time += deltaTime;
		
		// Each elapsed interval adds one pending group and draws a new interval; groups are placed
		// later, only when the spacing allows.
		if (jinbi0Time > jinbi00Time) {
		     jinbi0Time = 0;
		     jinbi00Time = getJinbi0Time();
		     
		     jinbi_count[0]++;
		}
		
		if (jinbi1Time > jinbi11Time) {
		     jinbi1Time = 0;
		     jinbi11Time = getJinbi1Time();
		     
		     jinbi_count[1]++;
		 }
		
		if (jinbi2Time > jinbi22Time) {
		     jinbi2Time = 0;
		     jinbi22Time = getJinbi2Time();
		     
		     jinbi_count[2]++;
		 }
		
		if (wudiTime > 0) {
			wudiTime-=deltaTime;
		}
		
		if (tishiTime > 0) {
			tishiTime-=deltaTime;
			change();
		}
		
		
		if (bingdongTime > 0) {
			bingdongTime-=deltaTime;
			this.setBingdong();
		}
		
		// In the death branch nothing spawns and nothing is checked; bob just moves toward lower y
		// at twice its speed. The sound, achievement counter 17 and position capture each happen
		// once.
		if (bobState == BobState.death) {
			if (!isDeathCount) {
				game.playSound(game.gameplayDie2Sound);
				isDeathCount = true;
				MyGame.achievedValue[17]++;
			}
			
			if (!deathFlag) {
				deathFlag = true;

				deathX = bob.position.x;
				deathY = bob.position.y;
			}
			
		
			bob.vecolity.set(0,-bob_vecolity[modeIs]*2);
			bob.update(deltaTime);
			
		} else {
			if (windTime > 0) {
				windTime -=deltaTime;
				if (windTime < 0) {
					isQiliu = true;
					windTime = MathUtils.random(4, 9);
					game.playSound(game.windSound);
				}
			}
			
			// The cast applies before the division: at y = -250 with div 10, (int) 1250 / 10 gives
			// 125.
			score = (int)(1000f-bob.position.y)/div[modeIs];
			
			if (MyGame.LEVEL == 10) {
				if (score-preScore >=20) {
					preScore = score;
					gameScreen.goCoinLabel(1,bob.position.x,bob.position.y-cameraY+400);
				}
			}
			
			// The score is kept at 0 or above, and in game mode 0 at most the final threshold,
			// which scoreIndex then reaches.
			if (score < 0) {
				score = 0;
			} else if (game.gameMode == 0) {
				if (score > aimScore[modeIs][2]) {
					score = aimScore[modeIs][2];
				}
			}
			
			Siupdate();
			
			
			// The horizontal speed is the accel input with its sign flipped, times the mode's
			// factor.
			bob.vecolity.x = -accel*unit_vecolity[modeIs];
			bob.vecolity.y = -bob_vecolity[modeIs];
			bob.update(deltaTime);
			
			
			
			if (state == 0) {
				state0Time += deltaTime;
				
				if (preCoinY - (bob.position.y - 1000) >= deltaCoinY) {
					
					if (jinbi_count[0] > 0) {
						 jinbi_count[0]--;
						 preCoinY = bob.position.y - 1000;
						 addCoins(MathUtils.random(100,400), bob.position.y - 1000, MathUtils.random(jinbi0_number_min[modeIs], jinbi0_number_max[modeIs]));
					} else if (jinbi_count[1] > 0) {
						 jinbi_count[1]--;
						 preCoinY = bob.position.y -1000;
						 addCoins(MathUtils.random(100,400), bob.position.y - 1000, MathUtils.random(jinbi1_number_min[modeIs], jinbi1_number_max[modeIs]));
					} else if (jinbi_count[2] > 0) {
						 jinbi_count[2]--;
						 preCoinY = bob.position.y - 1000;
						 addCoins(MathUtils.random(100,400), bob.position.y - 1000, MathUtils.random(jinbi2_number_min[modeIs], jinbi2_number_max[modeIs]));
					}
				}
				
				// When the pause ends, a single uniform draw is compared with cumulative sums.
				// With state1P 0.3, state2P 0.2 and state3P 0.1, a draw of 0.45 gives state 2 and
				// 0.75 gives state 4. State 1 ends by its group counts instead of a timer.
				if (state0Time > state1Time) {
					float tmp = MathUtils.random();
					if (tmp < state1P[modeIs]) {
						bufferIndex = 0;
						state = 1;
						mask = MathUtils.random()<0.5f?1:0;
						calc();
						
						
						state2Time = 0;
						state3Time = MathUtils.random(state1_delta_time_min[modeIs], state1_delta_time_max[modeIs]);
					} else if (tmp < state1P[modeIs]+state2P[modeIs]) {
						state = 2;
						state0Time = 0;
						state1Time = MathUtils.random(state2_time_min[modeIs],state2_time_max[modeIs]);
						
						state2Time = 0;
						state3Time = MathUtils.random
								(state2_delta_time_min[modeIs], state2_delta_time_max[modeIs]);
						
					} else if (tmp < state1P[modeIs]+state2P[modeIs]+state3P[modeIs]) {
						state = 3;
						state0Time = 0;
						state1Time = MathUtils.random(state3_time_min[modeIs], state3_time_max[modeIs]);
						
						state2Time = 0;
						state3Time = MathUtils.random(state3_delta_time_min[modeIs], state3_delta_time_max[modeIs]);
					} else {
						state = 4;
						state0Time = 0;
						state1Time = MathUtils.random(state4_time_min[modeIs],state4_time_max[modeIs]);
						
						state2Time = 0;
						state3Time = MathUtils.random(state4_delta_time_min[modeIs],state4_delta_time_max[modeIs]);
					}
					
				}
			}
			
			if(state == 1) {
				state2Time += deltaTime;
				if (state2Time > state3Time) {
					state2Time = 0;
					state3Time = MathUtils.random(state1_delta_time_min[modeIs], state1_delta_time_max[modeIs]);
					
					// Each spawn takes one from the current group, and the gap grows by 0.2
					// seconds when the group empties, so groups are visibly separated.
					buffer[bufferIndex]--;
					if ( buffer[bufferIndex] == 0) {
						state3Time += 0.2f;
					}
					
					float pp = MathUtils.random();
					if (pp < state1_qiqiu_p[modeIs]) {
						
						// When the group parity equals mask, obstacles go in the left band (flag
						// 0) or face as true, and coins go to x 360; otherwise the sides swap, so
						// groups alternate sides while coins take the other side.
						addQiu(bufferIndex%2==mask?0:1);
						
					} else if (pp < state1_qiqiu_p[modeIs]+state1_zanai_p[modeIs]) {
						
						addZanai(bufferIndex%2==mask);
						
					} else if (pp < state1_qiqiu_p[modeIs]+state1_zanai_p[modeIs]+state1_enemy1_p[modeIs]) {
						
						addEnemy1(bufferIndex%2==mask?0:1);
					} else {
						
						addEnemy2(bufferIndex%2==mask?0:1);
					}
					
					if (preCoinY - (bob.position.y - 1000) >= deltaCoinY) {
						
						if (jinbi_count[0] > 0) {
							 jinbi_count[0]--;
							 preCoinY = bob.position.y - 1000;
							 addCoins(bufferIndex%2==mask?360:120, bob.position.y - 1000, MathUtils.random(jinbi0_number_min[modeIs], jinbi0_number_max[modeIs]));
						} else if (jinbi_count[1] > 0) {
							 jinbi_count[1]--;
							 preCoinY = bob.position.y -1000;
							 addCoins(bufferIndex%2==mask?360:120, bob.position.y - 1000, MathUtils.random(jinbi1_number_min[modeIs], jinbi1_number_max[modeIs]));
						} else if (jinbi_count[2] > 0) {
							 jinbi_count[2]--;
							 preCoinY = bob.position.y - 1000;
							 addCoins(bufferIndex%2==mask?360:120, bob.position.y - 1000, MathUtils.random(jinbi2_number_min[modeIs], jinbi2_number_max[modeIs]));
						}
					}
					
					// After the last group the next slot is 0, which sends the machine back to a
					// pause of xiuxi length.
					if (buffer[bufferIndex] == 0) {
						bufferIndex++;
						
						if (buffer[bufferIndex] == 0) {
							state = 0;
							state0Time = 0;
							state1Time = MathUtils.random(xiuxi_time_min[modeIs],xiuxi_time_max[modeIs]);
						}
					}
					
				}
			}
			
			if (state == 2) {
				state0Time += deltaTime;
				if (state0Time > state1Time) {
					state = 0;
					state0Time = 0;
					state1Time = MathUtils.random(xiuxi_time_min[modeIs], xiuxi_time_max[modeIs]);
					// When states 2 to 4 run out, update returns right away, so that frame has no
					// progress update and no collision checks.
					return;
				}
				
				state2Time += deltaTime;
				
				if (state2Time > state3Time) {
					state2Time = 0;
					
					state3Time = MathUtils.random(state2_delta_time_min[modeIs], state2_delta_time_max[modeIs]);
					float pp = MathUtils.random();
					if (pp < state2_qiqiu_p[modeIs]) {
						addQiu(2);
					} else if (pp < state2_qiqiu_p[modeIs]+state2_enemy1_p[modeIs]) {
						addEnemy1(2);
					} else {
						addEnemy2(2);
					}
					
					if (preCoinY - (bob.position.y - 1000) >= deltaCoinY) {
						
						if (jinbi_count[0] > 0) {
							 jinbi_count[0]--;
							 preCoinY = bob.position.y - 1000;
							 // The coins fall in the centre column, between the pair spawned at
							 // 100 and 380.
							 addCoins(240, bob.position.y - 1000, MathUtils.random(jinbi0_number_min[modeIs], jinbi0_number_max[modeIs]));
						} else if (jinbi_count[1] > 0) {
							 jinbi_count[1]--;
							 preCoinY = bob.position.y -1000;
							 addCoins(240, bob.position.y - 1000, MathUtils.random(jinbi1_number_min[modeIs], jinbi1_number_max[modeIs]));
						} else if (jinbi_count[2] > 0) {
							 jinbi_count[2]--;
							 preCoinY = bob.position.y - 1000;
							 addCoins(240, bob.position.y - 1000, MathUtils.random(jinbi2_number_min[modeIs], jinbi2_number_max[modeIs]));
						}
					}
				}
			}

			
			if (state == 3) {
				state0Time += deltaTime;
				if (state0Time > state1Time) {
					state = 0;
					state0Time = 0;
					state1Time = MathUtils.random(xiuxi_time_min[modeIs], xiuxi_time_max[modeIs]);
					return;
				}
				
				state2Time += deltaTime;
				
				if (state2Time > state3Time) {
					state2Time = 0;
					
					state3Time = MathUtils.random(state3_delta_time_min[modeIs], state3_delta_time_max[modeIs]);
					float pp = MathUtils.random();
					if (pp < state3_qiqiu_p[modeIs]) {
						addQiu(3);
					} else if (pp < state3_qiqiu_p[modeIs]+state3_enemy1_p[modeIs]) {
						addEnemy1(3);
					} else {
						addEnemy2(3);
					}
					
					if (preCoinY - (bob.position.y - 1000) >= deltaCoinY) {
						
						if (jinbi_count[0] > 0) {
							 jinbi_count[0]--;
							 preCoinY = bob.position.y - 1000;
							 // The coins go to one edge, at 80 or 400, away from the centre band
							 // of 200 to 280.
							 addCoins(MathUtils.randomBoolean()?80:400, bob.position.y - 1000, MathUtils.random(jinbi0_number_min[modeIs], jinbi0_number_max[modeIs]));
						} else if (jinbi_count[1] > 0) {
							 jinbi_count[1]--;
							 preCoinY = bob.position.y -1000;
							 addCoins(MathUtils.randomBoolean()?80:400, bob.position.y - 1000, MathUtils.random(jinbi1_number_min[modeIs], jinbi1_number_max[modeIs]));
						} else if (jinbi_count[2] > 0) {
							 jinbi_count[2]--;
							 preCoinY = bob.position.y - 1000;
							 addCoins(MathUtils.randomBoolean()?80:400, bob.position.y - 1000, MathUtils.random(jinbi2_number_min[modeIs], jinbi2_number_max[modeIs]));
						}
					}
					
				}
			}
			
			
			if (state == 4) {
				state0Time += deltaTime;
				if (state0Time > state1Time) {
					state = 0;
					state0Time = 0;
					state1Time = MathUtils.random(xiuxi_time_min[modeIs], xiuxi_time_max[modeIs]);
					return;
				}
				
				state2Time += deltaTime;
				
				if (state2Time > state3Time) {
					state2Time = 0;
					
					state3Time = MathUtils.random(state4_delta_time_min[modeIs], state4_delta_time_max[modeIs]);
					
					float pp = MathUtils.random();
					// The cumulative order here is enemy1, enemy2, qiqiu, with zanai taking the
					// rest; state 4 places no coins.
					if (pp < state4_enemy1_p[modeIs]) {
						addEnemy1(4);
						
					} else if (pp < (state4_enemy2_p[modeIs]+state4_enemy1_p[modeIs])) {
						addEnemy2(4);
					} else if (pp < (state4_enemy2_p[modeIs]+state4_enemy1_p[modeIs]+state4_qiqiu_p[modeIs])) {
						addQiu(4);  
					} else {
						addZanai(MathUtils.randomBoolean());
					}
				}
			}
			
			// The progress display exists only for the goal mode.
			if (game.gameMode == 0) {
				gameScreen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
			}
			
			updateToolCoins(deltaTime);
			checkCollision();
			checkToolsCoinsCollision();
		}
	}

	/**
	 * At LEVEL 3 and above, the row count is scaled by 1.25 and rounded up (5 becomes 7). Each row
	 * has two coins at x ± 30, and rows run 60 apart toward lower y, so number rows give 2 *
	 * number coins.
	 */
	private void addCoins (float x,float y,int number) {
		
		if (MyGame.LEVEL >= 3) {
			number = (int)Math.ceil(number*1.25f);
		}
		for (int i=0;i<number;i++) {
			for (int k=-1;k<=1;k+=2) {
				Coin coin = new Coin(k*30+x, y-i*60);
				coins.add(coin);
			}
		}
	}
	
	/**
	 * Tool coins are kept apart from coins: their positions are screen-relative and they fall on
	 * their own.
	 */
	List<Coin> toolCoins = new ArrayList<Coin>();
	void toolsToCoins() {
	    if (MyGame.LEVEL >= 6) {
	    	// The columns are i = -15, 45 … 525, ten in all, with two coins each (the second
	    	// offset +25 in x and +60 in y), giving 20 coins that share one random lift from 10 to
	    	// 50 per column.
	    	for (int i=-15;i<550;i+=60) {
	    		float k = MathUtils.random(10,50);
	        	Coin coin = new Coin(i, 850+k);
	        	toolCoins.add(coin);
	        	
	        	Coin coin1 = new Coin(i+25, 910+k);
	        	toolCoins.add(coin1);
			
		}
		
	    }
	}
	
	void updateToolCoins(float deltaTime) {
		
		for (int i=0,n=toolCoins.size();i<n;i++) {
			Coin coin = toolCoins.get(i);
			
			// Coins below -50 are dropped; the others speed up by 200 per second toward lower y
			// each frame.
			if (coin.position.y < -50) {
				toolCoins.remove(i);
				n = toolCoins.size();
			} else {
				coin.vecolity.y -= 200*deltaTime;
				coin.update(deltaTime);
				
				// Converts the screen y back to world y (the inverse of y - cameraY + 400), 24
				// lower, so the bounds can be compared with bob.bounds.
				coin.bounds.y = coin.position.y-24 + cameraY - 400;
			}
			
		}
	}
	
	void checkToolsCoinsCollision() {
		for (int i=0,n=toolCoins.size();i<n;i++) {
			Coin coin = toolCoins.get(i);
			
			if (bob.bounds.overlaps(coin.bounds)) {
				toolCoins.remove(i);
				n = toolCoins.size();
				// The position is passed as it is, since tool coin positions already use the
				// screen-relative y that the other calls compute with y - cameraY + 400.
				gameScreen.goCoinLabel(1,coin.position.x,coin.position.y);
			}
		}
	}

	
	/**
	 * Only two states: collision checks move bob to death, and relive moves it back to run.
	 */
	enum BobState {
		run,
		death
	}

}
