package com.oblaria.ninjagames;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.oblaria.ninjagames.load.LoadScreen;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

/**
 * This file is an excerpt of the GameScreen class. It builds the game-over
 * screen for endless mode: its panels, buttons, score and coin labels, and
 * the click handlers that respond to the player's choices.
 */
public class GameScreen extends BaseScreen {

	Label[] aimLabel;

	public Label endlessScoreLabel;

	public MyGroup endlessGameoverGroup;
	public Group endlessGameoverResetGroup;
	public Group endlessGameoverXuanguanGroup;

	public Image endlessNewImage;

	public Image endlessX2Image;
	public MyGroup endlessDoubleCoinGroup;
	public Label endlessCoinLabe;
	MyGroup doubleCoinInGroup;

	Image sanjiYingyingImage;

	public Label endlessGameCoinLabel;

	public int coinNumber = 0;// 临时记录上报金币数（该次游戏）
	public int scoreNumber = 0;// 临时记录上报分数（该次游戏）
	public int gameScoreValue;// 上报分数
	public int gameCoinValue;// 上报金币

	// Flags 0/1: result already recorded; flags 2/3: result panel already shown
	boolean[] isEndless = new boolean[4];
	/**
	 * This is the baseline the run's score must exceed for the NEW badge to show.
	 */
	int preScoreNumber = 0;

	Image endlessLevelImage;// 无尽关卡等级进度条

	public void endlessGameoverGroupLoad() {

		endlessGameoverGroup = new MyGroup();
		endlessGameoverGroup.setVisible(false);
		endlessGameoverGroup.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// The first tap on the panel reports the score. A later tap re-reports it only
				// while isEndless[1] is still false, which the line that sets both flags below
				// makes impossible after the first tap.
				if (!isEndless[0]) {
					gameScoreValue = scoreNumber;// 留存上报数据
				} else {
					if (!isEndless[1]) {
						gameScoreValue = scoreNumber;
						clearBuffer1Index = 1500;
					}

				}

				// The first tap credits coinNumber once, doubled when isCoinDoubled is set. Later
				// taps take the else branch instead and add clearBuffer0 entries from
				// clearBuffer0Index up to 1000. Because the index advances, each entry is added at
				// most once.
				if (!isEndless[1]) {
					gameCoinValue = coinNumber;
					MyGame.coinNumber += coinNumber
							* (MyGame.isCoinDoubled ? 2 : 1);
				} else {
					gameCoinValue = coinNumber;
					clearBuffer2Index = 1500;
					while (clearBuffer0Index < 1000) {
						MyGame.coinNumber += clearBuffer0[clearBuffer0Index++];
					}
				}

				// Both flags are set together, so every tap after the first skips the direct coin
				// credit above.
				isEndless[1] = isEndless[0] = true;

				// The NEW badge appears only when this run's score is strictly above
				// preScoreNumber. It pops from 0.5 to 1.2 to 1 over 0.4 s, then pulses every
				// second forever.
				if (scoreNumber > preScoreNumber) {// visible new图案
					endlessNewImage.setVisible(true);
					game.playSound(game.gameplayBestscoreSound);
					endlessNewImage
							.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f),
									Actions.scaleTo(1.2f, 1.2f, 0.2f),
									Actions.scaleTo(1f, 1f, 0.2f),
									Actions.run(new Runnable() {

										@Override
										public void run() {
											endlessNewImage
													.addAction(Actions.forever(Actions.sequence(
															Actions.scaleTo(1.2f, 1.2f,
																	0.5f),
															Actions.scaleTo(1f, 1f,
																	0.5f))));
										}
									})));

				}
				// Only one of these is shown: the x2 badge when coins are already doubled, or the
				// double-coin offer otherwise.
				if (MyGame.isCoinDoubled) {
					endlessX2Image.setVisible(true);
					endlessX2Image.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f),
							Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f)));
				} else {
					endlessDoubleCoinGroup.setVisible(true);
					endlessDoubleCoinGroup.addAction(Actions.sequence(
							Actions.scaleTo(0.5f, 0.5f), Actions.scaleTo(1.2f, 1.2f, 0.2f),
							Actions.scaleTo(1f, 1f, 0.2f)));
				}
				// isEndless[3] gates the reset, shop and stage buttons, so none of them act until
				// the panel itself has been tapped once.
				isEndless[3] = isEndless[2] = true;
			}
		});
		Image di00Image = new Image(BaseAssets.baidiRegion);
		di00Image.setColor(0.7019608f, 0.7254902f, 0.61960787f, 1);
		di00Image.setSize(400, 130);
		di00Image.setPosition(45, 495);
		endlessGameoverGroup.addActor(di00Image);

		Image di11image = new Image(BaseAssets.baidiRegion);
		di11image.setColor(0.41568628f, 0.43137255f, 0.35686275f, 1f);
		di11image.setPosition(45, 220);
		di11image.setSize(400, 200);
		endlessGameoverGroup.addActor(di11image);

		Image liangDiImage = new Image(BaseAssets.gameoverLiangdiRegion);
		liangDiImage.setPosition(45, 385);
		endlessGameoverGroup.addActor(liangDiImage);
		// The height is 90 + 347 + 44 = 481, so at y = 205 the red backing reaches y = 686.
		NinePatch hongdiPatch = new NinePatch(
				BaseAssets.gameoverHongdiRegion, 0, 0, 90, 44);
		hongdiPatch.setMiddleHeight(347);
		Image hongdiImage = new Image(hongdiPatch);
		hongdiImage.setPosition(6, 205);
		endlessGameoverGroup.addActor(hongdiImage);

		// This patch is shared by all three buttons. Its width is 10 + 60 + 40 = 110 and its
		// height is 10 + 6 + 62 = 78.
		NinePatch buttonDiPatch = new NinePatch(
				BaseAssets.buttonDi0Region, 10, 40, 10, 62);
		buttonDiPatch.setMiddleWidth(60);
		buttonDiPatch.setMiddleHeight(6);

		endlessGameoverResetGroup = new Group();
		if (game.isXinshouCompleted[4]) {
			game.addActionOnGroup(endlessGameoverResetGroup);
		}
		endlessGameoverResetGroup.setPosition(308, 256);

		Image endlessGameoverResetDi = new Image(buttonDiPatch);
		endlessGameoverResetDi.setPosition(0, 0);
		endlessGameoverResetGroup.addActor(endlessGameoverResetDi);
		endlessGameoverResetGroup.setSize(endlessGameoverResetDi.getWidth(),
				endlessGameoverResetDi.getHeight());

		// The origin is centred so the 1.03 press scale grows from the middle rather than the
		// corner.
		endlessGameoverResetGroup.setOrigin(
				endlessGameoverResetGroup.getWidth() / 2,
				endlessGameoverResetGroup.getHeight() / 2);

		Image endlessGameoverResetImage = new Image(
				GongyongAssets.resetRegion);
		endlessGameoverResetImage.setPosition(18, 12);
		endlessGameoverResetGroup.addActor(endlessGameoverResetImage);

		endlessGameoverGroup.addActor(endlessGameoverResetGroup);

		endlessGameoverResetGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessGameoverResetGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessGameoverResetGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Reset also requires isXinshouCompleted[4], which the stage button does not
				// check.
				if (game.adCount < 2 && isEndless[3]
						&& game.isXinshouCompleted[4]) {
					yijiYingyingImage.setVisible(false);
					endlessGameoverResetGroup.setVisible(false);
					MyGame.isEndlessOPen = true;
					// With assets already loaded, this goes straight to StoryModeScreen. Otherwise
					// it sets ASSETS_IS to 16 and goes through LoadScreen first.
					if (MyGame.isToLoaded)
						game.setScreen(new StoryModeScreen(game));
					else {
						MyGame.ASSETS_IS = 16;
						game.setScreen(new LoadScreen(game));
					}
				}
			}

		});

		Group endlessGameoverShangdianGroup = new Group();
		endlessGameoverShangdianGroup.setPosition(183, 256);

		Image endlessGameoverShangdianDi = new Image(buttonDiPatch);
		endlessGameoverShangdianDi.setPosition(0, 0);
		endlessGameoverShangdianGroup.addActor(endlessGameoverShangdianDi);
		// The size is copied from the reset background, which is valid only because both are built
		// from the same patch.
		endlessGameoverShangdianGroup.setSize(
				endlessGameoverResetDi.getWidth(),
				endlessGameoverResetDi.getHeight());

		endlessGameoverShangdianGroup.setOrigin(
				endlessGameoverShangdianGroup.getWidth() / 2,
				endlessGameoverShangdianGroup.getHeight() / 2);

		Image endlessGameoverShangdianImage = new Image(
				BaseAssets.shangdianRegion);
		endlessGameoverShangdianImage.setPosition(25, 14);
		endlessGameoverShangdianGroup.addActor(endlessGameoverShangdianImage);

		endlessGameoverGroup.addActor(endlessGameoverShangdianGroup);

		endlessGameoverShangdianGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessGameoverShangdianGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessGameoverShangdianGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if (game.adCount < 2 && isEndless[3]
						&& game.isXinshouCompleted[4]) {
					Platform.getHandler(MainActivity.getInstance())
							.sendEmptyMessage(6);
					// At LEVEL 10 the bar is 10 * 14 = 140, its full width, and
					// UPDATE_LEVEL_NUMBER is not indexed at all.
					if (MyGame.LEVEL == 10) {
						renwuLevelImage.setVisible(true);
						renwuLevelImage.setWidth(MyGame.LEVEL * 14);
					} else {
						renwuLevelImage.setVisible(true);
						// The * 1f forces float division so an integer ratio does not truncate to
						// 0. For example, 30 stars against a target of 60 gives p = 0.5 and a
						// width of 70. The ratio is capped at 1, so the width never exceeds 140.
						float p = MyGame.xingxingNumber
								* 1f
								/ Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL];
						if (p > 1f)
							p = 1f;
						renwuLevelImage.setWidth(140f * p);
						System.out.println("p = " + p + " width = "
								+ renwuLevelImage.getWidth());
					}
					workOnShopGroup();
				}
			}
		});
		endlessGameoverXuanguanGroup = new Group();
		endlessGameoverXuanguanGroup.setPosition(60, 256);

		Image endlessGameoverXuanguanDi = new Image(buttonDiPatch);
		endlessGameoverXuanguanDi.setPosition(0, 0);
		endlessGameoverXuanguanGroup.addActor(endlessGameoverXuanguanDi);
		endlessGameoverXuanguanGroup.setSize(
				endlessGameoverResetDi.getWidth(),
				endlessGameoverResetDi.getHeight());

		endlessGameoverXuanguanGroup.setOrigin(
				endlessGameoverXuanguanGroup.getWidth() / 2,
				endlessGameoverXuanguanGroup.getHeight() / 2);

		Image endlessGameoverXuanguanImage = new Image(
				GongyongAssets.xuanguanRegion);
		endlessGameoverXuanguanImage.setPosition(23, 16);
		endlessGameoverXuanguanGroup.addActor(endlessGameoverXuanguanImage);

		endlessGameoverGroup.addActor(endlessGameoverXuanguanGroup);

		endlessGameoverXuanguanGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessGameoverXuanguanGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				endlessGameoverXuanguanGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				if (game.adCount < 2 && isEndless[3]) {
					if (MyGame.isToLoaded)
						game.setScreen(new StoryModeScreen(game));
					else {
						MyGame.ASSETS_IS = 16;
						game.setScreen(new LoadScreen(game));
					}
				}
			}
		});
		// The size is 10 + 356 + 10 = 376 by 20 + 154 + 20 = 194. From (52, 348) it spans to (428,
		// 542).
		NinePatch dingziDipatch = new NinePatch(
				BaseAssets.gameoverDiRegion, 10, 10, 20, 20);
		dingziDipatch.setMiddleHeight(154);
		dingziDipatch.setMiddleWidth(356);
		Image gameoverDi = new Image(dingziDipatch);
		gameoverDi.setPosition(52, 348);
		endlessGameoverGroup.addActor(gameoverDi);

		Image dingziDi0 = new Image(BaseAssets.baidiRegion);
		dingziDi0.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1);
		// The strips are 371 wide, so from x = 54 they end at 425, inside the 428 edge of the
		// frame.
		float delta = 1;
		dingziDi0.setSize(372 - delta, 5);
		dingziDi0.setPosition(54, 391);
		endlessGameoverGroup.addActor(dingziDi0);

		Image dingziDi1 = new Image(BaseAssets.baidiRegion);
		dingziDi1.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1);
		dingziDi1.setSize(372 - delta, 38);
		dingziDi1.setPosition(54, 401);
		endlessGameoverGroup.addActor(dingziDi1);

		Image dingziDi2 = new Image(BaseAssets.baidiRegion);
		dingziDi2.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1);
		dingziDi2.setSize(372 - delta, 38);
		dingziDi2.setPosition(54, 444);
		endlessGameoverGroup.addActor(dingziDi2);

		Image dingziDi3 = new Image(BaseAssets.baidiRegion);
		dingziDi3.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1);
		dingziDi3.setSize(372 - delta, 5);
		dingziDi3.setPosition(54, 486);
		endlessGameoverGroup.addActor(dingziDi3);

		aimLabel = new Label[2];
		Label recordLabel = new Label("RECORD", game.styleB);
		recordLabel.setFontScale(0.85f);
		recordLabel.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		recordLabel.setPosition(175, 490);
		endlessGameoverGroup.addActor(recordLabel);
		Image recordxingRegion = new Image(BaseAssets.recordXingRegion);
		recordxingRegion.setPosition(255, 500);
		endlessGameoverGroup.addActor(recordxingRegion);

		for (int i = 0; i < 2; i++) {
			// The aim texts are taken in reverse order. Row y is 402 for i = 0 and 444 for i = 1,
			// which match the y of the two number labels below.
			aimLabel[i] = new Label(Constants.ENDLESS_MODE_AIM[1 - i], game.styleA);
			aimLabel[i].setFontScale(0.65f);
			aimLabel[i].setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
			aimLabel[i].setPosition(79, 367 + i * 42 + 35);
			endlessGameoverGroup.addActor(aimLabel[i]);
		}

		endlessScoreLabel = new Label(Integer.toString(coinNumber),
				game.styleA);
		endlessScoreLabel.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		endlessScoreLabel.setPosition(310, 444);
		endlessGameoverGroup.addActor(endlessScoreLabel);

		endlessCoinLabe = new Label(Integer.toString(scoreNumber),
				game.styleA);
		endlessCoinLabe.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		endlessCoinLabe.setPosition(310, 402);
		endlessGameoverGroup.addActor(endlessCoinLabe);

		endlessNewImage = new Image(GongyongAssets.newRegion);
		endlessNewImage.setPosition(355, 446);
		endlessNewImage.setOrigin(endlessNewImage.getWidth() / 2,
				endlessNewImage.getHeight() / 2);
		endlessGameoverGroup.addActor(endlessNewImage);

		endlessDoubleCoinGroup = new MyGroup();
		endlessDoubleCoinGroup.setPosition(345, 380);

		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				Image image = new Image(GongyongAssets.doubleCoin0Region);
				image.setPosition(0, 0);
				endlessDoubleCoinGroup.addActor(image);
			} else if (i == 1) {
				Image zhuangImage = new Image(
						GongyongAssets.doubleCoin1Region);
				zhuangImage.setPosition(0, 4.5f);
				zhuangImage.setOrigin(zhuangImage.getWidth() / 2,
						zhuangImage.getHeight() / 2);
				// This rotates one full turn clockwise every 5 s, around its own centre.
				zhuangImage.addAction(Actions.forever(Actions.rotateBy(-360, 5)));
				endlessDoubleCoinGroup.addActor(zhuangImage);
			} else {
				Image image = new Image(GongyongAssets.doubleCoin2Region);
				image.setPosition(6.5f, 14);
				endlessDoubleCoinGroup.addActor(image);
			}
		}
		// A Group does not size itself from its children, so the size and centred origin are set
		// here for the scale pop when the offer appears.
		endlessDoubleCoinGroup.setSize(56, 65);
		endlessDoubleCoinGroup.setOrigin(28, 32.5f);

		endlessGameoverGroup.addActor(endlessDoubleCoinGroup);

		endlessDoubleCoinGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Unlike the three buttons, this offer has no isEndless check. It only needs to be
				// visible to receive the click.
				sanjiYingyingImage.setVisible(true);
				doubleCoinInGroup.groupIn();
			}
		});

		endlessX2Image = new Image(GongyongAssets.x2Region);
		endlessX2Image.setPosition(358, 400);
		endlessX2Image.setOrigin(endlessX2Image.getWidth() / 2,
				endlessX2Image.getHeight() / 2);
		// The x2 pulse is attached at build time and keeps running while the image is hidden.
		endlessX2Image.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f),
				Actions.scaleTo(1.0f, 1.0f, 0.5f))));
		endlessGameoverGroup.addActor(endlessX2Image);

		// These pins are added after the strips, so they draw over them.
		Image dingzi0Image = new Image(BaseAssets.dingziRegion);
		dingzi0Image.setPosition(62, 520);
		endlessGameoverGroup.addActor(dingzi0Image);

		Image dingzi1Image = new Image(BaseAssets.dingziRegion);
		dingzi1Image.setPosition(398, 520);
		endlessGameoverGroup.addActor(dingzi1Image);

		Image dingzi2Image = new Image(BaseAssets.dingziRegion);
		dingzi2Image.setPosition(62, 352);
		endlessGameoverGroup.addActor(dingzi2Image);

		Image dingzi3Image = new Image(BaseAssets.dingziRegion);
		dingzi3Image.setPosition(398, 352);
		endlessGameoverGroup.addActor(dingzi3Image);

		// The width is 15 + 85 + 15 = 115. Both vertical insets are 0, so the height is the
		// region's own.
		NinePatch endlessReadyDi0Patch = new NinePatch(
				BaseAssets.endlessReadyDi0Region, 15, 15, 0, 0);
		endlessReadyDi0Patch.setMiddleWidth(85);
		Image endlessReadyDi0Image = new Image(endlessReadyDi0Patch);
		endlessReadyDi0Image.setPosition(50, 559);
		endlessGameoverGroup.addActor(endlessReadyDi0Image);

		Label endlessLabel = new Label("CHALLENGE", game.styleB);
		endlessLabel.setColor(0, 0, 0, 1);
		endlessLabel.setFontScale(0.8f);
		endlessLabel.setPosition(57, 551);
		endlessGameoverGroup.addActor(endlessLabel);

		// The frame is 15 + 100 + 15 = 130 wide and 12 + 11 + 12 = 35 high before the 0.84 group
		// scale.
		NinePatch diKuangImage0 = new NinePatch(
				BaseAssets.dikuangRegion, 15, 15, 12, 12);
		diKuangImage0.setMiddleWidth(100);
		diKuangImage0.setMiddleHeight(11);

		NinePatch renwuDi0patch = new NinePatch(
				GongyongAssets.xinLevel0Region, 10, 10, 0, 0);
		NinePatch renwuDi1patch = new NinePatch(
				GongyongAssets.xinLevel1Region, 10, 10, 0, 0);

		new Group();
		Image renwuDi0Image = new Image(renwuDi0patch);
		renwuDi0Image.setWidth(80);
		renwuDi0Image.setPosition(210, 563);
		endlessGameoverGroup.addActor(renwuDi0Image);

		// Added after the 80-wide background at the same spot, so it draws on top. Its width is
		// set when the shop opens.
		endlessLevelImage = new Image(renwuDi1patch);
		endlessLevelImage.setPosition(210, 563);
		endlessGameoverGroup.addActor(endlessLevelImage);

		Image renwuImage = new Image(BaseAssets.renwuRegin);
		renwuImage.setPosition(170, 558);
		endlessGameoverGroup.addActor(renwuImage);

		Image endlessLvDiImage = new Image(BaseAssets.lvDiRegion);
		endlessLvDiImage.setPosition(207, 554);
		endlessGameoverGroup.addActor(endlessLvDiImage);

		Label endlessLevelLabel = new Label("lv " + MyGame.LEVEL, game.styleB);
		endlessLevelLabel.setFontScale(0.6f);
		endlessLevelLabel.setPosition(210, 532);
		endlessGameoverGroup.addActor(endlessLevelLabel);

		Group endlessCoinGroup = new Group();
		// The group scale also shrinks the frame and the coin inside it.
		endlessCoinGroup.setScale(0.84f);
		endlessCoinGroup.setPosition(305, 553);

		Image image10 = new Image(diKuangImage0);
		image10.setPosition(16, 10);
		endlessCoinGroup.addActor(image10);

		Image coinImage = new Image(BaseAssets.coinRegion);
		coinImage.setScale(0.95f);
		coinImage.setPosition(-13, -2);
		endlessCoinGroup.addActor(coinImage);

		endlessGameoverGroup.addActor(endlessCoinGroup);

		// The text is empty here and no position is set. Both must be supplied before the label
		// shows anything.
		endlessGameCoinLabel = new Label("", game.styleA);
		endlessGameCoinLabel.setFontScale(0.68F);
		endlessGameCoinLabel.setColor(1.0f, 0.84313726f, 0.2509804f, 1.0f);

		endlessGameoverGroup.addActor(endlessGameCoinLabel);

		// The panel is added hidden. Children draw in the order they were added, so later actors
		// cover earlier ones.
		stage.addActor(endlessGameoverGroup);

	}

}
