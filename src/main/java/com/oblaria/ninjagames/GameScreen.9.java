package com.oblaria.ninjagames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;

public class GameScreen extends BaseScreen {
    public int coinNumber = 0;
    public Shou xuanguanShou;
    public int winNumber;

    Image controlYingyingImage;
    public MyGroup controlsGroup;
    public Image buff0Image, buff1Image, buff2Image;
    void controlsGroupLoad() {
        controlsGroup = new MyGroup();
        // In level-select mode the controls panel and its shade are hidden unless the current
        // level's XUANGUAN_IS1 entry is 1. The panel is still built and added either way.
        if (game.gameMode == 0 && Constants.XUANGUAN_IS1[game.GAME_IS] != 1) {
            controlsGroup.setVisible(false);
            yijiYingyingImage.setVisible(false);
        }
        // Patch borders are 60 left, 190 right and 20 top and bottom. The image is therefore 60 +
        // 159 + 190 = 409 wide and 20 + 604 + 20 = 644 tall. Centring on x = 240 puts it at x =
        // 35.5, spanning y 63 to 707.
        NinePatch imgPatch = new NinePatch(BaseAssets.gameoverDiRegion, 60, 190, 20, 20);
        imgPatch.setMiddleWidth(159);
        imgPatch.setMiddleHeight(604);
        Image image = new Image(imgPatch);
        image.setPosition(240 - image.getWidth() / 2, 63);
        controlsGroup.addActor(image);

        final Group chaGroup = new Group();
        chaGroup.setPosition(404, 673);
        Image cha0Image = new Image(BaseAssets.cha0Region);
        cha0Image.setScale(0.7f);
        cha0Image.setPosition(0, 0);
        chaGroup.addActor(cha0Image);
        Image cha1Image = new Image(BaseAssets.cha1Region);
        cha1Image.setPosition(18, 15);
        chaGroup.addActor(cha1Image);
        // cha0Image is drawn at scale 0.7 but getWidth reports the unscaled size. Scaling the size
        // here fits the group to the drawn cross and puts its origin at the cross's centre.
        chaGroup.setSize(cha0Image.getWidth() * 0.7f, cha0Image.getHeight() * 0.7f);
        chaGroup.setOrigin(chaGroup.getWidth() / 2f, chaGroup.getHeight() / 2f);
        controlsGroup.addActor(chaGroup);

        for (int j = 0; j < 3; ++j) {
            Image niuImage = new Image(BaseAssets.dingziRegion);
            if (j == 0) {
                niuImage.setPosition(50, 685);
            } else if (j == 1) {
                niuImage.setPosition(50, 74);
            } else {
                niuImage.setPosition(415, 74);
            }
            controlsGroup.addActor(niuImage);
        }

        Label label = new Label("CONTROLS", game.styleB);
        label.setFontScale(1.5f);
        label.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
        label.setAlignment(1); // center
        label.setPosition(180, 674);
        controlsGroup.addActor(label);

        // The 480 by 800 size makes the whole screen the hit area, so a tap anywhere on the
        // panel's area dismisses it, not only a tap on the close cross.
        controlsGroup.setSize(480, 800);
        controlsGroup.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
                // While controlYingyingImage shows, the panel just closes. Otherwise the round
                // starts through setReadygo once the exit animation ends: 0.2 + 0.2 + 0.2 = 0.6 s
                // after the tap, since the parallel step lasts as long as its longest part.
                if (controlYingyingImage.isVisible()) {
                    controlYingyingImage.setVisible(false);
                    Action action1 = Actions.sequence(
                            Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                            Actions.parallel(
                                    Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                                    Actions.alpha(0, 0.12f, Interpolation.pow2Out)
                            ),
                            Actions.visible(false),
                            Actions.delay(0.2f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }));
                    controlsGroup.addAction(action1);
                } else {
                    yijiYingyingImage.setVisible(false);
                    Action action1 = Actions.sequence(
                            Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                            Actions.parallel(
                                    Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                                    Actions.alpha(0, 0.12f, Interpolation.pow2Out)
                            ),
                            Actions.visible(false),
                            Actions.delay(0.2f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    setReadygo();
                                }
                            }));
                    controlsGroup.addAction(action1);
                }
            }
        });
        stage.addActor(controlsGroup);

    }
    /**
     * The hand exists only on level 1 of level-select mode while tutorial step 4 is unfinished.
     * Elsewhere xuanguanShou stays null, so code using it must check.
     */
    public void xuanzhuanShouLoad() {
        if (game.isXinshouCompleted[4] == false && game.gameMode == 0 && game.GAME_IS == 1) {
            xuanguanShou = new Shou(400, 580);
            xuanguanShou.setVisible(false);
            stage.addActor(xuanguanShou);
        }
    }
    /**
     * Returns false for touches in the strip above y = 720 or inside any visible buff icon, edges
     * included, and true otherwise. x and y must be in the same coordinates as the buff images'
     * positions.
     */
    public boolean checkPoint(float x, float y)
    {
        if (y > 720) {
            return false;
        }
        // 使用矩阵-边界检测，检测buff
        if (buff0Image.isVisible() && (x >= buff0Image.getX() && x <= (buff0Image.getX() + buff0Image.getWidth())
                && y >= buff0Image.getY() && y <= (buff0Image.getY() + buff0Image.getHeight()))) {
            return false;
        }
        if (buff1Image.isVisible() && (x >= buff1Image.getX() && x <= (buff1Image.getX() + buff1Image.getWidth())
                && y >= buff1Image.getY() && y <= (buff1Image.getY() + buff1Image.getHeight()))) {
            return false;
        }
        if (buff2Image.isVisible() && (x >= buff2Image.getX() && x <= (buff2Image.getX() + buff2Image.getWidth())
                && y >= buff2Image.getY() && y <= (buff2Image.getY() + buff2Image.getHeight()))) {
            return false;
        }
        return true;
    }
    public Image endlessX2Image, xuanguanX2Image;
    public MyGroup endlessDoubleCoinGroup, xuanguanDoubleCoinGroup;
    MyGroup doubleCoinInGroup;
    Image sanjiYingyingImage;
    Image rateYingyingImage;

    Image[] tanchuangXing1Image = new Image[3];
    Label tanchuangLabel;
    Group tanchuangGroup;
    Group speedupGroup;

    @Override
    public void doubleCoinInGroupLoad() {
        // Added to the stage before the panel, so this full-screen shade draws beneath it. Both
        // start hidden.
        sanjiYingyingImage = new Image(BaseAssets.yingying1Region);
        sanjiYingyingImage.setSize(480, 800);
        sanjiYingyingImage.setVisible(false);
        stage.addActor(sanjiYingyingImage);

        doubleCoinInGroup = new MyGroup();
        doubleCoinInGroup.setVisible(false);

        Group diGroup = new Group();

        // Width is 12 + 372 + 12 = 396, so at x = 42 it spans 42 to 438, centred on 240.
        NinePatch juanzhou2Di = new NinePatch(BaseAssets.juanzhou2Region, 12,12,5,5);
        juanzhou2Di.setMiddleWidth(372);
        Image juanzhou2DiImage = new Image(juanzhou2Di);
        juanzhou2DiImage.setPosition(42, 370);
        diGroup.addActor(juanzhou2DiImage);

        NinePatch juanzhou1Di = new NinePatch(BaseAssets.juanzhou1Region, 12,12,1,1);
        juanzhou1Di.setMiddleWidth(372);
        juanzhou1Di.setMiddleHeight(105);
        // An Image takes its size from the patch when it is constructed. Changing the shared
        // patch's middle height afterwards leaves this one at 1 + 105 + 1 = 107 tall, while the
        // next one is 1 + 225 + 1 = 227.
        Image juanzhou1Di0 = new Image(juanzhou1Di);
        juanzhou1Di0.setPosition(42, 280);
        diGroup.addActor(juanzhou1Di0);
        juanzhou1Di.setMiddleHeight(150);
        juanzhou1Di.setMiddleHeight(225);
        Image juanzhou1Di1 = new Image(juanzhou1Di);
        juanzhou1Di1.setPosition(42, 400);
        diGroup.addActor(juanzhou1Di1);

        Image juanzhou3Image = new Image(BaseAssets.juanzhou3Region);
        juanzhou3Image.setPosition(42, 258);
        diGroup.addActor(juanzhou3Image);
        doubleCoinInGroup.addActor(diGroup);

        NinePatch juanzhou0Patch = new NinePatch(BaseAssets.juanzhou0Region, 60,60,0,0);
        juanzhou0Patch.setMiddleWidth(345);
        Image juanzhou0Image = new Image(juanzhou0Patch);
        juanzhou0Image.setPosition(8,620);
        doubleCoinInGroup.addActor(juanzhou0Image);

        Image tiliLoagImage = new Image(BaseAssets.doubleCoinsLogoRegion);
        tiliLoagImage.setPosition(65, 625);
        doubleCoinInGroup.addActor(tiliLoagImage);

        // 关闭按钮
        final Group ChaGroup = new Group();
        ChaGroup.setPosition(408,648);
        Image cha0Image = new Image(BaseAssets.cha0Region);
        cha0Image.setPosition(0, 0);
        cha0Image.setScale(0.65f);
        ChaGroup.addActor(cha0Image);
        Image cha1Image = new Image(BaseAssets.cha1Region);
        cha1Image.setPosition(15, 14);
        ChaGroup.addActor(cha1Image);
        // Same sizing as the controls cross but at 0.65, so the 1.03 press scale grows around the
        // centre of the drawn cross.
        ChaGroup.setSize(cha0Image.getWidth() * 0.65f, cha0Image.getHeight() * 0.65f);
        ChaGroup.setOrigin(ChaGroup.getWidth()/2f, ChaGroup.getHeight()/2f);
        doubleCoinInGroup.addActor(ChaGroup);

        ChaGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ChaGroup.setScale(1.03f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                ChaGroup.setScale(1);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                sanjiYingyingImage.setVisible(false);
                doubleCoinInGroup.groupOut();
            }
        });

        for (int i = 0; i < 3; ++i) {
            Image ziDiImage = new Image(BaseAssets.baidiRegion);
            if (i == 0) {
                ziDiImage.setSize(379, 6);
                // Strips are 379 wide and centred on x = 241, giving x = 51.5. They form a 6-pixel
                // line at y 515, a 101-tall band at 408 and another line at 396.
                ziDiImage.setPosition(241-ziDiImage.getWidth()/2, 515);
            } else if (i == 1) {
                ziDiImage.setSize(379, 101);
                ziDiImage.setPosition(241-ziDiImage.getWidth()/2, 408);
            } else {
                ziDiImage.setSize(379, 6);
                ziDiImage.setPosition(241-ziDiImage.getWidth()/2, 396);
            }
            ziDiImage.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1);
            doubleCoinInGroup.addActor(ziDiImage);
        }

        Label label1 = new Label("ONLY          YOU CAN", game.styleB);
        label1.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
        label1.setPosition(70, 460);
        doubleCoinInGroup.addActor(label1);

        Label label3 = new Label("DOUBLE ALL COIN PICKUPS!", game.styleB);
        label3.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
        label3.setPosition(70, 420);
        doubleCoinInGroup.addActor(label3);

        Label label4 = new Label("$2.99", game.styleB);
        label4.setColor(Color.RED);
        label4.setPosition(150, 468);
        label4.setFontScale(1.2f);
        label4.setOrigin(label4.getWidth()/2, label4.getHeight()/2);
        // Pulses between scale 1 and 2, 2 s each way, a 4 s cycle with no end. The origin is set
        // first so it scales about its centre.
        label4.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(2,2,2), Actions.scaleTo(1,1,2))));
        doubleCoinInGroup.addActor(label4);

        Image doubleCoin1Image = new Image(BaseAssets.doubleCoins1Region);
        doubleCoin1Image.setPosition(170, 485);
        doubleCoin1Image.setOrigin(doubleCoin1Image.getWidth()/2,doubleCoin1Image.getHeight()/2);
        // One full turn every 5 s, around the centre set on the line above.
        doubleCoin1Image.addAction(Actions.forever(Actions.rotateBy(-360, 5f)));
        doubleCoinInGroup.addActor(doubleCoin1Image);

        Image doubleCoin0Image = new Image(BaseAssets.doubleCoins0Region);
        doubleCoin0Image.setPosition(210, 525);
        doubleCoinInGroup.addActor(doubleCoin0Image);
// 按钮
        NinePatch ImageDi = new NinePatch(BaseAssets.buttonDi0Region, 10, 40, 10, 10);
        ImageDi.setMiddleWidth(120);
        ImageDi.setMiddleHeight(60);

        final Group okGroup = new Group();
        Image okDiImage = new Image(ImageDi);
        okGroup.addActor(okDiImage);
        Image okImage = new Image(BaseAssets.doubleOkRegion);
        okImage.setPosition(52, 20);
        okGroup.addActor(okImage);
        okGroup.setOrigin(okDiImage.getWidth() / 2, okDiImage.getHeight() / 2);
        // The patch is 10 + 120 + 40 = 170 wide and 10 + 60 + 10 = 80 tall, so x = 240 - 85 = 155.
        // The group has no size of its own, so taps land on its children and reach this listener
        // by bubbling.
        okGroup.setPosition(240-okDiImage.getWidth()/2, 305);
        okGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                okGroup.setScale(1.03f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                okGroup.setScale(1);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Coin doubling below runs only if MyGame.isCoinDoubled is already true when the
                // exit animation ends, 0.2 + 0.2 + 0.3 = 0.7 s after this message is sent.
                // Otherwise the panel just closes.
                MainActivity.getInstance().billHandler.sendEmptyMessage(7);
                sanjiYingyingImage.setVisible(false);
                Action action1 = Actions.sequence(
                        Actions.scaleTo(1.05f, 1.05f, 0.2f, Interpolation.pow2Out),
                        Actions.parallel(
                                Actions.scaleTo(0.7f, 0.7f, 0.2f, Interpolation.pow2Out),
                                Actions.alpha(0, 0.12f, Interpolation.pow2Out)
                        ),
                        Actions.visible(false),
                        Actions.delay(0.3f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (MyGame.isCoinDoubled) {
                                    if (game.gameMode == 0) {
                                        // The stored best is only raised, never lowered. From
                                        // LEVEL 2 with at least one win, 5 bonus coins are added
                                        // before doubling, so 40 coins records 90.
                                        if (coinNumber * 2 > MyGame.xuanguanGetCoins[game.GAME_IS]) {
                                            MyGame.xuanguanGetCoins[game.GAME_IS] = coinNumber * 2;
                                        }
                                        if (MyGame.LEVEL >= 2) {
                                            if (winNumber > 0 && (coinNumber + 5) * 2 > MyGame.xuanguanGetCoins[game.GAME_IS]) {
                                                MyGame.xuanguanGetCoins[game.GAME_IS] = (coinNumber + 5) * 2;
                                            }
                                        }
                                        xuanguanDoubleCoinGroup.setVisible(false);
                                        xuanguanX2Image.setVisible(true);
                                        // The second argument is the same total capped at the
                                        // current frames per second.
                                        clearBuffer0(coinNumber + (MyGame.LEVEL < 2 ? 0 : 5), Math.min(coinNumber + (MyGame.LEVEL < 2 ? 0 : 5), Gdx.graphics.getFramesPerSecond()));
                                        // Adds the undoubled amount, including the 5 bonus coins
                                        // whenever LEVEL is 2 or more.
                                        MyGame.achievedValue[15] = MyGame.achievedValue[15] + coinNumber + (MyGame.LEVEL < 2 ? 0 : 5);
                                    } else {
                                        // In endless mode the badge, the achievement count and
                                        // clearBuffer0 only happen when the doubled total beats
                                        // the stored best. Otherwise nothing changes.
                                        if (MyGame.endlessGetCoins[game.GAME_IS] < (coinNumber * 2)) {
                                            MyGame.endlessGetCoins[game.GAME_IS] = (coinNumber * 2);
                                            //显示标签
                                            endlessDoubleCoinGroup.setVisible(false);
                                            endlessX2Image.setVisible(true);
                                            MyGame.achievedValue[15] = MyGame.achievedValue[15] + (coinNumber);
                                            clearBuffer0(coinNumber, Math.min(coinNumber, Gdx.graphics.getFramesPerSecond()));
                                        }
                                    }
                                }
                            }
                        }));
                doubleCoinInGroup.addAction(action1);
            }
        });
        doubleCoinInGroup.addActor(okGroup);

        stage.addActor(doubleCoinInGroup);
    }

    void tanchuangLoad() {
        // When this returns early, tanchuangGroup and tanchuangLabel stay null.
        if (game.gameMode == 1) {//无尽模式没有提催
            return;
        }
        tanchuangGroup = new Group();
        // It starts off the left edge by its full width, so it stays out of view until moved.
        tanchuangGroup.setPosition(-GongyongAssets.tanchuangRegion.getRegionWidth(), 580);
        Image tanchuangImage = new Image(GongyongAssets.tanchuangRegion);
        tanchuangImage.setPosition(0, 0);
        tanchuangGroup.addActor(tanchuangImage);

        tanchuangLabel = new Label(Constants.XUANGUAN_MISSION[50], game.styleB);
        tanchuangLabel.setFontScale(0.6f);
        tanchuangLabel.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
        // Centres the text on x = 110 of the panel, measured after the 0.6 font scale.
        tanchuangLabel.setPosition(110-tanchuangLabel.getTextBounds().width / 2, 42);
        tanchuangGroup.addActor(tanchuangLabel);

        for(int i=0; i<3; ++i) {
            Image xing0Image = new Image(BaseAssets.xing0Region);
            // Empty stars sit at x 45, 93 and 141. Each filled star is drawn 2 pixels lower-left
            // of its empty star at scale 0.6 and stays hidden until shown.
            xing0Image.setPosition(i*48+45, 25);
            xing0Image.setScale(0.65f);
            tanchuangGroup.addActor(xing0Image);

            tanchuangXing1Image[i] = new Image(BaseAssets.xing1Region);
            tanchuangXing1Image[i].setScale(0.6f);
            tanchuangXing1Image[i].setPosition(i*48+43, 23);
            tanchuangXing1Image[i].setVisible(false);
            tanchuangGroup.addActor(tanchuangXing1Image[i]);
        }
        stage.addActor(tanchuangGroup);
    }

    void speedupGroupLoad() {
        // When this returns early, speedupGroup stays null.
        if (game.gameMode == 0) {//选关模式没有加速提示
            return;
        }
        speedupGroup = new Group();
        speedupGroup.setPosition(-GongyongAssets.tanchuangRegion.getRegionWidth(), 580);
        Image tanchuangImage = new Image(GongyongAssets.tanchuangRegion);
        tanchuangImage.setPosition(0, 0);
        speedupGroup.addActor(tanchuangImage);

        Image speedupImage = new Image(GongyongAssets.speedupRegion);
        speedupImage.setPosition(22, 30);
        speedupGroup.addActor(speedupImage);

        stage.addActor(speedupGroup);
    }
    public void restGroupLoad(){}
    /**
     * Order matters here: scene2d draws and hit-tests stage actors in the order they are added, so
     * later groups sit above earlier ones. controlsGroupLoad reads yijiYingyingImage, and its
     * click handler reads controlYingyingImage, so both must be set before it runs.
     */
    void loadGroups()
    {
        restGroupLoad();
        ButtonLoad();
        shangmianGroupLoad();
        buffGroupLoad();
        xuanzhuanShouLoad();

        daojuTimeGroupLoad();
        jinduGroupLoad();
        prefectLoad();
        completeGroupLoad();
        yingyingLoad();
        tanchuangLoad();
        speedupGroupLoad();
        coinSpineAcotrsLoad();
        countTimeImageLoad();
        endlessPauseGroupLoad();
        xuanguanPauseGroupLoad();
        controlYingyingImageLoad();
        controlsGroupLoad();
        controlsBufferLoad();
        fuhuoGroupLoad();
        xuanguanDoubleCoinGroupLoad();
        xuanguanGameOverGroupLoad();
        endlessGameoverGroupLoad();
        winAndLostLoad();
        shopGroupLoad();
        doubleCoinInGroupLoad();
        // The rating shade exists only while tutorial flag 2 is unset; otherwise rateYingyingImage
        // stays null. It is added after every group, so it covers them.
        if (!game.isXinshouCompleted[2]) {
            rateYingyingImage = new Image(BaseAssets.yingying1Region);
            rateYingyingImage.setSize(480, 800);
            stage.addActor(rateYingyingImage);
            rateYingyingImage.setVisible(false);
            loadRateGroup();
        }
    }
}
