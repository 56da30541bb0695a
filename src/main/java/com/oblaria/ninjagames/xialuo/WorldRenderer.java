/*
 * Draws one frame of the falling-runner world. Each render call first syncs Bob's Spine animation
 * with the world's state and clamps the camera so it follows Bob downward (and, in game mode 0,
 * stops at the aim line). It then draws parallax layers, game objects and HUD markers. The
 * parallax methods overwrite camera.position.y from tmpY using their own scale factors and recycle
 * their layer offsets, and render restores the camera afterwards. Spine skeletons are built once
 * in the constructor from assets that must already be loaded in world.game.manager, and the
 * SpriteBatch and PolygonSpriteBatch take turns with begin/end so that only one is active at a
 * time.
 */
package com.oblaria.ninjagames.xialuo;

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
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {
	
	AnimationState qiliuState;
	Skeleton qiliuSkeleton;
	AnimationState jinbiState;
	Skeleton jinbiSkeleton;
	AnimationState wudiState;
	Skeleton wudiSkeleton;
	AnimationState renzheState;
	Skeleton renzheSkeleton;
	AnimationState qiqiuState;
	Skeleton qiqiuSkeleton;
	/**
	 * Camera y after the Bob-following clamps in render, saved before the parallax layers move the
	 * camera and used to restore it.
	 */
	float tmpY=0;
	/**
	 * Bottom y of the upper wall tile; render lowers it by 800 whenever the top of the view drops
	 * below it, so the two stacked 800-high tiles keep covering the view.
	 */
	float offsetY=0;
	/**
	 * Tops of the two repeating tower columns in renderTa0, shifted down as the view passes below
	 * them.
	 */
	float offsetY0=0-928;
	float offsetY1=0-969;
	/**
	 * Tree (offsetY2, offsetY3) and cloud (offsetY4, offsetY5) positions, moved down by a random
	 * 1150..1250 or 950..1050 units once they pass above the view.
	 */
	float offsetY2=0-200;
	float offsetY3=0-500;
	float offsetY4=0-300;
	float offsetY5=0-700;
	World.BobState bobState=World.BobState.run;
	World world;
	SpriteBatch batcher;
	PolygonSpriteBatch polygonSpriteBatch;
	/**
	 * One skeleton and state per enemy type, shared by every enemy of that type; Enemy1.index and
	 * Enemy2.index pick the slot, so they must be 0 here.
	 */
	Skeleton[] enemy1Skeleton=new Skeleton[1];
	TextureAtlas enemy1Atlas,enemy2Atlas,wudiAtlas,qiliuAtlas,jinbiAtlas,qiqiuAtlas,renzheAtlas;
	AnimationState[] enemy1State=new AnimationState[1];
	Skeleton[] enemy2Skeleton=new Skeleton[1];
	AnimationState[] enemy2State=new AnimationState[1];
	SkeletonRenderer renderer;
	OrthographicCamera camera;
	/**
	 * Lowest allowed view-bottom positions for background layers 1 and 2.
	 */
	float positionY0=0-650;
	float positionY1=0-750;
	/**
	 * Distance marker in steps of 10 world-metres; multiplied by world.div[world.modeIs] to get a
	 * y coordinate, and lowered by 10 each time the view top passes it.
	 */
	int jinduY=-2;
	/**
	 * The camera shows a 480x800 area, initially centred so the view spans x 0..480 and y 0..800.
	 */
	public WorldRenderer(World world,SpriteBatch batcher){
		this.world = world;
		this.batcher = batcher;
		this.camera=new OrthographicCamera(480.0f,800.0f);
		camera.position.set(480.0f / 2, 800.0f / 2.0f, 0);
		this.BobLoad();
		this.enemy1Load();
		this.enemy2Load();
		this.wudiLoad();
		this.qiliuLoad();
		this.jinbiLoad();
	}
	/**
	 * Coin skeleton loops "animation" with a short 0.05 s mix; one instance is repositioned for
	 * every coin.
	 */
	void jinbiLoad(){
	SkeletonData skeletonData=world.game.manager.get("data/jinbi/jinbi.skel", MySpineData.class).skeletonData;
	jinbiSkeleton=new Skeleton(skeletonData);
	AnimationStateData animationStateData=new AnimationStateData(skeletonData);
	animationStateData.setDefaultMix(0.05f);
	jinbiState=new AnimationState(animationStateData);
	jinbiState.setAnimation(0, "animation", true);
	jinbiSkeleton.setToSetupPose();
	}
	/**
	 * "jiaxue" plays once; render restarts it on frames where world.isQiliu is set.
	 */
	void qiliuLoad(){
		SkeletonData skeletonData=world.game.manager.get("data/qiliu/qiliu.skel", MySpineData.class).skeletonData;
		qiliuSkeleton=new Skeleton(skeletonData);
		AnimationStateData animationStateData=new AnimationStateData(skeletonData);
		animationStateData.setDefaultMix(0.3f);
		qiliuState=new AnimationState(animationStateData);
		qiliuState.setAnimation(0, "jiaxue", false);
		qiliuSkeleton.setToSetupPose();
	}
	void wudiLoad(){
	SkeletonData skeletonData=world.game.manager.get("data/wudi/wudi.skel", MySpineData.class).skeletonData;
	wudiSkeleton=new Skeleton(skeletonData);
	AnimationStateData animationStateData=new AnimationStateData(skeletonData);
	animationStateData.setDefaultMix(0.3f);
	wudiState=new AnimationState(animationStateData);
	wudiState.setAnimation(0, "animation", true);
	wudiSkeleton.setToSetupPose();
	}
	/**
	 * AssetManager.get throws if the atlas at path has not been loaded.
	 */
	TextureAtlas getAtlas(String path){
		return world.game.manager.get(path,TextureAtlas.class);
	}
	/**
	 * Also creates the SkeletonRenderer and PolygonSpriteBatch shared by all Spine drawing.
	 * MyGame.BOB_IS values 0, 1 and 2 pick their own skeleton folder, and any other value falls
	 * back to renzhe3. The skeleton starts on "fallfront2", matching the initial bobState of run.
	 */
	void BobLoad(){
		this.renderer = new SkeletonRenderer();
		this.polygonSpriteBatch=new PolygonSpriteBatch();
		SkeletonData skeletonData;
		if(MyGame.BOB_IS==0){
			skeletonData =world.game.manager.get("data/renzhe0/renzhe1/renzhe.skel", MySpineData.class).skeletonData;}
		else if(MyGame.BOB_IS==1){
			skeletonData =world.game.manager.get("data/renzhe1/renzhe1/renzhe.skel", MySpineData.class).skeletonData;}
		else if(MyGame.BOB_IS==2){
			skeletonData =world.game.manager.get("data/renzhe2/renzhe1/renzhe.skel", MySpineData.class).skeletonData;}
		else{
			skeletonData =world.game.manager.get("data/renzhe3/renzhe1/renzhe.skel", MySpineData.class).skeletonData;}

		renzheSkeleton=new Skeleton(skeletonData);
		AnimationStateData animationStateData=new AnimationStateData(skeletonData);
		animationStateData.setDefaultMix(0.20f);
		renzheState=new AnimationState(animationStateData);
		renzheState.setAnimation(0, "fallfront2", true);
		renzheSkeleton.setToSetupPose();
	}
	/**
	 * The loop fills the single array slot with a skeleton looping "float" and a 0.3 s default
	 * mix.
	 */
	void enemy1Load(){
	SkeletonData skeletonData=world.game.manager.get("data/enemy1/enemy1.skel", MySpineData.class).skeletonData;

		for(int i=0;i<1;i++){
			this.enemy1Skeleton[i]=new Skeleton(skeletonData);
			AnimationStateData animationStateData=new AnimationStateData(skeletonData);
			animationStateData.setDefaultMix(0.30f);
			this.enemy1State[i]=new AnimationState(animationStateData);
			this.enemy1State[i].setAnimation(0, "float", true);
			this.enemy1Skeleton[i].setToSetupPose();
		}
	}
	/**
	 * Same setup as enemy1Load, but using the diren2 skeleton.
	 */
	void enemy2Load(){
		SkeletonData skeletonData=world.game.manager.get("data/enemy2/diren2.skel", MySpineData.class).skeletonData;
		for(int i=0;i<1;i++){
			this.enemy2Skeleton[i]=new Skeleton(skeletonData);
			AnimationStateData animationStateData=new AnimationStateData(skeletonData);
			animationStateData.setDefaultMix(0.30f);
			this.enemy2State[i]=new AnimationState(animationStateData);
			this.enemy2State[i].setAnimation(0, "float", true);
			this.enemy2Skeleton[i].setToSetupPose();
		}
	}
	/**
	 * Drawn relative to the camera, so this layer fills the screen and never scrolls.
	 */
	void renderBackground0(){
		batcher.begin();
		batcher.draw(XialuoAssets.background0Region, camera.position.x-240.0f, camera.position.y-400.0f, 480.0f, 800.0f);
		batcher.end();
	}
	/**
	 * Moves the camera at 1% of Bob's descent, e.g. tmpY = -9600 gives 400 + 0.01 * (-10000) =
	 * 300. The view bottom plus 100 may not go below positionY0, so the camera never goes lower
	 * than -650 + 300 = -350.
	 */
	void renderBackground1(){
		camera.position.y=400.0f+0.01f*(tmpY-400.0f);
		if(camera.position.y-400.0f+100.0f<positionY0)
			camera.position.y=positionY0+300.0f;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(XialuoAssets.background1Region, 0.0f, positionY0);
		batcher.end();
	}
	/**
	 * Same 1% parallax, but clamped so the view bottom stays at or above positionY1, giving a
	 * camera minimum of -750 + 400 = -350.
	 */
	void renderBackground2(){
		camera.position.y=400.0f+0.01f*(tmpY-400.0f);
		if(camera.position.y-400.0f<positionY1)
			camera.position.y=positionY1+400.0f;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(XialuoAssets.background2Region, 0.0f, positionY1);
		batcher.end();
	}
	/**
	 * Advances and poses Bob's skeleton, then places its origin half a body height below Bob's
	 * centre so the feet line up with his physics position.
	 */
	void renderBob(){
		renzheState.update(Gdx.graphics.getDeltaTime());
		renzheSkeleton.update(Gdx.graphics.getDeltaTime());
		renzheState.apply(renzheSkeleton);
		renzheSkeleton.updateWorldTransform();
		renzheSkeleton.setPosition(world.bob.position.x, world.bob.position.y-Bob.BOB_HEIGHT/2);
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, renzheSkeleton);
		polygonSpriteBatch.end();
	}
	/**
	 * The overlay is drawn only while world.wudiTime is zero or more, 5 units lower than Bob's
	 * skeleton so it wraps him.
	 */
	void renderWudi(){
		if(world.wudiTime<0.0f){
		}
		else{
		this.wudiState.update(Gdx.graphics.getDeltaTime());
		this.wudiSkeleton.update(Gdx.graphics.getDeltaTime());
		this.wudiState.apply(wudiSkeleton);
		this.wudiSkeleton.updateWorldTransform();
		this.camera.update();
		this.polygonSpriteBatch.setProjectionMatrix(camera.combined);
		this.polygonSpriteBatch.begin();
		this.wudiSkeleton.setPosition(world.bob.position.x, world.bob.position.y-Bob.BOB_HEIGHT/2-5);
		this.renderer.draw(this.polygonSpriteBatch, wudiSkeleton);
		this.polygonSpriteBatch.end();
		}
	}
	/**
	 * Skipped once Bob is dead. The effect is anchored at the bottom centre of the current view,
	 * so it stays on screen as the camera falls.
	 */
	void renderQiliu(){
		if(world.bobState!=World.BobState.death){
		this.qiliuState.update(Gdx.graphics.getDeltaTime());
		this.qiliuSkeleton.update(Gdx.graphics.getDeltaTime());
		this.qiliuState.apply(qiliuSkeleton);
		this.qiliuSkeleton.updateWorldTransform();
		this.camera.update();
		this.polygonSpriteBatch.setProjectionMatrix(camera.combined);
		this.polygonSpriteBatch.begin();
		this.qiliuSkeleton.setPosition(camera.position.x, camera.position.y-400);
		this.renderer.draw(this.polygonSpriteBatch, qiliuSkeleton);
		this.polygonSpriteBatch.end();
		}
	}
	/**
	 * Each balloon is a 120x120 sprite centred on its position.
	 */
	void renderQiqiu(){
		this.batcher.begin();
		int len=world.qiqius.size();
		Qiqiu qiqiu;
		for(int i=0;i<len;i++){
			qiqiu=world.qiqius.get(i);
			this.batcher.draw(XialuoAssets.qiqiuRegion,qiqiu.position.x-60.0f, qiqiu.position.y-60.0f, 120.0f,120.0f);
		}
		batcher.end();
	}
	/**
	 * A negative width mirrors the region. Faced obstacles cover x 0..237 mirrored, the others
	 * cover 243..480, leaving a 6-unit gap in the middle of the 480-wide screen.
	 */
	void renderZanais(){
		batcher.begin();
		int len=world.zanais.size();
		Zanai zanai;
		for(int i=0;i<len;i++){
			zanai=world.zanais.get(i);
			if(zanai.faced){
				this.batcher.draw(XialuoAssets.zanaiRegion, 237.0f, zanai.position.y-61.0f,-237.0f, 122.0f);
			}
			else{
				this.batcher.draw(XialuoAssets.zanaiRegion, 243.0f, zanai.position.y-61.0f,237.0f, 122.0f);
			}
		}
		batcher.end();
	}
	/**
	 * The shared animation is advanced once per frame, then the same pose is drawn at every enemy.
	 * The origin sits 27.872 below the enemy's centre, and the skeleton is mirrored while the
	 * enemy moves left.
	 */
	void renderEnemies1(){
		for(int i=0;i<1;i++){
		this.enemy1State[i].update(Gdx.graphics.getDeltaTime());
		this.enemy1Skeleton[i].update(Gdx.graphics.getDeltaTime());
		this.enemy1State[i].apply(enemy1Skeleton[i]);
		this.enemy1Skeleton[i].updateWorldTransform();
		}
		this.polygonSpriteBatch.setProjectionMatrix(camera.combined);
		this.polygonSpriteBatch.begin();
		int len=world.enemies1.size();
		Enemy1 enemy1;
		int index;
		for(int i=0;i<len;i++){
			enemy1=world.enemies1.get(i);
			index=enemy1.index;
			this.enemy1Skeleton[index].setPosition(enemy1.position.x, enemy1.position.y-27.872f);
			enemy1Skeleton[index].setFlipX(enemy1.vecolity.x<0.0f);
			this.renderer.draw(polygonSpriteBatch, enemy1Skeleton[index]);
		}
		this.polygonSpriteBatch.end();
		
	}
	/**
	 * Same as renderEnemies1, with a 48.3 origin offset for the larger skeleton.
	 */
	void renderEnemies2(){
		for(int i=0;i<1;i++){
		this.enemy2State[i].update(Gdx.graphics.getDeltaTime());
		this.enemy2Skeleton[i].update(Gdx.graphics.getDeltaTime());
		this.enemy2State[i].apply(enemy2Skeleton[i]);
		this.enemy2Skeleton[i].updateWorldTransform();
		}
		this.polygonSpriteBatch.setProjectionMatrix(camera.combined);
		this.polygonSpriteBatch.begin();
		int len=world.enemies2.size();
		Enemy2 enemy2;
		int index;
		for(int i=0;i<len;i++){
			enemy2=world.enemies2.get(i);
			index=enemy2.index;
			this.enemy2Skeleton[index].setPosition(enemy2.position.x, enemy2.position.y-48.3f);
			enemy2Skeleton[index].setFlipX(enemy2.vecolity.x<0.0f);
			this.renderer.draw(polygonSpriteBatch, enemy2Skeleton[index]);
		}
		this.polygonSpriteBatch.end();
		
	}

	/**
	 * Two wall tiles are stacked at offsetY and offsetY - 800 on each side. The right wall is
	 * mirrored into the strip x 448..480 by the width of -32 drawn from x = 480.
	 */
	void renderQiangs(){
		this.batcher.begin();
		batcher.draw(XialuoAssets.qiangRegion, 0, offsetY);
		batcher.draw(XialuoAssets.qiangRegion, 0, offsetY-800.0f);
		batcher.draw(XialuoAssets.qiangRegion, 480.0f, offsetY,-32.0f,800.0f);
		batcher.draw(XialuoAssets.qiangRegion, 480.0f, offsetY-800.0f,-32.0f,800.0f);
		this.batcher.end();
	}
	/**
	 * Camera at 5% parallax. When the view top falls below a tower column's top, the column is
	 * moved to 2 * (viewTop) - offset - tileHeight. For example, viewTop = -1000 and offsetY0 =
	 * -928 gives qq = 72 and a new offsetY0 of -1000 - 72 - 630 = -1702.
	 */
	void renderTa0(){
		this.camera.position.y=400.0f+0.05f*(tmpY-400.0f);
		if(this.camera.position.y+400<offsetY0){
			float qq=offsetY0-camera.position.y-400.0f;
			qq=camera.position.y+400.0f-qq-630;
			offsetY0=qq;
		}
		if(this.camera.position.y+400<offsetY1){
			float qq=offsetY1-camera.position.y-400;
			qq=camera.position.y+400-qq-671;
			offsetY1=qq;
		}
		this.camera.update();
		this.batcher.setProjectionMatrix(camera.combined);
		this.batcher.begin();
		float ta1Offset=-210.0f;
		// The caps ta0 and ta2 stay fixed at y = -300, with three repeating segments stacked below
		// each: ta1 at x = -25 and ta3 at x = 280.
		this.batcher.draw(XialuoAssets.ta0Region, 180.0f+ta1Offset, -300.0f);
		this.batcher.draw(XialuoAssets.ta1Region, 185.0f+ta1Offset, offsetY0);
		this.batcher.draw(XialuoAssets.ta1Region, 185.0f+ta1Offset, offsetY0-630.0f);
		this.batcher.draw(XialuoAssets.ta1Region, 185.0f+ta1Offset, offsetY0-1260.0f);
		float ta2Width=400.0f;
		this.batcher.draw(XialuoAssets.ta2Region, 80.0f+ta2Width/2, -300.0f);
		this.batcher.draw(XialuoAssets.ta3Region, 80.0f+ta2Width/2, offsetY1);
		this.batcher.draw(XialuoAssets.ta3Region, 80.0f+ta2Width/2, offsetY1-671.0f);
		this.batcher.draw(XialuoAssets.ta3Region, 80.0f+ta2Width/2, offsetY1-1342.0f);
		this.batcher.end();
	}
	 /**
	  * Camera at 5% parallax. A tree whose bottom has risen above the view top is moved 1150..1250
	  * units lower so it reappears from below.
	  */
	 void renderShu(){
		 this.camera.position.y=400.0f+0.05f*(tmpY-400.0f);
		 if(offsetY2>camera.position.y+400.0f){
			 offsetY2-=1200+MathUtils.random(-50, 50);
		 }
		 if(offsetY3>camera.position.y+400.0f){
			 offsetY3-=1200+MathUtils.random(-50, 50);
		 }
		 this.camera.update();
		 this.batcher.setProjectionMatrix(camera.combined);
		 this.batcher.begin();
		 this.batcher.draw(XialuoAssets.shuRegion, 268, offsetY2);
		 this.batcher.end();
		 
	 }
	 /**
	  * Camera at 20% parallax, so the clouds scroll faster than the towers and trees. A cloud
	  * below the view top is shifted 950..1050 units further down.
	  */
	 void renderYuns(){
		 this.camera.position.y=400.0f+0.2f*(tmpY-400.0f);
		 if(this.camera.position.y+400<offsetY4){
			 System.out.println("-1");
			 offsetY4-=(1000+MathUtils.random(-50, 50));
		 }
		 if(camera.position.y+400<offsetY5){
			 offsetY5-=(1000+MathUtils.random(-50, 50));
			System.out.println("-2");
		 }
		 this.camera.update();
		 this.batcher.setProjectionMatrix(camera.combined);
		 this.batcher.begin();
		 this.batcher.draw(XialuoAssets.yun0Region, 0, offsetY4);
		 this.batcher.draw(XialuoAssets.yun1Region, 0, offsetY5);
		 this.batcher.end();
	 }
	/**
	 * The finish graphic sits at a fixed world position, y = -3000.
	 */
	void renderZhongdian(){
		this.batcher.begin();
		this.batcher.draw(XialuoAssets.zhongdianRegion, 0.0f, -3000.0f);
		this.batcher.end();
	}
	/**
	 * The coin skeleton is posed once, then drawn at every coin 24 units below its centre.
	 */
	void renderCoins(){
		this.jinbiState.update(Gdx.graphics.getDeltaTime());
		this.jinbiState.apply(jinbiSkeleton);
		this.jinbiSkeleton.updateWorldTransform();
		this.polygonSpriteBatch.setProjectionMatrix(camera.combined);
		this.polygonSpriteBatch.begin();
		int len=world.coins.size();
		Coin coin;
		for(int i=0;i<len;i++){
			coin=world.coins.get(i);
			this.jinbiSkeleton.setPosition(coin.position.x, coin.position.y-24.0f);
			this.renderer.draw(polygonSpriteBatch, jinbiSkeleton);
		}
		len=world.toolCoins.size();
		for(int i=0;i<len;i++){
			coin=world.toolCoins.get(i);
			// tool coins are positioned relative to the screen bottom
			this.jinbiSkeleton.setPosition(coin.position.x, coin.position.y-24.0f+this.camera.position.y-400.0f);
			this.renderer.draw(polygonSpriteBatch, jinbiSkeleton);
		}
		this.polygonSpriteBatch.end();
	}
	 /**
	  * Draws the ice overlay centred on each frozen balloon and enemy, with small per-type nudges:
	  * x +5/+15/+10, and y +10 for Enemy1.
	  */
	 void renderBingdong(){
		 this.batcher.begin();
		Qiqiu qiqiu;
		Enemy1 enemy1;
		Enemy2 enemy2;
		int len=world.qiqius.size();
		for(int i=0;i<len;i++){
			qiqiu=world.qiqius.get(i);
			if(qiqiu.isBingdong){
				this.batcher.draw(GongyongAssets.bingdong0Region, qiqiu.position.x-GongyongAssets.bingdong0Region.getRegionWidth()/2.0f+5
						,qiqiu.position.y-GongyongAssets.bingdong0Region.getRegionHeight()/2.0f+20-20
						);
			}
		}
		len=world.enemies1.size();
		for(int i=0;i<len;i++){
			enemy1=world.enemies1.get(i);
			if(enemy1.isBingdong){
				this.batcher.draw(GongyongAssets.bingdong0Region, enemy1.position.x-GongyongAssets.bingdong0Region.getRegionWidth()/2.0f+15
						,enemy1.position.y-GongyongAssets.bingdong0Region.getRegionHeight()/2.0f+10
						);
			}
		}
		len=world.enemies2.size();
		for(int i=0;i<len;i++){
			enemy2=world.enemies2.get(i);
			if(enemy2.isBingdong){
				this.batcher.draw(GongyongAssets.bingdong0Region,enemy2.position.x-GongyongAssets.bingdong0Region.getRegionWidth()/2.0f+10
						,enemy2.position.y-GongyongAssets.bingdong0Region.getRegionHeight()/2.0f
						);
			}
		}
		 batcher.end();
	 }
	/**
	 * Not drawn in game mode 1. The red line uses the score-to-height mapping y = 1000 - score *
	 * div, taken at aimScore[modeIs][2] and lowered by half of Bob's height plus 125.
	 */
	void renderHongxian(){
		if(world.game.gameMode!=1){
		this.camera.update();
		this.batcher.setProjectionMatrix(camera.combined);
		this.batcher.begin();
		 this.batcher.draw(GongyongAssets.hongxianRegion, 0,  1000-world.aimScore[world.modeIs][2]*world.div[world.modeIs]-Bob.BOB_HEIGHT/2-125);
		this.batcher.end();
		}
	}
	
	/**
	 * Bob's animation track is reset only when the world state changes: run loops "fallfront2",
	 * and any other state plays "deathfront" once.
	 */
	void render(){
		if(bobState!=world.bobState){
			bobState=world.bobState;
			this.renzheState.clearTrack(0);
		this.renzheSkeleton.setToSetupPose();
		if(bobState==World.BobState.run){
		this.renzheState.setAnimation(0, "fallfront2", true);
		}
		else
		this.renzheState.setAnimation(0, "deathfront", false);
		}
		if(world.isQiliu){
			this.qiliuState.setAnimation(0, "jiaxue", false);
		}
		// The camera only moves down, keeping Bob 180 units above its centre while he is alive.
		if(bobState!=World.BobState.death&&camera.position.y+180.0f>world.bob.position.y){
			camera.position.y=world.bob.position.y-180.0f;
		}
		// In mode 0 the camera stops 200 units above the aim line, so the view never scrolls past
		// the goal.
		if(world.game.gameMode==0&&camera.position.y-200.0f<1000-world.aimScore[world.modeIs][2]*world.div[world.modeIs]-Bob.BOB_HEIGHT/2){
			camera.position.y=1000-world.aimScore[world.modeIs][2]*world.div[world.modeIs]-Bob.BOB_HEIGHT/2+200.0f;
		}
		if(camera.position.y+400.0f<offsetY){
			offsetY-=800.0f;
		}
		tmpY=camera.position.y;
		world.cameraY=camera.position.y;
	camera.update();	
	batcher.setProjectionMatrix(camera.combined);
	// parallax layers move the camera themselves
	this.renderBackground0();
	this.renderYuns();
	this.renderBackground1();
	this.renderBackground2();
	this.renderTa0();
	this.renderShu();
	camera.position.y=tmpY;//恢复
	camera.update();	
	batcher.setProjectionMatrix(camera.combined);
	// With div = 10, for example, the marker steps once the view top drops below -20, and jinduY
	// becomes -12.
	if(camera.position.y+400.0f<jinduY*world.div[world.modeIs]){
		jinduY-=10;
	}
	// Drawn with the restored camera, so these objects use real world coordinates.
	this.renderQiliu();
	this.renderCoins();
	this.renderBob();
	this.renderWudi();
	this.renderQiqiu();
	this.renderEnemies1();
	this.renderEnemies2();
	this.renderQiangs();
	this.renderZanais();
	this.renderBingdong();
	this.renderHongxian();
	this.renderJindu();
	this.renderTishi();
	}
	/**
	 * After a previous play, last-death and best-score markers are right-aligned 15 units from the
	 * edge, at their heights on the y = 1000 - div * score scale.
	 */
	void renderTishi(){
		if(world.played){
		batcher.begin();
	this.batcher.draw(GongyongAssets.lastDieRegion, 480-GongyongAssets.lastDieRegion.getRegionWidth()-15, 1000-world.div[world.modeIs]*world.lastDie);
	this.batcher.draw(GongyongAssets.bestScoreRegion, 480-GongyongAssets.bestScoreRegion.getRegionWidth()-15, 1000-world.div[world.modeIs]*world.bestScore);
		batcher.end();}
	}
	/**
	 * Draws 22 ruler tiles, 11 above and 11 below offsetY, so the ruler scrolls with the walls.
	 */
	void renderJindu(){
		batcher.begin();
		for(int i=0;i<11;i++){
			batcher.draw(GongyongAssets.jindu0Region, 0, (offsetY+i*(GongyongAssets.jindu0Region.getRegionHeight())));
			batcher.draw(GongyongAssets.jindu0Region, 0, (offsetY-(i+1)*GongyongAssets.jindu0Region.getRegionHeight()));
		}
	batcher.draw(GongyongAssets.jindu1Region, 20,  jinduY*world.div[world.modeIs]+100-GongyongAssets.jindu1Region.getRegionHeight()/2.0f);
	world.game.fontb.setColor(253/255.0f, 234/255.0f, 201/255.0f, 1.0f);
	// The label reads -(jinduY - 8): the initial jinduY of -2 shows "10m", and after one step
	// (-12) it shows "20m".
	world.game.fontb.draw(batcher, -(jinduY-8)+"m", 50, jinduY*world.div[world.modeIs]+100+(60-15));
	batcher.end();
	}
	/**
	 * Only the PolygonSpriteBatch is disposed here, since it is the only batch this class creates;
	 * batcher is supplied by the caller.
	 */
	void dispose(){
		if(this.polygonSpriteBatch!=null)
			this.polygonSpriteBatch.dispose();
	}
}
