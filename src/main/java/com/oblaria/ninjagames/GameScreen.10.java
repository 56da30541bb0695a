package com.oblaria.ninjagames;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.utils3.MySpineData;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.actor.CoinSpineAcotr;
import com.oblaria.ninjagames.actor.LostSpineActor;
import com.oblaria.ninjagames.actor.WinSpineActor;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;
import com.oblaria.ninjagames.xuanguan.XinshouAssets;

public class GameScreen extends BaseScreen {
	public Image completeImage, prefectImage;
	public Image hongxianImage;
	Image controlYingyingImage;
	Image jinduDiImage;
	Image jindurenImage;
	Image rateYingyingImage;
	Group [] jinduXingGroup;
	MyGroup rateGroup;
	Image [] xing1Image = new Image [3];
	
	MyGroup xuanguanGameoverGroup;
	public MyGroup xuanguanDoubleCoinGroup, endlessGameoverGroup;
	public MyGroup controlsGroup;
	
	LostSpineActor lostSpineActor;
	WinSpineActor winSpineActor;
	
	CoinSpineAcotr [] coinSpineAcotrs = new CoinSpineAcotr[10];
	
	Image [] toumingImage = new Image [30];
	int toumingIndex = 0;

	
	float width = 280;
	int bianWidth = 5;
	
	Shou shou;
	
	void loadRateGroup() {
		rateGroup = new MyGroup ();
		
		NinePatch ninePartchBai = new NinePatch (BaseAssets.juanzhou1Region, 15, 15, 1, 1);
		ninePartchBai.setMiddleWidth(367);
		ninePartchBai.setMiddleHeight(150);
		
		Image juanzhouBaiImage = new Image (ninePartchBai);
		// Y values are written as 800 minus a distance from the top of the 480x800 stage. For
		// example, 800-542 gives y = 258.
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
		// The group has no size of its own. This sets its bounds to the scaled cross, so touches
		// hit it and the press scale pivots on its centre.
		chaGroup.setSize(cha0Image.getWidth()*0.65f, cha0Image.getHeight()*0.65f);
		chaGroup.setOrigin(chaGroup.getWidth()/2, chaGroup.getHeight()/2);
		chaGroup.addListener(new ClickListener () {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				
				chaGroup.setScale(1.03f);
				
				// Keep the super call so ClickListener tracks the press; without it clicked never
				// fires.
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
				
				rateYingyingImage.setVisible(false);
				
				rateGroup.groupOut();
				
				// Alpha is set to 0 before the hand is made visible, so it fades in after 0.3s
				// instead of flashing at full opacity.
				shou.addAction(sequence(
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
		// Half the image height is used, so only the lower half of the button image takes touches.
		// The origin is centred on that area.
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
				
				shou.addAction(sequence(
						delay(0.3f),
						Actions.alpha(0),
						visible(true),
						alpha(1, 0.5f)
						));
				
			}
		});

		rateGroup.setVisible(false);
		rateGroup.addActor(creaditsGroup);
		
		rateGroup.setVisible(false);
		
		stage.addActor(rateGroup);
		
	}
	
	void xuanguanDoubleCoinGroupLoad () {
		xuanguanDoubleCoinGroup = new MyGroup ();
		xuanguanDoubleCoinGroup.setPosition(345, 240);
		Image image0 = new Image (GongyongAssets.doubleCoin0Region);
		image0.setPosition(0, 0);
		xuanguanDoubleCoinGroup.addActor(image0);

		
		Image zhuangImage = new Image (GongyongAssets.doubleCoin1Region);
		zhuangImage.setPosition(0, 4.5f);
		zhuangImage.setOrigin(zhuangImage.getWidth()/2, zhuangImage.getHeight()/2);
		// The origin is centred, so the ring turns clockwise in place, one full turn every 5
		// seconds.
		zhuangImage.addAction(forever(rotateBy(-360, 5)));
		xuanguanDoubleCoinGroup.addActor(zhuangImage);
		
	
		
		Image image1 = new Image (GongyongAssets.doubleCoin2Region);
		image1.setPosition(6.5f, 14);
		xuanguanDoubleCoinGroup.addActor(image1);
		
		xuanguanDoubleCoinGroup.setSize(56, 65);
		// Centred origin so scale actions on the badge pivot on its middle.
		xuanguanDoubleCoinGroup.setOrigin(56/2f, 65/2f);
	}
	
	void controlYingyingImageLoad() {
		controlYingyingImage = new Image (BaseAssets.yingying1Region);
		// Covers the whole stage, acting as a shade behind the controls.
		controlYingyingImage.setSize(480, 800);
		controlYingyingImage.setPosition(0, 0);
		controlYingyingImage.setVisible(false);
		stage.addActor(controlYingyingImage);
		
	}
	
	void jinduGroupLoad() {
		// Mode 1 has no progress bar, so these fields stay null there.
		if (game.gameMode != 1) {
			Group jinduGroup = new Group ();
			NinePatch patch = new NinePatch (GongyongAssets.jinduDiRegion, bianWidth, bianWidth, 0, 0);
			patch.setMiddleWidth(width);
			jinduDiImage = new Image (patch);
			System.out.println("with = " + jinduDiImage.getWidth());
			jinduDiImage.setPosition(240-jinduDiImage.getWidth()/2,  25);
			jinduGroup.addActor(jinduDiImage);
			jindurenImage = new Image (GongyongAssets.jinduRenRegion);
			// Centres the figure on the left end of the inner track, just past the 5-pixel cap.
			jindurenImage.setPosition(240-jinduDiImage.getWidth()/2+bianWidth-jindurenImage.getWidth()/2, jinduDiImage.getY() + 16);
			jinduGroup.addActor(jindurenImage);
			
			jinduXingGroup = new Group [3];
			for (int i=0; i<3; i++) {
				Image xingImage = new Image (GongyongAssets.jinduXingRegion);
				// Stars sit at 1/3, 2/3 and the full track width, the same boundaries the segments
				// in updateJinduPosition use.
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
				// Centred origin so the star pops around its centre when shown.
				jinduXingGroup[i].setOrigin(42/2f, 39/2f);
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
		// Each third of the inner track covers one star segment, so the figure's x moves linearly
		// inside the segment the score is in. Each branch divides by the gap between consecutive
		// targets, so the three targets have to increase. With width 280 and bianWidth 5 the bar
		// is 290 wide, so the track starts at 240-145+5 = 100. A score of 50 against a first
		// target of 100 puts the figure's centre at 100 + 93.3*0.5 ≈ 146.7.
		float x = 0;
		if (currentTater <= star1Tatget) {
			x = 240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2+1*width/3*((1.0f*currentTater/star1Tatget));
		}else if (currentTater <= star2Tatget) {
			x = 240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2+width/3 + 1*width/3*((currentTater-star1Tatget)/(star2Tatget-star1Tatget));
		}else {
			x = 240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2+width/3 + width/3 + 1*width/3*((currentTater-star2Tatget)/(star3Tatget-star2Tatget));
		}
		
		// Clamp to the track so scores below zero or past the third target never push the figure
		// off either end of the bar.
		if (x<240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2) {
			x = 240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2;
		}else if (x>240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2+width) {
			x = 240 - jinduDiImage.getWidth()/2+bianWidth - jindurenImage.getWidth()/2+width;
		}
		
		
		jindurenImage.setX(x);
	}
	
	void completeGroupLoad () {
		hongxianImage = new Image (GongyongAssets.hongxianRegion);
		completeImage = new Image (GongyongAssets.completeRegion);
		// Starts hidden just above the top edge of the stage, at y 800.
		completeImage.setPosition(240-completeImage.getWidth()/2, 800);
		hongxianImage.setOrigin(hongxianImage.getWidth()/2, hongxianImage.getHeight()/2);
		hongxianImage.setVisible(false);
		completeImage.setVisible(false);
		stage.addActor(hongxianImage);
		stage.addActor(completeImage);
	}
	
	void prefectLoad () {
		prefectImage = new Image (GongyongAssets.prefectRegion);
		prefectImage.setPosition(240-prefectImage.getWidth()/2, 500-prefectImage.getHeight()/2);
		prefectImage.setOrigin(prefectImage.getWidth()/2, prefectImage.getHeight()/2);
		prefectImage.setVisible(false);
		stage.addActor(prefectImage);
	}
	
	public void goPrefect () {
		prefectImage.setVisible(true);
		prefectImage.addAction(sequence(
				Actions.alpha(0),
				Actions.scaleTo(0.2f, 0.2f)
				));
		
		// Both actions start in the same frame, and the first one finishes at once. That means
		// this sequence begins from alpha 0 and scale 0.2. It grows to 1.4 in 0.5s, holds 0.1s,
		// settles to 1 in 0.5s, fades over 1s and then hides, about 2.1s in all.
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
	
	public void controlsBufferLoad () {

		
		
	}

	
	private void winAndLostLoad() {

		// The win and lose actors share one skeleton data. The asset must already be loaded,
		// because AssetManager.get throws otherwise.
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
	
	
	private void coinSpineAcotrsLoad () {
		SkeletonData coinSkeletonData = 
			game.manager.get("data/jinbi/jinbi.skel", MySpineData.class).skeletonData;
		
		// These are fixed pools of 10 coin actors and 30 images, created once and reused.
		// toumingIndex is reset so reuse starts at the first image.
		for (int i=0; i<10; i++) {
			coinSpineAcotrs[i] = new CoinSpineAcotr(game.skeletonRenderer, game.polygonSpriteBatch, coinSkeletonData);
			coinSpineAcotrs[i].setVisible(false);
			stage.addActor(coinSpineAcotrs[i]);
			
		}
		
		for (int i=0; i<30; i++) {
			toumingImage[i] = new Image (BaseAssets.toumingRegion);
			stage.addActor(toumingImage[i]);
		}
		
		toumingIndex = 0;
		
	}


	
	
	@Override
	public void hide() {
		super.hide();
		stopSounds();
	}

	/**
	 * A sound that was never loaded is skipped.
	 */
	void stopSound(Sound sound) {
		if (sound != null) {
			sound.stop();
		}
	}
	
	void stopSounds() {
		stopSound(game.uiReadygoSound);
		stopSound(game.uiWinSound);
		stopSound(game.uiLoseSound);
		if (game.gameplayMusic != null) {
			game.gameplayMusic.stop();
		}
	
	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases the skeletons fetched in the load methods. The shared atlas is kept while
		// MyGame.isToLoaded is set.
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

	@Override
	public void resume() {
		super.resume();
		
		// Pause-in only resumes live play when no controls or game-over panel is showing. The
		// music check assumes gameplayMusic is set whenever music is on.
		if(!controlsGroup.isVisible() &&!xuanguanGameoverGroup.isVisible() && !endlessGameoverGroup.isVisible()){
			setPauseIn(1);
			
			if (game.isMusicOpen &&!game.gameplayMusic.isPlaying()) {
				// Stop before play so the music restarts from the beginning.
				game.gameplayMusic.stop();
				game.gameplayMusic.play();
			}
		}
		
	}

	public void unLoadAtlas(String name) {
		game.manager.unload(name);
	}

	public void unLoadAssets(String name) {
		game.manager.unload(name);
	}

	/**
	 * Only stops audio, without calling super.
	 */
	@Override
	public void pause() {
		System.out.println("pause pause pause");
		stopSounds();
	}

	
}
