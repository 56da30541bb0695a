/*
 * Draws one frame of the World's state with a fixed 480 by 800 camera. It uses a SpriteBatch for
 * flat regions, and a SkeletonRenderer on its own PolygonSpriteBatch for the Spine skeletons. The
 * constructor builds reusable sprites and loads skeletons from the game's asset manager. render()
 * first reacts to any change in world.bobState, then calls the draw passes from back to front.
 * Each pass begins and ends its own batch. Shared sprites and skeletons are repositioned before
 * each draw, and each Spine state advances by Gdx delta time inside its own pass, so a state only
 * advances on frames where its pass runs.
 */
package com.oblaria.ninjagames.wuyi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.contanst.Coin;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class WorldRenderer {

    World world;
    SpriteBatch batcher;
    OrthographicCamera camera;

    TextureAtlas yeziAtlas;
    Skeleton yeziSkeleton;
    AnimationState yeziState;

    TextureAtlas kuangAtlas;
    Skeleton kuang0Skeleton;
    AnimationState kuang0State;

    Skeleton kuang1Skeleton;
    AnimationState kuang1State;

    TextureAtlas renzheAtlas;
    Skeleton renzheSkeleton;
    AnimationState renzheState;

    SkeletonRenderer renderer;
    PolygonSpriteBatch polygonSpriteBatch;

    TextureAtlas jinbiAtlas;
    Skeleton jinbiSkeleton;
    AnimationState jinbiState;

    /**
     * Last Bob state this renderer acted on. render() compares it with world.bobState each frame,
     * so an animation is only switched when the state actually changes.
     */
    World.BobState bobState = World.BobState.run;

    Sprite kuangSprite0;
    Sprite kuangSprite1;
    /**
     * Indexed by a kuang's face, so face must be 0 to 3. Each entry carries a fixed rotation that
     * matches get0 (or get1 for the sprite1 family).
     */
    Sprite[] sprite0 = new Sprite[4];
    Sprite[] sprite1 = new Sprite[4];

    /**
     * Separate sprite sets for the renderIs0 and renderIs1 passes. renderIs0 changes scale and
     * alpha, and renderIs1 changes origin and rotation, and neither resets them. Keeping each pass
     * on its own sprites keeps those changes out of the other passes.
     */
    Sprite kuangSprite00;
    Sprite kuangSprite11;
    Sprite[] sprite00 = new Sprite[4];
    Sprite[] sprite11 = new Sprite[4];

    Sprite kuangSprite000;
    Sprite kuangSprite111;
    Sprite[] sprite000 = new Sprite[4];

    Sprite[] sprite111 = new Sprite[4];
    Sprite woodSprite;

    public WorldRenderer(World world, SpriteBatch batcher) {
        this.world = world;
        this.batcher = batcher;
        // A 480 by 800 viewport centred at (240, 400) puts world (0, 0) at the screen's
        // bottom-left corner, so the hard-coded pixel positions below are screen positions.
        camera = new OrthographicCamera(480, 800);
        camera.position.set(480 / 2, 800 / 2, 0);

        // Each pair shares one region but gets a different tint. The type 0 sprites take the first
        // tint and the other types take the second.
        kuangSprite0 = new Sprite(wuyiAssets.kuangRegion);
        kuangSprite0.setColor(9 / 255f, 9 / 255f, 11 / 255f, 1);
        kuangSprite1 = new Sprite(wuyiAssets.kuangRegion);
        kuangSprite1.setColor(189 / 255f, 50 / 255f, 36 / 255f, 1);

        kuangSprite00 = new Sprite(wuyiAssets.kuangRegion);
        kuangSprite00.setColor(9 / 255f, 9 / 255f, 11 / 255f, 1);
        kuangSprite11 = new Sprite(wuyiAssets.kuangRegion);
        kuangSprite11.setColor(189 / 255f, 50 / 255f, 36 / 255f, 1);

        kuangSprite000 = new Sprite(wuyiAssets.kuangRegion);
        kuangSprite000.setColor(9 / 255f, 9 / 255f, 11 / 255f, 1);
        kuangSprite111 = new Sprite(wuyiAssets.kuangRegion);
        kuangSprite111.setColor(189 / 255f, 50 / 255f, 36 / 255f, 1);


        // The origin is set to the centre so the face rotations turn each symbol in place rather
        // than about its corner.
        for (int i = 0; i < 4; i++) {
            sprite0[i] = new Sprite(wuyiAssets.fuhao0Region);
            sprite0[i].setOrigin(sprite0[i].getWidth() / 2, sprite0[i].getHeight() / 2);
            sprite0[i].setRotation(0);

            sprite00[i] = new Sprite(wuyiAssets.fuhao0Region);
            sprite00[i].setOrigin(sprite00[i].getWidth() / 2, sprite00[i].getHeight() / 2);
            sprite00[i].setRotation(0);

            sprite000[i] = new Sprite(wuyiAssets.fuhao0Region);
            sprite000[i].setOrigin(sprite00[i].getWidth() / 2, sprite00[i].getHeight() / 2);
            sprite000[i].setRotation(0);
        }
        // The four fixed rotations per array repeat the table in get0, so face n here gets the
        // same angle that get0(n) returns.
        sprite0[0].setRotation(180);
        sprite0[1].setRotation(0);
        sprite0[2].setRotation(90);
        sprite0[3].setRotation(-90);

        sprite00[0].setRotation(180);
        sprite00[1].setRotation(0);
        sprite00[2].setRotation(90);
        sprite00[3].setRotation(-90);

        sprite000[0].setRotation(180);
        sprite000[1].setRotation(0);
        sprite000[2].setRotation(90);
        sprite000[3].setRotation(-90);

        for (int i = 0; i < 4; i++) {
            sprite1[i] = new Sprite(wuyiAssets.fuhao1Region);
            sprite1[i].setOrigin(sprite1[i].getWidth() / 2, sprite1[i].getHeight() / 2);
            sprite1[i].setRotation(0);

            sprite11[i] = new Sprite(wuyiAssets.fuhao1Region);
            sprite11[i].setOrigin(sprite11[i].getWidth() / 2, sprite11[i].getHeight() / 2);
            sprite11[i].setRotation(0);

            sprite111[i] = new Sprite(wuyiAssets.fuhao1Region);
            sprite111[i].setOrigin(sprite11[i].getWidth() / 2, sprite11[i].getHeight() / 2);
            sprite111[i].setRotation(0);

        }
        // The same idea for the second symbol family, matching get1. For example, face 2 is 180
        // degrees here and in get1.
        sprite1[0].setRotation(-90);
        sprite1[1].setRotation(90);
        sprite1[2].setRotation(180);
        sprite1[3].setRotation(0);

        sprite11[0].setRotation(-90);
        sprite11[1].setRotation(90);
        sprite11[2].setRotation(180);
        sprite11[3].setRotation(0);

        sprite111[0].setRotation(-90);
        sprite111[1].setRotation(90);
        sprite111[2].setRotation(180);
        sprite111[3].setRotation(0);

        // One wood sprite is reused for every Wood entry. renderWoods moves and rotates it before
        // each draw.
        woodSprite = new Sprite(wuyiAssets.woodRegion);
        woodSprite.setOrigin(woodSprite.getWidth() / 2, woodSprite.getHeight() / 2);

        // Each loader reads assets through world.game.manager. Those files must already be loaded
        // by the asset manager or the lookup fails at construction.
        BobLoad();
        yeziLoad();
        jinbiLoad();
        KuangLoad();


    }

    void KuangLoad() {
        // Both kuang skeletons are built from the same skeleton data and share one
        // AnimationStateData, so they use the same 0.05 s default mix.
        SkeletonData skeletonData = world.game.manager.get("data/kuang/kuang.skel", MySpineData.class).skeletonData;

        kuang0Skeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.05f);
        kuang0State = new AnimationState(stateData);
        kuang0State.setAnimation(0, "animation", true);
        // Starting at x = -100 keeps the skeleton off the left edge of the 480-wide view until
        // render() moves it to world.kuangX.
        kuang0Skeleton.setPosition(-100, 0);
        kuang0Skeleton.setToSetupPose();

        kuang1Skeleton = new Skeleton(skeletonData);
        kuang1State = new AnimationState(stateData);
        // kuang1 loops a different animation. renderKuang only draws it while Bob is in the death
        // state.
        kuang1State.setAnimation(0, "animation3", true);
        kuang1Skeleton.setPosition(-100, 0);
        kuang1Skeleton.setToSetupPose();
    }

    private void yeziLoad() {
        SkeletonData skeletonData = world.game.manager.get("data/yezi/denglu.skel", MySpineData.class).skeletonData;
        yeziSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.05f);
        yeziState = new AnimationState(stateData);
        // Loops the animation named "4" with no end. renderYezi advances it every frame.
        yeziState.setAnimation(0, "4", true);

        yeziSkeleton.setToSetupPose();
    }

    /**
     * Rotation in degrees for a face of the sprite0/sprite000 family: 0 gives 180, 1 gives 0, 2
     * gives 90, and any other value gives -90.
     */
    int get0(int face) {
        return face == 0 ? 180 : face == 1 ? 0 : face == 2 ? 90 : -90;
    }

    /**
     * Rotation for the sprite1/sprite111 family: 0 gives -90, 1 gives 90, 2 gives 180, and any
     * other value gives 0.
     */
    int get1(int face) {
        return face == 0 ? -90 : face == 1 ? 90 : face == 2 ? 180 : 0;
    }

    void BobLoad() {
        // Creates the shared SkeletonRenderer and PolygonSpriteBatch that every Spine draw pass in
        // this class uses. The batch is the only resource released in dispose().
        renderer = new SkeletonRenderer();
        polygonSpriteBatch = new PolygonSpriteBatch();
        SkeletonData skeletonData;
        // MyGame.BOB_IS picks one of four character skeleton files. Values 0, 1 and 2 pick their
        // own folder, and any other value falls through to the renzhe3 file.
        if (MyGame.BOB_IS == 0) {
            skeletonData = world.game.manager.get("data/renzhe0/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
        } else if (MyGame.BOB_IS == 1) {
            skeletonData = world.game.manager.get("data/renzhe1/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
        } else if (MyGame.BOB_IS == 2) {
            skeletonData = world.game.manager.get("data/renzhe2/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
        } else {
            skeletonData = world.game.manager.get("data/renzhe3/renzhe1/renzhe.skel", MySpineData.class).skeletonData;
        }

        renzheSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        // A 0.3 s default mix blends between Bob's animations. It is longer than the 0.05 s used
        // for the other skeletons.
        stateData.setDefaultMix(0.3f);
        renzheState = new AnimationState(stateData);
        renzheState.setAnimation(0, "idlefront", true);
    }

    void jinbiLoad() {
        SkeletonData skeletonData = world.game.manager.get("data/jinbi/jinbi.skel", MySpineData.class).skeletonData;
        jinbiSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        stateData.setDefaultMix(0.05f);
        jinbiState = new AnimationState(stateData);
        jinbiState.setAnimation(0, "animation", true);
        jinbiSkeleton.setToSetupPose();
    }

    void renderBackground() {
        batcher.begin();
        // Drawn at (0, 0) with the region's own size, so it covers the view from the bottom-left
        // corner.
        batcher.draw(wuyiAssets.background0Region, 0, 0);
        batcher.end();
    }

    void renderWoods() {
        // When both lists are empty the pass returns before begin(), so no batch is opened for
        // nothing.
        if (world.wood0s.size() == 0 && world.wood1s.size() == 0) {
            return;
        }
        batcher.begin();
        int i = 0;
        for (int n = world.wood0s.size(); i < n; i++) {
            Wood wood = world.wood0s.get(i);
            woodSprite.setPosition(wood.position.x - Wood.WOOD_WIDTH / 2, wood.position.y
                    - Wood.WOOD_HEIGHT / 2);
            // Rotation is rotate × 10 degrees for wood0s and rotate × 15 for wood1s. For example,
            // rotate = 3 gives 30 and 45 degrees.
            woodSprite.setRotation(wood.rotate * 10);
            woodSprite.draw(batcher);
        }
        i = 0;
        for (int n = world.wood1s.size(); i < n; i++) {
            Wood wood = world.wood1s.get(i);
            woodSprite.setPosition(wood.position.x - Wood.WOOD_WIDTH / 2, wood.position.y
                    - Wood.WOOD_HEIGHT / 2);
            woodSprite.setRotation(wood.rotate * 15);
            woodSprite.draw(batcher);
        }
        batcher.end();
    }

    void renderJinbi() {
        // The single jinbi pose is advanced and applied once per frame and then drawn at every
        // Coin, so all coins show the same animation frame.
        jinbiState.update(Gdx.graphics.getDeltaTime());
        jinbiState.apply(jinbiSkeleton);
        jinbiSkeleton.updateWorldTransform();
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        int i = 0;
        for (int n = world.coins.size(); i < n; i++) {
            Coin cell = world.coins.get(i);
            // The skeleton is placed 20 units left of and below the Coin's position, for both
            // world.coins and world.toolCoins.
            jinbiSkeleton.setPosition(cell.position.x - 20, cell.position.y - 20);
            renderer.draw(polygonSpriteBatch, jinbiSkeleton);
        }

        i = 0;
        for (int n = world.toolCoins.size(); i < n; i++) {
            Coin cell = world.toolCoins.get(i);
            jinbiSkeleton.setPosition(cell.position.x - 20, cell.position.y - 20);
            renderer.draw(polygonSpriteBatch, jinbiSkeleton);
        }
        polygonSpriteBatch.end();
    }

    void renderBob() {
        renzheState.update(Gdx.graphics.getDeltaTime());
        renzheState.apply(renzheSkeleton);
        renzheSkeleton.updateWorldTransform();
        // The skeleton is placed half of Bob.BOB_HEIGHT below Bob's position on the y axis, at the
        // same x.
        renzheSkeleton.setPosition(world.bob.position.x, world.bob.position.y - Bob.BOB_HEIGHT
                / 2);
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        renderer.draw(polygonSpriteBatch, renzheSkeleton);
        polygonSpriteBatch.end();

    }

    /**
     * For each button, a world.bounceVelocity value with magnitude under 2 draws the "0" region and anything
     * else draws the "1" region. Mirrored draws size the "1" region by the "0" region, so both
     * must share a size.
     */
    void renderButton() {
        batcher.begin();
        // Button index 2 is drawn centred on x = 240 from the column width. Its cap is aligned
        // with the column's top edge by subtracting the cap height from the column height.
        batcher.draw(wuyiAssets.zhuziRegion, 480 / 2 - wuyiAssets.zhuziRegion.getRegionWidth() / 2f, world.bounceY[2]);
        if (Math.abs(world.bounceVelocity[2]) < 2) {
            batcher.draw(wuyiAssets.up0Region, 480 / 2 - wuyiAssets.zhuziRegion.getRegionWidth() / 2f,
                    world.bounceY[2] + wuyiAssets.zhuziRegion.getRegionHeight() - wuyiAssets.up0Region.getRegionHeight());
        } else {
            batcher.draw(wuyiAssets.up1Region, 480 / 2 - wuyiAssets.zhuziRegion.getRegionWidth() / 2f,
                    world.bounceY[2] + wuyiAssets.zhuziRegion.getRegionHeight() - wuyiAssets.up0Region.getRegionHeight());
        }
        batcher.draw(wuyiAssets.zhuziRegion, 480 / 2 - wuyiAssets.zhuziRegion.getRegionWidth() / 2f, world.bounceY[3]);
        if (Math.abs(world.bounceVelocity[3]) < 2) {
            // Index 3 uses a negative height, so the cap is drawn flipped vertically, hanging down
            // from the column's top edge.
            batcher.draw(wuyiAssets.up0Region, 480 / 2 - wuyiAssets.zhuziRegion.getRegionWidth() / 2f,
                    world.bounceY[3] + wuyiAssets.zhuziRegion.getRegionHeight(), wuyiAssets.up0Region.getRegionWidth(), -wuyiAssets.up0Region.getRegionHeight());
        } else {
            batcher.draw(wuyiAssets.up1Region, 480 / 2 - wuyiAssets.zhuziRegion.getRegionWidth() / 2f,
                    world.bounceY[3] + wuyiAssets.zhuziRegion.getRegionHeight(), wuyiAssets.up0Region.getRegionWidth(), -wuyiAssets.up0Region.getRegionHeight());
        }
        batcher.draw(wuyiAssets.zhuziRegion, 60, world.bounceY[0]);
        if (Math.abs(world.bounceVelocity[0]) < 2) {
            // Index 0 uses a negative width, so the draw runs leftwards from x = width + 60. For a
            // 50-wide region it spans x 110 back to 60, mirrored horizontally.
            batcher.draw(wuyiAssets.right0Region, wuyiAssets.right0Region.getRegionWidth() + 60,
                    world.bounceY[0] + wuyiAssets.zhuziRegion.getRegionHeight() - wuyiAssets.right0Region.getRegionHeight(),
                    -wuyiAssets.right0Region.getRegionWidth(), wuyiAssets.right0Region.getRegionHeight());
        } else {
            batcher.draw(wuyiAssets.right1Region, wuyiAssets.right0Region.getRegionWidth() + 60,
                    world.bounceY[0] + wuyiAssets.zhuziRegion.getRegionHeight() - wuyiAssets.right0Region.getRegionHeight(),
                    -wuyiAssets.right0Region.getRegionWidth(), wuyiAssets.right0Region.getRegionHeight());
        }
        batcher.draw(wuyiAssets.zhuziRegion, 300, world.bounceY[1]);
        if (Math.abs(world.bounceVelocity[1]) < 2) {
            // Index 1 sits at the fixed x = 300 with no flip.
            batcher.draw(wuyiAssets.right0Region, 300,
                    world.bounceY[1] + wuyiAssets.zhuziRegion.getRegionHeight() - wuyiAssets.right0Region.getRegionHeight());
        } else {
            batcher.draw(wuyiAssets.right1Region, 300,
                    world.bounceY[1] + wuyiAssets.zhuziRegion.getRegionHeight() - wuyiAssets.right0Region.getRegionHeight());
        }
        // caoRegion is drawn last in this pass, so it covers the lower parts of the buttons and
        // columns.
        batcher.draw(wuyiAssets.caoRegion, 0, 0);
        batcher.end();
    }

    void renderTiao() {
        batcher.begin();
        batcher.draw(wuyiAssets.tiaoRegion, 0, 590);
        // The region is centred on x = 350 and then moved 8 units right. A 40-wide region lands at
        // x = 338.
        batcher.draw(wuyiAssets.yingyingRegion, 350 - wuyiAssets.yingyingRegion.getRegionWidth()
                / 2f + 8, 610);
        batcher.draw(wuyiAssets.shuRegion, 347, 612);
        batcher.end();
    }

    void renderKuangs() {
        batcher.begin();
        for (int i = 0, n = world.kuangs.size(); i < n; i++) {
            Kuang kuang = world.kuangs.get(i);
            // Badges only appear in game mode 1 after world.played is set. They are drawn before
            // the off-screen check below, so a kuang past x = -100 still gets its badge.
            if (world.played && world.game.gameMode == 1) {
                // When lastDie equals bestScore, only the best-score badge is drawn, because both
                // badges use the same spot 70 left of and 30 above the kuang.
                if (world.lastDie != world.bestScore) {
                    if (kuang.kuangIndex == world.lastDie) {
                        batcher.draw(GongyongAssets.lastDieRegion, kuang.position.x - 70, kuang.position.y + 30);
                    }
                }
                if (kuang.kuangIndex == world.bestScore) {
                    batcher.draw(GongyongAssets.bestScoreRegion, kuang.position.x - 70, kuang.position.y + 30);
                }
            }

            // The loop stops at the first kuang left of x = -100, so any later entries in the list
            // are not drawn this frame either.
            if (kuang.position.x < -100) {
                break;
            }

            if (kuang.type == 0) {
                kuangSprite0.setPosition(kuang.position.x - Kuang.KUANG_WIDTH / 2, kuang.position.y
                        - Kuang.KUANG_HEIGHT / 2);
                // The rotation is reset to 0 on each draw because kuangSprite0 is shared by every
                // type 0 kuang.
                kuangSprite0.setRotation(0);
                kuangSprite0.draw(batcher);
                sprite0[kuang.face].setPosition(kuang.position.x - sprite0[kuang.face].getWidth()
                        / 2, kuang.position.y - sprite0[kuang.face].getHeight() / 2);
                sprite0[kuang.face].draw(batcher);
            } else {
                kuangSprite1.setPosition(kuang.position.x - Kuang.KUANG_WIDTH / 2, kuang.position.y
                        - Kuang.KUANG_HEIGHT / 2);
                kuangSprite1.draw(batcher);
                sprite1[kuang.face].setPosition(kuang.position.x - sprite1[kuang.face].getWidth()
                        / 2, kuang.position.y - sprite1[kuang.face].getHeight() / 2);
                sprite1[kuang.face].draw(batcher);
            }
        }
        // Drawn after the loop at world.completeX and y = 630, so it still appears when the loop
        // breaks early.
        batcher.draw(GongyongAssets.completeRegion, world.completeX, 630);

        batcher.end();
    }

    void renderIs0() {
        if (world.fallingKuangs.size() == 0) {
            return;
        }
        batcher.begin();
        // Only the first entry in world.fallingKuangs is drawn each frame.
        Kuang kuang = world.fallingKuangs.get(0);
        if (kuang.type == 0) {
            // Scale grows as lastTime + 1. The box alpha falls as 1 - lastTime × 3 while the
            // symbol alpha falls as 1 - lastTime. At lastTime = 0.2 that gives scale 1.2, box
            // alpha 0.4 and symbol alpha 0.8, so the box fades three times faster.
            kuangSprite00.setScale(kuang.lastTime + 1);
            kuangSprite00.setColor(kuangSprite00.getColor().r, kuangSprite00.getColor().g,
                    kuangSprite00.getColor().b, 1 - kuang.lastTime * 3);
            // Positioning uses the unscaled width and height, so the sprite stays centred on the
            // kuang while its scale changes.
            kuangSprite00.setPosition(kuang.position.x - kuangSprite00.getWidth() / 2,
                    kuang.position.y - kuangSprite00.getHeight() / 2);
            kuangSprite00.setRotation(0);
            kuangSprite00.draw(batcher);
            sprite00[kuang.face].setScale(kuang.lastTime + 1);
            sprite00[kuang.face].setColor(sprite00[kuang.face].getColor().r,
                    sprite00[kuang.face].getColor().g, sprite00[kuang.face].getColor().b, 1
                            - kuang.lastTime);
            sprite00[kuang.face].setPosition(kuang.position.x
                    - sprite00[kuang.face].getWidth() / 2, kuang.position.y
                    - sprite00[kuang.face].getHeight() / 2);
            sprite00[kuang.face].draw(batcher);
        } else {
            kuangSprite11.setScale(kuang.lastTime + 1);
            kuangSprite11.setColor(kuangSprite11.getColor().r, kuangSprite11.getColor().g,
                    kuangSprite11.getColor().b, 1 - kuang.lastTime * 3);
            kuangSprite11.setPosition(kuang.position.x - kuangSprite11.getWidth() / 2,
                    kuang.position.y - kuangSprite11.getHeight() / 2);
            kuangSprite11.draw(batcher);
            sprite11[kuang.face].setScale(kuang.lastTime + 1);
            sprite11[kuang.face].setColor(sprite11[kuang.face].getColor().r,
                    sprite11[kuang.face].getColor().g, sprite11[kuang.face].getColor().b, 1
                            - kuang.lastTime);
            sprite11[kuang.face].setPosition(kuang.position.x
                    - sprite11[kuang.face].getWidth() / 2, kuang.position.y
                    - sprite11[kuang.face].getHeight() / 2);
            sprite11[kuang.face].draw(batcher);
        }
        batcher.end();
    }



    void renderIs1() {
        if (world.deadKuangs.size() == 0) {
            return;
        }
        batcher.begin();
        for (int i = 0, n = world.deadKuangs.size(); i < n; i++) {
            Kuang kuang = world.deadKuangs.get(i);
            // As in renderKuangs, the first entry past x = -100 ends the pass for the rest of the
            // list.
            if (kuang.position.x < -100) {
                break;
            }
            // random shake angle
            float angle = MathUtils.random(-10, 10);
            // One angle per kuang is shared by its box and symbol, so both shake together. A new
            // value is picked every frame, which makes the shake change from frame to frame.
            if (kuang.type == 0) {
                kuangSprite000
                        .setOrigin(kuangSprite000.getWidth() / 2, kuangSprite000.getHeight() / 2);
                kuangSprite000.setRotation(angle);
                kuangSprite000.setPosition(kuang.position.x - Kuang.KUANG_WIDTH / 2,
                        kuang.position.y - Kuang.KUANG_HEIGHT / 2);
                kuangSprite000.draw(batcher);
                sprite000[kuang.face].setOrigin(sprite000[kuang.face].getWidth() / 2,
                        sprite000[kuang.face].getHeight() / 2);
                // The symbol keeps its face orientation from get0 plus the shake. For face 2 and
                // angle 7 this gives 97 degrees.
                sprite000[kuang.face].setRotation(get0(kuang.face) + angle);
                sprite000[kuang.face].setPosition(kuang.position.x
                        - sprite000[kuang.face].getWidth() / 2, kuang.position.y
                        - sprite000[kuang.face].getHeight() / 2);
                sprite000[kuang.face].draw(batcher);

            } else {

                kuangSprite111
                        .setOrigin(kuangSprite111.getWidth() / 2, kuangSprite111.getHeight() / 2);
                kuangSprite111.setRotation(angle);
                kuangSprite111.setPosition(kuang.position.x - Kuang.KUANG_WIDTH / 2,
                        kuang.position.y - Kuang.KUANG_HEIGHT / 2);
                kuangSprite111.draw(batcher);

                sprite111[kuang.face].setOrigin(sprite111[kuang.face].getWidth() / 2,
                        sprite111[kuang.face].getHeight() / 2);
                // The same rule for the other type uses get1. For face 0 and angle -4 this gives
                // -94 degrees.
                sprite111[kuang.face].setRotation(get1(kuang.face) + angle);
                sprite111[kuang.face].setPosition(kuang.position.x
                        - sprite111[kuang.face].getWidth() / 2, kuang.position.y
                        - sprite111[kuang.face].getHeight() / 2);
                sprite111[kuang.face].draw(batcher);

            }
        }
        batcher.end();
    }

    void render(float runTime) {
        // The camera is updated before its combined matrix is copied into the batcher, so every
        // pass this frame uses the current projection.
        camera.update();
        batcher.setProjectionMatrix(camera.combined);

        if (bobState != world.bobState) {
            bobState = world.bobState;
            // Going back to the setup pose and clearing track 0 makes the new animation start from
            // rest rather than mixing in from the previous one.
            renzheSkeleton.setToSetupPose();
            renzheState.clearTrack(0);
            // Both left states reuse the right attack animation with the skeleton flipped on x.
            // Every other state clears the flip.
            if (bobState == World.BobState.left0 || bobState == World.BobState.left1) {
                renzheSkeleton.setFlipX(true);
                renzheState.setAnimation(0, "atk_2", false);
            } else if (bobState == World.BobState.right0 || bobState == World.BobState.right1) {
                renzheSkeleton.setFlipX(false);
                renzheState.setAnimation(0, "atk_2", false);
            } else if (bobState == World.BobState.up0 || bobState == World.BobState.up1) {

                renzheSkeleton.setFlipX(false);
                renzheState.setAnimation(0, "atk4", false);
            } else if (bobState == World.BobState.down0 || bobState == World.BobState.down1) {
                renzheSkeleton.setFlipX(false);
                renzheState.setAnimation(0, "atk5", false);
            } else if (bobState == World.BobState.run) {
                renzheSkeleton.setFlipX(false);
                renzheState.setAnimation(0, "idlefront", true);
            } else if (bobState == World.BobState.death) {
                renzheSkeleton.setFlipX(false);
                renzheState.setAnimation(0, "deathfront", false);
            }
        }

        // On every frame that world.kuangX is positive, kuang0 is put back to its setup pose at
        // that x, and its non-looping "animation" is set again from the start.
        if (world.kuangX > 0) {
            kuang0Skeleton.setToSetupPose();
            kuang0Skeleton.setPosition(world.kuangX, 658 - Kuang.KUANG_HEIGHT / 2 - 3);
            kuang0State.setAnimation(0, "animation", false);
        }

        // Passes run from back to front, so each later pass is drawn over the earlier ones. The
        // Spine kuang overlay from renderKuang comes last.
        renderBackground();
        renderYezi();
        renderTaizi();
        renderWoods();
        renderBob();
        renderButton();
        renderTiao();
        renderKuangs();
        renderIs0();
        renderIs1();
        renderJinbi();
        renderKuang();
    }

    void renderKuang() {
        // While the game screen's yijiYingyingImage is visible, both kuang skeletons are neither
        // advanced nor drawn, so their animations pause at their current frame.
        if (!world.gameScreen.yijiYingyingImage.isVisible()) {
            kuang0State.update(Gdx.graphics.getDeltaTime());
            kuang0State.apply(kuang0Skeleton);
            kuang0Skeleton.updateWorldTransform();

            kuang1State.update(Gdx.graphics.getDeltaTime());
            kuang1State.apply(kuang1Skeleton);
            kuang1Skeleton.updateWorldTransform();

            polygonSpriteBatch.setProjectionMatrix(camera.combined);
            polygonSpriteBatch.begin();
            // In the death state, kuang1 is moved to (240, 0) and drawn instead of kuang0.
            // Otherwise only kuang0 is drawn, at the position render() last gave it.
            if (world.bobState == World.BobState.death) {
                kuang1Skeleton.setPosition(240, 0);
                renderer.draw(polygonSpriteBatch, kuang1Skeleton);
            } else {
                renderer.draw(polygonSpriteBatch, kuang0Skeleton);
            }
            polygonSpriteBatch.end();
        }
    }

    private void renderTaizi() {
        batcher.begin();
        // Centred on x = 240, the middle of the 480-wide view, at the fixed height y = 40.
        batcher.draw(wuyiAssets.taiziRegion, 240 - wuyiAssets.taiziRegion.getRegionWidth() / 2f, 40);
        batcher.end();
    }

    private void renderYezi() {
        yeziState.update(Gdx.graphics.getDeltaTime());
        yeziState.apply(yeziSkeleton);
        yeziSkeleton.updateWorldTransform();
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        // Placed at the camera's horizontal centre and at its bottom edge. With the fixed camera
        // this is (240, 0).
        yeziSkeleton.setPosition(camera.position.x, (camera.position.y - 800 / 2));
        renderer.draw(polygonSpriteBatch, yeziSkeleton);
        polygonSpriteBatch.end();
    }

    void dispose() {
        // Only the PolygonSpriteBatch created in BobLoad is released here. The SpriteBatch comes
        // from the constructor's caller and is not disposed here.
        if (polygonSpriteBatch != null) {
            polygonSpriteBatch.dispose();
        }
    }
}
