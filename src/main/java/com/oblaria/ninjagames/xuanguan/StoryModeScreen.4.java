package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.actor.LockedActor;
import com.oblaria.ninjagames.ui.BaseAssets;

import java.util.HashMap;
import java.util.Map;

public class StoryModeScreen extends BaseScreen {
	boolean isEndlessOk = true;
	boolean isXuangaunOk = true;

	Label descLabel;
	MyGroup endlessAimGroup;
	Group endlessGroup;
	Group endlessGroup0;
	Group[] endlessGroups;
	Image endlessLevelImage;
	Label endlessLevelLabel;
	MyGroup endlessReadyGroup;
	Label indexlabel;
	MyGroup jingxiangGroup;
	Group kaishiGroup;
	Group[] lockEndlessGroups;
	LockedActor lockedActor;
	Group[] unlockEndlessGroups;
	Label xingxinLabel;
	Group xinshouMode1Group;
	Group[] xuanguanGroups;
	Image xuanguanLevelImage;
	Label xuanguanLevelLabel;
	MyGroup xuanguanReadyGroup;
	Label xuanguanBuffCoinLabel[] = new Label[3];
	Label endlessBuffCoinLabel[] = new Label[3];
	/**
	 * Stays -1 until an endless entry is bought.
	 */
	int lockedIndex = -1;
	Group buffCoinGroup[] = new Group[3];
	Image buffTu2Image[] = new Image[3];
	Image buffGouImage[] = new Image[3];
	Group endlessBuffCoinGroup[] = new Group[3];
	Image endlessBuffTu2Image[] = new Image[3];
	Image endlessBuffGouImage[] = new Image[3];
	Image endlessDescImage[] = new Image[3];

	MyGroup tanchuangGroup;
	Label tanchuangLabel;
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
		// The vertical offset depends on the text width measured at load time. Text wider than 300
		// sits lower, so the wrapped lines fit the background.
		if (tanchuangLabel.getTextBounds().width <= 300) {
			tanchuangLabel.setPosition(10, 20);
		} else {
			tanchuangLabel.setPosition(10, 0);
		}
		tanchuangGroup.addActor(tanchuangLabel);
		tanchuangGroup.setVisible(false);
		stage.addActor(tanchuangGroup);
	}
	
	Image xuanguanPeitu[] = new Image[15];
	void xuanguanPeituLoad() {
		for (int i = 0; i < 15; i++) {
			if (MyGame.isToLoaded) {
				xuanguanPeitu[i] = new Image(xuanguanPeituAssets.xuanguanTu[i]);
			} else {
				xuanguanPeitu[i] = new Image(XiaoYPeituAssets.xuanguanTu[i]);
				// The smaller source image is stretched to the large image's 298x239, so both
				// asset sets lay out the same.
				xuanguanPeitu[i].setSize(298, 239);
			}
			xuanguanPeitu[i].setPosition(240 - xuanguanPeitu[i].getWidth() / 2, 354);
		}
	}
	
	Image endlessPeitu[] = new Image[15];
	void endlessPeituLoad() {
		for (int i = 0; i < 15; i++) {
			if (MyGame.isToLoaded) {
				endlessPeitu[i] = new Image(new TextureRegion(
						xuanguanPeituAssets.xuanguanTu[i], 0, StoryModeAssets.endlessPeituY[i], 298, 129));
			} else {
				// The small picture is 239 units tall where the large one is treated as 120, so
				// the crop Y is rescaled by 120/239 (Y 100 gives 50), and the 150x64 crop is then
				// stretched to 298x129.
				endlessPeitu[i] = new Image(new TextureRegion(
						XiaoYPeituAssets.xuanguanTu[i], 0, (int)(StoryModeAssets.endlessPeituY[i] * 120.0f / 239.0f), 150, 64));
				endlessPeitu[i].setSize(298, 129);
			}
			endlessPeitu[i].setPosition(240 - endlessPeitu[i].getWidth() / 2, 474);
		}
	}
	
	void xuanguanGroupsAddListener() {
		// This assumes xuanguanGroups holds at least 80 groups.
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
				if (isXuangaunOk) {
					game.playSound(game.uiButtonSound);
					initXuanguanReady(index);
				}
			}
		});
	}

	void initXuanguanReady(int index) {
		if (!MyGame.isLockedInXuanguan[index]) {
			// At level 10 the bar is full: 10 * 8 = 80, the same width as a full bar. Below that,
			// 30 stars against a threshold of 60 gives a width of 40, and the ratio is capped at
			// 1.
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
			// Numbers from 11 up are shifted 3 units further left than numbers up to 10.
			if (index < 10) {
				indexlabel.setPosition(138 - indexlabel.getWidth()/2 + 10, indexlabel.getY());
			} else {
				indexlabel.setPosition(135 - indexlabel.getWidth()/2 + 10, indexlabel.getY());
			}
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
				// XUANGUAN_IS0 is 1-based, and exactly one picture is left visible.
				xuanguanPeitu[i].setVisible(i == (Constants.XUANGUAN_IS0[index] - 1) ? true : false);
			}

			jingxiangGroup.setVisible(Constants.XUANGUAN_IS1[game.GAME_IS] == 6 ? true : false);
			// BOB_IS 2 or 3 gives buff 0 or 1 for free, and its price is hidden.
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
				// From level 8 the buff prices come from buff1Coins.
				xuanguanBuffCoinLabel[i].setText("" + (MyGame.LEVEL >= 8 ? Constants.buff1Coins[i] : Constants.buff0Coins[i]));
			}
			
			// The order of these checks matters. Before tutorial step 2 the panel appears without
			// animation. Before step 4 it scales in and then shows the tutorial overlay. Otherwise
			// it uses the normal entrance.
			if (!game.isXinshouCompleted[2]) {
				xuanguanReadyGroup.setVisible(true);
			} else if (!game.isXinshouCompleted[4]) {
				// In this tutorial stage the story level is forced to 1, whatever entry was
				// tapped.
				game.GAME_IS = 1;
				xuanguanReadyGroup.clearActions();
				xuanguanReadyGroup.setVisible(true);
				// The instant scale to half size runs first, so the sequence grows the panel from
				// 0.5 to 1.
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
				if (isEndlessOk) {
					game.playSound(game.uiButtonSound);
					// ENDLESS_IS0 holds 1-based story level numbers. An endless entry reacts only
					// once its linked story level is unlocked.
					if (!MyGame.isLockedInXuanguan[Constants.ENDLESS_IS0[i] - 1]) {
						if (MyGame.isLockedInEndless[i]) {
							// With too few coins, message 6 goes to the platform handler and the
							// coin shop slides in from y=800. The moves add up to -800, so the
							// shop always ends at y=0.
							if (MyGame.coinNumber < Constants.ENDLESS_IS1[i]) {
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
								MyGame.achievedValue[18] ++;
								// The 1.2 s delay leaves time for the unlock animation before the
								// locked and unlocked groups swap and the cost is charged as a
								// negative amount.
								lockEndlessGroups[i].addAction(Actions.sequence(
										Actions.delay(1.2f),
										Actions.run(new Runnable() {
											@Override
											public void run() {
												lockEndlessGroups[i].setVisible(false);
												unlockEndlessGroups[i].setVisible(true);
												clearCoinBuffer(-Constants.ENDLESS_IS1[i], Gdx.graphics.getFramesPerSecond() / 2);
												
												// The in-memory lock flag clears only after the
												// delay, but the preference below is written at
												// once.
												MyGame.isLockedInEndless[i] = false;
												
												// This follow-up action runs on unlock entry 10
												// whatever i is, so that array needs at least 11
												// entries.
												unlockEndlessGroups[10].addAction(Actions.sequence(
														Actions.delay(0.5f),
														Actions.run(new Runnable() {
															@Override
															public void run() {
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
								// The tutorial hand is hidden unless tutorial step 1 and
								// yingdao[1] are both done.
								if (game.isXinshouCompleted[1]
										&& game.yingdao[1]) {
									
								} else {
									if (shou != null)  {
										shou.clearActions();
										shou.setVisible(false);
									}
								}
								lockedIndex = i;
								// The endless entry's position is local to endlessGroup, so the
								// parent offset is added to place the animation on the stage.
								lockedActor.setPosition(endlessGroups[i].getX() + 
										endlessGroup.getX() + endlessGroups[0].getWidth() / 2 + 10,
										endlessGroups[i].getY() + endlessGroup.getY());
								// The skeleton is reset so the one-shot "animation" replays from
								// the start on every unlock.
								lockedActor.skeleton.setToSetupPose();
								lockedActor.state.setAnimation(0, "animation", false);
								
								game.prefs.putBoolean("isLockedInEndless" + i, false);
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
	 * These three tables each hold 15 entries, indexed by the endless_is value.
	 */
	float positionY[] = {360, 360, 360, 360, 360, 360, 363, 363, 365, 360, 360, 363, 363, 363, 360};
	float endlessScale[] = {0.65f, 0.65f, 0.65f, 0.65f, 0.65f, 0.65f, 0.65f, 0.65f
			, 0.65f, 0.65f, 0.65f, 0.65f, 0.65f, 0.64f, 0.55f};
	float endlessWidth[] = {420, 430, 420, 420, 430, 420
			, 420, 420, 420, 420, 420, 420, 430, 430, 450};

	Shou shou;
	Image sijiImage, toolBuff0Image, toolBuff1Image, toolToumingImage;
	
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
			// The description tables are indexed by endless_is[i], not by i. Each index has three
			// endlessFeibiaoY entries, so tmpIs 2 reads entries 6, 7 and 8.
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
				// Unlike story mode, the endless picture is picked by i directly.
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
			
			// In the tutorial the list is hidden and the ready panel is shown at once, with no
			// entrance animation.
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
	Image daliyTishiImage;
	/**
	 * Actors are drawn in the order they are added, so each shadow image dims everything added
	 * before it. Input is hooked to the stage only after every group exists.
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
		
		xingxinLabel = new Label("" + MyGame.xingxingNumber, game.styleA);
		xingxinLabel.setFontScale(1.3f);
		xingxinLabel.setColor(1, 215.0f / 255.0f, 64.0f / 255.0f, 1);
		xingxinLabel.setPosition(290 - xingxinLabel.getTextBounds().width/2, 651);
		stage.addActor(xingxinLabel);
		
		fenshuToLevelupGroupLoad();
		yijiYingyingImage.setVisible(false);
		stage.addActor(yijiYingyingImage);
		
		daliyYingyingImage.setVisible(false);
		stage.addActor(daliyYingyingImage);
		
		endlessReadyLoad();
		xuanguanReadyLoad();

		updateLevelGroupLoad();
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
		
		if (!MyGame.isCoinDoubled) {
			doubleCoinInGroupLoad();
			stage.addActor(doubleCoinInGroup);
		}
		
		erjiYingyingImage.setVisible(false);
		stage.addActor(erjiYingyingImage);
		xuanguanMissionGroupLoad();
		
		endlessAimGroupLoad();
		stage.addActor(endlessAimGroup);
		
		sanjiYingyingImage.setVisible(false);
		stage.addActor(sanjiYingyingImage);
		
		Gdx.input.setInputProcessor(stage);
	}
}
