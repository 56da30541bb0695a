/*
 * Draws one frame of the rope-and-platform scene with libGDX sprite batches and Spine skeletons.
 * render() is the entry point: it moves the camera to follow bob, restarts the ninja animation
 * when world.bobState changes, then calls the layer methods back to front. Each layer method
 * begins and ends its own batch. renderBackground shifts the shared camera for parallax and then
 * restores its x, and the final camera x is written back to world.cameraX. The constructor fetches
 * Spine data from world.game.manager, so those assets must already be loaded.
 */
package com.oblaria.ninjagames.shengsuo;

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
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.contanst.Jinbibao;
import com.oblaria.ninjagames.shengsuo.World.BobState;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer 
{	
	/**
	 * Passed in by the caller; dispose() does not dispose it.
	 */
	SpriteBatch batcher;
	
	
	World world;  
	OrthographicCamera camera;
	
	
	/**
	 * Last state seen by render(), compared with world.bobState so an animation restarts only when
	 * the state changes; it starts as idle0 to match the idle animation set in BobLoad.
	 */
	BobState bobState = BobState.idle0;
	
	
	/**
	 * Created in BobLoad and shared by all Spine drawing (stars, ninja, coins); disposed in
	 * dispose().
	 */
	PolygonSpriteBatch polygonSpriteBatch;
	
	TextureAtlas renzheAtlas;
	Skeleton renzheSkeleton;
	AnimationState renzheState;
	
	TextureAtlas xingxingAtlas;
	Skeleton xingxingSkeleton;
	AnimationState xingxingState;
	
	
	/**
	 * A single skeleton that renderCoins moves and draws once per coin, so every coin shows the
	 * same animation frame.
	 */
	Skeleton coinSkeleton;
	
	AnimationState coinState;
	
	/**
	 * Scratch reference reused by renderCoins for the coin being drawn.
	 */
	Coin coin;
	
	
	
	
	
	public WorldRenderer(World world, SpriteBatch batcher) 
	{
		this.world = world;
		this.batcher = batcher;
		// A 480x800 viewport centred on (240, 400) shows world x 0..480 and y 0..800 at start; the
		// methods below assume this 480-wide view when they use camera.position.x - 240 as the
		// left screen edge.
		camera = new OrthographicCamera(480, 800);   
		camera.position.set(240, 400, 0); 

		
		// Sprite for the swinging rope in the dang state; renderShengzi resets its position,
		// rotation and length every frame.
		sprite = new Sprite(ShengsuoAssets.shengzi1Region);
		
		// BobLoad also creates the SkeletonRenderer and PolygonSpriteBatch that renderXingxing and
		// renderCoins use.
		BobLoad();
		
		
		
		xingxingLoad();
		
		coinLoad();
		
		
		
	}

	void coinLoad()
	{
		SkeletonData skeletonData;
		skeletonData = world.game.manager.get("data/jinbi/jinbi.skel", MySpineData.class).skeletonData;
		
		coinSkeleton = new Skeleton(skeletonData);
		
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		
		// 0.3 s crossfade between any two animations of this skeleton.
		animationStateData.setDefaultMix(0.3f);
		
		coinState = new AnimationState(animationStateData);
		
		coinState.setAnimation(0, "animation", true);
		
		coinSkeleton.setToSetupPose();
		
		// Parks the skeleton below the screen; renderCoins sets the real position for each coin.
		coinSkeleton.setPosition(240, -100);
	}
	
	
	
	private void xingxingLoad() {
		SkeletonData skeletonData;
		
		skeletonData = world.game.manager.get("data/xingxing/bggif1.skel", MySpineData.class).skeletonData;
		
		xingxingSkeleton = new Skeleton(skeletonData);
		
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		
		animationStateData.setDefaultMix(0.3f);
		
		xingxingState = new AnimationState(animationStateData);
		
		// Loops the animation named "3" on track 0; no position is set here because renderXingxing
		// places the skeleton every frame.
		xingxingState.setAnimation(0, "3", true);
		
		xingxingSkeleton.setToSetupPose();
		
		
	}


	TextureAtlas getAtlas(String name) 
	{
		return world.game.manager.get(name, TextureAtlas.class);
	}

	void BobLoad() 
	{    
    	renderer = new SkeletonRenderer();   
    	polygonSpriteBatch = new PolygonSpriteBatch(); 
    	
		
		SkeletonData skeletonData;
		
    	
    	// MyGame.BOB_IS chooses the character folder: 0, 1 and 2 have their own, and any other
    	// value uses renzhe3.
    	if(MyGame.BOB_IS == 0) {
    		skeletonData = world.game.manager.get("data/renzhe0/renzhe0/renzhe.skel",MySpineData.class).skeletonData;
    	}
    	else if(MyGame.BOB_IS == 1) {
    		skeletonData = world.game.manager.get("data/renzhe1/renzhe0/renzhe.skel",MySpineData.class).skeletonData;
		}
    	else if(MyGame.BOB_IS == 2) {
    		skeletonData = world.game.manager.get("data/renzhe2/renzhe0/renzhe.skel",MySpineData.class).skeletonData;
		}
    	else {
    		skeletonData = world.game.manager.get("data/renzhe3/renzhe0/renzhe.skel",MySpineData.class).skeletonData;
		}

		
		
		
		
		renzheSkeleton = new Skeleton(skeletonData);
		
		AnimationStateData animationStateData = new AnimationStateData(skeletonData);
		
		animationStateData.setDefaultMix(0.3f);
		
		renzheState = new AnimationState(animationStateData);
		
		// Starts looping idle so the first frame matches the initial bobState of idle0.
		renzheState.setAnimation(0, "idlesaid", true);
		
		renzheSkeleton.setToSetupPose();
		
		renzheSkeleton.setBonesToSetupPose();
		
		
		
	} 

	void renderBackground() 
	{
		
			// Total width of every platform except the last, each being number wumu tiles wide,
			// which sets how many 480-wide background tiles are needed; e.g. widths 120 and 360
			// give 480, so 480/480 + 5 = 6 tiles per layer.
			float maxPosition = 0;
			for(int i = 0, n = world.taizis.size() - 1; i<n; i++) 
			{
				maxPosition += world.taizis.get(i).number * ShengsuoAssets.wumuRegion.getRegionWidth();
			}
			int number = (int) (maxPosition / 480 + 5);
			
			// Saved so the parallax passes below can shift the camera and then put it back.
			float lastCameraX = camera.position.x ;
	    	
			batcher.begin();
			
	    	{
	    		
	    		// Parallax: the view is offset from 240 by a quarter of the real camera's offset;
	    		// e.g. lastCameraX = -760 gives 240 - 1000 * 0.25 = -10. The next layers use 0.5
	    		// and 0.75, so nearer layers scroll faster. Tiles run leftwards from x = 0 because
	    		// the camera only moves to x <= 240.
	    		camera.position.x = 240 - (240 - lastCameraX) * 0.25f;
	    		camera.update();
	    		batcher.setProjectionMatrix(camera.combined);    
	    		for(int i = 0; i<number; i++) 
				{
					batcher.draw(ShengsuoAssets.background1Region, 480 * i * -1, 390);
				}
	    	}
			
			{
				camera.position.x = 240 - (240 - lastCameraX) * 0.5f;
	    		camera.update();
	    		batcher.setProjectionMatrix(camera.combined);    
				for(int i = 0; i<number; i++) 
				{
					batcher.draw(ShengsuoAssets.background2Region, 480 * i * -1, 80);
				}
			}
			 
			{
				camera.position.x = 240 - (240 - lastCameraX) * 0.75f;
	    		camera.update();
	    		batcher.setProjectionMatrix(camera.combined);    
				for(int i = 0; i<number; i++) 
				{
					batcher.draw(ShengsuoAssets.background3Region, 480 * i * -1, 125);
				}
			}
			
			
			
			
			// Tints the ground strip; it is placed at the 0.75-layer camera position with that
			// layer's projection, so it covers the bottom 127 pixels of the screen. The colour is
			// reset to white right after so later draws are not tinted.
			batcher.setColor(0.40392157f, 0.36078432f, 0.41568628f, 1);
			
			batcher.draw(BaseAssets.baidiRegion, camera.position.x - 240
					,0, 
					480
				,127);
			
			batcher.setColor(1, 1, 1, 1);
		
			batcher.end();
			
			// Restores the camera x; the projection matrix still holds the parallax view, which is
			// why each later method calls camera.update and sets its own matrix.
			camera.position.x = lastCameraX;
	}
	
	void renderBack0() {
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
		// Stretches background0 across the 480-wide view with its top at y = 800, following the
		// camera so it does not scroll.
		batcher.draw(ShengsuoAssets.background0Region, camera.position.x - 240
				, 800 - ShengsuoAssets.background0Region.getRegionHeight()
				, 480
				,ShengsuoAssets.	background0Region.getRegionHeight()
				);
		
		batcher.draw(ShengsuoAssets.moonRegion, camera.position.x - 240 +  250 , camera.position.y + 250);
		
		batcher.end();
	}
	
	void renderTaizi() 
	{
		camera.update();

		batcher.setProjectionMatrix(camera.combined);
		batcher.begin();
			Taizi taizi;
			int size = world.taizis.size();
			for(int j = 0; j<size; j++) {
				
				taizi= world.taizis.get(j);
				// Vertical position from depth: each depth unit adds (diH + qiangH / 2) / 20; e.g.
				// with diH 100 and qiangH 60 one unit is 6.5, so depth 10 gives y = 65. y is the
				// vertical centre of the wall.
				float y = ((ShengsuoAssets.diRegion.getRegionHeight() + ShengsuoAssets.qiangRegion.getRegionHeight() / 2f) / 20f) * taizi.depth;
				
				// Every piece below shares one span: width wumuW * number centred on taizi.x, so
				// the left edge is taizi.x - wumuW * number / 2.
				batcher.draw(ShengsuoAssets.qiangRegion, taizi.x - ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number / 2f
						, y - ShengsuoAssets.qiangRegion.getRegionHeight() / 2f, 
						ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number
						, ShengsuoAssets.qiangRegion.getRegionHeight());
				
				batcher.draw(ShengsuoAssets.wuyanRegion, taizi.x + ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number / 2f
						, ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + y);
				
				// Only the first and last platforms get a left eave, mirrored by drawing with a
				// negative width.
				if(j == 0 || j == size - 1) 
				{
					batcher.draw(ShengsuoAssets.wuyanRegion, taizi.x - ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number / 2f
							, ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + y, 
							-ShengsuoAssets.wuyanRegion.getRegionWidth(), ShengsuoAssets.wuyanRegion.getRegionHeight());     
				}
				
				for (int i = 0; i < taizi.number; i++) 
				{
					batcher.draw(ShengsuoAssets.wumuRegion, taizi.x - ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number/2f
							+ ShengsuoAssets.wumuRegion.getRegionWidth() * i
							, ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + y);
				}
				
				
				//下面的图片
				
				
				int number = ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number / ShengsuoAssets.diRegion.getRegionWidth();
				
				for (int i = 0; i< number; i++) 
				{
					batcher.draw(ShengsuoAssets.diRegion, taizi.x - taizi.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2f
							+ ShengsuoAssets.diRegion.getRegionWidth() * i, y - ShengsuoAssets.qiangRegion.getRegionHeight() / 2 -ShengsuoAssets.diRegion.getRegionHeight());
				}
				
				float xx = ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number - ShengsuoAssets.diRegion.getRegionWidth() * number;
				
				
				batcher.draw(ShengsuoAssets.diRegion, taizi.x - taizi.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2f
						+ ShengsuoAssets.diRegion.getRegionWidth() * number, y - ShengsuoAssets.qiangRegion.getRegionHeight() / 2 -ShengsuoAssets.diRegion.getRegionHeight(), xx
						, ShengsuoAssets.diRegion.getRegionHeight()); 
				
				
				//中心
				if(j == size - 1) 
				{
					batcher.draw(ShengsuoAssets.zhongxinregion, taizi.x - ShengsuoAssets.zhongxinregion.getRegionWidth() / 2f, ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + y
						 + ShengsuoAssets.wumuRegion.getRegionHeight()- ShengsuoAssets.zhongxinregion.getRegionHeight());
				}
				
				//横梁
				batcher.draw(ShengsuoAssets.hengRegion, taizi.x - ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number/2f,
						y + 110,
						ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number,
						ShengsuoAssets.hengRegion.getRegionHeight());
				
				//横梁的阴影
				batcher.draw(ShengsuoAssets.yingyingRegion, taizi.x - ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number/2f,
						110 + y - 5f,
						ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number, 5);
				
				
				//左右两边的梁				
				if(j == 0 ||j ==size - 1) 
				{
					float width, height;
					
					width = ShengsuoAssets.shu1Region.getRegionWidth() / 2f;
					height = ShengsuoAssets.qiangRegion.getRegionHeight() + ShengsuoAssets.diRegion.getRegionHeight(); 
					
					
					batcher.draw(ShengsuoAssets.shu0Region, taizi.x - taizi.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2f,
							y - ShengsuoAssets.qiangRegion.getRegionHeight() / 2f - ShengsuoAssets.diRegion.getRegionHeight(), width, height);
				}
				
				// Platforms wider than 5 tiles get a middle pillar placed 0.618 of the span from
				// the left edge.
				if(taizi.number > 5)
				{
					
					float width, height;
					
					width = ShengsuoAssets.shu1Region.getRegionWidth() * 0.75f;
					height = ShengsuoAssets.qiangRegion.getRegionHeight() + ShengsuoAssets.diRegion.getRegionHeight(); 
					
					batcher.draw(ShengsuoAssets.shu1Region, taizi.x - taizi.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2f
							+ taizi.number * ShengsuoAssets.wumuRegion.getRegionWidth()* 0.618f
							- ShengsuoAssets.shu1Region.getRegionWidth()/2f
							,
							
							y - ShengsuoAssets.qiangRegion.getRegionHeight() / 2f - ShengsuoAssets.diRegion.getRegionHeight(), width, height);
				}
				// The last two platforms get a right-edge pillar.
				if(j == size - 2 || j == size - 1)
				{
					
					float width, height;
					
					width = ShengsuoAssets.shu0Region.getRegionWidth() / 2f;
					height = ShengsuoAssets.qiangRegion.getRegionHeight() + ShengsuoAssets.diRegion.getRegionHeight(); 
					
					batcher.draw(ShengsuoAssets.shu0Region, 
							taizi.x + taizi.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2f
							- ShengsuoAssets.shu0Region.getRegionWidth()/2f
							,
							
							y - ShengsuoAssets.qiangRegion.getRegionHeight() / 2f - ShengsuoAssets.diRegion.getRegionHeight(), width, height);
				}
				
				// 各种阴影
				batcher.draw(ShengsuoAssets.yingyingRegion, taizi.x - ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number/2f,
						
						ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + y
						- ShengsuoAssets.yingyingRegion.getRegionHeight() + 7.5f,
						
						
						ShengsuoAssets.wumuRegion.getRegionWidth() * taizi.number,
						ShengsuoAssets.yingyingRegion.getRegionHeight());
				
				
				// A 5-pixel shadow strip just left of the middle pillar, using the same x formula
				// minus 5.
				if(taizi.number > 5)
				{
					batcher.draw(ShengsuoAssets.yingyingRegion, taizi.x - taizi.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2f
							+ taizi.number * ShengsuoAssets.wumuRegion.getRegionWidth()* 0.618f
							- ShengsuoAssets.shu1Region.getRegionWidth()/2f - 5,
							
							y - ShengsuoAssets.qiangRegion.getRegionHeight() / 2f,
							5,
							ShengsuoAssets.qiangRegion.getRegionHeight());
				}
				if(j == size - 2 || j == size - 1)
				{
					batcher.draw(ShengsuoAssets.yingyingRegion, taizi.x + taizi.number * ShengsuoAssets.wumuRegion.getRegionWidth() / 2f
							-ShengsuoAssets.shu0Region.getRegionWidth()/2f
							-5,
							
							y - ShengsuoAssets.qiangRegion.getRegionHeight() / 2f , 
							5,
							ShengsuoAssets.qiangRegion.getRegionHeight());
				}
				   
				
				
				 
				
				// 终点旗
				int index = world.modeIs;
				// End flag only in game mode 0, on the last platform, when the platform count
				// minus one equals the target in aimScore[modeIs][2] and the score is one short of
				// it.
				if(j == size - 1 && world.game.gameMode == 0  && (world.taizis.size() - 1) == world.aimScore[index][2]&& world.score == world.aimScore[index][2] - 1)
				{
					batcher.draw(GongyongAssets.endRegion, taizi.x, ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + y
					 + ShengsuoAssets.wumuRegion.getRegionHeight()); 
				}
				
				//三角形
				batcher.draw(GongyongAssets.countSanjiaoRegion, taizi.x - GongyongAssets.countSanjiaoRegion.getRegionWidth() / 2f, 162
						+ y);
				// The shared font is scaled down for the platform index and set back to scale 1
				// after drawing so other users see the normal size.
				world.game.fonta.setScale(0.65f);
				world.game.fonta.setColor(0.7882353f, 0.6666667f, 0.63529414f, 1);
				world.game.fonta.draw(batcher, j + "",taizi.x - world.game.fonta.getBounds(j+"").width/2, 195
						+ y);
				world.game.fonta.setScale(1);
				
				//牌子
				if(world.played) {
					// The last-death sign is skipped when it matches the best score, so one
					// platform never gets two overlapping signs; the best-score sign below wins.
					if(world.bestScore != world.lastDie && world.lastDie == j) 
					{
						batcher.draw(GongyongAssets.paiziRegion, taizi.x - GongyongAssets.paiziRegion.getRegionWidth() / 2f + 8,ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + y
								+ ShengsuoAssets.wuyanRegion.getRegionHeight() -2
								);
						batcher.draw(GongyongAssets.lastDieRegion, taizi.x- 70, ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + y
								+ ShengsuoAssets.wuyanRegion.getRegionHeight() -2
								+ 70);
					}
					if(j == world.bestScore) 
					{
						batcher.draw(GongyongAssets.paiziRegion, taizi.x - GongyongAssets.paiziRegion.getRegionWidth() / 2f + 8,ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + y
								+ ShengsuoAssets.wuyanRegion.getRegionHeight() -2
								);
						batcher.draw(GongyongAssets.bestScoreRegion, taizi.x - 70, ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + y
								+ ShengsuoAssets.wuyanRegion.getRegionHeight() -2
								+ 70);
					}
				}
			}
			
		batcher.end();
	}

	Sprite sprite;
	
	void renderShengzi()
	{
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		
		batcher.begin();
		// In back and qianjian the rope runs from bob to the right edge (plus 2) of the
		// second-to-last platform, so at least two platforms must exist.
		if(bobState == BobState.back || bobState == BobState.qianjian) 
		{
			
			int size = world.taizis.size();
			Taizi taizi;
			taizi = world.taizis.get(size - 2);
			
	
			float bobWidth, widthXishu, heightXishu = 0; 
			
			// Rope offset and thickness factors per character; BOB_IS 1 and 3 use a thicker rope
			// (0.4) than the others (0.32).
			if(MyGame.BOB_IS == 1 || MyGame.BOB_IS == 3) 
			{
				widthXishu = 0.23f;
				heightXishu = 0.4f;
			}
			else if(MyGame.BOB_IS == 0)
			{
				widthXishu = 0.23f;
				heightXishu = 0.32f;
			}
			else 
			{
				widthXishu = 0.23f;
				heightXishu = 0.32f;
			}
			
			bobWidth = Bob.BOB_WIDTH * widthXishu;
			 
			
			float width = taizi.x + 2 + (taizi.number) * 
					ShengsuoAssets.wumuRegion.getRegionWidth() / 2f
					 - world.bob.position.x
				- bobWidth ;
			// A gap shorter than shengzi0 is drawn with shengzi0 alone squeezed to that width;
			// otherwise shengzi0 is drawn at full width and shengzi1 fills the rest at 0.6 of its
			// own height.
			if(width < ShengsuoAssets.shengzi0Region.getRegionWidth()) 
			{
				batcher.draw(ShengsuoAssets.shengzi0Region, world.bob.position.x + Bob.BOB_WIDTH * widthXishu, world.bob.position.y - Bob.BOB_HEIGHT / 2f,
						width,
						Bob.BOB_HEIGHT * heightXishu);
			}
			else
			{
				batcher.draw(ShengsuoAssets.shengzi0Region, world.bob.position.x + Bob.BOB_WIDTH * widthXishu, world.bob.position.y - Bob.BOB_HEIGHT / 2f
						, ShengsuoAssets.shengzi0Region.getRegionWidth(),
						Bob.BOB_HEIGHT * heightXishu);
				batcher.draw(ShengsuoAssets.shengzi1Region, world.bob.position.x + Bob.BOB_WIDTH * widthXishu + ShengsuoAssets.shengzi0Region.getRegionWidth()
						, world.bob.position.y - Bob.BOB_HEIGHT / 2f
						, width - ShengsuoAssets.shengzi0Region.getRegionWidth(),
						ShengsuoAssets.shengzi1Region.getRegionHeight() * 0.6f);
			}
				   
		} 
		else if(bobState == BobState.dang)
		{
			// In dang the rope sprite pivots on its bottom-left corner at (world.xx, world.yy) and
			// is stretched to world.len along world.rotate degrees.
			sprite.setPosition(world.xx, world.yy);
			sprite.setOrigin(0, 0);
			sprite.setRotation(world.rotate);
			sprite.setSize(world.len, sprite.getHeight());
			sprite.draw(batcher);
		}
		batcher.end();
		
	}
	
	void renderDengs()
	{
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		
		batcher.begin();
		
		
		int size = world.taizis.size();
		
		Taizi taizi;
		      
		for (int j = 0; j < size; j++) 
		{
			taizi= world.taizis.get(j);
			
			// One lamp per platform, centred under it at the bottom of the world (y = 0).
			batcher.draw(ShengsuoAssets.dengRegion, taizi.x - ShengsuoAssets.dengRegion.getRegionWidth() / 2f, 0);
		}
		
		batcher.end();
	}
	
	/**
	 * Does not set a projection matrix; it relies on the one left by the earlier draw methods in
	 * render().
	 */
	void renderBingdong() 
	{
		
		if(world.isBingdong) 
		{ 
			batcher.begin();
			// xLeft is the left edge of the last platform moved in 5; xRight is the right edge of
			// the second-to-last platform moved in 5.
			float xLeft = world.taizis.get(world.taizis.size() - 1).x 
					+ 5f 
					- world.taizis.get(world.taizis.size() - 1).number * ShengsuoAssets.wumuRegion.getRegionWidth()/2f;
			
			float xRight = world.taizis.get(world.taizis.size() - 2).x 
							+ world.taizis.get(world.taizis.size() - 2).number * ShengsuoAssets.wumuRegion.getRegionWidth()/2f
							- 5f
							;
			
			float maxheigh = ShengsuoAssets.qiangRegion.getRegionHeight() / 2f + ShengsuoAssets.diRegion.getRegionHeight();
			float perBingheigh = maxheigh / 20;
			// Top of the last platform: its depth offset plus half the wall plus one roof tile;
			// the ice tiles hang below this line.
			float height = perBingheigh * world.taizis.get(world.taizis.size() - 1).depth + ShengsuoAssets.qiangRegion.getRegionHeight() / 2 
					+ ShengsuoAssets.wumuRegion.getRegionHeight();
			
			float distance = xLeft - xRight;
			
			int number = (int) (distance / GongyongAssets.henBingdongRegion.getRegionWidth());
			
			// Draws ice tiles rightwards from xRight, at most number + 20 of them, stopping early
			// at the cutoff tested below.
			for(int i = 0; i<number + 20; i++) 
			{
				if(GongyongAssets.bingchengRegion.getRegionWidth() * i + xRight  > camera.position.y + 240 + 100 )
					break;
				batcher.draw(GongyongAssets.bingchengRegion, GongyongAssets.bingchengRegion.getRegionWidth() * i + xRight,
						height - GongyongAssets.bingchengRegion.getRegionHeight());
			}
			batcher.end();
		}
	}
	
	void renderJinbibao()
	{
		// Skipped when the coin bag is more than 260 from the camera centre, just beyond the
		// half-screen of 240.
		if(Math.abs(camera.position.x - world.jinbibao.position.x) > 260) 
		{
			
		}
		else
		{
			
			batcher.begin();
			
			// The bag is drawn in three sizes: below 5 coins, 5 to 9, and 10 or more.
			if(world.jinbibao.coinNumber < 5) 
			{
				batcher.draw(GongyongAssets.jinbibaoRegion, world.jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH0 / 2f, world.jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT0 / 2f,
						Jinbibao.JINBIBAO_WIDTH0,
						Jinbibao.JINBIBAO_HEIGHT0);
			}
			else if(world.jinbibao.coinNumber < 10) 
			{
				batcher.draw(GongyongAssets.jinbibaoRegion, world.jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH1 / 2f, world.jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT1 / 2f,
						Jinbibao.JINBIBAO_WIDTH1,
						Jinbibao.JINBIBAO_HEIGHT1);
			}
			else 
			{
				batcher.draw(GongyongAssets.jinbibaoRegion, world.jinbibao.position.x - Jinbibao.JINBIBAO_WIDTH2 / 2f, world.jinbibao.position.y - Jinbibao.JINBIBAO_HEIGHT2 / 2f,
						Jinbibao.JINBIBAO_WIDTH2,
						Jinbibao.JINBIBAO_HEIGHT2);
			}
			
			batcher.end();
		}
		
	}
	
	void render() 
	{
		// Camera follow: if bob's left edge is left of the screen's left edge, the camera moves so
		// they line up; e.g. bob.x = -300 with width 60 gives camera x = -330 + 240 = -90.
		if((camera.position.x - 240 ) > world.bob.position.x - Bob.BOB_WIDTH / 2f)
			camera.position.x = world.bob.position.x - Bob.BOB_WIDTH / 2f + 240;
		if( world.bob.position.x > camera.position.x)
			camera.position.x = world.bob.position.x;
		// The camera x never goes above 240, so the view never shows beyond world x 480.
		if(camera.position.x > 240)
			camera.position.x = 240;
		
		// Each switch resets to the setup pose so bones keyed by the previous animation do not
		// carry over. fall reuses the idle animation, and a state not listed keeps whatever
		// animation is already playing.
		if(bobState != world.bobState) 
		{
			bobState = world.bobState; 
			if(bobState == BobState.idle0 ||bobState == BobState.idle1 )
			{
				renzheSkeleton.setToSetupPose();
				renzheState.setAnimation(0, "idlesaid", true);
			}
			else if(bobState == BobState.back || bobState == BobState.qianjian )
			{
				renzheSkeleton.setToSetupPose();
				renzheState.setAnimation(0, "backsaid", true);
			}
			else if(bobState == BobState.death) 
			{
				renzheSkeleton.setToSetupPose();
				renzheState.setAnimation(0, "deathsaid4", true);
			}
			else if(bobState == BobState.fall) 
			{
				renzheSkeleton.setToSetupPose();
				renzheState.setAnimation(0, "idlesaid", true);
			}
			else if(bobState == BobState.walk) 
			{
				renzheSkeleton.setToSetupPose();
				renzheState.setAnimation(0, "walksaid", true);
			}  
			
			
		} 
		// Back-to-front draw order: sky and stars, parallax layers, platforms, rope, ninja, lamps,
		// coin bag, ice, coins.
		renderBack0();
		renderXingxing();
		
		
		renderBackground();
		renderTaizi();
		renderShengzi();
		renderBob();
		renderDengs();
		renderJinbibao(); 
		
		renderBingdong();
		
		renderCoins();
		
		
		world.cameraX = camera.position.x;
	}

	void renderCoins() 
	{
		// Returns before advancing the coin animation, so it pauses while no coins are shown.
		if(world.toolCoins.size() == 0) 
		{
			return ;
		}
		
		
		coinState.update(Gdx.graphics.getDeltaTime());
		
		coinSkeleton.update(Gdx.graphics.getDeltaTime());
		
		coinState.apply(coinSkeleton);
		
		coinSkeleton.updateWorldTransform();	
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		
		polygonSpriteBatch.begin();
		
		
		int size = world.toolCoins.size();
		for(int i = 0; i<size; i++) 
		{
			coin = world.toolCoins.get(i);
			
			// Coin positions are taken as screen-relative: adding camera.x - 240 turns them into
			// world x, and y is lowered by 24.
			coinSkeleton.setPosition(coin.position.x + camera.position.x - 240,
					coin.position.y - 24 );
			
			
			
			
			
			renderer.draw(polygonSpriteBatch, coinSkeleton);
		}
		
		polygonSpriteBatch.end();
		
	}

	SkeletonRenderer renderer;
	
	private void renderXingxing() 
	{
		xingxingState.update(Gdx.graphics.getDeltaTime());
		
		xingxingSkeleton.update(Gdx.graphics.getDeltaTime());
		
		xingxingState.apply(xingxingSkeleton);
		
		xingxingSkeleton.updateWorldTransform();	
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		
		polygonSpriteBatch.begin();
		
		// Follows the camera x at y = 0, so the stars stay fixed on screen.
		xingxingSkeleton.setPosition(camera.position.x, 0);
		
		renderer.draw(polygonSpriteBatch, xingxingSkeleton);
		
		polygonSpriteBatch.end();
	}

	void renderBob() 
	{
	 	
		// Mirrored only while walking with world.mark set; every other state faces the default
		// way.
		renzheSkeleton.setFlipX(world.mark && world.bobState == BobState.walk);
		
		camera.update();
		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		
		renzheState.update(Gdx.graphics.getDeltaTime());
		
		
		// The skeleton's origin is set to the bottom of bob's box, half the height below his
		// centre.
		renzheSkeleton.setPosition(world.bob.position.x, world.bob.position.y - Bob.BOB_HEIGHT / 2f);
		
		renzheState.apply(renzheSkeleton);
		
		renzheSkeleton.updateWorldTransform();	
 		polygonSpriteBatch.setProjectionMatrix(camera.combined);
		
 		
		polygonSpriteBatch.begin();
		
 		renderer.draw(polygonSpriteBatch, renzheSkeleton);
		
		polygonSpriteBatch.end();
			
	}

	/**
	 * Releases only the PolygonSpriteBatch created here; the SpriteBatch belongs to the caller.
	 */
	void dispose() 
	{
		if(polygonSpriteBatch != null)
			polygonSpriteBatch.dispose();
	}
}
