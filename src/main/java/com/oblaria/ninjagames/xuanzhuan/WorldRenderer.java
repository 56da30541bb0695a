/*
 * Draws one frame of the World each time render() is called. render first restarts Bob's Spine
 * animation when world.bobState changes, then moves and clamps the camera and copies its position
 * into world.cameraX/cameraY. It then draws in a fixed order: background, circles, tishis, Bob,
 * feibiaos, coins, and the overlay when world.isBingdong is set. The SpriteBatch is supplied by
 * the caller, while the PolygonSpriteBatch is created and disposed here.
 */
package com.oblaria.ninjagames.xuanzhuan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {
	World world;
	SpriteBatch batcher;
	OrthographicCamera camera;
	SkeletonRenderer renderer;
	Skeleton skeleton;
	AnimationState state;
	Skeleton coinSkeleton;
	AnimationState coinState;
	PolygonSpriteBatch polygonSpritebatcher;
	/**
	 * These sprites are built during field initialisation, so XuanzhuanAssets.load must have run
	 * before construction.
	 */
	Sprite qiu0Sprite = new Sprite(XuanzhuanAssets.qiu0Region);
	Sprite qiu1Sprite = new Sprite(XuanzhuanAssets.qiu1Region);
	Sprite qiu2Sprite = new Sprite(XuanzhuanAssets.qiu2Region);
	Sprite feibiaoSprite = new Sprite(XuanzhuanAssets.feibiaoRegion);
	/**
	 * The state whose animation is currently set. render compares it with world.bobState so that
	 * an animation restarts only on a change.
	 */
	World.BobState bobState;
	public WorldRenderer(World world, SpriteBatch batcher) {
		this.world = world;
		this.batcher = batcher;
		// An 480x800 view centred at (240,400) puts the world origin at the bottom-left of the
		// screen.
		camera = new OrthographicCamera(480,800);
		camera.position.set(240,400, 0);
		feibiaoSprite.setSize(50, 50);
		// A centred origin makes the rotation in renderFeibiaos spin the sprite in place.
		feibiaoSprite.setOrigin(feibiaoSprite.getWidth()/2, feibiaoSprite.getHeight()/2);
		renderer = new SkeletonRenderer();
		polygonSpritebatcher = new PolygonSpriteBatch();
		bobState = world.bobState;
		BobLoad();
		coinLoad();
	}
	/**
	 * BOB_IS values 0, 1 and 2 select their own skeleton file; any other value falls through to
	 * renzhe3. The asset manager must already hold the file.
	 */
	void BobLoad(){
		SkeletonData skeletonData;
		if(MyGame.BOB_IS == 0) {
			MySpineData skeleton = world.game.manager.get(
					"data/renzhe0/renzhe2/renzhe.skel", MySpineData.class);
			skeletonData = skeleton.skeletonData;
		}else if(MyGame.BOB_IS == 1) {
			MySpineData skeleton = world.game.manager.get(
					"data/renzhe1/renzhe2/renzhe.skel", MySpineData.class);
			skeletonData = skeleton.skeletonData;
		}else if(MyGame.BOB_IS == 2) {
			MySpineData skeleton = world.game.manager.get(
					"data/renzhe2/renzhe2/renzhe.skel", MySpineData.class);
			skeletonData = skeleton.skeletonData;
		}else {
			MySpineData skeleton = world.game.manager.get(
					"data/renzhe3/renzhe2/renzhe.skel", MySpineData.class);
			skeletonData = skeleton.skeletonData;
		}
		skeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData); // Defines mixing (crossfading) between animations.
		stateData.setDefaultMix(0.3f);
		state = new AnimationState(stateData);//播放器
		state.setAnimation(0,"catch",true);//设置动画：轨道，动画
		skeleton.setToSetupPose();
	}
	/**
	 * A single skeleton serves every coin. renderCoins moves it before each draw, so all coins
	 * show the same animation frame.
	 */
	void coinLoad(){
		MySpineData skeleton = world.game.manager.get(
				"data/jinbi/jinbi.skel", MySpineData.class);
		SkeletonData skeletonData = skeleton.skeletonData;
		coinSkeleton = new Skeleton(skeletonData);
		coinSkeleton.setPosition(240, 400);
		AnimationStateData stateData = new AnimationStateData(skeletonData); // Defines mixing (crossfading) between animations.
		stateData.setDefaultMix(0.3f);
		coinState = new AnimationState(stateData);//播放器
		coinState.setAnimation(0,"animation",true);//设置动画：轨道，动画
	}
	void renderBackground(){
		batcher.begin();
		// Drawn at the camera's bottom-left, so the background follows the camera.
		batcher.draw(XuanzhuanAssets.backgroundRegion, camera.position.x - 240, camera.position.y - 400);
		batcher.end();
	}
	/**
	 * Type 0 circles use qiu0 and any other type uses qiu1. Each sprite is sized to the diameter
	 * and placed at centre minus radius, and its centred origin makes nowRotate spin it about the
	 * circle's centre.
	 */
	void renderCircle(){
		batcher.begin();
		Circle circle;
		int i = 0;
		int n = world.qiu0s.size();
		for(;i < n;i++){
			circle = world.qiu0s.get(i);
			if(circle.type == 0){
				qiu0Sprite.setSize(circle.radius * 2, circle.radius * 2);
				qiu0Sprite.setPosition(circle.x - circle.radius, circle.y - circle.radius);
				qiu0Sprite.setOrigin(qiu0Sprite.getWidth() / 2, qiu0Sprite.getHeight() / 2);
				qiu0Sprite.setRotation(circle.nowRotate);
				qiu0Sprite.draw(batcher);
			}else{
				qiu1Sprite.setSize(circle.radius * 2, circle.radius * 2);
				qiu1Sprite.setPosition(circle.x - circle.radius, circle.y - circle.radius);
				qiu1Sprite.setOrigin(qiu1Sprite.getWidth() / 2, qiu1Sprite.getHeight() / 2);
				qiu1Sprite.setRotation(circle.nowRotate);
				qiu1Sprite.draw(batcher);
			}
			if(world.played){
				// The last-die marker is skipped when that index is also the best score, so one
				// circle never gets both. Markers sit one marker-width left of centre, on the
				// circle's top edge.
				if(world.lastDie != world.bestScore && circle.index == world.lastDie){
					batcher.draw(GongyongAssets.lastDieRegion, circle.x - GongyongAssets.lastDieRegion.getRegionWidth(), circle.y + circle.radius);
				}
				if(circle.index == world.bestScore){
					batcher.draw(GongyongAssets.bestScoreRegion, circle.x - GongyongAssets.bestScoreRegion.getRegionWidth(), circle.y + circle.radius);
				}		
			}
		
		}
		i = 0;
		n = world.qiu2s.size();
		for(;i < n;i++){
			circle = world.qiu2s.get(i);
			qiu2Sprite.setSize(circle.radius * 2, circle.radius * 2);
			qiu2Sprite.setPosition(circle.x - circle.radius, circle.y - circle.radius);
			qiu2Sprite.setOrigin(qiu2Sprite.getWidth() / 2, qiu2Sprite.getHeight() / 2);
			qiu2Sprite.setRotation(circle.nowRotate);
			qiu2Sprite.draw(batcher);
		}
		batcher.end();
		
	}
	/**
	 * The root rotation is set after apply so that it overrides the animation, and before
	 * updateWorldTransform so that it takes effect. The skeleton is placed BOB_HEIGHT/2 below
	 * Bob's centre.
	 */
	void renderBob(){
		state.update(Gdx.graphics.getDeltaTime());//更新人物
		state.apply(skeleton);
		if(bobState != World.BobState.idle && bobState != World.BobState.death && bobState != World.BobState.zou)
			skeleton.getRootBone().setRotation(world.bob.rotate);
		skeleton.updateWorldTransform();
		skeleton.setPosition(world.bob.position.x, world.bob.position.y - Bob.BOB_HEIGHT/2);
		if(bobState == World.BobState.zou){
			skeleton.setFlip(world.bob.vecolity.x < 0, false);
		}else{
			skeleton.setFlip(false,false);
		}
		// renderCoins reuses this batch without setting a projection, so this call must come first
		// in each frame.
		polygonSpritebatcher.setProjectionMatrix(camera.combined);
		polygonSpritebatcher.begin();
		renderer.draw(polygonSpritebatcher, skeleton);
		polygonSpritebatcher.end();
	}
	void renderCoins(){
		coinState.update(Gdx.graphics.getDeltaTime());//更新金币
		coinState.apply(coinSkeleton);
		coinSkeleton.updateWorldTransform();
		polygonSpritebatcher.begin();
		int i = 0;
		int n = world.coins.size();
		Coin coin;
		for(;i < n;i++){
			coin = world.coins.get(i);
			// Only coins whose bufferTime has gone negative are drawn.
			if(coin.bufferTime < 0){
				coinSkeleton.setPosition(coin.position.x, coin.position.y-24);
				renderer.draw(polygonSpritebatcher, coinSkeleton);
			}
		}
		i = 0;
		n = world.toolCoins.size();
		for(;i < n;i++){
			coin = world.toolCoins.get(i);
			// toolCoins positions are offset by the camera's bottom-left, so they stay fixed on
			// screen while the camera moves.
			coinSkeleton.setPosition(coin.position.x + camera.position.x - 240, coin.position.y-24 + camera.position.y - 400);
			renderer.draw(polygonSpritebatcher, coinSkeleton);
		}
		polygonSpritebatcher.end();

	}
	/**
	 * The 50x50 sprite is centred by subtracting 25, and each update step turns it by 10 degrees.
	 */
	void renderFeibiaos(){
		batcher.begin();
		Feibiao feibiao;
		int i = 0;
		int n = world.feibiaos.size();
		for(;i<n;i++){
			feibiao = world.feibiaos.get(i);
			feibiaoSprite.setPosition(feibiao.position.x -25, feibiao.position.y-25);
			feibiaoSprite.setRotation(feibiao.rotate*10);
			feibiaoSprite.draw(batcher);
			if(feibiao.isBingdong){
				batcher.draw(GongyongAssets.bingdong0Region
						, feibiao.position.x - GongyongAssets.bingdong0Region.getRegionWidth()/2f
						, feibiao.position.y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
			}
		}
		batcher.end();	
	}
	void renderTishis(){//提示
		batcher.begin();
		Tishi tishi;
		int i = 0;
		int n = world.tishis.size();
		for(;i < n;i++){
			tishi = world.tishis.get(i);
			// Positions below -200 are drawn at camera y + 300 instead, which is 100 pixels under
			// the top of the view.
			if(tishi.index0 % 2 == 0){
				float tmp = tishi.position.y;
				if(tmp < -200){
					tmp = camera.position.y + 300;
				}
				batcher.draw(XuanzhuanAssets.diRegion, tishi.position.x - 39.5f, tmp - 39.5f);
				batcher.draw(XuanzhuanAssets.tishiRegion, tishi.position.x - Tishi.TISHI_WIDTH/2, tmp - Tishi.TISHI_HEIGHT/2);
			}
		}
		batcher.end();
	}
	/**
	 * Integer division leaves a remainder, so n+1 tiles fill each row. A width of 100 gives n = 4,
	 * so 5 tiles cover 500 pixels. The four rows step by the height minus 5, so they overlap, and
	 * the first row starts one step above the bottom.
	 */
	void renderBingdong(){//结冰
		if(world.isBingdong){
			batcher.begin();
			int n = 480/GongyongAssets.henBingdongRegion.getRegionWidth();
				for(int j = 0;j < 4;j++){
					for(int i = 0;i < n + 1;i++){
						batcher.draw(GongyongAssets.henBingdongRegion, camera.position.x - 240 + GongyongAssets.henBingdongRegion.getRegionWidth() * i
								, camera.position.y - 400 + (GongyongAssets.henBingdongRegion.getRegionHeight() - 5) * (j + 1));//4行
					}
				}
			
			
			batcher.end();
		}	
	}

	void render(){
		if(bobState != world.bobState){
			bobState = world.bobState;
			skeleton.setToSetupPose();
			state.clearTrack(0);
			// The zhuang and idle states share the looping "catch" animation, while tiao and death
			// play once.
			if(bobState == World.BobState.zhuang || bobState == World.BobState.idle){//撞
				state.setAnimation(0, "catch", true);
			}else if(bobState == World.BobState.tiao){//跳
				state.setAnimation(0, "up", false);
			}else if(bobState == World.BobState.death){//死亡
				state.setAnimation(0, "deathfront4", false);
			}else if(bobState == World.BobState.zou){
				state.setAnimation(0, "runsaid", true);
			}
		}
		float deltaTime;
		// The camera may show up to 50 pixels beyond either side of 0..480. With x = 180 the left
		// edge is -60, which is below -50, so x is reset to 190.
		float delta = 50f;
		if(bobState == World.BobState.tiao){
			deltaTime = Gdx.graphics.getDeltaTime();
			camera.position.x += world.bob.vecolity.x * deltaTime;//相机x根据人物x变
			
		}
		if(camera.position.x - 240 < -delta){
			camera.position.x = -delta + 240;
		}else if(camera.position.x + 240> 480 + delta){
			camera.position.x = 480 + delta - 240;
		}
		if(world.cameraTime > 0){
			System.out.println("233");
			camera.position.y = world.bob.position.y;
		}
		// A worked case: with Bob at y 900 and the camera at 700, the camera jumps to 900, so its
		// centre is never below Bob.
		if(camera.position.y < world.bob.position.y){//y不能比人低
			camera.position.y = world.bob.position.y;
		}
		// While Bob falls in tiao under isBingdong, the camera follows him down only as long as
		// its bottom edge stays at or above positionY - radius - 200.
		if(world.isBingdong && bobState == World.BobState.tiao){//在空中y根据速度变
			if(world.bob.vecolity.y < 0
					&& camera.position.y - 400 >= world.positionY - world.radius - 200){
				camera.position.y += world.bob.vecolity.y * Gdx.graphics.getDeltaTime();
			}
		}
		world.cameraX = camera.position.x;
		world.cameraY = camera.position.y;
		if(Math.abs(world.cameraX - 240) >= 400)
			System.out.println("x = " + world.cameraX);
		// The camera is updated before the projection is taken, so this frame uses the new
		// position.
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		renderBackground();
		renderCircle();
		renderTishis();
		renderBob();
		renderFeibiaos();
		renderCoins();
		renderBingdong();

	}
	/**
	 * Only the batch created here is disposed; the SpriteBatch belongs to the caller.
	 */
	void dispose(){
		if(polygonSpritebatcher != null) polygonSpritebatcher.dispose();
	}
}
