/*
 * Runs one tap-driven level and turns each frame's touch into a command code for World.update. The
 * codes are 0 for no usable touch, 1 for the left half, 2 for the right half (x >= 240), and 3 for
 * a tap inside the 150-unit ring around (240, 400) while a hint countdown runs. The constructor
 * builds the controls page, ten pooled ring images and the revive listener. Each render copies
 * world state into the UI: revive after a buff animation, hint and freeze buffs, a progress bar
 * driven by whichever timer is running, and a guide hand shown while world.go is false. Timers
 * count down only while game_state is 1.
 */
package com.oblaria.ninjagames.chongzhuang;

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
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class ChongzhungScreen extends GameScreen {
	Image tishidianjiImage;// 提示点击图标
	Image tapImage;
	Group tapGroup;
	Shou shou;
	Image quyuImage;// 区域图
	/**
	 * Index of the next ring image to reuse; cycles through 0..9.
	 */
	int huanIndex=0;
	Image[] tishiHUanImage = new Image[10];// 点击提示环
	/**
	 * Seconds left of the hint; any value <= 0 means no hint is active, and -1 is the starting
	 * state.
	 */
	public float tishiTime=-1;// 提示倒计时
	World world;
	WorldRenderer renderer;
	public ChongzhungScreen(MyGame game) {
		super(game);
		// The pictures that use this mode's atlas are built only if the asset manager already
		// holds it; otherwise they are skipped.
		if (game.manager.isLoaded("chongzhuang/chongzhuang.atlas")) {
			TextureAtlas atlas = game.manager
					.get("chongzhuang/chongzhuang.atlas", TextureAtlas.class);
			ChongzhuangAssets.load(atlas);
			controlRestLoad();
		}
		world = new World(this);
		renderer = new WorldRenderer(world, batcher);
		huanIndex=0;
		// Ten hidden rings are centred on (240, 400) in advance so quick taps each get their own
		// expanding ring instead of restarting one.
		for(int i=0;i<10;i++){
			tishiHUanImage[i] = new Image(GongyongAssets.tishiHuanRegion);
			tishiHUanImage[i].setOrigin(tishiHUanImage[i].getWidth()/2,tishiHUanImage[i].getHeight()/2);
			tishiHUanImage[i].setPosition(
					240 - tishiHUanImage[i].getWidth() / 2,
					400 - tishiHUanImage[i].getHeight() /2);
			tishiHUanImage[i].setVisible(false);
			stage.addActor(tishiHUanImage[i]);
		}
		controlsBufferLoad();
		addButtonListener();
	}

	@Override
	public void restGroupLoad() {
		super.restGroupLoad();
		tapGroup = new Group();
		tapGroup.setPosition(
				240 - GongyongAssets.tishidianjiRegion.getRegionWidth() / 2f,
				400 -GongyongAssets.tishidianjiRegion.getRegionHeight() / 2f);
		tapGroup.setSize(GongyongAssets.tishidianjiRegion.getRegionWidth(),
				GongyongAssets.tishiHuanRegion.getRegionHeight());
		tapGroup.setOrigin(tapGroup.getWidth()/2, tapGroup.getHeight()/2);
		tishidianjiImage = new Image(
				GongyongAssets.tishidianjiRegion);
		tishidianjiImage.setPosition(0, 0);
		tapGroup.addActor(tishidianjiImage);
		tapImage=new Image(GongyongAssets.tapRegion);
		tapImage.setOrigin(tapImage.getWidth()/2, tapImage.getHeight()/2);
		// Child positions are relative to the group, so the group's offset is subtracted to land
		// the image centred on (240, 400) in stage space.
		tapImage.setPosition(240 - tapImage.getWidth() / 2-tapGroup.getX(),400 -tapImage.getHeight() / 2-tapGroup.getY());
		// Pulses 1 -> 1.2 -> 1 once per second, forever.
		tapImage.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f,Interpolation.pow2Out),Actions.scaleTo(1f, 1f, 0.5f,Interpolation.pow2Out))));
		tapGroup.addActor(tapImage);
		tapGroup.setVisible(false);
		stage.addActor(tapGroup);
		quyuImage=new Image(GongyongAssets.quyuRegion);
		quyuImage.setSize(240, 250);
		quyuImage.setPosition(0, 100);
		stage.addActor(quyuImage);
		shou=new Shou(240/2, 100);
		stage.addActor(shou);
		quyuImage.setVisible(false);
		shou.setVisible(false);
	}




	/**
	 * Draws the static controls illustration: two phones at y 430 and 210, each with a hand, plus
	 * a post, an arrow, fighters and a blade.
	 */
	private void controlRestLoad() {
		
		for(int i=0;i<2;i++){
			Image imageshouji=new Image(GongyongAssets.shouji1Region);
			if(i==0){
				imageshouji.setPosition(100, 430);
			}else{
				imageshouji.setPosition(100, 210);
			}
			controlsGroup.addActor(imageshouji);
			if(i==1){
				Image shouImage=new Image(BaseAssets.shou0Region);
				shouImage.setPosition(140, 175);
				shouImage.setScale(0.8f);
				shouImage.setRotation(30);
				controlsGroup.addActor(shouImage);
			}else{
				// Flips a new region built from the shared one, so the shared asset used by the
				// other hand keeps its orientation.
				TextureRegion r0=new TextureRegion(BaseAssets.shou0Region);
				r0.flip(true, false);
				Image shouImage=new Image(r0);
				shouImage.setPosition(65, 420);
				shouImage.setScale(0.8f);
				shouImage.setRotation(-30);
				controlsGroup.addActor(shouImage);
			}
		}
		
		Image muzhuangImage=new Image(ChongzhuangAssets.muzhuangRegion);
		muzhuangImage.setPosition(330, 220);
		muzhuangImage.setScale(0.6f);
		controlsGroup.addActor(muzhuangImage);
		
		Group jiantouGroup2=new Group();
		Image jiantou0Image=new Image(GongyongAssets.jiantou0Region);
		jiantou0Image.setPosition(-16, 48);
		jiantouGroup2.addActor(jiantou0Image);
		Image jiantou1Image=new Image(GongyongAssets.jiantou1Region);
		jiantou1Image.setPosition(0, 0);
		jiantou1Image.setHeight(50);
		jiantouGroup2.addActor(jiantou1Image);
		jiantouGroup2.setPosition(330, 480);
		// Rotation and scale act around the group's origin, which is left at (0, 0).
		jiantouGroup2.setRotation(-90);
		jiantouGroup2.setScale(0.5f);
		controlsGroup.addActor(jiantouGroup2);
		
		Image shou2Image=new Image(BaseAssets.shou2Region);
		shou2Image.setPosition(100, 240);
		controlsGroup.addActor(shou2Image);
		TextureRegion r2=new TextureRegion(BaseAssets.shou2Region);
		r2.flip(true, false);
		shou2Image=new Image(r2);
		shou2Image.setPosition(115, 450);
		controlsGroup.addActor(shou2Image);
		for(int i=0;i<2;i++){
			Image imageRenzhe=new Image(GongyongAssets.renzhe5Region);
			if(i==0){
				imageRenzhe.setPosition(250,220);
			}else{
				imageRenzhe.setPosition(250,450);
			}
			controlsGroup.addActor(imageRenzhe);
		}
		
		Image daoImage=new Image(ChongzhuangAssets.daoRegion);
		daoImage.setPosition(270, 205);
		controlsGroup.addActor(daoImage);
	}
	@Override
	public void controlsBufferLoad() {
		super.controlsBufferLoad();
		
		// height[i] and y[i] pair by index, giving nine tinted strips 403 wide; centring on 240
		// puts each at x = 38.5.
		float[] height={8,69,6,8,65,8,8,42,8};
		float []y={639,565,555,404,332,318,185,138,124};
		for(int i=0;i<9;i++){
			Image zidiImage=new Image(BaseAssets.baidiRegion);
			zidiImage.setSize(403, height[i]);
			zidiImage.setColor(227/255f, 182/255f, 123/255f, 1);
			zidiImage.setPosition(240-zidiImage.getWidth()/2, y[i]);
			controlsGroup.addActor(zidiImage);
		}
		// One spinning star per instruction block, at y 605, 365 and 150, turning a full circle
		// every 2 seconds.
		float[] xingY={605,365,150};
		for(int i=0;i<3;i++){
			Image xingImage=new Image(BaseAssets.controlFeibiaoRegion);
			xingImage.setPosition(50, xingY[i]);
			xingImage.setOrigin(xingImage.getWidth()/2, xingImage.getHeight()/2);
			xingImage.addAction(Actions.forever(Actions.rotateBy(-360,2)));
			controlsGroup.addActor(xingImage);
			Label label0,label1;
			float r=104/255f,g=34/255f,b=1/255f;
			if(i==0){
				label0=new Label("TAP LEFT SCREEN TO MOVE", game.styleB);
				label0.setFontScale(0.85f);
				label0.setPosition(80,590);
				label0.setColor(r, g, b, 1);
				controlsGroup.addActor(label0);
				label1=new Label("FORWARD.", game.styleB);
				label1.setFontScale(0.85f);
				label1.setPosition(80, 560);
				label1.setColor(r, g, b, 1);
				controlsGroup.addActor(label1);
			}else if(i==1){
				label0=new Label("TAP RIGHT SCREEN TO ATTACK", game.styleB);
				label0.setPosition(80,352);
				label0.setFontScale(0.85f);
				label0.setColor(r, g, b, 1);
				controlsGroup.addActor(label0);
				label0=new Label("ENEMY FORWARD.", game.styleB);
				label0.setPosition(80, 325);
				label0.setFontScale(0.85f);
				label0.setColor(r, g, b, 1);
				controlsGroup.addActor(label0);
			}else{
				label0=new Label("REACH THE HIGHER LEVELS.", game.styleB);
				label0.setFontScale(0.85f);
				label0.setPosition(80, 135);
				label0.setColor(r, g, b, 1);
				controlsGroup.addActor(label0);
			}
		}
	}
	
	void addListenerOnFuhuojinbiGroup() {
		// Scales the button slightly on press and back on release for touch feedback.
		fuhuoJinbiGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				fuhuoJinbiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				fuhuoJinbiGroup.setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Cost grows 200 per revive already used: fuhuoCount 1 gives 200, 3 gives 600.
				int value = 200 + (fuhuoCount - 1) * 200;
				System.out.println("value = " + value);
				game.playSound(game.uiButtonSound);
				// Not enough coins opens the shop and leaves the coin count untouched.
				if (MyGame.coinNumber < value) {
					openShopGroup();
				} else {
					yijiYingyingImage.setVisible(false);
					game.playSound(game.uiButtonSound);
					MyGame.coinNumber -= value;
					fuhuoGroup.setVisible(false);
					relive(false);
				}
			}

		});
	}
	void addButtonListener() {
		addListenerOnFuhuojinbiGroup();
	}
	/**
	 * Both revive paths end here: render passes true after the buff animation, and the coin button
	 * passes false.
	 */
	void relive(boolean ok){
		isLived=true;
		setReadygo();
		world.relive(ok);
	}
	@Override
	public void updateRunning(float deltaTime) {
		camera.update();
		// Only a fresh touch counts; unproject maps screen pixels to the 480x800 world space used
		// below.
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if(checkPoint(touchPoint.x, touchPoint.y)){
				// Example: a touch at (300, 450) gives dx 60, dy 50, length about 78, so it is
				// inside the ring. A touch outside the ring still reaches the return, so the world
				// is not updated at all on that frame.
				if (tishiTime > 0) {// 提示期间只响应中心环内的点击
					float dx = touchPoint.x - 240;
					float dy = touchPoint.y - 400;
					float len = (float) Math.sqrt(dx * dx + dy * dy);
					if (len <= 150) {
						workOnHuan();
						world.update(deltaTime, 3);
					}
				} else {
					// Example: x 300 sends 2 and x 100 sends 1.
					world.update(deltaTime,
							touchPoint.x >= 240 ? 2 : 1);
				}
				return;
			}
			
		}
		// Frames with no touch, or a touch that fails checkPoint, still advance the world with
		// command 0.
		world.update(deltaTime, 0);
	}
	/**
	 * Resets scale and opacity before the 0.5 s grow-to-2x fade. After ten taps the index wraps,
	 * so an eleventh tap within 0.5 s takes over ring 0 mid-animation.
	 */
	void workOnHuan(){
		tishiHUanImage[huanIndex].setVisible(true);
		tishiHUanImage[huanIndex].setScale(1);
		tishiHUanImage[huanIndex].addAction(Actions
				.alpha(1f));
		tishiHUanImage[huanIndex].addAction(Actions.sequence(
			Actions.parallel(Actions	.scaleTo(2f, 2f, 0.5f,
					Interpolation.pow2Out),
			Actions.alpha(0.0f, 0.5f,
					Interpolation.pow2Out)),
			Actions.visible(false)));
		huanIndex++;
		if(huanIndex==10){
			huanIndex=0;
		}
	}
	void draw(){
		renderer.render();
	}
	/**
	 * Starts the hint: the world converts tools to coins, and the prompt grows from half size and
	 * transparent to full over 0.5 s.
	 */
	void tishi(){
		world.toolsToCoins();
		game_state = 1;
		tapGroup.setVisible(true);
		tapGroup.setScale(0.5f);
		tapGroup.addAction(Actions.alpha(0f));
		tapGroup.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.5f), Actions.alpha(1f,0.5f)));
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		// Buffs are usable only while Bob is alive and the score is at least 1.
		isBuffCanUes =world. bobState!= World.BobState.death&&world.score>=1;
		// Clearing isLived on death lets the buff revive below fire once per death.
		if(isLived==true&&world. bobState==World.BobState.death){
			isLived=false;
		}
		if(isLived==false&&game_state==2){
			// Revives only after the buff image's animation has fully finished.
			if (buff2Image.isVisible()) {
				if(buff2Image.getActions().size==0){
					buff2Image.setVisible(false);
					relive(true);
				}
			}
		}
		// The hint starts once the buff1 icon has hidden itself; it lasts 5 s, or 8 s from level
		// 9.
		if(isCanTishi&&game_state==2){
			if(buff1Image.isVisible()==false){
				game_state=1;
				isCanTishi=false;
				
				tishiTime=5;
				if(MyGame.LEVEL>=9){
					tishiTime=8;
				}
				daojuTimeGroup.setVisible(true);
				daojuTimeGroup.addAction(Actions.alpha(0));
				daojuTimeGroup.setScale(1);
				daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1,0.5f)));
				tishi();
			}
		}
		if (tishiTime > 0) {
			if(game_state==1){
				// The hint clock is paused whenever game_state is not 1.
				tishiTime -= delta;
			}
		} else {
			if(tapGroup.isVisible()){
				tapGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.2f,Interpolation.pow2Out),Actions.alpha(0.0f, 0.12f,Interpolation.pow2Out)),Actions.visible(false)));
			}
			
		}
		// Recomputed every frame: the prompt shows only while the hint runs and yijiYingyingImage
		// is hidden.
		tapGroup.setVisible(yijiYingyingImage.isVisible()==false&&tishiTime>0);
		
		// The freeze buff follows the same pattern as the hint; World keeps its own bingdongTime.
		if (isCanBingdong&&game_state == 2) {
			if (buff0Image.isVisible() == false) {
				isCanBingdong=false;
				game_state=1;
				daojuTimeGroup.setVisible(true);
				daojuTimeGroup.addAction(Actions.alpha(0));
				daojuTimeGroup.setScale(1);
				daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1,0.5f)));
				world.bingdong();
			}
		}
		if (world.bingdongTime < 0&&bingdongImage.isVisible()) {
			bingdongImage.addAction(Actions.sequence(Actions.alpha(0.0f,
					1.0f), Actions.visible(false)));
		}
		// Bar fraction is remaining over total: bingdongTime 2.5 below level 7 gives 2.5 / 5 =
		// 0.5, so half width.
		if(world.bingdongTime>0){
			
			daojuTimeP=world.bingdongTime/(MyGame.LEVEL>=7?8:5);
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
		}else if(tishiTime < 0&&daojuTimeGroup.isVisible()){
			// The hide animation is added only when no action is running, so it is not stacked
			// every frame.
			if(daojuTimeGroup.getActions().size==0){
				daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.2f,Interpolation.pow2Out),Actions.alpha(0.0f, 0.12f,Interpolation.pow2Out)),Actions.visible(false)));
			}
		}
		// This runs after the freeze block, so while the hint runs its fraction sets the bar
		// width.
		if(tishiTime>0){
			System.out.println("time = "+tishiTime);
			daojuTimeP=tishiTime/(MyGame.LEVEL>=9?8:5);
			daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
		}else if(world.bingdongTime < 0&&daojuTimeGroup.isVisible()){
			if(daojuTimeGroup.getActions().size==0){
				System.out.println("ininininininin");
				daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f,0.2f, Interpolation.pow2Out),Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.2f,Interpolation.pow2Out), Actions.alpha(0.0f, 0.12f,Interpolation.pow2Out)), Actions.visible(false)));
			}
		}
		scoreNumber = world.score;
		if (game.gameMode == 0) {
			winNumber = world.scoreIndex;
			// In mode 0 the level is won once scoreIndex reaches 3.
			isWin = (world.scoreIndex > 2);
		}
		
		super.render(delta);
		renderer.render();
		// Picks the next cell: bobY 7 wraps to column 2 row 0, otherwise column 1 row bobY + 1
		// (bobY 3 gives [1][4]). A non-zero vis entry moves the highlight and hand to the right
		// half.
		if(world.go==false&&game_state==1){
			quyuImage.setVisible(true);
			shou.setVisible(true);
			int nx, ny;
			nx=world.bobY==7?2:1;
			ny=world.bobY==7?0:world.bobY+1;
			if(world.vis[nx][ny]!=0){
				quyuImage.setPosition(240,90);
				shou.setPosition(310, 140);
			}else{
				quyuImage.setPosition(0,90);
				shou.setPosition(70, 140);
			}
		}else{
			quyuImage.setVisible(false);
			shou.setVisible(false);
		}
		// The stage is drawn after the world so the UI sits on top.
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
		// Frees this mode's atlas and its skeletons; preBobIs 0 to 2 pick a matching character,
		// and any other value unloads the renzhe3 set.
		super.dispose();
		renderer.dispose();
		game.manager.unload("chongzhuang/chongzhuang.atlas");
		if(preBobIs==0){
			unLoadAtlas("data/renzhe0/renzhe1/renzhe.skel" );
		}else if(preBobIs==1){
			unLoadAtlas("data/renzhe1/renzhe1/renzhe.skel");
		}else if(preBobIs==2){
			unLoadAtlas("data/renzhe2/renzhe1/renzhe.skel");
		}else{
			unLoadAtlas("data/renzhe3/renzhe1/renzhe.skel");
		}
		unLoadAtlas("data/enemy1/enemy1.skel" );
		unLoadAtlas("data/enemy2/diren2.skel" );
		unLoadAtlas("data/enemy3/diren3.skel" );
		unLoadAtlas("data/die/deathtx.skel" );
		unLoadAtlas("data/ruiqi/common_ruiqi_hit.skel" );
		unLoadAtlas("data/muzhuang/muzhaung.skel" );
		unLoadAtlas("data/wudi/wudi.skel" );
		unLoadAtlas("data/xingxing/bggif1.skel" );
		unLoadAssets("data/yun/dizzy.skel" );
	}
	
}
