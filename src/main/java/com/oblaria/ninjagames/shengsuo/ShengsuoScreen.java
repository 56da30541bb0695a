/*
 * Runs the rope-swinging stage screen. The constructor fills ShengsuoAssets from the preloaded
 * atlas, builds the how-to-play panel, creates the World and its renderer, and adds a smoke effect
 * actor. On each running frame, updateRunning turns a fresh, accepted touch into a flag for
 * world.update. render reads World state to drive buffs, revival and the score fields shared with
 * GameScreen, then draws the world under the stage. Both revival paths, coins and buff, go through
 * relive, which restarts the ready countdown before World.relive.
 */
package com.oblaria.ninjagames.shengsuo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.actor.xianshenSpineActor;
import com.oblaria.ninjagames.shengsuo.World.BobState;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class ShengsuoScreen extends GameScreen {
	
	World world;
	WorldRenderer renderer;
	xianshenSpineActor jinbibaoSpineActor;//显神效果
	
	public ShengsuoScreen (MyGame game) {
		super(game);
		// When the atlas is not yet in the manager, ShengsuoAssets keeps whatever regions an
		// earlier load left, and the illustrated panel is not built.
		if (game.manager.isLoaded("shengzi/shengsuo.atlas")) {
			TextureAtlas atlas=game.manager.get("shengzi/shengsuo.atlas", TextureAtlas.class);
			ShengsuoAssets.load(atlas);
			// Running this before controlsBufferLoad adds its pictures to controlsGroup first, so
			// the tan strips added later draw over them where they overlap.
			controlRestLoad();
	    }
		// World receives this screen so it can reach public methods such as functionOnFoundyan,
		// and the renderer draws that same World with the shared batcher.
		world = new World(this);
		renderer = new WorldRenderer(world, batcher);
		controlsBufferLoad();
		addButtonListener();
		
		// AssetManager.get throws if the skeleton data is not loaded, so it must be queued and
		// finished before this screen is built; dispose unloads it.
		jinbibaoSpineActor=new xianshenSpineActor(game.skeletonRenderer,game.polygonSpriteBatch,
    			game.manager.get("data/creat/foundyan.skel", MySpineData.class).skeletonData);
    	stage.addActor(jinbibaoSpineActor);
	}
	/**
	 * Plays the smoke sound and restarts the non-looping "animation" track at the given point.
	 * Resetting to the setup pose first stops a replay from starting from the previous run's last
	 * pose.
	 */
	public void functionOnFoundyan(float x,float y){
		game.playSound(game.gameplaySmokeSound);
		jinbibaoSpineActor.setVisible(true);
		jinbibaoSpineActor.setPosition(x, y);
		jinbibaoSpineActor.skeleton.setToSetupPose();
		jinbibaoSpineActor.state.setAnimation(0, "animation", false);
	}

    /**
     * Builds the illustrated part of the how-to-play panel at fixed screen coordinates: phone and
     * hand images, rows of wumu tiles capped by wuyan, a dashed line, arrows, figures with rope
     * pieces, and dots.
     */
    private void controlRestLoad(){
    	//手机
    	for (int i = 0; i < 2; i++) {
			Image shoujiImage=new Image(GongyongAssets.shouji1Region);
			if (i==0) {
				shoujiImage.setPosition(87, 445);
			}else{
				shoujiImage.setPosition(87, 215);
			}
			controlsGroup.addActor(shoujiImage);
			Image shouImage=new Image(BaseAssets.shou0Region);
			shouImage.setScale(0.8f);
			if (i==0) {
				shouImage.setRotation(30);
				shouImage.setPosition(120,430);
			}else{
				shouImage.setPosition(100,200);
			}
			controlsGroup.addActor(shouImage);
		}
    	Image shou2Image=new Image(BaseAssets.shou2Region);
    	shou2Image.setPosition(82, 495);
    	controlsGroup.addActor(shou2Image);
    	//墙
    	Group wuyan0Group=new Group();
    	Group wuyan1Group=new Group();
    	
    	// Two rows of 14 tiles, at y 690 and 325, start at x 300 and step by one tile width. Each
    	// group is later scaled by 0.65 about its origin, which also shrinks these offsets.
    	for (int i = 0; i < 14; i++) {
			Image wumuImage=new Image(ShengsuoAssets.wumuRegion);
			wumuImage.setPosition(300+i*wumuImage.getWidth(),690);
			wuyan0Group.addActor(wumuImage);
			Image wumu0Image=new Image(ShengsuoAssets.wumuRegion);
			wumu0Image.setPosition(300+i*wumuImage.getWidth(),325);
			wuyan1Group.addActor(wumu0Image);
		}
    	Image wuyan0Image=new Image(ShengsuoAssets.wuyanRegion);
    	// The cap sits at 300 + 14 * tile width, exactly where the last tile (i = 13) ends.
    	wuyan0Image.setPosition(ShengsuoAssets.wumuRegion.getRegionWidth()*14+300, 690);
    	wuyan0Group.addActor(wuyan0Image);
    	wuyan0Group.setScale(0.65f);
    	controlsGroup.addActor(wuyan0Group);
    	
    	Image wuyan1Image=new Image(ShengsuoAssets.wuyanRegion);
    	wuyan1Image.setPosition(ShengsuoAssets.wumuRegion.getRegionWidth()*14+300, 325);
    	wuyan1Group.addActor(wuyan1Image);
    	wuyan1Group.setScale(0.65f);
    	controlsGroup.addActor(wuyan1Group);
    	
    	Group wuyan2Group=new Group();
    	for (int i = 0; i < 10; i++) {
			Image wumu0Image=new Image(ShengsuoAssets.wumuRegion);
			wumu0Image.setPosition(580+i*wumu0Image.getWidth(),325);
			wuyan2Group.addActor(wumu0Image);
		}
    	// The flip is applied to a copy so the shared wuyanRegion stays unmirrored for other
    	// users. This cap faces left and sits one cap width before the row start at x 580.
    	TextureRegion wuyan0Region=new TextureRegion(ShengsuoAssets.wuyanRegion);
    	wuyan0Region.flip(true, false);
    	Image wuyan2Image=new Image(wuyan0Region);
    	wuyan2Image.setPosition(580-wuyan0Image.getWidth(),325);
    	wuyan2Group.addActor(wuyan2Image);
    	wuyan2Group.setScale(0.65f);
    	controlsGroup.addActor(wuyan2Group);
    	
    	//虎线
    	Image huxian4Image=new Image(GongyongAssets.huxian4Region);
    	huxian4Image.setPosition(210, 415);
    	huxian4Image.setScale(0.5f);
    	controlsGroup.addActor(huxian4Image);
    	
    	//箭头
    	for (int i = 0; i < 2; i++) {
    		// The head sits above a shaft stretched to 70 high. Grouping them lets scale 0.4 and
    		// rotation 240 apply to both around the group origin.
    		Group jiantouGroup=new Group();
    		Image jiantou0Image=new Image(GongyongAssets.jiantou0Region);
    		jiantou0Image.setPosition(-16, 68);
    		jiantouGroup.addActor(jiantou0Image);
    		Image jiantou1Image=new Image(GongyongAssets.jiantou1Region);
    		jiantou1Image.setPosition(0, 0);
    		jiantou1Image.setHeight(70);
    		jiantouGroup.addActor(jiantou1Image);
    		jiantouGroup.setScale(0.4f);
    		jiantouGroup.setRotation(240);
    		if (i==0) {
    			jiantouGroup.setPosition(160, 280);
			}else{
				jiantouGroup.setPosition(340, 280);
			}
        	controlsGroup.addActor(jiantouGroup);
		}
    	
    	//人
    	for (int i = 0; i < 3; i++) {
    		Image renzheImage=new Image(GongyongAssets.renzhe5Region);
    		if (i==0) {
    			renzheImage.setPosition(180, 483);
			}else if (i==1) {
				renzheImage.setPosition(180, 245);
			}else{
				renzheImage.setPosition(350, 245);
				renzheImage.addAction(Actions.alpha(0.5f));
			}
    		controlsGroup.addActor(renzheImage);
    		if (i<2) {
    			Image shengzi0Image=new Image(ShengsuoAssets.shengzi0Region);
        		shengzi0Image.setWidth(30);
        		shengzi0Image.setHeight(20);
        		Image shengzi1Image=new Image(ShengsuoAssets.shengzi1Region);
        		shengzi1Image.setWidth(30);
        		shengzi1Image.setHeight(2);
    			if (i==0) {
        			shengzi0Image.setPosition(230, 483);
        			shengzi1Image.setPosition(260, 483);
				}else{
					shengzi0Image.setPosition(230, 245);
	    			shengzi1Image.setPosition(260, 245);
				}
        		controlsGroup.addActor(shengzi0Image);
        		controlsGroup.addActor(shengzi1Image);
			}
		}
    	
    	//点
    	for (int i = 0; i < 4; i++) {
    		Image dianImage=new Image(ShengsuoAssets.dianRegion);
    		if (i>1) {
    			dianImage.setScale(0.5f);
			}
    		if (i==0) {
				dianImage.setPosition(210, 235);
			}else if (i==1) {
				dianImage.setPosition(380,	235);
			}else if (i==2) {
				dianImage.setPosition(282,	240);
			}else{
				dianImage.setPosition(282,	478);
			}
    		controlsGroup.addActor(dianImage);
    	}
    }

	@Override
	public void controlsBufferLoad(){
		
		// Children added here come after anything GameScreen's version adds to controlsGroup, so
		// they draw above it within that group.
		super.controlsBufferLoad();
    	//背景
		float[] height={8,42,6,8,65,8,8,42,8};
		float[] y={639,590,580,419,347,333,183,136,122};
    	// Nine tan strips 403 wide are centred on x 240, giving a left edge of 240 - 201.5 = 38.5.
    	// Heights and bottom y values pair up by index across the two arrays.
    	for (int i = 0; i < 9; i++) {
    		
			Image zidiImage=new Image(BaseAssets.baidiRegion);
			zidiImage.setSize(403, height[i]);
			zidiImage.setColor(227/255f, 182/255f, 123/255f, 1);
			zidiImage.setPosition(240-zidiImage.getWidth()/2,y[i]);
	    	controlsGroup.addActor(zidiImage);
		}
    	//飞镖
    	float[] xingY={605,378,145};
    	// One star per instruction spins a full turn every 2 seconds, forever. Its origin is set
    	// to the centre first, or it would rotate around its corner.
    	for (int i = 0; i < 3; i++) {
			Image xingImage=new Image(BaseAssets.controlFeibiaoRegion);
			xingImage.setPosition(50, xingY[i]);
			xingImage.setOrigin(xingImage.getWidth()/2, xingImage.getHeight()/2);
			xingImage.addAction(Actions.forever(Actions.rotateBy(-360, 2.0f)));
			controlsGroup.addActor(xingImage);
			float labelR=104/255f;
			float labelG=34/255f;
			float labelB=1/255f;
			if (i==0) {
				Label label0=new Label("TAP TO SWING FORWARD.",game.styleB); //$NON-NLS-1$
				label0.setFontScale(0.85f);
				label0.setPosition(80, 587);
				label0.setColor(labelR, labelG, labelB, 1);
				controlsGroup.addActor(label0);
			}else if (i==1) {
				Label label=new Label("FIND THE CORRECT PLACE TO",game.styleB); //$NON-NLS-1$
				label.setPosition(80, 367);
				label.setFontScale(0.85f);
				label.setColor(labelR, labelG, labelB, 1);
				controlsGroup.addActor(label);
				
				Label label0=new Label("FERFECT LAND.",game.styleB); //$NON-NLS-1$
				label0.setPosition(80, 340);
				label0.setFontScale(0.85f);
				label0.setColor(labelR, labelG, labelB, 1);
				controlsGroup.addActor(label0);
			}else{
				Label label0=new Label("REACH THE FARTHER PLACE.",game.styleB); //$NON-NLS-1$
				label0.setFontScale(0.85f);
				label0.setPosition(80, 135);
				label0.setColor(labelR, labelG, labelB, 1);
				controlsGroup.addActor(label0);
			}
		}
	}
	/**
	 * Grows the coin revive group by 3% while pressed. A click costs (fuhuoCount - 1) * 200 + 200
	 * coins, e.g. 600 for fuhuoCount 3. Short of coins, it opens the shop; otherwise it deducts
	 * them, hides the revive UI and calls relive(false).
	 */
	void addListenerOnFuhuojinbiGroup(){
		fuhuoJinbiGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				fuhuoJinbiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				fuhuoJinbiGroup.setScale(1.0f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				int curCoin=(fuhuoCount-1)*200+200;
				if (MyGame.coinNumber<curCoin) {
					openShopGroup();
				}else{
					MyGame.coinNumber=MyGame.coinNumber-curCoin;
					game.playSound(game.uiButtonSound);
					yijiYingyingImage.setVisible(false);
					fuhuoGroup.setVisible(false);
					relive(false);
				}
			}
		});
	}
	void addButtonListener(){
		addListenerOnFuhuojinbiGroup(); //当游戏失败，玩家选择是否花金币复活
	}
    /**
     * Marks the player as revived and restarts the ready countdown before World resets the run. ok
     * is passed through unchanged: true from the buff path in render, false from the coin path.
     */
    void relive(boolean ok){
		isLived=true;
		setReadygo();
    	world.relive(ok);
    }
	@Override
	public void updateRunning(float deltaTime) {
		// Only a frame with a new touch can send true. checkPoint judges the unprojected world
		// coordinates, and a touch it rejects counts the same as no touch.
		if (Gdx.input.justTouched()) {
			camera.update();
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));
			boolean flag=true;
			if(!checkPoint(touchPoint.x,touchPoint.y))flag=false;
			world.update(deltaTime, flag);
		}else{
			world.update(deltaTime, false);
		}
	}
	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		// Buffs are usable only while Bob is in the back or dang state.
		isBuffCanUes=world.bobState==BobState.back||world.bobState==BobState.dang;
		// Bob's death clears isLived, which re-arms the buff revive check below; relive sets it
		// true again, so that check fires at most once per death.
		if (isLived&&world.bobState==BobState.death) {
			isLived=false;
    	}
		// The revive buff fires only after its image has finished every queued action; it is then
		// hidden and relive(true) runs.
		if (!isLived&&game_state==2&&buff2Image.isVisible()&&buff2Image.getActions().size==0) {
			buff2Image.setVisible(false);
			relive(true);
		}
		// The tishi and bingdong buffs each fire once, after their image is hidden. Each sets
		// game_state to 1 with a 0.5 second countdown before calling World.
		if (isCanTishi&&game_state==2&&!buff1Image.isVisible()) {
			isCanTishi=false;
			game_state=1;
			beginGameCountTime=0.5f;
			world.tishi();
		}
		if (isCanBingdong&&game_state==2&&!buff0Image.isVisible()) {
			game_state=1;
			isCanBingdong=false;
			beginGameCountTime=0.5f;
			world.bingdong();
		}
		// Once World no longer reports isBingdong, the freeze overlay fades to transparent over
		// one second and then hides.
		if (bingdongImage.isVisible()&&!world.isBingdong) {
			bingdongImage.addAction(Actions.sequence(Actions.alpha(0, 1,Interpolation.pow2Out),Actions.visible(false)));
		}
		scoreNumber=world.score;
		// In game mode 0, scoreIndex is also the win count, and the round counts as won from
		// scoreIndex 3 upward.
		if (game.gameMode==0) {
			winNumber=world.scoreIndex;
			isWin=world.scoreIndex>2;
		}
		// The call order sets the layering: GameScreen's render first, then the world, then the
		// stage on top. stage.act with no argument uses the frame time from Gdx.graphics.
		super.render(delta);
		renderer.render();
    	stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void dispose() {
		super.dispose();
		renderer.dispose();
		// After this unload, the ShengsuoAssets regions point at released textures until the atlas
		// is loaded and ShengsuoAssets.load runs again.
		game.manager.unload("shengzi/shengsuo.atlas");
		// preBobIs selects which of the four character skeletons to unload; any value other than
		// 0, 1 or 2 unloads the renzhe3 one.
		if (preBobIs==0) {
			unLoadAssets("data/renzhe0/renzhe0/renzhe.skel");
		}else if(preBobIs==1){
			unLoadAssets("data/renzhe1/renzhe0/renzhe.skel");
		}else if(preBobIs==2){
			unLoadAssets("data/renzhe2/renzhe0/renzhe.skel");
		}else{
			unLoadAssets("data/renzhe3/renzhe0/renzhe.skel");
		}
		unLoadAssets("data/xingxing/bggif1.skel");
		unLoadAssets("data/creat/foundyan.skel");
	}

}
