/*
 * Builds and runs a 480x800 scene2d menu screen whose play, more-games and settings buttons stay
 * hidden until MyGame.dengru0Ended turns true, after which render reveals them once and starts a
 * looping animation. The constructor calls UiLoad and then addButtonListener, because the
 * listeners attach to groups that UiLoad creates. The settings panel, the credits panel and the
 * exit panel share one full-screen overlay, yingyingImage, and the Android back key walks through
 * them in a fixed priority order. Play picks a level from the lock table and the
 * isXinshouCompleted flags, then switches to StoryModeScreen or LoadScreen. Render also plays a
 * few timed one-shot sounds, and hide disposes the stage, batch and, in one case, the screen's
 * assets.
 */
package com.oblaria.ninjagames.ui;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.qs.utils3.MySpineData;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.actor.DengruActor0;
import com.oblaria.ninjagames.actor.DengruActor1;
import com.oblaria.ninjagames.load.LoadScreen;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import java.util.HashMap;
import java.util.Map;

/**
 * hide calls dispose, so an instance cannot be shown again after it is hidden, and returning to
 * this menu needs a new DengruScreen.
 */
public class DengruScreen implements Screen {
	/**
	 * Role captions for the credits panel, paired by index with valueString; the credits loop
	 * hard-codes five rows and reads index 4-i, so both arrays must hold exactly five entries.
	 */
	static final String[] keyString = { "PRODUCT MANAGER", "PROGRAMMER",
		"ARTIST", "ARTIST","QUALITY ASSURANCE" };
	/**
	 * Names shown under the matching keyString caption; the same index in both arrays always forms
	 * one credits row.
	 */
	static final String[] valueString = { "Alex Moor", "Sam Pike",
			"Kit Vale" ,"Dana Holt","Robin Ash"};
	public MyGame game;
	public Stage stage;
	public OrthographicCamera camera;
	public SpriteBatch batcher;
	public Vector3 touchPoint;
	DengruActor0 dengruActor0;
	DengruActor1 dengruActor1;
	Group moregamesGroup;
	Group playGroup;
	Group shezhiGroup;
	MyGroup dengruShezhiGroup;
	MyGroup dengruCreaditsGroup;
	MyGroup exitGroup;
	Image hongdianImage;
	/**
	 * Index 0 is the MUSIC row, 1 the SFX row and 2 the NOTIFICATION row in all four arrays, and
	 * addListenerOnButton and workOnMusic rely on the same numbering.
	 */
	Group[] isOpenGroup = new Group[3];
	/**
	 * isOpen0Image is the background shown while a setting is on and isOPen1Image the one shown
	 * while it is off; the toggle listener uses isOpen0Image visibility as the current state.
	 */
	Image[] isOpen0Image = new Image[3];
	Image[] isOPen1Image = new Image[3];
	/**
	 * Knob images that slide 50 px between x 310 and 360 when their row is toggled.
	 */
	Image[] buttonImage = new Image[3];
	/**
	 * Full-screen image added after the main buttons and before the panels, so while visible it
	 * draws over the buttons and, being the topmost hit actor there, keeps taps from reaching
	 * them.
	 */
	Image yingyingImage;
	Shou shou;
	/**
	 * popTime and sound0Time count from the first frame, while sound1Time and sound2Time only
	 * advance once dengru0Ended is true; each boolean below makes its sound play a single time.
	 */
	float popTime = 0;
	float sound0Time = 0;
	float sound1Time = 0;
	float sound2Time = 0;
	boolean isPop = false,isSound0 = false,isSound1 = false,isSound2 = false;
	/**
	 * Sets up a camera centred at (240, 400) to match the 480x800 virtual size, records time2 and
	 * prints its gap from time1, and resets GAME_IS and gameMode to 0 before building the UI.
	 */
	public DengruScreen(MyGame game ) {
		this.game = game;
		stage = new Stage(480,800);
		// UiLoad replaces stage with a new one and registers that one as input processor at its
		// end, so the stage that finally gets input is the one built there.
		Gdx.input.setInputProcessor(stage);
		camera = new OrthographicCamera(480,800);
		camera.position.set(240,400,0);
		camera.update();
		batcher = new SpriteBatch();
		batcher.setProjectionMatrix(camera.combined);
		touchPoint = new Vector3();
		game.time2 = System.currentTimeMillis();
		System.out.println("time2 = "+(game.time2-game.time1));
		game.GAME_IS = 0;
		game.gameMode = 0;
		game.playSound(game.uiSwitchSound);
		UiLoad();
		addButtonListener();
		// Only on the first construction, and only when not ad-free, sends empty message 9 and
		// logs an analytics event; clearing isFirstIn makes later constructions skip this block.
		if(MyGame.adFree == false){
			if(game.isFirstIn){
				game.isFirstIn = false;
				Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(9);
				Map<String, String> params = new HashMap<String, String>();   
				params.put("Ads_show", "Ads_show");   
				FlurryAgent.logEvent("View", params);
			}
		}
		// Sent on every construction, whatever the ad state.
		Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
		// The start time is written only when the key is absent, so it keeps the first value
		// across all later launches.
		if (game.prefs.contains("beginGameTime") == false) {
			  game.prefs.putLong("beginGameTime",System.currentTimeMillis() );
			  game.prefs.flush();
		}
		// Prints every asset name currently known to the asset manager.
		Array<String> fileArray = game.manager.getAssetNames(); 
        for(String file : fileArray){
        	System.out.println("file = "+file);
        }
	}
	/**
	 * Actors are added in draw order: the two skeleton actors at the back, then the play,
	 * more-games and settings buttons, the overlay, the shou actor and the settings, credits and
	 * exit panels, so later actors draw on top and get touches first.
	 */
	void UiLoad(){
		stage = new Stage(480,800);
		// The skeleton file must already be loaded in the manager, since AssetManager.get throws
		// for an unloaded asset; both actors are built from the same skeleton data.
		MySpineData spineData = game.manager.get("data/denglu/denglu.skel",MySpineData.class);
		dengruActor1 = new DengruActor1(game.skeletonRenderer, game.polygonSpriteBatch,spineData.skeletonData);
		dengruActor1.setPosition(240, -44);
		stage.addActor(dengruActor1);
		dengruActor0 = new DengruActor0(game.skeletonRenderer, game.polygonSpriteBatch,spineData.skeletonData);
		dengruActor0.setPosition(240, -44);
		stage.addActor(dengruActor0);
		playGroup = new Group();
		// Centres the scroll image on x 245 by subtracting half its region width; the origin is
		// set to the group centre so the 1.03 press scale grows evenly around it.
		playGroup.setPosition(245-DengruAssets.juanRegion.getRegionWidth()/2f, 414.5f);
		playGroup.setSize(313, 87);
		playGroup.setOrigin(playGroup.getWidth()/2, playGroup.getHeight()/2);
		Image juanImage0 = new Image(DengruAssets.juanRegion);
		juanImage0.setPosition(0,0);
		Image playImage = new Image(DengruAssets.playRegion);
		// Stage coordinates are turned into group-local ones by subtracting the group position,
		// putting the play image at stage x 246.7 - w/2 + 2 and stage y 449 wherever playGroup
		// sits.
		playImage.setPosition(246.7f-DengruAssets.playRegion.getRegionWidth()/2f-playGroup.getX()+2, 450-playGroup.getY()-1);
		playGroup.addActor(juanImage0);
		playGroup.addActor(playImage);
		stage.addActor(playGroup);
		moregamesGroup = new Group();
		// 505-215 places the group at y 290, below playGroup at 414.5.
		moregamesGroup.setPosition(244.5f-DengruAssets.juanRegion.getRegionWidth()/2f, 505-215);
		moregamesGroup.setSize(DengruAssets.juanRegion.getRegionWidth()/2f, DengruAssets.juanRegion.getRegionHeight());
		moregamesGroup.setOrigin(moregamesGroup.getWidth()/2, moregamesGroup.getHeight()/2);
		Image suiImage = new Image(DengruAssets.suiRegion);
		suiImage.setPosition(203, -53);
		moregamesGroup.addActor(suiImage);
		Image juanImage01 = new Image(DengruAssets.juanRegion);
		juanImage01.setPosition(0,0);
		Image moregameImage = new Image(DengruAssets.moregamesRegion);
		// Same local conversion as the play image: the label lands at stage (243 - w/2, 324.5).
		moregameImage.setPosition( 243-DengruAssets.moregamesRegion.getRegionWidth()/2f-moregamesGroup.getX()  ,324.5f-moregamesGroup.getY());
		moregamesGroup.addActor(juanImage01);
		moregamesGroup.addActor(moregameImage);
		stage.addActor(moregamesGroup);
		// The badge exists only while more-games has not been clicked; otherwise hongdianImage
		// stays null, and the more-games click only touches it under the same isMoregamed == false
		// check.
		if(game.isMoregamed == false){
			hongdianImage = new Image(BaseAssets.hongdianRegion);
			hongdianImage.setPosition(275, 90);
			moregamesGroup.addActor(hongdianImage);
		}
		shezhiGroup = new Group();
		shezhiGroup.setPosition(392-0.7f, 21);
		Image setImage = new Image(DengruAssets.setRegion);
		setImage.setPosition(0, 0);
		shezhiGroup.addActor(setImage);
		shezhiGroup.setSize(76, 80);
		shezhiGroup.setOrigin(shezhiGroup.getWidth()/2, shezhiGroup.getHeight()/2);
		stage.addActor(shezhiGroup);
		// Press scales to 1.03 and release restores 1; the click does nothing until
		// isXinshouCompleted[0] is true, then shows the overlay and syncs each row from the game
		// flags, knob at 360 when on and 310 when off, before calling groupIn.
		shezhiGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				shezhiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				shezhiGroup.setScale(1f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if(game.isXinshouCompleted[0] == false)
					return;
				yingyingImage.setVisible(true);
				// Clears actions left on the panel so nothing queued from an earlier open or close
				// runs after groupIn.
				dengruShezhiGroup.clearActions();
				isOpen0Image[0].setVisible(game.isMusicOpen);
				isOPen1Image[0].setVisible(!game.isMusicOpen);
				buttonImage[0].setX(game.isMusicOpen == true?360:310);
				isOpen0Image[1].setVisible(game.isSfxOpen);
				isOPen1Image[1].setVisible(!game.isSfxOpen);
				buttonImage[1].setX(game.isSfxOpen == true?360:310);
				isOpen0Image[2].setVisible(game.isNotificationOpen);
				isOPen1Image[2].setVisible(game.isNotificationOpen==true?false:true);
				buttonImage[2].setX(game.isNotificationOpen == true?360:310);
				dengruShezhiGroup.groupIn();
			}
		});
		yingyingImage = new Image(BaseAssets.yingying1Region);
		yingyingImage.setSize(480, 800);
		yingyingImage.setPosition(0,0);
		yingyingImage.setVisible(false);
		stage.addActor(yingyingImage);
		
		shouLoad();
		dengruShezhiGroupLoad();
		dengruCreaditsGroupLoad();
		exitGroupLoad();
		// Hidden here and revealed by render once dengru0Ended is true, so they cannot be tapped
		// during the intro.
		playGroup.setVisible(false);
		moregamesGroup.setVisible(false);
		shezhiGroup.setVisible(false);
		Gdx.input.setInputProcessor(stage);
	}
	/**
	 * The shou actor is created only when isXinshouCompleted[0] is false and stays null otherwise;
	 * render touches it only under the same check and makes it visible after a 0.1 s delay.
	 */
	void shouLoad(){
		if(game.isXinshouCompleted[0] == false){
			shou = new Shou(280,380);
			shou.setVisible(false);
			stage.addActor(shou);
		}
	}
	
	
	
	/**
	 * Builds the hidden exit panel opened by the back key: YES exits the app, MORE logs an event
	 * and sends message 2, and NO hides the overlay and calls groupOut.
	 */
	void exitGroupLoad(){
		exitGroup = new MyGroup();
		exitGroup.setVisible(false);
		exitGroup.setPosition(0, 0);
		exitGroup.setSize(480,800);
	
		Image baidiImage = new Image(BaseAssets.baidiRegion);
		baidiImage.setSize(400, 560);
		baidiImage.setPosition(240-baidiImage.getWidth()/2, 70);
		baidiImage.setColor(179f / 255, 185f / 255, 158f / 255, 1f);
		exitGroup.addActor(baidiImage);
		
		// Arguments are left 0, right 0, top 90 and bottom 44, so stretching the middle to 530
		// gives a total height of 90 + 530 + 44 = 664.
		NinePatch hongdiPatch = new NinePatch(BaseAssets.gameoverHongdiRegion,0,0,90, 44);
		hongdiPatch.setMiddleHeight(530);
		Image hongdiImage = new Image(hongdiPatch);
		hongdiImage.setPosition(6, 36);
		exitGroup.addActor(hongdiImage);
		
		Label exitLabel = new Label("EXIT THE GAME?", game.styleB);
		exitLabel.setColor(1,236f / 255,180f / 255,1);
		exitLabel.setPosition(50, 680);
		exitLabel.setFontScale(2);
		exitGroup.addActor(exitLabel);
		
		// Left 10, right 35, top 10, bottom 60 with middle 65 by 9 gives 10+65+35 = 110 by 10+9+60
		// = 79, exactly the 110x79 size given to each button group.
		NinePatch buttonDiPatch = new NinePatch(BaseAssets.buttonDi0Region,10,35,10,60);
		buttonDiPatch.setMiddleWidth(65);
		buttonDiPatch.setMiddleHeight(9);
		final Group yesGroup = new Group();
		yesGroup.setPosition(60, 95);
		yesGroup.setSize(110, 79);
		yesGroup.setOrigin(yesGroup.getWidth()/2, yesGroup.getHeight()/2);
		final Image yesDiImage =  new Image(buttonDiPatch);
		yesDiImage.setPosition(0, 0);
		yesGroup.addActor(yesDiImage);
		Label yesLabel = new Label("YES", game.styleB);
		yesLabel.setColor(1,236f / 255,180f / 255,1);
		yesLabel.setFontScale(1.5f);
		yesLabel.setPosition(23, 35);
		yesGroup.addActor(yesLabel);
		exitGroup.addActor(yesGroup);
		final Group moreGroup = new Group();
		moreGroup.setPosition(185, 95);
		moreGroup.setSize(110, 79);
		// Uses yesGroup's size for the origin, which equals this group's 110x79, so the pivot is
		// still the centre.
		moreGroup.setOrigin(yesGroup.getWidth()/2, yesGroup.getHeight()/2);
		final Image moreDiImage =  new Image(buttonDiPatch);
		moreDiImage.setPosition(0, 0);
		moreGroup.addActor(moreDiImage);
		Label moreLabel = new Label("MORE", game.styleB);
		moreLabel.setColor(1,236f / 255,180f / 255,1);
		moreLabel.setFontScale(1.5f);
		moreLabel.setPosition(8, 35);
		moreGroup.addActor(moreLabel);
		exitGroup.addActor(moreGroup);
		final Group noGroup = new Group();
		noGroup.setPosition(310, 95);
		noGroup.setSize(110, 79);
		noGroup.setOrigin(yesGroup.getWidth()/2, yesGroup.getHeight()/2);
		final Image noDiImage =  new Image(buttonDiPatch);
		noDiImage.setPosition(0, 0);
		noGroup.addActor(noDiImage);
		Label noLabel = new Label("NO", game.styleB);
		noLabel.setColor(1,236f / 255,180f / 255,1);
		noLabel.setFontScale(1.5f);
		noLabel.setPosition(35, 35);
		noGroup.addActor(noLabel);
		exitGroup.addActor(noGroup);
		yesGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				yesGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				yesGroup.setScale(1f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Gdx.app.exit ends the application after the current frame.
				Gdx.app.exit();
				
			}
		});
		moreGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				moreGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				moreGroup.setScale(1f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Map<String, String> params = new HashMap<String, String>();   
    			params.put("More Game_click", "More Game_click");
    			FlurryAgent.logEvent("View", params);
				Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(2);
			}
		});
		noGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				noGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				noGroup.setScale(1f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				yingyingImage.setVisible(false);
				// Message 16 is sent here only when not ad-free, while the back-key path that
				// closes this panel sends it regardless.
				if(MyGame.adFree == false)
					Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(16);
				exitGroup.groupOut();
			}
		});
		stage.addActor(exitGroup);
	}
	
	
	/**
	 * Builds the hidden credits panel: two stretched scroll bodies, header pieces, a close button
	 * and five caption-and-name rows; it is added after the settings panel, so it draws over it,
	 * and closing it leaves the settings panel open.
	 */
	void dengruCreaditsGroupLoad(){
		dengruCreaditsGroup = new MyGroup();
		dengruCreaditsGroup.setVisible(false);
		// With 15 px caps and 1 px top and bottom, a 367 middle width gives 397 px, and a 150
		// middle height gives 152 px; each Image takes its size when constructed, so the change to
		// 200 below makes the second body 202 px tall.
		NinePatch juanzhou1Patch = new NinePatch(BaseAssets.juanzhou1Region,15,15,1,1);
		juanzhou1Patch.setMiddleWidth(367);
		juanzhou1Patch.setMiddleHeight(150);
		Image juanzhou10Image  = new Image(juanzhou1Patch);
		juanzhou10Image.setPosition(41, 258);
		dengruCreaditsGroup.addActor(juanzhou10Image);
		juanzhou1Patch.setMiddleHeight(200);
		Image juanzhou11Image  = new Image(juanzhou1Patch);
		juanzhou11Image.setPosition(41, 430);
		dengruCreaditsGroup.addActor(juanzhou11Image);
		
		Image yingyingImage = new Image(BaseAssets.yingying1Region);
		yingyingImage.setSize(364+33, 10);
		yingyingImage.setPosition(41, 607-107);
		
		NinePatch juanzhou2Patch = new NinePatch(BaseAssets.juanzhou2Region,15,15,0,0);
		juanzhou2Patch.setMiddleWidth(367);
		Image juanzhou2Image = new Image(juanzhou2Patch);
		juanzhou2Image.setPosition(41, 400);
		dengruCreaditsGroup.addActor(juanzhou2Image);
		Image juanzhou3Image = new Image(BaseAssets.juanzhou3Region);
		juanzhou3Image.setPosition(42, 607-349);
		dengruCreaditsGroup.addActor(juanzhou3Image);
		Image juanzhouYingyingImage = new Image(BaseAssets.juanzhouYingyingRegion);
		juanzhouYingyingImage.setSize(364+33, 20);
		juanzhouYingyingImage.setPosition(41, 607);
		dengruCreaditsGroup.addActor(juanzhouYingyingImage);
		// 60 px caps plus a 344 middle give 464 px, which spans x 8 to 472 on the 480 wide stage.
		NinePatch juanzhou0Patch = new NinePatch(BaseAssets.juanzhou0Region, 60,60,0,0);
		juanzhou0Patch.setMiddleWidth(344);
		Image juanzhou0Image = new Image(juanzhou0Patch);
		juanzhou0Image.setPosition(8, 622);
		dengruCreaditsGroup.addActor(juanzhou0Image);
		
		
		final Group dengruCreaditsChaGroup = new Group();
		dengruCreaditsChaGroup.setPosition(408, 647);
		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setPosition(0, 0);
		// cha0Image is only drawn at 0.65 scale, so the group size is scaled by the same factor to
		// keep the touch box and the centred press pivot matching what is drawn.
		cha0Image.setScale(0.65f);
		dengruCreaditsChaGroup.addActor(cha0Image);
		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(15, 14);
		dengruCreaditsChaGroup.addActor(cha1Image);
		dengruCreaditsGroup.addActor(dengruCreaditsChaGroup);
		dengruCreaditsChaGroup.setSize(cha0Image.getWidth()*0.65f, cha0Image.getHeight()*0.65f);
		dengruCreaditsChaGroup.setOrigin(dengruCreaditsChaGroup.getWidth()/2, dengruCreaditsChaGroup.getHeight()/2);
		dengruCreaditsGroup.addActor(dengruCreaditsChaGroup);
		dengruCreaditsChaGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				dengruCreaditsChaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				dengruCreaditsChaGroup.setScale(1f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				dengruCreaditsGroup.setVisible(false);
			}
		});
		
		Image creaditsloadImage = new Image(DengruAssets.creaditsLogoRegion);
		creaditsloadImage.setPosition(100, 625);
		dengruCreaditsGroup.addActor(creaditsloadImage);
		
		// Rows sit at y 300 + 60i, that is 300, 360, 420, 480 and 540; row i shows entry 4-i, so
		// entry 0 ends up at the top (540) and entry 4 at the bottom (300).
		Image[] nameDiImage = new Image[5  ];
		for (int i = 0; i < 5; i++) {
			nameDiImage[i] = new Image(BaseAssets.baidiRegion);
			nameDiImage[i].setColor(227f / 255, 182f / 255, 123f / 255, 1f);
			nameDiImage[i].setSize(363f + 16, 29);
			nameDiImage[i].setPosition(51,
					i * 60 + 300);
			dengruCreaditsGroup.addActor(nameDiImage[i]);
			Label label0 = new Label(keyString[4 - i], game.styleB);
			
			label0.setFontScale(0.8f);
			label0.setColor(104f / 255, 34f / 255, 1f / 255, 1);
			// Centres the caption on x 240 by subtracting half its text width and places it 8 px
			// below the top edge of the 29 px bar; the name below it sits 2 px under the bar's
			// bottom.
			label0.setPosition(240 - label0.getTextBounds().width / 2,
					nameDiImage[i].getY() + nameDiImage[i].getHeight() - 8);
			Label label1 = new Label(valueString[4 - i], game.styleA);
			label1.setFontScale(0.8f);
			label1.setColor(104f / 255, 34f / 255, 1f / 255, 1);
			label1.setPosition(240 - label1.getTextBounds().width / 2,
					nameDiImage[i].getY() - 2);
			dengruCreaditsGroup.addActor(label0);
			dengruCreaditsGroup.addActor(label1);
		}
		stage.addActor(dengruCreaditsGroup);
	}	
	/**
	 * Builds the hidden settings panel: scroll frame, close button, three toggle rows and a
	 * credits button; it opens from the settings click and closes from its own close button or the
	 * back key.
	 */
	void dengruShezhiGroupLoad(){
		dengruShezhiGroup = new MyGroup();
		dengruShezhiGroup.setVisible(false);
		dengruShezhiGroup.setSize(480, 800);
		dengruShezhiGroup.setOrigin(240, 400);
		NinePatch juanzhou1Patch = new NinePatch(BaseAssets.juanzhou1Region,15,15,1,1);
		juanzhou1Patch.setMiddleWidth(367);
		juanzhou1Patch.setMiddleHeight(150);
		Image juanzhou10Image  = new Image(juanzhou1Patch);
		juanzhou10Image.setPosition(41, 258);
		dengruShezhiGroup.addActor(juanzhou10Image);
		juanzhou1Patch.setMiddleHeight(200);
		Image juanzhou11Image  = new Image(juanzhou1Patch);
		juanzhou11Image.setPosition(41, 430);
		dengruShezhiGroup.addActor(juanzhou11Image);
		NinePatch juanzhou2Patch = new NinePatch(BaseAssets.juanzhou2Region,15,15,0,0);
		juanzhou2Patch.setMiddleWidth(367);
		Image juanzhou2Image = new Image(juanzhou2Patch);
		juanzhou2Image.setPosition(41, 400);
		dengruShezhiGroup.addActor(juanzhou2Image);
		Image juanzhou3Image = new Image(BaseAssets.juanzhou3Region);
		juanzhou3Image.setPosition(41, 607-349);
		dengruShezhiGroup.addActor(juanzhou3Image);
		Image juanzhouYingyingImage = new Image(BaseAssets.juanzhouYingyingRegion);
		juanzhouYingyingImage.setSize(364+33, 20);
		juanzhouYingyingImage.setPosition(41, 607);
		dengruShezhiGroup.addActor(juanzhouYingyingImage);
		NinePatch juanzhou0Patch = new NinePatch(BaseAssets.juanzhou0Region, 60,60,0,0);
		juanzhou0Patch.setMiddleWidth(344);
		Image juanzhou0Image = new Image(juanzhou0Patch);
		juanzhou0Image.setPosition(8, 622);
		dengruShezhiGroup.addActor(juanzhou0Image);
		// Closing hides the overlay and calls groupOut, while the back key instead hides the panel
		// at once with setVisible(false).
		final Group dengruShezhiChaGroup = new Group();
		dengruShezhiChaGroup.setPosition(408, 647);
		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setPosition(0, 0);
		cha0Image.setScale(0.65f);
		dengruShezhiChaGroup.addActor(cha0Image);
		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(15, 14);
		dengruShezhiChaGroup.addActor(cha1Image);
		dengruShezhiChaGroup.setSize(cha0Image.getWidth()*0.65f, cha0Image.getHeight()*0.65f);
		dengruShezhiChaGroup.setOrigin(dengruShezhiChaGroup.getWidth()/2, dengruShezhiChaGroup.getHeight()/2);
		dengruShezhiGroup.addActor(dengruShezhiChaGroup);
		dengruShezhiChaGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				dengruShezhiChaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				dengruShezhiChaGroup.setScale(1f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				yingyingImage.setVisible(false);
				dengruShezhiGroup.groupOut();
			}
		});
		//====================================设置标题================================
		Image settingImage = new Image(DengruAssets.dengruSettingRegion);
		settingImage.setPosition(110, 630);
		dengruShezhiGroup.addActor(settingImage);
		NinePatch openPatch = new NinePatch(DengruAssets.dengruOpenDiRegion,25,25,0,0);
		openPatch.setMiddleWidth(31);
		NinePatch closePatch = new NinePatch(DengruAssets.dengruCloseDiRegion,25,25,0,0);
		closePatch.setMiddleWidth(31);
		// Rows sit at y 547, 485 and 423 (547 - 62i), each knob 5 px lower than its row; for row 2
		// only the off image is hidden here, and the settings click resyncs all rows from the
		// flags before the panel is shown.
		for(int i=0;i<3;i++){
			isOpenGroup[i] = new Group();
			isOpen0Image[i] = new Image(openPatch);
			isOPen1Image[i] = new Image(closePatch);
			isOpen0Image[i].setPosition(321, 547-i*62);
			isOPen1Image[i].setPosition(321, 547-i*62);
			buttonImage[i] = new Image(DengruAssets.dengruButtonRegion);
			buttonImage[i].setPosition(360, 547-i*62-5);
			if(i == 0){
				isOpen0Image[i].setVisible(game.isMusicOpen);
				isOPen1Image[i].setVisible(game.isMusicOpen==true?false:true);
				if(game.isMusicOpen)
					buttonImage[i].setX(310);
			}else if(i == 1){
				isOpen0Image[i].setVisible(game.isSfxOpen);
				isOPen1Image[i].setVisible(game.isSfxOpen==true?false:true);
				if(game.isSfxOpen)
					buttonImage[i].setX(310);
			}else{
				isOPen1Image[i].setVisible(false);
			}
			isOpenGroup[i].addActor(isOpen0Image[i]);
			isOpenGroup[i].addActor(isOPen1Image[i]);
			isOpenGroup[i].addActor(buttonImage[i]);
			// Each row group gets its own toggle listener keyed by i, and the listener reads the
			// arrays by that index.
			addListenerOnButton(i, isOpenGroup[i]);
			dengruShezhiGroup.addActor(isOpenGroup[i]);
		}
		
		Image musicDiImage = new Image(BaseAssets.baidiRegion);
		musicDiImage.setColor(227f / 255, 182f / 255, 123f / 255, 1f);
		musicDiImage.setSize(140+78, 45);
		musicDiImage.setPosition(74, 547-4);
		
		Label musicLabel = new Label("MUSIC", game.styleB);
		musicLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);
		// Centres the text in its 218x45 bar: bar x + 109 - half the text width, and bar centre y
		// minus half the text height, with 2 px and 5 px nudges.
		musicLabel.setPosition(musicDiImage.getX()+musicDiImage.getWidth()/2-musicLabel.getTextBounds().width/2-2,
				(musicDiImage.getY()+musicDiImage.getHeight()/2)-musicLabel.getTextBounds().height/2-5);
		dengruShezhiGroup.addActor(musicDiImage);
		dengruShezhiGroup.addActor(musicLabel);
		Image sfxDiImage = new Image(BaseAssets.baidiRegion);
		sfxDiImage.setColor(227f / 255, 182f / 255, 123f / 255, 1f);
		sfxDiImage.setSize(140+78, 45);
		sfxDiImage.setPosition(74, 547-62-4);
		dengruShezhiGroup.addActor(sfxDiImage);
		Label sfxLabel = new Label("SFX", game.styleB);
		sfxLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);
		sfxLabel.setPosition(sfxDiImage.getX()+sfxDiImage.getWidth()/2-sfxLabel.getTextBounds().width/2-2,
				(sfxDiImage.getY()+sfxDiImage.getHeight()/2)-musicLabel.getTextBounds().height/2-5);
		dengruShezhiGroup.addActor(sfxLabel);
		Image cationImage = new Image(BaseAssets.baidiRegion);
		cationImage.setColor(227f / 255, 182f / 255, 123f / 255, 1f);
		cationImage.setSize(140+78, 45);
		cationImage.setPosition(74, 420);
		dengruShezhiGroup.addActor(cationImage);
		Label cationLabel = new Label("NOTIFICATION", game.styleB);
		cationLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);
		cationLabel.setPosition(cationImage.getX()+cationImage.getWidth()/2-cationLabel.getTextBounds().width/2-2,
				(cationImage.getY()+cationImage.getHeight()/2)-musicLabel.getTextBounds().height/2-5);
		dengruShezhiGroup.addActor(cationLabel);
		
		// Caps 10/40 wide and 10/60 tall around a 180 by 10 middle give a 230 by 80 image; the
		// group is sized 230 by 40 with its pivot at (115, 20).
		NinePatch buttonDiPatch = new NinePatch(BaseAssets.buttonDi0Region,10,40,10,60);
		buttonDiPatch.setMiddleWidth(180);
		buttonDiPatch.setMiddleHeight(10);
		final Group creaditsGroup = new Group();
		// Evaluates to (123, 310), under the three toggle rows.
		creaditsGroup.setPosition(240-120+3, 317-4-3);
		Image buttonDiImage = new Image(buttonDiPatch);
		buttonDiImage.setPosition(0, 0);
		creaditsGroup.addActor(buttonDiImage);
		creaditsGroup.setSize(buttonDiImage.getWidth(), buttonDiImage.getHeight()/2);
		creaditsGroup.setOrigin(creaditsGroup.getWidth()/2, creaditsGroup.getHeight()/2);
		Image creaditsImage = new Image(DengruAssets.dengruCreaditsRegion);
		creaditsImage.setPosition(27, 20);
		creaditsGroup.addActor(creaditsImage);
		dengruShezhiGroup.addActor(creaditsGroup);
		creaditsGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				creaditsGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				creaditsGroup.setScale(1f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Shows the credits panel on top of the still-open settings panel; no groupIn is
				// used, so it appears at once.
				dengruCreaditsGroup.setVisible(true);
			}
		});
		stage.addActor(dengruShezhiGroup);
	}
	/**
	 * Each click decides the new state from isOpen0Image visibility, not from the game flag, swaps
	 * the two backgrounds, slides the knob 50 px over 0.1 s, then flips the flag through
	 * workOnMusic; the visuals and flags stay aligned because the settings click resyncs them on
	 * every open.
	 */
	private void addListenerOnButton(final int index,final Group group) {
		group.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				 super.clicked(event, x, y);
				 game.playSound(game.uiButtonSound);
				 if(isOpen0Image[index].isVisible() == true){
					 isOpen0Image[index].setVisible(false);
					 isOPen1Image[index].setVisible(true);
					 buttonImage[index].addAction(Actions.moveBy(-50, 0, 0.1f));
				 }else{
					 isOpen0Image[index].setVisible(true);
					 isOPen1Image[index].setVisible(false);
					 buttonImage[index].addAction(Actions.moveBy(50, 0, 0.1f));
				 }
				 workOnMusic(index);
			}
		});
		// Runs when the listener is attached, during panel building, storing the music and sfx
		// flags as they are at that time.
		game.prefs.putBoolean("isMusicOpen", game.isMusicOpen);
		game.prefs.putBoolean("isSfxOpen", game.isSfxOpen);
		game.prefs.flush();
	}
	/**
	 * Flips one in-memory flag: index 0 is music, 1 is sfx, and any other index flips the
	 * notification flag.
	 */
	void workOnMusic(int index ){
		if(index == 0){
			game.isMusicOpen = game.isMusicOpen==true?false:true;
	    }else if(index == 1){
		   game.isSfxOpen = game.isSfxOpen==true?false:true;
	    }else
	    	game.isNotificationOpen = game.isNotificationOpen==true?false:true;
	}
	
	/**
	 * Attaches the play and more-games click handlers and the stage-wide back-key handler; UiLoad
	 * must have run first so playGroup, moregamesGroup and the panels exist.
	 */
	void addButtonListener(){
		playGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				playGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				playGroup.setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Marks isXinshouCompleted[0] both in memory and in saved prefs, which unlocks the
				// settings and more-games buttons on this and later menus.
				game.isXinshouCompleted[0] = true;
				game.prefs.putBoolean("isXinshouCompleted0",true);
				game.prefs.flush();
				// Scans from 79 down and keeps the highest index whose isLockedInXuanguan entry is
				// false; for example, with 0 to 5 unlocked, GAME_IS becomes 5, and if every entry
				// is locked GAME_IS keeps its earlier value.
				for(int i= 79;i>=0;i--){
					if(MyGame.isLockedInXuanguan[i] == true)
						continue;
					game.GAME_IS = i;
					break;
				}
				// The flags override the scan in order: isXinshouCompleted[2] false gives level 0,
				// else [3] false gives level 1, else [4] false gives level 2, each with gameMode
				// 0; only with all three true does the scanned level stay.
				if(game.isXinshouCompleted[2] == false){
					game.GAME_IS = 0;
					game.gameMode = 0;
				}
				else {
					if(game.isXinshouCompleted[3] == false ){
						game.gameMode = 0;
						game.GAME_IS = 1;
					}else{
						if(game.isXinshouCompleted[4] == false ){
							game.gameMode = 0;
							game.GAME_IS = 2;
						}
					}
				}
				// When isToLoaded is true the next screen is opened directly; otherwise ASSETS_IS
				// is set to 16 and LoadScreen is shown instead.
				if(MyGame.isToLoaded == true)
					game.setScreen( new StoryModeScreen(game));
				else{
					MyGame.ASSETS_IS = 16;
					game.setScreen(new LoadScreen(game));
				}
			}
		});
		moregamesGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				moregamesGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				moregamesGroup.setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Ignored until isXinshouCompleted[0] is true, like the settings button.
				if(game.isXinshouCompleted[0] == false){
					return;
				}
				// The first click persists isMoregamed and hides the badge; later clicks skip this
				// block and only log and send message 2.
				if(game.isMoregamed == false){
					game.isMoregamed = true;
					game.prefs.putBoolean("isMoregamed",true);
					game.prefs.flush();
					hongdianImage.setVisible(false);
				}
				Map<String, String> params = new HashMap<String, String>();   
    			params.put("More Game_click", "More Game_click");
    			FlurryAgent.logEvent("View", params);
				Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(2);
			}
		});
		// Back is handled in priority order: a showing full-screen ad gets message 16, then an
		// open credits panel closes, then an open settings panel hides, then a closed exit panel
		// opens with the overlay, and an open exit panel closes.
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if(keycode == Keys.BACK) {
					if(Platform.isFullScreenSmallShowing()){
						Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(16);
					}else if(dengruCreaditsGroup.isVisible()){
						yingyingImage.setVisible(false);
						dengruCreaditsGroup.setVisible(false);
					}else if(dengruShezhiGroup.isVisible()){
						yingyingImage.setVisible(false);
						dengruShezhiGroup.setVisible(false);
					}else if(exitGroup.isVisible() == false){
						yingyingImage.setVisible(true);
						if(MyGame.adFree == false){
							// When not ad-free, opening the exit panel sends message 17 carrying
							// Boolean true and logs an analytics event.
							Message msg = Platform.getHandler(MainActivity.getInstance()).obtainMessage(17, Boolean.valueOf(true));
							Platform.getHandler(MainActivity.getInstance()).sendMessage(msg);
							Map<String, String> params = new HashMap<String, String>();   
				 			params.put("Ads_show", "Ads_show");   
				 			FlurryAgent.logEvent("View", params);
						}
						exitGroup.groupIn();
					}else if(exitGroup.isVisible() == true){
						yingyingImage.setVisible(false);
						Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(16);
						exitGroup.groupOut();
					}
				}
				return super.keyDown(event, keycode);
			}
		});
	}
	/**
	 * Reveals the main buttons once: after dengru0Ended turns true, the first frame that finds
	 * playGroup hidden shows all three buttons, plays a sound and sets animation2 looping on track
	 * 0 of dengruActor1; later frames skip this because playGroup is now visible.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		if(MyGame.dengru0Ended == false){
		}else if(playGroup.isVisible() == false){
			if(game.isXinshouCompleted[0] == false)
				shou.addAction(Actions.sequence(Actions.delay(0.1f),Actions.visible(true)));
			game.playSound(game.gameplayBestscoreSound);
			 playGroup.setVisible(true);
			 moregamesGroup.setVisible(true);
			 shezhiGroup.setVisible(true);
			 dengruActor1.state.setAnimation(0, "animation2", true);
		}
		// Plays the pop sound once, on the first frame after 0.3 s have passed since the screen
		// was built.
		popTime += delta;
		if(isPop == false && popTime > 0.3f){
			isPop = true;
			game.playSound(game.uiPopSound);
		}
				
		
		sound0Time += delta;
		// These two timers start at the first frame after the intro ends, so their sounds are
		// timed from that point rather than from screen start.
		if(MyGame.dengru0Ended == true){
			sound1Time += delta;
			sound2Time += delta;
		}
		if(isSound0 == false && sound0Time > 0.4f){
			isSound0 = true;
			game.playSound(game.uiPopSound);
			
		}
		// Fires on the first frame after the intro ends that has a positive delta, since any
		// accumulated time exceeds 0.
		if(isSound1 == false && sound1Time > 0f){
			isSound1 = true;
			game.playSound(game.uinailSound);
			
		}
		// Plays the same sound a second time, 0.2 s after the first one.
		if(isSound2 == false && sound2Time > 0.2f){
			isSound2 = true;
			game.playSound(game.uinailSound);
		}
		// Stage.act() with no argument uses the graphics delta time capped at 1/30 s.
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		// Disposes as soon as the game switches away, so hide must not be followed by another show
		// on this instance.
		dispose();
	}


	@Override
	public void pause() {
		
	}
	

	@Override
	public void resume() {
		
	}

	/**
	 * The skeleton file and the dengru atlas are unloaded only when isToLoaded is false; when it
	 * is true they stay in the manager.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		batcher.dispose();
		if(MyGame.isToLoaded == false){
			game.manager.unload("data/denglu/denglu.skel");
			game.manager.unload("ui/dengru/dengru.atlas");
		}
	}

}
