/*
 * A scene2d Group sized 480 by 800 that plays entrance and exit animations through libGDX actions.
 * Entrances either pop in, scaling from half to full size now or after a one-second transparent
 * delay, or drop from y=800 with a short bounce; the exit overshoots to 1.05, shrinks to 0.7 while
 * fading, then hides.
 */
package com.oblaria.ninjagames;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MyGroup extends Group {

    public MyGroup() {
        setSize(480, 800);
        // A centered origin (240, 400) makes every scale pivot around the middle.
        setOrigin(480 * .5f, 800 * .5f);
    }

    public void groupIn() {
        clearActions();
        setVisible(true);
        addAction(Actions.alpha(1f));

        // This is added before the timed scale, so it sets 0.5 first and the timed action then
        // starts from there.
        addAction(Actions.scaleTo(.5f,.5f));

        addAction(Actions.scaleTo(1f, 1f, .3f, Interpolation.pow2Out));
    }

    public void shopGroupIn() {
        setVisible(true);
        clearActions();
        addAction(Actions.sequence(Actions.moveTo(0, 800), Actions.moveTo(0, 0,.2f, Interpolation.pow2Out),
                Actions.moveBy(0, 50, .07f,Interpolation.pow2Out), Actions.moveBy(0, -50,.1f, Interpolation.pow2In),
                Actions.moveBy(0, 10,.05f,Interpolation.pow2Out), Actions.moveBy(0, -10,.05f,Interpolation.pow2In),
                Actions.moveTo(0,0)));
    }

    public void delayGroupIn() {
        clearActions();
        addAction(Actions.sequence(Actions.parallel(Actions.visible(true), Actions.alpha(0)), Actions.delay(1f),
                Actions.alpha(1f),
                Actions.scaleTo(.5f,.5f),
                Actions.scaleTo(1f,1f, .3f, Interpolation.pow2Out)));
    }

    public void groupOut() {
        addAction(Actions.sequence(
                Actions.scaleTo(1.05f, 1.05f, .2f, Interpolation.pow2Out),
                Actions.parallel(Actions.scaleTo(.7f, .7f,.2f,Interpolation.pow2Out),
                        Actions.alpha(0f, .12f, Interpolation.pow2Out)),
                Actions.visible(false)
        ));
    }
}
