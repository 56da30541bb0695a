package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.flurry.android.FlurryAgent;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.actor.KuangSpineActor;
import com.oblaria.ninjagames.actor.LevelupActor;
import com.oblaria.ninjagames.actor.LockedActor;
import com.oblaria.ninjagames.ui.BaseAssets;

import java.util.HashMap;
import java.util.Map;

// Screen for story mode: sets up the stage and picks which opening flow to show.
public class StoryModeScreen extends BaseScreen {

	KuangSpineActor kuangSpineActor;

	boolean isEndlessOk = true, isXuangaunOk = true;

	ScrollPane pane;
	MyGroup tanchuangGroup;
	Label tanchuangLabel;

	Group gouGroup;
	World world;
	WorldRenderer renderer;
	
	static final float DELTA_JUANZHOU_WIDTH = 136;
	
	/**
	 * Evaluated once at class initialisation, so StoryModeAssets.juanzhou0Region must already be
	 * loaded when this class is first touched. For example, a 300-wide region gives 10764 - (460 -
	 * 300) = 10604.
	 */
	static final float XUANGUAN_DIS = 10764-(460-StoryModeAssets.juanzhou0Region.getRegionWidth());

	static final float ENDLESS_DIS = 3493 ;  
	
	float nowX,preX;

	static final float XING_DIS = 100;
	static final float ENDLESS_DELTA = 100;
	static final float XUANGUAN_DELTA = 100;

	float flingVecolity = -1;
	final static float XING_VECOLITY = 100;

	String restTimeString;

	float[] positionY = { 360, 360, 360, 360, 360, 
			360, 363, 363, 365, 360, 
			360, 363,  363, 363,  360};
	float[] endlessScale = {0.65f,0.65f,0.65f,0.65f,0.65f,
							0.65f,0.65f,0.65f,0.65f,0.65f,
							0.65f,0.65f,0.65f,0.64f,0.55f};
	
	/**
	 * Holds 45 values, a multiple of the 15 slots used by the neighbouring tables, so editing one
	 * row shifts every later value.
	 */
	float[] endlessFeibiaoY={435,410,410,435,410,410,
			435,385,385,425,425,371,
			445,445,375,435,385,385,
			450,400,350,450,375,375,
			440,390,390,435,385,385,
			435,385,385,450,400,350,
			440,387,387,450,380,380,
			450,412,370};
	float[] endlessWidth =  {420,430,420,420,430,
			420,420,420,420,420,
			420,420,430,430,450
	};

	/**
	 * Sized 15 to match the 15-entry per-slot tables above.
	 */
	Image[] endlessPeitu = new Image[15];

	int lockedIndex  = -1;

	boolean isStageBack = false;

	int choice = -1;

	boolean touched = false;
	boolean isMenuPlayed = false;
	boolean haveClosed = false;

	Shou shou;

	long beginGameTime;
	
	Image endlessToumingImage,endlessTanchuangImage;

	/**
	 * Picks one opening flow in priority order: first guide, then buff guide, then a pending ready
	 * panel, level-up guide, endless guide, and finally the daily bonus.
	 */
	public StoryModeScreen(final MyGame game) {
		super(game);
		// The guide flag is stored and flushed before the event is logged, so the event is sent
		// only once across launches.
		if (!game.isGuided[0]) {
			game.isGuided[0] = true;
			game.prefs.putBoolean("isGuided0", true);
			game.prefs.flush();
			Map<String, String> eventParams = new HashMap<String, String>();
			eventParams.put("newbie", "1-enter game");
			FlurryAgent.logEvent("guide", eventParams);
		}
		// Reset before summing so that building the screen again does not add to an old total.
		MyGame.xingxingNumber = 0;
		for (int i = 0; i < 80; i++) {
			MyGame.xingxingNumber += MyGame.xuanguanXingNumber[i];
		}

		game.playSound(game.uiSwitchSound);
		
		world = new World();
		renderer = new WorldRenderer(world, game.batcher);


		updateAchievement();

		missionGroupLoad();

		xuanguanPeituLoad();
		endlessPeituLoad();

		UiLoad();
		

		tanchuangGroupLoad();
		addButtonListener();

		xuanguanGroupsAddListener();
		endlessGroupsAddListener();
		// Guide step 2 is checked before step 4, so an unfinished first guide always wins over the
		// buff guide.
		if (!game.isXinshouCompleted[2]) { // first beginner guide step
			sanjiYingyingImage.setVisible(true);
			if (!game.isXinshouCompleted[1]) {
				loadXuanguanJieshaoGroup();
			}
			loadXuanguanGroup0();
			loadkaishiGroup();
			
			shou = new Shou(385,535);
			shou.setVisible(false);
			stage.addActor(shou);

		} else if (!game.isXinshouCompleted[4]) { // buff guide
			sanjiYingyingImage.setVisible(true);
			if (!game.isXinshou) {
				loadToolsTouchLael();
				loadToolsJieshaoGroup();

			}
			initXuanguanReady(1);
			loadXuanguanGroup0();

			// Moved from its loaded position so it sits in the band left open by the two shades
			// below.
			xuanguanGroup0.setPosition(155, 192);

			loadkaishiGroup();
			
			sijiImage = new Image(XinshouAssets.tool0Region);
			sijiImage.setPosition(0, 200);
			sijiImage.setVisible(false);
			
			toolBuff0Image = new Image(BaseAssets.yingying1Region);
			// Together with toolBuff1Image, which covers y 350 to 800, this leaves only the band
			// from y 200 to 350 uncovered.
			toolBuff0Image.setSize(480, 200);
			toolBuff0Image.setPosition(0, 0);
			toolBuff0Image.setVisible(false);
			
			toolBuff1Image = new Image(BaseAssets.yingying1Region);
			toolBuff1Image.setSize(480, 450);
			toolBuff1Image.setPosition(0, 350);
			toolBuff1Image.setVisible(false);
			
			toolToumingImage = new Image(BaseAssets.toumingRegion);
			toolToumingImage.setSize(97,114);
			toolToumingImage.setPosition(90,220);
			toolToumingImage.setVisible(false);
			
			// shou is assigned further down in this branch, so it is set by the time this click
			// can run.
			toolToumingImage.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					toolToumingImage.setVisible(false);
					game.isBuffVis[0] = true;

					buffTu2Image[0].setVisible(false);
					buffGouImage[0].setVisible(true);

					buffCoinGroup[0].setVisible(false);
					sijiImage.setVisible(false);
					toolBuff0Image.setVisible(false);
					toolBuff1Image.setVisible(false);
					sanjiYingyingImage.setVisible(true);

					kaishiGroup.setVisible(true);
					shou.setPosition(kaishiGroup.getX()+20, kaishiGroup.getY()-30);
				}
			});

			stage.addActor(sijiImage);
			stage.addActor(toolBuff0Image);
			stage.addActor(toolBuff1Image);
			stage.addActor(toolToumingImage);

			shou = new Shou(385,535);
			shou.setVisible(false);
			stage.addActor(shou);
		} else {
			// Each open flag is consumed here, and both are cleared again below on every path, so
			// a ready panel reopens only once.
			if (MyGame.isXuanguanOpen) {
				MyGame.isXuanguanOpen = false;
				initXuanguanReady(game.GAME_IS);
			} else if (MyGame.isEndlessOPen) {
				MyGame.isEndlessOPen = false;
				initEndlessReady(game.GAME_IS);
			} else {// level-up guide
				if (MyGame.LEVEL == 0 && !game.yingdao[0] && isCanShengji()) {
					levelZhezhaoImage = new Image(BaseAssets.levelZhezhaoRegion);
					levelZhezhaoImage.setPosition(0,
							800 - levelZhezhaoImage.getHeight());
					stage.addActor(levelZhezhaoImage);
					shengjiYingyingImage = new Image(BaseAssets.yingying1Region);
					// Shades everything under the mask image, filling the rest of the 800-high
					// stage.
					shengjiYingyingImage.setSize(480, 800-levelZhezhaoImage.getHeight());
					shengjiYingyingImage.setPosition(0, 0);
					stage.addActor(shengjiYingyingImage);
					shou = new Shou(150,680);
					stage.addActor(shou);
					levelZhezhaoImage.addListener(new ClickListener() {
						public void clicked(InputEvent event, float x, float y) {
							if (!game.isGuided[5]) {
								game.isGuided[5] = true;
								game.prefs.putBoolean("isGuided5", true);
								game.prefs.flush();
								Map<String, String> eventParams = new HashMap<String, String>();
								eventParams.put("newbie", "6-trigger levelup");
								FlurryAgent.logEvent("guide", eventParams);
							}
							inUpdateLevelGroup();
							levelZhezhaoImage.setVisible(false);
							shengjiYingyingImage.setVisible(false);
							shou.setVisible(false);
							shou.setPosition(295, 60);
							// Alpha drops to 0 before the hand becomes visible, so it fades in
							// after the delay instead of flashing at full opacity.
							shou.addAction(Actions.sequence(Actions.delay(0.5f),Actions.alpha(0), Actions.visible(true),Actions.alpha(1f,0.5f)));
						}
					});

				} else if (!game.yingdao[1] && !MyGame.isLockedInXuanguan[5]) {
					sanjiYingyingImage.setVisible(true);
					loadMode1Group();
					loadEndless0();

					if (!game.yingdao[2]) {
						loadEndlesszhezhao();
						loadEndlessJieshaoGroup();
						
						loadToolsTouchLael();

					}
					
					loadkaishiGroup();
					
					shou = new Shou(385,535);
					shou.setVisible(false);
					stage.addActor(shou);
				}else{
					game.bonusCount0 = DGlobalPrefences.GetBonusDayCount(DGlobalPrefences.serverTime);
					game.bonusCount1 = game.prefs.getInteger("bonusCount1", -1);
					if (game.bonusCount0 == 0) {
						// When the server count is 0, the day comes from the stored count: (0 + 2
						// + 1) % 7 = 3, and the default of -1 gives (0 - 1 + 1) % 7 = 0.
						game.bonusCount0 = (game.bonusCount0+game.bonusCount1+1)%7;
					}
					boolean isXinshouOk = true;
					for (int i = 0; i < 5; i++) {
						if (!game.isXinshouCompleted[i]) {
							isXinshouOk = false;
						}
					}
					// A hand pointer that exists here means a guide is running, so the daily bonus
					// is held back.
					if (shou != null) {
						isXinshouOk = false;
					}
					if (isXinshouOk) {
						// A count of -1 skips the popup, and isDaliyOpened limits it to one
						// showing per game session.
						if (!game.isDaliyOpened && game.bonusCount0 != -1) {
							game.isDaliyOpened = true;
							for (int i = 0; i < 7; i++) {
								// Days before the current one get state 2, the current day gets 0,
								// and later days get 1.
								if (i < game.bonusCount0) {
									setDayState(i, 2);
								} else if (i == game.bonusCount0) {
									setDayState(i, 0);
								} else {
									setDayState(i, 1);
								}
							}
							daliyBoundsGroup.addAction(Actions.sequence(
									Actions.delay(0.3F), Actions.run(new Runnable() {

										@Override
										public void run() {
											daliyYingyingImage.setVisible(true);
											daliyBoundsGroup.groupIn();
										}
									})));
						}

					}
				}
			}
		}
		// The null check keeps the endless intro from loading twice when the endless-guide branch
		// above has already loaded it.
		if (!game.yingdao[2] && endlessJieshaoGroup == null) {
			loadEndlesszhezhao();
			loadEndlessJieshaoGroup();
			loadToolsTouchLael();
		}
		// Cleared on every path, including the guide branches that never read these flags.
		MyGame.isXuanguanOpen = false;
		MyGame.isEndlessOPen = false;
		
		lockedActorLoad();
		
		beginGameTime = game.prefs.getLong("beginGameTime");
		// The message is sent only when ads are not disabled.
		if (!MyGame.adFree) {
			Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(5);
		}
		// Prints the name of every asset the manager holds.
		Array<String> assetStrings = game.manager.getAssetNames();
		for (int ii = 0, n = assetStrings.size; ii < n; ++ii) {
			String assetDesc = assetStrings.get(ii);

			System.out.println("file = " + assetDesc);
		}
	}
	
	Group yindaoLevelGroup;
	Group upgadeGroup,heiseUpgadeGroup;
	Label levelCostLabel;
	Image updateLevelBaiImage;
	
	Rectangle backBounds,sanjiaoBounds,chaBounds;
	
	Group backGroup;
	Image shengjiXingImage;
	Image daliyTishiImage;
	
	Label xuanguanLevelLabel,endlessLevelLabel;
	Image xuanguanLevelImage,endlessLevelImage;
	Image levelJieshaoYingyingImage;
	
	Label levelLabel,levelXingNumberLabel,xingxinLabel;
	Label LevelGroupLabel;
	
	Image renwuLevelImage;
	
	Label descLabel;
	MyGroup updateLevelGroup;
	MyGroup updateLevelJieshaoGroup;
	Group updateCoinGroup;
	LevelupActor levelupActor;
	
	Label xuanguanCoinNumberlabel,endlessCoinNumberlabel,endlessTiliNumberlabel,xuanguanTiliNumberlabel,indexlabel;
	
	LockedActor lockedActor;
	
	Group xinshouMode11Group,xinshouMode0Group;
	Group xinshouMode1Group;

	Group kaishiGroup;
	Group shipianGroup,temaiGroup;
	Label temaiRestTimeLabel;
	Image tuo0Image,tuo1Image;
	Group jindutiao0Group,jindutiao1Group;
	float jindutiao0PreX,jindutiao1PreX;

	Group xuanguanGroup0;
	Group fenshu0Group,fenshu1Group;

	Group xuanguanCoinGroup;
	Image xuanguanToumingImage,xuanguanTanchuangImage;

	static final float JINDUTIAO_DIS = 385;

	static final float JINDUTIAO0_BEGINX = 47.5f;
	static final float JINDUTIAO0_ENDX = 432.5f;
	static final float JINDUTIAO1_DIS = 385;

	Group xuanguanGroup;
	Group[] xuanguanGroups;
	Group[] lockEndlessGroups;
	Group[] unlockEndlessGroups;
	
	Label[] xuanguanShuziLabel;
	
	MyGroup endlessReadyGroup,xuanguanReadyGroup;
	MyGroup xuanguanMissionGroup;
	public Label xuanguanMissionLabel0,xuanguanMissionLabel1;
	
	Group missionGroup;

	Image[] xuanguanPeitu = new Image[15];

	Label[] xuanguanMissionLabel = new Label[3];

	Label[] xuanguanBuffCoinLabel = new Label[3], endlessBuffCoinLabel = new Label[3];

	Group endlessGroup;
	Group[] endlessGroups;
	
	MyGroup endlessJieshaoGroup,achievementGroup,endlessAimGroup,jingxiangGroup;
	MyGroup xuanguanJieshaoGroup,toolsJieshaoGroup;
	Label toolsTouchLabel;
	
	Group endlessGroup0,endlessGroup1;
	
	Group endlessKaishiGroup,xuanguanKaishiGroup;
	Group endlessTiliGroup,xuanguanTiliGroup;
	Group endlessCoinGroup,endlessShangdianGroup;
	Image endlesszhezhaoImage;
	
	Group doubleCoinGroup,doubleCoinGroup0;
	
	Group endlessTishiGroup,xuanguanTishiGroup;
	Image tishiXingImage;
	
	Group mode1Group,mode0Group;
	
	Image mode1YingyingImage,mode0YingyingImage;
	
	
	Group xuanguanChaGroup,endlessChaGroup;
	
	Group jiangbeiGroup,xiangziGroup;
	
	Image sijiImage,toolBuff0Image,toolBuff1Image,toolToumingImage;
	Image[] toolsYingyingImage,toolsToumingImage,toumingImage;

	Image[] xuanguanMissionxing1Image = new Image[3];
	Group[] buffGroup = new Group[3];
	Label[] buffLabel = new Label[3];

	Group[] buffCoinGroup = new Group[3];
	Image[] buffTu3Image = new Image[3], buffTu2Image = new Image[3], buffGouImage = new Image[3];
	Group[] xuanguanBuffGroup = new Group[3];
	Group[] endlesssBuffGroup = new Group[3];

	Group[] endlessBuffGroup = new Group[3];
	Group[] endlessBuffCoinGroup = new Group[3];
	Image[] endlessBuffTu3Image = new Image[3], endlessBuffTu2Image = new Image[3], endlessBuffGouImage = new Image[3];

	Group xuanguanShangdianGroup;
	
	Label[] chengjiuLabel;
	Image[] chengjiuDi0Image,chengjiuDi1Image,chengjiuDi2Image;

	Label[] achCoinLabel,achMission;
	Image[] achDiImage,achGouImage,achLabelDiImage,achYingyingImage;
	Image[][] achxing0Image,achxing1Image;

	Group tiliGroup;
	Image[] moneyDiImage;

	Group coinGroup;
	Image[] coinImage;
	Label coinNumberLabel;

	Group levelGroup,shangdianGroup;
	Group[] lvGroup = new Group[10];
	Image[] lvDiImage = new Image[10];
	Label[] lvLabel = new Label[10];
	Image[] lvChengImage = new Image[10];
	Label[] lvNumberLabel = new Label[10];
	Label[] lvAbilityLabel = new Label[10];

	Image[] endlessDescImage = new Image[3];
	
	Label endlessAimLabel0,endlessAimLabel1;

	Image levelZhezhaoImage,shengjiYingyingImage;

	float vvv = 0;

	float moveTime = -1;

	/**
	 * Builds the two-step tool guide. Tapping slot 0 moves the guide on to slot 1, and tapping
	 * slot 1 shows the start button.
	 */
	void loadToolsYingyingImage() {
		toolBuff0Image = new Image(BaseAssets.yingying1Region);
		toolBuff0Image.setSize(480, 200);
		toolBuff0Image.setPosition(0, 0);
		stage.addActor(toolBuff0Image);

		toolBuff1Image = new Image(BaseAssets.yingying1Region);
		toolBuff1Image.setSize(480, 450);
		toolBuff1Image.setPosition(0, 350);
		stage.addActor(toolBuff1Image);
		toolBuff0Image.setVisible(false);
		toolBuff1Image.setVisible(false);

		toolsYingyingImage = new Image[3];
		toolsYingyingImage[0] = new Image(XinshouAssets.tool0Region);
		toolsYingyingImage[1] = new Image(XinshouAssets.tool1Region);
		toolsYingyingImage[2] = new Image(XinshouAssets.tool2Region);

		// The tool pictures sit at y 200, inside the band the two shades leave open.
		for (int i = 0; i < 3; i++) {
			toolsYingyingImage[i].setVisible(false);
			toolsYingyingImage[i].setPosition(0, 200);
			stage.addActor(toolsYingyingImage[i]);
		}
		toolsToumingImage = new Image[3];
		for (int i = 0; i < 3; i++) {
			toolsToumingImage[i] = new Image(BaseAssets.toumingRegion);
			toolsToumingImage[i].setVisible(false);
			toolsToumingImage[i].setSize(97,114);
			// Slots start at x = 90, 195 and 300, so 97-wide overlays leave 8-pixel gaps between
			// them.
			toolsToumingImage[i].setPosition(0 + i * 105+90, 220);
			stage.addActor(toolsToumingImage[i]);
		}
		toolsToumingImage[0].addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Marks buff 0 as chosen and swaps its price for a tick before the guide moves on
				// to slot 1.
				game.isBuffVis[0] = true;

				buffTu2Image[0].setVisible(false);
				buffGouImage[0].setVisible(true);

				buffCoinGroup[0].setVisible(false);

				toolsToumingImage[0].setVisible(false);
				toolsToumingImage[1].setVisible(true);

				toolsYingyingImage[0].setVisible(false);
				toolsYingyingImage[1].setVisible(true);

				shou.setPosition(200, 170);
			}
		});

		toolsToumingImage[1].addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.isBuffVis[1] = true;

				buffTu2Image[1].setVisible(false);
				buffGouImage[1].setVisible(true);

				buffCoinGroup[1].setVisible(false);

				toolsToumingImage[1].setVisible(false);
				toolsYingyingImage[1].setVisible(false);
				
				toolBuff0Image.setVisible(false);
				toolBuff1Image.setVisible(false);
				// Goes back to the general shade once both tool shades are hidden, while the start
				// group and hand are brought forward.
				sanjiYingyingImage.setVisible(true);

				kaishiGroup.setVisible(true);
				shou.setPosition(kaishiGroup.getX()+20, kaishiGroup.getY()-30);
			}
		});
	}
}
