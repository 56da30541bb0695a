/*
 * Runs the model of a timing game in which boxes, each showing one of four faces, advance along a
 * row toward a fixed strike line while the player answers each box's face in turn. The screen
 * calls update once per frame with the frame time and an input code. update handles scoring,
 * difficulty steps, death and the box at the front, then moves woods, lets handleState spawn new
 * groups of boxes and moves the boxes. Difficulty tables come from JSON in initData and are
 * indexed by modeIs; in endless play, speedUp rewrites the entries for the current mode. Freeze
 * and hint timers, coin rain and the pairing of flying woods to marked boxes are state shared
 * across these methods.
 */
package com.oblaria.ninjagames.wuyi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.ui.GongyongAssets;

import java.util.ArrayList;
import java.util.List;

public class World {
	/**
	 * Every box is spawned at this y.
	 */
	static final float KUANG_Y=658;
	/**
	 * x of the strike line; a box is answered near here and counts as missed once its left edge
	 * passes it by more than DELTA_KUANG.
	 */
	static final float SHU_X=350;
	/**
	 * Seconds a cleared box stays in fallingKuangs before it is dropped.
	 */
	static final float LAST_TIME=0.15f;
	/**
	 * A marked box launches its wood once it is within this many seconds of travel from the strike
	 * line at the current box speed.
	 */
	static final float WOOD_TIME=1.0f;
	static final float WOOD_VECOLITY_X=200;
	static final float WOOD_P=0.3f;
	static final float GRAVITY0=500;
	static final float GRAVITY1=200;
	static final float DELTA_KUANG=5f;
	int score = 0;
	float endlessKuangVecolityBuffer[];
	float endlessXiuxiMinBuffer[];
	float endlessXiuxiMaxBuffer[];
	float endlessDeltaDisMinBuffer[];
	int endlessN0MinBuffer[];
	int endlessN0MaxBuffer[];
	int endlessN1MinBuffer[];
	int endlessN1MaxBuffer[];
	/**
	 * endlessP[k] holds the length of endless buffer k and endlessPP[k] the index of its next
	 * unread value; k runs 0..7 in the order initData fills them.
	 */
	int endlessPP[];
	int endlessP[];
	
	int endless_tubiao_max;
	int endless_tubiao_min;
	
	int endless_jinbi_number_min;
	int endless_jinbi_number_max;
		
	int endlessDeltaScoreMin;
	int endlessDeltaScoreMax;
	
	/**
	 * The 0/1 variants of each direction let repeated presses of the same direction alternate
	 * poses; death freezes input handling.
	 */
	enum BobState {
		run, up0, up1, down0, down1, left0, left1, right0, right1, death
	}

	float tiaoX = -600;
	BobState bobState = BobState.run;

	Bob bob;
	static final int MODE_TOTAL=5;
	/**
	 * kuangs is ordered with the front box (nearest the line) at index 0; deadKuangs holds boxes
	 * that caused a death until relive clears them.
	 */
	List<Kuang> kuangs=new ArrayList<Kuang>();
	List<Kuang> fallingKuangs=new ArrayList<Kuang>();
	List<Kuang> deadKuangs=new ArrayList<Kuang>();

	
	/**
	 * wood0s holds woods in the same order as their marked boxes, so index 0 always pairs with the
	 * first marked box still waiting; wood1s holds struck woods flying off screen.
	 */
	List<Wood> wood0s=new ArrayList<Wood>();
	List<Wood> wood1s=new ArrayList<Wood>();
	
	List<Coin> coins=new ArrayList<Coin>();
	/**
	 * Per-face vertical offsets animated by update; bounceBaseY is the resting value each offset
	 * returns to.
	 */
	float bounceY[] ={-10,-10,50,-40};
	float bounceBaseY[] ={-10,-10,50,-40};
	float bounceVelocity[] =new float[MODE_TOTAL-1];
	/**
	 * Moves along with the boxes each frame; set in normal mode once the last box needed for the
	 * top target is spawned.
	 */
	float completeX=1000;
	
	int tubiao_min[]=new int[MODE_TOTAL];
	int tubiao_max[]=new int[MODE_TOTAL];
	
	int jinbi_number_min[]=new int[MODE_TOTAL];
	int jinbi_number_max[]=new int[MODE_TOTAL];
	
	float kuang_vecolity[]=new float[MODE_TOTAL];
	
	float xulie_p[]=new float[MODE_TOTAL];
	
	float double_p[]=new float[MODE_TOTAL];
	
	int n0_min[]=new int[MODE_TOTAL];
	int n0_max[]=new int[MODE_TOTAL];
	int n1_min[]=new int[MODE_TOTAL];
	int n1_max[]=new int[MODE_TOTAL];
	int n2_min[]=new int[MODE_TOTAL];
	int n2_max[]=new int[MODE_TOTAL];
	
	float delta_x[]=new float[MODE_TOTAL];
	
	float delta_dis_min[]=new float[MODE_TOTAL];
	float delta_dis_max[]=new float[MODE_TOTAL];
	
	float xiuxi_time_min[]=new float[MODE_TOTAL];
	float xiuxi_time_max[]=new float[MODE_TOTAL];
	
	/**
	 * Three ascending score targets per mode; index 2 also caps how many boxes normal mode spawns.
	 */
	int aimScore[][]=new int[MODE_TOTAL][3];
	int endlessScore[]=new int[MODE_TOTAL];
	int x=0;
	boolean isRelived=false;
	
	/**
	 * A value of zero or below means the effect is inactive; bingdong and tishi set them and
	 * update counts them down.
	 */
	float bingdongTime=-1;
	float tishiTime=-1;
	
	/**
	 * gameScreen must be set before initData, which reads the game mode through it. Normal mode
	 * maps difficulty 1..5 to modes 0..4, while endless play always starts at mode 0 and climbs.
	 */
	public World(wuyiScreen gameScreen) {
		this.gameScreen=gameScreen;
		game=this.gameScreen.game;
		bob = new Bob(240, 275+Bob.BOB_HEIGHT / 2);
		modeIs=gameScreen.game.DIFFICULT_VALUE-1;
		if(gameScreen.game.gameMode==1){
			modeIs=0;
		}
		initData();
		
		played=false;
		
		if(gameScreen.game.gameMode==1){
			played=gameScreen.game.prefs.getBoolean("isEndlessPlayed"+gameScreen.game.GAME_IS);
			
			lastDie=gameScreen.game.prefs.getInteger("endlessLastDie"+gameScreen.game.GAME_IS);
			bestScore=gameScreen.game.prefs.getInteger("endlessBestScore"+gameScreen.game.GAME_IS);
			System.out.println("played = "+played+"  lastD = "+lastDie+"  beset = "+bestScore);
		}
		
		// Draws the first gap, in boxes, before a box is marked to launch a wood; it needs the
		// tables loaded by initData.
		deltaKuang=MathUtils.random(tubiao_min[modeIs], tubiao_max[modeIs]);
	}
	
	/**
	 * The mode array must have at least MODE_TOTAL entries, each with every key read below; a
	 * missing key fails at get(...).getAsInt().
	 */
	void initData(){
		FileHandle jsonHandle=null;
		jsonHandle=Gdx.files.internal("jsonData/games/wuyiJson.json");
		String u=jsonHandle.readString();
		JsonParser parser=new JsonParser();
		JsonObject obj=(JsonObject) parser.parse(u);
		JsonArray ja=obj.get("mode").getAsJsonArray();
		
		for(int i=0;i<MODE_TOTAL;i++)
		{
			JsonObject buffer=ja.get(i).getAsJsonObject();
			tubiao_min[i]=buffer.get("tubiao_min").getAsInt();
			tubiao_max[i]=buffer.get("tubiao_max").getAsInt();
			
			jinbi_number_min[i]=buffer.get("jinbi_number_min").getAsInt();
			jinbi_number_max[i]=buffer.get("jinbi_number_max").getAsInt();
			
			kuang_vecolity[i]=buffer.get("kuang_vecolity").getAsFloat();
			
			xulie_p[i]=buffer.get("xulie_p").getAsFloat();
			
			double_p[i]=buffer.get("double_p").getAsFloat();
			
			n0_min[i]=buffer.get("n0_min").getAsInt();
			n0_max[i]=buffer.get("n0_max").getAsInt();
			n1_min[i]=buffer.get("n1_min").getAsInt();
			n1_max[i]=buffer.get("n1_max").getAsInt();
			n2_min[i]=buffer.get("n2_min").getAsInt();
			n2_max[i]=buffer.get("n2_max").getAsInt();
			
			delta_x[i]=buffer.get("delta_x").getAsFloat();
			delta_dis_min[i]=buffer.get("delta_dis_min").getAsFloat();
			delta_dis_max[i]=buffer.get("delta_dis_max").getAsFloat();
			
			xiuxi_time_min[i]=buffer.get("xiuxi_time_min").getAsFloat();
			xiuxi_time_max[i]=buffer.get("xiuxi_time_max").getAsFloat();
			
			// Each aimScore array must hold at least three values.
			JsonArray jx=buffer.get("aimScore").getAsJsonArray();
				
			for(int j=0;j<3;j++){
				aimScore[i][j]=jx.get(j).getAsInt();			
			}
			
		}
		// The endless section is read only in endless mode, so the endless buffers stay null in
		// normal play.
		if(gameScreen.game.gameMode==1){
			JsonObject buffer=obj.get("endless").getAsJsonObject();
			
			endless_tubiao_min=buffer.get("tubiao_min").getAsInt();
			endless_tubiao_max=buffer.get("tubiao_max").getAsInt();
			
			endless_jinbi_number_min=buffer.get("jinbi_number_min").getAsInt();
			endless_jinbi_number_max=buffer.get("jinbi_number_max").getAsInt();
			
			JsonArray jx=buffer.get("endless_score").getAsJsonArray();
			
			for(int j=0;j<MODE_TOTAL;j++){
				endlessScore[j]=jx.get(j).getAsInt();			
			}
			
			endlessDeltaScoreMin=buffer.get("endless_delta_score_min").getAsInt();
			endlessDeltaScoreMax=buffer.get("endless_delta_score_max").getAsInt();	
			
			// Each of the eight arrays may have a different length; that length becomes how many
			// times speedUp can step that parameter.
			endlessP=new int[8];
			endlessPP=new int[8];
			
			JsonArray jx7=buffer.get("endless_kuang_vecolity").getAsJsonArray();
			endlessP[0]=jx7.size();
			endlessPP[0]=0;
			endlessKuangVecolityBuffer=new float[endlessP[0]];
			for(int j=0;j<endlessP[0];j++){
				endlessKuangVecolityBuffer[j]=jx7.get(j).getAsFloat();	
				System.out.println("val = "+endlessKuangVecolityBuffer[j]);
			}
			
			JsonArray jx0=buffer.get("endless_n0_min").getAsJsonArray();
			endlessP[1]=jx0.size();
			endlessPP[1]=0;
			endlessN0MinBuffer=new int[endlessP[1]];
			for(int j=0;j<endlessP[1];j++){
				endlessN0MinBuffer[j]=jx0.get(j).getAsInt();			
			}
			
			JsonArray jx1=buffer.get("endless_n0_max").getAsJsonArray();
			endlessP[2]=jx1.size();
			endlessPP[2]=0;
			endlessN0MaxBuffer=new int[endlessP[2]];
			for(int j=0;j<endlessP[2];j++){
				endlessN0MaxBuffer[j]=jx1.get(j).getAsInt();			
			}
			
			JsonArray jx2=buffer.get("endless_n1_min").getAsJsonArray();
			endlessP[3]=jx2.size();
			endlessPP[3]=0;
			endlessN1MinBuffer=new int[endlessP[3]];
			for(int j=0;j<endlessP[3];j++){
				endlessN1MinBuffer[j]=jx2.get(j).getAsInt();			
			}
			
			JsonArray jx3=buffer.get("endless_n1_max").getAsJsonArray();
			endlessP[4]=jx3.size();
			endlessPP[4]=0;
			endlessN1MaxBuffer=new int[endlessP[4]];
			for(int j=0;j<endlessP[4];j++){
				endlessN1MaxBuffer[j]=jx3.get(j).getAsInt();			
			}
		
			JsonArray jx4=buffer.get("endless_delta_dis_min").getAsJsonArray();
			endlessP[5]=jx4.size();
			endlessPP[5]=0;
			endlessDeltaDisMinBuffer=new float[endlessP[5]];
			for(int j=0;j<endlessP[5];j++){
				endlessDeltaDisMinBuffer[j]=jx4.get(j).getAsFloat();
				System.out.println("val = "+endlessDeltaDisMinBuffer[j]);
			}
			
			JsonArray jx5=buffer.get("endless_xiuxi_time_min").getAsJsonArray();
			endlessP[6]=jx5.size();
			endlessPP[6]=0;
			endlessXiuxiMinBuffer=new float[endlessP[6]];
			for(int j=0;j<endlessP[6];j++){
				endlessXiuxiMinBuffer[j]=jx5.get(j).getAsFloat();			
				System.out.println("val = "+endlessXiuxiMinBuffer[j]);
			}
		
			JsonArray jx6=buffer.get("endless_xiuxi_time_max").getAsJsonArray();
			endlessP[7]=jx6.size();
			endlessPP[7]=0;
			endlessXiuxiMaxBuffer=new float[endlessP[7]];
			for(int j=0;j<endlessP[7];j++){
				endlessXiuxiMaxBuffer[j]=jx6.get(j).getAsFloat();	
				System.out.println("val = "+endlessXiuxiMaxBuffer[j]);
			}
		}
	}
	
	/**
	 * Sets up another try after a death; ok adds a coin rain. The extra point means the score goes
	 * up even though the dead box is not cleared.
	 */
	void relive(boolean ok) {
		if(ok){
			toolsToCoins();
		}
		
		game.playSound(game.gameplayReviveSound);
		score+=1;
		isDeathCount=false;
		isRelived=true;
		// A dead box that had launched its wood still owns the front entry of wood0s, so that wood
		// is dropped to keep wood0s paired with the remaining marked boxes.
		for(Kuang dead:deadKuangs){
			if(dead.added1){
				wood0s.remove(0);
			}
		}
		deadKuangs.clear();
		bob.vecolity.set(0, 0);
		bobState = BobState.run;
		bob.position.set(240, 275+Bob.BOB_HEIGHT / 2);
	}
	/**
	 * Starts the freeze: for its length the coin, box and wood updates run at half time. It lasts
	 * 8 seconds from level 7 up and 5 seconds below that.
	 */
	void bingdong(){
		toolsToCoins();
		bingdongTime = 8f;
		if(MyGame.LEVEL<7){
			bingdongTime = 5f;
		}
	}
	
	/**
	 * Starts the hint window: while it runs, update stops the row as soon as the front box reaches
	 * the strike line. It lasts 8 seconds from level 9 up and 5 seconds below that.
	 */
	void tishi(){
		toolsToCoins();
		tishiTime = 8f;
		if(MyGame.LEVEL<9){
			tishiTime = 5f;
		}
	}
	
	/**
	 * Boxes still to pass before the next wood box, the running box counter and the counter value
	 * at the last marked box.
	 */
	int deltaKuang=0;
	int kuangIndex=0;
	int preKuangIndex=0;
	
	/**
	 * Counts spawned boxes in normal mode only; it stays 0 in endless mode.
	 */
	int kuangTotal=0;
	
	
	/**
	 * MathUtils.random(int, int) includes both bounds, so each draw lies in the inclusive range of
	 * the current mode.
	 */
	int getNumber0(){
		return MathUtils.random(n0_min[modeIs], n0_max[modeIs]);
	}
	
	int getNumber1(){
		return MathUtils.random(n1_min[modeIs], n1_max[modeIs]);
	}
	
	int getNumber2(){
		return MathUtils.random(n2_min[modeIs], n2_max[modeIs]);
	}
	
	float getDis(){
		return MathUtils.random(delta_dis_min[modeIs], delta_dis_max[modeIs]);
	}
	
	int faceOrder[]=new int[4];
	int buffer[]=new int[10];
	
	/**
	 * Fills buffer[0..n0-1] with faces so that exactly n1 distinct faces appear. It needs n1 from
	 * 1 to 4 and n0 up to 10, which are the sizes of faceOrder and buffer.
	 */
	void prepare(int n0, int n1) {
		for (int i = 0; i < 4; i++) {
			faceOrder[i] = i;
		}
		// Twenty random swaps give a random order of the four faces; the first n1 of them become
		// the faces used.
		for (int i = 0; i < 20; i++) {
			int i1 = MathUtils.random(3);
			int i2 = MathUtils.random(3);
			int temp=faceOrder[i1];
			faceOrder[i1]=faceOrder[i2];
			faceOrder[i2]=temp;
		}

		// For example n0=5, n1=2 and faceOrder [3,1,0,2] give 3,1 and then three picks from {3,1},
		// so both faces appear at least once.
		for (int i = 0; i < n0; i++) {
			if (i + 1 <= n1) {
				buffer[i]=faceOrder[i];
			} else {
				buffer[i]=faceOrder[MathUtils.random(n1-1)];
			}
		}

		// Shuffles again so the guaranteed distinct faces are not always at the front of the
		// group.
		for (int i = 0; i < 20; i++) {
			int i1 = MathUtils.random(n0-1);
			int i2 = MathUtils.random(n0-1);
			int temp=buffer[i1];
			buffer[i1]=buffer[i2];
			buffer[i2]=temp;
		}
	}

	/**
	 * state 0 waits until state0Time passes state1Time; states 1 and 2 each spawn one batch on a
	 * single call and return to 0.
	 */
	float state0Time=0;
	float state1Time=3;
	int state=0;
	
	void handleState(float deltaTime) {
		if(state==0){
			state0Time+=deltaTime;
			
			if(state0Time>state1Time){
				state0Time=0;
				state1Time=MathUtils.random(2, 5);
				
				// xulie_p is the chance that the next batch repeats one face pattern for all
				// groups (state 1) rather than drawing a new pattern for each group (state 2).
				if(MathUtils.random()<xulie_p[modeIs]){
					state=1;
				}
				else{
					state=2;
				}
			}
			
		}
		else if(state==1){
			System.out.println("2333");
			int n0=getNumber0();
			int n1=getNumber1();
			int n2=getNumber2();
			System.out.println("n0  = "+n0+" n1 = "+n1+"  n2 = "+n2);
			// The group cannot use more distinct faces than it has boxes.
			if (n1 > n0) {
				n1 = n0;
			}
			// With one distinct face the group is capped at three identical boxes, and in this
			// state at a single group.
			if(n1==1){
				if(n0>2){
					n2=1;
				}
				if(n0>3){
					n0=3;
				}
			}
			float x=0;
			prepare(n0, n1);
			// New boxes start 500 behind the last queued box, or at -100 when the row is empty,
			// and each further box is one box width plus delta_x further back.
			if(kuangs.size()==0){
				x=-100;
			}
			else{
				x=kuangs.get(kuangs.size()-1).position.x-500;
			}
			// State 1 calls prepare once before this loop, so every group reuses the same buffer
			// order.
			while(n2 > 0){
				for(int i=0;i<n0;i++){
					Kuang kuang=new Kuang(x, KUANG_Y);
					kuang.face=buffer[i];
					x-=delta_x[modeIs]+Kuang.KUANG_WIDTH;
					// double_p is the chance of a one-hit box; otherwise the box needs two correct
					// strikes.
					if(MathUtils.random()>double_p[modeIs]){
						kuang.type=1;
						kuang.counter=2;
					}
					else{
						kuang.type=0;
						kuang.counter=1;
					}
					kuangIndex++;
					// Marks every deltaKuang-th box to launch a wood. For example with
					// deltaKuang=4, boxes 4, 8, ... are marked if each new draw is also 4.
					if((kuangIndex-preKuangIndex)>=deltaKuang){
						kuang.isWood=true;
						preKuangIndex=kuangIndex;
						deltaKuang=MathUtils.random(tubiao_min[modeIs], tubiao_max[modeIs]);
					}
					// In normal mode spawning stops for good once the top target count is reached;
					// state is not reset on this return.
					if(game.gameMode==0){
						if(kuangTotal>=aimScore[modeIs][2]){
							return;
						}
					}
					kuang.kuangIndex=kuangIndex-1;
					kuangs.add(kuang);
					if(game.gameMode==0){
						kuangTotal++;
					}
					// Places the finish marker just behind the last needed box, offset by its
					// image width plus 100.
					if(kuangTotal==aimScore[modeIs][2]){
						completeX=kuang.position.x-GongyongAssets.completeRegion.getRegionWidth()-100;
					}
					
				}
				System.out.println("");
				n2--;
				x-=getDis();
			}
			// Rest before the next batch is the time for the last box to travel to x=400 plus a
			// random pause. For example with last x=-1500 and speed 300, (1500+400)/300 is about
			// 6.3 s, plus the pause.
			state=0;
			state1Time=(-kuangs.get(kuangs.size()-1).position.x+400)/kuang_vecolity[modeIs]+MathUtils.random(xiuxi_time_min[modeIs], xiuxi_time_max[modeIs]);
		}
		else{
			int n0=getNumber0();
			int n1=getNumber1();
			int n2=getNumber2();
			if (n1 > n0) {
				n1 = n0;
			}
			// Same caps as state 1, but without forcing a single group.
			if(n1==1){
				if(n0>3){
					n0=3;
				}
			}
			float x=0;
			if(kuangs.size()==0){
				x=-100;
			}
			else{
				x=kuangs.get(kuangs.size()-1).position.x-500;
			}
			while(n2 > 0){
				// Here prepare runs once per group, so each group gets its own face pattern.
				prepare(n0, n1);
				for(int i=0;i<n0;i++){
					Kuang kuang=new Kuang(x, KUANG_Y);
					kuang.face=buffer[i];
					x-=delta_x[modeIs]+Kuang.KUANG_WIDTH;
					if(MathUtils.random()>double_p[modeIs]){
						kuang.type=1;
						kuang.counter=2;
					}
					else{
						kuang.type=0;
						kuang.counter=1;
					}
					kuangIndex++;
					if((kuangIndex-preKuangIndex)>=deltaKuang){
						kuang.isWood=true;
						preKuangIndex=kuangIndex;
						deltaKuang=MathUtils.random(tubiao_min[modeIs], tubiao_max[modeIs]);
					}
					if(game.gameMode==0){
						if(kuangTotal>=aimScore[modeIs][2]){
							return;
						}
					}
					kuang.kuangIndex=kuangIndex-1;
					kuangs.add(kuang);
					if(game.gameMode==0){
						kuangTotal++;
					}
					if(kuangTotal==aimScore[modeIs][2]){
						completeX=kuang.position.x-GongyongAssets.completeRegion.getRegionWidth()-100;
					}
				}
				n2--;
				x-=getDis();
			}
			state=0;
			state1Time=(-kuangs.get(kuangs.size()-1).position.x+400)/kuang_vecolity[modeIs]+MathUtils.random(xiuxi_time_min[modeIs], xiuxi_time_max[modeIs]);
		}
		
	}
	
	/**
	 * flag allows one bounce per held input until an empty frame (-1) arrives. wait freezes boxes
	 * and woods while a revived player faces the front box.
	 */
	boolean flag=false;
	boolean wait=false;
	boolean isEndless=false;
	
	/**
	 * isDeathCount makes the death effects run once per death; relive clears it.
	 */
	boolean isDeathCount=false;
	
	int scoreIndex=0;
	/**
	 * type is the face of the marked box. Each face picks between two paths at random: 0 from the
	 * left edge, 1 from the right, 2 dropping from above Bob, and any other value rising
	 * diagonally from the bottom.
	 */
	void addWood(int type){
		boolean flag=MathUtils.randomBoolean();
		
		// The higher left-edge start falls under GRAVITY1, while the lower one moves in a straight
		// line.
		if(type==0){
			if(flag){
				Wood wood=new Wood(0f, 544);
				wood.vecolity.set(WOOD_VECOLITY_X, 00);
				wood.accel.set(0, -GRAVITY1);
				wood0s.add(wood);
				
			}
			else{
				Wood wood=new Wood(0f, 350);
				wood.vecolity.set(WOOD_VECOLITY_X, 000);
				wood0s.add(wood);
			}
		}
		else if(type==1){
			if(flag){
				Wood wood=new Wood(480-0f, 544);
				wood.vecolity.set(-WOOD_VECOLITY_X, 00);
				wood.accel.set(0, -GRAVITY1);
				wood0s.add(wood);
			}
			else{
				Wood wood=new Wood(480f, 350);
				wood.vecolity.set(-WOOD_VECOLITY_X, 000);
				wood0s.add(wood);
			}
		}
		else if(type==2){
			if(flag){
				Wood wood=new Wood(0f+40, 271+Bob.BOB_HEIGHT+250);
				wood.vecolity.set(WOOD_VECOLITY_X, 00);
				wood.accel.set(0, -GRAVITY0);
				wood0s.add(wood);
			}
			else{
				Wood wood=new Wood(480f-40, 271+Bob.BOB_HEIGHT+250);
				wood.vecolity.set(-WOOD_VECOLITY_X, 00);
				wood.accel.set(0, -GRAVITY0);
				wood0s.add(wood);
			}
		}
		else{
			if(flag){
				Wood wood=new Wood(0f+40, 72);
				wood.vecolity.set(WOOD_VECOLITY_X, WOOD_VECOLITY_X);
				wood0s.add(wood);
			}
			else{
				Wood wood=new Wood(480f-40, 72);
				wood.vecolity.set(-WOOD_VECOLITY_X, WOOD_VECOLITY_X);
				wood0s.add(wood);
			}
		}
	}
	
	void addCoins(float X,float Y){
		Coin coin=new Coin(X, Y);
		coin.lastTime=0;
		coin.vecolity.set(0, 400);
		coins.add(coin);
	}
	
	/**
	 * Coins are dropped once their lastTime passes 1; each one gets gravity of 1000 per second
	 * squared.
	 */
	void updateCoins(float deltaTime){
		// Halving the step slows everything this method moves while the freeze runs.
		if(bingdongTime>0){
			deltaTime/=2;
		}
		int n=coins.size();
		for(int i=0;i<n;i++){
			Coin coin=coins.get(i);
			if(coin.lastTime>1){
				coins.remove(i);
				n=coins.size();
				continue;
			}
			coin.vecolity.add(0, -1000*deltaTime);
			coin.update(deltaTime);
		}
	}
	
	/**
	 * Moves every box, applies the miss rule to the front box and launches woods for marked boxes
	 * as they near the line.
	 */
	void updateKuangs(float deltaTime){		
		if(bingdongTime>0){
			deltaTime/=2;
		}
		if (wait) {
			return;
		} else {
			int n=kuangs.size();
			for(int i=0;i<n;i++){
				Kuang kuang=kuangs.get(i);
				
				// Only the front box can be missed. Passing the line by more than half its width
				// plus DELTA_KUANG kills the player and stops the rest of this update.
				if(i==0&&(kuang.position.x-Kuang.KUANG_WIDTH/2-DELTA_KUANG)>SHU_X){
					kuangs.remove(0);
					deadKuangs.add(kuang);
					bobState = BobState.death;
					return;
				}
				
				kuang.update(deltaTime, kuang_vecolity[modeIs]);
				if(kuang.isWood){
					if(kuang.added0){
						continue;
					}
					else{
						// For example with speed 300 the wood launches once the box's left edge is
						// within 300 of SHU_X, that is at x of 50 or more.
						if(SHU_X-(kuang.position.x-Kuang.KUANG_WIDTH/2)>(WOOD_TIME*kuang_vecolity[modeIs])){
							continue;
						}
						else{
							kuang.added0=true;
							kuang.added1=true;
							// added0 stops a second launch, while added1 stays set so the hit and
							// relive code know a wood in wood0s belongs to this box.
							if(kuang.added1){
								addWood(kuang.face);
							}
						}
					}
				}
			}
			// Cleared boxes stay here only briefly, presumably so they can still be drawn falling.
			n=fallingKuangs.size();
			for(int i=0;i<n;i++){
				Kuang kuang=fallingKuangs.get(i);
				kuang.lastTime+=deltaTime;
				if(kuang.lastTime>LAST_TIME){
					fallingKuangs.remove(i);
					n=fallingKuangs.size();
				}
			}
		}
	}
	
	/**
	 * Woods in wood0s are kept until their box is cleared or relive drops them; struck woods in
	 * wood1s are culled once off screen.
	 */
	void updateWoods(float deltaTime){
		
		if(bingdongTime>0){
			deltaTime/=2;
		}
		if (wait) {
			return;
		} else {
			int n=wood0s.size();
			for(int i=0;i<n;i++){
				Wood wood=wood0s.get(i);
				wood.update(deltaTime);
			}
			n=wood1s.size();
			for(int i=0;i<n;i++){
				Wood wood=wood1s.get(i);
				wood.update(deltaTime);
				// Culls once x leaves (-160, 640) or y leaves (-100, 900).
				if(Math.abs(240.0f-wood.position.x)>=(400)){
					wood1s.remove(i);
					n=wood1s.size();
					continue;
				}
				if(Math.abs((480-80)-wood.position.y)>=(500)){
					wood1s.remove(i);
					n=wood1s.size();
					continue;
				}
			
			}
		}
	}
	
	wuyiScreen gameScreen;
	MyGame game;
	int modeIs=0;
	boolean played=false;
	int lastDie=0;
	int bestScore=0;
	/**
	 * Advances one endless-mode parameter for the current mode to its next buffered value. Once
	 * every buffer is used up it changes nothing and does not reset the score trigger.
	 */
	void speedUp() {
		
		boolean ok=false;
		// This check ensures the search loop below finds a buffer that still has values, so it
		// ends.
		for(int i=0;i<8;i++){
			if(endlessPP[i]<endlessP[i]){
				ok=true;
				break;
			}
		}
		
		if(ok){
			// Starts at a random buffer and scans forward, wrapping from 7 to 0. For example,
			// start 6 with buffers 6 and 7 used up lands on 0.
			int index=MathUtils.random(7);
			for(;;){
				if(endlessPP[index]<endlessP[index]){
					break;
				}
				else{
					index++;
					if(index==8){
						index=0;
					}
					continue;
				}
			}
			if(index==0){
				kuang_vecolity[modeIs]=endlessKuangVecolityBuffer[endlessPP[index]];
				endlessPP[index]++;
			}
			else if(index==1){
				n0_min[modeIs]=endlessN0MinBuffer[endlessPP[index]];
				endlessPP[index]++;
			}
			else if(index==2){
				n0_max[modeIs]=endlessN0MaxBuffer[endlessPP[index]];
				endlessPP[index]++;
			}
			else if(index==3){
				n1_min[modeIs]=endlessN1MinBuffer[endlessPP[index]];
				endlessPP[index]++;
			}
			else if(index==4){
				n1_max[modeIs]=endlessN1MaxBuffer[endlessPP[index]];
				endlessPP[index]++;
			}
			else if(index==5){
				delta_dis_min[modeIs]=endlessDeltaDisMinBuffer[endlessPP[index]];
				endlessPP[index]++;
			}
			else if(index==6){
				xiuxi_time_min[modeIs]=endlessXiuxiMinBuffer[endlessPP[index]];
				endlessPP[index]++;
			}
			else {
				xiuxi_time_max[modeIs]=endlessXiuxiMaxBuffer[endlessPP[index]];
				endlessPP[index]++;
			}
			// The next step comes after a fresh random number of further points.
			endlessPreScore=score;
			endlessDeltaScore=getDeltaScore();
			gameScreen.goSpeedUp();
		}
	}
	
	int endlessDeltaScore;
	int endlessPreScore;
	int getDeltaScore(){
		return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
	}
	
	float endBufferTime=0.5f;
	
	float kuangX=-100;
	
	boolean isDeath=false;
	
	/**
	 * c is -1 for no input. Any c of 0 or more plays the weapon sound and sets the pose for
	 * direction c%4. Only c of 4 or more counts as a strike against the front box. kuangX and
	 * isDeath report what happened in this frame only.
	 */
	void update(float deltaTime,int c) {
		kuangX=-100;
		isDeath=false;
		if(c!=-1){
			System.out.println("c = "+c);
		}
		if(tishiTime>0){
			tishiTime-=deltaTime;
		}
		
		// In normal mode scoreIndex counts targets reached, at most one per frame. After all three
		// are reached, updates run for 0.5 s more and then stop.
		if(gameScreen.game.gameMode==0){
			if(scoreIndex==3){
				endBufferTime-=deltaTime;
				if(endBufferTime<0){
					return;
				}
			}
			if (scoreIndex <= 2) {
				if (score >= aimScore[modeIs][scoreIndex]) {
					scoreIndex++;
					System.out.println("index = " + scoreIndex);
				}
			}
		}
		else{
			// Endless play first climbs through the modes at the endlessScore thresholds. After
			// the last mode it stays there with the endless ranges and steps parameters every
			// endlessDeltaScore points.
			if(isEndless){
				if((score-endlessPreScore)>=endlessDeltaScore){
					speedUp();
				}
			}
			else{
				System.out.println("score");
				if(score>=endlessScore[modeIs]){
					modeIs++;	
					if(modeIs<MODE_TOTAL){
						gameScreen.goSpeedUp();
					}
					else{
						// Switches to fully endless play: the wood gap and coin ranges of the last
						// mode are replaced, and the first parameter step runs immediately.
						modeIs=MODE_TOTAL-1;
						isEndless=true;
						
						tubiao_min[modeIs]=endless_tubiao_min;
						tubiao_max[modeIs]=endless_tubiao_max;
						
						jinbi_number_min[modeIs]=endless_jinbi_number_min;
						jinbi_number_max[modeIs]=endless_jinbi_number_max;
						
						speedUp();
					}
				}
			}
		}
		
		completeX+=(kuang_vecolity[modeIs]*deltaTime);
		if(bingdongTime>0){
			bingdongTime-=deltaTime;
		}
		// A struck face dips down at 400 and is clamped 20 below its base. Its velocity then
		// becomes +800, so it returns to base in 0.025 s and stops there.
		for(int i=0;i<4;i++){
			bounceY[i] += (bounceVelocity[i] * deltaTime);
			
			if (bounceY[i] < bounceBaseY[i]-20) {
				 bounceY[i] = bounceBaseY[i]-20;
				 bounceVelocity[i]*=-2;
			} else if (bounceY[i] >= bounceBaseY[i]) {
				bounceY[i] = bounceBaseY[i];
				bounceVelocity[i] = 0;
			}
		}
		if(c==-1){
			flag=false;
		}
		updateCoins(deltaTime);
		// On the first death frame the sound, the achievement count and isDeath fire; after that
		// Bob only falls under gravity of 1000.
		if (bobState == BobState.death) {
			if(!isDeathCount){
				isDeath=true;
				game.playSound(game.gameplayDie2Sound);
				isDeathCount=true;
				MyGame.achievedValue[17]++;
			}
			
			bob.vecolity.y-=1000*deltaTime;
			bob.update(deltaTime);
		} else {
		
			// In Java c=-1 gives c%4 of -1, so no input plays no sound and changes no pose.
			if(c%4>=0&&c%4<=3){
				if(MyGame.BOB_IS==0){
					game.playSound(game.gameplaySwordSound);
				}
				else if(MyGame.BOB_IS==1){
					game.playSound(game.gameplayClubSound);
				}
				else if(MyGame.BOB_IS==2){
					game.playSound(game.gameplayForkSound);
				}
				else{
					game.playSound(game.gameplayOldstickSound);
				}
			}
			// Directions map 0 left, 1 right, 2 up, 3 down; a repeat of the same direction toggles
			// between its two poses.
			if (c%4 == 0) {
				bob.lastTime = 0;
				if (bobState == BobState.left0) {
					bobState = BobState.left1;
				} else {
					bobState = BobState.left0;
				}
			} else if (c%4 == 1) {
				bob.lastTime = 0;
				if (bobState == BobState.right0) {
					bobState = BobState.right1;
				} else {
					bobState = BobState.right0;
				}
			} else if (c%4 == 2) {
				bob.lastTime = 0;
				if (bobState == BobState.up0) {
					bobState = BobState.up1;
				} else {
					bobState = BobState.up0;
				}
			} else if (c%4 == 3) {
				bob.lastTime = 0;
				if (bobState == BobState.down0) {
					bobState = BobState.down1;
				} else {
					bobState = BobState.down0;
				}
			}

			// The pose reverts to run after more than 1 second without new input.
			if (bobState != BobState.run&&bobState != BobState.death) {
				bob.lastTime += deltaTime;
				if (bob.lastTime > 1) {
					bobState = BobState.run;
				}
			}

			// c is at least 4 here, so c%4 indexes one of the four bounce slots.
			if (c>=4&&!flag) {
				flag = true;
				bounceVelocity[c%4] = -400;
			}
			
			if (kuangs.size() > 0) {
				Kuang kuang = kuangs.get(0);
				// After a revive the front box stops at the strike line (wait), and wrong input
				// there does not kill; only the matching face clears it and resumes movement.
				if (isRelived) {
					if (kuang.position.x >= SHU_X) {
						wait = true;
						if (c>=4&&c%4 == kuang.face) {
							kuang.counter--;
							if (kuang.counter == 0) {
								// The front wood0s entry belongs to this box; it is reversed at
								// double speed and moved to wood1s to fly away.
								if(kuang.added1){
									Wood wood=wood0s.get(0);
									wood.vecolity.scl(-2f);
									wood1s.add(wood);
									wood0s.remove(0);
									
									int value=MathUtils.random(jinbi_number_min[modeIs], jinbi_number_max[modeIs]);
									if(MyGame.LEVEL>=5){
										// From level 5 the coin reward is scaled by 1.25 and
										// rounded up, e.g. 3 becomes 4.
										value=(int) Math.ceil(1.25f*value);
									}              
									game.playSound(game.gameplayWoodSound);
									gameScreen.funcOnXianshen(wood.position.x, wood.position.y);
									gameScreen.goCoinLabel(value, wood.position.x, wood.position.y);
								}
											                       
								isRelived = false;
								wait = false;
								kuangs.remove(0);

				                kuangX=kuang.position.x;
								
								if(MyGame.LEVEL==10){
									gameScreen.goCoinLabel(1, bob.position.x, bob.position.y);
								}
																
								score++;
							}
						}

					}
				} else {
					// In normal play the strike window is half a box width plus 5 on either side
					// of the line; a strike with the wrong face there kills.
					if (Math.abs(kuang.position.x - SHU_X) <= Kuang.KUANG_WIDTH/2+5) {
						if (c>=4&&c%4 == kuang.face) {
							kuang.counter--;
							if (kuang.counter == 0) {
								if(kuang.added1){
									Wood wood=wood0s.get(0);
									wood.vecolity.scl(-2f);
									wood1s.add(wood);
									wood0s.remove(0);
									
									int value=MathUtils.random(jinbi_number_min[modeIs], jinbi_number_max[modeIs]);
									if(MyGame.LEVEL>=5){
										value=(int) Math.ceil(1.25f*value);
									}
									game.playSound(game.gameplayWoodSound);
									gameScreen.funcOnXianshen(wood.position.x, wood.position.y);
									gameScreen.goCoinLabel(value, wood.position.x, wood.position.y);
								}
								
							                        
								fallingKuangs.add(kuang);
								kuangs.remove(0);
								score++;
								
								if(MyGame.LEVEL==10){
									gameScreen.goCoinLabel(1, bob.position.x, bob.position.y);
								}
								kuangX=kuang.position.x;
							}
						}else if(c>=4){
							deadKuangs.add(kuang);
							kuangs.remove(0);
							bobState = BobState.death;
							return;
						}
					}
				}
			}
			
			
			
			// While the hint runs, a front box at the line stops woods, spawning, boxes and coin
			// rain until it is cleared or the hint ends.
			if(kuangs.size()>0){
				Kuang kuang = kuangs.get(0);
				if(tishiTime>0 &&kuang.position.x>=SHU_X){
					return;
				}
			}
			
			// handleState runs before updateKuangs, so boxes spawned this frame are also moved
			// this frame.
			updateWoods(deltaTime);
			handleState(deltaTime);
			updateKuangs(deltaTime);
			
			updateToolCoins(deltaTime);
			
			if (game.gameMode == 0) {
				gameScreen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
			} 
			checkToolsCoinsCollision();
		}
	}
	
	List<Coin> toolCoins=new ArrayList<Coin>();
	/**
	 * From level 6 this adds a coin rain above the screen: x goes -15, 45, ... 525, giving ten
	 * columns of two coins each, with a random height offset per column.
	 */
	void toolsToCoins(){
		if(MyGame.LEVEL>=6){
			for(int x=-15;x<550;x+=60){
				float delta=(float)MathUtils.random(10, 50);
				Coin coin=new Coin(x, 850f+delta);
				toolCoins.add(coin);
				
				Coin coin2=new Coin(x+25, 910f+delta);
				toolCoins.add(coin2);
			}
		}
	}
	
	/**
	 * Rain coins fall under gravity of 200 and are dropped below y=-50.
	 */
	void updateToolCoins(float deltaTime){		
		int n=toolCoins.size();
		for(int i=0;i<n;i++){
			Coin coin=toolCoins.get(i);
			 if (coin.position.y < -50) {
				 toolCoins.remove(i);
				n=toolCoins.size();
				continue;
			}
			coin.vecolity.y-=200*deltaTime;
			coin.update(deltaTime);
		}
	}
	
	/**
	 * Each rain coin Bob touches is removed and shown as one coin.
	 */
	void checkToolsCoinsCollision(){
		int n=toolCoins.size();
		for(int i=0;i<n;i++){
			Coin coin=toolCoins.get(i);
			if(bob.bounds.overlaps(coin.bounds)){
				toolCoins.remove(i);
				n=toolCoins.size();
				gameScreen.goCoinLabel(1,coin.position.x,coin.position.y);
			}
		}
	}
}
