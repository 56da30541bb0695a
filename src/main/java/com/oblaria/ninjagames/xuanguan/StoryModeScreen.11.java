package com.oblaria.ninjagames.xuanguan;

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
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.Utils.StringUtils;
import com.oblaria.ninjagames.ui.BaseAssets;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen that builds the endless-mode "get ready" panel: a scroll frame, description, three buff
 * slots and the tip, shop and start buttons.
 */
public class StoryModeScreen extends BaseScreen {
	
	Image endlessLevelImage;
	Group endlessKaishiGroup, endlessShangdianGroup, endlessTishiGroup,endlessCoinGroup;
	Label coinNumberLabel;
	Label descLabel;
	Label endlessLevelLabel,endlessCoinNumberlabel;
	Group endlessChaGroup;
	Image endlessTanchuangImage;
	
	MyGroup endlessAimGroup,endlessReadyGroup;
	/**
	 * endlessReadyLoad adds all 15 entries to the panel, so every slot must hold an Image before
	 * it runs.
	 */
	Image[] endlessPeitu = new Image[15];
	/**
	 * Arrays of three are indexed by buff slot 0..2, matching game.isBuffVis, game.isBuffOk and
	 * the Constants buff coin arrays.
	 */
	Label[] endlessBuffCoinLabel = new Label[3];
	Group[] endlesssBuffGroup = new Group[3];
	Group[] endlessBuffGroup = new Group[3];
	Group[] endlessBuffCoinGroup = new Group[3];
	Image[] endlessBuffTu2Image = new Image[3];
	Image[] endlessBuffGouImage = new Image[3];
	Label endlessAimLabel0,endlessAimLabel1;
	Image[] endlessDescImage = new Image[3];

	
	/**
	 * Builds endlessReadyGroup hidden and adds it to the stage. Before calling, coinNumberLabel
	 * and endlessPeitu must already be set. Actors added later draw on top and get touches first,
	 * so the order of addActor calls matters.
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
		
		// This patch is used twice. Each Image takes its size from the patch when it is
		// constructed: 13+386+13 = 412 wide and 2+250+2 = 254 high for the first image.
		NinePatch juanzhou1Patch = new NinePatch(BaseAssets.juanzhou1Region,13,13,2,2);
		juanzhou1Patch.setMiddleWidth(386);
		juanzhou1Patch.setMiddleHeight(250);
		Image juanzhou1Image = new Image(juanzhou1Patch);
		juanzhou1Image.setPosition(34,65);
		endlessReadyGroup.addActor(juanzhou1Image);
		
		// Raising the middle height here only sizes the next image (354 high). The image above
		// keeps the size it already took.
		juanzhou1Patch.setMiddleHeight(350);
		Image juanzhou11Image = new Image(juanzhou1Patch);
		juanzhou11Image.setPosition(34,360);
		endlessReadyGroup.addActor(juanzhou11Image);
		
		NinePatch juanzhou0Patch = new NinePatch(BaseAssets.juanzhou0Region,60,60,0,0);
		juanzhou0Patch.setMiddleWidth(358);
		Image juanzhou0Image = new Image(juanzhou0Patch);
		// 60+358+60 = 478 wide at x = 1, so the top bar spans almost the full 480 width.
		juanzhou0Image.setPosition(1, 687);
		endlessReadyGroup.addActor(juanzhou0Image);
		
	
		
		//get ready 时间
		Image getReadyImage = new Image(StoryModeAssets.getReadyRegion);
		getReadyImage.setPosition(100, 690);
		endlessReadyGroup.addActor(getReadyImage);
		
		Image juanzhouYingyingImage = new Image(BaseAssets.juanzhouYingyingRegion);
		// 480-68 = 412 matches the 412-wide scroll patches that start at x = 34.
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
		// Flip a copy so the shared StoryModeAssets.lvRegion stays unflipped for other users.
		TextureRegion lv0Region = new TextureRegion(StoryModeAssets.lvRegion);
		lv0Region.flip(true, false);
		Image lv0Image = new Image(lv0Region);
		// Mirrors the left corner: the left one sits 33 from the left edge, this one 33 from the
		// right edge.
		lv0Image.setPosition(480-33-lv0Region.getRegionWidth(),687);
		endlessReadyGroup.addActor(lv0Image);
		
		//cha 红色按钮
		endlessChaGroup = new Group();
		// Square hit area taken from the region width scaled by 0.65. Its origin is centred so the
		// 1.03 press scale grows in place.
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
				// Closing the panel refunds every buff still selected and clears its flag. Buffs
				// not marked isBuffOk get their price tag back and lose the check mark.
				for(int i=0;i<3;i++){
					if(game.isBuffVis[i]){
						game.isBuffVis[i] = false;
						if(!game.isBuffOk[i]){
							endlessBuffTu2Image[i].setVisible(true);
							endlessBuffGouImage[i].setVisible(false);
							endlessBuffCoinGroup[i].setVisible(true);
						}
						// The refund follows the same level split as the price: buff1Coins from
						// LEVEL 8 up, buff0Coins below.
						MyGame.coinNumber +=  (MyGame.LEVEL >= 8 ? Constants.buff1Coins[i] : Constants.buff0Coins[i] );
					}
				}
				
				// touchUp may not run once the panel leaves, so the press scale is reset here too.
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
		// Gold text colour, RGB 255/215/64.
		endlessCoinNumberlabel.setColor(1, 215/255f, 64/255f, 1);
		endlessCoinNumberlabel.setFontScale(0.78f);
		// Reads coinNumberLabel, which must already exist or this throws.
		endlessCoinNumberlabel.setPosition(420-coinNumberLabel.getTextBounds().width-257, 13);
		endlessCoinGroup.addActor(endlessCoinNumberlabel);
		
		endlessReadyGroup.addActor(endlessCoinGroup);
		
		
		
		//描述
		NinePatch descPatch = new NinePatch(StoryModeAssets.buffDiRegion,15,15,15,15);
		descPatch.setMiddleWidth(284);
		descPatch.setMiddleHeight(230);
		Image descImage = new Image(descPatch);
		// Centred on the 480-wide screen: total width 15+284+15 = 314, so x = 240-157 = 83.
		descImage.setPosition(240-descImage.getWidth()/2,348);
		endlessReadyGroup.addActor(descImage);
		
		for(int i=0;i<3;i++){
			endlessDescImage[i] = new Image(BaseAssets.controlFeibiaoRegion);
			endlessDescImage[i].setScale(0.9f);
			endlessDescImage[i].setOrigin(endlessDescImage[i].getWidth()/2, endlessDescImage[i].getHeight()/2);
			// The origin is centred before spinning so the image turns in place, one turn every 2
			// seconds.
			endlessDescImage[i].addAction(Actions.forever(Actions.rotateBy(-360, 2)));
			endlessDescImage[i].setPosition(90,400);
			endlessReadyGroup.addActor(endlessDescImage[i]);
		}
		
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
		// The buff panel is 15+96+15 = 126 high at y = 212, so its top is at 338. That leaves a
		// 10-unit gap below the description panel at y = 348.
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
			
			endlesssBuffGroup[i] = new Group();
			// Places the badge at the top-right corner of buff card i. The badge is added to the
			// panel only at the end, after the overlay.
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
			// The check mark starts hidden. It is added after the coin group so it draws over the
			// price.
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
			
			// The label starts with the buff0Coins price.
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
		// One patch backs all three bottom buttons. Each is 10+75+30 = 115 wide and 5+8+65 = 78
		// high.
		NinePatch tishiDi = new NinePatch(BaseAssets.buttonDi0Region,10,30,5,65);
		tishiDi.setMiddleWidth(75);
		tishiDi.setMiddleHeight(8);
		Image tishiDiImage = new Image(tishiDi);
		tishiDiImage.setPosition(0,0);
		endlessTishiGroup.addActor(tishiDiImage);
		endlessTishiGroup.setSize(tishiDiImage.getWidth(), tishiDiImage.getHeight());
		// Centred origin so the 1.03 press scale grows around the button's middle.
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
				
				System.out.println("score = " + MyGame.endlessBestScore[game.GAME_IS]);
				// The aim labels are refreshed from the current mode's GAME_IS entries just before
				// the popup opens, so they show the latest values.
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
		
		// Size is taken from the background image so the hit area matches it. The centred origin
		// keeps the press scale in place.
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
				
				
				setGameScreen();
				// The guide step is recorded once. It is flushed to prefs so it survives a
				// restart, and the analytics event only fires on the first start.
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
		
		// A full-screen 480x800 transparent image, hidden at first. Once visible it covers every
		// actor added before it.
		endlessTanchuangImage = new Image(BaseAssets.toumingRegion);
		endlessTanchuangImage.setVisible(false);
		endlessTanchuangImage.setSize(480, 800);
		endlessReadyGroup.addActor(endlessTanchuangImage);
		
		//为buff栏添加动作
		for(int i=0;i<3;i++){
			endlessReadyGroup.addActor(endlesssBuffGroup[i]);
			addListenerOnXuanguanBuffGroup(i, endlesssBuffGroup[i]);
		}
		
		// Built hidden. Showing the panel is left to callers.
		endlessReadyGroup.setVisible(false);
		stage.addActor(endlessReadyGroup);
		
	}

}
