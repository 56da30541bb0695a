/*
 * Runs one minigame screen. It builds the instruction panels, a World with its WorldRenderer, a
 * coin-paid revive button and a set of spine smoke actors. Each running frame turns horizontal
 * touch drags into movement deltas for the World. render reads the world's state to apply pending
 * items (tishi, bingdong, revive), size the timer bar and copy the score, then draws the world and
 * the stage. preX holds the previous touch x between frames, and dispose unloads assets by path.
 */
package com.oblaria.ninjagames.duobi;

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

public class duobiScreen extends GameScreen {

    /**
     * Number of xianshen spine actors that xianshenSpineActorsLoad creates and adds to the stage.
     */
    static final int XIANSHEN_TOTAL = 5;

    World world;
    WorldRenderer renderer;

    /**
     * -10000 means no previous touch; updateRunning tests preX > -5000 to tell a real x from this
     * value.
     */
    float preX = -10000, nowX = -10000;

    public duobiScreen(MyGame g) {
        super(g);

        // duobiAssets are filled and controlRestLoad runs only when the atlas is already loaded,
        // and controlRestLoad reads duobiAssets regions, so the load must come first.
        if (game.manager.isLoaded("duobi/duobi.atlas")) {
            duobiAssets.load((game.manager.get("duobi/duobi.atlas",
                    TextureAtlas.class)));
            controlRestLoad();
        }

        // The World gets this screen, and the renderer draws it with the inherited batcher.
        world = new World(this);
        renderer = new WorldRenderer(world, batcher);

        // In scene2d, children draw in the order they are added, so these panel strips draw above
        // the demo images that controlRestLoad added earlier.
        controlsBufferLoad();

        addButtonListener();

        // AssetManager.get throws if foundyan.skel is not loaded, so that asset must be loaded
        // before this screen is built.
        xianshenSpineActorsLoad();
    }

    /**
     * XIANSHEN_TOTAL actors, all built from the same foundyan skeleton data.
     */
    xianshenSpineActor[] xianshenSpineActors;

    /**
     * A single half-scale smoke actor that functionOnFoundyan moves and replays.
     */
    xianshenSpineActor jinbibaoYanActor;

    void xianshenSpineActorsLoad() {
        SkeletonData wudiData = game.manager.get("data/creat/foundyan.skel",
                MySpineData.class).skeletonData;
        xianshenSpineActors = new xianshenSpineActor[XIANSHEN_TOTAL];
        for (int i = 0; i < XIANSHEN_TOTAL; i++) {
            xianshenSpineActors[i] = new xianshenSpineActor(
                    game.skeletonRenderer, game.polygonSpriteBatch, wudiData);
            stage.addActor(xianshenSpineActors[i]);
        }

        jinbibaoYanActor = new xianshenSpineActor(game.skeletonRenderer,
                game.polygonSpriteBatch, wudiData);
        jinbibaoYanActor.setScale(0.5f, 0.5f);
        stage.addActor(jinbibaoYanActor);
    }

    /**
     * Because there is only one smoke actor, a second call moves it and restarts the animation
     * from the setup pose; the false flag plays "animation" once without looping.
     */
    void functionOnFoundyan(float x, float y) {
        game.playSound(game.gameplaySmokeSound);
        jinbibaoYanActor.setVisible(true);
        jinbibaoYanActor.setPosition(x, y);
        jinbibaoYanActor.skeleton.setToSetupPose();
        jinbibaoYanActor.state.setAnimation(0, "animation", false);
    }

    /**
     * Builds the illustrated control demo from fixed stage coordinates; 240 is the horizontal
     * centre that the panels also use.
     */
    private void controlRestLoad() {
        Image shouji0Image = new Image(GongyongAssets.shouji1Region);
        shouji0Image.setPosition(240 - 142, 427);
        controlsGroup.addActor(shouji0Image);

        Image shou2Image = new Image(BaseAssets.shou2Region);
        shou2Image.setPosition(240 - 142 + 4, 460);
        controlsGroup.addActor(shou2Image);

        Image shouImage = new Image(BaseAssets.shou0Region);
        shouImage.setScale(0.7f);
        shouImage.setRotation(30);
        shouImage.setPosition(140, 400);
        controlsGroup.addActor(shouImage);

        Image cao0Image = new Image(duobiAssets.qiu0Region);
        cao0Image.setScale(0.5f);
        cao0Image.setPosition(90, 200);
        controlsGroup.addActor(cao0Image);

        // Crops the bottom 100 rows of qiu1Region at full width, since TextureRegion y counts from
        // the top; for a 300-high region that is rows 200 to 300.
        TextureRegion cao1Region = new TextureRegion(duobiAssets.qiu1Region,
                0, duobiAssets.qiu1Region.getRegionHeight() - 100,
                duobiAssets.qiu1Region.getRegionWidth(), 100);
        Image cao1Image = new Image(cao1Region);
        cao1Image.setScale(0.5f);
        cao1Image.setPosition(170, 300);
        controlsGroup.addActor(cao1Image);

        Group jiantou0Group;
        // Three arrows, each an arrow head at (-16, 68) above a 70-high shaft, drawn at half
        // scale.
        for (int i = 0; i < 3; i++) {
            jiantou0Group = new Group();

            Image jiantou0Image = new Image(GongyongAssets.jiantou0Region);
            jiantou0Image.setPosition(-16, 68);
            jiantou0Group.addActor(jiantou0Image);

            Image jiantou1Image = new Image(GongyongAssets.jiantou1Region);
            jiantou1Image.setPosition(0, 0);
            jiantou1Image.setHeight(70);
            jiantou0Group.addActor(jiantou1Image);

            // Scale and rotation act about the group's origin, which stays at its default (0, 0),
            // so each arrow pivots on its lower-left corner.
            jiantou0Group.setScale(0.5f);
            if (i == 0) {
                jiantou0Group.setRotation(-90);
                jiantou0Group.setPosition(350, 480);
            } else if (i == 1) {
                jiantou0Group.setRotation(90);
                jiantou0Group.setPosition(300, 465);
            } else {
                jiantou0Group.setRotation(-90);
                jiantou0Group.setPosition(300, 250);
            }
            controlsGroup.addActor(jiantou0Group);
        }

        for (int i = 0; i < 3; i++) {
            Image renzheImage = new Image(GongyongAssets.renzhe0Region);
            if (i == 0) {
                renzheImage.setPosition(310, 450);
            } else if (i == 1) {
                // The middle figure is shown half transparent through an instant alpha action.
                renzheImage.addAction(Actions.alpha(0.5f));
                renzheImage.setPosition(235, 215);
            } else {
                renzheImage.setPosition(365, 215);
            }
            controlsGroup.addActor(renzheImage);
        }

        Image shou11Image = new Image(BaseAssets.shou0Region);
        shou11Image.setScale(0.7f);
        // The hand loops forever: it jumps to (235, 190), slides 130 right over 2 seconds to x
        // 365, then waits 0.2 seconds. This matches the two lower figures at x 235 and 365.
        shou11Image.addAction(Actions.forever(Actions.sequence(
                Actions.moveTo(235, 190),
                Actions.moveBy(130, 0, 2),
                Actions.delay(0.2f))));
        controlsGroup.addActor(shou11Image);
    }

    /**
     * 加载控制说明部件
     */
    @Override
    public void controlsBufferLoad() {
        // Nine strips with paired heights and y values; each is 403 wide and centred on x 240, so
        // its left edge is 240 - 201.5 = 38.5.
        float[] height = new float[]{8, 69, 6, 8, 42, 8, 8, 42, 8};
        float[] y = new float[]{639, 565, 553, 402, 355, 342, 178, 132, 120};
        Image zidiImage;
        for (int i = 0; i < 9; i++) {
            zidiImage = new Image(BaseAssets.baidiRegion);
            zidiImage.setSize(403, height[i]);
            zidiImage.setColor(0.89019608f, 0.71372549f, 0.48235294f, 1);
            zidiImage.setPosition(240 - zidiImage.getWidth() / 2, y[i]);
            controlsGroup.addActor(zidiImage);
        }

        // One spinning icon at the y of each of the three instruction texts.
        float[] xingY = new float[]{605, 370, 145};
        for (int i = 0; i < 3; i++) {
            Image xingImage = new Image(BaseAssets.controlFeibiaoRegion);
            xingImage.setPosition(50, xingY[i]);
            xingImage.setOrigin(xingImage.getWidth() / 2,
                    xingImage.getHeight() / 2);
            // The origin was set to the centre, so the icon spins in place, one full turn every 2
            // seconds.
            xingImage.addAction(Actions.forever(Actions.rotateBy(-360, 2)));
            controlsGroup.addActor(xingImage);

            Label label;
            float labelR = 104 / 255f;
            float labelG = 34 / 255f;
            float labelB = 1 / 255f;
            // The first instruction is split over two labels placed 30 units apart.
            if (i == 0) {
                label = new Label("HOLD TO MOVE NINJA LEFT OR", game.styleB);
                label.setFontScale(0.85f);
                label.setPosition(80, 590);
                label.setColor(labelR, labelG, labelB, 1);
                controlsGroup.addActor(label);

                label = new Label("RIGHT.", game.styleB);
                label.setFontScale(0.85f);
                label.setPosition(80, 560);
                label.setColor(labelR, labelG, labelB, 1);
                controlsGroup.addActor(label);
            } else if (i == 1) {
                label = new Label("AVOID THE FALLING HAYSTACKS.", game.styleB);
                label.setPosition(80, 353);
                label.setFontScale(0.85f);
                label.setColor(labelR, labelG, labelB, 1);
                controlsGroup.addActor(label);
            } else {
                label = new Label("RUN FARTHER AS YOU CAN.", game.styleB);
                label.setPosition(80, 131);
                label.setFontScale(0.85f);
                label.setColor(labelR, labelG, labelB, 1);
                controlsGroup.addActor(label);
            }

        }
    }

    /**
     * Reviving costs 200 * fuhuoCount coins, for example 200 on the first revive and 600 when
     * fuhuoCount is 3. Too few coins opens the shop; otherwise the cost is paid, the revive panel
     * is hidden and relive(false) runs.
     */
    void addListenerOnFuhuojinbiGroup() {
        fuhuoJinbiGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                // Press feedback: the group grows 3% while held and returns to scale 1 on touchUp.
                fuhuoJinbiGroup.setScale(1.03f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                fuhuoJinbiGroup.setScale(1f);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                int value = 200 + (fuhuoCount - 1) * 200;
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

    /**
     * Sets isLived, calls setReadygo, then passes the flag to world.relive; the coin path passes
     * false and the buff2 path in render passes true.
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
    public void updateRunning(float delta) {
        // The touch position is converted to world coordinates through the camera before
        // checkPoint tests it.
        if (Gdx.input.isTouched()) {
            camera.update();
            camera.unproject(touchPoint.set(Gdx.input.getX(),
                    Gdx.input.getY(), 0));
            // A delta goes to the world only when the previous frame also touched inside the area.
            // For example, preX 100 and a touch at 130 give world.update(delta, 30). On the first
            // touching frame preX still holds the -10000 marker, so world.update is not called at
            // all.
            if (checkPoint(touchPoint.x, touchPoint.y)) {
                nowX = touchPoint.x;
                if (preX > -5000) {
                    world.update(delta, nowX - preX);
                }
                preX = nowX;
            } else {
                // Outside the area or with no touch, the drag chain resets and -10000 is passed as
                // the no-drag value.
                preX = -10000;
                world.update(delta, -10000);
            }
        } else {
            preX = -10000;
            world.update(delta, -10000);
        }
    }

    @Override
    public void restartGame() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Clearing isLived once the world reaches over lets the buff2 revive below fire again.
        if (isLived && world.gameState == World.GameState.over) {
            isLived = false;
        }

        isBuffCanUes = world.gameState == World.GameState.running;

        // The tishi item fires once, when game_state is 2 and buff1Image is hidden; setting
        // game_state to 1 and clearing the flag stops it from repeating.
        if (isCanTishi && game_state == 2 && !buff1Image.isVisible()) {
            game_state = 1;
            isCanTishi = false;
            world.tishi();
        }

        // The bingdong item works the same way and also fades the timer group in over 0.5 seconds
        // after a 0.2 second delay.
        if (isCanBingdong && game_state == 2 && !buff0Image.isVisible()) {
            game_state = 1;
            isCanBingdong = false;
            daojuTimeGroup.setVisible(true);
            daojuTimeGroup.addAction(Actions.alpha(0));
            daojuTimeGroup.setScale(1f);
            daojuTimeGroup.addAction(Actions.sequence(Actions.delay(0.2f),
                    Actions.alpha(1, 0.5f)));
            world.bingdong();
        }

        // Checking for no pending actions keeps a new fade-out sequence from being queued on every
        // frame after bingdongTime drops below zero.
        if (bingdongImage.isVisible() && bingdongImage.getActions().size == 0
                && world.bingdongTime < 0) {
            bingdongImage.addAction(Actions.sequence(
                    Actions.delay(0.2f),
                    Actions.alpha(0, 2, Interpolation.pow2Out),
                    Actions.visible(false)));
        }

        // The bar's fraction is bingdongTime over 8 from LEVEL 7 upward and over 5 below it. For
        // example, 2.5 / 5 = 0.5 sets the bar to half the region width. The else branch runs a
        // pop, shrink and fade, then hides the group, once it is visible and idle.
        if (world.bingdongTime > 0) {
            daojuTimeP = world.bingdongTime
                    / (MyGame.LEVEL >= 7 ? 8 : 5);
            daojuTime1Image
                    .setWidth(GongyongAssets.daojuTime1Region.getRegionWidth()
                            * daojuTimeP);
        } else if (world.tishiTime < 0 && daojuTimeGroup.isVisible()
                && daojuTimeGroup.getActions().size == 0) {
            daojuTimeGroup.addAction(Actions.sequence(Actions.scaleTo(1.05f,
                            1.05f, 0.2f, Interpolation.pow2Out),
                    Actions.parallel(
                            Actions.scaleTo(0.7f, 0.7f, 0.2f,
                                    Interpolation.pow2Out),
                            Actions.alpha(0, 0.12f, Interpolation.pow2Out)),
                    Actions.visible(false)));
        }

        // A visible, idle buff2Image revives the player free once per life through relive(true).
        if (!isLived && game_state == 2 && buff2Image.isVisible()
                && buff2Image.getActions().size == 0) {
            isLived = true;
            buff2Image.setVisible(false);
            relive(true);
        }

        // In mode 0 the round counts as won once scoreIndex passes 2.
        scoreNumber = world.score;
        if (game.gameMode == 0) {
            winNumber = world.scoreIndex;
            isWin = world.scoreIndex > 2;
        }

        // Drawing order: the parent's render first, then the world, then the stage on top.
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

        unLoad("duobi/duobi.atlas");
        // preBobIs 0 to 2 chooses the matching renzhe skeleton path; any other value unloads the
        // renzhe3 path.
        if (preBobIs == 0) {
            unLoad("data/renzhe0/renzhe1/renzhe.skel");
        } else if (preBobIs == 1) {
            unLoad("data/renzhe1/renzhe1/renzhe.skel");
        } else if (preBobIs == 2) {
            unLoad("data/renzhe2/renzhe1/renzhe.skel");
        } else {
            unLoad("data/renzhe3/renzhe1/renzhe.skel");
        }
        // These two go through the inherited unLoadAssets, not through unLoad.
        unLoadAssets("data/wudi/wudi.skel");
        unLoadAssets("data/creat/foundyan.skel");


    }

    /**
     * Unloads by path straight from the game's AssetManager.
     */
    void unLoad(String path) {
        game.manager.unload(path);
    }
}
