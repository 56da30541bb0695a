package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.qs.utils3.MySpineData;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.actor.KuangSpineActor;
import com.oblaria.ninjagames.ui.BaseAssets;

import java.util.HashMap;
import java.util.Map;

public class StoryModeScreen extends BaseScreen {

	Group[] lvGroup=new Group[10];
	Image[] lvDiImage=new Image[10];
	Label[] lvLabel= new Label[10];
	Image[] lvChengImage=new Image[10];
	Label[] lvNumberLabel= new Label[10];
	Label[] lvAbilityLabel= new Label[10];
	
	Group upgadeGroup;
	Group heiseUpgadeGroup;
	Group xuanguanChaGroup;
	Group backGroup;
	MyGroup updateLevelGroup;
	Group levelGroup;
	Image updateLevelBaiImage;
	Image renwuLevelImage;
	Label levelLabel;
	Label LevelGroupLabel;
	
	Group updateCoinGroup;
	Label levelXingNumberLabel;
	Label levelCostLabel;
	Shou shou;
	KuangSpineActor kuangSpineActor;
	/**
	 * Builds the hidden level-up panel and adds it to the stage. xuanguanChaGroup must already
	 * exist, and the "data/kuang/kuang.skel" spine data must already be loaded in game.manager.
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
		
		// Each Image takes its size from the patch as it is when the Image is built, so the lower
		// scroll keeps the 250 middle height and this one gets 350.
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
		// Mirrored copy of the left ornament. 447 minus the region width puts its right edge at
		// x=447, matching the left one at x=33.
		lv1Image.setPosition(447-lv0Region.getRegionWidth(), 687);
		updateLevelGroup.addActor(lv1Image);
		
		
		final Group chaGroup = new Group();
		chaGroup.setSize(BaseAssets.cha0Region.getRegionWidth()*0.65f, BaseAssets.cha0Region.getRegionWidth()*0.65f);
		// xuanguanChaGroup is read here, so it must be non-null before this method runs.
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
				// During guide step 0, while the hand pointer exists, taps on the close button are
				// ignored so the player has to press upgrade first.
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
		// The patch width is 20+164+20=204, so x=138 centres it on 240.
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
		// Centred on x=283 using the width of the star count at build time.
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
		
		// Grey upgrade button at the same spot as upgadeGroup. It has press feedback only and no
		// click action.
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
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// The first upgrade tap completes guide step 0. It is saved as "yindao0", the hand
				// is hidden and levelGroup is shown.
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
				
				// Guide step 6 is recorded and logged once; the "isGuided6" flag stops repeats.
				if(!game.isGuided[6]){
					game.isGuided[6]=true;
					game.prefs.putBoolean("isGuided6", true);
					game.prefs.flush();
					Map<String, String> map = new HashMap<String, String>();
					map.put("newbie", "7-finish levelup");
					FlurryAgent.logEvent("guide", map);
				}
				// LEVEL runs from 0 to 10 and indexes the 10-entry tables. At 10 the tap does
				// nothing.
				if(MyGame.LEVEL<10){
					// With too few stars the tap does nothing here.
					if (MyGame.xingxingNumber  >= Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]) {
						if(MyGame.coinNumber>=Constants.UPDATE_LEVEL_VALUE[MyGame.LEVEL]){
							// The cost is charged as a negative amount spread over about half a
							// second of frames. At 60 fps that is 30.
							clearCoinBuffer(-Constants.UPDATE_LEVEL_VALUE[MyGame.LEVEL], Gdx.graphics.getFramesPerSecond()/2);
							// The cost above uses the old LEVEL. From here on, LEVEL indexes the
							// next tier.
							MyGame.LEVEL++;
							// Stopping first restarts the win sound rather than layering a second
							// copy.
							game.stopSound(game.uiWinSound);
							game.playSound(game.uiWinSound);
							Map<String, String> map = new HashMap<String, String>();
							map.put("ninja_level", "ninjalevel"+MyGame.LEVEL);
							FlurryAgent.logEvent("Ninjalevel", map);
							levelLabel.setText("lv "+MyGame.LEVEL);
							// At LEVEL 10 there is no next threshold, and UPDATE_LEVEL_NUMBER[10]
							// would be out of range.
							if(MyGame.LEVEL<10)
								LevelGroupLabel.setText(MyGame.xingxingNumber+"/"+Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]);
							else
								LevelGroupLabel.setText("MAX");
							// Right-aligns the text so it ends at x=160.
							LevelGroupLabel.setPosition(160-LevelGroupLabel.getTextBounds().width, LevelGroupLabel.getY());
							if(MyGame.LEVEL==10){
								renwuLevelImage.setVisible(true);
								// 10*14=140, the same full-bar width the other branch uses at
								// scale 1.
								renwuLevelImage.setWidth(MyGame.LEVEL*14);
							}
							else{
								renwuLevelImage.setVisible(true);
								// Progress toward the next level, capped at 1. With 30 of 40 stars
								// the bar is 0.75*140=105 wide.
								float scale=MyGame.xingxingNumber*1.0f/Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
								if (scale>1) {
									scale=1;
								}
								renwuLevelImage.setWidth(140*(scale));
							}
							
							if (MyGame.LEVEL<10) {
								// Moves the highlight frame onto the row of the level just
								// reached, 5 below that row's y.
								kuangSpineActor.setPosition(250, lvGroup[MyGame.LEVEL].getY()-5);
								kuangSpineActor.state.setAnimation(0, "animation2", false);
							}
							
							// Refreshes the panel 0.2 s later, after the win feedback has started.
							backGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.run(new Runnable() {
								@Override
								public void run() {
									
									initUpdateLevelGroup();
								}
							})));
						}else{
							// Enough stars but too few coins opens the shop on its coin tab.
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
		for (int i = 0; i < 10; i++) {
			lvGroup[i]= new Group();
			// Rows stack downward from LV1. i=0 sits at y=512.5 and i=9 at y=202, 34.5 apart, and
			// x=240-394/2=43 aligns them with the cost panel.
			lvGroup[i].setPosition(240-upgadeDiImage.getWidth()/2, 202+34.5f*(9-i));
			lvGroup[i].setSize(398, 35);
			
			lvDiImage[i]=new Image(BaseAssets.baidiRegion);
			lvDiImage[i].setSize(395, 35);
			lvDiImage[i].setColor(227/255f, 182/255f, 123/255f, 1);
			lvGroup[i].addActor(lvDiImage[i]);
			// Only even rows get a background, which gives alternating stripes.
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
		
		kuangSpineActor = new KuangSpineActor(game.skeletonRenderer, game.polygonSpriteBatch, 
				game.manager.get("data/kuang/kuang.skel", MySpineData.class).skeletonData);
		updateLevelGroup.addActor(kuangSpineActor);
		// Starts the white highlight on the LV1 row, offset 2 down and left.
		updateLevelBaiImage.setPosition(lvGroup[0].getX()-2, lvGroup[0].getY()-2);
		updateLevelGroup.addActor(updateLevelBaiImage);
		stage.addActor(updateLevelGroup);
	}
}
