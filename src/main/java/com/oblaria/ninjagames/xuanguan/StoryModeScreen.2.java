package com.oblaria.ninjagames.xuanguan;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.ui.BaseAssets;

/**
 * Story mode screen. Among other things it builds the mode selection groups,
 * the tool and welcome tutorial panels, and their click and action handlers.
 */
public class StoryModeScreen extends BaseScreen {

    MyGroup xuanguanJieshaoGroup, toolsJieshaoGroup;
    Image sijiImage, toolBuff0Image, toolBuff1Image, toolToumingImage;
    Shou shou;
    Label toolsTouchLabel;

    // select mode
    Group xinshouMode0Group, xinshouMode11Group;
    Image tuo1Image, mode1YingyingImage;

    // progress
    Group jindutiao0Group, jindutiao1Group;
    // score
    Group fenshu0Group, fenshu1Group;
    Group endlessGroup,endlessGroup1;

    Group[] endlessGroups;
    Group xuanguanGroup,xuanguanGroup0;

    /**
     * Takes endlessGroups[1] as endlessGroup1, places it at y 235 and adds it hidden to the stage.
     * endlessGroups must be filled first. Adding it to the stage detaches it from any previous
     * parent, so the mode-switch handler has to move it on its own.
     */
    void loadEndless1() {
        endlessGroup1 = endlessGroups[1];
        endlessGroup1.setY(235);
        endlessGroup1.setVisible(false);
        stage.addActor(endlessGroup1);
    }

    /**
     * Builds the right-hand "CHALLENGE MODE" strip (x 240..480, y 569..609). Its tap listener
     * switches gameMode from 0 to 1 and swaps the progress, score and level views.
     */
    void loadMode11Group() {

        xinshouMode11Group = new Group();
        Image baidiImage = new Image(BaseAssets.baidiRegion);
        baidiImage.setPosition(240, 569);
        baidiImage.setSize(240, 40);
        baidiImage.setColor(77f / 255, 43f / 255, 185f / 255, 1);
        xinshouMode11Group.addActor(baidiImage);

        Label mode1Label = new Label("CHALLENGE MODE", game.styleB);
        mode1Label.setPosition(259, 571);
        xinshouMode11Group.addActor(mode1Label);

        mode1YingyingImage = new Image(StoryModeAssets.zhezhaoRegion);

        Image toumingImage = new Image(BaseAssets.toumingRegion);
        toumingImage.setSize(240, 40);
        toumingImage.setPosition(240, 569);
        xinshouMode11Group.addActor(toumingImage);
        // Transparent overlay over the same 240x40 strip as the coloured bar. Its click sound
        // plays on every tap, including taps the group listener ignores because this mode is
        // already selected.
        toumingImage.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.playSound(game.uiButtonSound);
            }

        });

        stage.addActor(xinshouMode11Group);
        xinshouMode11Group.setVisible(false);

        // The group starts hidden. After 0.5 s it is set to alpha 0 before being made visible, so
        // it never shows a frame at full opacity. It then fades in over 0.5 s and points the hand
        // at this strip.
        xinshouMode11Group.addAction(
                sequence(
                        delay(0.5f),
                        alpha(0f),
                        visible(true),
                        alpha(1f, 0.5f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                shou.setVisible(true);
                                shou.setPosition(320, 500);
                            }
                        })
                )
        );

        xinshouMode11Group.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Acts only when switching from story mode. Taps while challenge mode is already
                // selected change nothing, so the offset is not applied again.
                if(game.gameMode==0){
                    game.playSound(game.uiButtonSound);
                    game.gameMode = 1;
                    // Cancels the pending fade-in. Its closing run() would otherwise show the hand
                    // again at (320, 500) after it is hidden below.
                    xinshouMode11Group.clearActions();
                    jindutiao0Group.setVisible(false);
                    jindutiao1Group.setVisible(true);
                    xuanguanGroup.setVisible(false);
                    endlessGroup.setVisible(true);

                    // Shift endlessGroup so the point at endlessGroups[1].x plus half of
                    // endlessGroups[0]'s width lands on screen x 240. The result is then clamped
                    // so the left edge never sits right of 0 and the right edge never sits left of
                    // 480. Example: with width 1000 and that point at 950, the raw value is -710;
                    // 1000 - 710 = 290 < 480, so distance becomes -520. A group narrower than 480
                    // can end with a positive offset from the second clamp.
                    float distance=240-(endlessGroups[1].getX()+endlessGroups[0].getWidth()/2);
                    if(distance>0){
                        distance=0;
                    }else if(endlessGroup.getWidth()+distance<480){
                        distance=480-endlessGroup.getWidth();
                    }
                    endlessGroup.setPosition(distance,
                            endlessGroup.getY());
                    // move the slider thumb along with the scrolled endless group, kept inside its track
                    tuo1Image.setX(47.5f - tuo1Image.getWidth() / 2
                            -endlessGroup.getX()*0.11022044f);

                    // With the -520 offset above, the thumb centre lands at 47.5 + 520 ×
                    // 0.11022044 ≈ 104.8. The checks below hold the centre within 47.5..432.5
                    // whatever offset the group has.
                    if(tuo1Image.getX()+tuo1Image.getWidth()/2<47.5f){
                        tuo1Image.setX(47.5f - tuo1Image.getWidth() / 2);
                    }else if(tuo1Image.getX()+tuo1Image.getWidth()/2>432.5f){
                        tuo1Image.setX(432.5f-tuo1Image.getWidth()/2);
                    }

                    // endlessGroup1 is the same object as endlessGroups[1] (see loadEndless1), so
                    // this moves it by distance from its own current x.
                    endlessGroup1.setX(endlessGroups[1].getX()+distance);
                    fenshu0Group.setVisible(false);
                    fenshu1Group.setVisible(true);
                    xinshouMode11Group.setVisible(false);
                    shou.setVisible(false);
                    shou.setPosition(220, 200);

                    shou.addAction(
                            sequence(
                                    delay(1),
                                    visible(true)
                            )
                    );
                }

            }

        });
    }

    /**
     * Builds the left-hand "STORY MODE" strip (x 0..240) with a listener that switches gameMode
     * back from 1 to 0. It fades in on the same timing as the challenge strip.
     */
    void loadMode0Group() {

        xinshouMode0Group = new Group();
        Image baidiImage = new Image(BaseAssets.baidiRegion);
        baidiImage.setPosition(0, 569);
        baidiImage.setSize(240, 40);
        baidiImage.setColor(178f / 255, 39f / 255, 39f / 255, 1);
        xinshouMode0Group.addActor(baidiImage);

        Label mode0Label = new Label("STORY MODE", game.styleB);
        mode0Label.setPosition(45, 571);
        xinshouMode0Group.addActor(mode0Label);
        Image toumingImage = new Image(BaseAssets.toumingRegion);
        toumingImage.setSize(240, 40);
        toumingImage.setPosition(0, 569);
        xinshouMode0Group.addActor(toumingImage);
        // Same overlay as in loadMode11Group, over the left strip.
        toumingImage.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.playSound(game.uiButtonSound);
            }

        });

        stage.addActor(xinshouMode0Group);
        Image hongdianImage = new Image(BaseAssets.hongdianRegion);
        hongdianImage.setPosition(215, 590);
        xinshouMode0Group.addActor(hongdianImage);
        xinshouMode0Group.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Acts only when switching back from mode 1; taps in mode 0 do nothing.
                if(game.gameMode == 1){
                    game.playSound(game.uiButtonSound);
                    game.gameMode = 0;
                    jindutiao1Group.setVisible(false);
                    jindutiao0Group.setVisible(true);
                    xuanguanGroup.setVisible(true);
                    endlessGroup.setVisible(false);
                    xinshouMode0Group.clearActions();
                    fenshu1Group.setVisible(false);
                    fenshu0Group.setVisible(true);
                    // The hand is moved and hidden only while tutorial step 2 is unfinished. The
                    // fade-in below shows it again either way.
                    if (!game.isXinshouCompleted[2]) {
                        shou.setPosition(180, 230);
                        shou.setVisible(false);
                        if (game.isXinshouCompleted[2]) shou.setPosition(200, 230);
                    }

                    xinshouMode0Group.setVisible(false);
                    xuanguanGroup0.addAction(
                            sequence(
                                    delay(0.5f),
                                    alpha(0f),
                                    visible(true),
                                    alpha(1f, 0.5f),
                                    run(new Runnable() {
                                        @Override
                                        public void run() {
                                            shou.setVisible(true);
                                        }
                                    })
                            )
                    );
                    xinshouMode0Group.clearActions();
                }

            }

        });
        xinshouMode0Group.setVisible(false);
        xinshouMode0Group.addAction(
                sequence(
                        delay(0.5f),
                        alpha(0f),
                        visible(true),
                        alpha(1f, 0.5f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                shou.setVisible(true);
                                shou.setPosition(80, 500);
                            }
                        })
                )
        );
    }

    void loadToolsTouchLael() {
        toolsTouchLabel = new Label("TOUCH TO CONTINUE", game.styleB);
        // Centred horizontally on x 240.
        toolsTouchLabel.setPosition(240 - toolsTouchLabel.getWidth() / 2, 175);
        toolsTouchLabel.setColor(254f / 255, 235f / 255, 179f / 255, 1);
        toolsTouchLabel.setVisible(false);
        stage.addActor(toolsTouchLabel);
    }

    /**
     * Builds the hidden tools panel. A tap shrinks it away and reveals the tool images.
     */
    void loadToolsJieshaoGroup() {
        toolsJieshaoGroup = new MyGroup();
        // The whole panel, title included, is drawn 60 lower than the child coordinates below.
        toolsJieshaoGroup.setPosition(0, -60);

        toolsJieshaoGroup.setVisible(false);
        stage.addActor(toolsJieshaoGroup);

        // Borders of 50 left/right and 20 top/bottom around a 274x253 middle give a 374x293 panel.
        // Placed at (53, 325), it spans x 53..427 and y 325..618 before the group's -60 offset.
        NinePatch temaiDingzidiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50, 50, 20, 20);
        temaiDingzidiPatch.setMiddleWidth(274);
        temaiDingzidiPatch.setMiddleHeight(253);

        Image temaiDingzidiImage = new Image(temaiDingzidiPatch);
        temaiDingzidiImage.setPosition(53, 325);
        toolsJieshaoGroup.addActor(temaiDingzidiImage);

        Image[] temaiDingziDiImage = new Image[3];
        // Three fill bars inside the panel, all 369 wide from x 55: a 6-high strip at y 349, the
        // 208-high body at 359..567 and a 6-high strip at 570.
        for (int i = 0; i < 3; i++) {
            temaiDingziDiImage[i] = new Image(BaseAssets.baidiRegion);

            temaiDingziDiImage[i].setColor(227f / 255, 182f / 255, 123f / 255, 1);

            if (i == 0) {
                temaiDingziDiImage[i].setSize(369, 6);
                temaiDingziDiImage[i].setPosition(55, 349);
            } else if (i == 1) {
                temaiDingziDiImage[i].setSize(369, 208);
                temaiDingziDiImage[i].setPosition(55, 359);
            } else {
                temaiDingziDiImage[i].setSize(369, 6);
                temaiDingziDiImage[i].setPosition(55, 570);
            }

            toolsJieshaoGroup.addActor(temaiDingziDiImage[i]);

        }
        toolsJieshaoGroup.addAction(
                sequence(
                        delay(0.5f, run(new Runnable() {
                            @Override
                            public void run() {
                                toolsJieshaoGroup.groupIn();
                                toolsTouchLabel.setVisible(true);
                            }
                        }))
                )
        );

        Label titleLabel = new Label("TOOLS!", game.styleB);
        titleLabel.setPosition(240 - titleLabel.getTextBounds().width / 2, 575);
        toolsJieshaoGroup.addActor(titleLabel);
        titleLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);

        Label testLabel = new Label("There are 3 kinds of tools that can help you in game. They can give you some hint, protect you in dangers, or even make you resurrected! They are efficient and valuable.", game.styleB);
        testLabel.setFontScale(0.75f);
        testLabel.setWidth(450);
        testLabel.setWrap(true);
        testLabel.setPosition(70, 430);
        testLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);
        toolsJieshaoGroup.addActor(testLabel);


        toolsJieshaoGroup.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
                toolsTouchLabel.setVisible(false);
                // Drops pending actions on the hand, such as a delayed visible(true), before the
                // exit animation repositions it.
                shou.clearActions();
                // Exit animation: grow to 1.05 over 0.2 s, then shrink to 0.7 over 0.2 s while
                // fading out in the first 0.12 s. The group is then hidden, which also stops
                // further taps. After 0.1 s the tool images are shown and the hand points at (100,
                // 180).
                toolsJieshaoGroup.addAction(
                        sequence(
                                scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                                parallel(
                                        scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                                        alpha(0f, 0.12f, Interpolation.pow2Out)
                                ),
                                visible(false),
                                delay(0.1f),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        sanjiYingyingImage.setVisible(false);
                                        sijiImage.setVisible(true);
                                        toolBuff0Image.setVisible(true);
                                        toolBuff1Image.setVisible(true);
                                        toolToumingImage.setVisible(true);
                                        shou.setVisible(true);
                                        shou.setPosition(100, 180);
                                    }
                                })
                        )
                );
            }

        });
    }

    /**
     * Builds the welcome panel, visible at once, plus a separate touch label. Tapping either
     * dismisses the panel, marks a tutorial step done and fades in xuanguanGroup0.
     */
    void loadXuanguanJieshaoGroup() {
        xuanguanJieshaoGroup = new MyGroup();
        xuanguanJieshaoGroup.setPosition(0, -60);
        // Giving the group a size makes the group itself hit-testable over its whole area, not
        // only over its children. A tap anywhere from screen y -60 to 800 then reaches the
        // listener below.
        xuanguanJieshaoGroup.setSize(480, 860);

        stage.addActor(xuanguanJieshaoGroup);

        NinePatch temaiDingzidiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50, 50, 20, 20);
        temaiDingzidiPatch.setMiddleWidth(274);
        temaiDingzidiPatch.setMiddleHeight(253);

        Image temaiDingzidiImage = new Image(temaiDingzidiPatch);
        temaiDingzidiImage.setPosition(53, 325);
        xuanguanJieshaoGroup.addActor(temaiDingzidiImage);

        Image[] temaiDingziDiImage = new Image[3];
        for (int i = 0; i < 3; i++) {
            temaiDingziDiImage[i] = new Image(BaseAssets.baidiRegion);

            temaiDingziDiImage[i].setColor(227f / 255, 182f / 255, 123f / 255, 1);

            if (i == 0) {
                temaiDingziDiImage[i].setSize(369, 6);
                temaiDingziDiImage[i].setPosition(55, 349);
            } else if (i == 1) {
                temaiDingziDiImage[i].setSize(369, 208);
                temaiDingziDiImage[i].setPosition(55, 359);
            } else {
                temaiDingziDiImage[i].setSize(369, 6);
                temaiDingziDiImage[i].setPosition(55, 570);
            }

            xuanguanJieshaoGroup.addActor(temaiDingziDiImage[i]);

        }

        Label titleLabel = new Label("WELCOME!", game.styleB);
        titleLabel.setPosition(240 - titleLabel.getTextBounds().width / 2, 575);
        xuanguanJieshaoGroup.addActor(titleLabel);
        titleLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);

        Label testLabel = new Label("Thank you for playing our game!\nThere are lots of fun challenges for you!\nLet\u2019s start the first one.", game.styleB);
        testLabel.setFontScale(0.75f);
        testLabel.setWidth(450);
        testLabel.setWrap(true);
        testLabel.setPosition(70, 400);
        testLabel.setColor(104f / 255, 34f / 255, 1f / 255, 1);

        // The intro pops from half size to 1.1 and settles at 1, taking 0.6 s. 0.3 s later the
        // hand is moved to (300, 100) and set to appear after a further 5 s.
        xuanguanJieshaoGroup.addAction(
                sequence(
                        scaleTo(0.5f, 0.5f),
                        scaleTo(1.1f, 1.1f, 0.3f, Interpolation.pow2Out),
                        scaleTo(1f, 1f, 0.3f, Interpolation.pow2Out),
                        delay(0.3f),
                        run(new Runnable() {
                            @Override
                            public void run() {
                                shou.setPosition(300, 100);
                                shou.addAction(
                                        sequence(
                                                delay(5),
                                                visible(true)
                                        )
                                );
                            }
                        })
                )
        );

        xuanguanJieshaoGroup.addActor(testLabel);
        final Label touchLabel = new Label("TOUCH TO CONTINUE", game.styleB);
        touchLabel.setPosition(240 - touchLabel.getWidth() / 2, 175);
        touchLabel.setColor(254f / 255, 235f / 255, 179f / 255, 1);
        // This label goes on the stage, not the panel, so the panel's -60 offset and scale
        // animation leave it alone. It is added after the panel, so it lies above it. A tap on the
        // label reaches only its own listener and records step 4. A tap elsewhere on the panel
        // records step 1.
        stage.addActor(touchLabel);
        touchLabel.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.isXinshouCompleted[4] = true;
                // flush writes the flag out, so the step stays done after the app restarts.
                game.prefs.putBoolean("isXinshouCompleted4", game.isXinshouCompleted[4]);
                game.prefs.flush();

                game.playSound(game.uiButtonSound);

                yijiYingyingImage.setVisible(false);
                // Stops the intro scale so it cannot run alongside groupOut. If its run() has not
                // fired yet, it will not schedule the hand.
                xuanguanJieshaoGroup.clearActions();
                xuanguanJieshaoGroup.groupOut();

                shou.setPosition(50, 230);
                shou.setVisible(false);
                touchLabel.setVisible(false);

                xuanguanGroup0.addAction(
                        sequence(
                                delay(0.5f),
                                alpha(0f),
                                visible(true),
                                alpha(1f, 0.5f),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        shou.setVisible(true);
                                    }
                                })
                        )
                );
            }

        });


        xuanguanJieshaoGroup.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.isXinshouCompleted[1] = true;
                game.prefs.putBoolean("isXinshouCompleted1", game.isXinshouCompleted[1]);
                game.prefs.flush();

                game.playSound(game.uiButtonSound);

                yijiYingyingImage.setVisible(false);
                xuanguanJieshaoGroup.clearActions();
                xuanguanJieshaoGroup.groupOut();

                shou.setPosition(50, 230);
                shou.setVisible(false);
                touchLabel.setVisible(false);

                xuanguanGroup0.addAction(
                        sequence(
                                delay(0.5f),
                                alpha(0f),
                                visible(true),
                                alpha(1f, 0.5f),
                                run(new Runnable() {
                                    @Override
                                    public void run() {
                                        shou.setVisible(true);
                                    }
                                })
                        )
                );
            }

        });

    }

}
