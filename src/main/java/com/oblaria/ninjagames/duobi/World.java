/*
 * Runs the per-frame simulation of a side-scrolling dodging game. A view centre, middleX, advances
 * at bobV. Caodi ground segments are kept in a contiguous chain that getY queries for terrain
 * height. Qiu objects are spawned on a timer, fall under gravity and bounce off the terrain, and
 * Bob is clamped to the view and snapped to the ground. Tuning comes from a bundled JSON file, one
 * entry per mode indexed by modeIs; in gameMode 1, modeIs steps up at score thresholds, after
 * which speedUp swaps in values from buffers. The constructor must run initData before init,
 * because addCaodi reads the caodi probabilities.
 */
package com.oblaria.ninjagames.duobi;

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
	 * The state is running until checkCollision sets over; relive sets it back to running.
	 */
	enum GameState {
		running,over
	}
	/**
	 * Sets how many entries are read from the JSON "mode" array; every per-mode array below is
	 * this long and is indexed by modeIs.
	 */
	final static int MODE_TOTAL=5;
	/**
	 * Holds the pixel width of each of the three ground textures, indexed by Caodi type; addCaodi
	 * uses it to set each segment's rx.
	 */
	float[] length=new float[3];
	int total=200;
	float[] X=new float[total];
	float[] Y=new float[total];
	int score=0;
	/**
	 * Divides Bob's x into a distance score, so score is at least bob.position.x/div; for example,
	 * div 10 at x 500 gives 50.
	 */
	float[] div=new float[MODE_TOTAL];
	/**
	 * Sets the scrolling speed of the view and of Bob; it is added to every spawned or bounced x
	 * velocity, so those ranges are relative to the scrolling.
	 */
	float[] bobV=new float[MODE_TOTAL];
	float[] gravity=new float[MODE_TOTAL];
	
	float[] qiuDeltaTime=new float[MODE_TOTAL];
	/**
	 * When a second roll pp exceeds this value, a spawned Qiu gets is = 1 and uses the "1"
	 * velocity ranges.
	 */
	float[] manqiuP=new float[MODE_TOTAL];
	/**
	 * Together with youqiuP this splits a roll p: below youqiuP spawns at the right, at or above
	 * 1-zuoqiuP at the left, otherwise from above; for example, 0.3 and 0.2 give [0,0.3),
	 * [0.3,0.8) and [0.8,1).
	 */
	float[] zuoqiuP=new float[MODE_TOTAL];
	float[] youqiuP=new float[MODE_TOTAL];
	
	float[] youqiuVMin0=new float[MODE_TOTAL];
	float[] youqiuVMax0=new float[MODE_TOTAL];
	float[] zhongqiuVMin0=new float[MODE_TOTAL];
	float[] zhongqiuVMax0=new float[MODE_TOTAL];
	float[] zuoqiuVMin0=new float[MODE_TOTAL];
	float[] zuoqiuVMax0=new float[MODE_TOTAL];
	
	float[] youqiuVMin1=new float[MODE_TOTAL];
	float[] youqiuVMax1=new float[MODE_TOTAL];
	float[] zhongqiuVMin1=new float[MODE_TOTAL];
	float[] zhongqiuVMax1=new float[MODE_TOTAL];
	float[] zuoqiuVMin1=new float[MODE_TOTAL];
	float[] zuoqiuVMax1=new float[MODE_TOTAL];
	
	/**
	 * Sets the vertical bounce speed range for Qiu with is 0; the kuaiqiu pair below is used for
	 * is 1.
	 */
	float[] manqiu_y_min=new float[MODE_TOTAL];
	float[] manqiu_y_max=new float[MODE_TOTAL];
	
	float[] kuaiqiu_y_min=new float[MODE_TOTAL];
	float[] kuaiqiu_y_max=new float[MODE_TOTAL];
	
	/**
	 * Sets the probabilities of ground types 0 and 1; the remainder goes to type 2.
	 */
	float[] caodi0=new float[MODE_TOTAL];
	float[] caodi1=new float[MODE_TOTAL];
	
	/**
	 * Holds three ascending score targets per mode; in gameMode 0 the third also caps the score
	 * and the scrolling.
	 */
	int[][] aimScore=new int[MODE_TOTAL][3];
	/**
	 * Radius is random(min_r, max_r)*5+25, so a roll of 3 gives 40.
	 */
	int[] min_r=new int[MODE_TOTAL];
	int[] max_r=new int[MODE_TOTAL];
	
	/**
	 * Sets the range of seconds between jinbibao placements; the number pair is the range of its
	 * coinNumber.
	 */
	float[] jinbi_time_min=new float[MODE_TOTAL];
	float[] jinbi_time_max=new float[MODE_TOTAL];
	int[] jinbi_number_min=new int[MODE_TOTAL];
	int[] jinbi_number_max=new int[MODE_TOTAL];
	
	GameState gameState=GameState.running;
	/**
	 * Holds the world x of the view centre; a world x maps to screen x as x-middleX+240, on a
	 * 480-wide view.
	 */
	float middleX=240;
	/**
	 * Bob starts left of the view centre, so isMiddleOk stays false and the view does not scroll
	 * until Bob reaches middleX.
	 */
	Bob bob=new Bob(-50, getPositionY0(200)+Bob.BOB_HEIGHT/2);
	/**
	 * Sets the delay before the first spawn; after each spawn it becomes qiuDeltaTime[modeIs].
	 */
	float tmpTime=1.5f;
	float stateTime=0;
	List<Qiu> qius;
	List<Caodi> caodis=new ArrayList<Caodi>();
	List<Cell> cells=new ArrayList<Cell>();
	/**
	 * While positive, checkCollision returns at once; relive sets it to 2 seconds, and -1 means
	 * inactive.
	 */
	float wudiTime = -1;
	/**
	 * Holds the score thresholds that step modeIs up in endless mode before isEndless is set.
	 */
	int[] endlessScore=new int[MODE_TOTAL];
	int x=0;
	duobiScreen screen;
	MyGame game;
	/**
	 * While positive, Qiu movement and the spawn timer run at half delta.
	 */
	float bingdongTime=-1;
	/**
	 * Gives the round-robin slot in the five screen xianshen actors.
	 */
	int xianshenIndex=0;
	float tishiTime=-1;
	float cellTime0=0;
	/**
	 * Starting at 10 makes the first cellGenerator call with a positive delta emit the high row at
	 * once.
	 */
	float cellTime1=10;
	boolean isMiddleOk=false;
	/**
	 * Counts how many aimScore targets have been reached, from 0 to 3; at 3, update only walks Bob
	 * forward.
	 */
	int scoreIndex=0;
	boolean isEndless=false;
	/**
	 * speedUp fires when score minus this baseline reaches endlessDeltaScore; both are reset
	 * inside speedUp.
	 */
	int endlessPreScore=0;
	int endlessDeltaScore=0;
	float jinbiTime=0;
	float jinbiTime0=8;
	/**
	 * Makes the death sound and achievement count happen once per death; relive clears it.
	 */
	boolean isDeathCount=false;
	int modeIs;
	boolean played;
	/**
	 * At LEVEL 10, a +1 coin label is shown each time score rises 5 above this.
	 */
	float preScore=0;
	/**
	 * Throttles the move sound to at most once every 0.15 seconds.
	 */
	float moveTime=-1;
	int lastDie;
	int bestScore;
	/**
	 * screen must be assigned first, because initData reads screen.game.gameMode. The preference
	 * keys are suffixed with GAME_IS and are read only in endless mode.
	 */
	public World(duobiScreen screen){
		this.screen = screen;
		game=this.screen.game;
		
		length[0] = duobiAssets.caodi0Region.getRegionWidth();
		length[1] = duobiAssets.caodi1Region.getRegionWidth();
		length[2] = duobiAssets.caodi2Region.getRegionWidth();
		initData();
		init();
		played = false;
		if(this.screen.game.gameMode == 1){
			played = this.screen.game.prefs.getBoolean("isEndlessPlayed"+this.screen.game.GAME_IS);
			lastDie = this.screen.game.prefs.getInteger("endlessLastDie"+this.screen.game.GAME_IS);
			bestScore = this.screen.game.prefs.getInteger("endlessBestScore"+this.screen.game.GAME_IS);		
		}
		// Placed at negative x, so the pickup test in update, which needs x >= 0, stays off until
		// the first timed placement.
		jinbibao = new Jinbibao(-240, getY(-240)+Jinbibao.JINBIBAO_HEIGHT/2);
	}
	Jinbibao jinbibao;
	/**
	 * Gson's JsonObject.get returns null for an absent key, so a missing member throws
	 * NullPointerException here.
	 */
	float getValue(JsonObject json,String str){
		return json.get(str).getAsFloat();
	}
	/**
	 * For each of six buffers, endlessP holds its length and endlessPP the next unread index;
	 * speedUp consumes them front to back.
	 */
	int[] endlessP;
	int[] endlessPP;
	float[] endlessDeltaTimeBuffer;
	float[] endlessmanqiuVMinBuffer;
	float[] endlessKuaiqiuVMinBuffer;
	float[] endlessCaodi0Buffer;
	float[] endlessCaodi1Buffer;
	float[] endlessBobVBuffer;
	int endlessDeltaScoreMin;
	int endlessDeltaScoreMax;
	float endless_jinbi_time_min;float endless_jinbi_time_max;
	int endless_jinbi_number_min;int endless_jinbi_number_max;
	/**
	 * The "mode" array must have at least MODE_TOTAL entries, and every key must be present, or
	 * Gson throws. The "endless" block is read only when gameMode is 1.
	 */
	void initData(){
		JsonParser parser=new JsonParser();
		FileHandle handle=Gdx.files.internal("jsonData/games/duobiJson.json");
		String jsonString=handle.readString();
		JsonObject json=(JsonObject) parser.parse(jsonString);
		JsonArray array=json.get("mode").getAsJsonArray();
		JsonArray array2;
		for(int i=0;i<MODE_TOTAL;i++){
			JsonObject json2=array.get(i).getAsJsonObject();
			
			jinbi_time_min[i]=json2.get("jinbi_time_min").getAsFloat();
			jinbi_time_max[i]=json2.get("jinbi_time_max").getAsFloat();
			jinbi_number_min[i]=json2.get("jinbi_number_min").getAsInt();
			jinbi_number_max[i]=json2.get("jinbi_number_max").getAsInt();
			
			
			div[i]=getValue(json2, "div");
			bobV[i]=getValue(json2, "bob_v");
			gravity[i]=getValue(json2, "gravity");
			qiuDeltaTime[i]=getValue(json2, "delta_time");
			manqiuP[i]=getValue(json2, "manqiu_p");
			// This key has a capital P, unlike youqiu_p, so the JSON must spell it the same way.
			zuoqiuP[i]=getValue(json2, "zuoqiu_P");
			youqiuP[i]=getValue(json2, "youqiu_p");
			zuoqiuVMin0[i]=getValue(json2, "zuoqiu0_v_min");
			zuoqiuVMax0[i]=getValue(json2, "zuoqiu0_v_max");
			
			youqiuVMin0[i]=getValue(json2, "youqiu0_v_min");
			youqiuVMax0[i]=getValue(json2, "youqiu0_v_max");
			zhongqiuVMin0[i]=getValue(json2, "zhongqiu0_v_min");
			zhongqiuVMax0[i]=getValue(json2, "zhongqiu0_v_max");
			
			zuoqiuVMin1[i]=getValue(json2, "zuoqiu1_v_min");
			zuoqiuVMax1[i]=getValue(json2, "zuoqiu1_v_max");
			youqiuVMin1[i]=getValue(json2, "youqiu1_v_min");
			youqiuVMax1[i]=getValue(json2, "youqiu1_v_max");
			zhongqiuVMin1[i]=getValue(json2, "zhongqiu1_v_min");
			zhongqiuVMax1[i]=getValue(json2, "zhongqiu1_v_max");
			
			manqiu_y_min[i]=getValue(json2, "manqiu_y_min");
			manqiu_y_max[i]=getValue(json2, "manqiu_y_max");
			
			kuaiqiu_y_min[i]=getValue(json2, "kuaiqiu_y_min");
			kuaiqiu_y_max[i]=getValue(json2, "kuaiqiu_y_max");
			
			min_r[i]=json2.get("min_r").getAsInt();
			max_r[i]=json2.get("max_r").getAsInt();
			caodi0[i]=getValue(json2, "caodi0");
			caodi1[i]=getValue(json2, "caodi1");
			
			// Needs at least three entries per mode.
			array2=json2.get("aim_score").getAsJsonArray();
			for(int j=0;j<3;j++){
				aimScore[i][j]=array2.get(j).getAsInt();
			}
			
		}
		if(screen.game.gameMode == 1 ){
			JsonObject temp = json.get("endless").getAsJsonObject();
			endless_jinbi_time_min = temp.get("jinbi_time_min").getAsFloat();
			endless_jinbi_time_max = temp.get("jinbi_time_max").getAsFloat();
			endless_jinbi_number_min = temp.get("jinbi_number_min").getAsInt();
			endless_jinbi_number_max = temp.get("jinbi_number_max").getAsInt();
			
			array2 = temp.get("endless_score").getAsJsonArray();
			// Up to MODE_TOTAL thresholds are read; entries missing from the data stay 0.
			for(int i=0;i<Math.min(MODE_TOTAL, array2.size());i++){
				endlessScore[i] = array2.get(i).getAsInt();
			}
			endlessDeltaScoreMin = temp.get("delta_score_min").getAsInt();
			endlessDeltaScoreMax = temp.get("delta_score_max").getAsInt();
			
			// Slot order is 0 bob_v, 1 delta_time, 2 manqiu, 3 kuaiqiu, 4 caodi0, 5 caodi1, which
			// must match the branches in speedUp.
			endlessP = new int[6];
			endlessPP = new int[6];
			
			array2 = temp.get("bob_v_buffer").getAsJsonArray();
			endlessP[0] = array2.size();
			endlessPP[0] = 0;
			endlessBobVBuffer = new float[endlessP[0]];
			for(int i=0;i<endlessP[0];i++){
				endlessBobVBuffer[i] = array2.get(i).getAsFloat();
			}
			
			array2 = temp.get("delta_time_buffer").getAsJsonArray();
			endlessP[1] = array2.size();
			endlessPP[1] = 0;
			endlessDeltaTimeBuffer = new float[endlessP[1]];
			for(int i=0;i<endlessP[1];i++){
				endlessDeltaTimeBuffer[i] = array2.get(i).getAsFloat();
			}
			
			
			
			array2 = temp.get("manqiu_v_min_buffer").getAsJsonArray();
			endlessP[2] = array2.size();
			endlessPP[2] = 0;
			endlessmanqiuVMinBuffer = new float[endlessP[2]];
			for(int i=0;i<endlessP[2];i++){
				endlessmanqiuVMinBuffer[i] = array2.get(i).getAsFloat();
			}
			
			
			
			
			array2 = temp.get("kuaiqiu_v_min_buffer").getAsJsonArray();
			endlessP[3] = array2.size();
			endlessPP[3] = 0;
			endlessKuaiqiuVMinBuffer = new float[endlessP[3]];
			for(int i=0;i<endlessP[3];i++){
				endlessKuaiqiuVMinBuffer[i] = array2.get(i).getAsFloat();
			}
			
			
			
			
			array2 = temp.get("caodi0_buffer").getAsJsonArray();
			endlessP[4] = array2.size();
			endlessPP[4] = 0;
			endlessCaodi0Buffer = new float[endlessP[4]];
			for(int i=0;i<endlessP[4];i++){
				endlessCaodi0Buffer[i] = array2.get(i).getAsFloat();
			}
			
			
			
			
			array2 = temp.get("caodi1_buffer").getAsJsonArray();
			endlessP[5] = array2.size();
			endlessPP[5] = 0;
			endlessCaodi1Buffer = new float[endlessP[5]];
			for(int i=0;i<endlessP[5];i++){
				endlessCaodi1Buffer[i] = array2.get(i).getAsFloat();
			}
			
			
		}	
	}
	/**
	 * Every current Qiu is flagged and set to the view speed. updateQius then gives them triple
	 * gravity and skips their terrain bounce, and checkCollision ignores them. The effect lasts 8
	 * seconds at LEVEL 7 or higher, else 5.
	 */
	void bingdong(){
		toolsToCoins();
		int len = qius.size();
		for(int i=0;i<len;i++){
			Qiu qiu = qius.get(i);
			qiu.isBingdong = true;
			qiu.velocity.x = bobV[modeIs];
		}
		bingdongTime = MyGame.LEVEL>= 7 ? 8 : 5;
	}
	
	/**
	 * Each call reuses the next of five actors, restarting its "animation" once from the setup
	 * pose, so up to five can play at the same time.
	 */
	void funcOnXianshen(float x,float y){
		screen.xianshenSpineActors[xianshenIndex].setVisible(true);
		screen.xianshenSpineActors[xianshenIndex].setPosition(x, y);
		screen.xianshenSpineActors[xianshenIndex].skeleton.setToSetupPose();
		
		screen.xianshenSpineActors[xianshenIndex].state.setAnimation(0, "animation", false);
		xianshenIndex++;
		if(xianshenIndex == 5){
			xianshenIndex = 0;
		}
	}
	
	/**
	 * Each Qiu is replaced by a fan of type-1 Cells launched at speed 200 plus bobV. The angle
	 * starts at 30 to 40 degrees and steps 10 to 15 until 150, giving 8 to 12 Cells per Qiu. The
	 * list is cleared afterwards.
	 */
	void tishi(){
		toolsToCoins();
		float v = 200;
		int len = qius.size();
		int randomAngle;
		
		for(int i=0;i<len;i++){
			Qiu qiu = qius.get(i);

			funcOnXianshen(qiu.position.x-middleX+480/2, qiu.position.y-qiu.radius/2);
			randomAngle = MathUtils.random(30,40);
			while(randomAngle<30+120){
				Cell cell = new Cell(qiu.position.x, qiu.position.y);
				// Dividing by 57.18 approximately converts degrees to radians.
				cell.vecolity.set((float)Math.cos(randomAngle/57.18f)*v+bobV[modeIs], (float)Math.sin(randomAngle/57.18f)*v);
				cell.type = 1;
				cells.add(cell);
				randomAngle+=MathUtils.random(10,15);
			}
			
		}
		qius.clear();
	}
	
	/**
	 * Qiu are not cleared here, so the 2 seconds of wudiTime let Bob leave any Qiu he was
	 * touching.
	 */
	void relive(boolean isInternetGet){
		if(isInternetGet)
			toolsToCoins();
		game.playSound(game.gameplayReviveSound);
		isDeathCount = false;
		
		wudiTime = 2;
		gameState = GameState.running;
	}
	void init(){
		// DIFFICULT_VALUE is 1-based; endless mode always starts from the first mode.
		modeIs=screen.game.DIFFICULT_VALUE-1;
		if(screen.game.gameMode == 1 ){			
			modeIs = 0;		
		}
		
		// Seeds five segments; updateCaodis keeps the count at five by appending one for each
		// segment it drops.
		for(int i=0;i<5;i++){
			addCaodi();
		}
		qius = new ArrayList<Qiu>(0);
	}
	void addCaodi(){
		float p=MathUtils.random();
		//0,1,2
		int type=0;
		// For example, caodi0 0.5 and caodi1 0.3 give type 0 for p<0.5, type 1 for p<0.8, else
		// type 2.
		if(p<caodi0[modeIs])type=0;
		else if(p<caodi0[modeIs]+caodi1[modeIs])type=1;
		else type=2;
		if(type==-1)Gdx.app.exit();
		if(caodis.size()==0){
			Caodi caodi=new Caodi(0,130);
			caodi.rx=caodi.x+length[type];
			caodi.type=type;
			caodis.add(caodi);
		}else{
			// Each new segment starts at the previous rx, so the chain has no gaps.
			float tmpX=caodis.get(caodis.size()-1).rx;
			Caodi caodi=new Caodi(tmpX,130);
			caodi.rx=caodi.x+length[type];
			caodi.type=type;
			caodis.add(caodi);
		}
	}
	float getPositionY0(float x){
		
		float y0 = 188;
		return y0;
	}
	/**
	 * Returns the height profile of a type 1 segment, keyed by the offset from its left edge and
	 * built from linear pieces that meet at their ends. For example, x=82 gives about 207, which
	 * is where the next piece starts, and x=100 gives about 204.4. Offsets from 186 to 202 keep
	 * the default 192.
	 */
	float getPositionY1(float x){
		float y = 192;
		if(x <= 82){
			y = 0.20731707f*x+190;
		}else if(x < 186){
			y = -0.14423077f*(x-82)+207;
		}else if(x < 202){

		}else if(x < 277){
			y = 0.14285715f*(x-202)+192;
		}else if(x < 345){
			y = -0.14705883f*(x-277)+202+2;
		}else if(x < 393){
			y = -0.19827586f*(x-277)+202+2;
		}else if(x < 519){
			y = 0.031746034f*(x-393)+179;
		}else if(x < 584){
			y = 0.13846155f*(x-39-480)+183;
		}else if(x < 663){
			y = -0.36708862f*(x-104-480)+192+2;
		}else if(x < 730){
			y = 0.104477614f*(x-183-480)+163;
		}else if(x < 765){
			y = 0.13333334f*(x-250-480)+170;
		}else if(x < 832){
			y = 0.20588236f*(x-285-480)+176;
		}else if(x < 884){
			y = -0.07692308f*(x-480-352)+190;
		}else if(x < 927){
			y = -0.13953489f*(x-480-404)+186;
		}else{
			y = 0.27586207f*(x-480-447)+180;
		}
		return y;
	}
	/**
	 * Returns the type 2 profile in the same way as getPositionY1; offsets from 189 to 221 keep
	 * the default 190, and offsets past 926 use the last piece.
	 */
	float getPositionY2(float x){
		float y = 190;
		if(x < 50){
			y = 0.64f*x+184;
		}else if(x < 114){
			y = 0.046875f*(x-50)+216;
		}else if(x < 130){
			y = -0.5625f*(x-114)+219;
		}else if(x < 189){
			y = -0.33898306f*(x-130)+210+2;
		}else if(x < 221){
			
		}else if(x < 285){
			y = 0.21875f*(x-221)+190;
		}else if(x < 297){
			y = -0.33333334f*(x-285)+204;
		}else if(x < 341){
			y = -0.22727273f*(x-297)+200+2;
		}else if(x < 383){
			y = -0.45238096f*(x-341)+190;
		}else if(x < 457){
			y = -0.10810811f*(x-383)+170;
		}else if(x < 545){
			y = 0.35227272f*(x-457)+163;
		}
		
		else if(x < 572){
			y = 0.22222222f*(x-65-480)+190;
		}else if(x < 604){
			y = -0.25f*(x-480-92)+192;
		}else if(x < 640){
			y = -0.6388889f*(x-124-480)+184;
		}
			
		else if(x < 690){
			y = -0.32f*(x-160-480)+161;
		}else if(x < 739){
			y = 0.2244898f*(x-210-480)+145;
		}else if(x < 768){
			y = 0.6896552f*(x-259-480)+156;
		}else if(x < 831){
			y = 0.1904762f*(x-288-480)+176;
		}
		
		else if(x < 926){
			y = -0.10526316f*(x-480-351)+188;
		}
		
		else {
			y = 0.37037036f*(x-446-480)+179;
		}
		return y;
	}
	void addQiu(){
		
		float p = MathUtils.random();
		float pp = MathUtils.random();
		float x,y;
		Qiu qiu;
		if(p<youqiuP[modeIs]){	
			// A right spawn lands 50 to 70 px past the view's right edge at a height of 350 to
			// 650; left spawns mirror this past the left edge.
			x = middleX-480/2+480+50+MathUtils.random(0, 20);
			y = MathUtils.random(-150,150)+500;
			qiu = new Qiu(x,y,0);
			qiu.velocity.set(MathUtils.random(youqiuVMin0[modeIs], youqiuVMax0[modeIs])+bobV[modeIs],
				MathUtils.random(-100, -20));
			qiu.is=0;
			if(pp>manqiuP[modeIs]){
				System.out.println("pp = " + pp + " pp = " + manqiuP[modeIs]);
				qiu.is = 1;
				
				qiu.velocity.x = MathUtils.random(youqiuVMin1[modeIs], youqiuVMax1[modeIs])+bobV[modeIs];
				System.out.println("v = " + (qiu.velocity.x-bobV[modeIs]));
			}
			qiu.radius=MathUtils.random(min_r[modeIs], max_r[modeIs])*5+25;
			qius.add(qiu);	
		}else if(p<1-zuoqiuP[modeIs]){
			
			x = middleX + (float)MathUtils.random(-150, 150);
			y = 850;
			qiu = new Qiu(x,y,0);
			qiu.velocity.set(MathUtils.random(zhongqiuVMin0[modeIs], zhongqiuVMax0[modeIs])+bobV[modeIs],
				MathUtils.random(-100, -20));
			qiu.is=0;
			if(pp>manqiuP[modeIs]){
				qiu.is = 1;
				qiu.velocity.x = MathUtils.random(zhongqiuVMin1[modeIs], zhongqiuVMax1[modeIs])+bobV[modeIs];
			}
			// For a Qiu dropped from above, the sign of its velocity relative to the view sets
			// type, which picks the youqiu or zuoqiu ranges when it bounces.
			if(qiu.velocity.x-bobV[modeIs]<0){
				qiu.type = 0;
			}else{
				qiu.type = 1;
			}
			qiu.radius=MathUtils.random(min_r[modeIs], max_r[modeIs])*5+25;
			qius.add(qiu);		
		}else{
			x = middleX-480/2-50+MathUtils.random(-20, 0);
			y = MathUtils.random(-150,150)+500;
			qiu = new Qiu(x,y,1);
			qiu.is=0;
			qiu.velocity.set(MathUtils.random(zuoqiuVMin0[modeIs], zuoqiuVMax0[modeIs])
					+bobV[modeIs],
				MathUtils.random(-100, -20));
			if(pp>manqiuP[modeIs]){
				qiu.is = 1;
				qiu.velocity.x = MathUtils.random(zuoqiuVMin1[modeIs], zuoqiuVMax1[modeIs])+bobV[modeIs];
			}
			
			qiu.radius=MathUtils.random(min_r[modeIs], max_r[modeIs])*5+25;
			qius.add(qiu);	
		}	
	}
	
	
	/**
	 * Tests whether the point lies inside the Qiu's circle shrunk by 5 px; for example, radius 40
	 * tests a distance of at most 35.
	 */
	boolean check(float x,float y,Qiu qiu){
		float deltaX=x-qiu.position.x;
		float deltaY=y-qiu.position.y;
		float r=qiu.radius-5;
		if(deltaX*deltaX+deltaY*deltaY<=r*r)return true;
		return false;
	}
	/**
	 * Qiu more than 100 px plus their radius beyond either view edge are dropped. Each remaining
	 * Qiu samples 21 terrain points across its width; the first one inside its circle bounces it
	 * with new velocity ranges chosen by type and is.
	 */
	void updateQius(){
		float delta = Gdx.graphics.getDeltaTime();
		if(bingdongTime>0){
			delta/=2;
		}
		int len = qius.size();
	
		for(int k=0;k<len;k++){
			Qiu qiu = qius.get(k);
			if(qiu.position.x+qiu.radius<middleX-480/2-100){
				qius.remove(k);
				len = qius.size();
				continue;
			}else if(qiu.position.x-qiu.radius>middleX+480/2+100){
				qius.remove(k);
				len = qius.size();
				continue;
			}
			qiu.velocity.y-=gravity[modeIs]*delta;
			if(qiu.isBingdong){
				qiu.velocity.y-=gravity[modeIs]*delta*2;
				qiu.velocity.x=gameState==GameState.running?bobV[modeIs]:0;
				// delta is halved in this phase, so doubling x velocity keeps them moving at bobV
				// in world terms.
				if(bingdongTime>0)
					qiu.velocity.x*=2;
			}	
			boolean flag=false;
			qiu.update(delta);
			for(int j=-10;!qiu.isBingdong && j<=10;j++){
				float x=(float) (qiu.position.x+j*qiu.radius/10.0);
			
				float y=getY(x);
				if(qiu.bufferTime<0 && check(x, y, qiu)){
					// The 0.3 value blocks a second bounce from the same contact in the next
					// frames.
					qiu.bufferTime = 0.3f;
					if(gameState==GameState.running){
						score++;
					}
					flag = true;
					if(qiu.type == 0){
						if(qiu.is==0){
							qiu.velocity.set(MathUtils.random(youqiuVMin0[modeIs], youqiuVMax0[modeIs])+bobV[modeIs], MathUtils.random(manqiu_y_min[modeIs], manqiu_y_max[modeIs]));
						}else{
							qiu.velocity.set(MathUtils.random(youqiuVMin1[modeIs], youqiuVMax1[modeIs])+bobV[modeIs], MathUtils.random(kuaiqiu_y_min[modeIs], kuaiqiu_y_max[modeIs]));
						}
					}else{
						if(qiu.is==0){
							qiu.velocity.set(MathUtils.random(zuoqiuVMin0[modeIs], zuoqiuVMax0[modeIs])+bobV[modeIs], MathUtils.random(manqiu_y_min[modeIs], manqiu_y_max[modeIs]));
						}else{
							qiu.velocity.set(MathUtils.random(zuoqiuVMin1[modeIs], zuoqiuVMax1[modeIs])+bobV[modeIs], MathUtils.random(kuaiqiu_y_min[modeIs], kuaiqiu_y_max[modeIs]));
						}
					}
				}
				if(flag)break;				
			}				
		}
	}
	/**
	 * Checks nine points of Bob's box, namely the corners, the edge midpoints and the centre, each
	 * inset 5 px, against every Qiu not flagged by bingdong; the first hit ends the game.
	 */
	void checkCollision(){
		if(wudiTime >0 )return;
		int len = qius.size();
		for(int i=0;i<len;i++){
			Qiu qiu = qius.get(i);
			if(qiu.isBingdong)continue;
			for(int j=-1;j<=1;j++)
			for(int k=-1;k<=1;k++){
				float x = bob.position.x + j*(Bob.BOB_WIDTH/2-5);
				float y = bob.position.y + k*(Bob.BOB_HEIGHT/2-5);
				if(check(x, y, qiu)){
					gameState = GameState.over;
					return;//death
				}
			}		
		}

		
	}
	void checkCellsCollision(){
		int len = cells.size();
		for(int i=0;i<len;i++){
			Cell cell = cells.get(i);
			// Uses bob.bounds, which update sets just before this call.
			if(bob.bounds.overlaps(cell.bounds)){
				cells.remove(i);
				len = cells.size();
				screen.goCoinLabel(1, bob.position.x-middleX+480/2, bob.position.y);
			}
		}

	}

	
	/**
	 * Finds the segment whose closed range holds x, so a shared endpoint matches the earlier
	 * segment, then evaluates that segment's profile at the local offset; it returns 0 when no
	 * segment covers x.
	 */
	float getY(float x){
		float y = 0;
		int len = caodis.size();
		for(int i=0;i<len;i++){
			Caodi caodi = caodis.get(i);
			int type = caodi.type;
			if(caodi.x <= x && caodi.rx >= x){
				if(type == 0){
					y = getPositionY0(x-caodi.x);
				}else if(type == 1){
					y = getPositionY1(x-caodi.x);
				}else{
					y = getPositionY2(x-caodi.x);
				}
				return y;
			}
		}

		return y;
	}
	void updateCaodis(){
		int len = caodis.size();
		for(int i=0;i<len;i++){
			Caodi caodi = caodis.get(i);
			// 300 px behind the centre is 60 px left of the visible edge at middleX-240.
			if(caodi.rx<=middleX-300){
				caodis.remove(i);
				addCaodi();
				len = caodis.size();
			}
		}
	}
	void addCell(float x,float y,int type){
		Cell cell = new Cell(x, y);
		cell.vecolity.set(bobV[modeIs], 0);		
		cell.type = type;
		cells.add(cell);
	}
	/**
	 * Every 3 seconds, ten type-0 Cells are placed 60 px apart, starting 480 px ahead of Bob and
	 * 30 px above the ground. Every 10 seconds, a row of type-1 Cells appears every 50 px across
	 * the view at a height of 800 to 1000.
	 */
	void cellGenerator(float delta){
		cellTime0+=delta;
		if(cellTime0>3){
			cellTime0 = 0;
			for(int i=0;i<10;i++){
				float x = bob.position.x+480+i*60;
				float y = getY(x)+10+20;
				addCell(x, y, 0);
			}
		}
		cellTime1+=delta;
		if(cellTime1>10){
			cellTime1 = 0;
			for(int i=(int) (middleX-480/2);i<middleX+480/2;i+=50){
				addCell(i, MathUtils.random(800, 1000), 1);
			}
			
		}
	}
	void updateCells(float delta){
		int len = cells.size();
		for(int i=0;i<len;i++){
			Cell cell=cells.get(i);
			if(cell.position.x<middleX-300){
				cells.remove(i);
				len = cells.size();
				continue;
			}
			// Cells stop drifting after their first ground contact or once the game is over.
			if(gameState == GameState.over || cell.counter>0)
				cell.vecolity.x=0;
			cell.vecolity.y-=gravity[modeIs]*delta;
			cell.update(delta);
			// Cells are clamped to 25 px above the ground, and each contact reverses their fall at
			// 20% speed.
			if(cell.position.y<=getY(cell.position.x)+5+20){
				cell.position.y=getY(cell.position.x)+5+20;
				cell.vecolity.y*=-0.2f;
				cell.counter++;
			}
		}
	}
	void qiuGenerator(float delta){
		// With bingdong active, a qiuDeltaTime of 0.8 becomes 1.6 real seconds between spawns.
		if(bingdongTime>0)delta/=2;
		stateTime+=delta;
		if(stateTime>tmpTime){
			addQiu();
			stateTime=0;
			tmpTime=qiuDeltaTime[modeIs];
		}	
	}
	int getDeltaScore(){
		return MathUtils.random(endlessDeltaScoreMin, endlessDeltaScoreMax);
	}
	/**
	 * Returns if all six buffers are used up. Otherwise it picks a random slot 0 to 5 and walks
	 * forward, wrapping, to the first slot with entries left. It writes the slot's next value over
	 * the current mode's tuning and then sets a new score gap.
	 */
	void speedUp(){
		int k;
		boolean ok = false;
		for(k =0;k<6;k++){
			if(endlessPP[k]<endlessP[k]){
				ok = true;
				break;
			}
		}
		if(ok==false)return;
		k = MathUtils.random(5);
		while(endlessPP[k] >= endlessP[k]){
			k++;
			if(k==6)k = 0;
		}
		if(k==0){
			bobV[modeIs] = endlessBobVBuffer[endlessPP[k]++];
		}else if(k==1){
			qiuDeltaTime[modeIs] = endlessDeltaTimeBuffer[endlessPP[k]++];
		}else if(k==2){
			manqiu_y_min[modeIs] = endlessmanqiuVMinBuffer[endlessPP[k]++];
		}else if(k==3){
			kuaiqiu_y_min[modeIs] = endlessKuaiqiuVMinBuffer[endlessPP[k]++];
		}else if(k==4){
			caodi0[modeIs] = endlessCaodi0Buffer[endlessPP[k]++];
		}else{
			caodi1[modeIs] = endlessCaodi1Buffer[endlessPP[k]++];
		}
		endlessPreScore = score;
		endlessDeltaScore = getDeltaScore();
		screen.goSpeedUp();
	}
	/**
	 * disX is a horizontal offset added to Bob this frame; values of -5000 or below are not
	 * applied, and the move sound plays only when its magnitude is between 0.2 and 480.
	 */
	void update(float delta,float disX){
		if(!isMiddleOk && bob.position.x>=middleX){
			isMiddleOk = true;
			
		}
		if(isMiddleOk){
			middleX+=bobV[modeIs]*delta;			
			if(game.gameMode == 0){
				// Stops scrolling where the view centre plus 150 reaches the distance of the final
				// target; for example, div 10 and target 300 cap middleX at 2850.
				if(middleX+150 >= div[modeIs]*aimScore[modeIs][2]){
					middleX=div[modeIs]*aimScore[modeIs][2]-150;
				}
			}
		}
		
		jinbibao.update(delta);
		
		updateQius();
		if(screen.game.gameMode == 0){
			// Once all three targets are met, Bob walks along the ground at double speed and the
			// rest of the frame is skipped.
			if(scoreIndex == 3 ){
				bob.update(delta*2);
				bob.position.y = getY(bob.position.x)+Bob.BOB_HEIGHT/2;
				if(score>aimScore[modeIs][2])score = aimScore[modeIs][2];
				return ;
			}				
			if(scoreIndex<=2 && score>=aimScore[modeIs][scoreIndex]){
				scoreIndex++;
			}
			
		}else{
			if(isEndless){
				if(score-endlessPreScore>=endlessDeltaScore){
					speedUp();
				}
			}else{
				// When the last mode's threshold is passed, modeIs stays on that mode, the endless
				// coin ranges are copied into it, and buffer-driven speedUp takes over.
				if(score>=endlessScore[modeIs]){
					modeIs++;
					if(modeIs<MODE_TOTAL){
						screen.goSpeedUp();
					}else{
						modeIs = MODE_TOTAL-1;
						jinbi_time_min[modeIs] = endless_jinbi_time_min; 
						jinbi_time_max[modeIs] = endless_jinbi_time_max;
						jinbi_number_min[modeIs] = endless_jinbi_number_min;
						jinbi_number_max[modeIs] = endless_jinbi_number_max;
						isEndless = true;
						speedUp();
					}
				}
			}

		}

	
		
		// Distance can only raise the score, never lower it.
		score = Math.max(score, (int)(bob.position.x/div[modeIs]));
		if(MyGame.LEVEL == 10){
			if(score-preScore>=5){
				preScore = score;
				screen.goCoinLabel(1, bob.position.x-middleX+480/2, bob.position.y);
			}
		}
		if(game.gameMode == 0){
			if(score>aimScore[modeIs][2]){
				score = aimScore[modeIs][2];
			}
		}
		if(wudiTime >0 ){
			wudiTime-=delta;
		}
		if(bingdongTime>0)bingdongTime-=delta;
		updateCells(delta);
		updateCaodis();
		qiuGenerator(delta);
		// After death, Qiu, cells and terrain keep updating above, but spawning resets and Bob no
		// longer moves.
		if(gameState== GameState.over){
			
			stateTime = 0;
			if(isDeathCount == false){
				game.playSound(game.gameplayDie2Sound);
				isDeathCount = true;
				MyGame.achievedValue[17]++;
			}
			return ;
		}
		moveTime-=delta;
		if(moveTime<0){
			moveTime = 0.15f;
			if(Math.abs(disX)>0.2f && Math.abs(disX)<480){
				game.stopSound(game.gameplayMoveSound);
				game.playSound(game.gameplayMoveSound);
			}
		}
		jinbiTime+=delta;
		// The coin pickup is placed on the ground 500 px ahead of Bob. At LEVEL 5 or higher its
		// count is raised by 25% and rounded up, so 7 becomes 9.
		if(jinbiTime>=jinbiTime0){
			jinbiTime = 0;
			jinbiTime0=MathUtils.random(jinbi_time_min[modeIs],jinbi_time_max[modeIs]);
			jinbibao.position.set(bob.position.x+500, getY(bob.position.x+500)+Jinbibao.JINBIBAO_HEIGHT/2);
			jinbibao.low = getY(bob.position.x+500)+Jinbibao.JINBIBAO_HEIGHT/2;
			jinbibao.high = jinbibao.low+5;
			jinbibao.coinNumber = MathUtils.random(jinbi_number_min[modeIs], jinbi_number_max[modeIs]);
			if(MyGame.LEVEL>=5)jinbibao.coinNumber = (int)(Math.ceil(jinbibao.coinNumber*1.25f));
			System.out.println("x = " + jinbibao.position.x+"  y = " + jinbibao.position.y);
			
		}
		// It is collected once Bob passes its x, and then moved to -100 so the x >= 0 test keeps
		// it inactive until the next placement.
		if(jinbibao.position.x>=0 && bob.position.x >= jinbibao.position.x){
			screen.functionOnFoundyan(jinbibao.position.x-middleX+480/2, jinbibao.position.y);
			screen.goCoinLabel(jinbibao.coinNumber, bob.position.x-middleX+480/2, bob.position.y);
			jinbibao.position.set(-100,0);
		}
		
		if(score<0)score  = 0;
		bob.vecolity.x=bobV[modeIs];
		bob.update(delta);
		if(disX>-5000)
		bob.position.x+=disX;
		// Keeps Bob within 220 px of the centre, 20 px inside each view edge.
		if(middleX-220>bob.position.x){
			bob.position.x=middleX-220;
		}else if(middleX+220<bob.position.x){
			bob.position.x=middleX+220;
		}
		bob.position.y=getY(bob.position.x)+Bob.BOB_HEIGHT/2;
		bob.bounds.x=bob.position.x-Bob.BOB_WIDTH/2;
		bob.bounds.y=bob.position.y-Bob.BOB_HEIGHT/2;
		checkCollision();
		
		checkCellsCollision();
		
		
		if(game.gameMode == 0){
			screen.updateJinduPosition(score, aimScore[modeIs][0], aimScore[modeIs][1], aimScore[modeIs][2]);
		}

		
		
	}
	/**
	 * Only from LEVEL 6 up, it drops ten type-1 Cells, 60 px apart, across the view at a height of
	 * 860 to 900, moving with the view.
	 */
	void toolsToCoins(){
		if(MyGame.LEVEL>=6){
			for(int x=-15;x<480+70;x+=60){
				float delX = MathUtils.random(10, 50);				
				Cell cell = new Cell(x+middleX-480/2, 850+delX);
				cell.vecolity.set(bobV[modeIs], 0);
				cell.type = 1;
				cells.add(cell);
			}
		}
	}
}
