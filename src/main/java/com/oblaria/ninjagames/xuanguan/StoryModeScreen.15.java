package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.load.LoadScreen;
import com.oblaria.ninjagames.ui.DengruScreen;

public class StoryModeScreen extends BaseScreen {

	/**
	 * Scroll range of the level strip. Pan and fling multiply the strip's x by 385f/XUANGUAN_DIS
	 * to move the drag thumb across its 385 px track (47.5 to 432.5).
	 */
	static final float XUANGUAN_DIS = 10764.0f - (460-StoryModeAssets.juanzhou0Region.getRegionWidth());
	
	MyGroup xuanguanMissionGroup, endlessAimGroup; // 关卡任务说明
	MyGroup xuanguanReadyGroup, achievementGroup, endlessReadyGroup; // 关卡准备状态
	MyGroup updateLevelGroup, updateLevelJieshaoGroup, endlessJieshaoGroup; // 升级界面，升级介绍界面，无尽模式界面
	
	Group xuanguanGroup, endlessGroup;
	
	Group fenshu0Group, fenshu1Group;
	
	Group mode0Group, mode1Group;
	Group jindutiao0Group, jindutiao1Group;
	Group backGroup;
	
	Image tuo0Image, tuo1Image; // 下拖动的图标
	
	Image mode0YingyingImage, mode1YingyingImage; // 两个模式的遮罩
	
	Image levelJieshaoYingyingImage, // 关卡说明
		xuanguanTanchuangImage, endlessTanchuangImage; // 选关，无尽的弹窗
	
	Label toolsTouchLabel;
	
	Group xinshouMode1Group;
	
	MyGroup tanchuangGroup; // 弹窗
	
	boolean isEndlessOk = true, isXuangaunOk = true;
	
	boolean isStageBack = false;
	Shou shou;
	
	// 按钮监听事件
	void addButtonListener() {
		addButtonListenerOnjingxiangGroup();
		addButtonListenerOngouGroup();
		addButtonListenerOnjiangbeiGroup();
		addButtonLestenerOnshangdianGroup();
		addButtonListenerOnTemaiGroup();
		addListenerOnJindutiao0Group();
		addListenerOnJindutiao1Group();
		addListenerOnTanchuangImage();
		addListenerOnLevleGroup();
		stage.addListener(new ClickListener() {
			
			public boolean keyUp(InputEvent event, int keycode) {
				if (keycode == Keys.BACK) {
					// While any tutorial flag from 1 to 4 is unset, Back does nothing, so a guided
					// step cannot be dismissed.
					for (int i = 1; i < 5; i++) {
						if (!game.isXinshouCompleted[i]) {
							System.out.println("11111"+i);
							return super.keyUp(event, keycode);
						}
					}
					// The upgrade panel ignores Back while the pointing hand is shown on it.
					if (updateLevelGroup.isVisible()) {
						if (shou != null) {
							System.out.println("222221");
							return super.keyUp(event, keycode);
						}
					}
					// The endless intro, and the endless ready panel during its first guidance,
					// also ignore Back.
					if (endlessJieshaoGroup != null && endlessJieshaoGroup.isVisible() || 
							(endlessReadyGroup.isVisible() && 
							!game.yingdao[1] && xinshouMode1Group != null)) {
						System.out.println("333333");
						return super.keyUp(event, keycode);
					}
					// Only the topmost open layer is closed per Back press. The order of these
					// checks is the stacking order, so a new overlay must be placed at its depth.
					if (daliyYingyingImage.isVisible()) {
						daliyYingyingImage.setVisible(false);
						daliyBoundsGroup.groupOut();
					} else if (levelJieshaoYingyingImage != null && levelJieshaoYingyingImage.isVisible()) {
						levelJieshaoYingyingImage.setVisible(false);
						updateLevelJieshaoGroup.groupOut();
					} else if (tanchuangGroup.isVisible()) {
						tanchuangGroup.groupOut();
						xuanguanTanchuangImage.setVisible(false);
						endlessTanchuangImage.setVisible(false);
					} else if (shopGroup.isVisible()) {
						shopGroup.setVisible(false);
						// Message 5 is sent only when ads are not removed.
						if (!MyGame.adFree) {
							Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(5);
						}
					} else if (erjiYingyingImage.isVisible()) {
						erjiYingyingImage.setVisible(false);
						if (xuanguanMissionGroup.isVisible())
							xuanguanMissionGroup.groupOut();
						else
							endlessAimGroup.groupOut();
					} else if (yijiYingyingImage.isVisible()) {
						yijiYingyingImage.setVisible(false);
						if (timeOfferGroup != null && timeOfferGroup.isVisible())
							timeOfferGroup.groupOut();
						else if (doubleCoinInGroup != null && doubleCoinInGroup.isVisible())
							doubleCoinInGroup.groupOut();
						else if (updateLevelGroup.isVisible())
							updateLevelGroup.groupOut();
						else if (achievementGroup.isVisible())
							achievementGroup.groupOut();
						else if (xuanguanReadyGroup.isVisible())
							xuanguanReadyGroup.groupOut();
						else if (endlessReadyGroup.isVisible())
							endlessReadyGroup.groupOut();
						
					} else {
						// With nothing open, the flag is only set here; the screen change happens
						// elsewhere.
						isStageBack = true;
					}
				}
				return super.keyUp(event, keycode);
			}
		});
		xuanguanGroup.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				// Grabbing the strip stops any fling or snap-back still running. The flag is reset
				// so a plain tap counts until a pan clears it.
				xuanguanGroup.clearActions();
				isXuangaunOk = true;
			}
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				isXuangaunOk = false;
				super.pan(event, x, y, deltaX, deltaY);
				xuanguanGroup.setX(xuanguanGroup.getX() + deltaX);
				// Dragging may overshoot either edge by at most 100 px; the snap-back on release
				// removes the overshoot.
				if (xuanguanGroup.getX() > 100)
					xuanguanGroup.setX(100);
				else if (xuanguanGroup.getX() + xuanguanGroup.getWidth() < 480-100) {
					xuanguanGroup.setX(480-100-xuanguanGroup.getWidth());
				}
				// The thumb moves opposite to the strip and is clamped to its track centres, 47.5
				// to 432.5.
				tuo0Image.setX(47.5f
						- tuo0Image.getWidth()/2
						-xuanguanGroup.getX()*(385f/XUANGUAN_DIS));
				if (tuo0Image.getX() + tuo0Image.getWidth()/2 < 47.5f) {
					tuo0Image.setX(47.5f - tuo0Image.getWidth()/2);
				} else if (tuo0Image.getX() + tuo0Image.getWidth()/2 > 432.5f) {
					tuo0Image.setX(432.5f - tuo0Image.getWidth()/2);
				}
			}
			public void fling(InputEvent event, float velocityX, float velocityY,
					int button) {
				game.playSound(game.gameplayMoveSound);
				float v = velocityX;
				// Deceleration in px/s². The travel is v²/(2a) in the fling's direction; for
				// example 2000 px/s gives 2000²/20000 = 200 px.
				float a = 10000;
				boolean tag = true;
				// If the travel would pass the 100 px overshoot limit, the speed is recomputed as
				// sqrt(2·a·h) so the strip stops exactly at the limit. tag then shortens the slide
				// from 0.5 s to 0.2 s.
				if ((velocityX > 0 ? 1 : -1) * v * v / 2 / a + xuanguanGroup.getX() > 100) {
					tag = false;
					float h = 100 - xuanguanGroup.getX();
					// h is clamped to 0 when the strip is already past the limit, so sqrt never
					// gets a negative value.
					if (h < 0) {
						h = 0;
					}
					v = (velocityX > 0 ? 1 : -1) * (float)Math.sqrt(2*a*h);
				} else if ((velocityX > 0 ? 1 : -1) * v * v / 2 / a + (xuanguanGroup.getWidth() + xuanguanGroup.getX()) 
						< 480-100) {
					tag = false;
					// Same rule for the right edge: stop when the strip's right end reaches 380.
					float h = xuanguanGroup.getX()+xuanguanGroup.getWidth()-(480-100);
					if (h < 0) {
						h = 0;
					}
					v = (velocityX > 0 ? 1 : -1) * (float)Math.sqrt(2*a*h);
				}
				float disX = (velocityX > 0 ? 1 : -1) * v * v / 2 / a;
				tuo0Image.addAction(Actions.moveBy(385f/XUANGUAN_DIS * -disX, 0,
							tag ? 0.5f : 0.2f, Interpolation.pow4Out));
				xuanguanGroup.addAction(Actions.sequence(
					Actions.moveBy(disX, 0,
							tag ? 0.5f : 0.2f, Interpolation.pow4Out),
					Actions.run(new Runnable() {
					
					@Override
					public void run() {
						if (xuanguanGroup.getX() > 0) {
							xuanguanGroup.addAction(Actions.moveBy(-xuanguanGroup.getX(), 0,
									0.2f, Interpolation.pow4Out));
						}
						if (xuanguanGroup.getX() + xuanguanGroup.getWidth() < 480) {
							xuanguanGroup.addAction(Actions.moveBy(480 - (xuanguanGroup.getX()
									+xuanguanGroup.getWidth()), 0,
									0.2f, Interpolation.pow4Out));
						}
					}
				})));
			}
			
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				// Snap back only when no fling is running. Otherwise the release would fight the
				// fling's own end-of-slide correction.
				if (xuanguanGroup.getActions().size == 0) {
					if (xuanguanGroup.getX() > 0) {
						xuanguanGroup.addAction(Actions.moveBy(-xuanguanGroup.getX(), 0,
								0.2f, Interpolation.pow4Out));
					}
					if (xuanguanGroup.getX() + xuanguanGroup.getWidth() < 480) {
						xuanguanGroup.addAction(Actions.moveBy(480 - (xuanguanGroup.getX()
								+xuanguanGroup.getWidth()), 0,
								0.2f, Interpolation.pow4Out));
					}
				}
			}
		});
		endlessGroup.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				isEndlessOk = true;
				endlessGroup.clearActions();
			}
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				super.pan(event, x, y, deltaX, deltaY);
				isEndlessOk = false;
				endlessGroup.setX(endlessGroup.getX() + deltaX);
				if (endlessGroup.getX() > 100)
					endlessGroup.setX(100);
				else if (endlessGroup.getX() + endlessGroup.getWidth() < 480-100) {
					endlessGroup.setX(480-100-endlessGroup.getWidth());
				}
				// 0.11022044f plays the same role for the endless strip as 385f/XUANGUAN_DIS does
				// for the level strip. Both the pan and the fling must use the same factor.
				tuo1Image.setX(47.5f
						- tuo1Image.getWidth()/2
						-endlessGroup.getX()*0.11022044f);
				if (tuo1Image.getX() + tuo1Image.getWidth()/2 < 47.5f) {
					tuo1Image.setX(47.5f - tuo1Image.getWidth()/2);
				} else if (tuo1Image.getX() + tuo1Image.getWidth()/2 > 432.5f) {
					tuo1Image.setX(432.5f - tuo1Image.getWidth()/2);
				}
			}
			public void fling(InputEvent event, float velocityX, float velocityY,
					int button) {
				game.playSound(game.gameplayMoveSound);
				float v = velocityX;
				float a = 10000;
				boolean tag = true;
				if ((velocityX > 0 ? 1 : -1) * v * v / 2 / a + endlessGroup.getX() > 100) {
					tag = false;
					float h = 100 - endlessGroup.getX();
					if (h < 0) {
						h = 0;
					}
					v = (velocityX > 0 ? 1 : -1) * (float)Math.sqrt(2*a*h);
				} else if ((velocityX > 0 ? 1 : -1) * v * v / 2 / a + (endlessGroup.getWidth() + endlessGroup.getX())
						< 480-100) {
					tag = false;
					float h = endlessGroup.getX()+endlessGroup.getWidth()-(480-100);
					if (h < 0) {
						h = 0;
					}
					v = (velocityX > 0 ? 1 : -1) * (float)Math.sqrt(2*a*h);
				}
				float disX = (velocityX > 0 ? 1 : -1) * v * v / 2 / a;
				tuo1Image.addAction(Actions.moveBy(0.11022044f * -disX, 0,
							tag ? 0.5f : 0.2f, Interpolation.pow4Out));
				endlessGroup.addAction(Actions.sequence(
					Actions.moveBy(disX, 0,
							tag ? 0.5f : 0.2f, Interpolation.pow4Out),
					Actions.run(new Runnable() {
					
					@Override
					public void run() {
						if (endlessGroup.getX() > 0) {
							endlessGroup.addAction(Actions.moveBy(-endlessGroup.getX(), 0,
									0.2f, Interpolation.pow4Out));
						}
						if (endlessGroup.getX() + endlessGroup.getWidth() < 480) {
							endlessGroup.addAction(Actions.moveBy(480 - (endlessGroup.getX()
									+endlessGroup.getWidth()), 0,
									0.2f, Interpolation.pow4Out));
						}
					}
				})));
			}
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				if (endlessGroup.getActions().size == 0) {
					if (endlessGroup.getX() > 0) {
						endlessGroup.addAction(Actions.moveBy(-endlessGroup.getX(), 0,
								0.2f, Interpolation.pow4Out));
					}
					if (endlessGroup.getX() + endlessGroup.getWidth() < 480) {
						endlessGroup.addAction(Actions.moveBy(480 - (endlessGroup.getX()
								+endlessGroup.getWidth()), 0,
								0.2f, Interpolation.pow4Out));
					}
				}
			}
		});
		mode0Group.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Switching modes only acts when the other mode is active, so a repeated tap gives
				// no sound or change.
				if (game.gameMode == 1) {
					game.playSound(game.uiButtonSound);
					game.gameMode = 0;
					mode0YingyingImage.setVisible(false);
					mode1YingyingImage.setVisible(true);
					jindutiao1Group.setVisible(false);
					jindutiao0Group.setVisible(true);
					xuanguanGroup.setVisible(true);
					endlessGroup.setVisible(false);
					fenshu1Group.setVisible(false);
					fenshu0Group.setVisible(true);
				}
			}
		});
		mode1Group.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (game.gameMode == 0) {
					game.playSound(game.uiButtonSound);
					game.gameMode = 1;
					mode0YingyingImage.setVisible(true);
					mode1YingyingImage.setVisible(false);
					jindutiao0Group.setVisible(false);
					jindutiao1Group.setVisible(true);
					xuanguanGroup.setVisible(false);
					endlessGroup.setVisible(true);
					fenshu0Group.setVisible(false);
					fenshu1Group.setVisible(true);
					// The endless intro is shown once. The flag is flushed to prefs right away so
					// it stays set even if the app is killed.
					if (!game.yingdao[2]) {
						game.yingdao[2] = true;
						game.prefs.putBoolean("yindao2", true);
						game.prefs.flush();
						yijiYingyingImage.setVisible(true);
						endlessJieshaoGroup.groupIn();
						toolsTouchLabel.setVisible(true);
					}
				}
			}
		});
		backGroup.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				System.out.println("ww = "+backGroup.getWidth());
				// Pressed feedback; touchUp restores scale 1 whether or not the press ends in a
				// click.
				backGroup.setScale(1.03f);
				System.out.println("w0 = "+backGroup.getWidth());
				return super.touchDown(event, x, y, pointer, button);
			}
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				backGroup.setScale(1);
			}
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Go straight to DengruScreen when MyGame.isToLoaded is set. Otherwise set
				// ASSETS_IS to 17 and release the four ninja skeletons before the load screen.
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
		});
	}

}
