package com.oblaria.ninjagames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.oblaria.ninjagames.actor.LostSpineActor;
import com.oblaria.ninjagames.actor.WinSpineActor;

import java.util.HashMap;
import java.util.Map;

public class GameScreen extends BaseScreen {
	public MyGroup controlsGroup;
	MyGroup xuanguanGameoverGroup;
	MyGroup xuanguanPauseGroup;
	MyGroup endlessPauseGroup;
	public MyGroup xuanguanDoubleCoinGroup;
	Group xuangaunGameoverNextGroup;
	Group xuanguanGameoverResetGroup;
	MyGroup xuanguanGameoverShangdianGroup;

	Group uiPauseGroup;

	public int game_state;

	Image xuanguanLevelImage;
	public Label xuanguanScoreLabel;
	public Label xuanguanCoinLabel;
	public Image xuanguanNewImage;
	public Image xuanguanX2Image;
	Image[] xing1Image = new Image[3];
	Image[] xuanguanpauseXing1Image = new Image[3];

	Label scorelabel;
	public Label endlessPauseScoreLabel;
	public Label endlessPauseBestScoreLabel;

	public int coinNumber = 0;
	public int scoreNumber = 0;
	boolean[] isXuanguan = new boolean[4];
	int preScoreNumber = 0;

	public int gameCoinValue;
	public int gameScoreValue;

	public int winNumber;
	Image[] countTimeImage;

	WinSpineActor winSpineActor;
	LostSpineActor lostSpineActor;

	private void setXuanguanGameoverGroupVisible() {

		// Guide step 2 is marked on the first game over, and step 4 on a later one. Each flag is
		// flushed so it persists.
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

		game.adCount++;
		if (game.isMusicOpen)
			game.gameplayMusic.stop();

		if (winNumber > 0) {
			// Only the key's presence is checked, so the first-win event fires once per level.
			// Level numbers in events are 1-based.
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

		// On a full three-star result, actions still queued on the reset group are dropped.
		if (winNumber == 3) {
			xuanguanGameoverResetGroup.clearActions();
		}

		// Best stars only ever rise. The next level is unlocked only when this run improves them
		// with at least one star, and index 80 is never touched.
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

			// The total is rebuilt from all 80 levels rather than incremented, so it cannot drift
			// from the per-level values.
			MyGame.xingxingNumber = 0;
			for (int i = 0; i < 80; i++)
				MyGame.xingxingNumber += MyGame.xuanguanXingNumber[i];

			Map<String, String> map = new HashMap<String, String>();
			map.put("stars_own", "star" + MyGame.xingxingNumber);
			FlurryAgent.logEvent("Stars", map);
		}

		// Read before the best score is overwritten, so it still holds the previous record.
		preScoreNumber = MyGame.xuanguanBestScore[game.GAME_IS];
		if (scoreNumber > MyGame.xuanguanBestScore[game.GAME_IS]) {
			xuanguanNewImage.setVisible(true);
			MyGame.xuanguanBestScore[game.GAME_IS] = scoreNumber;
		} else
			xuanguanNewImage.setVisible(false);

		// A win adds a 5-coin bonus before doubling. For example, 12 coins, doubled, won gives 2 *
		// (12 + 5) = 34.
		if (winNumber > 0)
			MyGame.achievedValue[15] += ((MyGame.isCoinDoubled ? 2 : 1) * (coinNumber + 5));
		else
			MyGame.achievedValue[15] += ((MyGame.isCoinDoubled ? 2 : 1) * coinNumber);

		// Keeps the highest coin count per level. From LEVEL 2 up, the bonus amount also counts
		// toward it, even on a loss.
		if ((MyGame.isCoinDoubled ? 2 : 1) * coinNumber > MyGame.xuanguanGetCoins[game.GAME_IS])
			MyGame.xuanguanGetCoins[game.GAME_IS] = (MyGame.isCoinDoubled ? 2
					: 1)
					* coinNumber;

		if (MyGame.LEVEL >= 2)
			if ((MyGame.isCoinDoubled ? 2 : 1) * (coinNumber + 5) > MyGame.xuanguanGetCoins[game.GAME_IS])
				MyGame.xuanguanGetCoins[game.GAME_IS] = (MyGame.isCoinDoubled ? 2
						: 1)
						* (coinNumber + 5);

		// Runs after stars, unlocks, best score and coin records are all updated, so each of them
		// is saved.
		game.saveXuanguanOver(game.GAME_IS);

		xuanguanDoubleCoinGroup.setVisible(!MyGame.isCoinDoubled);
		xuanguanX2Image.setVisible(MyGame.isCoinDoubled);

		xuanguanScoreLabel.setText("0");
		xuanguanCoinLabel.setText("0");

		gameScoreValue = 0;
		gameCoinValue = 0;

		xuangaunGameoverNextGroup.setVisible(winNumber > 0);
		xuanguanGameoverResetGroup.setVisible(true);

		// On a won level before the last one, the reset button takes the shop button's place.
		if (game.GAME_IS < 79 && winNumber > 0) {
			xuanguanGameoverResetGroup.setVisible(true);
			xuanguanGameoverResetGroup.setX(xuanguanGameoverShangdianGroup
					.getX());
			xuanguanGameoverShangdianGroup.setVisible(false);
		}

		// Level index 79 is the last, so it never offers a next button.
		if (game.GAME_IS == 79) {
			xuangaunGameoverNextGroup.setVisible(false);
			xuanguanGameoverResetGroup.setVisible(true);

		}

		if (MyGame.LEVEL == 10) {
			xuanguanLevelImage.setVisible(true);
			xuanguanLevelImage.setWidth(80);
		} else {
			// Bar width is stars over the threshold for the current LEVEL, capped at 1, times 80.
			// For example, 15 stars of 30 gives 40. LEVEL 10 shows the full bar without dividing.
			float ff = MyGame.xingxingNumber * 1.0f
					/ Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
			if (ff > 1)
				ff = 1;
			xuanguanLevelImage.setWidth(ff * 80);
		}

		xuanguanX2Image.setVisible(false);
		xuanguanDoubleCoinGroup.setVisible(false);
		xuanguanNewImage.setVisible(false);
		yijiYingyingImage.setVisible(true);

		// Stops any earlier panel animation, then jumps to full alpha and half scale so the pop-in
		// always starts from the same state.
		xuanguanGameoverGroup.clearActions();
		xuanguanGameoverGroup.setVisible(true);
		xuanguanGameoverGroup.addAction(Actions.alpha(1));
		xuanguanGameoverGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
		xuanguanGameoverGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1,
				0.3f, Interpolation.pow2Out), Actions.run(new Runnable() {

			@Override
			public void run() {

				// Message 5 is sent on every game over unless the player is ad-free.
				if (!MyGame.adFree)
					Platform.getHandler(MainActivity.getInstance())
							.sendEmptyMessage(5);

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
				// Star i fades in after 1 + i * 0.3 seconds, so up to three stars appear one after
				// another.
				for (int i = 0; i < winNumber; i++) {

					xing1Image[i].addAction(Actions.sequence(
							Actions.visible(true), Actions.alpha(0), Actions
									.delay(1 + i * 0.3f), Actions.alpha(1),
							Actions.scaleTo(0.0f, 0f), Actions.scaleTo(1.3f,
									1.3f, 0.2f), Actions.scaleTo(1, 1, 0.1f)));

				}

				if (winNumber == 0)
					scorelabel.addAction(Actions.sequence(Actions.delay(1.2f),
							Actions.run(new Runnable() {

								@Override
								public void run() {

									// The flag lets clearBuffer1 start only once while it stays
									// set.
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

	public void setXuangaunPauseGroupIn() {
		xuanguanPauseGroup.clearActions();

		for (int i = 0; i < 3; i++)
			xuanguanpauseXing1Image[i].setVisible(false);

		xuanguanPauseGroup.setVisible(true);
		xuanguanPauseGroup.addAction(Actions.alpha(1));
		xuanguanPauseGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
		xuanguanPauseGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1,
				0.3f, Interpolation.pow2Out), Actions.delay(0.5f),
				Actions.run(new Runnable() {

					@Override
					public void run() {

						// With no stars there is nothing to animate, so the ad check runs right
						// away.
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
								// The star callbacks run after this loop has finished, so they
								// read the last value stored here.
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

														// adCount is raised by each game over and each
														// pause. Once it reaches 2 it is reset to 0 here, so
														// message 9 goes out at most once per panel.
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

	int adIndex;

	void addListener() {
		addListenerOnPauseGroup();
		addListenerOnStage();
	}

	void addListenerOnStage() {
		stage.addListener(new ClickListener() {

			@Override
			public boolean keyUp(InputEvent event, int keycode) {
				// BACK only acts while the controls panel is shown. It animates the panel out,
				// then restarts the countdown through setReadygo.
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

				return super.keyUp(event, keycode);
			}

		});
	}

	void addListenerOnPauseGroup() {

		// The origin is centred so that the 1.03 press scale grows evenly around the button.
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
				// Hides and halts all four countdown images so the countdown cannot keep running
				// under the pause panel.
				for (int i = 0; i < 4; i++) {
					countTimeImage[i].setVisible(false);
					countTimeImage[i].clearActions();
				}
				// 2 = paused
				game_state = 2;
				game.adCount++;
				yijiYingyingImage.setVisible(true);

				setPauseIn();
			}
		});
	}

	/**
	 * Unlike setPauseIn(), this version logs no pause event and delays the endless ad check by 0.5
	 * seconds after the pop-in.
	 */
	void setPauseIn(int i) {

		for (int j = 0; j < 4; j++)
			countTimeImage[j].clearActions();
		game_state = 2;

		yijiYingyingImage.setVisible(true);

		if (game.gameMode == 0)
			setXuangaunPauseGroupIn();
		else {
			endlessPauseScoreLabel.setText("" + scoreNumber);
			// Shows the larger of the current and stored best score, so a run that is beating the
			// record displays it before it is saved.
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
			endlessPauseGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1,
					0.3f, Interpolation.pow2Out), Actions.run(new Runnable() {

				@Override
				public void run() {
					// The ad send is scheduled on uiPauseGroup 0.3 seconds after the endless panel
					// has finished scaling in.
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

		// Adding the image to the stage again places it after earlier actors, so it draws over
		// them.
		stage.addActor(yijiYingyingImage);
	}
}
