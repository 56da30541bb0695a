/*
 * Builds the pop-up panels a screen can show on a 480x800 stage: a seven-day bonus list, a timed
 * offer, a coin-doubling offer, and a two-tab shop for coin packs and characters. Coin changes are
 * not applied at once. clearCoinBuffer and clearBuffer0 split an amount into per-frame slots, and
 * render adds one slot from each to MyGame.coinNumber every frame. The panels read and write
 * static state on MyGame, such as coinNumber, CHOICE_IS, BOB_IS, isLockedInBob and LEVEL, and save
 * part of it through game.prefs. Purchase requests go out as empty message codes to MainActivity's
 * billHandler or to the Platform handler. The Load methods need the assets, label styles and Spine
 * data ready first, and render needs shopGroupLoad to have run.
 */
package com.oblaria.ninjagames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.flurry.android.FlurryAgent;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.Utils.StringUtils;
import com.oblaria.ninjagames.actor.LevelupActor;
import com.oblaria.ninjagames.actor.Renzhe0;
import com.oblaria.ninjagames.actor.Renzhe1;
import com.oblaria.ninjagames.actor.Renzhe2;
import com.oblaria.ninjagames.actor.Renzhe3;
import com.oblaria.ninjagames.actor.SpineActor;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.xuanguan.StoryModeAssets;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses inherit the stage, camera, batch, dim images, panel builders and coin buffers. The
 * panels stay hidden until a caller shows them. The buffers advance only in this render, so a
 * subclass that overrides render must call super.render or coin counts stop moving.
 */
public class BaseScreen implements Screen {

	public static final int COIN_BUFFER_TOTAL = 120;

	/**
	 * Sets up a fixed 480x800 virtual view: the stage and the camera share that size, and the
	 * batch draws in the same coordinates. The panels themselves are not built here; the Load
	 * methods build them later.
	 */
	public BaseScreen(MyGame game) {
		this.game = game;
		float s_width = 480;
		float s_height = 800;

		stage = new Stage(s_width, s_height);


		// The stage becomes the input processor at construction. A screen built later that does
		// the same takes input away from this one.
		Gdx.input.setInputProcessor(stage);

		camera = new OrthographicCamera(s_width, s_height);
		// Centring the camera at (240, 400) makes the visible area x 0..480 and y 0..800, which
		// matches the stage's own coordinates.
		camera.position.set(s_width / 2, s_height / 2, 0);
		camera.update();

		batcher = new SpriteBatch();
		// The projection is copied from camera.combined once. A later camera move needs
		// camera.update and another setProjectionMatrix before it affects the batch.
		batcher.setProjectionMatrix(camera.combined);

		touchPoint = new Vector3();

		// Four full-screen dim images share one region, and the constructor does not add any of
		// them to the stage. The daily panel hides daliyYingyingImage when it closes; the timed
		// and coin-doubling offers hide yijiYingyingImage.
		yijiYingyingImage = new Image(BaseAssets.yingying1Region);
		yijiYingyingImage.setSize(s_width, s_height);

		daliyYingyingImage = new Image(BaseAssets.yingying1Region);
		daliyYingyingImage.setSize(s_width, s_height);

		erjiYingyingImage = new Image(BaseAssets.yingying1Region);
		erjiYingyingImage.setSize(s_width, s_height);

		sanjiYingyingImage = new Image(BaseAssets.yingying1Region);
		sanjiYingyingImage.setSize(s_width, s_height);

		// Initialize the coinBuffer
		for (int i = 0; i < coinBuffer.length; i++) {
			// render credits a slot only while it is non-zero, so an all-zero coinBuffer means no
			// coins are pending.
			coinBuffer[i] = 0;
		}
	}
	
	/**
	 * Starts a new coin count of value coins spread over frameNumber frames. Anything left from
	 * the previous count is credited to MyGame.coinNumber at once, so no coins are lost.
	 * frameNumber is kept within 1 to 124, whatever frame rate it came from, so the buffer's last
	 * slot stays 0 and ends the run.
	 */
	public void clearCoinBuffer(int value, int frameNumber) {
		// For example, a frame rate of 0 becomes 1 and a frame rate of 200 becomes 124.
		frameNumber = Math.max(1, Math.min(coinBuffer.length - 1, frameNumber));
		// Credits whatever is still queued, from the current index up to the first zero slot, so
		// an unfinished count lands in full. The loop stops at that zero terminator.
		while (coinBuffer[coinBufferIndex] != 0) {
			MyGame.coinNumber+=coinBuffer[coinBufferIndex];
			coinBuffer[coinBufferIndex++] = 0;
		}
		coinBufferIndex = 0;
		for (int i = 0; i < coinBuffer.length; i++) {
			coinBuffer[i] = 0;
		}
		if(value!=0) {
			game.playSound(game.uiCountingSound);
		}
		// Small amounts move one coin per frame: value -3 fills slots 0..2 with -1 and the count
		// ends after three frames.
		if(Math.abs(value) <= frameNumber) {
			for(int i=0; i<Math.abs(value); i++) {
				coinBuffer[i] = value>0 ? 1:-1;
			}
		}else {
			// Larger amounts are split evenly and the remainder goes on the last slot. For value
			// -250 over 60 frames, each slot gets -250/60 = -4 (Java truncates toward zero). Slot
			// 59 then gets -4 + (-250 % 60) = -14, so the 60 slots sum to -250.
			for(int i=0; i<frameNumber; i++) {
				coinBuffer[i] = value/frameNumber;
			}
			coinBuffer[frameNumber-1]+=value%frameNumber;
		}
	}
	
	/**
	 * Index of the next coinBuffer slot that render will credit. clearCoinBuffer sets it back to 0
	 * after draining.
	 */
	int coinBufferIndex = 0;
	/**
	 * Queues value coins into clearBuffer0, which render adds one slot per frame, with the spread
	 * capped at 60 frames. Unlike clearCoinBuffer, it stops any running counting sound before
	 * starting it again through the two-argument playSound. Zero slots also do not end the run
	 * here: render keeps reading until clearBuffer0Index reaches 1000.
	 */
	public void clearBuffer0(int value, int frameNumber) {
		if (frameNumber > 60) {
			frameNumber = 60;
		}
		// Credits every slot left up to 1000 at once, so an earlier reward is paid in full. The
		// loop leaves the index at 1000, and the next line restarts it.
		while (clearBuffer0Index < 1000) {
			MyGame.coinNumber+=clearBuffer0[clearBuffer0Index];
			clearBuffer0[clearBuffer0Index++] = 0;
		}
		clearBuffer0Index = 0;
		
		game.stopSound(game.uiCountingSound);
		if(value!=0) {
			game.playSound(game.uiCountingSound,2);
		}
		// Clears the slots for reuse. This method and render use only the first 1000 of the 2000
		// entries.
		for (int i = 0; i < 1000; i++) {
			clearBuffer0[i] = 0;
		}
		if(value!=0) {
			// The two conditions exclude each other, so only one branch runs. When value is at
			// least frameNumber, the amount is split evenly with the remainder on the last used
			// slot. For 500 at 60 frames, each slot holds 8 and slot 59 holds 8 + 20 = 28, which
			// sums to 500.
			if(value>=frameNumber) {
				for(int i=0; i<frameNumber; i++) {
					clearBuffer0[i] = value/frameNumber;
				}
				clearBuffer0[frameNumber-1]+=value%frameNumber;
			}if(frameNumber>value) {
				int sumOfvalue = 0;
				int index = 0;
				while(true) {
					 clearBuffer0[index] = 1;
					 sumOfvalue++;
					 index = index + frameNumber/value;
					 if(sumOfvalue==value) {
						 break;
					 }
				}
			}
		}
	}
	/**
	 * Fills clearBuffer1 with the same slot layout as clearBuffer0 and restarts the counting
	 * sound. Unlike clearBuffer0, it drops any amounts still queued instead of crediting them.
	 * render in this class does not read clearBuffer1.
	 */
	public void clearBuffer1(int value, int frameNumber) {
		if (frameNumber > 60) {
			frameNumber = 60;
		}
		clearBuffer1Index = 0;
		for (int i = 0; i < 1000; i++) {
			clearBuffer1[i] = 0;
		}
		
		game.stopSound(game.uiCountingSound);
		if(value!=0) {
			game.playSound(game.uiCountingSound,2);
		}
		if(value!=0) {
			if(value>=frameNumber) {
				for(int i=0; i<frameNumber; i++) {
					clearBuffer1[i] = value/frameNumber;
				}
				clearBuffer1[frameNumber-1]+=value%frameNumber;
			}if(frameNumber>value) {
				int sumOfvalue = 0;
				int index = 0;
				while(true) {
					 clearBuffer1[index] = 1;
					 sumOfvalue++;
					 index = index + frameNumber/value;
					 if(sumOfvalue==value) {
						 break;
					 }
				}
			}
		}
	}
	/**
	 * Uses the same slot layout as clearBuffer1 but leaves the sound alone. It also prints the
	 * value and the clamped frame count to standard output. render in this class does not read
	 * clearBuffer2.
	 */
	public void clearBuffer2(int value, int frameNumber) {
		if (frameNumber > 60) {
			frameNumber = 60;
		}
		System.out.println("value = "+value+"  fram = "+frameNumber);
		clearBuffer2Index = 0;
		for (int i = 0; i < 1000; i++) {
			clearBuffer2[i] = 0;
		}
		
		if(value!=0) {
			if(value>=frameNumber) {
				for(int i=0; i<frameNumber; i++) {
					clearBuffer2[i] = value/frameNumber;
				}
				clearBuffer2[frameNumber-1]+=value%frameNumber;
			}if(frameNumber>value) {
				int sumOfvalue = 0;
				int index = 0;
				while(true) {
					clearBuffer2[index] = 1;
					 sumOfvalue++;
					 index = index + frameNumber/value;
					 if(sumOfvalue==value) {
						 break;
					 }
				}
			}
		}
	}
	/**
	 * Next slot to read in each clearBuffer array. clearBuffer0Index at 1000 means render has
	 * nothing more to read from clearBuffer0.
	 */
	public int clearBuffer0Index = 0;
	public int clearBuffer1Index = 0;
	public int clearBuffer2Index = 0;
	
	
	/**
	 * Per-frame slot arrays for the clearBuffer methods. Because frameNumber is capped at 60, a
	 * positive amount fills at most the first 60 entries.
	 */
	public int[] clearBuffer0 = new int[2000];
	public int[] clearBuffer1 = new int[2000];
	public int[] clearBuffer2 = new int[2000];

	public Image yijiYingyingImage;

	/**
	 * Dim image and panel for the seven-day bonus list, built by daliyBoundsGroupLoad and closed
	 * by its own control.
	 */
	public Image daliyYingyingImage;
	public MyGroup daliyBoundsGroup;

	public Image erjiYingyingImage;

	/**
	 * Timed-offer panel and its countdown label. The label starts as 48:00:00 and is centred on
	 * x=140 only once, when it is created.
	 */
	public MyGroup timeOfferGroup;
	public Label timeOfferTimeLeftLabel;
	
	/**
	 * Coin-doubling offer panel, built by doubleCoinInGroupLoad.
	 */
	public MyGroup doubleCoinInGroup;

	public Image sanjiYingyingImage;
	/**
	 * Shop panel holding the role tab and the coin tab, built by shopGroupLoad and opened by
	 * workOnShopGroup.
	 */
	public MyGroup shopGroup;

	/**
	 * Lock and tick icons for character indices 0..3, driven by MyGame.isLockedInBob and
	 * MyGame.BOB_IS.
	 */
	public Image[] shopSuoImage = new Image[4];
	public Image[] shopGouImage = new Image[4];

	/**
	 * Overlays on the inactive shop tab; clicking one switches to its tab. After any tab switch,
	 * only one of the two is visible.
	 */
	public Image shopCoinYingyingImage;
	public Group shopBackGroup;

	public Group shopCoinGroup;
	public Group shopRoleGroup;

	/**
	 * Per-character description groups and price labels. Selecting a character leaves only the
	 * entries for MyGame.CHOICE_IS visible.
	 */
	Group[] explainTextGroup = new Group[4];
	Label[] bobValueLabel = new Label[4];
	
	public Image shopRoleYingyingImage;
	/**
	 * Level-up marker that takes LevelGroupLabel's place once the star count reaches the threshold
	 * for the current level.
	 */
	public LevelupActor shopLevelupActor;
	/**
	 * LevelGroupLabel shows stars against the threshold, or MAX. levelLabel shows the level number
	 * as it was when the shop was built.
	 */
	public Label LevelGroupLabel,levelLabel;
	public Image renwuLevelImage;
	
	public Image shengjiXingImage;

	/**
	 * render refreshes shopCoinNumberLabel every frame while the shop is visible.
	 */
	Label shopCoinNumberLabel,shopTiliNumberlabel;

	public MyGroup rateGroup;

	/**
	 * Per-frame coin amounts for clearCoinBuffer. There are 125 slots, so a spread of up to 124
	 * frames still leaves a zero at the end for render to stop on.
	 */
	int[] coinBuffer = new int[125];

	/**
	 * One Spine preview per character index, created in shopGroupLoad. Only the MyGame.CHOICE_IS
	 * preview is kept visible.
	 */
	public SpineActor[] renzheSpineActor;

	/**
	 * Three buttons stacked at one spot: 0 takes coins and unlocks (it shows the price), 1 equips,
	 * 2 marks the equipped character. The rule used throughout: a locked CHOICE_IS shows 0; an
	 * unlocked one shows 2 if it equals BOB_IS and 1 otherwise.
	 */
	public Group[] equippedGroup = new Group[3];
	
	/**
	 * Supplies the sounds, label styles, prefs and asset manager that the panels use.
	 */
	public MyGame game;

	public Stage stage;
	public OrthographicCamera camera;
	public SpriteBatch batcher;
	public Vector3 touchPoint;

	/**
	 * Turns a coin-pack group into a button. It grows to 1.03 while pressed, around the origin the
	 * caller set. A click plays the button sound and sends index as an empty message to
	 * MainActivity's billHandler; shopGroupLoad passes the pack position 0..5.
	 */
	void handleGroup(final Group group, final int index) {
		group.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				group.setScale(1.03f);
				return super.touchDown(event, index, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				group.setScale(1);
				super.touchUp(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				MainActivity.getInstance().billHandler.sendEmptyMessage(index);
			}
		});
	}

	/**
	 * Parts of the seven day rows, indexed by day 0..6. setDayState decides which part of each
	 * pair is visible.
	 */
	public Image[] BounsDiImage = new Image[7];
	public Image[] BounsHeidiImage = new Image[7];
	public Label[] BounsDayLabel = new Label[7];
	public Label[] BounsDayIndexLabel = new Label[7];
	public Image[] BounsDayCoinImage = new Image[7];
	public Image[] BounsDayheiCoinImage = new Image[7];
	public Image[] BounsDayChengImage = new Image[7];
	public Image[] BounsDayheiChengImage = new Image[7];
	public Label[] BounsDayCoinLabel = new Label[7];
	public Image[] BounsImage0 = new Image[7];
	public Image[] BounsImage1 = new Image[7];
	public Image[] bounsGouImages = new Image[7];
	public Group[] dayGroup = new Group[7];

	/**
	 * Builds the hidden seven-day bonus panel. It needs game.styleA, game.styleB,
	 * Constants.DAY_BONUS and game.bonusCount0/bonusCount1 to be set first, because each row's
	 * text and starting state are taken from them here.
	 */
	public void daliyBoundsGroupLoad() {
		daliyBoundsGroup = new MyGroup();
		daliyBoundsGroup.setVisible(false);

		Image daliyBoundsLiangdi0Imaeg = new Image(BaseAssets.baidiRegion);
		daliyBoundsLiangdi0Imaeg.setColor(0.7019608f, 0.7254902f, 0.61960787f,
				1.0f);
		daliyBoundsLiangdi0Imaeg.setSize(390, 370);
		daliyBoundsLiangdi0Imaeg.setPosition(45, 350);
		daliyBoundsGroup.addActor(daliyBoundsLiangdi0Imaeg);
		Image daliyBoundsLiangdi1Imaeg = new Image(BaseAssets.baidiRegion);
		daliyBoundsLiangdi1Imaeg.setColor(0.41568628f, 0.43137255f,
				0.35686275f, 1);
		daliyBoundsLiangdi1Imaeg.setSize(390, 300);
		daliyBoundsLiangdi1Imaeg.setPosition(45, 110);
		daliyBoundsGroup.addActor(daliyBoundsLiangdi1Imaeg);

		Image daliyBoundsLiangdiImage = new Image(
				BaseAssets.gameoverLiangdiRegion);
		daliyBoundsLiangdiImage.setPosition(45, 350);
		daliyBoundsGroup.addActor(daliyBoundsLiangdiImage);

		// Top and bottom edges of 90 and 44, with a 560 middle, give a patch 694 units tall, drawn
		// from y=85.
		NinePatch hongdiPatch = new NinePatch(BaseAssets.gameoverHongdiRegion,
				0, 0, 90, 44);
		hongdiPatch.setMiddleHeight(560);
		Image hongdiImage = new Image(hongdiPatch);
		hongdiImage.setPosition(6, 85);
		daliyBoundsGroup.addActor(hongdiImage);

		Image daliyBoundsLogoImage = new Image(
				StoryModeAssets.daliyBoundsLogoRegion);
		daliyBoundsLogoImage.setPosition(105, 708);
		daliyBoundsGroup.addActor(daliyBoundsLogoImage);

		// Close button
		Group daliyBoundsChaGroup = new Group();
		Image daliyBoundsCha0Image = new Image(BaseAssets.cha0Region);
		daliyBoundsCha0Image.setScale(0.65f);
		daliyBoundsCha0Image.setPosition(0, 0);
		daliyBoundsChaGroup.addActor(daliyBoundsCha0Image);
		daliyBoundsChaGroup.setPosition(405, 705);

		Image daliyBoundsCha1Image = new Image(BaseAssets.cha1Region);
		daliyBoundsCha1Image.setPosition(15, 15);
		daliyBoundsChaGroup.addActor(daliyBoundsCha1Image);
		daliyBoundsGroup.addActor(daliyBoundsChaGroup);

		// Sizing the group to the 0.65-scaled picture gives it a hit area of that size. The
		// centred origin makes the 1.03 press scale grow in place.
		daliyBoundsChaGroup.setSize(daliyBoundsCha0Image.getWidth() * 0.65f,
				daliyBoundsCha0Image.getHeight() * 0.65f);
		daliyBoundsChaGroup.setOrigin(daliyBoundsChaGroup.getWidth() / 2,
				daliyBoundsChaGroup.getHeight() / 2);
		daliyBoundsChaGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				daliyBoundsChaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				daliyBoundsChaGroup.setScale(1.0f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Closing hides only the daily dim image and slides the panel out; the bonus
				// counters stay as they were.
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				daliyYingyingImage.setVisible(false);
				daliyBoundsGroup.groupOut();
			}
		});
		
		// Row backgrounds: the normal one for open days and a darker one for claimed days.
		// setDayState shows one of the two.
		NinePatch diPatch = new NinePatch(BaseAssets.buttonDi0Region, 10, 40,
				10, 20);
		diPatch.setMiddleHeight(32.0f);
		diPatch.setMiddleWidth(312.0f);

		NinePatch heidiPatch = new NinePatch(StoryModeAssets.buttonDi2Region,
				10, 20, 10, 20);
		heidiPatch.setMiddleHeight(32f);
		heidiPatch.setMiddleWidth(332f);

		NinePatch dayBonus0Patch = new NinePatch(
				StoryModeAssets.dayBonus0Region, 12, 12, 12, 12);
		dayBonus0Patch.setMiddleWidth(338);
		dayBonus0Patch.setMiddleHeight(38);

		NinePatch dayBonus1Patch = new NinePatch(
				StoryModeAssets.dayBonus1Region, 12, 12, 12, 12);
		dayBonus1Patch.setMiddleHeight(38);
		dayBonus1Patch.setMiddleWidth(338f);

		for (int i = 0; i < 7; i++) {
			dayGroup[i] = new Group();
			dayGroup[i].setSize(362f, 62f);
			dayGroup[i].setOrigin(181, 31);
			// Row i sits at y = 628 - 80.5*i, so day 1 is at 628, day 4 (i=3) at 386.5 and day 7
			// at 145.
			dayGroup[i].setPosition(59f, 628 - i * 80.5f);

			BounsDiImage[i] = new Image(diPatch);
			BounsDiImage[i].setPosition(0, 0);
			dayGroup[i].addActor(BounsDiImage[i]);

			BounsHeidiImage[i] = new Image(heidiPatch);
			BounsHeidiImage[i].setPosition(0, 0);
			dayGroup[i].addActor(BounsHeidiImage[i]);
			daliyBoundsGroup.addActor(dayGroup[i]);

			BounsDayLabel[i] = new Label("day", game.styleB);
			BounsDayLabel[i].setColor(0.40784314f,0.13333334f,0.003921569f, 1);
			BounsDayLabel[i].setFontScale(1.5f);
			BounsDayLabel[i].setPosition(14, 30);
			dayGroup[i].addActor(BounsDayLabel[i]);

			BounsDayIndexLabel[i] = new Label(Integer.toString(i + 1),
					game.styleA);
			BounsDayIndexLabel[i].setColor(0.40784314f,0.13333334f,0.003921569f, 1);
			BounsDayIndexLabel[i].setFontScale(1.5f);
			BounsDayIndexLabel[i].setPosition(85, 15);
			dayGroup[i].addActor(BounsDayIndexLabel[i]);

			BounsDayCoinImage[i] = new Image(BaseAssets.coinRegion);
			BounsDayCoinImage[i].setScale(0.55f);
			BounsDayCoinImage[i].setPosition(132, 16);
			dayGroup[i].addActor(BounsDayCoinImage[i]);

			BounsDayheiCoinImage[i] = new Image(StoryModeAssets.heiCoinRegion);
			BounsDayheiCoinImage[i].setPosition(132, 16);
			dayGroup[i].addActor(BounsDayheiCoinImage[i]);

			BounsDayChengImage[i] = new Image(BaseAssets.gongyongchengRegion);
			BounsDayChengImage[i].setScale(0.7f);
			BounsDayChengImage[i].setPosition(174, 24);
			dayGroup[i].addActor(BounsDayChengImage[i]);

			BounsDayheiChengImage[i] = new Image(StoryModeAssets.heiChengRegion);
			BounsDayheiChengImage[i].setPosition(174, 24);
			dayGroup[i].addActor(BounsDayheiChengImage[i]);

			// Shows the base amount from Constants.DAY_BONUS. The doubling applied on claim when
			// character 1 is unlocked does not appear in this text.
			BounsDayCoinLabel[i] = new Label("" + Constants.DAY_BONUS[i],
					game.styleA);
			BounsDayCoinLabel[i].setColor(1, 0.84313726f, 0.2509804f, 1);
			BounsDayCoinLabel[i].setFontScale(0.9f);
			BounsDayCoinLabel[i].setPosition(200, 15);
			dayGroup[i].addActor(BounsDayCoinLabel[i]);

			bounsGouImages[i] = new Image(BaseAssets.gouRegion);
			bounsGouImages[i].setPosition(290, 10);
			bounsGouImages[i].setVisible(true);
			dayGroup[i].addActor(bounsGouImages[i]);

			// BounsImage0 and BounsImage1 are added last, so they draw above the rest of the row.
			// State 0 shows the first and state 1 the second.
			BounsImage0[i] = new Image(dayBonus0Patch);
			BounsImage0[i].setPosition(0, 0);
			dayGroup[i].addActor(BounsImage0[i]);

			BounsImage1[i] = new Image(dayBonus1Patch);
			BounsImage1[i].setPosition(0, 0);
			dayGroup[i].addActor(BounsImage1[i]);

			// State 2 goes to days before bonusCount1, state 0 to the day equal to bonusCount0,
			// and state 1 to the rest. The first test wins. With bonusCount1 = 3 and bonusCount0 =
			// 3, rows 0-2 get 2, row 3 gets 0 and rows 4-6 get 1.
			if (i < game.bonusCount1) {
				setDayState(i, 2);
			} else {
				if (i == game.bonusCount0) {
					setDayState(i, 0);
				} else {
					setDayState(i, 1);
				}
			}
			System.out.println("day0 = " + game.bonusCount0 + "   day1 = "
					+ game.bonusCount1);

			// The row index is passed so the click can compare it with game.bonusCount0.
			addListenerOnDayGroup(dayGroup[i], i);
		}
	}

	/**
	 * Switches row i between three looks. State 2 shows the darker background, grey text, the dark
	 * coin and cheng images, and the tick. States 0 and 1 keep the normal look and differ only in
	 * which of BounsImage0 or BounsImage1 shows. i must be 0..6, and any other state value gives
	 * the normal look with neither overlay.
	 */
	public void setDayState(int i, int state) {
		BounsDiImage[i].setVisible(state != 2);
		BounsHeidiImage[i].setVisible(state == 2);

		if (state != 2) {
			BounsDayLabel[i].setColor(0.40784314f,0.13333334f,0.003921569f, 1);
			BounsDayIndexLabel[i].setColor(0.40784314f,0.13333334f,0.003921569f, 1);
			BounsDayCoinLabel[i].setColor(1, 0.84313726f, 0.2509804f, 1);
		} else {
			BounsDayLabel[i].setColor(0.13333334f,0.13333334f,0.13333334f, 1);
			BounsDayIndexLabel[i].setColor(0.13333334f,0.13333334f,0.13333334f, 1);
			BounsDayCoinLabel[i].setColor(0.5764706f,0.5764706f,0.5764706f, 1);
		}

		BounsDayCoinImage[i].setVisible(state != 2);
		BounsDayheiCoinImage[i].setVisible(state == 2);
		BounsDayChengImage[i].setVisible(state != 2);
		BounsDayheiChengImage[i].setVisible(state == 2);

		BounsImage0[i].setVisible(state == 0);
		BounsImage1[i].setVisible(state == 1);
		bounsGouImages[i].setVisible(state == 2 ? true : false);
	}

	/**
	 * Day rows grow to 1.03 while pressed. A click claims a reward only when game.bonusCount0 is
	 * not -1 and equals this row's index. Other rows do nothing, and so does every row once a
	 * claim has set bonusCount0 to -1.
	 */
	void addListenerOnDayGroup(final Group group, final int index) {
		group.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				group.setScale(1.03f);
				return super.touchDown(event, index, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				group.setScale(1f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (game.bonusCount0 == -1) {
					return;
				}
				if (index != game.bonusCount0) {
					return;
				}
				// The claim count is saved and flushed before the reward is queued; after the
				// claim no row responds.
				game.bonusCount1++;
				game.bonusCount0 = -1;

				game.prefs.putInteger("bonusCount1", game.bonusCount1);
				game.prefs.flush();

				// The reward goes through clearBuffer0, so it counts up over at most 60 frames. It
				// is DAY_BONUS[index], doubled when MyGame.isLockedInBob[1] is false. If
				// DAY_BONUS[index] were 100 and character 1 were unlocked, 200 coins would be
				// queued.
				clearBuffer0(Constants.DAY_BONUS[index]*(MyGame.isLockedInBob[1]?1:2), Gdx.graphics.getFramesPerSecond());

				// Logs the claimed day, counted from 1, to FlurryAgent under the View event.
				Map<String, String> map = new HashMap<String, String>();
				map.put("daily_bonus", "daily_bonus_" + (index + 1));
				FlurryAgent.logEvent("View", map);

				// Greys the claimed row at once, then records the claim day with DGlobalPrefences
				// using its serverTime.
				setDayState(index, 2);
				DGlobalPrefences.SetBonusDay(DGlobalPrefences.serverTime);
			}
		});

	}

	// 秒杀
	public void timeOfferGroupLoad() {
		// Builds the hidden timed-offer panel: layered backgrounds, offer pictures with pulsing
		// badges, a description box with rivets, a countdown and a priced button. It needs
		// game.styleA, game.styleB and the StoryModeAssets regions loaded. The countdown text is
		// only set to its starting value here.
		timeOfferGroup = new MyGroup();

		// 背景兰灰底
		Image liangdiImage0 = new Image(BaseAssets.baidiRegion);
		liangdiImage0.setColor(0.7019608f, 0.7254902f, 0.61960787f, 1.0f);
		liangdiImage0.setSize(390f, 320f);
		liangdiImage0.setPosition(45f, 400f);
		timeOfferGroup.addActor(liangdiImage0);

		Image liangdiImage1 = new Image(BaseAssets.baidiRegion);
		liangdiImage1.setColor(0.41568628f, 0.43137255f, 0.35686275f, 1);
		liangdiImage1.setSize(390f, 320f);
		liangdiImage1.setPosition(45f, 120f);
		timeOfferGroup.addActor(liangdiImage1);

		Image gameoverLiangdiImage = new Image(
				BaseAssets.gameoverLiangdiRegion);
		gameoverLiangdiImage.setPosition(45, 350);
		timeOfferGroup.addActor(gameoverLiangdiImage);

		NinePatch hongdiPatch = new NinePatch(BaseAssets.gameoverHongdiRegion,
				0, 0, 90, 44);
		hongdiPatch.setMiddleHeight(560);
		Image hongdiImage = new Image(hongdiPatch);
		hongdiImage.setPosition(6, 85);
		timeOfferGroup.addActor(hongdiImage);

		// 特卖
		Image temaiOfferImage = new Image(StoryModeAssets.temaiOfferRegion);
		temaiOfferImage.setPosition(90, 705);
		timeOfferGroup.addActor(temaiOfferImage);

		Image temaiRenwuImage = new Image(StoryModeAssets.temaiRenwuRegion);
		temaiRenwuImage.setPosition(70, 430);
		timeOfferGroup.addActor(temaiRenwuImage);

		Image valueImage = new Image(StoryModeAssets.ValueRegion);
		valueImage.setPosition(45, 565);
		timeOfferGroup.addActor(valueImage);

		NinePatch temaiAdPatch = new NinePatch(StoryModeAssets.temaiAddiRegion,
				15, 15, 15, 15);
		temaiAdPatch.setMiddleWidth(95);
		temaiAdPatch.setMiddleHeight(93);

		Image temaiAdDiImage = new Image(temaiAdPatch);
		temaiAdDiImage.setPosition(274, 567);
		timeOfferGroup.addActor(temaiAdDiImage);

		Image temaiAdImage = new Image(StoryModeAssets.temaiAdRegion);
		temaiAdImage.setPosition(275, 565);
		timeOfferGroup.addActor(temaiAdImage);

		Image freeImage = new Image(StoryModeAssets.freeRegion);
		freeImage.setPosition(320, 575);
		freeImage.setOrigin(freeImage.getWidth() / 2, freeImage.getHeight() / 2);
		// The badge pulses forever between scale 1 and 1.3, taking 0.75 seconds each way. It grows
		// around its centre because its origin was set just above.
		freeImage.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.3f, 1.3f, 0.75f),
				Actions.scaleTo(1f, 1f, 0.75f))));

		timeOfferGroup.addActor(freeImage);

		NinePatch temaiCoinPatch = new NinePatch(
				StoryModeAssets.temaiCoinDiRegion, 15, 15, 15, 15);
		temaiCoinPatch.setMiddleWidth(95);
		temaiCoinPatch.setMiddleHeight(96);
		Image temaiCoinDiImage = new Image(temaiCoinPatch);
		temaiCoinDiImage.setPosition(275, 430);
		timeOfferGroup.addActor(temaiCoinDiImage);

		Image temaiCoinImage = new Image(StoryModeAssets.temaiCoinRegion);
		temaiCoinImage.setPosition(275, 430);
		timeOfferGroup.addActor(temaiCoinImage);

		Image qianImage = new Image(StoryModeAssets.qianRegion);
		qianImage.setPosition(310, 436);
		qianImage.setOrigin(qianImage.getWidth() / 2, qianImage.getHeight() / 2);
		qianImage.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(1.3f, 1.3f, 0.75f),
				Actions.scaleTo(1f, 1f, 0.75f))));
		timeOfferGroup.addActor(qianImage);

		NinePatch temaiDingzidiPatch = new NinePatch(
				BaseAssets.gameoverDiRegion, 50, 50, 20, 20);
		temaiDingzidiPatch.setMiddleWidth(274);
		temaiDingzidiPatch.setMiddleHeight(153);
		Image temaiDingzidiImage = new Image(temaiDingzidiPatch);
		temaiDingzidiImage.setPosition(53, 225);
		timeOfferGroup.addActor(temaiDingzidiImage);

		// 四个顶点的铆钉
		Image[] dingziImage = new Image[4];
		// Rivets go on the four corners of the description box, at x 64 and 400 and y 230 and 396.
		for (int i = 0; i < 4; i++) {
			dingziImage[i] = new Image(BaseAssets.dingziRegion);
			if (i == 0) {
				dingziImage[i].setPosition(64, 396);
			} else if (i == 1) {
				dingziImage[i].setPosition(400, 396);
			} else if (i == 2) {
				dingziImage[i].setPosition(64, 230);
			} else {
				dingziImage[i].setPosition(400, 230);
			}
			timeOfferGroup.addActor(dingziImage[i]);
		}

		// 详情
		Image[] temaiDingziDiImage = new Image[3];
		// Three strips form the description box: 6-unit edges at y 249 and 370, with a 108-unit
		// body between them starting at y 259.
		for (int i = 0; i < 3; i++) {
			temaiDingziDiImage[i] = new Image(BaseAssets.baidiRegion);
			temaiDingziDiImage[i].setColor(0.8901961f, 0.7137255f, 0.48235294f,
					1f);
			if (i == 0) {
				temaiDingziDiImage[i].setSize(370, 6);
				temaiDingziDiImage[i].setPosition(55, 249);
			} else if (i == 1) {
				temaiDingziDiImage[i].setSize(370, 108);
				temaiDingziDiImage[i].setPosition(55, 259);
			} else {
				temaiDingziDiImage[i].setSize(370, 6);
				temaiDingziDiImage[i].setPosition(55, 370);
			}
			timeOfferGroup.addActor(temaiDingziDiImage[i]);
		}

		Label label0 = new Label("Special offer includes A GIRL NINJA, ",
				game.styleB);
		label0.setPosition(70, 320);
		label0.setFontScale(0.7f);
		label0.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		timeOfferGroup.addActor(label0);

		Label label1 = new Label("1000 COINS and REMOVE AD. Bundle ",
				game.styleB);
		label1.setPosition(70, 290);
		label1.setFontScale(0.7f);
		label1.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		timeOfferGroup.addActor(label1);

		Label label2 = new Label("on sale, 700% VALUE! FLASH SALE!",
				game.styleB);
		label2.setPosition(70, 260);
		label2.setFontScale(0.7f);
		label2.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		timeOfferGroup.addActor(label2);

		NinePatch timeLeftPatch = new NinePatch(
				StoryModeAssets.temaiShijianDiRegion, 30, 30, 30, 30);
		timeLeftPatch.setMiddleWidth(125f);
		timeLeftPatch.setMiddleHeight(21);
		Image timeLeftImage = new Image(timeLeftPatch);
		timeLeftImage.setPosition(52, 137);
		timeOfferGroup.addActor(timeLeftImage);

		Group timeOfferChaGroup = new Group();
		// This control hides yijiYingyingImage, not the daily dim image, before sliding the panel
		// out.
		timeOfferChaGroup.setPosition(408, 705);

		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setPosition(0, 0);
		cha0Image.setScale(0.65f);
		timeOfferChaGroup.addActor(cha0Image);

		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(15, 14);
		timeOfferChaGroup.addActor(cha1Image);

		timeOfferChaGroup.setSize(cha0Image.getWidth() * 0.65f,
				cha0Image.getHeight() * 0.65f);
		timeOfferChaGroup.setOrigin(timeOfferChaGroup.getWidth() / 2,
				timeOfferChaGroup.getHeight() / 2);
		timeOfferGroup.addActor(timeOfferChaGroup);
		timeOfferChaGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				timeOfferChaGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				timeOfferChaGroup.setScale(1.0f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				yijiYingyingImage.setVisible(false);
				timeOfferGroup.groupOut();
			}
		});

		Label timeLeftLabel = new Label("TIME LEFT", game.styleB);
		timeLeftLabel.setPosition(90, 175);
		timeLeftLabel.setFontScale(0.85f);
		timeLeftLabel.setColor(0.48235294f, 0.8627451f, 0.9529412f, 1);
		timeOfferGroup.addActor(timeLeftLabel);

		// 倒计时
		timeOfferTimeLeftLabel = new Label("48:00:00", game.styleA);
		timeOfferTimeLeftLabel.setFontScale(1.3f);
		timeOfferTimeLeftLabel.setColor(0.48235294f, 0.8627451f, 0.9529412f, 1);
		// Centred on x=140 using its width at creation. A later countdown text of a different
		// length keeps this left edge.
		timeOfferTimeLeftLabel.setPosition(140
				- timeOfferTimeLeftLabel.getTextBounds().width / 2, 145);
		timeOfferGroup.addActor(timeOfferTimeLeftLabel);

		Label explainLabel = new Label("EXPLAIN", game.styleB);
		explainLabel.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		explainLabel.setFontScale(0.9f);
		explainLabel.setPosition(240 - explainLabel.getWidth() / 2, 375);
		timeOfferGroup.addActor(explainLabel);

		Group moneyGroup = new Group();
		game.addActionOnGroup(moneyGroup);
		moneyGroup.setPosition(250, 138);

		NinePatch moneypatch = new NinePatch(BaseAssets.buttonDi0Region, 10,
				40, 25, 30);
		moneypatch.setMiddleHeight(22.0f);
		moneypatch.setMiddleWidth(120.0f);
		Image moneyImage = new Image(moneypatch);
		moneyImage.setPosition(0, 0);

		moneyGroup.addActor(moneyImage);
		timeOfferGroup.addActor(moneyGroup);

		// Float.toString(4.99f) gives 4.99, so the label reads $4.99.
		Label moneyLabel = new Label("$" + Float.toString(4.99f), game.styleA);
		moneyLabel.setFontScale(1.5f);
		moneyLabel.setColor(1, 0.9254902f, 0.7058824f, 1);
		moneyLabel.setPosition(28, 22);
		moneyGroup.addActor(moneyLabel);

		// Sized and centred after its children exist, so the press scale grows around the middle
		// of the button picture.
		moneyGroup.setSize(moneyImage.getWidth(), moneyImage.getHeight());
		moneyGroup.setOrigin(moneyGroup.getWidth() / 2,
				moneyGroup.getHeight() / 2);
		moneyGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				moneyGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				moneyGroup.setScale(1.0f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				// Logs the tap to FlurryAgent, sends empty message 6 to billHandler and closes the
				// panel at once, without waiting for anything in reply.
				Map<String, String> map = new HashMap<String, String>();
				map.put("LTO_buy", "LTO_buy");
				FlurryAgent.logEvent("LTO", map);

				MainActivity.getInstance().billHandler.sendEmptyMessage(6);
				yijiYingyingImage.setVisible(false);
				timeOfferGroup.groupOut();
			}
		});

		timeOfferGroup.setVisible(false);
	}

	public void doubleCoinInGroupLoad() {
		// Builds the hidden coin-doubling offer panel: a backdrop, a title picture, a control that
		// closes it, a text box, an animated price and coin picture, and an OK button that sends a
		// purchase message.
		doubleCoinInGroup = new MyGroup();
		doubleCoinInGroup.setVisible(false);

		Group diGroup = new Group();
		NinePatch juanzhou2Di = new NinePatch(BaseAssets.juanzhou2Region, 12,
				12, 5, 5);
		juanzhou2Di.setMiddleWidth(372);
		Image juanzhou2DiImage = new Image(juanzhou2Di);
		juanzhou2DiImage.setPosition(42, 370);
		diGroup.addActor(juanzhou2DiImage);

		NinePatch juanzhou1Di = new NinePatch(BaseAssets.juanzhou1Region, 12,
				12, 1, 1);
		juanzhou1Di.setMiddleWidth(372f);
		juanzhou1Di.setMiddleHeight(105f);
		Image juanzhou1Di0 = new Image(juanzhou1Di);
		juanzhou1Di0.setPosition(42, 280);
		diGroup.addActor(juanzhou1Di0);

		// Only the last middle height, 225, counts. The second Image takes its size from the patch
		// as it is at this point.
		juanzhou1Di.setMiddleHeight(150f);
		juanzhou1Di.setMiddleHeight(225f);
		Image juanzhou1Di1 = new Image(juanzhou1Di);
		juanzhou1Di1.setPosition(42, 400);
		diGroup.addActor(juanzhou1Di1);

		Image juanzhou3Image = new Image(BaseAssets.juanzhou3Region);
		juanzhou3Image.setPosition(42, 258);
		diGroup.addActor(juanzhou3Image);

		doubleCoinInGroup.addActor(diGroup);

		NinePatch juanzhou0Patch = new NinePatch(BaseAssets.juanzhou0Region,
				60, 60, 0, 0);
		juanzhou0Patch.setMiddleWidth(345f);
		Image juanzhou0Image = new Image(juanzhou0Patch);
		juanzhou0Image.setPosition(8, 620);
		doubleCoinInGroup.addActor(juanzhou0Image);

		Image tiliLoagImage = new Image(BaseAssets.doubleCoinsLogoRegion);
		tiliLoagImage.setPosition(65, 625);
		doubleCoinInGroup.addActor(tiliLoagImage);

		Group ChaGroup = new Group();
		ChaGroup.setPosition(408, 648);
		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setPosition(0, 0);
		cha0Image.setScale(0.65f);
		ChaGroup.addActor(cha0Image);
		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(15, 14);
		ChaGroup.addActor(cha1Image);

		// Same sizing as the daily panel's control: the hit area matches the 0.65-scaled picture
		// and the press scale grows from the centre.
		ChaGroup.setSize(cha0Image.getWidth() * 0.65f,
				cha0Image.getHeight() * 0.65f);
		ChaGroup.setOrigin(ChaGroup.getWidth() / 2, ChaGroup.getHeight() / 2);
		doubleCoinInGroup.addActor(ChaGroup);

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
				ChaGroup.setScale(1.0f);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				yijiYingyingImage.setVisible(false);
				doubleCoinInGroup.groupOut();
			}
		});

		Image ziDiImage;
		for (int i = 0; i < 3; i++) {
			ziDiImage = new Image(BaseAssets.baidiRegion);
			if (i == 0) {
				ziDiImage.setSize(379, 6);
				// Each strip is centred on x=241; for the 379-wide strips, x = 241 - 379/2 = 51.5.
				ziDiImage.setPosition(241 - ziDiImage.getWidth() / 2, 515);
			} else if (i == 1) {
				ziDiImage.setSize(379, 101);
				ziDiImage.setPosition(241 - ziDiImage.getWidth() / 2, 408);
			} else {
				ziDiImage.setSize(379, 6);
				ziDiImage.setPosition(241 - ziDiImage.getWidth() / 2, 396);
			}

			ziDiImage.setColor(0.8901961f, 0.7137255f, 0.48235294f, 1f);
			doubleCoinInGroup.addActor(ziDiImage);
		}

		Label label0 = new Label("ONLY          YOU CAN", game.styleB);
		label0.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		label0.setPosition(70, 460);
		doubleCoinInGroup.addActor(label0);

		Label label1 = new Label("DOUBLE ALL COIN PICKUPS!", game.styleB);
		label1.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		label1.setPosition(70, 420);
		doubleCoinInGroup.addActor(label1);

		Label label2 = new Label("$2.99", game.styleB);
		label2.setColor(Color.RED);
		label2.setPosition(150, 468);
		label2.setFontScale(1.2f);
		label2.setOrigin(label2.getWidth() / 2, label2.getHeight() / 2);
		// The price label doubles in size over 2 seconds and shrinks back over 2, forever. It
		// scales about the centre set on the line above.
		label2.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(2, 2, 2), Actions.scaleTo(1, 1, 2))));
		doubleCoinInGroup.addActor(label2);

		Image doubleCoin1Image = new Image(BaseAssets.doubleCoins1Region);
		doubleCoin1Image.setPosition(170, 485);
		doubleCoin1Image.setOrigin(doubleCoin1Image.getWidth() / 2,
				doubleCoin1Image.getHeight() / 2);
		// Turns one full circle every 5 seconds. A negative rotateBy turns clockwise in libGDX's
		// y-up coordinates.
		doubleCoin1Image.addAction(Actions.forever(Actions.rotateBy(-360f,
				5.0f)));
		doubleCoinInGroup.addActor(doubleCoin1Image);

		Image doubleCoin0Image = new Image(BaseAssets.doubleCoins0Region);
		doubleCoin0Image.setPosition(210, 525);
		doubleCoinInGroup.addActor(doubleCoin0Image);

		NinePatch ImageDi = new NinePatch(BaseAssets.buttonDi0Region, 10, 40,
				10, 10);
		ImageDi.setMiddleWidth(120);
		ImageDi.setMiddleHeight(60);

		Group okGroup = new Group();
		Image okDiImage = new Image(ImageDi);
		okGroup.addActor(okDiImage);
		Image okImage = new Image(BaseAssets.doubleOkRegion);
		okImage.setPosition(52, 20);
		okGroup.addActor(okImage);
		// The group has no size of its own, so touches land only on its children. The origin is
		// the centre of the background image, for the press scale.
		okGroup.setOrigin(okDiImage.getWidth() / 2, okDiImage.getHeight() / 2);

		// Centres the button horizontally: x = 240 - width/2.
		okGroup.setPosition(240 - okDiImage.getWidth() / 2, 305);
		okGroup.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				okGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				okGroup.setScale(1.0f);
				super.touchUp(event, x, y, pointer, button);
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// OK closes the panel first, then sends empty message 7 to billHandler.
				game.playSound(game.uiButtonSound);
				yijiYingyingImage.setVisible(false);
				doubleCoinInGroup.groupOut();

				MainActivity.getInstance().billHandler.sendEmptyMessage(7);
			}
		});
		doubleCoinInGroup.addActor(okGroup);
	}

	// 金币商城与角色商城
	public void shopGroupLoad() {
		// Builds the hidden shop: a shared header with a back button, level and coin counts, plus
		// two tabs. The role tab has character cards, descriptions, the three stacked buttons and
		// Spine previews; the coin tab has six packs. It reads MyGame.LEVEL, xingxingNumber,
		// coinNumber, isLockedInBob, CHOICE_IS and BOB_IS as they are at build time, and needs the
		// skeleton files loaded in game.manager.
		shopGroup = new MyGroup();
		shopCoinGroup = new Group();
		shopRoleGroup = new Group();

		Image yanse0Image = new Image(BaseAssets.baidiRegion);
		yanse0Image.setColor(0.5803922f, 0.59607846f, 0.5254902f, 1.0f);
		yanse0Image.setSize(480f, 400f);
		yanse0Image.setPosition(0, 300f);

		Image yanse1Image = new Image(BaseAssets.baidiRegion);
		yanse1Image.setColor(0.41568628f, 0.43137255f, 0.35686275f, 1);
		yanse1Image.setSize(480f, 400f);
		yanse1Image.setPosition(0, 0f);

		shopGroup.addActor(yanse0Image);
		shopGroup.addActor(yanse1Image);

		Image liangdi0Image = new Image(BaseAssets.shangdianLiangdiRegion);
		// Centres the picture on the 480-wide view, shifted by an extra half unit.
		liangdi0Image.setPosition((480 - liangdi0Image.getWidth()) / 2 + 0.5f,
				300f);
		shopGroup.addActor(liangdi0Image);

		NinePatch shopDipatch = new NinePatch(BaseAssets.shopDiRegion, 0, 0,
				175, 15);
		shopDipatch.setMiddleHeight(610);

		Image shopDiImage = new Image(shopDipatch);
		shopDiImage.setPosition(0, 0);
		shopGroup.addActor(shopDiImage);

		Image roleShopImage = new Image(BaseAssets.roleShopRegion);
		roleShopImage.setPosition(13, 581f);
		shopGroup.addActor(roleShopImage);

		// While the tab is active, this transparent image only plays the button sound on a tap.
		// While the tab is inactive, the overlay added after it covers the same area and takes the
		// tap instead.
		Image roleToumingImage = new Image(BaseAssets.toumingRegion);
		roleToumingImage.setSize(roleShopImage.getWidth(),
				roleShopImage.getHeight());
		roleToumingImage.setPosition(13, 581f);
		shopGroup.addActor(roleToumingImage);

		roleToumingImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
			}
		});

		shopRoleYingyingImage = new Image(BaseAssets.yingying1Region);
		shopRoleYingyingImage.setSize(roleShopImage.getWidth(),
				roleShopImage.getHeight());
		shopRoleYingyingImage.setPosition(13, 581f);
		shopGroup.addActor(shopRoleYingyingImage);

		// Tapping the overlay on the inactive role tab switches to the role view. It then
		// refreshes the locks, the tick, the visible preview and the stacked buttons from MyGame's
		// current values.
		shopRoleYingyingImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				shopCoinYingyingImage.setVisible(true);
				shopRoleYingyingImage.setVisible(false);
				shopRoleGroup.setVisible(true);
				shopCoinGroup.setVisible(false);

				for (int i = 0; i < 4; i++) {
					shopSuoImage[i].setVisible(MyGame.isLockedInBob[i]);
					// Here ticks follow BOB_IS, so only the equipped character shows one. At build
					// time, every unlocked character had a tick.
					shopGouImage[i].setVisible(i == MyGame.BOB_IS);
					renzheSpineActor[i].setVisible(i == MyGame.CHOICE_IS);
				}
				if (MyGame.isLockedInBob[MyGame.CHOICE_IS]) {
					equippedGroup[0].setVisible(true);
					equippedGroup[1].setVisible(false);
					equippedGroup[2].setVisible(false);
				} else {
					equippedGroup[0].setVisible(false);
					equippedGroup[1].setVisible(MyGame.BOB_IS != MyGame.CHOICE_IS);
					equippedGroup[2].setVisible(MyGame.BOB_IS == MyGame.CHOICE_IS);
				}
			}
		});

		Image coinShopImage = new Image(BaseAssets.coinShopRegion);
		coinShopImage.setPosition(13 + roleShopImage.getWidth(), 581f);
		shopGroup.addActor(coinShopImage);

		Image coinToumingImage = new Image(BaseAssets.toumingRegion);
		coinToumingImage.setSize(coinShopImage.getWidth(),
				coinShopImage.getHeight());
		coinToumingImage.setPosition(13 + roleShopImage.getWidth(), 581f);
		shopGroup.addActor(coinToumingImage);

		coinToumingImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
			}
		});

		shopCoinYingyingImage = new Image(BaseAssets.yingying1Region);
		shopCoinYingyingImage.setSize(coinShopImage.getWidth(),
				coinShopImage.getHeight());
		shopCoinYingyingImage.setPosition(13 + roleShopImage.getWidth(), 581f);
		shopCoinYingyingImage.setVisible(false);

		shopGroup.addActor(shopCoinYingyingImage);
		// Switching to the coin tab only swaps visibility; nothing in it is refreshed.
		shopCoinYingyingImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				shopCoinYingyingImage.setVisible(false);
				shopRoleYingyingImage.setVisible(true);
				shopRoleGroup.setVisible(false);
				shopCoinGroup.setVisible(true);
			}
		});

		// The back button is a fixed 59x59 square, so its press scale is centred.
		shopBackGroup = new Group();
		shopBackGroup.setPosition(11, 730);
		shopBackGroup.setSize(59, 59);
		shopBackGroup.setOrigin(shopBackGroup.getWidth() / 2,
				shopBackGroup.getHeight() / 2);

		NinePatch patch = new NinePatch(BaseAssets.buttonDi0Region, 10, 20, 10,
				30);
		patch.setMiddleWidth(9f);
		patch.setMiddleHeight(19);

		Image image0 = new Image(patch);
		image0.setPosition(0f, 0f);
		image0.setSize(59, 59);

		shopBackGroup.addActor(image0);

		Image image1 = new Image(BaseAssets.back0Region);
		image1.setPosition(9, 14);
		shopBackGroup.addActor(image1);
		shopGroup.addActor(shopBackGroup);
		shopBackGroup.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				shopBackGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				shopBackGroup.setScale(1.0f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// Leaving the shop resets it to the role tab for the next open, then hides it.
				shopCoinYingyingImage.setVisible(true);
				shopRoleYingyingImage.setVisible(false);
				shopRoleGroup.setVisible(true);
				shopCoinGroup.setVisible(false);

				shopGroup.setVisible(false);
				
				// Recounts achievedValue[22] as the number of unlocked characters, from 0 to 4.
				// For example, it becomes 2 when only characters 0 and 2 are unlocked.
				MyGame.achievedValue[22] = 0;
				for(int m=0; m<4; m++) {
					if(!MyGame.isLockedInBob[m]) {
						MyGame.achievedValue[22]++;
					}
				}
				
				// Sends empty message 5 to the Platform handler unless MyGame.adFree is set.
				if(!MyGame.adFree) {
					Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(5);
				}

				// Saves MyGame.coinNumber as credited so far. Amounts still queued in the coin
				// buffers are added by render afterwards.
				game.prefs.putInteger("coinNumber", MyGame.coinNumber);
				game.prefs.flush();
			}
		});

		Group levelGroup = new Group();
		levelGroup.setPosition(90, 730);
		NinePatch diKuangImage = new NinePatch(BaseAssets.renwuLevelDiRegion,
				10, 10, 0, 0);
		diKuangImage.setMiddleWidth(140);
		Image image11 = new Image(diKuangImage);
		image11.setPosition(20, 14);
		levelGroup.addActor(image11);

		NinePatch renwuLevelPatch = new NinePatch(BaseAssets.renwuLevelRegion,
				10, 10, 0, 0);
		renwuLevelImage = new Image(renwuLevelPatch);
		renwuLevelImage.setPosition(38, 15.8f);
		// At level 10 the bar is full at 140 units. Otherwise its width is 140 times
		// xingxingNumber's share of UPDATE_LEVEL_VALUE[LEVEL], capped at 1; 30 stars against 120
		// gives a bar 35 wide. MyGame.LEVEL must index that array.
		if(MyGame.LEVEL==10) {
			renwuLevelImage.setVisible(true);
			renwuLevelImage.setWidth(140);
		}else {
			renwuLevelImage.setVisible(true);
			System.out.println("inininin");
			float proportion = (MyGame.xingxingNumber*1.0f)/(Constants.UPDATE_LEVEL_VALUE[MyGame.LEVEL]*1.0f);
			if(proportion>1.0f) {
				proportion=1.0f;
			}
			renwuLevelImage.setWidth(140*proportion);
		}
		levelGroup.addActor(renwuLevelImage);
		
		Image renwuImage = new Image(BaseAssets.renwuRegin);
		renwuImage.setPosition(-6, 7);
		levelGroup.addActor(renwuImage);

		shengjiXingImage = new Image(BaseAssets.hongdianRegion);
		shengjiXingImage.setPosition(32, 42);
		shengjiXingImage.setVisible(false);
		
		Image lvDiImage = new Image(BaseAssets.lvDiRegion);
		lvDiImage.setPosition(25, 8);
		levelGroup.addActor(lvDiImage);
		// The level text is fixed at build time; workOnShopGroup does not update it or
		// LevelGroupLabel's text.
		levelLabel = new Label("lv "+MyGame.LEVEL,game.styleB );
		levelLabel.setPosition(28, -13);
		levelLabel.setFontScale(0.6f);
		levelGroup.addActor(levelLabel);
		
		
		levelGroup.addActor(shengjiXingImage);
		
		LevelGroupLabel = new Label("",game.styleA);
		
		// Below level 10 the label reads stars over UPDATE_LEVEL_NUMBER[LEVEL], such as 30/120.
		// From level 10 on it reads MAX.
		if(MyGame.LEVEL<10) {
			LevelGroupLabel.setText(MyGame.xingxingNumber + "/"
					+ Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]);
		}else {
			LevelGroupLabel.setText("MAX");
		}
		
		LevelGroupLabel.setFontScale(0.7f);
		LevelGroupLabel.setColor(0.9490196f,0.89411765f,0.68235296f, 1);
		// Right-aligns the text on x=155 by subtracting its width.
		LevelGroupLabel.setPosition(155 - LevelGroupLabel.getTextBounds().width,
				29f);
		levelGroup.addActor(LevelGroupLabel);
		
		shopGroup.addActor(levelGroup);
		
		Group coinGroup = new Group();
		coinGroup.setPosition(290, 730);

		diKuangImage.setMiddleWidth(140);
		Image image111 = new Image(diKuangImage);
		image111.setPosition(20, 14);
		coinGroup.addActor(image111);

		Image image00 = new Image(BaseAssets.coinRegion);
		image00.setPosition(-5, 6);
		image00.setScale(0.8f);
		coinGroup.addActor(image00);

		Image image2 = new Image(BaseAssets.jiahaoRegion);

		image2.setPosition(150, 22);
		image2.setOrigin(image2.getWidth() / 2, image2.getHeight() / 2);

		coinGroup.addActor(image2);

		shopCoinNumberLabel = new Label(
				StringUtils.getString(MyGame.coinNumber), game.styleA);
		shopCoinNumberLabel.setColor(1, 0.84313726f, 0.2509804f, 1);
		shopCoinNumberLabel.setFontScale(0.78f);
		// Right-aligns the coin count on x = 420 - 257 = 163. render later re-aligns it on 405 -
		// 257 - 10 = 138 on each frame while the shop is visible.
		shopCoinNumberLabel.setPosition(
				420 - shopCoinNumberLabel.getTextBounds().width - 257, 13);
		coinGroup.addActor(shopCoinNumberLabel);
		shopGroup.addActor(coinGroup);

		// Coin packs
		Group[] shopCoinGroups = new Group[6];
		// Lays out six packs in two columns and three rows. x is 28 for even i and 245 for odd i,
		// and y = 392 - (i/2)*189 with integer division, so the rows sit at 392, 203 and 14. Pack
		// 3 lands at (245, 203).
		for (int i = 0; i < 6; i++) {
			shopCoinGroups[i] = new Group();

			shopCoinGroups[i].setPosition(i % 2 == 0 ? 28f : 245,
					392 - i / 2 * 189);

			Image shopCoinDiImage = new Image(BaseAssets.shopCoinDiRegion);
			shopCoinGroups[i].addActor(shopCoinDiImage);

			Image chengImage = new Image(BaseAssets.shopCoinChengRegion);
			chengImage.setPosition(14, 120);
			shopCoinGroups[i].addActor(chengImage);

			Label valueLabel = new Label(
					StringUtils.getString(Constants.SHOP_COIN_VALUE[i]),
					game.styleA);
			valueLabel.setPosition(38, 115);
			valueLabel.setColor(0.49803922f, 0.29411766f, 0.16862746f, 1);
			valueLabel.setFontScale(0.9f);
			shopCoinGroups[i].addActor(valueLabel);

			Label costLabel = new Label(Constants.SHOP_COIN_COST[i], game.styleA);
			costLabel.setFontScale(1.1f);

			// Centres the price under the pack using the region width and the text width.
			costLabel.setPosition(BaseAssets.shopCoinDiRegion.getRegionWidth()
					/ 2 - costLabel.getTextBounds().width / 2, 5);
			costLabel.setColor(0.1764706f, 0.101960786f, 0.043137256f, 1);
			shopCoinGroups[i].addActor(costLabel);

			Image coinImage = null;
			if (i == 0) {
				coinImage = new Image(BaseAssets.shop1Coin0Region);
				coinImage.setPosition(70, 65);
			} else if (i == 1) {
				coinImage = new Image(BaseAssets.shop1Coin1Region);
				coinImage.setPosition(60, 60);
			} else if (i == 2) {
				coinImage = new Image(BaseAssets.shop1Coin2Region);
				coinImage.setPosition(60, 52);
			} else if (i == 3) {
				coinImage = new Image(BaseAssets.shop1Coin3Region);
				coinImage.setPosition(50, 50);
			} else if (i == 4) {
				coinImage = new Image(BaseAssets.shop1Coin4Region);
				coinImage.setPosition(47, 50);
			} else if (i == 5) {
				coinImage = new Image(BaseAssets.shop1Coin5Region);
				coinImage.setPosition(25, 50);
			}
			if (coinImage != null) {
				shopCoinGroups[i].addActor(coinImage);
			}

			// Packs 1 to 5 get the extra addfree picture; pack 0 does not.
			if (i > 0) {
				Image addfreeImage = new Image(BaseAssets.addfreeRegion);
				addfreeImage.setPosition(160, 50);
				shopCoinGroups[i].addActor(addfreeImage);
			}

			// The origin sits at the centre of the pack background, so handleGroup's 1.03 press
			// scale grows in place.
			shopCoinGroups[i].setOrigin(
					BaseAssets.shopCoinDiRegion.getRegionWidth() / 2.0f,
					BaseAssets.shopCoinDiRegion.getRegionHeight() / 2.0f);
			// Each pack's message code to billHandler is its index, 0..5.
			handleGroup(shopCoinGroups[i], i);

			shopCoinGroup.addActor(shopCoinGroups[i]);
		}

		// Character selection
		Group renwu0Group = new Group();
		Image renwuDi0Image = new Image(BaseAssets.renwuDi0Region);
		renwuDi0Image.setColor(0.11764706f, 0.5568628f, 0.8509804f, 1f);
		renwuDi0Image.setPosition(19, 458);

		Image renwuDi00Image = new Image(BaseAssets.renwuDi1Region);
		renwuDi00Image.setColor(0.18039216f, 0.18431373f, 0.27450982f, 1f);

		// Centres the inner panel on the base: the base position plus half the base size minus
		// half the inner size.
		renwuDi00Image.setPosition(
				renwuDi0Image.getX() + renwuDi0Image.getWidth() / 2
						- renwuDi00Image.getWidth() / 2,
				renwuDi0Image.getY() + renwuDi0Image.getHeight() / 2
						- renwuDi00Image.getHeight() / 2);
		Image renwu0Image = new Image(BaseAssets.renwu1Region);
		renwu0Image.setPosition(20, 458);

		renwu0Group.addActor(renwuDi0Image);
		renwu0Group.addActor(renwuDi00Image);
		renwu0Group.addActor(renwu0Image);

		Group renwu1Group = new Group();
		Image renwuDi1Image = new Image(BaseAssets.renwuDi0Region);
		renwuDi1Image.setColor(0.69411767f, 0.7647059f, 0.10980392f, 1f);
		renwuDi1Image.setPosition(135, 458);
		renwu1Group.addActor(renwuDi1Image);

		Image renwuDi11Image = new Image(BaseAssets.renwuDi1Region);
		renwuDi11Image.setColor(0.38431373f, 0.15686275f, 0.007843138f, 1f);
		renwuDi11Image.setPosition(
				renwuDi1Image.getX() + renwuDi1Image.getWidth() / 2
						- renwuDi11Image.getWidth() / 2,
				renwuDi1Image.getY() + renwuDi1Image.getHeight() / 2
						- renwuDi11Image.getHeight() / 2);
		renwu1Group.addActor(renwuDi11Image);

		Image renwu1Image = new Image(BaseAssets.renwu3Region);
		renwu1Image.setPosition(138, 456);
		renwu1Group.addActor(renwu1Image);

		Group renwu2Group = new Group();
		Image renwuDi2Image = new Image(BaseAssets.renwuDi0Region);
		renwuDi2Image.setColor(0.8509804f, 0.4117647f, 0.11764706f, 1f);
		renwuDi2Image.setPosition(247, 458);
		renwu2Group.addActor(renwuDi2Image);

		Image renwuDi22Image = new Image(BaseAssets.renwuDi1Region);
		renwuDi22Image.setColor(0.18028168f, 0.15774648f, 0.03661972f, 1f);
		renwuDi22Image.setPosition(
				renwuDi2Image.getX() + renwuDi2Image.getWidth() / 2
						- renwuDi22Image.getWidth() / 2,
				renwuDi2Image.getY() + renwuDi2Image.getHeight() / 2
						- renwuDi22Image.getHeight() / 2);
		renwu2Group.addActor(renwuDi22Image);

		Image renwu2Image = new Image(BaseAssets.renwu0Region);
		renwu2Image.setPosition(258, 458);
		renwu2Group.addActor(renwu2Image);

		Group renwu3Group = new Group();
		Image renwuDi3Image = new Image(BaseAssets.renwuDi0Region);
		renwuDi3Image.setColor(0.7607843f, 0.16078432f, 0.27058825f, 1f);
		renwuDi3Image.setPosition(360, 458);
		renwu3Group.addActor(renwuDi3Image);

		Image renwuDi33Image = new Image(BaseAssets.renwuDi1Region);
		renwuDi33Image.setColor(0.38431373f, 0.07450981f, 0.13333334f, 1f);
		renwuDi33Image.setPosition(
				renwuDi3Image.getX() + renwuDi3Image.getWidth() / 3
						- renwuDi33Image.getWidth() / 3,
				renwuDi3Image.getY() + renwuDi3Image.getHeight() / 3
						- renwuDi33Image.getHeight() / 3);
		renwu3Group.addActor(renwuDi33Image);
		Image renwu3Image = new Image(BaseAssets.renwu2Region);
		renwu3Image.setPosition(360, 459);
		renwu3Group.addActor(renwu3Image);

		NinePatch renwuDi2Patch = new NinePatch(BaseAssets.renwuDi2Region, 2,
				2, 15, 15);
		renwuDi2Patch.setMiddleWidth(450);
		renwuDi2Patch.setMiddleHeight(125);

		Image renwuDiImage = new Image(renwuDi2Patch);
		renwuDiImage.setPosition(13, 415);
		shopRoleGroup.addActor(renwuDiImage);

		shopRoleGroup.addActor(renwu0Group);
		shopRoleGroup.addActor(renwu1Group);
		shopRoleGroup.addActor(renwu2Group);
		shopRoleGroup.addActor(renwu3Group);

		// Names shown under cards 0..3. Their labels select the matching character just as the
		// cards do.
		String[] name = new String[4];
		name[0] = "Akino";
		name[1] = "Aoyama";
		name[2] = "Sakura";
		name[3] = "Sougetsu";
		Label[] greenLabel = new Label[4];

		for (int i = 0; i < 4; i++) {
			greenLabel[i] = new Label(name[i], game.styleB);
			greenLabel[i].setScale(0.1f);
			if (i == 0) {
				greenLabel[i].setPosition(i * 120 + 35, 430f);
			} else if (i == 1) {
				greenLabel[i].setPosition(140,
						430f);

			} else if (i == 2) {
				greenLabel[i].setPosition(255,
						430f);
			} else {
				greenLabel[i].setPosition(355,
						430f);
			}
			shopRoleGroup.addActor(greenLabel[i]);
		}

		// This extra label also selects character 3.
		Label nameLabel = new Label("sama", game.styleB);
		nameLabel.setPosition(380, 400);
		shopRoleGroup.addActor(nameLabel);

		// 锁
		for (int i = 0; i < 4; i++) {
			// Locks and ticks sit at x = i*120 + 80, which gives 320 and 440 for cards 2 and 3;
			// cards 0 and 1 are moved to 90 and 210. At build time, locks show for locked
			// characters and ticks for unlocked ones.
			shopSuoImage[i] = new Image(BaseAssets.suoRegion);
			shopSuoImage[i].setScale(0.25f);
			shopSuoImage[i].setPosition(i * 120 + 80, 460.0f);
			if (i == 0) {
				shopSuoImage[i].setPosition(90, 460.0f);

			} else if (i == 1) {
				shopSuoImage[i].setPosition(210, 460f);
			}
			shopSuoImage[i].setVisible(MyGame.isLockedInBob[i]);
			shopRoleGroup.addActor(shopSuoImage[i]);

			shopGouImage[i] = new Image(BaseAssets.gouRegion);
			shopGouImage[i].setScale(0.55f);

			shopGouImage[i].setPosition(i * 120 + 80, 460f);
			if (i == 0) {
				shopGouImage[i].setPosition(90, 460f);
			} else if (i == 1) {
				shopGouImage[i].setPosition(210, 460f);
			}
			shopGouImage[i].setVisible(!MyGame.isLockedInBob[i]);
			shopRoleGroup.addActor(shopGouImage[i]);
		}

		NinePatch shopRoleTaiziDiPatch = new NinePatch(
				BaseAssets.shopRoleImageDiRegion, 15, 15, 15, 15);
		shopRoleTaiziDiPatch.setMiddleWidth(141f);
		shopRoleTaiziDiPatch.setMiddleHeight(244);
		Image taiziDiImage = new Image(shopRoleTaiziDiPatch);
		taiziDiImage.setPosition(28, 126);
		shopRoleGroup.addActor(taiziDiImage);

		Image shopRoleTaiziImage = new Image(
				BaseAssets.shopRoleTaiziRegion);
		shopRoleTaiziImage.setPosition(34, 132);
		shopRoleGroup.addActor(shopRoleTaiziImage);

		// Shared description frame; the per-character text groups are added on top of it below.
		Group explainGroup = new Group();
		NinePatch explainDiPatch = new NinePatch(BaseAssets.gameoverDiRegion,
				100, 110, 20, 20);
		explainDiPatch.setMiddleHeight(327f);
		explainDiPatch.setMiddleWidth(30f);
		Image explainDiImage = new Image(explainDiPatch);
		explainDiImage.setPosition(210, 35);
		explainGroup.addActor(explainDiImage);

		Label explainLabel = new Label("EXPLAIN", game.styleA);
		explainLabel.setColor(0.40784314f, 0.13333334f, 0.003921569f, 1);
		explainLabel.setFontScale(0.75f);
		explainLabel.setPosition(280, 362);
		explainGroup.addActor(explainLabel);

		Image wenziWenhaoImage = new Image(BaseAssets.wenziWenhaoRegion);
		wenziWenhaoImage.setPosition(365, 366);
		explainGroup.addActor(wenziWenhaoImage);

		Image[] dingziImages = new Image[4];

		for (int i = 0; i < 4; i++) {
			dingziImages[i] = new Image(BaseAssets.dingziRegion);

			if (i == 0) {
				dingziImages[i].setPosition(222, 42);
			} else if (i == 1) {
				dingziImages[i].setPosition(425, 42);
			} else if (i == 2) {
				dingziImages[i].setPosition(222, 380);
			} else if (i == 3) {
				dingziImages[i].setPosition(425, 380);
			}
			explainGroup.addActor(dingziImages[i]);
		}
		Image[] ziDiImage = new Image[3];
		for (int i = 0; i < 3; i++) {
			ziDiImage[i] = new Image(BaseAssets.baidiRegion);
			if (i == 0) {
				ziDiImage[i].setSize(236, 6);
				ziDiImage[i].setPosition(212, 57);
			} else if (i == 1) {
				ziDiImage[i].setSize(236, 286);
				ziDiImage[i].setPosition(212, 68);
			} else if (i == 2) {
				ziDiImage[i].setSize(236, 5);
				ziDiImage[i].setPosition(212, 360);
			}
			ziDiImage[i].setColor(0.8901961f, 0.7137255f, 0.48235294f, 1f);
			explainGroup.addActor(ziDiImage[i]);
		}
		shopRoleGroup.addActor(explainGroup);

		// Skill text color
		float jinengA = 202 / 255.0f;
		float jinengB = 23 / 255.0f;
		float jinengC = 82 / 255.0f;
		for (int i = 0; i < 4; i++) {
			if (i == 0) {
				explainTextGroup[i] = new Group();
				Label[] textLabel = new Label[4];
				for (int j = 0; j < 4; j++) {
					if (j == 0) {
						textLabel[j] = new Label("A young ninja with ", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 45);
					} else if (j == 1) {
						textLabel[j] = new Label("honest and frank.", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					} else if (j == 2) {
						textLabel[j] = new Label("Sometimes careless", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					} else {
						textLabel[j] = new Label("in task.",
								game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					}
					textLabel[j].setFontScale(0.7f);
					textLabel[j].setColor(0.40784314f, 0.13333334f, 0.003921569f,
							1);
					explainTextGroup[i].addActor(textLabel[j]);
					explainTextGroup[i].setVisible(false);
				}
			} else if (i == 1) {
				explainTextGroup[i] = new Group();
				Label[] textLabel = new Label[6];
				for (int j = 0; j < 5; j++) {
					if (j == 0) {
						textLabel[j] = new Label("A good ninja with a", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 45);
					} else if (j == 1) {
						textLabel[j] = new Label("little bit overweight.", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					} else if (j == 2) {
						textLabel[j] = new Label("Although he has been  ", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					} else if (j == 3) {
						textLabel[j] = new Label("losing weight since ", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					} else {
						textLabel[j] = new Label("his childhood.",
								game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					}
					textLabel[j].setFontScale(0.7f);
					textLabel[j].setColor(0.40784314f, 0.13333334f, 0.003921569f,
							1);
					explainTextGroup[i].addActor(textLabel[j]);
					explainTextGroup[i].setVisible(false);
				}
				// Character 1's skill line sits at y=120, below its five text lines.
				textLabel[5] = new Label("DAILY REWARD +100%", game.styleB);
				textLabel[5].setPosition(230, 120);
				textLabel[5].setFontScale(0.7f);
				textLabel[5].setColor(jinengA, jinengB, jinengC, 1f);
				explainTextGroup[i].addActor(textLabel[5]);
				explainTextGroup[i].setVisible(false);
			} else if (i == 2) {
				explainTextGroup[i] = new Group();
				Label[] textLabel = new Label[6];
				for (int j = 0; j < 4; j++) {
					if (j == 0) {
						textLabel[j] = new Label("An adorkable and cute", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 45);
					} else if (j == 1) {
						textLabel[j] = new Label("ninja. Sakura grew up ", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					} else if (j == 2) {
						textLabel[j] = new Label("with Akino, they have ", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					} else if (j == 3) {
						textLabel[j] = new Label("a common belief.",
								game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					}
					textLabel[j].setFontScale(0.7f);
					textLabel[j].setColor(0.40784314f, 0.13333334f, 0.003921569f,
							1);
					explainTextGroup[i].addActor(textLabel[j]);
					explainTextGroup[i].setVisible(false);
				}
				// The textLabel[4] slot is reused for the second skill line. The first Label is
				// already in the group, so both lines show, at y 150 and 115.
				textLabel[4] = new Label("FREE TRICK TOOLS EACH", game.styleB);
				textLabel[4].setPosition(230, 150);
				textLabel[4].setFontScale(0.7f);
				textLabel[4].setColor(jinengA, jinengB, jinengC, 1f);
				explainTextGroup[i].addActor(textLabel[4]);

				textLabel[4] = new Label("GAME", game.styleB);
				textLabel[4].setPosition(230, 115);
				textLabel[4].setFontScale(0.7f);
				textLabel[4].setColor(jinengA, jinengB, jinengC, 1f);

				explainTextGroup[i].addActor(textLabel[4]);
				explainTextGroup[i].setVisible(false);
			} else {
				explainTextGroup[i] = new Group();
				Label[] textLabel = new Label[6];
				for (int j = 0; j < 4; j++) {
					if (j == 0) {
						textLabel[j] = new Label("An old and mysterious ", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 45);
					} else if (j == 1) {
						textLabel[j] = new Label("ninja as the other  ", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					} else if (j == 2) {
						textLabel[j] = new Label("three teacher. No one ", game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					} else if (j == 3) {
						textLabel[j] = new Label("knows his real name..",
								game.styleB);
						textLabel[j].setPosition(230, 305 - j * 35);
					}
					textLabel[j].setFontScale(0.7f);
					textLabel[j].setColor(0.40784314f, 0.13333334f, 0.003921569f,
							1);
					explainTextGroup[i].addActor(textLabel[j]);
					explainTextGroup[i].setVisible(false);
				}
				textLabel[4] = new Label("FREE FREEZE TOOLS EACH",
						game.styleB);
				textLabel[4].setPosition(230, 150);
				textLabel[4].setFontScale(0.7f);
				textLabel[4].setColor(jinengA, jinengB, jinengC, 1f);

				explainTextGroup[i].addActor(textLabel[4]);

				textLabel[4] = new Label("GAME", game.styleB);
				textLabel[4].setPosition(230, 115);
				textLabel[4].setFontScale(0.7f);
				textLabel[4].setColor(jinengA, jinengB, jinengC, 1f);

				explainTextGroup[i].addActor(textLabel[4]);
				
				explainTextGroup[i].setVisible(false);
			}
			shopRoleGroup.addActor(explainTextGroup[i]);
		}
		// Only the selected character's description is visible when the build ends.
		explainTextGroup[MyGame.CHOICE_IS].setVisible(true);

		// Cards and name labels share one selection behaviour; see addListenerOnRenwuGroup.
		addListenerOnRenwuGroup(renwu0Group, 0);
		addListenerOnRenwuGroup(renwu1Group, 1);
		addListenerOnRenwuGroup(renwu2Group, 2);
		addListenerOnRenwuGroup(renwu3Group, 3);

		addListenderOnLabel(greenLabel[0], 0);
		addListenderOnLabel(greenLabel[1], 1);
		addListenderOnLabel(greenLabel[2], 2);
		addListenderOnLabel(greenLabel[3], 3);

		addListenderOnLabel(nameLabel, 3);

		// Buy / equip / equipped buttons
		NinePatch greenDipatch = new NinePatch(BaseAssets.greenDiRegion, 15,
				15, 0, 0);
		greenDipatch.setMiddleWidth(142f);

		NinePatch redDiPatch = new NinePatch(BaseAssets.redDiRegion, 15, 15, 0,
				0);
		redDiPatch.setMiddleWidth(142f);

		// Three buttons at one spot, (30, 35), each 172x79 with a centred origin for the press
		// scale. Button 0 holds a coin picture and one price label per character, and only the
		// label for CHOICE_IS shows.
		for (int i = 0; i < 3; i++) {
			equippedGroup[i] = new Group();
			equippedGroup[i].setPosition(30, 35);
			if (i == 0) {
				Image diImage = new Image(greenDipatch);
				diImage.setPosition(0, 0);
				equippedGroup[i].addActor(diImage);
				Image valCoinImage = new Image(BaseAssets.coinRegion);
				valCoinImage.setScale(0.6f);

				valCoinImage.setPosition(9, 19);
				equippedGroup[i].addActor(valCoinImage);

				Image valChengImage = new Image(BaseAssets.gongyongchengRegion);
				valChengImage.setScale(0.7f);
				valChengImage.setPosition(52, 27);
				equippedGroup[i].addActor(valChengImage);

				for (int j = 0; j < 4; j++) {
					bobValueLabel[j] = new Label(
							StringUtils.getString(Constants.BOB_VALUE[j]),
							game.styleA);
					bobValueLabel[j].setPosition(80, 20);
					bobValueLabel[j].setColor(0.003921569f, 0.3372549f,
							0.23137255f, 1);
					bobValueLabel[j].setVisible(false);

					equippedGroup[i].addActor(bobValueLabel[j]);
				}
				bobValueLabel[MyGame.CHOICE_IS].setVisible(true);
			} else if (i == 1) {
				Image diImage = new Image(greenDipatch);
				diImage.setPosition(0, 0);
				equippedGroup[i].addActor(diImage);

				Image equipImage = new Image(BaseAssets.equipRegion);
				equipImage.setPosition(86 - equipImage.getWidth() / 2+2, 18);
				equippedGroup[i].addActor(equipImage);

			} else {
				Image diImage = new Image(redDiPatch);
				diImage.setPosition(0, 0);
				equippedGroup[i].addActor(diImage);
				Image equippedImage = new Image(BaseAssets.equippedRegion);
				equippedImage.setPosition(18, 18);
				equippedGroup[i].addActor(equippedImage);
			}
			equippedGroup[i].setSize(172, 79);
			equippedGroup[i].setOrigin(86, 39.5f);
			shopRoleGroup.addActor(equippedGroup[i]);
		}

		// Listeners are attached after all three groups exist, because they read equippedGroup by
		// index.
		addEquippedGroupLoad();

		// Spine actors
		renzheSpineActor = new SpineActor[4];
		
		// Each preview's skeleton data comes from game.manager, which must already have loaded the
		// file; libGDX's AssetManager.get throws if it has not.
		renzheSpineActor[0] = new Renzhe0(
				game.skeletonRenderer,
				game.polygonSpriteBatch,
				game.manager.get("data/renzhe0/renzhe3/renzhe.skel",
						MySpineData.class).skeletonData
				);
		
		
		renzheSpineActor[1] = new Renzhe1(
				game.skeletonRenderer,
				game.polygonSpriteBatch,
				game.manager.get("data/renzhe1/renzhe3/renzhe.skel",
						MySpineData.class).skeletonData
				);
		
		
		renzheSpineActor[2] = new Renzhe2(
				game.skeletonRenderer,
				game.polygonSpriteBatch,
				game.manager.get("data/renzhe2/renzhe3/renzhe.skel",
						MySpineData.class).skeletonData
				);
		
		
		renzheSpineActor[3] = new Renzhe3(
				game.skeletonRenderer,
				game.polygonSpriteBatch,
				game.manager.get("data/renzhe3/renzhe3/renzhe.skel",
						MySpineData.class).skeletonData
				);


		for (int i = 0; i < 4; i++) {
			// Only the selected character's preview is visible. Character 3 sits 5 units further
			// left, at x=115.
			renzheSpineActor[i].setVisible(i == MyGame.CHOICE_IS);
			if(i<3) {
				renzheSpineActor[i].setPosition(120, 200);
			}else {
				renzheSpineActor[i].setPosition(115, 200);
			}
			shopRoleGroup.addActor(renzheSpineActor[i]);
		}

		
		// The coin tab is added after the role tab, so it draws above it. The build ends on the
		// role tab, with the coin tab's overlay showing and the whole shop hidden.
		shopGroup.addActor(shopRoleGroup);
		shopGroup.addActor(shopCoinGroup);
		shopRoleYingyingImage.setVisible(false);
		shopCoinYingyingImage.setVisible(true);
		shopCoinGroup.setVisible(false);
		shopRoleGroup.setVisible(true);
		
		shopGroup.setVisible(false);
		
		shopLevelupActor = new LevelupActor(
				game.skeletonRenderer,
				game.polygonSpriteBatch,
				game.manager.get("data/locked/locked.skel",
						MySpineData.class).skeletonData);
		// The level-up marker sits over the header at (200, 748). workOnShopGroup decides whether
		// it or LevelGroupLabel shows.
		shopLevelupActor.setPosition(200, 748);
		shopGroup.addActor(shopLevelupActor);
	}

	/**
	 * Wires the three stacked buttons. Button 0 unlocks CHOICE_IS for Constants.BOB_VALUE coins,
	 * or opens the coin tab when there are too few. Button 1 equips the chosen character, and
	 * button 2 only plays a sound.
	 */
	private void addEquippedGroupLoad() {
		equippedGroup[0].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				equippedGroup[0].setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				equippedGroup[0].setScale(1.0f);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				// The check uses MyGame.coinNumber as credited so far, so coins still queued in
				// the buffers are not counted. A price of 300 with 350 coins passes.
				if (MyGame.coinNumber >= Constants.BOB_VALUE[MyGame.CHOICE_IS]) {
					System.out.println("value - "
							+ (-Constants.BOB_VALUE[MyGame.CHOICE_IS]));
					// The price is taken off through clearCoinBuffer and counted down over up to
					// 124 frames, not subtracted at once.
					clearCoinBuffer(-Constants.BOB_VALUE[MyGame.CHOICE_IS],
							Gdx.graphics.getFramesPerSecond());

					MyGame.isLockedInBob[MyGame.CHOICE_IS] = false;

					Map<String, String> map = new HashMap<String, String>();
					map.put("Item_purchase", "item_character"
							+ MyGame.CHOICE_IS);

					FlurryAgent.logEvent("Store", map);

					// After the unlock, this shows button 2 if the character already equals BOB_IS
					// and button 1 otherwise, and hides button 0.
					if (MyGame.isLockedInBob[MyGame.CHOICE_IS]) {
						equippedGroup[0].setVisible(true);
						equippedGroup[1].setVisible(false);
						equippedGroup[2].setVisible(false);
					} else {
						equippedGroup[0].setVisible(false);
						equippedGroup[1]
								.setVisible(MyGame.BOB_IS != MyGame.CHOICE_IS);
						equippedGroup[2]
								.setVisible(MyGame.BOB_IS == MyGame.CHOICE_IS);
					}

					renzheSpineActor[MyGame.CHOICE_IS].updateAnimation(1);
					shopSuoImage[MyGame.CHOICE_IS].setVisible(false);

					// Saves the unlock under isLockedInBob plus the index, for example
					// isLockedInBob2, along with coinNumber as credited so far.
					game.prefs.putBoolean("isLockedInBob"+MyGame.CHOICE_IS,
								false);
					game.prefs.putInteger("coinNumber", MyGame.coinNumber);
					game.prefs.flush();
				} else {
					// With too few coins, switches to the coin tab, the same swap as tapping its
					// overlay.
					shopCoinYingyingImage.setVisible(false);
					shopRoleYingyingImage.setVisible(true);
					shopRoleGroup.setVisible(false);
					shopCoinGroup.setVisible(true);
				}
			}
		});
		equippedGroup[1].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				equippedGroup[1].setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				equippedGroup[1].setScale(1.0f);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiEquipedSound);

				// Equipping sets MyGame.BOB_IS in memory. The ticks and buttons follow, and button
				// 2 appears because BOB_IS now equals CHOICE_IS.
				MyGame.BOB_IS = MyGame.CHOICE_IS;

				for (int i = 0; i < 4; i++) {
					shopGouImage[i].setVisible(i == MyGame.BOB_IS);
				}

				if (MyGame.isLockedInBob[MyGame.CHOICE_IS]) {
					equippedGroup[0].setVisible(true);
					equippedGroup[1].setVisible(false);
					equippedGroup[2].setVisible(false);
				} else {
					equippedGroup[0].setVisible(false);
					equippedGroup[1]
							.setVisible(MyGame.BOB_IS != MyGame.CHOICE_IS);
					equippedGroup[2]
							.setVisible(MyGame.BOB_IS == MyGame.CHOICE_IS);
				}
				renzheSpineActor[MyGame.CHOICE_IS].updateAnimation(1);
			}
		});

		equippedGroup[2].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				equippedGroup[2].setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				equippedGroup[2].setScale(1.0f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
			}
		});
	}

	// Opens the shop screen
	public void workOnShopGroup() {
			// Opens the shop. It sends empty message 6 to the Platform handler, shows the panel,
			// refreshes locks, ticks and the stacked buttons, and picks the level label or the
			// level-up marker. Then it slides the shop in and drops the preview and the marker
			// into place. Whichever tab was last active stays active.
			Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
			shopGroup.setVisible(true);
			for (int i = 0; i < 4; i++) {
				shopSuoImage[i].setVisible(MyGame.isLockedInBob[i]);
				shopGouImage[i].setVisible(i == MyGame.BOB_IS);
			}
			if (MyGame.isLockedInBob[MyGame.CHOICE_IS]) {
				equippedGroup[0].setVisible(true);
				equippedGroup[1].setVisible(false);
				equippedGroup[2].setVisible(false);
			} else {
				equippedGroup[0].setVisible(false);
				equippedGroup[1].setVisible(MyGame.BOB_IS != MyGame.CHOICE_IS);
				equippedGroup[2].setVisible(MyGame.BOB_IS == MyGame.CHOICE_IS);
			}
			
			// From level 10 the label shows and the marker hides. Below it, reaching
			// UPDATE_LEVEL_NUMBER[LEVEL] stars swaps the label for the marker; 120 stars against
			// 120 shows the marker.
			if(MyGame.LEVEL>=10) {
				LevelGroupLabel.setVisible(true);
				shopLevelupActor.setVisible(false);
			}else {
				if (MyGame.xingxingNumber >= Constants.UPDATE_LEVEL_NUMBER[MyGame.LEVEL]) {
					LevelGroupLabel.setVisible(false);
					shopLevelupActor.setVisible(true);
				}else {
					LevelGroupLabel.setVisible(true);
					shopLevelupActor.setVisible(false);
				}
			}
			
			shopGroup.shopGroupIn();
			
			addActionOnLevelUpActor();
			
			// Clearing first stops a drop still running from an earlier open. The preview jumps to
			// y=1000, falls to 200 in 0.2 s, bounces up 50 and back, then 10 and back, about 0.47
			// s in all. The final moveTo sets it exactly at rest: x 120, or 115 for character 3.
			renzheSpineActor[MyGame.CHOICE_IS].clearActions();
			renzheSpineActor[MyGame.CHOICE_IS].addAction(Actions.sequence(
					Actions.moveTo(MyGame.CHOICE_IS<3 ? 120 : 115,
							1000),
					Actions.moveTo(MyGame.CHOICE_IS<3 ? 120 : 115,
							200, 0.2f, Interpolation.pow2Out),
					Actions.moveBy(0, 50, 0.07f, Interpolation.pow2Out),
					Actions.moveBy(0, -50, 0.1f, Interpolation.pow2In),
					Actions.moveBy(0, 10, 0.05f, Interpolation.pow2Out),
					Actions.moveBy(0, -10, 0.05f, Interpolation.pow2In),
					Actions.moveTo(MyGame.CHOICE_IS<3 ? 120 : 115,
							200)
					));
	}
	/**
	 * Gives the level-up marker the same drop and double bounce as the preview. It starts at
	 * y=1548, 800 above its rest, and ends exactly at (200, 748); clearing first stops a drop
	 * already running.
	 */
	public void addActionOnLevelUpActor() {
		shopLevelupActor.clearActions();
		shopLevelupActor.addAction(Actions.sequence(
				Actions.moveTo(200,
						1548),
				Actions.moveTo(200,
						748, 0.2f, Interpolation.pow2Out),
				Actions.moveBy(0, 50, 0.07f, Interpolation.pow2Out),
				Actions.moveBy(0, -50, 0.1f, Interpolation.pow2In),
				Actions.moveBy(0, 10, 0.05f, Interpolation.pow2Out),
				Actions.moveBy(0, -10, 0.05f, Interpolation.pow2In),
				Actions.moveTo(200,
						748)
				));
	}

	/**
	 * Selects character index when its name label is tapped. It sets MyGame.CHOICE_IS, shows only
	 * that character's description, preview and price label, and refreshes the stacked buttons.
	 * The selection is not saved to prefs here.
	 */
	private void addListenderOnLabel(final Label label, final int index) {
		label.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				MyGame.CHOICE_IS = index;

				// Over the four passes, each i other than index is hidden and index is shown, so
				// exactly one description, preview and price label stay visible.
				for (int i = 0; i < 4; i++) {

					if (index != i) {
						if (explainTextGroup[i].isVisible()) {
							explainTextGroup[i].setVisible(false);
						}
					}
					explainTextGroup[index].setVisible(true);

					if (i != index) {
						renzheSpineActor[i].setVisible(false);
						bobValueLabel[i].setVisible(false);
					} else {
						renzheSpineActor[i].setVisible(true);
						bobValueLabel[i].setVisible(true);
					}

					if (MyGame.isLockedInBob[MyGame.CHOICE_IS]) {
						equippedGroup[0].setVisible(true);
						equippedGroup[1].setVisible(false);
						equippedGroup[2].setVisible(false);
					} else {
						equippedGroup[0].setVisible(false);
						equippedGroup[1]
								.setVisible(MyGame.BOB_IS != MyGame.CHOICE_IS);
						equippedGroup[2]
								.setVisible(MyGame.BOB_IS == MyGame.CHOICE_IS);
					}
				}
			}
		});
	}

	/**
	 * Same selection behaviour as addListenderOnLabel, attached to a character card.
	 */
	private void addListenerOnRenwuGroup(Group renwuGroup, final int index) {
		renwuGroup.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				MyGame.CHOICE_IS = index;

				for (int i = 0; i < 4; i++) {

					if (index != i) {
						if (explainTextGroup[i].isVisible()) {
							explainTextGroup[i].setVisible(false);
						}
					}

					explainTextGroup[index].setVisible(true);

					if (i != index) {
						renzheSpineActor[i].setVisible(false);
						bobValueLabel[i].setVisible(false);
					} else {
						renzheSpineActor[i].setVisible(true);
						bobValueLabel[i].setVisible(true);
					}

					if (MyGame.isLockedInBob[MyGame.CHOICE_IS]) {
						equippedGroup[0].setVisible(true);
						equippedGroup[1].setVisible(false);
						equippedGroup[2].setVisible(false);
					} else {
						equippedGroup[0].setVisible(false);
						equippedGroup[1]
								.setVisible(MyGame.BOB_IS != MyGame.CHOICE_IS);
						equippedGroup[2]
								.setVisible(MyGame.BOB_IS == MyGame.CHOICE_IS);
					}
				}
			}
		});
	}

	/**
	 * Base frame step: advances the two coin counters and the shop's coin label. It does not act
	 * or draw the stage, and it needs shopGroupLoad to have run first because it reads shopGroup.
	 */
	@Override
	public void render(float delta) {
		// Credits one coinBuffer slot per frame while the slots are non-zero. The zero after the
		// last used slot holds the index there until clearCoinBuffer resets it.
		if(coinBuffer[coinBufferIndex] != 0){
			MyGame.coinNumber += coinBuffer[coinBufferIndex++]; 
		}
		// Credits one clearBuffer0 slot per frame until the index reaches 1000, zero slots
		// included. A queued reward is therefore paid at the frame rate, and the index then rests
		// at 1000.
		if (clearBuffer0Index < 1000) {
			MyGame.coinNumber+=clearBuffer0[clearBuffer0Index++];
		}
		if( shopGroup.isVisible() ){
			shopCoinNumberLabel.setText(StringUtils
					.getString(MyGame.coinNumber));
			// Re-aligns the right edge of the count at x=138, so a longer number extends to the
			// left.
			shopCoinNumberLabel
			.setPosition(
					405 - shopCoinNumberLabel.getTextBounds().width
							- 257-10, 12);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	/**
	 * Hiding disposes the stage and the batch, so neither can be used by this instance afterwards.
	 */
	@Override
	public void hide() {
		dispose();

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Frees the stage and the batch made in the constructor; the null checks skip anything that
	 * was never created.
	 */
	@Override
	public void dispose() {
		if (stage != null) {
			stage.dispose();
		}
		if (batcher != null) {
			batcher.dispose();
		}
	}
}
