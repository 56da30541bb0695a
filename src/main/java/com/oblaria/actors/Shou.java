/*
 * Draws a three-part blinking figure as one Actor. Three Images built from BaseAssets regions
 * belong to no Group, so they move, animate and render only through this actor's setPosition, act
 * and draw overrides. shou0 and shou1 share one spot and a 30 degree rotation and swap visibility,
 * and shou2 blinks in step with shou1.
 */
package com.oblaria.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.oblaria.ninjagames.ui.BaseAssets;

public class Shou extends Actor {

    Image shou0Image;
    Image shou1Image;
    Image shou2Image;

    public Shou(float x, float y) {
        shou0Image = new Image(BaseAssets.shou0Region);
        shou0Image.setRotation(30f);
        shou0Image.setPosition(60f + x, -20f + y);
        shou1Image = new Image(BaseAssets.shou1Region);
        shou1Image.setRotation(30f);
        shou1Image.setPosition(60f + x, -20f + y);
        shou2Image = new Image(BaseAssets.shou2Region);
        shou2Image.setPosition(16f + x, shou0Image.getHeight() - 25f + y);

        // With d = 0.35 each loop lasts 0.7 s: shou0 is hidden for the first 0.35 s while shou1
        // and shou2 show, then the reverse.
        float d = 0.35f;
        shou0Image.addAction(Actions.forever(Actions.sequence(Actions.alpha(0f), Actions.delay(d), Actions.alpha(1f), Actions.delay(d))));
        shou1Image.addAction(Actions.forever(Actions.sequence(Actions.alpha(1f), Actions.delay(d), Actions.alpha(0f), Actions.delay(d))));
        shou2Image.addAction(Actions.forever(Actions.sequence(Actions.alpha(1f), Actions.delay(d), Actions.alpha(0f), Actions.delay(d))));

    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // These offsets must stay equal to the constructor's, or the parts shift on the first
        // move.
        shou0Image.setPosition(60f + x, -20f + y);
        shou1Image.setPosition(60f + x, -20f + y);
        shou2Image.setPosition(16f + x, shou0Image.getHeight() - 25f + y);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        shou0Image.act(delta);
        shou1Image.act(delta);
        shou2Image.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // shou2 is drawn last, so it lies on top of the overlapping pair.
        shou0Image.draw(batch, parentAlpha);
        shou1Image.draw(batch, parentAlpha);
        shou2Image.draw(batch, parentAlpha);
    }


}
