package com.oblaria.ninjagames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.oblaria.ninjagames.actor.WinSpineActor;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class GameScreen extends BaseScreen {
    public Label countTimeLabel;
    public Label endlessCoinLabe;
    public MyGroup endlessDoubleCoinGroup;
    public MyGroup endlessGameoverGroup;
    Image endlessLevelImage;
    public Image endlessNewImage;
    public Label endlessScoreLabel;
    public Image endlessX2Image;
    public Label fuhuoCoinNumber;
    public MyGroup fuhuoGroup;
    public Group fuhuoJinbiGroup;
    Label scorelabel;
    WinSpineActor winSpineActor;
    public int coinNumber = 0;
    public int scoreNumber = 0;
    boolean[] isEndless = new boolean[4];
    int preScoreNumber = 0;
    float width = 280.0f;

    /**
     * Builds the revive panel hidden and adds it to the stage. Only the close button's listener
     * hides it again or moves on to a game-over panel.
     */
    void fuhuoGroupLoad() {
        this.fuhuoGroup = new MyGroup();
        this.fuhuoGroup.setVisible(false);
        // Borders are left 10, right 30, top 5, bottom 60. With the middle set below, the patch is
        // 10+132+30 = 172 wide and 5+14+60 = 79 high, and that is the size image3_1 takes.
        NinePatch ninePateh1 = new NinePatch(BaseAssets.buttonDi0Region, 10, 30, 5, 60);
        ninePateh1.setMiddleWidth(132.0f);
        ninePateh1.setMiddleHeight(14.0f);
        /* 卷轴2 */
        NinePatch ninePatch2 = new NinePatch(BaseAssets.juanzhou2Region, 14, 14, 1, 1);
        ninePatch2.setMiddleWidth(369.0f);
        ninePatch2.setMiddleHeight(50.0f);
        Image image2 = new Image(ninePatch2);
        image2.setPosition(41.0f, 356.0f);
        this.fuhuoGroup.addActor(image2);

        NinePatch ninePatche1_1 = new NinePatch(BaseAssets.juanzhou1Region, 14, 14, 2, 2);
        ninePatche1_1.setMiddleWidth(369.0f);
        ninePatche1_1.setMiddleHeight(210.0f);
        Image image1_1 = new Image(ninePatche1_1);
        image1_1.setPosition(41.0f, 150.0f);
        this.fuhuoGroup.addActor(image1_1);
        // The same patch is reused. Each Image takes its size when it is built, so the first one
        // stays 397 x 214 and the second is 397 x 254.
        ninePatche1_1.setMiddleHeight(250.0f);
        image1_1 = new Image(ninePatche1_1);
        image1_1.setPosition(41.0f, 406.0f);
        this.fuhuoGroup.addActor(image1_1);

        /* 卷轴3 */
        Image image3 = new Image(BaseAssets.juanzhou3Region);
        image3.setPosition(42.0f, 128.0f);
        this.fuhuoGroup.addActor(image3);

        this.fuhuoJinbiGroup = new Group();
        Image image3_1 = new Image(ninePateh1);
        image3_1.setPosition(0.0f, 0.0f);
        this.fuhuoJinbiGroup.addActor(image3_1);
        // The group is given the background's size so the centred origin and the x of 240 - 172/2
        // = 154 centre it on x = 240.
        this.fuhuoJinbiGroup.setSize(image3_1.getWidth(),
                image3_1.getHeight());
        this.fuhuoJinbiGroup.setOrigin(this.fuhuoJinbiGroup.getWidth() / 2.0f,
                this.fuhuoJinbiGroup.getHeight() / 2.0f);
        this.fuhuoJinbiGroup.setPosition(240.0f - (image3_1.getWidth() / 2.0f),
                166.0f);

        image3_1 = new Image(BaseAssets.coinRegion);
        image3_1.setPosition(20.0f, 20.0f);
        image3_1.setScale(0.6f);
        this.fuhuoJinbiGroup.addActor(image3_1);

        image3_1 = new Image(BaseAssets.gongyongchengRegion);
        image3_1.setScale(0.7f);
        image3_1.setPosition(65.0f, 30.0f);
        this.fuhuoJinbiGroup.addActor(image3_1);

        this.fuhuoCoinNumber = new Label("200", this.game.styleA);
        this.fuhuoCoinNumber.setColor(1.0f, 0.84313726f, 0.2509804f, 1.0f);
        this.fuhuoCoinNumber.setPosition(95.0f, 22.0f);
        this.fuhuoJinbiGroup.addActor(this.fuhuoCoinNumber);

        this.fuhuoGroup.addActor(this.fuhuoJinbiGroup);

        /* juanzhouYingyingImage */
        Image juanzhouYingyingImage = new Image(BaseAssets.juanzhouYingyingRegion);
        juanzhouYingyingImage.setSize(397.0f, 30.0f);
        juanzhouYingyingImage.setPosition(41.0f, 637.0f);
        this.fuhuoGroup.addActor(juanzhouYingyingImage);

        /* juanzhou0 */
        NinePatch ninePatch3 = new NinePatch(BaseAssets.juanzhou0Region, 60, 60, 0, 0);
        ninePatch3.setMiddleWidth(344.0f);
        Image image4 = new Image(ninePatch3);
        image4.setPosition(8.0f, 658.0f);
        this.fuhuoGroup.addActor(image4);

        Image image4_1 = new Image(GongyongAssets.reliveRegion);
        image4_1.setPosition(129.0f, 665.0f);
        this.fuhuoGroup.addActor(image4_1);

        image4_1 = new Image(GongyongAssets.lanRegion);
        image4_1.setPosition(40.0f, 658.0f);
        this.fuhuoGroup.addActor(image4_1);

        // This copies the region before flipping, so lanRegion itself stays unflipped for the left
        // image.
        TextureRegion textureRegion = new TextureRegion(GongyongAssets.lanRegion);
        textureRegion.flip(true, false);
        image4_1 = new Image(textureRegion);
        // This puts the mirrored piece so its right edge lands on x = 440, matching the left piece
        // at x = 40 around the centre line at 240.
        image4_1.setPosition(
                (float) (440 - textureRegion.getRegionWidth()), 658.0f);
        this.fuhuoGroup.addActor(image4_1);

        final Group fuhuoChaGroup = new Group();
        fuhuoChaGroup.setPosition(408.0f, 702.0f);
        Image image6 = new Image(BaseAssets.cha0Region);
        image6.setPosition(0.0f, 0.0f);
        image6.setScale(0.65f);
        fuhuoChaGroup.addActor(image6);
        Image image6_1 = new Image(BaseAssets.cha1Region);
        image6_1.setPosition(15.0f, 14.0f);
        fuhuoChaGroup.addActor(image6_1);
        this.fuhuoGroup.addActor(fuhuoChaGroup);
        // The group takes the 0.65-scaled button size, and its origin is centred so the 1.03 press
        // scale grows from the middle.
        fuhuoChaGroup.setSize(image6.getWidth() * 0.65f,
                image6.getHeight() * 0.65f);
        fuhuoChaGroup.setOrigin(fuhuoChaGroup.getWidth() / 2.0f,
                fuhuoChaGroup.getHeight() / 2.0f);

        this.fuhuoGroup.addActor(fuhuoChaGroup);

        fuhuoChaGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                fuhuoChaGroup.setScale(1.03f);
                // This returns super's result so the press is tracked and clicked() can fire.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                fuhuoChaGroup.setScale(1f);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
                fuhuoGroup.setVisible(false);
                // Mode 1 goes to the endless game-over panel. Every other mode goes to the level
                // game-over panel.
                if (game.gameMode == 1) {
                    yijiYingyingImage.setVisible(true);
                    setEndlessGameoverGroupVisible();
                } else {
                    setXuanguanGameoverGroupVisible();
                }
            }
        });
        this.stage.addActor(this.fuhuoGroup);

        Label label = new Label("SAVE YOUR NINJA?", this.game.styleB);
        label.setFontScale(1.4f);
        label.setPosition(90.0f, 605.0f);
        label.setColor(0.3764706f, 0.1882353f, 0.050980393f, 1.0f);
        this.fuhuoGroup.addActor(label);

        for (int i = 0; i < 3; i++) {
            Image image5 = new Image(BaseAssets.baidiRegion);
            if (i == 0) {
                image5.setSize(380.0f, 6.0f);
                image5.setPosition(50.0f, 579.0f);
            } else if (i == 1) {
                image5.setSize(380.0f, 113.0f);
                image5.setPosition(50.0f, 461.0f);
            } else {
                image5.setSize(380.0f, 6.0f);
                image5.setPosition(50.0f, 447.0f);
            }
            image5.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1.0f);
            this.fuhuoGroup.addActor(image5);
        }
        for (int i = 0; i < 2; i++) {
            image4_1 = new Image(BaseAssets.renwuDi0Region);
            // The two slots sit at x = 112 and x = 264.
            image4_1.setPosition((float) ((i * 152) + 112), 467.0f);
            image4_1.setColor(1.0f, 0.9254902f, 0.7058824f, 1.0f);
            this.fuhuoGroup.addActor(image4_1);
        }
        Image renwuImage = new Image(BaseAssets.renwu1Region);
        // This centres the figure on a renwuDi1-width slot that starts at x = 109.
        renwuImage.setPosition((((BaseAssets.renwuDi1Region.getRegionWidth() / 2.0f) + 109.0f) - (renwuImage.getWidth() / 2.0f)), 465.0f);
        this.fuhuoGroup.addActor(renwuImage);

        this.countTimeLabel = new Label("5", this.game.styleA);
        // The font scale is set before getTextBounds() is read, so the centring below uses the
        // doubled text size.
        this.countTimeLabel.setFontScale(2.0f);
        this.countTimeLabel.setPosition(
                (264.0f - (this.countTimeLabel.getTextBounds().width / 2.0f)),
                (((((BaseAssets.renwuDi0Region.getRegionHeight() / 2.0f) + 373.0f) -
                        (this.countTimeLabel.getTextBounds().height / 2.0f)) + 79.0f) + 15.0f));
        this.countTimeLabel.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1.0f);
        this.fuhuoGroup.addActor(this.countTimeLabel);

        label = new Label("TIPS:", this.game.styleB);
        label.setColor(0.3764706f, 0.1882353f, 0.050980393f, 1.0f);
        label.setFontScale(1.2f);
        label.setPosition(85.0f, 420.0f);
        this.fuhuoGroup.addActor(label);

        label = new Label("USING TOOLS REASONABLE!", this.game.styleB);
        label.setFontScale(0.8f);
        label.setColor(0.3764706f, 0.1882353f, 0.050980393f, 1.0f);
        label.setPosition(150.0f, 380.0f);
        this.fuhuoGroup.addActor(label);


        for (int i = 0; i < 3; i++) {
            Image image5 = new Image(BaseAssets.baidiRegion);
            if (i == 0) {
                image5.setSize(380.0f, 6.0f);
                image5.setPosition(50.0f, 380.0f);
            } else if (i == 1) {
                image5.setSize(380.0f, 100.0f);
                image5.setPosition(50.0f, 272.0f);
            } else {
                image5.setSize(380.0f, 6.0f);
                image5.setPosition(50.0f, 260.0f);
            }

            image5.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1.0f);
            this.fuhuoGroup.addActor(image5);
        }

        for (int i = 0; i < 3; i++) {
            Image image12;
            if (i == 0) {
                image12 = new Image(BaseAssets.buff0Region);
            } else if (i == 1) {
                image12 = new Image(BaseAssets.buff1Region);
            } else {
                image12 = new Image(BaseAssets.buff2Region);
            }
            // The three buff icons sit at x = 90, 200 and 310.
            image12.setPosition((float) ((i * 110) + 90), 280.0f);
            this.fuhuoGroup.addActor(image12);
        }
    }

    protected void setEndlessGameoverGroupVisible() {
        if (this.game.isMusicOpen) {
            this.game.gameplayMusic.stop();
        }
        this.game.adCount++;
        int[] achievedValue = MyGame.achievedValue;
        // This adds to MyGame.achievedValue through the shared array. The coins count twice when
        // doubling is on.
        achievedValue[15] += (MyGame.isCoinDoubled ? 2 : 1) * this.coinNumber;
        // This keeps the old best before it may be overwritten below.
        this.preScoreNumber = MyGame.endlessBestScore[this.game.GAME_IS];
        // Only a strictly higher score counts as a new best; a tie leaves the old value.
        if (MyGame.endlessBestScore[this.game.GAME_IS] < this.scoreNumber) {
            MyGame.endlessBestScore[this.game.GAME_IS] = this.scoreNumber;
            this.endlessNewImage.setVisible(true);
        } else {
            this.endlessNewImage.setVisible(false);
        }
        // The per-mode coin best is compared and stored with the doubling already applied.
        if (MyGame.endlessGetCoins[this.game.GAME_IS] < (MyGame.isCoinDoubled ? 2 : 1) * this.coinNumber) {
            MyGame.endlessGetCoins[this.game.GAME_IS] = (MyGame.isCoinDoubled ? 2 : 1) * this.coinNumber;
        }
        // This runs after both bests are updated, so the updated values are in place when it is
        // called.
        this.game.saveEndlessOver(this.game.GAME_IS, this.scoreNumber);

        this.endlessScoreLabel.setText("0");
        this.endlessCoinLabe.setText("0");
        this.endlessDoubleCoinGroup.setVisible(!MyGame.isCoinDoubled);
        this.endlessX2Image.setVisible(MyGame.isCoinDoubled);
        if (MyGame.LEVEL == 10) {
            this.endlessLevelImage.setVisible(true);
            this.endlessLevelImage.setWidth(80.0f);
        } else {
            // The bar fills in proportion to progress toward the next level, capped at full. For
            // example, 30 of 60 gives 40 of 80 px. LEVEL must be a valid index into
            // UPDATE_LEVEL_NUMBER.
            float f = 1.0f * ((float) MyGame.xingxingNumber) / ((float) Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]);
            if (f > 1.0f) {
                f = 1.0f;
            }
            this.endlessLevelImage.setVisible(true);
            this.endlessLevelImage.setWidth(80.0f * f);
        }

        this.endlessNewImage.setVisible(false);
        this.endlessX2Image.setVisible(false);
        this.endlessDoubleCoinGroup.setVisible(false);
        // This drops any pop-in left from an earlier game over before new actions are queued.
        this.endlessGameoverGroup.clearActions();

        this.endlessGameoverGroup.setVisible(true);
        // Alpha and the 0.5 scale have no duration, so they apply at once. Being queued first,
        // they set the start state before the 0.3 s grow to full size.
        this.endlessGameoverGroup.addAction(Actions.alpha(1.0f));
        this.endlessGameoverGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
        this.endlessGameoverGroup.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow2Out), Actions.run(new Runnable() {
            public void run() {
                // The ad message is only sent when ads are on, and only after the panel has
                // finished growing.
                if (!MyGame.adFree) {
                    Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(5);
                }
                game.playSound(game.uiWinSound);
                winSpineActor.setVisible(true);
                winSpineActor.setPosition(245.0f, -75.0f);
                // Resetting to the setup pose first makes "win" start from rest on track 0 and
                // play once without looping.
                winSpineActor.skeleton.setToSetupPose();
                winSpineActor.state.setAnimation(0, "win", false);
                // This is hung on the score label's actions, so the sound waits until 0.5 s after
                // the pop-in ends.
                endlessScoreLabel.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        game.playSound(game.uiSwitchSound);
                    }
                })));
                scorelabel.addAction(Actions.sequence(Actions.delay(1.5f), Actions.run(new Runnable() {
                    public void run() {
                        // The flag is set before the call, so clearBuffer1 runs at most once while
                        // isEndless[0] stays true. It gets the score and the current frame rate.
                        if (!isEndless[0]) {
                            GameScreen.this.isEndless[0] = true;
                            GameScreen.this.clearBuffer1(GameScreen.this.scoreNumber, Gdx.graphics.getFramesPerSecond());
                        }
                    }
                })));
            }
        })));
    }

}
