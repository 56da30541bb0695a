/*
 * Runs the jump game mode: it turns touch drags into swipes for `World`, draws the aiming arrow
 * and keeps the power-up and revive UI in step with the world's state each frame. The constructor
 * builds the tutorial images only when the mode's atlas is already loaded, then creates `World`
 * and a `WorldRenderer` that share `batcher`, and pools the smoke Spine actors on the stage.
 * `updateRunning` passes 0, 1 or 2 as the first argument of `world.update`, with 1 carrying the
 * drag vector. `render` updates the UI flags, calls the base render, draws the world and arrow,
 * and draws the stage last. `dispose` unloads the atlas and each skeleton this mode uses.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.actor.xianshenSpineActor;
import com.oblaria.ninjagames.tiaotiaotiao.World.BobState;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class TiaoScreen extends GameScreen {
	/**
	 * Size of the smoke actor ring; if a sixth smoke starts before the first ends, the first
	 * actor's animation is restarted.
	 */
	static final int XIANSHEN_TOTAL = 5;
	
	
	/**
	 * World coordinates of where the current drag began (pre) and where the finger is now (now);
	 * `touched` records whether the finger was down on the previous frame.
	 */
	float preX,preY,nowX,nowY;
	boolean touched=false;
	int xianshenIndex = 0;
	
	Sprite jiantouSprite0, jiantouSprite1;
	
	World world;
	WorldRenderer renderer;
	xianshenSpineActor[] xianshenSpineActors ;
	public TiaoScreen (MyGame game) {
		super(game);
		
		
		// `TiaoAssets` is filled and the tutorial illustration is built only when the atlas is
		// loaded; otherwise the arrow sprites below read whatever `TiaoAssets` already holds.
		if(game.manager.isLoaded("tiaotiaotiao/tiaotiaotiao.atlas")){
			TextureAtlas atlas = game.manager.get("tiaotiaotiao/tiaotiaotiao.atlas", TextureAtlas.class);
			TiaoAssets.load(atlas);
			controlRestLoad();
		}
		
		jiantouSprite0 = new Sprite(TiaoAssets.jiantou0Region);
		jiantouSprite1 = new Sprite(TiaoAssets.jiantou1Region);
		
		world = new World(this);
		renderer = new WorldRenderer(world, batcher);
		addButtonListener();
		
		
		xianshenSpineActorsLoad();
	}
	
	/**
	 * All actors share one `SkeletonData` taken with `manager.get`, so the smoke skeleton must
	 * already be loaded in `game.manager` when the screen is built.
	 */
	void xianshenSpineActorsLoad(){
		xianshenSpineActors = new xianshenSpineActor[XIANSHEN_TOTAL];
		MySpineData spd = game.manager.get("data/creat/foundyan.skel", MySpineData.class);
		SkeletonData skeletonData = spd.skeletonData;
		for(int i=0;i<XIANSHEN_TOTAL;i++){
			xianshenSpineActors[i] = new xianshenSpineActor(game.skeletonRenderer, game.polygonSpriteBatch, skeletonData);;
			stage.addActor(xianshenSpineActors[i]);
		}
	}
	
	/**
	 * Takes the next actor in the ring, resets it to its setup pose and plays "animation" once at
	 * (x, y); the index runs 0 to 4 and then wraps back to 0.
	 */
	void funcOnXianshen(float x , float y){
		xianshenSpineActors[xianshenIndex].setVisible(true);
		xianshenSpineActors[xianshenIndex].skeleton.setToSetupPose();
		xianshenSpineActors[xianshenIndex].state.setAnimation(0, "animation", false);
		xianshenSpineActors[xianshenIndex].setPosition(x, y);
		xianshenIndex++;
		game.playSound(game.gameplaySmokeSound);
		if(xianshenIndex==XIANSHEN_TOTAL)xianshenIndex=0;
	}
	
	/**
	 * Adds the control illustration to `controlsGroup`: two phones, an arrow turned 180 degrees
	 * and scaled to 0.45, two hands, two tinted arcs each with an obstacle, a cropped platform and
	 * three ninja figures.
	 */
	private void controlRestLoad() {
		for(int i=0;i<2;i++){
			Image shoujiImage = new Image(GongyongAssets.shouji1Region);
			if(i==0)
				shoujiImage.setPosition(120, 450);
			else
				shoujiImage.setPosition(120-20, 310-95);
			controlsGroup.addActor(shoujiImage);
		}
		
		Group jiantouGroup = new Group();
		Image jiantou0Image = new Image(GongyongAssets.jiantou0Region);
		jiantou0Image.setPosition(-16, 138);
		jiantouGroup.addActor(jiantou0Image);

		Image jiantou1Image = new Image(GongyongAssets.jiantou1Region);
		jiantou1Image.setPosition(0, 0);
		jiantou1Image.setHeight(140);
		jiantouGroup.addActor(jiantou1Image);

		jiantouGroup.setScale(0.45f);
		jiantouGroup.setPosition(100, 520);
		jiantouGroup.setRotation(180);
		controlsGroup.addActor(jiantouGroup);
		
		
		
		Image shou0Image = new Image(BaseAssets.shou0Region);
		shou0Image.setScale(0.7f);
		shou0Image.setPosition(125, 420);
		controlsGroup.addActor(shou0Image);
		
		Image shou1Image = new Image(BaseAssets.shou0Region);
		shou1Image.setScale(0.7f);
		shou1Image.setPosition(120, 245);
		// Each cycle jumps back to (120, 245), slides by (-25, -50) over one second and waits 0.3
		// s, so the hand keeps repeating the swipe gesture.
		shou1Image.addAction(forever(sequence(moveTo(120, 245),moveBy(-25, -50, 1),delay(0.3f))));
		controlsGroup.addActor(shou1Image);

		for(int i=0;i<2;i++){
			Group jianGroup = new Group();
			Image huxian2Image = new Image(GongyongAssets.huxian2Region);
			huxian2Image.setPosition(0, 142);
			huxian2Image.setColor(255 / 255.0f, 142 / 255.0f, 108 / 255.0f,1);
			jianGroup.addActor(huxian2Image);
			Image huxian3Image = new Image(GongyongAssets.huxian3Region);
			huxian3Image.setPosition(0, 0);
			huxian3Image.setColor(255 / 255.0f, 142 / 255.0f, 108 / 255.0f,1);
			jianGroup.addActor(huxian3Image);
			jianGroup.setScale(0.7f);
			
			if(i==0){
				jianGroup.setPosition(270, 180);
				jianGroup.setRotation(-25);
				
				Image zanaiImage = new Image(TiaoAssets.zanai0Region);
				zanaiImage.setScale(0.5f);
				zanaiImage.setPosition(330, 235);
				controlsGroup.addActor(zanaiImage);
			}else{
				jianGroup.setPosition(380, 450);
				jianGroup.setRotation(-5);
				// Flipping a new copy leaves the shared `TiaoAssets` region unflipped for other
				// users.
				TextureRegion ttr = new TextureRegion(TiaoAssets.zanai0Region);
				ttr.flip(true, false);
				Image zanaiImage = new Image(ttr);
				zanaiImage.setPosition(170,270);
				zanaiImage.setScale(0.5f);
				controlsGroup.addActor(zanaiImage);
			}
			
			controlsGroup.addActor(jianGroup);
		}
		
	
		// Keeps only the first 50 pixel rows of the platform region, at its full width.
		TextureRegion taiziRegion = new TextureRegion(TiaoAssets.taiziRegion, 0, 0, TiaoAssets.taiziRegion.getRegionWidth(),50);
		Image taiziImage = new Image(taiziRegion);
		taiziImage.setScale(0.5f);
		taiziImage.setPosition(300, 430);
		controlsGroup.addActor(taiziImage);
		
		for(int i=0;i<3;i++){
			Image renzheImage = null;
			
			if(i<2)
				renzheImage = new Image(GongyongAssets.renzhe0Region);
			else
				renzheImage = new Image(GongyongAssets.renzhe2Region);
			
			if(i==0)renzheImage.setPosition(340, 530);
			else if(i==1)renzheImage.setPosition(340, 280);
			else {
				// An `alpha` action with no duration sets half transparency on the first act.
				renzheImage.addAction(alpha(0.5f));
				renzheImage.setPosition(320, 450);
			}
			controlsGroup.addActor(renzheImage);
		}
		
	}

	@Override
	public void controlsBufferLoad(){
		
		// Each pair `ydis[i]`/`yhd[i]` is the y and height of one band; for example band 1 sits at
		// y=565 and is 69 high.
		float ydis[]={639,565,553,416,341,327,182,134,120};
		float yhd[]={8,69,6,8,69,8,8,42,8};
		
		
    	
		for(int i=0;i<9;i++){
			
			Image zidiImage = new Image(BaseAssets.baidiRegion);
			zidiImage.setSize(403, yhd[i]);
			zidiImage.setColor(227 / 255.0f, 182 / 255.0f, 123 / 255.0f,1);
			// The bands are 403 wide and centred on x=240, so each starts at x=38.5.
			zidiImage.setPosition(240 - zidiImage.getWidth() / 2.0f, ydis[i]);
			controlsGroup.addActor(zidiImage);
		}
		
		float xingY[] = {640-35, 414-35, 182-35};
		for(int i=0;i<3;i++){
			Image xingImage = new Image(BaseAssets.controlFeibiaoRegion);
			xingImage.setPosition(50,xingY[i]);
			// Setting the origin to the centre makes the star spin in place; `rotateBy(-360, 2)`
			// turns it clockwise once every two seconds.
			xingImage.setOrigin(xingImage.getWidth() / 2.0f,
					xingImage.getHeight() / 2.0f);
			xingImage.addAction(forever(rotateBy(-360, 2)));
			controlsGroup.addActor(xingImage);
			
			if(i==0){
				Label target0Label = new Label("SLIDE DOWN TO MAKE THE NINJA",game.styleB);
				target0Label.setFontScale(0.85f);
				target0Label.setPosition(80, 590);
				target0Label.setColor(0x68/255.0f,0x22/255.0f, 0x01/255.0f,1);
				controlsGroup.addActor(target0Label);
				
				Label target1Label = new Label("JUMP.",game.styleB);
				target1Label.setFontScale(0.85f);
				target1Label.setPosition(80, 560);
				target1Label.setColor(0x68/255.0f,0x22/255.0f, 0x01/255.0f,1);
				controlsGroup.addActor(target1Label);
			}
			else if(i==1){
				Label target0Label = new Label("CONTROL THE POWER AND",game.styleB);
				target0Label.setPosition(80,365);
				target0Label.setFontScale(0.85f);
				target0Label.setColor(0x68 / 255.0f,0x22/255.0f, 0x01/255.0f,1);
				controlsGroup.addActor(target0Label);
				
				Label target1Label = new Label("DIRECTION TO AVOID OBSTACLES.",game.styleB);
				target1Label.setFontScale(0.85f);
				target1Label.setPosition(80, 335);
				target1Label.setColor(0x68 / 255.0f, 0x22/255.0f, 0x01/255.0f,1);
				controlsGroup.addActor(target1Label);
			}else{
				Label target1Label = new Label("JUMP TO THE HIGHER PLACE.",game.styleB);
				target1Label.setPosition(80, 132);
				target1Label.setFontScale(0.85f);
				target1Label.setColor(0x68 / 255.0f,0x22 / 255.0f, 0x01/255.0f,1);
				controlsGroup.addActor(target1Label);
			}
			
			
		}
		
	}
	
	/**
	 * Reviving costs `fuhuoCount` × 200 coins; for example a second revive costs 400. If the
	 * player has too few coins the shop opens; otherwise the coins are taken, the revive panel is
	 * hidden and the player revives.
	 */
	void addListenerOnFuhuojinbiGroup(){
		fuhuoJinbiGroup.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Grows slightly while pressed; `touchUp` puts the scale back to 1.
				fuhuoJinbiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				fuhuoJinbiGroup.setScale(1);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				int coinN = (fuhuoCount - 1) * 200 + 200;
				if (MyGame.coinNumber < coinN) {
					openShopGroup();
				} else {
					MyGame.coinNumber -= coinN;
					game.playSound(game.uiButtonSound);
					yijiYingyingImage.setVisible(false);
					fuhuoGroup.setVisible(false);
					
					relive(false);
				}
			}
		});
	}
	
	/**
	 * Marks the player as alive before the world revives, so that `render` does not fire the
	 * `buff2` revive again until the next death.
	 */
	void relive(boolean ok){
		isLived = true;
		setReadygo();
		world.relive(ok);
	}
	
	void addButtonListener(){
		addListenerOnFuhuojinbiGroup();
		
	}
	
	/**
	 * While the finger is down, each frame unprojects the touch into world space, saves the first
	 * point as the drag start and calls `update` with 0. When the finger lifts, the drag start
	 * minus the end point is the swipe. Example: from (240,500) to (200,300) gives (40,200),
	 * length about 204; if that exceeds `min_dis` the call is `update(1, 40, 200)`. Otherwise the
	 * call uses 2.
	 */
	@Override
	public void updateRunning (float deltaTime) {
		
		if(Gdx.input.isTouched()){
			
			camera.update();
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
			
			
			if(touched==false){
				preX = touchPoint.x;
				preY = touchPoint.y;
			}
			touched = true;
			nowX = touchPoint.x;
			nowY = touchPoint.y;
			
			world.update(0, 0, 0, deltaTime);
		}else{
			if(touched){
				touched = false;
				
				//有粘滞 限制一下下
				if(preY-nowY<1||Math.abs(preX-nowX)<1||Math.abs(preY-nowY)<1){
					world.update(2, 0, 0, deltaTime);
					return;
				}
				
				double dis = Math.sqrt((preX-nowX)*(preX-nowX)+(preY-nowY)*(preY-nowY));
				if(dis<=world.min_dis){
					world.update(2, 0, 0, deltaTime);
					return;
				}
				world.update(1, preX-nowX, preY-nowY, deltaTime);
				return;
			}
			world.update(2, 0, 0, deltaTime);
		}
	}
	
	
	/**
	 * Draws the aiming arrow from the current touch toward the drag start, but only for downward
	 * drags longer than `min_dis`. The angle is `atan(dx/dy)` turned into degrees with 57.18; for
	 * dx=dy that is about 44.9. The shaft is `delta`-45 long with its base at the touch point. The
	 * head sits `delta`-50 along the direction (90-angle), which is the unit vector (dx,
	 * dy)/`delta`. Both sprites rotate by -angle about their bottom centre.
	 */
	void drawJiantou(){
		if(!touched)return ;
		
		float deltaX = preX-nowX;
		float deltaY = preY-nowY;
		if(deltaY<0)return ;
		float angle = 0;
		// When the horizontal drag is within 0.5 the angle stays 0 and the arrow points straight
		// up.
		if(Math.abs(deltaX)>0.5)
			 angle = (float) Math.atan(deltaX/deltaY)*57.18f;
		
		float delta = (float) Math.sqrt(deltaX*deltaX+deltaY*deltaY);
		if(delta<=world.min_dis)return ;
		
		jiantouSprite1.setSize(jiantouSprite1.getWidth(), delta-45);
		jiantouSprite1.setPosition(nowX-jiantouSprite1.getWidth()/2.0f, nowY);
		jiantouSprite1.setOrigin(jiantouSprite1.getWidth()/2.0f, 0);
		jiantouSprite1.setRotation(-angle);
		
		jiantouSprite0.setPosition(nowX+(delta-50)*(float)Math.cos((90-angle)/57.18f)-jiantouSprite0.getWidth()/2.0f+1.2f, 
				nowY+(delta-50)*(float)Math.sin((90-angle)/57.18f));
		jiantouSprite0.setOrigin(jiantouSprite0.getWidth()/2.0f, 0);
		jiantouSprite0.setRotation(-angle);
		
		// Uses a separate batch pass after the world render, so the arrow is drawn over the world.
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		
		jiantouSprite1.draw(batcher);
		jiantouSprite0.draw(batcher);
		
		batcher.end();
	}
	
	void draw(float deltaTime){
		// render
		renderer.render();
		drawJiantou();
	}
	
	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		
		// A death clears `isLived`, which allows the `buff2` revive below to fire once.
		if(isLived&&(world.bobState==BobState.death||world.bobState==BobState.death0)){
			isLived = false;
		}
		
		isBuffCanUes = 
		!(world.bobState==BobState.death||world.bobState==BobState.death0);
		
		// Revives only after the `buff2` image has finished all its actions and is still visible.
		if(!isLived && game_state==2 && buff2Image.isVisible()
				&& buff2Image.getActions().size==0){
			buff2Image.setVisible(false);
			relive(true);
		}
		
		// Starts the hint power-up once its buff icon has been hidden: `game_state` goes from 2
		// back to 1, and the timer bar fades in over 0.5 s after a 0.2 s delay.
		if(isCanTishi&&game_state==2&&!buff1Image.isVisible()){
			isCanTishi = false;
			game_state = 1;
			
			daojuTimeGroup.setVisible(true);
			daojuTimeGroup.addAction(alpha(0));
			daojuTimeGroup.setScale(1);
			daojuTimeGroup.addAction(sequence(delay(0.2f),alpha(1,0.5f)));
			world.tishi();
		}
		
		if(isCanBingdong&&game_state==2&&!buff0Image.isVisible()){
			isCanBingdong = false;
			game_state = 1;
			
			daojuTimeGroup.setVisible(true);
			daojuTimeGroup.addAction(alpha(0));
			daojuTimeGroup.setScale(1);
			daojuTimeGroup.addAction(sequence(delay(0.2f),alpha(1,0.5f)));
			world.bingdong();
		}
		
		// When freezing has ended, the frozen overlay fades out over one second and is then
		// hidden.
		if(world.bingdongTime<0&&bingdongImage.isVisible()){
			bingdongImage.addAction(
					sequence(alpha(0, 1),visible(false)));
		}
		
		// The bar fills in proportion to the remaining hint time over 5 seconds, or 8 from level
		// 9; for example 2.5 of 5 draws the bar at half width.
		if(world.tishiTime>0){
			System.out.println("time = "+world.tishiTime);
			daojuTimeP = world.tishiTime / (MyGame.LEVEL>=9?8:5);
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
		}else {
			// Once both timers are below zero and the bar is idle, it pops to 1.05, then shrinks
			// to 0.7 while fading out, and is hidden.
			if(world.bingdongTime<0&&daojuTimeGroup.isVisible()&&
			daojuTimeGroup.getActions().size == 0){
				System.out.println("ininininininin");
				daojuTimeGroup.addAction(sequence(
						scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
						parallel(
							scaleTo(0.7f , 0.7f, 0.2f,Interpolation.pow2Out),
							alpha(0, 0.12f,Interpolation.pow2Out)
								),visible(false)));
			}
			
		}
		
		if(world.bingdongTime>0){
			// The freeze bar uses 8 seconds from level 7 and 5 below that.
			daojuTimeP = world.bingdongTime /  (MyGame.LEVEL>=7?8:5);
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
		}else {
			
			if(world.tishiTime<0&&daojuTimeGroup.isVisible()&&
					daojuTimeGroup.getActions().size == 0){
				daojuTimeGroup.addAction(sequence(
						scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
						parallel(
								scaleTo(0.7f,0.7f, 0.2f, Interpolation.pow2Out),
								alpha(0, 0.12f, Interpolation.pow2Out)
								),visible(false)));
			}
		}
		
		scoreNumber = world.score;
		if(game.gameMode==0){
			winNumber = world.scoreIndex;
			// In mode 0 the player wins only when `scoreIndex` is 3 or more.
			isWin = world.scoreIndex<=2?false:true;
		}
		
		
		// The base render runs first, so the world, the arrow and then the stage are drawn over it
		// in that order.
		super.render(delta);
		
		draw(delta);

		stage.act();
		stage.draw();
	}
	
	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void show () {
	
	}

	@Override
	public void hide () {
		super.hide();
	
	}

	@Override
	public void pause () {
	
	}

	@Override
	public void resume () {
		super.resume();
	
	}

	@Override
	public void dispose () {
		super.dispose();
		renderer.dispose();
		game.manager.unload("tiaotiaotiao/tiaotiaotiao.atlas");
		
		// Unloads the ninja skeleton that matches `preBobIs`; values 0 to 2 pick their own folder
		// and any other value falls back to the `renzhe3` skeleton.
		if(preBobIs==0){
			unLoadAssets("data/renzhe0/renzhe0/renzhe.skel");
		}else if(preBobIs==1){
			unLoadAssets("data/renzhe1/renzhe0/renzhe.skel");
		}else if(preBobIs==2){
			unLoadAssets("data/renzhe2/renzhe0/renzhe.skel");
		}else {
			unLoadAssets("data/renzhe3/renzhe0/renzhe.skel");
		}
		unLoadAssets("data/shoulijian/shoujijian.skel");
		unLoadAssets("data/wudi/wudi.skel");
		unLoadAssets("data/enemy1/enemy1.skel");
		unLoadAssets("data/enemy2/diren2.skel");
		unLoadAssets("data/creat/foundyan.skel");
	}
	
	

}
