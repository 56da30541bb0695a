/*
 * Runs one mini-game screen on top of GameScreen. The constructor builds a static instruction
 * picture into controlsGroup from the loaded atlas, creates the World and its WorldRenderer, adds
 * a spine actor to the stage, and wires the paid-revive button. Each frame, render reads flags it
 * shares with GameScreen (game_state, isLived, isCanTishi, isCanBingdong and the buff images).
 * From them it drives world.relive, world.tishi and world.bingdong and sizes the timer bar. It
 * then draws the world and then the stage over it. updateRunning steps the world only after the
 * tutorial flag for index 4 is set or isCanUpdated has latched.
 */
package com.oblaria.ninjagames.xuanzhuan;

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
import com.esotericsoftware.spine.SkeletonData;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.actor.xianshenSpineActor;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class XuanzhuanScreen extends GameScreen {

    World world;
    WorldRenderer renderer;


    /**
     * Sets the length of xianshenSpineActors; xianshenSpineActorsLoad creates and stages exactly
     * this many actors.
     */
    final static int XIANSHEN_TOTAL = 1;
    xianshenSpineActor[] xianshenSpineActors;
    Group completeGroup = new Group();

    /**
     * Latch so the xuanguanShou reveal action is queued only once, not on every frame while
     * game_state is 1.
     */
    boolean isShouFirstVisible = false;
    /**
     * Set by render the first time isCanTishi is true and never cleared here, so from then on
     * updateRunning steps the world even before tutorial index 4 is complete.
     */
    boolean isCanUpdated = false;

    /**
     * Countdown in the same units as render's delta for the automatic tutorial revive; it is reset
     * to 0.8 each time it fires.
     */
    float fuhuoTime = 0.8f;

    public XuanzhuanScreen(MyGame game) {
        super( game );

        // controlRestLoad reads regions that XuanzhuanAssets.load fills, so both run only when the
        // atlas is already loaded. The World is created either way.
        if (game.manager.isLoaded("xuanzhuan/xuanzhuan.atlas")) {
            TextureAtlas atlas = game.manager.get("xuanzhuan/xuanzhuan.atlas", TextureAtlas.class);
            XuanzhuanAssets.load(atlas);
            controlRestLoad();
        }

        world = new World( this );
        renderer = new WorldRenderer( world, batcher );



        xianshenSpineActorsLoad();
        addButtonListener();

        // Records the first visit both in memory and in prefs; flush writes it out at once, so the
        // write happens on only one construction.
        if (!game.isXinshou) {
            game.isXinshou = true;
            game.prefs.putBoolean("isXinshou", true);
            game.prefs.flush();

        }
    }

    void xianshenSpineActorsLoad() {
        // AssetManager.get throws if the skeleton file is not loaded yet, so it must be loaded
        // before this screen is built.
        SkeletonData skeletonData = game.manager.get("data/creat/foundyan.skel", MySpineData.class).skeletonData;

        xianshenSpineActors = new xianshenSpineActor[XIANSHEN_TOTAL];
        for (int i = 0; i < XIANSHEN_TOTAL; i++) {
            xianshenSpineActors[i] = new xianshenSpineActor(game.skeletonRenderer, game.polygonSpriteBatch, skeletonData);
            stage.addActor(xianshenSpineActors[i]);
        }



    }

    /**
     * Places every image at absolute coordinates inside controlsGroup. Each loop draws the same
     * item twice: one copy for the upper row and one for the lower row.
     */
    private void controlRestLoad() {
        for (int i = 0; i < 2; i++) {
            Image shouji0Image = new Image(GongyongAssets.shouji1Region);
            if (i == 0) {
                shouji0Image.setPosition(110, 450);
            } else {
                shouji0Image.setPosition(110, 220);
            }
            controlsGroup.addActor(shouji0Image);
        }
        Image shou2Image = new Image(BaseAssets.shou2Region);
        shou2Image.setPosition(115, 485);
        controlsGroup.addActor(shou2Image);

        for (int i = 0; i < 2; i++) {
            Image shouImage = new Image(BaseAssets.shou0Region);
            shouImage.setScale(0.7f);
            if (i == 0) {
                shouImage.setRotation(30);
                shouImage.setPosition(150, 430);
            } else {
                shouImage.setPosition(125, 210);
            }
            controlsGroup.addActor(shouImage);
        }
        // TextureRegion offsets count from the top of the source region. qiu0 drops its top 140
        // rows and keeps the rest, so its region must be taller than 140. qiu1 keeps only its top
        // 60 rows.
        TextureRegion qiu0Region = new TextureRegion(XuanzhuanAssets.qiu0Region, 0, 140, XuanzhuanAssets.qiu0Region.getRegionWidth(), XuanzhuanAssets.qiu0Region.getRegionHeight() - 140);
        TextureRegion qiu1Region = new TextureRegion(XuanzhuanAssets.qiu1Region, 0, 0, XuanzhuanAssets.qiu1Region.getRegionWidth(), 60);
        for (int i = 0; i < 2; i++) {
            Image qiu0Image = new Image(qiu0Region);
            qiu0Image.setScale(0.5f);
            if (i == 0) {
                qiu0Image.setPosition(330, 641 - 106);
            } else {
                qiu0Image.setPosition(330, 418 - 106);
            }
            controlsGroup.addActor(qiu0Image);
            Image qiu1Image = new Image(qiu1Region);
            qiu1Image.setScale(0.5f);
            if (i == 0) {
                qiu1Image.setPosition(230, 528 - 106);
            } else {
                qiu1Image.setPosition(230, 291 - 106);
            }
            controlsGroup.addActor(qiu1Image);
        }

        Image feibiaoImage = new Image(XuanzhuanAssets.feibiaoRegion);
        feibiaoImage.setPosition(240, 100);
        feibiaoImage.setScale(0.3f);
        // Centring the origin makes the rotation spin the dart in place rather than swing it
        // around a corner.
        feibiaoImage.setOrigin(feibiaoImage.getWidth() / 2.0f, feibiaoImage.getHeight() / 2.0f);
        // moveTo has no duration, so each loop first jumps to (50, 240), replacing the position
        // set above. Over 2 seconds it then turns -1800 degrees (five full turns) while sliding
        // 300 right to x 350, and the loop repeats.
        feibiaoImage.addAction(Actions.forever(Actions.sequence(Actions.moveTo(50, 240), Actions.parallel(Actions.rotateBy(-1800, 2.0f), Actions.moveBy(300, 0, 2.0f)))));
        controlsGroup.addActor(feibiaoImage);

        Group jiantou0Group = new Group();
        Image jiantou0Image = new Image(GongyongAssets.jiantou0Region);
        jiantou0Image.setPosition(-16, 148);
        jiantou0Group.addActor(jiantou0Image);
        Image jiantou1Image = new Image(GongyongAssets.jiantou1Region);
        jiantou1Image.setPosition(0, 0);
        jiantou1Image.setHeight(150);
        jiantou0Group.addActor(jiantou1Image);
        // Scale and rotation apply to the whole group, so the head at (-16, 148) stays on top of
        // the 150-high shaft when the arrow is tilted.
        jiantou0Group.setScale(0.5f);
        jiantou0Group.setPosition(315, 450);
        jiantou0Group.setRotation(-30);
        controlsGroup.addActor(jiantou0Group);

        Image huxian0Image = new Image(GongyongAssets.huxian0Region);
        huxian0Image.setScale(0.5f);
        huxian0Image.setPosition(295, 190);
        controlsGroup.addActor(huxian0Image);


        for (int i = 0; i < 2; i++) {
            Image renzheImage = new Image(GongyongAssets.renzhe2Region);
            if (i == 0) {
                renzheImage.setPosition(255, 210);
            } else {
                renzheImage.setPosition(255, 450);
            }
            controlsGroup.addActor(renzheImage);
        }
    }

    @Override
    public void controlsBufferLoad() {
        // Nine strips in three bands of thin, thick, thin, one band per instruction row. For
        // example, the top band sits at y 639, 593 and 581 with heights 8, 42 and 6.
        float[] height = {8, 42, 6, 8, 42, 8, 8, 42, 8};
        float[] y = {649f - 10, 603f - 10, 591f - 10, 426f - 10, 377f - 10, 363f - 10, 188f - 10, 142f - 10, 130f - 10};

        for (int i = 0; i < 9; i++) {
            Image zidiImage = new Image(BaseAssets.baidiRegion);
            zidiImage.setSize(403, height[i]);
            // The colour multiplies the region's pixels, giving every strip the same tint.
            zidiImage.setColor(0.89019608f, 0.71372549f, 0.48235294f, 1);
            zidiImage.setPosition(240f - zidiImage.getWidth() / 2.0f, y[i]);
            controlsGroup.addActor(zidiImage);
        }

        // One spinning icon per instruction row. Each label sits at x 80, beside the icon at x 50,
        // and 14 to 15 below the icon's y.
        float[] xingY = {605, 375, 145};
        for (int i = 0; i < 3; i++) {
            Image xingImage = new Image(BaseAssets.controlFeibiaoRegion);
            xingImage.setPosition(50, xingY[i]);
            xingImage.setOrigin(xingImage.getWidth() / 2.0f, xingImage.getHeight() / 2.0f);
            xingImage.addAction(Actions.forever(Actions.rotateBy(-360, 2.0f)));
            controlsGroup.addActor(xingImage);

            // Shared colour for all three labels.
            final float r = 0.40784314f;
            final float g = 0.13333334f;
            final float b = 0.003921569f;
            if (i == 0) {
                Label label0 = new Label("TAP TO MAKE YOUR NANJA JUMP.", game.styleB);
                label0.setFontScale(0.85f);
                label0.setPosition(80, 590);
                label0.setColor(r, g, b, 1);
                controlsGroup.addActor(label0);
            } else if (i == 1) {
                Label label = new Label( "AVOID THE FLYING DARTS.", game.styleB);
                label.setPosition(80, 361);
                label.setFontScale(0.85f);
                label.setColor(r, g, b, 1);
                controlsGroup.addActor(label);
            } else {
                Label label = new Label( "REACH THE HIGHER PLACE.", game.styleB);
                label.setPosition(80, 130);
                label.setFontScale(0.85f);
                label.setColor(r, g, b, 1);
                controlsGroup.addActor(label);
            }

        }
    }

    void addListenerOnFuhuojinbiGroup() {
        fuhuoJinbiGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Press feedback: the group grows 3% on touch down and touchUp returns it to 1.0
                // whether or not the touch becomes a click.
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
                // each further revive costs 200 coins more
                int cost = 200 * (fuhuoCount - 1) + 200;
                // With fuhuoCount 1 the cost is 200, and with 3 it is 600. Coins are compared
                // before subtracting, so this branch never takes more coins than the player holds.
                if (MyGame.coinNumber < cost) {
                    // With too few coins nothing is deducted and the revive panel stays as it is;
                    // only the shop opens.
                    openShopGroup();
                } else {
                    MyGame.coinNumber -= cost;
                    game.playSound(game.uiButtonSound);
                    yijiYingyingImage.setVisible(false);
                    fuhuoGroup.setVisible(false);
                    relive(false);
                }
            }
        });
    }


    void relive(boolean buff) {
        // isLived must be true before the world revives, or render's auto-revive countdown and the
        // buff2 check would treat the player as dead and revive again.
        isLived = true;
        setReadygo();
        world.relive(buff);
    }

    void addButtonListener() {
        addListenerOnFuhuojinbiGroup();
    }

    @Override
    public void dispose() {
        super.dispose();
        renderer.dispose();
        game.manager.unload("xuanzhuan/xuanzhuan.atlas");
        // Unloads the skeleton variant matching preBobIs; any value other than 0, 1 or 2 unloads
        // the renzhe3 file.
        if (preBobIs == 0) {
            game.manager.unload("data/renzhe0/renzhe2/renzhe.skel");
        } else if (preBobIs == 1) {
            game.manager.unload("data/renzhe1/renzhe2/renzhe.skel");
        } else if (preBobIs == 2) {
            game.manager.unload("data/renzhe2/renzhe2/renzhe.skel");
        } else {
            game.manager.unload("data/renzhe3/renzhe2/renzhe.skel");
        }
        unLoadAssets("data/creat/foundyan.skel");

    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void pause() {

    }

    @Override
    public void show() {

    }



    @Override
    public void updateRunning(float deltaTime) {
        // Before either gate opens, the world is not stepped at all, not even with false.
        if (game.isXinshouCompleted[4] || isCanUpdated) {
            if (Gdx.input.justTouched()) {
                camera.update();
                // Turns the touch's screen pixels into camera coordinates so checkPoint tests the
                // same space the controls are laid out in.
                camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (checkPoint(touchPoint.x, touchPoint.y)) {

                    // true reaches the world only on the frame a new touch lands inside
                    // checkPoint's area; every other frame passes false.
                    world.update( deltaTime, true );
                } else {
                    world.update( deltaTime, false );
                }
            } else {
                world.update( deltaTime, false );
            }
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor( 1,0,0, 1 );
        Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT );

        // winNumber here is the value from the previous frame, since it is refreshed from
        // world.scoreIndex further down.
        if (game.gameMode == 0 && winNumber == 3) {
            game_state = 0;
        }

        if (!isShouFirstVisible && !game.isXinshouCompleted[4] && game_state == 1) {
            isShouFirstVisible = true;
            xuanguanShou.addAction(Actions.sequence(Actions.delay(0.2f), Actions.visible(true)));
        }
        if (!game.isXinshouCompleted[4]) {
            if (isCanTishi) {
                xuanguanShou.setVisible(false);
            }
        }
        if (isCanTishi) {
            isCanUpdated = true;
        }
        // Clearing isLived when the world reports death arms both the automatic tutorial revive
        // and the buff2 revive below.
        if (isLived && world.bobState == World.BobState.death) {
            isLived = false;
        }
        scoreNumber = world.score;
        if (game.gameMode == 0) {
            winNumber = world.scoreIndex;
            if (winNumber == 3) {
                isWin = true;
            }
        }
        if (!game.isXinshouCompleted[4]) {
            if (game.gameMode == 0) {
                if (!isLived) {
                    if (winNumber < 3) {
                        // At 60 frames per second about 48 frames pass before the free relive. It
                        // is skipped once three wins are reached.
                        fuhuoTime -= delta;
                        if (fuhuoTime < 0) {
                            fuhuoTime = 0.8f;

                            relive(false);
                        }
                    }
                }
            }
        }

        // Waits until buff2Image has finished all its actions, then hides it and revives with the
        // buff flag set.
        if (!isLived && game_state == 2 && buff2Image.isVisible() && buff2Image.getActions().size == 0) {
            buff2Image.setVisible(false);
            relive(true);
        }


        if (world.bobState != World.BobState.death) {
            isBuffCanUes = true;
        } else {
            isBuffCanUes = false;
        }

        // Hiding buff1Image ends the pause-like state 2 and returns to game_state 1, which lets
        // the next block fire in the same frame.
        if (isCanTishi && game_state == 2 && !buff1Image.isVisible()) {
            game_state = 1;
        }
        if (isCanTishi && game_state == 1) {
            // Clearing the flag makes this fire once per request. The timer group snaps to alpha 0
            // and then fades in over 0.5 after a 0.2 delay.
            isCanTishi = false;
            daojuTimeGroup.setVisible(true);
            daojuTimeGroup.addAction(Actions.alpha(0));
            daojuTimeGroup.setScale(1);
            daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f), Actions.alpha(1, 0.5f)));

            world.tishi();
        }

        // Same pattern as the tishi request, keyed to buff0Image being hidden, then world.bingdong
        // runs once.
        if (isCanBingdong && game_state == 2 && !buff0Image.isVisible()) {
            isCanBingdong = false;
            game_state = 1;
            world.bingdong();
        }


        if (world.tishiTime > 0) {
            // The divisor is 8 from LEVEL 9 up and 5 below. For example, tishiTime 2.5 at LEVEL 3
            // gives 0.5, so the bar is drawn at half the region's width.
            daojuTimeP = world.tishiTime / (MyGame.LEVEL >= 9 ? 8 : 5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
        } else if (world.tishiTime < 0) {
            // The empty action list guards against re-queueing the shrink-and-fade every frame
            // while tishiTime stays negative; the group ends hidden.
            if (daojuTimeGroup.isVisible() && daojuTimeGroup.getActions().size == 0) {
                daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out), Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out), Actions.alpha(0, 0.12f, Interpolation.pow2Out)), Actions.visible(false)));
            }
        }

        // Order matters: the base screen renders first, then the world, then the stage, so the
        // stage UI is drawn on top.
        super.render( delta );


        renderer.render();
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {
        super.resume();
    }
}
