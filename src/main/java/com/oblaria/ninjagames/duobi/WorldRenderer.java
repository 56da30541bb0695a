/*
 * Draws one frame of the dodging game world in a fixed order: a screen-fixed backdrop, three
 * parallax layers, a tinted ground strip, the grass, score markers, the Spine ninja and its
 * invincibility effect, balls, coin cells, the coin bag and the goal flag. One 480 by 800 camera
 * is shared and its x is rewritten by each layer, with renderCaodi leaving it at world.middleX for
 * everything drawn after it, so the call order in render must be kept. Plain regions go through
 * the passed SpriteBatch, Spine skeletons through a separate PolygonSpriteBatch.
 */
package com.oblaria.ninjagames.duobi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBounds;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Jinbibao;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {
	
    SpriteBatch batcher;
    OrthographicCamera camera;
    World world;
    
    PolygonSpriteBatch polygonSpriteBatch;
    SkeletonRenderer renderer;
    SkeletonRendererDebug debugRenderer;
    AnimationState state;
    Skeleton skeleton;
    
    //spine忍者
    AnimationState renzheState;
    Skeleton renzheSkeleton;
    
    //金币
    AnimationState jinbiState;
    Skeleton jinbiSkeleton;
    
    //spine无敌
    AnimationState wudiState;
    Skeleton wudiSkeleton;
    
    SkeletonBounds boundsss;
    
    /**
     * offsetX1, offsetX2, offsetX3 and offsetX01 hold the left edge of a two-tile strip for a
     * parallax layer or the grass; the code only ever moves them right.
     */
    float offsetX00 = 0;
    float offsetX01 = 0;
    float offsetX1 = 0;
    float offsetX2 = 0;
    float offsetX3 = 0;
    float offsetX4 = 0;
    int total = 200;
    
    Color color;
    
    Vector3 touchPoint;
    
    //上次渲染时的游戏状态
    World.GameState gameState = World.GameState.running;
    
    /**
     * The camera is centred at 240,400 so at start it shows world x 0 to 480 and y 0 to 800. The
     * three loaders read Spine data from world.game.manager, so those skeleton files must already
     * be loaded there.
     */
    public WorldRenderer(World world, SpriteBatch batcher) {
        this.world = world;
        this.batcher = batcher;
        this.camera = new OrthographicCamera(480, 800);
        this.camera.position.set(240, 400, 0);
        polygonSpriteBatch = new PolygonSpriteBatch();
		renderer = new SkeletonRenderer();
		// 初始化鲍勃
		BobLoad();
		// 初始化金币
		jinbiLoad();
		//初始化无敌
		wudiLoad();
    }
    

	
	/**
	 * Builds a separate skeleton and looping state for the invincibility effect, with a 0.3 second
	 * default mix between animations.
	 */
	void wudiLoad() {
		SkeletonData skeletonData = world.game.manager.get(
				"data/wudi/wudi.skel", MySpineData.class).skeletonData;
		wudiSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		wudiState = new AnimationState(stateData);
		wudiState.setAnimation(0, "animation", true);
		wudiSkeleton.setToSetupPose();
	}
	
    TextureAtlas getAtlas(String url){
    	return world.game.manager.get(url, TextureAtlas.class);
    }

	/**
	 * 加载BOB
	 * */
	void BobLoad() {
		SkeletonData skeletonData;
		// Picks the ninja skin's skeleton by MyGame.BOB_IS; any value other than 0, 1 or 2 falls
		// back to renzhe3.
		if (MyGame.BOB_IS == 0) {
			skeletonData = world.game.manager.get(
					"data/renzhe0/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
		} else if (MyGame.BOB_IS == 1) {
			skeletonData = world.game.manager.get(
					"data/renzhe1/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
		} else if (MyGame.BOB_IS == 2) {
			skeletonData = world.game.manager.get(
					"data/renzhe2/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
		} else {
			skeletonData = world.game.manager.get(
					"data/renzhe3/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
		}
		skeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		state = new AnimationState(stateData);
		state.setTimeScale(1);
		// Starts on the looping run animation; render swaps it when the game state changes.
		state.setAnimation(0, "runsaid", true);
		stateData.setDefaultMix(0.3f);
	}

	/**
	 * 金币
	 * */
	void jinbiLoad() {
		// One skeleton is shared by every coin cell; renderCells advances it once per frame, then
		// moves it to each cell and redraws it, so all coins animate in step.
		SkeletonData skeletonData = world.game.manager.get(
				"data/jinbi/jinbi.skel", MySpineData.class).skeletonData;
		jinbiSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.05f);
		jinbiState = new AnimationState(stateData);
		jinbiState.setAnimation(0, "animation", true);
		jinbiSkeleton.setToSetupPose();
	}
    
    void renderBackground0(){
    	// Uses the camera and matrix left by the previous frame's renderCaodi; because x and
    	// matrix agree, drawing at camera.position.x minus 240 pins this backdrop to the view's
    	// left edge, aligned to the top of the 800-high view.
    	batcher.setProjectionMatrix(camera.combined);
    	batcher.begin();
    	batcher.draw(duobiAssets.background0Region, camera.position.x-240, 800-duobiAssets.background0Region.getRegionHeight());
    	batcher.end();
    }
    
    void renderBackground1(){
    	// This layer scrolls at a quarter of the world's speed: middleX 1240 puts the camera at
    	// 490.
    	camera.position.x =(float) (240+(world.middleX-240)*0.25);
    	camera.update();
    	batcher.setProjectionMatrix(camera.combined);
    	// Once both 480-wide tiles are left of the view, the strip jumps right by exactly one
    	// tile: left edge 500 with offset 0 gives delta 20 and offset 480, keeping the pattern
    	// seamless.
    	if(offsetX1+480<camera.position.x-240){
    		float delta = camera.position.x-240-offsetX1-480;
    		offsetX1 = camera.position.x-240-delta;
    	}
    	batcher.begin();
    	batcher.draw(duobiAssets.background1Region, offsetX1,460);
    	batcher.draw(duobiAssets.background1Region, offsetX1+480,460);
    	batcher.end();
    }
    
    void renderBackground2(){
    	camera.position.x =(float) (240+(world.middleX-240)*0.50);
    	camera.update();
    	batcher.setProjectionMatrix(camera.combined);
    	if(camera.position.x-240>offsetX2+480){
    		float delta = camera.position.x-240-offsetX2-480;
    		offsetX2 = camera.position.x-240-delta;
    	}
    	batcher.begin();
    	batcher.draw(duobiAssets.background2Region, offsetX2,180);
    	batcher.draw(duobiAssets.background2Region, offsetX2+480,180);
    	batcher.end();
    }
    
    void renderBackground3(){
    	// Three-quarter speed; renderDi runs after this and so draws with this layer's camera.
    	camera.position.x =240.0f+ (world.middleX-240)*0.75f;
    	camera.update();
    	batcher.setProjectionMatrix(camera.combined);
    	if(offsetX3+480<camera.position.x-240){
    		float delta = camera.position.x-240-480-offsetX3;
    		offsetX3 = camera.position.x-240-delta;
    	}
    	batcher.begin();
    	batcher.draw(duobiAssets.background3Region, offsetX3,0);
    	batcher.draw(duobiAssets.background3Region, offsetX3+480,0);
    	batcher.end();
    }
    
    void renderBackgrounds(){
    	renderBackground1();
    	renderBackground2();
    	renderBackground3();
    }
    
	void renderCaodi() {
		// Full speed; this camera position and matrix stay in effect for every later draw this
		// frame and for renderBackground0 next frame.
		camera.position.x = world.middleX;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		// Unlike the parallax layers, the grass strip snaps its left edge to the view's left edge
		// once both tiles have passed, e.g. left edge 481 with offset 0 gives offset 481.
		if (camera.position.x - 240 > offsetX01 + 480) {
			offsetX01 = camera.position.x - 240;
		}
		batcher.begin();
		Caodi caodi;
		int n = world.caodis.size();
		for (int i = 0; i < n; i++) {
			caodi = world.caodis.get(i);
			if (caodi.type == 0) {
				batcher.draw(duobiAssets.caodi0Region, caodi.x, caodi.y);
			} else if(caodi.type == 1) {
				batcher.draw(duobiAssets.caodi1Region, caodi.x, caodi.y);
			} else {
				batcher.draw(duobiAssets.caodi2Region, caodi.x, caodi.y);
			}
		}
		batcher.draw(duobiAssets.caodi3Region, offsetX01, 0);
		batcher.draw(duobiAssets.caodi3Region, offsetX01 + 480, 0);
		batcher.end();
	}
    
    void renderBob(){
    	state.update(Gdx.graphics.getDeltaTime()); //更新动画
		skeleton.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		// Places the skeleton's origin at Bob's feet, half his height below his centre, then
		// applies the pose again so world transforms use this frame's position before drawing.
		skeleton.setPosition(world.bob.position.x, world.bob.position.y
				- Bob.BOB_HEIGHT / 2);
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin(); 
		renderer.draw(polygonSpriteBatch, skeleton);
		polygonSpriteBatch.end();
    }
    
    /**
     * Reuses the batch matrix set by renderCaodi. Each ball gets a new Sprite sized to its
     * diameter and rotated about its centre by 1.5 degrees per update it has had; is 0 picks qiu0,
     * anything else qiu1.
     */
    void renderQiu(){
    	batcher.begin();
    	int n = world.qius.size();
    	for(int i=0;i<n;i++){
    		Qiu qiu = world.qius.get(i);
    		if(qiu.is == 0){
    			Sprite sprite0 = new Sprite(duobiAssets.qiu0Region);
    			sprite0.setPosition(qiu.position.x-qiu.radius, qiu.position.y-qiu.radius);
    			sprite0.setSize(qiu.radius*2, qiu.radius*2);
    			sprite0.setOrigin(sprite0.getWidth()/2, sprite0.getHeight()/2);
    			sprite0.rotate((float) (qiu.rotate*1.5));
    			sprite0.draw(batcher);
    		}
    		else {
    			Sprite sprite1 = new Sprite(duobiAssets.qiu1Region);
    			sprite1.setPosition(qiu.position.x-qiu.radius, qiu.position.y-qiu.radius);
    			sprite1.setSize(qiu.radius*2, qiu.radius*2);
    			sprite1.setOrigin(sprite1.getWidth()/2, sprite1.getHeight()/2);
    			sprite1.rotate((float) (qiu.rotate*1.5));
    			sprite1.draw(batcher);
    		}
    		//渲染冰冻
    		if(qiu.isBingdong){
    			// The ice overlay is centred on the ball at its region's own size, not scaled to
    			// the radius.
    			batcher.draw(GongyongAssets.bingdong0Region, qiu.position.x-GongyongAssets.bingdong0Region.getRegionWidth()/2, qiu.position.y-GongyongAssets.bingdong0Region.getRegionHeight()/2);
    		}
    	} 
    	batcher.end();
    }
    
    void renderDi() {
    	// The tint is copied before and restored after, so only the ground strip is drawn in this
    	// dark colour.
    	color = batcher.getColor().cpy();
    	
    	batcher.begin();
    	batcher.setColor(0.2f, 27/255f, 26/255f, 1);
    	// Camera and matrix here still come from renderBackground3, so this 480 by 130 strip stays
    	// fixed along the bottom of the view.
    	batcher.draw(duobiAssets.diRegion, camera.position.x-240, camera.position.y-400, 480, 130);
    	batcher.end();
    	
    	batcher.setColor(color);
    }

	void renderCells() {
		jinbiState.update(Gdx.graphics.getDeltaTime());
		jinbiSkeleton.update(Gdx.graphics.getDeltaTime());
		jinbiState.apply(jinbiSkeleton);
		jinbiSkeleton.updateWorldTransform();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		Cell cell ;
		int n = world.cells.size();
		for (int i = 0; i < n; i++) {
			cell = world.cells.get(i);
			jinbiSkeleton.setPosition(cell.position.x, cell.position.y-20);
			renderer.draw(polygonSpriteBatch, jinbiSkeleton);
		}
		polygonSpriteBatch.end();
    }
    
    void render(){
    	// On a game state change the track is cleared and the pose reset so the new animation
    	// starts clean instead of blending; any state other than running plays deathsaid2 once
    	// without looping.
    	if(gameState != world.gameState) {
    		gameState = world.gameState;
    		state.clearTrack(0);
    		skeleton.setToSetupPose();
    		if(gameState == World.GameState.running) {
    			state.setAnimation(0, "runsaid", true);
    		} else {
    			state.setAnimation(0, "deathsaid2", false);
    	    }
    	}
    	
    	renderBackground0();
    	
    	renderBackgrounds();
    	
    	renderDi();
    	//渲染草地
    	renderCaodi();
    	renderTishi();
    	//渲染鲍勃
    	renderBob();
    	//鲍勃无敌状态
    	renderWudi();
    	//渲染球
    	renderQiu();
    	//渲染金币
    	renderCells();
    	//渲染金币包
    	renderJinbibao();
    	
    	//渲染旗子
    	renderQizi();
    }

	void renderTishi() {
		if (world.played) {
			batcher.begin();
			// x converts a score to world distance with the current mode's divisor; the post sits
			// at the ground height world.getY returns and its label 60 units left and 70 up. Both
			// markers show only when world.played is set.
			float x = world.div[world.modeIs] * world.lastDie;
			batcher.draw(GongyongAssets.paiziRegion, x, world.getY(x));
			batcher.draw(GongyongAssets.lastDieRegion, x - 60,
					world.getY(x) + 70);
			x = world.div[world.modeIs] * world.bestScore;
			batcher.draw(GongyongAssets.paiziRegion, x, world.getY(x));
			batcher.draw(GongyongAssets.bestScoreRegion, x - 60,
					world.getY(x) + 70);
			batcher.end();
		}
	}
    
	void renderQizi() {
		if (world.game.gameMode != 1) {
			batcher.begin();
			// The flag marks the third target score of the current mode and is skipped in game
			// mode 1.
			float x = world.aimScore[world.modeIs][2]
					* world.div[world.modeIs];
			batcher.draw(GongyongAssets.endRegion, x, world.getY(x));
			batcher.end();
		}
	}
    
	void renderJinbibao() {
		// Skipped when more than 260 units from the camera centre, which is the half view width of
		// 240 plus 20.
		if (Math.abs(camera.position.x - world.jinbibao.position.x) > 260) {
			return;
		}
		batcher.begin();
		// Draw size tiers: below five coins 0.6 scale, five to nine 0.8, ten or more full; e.g. 7
		// coins draws at 0.8.
		if (world.jinbibao.coinNumber < 5) {
			batcher.draw(GongyongAssets.jinbibaoRegion,
					world.jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH0 / 2,
					world.jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT0 / 2,
					Jinbibao.JINBIBAO_WIDTH0, Jinbibao.JINBIBAO_HEIGHT0);
		} else if(world.jinbibao.coinNumber < 10){
			batcher.draw(GongyongAssets.jinbibaoRegion,
					world.jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH1 / 2,
					world.jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT1 / 2,
					Jinbibao.JINBIBAO_WIDTH1, Jinbibao.JINBIBAO_HEIGHT1);
		} else{
			batcher.draw(GongyongAssets.jinbibaoRegion,
					world.jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH2 / 2,
					world.jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT2 / 2,
					Jinbibao.JINBIBAO_WIDTH2, Jinbibao.JINBIBAO_HEIGHT2);
		}

		batcher.end();
	}
	
	void renderWudi() {
		if (world.wudiTime < 0) {
			return;
		}
		// The effect's animation only advances while it is shown, so it resumes where it stopped
		// each time it reappears.
		wudiState.update(Gdx.graphics.getDeltaTime()); //更新动画
		wudiSkeleton.update(Gdx.graphics.getDeltaTime());
		wudiState.apply(wudiSkeleton);
		wudiSkeleton.updateWorldTransform();
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin(); 
		wudiSkeleton.setPosition(world.bob.position.x + 10, world.bob.position.y - Bob.BOB_HEIGHT / 2 - 5);
		renderer.draw(polygonSpriteBatch, wudiSkeleton);
		polygonSpriteBatch.end();
	}
    
    void dispose(){
    	// Only the PolygonSpriteBatch created here is disposed; the SpriteBatch given to the
    	// constructor is not.
    	if(polygonSpriteBatch!=null) polygonSpriteBatch.dispose();
    }
}
