/*
 * Draws one frame of the two-runner world with libGDX batches and Spine skeletons each time
 * render() is called. render() first moves the shared 480×800 camera to follow the first runner,
 * recycles tiled positions, and matches each runner's Spine animation to World's state. It then
 * draws from back to front: parallax backgrounds, leaves, lanes, pickups, hints, runners and
 * effects. The camera position, the batch projection and the wrap offsets are shared between these
 * methods, so the drawing methods depend on render()'s call order. In isJinxiang mode the camera
 * does not follow, and World supplies screen-relative offsets instead.
 */
package com.oblaria.ninjagames.fenshen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.fenshen.World.BobState;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {
	World world;
	OrthographicCamera camera;
	//bob
	TextureAtlas renzheAtlas;
	/**
	 * Shared SpriteBatch for flat regions; it is passed in by the caller and is not disposed here.
	 */
	SpriteBatch batcher;
	/**
	 * Every Spine skeleton is drawn through this renderer into polygonSpriteBatch, which this
	 * class creates and disposes.
	 */
	SkeletonRenderer renderer;
	PolygonSpriteBatch polygonSpriteBatch;
	/**
	 * BobLoad fills only indices 0 and 1, and only those two are used by the draw loops.
	 */
	Skeleton [] renzheSkeleton;
	AnimationState [] renzheState;
	//death
	TextureAtlas deathAtlas;
	Skeleton deathSkeleton;
	AnimationState deathState;
	//金币
	TextureAtlas jinbiAtlas;
	Skeleton jinbiSkeleton;
	AnimationState jinbiState;
	//无敌
	TextureAtlas wudiAtlas;
	Skeleton wudiSkeleton;
	AnimationState wudiState;
	//叶子
	TextureAtlas yeziAtlas;
	Skeleton yeziSkeleton;
	AnimationState yeziState;
	
	
	/**
	 * Becomes false once either runner enters a death state; renderBob then keeps only dying
	 * runners at their World position.
	 */
	boolean live = true;
	static float animationTime = 0;
	/**
	 * Positions for the two death effects; -100 marks a slot as unset, which render() tests with
	 * xx0 < -50, and keeps the effect left of the view.
	 */
	float xx0 = -100;
	float yy0 = -100;
	float xx1 = -100;
	float yy1 = -100;
	//相机x坐标
	float tmpX = 0;

	public WorldRenderer(World world, SpriteBatch batcher) {
		this.world = world;
		this.batcher = batcher;
		// Centering at (240, 400) makes world x 0–480 and y 0–800 visible at start.
		this.camera = new OrthographicCamera(480, 800);
		camera.position.set(240, 400, 0);

		renzheSkeleton = new Skeleton[3];
		renzheState = new AnimationState[3];
		renderer = new SkeletonRenderer();
		polygonSpriteBatch = new PolygonSpriteBatch();
		//加载人
		BobLoad();
		deathLoad();
		jinbiLoad();
		wudiLoad();
		yeziLoad();
		
		// The cache starts at idle to match the idle animation set in BobLoad, so render() swaps
		// animations only when World reports another state.
		for (int i=0; i<2; i++) {
			bobState[i] = BobState.idle;
		}
		// Rope x positions: renderCao draws entries 0 and 1 on the lower lane and 2 and 3 on the
		// upper lane; render() respawns any that fall behind.
		offset[0] = 100;
		offset[1] = 350+200;
		
		offset[2] = 200;
		offset[3] = 350+250;
		
		offset[4] = 300;
		offset[5] = 350+450;
	}
	/**
	 * Each loader fetches Spine data from the game's asset manager, so the .skel files must be
	 * loaded before construction; the default mix is the crossfade time in seconds between
	 * animations.
	 */
	private void yeziLoad() {
		MySpineData mySpineData = world.game.manager.get("data/yezi/denglu.skel", MySpineData.class);
		SkeletonData skeletonData = mySpineData.skeletonData;
		yeziSkeleton = new Skeleton(skeletonData);
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		animationStateData.setDefaultMix(0.05f);
		yeziState = new AnimationState(animationStateData) ;
		// Track 0 loops animation "2" for the whole lifetime of the renderer.
		yeziState.setAnimation(0, "2", true);
		yeziSkeleton.setToSetupPose();
	}
	void wudiLoad() {
		MySpineData mySpineData = world.game.manager.get("data/wudi/wudi.skel", MySpineData.class);
		SkeletonData skeletonData = mySpineData.skeletonData;
		wudiSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		wudiState = new AnimationState(stateData);
		wudiState.setAnimation(0, "animation", true);
		wudiSkeleton.setToSetupPose();
	}
	void deathLoad() {
		MySpineData mySpineData = world.game.manager.get("data/die/deathtx.skel", MySpineData.class);
		SkeletonData skeletonData = mySpineData.skeletonData;
		deathSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		deathState = new AnimationState(stateData);
		// Plays once; render() restarts it each time a runner dies.
		deathState.setAnimation(0, "animation", false);
		deathSkeleton.setToSetupPose();
	}
	void jinbiLoad() {
		MySpineData mySpineData = world.game.manager.get("data/jinbi/jinbi.skel", MySpineData.class);
		SkeletonData skeletonData = mySpineData.skeletonData;
		jinbiSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.05f);
		jinbiState = new AnimationState(stateData);
		
		jinbiState.setAnimation(0, "animation", true);
		jinbiSkeleton.setToSetupPose();
	}
	
	
	TextureAtlas getAtlas(String name) {
		return world.game.manager.get(name, TextureAtlas.class);
	}
	void BobLoad() {
		SkeletonData skeletonData;
		// BOB_IS picks the runner skin folder: 0, 1 and 2 map to their own folders, and any other
		// value falls back to renzhe3.
		if(MyGame.BOB_IS == 0) {
			MySpineData mySpineData = world.game.manager.get("data/renzhe0/renzhe2/renzhe.skel", MySpineData.class);
			skeletonData = mySpineData.skeletonData;
		}else if(MyGame.BOB_IS == 1) {
			MySpineData mySpineData = world.game.manager.get("data/renzhe1/renzhe2/renzhe.skel", MySpineData.class);
			skeletonData = mySpineData.skeletonData;
		}else if(MyGame.BOB_IS == 2) {
			MySpineData mySpineData = world.game.manager.get("data/renzhe2/renzhe2/renzhe.skel", MySpineData.class);
			skeletonData = mySpineData.skeletonData;
		}else {
			MySpineData mySpineData = world.game.manager.get("data/renzhe3/renzhe2/renzhe.skel", MySpineData.class);
			skeletonData = mySpineData.skeletonData;
		}
		// Both runners share one SkeletonData but get their own Skeleton and AnimationState, so
		// their poses advance independently.
		for(int i = 0; i < 2; i++) {
			renzheSkeleton[i] = new Skeleton(skeletonData);
			AnimationStateData stateData = new AnimationStateData(skeletonData);
			stateData.setDefaultMix(0.2f);
			renzheState[i] = new AnimationState(stateData);
			renzheState[i].setAnimation(0, "idlesaid", true);
			renzheSkeleton[i].setToSetupPose();
		}
	}
	//背景0，绿城那个背景图,
	void renderBackground0() {
		// Anchored at the camera's bottom-left corner, this layer fills the 480×800 view and stays
		// fixed on screen while the camera scrolls.
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(fenshenAssets.background0Region, 
				camera.position.x - 240, camera.position.y - 400, 480, 800);
		batcher.end();
	}
	//麻绳那个图片  线(草), 	
	float []offset = new float [6];
	/**
	 * Rope y uses integer division. For i = 0 and 1, i / 2 is 0 and y is 25. For i = 2 and 3, y is
	 * 360 + 25 − 12.5 = 372.5, which puts the second pair on the upper lane. In isJinxiang mode,
	 * World's caoX1 and caoX0 place one rope per lane instead.
	 */
	void renderCao() {
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		if (!world.isJinxiang) {
			int i = 0;
			for(i = 0; i < 4; i++) {
				batcher.draw(fenshenAssets.caoregion, offset[i], 360 * (i / 2) + 25 - 12.5f * (i / 2));
			}
		}else {
			batcher.draw(fenshenAssets.caoregion, world.caoX1, 30);
			batcher.draw(fenshenAssets.caoregion, world.caoX0, 380);
		}
		batcher.end();
		
	}
	//绿色板子
	float offsetX0 = -100;
	float offsetX1 = -100;
	float offsetX2 = -233;
	
	/**
	 * Each lane is two 480-wide tiles. render() keeps offsetX0 at most 480 behind the view's left
	 * edge, so the tiles reach the right edge. Example: at camera x 700 the left edge is 460; -100
	 * + 480 < 460, so offsetX0 jumps to 460.
	 */
	void renderPlatforms() {
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		if (!world.isJinxiang) {
			batcher.draw(fenshenAssets.platform0Region, offsetX0, 0);
			batcher.draw(fenshenAssets.platform0Region, offsetX0 + 480, 0);
			
			batcher.draw(fenshenAssets.platform1Region, offsetX1, 360);
			batcher.draw(fenshenAssets.platform1Region, offsetX1+ 480, 360);
			if(world.game.gameMode == 0) {
				// In gameMode 0 the end marker sits at aimScore[modeIs][2] * div[modeIs] and
				// stands on top of each lane's platform region.
				batcher.draw(GongyongAssets.endRegion, world.aimScore[world.modeIs][2] * world.div[world.modeIs], fenshenAssets.platform0Region.getRegionHeight());
				batcher.draw(GongyongAssets.endRegion, world.aimScore[world.modeIs][2] * world.div[world.modeIs], 
						fenshenAssets.platform1Region.getRegionHeight() + 360);
			}
		}else {
			// The camera's left edge plus World's offset gives a fixed screen x, so these
			// platforms move only as World changes jinxiangPlatformX0 and X1. The upper lane's
			// second tile goes 480 to the left rather than the right.
			batcher.draw(fenshenAssets.platform0Region, camera.position.x - 240 + world.jinxiangPlatformX0, 0);
			batcher.draw(fenshenAssets.platform0Region, camera.position.x - 240 
					+ world.jinxiangPlatformX0 + 480, 0);
			
			batcher.draw(fenshenAssets.platform1Region, camera.position.x - 240 
					+ world.jinxiangPlatformX1, 360);
			batcher.draw(fenshenAssets.platform1Region, camera.position.x - 240 
					+ world.jinxiangPlatformX1 - 480, 360);
			if(world.game.gameMode == 0) {
				batcher.draw(GongyongAssets.endRegion, world.endX0, fenshenAssets.platform0Region.getRegionHeight());
				batcher.draw(GongyongAssets.endRegion, world.endX1, 
						fenshenAssets.platform1Region.getRegionHeight() + 360);
			}
		}
		
		batcher.end();
	}
	
	
	/**
	 * Last state applied to each runner's animation; render() compares it with World's state.
	 */
	BobState [] bobState = new BobState[2];
	void renderBob() {
		for( int i = 0; i < 2; i++) {
			// Advances each runner's animation by the frame time before posing; in isJinxiang mode
			// runner 1 is mirrored horizontally.
			renzheState[i].update(Gdx.graphics.getDeltaTime());
			renzheSkeleton[i].update(Gdx.graphics.getDeltaTime());
			renzheState[i].apply(renzheSkeleton[i]);
			renzheSkeleton[i].updateWorldTransform();
			if(world.isJinxiang && i == 1) {
				renzheSkeleton[i].setFlip(true, false);
			}
			// While alive, runners with index below world.total stand with their feet at
			// position.y − BOB_HEIGHT/2, and the others are shifted 500 to the left. After a
			// death, only runners in death0 or death1 stay in place.
			if(live) {
				if(i < world.total) {
					renzheSkeleton[i].setPosition(world.bob[i].position.x, 
							world.bob[i].position.y - Bob.BOB_HEIGHT / 2);
				}else {
					renzheSkeleton[i].setPosition(world.bob[i].position.x - 500, 
							world.bob[i].position.y - Bob.BOB_HEIGHT / 2);
				}
			}else {
				if(bobState[i] == BobState.death0 || bobState[i] == BobState.death1) {
					renzheSkeleton[i].setPosition(world.bob[i].position.x, 
							world.bob[i].position.y - Bob.BOB_HEIGHT / 2);
				}else {
					renzheSkeleton[i].setPosition(world.bob[i].position.x - 500, 
							world.bob[i].position.y - Bob.BOB_HEIGHT / 2);
				}
			}
		}
		// The camera is updated before its combined matrix is copied; both skeletons are drawn in
		// one polygon batch pass.
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		for(int i = 0; i < 2; i++) {
			renderer.draw(polygonSpriteBatch, renzheSkeleton[i]);
		}
		polygonSpriteBatch.end();
	}
	void renderWudi() {
		// Skipped while wudiTime is negative; otherwise one effect skeleton is moved to and drawn
		// over each active runner in turn.
		if(world.wudiTime < 0)return;
		wudiState.update(Gdx.graphics.getDeltaTime());
		wudiSkeleton.update(Gdx.graphics.getDeltaTime());
		wudiState.apply(wudiSkeleton);
		wudiSkeleton.updateWorldTransform();
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		for(int i = 0; i < world.total; i++) {
			wudiSkeleton.setPosition(world.bob[i].position.x + 10, 
					world.bob[i].position.y - Bob.BOB_HEIGHT / 2 - 5);
			renderer.draw(polygonSpriteBatch, wudiSkeleton);
		}
		polygonSpriteBatch.end();
	}
	
	
	
	//背景1
	float offsetX11 = 0;
	void renderBackground1() {
		// Moves the camera at a quarter of the foreground scroll: tmpX 1240 gives 1000 × 0.25 +
		// 240 = 490. Example: tmpX 2240 gives x 740 and left edge 500; since 0 + 480 < 500,
		// offsetX11 jumps to 500.
		camera.position.x = (tmpX - 240) * 0.25f + 240;
		if((offsetX11 + 480 < (camera.position.x - 240))) {
			offsetX11= camera.position.x - 240;
		}
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(fenshenAssets.yun0Region, offsetX11, 650);
		batcher.draw(fenshenAssets.yun0Region, offsetX11 + 480, 650);
		// In isJinxiang mode only the cloud layer is drawn at this depth.
		if(!world.isJinxiang) {
			batcher.draw(fenshenAssets.background1Region, offsetX11, 0);
			batcher.draw(fenshenAssets.background1Region, offsetX11 + 480, 0);
		}
		
		batcher.end();
	}
	//背景2
	float offsetX22 = 0;
	void renderBackground2() {
		// Half-speed layer with the same wrap rule as renderBackground1; tmpX 1240 puts the camera
		// at 740.
		camera.position.x = (tmpX - 240) * 0.5f + 240;
		if(offsetX22 + 480 < (camera.position.x - 240)) {
			offsetX22 = camera.position.x - 240;
		}
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(fenshenAssets.yun1Region, offsetX22, 400);
		batcher.draw(fenshenAssets.yun1Region, offsetX22 + 480, 400);
		if(!world.isJinxiang) {
			batcher.draw(fenshenAssets.background2Region, offsetX22, 0);
			batcher.draw(fenshenAssets.background2Region, offsetX22 + 480, 0);
		}
		batcher.end();
	}
	
	
	//背景3
	float offsetX33 = 0;
	void renderBackground3() {
		// Three-quarter-speed layer, which tracks the foreground most closely of the parallax
		// layers.
		camera.position.x = (tmpX - 240) * 0.75f + 240;
		if(offsetX33 + 480 < (camera.position.x - 240)) {
			offsetX33 = camera.position.x - 240;
		}
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		// Clouds in this layer are shifted 100 to the left of the tile origin.
		batcher.draw(fenshenAssets.yun2Region, offsetX33 - 100, 200);
		batcher.draw(fenshenAssets.yun2Region, offsetX33 + 480 - 100, 200);
		if(!world.isJinxiang) {
			batcher.draw(fenshenAssets.background3Region, offsetX33, -20);
			batcher.draw(fenshenAssets.background3Region, offsetX33 + 480, -20);
		}
		// Adding camera.position.x − 240 cancels the parallax camera, so these tiles sit at
		// World's screen offsets. The lower lane at y −20 repeats to the right; the upper lane at
		// y 357 repeats to the left.
		if(world.isJinxiang) {
			batcher.draw(fenshenAssets.background3Region, camera.position.x - 240 
					+ world.jinxiangPlatformX11, -20);
			batcher.draw(fenshenAssets.background3Region, camera.position.x - 240 
					+ world.jinxiangPlatformX11 + 480, -20);
			batcher.draw(fenshenAssets.background3Region, camera.position.x - 240 
					+ world.jinxiangPlatformX00, 360 - 3);
			batcher.draw(fenshenAssets.background3Region, camera.position.x - 240 
					+ world.jinxiangPlatformX00 - 480, 360 - 3);
		}
		batcher.end();
	}
	
	//木桩
	void renderMuzhuangs() {
		// No projection is set here; this relies on render() having set the batch to the
		// foreground camera just before.
		batcher.begin();
		Muzhuang muzhuang;
		int len = world.muzhuangs.size();
		for (int i = 0; i < len; i++) {
			muzhuang = world.muzhuangs.get(i);
			batcher.draw(fenshenAssets.muzhuangRegion, 
					muzhuang.position.x - Muzhuang.MUZHUANG_WIDTH / 2, 
					muzhuang.position.y - Muzhuang.MUZHUANG_HEIGHT / 2);
		}
		batcher.end();
	}
	
	
	//刺
	void renderCis() {
		// Like renderMuzhuangs, this uses the projection render() left on the batch and centers
		// each spike region on its position.
		batcher.begin();
		Ci ci;
		int len = world.cis.size();
		for (int i = 0; i < len; i++) {
			ci = world.cis.get(i);
			batcher.draw(fenshenAssets.ciRegion, 
					ci.position.x - Ci.CI_WIDTH / 2, 
					ci.position.y - Ci.CI_HEIGHT / 2);
		}
		batcher.end();
	}
	
	//金币
	void renderJinbi() {
		// One coin skeleton is posed once per frame and redrawn at every coin; its matrix comes
		// from the camera updated in render().
		jinbiState.update(Gdx.graphics.getDeltaTime());
		jinbiState.apply(jinbiSkeleton);
		jinbiSkeleton.updateWorldTransform();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		
		for(int i = 0, len = world.cells.size(); i < len; i++) {
			Cell cell = world.cells.get(i);
			System.out.println("x = " + cell.position.x + "  y = " + cell.position.y);
			jinbiSkeleton.setPosition(cell.position.x, cell.position.y - 20);
			renderer.draw(polygonSpriteBatch, jinbiSkeleton);
		}
		for(int i = 0, len = world.toolCoins.size(); i < len; i++) {
			Coin coin = world.toolCoins.get(i);
			// toolCoins x is relative to the view's left edge, so adding camera.position.x − 240
			// turns it into world x; cells are already in world x.
			jinbiSkeleton.setPosition(coin.position.x + camera.position.x - 240, coin.position.y - 20);
			renderer.draw(polygonSpriteBatch, jinbiSkeleton);
		}
		polygonSpriteBatch.end();
	}
	//死亡
	void renderDeath() {
		// Both death slots share one skeleton and animation state; an unset slot stays at (-100,
		// -100).
		deathState.update(Gdx.graphics.getDeltaTime());
		deathSkeleton.update(Gdx.graphics.getDeltaTime());
		deathState.apply(deathSkeleton);
		deathSkeleton.updateWorldTransform();
		
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		deathSkeleton.setPosition(xx0, yy0);
		renderer.draw(polygonSpriteBatch, deathSkeleton);
		deathSkeleton.setPosition(xx1, yy1);
		renderer.draw(polygonSpriteBatch, deathSkeleton);
		polygonSpriteBatch.end();
	}
	
	//冰冻状态
	void renderBingdong() {
		// Skipped while bingdongTime is negative. Otherwise it draws a frozen overlay on each
		// spike and stump within world.limit horizontally of a runner. Normal mode checks only
		// bob[0]. In isJinxiang mode, objects below y 300 are checked against bob[0] and objects
		// above it against bob[1]; an object at exactly 300 gets no overlay.
		if(world.bingdongTime < 0)return;
		batcher.begin();
		// X shift for overlays outside the isJinxiang upper lane; upper-lane overlays there use 5
		// for spikes and 15 for stumps.
		float delta_dis = 15;
		for(int i = 0, len = world.cis.size(); i < len; i++) {
			Ci ci = world.cis.get(i);
			if(!world.isJinxiang && 
					Math.abs(ci.position.x - world.bob[0].position.x) <= world.limit) {
				batcher.draw(GongyongAssets.bingdong0Region, 
						ci.position.x - GongyongAssets.bingdong0Region.getRegionWidth() / 2f + delta_dis, 
						ci.position.y - GongyongAssets.bingdong0Region.getRegionHeight() / 2f);
			}else if(world.isJinxiang) {
				// Example: a spike at (800, 200), with bob[0] at x 700 and a limit of 150, is 100
				// away, so it gets the overlay.
				if(ci.position.y < 300 && 
						Math.abs(ci.position.x - world.bob[0].position.x) <= world.limit) {
					batcher.draw(GongyongAssets.bingdong0Region, 
							ci.position.x - GongyongAssets.bingdong0Region.getRegionWidth() / 2f + delta_dis, 
							ci.position.y - GongyongAssets.bingdong0Region.getRegionHeight() / 2f);
				}else if(ci.position.y > 300 && 
						Math.abs(ci.position.x - world.bob[1].position.x) <= world.limit) {
					
					batcher.draw(GongyongAssets.bingdong0Region, 
							ci.position.x - GongyongAssets.bingdong0Region.getRegionWidth() / 2f + 5, 
							ci.position.y - GongyongAssets.bingdong0Region.getRegionHeight() / 2f);
				}
			}
		}
		for(int i = 0, len = world.muzhuangs.size(); i < len; i++) {
			Muzhuang muzhuang = world.muzhuangs.get(i);
			if(!world.isJinxiang && Math.abs(muzhuang.position.x - world.bob[0].position.x) <= world.limit) {
				// Stump overlays are raised 10 units above the stump's center.
				batcher.draw(GongyongAssets.bingdong0Region, 
						muzhuang.position.x - GongyongAssets.bingdong0Region.getRegionWidth() / 2f + delta_dis, 
						muzhuang.position.y - GongyongAssets.bingdong0Region.getRegionHeight() / 2f + 10);
			}else if(world.isJinxiang) {
				if(muzhuang.position.y < 300 && 
						Math.abs(muzhuang.position.x - world.bob[0].position.x) <= world.limit) {
					batcher.draw(GongyongAssets.bingdong0Region, 
							muzhuang.position.x - GongyongAssets.bingdong0Region.getRegionWidth() / 2f + delta_dis, 
							muzhuang.position.y - GongyongAssets.bingdong0Region.getRegionHeight() / 2f + 10);
				}else if(muzhuang.position.y > 300 && 
						Math.abs(muzhuang.position.x - world.bob[1].position.x) <= world.limit) {
					batcher.draw(GongyongAssets.bingdong0Region, 
							muzhuang.position.x - GongyongAssets.bingdong0Region.getRegionWidth() / 2f + 15, 
							muzhuang.position.y - GongyongAssets.bingdong0Region.getRegionHeight() / 2f + 10);
				}
			}
		}
		batcher.end();
	}
	
	
	
	
	//总的渲染
	void render() {
		//有个偏移量
		if(!world.isJinxiang && world.bob[0].position.x + 140> camera.position.x) {
			camera.position.x = world.bob[0].position.x + 140;
			if( world.game.gameMode == 0
					&& (camera.position.x + 150 > world.aimScore[world.modeIs][2] * world.div[world.modeIs])) {
				camera.position.x = world.aimScore[world.modeIs][2] * world.div[world.modeIs] - 150;
			}
		}
		// tmpX keeps the foreground camera x because the background methods overwrite
		// camera.position.x; it is restored after renderYezi.
		tmpX = camera.position.x;
		
		camera.update();
		
		// Wrap the platform tile origins to the left edge once a full tile lies behind the view.
		if(offsetX0 + 480 < (camera.position.x - 240)) {
			offsetX0 = camera.position.x - 240;
		}
		if(offsetX1 + 480 < (camera.position.x - 240)) {
			offsetX1 = camera.position.x - 240;
		}
		if(offsetX2 + 480 < (camera.position.x - 240)) {
			offsetX2 = camera.position.x - 240;
		}
		// A rope more than 350 behind the camera's center respawns 290 to 540 ahead of it. At
		// camera 1000, a rope at 600 moves to between 1290 and 1540, beyond the right edge at
		// 1240.
		for(int i = 0; i < 6; i++) {
			if(offset[i] < camera.position.x - 350) {
				offset[i] = camera.position.x + 240 + MathUtils.random(50, 300);
			}
		}
		
		//当动作状态改变时，改变到想要改成的动画
		for(int i = 0; i < 2; i++) {
			// On a state change the pose is reset and track 0 cleared, so the new animation starts
			// from its first frame; idle and run loop, and the others play once.
			if(bobState[i] != world.bobState[i]) {
				bobState[i] = world.bobState[i];
				renzheSkeleton[i].setToSetupPose();
				renzheState[i].clearTrack(0);
				if(bobState[i] == BobState.idle) {
					renzheState[i].setAnimation(0, "idlesaid", true);
				}else if(bobState[i] == BobState.run0 || bobState[i] == BobState.run1) {
					renzheState[i].setAnimation(0, "runsaid", true);
				}else if(bobState[i] == BobState.jump) {
					renzheState[i].setAnimation(0, "jumpsaid", false);
				}else if(bobState[i] == BobState.call) {
					renzheState[i].setAnimation(0, "beckons", false);
				}else if(bobState[i] == BobState.death0) {
					// Skin 2 uses its own death animation.
					if(MyGame.BOB_IS == 2) {
						renzheState[i].setAnimation(0, "deathsaid3", false);
					}else {
						renzheState[i].setAnimation(0, "deathsaid2", false);
					}
					// Restarts the shared death effect. For each other active runner, it records
					// that runner's position in xx0 while that slot is still unset, otherwise in
					// xx1.
					deathState.setAnimation(0, "animation", false);
					live = false;
					for(int j = 0; j < world.total; j++) {
						if(i != j) {
							if(xx0 < -50) {
								xx0 = world.bob[j].position.x;
								yy0 = world.bob[j].position.y;
							}else {
								xx1 = world.bob[j].position.x;
								yy1 = world.bob[j].position.y;
							}
						}
					}
				}else if(bobState[i] == BobState.death1) {
					// Same bookkeeping as death0, with a different runner animation.
					renzheState[i].setAnimation(0, "deathsaid5", false);
					deathState.setAnimation(0, "animation", false);
					live = false;
					for(int j = 0; j < world.total; j++) {
						if(i != j) {
							if(xx0 < -50) {
								xx0 = world.bob[j].position.x;
								yy0 = world.bob[j].position.y;
							}else {
								xx1 = world.bob[j].position.x;
								yy1 = world.bob[j].position.y;
							}
						}
					}
				}
			}
			
		}
		//背景渲染
		renderBackground0();
		renderBackground1();
		renderBackground2();
		renderBackground3();
		renderYezi();
		// Restores the foreground camera and its matrix, which the world-space layers drawn next
		// depend on.
		camera.position.x = tmpX;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		//绳子渲染
		renderCao();
		//绿色板子渲染
		renderPlatforms();
		//木桩渲染
		renderMuzhuangs();
		//刺
		renderCis();
		//金币渲染
		renderJinbi();
		//上一局死亡，最高纪录，之类的提示
		renderTishi();
		//人渲染
		renderBob();
		//无敌
		renderWudi();
		//渲染死亡图案
		renderDeath();
		//渲染冰冻状态
		renderBingdong();
		// Publishes the final foreground camera x to World.
		world.cameraX = camera.position.x;
	}
	
	
	//played为true时，渲染出上一局死亡距离，最好纪录距离
	void renderTishi() {
		// Hints sit at lastDie and bestScore scaled by div[modeIs]: a sign at y 65 with its label
		// at 135 on the lower lane, repeated 350 higher on the upper lane.
		if(world.played) {
			batcher.begin();
			batcher.draw(GongyongAssets.paiziRegion, world.div[world.modeIs] * world.lastDie, 65);
			batcher.draw(GongyongAssets.lastDieRegion, 
					world.div[world.modeIs] * world.lastDie, 135);
			batcher.draw(GongyongAssets.paiziRegion, world.div[world.modeIs] * world.lastDie, 415);
			batcher.draw(GongyongAssets.lastDieRegion, 
					world.div[world.modeIs] * world.lastDie, 485);
			
			batcher.draw(GongyongAssets.paiziRegion, world.div[world.modeIs] * world.bestScore, 65);
			batcher.draw(GongyongAssets.bestScoreRegion, world.div[world.modeIs] * world.bestScore, 135);
			
			batcher.draw(GongyongAssets.paiziRegion, world.div[world.modeIs] * world.bestScore, 415);
			batcher.draw(GongyongAssets.bestScoreRegion, world.div[world.modeIs] * world.bestScore, 485);
			batcher.end();
		}
	}
	
	private void renderYezi() {
		yeziState.update(Gdx.graphics.getDeltaTime());
		yeziState.apply(yeziSkeleton);
		yeziSkeleton.updateWorldTransform();
		// Pins the camera at x 240 so the leaves are drawn fixed to the screen's bottom edge. Only
		// position.x is restored; render() refreshes the matrix right after.
		float tmp = camera.position.x;
		camera.position.x = 240;
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		yeziSkeleton.setPosition(240, camera.position.y - 400);
		renderer.draw(polygonSpriteBatch, yeziSkeleton);
		polygonSpriteBatch.end();
		camera.position.x = tmp;
	}
	
	void dispose() {
		// Only the polygon batch created in the constructor is disposed here.
		if (polygonSpriteBatch != null) polygonSpriteBatch.dispose();
	}


}
