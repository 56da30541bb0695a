/*
 * Draws each frame of the stair world from the state held in World. The constructor takes four
 * Spine skeletons from the game's asset manager: the player, the enemy, the wudi effect and the
 * coin. render() is the per-frame entry point. It first changes animations when World's player or
 * enemy state differs from the cached copy. It then moves the camera toward the player, copies the
 * camera centre into World, and calls the draw helpers in a fixed back-to-front order. The
 * SpriteBatch draws flat regions and a PolygonSpriteBatch created here draws skeletons; each
 * helper begins and ends its own batch.
 */
package com.oblaria.ninjagames.Louti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.contanst.Jinbibao;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {
	/**
	 * Horizontal camera follow speed in world units per second, used by render().
	 */
	final float CAMERA_VELOCITY = 500f;
	World world;
	OrthographicCamera camera;
	PolygonSpriteBatch polygonSpriteBatch;
	SpriteBatch batcher;
	TextureAtlas coinAtlas;
	SkeletonRenderer renderer;
	Skeleton renzheSkeleton;
	TextureAtlas renzheAtlas;
	AnimationState renzheState;
	/**
	 * Cached copies of World's states; render() compares against them so that an animation is set
	 * only when a state changes, not every frame.
	 */
	World.BobState bobState = World.BobState.idle;
	World.EnemyState aliceState = World.EnemyState.idle;
	
	AnimationState coinState;
	Skeleton coinSkeleton;

	TextureAtlas enemyAtlas;
	Skeleton enemySkeleton;
	AnimationState enemyState;
	AnimationState wudiState;
	Skeleton wudiSkeleton;
	TextureAtlas wudiAtlas;
	
	/**
	 * Bottom of the two stacked 800-unit side strips drawn by renderBian; render() moves it up
	 * once the strips fall below the view.
	 */
	float offsetY = 0;
	/**
	 * Cloud x offset; render() adds 100 units per second and wraps it at 500.
	 */
	float yunPositionx = 0f;
	public WorldRenderer (World world, SpriteBatch batcher) {
		this.world = world;
		this.batcher = batcher;
		// A 480 by 800 view centred on (240, 400) puts the view's lower-left corner at the origin.
		this.camera = new OrthographicCamera(480f, 800f);
		this.camera.position.set(240f, 400f, 0);

		// BobLoad creates the SkeletonRenderer and PolygonSpriteBatch that all skeleton drawing
		// shares. All four skeleton files must already be loaded in the manager.
		BobLoad();
		enemyLoad();
		wudiLoad();
		coinLoad();

	}
	void coinLoad() {
		SkeletonData skeletonData = world.game.manager.get("data/jinbi/jinbi.skel",MySpineData.class).skeletonData;
		coinSkeleton = new Skeleton(skeletonData);
		// This position is overwritten for every coin in renderCoins.
		coinSkeleton.setPosition(240f, 400f);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		coinState = new AnimationState(stateData);
		coinState.setAnimation(0, "animation", true);

	}
	void wudiLoad() {
		SkeletonData skeletonData = world.game.manager.get("data/wudi/wudi.skel",MySpineData.class).skeletonData;
	
		wudiSkeleton = new Skeleton(skeletonData);
		
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		wudiState = new AnimationState(stateData);
		wudiState.setAnimation(0, "animation", true);
	
		// The position is set each frame in renderWudi, so none is set here.
		wudiSkeleton.setToSetupPose();
		
	
	}

	void BobLoad() {
		
		renderer = new SkeletonRenderer();
		
		polygonSpriteBatch = new PolygonSpriteBatch();
		SkeletonData skeletonData;
		// MyGame.BOB_IS picks one of four skeleton folders; any value other than 0, 1 or 2 uses
		// renzhe3.
		if(MyGame.BOB_IS==0)
			skeletonData = world.game.manager.get("data/renzhe0/renzhe2/renzhe.skel",MySpineData.class).skeletonData;
		else if(MyGame.BOB_IS==1)
			skeletonData = world.game.manager.get("data/renzhe1/renzhe2/renzhe.skel",MySpineData.class).skeletonData;
		else if(MyGame.BOB_IS==2)
			skeletonData = world.game.manager.get("data/renzhe2/renzhe2/renzhe.skel",MySpineData.class).skeletonData;
		else
			skeletonData = world.game.manager.get("data/renzhe3/renzhe2/renzhe.skel",MySpineData.class).skeletonData;
		renzheSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);

		// A zero mix out of idlesaid makes a jump start at once instead of blending for the
		// default 0.3 s.
		stateData.setMix("idlesaid", "upstairs", 0f);
		stateData.setMix("idlesaid", "downstairs", 0f);
		renzheState = new AnimationState(stateData);
		// Variant 1 names its starting idle clip idlefront2.
		if(MyGame.BOB_IS==1)
		renzheState.setAnimation(0, "idlefront2", true);
		else
		renzheState.setAnimation(0, "idlefront", true);
		renzheSkeleton.setToSetupPose();
		renzheSkeleton.setBonesToSetupPose();
		// Starting spot only; renderBob replaces it with the player's position on frames when the
		// player is not jumping.
		renzheSkeleton.setPosition(240f, 118);
		// The skeleton must contain an upstairs animation. World receives its length plus 0.01 s.
		Animation animation = skeletonData.findAnimation("upstairs");
		world.animationTime  = animation.getDuration()+0.01f;
		System.out.println("time = "+ world.animationTime );
	
	}
	void enemyLoad() {
		SkeletonData skeletonData = world.game.manager.get("data/enemy1/enemy1.skel",MySpineData.class).skeletonData;
		enemySkeleton = new Skeleton(skeletonData);
		// The position set here is replaced by (240, 118) further down; renderEnemy later moves
		// the skeleton to world.enemyX/enemyY.
		if(aliceState != World.EnemyState.tiao)
		enemySkeleton.setPosition(world.enemyX, world.enemyY);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		enemyState = new AnimationState(stateData);
		enemyState.setAnimation(0, "idle", true);
		enemySkeleton.setToSetupPose();
		enemySkeleton.setBonesToSetupPose();
		enemySkeleton.setPosition(240f, 118);
		Animation animation = skeletonData.findAnimation("upstairs");
		// The enemy's jump length goes to World without the extra 0.01 s the player gets.
		world.enemyAnimationTime  = animation.getDuration();
	}
	/**
	 * Draws the sky, moon and cloud with the real camera. Each of three tiled layers then uses a
	 * camera whose x is pulled toward 240 by a shrinking factor. Example: with the camera at x
	 * 340, the layers draw with x 215, 190 and 165.
	 */
	void renderBackground () {
		float offsetX = camera.position.x;
		int i;
		batcher.begin();
		// The region's bottom is placed at the top of the view minus its height; for an 800-high
		// region that is exactly the view's bottom edge.
		batcher.draw(LoutiAssets.background0Region, camera.position.x - 240f, camera.position.y
			+ 400f - LoutiAssets.background0Region.getRegionHeight(), 480f, 800f);
		// The moon's lower-left corner sits at the view's centre x, 600 units above the view's
		// bottom.
		batcher.draw(LoutiAssets.moonRegion, camera.position.x, camera.position.y - 400f + 600f);
		batcher.draw(LoutiAssets.yunRegion, camera.position.x - 240f + yunPositionx, camera.position.y - 400f + 650f);
		batcher.end();

		// parallax layers: each pass shifts the camera x before drawing the next layer
		camera.position.x = (240f - camera.position.x)*0.25f + 240f;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		// Three copies at x = -width, 0 and +width cover the range around the origin that the
		// shifted camera can see.
		for (i = -1; i <= 1; i++) {
			batcher.draw(LoutiAssets.background1Region, LoutiAssets.background1Region.getRegionWidth() * i, camera.position.y
				- 400f);
		}
		batcher.end();

		camera.position.x = (240f - offsetX)*0.5f + 240f;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		for (i = -1; i <= 1; i++) {
			batcher.draw(LoutiAssets.background2Region, LoutiAssets.background2Region.getRegionWidth() * i, camera.position.y
				- 400f);
		}
		batcher.end();
		camera.position.x =( 240f - offsetX)*0.75f + 240f;
		camera.update();

		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		for (i = -1; i <= 1; i++) {
			batcher.draw(LoutiAssets.background3Region, LoutiAssets.background3Region.getRegionWidth() * i, camera.position.y
				- 400f);
		}
		batcher.end();

		// Restoring the real camera matters because every later draw this frame uses
		// camera.combined.
		camera.position.x = offsetX;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
	}

	void renderZhuangs () {
		batcher.begin();
		int len = world.zhuangs.size();
		for (int i = 0; i < len; i++) {
			Zhuang zhuang = world.zhuangs.get(i);
			// The 36 and 18 offsets are half of Zhuang's 72 by 36 size, so each region is centred
			// on its position.
			batcher.draw(LoutiAssets.zhuangRegion, zhuang.position.x - 36f, zhuang.position.y - 18f);
		}
		// The end region at qiziX/qiziY is drawn only in game mode 0.
		if (world.game.gameMode == 0) {
			batcher.draw(GongyongAssets.endRegion, world.qiziX, world.qiziY);
		}
		batcher.end();
	}

	void renderBian () {
		batcher.begin();
		batcher.draw(LoutiAssets.bianRegion, camera.position.x - 240f, offsetY);
		// A negative width mirrors the region so that it extends leftward from the right edge of
		// the view.
		batcher.draw(LoutiAssets.bianRegion, camera.position.x + 240f, offsetY,
			-LoutiAssets.bianRegion.getRegionWidth(), 800f);
		batcher.draw(LoutiAssets.bianRegion, camera.position.x - 240f, offsetY +
			800f);
		batcher.draw(LoutiAssets.bianRegion, camera.position.x + 240f, offsetY +
			800f, -LoutiAssets.bianRegion.getRegionWidth(), 800f);
		batcher.end();
	}

	void renderBob () {
		// While yijiYingyingImage is visible the player is not drawn and its animation does not
		// advance, so it resumes where it stopped.
		if(world.gameScreen.yijiYingyingImage.isVisible()==false) {
		renzheState.update(Gdx.graphics.getDeltaTime());
		renzheState.apply(renzheSkeleton);

		// The skeleton's position is left alone during a jump. Otherwise its feet are placed half
		// of BOB_HEIGHT below the player's centre.
		if(bobState != World.BobState.tiao)
			
		renzheSkeleton.setPosition(world.bob.position.x, world.bob.position.y - Bob.BOB_HEIGHT / 2);
		// The jump clip plays at 1.5 times normal speed and every other state at normal speed.
		if(bobState == World.BobState.tiao)
			renzheState.setTimeScale(1.5f);
		else
			renzheState.setTimeScale(1);
		renzheSkeleton.updateWorldTransform();
		renzheSkeleton.setFlipX(world.faceLeft);
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, renzheSkeleton);
		polygonSpriteBatch.end();
		}
	}
	
	void renderWudi () {
		// Draws while either wudiTime or tishiTime is zero or more; it returns only when both are
		// negative.
		if(world.wudiTime < 0 && world.gameScreen.tishiTime < 0)return;
		
		wudiState.update(Gdx.graphics.getDeltaTime());
		wudiSkeleton.update(Gdx.graphics.getDeltaTime());
		wudiState.apply(wudiSkeleton);
		wudiSkeleton.updateWorldTransform();
	
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		// Drawn 15 units below the player's feet.
		wudiSkeleton.setPosition(world.bob.position.x, world.bob.position.y - Bob.BOB_HEIGHT / 2-15);
		renderer.draw(polygonSpriteBatch, wudiSkeleton);
		polygonSpriteBatch.end();
	}

	
	void renderEnemy () {
		// The enemy appears only once the score is above 10.
		if(world.score >10 ) {
		// Faces by world.dir at height mod 500, so heights 1234 and 234 read the same entry; -1
		// flips the skeleton.
		enemySkeleton.setFlipX(world.dir[world.height%500] == -1);
		enemyState.update(Gdx.graphics.getDeltaTime());
		enemyState.apply(enemySkeleton);
		enemySkeleton.updateWorldTransform();
		// While jumping, the enemy keeps its position and its clip speed is set to 1.25.
		if(aliceState != World.EnemyState.tiao)
		enemySkeleton.setPosition(world.enemyX, world.enemyY);
		else 
			enemyState.setTimeScale(1.25f);
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, enemySkeleton);
		polygonSpriteBatch.end();
		// The bingdong overlay is centred on the enemy's feet for the first 0.1 of enemyTime.
		// Afterwards it moves 72 units in the facing direction and 36 up. Example: dir 1, enemyX
		// 200, width 100 gives x = 72 + 200 - 50 = 222.
		if(world.bingdongTime > 0 ) {
		batcher.begin();
		if(world.enemyTime < 0.1f)
		batcher.draw(GongyongAssets.bingdong0Region, world.enemyX - GongyongAssets.bingdong0Region.getRegionWidth() / 2f,world. enemyY);
		else	
		batcher.draw(GongyongAssets.bingdong0Region,   world.dir[world.height%500]*72f+world.enemyX - GongyongAssets.bingdong0Region.getRegionWidth() / 2f,world. enemyY+36);
		batcher.end();
		// Writes a console line on every frame the overlay shows, one per enemy state.
		if(world.enemyState == World.EnemyState.tiao)
			System.out.println("0000");
		else if(world.enemyState == World.EnemyState.idle)
			System.out.println("11111");
		else
			System.out.println("22222");
		}
		}
	}

	void render () {
		// The animation changes only on a state transition, so a looping clip is not restarted
		// every frame.
		if (bobState != world.bobState) {
			bobState = world.bobState;
			if (bobState == World.BobState.tiao) {
				// Clearing the track skips the mix from the previous clip, so the jump starts from
				// the setup pose.
				renzheState.clearTrack(0);
				renzheSkeleton.setToSetupPose();
				// When isJinxiang is set, variant 0 still plays upstairs and the other variants
				// play downstairs.
				if(world.isJinxiang == true) {
				if(MyGame.BOB_IS==0)
					renzheState.setAnimation(0, "upstairs", false);
				else
					renzheState.setAnimation(0, "downstairs", false);
				}
				else
					renzheState.setAnimation(0, "upstairs", false);
			} else if (bobState == World.BobState.idle) {
				renzheState.clearTrack(0);
				System.out.println("error");
				renzheSkeleton.setToSetupPose();
					
					renzheState.setAnimation(0, "idlesaid", true);
			}
			else if (bobState == World.BobState.death) {
				// Death does not clear the track, so the default 0.3 s mix blends into deathsaid4.
				renzheState.setAnimation(0, "deathsaid4", true);
			}
	
		}
		
		
		if (aliceState != world.enemyState) {
			aliceState = world.enemyState;
			if (aliceState == World.EnemyState.idle) {
				// The idle state plays idle2, not the idle clip set in enemyLoad.
				enemyState.setAnimation(0, "idle2", true);
			}
			else if (aliceState == World.EnemyState.tiao) {
				if(world.isJinxiang == true)
				enemyState.setAnimation(0, "downstairs", false);
				else 
				enemyState.setAnimation(0, "upstairs", false);
			}
			else if(aliceState == World.EnemyState.atk){
				enemyState.setAnimation(0, "atk_1", false);
			}
			// The enemy is reset to its setup pose after every state change, including states with
			// no branch above.
			enemySkeleton.setToSetupPose();
		}
		
		float deltaTime = Gdx.graphics.getDeltaTime();
		// When isJinxiang is false the camera only rises, at 300 units per second, while the
		// player is above its centre. When true it only descends. The horizontal follow is the
		// same in both cases.
		if (world.isJinxiang == false) {
			if (world.bob.position.y > camera.position.y) camera.position.y += Gdx.graphics.getDeltaTime() * 300f;
			if (camera.position.x < world.bob.position.x) {
				camera.position.x += CAMERA_VELOCITY * deltaTime;
				// Clamps to prevent overshoot. Example: camera 100, player 105, delta 0.016 gives
				// 108, which is clamped to 105.
				if (camera.position.x > world.bob.position.x) camera.position.x = world.bob.position.x;
			} else if (camera.position.x > world.bob.position.x) {
				camera.position.x -= CAMERA_VELOCITY * deltaTime;
				if (camera.position.x < world.bob.position.x) camera.position.x = world.bob.position.x;
			}
		} else {
			if (world.bob.position.y < camera.position.y) camera.position.y -= Gdx.graphics.getDeltaTime() * 300f;
			if (camera.position.x < world.bob.position.x) {
				camera.position.x += CAMERA_VELOCITY * deltaTime;
				if (camera.position.x > world.bob.position.x) camera.position.x = world.bob.position.x;
			} else if (camera.position.x > world.bob.position.x) {
				camera.position.x -= CAMERA_VELOCITY * deltaTime;
				if (camera.position.x < world.bob.position.x) camera.position.x = world.bob.position.x;
			}
		}
		// Once the lower strip's top drops below the view's bottom, the strips restart 800 below
		// the camera centre. Example: camera y 1300 with offsetY 0 gives 800 < 900, so offsetY
		// becomes 500 and the strips cover 500 to 2100.
		if (offsetY + 800f < camera.position.y - 400f) {
			offsetY = camera.position.y - 800f;
		}
		
		yunPositionx += deltaTime * 100f;
		if (yunPositionx > 500f) {
			// Restarts the cloud fully off the left side, 10 units beyond its width.
			yunPositionx = -LoutiAssets.yunRegion.getRegionWidth() - 10;
		}

		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		// Copies the camera centre into World after this frame's movement.
		world.cameraXX = camera.position.x;
		world.cameraYY = camera.position.y;
		// Later helpers paint over earlier ones, so this order sets the layering.
		renderBackground();
		renderZhuangs();
		renderTishi();
		renderBob();
		renderWudi();
		renderEnemy();
		renderCoins();
		renderJinbibaos();
	}

	void renderTishi () {
		if (world.played) {
			batcher.begin();
			batcher.draw(GongyongAssets.paiziRegion, world.lastDieX, world.lastDieY);
			// Each label sits 60 units left of and 70 units above its marker.
			batcher.draw(GongyongAssets.lastDieRegion, world.lastDieX - 60f, world.lastDieY + 70f);
			batcher.draw(GongyongAssets.paiziRegion, world.bestScoreX, world.bestScoreY);
			batcher.draw(GongyongAssets.bestScoreRegion, world.bestScoreX - 60f, world.bestScoreY + 70f);
			batcher.end();
		}
	}

	private void renderJinbibaos() {
		batcher.begin();
		int len = world.jinbibaos.size();
		for (int i = 0; i < len; i++) {
			LoutiJinbibao jinbibao = world.jinbibaos.get(i);
			// Bag size steps with coinNumber: below 5, 5 to 9, and 10 or more, each drawn centred
			// on its position.
			if(jinbibao.coinNumber < 5)
				batcher.draw(GongyongAssets.jinbibaoRegion, jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH0/2f, 
						jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT0/2f,
									Jinbibao.JINBIBAO_WIDTH0, Jinbibao.JINBIBAO_HEIGHT0);
			else if(jinbibao.coinNumber < 10)
				batcher.draw(GongyongAssets.jinbibaoRegion, jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH1/2f, 
						jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT1/2f,
									Jinbibao.JINBIBAO_WIDTH1, Jinbibao.JINBIBAO_HEIGHT1);
			else
				batcher.draw(GongyongAssets.jinbibaoRegion, jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH2/2f, 
						jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT2/2f,
									Jinbibao.JINBIBAO_WIDTH2, Jinbibao.JINBIBAO_HEIGHT2);
		}
		batcher.end();
	}

	/**
	 * One coin skeleton is advanced once per frame and drawn at every coin, so all coins animate
	 * in step.
	 */
	private void renderCoins() {


		coinState.update(Gdx.graphics.getDeltaTime());
		coinState.apply(coinSkeleton); 
	
		coinSkeleton.updateWorldTransform();


		// No projection is set here; the batch keeps whatever matrix was last given to it.
		polygonSpriteBatch.begin();
		
		int len = world.coins.size();

		for (int i = 0; i < len; i++) {
			Coin coin = world.coins.get(i);
			coinSkeleton.setPosition(coin.position.x , coin.position.y - 24);
			renderer.draw(polygonSpriteBatch, coinSkeleton); 

		}

	
		len = world.toolCoins.size();

		// tool coins are positioned relative to the screen, so offset by the camera
		for (int i = 0; i < len; i++) {
			Coin coin = world.toolCoins.get(i);
			// Example: a tool coin at screen x 10 with the camera at x 300 is drawn at world x 70.
			coinSkeleton.setPosition(coin.position.x + camera.position.x - 240f, coin.position.y - 24 + camera.position.y - 400f);
			renderer.draw(polygonSpriteBatch, coinSkeleton); 
		}
		polygonSpriteBatch.end();
		
	}

	/**
	 * Only the PolygonSpriteBatch created here is disposed; the SpriteBatch passed to the
	 * constructor is not.
	 */
	void dispose(){
		if(polygonSpriteBatch != null){
			polygonSpriteBatch.dispose();
			
		}
	}
	
}
