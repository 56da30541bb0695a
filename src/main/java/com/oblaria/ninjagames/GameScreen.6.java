package com.oblaria.ninjagames;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.load.LoadScreen;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

// Builds the stage-clear (game over) panel: its backgrounds, buttons, mission labels, stars
// and score and coin displays, and their click handling.
public class GameScreen extends BaseScreen {

	public int coinNumber = 0;//小关的金币
	public int scoreNumber = 0;//小关的分数
	public int gameCoinValue;
	public int gameScoreValue;
	
	boolean[] isXuanguan = new boolean[4];//结算动画各步骤是否已完成
	boolean isXing0 = false;
	boolean isXing1 = false;
	boolean isXing2 = false;
	
	int preScoreNumber = 0;
	/** 
	 *                             小关 game over
	 */
	public int winNumber;//winNumber 赢了显示几颗星
	Image sanjiYingyingImage;
	Image rateYingyingImage;
	MyGroup doubleCoinInGroup;
	MyGroup rateGroup;
	MyGroup xuanguanGameoverGroup;//小关GameOver widget
	Group xuangaunGameoverNextGroup;
	MyGroup xuanguanGameoverShangdianGroup;
	Group xuanguanGameoverResetGroup;
	
	
	Label[] xuanguanOverMissions = new Label[3];//小关GameOver
	Image[] xing1Image = new Image[3];
	public Label xuanguanGameCoinLabel;//金币
	public Label xuanguanCoinLabel;
	public Label xuanguanScoreLabel;
	Image xuanguanLevelImage;
	public Image xuanguanNewImage;//新纪录显示
	public Image xuanguanX2Image;
	public MyGroup xuanguanDoubleCoinGroup;
	
	float width = 280;
	
	Shou shou;
	Label scorelabel;
	
    void xuanguanGameOverGroupLoad(){
    	xuanguanGameoverGroup = new MyGroup();
		xuanguanGameoverGroup.setSize(480, 800);
		xuanguanGameoverGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Only reacts once the panel's own entrance actions have finished, so a tap during
				// the slide-in does nothing.
				if(xuanguanGameoverGroup.getActions().size == 0){
					// A tap before the tally has finished skips it: remaining stars, score and
					// coins jump to their final values in one go. isXuanguan[3] is set below, so
					// this block runs at most once per panel.
					if(!isXuanguan[3]){
						for(int i = 0;i < winNumber;i ++){
							// Stars whose isXing flag is already set have already been shown and
							// are not animated again; only the first winNumber stars are
							// considered.
							if((i == 0 && isXing0) || (i == 1 && isXing1) || (i == 2 && isXing2)){ 
							}else{
								game.playSound(game.uiGetStarsSound);
							    xing1Image[i].clearActions();
								xing1Image[i].addAction(Actions.sequence(Actions.visible(true),
										Actions.alpha(0),Actions.alpha(1),Actions.scaleTo(0, 0),
										Actions.scaleTo(1.3f, 1.3f,0.2f),Actions.scaleTo(1, 1,0.1f)));
							}
						}
						isXing0 = isXing1 = isXing2 = true;
						if(!isXuanguan[0]){
							gameScoreValue = scoreNumber;
						}else if(!isXuanguan[1]){
							gameScoreValue = scoreNumber;
						}
						clearBuffer1Index = 1500;
						// If the coin step (index 1) has not started, the whole stage coin count
						// is credited at once, doubled when coins are doubled, e.g. 40 coins add
						// 80.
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
						// Marks the score and coin steps (indexes 0 and 1) as done.
						for(int i = 0;i < 2;i ++){
							isXuanguan[i] = true;
							scorelabel.clearActions();
						}
						
						// Level bonus only with at least one star and LEVEL of 2 or more: the
						// shown value gains 5 and the wallet gains 5, or 10 when doubled.
						if(winNumber > 0 && MyGame.LEVEL >= 2){
							gameCoinValue += 5;
							MyGame.coinNumber += 5 * (MyGame.isCoinDoubled?2:1);
						}
						
						game.stopSound(game.uiCountingSound);
						// The new-record badge appears only when the score beats preScoreNumber
						// and step 2 has not already shown it.
						if(!isXuanguan[2] && scoreNumber > preScoreNumber){
							isXuanguan[2]  = true;
							xuanguanNewImage.setVisible(true);
							xuanguanNewImage.addAction(Actions.sequence(
									Actions.scaleTo(0.5f, 0.5f),Actions.scaleTo(1.2f, 1.2f, 0.2f),Actions.scaleTo(1, 1,0.2f)));
							game.playSound(game.gameplayBestscoreSound);
						}
						// Always true here because of the check above; setting isXuanguan[3] ends
						// the skip path and is the flag every button on the panel waits for.
						if(!isXuanguan[3]){
							isXuanguan[3] = true;
							// With coins already doubled the pulsing x2 badge is shown; otherwise
							// the double-coin offer is shown instead.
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
						
						// Tutorial hand appears only between tutorial steps 2 and 4.
						if(game.isXinshouCompleted[2] && !game.isXinshouCompleted[4]){
							System.out.println("asfhjdsafhj\nsfhjsf");
							shou.addAction(Actions.sequence(Actions.delay(0),Actions.alpha(0),
									Actions.visible(true),Actions.alpha(1,0.5f)));
						}
						// Before tutorial step 2 the rate dialog opens, and step 3 is saved to
						// prefs and flushed at once.
						if(!game.isXinshouCompleted[2]){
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
		// Built hidden.
		xuanguanGameoverGroup.setVisible(false);
		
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
		
		// Left and right borders are 0, so the width stays the region's; height is 90 + 560 + 44 =
		// 694.
		NinePatch hongdiPatch = new NinePatch(BaseAssets.gameoverHongdiRegion,0,0,90,44);
		hongdiPatch.setMiddleHeight(560);
		Image hongdiImage = new Image(hongdiPatch);
		hongdiImage.setPosition(6,66);
		xuanguanGameoverGroup.addActor(hongdiImage);
		
		// Frame is 10 + 356 + 10 = 376 wide and 20 + 378 + 20 = 418 tall.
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

		// Button background is 10 + 60 + 40 = 110 wide and 10 + 6 + 62 = 78 tall.
		NinePatch buttonDiPatch = new NinePatch(BaseAssets.buttonDi0Region,10, 40, 10, 62);
		buttonDiPatch.setMiddleWidth(60);
		buttonDiPatch.setMiddleHeight(6);
		
		//reset
		xuanguanGameoverResetGroup = new Group();
		xuanguanGameoverResetGroup.setPosition(308, 116);
		Image xuanguanGameoverResetDi = new Image(buttonDiPatch);
		xuanguanGameoverResetDi.setPosition(0, 0);
		xuanguanGameoverResetGroup.addActor(xuanguanGameoverResetDi);
		xuanguanGameoverResetGroup.setSize(xuanguanGameoverResetDi.getWidth(), xuanguanGameoverResetDi.getHeight());
		// Origin at the centre so the 1.03 press scale grows around the middle.
		xuanguanGameoverResetGroup.setOrigin(xuanguanGameoverResetGroup.getWidth()/2, xuanguanGameoverResetGroup.getHeight()/2);
		
		Image xuanguanGameoverResetImage = new Image(GongyongAssets.resetRegion);
		xuanguanGameoverResetImage.setPosition(18,12);
		xuanguanGameoverResetGroup.addActor(xuanguanGameoverResetImage);
		if(game.isXinshouCompleted[4])game.addActionOnGroup(xuanguanGameoverResetGroup);
		
		xuanguanGameoverResetGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Press feedback: scaled up on touch down, restored on touch up.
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
				// Every button on the panel plays its sound first, then ignores the click once
				// adCount reaches 2.
				if(game.adCount >= 2)return;
				if(isXuanguan[3] && game.isXinshouCompleted[4]){
					MyGame.isXuanguanOpen = true;
					// With assets already loaded the story screen opens directly; otherwise
					// ASSETS_IS is set to 16 and the load screen is shown.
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
		// Next shares its position with reset; reset starts hidden and is added later, so it draws
		// above next when made visible.
		xuangaunGameoverNextGroup.setPosition(308, 116);
		Image xuanguanGameoverNextDi = new Image(buttonDiPatch);
		xuanguanGameoverNextDi.setPosition(0, 0);
		xuangaunGameoverNextGroup.addActor(xuanguanGameoverNextDi);
		// Sized from the reset background; both use buttonDiPatch, so the sizes match.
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
				// Next is allowed before tutorial step 2 is done or after step 4; between them the
				// player has to use the stage-select button.
				if(isXuanguan[3] && (!game.isXinshouCompleted[2] || game.isXinshouCompleted[4])){
					// The stage index is advanced before switching screens, so the next screen
					// opens on the following stage.
					game.GAME_IS++;
					MyGame.isXuanguanOpen = true;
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
				if(isXuanguan[3] && game.isXinshouCompleted[4]){
					Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
					if(MyGame.LEVEL == 10){
						renwuLevelImage.setVisible(true);
						renwuLevelImage.setWidth(MyGame.LEVEL * 14);
					}else{
						renwuLevelImage.setVisible(true);
						// Level bar fill is stars over the threshold for the current LEVEL, capped
						// at 1, over 140 px: 30 of 60 stars gives 70 px. At LEVEL 10 the width is
						// 10 * 14 = 140, a full bar.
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
				
				// Stage select needs tutorial step 2; the first use completes step 4, unloads the
				// tutorial atlas if loaded, and saves the flag.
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
		// Centred horizontally on the 480-wide panel.
		missionQuestlabel.setPosition((480 - missionQuestlabel.getTextBounds().width)/2,800-225-0);
		xuanguanGameoverGroup.addActor(missionQuestlabel);
		
		// Each mission slot is 9 + 246 + 9 = 264 wide and 9 + 18 + 9 = 36 tall.
		NinePatch sanMissionDi = new NinePatch(BaseAssets.xuanguanMissionHuanDiRegion,9, 9, 9, 9);
		sanMissionDi.setMiddleWidth(246);
		sanMissionDi.setMiddleHeight(18);
		Image[] sanMissionImage = new Image[3];
		for(int i = 0;i < 3;i ++){
			sanMissionImage[i] = new Image(sanMissionDi);
			sanMissionImage[i].setPosition(72,520 - i * 55);
			xuanguanGameoverGroup.addActor(sanMissionImage[i]);
			
			// Mission text index is i*80+GAME_IS, e.g. stage index 5 reads entries 5, 85 and 165.
			// The text is fixed from GAME_IS at load time.
			xuanguanOverMissions[i] = new Label(Constants.XUANGUAN_MISSION[i*80+game.GAME_IS],game.styleA);
			xuanguanOverMissions[i].setColor(85f/255,37f/255,4f/255,1);
			xuanguanOverMissions[i].setFontScale(0.8f);
			xuanguanOverMissions[i].setPosition(204-xuanguanOverMissions[i].getTextBounds().width/2,525 - i * 56 - 5);
			xuanguanGameoverGroup.addActor(xuanguanOverMissions[i]);
			
			Image xing0Image = new Image(BaseAssets.xing0Region);
			xing0Image.setPosition(355,515 - 56 * i);
			xuanguanGameoverGroup.addActor(xing0Image);
			
			xing1Image[i] = new Image(BaseAssets.xing1Region);
			// Centres the filled star over the empty star outline in the same row.
			xing1Image[i].setPosition(355 + BaseAssets.xing0Region.getRegionWidth()/2 - BaseAssets.xing1Region.getRegionWidth()/2f,
					515 - 56 * i + BaseAssets.xing0Region.getRegionHeight()/2f - BaseAssets.xing1Region.getRegionHeight()/2f);
			// Filled stars stay hidden until the tally or a skip tap reveals them.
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
			// Items are taken in reverse order, so the top row shows RECORD_ITEM[1].
			recordItemlabel[i] = new Label(Constants.RECORD_ITEM[1 - i],game.styleA);
			recordItemlabel[i].setColor(104f/255,34f/255,1f/255,1);
			recordItemlabel[i].setFontScale(0.65f);
			recordItemlabel[i].setPosition(85,313 - i * 42 - 14);
			xuanguanGameoverGroup.addActor(recordItemlabel[i]);
		}
		
		// Score and coin labels start with the values held when the panel is built.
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
		
		// xuanguanDoubleCoinGroup is not created in this method and has to exist before it is
		// called.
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
				// Opens the double-coin dialog with its backdrop.
				sanjiYingyingImage.setVisible(true);
				doubleCoinInGroup.groupIn();
			}
			
		});
		
		xuanguanX2Image = new Image(GongyongAssets.x2Region);
		xuanguanX2Image.setPosition(358,260);
		xuanguanX2Image.setOrigin(xuanguanX2Image.getWidth()/2,xuanguanX2Image.getHeight()/2);
		// Pulses forever, 0.5 s up to 1.2 and 0.5 s back.
		xuanguanX2Image.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f, 0.5f),Actions.scaleTo(1f, 1f, 0.5f)
				)));
		xuanguanGameoverGroup.addActor(xuanguanX2Image);
		
		// Width is 15 + 79 + 15 = 109; zero top and bottom keep the region's height.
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
		// Two-digit stage numbers sit 2 px further right than one-digit ones.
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
		
		 xuanguanLevelImage = new Image(renwuDi1patch);
		 xuanguanLevelImage.setPosition(210,636);
		xuanguanGameoverGroup.addActor(xuanguanLevelImage);
		
		Image renwuImage = new Image(BaseAssets.renwuRegin);
		renwuImage.setPosition(170,628);
		xuanguanGameoverGroup.addActor(renwuImage);
		
		Image xuanguanLvDiImage = new Image(BaseAssets.lvDiRegion);
		xuanguanLvDiImage.setPosition(207,627);
		xuanguanGameoverGroup.addActor(xuanguanLvDiImage);
		
		Label xuanguanLevelLabel = new Label("lv "+ MyGame.LEVEL, game.styleB);
		xuanguanLevelLabel.setFontScale(0.6f);
		xuanguanLevelLabel.setPosition(210,605);
		xuanguanGameoverGroup.addActor(xuanguanLevelLabel);
		
		Group xuanguanCoinGroup = new Group();
		xuanguanCoinGroup.setScale(0.84f);
		xuanguanCoinGroup.setPosition(305, 630);
	    // Coin box is 15 + 100 + 15 = 130 wide and 12 + 11 + 12 = 35 tall, then drawn at 0.84
	    // scale by its group.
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
		// Starts empty and is not positioned here.
		xuanguanGameCoinLabel = new Label("",game.styleA);
		xuanguanGameCoinLabel.setFontScale(0.68f);
		xuanguanGameCoinLabel.setColor(1,215f/255,64f/255,1);
		xuanguanGameoverGroup.addActor(xuanguanGameCoinLabel);
		
		stage.addActor(xuanguanGameoverGroup);
	    }

	public void restartGame() {
		
	}
}
