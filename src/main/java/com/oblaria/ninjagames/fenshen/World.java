/*
 * Runs the state of a two-lane runner: it loads per-row tuning from a JSON asset, spawns Ci,
 * Muzhuang and Zhuang obstacles and Cell pickups on random timers, moves two Bob runners, and
 * checks overlaps that either kill a runner or remove an item. The constructor picks a tuning row
 * (modeIs) from the game's difficulty and mode, calls initData to fill the tables, and then places
 * both runners. The screen drives it by calling update once per frame, which handles scoring,
 * timers, generators, runner physics and collisions in a fixed order, returning early while a
 * runner is dying or after the last goal. When isJinxiang is set, the upper lane runs right to
 * left, so spawn, movement and culling logic is mirrored by lane. In game mode 1 the endless
 * tables are loaded and later overwrite tuning row 4.
 */
package com.oblaria.ninjagames.fenshen;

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
	
	
	/**
	 * TOTAL sizes the per-runner arrays. The field total counts how many runners are live for
	 * spawning and collisions: it starts at 1 and update raises it once score reaches bob2_score.
	 */
	static final int TOTAL = 2;
	static final int MODE_TOTAL = 5;
	/**
	 * Vertical gap between lane baselines. A lane-i baseline is i*360 + platform0 height -
	 * i*delta_height + half the sprite height, and update uses the literal 360 for the same value.
	 */
	static final float DELTA_HEIGHT = 360f;
	
	int total = 1;
	
	int bobScore = 0;
	int score = 0;
	int cellScore = 0;
	
	/**
	 * Last spawn x per lane, used to keep new obstacles at least least_dis apart. -11111 makes the
	 * first spawn never clamp. In mirrored mode lane 1 starts at 480 because it spawns leftward.
	 */
	float[] preX = new float[TOTAL];
	
	Bob[] bob = new Bob[TOTAL];
	BobState[] bobState = new BobState[TOTAL];
	
	List<Ci> cis = new ArrayList<Ci>();
	List<Muzhuang> muzhuangs = new ArrayList<Muzhuang>();
	List<Shikuai> shikuais = new ArrayList<Shikuai>();
	List<Cell> cells = new ArrayList<Cell>();
	List<Zhuang> zhuangs = new ArrayList<Zhuang>();
	
	/**
	 * Countdown in seconds, with -1 meaning off. Ci and Muzhuang hits only kill while it is below
	 * zero. relive sets it to 3, and update lowers it only while it is positive.
	 */
	float wudiTime = -1f;
	
	boolean isJinxiang = false;
	
	/**
	 * death0 and death1 choose the death sound in update. call holds runner 0 for 0.75 s before
	 * the second runner joins.
	 */
	enum BobState{
		idle,run0,run1,jump,
		call,death0,death1,
		
	}
	
	/**
	 * Tuning tables indexed by modeIs, filled by initData from the "mode" array. In endless play
	 * speedUp overwrites entries of the current row in place.
	 */
	float[] div = new float[MODE_TOTAL];
	float[] bob_vecolity_x = new float[MODE_TOTAL];
	float[] bob_vecolity_y = new float[MODE_TOTAL];
	float[] gravity = new float[MODE_TOTAL];
	float[] least_dis = new float[MODE_TOTAL];
	float[] muzhuang_p = new float[MODE_TOTAL];
	int[] bob2_score = new int[MODE_TOTAL];
	float[] score1 = new float[MODE_TOTAL];
	float[] score2 = new float[MODE_TOTAL];
	float[] time_min0 = new float[MODE_TOTAL];
	float[] time_max0 = new float[MODE_TOTAL];
	float[] time_min1 = new float[MODE_TOTAL];
	float[] time_max1 = new float[MODE_TOTAL];
	float[] time_min2= new float[MODE_TOTAL];
	float[] time_max2 = new float[MODE_TOTAL];
	float[] delta_dis_min = new float[MODE_TOTAL];
	float[] delta_dis_max = new float[MODE_TOTAL];
	/**
	 * Three distance goals per row, in bobScore units. Index 2 is the finish, and multiplying it
	 * by div gives the finish x in world units.
	 */
	int[][] aimScore = new int[MODE_TOTAL][3];
	
	
	/**
	 * Interval range (seconds) and count range for the first Cell generator. The next two groups
	 * feed the second and third generators.
	 */
	float[] jinbi0TimeMin = new float[MODE_TOTAL];
	float[] jinbi0TimeMax = new float[MODE_TOTAL];
	int[] jinbi0NumberMin = new int[MODE_TOTAL];
	int[] jinbi0NumberMax = new int[MODE_TOTAL];
	
	
	float[] jinbi1TimeMin = new float[MODE_TOTAL];
	float[] jinbi1TimeMax = new float[MODE_TOTAL];
	int[] jinbi1NumberMin = new int[MODE_TOTAL];
	int[] jinbi1NumberMax = new int[MODE_TOTAL];
	
	float[] jinbi2TimeMin = new float[MODE_TOTAL];
	float[] jinbi2TimeMax = new float[MODE_TOTAL];
	int[] jinbi2NumberMin = new int[MODE_TOTAL];
	int[] jinbi2NumberMax = new int[MODE_TOTAL];
	
	
	int x = 233;
	/**
	 * Countdowns in seconds, with -1 meaning off. While tishiTime is positive, update calls
	 * changeToCoin every frame. While bingdongTime is positive, a hit knocks the obstacle away
	 * instead of killing.
	 */
	float tishiTime = -1f; 
	float bingdongTime = -1f;
	/**
	 * Horizontal reach used by changeToCoin: obstacles within this many units of a runner are
	 * converted.
	 */
	float limit = 300f;
	// evaluated before initData runs, while the time tables are still zero
	float state0Time = 0f;
	float state1Time = getTime0();
	float state2Time = 0f;
	float state3Time = getTime1();
	float state4Time = 0f;
	float state5Time = getTime2();
	
	/**
	 * Four height slots per lane. addCell marks only the slot it used, so the next call in that
	 * lane picks a different one.
	 */
	boolean[][] isCellY = new boolean[2][4];
	
	/**
	 * Elapsed-time accumulators for the three Cell generators, compared with the drawn targets
	 * jinbi00Time, jinbi11Time and jinbi22Time.
	 */
	float jinbi0Time = 0;
	float jinbi1Time = 0;
	float jinbi2Time =0;
	
	/**
	 * flag0 makes the second-runner call fire only once. ok keeps the 1 s timer (lastTime1)
	 * running until total is raised. lastTime0 times the 0.75 s call state.
	 */
	boolean ok = false;
	boolean flag0 = false;
	boolean flag1 = false;
	float lastTime0 = 0;
	float lastTime1 = 0;
	int scoreIndex = 0;
	
	
	/**
	 * Scroll offsets for two pairs of layers moving in opposite directions. Each wraps back to 0
	 * after travelling 480.
	 */
	float jinxiangPlatformX0 = 0;float jinxiangPlatformX1 = 0;
	float jinxiangPlatformX00 = 0;float jinxiangPlatformX11 = 0;
	float dd = 0f;
	
	/**
	 * Horizontal positions advanced only in mirrored mode, wrapping between -100 and the right
	 * edge.
	 */
	float caoX0 = 240;
	float caoX1 = 100;
	
	/**
	 * isEndless turns true after the last row's endlessScore threshold is passed. From then on
	 * update calls speedUp each time bobScore gains endlessDeltaScore beyond endlessPrescore.
	 */
	boolean isEndless = false;
	int[] endlessScore;
	int endlessPrescore;
	int endlessDeltaScore;
	int endlessDeltaScoreMin;
	int endlessDeltaScoreMax;
	/**
	 * endlessP[k] holds the length of the k-th endless buffer and endlessPP[k] its read cursor.
	 * The order is velocity, least distance, time_min0, time_max0, time_min1, time_max1,
	 * time_max2.
	 */
	int[]  endlessP;
	int[] endlessPP;
	float[] endlessBobVecolityVBuffer;
	float[] endlessLeastDisBuffer;
	float[] endlessTimeMin0Buffer;
	float[] endlessTimeMax0Buffer;
	float[] endlessTimeMin1Buffer;
	float[] endlessTimeMax1Buffer;
	float[] endlessTimeMax2Buffer;
	
	float endlessJinbi0TimeMin;
	float endlessJinbi0TimeMax;
	int endlessJinbi0NumberMin;
	int endlessJinbi0NumberMax;
	float endlessJinbi1TimeMin;
	float endlessJinbi1TimeMax;
	int endlessJinbi1NumberMin;
	int endlessJinbi1NumberMax;
	float endlessJinbi2TimeMin;
	float endlessJinbi2TimeMax;
	int endlessJinbi2NumberMin;
	int endlessJinbi2NumberMax;
	
	/**
	 * World x values are turned into screen x below as x - cameraX + 240.
	 */
	float cameraX = 240f;
	
	/**
	 * isDeathCount makes the death sound and achievement count happen once per death. isBobStated
	 * makes the first update switch runners from idle to run0. relive clears both.
	 */
	boolean isDeathCount = false;
	boolean isBobStated = false;
	
	List<Coin> toolCoins = new ArrayList<Coin>();
	fenshenScreen gameScreen;
	MyGame game;
	
	int modeIs;
	float endX0;float endX1;
	/**
	 * Height difference between the two platform images. Lane 1's baseline is lowered by it.
	 */
	float delta_height;
	
	public World(fenshenScreen paramScreen){
		gameScreen = paramScreen;
		game = gameScreen.game;
		// DIFFICULT_VALUE 1..5 maps to rows 0..4. Game mode 1 always starts at row 0. Difficulty 6
		// uses row 2 with mirrored lanes.
		modeIs = gameScreen.game.DIFFICULT_VALUE-1;
		if(gameScreen.game.gameMode == 1) modeIs = 0;
		else if(gameScreen.game.DIFFICULT_VALUE == 6) {modeIs = 2;isJinxiang = true;}
		// Must run before anything reads the tuning tables. The finish lines and the first Cell
		// intervals below depend on them.
		initData();
		if(isJinxiang){
			// Finish x for each lane, mirrored about the 480-wide view. For example, div 10 and
			// goal 100 give endX0 = 1000 and endX1 = -520. update then moves both toward the
			// runners each frame.
			endX0 = div[modeIs]*aimScore[modeIs][2];
			endX1 = 480-div[modeIs]*aimScore[modeIs][2];
		}
		for(int i = 0; i < TOTAL;i++){
			isCellY[i][0] = false;
			isCellY[i][1] = false;
			isCellY[i][2] = false;
		    isCellY[i][3] = false;
		}
		// Drawn here rather than at field initialisation, because the interval tables are empty
		// until initData has run.
		jinbi00Time = getJinbi0Time();
		jinbi11Time = getJinbi1Time();
		jinbi22Time = getJinbi2Time();
		for(int i = 0; i < TOTAL;i++){
			preX[i] = -11111;
			if(i == 1&&isJinxiang) preX[i] = 480;
			delta_height = fenshenAssets.platform0Region.getRegionHeight()-fenshenAssets.platform1Region.getRegionHeight();
			bob[i] = new Bob(75,i*DELTA_HEIGHT+fenshenAssets.platform0Region.getRegionHeight()-i*delta_height+Bob.BOB_HEIGHT/2);
			// In mirrored mode runner 1 starts at 405 facing the other way. Both runners keep zero
			// x velocity, while obstacles and cells carry the motion instead.
			if(isJinxiang&&i == 1) bob[i].position.x = 480-75;
			bobState[i] = BobState.idle;
		    bob[i].vecolity.x = isJinxiang?0:bob_vecolity_x[modeIs];
		}
		played = false;
		// Endless statistics are stored per game, keyed by GAME_IS appended to the preference
		// name.
		if(gameScreen.game.gameMode == 1){
			played = gameScreen.game.prefs.getBoolean("isEndlessPlayed"+gameScreen.game.GAME_IS);
			lastDie = gameScreen.game.prefs.getInteger("endlessLastDie"+gameScreen.game.GAME_IS);
			bestScore = gameScreen.game.prefs.getInteger("endlessBestScore"+gameScreen.game.GAME_IS);
		}
		
		
	}
	boolean played;
	int lastDie;
	int bestScore;
	
	/**
	 * Reads the five mode entries into the per-row tables, plus the endless section in game mode
	 * 1. Each key is required: JsonObject.get returns null for a missing key, so the following
	 * getAs call throws.
	 */
	void initData(){
		FileHandle handle = Gdx.files.internal("jsonData/games/fenshenJson.json");
		String jsonText = handle.readString(); 
		JsonParser parser = new JsonParser();
		JsonObject jsonObject = (JsonObject) parser.parse(jsonText);
		JsonArray dataArray = jsonObject.get("mode").getAsJsonArray();
		for( int i = 0; i < MODE_TOTAL; i++ ){
		    JsonObject obj = dataArray.get(i).getAsJsonObject();
		    jinbi0TimeMin[i] = obj.get("jinbi0_time_min").getAsFloat();
			jinbi0TimeMax[i] = obj.get("jinbi0_time_max").getAsFloat();
			jinbi0NumberMin[i] = obj.get("jinbi0_number_min").getAsInt();
			jinbi0NumberMax[i] = obj.get("jinbi0_number_max").getAsInt();
			
			jinbi1TimeMin[i] = obj.get("jinbi1_time_min").getAsFloat();
			jinbi1TimeMax[i] = obj.get("jinbi1_time_max").getAsFloat();
			jinbi1NumberMin[i] = obj.get("jinbi1_number_min").getAsInt();
			jinbi1NumberMax[i] = obj.get("jinbi1_number_max").getAsInt();
			
			jinbi2TimeMin[i] = obj.get("jinbi2_time_min").getAsFloat();
			jinbi2TimeMax[i] = obj.get("jinbi2_time_max").getAsFloat();
			jinbi2NumberMin[i] = obj.get("jinbi2_number_min").getAsInt();
			jinbi2NumberMax[i] = obj.get("jinbi2_number_max").getAsInt();
			
			div[i] = obj.get("div").getAsFloat(); 
			bob_vecolity_x[i] = obj.get("bob_vecolity_x").getAsFloat(); 
			bob_vecolity_y[i] = obj.get("bob_vecolity_y").getAsFloat(); 
			gravity[i] = obj.get("gravity").getAsFloat(); 
			least_dis[i] = obj.get("least_dis").getAsFloat(); 
			muzhuang_p[i] = obj.get("muzhuang_p").getAsFloat(); 
			bob2_score[i] = obj.get("bob2_score").getAsInt();
			score1[i] = obj.get("score1").getAsFloat(); 
			score2[i] = obj.get("score2").getAsFloat(); 
			time_min0[i] = obj.get("time_min0").getAsFloat(); 
			time_max0[i] = obj.get("time_max0").getAsFloat(); 
			time_min1[i] = obj.get("time_min1").getAsFloat(); 
			time_max1[i] = obj.get("time_max1").getAsFloat(); 
			time_min2[i] = obj.get("time_min2").getAsFloat(); 
			time_max2[i] = obj.get("time_max2").getAsFloat(); 
			delta_dis_min[i] = obj.get("delta_dis_min").getAsFloat(); 
			delta_dis_max[i] = obj.get("delta_dis_max").getAsFloat(); 
			// aim_score must have at least three entries. Only the first three are read.
			JsonArray appitemArray = obj.get("aim_score").getAsJsonArray();
			for (int j =0; j<3; j++) 
				aimScore[i][j] = appitemArray.get(j).getAsInt();
		    System.out.println("i = "+i+"  bob = "+bob2_score[i]);
		    
		}
		// Endless data is loaded only in game mode 1, so endlessScore and the buffers stay null in
		// other modes.
		if(gameScreen.game.gameMode == 1){
			JsonObject obj = jsonObject.get("endless").getAsJsonObject();
			endlessJinbi0TimeMin = obj.get("jinbi0_time_min").getAsFloat();
			endlessJinbi0TimeMax = obj.get("jinbi0_time_max").getAsFloat();
			endlessJinbi0NumberMin = obj.get("jinbi0_number_min").getAsInt();
			endlessJinbi0NumberMax = obj.get("jinbi0_number_max").getAsInt();
			
			endlessJinbi1TimeMin = obj.get("jinbi1_time_min").getAsFloat();
			endlessJinbi1TimeMax = obj.get("jinbi1_time_max").getAsFloat();
			endlessJinbi1NumberMin = obj.get("jinbi1_number_min").getAsInt();
			endlessJinbi1NumberMax = obj.get("jinbi1_number_max").getAsInt();
			
			endlessJinbi2TimeMin = obj.get("jinbi2_time_min").getAsFloat();
			endlessJinbi2TimeMax = obj.get("jinbi2_time_max").getAsFloat();
			endlessJinbi2NumberMin = obj.get("jinbi2_number_min").getAsInt();
			endlessJinbi2NumberMax = obj.get("jinbi2_number_max").getAsInt();
			
			JsonArray dataArray1 = obj.get("endless_score").getAsJsonArray();
			endlessScore = new int[MODE_TOTAL]; 
            for (int i =0;i<MODE_TOTAL;i++) {
            	endlessScore[i] = dataArray1.get(i).getAsInt();
            	System.out.println("val = "+endlessScore[i]);
            }
			
			endlessDeltaScoreMin = obj.get("endless_delta_score_min").getAsInt();
			endlessDeltaScoreMax = obj.get("endless_delta_score_max").getAsInt();
			System.out.println("x = "+endlessDeltaScoreMin+"  y = "+endlessDeltaScoreMax);
			
			
			// Seven buffers, each with its size in endlessP and a cursor reset to 0 in endlessPP.
			// The index order here must match the branches in speedUp.
			endlessP = new int[7];endlessPP = new int[7];
			JsonArray dataArray2 = obj.get("endless_bob_vecolity_v").getAsJsonArray();
			endlessP[0] = dataArray2.size();
			endlessPP[0] = 0;
			endlessBobVecolityVBuffer = new float[endlessP[0]];
            for (int i =0;i<endlessP[0];i++){
            	endlessBobVecolityVBuffer[i] = dataArray2.get(i).getAsFloat();
            	System.out.println("val = "+endlessBobVecolityVBuffer[i]);
            } 
            
            
            JsonArray dataArray3 = obj.get("endless_least_dis").getAsJsonArray();
			endlessP[1] = dataArray3.size();
			endlessPP[1] = 0;
			endlessLeastDisBuffer = new float[endlessP[1]];
			for (int i =0;i<endlessP[1];i++){
            	endlessLeastDisBuffer[i] = dataArray3.get(i).getAsFloat();
            } 
            
            
            JsonArray dataArray4 = obj.get("endless_time_min0").getAsJsonArray();
			endlessP[2] = dataArray4.size();
			endlessPP[2] = 0;
			endlessTimeMin0Buffer = new float[endlessP[2]];
			for (int i =0;i<endlessP[2];i++){
            	endlessTimeMin0Buffer[i] = dataArray4.get(i).getAsFloat();
            } 
			
			
			
            JsonArray dataArray5 = obj.get("endless_time_max0").getAsJsonArray();
			endlessP[3] = dataArray5.size();
			endlessPP[3] = 0;
			endlessTimeMax0Buffer = new float[endlessP[3]];
			for (int i =0;i<endlessP[3];i++){
            	endlessTimeMax0Buffer[i] = dataArray5.get(i).getAsFloat();
            } 
            
           JsonArray dataArray6 = obj.get("endless_time_min1").getAsJsonArray();
			endlessP[4] = dataArray6.size();
			endlessPP[4] = 0;
			endlessTimeMin1Buffer = new float[endlessP[4]];
			for (int i =0;i<endlessP[4];i++){
            	endlessTimeMin1Buffer[i] = dataArray6.get(i).getAsFloat();
            } 
            
            
           JsonArray dataArray7 = obj.get("endless_time_max1").getAsJsonArray();
			endlessP[5] = dataArray7.size();
			endlessPP[5] = 0;
			endlessTimeMax1Buffer = new float[endlessP[5]];
			for (int i =0;i<endlessP[5];i++){
            	endlessTimeMax1Buffer[i] = dataArray7.get(i).getAsFloat();
            } 
          
          JsonArray dataArray8 = obj.get("endless_time_max2").getAsJsonArray();
			endlessP[6] = dataArray8.size();
			endlessPP[6] = 0;
			endlessTimeMax2Buffer = new float[endlessP[6]];
			for (int i =0;i<endlessP[6];i++){
            	endlessTimeMax2Buffer[i] = dataArray8.get(i).getAsFloat();
            } 
            
			
			
			
			
			
		}
	}
	
	/**
	 * Puts both runners back on their lane baselines with no vertical speed, keeping their x, and
	 * gives 3 s of protection. Passing true also drops a shower of bonus coins via toolsToCoins.
	 */
	void relive(boolean ok){
		if(ok) toolsToCoins();
		isBobStated = false;
		game.playSound(game.gameplayReviveSound);
		isDeathCount = false;
		wudiTime = 3f;
		for(int i = 0; i < TOTAL;i++){
			delta_height = fenshenAssets.platform0Region.getRegionHeight()-fenshenAssets.platform1Region.getRegionHeight();
			bob[i].position.y = i*DELTA_HEIGHT+fenshenAssets.platform0Region.getRegionHeight()-i*delta_height+Bob.BOB_HEIGHT/2;
			bob[i].vecolity.y = 0f;
			bobState[i] = BobState.idle;
		    bob[i].vecolity.x = isJinxiang?0:bob_vecolity_x[modeIs];
		}
	}
	
	/**
	 * Sets the tishiTime countdown to 8 s at LEVEL 9 or above, otherwise 5 s.
	 */
	void tishi(){
		toolsToCoins();
		tishiTime = MyGame.LEVEL >=9?8:5;
	}
	/**
	 * Sets the bingdongTime countdown to 8 s at LEVEL 7 or above, otherwise 5 s.
	 */
	void bingdong(){
		toolsToCoins();
		bingdongTime = MyGame.LEVEL >=7?8:5;
	}
	/**
	 * Removes each Ci and Muzhuang within limit of its lane's runner, adds one to score, and
	 * replaces it with four Cells. For example, a Ci at (500, 100) yields Cells at x 475.5 or
	 * 524.5 and y 126 or 174. In mirrored mode, y below 300 is matched against runner 0 and y
	 * above 300 against runner 1.
	 */
	void changeToCoin(){
			float delta_dis = 25f;
			for(int i = 0,n = cis.size();i < n;i++){
				Ci ci = cis.get(i);
				if(!isJinxiang&&Math.abs(ci.position.x-bob[0].position.x) <=limit){
					score++;
					for(int ii = -1; ii <= 1; ii+=2){
						for(int j = -1; j<= 1;j+=2){
							Cell cell = new Cell(ci.position.x+24.5f*ii, ci.position.y+24f*j+50f);
							cells.add(cell);
						}
					}
					// The effect is placed in screen x, shifted 25 left (25 right for the upper
					// mirrored lane).
					gameScreen.funcOnXianshen(ci.position.x-cameraX+240f-delta_dis, ci.position.y);
					cis.remove(i);
					n = cis.size();
				}else if(isJinxiang){
					if(ci.position.y < 300&&Math.abs(ci.position.x-bob[0].position.x) <=limit){
						score++;
						for(int ii = -1; ii <= 1; ii+=2){
							for(int j = -1; j<= 1;j+=2){
								Cell cell = new Cell(ci.position.x+24.5f*ii, ci.position.y+24f*j+50f);
								cells.add(cell);
							}
						}
						gameScreen.funcOnXianshen(ci.position.x-cameraX+240f-delta_dis, ci.position.y);
						cis.remove(i);
						n = cis.size();
					}else if(ci.position.y > 300&&Math.abs(ci.position.x-bob[1].position.x) <=limit){
						score++;
						for(int ii = -1; ii <= 1; ii+=2){
							for(int j = -1; j<= 1;j+=2){
								Cell cell = new Cell(ci.position.x+24.5f*ii, ci.position.y+24f*j+50f);
								cells.add(cell);
							}
						}
						gameScreen.funcOnXianshen(ci.position.x-cameraX+240f+delta_dis, ci.position.y);
						cis.remove(i);
						n = cis.size();
					}
				}
				
			}
			for(int i = 0,n = muzhuangs.size();i < n;i++){
				Muzhuang muzhuang = muzhuangs.get(i);
				if(!isJinxiang&&Math.abs(muzhuang.position.x-bob[0].position.x) <=limit){
					score++;
					for(int ii = -1; ii <= 1; ii+=2){
						for(int j = -1; j<= 1;j+=2){
							Cell cell = new Cell(muzhuang.position.x+24.5f*ii, muzhuang.position.y+24f*j+50f);
							cells.add(cell);
						}
					}
					gameScreen.funcOnXianshen(muzhuang.position.x-cameraX+240f-delta_dis, muzhuang.position.y);
					muzhuangs.remove(i);
					n = muzhuangs.size();
				}else if(isJinxiang){
					if(muzhuang.position.y < 300&&Math.abs(muzhuang.position.x-bob[0].position.x) <=limit){
						score++;
						for(int ii = -1; ii <= 1; ii+=2){
							for(int j = -1; j<= 1;j+=2){
								Cell cell = new Cell(muzhuang.position.x+24.5f*ii, muzhuang.position.y+24f*j+50f);
								cells.add(cell);
							}
						}
						gameScreen.funcOnXianshen(muzhuang.position.x-cameraX+240f-delta_dis, muzhuang.position.y);
						muzhuangs.remove(i);
						n = muzhuangs.size();
					}else if(muzhuang.position.y > 300&&Math.abs(muzhuang.position.x-bob[1].position.x) <=limit){
						score++;
						for(int ii = -1; ii <= 1; ii+=2){
							for(int j = -1; j<= 1;j+=2){
								Cell cell = new Cell(muzhuang.position.x+24.5f*ii, muzhuang.position.y+24f*j+50f);
								cells.add(cell);
							}
						}
						gameScreen.funcOnXianshen(muzhuang.position.x-cameraX+240f+delta_dis, muzhuang.position.y);
						muzhuangs.remove(i);
						n = muzhuangs.size();
					}
				}
				
			}
	}
	
	
	
	/**
	 * Each draws a uniform random interval between the current row's min and max for one of the
	 * three obstacle timers.
	 */
	float getTime0(){
		return MathUtils.random(time_min0[modeIs],time_max0[modeIs]);
	}
	float getTime1(){
		return MathUtils.random(time_min1[modeIs],time_max1[modeIs]);
	}
	float getTime2(){
		return MathUtils.random(time_min2[modeIs],time_max2[modeIs]);
	}
	/**
	 * MathUtils.random(int, int) is inclusive, so this yields a whole number from 2 to 5 as a
	 * float.
	 */
	float getTime3(){
		return MathUtils.random(2,5);
	}
	float getDis(){
		return MathUtils.random(delta_dis_min[modeIs],delta_dis_max[modeIs]);
	}
	
	/**
	 * Places a Ci a random distance from runner 0 in a random live lane (0 only while total is 1),
	 * then pushes it out to at least least_dis past the previous spawn in that lane. preX is
	 * updated even when the Ci is not added.
	 */
	void addCi(){
		if(!isJinxiang){
			float dis = getDis();
			float x = bob[0].position.x+dis;
			int tmp = MathUtils.random(total-1);
			float y = tmp*DELTA_HEIGHT+fenshenAssets.platform0Region.getRegionHeight()-tmp*delta_height+Ci.CI_HEIGHT/2;
			if(x-preX[tmp] < least_dis[modeIs]){
				x = preX[tmp]+least_dis[modeIs];
			}
			preX[tmp] = x;
			// In game mode 0, nothing spawns within 150 of the finish. For example, div 10 and
			// goal 100 allow x up to 850.
			if(game.gameMode == 1||(game.gameMode == 0&&x < div[modeIs]*aimScore[modeIs][2]-150)){
				Ci ci = new Ci(x, y-20f);
				cis.add(ci);
			}
		}else{
			float dis = getDis();
			int tmp = MathUtils.random(total-1);
			float y = tmp*DELTA_HEIGHT+fenshenAssets.platform0Region.getRegionHeight()-tmp*delta_height+Ci.CI_HEIGHT/2;
			// Mirrored: lane 1 spawns to the left of runner 0 and the spacing clamp works
			// leftward. The Ci moves against its lane's direction so it approaches the runner.
			float x = bob[0].position.x+dis*(tmp==0?1:-1);
			if(tmp == 0){
				if(x-preX[tmp] < least_dis[modeIs]){
					x = preX[tmp]+least_dis[modeIs];
				}
			}else{
				if(preX[tmp]-x < least_dis[modeIs]){
					x = preX[tmp]-least_dis[modeIs];
				}
			}
			preX[tmp] = x;
			if((tmp == 0&&x < aimScore[modeIs][2]*div[modeIs]-150)||
			   (tmp == 1&&x > 480-aimScore[modeIs][2]*div[modeIs]+150)){
				Ci ci = new Ci(x, y-20f);
				ci.vecolity.set(tmp==0?-bob_vecolity_x[modeIs]:bob_vecolity_x[modeIs],0);
				cis.add(ci);
			}
		}
	}
	
	/**
	 * Same placement rules as addCi, with the Muzhuang set 10 below the lane height instead of 20.
	 * In the non-mirrored case the finish cut-off uses <=.
	 */
	void addMuzhuang(){
		if(!isJinxiang){
			float dis = getDis();
			float x = bob[0].position.x+dis;
			int tmp = MathUtils.random(total-1);
			float y = tmp*DELTA_HEIGHT+fenshenAssets.platform0Region.getRegionHeight()-tmp*delta_height+Muzhuang.MUZHUANG_HEIGHT/2;
			if(x-preX[tmp] < least_dis[modeIs]){
				x = preX[tmp]+least_dis[modeIs];
			}
			preX[tmp] = x;
			Muzhuang muzhuang = new Muzhuang(x, y-10f);
			if(game.gameMode == 1||(game.gameMode == 0&&muzhuang.position.x <= aimScore[modeIs][2]*div[modeIs]-150)) 
				muzhuangs.add(muzhuang);	
		}else{
			float dis = getDis();
			int tmp = MathUtils.random(total-1);
			float y = tmp*DELTA_HEIGHT+fenshenAssets.platform0Region.getRegionHeight()-tmp*delta_height+Muzhuang.MUZHUANG_HEIGHT/2;
			float x = bob[0].position.x+dis*(tmp==0?1:-1);
			if(tmp == 0){
				if(x-preX[tmp] < least_dis[modeIs]){
					x = preX[tmp]+least_dis[modeIs];
				}
			}else{
				if(preX[tmp]-x < least_dis[modeIs]){
					x = preX[tmp]-least_dis[modeIs];
				}
			}
			preX[tmp] = x;
			Muzhuang muzhuang = new Muzhuang(x, y-10f);
			muzhuang.vecolity.set(tmp==0?-bob_vecolity_x[modeIs]:bob_vecolity_x[modeIs],0);
			if((tmp == 0&&muzhuang.position.x < aimScore[modeIs][2]*div[modeIs]-150)||
				   (tmp == 1&&muzhuang.position.x > 480-aimScore[modeIs][2]*div[modeIs]+150)){	
					muzhuangs.add(muzhuang);
			}
		}	
		}
	/**
	 * Spawns 200 farther out than other obstacles. If too close to the previous spawn in that lane
	 * it is skipped rather than moved, and preX is left unchanged.
	 */
	void addZhuang(){
		float dis = getDis()+200;
		float x = bob[0].position.x+dis;
		int tmp = MathUtils.random(total-1);
		float y = tmp*DELTA_HEIGHT+fenshenAssets.platform0Region.getRegionHeight()-tmp*delta_height+fenshenAssets.zhuang0Region.getRegionHeight()/2;
		if(x-preX[tmp] < least_dis[modeIs]){;
		}else{
			preX[tmp] = x;
			Zhuang zhuang = new Zhuang(x, y);
			zhuangs.add(zhuang);
		}
	}
	
	
	/**
	 * Chooses Muzhuang with probability muzhuang_p of the current row, otherwise Ci.
	 */
	void addZhanai(){
		float p = MathUtils.random();
		if(p < muzhuang_p[modeIs]) addMuzhuang();
		else addCi();
	}
	
	/**
	 * Three independent timers, each spawning one obstacle when its elapsed time exceeds its drawn
	 * target. The second starts only once score exceeds score1, the third once it exceeds score2.
	 * Because the first targets are 0, each timer fires as soon as it receives a positive delta.
	 */
	void zhanaiGenerator(float deltaTime){
		state0Time += deltaTime;
		if(state0Time > state1Time){
			state0Time = 0f;
			state1Time = getTime0();
			addZhanai();
		}

		if(score > score1[modeIs]){
			state2Time += deltaTime;
			if(state2Time > state3Time){
				state2Time = 0f;
				state3Time = getTime1();
				addZhanai();
			}
		    
		}
		if(score > score2[modeIs]){
			state4Time += deltaTime;
			if(state4Time > state5Time){
				state4Time = 0f;
				state5Time = getTime2();
				addZhanai();
			}
		}
	}
	
	
	/**
	 * Above LEVEL 2 the count grows by 25% rounded up, so 5 becomes 7. A row of Cells spaced 50
	 * apart is placed 600 to 700 ahead of the lane's runner.
	 */
	void addCell(int number){
		if(MyGame.LEVEL >= 3) number = (int) Math.ceil(number*1.25f);
		int tmp = MathUtils.random(total-1);
	    float y;
	    if(tmp == 1){
	    	int index = MathUtils.random(3);
	    	// Starts at a random slot and walks cyclically to a free one. This ends because at
	    	// most one slot per lane is ever marked.
	    	while(isCellY[1][index] == true){
	    		index++;
	    		if(index == 4) index = 0;
	    	}
	    	for(int i = 0; i < 4; i++){
	    		if(i != index) isCellY[1][i] = false;
	    		else isCellY[1][i] = true;
	    	}
	    	// Lane 1's height does not use the chosen slot, so its row always sits 190 above the
	    	// platform top.
	    	y = tmp*DELTA_HEIGHT+fenshenAssets.platform1Region.getRegionHeight()+90+100f;
	    }else{
	    	int index = MathUtils.random(3);
	    	while(isCellY[0][index] == true){
	    		index++;
	    		if(index == 4) index = 0;
	    	}
	    	for(int i = 0; i < 4; i++){
	    		if(i != index) isCellY[0][i] = false;
	    		else isCellY[0][i] = true;
	    	}
	    	y = tmp*DELTA_HEIGHT+fenshenAssets.platform0Region.getRegionHeight()+index*30+100f;
	    }
	    if(isJinxiang){
	    	System.out.println("cell");
	    	  if(tmp == 0){
	    		  float x = MathUtils.random(600, 700)+bob[0].position.x; 
	    	     for(int i = 0; i < number; i++){
	    		    Cell cell = new Cell(x+i*50,y);
	    		    cell.is = tmp;
	    		    cells.add(cell);
	           }
	          }else{
	    	    // Mirrored lane 1 places its row to the left of runner 1 and extends it leftward.
	    	    float x = -MathUtils.random(600, 700)+bob[1].position.x; 
	    	     for(int i = 0; i < number; i++){
		    		    Cell cell = new Cell(x-i*50,y);
		    		    cell.is = tmp;
		    		    cells.add(cell);
		         }
	          }
	    }else{
	    	 float x = MathUtils.random(600, 700)+bob[0].position.x; 
	    	 for(int i = 0; i < number; i++){
	    		 Cell cell = new Cell(x+i*50,y);
	    		 cell.is = tmp;
	    		 cells.add(cell);
	    	}
	    }
		
	}
	
	void addCell(float x,float y){
		Cell cell = new Cell(x,y);
		cells.add(cell);
	}
	
	
	
	float jinbi00Time;
	float jinbi11Time;
	float jinbi22Time;
	/**
	 * Random Cell-generator intervals and counts from the current row. The int overload of
	 * MathUtils.random includes both ends.
	 */
	float getJinbi0Time(){
		return MathUtils.random(jinbi0TimeMin[modeIs], jinbi0TimeMax[modeIs]);
	}
	float getJinbi1Time(){
		return MathUtils.random(jinbi1TimeMin[modeIs], jinbi1TimeMax[modeIs]);
	}
	float getJinbi2Time(){
		return MathUtils.random(jinbi2TimeMin[modeIs], jinbi2TimeMax[modeIs]);
	}
	int getJInbi0Number(){
		return MathUtils.random(jinbi0NumberMin[modeIs], jinbi0NumberMax[modeIs]);
	}
	int getJInbi1Number(){
		return MathUtils.random(jinbi1NumberMin[modeIs], jinbi1NumberMax[modeIs]);
	}
	int getJInbi2Number(){
		return MathUtils.random(jinbi2NumberMin[modeIs], jinbi2NumberMax[modeIs]);
	}
	/**
	 * The first Cell timer always runs. The second runs from row 1 up and the third from row 2 up.
	 * Each adds a row of Cells and draws a new target when it expires.
	 */
	void cellGenerator(float deltaTime){
		jinbi0Time += deltaTime;
		if(jinbi0Time >= jinbi00Time){
			addCell(getJInbi0Number());
			jinbi0Time = 0f;
			jinbi00Time =  getJinbi0Time();
		}
		if(modeIs > 0){
		    jinbi1Time += deltaTime;
		    if(jinbi1Time > jinbi11Time){
			    addCell(getJInbi1Number());
			    jinbi1Time = 0f;
			    jinbi11Time = getJinbi1Time();
		    }
	
		}
		if(modeIs > 1){
		    jinbi2Time += deltaTime;
		    if(jinbi2Time > jinbi22Time){
			    addCell(getJInbi2Number());
			    jinbi2Time = 0;
			    jinbi22Time = getJinbi2Time();
		    }
		}
	}
	
	/**
	 * Checks only live runners. While bingdongTime is positive, a touched Muzhuang is flagged,
	 * flung away (leftward in mirrored mode above y 400, otherwise rightward) and scores one.
	 * Otherwise an unprotected runner enters death0 and the scan stops.
	 */
	void checkMuzhuangCollision(){
		for(int i = 0; i < total; i++){
			for(int j = 0, m = muzhuangs.size(); j < m; j++){
				Muzhuang muzhuang = muzhuangs.get(j);
				if(!muzhuang.isOvered&&bob[i].bounds.overlaps(muzhuang.bounds)){
					// Flagged obstacles are skipped by the overlap test, so a knocked one scores
					// only once.
					if(bingdongTime >0){
						muzhuang.isOvered = true;
						if(!isJinxiang) muzhuang.vecolity.set(1000,50);
						else muzhuang.vecolity.set(muzhuang.position.y>400?-1000:1000,0);
						game.playSound(game.gameplayhitawaySound);
						score++;
					}else{
					    if(wudiTime < 0f){
						    bobState[i] = BobState.death0;
						    return;
					    }
					}
				}
			}
		}
	}
	
	/**
	 * Same rules as checkMuzhuangCollision, but a fatal Ci hit sets death1, which picks the other
	 * death sound.
	 */
	void checkCiCollision(){
		for(int i = 0; i < total; i++){
			for(int j = 0, m = cis.size(); j < m; j++){
				Ci ci = cis.get(j);
				if(!ci.isOvered&&bob[i].bounds.overlaps(ci.bounds)){
					if(bingdongTime >0f){
						ci.isOvered = true;
						if(!isJinxiang) ci.vecolity.set(1000,10);
						else ci.vecolity.set(ci.position.y>400?-1000:1000,0);
						game.playSound(game.gameplayhitawaySound);
						score++;
					}else{
						if(wudiTime < 0f){
						    bobState[i] = BobState.death1;
						    return;
						}
				    }
				}
			}
		}
	}
	
	/**
	 * Shikuai hits are not affected by bingdongTime or wudiTime: any overlap kills with death0.
	 */
	void checkShikuaiCollision(){
		for(int i = 0; i < total; i++){
			for(int j = 0, m = shikuais.size(); j < m; j++){
				Shikuai shikuai = shikuais.get(j);
				if(bob[i].bounds.overlaps(shikuai.bounds)){
					bobState[i] = BobState.death0;
					return;
				}
			}
		}
	}
	
	/**
	 * A touched Cell is removed and reported to the screen at its screen x.
	 */
	void checkCellCollision(){
		int n = cells.size();
		for(int i =0; i < n; i++){
		   Cell cell = cells.get(i);
		   boolean ok = false;
		   if(!ok){
		   for(int j = 0; j < total; j++){
			   if(bob[j].bounds.overlaps(cell.bounds)){
				   cells.remove(i);
				   n = cells.size();
				   gameScreen.goCoinLabel(1,cell.position.x-cameraX+240f , cell.position.y);
			   }
		    }
		   }
		}
	}
	
	
	void checkZhuangCollision(){
		
	}
	
	
	/**
	 * Cells are checked first, so a pickup still counts on the frame a runner is killed.
	 */
	void checkCollision(){
		checkCellCollision();
		checkMuzhuangCollision();
		checkCiCollision();
		checkShikuaiCollision();
		checkZhuangCollision();
	}
	
	
	
	/**
	 * Uses the graphics delta rather than update's delta. Each obstacle adds one to score once
	 * (added flag) when it falls 60 behind its lane's runner.
	 */
	void updateZhanais(){
		float deltaTime = Gdx.graphics.getDeltaTime();
		for(int i = 0, n =cis.size();i < n; i++){
			Ci ci = cis.get(i);
		    if(!isJinxiang){
				if(!ci.added&&ci.position.x < bob[0].position.x-60.f){
					ci.added = true;
					score++;
				}
				// Non-mirrored obstacles stand still unless knocked away. Knocked ones move and
				// are dropped 500 ahead of runner 0; others are dropped 240 behind.
				if(ci.isOvered) {
					ci.update(deltaTime);
					if(ci.position.x-bob[0].position.x >= 500){
						cis.remove(ci);
						n = cis.size();
						continue;
					}
				}
				if(ci.position.x < bob[0].position.x-240f){
					cis.remove(i);
					n = cis.size();
				}
		    }else{
		    	if(!ci.added){
		    	     if(ci.position.y < 300&&ci.position.x < bob[0].position.x-60.f){
		 				 ci.added = true;
		 				 score++;
		 			 }else if(ci.position.y > 300&&ci.position.x > bob[1].position.x+60f){
		 				 ci.added = true;
		 				 score++;
		 			 }
		    	}
		    	// Mirrored obstacles always move, and are dropped 300 past their lane's runner or
		    	// once a knocked one leaves the view.
		    	ci.update(deltaTime);
		    	if(ci.position.y < 300){
		    		if(ci.position.x < bob[0].position.x-300f||(ci.isOvered==true&&ci.position.x >= 480+10)){
			 			 cis.remove(i);
			 			 n = cis.size();
			 		}
		    	}else{
		    		if(ci.position.x > bob[1].position.x+300f||(ci.isOvered==true&&ci.position.x < -100)){
			 			 cis.remove(i);
			 			 n = cis.size();
			 		}
		    	}
		    }
		}
		// Same scoring and culling rules for Muzhuang as for Ci above.
		for(int i = 0, n =muzhuangs.size();i < n; i++){
		    Muzhuang muzhuang = muzhuangs.get(i);
		    if(!isJinxiang){
		    	if(!muzhuang.added&&muzhuang.position.x < bob[0].position.x-60.f){
					score++;
					muzhuang.added = true;
				}
				if(muzhuang.isOvered) {
					muzhuang.update(deltaTime);
					if(muzhuang.position.x-bob[0].position.x >= 500){
						muzhuangs.remove(muzhuang);
						n = muzhuangs.size();
						continue;
					}
				}
				if(muzhuang.position.x < bob[0].position.x-240f){
					muzhuangs.remove(i);
					n = muzhuangs.size();
				}
		    }else{
		    	if(!muzhuang.added){
		    		if(muzhuang.position.y < 300){
			    		if(muzhuang.position.x < bob[0].position.x-60.f){
							score++;
							muzhuang.added = true;
						}
			    	}else{
			    		if(muzhuang.position.x > bob[1].position.x+60f){
							score++;
							muzhuang.added = true;
						}
			    	}
		    		
		    	}
				
				muzhuang.update(deltaTime);
		    	if(muzhuang.position.y < 300){
		    		if(muzhuang.position.x < bob[0].position.x-300f||(muzhuang.isOvered==true&&muzhuang.position.x > 500)){
			 			 muzhuangs.remove(i);
			 			 n = muzhuangs.size();
			 		}
		    	}else{
		    		if(muzhuang.position.x > bob[1].position.x+300f||(muzhuang.isOvered==true&&muzhuang.position.x < -100)){
			 			 muzhuangs.remove(i);
			 			 n = muzhuangs.size();
			 		}
		    	}
		    }
		}
	}
	/**
	 * In mirrored mode every Cell is moved each frame, rightward above y 360 and leftward below.
	 * Each is dropped 200 past its lane's runner. Otherwise Cells stay still and are dropped 240
	 * behind runner 0.
	 */
	void updateCells(){
		float deltaTime = Gdx.graphics.getDeltaTime();
		if(isJinxiang){
			for(int i = 0, n =cells.size();i < n; i++){
				System.out.println("ahfds");
				Cell cell = cells.get(i);
				if(cell.position.y > 360){
					cell.vecolity.set(bob_vecolity_x[modeIs], 0);
					cell.update(deltaTime);
				    if(cell.position.x > bob[1].position.x+200f){
					   cells.remove(i);
					   n = cells.size();
				    }
				}else{
					cell.vecolity.set(-bob_vecolity_x[modeIs], 0);
					cell.update(deltaTime);
				    if(cell.position.x < bob[0].position.x-200f){
					    cells.remove(i);
					    n = cells.size();
				    }
				}
				
			}
		}else{
			for(int i = 0, n =cells.size();i < n; i++){
			    Cell cell = cells.get(i);
			    if(cell.position.x < bob[0].position.x-240f){
				    cells.remove(i);
				    n = cells.size();
			    }
			}
		}
	}
	
	/**
	 * Random score gap, inclusive of both ends, until the next endless step.
	 */
	int getDeltaScore(){
		return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
	}
	
	/**
	 * If any buffer still has unread values, picks a random start among the seven and walks
	 * cyclically to one with values left. It then writes that buffer's next value into the current
	 * row, resets the step baseline and notifies the screen. For example, if buffer 0 is used up,
	 * a draw of 0 moves on to buffer 1. Once all are used up, it changes nothing.
	 */
	void speedUp(){
		boolean ok = false;
		for(int i = 0; i < 7; i++){
			if(endlessPP[i] < endlessP[i]){
				ok = true;
				break;
			}
		}
		if(ok){
			int index = MathUtils.random(6);
			while(endlessPP[index] >= endlessP[index]){                
				index++;
				if(index == 7) index = 0;
			}
			if( index == 0 ){
				bob_vecolity_x[modeIs] = endlessBobVecolityVBuffer[endlessPP[index]++];
			}else if(index == 1){
				least_dis[modeIs] = endlessLeastDisBuffer[endlessPP[index]++];
			}else if(index == 2){
				time_min0[modeIs] = endlessTimeMin0Buffer[endlessPP[index]++];
			}else if(index == 3){
				time_max0[modeIs] = endlessTimeMax0Buffer[endlessPP[index]++];
			}else if(index == 4){
				time_min1[modeIs] = endlessTimeMin1Buffer[endlessPP[index]++];
			}else if(index == 5){
				time_max1[modeIs] = endlessTimeMax1Buffer[endlessPP[index]++];
			}else{
				time_max2[modeIs] = endlessTimeMax2Buffer[endlessPP[index]++];
			}
			System.out.println("233inin");
			endlessPrescore = bobScore;
			endlessDeltaScore = getDeltaScore();
	        gameScreen.goSpeedUp();
		}else{
			System.out.println("inin !ok");
		}
	}
	
	
	
	/**
	 * Per-frame step. jumpMask bit i asks runner i to jump. Spawning, culling and collisions run
	 * only while no runner is dying and, in game mode 0, until the last goal is reached.
	 */
	void update(float deltaTime, int jumpMask){
		if(!isBobStated){
			isBobStated = true;
			for(int i = 0; i<TOTAL; i++)
			     bobState[i] = BobState.run0;
		}
		// scoreIndex advances by one goal per frame as bobScore reaches each aimScore entry. It
		// compares against the previous frame's bobScore, which is recomputed further down.
		if(gameScreen.game.gameMode == 0){
			// After the third goal only runner physics runs, so no spawns, scoring or deaths
			// happen. Mirrored runners are given opposite x speeds here.
			if(scoreIndex == 3){
				if(!isJinxiang){
					for(int i = 0; i < TOTAL; i++){
						if(bobState[i]== BobState.jump) bob[i].vecolity.y -= gravity[modeIs]*deltaTime;
						if(bobState[i] == BobState.jump&&bob[i].position.y < i*360+fenshenAssets.platform0Region.getRegionHeight()-i*delta_height+Bob.BOB_HEIGHT/2){
							bob[i].position.y = i*360+fenshenAssets.platform0Region.getRegionHeight()-i*delta_height+Bob.BOB_HEIGHT/2;
							bob[i].vecolity.y = 0;
							bobState[i]  = BobState.run0;
						}
						bob[i].update(deltaTime);
					}
					
				}else{
						for(int i = 0; i < TOTAL; i++){
							if(bobState[i]== BobState.jump) bob[i].vecolity.y -= gravity[modeIs]*deltaTime;
							bob[i].vecolity.x = i==0?bob_vecolity_x[modeIs]:-bob_vecolity_x[modeIs];
							if(bobState[i] == BobState.jump&&bob[i].position.y < i*360+fenshenAssets.platform0Region.getRegionHeight()-i*delta_height+Bob.BOB_HEIGHT/2){
								bob[i].position.y = i*360+fenshenAssets.platform0Region.getRegionHeight()-i*delta_height+Bob.BOB_HEIGHT/2;
								bob[i].vecolity.y = 0;
								bobState[i]  = BobState.run0;
							}
							bob[i].update(deltaTime);
						}
				}
				return;
			}else if(scoreIndex <= 2){
				if(bobScore >= aimScore[modeIs][scoreIndex]){
					scoreIndex++;
				}
			}
		}else if(isEndless){
			if(bobScore-endlessPrescore >= endlessDeltaScore){
				System.out.println("2333");
				speedUp();
			}
		}else{
			// Before endless play, passing a row's endlessScore moves to the next row. Passing row
			// 4 stays on row 4, copies the endless Cell tables into it and takes the first speedUp
			// step.
			if(bobScore >= endlessScore[modeIs]){
				modeIs++;
				if(modeIs < MODE_TOTAL){
					gameScreen.goSpeedUp();
				}else{
					modeIs = 4;
					isEndless = true;
					jinbi0NumberMin[modeIs] = endlessJinbi0NumberMin;
					jinbi0NumberMax[modeIs] = endlessJinbi0NumberMax;
					jinbi0TimeMin[modeIs] = endlessJinbi0TimeMin;
					jinbi0TimeMax[modeIs] = endlessJinbi0TimeMax;
					jinbi1NumberMin[modeIs] = endlessJinbi1NumberMin;
					jinbi1NumberMax[modeIs] = endlessJinbi1NumberMax;
					jinbi1TimeMin[modeIs] = endlessJinbi1TimeMin;
					jinbi1TimeMax[modeIs] = endlessJinbi1TimeMax;
					jinbi2NumberMin[modeIs] = endlessJinbi2NumberMin;
					jinbi2NumberMax[modeIs] = endlessJinbi2NumberMax;
					jinbi2TimeMin[modeIs] = endlessJinbi2TimeMin;
					jinbi2TimeMax[modeIs] = endlessJinbi2TimeMax;
					speedUp();
				}
			}
		}
		// Distance score: runner 0's x divided by div, or the accumulated dd in mirrored mode
		// because the runners do not move there. For example, x 1234 with div 10 gives 123.
		if(!isJinxiang)
		    bobScore = (int) (bob[0].position.x/div[modeIs]);
		else
			bobScore = (int) (dd/div[modeIs]);
		if(game.gameMode == 0&&bobScore > aimScore[modeIs][2]) bobScore = aimScore[modeIs][2];
		
		
		if(wudiTime > 0)
			wudiTime-=deltaTime;
		// Conversion repeats every frame for the whole countdown, so obstacles entering range are
		// converted too.
		if(tishiTime >0){
			tishiTime-=deltaTime;
			changeToCoin();
		}
		
		if(bingdongTime > 0){
			bingdongTime-=deltaTime;
		}
		// The first dying runner found plays its death sound and adds to achievedValue[17] once.
		// It then sinks 2 units per frame to its lane floor, and the frame ends there.
		for(int i = 0; i < TOTAL; i++){
			if(bobState[i]== BobState.death0||bobState[i]== BobState.death1){
				if(!isDeathCount){
					if(bobState[i]== BobState.death0)
						game.playSound(game.gameplayDie2Sound);
					else
						game.playSound(game.gameplayDie1Sound);
						
					isDeathCount = true;
					MyGame.achievedValue[17]++;
				}
				if(bob[i].position.y > i*360+fenshenAssets.platform1Region.getRegionHeight()+Bob.BOB_HEIGHT/2){
					bob[i].position.y -=2;
				}
				else{
					bob[i].position.y= i*360+fenshenAssets.platform1Region.getRegionHeight()+Bob.BOB_HEIGHT/2;
				}
				return;
			}
		}
		
		// Moves and culls existing items before new ones are spawned.
		updateZhanais();
		updateCells();
		zhanaiGenerator(deltaTime);
		cellGenerator(deltaTime);
		// Once score reaches bob2_score while runner 0 is running, runner 0 calls for 0.75 s.
		// After 1 s total becomes 2, bringing runner 1 into spawns and collisions.
		if(score >= bob2_score[modeIs]&&bobState[0] == BobState.run0&&!flag0){
			System.out.println("score = "+score+"  bob  "+bob2_score[modeIs]);
			ok = true;
			flag0 = true;
			bobState[0] = BobState.call;
			lastTime0 = 0f;
			lastTime1 = 0f;
		}
		if(bobState[0] == BobState.call){
			lastTime0+=deltaTime;
			if(lastTime0 > 0.75f)
			    bobState[0] = BobState.run0;
		}
		if(ok){
			lastTime1+=deltaTime;
			if(lastTime1 > 1){
				ok = false;
				total++;
			}
		}
		for(int i = 0; i < TOTAL; i++){
			// A jump request is ignored while already airborne. The jump sets the row's upward
			// speed, and at LEVEL 10 each jump of a live runner shows a coin label.
			if((jumpMask&(1<<i)) != 0  && bobState[i] != BobState.jump){
				bobState[i] = BobState.jump;
				game.playSound(game.gameplayJumpSound);
				bob[i].vecolity.y = bob_vecolity_y[modeIs];
				if(MyGame.LEVEL == 10&&jumpMask!=0&&i < total){
					gameScreen.goCoinLabel(1, bob[i].position.x-cameraX+240f, bob[i].position.y);
				}
			}
			// Gravity applies only while airborne. Falling below the baseline snaps the runner
			// onto it and returns it to run0 with a landing sound.
			if(bobState[i]== BobState.jump) bob[i].vecolity.y -= gravity[modeIs]*deltaTime;
			bob[i].update(deltaTime);
			if(bobState[i] == BobState.jump&&bob[i].position.y < i*360+fenshenAssets.platform0Region.getRegionHeight()-i*delta_height+Bob.BOB_HEIGHT/2){
				bob[i].position.y = i*360+fenshenAssets.platform0Region.getRegionHeight()-i*delta_height+Bob.BOB_HEIGHT/2;
				bob[i].vecolity.y = 0;
				gameScreen.game.playSound(game.gamePlayLandSound);
				bobState[i]  = BobState.run0;
			}
		}
		
		// The first pair of offsets moves at runner speed and the second at 0.75 of it, in
		// opposite directions. Each wraps at 480.
		jinxiangPlatformX0 -=bob_vecolity_x[modeIs]*deltaTime;
		jinxiangPlatformX1 +=bob_vecolity_x[modeIs]*deltaTime;
		if( jinxiangPlatformX0 < -480) jinxiangPlatformX0 = 0;
		if( jinxiangPlatformX1 > 480) jinxiangPlatformX1 = 0;
		jinxiangPlatformX00 +=bob_vecolity_x[modeIs]*deltaTime*0.75f;
		jinxiangPlatformX11 -=bob_vecolity_x[modeIs]*deltaTime*0.75f;
		if( jinxiangPlatformX00 > 480) jinxiangPlatformX00 = 0;
		if( jinxiangPlatformX11 < -480) jinxiangPlatformX11 = 0;
		
		if(isJinxiang){
			// Always uses row 2's speed, which is the row mirrored mode runs on.
			caoX0 +=bob_vecolity_x[2]*deltaTime;
			caoX1 -=bob_vecolity_x[2]*deltaTime;
			if(caoX0 > 480) caoX0 = -100;
			if(caoX1 < -100) caoX1 = 480+50;
		}
		
		// dd accumulates distance for the mirrored score. Both finish lines move toward the
		// runners at the same speed.
		dd += bob_vecolity_x[modeIs]*deltaTime;
		
		endX0 -= bob_vecolity_x[modeIs]*deltaTime;
		endX1 += bob_vecolity_x[modeIs]*deltaTime;
		
		
		 checkCollision();
		 if(game.gameMode == 0){
		    gameScreen.updateJinduPosition(bobScore, aimScore[modeIs][0],aimScore[modeIs][1],aimScore[modeIs][2]);
		 }
		 updateToolCoins(deltaTime);
		 checkToolsCoinsCollision();
	}
	
	
	/**
	 * Only from LEVEL 6 up: ten columns at x -15, 45, ... 525, each with two coins 60 apart
	 * vertically, raised by a shared random 10 to 50.
	 */
	void toolsToCoins(){
		if(MyGame.LEVEL >= 6){
			for(int i = -15; i < 550;){
				
				float delta = MathUtils.random(10, 50);
				Coin coin = new Coin(i, 850f+delta);
				this.toolCoins.add(coin);
			    Coin coin2 = new Coin(i+25, 910f+delta);
			    this.toolCoins.add(coin2);
			    i+=60;
			}
		}
	}
	
	/**
	 * Coins fall under 200 units/s² gravity and are dropped below y -50. Positions are in screen
	 * space, so the bounds are shifted by cameraX - 240 into world space to meet the runners'
	 * bounds.
	 */
	void updateToolCoins(float deltaTime){
		for(int i = 0, n = this.toolCoins.size(); i < n; i++){
			Coin coin = this.toolCoins.get(i);
			if(coin.position.y < -50){
				this.toolCoins.remove(i);
				n = this.toolCoins.size();
			}else{
				coin.vecolity.y -= 200*deltaTime;
				coin.update(deltaTime);
				coin.bounds.x = coin.position.x-24.5f+cameraX-240f;
			}
		}
	}
	
	/**
	 * A coin touched by a live runner is removed and labelled at its own position, which is
	 * already in screen space.
	 */
	void checkToolsCoinsCollision(){
		for(int i = 0, n = this.toolCoins.size(); i < n; i++){
			Coin coin = this.toolCoins.get(i);
			for( int j= 0; j < total;j ++){
				if(bob[j].bounds.overlaps(coin.bounds)){
					this.toolCoins.remove(i);
					n = this.toolCoins.size();
					gameScreen.goCoinLabel(1, coin.position.x,coin.position.y);
				}
			}
		}
	}
	

}
