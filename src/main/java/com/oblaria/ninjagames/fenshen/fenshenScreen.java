/*
 * Runs this game mode. The constructor loads textures, creates the World and its renderer, fills
 * the hint panel, wires the revive button and builds a pool of smoke actors. On each frame,
 * updateRunning turns up to two touches into a bitmask for World.update, and render reads World's
 * bob states and timers to drive revive, buff start and the timer bar, then draws the world with
 * the stage on top. dispose releases the atlas and the skeleton files.
 */
package com.oblaria.ninjagames.fenshen;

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
import com.esotericsoftware.spine.SkeletonData;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.actor.xianshenSpineActor;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class fenshenScreen extends GameScreen {

	/**
	 * Seconds left after a revive: relive sets it to 2, and updateRunning subtracts each frame's
	 * delta while it is positive, so it settles at or just below zero; -1 means no revive has
	 * happened yet.
	 */
	float wudiTime = -1;
	
	/**
	 * Size of the smoke pool; funcOnXianshen reuses the slots in turn, so a sixth effect restarts
	 * the one started five calls earlier.
	 */
	static final int XIANSHEN_TOTAL = 5;
	
	xianshenSpineActor[] xianshenSpineActors ;
	
	int xianshenIndex = 0;

	
	public fenshenScreen (MyGame game){
		
		super(game);
		
		// Regions and the extra hint images are set up only when the atlas is already in the asset
		// manager; when that happens, fenshenAssets.load runs before World is created.
		if (game.manager.isLoaded("fenshen/fenshen.atlas")) {
			TextureAtlas atlas = game.manager.get("fenshen/fenshen.atlas",
					TextureAtlas.class);
			
			fenshenAssets.load(atlas);
			
			// 控制界面的加载
			controlRestLoad();

		}
		
		world = new World(this);

		renderer = new WorldRenderer(world, batcher);
		
		controlsBufferLoad();
		
		addButtonListener();
		
		xianshenSpineActorsLoad();

	}
	
	/**
	 * All five actors share one SkeletonData taken from the asset manager, so the foundyan
	 * skeleton must already be loaded; AssetManager.get throws otherwise.
	 */
	void xianshenSpineActorsLoad() {
		xianshenSpineActors = new xianshenSpineActor[XIANSHEN_TOTAL];
		SkeletonData skeletonData = game.manager.get("data/creat/foundyan.skel", MySpineData.class).skeletonData;
		for (int i = 0; i < XIANSHEN_TOTAL; i++) {
			xianshenSpineActors[i] = new xianshenSpineActor(game.skeletonRenderer, game.polygonSpriteBatch, skeletonData);
			stage.addActor(xianshenSpineActors[i]);
		}
	}
	
	// Plays the next smoke effect from the pool at the given position
	void funcOnXianshen(float x,float y) {
		// Resetting to the setup pose before setting the non-looping track makes a reused actor
		// start from the beginning rather than from its last frame.
		xianshenSpineActors[xianshenIndex].setVisible(true);
		xianshenSpineActors[xianshenIndex].skeleton.setToSetupPose();
		xianshenSpineActors[xianshenIndex].state.setAnimation(0, "animation",false);
		xianshenSpineActors[xianshenIndex].setPosition(x,y);
		xianshenIndex ++;
		game.playSound(game.gameplaySmokeSound);
		// Wraps the slot: over successive calls the index runs 1, 2, 3, 4, 0, so it always stays
		// in 0 to 4.
		if (xianshenIndex == XIANSHEN_TOTAL) {
			xianshenIndex = 0;
		}
	}
	
	/**
	 * Adds two rows of hint images to controlsGroup, one per loop pass, near y 440 and near y 210;
	 * the order of addActor calls decides what draws over what.
	 */
	private void controlRestLoad(){
		
		for(int i = 0;i < 2;i ++){
			
			Image shoujiImage = new Image(GongyongAssets.shouji1Region);
			if(i == 0){
				shoujiImage.setPosition(95, 440);
				
			}else{
				shoujiImage.setPosition(95, 210);
			}
			
			controlsGroup.addActor(shoujiImage);
		
		Image quyuImage = new Image(GongyongAssets.quyuRegion);
		quyuImage.setSize(50, 40);
		if(i == 0){
			quyuImage.setPosition(100, 445);
		}else{
			quyuImage.setPosition(100, 260);
		}
		
		controlsGroup.addActor(quyuImage);
		
		Image shouImage = new Image(BaseAssets.shou0Region);
		Image shou2Image = new Image(BaseAssets.shou2Region);
		shouImage.setScale(0.7f);
		shouImage.setRotation(30);
		if(i == 0){
			shouImage.setPosition(145, 400);
			shou2Image.setPosition(105, 455);
		}else{
			shouImage.setPosition(145, 210);
			shou2Image.setPosition(105, 265);
		}
		
		controlsGroup.addActor(shouImage);
		controlsGroup.addActor(shou2Image);
		
		
		Image ciImage = new Image(fenshenAssets.ciRegion);
		ciImage.setScale(0.8f);
		if(i == 0){
			ciImage.setPosition(320, 430);
		}else{
			ciImage.setPosition(320, 210);
		}
		
		
		// The arrow group keeps the default origin of 0,0, so a scale of 0.5 shrinks it toward its
		// lower-left corner; the upper arrow's offset of -16,126 ends up drawn at -8,63 from the
		// group position.
		Group jiantougroup = new Group();
		
		
		Image jiantou0Image = new Image(GongyongAssets.jiantou0Region);
		jiantou0Image.setPosition(-16, 126);
		
		Image jiantou1Image = new Image(GongyongAssets.jiantou1Region);
		jiantou1Image.setPosition(0, 0);
		
		jiantougroup.addActor(jiantou0Image);
		jiantougroup.addActor(jiantou1Image);
		
		if(i == 0){
			jiantougroup.setPosition(380, 220);
		}else{
			jiantougroup.setPosition(380, 440);
		}
		
		jiantougroup.setScale(0.5f);
		controlsGroup.addActor(jiantougroup);
		
		
		controlsGroup.addActor(ciImage);
		}
		
		// Runs after the first loop, so both character images draw above every hint image.
		for(int i = 0;i < 2;i ++){
			Image renzheImage = new Image(GongyongAssets.renzhe0Region);
			if(i == 0){
				renzheImage.setPosition(280, 460);
			}else{
				renzheImage.setPosition(230, 213);
			}
		
			controlsGroup.addActor(renzheImage);
		}
		
	}

	/**
	 * Calls the superclass first, then lays nine tinted strips over what it added, followed by
	 * three rows, each with a spinning icon and two text lines.
	 */
	@Override
	public void controlsBufferLoad() {
		super.controlsBufferLoad();
		
		// height and y are paired by index and need at least nine entries for the loop; each strip
		// is 403 wide, so 240 minus half its width places it at x 38.5.
		float[] height =  {8,69,6,8,65,8,8,65,8};
		float[] y = {639,565,555,404,332,318,185,113,99};
		
		for(int i = 0;i < 9;i ++){
			Image zidiImage = new Image(BaseAssets.baidiRegion);
			zidiImage.setSize(403, height[i]);
			zidiImage.setColor(228f/255, 182f/255, 123f/255, 1);
			zidiImage.setPosition(240 - zidiImage.getWidth() / 2, y[i]);
			controlsGroup.addActor(zidiImage);
		}
		
		float[] xingY = {605,372,145};
		
		for(int i = 0;i < 3;i ++){
			
			Image xingImage = new Image(BaseAssets.controlFeibiaoRegion);
			
			xingImage.setPosition(50, xingY[i]);
			
			// Centring the origin makes rotateBy spin the icon in place rather than around its
			// lower-left corner; rotateBy(-360, 2) inside forever gives one clockwise turn every
			// two seconds.
			xingImage.setOrigin(xingImage.getWidth() / 2 , xingImage.getHeight() / 2);
			
			xingImage.addAction(Actions.forever(Actions.rotateBy(-360, 2)));
			
			controlsGroup.addActor(xingImage);
			
		
			float r = 104f/255;
			float g  = 34f/255;
			float b = 1f/255;
			
			if(i == 0){
				Label label0 = new Label("TAP LOWER TO MAKE NINJA JUMP",game.styleB);
				
				label0.setFontScale(0.85f);
				label0.setPosition(80, 590);
				label0.setColor(r,g,b, 1);
				controlsGroup.addActor(label0);
				
				Label label1 = new Label("RIGHT.",game.styleB);
				label1.setFontScale(0.85f);
				label1.setPosition(80, 560);
				label1.setColor(r,g,b, 1);
				controlsGroup.addActor(label1);
			}else if (i == 1){
				
				Label label = new Label("TAP HIGHER TO MAKE THE SHADOW",game.styleB);
				label.setPosition(80, 352);
				label.setFontScale(0.85f);
				label.setColor(r,g,b, 1);
				controlsGroup.addActor(label);
				
				Label label0 = new Label("JUMO AS THE SAME TIME.",game.styleB);
				label0.setPosition(80, 325);
				label0.setFontScale(0.85f);
				label0.setColor(r,g,b, 1);
				controlsGroup.addActor(label0);
			}else{
				Label label0 = new Label("AVOID THE OBSTACLE AND RUN",game.styleB);
				label0.setFontScale(0.85f);
				label0.setPosition(80, 135);
				label0.setColor(r,g,b, 1);
				controlsGroup.addActor(label0);
				
				
				Label label1 = new Label("FARTHER.",game.styleB);
				label1.setFontScale(0.85f);
				label1.setPosition(80, 105);
				label1.setColor(r,g,b, 1);
				controlsGroup.addActor(label1);
			}
			
			
		}
		
	}
	
	/**
	 * Scales the revive group to 1.03 while it is pressed and back to 1 on release; a full click
	 * either pays coins for a revive or opens the shop.
	 */
	void addListenerOnFuhuojinbiGroup(){
		
		fuhuoJinbiGroup.addListener(new ClickListener(){
			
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
				// Revive cost grows by 200 coins with each revive
				int value = (fuhuoCount - 1) * 200 + 200;
				
				
				// With fuhuoCount 1 the price is 200, and with 3 it is 600; if coins fall short,
				// only the shop opens and the revive state is left untouched.
				if(MyGame.coinNumber < value){
					
					openShopGroup();
					
				}else{
			
					yijiYingyingImage.setVisible(false);		
					game.playSound(game.uiButtonSound);
					MyGame.coinNumber -= value; 
					fuhuoGroup.setVisible(false);
					relive(false);

				}
			}
			
		});
		
		
	}
	
	/**
	 * Marks the player alive, sets wudiTime to 2, calls setReadygo, then lets World restore its
	 * state and sets renderer.live; ok is true for the buff revive in render and false for the
	 * paid one.
	 */
	void relive(boolean ok){
	
		isLived = true;
		
		wudiTime = 2;
		
		setReadygo();
		world.relive(ok);
			
		renderer.live = true;

	}
	
	void addButtonListener(){
		addListenerOnFuhuojinbiGroup();
	}
	
	/**
	 * Checks only pointers 0 and 1. Each touch accepted by checkPoint sets bit 1 below y 360 and
	 * bit 2 at or above it, in world units, so one finger low and one high give 3, while two low
	 * fingers still give 1.
	 */
	@Override
	public void updateRunning(float deltaTime) {
	
		if(wudiTime > 0){
			wudiTime -= deltaTime;
		
		}
		
		// Bit 1: touch in the lower half, bit 2: touch in the upper half
		int touchNum = 0;

		if (Gdx.input.isTouched(0)) {
			// The camera is updated before unprojecting so screen coordinates map through its
			// current matrices; touchPoint is reused, and pointer 1 overwrites pointer 0's values
			// only after they have been classified.
			camera.update();
			camera.unproject(touchPoint.set(Gdx.input.getX(0),
					Gdx.input.getY(0), 0));
			
			if (checkPoint(touchPoint.x, touchPoint.y)) {
				if(touchPoint.y < 360){
					touchNum |= 1;
				}else{
					touchNum |= 2;
				}
				
			}
		}
		
		if (Gdx.input.isTouched(1)) {
			camera.update();
			camera.unproject(touchPoint.set(Gdx.input.getX(1),
					Gdx.input.getY(1), 0));
			if (checkPoint(touchPoint.x, touchPoint.y)) {
				if(touchPoint.y < 360){
					touchNum |= 1;
				}else{
					touchNum |= 2;
				}
				
			}
		}
		
		world.update(deltaTime,touchNum);
		
	
	}

	/**
	 * Clears to red, then syncs the UI with World. A dead bob clears isLived and isBuffCanUes; the
	 * buff2 revive and the tishi or bingdong start fire once their image is done; the timer bar
	 * follows the active timer; and the score is copied before drawing.
	 */
	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(1f, 0, 0, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		if( isLived){
			for(int i = 0;i < 2;i ++){
                          if (world.bobState[i] == World.BobState.death0 
                        		  ||world.bobState[i] == World.BobState.death1  ){
                        	  isLived = false;
                        	  break;
                          }
			}
		}
		
		isBuffCanUes = true;

		for(int i = 0;i < 2;i ++){
            if (world.bobState[i] == World.BobState.death0 
          		  ||world.bobState[i] == World.BobState.death1  ){
            	isBuffCanUes = false;
            }
		}
		
		
		if(!isLived && game_state == 2){
			
			// Waits until buff2Image has no actions left, so the revive happens after its
			// animation rather than on the frame the bob dies.
			if(buff2Image.isVisible() && buff2Image.getActions().size == 0){
				relive(true);		
				buff2Image.setVisible(false);
			}
		}
		
		
		if(isCanTishi &&game_state == 2){
			if(!buff1Image.isVisible()){
				isCanTishi = false;
				game_state = 1;
				daojuTimeGroup.setVisible(true);
				// alpha(0) finishes on the first act, and the delayed sequence then fades the
				// group in over 0.5 seconds after a 0.2 second wait.
				daojuTimeGroup.addAction(Actions.alpha(0));
				daojuTimeGroup.setScale(1);
				daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1, 0.5f)));
				world.tishi();
				
			}
			
		}
		
		if(isCanBingdong && game_state == 2){
			
			if (!buff0Image.isVisible()) {
				isCanBingdong = false;
				game_state = 1;
				daojuTimeGroup.setVisible(true);
				daojuTimeGroup.addAction(Actions.alpha(0));
				daojuTimeGroup.setScale(1);
				daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1, 0.5f)));
				world.bingdong();			
			}
		}
		
		
		if(world.bingdongTime < 0 && bingdongImage.isVisible()){
			bingdongImage.addAction(Actions.sequence(Actions.alpha(0,1),Actions.visible(false)));
		}
		
		super.render(delta);

		if(world.tishiTime > 0){
			System.out.println("time = "+world.tishiTime);
			// Bar fill is the time left over the timer length, which is 8 seconds from level 9 and
			// 5 below it; at level 3 with 2.5 seconds left, the bar is half the region width.
			daojuTimeP = world.tishiTime / (MyGame.LEVEL >=9 ? 8f :5f);
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
		}else{
			if(world.bingdongTime < 0 && daojuTimeGroup.isVisible()){
				
				// Starting the pop-and-shrink only when no action is running keeps it from being
				// queued every frame; the same check in the later branch stops a second copy in
				// the same frame.
				if(daojuTimeGroup.getActions().size == 0){
					
					System.out.println("ininininininin");
					daojuTimeGroup.addAction(Actions.sequence(
					
							Actions.scaleTo(1.05f, 1.05f,0.2f,Interpolation.pow2Out)	,	
							
							Actions.parallel(
									Actions.scaleTo(0.7f,0.7f,0.2f,Interpolation.pow2Out),
									Actions.alpha(0,0.12f,Interpolation.pow2Out)
									),
							
							Actions.visible(false)				
							));
					
				}
			}
			
		}
		
		if(world.bingdongTime > 0){
			// This timer uses 8 seconds from level 7, so at level 7 with 4 seconds left the bar is
			// half full.
			daojuTimeP = world.bingdongTime / (MyGame.LEVEL >=7 ? 8f :5f);
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
			
		}else{

			if(world.tishiTime < 0 && daojuTimeGroup.isVisible()){
				if(daojuTimeGroup.getActions().size == 0){
					daojuTimeGroup.addAction(Actions.sequence(
					
							Actions.scaleTo(1.05f, 1.05f,0.2f,Interpolation.pow2Out)	,	
							
							Actions.parallel(
									Actions.scaleTo(0.7f,0.7f,0.2f,Interpolation.pow2Out),
									Actions.alpha(0,0.12f,Interpolation.pow2Out)
									),
							
							Actions.visible(false)				
							));
					
				}
				
			}
		}
		
		scoreNumber = world.bobScore;
		
		// In game mode 0, the win count follows World.scoreIndex, and the round counts as won once
		// it exceeds 2, that is, from 3.
		if(game.gameMode == 0){
			winNumber = world.scoreIndex;
			isWin = world.scoreIndex > 2;
		}
		

		// Drawn after super.render, with the stage last so its UI sits over the world.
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

		game.manager.unload("fenshen/fenshen.atlas");
		
		// The character skeleton is chosen by preBobIs, where any value other than 0, 1 or 2 maps
		// to the renzhe3 file; the four effect skeletons after it include the smoke one that the
		// pool uses.
		if(preBobIs == 0){
			unLoadAssets("data/renzhe0/renzhe2/renzhe.skel");
		}else if(preBobIs == 1){
			unLoadAssets("data/renzhe1/renzhe2/renzhe.skel");
		}else if(preBobIs == 2){
			unLoadAssets("data/renzhe2/renzhe2/renzhe.skel");
		}else{
			unLoadAssets("data/renzhe3/renzhe2/renzhe.skel");
		}
		
		unLoadAssets("data/die/deathtx.skel");
		unLoadAssets("data/yezi/denglu.skel");
		unLoadAssets("data/wudi/wudi.skel");
		unLoadAssets("data/creat/foundyan.skel");

	}

	World world;
	WorldRenderer renderer;
	
}
