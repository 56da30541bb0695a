/*
 * Runs a swipe-controlled libGDX mini-game screen. The constructor loads the atlas assets and
 * instruction graphics, builds World and WorldRenderer, adds the coin-revive listener and adds
 * spine actors to the stage. Each frame, updateRunning turns a touch drag into a direction code (0
 * up, 1 down, 2 left, 3 right, -1 none) for world.update. render then copies World state into the
 * inherited GameScreen fields for revive, buffs, the item timer bar, win and score, and draws.
 * dispose unloads the atlas and the skeleton files.
 */
package com.oblaria.ninjagames.zhizhutiao;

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

public class zhizhuScreen extends GameScreen{
	World world;
	WorldRenderer renderer;
	
	/**
	 * True while a drag that began on a point accepted by checkPoint is still held. It is cleared
	 * on release so the next press records a fresh start point.
	 */
	boolean touched;
	/**
	 * Start (pre) and latest (now) touch positions of the current drag, in camera world
	 * coordinates.
	 */
	float preX, preY,nowX,nowY;
	/**
	 * Set once a drag has produced a direction, so holding the finger still yields only one move
	 * per press.
	 */
	boolean done = false;
	
	/**
	 * Minimum drag length along the dominant axis before a swipe counts, either 40 or 10 world
	 * units depending on the MyGame.isToLoaded flag.
	 */
	static final float LEAST_DIS = MyGame.isToLoaded?40:10;
	static final int XIANSHEN_TOTAL = 5;
	xianshenSpineActor jinbibaoSpineActor;
	xianshenSpineActor[] xianshenSpineActors;
	
	public zhizhuScreen(MyGame g){
		super(g);
		
		this.game = g;
		
		
		// Atlas-backed assets and the instruction images are set up only when the atlas is already
		// loaded. World, renderer, listener and actors are created either way.
		if(game.manager.isLoaded("zhizhu/zhizhu.atlas")){
			TextureAtlas atlas = game.manager.get("zhizhu/zhizhu.atlas",TextureAtlas.class);
			zhizhuAssets.load(atlas);
		
			controlRestLoad();
		}

			
			world = new World(this);
			renderer = new WorldRenderer(world,batcher);
			touched = false;
			
			addButtonListener();

			xianshenSpineActorsLoad();
	}
	/**
	 * Every actor shares one SkeletonData. AssetManager.get throws if foundyan.skel is not loaded
	 * yet. Adding the actors to the stage lets stage.act/draw in render drive them.
	 */
	void xianshenSpineActorsLoad(){
		SkeletonData skeletonData = game.manager.get("data/creat/foundyan.skel",MySpineData.class).skeletonData;
		xianshenSpineActors = new xianshenSpineActor[XIANSHEN_TOTAL];
		for(int i = 0;i < XIANSHEN_TOTAL;i++){
			xianshenSpineActors[i] = new xianshenSpineActor(game.skeletonRenderer,game.polygonSpriteBatch,skeletonData);
			stage.addActor(xianshenSpineActors[i]);
		}
	}
	
	private void controlRestLoad() {
		Image image = new Image(GongyongAssets.shouji1Region);
		image.setPosition(110, 430);
		controlsGroup.addActor(image);
		
		image = new Image(BaseAssets.shou0Region);
		image.setRotation(30);
		image.setScale(0.7F);
		image.setPosition(150, 415);
		controlsGroup.addActor(image);
		
		image = new Image(BaseAssets.shou2Region);
		image.setPosition(112, 475);
		controlsGroup.addActor(image);
		for(int i = 0; i < 5; i++) {
			Group group = new Group();
			
			image = new Image(GongyongAssets.jiantou0Region);
			image.setPosition(-16, 68);
			group.addActor(image);
			image = new Image(GongyongAssets.jiantou1Region);
			image.setPosition(0, 0);
			image.setHeight(70);
			group.addActor(image);
			
			group.setScale(0.45F);
			// Rotations by index: 0 gives 90, 1 gives 180, 2 gives 270, 3 gives 360 (upright
			// again), and 4 wraps to 90.
			group.setRotation(i % 4 * 90 + 90);
			
			if(i == 0) 
				group.setPosition(250, 215);
			
			else if(i == 1) 
				group.setPosition(330, 460);
				
			
			else if(i == 2) 
				group.setPosition(350, 490);
			
			else if(i == 3) 
				group.setPosition(315, 520);
			
			else 
				group.setPosition(300,480);
			
			controlsGroup.addActor(group);
		}
		
		for(int i = 0; i < 2; i++) {
			image = new Image(zhizhuAssets.feibiao1Region);
			image.addAction(Actions.forever(
					Actions.rotateBy(-360, 1)
					));
			image.setScale(0.3F);
			// The centred origin makes the endless rotateBy spin each dart in place, one full turn
			// per second.
			image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
			if(i == 0) 
				image.setPosition(230, 250);
			else 
				image.setPosition(300, 180);
			controlsGroup.addActor(image);
			
			
			
		}
		
		for(int i = 0; i < 3; i++) {
			image = new Image(GongyongAssets.renzhe2Region);
			
			if(i == 0) 
				image.setPosition(295, 460);
			else if(i == 1) 
				image.setPosition(150, 200);
			else{
				// alpha with no duration sets half opacity on the first act, so this third ninja
				// appears faded.
				image.addAction(Actions.alpha(0.5F));
				image.setPosition(250, 200);
			}
			controlsGroup.addActor(image);
			
			
		}
		
		
	}
	
	@Override
	public void controlsBufferLoad(){
		// Paired by index with height. Each row of three gives a thin, thick, thin band framing
		// one instruction line.
		float[] y = new float[]{
				639, 565, 553, 
				416, 367, 353, 
				182, 134, 120
			};
			float[] height = new float[]{
				8, 69, 6, 
				8, 42, 8, 
				8, 42, 8
			};
			int n = 9;
			for(int i = 0; i < n; i++) {
				Image image = new Image(BaseAssets.baidiRegion);
				image.setSize(403, height[i]);
				image.setColor(227/255.0F,182/255.0F,123/255.0F,1);
				// All bars are 403 wide and centred on x = 240, so each starts at 240 - 201.5 =
				// 38.5.
				image.setPosition(240 - image.getWidth() / 2, y[i]);
				controlsGroup.addActor(image);
			}
			
			
			
		// One spinning icon per instruction row. Each label is placed slightly below its icon's y.
		float[] xingY = new float[]{605, 379, 147};
		for(int i = 0;i < 3;i++){
			Image xing_image = new Image(BaseAssets.controlFeibiaoRegion);
			xing_image.setPosition(50, xingY[i]);
			xing_image.setOrigin(xing_image.getWidth() / 2,xing_image.getHeight() / 2);
			xing_image.addAction(Actions.forever(Actions.rotateBy(-360, 2)));
			controlsGroup.addActor(xing_image);
			
			float r = 104/255.0F, g = 34/255.0F, b = 1/255.0F;
			if(i == 0){
				Label label = new Label("SLIDE TO MAKE NINJA MOVE",game.styleB);
				label.setFontScale(0.85F);
				label.setPosition(80, 590);
				label.setColor(r, g, b, 1);
				controlsGroup.addActor(label);
				label = new Label("AROUND.",game.styleB);
				label.setFontScale(0.85F);
				label.setPosition(80, 560);
				label.setColor(r, g, b, 1);
				controlsGroup.addActor(label);
			}
			else if(i == 1) {
				Label label = new Label("AVOID THE FLYING DARTS.",game.styleB);

				label.setPosition(80, 365);
				label.setFontScale(0.85F);
				label.setColor(r, g, b, 1);
				controlsGroup.addActor(label);
			}
			else {
				Label label = new Label("STAY CLEAR AS LONG AS YOU CAN.",game.styleB);

				label.setPosition(80, 132);
				label.setFontScale(0.85F);
				label.setColor(r, g, b, 1);
				controlsGroup.addActor(label);
			}
				
		}
			
	}

	void addListenerOnFuhuojinbiGroup(){
		fuhuoJinbiGroup.addListener(new ClickListener(){
			public boolean touchDown(InputEvent event,float x,float y,int pointer,int button){
				// Slight enlargement as press feedback. touchUp restores scale 1.
				fuhuoJinbiGroup.setScale(1.03F);
				return super.touchDown(event,x,y,pointer,button);
			}
			public void touchUp(InputEvent event,float x,float y,int pointer,int button){

				super.touchUp(event, x, y, pointer, button);

				fuhuoJinbiGroup.setScale(1F);
			}
			public void clicked(InputEvent event,float x,float y){
				super.clicked(event, x, y);
				
				
				// Equals fuhuoCount * 200, so the price rises with each revive: count 1 costs 200,
				// count 3 costs 600. Too few coins opens the shop instead of reviving.
				int price = (fuhuoCount - 1) * 200 + 200;
				if(MyGame.coinNumber < price) {
					openShopGroup();
				}
				else {
					MyGame.coinNumber -= price;
					
					game.playSound(game.uiButtonSound);

					yijiYingyingImage.setVisible(false);
					fuhuoGroup.setVisible(false);
					
					relive(false);
					
				}
			}
		});
	}
	
	/**
	 * isLived is set before World is told, so render's death check can flip it back once the bob
	 * dies again. The flag is passed straight to world.relive.
	 */
	void relive(boolean isPowerCanUes){
		isLived = true;
		setReadygo();
		
		world.relive(isPowerCanUes);
	}
	
	void addButtonListener(){
		addListenerOnFuhuojinbiGroup();

		
		
	}
	
	@Override
	public void updateRunning(float delta){
		// Stays -1 (no move) unless a swipe is recognised this frame. world.update is called every
		// frame either way.
		int dir = -1;
	
		if(Gdx.input.isTouched()){
			camera.update();
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
			
			if(checkPoint(touchPoint.x,touchPoint.y)){
				// On the first frame of a drag both points take the touch position, so the deltas
				// start at zero.
				if(!touched){
					done = false;
					touched = true;
					preX = touchPoint.x;
					preY = touchPoint.y;
					
					nowX = touchPoint.x;
					nowY = touchPoint.y;
				}
				else{
					nowX = touchPoint.x;
					nowY = touchPoint.y;
				}
				
				if(touched && !done) {
					 float moveDeltaX = nowX - preX;
					 float moveDeltaY = nowY - preY;
					 // When dy is 0 and dx is not, p is Infinity and counts as horizontal. When
					 // both are 0, p is NaN, both tests fail and no move is made. At exactly 45
					 // degrees p is 1 and neither branch fires.
					 float p = Math.abs(moveDeltaX / moveDeltaY);
					 
					 
					 // Example with LEAST_DIS 40: dx = 50, dy = 20 gives p = 2.5 and 50 >= 40, so
					 // dir = 3 (right).
					 if(p > 1 && Math.abs(moveDeltaX) >= LEAST_DIS) {
						 done = true;		// 角度在45度到横向的范围内，表示X轴tend to move	水平方向移动
							if(moveDeltaX > 0) {	 //水平向右移动
								dir = 3;				 //向右移动
							}
							else {				//水平向左移动
								dir = 2;			//向左移动
							}
							
							
					}
					else if(p < 1 && Math.abs(moveDeltaY) >= LEAST_DIS) {	//垂直方向移动
						done = true;
						if(moveDeltaY > 0) {			//垂直向上移动
							dir = 0;
						}
						else {						//垂直向下移动
							dir = 1;
						}
					}
				}
			}
		}
		else{
			// On release the final recorded positions are checked with the same thresholds. A
			// short tap never reaches LEAST_DIS, so it leaves dir at -1.
			if(touched){
				float moveDeltaX = nowX - preX;
				float moveDeltaY = nowY - preY;
				float p = Math.abs(moveDeltaX / moveDeltaY);
				
				if(Math.abs(moveDeltaX) >= LEAST_DIS  && p > 1) {
					done = true;		// 角度在45度到横向的范围内，表示X轴tend to move	水平方向移动
					if(moveDeltaX > 0) {	 //水平向右移动
						dir = 3;				 //向右移动
					}
					else {				//水平向左移动
						dir = 2;			//向左移动
					}
					
					
				}
				else if(Math.abs(moveDeltaY) >= LEAST_DIS&& p< 1) {	//垂直方向移动
					
					done = true;
					if(moveDeltaY > 0) {			//垂直向上移动
						dir = 0;
					}
					else {						//垂直向下移动
						dir = 1;
					}
				}
			}
			touched = false;
		}
		
		world.update(delta, dir);
	}

	@Override
	public void render(float delta){
		
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		// isLived falls to false once when the bob dies. That enables the buff2 auto-revive below
		// once buff2Image has finished its actions.
		if(isLived && world.bobState == World.BobState.death){
			isLived = false;
			
		}
		
		if(isLived == false && game_state == 2 && buff2Image.isVisible() && buff2Image.getActions().size== 0){
			buff2Image.setVisible(false);
			relive(true);
		}
		
		if(world.bobState == World.BobState.death) {
			isBuffCanUes = false;
		}
		else {
			isBuffCanUes = true;
		}
		
		// A pending item triggers once its buff image has been hidden while game_state is 2. The
		// flag is consumed, game_state returns to 1, the timer group fades in after 0.2 s, and
		// World starts the effect.
		if(isCanTishi && game_state == 2 && !buff1Image.isVisible()){
			isCanTishi = false;
			game_state = 1;
			daojuTimeGroup.setVisible(true);
			daojuTimeGroup.addAction(Actions.alpha(0));
			daojuTimeGroup.setScale(1);
			daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2F),Actions.alpha(1, 0.5F)));
			world.tishi();
		}
		
		if(isCanBingdong && game_state == 2 && !buff0Image.isVisible()){
			isCanBingdong = false;
			game_state = 1;
			daojuTimeGroup.setVisible(true);
			daojuTimeGroup.addAction(Actions.alpha(0));
			daojuTimeGroup.setScale(1);
			daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2F),Actions.alpha(1, 0.5F)));
			world.bingdong();
		}
		
		if(world.bingdongTime < 0 && bingdongImage.isVisible()) {
			bingdongImage.addAction(Actions.sequence(
					Actions.alpha(0, 1),
					Actions.visible(false)
					));
		}
		
		if(world.bingdongTime > 0){
			// Remaining fraction of the timer: at LEVEL 3 with bingdongTime 2.5, P = 2.5 / 5 =
			// 0.5, so the bar is half the region width.
			daojuTimeP = world.bingdongTime / (MyGame.LEVEL >= 7?8:5);
			
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
		
		}
		else {
			// The group hides only when the other timer has also run out. The empty-actions check
			// queues the hide animation just once.
			if(world.tishiTime < 0 && daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0) {
				daojuTimeGroup.addAction(Actions.sequence(
					Actions.scaleTo(1.05F, 1.05F, 0.2F, Interpolation.pow2Out),
					Actions.parallel(
						Actions.scaleTo(0.7F, 0.7F, 0.2F, Interpolation.pow2Out),
						Actions.alpha(0, 0.12F, Interpolation.pow2Out)
						),
					Actions.visible(false)
							));
			}
		}
		
		if(world.tishiTime > 0){
			System.out.println("time = " + world.tishiTime);
			// Same bar logic as above, but for tishiTime, where the 8-second divisor starts at
			// LEVEL 9.
			daojuTimeP = world.tishiTime / (MyGame.LEVEL >= 9?8:5);
			
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
		}
		else {
			if(world.bingdongTime < 0 && daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0) {
				System.out.println("ininininininin");
				daojuTimeGroup.addAction(Actions.sequence(
					Actions.scaleTo(1.05F, 1.05F, 0.2F, Interpolation.pow2Out),
					Actions.parallel(
						Actions.scaleTo(0.7F, 0.7F, 0.2F, Interpolation.pow2Out),
						Actions.alpha(0, 0.12F, Interpolation.pow2Out)
						),
					Actions.visible(false)
							));
			}	
		}
		

		if(game.gameMode == 0){
			winNumber = world.scoreIndex;
			// In mode 0, win means scoreIndex of at least 3.
			if(world.scoreIndex > 2){
				isWin = true;
			}
			else {
				isWin = false;
			}
		}
		
		scoreNumber = world.score;
		
		// Draw order: GameScreen first, then the world, then the stage with the spine actors on
		// top.
		super.render(delta);

		

		renderer.render();
		
		
		

		// act() with no argument advances actions by Gdx's frame delta, not by the delta passed
		// in.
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
		

		
		game.manager.unload("zhizhu/zhizhu.atlas");

		// Which ninja skeleton to unload depends on preBobIs. Any value other than 0 to 2 unloads
		// the renzhe3 one.
		if(preBobIs == 0)
			unLoadAssets("data/renzhe0/renzhe2/renzhe.skel");
		else if(preBobIs == 1)
			unLoadAssets("data/renzhe1/renzhe2/renzhe.skel");
		else if(preBobIs == 2)
			unLoadAssets("data/renzhe2/renzhe2/renzhe.skel");
		else 
			unLoadAssets("data/renzhe3/renzhe2/renzhe.skel");
		

		
		unLoadAssets("data/yezi/denglu.skel");
		unLoadAssets("data/wudi/wudi.skel");
		unLoadAssets("data/creat/foundyan.skel");
		
	}
}
