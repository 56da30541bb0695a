package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.Utils.StringUtils;
import com.oblaria.ninjagames.actor.LevelupActor;
import com.oblaria.ninjagames.ui.BaseAssets;

/**
 * Home screen for picking between story and challenge mode, with score, level, coin, shop and buff
 * widgets. Every load method adds its group straight to the stage, so later loads draw above and
 * take touches before earlier ones.
 */
public class StoryModeScreen extends BaseScreen {

    Group mode0Group;
    Group mode1Group;
    Group shipianGroup;
    Group fenshu0Group;
    Group fenshu1Group;
    Group temaiGroup;
    Group backGroup;
    Group coinGroup;
    Group levelGroup;
    Group jiangbeiGroup;
    Group gouGroup;
    Group shangdianGroup;

    LevelupActor levelupActor;

    Label coinNumberLabel;
    Label levelLabel;
    Label LevelGroupLabel;
    Label temaiRestTimeLabel;

    Image toumingImage[];

    Image renwuLevelImage;
    Image shengjiXingImage;
    Image tishiXingImage;

    Image mode0YingyingImage;
    Image mode1YingyingImage;

    /**
     * One slot per endless buff, so the buff index i used by the listeners must stay within 0..2.
     */
    Group[] endlessBuffCoinGroup = new Group[3];
    Image[] endlessBuffTu2Image = new Image[3];
    Image[] endlessBuffGouImage = new Image[3];


    // Toggles an endless-mode buff: buys it with coins (or opens the coin shop when short), or refunds it.
    private void addListenerOnEndlessBuffGroup(final int i, Group group) {
        group.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
                // A buff already marked isBuffOk and not selected falls through both inner
                // branches, so the click only plays the sound.
                if (game.isBuffVis[i] || game.isBuffOk[i]) {
                    if (!game.isBuffOk[i]) {
                        endlessBuffTu2Image[i].setVisible(true);
                        endlessBuffGouImage[i].setVisible(false);
                        endlessBuffCoinGroup[i].setVisible(true);
                    }
                    if (game.isBuffVis[i]) {
                        game.isBuffVis[i] = false;
                        // The price tier is read again at click time. The refund matches the
                        // charge only while LEVEL stays on the same side of 8.
                        clearCoinBuffer(MyGame.LEVEL >= 8 ? Constants.buff1Coins[i] : Constants.buff0Coins[i], Gdx.graphics.getFramesPerSecond() / 2);
                    }
                } else {
                    // Having exactly the price is enough to buy. Only a strictly smaller balance
                    // opens the coin shop.
                    if (MyGame.coinNumber < (MyGame.LEVEL >= 8 ? Constants.buff1Coins[i] : Constants.buff0Coins[i])) {
                        shopCoinYingyingImage.setVisible(false);
                        shopRoleYingyingImage.setVisible(true);
                        shopCoinGroup.setVisible(true);
                        shopRoleGroup.setVisible(false);
                        // Message 6 goes to the platform handler only when adFree is off.
                        if (!MyGame.adFree) {
                            Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
                        }
                        addActionOnLevelUpActor();
                        shopGroup.shopGroupIn();
                    } else {
                        game.isBuffVis[i] = true;
                        endlessBuffTu2Image[i].setVisible(false);
                        endlessBuffGouImage[i].setVisible(true);
                        endlessBuffCoinGroup[i].setVisible(false);
                        // The cost is passed negated to charge it. The refund at the other branch
                        // passes it positive.
                        clearCoinBuffer(MyGame.LEVEL >= 8 ? -Constants.buff1Coins[i] : -Constants.buff0Coins[i], Gdx.graphics.getFramesPerSecond() / 2);
                    }
                }

            }
        });
    }


    /**
     * Builds the timed offer badge only when isXianshiBuy is false. Otherwise temaiGroup and
     * temaiRestTimeLabel stay null, and users of them must check.
     */
    void temaiGroupLoad() {
        System.out.println("");
        if(!MyGame.isXianshiBuy){
            temaiGroup = new Group();
            temaiGroup.setPosition(31, 630);
            Image xianshi0Image = new Image(StoryModeAssets.xianshi0Region);
            xianshi0Image.setPosition(0, 0);
            temaiGroup.addActor(xianshi0Image);
            Image xianshi1Image = new Image(StoryModeAssets.xianshi1Region);
            xianshi1Image.setPosition(18, 18);
            // The centred origin makes the pulse grow and shrink in place instead of from the
            // corner.
            xianshi1Image.setOrigin(xianshi1Image.getWidth() / 2, xianshi1Image.getHeight() / 2);
            // One pulse cycle lasts one second: up to 1.1 in 0.5s, then down to 0.95 in 0.5s,
            // repeated forever.
            xianshi1Image.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(0.95f, 0.95f, 0.5f))));
            temaiGroup.addActor(xianshi1Image);

            temaiRestTimeLabel = new Label("48:00:00", game.styleA);
            temaiRestTimeLabel.setFontScale(0.9f);
            // Centres the label on x = 100 using its measured text width.
            temaiRestTimeLabel.setPosition(100 - temaiRestTimeLabel.getTextBounds().width / 2, -10);
            temaiGroup.addActor(temaiRestTimeLabel);

            // This is added last, so this 100x100 transparent square is on top and takes touches
            // over the badge images.
            Image toumingImage = new Image(BaseAssets.toumingRegion);
            toumingImage.setSize(100, 100);
            toumingImage.setPosition(-10, -10);
            temaiGroup.addActor(toumingImage);

            stage.addActor(temaiGroup);

        }
    }


    void fenshu0GroupLoad() {
        fenshu0Group = new Group();
        // Borders of 25 plus middle 134x30 give a 184x80 frame. fenshuToLevelupGroupLoad's touch
        // area at the same spot has this size.
        NinePatch fenshu0DiNinePatch = new NinePatch(StoryModeAssets.fenshuDi0Region, 25, 25, 25, 25);
        fenshu0DiNinePatch.setMiddleWidth(134);
        fenshu0DiNinePatch.setMiddleHeight(30);
        Image fenshu0DiImage = new Image(fenshu0DiNinePatch);
        fenshu0DiImage.setPosition(150, 632);
        fenshu0Group.addActor(fenshu0DiImage);
        fenshu0Group.setVisible(game.gameMode == 0);
        stage.addActor(fenshu0Group);
    }

    void fenshu1GroupLoad() {
        fenshu1Group = new Group();
        NinePatch fenshu1DiNinePatch = new NinePatch(StoryModeAssets.fenshuDi1Region, 25, 25, 25, 25);
        fenshu1DiNinePatch.setMiddleWidth(134);
        fenshu1DiNinePatch.setMiddleHeight(30);
        Image fenshu1DiImage = new Image(fenshu1DiNinePatch);
        fenshu1DiImage.setPosition(150, 632);
        fenshu1Group.addActor(fenshu1DiImage);
        fenshu1Group.setVisible(game.gameMode == 1);
        stage.addActor(fenshu1Group);
    }

    void fenshuToLevelupGroupLoad() {
        // Transparent hit area over the score bar. It only takes touches if it is added after the
        // fenshu groups.
        Image baidiImage = new Image(BaseAssets.toumingRegion );
        baidiImage.setSize(184, 80);
        baidiImage.setPosition(150, 632);
        stage.addActor(baidiImage);
        baidiImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                yijiYingyingImage.setVisible(true);


                inUpdateLevelGroup();

            }
        });
    }

    void shangdianGroupLoad() {
        shangdianGroup = new Group();
        shangdianGroup.setPosition(273, 161 - StoryModeAssets.sandiRegion.getRegionHeight());
        shangdianGroup.setSize(StoryModeAssets.sandiRegion.getRegionWidth(), StoryModeAssets.sandiRegion.getRegionHeight());
        // The centred origin lets the group be scaled around its middle.
        shangdianGroup.setOrigin(shangdianGroup.getWidth() / 2, shangdianGroup.getHeight() / 2);

        Image sandiImage = new Image(StoryModeAssets.sandiRegion);
        sandiImage.setPosition(0, 0);
        shangdianGroup.addActor(sandiImage);

        Image shangdianImage = new Image(StoryModeAssets.shangdianRegion);
        // Child coordinates are relative to the group. The group offsets cancel, so the icon
        // centre lands at stage (319, 114) whatever the sandi height.
        shangdianImage.setPosition(288 - StoryModeAssets.shangdianRegion.getRegionWidth() / 2f - 242,
                -(156 - StoryModeAssets.sandiRegion.getRegionHeight()) + 2 + 107 - StoryModeAssets.shangdianRegion.getRegionHeight() / 2f);
        shangdianGroup.addActor(shangdianImage);

        stage.addActor(shangdianGroup);
    }

    void jiangbeiGroupLoad() {
        float p = 6;
        jiangbeiGroup = new Group();
        jiangbeiGroup.setPosition(370, 156 - StoryModeAssets.sandiRegion.getRegionHeight() + p);
        jiangbeiGroup.setSize(StoryModeAssets.sandiRegion.getRegionWidth(), StoryModeAssets.sandiRegion.getRegionHeight());
        jiangbeiGroup.setOrigin(jiangbeiGroup.getWidth() / 2, jiangbeiGroup.getHeight() / 2);

        Image sandiImage = new Image(StoryModeAssets.sandiRegion);
        sandiImage.setPosition(0, 0);
        jiangbeiGroup.addActor(sandiImage);

        Image jiangbeiImage = new Image(StoryModeAssets.jiangbeiRegion);
        // The group y offset cancels out, putting the trophy centre at stage (415, 115).
        jiangbeiImage.setPosition(173 - StoryModeAssets.jiangbeiRegion.getRegionWidth() / 2f - 126 - 2,
                4 + -(156 - StoryModeAssets.sandiRegion.getRegionHeight() + p) + p + 105 - StoryModeAssets.jiangbeiRegion.getRegionHeight() / 2f);
        jiangbeiGroup.addActor(jiangbeiImage);

        stage.addActor(jiangbeiGroup);

        // This is added to the stage, not to jiangbeiGroup, so the red dot does not scale or move
        // with the group.
        tishiXingImage = new Image(BaseAssets.hongdianRegion);
        tishiXingImage.setPosition(440, 135);
        stage.addActor(tishiXingImage);
    }

    void gouGroupLoad() {
        gouGroup = new Group();
        gouGroup.setPosition(18, 156 - StoryModeAssets.sandiRegion.getRegionHeight() + 5);
        gouGroup.setSize(StoryModeAssets.sandiRegion.getRegionWidth(), StoryModeAssets.sandiRegion.getRegionHeight());
        gouGroup.setOrigin(gouGroup.getWidth() / 2, gouGroup.getHeight() / 2);

        Image sandiImage = new Image(StoryModeAssets.sandiRegion);
        sandiImage.setPosition(0, 0);
        gouGroup.addActor(sandiImage);

        Image gouImage = new Image(StoryModeAssets.gouRegion);
        // The group y offset cancels, centring the icon at stage (65, 115).
        gouImage.setPosition(60 - StoryModeAssets.gouRegion.getRegionWidth() / 2f - 13, -(156 - StoryModeAssets.sandiRegion.getRegionHeight()) + 5 + 105 - StoryModeAssets.gouRegion.getRegionHeight() / 2f);
        gouGroup.addActor(gouImage);

        stage.addActor(gouGroup);
    }

    void levelGroupLoad() {

        levelGroup = new Group();
        levelGroup.setPosition(90, 730);

        NinePatch diKuangImage = new NinePatch(BaseAssets.renwuLevelDiRegion, 10, 10, 0, 0);
        diKuangImage.setMiddleWidth(140);
        Image image1 = new Image(diKuangImage);
        image1.setPosition(20, 14);
        levelGroup.addActor(image1);

        NinePatch renwuLevelImage_ = new NinePatch(BaseAssets.renwuLevelRegion, 10, 10, 0, 0);
        renwuLevelImage = new Image(renwuLevelImage_);
        renwuLevelImage.setPosition(38, 14 + 1.8f);
        // Only exactly LEVEL 10 fills the bar. The label below switches to "MAX" for any LEVEL
        // from 10 up. LEVEL indexes the Constants arrays, so it must stay within their length.
        if (MyGame.LEVEL == 10) {
            renwuLevelImage.setVisible(true);
            renwuLevelImage.setWidth(140);
        } else {
            renwuLevelImage.setVisible(true);
            // Progress is stars over UPDATE_LEVEL_VALUE, capped at 1. For example, 30 of 60 gives
            // a 70 px bar out of 140.
            float p = 1.0f * MyGame.xingxingNumber / Constants.UPDATE_LEVEL_VALUE[MyGame.LEVEL];
            if (p > 1) {
                p = 1;
            }
            renwuLevelImage.setWidth(140 * p);
        }
        levelGroup.addActor(renwuLevelImage);

        Image renwuImage = new Image(BaseAssets.renwuRegin);
        renwuImage.setPosition(-6, 7);
        levelGroup.addActor(renwuImage);

        shengjiXingImage = new Image(BaseAssets.hongdianRegion);
        shengjiXingImage.setPosition(32, 42);
        shengjiXingImage.setVisible(false);
        Image lvdiImage = new Image(BaseAssets.lvDiRegion);
        lvdiImage.setPosition(25, 8);
        levelGroup.addActor(lvdiImage);

        levelLabel = new Label("lv " + MyGame.LEVEL, game.styleB);
        levelLabel.setPosition(28, -13);
        levelLabel.setFontScale(0.6f);
        levelGroup.addActor(levelLabel);

        // Added after the level text so the red dot draws above it.
        levelGroup.addActor(shengjiXingImage);

        LevelGroupLabel = new Label("", game.styleA);
        if (MyGame.LEVEL < 10) {
            // The text uses UPDATE_LEVEL_NUMBER, while the bar width uses UPDATE_LEVEL_VALUE.
            LevelGroupLabel.setText(MyGame.xingxingNumber + "/" + Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]);
        } else {
            LevelGroupLabel.setText("MAX");
        }
        LevelGroupLabel.setFontScale(0.7f);
        LevelGroupLabel.setColor(0.9490196f, 0.89411765f, 0.68235296f, 1);
        // Right-aligns the label so its text ends at x = 155.
        LevelGroupLabel.setPosition(155 - LevelGroupLabel.getTextBounds().width, 29);
        levelGroup.addActor(LevelGroupLabel);

        stage.addActor(levelGroup);

        levelupActor = new LevelupActor(game.skeletonRenderer, game.polygonSpriteBatch,
                game.manager.get("data/locked/locked.skel", MySpineData.class).skeletonData);
        levelupActor.setPosition(200, 748);
        levelGroup.addActor(levelupActor);

    }




    void coinGroupLoad(){
        coinGroup = new Group();
        coinGroup.setPosition(290, 730);
        
    	NinePatch diKuangImage = new NinePatch(BaseAssets.renwuLevelDiRegion, 10, 10, 0, 0);
    	diKuangImage.setMiddleWidth(140);
    	Image image1 = new Image(diKuangImage);
    	image1.setPosition(20, 14);
    	coinGroup.addActor(image1);
        
        Image image0 = new Image(BaseAssets.coinRegion);
        image0.setPosition(-5, 6);
	image0.setScale(0.8f);
        coinGroup.addActor(image0);

        Image jiahaoImage = new Image(BaseAssets.jiahaoRegion);
        jiahaoImage.setPosition(150, 22);
        // The centred origin makes the press feedback at touchDown scale the plus sign in place.
        jiahaoImage.setOrigin(jiahaoImage.getWidth()/2, jiahaoImage.getHeight()/2);
	coinGroup.addActor(jiahaoImage);

        coinNumberLabel = new Label(StringUtils.getString(MyGame.coinNumber), game.styleA);
	coinNumberLabel.setColor(1,215/255f,64/255f, 1);
        coinNumberLabel.setFontScale(0.78f);
        // Right-aligns the coin count so it ends at x = 143 in the group.
        coinNumberLabel.setPosition(400 - coinNumberLabel.getTextBounds().width - 257, 13);
        coinGroup.addActor(coinNumberLabel);

        coinGroup.addListener(new ClickListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                jiahaoImage.setScale(1.03f);
                // Returning the super result keeps the touch tracked, so touchUp and clicked still
                // fire.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                jiahaoImage.setScale(1);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
                shopGroup.setVisible(true);
                Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
                shopCoinYingyingImage.setVisible(false);
                shopRoleYingyingImage.setVisible(true);
                shopCoinGroup.setVisible(true);
                shopRoleGroup.setVisible(false);
                addActionOnLevelUpActor();
                shopGroup.shopGroupIn();
            }
        });

        stage.addActor(coinGroup);
    }

    void backGroupLoad(){
        backGroup = new Group();
        backGroup.setPosition(11, 730);
        backGroup.setSize(59, 59);
        backGroup.setOrigin(backGroup.getWidth()/2, backGroup.getHeight()/2);

        // The patch alone is 39 wide and 59 high, with left 10, right 20, top 10 and bottom 30.
        // setSize stretches the width to 59.
        NinePatch patch = new NinePatch(BaseAssets.buttonDi0Region, 10, 20, 10, 30);
        patch.setMiddleWidth(9);
        patch.setMiddleHeight(19);
        Image backDiImage = new Image(patch);
        backDiImage.setPosition(0, 0);
        backDiImage.setSize(59, 59);
        backGroup.addActor(backDiImage);

        Image backImage = new Image(BaseAssets.back0Region);
        backImage.setPosition(9, 14);
        backGroup.addActor(backImage);
        
        stage.addActor(backGroup);
    }

    void shipianGroupLoad(){
        shipianGroup = new Group();
        Image image = new Image(StoryModeAssets.shipinRegion);
        // Right-aligns the image against the 480 px screen width.
        image.setPosition(480 - StoryModeAssets.shipinRegion.getRegionWidth(), 46);
        shipianGroup.addActor(image);
        stage.addActor(shipianGroup);

    }

    void Mode0GroupLoad(){
        mode0Group = new Group();

        Image mode0Image = new Image(BaseAssets.baidiRegion);
        mode0Image.setPosition(0, 569);
        // Each mode tab takes half of the 480 px width.
        mode0Image.setSize(480/2, 40);
        mode0Image.setColor(178/255f, 39/255f, 39/255f, 1);
        mode0Group.addActor(mode0Image);

        Label mode0Label = new Label("STORY MODE", game.styleB);
        mode0Label.setPosition(45, 571);
        mode0Group.addActor(mode0Label);
        
        Image mode0ToumingImage = new Image(BaseAssets.toumingRegion );
        mode0ToumingImage.setSize(480 / 2, 40);
        mode0ToumingImage.setPosition(0, 569);
        mode0Group.addActor(mode0ToumingImage);
        // Only the click sound is played here.
        mode0ToumingImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
            }
        });
        
        mode0YingyingImage = new Image(StoryModeAssets.zhezhaoRegion);
        mode0YingyingImage.setSize(480/2, 40);
        mode0YingyingImage.setPosition(0, 569);
        // The dark mask marks the tab of the mode that is not active.
        mode0YingyingImage.setVisible(game.gameMode != 0);
        mode0Group.addActor(mode0YingyingImage);

        stage.addActor(mode0Group);

    }

    void Mode1GroupLoad(){
        mode1Group = new Group();

        Image mode1Image = new Image(BaseAssets.baidiRegion);
        mode1Image.setPosition(480/2, 569);
        mode1Image.setSize(480/2, 40);
        mode1Image.setColor(77/255f, 43/255f, 185/255f, 1);
        mode1Group.addActor(mode1Image);

        Label mode1Label = new Label("CHALLENGE MODE", game.styleB);
        mode1Label.setPosition(480/2+19, 571);
        mode1Group.addActor(mode1Label);
        
        mode1YingyingImage = new Image(StoryModeAssets.zhezhaoRegion);
        
        // The mask is created before this image but added after it, so it sits on top. While the
        // mask is visible, the stage hit test returns the mask and this listener does not fire.
        Image mode1ToumingImage = new Image(BaseAssets.toumingRegion );
        mode1ToumingImage.setSize(480 / 2, 40);
        mode1ToumingImage.setPosition(480/2, 569);
        mode1Group.addActor(mode1ToumingImage);
        mode1ToumingImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.playSound(game.uiButtonSound);
            }
        });
        mode1YingyingImage.setSize(480/2, 40);
        mode1YingyingImage.setPosition(480/2, 569);
        mode1YingyingImage.setVisible(game.gameMode != 1);
        mode1Group.addActor(mode1YingyingImage);
        
        stage.addActor(mode1Group);

    }

}
