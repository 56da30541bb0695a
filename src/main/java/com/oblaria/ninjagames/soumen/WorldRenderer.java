/*
 * Draws each frame of the game scene from a World's state, using Spine skeletons for animated
 * parts and a SpriteBatch for flat textures, through a 480x800 orthographic camera. The
 * constructor builds every skeleton and AnimationState once from the skeleton data in
 * world.game.manager. Each render() call first syncs cached Bob and enemy states with the world
 * and restarts animations that changed, then runs the draw passes in a fixed back-to-front order.
 * Skeleton passes advance their AnimationState by the frame delta, apply it and draw through one
 * shared PolygonSpriteBatch, ending that batch before the passed-in SpriteBatch begins.
 */
package com.oblaria.ninjagames.soumen;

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
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {
	
	/**
	 * Source of every position, list and state read while drawing, and of the asset manager used
	 * by the load methods.
	 */
	World world;
	/**
	 * Centred at (240, 400) by the constructor, so the visible area spans x 0..480 and y 0..800 in
	 * world units.
	 */
	OrthographicCamera camera;
	/**
	 * Supplied by the caller; dispose() does not dispose it.
	 */
	SpriteBatch batcher;
	TextureAtlas deathAtlas;
	Skeleton deathSkeleton;
	AnimationState deathState;
	/**
	 * Hidden by position rather than by a flag: renderDizzy skips drawing while its y is below 0.
	 */
	Skeleton dizzySkeleton;
	AnimationState dizzyState;
	//主角
	Skeleton renzheSkeleton;
	AnimationState renzheState;
	/**
	 * One renderer shared by every skeleton pass.
	 */
	SkeletonRenderer renderer;
	/**
	 * Created in BobLoad and used by every skeleton pass, so BobLoad must run before any render
	 * call; released in dispose().
	 */
	PolygonSpriteBatch polygonSpriteBatch;
	TextureAtlas renzheAtlas;
	//金币
	Skeleton coinSkeleton;
	AnimationState coinState;
	/**
	 * Holds the coin drawn last; only renderCoins writes or reads it.
	 */
	Coin coin;
	//无敌标志
	TextureAtlas wudiAtlas;
	Skeleton wudiSkeleton;
	AnimationState wudiState;
	//敌人
	TextureAtlas enemy1Atlas;
	TextureAtlas enemy2Atlas;
	/**
	 * Ten skeletons per enemy type, indexed by Enemy.index, so an index must fall in 0..9.
	 */
	Skeleton[] enemy1Skeleton;
	AnimationState[] enemy1State;
	Skeleton[] enemy2Skeleton;
	AnimationState[] enemy2State;
	/**
	 * Last Bob state seen. Because it starts as idle, a world that also starts idle causes no
	 * switch, and the looping meditationfront clip set in BobLoad keeps playing.
	 */
	World.BobState bobState = World.BobState.idle;
	/**
	 * Cached copy of world.enemyStates. Every entry starts null, so the first render restarts the
	 * animation of each slot whose world state is not null.
	 */
	World.EnemyState[] enemyStates = new World.EnemyState[10];
	//飞镖
	TextureAtlas shoulijianAtlas[] = new TextureAtlas[2];
	/**
	 * Slot 0 draws every feibiao in world.leftFeibiaos and slot 1 every one in
	 * world.rightFeibiaos.
	 */
	Skeleton[] shoulijianSkeleton = new Skeleton[2];
	AnimationState[] shoulijianState = new AnimationState[2];
	//瑞气
	TextureAtlas ruiqiAtlas;
	Skeleton ruiqiSkeleton;
	AnimationState ruiqiState;
	/**
	 * Set to 0.3 when world.shoked and lowered by the frame delta in render().
	 */
	float shakeTime = 0;
	int sign = 1;
	/**
	 * Latches once the ruiqi animation has been restarted; nothing in this class resets it, so
	 * that restart happens at most once per renderer.
	 */
	boolean flag = false;
	//星星
	TextureAtlas xingxingAtlas;
	Skeleton xingxingSkeleton;
	AnimationState xingxingState;
	
	/**
	 * Each load method reads its skeleton data from world.game.manager, so those files must
	 * already be loaded there.
	 */
	public WorldRenderer(World world, SpriteBatch batcher) {
		this.world = world;
		this.batcher = batcher;
		this.camera = new OrthographicCamera(480, 800);
		camera.position.set(240, 400, 0);
		deathLoad();
		BobLoad();
		enemy1Load();
		enemy2Load();
		ShoulijianLoad();
		ruiqiLoad();
		wudiLoad();
		coinLoad();
		xingxingLoad();
		dizzyLoad();
	}
	
	/**
	 * Parked at y -400, below 0, so renderDizzy keeps it hidden until render() moves it above Bob
	 * in the yun state.
	 */
	void dizzyLoad(){
		SkeletonData skeletonData = world.game.manager.get("data/yun/dizzy.skel", MySpineData.class).skeletonData;
		dizzySkeleton = new Skeleton(skeletonData);
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		// 动画之间的状态切换造成的动画混合
		animationStateData.setDefaultMix(0.3f);
		dizzyState = new AnimationState(animationStateData);
		dizzyState.setAnimation(0, "animation", true);
		dizzySkeleton.setToSetupPose();
		dizzySkeleton.setPosition(240, -400);
	}
	
	/**
	 * The starting position is overwritten for each coin in renderCoins.
	 */
	void coinLoad(){
		SkeletonData skeletonData = world.game.manager.get("data/jinbi/jinbi.skel", MySpineData.class).skeletonData;
		coinSkeleton = new Skeleton(skeletonData);
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		// 动画之间的状态切换造成的动画混合
		animationStateData.setDefaultMix(0.3f);
		coinState = new AnimationState(animationStateData);
		coinState.setAnimation(0, "animation", true);
		coinSkeleton.setToSetupPose();
		coinSkeleton.setPosition(240, -100);
	}
	
	/**
	 * Loops the clip named "1"; renderXingxing places it at (230, 0) each frame.
	 */
	private void xingxingLoad(){
		SkeletonData skeletonData = world.game.manager.get("data/xingxing/bggif1.skel", MySpineData.class).skeletonData;
		xingxingSkeleton = new Skeleton(skeletonData);
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		// 动画之间的状态切换造成的动画混合
		animationStateData.setDefaultMix(0.3f);
		xingxingState = new AnimationState(animationStateData);
		xingxingState.setAnimation(0, "1", true);
		xingxingSkeleton.setToSetupPose();
	}
	
	void wudiLoad(){
		SkeletonData skeletonData = world.game.manager.get("data/wudi/wudi.skel", MySpineData.class).skeletonData;
		wudiSkeleton = new Skeleton(skeletonData);
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		// 动画之间的状态切换造成的动画混合
		animationStateData.setDefaultMix(0.3f);
		wudiState = new AnimationState(animationStateData);
		wudiState.setAnimation(0, "animation", true);
		wudiSkeleton.setToSetupPose();	
	}
	
	/**
	 * Non-looping, so the clip plays once after load; render() restarts it the first time
	 * world.ruiqiY leaves -100.
	 */
	void ruiqiLoad(){
		SkeletonData skeletonData = world.game.manager.get("data/ruiqi/common_ruiqi_hit.skel", MySpineData.class).skeletonData;
		ruiqiSkeleton = new Skeleton(skeletonData);
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		// 动画之间的状态切换造成的动画混合
		animationStateData.setDefaultMix(0.3f);
		ruiqiState = new AnimationState(animationStateData);
		ruiqiState.setAnimation(0, "animation", false);
		ruiqiSkeleton.setToSetupPose();
	}
	
	/**
	 * Both skeletons share one SkeletonData, but each gets its own AnimationStateData and
	 * AnimationState, so the two animate independently.
	 */
	void ShoulijianLoad(){
		SkeletonData skeletonData = world.game.manager.get("data/shoulijian/shoujijian.skel", MySpineData.class).skeletonData;
		for(int i = 0; i < 2; i++){
			shoulijianSkeleton[i] = new Skeleton(skeletonData);
			AnimationStateData animationStateData = new AnimationStateData(skeletonData);
			// 动画之间的状态切换造成的动画混合
			animationStateData.setDefaultMix(0.3f);
			shoulijianState[i] = new AnimationState(animationStateData);
			shoulijianState[i].setAnimation(0, "animation", true);
			shoulijianSkeleton[i].setToSetupPose();
		}
	}
	
	/**
	 * Non-looping; render() restarts it from the setup pose whenever world.sign is nonzero.
	 */
	void deathLoad(){
		SkeletonData skeletonData = world.game.manager.get("data/die/deathtx.skel", MySpineData.class).skeletonData;
		deathSkeleton = new Skeleton(skeletonData);
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		// 动画之间的状态切换造成的动画混合
		animationStateData.setDefaultMix(0.3f);
		deathState = new AnimationState(animationStateData);
		deathState.setAnimation(0, "animation", false);
		deathSkeleton.setToSetupPose();
		deathSkeleton.setBonesToSetupPose();
	}
	//主角
	void BobLoad(){
		renderer = new SkeletonRenderer();
		polygonSpriteBatch = new PolygonSpriteBatch();
		SkeletonData skeletonData = null;
		if(MyGame.BOB_IS == 0){
			skeletonData = world.game.manager.get("data/renzhe0/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
		}else if(MyGame.BOB_IS == 1){
			skeletonData = world.game.manager.get("data/renzhe1/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
		}else if(MyGame.BOB_IS == 2){
			skeletonData = world.game.manager.get("data/renzhe2/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
		}else {
			skeletonData = world.game.manager.get("data/renzhe3/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
		}
		renzheSkeleton = new Skeleton(skeletonData);
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		// 动画之间的状态切换造成的动画混合
		animationStateData.setDefaultMix(0.2f);
		animationStateData.setMix("idlesaid", "atk_2", 0f);
		renzheState = new AnimationState(animationStateData);
		renzheState.setAnimation(0, "meditationfront", true);
		renzheSkeleton.setToSetupPose();
		renzheSkeleton.setBonesToSetupPose();
		Animation animation = skeletonData.findAnimation("atk_2");
		world.bobAtk1Time = animation.getDuration();
		System.out.println("time = " + world.bobAtk1Time);
	}
	//敌人
	void enemy1Load(){
		SkeletonData skeletonData = world.game.manager.get("data/enemy1/enemy1.skel", MySpineData.class).skeletonData;
		enemy1Skeleton = new Skeleton[10];
		for(int i = 0; i < 10; i++)
			enemy1Skeleton[i] = new Skeleton(skeletonData);
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		// 动画之间的状态切换造成的动画混合
		animationStateData.setDefaultMix(0.3f);
		enemy1State = new AnimationState[10];
		for(int i = 0; i < 10; i++){
			enemy1State[i] = new AnimationState(animationStateData);
			enemy1State[i].setAnimation(0, "run", true);
			enemy1Skeleton[i].setToSetupPose();
		}
	}
	//敌人
	void enemy2Load(){
		SkeletonData skeletonData = world.game.manager.get("data/enemy2/diren2.skel", MySpineData.class).skeletonData;
		enemy2Skeleton = new Skeleton[10];
		for(int i = 0; i < 10; i++)
			enemy2Skeleton[i] = new Skeleton(skeletonData);
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		// 动画之间的状态切换造成的动画混合
		animationStateData.setDefaultMix(0.3f);
		enemy2State = new AnimationState[10];
		for(int i = 0; i < 10; i++){
			enemy2State[i] = new AnimationState(animationStateData);
			enemy2State[i].setAnimation(0, "run", true);
			enemy2Skeleton[i].setToSetupPose();
		}
	}
	
	/**
	 * Draws with the projection render() sets on batcher just before. background0 is aligned to
	 * the top edge (y = 800 minus its height). Four lamps go behind layers 1 to 3 and two in
	 * front. The two scaled lamps are centred on x 195 and 285: a 100 px wide region gives x = 195
	 * - 50 * 0.7 = 160, drawn 70 px wide, so it spans 160..230.
	 */
	void renderBackground() {
		batcher.begin();
		batcher.draw(soumenAssets.background0Region, 0f, 800 - soumenAssets.background0Region.getRegionHeight());
		float scale = 0.7f;
		batcher.draw(soumenAssets.dengRegion, 195- soumenAssets.dengRegion.getRegionWidth() / 2f * scale, 155, soumenAssets.dengRegion.getRegionWidth() * scale, soumenAssets.dengRegion.getRegionHeight() * scale);
		batcher.draw(soumenAssets.dengRegion, 285- soumenAssets.dengRegion.getRegionWidth() / 2f * scale, 155, soumenAssets.dengRegion.getRegionWidth() * scale, soumenAssets.dengRegion.getRegionHeight() * scale);
		batcher.draw(soumenAssets.dengRegion, 160- soumenAssets.dengRegion.getRegionWidth() / 2f, 160);
		batcher.draw(soumenAssets.dengRegion, 320- soumenAssets.dengRegion.getRegionWidth() / 2f, 160);
		
		batcher.draw(soumenAssets.background1Region,0,0);
		batcher.draw(soumenAssets.background2Region,0,0);
		batcher.draw(soumenAssets.background3Region,0,0);
		
		batcher.draw(soumenAssets.dengRegion, 55- soumenAssets.dengRegion.getRegionWidth() / 2f, 177);
		batcher.draw(soumenAssets.dengRegion, 425- soumenAssets.dengRegion.getRegionWidth() / 2f, 177);
		batcher.end();
	}
	
	/**
	 * Flips the skeleton horizontally by world.bob.faced and places its origin half of
	 * Bob.BOB_HEIGHT below world.bob.position.
	 */
	void renderBob(){
		renzheState.update(Gdx.graphics.getDeltaTime());
		renzheState.apply(renzheSkeleton);
		renzheSkeleton.updateWorldTransform();
		renzheSkeleton.setFlip(world.bob.faced, false);
		renzheSkeleton.setPosition(world.bob.position.x, world.bob.position.y - Bob.BOB_HEIGHT / 2f);
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, renzheSkeleton);
		polygonSpriteBatch.end();	
	}
	
	/**
	 * The animation still advances while hidden; only the draw is skipped.
	 */
	void renderDizzy(){
		dizzyState.update(Gdx.graphics.getDeltaTime());
		dizzySkeleton.update(Gdx.graphics.getDeltaTime());
		dizzyState.apply(dizzySkeleton);
		dizzySkeleton.updateWorldTransform();
		if(dizzySkeleton.getY() < 0)
			return ;
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, dizzySkeleton);
		polygonSpriteBatch.end();
	}
	
	/**
	 * Drawn every frame at x 240 and world.ruiqiY, whether or not the clip has finished.
	 */
	void renderRuiqi(){
		ruiqiState.update(Gdx.graphics.getDeltaTime());
		ruiqiSkeleton.update(Gdx.graphics.getDeltaTime());
		ruiqiState.apply(ruiqiSkeleton);
		ruiqiSkeleton.updateWorldTransform();
		ruiqiSkeleton.setPosition(240, world.ruiqiY);
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, ruiqiSkeleton);
		polygonSpriteBatch.end();
	}
	
	/**
	 * Advances all ten slots of both types every frame, whether or not an enemy uses them. It then
	 * draws left enemies unflipped and right enemies flipped, each 47.872 units below its
	 * position. When world.played is set, markers go 50 units above matching enemies, offset 40
	 * left or 95 left depending on the side. The lastDie marker is skipped when lastDie equals
	 * bestScore, so a single enemy never gets both.
	 */
	void renderEnemy(){
		for(int i = 0; i < 10; i++){
			enemy1Skeleton[i].update(Gdx.graphics.getDeltaTime());
			enemy1State[i].update(Gdx.graphics.getDeltaTime());
			enemy1State[i].apply(enemy1Skeleton[i]);
			enemy1Skeleton[i].updateWorldTransform();
			
			enemy2Skeleton[i].update(Gdx.graphics.getDeltaTime());
			enemy2State[i].update(Gdx.graphics.getDeltaTime());
			enemy2State[i].apply(enemy2Skeleton[i]);
			enemy2Skeleton[i].updateWorldTransform();
		}
		
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		
		for(int i = 0, len = world.leftEnemies.size(); i < len; i++){
			Enemy enemy = world.leftEnemies.get(i);
			if(enemy.type == 0){
				enemy1Skeleton[enemy.index].setFlipX(false);
				enemy1Skeleton[enemy.index].setPosition(enemy.position.x,enemy.position.y - 47.872f);
				renderer.draw(polygonSpriteBatch, enemy1Skeleton[enemy.index]);
			}else {
				enemy2Skeleton[enemy.index].setFlipX(false);
				enemy2Skeleton[enemy.index].setPosition(enemy.position.x, enemy.position.y - 47.872f);
				renderer.draw(polygonSpriteBatch, enemy2Skeleton[enemy.index]);
			}
			if(world.played){
				if(world.lastDie != world.bestScore){
					if(enemy.enemyIndex == world.lastDie){
						// The polygon batch is ended and restarted around the marker so the marker
						// is flushed after the enemy already queued and lands on top of it.
						polygonSpriteBatch.end();
						batcher.begin();
						batcher.draw(GongyongAssets.lastDieRegion, enemy.position.x - 40, enemy.position.y + 50);
						batcher.end();
						polygonSpriteBatch.begin();
					}
				}
				if(enemy.enemyIndex == world.bestScore){
					polygonSpriteBatch.end();
					batcher.begin();
					batcher.draw(GongyongAssets.bestScoreRegion, enemy.position.x - 40, enemy.position.y + 50);
					batcher.end();
					polygonSpriteBatch.begin();	
				}
			}
		}
		
		for(int i = 0, len = world.rightEnemies.size(); i < len; i++){
			Enemy enemy = world.rightEnemies.get(i);
			if(enemy.type == 0){
				enemy1Skeleton[enemy.index].setFlipX(true);
				enemy1Skeleton[enemy.index].setPosition(enemy.position.x, enemy.position.y - 47.872f);
				renderer.draw(polygonSpriteBatch, enemy1Skeleton[enemy.index]);
			}else {
				enemy2Skeleton[enemy.index].setFlipX(true);
				enemy2Skeleton[enemy.index].setPosition(enemy.position.x, enemy.position.y - 47.872f);
				renderer.draw(polygonSpriteBatch, enemy2Skeleton[enemy.index]);
			}
			if(world.played){
				if(world.lastDie != world.bestScore){
					if(enemy.enemyIndex == world.lastDie){
						polygonSpriteBatch.end();
						batcher.begin();
						batcher.draw(GongyongAssets.lastDieRegion, enemy.position.x - 95, enemy.position.y + 50);
						batcher.end();
						polygonSpriteBatch.begin();
					}
				}
				if(enemy.enemyIndex == world.bestScore){
					polygonSpriteBatch.end();
					batcher.begin();
					batcher.draw(GongyongAssets.bestScoreRegion, enemy.position.x - 95, enemy.position.y + 50);
					batcher.end();
					polygonSpriteBatch.begin();	
				}
			}
		}

		polygonSpriteBatch.end();
	}
	
	/**
	 * Runs only while world.bingdongTime is not negative. It centres bingdong0 on each enemy whose
	 * slot is idle in world.enemyStates, nudged by its list position. For example, the left enemy
	 * at list index 2 is shifted 10 units further left.
	 */
	void renderBingdong(){
		if(world.bingdongTime < 0)
			return ;
		batcher.begin();
		for(int i = 0, len = world.leftEnemies.size(); i < len; i++){
			Enemy enemy = world.leftEnemies.get(i);
			if(world.enemyStates[enemy.index] == World.EnemyState.idle){
				batcher.draw(GongyongAssets.bingdong0Region, i * -5 + enemy.position.x - GongyongAssets.bingdong0Region.getRegionWidth() / 2f, enemy.position.y - GongyongAssets.bingdong0Region.getRegionHeight() / 2f);
			}
		}
		
		for(int i = 0, len = world.rightEnemies.size(); i < len; i++){
			Enemy enemy = world.rightEnemies.get(i);
			if(world.enemyStates[enemy.index] == World.EnemyState.idle){
				batcher.draw(GongyongAssets.bingdong0Region, i * 5 + enemy.position.x - GongyongAssets.bingdong0Region.getRegionWidth() / 2f, enemy.position.y - GongyongAssets.bingdong0Region.getRegionHeight() / 2f);
			}
		}
		batcher.end();
	}
	
	/**
	 * Each side shares one skeleton, turned -90 degrees for the left list and 90 for the right,
	 * then moved and drawn once per feibiao.
	 */
	void renderShoulijian(){		
		for(int i = 0; i < 2; i++){
			shoulijianState[i].update(Gdx.graphics.getDeltaTime());
			shoulijianSkeleton[i].update(Gdx.graphics.getDeltaTime());
			shoulijianSkeleton[i].updateWorldTransform();
			shoulijianState[i].apply(shoulijianSkeleton[i]);
		}
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		for(int i = 0, len = world.leftFeibiaos.size(); i < len; i++){
			Feibiao feibiao = world.leftFeibiaos.get(i);
			System.out.println("xx = " + feibiao.x + "  yy = " + feibiao.y);
			shoulijianSkeleton[0].setPosition(feibiao.x, feibiao.y);
			shoulijianSkeleton[0].getRootBone().setRotation(-90);
			renderer.draw(polygonSpriteBatch, shoulijianSkeleton[0]);
		}
		for(int i = 0, len = world.rightFeibiaos.size(); i < len; i++){
			Feibiao feibiao = world.rightFeibiaos.get(i);
			shoulijianSkeleton[1].setPosition(feibiao.x, feibiao.y);
			shoulijianSkeleton[1].getRootBone().setRotation(90);
			renderer.draw(polygonSpriteBatch, shoulijianSkeleton[1]);
		}
		polygonSpriteBatch.end();	
	}
	
	/**
	 * Placed at world.xx and world.yy every frame.
	 */
	void renderDeath(){
		deathState.update(Gdx.graphics.getDeltaTime());
		deathSkeleton.update(Gdx.graphics.getDeltaTime());
		deathState.apply(deathSkeleton);
		deathSkeleton.updateWorldTransform();
		deathSkeleton.setPosition(world.xx, world.yy);
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, deathSkeleton);
		polygonSpriteBatch.end();
	}
	
	/**
	 * Draws only while world.wudiTime or world.tishiTime is not negative, 10 units below Bob's
	 * skeleton origin.
	 */
	void renderWudi(){
		if(world.wudiTime < 0 && world.tishiTime < 0)
			return ;
		wudiState.update(Gdx.graphics.getDeltaTime());
		wudiSkeleton.update(Gdx.graphics.getDeltaTime());
		wudiState.apply(wudiSkeleton);
		wudiSkeleton.updateWorldTransform();
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		wudiSkeleton.setPosition(world.bob.position.x, world.bob.position.y - Bob.BOB_HEIGHT / 2f - 10);
		renderer.draw(polygonSpriteBatch, wudiSkeleton);
		polygonSpriteBatch.end();
	}

	/**
	 * Order matters: animations are switched before the draw passes so the new clip shows in the
	 * same frame. Draw calls made later appear over earlier ones.
	 */
	void render() {	
		if(bobState != world.bobState){
			bobState = world.bobState;
			// Resetting to the setup pose first stops bones keyed only by the old clip from
			// keeping its pose.
			renzheSkeleton.setToSetupPose();
			if(bobState == World.BobState.front)
				renzheState.setAnimation(0, "idlefront", true);
			// front is checked on its own line, so it sets idlefront and then matches none of this
			// chain. atk1 and atk2 both play atk_2.
			if(bobState == World.BobState.idle)
				renzheState.setAnimation(0, "idlesaid", true);
			else if(bobState == World.BobState.atk1)
				renzheState.setAnimation(0, "atk_2", false);
			else if(bobState == World.BobState.atk2)
				renzheState.setAnimation(0, "atk_2", false);
			else if(bobState == World.BobState.death)
				renzheState.setAnimation(0, "deathsaid5", false);
			else if(bobState == World.BobState.yun){
				renzheState.setAnimation(0, "dizzy", true);
				// Placed once, on entering yun, 15 units above Bob's top. It does not follow Bob
				// if he moves while dizzy.
				dizzySkeleton.setPosition(235, world.bob.position.y + Bob.BOB_HEIGHT / 2f + 15); 
			}
			// Any state other than yun parks the dizzy skeleton below 0, which hides it in
			// renderDizzy.
			if(bobState != World.BobState.yun)
				dizzySkeleton.setPosition(235, -200); 
		}

		// For each changed slot, the enemy type is found by scanning both lists for an enemy with
		// that index. The last match wins, and type 0 is used if no enemy holds the slot. Type 0
		// attacks with atk_5 and the other type with atk_4.
		for(int i = 0; i < 10; i++){
			if(enemyStates[i] != world.enemyStates[i]){
				enemyStates[i] = world.enemyStates[i];
				int type = 0;
				
				for(int j = 0, len = world.leftEnemies.size(); j < len; j++){
					Enemy enemy = world.leftEnemies.get(j);
					if(enemy.index == i)
						type = enemy.type;
				}
				for(int j = 0, len = world.rightEnemies.size(); j < len; j++){
					Enemy enemy = world.rightEnemies.get(j);
					if(enemy.index == i)
						type = enemy.type;
				}
				
				if(type == 0){
					enemy1Skeleton[i].setToSetupPose();
					if(enemyStates[i] == World.EnemyState.run)
						enemy1State[i].setAnimation(0, "run", true);
					else if(enemyStates[i] == World.EnemyState.atk)
						enemy1State[i].setAnimation(0, "atk_5", false);
					else if(enemyStates[i] == World.EnemyState.death)
						enemy1State[i].setAnimation(0, "death", false);
					else if(enemyStates[i] == World.EnemyState.idle)
						enemy1State[i].setAnimation(0, "idle", true);
				}else {
					enemy2Skeleton[i].setToSetupPose();
					if(enemyStates[i] == World.EnemyState.run)
						enemy2State[i].setAnimation(0, "run", true);
					else if(enemyStates[i] == World.EnemyState.atk)
						enemy2State[i].setAnimation(0, "atk_4", false);
					else if(enemyStates[i] == World.EnemyState.death)
						enemy2State[i].setAnimation(0, "death", false);
					else if(enemyStates[i] == World.EnemyState.idle)
						enemy2State[i].setAnimation(0, "idle", true);
				}
			}
		}
		
		// Runs once, on the first frame world.ruiqiY differs from -100. A value of exactly 200
		// flips the effect and rewrites world.ruiqiY to 180, so renderRuiqi draws it at y 180.
		if(world.ruiqiY != -100 && !flag){
			flag = true;
			System.out.println("asfjkdskf");
			ruiqiState.setAnimation(0, "animation", false);
			if(world.ruiqiY == 200){
				ruiqiSkeleton.setFlipX(true);
				world.ruiqiY = 180;
			}
		}
		
		// While world.sign stays nonzero the death clip restarts from its first frame on every
		// render.
		if(world.sign != 0){
			deathSkeleton.setToSetupPose();
			deathState.setAnimation(0, "animation", false);
		}
		
		// world.shoked resets the countdown to 0.3 s.
		if(world.shoked)
			shakeTime = 0.3f;
		float delta = Gdx.graphics.getDeltaTime();
		shakeTime -= delta;
		
		// Updates the camera and gives batcher its projection once; the background, marker and
		// bingdong passes all rely on it.
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		renderBackground();
		renderXingxing();
		renderBob();
		renderDizzy();
		renderRuiqi();
		renderEnemy();
		renderDeath();
		renderShoulijian();
		renderWudi();
		renderBingdong();
		renderCoins();
	}
	
	/**
	 * Placed at (230, 0) each frame, before drawing.
	 */
	private void renderXingxing(){
		xingxingState.update(Gdx.graphics.getDeltaTime());
		xingxingSkeleton.update(Gdx.graphics.getDeltaTime());
		xingxingState.apply(xingxingSkeleton);
		xingxingSkeleton.updateWorldTransform();
		xingxingSkeleton.setPosition(230, 0);
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, xingxingSkeleton);
		polygonSpriteBatch.end();		
	}
	
	/**
	 * Returns before updating the animation when there are no coins, so the coin clip pauses until
	 * coins appear again. Each coin is drawn 24 units below its position.
	 */
	void renderCoins(){
		if(world.toolCoins.size() == 0)
			return ;
		coinState.update(Gdx.graphics.getDeltaTime());
		coinSkeleton.update(Gdx.graphics.getDeltaTime());
		coinState.apply(coinSkeleton);
		coinSkeleton.updateWorldTransform();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		for(int i = 0, len = world.toolCoins.size(); i < len; i++){
			coin = world.toolCoins.get(i);
			coinSkeleton.setPosition(coin.position.x, coin.position.y - 24f);
			renderer.draw(polygonSpriteBatch, coinSkeleton);
		}
		polygonSpriteBatch.end();
	}
	
	/**
	 * Releases only the PolygonSpriteBatch this class created; the SpriteBatch passed to the
	 * constructor is left to its owner.
	 */
	void dispose(){
		if(polygonSpriteBatch != null)
			polygonSpriteBatch.dispose();
	}
}
