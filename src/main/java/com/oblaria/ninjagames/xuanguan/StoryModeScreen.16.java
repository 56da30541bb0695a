package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.Utils.StringUtils;
import com.oblaria.ninjagames.actor.LevelupActor;
import com.oblaria.ninjagames.actor.LockedActor;
import com.oblaria.ninjagames.load.LoadScreen;
import com.oblaria.ninjagames.ui.DengruScreen;

/**
 * Story mode screen: handles the level-upgrade and buff panels, the pop-up
 * hint, the per-frame refresh of labels and icons, and screen lifecycle
 * callbacks.
 */
public class StoryModeScreen extends BaseScreen {
	int lockedIndex = -1;
	LockedActor lockedActor;
	Label coinNumberLabel;
	Image daliyTishiImage;
	Label LevelGroupLabel, levelLabel;
	Image renwuLevelImage;
	Group doubleCoinGroup;
	Group missionGroup;
	
	Image[] endlessBuffTu2Image = new Image[3];
	Image[] endlessBuffGouImage = new Image[3];
	Group[] endlessBuffCoinGroup = new Group[3];
	Image[] buffTu2Image = new Image[3];
	Image[] buffGouImage = new Image[3];
	Group[] buffCoinGroup = new Group[3];
	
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
				tanchuangLabel.setX(25);
				tanchuangGroup.groupIn();
			}
		});
	}

	Group updateCoinGroup, upgadeGroup, heiseUpgadeGroup;
	Label levelCostLabel;
	LevelupActor levelupActor;

	MyGroup updateLevelGroup, updateLevelJieshaoGroup;
	Image  shengjiXingImage;
	Image tishiXingImage;
	Group levelGroup;
	Image levelJieshaoYingyingImage;
	
	private void addListenerOnLevleGroup() {
		levelGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				inUpdateLevelGroup();
			}
		});
	}
	
	void inUpdateLevelGroup() {
		game.playSound(game.uiButtonSound);
		yijiYingyingImage.setVisible(true);
		initUpdateLevelGroup();
		updateLevelGroup.groupIn();
		// The introduction panel appears only on the first opening. The flag is saved to prefs so
		// it holds across restarts.
		if (!game.isLevelUpdateGroupTouched) {
			levelJieshaoYingyingImage.setVisible(true);
			updateLevelJieshaoGroup.groupIn();
		}
		game.isLevelUpdateGroupTouched = true;
		game.prefs.putBoolean("isLevelUpdateGroupTouched", true);
	    game.prefs.flush();
	}

	Image[] lvDiImage = new Image[10];
	Label[] lvLabel = new Label[10];
	Image[] lvChengImage = new Image[10];
	Label[] lvNumberLabel = new Label[10];
	Label[] lvAbilityLabel = new Label[10];
	Image updateLevelBaiImage;
	/**
	 * LEVEL runs from 0 to 10, and 10 is the maximum. Rows below LEVEL are finished, the row at
	 * LEVEL is highlighted and rows above are muted. Every access indexed by LEVEL is guarded by
	 * LEVEL < 10.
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
		
		// Resets the striped backgrounds, even rows only, before the current row's background is
		// forced visible below.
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
		
		// Starts past the current row, so at LEVEL 10 no row is muted.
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

	Group xuanguanGroup, endlessGroup;
	Group[] xuanguanGroups, endlessGroups;
	Image endlessTanchuangImage, xuanguanTanchuangImage;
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
		// Unlike the story pop-up, closing this one plays no sound.
		endlessTanchuangImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				super.clicked(e, x, y);
				endlessTanchuangImage.setVisible(false);
				tanchuangGroup.groupOut();
			}
		});
	}
	
	Group[] lvGroup = new Group[10];
	MyGroup endlessReadyGroup, xuanguanReadyGroup;
	World world;
	long beginGameTime;
	String restTimeString;
	Label temaiRestTimeLabel;
	Group temaiGroup;
	Label tanchuangLabel;
	Label xuanguanCoinNumberlabel, endlessCoinNumberlabel;
	MyGroup jingxiangGroup;
	MyGroup tanchuangGroup;
	
	WorldRenderer renderer;
	Label xingxinLabel;
	boolean isStageBack = false;

	void missionGroupLoad () {
		
		missionGroup = new Group();
		
	}
	
	void draw(float delta) {
	    // render
		renderer.render(game.gameMode);
	}

	
	boolean isMenuPlayed = false; 	
	/**
	 * True when any of the 23 achievements has reached the target of its current tier. Each
	 * achievement has three targets stored at 3*i + tier, so achievement 4 at tier 1 reads target
	 * 13. A tier of 3 means all three are done and is skipped, so the index never reaches 3*i + 3.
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
	
	boolean isCanShengji() {
		// The LEVEL < 10 test must come first. Short-circuit evaluation keeps UPDATE_LEVEL_NUMBER
		// from being indexed at the maximum level 10.
		return (MyGame.LEVEL < 10 && MyGame.xingxingNumber >= Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]);
	}
	
	/**
	 * Formats whole seconds as hh:mm:ss, with each part padded to two digits. 3725 gives 01:02:05.
	 * Hours are not capped, so 100 hours or more prints three hour digits.
	 */
	String getRestTime(long restTime) {
		long hour = restTime/60/60;
		long min = (restTime - hour*60*60)/60;
		long second = restTime - hour*60*60-min*60;
		return (hour<10?"0":"")+hour+":"+(min<10?"0":"")+min+":"+(second<10?"0":"")+second;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		Gdx.gl.glClearColor(1, 1, 1, 1);
		
		// isBuffOk[0] and isBuffOk[1] record whether the check mark is shown for the buff tied to
		// BOB_IS 2 and BOB_IS 3. Flipping the flag makes each switch run once rather than every
		// frame. gameMode 0 uses the story panel widgets; any other mode uses the endless ones.
		if (xuanguanReadyGroup.isVisible() || endlessReadyGroup.isVisible()) {
			if (game.isBuffOk[0] && MyGame.BOB_IS != 2) {
				game.isBuffOk[0] = false;
				// Restores the coin price only when isBuffVis is not set for this buff.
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
		
		// haveClosed makes message 6 go out at most once for this screen instance.
		if (MyGame.adFree && !haveClosed) {
			haveClosed = true;
			Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
		}

		// Hands the pending coins to clearCoinBuffer over about 1.5 seconds of frames, for example
		// 90 frames at 60 fps. Setting -1 afterwards stops it from running again.
		if (MyGame.coinBuffer > 0) {
			clearCoinBuffer(MyGame.coinBuffer, (int)(1.5f*Gdx.graphics.getFramesPerSecond()));
			MyGame.coinBuffer = -1;
		}
		if (!MyGame.isLockedInBob[2]) {
			if (temaiGroup.isVisible()) {
				temaiGroup.setVisible(false);
			}
		}
		// isMenuPlayed is set only when music is on and loaded, so play is retried each frame
		// until both hold.
		if (!isMenuPlayed) {
			if (game.isMusicOpen && game.menuMusic!=null) {
				isMenuPlayed = true;
				game.menuMusic.play();
			}
		}
		daliyTishiImage.setVisible((DGlobalPrefences.GetBonusDayCount(DGlobalPrefences.serverTime) != -1));
		// lockedIndex -1 means no locked endless entry needs the marker.
		if (lockedIndex >= 0) {
			lockedActor.setPosition(endlessGroups[lockedIndex].getX()+endlessGroup.getX() +endlessGroups[0].getWidth()/2f+10, endlessGroup.getY());
		} 
		if (game.gameMode == 0) {
			for(int i = 0; i < 80; ++i) {
				// Culls story entries whose centre lies more than 310 px from x = 240. A centre at
				// 600 is 360 px away and is hidden.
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
				// Hides an endless entry whose left edge is at or beyond 485, or whose right edge
				// is before -5.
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
		if (MyGame.LEVEL == 10) {
			renwuLevelImage.setVisible(true);
			renwuLevelImage.setWidth(140);;
		} else { 
			renwuLevelImage.setVisible(true);
			// The star progress bar is 140 px wide at full. With 30 of 60 stars it is 70 px. The
			// bar is clamped at full, and the LEVEL 10 branch avoids indexing the table at 10.
			float p = (1.0f * MyGame.xingxingNumber)/Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
			if (p > 1) p = 1;
			renwuLevelImage.setWidth(140*p);
		}
		
		LevelGroupLabel.setVisible(!levelupActor.isVisible());
		super.LevelGroupLabel.setVisible(true);;
		super.renwuLevelImage.setWidth(renwuLevelImage.getWidth());;
		super.LevelGroupLabel.setText(LevelGroupLabel.getText());;
		super.LevelGroupLabel.setPosition(LevelGroupLabel.getX(), LevelGroupLabel.getY());	
		
		super.LevelGroupLabel.setVisible(LevelGroupLabel.isVisible());
		super.levelLabel.setText(levelLabel.getText());
		super.levelLabel.setPosition(levelLabel.getX(), levelLabel.getY());	
		super.shengjiXingImage.setVisible(shengjiXingImage.isVisible());
		
		
		
		shopLevelupActor.setVisible(levelupActor.isVisible());
		
		// Leaving goes to DengruScreen when isToLoaded is set. Otherwise the four ninja skeletons
		// are unloaded and LoadScreen is started with ASSETS_IS 17.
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
		// Seconds left in a 48-hour offer window (172800 s), counted from beginGameTime in
		// milliseconds. One hour after it, the result is 172800 - 3600 = 169200, shown as
		// 47:00:00.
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
		
		// Keeps the upgrade star in step with isCanShengji.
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
		
		// Runs after the isCanShengji checks so the star stays on until the level panel has been
		// opened once.
		if (!game.isLevelUpdateGroupTouched) {
			shengjiXingImage.setVisible(true);
		}
		
		if (MyGame.isCoinDoubled && doubleCoinGroup.isVisible()) {
			doubleCoinGroup.setVisible(false);
		}
		world.update();
		draw(delta);
		coinNumberLabel.setText(StringUtils.getString(MyGame.coinNumber));
		// Right-aligns the coin count so its right edge stays at x = 138. Text 40 px wide starts
		// at 98.
		coinNumberLabel.setPosition(405 - coinNumberLabel.getTextBounds().width-257 - 10, 11);
		xingxinLabel.setText(MyGame.xingxingNumber+"");
		xuanguanCoinNumberlabel.setText(StringUtils.getString(MyGame.coinNumber));
		xuanguanCoinNumberlabel.setPosition(420 - coinNumberLabel.getTextBounds().width-257, 17);
		endlessCoinNumberlabel.setText(StringUtils.getString(MyGame.coinNumber));
		endlessCoinNumberlabel.setPosition(420 - coinNumberLabel.getTextBounds().width-257, 17);
		super.render(delta);
		stage.act();
		stage.draw();
	}
	
	boolean haveClosed = false;
	@Override
	public void resize(int width, int height) {
		
		
	}

	@Override
	public void show() {
		
		
	}

	@Override
	public void hide() {
		super.hide();
		// menuMusic may be null, and only a loaded track is stopped.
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
