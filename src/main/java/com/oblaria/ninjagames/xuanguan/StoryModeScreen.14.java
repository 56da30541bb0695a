package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;

public class StoryModeScreen extends BaseScreen {

	float moveTime = -1f;

	Image tuo0Image, tuo1Image;
	Group jindutiao0Group, jindutiao1Group;
	float jindutiao0PreX, jindutiao1PreX;

	ScrollPane pane;
	
	MyGroup achievementGroup;
	Group shangdianGroup;

	// 成就
	Label[] chengjiuLabel;
	Label[] achCoinLabel;
	Label[] achMission;
	Image[] chengjiuDi2Image;
	Image[] coinImage;
	Image[] moneyDiImage;
	Image[][] achxing1Image;
	Image[] toumingImage;
	Image[] achYingyingImage;
	Image[] achDiImage;
	Image[] achGouImage;

	// 打勾
	Group gouGroup;
	Group jiangbeiGroup;
	Group endlessGroup;
	Group xuanguanGroup;

	static final float XUANGUAN_DIS = 10764f - (460 - StoryModeAssets.juanzhou0Region
			.getRegionWidth());

	void addButtonListenerOngouGroup() {
		gouGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				// Enlarges the button while it is pressed. touchUp restores the scale even when
				// the release happens outside the button.
				gouGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
								int button) {
				super.touchUp(event, x, y, pointer, button);
				gouGroup.setScale(1.0f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				daliyYingyingImage.setVisible(true);
				game.bonusCount0 = DGlobalPrefences.GetBonusDayCount
						(DGlobalPrefences.serverTime);
				game.bonusCount1 = game.prefs.getInteger(
						"bonusCount1"
						, -1);

				// A day count of 0 is replaced by the day after the last saved one. With
				// bonusCount1 = 2 this gives 3. With bonusCount1 = 6 it gives (0 + 6 + 1) % 7 = 0,
				// restarting the week. The stored default of -1 gives 0.
				if (game.bonusCount0 == 0) {
					game.bonusCount0 = (game.bonusCount0 + game.bonusCount1 + 1) % 7;
				}
				// With -1, days up to bonusCount1 get state 2 and the rest state 1, so no day gets
				// state 0.
				if (game.bonusCount0 == -1) {
					for (int i = 0; i < 7; i++) {
						if (i <= game.bonusCount1) {
							setDayState(i, 2);
							continue;
						}
						setDayState(i, 1);
					}
				} else {
					// With bonusCount0 = 3, days 0-2 get state 2, day 3 gets state 0 and days 4-6
					// get state 1.
					for (int i = 0; i < 7; i++) {
						if (i < game.bonusCount0) {
							setDayState(i, 2);
						} else if (i == game.bonusCount0) {
							setDayState(i, 0);
						} else {
							setDayState(i, 1);
						}
					}
				}

				daliyBoundsGroup.groupIn();
			}
		});
	}

	void addButtonListenerOnjiangbeiGroup() {
		jiangbeiGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				jiangbeiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
								int button) {
				super.touchUp(event, x, y, pointer, button);
				jiangbeiGroup.setScale(1.0f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				yijiYingyingImage.setVisible(true);

				// There are 23 achievements with 3 tiers each. Their tables are flat, indexed by i
				// * 3 + achievedIndex[i], and an index of 3 means every tier is done.
				for (int i = 0; i < 23; i++) {
					for (int j = 0; j < 3; j++) {
						achxing1Image[i][j].setVisible(j < MyGame.achievedIndex[i]);
					}
					chengjiuLabel[i].setText(MyGame.achievedValue[i] + "/" +
							Constants.achievedAimValue[i * 3 + MyGame.achievedIndex[i]]);
					// Rows are 100 px apart and row 0 is at the top (y = 2200). Labels are centred
					// on x = 170 by subtracting half their text width.
					chengjiuLabel[i].setPosition(170 - chengjiuLabel[i].getTextBounds().width /
							2, (22 - i) * 100 - 7);
					float p = 1f * MyGame.achievedValue[i] / Constants
							.achievedAimValue[i * 3 + MyGame.achievedIndex[i]];
					if (p > 1) {
						p = 1;
					}
					if (i == 22) {
						System.out.println("p = " + p);
					}
					// The bar's full width is 284 px and p is capped at 1. Below 5% (about 14 px)
					// the bar is hidden.
					chengjiuDi2Image[i].setVisible(p >= 0.05f);
					chengjiuDi2Image[i].setWidth(284 * p);
					chengjiuDi2Image[i].setPosition(15, (22 - i) * 100 + 5);
					if (MyGame.achievedIndex[i] == 3) {
						achMission[i].setVisible(false);
						moneyDiImage[i].setVisible(false);
						coinImage[i].setVisible(false);
						achCoinLabel[i].setVisible(false);
						toumingImage[i].setVisible(false);
						achYingyingImage[i].setVisible(false);
						achDiImage[i].setColor(205 / 255f, 80 / 255f, 18 / 255f, 1f);
						achGouImage[i].setVisible(true);

					} else {
						achMission[i].setText(Constants.achievedAimString
								[i * 3 + MyGame.achievedIndex[i]]);
						achMission[i].setPosition(230 - achMission[i].getTextBounds()
								.width / 2, (22 - i) * 100 + 3);
						achCoinLabel[i].setText("" + Constants
								.achievedReward[i * 3 + MyGame.achievedIndex[i]]);
						achCoinLabel[i].setPosition(355 - achCoinLabel[i].getTextBounds()
								.width / 2, (22 - i) * 100 + 5);
						achYingyingImage[i].setVisible(MyGame.achievedValue[i] <
								Constants.achievedAimValue[i * 3 + MyGame.achievedIndex[i]]);
					}
				}

				// scroll to the first achievement whose reward can be claimed
				for (int i = 0; i < 23; i++) {
					if (MyGame.achievedIndex[i] != 3 && MyGame.achievedValue[i] >=
							Constants.achievedAimValue[i * 3 + MyGame.achievedIndex[i]]) {
						// ScrollPane computes its scroll range during layout, so it must be laid
						// out before a percentage is applied. Row 0 maps to 0 (top) and row 22 to
						// 1 (bottom).
						pane.layout();
						pane.setScrollPercentY(1f * i / 22);
						break;
					}
				}

				achievementGroup.groupIn();
			}
		});
	}

	void addButtonLestenerOnshangdianGroup() {
		shangdianGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
									 int button) {
				shangdianGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
								int button) {
				super.touchUp(event, x, y, pointer, button);
				shangdianGroup.setScale(1.0f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				Platform.getHandler(MainActivity
						.getInstance()).sendEmptyMessage(6);

				workOnShopGroup();
			}
		});
	}

	void addListenerOnJindutiao0Group() {
		jindutiao0Group.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				moveTime = -1f;
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				tuo0Image.setX(tuo0Image.getX() + deltaX);
				jindutiao0PreX = x;

				// Throttles the move sound to once per 0.15 s of frame time while panning.
				// touchDown resets moveTime to -1 so the first pan plays at once. Both bars share
				// moveTime.
				moveTime -= Gdx.graphics.getDeltaTime();
				if (moveTime < 0) {
					moveTime = 0.15f;
					System.out.println("play play play");
					if (Math.abs(deltaX) > 0.2f) {
						game.stopSound(game.gameplayMoveSound);
						game.playSound(game.gameplayMoveSound);
					}
				}
				System.out.println("deltaX = " + deltaX);

				if (tuo0Image.getX() + tuo0Image.getWidth() / 2 < 47.5f) {
					tuo0Image.setX(-tuo0Image.getWidth() / 2 + 47.5f);
				} else if (tuo0Image.getX() + tuo0Image.getWidth() / 2 > 480f - 47.5f) {
					tuo0Image.setX(-tuo0Image.getWidth() / 2 + 480f - 47.5f);
				}

				// map the knob position on the 385 px track onto the level strip
				xuanguanGroup.setX(-(tuo0Image.getX() - (47.5f - tuo0Image.getWidth() / 2)) * (XUANGUAN_DIS / (385f)));
			}

		});
	}

	void addListenerOnJindutiao1Group() {
		jindutiao1Group.addListener(new ActorGestureListener() {

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				moveTime = -1f;
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				tuo1Image.setX(tuo1Image.getX() + deltaX);
				jindutiao1PreX = x;

				moveTime -= Gdx.graphics.getDeltaTime();
				if (moveTime < 0) {
					moveTime = 0.15f;
					if (Math.abs(deltaX) > 0.2f) {
						game.stopSound(game.gameplayMoveSound);
						game.playSound(game.gameplayMoveSound);
					}
				}

				if (tuo1Image.getX() + tuo1Image.getWidth() / 2 < 47.5f) {
					tuo1Image.setX(-tuo1Image.getWidth() / 2 + 47.5f);
				} else if (tuo1Image.getX() + tuo1Image.getWidth() / 2 > 480f - 47.5f) {
					tuo1Image.setX(-tuo1Image.getWidth() / 2 + 480f - 47.5f);
				}

				// Same 385 px track, with 99.8/11 strip pixels per knob pixel. At the far end the
				// strip sits at -(385 * 99.8 / 11) = -3493.
				endlessGroup.setX(-(tuo1Image.getX() - (47.5f - tuo1Image.getWidth() / 2)) * (99.8f / 11));
			}

		});
	}

}
