/*
 * Game screen for this mode: it loads the mode's atlas, builds a World and a WorldRenderer over
 * it, and each frame feeds taps to the world. It then copies world state into the inherited HUD
 * fields and draws the world and the stage. The tutorial panel is filled only when the atlas is
 * already loaded, because the panel uses soumenAssets regions. The tishi and bingdong buffs start
 * once their buff image is hidden while game_state is 2; each switches game_state to 1 and shows a
 * shared countdown bar. Revival runs through relive, either paid with coins or triggered by the
 * buff2 image.
 */
package com.oblaria.ninjagames.soumen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.oblaria.ninjagames.GameScreen;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class soumenScreen extends GameScreen {
    World world;
    WorldRenderer renderer;


    public soumenScreen(MyGame game) {
        super(game);
        // soumenAssets.load must run before controlRestLoad, which reads soumenAssets.daoRegion.
        // If the atlas is not in the manager, both steps are skipped and the panel lacks those
        // images.
        if (game.manager.isLoaded("soumen/soumen.atlas")) {
            TextureAtlas atlas = game.manager.get("soumen/soumen.atlas", TextureAtlas.class);
            soumenAssets.load(atlas);
            controlRestLoad();
        }
        // The renderer takes the world, so the world is built first.
        world = new World(this);
        renderer = new WorldRenderer(world, batcher);
        addButtonListener();
    }

    /**
     * Adds the illustrated part of the controls panel to controlsGroup at fixed stage coordinates:
     * two scaled soumen images, a phone with a hand, an arrow group and two ninja-versus-enemy
     * pairs.
     */
    private void controlRestLoad() {
        Image soumenImage;
        // Index 0 places the upper copy and index 1 the lower; the ninja and enemy pairs below use
        // the same split.
        for (int i = 0; i < 2; i++) {
            soumenImage = new Image(GongyongAssets.soumenRegion);
            soumenImage.setScale(0.48f);
            if (i == 0) {
                soumenImage.setPosition(145f, 440f);
            } else {
                soumenImage.setPosition(240f, 210f);
            }
            controlsGroup.addActor(soumenImage);
        }

        Image shoujiImage = new Image(GongyongAssets.shouji1Region);
        shoujiImage.setPosition(100f, 205f);
        controlsGroup.addActor(shoujiImage);

        Image shouImage = new Image(BaseAssets.shou0Region);
        shouImage.setRotation(30f);
        shouImage.setScale(0.7f);
        shouImage.setPosition(140f, 190f);
        controlsGroup.addActor(shouImage);

        // The arrow is built as a group so its head and its stretched shaft rotate and scale
        // together about the group's position.
        Group jiantouGroup = new Group();
        Image jiantou0Image = new Image(GongyongAssets.jiantou0Region);
        jiantou0Image.setPosition(-16f, 68f);
        jiantouGroup.addActor(jiantou0Image);
        Image jiantou1Image = new Image(GongyongAssets.jiantou1Region);
        jiantou1Image.setPosition(0f, 0f);
        jiantou1Image.setHeight(70f);
        jiantouGroup.addActor(jiantou1Image);
        jiantouGroup.setPosition(370f, 470f);
        jiantouGroup.setRotation(90f);
        jiantouGroup.setScale(0.45f);
        controlsGroup.addActor(jiantouGroup);

        Image shou2Image = new Image(BaseAssets.shou2Region);
        shou2Image.setPosition(105f, 250f);
        controlsGroup.addActor(shou2Image);

        for (int i = 0; i < 2; i++) {
            Image renzheImage = new Image(GongyongAssets.renzhe5Region);
            Image enemyimage = new Image(GongyongAssets.enemyRegion);
            if (i == 0) {
                renzheImage.setPosition(170f, 445f);
                enemyimage.setPosition(250f, 435f);
            } else {
                renzheImage.setPosition(265f, 218f);
                enemyimage.setPosition(305f, 210f);
            }
            controlsGroup.addActor(renzheImage);
            controlsGroup.addActor(enemyimage);
        }

        Image daoImage = new Image(soumenAssets.daoRegion);
        daoImage.setPosition(290f, 200f);
        controlsGroup.addActor(daoImage);

    }

    @Override
    public void controlsBufferLoad() {
        Image zidiImage;
        // The strips come in three sets of thin, tall, thin. height and y must each hold at least
        // 9 entries to match the loop count.
        float height[] = {8f, 69f, 6f, 8f, 69f, 8f, 8f, 69f, 8f};
        float y[] = {639f, 565f, 553f, 416f, 341f, 327f, 185f, 111f, 99f};
        for (int i = 0; i < 9; i++) {
            zidiImage = new Image(BaseAssets.baidiRegion);
            zidiImage.setSize(403f, height[i]);
            zidiImage.setColor(227f / 255, 182f / 255, 123f / 255, 1f);
            // Centres each strip on x = 240: with a width of 403 the left edge lands at 240 -
            // 201.5 = 38.5.
            zidiImage.setPosition(240f - zidiImage.getWidth() / 2, y[i]);
            controlsGroup.addActor(zidiImage);
        }

        Image xingImage;
        float xingY[] = {605f, 379f, 147f};
        for (int i = 0; i < 3; i++) {
            xingImage = new Image(BaseAssets.controlFeibiaoRegion);
            xingImage.setPosition(50f, xingY[i]);
            // The origin moves to the centre so the endless -360 degree turn every 2 seconds spins
            // the icon in place rather than about its corner.
            xingImage.setOrigin(xingImage.getWidth() / 2, xingImage.getHeight() / 2);
            xingImage.addAction(forever(rotateBy(-360, 2f)));
            controlsGroup.addActor(xingImage);
            Label label;
            float color[] = {104f / 255, 34f / 255, 1f / 255};
            if (i == 0) {
                label = new Label("WAIT THE ENEMIES COME AND", game.styleB);
                label.setFontScale(0.85f);
                label.setPosition(80f, 590f);
                label.setColor(color[0], color[1], color[2], 1f);
                controlsGroup.addActor(label);
                label = new Label("WITHIN YOUR ATTACK RANGE.", game.styleB);
                label.setFontScale(0.85f);
                label.setPosition(80f, 560f);
                label.setColor(color[0], color[1], color[2], 1f);
                controlsGroup.addActor(label);
            } else if (i == 1) {
                label = new Label("TAP SCREEN AT THE RIGHT TIME", game.styleB);

                label.setPosition(80f, 365f);
                label.setFontScale(0.85f);
                label.setColor(color[0], color[1], color[2], 1f);
                controlsGroup.addActor(label);
                label = new Label("TO KILL ENEMIES.", game.styleB);
                label.setFontScale(0.85f);
                label.setPosition(80f, 335f);
                label.setColor(color[0], color[1], color[2], 1f);
                controlsGroup.addActor(label);
            } else {
                label = new Label("GUARD THE GATE AND KILL MORE", game.styleB);

                label.setPosition(80f, 134f);
                label.setFontScale(0.85f);
                label.setColor(color[0], color[1], color[2], 1f);
                controlsGroup.addActor(label);
                label = new Label("ENEMIES.", game.styleB);
                label.setFontScale(0.85f);
                label.setPosition(80f, 104f);
                label.setColor(color[0], color[1], color[2], 1f);
                controlsGroup.addActor(label);
            }

        }

    }

    /**
     * Handles the paid revive button. Pressing scales the group to 1.03 and releasing restores it
     * to 1, which gives press feedback.
     */
    void addListenerOnFuhuojinbiGroup() {
        fuhuoJinbiGroup.addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                fuhuoJinbiGroup.setScale(1.03f);
                return super.touchDown(event, x, y, pointer, button);
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                fuhuoJinbiGroup.setScale(1f);
            }

            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The cost equals fuhuoCount * 200, so a fuhuoCount of 1 costs 200 coins and 2
                // costs 400.
                int jinbi = (fuhuoCount - 1) * 200 + 200;
                // With too few coins the shop opens, and the coin count and revive state stay
                // untouched.
                if (MyGame.coinNumber < jinbi) {
                    openShopGroup();
                } else {
                    MyGame.coinNumber -= jinbi;
                    game.playSound(game.uiButtonSound);
                    yijiYingyingImage.setVisible(false);
                    fuhuoGroup.setVisible(false);
                    // This path passes false; the buff2 path in render passes true.
                    relive(false);
                }
            }
        });
    }

    /**
     * Shared by both revive paths: it flags the player alive, replays the ready-go intro and lets
     * the world revive with the caller's flag.
     */
    void relive(boolean ok) {
        isLived = true;
        setReadygo();
        world.relive(ok);
    }

    void addButtonListener() {
        addListenerOnFuhuojinbiGroup();
    }


    @Override
    public void updateRunning(float deltaTime) {
        // A fresh touch is converted to camera coordinates so checkPoint tests it in world space.
        if (Gdx.input.justTouched()) {
            camera.update();
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (checkPoint(touchPoint.x, touchPoint.y)) {
                world.update(deltaTime, true);
                // Returning here stops the world from updating a second time this frame with
                // false.
                return;
            }
        }
        world.update(deltaTime, false);
    }


    @Override
    public void render(float delta) {
        // Clears to opaque red each frame before anything is drawn.
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        scoreNumber = world.score;

        // isLived drops to false as soon as the world reports death, so the checks after
        // super.render see the dead state.
        if (isLived && world.bobState == World.BobState.death) {
            isLived = false;
        }

        super.render(delta);
        // Buffs can be used only while Bob is not in the death state.
        isBuffCanUes = world.bobState != World.BobState.death;

        // Auto revive runs when the player is dead, game_state is 2, buff2Image is shown and all
        // its actions have finished. The image is hidden before relive(true) so this branch does
        // not fire again next frame.
        if (!isLived && game_state == 2 && buff2Image.isVisible() &&
                buff2Image.getActions().size == 0) {
            buff2Image.setVisible(false);
            relive(true);
        }

        // Starts tishi once: clearing the flag and moving game_state to 1 keep this branch from
        // repeating. The countdown group is made transparent, then fades to full over 0.5 seconds
        // after a 0.2 second delay.
        if (isCanTishi && game_state == 2 && !buff1Image.isVisible()) {
            isCanTishi = false;
            game_state = 1;
            daojuTimeGroup.setVisible(true);
            daojuTimeGroup.addAction(alpha(0f));
            daojuTimeGroup.setScale(1f);
            daojuTimeGroup.addAction(sequence(delay(0.2f), alpha(1f, 0.5f)));
            world.tishi();
        }
        // Same start sequence for bingdong, which shares the countdown group with tishi.
        if (isCanBingdong && game_state == 2 && !buff0Image.isVisible()) {
            isCanBingdong = false;
            game_state = 1;
            daojuTimeGroup.setVisible(true);
            daojuTimeGroup.addAction(alpha(0f));
            daojuTimeGroup.setScale(1f);
            daojuTimeGroup.addAction(sequence(delay(0.2f), alpha(1f, 0.5f)));
            world.bingdong();
        }

        // Once bingdong time has run out, bingdongImage fades out over 1 second and is then
        // hidden.
        if (world.bingdongTime < 0 && bingdongImage.isVisible()) {
            bingdongImage.addAction(sequence(alpha(0, 1), visible(false)));
        }

        if (world.tishiTime > 0) {
            // The bar fraction is the remaining time over the full length, which is 8 from level 9
            // and 5 below. For example, 2.5 left at level 3 gives 0.5, a half-width bar.
            daojuTimeP = world.tishiTime / (MyGame.LEVEL >= 9 ? 8 : 5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
        } else if (world.bingdongTime < 0 && daojuTimeGroup.isVisible() &&
                daojuTimeGroup.getActions().size == 0) {
            // Hides the countdown with a small pop and fade only after bingdong time has also gone
            // below zero. It also waits until no action is running, so the animation is not
            // restarted every frame.
            daojuTimeGroup.addAction(sequence(scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                    parallel(scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                            alpha(0, 0.12f, Interpolation.pow2Out)), visible(false)));
        }

        if (world.bingdongTime > 0) {
            // Bingdong uses its own threshold, with a full length of 8 from level 7 up.
            daojuTimeP = world.bingdongTime / (MyGame.LEVEL >= 7 ? 8 : 5);
            daojuTime1Image.setWidth(GongyongAssets.daojuTime1Region.getRegionWidth() * daojuTimeP);
        } else if (world.tishiTime < 0 && daojuTimeGroup.isVisible() &&
                daojuTimeGroup.getActions().size == 0) {
            // Mirror of the tishi case: the countdown is hidden only after tishi time is also
            // below zero.
            daojuTimeGroup.addAction(sequence(scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                    parallel(scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                            alpha(0, 0.12f, Interpolation.pow2Out)), visible(false)));
        }

        // In game mode 0 the world's scoreIndex drives the win state, and a value of 3 or more
        // counts as a win.
        if (game.gameMode == 0) {
            winNumber = world.scoreIndex;
            isWin = world.scoreIndex > 2 ? true : false;
        }

        // The world is drawn after super.render, and the stage last so its UI sits on top.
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
        // Releases the atlas and each skeleton file listed here. preBobIs picks which ninja
        // skeleton to unload, and any value other than 0, 1 or 2 falls through to renzhe3.
        super.dispose();
        renderer.dispose();
        game.manager.unload("soumen/soumen.atlas");
        if (preBobIs == 0) {
            unLoadAssets("data/renzhe0/renzhe1/renzhe.skel");
        } else if (preBobIs == 1) {
            unLoadAssets("data/renzhe1/renzhe1/renzhe.skel");
        } else if (preBobIs == 2) {
            unLoadAssets("data/renzhe2/renzhe1/renzhe.skel");
        } else {
            unLoadAssets("data/renzhe3/renzhe1/renzhe.skel");
        }
        unLoadAssets("data/enemy1/enemy1.skel");
        unLoadAssets("data/enemy2/diren2.skel");
        unLoadAssets("data/shoulijian/shoujijian.skel");
        unLoadAssets("data/die/deathtx.skel");
        unLoadAssets("data/ruiqi/common_ruiqi_hit.skel");
        unLoadAssets("data/xingxing/bggif1.skel");
        unLoadAssets("data/yun/dizzy.skel");
    }
}
