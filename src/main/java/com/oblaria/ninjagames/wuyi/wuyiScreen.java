/*
 * Runs the play screen for this mini-game on top of GameScreen. The constructor fills wuyiAssets
 * and the tutorial panels when the atlas is loaded, then builds the World, its renderer, four
 * touch zones and the paid-revive listener. Each running frame, updateRunning turns a fresh tap
 * inside a zone into command 4 to 7 for world.update. render reconciles death, automatic revive
 * and the two timed items with the world's timers, then draws the world with the stage above it,
 * and dispose unloads the atlas and skeleton files.
 */
package com.oblaria.ninjagames.wuyi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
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
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class wuyiScreen extends GameScreen {
    Image juanzhouImage;
    Texture texture;
    /**
     * Tap zones in camera coordinates; zone i sends command i+4 to the world.
     */
    Rectangle bounds[] = new Rectangle[4];
    boolean touched = false;
    /**
     * Command sent on the previous frame, or -1 when there was none.
     */
    int pre = -1;

    World world;
    WorldRenderer renderer;
    public wuyiScreen(MyGame game) {
        super(game);
        // Regions and tutorial panels exist only if the atlas is already loaded; Kuang and Wood
        // read their sizes from these regions, so this must come before their first use.
        if (game.manager.isLoaded("wuyi/wuyi.atlas")){
            TextureAtlas atlas = game.manager.get("wuyi/wuyi.atlas", TextureAtlas.class);
            wuyiAssets.load(atlas);
            controlRestLoad();
        }
        world = new World(this);
        renderer = new WorldRenderer(world,batcher);

        // Left, right, upper-middle and lower-middle zones; none overlap, so a tap matches at most
        // one. A tap at (200,140) falls only in bounds[2] (y 135 to 225) and yields command 6.
        bounds[0] = new Rectangle(67,0,105,160);
        bounds[1] = new Rectangle(300,0,105,160);
        bounds[2] = new Rectangle(183,135,105,90);
        bounds[3] = new Rectangle(183,0,105,130);
        addButtonListener();

        // Smoke effect built from foundyan.skel, which must already be loaded in the asset
        // manager; dispose unloads the same file.
        xianshenSpineActor = new xianshenSpineActor(game.skeletonRenderer,game.polygonSpriteBatch,
                game.manager.get("data/creat/foundyan.skel", MySpineData.class).skeletonData);
        stage.addActor(xianshenSpineActor);
    }

    xianshenSpineActor xianshenSpineActor;
    /**
     * Shows the smoke at (x, y) with its sound. Resetting to the setup pose before setting the
     * one-shot animation on track 0 restarts it cleanly, even if an earlier play left bones
     * mid-pose.
     */
    void funcOnXianshen(float x, float y){
        game.playSound(game.gameplaySmokeSound);
        xianshenSpineActor.setVisible(true);
        xianshenSpineActor.setPosition(x,y);
        xianshenSpineActor.skeleton.setToSetupPose();
        xianshenSpineActor.state.setAnimation(0,"animation",false);
    }

    /**
     * Draws the static how-to illustration into controlsGroup: two half-scale bars of symbols, two
     * rows of pillars with arrows, hand pointers and a red-tinted frame.
     */
    private void controlRestLoad() {

        // Bar 0 sits at y 478 and bar 1 at y 255, both shown at half scale.
        for (int i = 0 ; i < 2;i ++){
            Group group = new Group();
            Image image = new Image(wuyiAssets.tiaoRegion);
            image.setPosition(0,0);
            group.addActor(image);
            if (i==0){
                group.setPosition(120,478);
            }else{
                group.setPosition(120,255);
            }
            group.setScale(0.5f);
            image = new Image(wuyiAssets.shuRegion);
            image.setPosition(390,30);
            group.addActor(image);


            // Places five symbols at x 50, 130, 210, 290 and 370, and j%4 picks the flip, so
            // symbols 0 and 4 are both mirrored horizontally. Each symbol gets its own
            // TextureRegion copy, so flipping it doesn't alter the shared fuhao0Region.
            for (int j=0;j<5;++j){
                int k = j%4;
                TextureRegion textureRegion = new TextureRegion(wuyiAssets.fuhao0Region);
                if (k==0){
                    textureRegion.flip(true,false);
                }else if (k==1){
                    textureRegion.flip(true,true);
                }else if(k==2){
                    textureRegion.flip(false,true);
                }else{
                    textureRegion.flip(false,false);
                }
                Image image1 = new Image(textureRegion);
                image1.setPosition(j*80+50,40);
                group.addActor(image1);
            }
            controlsGroup.addActor(group);
        }

        // Row 0 goes at y 190 with the right1 arrow on its left pillar; row 1 goes at y 420 with
        // right0.
        for (int i = 0 ;i< 2; i++){
            Group group = new Group();
            for (int j = 0 ; j < 4; j ++){
                Image image1,image2;
                if (j==0){
                    TextureRegion region = new TextureRegion(wuyiAssets.zhuziRegion, 0, 0, 120, 100);
                    image1 = new Image(region);
                    image1.setPosition(60, 0);
                    TextureRegion region1 = new TextureRegion(wuyiAssets.right0Region);
                    if (i == 0)
                        region1 = new TextureRegion(wuyiAssets.right1Region);
                    // Mirrored so the left pillar's arrow points the opposite way to the right
                    // pillar's.
                    region1.flip(true, false);
                    image2 = new Image(region1);
                    image2.setPosition(60, 45);
                }else if(j==1){
                    TextureRegion region = new TextureRegion(wuyiAssets.zhuziRegion, 0, 0, 120, 100);
                    image1 = new Image(region);
                    image1.setPosition(300,0);
                    TextureRegion region1 = new TextureRegion(wuyiAssets.right0Region);
                    image2 = new Image(region1);
                    image2.setPosition(300, 45);
                }else if(j==2){
                    TextureRegion region = new TextureRegion(wuyiAssets.zhuziRegion, 0, 0, 120, 100);
                    image1 = new Image(region);
                    image1.setPosition(180, 30);
                    TextureRegion region1 = new TextureRegion(wuyiAssets.up0Region);
                    region1.flip(false,false);
                    image2 = new Image(region1);
                    image2.setPosition(180, 80);
                }else{
                    // The lower-middle pillar is cropped to 60 high, and its arrow is flipped
                    // vertically.
                    TextureRegion region = new TextureRegion(wuyiAssets.zhuziRegion, 0, 0, 120, 60);
                    image1 = new Image(region);
                    image1.setPosition(180, 0);
                    TextureRegion region1 = new TextureRegion(wuyiAssets.up0Region);
                    region1.flip(false,true);
                    image2 = new Image(region1);
                    image2.setPosition(180, 0);
                }
                group.addActor(image1);
                group.addActor(image2);
                if(i==0){
                    group.setPosition(120,190);
                }else{
                    group.setPosition(120,420);
                }
                group.setScale(0.5f);
                controlsGroup.addActor(group);
            }
        }

        // Hand pointer shrunk to 70% and tilted 30 degrees over the illustration.
        Image image = new Image(BaseAssets.shou0Region);
        image.setScale(0.7f);
        image.setRotation(30);
        image.setPosition(195,160);
        controlsGroup.addActor(image);

        image = new Image(BaseAssets.shou2Region);
        image.setPosition(160,215);
        controlsGroup.addActor(image);

        image = new Image(wuyiAssets.kuangRegion);
        image.setPosition(295,268);
        image.setColor(Color.RED);
        image.setScale(0.7f);
        controlsGroup.addActor(image);
    }

    @Override
    public void controlsBufferLoad(){
        super.controlsBufferLoad();
        // heights[i] and posiy[i] pair up for the nine strips; each strip is 403 wide and centered
        // on x 240, so its left edge is at 38.5.
        float []heights = new float[]{8,69,6,8,65,8,8,42,8};
        float[] posiy = new float[]{639,565,555,404,332,318,183,136,122};
        int i;
        Image image;
        for (i =0; i < 9;++i){
            image = new Image(BaseAssets.baidiRegion);
            image.setSize(403,heights[i]);
            image.setColor(227f/255, 182f/255, 123f/255, 1f);
            image.setPosition(240 - image.getWidth() / 2,posiy[i]);
            controlsGroup.addActor(image);
        }
        float[] posx;
        float[] posy0;
        posx = new float[]{50,50,50};
        posy0 = new float[]{600,368,145};
        for (i=0;i<3;i++){
            image = new Image(BaseAssets.controlFeibiaoRegion);
            image.setPosition(posx[i],posy0[i]);
            // Center origin so the icon spins in place, one full turn every two seconds, forever.
            image.setOrigin(image.getWidth()/2,image.getHeight()/2);
            image.addAction(Actions.forever(Actions.rotateBy(-360,2.0f)));
            controlsGroup.addActor(image);

            float r,g,b;
            r = 104f/255;
            g = 34f/255;
            b = 1f/255;
            if (i==0) {
                Label label = new Label("COMPARE THE ICONS AND BUTTONS", game.styleB);
                label.setFontScale(0.85f);
                label.setPosition(80,587);
                label.setColor(r,g,b,1);
                controlsGroup.addActor(label);
                label = new Label("FROM TOP AND BEHIND.", game.styleB);
                label.setFontScale(0.85f);
                label.setPosition(80,565);
                label.setColor(r,g,b,1);
                controlsGroup.addActor(label);
            }else if(i==1){
                Label label = new Label("TAP THE CORRECT BUTTON AT", game.styleB);
                label.setPosition(80,352);
                label.setFontScale(0.85f);
                label.setColor(r,g,b,1);
                controlsGroup.addActor(label);

                label = new Label("THE RIGHT TIME.",game.styleB);
                label.setPosition(80,325);
                label.setFontScale(0.85f);
                label.setColor(r,g,b,1);
                controlsGroup.addActor(label);
            }else{
                Label label = new Label("CLICK MORE ICONS AS YOU CAN.", game.styleB);
                label.setFontScale(0.85f);
                label.setPosition(85,132.5f);
                label.setColor(r,g,b,1);
                controlsGroup.addActor(label);
            }

        }
    }

    /**
     * Paid-revive button: it grows to 1.03 while pressed and returns to 1.0 on release, and a
     * click either charges coins and revives or opens the shop.
     */
    void addListenerOnFuhuojinbiGroup() {
        fuhuoJinbiGroup.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                fuhuoJinbiGroup.setScale(1.03f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                fuhuoJinbiGroup.setScale(1.0f);

            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Reduces to 200*fuhuoCount: a fuhuoCount of 1 costs 200, and 3 costs 600.
                int cost = (fuhuoCount - 1) * 200 + 200;
                // With too few coins, the shop opens and nothing is charged.
                if (MyGame.coinNumber < cost) {
                    openShopGroup();
                } else {
                    MyGame.coinNumber -= cost;
                    game.playSound(game.uiButtonSound);
                    yijiYingyingImage.setVisible(false);
                    fuhuoGroup.setVisible(false);
                    // Passes false on to world.relive, unlike the item-driven revive in render,
                    // which passes true.
                    relive(false);
                }
            }
        });
    }

    void addButtonListener() {
        addListenerOnFuhuojinbiGroup();
    }

    /**
     * Marks the player alive, starts the ready-go sequence, then hands the flag to the world;
     * render clears isLived again once the world reports death.
     */
    void relive(boolean isVisible) {
        isLived = true;
        setReadygo();
        world.relive(isVisible);
    }

    @Override
    public void updateRunning(float deltaTime) {
        // -1 means no command this frame.
        int cz = -1;
        if (Gdx.input.justTouched()) {
            // Updating the camera first makes unproject use current matrices, turning screen
            // pixels into the coordinates the zones use.
            camera.update();
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // The pre == -1 guard ignores taps on the frame right after a command. A tap that
            // sends 5 sets pre to 5, so the next frame sends -1 whatever is touched, and pre
            // resets.
            for (int i = 0 ; pre == -1 && i < 4; i ++){
                if (bounds[i].contains(touchPoint.x,touchPoint.y)){
                    cz = i + 4;
                }
            }
        }
        world.update(deltaTime, cz);
        pre = cz;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Dropping isLived on death lets the automatic revive below fire.
        if (isLived && world.bobState == World.BobState.death){
            isLived = false;
        }
        // Items can be used only while the world's player isn't dead.
        isBuffCanUes = world.bobState != World.BobState.death;

        // Automatic revive: once the player is dead, game_state is 2 and buff2Image has no actions
        // left, the image is hidden and the world revives with true.
        if (!isLived && game_state == 2 && buff2Image.isVisible()
                && buff2Image.getActions().size == 0){
            buff2Image.setVisible(false);
            relive(true);
        }

        // Starts the tishi item after buff1Image hides. It resets the timer bar group to
        // transparent at full scale, fades it in over 0.5 s after a 0.2 s delay, then tells the
        // world.
        if (isCanTishi && game_state == 2 && !buff1Image.isVisible()){
            game_state = 1;
            isCanTishi = false;
            daojuTimeGroup.setVisible(true);
            daojuTimeGroup.addAction(Actions.alpha(0.0f));
            daojuTimeGroup.setScale(1);
            daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1,0.5f)));
            world.tishi();
        }
        // Same sequence for the bingdong item, once buff0Image hides.
        if (isCanBingdong && game_state == 2 && !buff0Image.isVisible()){
            game_state = 1;
            daojuTimeGroup.setVisible(true);
            daojuTimeGroup.addAction(Actions.alpha(0.0f));
            daojuTimeGroup.setScale(1);
            daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),Actions.alpha(1,0.5f)));
            isCanBingdong = false;
            world.bingdong();
        }

        // When the world's bingdong time drops below zero, fades the bingdong image out over one
        // second and then hides it.
        if (world.bingdongTime< 0 && bingdongImage.isVisible()){
            bingdongImage.addAction(Actions.sequence(Actions.alpha(0,1.0f),Actions.visible(false)));
        }
        super.render(delta);
        if (world.tishiTime > 0){
            System.out.println("time = " + world.tishiTime);
            // The bar shows the remaining fraction of a 5-second run, or 8 seconds from level 7:
            // at level 7 with 4 s left this gives 0.5, half the region width.
            daojuTimeP = world.tishiTime/(MyGame.LEVEL >= 7?8:5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
        }else if (world.bingdongTime < 0 && daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0){
            daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.20f, Interpolation.pow2Out),
                    Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),Actions.alpha(0f, 0.12f, Interpolation.pow2Out)),
                    Actions.visible(false)));
        }

        // Same bar update for the bingdong timer; its else branch waits for the tishi time to drop
        // below zero.
        if (world.bingdongTime > 0){
            daojuTimeP = world.bingdongTime / (MyGame.LEVEL >= 7?8:5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
        }else if (world.tishiTime < 0 && daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0){
            daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.20f, Interpolation.pow2Out),
                    Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),Actions.alpha(0f, 0.12f, Interpolation.pow2Out)),
                    Actions.visible(false)));
        }
        scoreNumber = world.score;
        // In mode 0 the win count follows scoreIndex, and a win needs a scoreIndex of 3 or more.
        if (game.gameMode == 0){
            winNumber = world.scoreIndex;
            isWin = !(world.scoreIndex <= 2);
        }
        // The world is drawn first so the stage UI appears on top.
        renderer.render(delta);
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
        // Releases the renderer and the atlas, then the skeleton of the character chosen by
        // preBobIs: values 0 to 2 pick their own folder, and any other value uses the renzhe3
        // folder.
        super.dispose();
        renderer.dispose();
        game.manager.unload("wuyi/wuyi.atlas");
        if (preBobIs == 0){
            unLoadAssets("data/renzhe0/renzhe1/renzhe.skel");
        }else if (preBobIs == 1){
            unLoadAssets("data/renzhe1/renzhe1/renzhe.skel");
        }else if (preBobIs==2){
            unLoadAssets("data/renzhe2/renzhe1/renzhe.skel");
        }else{
            unLoadAssets("data/renzhe3/renzhe1/renzhe.skel");
        }
        // Also drops the shared skeletons, including the smoke effect created in the constructor.
        unLoadAssets("data/yezi/denglu.skel");
        unLoadAssets("data/kuang/kuang.skel");
        unLoadAssets("data/creat/foundyan.skel");
    }
}
