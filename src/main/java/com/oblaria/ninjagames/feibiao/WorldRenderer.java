/*
 * Draws each frame of the level from the state held in World: a parallax backdrop, ground, HUD
 * stars, the player, enemies, zuzis, feibiao sprites, coins and Spine effects. The constructor
 * builds every Sprite, Skeleton and AnimationState once from assets already loaded in the game's
 * asset manager. render() then moves an orthographic camera to follow world.middle, wraps the
 * repeating background offsets, and turns changes in World's player and enemy states into new
 * Spine animations. It then calls the draw helpers from back to front. The helpers share one
 * camera, the SpriteBatch passed in by the caller, and one PolygonSpriteBatch with a
 * SkeletonRenderer for skeletons; each helper begins and ends its own batch.
 */
package com.oblaria.ninjagames.feibiao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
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
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {


	/**
	 * Spacing between the three deng lamps. render() moves a lamp forward by three times this
	 * (900) once it falls behind, so the set of lamps repeats every 900 units.
	 */
	static final float DELTA = 300;

	World world;
	OrthographicCamera camera;
	SpriteBatch batcher;


	Sprite sprite0;
	Sprite sprite1;
	Sprite sprite2;
	Sprite zuziSprite;

	/**
	 * Last player state that was turned into an animation. render() compares it with
	 * world.bobState and sets an animation only on a change. It starts at run to match the runsaid
	 * loop set in BobLoad().
	 */
	World.BobState bobState = World.BobState.run;
	SkeletonRenderer renderer;

	Skeleton renzheSkeleton;


	PolygonSpriteBatch polygonSpriteBatch;

	TextureAtlas renzheAtlas;
	AnimationState renzheState;
	/**
	 * Sets up a 480 by 800 camera whose view starts at x 0 to 480. Fills enemyStates with idle, so
	 * any other state seen on the first frame triggers an animation. Fills the layer widths: 901,
	 * 903 and 909 for layers 0 to 2, and 960 for layers 3 to 6, leaving 7 to 9 at zero. The load
	 * calls must come after world is stored, since each one reads world.game.manager.
	 */
	public WorldRenderer(World world, SpriteBatch batcher) {

		this.world = world;
		this.batcher = batcher;
		this.camera = new OrthographicCamera(480, 800);
		camera.position.set(480 / 2, 800 / 2, 0);


		for(int i=0;i<3;i++)
			for(int j=0;j<6;j++)
				enemyStates[i][j] = World.EnemyState.idle;

		// Lamps start at x 20, 320 and 620.
		for (int i=0;i<3;i++)
			dengOffset[i]=20+DELTA*i;
		for (int i=0;i<7;i++){
			if(i==0)width[i] = 903-2;
			else if(i==1) width[i] = 905-2;
			else if(i==2) width[i] = 911-2;
			else width[i] = 962-2;
		}
		sprite0 = new Sprite(FeibiaoAssets.feibiao0Region);
		sprite0.setScale(0.4f);
		sprite1 = new Sprite(FeibiaoAssets.feibiao1Region);
		sprite1.setScale(0.4f);
		zuziSprite = new Sprite(FeibiaoAssets.zuziRegion);
		// Flipped on both axes and pivoted on its bottom centre, so the rotations in renderZuzi
		// turn it about that point.
		zuziSprite.flip(true, true);
		zuziSprite.setOrigin(zuziSprite.getWidth()/2,0);

		BobLoad();
		enemy1Load();
		enemy2Load();
		enemy3Load();
		creatLoad();
		jinbiLoad();
		deathLoad();
		wudiLoad();
		denglongLoad();

	}

	Skeleton wudiSkeleton;
	TextureAtlas wudiAtlas;
	AnimationState wudiState;
	/**
	 * Each load method builds its Skeleton and AnimationState from a .skel that the asset manager
	 * must already hold; AssetManager.get throws for a path that is not loaded. The 0.3 second
	 * default mix blends any later animation switch.
	 */
	void wudiLoad(){
		SkeletonData s = world.game.manager.get("data/wudi/wudi.skel", MySpineData.class).skeletonData;
		wudiSkeleton = new Skeleton(s);
		AnimationStateData stateData = new AnimationStateData(s);
		stateData.setDefaultMix(0.3f);
		wudiState = new AnimationState(stateData);
		wudiState.setAnimation(0, "animation", true);
		wudiSkeleton.setToSetupPose();
	}

	Skeleton denglongSkeleton;
	TextureAtlas denglongAtlas;
	AnimationState denglongState;
	void denglongLoad(){
		SkeletonData s = world.game.manager.get("data/denglong/denglong.skel", MySpineData.class).skeletonData;
		denglongSkeleton = new Skeleton(s);
		AnimationStateData stateData = new AnimationStateData(s);
		stateData.setDefaultMix(0.3f);
		denglongState = new AnimationState(stateData);
		denglongState.setAnimation(0, "animation", true);
		denglongSkeleton.setToSetupPose();
	}

	Skeleton deathSkeleton;
	TextureAtlas deathAtlas;
	AnimationState deathState;
	/**
	 * One-shot animation. render() calls setAnimation on it again each frame that world.deathFlag
	 * is set, so it only plays through once the flag clears.
	 */
	void deathLoad(){
		SkeletonData s = world.game.manager.get("data/die/deathtx.skel", MySpineData.class).skeletonData;

		deathSkeleton = new Skeleton(s);
		AnimationStateData stateData = new AnimationStateData(s);
		stateData.setDefaultMix(0.3f);
		deathState = new AnimationState(stateData);
		deathState.setAnimation(0, "animation", false);
		deathSkeleton.setToSetupPose();
		deathSkeleton.setBonesToSetupPose();
	}

	Skeleton jinbiSkeleton;
	TextureAtlas jinbiAtlas;
	AnimationState jinbiState;
	/**
	 * One skeleton serves every coin. renderCells moves it to each cell in turn, so all coins show
	 * the same animation frame.
	 */
	void jinbiLoad(){
		SkeletonData s = world.game.manager.get("data/jinbi/jinbi.skel", MySpineData.class).skeletonData;
		jinbiSkeleton = new Skeleton(s);
		AnimationStateData stateData = new AnimationStateData(s);
		stateData.setDefaultMix(0.05f);
		jinbiState = new AnimationState(stateData);
		jinbiState.setAnimation(0, "animation", true);
		jinbiSkeleton.setToSetupPose();
	}

	Skeleton creatSkeleton;
	TextureAtlas creatAtlas;
	AnimationState creatState;
	void creatLoad(){
		SkeletonData s = world.game.manager.get("data/creat/foundyan.skel", MySpineData.class).skeletonData;
		creatSkeleton = new Skeleton(s);
		AnimationStateData stateData = new AnimationStateData(s);
		stateData.setDefaultMix(0.3f);
		creatState = new AnimationState(stateData);
		creatState.setAnimation(0, "animation", true);
		creatSkeleton.setToSetupPose();
	}

	/**
	 * Creates the shared renderer and polygon batch that every skeleton draw uses, so it must run
	 * before any render call. BOB_IS 0, 1 and 2 choose renzhe0 to renzhe2; any other value,
	 * negative ones included, falls back to renzhe3. No default mix is set, so player animation
	 * switches cut without blending.
	 */
	void BobLoad(){
		renderer = new SkeletonRenderer();
		polygonSpriteBatch = new PolygonSpriteBatch();
		SkeletonData s;
		if(MyGame.BOB_IS==0) {
			s = world.game.manager.get("data/renzhe0/renzhe2/renzhe.skel", MySpineData.class).skeletonData;
		} else if(MyGame.BOB_IS==1){
			s = world.game.manager.get("data/renzhe1/renzhe2/renzhe.skel", MySpineData.class).skeletonData;
		} else if(MyGame.BOB_IS==2){
			s = world.game.manager.get("data/renzhe2/renzhe2/renzhe.skel", MySpineData.class).skeletonData;
		} else {
			s = world.game.manager.get("data/renzhe3/renzhe2/renzhe.skel", MySpineData.class).skeletonData;
		}

		renzheSkeleton = new Skeleton(s);
		AnimationStateData stateData = new AnimationStateData(s);
		renzheState = new AnimationState(stateData);
		renzheState.setAnimation(0, "runsaid", true);

		renzheSkeleton.setToSetupPose();
		renzheSkeleton.setBonesToSetupPose();
	}

	Skeleton enemy1Skeleton[] = new Skeleton[6];
	AnimationState enemy1State[] = new AnimationState[6];
	TextureAtlas enemy1Atlas;
	/**
	 * Each enemy type has a pool of six skeletons addressed by Enemy.index, so an index outside 0
	 * to 5 throws in renderEnemies. The six AnimationStates share one AnimationStateData, which
	 * holds only mix settings; each state keeps its own track and time.
	 */
	void enemy1Load(){
		SkeletonData s = world.game.manager.get("data/enemy1/enemy1.skel", MySpineData.class).skeletonData;
		for(int i=0;i<6;i++){
			enemy1Skeleton[i] = new Skeleton(s);
		}
		AnimationStateData stateData = new AnimationStateData(s);
		stateData.setDefaultMix(0.3f);
		for(int i=0;i<6;i++) {
			enemy1State[i] = new AnimationState(stateData);
			enemy1State[i].setAnimation(0, "run", true);
			enemy1Skeleton[i].setToSetupPose();
		}
	}
	Skeleton enemy2Skeleton[] = new Skeleton[6];
	AnimationState enemy2State[] = new AnimationState[6];
	TextureAtlas enemy2Atlas;
	/**
	 * Same pool scheme as enemy1Load, for type 1 enemies.
	 */
	void enemy2Load(){
		SkeletonData s = world.game.manager.get("data/enemy2/diren2.skel", MySpineData.class).skeletonData;
		for(int i=0;i<6;i++) {
			enemy2Skeleton[i] = new Skeleton(s);
		}
		AnimationStateData stateData = new AnimationStateData(s);
		stateData.setDefaultMix(0.3f);
		for(int i=0;i<6;i++) {
			enemy2State[i] = new AnimationState(stateData);
			enemy2State[i].setAnimation(0, "run", true);
			enemy2Skeleton[i].setToSetupPose();
		}
	}
	Skeleton enemy3Skeleton[] = new Skeleton[6];
	AnimationState enemy3State[] = new AnimationState[6];
	TextureAtlas enemy3Atlas;
	/**
	 * Same pool scheme again, for type 2 enemies.
	 */
	void enemy3Load(){
		SkeletonData s = world.game.manager.get("data/enemy3/diren3.skel", MySpineData.class).skeletonData;
		for(int i=0;i<6;i++) {
			enemy3Skeleton[i] = new Skeleton(s);
		}
		AnimationStateData stateData = new AnimationStateData(s);
		stateData.setDefaultMix(0.3f);
		for(int i=0;i<6;i++) {
			enemy3State[i] = new AnimationState(stateData);
			enemy3State[i].setAnimation(0, "run", true);
			enemy3Skeleton[i].setToSetupPose();
		}
	}

	/**
	 * Cached copy of world.enemyStates, indexed by enemy type and then by pool index. render()
	 * compares the two to detect state changes.
	 */
	World.EnemyState enemyStates[][] = new World.EnemyState[3][6];
	// parallax layers: each layer scrolls at its own fraction of the world position
	void renderBackground0() {
		// Saves the camera x that render() computed, so it can be restored before the near layers
		// and every later draw.
		float cameraX = camera.position.x;
		batcher.begin();
		// background3 uses the projection that render() already set. It is pinned to the view's
		// left edge and aligned to the top, so it never scrolls.
		batcher.draw(FeibiaoAssets.background3Region,camera.position.x - camera.viewportWidth / 2,800-FeibiaoAssets.background3Region.getRegionHeight());
		batcher.end();

		// Each far layer moves the camera to a fraction of world.middle's distance from its start.
		// For middle 1240, layer 0 gets (1240-240)*0.4+240 = 640, so it scrolls at 0.4 times the
		// speed. These use world.middle, not the clamped camera, so the far layers keep drifting
		// after render() stops the camera in mode 0.
		camera.position.x = (world.middle - camera.viewportWidth / 2) * 0.4f + camera.viewportWidth / 2;
		// Two copies are drawn, at offset and at offset+width. Once the second copy's start passes
		// the view's left edge, the pair snaps to that edge, so the 480 wide view stays covered.
		if (offset[0] + width[0] < camera.position.x - camera.viewportWidth / 2) {
			offset[0] = camera.position.x - camera.viewportWidth / 2;
		}
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(FeibiaoAssets.background0Region, offset[0], 800-FeibiaoAssets.background0Region.getRegionHeight());
		batcher.draw(FeibiaoAssets.background0Region, offset[0] + width[0], 800-FeibiaoAssets.background0Region.getRegionHeight());
		batcher.end();


		camera.position.x = (world.middle - camera.viewportWidth / 2) * 0.5f + camera.viewportWidth / 2;
		if (offset[1] + width[1] < camera.position.x - camera.viewportWidth / 2) {
			offset[1] = camera.position.x - camera.viewportWidth / 2;
		}
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(FeibiaoAssets.background1Region, offset[1], 800-FeibiaoAssets.background1Region.getRegionHeight());
		batcher.draw(FeibiaoAssets.background1Region, offset[1] + width[1], 800-FeibiaoAssets.background1Region.getRegionHeight());
		batcher.end();

		camera.position.x = (world.middle - camera.viewportWidth / 2) * 0.6f + camera.viewportWidth / 2;
		if (offset[2] + width[2] < camera.position.x - camera.viewportWidth / 2) {
			offset[2] = camera.position.x - camera.viewportWidth / 2;
		}
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(FeibiaoAssets.background2Region, offset[2], 800-FeibiaoAssets.background2Region.getRegionHeight());
		batcher.draw(FeibiaoAssets.background2Region, offset[2] + width[2], 800-FeibiaoAssets.background2Region.getRegionHeight());
		batcher.end();

		// Layer 3 gets no parallax pass; it is the pinned background3. Layer 4 moves at about 0.7.
		camera.position.x = (world.middle - camera.viewportWidth / 2) * 0.70000005f + camera.viewportWidth / 2;
		if (offset[4] + width[4] < camera.position.x - camera.viewportWidth / 2) {
			offset[4] = camera.position.x - camera.viewportWidth / 2;
		}
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(FeibiaoAssets.background4Region, offset[4], 800-FeibiaoAssets.background4Region.getRegionHeight());
		batcher.draw(FeibiaoAssets.background4Region, offset[4] + width[4], 800-FeibiaoAssets.background4Region.getRegionHeight());
		batcher.end();

		// Layers 5 and 6 scroll 1:1 with the camera that render() set, clamp included. Every draw
		// after this method uses the camera as left here.
		camera.position.x = cameraX;
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		batcher.draw(FeibiaoAssets.background6Region, offset[6], 0);
		batcher.draw(FeibiaoAssets.background6Region, offset[6] + width[6], 0);

		batcher.draw(FeibiaoAssets.background5Region, offset[5], 170);
		batcher.draw(FeibiaoAssets.background5Region, offset[5] + width[5], 170);
		batcher.end();


	}
	/**
	 * Draws the ground from offset[7], which render() wraps with a fixed 960 stride. cao1 is drawn
	 * first, so cao0 lies over it.
	 */
	void renderCaodi() {
		batcher.begin();
		batcher.draw(FeibiaoAssets.cao1Region, offset[7], 0);
		batcher.draw(FeibiaoAssets.cao1Region, offset[7] + 960, 0);

		batcher.draw(FeibiaoAssets.cao0Region, offset[7], 0);
		batcher.draw(FeibiaoAssets.cao0Region, offset[7] + 960, 0);
		batcher.end();
	}
	float offset[] = new float[10];
	float width[] = new float[10];
	float dengOffset[] = new float[3];
	void renderXing(){
		batcher.begin();

		// The rope is drawn only within 250 units of world.middle, just over half the 480 wide
		// view.
		if(Math.abs(world.shengziX-world.middle)<=(240+10))
			batcher.draw(FeibiaoAssets.shengziRegion,world.shengziX,800-100);
		// HUD stars are drawn one per world.xingNumber, 30 units apart from the view's left edge
		// at y 685, so they stay fixed on screen. Zero or a negative count draws none.
		for(int i=0;i<world.xingNumber;i++){
			batcher.draw(FeibiaoAssets.xingRegion,camera.position.x - camera.viewportWidth / 2+i*30,800-115);
		}
		batcher.end();
	}

	/**
	 * Lamps are drawn at their world positions at y 150; render() has already moved forward any
	 * lamp that fell behind.
	 */
	void renderDeng(){
		batcher.begin();
		for(int i=0;i<3;i++) {
			batcher.draw(FeibiaoAssets.dengRegion, dengOffset[i], 150);
		}
		batcher.end();
	}

	/**
	 * Advances the player animation by the frame's delta and poses the bones. It then places the
	 * skeleton with its root at the player's feet, half of BOB_HEIGHT below the centre position.
	 */
	void renderBob(){
		renzheState.update(Gdx.graphics.getDeltaTime());
		renzheState.apply(renzheSkeleton);

		renzheSkeleton.updateWorldTransform ();
		renzheSkeleton.setPosition(world.bob.position.x , world.bob.position.y-Bob.BOB_HEIGHT/2f);


		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, renzheSkeleton);
		polygonSpriteBatch.end();
	}

	void renderEnemies(){
		// All 18 pooled skeletons are advanced every frame, whether or not they are in use, so a
		// pooled animation keeps its time between uses.
		float f = Gdx.graphics.getDeltaTime();
		for(int i=0;i<6;i++){
			enemy1State[i].update(f);
			enemy1Skeleton[i].update(f);
			enemy1State[i].apply(enemy1Skeleton[i]);
			enemy1Skeleton[i].updateWorldTransform();

			enemy2State[i].update(f);
			enemy2Skeleton[i].update(f);
			enemy2State[i].apply(enemy2Skeleton[i]);
			enemy2Skeleton[i].updateWorldTransform();

			enemy3State[i].update(f);
			enemy3Skeleton[i].update(f);
			enemy3State[i].apply(enemy3Skeleton[i]);
			enemy3Skeleton[i].updateWorldTransform();
		}


		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		// Each enemy picks its pool skeleton by type and index. The y offset for each type drops
		// the root to the enemy's feet. A type other than 0, 1 or 2 is not drawn.
		for(int i=0,len = world.enemies.size();i<len;i++){
			Enemy e = world.enemies.get(i);
			int t = e.type;
			int in = e.index;
			if(t==0){
				enemy1Skeleton[in].setPosition(e.position.x, e.position.y-43.0848f);
				renderer.draw(polygonSpriteBatch, enemy1Skeleton[in]);
			} else if(t==1){
				enemy2Skeleton[in].setPosition(e.position.x, e.position.y-43.469997f);
				renderer.draw(polygonSpriteBatch, enemy2Skeleton[in]);
			}
			if(t==2){
				enemy3Skeleton[in].setPosition(e.position.x, e.position.y-48.186005f);
				renderer.draw(polygonSpriteBatch, enemy3Skeleton[in]);
			}
		}
		polygonSpriteBatch.end();

	}

	/**
	 * Lays the bingdong image over every frozen enemy, feibiao0 and zuzi. It is centred on enemies
	 * and zuzis, but on a feibiao0 its lower-left corner sits at the position.
	 */
	void renderBingdong(){
		batcher.begin();
		for(int i=0,len = world.enemies.size();i<len;i++){
			Enemy e = world.enemies.get(i);
			if(e.isBingdong)
				batcher.draw(GongyongAssets.bingdong0Region,e.position.x-GongyongAssets.bingdong0Region.getRegionWidth()/2f,
						e.position.y-GongyongAssets.bingdong0Region.getRegionHeight()/2f);
		}
		for(int i=0,len = world.feibiao0s.size();i<len;i++){
			Feibiao0 e = world.feibiao0s.get(i);
			if(e.isBingdong)
				batcher.draw(GongyongAssets.bingdong0Region,e.position.x,e.position.y);
		}
		for(int i=0,len = world.zuzis.size();i<len;i++){
			Zuzi e = world.zuzis.get(i);
			if(e.isBingdong)
				batcher.draw(GongyongAssets.bingdong0Region,e.position.x-GongyongAssets.bingdong0Region.getRegionWidth()/2f,
						e.position.y-GongyongAssets.bingdong0Region.getRegionHeight()/2f);
		}
		batcher.end();
	}

	/**
	 * Draws the creat effect at world.creatX and world.creatY every frame, whether or not
	 * world.creat is set; render() only restarts its animation.
	 */
	void renderCreat(){
		creatState.update(Gdx.graphics.getDeltaTime());
		creatSkeleton.update(Gdx.graphics.getDeltaTime());
		creatState.apply(creatSkeleton);
		creatSkeleton.updateWorldTransform();
		creatSkeleton.setPosition(world.creatX, world.creatY);

		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, creatSkeleton);
		polygonSpriteBatch.end();
	}

	/**
	 * One shared sprite is moved, pivoted and drawn for each feibiao0. The centre origin makes
	 * both the 0.4 scale and the rotation act about the middle. Rotation is 1.5 degrees per unit
	 * of rotate, so rotate 60 gives 90 degrees.
	 */
	void renderFeibiao0s(){
		batcher.begin();
		for (int i = 0, len = world.feibiao0s.size(); i < len; i++) {
			Feibiao0 feibiao = world.feibiao0s.get(i);
			sprite0.setPosition(feibiao.position.x - Feibiao0.FEIBIAO0_WIDTH / 2f,
					feibiao.position.y - Feibiao0.FEIBIAO0_HEIGHT / 2f);
			sprite0.setOrigin(sprite0.getWidth()/2,sprite0.getHeight()/2);
			sprite0.setRotation(feibiao.rotate*1.5f);
			sprite0.draw(batcher);
		}
		batcher.end();
	}
	/**
	 * Same as renderFeibiao0s, for the feibiao1 list and using sprite1.
	 */
	void renderFeibiao1s(){
		batcher.begin();
		for (int i = 0, len = world.feibiao1s.size(); i < len; i++) {
			Feibiao1 feibiao = world.feibiao1s.get(i);
			sprite1.setPosition(feibiao.position.x - Feibiao1.FEIBIAO1_WIDTH / 2f,
					feibiao.position.y - Feibiao1.FEIBIAO1_HEIGHT / 2f);
			sprite1.setOrigin(sprite1.getWidth()/2,sprite1.getHeight()/2);
			sprite1.setRotation(feibiao.rotate*1.5f);
			sprite1.draw(batcher);
		}
		batcher.end();
	}

	void renderDenglongs(){
		// Only the first entry of world.denglongs is drawn, and only while world.cellFlag is
		// false. The size check guards the get(0) calls.
		if(!world.cellFlag&&world.denglongs.size()!=0){
			denglongState.update(Gdx.graphics.getDeltaTime());
			denglongSkeleton.update(Gdx.graphics.getDeltaTime());
			denglongState.apply(denglongSkeleton);
			denglongSkeleton.updateWorldTransform();
			camera.update();

			polygonSpriteBatch.setProjectionMatrix(camera.combined);
			polygonSpriteBatch.begin();
			denglongSkeleton.setPosition(world.denglongs.get(0).position.x, world.denglongs.get(0).position.y-48.875f);
			renderer.draw(polygonSpriteBatch, denglongSkeleton);
			polygonSpriteBatch.end();
		}
	}

	void renderCells(){

		// Advances the shared coin animation once per frame, then stamps it at each cell, 20 units
		// below the cell's position. With no cells the batch still begins and ends but draws
		// nothing.
		jinbiState.update(Gdx.graphics.getDeltaTime());

		jinbiState.apply(jinbiSkeleton);
		jinbiSkeleton.updateWorldTransform();

		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		for(int i=0,len = world.cells.size();i<len;i++){
			Cell c = world.cells.get(i);
			jinbiSkeleton.setPosition(c.position.x, c.position.y-20);
			renderer.draw(polygonSpriteBatch, jinbiSkeleton);
		}
		polygonSpriteBatch.end();
	}

	void renderDeath(){

		deathState.update(Gdx.graphics.getDeltaTime());
		deathSkeleton.update(Gdx.graphics.getDeltaTime());
		deathState.apply(deathSkeleton);
		deathSkeleton.updateWorldTransform();

		// Drawn every frame at world.deathX and world.deathY; render() controls only when the
		// animation restarts.
		deathSkeleton.setPosition(world.deathX, world.deathY);

		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		renderer.draw(polygonSpriteBatch, deathSkeleton);
		polygonSpriteBatch.end();
	}

	void renderWudi(){
		// Skipped only while world.wudiTime is below zero; at zero the effect is still drawn. It
		// sits 10 units right of and 5 units below the player's feet.
		if(world.wudiTime<0){
			return;
		}
		wudiState.update(Gdx.graphics.getDeltaTime());
		wudiSkeleton.update(Gdx.graphics.getDeltaTime());
		wudiState.apply(wudiSkeleton);
		wudiSkeleton.updateWorldTransform();
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		polygonSpriteBatch.begin();
		wudiSkeleton.setPosition(world.bob.position.x+10, world.bob.position.y-Bob.BOB_HEIGHT/2f-5);
		renderer.draw(polygonSpriteBatch, wudiSkeleton);
		polygonSpriteBatch.end();
	}

	void renderZhunxing(){
		Zhunxing x;
		// Returning on an empty list skips an empty begin and end.
		if (world.zhunxings.size() == 0)
			return;
		batcher.begin();
		for (int i = 0, len = world.zhunxings.size(); i < len; i++) {
			x = world.zhunxings.get(i);

			// A marker uses zhunxing0 when is equals 0 and zhunxing1 otherwise, but both are
			// centred using zhunxing0's size.
			batcher.draw(x.is == 0 ? FeibiaoAssets.zhunxing0Region : FeibiaoAssets.zhunxing1Region,
					x.x - FeibiaoAssets.zhunxing0Region.getRegionWidth() / 2f,
					x.y - FeibiaoAssets.zhunxing0Region.getRegionHeight() / 2f);
		}
		batcher.end();
	}

	void renderZuzi(){
		Zuzi x;
		batcher.begin();
		for (int i = 0, len = world.zuzis.size(); i < len; i++) {
			x = world.zuzis.get(i);
			// Zuzis are drawn with the sprite's lower-left corner at their position and rotated by
			// angle about the bottom-centre origin. Frozen zuzis are drawn at rotation 0.
			if(!x.isBingdong)
				zuziSprite.setRotation(x.angle);
			else
				zuziSprite.setRotation(0);
			zuziSprite.setPosition(x.position.x, x.position.y);
			zuziSprite.draw(batcher);
		}
		batcher.end();
	}
	/**
	 * Moves the camera, refreshes the wrapped offsets and the animation changes, then draws
	 * everything in order, with later calls drawn on top.
	 */
	void render() {

		camera.position.x = world.middle;
		// in mode 0 the camera stops short of the finish line
		if(world.game.gameMode==0){
			// With F = div*aimScore[...][2], the camera centre may go no further than F+90. For F
			// 1000, a middle of 1200 gives 1350 > 1240, so x becomes 1090. renderQizi draws the
			// flag at F+240, so the flag then sits 150 units right of centre.
			if(camera.position.x+150>world.div[world.modeIs]*world.aimScore[world.modeIs][2]+240)
				camera.position.x = world.div[world.modeIs] * world.aimScore[world.modeIs][2]
						+ camera.viewportWidth / 2-150;
		}
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		float offsetTmp;
		// Only layers 5 to 8 are wrapped here: 5 and 6 by their widths, 7 and 8 by a fixed 960.
		// Layers 0 to 4 wrap inside renderBackground0 against their own parallax camera. Because
		// this uses <=, a layer whose second copy starts exactly at the left edge also snaps.
		for(int i=0;i<=8;i++) {
			if(i>4){
				if(i<=6) {
					offsetTmp = width[i];
					if (offset[i] + offsetTmp <= camera.position.x - camera.viewportWidth / 2) {
						offset[i] = camera.position.x - camera.viewportWidth / 2;
					}
				} else {
					offsetTmp = 960;
					if (offset[i] + offsetTmp <= camera.position.x - camera.viewportWidth / 2) {
						offset[i] = camera.position.x - camera.viewportWidth / 2;
					}
				}
			}
		}
		// A lamp more than 50 units past the left edge jumps 900 ahead. With the left edge at 80,
		// the lamp at 20 moves to 920.
		for (int i=0;i<3;i++){
			if(dengOffset[i]<camera.position.x - camera.viewportWidth / 2 - 50){
				dengOffset[i] += DELTA*3;
			}
		}
		if(world.deathFlag){
			// setAnimation runs on every frame the flag holds, so the death effect restarts from
			// its beginning each time.
			deathState.setAnimation(0, "animation", false);
		}
		// Switches the player animation only when the world state changes, so one-shot animations
		// play through. The track is cleared and the pose reset, so nothing carries over. run
		// loops runsaid, atk0 and atk1 play atk_4 once, and every other state plays deathsaid5
		// once.
		if (bobState != world.bobState) {
			bobState = world.bobState;
			renzheState.clearTrack(0);
			renzheSkeleton.setToSetupPose();
			if(bobState == World.BobState.run){
				renzheState.setAnimation(0, "runsaid", true);
			} else if(bobState != World.BobState.atk0 && bobState != World.BobState.atk1){
				renzheState.setAnimation(0, "deathsaid5", false);
			} else {
				renzheState.setAnimation(0, "atk_4",false);
			}
		}

		for(int i=0;i<3;i++){
			for(int j=0;j<6;j++){
				// The cache is updated even when no enemy in the list has this type and index, so
				// that change is used up and not replayed later. A state other than run, atk or
				// death, such as idle, only resets the pose and keeps the current animation.
				if(enemyStates[i][j] != world.enemyStates[i][j]){
					enemyStates[i][j] = world.enemyStates[i][j];
					for(int k=0,len = world.enemies.size();k<len;k++){
						Enemy e = world.enemies.get(k);
						int t = e.type;
						int in = e.index;
						if(t==i&&in==j){
							if(t==0) {
								enemy1Skeleton[in].setToSetupPose();
								if (enemyStates[i][j] == World.EnemyState.run) {
									enemy1State[in].setAnimation(0, "run", true);
								} else if (enemyStates[i][j] == World.EnemyState.atk) {
									enemy1State[in].setAnimation(0, "atk_2", false);
									System.out.println("111111");
								} else if (enemyStates[i][j] == World.EnemyState.death) {
									enemy1State[in].setAnimation(0, "death2", false);
								}
							} else if (t==1){
								enemy2Skeleton[in].setToSetupPose();
								if (enemyStates[i][j] == World.EnemyState.run) {
									enemy2State[in].setAnimation(0, "run", true);
								} else if (enemyStates[i][j] == World.EnemyState.atk) {
									enemy2State[in].setAnimation(0, "atk_2", false);
									System.out.println("22222");
								} else if (enemyStates[i][j] == World.EnemyState.death) {
									enemy2State[in].setAnimation(0, "death2", false);
								}
							} else{
								enemy3Skeleton[in].setToSetupPose();
								if (enemyStates[i][j] == World.EnemyState.run) {
									enemy3State[in].setAnimation(0, "run", true);
								} else if (enemyStates[i][j] == World.EnemyState.atk) {
									// Type 2 skeletons use an attack animation named atk, not
									// atk_2.
									enemy3State[in].setAnimation(0, "atk", false);
									System.out.println("33333");
								} else if (enemyStates[i][j] == World.EnemyState.death) {
									enemy3State[in].setAnimation(0, "death2", false);
								}
							}
						}
					}
				}
			}
		}
		if(world.creat){
			// As with deathFlag, this runs on every frame that world.creat is true, so the
			// one-shot effect restarts until the flag clears.
			creatState.setAnimation(0, "animation", false);
		}

		// Draw order is back to front: each call's output covers what came before it.
		renderBackground0();

		renderCaodi();
		renderXing();
		renderDeng();
		renderZhunxing();
		renderTishi();

		renderBob();
		renderZuzi();
		renderWudi();
		renderEnemies();
		renderBingdong();

		renderCreat();
		renderFeibiao0s();
		renderFeibiao1s();
		renderDenglongs();

		renderCells();
		renderDeath();
		renderQizi();
	}

	void renderTishi(){


		// Once world.played is set, marks the last death and the best score at score times div
		// plus half the view width, the same mapping renderQizi uses for the goal. Each label sits
		// 70 left of and 70 above its sign. For lastDie 10 and div 50, the sign is at x 740 and
		// its label at 670.
		if(world.played){
			batcher.begin();

			batcher.draw(GongyongAssets.paiziRegion,
					world.lastDie * world.div[world.modeIs] + camera.viewportWidth / 2,
					world.bob.position.y -Bob.BOB_HEIGHT/2f);
			batcher.draw(GongyongAssets.lastDieRegion,
					world.lastDie * world.div[world.modeIs] + camera.viewportWidth / 2-70,
					world.bob.position.y -Bob.BOB_HEIGHT/2f+70);


			batcher.draw(GongyongAssets.paiziRegion,
					world.bestScore * world.div[world.modeIs] + camera.viewportWidth / 2,
					world.bob.position.y -Bob.BOB_HEIGHT/2f);
			batcher.draw(GongyongAssets.bestScoreRegion,
					world.bestScore * world.div[world.modeIs] + camera.viewportWidth / 2-70,
					world.bob.position.y -Bob.BOB_HEIGHT/2f+70);
			batcher.end();

		}
	}

	void renderQizi(){
		// Draws the end flag at the goal position, at the height of the player's feet, in every
		// game mode except 1.
		if(world.game.gameMode!=1){
			batcher.begin();
			batcher
					.draw(GongyongAssets.endRegion,
							world.div[world.modeIs] * world.aimScore[world.modeIs][2] + camera.viewportWidth / 2,
							world.bob.position.y -Bob.BOB_HEIGHT/2f);

			batcher.end();
		}

	}

	/**
	 * Disposes only the polygon batch created in BobLoad(). The SpriteBatch came from the caller
	 * and is not disposed here.
	 */
	void dispose() {
		if(polygonSpriteBatch!=null)polygonSpriteBatch.dispose();

	}
}
