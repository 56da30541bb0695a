/*
 * Runs the stair-climbing mini-game screen on top of the shared GameScreen flow. The constructor
 * builds the tutorial art, creates the World and its WorldRenderer, and pre-builds the hint
 * overlays. Each running frame, updateRunning turns the current touch into exactly one
 * world.update call with a mode (0 left step, 1 right step, 2 idle, 3 hint tap). render advances
 * the power-ups (freeze, hint, revive) through shared flags such as game_state, isLived,
 * isCanBingdong, isCanTishi and tishiTime. It then draws the world, and the stage is drawn over
 * it.
 */
package com.oblaria.ninjagames.Louti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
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

public class LoutiScreen extends GameScreen
{
	World world;
	WorldRenderer renderer;
	
	xianshenSpineActor jinbibaoSpineActor;
	/**
	 * Seconds left on the hint power-up; it counts as active only while positive, so the starting
	 * value of -100 keeps the hint off until render sets it to 5 or 8.
	 */
	float tishiTime = -100f;
	
	Group tapGroup;	
	Image tapImage;
	Image tishidianjiImage;
	
	/**
	 * Index of the next ring to animate in tishiHUanImage; workOnHuan wraps it back to 0 after 9.
	 */
	int huanIndex = 0;
	/**
	 * Pool of ring images reused round-robin, so up to ten ring animations from quick taps can
	 * overlap without creating actors per tap.
	 */
	Image[] tishiHUanImage = new Image[10];
	
	public LoutiScreen(MyGame game) {
		super(game);
		
		// The tutorial drawing in controlRestLoad uses LoutiAssets.zhuangRegion, so it is built
		// only when the atlas is already loaded and LoutiAssets has been filled from it.
		if(game.manager.isLoaded("louti/louti.atlas"))
		{
			TextureAtlas atlas = game.manager.get("louti/louti.atlas", TextureAtlas.class);
			LoutiAssets.load(atlas);
			
			controlRestLoad();
		}
		
		world = new World(this);
		renderer = new WorldRenderer(world, batcher);
		
		huanIndex  = 0;
		// Each ring has its origin at its own centre so the later scale-up grows evenly around the
		// stage point (240, 400), and it starts hidden until a hint tap shows it.
		for (int i = 0; i < 10; i++) {
			tishiHUanImage[i] = new Image(GongyongAssets.tishiHuanRegion);
			tishiHUanImage[i].setOrigin(tishiHUanImage[i].getWidth()/2, tishiHUanImage[i].getHeight()/2);
			tishiHUanImage[i].setPosition(240  - tishiHUanImage[i].getWidth()/2, 
					400 - tishiHUanImage[i].getHeight()/2);
			tishiHUanImage[i].setVisible(false);
			stage.addActor(tishiHUanImage[i]);
		}
		
		addButtonListener();
		
		jinbibaoSpineActor = new xianshenSpineActor(game.skeletonRenderer, game.polygonSpriteBatch,
				game.manager.get("data/creat/foundyan.skel", MySpineData.class).skeletonData);
		stage.addActor(jinbibaoSpineActor);
	}
	
	public void functionOnFoundyan(float x, float y) {
	}
	
	@Override
	public void restGroupLoad() {
		super.restGroupLoad();
		
		// The tap hint is centred on stage point (240, 400), the same spot that updateRunning
		// tests for hint taps. It starts hidden and is shown only through tishi and the per-frame
		// visibility rule in render.
		tapGroup = new Group();
		tapGroup.setPosition(240 - GongyongAssets.tishidianjiRegion.getRegionWidth()/2.0f,
				 400 - GongyongAssets.tishidianjiRegion.getRegionHeight()/2.0f);
		tapGroup.setSize(GongyongAssets.tishidianjiRegion.getRegionWidth(),
				GongyongAssets.tishiHuanRegion.getRegionHeight());
		tapGroup.setOrigin(tapGroup.getWidth()/2, tapGroup.getHeight()/2);
		tishidianjiImage = new Image(GongyongAssets.tishidianjiRegion);
		tishidianjiImage.setPosition(0, 0);
		tapGroup.addActor(tishidianjiImage);
		
		tapImage = new Image(GongyongAssets.tapRegion);
		tapImage.setOrigin(tapImage.getWidth()/2, tapImage.getHeight()/2);
		// Children are placed in group-local coordinates, so the group's own position is
		// subtracted to put the tap icon's centre at stage point (240, 400) as well.
		tapImage.setPosition(240 - tapImage.getWidth()/2 - tapGroup.getX(),
				400 - tapImage.getHeight()/2 - tapGroup.getY());
		// Pulses forever, growing to 1.2x over 0.5 s and back to 1.0x over 0.5 s, a 1-second
		// cycle.
		tapImage.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f,
				0.5f, Interpolation.pow2Out),
				Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.pow2Out))));
		tapGroup.addActor(tapImage);
		
		tapGroup.setVisible(false);
		stage.addActor(tapGroup);
	}
	
	private void controlRestLoad()
	{
		// Borders are 10 left, 40 right, 10 top and 60 bottom. With a middle of 46 by 26 the patch
		// is 10+40+46 = 96 wide and 10+60+26 = 96 tall, so (48, 48) is its centre and each button
		// icon is centred there.
		NinePatch buttonDiPatch = new NinePatch(BaseAssets.buttonDi0Region,10,40,10,60);
		buttonDiPatch.setMiddleWidth(46);
		buttonDiPatch.setMiddleHeight(26);
		Image button0Image;
		Group button00Group = new Group();
		button00Group.setOrigin(48, 48);
		button00Group.setPosition(80, 220);
		Image button0DiImage = new Image(buttonDiPatch);
		button00Group.addActor(button0DiImage);
		button0Image = new Image(GongyongAssets.loutiButton0Region);
		button0Image.setPosition(48 - button0Image.getWidth()/2,
				48  - button0Image.getHeight()/2);
		button00Group.addActor(button0Image);
		button00Group.setScale(0.5f);
		controlsGroup.addActor(button00Group);
		
		Image button1Image;
		Group button11Group = new Group();
		button11Group.setPosition(80, 435);
		button11Group.setOrigin(48, 48);
		Image button1DiImage = new Image(buttonDiPatch);
		button11Group.addActor(button1DiImage);
		button1Image = new Image(GongyongAssets.loutiButton1Region);
		button1Image.setPosition(48 - button1Image.getWidth()/2,
				48 - button1Image.getHeight()/2);
		button11Group.addActor(button1Image);
		button11Group.setScale(0.5f);
		controlsGroup.addActor(button11Group);
		
		final float scale = 0.8f;
		for (int i = 0; i < 2; i++) {
			Image shouImage = new Image(BaseAssets.shou0Region);
			shouImage.setScale(scale);
			if (i == 0) {
				shouImage.setPosition(150, 410);
			} else {
				shouImage.setPosition(150, 190);
			}
			shouImage.setRotation(30);
			controlsGroup.addActor(shouImage);
		}
		
		Group loutiGroup = new Group();
		Image taiziImage ;
		// Four pillars, each one region width further left and one region height higher than the
		// last, starting at (400, 400), draw a staircase that rises to the left.
		for (int i = 0; i < 4; i++) {
			taiziImage = new Image(LoutiAssets.zhuangRegion);
			taiziImage.setPosition(400 - LoutiAssets.zhuangRegion.getRegionWidth()*i, 
					400 + LoutiAssets.zhuangRegion.getRegionHeight()*i);
			loutiGroup.addActor(taiziImage);
		}
		loutiGroup.setPosition(195, 280);
		loutiGroup.setScale(0.4f);
		controlsGroup.addActor(loutiGroup);
		
		Group jiantouGroup = new Group();
		Image jiantou0Image = new Image(GongyongAssets.jiantou0Region);
		Image jiantou1Image = new Image(GongyongAssets.jiantou1Region);
		jiantou1Image.setPosition(0, 0);
		jiantou0Image.setPosition(-16, 126);
		jiantouGroup.addActor(jiantou0Image);
		jiantouGroup.addActor(jiantou1Image);
		jiantouGroup.setPosition(330, 490);
		jiantouGroup.setScale(0.4f);
		jiantouGroup.setRotation(58);
		controlsGroup.addActor(jiantouGroup);
		
		Group louti0Group = new Group();
		// The first step goes left (face -1) and every later step goes right. Traced with width w
		// and height h: pillars land at (400,200), (400-w,200+h), (400,200+2h), (400+w,200+3h) and
		// (400+2w,200+4h), showing a change of direction.
		int face = -1;
		float xx = 400;
		float yy = 200;
		for (int i = 0; i < 5; i++) {
			if (i == 1) {
				face = 1;
			}
			taiziImage = new Image(LoutiAssets.zhuangRegion);
			taiziImage.setPosition(xx, yy);
			xx += LoutiAssets.zhuangRegion.getRegionWidth()*face;
			yy += LoutiAssets.zhuangRegion.getRegionHeight();
			louti0Group.addActor(taiziImage);
		}
		louti0Group.setPosition(130, 110);
		louti0Group.setScale(0.4f);
		controlsGroup.addActor(louti0Group);
		
		TextureRegion region ;
		 Image huxian2Image;
		region = new TextureRegion(GongyongAssets.huxian1Region);
		// The region is copied before flipping so the shared huxian1Region in GongyongAssets keeps
		// its original orientation.
		region.flip(true, false);
		huxian2Image = new Image(region);
		huxian2Image.setPosition(240, 295);
		huxian2Image.setScale(0.8f);
		// Colour channels are hex bytes divided by 255 to give the 0-1 floats that setColor
		// expects.
		huxian2Image.setColor(0xfe/255.0f, 0x8d/255.0f, 0x6b/255.0f, 1);
		controlsGroup.addActor(huxian2Image);
		
		// Two mirrored ninja figures; the first is set to half alpha and sits near the unmirrored
		// figure added below.
		for (int i = 0; i < 2; i++) {
			region = new TextureRegion(GongyongAssets.renzhe5Region);
			region.flip(true, false);
			Image renzheImage = new Image(region);
			if (i == 0) {
				renzheImage.addAction(Actions.alpha(0.5f));
				renzheImage.setPosition(250, 215);
			} else {
				renzheImage.setPosition(345, 450);
			}
			controlsGroup.addActor(renzheImage);
		}
		
		Image renzhe0Image = new Image(GongyongAssets.renzhe5Region);
		renzhe0Image.setPosition(270, 230);
		controlsGroup.addActor(renzhe0Image);
		
	}

	@Override
	public void controlsBufferLoad() {
		// height[i] pairs with y[i]: nine strips, each 403 wide and centred on x = 240, give the
		// backdrop bands behind the three instruction rows.
		float[] height = {8,69,6,8,69,8,8,42,8};
		float[] y = {639,565,553,410,336,323,178,132,120};
		int i;
		for ( i = 0; i < 9; i++) {
			Image zidiImage = new Image(BaseAssets.baidiRegion);
			zidiImage.setSize(403, height[i]);
			zidiImage.setColor(0xe3/255.0f, 0xb6/255.0f, 0x7b/255.0f, 1);
			zidiImage.setPosition(240 - zidiImage.getWidth()/2, y[i]);
			controlsGroup.addActor(zidiImage);
		}
		
		// One star per instruction row; xingY lines up with the label rows at 590/560, 360/330 and
		// 130.
		float[] xingY = {605, 377, 145};
		for( i = 0; i < 3; i++) {
			Image xingImage = new Image(BaseAssets.controlFeibiaoRegion);
			xingImage.setPosition(50, xingY[i]);
			xingImage.setOrigin(xingImage.getWidth()/2, xingImage.getHeight()/2);
			// rotateBy(-360, 2) turns the star one full turn clockwise every 2 seconds, forever.
			xingImage.addAction(Actions.forever(Actions.rotateBy(-360, 2)));
			controlsGroup.addActor(xingImage);
			
			float labelR = 0x68/255.0f;
			float labelG = 0x22/255.0f;
			float labelB = 0x01/255.0f;
			if (i == 0) {
				Label label0 = new Label("TAP RIGHT SCREEN TO STEP",game.styleB);
				label0.setFontScale(0.85f);
				label0.setPosition(80, 590);
				label0.setColor(labelR, labelG, labelB, 1);
				controlsGroup.addActor(label0);
				
				Label label1 = new Label("FORWARD.",game.styleB);
				label1.setFontScale(0.85f);
				label1.setPosition(80, 560);
				label1.setColor(labelR, labelG, labelB, 1);
				controlsGroup.addActor(label1);
			} else if (i==1) {
				Label label = new Label("TAP LEFT SCREEN TO STEP",game.styleB);
				label.setPosition(80, 360);
				label.setFontScale(0.85f);
				label.setColor(labelR, labelG, labelB, 1);
				controlsGroup.addActor(label);
				
				Label label1 = new Label("OPPOSITE.",game.styleB);
				label1.setFontScale(0.85f);
				label1.setPosition(80, 330);
				label1.setColor(labelR, labelG, labelB, 1);
				controlsGroup.addActor(label1);
			} else {
				Label label = new Label("CLIMB THE HIGHER STEPS.",game.styleB);
				label.setPosition(80, 130);
				label.setFontScale(0.85f);
				label.setColor(labelR, labelG, labelB, 1);
				controlsGroup.addActor(label);
			}
		}
	}
	
	void addListenerOnFuhuojinbiGroup() {
		fuhuoJinbiGroup.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Grows the button slightly while pressed; touchUp puts it back to normal size.
				fuhuoJinbiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				
				fuhuoJinbiGroup.setScale(1.0f);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// Simplifies to fuhuoCount * 200; for example fuhuoCount 2 gives (2-1)*200 + 200 =
				// 400 coins.
				final int value = (fuhuoCount-1)*200 + 200;
				// With too few coins the shop opens and nothing is deducted; otherwise the price
				// is paid, the revive overlays are hidden and play resumes through relive(false).
				if (MyGame.coinNumber < value) {
					openShopGroup();
				} else {
					MyGame.coinNumber -= value;
					game.playSound(game.uiButtonSound);
					
					yijiYingyingImage.setVisible(false);
					fuhuoGroup.setVisible(false);
					
					relive(false);
				}
			}
		});
	}
	
	void workOnHuan() {
		// Reset scale and alpha first, because a reused ring may still hold the 2x scale and zero
		// alpha from its last run.
		tishiHUanImage[huanIndex].setVisible(true);
		tishiHUanImage[huanIndex].setScale(1.0f);
		tishiHUanImage[huanIndex].addAction(Actions.alpha(1));
		// The ring grows to 2x while fading to transparent over 0.5 s, then hides itself.
		tishiHUanImage[huanIndex].addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(2, 2, 0.5f, Interpolation.pow2Out),
				Actions.alpha(0, 0.5f, Interpolation.pow2Out)),
				Actions.visible(false)));
		huanIndex++;
		if (huanIndex == 10) {
			huanIndex = 0;
		}
	}
	
	void addListenerOnTapGroup() {
		tapGroup.addListener(new InputListener() 
		{
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				System.out.println("inininininininin");
				System.out.println("index = " + huanIndex);
				
				return true;
			}
		});
	}
	
	void relive(boolean ok) {
		// isLived is set before resuming; render clears it again once world.bobState reports
		// death, which re-arms the buff2 revive check there.
		isLived = true;
		
		setReadygo();		
		world.relive(ok);
	}
	
	void tishi() {
		// game_state 1 is the state in which render counts tishiTime down, so the hint clock
		// starts here.
		world.toolsToCoins();
		game_state = 1;
		
		tapGroup.setVisible(true);
		tapGroup.setScale(0.5f);
		// The hint overlay pops in from half size and zero alpha to full size and opacity over 0.5
		// s.
		tapGroup.addAction(Actions.alpha(0));
		tapGroup.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.5f), Actions.alpha(1, 0.5f)));
	}
	
	void addButtonListener() {
		addListenerOnFuhuojinbiGroup();	
	}
	
	@Override
	public void dispose() {
		super.dispose();
		
		renderer.dispose();
		game.manager.unload("louti/louti.atlas");
		// Picks which renzhe skeleton to unload from preBobIs; values 0-2 pick their own folder,
		// and 3 or any other value falls to the renzhe3 path.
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
		unLoadAssets("data/wudi/wudi.skel");
		
		unLoadAssets("data/creat/foundyan.skel");
	}
	
	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void updateRunning(float deltaTime) {
		// Only the frame of a new touch is handled; holding a finger down does not repeat steps.
		if(Gdx.input.justTouched())
		{
			camera.update();
			// Turns the touch from screen pixels into camera world coordinates, so the 240/400
			// tests below are in the same units as the stage layout.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			if (tishiTime > 0) {
				// The hint zone is a 200x200 square centred on (240, 400); for example a touch at
				// (300, 450) is 60 and 50 away and counts. A touch outside it does no step while
				// the hint runs and falls through to the idle update.
				if (Math.abs(touchPoint.x - 240) <= 100 && Math.abs(touchPoint.y - 400) <= 100) {
					workOnHuan();
					
					world.update(deltaTime, 3);
					return;
				}
				
			} else {
				// Without a hint, the screen is split at x = 240: left calls mode 0 and right
				// calls mode 1. Each side pulses its control button to 1.2x and back over 0.2 s.
				if (checkPoint(touchPoint.x, touchPoint.y)) {
					final float tmp = 1.2f;
					if(touchPoint.x < 240)
					{	
						world.update(deltaTime, 0);
						
						button0Group.addAction(Actions.sequence(Actions.scaleTo(tmp, tmp, 0.1f),
								Actions.scaleTo(1,1,0.1f)));
					}
					else
					{
						world.update(deltaTime, 1);
						
						button1Group.addAction(Actions.sequence(Actions.scaleTo(tmp, tmp, 0.1f),
								Actions.scaleTo(1,1,0.1f)));
					}
					
					// Returning here keeps world.update to a single call per frame; the idle mode
					// 2 below runs only when no step or hint tap was taken.
					return;
				}
			}
		}
		
		world.update(deltaTime, 2);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		// Buffs are usable only while the player character is not dead.
		isBuffCanUes = !(world.bobState == World.BobState.death);
		
		if (isLived) {
			if (world.bobState == World.BobState.death) {
				isLived = false;
			}
		}
		if (!isLived) {
			if (game_state == 2) {//死了已经弹出来复活了
				// The revive buff counts as finished once its image is still visible but has no
				// running actions; then it is hidden and play resumes with relive(true).
				if (buff2Image.isVisible() && buff2Image.getActions().size == 0) {
					buff2Image.setVisible(false);
					relive(true);
				}
			}
		}
		
		if (isCanBingdong) {
			if (game_state == 2) {
				// Freeze starts only after the buff0 animation has hidden its image. game_state
				// goes back to 1 and the timer bar fades in after a 0.2 s delay, over 0.5 s.
				if (!buff0Image.isVisible()) {//buff0动画刚结束
					game_state = 1;
					isCanBingdong = false;
					
					world.bingdong();
					
					daojuTimeGroup.setVisible(true);
					daojuTimeGroup.addAction(Actions.alpha(0));
					daojuTimeGroup.setScale(1.0f);
					daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f), Actions.alpha(1, 0.5f)));
				}
			}
		}
		if (world.bingdongTime < 0) {
			// The empty-actions check stops a new fade from being queued every frame while one is
			// already running.
			if (bingdongImage.isVisible() && bingdongImage.getActions().size == 0) {
				bingdongImage.addAction(Actions.sequence(Actions.alpha(0, 1.0f), Actions.visible(false)));
			}
		}		
		
		if (isCanTishi) {
			if (game_state == 2) {
				if (!buff1Image.isVisible()) {//buff1动画刚结束
					game_state = 1;
					isCanTishi = false;
					
					// The hint lasts 8 seconds from level 9 on and 5 seconds before that.
					tishiTime = MyGame.LEVEL >= 9 ? 8 : 5;
					
					daojuTimeGroup.setVisible(true);
					daojuTimeGroup.addAction(Actions.alpha(0));
					daojuTimeGroup.setScale(1.0f);
					daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f), Actions.alpha(1, 0.5f)));
					
					tishi();
				}
			}
		}
	
		if (tishiTime > 0) {
			// The hint clock runs only in game_state 1, so it stands still in any other state.
			if (game_state == 1) {
				tishiTime -= delta;
			}
			
		} else {
			if (tapGroup.isVisible()) {
				tapGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
						Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out), 
								Actions.alpha(0, 0.12f, Interpolation.pow2Out)), Actions.visible(false)));
			}
		}
		// Recomputed every frame: the tap hint shows only while the hint is active and
		// yijiYingyingImage is hidden.
		tapGroup.setVisible(!yijiYingyingImage.isVisible() && tishiTime > 0);
		
		if (world.bingdongTime > 0) {
			// The bar width is the share of freeze time left; for example at level 7 or higher
			// with bingdongTime 4, 4/8 = 0.5 gives a half-width bar.
			daojuTimeP = world.bingdongTime/(MyGame.LEVEL >= 7 ? 8 : 5);
			
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth()*daojuTimeP);
		} else {
			// When neither freeze nor hint is running, the timer group shrinks, fades and hides
			// once, guarded by the empty-actions check.
			if (tishiTime < 0) {
				if (daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0) {
					daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
							Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out), 
									Actions.alpha(0, 0.12f, Interpolation.pow2Out)), Actions.visible(false)));
				}

			}
		}
		
		super.render(delta);
		
		if (tishiTime > 0) {
			System.out.println("time = " + tishiTime);
			// While the hint runs, this overrides the freeze width set earlier in the frame; for
			// example at level 9 with tishiTime 2, 2/8 = 0.25 of full width.
			daojuTimeP = tishiTime/(MyGame.LEVEL >= 9 ? 8 : 5);
			
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth()*daojuTimeP);
		} else {
			if (world.bingdongTime < 0) {
				if (daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0) {
					System.out.println("ininininininin");
					daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
							Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out), 
									Actions.alpha(0, 0.12f, Interpolation.pow2Out)), Actions.visible(false)));
				}
			}
		}
		
		scoreNumber = world.score;
		if(game.gameMode==0)
		{
			winNumber = world.scoreIndex;
			// In game mode 0 a run is a win only when scoreIndex is above 2; for example 3 wins
			// and 2 does not.
			isWin = world.scoreIndex <= 2 ? false : true;
		}
		
		// The world is drawn first and the stage after it, so UI overlays appear on top of the
		// game.
		renderer.render();
		
		stage.act();
		stage.draw();
	}
	
	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}
}
