/*
 * Draws one frame of the world in a 480 by 800 view, layering flat images drawn through the
 * caller's SpriteBatch with Spine skeletons drawn through its own PolygonSpriteBatch and
 * SkeletonRenderer. The constructor takes skeleton data from the game's asset manager, so those
 * .skel files must already be loaded. render is called once per frame, and its call order sets the
 * draw order, from backgrounds at the back to score markers at the front. Each render step begins
 * and ends its own batch, so the steps never nest. Skeletons are shared and moved before each
 * draw: one for every coin, and ten for the Feibiao0 projectiles, picked by their index.
 */
package com.oblaria.ninjagames.xiuxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.Louti.LoutiJinbibao;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.contanst.Jinbibao;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {
	World world;
	SpriteBatch batcher;
	OrthographicCamera camera;
	/**
	 * Last world state seen by render; it starts as run to match the looping animation that
	 * BobLoad starts.
	 */
	World.BobState bobState = World.BobState.run;
	TextureAtlas wudiAtlas;
	Skeleton wudiSkeleton;		
	AnimationState wudiState;
	TextureAtlas jinbiAtlas;
	Skeleton jinbiSkeleton;		
	AnimationState jinbiState;
	TextureAtlas renzheAtlas;
	Skeleton renzheSkeleton;		
	AnimationState renzheState;

	TextureAtlas yeziAtlas;
	Skeleton yeziSkeleton;
	AnimationState yeziState;
	
	
	/**
	 * Ten slots, so every Feibiao0.index used for drawing must be in 0..9.
	 */
	TextureAtlas[] shoulijianAtlas = new TextureAtlas[10];
	Skeleton[] shoulijianSkeleton = new Skeleton[10];
	AnimationState[] shoulijianState = new AnimationState[10];

	/**
	 * One sprite is reused for every Feibiao1; position, size, origin and rotation are all reset
	 * before each draw.
	 */
	Sprite sprite = new Sprite(xiuxingAssets.feibiaoRegion);
	PolygonSpriteBatch polygonSpriteBatch;
	SkeletonRenderer renderer;
	/**
	 * Effect 0 is always drawn; effects 1 and 2 appear only while world.tishiTime is positive.
	 */
	ParticleEffect[] effect = new ParticleEffect[3];

	public WorldRenderer(World world, SpriteBatch batcher) {
		this.world = world;
		this.batcher = batcher;
		
		// Centring the 480 by 800 camera at (240, 400) maps world x 0..480 and y 0..800 onto the
		// screen.
		camera = new OrthographicCamera(480, 800);
		camera.position.set(240, 400, 0);
						
		// Each effect loads the same file on its own, so each keeps a separate position and set of
		// particles.
		for(int i = 0 ; i < 3; i ++) {
			effect[i] = new ParticleEffect();
			effect[i].load(Gdx.files.internal("data/lizi/bbbb.p"), Gdx.files.internal("data/lizi/"));	
		}
		polygonSpriteBatch = new PolygonSpriteBatch();
		renderer = new SkeletonRenderer();
				
		// These loaders read world.game.manager, so world has to be assigned before they run.
		BobLoad();
		jinbiLoad();
		ShoulijianLoad();		
		wudiLoad();	
		yeziLoad();
	}

	private void yeziLoad() {
		// Loops animation "3" of this skeleton, with a 0.05 second crossfade between animations.
		MySpineData mySpineData1 =world.game.manager.get("data/yezi/denglu.skel", MySpineData.class);
		SkeletonData skeletonData1 = mySpineData1.skeletonData;
		yeziSkeleton = new Skeleton(skeletonData1);
		AnimationStateData stateData1 = new AnimationStateData(skeletonData1);
		stateData1.setDefaultMix(0.05f);
		yeziState= new AnimationState(stateData1);
		yeziState.setAnimation(0, "3", true);
		yeziSkeleton.setToSetupPose();
	}


	/**
	 * Loads the coin skeleton; renderJinbi draws this single skeleton at every coin.
	 */
	void jinbiLoad() {	
		MySpineData mySpineData1 =world.game.manager.get("data/jinbi/jinbi.skel", MySpineData.class);
		SkeletonData skeletonData1 = mySpineData1.skeletonData;
		jinbiSkeleton = new Skeleton(skeletonData1);
		AnimationStateData stateData1 = new AnimationStateData(skeletonData1);
		stateData1.setDefaultMix(0.05f);
		jinbiState= new AnimationState(stateData1);
		jinbiState.setAnimation(0, "animation", true);
		jinbiSkeleton.setToSetupPose();	
	}
	
	void wudiLoad() {	
		MySpineData mySpineData1 =world.game.manager.get("data/wudi/wudi.skel", MySpineData.class);
		SkeletonData skeletonData1 = mySpineData1.skeletonData;
		wudiSkeleton = new Skeleton(skeletonData1);
		AnimationStateData stateData1 = new AnimationStateData(skeletonData1);
		// A 0.3 second default crossfade between animations.
		stateData1.setDefaultMix(0.3f);
		wudiState= new AnimationState(stateData1);
		wudiState.setAnimation(0, "animation", true);
		wudiSkeleton.setToSetupPose();	
	}
	
	/**
	 * Returns an atlas that is already loaded in the game's asset manager under the given path.
	 */
	TextureAtlas getAtlas(String str) {
		TextureAtlas textureAtlas = world.game.manager.get(str, TextureAtlas.class);
		return textureAtlas;
	}
	
	void BobLoad() {
		MySpineData mySpineData1;
	    SkeletonData skeletonData1;
	    // Picks the skeleton folder for the character index; any value other than 0, 1 or 2 falls
	    // through to renzhe3.
	    if(MyGame.BOB_IS == 0 ) {
	       	mySpineData1 = world.game.manager.get("data/renzhe0/renzhe0/renzhe.skel", MySpineData.class);
	    	skeletonData1 = mySpineData1.skeletonData;
	    }
	    else if (MyGame.BOB_IS == 1 ){
	    	mySpineData1 =world.game.manager.get("data/renzhe1/renzhe0/renzhe.skel", MySpineData.class);
	    	skeletonData1 = mySpineData1.skeletonData;
	    }
	    else if(MyGame.BOB_IS == 2) {
	    	mySpineData1 = world.game.manager.get("data/renzhe2/renzhe0/renzhe.skel", MySpineData.class);
			skeletonData1 = mySpineData1.skeletonData;
	    }
	    else  {
	    	mySpineData1 = world.game.manager.get("data/renzhe3/renzhe0/renzhe.skel", MySpineData.class);
	    	skeletonData1 = mySpineData1.skeletonData;
	    }
		
		renzheSkeleton = new Skeleton(skeletonData1);
		AnimationStateData stateData1 = new AnimationStateData(skeletonData1);
		stateData1.setDefaultMix(0.3f);
		renzheState= new AnimationState(stateData1);
		// Starts with the looping run pose, to match the initial bobState of run.
		renzheState.setAnimation(0, "meditationfront", true);
		renzheSkeleton.setToSetupPose();		
		renzheSkeleton.setBonesToSetupPose();
	}
		
	void ShoulijianLoad(){
		MySpineData mySpineData1 =world.game.manager.get("data/shoulijian/shoujijian.skel", MySpineData.class);
		SkeletonData skeletonData1 = mySpineData1.skeletonData;
		// All ten skeletons share one SkeletonData, but each has its own Skeleton and
		// AnimationState, so each can be posed on its own.
		for(int i = 0; i < 10; i ++ ){
			shoulijianSkeleton[i] = new Skeleton(skeletonData1);
			AnimationStateData stateData1 = new AnimationStateData(skeletonData1);
			stateData1.setDefaultMix(0.3f);
			shoulijianState[i]= new AnimationState(stateData1);
			shoulijianState[i].setAnimation(0, "animation", true);
			shoulijianSkeleton[i].setToSetupPose();		
		}
	}

	void renderBackgrounds() {
		batcher.begin();
		batcher.draw(xiuxingAssets.backgroundRegion, 0, 0);
		batcher.draw(xiuxingAssets.caodiRegion, 0, 0);
		batcher.end();
	}

	void renderZuzi() {
		batcher.begin();
		// Centres the image on x 240; a region 100 wide is drawn at x 190.
		batcher.draw(xiuxingAssets.zuziRegion, 240 - xiuxingAssets.zuziRegion.getRegionWidth()/2f, 0);
		batcher.end();	
	}
	
	void renderBob() {
		renzheState.update(Gdx.graphics.getDeltaTime());
		renzheSkeleton.update(Gdx.graphics.getDeltaTime());
		// The body's position is its centre, so subtracting half its height puts the skeleton root
		// at the feet.
		renzheSkeleton.setPosition(world.bob.position.x, world.bob.position.y -Bob.BOB_HEIGHT/2);
		renzheSkeleton.updateWorldTransform();
		renzheState.apply(renzheSkeleton);
		
		// The polygon batch gets the same projection as the batcher, so skeletons line up with the
		// flat images.
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, renzheSkeleton);
		polygonSpriteBatch.end();
	}
	
	void renderShoulijian(){
		// All ten animations advance once per frame, however many projectiles are on screen.
		for(int i = 0; i < 10; i ++ ) {
			shoulijianState[i].update(Gdx.graphics.getDeltaTime());
			shoulijianSkeleton[i].update(Gdx.graphics.getDeltaTime());
			shoulijianSkeleton[i].updateWorldTransform();	
			shoulijianState[i].apply(shoulijianSkeleton[i]);
		}	
		
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		int len = world.feibiao0s.size();
		for(int i = 0; i < len; i ++) {
			Feibiao0 feibiao0 = world.feibiao0s.get(i);
			int index = feibiao0.index;
			// The slot is chosen by the projectile's index. The root bone is rotated by angle1 and
			// the world transform is rebuilt right away, so the draw uses this projectile's pose
			// even when another projectile shares the slot.
			shoulijianSkeleton[index].setPosition(feibiao0.position.x, feibiao0.position.y);
			shoulijianSkeleton[index].getRootBone().setRotation(feibiao0.angle1);
			shoulijianSkeleton[index].updateWorldTransform();
			renderer.draw(polygonSpriteBatch, shoulijianSkeleton[index]);
		}	
		polygonSpriteBatch.end();
	}
	
	void renderFeibiao1s() {
		batcher.begin();
		int len = world.feibiao1s.size();
		for (int i = 0; i < len; i ++) {
			Feibiao1 feibiao1 = world.feibiao1s.get(i);		
			// Subtracting 32 centres the 64 by 64 sprite, and a centre origin makes it spin in
			// place at 10 degrees per update, so counter 9 gives 90 degrees.
			sprite.setPosition(feibiao1.position.x-32, feibiao1.position.y-32);
			sprite.setSize(64, 64);
			sprite.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
			sprite.setRotation(feibiao1.counter*10);
			sprite.draw(batcher);
		}
		batcher.end();
	}
		
	void renderXuan() {
		batcher.begin();
		// Effect 0 circles (positionX, positionY) at world.radius, with world.angle in radians.
		effect[0].setPosition((float)(world.positionX + world.radius*Math.cos(world.angle)), (float)(world.positionY+world.radius*Math.sin(world.angle)));
		effect[0].draw(batcher, Gdx.graphics.getDeltaTime());	
		if(world.tishiTime > 0) {
			for(int i = 1; i < 3; i ++) {
				// The other two effects sit 120 and 240 degrees further around the same circle,
				// giving three evenly spaced points.
				effect[i].setPosition((float)(world.positionX + world.radius*Math.cos(world.angle+i*(Math.PI * 2/3))), (float)(world.positionY+world.radius*Math.sin(world.angle+i*(Math.PI * 2/3))));
				effect[i].draw(batcher, Gdx.graphics.getDeltaTime());	
			}
		}
		batcher.end();
	}
	
    void renderWudi() {
    	// Drawn while either timer is zero or above; it is skipped only when both are negative.
    	if(world.wudiTime < 0 && world.bingdongTime < 0) return;
    	
    	wudiState.update(Gdx.graphics.getDeltaTime());
    	wudiSkeleton.update(Gdx.graphics.getDeltaTime());
    	wudiState.apply(wudiSkeleton);
    	wudiSkeleton.updateWorldTransform();
    	 
    	camera.update();
    	polygonSpriteBatch.setProjectionMatrix(camera.combined);
    	polygonSpriteBatch.begin();
    	// Placed 5 units below the body's feet.
    	wudiSkeleton.setPosition(world.bob.position.x, world.bob.position.y -Bob.BOB_HEIGHT/2 - 5);
    	renderer.draw(polygonSpriteBatch, wudiSkeleton);
    	polygonSpriteBatch.end();	
	}
    
    void renderBingdong() {
    	batcher.begin();
		int len = world.feibiao0s.size();
		for(int i = 0 ; i < len ; i ++) {
			Feibiao0 feibiao0 = world.feibiao0s.get(i);
			// Only frozen projectiles get the overlay, centred on their position.
			if(feibiao0.isBingdong == false) continue;
			 
			batcher.draw(GongyongAssets.bingdong0Region, 
					feibiao0.position.x - GongyongAssets.bingdong0Region.getRegionWidth()/2f, 
					feibiao0.position.y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
		}
		len = world.feibiao1s.size();
		for(int i = 0 ; i < len ; i ++) {
			Feibiao1 feibiao1 = world.feibiao1s.get(i);
			if(feibiao1.isBingdong == false) continue;
			 
			batcher.draw(GongyongAssets.bingdong0Region, 
					feibiao1.position.x - GongyongAssets.bingdong0Region.getRegionWidth()/2f, 
					feibiao1.position.y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
		}
		
		batcher.end();
	}
		
	/**
	 * The animation advances once, so every coin shows the same frame. No projection is set here,
	 * so the one set earlier in the frame by the other skeleton steps is used.
	 */
	void renderJinbi() {
		jinbiState.update(Gdx.graphics.getDeltaTime());
		jinbiState.apply(jinbiSkeleton);
		jinbiSkeleton.updateWorldTransform();	
		
		polygonSpriteBatch.begin();
		int len = world.coins.size();
		for(int i = 0 ; i < len; i ++ ) {
			Coin coin = world.coins.get(i);
			// Offset by 20 on each axis from the coin's position.
			jinbiSkeleton.setPosition(coin.position.x - 20, coin.position.y - 20);
			renderer.draw(polygonSpriteBatch, jinbiSkeleton);
		}
		len = world.toolCoins.size();
		for(int i = 0 ; i < len; i ++ ) {
			Coin coin = world.toolCoins.get(i);
			jinbiSkeleton.setPosition(coin.position.x - 20, coin.position.y - 20);
			renderer.draw(polygonSpriteBatch, jinbiSkeleton);
		}
		polygonSpriteBatch.end();
	}
	
	void renderJinbibao() {
		batcher.begin();
		int len = world.jinbibaos.size();
		for(int i = 0 ; i < len ; i ++) {
			LoutiJinbibao jinbibao = world.jinbibaos.get(i);
			// Three size tiers by coin count: below 5, 5 to 9, and 10 or more.
			if(jinbibao.coinNumber < 5)
				batcher.draw(GongyongAssets.jinbibaoRegion, 
						jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH0/2, 
						jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT0/2,
						Jinbibao.JINBIBAO_WIDTH0,
						Jinbibao.JINBIBAO_HEIGHT0);
			else if(jinbibao.coinNumber < 10) 
				batcher.draw(GongyongAssets.jinbibaoRegion, 
						jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH1/2, 
						jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT1/2,
						Jinbibao.JINBIBAO_WIDTH1,
						Jinbibao.JINBIBAO_HEIGHT1);
			else 
				batcher.draw(GongyongAssets.jinbibaoRegion, 
						jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH2/2, 
						jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT2/2,
						Jinbibao.JINBIBAO_WIDTH2,
						Jinbibao.JINBIBAO_HEIGHT2);		
		}
		batcher.end();
	}
	
	void render(float deltaTime) {
		
		// When the world state changes, the track is cleared and the skeleton reset, so the new
		// animation starts from the rest pose. Every state other than run plays the death
		// animation once, without looping.
		if(bobState != world.bobState) {
			bobState= world.bobState;
			renzheState.clearTrack(0);
			renzheSkeleton.setToSetupPose();
			
			if(bobState == World.BobState.run) {
				renzheState.setAnimation(0, "meditationfront", true);
			}
			else {
				renzheState.setAnimation(0, "deathfront2a", false);
			}			
		}
		
		// The batcher projection is set once here and used by every later step that draws through
		// batcher.
		camera.update();
		batcher.setProjectionMatrix(camera.combined);		
		
		// Call order is draw order: each later call paints over the earlier ones.
		renderBackgrounds();	
		renderYezi();
		renderZuzi();
		renderBob();
		renderWudi();
		renderXuan();
		renderShoulijian();
		renderFeibiao1s();
		renderBingdong();
		renderJinbi();
		renderJinbibao();
		renderTishi();
	}
	
	void renderTishi() {

		// Markers appear only once world.played is true.
		if(world.played == false) return;
		
		batcher.begin();
		int len = world.feibiao0s.size();
		for(int i = 0; i < len; i ++) {
			Feibiao0 feibiao0 = world.feibiao0s.get(i);		
			// The last-death marker is left out when it matches bestScore, so only the best-score
			// marker shows there. Both markers sit 30 units above the projectile.
			if(world.lastDie != world.bestScore && feibiao0.feibiaoIndex == world.lastDie) {			
				batcher.draw(GongyongAssets.lastDieRegion, 
						feibiao0.position.x -GongyongAssets.lastDieRegion.getRegionWidth()/2f,
						feibiao0.position.y + 30 );
			}
			if(feibiao0.feibiaoIndex == world.bestScore) {
				batcher.draw(GongyongAssets.bestScoreRegion, 
						feibiao0.position.x - GongyongAssets.bestScoreRegion.getRegionWidth()/2f,
						feibiao0.position.y + 30);
			}
		}
		
		len = world.feibiao1s.size();
		for(int i = 0; i < len; i ++) {
			Feibiao1 feibiao1 = world.feibiao1s.get(i);
			if(world.lastDie != world.bestScore && feibiao1.feibiaoIndex == world.lastDie) {			
				batcher.draw(GongyongAssets.lastDieRegion, 
						feibiao1.position.x -GongyongAssets.lastDieRegion.getRegionWidth()/2f - 20,
						feibiao1.position.y + 30 );
			}
			if(feibiao1.feibiaoIndex == world.bestScore) {
				batcher.draw(GongyongAssets.bestScoreRegion, 
						feibiao1.position.x - GongyongAssets.bestScoreRegion.getRegionWidth()/2f -20,
						feibiao1.position.y + 30);
			}
		}

		batcher.end();
	}
	
	private void renderYezi() {
		yeziState.update(Gdx.graphics.getDeltaTime());
		yeziState.apply(yeziSkeleton);
	
		yeziSkeleton.updateWorldTransform();	
		
		// This step sets its own projection because it runs before renderBob. The root goes at
		// (240, 0), the bottom centre of the view.
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		yeziSkeleton.setPosition(camera.position.x, camera.position.y - 400);
		renderer.draw(polygonSpriteBatch, yeziSkeleton);
		polygonSpriteBatch.end();
	}
	
	/**
	 * Only the batch and effects created here are disposed. The batcher belongs to the caller.
	 */
	void dispose() {
		if(polygonSpriteBatch != null)
			polygonSpriteBatch.dispose();
		for(int i = 0; i < 3; i ++) {
			if(effect[i] != null)
				effect[i].dispose();
		}
	}
}
