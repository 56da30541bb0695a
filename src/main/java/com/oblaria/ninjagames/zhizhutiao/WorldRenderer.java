/*
 * Draws one frame of the world in a fixed 480 by 800 view. Flat images go through the shared
 * SpriteBatch, and Spine skeletons go through one PolygonSpriteBatch and SkeletonRenderer. render
 * first swaps the character's animation when the world's state has changed, then draws layers back
 * to front, each pass opening and closing its own batch. Skeleton data comes from the game's asset
 * manager, so those assets must be loaded before construction.
 */
package com.oblaria.ninjagames.zhizhutiao;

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
import com.esotericsoftware.spine.SkeletonRenderer;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Jinbibao;
import com.oblaria.ninjagames.ui.GongyongAssets;

/**
 * 渲染
 * 
 */
public class WorldRenderer {
	
	OrthographicCamera camera;
	SpriteBatch batcher;
	World world;
	Sprite sprite;
	Skeleton renzheSkeleton;
	AnimationState renzheState;
	SkeletonRenderer renderer;
	PolygonSpriteBatch polygonSpriteBatch;
	TextureAtlas renzheAtlas;
	TextureAtlas yeziAtlas;
	Skeleton yeziSkeleton;
	AnimationState yeziState;
	TextureAtlas wudiAtlas;
	Skeleton wudiSkeleton;
	AnimationState wudiState;
	Skeleton jinbiSkeleton;
	AnimationState jinbiState;
	TextureAtlas jinbiAtlas;
	
	public WorldRenderer(World world, SpriteBatch batcher) {
		this.world = world;
		this.batcher = batcher;
		// Centring the 480 by 800 camera at (240, 400) maps world coordinates straight to the
		// screen, with (0, 0) at the bottom-left.
		camera = new OrthographicCamera(480, 800);
		camera.position.set(480 / 2, 800 / 2, 0);
		// One sprite is reused for every star, repositioned and rotated before each draw.
		sprite = new Sprite(zhizhuAssets.feibiao1Region);
		sprite.setSize(zhizhuAssets.feibiao1Region.getRegionWidth() * Feibiao.p,
				zhizhuAssets.feibiao1Region.getRegionHeight() * Feibiao.p);
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		jinbiLoad();
		// BobLoad creates the renderer and polygon batch that every skeleton pass uses, so it must
		// run before anything is drawn.
		BobLoad();
		wudiLoad();
		yeziLoad();
	}
	
	private void yeziLoad() {
		SkeletonData skeletonData = world.game.manager.get("data/yezi/denglu.skel", MySpineData.class).skeletonData;
		yeziSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.05f);
		yeziState = new AnimationState(stateData);
		yeziState.setAnimation(0, "1", true);
		yeziSkeleton.setToSetupPose();
	}
	
	void wudiLoad() {
		SkeletonData skeletonData = world.game.manager.get("data/wudi/wudi.skel",
				MySpineData.class).skeletonData;
		wudiSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		wudiState = new AnimationState(stateData);
		wudiState.setAnimation(0, "animation", true);
		wudiSkeleton.setToSetupPose();
	}
	
	void jinbiLoad() {
		SkeletonData skeletonData = world.game.manager.get("data/jinbi/jinbi.skel",
				MySpineData.class).skeletonData;
		jinbiSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.05f);
		jinbiState = new AnimationState(stateData);
		jinbiState.setAnimation(0, "animation", true);
		jinbiSkeleton.setToSetupPose();
	}
	
	TextureAtlas getAtlas(String path) {
		return world.game.manager.get(path, TextureAtlas.class);
	}
	
	/**
	 * Any BOB_IS other than 0, 1 or 2 falls through to the renzhe3 skeleton.
	 */
	void BobLoad() {
		renderer = new SkeletonRenderer();
		polygonSpriteBatch = new PolygonSpriteBatch();
		SkeletonData skeletonData;
		if (MyGame.BOB_IS == 0) {
			skeletonData = world.game.manager.get("data/renzhe0/renzhe2/renzhe.skel",
					MySpineData.class).skeletonData;
		} else if (MyGame.BOB_IS == 1) {
			skeletonData = world.game.manager.get("data/renzhe1/renzhe2/renzhe.skel",
					MySpineData.class).skeletonData;
		} else if (MyGame.BOB_IS == 2) {
			skeletonData = world.game.manager.get("data/renzhe2/renzhe2/renzhe.skel",
					MySpineData.class).skeletonData;
		} else {
			skeletonData = world.game.manager.get("data/renzhe3/renzhe2/renzhe.skel",
					MySpineData.class).skeletonData;
		}
		renzheSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		// A zero default mix makes most state changes cut instantly; only buffer into idlefront
		// blends, over 0.1 seconds.
		stateData.setDefaultMix(0.00f);
		stateData.setMix("buffer", "idlefront", 0.1f);
		renzheState = new AnimationState(stateData);
		renzheState.setAnimation(0, "idlefront", true);
		renzheSkeleton.setToSetupPose();
		// The move animation lengths are handed to the world; findAnimation gives null for a
		// missing name, which would fail on getDuration.
		Animation animation = skeletonData.findAnimation("moveleft");
		System.out.println("leftTime = " + animation.getDuration());
		world.leftTime = animation.getDuration();
		animation = skeletonData.findAnimation("moveright");
		world.rightTime = animation.getDuration();
		animation = skeletonData.findAnimation("squatfront");
		System.out.println("left = " + world.leftTime + "  right = " + world.rightTime);
	}
	
	void renderBob() {
		renzheState.update(Gdx.graphics.getDeltaTime());// 更新动画
		renzheSkeleton.update(Gdx.graphics.getDeltaTime());// 更新人骨骼
		renzheState.apply(renzheSkeleton);// 把动画作用于骨骼
		renzheSkeleton.updateWorldTransform();// 更新世界变换
		// Subtracting half the body height puts the skeleton root at the bottom edge of the body,
		// where the feet stand.
		renzheSkeleton.setPosition(world.bob.position.x, world.bob.position.y - Bob.BOB_HEIGHT / 2);
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, renzheSkeleton);
		polygonSpriteBatch.end();
	}
	
	void renderWudi() {
		// A negative wudiTime means the effect is off, and nothing is drawn.
		if (world.wudiTime < 0)
			return;
		wudiState.update(Gdx.graphics.getDeltaTime());// 更新动画
		wudiSkeleton.update(Gdx.graphics.getDeltaTime());// 更新骨骼
		wudiState.apply(wudiSkeleton);// 把动画作用于骨骼
		wudiSkeleton.updateWorldTransform();// 更新世界变换
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		// Placed 5 units below the character's feet.
		wudiSkeleton.setPosition(world.bob.position.x, world.bob.position.y - Bob.BOB_HEIGHT / 2 - 5);
		renderer.draw(polygonSpriteBatch, wudiSkeleton);
		polygonSpriteBatch.end();
	}
	
	void renderBackground() {
		batcher.begin();
		batcher.draw(zhizhuAssets.background0Region, 0, 0);
		batcher.end();
	}
	
	void renderTaizi() {
		batcher.begin();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// A 3 by 3 grid with columns at x 77, 187 and 297 and rows at y 213, 319 and 425.
				batcher.draw(zhizhuAssets.taiziRegion, i * 110 + 77, j * 106 + 213);
			}
		}
		batcher.end();
	}
	
	void renderFeibiaos() {
		if (world.feibiaos.size() == 0)
			return;
		batcher.begin();
		int n = world.feibiaos.size();
		for (int i = 0; i < n; i++) {
			Feibiao feibiao = world.feibiaos.get(i);
			// Stars with bufferTime still positive are waiting and are not drawn yet.
			if (feibiao.bufferTime > 0)
				continue;
			sprite.setPosition(feibiao.position.x - (zhizhuAssets.feibiao1Region.getRegionWidth()
					* Feibiao.p) / 2, feibiao.position.y
					- (zhizhuAssets.feibiao1Region.getRegionHeight() * Feibiao.p) / 2);
			sprite.setRotation(feibiao.counter * 10);
			sprite.draw(batcher);
			// Face 5 adds an ice image over the star.
			if (feibiao.face == 5) {
				batcher.draw(GongyongAssets.bingdong0Region, feibiao.position.x
						- GongyongAssets.henBingdongRegion.getRegionWidth() / 2.0f - 10, feibiao.position.y
						- GongyongAssets.bingdong0Region.getRegionHeight() / 2.0f);
			}
		}
		batcher.end();
	}
	
	/**
	 * One skeleton is posed at each coin in turn, so every coin shows the same animation frame; 24
	 * is half of COIN_HEIGHT, which puts the root at the coin's bottom.
	 */
	void renderCoins() {
		jinbiState.update(Gdx.graphics.getDeltaTime());// 更新动画
		jinbiState.apply(jinbiSkeleton);// 把动画作用于骨
		jinbiSkeleton.updateWorldTransform();// 更新世界变换
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		for (int i = 0, n = world.coins.size(); i < n; i++) {
			Coin coin = world.coins.get(i);
			jinbiSkeleton.setPosition(coin.position.x, coin.position.y - 24);
			renderer.draw(polygonSpriteBatch, jinbiSkeleton);
		}
		for (int i = 0, n = world.toolCoins.size(); i < n; i++) {
			Coin coin = world.toolCoins.get(i);
			jinbiSkeleton.setPosition(coin.position.x, coin.position.y - 24);
			renderer.draw(polygonSpriteBatch, jinbiSkeleton);
		}
		polygonSpriteBatch.end();
	}
	
	void renderJinbibao() {
		batcher.begin();
		int n = world.jinbibaos.size();
		for (int i = 0; i < n; i++) {
			Jinbibao jinbibao = world.jinbibaos.get(i);
			// Bag size steps up with its coin count: fewer than 5 uses size 0, 5 to 9 uses size 1,
			// and 10 or more uses size 2.
			if (jinbibao.coinNumber < 5) {
				batcher.draw(GongyongAssets.jinbibaoRegion, jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH0 / 2,
						jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT0 / 2, Jinbibao.JINBIBAO_WIDTH0,
						Jinbibao.JINBIBAO_HEIGHT0);
			} else if (jinbibao.coinNumber < 10) {
				batcher.draw(GongyongAssets.jinbibaoRegion, jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH1 / 2,
						jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT1 / 2, Jinbibao.JINBIBAO_WIDTH1,
						Jinbibao.JINBIBAO_HEIGHT1);
			} else {
				batcher.draw(GongyongAssets.jinbibaoRegion, jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH2 / 2,
						jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT2 / 2, Jinbibao.JINBIBAO_WIDTH2,
						Jinbibao.JINBIBAO_HEIGHT2);
			}
		}
		batcher.end();
	}
	
	void renderback() {
		batcher.begin();
		batcher.draw(zhizhuAssets.background1Region, 0, 0);
		// background2 is centred across the 480-wide view; a 300-wide image starts at x 90.
		batcher.draw(zhizhuAssets.background2Region,
				(480 - zhizhuAssets.background2Region.getRegionWidth()) / 2.0f, 0);
		batcher.draw(zhizhuAssets.background3Region, 0, 0);
		// background5 is aligned to the top of the 800-high view.
		batcher.draw(zhizhuAssets.background5Region, 0,
				800 - zhizhuAssets.background5Region.getRegionHeight());
		batcher.end();
	}
	
	/**
	 * Last state seen by the renderer, compared each frame so an animation only restarts when the
	 * world's state changes.
	 */
	World.BobState bobState = World.BobState.idle0;
	
	void render() {
		if (bobState != world.bobState) {
			bobState = world.bobState;
			// Resetting the pose and clearing the track stops the previous animation from blending
			// into the new one.
			renzheSkeleton.setToSetupPose();
			renzheState.clearTrack(0);
			if (bobState == World.BobState.idle0) {
				renzheState.setAnimation(0, "idlefront", true);
			} else if (bobState == World.BobState.left) {
				renzheState.setAnimation(0, "moveleft", false);
			} else if (bobState == World.BobState.right) {
				renzheState.setAnimation(0, "moveright", false);
			} else if (bobState == World.BobState.up) {
				renzheState.setAnimation(0, "jumpfront", false);
			} else if (bobState == World.BobState.down) {
				renzheState.setAnimation(0, "down2", false);
			} else if (bobState == World.BobState.idle1) {
				renzheState.setAnimation(0, "buffer", false);
				// idle1 plays buffer once, then queues a looping idlefront.
				renzheState.addAnimation(0, "idlefront", true, 0.05f);
			} else if (bobState == World.BobState.death) {
				// Character 0 has its own death animation; every other character uses deathsaid4.
				if (MyGame.BOB_IS != 0) {
					renzheState.setAnimation(0, "deathsaid4", false);
				} else {
					renzheState.setAnimation(0, "deathfront3", false);
				}
			}
		}
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		// Draw order is the back-to-front layering.
		renderBackground();
		renderYezi();
		renderback();
		renderTaizi();
		renderCoins();
		renderBob();
		renderWudi();
		renderFeibiaos();
		renderJinbibao();
	}
	
	private void renderYezi() {
		yeziState.update(Gdx.graphics.getDeltaTime());// 更新动画
		yeziState.apply(yeziSkeleton);// 把动画作用于骨
		yeziSkeleton.updateWorldTransform();// 更新世界变换
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		// The camera sits at y 400, so this places the skeleton at the bottom of the view, centred
		// horizontally.
		yeziSkeleton.setPosition(camera.position.x, camera.position.y - 400);
		renderer.draw(polygonSpriteBatch, yeziSkeleton);
		polygonSpriteBatch.end();
	}
	
	void dispose() {
		// Only the batch made here is disposed; the SpriteBatch passed to the constructor is not.
		if (polygonSpriteBatch != null)
			polygonSpriteBatch.dispose();
	}
}
