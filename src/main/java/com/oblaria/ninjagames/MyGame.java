/*
 * Acts as the libGDX game root, holding the shared state for every screen: persisted progress,
 * settings, sounds, fonts, the asset manager and the render batches. create() reads or seeds the
 * "ninja1" preferences into the static and instance fields, fills Constants from bundled JSON
 * files, prepares the Android reminder alarms, sets the quality flag, then hands control to
 * LoadScreen. Screens read and change these fields directly and call the save methods. pause()
 * writes everything back and schedules reminders; resume() cancels them.
 */
package com.oblaria.ninjagames;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qs.utils3.MySpineData;
import com.qs.utils3.MySpineLoader;
import com.oblaria.ninjagames.load.LoadScreen;
import com.oblaria.ninjagames.ui.GongyongAssets;
import com.oblaria.ninjagames.xuanguan.StoryModeAssets;

public class MyGame extends Game {
	
	/**
	 * Static counters and flags are shared by every screen without going through an instance;
	 * CHOICE_IS and BOB_IS are persisted under "choice_is" and "bob_is".
	 */
	public static int ASSETS_IS = 0;
	public static int BOB_IS = 0;
	public static int CHOICE_IS = 0;
	
	public static boolean coinUpdated = false;
	public static boolean tiliUpdated = false;
	public static int coinNumber = 0;    //金币个数。
	public static int coinBuffer = -1;  //金币缓存	
	public static int xingxingNumber;	//所有关卡获得的星星总数
	public SpriteBatch batcher;
	OrthographicCamera camera;			//全局变量camera
	public long time0;
	public long time1;
	public long time2;
	public long bonusTime = 0;
	public int bonusCount0 = 0;
	public int bonusCount1 = 0;
	public int GAME_IS = 0;
	public int DIFFICULT_VALUE = 0;
	public int gameMode=0;
	FPSLogger fpsLogger = new FPSLogger();
	public boolean isMoregamed;
	public boolean isLevelUpdateGroupTouched;
	public boolean isMusicOpen;
	public boolean isSfxOpen;
	public boolean isNotificationOpen;
	public boolean isXinshou;
	public static boolean adFree;
	public static int LEVEL = 0;
	/**
	 * Sized in prefsDataLoad (80 story levels, 15 endless levels, 4 Bob entries); they stay null
	 * until create() has run, so any earlier access fails.
	 */
	public static boolean[] isLockedInXuanguan, isLockedInEndless, isLockedInBob;
	public static boolean isXianshiBuy;
	public static boolean isCoinDoubled;
	public static int[] xuanguanXingNumber, xuanguanBestScore, xuanguanGetCoins;
	public static int[] endlessBestScore, endlessGetCoins;	
	public static int achievedIndex[], achievedValue[];
	public boolean isXinshouCompleted[];
	public boolean isGuided[];
	public boolean yingdao[];
	public SkeletonRenderer skeletonRenderer;
	public PolygonSpriteBatch polygonSpriteBatch;
	public boolean[] isBuffVis = new boolean[3];
	public boolean[] isBuffOk = new boolean[3];
	public boolean isFirstIn = true;
	public int adCount = 0;
	public int adFlag = -1;
	
	//资源初始化
	public AssetManager manager; // 加载图集
	public Music menuMusic, gameplayMusic;
	public Sound uiButtonSound,uiSwitchSound,uiEquipedSound,uiPopSound,uinailSound,uiWinSound,uiLoseSound,uiGetCoinSound,uiGetStarsSound,
					uiReadygoSound,uiCountingSound;
	public Sound gameplayStrickSound,gameplayStrickfallSound,gameplayJumpSound,gamePlayLandSound,
					windSound,gameplaySwordSound,gameplayClubSound,gameplayForkSound,gameplayVolcanoSound, gameplayRockSound;
	public Sound gameplayOldstickSound,gameplayWoodSound,gameplaySwingSound;
	public Sound gameplayRushSound,gameplayVertigoSound,gameplayDodgeSound,gameplaySmokeSound, gameplayDartsSound;
	public Sound gameplayShootDartSound, gameplayhitawaySound, gameplayMoveSound;
	public Sound gameplayFinalsound,gameplayBestscoreSound,gameplayCoinSound, gameplayToolsSound;
	public Sound gameplayDie1Sound,gameplayDie2Sound,gameplayDie3Sound, gameplayFreezeSound, gameplayReviveSound, gameplayBuffSound;
	public static Sound buttonSound;
	/**
	 * Loops forever between 105% and 95% scale, one second each way with sine easing, giving a
	 * two-second pulse per cycle.
	 */
	public void addActionOnGroup(Group group){
		group.addAction(
				Actions.forever(
					Actions.sequence(
						Actions.scaleTo(1.05f, 1.05f, 1.0f, Interpolation.sine),
						Actions.scaleTo(0.95f, 0.95f, 1.0f, Interpolation.sine)
						)
					));
		
	}
	public BitmapFont fonta,fontb;
	public Label.LabelStyle styleA;
	public Label.LabelStyle styleB;
	/**
	 * The atlas must already be fully loaded in manager under this exact path before this is
	 * called.
	 */
	public TextureAtlas getAtlas(String path){
		return manager.get(path, TextureAtlas.class);
	}
	/**
	 * Stopping first means repeated calls restart the sound rather than stacking overlapping
	 * copies; each new instance is set to 0.8 volume.
	 */
	public void playSound(Sound aSound){
		if(!isSfxOpen || aSound == null)
			return ;
		aSound.stop();
		long id = aSound.play();
		aSound.setVolume(id, 0.8f);
	}
	/**
	 * Any type other than 1 or 2 plays nothing; the looped instance keeps going until the sound is
	 * stopped.
	 */
	public void playSound(Sound aSound, int type){
		if(!isSfxOpen)
			return ;
		/*  type:
		 * 		1	loop
		 * 		2	play at volume 2.0  		*/
		if(type == 1){
			long id = aSound.play();
			aSound.setLooping(id, true);
		}else if(type == 2){
			long id = aSound.play();
			aSound.setVolume(id, 2.0f);
		}

	}
	/**
	 * Unlike playSound, this keeps earlier instances playing.
	 */
	public void loopSound(Sound aSound){
		if(!isSfxOpen || aSound == null)
			return ;
		aSound.loop();
	}
	/**
	 * Because of the early return, turning effects off after a loop has started means this call no
	 * longer stops that loop.
	 */
	public void stopSound(Sound aSound){
		if(!isSfxOpen || aSound == null)
			return ;
		aSound.stop();
	}
	/**
	 * Relies on prefsDataLoad having allocated every array first; libGDX returns false or 0 for
	 * any key that is missing. Key strings must match the ones written in prefsDataLoad and
	 * savePrefsData exactly, including "isLockedInEndlss" and "yindao".
	 */
	void loadPrefsData(){   //读取数据至相应的变量中
		isXinshou = prefs.getBoolean("isXinshou");
		adFree = prefs.getBoolean("adFree");
		isMoregamed = prefs.getBoolean("isMoregamed");
		isLevelUpdateGroupTouched = prefs.getBoolean("isLevelUpdateGroupTouched");
		isMusicOpen = prefs.getBoolean("isMusicOpen");
		isSfxOpen = prefs.getBoolean("isSfxOpen");
		isNotificationOpen = prefs.getBoolean("isNotificationOpen");
		bonusCount0 = prefs.getInteger("bonusCount0");
		bonusCount1 = prefs.getInteger("bonusCount1");
		bonusTime = prefs.getLong("bonusTime");		
		coinNumber = prefs.getInteger("coinNumber");
		LEVEL = prefs.getInteger("LEVEL");
		CHOICE_IS = prefs.getInteger("choice_is");
		BOB_IS = prefs.getInteger("bob_is");
		isXianshiBuy = prefs.getBoolean("isXianshiBuy");
		isCoinDoubled = prefs.getBoolean("isCoinDoubled");
		// The star total is rebuilt from scratch on each load, so it is reset before the level
		// loop adds up every story level's stars.
		xingxingNumber = 0;
		
		for(int i = 0; i < 23; i++){
			achievedIndex[i] = prefs.getInteger("achievedIndex" + i);
			achievedValue[i] = prefs.getInteger("achievedValue" + i);
		}
		for(int i = 0; i < 80; i++){   //读取每一关的解锁存盘信息
			isLockedInXuanguan[i] = prefs.getBoolean("isLockedInXuanguan" + i);
			xuanguanXingNumber[i] = prefs.getInteger("xuanguanXingNumber" + i);
			xuanguanBestScore[i] = prefs.getInteger("xuanguanBestScore" + i);
			xuanguanGetCoins[i] = prefs.getInteger("xuanguanGetCoins" + i);
			xingxingNumber += xuanguanXingNumber[i];
			
		}
		for(int i = 0; i < 15; i++){  //读取每一天关的解锁存盘信息
			isLockedInEndless[i] = prefs.getBoolean("isLockedInEndlss" + i);
			endlessBestScore[i] = prefs.getInteger("endlessBestScore" + i);
			endlessGetCoins[i] = prefs.getInteger("endlessGetCoins" + i);
			
		}		
		for(int i = 0; i < 4; i++)
			isLockedInBob[i] = prefs.getBoolean("isLockedInBob" + i);
		for(int i = 0; i < 5; i++)
			isXinshouCompleted[i] = prefs.getBoolean("isXinshouCompleted" + i);
		for(int i = 0; i < 10; i++)
			isGuided[i] = prefs.getBoolean("isGuided" + i);
		for(int i = 0; i < 3; i++)
			yingdao[i] = prefs.getBoolean("yindao" + i);
	}
	public Preferences prefs;
	public boolean isDaliyOpened;
	/**
	 * Allocates the progress arrays, seeds default values on the very first launch, then loads
	 * everything into the fields.
	 */
	void prefsDataLoad(){
			prefs=Gdx.app.getPreferences("ninja1");
			isLockedInXuanguan = new boolean[80];
			xuanguanXingNumber = new int[80];
			xuanguanBestScore = new int[80];
			xuanguanGetCoins = new int[80];
			isLockedInEndless = new boolean[15];
			endlessBestScore = new int[15];
			endlessGetCoins = new int[15];
			isLockedInBob = new boolean[4];
			achievedValue = new int[23];
			achievedIndex = new int[23];
			isXinshouCompleted = new boolean[5];
			isGuided = new boolean[10];
			yingdao = new boolean[3];
			// "coinNumber" serves as the marker that defaults were already written; if only that
			// key were removed, every saved value would be reset.
			if(!prefs.contains("coinNumber")){     //游戏第一次启动时写入初始数值
				prefs.putBoolean("isXinshou", false);
				prefs.putBoolean("adFree", false);
				prefs.putBoolean("isMoregamed", false);
				prefs.putBoolean("isLevelUpdateGroupTouched", false);
				prefs.putBoolean("isMusicOpen", true);
				prefs.putBoolean("isSfxOpen", true);
				prefs.putBoolean("isNotificationOpen", true);
				prefs.putInteger("bonusCount0", 0);
				prefs.putInteger("bonusCount1", 0);
				prefs.putLong("bonusTime", 0);
				prefs.putInteger("LEVEL", 0);
				prefs.putInteger("coinNumber", 0);
				prefs.putBoolean("isCoinDoubled", false);
				prefs.putInteger("choice_is", 0);
				prefs.putInteger("bob_is", 0);
				prefs.putBoolean("isXianshiBuy", false);
				
				for(int i = 0; i < 80; i++){
					// Only story level 0 starts unlocked; the other 79 start locked.
					prefs.putBoolean("isLockedInXuanguan" + i, 		i == 0 ? false : true);		
					prefs.putInteger("xuanguanXingNumber" + i, 		0);
					prefs.putInteger("xuanguanBestScore" + i, 		0);
					prefs.putInteger("xuanguanGetCoins" + i, 		0);
				}
				for(int i = 0; i < 15; i++){
					prefs.putBoolean("isLockedInEndlss" + i, 		true);	
					prefs.putInteger("endlessBestScore" + i, 		0);
					prefs.putInteger("endlessGetCoins" + i, 		0);
				}
				for(int i = 0; i < 4; i++)
					prefs.putBoolean("isLockedInBob" + i, 		i == 0 ? false : true);
				for(int i = 0; i < 23; i++){
					prefs.putInteger("achievedValue" + i, 0);
					prefs.putInteger("achievedIndex" + i, 0);
				}	
				for(int i = 0; i < 5; i++){
					prefs.putBoolean("isXinshouCompleted" + i, false);
				}
				for(int i = 0; i < 10; i++){
					prefs.putBoolean("isGuided" + i, false);
				}
				for(int i = 0; i < 3; i++){
					prefs.putBoolean("yindao" + i, false);
				}
				// Overwrites the 0 written above, so a fresh install stores -1 for bonusCount1.
				prefs.putInteger("bonusCount1", -1);
				prefs.flush();
			}
			loadPrefsData();  //读取数据至相应的变量中
		}
		
		/**
		 * Writes every loaded field back and flushes once; called from pause(), so progress
		 * survives the app being backgrounded or killed.
		 */
		public void savePrefsData(){  //应用退出时存盘相关变量   
			prefs.putBoolean("isXinshou", isXinshou);
			prefs.putBoolean("adFree", adFree);
			prefs.putBoolean("isMoregamed", isMoregamed);
			prefs.putBoolean("isLevelUpdateGroupTouched", isLevelUpdateGroupTouched);
			prefs.putBoolean("isMusicOpen", isMusicOpen);
			prefs.putBoolean("isSfxOpen", isSfxOpen);
			prefs.putBoolean("isNotificationOpen", isNotificationOpen);
			prefs.putInteger("bonusCount0", bonusCount0);
			prefs.putInteger("bonusCount1", bonusCount1);
			prefs.putLong("bonusTime", bonusTime);			
			prefs.putInteger("LEVEL", LEVEL);
			prefs.putInteger("coinNumber", coinNumber);
			prefs.putBoolean("isCoinDoubled", isCoinDoubled);
			prefs.putBoolean("isXianshiBuy", isXianshiBuy);
			prefs.putInteger("choice_is", CHOICE_IS);
			prefs.putInteger("bob_is", BOB_IS);
			System.out.println("bob_is" + BOB_IS);
			int i;
			for(i = 0; i <= 79; i++){   //存盘前面通关情况
				prefs.putBoolean("isLockedInXuanguan" + i, 			isLockedInXuanguan[i]);
				prefs.putInteger("xuanguanXingNumber" + i, 			xuanguanXingNumber[i]);
				prefs.putInteger("xuanguanBestScore" + i, 			xuanguanBestScore[i]);
				prefs.putInteger("xuanguanGetCoins" + i, 			xuanguanGetCoins[i]);
			}
			for(i = 0; i <= 14; i++){   //存盘前面通关情况
				prefs.putBoolean("isLockedInEndlss" + i, 			isLockedInEndless[i]);	
				prefs.putInteger("endlessBestScore" + i, 			endlessBestScore[i]);
				prefs.putInteger("endlessGetCoins" + i, 			endlessGetCoins[i]);

			}
			for(i = 0; i <  4; i++)
				prefs.putBoolean("isLockedInBob" + i, 				isLockedInBob[i]);
			for(i = 0; i < 23; i++){
				prefs.putInteger("achievedValue" + i, achievedValue[i]);
				prefs.putInteger("achievedIndex" + i, achievedIndex[i]);				
			}				
			for(i = 0; i < 10; i++){
				prefs.putBoolean("isGuided" + i, isGuided[i]);
			}
			for(i = 0; i < 3; i++){
				prefs.putBoolean("yindao" + i, yingdao[i]);
			}
			prefs.flush();
		}

	/**
	 * Saves one story level right away, without waiting for pause(). Example: finishing level 4
	 * with 2 stars unlocks level 5; with 0 stars nothing is unlocked, and level 79 has no next
	 * level to unlock.
	 */
	public void saveXuanguanOver(int biguanheji){
		prefs.putInteger("xuanguanXingNumber"   + biguanheji , xuanguanXingNumber[biguanheji]);
		prefs.putInteger("xuanguanBestScore"    + biguanheji , xuanguanBestScore[biguanheji]);
		prefs.putInteger("xuanguanGetCoins"    + biguanheji , xuanguanGetCoins[biguanheji]);
		if(xuanguanXingNumber[biguanheji] > 0 && biguanheji + 1 < 80)   
			prefs.putBoolean("isLockedInXuanguan" + (biguanheji + 1), false);//能通过加星星的关卡才能解下一关
		prefs.flush();
	}
	/**
	 * Besides score and coins, records that this endless level was played and stores the given
	 * value under "endlessLastDie".
	 */
	public void saveEndlessOver(int biguanheji, int value){
		prefs.putInteger("endlessBestScore"		+ biguanheji , endlessBestScore[biguanheji]) ;
		prefs.putInteger("endlessGetCoins"		+ biguanheji , endlessGetCoins[biguanheji] );
		prefs.putBoolean("isEndlessPlayed"		+ biguanheji , true);
		prefs.putInteger("endlessLastDie"		+ biguanheji , value);
		prefs.flush();
	}
	/**
	 * Lets screens persist the coin count at once, so a crash before pause() cannot lose it.
	 */
	public void saveCoinNumber(){
		prefs.putInteger("coinNumber", coinNumber);
		prefs.flush();
	}
	public static JsonParser parser;
	public static JsonObject object;
	/**
	 * Decides isToLoaded from screen size and free memory, which needs MainActivity to exist
	 * already.
	 */
	void checkPhone(){
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager)MainActivity.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// availMem is in bytes; dividing by 1048576 gives whole megabytes, rounded down.
		long availableMegs = mi.availMem / 1048576L;
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();
		
		System.out.println("width = " + width + "  height = " + height);
		// Both dimensions must be small to count as a small screen. Example: 320x480 gives false
		// at once; 480x800 with 60 MB free also gives false, while 120 MB free gives true.
		if(width < 400 && height < 600){
			isToLoaded = false;
		}else{
			if(availableMegs < 80){
				isToLoaded = false;
			}else{
				isToLoaded = true;
			}
		}
	}
	public static boolean isToLoaded;
	public static boolean dengru0Ended = false;
	@Override
	public void create()
	{
		adCount = 0;
		// A fixed 480x800 virtual screen centred on (240, 400), so world coordinates run from the
		// bottom-left corner.
		camera = new OrthographicCamera(480, 800);
		camera.position.set(480/2f, 800/2f, 0);
		batcher = new SpriteBatch();
		manager = new AssetManager();  //声明资源管理器
		// Registers the custom loader so the manager can load MySpineData assets by type.
		manager.setLoader(MySpineData.class, new MySpineLoader(new InternalFileHandleResolver()));
		skeletonRenderer = new SkeletonRenderer();
		polygonSpriteBatch = new PolygonSpriteBatch();
		// Preferences must be loaded before the JSON, alarm and device checks, and all of it
		// before LoadScreen, which uses these fields.
		prefsDataLoad();
		initJsonData();
		initTuisong();
		checkPhone();
		// Catching Back and Menu keeps Android from closing the activity, so the screens must
		// handle those keys themselves.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		ASSETS_IS = 0;
		isDaliyOpened = false;
		setScreen(new LoadScreen(this));
	}
	
	AlarmManager alarmManager;

	Intent sanriIntent;
	PendingIntent sanriPi;

	Intent daliyIntent;
	PendingIntent daliyPi;
	Time time;
	
	@SuppressLint("NewApi")
	void initTuisong(){

		// The two reminders use different actions, so Android treats them as separate
		// PendingIntents even though both use request code 0.
		sanriIntent = new Intent("SAN_RI");
		sanriIntent.putExtra("title", "Brave Ninjas");
		sanriIntent.putExtra("message", "Your ninjas are ready to go, come on!");
		
		sanriPi = PendingIntent.getBroadcast(MainActivity.getInstance(), 0, sanriIntent, 0);
		daliyIntent = new Intent("DALIY_RI");
		daliyIntent.putExtra("title", "Brave Ninjas");
		daliyIntent.putExtra("message", "Get the daily reward and start your challenges!");
		daliyPi = PendingIntent.getBroadcast(MainActivity.getInstance(), 0, daliyIntent, 0);
		
		alarmManager = (AlarmManager)
				MainActivity.getInstance().getSystemService(Context.ALARM_SERVICE);
		time = new Time();
		
		// Clears any three-day reminder left over from an earlier session when the game starts.
		alarmManager.cancel(sanriPi);

	}
	public static boolean isXuanguanOpen = false;
	public static boolean isEndlessOPen = false;
	void initJsonData(){
		parser = new JsonParser();
		initChengjiuJsonData();
		initTanchuangJsonData();
		initEndlessDescriptionJsonData();
	}
	private void initEndlessDescriptionJsonData() {
		FileHandle handle = Gdx.files.internal("jsonData/constants/endlessDescriptionJson.json");
		String jsonString = handle.readString();
		JsonObject obj = (JsonObject)parser.parse(jsonString);
		// The key is spelled "deskcription" and must match the JSON file; exactly 15 entries are
		// read, so a shorter array throws.
		JsonArray array = obj.get("deskcription").getAsJsonArray();
		for(int i = 0; i < 15; i++){
			Constants.ENDLESS_DESCRIPTION[i] = array.get(i).getAsString();
		}
		
	}
	/**
	 * Fills Constants.ENDLESS_IS1 with the first 15 integers from the "value" array.
	 */
	private void initEndlessJIesuoJsonData() {
		FileHandle handle = Gdx.files.internal("jsonData/constants/endlessJieSuoJson.json");
		String jsonString = handle.readString();
		JsonObject obj = (JsonObject)parser.parse(jsonString);
		JsonArray array = obj.get("value").getAsJsonArray();
		for(int i = 0; i< 15; i++){
			Constants.ENDLESS_IS1[i]= array.get(i).getAsInt();
		}
	}
	void initTanchuangJsonData(){
		FileHandle handle = Gdx.files.internal("jsonData/tanchuangJson.json");
		String jsonString = handle.readString();
		JsonObject obj = (JsonObject)parser.parse(jsonString);
		JsonArray array = obj.get("tanchuang").getAsJsonArray();
		System.out.println("size = " + array.size());
		int index;
		for(int i = 0; i< 45; i++){
			// This works out to i itself (for example i = 37 gives 2*15 + 7 = 37), so the 45
			// strings are copied in order.
			index = (i / 15) * 15 + i % 15;
			Constants.tanchuang[index] = array.get(i).getAsString();
		}		
	}
	
	void initXuanguanMissionJsonData(){
		FileHandle handle = Gdx.files.internal("jsonData/xuanguanMissionJson.json");
		String jsonString = handle.readString();
		JsonObject obj = (JsonObject)parser.parse(jsonString);
		JsonArray array = obj.get("mode").getAsJsonArray();

		// The JSON lists 50 entries per mode, for three modes; they are interleaved so each level
		// gets three consecutive slots. Example: i = 52 gives index2 = 1 and index1 = 2, so slot
		// 7.
		for(int i = 0; i < 150; i++){
			int index2 = i / 50;
			int index1 = i % 50;
			Constants.XUANGUAN_MISSION[(index1 * 3 + index2)] = array.get(i).getAsString();
		}
	}
	
	/**
	 * Keeps the parsed root in the static object field; the three arrays fill Constants by
	 * position, so each Constants array must be at least as long as its JSON array.
	 */
	void initChengjiuJsonData(){
		FileHandle handle = Gdx.files.internal("jsonData/achievementJson.json");
		String jsonString = handle.readString();
		object = (JsonObject)parser.parse(jsonString);
		JsonArray array = object.get("achievedAimString").getAsJsonArray();
		
		System.out.println("array.size = " + array.size());
		for(int i = 0, j = array.size(); i < j; i++){
			Constants.achievedAimString[i] = array.get(i).getAsString();
		}		
		array = object.get("achievedAimValue").getAsJsonArray();

		System.out.println("array.size = " + array.size());
		for(int i = 0, j = array.size(); i < j; i++){
			Constants.achievedAimValue[i] = array.get(i).getAsInt();
		}		
		array = object.get("achievedReward").getAsJsonArray();

		System.out.println("array.size = " + array.size());
		for(int i = 0, j = array.size(); i < j; i++){
			Constants.achievedReward[i] = array.get(i).getAsInt();
		}
	}
	
	/**
	 * Only passes the frame to the current screen.
	 */
	@Override
	public void render()
	{	
		super.render();
	}

	@Override
	public void dispose()
	{
		// Releases only batcher and manager here; sounds, music, fonts and atlases are freed by
		// the separate helper methods.
		System.out.println("----------> dispose");
		super.dispose();
		batcher.dispose();
		manager.dispose();
	}
	void atlasDispose(){
		GongyongAssets.dispose();
		StoryModeAssets.dispose();
	}
	void musicDispose(){
		menuMusic.dispose();			
		gameplayMusic.dispose();
	}
	/**
	 * Each of these fields must be non-null when this runs, since any null one throws and stops
	 * the rest from being released.
	 */
	void soundDispose(){
		uiButtonSound.dispose();		uiSwitchSound.dispose();	uiEquipedSound.dispose();	uiPopSound.dispose();		uinailSound.dispose();
		uiWinSound.dispose();			uiLoseSound.dispose();		uiGetCoinSound.dispose();	
		uiGetStarsSound.dispose();	uiReadygoSound.dispose();
		gameplayStrickSound.dispose();	gameplayStrickfallSound.dispose();		gameplayJumpSound.dispose();
		gamePlayLandSound.dispose();	windSound.dispose();
		gameplaySwordSound.dispose();	gameplayClubSound.dispose();			gameplayForkSound.dispose();
		gameplayOldstickSound.dispose();gameplayWoodSound.dispose();			gameplaySwingSound.dispose();	
		gameplayRushSound.dispose();	gameplayVertigoSound.dispose();			gameplayDodgeSound.dispose();	
		gameplaySmokeSound.dispose();	gameplayVolcanoSound.dispose();			gameplayRockSound.dispose();
		gameplayDartsSound.dispose();	gameplayShootDartSound.dispose();		gameplayhitawaySound.dispose();
		gameplayFinalsound.dispose();	gameplayBestscoreSound.dispose();	
		gameplayCoinSound.dispose();
		gameplayDie1Sound.dispose();	gameplayDie2Sound.dispose();		gameplayDie3Sound.dispose();
		gameplayToolsSound.dispose();gameplayFreezeSound.dispose();
		gameplayReviveSound.dispose();		gameplayBuffSound.dispose();
	}
	void audioDispose(){
		musicDispose();
		soundDispose();
	}
	void fontsDispose(){
		fonta.dispose();
		fontb.dispose();
	}
	/**
	 * Saves progress on every pause, then, if notifications are on, schedules the daily and
	 * three-day reminders.
	 */
	@SuppressLint("NewApi")
	@Override
	public void pause() {
		super.pause();
		savePrefsData();
		if(isNotificationOpen){
			time.setToNow();
			// Subtracting the hours, minutes and seconds since local midnight from now gives
			// today's midnight; adding 24 h + 8 h gives 08:00 tomorrow, repeating daily. Example:
			// at 21:30 the first alarm is 10.5 hours away.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 86400000 + 28800000 - time.hour * 3600 * 1000 - time.minute * 60* 1000 - time.second * 1000, AlarmManager.INTERVAL_DAY, daliyPi);
			// The same midnight base plus 3 days and 12 h gives noon three days later, repeating
			// every three days.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (86400000 * 3) + 43200000 - time.hour * 3600 * 1000 - time.minute * 60* 1000 - time.second * 1000, AlarmManager.INTERVAL_DAY * 3, sanriPi);
		}
	};
	@Override
	public void resume(){
		super.resume();
		alarmManager.cancel(sanriPi);
		alarmManager.cancel(daliyPi);
	};
	
}
