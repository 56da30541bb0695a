package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.ui.BaseAssets;

/**
 * Builds two popup panels that start hidden and close by animating out through MyGroup.groupOut().
 */
public class StoryModeScreen extends BaseScreen {

	MyGroup xuanguanMissionGroup;
	Label[] xuanguanMissionLabel = new Label[3];
	Image[] xuanguanMissionxing1Image = new Image[3];
	public Label xuanguanMissionLabel0;
	public Label xuanguanMissionLabel1;

	MyGroup endlessAimGroup;
	Label endlessAimLabel0;
	Label endlessAimLabel1;

	public void endlessAimGroupLoad() {
		endlessAimGroup = new MyGroup();
		endlessAimGroup.setVisible(false);
		
		int i;

		// NinePatch border widths are left 50, right 50, top 20, bottom 20. The total size is
		// 50+280+50 = 380 by 20+155+20 = 195, so at (50, 447) the panel spans x 50..430 and y
		// 447..642.
		NinePatch endlessAimDiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50, 50,
				20, 20);
		endlessAimDiPatch.setMiddleWidth(280);
		endlessAimDiPatch.setMiddleHeight(155);
		Image endlessAimImage = new Image(endlessAimDiPatch);
		endlessAimImage.setPosition(50, 447);
		endlessAimGroup.addActor(endlessAimImage);

		// 载入 顶部 菱形
		Image[] dingziImage = new Image[3];
		for (i = 0; i < 3; i++) {
			dingziImage[i] = new Image(BaseAssets.dingziRegion);
			if (i == 0) {
				dingziImage[i].setPosition(62, 454);
			} else if (i == 1) {
				// Places the pin so its right edge sits at x = 418, whatever the pin's width.
				dingziImage[i].setPosition(418 - dingziImage[i].getWidth(), 454);
			} else if (i == 2) {
				dingziImage[i].setPosition(62, 620);
			}
			endlessAimGroup.addActor(dingziImage[i]);
		}

		// 载入 字底
		Image[] ziDiImage = new Image[4];
		for (i = 0; i < 4; i++) {
			ziDiImage[i] = new Image(BaseAssets.baidiRegion);
			// The colour is given as 0..1 floats, so byte values are divided by 255. The same tint
			// is used on every stripe in both panels.
			ziDiImage[i].setColor(227f / 255f, 182f / 255f, 123f / 255f, 1f);
			if (i == 0) {
				// The stripes are 375 wide from x = 52, ending at 427, which stays inside the
				// 50..430 panel.
				ziDiImage[i].setSize(375, 6);
				ziDiImage[i].setPosition(52, 492);
			} else if (i == 1) {
				ziDiImage[i].setSize(375, 38);
				ziDiImage[i].setPosition(52, 502);
			} else if (i == 2) {
				ziDiImage[i].setSize(375, 38);
				ziDiImage[i].setPosition(52, 545);
			} else {
				ziDiImage[i].setSize(375, 6);
				ziDiImage[i].setPosition(52, 588);
			}

			endlessAimGroup.addActor(ziDiImage[i]);
		}
		// start 载入 bestScore GetCoins
		Label label0 = new Label("BEST SCORE", game.styleA);
		label0.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		label0.setPosition(80, 545);
		label0.setFontScale(0.7f);
		endlessAimGroup.addActor(label0);

		Label label1 = new Label("GET COINS", game.styleA);
		label1.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		label1.setPosition(80, 502);
		label1.setFontScale(0.7f);
		endlessAimGroup.addActor(label1);

		// Placed at y = 503, on the GET COINS row (502), so this label shows the coins value
		// despite its index.
		endlessAimLabel0 = new Label("45", game.styleA);
		endlessAimLabel0.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		endlessAimLabel0.setPosition(360, 503);
		endlessAimGroup.addActor(endlessAimLabel0);

		// Placed at y = 545, on the BEST SCORE row.
		endlessAimLabel1 = new Label("35", game.styleA);
		endlessAimLabel1.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		endlessAimLabel1.setPosition(360, 545);
		endlessAimGroup.addActor(endlessAimLabel1);
		// end 载入 bestScore GetCoins

		// 载入 cha

		final Group endlessAimChaGroup = new Group();
		endlessAimChaGroup.setPosition(382, 604);
		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setPosition(0, 0);
		cha0Image.setScale(0.65f);
		endlessAimChaGroup.addActor(cha0Image);

		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(15, 14);
		endlessAimChaGroup.addActor(cha1Image);

		endlessAimGroup.addActor(endlessAimChaGroup);

		// 设置点击 player
		endlessAimChaGroup.setSize(cha0Image.getWidth() * 0.65f,
				cha0Image.getHeight() * 0.65f);
		// Image.setScale does not change getWidth(), so the group is sized to the scaled image by
		// hand to get a matching hit area. The centred origin makes the 1.03 press scale grow
		// around the middle.
		endlessAimChaGroup.setOrigin(endlessAimChaGroup.getWidth() / 2f,
				endlessAimChaGroup.getHeight() / 2f);
		endlessAimGroup.addActor(endlessAimChaGroup);

		endlessAimChaGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				endlessAimChaGroup.setScale(1.03f);
				// Returning super's result keeps ClickListener tracking the press; without it
				// clicked() would not fire.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// ClickListener calls clicked() from inside super.touchUp, so the panel starts
				// closing before the scale resets to 1.
				super.touchUp(event, x, y, pointer, button);
				endlessAimChaGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				erjiYingyingImage.setVisible(false);
				endlessAimGroup.groupOut();

			}
		});

		Label recordLabel = new Label("RECORD", game.styleB);
		recordLabel.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		recordLabel.setFontScale(0.8f);
		recordLabel.setPosition(178, 590);
		endlessAimGroup.addActor(recordLabel);
		Image recordXingImage = new Image(BaseAssets.recordXingRegion);
		recordXingImage.setPosition(255, 600);
		endlessAimGroup.addActor(recordXingImage);

	}

	/**
	 * Builds the stage-mission panel. Unlike endlessAimGroupLoad, it adds itself to the stage at
	 * the end.
	 */
	void xuanguanMissionGroupLoad() {

		xuanguanMissionGroup = new MyGroup();
		xuanguanMissionGroup.setVisible(false);
		int i;

		// Total size is 380 by 20+377+20 = 417, so at (50, 220) the panel spans y 220..637.
		NinePatch xuanguanAimDiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50, 50,
				20, 20);
		xuanguanAimDiPatch.setMiddleWidth(280);
		xuanguanAimDiPatch.setMiddleHeight(377);
		Image xuanguanAimImage = new Image(xuanguanAimDiPatch);
		xuanguanAimImage.setPosition(50, 220);
		xuanguanMissionGroup.addActor(xuanguanAimImage);

		// Background stripes behind the panel text
		Image[] missionZiDiImage = new Image[7];
		for (i = 0; i < 7; i++) {
			missionZiDiImage[i] = new Image(BaseAssets.baidiRegion);
			missionZiDiImage[i].setColor(227f / 255, 182f / 255f, 123f / 255f,
					1);
			if (i == 0) {
				missionZiDiImage[i].setSize(374, 6);
				// Centres horizontally on a 480-wide layout: (480 - 374) / 2 = 53, so the stripe
				// spans x 53..427.
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 589);
			} else if (i == 1) {
				missionZiDiImage[i].setSize(374, 171);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 415);
			} else if (i == 2) {
				missionZiDiImage[i].setSize(374, 6);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 404);
			} else if (i == 3) {
				missionZiDiImage[i].setSize(374, 6);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 363);
			} else if (i == 4) {
				missionZiDiImage[i].setSize(374, 38);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 320);
			} else if (i == 5) {
				missionZiDiImage[i].setSize(374, 38);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 278);
			} else {
				missionZiDiImage[i].setSize(374, 6);
				missionZiDiImage[i].setPosition(
						(480 - missionZiDiImage[i].getWidth()) / 2f, 267);
			}
			xuanguanMissionGroup.addActor(missionZiDiImage[i]);
		}

		// Backgrounds of the three mission rows

		NinePatch sanMissionDi = new NinePatch(BaseAssets.xuanguanMissionHuanDiRegion, 9,
				9, 9, 9);
		sanMissionDi.setMiddleWidth(246);
		sanMissionDi.setMiddleHeight(20);
		Image[] sanMissionDiImage = new Image[3];
		for (i = 0; i < 3; i++) {
			sanMissionDiImage[i] = new Image(sanMissionDi);
			// The rows sit 54 apart. Backgrounds are at y 537, 483 and 429, each 10 above its star
			// slot at 527, 473 and 419. Each background is 9+246+9 = 264 wide.
			sanMissionDiImage[i].setPosition(72, 527 - i * 54 + 10);
			xuanguanMissionGroup.addActor(sanMissionDiImage[i]);

			// Empty star slot
			Image xing0Image = new Image(BaseAssets.xing0Region);
			xing0Image.setPosition(355, 527 - i * 54);
			xuanguanMissionGroup.addActor(xing0Image);

			// Earned star, centred on the slot
			xuanguanMissionxing1Image[i] = new Image(BaseAssets.xing1Region);
			// Centres the earned star over the empty slot, then raises it 2 px. The field array is
			// indexed like the rows, with 0 at the top.
			xuanguanMissionxing1Image[i].setPosition(xing0Image.getX()
					+ xing0Image.getWidth() / 2f
					- xuanguanMissionxing1Image[i].getWidth() / 2f,
					xing0Image.getY() + xing0Image.getHeight() / 2f
							- xuanguanMissionxing1Image[i].getHeight() / 2f + 2);
			xuanguanMissionGroup.addActor(xuanguanMissionxing1Image[i]);

		}

		// Close button
		final Group ChaGroup = new Group();
		ChaGroup.setPosition(380, 600);

		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setPosition(0, 0);
		cha0Image.setScale(0.65f);
		ChaGroup.addActor(cha0Image);

		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(15, 14);
		ChaGroup.addActor(cha1Image);

		ChaGroup.setSize(cha0Image.getWidth() * 0.65f,
				cha0Image.getHeight() * 0.65f);
		// Same as the other close button: the size is set to the 0.65-scaled image, and the origin
		// is centred for the press scale.
		ChaGroup.setOrigin(ChaGroup.getWidth() / 2f, ChaGroup.getHeight() / 2f);
		// 设置点击 player
		xuanguanMissionGroup.addActor(ChaGroup);

		ChaGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ChaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				ChaGroup.setScale(1f);

			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				erjiYingyingImage.setVisible(false);
				xuanguanMissionGroup.groupOut();

			}
		});

		for (i = 0; i < 3; i++) {
			// Starts with empty text at the default position.
			xuanguanMissionLabel[i] = new Label("", game.styleA);
			xuanguanMissionLabel[i].setColor(86f / 255f, 37f / 255f, 4f / 255f,
					1f);

			xuanguanMissionGroup.addActor(xuanguanMissionLabel[i]);
		}
		Label missionQuestLabel = new Label("MISSION", game.styleB);
		missionQuestLabel.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		missionQuestLabel.setFontScale(0.85f);
		missionQuestLabel.setPosition(
				240 - missionQuestLabel.getWidth() / 2f, 593);
		xuanguanMissionGroup.addActor(missionQuestLabel);

		// getRecord
		Label recordLabel = new Label("record", game.styleB);
		recordLabel.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		recordLabel.setFontScale(0.9f);
		recordLabel.setPosition(175, 365);
		xuanguanMissionGroup.addActor(recordLabel);
		Image recordZhangImage = new Image(BaseAssets.recordXingRegion);
		recordZhangImage.setPosition(255, 370);
		xuanguanMissionGroup.addActor(recordZhangImage);

		// recordLabel
		Label[] recordItemlabel = new Label[2];
		for (i = 0; i < 2; i++) {
			if (i == 0) {
				recordItemlabel[i] = new Label("BEST SCORE", game.styleA);
				recordItemlabel[i].setPosition(88, 320);
			} else {
				recordItemlabel[i] = new Label("GET COINS", game.styleA);
				recordItemlabel[i].setPosition(88, 278);
			}
			recordItemlabel[i].setFontScale(0.65f);
			recordItemlabel[i].setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
			xuanguanMissionGroup.addActor(recordItemlabel[i]);
		}
		// Placed at y = 321, on the BEST SCORE row. Label1 at y = 279 is on GET COINS, which is
		// the reverse of the endless panel's index order.
		xuanguanMissionLabel0 = new Label("45", game.styleA);
		xuanguanMissionLabel0.setPosition(360, 321);
		xuanguanMissionLabel0.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		xuanguanMissionGroup.addActor(xuanguanMissionLabel0);

		xuanguanMissionLabel1 = new Label("45", game.styleA);
		xuanguanMissionLabel1.setPosition(360, 279);
		xuanguanMissionLabel1.setColor(104f / 255f, 34f / 255f, 1f / 255f, 1f);
		xuanguanMissionGroup.addActor(xuanguanMissionLabel1);

		// Corner pins
		Image[] dingziImage = new Image[3];
		for (i = 0; i < 3; i++) {
			dingziImage[i] = new Image(BaseAssets.dingziRegion);
			if (i == 0) {
				dingziImage[i].setPosition(64, 226);
			} else if (i == 1) {
				dingziImage[i].setPosition(398, 226);
			} else {
				dingziImage[i].setPosition(64, 617);
			}
			xuanguanMissionGroup.addActor(dingziImage[i]);
		}

		// The panel is added to the stage hidden, so it draws only once made visible.
		stage.addActor(xuanguanMissionGroup);
	}

}
