/*
 * Runs the shuriken game on top of the shared GameScreen. The constructor builds the instruction
 * panel, creates a World and its renderer, and wires up the paid revive button. Each frame,
 * updateRunning turns a finished upward swipe into a throw angle and passes it to the world
 * together with the negated accelerometer X. render checks shared flags (game_state, isLived and
 * whether the buff images are visible) to start revives, the hint timer and the freeze effect,
 * then draws the world and the stage. dispose unloads the atlas and the skeletons this screen
 * uses.
 */
package com.oblaria.ninjagames.feibiao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class FeibiaoScreen extends GameScreen {
	World world;
	WorldRenderer renderer;

	/**
	 * The swipe start (pre) and latest point (now) are kept in camera coordinates; touched tells
	 * whether a drag is in progress.
	 */
	float nowX, nowY, preX, preY;
	boolean touched = false;

	public FeibiaoScreen(MyGame game) {
		super(game);
		// The atlas-based panel art is built only when the atlas is already loaded; otherwise
		// FeibiaoAssets.load and controlRestLoad are both skipped.
		if (game.manager.isLoaded("feibiao/feibiao.atlas")) {
			TextureAtlas ta = game.manager.get("feibiao/feibiao.atlas", TextureAtlas.class);
			FeibiaoAssets.load(ta);
			controlRestLoad();
		}
		world = new World(this);
		// The renderer wraps the world created just above, so the two lines must stay in this
		// order.
		renderer = new WorldRenderer(world, batcher);

		controlsBufferLoad();

		addButtonListener();
	}

	private void controlRestLoad() {

		Group g = new Group();
		Image huxian2Image = new Image(GongyongAssets.huxian2Region);
		huxian2Image.setPosition(130, 560);
		huxian2Image.setColor(1, 142 / 255f, 108 / 255f, 1);
		g.addActor(huxian2Image);

		Image huxian3Image = new Image(GongyongAssets.huxian3Region);
		huxian3Image.setPosition(135, 460);
		huxian3Image.setScale(0.7f);
		huxian3Image.setColor(1, 142 / 255f, 108 / 255f, 1);
		g.addActor(huxian3Image);

		// Rotating the group by -30 degrees around the second arc's position tilts both arcs
		// together.
		g.setOrigin(135, 460);
		g.setRotation(-30);
		controlsGroup.addActor(g);

		Image shouImage = new Image(BaseAssets.shou0Region);
		shouImage.setRotation(30);
		shouImage.setScale(0.7f);
		// Each loop snaps the hand to (220, 490), then slides it by (-55, -90) over 2 seconds.
		shouImage.addAction(Actions.forever(Actions.sequence(Actions.moveTo(220, 490), Actions
						.moveBy(-55, -90, 2))));
		controlsGroup.addActor(shouImage);

		Image huxian1Image = new Image(GongyongAssets.huxian1Region);
		huxian1Image.setPosition(78, 260);
		huxian1Image.setScale(0.8f);
		huxian1Image.setColor(1f, 142 / 255f, 108 / 255f, 1);
		controlsGroup.addActor(huxian1Image);

		Image shouji1Image = new Image(GongyongAssets.shouji0Region);
		shouji1Image.setScale(0.8f);
		shouji1Image.setPosition(90, 200);
		controlsGroup.addActor(shouji1Image);

		Image woshouji0Image = new Image(GongyongAssets.woshouji0Region);
		woshouji0Image.setScale(0.8f);
		woshouji0Image.setPosition(75, 210);
		controlsGroup.addActor(woshouji0Image);

		for (int i = 0; i < 3; i++) {
			Image renzheImage = new Image(GongyongAssets.renzhe1Region);
			if (i == 0) {
				renzheImage.setPosition(250, 430);
			} else if (i == 1) {
				renzheImage.setPosition(180, 200);
			} else {
				// alpha with no duration takes effect on the first act, so the third ninja is
				// drawn half transparent.
				renzheImage.addAction(Actions.alpha(0.5f));
				renzheImage.setPosition(300, 200);
			}
			controlsGroup.addActor(renzheImage);
		}

		for (int i = 0; i < 2; i++) {

			Image feibiaoImage = new Image(FeibiaoAssets.feibiao0Region);
			feibiaoImage.setScale(0.3f);
			// The origin is moved to the centre first so that rotateBy spins the star in place,
			// one clockwise turn per second.
			feibiaoImage.setOrigin(feibiaoImage.getWidth() / 2f, feibiaoImage.getHeight() / 2f);
			feibiaoImage.addAction(Actions.forever(Actions.rotateBy(-360, 1)));
			if (i == 0) {
				feibiaoImage.setPosition(340, 500);
			} else {
				feibiaoImage.setPosition(370, 250);
			}

			controlsGroup.addActor(feibiaoImage);
		}
		Group jiantouGroup = new Group();
		Image jiantou0Image = new Image(GongyongAssets.jiantou0Region);
		jiantou0Image.setPosition(-16, 68);
		jiantouGroup.addActor(jiantou0Image);

		Image jiantou1Image = new Image(GongyongAssets.jiantou1Region);
		jiantou1Image.setPosition(0, 0);
		jiantou1Image.setHeight(70);
		jiantouGroup.addActor(jiantou1Image);

		// The arrow head sits 68 above a shaft that is 70 tall; the whole group is then turned 90
		// degrees and scaled to 0.45.
		jiantouGroup.setPosition(295, 225);
		jiantouGroup.setRotation(90);
		jiantouGroup.setScale(0.45f);
		controlsGroup.addActor(jiantouGroup);

	}

	@Override
	public void controlsBufferLoad() {
		// hs and xys are paired by index: band i is hs[i] tall with its bottom at y = xys[i], so
		// both arrays must keep the same length. Each band is 403 wide and centred on x = 240,
		// giving x = 38.5.
		float[] hs = new float[] { 8, 42, 6, 8, 65, 8, 8, 42, 8 };
		float[] xys = new float[] { 639, 592, 581, 409, 340, 327, 178, 132, 120 };
		for (int i = 0; i < hs.length; i++) {
			Image zidiImage = new Image(BaseAssets.baidiRegion);
			zidiImage.setSize(403, hs[i]);
			zidiImage.setColor(227 / 255f, 182 / 255f, 123 / 255f, 1);
			zidiImage.setPosition(240 - zidiImage.getWidth() / 2, xys[i]);
			controlsGroup.addActor(zidiImage);
		}

		float[] ys = new float[] { 605, 373, 145 };
		// Each row gets one spinning icon, and i picks the label text placed beside it.
		for (int i = 0; i < ys.length; i++) {
			Image xingImage = new Image(BaseAssets.controlFeibiaoRegion);
			xingImage.setPosition(50, ys[i]);
			xingImage.setOrigin(xingImage.getWidth() / 2f, xingImage.getHeight() / 2f);
			xingImage.addAction(Actions.forever(Actions.rotateBy(-360, 2)));
			controlsGroup.addActor(xingImage);

			float r = 104 / 255f;
			float g = 34 / 255f;
			float b = 1 / 255f;

			if (i == 0) {
				Label infoLabel = new Label("SLIDE UP TO SHOT THE ENEMIES.", game.styleB);
				infoLabel.setFontScale(0.85f);
				infoLabel.setPosition(80, 590);
				infoLabel.setColor(r, g, b, 1);
				controlsGroup.addActor(infoLabel);
			} else if (i == 1) {
				Label tiltLabel = new Label("TILT SCREEN TO MOVE LEFT OR", game.styleB);
				tiltLabel.setPosition(80, 360);
				tiltLabel.setFontScale(0.85f);
				tiltLabel.setColor(r, g, b, 1);
				controlsGroup.addActor(tiltLabel);
				Label label5 = new Label("RIGHT TO AVOID THE DNMAGE.", game.styleB);
				label5.setPosition(80, 335);
				label5.setFontScale(0.85f);
				label5.setColor(r, g, b, 1);
				controlsGroup.addActor(label5);
			} else {
				Label infoLabel = new Label("RUN FARTHER AS YOU CAN.", game.styleB);
				infoLabel.setPosition(80, 131);
				infoLabel.setFontScale(0.85f);
				infoLabel.setColor(r, g, b, 1);
				controlsGroup.addActor(infoLabel);
			}
		}

	}

	void addListenerOnFuhuojinbiGroup() {
		fuhuoJinbiGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				fuhuoJinbiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				fuhuoJinbiGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The cost reduces to fuhuoCount * 200, so the first revive costs 200 and the
				// second 400. If coins are short, the shop opens and nothing is deducted.
				int cost = (fuhuoCount - 1) * 200 + 200;
				if (MyGame.coinNumber < cost) {
					openShopGroup();
				} else {

					yijiYingyingImage.setVisible(false);
					game.playSound(game.uiButtonSound);
					MyGame.coinNumber -= cost;
					fuhuoGroup.setVisible(false);
					relive(false);
				}
			}
		});
	}

	/**
	 * isByBuff is true on the buff2 path in render and false on the paid path. The screen is
	 * marked alive and the ready-go sequence starts before the world revives.
	 */
	void relive(boolean isByBuff) {
		isLived = true;
		setReadygo();
		world.relive(isByBuff);
	}

	void addButtonListener() {
		addListenerOnFuhuojinbiGroup();
	}

	@Override
	public void updateRunning(float delta) {

		// 270 is sent on every frame that is not a qualifying release, including downward swipes
		// and taps.
		float angle = 270;
		if (Gdx.input.isTouched()) {

			camera.update();
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// The first touched frame records the start point, and later frames overwrite the end
			// point.
			if (!touched) {
				touched = true;
				preX = touchPoint.x;
				preY = touchPoint.y;
			} else {
				nowX = touchPoint.x;
				nowY = touchPoint.y;
			}
		} else {
			if (touched) {
				touched = false;
				float changeX = nowX - preX;
				float changeY = nowY - preY;

				if (changeY < 0) {
					angle = 270;
				} else {
					// Moves within 5 units on both axes count as taps.
					if (Math.abs(changeX) <= 5 && Math.abs(changeY) <= 5) {
						angle = 270;
					} else {
						// A near-vertical swipe maps to 0 here, which the final remap turns into
						// 90.
						if (Math.abs(changeX) < 2) {
							angle = 0;
						} else {
							if (changeX > 0) {
								angle = (float) Math.atan(changeY / changeX);
							}
							if (changeX <= 0) {
								angle = (float) Math.atan(changeY / changeX);
							}

							// 57.18 roughly converts radians to degrees.
							angle *= 57.18f;

							// Example: dx = 10, dy = 10 gives atan 0.785, about 44.9, which
							// becomes 45.1 here and 44.9 after the remap below. With dx = -10 it
							// gives -44.9, then -45.1, then 135.1. The sent angle is therefore 90
							// for straight up, below 90 for swipes to the right and above 90 for
							// swipes to the left.
							if (angle > 0) {
								angle = 90 - angle;
							} else {
								angle = Math.abs(angle);
								angle -= 90;
							}
						}
					}

				}

				if (angle >= 0 && angle <= 90) {
					angle = 90 - angle;
				} else if (angle < 0 && angle > -90) {
					angle = -angle + 90;
				}

			}
		}
		// The negated tilt is passed as horizontal movement input.
		world.update(delta, angle, -Gdx.input.getAccelerometerX());

	}

	void draw() {
		renderer.render();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		// When the world reports death, isLived drops to false.
		if (isLived) {
			if (world.bobState == World.BobState.death) {
				isLived = false;
			}
		}

		// The buff2 revive fires once its image has finished all its actions. It hides the image,
		// returns game_state to 1 and revives without charging coins.
		if (!isLived) {
			if (game_state == 2) {
				if (buff2Image.isVisible()) {
					if (buff2Image.getActions().size == 0) {
						buff2Image.setVisible(false);
						game_state = 1;
						isLived = true;
						relive(true);
					}
				}
			}
		}

		// Buffs can be used only while the player is not dead.
		isBuffCanUes = world.bobState != World.BobState.death;

		// The hint starts once buff1Image is hidden: the timer group fades in after 0.2 seconds
		// and world.tishi is called.
		if (isCanTishi) {
			if (game_state == 2) {
				if (!buff1Image.isVisible()) {
					game_state = 1;
					isCanTishi = false;

					daojuTimeGroup.setVisible(true);
					daojuTimeGroup.addAction(Actions.alpha(0));
					daojuTimeGroup.setScale(1);

					daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f), Actions.alpha(1, 0.5f)));
					world.tishi();
				}
			}
		}

		if (world.tishiTime > 0) {
			System.out.println("time = " + world.tishiTime);

			int maxTime = 8;
			if (MyGame.LEVEL >= 9) {
				maxTime = 8;
			} else {
				maxTime = 5;
			}
			// The bar width is the region width times tishiTime / maxTime. For example, tishiTime
			// 2.5 below level 9 (maxTime 5) draws it at half width.
			daojuTimeP = world.tishiTime / maxTime;

			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
		} else {
			if (world.bingdongTime < 0 && daojuTimeGroup.isVisible()) {
				// The empty-actions check keeps the shrink-and-fade from being queued again while
				// it is still running.
				if (daojuTimeGroup.getActions().size == 0) {
					System.out.println("ininininininin");
					daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
									Actions.parallel(
													Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
													Actions.alpha(0, 0.12f, Interpolation.pow2Out)),
									Actions.visible(false)));
				}
			}
		}

		if (isCanBingdong) {
			if (game_state == 2) {
				// The freeze starts once buff0Image is hidden, following the same game_state
				// handshake as the hint.
				if (!buff0Image.isVisible()) {
					game_state = 1;
					isCanBingdong = false;
					world.bingdong();
				}
			}
		}
		if (world.bingdongTime < 0) {
			if (bingdongImage.isVisible()) {
				// After the freeze ends, the overlay waits 1 second, fades over 1 second and then
				// hides.
				bingdongImage.addAction(Actions.sequence(Actions.delay(1.0f),
								Actions.alpha(0.0f, 1.0f), Actions.visible(false)));
			}
		}

		// The score is copied after super.render. The world is drawn before the stage so the UI
		// stays on top.
		super.render(delta);

		scoreNumber = world.score;
		if (game.gameMode == 0) {
			winNumber = world.scoreIndex;
			// In mode 0, a scoreIndex of 3 or more counts as a win.
			isWin = world.scoreIndex > 2;
		}
		renderer.render();
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		super.hide();

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void dispose() {
		super.dispose();
		renderer.dispose();
		game.manager.unload("feibiao/feibiao.atlas");

		// The skeleton unloaded matches preBobIs 0 to 2; any other value unloads the fourth.
		if (preBobIs == 0) {
			unLoadAssets("data/renzhe0/renzhe2/renzhe.skel");
		} else if (preBobIs == 1) {
			unLoadAssets("data/renzhe1/renzhe2/renzhe.skel");
		} else if (preBobIs == 2) {
			unLoadAssets("data/renzhe2/renzhe2/renzhe.skel");
		} else {
			unLoadAssets("data/renzhe3/renzhe2/renzhe.skel");
		}
		unLoadAssets("data/enemy1/enemy1.skel");
		unLoadAssets("data/enemy2/diren2.skel");
		unLoadAssets("data/enemy3/diren3.skel");
		unLoadAssets("data/creat/foundyan.skel");
		unLoadAssets("data/die/deathtx.skel");
		unLoadAssets("data/wudi/wudi.skel");
		unLoadAssets("data/denglong/denglong.skel");
	}

}
