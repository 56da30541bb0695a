/*
 * Draws a scrolling background in one of two colour schemes, chosen by mode 0 or 1. render sets a
 * fixed 480 by 800 camera and opens the batch. renderBackground then paints a fill, World's
 * markers in alternating rows, and finally edge bands and decoration over them.
 */
package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.oblaria.ninjagames.ui.BaseAssets;

public class WorldRenderer {
    World world;
    OrthographicCamera camera;
    SpriteBatch batcher;

    Sprite xing0Sprite, xing1Sprite;
    Sprite topBand[], topEdge[], fill[], bottomEdge[], bottomBand[];

    /**
     * Reads StoryModeAssets and BaseAssets regions here, so their load must run first, or the
     * Sprite constructors receive null regions and fail.
     */
    public WorldRenderer(World world, SpriteBatch batcher) {
        this.world = world;
        this.batcher = batcher;
        this.camera = new OrthographicCamera(480,800);
        // Centring a 480 by 800 camera at (240, 400) maps world coordinates 0..480 by 0..800 onto
        // the viewport.
        camera.position.set(480/2, 800/2, 0);
        BackgroundLoad();

        xing0Sprite = new Sprite(StoryModeAssets.xing0Region);
        xing0Sprite.setOrigin(xing0Sprite.getWidth() / 2, xing0Sprite.getHeight() / 2);

        xing1Sprite = new Sprite(StoryModeAssets.xing1Region);
        xing1Sprite.setOrigin(xing1Sprite.getWidth() / 2, xing1Sprite.getHeight() / 2);
    }

    /**
     * Index 0 and index 1 hold the two schemes. Bands stack as bottom band 0-36, edge 36-48, top
     * edge 752-764 and top band 764-800. Colours are 0-255 components divided by 255 because
     * setColor takes 0-1 floats.
     */
    void BackgroundLoad() {
        topBand = new Sprite[2];
        topEdge = new Sprite[2];
        fill = new Sprite[2];
        bottomEdge = new Sprite[2];
        bottomBand = new Sprite[2];

        for (int i = 0; i < 2; i++) {
            topBand[i] = new Sprite(BaseAssets.baidiRegion);
            topBand[i].setPosition(0, 800 - 36);
            topBand[i].setSize(480, 36);

            topEdge[i] = new Sprite(BaseAssets.baidiRegion);
            topEdge[i].setPosition(0, 800 - 36 - 12);
            topEdge[i].setSize(480, 12);

            fill[i] = new Sprite(BaseAssets.baidiRegion);
            fill[i].setPosition(0, 0);
            fill[i].setSize(480, 800);

            bottomEdge[i] = new Sprite(BaseAssets.baidiRegion);
            bottomEdge[i].setPosition(0, 36);
            bottomEdge[i].setSize(480, 12);

            bottomBand[i] = new Sprite(BaseAssets.baidiRegion);
            bottomBand[i].setPosition(0, 0);
            bottomBand[i].setSize(480, 36);

            if (i == 0) {
                topBand[i].setColor(50.0f / 255.0f, 87.0f / 255.0f, 93.0f / 255.0f, 1.0f);
                topEdge[i].setColor(33.0f / 255.0f, 56.0f / 255.0f, 59.0f / 255.0f, 1.0f);
                fill[i].setColor(193.0f / 255.0f, 140.0f / 255.0f, 49.0f / 255.0f, 1.0f);
                bottomEdge[i].setColor(33.0f / 255.0f, 56.0f / 255.0f, 59.0f / 255.0f, 1.0f);
                bottomBand[i].setColor(50.0f / 255.0f, 87.0f / 255.0f, 93.0f / 255.0f, 1.0f);
            } else {
                topBand[i].setColor(54.0f / 255.0f, 43.0f / 255.0f, 100.0f / 255.0f, 1.0f);
                topEdge[i].setColor(36.0f / 255.0f, 29.0f / 255.0f, 64.0f / 255.0f, 1.0f);
                fill[i].setColor(45.0f / 255.0f, 106.0f / 255.0f, 172.0f / 255.0f, 1.0f);
                bottomEdge[i].setColor(36.0f / 255.0f, 29.0f / 255.0f, 64.0f / 255.0f, 1.0f);
                bottomBand[i].setColor(54.0f / 255.0f, 43.0f / 255.0f, 100.0f / 255.0f, 1.0f);
            }
        }
    }

    /**
     * mode must be 0 or 1: it indexes the two-element sprite arrays, and any other value throws
     * ArrayIndexOutOfBoundsException at the first one.
     */
    void renderBackground(int mode)
    {
        // The fill goes first so markers draw over it; the bands drawn afterwards cover markers
        // near the top and bottom.
        fill[mode].draw(batcher);
        int len;
        float x;
        // Even-row markers repeat at y 0, 200, 400 and 600. The odd loop uses 100, 300, 500 and
        // 700, so the rows interleave vertically as well as by their 50-unit x offset.
        for (int j = 0; j < 800; j += 200) {
            len = world.evenXings.size();

            for (int i = 0; i < len; i++) {
                x = world.evenXings.get(i).x;
                // Markers left of x -70 are skipped, so ones World has just added further left
                // stay hidden until they drift in.
                if (x < -70) {
                    continue;
                }

                if(mode == 0 ){
                    xing0Sprite.setRotation(world.rotate);
                    xing0Sprite.setPosition(x, j);
                    xing0Sprite.draw(batcher);
                }else{
                    xing1Sprite.setRotation(world.rotate);
                    xing1Sprite.setPosition(x, j);
                    xing1Sprite.draw(batcher);
                }

            }
        }

        for (int j = 100; j < 800; j += 200) {
            len = world.oddXings.size();

            for (int i = 0; i < len; i++) {
                x = world.oddXings.get(i).x;

                if (x < -70) {
                    continue;
                }

                if(mode == 0 ){
                    xing0Sprite.setRotation(world.rotate);
                    xing0Sprite.setPosition(x, j);
                    xing0Sprite.draw(batcher);
                }else{
                    xing1Sprite.setRotation(world.rotate);
                    xing1Sprite.setPosition(x, j);
                    xing1Sprite.draw(batcher);
                }
            }
        }

        topBand[mode].draw(batcher);
        topEdge[mode].draw(batcher);
        bottomEdge[mode].draw(batcher);
        bottomBand[mode].draw(batcher);
        if(mode== 0){
            batcher.draw(StoryModeAssets.xiushi0Region, 0, 48);
            // A negative height draws the region flipped vertically, hanging down from y 752 under
            // the top edge, and mirrors the copy placed above the bottom edge at 48; the width is
            // stretched to 480.
            batcher.draw(StoryModeAssets.xiushi0Region, 0, 752, 480, -StoryModeAssets.xiushi0Region.getRegionHeight());
        }else{
            batcher.draw(StoryModeAssets.xiushi1Region, 0, 765-StoryModeAssets.xiushi1Region.getRegionHeight());
            batcher.draw(StoryModeAssets.xiushi1Region, 0, 152, 480, -StoryModeAssets.xiushi1Region.getRegionHeight());
        }

    }

    void render(int i) {

        // camera.update must come before reading combined. Calling render while the batch is
        // already drawing makes begin throw IllegalStateException.
        camera.update();

        batcher.setProjectionMatrix(camera.combined);
        batcher.begin();
        renderBackground(i);
        batcher.end();
    }
}
