/*
 * A GameScreen for the guohe game. The constructor fills GuoheAssets, builds the tutorial panels,
 * and creates World and WorldRenderer; it then adds a glow image and a smoke Spine actor to the
 * stage. Touch input reaches World through updateRunning. Each frame, render reads World state to
 * decide whether items may be used, to start the freeze and hint items, and to revive Bob after a
 * death. The game_state values 0, 1 and 2 are shared with the base class, and the code moves from
 * 2 to 1 when an item animation has finished.
 */
package com.oblaria.ninjagames.guohe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.actor.xianshenSpineActor;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class GuoheScreen extends GameScreen {
	
	Image prefectImage;
	final float LAZY_TIME = 0.2f;
	float stateTime = 5f;
	boolean firstDied = false;
	float loseTime = 0;
	/**
	 * Set on the first render call, so the startup timing prints appear only once.
	 */
	boolean in = false;
	float beginTime = System.currentTimeMillis();
	
	World world;
	WorldRenderer renderer;
	
	xianshenSpineActor xianshenSpineActor;
	
	public GuoheScreen(MyGame game) {
		super(game);
		System.out.println("time11 = " + System.currentTimeMillis());
		// GuoheAssets must be filled before controlRestLoad and the glow NinePatch below, because
		// both read its regions.
		if (game.manager.isLoaded("guohe/guohe.atlas")) {
			TextureAtlas atlas = game.manager.get("guohe/guohe.atlas", TextureAtlas.class);
			GuoheAssets.load(atlas);
		}
		controlRestLoad();
		// World must exist before the glow image is placed, since the image's y position reads
		// world.muzhuang[1].height.
		world = new World(this);
		System.out.println("time111 = " + System.currentTimeMillis() );
		renderer = new WorldRenderer(world, batcher);
		System.out.println("time1111 = " + System.currentTimeMillis());
		addButtonListener();
		System.out.println("time11111 = " + System.currentTimeMillis());
		
		// The 10-pixel left and right edges stay fixed while the middle stretches, so setGuang can
		// widen the glow to any width.
		NinePatch guangPatch = new NinePatch(GuoheAssets.guangRegion, 10, 10, 0, 0);
		guangImage = new Image(guangPatch);
		guangImage.setPosition(240, world.muzhuang[1].height - guangImage.getHeight() + 10);
		guangImage.setVisible(false);
		stage.addActor(guangImage);
		
		// The smoke actor is added now; functionOnFoundyan later moves it and replays its
		// animation.
		xianshenSpineActor = new xianshenSpineActor(game.skeletonRenderer, game.polygonSpriteBatch, game.manager.get("data/creat/foundyan.skel", MySpineData.class).skeletonData);
		stage.addActor(xianshenSpineActor);
		
		//新手引导
		if (game.gameMode == 1 && !game.yingdao[1]) {
			game.yingdao[1] = true;
			game.prefs.putBoolean("yindao1", true);;
			game.prefs.flush();
		}
		
		
	}
	
	/**
	 * Plays the smoke sound, then shows the Spine actor at (x, y) and plays "animation" once,
	 * without looping, from the setup pose.
	 */
	void functionOnFoundyan (float x, float y) {//现身烟雾动画
		game.playSound(game.gameplaySmokeSound);
		xianshenSpineActor.setVisible(true);
		xianshenSpineActor.setPosition(x, y);
		xianshenSpineActor.skeleton.setToSetupPose();
		xianshenSpineActor.state.setAnimation(0, "animation", false);
	}
	
	Image guangImage;
	/**
	 * Widens the glow to width + 10 and centres it on x, with its top 5 pixels above
	 * muzhuang[0].height. For example, x = 300 and width = 60 give a 70-wide image starting at x =
	 * 265. The action sequence fades the glow in over 0.5 s and then hides it, so each call
	 * flashes it once.
	 */
	void setGuang(float x, float width) {
		width += 10;
		guangImage.setSize(width, guangImage.getHeight());
		guangImage.setOrigin(guangImage.getWidth()/2, guangImage.getHeight()/2);
		guangImage.setVisible(true);
		System.out.println("x =" + x +"  width = " + guangImage.getWidth() + "  height = " + guangImage.getHeight() );
		guangImage.setPosition(x - width / 2, world.muzhuang[0].height - guangImage.getHeight() + 5);
		guangImage.addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.5f), Actions.visible(false)));
	}
	
	
	/**
	 * Builds the static tutorial illustration in controlsGroup from fixed stage coordinates:
	 * shouji frames, muzhuang pieces, shou icons, zhuzhi columns, an arrow, a huxian curve and
	 * renzhe figures.
	 */
	void controlRestLoad  () {
		for (int i = 0; i < 2; i++) {
			Image shouji0Image= new Image(GongyongAssets.shouji1Region);
			if (i == 0) {
				shouji0Image.setPosition(110, 450);
			} else {
				shouji0Image.setPosition(110, 220);
			}
			controlsGroup.addActor(shouji0Image);
		}
		// Crops the top-left 130x60 of muzhuangregion; the three copies are each drawn at half
		// scale.
		TextureRegion taiziRegion = new TextureRegion(GuoheAssets.muzhuangregion, 0, 0, 130, 60);
		for (int i = 0; i < 3; i ++) {
			Image taiziImage = new Image(taiziRegion);
			taiziImage.setScale(0.5f);
			if (i == 0) {
				taiziImage.setPosition(278, 430);
			} else if (i == 1) {
				taiziImage.setPosition(225, 190);
			} else {
				taiziImage.setPosition(380, 190);
			}
			controlsGroup.addActor(taiziImage);
		}
		
		Image shou2Image = new Image(BaseAssets.shou2Region);
		shou2Image.setPosition(115, 485);
		controlsGroup.addActor(shou2Image);
		for (int i = 0; i < 2; i++) {
			Image shouImage = new Image(BaseAssets.shou0Region);
			shouImage.setScale(0.7f);
			if (i == 0) {
				shouImage.setRotation(30);
				shouImage.setPosition(150, 430);
			} else {
				shouImage.setPosition(125, 210);
			}
			controlsGroup.addActor(shouImage);
		}
		for (int i = 0; i < 2; i++) {
			Group zuziGroup = new Group();
			for (int j = 0; j < 3; j++) {
				Image zuziImage = new Image(GuoheAssets.zhuzhiRegion);
				// Each copy sits at y = its height × j, so the three copies stack into one column
				// before the group is scaled to 0.7.
				zuziImage.setPosition(0, zuziImage.getHeight()*j);
				zuziGroup.addActor(zuziImage);
			}
			zuziGroup.setScale(0.7f);
			if (i == 0) {
				zuziGroup.setPosition(340, 460);
			} else {
				// Only the lower panel's column is turned -90 degrees, so it lies flat.
				zuziGroup.rotate(-90);
				zuziGroup.setPosition(290, 222.5f);
			}
			controlsGroup.addActor(zuziGroup);
		}
		Group jiantou0Group = new Group();
		Image jiantou0Image = new Image(GongyongAssets.jiantou0Region);
		jiantou0Image.setPosition(-16, 148);
		jiantou0Group.addActor(jiantou0Image);
		Image jiantou1Image = new Image(GongyongAssets.jiantou1Region);
		jiantou1Image.setPosition(0, 0);
		// The shaft is stretched to 150 high and the head is set at y = 148, so the head overlaps
		// the top of the shaft.
		jiantou1Image.setHeight(150);
		jiantou0Group.addActor(jiantou1Image);
		jiantou0Group.setScale(0.5f);
		jiantou0Group.setPosition(380, 465);
		controlsGroup.addActor(jiantou0Group);
		
		Image huxian0Image = new Image(GongyongAssets.huxian0Region);
		huxian0Image.setScale(0.6f);
		huxian0Image.setPosition(295, 235);
		controlsGroup.addActor(huxian0Image);
		for (int i = 0; i < 2; i++) {
			Image renzheImage = new Image(GongyongAssets.renzhe5Region);
			if (i == 0) {
				renzheImage.setPosition(225, 218);
			} else {
				renzheImage.setPosition(275, 458);
			}
			controlsGroup.addActor(renzheImage);
		}
	}
	

	@Override
	public void controlsBufferLoad() {
		// The height and y arrays are paired by index. Each panel gets a 42-high band with thin
		// lines above and below, every bar 403 wide and centred at x = 240 (left edge 38.5).
		float[] height = {8, 42, 6, 8, 42, 8, 8, 42, 8};
		float[] y = {639, 592, 580, 420, 373, 360, 178, 132, 120};
		for (int i = 0; i < 9; i++) {
			Image zidiImage = new Image(BaseAssets.baidiRegion);
			zidiImage.setSize(403, height[i]);
			zidiImage.setColor(227f/255, 182f/255, 123f/255, 1);
			zidiImage.setPosition(240 - zidiImage.getWidth()/2f, y[i]);
			controlsGroup.addActor(zidiImage);
		}
		float[] xingY = {605, 382, 145};
		for (int i = 0; i < 3; i ++) {
			Image xingImage = new Image(BaseAssets.controlFeibiaoRegion);
			xingImage.setPosition(50, xingY[i]);
			xingImage.setOrigin(xingImage.getWidth()/2, xingImage.getHeight()/2);
			// Spins the star -360 degrees every 2 seconds, forever.
			xingImage.addAction(Actions.forever(Actions.rotateBy(-360, 2)));
			controlsGroup.addActor(xingImage);
			if (i == 0) {
				Label label0 = new Label("HOLD TO MAKE THE STICK LONGER.", game.styleB);
				label0.setFontScale(0.85f);
				label0.setPosition(80, 590);
				label0.setColor(104f/255, 34f/255, 1f/255, 1);
				controlsGroup.addActor(label0);
			} else if (i == 1) {
				Label label = new Label("RELEASE TO LEAVE IT FALL DOWN.", game.styleB);
				label.setPosition(80, 370);
				label.setFontScale(0.85f);
				label.setColor(104f/255, 34f/255, 1f/255, 1);
				controlsGroup.addActor(label);
			} else {
				Label label = new Label("REACH THE FARTHER PLACE.", game.styleB);
				label.setPosition(80, 130);
				label.setFontScale(0.85f);
				label.setColor(104f/255, 34f/255, 1f/255, 1);
				controlsGroup.addActor(label);
			}
		}
	}
	
	/**
	 * Pressing scales the group to 1.03 and releasing restores it. A click costs fuhuoCount × 200
	 * coins: fuhuoCount = 1 costs 200 and 2 costs 400.
	 */
	void addListenerOnFuhuojinbiGroup() {
		fuhuoJinbiGroup.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				fuhuoJinbiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				fuhuoJinbiGroup.setScale(1);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				int value = ( fuhuoCount - 1 ) * 200 + 200;
				System.out.println("value = " + value);
				if (MyGame.coinNumber < value) { //金币不够时打开商店
					openShopGroup();
				} else {
					yijiYingyingImage.setVisible(false);
					game.playSound(game.uiButtonSound);
					// Coins are deducted and the panel is hidden before relive(0) restarts play.
					MyGame.coinNumber -= value;
					fuhuoGroup.setVisible(false);
					relive(0);
				}
			}
		});
	}
	
	/**
	 * Called once from the constructor, after World has been created.
	 */
	void addButtonListener() {
		addListenerOnFuhuojinbiGroup();
		addListenerOnBingdongGroup();
		addListenerOnReliveGroup();
	}
	
	private void addListenerOnReliveGroup() {		
	}

	
	private void addListenerOnBingdongGroup() {
		
	}

	/**
	 * Marks Bob alive. While tutorial step 2 is not completed, play jumps straight to state 1;
	 * otherwise setReadygo runs. The value goes to World.relive: 0 from the coin revive and the
	 * tutorial auto-revive, 1 from the buff2 revive.
	 */
	void relive (int value) {
		isLived = true;
		if (!game.isXinshouCompleted[2]) {
			game_state = 1;
		} else {
			setReadygo();
		}
		world.relive(value);
	}
	
	@Override
	public void restartGame() {
		// Keeping isLived true stops render from auto-reviving or buff-reviving right after the
		// restart.
		isLived = true;
		game_state = 0;
		world.init();
	}

	@Override
	public void updateRunning(float deltaTime) {
		// A touch is unprojected through the camera into world coordinates, and World receives
		// whether checkPoint accepts it. With no touch, World still steps with false, so the hold
		// state is a fresh boolean every frame.
		if (Gdx.input.isTouched()) {
			camera.update();
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			world.update(deltaTime, checkPoint(touchPoint.x, touchPoint.y));
		} else {
			world.update(deltaTime, false);
		}
	}
	
	@Override
	public void render(float delta) {
		if (!in) {
			System.out.println("time22 = " + System.currentTimeMillis());
			System.out.println("delta4 = " + (System.currentTimeMillis() - beginTime) * 1000);
		}
		in = true;
		// Clears to opaque red before the base class, the renderer and the stage draw over it.
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		super.render(delta);
		game.manager.update();
		//readybutton buff1 等的的触摸状态需要后期不断地进行更新
		boolean ok = true;
		// Items are usable only when Bob is idle and height[0] is at most 0.01, and only if there
		// is no score yet or Bob is still at x ≤ 55.
		if (world.score > 0 && world.bob.position.x > 55)
			ok = false;
		if (ok 
				&& world.bobState == World.BobState.idle
				&&  world.height[0] <= 0.01 ) {
			isBuffCanUes = true;
		} else {
			isBuffCanUes = false;
		}
		//冰冻道具的动画结束后进入运行状态
		if (isCanBingdong && game_state == 2 && bingdongImage.isVisible()&& bingdongImage.getActions().size == 0) {
			game_state = 1;
		}
		// Clearing the flag applies the freeze to World only once.
		if (isCanBingdong && game_state == 1) {
			isCanBingdong = false;
			world.bingdong();
		}
		// The hint item needs no animation to finish: it goes from 2 to 1, and the next block runs
		// in the same frame.
		if (isCanTishi && game_state == 2) {
			game_state = 1;
		}
		if (isCanTishi && game_state == 1) {
			isCanTishi = false;
			// The timer group starts transparent at full scale and fades in over 0.5 s after a 0.2
			// s delay.
			daojuTimeGroup.setVisible(true);
			daojuTimeGroup.addAction(Actions.alpha(0));
			daojuTimeGroup.setScale(1);// 出场动画
			daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1, 0.5f)));
			world.tishi();
		}
		// A death counts as not alive only once World also reports isShuihua.
		if (isLived && world.bobState == World.BobState.death && world.isShuihua) {
			isLived = false;
		}
		if (game.gameMode == 0 && winNumber < 3 && !game.isXinshouCompleted[2] && !isLived ) {//新手教学中失败时自动复活
			relive(0);
		}
		// In state 2, the buff2 revive waits until buff2Image has no actions left, then hides the
		// image and revives with value 1.
		if (!isLived && game_state == 2 && buff2Image.isVisible() && buff2Image.getActions().size == 0) {
			buff2Image.setVisible(false);
			relive(1);
		}
		if (game.gameMode == 0) {
			winNumber = world.scoreIndex;
			// In mode 0, the win is reached at scoreIndex 3.
			isWin = world.scoreIndex > 2 ? true : false;
		}
		if (world.tishiTime > 0) {
			// Remaining fraction of the hint time, divided by 8 from level 9 up and by 5
			// otherwise. For example, 2.5 s left at level 3 gives 0.5, which halves the bar's
			// width.
			daojuTimeP = world.tishiTime/ (MyGame.LEVEL >= 9 ? 8 : 5);
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
		} else if (world.bingdongTime < 0 && daojuTimeGroup.isVisible()&& daojuTimeGroup.getActions().size == 0) {
			System.out.println("ininininininin");
			daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
					Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),Actions.alpha(0, 0.12f, Interpolation.pow2Out)),
					Actions.visible(false)));
		}
		scoreNumber = world.score;
		
		// World is drawn after the base class render and before the stage, so stage actors appear
		// on top of it.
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
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void dispose() {
		System.out.println("guohe");
		super.dispose();
		renderer.dispose();
		game.manager.unload("guohe/guohe.atlas");
		// Unloads the renzhe skeleton that matches preBobIs; any value other than 0 to 2 is
		// treated as 3.
		if (preBobIs == 0) {
			game.manager.unload("data/renzhe0/renzhe0/renzhe.skel");
		} else if (preBobIs == 1) {
			game.manager.unload("data/renzhe1/renzhe0/renzhe.skel");
		} else if (preBobIs == 2) {
			game.manager.unload("data/renzhe2/renzhe0/renzhe.skel");
		} else {
			game.manager.unload("data/renzhe3/renzhe0/renzhe.skel");
		}
		game.manager.unload("data/shuihua/shuihua.skel");
		// The foundyan skeleton is released through unLoadAssets rather than directly through the
		// manager.
		unLoadAssets("data/creat/foundyan.skel");
	}

}
