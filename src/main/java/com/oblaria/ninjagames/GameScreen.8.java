package com.oblaria.ninjagames;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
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
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;
import com.oblaria.ninjagames.wuyi.wuyiScreen;
import com.oblaria.ninjagames.xialuo.XialuoScreen;
import com.oblaria.ninjagames.xiuxing.XiuxingGameScreen;
import com.oblaria.ninjagames.xuanzhuan.XuanzhuanScreen;
import com.oblaria.ninjagames.zhizhutiao.zhizhuScreen;

import java.util.HashMap;
import java.util.Map;

public class GameScreen extends BaseScreen {
	public Image buff0Image, buff1Image, buff2Image;
	public MyGroup endlessGameoverGroup;
	public Group button0Group, button1Group;
	public Image bingdongImage, daojuTime0Image, daojuTime1Image, daojuTime2Image;
	public Label coinNumberLabel, scoreNumberLabel;
	public Image uiCoinImage;
	public int coinNumber = 0;
	Label scorelabel;
	Image[] countTimeImage;
	public boolean isBuffCanUes = false;
	public Group daojuTimeGroup;
	public boolean isCanTishi = false;
	public boolean isCanBingdong = false;
	Group uiPauseGroup;
	Group backGroup;
	MyGroup xuanguanGameoverGroup;
	public int game_state;

	float bingdongTime = 0;
	boolean isBingdongSound = false;

	/**
	 * Visible buffs stack downward from y=626 in 78px steps, so three visible buffs sit at 626,
	 * 548 and 470. A hidden buff takes no slot, and hidden ones are never added to the stage.
	 */
	void buffGroupLoad(){
		float y = 626;
		float height = 78;
		bingdongImage = new Image(GongyongAssets.bindongRegion);
		bingdongImage.setSize(480, 800);
		bingdongImage.setPosition(0, 0);
		bingdongImage.setVisible(false);
		stage.addActor(bingdongImage);
		for(int i = 0; i < 3; i++){
			if(i == 0){
				// buff1Image holds buff slot 0 (buff0Region) and buff0Image below holds slot 1
				// (buff1Region). The field names are crossed with the slot indexes.
				buff1Image = new Image(BaseAssets.buff0Region);
				buff1Image.setSize(75, 75);
				if(game.isBuffVis[i]){
					buff1Image.setPosition(397, y);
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
							// Using a buff moves game_state from 1 to 2, so further buff taps are
							// ignored until game_state is set back to 1.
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
								// The icon shrinks, then grows and fades, then hides. After that,
								// any visible icons below it slide up 78px into its freed slot.
								buff1Image.addAction(sequence(Actions.scaleTo(0.7f, 0.7f, 0.5f), parallel(Actions.scaleTo(2.5f, 2.5f, 0.5f), Actions.alpha(0, 0.5f)), visible(false), Actions.run(new Runnable(){
									@Override
									public void run() {
										buff1Image.setVisible(false);
										// Hidden buffs are skipped, including one already used,
										// because its visible(false) action ran first.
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
							if(isBuffCanUes && game_state == 1){
								game.playSound(game.gameplayToolsSound);
								Map<String,String> map=new HashMap<String, String>();  
								map.put("tools_use","use_tools2");  
								FlurryAgent.logEvent("Tools", map);
								game.playSound(game.gameplayBuffSound);
								game_state = 2;
								isCanBingdong = true;
								isBingdongSound = true;
								// The freeze timer restarts from zero on each use.
								bingdongTime = 0;
								MyGame.achievedValue[20]++;
								// Once this icon hides, the freeze overlay fades in over 0.5s.
								// Only buff2Image can sit below this slot, so only it is shifted
								// up.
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
				buff2Image = new Image(BaseAssets.buff2Region);
				buff2Image.setSize(75, 75);
				if(game.isBuffVis[i]){
					buff2Image.setPosition(397, y);
					// This buff is only shown and has no click handler.
					buff2Image.setOrigin(buff2Image.getWidth()/2, buff2Image.getHeight()/2);
					stage.addActor(buff2Image);
				}else buff2Image.setVisible(false);
			}
		}
	}

	void shangmianGroupLoad(){
		// values2 is a zero-based game index here. Level mode subtracts 1 because XUANGUAN_IS0
		// holds one-based game numbers.
		int values2 = 0;
		if(game.gameMode == 1)
			values2 = game.GAME_IS;
		else
			values2 = Constants.XUANGUAN_IS0[game.GAME_IS]-1;
		Image uiTiao1Image = new Image(GongyongAssets.Uitiao1Region);
		// This centres the bar vertically on the coin, whose centre is at 723 plus half the coin
		// height. The int division truncates odd coin heights.
		uiTiao1Image.setPosition(34, BaseAssets.coinRegion.getRegionHeight()/2 + 723 - GongyongAssets.Uitiao1Region.getRegionHeight()/2f);
		stage.addActor(uiTiao1Image);
		uiCoinImage = new Image(BaseAssets.coinRegion);
		uiCoinImage.setOrigin(uiCoinImage.getWidth() / 2, uiCoinImage.getHeight() / 2);
		uiCoinImage.setScale(0.9f);
		uiCoinImage.setPosition(7, 728);
		stage.addActor(uiCoinImage);
		
		Image scoreDiImage = new Image(GongyongAssets.scoreDiRegion);
		// GAME_RGB stores three 0–255 components per game. For example, values2=2 reads entries 6,
		// 7 and 8.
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
		// Right-aligns the coin count at x=125, measured from the initial text "0".
		coinNumberLabel.setPosition(125 - coinNumberLabel.getTextBounds().width, 736);
		stage.addActor(coinNumberLabel);
		scoreNumberLabel = new Label("0", game.styleB);
		scoreNumberLabel.setFontScale(1.6f);
		scoreNumberLabel.setColor(0.99607843f, 0.9372549f, 0.7137255f, 1);
		// Centres the score on x=240, measured from the initial text.
		scoreNumberLabel.setPosition(240 - scoreNumberLabel.getTextBounds().width/2, 762);
		stage.addActor(scoreNumberLabel);
		// With left 20, right 30, top 50 and bottom 10, the fixed middle sizes give a 60x63
		// button. The origin of 30,31.5 set below is its centre.
		NinePatch ninePatch = new NinePatch(BaseAssets.buttonDi0Region,20,30,50,10); 
		ninePatch.setMiddleWidth(10); 
		ninePatch.setMiddleHeight(3);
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

	void countTimeImageLoad(){
		// Index 0 holds the "go" image and index 3 holds countTime0Region. All four start hidden.
		countTimeImage = new Image[4];
		countTimeImage[3] = new Image(GongyongAssets.countTime0Region);
		countTimeImage[2] = new Image(GongyongAssets.countTime1Region);
		countTimeImage[1] = new Image(GongyongAssets.countTime2Region);
		countTimeImage[0] = new Image(GongyongAssets.goRegion);
		for(int i = 0; i < 4; i++){
			// Centres each image on the 480x800 stage.
			countTimeImage[i].setPosition(480/2 - countTimeImage[i].getWidth()/2, 800/2 -countTimeImage[i].getHeight()/2);
			countTimeImage[i].setOrigin(countTimeImage[i].getWidth()/2, countTimeImage[i].getHeight()/2);
			countTimeImage[i].setVisible(false);
			stage.addActor(countTimeImage[i]);
		}
	}

	void setGameScreen() {
		int values2 = 0;
		// Level mode takes difficulty from XUANGUAN_IS1 and a one-based game number from
		// XUANGUAN_IS0. Endless mode uses GAME_IS+1 with difficulty fixed at 7.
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
			game.setScreen(new huoshanScreen(game));
		}
	}

	@Override
	public void shopGroupLoad() {
		super.shopGroupLoad();
		// The inherited back button is hidden and replaced by backGroup below.
		shopBackGroup.setVisible(false);
		backGroup = new Group();
		backGroup.setPosition(11, 730);
		backGroup.setSize(59, 59);
		backGroup.setOrigin(backGroup.getWidth()/2, backGroup.getHeight()/2);
		// With top 10 and bottom 30, the middle height of 19 gives 59px. The image is still sized
		// explicitly to 59x59.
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
				// Recounts from zero how many of the first four isLockedInBob entries are
				// unlocked, so the value ranges from 0 to 4.
				MyGame.achievedValue[22] = 0;
				for(int i = 0; i < 4; i++){
					if(!MyGame.isLockedInBob[i])MyGame.achievedValue[22]++;
				}
				// Both game-over groups must be assigned before this back button is clicked.
				// Message 5 is sent only without ad-free, and only while either game-over panel is
				// showing.
				if(!MyGame.adFree){
					if(xuanguanGameoverGroup.isVisible()||endlessGameoverGroup.isVisible())
					Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(5);
					}
				  // The coin total is saved every time the shop is closed this way.
				  game.prefs.putInteger("coinNumber", MyGame.coinNumber);
				  game.prefs.flush();
				
			}
		});

		stage.addActor(shopGroup);
	}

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
		// i is the zero-based game index, so i==10 is game number 11, not the game that gets
		// buttons in ButtonLoad.
		int i = 0;
		if(game.gameMode == 0)
			i = Constants.XUANGUAN_IS0[game.GAME_IS] - 1;
		else
			i = game.GAME_IS;
		// For that game the timer group is lowered by 100px, from 500 to 400.
		if(i == 10)daojuTimeGroup.setY(400);
		stage.addActor(daojuTimeGroup);
	}
	
	void setFuhuo(){}
	
	void ButtonLoad(){
		int values2 = 0;
		// values2 is one-based here, matching setGameScreen.
		if(game.gameMode == 1)
			values2 = game.GAME_IS + 1;
		else
			values2 = Constants.XUANGUAN_IS0[game.GAME_IS];
		// Only game number 10 gets the two on-screen buttons. For every other game, button0Group
		// and button1Group stay null.
		if(values2 == 10){
			// Left 10, right 40 and middle 46 give a width of 96. Top 10, bottom 60 and middle 26
			// give a height of 96. The origin and the icon centres at 48 are its midpoint.
			NinePatch ninePatch = new NinePatch(BaseAssets.buttonDi0Region, 10, 40, 10, 60);
			ninePatch.setMiddleWidth(46);
			ninePatch.setMiddleHeight(26);
			button0Group = new Group();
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
			// The same nine-patch backs both buttons.
			Image button1DiImage = new Image(ninePatch);
			button1Group.addActor(button1DiImage);
			Image button1Image = new Image(GongyongAssets.loutiButton1Region);
			button1Image.setPosition(48 - button1Image.getWidth()/2, 48 - button1Image.getHeight()/2);
			button1Group.addActor(button1Image);
			stage.addActor(button1Group);
		}
	}
}
