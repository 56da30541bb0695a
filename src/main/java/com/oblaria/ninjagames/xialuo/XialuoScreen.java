/*
 * Runs one level screen on top of GameScreen: it loads this level's textures, builds the World and
 * its WorldRenderer, and adds help pictures and text to the controls panel. Each frame, render
 * reads World's state (bob state, score, and the tishi and bingdong timers) and drives the shared
 * UI from it: reviving, buff activation, timer bars and win tracking. It then draws the world and
 * then the stage. A fixed pool of five smoke Spine actors is reused in turn by funcOnXianshen.
 * dispose unloads the atlas, the skeleton chosen by preBobIs and the shared enemy and effect
 * skeletons.
 */
package com.oblaria.ninjagames.xialuo;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.actor.xianshenSpineActor;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class XialuoScreen extends GameScreen {
    /**
     * Pool size: at most five smoke effects can be on screen at once before the oldest is
     * restarted.
     */
    final static int XIANSHEN_TOTAL = 5;
    World world;
    WorldRenderer renderer;
    xianshenSpineActor[] xianshenSpineActors;
    /**
     * Index of the pool actor the next smoke call will use; it always stays within
     * 0..XIANSHEN_TOTAL-1.
     */
    int xianshenIndex = 0;
    /**
     * Seconds to wait after death before the tutorial's automatic revive, counted down in render.
     */
    float fuhuoTime = 0.8f;
    public XialuoScreen(MyGame game) {
        super(game);
        // The level's regions and the extra control pictures are set up only if the atlas is
        // already in the AssetManager; otherwise both steps are skipped and the XialuoAssets
        // fields keep whatever they held before.
        if (game.manager.isLoaded("xialuo/xialuo.atlas")) {
            TextureAtlas atlas = game.manager.get("xialuo/xialuo.atlas", TextureAtlas.class);
            XialuoAssets.load(atlas);
            controlRestLoad();
        }

        // The World gets this screen, and the renderer draws with the batcher inherited from
        // GameScreen.
        world = new World(this);
        renderer = new WorldRenderer(world, batcher);
        addButtonListener();

        // AssetManager.get throws if foundyan.skel is not loaded yet, so it must be loaded before
        // this screen is built.
        xianshenSpineActorsLoad();

    }

    /**
     * Creates all five actors up front from one SkeletonData and adds them to the stage, so later
     * smoke calls only reuse them.
     */
    void xianshenSpineActorsLoad(){
        xianshenSpineActors = new xianshenSpineActor[XIANSHEN_TOTAL];
        MySpineData mySpineData = game.manager.get("data/creat/foundyan.skel", MySpineData.class);
        SkeletonData skeletonData = mySpineData.skeletonData;
        for (int i = 0; i < XIANSHEN_TOTAL; i++) {
            xianshenSpineActors[i] = new xianshenSpineActor(game.skeletonRenderer,game.polygonSpriteBatch, skeletonData);
            stage.addActor(xianshenSpineActors[i]);
        }
    }
    /**
     * Plays the smoke animation at (x, y) on the next actor in the pool and plays the smoke sound.
     * With five actors, the sixth call reuses actor 0 and cuts off its animation if it is still
     * running.
     */
    void funcOnXianshen(float x, float y){
        xianshenSpineActors[xianshenIndex].setVisible(true);
        // Resets the skeleton to its setup pose so a reused actor does not start from the pose its
        // last run ended on; the animation on track 0 does not loop.
        xianshenSpineActors[xianshenIndex].skeleton.setToSetupPose();
        xianshenSpineActors[xianshenIndex].state.setAnimation(0, "animation", false);
        xianshenSpineActors[xianshenIndex].setPosition(x,y);
        xianshenIndex++;
        game.playSound(game.gameplaySmokeSound);
        // Wraps the index, e.g. 4 → 5 → 0, so the next access never goes past the end of the
        // array.
        if (xianshenIndex == XIANSHEN_TOTAL){
            xianshenIndex = 0;
        }
    }

    /**
     * Adds the level's illustrations to controlsGroup: three phone-and-hand pictures with tilt
     * lines, one obstacle picture, three arrows and ninja figures.
     */
    private void controlRestLoad(){

        for (int i = 0; i < 3; i++) {
            // The third picture is mirrored. flip changes the region it is called on, so it flips
            // new TextureRegion copies and the regions in GongyongAssets keep their direction for
            // other users.
            if (i == 2){
                TextureRegion shoujiRegion = new TextureRegion(GongyongAssets.shouji0Region);
                shoujiRegion.flip(true,false);
                Image shoujiImage = new Image(shoujiRegion);
                shoujiImage.setScale(0.9f);
                shoujiImage.setPosition(170, 430);
                controlsGroup.addActor(shoujiImage);
                TextureRegion shouRegion = new TextureRegion(GongyongAssets.woshouji0Region);
                shouRegion.flip(true,false);
                Image shouImage = new Image(shouRegion);
                shouImage.setScale(0.8f);
                shouImage.setPosition(160, 450);
                controlsGroup.addActor(shouImage);
                TextureRegion huxian1Region = new TextureRegion(GongyongAssets.huxian1Region);
                huxian1Region.flip(true,false);
                Image huxian1Image = new Image(huxian1Region);
                // Tints the lines to RGB (255, 142, 108).
                huxian1Image.setColor(1,142.0f/255.0f,108.0f/255.0f,1);
                huxian1Image.setPosition(155, 495);
                controlsGroup.addActor(huxian1Image);
            }else{
                Image shoujiImage = new Image(GongyongAssets.shouji0Region);
                shoujiImage.setScale(0.9f);
                Image shouImage = new Image(GongyongAssets.woshouji0Region);
                shouImage.setScale(0.8f);
                Image huxian1Image = new Image(GongyongAssets.huxian1Region);
                huxian1Image.setColor(1,142.0f/255.0f,108.0f/255.0f,1);
                if (i == 0){
                    shoujiImage.setPosition(80, 430);
                    shouImage.setPosition(70, 450);
                    huxian1Image.setPosition(65, 495);
                    huxian1Image.setColor(1,142.0f/255.0f,108.0f/255.0f,1);
                }else{
                    shoujiImage.setPosition(115, 220);
                    shouImage.setPosition(105, 240);
                    huxian1Image.setPosition(100, 290);
                }
                controlsGroup.addActor(shoujiImage);
                controlsGroup.addActor(shouImage);
                controlsGroup.addActor(huxian1Image);
            }

        }

        // The obstacle picture is drawn from a copy of zanaiRegion at half size.
        TextureRegion wuyanRegion = new TextureRegion(XialuoAssets.zanaiRegion);
        Image zaiaiImage = new Image(wuyanRegion);
        zaiaiImage.setScale(0.5f);
        zaiaiImage.setPosition(325,210);
        controlsGroup.addActor(zaiaiImage);

        // Each arrow is a group with the head image placed at y 58, above a shaft stretched to 60
        // px. The whole group is halved and rotated about the group origin, which defaults to (0,
        // 0): 90, -90 and 145 degrees for the three arrows.
        for (int i = 0; i < 3; i++) {
            Group jiantouGroup = new Group();
            Image jiantou0Image = new Image(GongyongAssets.jiantou0Region);
            jiantou0Image.setPosition(-16, 58);
            Image jiantou1Image = new Image(GongyongAssets.jiantou1Region);
            jiantou1Image.setPosition(0, 0);
            jiantou1Image.setHeight(60);
            jiantouGroup.addActor(jiantou0Image);
            jiantouGroup.addActor(jiantou1Image);
            jiantouGroup.setScale(0.5f);
            if (i == 0){
                jiantouGroup.setPosition(300,455);
                jiantouGroup.setRotation(90);
            }else if(i==1){
                jiantouGroup.setPosition(350,470);
                jiantouGroup.setRotation(-90);
            }else{
                jiantouGroup.setPosition(300,250);
                jiantouGroup.setRotation(145);
            }
            controlsGroup.addActor(jiantouGroup);
        }

        // The first figure goes at (300, 240) and every later one at (290, 440).
        for (int i = 0; i < 3; i++) {
            Image renzheImage = new Image(GongyongAssets.renzhe3Region);
            if (i == 0){
                renzheImage.setPosition(300,240);
            }else{
                renzheImage.setPosition(290,440);
            }
            controlsGroup.addActor(renzheImage);
        }

    }

    @Override
    public void controlsBufferLoad() {

        // Bar heights and y positions are paired by index, and the loop needs both arrays to hold
        // exactly nine values. For example, bar 1 is 69 px tall at y 565.
        float[] height = new float[]{8, 69, 6,   8,   42,  8,   8,   42,  8};
        float[] y =      new float[]{639, 565, 553, 404, 357, 344, 178, 132, 120};

        for (int i = 0; i < 9; i++) {
            Image zidiImage = new Image(BaseAssets.baidiRegion);
            zidiImage.setSize(403,height[i]);
            zidiImage.setColor(227.0f/255.0f,182.0f/255.0f,123.0f/255.0f,1.0f);
            // Centres each 403-px bar on x 240: 240 − 403/2 = 38.5.
            zidiImage.setPosition(240 - zidiImage.getWidth()/2, y[i]);
            controlsGroup.addActor(zidiImage);
        }

        // Star y positions, one per help line; each line's text starts at x 80, to the right of
        // its star at x 50.
        float[] xingY = new float[]{605, 367, 145};

        for (int i = 0; i < 3; i++) {
            Image xingImage = new Image(BaseAssets.controlFeibiaoRegion);
            xingImage.setPosition(50, xingY[i]);
            // Centring the origin makes the star spin in place. rotateBy(-360, 2) turns it one
            // full turn clockwise every 2 seconds, repeated forever.
            xingImage.setOrigin(xingImage.getWidth() / 2, xingImage.getHeight() / 2);
            xingImage.addAction(forever(rotateBy(-360, 2)));
            controlsGroup.addActor(xingImage);

            // Label colour is RGB (104, 34, 1) on the 0..1 scale.
            float labelR = 104.0f/255.0f;
            float labelG = 34.0f/255.0f;
            float labelB = 1.0f/255.0f;

            if (i == 0) {
                // The first hint is split across two labels placed 30 px apart (y 590 and 560).
                Label label0 = new Label("TILT SCREEN TO MOVE LEFT OR", game.styleB);
                label0.setFontScale(0.85f);
                label0.setPosition(80, 590);
                label0.setColor(labelR, labelG, labelB,1);
                controlsGroup.addActor(label0);
                Label label1 = new Label("RIGHT.", game.styleB);
                label1.setFontScale(0.85f);
                label1.setPosition(80, 560);
                label1.setColor(labelR, labelG, labelB,1);
                controlsGroup.addActor(label1);
            } else if (i == 1) {
                Label label = new Label("AVOID THE OBSTACLES IN THE AIR.", game.styleB);
                label.setPosition(80, 353);
                label.setFontScale(0.85f);
                label.setColor(labelR, labelG, labelB,1);
                controlsGroup.addActor(label);
            } else {
                Label label = new Label("REACH THE DEEPER PLACE.", game.styleB);
                label.setPosition(80, 130);
                label.setFontScale(0.85f);
                label.setColor(labelR, labelG, labelB,1);
                controlsGroup.addActor(label);
            }


        }
    }

    /**
     * The group grows to 1.03 while pressed and goes back to 1 on release. A click then pays coins
     * for a revive or opens the shop.
     */
    void addListenerOnFuhuojinbiGroup(){
        fuhuoJinbiGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                fuhuoJinbiGroup.setScale(1.03f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                fuhuoJinbiGroup.setScale(1);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event,x,y);
                // The cost is fuhuoCount × 200; e.g. fuhuoCount 1 → 200 coins, 3 → 600.
                int value = (fuhuoCount - 1) * 200 + 200;
                // With too few coins, the shop opens and no coins are taken.
                if (MyGame.coinNumber < value){
                    openShopGroup();
                }else{
                    // Coins are taken before the revive UI is hidden and relive(false) runs.
                    MyGame.coinNumber -= value;
                    yijiYingyingImage.setVisible(false);
                    game.playSound(game.gameplayReviveSound);
                    fuhuoGroup.setVisible(false);
                    relive(false);
                }
            }
        });
    }

    void addButtonListener(){
        addListenerOnFuhuojinbiGroup();
    }

    /**
     * Marks the screen alive, starts the ready-go sequence and passes ok to World.relive. Paid and
     * automatic revives pass false, while the buff2 revive in render passes true.
     */
    void relive(boolean ok){
        isLived = true;
        setReadygo();
        world.relive(ok);
    }

    @Override
    public void updateRunning(float deltaTime) {
        // Only Android reads the accelerometer. Other platforms always pass a tilt of 0, so tilt
        // never steers there.
        Application.ApplicationType appType = Gdx.app.getType();
        if (appType == Application.ApplicationType.Android) {
            world.update(deltaTime,Gdx.input.getAccelerometerX());
        } else {
            world.update(deltaTime,0);
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // Buffs may be used only while bob is not in the death state.
        isBuffCanUes = world.bobState !=  World.BobState.death;

        // isLived drops to false the first frame death is seen, and both revive branches below act
        // only while it is false.
        if (isLived && (world.bobState == World.BobState.death)) {
            isLived = false;
        }

        // Automatic revive in mode 0 while tutorial step 4 is incomplete and fewer than three
        // points are won. After 0.8 s of frames (about 50 at delta 0.016), relive(false) runs and
        // the timer resets to 0.8 for the next death.
        if (!isLived && game.gameMode == 0 && !game.isXinshouCompleted[4] && winNumber < 3) {
            if (fuhuoTime > 0) {
                fuhuoTime -= delta;
                if (fuhuoTime < 0) {
                    fuhuoTime = 0.8f;
                    relive(false);
                }
            }
        }
        // Revives with ok = true once buff2Image has no actions left, then hides it so this
        // happens once per use.
        if (!isLived && game_state == 2 && buff2Image.isVisible() && buff2Image.getActions().size == 0){
            buff2Image.setVisible(false);
            relive(true);
        }
        // Starts the tishi buff once buff1Image has been hidden while game_state is 2. Clearing
        // isCanTishi and moving game_state to 1 stop this from firing again next frame.
        if (isCanTishi && game_state == 2 && !buff1Image.isVisible()){
            isCanTishi = false;
            game_state = 1;
            daojuTimeGroup.setVisible(true);

            // Alpha is set to 0 before the delayed fade-in so the bar fades in from transparent.
            // Scale is reset because the hiding sequence below leaves the group at 0.7.
            daojuTimeGroup.addAction(alpha(0));
            daojuTimeGroup.setScale(1);
            daojuTimeGroup.addAction(sequence(delay(0.2f), alpha(1.0f, 0.5f)));
            world.tishi();
        }

        // Same activation as tishi, but for the bingdong buff, keyed on buff0Image.
        if (isCanBingdong && game_state == 2 && !buff0Image.isVisible()){
            isCanBingdong = false;
            game_state = 1;
            daojuTimeGroup.setVisible(true);

            daojuTimeGroup.addAction(alpha(0));
            daojuTimeGroup.setScale(1);
            daojuTimeGroup.addAction(sequence(delay(0.2f), alpha(1.0f, 0.5f)));
            world.bingdong();
        }


        // Once bingdongTime drops below 0, the frost image fades out over 1 s and is then hidden.
        if (world.bingdongTime < 0 && bingdongImage.isVisible()){
            bingdongImage.addAction(sequence(alpha(0, 1), visible(false)));
        }


        super.render(delta);

        if (world.bingdongTime > 0) {
            // The bar fraction is the time left over the full duration: 8 s from LEVEL 7, else 5
            // s. E.g. 4 s left at level 3 → 0.8 → the bar is 80% of the region's width.
            daojuTimeP =  world.bingdongTime / (MyGame.LEVEL >= 7 ? 8 : 5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
        }else{
            // Hides the timer bar only when neither timer runs and no action is running. The
            // empty-actions check keeps the hide sequence from restarting each frame. The bar
            // grows to 1.05, then shrinks to 0.7 while fading out over 0.12 s, then is hidden.
            if (world.tishiTime < 0 && daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0) {
                daojuTimeGroup.addAction(sequence(scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                        parallel(scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                                alpha(0, 0.12f, Interpolation.pow2Out)),
                        visible(false)));
            }
        }

        if (world.tishiTime > 0) {
            System.out.println("time = " + world.tishiTime);
            // The tishi bar uses the same formula, but the 8 s duration starts from LEVEL 9.
            daojuTimeP = world.tishiTime / (MyGame.LEVEL >= 9 ?  8 : 5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
        }else{
            if (world.bingdongTime < 0 && daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0) {
                System.out.println("ininininininin");
                daojuTimeGroup.addAction(sequence(scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                        parallel(scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                                alpha(0, 0.12f, Interpolation.pow2Out)),
                        visible(false)));
            }
        }


        scoreNumber = world.score;

        // In mode 0 the round counts as won once scoreIndex reaches 3.
        if (game.gameMode == 0){
            winNumber = world.scoreIndex;
            isWin = world.scoreIndex > 2;
        }

        // The world is drawn before the stage, so the UI and the smoke actors appear on top of it.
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

    /**
     * Besides the atlas, unloads the ninja skeleton picked by preBobIs: 0 to 2 select renzhe0 to
     * renzhe2, and any other value selects renzhe3.
     */
    @Override
    public void dispose() {
        super.dispose();
        renderer.dispose();
        game.manager.unload("xialuo/xialuo.atlas");

        if (preBobIs == 0){
            game.manager.unload("data/renzhe0/renzhe1/renzhe.skel");
        }else if(preBobIs == 1){
            game.manager.unload("data/renzhe1/renzhe1/renzhe.skel");
        }else if(preBobIs == 2){
            game.manager.unload("data/renzhe2/renzhe1/renzhe.skel");
        }else{
            game.manager.unload("data/renzhe3/renzhe1/renzhe.skel");
        }

        unLoadAssets("data/enemy1/enemy1.skel");
        unLoadAssets("data/enemy2/diren2.skel");
        unLoadAssets("data/creat/foundyan.skel");
        unLoadAssets("data/qiliu/qiliu.skel");
        unLoadAssets("data/wudi/wudi.skel");
    }


}
