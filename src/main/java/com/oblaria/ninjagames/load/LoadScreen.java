/*
 * Runs a loading screen that queues assets into the game's shared AssetManager according to
 * MyGame.ASSETS_IS, animates a progress bar while they load, then hands the loaded atlases, sounds
 * and fonts to static holders and switches screens. show builds the stage through screenLoad and
 * then queues one asset set: the full startup set for 0, one mini-game's atlas and skeletons for 1
 * to 15, the story set for 16 and the login set for 17. render pumps the manager every frame,
 * moves the bar and calls setGameScreen once loading has finished and the minimum display time has
 * passed. setGameScreen reads assets straight out of the manager, so it depends on show having
 * queued the matching set. hide disposes the stage and LoadAssets, so show rebuilds both each
 * time.
 */
package com.oblaria.ninjagames.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.qs.utils3.MySpineData;
import com.qs.utils3.MySpineLoader;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.Louti.LoutiScreen;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.chongzhuang.ChongzhungScreen;
import com.oblaria.ninjagames.duobi.duobiScreen;
import com.oblaria.ninjagames.feibiao.FeibiaoScreen;
import com.oblaria.ninjagames.fenshen.fenshenScreen;
import com.oblaria.ninjagames.guohe.GuoheScreen;
import com.oblaria.ninjagames.huoshan.huoshanScreen;
import com.oblaria.ninjagames.shengsuo.ShengsuoScreen;
import com.oblaria.ninjagames.soumen.soumenScreen;
import com.oblaria.ninjagames.tiaotiaotiao.TiaoScreen;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.DengruAssets;
import com.oblaria.ninjagames.ui.DengruScreen;
import com.oblaria.ninjagames.ui.GongyongAssets;
import com.oblaria.ninjagames.wuyi.wuyiScreen;
import com.oblaria.ninjagames.xialuo.XialuoScreen;
import com.oblaria.ninjagames.xiuxing.XiuxingGameScreen;
import com.oblaria.ninjagames.xuanguan.StoryModeAssets;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;
import com.oblaria.ninjagames.xuanguan.XiaoYPeituAssets;
import com.oblaria.ninjagames.xuanguan.XinshouAssets;
import com.oblaria.ninjagames.xuanguan.xuanguanPeituAssets;
import com.oblaria.ninjagames.xuanzhuan.XuanzhuanScreen;
import com.oblaria.ninjagames.zhizhutiao.zhizhuScreen;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing in show resets the timers, the dot index or the unload flag below, so reusing an
 * instance would start with the previous pass's values.
 */
public class LoadScreen implements Screen {

	/**
	 * Shared game object whose manager, flags, preferences, sounds and fonts this screen both
	 * reads and writes.
	 */
	MyGame game;
	Stage stage;
	/**
	 * tiaoImage is the bar fill, whose width render sets to 480 times progress; feibiaoImage spins
	 * and is kept centered on the fill's right end.
	 */
	Image tiaoImage, feibiaoImage;
	/**
	 * Number of loading dots revealed so far, from 0 to 3; once it reaches 3, render waits and
	 * then hides all dots and sets it back to 0.
	 */
	int index = 0;
	/**
	 * Seconds since the last dot change; it also gates the one-time unload in render at 0.2 s.
	 */
	float stateTime = 0;
	float bufferTime = 0.5f;
	/**
	 * For ASSETS_IS 0 this counts only after loading has completed; for other values it counts
	 * from the first frame and also drives the bar.
	 */
	float gameTime = 0;
	/**
	 * Total seconds spent loading on the startup pass; it is only printed.
	 */
	float loadTime = 0;
	/**
	 * One-shot flag so the story atlases are unloaded at most once per pass.
	 */
	boolean unLoaded = false;
	/**
	 * The three loading dots, created in screenLoad, so render must not run before show.
	 */
	Image[] dianImage = new Image[3];

	/**
	 * Records the start time in game.time1 and posts empty message 6 to the platform handler; no
	 * assets are queued here, that waits for show.
	 */
	public LoadScreen(MyGame game) {
		game.time1 = System.currentTimeMillis();
		this.game = game;
		Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
	}

	/**
	 * Only queues the sound; the Sound object is fetched later by addSound once the manager has
	 * finished.
	 */
	void loadSound(String path) {
		game.manager.load(path, Sound.class);

	}

	/**
	 * Returns the loaded Sound for path; if the path is not loaded it asks the application to exit
	 * and returns null, so the caller's field is left null.
	 */
	Sound addSound(String path) {
		Sound sound = null;
		if (game.manager.isLoaded(path))
			sound = game.manager.get(path, Sound.class);
		else {
			Gdx.app.exit();
		}
		return sound;
	}

	/**
	 * Queues both music tracks, ten UI sounds and every SOUND_PATH entry. updateAudio reads the
	 * same path strings back, so they must match exactly, including the spaces inside "UI_switch
	 * 2" and "UI_nail  2".
	 */
	void audioLoad() {
		game.manager.load("audio/music/bgm_gameplay.ogg", Music.class);
		game.manager.load("audio/music/bgm_menu.ogg", Music.class);
		game.manager.load("audio/sfx/UI_button.ogg", Sound.class);
		game.manager.load("audio/sfx/UI_switch 2.ogg", Sound.class);
		game.manager.load("audio/sfx/UI_equip.ogg", Sound.class);
		game.manager.load("audio/sfx/UI_popup.ogg", Sound.class);
		game.manager.load("audio/sfx/UI_nail  2.ogg", Sound.class);
		game.manager.load("audio/sfx/UI_success.ogg", Sound.class);
		game.manager.load("audio/sfx/UI_lose.ogg", Sound.class);
		game.manager.load("audio/sfx/UI_getmoney.ogg", Sound.class);
		game.manager.load("audio/sfx/UI_getstars.ogg", Sound.class);
		game.manager.load("audio/sfx/UI_readygo.ogg", Sound.class);
		// Every SOUND_PATH entry is queued, while updateAudio reads indices 0 to 31, so the array
		// needs at least 32 entries.
		int n = Constants.SOUND_PATH.length;
		for (int i = 0; i < n; i++) {
			loadSound(Constants.SOUND_PATH[i]);
		}
	}

	/**
	 * The common, story and xuanguanPeitu atlases are queued only when MyGame.isToLoaded is set,
	 * and the xinshou atlas only while isXinshouCompleted[4] is false. updateAssets checks
	 * isLoaded for each atlas, so any that were skipped are simply not handed on.
	 */
	void assetsLoad() {

		if (MyGame.isToLoaded) {
			game.manager.load("ui/gongyong/gongyong.atlas", TextureAtlas.class);
			game.manager.load("ui/storyMode/StoryMode.atlas", TextureAtlas.class);
			game.manager.load("ui/xuanguanPeitu/xuanguanPeitu.atlas", TextureAtlas.class);
		}
		game.manager.load("ui/dengru/dengru.atlas", TextureAtlas.class);
		game.manager.load("ui/base/base.atlas", TextureAtlas.class);
		game.manager.load("data/kuang/kuang.skel", MySpineData.class);
		if (!game.isXinshouCompleted[4]) {
			game.manager.load("ui/xinshou/xinshou.atlas", TextureAtlas.class);
		}
	}

	/**
	 * updateFonts fetches both fonts with get, which throws if they were not loaded, so these two
	 * queue calls must stay on the startup path.
	 */
	void fontLoad() {
		game.manager.load("font/a.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
		game.manager.load("font/b.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
	}

	/**
	 * Minimum seconds the screen stays up for every ASSETS_IS other than 0, and also the time the
	 * bar takes to fill on those passes.
	 */
	static float GAME_TIME = 2.f;
	/**
	 * Used in three places: show queues this atlas for story mode, render may unload it, and
	 * setGameScreen reads it.
	 */
	static final String xiaoYPeituPath = "ui/XiaoYPeitu/XiaoYPeitu.atlas";

	/**
	 * Two skeletons are always queued at default scale. When isToLoaded is set, it also queues one
	 * renzhe3 skeleton per character folder, each with its own scale; these are the same four
	 * paths and scales that show queues for ASSETS_IS 16.
	 */
	void spineActorLoad() {
		game.manager.load("data/locked/locked.skel", MySpineData.class);
		game.manager.load("data/denglu/denglu.skel", MySpineData.class);

		if (MyGame.isToLoaded) {
			game.manager.load("data/renzhe0/renzhe3/renzhe.skel", MySpineData.class, new MySpineLoader.MySpineLoaderParameter(0.8f));
			game.manager.load("data/renzhe1/renzhe3/renzhe.skel", MySpineData.class, new MySpineLoader.MySpineLoaderParameter(0.45f));
			game.manager.load("data/renzhe2/renzhe3/renzhe.skel", MySpineData.class, new MySpineLoader.MySpineLoaderParameter(0.5f));
			game.manager.load("data/renzhe3/renzhe3/renzhe.skel", MySpineData.class, new MySpineLoader.MySpineLoaderParameter(0.5f));
		}
	}

	@Override
	public void render(float delta) {

		// Clears to white every frame before the stage is drawn on top.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		stateTime += delta;

		// Fires on the first frame where stateTime exceeds 0.2. On the first pass stateTime is not
		// reset until it passes 0.3, so this happens within about the first 0.2 s.
		if (stateTime > 0.2f && !unLoaded) {
			unLoaded = true;
			// Releases the story atlas and the XiaoYPeitu atlas when the next screen is not story
			// mode and isToLoaded is false; only the story atlas is checked, yet both are
			// unloaded.
			if (MyGame.ASSETS_IS != 16 && !MyGame.isToLoaded && game.manager.isLoaded("ui/storyMode/StoryMode.atlas")) {
				game.manager.unload("ui/storyMode/StoryMode.atlas");
				game.manager.unload( xiaoYPeituPath );
			}

		}

		// Reveals one dot every 0.3 s. For example, dots 0, 1 and 2 appear at 0.3, 0.6 and 0.9 s,
		// because stateTime is reset after each one.
		if (index <= 2) {
			if (stateTime > 0.3f) {
				dianImage[index].setVisible(true);
				index++;
				stateTime = 0;
			}
		} else {
			// Hides all dots 0.2 s after the third appeared. stateTime is not reset here, so dot 0
			// returns about 0.1 s later, once stateTime passes 0.3.
			if (stateTime > 0.2f) {
				for (int i = 0; i < 3; i++) {
					dianImage[i].setVisible(false);
				}
				index = 0;
			}
		}

		if (index <= 2) {
			if (stateTime > 0.3f) {
			}
		}

		// Startup path: update(100) loads for up to about 100 ms per frame and returns true once
		// the queue is empty. Only then does gameTime count, and the switch comes 0.2 s later.
		if (MyGame.ASSETS_IS == 0) {
			loadTime += delta;
			if (game.manager.update(100)) {

				gameTime += delta;
				if (gameTime > 0.2f) {
					System.out.println("loadTime = " + loadTime);
					setGameScreen();
				}

			}
		} else {
			// Other paths: gameTime counts from the first frame, and the switch needs both 2 s
			// elapsed and progress at 1. For example, loading finished at 0.8 s waits until 2 s,
			// while loading finished at 3 s switches at 3 s.
			gameTime += delta;
			game.manager.update(100);
			if (gameTime > GAME_TIME && game.manager.getProgress() >= 1) {
				System.out.println("time00 = " + System.currentTimeMillis());
				setGameScreen();

			}
		}

		// The startup pass shows real manager progress; other passes show time progress clamped to
		// 1. For example, gameTime 1.0 gives 0.5 and a 240 px bar. A full bar here does not mean
		// loading is done, because the switch also waits on getProgress.
		float progress = game.manager.getProgress();
		if(MyGame.ASSETS_IS != 0)
		{
			progress = gameTime/GAME_TIME;
			if(progress > 1)
				progress = 1;
		}
		tiaoImage.setWidth(480 * progress);
		// Sets x to the bar width minus half the spinner's width, which centers the spinner on the
		// fill's right end; y is kept.
		feibiaoImage.setPosition(tiaoImage.getWidth() - feibiaoImage.getWidth() / 2, feibiaoImage.getY());

		// act advances the spinner's endless rotation action before drawing.
		stage.act();
		stage.draw();
	}

	/**
	 * Branches on ASSETS_IS the same way show does, so each branch reads only what show queued for
	 * that value.
	 */
	void setGameScreen() {

		// Hands over every startup asset, sound and font before DengruScreen is created, so they
		// are in place when that screen is constructed.
		if (MyGame.ASSETS_IS == 0) {
			updateAssets();
			updateAudio();
			updateFonts();
			game.setScreen(new DengruScreen(game));
		} else if (MyGame.ASSETS_IS <= 15) {

			// 放下输出Tools
			for (int i = 0; i < 3; i++) {
				// Logs one "Tools" event per buff flagged in isBuffVis, which show has already
				// merged with isBuffOk.
				if (game.isBuffVis[i]) {
					Map<String, String> toolEquip = new HashMap<String, String>();
					toolEquip.put("tool_equip", "equip_tools" + (i + 1));
					FlurryAgent.logEvent("Tools", toolEquip);
				}
			}
			int gameIs = 0;
			// In gameMode 0 the game number and difficulty are looked up by GAME_IS in two
			// constant tables. The event carries the 1-based level, so GAME_IS 4 logs "level5".
			if (game.gameMode == 0) {
				gameIs = Constants.XUANGUAN_IS0[game.GAME_IS];
				game.DIFFICULT_VALUE = Constants.XUANGUAN_IS1[game.GAME_IS];

				Map<String, String> timeMap = new HashMap<String, String>();
				timeMap.put("level_start", "level" + (game.GAME_IS + 1));
				FlurryAgent.logEvent("Level", timeMap);
				
				
				// Only the presence of the key matters; the stored value is not read here. Writing
				// and flushing the key means the first-play event is logged once per level for as
				// long as the preferences are kept.
				if(!game.prefs.contains("firstBeginGame" + game.GAME_IS))
				{
					game.prefs.putString("firstBeginGame" + game.GAME_IS, "233");
					game.prefs.flush();
					
					Map<String, String> timeMap0 = new HashMap<String, String>();
					timeMap0.put("level_FirstPlay", "level" + (game.GAME_IS + 1));
					FlurryAgent.logEvent("Level", timeMap0);
				}
			} else {
				// In any other gameMode, the game number is GAME_IS + 1 (GAME_IS 0 gives 1, which
				// is GuoheScreen) and difficulty is fixed at 7.
				gameIs = game.GAME_IS + 1;
				game.DIFFICULT_VALUE = 7;
					Map<String, String> timeMap = new HashMap<String, String>();
					timeMap.put("endless_play", "endless_play" + (game.GAME_IS + 1));
					FlurryAgent.logEvent("Endless", timeMap);
			}

			// show queues the common atlas on every 1 to 15 pass, but it is handed to
			// GongyongAssets only when isToLoaded is false.
			if (!MyGame.isToLoaded && game.manager.isLoaded("ui/gongyong/gongyong.atlas"))
				GongyongAssets.load(game.manager.get("ui/gongyong/gongyong.atlas", TextureAtlas.class));
			// The screen is picked by gameIs, but show queued assets by ASSETS_IS, so both must
			// name the same game. A gameIs outside 1 to 15 sets no screen, so render calls this
			// method again on the next frame and logs the events again.
			if (gameIs == 1)
				game.setScreen(new GuoheScreen(game));
			else if (gameIs == 2)
				game.setScreen(new XuanzhuanScreen(game));
			else if (gameIs == 3)
				game.setScreen(new XialuoScreen(game));
			else if (gameIs == 4)
				game.setScreen(new duobiScreen(game));
			else if (gameIs == 5)
				game.setScreen(new zhizhuScreen(game));
			else if (gameIs == 6)
				game.setScreen(new ShengsuoScreen(game));
			else if (gameIs == 7)
				game.setScreen(new fenshenScreen(game));
			else if (gameIs == 8)
				game.setScreen(new XiuxingGameScreen(game));
			else if (gameIs == 9)
				game.setScreen(new soumenScreen(game));
			else if (gameIs == 10)
				game.setScreen(new LoutiScreen(game));
			else if (gameIs == 11)
				game.setScreen(new wuyiScreen(game));
			else if (gameIs == 12)
				game.setScreen(new ChongzhungScreen(game));
			else if (gameIs == 13)
				game.setScreen(new TiaoScreen(game));
			else if (gameIs == 14)
				game.setScreen(new FeibiaoScreen(game));
			else if (gameIs == 15)
				game.setScreen(new huoshanScreen(game));
		} else if (MyGame.ASSETS_IS == 16) {
			// XiaoYPeitu is fetched with get and no isLoaded check. AssetManager.get throws when
			// the asset is missing, so this relies on show having queued it for value 16.
			if (game.manager.isLoaded("ui/storyMode/StoryMode.atlas"))
				StoryModeAssets.load(game.manager.get("ui/storyMode/StoryMode.atlas", TextureAtlas.class));
			
			XiaoYPeituAssets.load( game.manager.get(xiaoYPeituPath, TextureAtlas.class ));
			game.setScreen(new StoryModeScreen(game));
		} else {
			// Any other value, including 17, gets the login atlas and the DengruScreen.
			if (game.manager.isLoaded("ui/dengru/dengru.atlas"))
				DengruAssets.load(game.manager.get("ui/dengru/dengru.atlas", TextureAtlas.class));
			game.setScreen(new DengruScreen(game));
		}
	}

	/**
	 * Both music tracks are taken only if loaded and are set to loop, with the menu track at full
	 * volume. The ten UI sounds are fetched with get and no check, so a missing one throws.
	 * Gameplay sounds go through addSound, which exits the app instead.
	 */
	private void updateAudio() {
		if (game.manager.isLoaded("audio/music/bgm_menu.ogg")) {
			game.menuMusic = game.manager.get("audio/music/bgm_menu.ogg", Music.class);
			game.menuMusic.setLooping(true);
			game.menuMusic.setVolume(1);
		}
		if (game.manager.isLoaded("audio/music/bgm_gameplay.ogg")) {
			game.gameplayMusic = game.manager.get("audio/music/bgm_gameplay.ogg", Music.class);
			game.gameplayMusic.setLooping(true);
		}
		game.uiButtonSound = game.manager.get("audio/sfx/UI_button.ogg", Sound.class);
		game.uiSwitchSound = game.manager.get("audio/sfx/UI_switch 2.ogg", Sound.class);
		game.uiEquipedSound = game.manager.get("audio/sfx/UI_equip.ogg", Sound.class);
		game.uiPopSound = game.manager.get("audio/sfx/UI_popup.ogg", Sound.class);
		game.uinailSound = game.manager.get("audio/sfx/UI_nail  2.ogg", Sound.class);
		game.uiWinSound = game.manager.get("audio/sfx/UI_success.ogg", Sound.class);
		game.uiLoseSound = game.manager.get("audio/sfx/UI_lose.ogg", Sound.class);
		game.uiGetCoinSound = game.manager.get("audio/sfx/UI_getmoney.ogg", Sound.class);
		game.uiGetStarsSound = game.manager.get("audio/sfx/UI_getstars.ogg", Sound.class);
		game.uiReadygoSound = game.manager.get("audio/sfx/UI_readygo.ogg", Sound.class);

		// Fields are bound to SOUND_PATH by position, so reordering that array changes which sound
		// each game event plays.
		game.gameplayStrickSound = addSound(Constants.SOUND_PATH[0]);
		game.gameplayStrickfallSound = addSound(Constants.SOUND_PATH[1]);
		game.gameplayJumpSound = addSound(Constants.SOUND_PATH[2]);
		game.gamePlayLandSound = addSound(Constants.SOUND_PATH[3]);
		game.windSound = addSound(Constants.SOUND_PATH[4]);

		game.gameplaySwordSound = addSound(Constants.SOUND_PATH[5]);
		game.gameplayClubSound = addSound(Constants.SOUND_PATH[6]);
		game.gameplayForkSound = addSound(Constants.SOUND_PATH[7]);
		game.gameplayOldstickSound = addSound(Constants.SOUND_PATH[8]);
		game.gameplayWoodSound = addSound(Constants.SOUND_PATH[9]);
		game.gameplaySwingSound = addSound(Constants.SOUND_PATH[10]);

		game.gameplayRushSound = addSound(Constants.SOUND_PATH[11]);
		game.gameplayVertigoSound = addSound(Constants.SOUND_PATH[12]);
		game.gameplayDodgeSound = addSound(Constants.SOUND_PATH[13]);

		game.gameplaySmokeSound = addSound(Constants.SOUND_PATH[14]);
		game.gameplayVolcanoSound = addSound(Constants.SOUND_PATH[15]);
		game.gameplayRockSound = addSound(Constants.SOUND_PATH[16]);
		game.gameplayDartsSound = addSound(Constants.SOUND_PATH[17]);
		game.gameplayShootDartSound = addSound(Constants.SOUND_PATH[18]);
		game.gameplayhitawaySound = addSound(Constants.SOUND_PATH[19]);

		game.gameplayFinalsound = addSound(Constants.SOUND_PATH[20]);
		game.gameplayBestscoreSound = addSound(Constants.SOUND_PATH[21]);
		game.gameplayCoinSound = addSound(Constants.SOUND_PATH[22]);

		game.gameplayDie1Sound = addSound(Constants.SOUND_PATH[23]);
		game.gameplayDie2Sound = addSound(Constants.SOUND_PATH[24]);
		game.gameplayDie3Sound = addSound(Constants.SOUND_PATH[25]);

		game.gameplayToolsSound = addSound(Constants.SOUND_PATH[26]);
		game.gameplayFreezeSound = addSound(Constants.SOUND_PATH[27]);

		game.gameplayReviveSound = addSound(Constants.SOUND_PATH[28]);
		game.gameplayBuffSound = addSound(Constants.SOUND_PATH[29]);
		game.gameplayMoveSound = addSound(Constants.SOUND_PATH[30]);
		game.uiCountingSound = addSound(Constants.SOUND_PATH[31]);
	}

	/**
	 * Each atlas goes to its static holder only if it is loaded, because assetsLoad queues several
	 * of them conditionally.
	 */
	private void updateAssets() {
		if (game.manager.isLoaded("ui/gongyong/gongyong.atlas"))
			GongyongAssets.load(game.manager.get("ui/gongyong/gongyong.atlas", TextureAtlas.class));
		if (game.manager.isLoaded("ui/storyMode/StoryMode.atlas"))
			StoryModeAssets.load(game.manager.get("ui/storyMode/StoryMode.atlas", TextureAtlas.class));
		
		if (game.manager.isLoaded("ui/xinshou/xinshou.atlas"))
			XinshouAssets.load(game.manager.get("ui/xinshou/xinshou.atlas", TextureAtlas.class));
		
		if (game.manager.isLoaded("ui/base/base.atlas"))
			BaseAssets.load(game.manager.get("ui/base/base.atlas", TextureAtlas.class));
		if (game.manager.isLoaded("ui/dengru/dengru.atlas"))
			DengruAssets.load(game.manager.get("ui/dengru/dengru.atlas", TextureAtlas.class));
		if (game.manager.isLoaded("ui/xuanguanPeitu/xuanguanPeitu.atlas"))
			xuanguanPeituAssets.load(game.manager.get("ui/xuanguanPeitu/xuanguanPeitu.atlas", TextureAtlas.class));
	}

	/**
	 * get throws if a font is not loaded. Linear min and mag filtering keeps scaled text smooth,
	 * and each label style takes its font's own color.
	 */
	void updateFonts() {
		game.fonta = game.manager.get("font/a.fnt", BitmapFont.class);
		game.fontb = game.manager.get("font/b.fnt", BitmapFont.class);
		game.fonta.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		game.fontb.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		game.styleA = new Label.LabelStyle(game.fonta, game.fonta.getColor());
		game.styleB = new Label.LabelStyle(game.fontb, game.fontb.getColor());
	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Queues a texture atlas at path with default parameters.
	 */
	void loadAtlas(String path) {
		game.manager.load(path, TextureAtlas.class);
	}

	/**
	 * Passes the scale to the spine loader through MySpineLoaderParameter; the one-argument
	 * overload uses scale 1.
	 */
	void loadSkel(String path, float scale) {
		game.manager.load(path, MySpineData.class, new MySpineLoader.MySpineLoaderParameter(scale));

	}

	void loadSkel(String path) {
		loadSkel(path, 1);
	}

	/**
	 * screenLoad runs first so the stage exists before it becomes the input processor and before
	 * render uses its images.
	 */
	@Override
	public void show() {
		screenLoad();
		Gdx.input.setInputProcessor(stage);
		System.out.println("asset_is = " + MyGame.ASSETS_IS);
		// The startup pass queues UI atlases, audio, fonts and spine skeletons together, and
		// render tracks their combined progress.
		if (MyGame.ASSETS_IS == 0) {

			assetsLoad();
			audioLoad();

			fontLoad();
			spineActorLoad();
		} else if (MyGame.ASSETS_IS <= 15) {

			// Turns on each buff's visible flag when its ok flag is set and never clears a flag
			// that is already true.
			for (int i = 0; i < 3; i++) {
				game.isBuffVis[i] |= game.isBuffOk[i];
			}

			// 结算
			loadSkel("data/jinbi/jinbi.skel", 0.8f);
			// The two skeletons above are queued for every mini-game, along with the common atlas
			// below.
			loadSkel("data/jiesuan/jiesuan.skel", 1);
			// This is ASSETS_IS, not game.gameMode. Each branch queues the game's atlas, the
			// player skeleton and that game's effect skeletons.
			int gameMode = MyGame.ASSETS_IS;
			// 公用
			game.manager.load("ui/gongyong/gongyong.atlas", TextureAtlas.class);

			if (gameMode == 1) {

				// 过河
				game.manager.load("guohe/guohe.atlas", TextureAtlas.class);
				// BOB_IS picks the character folder renzhe0 to renzhe2, and any other value falls
				// to renzhe3. The scale still indexes this game's Bob.p with BOB_IS, so BOB_IS
				// must stay inside that table. This game uses the inner renzhe0 variant.
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.guohe.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.guohe.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.guohe.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.guohe.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe0/renzhe.skel", MySpineData.class, parameter);
				}
				// The same foundyan skeleton is queued by most modes, each with its own scale: 0.3
				// here and up to 0.8 for mode 15.
				loadSkel("data/creat/foundyan.skel", 0.3f);
				loadSkel("data/shuihua/shuihua.skel");

			} else if (gameMode == 2) {

				// Mode 2 uses the inner renzhe2 variant, scaled from the xuanzhuan game's own
				// Bob.p table.
				game.manager.load("xuanzhuan/xuanzhuan.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xuanzhuan.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xuanzhuan.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xuanzhuan.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xuanzhuan.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe2/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/creat/foundyan.skel", 0.4f);

			} else if (gameMode == 3) {

				// Mode 3 uses the inner renzhe1 variant and adds two enemy skeletons plus airflow,
				// invincibility and spawn effects.
				game.manager.load("xialuo/xialuo.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xialuo.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xialuo.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xialuo.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xialuo.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe1/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/enemy1/enemy1.skel", 0.4f);
				loadSkel("data/enemy2/diren2.skel", 0.4f);
				loadSkel("data/qiliu/qiliu.skel", 1.35f);
				loadSkel("data/wudi/wudi.skel", 0.8f);
				loadSkel("data/creat/foundyan.skel", 0.6f);

			} else if (gameMode == 4) {

				// 躲避
				game.manager.load("duobi/duobi.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.duobi.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.duobi.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.duobi.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.duobi.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe1/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/wudi/wudi.skel", 0.4f);
				loadSkel("data/creat/foundyan.skel", 0.6f);

			} else if (gameMode == 5) {

				// Mode 5 uses the inner renzhe2 variant, scaled from the zhizhutiao game's table.
				game.manager.load("zhizhu/zhizhu.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.zhizhutiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.zhizhutiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.zhizhutiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.zhizhutiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe2/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/yezi/denglu.skel");
				loadSkel("data/wudi/wudi.skel", 0.6f);

				loadSkel("data/creat/foundyan.skel", 0.4f);

			} else if (gameMode == 6) {

				// 绳索
				game.manager.load("shengzi/shengsuo.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.shengsuo.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.shengsuo.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.shengsuo.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.shengsuo.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe0/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/xingxing/bggif1.skel");

				loadSkel("data/creat/foundyan.skel", 0.35f);

			} else if (gameMode == 7) {

				// 分身
				game.manager.load("fenshen/fenshen.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.fenshen.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.fenshen.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.fenshen.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.fenshen.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe2/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/die/deathtx.skel", 0.5f);

				loadSkel("data/yezi/denglu.skel");
				loadSkel("data/wudi/wudi.skel", 0.6f);

				loadSkel("data/creat/foundyan.skel", 0.6f);

			} else if (gameMode == 8) {

				// 修行
				game.manager.load("xiuxing/xiuxing.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xiuxing.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xiuxing.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xiuxing.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.xiuxing.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe0/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/shoulijian/shoujijian.skel", 0.6f);
				loadSkel("data/yezi/denglu.skel");
				loadSkel("data/wudi/wudi.skel", 0.6f);
				loadSkel("data/beiji/beiji2.skel");

				loadSkel("data/creat/foundyan.skel", 0.35f);

			} else if (gameMode == 9) {

				// Mode 9 queues no foundyan skeleton but adds enemies, a death effect, a hit
				// effect and a dizzy skeleton.
				game.manager.load("soumen/soumen.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.soumen.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.soumen.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.soumen.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.soumen.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe1/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/enemy1/enemy1.skel", 0.4f);
				loadSkel("data/enemy2/diren2.skel", 0.4f);
				loadSkel("data/shoulijian/shoujijian.skel", 0.3f);
				loadSkel("data/die/deathtx.skel", 0.4f);
				loadSkel("data/ruiqi/common_ruiqi_hit.skel", 0.5f);
				loadSkel("data/xingxing/bggif1.skel");
				loadSkel("data/wudi/wudi.skel", 0.65f);

				loadSkel("data/yun/dizzy.skel");

			} else if (gameMode == 10) {
				// Mode 10 uses the inner renzhe2 variant, with the wudi skeleton at default scale.
				game.manager.load("louti/louti.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.Louti.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.Louti.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.Louti.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.Louti.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe2/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/creat/foundyan.skel", 0.35f);

				loadSkel("data/enemy1/enemy1.skel", 0.65f);
				loadSkel("data/wudi/wudi.skel");

			} else if (gameMode == 11) {
				// Mode 11 queues kuang.skel at scale 1; the startup pass queues the same path with
				// no parameter.
				game.manager.load("wuyi/wuyi.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.wuyi.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.wuyi.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.wuyi.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.wuyi.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe1/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/yezi/denglu.skel");
				loadSkel("data/kuang/kuang.skel");

				loadSkel("data/creat/foundyan.skel", 0.4f);

			} else if (gameMode == 12) {
				// Mode 12 takes its scales from Bob.bobScales instead of a p table, and it is the
				// only mode that queues the muzhaung skeleton.
				game.manager.load("chongzhuang/chongzhuang.atlas", TextureAtlas.class);
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.chongzhuang.Bob.bobScales[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.chongzhuang.Bob.bobScales[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.chongzhuang.Bob.bobScales[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe1/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.chongzhuang.Bob.bobScales[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe1/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/enemy1/enemy1.skel", 0.3f);
				loadSkel("data/enemy2/diren2.skel", 0.3f);
				loadSkel("data/enemy3/diren3.skel", 0.3f);
				loadSkel("data/die/deathtx.skel", 0.55f);
				loadSkel("data/ruiqi/common_ruiqi_hit.skel", 0.5f);

				loadSkel("data/muzhuang/muzhaung.skel");


				loadSkel("data/wudi/wudi.skel", 0.5f);
				loadSkel("data/xingxing/bggif1.skel");
				loadSkel("data/yun/dizzy.skel", 0.6f);

			} else if (gameMode == 13) {
				// 跳跳跳
				game.manager.load("tiaotiaotiao/tiaotiaotiao.atlas", TextureAtlas.class);
				// Mode 13 uses the inner renzhe0 variant and adds the shoujijian, invincibility
				// and two enemy skeletons.
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.tiaotiaotiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.tiaotiaotiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.tiaotiaotiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe0/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.tiaotiaotiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe0/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/shoulijian/shoujijian.skel", 0.5f);
				loadSkel("data/wudi/wudi.skel", 0.55f);
				loadSkel("data/enemy1/enemy1.skel", 0.35f);
				loadSkel("data/enemy2/diren2.skel", 0.35f);

				loadSkel("data/creat/foundyan.skel", 0.5f);

			} else if (gameMode == 14) {
				// 飞镖
				game.manager.load("feibiao/feibiao.atlas", TextureAtlas.class);
				// Mode 14 uses the inner renzhe2 variant and queues all three enemy skeletons at
				// 0.4.
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.feibiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.feibiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.feibiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.feibiao.Bob.p[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe2/renzhe.skel", MySpineData.class, parameter);
				}
				loadSkel("data/enemy1/enemy1.skel", 0.4f);
				loadSkel("data/enemy2/diren2.skel", 0.4f);
				loadSkel("data/enemy3/diren3.skel", 0.4f);
				loadSkel("data/creat/foundyan.skel", 0.5f);
				loadSkel("data/die/deathtx.skel", 0.8f);
				loadSkel("data/wudi/wudi.skel", 0.55f);
				loadSkel("data/denglong/denglong.skel");

			} else if (gameMode == 15) {
				// 火山
				game.manager.load("huoshan/huoshan.atlas", TextureAtlas.class);
				// Mode 15 takes its scales from Bob.scales and adds the smoke, yanjiang and
				// tanhaung skeletons.
				if (MyGame.BOB_IS == 0) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.huoshan.Bob.scales[MyGame.BOB_IS]);
					game.manager.load("data/renzhe0/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 1) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.huoshan.Bob.scales[MyGame.BOB_IS]);
					game.manager.load("data/renzhe1/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else if (MyGame.BOB_IS == 2) {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.huoshan.Bob.scales[MyGame.BOB_IS]);
					game.manager.load("data/renzhe2/renzhe2/renzhe.skel", MySpineData.class, parameter);
				} else {
					MySpineLoader.MySpineLoaderParameter parameter = new MySpineLoader.MySpineLoaderParameter(com.oblaria.ninjagames.huoshan.Bob.scales[MyGame.BOB_IS]);
					game.manager.load("data/renzhe3/renzhe2/renzhe.skel", MySpineData.class, parameter);
				}

				loadSkel("data/smoke/smoke.skel", 0.65f);
				loadSkel("data/yanjiang/yanjiang.skel");
				loadSkel("data/creat/foundyan.skel", 0.8f);
				loadSkel("data/tanhuang/tanhaung.skel", 0.8f);

			}

		} else if (MyGame.ASSETS_IS == 16) {
			// Story mode queues its atlas, the XiaoYPeitu atlas and the four renzhe3 skeletons,
			// with the same scales that spineActorLoad uses.
			game.manager.load("ui/storyMode/StoryMode.atlas", TextureAtlas.class);
			
			game.manager.load( xiaoYPeituPath, TextureAtlas.class );
			
			game.manager.load("data/renzhe0/renzhe3/renzhe.skel", MySpineData.class, new MySpineLoader.MySpineLoaderParameter(0.8f));
			game.manager.load("data/renzhe1/renzhe3/renzhe.skel", MySpineData.class, new MySpineLoader.MySpineLoaderParameter(0.45f));
			game.manager.load("data/renzhe2/renzhe3/renzhe.skel", MySpineData.class, new MySpineLoader.MySpineLoaderParameter(0.5f));
			game.manager.load("data/renzhe3/renzhe3/renzhe.skel", MySpineData.class, new MySpineLoader.MySpineLoaderParameter(0.5f));

		} else if (MyGame.ASSETS_IS == 17) {
			// Value 17 queues only the login skeleton and atlas, which setGameScreen's final
			// branch reads.
			game.manager.load("data/denglu/denglu.skel", MySpineData.class);
			game.manager.load("ui/dengru/dengru.atlas", TextureAtlas.class);

		}

	}

	private void screenLoad() {
		// Loads this screen's own regions from LoadAssets and lays them out on a fixed 480 by 800
		// stage, so every coordinate below is in that space.
		LoadAssets.load();
		stage = new Stage(480, 800, false);

		Image bgImage = new Image(LoadAssets.backgroundRegion);
		bgImage.setSize(480, 800);
		bgImage.setPosition(0, 0);
		stage.addActor(bgImage);

		Image cloud0Image = new Image(LoadAssets.cloud0Region);
		cloud0Image.setPosition(0, 0);
		stage.addActor(cloud0Image);

		Image cloud1Image = new Image(LoadAssets.cloud1Region);
		cloud1Image.setPosition(0, 800 - cloud1Image.getHeight());
		stage.addActor(cloud1Image);

		Image ddiImage = new Image(LoadAssets.baidiRegion);
		ddiImage.setSize(480, 37);
		ddiImage.setColor(0x3a / 255.f, 0x45 / 255.f, 0x37 / 255.f, 1);
		// The bar's backing strip spans the full width, 37 units high, starting at y 198.
		ddiImage.setPosition(0, 198);
		stage.addActor(ddiImage);

		tiaoImage = new Image(LoadAssets.tiao1Region);
		// The fill starts at the same origin as the strip, and render overwrites its width every
		// frame.
		tiaoImage.setPosition(0, 198);
		stage.addActor(tiaoImage);

		Image renwuImage = new Image(LoadAssets.renwuRegion);
		// Centers the figure horizontally on x 270.
		renwuImage.setPosition(-renwuImage.getWidth()/2 + 270, 317);
		stage.addActor(renwuImage);

		feibiaoImage = new Image(LoadAssets.feibiaoRegion);
		// Putting the origin at the center makes the spinner rotate in place.
		feibiaoImage.setOrigin(feibiaoImage.getWidth() / 2, feibiaoImage.getHeight() / 2);
		// Rotates by -540 degrees every 0.75 s on the startup pass and by -360 otherwise; a
		// negative angle turns clockwise in scene2d, and forever repeats the turn without end.
		feibiaoImage.addAction(Actions.forever(Actions.rotateBy(-360 * ((MyGame.ASSETS_IS == 0) ? 1.5f : 1), 0.75f)));
		// 216.5 is 198 plus half of 37, which centers the spinner vertically on the bar. Starting
		// at minus half its width centers it on the bar's left end while the width is 0.
		feibiaoImage.setPosition(-feibiaoImage.getWidth() / 2, 216.5f - feibiaoImage.getHeight() / 2);
		stage.addActor(feibiaoImage);

		Image loadImage = new Image(LoadAssets.loadingRegion);
		// Centers the label on x 240, then shifts it 13 units left.
		loadImage.setPosition(240 - loadImage.getWidth()/2 - 13 , 250);
		stage.addActor(loadImage);
		
		for(int i = 0; i < 3; i++)
		{
			dianImage[i] = new Image(LoadAssets.dianRegion);
			// The dots sit at x 323, 348 and 373, all at y 255, and stay hidden until render
			// reveals them.
			dianImage[i].setPosition(i * 25 + 323, 255);
			dianImage[i].setVisible(false);
			stage.addActor(dianImage[i]);
		}

	}

	@Override
	public void hide() {
		// setScreen calls hide when the next screen takes over, so the stage and LoadAssets are
		// released at that point; show rebuilds them if this screen is shown again.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Only this screen's own stage and regions are freed; the assets queued in game.manager
		// stay loaded for the next screen.
		stage.dispose();
		LoadAssets.dispose();

	}
}
