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
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.Utils.StringUtils;
import com.oblaria.ninjagames.ui.BaseAssets;

public class StoryModeScreen extends BaseScreen {
	//xuanguan ready
	Image xuanguanPeitu[] = new Image[15];
	MyGroup xuanguanReadyGroup;
	MyGroup jingxiangGroup;
	Image xuanguanTanchuangImage;
	Label[] xuanguanMissionLabel = new Label[3];
	MyGroup xuanguanMissionGroup;
	public Label xuanguanMissionLabel0,xuanguanMissionLabel1;
	Label indexlabel;
	Image xuanguanLevelImage;
	Label xuanguanLevelLabel;
	Group xuanguanCoinGroup;
	Label xuanguanCoinNumberlabel;
	Group xuanguanChaGroup;
	Label[] xuanguanBuffCoinLabel = new Label[3];
	Image xuanguanMissionxing1Image[] = new Image[3];
	Group xuanguanTishiGroup;
	Group xuanguanKaishiGroup;
	Group xuanguanShangdianGroup;
	Group[] buffGroup = new Group[3];
	Group[] buffCoinGroup = new Group[3];
	Image[] buffTu2Image = new Image[3];
	Image[] buffGouImage = new Image[3];

	Group[] xuanguanBuffGroup = new Group[3];
	Label coinNumberLabel;
	/**
	 * Builds the ready popup once and adds it to the stage hidden. It reads game, coinNumberLabel
	 * and xuanguanPeitu, so these must be set before it runs.
	 */
	void xuanguanReadyLoad() {
		xuanguanReadyGroup = new MyGroup();
		// Total width is 13+386+13 = 412, the same width given to the shadow strip below.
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
		
		// The first scroll image already took its size when it was built, so raising the middle
		// height here only affects the 350-high copy made next.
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
	

		// Flipping a copy leaves the shared lvRegion unflipped for lvImage0 and other users.
		TextureRegion lv0Region= new TextureRegion(StoryModeAssets.lvRegion);
		lv0Region.flip(true, false);
		Image lv1Image = new Image(lv0Region);
		// The mirrored end's right edge sits at 447, matching the left end at 33.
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
		
		indexlabel = new Label(Integer.toString(15),game.styleA);
		indexlabel.setColor(0,0,0,1);
		indexlabel.setFontScale(0.9f);
		// Centres the number on x 132.
		indexlabel.setPosition(132 - indexlabel.getTextBounds().width/2,621);
		xuanguanReadyGroup.addActor(indexlabel);
		
		NinePatch renwuDi0patch = new NinePatch(StoryModeAssets.xinLevel0Region,10,10,0,0);
		NinePatch renwuDi1patch = new NinePatch(StoryModeAssets.xinLevel1Region,10,10,0,0);
		new Group();

		Image renwuDi0Image = new Image(renwuDi0patch);
		renwuDi0Image.setWidth(80);
		renwuDi0Image.setPosition(210,626);
		xuanguanReadyGroup.addActor(renwuDi0Image);
		
		// Placed at the same spot as renwuDi0Image and added after it, so it draws on top.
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
		// A gold colour, written as 0 to 1 fractions of 255.
		xuanguanCoinNumberlabel.setColor(1, 215f/255f, 64f/255f, 1);
		xuanguanCoinNumberlabel.setFontScale(0.78f);
		// Right-aligns the count at x 163 inside the coin group (420 - 257), using the text width
		// of coinNumberLabel.
		xuanguanCoinNumberlabel.setPosition(420 - coinNumberLabel.getTextBounds().width -257,18);
		xuanguanCoinGroup.addActor(xuanguanCoinNumberlabel);
		xuanguanReadyGroup.addActor(xuanguanCoinGroup);
		
		
		
		//xuanguanImage 
		NinePatch xuanguanTuDiPatch = new NinePatch(StoryModeAssets.xuanguanTuDiRegion,15,15,15,15);
		xuanguanTuDiPatch.setMiddleHeight(221);
		xuanguanTuDiPatch.setMiddleWidth(281);
		
		Image xuanguanTuDiImage = new Image(xuanguanTuDiPatch);
		// Centres on the 480-wide screen. The width is 15+281+15 = 311, so x = 84.5.
		xuanguanTuDiImage.setPosition(240 - xuanguanTuDiImage.getWidth()/2, 348);
		xuanguanReadyGroup.addActor(xuanguanTuDiImage);
		
		// Every one of the 15 slots must already hold an image before this method runs, because a
		// null actor cannot be added.
		for (int i = 0; i < 15; i++) {
			xuanguanReadyGroup.addActor(xuanguanPeitu[i]);
		}

		jingxiangGroup = new MyGroup();
		jingxiangGroup.setPosition(329,530);
		Image jingxiangImage = new Image(StoryModeAssets.jingxiangRegion);
		jingxiangImage.setPosition(0,0);
		jingxiangGroup.addActor(jingxiangImage);
		jingxiangGroup.setSize(jingxiangImage.getWidth(), jingxiangImage.getHeight());
		// Size is set first so the origin lands at the image centre, and any scale or rotation on
		// the group pivots there.
		jingxiangGroup.setOrigin(jingxiangImage.getWidth()/2,jingxiangImage.getHeight()/2);
		game.addActionOnGroup(jingxiangGroup);
		xuanguanReadyGroup.addActor(jingxiangGroup);
		
		xuanguanChaGroup = new Group();
		// The hit area covers the cross drawn at 65% scale. The centred origin makes the press
		// scale grow from the middle.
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
						// Once LEVEL reaches 8 the refund comes from buff1Coins, otherwise from
						// buff0Coins. Selecting a buff must charge from the same table, or closing
						// adds or loses coins. Clearing isBuffVis first means a second close
						// refunds nothing.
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
		// Width 15+284+15 = 314 puts x at 83.
		buffDiImage.setPosition(240 - buffDiImage.getWidth()/2, 212);
		xuanguanReadyGroup.addActor(buffDiImage);
		
		//three buff 
		NinePatch[] buffKuangpatch = new NinePatch[3];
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
			
			
			// The three buff boxes sit at x 89, 191 and 295 on the same row.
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
			// Each price label starts from the buff0Coins table.
			xuanguanBuffCoinLabel[i] = new Label(Integer.toString(Constants.buff0Coins[i]), game.styleA);
			xuanguanBuffCoinLabel[i].setFontScale(0.7f);
			xuanguanBuffCoinLabel[i].setColor(1, 215f/255f, 64f/255f, 1);
			xuanguanBuffCoinLabel[i].setPosition(55,-3);
			buffCoinGroup[i].addActor(xuanguanBuffCoinLabel[i]);
			buffGroup[i].addActor(buffCoinGroup[i]);
			addListenerOnBuffGroup(i,buffGroup[i]);
			
			Image quan0Image = new Image(StoryModeAssets.quanRegion);
			quan0Image.setPosition(5, 21);
			// Blinks between half and full alpha, one second per cycle.
			quan0Image.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f,0.5f),Actions.alpha(1f,0.5f))));
			buffGroup[i].addActor(quan0Image);
			Image quan1Image = new Image(StoryModeAssets.quanRegion);		
			// The centred origin makes the ring grow around its middle rather than from its
			// corner.
			quan1Image.setOrigin(quan1Image.getWidth()/2,quan1Image.getHeight()/2);
			quan1Image.setPosition(5,20);
			// Grows to 1.3x while fading out over one second, then snaps back to full size and
			// alpha and repeats.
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
		// The group takes the plate's size, 10+75+30 = 115 by 5+8+65 = 78, so the origin is at
		// (57.5, 39).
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
					// Mission texts sit in blocks of 80, one block per mission slot, so level
					// GAME_IS reads entries GAME_IS, 80+GAME_IS and 160+GAME_IS. For level 5 that
					// is 5, 85 and 165, so GAME_IS must stay below 80.
					xuanguanMissionLabel[i].setText(Constants.XUANGUAN_MISSION[i*80+game.GAME_IS]);
					xuanguanMissionLabel[i].setFontScale(0.8f);
					// Each line is centred on x 202, with rows 54 apart at 555, 501 and 447.
					xuanguanMissionLabel[i].setPosition(202 - xuanguanMissionLabel[i].getTextBounds().width/2, 555 - i*54);
				}
				
				for (int i = 0; i < 3; i++) {
					// Shows the first n stars, where n is the number of stars earned. For example,
					// 2 shows stars 0 and 1. A value of 3 or more shows all, and 0 shows none.
					if (i < MyGame.xuanguanXingNumber[game.GAME_IS]) {
						xuanguanMissionxing1Image[i].setVisible(true);
					} else {
						xuanguanMissionxing1Image[i].setVisible(false);
					}
				}
				
				// Shows the stored best score and coins for the current level.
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
				
				workOnShopGroup();
			}

		});
		
		//xuanguan kaishi group 
		xuanguanKaishiGroup = new Group();
		// Breathes between 0.95 and 1.05 scale, two seconds per cycle, around the centred origin
		// set below.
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
				// XUANGUAN_IS0 holds 1-based picture numbers, so a value of 1 to 15 maps to slot 0
				// to 14 of xuanguanPeitu.
				xuanguanReadyGroup.removeActor(xuanguanPeitu[Constants.XUANGUAN_IS0[game.GAME_IS] - 1]);
				setGameScreen();
			}

		});
		// The group stays hidden until it is shown. The clear cover is added after every button,
		// so when visible it is the topmost hit and keeps touches away from them. The marker
		// groups added below stay above it.
		xuanguanReadyGroup.setVisible(false);
		xuanguanTanchuangImage = new Image(BaseAssets.toumingRegion);
		xuanguanTanchuangImage.setSize(480,800);
		xuanguanTanchuangImage.setVisible(false);
		xuanguanReadyGroup.addActor(xuanguanTanchuangImage);
		
		//xuanguan buff group 
		for (int i = 0; i < 3; i++) {
			xuanguanBuffGroup[i] = new Group();
			// Puts the marker at the top right of each buff box. For the first box that is (164,
			// 283).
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

}
