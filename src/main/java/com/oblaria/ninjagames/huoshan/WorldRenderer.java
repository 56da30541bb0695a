/*
 * Draws one frame of the volcano level from the state held in a shared World, using libGDX batches
 * and Spine skeletons. The constructor loads the player, smoke, lava, appear-effect, coin and
 * spring skeletons. render() then mirrors World's state changes into animation changes, moves the
 * shared camera, and calls the draw passes in a fixed back-to-front order. The passes share one
 * OrthographicCamera and switch its viewport between World's view size and a fixed 480x800. Some
 * later passes set no projection of their own, so they depend on the matrix left by the pass
 * before them.
 */
package com.oblaria.ninjagames.huoshan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {
	/**
	 * Horizontal push-out of the wall sprites: the left wall is drawn at x = -60 and the right
	 * wall 60 px past the 480 edge.
	 */
	static final float BIAN_X = 60;
	World world;
	SpriteBatch batcher;
	OrthographicCamera camera;
	SkeletonRenderer renderer;
	PolygonSpriteBatch polygonSpritebatcher;
	Skeleton skeleton;
	World.BobState bobState = World.BobState.idle;
	AnimationState state;
	TextureAtlas atlas;
	SkeletonJson json;
	/**
	 * Last seen copy of World.yanState per slot; a change in either direction restarts that slot's
	 * appear effect in render().
	 */
	boolean[] yanState = new boolean[20];
	/**
	 * Scroll of the second river layer: it grows by 4 each frame and wraps to 0 after passing 480.
	 */
	float offset = 0;
	/**
	 * World y of the bottom of the middle wall tile; the tiles are drawn at this value and at 800
	 * above and below it.
	 */
	float qiangOffset = 0;
	float heOffset = 0;
	Skeleton[] xianshenSkeleton = new Skeleton[20];
	AnimationState[] xianshenState = new AnimationState[20];
	TextureAtlas xianshenAtlas;
	boolean first = false;

	float squatTime = 0;
	/**
	 * Last seen copy of World.tanhuangStates, used to detect changes per spring slot; starts as
	 * idle0 for all 50.
	 */
	World.TanhuangState[] tanhuangStates = new World.TanhuangState[50];
	Skeleton[] tanhuangSkeleton = new Skeleton[50];
	AnimationState[] tanhuangState = new AnimationState[50];
	float smoke_x = -110;
	/**
	 * The smoke starts far off screen and is moved to Bob's feet the first time World.mark is
	 * seen.
	 */
	float smoke_y = -11111;
	float stateTime = 0;

	boolean flag = false;

	/**
	 * With position (240, 400) and size 480x800, the camera first shows world x 0..480 and y
	 * 0..800.
	 */
	public WorldRenderer(World world, SpriteBatch batcher) {
		for (int i = 0; i < 20; i++) {
			yanState[i] = false;
		}
		this.world = world;

		this.batcher = batcher;

		camera = new OrthographicCamera(480, 800);
		camera.position.set(240, 400, 0);
		renderer = new SkeletonRenderer();
		polygonSpritebatcher = new PolygonSpriteBatch();
		SkeletonData skeletonData = null;
		// MyGame.BOB_IS picks the player skeleton: 0, 1 and 2 load their own folder, and any other
		// value loads renzhe3.
		if (MyGame.BOB_IS == 0) {
			skeletonData = this.world.game.manager
					.get("data/renzhe0/renzhe2/renzhe.skel", MySpineData.class).skeletonData;
		} else if (MyGame.BOB_IS == 1) {
			skeletonData = this.world.game.manager
					.get("data/renzhe1/renzhe2/renzhe.skel", MySpineData.class).skeletonData;
		} else if (MyGame.BOB_IS == 2) {
			skeletonData = this.world.game.manager
					.get("data/renzhe2/renzhe2/renzhe.skel", MySpineData.class).skeletonData;
		} else {
			skeletonData = this.world.game.manager
					.get("data/renzhe3/renzhe2/renzhe.skel", MySpineData.class).skeletonData;
		}
		skeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		state = new AnimationState(stateData);
		// The player starts looping the idle animation; render() replaces it when World's state
		// first differs from idle.
		state.setAnimation(0, "idlefront", true);
		skeleton.setToSetupPose();
		skeleton.setBonesToSetupPose();
		// The squat animation's length is kept in squatTime.
		Animation animation = skeletonData.findAnimation("squatfront");
		squatTime = animation.getDuration();
		System.out.println("13333 = " + squatTime);
		// These loads fill the effect fields read by the draw passes, so the constructor must
		// finish them before render() is called.
		smokeLoad();
		yanjiangLoad();
		xianshenLoad();
		coinLoad();
		tanhuangLoad();
	}

	/**
	 * One skeleton and state per spring slot, 50 in all, sharing one AnimationStateData. The slot
	 * index is the Tanhuan.index used in renderTanhuans.
	 */
	void tanhuangLoad() {
		SkeletonData skeletonData = world.game.manager.get(
				"data/tanhuang/tanhaung.skel", MySpineData.class).skeletonData;
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		for (int i = 0; i < 50; i++) {
			tanhuangSkeleton[i] = new Skeleton(skeletonData);
			tanhuangSkeleton[i].setPosition(240, 400);
			tanhuangState[i] = new AnimationState(stateData);
			tanhuangState[i].setAnimation(0, "animation", true);
			tanhuangStates[i] = World.TanhuangState.idle0;
		}

	}

	Skeleton coinSkeleton;
	TextureAtlas coinAtlas;
	AnimationState coinState;

	void coinLoad() {
		SkeletonData skeletonData = world.game.manager.get(
				"data/jinbi/jinbi.skel", MySpineData.class).skeletonData;
		coinSkeleton = new Skeleton(skeletonData);
		coinSkeleton.setPosition(240, 400);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		coinState = new AnimationState(stateData);
		coinState.setAnimation(0, "animation", true);
	}

	/**
	 * Twenty appear effects, each with its own state data, set to play once and parked off screen
	 * at (-1100, -200) until renderXianshen moves them.
	 */
	void xianshenLoad() {
		SkeletonData skeletonData = world.game.manager.get(
				"data/creat/foundyan.skel", MySpineData.class).skeletonData;
		for (int i = 0; i < 20; i++) {
			xianshenSkeleton[i] = new Skeleton(skeletonData);
			AnimationStateData stateData = new AnimationStateData(skeletonData);
			stateData.setDefaultMix(0.3f);
			xianshenState[i] = new AnimationState(stateData);
			xianshenState[i].setAnimation(0, "animation", false);
			
			xianshenSkeleton[i].setToSetupPose();
			xianshenSkeleton[i].setPosition(-1100, -200);
		}
	}

	Skeleton smokeSkeleton;
	TextureAtlas smokeAtlas;
	AnimationState smokeState;

	void smokeLoad() {
		SkeletonData skeletonData = world.game.manager.get(
				"data/smoke/smoke.skel", MySpineData.class).skeletonData;
		smokeSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		smokeState = new AnimationState(stateData);
		smokeState.setAnimation(0, "animation", false);
		smokeSkeleton.setPosition(-1100, -200);
	}

	Skeleton yanjiangSkeleton;
	TextureAtlas yanjiangAtlas;
	AnimationState yanjiangState;

	void yanjiangLoad() {
		SkeletonData skeletonData = world.game.manager
				.get("data/yanjiang/yanjiang.skel", MySpineData.class).skeletonData;
		yanjiangSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		yanjiangState = new AnimationState(stateData);
		yanjiangState.setAnimation(0, "animation", true);
		// This start position is only temporary: renderYanjiang sets the position every frame from
		// world.zhuang.
		yanjiangSkeleton.setPosition(-100, -200);
	}

	/**
	 * With a 1090-tall region, y = cam.y - 400 - 145 = cam.y - 545, so the 1090-tall image reaches
	 * 145 px past each edge of an 800-tall view.
	 */
	void renderBackground() {
		camera.viewportWidth = world.viewWidth;
		camera.viewportHeight = world.viewHeight;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(
				HuoshanAssets.backgroundRegion,
				-20,
				(camera.position.y - 400
						+ (HuoshanAssets.backgroundRegion.getRegionHeight() - 800)
						/ -2.0f),
				520,
				1090);
		batcher.end();
	}

	/**
	 * Uses the viewport left by the previous pass; in render() that is 480x800 from renderHe. When
	 * the camera bottom passes qiangOffset + 800, render() moves qiangOffset, so the three stacked
	 * tiles always cover the view.
	 */
	void renderQiangs() {
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();

		batcher.draw(HuoshanAssets.leftQiangRegion, -BIAN_X, qiangOffset);
		batcher.draw(HuoshanAssets.leftQiangRegion, -BIAN_X, qiangOffset
				+ 800);
		batcher.draw(HuoshanAssets.leftQiangRegion, -BIAN_X, qiangOffset
				- 800);
		batcher.draw(HuoshanAssets.rightQiangRegion, 480
				- HuoshanAssets.rightQiangRegion.getRegionWidth() + BIAN_X,
				qiangOffset);
		batcher.draw(HuoshanAssets.rightQiangRegion, 480
				- HuoshanAssets.rightQiangRegion.getRegionWidth() + BIAN_X,
				qiangOffset + 800);
		batcher.draw(HuoshanAssets.rightQiangRegion, 480
				- HuoshanAssets.rightQiangRegion.getRegionWidth() + BIAN_X,
				qiangOffset - 800);
		batcher.end();
	}

	/**
	 * The first river layer is fixed to the left edge of the view at height world.positionX. The
	 * second is drawn twice, 480 apart, at x + offset and x + offset - 480. With offset = 100
	 * these are at x - 140 and x - 620, which makes a seamless horizontal loop.
	 */
	void renderHe() {
		camera.viewportWidth = 480;
		camera.viewportHeight = 800;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(HuoshanAssets.he0Region, camera.position.x - 240,

		world.positionX);
		batcher.draw(HuoshanAssets.he1Region, (camera.position.x - 240 + offset),
				(world.positionX + HuoshanAssets.he0Region.getRegionHeight()
						- HuoshanAssets.he1Region.getRegionHeight() - 50));
		batcher.draw(HuoshanAssets.he1Region, (camera.position.x - 240 + offset - 480),
				(world.positionX + HuoshanAssets.he0Region.getRegionHeight()
						- HuoshanAssets.he1Region.getRegionHeight() - 50));
		batcher.end();
	}

	/**
	 * Types 0 and 1 have their own region; every other type uses platform2Region. Each sprite is
	 * centred on the platform position and shifted up by p.buffer.
	 */
	void renderPlatforms() {
		camera.viewportWidth = world.viewWidth;
		camera.viewportHeight = world.viewHeight;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		int n = world.platforms.size();
		for (int i = 0; i < n; i++) {
			Platform p = world.platforms.get(i);
			// The loop stops at the first platform 450 or more above the camera centre, so later
			// entries are skipped. This relies on the list being ordered by ascending y.
			if (p.position.y - camera.position.y >= 450) {

				break;
			}
			int type = p.type;
			if (type == 0) {
				batcher.draw(HuoshanAssets.platform0Region, p.position.x - p.width / 2f,
						p.position.y - p.height / 2f + p.buffer, p.width,
						p.height);
			} else if (type == 1) {
				batcher.draw(HuoshanAssets.platform1Region, p.position.x - p.width / 2f,
						p.position.y - p.height / 2f + p.buffer, p.width,
						p.height);
			} else {
				batcher.draw(HuoshanAssets.platform2Region, p.position.x - p.width / 2f,
						p.position.y - p.height / 2f + p.buffer, p.width,
						p.height);
			}
			if (world.bingdongTime>0) {
				// frozen overlay on the platform
				batcher.draw(GongyongAssets.bingchengRegion, p.position.x - p.width / 2f+5,
						p.position.y - (GongyongAssets.bingchengRegion.getRegionHeight()/2f)-20, p.width-5-5,
						GongyongAssets.bingchengRegion.getRegionHeight());
			}
		}

		batcher.end();
	}

	void renderBob() {
		camera.viewportWidth = world.viewWidth;
		camera.viewportHeight = world.viewHeight;
		camera.update();

		// The animation is advanced by the frame delta before the pose is applied.
		state.update(Gdx.graphics.getDeltaTime());
		skeleton.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);

		skeleton.updateWorldTransform();
		// The skeleton origin goes at the bottom of Bob's box, raised by his buffer.
		skeleton.setPosition(world.bob.position.x, world.bob.position.y
				- (Bob.BOB_HEIGHT / 2.0f) + world.bob.buffer);

		if (bobState == World.BobState.up0&&bobState == World.BobState.up1) {
			state.setTimeScale(1.5f);
		}else{
			state.setTimeScale(1f);
		}

		// This also leaves polygonSpritebatcher with the world-view projection that renderCoins
		// reuses.
		polygonSpritebatcher.setProjectionMatrix(camera.combined);
		polygonSpritebatcher.begin();
		renderer.draw(polygonSpritebatcher, skeleton);
		polygonSpritebatcher.end();

	}

	void renderSmoke() {
		camera.viewportWidth = world.viewWidth;
		camera.viewportHeight = world.viewHeight;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		// Nothing is drawn until World.mark has been seen once. After that the one-shot smoke
		// keeps being drawn at its last spot.
		if (first) {
			smokeState.update(Gdx.graphics.getDeltaTime());
			smokeState.apply(smokeSkeleton);
			smokeSkeleton.updateWorldTransform();
			smokeSkeleton.setPosition(smoke_x, smoke_y);
			polygonSpritebatcher.setProjectionMatrix(camera.combined);
			polygonSpritebatcher.begin();
			renderer.draw(polygonSpritebatcher, smokeSkeleton);
			polygonSpritebatcher.end();
		}

	}

	void renderYanjiang() {
		camera.viewportWidth = 480;
		camera.viewportHeight = 800;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		yanjiangState.update(Gdx.graphics.getDeltaTime());
		yanjiangSkeleton.update(Gdx.graphics.getDeltaTime());
		yanjiangState.apply(yanjiangSkeleton);
		yanjiangSkeleton.updateWorldTransform();
		// The lava is positioned relative to the screen: adding camera.position.y - 400 turns a
		// screen y into a world y inside the fixed 480x800 view.
		yanjiangSkeleton.setPosition(world.zhuang.position.x,
				world.zhuang.position.y - 279.5f
						+ camera.position.y
						- 400);
		polygonSpritebatcher.setProjectionMatrix(camera.combined);
		polygonSpritebatcher.begin();
		renderer.draw(polygonSpritebatcher, yanjiangSkeleton);
		polygonSpritebatcher.end();

	}

	void renderZhuang() {
		camera.viewportWidth = 480;
		camera.viewportHeight = 800;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		// A new Sprite is built each call, with full alpha and the region's own size.
		Sprite keyFrame = new Sprite(HuoshanAssets.zhuangRegion);
		float alpha = 1;
		keyFrame.setColor(keyFrame.getColor().r, keyFrame.getColor().g,
				keyFrame.getColor().b, alpha);

		keyFrame.setSize(HuoshanAssets.zhuangRegion.getRegionWidth(),
				HuoshanAssets.zhuangRegion.getRegionHeight());
		// The offsets 49.5 and 279.5 put the region's reference point at world.zhuang.position;
		// the y is screen-relative, as in renderYanjiang.
		keyFrame.setPosition((world.zhuang.position.x - 49.5f),
				(world.zhuang.position.y - 279.5f
						+ camera.position.y - 400));
		keyFrame.draw(batcher);
		batcher.end();
	}

	/**
	 * Draws only while world.flag is set. Each of the two 53-wide bands runs from cam.y - 500 to
	 * cam.y + 500, 100 px past both edges of an 800-tall view.
	 */
	void renderYu() {
		if(!world.flag){
			return;
		}
		camera.viewportWidth = 480;
		camera.viewportHeight = 800;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();

		batcher.draw(HuoshanAssets.yuRegion, world.yu_x0
				- HuoshanAssets.yuRegion.getRegionWidth() / 2f,
				camera.position.y - 500, 53, 1000);
		batcher.draw(HuoshanAssets.yuRegion, world.yu_x1
				- HuoshanAssets.yuRegion.getRegionWidth() / 2f,
				camera.position.y - 500, 53, 1000);

		batcher.end();
	}

	void renderTaizi() {
		camera.viewportWidth = 480;
		camera.viewportHeight = 800;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);

		batcher.begin();

		// The ground strip is fixed at world y 0, 560 wide from x = -40, so it reaches past both
		// sides of the 480 view.
		batcher.draw(HuoshanAssets.pingdiRegion, -40, 0,
				560,

				HuoshanAssets.pingdiRegion.getRegionHeight());

		batcher.end();
	}

	void renderTanhuans() {
		camera.viewportWidth = world.viewWidth;
		camera.viewportHeight = world.viewHeight;
		camera.update();

		// All 50 spring animations advance every frame, even slots not in world.tanhuans, so their
		// timing does not stall.
		for (int i = 0; i < 50; i++) {
			tanhuangState[i].update(Gdx.graphics.getDeltaTime());
			tanhuangSkeleton[i].update(Gdx.graphics.getDeltaTime());
			tanhuangState[i].apply(tanhuangSkeleton[i]);
			tanhuangSkeleton[i].updateWorldTransform();

		}

		polygonSpritebatcher.setProjectionMatrix(camera.combined);
		polygonSpritebatcher.begin();
		int n = world.tanhuans.size();
		for (int i = 0; i < n; i++) {
			Tanhuan t = world.tanhuans.get(i);
			// t.index picks the skeleton slot and must be in 0..49.
			tanhuangSkeleton[t.index]
					.setPosition(t.position.x, t.position.y - 20);
			renderer.draw(polygonSpritebatcher, tanhuangSkeleton[t.index]);
		}
		polygonSpritebatcher.end();
	}

	void renderCelous() {
		camera.viewportWidth = world.viewWidth;
		camera.viewportHeight = world.viewHeight;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);

		batcher.begin();
		int n = world.celous.size();
		for (int i = 0; i < n; i++) {
			Celou c = world.celous.get(i);
			// Width and height scale with c.lastTime, and the sprite is centred on x. With
			// lastTime 0.5 it is CELOU_WIDTH/2 wide, and its left edge is at x - CELOU_WIDTH/4.
			batcher.draw(HuoshanAssets.celouRegion, (c.position.x - Celou.CELOU_WIDTH
					* c.lastTime / 2f), (c.position.y - 10), Celou.CELOU_WIDTH
					* c.lastTime, Celou.CELOU_HEIGHT * c.lastTime);

		}

		batcher.end();
	}

	void renderShitou() {
		camera.viewportWidth = world.viewWidth;
		camera.viewportHeight = world.viewHeight;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);

		batcher.begin();
		int n = world.shitous.size();
		for (int i = 0; i < n; i++) {
			Shitou c = world.shitous.get(i);
			batcher.draw(HuoshanAssets.shitouRegion, (c.position.x - 30),
					(c.position.y - 30 + c.buffer), 60, 60);

		}
		batcher.end();
	}

	/**
	 * Sets no projection of its own; it reuses the 480x800 matrix left by renderHe. The count
	 * comes from integer division: for a region 100 wide, 480/100 = 4, and 5 tiles are drawn.
	 */
	void renderBingdong() {
		if (world.bingdongTime < 0) {
			return;
		}
		batcher.begin();
		int n = 480 / GongyongAssets.henBingdongRegion.getRegionWidth();
		// If the ice line at world.positionX + 650 is at or above the camera bottom, it is drawn
		// there; otherwise the strip is pinned to the bottom of the view.
		if (world.positionX + 650 >= camera.position.y - 400) {// ice edge is on screen: draw it there
			for (int i = 0; i < n+1; i++) {
				batcher.draw(GongyongAssets.bingchengRegion,
						i * GongyongAssets.bingchengRegion.getRegionWidth(),
						world.positionX + 650
								- (GongyongAssets.bingchengRegion
										.getRegionHeight() - 5));
			}

		} else {
			for (int i = 0; i < n+1; i++) {
				batcher.draw(GongyongAssets.bingchengRegion,
						i * GongyongAssets.bingchengRegion.getRegionWidth(),
						camera.position.y - 400);
			}
		}

		batcher.end();

	}

	/**
	 * Each of the 20 effects is drawn every frame at World's yanX/yanY for its slot, 30 px lower,
	 * with a separate begin/end per effect.
	 */
	void renderXianshen() {
		camera.viewportWidth = world.viewWidth;
		camera.viewportHeight = world.viewHeight;
		camera.update();
		for (int i = 0; i < 20; i++) {
			xianshenState[i].update(Gdx.graphics.getDeltaTime());
			xianshenSkeleton[i].update(Gdx.graphics.getDeltaTime());
			xianshenState[i].apply(xianshenSkeleton[i]);
			xianshenSkeleton[i].updateWorldTransform();

			polygonSpritebatcher.setProjectionMatrix(camera.combined);
			polygonSpritebatcher.begin();
			xianshenSkeleton[i].setPosition(world.yanX[i], world.yanY[i] - 30);
			renderer.draw(polygonSpritebatcher, xianshenSkeleton[i]);
			polygonSpritebatcher.end();
		}

	}

	/**
	 * One coin skeleton is reused for every coin: it is moved and drawn once per coin. World coins
	 * use world y; toolCoins are screen-relative and get cam.y - 400 added.
	 */
	void renderCoins() {
		coinState.update(Gdx.graphics.getDeltaTime());
		coinState.apply(coinSkeleton);
		coinSkeleton.updateWorldTransform();

		// No projection is set here; the matrix is the world-view one left by renderBob or
		// renderSmoke.
		polygonSpritebatcher.begin();
		int n = world.coins.size();
		for (int i = 0; i < n; i++) {
			Coin coin = world.coins.get(i);
			coinSkeleton.setPosition(coin.position.x, coin.position.y - 24);
			renderer.draw(polygonSpritebatcher, coinSkeleton);
		}
		n = world.toolCoins.size();
		for (int i = 0; i < n; i++) {
			Coin coin = world.toolCoins.get(i);
			coinSkeleton.setPosition(coin.position.x, coin.position.y - 24
					+ camera.position.y - 400);
			renderer.draw(polygonSpritebatcher, coinSkeleton);
		}

		polygonSpritebatcher.end();
	}

	int jindu = 10;
	float offsetJinduY=800;
	/**
	 * The order matters: state sync, then camera, then the draw passes, then shake removal and
	 * progress counters. Passes that set no projection of their own rely on the pass before them.
	 */
	void render() {
		offset += 4;
		if (offset > 480) {
			offset = 0;
		}
		if (this.world.mark) {
			first = true;
		}
		// On a state change the pose is reset and track 0 cleared, so the new animation starts
		// without blending from the old one.
		if (bobState != world.bobState) {
			bobState = world.bobState;
			skeleton.setToSetupPose();
			state.clearTrack(0);

			if (bobState == World.BobState.idle) {
				state.setAnimation(0, "idlefront", true);
			} else if (bobState == World.BobState.move) {
				state.setAnimation(0, "translation", true);
			} else if (bobState == World.BobState.up0 || bobState == World.BobState.up1) {
				state.setAnimation(0, "jumpfront", false);
			} else if ((bobState == World.BobState.down)) {
				state.setAnimation(0, "fallfront2", true);
			} else if (bobState == World.BobState.death) {
				// Skin 0 uses its own death animation name; all other skins use deathfront.
				if (MyGame.BOB_IS != 0) {
					state.setAnimation(0, "deathfront", false);
				} else {
					state.setAnimation(0, "deathfront3", false);
				}
			} else if (bobState == World.BobState.dun) {
				state.setAnimation(0, "squatfront", false);
			}
		}
		// Each frame that World.mark is set, the smoke moves to Bob's feet and its one-shot
		// animation restarts.
		if (world.mark) {
			smoke_x = world.bob.position.x;
			smoke_y = world.bob.position.y - (Bob.BOB_HEIGHT / 2.0f);
			smokeState.setAnimation(0, "animation", false);
		}
		float deltaTime = Gdx.graphics.getDeltaTime();
		// The shake offset is added before drawing and subtracted after the passes, so it never
		// builds up in the camera position.
		camera.position.x += world.shokeX;
		camera.position.y += world.shokeY;

		camera.position.x += world.bob.vecolity.x * deltaTime;

		// Camera x follows Bob's horizontal speed but stays within 210..270.
		camera.position.x = Math.max(210f, camera.position.x);

		camera.position.x = Math.min(270f,
				camera.position.x);
		// Camera y only follows Bob upward; it never scrolls down.
		if (world.bob.position.y > camera.position.y) {
			camera.position.y = world.bob.position.y;
		}
		float endY=world.bobBeginY + world.div[world.modeIs]
				* world.aimScore[world.modeIs][2];
		// In game mode 0 the camera is held 200 below the goal line. For endY = 5000, y is capped
		// at 4800, so the view top stops at 5200.
		if(world.game.gameMode==0&&camera.position.y+200>endY){
			camera.position.y =endY-200 ;
		}
		// World gets the camera y with shake included here, and without it in cameraY after the
		// passes.
		world.cameraPositionY=camera.position.y;
		heOffset += 4;
		if (heOffset >= 480) {
			heOffset = 0;
		}
		// Example: qiangOffset 0, camera y 1300, so the bottom is 900 > 800. qiangOffset becomes
		// 900, and the tiles cover 100..2500.
		if (camera.position.y - 400 > qiangOffset
				+ 800) {
			qiangOffset = camera.position.y - 400;
		}

		for (int i = 0; i < 20; i++) {
			if (yanState[i] != this.world.yanState[i]) {
				yanState[i] = this.world.yanState[i];
				xianshenState[i].setAnimation(0, "animation", false);
			}
		}

		for (int i = 0; i < 50; i++) {
			// Only a change to idle1 restarts a spring, with a one-shot animation2; other changes
			// are recorded without changing its animation.
			if (tanhuangStates[i] != this.world.tanhuangStates[i]) {
				tanhuangStates[i] = this.world.tanhuangStates[i];
				if (tanhuangStates[i] == World.TanhuangState.idle1) {
					tanhuangSkeleton[i].setToSetupPose();
					tanhuangState[i].setAnimation(0, "animation2", false);

				}
			}
		}

		renderBackground();
		renderTaizi();
		renderPlatforms();
		renderCelous();
		renderShitou();
		renderTanhuans();
		renderYu();
		renderBob();
		renderSmoke();
		renderCoins();
		renderYanjiang();
		renderHe();
		renderBingdong();
		renderQiangs();
		renderXianshen();
		renderJindu();
		renderHongxian();
		renderTishi();
		camera.position.x -= world.shokeX;
		camera.position.y -= world.shokeY;
		world.cameraY=camera.position.y;
		// The marker strip's centre moves up 800 at most once per frame, when the camera bottom
		// passes it.
		if(offsetJinduY<camera.position.y - 400){
			offsetJinduY+=800;
		}
		// The distance label steps up by 10 once the camera bottom passes its world height, jindu
		// * div + bobBeginY.
		if(camera.position.y - 400>jindu*world.div[world.modeIs]+world.bobBeginY){
			jindu+=10;
		}

	}

	/**
	 * After a prior play, marks for the last death and the best score are drawn at their world
	 * heights, right-aligned 15 px from the view's right edge.
	 */
	void renderTishi() {
		if (world.played) {
			batcher.begin();
			batcher.draw(GongyongAssets.lastDieRegion, camera.position.x + 240
					- GongyongAssets.lastDieRegion.getRegionWidth() - 15, world.lastDie
					* world.div[world.modeIs] + world.bobBeginY);
			batcher.draw(GongyongAssets.bestScoreRegion, camera.position.x + 240
					- GongyongAssets.bestScoreRegion.getRegionWidth() - 15, world.bestScore
					* world.div[world.modeIs] + world.bobBeginY);

			batcher.end();
		}
	}

	/**
	 * Twenty 80-tall tiles fill offsetJinduY - 800 .. offsetJinduY + 800 on the view's left edge,
	 * and the next distance marker and its label are drawn beside them.
	 */
	void renderJindu() {
		batcher.begin();
			for(int i=0;i<10;i++){
				batcher.draw(GongyongAssets.jindu0Region,  (camera.position.x - 240),(offsetJinduY+i*80),
						GongyongAssets.jindu0Region.getRegionWidth(), 80);
				batcher.draw(GongyongAssets.jindu0Region,  (camera.position.x - 240),(offsetJinduY-(i+1)*80),
						GongyongAssets.jindu0Region.getRegionWidth(), 80);
				batcher.draw(GongyongAssets.jindu1Region, (camera.position.x  - 240+20), (jindu*world.div[world.modeIs] + world.bobBeginY-GongyongAssets.jindu1Region.getRegionHeight()/2f));
				world.game.fontb.setColor(0.99215686f,0.91764706f,0.7882353f,1);
				world.game.fontb.draw(batcher, ""+jindu+"m", (camera.position.x  - 240)+50, (jindu*world.div[world.modeIs] + world.bobBeginY+45));
			}
		batcher.end();
	}

	/**
	 * Draws the goal line, at the height the camera is capped to in mode 0, for every game mode
	 * except 1.
	 */
	void renderHongxian() {
		if (world.game.gameMode != 1) {
			float Y = world.bobBeginY + world.div[world.modeIs]
					* world.aimScore[world.modeIs][2];
			batcher.begin();
			batcher.draw(GongyongAssets.hongxianRegion, 0, Y - 70);
			batcher.end();
		}
	}

	/**
	 * Only the polygon batch created here is disposed; the SpriteBatch came from the caller and is
	 * left to it.
	 */
	void dispose() {
		if (polygonSpritebatcher != null) {
			polygonSpritebatcher.dispose();
		}
	}
}
