/*
 * Runs one game mode: it builds the controls overlay, creates the World and its renderer, and each
 * frame keeps the screen's widgets in step with the world's state. The constructor fills the
 * static xiuxingAssets regions from the preloaded atlas before building the pictures that need
 * them, then adds Spine actors to the stage. updateRunning passes touch input to world.update, and
 * render turns world timers and the bob state into revive, hint and freeze UI before drawing the
 * world and then the stage. Both revive paths, buying with coins or a finished buff2 image, meet
 * in relive, and dispose unloads the skeletons this mode uses.
 */
package com.oblaria.ninjagames.xiuxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.actor.BeijiActor;
import com.oblaria.ninjagames.actor.xianshenSpineActor;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class XiuxingGameScreen extends GameScreen {

    ParticleEffect effect;
    float xx = 240 , yy = 400;
    /**
     * Two attack actors made from one shared skeleton; both are added to the stage when built.
     */
    BeijiActor[] beijiActors = new BeijiActor[2];
    public XiuxingGameScreen(MyGame game) {
        super(game);
        // controlRestLoad reads zuziRegion and quanRegion, so it must run after
        // xiuxingAssets.load; without the atlas, both steps are skipped and those pictures are
        // never added.
        if(game.manager.isLoaded("xiuxing/xiuxing.atlas")) {
            TextureAtlas atlas = game.manager.get("xiuxing/xiuxing.atlas", TextureAtlas.class);
            xiuxingAssets.load(atlas);
            controlRestLoad();
        }
        // render and updateRunning read world fields every frame, so world and renderer must exist
        // before the first frame.
        world = new World(this);
        renderer = new WorldRenderer(world,batcher);
        addButtonListener();

        // AssetManager.get throws if this skeleton has not finished loading, so it must be queued
        // and loaded before the screen is built.
        SkeletonData beijiskeletonData = game.manager.get("data/beiji/beiji2.skel", MySpineData.class).skeletonData;
        for (int i = 0 ; i < 2 ; i++){
            beijiActors[i] = new BeijiActor(game.skeletonRenderer,game.polygonSpriteBatch,beijiskeletonData);
            stage.addActor(beijiActors[i]);
        }
        jinbibaoSpineActor = new xianshenSpineActor(game.skeletonRenderer, game.polygonSpriteBatch,  game.manager.get("data/creat/foundyan.skel",MySpineData.class).skeletonData);
        stage.addActor(jinbibaoSpineActor);
    }



    /**
     * Resetting to the setup pose first clears bones left by an earlier play; the animation then
     * runs once (loop false) on track 0 at (x, y), with the smoke sound.
     */
    void functionOnFoundyan(float x,float y){
        game.playSound(game.gameplaySmokeSound);
        jinbibaoSpineActor.setVisible(true);
        jinbibaoSpineActor.setPosition(x,y);
        jinbibaoSpineActor.skeleton.setToSetupPose();
        jinbibaoSpineActor.state.setAnimation(0,"animation",false);
    }

    xianshenSpineActor jinbibaoSpineActor;
    /**
     * Adds the picture rows of the controls overlay: index 0 is the upper row, near y 410 to 485,
     * and index 1 is the lower row, near y 190 to 250.
     */
    private void controlRestLoad() {
        // Crops the zuzi region to its full width and its first 140 pixels of height; the
        // coordinates are relative to that region.
        TextureRegion taiziRegion = new TextureRegion(xiuxingAssets.zuziRegion,0,0,xiuxingAssets.zuziRegion.getRegionWidth(),140);
        int i;
        for(i = 0; i < 2; i ++){
            Image image1 = new Image(GongyongAssets.shouji1Region);
            if(i == 0) image1.setPosition(90,450);
            else image1.setPosition(90,220);
            controlsGroup.addActor(image1);

            Image image2 = new Image(BaseAssets.shou0Region);
            image2.setScale(0.8f);
            if(i == 0){
                image2.setRotation(30);
                image2.setPosition(130,420);
            }
            else{
                image2.setPosition(100,200);
            }
            controlsGroup.addActor(image2);

            Image zuziImage = new Image(taiziRegion);
            zuziImage.setScale(0.5f);
            if(i == 0) zuziImage.setPosition(260,410);
            else zuziImage.setPosition(260,190);
            controlsGroup.addActor(zuziImage);
        }

        // Each arrow sits at offset (-16, 68) inside its own group, which rotates about its
        // default origin (0, 0); the four angles of 45, 135, 225 and 315 degrees point the arrows
        // along the diagonals.
        for(i = 0; i < 4; i ++){
            Group jiantouGroup = new Group();
            Image image = new Image(GongyongAssets.jiantou0Region);
            image.setPosition(-16,68);
            jiantouGroup.addActor(image);
            jiantouGroup.setScale(0.35f);
            if(i == 0) {
                jiantouGroup.setPosition(250,530);
                jiantouGroup.setRotation(45);
            }
            else if(i == 1) {
                jiantouGroup.setPosition(260,440);
                jiantouGroup.setRotation(135);
            }
            else if(i == 2) {
                jiantouGroup.setPosition(350,460);
                jiantouGroup.setRotation(225);
            }
            else{
                jiantouGroup.setPosition(340,540);
                jiantouGroup.setRotation(315);
            }
            controlsGroup.addActor(jiantouGroup);
        }


        // The ring is drawn before the figure, so the figure appears on top; only the lower ring
        // is shrunk to 0.7.
        for(i = 0 ; i < 2 ; i++){
            Image image = new Image(xiuxingAssets.quanRegion);
            if(i == 0) image.setPosition(230,415);
            else{
                image.setScale(0.7f);
                image.setPosition(245,230);
            }
            controlsGroup.addActor(image);

            Image image1 = new Image(GongyongAssets.renzhe4Region);
            if(i == 0) image1.setPosition(265,470);
            else image1.setPosition(265,250);
            controlsGroup.addActor(image1);
        }

        Image image = new Image(GongyongAssets.huxian4Region);
        // Non-uniform scale squashes it more vertically (0.2) than horizontally (0.3).
        image.setScale(0.3f,0.2f);
        image.setPosition(250,210);
        controlsGroup.addActor(image);

        Image image1 = new Image(BaseAssets.shou2Region);
        image1.setPosition(95,485);
        controlsGroup.addActor(image1);
    }


    @Override
    public void controlsBufferLoad() {
        super.controlsBufferLoad();
        int i;
        // height[i] and y[i] pair by index into nine strips 403 wide, each centred on x 240: its
        // left edge is 240 - 201.5 = 38.5.
        float height[]  = {8,69,6,8,42,8,8,69,8};
        float y[] = {639,565,555,404,357,342,185,113,100};
        for(i = 0; i < 9 ; i++){
            Image baiditiaoImage = new Image(BaseAssets.baidiRegion);
            baiditiaoImage.setSize(403,height[i]);
            baiditiaoImage.setColor(227/255f,182/255f,123/255f,1);
            baiditiaoImage.setPosition(240 - baiditiaoImage.getWidth() / 2 , y[i]);
            controlsGroup.addActor(baiditiaoImage);
        }

        // Each star sits 7 above its row's base; a centred origin makes it spin in place, one full
        // turn every 2 seconds, forever.
        float[] xingY = new float[]{593 + 7, 361 + 7, 143 + 7};
        for(i = 0; i < 3; i ++){
            Image xingImage = new Image(BaseAssets.controlFeibiaoRegion);
            xingImage.setPosition(50, xingY[i]);
            xingImage.setOrigin(xingImage.getWidth()/2,xingImage.getHeight()/2);
            xingImage.addAction(Actions.forever(Actions.rotateBy(-360,2)));
            controlsGroup.addActor(xingImage);

            // Label tint is RGB 104, 34, 1 out of 255.
            float r = 104/255f;
            float g = 34/255f;
            float b = 1/255f;
            if(i == 0){
                Label instructionsLabel = new Label("HOLD TO INCREASE THE ATTACK",game.styleB);
                instructionsLabel.setFontScale(0.85f);
                instructionsLabel.setPosition(80,580 + 7);
                instructionsLabel.setColor(r,g,b,1);
                controlsGroup.addActor(instructionsLabel);

                Label instructionsLabel1 = new Label("RANGE.",game.styleB);
                instructionsLabel1.setFontScale(0.85f);
                instructionsLabel1.setPosition(80,560);
                instructionsLabel1.setColor(r,g,b,1);
                controlsGroup.addActor(instructionsLabel1);
            }
            else if(i == 1) {
                Label instructionsLabel = new Label("RELEASE TO MAKE IT MORE FASTER.", game.styleB);
                instructionsLabel.setPosition(80, 352);
                instructionsLabel.setFontScale(0.85f);
                instructionsLabel.setColor(r, g, b, 1);
                controlsGroup.addActor(instructionsLabel);
            }
            else{
                Label instructionsLabel = new Label("DEFEND YOURSELF AND KNOCK DOWN",game.styleB);
                instructionsLabel.setFontScale(0.83f);
                instructionsLabel.setPosition(78,135.5f);
                instructionsLabel.setColor(r,g,b,1);
                controlsGroup.addActor(instructionsLabel);

                Label instructionsLabel1 = new Label("MORE ENEMY DARTS.",game.styleB);
                instructionsLabel1.setPosition(80,108);
                instructionsLabel1.setFontScale(0.83f);
                instructionsLabel1.setColor(r,g,b,1);
                controlsGroup.addActor(instructionsLabel1);
            }
        }




    }



    void addListenerOnFuhuojinbiGroup(){
        // Pressing scales the group to 1.03 and release returns it to 1.
        fuhuoJinbiGroup.addListener(new ClickListener(){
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
                super.clicked(event, x, y);
                // Cost grows by 200 with each revive: fuhuoCount 1 costs 200, and 3 costs 200 + 2
                // * 200 = 600.
                int cuOfJin = 200 + (fuhuoCount - 1) * 200;
                // Too few coins opens the shop instead; otherwise the coins are taken and the
                // revive overlay is hidden before relive(false).
                if(MyGame.coinNumber < cuOfJin){
                    openShopGroup();
                }
                else {
                    MyGame.coinNumber -= cuOfJin;
                    game.playSound(game.uiButtonSound);
                    yijiYingyingImage.setVisible(false);
                    fuhuoGroup.setVisible(false);
                    relive(false);
                }
            }
        });
    }

    /**
     * Shared by the paid path, which passes false, and the buff2 path in render, which passes
     * true.
     */
    void relive(boolean ok){
        isLived = true;
        setReadygo();
        world.relive(ok);
    }


    void addButtonListener(){
        addListenerOnFuhuojinbiGroup();
    }





    /**
     * While a touch is held, the screen point is unprojected through the camera into world
     * coordinates and checkPoint decides the flag; with no touch, the flag is false.
     */
    @Override
    public void updateRunning(float deltaTime) {
        if (Gdx.input.isTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            world.update(deltaTime,checkPoint(touchPoint.x,touchPoint.y));
        } else {
            world.update(deltaTime,false);
        }
    }

    World world;
    WorldRenderer renderer;

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // isLived clears on death so the buff2 check below can fire; relive sets it back, so one
        // death gives at most one automatic relive.
        if(isLived &&  world.bobState == World.BobState.death) isLived = false;
        isBuffCanUes = (world.bobState != World.BobState.death) ? true : false;

        // Waits until buff2Image has finished all its actions before hiding it and reviving.
        if(!isLived && game_state == 2 && buff2Image.isVisible() &&buff2Image.getActions().size == 0) {
            buff2Image.setVisible(false);
            relive(true);
        }

        // Starts the hint item once: the flag is cleared, game_state drops to 1, and the timer bar
        // fades in over 0.5 s after a 0.2 s delay.
        if(isCanTishi && game_state == 2 && !buff1Image.isVisible()){
            game_state = 1;
            isCanTishi = false;
            daojuTimeGroup.setVisible(true);
            daojuTimeGroup.addAction(Actions.alpha(0));
            daojuTimeGroup.setScale(1);
            daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1,0.5f)));
            world.tishi();
        }

        if(world.tishiTime > 0){
            System.out.println("time = " + world.tishiTime);
            // Bar fraction is the time left divided by 8 from LEVEL 9 up, else by 5; for example,
            // 2.5 at level 3 gives 0.5, so the bar is half its region width.
            daojuTimeP = world.tishiTime / ((MyGame.LEVEL >= 9) ? 8 : 5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
        }
        else {
            // The hide runs only when the freeze timer is also below zero and the group has no
            // actions pending, so the sequence (pop to 1.05, then shrink to 0.7 while fading, then
            // invisible) is not stacked every frame.
            if(world.bingdongTime < 0 && daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0){
                System.out.println("ininininininin");
                daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f,1.05f,0.2f, Interpolation.pow2Out), Actions.parallel(Actions.scaleTo(0.7f,0.7f,0.2f,Interpolation.pow2Out),
                        Actions.alpha(0,0.12f,Interpolation.pow2Out)),Actions.visible(false)));
            }
        }

        // Same pattern as the hint, using buff0Image and world.bingdong; its bar divisor switches
        // to 8 from LEVEL 7.
        if(isCanBingdong && game_state == 2 && !buff0Image.isVisible()){
            game_state = 1;
            isCanBingdong = false;
            daojuTimeGroup.setVisible(true);
            daojuTimeGroup.addAction(Actions.alpha(0));
            daojuTimeGroup.setScale(1);
            daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1,0.5f)));
            world.bingdong();
        }
        if(world.bingdongTime > 0){
            daojuTimeP =  world.bingdongTime / ((MyGame.LEVEL >= 7) ? 8 : 5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
        }
        else {
            if(world.tishiTime < 0 && daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0){
                daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f,1.05f,0.2f,Interpolation.pow2Out),Actions.parallel(Actions.scaleTo(0.7f,0.7f,0.2f,Interpolation.pow2Out),
                        Actions.alpha(0,0.12f,Interpolation.pow2Out)),Actions.visible(false)));
            }
        }

        // Fades the freeze overlay out over one second, then hides it.
        if(world.bingdongTime < 0 && bingdongImage.isVisible()){
            bingdongImage.addAction(Actions.sequence(Actions.alpha(0,1),Actions.visible(false)));
        }

        // In mode 0 the win count tracks scoreIndex, and the player wins once it reaches 3.
        if(game.gameMode == 0) {
            winNumber = world.scoreIndex;
            isWin = (world.scoreIndex > 2) ? true : false;
        }

        // The world is drawn after the base screen and before the stage, so stage actors appear on
        // top; the no-argument Stage.act uses the frame delta capped at 1/30 s.
        super.render(delta);
        renderer.render(delta);
        scoreNumber = world.score;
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
        game.manager.unload("xiuxing/xiuxing.atlas");
        renderer.dispose();
        // Unloads only the character skeleton chosen by preBobIs; any value other than 0, 1 or 2
        // falls to the renzhe3 one.
        if(preBobIs == 0) unLoadAssets("data/renzhe0/renzhe0/renzhe.skel");
        else if (preBobIs == 1) unLoadAssets("data/renzhe1/renzhe0/renzhe.skel");
        else if(preBobIs == 2) unLoadAssets("data/renzhe2/renzhe0/renzhe.skel");
        else unLoadAssets("data/renzhe3/renzhe0/renzhe.skel");
        unLoadAssets("data/shoulijian/shoujijian.skel");
        unLoadAssets("data/yezi/denglu.skel");
        unLoadAssets("data/wudi/wudi.skel");

        // These two were fetched in the constructor, so they are released here with the screen.
        unLoadAssets("data/beiji/beiji2.skel");
        unLoadAssets("data/creat/foundyan.skel");
    }

}
