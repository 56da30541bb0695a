/*
 * Draws one frame of the jumping game from the shared World state, using a 480x800 orthographic
 * camera that only scrolls upward with the player. The constructor loads one Spine skeleton and
 * animation state for each animated kind: the player, the shuriken, the coin, the invincibility
 * effect and two enemy types. Each of these is a single shared instance, posed once per frame and
 * then drawn at every matching object's position. render() is the per-frame entry point. It moves
 * and optionally shakes the camera, switches the player animation when World's state changes, and
 * calls the draw passes in a fixed back-to-front order. It then restores the unshaken camera for
 * the overlays and writes the camera's bottom edge back into world.cameraY.
 */
package com.oblaria.ninjagames.tiaotiaotiao;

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

    // 边界偏移
    float offsetBian = 0;

    /**
     * Player state whose animation is currently playing. render() compares it with world.bobState
     * each frame, so an animation restarts only when the state actually changes.
     */
    World.BobState bobState = World.BobState.idle;

    World world;
    OrthographicCamera camera;
    SpriteBatch batcher;
    Sprite sprite;

    SkeletonRenderer renderer;
    PolygonSpriteBatch polygonSpriteBatch;

    // 人扎
    Skeleton renzheSkeleton;
    AnimationState renzheState;
    TextureAtlas renzheAtlas;

    // 手里剑动画
    Skeleton shoulijianSkeleton;
    AnimationState shoulijianState;
    TextureAtlas shoulijianAtlas;

    // 金币
    Skeleton jinbiSkeleton;
    AnimationState jinbiState;
    TextureAtlas jinbiAtlas;

    // 1号敌人
    Skeleton[] enemy1Skeleton = new Skeleton[1];
    AnimationState[] enemy1State = new AnimationState[1];
    TextureAtlas enemy1Atlas;

    // 2号敌人
    Skeleton[] enemy2Skeleton = new Skeleton[1];
    AnimationState[] enemy2State = new AnimationState[1];
    TextureAtlas enemy2Atlas;

    // 无敌
    Skeleton wudiSkeleton;
    AnimationState wudiState;
    TextureAtlas wudiAtlas;

    // 进度条上部
    int jindu = 10;
    /**
     * Centre y of the 1600-tall strip of progress-bar tiles. It grows by 800 each time the
     * camera's bottom edge passes it.
     */
    float offsetJinduY = 800;

    public WorldRenderer(World world, SpriteBatch batcher) {
        this.world = world;
        // The renderer builds and owns its own SpriteBatch, which dispose() releases.
        this.batcher = new SpriteBatch();
        this.camera = new OrthographicCamera(480, 800);
        // Centring the camera at (240, 400) makes world x 0..480 and y 0..800 visible at start, so
        // the fixed-position draws below can use screen-sized constants.
        camera.position.set(480 / 2f, 800 / 2f, 0);

        sprite = new Sprite(TiaoAssets.feibiao0Region);
        sprite.setSize(Feibiao0.FEIBIAO0_WIDTH, Feibiao0.FEIBIAO0_HEIGHT);
        sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);

        // BobLoad must run first: it creates the shared SkeletonRenderer and PolygonSpriteBatch
        // that every Spine draw pass uses.
        BobLoad();
        shoulijianLoad();
        jinbiLoad();
        wudiLoad();
    }

    void wudiLoad(){
        // Asset paths must already be loaded in the game's AssetManager; get() is called
        // synchronously here.
        SkeletonData skeletonData = world.game.manager.get("data/wudi/wudi.skel", MySpineData.class).skeletonData;
        wudiSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        //设置动画切换融合时间 如不设置转场动画可能会有跳变
        stateData.setDefaultMix(0.3f);
        wudiState = new AnimationState(stateData);
        wudiState.setAnimation(0, "animation", true);
        wudiSkeleton.setToSetupPose();
    }

    // 金币
    void jinbiLoad() {
        SkeletonData skeletonData = world.game.manager.get("data/jinbi/jinbi.skel", MySpineData.class).skeletonData;
        jinbiSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        //设置动画切换融合时间 如不设置转场动画可能会有跳变
        stateData.setDefaultMix(0.05f);
        jinbiState = new AnimationState(stateData);
        jinbiState.setAnimation(0, "animation", true);
        jinbiSkeleton.setToSetupPose();

        // The enemy skeletons are loaded as part of the coin setup, so the constructor reaches
        // them only through this method.
        enemy1Load();
        enemy2Load();
    }

    // 1号敌人
    void enemy1Load() {
        SkeletonData skeletonData = world.game.manager.get("data/enemy1/enemy1.skel", MySpineData.class).skeletonData;
        // The loop bound of one matches the one-slot arrays; changing the array size also requires
        // changing this bound and the one in renderEnemy.
        for (int i = 0; i < 1; i++) {
            enemy1Skeleton[i] = new Skeleton(skeletonData);
        }
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        //设置动画切换融合时间 如不设置转场动画可能会有跳变
        stateData.setDefaultMix(0.3f);
        for (int i = 0; i < 1; i++) {
            enemy1State[i] = new AnimationState(stateData);
            enemy1State[i].setAnimation(0, "float", true);
            enemy1Skeleton[i].setToSetupPose();
        }
    }

    // 2号敌人
    void enemy2Load() {
        SkeletonData skeletonData = world.game.manager.get("data/enemy2/diren2.skel", MySpineData.class).skeletonData;
        for (int i = 0; i < 1; i++) {
            enemy2Skeleton[i] = new Skeleton(skeletonData);
        }
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        //设置动画切换融合时间 如不设置转场动画可能会有跳变
        stateData.setDefaultMix(0.3f);
        for (int i = 0; i < 1; i++) {
            enemy2State[i] = new AnimationState(stateData);
            enemy2State[i].setAnimation(0, "float", true);
            enemy2Skeleton[i].setToSetupPose();
        }
    }

    // 手里剑
    void shoulijianLoad(){
        // 定义动画
        SkeletonData skeletonData = world.game.manager.get("data/shoulijian/shoujijian.skel", MySpineData.class).skeletonData;
        shoulijianSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        //设置动画切换融合时间 如不设置转场动画可能会有跳变
        stateData.setDefaultMix(0.3f);
        shoulijianState = new AnimationState(stateData);
        shoulijianState.setAnimation(0, "animation", true);
        shoulijianSkeleton.setToSetupPose();
    }

    // 人扎
    void BobLoad(){

        // 初始化骨骼动画渲染器
        renderer = new SkeletonRenderer();
        // Atlases are treated as straight (non-premultiplied) alpha for every skeleton drawn by
        // this shared renderer.
        renderer.setPremultipliedAlpha(false);
        polygonSpriteBatch = new PolygonSpriteBatch();

        SkeletonData skeletonData;
        // BOB_IS selects the character skin: 0, 1 and 2 pick their own folders, and any other
        // value, including a negative one, falls through to the renzhe3 folder.
        if(MyGame.BOB_IS==0){
            skeletonData = world.game.manager.get("data/renzhe0/renzhe0/renzhe.skel", MySpineData.class).skeletonData;
        }else if(MyGame.BOB_IS==1){
            skeletonData = world.game.manager.get("data/renzhe1/renzhe0/renzhe.skel", MySpineData.class).skeletonData;
        }else if(MyGame.BOB_IS==2){
            skeletonData = world.game.manager.get("data/renzhe2/renzhe0/renzhe.skel", MySpineData.class).skeletonData;
        }else{
            skeletonData = world.game.manager.get("data/renzhe3/renzhe0/renzhe.skel", MySpineData.class).skeletonData;
        }

        renzheSkeleton = new Skeleton(skeletonData);
        AnimationStateData stateData = new AnimationStateData(skeletonData);
        renzheState = new AnimationState(stateData);
        renzheState.setAnimation(0, "idlefront", true);
        renzheSkeleton.setToSetupPose();
        // The skeleton starts in setup pose, so the first frame is not drawn with uninitialised
        // bones before the idle animation is applied.
        renzheSkeleton.setBonesToSetupPose();
    }

    /** 渲染背景 **/
    void renderBackground() {

        // 传统方式渲染
        batcher.begin();
        // The base layer is pinned to the camera's bottom-left corner. The next three layers add
        // world.bx0..bx2 to that corner, so World controls how far each layer is shifted relative
        // to the view.
        batcher.draw(TiaoAssets.background0Region, camera.position.x - 480/2, camera.position.y - 800/2);
        batcher.draw(TiaoAssets.background1Region, camera.position.x - 480/2, camera.position.y - 800/2 + world.bx0);
        batcher.draw(TiaoAssets.background2Region, camera.position.x - 480/2, camera.position.y - 800/2 + world.bx1);
        batcher.draw(TiaoAssets.background3Region, camera.position.x - 480/2, camera.position.y - 800/2 + world.bx2);
        batcher.end();
    }

    // 渲染台子
    void renderTaizi() {
        batcher.begin();
        // The platform is drawn at a fixed world position, centred horizontally on y = 0, so it
        // scrolls off the bottom once the camera climbs.
        batcher.draw(TiaoAssets.taiziRegion, 480 / 2f - TiaoAssets.taiziRegion.getRegionWidth()/2f, 0);
        batcher.end();
    }

    /** 渲染边界 **/
    void renderBian() {
        batcher.begin();
        // Two tiles per side, stacked at offsetBian and offsetBian + 800, cover 1600 units. The
        // right column adds 1 to 480/2 so its tile sits 1 unit further right.
        batcher.draw(TiaoAssets.bianRegion, camera.position.x - 480/2, offsetBian);
        batcher.draw(TiaoAssets.bianRegion, camera.position.x - 480/2, offsetBian + 800);
        batcher.draw(TiaoAssets.bianRegion, camera.position.x + 480/2 + 1 - TiaoAssets.bianRegion.getRegionWidth(), offsetBian);
        batcher.draw(TiaoAssets.bianRegion, camera.position.x + 480/2 + 1 - TiaoAssets.bianRegion.getRegionWidth(), offsetBian + 800);
        batcher.end();
    }

    /** 渲染人扎 **/
    void renderBob() {

        // Order matters here: advance the animation time, apply it to the bones, then compute
        // world transforms before drawing.
        renzheState.update(Gdx.graphics.getDeltaTime());
        renzheState.apply(renzheSkeleton);
        renzheSkeleton.updateWorldTransform();

        // The skeleton origin is placed below the player's centre by BOB_HEIGHT/2/0.6. The same
        // term appears in the goal-line and death-marker heights.
        renzheSkeleton.setPosition(world.bob.position.x, world.bob.position.y - Bob.BOB_HEIGHT/2 / 0.6f);

        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        renderer.draw(polygonSpriteBatch, renzheSkeleton);
        polygonSpriteBatch.end();
    }

    /** 渲染障碍物 **/
    void renderZanais() {
        // 传统方式
        batcher.begin();
        for(int i= 0, n = world.zanai0s.size(); i< n; i++) {
            Zanai0 zanai0 = world.zanai0s.get(i);
            if(zanai0.filp) {
                // A flipped obstacle uses a negative width with x equal to the region width, so it
                // is drawn mirrored and spans 0..width on the left wall. An unflipped one sits
                // against the right wall at 480 - width. Only position.y is used here.
                batcher.draw(TiaoAssets.zanai0Region, TiaoAssets.zanai0Region.getRegionWidth(), zanai0.position.y - TiaoAssets.zanai0Region.getRegionHeight()/2f, -TiaoAssets.zanai0Region.getRegionWidth(), TiaoAssets.zanai0Region.getRegionHeight());
            } else{
                batcher.draw(TiaoAssets.zanai0Region, 480 - TiaoAssets.zanai0Region.getRegionWidth(), zanai0.position.y - TiaoAssets.zanai0Region.getRegionHeight()/2f);
            }

        }

        for(int i= 0, n = world.zanai1s.size(); i< n; i++) {
            Zanai1 zanai1 = world.zanai1s.get(i);
            if(!zanai1.filp) {
                batcher.draw(TiaoAssets.zanai1Region, 0, zanai1.position.y - TiaoAssets.zanai1Region.getRegionHeight()/2f);
            } else{
                // Mirrored against the right wall: x = 480 with negative width covers 480 - width
                // .. 480. An unflipped one starts at the left wall.
                batcher.draw(TiaoAssets.zanai1Region, 480, zanai1.position.y - TiaoAssets.zanai1Region.getRegionHeight()/2f, -TiaoAssets.zanai1Region.getRegionWidth(), TiaoAssets.zanai1Region.getRegionHeight());
            }

        }
        batcher.end();
    }

    /** 渲染提示 **/
    void renderTishis() {
        // 传统方式
        batcher.begin();
        for(int i= 0, n = world.tishis.size(); i< n; i++) {
            Tishi tishi = world.tishis.get(i);
            // Only hints with an even index0 are drawn. When index0 toggles each frame, this makes
            // the hint blink on alternate values.
            if(tishi.index0 % 2 == 0){
                float tmp = tishi.position.y;
                // A hint parked below y = -200 is pulled into view 300 above the camera centre.
                // For example, with camera y 1000 it is drawn at 1300, which is 100 below the top
                // edge.
                if(tmp < -200){
                    tmp = camera.position.y + 300;
                }
                batcher.draw(TiaoAssets.diRegion, tishi.position.x -39.5f, tmp -39.5f);
                // The backing region is offset by 39.5 on both axes, centring a 79x79 area on the
                // same point as the hint.
                batcher.draw(TiaoAssets.tishiRegion, tishi.position.x - Tishi.TISHI_WIDTH/2, tmp - Tishi.TISHI_HEIGHT/2);
            }
        }
        batcher.end();
    }

    /** 渲染0号飞镖 **/
    void renderFeibiao0s() {
        // 传统方式
        batcher.begin();
        for(int i= 0, n = world.feibiao0s.size(); i< n; i++) {
            Feibiao0 feibiao0 = world.feibiao0s.get(i);
            // One Sprite is reused for every dart. Rotation is rotate * 20 degrees, so a rotate of
            // 3 draws the dart at 60 degrees about its centre.
            sprite.setRotation(feibiao0.rotate * 20);
            sprite.setPosition(feibiao0.position.x - Feibiao0.FEIBIAO0_WIDTH/2, feibiao0.position.y - Feibiao0.FEIBIAO0_HEIGHT/2);
            sprite.draw(batcher);
        }
        batcher.end();
    }

    void renderFeibiao1s(){

        shoulijianState.update(Gdx.graphics.getDeltaTime());
        // The shared shuriken skeleton is advanced once per frame and its root bone is then forced
        // to 180 degrees. Every shuriken in feibiao1s is drawn in that same pose, only moved.
        shoulijianSkeleton.update(Gdx.graphics.getDeltaTime());
        shoulijianSkeleton.updateWorldTransform();
        shoulijianState.apply(shoulijianSkeleton);
        shoulijianSkeleton.getRootBone().setRotation(180);


        // camera.update() refreshes camera.combined so the batch uses the current, possibly
        // shaken, camera.
        camera.update();
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        for(int i= 0, n = world.feibiao1s.size(); i< n; i++) {
            Feibiao1 feibiao1 = world.feibiao1s.get(i);
            shoulijianSkeleton.setPosition(feibiao1.position.x, feibiao1.position.y);
            renderer.draw(polygonSpriteBatch, shoulijianSkeleton);
        }
        polygonSpriteBatch.end();
    }

    void renderCells() {
        // One coin skeleton animates once per frame and is stamped at every cell and tool coin.
        // All coins therefore spin in sync.
        jinbiState.update(Gdx.graphics.getDeltaTime());

        jinbiState.apply(jinbiSkeleton);
        jinbiSkeleton.updateWorldTransform();

        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        for(int i= 0, n = world.cell0s.size(); i< n; i++) {
            Cell cell = world.cell0s.get(i);
            // The skeleton is lowered by 48 * 0.4 = 19.2 so its visual centre lines up with the
            // cell position.
            jinbiSkeleton.setPosition(cell.position.x, cell.position.y - 48*0.4f);
            renderer.draw(polygonSpriteBatch, jinbiSkeleton);
        }

        for(int i= 0, n = world.cell1s.size(); i< n; i++) {
            Cell cell = world.cell1s.get(i);
            jinbiSkeleton.setPosition(cell.position.x, cell.position.y - 48*0.4f);
            renderer.draw(polygonSpriteBatch, jinbiSkeleton);
        }

        for(int i= 0, n = world.toolCoins.size(); i< n; i++) {
            Coin coin = world.toolCoins.get(i);
            // Tool coin positions are screen-relative, so camera.position.y - 400 (the view's
            // bottom edge) converts them to world y. For example, a coin at y 100 with camera y
            // 1000 is drawn at 100 - 24 + 600 = 676.
            jinbiSkeleton.setPosition(coin.position.x, coin.position.y - 60*0.4f + camera.position.y - 400);
            renderer.draw(polygonSpriteBatch, jinbiSkeleton);
        }
        polygonSpriteBatch.end();
    }

    void renderEnemy() {
        // Each enemy type's single skeleton is updated once, before the batch starts, so every
        // enemy of that type shares one pose.
        for(int i = 0; i <1; i++){
            enemy1Skeleton[i].update(Gdx.graphics.getDeltaTime());
            enemy1State[i].update(Gdx.graphics.getDeltaTime());
            enemy1State[i].apply(enemy1Skeleton[i]);
            enemy1Skeleton[i].updateWorldTransform();

            enemy2Skeleton[i].update(Gdx.graphics.getDeltaTime());
            enemy2State[i].update(Gdx.graphics.getDeltaTime());
            enemy2State[i].apply(enemy2Skeleton[i]);
            enemy2Skeleton[i].updateWorldTransform();
        }

        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        for(int i= 0, n = world.enemies.size(); i< n; i++) {
            Enemy enemy = world.enemies.get(i);
            // Type 0 uses the enemy1 skeleton; every other type value uses enemy2.
            if(enemy.type == 0){
                enemy1Skeleton[0].setPosition(enemy.position.x, enemy.position.y - 33.510403f);
                renderer.draw(polygonSpriteBatch, enemy1Skeleton[0]);
            }else{
                enemy2Skeleton[0].setPosition(enemy.position.x, enemy.position.y - 33.510403f);
                renderer.draw(polygonSpriteBatch, enemy2Skeleton[0]);
            }

        }
        polygonSpriteBatch.end();
    }

    /** 渲染无敌 **/
    void renderWudi() {
        // A wudiTime of zero or more still draws the effect; only negative values skip it.
        if(world.wudiTime < 0){
            return;
        }

        wudiState.update(Gdx.graphics.getDeltaTime());
        wudiSkeleton.update(Gdx.graphics.getDeltaTime());

        wudiState.apply(wudiSkeleton);
        wudiSkeleton.updateWorldTransform();

        camera.update();
        polygonSpriteBatch.setProjectionMatrix(camera.combined);
        polygonSpriteBatch.begin();
        // The effect follows the player, with its origin 50 below the player's centre.
        wudiSkeleton.setPosition(world.bob.position.x, world.bob.position.y - 50);
        renderer.draw(polygonSpriteBatch, wudiSkeleton);
        polygonSpriteBatch.end();

    }

    /** 渲染冰冻 **/
    void renderBingdong() {
        // Freeze overlays are drawn only while bingdongTime is zero or positive, over enemies,
        // both obstacle kinds and both dart kinds.
        if(world.bingdongTime < 0){
            return;
        }

        batcher.begin();
        for(int i= 0, n = world.enemies.size(); i< n; i++) {
            Enemy enemy = world.enemies.get(i);
            float x = enemy.position.x;
            float y = enemy.position.y;
            batcher.draw(GongyongAssets.bingdong0Region, x - GongyongAssets.bingdong0Region.getRegionWidth()/2f + 15, y - GongyongAssets.bingdong0Region.getRegionHeight()/2f + 10);
        }

        for(int i= 0, n = world.zanai0s.size(); i< n; i++) {
            Zanai0 zanai0 = world.zanai0s.get(i);
            float x = zanai0.position.x;
            float y = zanai0.position.y;
            // A left-side obstacle gets two ice tiles, starting at its x. A right-side one ignores
            // x and is placed at a fixed 300.
            if(x < 240){
                batcher.draw(GongyongAssets.bingdong0Region, x - GongyongAssets.bingdong0Region.getRegionWidth()/2f, y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
                batcher.draw(GongyongAssets.bingdong0Region, x + GongyongAssets.bingdong0Region.getRegionWidth()/2f, y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
            }else{
                batcher.draw(GongyongAssets.bingdong0Region, 300 - GongyongAssets.bingdong0Region.getRegionWidth()/2f, y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
                batcher.draw(GongyongAssets.bingdong0Region, 300 + GongyongAssets.bingdong0Region.getRegionWidth()/2f, y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
            }
        }

        for(int i= 0, n = world.zanai1s.size(); i< n; i++) {
            Zanai1 zanai1 = world.zanai1s.get(i);
            float x = zanai1.position.x;
            float y = zanai1.position.y;
            // Integer division gives how many whole ice tiles fit across the obstacle. For
            // example, a 200-wide obstacle with 64-wide tiles gives 3 tiles and leaves 8 units
            // uncovered.
            int m = TiaoAssets.zanai1Region.getRegionWidth() / GongyongAssets.bingdong0Region.getRegionWidth();
            if(x > 240){
                for(int j = 0; j < m; j++){
                    batcher.draw(GongyongAssets.bingdong0Region, x  - TiaoAssets.zanai1Region.getRegionWidth()/2f + GongyongAssets.bingdong0Region.getRegionWidth()*j + 10, y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
                }
            }else{
                for(int j = 0; j < m; j++){
                    batcher.draw(GongyongAssets.bingdong0Region, 30 + x  - TiaoAssets.zanai1Region.getRegionWidth()/2f + GongyongAssets.bingdong0Region.getRegionWidth()*j + 10, y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
                }
            }

        }

        for(int i= 0, n = world.feibiao0s.size(); i< n; i++) {
            Feibiao0 feibiao0 = world.feibiao0s.get(i);
            float x = feibiao0.position.x;
            float y = feibiao0.position.y;
            batcher.draw(GongyongAssets.bingdong0Region, x - GongyongAssets.bingdong0Region.getRegionWidth()/2f, y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
        }

        for(int i= 0, n = world.feibiao1s.size(); i< n; i++) {
            Feibiao1 feibiao1 = world.feibiao1s.get(i);
            float x = feibiao1.position.x;
            float y = feibiao1.position.y;
            batcher.draw(GongyongAssets.bingdong0Region, x - GongyongAssets.bingdong0Region.getRegionWidth()/2f, y - GongyongAssets.bingdong0Region.getRegionHeight()/2f);
        }

        // 渲染边缘
        int n = 480 / GongyongAssets.henBingdongRegion.getRegionWidth();
        for(int i = 0; i < n + 1; i++){
            batcher.draw(GongyongAssets.bingchengRegion, GongyongAssets.bingchengRegion.getRegionWidth() * i, camera.position.y - 400);
        }

        batcher.end();
    }

    /** 渲染 **/
    void render() {

        // 根据人物位置和屏幕位置的关系改变像机位置
        if(world.bob.position.y > camera.position.y) {
            camera.position.y = world.bob.position.y;
        }

        // 当是排位模式，而且人物接近红线的时候摄像机停滞
        if(world.game.gameMode == 0 && camera.position.y  + 200> world.div[world.modeIs] * world.aimScore[world.modeIs][2] + (TiaoAssets.taiziRegion.getRegionHeight() + Bob.BOB_HEIGHT/2/0.6f)){
            camera.position.y = world.div[world.modeIs] * world.aimScore[world.modeIs][2] + (TiaoAssets.taiziRegion.getRegionHeight() + Bob.BOB_HEIGHT/2/0.6f) - 200;
        }

        // 临时保存相机位置
        float tmpX = this.camera.position.x;
        // The unshaken position is saved so the random shake does not accumulate from frame to
        // frame; it is restored after the world layers are drawn.
        float tmpY = this.camera.position.y;

        // 根据抖动时间的大小进行偏移
        if(world.shokeTime > 0){
            // MathUtils.random(int, int) returns whole numbers in -5..5 inclusive, so each frame
            // the camera jumps by up to 5 units on each axis.
            camera.position.x += MathUtils.random(-5, 5);
            camera.position.y += MathUtils.random(-5, 5);
        }
        camera.update();
        this.batcher.setProjectionMatrix(camera.combined);
        // 如果摄像机位置比下边界高，改变下边界的位置
        if(camera.position.y - 400> offsetBian + 800) {
            offsetBian = camera.position.y - 400;
        }

        // 人物状态变化时切换动画
        if(this.bobState != world.bobState){
            bobState = world.bobState;
            // The track is cleared and the bones reset so the new animation does not blend with or
            // inherit the previous pose. idle loops; the other states play once and hold their
            // last frame.
            renzheState.clearTrack(0);
            renzheSkeleton.setToSetupPose();
            if(bobState == World.BobState.idle) {
                renzheState.setAnimation(0, "idlefront", true);
            }else if (bobState == World.BobState.dun){
                renzheState.setAnimation(0, "squatfront", false);
            }else if (bobState == World.BobState.up){
                renzheState.setAnimation(0, "jumpfront", false);
            }else if (bobState == World.BobState.down || bobState == World.BobState.idle1){
                // down and idle1 share the fall animation; any state not listed plays the death
                // animation.
                renzheState.setAnimation(0, "fallfront", false);
            }else{
                renzheState.setAnimation(0, "deathfront", false);
            }
        }

        // Back-to-front order: each pass draws over the earlier ones, and all of these use the
        // shaken camera.
        renderBackground();
        renderTaizi();
        renderBob();
        renderZanais();
        renderFeibiao0s();
        renderFeibiao1s();
        renderCells();
        renderEnemy();
        renderTishis();

        // 还原相机位置
        camera.position.x = tmpX;
        camera.position.y = tmpY;
        camera.update();
        this.batcher.setProjectionMatrix(camera.combined);

        // Overlays drawn after the restore (borders, effects, goal line, progress bar, death
        // markers) stay steady during the shake.
        renderBian();
        renderWudi();
        renderBingdong();

        // The view's bottom edge is published for World, for example to place screen-relative
        // objects such as tool coins.
        world.cameraY = camera.position.y - 400;
        renderQizi();
        renderJindu();
        this.renderTishi();

        // 延伸进度条
        if(this.offsetJinduY < camera.position.y - 400) {
            // Tiles span 800 on each side of offsetJinduY, so moving it up by 800 keeps the strip
            // covering the view.
            offsetJinduY+= 800;
        }

        // The marker advances in steps of 10 once the view's bottom passes the current marker's
        // height, relabelling the next distance.
        if(camera.position.y - 400 > jindu * world.div[world.modeIs] + world.bobBeginY) {
            jindu+= 10;
        }
    }

    // 死亡信息
    void renderTishi(){
        // The markers are drawn only after at least one run; played gates both of them.
        if(!world.played){
            // 如果未死亡，则不用打印以下信息
            return;
        }
        batcher.begin();

        if(world.played){
            // 打印上次死亡信息
            batcher.draw(GongyongAssets.lastDieRegion,
                    480 - GongyongAssets.lastDieRegion.getRegionWidth() - 15,
                    world.lastDie * world.div[world.modeIs] + (TiaoAssets.taiziRegion.getRegionHeight() + Bob.BOB_HEIGHT/2/0.6f));

            // 打印新纪录信息
            batcher.draw(GongyongAssets.bestScoreRegion,
                    480 - GongyongAssets.bestScoreRegion.getRegionWidth() - 15,
                    world.bestScore * world.div[world.modeIs] + (TiaoAssets.taiziRegion.getRegionHeight() + Bob.BOB_HEIGHT/2/0.6f));
        }

        batcher.end();
    }

    void renderQizi() {
        // Mode 1 has no goal line; in other modes the red line is drawn 70 below the goal height
        // that also caps the camera.
        if(world.game.gameMode == 1){
            return;
        }
        float y = world.div[world.modeIs] * world.aimScore[world.modeIs][2] + (TiaoAssets.taiziRegion.getRegionHeight() + Bob.BOB_HEIGHT/2/0.6f) - 70;

        batcher.begin();
        batcher.draw(GongyongAssets.hongxianRegion, 0, y);
        batcher.end();
    }

    // 渲染进度条
    void renderJindu() {
        // 传统方式
        batcher.begin();

        for(int i = 0; i < 10; i++){
            // Each iteration draws one 80-tall tile above and one below offsetJinduY. Ten
            // iterations cover offsetJinduY - 800 to offsetJinduY + 800 along the left edge.
            batcher.draw(GongyongAssets.jindu0Region, camera.position.x - 240,  offsetJinduY + i * 80, GongyongAssets.jindu0Region.getRegionWidth() , 80);
            batcher.draw(GongyongAssets.jindu0Region, camera.position.x - 240,  offsetJinduY - (i+1) * 80, GongyongAssets.jindu0Region.getRegionWidth() , 80);
            batcher.draw(GongyongAssets.jindu1Region, camera.position.x - 240 + 20,  jindu * world.div[world.modeIs] + world.bobBeginY - GongyongAssets.jindu1Region.getRegionHeight()/2f);
            world.game.fontb.setColor(253f/255f, 234f/255f, 201f/255f, 1);
            // The label is drawn 45 above the marker's height and offset 50 from the left edge,
            // reading jindu followed by "m", for example "20m".
            world.game.fontb.draw(batcher, jindu + "m", camera.position.x - 240 + 50,  jindu * world.div[world.modeIs] + world.bobBeginY + + 45);
        }

        batcher.end();
    }

    // 回收资源
    void dispose() {
        // Only the two batches created here are released. Skeleton data and atlases come from the
        // game's AssetManager.
        if(polygonSpriteBatch!=null){
            polygonSpriteBatch.dispose();
        }
        if(batcher!=null){
            batcher.dispose();
        }
    }
}
