/*
 * Runs the shared layer that sits over each mini-game: the top score and coin bar, the ready-go
 * countdown, the item buttons, the star progress bar, and the pause, revive, controls, double-coin
 * and rating dialogs, plus the stage-clear and endless game-over panels. The constructor builds
 * every group through loadGroups, which also fixes their drawing order, and then attaches
 * listeners. render polls the shared state each frame. That state is game_state (-1 before start,
 * 0 during the countdown, 1 while running, 2 while stopped), the revive timer, the star notices,
 * and the isXuanguan and isEndless flags, which step a results panel through score tally, coin
 * tally, badges and finally unlocked buttons. Before either results panel appears, the run's
 * stars, best scores and coins are written to MyGame's static arrays and to prefs.
 */
package com.oblaria.ninjagames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.actor.CoinSpineAcotr;
import com.oblaria.ninjagames.actor.LostSpineActor;
import com.oblaria.ninjagames.actor.WinSpineActor;
import com.oblaria.ninjagames.ui.GongyongAssets;

import java.util.HashMap;
import java.util.Map;
import com.oblaria.ninjagames.Utils.StringUtils;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.oblaria.ninjagames.load.LoadScreen;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import com.oblaria.ninjagames.Louti.LoutiScreen;
import com.oblaria.ninjagames.chongzhuang.ChongzhungScreen;
import com.oblaria.ninjagames.duobi.duobiScreen;
import com.oblaria.ninjagames.feibiao.FeibiaoScreen;
import com.oblaria.ninjagames.fenshen.fenshenScreen;
import com.oblaria.ninjagames.guohe.GuoheScreen;
import com.oblaria.ninjagames.huoshan.huoshanScreen;
import com.oblaria.ninjagames.shengsuo.ShengsuoScreen;
import com.oblaria.ninjagames.soumen.soumenScreen;
import com.oblaria.ninjagames.tiaotiaotiao.TiaoScreen;
import com.oblaria.ninjagames.wuyi.wuyiScreen;
import com.oblaria.ninjagames.xialuo.XialuoScreen;
import com.oblaria.ninjagames.xiuxing.XiuxingGameScreen;
import com.oblaria.ninjagames.xuanzhuan.XuanzhuanScreen;
import com.oblaria.ninjagames.zhizhutiao.zhizhuScreen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.xuanguan.XinshouAssets;

public class GameScreen extends BaseScreen{
	static final float BEGIN_FUHUO_COUNT_TIME = 1f;
	static final float DELAY_TIME = 0.00f;
	/**
	 * Both item buttons with click handlers ignore taps unless this is true and game_state is 1.
	 */
	public boolean isBuffCanUes = false;//是否可以使用道具
	/**
	 * Set by a tap on buff1Image. While it is set and game_state is 2, render returns play to
	 * state 1 once buff1Image's use animation has no actions left.
	 */
	public boolean isCanTishi = false;
	/**
	 * Set by a tap on buff0Image, together with the bingdongImage overlay and the delayed freeze
	 * sound.
	 */
	public boolean isCanBingdong = false;//是否冰冻了
	static final int XUANGUAN_STEP = 4;
	static final int ENDLESS_STEP = 4;
	
	public Group button0Group;
	public Group button1Group;
    //////////////////////控件动画//////////////////////////////////////////////////////
	public MyGroup controlsGroup;
	Label flabel;
	public Label countTimeLabel;
	Image[] countTimeImage;
	/**
	 * Seconds left on the revive dialog. render shows (int)countTime + 1, capped at 5, so 5.1
	 * shows 5 and 0.4 shows 1. Because the cast truncates toward zero, -0.5 also shows 1, and the
	 * dialog times out only when the value reaches -1 or lower.
	 */
	float countTime = 5.1f;
	/**
	 * Full-screen shade that is shown only when the controls panel is opened from a pause panel.
	 * The controls panel's tap handler reads its visibility to decide between simply closing and
	 * starting the countdown.
	 */
	Image controlYingyingImage; 
	
	/**
	 * Container for the three daojuTime images. daojuTimeGroupLoad builds it hidden at (20, 500),
	 * or at y 400 for one game type.
	 */
	public Group daojuTimeGroup;
	public Image daojuTime0Image; 
	public Image daojuTime1Image;
	public Image daojuTime2Image;
    //////////////////////////////////////////////////////////////////////////////////
	
	//////////////////////主游戏界面信息显示///////////////////////////////////////////////
	public Label coinNumberLabel;
	public Label scoreNumberLabel;
	Label scorelabel;
	Label[] aimLabel;
	
	/**
	 * Coin icon in the top bar. Each coin flight from goCoinLabel ends at (40, 740) next to it,
	 * and the icon is given a short 1.1x pulse when the coin lands.
	 */
	public Image uiCoinImage;//金币动画
	public Image buff0Image;
	public Image buff1Image;
	public Image buff2Image;
	float winTime = 0;
	/**
	 * Starts true. When it is false while game_state is 1 and tutorial flag 4 is set, render
	 * starts the one-second revive timer.
	 */
	public boolean isLived;//玩家是否存活
	
	/**
	 * -1 from construction until the countdown starts, 0 during the countdown, 1 while running,
	 * and 2 while paused, after death, or while an item is in use. update advances play only in
	 * state 0 or 1.
	 */
	public int game_state;//游戏状态
	public float stateTime; //计时器
	/**
	 * Starts at 1003.2 s, so updateReady would need more than 1000 s of state 0 before switching
	 * on its own. In practice the last step of the setReadygo animation chain sets state 1 after
	 * about 3 s.
	 */
	public float beginGameCountTime;//开始游戏倒计时
	/**
	 * Seconds since the player died while running. render acts once the value passes 1 and then
	 * resets it to 0.
	 */
	float beginFuhuoCountTime;//复活倒计时
	
	protected boolean isWin; //模式是否过关
	
	//////////////////// 吃金币加分动画
	CoinSpineAcotr[] coinSpineAcotrs = new CoinSpineAcotr[10];
	/**
	 * Coins collected in this run. goCoinLabel raises it by one as each flying coin reaches the
	 * top bar, so the shown count lags the pickup by at least half a second.
	 */
	public int coinNumber = 0;
	public int scoreNumber = 0;
	/**
	 * Number of revive offers made so far. The price shown is 200 × (fuhuoCount + 1) read before
	 * the increment, giving 200, 400 and 600 for the first three deaths.
	 */
	public int fuhuoCount = 0;
	/**
	 * Next slot in the 10-actor coin pool. It wraps to 0 after 9, so an eleventh coin reuses the
	 * first actor.
	 */
	int coinIndex = 0; //金币序号
	
	/**
	 * Thirty actors used only as timers. Each carries a delayed run action that plays one coin
	 * sound, so a burst of coins makes one sound per coin, spaced like the flights.
	 */
	Image[] toumingImage = new Image[30];
	/**
	 * Next timer slot, wrapping to 0 after 29.
	 */
	int toumingIndex = 0;//透明图片 用于飞金币的声音触发
	
	/**
	 * Coin and score figures shown on the results panels. They are reset to 0 when a panel opens,
	 * then raised each frame by one step of clearBuffer2 or clearBuffer1 until they reach
	 * coinNumber or scoreNumber.
	 */
	public int gameCoinValue;
	public int gameScoreValue;
	/////////////////////////////////////////////////////////////////////////
	
	boolean[] isXuanguan = new boolean[4];
	/**
	 * Four-stage flags for a results panel, isXuanguan for stage mode and isEndless for endless
	 * mode. Index 0 means the score tally has started, 1 means the score is done and the coin
	 * tally has started, 2 means the coins are done, and 3 means the badges are shown. Buttons,
	 * the ad check and the rating prompt all wait for index 3.
	 */
	boolean[] isEndless = new boolean[4];
	
	/////////////////////无限画面////////////////////////////////////
	public Group endlessGameoverResetGroup;
	/**
	 * Stage-select button on the endless results panel. Its tap leaves this screen once
	 * isEndless[3] is set and adCount is below 2.
	 */
	public Group endlessGameoverXuanguanGroup;
	
	/**
	 * The x2 badge appears when MyGame.isCoinDoubled is set, and the double-coin offer icon
	 * appears when it is not. The tallies choose between them.
	 */
	public Image endlessX2Image;
	public Image xuanguanX2Image;
	
	/**
	 * NEW badges for a best score. They are popped by the tally, or by a tap that skips it, when
	 * scoreNumber beats preScoreNumber.
	 */
	public Image xuanguanNewImage; //新
	public Image endlessNewImage;
	// 双倍金币
	public MyGroup endlessDoubleCoinGroup;
	/**
	 * Spinning double-coin icons on the two results panels. A tap on either opens
	 * doubleCoinInGroup over the sanjiYingyingImage shade.
	 */
	public MyGroup xuanguanDoubleCoinGroup;
	/**
	 * Purchase offer dialog built by doubleCoinInGroupLoad. It applies the doubling to the current
	 * run if MyGame.isCoinDoubled is set when its closing animation ends.
	 */
	MyGroup doubleCoinInGroup;
	
	//score + coin 
	public Label endlessScoreLabel;
	/**
	 * Each frame, render writes gameScoreValue and gameCoinValue into these labels and places them
	 * at x 290. The GameCoin labels show the wallet, MyGame.coinNumber.
	 */
	public Label endlessCoinLabe;
	public Label endlessGameCoinLabel;
	
	/**
	 * The stage-mode counterparts of the endless labels, updated the same way each frame.
	 */
	public Label xuanguanCoinLabel;
	public Label xuanguanScoreLabel;
	public Label xuanguanGameCoinLabel;
	
	/**
	 * Filled by both setPauseIn variants. The best-score label shows the larger of this run's
	 * score and the stored endless best.
	 */
	public Label endlessPauseScoreLabel;
	public Label endlessPauseBestScoreLabel;
	
	/**
	 * Price row of the revive dialog. fuhuoCoinNumber is rewritten with 200, 400, 600 and so on
	 * each time the dialog opens.
	 */
	public Group fuhuoJinbiGroup; //复活所需金币
	public Label fuhuoCoinNumber; //复活所需金币数
	
	/**
	 * Level progress bar on the endless results panel, 80 px wide when full.
	 */
	Image endlessLevelImage;
	public MyGroup endlessGameoverGroup;
	MyGroup endlessPauseGroup;
	/**
	 * Revive dialog. Its visibility keeps render's revive countdown running and stops a second
	 * opening while it is up.
	 */
	public MyGroup fuhuoGroup;
	//////////////////////////////////////////////////////////////////
	MyGroup xuanguanGameoverShangdianGroup;
	
	/**
	 * Next-stage button, shown only when at least one star was won and the stage index is below
	 * 79.
	 */
	Group xuangaunGameoverNextGroup;
	
	/**
	 * Replay button. When a later stage exists and was won, it moves to the shop button's x and
	 * the shop button is hidden.
	 */
	Group xuanguanGameoverResetGroup;
	MyGroup xuanguanGameoverGroup; //过关画面
	/**
	 * Level progress bar on the stage-clear panel, 80 px at full progress.
	 */
	Image xuanguanLevelImage;//关卡图片
	/**
	 * Mission labels. Both xuanguanPauseGroupLoad and xuanguanGameOverGroupLoad fill this array,
	 * and the game-over loader runs later, so it ends up holding the game-over panel's labels.
	 */
	Label[] xuanguanOverMissions = new Label[3];
	/**
	 * Filled stars on the stage-clear panel. Each is revealed with a pop, 1 s plus 0.3 s per index
	 * after the panel's zoom-in.
	 */
	Image[] xing1Image = new Image[3];
	MyGroup xuanguanPauseGroup; //暂停界面
	/**
	 * Filled stars on the stage pause panel. Their running actions also block the replay and
	 * continue buttons there.
	 */
	Image[] xuanguanpauseXing1Image = new Image[3];
	
	/////////////////////////弹窗////////////
	Group tanchuangGroup;
	/**
	 * Full-screen shade behind the double-coin offer. Both results panels show it before calling
	 * groupIn on doubleCoinInGroup.
	 */
	Image sanjiYingyingImage;
	Label tanchuangLabel;

	/**
	 * Top-right pause button. addListenerOnPauseGroup gives it a 60×63 hit area, since it is built
	 * from images without its own size.
	 */
	Group uiPauseGroup;
	/**
	 * game.BOB_IS copied at construction.
	 */
	public int preBobIs = 0;
	
	//////////////////////////////////////////////////////////
	//进度
	Image jinduDiImage;
	/**
	 * Runner marker on the progress bar, moved by updateJinduPosition. goTanchuang also uses it to
	 * host a 2 s delay before opening the results panel for some game types.
	 */
	Image jindurenImage;
	/**
	 * Three star groups over the bar's one-third, two-thirds and full marks. goTanchuang reveals
	 * the one at winNumber - 1.
	 */
	Group[] jinduXingGroup; 
	/**
	 * Shade behind the rating dialog. It exists only while tutorial flag 3 is unset.
	 */
	Image rateYingyingImage;
	/**
	 * Red line and COMPLETE banner used by goTanchuang's third-star effects.
	 */
	public Image hongxianImage;
	public Image completeImage;
	
	/**
	 * Banner played by goPrefect.
	 */
	public Image prefectImage;
	/**
	 * Spine result animations. The results code plays "win" or "lost" on them from the setup pose.
	 */
	WinSpineActor winSpineActor;
	LostSpineActor lostSpineActor;
	
	//////////////////////////////////////////
	public Shou xuanguanShou;
	/**
	 * Hand pointer for the tutorial. The constructor creates it only while tutorial flag 2 or flag
	 * 4 is unset, so code touching it must expect null after the tutorial.
	 */
	Shou shou;
	/**
	 * Rating dialog. loadRateGroup creates it only while tutorial flag 3 is unset.
	 */
	MyGroup rateGroup;
	
	/**
	 * Filled stars in the star notice. render shows the one for the star just earned before the
	 * notice slides in.
	 */
	Image[] tanchuangXing1Image = new Image[3];
	
	//////////////////////////////////////
	Group speedupGroup; //节奏加快的提示
	/**
	 * Full-screen overlay faded in when the buff0Image item is used.
	 */
	public Image bingdongImage;
	
	public int[] controlHeight = {632, 397, 179};
	/**
	 * Stars earned in this stage run, from 0 to 3. This class reads it to index three-slot arrays
	 * and to choose panels, but never assigns it.
	 */
	public int winNumber;
	/**
	 * Inner width of the progress bar. The star marks sit at width/3 steps, about 93.3 px each.
	 */
	float width = 280;
	/**
	 * Width of each end cap of the bar's nine-patch, so the whole bar is 280 + 2 × 5 = 290 px.
	 */
	int bianWidth = 5;
	/**
	 * Back button that shopGroupLoad adds to the shop in place of the base one.
	 */
	Group backGroup;
	/**
	 * One flag per star count, so each star's notice pops only once.
	 */
	boolean[] isTanchuanged;//是否已弹框过
	/**
	 * Written by the star loop in setXuangaunPauseGroupIn. By the time any of that loop's delayed
	 * runnables runs, the loop has finished and this holds its last index.
	 */
	int adIndex;
	
	/**
	 * Makes render play the switch sound on the first frame only.
	 */
	boolean firstRendered = true;
	/**
	 * Makes render start the stage-mode countdown only once.
	 */
	boolean isReadygo = false;
	
	/**
	 * Sets up the initial state, then builds the UI. loadGroups must run before addListener,
	 * because addListenerOnPauseGroup uses uiPauseGroup, which shangmianGroupLoad creates. The
	 * constructor then creates the tutorial hand, routes input to the stage, and records the
	 * first-entry tutorial steps.
	 */
	public GameScreen(MyGame game) {
		super(game);
		preBobIs = game.BOB_IS;
		for (int i = 0; i < 4; i++) {
			isXuanguan[i] = false;}
		for (int i = 0; i < 4; i++) {
			isEndless[i] = false;
		}
		isTanchuanged = new boolean[3];
		for (int i = 0; i < 3; i++) {
			isTanchuanged[i] = false;
		}
		isLived = true;
		game_state = -1;
		stateTime = 0;
		// The 1000 s margin keeps updateReady from switching state, so the countdown animation
		// decides when play begins.
		beginGameCountTime = 1000 + 3.2f;
		beginFuhuoCountTime = 0;
		isWin = false;
		winTime = 4;
		
		// loadGroups also sets the drawing order: every loader adds its actors to the stage in
		// turn, so later groups draw above earlier ones.
		loadGroups();
		addListener();
		// The hand's x matches the results panel buttons: about 320 over the Next button at 308
		// before tutorial flag 2, and 80 over the stage-select button at 60 between flags 2 and 4.
		if (!game.isXinshouCompleted[2]){
			shou = new Shou(320, 70);
			shou.setVisible(false);
			stage.addActor(shou);
		}else if(!game.isXinshouCompleted[4]) {
			shou = new Shou(80, 70);
			shou.setVisible(false);
			stage.addActor(shou);
		}
        // The stage receives all input, including the BACK key handler that addListenerOnStage
        // attaches.
        Gdx.input.setInputProcessor(stage);
	       
        // In stage mode, the first entry to stage index 0, and then to stage index 1, each sets a
        // guide flag, flushes prefs so it survives a restart, and logs one FlurryAgent "guide"
        // event.
        if (game.gameMode == 0){
     	   if (game.GAME_IS == 0 && !game.isGuided[1]){//首次进这个游戏
     		   game.isGuided[1] = true;
    		   game.prefs.putBoolean("isGuided1", true);
    		   game.prefs.flush();
    		   Map<String, String> InFlurry1 = new HashMap<String, String>();
               InFlurry1.put("newbie", "2-enter level 1");
               FlurryAgent.logEvent("guide", InFlurry1);
          }else if(game.GAME_IS == 1 && !game.isGuided[3]){
     	   game.isGuided[3] = true;
    		   game.prefs.putBoolean("isGuided3", true);
    		   game.prefs.flush();
               Map<String, String> InFlurry2 = new HashMap<String, String>();
               InFlurry2.put("newbie", "4-enter level 2");
               FlurryAgent.logEvent("guide", InFlurry2);
          }
        }
        System.out.println("isXin = " + game.isXinshouCompleted[2]);
	}
	
	/**
	 * Plays through the game object, so the shared sound setting applies.
	 */
	public void playSound(Sound sound) {
		game.playSound(sound);
	}
	///////////////////////////更新画面/////////////////////////////////
	public void updateReady(float deltaTime) {
		beginGameCountTime -= deltaTime;
		if (beginGameCountTime < 0) {
			game_state = 1;
		}
	}

	/**
	 * Called by update on each running frame. The body is empty in this class.
	 */
	public void updateRunning(float deltaTime) {
		
	}
	
	/**
	 * These timers and flags belong to render: added guards the stage level bonus, and xing0Time
	 * with the isXing flags times the results-star sounds.
	 */
	float lastTime = 0;
	boolean added = false;
	float levelAddTime = 0;
	boolean levelAdded = false;
	float xing0Time = 0, xing1Time = 0, xing2Time = 0;
	boolean isXing0 = false, isXing1 = false, isXing2 = false;
	
	
	// game_state: 0 准备, 1 运行
	void update(float deltaTime) {
		if (game_state == 0) {
			updateReady(deltaTime);
		} else if (game_state == 1) {
			updateRunning(deltaTime);
		}
	}
	
/////////////////////////////////////////////////////////////
	boolean first = true;
	/**
	 * Launches n flying coins from (x, y) to the top-bar coin, each starting 0.1 s after the
	 * previous one. An n above 10, the pool size, or of 0 or less, launches nothing. For n = 3,
	 * flights start at 0, 0.1 and 0.2 s, land at 0.5, 0.6 and 0.7 s, and coinNumber rises by 3.
	 */
	public void goCoinLabel(final int n, float x, float y){
		if (n <= 10){
			for (int i = 0; i < n; i++) {
				
				// Only the actor's position and actions change. Visibility is switched on and off
				// by the sequence itself, so the pool stays hidden between flights.
				coinSpineAcotrs[coinIndex].setPosition(x, y);
				coinSpineAcotrs[coinIndex].addAction(Actions.sequence(Actions.delay(i * 0.1f), Actions.visible(true),
						Actions.alpha(0), Actions.moveTo(40
								, 740, 0.5f),Actions.visible(false), Actions.run(new Runnable(){
									public void run() {
										// Clearing first makes overlapping landings restart the
										// pulse, instead of queuing scale actions that would fight
										// each other.
										uiCoinImage.clearActions();
										uiCoinImage.addAction(Actions.sequence(Actions.scaleTo(
												1.1f, 1.1f, 0.03f), Actions.scaleTo(1.0f, 1.0f, 0.03f)));
										coinNumber++;
										
									}
								})));
				// Round-robin over the pool. A burst of up to 10 never reuses an actor within the
				// same call.
				coinIndex++;
				if (coinIndex == 10) {
					coinIndex = 0;
				}
				// The sound actor gets the same i × 0.1 s delay as the flight, so each chime marks
				// one coin's launch.
				toumingImage[toumingIndex].addAction(Actions.sequence(Actions.delay(i * 0.1f),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								game.playSound(game.gameplayCoinSound);
							}
						})));
				toumingIndex++;
				// Wraps at 30, the size of the timer pool.
				if (toumingIndex == 30) {
					toumingIndex = 0;
				}
			}
		}
	}
	
	/**
	 * Reacts to a newly earned star. It slides the mission notice in for 1.5 s, then pops that
	 * star on the progress bar. On the third star in stage mode it also plays the final sound and
	 * runs a finish effect chosen by the stage's game type, which ends by opening the stage-clear
	 * panel. It expects winNumber between 1 and 3.
	 */
	void goTanchuang() {
		
		//弹窗
		// The notice slides in to x=0, holds for 1.5s, then slides out left by its own width.
		tanchuangGroup.addAction(Actions.sequence(Actions.moveTo(0, tanchuangGroup.getY(), 0.5f, Interpolation.pow2Out),
				Actions.delay(1.5f), Actions.moveTo(-GongyongAssets.tanchuangRegion.getRegionWidth(), tanchuangGroup.getY(), 0.5f,
						Interpolation.pow2Out)));
		if (game.gameMode == 0) {
			if (winNumber == 3) {
				game.playSound(game.gameplayFinalsound);	
			}
			
		}
		if (winNumber == 3) {
			// The stage's game type, the same value setGameScreen uses to choose the mini-game
			// screen. A type outside the three lists below opens no panel from here.
			int is = Constants.XUANGUAN_IS0[game.GAME_IS];
			if (is == 2 || is == 5 
					|| is == 8 || is == 9) {
				// Types 2, 5, 8 and 9: the red line appears at y 300, grows from 0 to 1.15 while
				// fading in, and settles to 1.
				hongxianImage.setVisible(true);
				hongxianImage.setPosition(0, 300);
				hongxianImage.addAction(Actions.sequence(Actions.scaleTo(0, 0),
						Actions.alpha(0), Actions.parallel(Actions.scaleTo(1.15f, 1.15f, 0.5f),
								Actions.alpha(1)), Actions.scaleTo(1.0f, 1.0f, 0.3f), Actions.run(new Runnable(){
									public void run() {
										completeImage.setVisible(true);
										// The banner drops from its parked y of 800 to 100 px
										// above the line, bounces up 40 and then 20 px, and waits
										// 1 s. The results open about 2.4 s after the line
										// settles, which itself takes 0.8 s.
										completeImage.addAction(Actions.sequence(Actions.moveTo(240
												- completeImage.getWidth() / 2,
												hongxianImage.getY() + 100, 0.5f, Interpolation.pow2Out),
												Actions.moveBy(0, 40, 0.3f),
												Actions.moveBy(0, -40, 0.2f),
												Actions.moveBy(0, 20, 0.2f),
												Actions.moveBy(0, -20, 0.2f),
												Actions.delay(1f), Actions.run(new Runnable() {
													
													@Override
													public void run() {
														setXuanguanGameoverGroupVisible();
													}
												})));
										
									}
								})));
			}else if(is == 1 || is == 4 || is == 6 || is == 7
					|| is == 11 || is == 10 || is == 12 || is == 14) {
				// Types 1, 4, 6, 7, 10, 11, 12 and 14 skip the banner. The marker's sequence holds
				// only a delay and a run, so the marker does not move.
				jindurenImage.addAction(Actions.sequence(Actions.delay(2f), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						setXuanguanGameoverGroupVisible();
					}
				})));
			}else if(is == 3 || is == 13 || is == 15) {
				// Types 3, 13 and 15 use the line only to position the banner and never make it
				// visible. Type 3 places the banner at 75 + 100 = 175, and the others at 630 + 30
				// = 660.
				if (is == 3) {
					hongxianImage.setY(75);
				}else {
					hongxianImage.setY(630);
				}
				completeImage.setVisible(true);
				completeImage.addAction(Actions.sequence(Actions.moveTo(240 - completeImage.getWidth() / 2,
						(is == 3 ? 100 : 30) + hongxianImage.getY(), 0.5f, Interpolation.pow2Out),
						Actions.moveBy(0, 40, 0.3f),
						Actions.moveBy(0, -40, 0.2f),
						Actions.moveBy(0, 20, 0.2f),
						Actions.moveBy(0, -20, 0.2f),
						Actions.delay(1f),
						Actions.run(new Runnable(){
							public void run() {
								setXuanguanGameoverGroupVisible();	
							}
						})));
			}
		}
		//音频
		game.playSound(game.uiGetStarsSound);
		// The index is the star just earned, so winNumber must be at least 1 here.
		jinduXingGroup[winNumber - 1].setVisible(true);
		jinduXingGroup[winNumber - 1].addAction(Actions.sequence(Actions.scaleTo(0, 0),
				Actions.scaleTo(1.3f, 1.3f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
	}
	
	/**
	 * Slides the speed-up notice in, holds it for 0.2 s, and slides it out by the notice's width.
	 * speedupGroup exists only in endless mode, so this expects gameMode 1.
	 */
	public void goSpeedUp() {
		game.playSound(game.gameplayFinalsound);	
		
		speedupGroup.addAction(Actions.sequence(Actions.moveTo(0, speedupGroup.getY(), 0.5f, Interpolation.pow2Out),
				Actions.delay(0.2f), Actions.moveTo(-GongyongAssets.tanchuangRegion.getRegionWidth(), speedupGroup.getY(), 0.5f,
						Interpolation.pow2Out)));
	}
	
	/**
	 * Opens the shop on the coin tab. It sends empty message 6 to the platform handler, then sets
	 * the level bar: 140 px at LEVEL 10, and otherwise 140 × stars / UPDATE_LEVEL_NUMBER[LEVEL]
	 * capped at 1. For example, 30 of 60 stars gives 70 px.
	 */
	public void openShopGroup() {
		Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
		if (game.LEVEL == 10) {
			renwuLevelImage.setVisible(true);
			// At LEVEL 10 this is 10 × 14 = 140, the same as a full bar.
			renwuLevelImage.setWidth(game.LEVEL * 14);
		}else {
			renwuLevelImage.setVisible(true);
			// The float multiply comes before the division, so integer counts do not truncate the
			// ratio to 0.
			float p =  game.xingxingNumber * 1.0f / Constants.UPDATE_LEVEL_NUMBER[game.LEVEL];
			if (p > 1) {
				p = 1;
			}
			renwuLevelImage.setWidth(140 * p);
			renwuLevelImage.setWidth(140 * p);
			System.out.println("p = " + p + " width = " + renwuLevelImage.getWidth());
		}
		
		
		// The level-up control shows only below LEVEL 10 and once the star total reaches the
		// amount needed. Otherwise the level label shows.
		if (game.LEVEL >= 10) {
			LevelGroupLabel.setVisible(true);
			shopLevelupActor.setVisible(false);
		}else if (game.xingxingNumber >= Constants.UPDATE_LEVEL_NUMBER[game.LEVEL])
		{
			LevelGroupLabel.setVisible(false);
			shopLevelupActor.setVisible(true);
		}else {
			LevelGroupLabel.setVisible(true);
			shopLevelupActor.setVisible(false);
		}
		
		addActionOnLevelUpActor();
		
		// Starts on the coin tab: the coin group is shown, the role group is hidden, and the shade
		// images are swapped to match.
		shopRoleGroup.setVisible(false);
		shopCoinGroup.setVisible(true);
		shopCoinYingyingImage.setVisible(false);
		shopRoleYingyingImage.setVisible(true);
		
		shopGroup.shopGroupIn();

	}
	
	//开始倒计时
	public void setReadygo() {
		// Restarts the ready-go countdown. Each of images 1, 2 and 3 pops from 0.8 to 1.1 over 0.8
		// s, settles over 0.2 s, and hides; the next one starts from a run action. After the
		// third, the game switches to state 1 and GO shows for 0.5 s. Play resumes about 3 s after
		// the call.
		stopSound(game.uiReadygoSound);
		game.playSound(game.uiReadygoSound);
		game_state = 0;
		beginGameCountTime = 1000 + 3.2f;
		// Clearing the actions on all four images stops a countdown chain already running, so a
		// restart from pause does not leave two chains that both set state 1.
		for (int i = 0; i < 4; i++) {
			countTimeImage[i].setVisible(false);
			countTimeImage[i].clearActions();
		}
		// Index 1 holds countTime2Region, index 2 holds countTime1Region, index 3 holds
		// countTime0Region, and index 0 holds GO. countTimeImageLoad sets up this order.
		countTimeImage[1].addAction(Actions.sequence(Actions.visible(true),
				Actions.scaleTo(0.8f, 0.8f),
				Actions.scaleTo(1.1f, 1.1f, 0.8f), Actions.scaleTo(1, 1, 0.2f),
				Actions.visible(false), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						countTimeImage[2].addAction(Actions.sequence(Actions.visible(true),
								Actions.scaleTo(0.8f, 0.8f),
								Actions.scaleTo(1.1f, 1.1f, 0.8f), Actions.scaleTo(1, 1, 0.2f),
								Actions.visible(false), Actions.run(new Runnable() {
									public void run(){
										countTimeImage[3].addAction(Actions.sequence(Actions.visible(true),
												Actions.scaleTo(0.8f, 0.8f),
												Actions.scaleTo(1.1f, 1.1f, 0.8f), Actions.scaleTo(1, 1, 0.2f),
												Actions.visible(false), Actions.run(new Runnable() {
													public void run() {
														// This run action, not updateReady, normally ends
														// the countdown.
														game_state = 1;
														countTimeImage[0].addAction(Actions.sequence(Actions.visible(true),
																Actions.delay(0.5f), Actions.visible(false)));
														countTimeImage[1].addAction(Actions.sequence(Actions.delay(0.25f),
																Actions.run(new Runnable() {
																	public void run() {
																		// Gameplay music starts 0.25 s after GO, and only on
																		// the first countdown of this screen. Later
																		// countdowns after a pause leave music handling to
																		// resume.
																		if (!isMusicPlayed) {
																			isMusicPlayed = true
																					;
																			if (game.isMusicOpen && game.gameplayMusic != null) {
																				game.gameplayMusic.play();
																			}
																		}
																	}
																})));
													}
												})));
									}
								})));
					}
				})));
	}
	
	boolean isMusicPlayed = false;
	/**
	 * Set once the results ad has been scheduled, so it is not scheduled again on later frames.
	 */
	boolean isAd = false;
	
    /**
     * Makes the ad-free close message 6 go out only once per screen.
     */
    boolean haveClosed = false;
	public float daojuTimeP = -10;
	
	/**
	 * Best score saved before this run. It is captured when a results panel opens, before the
	 * stored best is replaced, and compared with scoreNumber to decide the NEW badge.
	 */
	int preScoreNumber = 0;
	
	/**
	 * Seconds since the freeze item was used. The freeze sound plays once, on the frame where this
	 * first passes 1.0.
	 */
	float bingdongTime = 0;
	boolean isBingdongSound = false;


    /**
     * Per-frame driver, run in this order: ad and coin-buffer housekeeping, starting the stage
     * countdown, star notices, update, the revive timer and dialog countdown, item resume, drawing
     * through super.render, the top-bar labels, then the score and coin tallies for whichever
     * results panel is open, the ad trigger, and the results labels.
     */
    @Override
    public void render (float delta) {
    	// With ads removed, adCount is reset to 0 every frame, so the adCount >= 2 gates here and
    	// in the buttons never block.
    	if(MyGame.adFree){
			game.adCount = 0;
		}
    	
    	if(MyGame.adFree && !haveClosed){
			haveClosed = true;
			Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
		}
    	
    	// A positive MyGame.coinBuffer is handed to clearCoinBuffer with a step count of 1.5 × the
    	// current frame rate, for example 90 steps at 60 fps. It is then set to -1 so it is
    	// handled once.
    	if(MyGame.coinBuffer > 0){
			
			clearCoinBuffer(MyGame.coinBuffer, (int)((float)Gdx.graphics.getFramesPerSecond()*1.5f));
			MyGame.coinBuffer = -1;
		}
    	
    	// Stage modes whose XUANGUAN_IS1 value is not 1 start the countdown on the first frame.
    	// With value 1, and in endless mode, the controls panel is shown instead, and closing it
    	// starts the countdown.
    	if(game.gameMode == 0 && Constants.XUANGUAN_IS1[game.GAME_IS]!= 1 ){
    		if(!isReadygo){
    			isReadygo = true;
    			setReadygo();
    		}
    	}
    	
    	if(firstRendered){
    		firstRendered = false;
    		game.playSound(game.uiSwitchSound);
    	}
    	
    	// The one-second delay means the freeze sound follows the item's shrink-and-fade, which
    	// also lasts 1 s.
    	if(isBingdongSound && bingdongTime < 1.0f){
    		bingdongTime += delta;
    		if(bingdongTime > 1.0f){
    			game.playSound(game.gameplayFreezeSound);
    		}
    	}
    	
    	
    	// Star sounds for the stage-clear panel start once the panel's opening actions have
    	// finished. All three thresholds, 1.3, 1.6 and 1.9 s, are compared with xing0Time, and
    	// each isXing flag lets its sound play once. A tap that skips ahead sets all three flags.
    	if(game.gameMode == 0 && xuanguanGameoverGroup.isVisible() && xuanguanGameoverGroup.getActions().size == 0){
    		xing0Time += delta;
    		xing1Time += delta;
    		xing2Time += delta;
    		if(winNumber > 0 && xing0Time > 1.3f && !isXing0){
    			isXing0 = true;
    			game.playSound(game.uiGetStarsSound);
    		}
    		if(winNumber > 1 && xing0Time > 1.5999999f && !isXing1){
    			isXing1 = true;
    			game.playSound(game.uiGetStarsSound);
    		}
    		if(winNumber > 2 && xing0Time > 1.8999999f && !isXing2){
    			isXing2 = true;
    			game.playSound(game.uiGetStarsSound);
    		}
    	}
    	
		// winNumber must be 1..3 because it indexes three-slot arrays. The mission texts sit in
		// blocks of 80, one block per star, e.g. GAME_IS 2 and winNumber 3 give index 162. Each
		// star count pops its notice only once.
		if(game.gameMode == 0 && winNumber > 0 && !isTanchuanged[winNumber-1]){
    		// Marked before the notice runs, so the notice fires on the single frame where
    		// winNumber first reaches this count.
    		isTanchuanged[winNumber-1] = true;
    		tanchuangLabel.setText(Constants.XUANGUAN_MISSION[(winNumber-1)*80 + game.GAME_IS]);
    		// 215 - 105 centers the text on x 110 inside the notice, the same center tanchuangLoad
    		// uses.
    		tanchuangLabel.setPosition(215 - 105 -tanchuangLabel.getTextBounds().width/2, 42);
    		tanchuangXing1Image[winNumber-1].setVisible(true);
    		goTanchuang();
    	}
    	
    	
		// update runs after the notice check, so a countdown or running step on this frame sees
		// the flags set above.
		update(delta);
		
		
		
        // Death handling applies only after tutorial flag 4. More than 1 s after death while
        // running, state 2 stops play. The revive item is used if present, and otherwise the
        // revive dialog opens.
        if(!isLived && game_state == 1 && game.isXinshouCompleted[4]){
        	beginFuhuoCountTime += delta;
        	if(beginFuhuoCountTime > 1){
        		game_state = 2;
        		beginFuhuoCountTime = 0;
        		
        		// The item counts as available only while visible with no running actions. Using
        		// it logs a FlurryAgent "Tools" event, adds 1 to achievement 21, and plays a
        		// shrink, grow-and-fade animation.
        		if(buff2Image.isVisible() && buff2Image.getActions().size == 0){
        			Map<String, String> map = new HashMap<String, String>();
     				map.put("tools_use","use_tools3");
     				FlurryAgent.logEvent("Tools", map);
     				
     				
     				// Achievement counters are kept in MyGame's static array, index 21 for this
     				// item.
     				MyGame.achievedValue[21] += 1;
     				
     	 			buff2Image.addAction(Actions.sequence(
     	 					Actions.scaleTo(0.7f, 0.7f, 0.5f),
     	 					Actions.parallel(
     	 							Actions.scaleTo(2.5f, 2.5f, 0.5f),
     	 							Actions.alpha(0, 0.5f),
     	 							Actions.run(new Runnable(){
     	 								public void run(){
     	 									game.playSound(game.gameplayToolsSound);
     	 								}
     	 							})
     	 					)
     	 			));
        		}else{
        			// The visibility check opens the dialog once per death, even though this block
        			// runs again on later deaths.
        			if(!fuhuoGroup.isVisible()){
        				
        				yijiYingyingImage.setVisible(true);
        				countTime = 5f;
        				// Price for this offer: with fuhuoCount 0 it shows 200, and the increment
        				// right after makes the next offer 400.
        				fuhuoCoinNumber.setText(""+(fuhuoCount*200+200)) ;
        				fuhuoCount++;
            			fuhuoGroup.clearActions();
        				fuhuoGroup.setVisible(true);
        				// Alpha 1 and scale 0.5 are applied at once, before the 0.3 s zoom to full
        				// size, so the dialog starts from the same state whatever a previous close
        				// left.
        				fuhuoGroup.addAction(Actions.alpha(1));
        				fuhuoGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
        				fuhuoGroup.addAction(
            					
            					Actions.sequence(
                						Actions.scaleTo(1, 1, 0.3f, Interpolation.pow2Out),
                    					Actions.run(new Runnable(){
                    						@Override
                    						public void run() {
                    							// Resetting to 5.1 after the zoom discards the time
                    							// spent animating, so the displayed count starts at
                    							// 5.
                    							countTime = 5.1f;
                    						}
                    					})
                					));
        			}
        		}
        	}
        }
        // The revive countdown stops while the shop is open, and is held at 5.1 so it restarts at
        // 5 when the shop closes.
        if(fuhuoGroup.isVisible()){
			
			if(!shopGroup.isVisible()){
				countTime -= delta;	
			}else{
				countTime = 5.1f;
			}
			
			// Example: 3.7 gives 4. Values above 4 are capped at 5, so the opening 5.1 shows 5.
			int timeInt = (int)countTime+1;
			if(timeInt > 5){
				timeInt = 5;
			}else if(timeInt < 1){
				// Timing out hides the dialog and opens the results panel for the current mode, in
				// the same way as the close button.
				System.out.println("error errro");
				fuhuoGroup.setVisible(false);
				timeInt = 0;
				
				if(game.gameMode == 0){
					setXuanguanGameoverGroupVisible();
				}else{
					setEndlessGameoverGroupVisible();
				}
			}
			countTimeLabel.setText(timeInt + "");
			// Recentered every frame because the digit's text width changes.
			countTimeLabel.setPosition(314  - countTimeLabel.getTextBounds().width/2,
					373   + BaseAssets.renwuDi0Region.getRegionHeight()/2.0f - countTimeLabel.getTextBounds().height/2 + 100);
		}
        // Ends the hint pause: once buff1Image's use animation is done, play resumes.
        if(isCanTishi && game_state == 2){
        	if(buff1Image.getActions().size == 0){
        		
        		game_state = 1;
        	}	
        }
        
        
        
        
		
        // Stage drawing and actions run here, so actions queued earlier in this frame advance
        // before the labels below are refreshed.
        super.render(delta);
        
        // The score is centered on x 240. The coin count is right-aligned at x 125, so it grows
        // leftward.
        scoreNumberLabel.setText(Integer.toString(scoreNumber));
        scoreNumberLabel.setPosition(240-scoreNumberLabel.getTextBounds().width/2, scoreNumberLabel.getY());
        coinNumberLabel.setText(Integer.toString(coinNumber));
        coinNumberLabel.setPosition(125-coinNumberLabel.getTextBounds().width, 736);
        
        
        // Stage tally. Each frame adds one clearBuffer1 step to the shown score, capped at
        // scoreNumber. A tap that skips the tally sets the index to 1500, which ends the stepping.
        if(game.gameMode == 0 && xuanguanGameoverGroup.isVisible()){
       	 
           
       	 if(isXuanguan[0]){
       		 if(clearBuffer1Index < 1000){
       			gameScoreValue += clearBuffer1[clearBuffer1Index++];
       			 
       		 }
       		 
       		 if(gameScoreValue > scoreNumber){
       			gameScoreValue = scoreNumber;
       		 }
	       	// Once the score is reached, a zero-delay action on scorelabel starts the coin stage.
	       	// The empty-actions check keeps it from being queued again while it waits to run.
	       	if(gameScoreValue>= scoreNumber && !isXuanguan[1] && scorelabel.getActions().size == 0 ){
	       		scorelabel.addAction(
						Actions.sequence(
								Actions.delay(0),
								Actions.run(new Runnable(){
									@Override
									public void run() {
										isXuanguan[1] = true;
										// clearBuffer2 paces the shown coin figure over about one
										// second of frames. clearBuffer0 paces the wallet credit,
										// which is doubled when MyGame.isCoinDoubled is set.
										clearBuffer2(coinNumber, Gdx.graphics.getFramesPerSecond());
										clearBuffer0(coinNumber*(MyGame.isCoinDoubled?2:1), Gdx.graphics.getFramesPerSecond());
									}
								})
						)
				);
	       	}
       	 }
           	
       	 // Coin stage: one clearBuffer2 step per frame, capped at coinNumber, in the same way as
       	 // the score.
       	 if(isXuanguan[1]){
       		 
       		 if(clearBuffer2Index < 1000){
       			gameCoinValue += clearBuffer2[clearBuffer2Index++];
       			 
       		 }
       		 
       		 if(gameCoinValue > coinNumber){
       			 gameCoinValue = coinNumber;
          		}
       		 
       		 // Coins reached. The next run action finishes the tally: level bonus, NEW badge, x2
       		 // or double-coin badge, and the tutorial hand.
       		 if(gameCoinValue >= coinNumber && !isXuanguan[2] && scorelabel.getActions().size == 0 ){
       			scorelabel.addAction(
                      Actions.sequence(
                      		Actions.delay(0),
                      		Actions.run(new Runnable(){
                      			public void run(){
                      				
                      				
                      				
                      				isXuanguan[2] = true;
                      				
                      				// Bonus of 5 coins (10 when doubled) over 10 steps, half a
                      				// second after the coin tally, once (added), when a star
                      				// was won and LEVEL is at least 2.
                      				if(!added && game.gameMode == 0 &&  winNumber > 0 && MyGame.LEVEL>=2) {
                      					// Set before scheduling, so later frames cannot queue the
                      					// bonus twice.
                      					added = true;
                           				coinNumberLabel.addAction(
                   	            				Actions.sequence(
                   	            						Actions.delay(0.5f),
                   	            						Actions.run(new Runnable(){
                   	            							public void run(){
				                      							clearBuffer0((MyGame.isCoinDoubled?2:1)*5, 10);
				                      							clearBuffer2(5, 10);
				                      							
                   	            							}
                   	            						})
                   	            				)
                   	            		);
                           			}

                      				// With a new best, the NEW badge pops and then pulses forever,
                      				// and the coin badge follows 0.5 s later along with
                      				// isXuanguan[3]. Without one, the coin badge and isXuanguan[3]
                      				// come at once.
                      				if(scoreNumber > preScoreNumber){
                       					xuanguanNewImage.setVisible(true);
                       					game.playSound(game.gameplayBestscoreSound);
                       					xuanguanNewImage.addAction(
                       							Actions.sequence(
                       									Actions.scaleTo(0.5f, 0.5f),
                       									Actions.scaleTo(1.2f, 1.2f, 0.2f),
                       									Actions.scaleTo(1f, 1f, 0.2f),
                           								Actions.run(new Runnable(){
                          									public void run(){
                          										// The looping pulse is added only after the pop
                          										// sequence ends, so the two scale actions never run
                          										// together.
                          										xuanguanNewImage.addAction(
                                  				                   				Actions.forever(
                                  				                   						Actions.sequence(
                                  				                   								Actions.scaleTo(1.2f, 1.2f, 0.5f),
                                  				                   								Actions.scaleTo(1f, 1f, 0.5f)
                                  				                   						)
                                  				                   				)
                                  			                   			);
                          									}
                          								})
                       							)
                       					);
                       					
                       					scorelabel.addAction(Actions.sequence(
           									Actions.delay(0.5f),
           									Actions.run(new Runnable(){
           										public void run(){
           											if(MyGame.isCoinDoubled){
           												
           												xuanguanX2Image.setVisible(true);
           												
				                      					xuanguanX2Image.addAction(
	                      										Actions.sequence(
	                                  				                   		Actions.scaleTo(0.5f, 0.5f),
	                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
	                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
	                                  				                   )
	                                  			                   );
                      										
           											}else{
                      										xuanguanDoubleCoinGroup.setVisible(true);
				                      						xuanguanDoubleCoinGroup.addAction(
	                      										Actions.sequence(
	                                  				                   		Actions.scaleTo(0.5f, 0.5f),
	                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
	                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
	                                  				                   )
	                                  			                   );
           											}
           											isXuanguan[3] = true;
           											
           									
                           				            // The hand fades in only between tutorial flags 2
                           				            // and 4, when the constructor has created it.
                           				            if(game.isXinshouCompleted[2] && !game.isXinshouCompleted[4]){
                           				            	shou.addAction(
                           	                        			Actions.sequence(
                           	                        					Actions.delay(0),
                           	                        					Actions.alpha(0),
                           	                        					Actions.visible(true),
                           										 		Actions.alpha(1, 0.5f)
                           	                        			));
                           				            }
                         								
           										}
           									})
           						
                       					));
                       					
                       				}else{
                       					// Setting this unlocks the results buttons and lets the ad
                       					// and rating checks below proceed.
                       					isXuanguan[3] = true;
                       					
                       					
   	   				            		if(game.isXinshouCompleted[2] && !game.isXinshouCompleted[4]){
   	   				            			System.out.println("asfhjdsafhj\nsfhjsf");
	                   						shou.addAction(
	                           	                        			Actions.sequence(
	                           	                        					Actions.delay(0),
	                           	                        					Actions.alpha(0),
	                           	                        					Actions.visible(true),
	                           										 		Actions.alpha(1, 0.5f)
	                           	                        			));
                           				}

                       					
                       					if(MyGame.isCoinDoubled){
       												
			                      					xuanguanX2Image.setVisible(true);
			                      					
           											xuanguanX2Image.addAction(
                      										Actions.sequence(
                                  				                   		Actions.scaleTo(0.5f, 0.5f),
                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
                                  				                   )
                                  			                   );
                                  			                   
		                      			}else{
		                      				xuanguanDoubleCoinGroup.setVisible(true);
		                      				xuanguanDoubleCoinGroup.addAction(
                      										Actions.sequence(
                                  				                   		Actions.scaleTo(0.5f, 0.5f),
                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
                                  				                   )
                                  			                   );
		                      			}
                       				}
                    				}
                             })
                      	)
       				);
       			 }
       	 }
       	// The first time a stage tally finishes with tutorial flag 3 unset, the rating dialog
       	// opens 0.2 s later, and flag 3 is stored and flushed at once so the dialog never appears
       	// again.
       	if(!game.isXinshouCompleted[3] && isXuanguan[3]){
    		   // Checking the pending action as well as visibility stops the 0.2 s delay from
    		   // being queued on every frame while it waits.
    		   if(!rateGroup.isVisible() && rateGroup.getActions().size == 0){
    				
    				rateGroup.addAction(
        					Actions.sequence(
        							Actions.delay(0.2f),
        							Actions.run(new Runnable(){
        								@Override
        								public void run() {
        									rateYingyingImage.setVisible(true);
        									
        									
        									rateGroup.groupIn();
                                     		
                                     		game.isXinshouCompleted[3] = true;
                                     		
                                     		game.prefs.putBoolean("isXinshouCompleted"+3, game.isXinshouCompleted[3]);
                                     		game.prefs.flush();
        								}
        								
        							})
        					)
        				);
    			
    			}
    		}
	       	 
       	
        }
        
        // Endless tally, following the stage tally step for step. Its completion checks use ==
        // instead of >=, which gives the same result because the clamp just before keeps the
        // values from going past the targets.
        if(game.gameMode == 1 && endlessGameoverGroup.isVisible()){
       	 
           
           	 // Score stage for the endless panel. A tap that skips the tally sets the index to
           	 // 1500.
           	 if(isEndless[0]){
           		 if(clearBuffer1Index < 1000){
           			gameScoreValue += clearBuffer1[clearBuffer1Index++];
           			 
           		 }
           		 if(gameScoreValue > scoreNumber){
           			gameScoreValue = scoreNumber;
              		}
           		 if(gameScoreValue == scoreNumber && !isEndless[1] && scorelabel.getActions().size == 0 ){
	           		scorelabel.addAction(
							Actions.sequence(
									Actions.delay(0),
									Actions.run(new Runnable(){
										@Override
										public void run() {
											isEndless[1] = true;
											clearBuffer2(coinNumber, Gdx.graphics.getFramesPerSecond());
											clearBuffer0(coinNumber*(MyGame.isCoinDoubled?2:1), Gdx.graphics.getFramesPerSecond());
										}
									})
							)
					);
		       	}
           		 
           	 }
           	
           	 // Coin stage for the endless panel.
           	 if(isEndless[1]){
           		 
           		 if(clearBuffer2Index < 1000){
           			gameCoinValue += clearBuffer2[clearBuffer2Index++];
           			 
           		 }
           		 
           		 if(gameCoinValue > coinNumber){
           			gameCoinValue = coinNumber;
              		}
           		 
           		 if(gameCoinValue == coinNumber && !isEndless[2] && scorelabel.getActions().size == 0 ){
           			 
           			 	scorelabel.addAction(Actions.sequence(
                 				Actions.delay(0),
                 				Actions.run(new Runnable(){
                 					@Override
                 					public void run() {
                 						isEndless[2] = true;
                 						// A new best pops and pulses the NEW badge, and the coin
                 						// badge and isEndless[3] follow 0.5 s later. Otherwise
                 						// they follow at once.
                 						if(scoreNumber > preScoreNumber){
                       	       				endlessNewImage.setVisible(true);
                       	       				game.playSound(game.gameplayBestscoreSound);
                       	       				
                       	       				endlessNewImage.addAction(
                   							Actions.sequence(
                   									Actions.scaleTo(0.5f, 0.5f),
                   									Actions.scaleTo(1.2f, 1.2f, 0.2f),
                   									Actions.scaleTo(1f, 1f, 0.2f),
                   									Actions.run(new Runnable(){
                   										public void run(){
                   											
                   											endlessNewImage.addAction(
                				                   				Actions.forever(
                				                   						Actions.sequence(
                				                   								Actions.scaleTo(1.2f, 1.2f, 0.5f),
                				                   								Actions.scaleTo(1f, 1f, 0.5f)
                				                   						)
                				                   				)
                			                   			);
                                					
                   										}
                   									})
                   								)
			                   				);
                       	       				
                       	       				
                       	       			scorelabel.addAction(Actions.sequence(
               									Actions.delay(0.5f),
               									Actions.run(new Runnable(){
               										public void run(){
               											if(MyGame.isCoinDoubled){
                      										
			                            					endlessX2Image.setVisible(true);
			                            					endlessX2Image.addAction(
				                      						Actions.sequence(
				                                  				                   		Actions.scaleTo(0.5f, 0.5f),
				                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
				                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
				                                  				                   )
				                            					);
		                                  			                   
			                            				}else{
			                            					endlessDoubleCoinGroup.setVisible(true);
					                      					endlessDoubleCoinGroup.addAction(
					                      						Actions.sequence(
					                                  				                   		Actions.scaleTo(0.5f, 0.5f),
					                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
					                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
					                                  				                   )
					                                  			                   );
			                            				}
               											
               											isEndless[3] = true;
               										}
               									})
               							
                           					));
                       	       			
				                     }else{
				                    	 isEndless[3] = true;
				                    	 
				                    	 if(MyGame.isCoinDoubled){
	                       					
	                   						endlessX2Image.setVisible(true);
	                   						endlessX2Image.addAction(
		                  						Actions.sequence(
		                              				                   		Actions.scaleTo(0.5f, 0.5f),
		                              				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
		                              				                   		Actions.scaleTo(1f, 1f, 0.2f)
		                              				                   )
		                        					);
		                              			                   
	                   					}else{
	                   						endlessDoubleCoinGroup.setVisible(true);
			                  					endlessDoubleCoinGroup.addAction(
			                  						Actions.sequence(
			                              				                   		Actions.scaleTo(0.5f, 0.5f),
			                              				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
			                              				                   		Actions.scaleTo(1f, 1f, 0.2f)
			                              				                   )
			                                					);
	                   					}
				                     }
               						
                 					}
                 				})
           					));
				     }
           	 }
        }
        
        
        // Once either panel finishes, an adCount of 2 or more schedules message 9 to the platform
        // handler 0.5 s later, resets the count and logs a FlurryAgent "View" event. isAd keeps it
        // to one ad per screen.
        if((isXuanguan[3] || isEndless[3])){
        	if(game.adCount >= 2 && !isAd){
				isAd = true;
				xuanguanScoreLabel.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable(){
					public void run(){
						
						
						game.adCount = 0;
						
						Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(9);
						
						Map<String, String> map = new HashMap<String, String>();
        				map.put("Ads_show","Ads_show");
        				FlurryAgent.logEvent("View", map);
					}
				})));
				// A second reset of adCount 0.55 s after finishing, hosted on the endless label.
				// Here the run action is nested inside the delay.
				endlessScoreLabel.addAction(Actions.sequence(
						Actions.delay(0.55f, Actions.run(new Runnable(){
						public void run(){
							
							
							game.adCount = 0;
					
							
						}
					}))
				));
			}
        }
        
        
        
        
		// Both panels' labels are refreshed every frame whichever panel is open. Their x is fixed
		// at 290 here, which overrides the 310 set when they were built.
		xuanguanScoreLabel.setText(""+gameScoreValue);
		xuanguanCoinLabel.setText(""+gameCoinValue);
		
		endlessScoreLabel.setText(""+gameScoreValue);
		endlessCoinLabe.setText(""+gameCoinValue);


		xuanguanScoreLabel.setX(290);
		xuanguanCoinLabel.setX(290);
		
		endlessScoreLabel.setX(290);
		endlessCoinLabe.setX(290);
		
		// The wallet is right-aligned at x 420, so its digits grow leftward.
		xuanguanGameCoinLabel.setText(StringUtils.getString(MyGame.coinNumber));
		xuanguanGameCoinLabel.setPosition(420-xuanguanGameCoinLabel.getTextBounds().width, 652);

		endlessGameCoinLabel.setText(StringUtils.getString(MyGame.coinNumber));
		endlessGameCoinLabel.setPosition(420-endlessGameCoinLabel.getTextBounds().width, 575);
	}

	public void tishiWork() {}



	/**
	 * Closes out a stage run. It records tutorial and analytics steps, stops the music, counts
	 * toward the ad threshold, updates stars, unlocks, best score and coin records, and saves
	 * through saveXuanguanOver. It then sets up the buttons and level bar, zooms the panel in,
	 * plays the win or lose animation, and starts the score tally after the star pops.
	 */
	private void setXuanguanGameoverGroupVisible() {

		// The first finished run ever records guide step 3, and the next records step 5. Later
		// runs record neither.
		if (game.isGuided[2] == false) {
			game.isGuided[2] = true;
			game.prefs.putBoolean("isGuided2", true);
			game.prefs.flush();
			Map<String, String> map = new HashMap<String, String>();
			map.put("newbie", "3-finish level 1");
			FlurryAgent.logEvent("guide", map);
		} else {
			if (game.isGuided[4] == false) {
				game.isGuided[4] = true;
				game.prefs.putBoolean("isGuided4", true);
				game.prefs.flush();
				Map<String, String> map = new HashMap<String, String>();
				map.put("newbie", "5-finish level 2");
				FlurryAgent.logEvent("guide", map);
			}

		}

		// Every finished run adds one. At 2 the results ad is shown, and until then the results
		// buttons ignore taps.
		game.adCount++;
		if (game.isMusicOpen)
			game.gameplayMusic.stop();

		if (winNumber > 0) {
			// The check is only whether the key exists, so the first-win event fires once per
			// stage.
			if (game.prefs.contains("firstWinGame" + game.GAME_IS) == false) {
				game.prefs.putString("firstWinGame" + game.GAME_IS, "233");
				game.prefs.flush();
				Map<String, String> map = new HashMap<String, String>();
				map.put("level_FirstWin", "level" + (game.GAME_IS + 1));
				FlurryAgent.logEvent("Level", map);
			}

			Map<String, String> map = new HashMap<String, String>();
			map.put("level_win", "level" + (game.GAME_IS + 1));
			FlurryAgent.logEvent("Level", map);
		} else {
			Map<String, String> map = new HashMap<String, String>();
			map.put("level_fail", "level" + (game.GAME_IS + 1));
			FlurryAgent.logEvent("Level", map);
		}

		if (winNumber == 3) {
			xuanguanGameoverResetGroup.clearActions();
		}

		// The star record only rises. A run with at least one star unlocks the next stage, up to
		// index 79 of 80, and the total is then recounted over all 80 stages.
		if (MyGame.xuanguanXingNumber[game.GAME_IS] < winNumber) {
			MyGame.xuanguanXingNumber[game.GAME_IS] = winNumber;

			if (winNumber > 0)
				if (game.GAME_IS + 1 < 80)
					if (MyGame.isLockedInXuanguan[game.GAME_IS + 1]) {
						MyGame.isLockedInXuanguan[game.GAME_IS + 1] = false;
						game.prefs.putBoolean("isLockedInXuanguan"
								+ (game.GAME_IS + 1), false);
						game.prefs.flush();
						System.out.println("isLocked4 = "
								+ MyGame.isLockedInXuanguan[1]);

					}

			// Recomputing the total from scratch keeps it equal to the sum of the per-stage bests.
			MyGame.xingxingNumber = 0;
			for (int i = 0; i < 80; i++)
				MyGame.xingxingNumber += MyGame.xuanguanXingNumber[i];

			Map<String, String> map = new HashMap<String, String>();
			map.put("stars_own", "star" + MyGame.xingxingNumber);
			FlurryAgent.logEvent("Stars", map);
		}

		// Captured before the best is overwritten below, so the tally can still tell whether this
		// run set a new best.
		preScoreNumber = MyGame.xuanguanBestScore[game.GAME_IS];
		if (scoreNumber > MyGame.xuanguanBestScore[game.GAME_IS]) {
			xuanguanNewImage.setVisible(true);
			MyGame.xuanguanBestScore[game.GAME_IS] = scoreNumber;
		} else
			xuanguanNewImage.setVisible(false);

		// Achievement 15 adds this run's coins, doubled when MyGame.isCoinDoubled is set, plus a
		// 5-coin bonus whenever a star was won.
		if (winNumber > 0)
			MyGame.achievedValue[15] += ((MyGame.isCoinDoubled ? 2 : 1) * (coinNumber + 5));
		else
			MyGame.achievedValue[15] += ((MyGame.isCoinDoubled ? 2 : 1) * coinNumber);

		// Per-stage coin record, doubled when the coins are doubled. From LEVEL 2 the record uses
		// coinNumber + 5. For example, 12 doubled coins at LEVEL 3 give max(24, 34) = 34.
		if ((MyGame.isCoinDoubled ? 2 : 1) * coinNumber > MyGame.xuanguanGetCoins[game.GAME_IS])
			MyGame.xuanguanGetCoins[game.GAME_IS] = (MyGame.isCoinDoubled ? 2
					: 1)
					* coinNumber;

		if (MyGame.LEVEL >= 2)
			if ((MyGame.isCoinDoubled ? 2 : 1) * (coinNumber + 5) > MyGame.xuanguanGetCoins[game.GAME_IS])
				MyGame.xuanguanGetCoins[game.GAME_IS] = (MyGame.isCoinDoubled ? 2
						: 1)
						* (coinNumber + 5);

		game.saveXuanguanOver(game.GAME_IS);

		// The badge visibility is set from the doubling state here, then hidden again below until
		// the tally pops the correct badge.
		xuanguanDoubleCoinGroup.setVisible(!MyGame.isCoinDoubled);
		xuanguanX2Image.setVisible(MyGame.isCoinDoubled);

		// The shown figures start at 0 for the tally.
		xuanguanScoreLabel.setText("0");
		xuanguanCoinLabel.setText("0");

		gameScoreValue = 0;
		gameCoinValue = 0;

		// Next appears only with a star. A won stage with a successor moves replay into the shop's
		// slot and hides the shop button, and the last stage, index 79, never shows Next.
		xuangaunGameoverNextGroup.setVisible(winNumber > 0);
		xuanguanGameoverResetGroup.setVisible(true);

		if (game.GAME_IS < 79 && winNumber > 0) {
			xuanguanGameoverResetGroup.setVisible(true);
			xuanguanGameoverResetGroup.setX(xuanguanGameoverShangdianGroup
					.getX());
			xuanguanGameoverShangdianGroup.setVisible(false);
		}

		if (game.GAME_IS == 79) {
			xuangaunGameoverNextGroup.setVisible(false);
			xuanguanGameoverResetGroup.setVisible(true);

		}

		// 80 px means full. For example, 45 of 60 stars gives 60 px.
		if (MyGame.LEVEL == 10) {
			xuanguanLevelImage.setVisible(true);
			xuanguanLevelImage.setWidth(80);
		} else {
			float ff = MyGame.xingxingNumber * 1.0f
					/ Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
			if (ff > 1)
				ff = 1;
			xuanguanLevelImage.setWidth(ff * 80);
		}

		// The badges stay hidden until the tally reaches its last stage.
		xuanguanX2Image.setVisible(false);
		xuanguanDoubleCoinGroup.setVisible(false);
		xuanguanNewImage.setVisible(false);
		yijiYingyingImage.setVisible(true);

		// Clearing first drops any leftover opening actions, so the empty-actions checks in render
		// and in the tap handler start only after this zoom.
		xuanguanGameoverGroup.clearActions();
		xuanguanGameoverGroup.setVisible(true);
		xuanguanGameoverGroup.addAction(Actions.alpha(1));
		xuanguanGameoverGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
		xuanguanGameoverGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1,
				0.3f, Interpolation.pow2Out), Actions.run(new Runnable() {

			@Override
			public void run() {

				// Message 5 to the platform handler is skipped when ads are removed.
				if (!MyGame.adFree)
					Platform.getHandler(MainActivity.getInstance())
							.sendEmptyMessage(5);

				// The win animation plays at x 240 and the lost animation at x 255, each from the
				// setup pose without looping.
				if (winNumber > 0) {
					game.playSound(game.uiWinSound);
					winSpineActor.setVisible(true);
					winSpineActor.setPosition(240, 0);
					winSpineActor.skeleton.setToSetupPose();
					winSpineActor.state.setAnimation(0, "win", false);

					xuanguanScoreLabel.addAction(Actions.sequence(Actions
							.delay(0.5f), Actions.run(new Runnable() {

						@Override
						public void run() {
							game.playSound(game.uiSwitchSound);
						}
					})));

				} else {
					game.playSound(game.uiLoseSound);
					lostSpineActor.setVisible(true);
					lostSpineActor.setPosition(255, 0);
					lostSpineActor.skeleton.setToSetupPose();
					lostSpineActor.state.setAnimation(0, "lost", false);
				}
				// Star i appears 1 + 0.3 × i s after the zoom, popping from scale 0 to 1.3 and
				// back to 1.
				for (int i = 0; i < winNumber; i++) {

					xing1Image[i].addAction(Actions.sequence(
							Actions.visible(true), Actions.alpha(0), Actions
									.delay(1 + i * 0.3f), Actions.alpha(1),
							Actions.scaleTo(0.0f, 0f), Actions.scaleTo(1.3f,
									1.3f, 0.2f), Actions.scaleTo(1, 1, 0.1f)));

				}

				// The tally starts after the last star pop. It waits 1.2 s with no stars, and
				// (winNumber - 1) × 0.3 + 1 + winNumber × 0.3 s otherwise: 1.3 s for one star, 1.9
				// s for two, 2.5 s for three.
				if (winNumber == 0)
					scorelabel.addAction(Actions.sequence(Actions.delay(1.2f),
							Actions.run(new Runnable() {

								@Override
								public void run() {

									// The guard stops a tap that already skipped from starting a
									// second tally.
									if (!isXuanguan[0]) {
										isXuanguan[0] = true;
										clearBuffer1(
												scoreNumber,
												Gdx.graphics
														.getFramesPerSecond());
									}
								}
							})));
				else

					scorelabel
							.addAction(Actions.sequence(
									Actions.delay((winNumber - 1) * 0.3f + 1
											+ winNumber * 0.3f + 0f),
									Actions.run(new Runnable() {

										@Override
										public void run() {

											if (!isXuanguan[0]) {
												isXuanguan[0] = true;
												clearBuffer1(
														scoreNumber,
														Gdx.graphics
																.getFramesPerSecond());
											}
										}
									})));

			}
		})));
	}

	/**
	 * Opens the stage pause panel. Earned stars pop in one by one 0.3 s apart after the zoom and a
	 * 0.5 s wait. The ad check runs at once when no star is earned, and after the star pops
	 * otherwise.
	 */
	public void setXuangaunPauseGroupIn() {
		xuanguanPauseGroup.clearActions();

		// The stars are hidden first so a second pause replays them from scratch.
		for (int i = 0; i < 3; i++)
			xuanguanpauseXing1Image[i].setVisible(false);

		xuanguanPauseGroup.setVisible(true);
		xuanguanPauseGroup.addAction(Actions.alpha(1));
		xuanguanPauseGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
		// Alpha 1 and scale 0.5 apply at once, then the panel zooms to full size over 0.3 s.
		xuanguanPauseGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1,
				0.3f, Interpolation.pow2Out), Actions.delay(0.5f),
				Actions.run(new Runnable() {

					@Override
					public void run() {

						if (winNumber == 0) {
							if (game.adCount >= 2) {
								game.adCount = 0;
								Platform.getHandler(
										MainActivity.getInstance())
										.sendEmptyMessage(9);
								Map<String, String> map = new HashMap<String, String>();
								map.put("Ads_show", "Ads_show");
								FlurryAgent.logEvent("View", map);
							}
						} else
							for (int i = 0; i < winNumber; i++) {
								// See the adIndex field: by the time the runnables run, this holds
								// winNumber - 1.
								adIndex = i;
								xuanguanpauseXing1Image[i].setVisible(true);
								xuanguanpauseXing1Image[i].addAction(Actions
										.alpha(0));
								xuanguanpauseXing1Image[i]
										.addAction(Actions.sequence(
												Actions.delay(i * 0.3f),
												Actions.alpha(1),
												Actions.scaleTo(0, 0),
												Actions.scaleTo(1.3f, 1.3f,
														0.2f),
												Actions.scaleTo(1, 1, 0.1f),
												Actions.delay(0.5f),
												Actions.run(new Runnable() {

													@Override
													public void run() {

														// The adCount check inside means only the first
														// runnable to see 2 or more shows the ad, because it
														// resets the count to 0.
														if (adIndex == winNumber - 1)
															if (game.adCount >= 2) {
																game.adCount = 0;
																Platform.getHandler(
																		MainActivity
																				.getInstance())
																		.sendEmptyMessage(9);
																Map<String, String> map = new HashMap<String, String>();
																map.put("Ads_show",
																		"Ads_show");
																FlurryAgent
																		.logEvent(
																				"View",
																				map);
															}

													}
												})));
							}
					}
				})));

	}

	void addListener() {
		addListenerOnPauseGroup();
		addListenerOnStage();
	}

	/**
	 * BACK closes the controls panel only while it is visible. Unlike a tap on the panel, it then
	 * always starts the countdown 0.2 s after the shrink-and-fade.
	 */
	void addListenerOnStage() {
		stage.addListener(new ClickListener() {

			@Override
			public boolean keyUp(InputEvent event, int keycode) {
				if (keycode == Keys.BACK)
					if (controlsGroup.isVisible()) {

						yijiYingyingImage.setVisible(false);

						controlsGroup.addAction(Actions.sequence(
								Actions.scaleTo(1.05f, 1.05f, 0.2f,
										Interpolation.pow2Out), Actions
										.parallel(Actions.scaleTo(0.7f, 0.7f,
												0.2f, Interpolation.pow2Out),
												Actions.alpha(0, 0.12f,
														Interpolation.pow2Out)),
								Actions.visible(false), Actions.delay(0.2f),
								Actions.run(new Runnable() {

									@Override
									public void run() {
										setReadygo();
									}
								})));
					}

				// The base handler runs for every key, not only BACK.
				return super.keyUp(event, keycode);
			}

		});
	}

	void addListenerOnPauseGroup() {

		// The origin at the center makes the 1.03 press scale grow evenly around the button.
		uiPauseGroup.setSize(60, 63);
		uiPauseGroup.setOrigin(uiPauseGroup.getWidth() / 2,
				uiPauseGroup.getHeight() / 2);
		uiPauseGroup.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				uiPauseGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				uiPauseGroup.setScale(1.0f);

			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				game.playSound(game.uiButtonSound);
				stopSound(game.uiReadygoSound);
				// Stopping the countdown images also cancels the chain's final run action, which
				// would otherwise set state 1 during the pause.
				for (int i = 0; i < 4; i++) {
					countTimeImage[i].setVisible(false);
					countTimeImage[i].clearActions();
				}
				// 2 = paused
				game_state = 2;
				// Each pause counts toward the ad threshold shared with the results panels.
				game.adCount++;
				yijiYingyingImage.setVisible(true);

				setPauseIn();
			}
		});
	}

	/**
	 * Pause variant used by resume. It cancels the countdown and stops play like the button does,
	 * but logs no pause event, and the endless panel waits 0.5 s before the ad check. The int
	 * argument is not read.
	 */
	void setPauseIn(int i) {

		for (int j = 0; j < 4; j++)
			countTimeImage[j].clearActions();
		game_state = 2;

		yijiYingyingImage.setVisible(true);

		// In stage mode it reuses setXuangaunPauseGroupIn, the same as the button.
		if (game.gameMode == 0)
			setXuangaunPauseGroupIn();
		else {
			endlessPauseScoreLabel.setText("" + scoreNumber);
			endlessPauseBestScoreLabel.setText(""
					+ Math.max(scoreNumber, MyGame.endlessBestScore[game.GAME_IS]));
			endlessPauseGroup.clearActions();
			endlessPauseGroup.setVisible(true);
			endlessPauseGroup.addAction(Actions.alpha(1));
			endlessPauseGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
			endlessPauseGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1,
					0.3f, Interpolation.pow2Out), Actions.delay(0.5f),
					Actions.run(new Runnable() {

						@Override
						public void run() {
							if (game.adCount >= 2) {
								game.adCount = 0;
								Platform.getHandler(
										MainActivity.getInstance())
										.sendEmptyMessage(9);
								Map<String, String> map = new HashMap<String, String>();
								map.put("Ads_show", "Ads_show");
								FlurryAgent.logEvent("View", map);
							}

						}
					})));

		}

	}

	/**
	 * Pause from the button. Stage mode logs a FlurryAgent "Level" pause event. Endless mode fills
	 * the score labels and schedules the ad check 0.3 s after the zoom, hosted on uiPauseGroup.
	 */
	void setPauseIn() {

		if (game.gameMode == 0) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("level_pause", "level" + (game.GAME_IS + 1));
			FlurryAgent.logEvent("Level", map);
			setXuangaunPauseGroupIn();
		} else {
			endlessPauseScoreLabel.setText("" + scoreNumber);
			endlessPauseBestScoreLabel.setText(""
					+ Math.max(scoreNumber, MyGame.endlessBestScore[game.GAME_IS]));
			endlessPauseGroup.clearActions();
			endlessPauseGroup.setVisible(true);
			endlessPauseGroup.addAction(Actions.alpha(1));
			endlessPauseGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
			// The zoom follows the same pattern as the stage panel: alpha 1 and scale 0.5 at once,
			// then 0.3 s to full size.
			endlessPauseGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1,
					0.3f, Interpolation.pow2Out), Actions.run(new Runnable() {

				@Override
				public void run() {
					if (game.adCount >= 2)
						uiPauseGroup.addAction(Actions.sequence(
								Actions.delay(0.3f), Actions.run(new Runnable() {

									@Override
									public void run() {
										game.adCount = 0;
										Platform.getHandler(
												MainActivity
														.getInstance())
												.sendEmptyMessage(9);
										Map<String, String> map = new HashMap<String, String>();
										map.put("Ads_show", "Ads_show");
										FlurryAgent.logEvent("View", map);
									}
								})));

				}
			})));
		}

	}

	void yingyingLoad() {

		// Added after the HUD, progress bar and finish effects, and before the dialogs, so this
		// shade dims the game while the dialogs draw on top.
		stage.addActor(yijiYingyingImage);
	}


	
	
	/** 加载暂停页面 **/
	void endlessPauseGroupLoad() {
		// Endless pause panel: a scroll background, score and best-score rows, and three buttons
		// for controls, stage select and continue. Each button ignores taps while adCount is 2 or
		// more.
		endlessPauseGroup=new MyGroup();
		endlessPauseGroup.setVisible(false);
		
		Group baghuDiGroup=new Group();
		// Each Image takes its size from the patch when it is built, so a patch can be resized and
		// reused for the next image without changing earlier ones.
		NinePatch baghuDi=new NinePatch(BaseAssets.juanzhou2Region, 12, 12, 5, 5);
		baghuDi.setMiddleWidth(372);
		Image baghuDiImage=new Image(baghuDi);
		baghuDiImage.setPosition(480/2-baghuDiImage.getWidth()/2, 370);
		baghuDiGroup.addActor(baghuDiImage);
		
		NinePatch baghuDi1=new NinePatch(BaseAssets.juanzhou1Region, 12, 12, 1, 1);
		baghuDi1.setMiddleWidth(372);
		baghuDi1.setMiddleHeight(105);
		Image baghuDi1Image=new Image(baghuDi1);
		baghuDi1Image.setPosition(480/2-baghuDi1Image.getWidth()/2, 263);
		baghuDiGroup.addActor(baghuDi1Image);
		
		baghuDi1.setMiddleHeight(210);
		Image baghuDi2Image=new Image(baghuDi1);
		baghuDi2Image.setPosition(480/2-baghuDi1Image.getWidth()/2, 400);
		baghuDiGroup.addActor(baghuDi2Image);
		
		endlessPauseGroup.addActor(baghuDiGroup);
		
		// Four tinted bars behind the two score rows: a thin top edge, two 39 px rows and a thin
		// bottom edge. The line after the chain shifts each by (1, 10).
		for(int i=0;i<4;i++){
			Image baidImage=new Image(BaseAssets.baidiRegion);
			if(i==0){
				baidImage.setSize(379, 6);
				baidImage.setPosition(240-baidImage.getWidth()/2, 496);
			}else if(i==1){
				baidImage.setSize(379, 39);
				baidImage.setPosition(240-baidImage.getWidth()/2, 451);
			}else if(i==2){
				baidImage.setSize(379, 39);
				baidImage.setPosition(240-baidImage.getWidth()/2, 406);
			}else{
				baidImage.setSize(379, 6);
				baidImage.setPosition(240-baidImage.getWidth()/2, 394);
			}
			baidImage.setPosition(baidImage.getX()+1, baidImage.getY()+10);
			baidImage.setColor(0.8901961F, 0.7137255F, 0.48235294F, 1);
			endlessPauseGroup.addActor(baidImage);
		}
		
		Label scoreLabel=new Label("SCORE",game.styleA);
		scoreLabel.setPosition(40+45, 486-24);
		scoreLabel.setFontScale(0.75f);
		scoreLabel.setColor(0.40784314F, 0.13333334F, 0.003921569F, 1);
		endlessPauseGroup.addActor(scoreLabel);
		
		Label bestScoreLabel=new Label("BEST SCORE",game.styleA);
		bestScoreLabel.setPosition(40+45, 440-24);
		bestScoreLabel.setFontScale(0.75f);
		bestScoreLabel.setColor(0.40784314F, 0.13333334F, 0.003921569F, 1);
		endlessPauseGroup.addActor(bestScoreLabel);
		
		endlessPauseScoreLabel=new Label("0",game.styleA);
		endlessPauseScoreLabel.setFontScale(0.9f);
		endlessPauseScoreLabel.setPosition(350, 462);
		endlessPauseScoreLabel.setColor(0.40784314F, 0.13333334F, 0.003921569F, 1);
		endlessPauseGroup.addActor(endlessPauseScoreLabel);
		
		endlessPauseBestScoreLabel=new Label("0",game.styleA);
		endlessPauseBestScoreLabel.setFontScale(0.9f);
		endlessPauseBestScoreLabel.setPosition(350, 416);
		endlessPauseBestScoreLabel.setColor(0.40784314F, 0.13333334F, 0.003921569F, 1);
		endlessPauseGroup.addActor(endlessPauseBestScoreLabel);
		
		Image movicDi1Image=new Image(BaseAssets.juanzhouYingyingRegion);
		movicDi1Image.setSize(397, 30);
		movicDi1Image.setPosition(40+2, 520);
		endlessPauseGroup.addActor(movicDi1Image);
		
		NinePatch baghuDi2=new NinePatch(BaseAssets.juanzhou0Region, 60, 60, 0, 0);
		baghuDi2.setMiddleWidth(345);
		baghuDi2Image=new Image(baghuDi2);
		baghuDi2Image.setPosition(8, 540);
		endlessPauseGroup.addActor(baghuDi2Image);
		
		Image pauseImage=new Image(GongyongAssets.pauseRegion);
		pauseImage.setPosition(135, 550);
		endlessPauseGroup.addActor(pauseImage);
		
		Image baghuDi3Image=new Image(BaseAssets.juanzhou3Region);
		baghuDi3Image.setPosition(42, 262);
		endlessPauseGroup.addActor(baghuDi3Image);
		
		// One button patch is shared by all three buttons, so they all have the same size.
		NinePatch mitian_buttonDi=new NinePatch(BaseAssets.buttonDi0Region, 10, 30, 5, 60);
		mitian_buttonDi.setMiddleWidth(72);
		mitian_buttonDi.setMiddleHeight(13);
		
		Group jiaochengGroup=new Group();
		jiaochengGroup.setPosition(60, 262+53);
		jiaochengGroup.setSize(112, 78);
		jiaochengGroup.setOrigin(jiaochengGroup.getWidth()/2, jiaochengGroup.getHeight()/2);
		Image jiaochenButtonDiImage=new Image(mitian_buttonDi);
		jiaochenButtonDiImage.setPosition(0, 0);
		jiaochengGroup.addActor(jiaochenButtonDiImage);
		Image jiaochengButtonImage=new Image(GongyongAssets.jiaochengRegion);
		jiaochengButtonImage.setPosition(jiaochenButtonDiImage.getX()+jiaochenButtonDiImage.getWidth()/2
				-jiaochengButtonImage.getWidth()/2-2, jiaochenButtonDiImage.getY()+jiaochenButtonDiImage.getHeight()/2
				-jiaochengButtonImage.getHeight()/2+1);
		jiaochengGroup.addActor(jiaochengButtonImage);
		endlessPauseGroup.addActor(jiaochengGroup);
		jiaochengGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				jiaochengGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				super.touchUp(event, x, y, pointer, button);
				jiaochengGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Opening controls from pause shows controlYingyingImage. The controls panel's tap
				// handler then closes it back to this pause panel without starting the countdown.
				if(game.adCount<2){
					controlYingyingImage.setVisible(true);
					controlsGroup.groupIn();
				}

			}

		});
		
		Group resetGroup=new Group();
		resetGroup.setPosition(296-112, 262+53);
		resetGroup.setSize(112, 78);
		resetGroup.setOrigin(resetGroup.getWidth()/2, resetGroup.getHeight()/2);
		Image resetButtonDiImage=new Image(mitian_buttonDi);
		resetButtonDiImage.setPosition(0, 0);
		resetGroup.addActor(resetButtonDiImage);
		Image resetButtonImage=new Image(GongyongAssets.xuanguanRegion);
		resetButtonImage.setPosition(resetButtonDiImage.getX()+resetButtonDiImage.getWidth()/2
				-resetButtonImage.getWidth()/2-2, resetButtonDiImage.getY()+resetButtonDiImage.getHeight()/2
				-resetButtonImage.getHeight()/2+1);
		resetGroup.addActor(resetButtonImage);
		endlessPauseGroup.addActor(resetGroup);
		resetGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				resetGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				super.touchUp(event, x, y, pointer, button);
				resetGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Leaves for the stage-select screen, through LoadScreen with ASSETS_IS 16 when
				// the shared assets are not loaded.
				if(game.adCount<2){
					if(MyGame.isToLoaded)
						game.setScreen(new StoryModeScreen(game));
					else{
						MyGame.ASSETS_IS=16;
						game.setScreen(new LoadScreen(game));
					}
				}

			}
		});
		
		Group kaishiGroup=new Group();
		kaishiGroup.setPosition(310, 262+53);
		kaishiGroup.setSize(112, 78);
		kaishiGroup.setOrigin(kaishiGroup.getWidth()/2, kaishiGroup.getHeight()/2);
		Image kaishiButtonDiImage=new Image(mitian_buttonDi);
		kaishiButtonDiImage.setPosition(0, 0);
		kaishiGroup.addActor(kaishiButtonDiImage);
		Image kaishiButtonImage=new Image(BaseAssets.kaishiRegion);
		kaishiButtonImage.setPosition(40, 13);
		kaishiGroup.addActor(kaishiButtonImage);
		endlessPauseGroup.addActor(kaishiGroup);
		kaishiGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				kaishiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				super.touchUp(event, x, y, pointer, button);
				kaishiGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Continuing hides the shade and panel and restarts the full three-second
				// countdown instead of resuming at once.
				if(game.adCount<2){
					yijiYingyingImage.setVisible(false);
					game_state=0;
					endlessPauseGroup.setVisible(false);
					setReadygo();
				}
			}
		});
		stage.addActor(endlessPauseGroup);
	}
	
	/** 加载暂停页面 **/
	void xuanguanPauseGroupLoad() {
		// Stage pause panel, laid out like the endless one but with the three mission rows and
		// their stars. Its replay and continue buttons ignore taps while a star pop is still
		// running.
		xuanguanPauseGroup=new MyGroup();
		xuanguanPauseGroup.setVisible(false);
		
		Group baghuDiGroup=new Group();
		NinePatch baghuDi=new NinePatch(BaseAssets.juanzhou2Region, 12, 12, 5, 5);
		baghuDi.setMiddleWidth(372);
		Image baghuDiImage=new Image(baghuDi);
		baghuDiImage.setPosition(480/2-baghuDiImage.getWidth()/2, 370);
		baghuDiGroup.addActor(baghuDiImage);
		
		NinePatch baghuDi1=new NinePatch(BaseAssets.juanzhou1Region, 12, 12, 1, 1);
		baghuDi1.setMiddleWidth(372);
		baghuDi1.setMiddleHeight(205);
		Image baghuDi1Image=new Image(baghuDi1);
		baghuDi1Image.setPosition(480/2-baghuDi1Image.getWidth()/2, 203);
		baghuDiGroup.addActor(baghuDi1Image);
		
		baghuDi1.setMiddleHeight(200);
		Image baghuDi2Image=new Image(baghuDi1);
		baghuDi2Image.setPosition(480/2-baghuDi1Image.getWidth()/2, 400);
		baghuDiGroup.addActor(baghuDi2Image);
		
		xuanguanPauseGroup.addActor(baghuDiGroup);
		
		// Framed area behind the three mission rows.
		NinePatch missionGuanqiaDi=new NinePatch(BaseAssets.juanzhouDiRegion, 25, 25, 1, 19);
		missionGuanqiaDi.setMiddleWidth(328);
		missionGuanqiaDi.setMiddleHeight(230);
		Image missionGuanqiaDiImage=new Image(missionGuanqiaDi);
		missionGuanqiaDiImage.setPosition(52, 364-10);
		xuanguanPauseGroup.addActor(missionGuanqiaDiImage);
		
		Image movicDi1Image=new Image(BaseAssets.juanzhouYingyingRegion);
		movicDi1Image.setSize(397, 30);
		movicDi1Image.setPosition(40+2, 574);
		xuanguanPauseGroup.addActor(movicDi1Image);
		
		NinePatch baghuDi2=new NinePatch(BaseAssets.juanzhou0Region, 60, 60, 0, 0);
		baghuDi2.setMiddleWidth(345);
		baghuDi2Image=new Image(baghuDi2);
		baghuDi2Image.setPosition(8, 590);
		xuanguanPauseGroup.addActor(baghuDi2Image);
		
		Image pauseImage=new Image(GongyongAssets.pauseRegion);
		pauseImage.setPosition(135, 600);
		xuanguanPauseGroup.addActor(pauseImage);
		
		Image baghuDi3Image=new Image(BaseAssets.juanzhou3Region);
		baghuDi3Image.setPosition(42, 197);
		xuanguanPauseGroup.addActor(baghuDi3Image);
		
		NinePatch mitian_buttonDi=new NinePatch(BaseAssets.buttonDi0Region, 10, 30, 5, 60);
		mitian_buttonDi.setMiddleWidth(72);
		mitian_buttonDi.setMiddleHeight(13);
		
		Group jiaochengGroup=new Group();
		jiaochengGroup.setPosition(60, 262-13);
		jiaochengGroup.setSize(112, 78);
		jiaochengGroup.setOrigin(jiaochengGroup.getWidth()/2, jiaochengGroup.getHeight()/2);
		Image jiaochenButtonDiImage=new Image(mitian_buttonDi);
		jiaochenButtonDiImage.setPosition(0, 0);
		jiaochengGroup.addActor(jiaochenButtonDiImage);
		Image jiaochengButtonImage=new Image(GongyongAssets.jiaochengRegion);
		jiaochengButtonImage.setPosition(jiaochenButtonDiImage.getX()+jiaochenButtonDiImage.getWidth()/2
				-jiaochengButtonImage.getWidth()/2-2, jiaochenButtonDiImage.getY()+jiaochenButtonDiImage.getHeight()/2
				-jiaochengButtonImage.getHeight()/2+1);
		jiaochengGroup.addActor(jiaochengButtonImage);
		xuanguanPauseGroup.addActor(jiaochengGroup);
		jiaochengGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				jiaochengGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
				jiaochengGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Same controls-from-pause path as in the endless panel.
				if(game.adCount<2){
					controlYingyingImage.setVisible(true);
					controlsGroup.groupIn();
				}
			}

		});
		
		Group resetGroup=new Group();
		resetGroup.setPosition(296-112, 262-13);
		resetGroup.setSize(112, 78);
		resetGroup.setOrigin(resetGroup.getWidth()/2, resetGroup.getHeight()/2);
		Image resetButtonDiImage=new Image(mitian_buttonDi);
		resetButtonDiImage.setPosition(0, 0);
		resetGroup.addActor(resetButtonDiImage);
		Image resetButtonImage=new Image(GongyongAssets.xuanguanRegion);
		resetButtonImage.setPosition(resetButtonDiImage.getX()+resetButtonDiImage.getWidth()/2
				-resetButtonImage.getWidth()/2-2, resetButtonDiImage.getY()+resetButtonDiImage.getHeight()/2
				-resetButtonImage.getHeight()/2+1);
		resetGroup.addActor(resetButtonImage);
		xuanguanPauseGroup.addActor(resetGroup);
		resetGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				resetGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				super.touchUp(event, x, y, pointer, button);
				resetGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if(game.adCount<2){
					// Leaving while a star pop runs is refused, so the delayed ad runnables
					// attached to those stars still run.
					for(int i=0;i<3;i++){
						if(xuanguanpauseXing1Image[i].getActions().size!=0){
							return;
						}
					}
					if(MyGame.isToLoaded)
						game.setScreen(new StoryModeScreen(game));
					else{
						MyGame.ASSETS_IS=16;
						game.setScreen(new LoadScreen(game));
					}
				}
			}
		});
		
		Group kaishiGroup=new Group();
		kaishiGroup.setPosition(310, 262-13);
		kaishiGroup.setSize(112, 78);
		kaishiGroup.setOrigin(kaishiGroup.getWidth()/2, kaishiGroup.getHeight()/2);
		Image kaishiButtonDiImage=new Image(mitian_buttonDi);
		kaishiButtonDiImage.setPosition(0, 0);
		kaishiGroup.addActor(kaishiButtonDiImage);
		Image kaishiButtonImage=new Image(BaseAssets.kaishiRegion);
		kaishiButtonImage.setPosition(40, 13);
		kaishiGroup.addActor(kaishiButtonImage);
		xuanguanPauseGroup.addActor(kaishiGroup);
		kaishiGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				kaishiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				super.touchUp(event, x, y, pointer, button);
				kaishiGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				for(int i=0;i<3;i++){
					if(xuanguanpauseXing1Image[i].getActions().size!=0){
						return;
					}
				}
				// The star-animation guard comes before the ad check here, unlike in the replay
				// handler.
				if(game.adCount<2){
					yijiYingyingImage.setVisible(false);
					game_state=0;
					xuanguanPauseGroup.setVisible(false);
					setReadygo();
				}
			}
		});
		
		NinePatch sanMissionDi=new NinePatch(BaseAssets.xuanguanMissionHuanDiRegion, 9, 9, 9, 9);
        sanMissionDi.setMiddleWidth(229);
        sanMissionDi.setMiddleHeight(17);
        Image sanMissionImage[]=new Image[3];
        for(int i=0;i<3;i++){
        	sanMissionImage[i]=new Image(sanMissionDi);
			sanMissionImage[i].setPosition(87, 520-i*57);
			xuanguanPauseGroup.addActor(sanMissionImage[i]);
			
			// Mission texts sit in blocks of 80, one block per star. For example, stage 5 uses
			// entries 5, 85 and 165.
			xuanguanOverMissions[i]=new Label(Constants.XUANGUAN_MISSION[i*80+game.GAME_IS],game.styleA);
	        xuanguanOverMissions[i].setColor(0.33333334F, 0.14509805F, 0.015686275F, 1);
	        xuanguanOverMissions[i].setFontScale(0.75f);
	        xuanguanOverMissions[i].setPosition(204-xuanguanOverMissions[i].getTextBounds().width/2+5, 527-i*56-10);
	        xuanguanPauseGroup.addActor(xuanguanOverMissions[i]);
			
			Image xingImage=new Image(BaseAssets.xing0Region);
	        xingImage.setPosition(236+78+28, 512-i*56);
	        xuanguanPauseGroup.addActor(xingImage);
	        
	        xuanguanpauseXing1Image[i]=new Image(BaseAssets.xing1Region);
	        // The filled star is centered over the empty one, with a 2 px nudge to the right.
	        xuanguanpauseXing1Image[i].setPosition(BaseAssets.xing0Region.getRegionWidth()/2+236+78+28-BaseAssets.xing1Region.getRegionWidth()/2f+2
	        		, 512-i*56+BaseAssets.xing0Region.getRegionHeight()/2f-BaseAssets.xing1Region.getRegionHeight()/2f);
	        xuanguanpauseXing1Image[i].setVisible(false);
	        xuanguanpauseXing1Image[i].setOrigin(xuanguanpauseXing1Image[i].getWidth()/2
	        		, xuanguanpauseXing1Image[i].getHeight()/2);
	        xuanguanPauseGroup.addActor(xuanguanpauseXing1Image[i]);
        }
		stage.addActor(xuanguanPauseGroup);
	}
	
	
	



    /**
     * Revive dialog, opened from render after a death. Only the close button has a listener here.
     * Closing, like the countdown running out, leads to the results panel for the current mode.
     */
    void fuhuoGroupLoad() {
        this.fuhuoGroup = new MyGroup();
        this.fuhuoGroup.setVisible(false);
        NinePatch ninePateh1 = new NinePatch(BaseAssets.buttonDi0Region, 10, 30, 5, 60);
        ninePateh1.setMiddleWidth(132.0f);
        ninePateh1.setMiddleHeight(14.0f);
        /* 卷轴2 */
        NinePatch ninePatch2 = new NinePatch(BaseAssets.juanzhou2Region, 14, 14, 1, 1);
        ninePatch2.setMiddleWidth(369.0f);
        ninePatch2.setMiddleHeight(50.0f);
        Image image2 = new Image(ninePatch2);
        image2.setPosition(41.0f, 356.0f);
        this.fuhuoGroup.addActor(image2);

        NinePatch ninePatche1_1 = new NinePatch(BaseAssets.juanzhou1Region, 14, 14, 2, 2);
        ninePatche1_1.setMiddleWidth(369.0f);
        ninePatche1_1.setMiddleHeight(210.0f);
        Image image1_1 = new Image(ninePatche1_1);
        image1_1.setPosition(41.0f, 150.0f);
        this.fuhuoGroup.addActor(image1_1);
        ninePatche1_1.setMiddleHeight(250.0f);
        image1_1 = new Image(ninePatche1_1);
        image1_1.setPosition(41.0f, 406.0f);
        this.fuhuoGroup.addActor(image1_1);

        /* 卷轴3 */
        Image image3 = new Image(BaseAssets.juanzhou3Region);
        image3.setPosition(42.0f, 128.0f);
        this.fuhuoGroup.addActor(image3);

        // The price row's size and origin come from its background patch, so it has a fixed hit
        // area and a centered scale point.
        this.fuhuoJinbiGroup = new Group();
        Image image3_1 = new Image(ninePateh1);
        image3_1.setPosition(0.0f, 0.0f);
        this.fuhuoJinbiGroup.addActor(image3_1);
        this.fuhuoJinbiGroup.setSize(image3_1.getWidth(),
                image3_1.getHeight());
        this.fuhuoJinbiGroup.setOrigin(this.fuhuoJinbiGroup.getWidth() / 2.0f,
                this.fuhuoJinbiGroup.getHeight() / 2.0f);
        this.fuhuoJinbiGroup.setPosition(240.0f - (image3_1.getWidth() / 2.0f),
                166.0f);

        image3_1 = new Image(BaseAssets.coinRegion);
        image3_1.setPosition(20.0f, 20.0f);
        image3_1.setScale(0.6f);
        this.fuhuoJinbiGroup.addActor(image3_1);

        image3_1 = new Image(BaseAssets.gongyongchengRegion);
        image3_1.setScale(0.7f);
        image3_1.setPosition(65.0f, 30.0f);
        this.fuhuoJinbiGroup.addActor(image3_1);

        // Placeholder price. render replaces it each time the dialog opens.
        this.fuhuoCoinNumber = new Label("200", this.game.styleA);
        this.fuhuoCoinNumber.setColor(1.0f, 0.84313726f, 0.2509804f, 1.0f);
        this.fuhuoCoinNumber.setPosition(95.0f, 22.0f);
        this.fuhuoJinbiGroup.addActor(this.fuhuoCoinNumber);

        this.fuhuoGroup.addActor(this.fuhuoJinbiGroup);

        /* juanzhouYingyingImage */
        Image juanzhouYingyingImage = new Image(BaseAssets.juanzhouYingyingRegion);
        juanzhouYingyingImage.setSize(397.0f, 30.0f);
        juanzhouYingyingImage.setPosition(41.0f, 637.0f);
        this.fuhuoGroup.addActor(juanzhouYingyingImage);

        /* juanzhou0 */
        NinePatch ninePatch3 = new NinePatch(BaseAssets.juanzhou0Region, 60, 60, 0, 0);
        ninePatch3.setMiddleWidth(344.0f);
        Image image4 = new Image(ninePatch3);
        image4.setPosition(8.0f, 658.0f);
        this.fuhuoGroup.addActor(image4);

        Image image4_1 = new Image(GongyongAssets.reliveRegion);
        image4_1.setPosition(129.0f, 665.0f);
        this.fuhuoGroup.addActor(image4_1);

        image4_1 = new Image(GongyongAssets.lanRegion);
        image4_1.setPosition(40.0f, 658.0f);
        this.fuhuoGroup.addActor(image4_1);

        TextureRegion textureRegion = new TextureRegion(GongyongAssets.lanRegion);
        textureRegion.flip(true, false);
        image4_1 = new Image(textureRegion);
        image4_1.setPosition(
                (float) (440 - textureRegion.getRegionWidth()), 658.0f);
        this.fuhuoGroup.addActor(image4_1);

        // The close button's size is its background scaled by 0.65, and its origin sits at that
        // center for the press scale.
        final Group fuhuoChaGroup = new Group();
        fuhuoChaGroup.setPosition(408.0f, 702.0f);
        Image image6 = new Image(BaseAssets.cha0Region);
        image6.setPosition(0.0f, 0.0f);
        image6.setScale(0.65f);
        fuhuoChaGroup.addActor(image6);
        Image image6_1 = new Image(BaseAssets.cha1Region);
        image6_1.setPosition(15.0f, 14.0f);
        fuhuoChaGroup.addActor(image6_1);
        this.fuhuoGroup.addActor(fuhuoChaGroup);
        fuhuoChaGroup.setSize(image6.getWidth() * 0.65f,
                image6.getHeight() * 0.65f);
        fuhuoChaGroup.setOrigin(fuhuoChaGroup.getWidth() / 2.0f,
                fuhuoChaGroup.getHeight() / 2.0f);

        this.fuhuoGroup.addActor(fuhuoChaGroup);

        // Close: endless mode also shows the yiji shade before its results. The stage results
        // method shows that shade itself.
        fuhuoChaGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                fuhuoChaGroup.setScale(1.03f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                fuhuoChaGroup.setScale(1f);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
                fuhuoGroup.setVisible(false);
                if (game.gameMode == 1) {
                    yijiYingyingImage.setVisible(true);
                    setEndlessGameoverGroupVisible();
                } else {
                    setXuanguanGameoverGroupVisible();
                }
            }
        });
        this.stage.addActor(this.fuhuoGroup);

        Label label = new Label("SAVE YOUR NINJA?", this.game.styleB);
        label.setFontScale(1.4f);
        label.setPosition(90.0f, 605.0f);
        label.setColor(0.3764706f, 0.1882353f, 0.050980393f, 1.0f);
        this.fuhuoGroup.addActor(label);

        for (int i = 0; i < 3; i++) {
            Image image5 = new Image(BaseAssets.baidiRegion);
            if (i == 0) {
                image5.setSize(380.0f, 6.0f);
                image5.setPosition(50.0f, 579.0f);
            } else if (i == 1) {
                image5.setSize(380.0f, 113.0f);
                image5.setPosition(50.0f, 461.0f);
            } else {
                image5.setSize(380.0f, 6.0f);
                image5.setPosition(50.0f, 447.0f);
            }
            image5.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1.0f);
            this.fuhuoGroup.addActor(image5);
        }
        for (int i = 0; i < 2; i++) {
            image4_1 = new Image(BaseAssets.renwuDi0Region);
            image4_1.setPosition((float) ((i * 152) + 112), 467.0f);
            image4_1.setColor(1.0f, 0.9254902f, 0.7058824f, 1.0f);
            this.fuhuoGroup.addActor(image4_1);
        }
        Image renwuImage = new Image(BaseAssets.renwu1Region);
        // The character sits centered on the renwuDi1 region's half-width plus 109, over the left
        // of the two card frames.
        renwuImage.setPosition((((BaseAssets.renwuDi1Region.getRegionWidth() / 2.0f) + 109.0f) - (renwuImage.getWidth() / 2.0f)), 465.0f);
        this.fuhuoGroup.addActor(renwuImage);

        // Starting digit and position. render recenters the label every frame while the dialog is
        // open.
        this.countTimeLabel = new Label("5", this.game.styleA);
        this.countTimeLabel.setFontScale(2.0f);
        this.countTimeLabel.setPosition(
                (264.0f - (this.countTimeLabel.getTextBounds().width / 2.0f)),
                (((((BaseAssets.renwuDi0Region.getRegionHeight() / 2.0f) + 373.0f) -
                        (this.countTimeLabel.getTextBounds().height / 2.0f)) + 79.0f) + 15.0f));
        this.countTimeLabel.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1.0f);
        this.fuhuoGroup.addActor(this.countTimeLabel);

        label = new Label("TIPS:", this.game.styleB);
        label.setColor(0.3764706f, 0.1882353f, 0.050980393f, 1.0f);
        label.setFontScale(1.2f);
        label.setPosition(85.0f, 420.0f);
        this.fuhuoGroup.addActor(label);

        label = new Label("USING TOOLS REASONABLE!", this.game.styleB);
        label.setFontScale(0.8f);
        label.setColor(0.3764706f, 0.1882353f, 0.050980393f, 1.0f);
        label.setPosition(150.0f, 380.0f);
        this.fuhuoGroup.addActor(label);


        for (int i = 0; i < 3; i++) {
            Image image5 = new Image(BaseAssets.baidiRegion);
            if (i == 0) {
                image5.setSize(380.0f, 6.0f);
                image5.setPosition(50.0f, 380.0f);
            } else if (i == 1) {
                image5.setSize(380.0f, 100.0f);
                image5.setPosition(50.0f, 272.0f);
            } else {
                image5.setSize(380.0f, 6.0f);
                image5.setPosition(50.0f, 260.0f);
            }

            image5.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1.0f);
            this.fuhuoGroup.addActor(image5);
        }

        // Static icons for the three items, spaced 110 px apart from x 90.
        for (int i = 0; i < 3; i++) {
            Image image12;
            if (i == 0) {
                image12 = new Image(BaseAssets.buff0Region);
            } else if (i == 1) {
                image12 = new Image(BaseAssets.buff1Region);
            } else {
                image12 = new Image(BaseAssets.buff2Region);
            }
            image12.setPosition((float) ((i * 110) + 90), 280.0f);
            this.fuhuoGroup.addActor(image12);
        }
    }

    /**
     * Closes out an endless run. It stops the music, counts toward the ad threshold, adds coins to
     * achievement 15, updates the per-game best score and coin record, and saves through
     * saveEndlessOver. It then sets the level bar, zooms the panel in, plays the win animation,
     * and starts the score tally 1.5 s after the zoom.
     */
    protected void setEndlessGameoverGroupVisible() {
        if (this.game.isMusicOpen) {
            this.game.gameplayMusic.stop();
        }
        this.game.adCount++;
        int[] achievedValue = MyGame.achievedValue;
        achievedValue[15] += (MyGame.isCoinDoubled ? 2 : 1) * this.coinNumber;
        // Captured before the best is replaced, so the tally can detect a new best.
        this.preScoreNumber = MyGame.endlessBestScore[this.game.GAME_IS];
        if (MyGame.endlessBestScore[this.game.GAME_IS] < this.scoreNumber) {
            MyGame.endlessBestScore[this.game.GAME_IS] = this.scoreNumber;
            this.endlessNewImage.setVisible(true);
        } else {
            this.endlessNewImage.setVisible(false);
        }
        // The coin record stores doubled coins when doubling is on, for example 15 coins doubled
        // gives 30 if above the old record.
        if (MyGame.endlessGetCoins[this.game.GAME_IS] < (MyGame.isCoinDoubled ? 2 : 1) * this.coinNumber) {
            MyGame.endlessGetCoins[this.game.GAME_IS] = (MyGame.isCoinDoubled ? 2 : 1) * this.coinNumber;
        }
        this.game.saveEndlessOver(this.game.GAME_IS, this.scoreNumber);

        this.endlessScoreLabel.setText("0");
        this.endlessCoinLabe.setText("0");
        this.endlessDoubleCoinGroup.setVisible(!MyGame.isCoinDoubled);
        this.endlessX2Image.setVisible(MyGame.isCoinDoubled);
        // Same level-bar rule as the stage panel: 80 px at LEVEL 10, and otherwise the star ratio
        // capped at 1.
        if (MyGame.LEVEL == 10) {
            this.endlessLevelImage.setVisible(true);
            this.endlessLevelImage.setWidth(80.0f);
        } else {
            float f = 1.0f * ((float) MyGame.xingxingNumber) / ((float) Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]);
            if (f > 1.0f) {
                f = 1.0f;
            }
            this.endlessLevelImage.setVisible(true);
            this.endlessLevelImage.setWidth(80.0f * f);
        }

        // The badges are hidden until the tally reaches its last stage.
        this.endlessNewImage.setVisible(false);
        this.endlessX2Image.setVisible(false);
        this.endlessDoubleCoinGroup.setVisible(false);
        this.endlessGameoverGroup.clearActions();

        this.endlessGameoverGroup.setVisible(true);
        this.endlessGameoverGroup.addAction(Actions.alpha(1.0f));
        this.endlessGameoverGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
        this.endlessGameoverGroup.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow2Out), Actions.run(new Runnable() {
            public void run() {
                // Message 5 to the platform handler is sent after the zoom unless ads are removed.
                if (!MyGame.adFree) {
                    Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(5);
                }
                game.playSound(game.uiWinSound);
                winSpineActor.setVisible(true);
                winSpineActor.setPosition(245.0f, -75.0f);
                winSpineActor.skeleton.setToSetupPose();
                winSpineActor.state.setAnimation(0, "win", false);
                endlessScoreLabel.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        game.playSound(game.uiSwitchSound);
                    }
                })));
                // The tally starts 1.5 s after the zoom. The guard stops a tap that already
                // skipped from starting it again.
                scorelabel.addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new Runnable() {
                    public void run() {
                        if (!isEndless[0]) {
                            GameScreen.this.isEndless[0] = true;
                            GameScreen.this.clearBuffer1(GameScreen.this.scoreNumber, Gdx.graphics.getFramesPerSecond());
                        }
                    }
                })));
            }
        })));
    }


	// Builds the stage-clear (game over) panel: its backgrounds, buttons, mission labels, stars
	// and score and coin displays, and their click handling.

	
    void xuanguanGameOverGroupLoad(){
    	// Builds the stage-clear panel: backgrounds, the four buttons (replay, next, shop, stage
    	// select), mission rows with stars, score and coin rows with badges, the level bar and the
    	// wallet. A tap on the panel skips the tally.
    	xuanguanGameoverGroup = new MyGroup();
		xuanguanGameoverGroup.setSize(480, 800);
		// Tap to skip: once the zoom has finished and before the tally ends, it jumps straight to
		// the final state.
		xuanguanGameoverGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(xuanguanGameoverGroup.getActions().size == 0){
					if(!isXuanguan[3]){
						// Stars whose timed sound already played are left as they are. The rest
						// pop at once with a sound.
						for(int i = 0;i < winNumber;i ++){
							if((i == 0 && isXing0) || (i == 1 && isXing1) || (i == 2 && isXing2)){ 
							}else{
								game.playSound(game.uiGetStarsSound);
							    xing1Image[i].clearActions();
								xing1Image[i].addAction(Actions.sequence(Actions.visible(true),
										Actions.alpha(0),Actions.alpha(1),Actions.scaleTo(0, 0),
										Actions.scaleTo(1.3f, 1.3f,0.2f),Actions.scaleTo(1, 1,0.1f)));
							}
						}
						// Marks all star sounds as played, so render's timed sounds do not repeat
						// them.
						isXing0 = isXing1 = isXing2 = true;
						if(!isXuanguan[0]){
							gameScoreValue = scoreNumber;
						}else if(!isXuanguan[1]){
							gameScoreValue = scoreNumber;
						}
						// An index of 1500 is past the 1000 cap, which ends the score stepping in
						// render.
						clearBuffer1Index = 1500;
						// Pays the wallet for whatever the tally has not yet paid. Before the coin
						// stage, it credits the full amount, for example 20 doubled coins adds 40.
						// During it, it credits the remaining clearBuffer0 steps in one go and
						// parks both indexes at 1500.
						if(!isXuanguan[1]){
							gameCoinValue = coinNumber;
							MyGame.coinNumber += coinNumber * (MyGame.isCoinDoubled?2:1);
						}else if(!isXuanguan[2]){
							for(;clearBuffer0Index < 1000;)
								MyGame.coinNumber += clearBuffer0[clearBuffer0Index++];
							gameCoinValue = coinNumber;
							clearBuffer0Index = 1500;
							clearBuffer2Index = 1500;
						}
						// Clearing scorelabel's actions drops a pending tally run action, which
						// would otherwise start the coin stage later and pay the coins a second
						// time.
						for(int i = 0;i < 2;i ++){
							isXuanguan[i] = true;
							scorelabel.clearActions();
						}
						
						// Level bonus, unless the tally has added it, only with at least one star
						// and LEVEL of 2 or more: the shown value gains 5 and the wallet gains 5,
						// or 10 when doubled.
						if(!added && winNumber > 0 && MyGame.LEVEL >= 2){
							added = true;
							gameCoinValue += 5;
							MyGame.coinNumber += 5 * (MyGame.isCoinDoubled?2:1);
						}
						
						// Stops the counting sound, if it is playing.
						game.stopSound(game.uiCountingSound);
						// The NEW badge pops here only if the tally never reached it.
						if(!isXuanguan[2] && scoreNumber > preScoreNumber){
							isXuanguan[2]  = true;
							xuanguanNewImage.setVisible(true);
							xuanguanNewImage.addAction(Actions.sequence(
									Actions.scaleTo(0.5f, 0.5f),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1,0.2f)));
							game.playSound(game.gameplayBestscoreSound);
						}
						// Shows the doubling badge and unlocks the buttons, unless the tally
						// already did.
						if(!isXuanguan[3]){
							isXuanguan[3] = true;
							if(MyGame.isCoinDoubled){
								xuanguanX2Image.setVisible(true);
								xuanguanX2Image.addAction(Actions.sequence(
										Actions.scaleTo(0.5f, 0.5f),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1,0.2f)));
							}else{
								xuanguanDoubleCoinGroup.setVisible(true);
								xuanguanDoubleCoinGroup.addAction(Actions.sequence(
										Actions.scaleTo(0.5f, 0.5f),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1,0.2f)));
							}
						}
						
						// The same hand fade-in the tally uses between tutorial flags 2 and 4.
						if(game.isXinshouCompleted[2] && !game.isXinshouCompleted[4]){
							System.out.println("asfhjdsafhj\nsfhjsf");
							shou.addAction(Actions.sequence(Actions.delay(0),Actions.alpha(0),
									Actions.visible(true),Actions.alpha(1,0.5f)));
						}
						// Until tutorial step 3 the rate dialog opens, and step 3 is saved to
						// prefs and flushed at once.
						if(!game.isXinshouCompleted[3]){
						    rateYingyingImage.setVisible(true);
						    rateGroup.groupIn();
						    game.isXinshouCompleted[3] = true;
					        game.prefs.putBoolean("isXinshouCompleted3", true);
					        game.prefs.flush();
						}
					}
				}
			}
		});
		xuanguanGameoverGroup.setVisible(false);
		
		// Backgrounds first, so the buttons and labels added later draw on top.
		Image di00Image = new Image(BaseAssets.baidiRegion);
		di00Image.setColor(179f/255,185f/255,158f/255,1);
		di00Image.setSize(400,310);
		di00Image.setPosition(45, 385);
		xuanguanGameoverGroup.addActor(di00Image);
		
		Image di11image = new Image(BaseAssets.baidiRegion);
		di11image.setColor(106f/255,110f/255,91f/255,1);
		di11image.setPosition(45, 100);
		di11image.setSize(400,300);
		xuanguanGameoverGroup.addActor(di11image);
		
		Image liangDiImage = new Image(BaseAssets.gameoverLiangdiRegion);
		liangDiImage.setPosition(45,330);
		xuanguanGameoverGroup.addActor(liangDiImage);
		
		// Only the vertical middle of the red side strip stretches, here to 560 px.
		NinePatch hongdiPatch = new NinePatch(BaseAssets.gameoverHongdiRegion,0,0,90,44);
		hongdiPatch.setMiddleHeight(560);
		Image hongdiImage = new Image(hongdiPatch);
		hongdiImage.setPosition(6,66);
		xuanguanGameoverGroup.addActor(hongdiImage);
		
		NinePatch dingziDipatch = new NinePatch(BaseAssets.gameoverDiRegion,10, 10, 20, 20);
		dingziDipatch.setMiddleHeight(378);
		dingziDipatch.setMiddleWidth(356);
		Image gameoverDi = new Image(dingziDipatch);
		gameoverDi.setPosition(52,204);
		xuanguanGameoverGroup.addActor(gameoverDi);
		final float delta = 0;
		Image dingziDi0 = new Image(BaseAssets.baidiRegion);
		dingziDi0.setColor(227f/255,182f/255,123f/255,1);
		dingziDi0.setSize(372 - delta,5);
		dingziDi0.setPosition(54,250);
		xuanguanGameoverGroup.addActor(dingziDi0);
		Image dingziDi1 = new Image(BaseAssets.baidiRegion);
		dingziDi1.setColor(227f/255,182f/255,123f/255,1);
		dingziDi1.setSize(372 - delta,38);
		dingziDi1.setPosition(54,259);
		xuanguanGameoverGroup.addActor(dingziDi1);
		Image dingziDi2 = new Image(BaseAssets.baidiRegion);
		dingziDi2.setColor(227f/255,182f/255,123f/255,1);
		dingziDi2.setSize(372 - delta,38);
		dingziDi2.setPosition(54,303);
		xuanguanGameoverGroup.addActor(dingziDi2);
		Image dingziDi3 = new Image(BaseAssets.baidiRegion);
		dingziDi3.setColor(227f/255,182f/255,123f/255,1);
		dingziDi3.setSize(372 - delta,5);
		dingziDi3.setPosition(54,388);
		xuanguanGameoverGroup.addActor(dingziDi3);
		Image dingziDi4 = new Image(BaseAssets.baidiRegion);
		dingziDi4.setColor(227f/255,182f/255,123f/255,1);
		dingziDi4.setSize(372 - delta,170);
		dingziDi4.setPosition(54,398);
		xuanguanGameoverGroup.addActor(dingziDi4);
		Image dingziDi5 = new Image(BaseAssets.baidiRegion);
		dingziDi5.setColor(227f/255,182f/255,123f/255,1);
		dingziDi5.setSize(372 - delta,5);
		dingziDi5.setPosition(54,573);
		xuanguanGameoverGroup.addActor(dingziDi5);
		
		Image dingzi0Image = new Image(BaseAssets.dingziRegion);
		dingzi0Image.setPosition(62,600);
		xuanguanGameoverGroup.addActor(dingzi0Image);
		
		Image dingzi1Image = new Image(BaseAssets.dingziRegion);
		dingzi1Image.setPosition(398,600);
		xuanguanGameoverGroup.addActor(dingzi1Image);
		
		Image dingzi2Image = new Image(BaseAssets.dingziRegion);
		dingzi2Image.setPosition(62,210);
		xuanguanGameoverGroup.addActor(dingzi2Image);
		
		Image dingzi3Image = new Image(BaseAssets.dingziRegion);
		dingzi3Image.setPosition(398,210);
		xuanguanGameoverGroup.addActor(dingzi3Image);

		// Shared patch for the four bottom buttons, all 80 px apart at y 116 except where replay
		// takes the shop's slot.
		NinePatch buttonDiPatch = new NinePatch(BaseAssets.buttonDi0Region,10, 40, 10, 62);
		buttonDiPatch.setMiddleWidth(60);
		buttonDiPatch.setMiddleHeight(6);
		
		//reset
		xuanguanGameoverResetGroup = new Group();
		// Replay and Next share x 308. Only one is visible at a time, chosen in
		// setXuanguanGameoverGroupVisible.
		xuanguanGameoverResetGroup.setPosition(308, 116);
		Image xuanguanGameoverResetDi = new Image(buttonDiPatch);
		xuanguanGameoverResetDi.setPosition(0, 0);
		xuanguanGameoverResetGroup.addActor(xuanguanGameoverResetDi);
		xuanguanGameoverResetGroup.setSize(xuanguanGameoverResetDi.getWidth(), xuanguanGameoverResetDi.getHeight());
		xuanguanGameoverResetGroup.setOrigin(xuanguanGameoverResetGroup.getWidth()/2, xuanguanGameoverResetGroup.getHeight()/2);
		
		Image xuanguanGameoverResetImage = new Image(GongyongAssets.resetRegion);
		xuanguanGameoverResetImage.setPosition(18,12);
		xuanguanGameoverResetGroup.addActor(xuanguanGameoverResetImage);
		// addActionOnGroup is applied only after the tutorial.
		if(game.isXinshouCompleted[4])game.addActionOnGroup(xuanguanGameoverResetGroup);
		
		xuanguanGameoverResetGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				xuanguanGameoverResetGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				xuanguanGameoverResetGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Every results button plays its sound and then ignores the tap while adCount is 2
				// or more.
				if(game.adCount >= 2)return;
				// Replay needs the finished tally and a completed tutorial. It sets isXuanguanOpen
				// and leaves for the stage-select screen.
				if(isXuanguan[3] && game.isXinshouCompleted[4]){
					MyGame.isXuanguanOpen = true;
					if(MyGame.isToLoaded){
					    game.setScreen(new StoryModeScreen(game));
					}else{
						MyGame.ASSETS_IS = 16;
					    game.setScreen(new LoadScreen(game));
					}
				}
			}
		});
		xuanguanGameoverResetGroup.setVisible(false);
		//next
		xuangaunGameoverNextGroup = new Group();
		if(game.isXinshouCompleted[4])game.addActionOnGroup(xuangaunGameoverNextGroup);
		xuangaunGameoverNextGroup.setPosition(308, 116);
		Image xuanguanGameoverNextDi = new Image(buttonDiPatch);
		xuanguanGameoverNextDi.setPosition(0, 0);
		xuangaunGameoverNextGroup.addActor(xuanguanGameoverNextDi);
		xuangaunGameoverNextGroup.setSize(xuanguanGameoverResetDi.getWidth(), xuanguanGameoverResetDi.getHeight());
		xuangaunGameoverNextGroup.setOrigin(xuanguanGameoverResetGroup.getWidth()/2, xuanguanGameoverResetGroup.getHeight()/2);
		Image xuanguanGameoverNextImage = new Image(GongyongAssets.nextRegion);
		xuanguanGameoverNextImage.setPosition(xuanguanGameoverResetDi.getWidth()/2 - xuanguanGameoverNextImage.getWidth()/2 + 5,
				xuanguanGameoverResetDi.getHeight()/2 - xuanguanGameoverNextImage.getHeight()/2);
		xuangaunGameoverNextGroup.addActor(xuanguanGameoverNextImage);
		xuanguanGameoverGroup.addActor(xuangaunGameoverNextGroup);
		
		xuangaunGameoverNextGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				xuangaunGameoverNextGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				xuangaunGameoverNextGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if(game.adCount >= 2)return;
				// Next works before tutorial flag 2, as the first guided step, and again after
				// flag 4. Between them only stage select responds. It advances GAME_IS and stores
				// flag 2 on first use.
				if(isXuanguan[3] && (!game.isXinshouCompleted[2] || game.isXinshouCompleted[4])){
					game.GAME_IS++;
					MyGame.isXuanguanOpen = true;
					// During the tutorial, isXuanguanOpen is cleared again after being set.
					if(!game.isXinshouCompleted[4])
						MyGame.isXuanguanOpen = false;
					if(!game.isXinshouCompleted[2]){
						game.isXinshouCompleted[2] = true;
					    game.prefs.putBoolean("isXinshouCompleted2", true);
					    game.prefs.flush();
					}
					if(MyGame.isToLoaded){
					    game.setScreen(new StoryModeScreen(game));
					}else{
						MyGame.ASSETS_IS = 16;
					    game.setScreen(new LoadScreen(game));
					}
				}
			}
		});
		//shangdian
		xuanguanGameoverShangdianGroup = new MyGroup();
		xuanguanGameoverShangdianGroup.setPosition(183, 116);
		Image xuanguanGameoverShangdianDi = new Image(buttonDiPatch);
		xuanguanGameoverShangdianDi.setPosition(0, 0);
		xuanguanGameoverShangdianGroup.addActor(xuanguanGameoverShangdianDi);
		xuanguanGameoverShangdianGroup.setSize(xuanguanGameoverResetDi.getWidth(), xuanguanGameoverResetDi.getHeight());
		xuanguanGameoverShangdianGroup.setOrigin(xuanguanGameoverShangdianGroup.getWidth()/2, xuanguanGameoverShangdianGroup.getHeight()/2);
		Image xuanguanGameoverShangdianImage = new Image(BaseAssets.shangdianRegion);
		xuanguanGameoverShangdianImage.setPosition(25,14);
		xuanguanGameoverShangdianGroup.addActor(xuanguanGameoverShangdianImage);
		xuanguanGameoverGroup.addActor(xuanguanGameoverShangdianGroup);
		xuanguanGameoverShangdianGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				xuanguanGameoverShangdianGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				xuanguanGameoverShangdianGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if(game.adCount >= 2)return;
				// Shop from results: the same level-bar calculation as openShopGroup, then
				// workOnShopGroup.
				if(isXuanguan[3] && game.isXinshouCompleted[4]){
					Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
					if(MyGame.LEVEL == 10){
						renwuLevelImage.setVisible(true);
						renwuLevelImage.setWidth(MyGame.LEVEL * 14);
					}else{
						renwuLevelImage.setVisible(true);
						float p = (MyGame.xingxingNumber * 1.0f) / Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
						if(p > 1)p = 1;
						renwuLevelImage.setWidth(140 * p);
						renwuLevelImage.setWidth(140 * p);
						System.out.println("p = " + p + " width = " + renwuLevelImage.getWidth());
					}
					workOnShopGroup();
				}
			}
		});
		
		xuanguanGameoverGroup.addActor(xuanguanGameoverResetGroup);
		//选关
		Group xuanguanGameoverXuanguanGroup = new Group();
		xuanguanGameoverXuanguanGroup.setPosition(60, 116);
		Image xuanguanGameoverXuanguanDi = new Image(buttonDiPatch);
		xuanguanGameoverXuanguanDi.setPosition(0, 0);
		xuanguanGameoverXuanguanGroup.addActor(xuanguanGameoverXuanguanDi);
		xuanguanGameoverXuanguanGroup.setSize(xuanguanGameoverResetDi.getWidth(), xuanguanGameoverResetDi.getHeight());
		xuanguanGameoverXuanguanGroup.setOrigin(xuanguanGameoverXuanguanGroup.getWidth()/2, xuanguanGameoverXuanguanGroup.getHeight()/2);
		Image xuanguanGameoverXuanguanImage = new Image(GongyongAssets.xuanguanRegion);
		xuanguanGameoverXuanguanImage.setPosition(23,16);
		xuanguanGameoverXuanguanGroup.addActor(xuanguanGameoverXuanguanImage);
		xuanguanGameoverGroup.addActor(xuanguanGameoverXuanguanGroup);
		xuanguanGameoverXuanguanGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				xuanguanGameoverXuanguanGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				xuanguanGameoverXuanguanGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if(game.adCount >= 2)return;
				
				// Stage select needs tutorial flag 2. The first use after that completes the
				// tutorial: it unloads the tutorial atlas if it is loaded and stores flag 4.
				if(isXuanguan[3] && game.isXinshouCompleted[2]){
					if(!game.isXinshouCompleted[4]){
						if(game.manager.isLoaded("ui/xinshou/xinshou.atlas")){
							game.manager.unload("ui/xinshou/xinshou.atlas");
						}
						game.isXinshouCompleted[4] = true;
					    game.prefs.putBoolean("isXinshouCompleted4", true);
					    game.prefs.flush();
					}
					if(MyGame.isToLoaded){
					    game.setScreen(new StoryModeScreen(game));
					}else{
						MyGame.ASSETS_IS = 16;
						game.setScreen(new LoadScreen(game));
					}
				}
			}
		});
		
	    Image[] xingImage = new Image[3];
	    for(int i = 0;i < 3;i ++){
	    	xingImage[i] = new Image(BaseAssets.xing0Region);
	    	xingImage[i].setPosition(400, 500 - 10 * i);
	    }
        
		Label missionQuestlabel = new Label("MISSION QUEST",game.styleB);
		missionQuestlabel.setColor(104f/255,34f/255,1f/255,1);
		missionQuestlabel.setFontScale(0.85f);
		// The title is centered on the 480 px width.
		missionQuestlabel.setPosition((480 - missionQuestlabel.getTextBounds().width)/2,800-225-0);
		xuanguanGameoverGroup.addActor(missionQuestlabel);
		
		NinePatch sanMissionDi = new NinePatch(BaseAssets.xuanguanMissionHuanDiRegion,9, 9, 9, 9);
		sanMissionDi.setMiddleWidth(246);
		sanMissionDi.setMiddleHeight(18);
		Image[] sanMissionImage = new Image[3];
		for(int i = 0;i < 3;i ++){
			sanMissionImage[i] = new Image(sanMissionDi);
			sanMissionImage[i].setPosition(72,520 - i * 55);
			xuanguanGameoverGroup.addActor(sanMissionImage[i]);
			
			// The same 80-per-star mission indexing as the pause panel. This assignment replaces
			// the pause panel's labels in the shared array.
			xuanguanOverMissions[i] = new Label(Constants.XUANGUAN_MISSION[i*80+game.GAME_IS],game.styleA);
			xuanguanOverMissions[i].setColor(85f/255,37f/255,4f/255,1);
			xuanguanOverMissions[i].setFontScale(0.8f);
			xuanguanOverMissions[i].setPosition(204-xuanguanOverMissions[i].getTextBounds().width/2,525 - i * 56 - 5);
			xuanguanGameoverGroup.addActor(xuanguanOverMissions[i]);
			
			Image xing0Image = new Image(BaseAssets.xing0Region);
			xing0Image.setPosition(355,515 - 56 * i);
			xuanguanGameoverGroup.addActor(xing0Image);
			
			// Filled stars start hidden and centered on the empty ones, with a center origin for
			// the pop.
			xing1Image[i] = new Image(BaseAssets.xing1Region);
			xing1Image[i].setPosition(355 + BaseAssets.xing0Region.getRegionWidth()/2 - BaseAssets.xing1Region.getRegionWidth()/2f,
					515 - 56 * i + BaseAssets.xing0Region.getRegionHeight()/2f - BaseAssets.xing1Region.getRegionHeight()/2f);
			xing1Image[i].setVisible(false);
			xing1Image[i].setOrigin(xing1Image[i].getWidth()/2,xing1Image[i].getHeight()/2);
			xuanguanGameoverGroup.addActor(xing1Image[i]);
		}
		
		Label recordLabel = new Label("record",game.styleB);
		recordLabel.setColor(104f/255,34f/255,1f/255,1);
		recordLabel.setFontScale(0.9f);
		recordLabel.setPosition(175,343);
		xuanguanGameoverGroup.addActor(recordLabel);
		
		Image recordZhangImage = new Image(BaseAssets.recordXingRegion);
		recordZhangImage.setPosition(255,350);
		xuanguanGameoverGroup.addActor(recordZhangImage);
		
		Label[] recordItemlabel = new Label[2];
		for(int i = 0;i < 2;i ++){
			// Labels are taken in reverse order, so row 0 shows RECORD_ITEM[1].
			recordItemlabel[i] = new Label(Constants.RECORD_ITEM[1 - i],game.styleA);
			recordItemlabel[i].setColor(104f/255,34f/255,1f/255,1);
			recordItemlabel[i].setFontScale(0.65f);
			recordItemlabel[i].setPosition(85,313 - i * 42 - 14);
			xuanguanGameoverGroup.addActor(recordItemlabel[i]);
		}
		
		xuanguanScoreLabel = new Label(Integer.toString(scoreNumber),game.styleA);
		xuanguanScoreLabel.setColor(104f/255,34f/255,1f/255,1);
		xuanguanScoreLabel.setPosition(310,301);
		xuanguanGameoverGroup.addActor(xuanguanScoreLabel);
		
		xuanguanCoinLabel = new Label(Integer.toString(coinNumber),game.styleA);
		xuanguanCoinLabel.setColor(104f/255,34f/255,1f/255,1);
		xuanguanCoinLabel.setPosition(310,259);
		xuanguanGameoverGroup.addActor(xuanguanCoinLabel);
		
		xuanguanNewImage = new Image(GongyongAssets.newRegion);
		xuanguanNewImage.setPosition(355,305);
		xuanguanNewImage.setOrigin(xuanguanNewImage.getWidth()/2,xuanguanNewImage.getHeight()/2);
		xuanguanGameoverGroup.addActor(xuanguanNewImage);
		
		// The double-coin icon was built earlier by xuanguanDoubleCoinGroupLoad. It gets its click
		// listener here.
		xuanguanGameoverGroup.addActor(xuanguanDoubleCoinGroup);
		xuanguanDoubleCoinGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				sanjiYingyingImage.setVisible(true);
				doubleCoinInGroup.groupIn();
			}
			
		});
		
		xuanguanX2Image = new Image(GongyongAssets.x2Region);
		xuanguanX2Image.setPosition(358,260);
		xuanguanX2Image.setOrigin(xuanguanX2Image.getWidth()/2,xuanguanX2Image.getHeight()/2);
		// The x2 badge pulses between 1 and 1.2 for as long as it exists.
		xuanguanX2Image.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f, 0.5f),Actions.scaleTo(1f, 1f, 0.5f)
				)));
		xuanguanGameoverGroup.addActor(xuanguanX2Image);
		
		NinePatch levelPatch = new NinePatch(BaseAssets.levelDiRegion,15, 15, 0, 0);
		levelPatch.setMiddleWidth(79);
		
		Image levelImage = new Image(levelPatch);
		levelImage.setPosition(55,635);
		xuanguanGameoverGroup.addActor(levelImage);
		
		Label levelLabel = new Label("level",game.styleB);
		levelLabel.setColor(0,0,0,1);
		levelLabel.setFontScale(0.9f);
		levelLabel.setPosition(65,632);

		xuanguanGameoverGroup.addActor(levelLabel);
		
		
		Label levelIndexLabel = new Label(Integer.toString(game.GAME_IS + 1),game.styleA);
		levelIndexLabel.setColor(0,0,0,1);
		levelIndexLabel.setFontScale(0.9f);
		// Two-digit stage numbers sit 2 px further right than one-digit numbers.
		if(game.GAME_IS + 1 < 10)levelIndexLabel.setPosition(133 - levelIndexLabel.getWidth()/2 + 10,634);
		else levelIndexLabel.setPosition(135 - levelIndexLabel.getWidth()/2 + 10,634);
		xuanguanGameoverGroup.addActor(levelIndexLabel);
		
		NinePatch renwuDi0patch = new NinePatch(GongyongAssets.xinLevel0Region,10, 10, 0, 0);
		NinePatch renwuDi1patch = new NinePatch(GongyongAssets.xinLevel1Region,10, 10, 0, 0);
		
		Group renwuGroup = new Group();
		
		Image renwuDi0Image = new Image(renwuDi0patch);
		renwuDi0Image.setWidth(80);
		renwuDi0Image.setPosition(210,636);
		xuanguanGameoverGroup.addActor(renwuDi0Image);
		
		 // The width of this bar is set when the panel opens, from the star ratio.
		 xuanguanLevelImage = new Image(renwuDi1patch);
		 xuanguanLevelImage.setPosition(210,636);
		xuanguanGameoverGroup.addActor(xuanguanLevelImage);
		
		Image renwuImage = new Image(BaseAssets.renwuRegin);
		renwuImage.setPosition(170,628);
		xuanguanGameoverGroup.addActor(renwuImage);
		
		Image xuanguanLvDiImage = new Image(BaseAssets.lvDiRegion);
		xuanguanLvDiImage.setPosition(207,627);
		xuanguanGameoverGroup.addActor(xuanguanLvDiImage);
		
		// The level text is fixed when the panel is built.
		Label xuanguanLevelLabel = new Label("lv "+ MyGame.LEVEL, game.styleB);
		xuanguanLevelLabel.setFontScale(0.6f);
		xuanguanLevelLabel.setPosition(210,605);
		xuanguanGameoverGroup.addActor(xuanguanLevelLabel);
		
		// The wallet frame and coin are scaled to 0.84. The wallet label is added separately so
		// render can right-align it.
		Group xuanguanCoinGroup = new Group();
		xuanguanCoinGroup.setScale(0.84f);
		xuanguanCoinGroup.setPosition(305, 630);
	    NinePatch diKuangImage0 = new NinePatch(BaseAssets.dikuangRegion,15, 15, 12, 12);
	    diKuangImage0.setMiddleWidth(100);
	    diKuangImage0.setMiddleHeight(11);
	    Image image10 = new Image(diKuangImage0);
	    image10.setPosition(16,10);
	    xuanguanCoinGroup.addActor(image10);
	    Image coinImage = new Image(BaseAssets.coinRegion);
	    coinImage.setScale(0.95f);
	    coinImage.setPosition(-13,-2);
	    xuanguanCoinGroup.addActor(coinImage);
	    
	    xuanguanGameoverGroup.addActor(xuanguanCoinGroup);
		xuanguanGameCoinLabel = new Label("",game.styleA);
		xuanguanGameCoinLabel.setFontScale(0.68f);
		xuanguanGameCoinLabel.setColor(1,215f/255,64f/255,1);
		xuanguanGameoverGroup.addActor(xuanguanGameCoinLabel);
		
		stage.addActor(xuanguanGameoverGroup);
	    }

	/**
	 * Empty in this class.
	 */
	public void restartGame() {
		
	}

// 无尽关卡等级进度条

	public void endlessGameoverGroupLoad() {

		// Endless results panel, laid out like the stage one without mission rows. A tap on it
		// jumps the tally to the end, paying any unpaid coins and showing the badges.
		endlessGameoverGroup = new MyGroup();
		endlessGameoverGroup.setVisible(false);
		endlessGameoverGroup.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Before the score stage, only the shown score jumps. During it, the index is also
				// parked at 1500 to end the stepping.
				if (!isEndless[0]) {
					gameScoreValue = scoreNumber;// 留存上报数据
				} else {
					if (!isEndless[1]) {
						gameScoreValue = scoreNumber;
						clearBuffer1Index = 1500;
					}

				}

				// Before the coin stage, the full amount is credited to the wallet. Otherwise the
				// remaining clearBuffer0 steps are credited at once.
				if (!isEndless[1]) {
					gameCoinValue = coinNumber;
					MyGame.coinNumber += coinNumber
							* (MyGame.isCoinDoubled ? 2 : 1);
				} else {
					gameCoinValue = coinNumber;
					clearBuffer2Index = 1500;
					while (clearBuffer0Index < 1000) {
						MyGame.coinNumber += clearBuffer0[clearBuffer0Index++];
					}
				}

				// Marking both stages done stops the tally in render from starting them.
				isEndless[1] = isEndless[0] = true;

				// A new best pops the NEW badge, then loops its pulse.
				if (scoreNumber > preScoreNumber) {// visible new图案
					endlessNewImage.setVisible(true);
					game.playSound(game.gameplayBestscoreSound);
					endlessNewImage
							.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f),
									Actions.scaleTo(1.2f, 1.2f, 0.2f),
									Actions.scaleTo(1f, 1f, 0.2f),
									Actions.run(new Runnable() {

										@Override
										public void run() {
											endlessNewImage
													.addAction(Actions.forever(Actions.sequence(
															Actions.scaleTo(1.2f, 1.2f,
																	0.5f),
															Actions.scaleTo(1f, 1f,
																	0.5f))));
										}
									})));

				}
				if (MyGame.isCoinDoubled) {
					endlessX2Image.setVisible(true);
					endlessX2Image.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f),
							Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));
				} else {
					endlessDoubleCoinGroup.setVisible(true);
					endlessDoubleCoinGroup.addAction(Actions.sequence(
							Actions.scaleTo(0.5f, 0.5f), Actions.scaleTo(1.2f, 1.2f, 0.2f),
							Actions.scaleTo(1f, 1f, 0.2f)));
				}
				// Finishing marks the panel complete, which unlocks its buttons.
				isEndless[3] = isEndless[2] = true;
			}
		});
		Image di00Image = new Image(BaseAssets.baidiRegion);
		di00Image.setColor(0.7019608f, 0.7254902f, 0.61960787f, 1);
		di00Image.setSize(400, 130);
		di00Image.setPosition(45, 495);
		endlessGameoverGroup.addActor(di00Image);

		Image di11image = new Image(BaseAssets.baidiRegion);
		di11image.setColor(0.41568628f, 0.43137255f, 0.35686275f, 1f);
		di11image.setPosition(45, 220);
		di11image.setSize(400, 200);
		endlessGameoverGroup.addActor(di11image);

		Image liangDiImage = new Image(BaseAssets.gameoverLiangdiRegion);
		liangDiImage.setPosition(45, 385);
		endlessGameoverGroup.addActor(liangDiImage);
		NinePatch hongdiPatch = new NinePatch(
				BaseAssets.gameoverHongdiRegion, 0, 0, 90, 44);
		hongdiPatch.setMiddleHeight(347);
		Image hongdiImage = new Image(hongdiPatch);
		hongdiImage.setPosition(6, 205);
		endlessGameoverGroup.addActor(hongdiImage);

		NinePatch buttonDiPatch = new NinePatch(
				BaseAssets.buttonDi0Region, 10, 40, 10, 62);
		buttonDiPatch.setMiddleWidth(60);
		buttonDiPatch.setMiddleHeight(6);

		endlessGameoverResetGroup = new Group();
		// addActionOnGroup is applied only after the tutorial.
		if (game.isXinshouCompleted[4]) {
			game.addActionOnGroup(endlessGameoverResetGroup);
		}
		endlessGameoverResetGroup.setPosition(308, 256);

		Image endlessGameoverResetDi = new Image(buttonDiPatch);
		endlessGameoverResetDi.setPosition(0, 0);
		endlessGameoverResetGroup.addActor(endlessGameoverResetDi);
		endlessGameoverResetGroup.setSize(endlessGameoverResetDi.getWidth(),
				endlessGameoverResetDi.getHeight());

		endlessGameoverResetGroup.setOrigin(
				endlessGameoverResetGroup.getWidth() / 2,
				endlessGameoverResetGroup.getHeight() / 2);

		Image endlessGameoverResetImage = new Image(
				GongyongAssets.resetRegion);
		endlessGameoverResetImage.setPosition(18, 12);
		endlessGameoverResetGroup.addActor(endlessGameoverResetImage);

		endlessGameoverGroup.addActor(endlessGameoverResetGroup);

		endlessGameoverResetGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessGameoverResetGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessGameoverResetGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Replay requires a finished tally, adCount below 2 and a completed tutorial. It
				// sets isEndlessOPen and leaves for the stage-select screen.
				if (game.adCount < 2 && isEndless[3]
						&& game.isXinshouCompleted[4]) {
					yijiYingyingImage.setVisible(false);
					endlessGameoverResetGroup.setVisible(false);
					MyGame.isEndlessOPen = true;
					if (MyGame.isToLoaded)
						game.setScreen(new StoryModeScreen(game));
					else {
						MyGame.ASSETS_IS = 16;
						game.setScreen(new LoadScreen(game));
					}
				}
			}

		});

		Group endlessGameoverShangdianGroup = new Group();
		endlessGameoverShangdianGroup.setPosition(183, 256);

		Image endlessGameoverShangdianDi = new Image(buttonDiPatch);
		endlessGameoverShangdianDi.setPosition(0, 0);
		endlessGameoverShangdianGroup.addActor(endlessGameoverShangdianDi);
		endlessGameoverShangdianGroup.setSize(
				endlessGameoverResetDi.getWidth(),
				endlessGameoverResetDi.getHeight());

		endlessGameoverShangdianGroup.setOrigin(
				endlessGameoverShangdianGroup.getWidth() / 2,
				endlessGameoverShangdianGroup.getHeight() / 2);

		Image endlessGameoverShangdianImage = new Image(
				BaseAssets.shangdianRegion);
		endlessGameoverShangdianImage.setPosition(25, 14);
		endlessGameoverShangdianGroup.addActor(endlessGameoverShangdianImage);

		endlessGameoverGroup.addActor(endlessGameoverShangdianGroup);

		endlessGameoverShangdianGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessGameoverShangdianGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessGameoverShangdianGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Same shop opening as the stage panel, with the same gates as replay.
				if (game.adCount < 2 && isEndless[3]
						&& game.isXinshouCompleted[4]) {
					Platform.getHandler(MainActivity.getInstance())
							.sendEmptyMessage(6);
					if (MyGame.LEVEL == 10) {
						renwuLevelImage.setVisible(true);
						renwuLevelImage.setWidth(MyGame.LEVEL * 14);
					} else {
						renwuLevelImage.setVisible(true);
						float p = MyGame.xingxingNumber
								* 1f
								/ Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
						if (p > 1f)
							p = 1f;
						renwuLevelImage.setWidth(140f * p);
						System.out.println("p = " + p + " width = "
								+ renwuLevelImage.getWidth());
					}
					workOnShopGroup();
				}
			}
		});
		endlessGameoverXuanguanGroup = new Group();
		endlessGameoverXuanguanGroup.setPosition(60, 256);

		Image endlessGameoverXuanguanDi = new Image(buttonDiPatch);
		endlessGameoverXuanguanDi.setPosition(0, 0);
		endlessGameoverXuanguanGroup.addActor(endlessGameoverXuanguanDi);
		endlessGameoverXuanguanGroup.setSize(
				endlessGameoverResetDi.getWidth(),
				endlessGameoverResetDi.getHeight());

		endlessGameoverXuanguanGroup.setOrigin(
				endlessGameoverXuanguanGroup.getWidth() / 2,
				endlessGameoverXuanguanGroup.getHeight() / 2);

		Image endlessGameoverXuanguanImage = new Image(
				GongyongAssets.xuanguanRegion);
		endlessGameoverXuanguanImage.setPosition(23, 16);
		endlessGameoverXuanguanGroup.addActor(endlessGameoverXuanguanImage);

		endlessGameoverGroup.addActor(endlessGameoverXuanguanGroup);

		endlessGameoverXuanguanGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessGameoverXuanguanGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessGameoverXuanguanGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				// Stage select here does not check the tutorial flags.
				if (game.adCount < 2 && isEndless[3]) {
					if (MyGame.isToLoaded)
						game.setScreen(new StoryModeScreen(game));
					else {
						MyGame.ASSETS_IS = 16;
						game.setScreen(new LoadScreen(game));
					}
				}
			}
		});
		NinePatch dingziDipatch = new NinePatch(
				BaseAssets.gameoverDiRegion, 10, 10, 20, 20);
		dingziDipatch.setMiddleHeight(154);
		dingziDipatch.setMiddleWidth(356);
		Image gameoverDi = new Image(dingziDipatch);
		gameoverDi.setPosition(52, 348);
		endlessGameoverGroup.addActor(gameoverDi);

		Image dingziDi0 = new Image(BaseAssets.baidiRegion);
		dingziDi0.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1);
		float delta = 1;
		dingziDi0.setSize(372 - delta, 5);
		dingziDi0.setPosition(54, 391);
		endlessGameoverGroup.addActor(dingziDi0);

		Image dingziDi1 = new Image(BaseAssets.baidiRegion);
		dingziDi1.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1);
		dingziDi1.setSize(372 - delta, 38);
		dingziDi1.setPosition(54, 401);
		endlessGameoverGroup.addActor(dingziDi1);

		Image dingziDi2 = new Image(BaseAssets.baidiRegion);
		dingziDi2.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1);
		dingziDi2.setSize(372 - delta, 38);
		dingziDi2.setPosition(54, 444);
		endlessGameoverGroup.addActor(dingziDi2);

		Image dingziDi3 = new Image(BaseAssets.baidiRegion);
		dingziDi3.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1);
		dingziDi3.setSize(372 - delta, 5);
		dingziDi3.setPosition(54, 486);
		endlessGameoverGroup.addActor(dingziDi3);

		aimLabel = new Label[2];
		Label recordLabel = new Label("RECORD", game.styleB);
		recordLabel.setFontScale(0.85f);
		recordLabel.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		recordLabel.setPosition(175, 490);
		endlessGameoverGroup.addActor(recordLabel);
		Image recordxingRegion = new Image(BaseAssets.recordXingRegion);
		recordxingRegion.setPosition(255, 500);
		endlessGameoverGroup.addActor(recordxingRegion);

		// Goal labels are taken in reverse order, with rows 42 px apart.
		for (int i = 0; i < 2; i++) {
			aimLabel[i] = new Label(Constants.ENDLESS_MODE_AIM[1 - i], game.styleA);
			aimLabel[i].setFontScale(0.65f);
			aimLabel[i].setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
			aimLabel[i].setPosition(79, 367 + i * 42 + 35);
			endlessGameoverGroup.addActor(aimLabel[i]);
		}

		endlessScoreLabel = new Label(Integer.toString(coinNumber),
				game.styleA);
		endlessScoreLabel.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		endlessScoreLabel.setPosition(310, 444);
		endlessGameoverGroup.addActor(endlessScoreLabel);

		endlessCoinLabe = new Label(Integer.toString(scoreNumber),
				game.styleA);
		endlessCoinLabe.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		endlessCoinLabe.setPosition(310, 402);
		endlessGameoverGroup.addActor(endlessCoinLabe);

		endlessNewImage = new Image(GongyongAssets.newRegion);
		endlessNewImage.setPosition(355, 446);
		endlessNewImage.setOrigin(endlessNewImage.getWidth() / 2,
				endlessNewImage.getHeight() / 2);
		endlessGameoverGroup.addActor(endlessNewImage);

		endlessDoubleCoinGroup = new MyGroup();
		endlessDoubleCoinGroup.setPosition(345, 380);

		// Three layers: a base, a middle ring that turns -360° every 5 s around its center, and a
		// top image.
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				Image image = new Image(GongyongAssets.doubleCoin0Region);
				image.setPosition(0, 0);
				endlessDoubleCoinGroup.addActor(image);
			} else if (i == 1) {
				Image zhuangImage = new Image(
						GongyongAssets.doubleCoin1Region);
				zhuangImage.setPosition(0, 4.5f);
				zhuangImage.setOrigin(zhuangImage.getWidth() / 2,
						zhuangImage.getHeight() / 2);
				zhuangImage.addAction(Actions.forever(Actions.rotateBy(-360, 5)));
				endlessDoubleCoinGroup.addActor(zhuangImage);
			} else {
				Image image = new Image(GongyongAssets.doubleCoin2Region);
				image.setPosition(6.5f, 14);
				endlessDoubleCoinGroup.addActor(image);
			}
		}
		// Size and origin are set after the children, so the 56×65 hit area and center match the
		// icon.
		endlessDoubleCoinGroup.setSize(56, 65);
		endlessDoubleCoinGroup.setOrigin(28, 32.5f);

		endlessGameoverGroup.addActor(endlessDoubleCoinGroup);

		endlessDoubleCoinGroup.addListener(new ClickListener() {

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
				sanjiYingyingImage.setVisible(true);
				doubleCoinInGroup.groupIn();
			}
		});

		// The x2 badge pulses forever, the same as in the stage panel.
		endlessX2Image = new Image(GongyongAssets.x2Region);
		endlessX2Image.setPosition(358, 400);
		endlessX2Image.setOrigin(endlessX2Image.getWidth() / 2,
				endlessX2Image.getHeight() / 2);
		endlessX2Image.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f),
				Actions.scaleTo(1.0f, 1.0f, 0.5f))));
		endlessGameoverGroup.addActor(endlessX2Image);

		Image dingzi0Image = new Image(BaseAssets.dingziRegion);
		dingzi0Image.setPosition(62, 520);
		endlessGameoverGroup.addActor(dingzi0Image);

		Image dingzi1Image = new Image(BaseAssets.dingziRegion);
		dingzi1Image.setPosition(398, 520);
		endlessGameoverGroup.addActor(dingzi1Image);

		Image dingzi2Image = new Image(BaseAssets.dingziRegion);
		dingzi2Image.setPosition(62, 352);
		endlessGameoverGroup.addActor(dingzi2Image);

		Image dingzi3Image = new Image(BaseAssets.dingziRegion);
		dingzi3Image.setPosition(398, 352);
		endlessGameoverGroup.addActor(dingzi3Image);

		// Header strip behind the CHALLENGE title.
		NinePatch endlessReadyDi0Patch = new NinePatch(
				BaseAssets.endlessReadyDi0Region, 15, 15, 0, 0);
		endlessReadyDi0Patch.setMiddleWidth(85);
		Image endlessReadyDi0Image = new Image(endlessReadyDi0Patch);
		endlessReadyDi0Image.setPosition(50, 559);
		endlessGameoverGroup.addActor(endlessReadyDi0Image);

		Label endlessLabel = new Label("CHALLENGE", game.styleB);
		endlessLabel.setColor(0, 0, 0, 1);
		endlessLabel.setFontScale(0.8f);
		endlessLabel.setPosition(57, 551);
		endlessGameoverGroup.addActor(endlessLabel);

		NinePatch diKuangImage0 = new NinePatch(
				BaseAssets.dikuangRegion, 15, 15, 12, 12);
		diKuangImage0.setMiddleWidth(100);
		diKuangImage0.setMiddleHeight(11);

		NinePatch renwuDi0patch = new NinePatch(
				GongyongAssets.xinLevel0Region, 10, 10, 0, 0);
		NinePatch renwuDi1patch = new NinePatch(
				GongyongAssets.xinLevel1Region, 10, 10, 0, 0);

		new Group();
		Image renwuDi0Image = new Image(renwuDi0patch);
		renwuDi0Image.setWidth(80);
		renwuDi0Image.setPosition(210, 563);
		endlessGameoverGroup.addActor(renwuDi0Image);

		// Width set when the panel opens, 80 px at full.
		endlessLevelImage = new Image(renwuDi1patch);
		endlessLevelImage.setPosition(210, 563);
		endlessGameoverGroup.addActor(endlessLevelImage);

		Image renwuImage = new Image(BaseAssets.renwuRegin);
		renwuImage.setPosition(170, 558);
		endlessGameoverGroup.addActor(renwuImage);

		Image endlessLvDiImage = new Image(BaseAssets.lvDiRegion);
		endlessLvDiImage.setPosition(207, 554);
		endlessGameoverGroup.addActor(endlessLvDiImage);

		Label endlessLevelLabel = new Label("lv " + MyGame.LEVEL, game.styleB);
		endlessLevelLabel.setFontScale(0.6f);
		endlessLevelLabel.setPosition(210, 532);
		endlessGameoverGroup.addActor(endlessLevelLabel);

		Group endlessCoinGroup = new Group();
		endlessCoinGroup.setScale(0.84f);
		endlessCoinGroup.setPosition(305, 553);

		Image image10 = new Image(diKuangImage0);
		image10.setPosition(16, 10);
		endlessCoinGroup.addActor(image10);

		Image coinImage = new Image(BaseAssets.coinRegion);
		coinImage.setScale(0.95f);
		coinImage.setPosition(-13, -2);
		endlessCoinGroup.addActor(coinImage);

		endlessGameoverGroup.addActor(endlessCoinGroup);

		// Text is set and right-aligned at x 420 by render each frame.
		endlessGameCoinLabel = new Label("", game.styleA);
		endlessGameCoinLabel.setFontScale(0.68F);
		endlessGameCoinLabel.setColor(1.0f, 0.84313726f, 0.2509804f, 1.0f);

		endlessGameoverGroup.addActor(endlessGameCoinLabel);

		stage.addActor(endlessGameoverGroup);

	}




	/**
	 * Adds the freeze overlay, then the three item buttons in a column at x 397. Each enabled item
	 * takes the next slot 78 px lower, starting at y 626. Disabled items are still created but
	 * hidden and not added to the stage, so checkPoint and render can read them safely.
	 */
	void buffGroupLoad(){
		float y = 626;
		float height = 78;
		// The full-screen freeze overlay is added before the item buttons, so the buttons stay
		// above it.
		bingdongImage = new Image(GongyongAssets.bindongRegion);
		bingdongImage.setSize(480, 800);
		bingdongImage.setPosition(0, 0);
		bingdongImage.setVisible(false);
		stage.addActor(bingdongImage);
		for(int i = 0; i < 3; i++){
			if(i == 0){
				// buff1Image shows buff0Region and follows isBuffVis[0]. buff0Image shows
				// buff1Region and follows isBuffVis[1].
				buff1Image = new Image(BaseAssets.buff0Region);
				buff1Image.setSize(75, 75);
				if(game.isBuffVis[i]){
					buff1Image.setPosition(397, y);
					// Only enabled items move the slot down. With items 0 and 2 enabled, they sit
					// at 626 and 548.
					y -= height;
					buff1Image.setOrigin(buff1Image.getWidth()/2, buff1Image.getHeight()/2);
					stage.addActor(buff1Image);
					buff1Image.addListener(new ClickListener(){
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							buff1Image.setScale(1.03f);
							return super.touchDown(event, x, y, pointer, button);
						}
						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
							buff1Image.setScale(1);
						}
						@Override
						public void clicked(InputEvent event, float x, float y) {
							// Hint item: it works only while running with items allowed. It stops
							// play (state 2), sets isCanTishi for render to resume, adds 1 to
							// achievement 19, and plays a 1 s shrink, grow-and-fade.
							if(isBuffCanUes && game_state == 1){
								game.playSound(game.gameplayToolsSound);
								System.out.println("ininin1");
								Map<String,String> map=new HashMap<String, String>();  
								map.put("tools_use","use_tools1");  
								FlurryAgent.logEvent("Tools", map);
								game.playSound(game.gameplayBuffSound);
								game_state = 2;
								isCanTishi = true;
								MyGame.achievedValue[19]++;
								buff1Image.addAction(sequence(Actions.scaleTo(0.7f, 0.7f, 0.5f), parallel(Actions.scaleTo(2.5f, 2.5f, 0.5f), Actions.alpha(0, 0.5f)), visible(false), Actions.run(new Runnable(){
									@Override
									public void run() {
										// After use, the items below slide up 78 px to close the
										// gap.
										buff1Image.setVisible(false);
										if(buff0Image.isVisible())
												buff0Image.addAction(moveBy(0, 78, 1, Interpolation.pow2Out));
										if(buff2Image.isVisible()) 
											buff2Image.addAction(moveBy(0, 78, 1, Interpolation.pow2Out));
								}})));
							}
						}
					});
				}else buff1Image.setVisible(false);
			}else if(i == 1){
				buff0Image = new Image(BaseAssets.buff1Region);
				buff0Image.setSize(75, 75);
				if(game.isBuffVis[i]){
					buff0Image.setPosition(397, y);
					y -= height;
					buff0Image.setOrigin(buff0Image.getWidth()/2, buff0Image.getHeight()/2);
					buff0Image.addListener(new ClickListener(){
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							buff0Image.setScale(1.03f);
							return super.touchDown(event, x, y, pointer, button);
						}
						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							super.touchUp(event, x, y, pointer, button);
							buff0Image.setScale(1);
						}
						@Override
						public void clicked(InputEvent event, float x, float y) {
							super.clicked(event, x, y);
							// Freeze item: it stops play, sets the freeze flags, restarts the 1 s
							// sound timer, adds 1 to achievement 20, and fades in the overlay
							// after its own animation.
							if(isBuffCanUes && game_state == 1){
								game.playSound(game.gameplayToolsSound);
								Map<String,String> map=new HashMap<String, String>();  
								map.put("tools_use","use_tools2");  
								FlurryAgent.logEvent("Tools", map);
								game.playSound(game.gameplayBuffSound);
								game_state = 2;
								isCanBingdong = true;
								isBingdongSound = true;
								bingdongTime = 0;
								MyGame.achievedValue[20]++;
								buff0Image.addAction(sequence(Actions.scaleTo(0.7f, 0.7f, 0.5f), parallel(Actions.scaleTo(2.5f, 2.5f, 0.5f), Actions.alpha(0, 0.5f)), visible(false), Actions.run(new Runnable(){
									@Override
									public void run() {
										bingdongImage.setVisible(true);
										bingdongImage.addAction(Actions.sequence(alpha(0), alpha(1,0.5f)));
										if(buff2Image.isVisible()) buff2Image.addAction(moveBy(0, 78, 1, Interpolation.pow2Out));
								}})));
							}
						}
					});
					stage.addActor(buff0Image);
				}else buff0Image.setVisible(false);
			}else{
				// The revive item has no tap handler. render uses it after a death.
				buff2Image = new Image(BaseAssets.buff2Region);
				buff2Image.setSize(75, 75);
				if(game.isBuffVis[i]){
					buff2Image.setPosition(397, y);
					buff2Image.setOrigin(buff2Image.getWidth()/2, buff2Image.getHeight()/2);
					stage.addActor(buff2Image);
				}else buff2Image.setVisible(false);
			}
		}
	}

	/**
	 * Builds the top bar: the coin icon and count, the colored score box and label, the score
	 * number and the pause button.
	 */
	void shangmianGroupLoad(){
		// Zero-based game type: GAME_IS in endless mode, and XUANGUAN_IS0 - 1 in stage mode.
		int values2 = 0;
		if(game.gameMode == 1)
			values2 = game.GAME_IS;
		else
			values2 = Constants.XUANGUAN_IS0[game.GAME_IS]-1;
		Image uiTiao1Image = new Image(GongyongAssets.Uitiao1Region);
		uiTiao1Image.setPosition(34, BaseAssets.coinRegion.getRegionHeight()/2 + 723 - GongyongAssets.Uitiao1Region.getRegionHeight()/2f);
		stage.addActor(uiTiao1Image);
		uiCoinImage = new Image(BaseAssets.coinRegion);
		uiCoinImage.setOrigin(uiCoinImage.getWidth() / 2, uiCoinImage.getHeight() / 2);
		uiCoinImage.setScale(0.9f);
		uiCoinImage.setPosition(7, 728);
		stage.addActor(uiCoinImage);
		
		Image scoreDiImage = new Image(GongyongAssets.scoreDiRegion);
		// Colors come from GAME_RGB in triples per type. For example, type index 2 reads entries
		// 6, 7 and 8, divided by 255.
		scoreDiImage.setColor(Constants.GAME_RGB[values2*3+0]/255f, Constants.GAME_RGB[values2*3+1]/255f, Constants.GAME_RGB[values2*3+2]/255f, 1);
		scoreDiImage.setPosition(178, 732);
		stage.addActor(scoreDiImage);
		scorelabel = new Label("SCORE", game.styleB);
		scorelabel.setColor(Constants.GAME_RGB[values2*3+0]/255f, Constants.GAME_RGB[values2*3+1]/255f, Constants.GAME_RGB[values2*3+2]/255f, 1);
		scorelabel.setPosition(200, 690);
		stage.addActor(scorelabel);
		coinNumberLabel = new Label("0", game.styleA);
		coinNumberLabel.setFontScale(0.8f);
		coinNumberLabel.setColor(1, 0.84313726f, 0.2509804f, 1);
		// Right-aligned at x 125, the same anchor render uses.
		coinNumberLabel.setPosition(125 - coinNumberLabel.getTextBounds().width, 736);
		stage.addActor(coinNumberLabel);
		scoreNumberLabel = new Label("0", game.styleB);
		scoreNumberLabel.setFontScale(1.6f);
		scoreNumberLabel.setColor(0.99607843f, 0.9372549f, 0.7137255f, 1);
		scoreNumberLabel.setPosition(240 - scoreNumberLabel.getTextBounds().width/2, 762);
		stage.addActor(scoreNumberLabel);
		NinePatch ninePatch = new NinePatch(BaseAssets.buttonDi0Region,20,30,50,10); 
		ninePatch.setMiddleWidth(10); 
		ninePatch.setMiddleHeight(3);
		// Clicks are attached later by addListenerOnPauseGroup, which also gives this group its
		// size.
		uiPauseGroup = new Group();
		uiPauseGroup.setPosition(405,  725);
		Image uiPauseImage = new Image(ninePatch);
		uiPauseGroup.addActor(uiPauseImage);
		Image stopImage = new Image(GongyongAssets.stopRegion);
		stopImage.setPosition(15, 16);
		uiPauseGroup.addActor(stopImage);
		uiPauseGroup.setOrigin(30, 31.5f);
		stage.addActor(uiPauseGroup);
	}

	/**
	 * Creates the four countdown images, centered on the 480×800 screen with centered origins for
	 * the pops. See setReadygo for the order they play in.
	 */
	void countTimeImageLoad(){
		countTimeImage = new Image[4];
		countTimeImage[3] = new Image(GongyongAssets.countTime0Region);
		countTimeImage[2] = new Image(GongyongAssets.countTime1Region);
		countTimeImage[1] = new Image(GongyongAssets.countTime2Region);
		countTimeImage[0] = new Image(GongyongAssets.goRegion);
		for(int i = 0; i < 4; i++){
			countTimeImage[i].setPosition(480/2 - countTimeImage[i].getWidth()/2, 800/2 -countTimeImage[i].getHeight()/2);
			countTimeImage[i].setOrigin(countTimeImage[i].getWidth()/2, countTimeImage[i].getHeight()/2);
			countTimeImage[i].setVisible(false);
			stage.addActor(countTimeImage[i]);
		}
	}

	/**
	 * Opens the mini-game for the current stage or endless game. Stage mode uses XUANGUAN_IS0 as
	 * the type and XUANGUAN_IS1 as the difficulty. Endless mode uses GAME_IS + 1 and difficulty 7.
	 * For example, endless GAME_IS 2 gives type 3 and XialuoScreen.
	 */
	void setGameScreen() {
		int values2 = 0;
		if (game.gameMode == 0) {
			game.DIFFICULT_VALUE = Constants.XUANGUAN_IS1[game.GAME_IS];
			values2 = Constants.XUANGUAN_IS0[game.GAME_IS];
		} else {
			values2 = game.GAME_IS + 1;
			game.DIFFICULT_VALUE = 7;
		}
		if (values2 == 1) {
			game.setScreen(new GuoheScreen(game));
		} else if (values2 == 2) {
			game.setScreen(new XuanzhuanScreen(game));
		} else if (values2 == 3) {
			game.setScreen(new XialuoScreen(game));
		} else if (values2 == 4) {
			game.setScreen(new duobiScreen(game));
		} else if (values2 == 5) {
			game.setScreen(new zhizhuScreen(game));
		} else if (values2 == 6) {
			game.setScreen(new ShengsuoScreen(game));
		} else if (values2 == 7) {
			game.setScreen(new fenshenScreen(game));
		} else if (values2 == 8) {
			game.setScreen(new XiuxingGameScreen(game));
		} else if (values2 == 9) {
			game.setScreen(new soumenScreen(game));
		} else if (values2 == 10) {
			game.setScreen(new LoutiScreen(game));
		} else if (values2 == 11) {
			game.setScreen(new wuyiScreen(game));
		} else if (values2 == 12) {
			game.setScreen(new ChongzhungScreen(game));
		} else if (values2 == 13) {
			game.setScreen(new TiaoScreen(game));
		} else if (values2 == 14) {
			game.setScreen(new FeibiaoScreen(game));
		} else {
			// Type 15, and any value not matched above, opens huoshanScreen.
			game.setScreen(new huoshanScreen(game));
		}
	}

	/**
	 * Replaces the base shop's back button with a 59×59 one at the top left and adds the shop to
	 * the stage.
	 */
	@Override
	public void shopGroupLoad() {
		super.shopGroupLoad();
		shopBackGroup.setVisible(false);
		backGroup = new Group();
		backGroup.setPosition(11, 730);
		backGroup.setSize(59, 59);
		backGroup.setOrigin(backGroup.getWidth()/2, backGroup.getHeight()/2);
		NinePatch ninePatch = new NinePatch(BaseAssets.buttonDi0Region,10,20,10,30); 
		ninePatch.setMiddleWidth(9); 
		ninePatch.setMiddleHeight(19);
		Image image = new Image(ninePatch);
		image.setPosition(0, 0);
		image.setSize(59, 59);
		backGroup.addActor(image);
		Image image2 = new Image(BaseAssets.back0Region);
		image2.setPosition(9, 14);
		backGroup.addActor(image2);
		shopGroup.addActor(backGroup);
		// Back closes the shop, restores the role tab as default, recounts unlocked characters,
		// may send ad message 5, and saves the wallet.
		backGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				backGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				backGroup.setScale(1);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				shopCoinYingyingImage.setVisible(true);
				shopRoleYingyingImage.setVisible(false);
				shopRoleGroup.setVisible(true);
				shopCoinGroup.setVisible(false);
				shopGroup.setVisible(false);
				// Achievement 22 is recomputed from scratch as the number of unlocked characters,
				// out of 4.
				MyGame.achievedValue[22] = 0;
				for(int i = 0; i < 4; i++){
					if(!MyGame.isLockedInBob[i])MyGame.achievedValue[22]++;
				}
				// Message 5 to the platform handler is sent only when a results panel is open
				// behind the shop and ads are not removed.
				if(!MyGame.adFree){
					if(xuanguanGameoverGroup.isVisible()||endlessGameoverGroup.isVisible())
					Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(5);
					}
				  // The wallet is flushed to prefs so coins earned or spent in the shop persist.
				  game.prefs.putInteger("coinNumber", MyGame.coinNumber);
				  game.prefs.flush();
				
			}
		});

		stage.addActor(shopGroup);
	}

	/**
	 * Builds the three daojuTime images in a hidden group. The draw order puts image 0 on top.
	 */
	void daojuTimeGroupLoad(){
		daojuTimeGroup = new Group();
		daojuTime0Image = new Image(GongyongAssets.daojuTime0Region);
		daojuTime1Image = new Image(GongyongAssets.daojuTime1Region);
		daojuTime2Image = new Image(GongyongAssets.daojuTime2Region);
		daojuTimeGroup.setPosition(20, 500);
		daojuTime0Image.setPosition(50, 100);
		daojuTime1Image.setPosition(100, 133);
		daojuTime2Image.setPosition(100, 133);
		daojuTimeGroup.addActor(daojuTime2Image);
		daojuTimeGroup.addActor(daojuTime1Image);
		daojuTimeGroup.addActor(daojuTime0Image);
		daojuTimeGroup.setVisible(false);
		int i = 0;
		if(game.gameMode == 0)
			i = Constants.XUANGUAN_IS0[game.GAME_IS] - 1;
		else
			i = game.GAME_IS;
		// Zero-based type 10, which is type 11 in setGameScreen's numbering, places the group 100
		// px lower.
		if(i == 10)daojuTimeGroup.setY(400);
		stage.addActor(daojuTimeGroup);
	}
	
	/**
	 * Empty in this class.
	 */
	void setFuhuo(){}
	
	/**
	 * Only type 10 (LoutiScreen in setGameScreen) gets the two on-screen buttons at the bottom
	 * left and right. For other types both groups stay null.
	 */
	void ButtonLoad(){
		int values2 = 0;
		if(game.gameMode == 1)
			values2 = game.GAME_IS + 1;
		else
			values2 = Constants.XUANGUAN_IS0[game.GAME_IS];
		if(values2 == 10){
			NinePatch ninePatch = new NinePatch(BaseAssets.buttonDi0Region, 10, 40, 10, 60);
			ninePatch.setMiddleWidth(46);
			ninePatch.setMiddleHeight(26);
			button0Group = new Group();
			// The 48,48 origin is the button's center, since the patch is about 96 px square.
			button0Group.setOrigin(48, 48);
			button0Group.setPosition(63, 65);
			Image button0DiImage = new Image(ninePatch);
			button0Group.addActor(button0DiImage);
			Image button0Image = new Image(GongyongAssets.loutiButton0Region);
			button0Image.setPosition(48 - button0Image.getWidth()/2, 48 - button0Image.getHeight()/2);
			button0Group.addActor(button0Image);
			stage.addActor(button0Group);
			
			button1Group = new Group();
			button1Group.setPosition(309, 65);
			button1Group.setOrigin(48, 48);
			Image button1DiImage = new Image(ninePatch);
			button1Group.addActor(button1DiImage);
			Image button1Image = new Image(GongyongAssets.loutiButton1Region);
			button1Image.setPosition(48 - button1Image.getWidth()/2, 48 - button1Image.getHeight()/2);
			button1Group.addActor(button1Image);
			stage.addActor(button1Group);
		}
	}


    /**
     * Controls panel. It is visible at start in endless mode and in stage modes whose XUANGUAN_IS1
     * is 1, and hidden together with the yiji shade otherwise. A tap anywhere on it plays the
     * close animation and then returns either to the pause panel or to the countdown.
     */
    void controlsGroupLoad() {
        controlsGroup = new MyGroup();
        if (game.gameMode == 0 && Constants.XUANGUAN_IS1[game.GAME_IS] != 1) {
            controlsGroup.setVisible(false);
            yijiYingyingImage.setVisible(false);
        }
        // Tall backing frame, 159 + 60 + 190 px wide and centered on x 240.
        NinePatch imgPatch = new NinePatch(BaseAssets.gameoverDiRegion, 60, 190, 20, 20);
        imgPatch.setMiddleWidth(159);
        imgPatch.setMiddleHeight(604);
        Image image = new Image(imgPatch);
        image.setPosition(240 - image.getWidth() / 2, 63);
        controlsGroup.addActor(image);

        final Group chaGroup = new Group();
        chaGroup.setPosition(404, 673);
        Image cha0Image = new Image(BaseAssets.cha0Region);
        cha0Image.setScale(0.7f);
        cha0Image.setPosition(0, 0);
        chaGroup.addActor(cha0Image);
        Image cha1Image = new Image(BaseAssets.cha1Region);
        cha1Image.setPosition(18, 15);
        chaGroup.addActor(cha1Image);
        chaGroup.setSize(cha0Image.getWidth() * 0.7f, cha0Image.getHeight() * 0.7f);
        chaGroup.setOrigin(chaGroup.getWidth() / 2f, chaGroup.getHeight() / 2f);
        controlsGroup.addActor(chaGroup);

        for (int j = 0; j < 3; ++j) {
            Image niuImage = new Image(BaseAssets.dingziRegion);
            if (j == 0) {
                niuImage.setPosition(50, 685);
            } else if (j == 1) {
                niuImage.setPosition(50, 74);
            } else {
                niuImage.setPosition(415, 74);
            }
            controlsGroup.addActor(niuImage);
        }

        Label label = new Label("CONTROLS", game.styleB);
        label.setFontScale(1.5f);
        label.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
        label.setAlignment(1); // center
        label.setPosition(180, 674);
        controlsGroup.addActor(label);

        // Full-screen size, so a tap anywhere on the panel counts as closing it.
        controlsGroup.setSize(480, 800);
        controlsGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
                // A visible control shade means the panel was opened from pause: it only closes
                // and the pause panel stays. Otherwise the game shade hides and the countdown
                // starts after the animation.
                if (controlYingyingImage.isVisible()) {
                    controlYingyingImage.setVisible(false);
                    Action action1 = Actions.sequence(
                            Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                            Actions.parallel(
                                    Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                                    Actions.alpha(0, 0.12f, Interpolation.pow2Out)
                            ),
                            Actions.visible(false),
                            Actions.delay(0.2f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }));
                    controlsGroup.addAction(action1);
                } else {
                    yijiYingyingImage.setVisible(false);
                    Action action1 = Actions.sequence(
                            Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                            Actions.parallel(
                                    Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                                    Actions.alpha(0, 0.12f, Interpolation.pow2Out)
                            ),
                            Actions.visible(false),
                            Actions.delay(0.2f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    setReadygo();
                                }
                            }));
                    controlsGroup.addAction(action1);
                }
            }
        });
        stage.addActor(controlsGroup);

    }
    /**
     * The rotation hint hand exists only in stage mode on stage index 1 before tutorial flag 4.
     * Otherwise xuanguanShou stays null.
     */
    public void xuanzhuanShouLoad() {
        if (game.isXinshouCompleted[4] == false && game.gameMode == 0 && game.GAME_IS == 1) {
            xuanguanShou = new Shou(400, 580);
            xuanguanShou.setVisible(false);
            stage.addActor(xuanguanShou);
        }
    }
    /**
     * Tells whether a touch at (x, y) belongs to the game. It returns false above y 720, where the
     * top bar sits, and inside the unscaled, inclusive bounds of any visible item button. For
     * example, (420, 650) with buff1Image at (397, 626), 75 px square, returns false. Hidden items
     * never block.
     */
    public boolean checkPoint(float x, float y)
    {
        if (y > 720) {
            return false;
        }
        // 使用矩阵-边界检测，检测buff
        if (buff0Image.isVisible() && (x >= buff0Image.getX() && x <= (buff0Image.getX() + buff0Image.getWidth())
                && y >= buff0Image.getY() && y <= (buff0Image.getY() + buff0Image.getHeight()))) {
            return false;
        }
        if (buff1Image.isVisible() && (x >= buff1Image.getX() && x <= (buff1Image.getX() + buff1Image.getWidth())
                && y >= buff1Image.getY() && y <= (buff1Image.getY() + buff1Image.getHeight()))) {
            return false;
        }
        if (buff2Image.isVisible() && (x >= buff2Image.getX() && x <= (buff2Image.getX() + buff2Image.getWidth())
                && y >= buff2Image.getY() && y <= (buff2Image.getY() + buff2Image.getHeight()))) {
            return false;
        }
        // Touches anywhere else, including over hidden items, count for the game.
        return true;
    }

    /**
     * Builds the double-coin offer: a shade, a scroll dialog with a spinning coin and a pulsing
     * price, a close button and an OK button.
     */
    @Override
    public void doubleCoinInGroupLoad() {
        // Added before the dialog, so the shade dims everything except the offer.
        sanjiYingyingImage = new Image(BaseAssets.yingying1Region);
        sanjiYingyingImage.setSize(480, 800);
        sanjiYingyingImage.setVisible(false);
        stage.addActor(sanjiYingyingImage);

        doubleCoinInGroup = new MyGroup();
        doubleCoinInGroup.setVisible(false);

        Group diGroup = new Group();

        NinePatch juanzhou2Di = new NinePatch(BaseAssets.juanzhou2Region, 12,12,5,5);
        juanzhou2Di.setMiddleWidth(372);
        Image juanzhou2DiImage = new Image(juanzhou2Di);
        juanzhou2DiImage.setPosition(42, 370);
        diGroup.addActor(juanzhou2DiImage);

        NinePatch juanzhou1Di = new NinePatch(BaseAssets.juanzhou1Region, 12,12,1,1);
        juanzhou1Di.setMiddleWidth(372);
        juanzhou1Di.setMiddleHeight(105);
        Image juanzhou1Di0 = new Image(juanzhou1Di);
        juanzhou1Di0.setPosition(42, 280);
        diGroup.addActor(juanzhou1Di0);
        juanzhou1Di.setMiddleHeight(150);
        juanzhou1Di.setMiddleHeight(225);
        // The patch's middle height was set to 225 just before, so this upper section is taller
        // than the lower one at 105.
        Image juanzhou1Di1 = new Image(juanzhou1Di);
        juanzhou1Di1.setPosition(42, 400);
        diGroup.addActor(juanzhou1Di1);

        Image juanzhou3Image = new Image(BaseAssets.juanzhou3Region);
        juanzhou3Image.setPosition(42, 258);
        diGroup.addActor(juanzhou3Image);
        doubleCoinInGroup.addActor(diGroup);

        NinePatch juanzhou0Patch = new NinePatch(BaseAssets.juanzhou0Region, 60,60,0,0);
        juanzhou0Patch.setMiddleWidth(345);
        Image juanzhou0Image = new Image(juanzhou0Patch);
        juanzhou0Image.setPosition(8,620);
        doubleCoinInGroup.addActor(juanzhou0Image);

        Image tiliLoagImage = new Image(BaseAssets.doubleCoinsLogoRegion);
        tiliLoagImage.setPosition(65, 625);
        doubleCoinInGroup.addActor(tiliLoagImage);

        // 关闭按钮
        final Group ChaGroup = new Group();
        // The close button only hides the shade and calls groupOut on the dialog.
        ChaGroup.setPosition(408,648);
        Image cha0Image = new Image(BaseAssets.cha0Region);
        cha0Image.setPosition(0, 0);
        cha0Image.setScale(0.65f);
        ChaGroup.addActor(cha0Image);
        Image cha1Image = new Image(BaseAssets.cha1Region);
        cha1Image.setPosition(15, 14);
        ChaGroup.addActor(cha1Image);
        ChaGroup.setSize(cha0Image.getWidth() * 0.65f, cha0Image.getHeight() * 0.65f);
        ChaGroup.setOrigin(ChaGroup.getWidth()/2f, ChaGroup.getHeight()/2f);
        doubleCoinInGroup.addActor(ChaGroup);

        ChaGroup.addListener(new ClickListener() {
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
                sanjiYingyingImage.setVisible(false);
                doubleCoinInGroup.groupOut();
            }
        });

        for (int i = 0; i < 3; ++i) {
            Image ziDiImage = new Image(BaseAssets.baidiRegion);
            if (i == 0) {
                ziDiImage.setSize(379, 6);
                ziDiImage.setPosition(241-ziDiImage.getWidth()/2, 515);
            } else if (i == 1) {
                ziDiImage.setSize(379, 101);
                ziDiImage.setPosition(241-ziDiImage.getWidth()/2, 408);
            } else {
                ziDiImage.setSize(379, 6);
                ziDiImage.setPosition(241-ziDiImage.getWidth()/2, 396);
            }
            ziDiImage.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1);
            doubleCoinInGroup.addActor(ziDiImage);
        }

        Label label1 = new Label("ONLY          YOU CAN", game.styleB);
        label1.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
        label1.setPosition(70, 460);
        doubleCoinInGroup.addActor(label1);

        Label label3 = new Label("DOUBLE ALL COIN PICKUPS!", game.styleB);
        label3.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
        label3.setPosition(70, 420);
        doubleCoinInGroup.addActor(label3);

        Label label4 = new Label("$2.99", game.styleB);
        label4.setColor(Color.RED);
        label4.setPosition(150, 468);
        label4.setFontScale(1.2f);
        label4.setOrigin(label4.getWidth()/2, label4.getHeight()/2);
        label4.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(2,2,2), Actions.scaleTo(1,1,2))));
        doubleCoinInGroup.addActor(label4);

        Image doubleCoin1Image = new Image(BaseAssets.doubleCoins1Region);
        doubleCoin1Image.setPosition(170, 485);
        doubleCoin1Image.setOrigin(doubleCoin1Image.getWidth()/2,doubleCoin1Image.getHeight()/2);
        doubleCoin1Image.addAction(Actions.forever(Actions.rotateBy(-360, 5f)));
        doubleCoinInGroup.addActor(doubleCoin1Image);

        Image doubleCoin0Image = new Image(BaseAssets.doubleCoins0Region);
        doubleCoin0Image.setPosition(210, 525);
        doubleCoinInGroup.addActor(doubleCoin0Image);
// 按钮
        NinePatch ImageDi = new NinePatch(BaseAssets.buttonDi0Region, 10, 40, 10, 10);
        ImageDi.setMiddleWidth(120);
        ImageDi.setMiddleHeight(60);

        final Group okGroup = new Group();
        Image okDiImage = new Image(ImageDi);
        okGroup.addActor(okDiImage);
        Image okImage = new Image(BaseAssets.doubleOkRegion);
        okImage.setPosition(52, 20);
        okGroup.addActor(okImage);
        okGroup.setOrigin(okDiImage.getWidth() / 2, okDiImage.getHeight() / 2);
        okGroup.setPosition(240-okDiImage.getWidth()/2, 305);
        okGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                okGroup.setScale(1.03f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                okGroup.setScale(1);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Message 7 goes to the billing handler. Everything else here waits for the close
                // animation.
                MainActivity.getInstance().billHandler.sendEmptyMessage(7);
                sanjiYingyingImage.setVisible(false);
                Action action1 = Actions.sequence(
                        Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                        Actions.parallel(
                                Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                                Actions.alpha(0, 0.12f, Interpolation.pow2Out)
                        ),
                        Actions.visible(false),
                        Actions.delay(0.3f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // MyGame.isCoinDoubled is checked once, about 0.7 s after the tap.
                                // If it is not set by then, nothing here applies the doubling to
                                // this run.
                                if (MyGame.isCoinDoubled) {
                                    if (game.gameMode == 0) {
                                        if (coinNumber * 2 > MyGame.xuanguanGetCoins[game.GAME_IS]) {
                                            MyGame.xuanguanGetCoins[game.GAME_IS] = coinNumber * 2;
                                        }
                                        // From LEVEL 2 with a star won, the record counts the
                                        // 5-coin bonus too. For example, 12 coins gives (12 + 5) ×
                                        // 2 = 34.
                                        if (MyGame.LEVEL >= 2) {
                                            if (winNumber > 0 && (coinNumber + 5) * 2 > MyGame.xuanguanGetCoins[game.GAME_IS]) {
                                                MyGame.xuanguanGetCoins[game.GAME_IS] = (coinNumber + 5) * 2;
                                            }
                                        }
                                        xuanguanDoubleCoinGroup.setVisible(false);
                                        xuanguanX2Image.setVisible(true);
                                        // Credits the second share of coins: coinNumber plus 5
                                        // from LEVEL 2, paced over that many steps or one second
                                        // of frames, whichever is fewer. For example, 12 coins at
                                        // LEVEL 3 at 60 fps gives 17 in 17 steps.
                                        clearBuffer0(coinNumber + (MyGame.LEVEL < 2 ? 0 : 5), Math.min(coinNumber + (MyGame.LEVEL < 2 ? 0 : 5), Gdx.graphics.getFramesPerSecond()));
                                        MyGame.achievedValue[15] = MyGame.achievedValue[15] + coinNumber + (MyGame.LEVEL < 2 ? 0 : 5);
                                    } else {
                                        // In endless mode, everything in this branch, including
                                        // the extra coins, happens only when the stored record is
                                        // below the doubled amount.
                                        if (MyGame.endlessGetCoins[game.GAME_IS] < (coinNumber * 2)) {
                                            MyGame.endlessGetCoins[game.GAME_IS] = (coinNumber * 2);
                                            //显示标签
                                            endlessDoubleCoinGroup.setVisible(false);
                                            endlessX2Image.setVisible(true);
                                            MyGame.achievedValue[15] = MyGame.achievedValue[15] + (coinNumber);
                                            clearBuffer0(coinNumber, Math.min(coinNumber, Gdx.graphics.getFramesPerSecond()));
                                        }
                                    }
                                }
                            }
                        }));
                doubleCoinInGroup.addAction(action1);
            }
        });
        doubleCoinInGroup.addActor(okGroup);

        stage.addActor(doubleCoinInGroup);
    }

    /**
     * Builds the star notice, in stage mode only. It waits off-screen to the left at y 580 for
     * goTanchuang, with three empty star slots and hidden filled stars.
     */
    void tanchuangLoad() {
        if (game.gameMode == 1) {//无尽模式没有提催
            return;
        }
        tanchuangGroup = new Group();
        tanchuangGroup.setPosition(-GongyongAssets.tanchuangRegion.getRegionWidth(), 580);
        Image tanchuangImage = new Image(GongyongAssets.tanchuangRegion);
        tanchuangImage.setPosition(0, 0);
        tanchuangGroup.addActor(tanchuangImage);

        // Placeholder text. render sets the real mission before each slide-in.
        tanchuangLabel = new Label(Constants.XUANGUAN_MISSION[50], game.styleB);
        tanchuangLabel.setFontScale(0.6f);
        tanchuangLabel.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
        tanchuangLabel.setPosition(110-tanchuangLabel.getTextBounds().width / 2, 42);
        tanchuangGroup.addActor(tanchuangLabel);

        for(int i=0; i<3; ++i) {
            Image xing0Image = new Image(BaseAssets.xing0Region);
            xing0Image.setPosition(i*48+45, 25);
            xing0Image.setScale(0.65f);
            tanchuangGroup.addActor(xing0Image);

            tanchuangXing1Image[i] = new Image(BaseAssets.xing1Region);
            // Filled stars scale to 0.6 and sit 2 px lower-left than the empty stars at 0.65, so
            // they land inside them.
            tanchuangXing1Image[i].setScale(0.6f);
            tanchuangXing1Image[i].setPosition(i*48+43, 23);
            tanchuangXing1Image[i].setVisible(false);
            tanchuangGroup.addActor(tanchuangXing1Image[i]);
        }
        stage.addActor(tanchuangGroup);
    }

    /**
     * Builds the speed-up notice from the same slide-in background, in endless mode only, parked
     * off-screen for goSpeedUp.
     */
    void speedupGroupLoad() {
        if (game.gameMode == 0) {//选关模式没有加速提示
            return;
        }
        speedupGroup = new Group();
        speedupGroup.setPosition(-GongyongAssets.tanchuangRegion.getRegionWidth(), 580);
        Image tanchuangImage = new Image(GongyongAssets.tanchuangRegion);
        tanchuangImage.setPosition(0, 0);
        speedupGroup.addActor(tanchuangImage);

        Image speedupImage = new Image(GongyongAssets.speedupRegion);
        speedupImage.setPosition(22, 30);
        speedupGroup.addActor(speedupImage);

        stage.addActor(speedupGroup);
    }
    /**
     * Empty in this class. It runs first in loadGroups.
     */
    public void restGroupLoad(){}
    /**
     * Builds every group in a fixed order that also sets the drawing order. Some steps depend on
     * earlier ones: yingyingLoad comes before controlsGroupLoad, and xuanguanDoubleCoinGroupLoad
     * comes before the stage-clear panel that adopts its icon.
     */
    void loadGroups()
    {
        restGroupLoad();
        ButtonLoad();
        shangmianGroupLoad();
        buffGroupLoad();
        xuanzhuanShouLoad();

        daojuTimeGroupLoad();
        jinduGroupLoad();
        prefectLoad();
        completeGroupLoad();
        // yijiYingyingImage must already exist here.
        yingyingLoad();
        tanchuangLoad();
        speedupGroupLoad();
        coinSpineAcotrsLoad();
        countTimeImageLoad();
        endlessPauseGroupLoad();
        xuanguanPauseGroupLoad();
        controlYingyingImageLoad();
        controlsGroupLoad();
        controlsBufferLoad();
        fuhuoGroupLoad();
        // It must run before xuanguanGameOverGroupLoad, which adds this icon to the panel and
        // attaches its listener.
        xuanguanDoubleCoinGroupLoad();
        xuanguanGameOverGroupLoad();
        endlessGameoverGroupLoad();
        // Needs the jiesuan skeleton data to be loaded in the asset manager already, like
        // coinSpineAcotrsLoad with jinbi.
        winAndLostLoad();
        // The shop is added after the results panels, so it opens above them.
        shopGroupLoad();
        doubleCoinInGroupLoad();
        // The rating shade exists only while tutorial flag 3 is unset; otherwise rateYingyingImage
        // stays null. It is added after every group, so it covers them.
        if (!game.isXinshouCompleted[3]) {
            rateYingyingImage = new Image(BaseAssets.yingying1Region);
            rateYingyingImage.setSize(480, 800);
            stage.addActor(rateYingyingImage);
            rateYingyingImage.setVisible(false);
            loadRateGroup();
        }
    }


	
	/**
	 * Builds the rating dialog, shown once by the results code before tutorial flag 3 is stored.
	 * Both the close and OK buttons hide the shade, slide the dialog out, and fade in the tutorial
	 * hand when it exists.
	 */
	void loadRateGroup() {
		rateGroup = new MyGroup ();
		
		// The same patch, with its height changed, makes the lower and upper parts of the scroll.
		NinePatch ninePartchBai = new NinePatch (BaseAssets.juanzhou1Region, 15, 15, 1, 1);
		ninePartchBai.setMiddleWidth(367);
		ninePartchBai.setMiddleHeight(150);
		
		Image juanzhouBaiImage = new Image (ninePartchBai);
		juanzhouBaiImage.setPosition(41, 800 - 542);
		rateGroup.addActor(juanzhouBaiImage);
		
		ninePartchBai.setMiddleHeight(200);
		Image juanhzouShangImage = new Image (ninePartchBai);
		juanhzouShangImage.setPosition(41, 800 - 370);
		rateGroup.addActor(juanhzouShangImage);
		
		Image yingyingImage = new Image (BaseAssets.yingying1Region);
		yingyingImage.setSize(397 ,10);
		yingyingImage.setPosition(41, 800 - 300);
		
		
		NinePatch juanzhou2Patch = new NinePatch (BaseAssets.juanzhou2Region, 15, 15, 0, 0);
		juanzhou2Patch.setMiddleWidth(367);
		Image juanzhouXiaImage = new Image (juanzhou2Patch);
		juanzhouXiaImage.setPosition(41, 800 - 400);
		rateGroup.addActor(juanzhouXiaImage);
		
		Image juanzhou3Image = new Image (BaseAssets.juanzhou3Region);
		juanzhou3Image.setPosition(41, 800 - 542);
		rateGroup.addActor(juanzhou3Image);
		
		Image juanzhouShangYiingyingImage = new Image (BaseAssets.juanzhouYingyingRegion);
		juanzhouShangYiingyingImage.setSize(397, 20);
		juanzhouShangYiingyingImage.setPosition(41, 800 - 193);
		rateGroup.addActor(juanzhouShangYiingyingImage);
		
		NinePatch nPatchTop  = new NinePatch (BaseAssets.juanzhou0Region, 60, 60, 0, 0);
		nPatchTop.setMiddleWidth(344);
		Image juanhzouTopImage = new Image (nPatchTop);
		juanhzouTopImage.setPosition(8, 800 - 178);
		rateGroup.addActor(juanhzouTopImage);
		
		
		
		
		Group chaGroup = new Group ();
		chaGroup.setPosition(408, 800 - 153);
		Image cha0Image = new Image (BaseAssets.cha0Region);
		cha0Image.setPosition(0, 0);
		cha0Image.setScale(0.65f);
		chaGroup.addActor(cha0Image);
		Image cha1Image = new Image (BaseAssets.cha1Region);
		cha1Image.setPosition(15, 14);
		chaGroup.addActor(cha1Image);
		rateGroup.addActor(chaGroup);
		chaGroup.setSize(cha0Image.getWidth()*0.65f, cha0Image.getHeight()*0.65f);
		chaGroup.setOrigin(chaGroup.getWidth()/2, chaGroup.getHeight()/2);
		chaGroup.addListener(new ClickListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				
				chaGroup.setScale(1.03f);
				
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				
				chaGroup.setScale(1f);
				
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				game.playSound(game.uiButtonSound);
				
				// rateYingyingImage exists whenever this dialog does, since both are created under
				// the same tutorial flag.
				rateYingyingImage.setVisible(false);
				
				rateGroup.groupOut();
				
				// Alpha is set to 0 before the hand is made visible, so it fades in after 0.3s
				// instead of flashing at full opacity. Past the tutorial there is no hand.
				if (shou != null) shou.addAction(sequence(
						delay(0.3f),
						Actions.alpha(0),
						visible(true),
						alpha(1, 0.5f)
						));
				
			}
			
		});
		
		Image rateUsImage = new Image (XinshouAssets.rateusRegion);
		rateUsImage.setPosition(240-rateUsImage.getWidth()/2,  800-175);
		rateGroup.addActor(rateUsImage);
		
		Image wuxingImage = new Image (XinshouAssets.wuxingRegion);
		wuxingImage.setPosition(240-wuxingImage.getWidth()/2,  800-275);
		rateGroup.addActor(wuxingImage);

		
		// Three tinted bars behind the question: a thin top edge, a 100 px band and a thin bottom
		// edge, 380 px wide and centered.
		for (int i=0; i<3; i++) {
			Image baidiImage = new Image (BaseAssets.baidiRegion);
			if (i==0) {
				baidiImage.setSize(380, 6);
				baidiImage.setPosition(240-baidiImage.getWidth()/2,  800-285);
			}else if (i==1) {
				baidiImage.setSize(380, 100);
				baidiImage.setPosition(240-baidiImage.getWidth()/2,  800-390);
			}else {
				baidiImage.setSize(380, 6);
				baidiImage.setPosition(240-baidiImage.getWidth()/2,  800-402);
			}
			baidiImage.setColor(0xe3/255.0f, 0xb6/255.0f, 0x7b/255.0f, 1);
			rateGroup.addActor(baidiImage);
		}

		// Wraps at 350 px.
		Label label = new Label ("WOULD YOU LIKE TO RATE US 5 STARS?", game.styleB);
		label.setColor(104/255.0f, 34/255.0f, 1/255.0f, 1);
		label.setWrap(true);
		label.setWidth(350);
		label.setPosition(80, 800-360);
		rateGroup.addActor(label);
	
		Group creaditsGroup = new Group ();
		creaditsGroup.setPosition(151, 800-490);
		NinePatch ninePatch = new NinePatch (BaseAssets.buttonDi0Region, 10, 40, 10, 60);
		ninePatch.setMiddleWidth(120);
		ninePatch.setMiddleHeight(10);
		Image buttonDiImage = new Image (ninePatch);
		buttonDiImage.setPosition(0, 0);
		creaditsGroup.addActor(buttonDiImage);
		Image okImage = new Image (BaseAssets.doubleOkRegion);
		okImage.setPosition(61-9, 34-17);
		creaditsGroup.addActor(okImage);
		creaditsGroup.setSize(buttonDiImage.getWidth(), buttonDiImage.getHeight()/2);
		creaditsGroup.setOrigin(creaditsGroup.getWidth()/2, creaditsGroup.getHeight()/2);
		creaditsGroup.addListener(new ClickListener () {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				
				creaditsGroup.setScale(1.03f);
				
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				
				creaditsGroup.setScale(1f);
				
				super.touchUp(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// message 8 asks the platform to open the rating page
				Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(8);
				
				rateGroup.groupOut();
				
				
				rateYingyingImage.setVisible(false);
				
				if (shou != null) shou.addAction(sequence(
						delay(0.3f),
						Actions.alpha(0),
						visible(true),
						alpha(1, 0.5f)
						));
				
			}
		});

		// Hidden until the results code calls groupIn.
		rateGroup.setVisible(false);
		rateGroup.addActor(creaditsGroup);
		
		rateGroup.setVisible(false);
		
		stage.addActor(rateGroup);
		
	}
	
	/**
	 * Builds the stage panel's spinning double-coin icon: a base, a middle ring turning every 5 s,
	 * and a top. xuanguanGameOverGroupLoad places it on the panel and gives it a listener.
	 */
	void xuanguanDoubleCoinGroupLoad () {
		xuanguanDoubleCoinGroup = new MyGroup ();
		xuanguanDoubleCoinGroup.setPosition(345, 240);
		Image image0 = new Image (GongyongAssets.doubleCoin0Region);
		image0.setPosition(0, 0);
		xuanguanDoubleCoinGroup.addActor(image0);

		
		Image zhuangImage = new Image (GongyongAssets.doubleCoin1Region);
		zhuangImage.setPosition(0, 4.5f);
		zhuangImage.setOrigin(zhuangImage.getWidth()/2, zhuangImage.getHeight()/2);
		zhuangImage.addAction(forever(rotateBy(-360, 5)));
		xuanguanDoubleCoinGroup.addActor(zhuangImage);
		
	
		
		Image image1 = new Image (GongyongAssets.doubleCoin2Region);
		image1.setPosition(6.5f, 14);
		xuanguanDoubleCoinGroup.addActor(image1);
		
		// The 56×65 size and center origin give the icon a hit area and an even pop.
		xuanguanDoubleCoinGroup.setSize(56, 65);
		xuanguanDoubleCoinGroup.setOrigin(56/2f, 65/2f);
	}
	
	/**
	 * Full-screen shade for controls opened from pause. It is added before controlsGroup, so it
	 * sits just beneath it.
	 */
	void controlYingyingImageLoad() {
		controlYingyingImage = new Image (BaseAssets.yingying1Region);
		controlYingyingImage.setSize(480, 800);
		controlYingyingImage.setPosition(0, 0);
		controlYingyingImage.setVisible(false);
		stage.addActor(controlYingyingImage);
		
	}
	
	/**
	 * Builds the stage progress bar, not used in endless mode. The 290 px bar is centered, so its
	 * inner track runs from x 100 to 380. The star marks sit at about 193, 287 and 380, with
	 * hidden star groups over each.
	 */
	void jinduGroupLoad() {
		if (game.gameMode != 1) {
			Group jinduGroup = new Group ();
			NinePatch patch = new NinePatch (GongyongAssets.jinduDiRegion, bianWidth, bianWidth, 0, 0);
			patch.setMiddleWidth(width);
			jinduDiImage = new Image (patch);
			System.out.println("with = " + jinduDiImage.getWidth());
			jinduDiImage.setPosition(240-jinduDiImage.getWidth()/2,  25);
			jinduGroup.addActor(jinduDiImage);
			jindurenImage = new Image (GongyongAssets.jinduRenRegion);
			// The runner starts centered on the track's left end, 16 px above the bar's bottom.
			jindurenImage.setPosition(240-jinduDiImage.getWidth()/2+bianWidth-jindurenImage.getWidth()/2, jinduDiImage.getY() + 16);
			jinduGroup.addActor(jindurenImage);
			
			jinduXingGroup = new Group [3];
			for (int i=0; i<3; i++) {
				Image xingImage = new Image (GongyongAssets.jinduXingRegion);
				// Each mark is centered at bianWidth + width/3 × (i + 1) from the bar's left edge.
				xingImage.setPosition(240-jinduDiImage.getWidth()/2+bianWidth+width/3*(i+1) -xingImage.getWidth()/2, jinduDiImage.getY() + jinduDiImage.getHeight()/2-xingImage.getHeight()/2);
				jinduGroup.addActor(xingImage);
				
				Image xing0Image = new Image (BaseAssets.xing0Region);
				xing0Image.setSize(42, 39);
				xing0Image.setPosition(1, 1);
				jinduXingGroup[i] = new Group ();
				jinduXingGroup[i].addActor(xing0Image);
				Image xing1Image = new Image (BaseAssets.xing1Region);
				xing1Image.setSize(40, 37);
				xing1Image.setPosition(2, 2);
				jinduXingGroup[i].addActor(xing1Image);
				jinduXingGroup[i].setVisible(false);
				jinduXingGroup[i].setOrigin(42/2f, 39/2f);
				// The star groups sit at the marks' positions, hidden until goTanchuang reveals
				// them.
				jinduXingGroup[i].setPosition(xingImage.getX(), xingImage.getY());
				jinduGroup.addActor(jinduXingGroup[i]);
				
			}
			
			
			
			stage.addActor(jinduGroup);
		}
	}
	
	/**
	 * 更新进度位置
	 */
	public void updateJinduPosition (float currentTater ,float star1Tatget, float star2Tatget, float star3Tatget ) {
		// Moves the runner along the bar, with each star target taking a third of the track. It
		// expects 0 < star1 < star2 < star3. For example, with targets 10, 20 and 40 and a current
		// value of 30, the runner sits halfway through the third segment, about 233 px along.
		float x = 0;
		if (currentTater <= star1Tatget) {
			x = 240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2+1*width/3*((1.0f*currentTater/star1Tatget));
		}else if (currentTater <= star2Tatget) {
			// The second segment starts one third along and grows with progress between the first
			// and second targets.
			x = 240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2+width/3 + 1*width/3*((currentTater-star1Tatget)/(star2Tatget-star1Tatget));
		}else {
			x = 240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2+width/3 + width/3 + 1*width/3*((currentTater-star2Tatget)/(star3Tatget-star2Tatget));
		}
		
		// Clamps the position to the track, so values below 0 or past the third target stop at the
		// ends.
		if (x<240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2) {
			x = 240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2;
		}else if (x>240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2+width) {
			x = 240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2+width;
		}
		
		
		jindurenImage.setX(x);
	}
	
	/**
	 * Creates the red line and COMPLETE banner hidden. The banner is parked at y 800, just off the
	 * top, so goTanchuang's move makes it drop in.
	 */
	void completeGroupLoad () {
		hongxianImage = new Image (GongyongAssets.hongxianRegion);
		completeImage = new Image (GongyongAssets.completeRegion);
		completeImage.setPosition(240-completeImage.getWidth()/2, 800);
		hongxianImage.setOrigin(hongxianImage.getWidth()/2, hongxianImage.getHeight()/2);
		hongxianImage.setVisible(false);
		completeImage.setVisible(false);
		stage.addActor(hongxianImage);
		stage.addActor(completeImage);
	}
	
	/**
	 * The banner is centered at (240, 500) with a center origin, so the scale pops stay in place.
	 */
	void prefectLoad () {
		prefectImage = new Image (GongyongAssets.prefectRegion);
		prefectImage.setPosition(240-prefectImage.getWidth()/2, 500-prefectImage.getHeight()/2);
		prefectImage.setOrigin(prefectImage.getWidth()/2, prefectImage.getHeight()/2);
		prefectImage.setVisible(false);
		stage.addActor(prefectImage);
	}
	
	/**
	 * Plays the banner: alpha 0 and scale 0.2 are set at once, then it fades in while growing to
	 * 1.4 over 0.5 s, holds for 0.1 s, settles to 1 over 0.5 s, fades out over 1 s and hides, 2.1
	 * s in all.
	 */
	public void goPrefect () {
		prefectImage.setVisible(true);
		prefectImage.addAction(sequence(
				Actions.alpha(0),
				Actions.scaleTo(0.2f, 0.2f)
				));
		
		// This sequence is added after the instant reset, so on the same frame it starts from
		// alpha 0 and scale 0.2.
		prefectImage.addAction(sequence(
				parallel(
						Actions.alpha(1, 0.5f, Interpolation.pow2Out),
						Actions.scaleTo(1.4f, 1.4f, 0.5f, Interpolation.pow2Out)
						),
					delay(0.1f),
					scaleTo(1, 1, 0.5f, Interpolation.pow2Out),
					
				Actions.alpha(0, 1),
				visible(false)
				));
		
	}
	
	/**
	 * Empty in this class, called during loadGroups.
	 */
	public void controlsBufferLoad () {

		
		
	}

	
	/**
	 * One skeleton data set is shared by both result animations. Both start hidden at (240, 0) and
	 * are positioned again when played.
	 */
	private void winAndLostLoad() {

		SkeletonData jiesuanSkeletonData = 
			game.manager.get("data/jiesuan/jiesuan.skel", MySpineData.class).skeletonData;
			
		winSpineActor = new WinSpineActor(game.skeletonRenderer, game.polygonSpriteBatch, jiesuanSkeletonData);
		winSpineActor.setPosition(240, 0);
		winSpineActor.setVisible(false);
		stage.addActor(winSpineActor);

		lostSpineActor = new LostSpineActor(game.skeletonRenderer, game.polygonSpriteBatch, jiesuanSkeletonData);
		lostSpineActor.setPosition(240, 0);
		lostSpineActor.setVisible(false);
		stage.addActor(lostSpineActor);

		
		
	}
	
	
	/**
	 * Builds the 10-actor coin pool from the jinbi skeleton and the 30 sound-timer actors, all on
	 * the stage so their actions run every frame.
	 */
	private void coinSpineAcotrsLoad () {
		SkeletonData coinSkeletonData = 
			game.manager.get("data/jinbi/jinbi.skel", MySpineData.class).skeletonData;
		
		for (int i=0; i<10; i++) {
			coinSpineAcotrs[i] = new CoinSpineAcotr(game.skeletonRenderer, game.polygonSpriteBatch, coinSkeletonData);
			coinSpineAcotrs[i].setVisible(false);
			stage.addActor(coinSpineAcotrs[i]);
			
		}
		
		for (int i=0; i<30; i++) {
			// These timers must be on the stage, or their delayed sound actions would never run.
			toumingImage[i] = new Image (BaseAssets.toumingRegion);
			stage.addActor(toumingImage[i]);
		}
		
		// The timer index starts at slot 0.
		toumingIndex = 0;
		
	}


	
	
	/**
	 * Leaving the screen stops the countdown, result sounds and music.
	 */
	@Override
	public void hide() {
		super.hide();
		stopSounds();
	}

	/**
	 * Skips sounds that are not loaded.
	 */
	void stopSound(Sound sound) {
		if (sound != null) {
			sound.stop();
		}
	}
	
	/**
	 * Stops the ready, win and lose sounds and, if present, the gameplay music.
	 */
	void stopSounds() {
		stopSound(game.uiReadygoSound);
		stopSound(game.uiWinSound);
		stopSound(game.uiLoseSound);
		if (game.gameplayMusic != null) {
			game.gameplayMusic.stop();
		}
	
	}

	/**
	 * Unloads the two skeleton files this screen loaded. The shared gongyong atlas is unloaded
	 * only when MyGame.isToLoaded is false.
	 */
	@Override
	public void dispose() {
		super.dispose();
		game.manager.unload("data/jinbi/jinbi.skel");
		game.manager.unload("data/jiesuan/jiesuan.skel");
		if (!MyGame.isToLoaded) {
			game.manager.unload("ui/gongyong/gongyong.atlas");
		}
		
	}

	@Override
	public void show() {
		super.show();
		
		
	}

	/**
	 * On return to the app, play is paused unless the controls panel or a results panel is
	 * showing.
	 */
	@Override
	public void resume() {
		super.resume();
		
		if(!controlsGroup.isVisible() &&!xuanguanGameoverGroup.isVisible() && !endlessGameoverGroup.isVisible()){
			setPauseIn(1);
			
			// Stopping before playing restarts the track from the beginning.
			if (game.isMusicOpen &&!game.gameplayMusic.isPlaying()) {
				game.gameplayMusic.stop();
				game.gameplayMusic.play();
			}
		}
		
	}

	/**
	 * Both helpers unload an asset from the game's manager.
	 */
	public void unLoadAtlas(String name) {
		game.manager.unload(name);
	}

	public void unLoadAssets(String name) {
		game.manager.unload(name);
	}

	/**
	 * Only sounds stop here. The pause panel opens in resume.
	 */
	@Override
	public void pause() {
		System.out.println("pause pause pause");
		stopSounds();
	}

	
}
