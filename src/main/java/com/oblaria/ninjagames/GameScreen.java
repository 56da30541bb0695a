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

public class GameScreen extends BaseScreen{
	static final float BEGIN_FUHUO_COUNT_TIME = 1f;
	static final float DELAY_TIME = 0.00f;
	public boolean isBuffCanUes = false;//是否可以使用道具
	public boolean isCanTishi = false;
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
	float countTime = 5.1f;
	Image controlYingyingImage; 
	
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
	
	public Image uiCoinImage;//金币动画
	public Image buff0Image;
	public Image buff1Image;
	public Image buff2Image;
	float winTime = 0;
	public boolean isLived;//玩家是否存活
	
	public int game_state;//游戏状态
	public float stateTime; //计时器
	public float beginGameCountTime;//开始游戏倒计时
	float beginFuhuoCountTime;//复活倒计时
	
	protected boolean isWin; //模式是否过关
	
	//////////////////// 吃金币加分动画
	CoinSpineAcotr[] coinSpineAcotrs = new CoinSpineAcotr[10];
	public int coinNumber = 0;
	public int scoreNumber = 0;
	public int fuhuoCount = 0;
	int coinIndex = 0; //金币序号
	
	Image[] toumingImage = new Image[30];
	int toumingIndex = 0;//透明图片 用于飞金币的声音触发
	
	public int gameCoinValue;
	public int gameScoreValue;
	/////////////////////////////////////////////////////////////////////////
	
	boolean[] isXuanguan = new boolean[4];
	boolean[] isEndless = new boolean[4];
	
	/////////////////////无限画面////////////////////////////////////
	public Group endlessGameoverResetGroup;
	public Group endlessGameoverXuanguanGroup;
	
	public Image endlessX2Image;
	public Image xuanguanX2Image;
	
	public Image xuanguanNewImage; //新
	public Image endlessNewImage;
	// 双倍金币
	public MyGroup endlessDoubleCoinGroup;
	public MyGroup xuanguanDoubleCoinGroup;
	MyGroup doubleCoinInGroup;
	
	//score + coin 
	public Label endlessScoreLabel;
	public Label endlessCoinLabe;
	public Label endlessGameCoinLabel;
	
	public Label xuanguanCoinLabel;
	public Label xuanguanScoreLabel;
	public Label xuanguanGameCoinLabel;
	
	public Label endlessPauseScoreLabel;
	public Label endlessPauseBestScoreLabel;
	
	public Group fuhuoJinbiGroup; //复活所需金币
	public Label fuhuoCoinNumber; //复活所需金币数
	
	Image endlessLevelImage;
	public MyGroup endlessGameoverGroup;
	MyGroup endlessPauseGroup;
	public MyGroup fuhuoGroup;
	//////////////////////////////////////////////////////////////////
	MyGroup xuanguanGameoverShangdianGroup;
	
	Group xuangaunGameoverNextGroup;
	
	Group xuanguanGameoverResetGroup;
	MyGroup xuanguanGameoverGroup; //过关画面
	Image xuanguanLevelImage;//关卡图片
	Label[] xuanguanOverMissions = new Label[3];
	Image[] xing1Image = new Image[3];
	MyGroup xuanguanPauseGroup; //暂停界面
	Image[] xuanguanpauseXing1Image = new Image[3];
	
	/////////////////////////弹窗////////////
	Group tanchuangGroup;
	Image sanjiYingyingImage;
	Label tanchuangLabel;

	Group uiPauseGroup;
	public int preBobIs = 0;
	
	//////////////////////////////////////////////////////////
	//进度
	Image jinduDiImage;
	Image jindurenImage;
	Group[] jinduXingGroup; 
	Image rateYingyingImage;
	public Image hongxianImage;
	public Image completeImage;
	
	public Image prefectImage;
	WinSpineActor winSpineActor;
	LostSpineActor lostSpineActor;
	
	//////////////////////////////////////////
	public Shou xuanguanShou;
	Shou shou;
	MyGroup rateGroup;
	
	Image[] tanchuangXing1Image = new Image[3];
	
	//////////////////////////////////////
	Group speedupGroup; //节奏加快的提示
	public Image bingdongImage;
	
	public int[] controlHeight = {632, 397, 179};
	public int winNumber;
	float width = 280;
	int bianWidth = 5;
	Group backGroup;
	boolean[] isTanchuanged;//是否已弹框过
	int adIndex;
	
	boolean firstRendered = true;
	boolean isReadygo = false;
	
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
		// At -1, update does nothing until setReadygo sets state 0.
		game_state = -1;
		stateTime = 0;
		// The ready timer starts at 1003.2 seconds, so updateReady would need about 16.7 minutes
		// to reach 0. In practice the countdown animation in setReadygo switches to running first.
		beginGameCountTime = 1000 + 3.2f;
		beginFuhuoCountTime = 0;
		isWin = false;
		winTime = 4;
		
		loadGroups();
		addListener();
		// Tutorial step 2 takes priority over step 4. The hand hint sits at x=320 for step 2 and
		// x=80 for step 4. If both steps are done, no hint is created and shou stays null.
		if (!game.isXinshouCompleted[2]){
			shou = new Shou(320, 70);
			shou.setVisible(false);
			stage.addActor(shou);
		}else if(!game.isXinshouCompleted[4]) {
			shou = new Shou(80, 70);
			shou.setVisible(false);
			stage.addActor(shou);
		}
        Gdx.input.setInputProcessor(stage);
	       
        if (game.gameMode == 0){
     	   if (game.GAME_IS == 0 && !game.isGuided[1]){//首次进这个游戏
     		   // The guide flag is saved and flushed before logging, so each Flurry event is sent
     		   // only once while the prefs persist.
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

	public void updateRunning(float deltaTime) {
		
	}
	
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
	 * Spawns n flying coins. Calls with n above 10 do nothing, because the pool holds only 10 coin
	 * actors.
	 */
	public void goCoinLabel(final int n, float x, float y){
		if (n <= 10){
			for (int i = 0; i < n; i++) {
				
				// Coins leave 0.1s apart and each flight takes 0.5s. For example, n=3 gives delays
				// 0, 0.1 and 0.2, and the last coin lands at 0.7s.
				coinSpineAcotrs[coinIndex].setPosition(x, y);
				coinSpineAcotrs[coinIndex].addAction(Actions.sequence(Actions.delay(i * 0.1f), Actions.visible(true),
						Actions.alpha(0), Actions.moveTo(40
								, 740, 0.5f),Actions.visible(false), Actions.run(new Runnable(){
									public void run() {
										// Clearing first stops repeated pulses from piling up
										// scale actions on the counter icon.
										uiCoinImage.clearActions();
										uiCoinImage.addAction(Actions.sequence(Actions.scaleTo(
												1.1f, 1.1f, 0.03f), Actions.scaleTo(1.0f, 1.0f, 0.03f)));
										// The coin count rises only when a coin lands, so
										// coinNumber lags behind the award by up to the flight
										// time.
										coinNumber++;
										
									}
								})));
				// The pool index wraps at 10, so the 11th coin reuses the first actor.
				coinIndex++;
				if (coinIndex == 10) {
					coinIndex = 0;
				}
				// The coin sound rides on a separate pool of 30 invisible images, timed with the
				// same per-coin delay as the flight.
				toumingImage[toumingIndex].addAction(Actions.sequence(Actions.delay(i * 0.1f),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								game.playSound(game.gameplayCoinSound);
							}
						})));
				toumingIndex++;
				if (toumingIndex == 30) {
					toumingIndex = 0;
				}
			}
		}
	}
	
	/**
	 * winNumber must be at least 1, since it indexes jinduXingGroup[winNumber - 1]. The
	 * level-complete sequence runs only when winNumber reaches 3.
	 */
	void goTanchuang() {
		
		//弹窗
		if (game.gameMode == 0) {
			if (winNumber == 3) {
				game.playSound(game.gameplayFinalsound);	
			}
			
		}
		if (winNumber == 3) {
			// The branch picks the finish animation by this value. A value in none of the lists
			// never shows the result group from here.
			int is = Constants.XUANGUAN_IS0[game.GAME_IS];
			if (is == 2 || is == 5 
					|| is == 8 || is == 9) {
				hongxianImage.setVisible(true);
				hongxianImage.setPosition(0, 300);
				hongxianImage.addAction(Actions.sequence(Actions.scaleTo(0, 0),
						Actions.alpha(0), Actions.parallel(Actions.scaleTo(1.15f, 1.15f, 0.5f),
								Actions.alpha(1)), Actions.scaleTo(1.0f, 1.0f, 0.3f), Actions.run(new Runnable(){
									public void run() {
										completeImage.setVisible(true);
										// Subtracting half the width centres the image on x=240.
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
				jindurenImage.addAction(Actions.sequence(Actions.delay(2f), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						setXuanguanGameoverGroupVisible();
					}
				})));
			}else if(is == 3 || is == 13 || is == 15) {
				if (is == 3) {
					// The complete image lands 100 above the line for 3 (75+100=175) and 30 above
					// it for 13 and 15 (630+30=660).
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
		jinduXingGroup[winNumber - 1].setVisible(true);
		jinduXingGroup[winNumber - 1].addAction(Actions.sequence(Actions.scaleTo(0, 0),
				Actions.scaleTo(1.3f, 1.3f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
	}
	
	public void goSpeedUp() {
		game.playSound(game.gameplayFinalsound);	
		
		// The banner slides in to x=0, holds for 0.2s, then slides out left by one banner width.
		speedupGroup.addAction(Actions.sequence(Actions.moveTo(0, speedupGroup.getY(), 0.5f, Interpolation.pow2Out),
				Actions.delay(0.2f), Actions.moveTo(-GongyongAssets.tanchuangRegion.getRegionWidth(), speedupGroup.getY(), 0.5f,
						Interpolation.pow2Out)));
	}
	
	public void openShopGroup() {
		Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
		if (game.LEVEL == 10) {
			renwuLevelImage.setVisible(true);
			renwuLevelImage.setWidth(game.LEVEL * 14);
		}else {
			renwuLevelImage.setVisible(true);
			// The progress bar is capped at full. For example, 30 stars out of 60 needed gives
			// p=0.5 and a width of 70. At level 10 the width is 10*14, which is the same full 140.
			float p =  game.xingxingNumber * 1.0f / Constants.UPDATE_LEVEL_NUMBER[game.LEVEL];
			if (p > 1) {
				p = 1;
			}
			renwuLevelImage.setWidth(140 * p);
			renwuLevelImage.setWidth(140 * p);
			System.out.println("p = " + p + " width = " + renwuLevelImage.getWidth());
		}
		
		
		// The level-up actor shows only below level 10, and only once enough stars are collected.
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
		
		shopRoleGroup.setVisible(false);
		shopCoinGroup.setVisible(true);
		shopCoinYingyingImage.setVisible(false);
		shopRoleYingyingImage.setVisible(true);
		
		shopGroup.shopGroupIn();

	}
	
	//开始倒计时
	public void setReadygo() {
		// Stopping first makes a repeated call restart the sound instead of layering it.
		stopSound(game.uiReadygoSound);
		game.playSound(game.uiReadygoSound);
		game_state = 0;
		// The long ready timer is reset here so that updateReady cannot switch state before the
		// animation does.
		beginGameCountTime = 1000 + 3.2f;
		// Clearing all four images drops any earlier countdown chain, so an old chain cannot set
		// running in the middle of a new one.
		for (int i = 0; i < 4; i++) {
			countTimeImage[i].setVisible(false);
			countTimeImage[i].clearActions();
		}
		// Each number takes 0.8s plus 0.2s. Images 1, 2 and 3 chain for 3 seconds in total before
		// play starts.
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
														game_state = 1;
														// Image 0 shows for 0.5s once play has started.
														countTimeImage[0].addAction(Actions.sequence(Actions.visible(true),
																Actions.delay(0.5f), Actions.visible(false)));
														countTimeImage[1].addAction(Actions.sequence(Actions.delay(0.25f),
																Actions.run(new Runnable() {
																	public void run() {
																		// Gameplay music starts only on the first countdown,
																		// 0.25s after running begins. Later countdowns leave
																		// it as it is.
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
	boolean isAd = false;
	
    boolean haveClosed = false;
	public float daojuTimeP = -10;
	
	int preScoreNumber = 0;
	
	float bingdongTime = 0;
	boolean isBingdongSound = false;
}
