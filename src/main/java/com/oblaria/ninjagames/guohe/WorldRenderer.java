/*
 * Draws one frame of the scene each time render() is called. It first advances timers and scroll
 * offsets, then picks the ninja animation from the world's state. Next it draws the scenery,
 * posts, bridge pieces and coin bag through the shared SpriteBatch, and after that the Spine
 * skeletons (coins, ninja, splash) through its own PolygonSpriteBatch. The World is only read
 * here. The constructor pulls three skeletons from the world's asset manager, so those assets must
 * be loaded before a renderer is built.
 */
package com.oblaria.ninjagames.guohe;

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
import com.oblaria.ninjagames.contanst.Jinbibao;
import com.oblaria.ninjagames.guohe.World.BobState;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {

	/**
	 * Scroll position of the he1 layer; render() adds 4 per frame, not per second, and wraps it to
	 * 0 past 480.
	 */
	float offset0=0f;
	/**
	 * One sprite, flipped horizontally in the constructor, is resized and repositioned for every
	 * segment drawn in renderZhuzhi.
	 */
	Sprite sprite = new Sprite(GuoheAssets.zhuzhiRegion);
	/**
	 * Last state this renderer acted on; a difference from world.bobState is what triggers an
	 * animation switch in render(). Starting at idle matches the idlesaid animation BobLoad sets.
	 */
	BobState bobState=BobState.idle;
	
	World world;
	SpriteBatch batcher;
	OrthographicCamera camera;
	SkeletonRenderer renderer;
	Skeleton renzheSkeleton;
	Skeleton shuihuaSkeleton;
	AnimationState renzheState;
	AnimationState shuihuaState;
	PolygonSpriteBatch polygonSpriteBatch;
	
	// The splash animation is only drawn once this delay has run out
	float shuihuaTime=2;
	
	/**
	 * The camera shows 480 by 800 units centred at (240, 400), so the view initially spans x
	 * 0..480 and y 0..800. world must be assigned before the load calls, which read
	 * world.game.manager and world.bob.
	 */
	public WorldRenderer(World world,SpriteBatch batcher) {
		for (int i = 0; i < 3; i++) {
			offset[i]=0;
		}
		this.world=world;
		this.batcher=batcher;
		camera=new OrthographicCamera(480, 800);
		camera.position.set(240, 400, 0);
		renderer = new SkeletonRenderer();
		polygonSpriteBatch = new PolygonSpriteBatch();
		BobLoad();
		shuihuaLoad();
		coinLoad();
		
		sprite.flip(true, false);
	}

	/**
	 * A single looping coin skeleton is shared by every coin; it is parked below the view until
	 * renderCoins moves it.
	 */
	void coinLoad(){
		SkeletonData skeletonData =world.game.manager.get("data/jinbi/jinbi.skel",MySpineData.class).skeletonData;
		coinSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		coinState = new AnimationState(stateData);
		
		coinState.setAnimation(0, "animation", true);
		coinSkeleton.setToSetupPose();
		coinSkeleton.setPosition(240,-100);	
	}
	/**
	 * The splash animation does not loop and starts far below the view at y -1000.
	 */
	void shuihuaLoad(){
		SkeletonData skeletonData =world.game.manager.get("data/shuihua/shuihua.skel",MySpineData.class).skeletonData;
		shuihuaSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		shuihuaState = new AnimationState(stateData);
		
		shuihuaState.setAnimation(0, "animation", false);
		shuihuaSkeleton.setToSetupPose();
		shuihuaSkeleton.setPosition(240,-1000);	
	}

	void BobLoad(){
		SkeletonData skeletonData;
		// BOB_IS picks one of four skins; any value other than 0, 1 or 2 falls through to renzhe3.
		if (MyGame.BOB_IS==0) {
			skeletonData =world.game.manager.get("data/renzhe0/renzhe0/renzhe.skel",MySpineData.class).skeletonData;

		}else if(MyGame.BOB_IS==1){
			skeletonData =world.game.manager.get("data/renzhe1/renzhe0/renzhe.skel",MySpineData.class).skeletonData;

		}else if (MyGame.BOB_IS==2) {
			skeletonData =world.game.manager.get("data/renzhe2/renzhe0/renzhe.skel",MySpineData.class).skeletonData;

		}else {
			skeletonData =world.game.manager.get("data/renzhe3/renzhe0/renzhe.skel",MySpineData.class).skeletonData;

		}
		renzheSkeleton = new Skeleton(skeletonData);
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		stateData.setDefaultMix(0.3f);
		renzheState = new AnimationState(stateData);
		
		renzheState.setAnimation(0, "idlesaid", true);
		renzheSkeleton.setToSetupPose();
		// The skeleton origin is placed half a body height below bob's centre; renderBob repeats
		// this every frame.
		renzheSkeleton.setPosition(world.bob.position.x,world.bob.position.y-Bob.BOB_HEIGHT/2);;
	}
	
	
	/**
	 * Left x of each of the three parallax layers, background1 to background3; the second copy of
	 * each is drawn 480 to the right.
	 */
	float[] offset=new float[3];
	
	void renderBackground(){
		// background0 follows the camera's left edge and is pinned so its top meets the top of the
		// 800-high view.
		batcher.draw(GuoheAssets.background0Region, camera.position.x-240,800-GuoheAssets.background0Region.getRegionHeight());
		batcher.draw(GuoheAssets.background1Region, offset[0], 300);
		batcher.draw(GuoheAssets.background1Region, 480+offset[0], 300);
		batcher.draw(GuoheAssets.background2Region, offset[1], 200);
		batcher.draw(GuoheAssets.background2Region, 480+offset[1], 200);
		batcher.draw(GuoheAssets.background3Region, offset[2], 115);
		batcher.draw(GuoheAssets.background3Region, 480+offset[2], 115);
	}
	
	void renderMuzhuangs(){
		for (int i = 0; i < 3; i++) {
			Muzhuang muzhuang=world.muzhuang[i];
			
			int number=muzhuang.number;
			// A post whose number is -1 is skipped entirely.
			if (number!=-1) {
				
				batcher.draw(GuoheAssets.muzhuangregion, muzhuang.position.x-muzhuang.width/2, 0, muzhuang.width,muzhuang.height);
				for (int j = 0; j < number; j++) {
					// Centres a row of number tiles on the post: with tile width 20 and number 3
					// the row starts at x-30, giving tiles at x-30, x-10 and x+10.
					batcher.draw(GuoheAssets.san1Region, muzhuang.position.x-GuoheAssets.san1Region.getRegionWidth()*number/2f+GuoheAssets.san1Region.getRegionWidth()*j, 275);
				}
				
				if (muzhuang.index!=0) {
					batcher.draw(GuoheAssets.san0Region,muzhuang.position.x-GuoheAssets.san0Region.getRegionWidth()/2f,muzhuang.height-GuoheAssets.san0Region.getRegionHeight());
				}
				
				batcher.draw(GongyongAssets.countSanjiaoRegion, muzhuang.position.x-GongyongAssets.countSanjiaoRegion.getRegionWidth()/2f, 235);
				
				// Scale is set only for this label and put back to 1 afterwards; the colour is
				// left as set.
				world.game.fonta.setScale(0.65f);
				world.game.fonta.setColor(0.78823529f, 0.66666667f, 0.63529412f,1);
				world.game.fonta.draw(batcher, ""+muzhuang.index, muzhuang.position.x-world.game.fonta.getBounds(""+muzhuang.index).width/2, 270);
				world.game.fonta.setScale(1f);
				
				if(world.played){
					if (muzhuang.index==world.bestScore) {
						batcher.draw(GongyongAssets.paiziRegion,muzhuang.position.x-GongyongAssets.paiziRegion.getRegionWidth()/2f+8, muzhuang.height-2);
						batcher.draw(GongyongAssets.bestScoreRegion,muzhuang.position.x-70,muzhuang.height+70);
					}
					// The last-death marker is skipped when it equals the best score, so two
					// markers never stack on one post.
					if (world.bestScore!=world.lastDie&&world.lastDie==muzhuang.index) {
						batcher.draw(GongyongAssets.paiziRegion,muzhuang.position.x-GongyongAssets.paiziRegion.getRegionWidth()/2f+8, muzhuang.height-2);
						batcher.draw(GongyongAssets.lastDieRegion,muzhuang.position.x-70,muzhuang.height+70);
					}
				}
			}
		}
		// In mode 0 the end marker appears one score before the target, on post 2 while walking
		// back and on post 1 otherwise, and stays on post 1 once the target is reached.
		if (world.game.gameMode==0) {
			if (world.score==world.aimScore[world.modeIs][2]-1) {
				
				if (world.bobState==BobState.back) {
					batcher.draw(GongyongAssets.endRegion,world.muzhuang[2].position.x, world.muzhuang[2].height);
				}else{
					batcher.draw(GongyongAssets.endRegion,world.muzhuang[1].position.x, world.muzhuang[1].height);
				}
				
			}else if(world.score==world.aimScore[world.modeIs][2]){
				batcher.draw(GongyongAssets.endRegion,world.muzhuang[1].position.x, world.muzhuang[1].height);
			}
		}
	}
	
	void renderBob(){
		// While the splash is active the ninja is neither advanced nor drawn, so its animation
		// pauses.
		if (!world.isShuihua) {
			renzheState.update(Gdx.graphics.getDeltaTime());
			renzheSkeleton.update(Gdx.graphics.getDeltaTime());
			renzheState.apply(renzheSkeleton);
			
			// Position is set after apply and before updateWorldTransform so the bones are
			// computed at the current spot.
			renzheSkeleton.setPosition(world.bob.position.x,world.bob.position.y-Bob.BOB_HEIGHT/2);

			renzheSkeleton.updateWorldTransform();

			polygonSpriteBatch.setProjectionMatrix(camera.combined);
			polygonSpriteBatch.begin();
			renderer.draw(polygonSpriteBatch, renzheSkeleton);
			polygonSpriteBatch.end();
		}
	}
	/**
	 * The splash animation always advances, but it is drawn only once shuihuaTime has fallen to 0
	 * or below, about two seconds after construction.
	 */
	void rendershuihua(){
			shuihuaState.update(Gdx.graphics.getDeltaTime());
			shuihuaSkeleton.update(Gdx.graphics.getDeltaTime());
			shuihuaState.apply(shuihuaSkeleton);
			
			shuihuaSkeleton.setPosition(world.bob.position.x+20,60);

			shuihuaSkeleton.updateWorldTransform();

			polygonSpriteBatch.setProjectionMatrix(camera.combined);
			if (!(shuihuaTime>0)) {
				polygonSpriteBatch.begin();
				renderer.draw(polygonSpriteBatch, shuihuaSkeleton);
				polygonSpriteBatch.end();
			}
	}
	
	void renderHe0(){
		batcher.draw(GuoheAssets.he0Region,camera.position.x - 240,camera.position.y-400);
	}
	
	void renderHe1(){
		// Two copies 480 apart cover the view: with offset0 at 100, one spans -380..100 and the
		// other 100..580 relative to the left edge.
		batcher.draw(GuoheAssets.he1Region,camera.position.x - 240+offset0,camera.position.y-400);
		batcher.draw(GuoheAssets.he1Region,camera.position.x - 240+offset0-480,camera.position.y-400);
	}
	
	/**
	 * Draws up to 8 segments end to end along a line tilted by world.rotate. Segment i starts
	 * regionHeight*i along that line from a base at the right end of post 0's tile row, raised by
	 * world.tmp. Segments with height 0 or less are skipped.
	 */
	void renderZhuzhi(){
		for (int i = 0; i < 8; i++) {
			if (world.height[i]>0) {
				sprite.setSize(GuoheAssets.zhuzhiRegion.getRegionWidth(), world.height[i]);
				sprite.setOrigin(sprite.getWidth()/2, 0);
				// Negative rotation turns the sprite clockwise, matching the positive x step given
				// by the sine below.
				sprite.setRotation(-world.rotate);
				float x=(float) (GuoheAssets.zhuzhiRegion.getRegionHeight()*i*Math.sin(world.rotate/57.18));
				float y=(float) (GuoheAssets.zhuzhiRegion.getRegionHeight()*i*Math.cos(world.rotate/57.18));
				sprite.setPosition(
						world.muzhuang[0].position.x + world.muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f + x
								- GuoheAssets.zhuzhiRegion.getRegionWidth() / 2f,
						GuoheAssets.muzhuangregion.getRegionHeight() + y - 2+world.tmp);
				sprite.draw(batcher);
			}
		}
	}
	
	/**
	 * A negative tishiTime hides the guide. Otherwise a column rises from post 0's tile row, as
	 * tall as the gap to post 1's centre. With a gap of 130 and tile height 50, n is 2, two full
	 * tiles are drawn, and a third is stretched to height 30 at base+100.
	 */
	void renderTishi(){
		if (world.tishiTime<0) 
			return;
		
		float tmp=world.muzhuang[1].position.x-(world.muzhuang[0].position.x+world.muzhuang[0].number*GuoheAssets.san1Region.getRegionWidth()/2f);
		int n=(int) (tmp/GuoheAssets.tishiRegion.getRegionHeight());
		
		for (int i = 0; i < n; i++) {
			batcher.draw(GuoheAssets.tishiRegion,world.muzhuang[0].position.x + world.muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f - GuoheAssets.tishiRegion.getRegionWidth() / 2f,
					GuoheAssets.muzhuangregion.getRegionHeight()+GuoheAssets.tishiRegion.getRegionHeight()*i);
		}
		batcher.draw(GuoheAssets.tishiRegion,
				world.muzhuang[0].position.x + world.muzhuang[0].number * GuoheAssets.san1Region.getRegionWidth() / 2f - GuoheAssets.tishiRegion.getRegionWidth() / 2f,
				GuoheAssets.muzhuangregion.getRegionHeight()+GuoheAssets.tishiRegion.getRegionHeight()*n,
				GuoheAssets.tishiRegion.getRegionWidth(),
				tmp-GuoheAssets.tishiRegion.getRegionHeight()*n);
	}
	
	/**
	 * Covers the gap between the two tile rows plus 20, rounding the tile count up. With dis 130
	 * and tile width 50, n starts at 2; 100<130 makes it 3, which covers 150 starting 10 left of
	 * post 0's edge.
	 */
	void renderBingdong(){
		if (world.isBingdong) {
			float delta=GongyongAssets.bingchengRegion.getRegionHeight();
			float dis=20+world.muzhuang[1].position.x-world.muzhuang[1].number*GuoheAssets.san1Region.getRegionWidth()/2f-(world.muzhuang[0].position.x+world.muzhuang[0].number*GuoheAssets.san1Region.getRegionWidth()/2f);
			
			int n=(int) (dis/GongyongAssets.bingchengRegion.getRegionWidth());
			if (GongyongAssets.bingchengRegion.getRegionWidth()*n<dis) {
				n++;
			}
			for (int i = 0; i < n; i++) {
				batcher.draw(GongyongAssets.bingchengRegion,-10+world.muzhuang[0].position.x+world.muzhuang[0].number*GuoheAssets.san1Region.getRegionWidth()/2f+GongyongAssets.bingchengRegion.getRegionWidth()*i, GuoheAssets.muzhuangregion.getRegionHeight()-delta);
			}
		}
	}
	
	void renderJinbibao(){
		// Skips the bag when its centre is more than 260 from the camera, that is more than 20
		// beyond either edge of the 480-wide view.
		if (Math.abs(camera.position.x-world.jinbibao.position.x)>240+20) {
			return;
		}
		
		// Size tiers by coin count: under 5, 5 to 9, and 10 or more.
		if (world.jinbibao.coinNumber<5) {
			batcher.draw(GongyongAssets.jinbibaoRegion,world.jinbibao.position.x-Jinbibao.JINBIBAO_WIDTH0/2,world.jinbibao.position.y-Jinbibao.JINBIBAO_HEIGHT0/2,
					Jinbibao.JINBIBAO_WIDTH0,Jinbibao.JINBIBAO_HEIGHT0);
		}else if (world.jinbibao.coinNumber<10) {
			batcher.draw(GongyongAssets.jinbibaoRegion,world.jinbibao.position.x-Jinbibao.JINBIBAO_WIDTH1/2,world.jinbibao.position.y-Jinbibao.JINBIBAO_HEIGHT1/2,
					Jinbibao.JINBIBAO_WIDTH1,Jinbibao.JINBIBAO_HEIGHT1);
		}else {
			batcher.draw(GongyongAssets.jinbibaoRegion,world.jinbibao.position.x-Jinbibao.JINBIBAO_WIDTH2/2,world.jinbibao.position.y-Jinbibao.JINBIBAO_HEIGHT2/2,
					Jinbibao.JINBIBAO_WIDTH2,Jinbibao.JINBIBAO_HEIGHT2);
		}
	}
	
	void render(){
		// The countdown stops once it passes -2, so it stays at or below 0 and the splash remains
		// drawable.
		if(shuihuaTime>-2) {
			shuihuaTime-=Gdx.graphics.getDeltaTime();
		}
		
		offset0+=4;
		if (offset0>480) {
			offset0=0;
		}
		
		if (bobState!=world.bobState) {
			bobState=world.bobState;
			// The setup pose is restored before each switch so bones keyed by the old animation do
			// not leak into the new one. back reuses the idle loop, and kick clears the track and
			// then plays once.
			renzheSkeleton.setToSetupPose();
			if (bobState==BobState.idle||bobState==BobState.back) {
				renzheState.setAnimation(0, "idlesaid", true);
			}else if (bobState==BobState.run) {
				renzheState.setAnimation(0, "runsaid", true);
			}else if (bobState==BobState.death) {
				renzheState.setAnimation(0, "deathsaid4", true);
			}else if (bobState==BobState.kick) {
				renzheState.clearTrack(0);
				renzheState.setAnimation(0, "kick", false);
			}
		}
		
		// Parallax moves only in game_state 1, while walking back after backwaitTime has gone
		// negative. Layer i moves at velocity*0.25*(i+1): velocity 200 gives 50, 100 and 150 units
		// per second. Once a layer's left copy has scrolled fully past the view's left edge, it
		// snaps back to that edge.
		if (world.screen.game_state==1&&bobState==BobState.back&&world.backwaitTime<0) {
			float deltaTime=Gdx.graphics.getDeltaTime();
			for (int i = 0; i < 3; i++) {
				offset[i] -= world.BOB_VELOCITY_X[world.modeIs]*0.25f*(i+1)*deltaTime;
				if (i==0) {
					if (offset[i]+GuoheAssets.background1Region.getRegionWidth()<=camera.position.x-240) {
						offset[i]=camera.position.x-240;
					}
				}
				if (i==1) {
					if (offset[i]+GuoheAssets.background2Region.getRegionWidth()<=camera.position.x-240) {
						offset[i]=camera.position.x-240;
					}
				}
				if (i==2) {
					if (offset[i]+GuoheAssets.background3Region.getRegionWidth()<=camera.position.x-240) {
						offset[i]=camera.position.x-240;
					}
				}
			}
		}
		
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		
		// Draw order is back to front, so he1 is laid over the lower parts of the posts.
		renderBackground();
		renderHe0();
		renderMuzhuangs();
		renderHe1();
		renderTishi();
		renderBingdong();
		renderZhuzhi();
		renderJinbibao();
		
		// The sprite batch is ended first so its sprites are flushed beneath the skeletons drawn
		// next.
		batcher.end();
		
		renderCoins();
		renderBob();
		// While isShuihua holds, the splash is restarted every frame, so it stays at its start
		// until the flag clears.
		if (world.isShuihua) {
			System.out.println("dsafj");
			shuihuaSkeleton.setToSetupPose();
			shuihuaState.setAnimation(0, "animation", false);
		}
		rendershuihua();
	}
	
	Skeleton coinSkeleton;
	AnimationState coinState;
	
	/**
	 * One skeleton is animated once per frame and then drawn at each coin's position, so every
	 * coin shows the same animation frame.
	 */
	void renderCoins(){
		
		// With no coins the animation is not advanced, so it resumes where it stopped when coins
		// appear.
		if (world.coins.size()==0) return;
		
		coinState.update(Gdx.graphics.getDeltaTime());
		coinSkeleton.update(Gdx.graphics.getDeltaTime());
		coinState.apply(coinSkeleton);
		coinSkeleton.updateWorldTransform();

		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		int n=world.coins.size();
		for (int i = 0; i < n; i++) {
			coin=world.coins.get(i);
			coinSkeleton.setPosition(coin.position.x, coin.position.y-24);
			renderer.draw(polygonSpriteBatch, coinSkeleton);
		}
		polygonSpriteBatch.end();
		
	}
	/**
	 * Only the batch created here is disposed; batcher is passed in by the caller.
	 */
	void dispose(){
		if (polygonSpriteBatch!=null) {
			polygonSpriteBatch.dispose();
		}
	}
	/**
	 * Scratch reference reused by renderCoins for the current coin.
	 */
	Coin coin;
}
