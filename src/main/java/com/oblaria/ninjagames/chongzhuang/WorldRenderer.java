/*
 * Draws one frame of the world with libGDX and Spine, and keeps the camera following the player.
 * The constructor fetches skeleton data from world.game.manager and builds a Skeleton and
 * AnimationState for each effect, plus 24 for the posts. Each frame, render() compares its cached
 * copies of World's bobState, enemyState and muzhuangStates with the live values. It switches an
 * animation only when one of them changes, moves the camera toward bob, writes world.cameraY, and
 * then draws the layers in a fixed back-to-front order. Plain sprites and text go through the
 * shared SpriteBatch, while skeletons go through the PolygonSpriteBatch and SkeletonRenderer that
 * BobLoad creates.
 */
package com.oblaria.ninjagames.chongzhuang;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.chongzhuang.World.BobState;
import com.oblaria.ninjagames.chongzhuang.World.EnemyState;
import com.oblaria.ninjagames.chongzhuang.World.MuzhuangState;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {
	Skeleton renzheSkeleton;
	AnimationState renzheState;
	Skeleton enemy1Skeleton;
	AnimationState enemy1State;
	
	Skeleton enemy2Skeleton;
	AnimationState enemy2State;
	
	Skeleton enemy3Skeleton;
	AnimationState enemy3State;
	
	Skeleton deathSkeleton;
	AnimationState deathState;
	
	Skeleton jinbiSkeleton;
	AnimationState jinbiState;
	
	Skeleton ruiqiSkeleton;
	AnimationState ruiqiState;
	
	Skeleton wudiSkeleton;
	AnimationState wudiState;
	
	
	Skeleton xingxingSkeleton;
	AnimationState xingxingState;
	
	Skeleton dizzySkeleton;
	AnimationState dizzyState;
	
	

  /**
   * One skeleton and state per post slot, indexed by Muzhuang.index, so each post can play its own
   * "cut" or "idle" animation; an index outside 0..23 would throw in renderZanai0.
   */
  Skeleton muzhuangSkeleton[]=new Skeleton[24];
  AnimationState muzhuangState[]=new AnimationState[24];

	
	PolygonSpriteBatch polygonSpriteBatch;
	SkeletonRenderer renderer;
	/**
	 * Starts as idle to match the "idlesaid" animation BobLoad sets, so the first render()
	 * restarts nothing while the world is still idle.
	 */
	BobState bobState = BobState.idle;
	/**
	 * Starts as run to match the "run" animation enemy1Load sets.
	 */
	EnemyState enemyState = EnemyState.run;
	/**
	 * Cached post states compared each frame with world.muzhuangStates; they are filled with idle
	 * to match the "idle" loop each post skeleton starts with.
	 */
	MuzhuangState muzhuangStates[]=new MuzhuangState[24];

	int index=0;
	
	World world;
	OrthographicCamera camera;
	SpriteBatch batcher;
	BitmapFont fonta=new BitmapFont(Gdx.files.internal("font/a.fnt"),Gdx.files.internal("font/a.png"), false);
	TextureAtlas enemy1Atlas,enemy2Atlas,enemy3Atlas,deathAtlas,jinbiAtlas,ruiqiAtlas,muzhuangAtlas,wudiAtlas,xingxingAtlas;
	
	public WorldRenderer(World world, SpriteBatch batcher) {
		// Converts the hex colour channels to the 0..1 range BitmapFont expects, e.g. 0x7b/255 is
		// about 0.48.
		fonta.setColor(0x7b/255.0f, 0x99/255.0f, 0xa1/255.0f, 1);
		this.world = world;
		this.batcher = batcher;
		this.camera = new OrthographicCamera(480, 800);
		this.camera.position.set(480 / 2f, 800 / 2f, 0);
		for(int i=0;i<24;i++)muzhuangStates[i]=MuzhuangState.idle;
		// BobLoad must run before any render call because it also creates the renderer and
		// polygonSpriteBatch used by every skeleton draw method.
		BobLoad();
		enemy1Load();
		enemy2Load();
		enemy3Load();
		jinbiLoad();
		deathLoad();
		ruiqiLoad();
		muzhuangLoad();
		wudiLoad();
		xingxingLoad();
		dizzyLoad();
	}
	private void xingxingLoad() {
        SkeletonData skeletonData = world.game.manager.get("data/xingxing/bggif1.skel", MySpineData.class).skeletonData;
        xingxingSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.3f);
        xingxingState = new AnimationState(stateData);
        // Loops track 0 on the animation named "2" for the whole session; nothing else changes it.
        xingxingState.setAnimation(0, "2", true);
        xingxingSkeleton.setToSetupPose();
		
	}
	void dizzyLoad() {
        SkeletonData skeletonData = world.game.manager.get("data/yun/dizzy.skel",MySpineData.class).skeletonData;
        dizzySkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.3f);
        dizzyState = new AnimationState(stateData);
        dizzyState.setAnimation(0, "animation", true);
        dizzySkeleton.setToSetupPose();
	}
	void wudiLoad() {
        SkeletonData skeletonData = world.game.manager.get("data/wudi/wudi.skel", MySpineData.class).skeletonData;
        wudiSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.3f);
        wudiState = new AnimationState(stateData);
        wudiState.setAnimation(0, "animation", true);
        wudiSkeleton.setToSetupPose();
	}

	void muzhuangLoad(){
		
        SkeletonData skeletonData = world.game.manager.get("data/muzhuang/muzhaung.skel",MySpineData.class).skeletonData;
        // All 24 skeletons share one SkeletonData but get their own Skeleton and AnimationState,
        // so their poses and animation times are independent.
        for(int i=0;i<24;i++)
        {
        	muzhuangSkeleton[i] = new Skeleton(skeletonData);
        	AnimationStateData stateData = new AnimationStateData(skeletonData);
        	stateData.setDefaultMix(0.3f);
        	muzhuangState[i] = new AnimationState(stateData);
        	muzhuangState[i].setAnimation(0, "idle",true);
        	muzhuangSkeleton[i].setToSetupPose();
        }
	}
	
	void ruiqiLoad(){
        SkeletonData skeletonData = world.game.manager.get("data/ruiqi/common_ruiqi_hit.skel",MySpineData.class).skeletonData;
        ruiqiSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.3f);
        ruiqiState = new AnimationState(stateData);
        // Played once, not looped; render() restarts it when world.sign is set or bob enters the
        // death state.
        ruiqiState.setAnimation(0, "animation",false);
        ruiqiSkeleton.setToSetupPose();
	}
	void deathLoad(){
        SkeletonData skeletonData = world.game.manager.get("data/die/deathtx.skel",MySpineData.class).skeletonData;
        deathSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.3f);
        deathState = new AnimationState(stateData);
        deathState.setAnimation(0, "animation",false);
        deathSkeleton.setToSetupPose();
	}
	
	void jinbiLoad(){
        SkeletonData skeletonData = world.game.manager.get("data/jinbi/jinbi.skel",MySpineData.class).skeletonData;
        jinbiSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        // A shorter mix than the other effects, though it only matters if another animation is
        // later set on this state.
        stateData.setDefaultMix(0.05f);
        jinbiState = new AnimationState(stateData);
        jinbiState.setAnimation(0, "animation",true);
        jinbiSkeleton.setToSetupPose();
	}

	void BobLoad(){
        renderer = new SkeletonRenderer();
        polygonSpriteBatch = new PolygonSpriteBatch();
        
        SkeletonData skeletonData;
        // MyGame.BOB_IS selects the skeleton folder: values 0, 1 and 2 pick their own folder, and
        // every other value falls through to renzhe3.
        if(MyGame.BOB_IS==0)skeletonData = world.game.manager.get("data/renzhe0/renzhe1/renzhe.skel",MySpineData.class).skeletonData;
        else if(MyGame.BOB_IS==1)skeletonData = world.game.manager.get("data/renzhe1/renzhe1/renzhe.skel",MySpineData.class).skeletonData;
        else if(MyGame.BOB_IS==2)skeletonData = world.game.manager.get("data/renzhe2/renzhe1/renzhe.skel",MySpineData.class).skeletonData;
        else skeletonData = world.game.manager.get("data/renzhe3/renzhe1/renzhe.skel",MySpineData.class).skeletonData; 
        renzheSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.3f);
        renzheState = new AnimationState(stateData);
        renzheState.setAnimation(0, "idlesaid", true);
        renzheSkeleton.setToSetupPose();
	}
	void enemy3Load() {
        SkeletonData skeletonData = world.game.manager.get("data/enemy3/diren3.skel",MySpineData.class).skeletonData;
        enemy3Skeleton = new Skeleton(skeletonData);
        
        // Mirrored horizontally so this enemy faces the other way from its exported pose; enemy2
        // does the same and enemy1 does not.
        enemy3Skeleton.setFlip(true, false);
        
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.2f);
        enemy3State = new AnimationState(stateData);
        enemy3State.setAnimation(0, "idle", true);
        enemy3Skeleton.setToSetupPose();
	}
	
	void enemy2Load() {
        SkeletonData skeletonData = world.game.manager.get("data/enemy2/diren2.skel",MySpineData.class).skeletonData;
        enemy2Skeleton = new Skeleton(skeletonData);
        
        enemy2Skeleton.setFlip(true, false);
        
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.2f);
        enemy2State = new AnimationState(stateData);
        enemy2State.setAnimation(0, "idle", true);
        enemy2Skeleton.setToSetupPose();
	}

	void enemy1Load(){
        SkeletonData skeletonData = world.game.manager.get("data/enemy1/enemy1.skel",MySpineData.class).skeletonData;
        enemy1Skeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.2f);
        enemy1State = new AnimationState(stateData);
        enemy1State.setAnimation(0, "run", true);
        enemy1Skeleton.setToSetupPose();
	}
	void renderBackground(){
		batcher.begin();
		// Anchors the background at the camera's bottom-left corner (centre minus half of
		// 480x800), so it stays fixed on screen as the camera scrolls.
		batcher.draw(ChongzhuangAssets.backgroundRegion,  camera.position.x - 240,  camera.position.y - 400);
		batcher.end();
	}
	/**
	 * Returns the characters in reverse order by prepending each one; an empty string returns
	 * empty.
	 */
	String reverseString(String string){
		String answer=new String("");
		int n=string.length();
		for (int i=0;i<n;++i){
			answer=string.charAt(i)+answer;
		}
	return answer;
	}
	// Formats x with a comma between each group of three digits.
	String getString(int x) {
		int count=0;
		String string = Integer.toString(x);
		string=reverseString(string);
		String answer=new String("");
		int n=string.length();
		for(int i=0;i<n;++i){
			answer=answer+string.charAt(i);
			++count;
			// Works on the reversed digits, so the groups count from the right. For 1234567 the
			// reversed string "7654321" becomes "765,432,1", which reverses to "1,234,567". The
			// i!=n-1 test stops a trailing comma, and the '-' test stops one before the sign: -123
			// gives "-123", not "-,123".
			if(count==3&&i!=n-1&&string.charAt(i+1)!='-'){
				count=0;answer+=",";
			}
		}
		return reverseString(answer);
	}
	void renderTaizis(){
		batcher.begin();
		// Three platforms are recycled; each one's y in world.taiziY decides its floor number and
		// markers.
		for(int i=0;i<3;i++)
		{
			batcher.draw(ChongzhuangAssets.depthRegion,  50 ,world.taiziY[i]+60);
			batcher.draw(ChongzhuangAssets.taizi0Region,  0,  world.taiziY[i]);
			// Draws the eight plank tiles from right to left, so each tile to the left is drawn
			// over the one to its right.
			for(int j=7;j>=0;j--)batcher.draw(ChongzhuangAssets.taizi1Region,  64 * j-19,  world.taiziY[i]+35);
			if(!world.isJinxiang)
			{
				// Floor number is taiziY/250 minus 1, truncated; for example, taiziY 750 gives 2.
				String string=getString((int) (world.taiziY[i]/250)-1);
				fonta.draw(batcher, string,  90-fonta.getBounds(string).width/2, world.taiziY[i] + 114);	
				// The end sign appears only in gameMode 0, on the platform whose floor number
				// equals the third aimScore entry for the current mode.
				if(world.game.gameMode==0&&((int) (world.taiziY[i]/250)-1)==world.aimScore[world.modeIs][2])batcher.draw(GongyongAssets.endRegion,  30,  world.taiziY[i]+65);
			}
			else  
			{
				
				// In the other direction the label is counted from 550: taiziY 1050 gives
				// (500/250)-1+2 = 3. The int cast truncates toward zero, so taiziY 300 gives
				// -1-1+2 = 0.
				String string=getString((int) ((world.taiziY[i]-550)/250)-1+2);
				fonta.draw(batcher, string,  90-fonta.getBounds(string).width/2, world.taiziY[i] + 114);	
				// Here the end sign matches when the label equals the negated target.
				if(world.game.gameMode==0&&((int) ((world.taiziY[i]-550)/250)-1+2)==-world.aimScore[world.modeIs][2])batcher.draw(GongyongAssets.endRegion,  30,  world.taiziY[i]+65);
			}
			if(world.played)
				{
					// The last-death marker is skipped when it equals bestScore, because both use
					// the same sign position and only the best-score sign should show.
					if(world.lastDie!=world.bestScore&&(int)(world.taiziY[i]/250)-1==world.lastDie)
					{
						batcher.draw(GongyongAssets.paiziRegion,  445,  world.taiziY[i]+60);
						batcher.draw(GongyongAssets.lastDieRegion,  385, world.taiziY[i]+60+70);
					}
					if((int)(world.taiziY[i]/250)-1==world.bestScore)
					{
						batcher.draw(GongyongAssets.paiziRegion,  445,  world.taiziY[i]+60);
						batcher.draw(GongyongAssets.bestScoreRegion,  385, world.taiziY[i]+60+70);						
					}
				}
			
		}
		batcher.end();
	}
	
	
	void renderBob(){
        renzheState.update(Gdx.graphics.getDeltaTime());
        renzheSkeleton.update(Gdx.graphics.getDeltaTime());
        renzheState.apply(renzheSkeleton);
        renzheSkeleton.updateWorldTransform();
        
        // Spine places a skeleton at its root, so the y is shifted down by half of BOB_HEIGHT to
        // put the feet at the bottom of bob's box.
        renzheSkeleton.setPosition(world.bob.position.x, world.bob.position.y-Bob.BOB_HEIGHT/2);
        
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        renderer.draw(polygonSpriteBatch, renzheSkeleton);
        polygonSpriteBatch.end();
	}
	/**
	 * One enemy2, one enemy3 and one coin skeleton are animated once per frame and then drawn at
	 * every grid cell that needs them, so all copies show the same animation frame.
	 */
	void renderZanai1(){
        enemy2State.update(Gdx.graphics.getDeltaTime());
        enemy2State.apply(enemy2Skeleton);
        enemy2Skeleton.updateWorldTransform();
        
        enemy3State.update(Gdx.graphics.getDeltaTime());
        enemy3State.apply(enemy3Skeleton);
        enemy3Skeleton.updateWorldTransform();
        
        jinbiState.update(Gdx.graphics.getDeltaTime());
        jinbiState.apply(jinbiSkeleton);
        jinbiSkeleton.updateWorldTransform();
        
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        for(int i=0;i<3;i++)
        	for(int j=0;j<8;j++)
        		if(world.vis[i][j]==1){
        			enemy2Skeleton.setPosition(65*j+20,world.taiziY[i]+50);
        			renderer.draw(polygonSpriteBatch, enemy2Skeleton);
        		}
        		else if(world.vis[i][j]==2)
        		{
        			enemy3Skeleton.setPosition(65*j+20,world.taiziY[i]+50);
        			renderer.draw(polygonSpriteBatch, enemy3Skeleton);
        		}
        		else if(world.vis[i][j]==-1){
        			jinbiSkeleton.setPosition(65*j+20,world.taiziY[i]+50);
        			renderer.draw(polygonSpriteBatch, jinbiSkeleton);
        		}
        for(int i=0,n=world.toolCoins.size();i<n;++i){
            Coin coin = world.toolCoins.get(i);
            // Tool coin positions are added to the camera's bottom edge (camera.position.y-400),
            // so the coins stay fixed on screen while the world scrolls beneath them.
            jinbiSkeleton.setPosition(coin.position.x,coin.position.y-24+camera.position.y-400);
            renderer.draw(polygonSpriteBatch, jinbiSkeleton);
        }
        polygonSpriteBatch.end();		
	}
	void renderZanai0(){
		// All 24 post animations advance every frame, even for slots with no post in
		// world.muzhuangs, so their animation time keeps running.
		for(int i=0;i<24;i++)
		{
	        muzhuangState[i].update(Gdx.graphics.getDeltaTime());
	        muzhuangState[i].apply(muzhuangSkeleton[i]);
	        muzhuangSkeleton[i].updateWorldTransform();
		}
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        for(int i=0,n=world.muzhuangs.size();i<n;i++){
            Muzhuang muzhuang = world.muzhuangs.get(i);
            // This local shadows the unused index field; it selects which of the 24 skeletons is
            // drawn at this post.
            int index=muzhuang.index;
            muzhuangSkeleton[index].setPosition(muzhuang.x, muzhuang.y);
        	renderer.draw(polygonSpriteBatch, muzhuangSkeleton[index]);
        }
        polygonSpriteBatch.end();
	}
	void renderEnemy(){
        enemy1State.update(Gdx.graphics.getDeltaTime());
        enemy1State.apply(enemy1Skeleton);
        enemy1Skeleton.updateWorldTransform();
        
        enemy1Skeleton.setPosition(world.enemyX,world.enemyY);
        
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        renderer.draw(polygonSpriteBatch, enemy1Skeleton);
        polygonSpriteBatch.end();
	}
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
	void renderRuiqi(){
        ruiqiState.update(Gdx.graphics.getDeltaTime());
        ruiqiSkeleton.update(Gdx.graphics.getDeltaTime());
        ruiqiState.apply(ruiqiSkeleton);
        ruiqiSkeleton.updateWorldTransform();
        // During death the hit effect follows bob; otherwise it plays at world.xxx and world.yyy.
        if(bobState==BobState.death)ruiqiSkeleton.setPosition(world.bob.position.x, world.bob.position.y);
        else ruiqiSkeleton.setPosition(world.xxx, world.yyy);
        
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        renderer.draw(polygonSpriteBatch, ruiqiSkeleton);
        polygonSpriteBatch.end();
	}
	
	void renderWudi(){
        // Draws only while wudiTime or tishiTime is non-negative; when both are negative the
        // animation is not advanced either, so it resumes from where it stopped.
        if(world.wudiTime<0&&world.tishiTime<0)return;
        wudiState.update(Gdx.graphics.getDeltaTime());
        wudiSkeleton.update(Gdx.graphics.getDeltaTime());
        wudiState.apply(wudiSkeleton);
        wudiSkeleton.updateWorldTransform();
        camera.update();
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        wudiSkeleton.setPosition(world.bob.position.x, world.bob.position.y-Bob.BOB_HEIGHT/2-10);
        renderer.draw(polygonSpriteBatch, wudiSkeleton);
        polygonSpriteBatch.end();		
	}
	void renderBingdong(){
		// Shown only while bingdongTime is non-negative. It covers every enemy cell (grid values 1
		// or 2), the running enemy, and each post, but not coins.
		if(world.bingdongTime<0)return;
		batcher.begin();
		for(int i=0;i<3;i++)
        	for(int j=0;j<8;j++)
        		if(world.vis[i][j]==1||world.vis[i][j]==2)
        		{
        			batcher.draw(GongyongAssets.bingdong0Region, 60*j, world.taiziY[i]+40);
        		}
        batcher.draw(GongyongAssets.bingdong0Region, world.enemyX-30, world.enemyY-10);
        for(int i=0,n=world.muzhuangs.size();i<n;++i){
            Muzhuang muzhuang = world.muzhuangs.get(i);
            batcher.draw(GongyongAssets.bingdong0Region, muzhuang.x-30, muzhuang.y-10);
        }
		batcher.end();
	}
	void render () {
		// Animations change only when the state differs from the cached copy; setting them every
		// frame would keep restarting them at time zero. clearTrack and setToSetupPose remove the
		// old animation's pose before the new one starts.
		if(bobState!=world.bobState)
		{
			bobState=world.bobState;
			renzheSkeleton.setToSetupPose();
            renzheState.clearTrack(0);
			if(bobState==BobState.idle)renzheState.setAnimation(0, "idlesaid", true);
			else if(bobState==BobState.atk2){renzheState.setAnimation(0, "atk_3", false);}
			else if(bobState==BobState.atk1){renzheState.setAnimation(0, "rush", false);}
			else if(bobState==BobState.yun){renzheState.setAnimation(0, "dizzy", true);}
			else if(bobState==BobState.death){renzheState.setAnimation(0, "deathsaid5", false);
			                 // Entering death also restarts the hit effect, which renderRuiqi then
			                 // positions on bob.
			                 ruiqiSkeleton.setToSetupPose();  ruiqiState.setAnimation(0, "animation", false); }
		} 
		for(int i=0;i<24;i++){
			if(muzhuangStates[i]!=world.muzhuangStates[i])
			{
				muzhuangStates[i]=world.muzhuangStates[i];
				// Run plays "cut" once, and idle loops "idle"; any other post state updates the
				// cache but leaves the current animation playing.
				if(muzhuangStates[i]==MuzhuangState.run){ muzhuangSkeleton[i].setToSetupPose(); muzhuangState[i].setAnimation(0, "cut", false);}
				else if(muzhuangStates[i]==MuzhuangState.idle)  {muzhuangSkeleton[i].setToSetupPose();muzhuangState[i].setAnimation(0, "idle",true);}
			}
		}
		if(enemyState!=world.enemyState)
		{
			enemyState=world.enemyState;
			enemy1Skeleton.setToSetupPose();
			if(enemyState==EnemyState.run)enemy1State.setAnimation(0, "run",true);
			else enemy1State.setAnimation(0,"atk_1",false);
		}
		// While world.sign stays true, the hit effect restarts from its first frame on every
		// frame.
		if(world.sign)
		{
			ruiqiSkeleton.setToSetupPose();
			ruiqiState.setAnimation(0, "animation", false);
		}
		if(!world.isJinxiang){
			// The target is bob.y plus 400-(BOB_HEIGHT/2+355). While the camera is below that
			// target by more than one unit, it climbs 1500 units per second, about 25 per frame at
			// 60 fps. Otherwise it snaps to the target, so a target below the camera is reached at
			// once.
			if(camera.position.y - world.bob.position.y < 400-(Bob.BOB_HEIGHT/2+300+55)-1){
				camera.position.y += 1500 * Gdx.graphics.getDeltaTime();
			}else {camera.position.y = 400-(Bob.BOB_HEIGHT/2+300+55) + world.bob.position.y; }
		}
		else
		{
			// The mirror of the upward case: when the camera is above the target by more than one
			// unit it descends at 1500 units per second, and otherwise it snaps.
			if(camera.position.y - world.bob.position.y > 400-(Bob.BOB_HEIGHT/2+300+55)+1){
				camera.position.y -= 1500 * Gdx.graphics.getDeltaTime();
			}else camera.position.y = 400-(Bob.BOB_HEIGHT/2+300+55) + world.bob.position.y;			
		}
		// Publishes the camera's bottom edge so World can convert between screen and world y; it
		// is computed before camera.update, which only rebuilds the matrices.
		world.cameraY=camera.position.y-400;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		// Like world.sign, this restarts the death effect on every frame the flag is true.
		if(world.boom)deathState.setAnimation(0, "animation",false);
		
		// Draw order is back to front: background, stars, platforms, bob, enemy, posts, grid
		// enemies and coins, then effects and ice on top, with the dizzy marker last.
		renderBackground();
		renderXingxing();
		renderTaizis();
		renderBob();
		renderEnemy();
		renderZanai0();
		renderZanai1();
		renderDeath();
		renderRuiqi();
		renderWudi();
		renderBingdong();
		renderDizzy();
	}
	void renderDizzy() {
        dizzyState.update(Gdx.graphics.getDeltaTime());
        dizzySkeleton.update(Gdx.graphics.getDeltaTime());
        dizzyState.apply(dizzySkeleton);
        dizzySkeleton.updateWorldTransform();
        // The dizzy animation keeps advancing every frame but is drawn above bob's head only in
        // the yun state.
        if(bobState==BobState.yun){
        dizzySkeleton.setPosition(world.bob.position.x-5, world.bob.position.y+Bob.BOB_HEIGHT/2+10);
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        renderer.draw(polygonSpriteBatch, dizzySkeleton);
        polygonSpriteBatch.end();
        }
	}
	private void renderXingxing() {
        xingxingState.update(Gdx.graphics.getDeltaTime());
        xingxingSkeleton.update(Gdx.graphics.getDeltaTime());
        xingxingState.apply(xingxingSkeleton);
        xingxingSkeleton.updateWorldTransform();
        // Fixed at the bottom-centre of the world rather than of the camera, so it scrolls with
        // the platforms.
        xingxingSkeleton.setPosition(480/2,0);
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        renderer.draw(polygonSpriteBatch, xingxingSkeleton);
        polygonSpriteBatch.end();
	}
	void dispose(){
		// Only the PolygonSpriteBatch created here is disposed; the shared SpriteBatch comes from
		// the caller.
		if(polygonSpriteBatch!=null)polygonSpriteBatch.dispose();
	}
}
