package com.oblaria.ninjagames.xuanguan;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.flurry.android.FlurryAgent;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.ui.BaseAssets;

import java.util.HashMap;
import java.util.Map;

public class StoryModeScreen extends BaseScreen {
	Group fenshu1Group;
	Group xuanguanGroup;
	Group jindutiao1Group;
	Group fenshu0Group;
	Group jindutiao0Group;
	Image mode0YingyingImage;
	Image mode1YingyingImage;
	Image endlesszhezhaoImage;
	Group doubleCoinGroup;
	Group doubleCoinGroup0;
	Group xinshouMode1Group;
	Group endlessGroup;
	Group xuanguanKaishiGroup;
	Shou shou;
	Label toolsTouchLabel;
	MyGroup endlessJieshaoGroup;
	Group xuanguanGroup0;
	Group endlessGroup0;
	Group kaishiGroup;
	Group[] xuanguanGroups;
	Group[] endlessGroups;

	void loadXuanguanGroup0() {
		xuanguanGroup0 = new Group();
		xuanguanGroup0.setPosition(18, 192);
		if(game.isXinshouCompleted[2]){
			// Centers the group on x=240. This reads xuanguanGroups[0], so that array must be
			// filled before this method runs.
			xuanguanGroup0.setPosition(240-xuanguanGroups[0].getWidth()/2, 192);
		}

		Image suiImage = new Image(StoryModeAssets.sui0Region);
		suiImage.setPosition(-35, 130);
		xuanguanGroup0.addActor(suiImage);

		Image juanzhou0Image = new Image(StoryModeAssets.juanzhou0Region);
		xuanguanGroup0.addActor(juanzhou0Image);

		for(int j = 0; j < 3; j++){
			Image xingImage = new Image(BaseAssets.xing0Region);
			xingImage.setSize(40, 40);
			xingImage.setPosition(39, 260-j*50);
			xuanguanGroup0.addActor(xingImage);
		}

		float rotateTime = 0.05f;
		float rotateAngle = 4;
		xuanguanGroup0.setSize(juanzhou0Image.getWidth(), juanzhou0Image.getHeight());
		xuanguanGroup0.setOrigin(xuanguanGroup0.getWidth()/2, xuanguanGroup0.getHeight()/2);
		// Three left-right wiggles of 4 degrees, each step 0.05s, so 12 steps take 0.6s, then a
		// 0.6s rest: one cycle every 1.2s. The origin set just above makes it wiggle about the
		// scroll's center.
		xuanguanGroup0.addAction(forever(sequence(rotateBy(rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				rotateBy(-rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				rotateBy(rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				rotateBy(-rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				rotateBy(rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				rotateBy(-rotateAngle, rotateTime, Interpolation.pow2Out), 
				rotateTo(0, rotateTime, Interpolation.pow2Out),
				delay(0.6f))));
		xuanguanGroup0.setVisible(false);

		// Tutorial case, only after step 1 and before step 2. At 0.1s the hand is moved and
		// hidden. The group fades in from 0.5s to 1.0s, and only then is the hand shown again.
		if(game.isXinshouCompleted[1] && ! game.isXinshouCompleted[2]){
			xuanguanGroup0.addAction(sequence(delay(0.1f), run(new Runnable() {

				@Override
				public void run() {
					shou.setPosition(50, 230);
					shou.setVisible(false);
				}
			})));
			xuanguanGroup0.addAction(sequence(delay(0.5f), alpha(0), visible(true), alpha(1, 0.5f),run(new Runnable() {

				@Override
				public void run() {
					shou.setVisible(true);
				} 
			})));
		}

		xuanguanGroup0.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Before step 2 this opens level 0 with its start button. Once step 2 is done it
				// opens level 3, but only the first time. After step 6 is set, clicks do nothing.
				if(! game.isXinshouCompleted[2]){
					xuanguanGroup0.setVisible(false);

					initXuanguanReady(0);
					kaishiGroup.setVisible(true);

					shou.setPosition(350, 90);
				}
				else if(! game.isXinshouCompleted[6]){
					// The in-memory flag and the "isXinshouCompleted6" preference are set together
					// and flushed at once, so the step is not repeated after a restart.
					game.isXinshouCompleted[6] =true;
					game.prefs.putBoolean("isXinshouCompleted6", true);
					game.prefs.flush();

					xuanguanGroup0.setVisible(false);

					initXuanguanReady(3);
					shou.setVisible(false);
					// Stops the endless wiggle that was started on load.
					xuanguanGroup0.clearActions();
					sanjiYingyingImage.setVisible(false);
					mode0YingyingImage.setVisible(false);
					mode1YingyingImage.setVisible(true);
				}
			}
		});

		stage.addActor(xuanguanGroup0);
	}

	void loadkaishiGroup() {
		kaishiGroup = new Group();
		// Pulses between 1.05 and 0.95 scale, one second each way.
		kaishiGroup.addAction(forever(sequence(scaleTo(1.05f, 1.05f, 1), scaleTo(0.95f, 0.95f, 1))));
		kaishiGroup.setPosition(306, 120);
		// Borders are 10 left, 30 right, 5 top and 65 bottom. With a 75x8 middle the patch is 115
		// wide (10+75+30) and 78 high (5+8+65), and the group takes that size.
		NinePatch tishiDi = new NinePatch(BaseAssets.buttonDi0Region, 10, 30, 5, 65);
		tishiDi.setMiddleWidth(75);
		tishiDi.setMiddleHeight(8);

		Image kaishiDiImage = new Image(tishiDi);
		kaishiDiImage.setPosition(0, 0);
		kaishiGroup.setSize(kaishiDiImage.getWidth(), kaishiDiImage.getHeight());
		kaishiGroup.setOrigin(xuanguanKaishiGroup.getWidth()/2, xuanguanKaishiGroup.getHeight()/2);
		kaishiGroup.addActor(kaishiDiImage);

		Image kaishiImage = new Image(BaseAssets.kaishiRegion);
		kaishiImage.setPosition(43, 15);
		kaishiGroup.addActor(kaishiImage);
		stage.addActor(kaishiGroup);
		kaishiGroup.setVisible(false);

		kaishiGroup.addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				kaishiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				kaishiGroup.setScale(1);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				setGameScreen();

				// The guide event is marked and logged only once, and only for mode 1 with GAME_IS
				// 0.
				if(game.gameMode == 1 && game.GAME_IS == 0 && !game.isGuided[8] && !game.isGuided[8]){
					game.isGuided[8] = true;
					game.prefs.putBoolean("isGuided8", true);
					game.prefs.flush();

					//Flurry
					Map<String, String> map = new HashMap<String, String>();
					map.put("newbie", "9-finish unlock challenge1");
					FlurryAgent.logEvent("guide", map);
				}
			}
		});
	}

	void loadEndlessJieshaoGroup() {
		endlessJieshaoGroup = new MyGroup();
		endlessJieshaoGroup.setPosition(0, -60);
		endlessJieshaoGroup.setVisible(false);
		stage.addActor(endlessJieshaoGroup);

		// Borders 50/50/20/20 with a 274x253 middle give a 374x293 panel. The three strips below
		// sit inside it: y 349-355, 359-567 and 570-576.
		NinePatch temaiDingzidiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50, 50, 20, 20);
		temaiDingzidiPatch.setMiddleWidth(274);
		temaiDingzidiPatch.setMiddleHeight(253);
		Image temaiDingzidiImage = new Image(temaiDingzidiPatch);
		temaiDingzidiImage.setPosition(53, 325);
		endlessJieshaoGroup.addActor(temaiDingzidiImage);

		Image[] temaiDingziDiImage = new Image[3];
		for(int i = 0; i < 3; i++){
			temaiDingziDiImage[i] = new Image(BaseAssets.baidiRegion);
			temaiDingziDiImage[i].setColor(227/255f, 182/255f, 123/255f, 1);
			if(i == 0){
				temaiDingziDiImage[i].setSize(369, 6);
				temaiDingziDiImage[i].setPosition(55, 349);
			}
			else if(i == 1){
				temaiDingziDiImage[i].setSize(369, 208);
				temaiDingziDiImage[i].setPosition(55, 359);
			}
			else{
				temaiDingziDiImage[i].setSize(369, 6);
				temaiDingziDiImage[i].setPosition(55, 570);
			}
			endlessJieshaoGroup.addActor(temaiDingziDiImage[i]);
		}

		Label titleLabel = new Label("CHALLENGE MODE", game.styleB);
		// Centers the title on x=240 using its measured text width.
		titleLabel.setPosition(240	-titleLabel.getTextBounds().width/2, 575);
		endlessJieshaoGroup.addActor(titleLabel);
		titleLabel.setColor(104/255f, 34/255f, 1/255f, 1);

		Label testLabel = new Label("All games are endless in this mode.\n" +
				"You can permanent unlock them by finish the corresponding levels.\n" +
				"After purchase them, you can play and challenge the best score!", game.styleB);
		testLabel.setFontScale(0.75f);
		testLabel.setWidth(470);
		testLabel.setWrap(true);
		testLabel.setPosition(70, 400);
		testLabel.setColor(104/255f, 34/255f, 1/255f, 1);
		endlessJieshaoGroup.addActor(testLabel);

		// A tap anywhere on the panel closes it. The intro is marked as seen under the "yindao2"
		// key, so it is skipped next time.
		endlessJieshaoGroup.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);

				yijiYingyingImage.setVisible(false);
				endlessJieshaoGroup.groupOut();
				toolsTouchLabel.setVisible(false);
				endlesszhezhaoImage.setVisible(false);

				if(! game.yingdao[2]){
					game.yingdao[2] = true;
					game.prefs.putBoolean("yindao2", true);
					game.prefs.flush();
				}

				// The hand is moved only when the mode-1 tutorial group was built.
				if(shou != null&& xinshouMode1Group!=null){
					shou.clearActions();
					shou.setPosition(100, 200);
					shou.setVisible(true);
				}
			}
		});
	}

	void loadMode1Group() {
		xinshouMode1Group = new Group();
		Image image = new Image(BaseAssets.baidiRegion);
		image.setPosition(240, 569);
		image.setSize(240, 40);
		image.setColor(77/255f, 43/255f, 185/255f, 1);
		xinshouMode1Group.addActor(image);

		Label mode1Label = new Label("CHALLENGE MODE", game.styleB);
		mode1Label.setPosition(259, 571);
		xinshouMode1Group.addActor(mode1Label);

		mode1YingyingImage = new Image(StoryModeAssets.zhezhaoRegion);

		Image toumingImage = new Image(BaseAssets.toumingRegion);
		toumingImage.setSize(240, 40);
		toumingImage.setPosition(240, 569);
		xinshouMode1Group.addActor(toumingImage);
		toumingImage.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
			}
		});

		Image hongdianImage = new Image(BaseAssets.hongdianRegion);
		hongdianImage.setPosition(455, 590);
		xinshouMode1Group.addActor(hongdianImage);

		stage.addActor(xinshouMode1Group);
		xinshouMode1Group.setVisible(false);
		// Fades the tab in from 0.5s to 1.0s, then points the hand at it.
		xinshouMode1Group.addAction(sequence(delay(0.5f), alpha(0), visible(true), alpha(1, 0.5f), run(new Runnable() {

			@Override
			public void run() {
				shou.setVisible(true);
				shou.setPosition(320, 500);
			}
		})));
		xinshouMode1Group.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Acts only in mode 0. Setting gameMode to 1 below makes later taps do nothing.
				if(game.gameMode == 0){
					if(!game.isGuided[7]){
						game.isGuided[7] = true;
						game.prefs.putBoolean("isGuided7", true);
						game.prefs.flush();

						//Flurry
						Map<String, String> map = new HashMap<String, String>();
						map.put("newbie", "8-trigger unlock challenge1");
						FlurryAgent.logEvent("guide", map);
					}

					game.playSound(game.uiButtonSound);

					game.gameMode = 1;
					// Cancels the pending fade-in runnable, so it cannot show or move the hand
					// after the switch.
					xinshouMode1Group.clearActions();

					jindutiao0Group.setVisible(false);
					jindutiao1Group.setVisible(true);

					xuanguanGroup.setVisible(false);
					endlessGroup.setVisible(true);

					fenshu0Group.setVisible(false);
					fenshu1Group.setVisible(true);

					// First visit: the challenge list stays hidden and the intro panel opens after
					// 1s. The hand appears 5s after that.
					if(! game.yingdao[2]){
						endlessGroup0.setVisible(false);
						endlessJieshaoGroup.addAction(sequence(delay(1), run(new Runnable() {

							@Override
							public void run() {
								endlessJieshaoGroup.groupIn();
								toolsTouchLabel.setVisible(true);
								shou.setPosition(300, 100);
								shou.addAction(sequence(delay(5), visible(true)));
							}
						})));

						xinshouMode1Group.setVisible(false);
						endlesszhezhaoImage.setVisible(true);
						shou.setVisible(false);
					}
					else{
						xinshouMode1Group.setVisible(false);
						endlessGroup0.setVisible(true);

						shou.setPosition(100, 200);
						shou.setVisible(false);
						shou.addAction(sequence(delay(0.5f), alpha(0), visible(true), alpha(1, 0.5f)));
					}
				}
			}
		});
	}

	void loadEndless0() {
		// This is the same actor as endlessGroups[0], not a copy. Adding it to the stage takes it
		// out of any earlier parent.
		endlessGroup0 = endlessGroups[0];
		endlessGroup0.setPosition(19, 235);
		endlessGroup0.setVisible(false);

		stage.addActor(endlessGroup0);
	}

	void loadEndlesszhezhao() {
		endlesszhezhaoImage = new Image(BaseAssets.yingying1Region);
		// The mask matches the size and position of endlessGroups[0] (19, 235) so it covers it
		// exactly. Keep it in step with loadEndless0.
		endlesszhezhaoImage.setSize(endlessGroups[0].getWidth(), endlessGroups[0].getHeight());
		endlesszhezhaoImage.setPosition(19, 235);
		endlesszhezhaoImage.setVisible(false);

		stage.addActor(endlesszhezhaoImage);
	}

	void updateAchievement() {
		for(int i  =0; i < 80; i++){
			// XUANGUAN_IS0 holds 1-based indices, hence is-1. Every entry must lie within
			// achievedValue.
			int is = Constants.XUANGUAN_IS0[i];
			// Each achievement keeps the highest best score among the levels mapped to it.
			if(MyGame.achievedValue[is-1] < MyGame.xuanguanBestScore[i]){
				MyGame.achievedValue[is-1] = MyGame.xuanguanBestScore[i];
			}
		}

		for(int i  =0; i < 15; i++){
			if(MyGame.achievedValue[i] < MyGame.endlessBestScore[i]){
				MyGame.achievedValue[i] = MyGame.endlessBestScore[i];
			}
		}

		MyGame.achievedValue[16] = MyGame.xingxingNumber;

		// Counters are reset before counting, so repeated calls never add up. Slot 18 ends between
		// 0 and 15, and slot 22 between 0 and 4.
		MyGame.achievedValue[18] = 0;
		for(int i  =0; i < 15; i++){
			if(! MyGame.isLockedInEndless[i]){
				MyGame.achievedValue[18] ++;
			}
		}

		MyGame.achievedValue[22] = 0;
		for(int i  =0; i < 4; i++){
			if(! MyGame.isLockedInBob[i]){
				MyGame.achievedValue[22] ++;
			}
		}
	}

	void doubleCoinGroupLoad()
	{
		doubleCoinGroup = new Group();
		doubleCoinGroup.setPosition(371, 630);

		Image doubleCoinDiImage = new Image(StoryModeAssets.doubleCoinDiRegion);
		doubleCoinDiImage.setPosition(0, 0);
		doubleCoinGroup.addActor(doubleCoinDiImage);

		Image doubleCoin2Image = new Image(StoryModeAssets.doubleCoin2Region);
		doubleCoin2Image.setPosition(-25, -25);
		doubleCoin2Image.setOrigin(doubleCoin2Image.getWidth()/2, doubleCoin2Image.getHeight()/2);
		// One full clockwise turn every 5s about the image's own center.
		doubleCoin2Image.addAction(forever(rotateBy(-360, 5)));
		doubleCoinGroup.addActor(doubleCoin2Image);

		Image doubleCoinImage = new Image(StoryModeAssets.doubleCoin1Region);
		doubleCoinImage.setPosition(12, 15);
		doubleCoinImage.setOrigin(doubleCoinImage.getWidth()/2, doubleCoinImage.getHeight()/2);
		// One pulse per second, between 1.1 and 0.95 scale.
		doubleCoinImage.addAction(forever(sequence(scaleTo(1.1f, 1.1f, 0.5f), scaleTo(0.95f, 0.95f, 0.5f))));
		doubleCoinGroup.addActor(doubleCoinImage);

		stage.addActor(doubleCoinGroup);
	}

	void doubleCoinGroup0Load(){
		doubleCoinGroup0 = new Group();

		// A 100x100 clear hit area over the coin badge at (371, 630). The badge itself has no
		// listener.
		Image image = new Image(BaseAssets.toumingRegion);
		image.setSize(100, 100);
		image.setPosition(360, 620);
		doubleCoinGroup0.addActor(image);
		image.addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The offer opens only while coins are not yet doubled. Otherwise the tap is
				// silent.
				if(! MyGame.isCoinDoubled){
					game.playSound(game.uiButtonSound);
					
					yijiYingyingImage.setVisible(true);
					doubleCoinInGroup.groupIn();
				}
			}
		});

		doubleCoinGroup0.addActor(image);
		stage.addActor(doubleCoinGroup0);
	}
}
