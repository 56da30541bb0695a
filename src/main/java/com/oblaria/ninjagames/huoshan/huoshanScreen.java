/*
 * Runs one level screen: the constructor loads this screen's textures when they are ready, builds
 * the tutorial pictures, creates the World and its renderer, and wires the paid revive button.
 * Each frame render syncs screen flags with the World's Bob state, starts the freeze and hint
 * power-ups once their buff icons are hidden, updates or hides the power-up timer bar, copies
 * score and win state, then draws the World and the stage on top. updateRunning turns touches and
 * tilt or arrow keys into one World.update call, and dispose unloads the atlas and spine assets.
 */
package com.oblaria.ninjagames.huoshan;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class huoshanScreen extends GameScreen {

    World world;
    WorldRenderer renderer;

    public huoshanScreen(MyGame game) {
        super(game);

        // HuoshanAssets is filled only when the atlas is already in the asset manager; otherwise
        // its fields keep whatever they held before.
        if(game.manager.isLoaded("huoshan/huoshan.atlas")){
            TextureAtlas  atlas = game.manager.get("huoshan/huoshan.atlas",TextureAtlas.class);
            HuoshanAssets.load(atlas);
            // Must follow HuoshanAssets.load, because the tutorial pictures read
            // HuoshanAssets.platform0Region.
            controlRestLoad();

        }
        world = new World(this);
        renderer = new WorldRenderer(world, batcher);

        addButtonListener();

    }

    /**
     * Builds the tutorial illustration inside controlsGroup out of phone, hand, arrow, platform
     * and ninja images at fixed stage coordinates.
     */
    private void controlRestLoad(){
        Image shoujiImage;
        Image shouImage;
        Image huxian1Image;


        // Because k steps by 2 and stops below 3, it takes only the values 0 and 2: 0 draws the
        // left phone at x 80, and 2 draws a mirrored copy at x 170.
        for(int k = 0; k < 3; k+=2) {
            if(k == 2){
                // The region is copied before flipping, so the shared GongyongAssets region stays
                // unflipped for the other images.
                TextureRegion shoujiTempRegion = new TextureRegion(GongyongAssets.shouji0Region);
                shoujiTempRegion.flip(true ,false);
                shoujiImage = new Image(shoujiTempRegion);
                shoujiImage.setScale(0.9f);
                shoujiImage.setPosition(170,440);
                controlsGroup.addActor(shoujiImage);

                TextureRegion shouRegion = new TextureRegion(GongyongAssets.woshouji0Region);
                shouRegion.flip(true ,false);
                shouImage = new Image(shouRegion);
                shouImage.setScale(0.8f);
                shouImage.setPosition(160,460);
                controlsGroup.addActor(shouImage);

                TextureRegion huxian1Region = new TextureRegion(GongyongAssets.huxian1Region);
                huxian1Region.flip(true, false);
                huxian1Image = new Image(huxian1Region);
                // Colour components are divided by 255 to get the 0 to 1 range that setColor
                // expects.
                huxian1Image.setColor(255 / 255f, 142 / 255f, 108 / 255f, 1);
                huxian1Image.setPosition(155, 505);
                controlsGroup.addActor(huxian1Image);

            }else {

                shoujiImage = new Image(GongyongAssets.shouji0Region);
                shoujiImage.setScale(0.9f);

                shouImage = new Image(GongyongAssets.woshouji0Region);
                shouImage.setScale(0.8f);

                huxian1Image = new Image(GongyongAssets.huxian1Region);
                huxian1Image.setColor(255 / 255f, 142 / 255f, 108 / 255f, 1);
                if (k == 0) {
                    shoujiImage.setPosition(80, 440);
                    shouImage.setPosition(70, 460);

                    huxian1Image.setPosition(65, 505);
                    huxian1Image.setColor(255 / 255f, 142 / 255f, 108 / 255f, 1);
                } else {
                    shoujiImage.setPosition(115, 220);
                    shouImage.setPosition(105, 240);

                    huxian1Image.setPosition(100, 290);
                }
                controlsGroup.addActor(shoujiImage);
                controlsGroup.addActor(shouImage);

                controlsGroup.addActor(huxian1Image);
            }
        }
        Image shouji1Image = new Image(GongyongAssets.shouji1Region);
        shouji1Image.setPosition(110,220);
        controlsGroup.addActor(shouji1Image);

        Image shouImage2 = new Image(BaseAssets.shou0Region);
        shouImage2.setScale(0.7f);
        shouImage2.setPosition(150,205);
        shouImage2.setRotation(30);
        controlsGroup.addActor(shouImage2);

        // Two passes, each drawing one half-scale platform and one arrow; the first arrow is
        // rotated +90 degrees and the second -90, so they point in opposite directions.
        for(int i = 0; i < 2;i++) {
            Image platformImage = new Image(HuoshanAssets.platform0Region);
            platformImage.setScale(0.5f);
            if (i == 0) {
                platformImage.setPosition(240, 177);
            } else {
                platformImage.setPosition(310, 295);

            }
            controlsGroup.addActor(platformImage);

            // The arrow is grouped so that its head, at (-16, 68), and its shaft, stretched to 70
            // high, scale and rotate together as one shape.
            Group jiantouGroup = new Group();
            Image jiantou0Image = new Image(GongyongAssets.jiantou0Region);
            jiantou0Image.setPosition(-16, 68);
            jiantouGroup.addActor(jiantou0Image);
            Image jiantou1Image = new Image(GongyongAssets.jiantou1Region);
            jiantou1Image.setPosition(0, 0);
            jiantou1Image.setHeight(70);
            jiantouGroup.addActor(jiantou1Image);
            jiantouGroup.setScale(0.45f);
            if (i == 0) {
                jiantouGroup.setPosition(310, 480);
                jiantouGroup.setRotation(90);

            } else {
                jiantouGroup.setPosition(380, 495);
                jiantouGroup.setRotation(-90);
            }
            controlsGroup.addActor(jiantouGroup);
        }
        Image shou2Image = new Image(BaseAssets.shou2Region);
        shou2Image.setPosition(115,265);
        controlsGroup.addActor(shou2Image);


        for(int i = 0; i < 3; i++){
            Image renzheImage;
            if(i < 2){
                renzheImage = new Image(GongyongAssets.renzhe2Region);
            }else {
                renzheImage = new Image(GongyongAssets.renzhe0Region);
            }
            if(i == 0){
                renzheImage.setPosition(320, 455);
            }else if(i == 1){
                renzheImage.setPosition(330, 305);
            }else{
                // The alpha action takes effect only when the stage runs its actions, so this
                // third ninja appears half transparent from the first stage act on.
                renzheImage.addAction(Actions.alpha(0.5f));
                renzheImage.setPosition(270, 210);
            }
            controlsGroup.addActor(renzheImage);
        }

    }
    /**
     * Draws the background strips, three spinning stars and three lines of instruction text for
     * the controls panel.
     */
    @Override
    public void controlsBufferLoad() {
        Image zidiImage;
        Image xingImage;
        // height and y are read in pairs by index, so both arrays must keep at least nine entries
        // to match the loop.
        float[] height = new float[]{8,69,6,8,42,8,8,42,8};
        float[] y = new float[]{639,565,553,427,380,367,168,122,110};
        for(int i = 0; i < 9;i++){
            zidiImage = new Image(BaseAssets.baidiRegion);
            zidiImage.setSize(403, height[i]);
            zidiImage.setColor(227 / 255f, 182 / 255f, 123 / 255f, 1);
            // The strips are centred on x 240: 240 - 403 / 2 gives 38.5.
            zidiImage.setPosition(240 - zidiImage.getWidth() / 2, y[i]);
            controlsGroup.addActor(zidiImage);
        }
        float[] xingY = new float[]{605,390,135};
        for(int i = 0; i < 3; i++){
            xingImage = new Image(BaseAssets.controlFeibiaoRegion);
            xingImage.setPosition(50, xingY[i]);
            // The origin is moved to the centre so the star turns in place rather than around its
            // corner, one full turn every 2 seconds.
            xingImage.setOrigin(xingImage.getWidth()/2,xingImage.getHeight()/2);
            xingImage.addAction(Actions.forever(Actions.rotateBy(-360, 2)));
            controlsGroup.addActor(xingImage);
            Label conTxtLabel ;
            float colorR = 104 / 255f;
            float colorG = 34 / 255f;
            float colorB = 1 / 255f;
            if(i == 0){
                conTxtLabel = new Label("TILT SCOEEN TO MOVE LEFT",game.styleB);
                conTxtLabel.setFontScale(0.85f);
                conTxtLabel.setPosition(80, 590);
                conTxtLabel.setColor(colorR,colorG,colorB,1);
                controlsGroup.addActor(conTxtLabel);

                conTxtLabel = new Label("OR RIGHT.",game.styleB);
                conTxtLabel.setFontScale(0.85f);
                conTxtLabel.setPosition(80, 560);
                conTxtLabel.setColor(colorR,colorG,colorB,1);
                controlsGroup.addActor(conTxtLabel);
            }else if(i == 1){
                conTxtLabel = new Label("DOUBLE TAP TO DOUBLE JUMP",game.styleB);
                conTxtLabel.setPosition(80, 375);
                conTxtLabel.setFontScale(0.85f);
                conTxtLabel.setColor(colorR,colorG,colorB,1);
                controlsGroup.addActor(conTxtLabel);
            }else {
                conTxtLabel = new Label("REACH THE HIGHER PLACE.",game.styleB);
                conTxtLabel.setPosition(80, 120);
                conTxtLabel.setFontScale(0.85f);
                conTxtLabel.setColor(colorR,colorG,colorB,1);
                controlsGroup.addActor(conTxtLabel);
            }
        }
    }

    /**
     * Press feedback scales the revive button to 1.03 and back to 1, and a click revives the
     * player for coins.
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
            public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event,x,y,pointer,button);
                fuhuoJinbiGroup.setScale(1f);

            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // This simplifies to fuhuoCount * 200, so a fuhuoCount of 1 costs 200 and a
                // fuhuoCount of 3 costs 600.
                int needJinbi = (fuhuoCount - 1) * 200 + 200;
                // When the player has too few coins, nothing is deducted and the shop opens
                // instead.
                if(MyGame.coinNumber < needJinbi){
                    openShopGroup();
                }else {
                    MyGame.coinNumber -= needJinbi;
                    game.playSound(game.uiButtonSound);
                    yijiYingyingImage.setVisible(false);
                    fuhuoGroup.setVisible(false);
                    // false marks a revive paid with coins, unlike the buff revive in render,
                    // which passes true.
                    relive(false);

                }
            }


        });
    }



    void addButtonListener(){
        addListenerOnFuhuojinbiGroup();
    }


    @Override
    public void dispose() {
        super.dispose();
        renderer.dispose();

        game.manager.unload("huoshan/huoshan.atlas");

        // Only the skeleton of the character in preBobIs is unloaded; any value other than 0, 1 or
        // 2 falls through to the renzhe3 path.
        if (preBobIs == 0) {
            unLoadAssets("data/renzhe0/renzhe2/renzhe.skel");
        } else if(preBobIs == 1){
            unLoadAssets("data/renzhe1/renzhe2/renzhe.skel");
        } else if (preBobIs == 2) {
            unLoadAssets("data/renzhe2/renzhe2/renzhe.skel");
        }else {
            unLoadAssets("data/renzhe3/renzhe2/renzhe.skel");
        }
        unLoadAssets("data/smoke/smoke.skel");
        unLoadAssets("data/yanjiang/yanjiang.skel");

        unLoadAssets("data/creat/foundyan.skel");
        unLoadAssets("data/tanhuang/tanhaung.skel");
    }

    @Override
    public void hide() {
        super.hide();

    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        // The screen is cleared to red before drawing.
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Done before super.render, so the base class already sees isLived as false in the frame
        // the Bob dies.
        if (isLived && world.bobState == World.BobState.death) isLived = false;

        super.render(delta);

        // Buffs can be used only while the Bob is not in the death state.
        if(world.bobState == World.BobState.death){
            isBuffCanUes = false;
        }else {
            isBuffCanUes = true;
        }

        // The automatic revive waits until the buff2 icon has finished all of its actions, then
        // hides it and revives with ok set to true.
        if(!isLived && game_state == 2 && buff2Image.isVisible() && buff2Image.getActions().size == 0) {
            buff2Image.setVisible(false);
            relive(true);
        }


        // The freeze starts only once the buff0 icon has been hidden; it sets game_state to 1 and
        // fades the timer bar in after a 0.2 second delay.
        if(isCanBingdong && game_state == 2 && !buff0Image.isVisible()){
            isCanBingdong = false;
            game_state = 1;
            daojuTimeGroup.setVisible(true);
            daojuTimeGroup.addAction(Actions.alpha(0));
            daojuTimeGroup.setScale(1);
            daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1,0.5f)));
            world.bingdong();

        }
        // The freeze overlay fades out over 1 second once the freeze time is below zero.
        if(world.bingdongTime < 0 && bingdongImage.isVisible()){
            bingdongImage.addAction(Actions.sequence(Actions.alpha(0,1),Actions.visible(false)));
        }

        // Same start sequence as the freeze, but triggered by the buff1 icon and starting the
        // hint.
        if(isCanTishi && game_state == 2 && !buff1Image.isVisible()){
            isCanTishi = false;
            game_state = 1;
            daojuTimeGroup.setVisible(true);
            daojuTimeGroup.addAction(Actions.alpha(0));
            daojuTimeGroup.setScale(1);
            daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1,0.5f)));
            world.tishi();
        }

        if(world.tishiTime > 0){
            System.out.println("time = "+world.tishiTime);
            // The bar shows the fraction of hint time left: out of 8 seconds from level 9 upward,
            // otherwise out of 5, so 2.5 seconds left at level 3 fills half the bar.
            daojuTimeP = world.tishiTime/ (MyGame.LEVEL >= 9 ? 8 : 5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth()*daojuTimeP);

        }else if(world.bingdongTime < 0 && daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0){
            System.out.println("ininininininin");
            daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f,1.05f,0.2f,Interpolation.pow2Out),
                    Actions.parallel(Actions.scaleTo(0.7f,0.7f,0.2f,Interpolation.pow2Out),
                            Actions.alpha(0,0.12f,Interpolation.pow2Out)),Actions.visible(false)));
        }

        if(world.bingdongTime > 0){
            // Same fill rule for the freeze, but the 8 second total starts at level 7.
            daojuTimeP = world.bingdongTime/ (MyGame.LEVEL >= 7 ? 8 : 5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth()*daojuTimeP);

        }else if(world.tishiTime < 0 && daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0){
            daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f,1.05f,0.2f,Interpolation.pow2Out),
                    Actions.parallel(Actions.scaleTo(0.7f,0.7f,0.2f,Interpolation.pow2Out),
                            Actions.alpha(0,0.12f,Interpolation.pow2Out)),Actions.visible(false)));
        }




        scoreNumber = world.score;
        if(game.gameMode == 0) {
            winNumber = world.scoreIndex;
            // In mode 0 the level is won once scoreIndex reaches 3.
            isWin = world.scoreIndex > 2;
        }

        // The World is drawn before the stage, so the UI appears on top of it.
        renderer.render();



        stage.act();
        stage.draw();
    }

    /**
     * Shows the ready sequence, marks the player alive, then passes ok on to World.relive.
     */
    void relive(boolean ok){
        setReadygo();
        isLived = true;
        world.relive(ok);
    }
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void show() {

    }
    @Override
    public void updateRunning(float deltaTime) {
        // touched is true only for a new touch that checkPoint accepts after being converted to
        // world coordinates by the camera.
        boolean touched = false;
        if (Gdx.input.justTouched()) {
            camera.update();
            camera.unproject(touchPoint.set(Gdx.input.getX(),
                    Gdx.input.getY(), 0));
            if (checkPoint(touchPoint.x, touchPoint.y)) {
                touched = true;
            }
        }

        float accelX = 0;
        // The left key gives 1 and the right key gives -1, and the value is negated below, so the
        // World receives -1 for left and +1 for right.
        if(Gdx.input.isKeyPressed(Input.Keys.DPAD_LEFT)) accelX = 1;
        else if(Gdx.input.isKeyPressed(Input.Keys.DPAD_RIGHT)) accelX = -1;
        Application.ApplicationType appType = Gdx.app.getType();

        // On Android the accelerometer X reading replaces any key input.
        if (appType == Application.ApplicationType.Android ) accelX = Gdx.input.getAccelerometerX();

        world.update(deltaTime,touched,-accelX);

    }
}
