/*
 * Builds and runs the level-select menu for both game modes on one libGDX stage: a scrolling strip
 * of 80 story level cards, a strip of 15 challenge cards, slider bars that follow and drive each
 * strip, ready panels with paid buffs, and panels for ninja level, achievements, daily bonus, shop
 * and offers. The constructor totals the stars and loads every UI group in a fixed order, so later
 * groups draw above and take touches first. It then wires listeners and picks a beginner-guide
 * flow from persisted flags on game. Listeners change shared state on game and in MyGame's static
 * fields (coins, level, chosen buffs, current index GAME_IS, mode). Each render frame reconciles
 * buff marks, culls off-screen cards, refreshes labels and the offer countdown, then draws the
 * world and the stage. Pressing start calls setGameScreen, which sets the asset index and
 * difficulty and switches to LoadScreen.
 */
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
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import com.oblaria.ninjagames.Constants;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.Utils.StringUtils;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.oblaria.ninjagames.load.LoadScreen;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.Input.Keys;
import com.oblaria.ninjagames.ui.DengruScreen;
import com.badlogic.gdx.graphics.GL10;

// Screen for story mode: sets up the stage and picks which opening flow to show.
// Every load method adds its group straight to the stage, so later loads draw above and take touches before earlier ones.
public class StoryModeScreen extends BaseScreen {

	/**
	 * Spine frame shown inside the level panel; a successful upgrade moves it to the row of the
	 * newly reached level and plays its "animation2" once.
	 */
	KuangSpineActor kuangSpineActor;

	/**
	 * Tap guards for the two strips: a touchDown on a strip sets its flag true and any pan sets it
	 * false, so a card click that ends a drag does not open a ready panel.
	 */
	boolean isEndlessOk = true, isXuangaunOk = true;

	/**
	 * Scroll pane holding the 23 achievement rows; the trophy button scrolls it to a claimable row
	 * before the achievement panel appears.
	 */
	ScrollPane pane;
	/**
	 * One info bubble shared by the buff info buttons of both ready panels and by the jingxiang
	 * badge; each opener sets the bubble's position and text before calling groupIn.
	 */
	MyGroup tanchuangGroup;
	Label tanchuangLabel;

	Group gouGroup;
	World world;
	WorldRenderer renderer;
	
	/**
	 * Equals the 136 px step between neighbouring story cards in xuanguanGroupLoad, where card i
	 * sits at x = 20 + 136 * i.
	 */
	static final float DELTA_JUANZHOU_WIDTH = 136;
	
	/**
	 * Full horizontal scroll range of the story strip. The strip is 10784 + W wide, W being the
	 * juanzhou0 region width, so its leftmost allowed x is 480 - (10784 + W) = -(10304 + W), and
	 * 10764 - (460 - W) is the same 10304 + W. Multiplying a strip offset by 385 / XUANGUAN_DIS
	 * maps this range onto the 385 px slider track.
	 */
	static final float XUANGUAN_DIS = 10764-(460-StoryModeAssets.juanzhou0Region.getRegionWidth());

	/**
	 * Matches the challenge strip's scroll range: endlessGroupLoad sets that strip's width to
	 * 3973, and 3973 - 480 = 3493.
	 */
	static final float ENDLESS_DIS = 3493 ;  
	
	float nowX,preX;

	static final float XING_DIS = 100;
	static final float ENDLESS_DELTA = 100;
	static final float XUANGUAN_DELTA = 100;

	float flingVecolity = -1;
	final static float XING_VECOLITY = 100;

	String restTimeString;

	/**
	 * Y position of descLabel in the challenge ready panel, indexed by the value
	 * Constants.endless_is gives for the chosen card; that same index selects the entries of
	 * endlessScale, endlessWidth and endlessFeibiaoY.
	 */
	float[] positionY = { 360, 360, 360, 360, 360, 
			360, 363, 363, 365, 360, 
			360, 363,  363, 363,  360};
	/**
	 * Font scale of descLabel per description index; the last two entries are smaller than the
	 * rest.
	 */
	float[] endlessScale = {0.65f,0.65f,0.65f,0.65f,0.65f,
							0.65f,0.65f,0.65f,0.65f,0.65f,
							0.65f,0.65f,0.65f,0.64f,0.55f};
	
	/**
	 * Y positions of the three spinning icons beside the description, three per description index:
	 * entry tmpIs * 3 + j places icon j, so index 2 uses 435, 385 and 385. The 45 entries cover 15
	 * indices.
	 */
	float[] endlessFeibiaoY={435,410,410,435,410,410,
			435,385,385,425,425,371,
			445,445,375,435,385,385,
			450,400,350,450,375,375,
			440,390,390,435,385,385,
			435,385,385,450,400,350,
			440,387,387,450,380,380,
			450,412,370};
	/**
	 * Wrap width of descLabel per description index.
	 */
	float[] endlessWidth =  {420,430,420,420,430,
			420,420,420,420,420,
			420,420,430,430,450
	};

	/**
	 * Cropped picture strips, one per challenge card, all added to the challenge ready panel;
	 * initEndlessReady makes just the one for the chosen card visible.
	 */
	Image[] endlessPeitu = new Image[15];

	/**
	 * Index of the challenge card whose unlock animation is playing, or -1; while it is set,
	 * render keeps lockedActor over that card as the strip scrolls.
	 */
	int lockedIndex  = -1;

	/**
	 * Set by the BACK key when no panel is left to close; render checks it each frame and leaves
	 * the screen.
	 */
	boolean isStageBack = false;

	int choice = -1;

	boolean touched = false;
	/**
	 * Keeps render from calling menuMusic.play more than once for this screen.
	 */
	boolean isMenuPlayed = false;
	/**
	 * Makes the ad-free message in render go out once.
	 */
	boolean haveClosed = false;

	/**
	 * Guide hand pointer. It stays null unless a constructor branch starts a guide flow, which is
	 * why many handlers test it for null before moving or showing it.
	 */
	Shou shou;

	/**
	 * Start time in milliseconds read from prefs; render counts 48 hours from it for the
	 * limited-time offer.
	 */
	long beginGameTime;
	
	/**
	 * Full-panel transparent images inside the ready panels, shown together with the info bubble
	 * so that a tap anywhere closes it.
	 */
	Image endlessToumingImage,endlessTanchuangImage;

	/**
	 * Order matters here: achievements and pictures are prepared before UiLoad adds the panels
	 * that use them, listeners are wired after their targets exist, and the guide overlays are
	 * added last so they sit above the menu and catch touches first.
	 */
	public StoryModeScreen(final MyGame game) {
		super(game);
		// Guide step 0 is recorded and logged to Flurry only the first time this screen is built;
		// the flag is persisted under "isGuided0".
		if (!game.isGuided[0]) {
			game.isGuided[0] = true;
			game.prefs.putBoolean("isGuided0", true);
			game.prefs.flush();
			Map<String, String> eventParams = new HashMap<String, String>();
			eventParams.put("newbie", "1-enter game");
			FlurryAgent.logEvent("guide", eventParams);
		}
		// Recomputes the star total from scratch over all 80 levels; one level with 3 stars, one
		// with 2 and the rest with 0 give 5.
		MyGame.xingxingNumber = 0;
		for (int i = 0; i < 80; i++) {
			MyGame.xingxingNumber += MyGame.xuanguanXingNumber[i];
		}

		game.playSound(game.uiSwitchSound);
		
		// World and renderer draw the background scene; render updates and draws them before the
		// stage, so the menu lies on top.
		world = new World();
		renderer = new WorldRenderer(world, game.batcher);


		// Runs before any panel is built so achievedValue already holds best scores, the star
		// total and the unlock counts.
		updateAchievement();

		missionGroupLoad();

		// Both picture arrays must exist before UiLoad, because xuanguanReadyLoad and
		// endlessReadyLoad add these images to their panels.
		xuanguanPeituLoad();
		endlessPeituLoad();

		// Adds the main menu actors to the stage and makes the stage the input processor.
		UiLoad();
		

		// Loaded after UiLoad so the info bubble is added later than the ready panels and draws
		// above them.
		tanchuangGroupLoad();
		// Wires strip, slider, tab, back and top-bar listeners; every group they touch was created
		// by UiLoad.
		addButtonListener();

		// One click listener per story card and per challenge card, each capturing its own index.
		xuanguanGroupsAddListener();
		endlessGroupsAddListener();
		if (!game.isXinshouCompleted[2]) { // first beginner guide step
			// Beginner flow while guide step 2 is pending: dim the menu, optionally show the
			// welcome panel, then lead the player to level 1's ready panel and start button. The
			// loaders below queue actions that use shou; those actions only run once the stage
			// acts in render, after shou is assigned further down.
			sanjiYingyingImage.setVisible(true);
			if (!game.isXinshouCompleted[1]) {
				// The welcome panel appears only until step 1 is recorded; after that,
				// loadXuanguanGroup0 fades the guide card in on its own.
				loadXuanguanJieshaoGroup();
			}
			loadXuanguanGroup0();
			loadkaishiGroup();
			
			// The hand starts hidden; the queued fade-ins make it visible and reposition it.
			shou = new Shou(385,535);
			shou.setVisible(false);
			stage.addActor(shou);

		} else if (!game.isXinshouCompleted[4]) { // buff guide
			sanjiYingyingImage.setVisible(true);
			// When game.isXinshou is false the tools intro panel leads into the buff-0 spotlight;
			// when it is true, the ready panel opened below shows the spotlight directly.
			if (!game.isXinshou) {
				loadToolsTouchLael();
				loadToolsJieshaoGroup();

			}
			// Opens the story ready panel; with step 4 pending, initXuanguanReady sets GAME_IS to
			// 1 and scales the panel in from half size.
			initXuanguanReady(1);
			loadXuanguanGroup0();

			// Moves the guide card from the position loadXuanguanGroup0 chose to (155, 192).
			xuanguanGroup0.setPosition(155, 192);

			loadkaishiGroup();
			
			// Buff-0 spotlight pieces, all hidden until the tools intro closes: the tool picture
			// at y 200, two dark bands covering y 0-200 and y 350-800 so only the buff row stays
			// lit, and a transparent 97 x 114 hit box over the first buff at (90, 220).
			sijiImage = new Image(XinshouAssets.tool0Region);
			sijiImage.setPosition(0, 200);
			sijiImage.setVisible(false);
			
			toolBuff0Image = new Image(BaseAssets.yingying1Region);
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
			
			// Tapping the lit buff selects it with no coin change, swaps its price view for the
			// check mark, removes the spotlight and points the hand at the start button.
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
					// The hand sits 20 px right of and 30 px below the start button's origin; with
					// kaishiGroup at (306, 120) that is (326, 90).
					shou.setPosition(kaishiGroup.getX()+20, kaishiGroup.getY()-30);
				}
			});

			// Added after the ready panel and guide card, so the spotlight draws above them and
			// its hit box gets the tap first.
			stage.addActor(sijiImage);
			stage.addActor(toolBuff0Image);
			stage.addActor(toolBuff1Image);
			stage.addActor(toolToumingImage);

			shou = new Shou(385,535);
			shou.setVisible(false);
			stage.addActor(shou);
		} else {
			// Coming back from a story or challenge game reopens the ready panel for the index
			// last played; the flags are cleared so this happens once.
			if (MyGame.isXuanguanOpen) {
				MyGame.isXuanguanOpen = false;
				initXuanguanReady(game.GAME_IS);
			} else if (MyGame.isEndlessOPen) {
				MyGame.isEndlessOPen = false;
				initEndlessReady(game.GAME_IS);
			} else {// level-up guide
				// The level-up guide runs when the player is still level 0, has not finished this
				// guide, and already has enough stars to upgrade.
				if (MyGame.LEVEL == 0 && !game.yingdao[0] && isCanShengji()) {
					// Bright frame over the top bar, placed so its top edge meets the top of the
					// 800 px screen.
					levelZhezhaoImage = new Image(BaseAssets.levelZhezhaoRegion);
					levelZhezhaoImage.setPosition(0,
							800 - levelZhezhaoImage.getHeight());
					stage.addActor(levelZhezhaoImage);
					// Dark band over everything below the frame, so only the level bar stays lit.
					shengjiYingyingImage = new Image(BaseAssets.yingying1Region);
					shengjiYingyingImage.setSize(480, 800-levelZhezhaoImage.getHeight());
					shengjiYingyingImage.setPosition(0, 0);
					stage.addActor(shengjiYingyingImage);
					shou = new Shou(150,680);
					stage.addActor(shou);
					// Tapping the frame logs guide step 5 once, opens the level panel and moves
					// the hand to the upgrade button, fading it in after half a second.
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
							shou.addAction(Actions.sequence(Actions.delay(0.5f),Actions.alpha(0), Actions.visible(true),Actions.alpha(1f,0.5f)));
						}
					});

				} else if (!game.yingdao[1] && !MyGame.isLockedInXuanguan[5]) {
					// Challenge-mode guide: runs while yingdao[1] is unset and story level index 5
					// is unlocked. It builds the guide tab and the first challenge card on the
					// stage, plus the challenge intro while yingdao[2] is also unset.
					sanjiYingyingImage.setVisible(true);
					loadMode1Group();
					loadEndless0();

					if (!game.yingdao[2]) {
						loadEndlesszhezhao();
						loadEndlessJieshaoGroup();
						
						loadToolsTouchLael();

					}
					
					// Start button used by the guide; initEndlessReady makes it visible when the
					// guided card is tapped.
					loadkaishiGroup();
					
					shou = new Shou(385,535);
					shou.setVisible(false);
					stage.addActor(shou);
				}else{
					// Daily bonus: bonusCount0 comes from the server-time day count and
					// bonusCount1 from prefs, -1 when missing.
					game.bonusCount0 = DGlobalPrefences.GetBonusDayCount(DGlobalPrefences.serverTime);
					game.bonusCount1 = game.prefs.getInteger("bonusCount1", -1);
					// A count of 0 is replaced by the day after the stored one, wrapping at 7:
					// stored 2 gives 3, stored 6 gives 0.
					if (game.bonusCount0 == 0) {
						game.bonusCount0 = (game.bonusCount0+game.bonusCount1+1)%7;
					}
					// The daily panel opens on its own only when guide steps 0 to 4 are all
					// complete.
					boolean isXinshouOk = true;
					for (int i = 0; i < 5; i++) {
						if (!game.isXinshouCompleted[i]) {
							isXinshouOk = false;
						}
					}
					if (shou != null) {
						isXinshouOk = false;
					}
					if (isXinshouOk) {
						// game.isDaliyOpened limits the automatic popup to once while the game
						// object lives, and a count of -1 means no bonus is due.
						if (!game.isDaliyOpened && game.bonusCount0 != -1) {
							game.isDaliyOpened = true;
							// Days before the current one get state 2, the current day 0 and later
							// days 1; with bonusCount0 = 3, days 0-2 are 2, day 3 is 0 and days
							// 4-6 are 1.
							for (int i = 0; i < 7; i++) {
								if (i < game.bonusCount0) {
									setDayState(i, 2);
								} else if (i == game.bonusCount0) {
									setDayState(i, 0);
								} else {
									setDayState(i, 1);
								}
							}
							// Opens the daily panel after 0.3 s, together with its own dim image.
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
		// A flow that did not build the challenge intro still gets it while yingdao[2] is unset,
		// because the challenge tab listener calls endlessJieshaoGroup.groupIn in that case; the
		// null test keeps it from being built twice.
		if (!game.yingdao[2] && endlessJieshaoGroup == null) {
			loadEndlesszhezhao();
			loadEndlessJieshaoGroup();
			loadToolsTouchLael();
		}
		// Cleared whatever branch ran, so a later construction of this screen does not reopen a
		// ready panel.
		MyGame.isXuanguanOpen = false;
		MyGame.isEndlessOPen = false;
		
		// Added last, so the unlock animation draws above the menu groups added before it.
		lockedActorLoad();
		
		beginGameTime = game.prefs.getLong("beginGameTime");
		// Sends message 5 to the platform handler unless the player is ad-free; render and the
		// BACK key send other messages.
		if (!MyGame.adFree) {
			Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(5);
		}
		// Writes the name of every asset the manager holds to standard output.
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
	/**
	 * Last pan x on each slider, written by the slider pan handlers.
	 */
	float jindutiao0PreX,jindutiao1PreX;

	Group xuanguanGroup0;
	Group fenshu0Group,fenshu1Group;

	Group xuanguanCoinGroup;
	Image xuanguanToumingImage,xuanguanTanchuangImage;

	/**
	 * Width of the slider track: the nine-patch in jindutiao0GroupLoad is 10 + 365 + 10 = 385 px
	 * wide and starts at x 47.5.
	 */
	static final float JINDUTIAO_DIS = 385;

	/**
	 * Allowed range for the knob centre; 47.5 + 385 = 432.5.
	 */
	static final float JINDUTIAO0_BEGINX = 47.5f;
	static final float JINDUTIAO0_ENDX = 432.5f;
	static final float JINDUTIAO1_DIS = 385;

	Group xuanguanGroup;
	/**
	 * The 80 story cards, index = level number - 1; initXuanguanReady and the culling in render
	 * address them by index.
	 */
	Group[] xuanguanGroups;
	/**
	 * Per challenge card, the lock overlay and the best-score layer; buying a card hides the first
	 * and shows the second.
	 */
	Group[] lockEndlessGroups;
	Group[] unlockEndlessGroups;
	
	Label[] xuanguanShuziLabel;
	
	/**
	 * Ready panels built once in UiLoad and reused for every card; initXuanguanReady and
	 * initEndlessReady fill them before showing them.
	 */
	MyGroup endlessReadyGroup,xuanguanReadyGroup;
	MyGroup xuanguanMissionGroup;
	public Label xuanguanMissionLabel0,xuanguanMissionLabel1;
	
	Group missionGroup;

	/**
	 * Large level pictures, one per story picture number minus 1, all inside xuanguanReadyGroup
	 * with only the current one visible.
	 */
	Image[] xuanguanPeitu = new Image[15];

	/**
	 * Three mission lines of the story mission panel, filled from Constants.XUANGUAN_MISSION when
	 * the hint button is tapped.
	 */
	Label[] xuanguanMissionLabel = new Label[3];

	/**
	 * Price labels under the three buffs of each ready panel, refreshed on every opening because
	 * the price depends on the ninja level.
	 */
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

	/**
	 * Earned-star images of the mission panel, one per mission row.
	 */
	Image[] xuanguanMissionxing1Image = new Image[3];
	Group[] buffGroup = new Group[3];
	Label[] buffLabel = new Label[3];

	/**
	 * Story buff pieces per slot: buffTu2Image with buffCoinGroup show the price while the buff is
	 * not chosen, buffGouImage shows the check when it is chosen or granted.
	 */
	Group[] buffCoinGroup = new Group[3];
	Image[] buffTu3Image = new Image[3], buffTu2Image = new Image[3], buffGouImage = new Image[3];
	/**
	 * Info buttons placed at the top-right of each story buff.
	 */
	Group[] xuanguanBuffGroup = new Group[3];
	/**
	 * Info buttons of the challenge buffs; endlessBuffGroup holds the buffs themselves.
	 */
	Group[] endlesssBuffGroup = new Group[3];

	Group[] endlessBuffGroup = new Group[3];
	Group[] endlessBuffCoinGroup = new Group[3];
	Image[] endlessBuffTu3Image = new Image[3], endlessBuffTu2Image = new Image[3], endlessBuffGouImage = new Image[3];

	Group xuanguanShangdianGroup;
	
	Label[] chengjiuLabel;
	Image[] chengjiuDi0Image,chengjiuDi1Image,chengjiuDi2Image;

	Label[] achCoinLabel,achMission;
	Image[] achDiImage,achGouImage,achLabelDiImage,achYingyingImage;
	/**
	 * Star marks per achievement row, three tiers each; achxing1Image[i][j] is visible once tier j
	 * of row i is claimed.
	 */
	Image[][] achxing0Image,achxing1Image;

	Group tiliGroup;
	Image[] moneyDiImage;

	Group coinGroup;
	Image[] coinImage;
	Label coinNumberLabel;

	Group levelGroup,shangdianGroup;
	/**
	 * Ten rows of the level panel, one per upgrade step; row i describes LV i + 1.
	 */
	Group[] lvGroup = new Group[10];
	Image[] lvDiImage = new Image[10];
	Label[] lvLabel = new Label[10];
	Image[] lvChengImage = new Image[10];
	Label[] lvNumberLabel = new Label[10];
	Label[] lvAbilityLabel = new Label[10];

	/**
	 * Three spinning icons in the challenge description; their y comes from endlessFeibiaoY.
	 */
	Image[] endlessDescImage = new Image[3];
	
	/**
	 * Values of the challenge record panel: endlessAimLabel1 sits on the BEST SCORE row and
	 * endlessAimLabel0 on the GET COINS row.
	 */
	Label endlessAimLabel0,endlessAimLabel1;

	/**
	 * Level-up guide overlay pieces, created only by the constructor's level-up branch.
	 */
	Image levelZhezhaoImage,shengjiYingyingImage;

	float vvv = 0;

	/**
	 * Countdown for the slider drag sound, in seconds; touchDown sets it to -1 so the first pan
	 * plays the sound at once.
	 */
	float moveTime = -1;

	/**
	 * Three-step tools spotlight: hit boxes over buffs 0, 1 and 2 at x 90, 195 and 300 (90 + 105 *
	 * i), each with its tool picture. Tapping buff 0 selects it and moves the spotlight to buff 1;
	 * tapping buff 1 selects it, clears the spotlight and shows the start button. No coins change
	 * in either step.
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
			toolsToumingImage[i].setPosition(0 + i * 105+90, 220);
			stage.addActor(toolsToumingImage[i]);
		}
		toolsToumingImage[0].addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				game.isBuffVis[0] = true;

				buffTu2Image[0].setVisible(false);
				buffGouImage[0].setVisible(true);

				buffCoinGroup[0].setVisible(false);

				toolsToumingImage[0].setVisible(false);
				toolsToumingImage[1].setVisible(true);

				toolsYingyingImage[0].setVisible(false);
				toolsYingyingImage[1].setVisible(true);

				// The hand moves under the second buff's hit box.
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
				sanjiYingyingImage.setVisible(true);

				kaishiGroup.setVisible(true);
				// Same placement as in the single-step spotlight: the hand goes just below the
				// start button.
				shou.setPosition(kaishiGroup.getX()+20, kaishiGroup.getY()-30);
			}
		});
	}



    /**
     * Moves challenge card 1 out of endlessGroup onto the stage at y 235, hidden; scene2d removes
     * an actor from its old parent when another group adds it. loadMode11Group uses the resulting
     * endlessGroup1 field, so this has to run first.
     */
    void loadEndless1() {
        endlessGroup1 = endlessGroups[1];
        endlessGroup1.setY(235);
        endlessGroup1.setVisible(false);
        stage.addActor(endlessGroup1);
    }

    /**
     * Guide version of the challenge tab, drawn over the real tab with the same purple band and
     * label. It fades in after 0.5 s and points the hand at itself; tapping it in story mode
     * switches to challenge mode, scrolls the strip to card 1 and shows the hand at (220, 200) one
     * second later.
     */
    void loadMode11Group() {

        xinshouMode11Group = new Group();
        Image baidiImage = new Image(BaseAssets.baidiRegion);
        baidiImage.setPosition(240, 569);
        baidiImage.setSize(240, 40);
        baidiImage.setColor(77f / 255, 43f / 255, 185f / 255, 1);
        xinshouMode11Group.addActor(baidiImage);

        Label mode1Label = new Label("CHALLENGE MODE", game.styleB);
        mode1Label.setPosition(259, 571);
        xinshouMode11Group.addActor(mode1Label);

        mode1YingyingImage = new Image(StoryModeAssets.zhezhaoRegion);

        Image toumingImage = new Image(BaseAssets.toumingRegion);
        toumingImage.setSize(240, 40);
        toumingImage.setPosition(240, 569);
        xinshouMode11Group.addActor(toumingImage);
        // The transparent cover only plays a click sound; the mode switch lives in the group
        // listener below.
        toumingImage.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.playSound(game.uiButtonSound);
            }

        });

        stage.addActor(xinshouMode11Group);
        xinshouMode11Group.setVisible(false);

        xinshouMode11Group.addAction(
                sequence(
                        delay(0.5f),
                        alpha(0f),
                        visible(true),
                        alpha(1f, 0.5f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                shou.setVisible(true);
                                shou.setPosition(320, 500);
                            }
                        })
                )
        );

        xinshouMode11Group.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(game.gameMode==0){
                    game.playSound(game.uiButtonSound);
                    game.gameMode = 1;
                    xinshouMode11Group.clearActions();
                    jindutiao0Group.setVisible(false);
                    jindutiao1Group.setVisible(true);
                    xuanguanGroup.setVisible(false);
                    endlessGroup.setVisible(true);

                    // Centres card 1 on screen x 240: cards sit at 19 + 264 * i and are 239 wide,
                    // so distance = 240 - (283 + 119.5) = -162.5. A positive value clamps to 0,
                    // and a value that would pull the right end inside the screen clamps to 480
                    // minus the strip width.
                    float distance=240-(endlessGroups[1].getX()+endlessGroups[0].getWidth()/2);
                    if(distance>0){
                        distance=0;
                    }else if(endlessGroup.getWidth()+distance<480){
                        distance=480-endlessGroup.getWidth();
                    }
                    endlessGroup.setPosition(distance,
                            endlessGroup.getY());
                    // move the slider thumb along with the scrolled endless group, kept inside its track
                    tuo1Image.setX(47.5f - tuo1Image.getWidth() / 2
                            -endlessGroup.getX()*0.11022044f);

                    if(tuo1Image.getX()+tuo1Image.getWidth()/2<47.5f){
                        tuo1Image.setX(47.5f - tuo1Image.getWidth() / 2);
                    }else if(tuo1Image.getX()+tuo1Image.getWidth()/2>432.5f){
                        tuo1Image.setX(432.5f-tuo1Image.getWidth()/2);
                    }

                    // Once loadEndless1 has run, endlessGroup1 is card 1 itself, so this shifts
                    // that card by the same distance as the strip.
                    endlessGroup1.setX(endlessGroups[1].getX()+distance);
                    fenshu0Group.setVisible(false);
                    fenshu1Group.setVisible(true);
                    xinshouMode11Group.setVisible(false);
                    shou.setVisible(false);
                    shou.setPosition(220, 200);

                    shou.addAction(
                            sequence(
                                    delay(1),
                                    visible(true)
                            )
                    );
                }

            }

        });
    }

    /**
     * Guide version of the story tab with a red dot at its top-right. It fades in after 0.5 s and
     * points the hand at itself; tapping it in challenge mode switches back to story mode and
     * fades in the guide card, showing the hand when the fade ends.
     */
    void loadMode0Group() {

        xinshouMode0Group = new Group();
        Image baidiImage = new Image(BaseAssets.baidiRegion);
        baidiImage.setPosition(0, 569);
        baidiImage.setSize(240, 40);
        baidiImage.setColor(178f / 255, 39f / 255, 39f / 255, 1);
        xinshouMode0Group.addActor(baidiImage);

        Label mode0Label = new Label("STORY MODE", game.styleB);
        mode0Label.setPosition(45, 571);
        xinshouMode0Group.addActor(mode0Label);
        Image toumingImage = new Image(BaseAssets.toumingRegion);
        toumingImage.setSize(240, 40);
        toumingImage.setPosition(0, 569);
        xinshouMode0Group.addActor(toumingImage);
        toumingImage.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.playSound(game.uiButtonSound);
            }

        });

        stage.addActor(xinshouMode0Group);
        Image hongdianImage = new Image(BaseAssets.hongdianRegion);
        hongdianImage.setPosition(215, 590);
        xinshouMode0Group.addActor(hongdianImage);
        xinshouMode0Group.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(game.gameMode == 1){
                    game.playSound(game.uiButtonSound);
                    game.gameMode = 0;
                    jindutiao1Group.setVisible(false);
                    jindutiao0Group.setVisible(true);
                    xuanguanGroup.setVisible(true);
                    endlessGroup.setVisible(false);
                    xinshouMode0Group.clearActions();
                    fenshu1Group.setVisible(false);
                    fenshu0Group.setVisible(true);
                    if (!game.isXinshouCompleted[2]) {
                        shou.setPosition(180, 230);
                        shou.setVisible(false);
                        if (game.isXinshouCompleted[2]) shou.setPosition(200, 230);
                    }

                    xinshouMode0Group.setVisible(false);
                    // Fades the guide card in over 0.5 s after a 0.5 s delay, then shows the hand
                    // at the position set above.
                    xuanguanGroup0.addAction(
                            sequence(
                                    delay(0.5f),
                                    alpha(0f),
                                    visible(true),
                                    alpha(1f, 0.5f),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {
                                            shou.setVisible(true);
                                        }
                                    })
                            )
                    );
                    xinshouMode0Group.clearActions();
                }

            }

        });
        xinshouMode0Group.setVisible(false);
        xinshouMode0Group.addAction(
                sequence(
                        delay(0.5f),
                        alpha(0f),
                        visible(true),
                        alpha(1f, 0.5f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                shou.setVisible(true);
                                shou.setPosition(80, 500);
                            }
                        })
                )
        );
    }

    /**
     * Centred "TOUCH TO CONTINUE" prompt at y 175 on the stage, hidden until an intro panel shows
     * it; the tools and challenge intros share this one label.
     */
    void loadToolsTouchLael() {
        toolsTouchLabel = new Label("TOUCH TO CONTINUE", game.styleB);
        toolsTouchLabel.setPosition(240 - toolsTouchLabel.getWidth() / 2, 175);
        toolsTouchLabel.setColor(254f / 255, 235f / 255, 179f / 255, 1);
        toolsTouchLabel.setVisible(false);
        stage.addActor(toolsTouchLabel);
    }

    /**
     * Tools intro panel, hidden at first and shown 0.5 s after creation together with the prompt.
     * Tapping it hides the prompt, shrinks and fades the panel out in about half a second, and
     * then shows the buff-0 spotlight built by the constructor.
     */
    void loadToolsJieshaoGroup() {
        toolsJieshaoGroup = new MyGroup();
        // Panel content is laid out in screen coordinates and the whole group is lowered by 60 px.
        toolsJieshaoGroup.setPosition(0, -60);

        toolsJieshaoGroup.setVisible(false);
        stage.addActor(toolsJieshaoGroup);

        // Frame nine-patch with 50 px sides and 20 px top and bottom around a 274 x 253 middle,
        // placed at (53, 325).
        NinePatch temaiDingzidiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50, 50, 20, 20);
        temaiDingzidiPatch.setMiddleWidth(274);
        temaiDingzidiPatch.setMiddleHeight(253);

        Image temaiDingzidiImage = new Image(temaiDingzidiPatch);
        temaiDingzidiImage.setPosition(53, 325);
        toolsJieshaoGroup.addActor(temaiDingzidiImage);

        Image[] temaiDingziDiImage = new Image[3];
        // Three stripes behind the text: thin bars at y 349 and 570 and a 208 px block between
        // them at y 359.
        for (int i = 0; i < 3; i++) {
            temaiDingziDiImage[i] = new Image(BaseAssets.baidiRegion);

            temaiDingziDiImage[i].setColor(227f / 255, 182f / 255, 123f / 255, 1);

            if (i == 0) {
                temaiDingziDiImage[i].setSize(369, 6);
                temaiDingziDiImage[i].setPosition(55, 349);
            } else if (i == 1) {
                temaiDingziDiImage[i].setSize(369, 208);
                temaiDingziDiImage[i].setPosition(55, 359);
            } else {
                temaiDingziDiImage[i].setSize(369, 6);
                temaiDingziDiImage[i].setPosition(55, 570);
            }

            toolsJieshaoGroup.addActor(temaiDingziDiImage[i]);

        }
        toolsJieshaoGroup.addAction(
                sequence(
                        delay(0.5f, run(new Runnable() {
                            @Override
                            public void run() {
                                toolsJieshaoGroup.groupIn();
                                toolsTouchLabel.setVisible(true);
                            }
                        }))
                )
        );

        Label titleLabel = new Label("TOOLS!", game.styleB);
        titleLabel.setPosition(240 - titleLabel.getTextBounds().width / 2, 575);
        toolsJieshaoGroup.addActor(titleLabel);
        titleLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);

        Label testLabel = new Label("There are 3 kinds of tools that can help you in game. They can give you some hint, protect you in dangers, or even make you resurrected! They are efficient and valuable.", game.styleB);
        testLabel.setFontScale(0.75f);
        testLabel.setWidth(450);
        testLabel.setWrap(true);
        testLabel.setPosition(70, 430);
        testLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);
        toolsJieshaoGroup.addActor(testLabel);


        toolsJieshaoGroup.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
                toolsTouchLabel.setVisible(false);
                shou.clearActions();
                // Bump to 1.05, then shrink to 0.7 while fading, hide, wait 0.1 s and switch to
                // the spotlight. sijiImage and the spotlight images are created after this method
                // returns, which works because the runnable runs in a later frame.
                toolsJieshaoGroup.addAction(
                        sequence(
                                scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                                parallel(
                                        scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                                        alpha(0f, 0.12f, Interpolation.pow2Out)
                                ),
                                visible(false),
                                delay(0.1f),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        sanjiYingyingImage.setVisible(false);
                                        sijiImage.setVisible(true);
                                        toolBuff0Image.setVisible(true);
                                        toolBuff1Image.setVisible(true);
                                        toolToumingImage.setVisible(true);
                                        shou.setVisible(true);
                                        shou.setPosition(100, 180);
                                    }
                                })
                        )
                );
            }

        });
    }

    /**
     * Welcome panel for a first start. It pops in from half size and, 0.3 s after that, schedules
     * the hand to appear 5 s later. A tap on the panel or on its prompt records guide step 1 and
     * leads to the guide level card.
     */
    void loadXuanguanJieshaoGroup() {
        xuanguanJieshaoGroup = new MyGroup();
        xuanguanJieshaoGroup.setPosition(0, -60);
        // With the -60 offset this 480 x 860 size spans the whole 800 px screen, so a tap on empty
        // space still hits the group and reaches its listener.
        xuanguanJieshaoGroup.setSize(480, 860);

        stage.addActor(xuanguanJieshaoGroup);

        NinePatch temaiDingzidiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50, 50, 20, 20);
        temaiDingzidiPatch.setMiddleWidth(274);
        temaiDingzidiPatch.setMiddleHeight(253);

        Image temaiDingzidiImage = new Image(temaiDingzidiPatch);
        temaiDingzidiImage.setPosition(53, 325);
        xuanguanJieshaoGroup.addActor(temaiDingzidiImage);

        Image[] temaiDingziDiImage = new Image[3];
        for (int i = 0; i < 3; i++) {
            temaiDingziDiImage[i] = new Image(BaseAssets.baidiRegion);

            temaiDingziDiImage[i].setColor(227f / 255, 182f / 255, 123f / 255, 1);

            if (i == 0) {
                temaiDingziDiImage[i].setSize(369, 6);
                temaiDingziDiImage[i].setPosition(55, 349);
            } else if (i == 1) {
                temaiDingziDiImage[i].setSize(369, 208);
                temaiDingziDiImage[i].setPosition(55, 359);
            } else {
                temaiDingziDiImage[i].setSize(369, 6);
                temaiDingziDiImage[i].setPosition(55, 570);
            }

            xuanguanJieshaoGroup.addActor(temaiDingziDiImage[i]);

        }

        Label titleLabel = new Label("WELCOME!", game.styleB);
        titleLabel.setPosition(240 - titleLabel.getTextBounds().width / 2, 575);
        xuanguanJieshaoGroup.addActor(titleLabel);
        titleLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);

        Label testLabel = new Label("Thank you for playing our game!\nThere are lots of fun challenges for you!\nLet\u2019s start the first one.", game.styleB);
        testLabel.setFontScale(0.75f);
        testLabel.setWidth(450);
        testLabel.setWrap(true);
        testLabel.setPosition(70, 400);
        testLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);

        // Pop-in: instant scale 0.5, grow to 1.1 in 0.3 s, settle to 1 in 0.3 s, wait 0.3 s, then
        // schedule the hand.
        xuanguanJieshaoGroup.addAction(
                sequence(
                        scaleTo(0.5f, 0.5f),
                        scaleTo(1.1f, 1.1f, 0.3f, Interpolation.pow2Out),
                        scaleTo(1f, 1f, 0.3f, Interpolation.pow2Out),
                        delay(0.3f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                shou.setPosition(300, 100);
                                shou.addAction(
                                        sequence(
                                                delay(5),
                                                visible(true)
                                        )
                                );
                            }
                        })
                )
        );

        xuanguanJieshaoGroup.addActor(testLabel);
        final Label touchLabel = new Label("TOUCH TO CONTINUE", game.styleB);
        touchLabel.setPosition(240 - touchLabel.getWidth() / 2, 175);
        touchLabel.setColor(254f / 255, 235f / 255, 179f / 255, 1);
        // This label goes on the stage, not the panel, so the panel's -60 offset and scale
        // animation leave it alone. It is added after the panel, so it lies above it. A tap on the
        // label reaches only its own listener and, like a tap elsewhere on the panel, records
        // step 1.
        stage.addActor(touchLabel);
        touchLabel.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.isXinshouCompleted[1] = true;
                game.prefs.putBoolean("isXinshouCompleted1", game.isXinshouCompleted[1]);
                game.prefs.flush();

                game.playSound(game.uiButtonSound);

                yijiYingyingImage.setVisible(false);
                xuanguanJieshaoGroup.clearActions();
                xuanguanJieshaoGroup.groupOut();

                shou.setPosition(50, 230);
                shou.setVisible(false);
                touchLabel.setVisible(false);

                xuanguanGroup0.addAction(
                        sequence(
                                delay(0.5f),
                                alpha(0f),
                                visible(true),
                                alpha(1f, 0.5f),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        shou.setVisible(true);
                                    }
                                })
                        )
                );
            }

        });


        // Does the same as the prompt's listener, so the step is recorded wherever the player
        // taps.
        xuanguanJieshaoGroup.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.isXinshouCompleted[1] = true;
                game.prefs.putBoolean("isXinshouCompleted1", game.isXinshouCompleted[1]);
                game.prefs.flush();

                game.playSound(game.uiButtonSound);

                yijiYingyingImage.setVisible(false);
                xuanguanJieshaoGroup.clearActions();
                xuanguanJieshaoGroup.groupOut();

                shou.setPosition(50, 230);
                shou.setVisible(false);
                touchLabel.setVisible(false);

                xuanguanGroup0.addAction(
                        sequence(
                                delay(0.5f),
                                alpha(0f),
                                visible(true),
                                alpha(1f, 0.5f),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        shou.setVisible(true);
                                    }
                                })
                        )
                );
            }

        });

    }




	/**
	 * Guide copy of level 1's card, built on the stage rather than inside the scrolling strip so
	 * it stays in place. It starts hidden and shakes forever; when guide step 1 is done but step 2
	 * is not, it fades in by itself. Tapping it opens the ready panel for level index 0 during the
	 * first guide, or index 3 while guide step 6 is pending.
	 */
	void loadXuanguanGroup0() {
		xuanguanGroup0 = new Group();
		xuanguanGroup0.setPosition(18, 192);
		if(game.isXinshouCompleted[2]){
			// Once step 2 is done the card is centred at 240 minus half a strip card's width,
			// which needs the xuanguanGroups that UiLoad built.
			xuanguanGroup0.setPosition(240-xuanguanGroups[0].getWidth()/2, 192);
		}

		Image suiImage = new Image(StoryModeAssets.sui0Region);
		suiImage.setPosition(-35, 130);
		xuanguanGroup0.addActor(suiImage);

		Image juanzhou0Image = new Image(StoryModeAssets.juanzhou0Region);
		xuanguanGroup0.addActor(juanzhou0Image);

		for(int j = 0; j < 3; j++){
			Image xingImage = new Image(BaseAssets.xing0Region);
			xingImage.setSize(40, 40);
			xingImage.setPosition(39, 260-j*50);
			xuanguanGroup0.addActor(xingImage);
		}

		// Shake cycle: six 0.05 s swings of 4 degrees, each followed by a 0.05 s return to 0 (0.6
		// s in all), then a 0.6 s pause.
		float rotateTime = 0.05f;
		float rotateAngle = 4;
		xuanguanGroup0.setSize(juanzhou0Image.getWidth(), juanzhou0Image.getHeight());
		xuanguanGroup0.setOrigin(xuanguanGroup0.getWidth()/2, xuanguanGroup0.getHeight()/2);
		xuanguanGroup0.addAction(forever(sequence(rotateBy(rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				rotateBy(-rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				rotateBy(rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				rotateBy(-rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				rotateBy(rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				rotateBy(-rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				delay(0.6f))));
		xuanguanGroup0.setVisible(false);

		// Two actions run side by side: one parks the hand hidden at (50, 230) after 0.1 s, the
		// other fades the card in between 0.5 s and 1 s and then shows the hand.
		if(game.isXinshouCompleted[1] && ! game.isXinshouCompleted[2]){
			xuanguanGroup0.addAction(sequence(delay(0.1f), run(new Runnable() {

				@Override
				public void run() {
					shou.setPosition(50, 230);
					shou.setVisible(false);
				}
			})));
			xuanguanGroup0.addAction(sequence(delay(0.5f), alpha(0), visible(true), alpha(1, 0.5f),run(new Runnable() {

				@Override
				public void run() {
					shou.setVisible(true);
				} 
			})));
		}

		xuanguanGroup0.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// First guide: hides the card, opens level index 0's ready panel, shows the guide
				// start button and moves the hand onto it.
				if(! game.isXinshouCompleted[2]){
					xuanguanGroup0.setVisible(false);

					initXuanguanReady(0);
					kaishiGroup.setVisible(true);

					shou.setPosition(350, 90);
				}
				else if(! game.isXinshouCompleted[6]){
					// Step 6 is persisted at once; the card then opens level index 3's ready
					// panel, stops its shake, removes the dim and swaps the tab masks so the
					// challenge tab looks inactive.
					game.isXinshouCompleted[6] =true;
					game.prefs.putBoolean("isXinshouCompleted6", true);
					game.prefs.flush();

					xuanguanGroup0.setVisible(false);

					initXuanguanReady(3);
					shou.setVisible(false);
					xuanguanGroup0.clearActions();
					sanjiYingyingImage.setVisible(false);
					mode0YingyingImage.setVisible(false);
					mode1YingyingImage.setVisible(true);
				}
			}
		});

		stage.addActor(xuanguanGroup0);
	}

	/**
	 * Stand-alone start button used by the guide flows, placed where the ready panel's own start
	 * button is and pulsing between 1.05 and 0.95 over 2 s. It starts hidden; the guide steps make
	 * it visible.
	 */
	void loadkaishiGroup() {
		kaishiGroup = new Group();
		kaishiGroup.addAction(forever(sequence(scaleTo(1.05f, 1.05f, 1), scaleTo(0.95f, 0.95f, 1))));
		kaishiGroup.setPosition(306, 120);
		NinePatch tishiDi = new NinePatch(BaseAssets.buttonDi0Region, 10, 30, 5, 65);
		tishiDi.setMiddleWidth(75);
		tishiDi.setMiddleHeight(8);

		Image kaishiDiImage = new Image(tishiDi);
		kaishiDiImage.setPosition(0, 0);
		kaishiGroup.setSize(kaishiDiImage.getWidth(), kaishiDiImage.getHeight());
		// Takes the pulse origin from xuanguanKaishiGroup's size, so xuanguanReadyLoad must have
		// run; the constructor calls UiLoad before this.
		kaishiGroup.setOrigin(xuanguanKaishiGroup.getWidth()/2, xuanguanKaishiGroup.getHeight()/2);
		kaishiGroup.addActor(kaishiDiImage);

		Image kaishiImage = new Image(BaseAssets.kaishiRegion);
		kaishiImage.setPosition(43, 15);
		kaishiGroup.addActor(kaishiImage);
		stage.addActor(kaishiGroup);
		kaishiGroup.setVisible(false);

		kaishiGroup.addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				kaishiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				kaishiGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				// setGameScreen switches screens first; the guide flag below is still written
				// during this same click.
				setGameScreen();

				// Logs guide step 8 when the first challenge card (GAME_IS 0) is started in
				// challenge mode.
				if(game.gameMode == 1 && game.GAME_IS == 0 && !game.isGuided[8] && !game.isGuided[8]){
					game.isGuided[8] = true;
					game.prefs.putBoolean("isGuided8", true);
					game.prefs.flush();

					//Flurry
					Map<String, String> map = new HashMap<String, String>();
					map.put("newbie", "9-finish unlock challenge1");
					FlurryAgent.logEvent("guide", map);
				}
			}
		});
	}

	/**
	 * Challenge-mode intro panel, hidden until the challenge tab opens it. A tap closes it with
	 * its dim, prompt and mask, persists yingdao[2] under "yindao2", and during the challenge
	 * guide moves the hand onto the guide card.
	 */
	void loadEndlessJieshaoGroup() {
		endlessJieshaoGroup = new MyGroup();
		endlessJieshaoGroup.setPosition(0, -60);
		endlessJieshaoGroup.setVisible(false);
		stage.addActor(endlessJieshaoGroup);

		NinePatch temaiDingzidiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50, 50, 20, 20);
		temaiDingzidiPatch.setMiddleWidth(274);
		temaiDingzidiPatch.setMiddleHeight(253);
		Image temaiDingzidiImage = new Image(temaiDingzidiPatch);
		temaiDingzidiImage.setPosition(53, 325);
		endlessJieshaoGroup.addActor(temaiDingzidiImage);

		Image[] temaiDingziDiImage = new Image[3];
		for(int i = 0; i < 3; i++){
			temaiDingziDiImage[i] = new Image(BaseAssets.baidiRegion);
			temaiDingziDiImage[i].setColor(227/255f, 182/255f, 123/255f, 1);
			if(i == 0){
				temaiDingziDiImage[i].setSize(369, 6);
				temaiDingziDiImage[i].setPosition(55, 349);
			}
			else if(i == 1){
				temaiDingziDiImage[i].setSize(369, 208);
				temaiDingziDiImage[i].setPosition(55, 359);
			}
			else{
				temaiDingziDiImage[i].setSize(369, 6);
				temaiDingziDiImage[i].setPosition(55, 570);
			}
			endlessJieshaoGroup.addActor(temaiDingziDiImage[i]);
		}

		Label titleLabel = new Label("CHALLENGE MODE", game.styleB);
		titleLabel.setPosition(240	-titleLabel.getTextBounds().width/2, 575);
		endlessJieshaoGroup.addActor(titleLabel);
		titleLabel.setColor(104/255f, 34/255f, 1/255f, 1);

		Label testLabel = new Label("All games are endless in this mode.\n" +
				"You can permanent unlock them by finish the corresponding levels.\n" +
				"After purchase them, you can play and challenge the best score!", game.styleB);
		testLabel.setFontScale(0.75f);
		testLabel.setWidth(470);
		testLabel.setWrap(true);
		testLabel.setPosition(70, 400);
		testLabel.setColor(104/255f, 34/255f, 1/255f, 1);
		endlessJieshaoGroup.addActor(testLabel);

		endlessJieshaoGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				yijiYingyingImage.setVisible(false);
				endlessJieshaoGroup.groupOut();
				toolsTouchLabel.setVisible(false);
				endlesszhezhaoImage.setVisible(false);

				if(! game.yingdao[2]){
					game.yingdao[2] = true;
					game.prefs.putBoolean("yindao2", true);
					game.prefs.flush();
				}

				// Both fields are set only in the challenge guide branch, where the hand should
				// point at the guide card at (19, 235).
				if(shou != null&& xinshouMode1Group!=null){
					shou.clearActions();
					shou.setPosition(100, 200);
					shou.setVisible(true);
				}
			}
		});
	}

	/**
	 * Guide version of the challenge tab used by the challenge guide: purple band, label and red
	 * dot, fading in after 0.5 s before the hand points at it. Tapping it in story mode logs guide
	 * step 7 and switches to challenge mode; while the intro is unseen it hides the guide card and
	 * opens the intro one second later, otherwise it shows the guide card and fades the hand in
	 * over it.
	 */
	void loadMode1Group() {
		xinshouMode1Group = new Group();
		Image image = new Image(BaseAssets.baidiRegion);
		image.setPosition(240, 569);
		image.setSize(240, 40);
		image.setColor(77/255f, 43/255f, 185/255f, 1);
		xinshouMode1Group.addActor(image);

		Label mode1Label = new Label("CHALLENGE MODE", game.styleB);
		mode1Label.setPosition(259, 571);
		xinshouMode1Group.addActor(mode1Label);

		mode1YingyingImage = new Image(StoryModeAssets.zhezhaoRegion);

		Image toumingImage = new Image(BaseAssets.toumingRegion);
		toumingImage.setSize(240, 40);
		toumingImage.setPosition(240, 569);
		xinshouMode1Group.addActor(toumingImage);
		toumingImage.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
			}
		});

		Image hongdianImage = new Image(BaseAssets.hongdianRegion);
		hongdianImage.setPosition(455, 590);
		xinshouMode1Group.addActor(hongdianImage);

		stage.addActor(xinshouMode1Group);
		xinshouMode1Group.setVisible(false);
		xinshouMode1Group.addAction(sequence(delay(0.5f), alpha(0), visible(true), alpha(1, 0.5f), run(new Runnable() {

			@Override
			public void run() {
				shou.setVisible(true);
				shou.setPosition(320, 500);
			}
		})));
		xinshouMode1Group.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				if(game.gameMode == 0){
					if(!game.isGuided[7]){
						game.isGuided[7] = true;
						game.prefs.putBoolean("isGuided7", true);
						game.prefs.flush();

						//Flurry
						Map<String, String> map = new HashMap<String, String>();
						map.put("newbie", "8-trigger unlock challenge1");
						FlurryAgent.logEvent("guide", map);
					}

					game.playSound(game.uiButtonSound);

					game.gameMode = 1;
					xinshouMode1Group.clearActions();

					jindutiao0Group.setVisible(false);
					jindutiao1Group.setVisible(true);

					xuanguanGroup.setVisible(false);
					endlessGroup.setVisible(true);

					fenshu0Group.setVisible(false);
					fenshu1Group.setVisible(true);

					// Relies on the constructor having built endlessJieshaoGroup in this branch
					// whenever yingdao[2] is unset.
					if(! game.yingdao[2]){
						endlessGroup0.setVisible(false);
						endlessJieshaoGroup.addAction(sequence(delay(1), run(new Runnable() {

							@Override
							public void run() {
								endlessJieshaoGroup.groupIn();
								toolsTouchLabel.setVisible(true);
								shou.setPosition(300, 100);
								// The hand appears 5 s after the intro opens.
								shou.addAction(sequence(delay(5), visible(true)));
							}
						})));

						xinshouMode1Group.setVisible(false);
						endlesszhezhaoImage.setVisible(true);
						shou.setVisible(false);
					}
					else{
						xinshouMode1Group.setVisible(false);
						endlessGroup0.setVisible(true);

						// The hand fades in over 0.5 s after a 0.5 s delay, pointing at the guide
						// card.
						shou.setPosition(100, 200);
						shou.setVisible(false);
						shou.addAction(sequence(delay(0.5f), alpha(0), visible(true), alpha(1, 0.5f)));
					}
				}
			}
		});
	}

	/**
	 * Moves challenge card 0 from endlessGroup onto the stage at the screen position it has in the
	 * unscrolled strip, (19, 235), hidden. From then on strip scrolling does not move it;
	 * initEndlessReady hides it when the guided ready panel opens.
	 */
	void loadEndless0() {
		endlessGroup0 = endlessGroups[0];
		endlessGroup0.setPosition(19, 235);
		endlessGroup0.setVisible(false);

		stage.addActor(endlessGroup0);
	}

	/**
	 * Dark mask the size of a challenge card at card 0's screen position, shown while the
	 * challenge intro covers the guide card.
	 */
	void loadEndlesszhezhao() {
		endlesszhezhaoImage = new Image(BaseAssets.yingying1Region);
		endlesszhezhaoImage.setSize(endlessGroups[0].getWidth(), endlessGroups[0].getHeight());
		endlesszhezhaoImage.setPosition(19, 235);
		endlesszhezhaoImage.setVisible(false);

		stage.addActor(endlesszhezhaoImage);
	}

	/**
	 * Folds saved progress into the achievement counters in MyGame.achievedValue: slots 0-14 take
	 * the best scores of the matching story levels and challenge cards, slot 16 the star total,
	 * slot 18 the number of unlocked challenge cards and slot 22 the number of unlocked Bob
	 * entries.
	 */
	void updateAchievement() {
		for(int i  =0; i < 80; i++){
			// Constants.XUANGUAN_IS0 maps a story level to a 1-based picture number; that slot
			// keeps the highest best score among the levels sharing the number.
			int is = Constants.XUANGUAN_IS0[i];
			if(MyGame.achievedValue[is-1] < MyGame.xuanguanBestScore[i]){
				MyGame.achievedValue[is-1] = MyGame.xuanguanBestScore[i];
			}
		}

		// Challenge card i feeds slot i as well, so each of these slots holds the maximum over
		// both modes.
		for(int i  =0; i < 15; i++){
			if(MyGame.achievedValue[i] < MyGame.endlessBestScore[i]){
				MyGame.achievedValue[i] = MyGame.endlessBestScore[i];
			}
		}

		MyGame.achievedValue[16] = MyGame.xingxingNumber;

		// The counts restart from zero on every call, so repeated calls do not accumulate.
		MyGame.achievedValue[18] = 0;
		for(int i  =0; i < 15; i++){
			if(! MyGame.isLockedInEndless[i]){
				MyGame.achievedValue[18] ++;
			}
		}

		MyGame.achievedValue[22] = 0;
		for(int i  =0; i < 4; i++){
			if(! MyGame.isLockedInBob[i]){
				MyGame.achievedValue[22] ++;
			}
		}
	}

	/**
	 * Double-coin badge at (371, 630): a background, a ring turning one full circle every 5 s and
	 * a coin pulsing between 1.1 and 0.95. render hides it once coins are doubled.
	 */
	void doubleCoinGroupLoad()
	{
		doubleCoinGroup = new Group();
		doubleCoinGroup.setPosition(371, 630);

		Image doubleCoinDiImage = new Image(StoryModeAssets.doubleCoinDiRegion);
		doubleCoinDiImage.setPosition(0, 0);
		doubleCoinGroup.addActor(doubleCoinDiImage);

		Image doubleCoin2Image = new Image(StoryModeAssets.doubleCoin2Region);
		doubleCoin2Image.setPosition(-25, -25);
		doubleCoin2Image.setOrigin(doubleCoin2Image.getWidth()/2, doubleCoin2Image.getHeight()/2);
		doubleCoin2Image.addAction(forever(rotateBy(-360, 5)));
		doubleCoinGroup.addActor(doubleCoin2Image);

		Image doubleCoinImage = new Image(StoryModeAssets.doubleCoin1Region);
		doubleCoinImage.setPosition(12, 15);
		doubleCoinImage.setOrigin(doubleCoinImage.getWidth()/2, doubleCoinImage.getHeight()/2);
		doubleCoinImage.addAction(forever(sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(0.95f, 0.95f, 0.5f))));
		doubleCoinGroup.addActor(doubleCoinImage);

		stage.addActor(doubleCoinGroup);
	}

	/**
	 * Invisible 100 x 100 hit area at (360, 620) over the double-coin badge, which has no listener
	 * of its own.
	 */
	void doubleCoinGroup0Load(){
		doubleCoinGroup0 = new Group();

		Image image = new Image(BaseAssets.toumingRegion);
		image.setSize(100, 100);
		image.setPosition(360, 620);
		doubleCoinGroup0.addActor(image);
		image.addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// UiLoad builds doubleCoinInGroup only when coins are not doubled, and this check
				// keeps the click from reaching it otherwise.
				if(! MyGame.isCoinDoubled){
					game.playSound(game.uiButtonSound);
					
					yijiYingyingImage.setVisible(true);
					doubleCoinInGroup.groupIn();
				}
			}
		});

		doubleCoinGroup0.addActor(image);
		stage.addActor(doubleCoinGroup0);
	}


	/**
	 * Info bubble: a background image and a wrapping label 310 px wide. The label's y is chosen
	 * once here from the width of its initial text; later setText calls keep that position.
	 */
	void tanchuangGroupLoad() {
		tanchuangGroup = new MyGroup();
		tanchuangGroup.setPosition(100, 345);
		tanchuangGroup.setSize(230, 90);
		tanchuangGroup.setOrigin(tanchuangGroup.getWidth() / 2,
				tanchuangGroup.getHeight() / 2);
		
		Image tanchuangImage = new Image(StoryModeAssets.tanchuangRegion);
		tanchuangImage.setPosition(0, -30);
		tanchuangGroup.addActor(tanchuangImage);
		
		tanchuangLabel = new Label("System.out.println", game.styleA);
		tanchuangLabel.setFontScale(0.7f);
		tanchuangLabel.setColor(104.0f/255, 34.0f/255, 1.0f/255, 1);
		tanchuangLabel.setWidth(310);
		tanchuangLabel.setWrap(true);
		if (tanchuangLabel.getTextBounds().width <= 300) {
			tanchuangLabel.setPosition(10, 20);
		} else {
			tanchuangLabel.setPosition(10, 0);
		}
		tanchuangGroup.addActor(tanchuangLabel);
		tanchuangGroup.setVisible(false);
		stage.addActor(tanchuangGroup);
	}
	/**
	 * Builds the 15 story pictures, centred on x 240 at y 354. With the full asset set loaded they
	 * keep their own size; otherwise the smaller set is stretched to 298 x 239.
	 */
	void xuanguanPeituLoad() {
		for (int i = 0; i < 15; i++) {
			if (MyGame.isToLoaded) {
				xuanguanPeitu[i] = new Image(xuanguanPeituAssets.xuanguanTu[i]);
			} else {
				xuanguanPeitu[i] = new Image(XiaoYPeituAssets.xuanguanTu[i]);
				xuanguanPeitu[i].setSize(298, 239);
			}
			xuanguanPeitu[i].setPosition(240 - xuanguanPeitu[i].getWidth() / 2, 354);
		}
	}
	/**
	 * Builds the challenge picture strips by cropping a 298 x 129 band of each story picture from
	 * row StoryModeAssets.endlessPeituY[i]. With the smaller asset set the band is 150 x 64 and
	 * the row is scaled by 120/239, so row 100 becomes 50, and the crop is then stretched to 298 x
	 * 129.
	 */
	void endlessPeituLoad() {
		for (int i = 0; i < 15; i++) {
			if (MyGame.isToLoaded) {
				endlessPeitu[i] = new Image(new TextureRegion(
						xuanguanPeituAssets.xuanguanTu[i], 0, StoryModeAssets.endlessPeituY[i], 298, 129));
			} else {
				endlessPeitu[i] = new Image(new TextureRegion(
						XiaoYPeituAssets.xuanguanTu[i], 0, (int)(StoryModeAssets.endlessPeituY[i] * 120.0f / 239.0f), 150, 64));
				endlessPeitu[i].setSize(298, 129);
			}
			endlessPeitu[i].setPosition(240 - endlessPeitu[i].getWidth() / 2, 474);
		}
	}
	
	void xuanguanGroupsAddListener() {
		for (int i = 0; i < 80; i++) {
			addButtonOnXuangauns(xuanguanGroups[i], i);
		}
	}
	private void addButtonOnXuangauns(final Group xuanguanGroup, final int index) {
		xuanguanGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Only taps that were not part of a drag open the panel; the strip's pan handler
				// clears isXuangaunOk.
				if (isXuangaunOk) {
					game.playSound(game.uiButtonSound);
					initXuanguanReady(index);
				}
			}
		});
	}

	/**
	 * Fills and opens the story ready panel for the given level index; a locked level leaves
	 * everything unchanged. It sets GAME_IS, clears all three buff choices, marks buffs granted by
	 * MyGame.BOB_IS, refreshes prices and shows the matching picture, then opens the panel in the
	 * way the current guide step needs.
	 */
	void initXuanguanReady(int index) {
		if (!MyGame.isLockedInXuanguan[index]) {
			// The 80 px level bar: full at level 10, otherwise stars divided by the stars needed
			// for the next level, capped at 1; with 30 of 40 stars the bar is 60 px.
			if (MyGame.LEVEL == 10) {
				xuanguanLevelImage.setVisible(true);
				xuanguanLevelImage.setWidth(MyGame.LEVEL * 8);
			} else {
				float p = MyGame.xingxingNumber * 1.0f / Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
				if (p > 1) p = 1;
				xuanguanLevelImage.setVisible(true);
				xuanguanLevelImage.setWidth(80 * p);
			}
			xuanguanLevelLabel.setText("lv " + MyGame.LEVEL);
			
			game.GAME_IS = index;
			indexlabel.setText(Integer.toString(index + 1));
			// Centres the level number: numbers 1-10 are centred on x 148, higher numbers on x
			// 145.
			if (index < 10) {
				indexlabel.setPosition(138 - indexlabel.getWidth()/2 + 10, indexlabel.getY());
			} else {
				indexlabel.setPosition(135 - indexlabel.getWidth()/2 + 10, indexlabel.getY());
			}
			// Each opening clears every buff choice; a selection from an earlier visit is not
			// kept.
			for (int i = 0; i < 3; i++) {
				game.isBuffVis[i] = false;
				game.isBuffOk[i] = false;
				buffTu2Image[i].setVisible(true);
				buffGouImage[i].setVisible(false);
				buffCoinGroup[i].setVisible(true);
			}
			yijiYingyingImage.setVisible(true);
			int i = 0;
			for (i = 0; i < 15; i++) {
				// XUANGUAN_IS0 holds 1-based picture numbers, so picture XUANGUAN_IS0[index] - 1
				// is the only one left visible.
				xuanguanPeitu[i].setVisible(i == (Constants.XUANGUAN_IS0[index] - 1) ? true : false);
			}

			// The jingxiang badge shows only for levels whose type in XUANGUAN_IS1 is 6.
			jingxiangGroup.setVisible(Constants.XUANGUAN_IS1[game.GAME_IS] == 6 ? true : false);
			// BOB_IS 2 grants buff 0 and BOB_IS 3 grants buff 1 at no cost; render keeps these
			// marks in step if BOB_IS changes while the panel is open.
			if (MyGame.BOB_IS == 2) {
				game.isBuffOk[0] = true;
				buffTu2Image[0].setVisible(false);
				buffGouImage[0].setVisible(true);
				buffCoinGroup[0].setVisible(false);
			} else if (MyGame.BOB_IS == 3) {
				game.isBuffOk[1] = true;
				buffTu2Image[1].setVisible(false);
				buffGouImage[1].setVisible(true);
				buffCoinGroup[1].setVisible(false);
			}
			for (i = 0; i < 3; i++) {
				// Prices switch from buff0Coins to buff1Coins at ninja level 8.
				xuanguanBuffCoinLabel[i].setText("" + (MyGame.LEVEL >= 8 ? Constants.buff1Coins[i] : Constants.buff0Coins[i]));
			}
			
			// During the first guide the panel appears at once, without animation.
			if (!game.isXinshouCompleted[2]) {
				xuanguanReadyGroup.setVisible(true);
			} else if (!game.isXinshouCompleted[4]) {
				// The tools guide uses level index 1 whatever index was passed in.
				game.GAME_IS = 1;
				xuanguanReadyGroup.clearActions();
				xuanguanReadyGroup.setVisible(true);
				// Two actions: an instant scale to 0.5, and a 0.3 s grow to full size followed by
				// the spotlight when game.isXinshou is true.
				xuanguanReadyGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
				xuanguanReadyGroup.addAction(Actions.sequence(
						Actions.scaleTo(1, 1, 0.3f, Interpolation.pow2Out),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								if (game.isXinshou) {
									sanjiYingyingImage.setVisible(false);
									
									sijiImage.setVisible(true);
									toolBuff0Image.setVisible(true);
									toolBuff1Image.setVisible(true);
									toolToumingImage.setVisible(true);
									shou.setVisible(true);
									shou.setPosition(100, 180);
								}
							}
						})));
			} else {
				// Outside the guides the panel enters through MyGroup.groupIn.
				xuanguanReadyGroup.groupIn();
			}
		}
	}
	void endlessGroupsAddListener() {
		for (int i = 0; i < 15; i++) {
			addButtonOnEndlesss(endlessGroups[i], i);
		}
	}
	private void addButtonOnEndlesss(final Group group, final int i) {
		group.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// As on the story strip, taps that ended a drag are ignored.
				if (isEndlessOk) {
					game.playSound(game.uiButtonSound);
					// A card responds only once its required story level, ENDLESS_IS0[i] counted
					// from 1, is unlocked. A locked card is bought for ENDLESS_IS1[i] coins, or
					// opens the coin shop when the player has too few; an unlocked card opens its
					// ready panel.
					if (!MyGame.isLockedInXuanguan[Constants.ENDLESS_IS0[i] - 1]) {
						if (MyGame.isLockedInEndless[i]) {
							if (MyGame.coinNumber < Constants.ENDLESS_IS1[i]) {
								// Too few coins: sends message 6, opens the shop on its coin tab
								// and drops it in from above with a small bounce: down 800 in 0.2
								// s, up 50, down 50, up 10, down 10.
								Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
								
								shopGroup.setVisible(true);
								shopCoinYingyingImage.setVisible(false);
								shopRoleYingyingImage.setVisible(true);
								shopCoinGroup.setVisible(true);
								shopRoleGroup.setVisible(false);
								shopGroup.setPosition(0, 800);
								addActionOnLevelUpActor();
								shopGroup.addAction(Actions.sequence(
										Actions.moveBy(0, -800, 0.2f, Interpolation.pow2Out),
										Actions.moveBy(0, 50, 0.07f, Interpolation.pow2Out),
										Actions.moveBy(0, -50,  0.1f, Interpolation.pow2In),
										Actions.moveBy(0, 10, 0.05f, Interpolation.pow2Out),
										Actions.moveBy(0, -10, 0.05f, Interpolation.pow2In)
										));
							} else {
								// Counts the unlock for the achievement right away.
								MyGame.achievedValue[18] ++;
								// After 1.2 s, while the lock animation plays, the card swaps to
								// its unlocked layer, the price is taken through clearCoinBuffer
								// as a negative amount and the card is marked unlocked; half a
								// second later the guide hand comes back if a guide is still
								// running.
								lockEndlessGroups[i].addAction(Actions.sequence(
										Actions.delay(1.2f),
										Actions.run(new Runnable() {
											@Override
											public void run() {
												lockEndlessGroups[i].setVisible(false);
												unlockEndlessGroups[i].setVisible(true);
												clearCoinBuffer(-Constants.ENDLESS_IS1[i], Gdx.graphics.getFramesPerSecond() / 2);
												
												MyGame.isLockedInEndless[i] = false;
												
												unlockEndlessGroups[10].addAction(Actions.sequence(
														Actions.delay(0.5f),
														Actions.run(new Runnable() {
															@Override
															public void run() {
																// The hand returns only while guide step 1 or
																// yingdao[1] is still open, and only in the
																// challenge guide, where xinshouMode1Group exists.
																if (game.isXinshouCompleted[1]
																		&& game.yingdao[1]) {
																	
																} else {
																	if (shou != null && xinshouMode1Group != null) {
																		shou.setVisible(true);
																		shou.addAction(Actions.alpha(1));
																	} 
																}
															}
														})
														));
											}
										})
										));
								// Unless guide step 1 and yingdao[1] are both done, the hand is
								// hidden while the animation plays.
								if (game.isXinshouCompleted[1]
										&& game.yingdao[1]) {
									
								} else {
									if (shou != null)  {
										shou.clearActions();
										shou.setVisible(false);
									}
								}
								// lockedActor goes to the card's screen x plus half a card width
								// plus 10 and to its screen y; render then keeps it with the card
								// as the strip scrolls.
								lockedIndex = i;
								lockedActor.setPosition(endlessGroups[i].getX() + 
										endlessGroup.getX() + endlessGroups[0].getWidth() / 2 + 10,
										endlessGroups[i].getY() + endlessGroup.getY());
								lockedActor.skeleton.setToSetupPose();
								lockedActor.state.setAnimation(0, "animation", false);
								
								// Persists the unlocked state per card under "isLockedInEndlss"
								// followed by the index.
								game.prefs.putBoolean("isLockedInEndlss" + i, false);
								game.prefs.flush();
								
								Map<String, String> map = new HashMap<String, String>();
								map.put("endless_unlock", "endless_unlock" + (i + 1));
								FlurryAgent.logEvent("Endless", map);
							}
						} else {
							initEndlessReady(i);
						}
					}
				}
			}
		});
	}
	
	/**
	 * Fills and opens the challenge ready panel for card i when it is unlocked: level bar,
	 * description text and layout from the per-description arrays, price labels, the card's
	 * picture, and cleared buff choices with BOB_IS grants, as initXuanguanReady does for story
	 * levels.
	 */
	void initEndlessReady(int i) {
		if (!MyGame.isLockedInEndless[i]) {
			if (MyGame.LEVEL == 10) {
				endlessLevelImage.setVisible(true);
				endlessLevelImage.setWidth(80);
			} else {
				float p = MyGame.xingxingNumber * 1.0f / Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
				if (p > 1) p = 1;
				endlessLevelImage.setWidth(80 * p);
				endlessLevelImage.setVisible(true);
			}
			endlessLevelLabel.setText("lv " + MyGame.LEVEL);
			
			game.GAME_IS = i;
			// Constants.endless_is maps the card to a description index that selects the text and
			// every layout array; description index 2 puts the icons at y 435, 385 and 385.
			int tmpIs = Constants.endless_is[i];
			descLabel.setText(Constants.ENDLESS_DESCRIPTION[tmpIs]);
			descLabel.setFontScale(endlessScale[tmpIs]);
			descLabel.setPosition(120, positionY[tmpIs]);
			
			for (int j = 0; j < 3; j++) {
				endlessDescImage[j].setY(endlessFeibiaoY[tmpIs * 3 + j]);
			}
			
			descLabel.setWidth(endlessWidth[tmpIs]);
			descLabel.setColor(104.0f/255, 34.0f/255, 1.0f/255, 1);
			// 8: left alignment
			descLabel.setAlignment(8);
			descLabel.setWrap(true);

			yijiYingyingImage.setVisible(true);
			int j = 0;
			for (j = 0; j < 3; j++) {
				endlessBuffCoinLabel[j].setText("" + (MyGame.LEVEL >= 8 ? Constants.buff1Coins[j] : Constants.buff0Coins[j]));
			}
			for (j = 0; j < 15; j++) {
				endlessPeitu[j].setVisible(i == j ? true : false);
			}
			for (j = 0; j < 3; j++) {
				game.isBuffVis[j] = false;
				game.isBuffOk[j] = false;
				endlessBuffTu2Image[j].setVisible(true);
				endlessBuffGouImage[j].setVisible(false);
				endlessBuffCoinGroup[j].setVisible(true);
			}
			if (MyGame.BOB_IS == 2) {
				game.isBuffOk[0] = true;
				endlessBuffTu2Image[0].setVisible(false);
				endlessBuffGouImage[0].setVisible(true);
				endlessBuffCoinGroup[0].setVisible(false);
			} else if (MyGame.BOB_IS == 3) {
				game.isBuffOk[1] = true;
				endlessBuffTu2Image[1].setVisible(false);
				endlessBuffGouImage[1].setVisible(true);
				endlessBuffCoinGroup[1].setVisible(false);
			}
			
			// Challenge guide: the strip and the guide card are hidden, the guide start button is
			// shown with the hand on it, and the panel appears without animation.
			if (!game.yingdao[1] && endlessGroup0 != null) {
				endlessGroup.setVisible(false);
				endlessGroup0.setVisible(false);
				endlessGroup0.addAction(Actions.sequence(Actions.visible(false), Actions.alpha(0)));
				
				kaishiGroup.setVisible(true);
				shou.setPosition(350, 90);
				
				endlessReadyGroup.setVisible(true);
			} else {
				endlessReadyGroup.groupIn();
			}
		}
	}
	/**
	 * Adds the menu to the stage in draw order: strips and sliders first, then tabs, top bar,
	 * bottom buttons and counters, then the first-level dim image followed by the panels shown
	 * over it, the second-level dim with the mission panel, the record panel, and the sanji dim
	 * last. Later actors draw above earlier ones and get touches first, so moving a call changes
	 * what covers what.
	 */
	void UiLoad() {
		jindutiao0GroupLoad();
		jindutiao1GroupLoad();
		xuanguanGroupLoad();
		endlessGroupLoad();
		doubleCoinGroupLoad();
		Mode1GroupLoad();
		Mode0GroupLoad();
		backGroupLoad();
		doubleCoinGroup0Load();
		temaiGroupLoad();
		gouGroupLoad();
		//daliyTishi
		daliyTishiImage = new Image(BaseAssets.hongdianRegion);
		daliyTishiImage.setPosition(85, 132);
		stage.addActor(daliyTishiImage);
		
		jiangbeiGroupLoad();
		shangdianGroupLoad();
		fenshu0GroupLoad();
		fenshu1GroupLoad();
		levelGroupLoad();
		coinGroupLoad();
		
		Image fenshuXingXingImage = new Image(BaseAssets.xing1Region);
		fenshuXingXingImage.setPosition(163, 642);
		stage.addActor(fenshuXingXingImage);
		
		Image fenshuChengImage = new Image(BaseAssets.gongyongchengRegion);
		fenshuChengImage.setPosition(230, 652);
		stage.addActor(fenshuChengImage);
		
		// Star total in the top counter, centred on x 290; render updates its text each frame.
		xingxinLabel = new Label("" + MyGame.xingxingNumber, game.styleA);
		xingxinLabel.setFontScale(1.3f);
		xingxinLabel.setColor(1, 215.0f / 255.0f, 64.0f / 255.0f, 1);
		xingxinLabel.setPosition(290 - xingxinLabel.getTextBounds().width/2, 651);
		stage.addActor(xingxinLabel);
		
		// Invisible hit area over the star counter that opens the level panel.
		fenshuToLevelupGroupLoad();
		// yijiYingyingImage is inherited; adding it here puts every panel added after it above the
		// dim.
		yijiYingyingImage.setVisible(false);
		stage.addActor(yijiYingyingImage);
		
		daliyYingyingImage.setVisible(false);
		stage.addActor(daliyYingyingImage);
		
		// The ready panels need the picture arrays built earlier, and updateLevelGroupLoad must
		// follow xuanguanReadyLoad, whose close button supplies the origin it uses.
		endlessReadyLoad();
		xuanguanReadyLoad();

		updateLevelGroupLoad();
		// The level intro is built only until the player has opened the level panel once.
		if (!game.isLevelUpdateGroupTouched) {
			updateLevelJieshaoGroupLoad();
		}
		
		achievementGroupLoad();
		timeOfferGroupLoad();
		stage.addActor(timeOfferGroup);
		
		daliyBoundsGroupLoad();
		stage.addActor(daliyBoundsGroup);
		
		shopGroupLoad();
		stage.addActor(shopGroup);
		
		// The double-coin offer panel exists only while coins are not doubled.
		if (!MyGame.isCoinDoubled) {
			doubleCoinInGroupLoad();
			stage.addActor(doubleCoinInGroup);
		}
		
		// Second-level dim: it and the mission and record panels added after it cover the ready
		// panels.
		erjiYingyingImage.setVisible(false);
		stage.addActor(erjiYingyingImage);
		xuanguanMissionGroupLoad();
		
		endlessAimGroupLoad();
		stage.addActor(endlessAimGroup);
		
		// Added last among the menu layers so a guide can dim everything else while its own
		// overlays, added later by the constructor, stay on top.
		sanjiYingyingImage.setVisible(false);
		stage.addActor(sanjiYingyingImage);
		
		// The stage gets input from here on; the BACK key listener in addButtonListener depends on
		// this.
		Gdx.input.setInputProcessor(stage);
	}




	/**
	 * Spine lock animation used when a challenge card is bought; it waits off screen at (-240,
	 * -400) until the first unlock.
	 */
	void lockedActorLoad(){

		lockedActor = new LockedActor(game.skeletonRenderer, game.polygonSpriteBatch,
				game.manager.get("data/locked/locked.skel", MySpineData.class).skeletonData);
		lockedActor.setPosition(-240, -400);
		stage.addActor(lockedActor);
	}


	/**
	 * Achievement panel: scroll frame, a pane over 23 rows and a close button. Row i sits at y (22
	 * - i) * 100 inside the row group, so row 0 is at the top. Row state is filled when the trophy
	 * button opens the panel and after every claim.
	 */
	void achievementGroupLoad(){
		achievementGroup = new MyGroup();
		achievementGroup.setSize(480,800);
		//绘制卷轴
		NinePatch juanzhou2Patch = new NinePatch(BaseAssets.juanzhou2Region,15,15,2,2);
		juanzhou2Patch.setMiddleWidth(386);
		juanzhou2Patch.setMiddleHeight(60);
		Image juanzhou2Image = new Image(juanzhou2Patch);
		juanzhou2Image.setPosition((480-juanzhou2Image.getWidth())/2,300);
		achievementGroup.addActor(juanzhou2Image);
		NinePatch juanzhou1Patch = new NinePatch(BaseAssets.juanzhou1Region,15,15,1,1);
		juanzhou1Patch.setMiddleWidth(386);
		juanzhou1Patch.setMiddleHeight(230);
		Image juanzhou10Image = new Image(juanzhou1Patch);
		juanzhou10Image.setPosition((480-juanzhou10Image.getWidth())/2,70);
		achievementGroup.addActor(juanzhou10Image);
		juanzhou1Patch.setMiddleHeight(350);
		Image juanzhou11Image = new Image(juanzhou1Patch);
		juanzhou11Image.setPosition((480-juanzhou11Image.getWidth())/2,350);
		achievementGroup.addActor(juanzhou11Image);
		Image juanzhou3Image = new Image(BaseAssets.juanzhou3Region);
		juanzhou3Image.setWidth(417);
		juanzhou3Image.setPosition((480-juanzhou3Image.getWidth())/2,65);
		achievementGroup.addActor(juanzhou3Image);
		NinePatch juanzhou0patch = new NinePatch(BaseAssets.juanzhou0Region,60,60,0,0);
		juanzhou0patch.setMiddleWidth(360);
		Image juanzhou0Image = new Image(juanzhou0patch);
		juanzhou0Image.setPosition(0,687);
		achievementGroup.addActor(juanzhou0Image);
		Image juanzhouyingyingImage = new Image(BaseAssets.juanzhouYingyingRegion);
		juanzhouyingyingImage.setSize(416,12);
		juanzhouyingyingImage.setPosition((480-juanzhouyingyingImage.getWidth())/2,675);
		achievementGroup.addActor(juanzhouyingyingImage);
		//绘制成就字样
		Image achievementLogoImage = new Image(StoryModeAssets.achievementLogoRegion);
		achievementLogoImage.setPosition(67,695);
		achievementGroup.addActor(achievementLogoImage);
		Image ziImage = new Image(StoryModeAssets.ziRegion);
		ziImage.setPosition(32,687);
		achievementGroup.addActor(ziImage);
		TextureRegion ziRegion = new TextureRegion(StoryModeAssets.ziRegion);
		ziRegion.flip(true,false);
		Image zi0Image = new Image(ziRegion);
		zi0Image.setPosition(448-ziRegion.getRegionWidth(),687);
		achievementGroup.addActor(zi0Image);
				//成就组
		int ACHIEVEMENT_NUMBER=23;
		Group achGroup = new Group();
		achGroup.setPosition(36.5f,105);
		// 23 rows of 100 px make the content 2300 px tall; the pane shows 570 px of it.
		achGroup.setSize(407,100*ACHIEVEMENT_NUMBER);
		achDiImage = new Image[ACHIEVEMENT_NUMBER];//成就底图
		achLabelDiImage = new Image[ACHIEVEMENT_NUMBER];//成就标题框
		moneyDiImage = new Image[ACHIEVEMENT_NUMBER];
		coinImage = new Image[ACHIEVEMENT_NUMBER];
		achCoinLabel = new Label[ACHIEVEMENT_NUMBER];
		achMission = new Label[ACHIEVEMENT_NUMBER];
		toumingImage = new Image[ACHIEVEMENT_NUMBER];
		achYingyingImage = new Image[ACHIEVEMENT_NUMBER];
		achGouImage = new Image[ACHIEVEMENT_NUMBER];
		achxing0Image = new Image[ACHIEVEMENT_NUMBER][3];//成就星级
		achxing1Image = new Image[ACHIEVEMENT_NUMBER][3];//成就星级
		chengjiuDi0Image = new Image[ACHIEVEMENT_NUMBER];
		chengjiuDi1Image = new Image[ACHIEVEMENT_NUMBER];
		chengjiuDi2Image = new Image[ACHIEVEMENT_NUMBER];
		chengjiuLabel = new Label[ACHIEVEMENT_NUMBER];//成就总标签
		NinePatch chengjiuDi0Patch = new NinePatch(StoryModeAssets.chengjiuDi0Region,15,15,0,0);
		chengjiuDi0Patch.setMiddleWidth(259);
		NinePatch chengjiuDi1Patch = new NinePatch(StoryModeAssets.chengjiuDi1Region,9,9,0,0);
		chengjiuDi1Patch.setMiddleWidth(266);
		NinePatch labelDiPatch = new NinePatch(BaseAssets.amissionLabelDiRegion,4,4,4,4);
		labelDiPatch.setMiddleWidth(130);
		labelDiPatch.setMiddleHeight(25);
		NinePatch moneyDiPatch = new NinePatch(BaseAssets.buttonDi0Region,20,30,50,10);
		moneyDiPatch.setMiddleWidth(31);
		moneyDiPatch.setMiddleHeight(23);
		NinePatch achYingyingpatch = new NinePatch(StoryModeAssets.achYingyingRegion,12,12,12,12);
		achYingyingpatch.setMiddleWidth(57);
		achYingyingpatch.setMiddleHeight(59);
		for(int i=0;i<ACHIEVEMENT_NUMBER;i++){//i表示view的编号，是成就编号/3
			achDiImage[i] = new Image(BaseAssets.baidiRegion);
			achDiImage[i].setSize(399,92);
			achDiImage[i].setPosition(5,(ACHIEVEMENT_NUMBER-1-i)*100);
			achDiImage[i].setColor(227f/255,182f/255,123f/255,1);
			achGroup.addActor(achDiImage[i]);
			achGouImage[i] = new Image(BaseAssets.gouRegion);
			achGouImage[i].setOrigin(achGouImage[i].getWidth()/2,achGouImage[i].getHeight()/2);
			achGouImage[i].setPosition(325+6,(ACHIEVEMENT_NUMBER-1-i)*100+21);
			achGroup.addActor(achGouImage[i]);

			achLabelDiImage[i] = new Image(labelDiPatch);
			achLabelDiImage[i].setPosition(162,(ACHIEVEMENT_NUMBER-1-i)*100+50);
			achGroup.addActor(achLabelDiImage[i]);
			Label missisonLabel = new Label(Constants.ACHIEVE_NAME[i],game.styleB);
			missisonLabel.setColor(86f/255,37f/255,4f/255,1);
			// Row 17's name uses a smaller font and sits 3 px lower than the others.
			if(i!=17){
				missisonLabel.setFontScale(0.62f);
				missisonLabel.setPosition(230-missisonLabel.getTextBounds().width/2,(ACHIEVEMENT_NUMBER-1-i)*100+42-7);
			}
			else{
				missisonLabel.setFontScale(0.5f);
				missisonLabel.setPosition(230-missisonLabel.getTextBounds().width/2
						,(ACHIEVEMENT_NUMBER-1-i)*100+42-10);
			}
			achGroup.addActor(missisonLabel);
					//任务金钱框
			moneyDiImage[i] = new Image(moneyDiPatch);
			moneyDiImage[i].setPosition(315,(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(moneyDiImage[i]);
			coinImage[i] = new Image(BaseAssets.coinRegion);
			coinImage[i].setScale(0.7f);
			coinImage[i].setPosition(315+20,(ACHIEVEMENT_NUMBER-1-i)*100+5+30);
			achGroup.addActor(coinImage[i]);
			// The trophy button overwrites this text with the current tier's reward each time the
			// panel opens.
			achCoinLabel[i] = new Label(StringUtils.getString(Constants.achievedReward[i/3]),game.styleA);

			achCoinLabel[i].setFontScale(0.8f);
			achCoinLabel[i].setColor(1,215f/255,64f/255,1);
			achCoinLabel[i].setPosition(315+20+20-achCoinLabel[i].getTextBounds().width/2,
					(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(achCoinLabel[i]);
			achMission[i] = new Label(Constants.achievedAimString[i/3],game.styleB);
			achMission[i].setFontScale(0.5f);
			achMission[i].setPosition(230-achMission[i].getTextBounds().width/2,(ACHIEVEMENT_NUMBER-1-i)*100);
			achMission[i].setColor(104f/255,34f/255,1f/255,1);
			achGroup.addActor(achMission[i]);
			// Transparent 81 x 81 hit area over the reward box of each row; tapping it claims the
			// current tier.
			toumingImage[i] = new Image(BaseAssets.toumingRegion);
			toumingImage[i].setSize(81,81);
			toumingImage[i].setPosition(315,(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(toumingImage[i]);
			addListenerOnAchieve(i,toumingImage[i]);
			// Shade over the reward box, visible while the current tier's target is not reached.
			// It is added after the hit area, so while visible it takes the tap first and the row
			// cannot be claimed.
			achYingyingImage[i] = new Image(achYingyingpatch);
            achYingyingImage[i].setPosition(315,(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(achYingyingImage[i]);
			for(int j=0;j<3;j++){
				achxing0Image[i][j] = new Image(StoryModeAssets.achieveXing0Region);
				achxing0Image[i][j].setPosition(15+j*48,(ACHIEVEMENT_NUMBER-1-i)*100+45);
				achGroup.addActor(achxing0Image[i][j]);
				achxing1Image[i][j] = new Image(StoryModeAssets.achieveXing1Region);
				achxing1Image[i][j].setPosition(18+j*48,(ACHIEVEMENT_NUMBER-1-i)*100+47);
				achxing1Image[i][j].setOrigin(achxing1Image[i][j].getWidth()/2
						,achxing1Image[i][j].getHeight()/2);
				achGroup.addActor(achxing1Image[i][j]);
			}
			chengjiuDi1Image[i] = new Image(chengjiuDi1Patch);
			chengjiuDi1Image[i].setColor(57f/255,120f/255,147f/255,1);
			chengjiuDi1Image[i].setPosition(15,(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(chengjiuDi1Image[i]);
			chengjiuDi2Image[i] = new Image(chengjiuDi1Patch);
			chengjiuDi2Image[i].setColor(55f/255,189f/255,254f/255,1);
			chengjiuDi2Image[i].setPosition(15,(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(chengjiuDi2Image[i]);
			chengjiuDi0Image[i] = new Image(chengjiuDi0Patch);
			chengjiuDi0Image[i].setPosition(12,(ACHIEVEMENT_NUMBER-1-i)*100-3+5);
			achGroup.addActor(chengjiuDi0Image[i]);
			chengjiuLabel[i] = new Label("500/500",game.styleA);
			chengjiuLabel[i].setColor(86f/255,37f/255,4f/255,1);
			chengjiuLabel[i].setFontScale(0.5f);
			chengjiuLabel[i].setPosition(170-chengjiuLabel[i].getTextBounds().width/2,(ACHIEVEMENT_NUMBER-1-i)*100-7);
			achGroup.addActor(chengjiuLabel[i]);
		}

		// The style sets only a vertical knob; the pane scrolls the row group inside a 407 x 570
		// window at (36.5, 105).
		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
		style.vScrollKnob = new TextureRegionDrawable(BaseAssets.baidiRegion);
		pane = new ScrollPane(achGroup,style);
		pane.setPosition(36.5f,105);
		pane.setSize(407,570);
		achievementGroup.addActor(pane);
		//成就界面的叉
		Group ChaGroup = new Group();
		// Close button at (405, 716), the top-right corner; it grows slightly while pressed like
		// the other close buttons.
		ChaGroup.setPosition(480-25-50,800-28-56);
		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setPosition(0,0);
		cha0Image.setScale(0.65f);
		ChaGroup.addActor(cha0Image);
		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(15,14);
		ChaGroup.addActor(cha1Image);
		achievementGroup.addActor(ChaGroup);
		ChaGroup.setSize(cha0Image.getWidth()*0.65f,cha0Image.getHeight()*0.65f);
		ChaGroup.setOrigin(ChaGroup.getWidth()/2,ChaGroup.getHeight()/2);
		ChaGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				ChaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				ChaGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				yijiYingyingImage.setVisible(false);
				achievementGroup.groupOut();
			}
		});
		achievementGroup.setVisible(false);
		stage.addActor(achievementGroup);
	}
	/**
	 * Claims the next tier of achievement row i. The reward is achievedReward[i * 3 + tier],
	 * doubled when coins are doubled, passed to clearCoinBuffer and added to slot 15; the tier
	 * star pops in and the tier count advances. The row then shows the next target, or after the
	 * third tier switches to the finished style with a check.
	 */
	private void addListenerOnAchieve(final int i, Image image) {
		//增加点击事件
		image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				int coin = Constants.achievedReward[i * 3 + MyGame.achievedIndex[i]];
				if(MyGame.isCoinDoubled)
					coin *= 2;
				clearCoinBuffer(coin,Gdx.graphics.getFramesPerSecond()/2);
				MyGame.achievedValue[15] += coin;
				achxing1Image[i][MyGame.achievedIndex[i]].setVisible(true);
				achxing1Image[i][MyGame.achievedIndex[i]].addAction(Actions.sequence(Actions.scaleTo(0.2f,0.2f),
						Actions.scaleBy(1.1f,1.1f,0.3f),Actions.scaleTo(1,1,0.2f)));
				MyGame.achievedIndex[i]++;
				// After the count advances, the label shows progress against the new tier's
				// target, or the last target once all three are claimed: row 4 moving from tier 1
				// to 2 reads aim entry 14.
				chengjiuLabel[i].setText(MyGame.achievedValue[i] + "/" +
						Constants.achievedAimValue[i * 3 + (MyGame.achievedIndex[i] == 3 ? 2 : MyGame.achievedIndex[i])]);
				chengjiuLabel[i].setPosition(170 - chengjiuLabel[i].getTextBounds().width / 2,
						(22 - i) * 100 - 7);
				// Fill ratio capped at 1; below 5 % the fill is hidden, otherwise it is 284 px
				// times the ratio, so 30 of 40 gives 213 px.
				float chengjiuWidthProportion = MyGame.achievedValue[i] * 1.0f /
						Constants.achievedAimValue[i * 3 + (MyGame.achievedIndex[i] == 3 ? 2 : MyGame.achievedIndex[i])];
				if (chengjiuWidthProportion > 1) chengjiuWidthProportion = 1;
				chengjiuDi2Image[i].setVisible(chengjiuWidthProportion >= 0.05f ? true : false);
				chengjiuDi2Image[i].setPosition(15, (22 - i) * 100 + 5);
				chengjiuDi2Image[i].setWidth(284 * chengjiuWidthProportion);
				// While tiers remain, the next target text, reward and shade are set; after the
				// third claim the reward box is removed from view.
				if (MyGame.achievedIndex[i] < 3) {
					achMission[i].setText(Constants.achievedAimString[i * 3 + MyGame.achievedIndex[i]]);
					achMission[i].setPosition(230 - achMission[i].getTextBounds().width / 2, (22 - i) * 100 + 3);
					achCoinLabel[i].setText(Constants.achievedReward[i * 3 + MyGame.achievedIndex[i]] + "");
					achCoinLabel[i].setPosition(355 - achCoinLabel[i].getTextBounds().width / 2, (22 - i) * 100 + 5);
					achYingyingImage[i].setVisible((MyGame.achievedValue[i] < Constants.achievedAimValue[i * 3 + MyGame.achievedIndex[i]]));

				} else {
					achMission[i].setVisible(false);
					moneyDiImage[i].setVisible(false);
					coinImage[i].setVisible(false);
					achCoinLabel[i].setVisible(false);
					toumingImage[i].setVisible(false);
					achDiImage[i].setColor(205f / 255, 80f / 255, 18f / 255, 1);
					achGouImage[i].setVisible(true);
					achGouImage[i].addAction(Actions.sequence(Actions.scaleTo(0.2f, 0.2f), Actions.scaleBy(1.1f, 1.1f, 0.3f),
							Actions.scaleTo(1, 1, 0.2f)));
				}
			}
		});
	}




	/**
	 * Challenge record panel, opened by the hint button of the challenge ready panel; shows the
	 * card's best score and the coins earned on it.
	 */
	public void endlessAimGroupLoad() {
		endlessAimGroup = new MyGroup();
		endlessAimGroup.setVisible(false);
		
		int i;

		NinePatch endlessAimDiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50, 50,
				20, 20);
		endlessAimDiPatch.setMiddleWidth(280);
		endlessAimDiPatch.setMiddleHeight(155);
		Image endlessAimImage = new Image(endlessAimDiPatch);
		endlessAimImage.setPosition(50, 447);
		endlessAimGroup.addActor(endlessAimImage);

		// 载入 顶部 菱形
		Image[] dingziImage = new Image[3];
		for (i = 0; i < 3; i++) {
			dingziImage[i] = new Image(BaseAssets.dingziRegion);
			if (i == 0) {
				dingziImage[i].setPosition(62, 454);
			} else if (i == 1) {
				dingziImage[i].setPosition(418 - dingziImage[i].getWidth(), 454);
			} else if (i == 2) {
				dingziImage[i].setPosition(62, 620);
			}
			endlessAimGroup.addActor(dingziImage[i]);
		}

		// 载入 字底
		Image[] ziDiImage = new Image[4];
		for (i = 0; i < 4; i++) {
			ziDiImage[i] = new Image(BaseAssets.baidiRegion);
			ziDiImage[i].setColor(227f / 255f, 182f / 255f, 123f / 255f, 1f);
			if (i == 0) {
				ziDiImage[i].setSize(375, 6);
				ziDiImage[i].setPosition(52, 492);
			} else if (i == 1) {
				ziDiImage[i].setSize(375, 38);
				ziDiImage[i].setPosition(52, 502);
			} else if (i == 2) {
				ziDiImage[i].setSize(375, 38);
				ziDiImage[i].setPosition(52, 545);
			} else {
				ziDiImage[i].setSize(375, 6);
				ziDiImage[i].setPosition(52, 588);
			}

			endlessAimGroup.addActor(ziDiImage[i]);
		}
		// start 载入 bestScore GetCoins
		Label label0 = new Label("BEST SCORE", game.styleA);
		label0.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		label0.setPosition(80, 545);
		label0.setFontScale(0.7f);
		endlessAimGroup.addActor(label0);

		Label label1 = new Label("GET COINS", game.styleA);
		label1.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		label1.setPosition(80, 502);
		label1.setFontScale(0.7f);
		endlessAimGroup.addActor(label1);

		endlessAimLabel0 = new Label("45", game.styleA);
		endlessAimLabel0.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		endlessAimLabel0.setPosition(360, 503);
		endlessAimGroup.addActor(endlessAimLabel0);

		endlessAimLabel1 = new Label("35", game.styleA);
		endlessAimLabel1.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		endlessAimLabel1.setPosition(360, 545);
		endlessAimGroup.addActor(endlessAimLabel1);
		// end 载入 bestScore GetCoins

		// 载入 cha

		final Group endlessAimChaGroup = new Group();
		endlessAimChaGroup.setPosition(382, 604);
		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setPosition(0, 0);
		cha0Image.setScale(0.65f);
		endlessAimChaGroup.addActor(cha0Image);

		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(15, 14);
		endlessAimChaGroup.addActor(cha1Image);

		endlessAimGroup.addActor(endlessAimChaGroup);

		// 设置点击 player
		endlessAimChaGroup.setSize(cha0Image.getWidth() * 0.65f,
				cha0Image.getHeight() * 0.65f);
		endlessAimChaGroup.setOrigin(endlessAimChaGroup.getWidth() / 2f,
				endlessAimChaGroup.getHeight() / 2f);
		endlessAimGroup.addActor(endlessAimChaGroup);

		endlessAimChaGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessAimChaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessAimChaGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				erjiYingyingImage.setVisible(false);
				endlessAimGroup.groupOut();

			}
		});

		Label recordLabel = new Label("RECORD", game.styleB);
		recordLabel.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		recordLabel.setFontScale(0.8f);
		recordLabel.setPosition(178, 590);
		endlessAimGroup.addActor(recordLabel);
		Image recordXingImage = new Image(BaseAssets.recordXingRegion);
		recordXingImage.setPosition(255, 600);
		endlessAimGroup.addActor(recordXingImage);

	}

	/**
	 * Story mission panel: three mission rows with a star slot each, the best score and coin
	 * record, and a close button. The hint button of the story ready panel fills it before showing
	 * it.
	 */
	void xuanguanMissionGroupLoad() {

		xuanguanMissionGroup = new MyGroup();
		xuanguanMissionGroup.setVisible(false);
		int i;

		NinePatch xuanguanAimDiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50, 50,
				20, 20);
		xuanguanAimDiPatch.setMiddleWidth(280);
		xuanguanAimDiPatch.setMiddleHeight(377);
		Image xuanguanAimImage = new Image(xuanguanAimDiPatch);
		xuanguanAimImage.setPosition(50, 220);
		xuanguanMissionGroup.addActor(xuanguanAimImage);

		// Background stripes behind the panel text
		Image[] missionZiDiImage = new Image[7];
		for (i = 0; i < 7; i++) {
			missionZiDiImage[i] = new Image(BaseAssets.baidiRegion);
			missionZiDiImage[i].setColor(227f / 255, 182f / 255f, 123f / 255f,
					1);
			if (i == 0) {
				missionZiDiImage[i].setSize(374, 6);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 589);
			} else if (i == 1) {
				missionZiDiImage[i].setSize(374, 171);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 415);
			} else if (i == 2) {
				missionZiDiImage[i].setSize(374, 6);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 404);
			} else if (i == 3) {
				missionZiDiImage[i].setSize(374, 6);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 363);
			} else if (i == 4) {
				missionZiDiImage[i].setSize(374, 38);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 320);
			} else if (i == 5) {
				missionZiDiImage[i].setSize(374, 38);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 278);
			} else {
				missionZiDiImage[i].setSize(374, 6);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 267);
			}
			xuanguanMissionGroup.addActor(missionZiDiImage[i]);
		}

		// Backgrounds of the three mission rows

		NinePatch sanMissionDi = new NinePatch(BaseAssets.xuanguanMissionHuanDiRegion, 9,
				9, 9, 9);
		sanMissionDi.setMiddleWidth(246);
		sanMissionDi.setMiddleHeight(20);
		Image[] sanMissionDiImage = new Image[3];
		for (i = 0; i < 3; i++) {
			sanMissionDiImage[i] = new Image(sanMissionDi);
			// Rows are 54 px apart, from y 537 down to 429; the empty star slot of row i sits at y
			// 527 - 54 * i.
			sanMissionDiImage[i].setPosition(72, 527 - i * 54 + 10);
			xuanguanMissionGroup.addActor(sanMissionDiImage[i]);

			// Empty star slot
			Image xing0Image = new Image(BaseAssets.xing0Region);
			xing0Image.setPosition(355, 527 - i * 54);
			xuanguanMissionGroup.addActor(xing0Image);

			// Earned star, centred on the slot
			xuanguanMissionxing1Image[i] = new Image(BaseAssets.xing1Region);
			xuanguanMissionxing1Image[i].setPosition(xing0Image.getX()
					+ xing0Image.getWidth() / 2f
					- xuanguanMissionxing1Image[i].getWidth() / 2f,
					xing0Image.getY() + xing0Image.getHeight() / 2f
							- xuanguanMissionxing1Image[i].getHeight() / 2f + 2);
			xuanguanMissionGroup.addActor(xuanguanMissionxing1Image[i]);

		}

		// Close button
		final Group ChaGroup = new Group();
		ChaGroup.setPosition(380, 600);

		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setPosition(0, 0);
		cha0Image.setScale(0.65f);
		ChaGroup.addActor(cha0Image);

		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(15, 14);
		ChaGroup.addActor(cha1Image);

		ChaGroup.setSize(cha0Image.getWidth() * 0.65f,
				cha0Image.getHeight() * 0.65f);
		ChaGroup.setOrigin(ChaGroup.getWidth() / 2f, ChaGroup.getHeight() / 2f);
		// 设置点击 player
		xuanguanMissionGroup.addActor(ChaGroup);

		ChaGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ChaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				ChaGroup.setScale(1f);

			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				erjiYingyingImage.setVisible(false);
				xuanguanMissionGroup.groupOut();

			}
		});

		// Mission labels start empty; the hint button sets their text and centres each on its row.
		for (i = 0; i < 3; i++) {
			xuanguanMissionLabel[i] = new Label("", game.styleA);
			xuanguanMissionLabel[i].setColor(86f / 255f, 37f / 255f, 4f / 255f,
					1f);

			xuanguanMissionGroup.addActor(xuanguanMissionLabel[i]);
		}
		Label missionQuestLabel = new Label("MISSION", game.styleB);
		missionQuestLabel.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		missionQuestLabel.setFontScale(0.85f);
		missionQuestLabel.setPosition(
				240 - missionQuestLabel.getWidth() / 2f, 593);
		xuanguanMissionGroup.addActor(missionQuestLabel);

		// getRecord
		Label recordLabel = new Label("record", game.styleB);
		recordLabel.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		recordLabel.setFontScale(0.9f);
		recordLabel.setPosition(175, 365);
		xuanguanMissionGroup.addActor(recordLabel);
		Image recordZhangImage = new Image(BaseAssets.recordXingRegion);
		recordZhangImage.setPosition(255, 370);
		xuanguanMissionGroup.addActor(recordZhangImage);

		// recordLabel
		Label[] recordItemlabel = new Label[2];
		for (i = 0; i < 2; i++) {
			if (i == 0) {
				recordItemlabel[i] = new Label("BEST SCORE", game.styleA);
				recordItemlabel[i].setPosition(88, 320);
			} else {
				recordItemlabel[i] = new Label("GET COINS", game.styleA);
				recordItemlabel[i].setPosition(88, 278);
			}
			recordItemlabel[i].setFontScale(0.65f);
			recordItemlabel[i].setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
			xuanguanMissionGroup.addActor(recordItemlabel[i]);
		}
		xuanguanMissionLabel0 = new Label("45", game.styleA);
		xuanguanMissionLabel0.setPosition(360, 321);
		xuanguanMissionLabel0.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		xuanguanMissionGroup.addActor(xuanguanMissionLabel0);

		xuanguanMissionLabel1 = new Label("45", game.styleA);
		xuanguanMissionLabel1.setPosition(360, 279);
		xuanguanMissionLabel1.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		xuanguanMissionGroup.addActor(xuanguanMissionLabel1);

		// Corner pins
		Image[] dingziImage = new Image[3];
		for (i = 0; i < 3; i++) {
			dingziImage[i] = new Image(BaseAssets.dingziRegion);
			if (i == 0) {
				dingziImage[i].setPosition(64, 226);
			} else if (i == 1) {
				dingziImage[i].setPosition(398, 226);
			} else {
				dingziImage[i].setPosition(64, 617);
			}
			xuanguanMissionGroup.addActor(dingziImage[i]);
		}

		stage.addActor(xuanguanMissionGroup);
	}



	/**
	 * Level panel: a header with the star count, a table of the ten level steps, a cost line, and
	 * the upgrade button over a grey copy. initUpdateLevelGroup decides which button and which row
	 * highlight are visible.
	 */
	void updateLevelGroupLoad() {
		updateLevelGroup = new MyGroup();
		updateLevelGroup.setVisible(false);
		NinePatch juanzhou2patch=new NinePatch(BaseAssets.juanzhou2Region, 13, 13, 1, 1);
		juanzhou2patch.setMiddleWidth(386);
		juanzhou2patch.setMiddleHeight(50);
		Image juanzhou2Image= new Image(juanzhou2patch);
		juanzhou2Image.setPosition(34, 310);
		updateLevelGroup.addActor(juanzhou2Image);

		NinePatch juanzhou1Patch = new NinePatch(BaseAssets.juanzhou1Region, 13, 13, 2, 2);
		juanzhou1Patch.setMiddleWidth(386);
		juanzhou1Patch.setMiddleHeight(250);
		Image juanzhou1Image = new Image(juanzhou1Patch);
		juanzhou1Image.setPosition(34, 65);
		updateLevelGroup.addActor(juanzhou1Image);
		
		juanzhou1Patch.setMiddleHeight(350);
		Image juanzhou11Image = new Image(juanzhou1Patch);
		juanzhou11Image.setPosition(34, 360);
		updateLevelGroup.addActor(juanzhou11Image);
		
		NinePatch juanzhou0Patch = new NinePatch(BaseAssets.juanzhou0Region, 60, 60, 0, 0);
		juanzhou0Patch.setMiddleWidth(358);
		Image juanzhou0Image = new Image(juanzhou0Patch);
		juanzhou0Image.setPosition(1, 687);
		updateLevelGroup.addActor(juanzhou0Image);
		
		Image getReadyImage = new Image(StoryModeAssets.levelLogoRegion);
		getReadyImage.setPosition(90, 695);
		updateLevelGroup.addActor(getReadyImage);
		
		
		Image juanzhouYingyingImage = new Image(BaseAssets.juanzhouYingyingRegion);
		juanzhouYingyingImage.setSize(412, 20);
		juanzhouYingyingImage.setPosition(34, 672);
		updateLevelGroup.addActor(juanzhouYingyingImage);
		
		Image juanzhou3Image = new Image(BaseAssets.juanzhou3Region);
		juanzhou3Image.setWidth(413);
		juanzhou3Image.setPosition(34, 65);
		updateLevelGroup.addActor(juanzhou3Image);
		
		Image lvImage0=  new Image(StoryModeAssets.lvRegion);
		lvImage0.setPosition(33, 687);
		updateLevelGroup.addActor(lvImage0);
		
		TextureRegion lv0Region = new TextureRegion(StoryModeAssets.lvRegion);
		lv0Region.flip(true, false);
		Image lv1Image=  new Image(lv0Region);
		lv1Image.setPosition(447-lv0Region.getRegionWidth(), 687);
		updateLevelGroup.addActor(lv1Image);
		
		
		final Group chaGroup = new Group();
		// Square hit size from the close region width at 0.65 scale; the origin is taken from
		// xuanguanChaGroup, which has the same size.
		chaGroup.setSize(BaseAssets.cha0Region.getRegionWidth()*0.65f, BaseAssets.cha0Region.getRegionWidth()*0.65f);
		chaGroup.setOrigin(xuanguanChaGroup.getWidth()/2, xuanguanChaGroup.getHeight()/2);
		chaGroup.setPosition(405, 715);
		
		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setScale(0.65f);
		cha0Image.setPosition(0, 0);
		chaGroup.addActor(cha0Image);
		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(16, 14);
		chaGroup.addActor(cha1Image);
		updateLevelGroup.addActor(chaGroup);

		chaGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				chaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				chaGroup.setScale(1.0f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// While the level-up guide runs, with yingdao[0] unset and a hand present, the
				// close button does nothing, so the player has to press upgrade.
				if(game.yingdao[0] || (shou==null)){
					yijiYingyingImage.setVisible(false);
					updateLevelGroup.groupOut();
					if(shou!=null&&shou.isVisible())
						shou.setVisible(false);
				}
			}
		});
		
		NinePatch upgadeXingdiPatch = new NinePatch(StoryModeAssets.levelXingDiRegion, 20, 20, 0, 0);
		upgadeXingdiPatch.setMiddleWidth(164);
		Image upgadeXingDiImage = new Image(upgadeXingdiPatch);
		upgadeXingDiImage.setPosition(240-upgadeXingDiImage.getWidth()/2, 592);
		updateLevelGroup.addActor(upgadeXingDiImage);
		
		
		Image xing0Image = new Image(BaseAssets.xing0Region);
		xing0Image.setScale(1.1f);
		xing0Image.setPosition(167, 602);
		updateLevelGroup.addActor(xing0Image);
		Image xingImage = new Image(BaseAssets.xing1Region);
		xingImage.setSize(53, 51);
		xingImage.setPosition(169, 606);
		updateLevelGroup.addActor(xingImage);
		Image chengImage = new Image(BaseAssets.cha1Region);
		chengImage.setPosition(228, 613);
		chengImage.setScale(0.7f);
		updateLevelGroup.addActor(chengImage);
		levelXingNumberLabel= new Label(""+MyGame.xingxingNumber, game.styleA);
		levelXingNumberLabel.setPosition(283-levelXingNumberLabel.getTextBounds().width/2, 606);
		levelXingNumberLabel.setColor(0x55/255f, 0x22/255f, 0x6/255f, 1);
		updateLevelGroup.addActor(levelXingNumberLabel);
		
		Image baseDiImage= new Image(BaseAssets.baidiRegion);
		baseDiImage.setSize(395, 34);
		baseDiImage.setColor(179/255f, 185/255f, 158/255f, 1);
		baseDiImage.setPosition(240-baseDiImage.getWidth()/2+1, 550);
		updateLevelGroup.addActor(baseDiImage);
		
		Label baseLable = new  Label("LEVEL   STARS   ABILITY", game.styleB);
		baseLable.setFontScale(0.95f);
		baseLable.setColor(0x60/255f, 0x30/255f, 0xD/255f, 1);
		baseLable.setPosition(65, 550);
		updateLevelGroup.addActor(baseLable);
		
		Image upgadeDiImage= new Image(BaseAssets.baidiRegion);
		upgadeDiImage.setColor(227/255f, 182/255f, 123/255f, 1);
		upgadeDiImage.setSize(394, 92);
		upgadeDiImage.setPosition(240-upgadeDiImage.getWidth()/2+1, 101);
		updateLevelGroup.addActor(upgadeDiImage);
		
		// Cost line: coin icon and price of the current step, refreshed by initUpdateLevelGroup.
		updateCoinGroup = new Group();
		
		Label CostLabel= new  Label("Cost", game.styleA);
		CostLabel.setPosition(68, 125);
		CostLabel.setColor(0x55/255f, 0x22/255f, 0x6/255f, 1);
		updateCoinGroup.addActor(CostLabel);
		
		Image costImage = new Image(BaseAssets.coinRegion);
		costImage.setScale(0.78f);
		costImage.setPosition(122, 120);
		updateCoinGroup.addActor(costImage);
		
		Image costChengImage = new Image(BaseAssets.cha1Region);
		costChengImage.setScale(0.6f);
		costChengImage.setPosition(177, 130);
		updateCoinGroup.addActor(costChengImage);
		
		levelCostLabel= new Label(""+Constants.UPDATE_LEVEL_VALUE[0]	, game.styleA);
		levelCostLabel.setColor(0x55/255f, 0x22/255f, 0x6/255f, 1);
		levelCostLabel.setPosition(203, 125);
		updateCoinGroup.addActor(levelCostLabel);
		updateLevelGroup.addActor(updateCoinGroup);
		
		upgadeGroup = new Group();
		game.addActionOnGroup(upgadeGroup);
		upgadeGroup.setPosition(255, 108);
		NinePatch buttonDiPatch = new NinePatch(BaseAssets.buttonDi0Region,10, 30,10,10);
		buttonDiPatch.setMiddleWidth(134);
		buttonDiPatch.setMiddleHeight(55);
		Image upgadeDiiImage = new Image(buttonDiPatch);
		upgadeGroup.addActor(upgadeDiiImage);
		
		Image upgadeImage= new Image(StoryModeAssets.upgadeRegion);
		upgadeImage.setPosition(17, 18);
		upgadeGroup.addActor(upgadeImage);
		upgadeGroup.setSize(174, 75);
		upgadeGroup.setOrigin(upgadeGroup.getWidth()/2, upgadeGroup.getHeight()/2);
		updateLevelGroup.addActor(upgadeGroup);
		
		// Grey upgrade button in the same place, shown when no upgrade is possible; it only grows
		// on press.
		heiseUpgadeGroup = new Group();
		heiseUpgadeGroup.setVisible(false);
		
		heiseUpgadeGroup.setPosition(255, 108);
		NinePatch buttonDi2Patch = new NinePatch(StoryModeAssets.buttonDi2Region,10, 20,10,10);
		buttonDi2Patch.setMiddleWidth(144);
		buttonDi2Patch.setMiddleHeight(55);
		Image upgadeDii2Image = new Image(buttonDi2Patch);
		heiseUpgadeGroup.addActor(upgadeDii2Image);
		
		Image upgade2Image= new Image(StoryModeAssets.upgade2Region);
		upgade2Image.setPosition(17, 18);
		heiseUpgadeGroup.addActor(upgade2Image);
		heiseUpgadeGroup.setSize(174, 75);
		heiseUpgadeGroup.setOrigin(heiseUpgadeGroup.getWidth()/2, heiseUpgadeGroup.getHeight()/2);
		updateLevelGroup.addActor(heiseUpgadeGroup);
		
		heiseUpgadeGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				heiseUpgadeGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				heiseUpgadeGroup.setScale(1.0f);
			}
		});
		
		upgadeGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				upgadeGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				upgadeGroup.setScale(1.0f);
			}
			// Upgrade: the first press finishes the level-up guide, and guide step 6 is logged
			// once. With LEVEL below 10 and enough stars it either pays UPDATE_LEVEL_VALUE[LEVEL]
			// and raises the level, or opens the coin shop when coins are short; without enough
			// stars nothing else happens.
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if(!game.yingdao[0]){
					game.yingdao[0]=true;
					game.prefs.putBoolean("yindao0", true);
					game.prefs.flush();
					
					if(shou!=null){
						shou.clearActions();
						shou.setVisible(false);
					}
					levelGroup.setVisible(true);
				}
				
				if(!game.isGuided[6]){
					game.isGuided[6]=true;
					game.prefs.putBoolean("isGuided6", true);
					game.prefs.flush();
					Map<String, String> map = new HashMap<String, String>();
					map.put("newbie", "7-finish levelup");
					FlurryAgent.logEvent("guide", map);
				}
				if(MyGame.LEVEL<10){
					if (MyGame.xingxingNumber  >= Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]) {
						if(MyGame.coinNumber>=Constants.UPDATE_LEVEL_VALUE[MyGame.LEVEL]){
							// Coins are taken through clearCoinBuffer as a negative amount; LEVEL
							// then rises before the labels below read it.
							clearCoinBuffer(-Constants.UPDATE_LEVEL_VALUE[MyGame.LEVEL], Gdx.graphics.getFramesPerSecond()/2);
							MyGame.LEVEL++;
							game.stopSound(game.uiWinSound);
							game.playSound(game.uiWinSound);
							Map<String, String> map = new HashMap<String, String>();
							map.put("ninja_level", "ninjalevel"+MyGame.LEVEL);
							FlurryAgent.logEvent("Ninjalevel", map);
							levelLabel.setText("lv "+MyGame.LEVEL);
							if(MyGame.LEVEL<10)
								LevelGroupLabel.setText(MyGame.xingxingNumber+"/"+Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]);
							else
								LevelGroupLabel.setText("MAX");
							// Right-aligns the stars label to x 160.
							LevelGroupLabel.setPosition(160-LevelGroupLabel.getTextBounds().width, LevelGroupLabel.getY());
							// Top bar fill: 140 px at level 10, otherwise 140 times stars over the
							// next requirement, capped at 1.
							if(MyGame.LEVEL==10){
								renwuLevelImage.setVisible(true);
								renwuLevelImage.setWidth(MyGame.LEVEL*14);
							}
							else{
								renwuLevelImage.setVisible(true);
								float scale=MyGame.xingxingNumber*1.0f/Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
								if (scale>1) {
									scale=1;
								}
								renwuLevelImage.setWidth(140*(scale));
							}
							
							// The frame animation jumps to the row of the newly reached level; at
							// level 10 there is no row left to mark.
							if (MyGame.LEVEL<10) {
								kuangSpineActor.setPosition(250, lvGroup[MyGame.LEVEL].getY()-5);
								kuangSpineActor.state.setAnimation(0, "animation2", false);
							}
							
							// The 0.2 s delayed refresh of the panel is attached to backGroup,
							// which just hosts the delay.
							backGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.run(new Runnable() {
								@Override
								public void run() {
									
									initUpdateLevelGroup();
								}
							})));
						}else{
							shopGroup.setVisible(true);
							Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
							shopCoinYingyingImage.setVisible(false);
							shopRoleYingyingImage.setVisible(true);
							shopCoinGroup.setVisible(true);
							shopRoleGroup.setVisible(false);
							addActionOnLevelUpActor();
							shopGroup.shopGroupIn();
						}
					}
				}
			}
		});
		
		
		NinePatch updateLevelBaiPatch = new NinePatch(StoryModeAssets.updateLevelBaiRegion, 8, 8, 10, 10);
		updateLevelBaiPatch.setMiddleWidth(383);
		updateLevelBaiPatch.setMiddleHeight(19);
		updateLevelBaiImage = new Image(updateLevelBaiPatch);
		updateLevelBaiImage.setSize(399, 39);
		// Rows are 34.5 px apart: row 0 (LV1) is highest at y 512.5 and row 9 sits at y 202; every
		// odd row's background is hidden to stripe the table.
		for (int i = 0; i < 10; i++) {
			lvGroup[i]= new Group();
			lvGroup[i].setPosition(240-upgadeDiImage.getWidth()/2, 202+34.5f*(9-i));
			lvGroup[i].setSize(398, 35);
			
			lvDiImage[i]=new Image(BaseAssets.baidiRegion);
			lvDiImage[i].setSize(395, 35);
			lvDiImage[i].setColor(227/255f, 182/255f, 123/255f, 1);
			lvGroup[i].addActor(lvDiImage[i]);
			if(i%2!=0){
				lvDiImage[i].setVisible(false);
			}
			Image xingxingImage= new Image(BaseAssets.xing1Region);
			xingxingImage.setScale(0.5f);
			xingxingImage.setPosition(110, 1);
			lvGroup[i].addActor(xingxingImage);
			
			lvChengImage[i]=new Image(StoryModeAssets.xxRegion);
			lvChengImage[i].setPosition(145, 10);
			lvGroup[i].addActor(lvChengImage[i]);
			
			lvNumberLabel[i] = new Label(""+Constants.UPDATE_LEVEL_NUMBER[i], game.styleA);
			lvNumberLabel[i].setFontScale(0.75f);
			lvNumberLabel[i].setPosition(165, -2);
			lvGroup[i].addActor(lvNumberLabel[i]);
			
			lvLabel[i]= new Label("LV"+(i+1), game.styleB);
			lvLabel[i].setFontScale(0.8f);
			lvLabel[i].setPosition(25, -5);
			lvGroup[i].addActor(lvLabel[i]);
			lvAbilityLabel[i]= new Label(Constants.UPDATE_LEVEL_ABILITY[i], game.styleA);
			lvAbilityLabel[i].setFontScale(0.6f);
			lvAbilityLabel[i].setPosition(205, -2);
			lvGroup[i].addActor(lvAbilityLabel[i]);
			updateLevelGroup.addActor(lvGroup[i]);
		}
		
		// Added after the rows so the frame animation draws over them, with the white highlight
		// added above both.
		kuangSpineActor = new KuangSpineActor(game.skeletonRenderer, game.polygonSpriteBatch, 
				game.manager.get("data/kuang/kuang.skel", MySpineData.class).skeletonData);
		updateLevelGroup.addActor(kuangSpineActor);
		updateLevelBaiImage.setPosition(lvGroup[0].getX()-2, lvGroup[0].getY()-2);
		updateLevelGroup.addActor(updateLevelBaiImage);
		stage.addActor(updateLevelGroup);
	}

	/**
	 * Builds the level-upgrade introduction overlay on the story mode screen: a
	 * dimming backdrop, a framed panel with title and description text, and a
	 * click handler that hides the overlay again.
	 */

	
	
	void updateLevelJieshaoGroupLoad() {
		
		// Builds the intro only until the level panel has been opened once; inUpdateLevelGroup
		// shows it on that first opening and then sets the flag.
		if(!game.isLevelUpdateGroupTouched) {
			//背景黑色渐变矩形
			levelJieshaoYingyingImage = new Image(BaseAssets.yingying1Region);
			levelJieshaoYingyingImage.setSize(480, 800);
			levelJieshaoYingyingImage.setVisible(false);
			stage.addActor(levelJieshaoYingyingImage);
			
			updateLevelJieshaoGroup = new MyGroup();
			updateLevelJieshaoGroup.setVisible(false);
			updateLevelJieshaoGroup.setPosition(0, -60);
			updateLevelJieshaoGroup.setSize(480, 860);
			stage.addActor(updateLevelJieshaoGroup);
			
			
			NinePatch temaiDingzidiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50,50,20,20);
			temaiDingzidiPatch.setMiddleWidth(274);
			temaiDingzidiPatch.setMiddleHeight(253);
			Image temaiDingzidiImage = new Image(temaiDingzidiPatch);
			temaiDingzidiImage.setPosition(53, 325);
			updateLevelJieshaoGroup.addActor(temaiDingzidiImage);
			
			Image temaiDingziDiImage[] = new Image[3];
			for(int i = 0; i < temaiDingziDiImage.length; i++) {
				temaiDingziDiImage[i] = new Image(BaseAssets.baidiRegion);
				temaiDingziDiImage[i].setColor(227/255f, 182/255f, 123/255f, 1);

				if(i == 0) {
					temaiDingziDiImage[i].setSize(369, 6);
					temaiDingziDiImage[i].setPosition(55, 349);
				}else if(i == 1) {
					temaiDingziDiImage[i].setSize(369, 208);
					temaiDingziDiImage[i].setPosition(55, 359);
				}else {
					temaiDingziDiImage[i].setSize(369, 6);
					temaiDingziDiImage[i].setPosition(55, 570);
				}
				updateLevelJieshaoGroup.addActor(temaiDingziDiImage[i]);
			}
			Label titleLabel = new Label("NINJA LEVEL!", game.styleB);
			titleLabel.setPosition(480/2-titleLabel.getTextBounds().width/2, 575);
			updateLevelJieshaoGroup.addActor(titleLabel);
			titleLabel.setColor(104/255f, 34/255f, 1/255f, 1);
			
			String jieshao = "When collecting a number of stars, you can upgrade your ninja level by cost some coins. "
					+ "You can learn more new abilities from each levels. Be the master!";
			Label testLabel = new Label(jieshao, game.styleB);
			testLabel.setFontScale(0.75f);
			testLabel.setWidth(480-20);
			testLabel.setWrap(true);
			testLabel.setPosition(70, 435);
			testLabel.setColor(104/255f, 34/255f, 1/255f, 1);
			updateLevelJieshaoGroup.addActor(testLabel);
			
			updateLevelJieshaoGroup.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					levelJieshaoYingyingImage.setVisible(false);
					updateLevelJieshaoGroup.groupOut();
				}
			});
	
		}
	}
	
	


	/**
	 * Story ready panel, built once and filled by initXuanguanReady: scroll frame, level number,
	 * ninja level bar, coin count, level picture, jingxiang badge, three buffs with info buttons,
	 * and hint, shop and start buttons. A transparent full-panel catcher lies above the buttons
	 * for the info bubble, and the info buttons are added above that.
	 */
	void xuanguanReadyLoad() {
		xuanguanReadyGroup = new MyGroup();
		NinePatch juanzhou2patch =new NinePatch(BaseAssets.juanzhou2Region,13,13,1,1);
		juanzhou2patch.setMiddleWidth(386);
		juanzhou2patch.setMiddleHeight(50);
		Image juanzhou2Image = new Image(juanzhou2patch);
		juanzhou2Image.setPosition(34, 310);
		xuanguanReadyGroup.addActor(juanzhou2Image);
		
		NinePatch juanzhou1Patch =new NinePatch(BaseAssets.juanzhou1Region,13,13,2,2);
		juanzhou1Patch.setMiddleWidth(386);
		juanzhou1Patch.setMiddleHeight(250);
		Image juanzhou1Image = new Image(juanzhou1Patch);
		juanzhou1Image.setPosition(34, 65);
		xuanguanReadyGroup.addActor(juanzhou1Image);
		
		juanzhou1Patch.setMiddleHeight(350);
		Image juanzhou11Image = new Image(juanzhou1Patch);
		juanzhou11Image.setPosition(34, 360);
		xuanguanReadyGroup.addActor(juanzhou11Image);
		
		//juanzhou 0 
		NinePatch juanzhou0Patch =new NinePatch(BaseAssets.juanzhou0Region,60,60,0,0);
		juanzhou0Patch.setMiddleWidth(358);
		Image juanzhou0Image = new Image(juanzhou0Patch);
		juanzhou0Image.setPosition(1, 687);
		xuanguanReadyGroup.addActor(juanzhou0Image);
		
		Image getReadyImage = new Image(StoryModeAssets.getReadyRegion);
		getReadyImage.setPosition(100,690);
		xuanguanReadyGroup.addActor(getReadyImage);
		
		Image juanzhouYingyingImage = new Image(BaseAssets.juanzhouYingyingRegion);
		juanzhouYingyingImage.setSize(412,20);
		juanzhouYingyingImage.setPosition(34, 672);
		xuanguanReadyGroup.addActor(juanzhouYingyingImage);
		
		//xuanguan juanzhou 3 
		Image juanzhou3Image = new Image(BaseAssets.juanzhou3Region);
		juanzhou3Image.setWidth(413);
		juanzhou3Image.setPosition(34, 65);
		xuanguanReadyGroup.addActor(juanzhou3Image);
		
		//level group 

		Image lvImage0 = new Image(StoryModeAssets.lvRegion);
		lvImage0.setPosition(33, 687);
		xuanguanReadyGroup.addActor(lvImage0);
	

		TextureRegion lv0Region= new TextureRegion(StoryModeAssets.lvRegion);
		lv0Region.flip(true, false);
		Image lv1Image = new Image(lv0Region);
		lv1Image.setPosition(447 - lv0Region.getRegionWidth(),687);
		xuanguanReadyGroup.addActor(lv1Image);
		
		NinePatch levelPatch = new NinePatch(BaseAssets.levelDiRegion,15,15,0,0);
		levelPatch.setMiddleWidth(79);
		Image levelImage = new Image(levelPatch);
		levelImage.setPosition(55,  622);
		xuanguanReadyGroup.addActor(levelImage);
		
		Label levelLabel = new Label("level",game.styleB);
		levelLabel.setColor(0,0,0,1);
		levelLabel.setFontScale(0.9f);
		levelLabel.setPosition(65, 619);
		xuanguanReadyGroup.addActor(levelLabel);
		
		// Starts as "15" only to have a text width; initXuanguanReady sets the real number and
		// centres it.
		indexlabel = new Label(Integer.toString(15),game.styleA);
		indexlabel.setColor(0,0,0,1);
		indexlabel.setFontScale(0.9f);
		indexlabel.setPosition(132 - indexlabel.getTextBounds().width/2,621);
		xuanguanReadyGroup.addActor(indexlabel);
		
		NinePatch renwuDi0patch = new NinePatch(StoryModeAssets.xinLevel0Region,10,10,0,0);
		NinePatch renwuDi1patch = new NinePatch(StoryModeAssets.xinLevel1Region,10,10,0,0);
		new Group();

		Image renwuDi0Image = new Image(renwuDi0patch);
		renwuDi0Image.setWidth(80);
		renwuDi0Image.setPosition(210,626);
		xuanguanReadyGroup.addActor(renwuDi0Image);
		
		// Filled part of the level bar over its empty background, both 80 px wide at (210, 626).
		xuanguanLevelImage = new Image(renwuDi1patch);
		xuanguanLevelImage.setWidth(80);
		xuanguanLevelImage.setPosition(210,626);
		xuanguanReadyGroup.addActor(xuanguanLevelImage);
		
		Image renwuImage = new Image(StoryModeAssets.renwuRegin);
		renwuImage.setPosition(170, 618);
		xuanguanReadyGroup.addActor(renwuImage);

		Image xuanguanLvDiImage = new Image(BaseAssets.lvDiRegion);
		xuanguanLvDiImage.setPosition(207,617);
		xuanguanReadyGroup.addActor(xuanguanLvDiImage);
		
		xuanguanLevelLabel = new Label("lv 10",game.styleB);
		xuanguanLevelLabel.setFontScale(0.6f);
		xuanguanLevelLabel.setPosition(210,595);
		xuanguanReadyGroup.addActor(xuanguanLevelLabel);
		
		//coin di kuang 

		NinePatch diKuangImage0 = new NinePatch(BaseAssets.dikuangRegion, 15, 15, 12,
				12);
		diKuangImage0.setMiddleWidth(116);
		diKuangImage0.setMiddleHeight(11);

		// Coin counter scaled to 0.84; render updates its number each frame.
		xuanguanCoinGroup = new Group();
		xuanguanCoinGroup.setScale(0.84f);
		xuanguanCoinGroup.setPosition(281,610);

		Image image10 = new Image(diKuangImage0);
		image10.setPosition(30, 18);
		xuanguanCoinGroup.addActor(image10);
		Image coinImage = new Image(BaseAssets.coinRegion);
		coinImage.setScale(0.9f);
		coinImage.setPosition(16, 7.5f);
		xuanguanCoinGroup.addActor(coinImage);
		xuanguanCoinNumberlabel = new Label(StringUtils.getString(MyGame.coinNumber), game.styleA);
		xuanguanCoinNumberlabel.setColor(1, 215f/255f, 64f/255f, 1);
		xuanguanCoinNumberlabel.setFontScale(0.78f);
		// The x uses coinNumberLabel's width, so coinGroupLoad must run before this; UiLoad calls
		// it earlier.
		xuanguanCoinNumberlabel.setPosition(420 - coinNumberLabel.getTextBounds().width -257,18);
		xuanguanCoinGroup.addActor(xuanguanCoinNumberlabel);
		xuanguanReadyGroup.addActor(xuanguanCoinGroup);
		
		
		
		//xuanguanImage 
		NinePatch xuanguanTuDiPatch = new NinePatch(StoryModeAssets.xuanguanTuDiRegion,15,15,15,15);
		xuanguanTuDiPatch.setMiddleHeight(221);
		xuanguanTuDiPatch.setMiddleWidth(281);
		
		Image xuanguanTuDiImage = new Image(xuanguanTuDiPatch);
		xuanguanTuDiImage.setPosition(240 - xuanguanTuDiImage.getWidth()/2, 348);
		xuanguanReadyGroup.addActor(xuanguanTuDiImage);
		
		// All 15 pictures become children here; initXuanguanReady shows one at a time.
		for (int i = 0; i < 15; i++) {
			xuanguanReadyGroup.addActor(xuanguanPeitu[i]);
		}

		// Badge over the picture for levels of type 6; tapping it opens the bubble with a fixed
		// text.
		jingxiangGroup = new MyGroup();
		jingxiangGroup.setPosition(329,530);
		Image jingxiangImage = new Image(StoryModeAssets.jingxiangRegion);
		jingxiangImage.setPosition(0,0);
		jingxiangGroup.addActor(jingxiangImage);
		jingxiangGroup.setSize(jingxiangImage.getWidth(), jingxiangImage.getHeight());
		jingxiangGroup.setOrigin(jingxiangImage.getWidth()/2,jingxiangImage.getHeight()/2);
		game.addActionOnGroup(jingxiangGroup);
		xuanguanReadyGroup.addActor(jingxiangGroup);
		
		xuanguanChaGroup = new Group();
		xuanguanChaGroup.setSize(BaseAssets.cha0Region.getRegionWidth()*0.65f,BaseAssets.cha0Region.getRegionWidth()*0.65f);
		xuanguanChaGroup.setOrigin(xuanguanChaGroup.getWidth()/2,xuanguanChaGroup.getHeight()/2);
		xuanguanChaGroup.setPosition(405, 715);
		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setScale(0.65f);
		cha0Image.setPosition(0,0);
		xuanguanChaGroup.addActor(cha0Image);
		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(16,14);
		xuanguanChaGroup.addActor(cha1Image);
		xuanguanReadyGroup.addActor(xuanguanChaGroup);
		
		xuanguanChaGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				xuanguanChaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				xuanguanChaGroup.setScale(1f);

			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// closing refunds the coins of every chosen buff
				for (int i = 0; i < 3; i++) {
					
					if (game.isBuffVis[i]) {
						game.isBuffVis[i] = false ;
						buffTu2Image[i].setVisible(true);
						buffGouImage[i].setVisible(false);
						buffCoinGroup[i].setVisible(true);
						// The refund goes straight into MyGame.coinNumber, and the coin labels
						// pick it up on the next render.
						MyGame.coinNumber += (MyGame.LEVEL >= 8) ? Constants.buff1Coins[i]:Constants.buff0Coins[i];
					}
				}
				xuanguanChaGroup.setScale(1.0f);
				yijiYingyingImage.setVisible(false);				
				xuanguanReadyGroup.groupOut();

			}

		});
		
		
		
		//buff group 

		NinePatch buffDiPatch = new NinePatch(StoryModeAssets.buffDiRegion,15,15,15,15);
		buffDiPatch.setMiddleWidth(284);
		buffDiPatch.setMiddleHeight(96);
		Image buffDiImage= new Image(buffDiPatch);
		buffDiImage.setPosition(240 - buffDiImage.getWidth()/2, 212);
		xuanguanReadyGroup.addActor(buffDiImage);
		
		//three buff 
		NinePatch[] buffKuangpatch = new NinePatch[3];
		// Each buff frame uses its own region; buffs 0 and 1 come from StoryModeAssets and buff 2
		// from BaseAssets.
		for (int i = 0; i < 3; i++) {
			if (i == 0) buffKuangpatch[i] = new NinePatch(StoryModeAssets.buff0DiRegion,10,10,10,10);
			else if (i == 1) buffKuangpatch[i] = new NinePatch(StoryModeAssets.buff1DiRegion,10,10,10,10);
			else buffKuangpatch[i] = new NinePatch(BaseAssets.buff2DiRegion,10,10,10,10);
			buffKuangpatch[i].setMiddleWidth(77);
			buffKuangpatch[i].setMiddleHeight(95);
		}
		
		Image[] buffImage = new Image[3];
		Image[] buffKuangImage = new Image[3];
		buffGroup = new Group[3];
		NinePatch buffTu2Patch = new NinePatch(StoryModeAssets.buffCoinDiRegion, 15, 15, 1, 17);
		buffTu2Patch.setMiddleWidth(66);
		buffTu2Patch.setMiddleHeight(11);
		xuanguanBuffCoinLabel = new Label[3];
		for (int i = 0; i < 3; i++) {
			buffKuangImage[i] = new Image(buffKuangpatch[i]);
		
			buffGroup[i] = new Group();
			
			
			// Buffs sit at x 89, 191 and 295; inside each, the icon is 80 x 80 at (10, 25) over
			// its frame.
			if (i == 0) {
				buffGroup[i].setPosition(89,216);
				buffImage[i] = new Image(BaseAssets.buff0Region);
				buffImage[i].setSize(80,80);
				buffImage[i].setPosition(10,25);
				buffKuangImage[i].setPosition(0, 0);
			}
			else if (i == 1) {
				buffGroup[i].setPosition(191,216);
				buffImage[i] = new Image(BaseAssets.buff1Region);
				buffImage[i].setSize(80,80);
				buffImage[i].setPosition(10,25);
				buffKuangImage[i].setPosition(0, 0);

			}
			else {
				buffGroup[i].setPosition(295,216);
				buffImage[i] = new Image(BaseAssets.buff2Region);
				buffImage[i].setSize(80,80);
				buffImage[i].setPosition(10,25);
				buffKuangImage[i].setPosition(0, 0);

			}
			
			buffGroup[i].addActor(buffKuangImage[i]);
			buffGroup[i].addActor(buffImage[i]);
			buffTu2Image[i] = new Image(buffTu2Patch);
			buffTu2Image[i].setPosition(0,0);
			buffGroup[i].addActor(buffTu2Image[i]);
			
			//coingroup
			buffCoinGroup[i] = new Group();
			buffCoinGroup[i].setPosition(0, 0);
			Image buffCoinImage = new Image(BaseAssets.coinRegion);
			buffCoinImage.setScale(0.35f);
			buffCoinImage.setPosition(10,5);
			buffCoinGroup[i].addActor(buffCoinImage);
			Image buffChengImage = new Image(BaseAssets.gongyongchengRegion);
			buffChengImage.setScale(0.5f);
			buffChengImage.setPosition(37,8);
			buffCoinGroup[i].addActor(buffChengImage);
			xuanguanBuffCoinLabel[i] = new Label(Integer.toString(Constants.buff0Coins[i]), game.styleA);
			xuanguanBuffCoinLabel[i].setFontScale(0.7f);
			xuanguanBuffCoinLabel[i].setColor(1, 215f/255f, 64f/255f, 1);
			xuanguanBuffCoinLabel[i].setPosition(55,-3);
			buffCoinGroup[i].addActor(xuanguanBuffCoinLabel[i]);
			buffGroup[i].addActor(buffCoinGroup[i]);
			// Taps on any child of the buff group reach this listener because scene2d input events
			// bubble to the parent.
			addListenerOnBuffGroup(i,buffGroup[i]);
			
			// Two rings over the icon: one pulses its alpha between 0.5 and 1 each second, the
			// other grows to 1.3 while fading out over 1 s and then snaps back.
			Image quan0Image = new Image(StoryModeAssets.quanRegion);
			quan0Image.setPosition(5, 21);
			quan0Image.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f,0.5f),Actions.alpha(1f,0.5f))));
			buffGroup[i].addActor(quan0Image);
			Image quan1Image = new Image(StoryModeAssets.quanRegion);		
			quan1Image.setOrigin(quan1Image.getWidth()/2,quan1Image.getHeight()/2);
			quan1Image.setPosition(5,20);
			quan1Image.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.scaleTo(1.3f,1.3f,1f),Actions.alpha(0f,1f)),Actions.scaleTo(1,1),Actions.alpha(1f))));
			buffGroup[i].addActor(quan1Image);
			buffGouImage[i] = new Image(BaseAssets.gouRegion);
			buffGouImage[i].setPosition(30, 5);
			buffGouImage[i].setScale(0.8f);
			buffGouImage[i].setVisible(false);
			buffGroup[i].addActor(buffGouImage[i]);
			xuanguanReadyGroup.addActor(buffGroup[i]);
		}
		
		//button group 
		//tishi start 
		xuanguanTishiGroup = new Group();
		// Hint button: opens the mission panel for the current level.
		xuanguanTishiGroup.setPosition(60, 120);
		
		NinePatch tishiDi = new NinePatch(BaseAssets.buttonDi0Region,10,30,5,65);
		tishiDi.setMiddleWidth(75);
		tishiDi.setMiddleHeight(8);
		Image tishiDiImage = new Image(tishiDi);
		tishiDiImage.setPosition(0, 0);
		xuanguanTishiGroup.addActor(tishiDiImage);
		Image tishiImage = new Image(BaseAssets.tishiRegion);
		tishiImage.setPosition(25,10);
		xuanguanTishiGroup.addActor(tishiImage);
		xuanguanTishiGroup.setSize(tishiDiImage.getWidth(), tishiDiImage.getHeight());
		xuanguanTishiGroup.setOrigin(xuanguanTishiGroup.getWidth()/2,xuanguanTishiGroup.getHeight()/2);
		
		xuanguanTishiGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				xuanguanTishiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				xuanguanTishiGroup.setScale(1f);

			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				for (int i = 0; i < 3; i++) {
					// Mission text comes from a table with 80 entries per mission row: row i of
					// level GAME_IS is XUANGUAN_MISSION[i * 80 + GAME_IS], so row 2 of level index
					// 7 is entry 167.
					xuanguanMissionLabel[i].setText(Constants.XUANGUAN_MISSION[i*80+game.GAME_IS]);
					xuanguanMissionLabel[i].setFontScale(0.8f);
					xuanguanMissionLabel[i].setPosition(202 - xuanguanMissionLabel[i].getTextBounds().width/2, 555 - i*54);
				}
				
				for (int i = 0; i < 3; i++) {
					// The stars earned on the level light that many mission rows from the top.
					if (i < MyGame.xuanguanXingNumber[game.GAME_IS]) {
						xuanguanMissionxing1Image[i].setVisible(true);
					} else {
						xuanguanMissionxing1Image[i].setVisible(false);
					}
				}
				
				xuanguanMissionLabel0.setText(""+MyGame.xuanguanBestScore[game.GAME_IS]);
				xuanguanMissionLabel1.setText(""+MyGame.xuanguanGetCoins[game.GAME_IS]);
				
				erjiYingyingImage.setVisible(true);
				xuanguanMissionGroup.groupIn();
			}

		});
		xuanguanReadyGroup.addActor(xuanguanTishiGroup);
		
		xuanguanShangdianGroup = new Group();
		xuanguanShangdianGroup.setPosition(183, 120);
		Image shangdianDiImage = new Image(tishiDi);
		shangdianDiImage.setPosition(0, 0);
		xuanguanShangdianGroup.addActor(shangdianDiImage);
		
		xuanguanShangdianGroup.setSize(114,75);
		xuanguanShangdianGroup.setOrigin(xuanguanShangdianGroup.getWidth()/2,xuanguanShangdianGroup.getHeight()/2);
		Image shangdianImage = new Image(BaseAssets.shangdianRegion);
		shangdianImage.setPosition(27,15);
		xuanguanShangdianGroup.addActor(shangdianImage);
		xuanguanReadyGroup.addActor(xuanguanShangdianGroup);
		
		xuanguanShangdianGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				xuanguanShangdianGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				xuanguanShangdianGroup.setScale(1f);

			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
				
				// workOnShopGroup serves the shop buttons of both ready panels and the bottom shop
				// button.
				workOnShopGroup();
			}

		});
		
		//xuanguan kaishi group 
		xuanguanKaishiGroup = new Group();
		xuanguanKaishiGroup.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.05f,1.05f,1f),Actions.scaleTo(0.95f,0.95f,1f))));
		xuanguanKaishiGroup.setPosition(306, 120);
		Image kaishiDiImage = new Image(tishiDi);
		kaishiDiImage.setPosition(0, 0);
		xuanguanKaishiGroup.setSize(kaishiDiImage.getWidth(),kaishiDiImage.getHeight());
		xuanguanKaishiGroup.setOrigin(xuanguanKaishiGroup.getWidth()/2,xuanguanKaishiGroup.getHeight()/2);
	
		xuanguanKaishiGroup.addActor(kaishiDiImage);
		Image kaishiImage = new Image(BaseAssets.kaishiRegion);
		kaishiImage.setPosition(43,15);
		xuanguanKaishiGroup.addActor(kaishiImage);
		xuanguanReadyGroup.addActor(xuanguanKaishiGroup);
		
		
		xuanguanKaishiGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				xuanguanKaishiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				xuanguanKaishiGroup.setScale(1f);

			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Removes the shown picture from the panel before leaving for LoadScreen.
				xuanguanReadyGroup.removeActor(xuanguanPeitu[Constants.XUANGUAN_IS0[game.GAME_IS] - 1]);
				setGameScreen();
			}

		});
		xuanguanReadyGroup.setVisible(false);
		// Full-panel transparent catcher, hidden; shown with the info bubble, it lies above every
		// earlier child, so buffs and buttons do not respond until the bubble is closed.
		xuanguanTanchuangImage = new Image(BaseAssets.toumingRegion);
		xuanguanTanchuangImage.setSize(480,800);
		xuanguanTanchuangImage.setVisible(false);
		xuanguanReadyGroup.addActor(xuanguanTanchuangImage);
		
		//xuanguan buff group 
		for (int i = 0; i < 3; i++) {
			xuanguanBuffGroup[i] = new Group();
			xuanguanBuffGroup[i].setPosition(buffGroup[i].getX() + 75, buffGroup[i].getY() + 67);
			xuanguanBuffGroup[i].setSize(95,51f);
			Image xuanguanTanhaoImage = new Image(StoryModeAssets.tanhaoRegion);
			xuanguanTanhaoImage.setPosition(0,0);
			xuanguanBuffGroup[i].addActor(xuanguanTanhaoImage);
			addListenerOnXuanguanBuffGroup(i, xuanguanBuffGroup[i]);
			xuanguanReadyGroup.addActor(xuanguanBuffGroup[i]);
		}
		
		stage.addActor(xuanguanReadyGroup);
	}



	
	/**
	 * Info button listener shared by both ready panels. It shows the catcher of the current mode,
	 * takes the 1-based picture number (story) or card number (challenge), and shows bubble text
	 * Constants.tanchuang[number - 1 + buff * 15], moving the bubble 100 px right per buff. Story
	 * picture 3 with buff 2 reads entry 32; challenge card index 4 with buff 1 reads entry 19.
	 */
	private void addListenerOnXuanguanBuffGroup (final int xuanguanI, Group exitBg){
		
		exitBg.addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				
				if(game.gameMode == 0)
					xuanguanTanchuangImage.setVisible(true);
				else
					endlessTanchuangImage.setVisible(true);

				int nowPoint;
				if(game.gameMode == 0){
					nowPoint = Constants.XUANGUAN_IS0[game.GAME_IS];
					// DIFFICULT_VALUE is set here too; setGameScreen sets it again when a game
					// starts.
					game.DIFFICULT_VALUE = Constants.XUANGUAN_IS1[game.GAME_IS];
				}else{
					System.out.println("1111");
					nowPoint = game.GAME_IS+1;
					game.DIFFICULT_VALUE = 4;
				}
				
				nowPoint--;
				
				tanchuangGroup.setPosition(0+xuanguanI*100, 345);
				tanchuangLabel.setText(Constants.tanchuang[nowPoint+xuanguanI*15]);
				tanchuangGroup.groupIn();
				
			}		
		});		
	}
	
	/**
	 * Toggle for a story buff. A chosen or granted buff is released: its price view returns unless
	 * it is granted, and a bought one is refunded. Otherwise the buff is bought at the
	 * level-dependent price, or the coin shop opens when coins are short.
	 */
	private void addListenerOnBuffGroup (final int buffI, Group exitBg){
		
		exitBg.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				
				if(game.isBuffVis[buffI] || game.isBuffOk[buffI]){
					if(!game.isBuffOk[buffI])
					{
						buffTu2Image[buffI].setVisible(true);
						buffGouImage[buffI].setVisible(false);
						buffCoinGroup[buffI].setVisible(true);
					}
					
					if(game.isBuffVis[buffI]){
						game.isBuffVis[buffI] = false;
						// A refund passes the positive price to clearCoinBuffer; buying passes it
						// negated.
						clearCoinBuffer(MyGame.LEVEL >= 8? Constants.buff1Coins[buffI]: Constants.buff0Coins[buffI], Gdx.graphics.getFramesPerSecond()/2);
					}
					return ;
				}
				
				// Shop path: coin tab shown, message 6 sent unless ad-free, and the buff state
				// left as it was.
				if(MyGame.coinNumber < (MyGame.LEVEL >= 8? Constants.buff1Coins[buffI]: Constants.buff0Coins[buffI])){
					shopCoinYingyingImage.setVisible(false);
					shopRoleYingyingImage.setVisible(true);
					shopCoinGroup.setVisible(true);
					shopRoleGroup.setVisible(false);
					if(!MyGame.adFree)
						Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
					addActionOnLevelUpActor();
					shopGroup.shopGroupIn();
					return ;
				}else{
					game.isBuffVis[buffI] = true;
					buffTu2Image[buffI].setVisible(false);
					buffGouImage[buffI].setVisible(true);
					buffCoinGroup[buffI].setVisible(false);
					clearCoinBuffer(MyGame.LEVEL >= 8? -Constants.buff1Coins[buffI]: -Constants.buff0Coins[buffI], Gdx.graphics.getFramesPerSecond()/2);
				}
			}	
		});	
	}
	
	/**
	 * On touch release marks buff 0 chosen and swaps its images with no coin change; touchDown
	 * returns true so that this listener receives the touchUp.
	 */
	void addListenerOnBuffGroup (){
		
		buffGroup[0].addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				super.touchUp(event, x, y, pointer, button);
				
				if(!game.isBuffVis[0]){
					game.isBuffVis[0] = true;
					buffTu3Image[0].setVisible(true);
					buffGouImage[0].setVisible(true);
					buffTu2Image[0].setVisible(false);
				}
			}	
		});				
	}
	
	/**
	 * Leaves the menu for the selected game: sends message 6, sets MyGame.ASSETS_IS and
	 * game.DIFFICULT_VALUE from the mode and GAME_IS, and switches to a new LoadScreen.
	 */
	void setGameScreen(){		
		
		Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
		
		// Challenge mode uses the 1-based card number with difficulty 7, so card index 4 gives
		// asset index 5; story mode uses the level's picture number and its type from
		// XUANGUAN_IS1.
		int nowPoint = game.GAME_IS+1;
		
		if(game.gameMode == 0){
			nowPoint = Constants.XUANGUAN_IS0[game.GAME_IS];
			game.DIFFICULT_VALUE = Constants.XUANGUAN_IS1[game.GAME_IS];
		}else{
			game.DIFFICULT_VALUE = 7;
		}
		
		MyGame.ASSETS_IS = nowPoint;	
		game.setScreen(new LoadScreen(game));
	}



	
	/**
	 * Challenge ready panel, built once and filled by initEndlessReady: the same frame, level bar,
	 * coin counter, buffs, info buttons and hint, shop and start buttons as the story panel, with
	 * a description area, three spinning icons and the 15 picture strips in place of the large
	 * picture.
	 */
	void endlessReadyLoad(){
		endlessReadyGroup = new MyGroup();
		
		//边框
		NinePatch juanzhou2patch = new NinePatch(BaseAssets.juanzhou2Region,13,13,1,1);
		juanzhou2patch.setMiddleWidth(386);
		juanzhou2patch.setMiddleHeight(50);
		Image juanzhou2Image = new Image(juanzhou2patch);
		juanzhou2Image.setPosition(34,310);
		endlessReadyGroup.addActor(juanzhou2Image);
		
		NinePatch juanzhou1Patch = new NinePatch(BaseAssets.juanzhou1Region,13,13,2,2);
		juanzhou1Patch.setMiddleWidth(386);
		juanzhou1Patch.setMiddleHeight(250);
		Image juanzhou1Image = new Image(juanzhou1Patch);
		juanzhou1Image.setPosition(34,65);
		endlessReadyGroup.addActor(juanzhou1Image);
		
		juanzhou1Patch.setMiddleHeight(350);
		Image juanzhou11Image = new Image(juanzhou1Patch);
		juanzhou11Image.setPosition(34,360);
		endlessReadyGroup.addActor(juanzhou11Image);
		
		NinePatch juanzhou0Patch = new NinePatch(BaseAssets.juanzhou0Region,60,60,0,0);
		juanzhou0Patch.setMiddleWidth(358);
		Image juanzhou0Image = new Image(juanzhou0Patch);
		juanzhou0Image.setPosition(1, 687);
		endlessReadyGroup.addActor(juanzhou0Image);
		
	
		
		//get ready 时间
		Image getReadyImage = new Image(StoryModeAssets.getReadyRegion);
		getReadyImage.setPosition(100, 690);
		endlessReadyGroup.addActor(getReadyImage);
		
		Image juanzhouYingyingImage = new Image(BaseAssets.juanzhouYingyingRegion);
		juanzhouYingyingImage.setSize(480-68,20);
		juanzhouYingyingImage.setPosition(34, 672);
		endlessReadyGroup.addActor(juanzhouYingyingImage);
		
		Image juanzhou3Image = new Image(BaseAssets.juanzhou3Region);
		juanzhou3Image.setWidth(480-67);
		juanzhou3Image.setPosition(34,65);
		endlessReadyGroup.addActor(juanzhou3Image);
		
		//关卡过关
		Image lvImage = new Image(StoryModeAssets.lvRegion);
		lvImage.setPosition(33,687);
		endlessReadyGroup.addActor(lvImage);
		TextureRegion lv0Region = new TextureRegion(StoryModeAssets.lvRegion);
		lv0Region.flip(true, false);
		Image lv0Image = new Image(lv0Region);
		lv0Image.setPosition(480-33-lv0Region.getRegionWidth(),687);
		endlessReadyGroup.addActor(lv0Image);
		
		//cha 红色按钮
		endlessChaGroup = new Group();
		endlessChaGroup.setSize(BaseAssets.cha0Region.getRegionWidth()*0.65f,BaseAssets.cha0Region.getRegionWidth()*0.65f);
		endlessChaGroup.setOrigin(endlessChaGroup.getWidth()/2,endlessChaGroup.getHeight()/2);
		endlessChaGroup.setPosition(67+338, 715);
		
		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setScale(0.65f);
		cha0Image.setPosition(0,0);
		endlessChaGroup.addActor(cha0Image);
		
		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(16,14);
		endlessChaGroup.addActor(cha1Image);
		
		endlessReadyGroup.addActor(endlessChaGroup);
		endlessChaGroup.addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessChaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessChaGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Closing refunds every bought buff directly into the coin total; a granted buff
				// keeps its check mark.
				for(int i=0;i<3;i++){
					if(game.isBuffVis[i]){
						game.isBuffVis[i] = false;
						if(!game.isBuffOk[i]){
							endlessBuffTu2Image[i].setVisible(true);
							endlessBuffGouImage[i].setVisible(false);
							endlessBuffCoinGroup[i].setVisible(true);
						}
						MyGame.coinNumber +=  (MyGame.LEVEL >= 8 ? Constants.buff1Coins[i] : Constants.buff0Coins[i] );
					}
				}
				
				endlessChaGroup.setScale(1);
				yijiYingyingImage.setVisible(false);
				endlessReadyGroup.groupOut();
				
			}
			
		});
		
		
		//创建挑战 标签
		NinePatch endlessReadyDi0Patch = new NinePatch(BaseAssets.endlessReadyDi0Region,15,15,0,0);
		endlessReadyDi0Patch.setMiddleWidth(85);
		Image endlessReadyDi0Image = new Image(endlessReadyDi0Patch);
		endlessReadyDi0Image.setPosition(50,622);
		endlessReadyGroup.addActor(endlessReadyDi0Image);
		
		Label endlessLabel = new Label("CHALLENGE", game.styleB);
		endlessLabel.setColor(0,0,0,1);
		endlessLabel.setFontScale(0.8f);
		endlessLabel.setPosition(57, 614);
		endlessReadyGroup.addActor(endlessLabel);
		
		//创建关卡选择框
		NinePatch diKuangImage0 = new NinePatch(BaseAssets.dikuangRegion,15,15,12,12);
		diKuangImage0.setMiddleWidth(116);
		diKuangImage0.setMiddleHeight(11);
		
		NinePatch renwuDi0patch = new NinePatch(StoryModeAssets.xinLevel0Region,10,10,0,0);
		NinePatch renwuDi1patch = new NinePatch(StoryModeAssets.xinLevel1Region,10,10,0,0);
		

		Group renwuDiGroup = new Group();
		Image renwuDi0Image = new Image(renwuDi0patch);
		renwuDi0Image.setWidth(80);
		renwuDi0Image.setPosition(210,626);
		endlessReadyGroup.addActor(renwuDi0Image);
		
		endlessLevelImage = new Image(renwuDi1patch);
		endlessLevelImage.setWidth(80);
		endlessLevelImage.setPosition(210,626);
		endlessReadyGroup.addActor(endlessLevelImage);
		
		Image renwuImage = new Image(StoryModeAssets.renwuRegin);
		renwuImage.setPosition(170,618);
		endlessReadyGroup.addActor(renwuImage);
		
		
		Image endlessLvDiImage = new Image(BaseAssets.lvDiRegion);
		endlessLvDiImage.setPosition(207,617);
		endlessReadyGroup.addActor(endlessLvDiImage);
		endlessLevelLabel = new Label("lv 10",game.styleB);
		endlessLevelLabel.setFontScale(0.6f);
		endlessLevelLabel.setPosition(210,595);
		endlessReadyGroup.addActor(endlessLevelLabel);
		
		
		endlessCoinGroup = new Group();
		endlessCoinGroup.setScale(0.84f);
		endlessCoinGroup.setPosition(281,610);
		Image image10 = new Image(diKuangImage0);
		image10.setPosition(30,18);
		endlessCoinGroup.addActor(image10);
		
		Image coinImage = new Image(BaseAssets.coinRegion);
		coinImage.setScale(0.9f);
		coinImage.setPosition(16, 7.5f);
		endlessCoinGroup.addActor(coinImage);
		
		
		endlessCoinNumberlabel = new Label(StringUtils.getString(MyGame.coinNumber),game.styleA);
		endlessCoinNumberlabel.setColor(1, 215/255f, 64/255f, 1);
		endlessCoinNumberlabel.setFontScale(0.78f);
		endlessCoinNumberlabel.setPosition(420-coinNumberLabel.getTextBounds().width-257, 13);
		endlessCoinGroup.addActor(endlessCoinNumberlabel);
		
		endlessReadyGroup.addActor(endlessCoinGroup);
		
		
		
		//描述
		NinePatch descPatch = new NinePatch(StoryModeAssets.buffDiRegion,15,15,15,15);
		descPatch.setMiddleWidth(284);
		descPatch.setMiddleHeight(230);
		Image descImage = new Image(descPatch);
		descImage.setPosition(240-descImage.getWidth()/2,348);
		endlessReadyGroup.addActor(descImage);
		
		// Each icon spins a full turn every 2 s; initEndlessReady sets their y.
		for(int i=0;i<3;i++){
			endlessDescImage[i] = new Image(BaseAssets.controlFeibiaoRegion);
			endlessDescImage[i].setScale(0.9f);
			endlessDescImage[i].setOrigin(endlessDescImage[i].getWidth()/2, endlessDescImage[i].getHeight()/2);
			endlessDescImage[i].addAction(Actions.forever(Actions.rotateBy(-360, 2)));
			endlessDescImage[i].setPosition(90,400);
			endlessReadyGroup.addActor(endlessDescImage[i]);
		}
		
		// All picture strips become children; initEndlessReady shows one.
		for(int i=0;i<15/*15个陪图*/;i++){
			endlessReadyGroup.addActor(endlessPeitu[i]);
		}
		
		
		//题目
		descLabel = new Label(Constants.ENDLESS_DESCRIPTION[0],game.styleB);
		endlessReadyGroup.addActor(descLabel);
		
		
		//buff栏创建
		NinePatch buffDiPatch = new NinePatch(StoryModeAssets.buffDiRegion,15,15,15,15);
		buffDiPatch.setMiddleWidth(284);
		buffDiPatch.setMiddleHeight(230-134);
		Image buffDiImage = new Image(buffDiPatch);
		buffDiImage.setPosition(240-buffDiImage.getWidth()/2,348-136);
		endlessReadyGroup.addActor(buffDiImage);
		
		NinePatch[] buffKuangpatch = new NinePatch[3];
		for(int i=0;i<3;i++){
			if(i == 0){
				buffKuangpatch[i] = new NinePatch(StoryModeAssets.buff0DiRegion,10,10,10,10);
			}else if(i==1){
				buffKuangpatch[i] = new NinePatch(StoryModeAssets.buff1DiRegion,10,10,10,10);
			}else{
				buffKuangpatch[i] = new NinePatch(BaseAssets.buff2DiRegion,10,10,10,10);
			}
			buffKuangpatch[i].setMiddleWidth(77);
			buffKuangpatch[i].setMiddleHeight(95);
		}
		
		NinePatch buffTu2Patch = new NinePatch(StoryModeAssets.buffCoinDiRegion,15,15,1,17);
		buffTu2Patch.setMiddleWidth(66);
		buffTu2Patch.setMiddleHeight(11);
		
		Image[] buffImage = new Image[3];
		Image[] buffKuangImage = new Image[3];
		endlessBuffCoinLabel = new Label[3];
		for(int i=0;i<3;i++){
			
					
			buffKuangImage[i] = new Image(buffKuangpatch[i]);	
			
			endlessBuffGroup[i] = new Group();
			if(i==0){
				endlessBuffGroup[i].setPosition(89, 216);
				buffImage[i] = new Image(BaseAssets.buff0Region);		
				buffImage[i].setPosition(10,25);
				buffImage[i].setSize(80, 80);
				buffKuangImage[i].setPosition(0, 0);
			}else if(i == 1){
				endlessBuffGroup[i].setPosition(89+102, 216);
				buffImage[i] = new Image(BaseAssets.buff1Region);
				buffImage[i].setPosition(10,25);
				buffImage[i].setSize(80, 80);
				buffKuangImage[i].setPosition(0, 0);	
			}else{
				endlessBuffGroup[i].setPosition(89+102+104, 216);
				buffImage[i] = new Image(BaseAssets.buff2Region);
				buffImage[i].setPosition(10,25);
				buffImage[i].setSize(80, 80);
				buffKuangImage[i].setPosition(0, 0);
			}
			endlessBuffGroup[i].addActor(buffKuangImage[i]);
			endlessBuffGroup[i].addActor(buffImage[i]);
			
			// Info button group 75 px right of and 67 px above the buff; it joins the panel after
			// the transparent catcher further down.
			endlesssBuffGroup[i] = new Group();
			endlesssBuffGroup[i].setPosition(endlessBuffGroup[i].getX()+75, endlessBuffGroup[i].getY()+67);
				Image quan0Image = new Image(StoryModeAssets.quanRegion);
				quan0Image.setPosition(5,21);
				quan0Image.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f, 0.5f),Actions.alpha(1f,0.5f))));
				endlessBuffGroup[i].addActor(quan0Image);
				
				Image quan1Image = new Image(StoryModeAssets.quanRegion);
				quan1Image.setOrigin(quan1Image.getWidth()/2,quan1Image.getHeight()/2);
				quan1Image.setPosition(5, 20);
				quan1Image.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.scaleTo(1.3f, 1.3f,1),Actions.alpha(0,1)),Actions.scaleTo(1f,1f),Actions.alpha(1f))));
				endlessBuffGroup[i].addActor(quan1Image);
			
			Image tanhaoImage = new Image(StoryModeAssets.tanhaoRegion);
			endlesssBuffGroup[i].addActor(tanhaoImage);
			
			endlessBuffTu2Image[i] = new Image(buffTu2Patch);
			endlessBuffTu2Image[i].setPosition(0, 0);
			endlessBuffGroup[i].addActor(endlessBuffTu2Image[i]);
			
			endlessBuffGouImage[i] = new Image(BaseAssets.gouRegion);
			endlessBuffGouImage[i].setPosition(30,5);
			endlessBuffGouImage[i].setScale(0.8f);
			endlessBuffGouImage[i].setVisible(false);
			
			//金币数
			
			endlessBuffCoinGroup[i] = new Group();
			endlessBuffCoinGroup[i].setPosition(0, 0);
			Image buffCoinImage = new Image(BaseAssets.coinRegion);
			buffCoinImage.setScale(0.35f);
			buffCoinImage.setPosition(10,5);
			endlessBuffCoinGroup[i].addActor(buffCoinImage);
			
			Image buffChengImage = new Image(BaseAssets.gongyongchengRegion);
			buffChengImage.setScale(0.5f);
			buffChengImage.setPosition(37,8);
			endlessBuffCoinGroup[i].addActor(buffChengImage);
			
			// The price starts from the base table; initEndlessReady sets the level-dependent
			// price.
			endlessBuffCoinLabel[i] = new Label(Integer.toString(Constants.buff0Coins[i]),game.styleA);
			endlessBuffCoinLabel[i].setFontScale(0.7f);
			endlessBuffCoinLabel[i].setColor(1, 215/255f, 64/255f, 1);
			endlessBuffCoinLabel[i].setPosition(55,-3);
			endlessBuffCoinGroup[i].addActor(endlessBuffCoinLabel[i]);
			endlessBuffGroup[i].addActor(endlessBuffCoinGroup[i]);
			
			endlessBuffGroup[i].addActor(endlessBuffGouImage[i]);
			addListenerOnEndlessBuffGroup(i,endlessBuffGroup[i]);
			endlessReadyGroup.addActor(endlessBuffGroup[i]);
		}
		
		//提示栏
		endlessTishiGroup = new Group();
		endlessTishiGroup.setPosition(60, 120);
		NinePatch tishiDi = new NinePatch(BaseAssets.buttonDi0Region,10,30,5,65);
		tishiDi.setMiddleWidth(75);
		tishiDi.setMiddleHeight(8);
		Image tishiDiImage = new Image(tishiDi);
		tishiDiImage.setPosition(0,0);
		endlessTishiGroup.addActor(tishiDiImage);
		endlessTishiGroup.setSize(tishiDiImage.getWidth(), tishiDiImage.getHeight());
		endlessTishiGroup.setOrigin(endlessTishiGroup.getWidth()/2,endlessTishiGroup.getHeight()/2);
		
		Image tishiImage = new Image(BaseAssets.tishiRegion);
		tishiImage.setPosition(25,10);
		endlessTishiGroup.addActor(tishiImage);
		
		endlessReadyGroup.addActor(endlessTishiGroup);
		
		endlessTishiGroup.addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessTishiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessTishiGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				
				erjiYingyingImage.setVisible(true);
				
				// Record panel: best score into label1 and earned coins into label0, matching the
				// rows they sit on.
				System.out.println("score = " + MyGame.endlessBestScore[game.GAME_IS]);
				endlessAimLabel1.setText("" + MyGame.endlessBestScore[game.GAME_IS]);
				endlessAimLabel0.setText("" + MyGame.endlessGetCoins[game.GAME_IS]);
				endlessAimGroup.groupIn();

			}
			
		});
		
		//商店
		endlessShangdianGroup = new Group();
		endlessShangdianGroup.setPosition(183, 120);
		Image shangdianDiImage = new Image(tishiDi);
		shangdianDiImage.setPosition(0,0);
		endlessShangdianGroup.addActor(shangdianDiImage);
		endlessShangdianGroup.setSize(114, 75);
		endlessShangdianGroup.setOrigin(endlessShangdianGroup.getWidth()/2, endlessShangdianGroup.getHeight()/2);
		
		Image shangdianImage = new Image(BaseAssets.shangdianRegion);
		shangdianImage.setPosition(27,15);
		endlessShangdianGroup.addActor(shangdianImage);
		
		endlessReadyGroup.addActor(endlessShangdianGroup);
		
		endlessShangdianGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessShangdianGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessShangdianGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);		
				workOnShopGroup();
			}
			
		});
		
		endlessKaishiGroup = new Group();
		endlessKaishiGroup.setPosition(306, 120);
		Image kaishiDiImage = new Image(tishiDi);
		kaishiDiImage.setPosition(0,0);
		
		endlessKaishiGroup.setSize(kaishiDiImage.getWidth(), kaishiDiImage.getHeight());
		endlessKaishiGroup.setOrigin(endlessKaishiGroup.getWidth()/2, endlessKaishiGroup.getHeight()/2);
		endlessKaishiGroup.addActor(kaishiDiImage);

		Image kaishiImage = new Image(BaseAssets.kaishiRegion);
		kaishiImage.setPosition(43,15);
		endlessKaishiGroup.addActor(kaishiImage);
		
		endlessReadyGroup.addActor(endlessKaishiGroup);
		game.addActionOnGroup(endlessKaishiGroup);
		endlessKaishiGroup.addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessKaishiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessKaishiGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				
				
				// Logs guide step 9 the first time a challenge game is started from this panel.
				setGameScreen();
				if(!game.isGuided[9]){
					game.isGuided[9] = true;
					game.prefs.putBoolean("isGuided9", true);
					game.prefs.flush();
					Map<String, String> articleParams = new HashMap<String, String>();  
					articleParams.put("newbie", "10-finish unlock themselves"); 
					FlurryAgent.logEvent("guide",articleParams);
				}
				
			}
			
		});
		
		// Transparent catcher for the info bubble, above every earlier child of the panel.
		endlessTanchuangImage = new Image(BaseAssets.toumingRegion);
		endlessTanchuangImage.setVisible(false);
		endlessTanchuangImage.setSize(480, 800);
		endlessReadyGroup.addActor(endlessTanchuangImage);
		
		//为buff栏添加动作
		for(int i=0;i<3;i++){
			endlessReadyGroup.addActor(endlesssBuffGroup[i]);
			addListenerOnXuanguanBuffGroup(i, endlesssBuffGroup[i]);
		}
		
		endlessReadyGroup.setVisible(false);
		stage.addActor(endlessReadyGroup);
		
	}





    // Toggles an endless-mode buff: buys it with coins (or opens the coin shop when short), or refunds it.
    private void addListenerOnEndlessBuffGroup(final int i, Group group) {
        group.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
                // Release path: restore the price view unless the buff is granted, and refund a
                // bought buff.
                if (game.isBuffVis[i] || game.isBuffOk[i]) {
                    if (!game.isBuffOk[i]) {
                        endlessBuffTu2Image[i].setVisible(true);
                        endlessBuffGouImage[i].setVisible(false);
                        endlessBuffCoinGroup[i].setVisible(true);
                    }
                    if (game.isBuffVis[i]) {
                        game.isBuffVis[i] = false;
                        clearCoinBuffer(MyGame.LEVEL >= 8 ? Constants.buff1Coins[i] : Constants.buff0Coins[i], Gdx.graphics.getFramesPerSecond() / 2);
                    }
                } else {
                    // Buy path: too few coins opens the coin shop; otherwise the buff is marked
                    // chosen and the price is charged as a negative amount.
                    if (MyGame.coinNumber < (MyGame.LEVEL >= 8 ? Constants.buff1Coins[i] : Constants.buff0Coins[i])) {
                        shopCoinYingyingImage.setVisible(false);
                        shopRoleYingyingImage.setVisible(true);
                        shopCoinGroup.setVisible(true);
                        shopRoleGroup.setVisible(false);
                        if (!MyGame.adFree) {
                            Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
                        }
                        addActionOnLevelUpActor();
                        shopGroup.shopGroupIn();
                    } else {
                        game.isBuffVis[i] = true;
                        endlessBuffTu2Image[i].setVisible(false);
                        endlessBuffGouImage[i].setVisible(true);
                        endlessBuffCoinGroup[i].setVisible(false);
                        clearCoinBuffer(MyGame.LEVEL >= 8 ? -Constants.buff1Coins[i] : -Constants.buff0Coins[i], Gdx.graphics.getFramesPerSecond() / 2);
                    }
                }

            }
        });
    }


    /**
     * Limited-time offer button with a pulsing icon and a countdown label, built only while the
     * offer is unbought; temaiGroup stays null otherwise. render updates the countdown and hides
     * the button when time runs out or the offer is bought.
     */
    void temaiGroupLoad() {
        System.out.println("");
        if(!MyGame.isXianshiBuy){
            temaiGroup = new Group();
            temaiGroup.setPosition(31, 630);
            Image xianshi0Image = new Image(StoryModeAssets.xianshi0Region);
            xianshi0Image.setPosition(0, 0);
            temaiGroup.addActor(xianshi0Image);
            Image xianshi1Image = new Image(StoryModeAssets.xianshi1Region);
            xianshi1Image.setPosition(18, 18);
            xianshi1Image.setOrigin(xianshi1Image.getWidth() / 2, xianshi1Image.getHeight() / 2);
            xianshi1Image.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(0.95f, 0.95f, 0.5f))));
            temaiGroup.addActor(xianshi1Image);

            temaiRestTimeLabel = new Label("48:00:00", game.styleA);
            temaiRestTimeLabel.setFontScale(0.9f);
            temaiRestTimeLabel.setPosition(100 - temaiRestTimeLabel.getTextBounds().width / 2, -10);
            temaiGroup.addActor(temaiRestTimeLabel);

            // Invisible 100 x 100 hit area reaching 10 px beyond the icon on the left and bottom.
            Image toumingImage = new Image(BaseAssets.toumingRegion);
            toumingImage.setSize(100, 100);
            toumingImage.setPosition(-10, -10);
            temaiGroup.addActor(toumingImage);

            stage.addActor(temaiGroup);

        }
    }


    /**
     * Red-themed frame behind the star counter for story mode; fenshu1Group is the challenge
     * version in the same place, and the tab listeners swap them.
     */
    void fenshu0GroupLoad() {
        fenshu0Group = new Group();
        NinePatch fenshu0DiNinePatch = new NinePatch(StoryModeAssets.fenshuDi0Region, 25, 25, 25, 25);
        fenshu0DiNinePatch.setMiddleWidth(134);
        fenshu0DiNinePatch.setMiddleHeight(30);
        Image fenshu0DiImage = new Image(fenshu0DiNinePatch);
        fenshu0DiImage.setPosition(150, 632);
        fenshu0Group.addActor(fenshu0DiImage);
        fenshu0Group.setVisible(game.gameMode == 0);
        stage.addActor(fenshu0Group);
    }

    void fenshu1GroupLoad() {
        fenshu1Group = new Group();
        NinePatch fenshu1DiNinePatch = new NinePatch(StoryModeAssets.fenshuDi1Region, 25, 25, 25, 25);
        fenshu1DiNinePatch.setMiddleWidth(134);
        fenshu1DiNinePatch.setMiddleHeight(30);
        Image fenshu1DiImage = new Image(fenshu1DiNinePatch);
        fenshu1DiImage.setPosition(150, 632);
        fenshu1Group.addActor(fenshu1DiImage);
        fenshu1Group.setVisible(game.gameMode == 1);
        stage.addActor(fenshu1Group);
    }

    /**
     * Transparent 184 x 80 hit area over the star counter; a tap dims the menu and opens the level
     * panel.
     */
    void fenshuToLevelupGroupLoad() {
        Image baidiImage = new Image(BaseAssets.toumingRegion );
        baidiImage.setSize(184, 80);
        baidiImage.setPosition(150, 632);
        stage.addActor(baidiImage);
        baidiImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                yijiYingyingImage.setVisible(true);


                inUpdateLevelGroup();

            }
        });
    }

    /**
     * Shop button on the bottom bar; its listener is added by addButtonLestenerOnshangdianGroup.
     */
    void shangdianGroupLoad() {
        shangdianGroup = new Group();
        shangdianGroup.setPosition(273, 161 - StoryModeAssets.sandiRegion.getRegionHeight());
        shangdianGroup.setSize(StoryModeAssets.sandiRegion.getRegionWidth(), StoryModeAssets.sandiRegion.getRegionHeight());
        shangdianGroup.setOrigin(shangdianGroup.getWidth() / 2, shangdianGroup.getHeight() / 2);

        Image sandiImage = new Image(StoryModeAssets.sandiRegion);
        sandiImage.setPosition(0, 0);
        shangdianGroup.addActor(sandiImage);

        Image shangdianImage = new Image(StoryModeAssets.shangdianRegion);
        shangdianImage.setPosition(288 - StoryModeAssets.shangdianRegion.getRegionWidth() / 2f - 242,
                -(156 - StoryModeAssets.sandiRegion.getRegionHeight()) + 2 + 107 - StoryModeAssets.shangdianRegion.getRegionHeight() / 2f);
        shangdianGroup.addActor(shangdianImage);

        stage.addActor(shangdianGroup);
    }

    /**
     * Trophy button on the bottom bar, plus a red dot at (440, 135) that render shows whenever any
     * achievement tier can be claimed.
     */
    void jiangbeiGroupLoad() {
        float p = 6;
        jiangbeiGroup = new Group();
        jiangbeiGroup.setPosition(370, 156 - StoryModeAssets.sandiRegion.getRegionHeight() + p);
        jiangbeiGroup.setSize(StoryModeAssets.sandiRegion.getRegionWidth(), StoryModeAssets.sandiRegion.getRegionHeight());
        jiangbeiGroup.setOrigin(jiangbeiGroup.getWidth() / 2, jiangbeiGroup.getHeight() / 2);

        Image sandiImage = new Image(StoryModeAssets.sandiRegion);
        sandiImage.setPosition(0, 0);
        jiangbeiGroup.addActor(sandiImage);

        Image jiangbeiImage = new Image(StoryModeAssets.jiangbeiRegion);
        jiangbeiImage.setPosition(173 - StoryModeAssets.jiangbeiRegion.getRegionWidth() / 2f - 126 - 2,
                4 + -(156 - StoryModeAssets.sandiRegion.getRegionHeight() + p) + p + 105 - StoryModeAssets.jiangbeiRegion.getRegionHeight() / 2f);
        jiangbeiGroup.addActor(jiangbeiImage);

        stage.addActor(jiangbeiGroup);

        tishiXingImage = new Image(BaseAssets.hongdianRegion);
        tishiXingImage.setPosition(440, 135);
        stage.addActor(tishiXingImage);
    }

    /**
     * Daily bonus button on the bottom bar; addButtonListenerOngouGroup makes it open the daily
     * panel.
     */
    void gouGroupLoad() {
        gouGroup = new Group();
        gouGroup.setPosition(18, 156 - StoryModeAssets.sandiRegion.getRegionHeight() + 5);
        gouGroup.setSize(StoryModeAssets.sandiRegion.getRegionWidth(), StoryModeAssets.sandiRegion.getRegionHeight());
        gouGroup.setOrigin(gouGroup.getWidth() / 2, gouGroup.getHeight() / 2);

        Image sandiImage = new Image(StoryModeAssets.sandiRegion);
        sandiImage.setPosition(0, 0);
        gouGroup.addActor(sandiImage);

        Image gouImage = new Image(StoryModeAssets.gouRegion);
        gouImage.setPosition(60 - StoryModeAssets.gouRegion.getRegionWidth() / 2f - 13, -(156 - StoryModeAssets.sandiRegion.getRegionHeight()) + 5 + 105 - StoryModeAssets.gouRegion.getRegionHeight() / 2f);
        gouGroup.addActor(gouImage);

        stage.addActor(gouGroup);
    }

    /**
     * Ninja level display at the top-left: bar background, 140 px fill, portrait, level text, a
     * red dot for an available upgrade, a stars label and the levelup Spine actor. render
     * recomputes the fill, dot and actor visibility each frame.
     */
    void levelGroupLoad() {

        levelGroup = new Group();
        levelGroup.setPosition(90, 730);

        NinePatch diKuangImage = new NinePatch(BaseAssets.renwuLevelDiRegion, 10, 10, 0, 0);
        diKuangImage.setMiddleWidth(140);
        Image image1 = new Image(diKuangImage);
        image1.setPosition(20, 14);
        levelGroup.addActor(image1);

        NinePatch renwuLevelImage_ = new NinePatch(BaseAssets.renwuLevelRegion, 10, 10, 0, 0);
        renwuLevelImage = new Image(renwuLevelImage_);
        renwuLevelImage.setPosition(38, 14 + 1.8f);
        // Initial fill only; render recomputes it from UPDATE_LEVEL_NUMBER every frame.
        if (MyGame.LEVEL == 10) {
            renwuLevelImage.setVisible(true);
            renwuLevelImage.setWidth(140);
        } else {
            renwuLevelImage.setVisible(true);
            float p = 1.0f * MyGame.xingxingNumber / Constants.UPDATE_LEVEL_VALUE[MyGame.LEVEL];
            if (p > 1) {
                p = 1;
            }
            renwuLevelImage.setWidth(140 * p);
        }
        levelGroup.addActor(renwuLevelImage);

        Image renwuImage = new Image(BaseAssets.renwuRegin);
        renwuImage.setPosition(-6, 7);
        levelGroup.addActor(renwuImage);

        shengjiXingImage = new Image(BaseAssets.hongdianRegion);
        shengjiXingImage.setPosition(32, 42);
        shengjiXingImage.setVisible(false);
        Image lvdiImage = new Image(BaseAssets.lvDiRegion);
        lvdiImage.setPosition(25, 8);
        levelGroup.addActor(lvdiImage);

        levelLabel = new Label("lv " + MyGame.LEVEL, game.styleB);
        levelLabel.setPosition(28, -13);
        levelLabel.setFontScale(0.6f);
        levelGroup.addActor(levelLabel);

        levelGroup.addActor(shengjiXingImage);

        // Shows "stars/needed" below level 10 and "MAX" at 10, right-aligned to x 155.
        LevelGroupLabel = new Label("", game.styleA);
        if (MyGame.LEVEL < 10) {
            LevelGroupLabel.setText(MyGame.xingxingNumber + "/" + Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]);
        } else {
            LevelGroupLabel.setText("MAX");
        }
        LevelGroupLabel.setFontScale(0.7f);
        LevelGroupLabel.setColor(0.9490196f, 0.89411765f, 0.68235296f, 1);
        LevelGroupLabel.setPosition(155 - LevelGroupLabel.getTextBounds().width, 29);
        levelGroup.addActor(LevelGroupLabel);

        stage.addActor(levelGroup);

        // Built from the same skeleton data as lockedActor.
        levelupActor = new LevelupActor(game.skeletonRenderer, game.polygonSpriteBatch,
                game.manager.get("data/locked/locked.skel", MySpineData.class).skeletonData);
        levelupActor.setPosition(200, 748);
        levelGroup.addActor(levelupActor);

    }




    /**
     * Coin counter at the top-right with a plus sign; tapping anywhere on it opens the shop on the
     * coin tab, and the plus sign grows slightly while pressed.
     */
    void coinGroupLoad(){
        coinGroup = new Group();
        coinGroup.setPosition(290, 730);
        
    	NinePatch diKuangImage = new NinePatch(BaseAssets.renwuLevelDiRegion, 10, 10, 0, 0);
    	diKuangImage.setMiddleWidth(140);
    	Image image1 = new Image(diKuangImage);
    	image1.setPosition(20, 14);
    	coinGroup.addActor(image1);
        
        Image image0 = new Image(BaseAssets.coinRegion);
        image0.setPosition(-5, 6);
	image0.setScale(0.8f);
        coinGroup.addActor(image0);

        Image jiahaoImage = new Image(BaseAssets.jiahaoRegion);
        jiahaoImage.setPosition(150, 22);
        jiahaoImage.setOrigin(jiahaoImage.getWidth()/2, jiahaoImage.getHeight()/2);
	coinGroup.addActor(jiahaoImage);

        coinNumberLabel = new Label(StringUtils.getString(MyGame.coinNumber), game.styleA);
	coinNumberLabel.setColor(1,215/255f,64/255f, 1);
        coinNumberLabel.setFontScale(0.78f);
        // Right-aligned text; render repositions it each frame as the count changes.
        coinNumberLabel.setPosition(400 - coinNumberLabel.getTextBounds().width - 257, 13);
        coinGroup.addActor(coinNumberLabel);

        coinGroup.addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                jiahaoImage.setScale(1.03f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                jiahaoImage.setScale(1);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
                shopGroup.setVisible(true);
                Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
                shopCoinYingyingImage.setVisible(false);
                shopRoleYingyingImage.setVisible(true);
                shopCoinGroup.setVisible(true);
                shopRoleGroup.setVisible(false);
                addActionOnLevelUpActor();
                shopGroup.shopGroupIn();
            }
        });

        stage.addActor(coinGroup);
    }

    /**
     * Back button at the top-left; its listener, added in addButtonListener, leaves for the login
     * screen or the loader.
     */
    void backGroupLoad(){
        backGroup = new Group();
        backGroup.setPosition(11, 730);
        backGroup.setSize(59, 59);
        backGroup.setOrigin(backGroup.getWidth()/2, backGroup.getHeight()/2);

        NinePatch patch = new NinePatch(BaseAssets.buttonDi0Region, 10, 20, 10, 30);
        patch.setMiddleWidth(9);
        patch.setMiddleHeight(19);
        Image backDiImage = new Image(patch);
        backDiImage.setPosition(0, 0);
        backDiImage.setSize(59, 59);
        backGroup.addActor(backDiImage);

        Image backImage = new Image(BaseAssets.back0Region);
        backImage.setPosition(9, 14);
        backGroup.addActor(backImage);
        
        stage.addActor(backGroup);
    }

    /**
     * Builds a decoration image at the bottom right and adds it to the stage.
     */
    void shipianGroupLoad(){
        shipianGroup = new Group();
        Image image = new Image(StoryModeAssets.shipinRegion);
        image.setPosition(480 - StoryModeAssets.shipinRegion.getRegionWidth(), 46);
        shipianGroup.addActor(image);
        stage.addActor(shipianGroup);

    }

    /**
     * Story tab: red band over the left half of the tab row, a label, a transparent cover that
     * plays the click sound, and a mask shown while the other mode is active. The mode switch
     * itself is the group listener added in addButtonListener.
     */
    void Mode0GroupLoad(){
        mode0Group = new Group();

        Image mode0Image = new Image(BaseAssets.baidiRegion);
        mode0Image.setPosition(0, 569);
        mode0Image.setSize(480/2, 40);
        mode0Image.setColor(178/255f, 39/255f, 39/255f, 1);
        mode0Group.addActor(mode0Image);

        Label mode0Label = new Label("STORY MODE", game.styleB);
        mode0Label.setPosition(45, 571);
        mode0Group.addActor(mode0Label);
        
        Image mode0ToumingImage = new Image(BaseAssets.toumingRegion );
        mode0ToumingImage.setSize(480 / 2, 40);
        mode0ToumingImage.setPosition(0, 569);
        mode0Group.addActor(mode0ToumingImage);
        mode0ToumingImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
            }
        });
        
        mode0YingyingImage = new Image(StoryModeAssets.zhezhaoRegion);
        mode0YingyingImage.setSize(480/2, 40);
        mode0YingyingImage.setPosition(0, 569);
        mode0YingyingImage.setVisible(game.gameMode != 0);
        mode0Group.addActor(mode0YingyingImage);

        stage.addActor(mode0Group);

    }

    /**
     * Challenge tab on the right half, built like the story tab with a purple band; its mask is
     * visible while story mode is active.
     */
    void Mode1GroupLoad(){
        mode1Group = new Group();

        Image mode1Image = new Image(BaseAssets.baidiRegion);
        mode1Image.setPosition(480/2, 569);
        mode1Image.setSize(480/2, 40);
        mode1Image.setColor(77/255f, 43/255f, 185/255f, 1);
        mode1Group.addActor(mode1Image);

        Label mode1Label = new Label("CHALLENGE MODE", game.styleB);
        mode1Label.setPosition(480/2+19, 571);
        mode1Group.addActor(mode1Label);
        
        mode1YingyingImage = new Image(StoryModeAssets.zhezhaoRegion);
        
        Image mode1ToumingImage = new Image(BaseAssets.toumingRegion );
        mode1ToumingImage.setSize(480 / 2, 40);
        mode1ToumingImage.setPosition(480/2, 569);
        mode1Group.addActor(mode1ToumingImage);
        mode1ToumingImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
            }
        });
        mode1YingyingImage.setSize(480/2, 40);
        mode1YingyingImage.setPosition(480/2, 569);
        mode1YingyingImage.setVisible(game.gameMode != 1);
        mode1Group.addActor(mode1YingyingImage);
        
        stage.addActor(mode1Group);

    }


// 关卡真正能滑动的距离

	void jindutiao0GroupLoad() {
		// Story slider: a 385 px track from x 47.5 and a knob whose centre starts at 47.5, over a
		// transparent 480 x 50 area so a pan anywhere along the row reaches the listener. Shown
		// only in story mode.
		jindutiao0Group = new Group();
		jindutiao0Group.setPosition(0, 170-7+0);
		
		NinePatch box0Patch = new NinePatch(StoryModeAssets.jindutiao0Region, 10, 10, 0, 0);
		box0Patch.setMiddleWidth(365);
		Image box0Image = new Image(box0Patch);
		box0Image.setPosition(47.5f, 10);
		jindutiao0Group.addActor(box0Image);
		
		tuo0Image = new Image(StoryModeAssets.tuo0Region);
		tuo0Image.setPosition(47.5f-tuo0Image.getWidth()/2, 15-tuo0Image.getHeight()/2);
		jindutiao0Group.addActor(tuo0Image);
		
		Image toumingImage = new Image(BaseAssets.toumingRegion);
		toumingImage.setSize(480, 50);
		toumingImage.setPosition(0, 0);
		jindutiao0Group.addActor(toumingImage);
		
		jindutiao0Group.setVisible(game.gameMode == 0);
		stage.addActor(jindutiao0Group);
	}
	
	/**
	 * Challenge slider, built the same way; shown only in challenge mode.
	 */
	void jindutiao1GroupLoad() {
		jindutiao1Group = new Group();
		jindutiao1Group.setPosition(0, 170-7+0);
		
		NinePatch box1Patch = new NinePatch(StoryModeAssets.jindutiao1Region, 10, 10, 0, 0);
		box1Patch.setMiddleWidth(365);
		Image box1Image = new Image(box1Patch);
		box1Image.setPosition(47.5f, 10);
		jindutiao1Group.addActor(box1Image);
		
		tuo1Image = new Image(StoryModeAssets.tuo0Region);
		tuo1Image.setPosition(47.5f-tuo1Image.getWidth()/2, 15-tuo1Image.getHeight()/2);
		jindutiao1Group.addActor(tuo1Image);
		
		Image toumingImage = new Image(BaseAssets.toumingRegion);
		toumingImage.setSize(480, 50);
		toumingImage.setPosition(0, 0);
		jindutiao1Group.addActor(toumingImage);
		
		jindutiao1Group.setVisible(game.gameMode == 1);
		stage.addActor(jindutiao1Group);
	}
	
	
	/**
	 * Story strip of 80 level cards, 136 px apart from x 20, inside a group 10784 + W wide. Each
	 * card shows its type's banner and scroll, a number, a lock or three stars, and a skull for
	 * type 6. In story mode the strip is scrolled to centre the last played level and the knob
	 * follows; the highest unlocked level shakes.
	 */
	void xuanguanGroupLoad(){
		xuanguanGroup = new Group();
		xuanguanGroup.setPosition(0, 210-18);
		xuanguanGroup.setSize(10784f + StoryModeAssets.juanzhou0Region.getRegionWidth(),
				StoryModeAssets.juanzhou0Region.getRegionHeight());
		xuanguanGroups = new Group[80];
		xuanguanShuziLabel = new Label[80];

		for (int i = 0; i < 80; i++) {
			xuanguanGroups[i] = new Group();
			xuanguanGroups[i].setPosition(20 + 136 * i, 0);
			Image juanzhouImage = null;

			// Card types 1 to 5 pick the matching banner and scroll; any other value uses the
			// sixth set.
			if (Constants.XUANGUAN_IS1[i] == 1) {// 如果是第一种
				Image suiImage = new Image(StoryModeAssets.sui0Region);
				suiImage.setPosition(8 - 43, 130);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou0Region);

			} else if (Constants.XUANGUAN_IS1[i] == 2) {// 如果是第2种
				Image suiImage = new Image(StoryModeAssets.sui1Region);
				suiImage.setPosition(8 - 42, 128);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou1Region);
			} else if (Constants.XUANGUAN_IS1[i] == 3) {// 如果是第3种
				Image suiImage = new Image(StoryModeAssets.sui2Region);
				suiImage.setPosition(8 - 42, 130);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou2Region);
			} else if (Constants.XUANGUAN_IS1[i] == 4) {// 如果是第4种
				Image suiImage = new Image(StoryModeAssets.sui3Region);
				suiImage.setPosition(8 - 42, 130);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou3Region);
			} else if (Constants.XUANGUAN_IS1[i] == 5) {// 如果是第5种
				Image suiImage = new Image(StoryModeAssets.sui4Region);
				suiImage.setPosition(8 - 42, 130);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou4Region);
			} else {// 最后一种骷髅岁
				Image suiImage = new Image(StoryModeAssets.sui5Region);
				suiImage.setPosition(8 - 42, 130);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou5Region);
			}
			juanzhouImage.setPosition(0, 0);
			xuanguanGroups[i].addActor(juanzhouImage);
			xuanguanGroups[i].setSize(juanzhouImage.getWidth(), juanzhouImage.getHeight());
			xuanguanGroups[i].setOrigin(xuanguanGroups[i].getWidth() / 2, xuanguanGroups[i].getHeight() / 2);

			// Every type up to 6 gets a number background.
			if (Constants.XUANGUAN_IS1[i] <= 6) {// 加上关卡数字的底图
				Image diImage = new Image(StoryModeAssets.levelRegion);
				diImage.setPosition(27+1, 100-10);
				xuanguanGroups[i].addActor(diImage);
			}

			// Locked levels show a lock; unlocked ones show earned stars from
			// MyGame.xuanguanXingNumber from the top down, so 2 stars light the top two slots.
			if (MyGame.isLockedInXuanguan[i] == true) {// 如果需要解锁.
				Image lockImage = new Image(StoryModeAssets.lockRegion);
				lockImage.setPosition(28 + 19, 168 - 7);
				xuanguanGroups[i].addActor(lockImage);
			} else {// 如果不需要解锁.
				for (int j = 0; j < 3; j++) {
					Image xingImage = null;

					if (j < MyGame.xuanguanXingNumber[i]) {// 如果是
						// 亮星星
						xingImage = new Image(BaseAssets.xing1Region);

					} else {
						xingImage = new Image(BaseAssets.xing0Region);
					}
					xingImage.setSize(40, 40);
					xingImage.setPosition(28 + 11, 260 - 50 * j);
					xuanguanGroups[i].addActor(xingImage);
				}
			}

			// Number centred on the card plus 3 px, at y 110.
			xuanguanShuziLabel[i] = new Label(Integer.toString(i + 1), game.styleB);
			xuanguanShuziLabel[i].setFontScale(1.2f);
			xuanguanShuziLabel[i].setColor(1, 1, 1, 1);
			xuanguanShuziLabel[i].setPosition((juanzhouImage.getX() + juanzhouImage.getWidth() / 2 - xuanguanShuziLabel[i].getTextBounds().width / 2) + 3, 100 + 10);
			xuanguanGroups[i].addActor(xuanguanShuziLabel[i]);

			if (Constants.XUANGUAN_IS1[i] == 6) {// 如果需要是骷髅
				Image kulouImage = new Image(StoryModeAssets.kulouRegion);
				kulouImage.setPosition(30, 280 + 20);
				xuanguanGroups[i].addActor(kulouImage);
			}
			xuanguanGroup.addActor(xuanguanGroups[i]);
		}
		// The strip is visible only in story mode.
		xuanguanGroup.setVisible(game.gameMode == 0);// 故事模式才显示
		if (game.gameMode == 0) {
			// Shift that centres card GAME_IS on x 240, clamped between 0 and 480 minus the strip
			// width; the lower clamp equals -XUANGUAN_DIS.
			float totalDis = xuanguanGroups[game.GAME_IS].getX() - (240 - StoryModeAssets.juanzhou0Region.getRegionWidth() / 2f);
			totalDis = -totalDis;
			if (totalDis > 0) {
				totalDis = 0;
			} else {
				if (xuanguanGroup.getWidth() + totalDis < 480) {
					totalDis = 480 - xuanguanGroup.getWidth();
				}
			}
			xuanguanGroup.setPosition(totalDis, xuanguanGroup.getY());
			// The knob moves by the same shift scaled to the track; at the lower clamp of
			// -XUANGUAN_DIS it moves the full 385 px.
			tuo0Image.addAction(Actions.moveBy(-totalDis*(385f/XUANGUAN_DIS), 0));
		}else if(game.gameMode == 1){
			// In challenge mode, once step 2 is done, the hidden story strip is pre-scrolled to
			// card index 3.
			if (game.isXinshouCompleted[2] == true) {
				float totalDis = xuanguanGroups[3].getX() - (240 - StoryModeAssets.juanzhou0Region.getRegionWidth() / 2f);//让组平移的距离
				totalDis = -totalDis;
				if (totalDis > 0) {
					totalDis = 0;
				} else {
					if (xuanguanGroup.getWidth() + totalDis < 480) {
						totalDis = 480 - xuanguanGroup.getWidth();
					}
				}
				xuanguanGroup.setPosition(totalDis, xuanguanGroup.getY());
				tuo0Image.addAction(Actions.moveBy(-totalDis*(385f/XUANGUAN_DIS), 0));
			}
		}

		// Scans from the last level down and shakes only the first unlocked card found, the
		// highest unlocked level, with the same cycle as the guide card.
		for (int i = 80-1; i >= 0; i--) {
			if (MyGame.isLockedInXuanguan[i] == false) {// 找到已解锁的最大关卡
				//抖动一下
				float f = 4;
				float time = 0.05f;
				xuanguanGroups[i].addAction(Actions.forever(Actions.sequence(
				 Actions.rotateBy(f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.rotateBy(-f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.rotateBy(f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.rotateBy(-f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.rotateBy(f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.rotateBy(-f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.delay(0.6f)
				 )));
				break;
			}
		}
		
		stage.addActor(xuanguanGroup);

	}
	
	/**
	 * Challenge strip of 15 cards, 264 px apart from x 19 and 239 x 315 each. Every card has a
	 * picture, a name, an unlocked layer with the best score and a lock layer; a locked card's
	 * lock layer names the story level it needs or, once that level is open, shows its price, with
	 * card 0 showing FREE.
	 */
	void endlessGroupLoad(){
		endlessGroup = new Group();
		endlessGroup.setPosition(0, 235+0);
		NinePatch gamenameDipatch = new NinePatch(StoryModeAssets.gamenameDiRegion, 10, 10, 4, 4);
		gamenameDipatch.setMiddleWidth(208);
		gamenameDipatch.setMiddleHeight(47);
		endlessGroups = new Group[15];
		lockEndlessGroups = new Group[15];
		unlockEndlessGroups = new Group[15];
		
		NinePatch bestScoreDiPatch = new NinePatch(StoryModeAssets.endlessBestscoreRegion, 15, 15, 0, 0);
		bestScoreDiPatch.setMiddleWidth(104);
		
		NinePatch endDiPatch = new NinePatch(StoryModeAssets.endDiRegion, 20, 20, 20, 20);
		endDiPatch.setMiddleWidth(199);
		endDiPatch.setMiddleHeight(275);
		
		for(int i=0; i<15; i++){
			endlessGroups[i] = new Group();
			endlessGroups[i].setPosition(19 + 264*i, 0);
			endlessGroups[i].setSize(239, 315);
			
			lockEndlessGroups[i] = new Group();
			lockEndlessGroups[i].setPosition(0, 0);
			lockEndlessGroups[i].setSize(239, 315);
			
			unlockEndlessGroups[i] = new Group();
			unlockEndlessGroups[i].setPosition(0, 0);
			unlockEndlessGroups[i].setSize(239, 315);
			
			Image endDiImage = new Image(endDiPatch);
			endDiImage.setPosition(0, 0);
			endlessGroups[i].addActor(endDiImage);
			
			Image peituImage = new Image(StoryModeAssets.endlessTu[i]);
			peituImage.setPosition(6, 6);
			peituImage.setSize(227, 303);
			endlessGroups[i].addActor(peituImage);
			
			Image nameDiImage = new Image(gamenameDipatch);
			nameDiImage.setPosition(5.5f, 255);
			endlessGroups[i].addActor(nameDiImage);
			
			Label nameLabel = new Label(Constants.GAME_NAME[i], game.styleB);
			nameLabel.setColor(237f/255f, 75f/255f, 75f/255f, 1);
			nameLabel.setPosition(120 - nameLabel.getTextBounds().width / 2, 270-7);
			endlessGroups[i].addActor(nameLabel);
			
			Label bestLabel = new Label("BEST", game.styleB);
			bestLabel.setColor(0, 0, 0, 1);
			bestLabel.setPosition(119.5f - bestLabel.getTextBounds().width / 2, 80);
			unlockEndlessGroups[i].addActor(bestLabel);
			
			Label scoreLabel = new Label("SCORE", game.styleB);
			scoreLabel.setColor(0, 0, 0, 1);
			scoreLabel.setPosition(119.5f - scoreLabel.getTextBounds().width / 2, 50);
			unlockEndlessGroups[i].addActor(scoreLabel);
			
			Image bestscoreDiImage = new Image(bestScoreDiPatch);
			bestscoreDiImage.setPosition(119.5f - bestscoreDiImage.getWidth()/2, 15);
			unlockEndlessGroups[i].addActor(bestscoreDiImage);
			
			Label bestscoreLabel = new Label(StringUtils.getString(MyGame.endlessBestScore[i]), game.styleA);
			bestscoreLabel.setPosition(119.5f - bestscoreLabel.getTextBounds().width / 2, 12);
			bestscoreLabel.setColor(0, 0, 0, 1);
			unlockEndlessGroups[i].addActor(bestscoreLabel);
			// The unlocked layer is visible only for unlocked cards, and the lock layer gets
			// content only for locked ones.
			unlockEndlessGroups[i].setVisible(MyGame.isLockedInEndless[i] == false);
			endlessGroups[i].addActor(unlockEndlessGroups[i]);
			
			if(MyGame.isLockedInEndless[i] == true){
				NinePatch endlessZhezhaoPatch = new NinePatch(StoryModeAssets.endlessZhezhaoRegion, 25, 25, 25, 25);
				endlessZhezhaoPatch.setMiddleWidth(189);
				endlessZhezhaoPatch.setMiddleHeight(265);
				Image endlessZhezhaoImage = new Image(endlessZhezhaoPatch);
				endlessZhezhaoImage.setPosition(0, 0);
				lockEndlessGroups[i].addActor(endlessZhezhaoImage);
				
				Image suo0Image = new Image(StoryModeAssets.suo0Region);
				suo0Image.setPosition(90, 150);
				lockEndlessGroups[i].addActor(suo0Image);
				
				Image suo1Image = new Image(StoryModeAssets.suo1Region);
				suo1Image.setPosition(55, 90);
				lockEndlessGroups[i].addActor(suo1Image);
				
				NinePatch endlessTiaojianPatch = new NinePatch(StoryModeAssets.endlessTiaojianRegion, 15, 15, 15, 15);
				endlessTiaojianPatch.setMiddleWidth(161);
				endlessTiaojianPatch.setMiddleHeight(29);
				Image endlessTiaojianImage = new Image(endlessTiaojianPatch);
				endlessTiaojianImage.setPosition(25, 20);
				lockEndlessGroups[i].addActor(endlessTiaojianImage);
				
				// Story level ENDLESS_IS0[i] still locked: "level N" is shown as the condition.
				if(MyGame.isLockedInXuanguan[Constants.ENDLESS_IS0[i]-1] == true){
					Label label = new Label("level "+(Constants.ENDLESS_IS0[i]), game.styleB);
					label.setColor(221f/255f, 184f/255f, 116f/255f, 1);
					label.setPosition(118 - label.getTextBounds().width/2, 32);
					lockEndlessGroups[i].addActor(label);
				}else{
					//就写字了
					if(i!=0){
						// Price in coins from Constants.ENDLESS_IS1 with a coin icon beside it.
						Label label = new Label(StringUtils.getString(Constants.ENDLESS_IS1[i]), game.styleA);
						label.setPosition(118 - label.getTextBounds().width/2, 32);
						label.setColor(0xff/255f, 0xd7/255f, 0x40/255f, 1);
						lockEndlessGroups[i].addActor(label);
						
						Image coinImage = new Image(BaseAssets.coinRegion);
						coinImage.setPosition(160, 24);
						coinImage.setScale(0.8f);
						lockEndlessGroups[i].addActor(coinImage);
					}else{
						Label label = new Label("FREE", game.styleA);
						label.setPosition(118 - label.getTextBounds().width/2 +3, 32);
						label.setColor(0xff/255f, 0xd7/255f, 0x40/255f, 1);
						lockEndlessGroups[i].addActor(label);
					}
				}
			}
			endlessGroups[i].addActor(lockEndlessGroups[i]);
			
			endlessGroup.addActor(endlessGroups[i]);
		}
		// The last card ends at 19 + 264 * 14 + 239 = 3954; the width 3973 leaves a 19 px margin
		// on the right as on the left.
		endlessGroup.setSize(3973, 315);
		endlessGroup.setVisible(game.gameMode == 1);
		if(game.gameMode == 1){
			// Centres the current card on screen x 240; a game.GAME_IS past the last card uses it.
			// The clamps keep the strip edges on screen as above.
			float totalDis = 240 - (endlessGroups[Math.min(game.GAME_IS, endlessGroups.length - 1)].getX() + endlessGroups[0].getWidth()/2);//让组平移的距离
			if (totalDis > 0) {
				totalDis = 0;
			} else {
				if (endlessGroup.getWidth() + totalDis < 480) {
					totalDis = 480 - endlessGroup.getWidth();
				}
			}
			endlessGroup.setPosition(totalDis, endlessGroup.getY());
			
			// Knob x follows the strip by the factor 0.11022044: with card 3 centred the strip is
			// at -690.5 and the knob centre moves 76.1 px; card 14 clamps the strip at 480 - 3973
			// = -3493, which moves the knob 385 px to the end of the track.
			tuo1Image.setX(47.5f-tuo1Image.getWidth()/2 - endlessGroup.getX()*0.11022044f);
			System.out.println("xx = " + (tuo1Image.getX()-(47.5f-tuo1Image.getWidth()/2)));
			// Clamps the knob centre to the track ends 47.5 and 432.5.
			if(tuo1Image.getX() + tuo1Image.getWidth()/2 < 47.5f){
				tuo1Image.setX(47.5f-tuo1Image.getWidth()/2);
			}else if (tuo1Image.getX() + tuo1Image.getWidth()/2 > 480-47.5f) {
				tuo1Image.setX(480-47.5f-tuo1Image.getWidth()/2);
			}
		}
		stage.addActor(endlessGroup);
	}


	/**
	 * Opens the limited-time offer panel and logs "LTO_show"; wired only while the offer is
	 * unbought, which is also the only case where temaiGroup exists.
	 */
	void addButtonListenerOnTemaiGroup() {
		if(MyGame.isXianshiBuy == false){
			temaiGroup.addListener(new ClickListener() {

				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return super.touchDown(event, x, y, pointer, button);
				}

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
				}

				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					game.playSound(game.uiButtonSound);

					
					yijiYingyingImage.setVisible(true);
					timeOfferGroup.groupIn();
					Map<String, String> map = new HashMap<String, String>();
					map.put("LTO_show", "LTO_show");
					FlurryAgent.logEvent("LTO", map);
				}
			});
		}
	}



	/**
	 * Daily bonus button: recomputes the day counts as the constructor does and sets each day's
	 * state before opening the panel.
	 */
	void addButtonListenerOngouGroup() {
		gouGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				gouGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
								int button) {
				super.touchUp(event, x, y, pointer, button);
				gouGroup.setScale(1.0f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				daliyYingyingImage.setVisible(true);
				game.bonusCount0 = DGlobalPrefences.GetBonusDayCount
						(DGlobalPrefences.serverTime);
				game.bonusCount1 = game.prefs.getInteger(
						"bonusCount1"
						, -1);

				if (game.bonusCount0 == 0) {
					game.bonusCount0 = (game.bonusCount0 + game.bonusCount1 + 1) % 7;
				}
				// -1 means no bonus is due: days up to the stored count get state 2 and the rest
				// 1, so no day is current. With a stored count of 2, days 0-2 are 2 and days 3-6
				// are 1.
				if (game.bonusCount0 == -1) {
					for (int i = 0; i < 7; i++) {
						if (i <= game.bonusCount1) {
							setDayState(i, 2);
							continue;
						}
						setDayState(i, 1);
					}
				} else {
					for (int i = 0; i < 7; i++) {
						if (i < game.bonusCount0) {
							setDayState(i, 2);
						} else if (i == game.bonusCount0) {
							setDayState(i, 0);
						} else {
							setDayState(i, 1);
						}
					}
				}

				daliyBoundsGroup.groupIn();
			}
		});
	}

	/**
	 * Trophy button: refreshes all 23 rows from MyGame.achievedIndex and achievedValue, scrolls to
	 * a claimable row and opens the panel.
	 */
	void addButtonListenerOnjiangbeiGroup() {
		jiangbeiGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				jiangbeiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
								int button) {
				super.touchUp(event, x, y, pointer, button);
				jiangbeiGroup.setScale(1.0f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				yijiYingyingImage.setVisible(true);

				for (int i = 0; i < 23; i++) {
					for (int j = 0; j < 3; j++) {
						achxing1Image[i][j].setVisible(j < MyGame.achievedIndex[i]);
					}
					chengjiuLabel[i].setText(MyGame.achievedValue[i] + "/" +
							Constants.achievedAimValue[i * 3 + (MyGame.achievedIndex[i] == 3 ? 2 : MyGame.achievedIndex[i])]);
					chengjiuLabel[i].setPosition(170 - chengjiuLabel[i].getTextBounds().width /
							2, (22 - i) * 100 - 7);
					// Same fill rule as a claim: ratio capped at 1, hidden below 0.05, 284 px wide
					// at full.
					float p = 1f * MyGame.achievedValue[i] / Constants
							.achievedAimValue[i * 3 + (MyGame.achievedIndex[i] == 3 ? 2 : MyGame.achievedIndex[i])];
					if (p > 1) {
						p = 1;
					}
					if (i == 22) {
						System.out.println("p = " + p);
					}
					chengjiuDi2Image[i].setVisible(p >= 0.05f);
					chengjiuDi2Image[i].setWidth(284 * p);
					chengjiuDi2Image[i].setPosition(15, (22 - i) * 100 + 5);
					// Rows with all three tiers claimed get the finished style; the others show
					// the next tier's target and reward.
					if (MyGame.achievedIndex[i] == 3) {
						achMission[i].setVisible(false);
						moneyDiImage[i].setVisible(false);
						coinImage[i].setVisible(false);
						achCoinLabel[i].setVisible(false);
						toumingImage[i].setVisible(false);
						achYingyingImage[i].setVisible(false);
						achDiImage[i].setColor(205 / 255f, 80 / 255f, 18 / 255f, 1f);
						achGouImage[i].setVisible(true);

					} else {
						achMission[i].setText(Constants.achievedAimString
								[i * 3 + MyGame.achievedIndex[i]]);
						achMission[i].setPosition(230 - achMission[i].getTextBounds()
								.width / 2, (22 - i) * 100 + 3);
						achCoinLabel[i].setText("" + Constants
								.achievedReward[i * 3 + MyGame.achievedIndex[i]]);
						achCoinLabel[i].setPosition(355 - achCoinLabel[i].getTextBounds()
								.width / 2, (22 - i) * 100 + 5);
						achYingyingImage[i].setVisible(MyGame.achievedValue[i] <
								Constants.achievedAimValue[i * 3 + MyGame.achievedIndex[i]]);
					}
				}

				// scroll to the first achievement whose reward can be claimed
				for (int i = 0; i < 23; i++) {
					// Scroll position i / 22 runs from 0 for row 0 to 1 for row 22, so row 11
					// gives 0.5; layout() makes the pane measure its content before the percentage
					// is applied.
					if (MyGame.achievedIndex[i] != 3 && MyGame.achievedValue[i] >=
							Constants.achievedAimValue[i * 3 + MyGame.achievedIndex[i]]) {
						pane.layout();
						pane.setScrollPercentY(1f * i / 22);
						break;
					}
				}

				achievementGroup.groupIn();
			}
		});
	}

	/**
	 * Bottom shop button: sends message 6 and opens the shop through workOnShopGroup.
	 */
	void addButtonLestenerOnshangdianGroup() {
		shangdianGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				shangdianGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
								int button) {
				super.touchUp(event, x, y, pointer, button);
				shangdianGroup.setScale(1.0f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				Platform.getHandler(MainActivity
						.getInstance()).sendEmptyMessage(6);

				workOnShopGroup();
			}
		});
	}

	/**
	 * Dragging the story knob scrolls the strip: the knob moves by the pan delta, stays on the
	 * track, and the strip x is derived from the knob's offset along it.
	 */
	void addListenerOnJindutiao0Group() {
		jindutiao0Group.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// Arms the sound so the first pan after a touch plays it at once.
				moveTime = -1f;
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				tuo0Image.setX(tuo0Image.getX() + deltaX);
				jindutiao0PreX = x;

				// The move sound plays at most once per 0.15 s of pan time, and only for moves
				// larger than 0.2 px.
				moveTime -= Gdx.graphics.getDeltaTime();
				if (moveTime < 0) {
					moveTime = 0.15f;
					System.out.println("play play play");
					if (Math.abs(deltaX) > 0.2f) {
						game.stopSound(game.gameplayMoveSound);
						game.playSound(game.gameplayMoveSound);
					}
				}
				System.out.println("deltaX = " + deltaX);

				// Clamps the knob centre to 47.5..432.5 before the strip is positioned.
				if (tuo0Image.getX() + tuo0Image.getWidth() / 2 < 47.5f) {
					tuo0Image.setX(-tuo0Image.getWidth() / 2 + 47.5f);
				} else if (tuo0Image.getX() + tuo0Image.getWidth() / 2 > 480f - 47.5f) {
					tuo0Image.setX(-tuo0Image.getWidth() / 2 + 480f - 47.5f);
				}

				// map the knob position on the 385 px track onto the level strip
				xuanguanGroup.setX(-(tuo0Image.getX() - (47.5f - tuo0Image.getWidth() / 2)) * (XUANGUAN_DIS / (385f)));
			}

		});
	}

	/**
	 * Challenge knob drag: the same clamping and sound throttle, with the strip set to minus the
	 * knob offset times 99.8 / 11.
	 */
	void addListenerOnJindutiao1Group() {
		jindutiao1Group.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				moveTime = -1f;
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				tuo1Image.setX(tuo1Image.getX() + deltaX);
				jindutiao1PreX = x;

				moveTime -= Gdx.graphics.getDeltaTime();
				if (moveTime < 0) {
					moveTime = 0.15f;
					if (Math.abs(deltaX) > 0.2f) {
						game.stopSound(game.gameplayMoveSound);
						game.playSound(game.gameplayMoveSound);
					}
				}

				if (tuo1Image.getX() + tuo1Image.getWidth() / 2 < 47.5f) {
					tuo1Image.setX(-tuo1Image.getWidth() / 2 + 47.5f);
				} else if (tuo1Image.getX() + tuo1Image.getWidth() / 2 > 480f - 47.5f) {
					tuo1Image.setX(-tuo1Image.getWidth() / 2 + 480f - 47.5f);
				}

				// At the middle of the track, an offset of 192.5, the strip goes to about -1746.5.
				endlessGroup.setX(-(tuo1Image.getX() - (47.5f - tuo1Image.getWidth() / 2)) * (99.8f / 11));
			}

		});
	}



	
	// 按钮监听事件
	void addButtonListener() {
		// Wires the remaining listeners: top-bar and bottom buttons, sliders, bubble catchers, the
		// level bar, the BACK key handler, drag and fling on both strips, the two tabs and the
		// back button.
		addButtonListenerOnjingxiangGroup();
		addButtonListenerOngouGroup();
		addButtonListenerOnjiangbeiGroup();
		addButtonLestenerOnshangdianGroup();
		addButtonListenerOnTemaiGroup();
		addListenerOnJindutiao0Group();
		addListenerOnJindutiao1Group();
		addListenerOnTanchuangImage();
		addListenerOnLevleGroup();
		// Listener on the stage root, which handles the BACK key.
		stage.addListener(new ClickListener() {
			
			public boolean keyUp(InputEvent event, int keycode) {
				if (keycode == Keys.BACK) {
					// BACK is ignored while guide steps 1-4 are pending, while the level panel
					// shows during the level-up guide, and while the challenge intro or the guided
					// challenge panel is up.
					for (int i = 1; i < 5; i++) {
						if (!game.isXinshouCompleted[i]) {
							System.out.println("11111"+i);
							return super.keyUp(event, keycode);
						}
					}
					if (updateLevelGroup.isVisible()) {
						if (shou != null) {
							System.out.println("222221");
							return super.keyUp(event, keycode);
						}
					}
					if (endlessJieshaoGroup != null && endlessJieshaoGroup.isVisible() || 
							(endlessReadyGroup.isVisible() && 
							!game.yingdao[1] && xinshouMode1Group != null)) {
						System.out.println("333333");
						return super.keyUp(event, keycode);
					}
					// Otherwise the topmost layer closes in this order of priority: daily panel,
					// level intro, info bubble, shop, second-level panels, first-level panels;
					// with nothing open, isStageBack is set and render leaves the screen.
					if (daliyYingyingImage.isVisible()) {
						daliyYingyingImage.setVisible(false);
						daliyBoundsGroup.groupOut();
					} else if (levelJieshaoYingyingImage != null && levelJieshaoYingyingImage.isVisible()) {
						levelJieshaoYingyingImage.setVisible(false);
						updateLevelJieshaoGroup.groupOut();
					} else if (tanchuangGroup.isVisible()) {
						tanchuangGroup.groupOut();
						xuanguanTanchuangImage.setVisible(false);
						endlessTanchuangImage.setVisible(false);
					} else if (shopGroup.isVisible()) {
						shopGroup.setVisible(false);
						if (!MyGame.adFree) {
							Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(5);
						}
					} else if (erjiYingyingImage.isVisible()) {
						erjiYingyingImage.setVisible(false);
						if (xuanguanMissionGroup.isVisible())
							xuanguanMissionGroup.groupOut();
						else
							endlessAimGroup.groupOut();
					} else if (yijiYingyingImage.isVisible()) {
						yijiYingyingImage.setVisible(false);
						if (timeOfferGroup != null && timeOfferGroup.isVisible())
							timeOfferGroup.groupOut();
						else if (doubleCoinInGroup != null && doubleCoinInGroup.isVisible())
							doubleCoinInGroup.groupOut();
						else if (updateLevelGroup.isVisible())
							updateLevelGroup.groupOut();
						else if (achievementGroup.isVisible())
							achievementGroup.groupOut();
						else if (xuanguanReadyGroup.isVisible())
							xuanguanReadyGroup.groupOut();
						else if (endlessReadyGroup.isVisible())
							endlessReadyGroup.groupOut();
						
					} else {
						isStageBack = true;
					}
				}
				return super.keyUp(event, keycode);
			}
		});
		// Story strip drag: touchDown stops any running scroll and re-enables card taps, pan moves
		// the strip and its knob, fling adds an eased glide, and touchUp snaps the strip back
		// inside the screen when no glide is running.
		xuanguanGroup.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// clearActions stops a glide or snap-back so the finger takes over at once.
				xuanguanGroup.clearActions();
				isXuangaunOk = true;
			}
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				// Any pan disables card taps until the next touchDown.
				isXuangaunOk = false;
				super.pan(event, x, y, deltaX, deltaY);
				xuanguanGroup.setX(xuanguanGroup.getX() + deltaX);
				// While dragging, the strip may overshoot by at most 100 px on either side.
				if (xuanguanGroup.getX() > 100)
					xuanguanGroup.setX(100);
				else if (xuanguanGroup.getX() + xuanguanGroup.getWidth() < 480-100) {
					xuanguanGroup.setX(480-100-xuanguanGroup.getWidth());
				}
				// The knob centre is 47.5 plus the strip's leftward offset times 385 /
				// XUANGUAN_DIS, clamped to the track.
				tuo0Image.setX(47.5f
						- tuo0Image.getWidth()/2
						-xuanguanGroup.getX()*(385f/XUANGUAN_DIS));
				if (tuo0Image.getX() + tuo0Image.getWidth()/2 < 47.5f) {
					tuo0Image.setX(47.5f - tuo0Image.getWidth()/2);
				} else if (tuo0Image.getX() + tuo0Image.getWidth()/2 > 432.5f) {
					tuo0Image.setX(432.5f - tuo0Image.getWidth()/2);
				}
			}
			// Fling uses a constant deceleration a = 10000 px/s², so the glide distance is v² /
			// (2a): a 2000 px/s fling glides 200 px over 0.5 s.
			public void fling(InputEvent event, float velocityX, float velocityY,
					int button) {
				game.playSound(game.gameplayMoveSound);
				float v = velocityX;
				float a = 10000;
				boolean tag = true;
				// If the glide would pass the 100 px overshoot limit, the speed is cut so it ends
				// exactly there and takes 0.2 s: from x -50 at 2000 px/s, h = 150 and v becomes
				// sqrt(3 000 000) ≈ 1732, a 150 px glide.
				if ((velocityX > 0 ? 1 : -1) * v * v / 2 / a + xuanguanGroup.getX() > 100) {
					tag = false;
					float h = 100 - xuanguanGroup.getX();
					if (h < 0) {
						h = 0;
					}
					v = (velocityX > 0 ? 1 : -1) * (float)Math.sqrt(2*a*h);
				} else if ((velocityX > 0 ? 1 : -1) * v * v / 2 / a + (xuanguanGroup.getWidth() + xuanguanGroup.getX()) 
						< 480-100) {
					tag = false;
					// The same cap applies on the other side: the strip's right end may not glide
					// left of x 380.
					float h = xuanguanGroup.getX()+xuanguanGroup.getWidth()-(480-100);
					if (h < 0) {
						h = 0;
					}
					v = (velocityX > 0 ? 1 : -1) * (float)Math.sqrt(2*a*h);
				}
				float disX = (velocityX > 0 ? 1 : -1) * v * v / 2 / a;
				// The knob glides by the same distance scaled to the track.
				tuo0Image.addAction(Actions.moveBy(385f/XUANGUAN_DIS * -disX, 0,
							tag ? 0.5f : 0.2f, Interpolation.pow4Out));
				// After the glide, a strip left partly off its bounds is eased back in 0.2 s until
				// its left edge is at most 0 and its right edge at least 480.
				xuanguanGroup.addAction(Actions.sequence(
					Actions.moveBy(disX, 0,
							tag ? 0.5f : 0.2f, Interpolation.pow4Out),
					Actions.run(new Runnable() {
					
					@Override
					public void run() {
						if (xuanguanGroup.getX() > 0) {
							xuanguanGroup.addAction(Actions.moveBy(-xuanguanGroup.getX(), 0,
									0.2f, Interpolation.pow4Out));
						}
						if (xuanguanGroup.getX() + xuanguanGroup.getWidth() < 480) {
							xuanguanGroup.addAction(Actions.moveBy(480 - (xuanguanGroup.getX()
									+xuanguanGroup.getWidth()), 0,
									0.2f, Interpolation.pow4Out));
						}
					}
				})));
			}
			
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				// An empty action list means no fling started, so the snap-back runs here instead.
				if (xuanguanGroup.getActions().size == 0) {
					if (xuanguanGroup.getX() > 0) {
						xuanguanGroup.addAction(Actions.moveBy(-xuanguanGroup.getX(), 0,
								0.2f, Interpolation.pow4Out));
					}
					if (xuanguanGroup.getX() + xuanguanGroup.getWidth() < 480) {
						xuanguanGroup.addAction(Actions.moveBy(480 - (xuanguanGroup.getX()
								+xuanguanGroup.getWidth()), 0,
								0.2f, Interpolation.pow4Out));
					}
				}
			}
		});
		// Challenge strip drag with the same overshoot limit, glide and snap-back as the story
		// strip; the knob follows by the factor 0.11022044.
		endlessGroup.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				isEndlessOk = true;
				endlessGroup.clearActions();
			}
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				isEndlessOk = false;
				endlessGroup.setX(endlessGroup.getX() + deltaX);
				if (endlessGroup.getX() > 100)
					endlessGroup.setX(100);
				else if (endlessGroup.getX() + endlessGroup.getWidth() < 480-100) {
					endlessGroup.setX(480-100-endlessGroup.getWidth());
				}
				tuo1Image.setX(47.5f
						- tuo1Image.getWidth()/2
						-endlessGroup.getX()*0.11022044f);
				if (tuo1Image.getX() + tuo1Image.getWidth()/2 < 47.5f) {
					tuo1Image.setX(47.5f - tuo1Image.getWidth()/2);
				} else if (tuo1Image.getX() + tuo1Image.getWidth()/2 > 432.5f) {
					tuo1Image.setX(432.5f - tuo1Image.getWidth()/2);
				}
			}
			public void fling(InputEvent event, float velocityX, float velocityY,
					int button) {
				game.playSound(game.gameplayMoveSound);
				float v = velocityX;
				float a = 10000;
				boolean tag = true;
				if ((velocityX > 0 ? 1 : -1) * v * v / 2 / a + endlessGroup.getX() > 100) {
					tag = false;
					float h = 100 - endlessGroup.getX();
					if (h < 0) {
						h = 0;
					}
					v = (velocityX > 0 ? 1 : -1) * (float)Math.sqrt(2*a*h);
				} else if ((velocityX > 0 ? 1 : -1) * v * v / 2 / a + (endlessGroup.getWidth() + endlessGroup.getX())
						< 480-100) {
					tag = false;
					float h = endlessGroup.getX()+endlessGroup.getWidth()-(480-100);
					if (h < 0) {
						h = 0;
					}
					v = (velocityX > 0 ? 1 : -1) * (float)Math.sqrt(2*a*h);
				}
				float disX = (velocityX > 0 ? 1 : -1) * v * v / 2 / a;
				tuo1Image.addAction(Actions.moveBy(0.11022044f * -disX, 0,
							tag ? 0.5f : 0.2f, Interpolation.pow4Out));
				endlessGroup.addAction(Actions.sequence(
					Actions.moveBy(disX, 0,
							tag ? 0.5f : 0.2f, Interpolation.pow4Out),
					Actions.run(new Runnable() {
					
					@Override
					public void run() {
						if (endlessGroup.getX() > 0) {
							endlessGroup.addAction(Actions.moveBy(-endlessGroup.getX(), 0,
									0.2f, Interpolation.pow4Out));
						}
						if (endlessGroup.getX() + endlessGroup.getWidth() < 480) {
							endlessGroup.addAction(Actions.moveBy(480 - (endlessGroup.getX()
									+endlessGroup.getWidth()), 0,
									0.2f, Interpolation.pow4Out));
						}
					}
				})));
			}
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				if (endlessGroup.getActions().size == 0) {
					if (endlessGroup.getX() > 0) {
						endlessGroup.addAction(Actions.moveBy(-endlessGroup.getX(), 0,
								0.2f, Interpolation.pow4Out));
					}
					if (endlessGroup.getX() + endlessGroup.getWidth() < 480) {
						endlessGroup.addAction(Actions.moveBy(480 - (endlessGroup.getX()
								+endlessGroup.getWidth()), 0,
								0.2f, Interpolation.pow4Out));
					}
				}
			}
		});
		// Story tab: switches only from challenge mode, swapping masks, sliders, strips and
		// counter frames.
		mode0Group.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (game.gameMode == 1) {
					game.playSound(game.uiButtonSound);
					game.gameMode = 0;
					mode0YingyingImage.setVisible(false);
					mode1YingyingImage.setVisible(true);
					jindutiao1Group.setVisible(false);
					jindutiao0Group.setVisible(true);
					xuanguanGroup.setVisible(true);
					endlessGroup.setVisible(false);
					fenshu1Group.setVisible(false);
					fenshu0Group.setVisible(true);
				}
			}
		});
		// Challenge tab: the reverse switch. The first time it persists yingdao[2] and opens the
		// challenge intro, which the constructor builds whenever that flag is unset.
		mode1Group.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (game.gameMode == 0) {
					game.playSound(game.uiButtonSound);
					game.gameMode = 1;
					mode0YingyingImage.setVisible(true);
					mode1YingyingImage.setVisible(false);
					jindutiao0Group.setVisible(false);
					jindutiao1Group.setVisible(true);
					xuanguanGroup.setVisible(false);
					endlessGroup.setVisible(true);
					fenshu0Group.setVisible(false);
					fenshu1Group.setVisible(true);
					if (!game.yingdao[2]) {
						game.yingdao[2] = true;
						game.prefs.putBoolean("yindao2", true);
						game.prefs.flush();
						yijiYingyingImage.setVisible(true);
						endlessJieshaoGroup.groupIn();
						toolsTouchLabel.setVisible(true);
					}
				}
			}
		});
		// Back button: with the full asset set loaded it goes to DengruScreen; otherwise it
		// unloads the four skeletons, sets asset index 17 and goes to the loader. render runs the
		// same steps after the BACK key.
		backGroup.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				System.out.println("ww = "+backGroup.getWidth());
				backGroup.setScale(1.03f);
				System.out.println("w0 = "+backGroup.getWidth());
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				backGroup.setScale(1);
			}
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if (MyGame.isToLoaded) {
					game.setScreen(new DengruScreen(game));
				} else {
					MyGame.ASSETS_IS = 17;
					game.manager.unload("data/renzhe0/renzhe3/renzhe.skel");
					game.manager.unload("data/renzhe1/renzhe3/renzhe.skel");
					game.manager.unload("data/renzhe2/renzhe3/renzhe.skel");
					game.manager.unload("data/renzhe3/renzhe3/renzhe.skel");
					game.setScreen(new LoadScreen(game));
				}
			}
		});
	}



	
	/**
	 * jingxiang badge: opens the bubble at (165, 615) with a fixed text.
	 */
	void addButtonListenerOnjingxiangGroup() {
		jingxiangGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				game.playSound(game.uiButtonSound);
				xuanguanTanchuangImage.setVisible(true);
				tanchuangGroup.setPosition(165, 615);
				tanchuangLabel.setText("This level are invaded by some bugs.. Good luck!");
				tanchuangLabel.setFontScale(0.65f);
				// The 0.65 scale and x of 25 stay on the label for later bubbles, whose openers
				// set only the text and the bubble position.
				tanchuangLabel.setX(25);
				tanchuangGroup.groupIn();
			}
		});
	}
	
	/**
	 * Tapping the top level bar opens the level panel.
	 */
	private void addListenerOnLevleGroup() {
		levelGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				inUpdateLevelGroup();
			}
		});
	}
	
	/**
	 * Opens the level panel over the dim. On the first opening the intro is shown above it; the
	 * flag is then persisted, so the intro does not come back.
	 */
	void inUpdateLevelGroup() {
		game.playSound(game.uiButtonSound);
		yijiYingyingImage.setVisible(true);
		initUpdateLevelGroup();
		updateLevelGroup.groupIn();
		// levelJieshaoYingyingImage and updateLevelJieshaoGroup exist here because UiLoad builds
		// them under this same condition.
		if (!game.isLevelUpdateGroupTouched) {
			levelJieshaoYingyingImage.setVisible(true);
			updateLevelJieshaoGroup.groupIn();
		}
		game.isLevelUpdateGroupTouched = true;
		game.prefs.putBoolean("isLevelUpdateGroupTouched", true);
	    game.prefs.flush();
	}
	/**
	 * Sets the level panel to the current LEVEL: active or grey upgrade button, cost line, and row
	 * colours, with rows below LEVEL dark, row LEVEL highlighted with the white frame and rows
	 * above light. At LEVEL 3 rows 0-2 are dark, row 3 (LV4) is highlighted and rows 4-9 are
	 * light; at LEVEL 10 every row is dark and the frame, cost and upgrade button are hidden.
	 */
	void initUpdateLevelGroup() {
		if (MyGame.LEVEL < 10 && MyGame.xingxingNumber >= Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]) {
			heiseUpgadeGroup.setVisible(false);
		} else {
			heiseUpgadeGroup.setVisible(true);
		}
		
		if (MyGame.LEVEL == 10) {
			updateCoinGroup.setVisible(false);
		}
		
		if (MyGame.LEVEL < 10) {
			upgadeGroup.setVisible(MyGame.xingxingNumber >= Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]);
		}
		
		if (MyGame.LEVEL == 10) {
			upgadeGroup.setVisible(false);
		}
		
		if (MyGame.LEVEL <= 0) {
			updateLevelBaiImage.setVisible(false);
		}
		
		if (MyGame.LEVEL < 10) {
			levelCostLabel.setText(""+Constants.UPDATE_LEVEL_VALUE[MyGame.LEVEL]);
		}
		
		// Stripes and colours are reset first so an earlier highlight does not remain.
		for (int i=0; i<10; i++) {
			lvDiImage[i].setColor(227f/255f, 182/255f, 123/255f, 1);
			lvDiImage[i].setVisible(i%2 == 0);
		}
		for (int i=0; i<MyGame.LEVEL; i++) {
			lvChengImage[i].setColor(85/255f, 34/255f, 6/255f, 1);
			lvLabel[i].setColor(85/255f, 34/255f, 6/255f, 1);
			lvNumberLabel[i].setColor(85/255f, 34/255f, 6/255f, 1);
			lvAbilityLabel[i].setColor(85/255f, 34/255f, 6/255f, 1);
		}
		
		if (MyGame.LEVEL < 10) {
			System.out.println("level = "+MyGame.LEVEL);
			updateLevelBaiImage.setVisible(true);
			updateLevelBaiImage.setPosition(lvGroup[MyGame.LEVEL].getX()-2, lvGroup[MyGame.LEVEL].getY()-2);
			lvDiImage[MyGame.LEVEL].setVisible(true);
			lvDiImage[MyGame.LEVEL].setColor(186/255f, 113/255f, 65/255f, 1);
			lvChengImage[MyGame.LEVEL].setColor(254/255f, 245/255f, 217/255f, 1);
			lvLabel[MyGame.LEVEL].setColor(254/255f, 245/255f, 217/255f, 1);
			lvNumberLabel[MyGame.LEVEL].setColor(254/255f, 245/255f, 217/255f, 1);
			lvAbilityLabel[MyGame.LEVEL].setColor(254/255f, 245/255f, 217/255f, 1);
		}
		
		for (int i=MyGame.LEVEL+1; i<10; i++) {
			lvChengImage[i].setColor(187/255f, 122/255f, 78/255f, 1);
			lvLabel[i].setColor(187/255f, 122/255f, 78/255f, 1);
			lvNumberLabel[i].setColor(187/255f, 122/255f, 78/255f, 1);
			lvAbilityLabel[i].setColor(187/255f, 122/255f, 78/255f, 1);
		}
		if (MyGame.LEVEL == 10) {
			updateLevelBaiImage.setVisible(false);
		}
	}
	/**
	 * The transparent catchers close the bubble on any tap; only the story one plays a sound.
	 */
	private void addListenerOnTanchuangImage() {
		xuanguanTanchuangImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				game.playSound(game.uiButtonSound);
				xuanguanTanchuangImage.setVisible(false);
				tanchuangGroup.groupOut();
			}
		});
		endlessTanchuangImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				endlessTanchuangImage.setVisible(false);
				tanchuangGroup.groupOut();
			}
		});
	}

	/**
	 * Creates an empty group that is not added to the stage.
	 */
	void missionGroupLoad () {
		
		missionGroup = new Group();
		
	}
	
	/**
	 * Draws the world background for the current mode; render calls it before the stage draws.
	 */
	void draw(float delta) {
	    // render
		renderer.render(game.gameMode);
	} 	
	/**
	 * True when any row has an unclaimed tier whose target is met; rows with all tiers claimed
	 * (index 3) are skipped.
	 */
	boolean isAchieved() {
		for (int i=0; i<23; i++) {
			if (MyGame.achievedIndex[i] == 3) continue;
			if (MyGame.achievedValue[i] >= Constants.achievedAimValue[3*i + MyGame.achievedIndex[i]]) {
				return true;
			}
			
		}
		return false;
	}
	
	/**
	 * An upgrade is possible when LEVEL is below 10 and the stars reach
	 * UPDATE_LEVEL_NUMBER[LEVEL].
	 */
	boolean isCanShengji() {
		return (MyGame.LEVEL < 10 && MyGame.xingxingNumber >= Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]);
	}
	
	/**
	 * Formats seconds as hh:mm:ss with zero padding: 3725 gives 01:02:05. Hours are not wrapped at
	 * 24, so 172800 gives 48:00:00.
	 */
	String getRestTime(long restTime) {
		long hour = restTime/60/60;
		long min = (restTime - hour*60*60)/60;
		long second = restTime - hour*60*60-min*60;
		return (hour<10?"0":"")+hour+":"+(min<10?"0":"")+min+":"+(second<10?"0":"")+second;
	}

	/**
	 * Per frame: clear, keep buff marks in line with BOB_IS while a ready panel is open, flush
	 * pending coins, cull cards outside the view, refresh top-bar state and the offer countdown,
	 * leave the screen if BACK asked for it, then update and draw the world, update the coin and
	 * star labels, run BaseScreen.render, and act and draw the stage.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(1, 1, 1, 1);
		
		// A grant that ended is removed, restoring the price view if the player had not bought
		// that buff, and a new grant is applied to the panel of the current mode.
		if (xuanguanReadyGroup.isVisible() || endlessReadyGroup.isVisible()) {
			if (game.isBuffOk[0] && MyGame.BOB_IS != 2) {
				game.isBuffOk[0] = false;
				if (!game.isBuffVis[0]) {
					if (game.gameMode == 0) {
						buffTu2Image[0].setVisible(true);;
						buffGouImage[0].setVisible(false);;
						buffCoinGroup[0].setVisible(true);;
					} else {
						endlessBuffTu2Image[0].setVisible(true);;
						endlessBuffGouImage[0].setVisible(false);;
						endlessBuffCoinGroup[0].setVisible(true);;
					}
				}
			}
			
			if (game.isBuffOk[1] && MyGame.BOB_IS != 3) {
				game.isBuffOk[1] = false;
				if (!game.isBuffVis[1]) {
					if (game.gameMode == 0) {
						buffTu2Image[1].setVisible(true);;
						buffGouImage[1].setVisible(false);;
						buffCoinGroup[1].setVisible(true);;
					} else {
						endlessBuffTu2Image[1].setVisible(true);;
						endlessBuffGouImage[1].setVisible(false);;
						endlessBuffCoinGroup[1].setVisible(true);;
					}
				}
			}
			
			if (MyGame.BOB_IS == 2 && !game.isBuffOk[0]) {
				game.isBuffOk[0] = true;
				if (game.gameMode == 0) {
					buffTu2Image[0].setVisible(false);;
					buffGouImage[0].setVisible(true);;
					buffCoinGroup[0].setVisible(false);;
				} else {
					endlessBuffTu2Image[0].setVisible(false);;
					endlessBuffGouImage[0].setVisible(true);;
					endlessBuffCoinGroup[0].setVisible(false);;
				}
			}
			
			if (MyGame.BOB_IS == 3 && !game.isBuffOk[1]) {
				game.isBuffOk[1] = true;
				if (game.gameMode == 0) {
					buffTu2Image[1].setVisible(false);;
					buffGouImage[1].setVisible(true);;
					buffCoinGroup[1].setVisible(false);;
				} else {
					endlessBuffTu2Image[1].setVisible(false);;
					endlessBuffGouImage[1].setVisible(true);;
					endlessBuffCoinGroup[1].setVisible(false);;
				}
			}
		}
		
		// Ad-free players get message 6 sent once for this screen.
		if (MyGame.adFree && !haveClosed) {
			haveClosed = true;
			Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
		}

		// Coins queued in MyGame.coinBuffer are passed to clearCoinBuffer with 1.5 times the frame
		// rate as the second argument, and the buffer is then set to -1.
		if (MyGame.coinBuffer > 0) {
			clearCoinBuffer(MyGame.coinBuffer, (int)(1.5f*Gdx.graphics.getFramesPerSecond()));
			MyGame.coinBuffer = -1;
		}
		// Once MyGame.isLockedInBob[2] is false, the offer button is hidden.
		if (!MyGame.isLockedInBob[2]) {
			if (temaiGroup.isVisible()) {
				temaiGroup.setVisible(false);
			}
		}
		// Menu music starts on the first frame where music is on and loaded.
		if (!isMenuPlayed) {
			if (game.isMusicOpen && game.menuMusic!=null) {
				isMenuPlayed = true;
				game.menuMusic.play();
			}
		}
		// Red dot on the daily button whenever the day count is not -1.
		daliyTishiImage.setVisible((DGlobalPrefences.GetBonusDayCount(DGlobalPrefences.serverTime) != -1));
		// Keeps the lock animation over the bought card while the strip scrolls.
		if (lockedIndex >= 0) {
			lockedActor.setPosition(endlessGroups[lockedIndex].getX()+endlessGroup.getX() +endlessGroups[0].getWidth()/2f+10, endlessGroup.getY());
		} 
		// Culling: in story mode only cards whose centre lies within 310 px of screen x 240 are
		// visible and every challenge card is hidden; challenge mode does the reverse.
		if (game.gameMode == 0) {
			for(int i = 0; i < 80; ++i) {
				if ((Math.abs(240 - ((xuanguanGroups[i].getX() + xuanguanGroup.getX() + StoryModeAssets.juanzhou0Region.getRegionWidth()/2f))) <=  310)) { 
					
	        		xuanguanGroups[i].setVisible(true);
	        	} else {
	        		xuanguanGroups[i].setVisible(false);
	        	}
			}
			for (int i = 0; i < 15; ++i) {
				endlessGroups[i].setVisible(false);
			}
		} else {
			for (int i = 0; i < 15; ++i) {
				// A challenge card is hidden when its left edge is at or past x 485 or its right
				// edge is left of x -5, that is, when it is fully outside the screen widened by 5
				// px.
				if (endlessGroup.getX() + endlessGroups[i].getX() >= 240 + 245
					|| endlessGroup.getX() + endlessGroups[i].getX() + endlessGroups[i].getWidth() < 240 - 245) {
					endlessGroups[i].setVisible(false);
				} else {
					endlessGroups[i].setVisible(true);
				}
				
			}
			for(int i = 0; i < 80; ++i) {
				xuanguanGroups[i].setVisible(false);
	        	
			}
		}	
		// Top bar fill: 140 px at level 10, else 140 times stars over the next requirement, capped
		// at 1, so 30 of 40 stars gives 105 px.
		if (MyGame.LEVEL == 10) {
			renwuLevelImage.setVisible(true);
			renwuLevelImage.setWidth(140);;
		} else { 
			renwuLevelImage.setVisible(true);
			float p = (1.0f * MyGame.xingxingNumber)/Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
			if (p > 1) p = 1;
			renwuLevelImage.setWidth(140*p);
		}
		
		// The stars label hides while the levelup actor shows; the values are then copied into
		// BaseScreen's fields of the same names, which this class's fields hide.
		LevelGroupLabel.setVisible(!levelupActor.isVisible());
		super.LevelGroupLabel.setVisible(true);;
		super.renwuLevelImage.setWidth(renwuLevelImage.getWidth());;
		super.LevelGroupLabel.setText(LevelGroupLabel.getText());;
		super.LevelGroupLabel.setPosition(LevelGroupLabel.getX(), LevelGroupLabel.getY());	
		
		super.LevelGroupLabel.setVisible(LevelGroupLabel.isVisible());
		super.levelLabel.setText(levelLabel.getText());
		super.levelLabel.setPosition(levelLabel.getX(), levelLabel.getY());	
		super.shengjiXingImage.setVisible(shengjiXingImage.isVisible());
		
		
		
		// The shop's levelup actor mirrors this one's visibility.
		shopLevelupActor.setVisible(levelupActor.isVisible());
		
		// Leaving happens here, on the frame after the BACK key set the flag.
		if (isStageBack) {
			if (MyGame.isToLoaded) {
				game.setScreen(new DengruScreen(game));
			} else {
				MyGame.ASSETS_IS = 17;
				game.manager.unload("data/renzhe0/renzhe3/renzhe.skel");
				game.manager.unload("data/renzhe1/renzhe3/renzhe.skel");
				game.manager.unload("data/renzhe2/renzhe3/renzhe.skel");
				game.manager.unload("data/renzhe3/renzhe3/renzhe.skel");
				game.setScreen(new LoadScreen(game));
			}
		}
		
		long curTime = System.currentTimeMillis();
		// Offer time left in seconds: 48 hours (172800 s) minus the seconds since beginGameTime.
		long restTime = 48*60*60 - (curTime - beginGameTime)/1000;
		if (restTime < 0 && temaiGroup.isVisible()) {
			temaiGroup.setVisible(false);
		} else {
			restTimeString = getRestTime(restTime);
			temaiRestTimeLabel.setText(restTimeString);
			temaiRestTimeLabel.setPosition(45 - temaiRestTimeLabel.getTextBounds().width/2, temaiRestTimeLabel.getY());
			timeOfferTimeLeftLabel.setText(restTimeString);;
			timeOfferTimeLeftLabel.setPosition(145 - timeOfferTimeLeftLabel.getTextBounds().width/2, 145);;
		}
		
		
		if (MyGame.isXianshiBuy && temaiGroup!=null && temaiGroup.isVisible()) {
			temaiGroup.setVisible(false);
		}
		
		// The red dot on the level bar and the levelup actor follow isCanShengji; until the level
		// panel has been opened once, the dot is forced on.
		if (isCanShengji() && !shengjiXingImage.isVisible()) {
			shengjiXingImage.setVisible(true);
		}
		if (!isCanShengji() && shengjiXingImage.isVisible()) {
			shengjiXingImage.setVisible(false);
		}
		levelupActor.setVisible((isCanShengji()));
		
		if (isAchieved() && !tishiXingImage.isVisible()) {
			tishiXingImage.setVisible(true);
		}
		if (!isAchieved() && tishiXingImage.isVisible()) {
			tishiXingImage.setVisible(false);
		}
		
		if (!game.isLevelUpdateGroupTouched) {
			shengjiXingImage.setVisible(true);
		}
		
		if (MyGame.isCoinDoubled && doubleCoinGroup.isVisible()) {
			doubleCoinGroup.setVisible(false);
		}
		// The world is updated and drawn before the stage so the menu draws on top.
		world.update();
		draw(delta);
		// The coin labels read MyGame.coinNumber every frame, so direct changes to it show at
		// once.
		coinNumberLabel.setText(StringUtils.getString(MyGame.coinNumber));
		coinNumberLabel.setPosition(405 - coinNumberLabel.getTextBounds().width-257 - 10, 11);
		xingxinLabel.setText(MyGame.xingxingNumber+"");
		xuanguanCoinNumberlabel.setText(StringUtils.getString(MyGame.coinNumber));
		xuanguanCoinNumberlabel.setPosition(420 - coinNumberLabel.getTextBounds().width-257, 17);
		endlessCoinNumberlabel.setText(StringUtils.getString(MyGame.coinNumber));
		endlessCoinNumberlabel.setPosition(420 - coinNumberLabel.getTextBounds().width-257, 17);
		// BaseScreen.render runs before the stage acts; queued actions, such as the guide
		// fade-ins, run inside stage.act.
		super.render(delta);
		stage.act();
		stage.draw();
	}
	@Override
	public void resize(int width, int height) {
		
		
	}

	@Override
	public void show() {
		
		
	}

	/**
	 * Stops the menu music when the screen is hidden, after BaseScreen.hide.
	 */
	@Override
	public void hide() {
		super.hide();
		if (game.menuMusic != null) {
			game.menuMusic.stop();
		}
		
	}

	@Override
	public void pause() {
		
		
	}

	@Override
	public void resume() {
		
		
	}

	@Override
	public void dispose() {
		super.dispose();
	}
}
