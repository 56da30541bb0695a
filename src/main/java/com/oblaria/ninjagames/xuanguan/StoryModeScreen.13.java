package com.oblaria.ninjagames.xuanguan;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.flurry.android.FlurryAgent;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.Utils.StringUtils;
import com.oblaria.ninjagames.ui.BaseAssets;

import java.util.HashMap;
import java.util.Map;

public class StoryModeScreen extends BaseScreen {

	Group temaiGroup;// 特卖组

	Group xuanguanGroup;// 关卡组
	Group[] xuanguanGroups;// 关卡的组
	Label[] xuanguanShuziLabel;// 关卡数字
	
	Group jindutiao0Group;// 进度条组
	Group jindutiao1Group;
	Image tuo0Image;// 选中关卡的图标
	Image tuo1Image;
	
	Group[] endlessGroups;
	Group[] lockEndlessGroups;
	Group[] unlockEndlessGroups;
	Group endlessGroup;
	Image[] coinImage;

	/**
	 * The last level scroll sits at 20 + 136 * 79 = 10764. Subtracting (460 - scroll width) gives
	 * the scroll that brings that last scroll's right edge to x 460. This is the range the thumb's
	 * 385-wide track stands for.
	 */
	static final float XUANGUAN_DIS = 10764f - (460 - StoryModeAssets.juanzhou0Region.getRegionWidth());// 关卡真正能滑动的距离

	void jindutiao0GroupLoad() {
		jindutiao0Group = new Group();
		jindutiao0Group.setPosition(0, 170-7+0);
		
		// The middle of 365 plus the 10 + 10 edges gives a 385-wide track. Placed at 47.5, it is
		// centred in 480 (47.5 + 385 + 47.5).
		NinePatch box0Patch = new NinePatch(StoryModeAssets.jindutiao0Region, 10, 10, 0, 0);
		box0Patch.setMiddleWidth(365);
		Image box0Image = new Image(box0Patch);
		box0Image.setPosition(47.5f, 10);
		jindutiao0Group.addActor(box0Image);
		
		tuo0Image = new Image(StoryModeAssets.tuo0Region);
		tuo0Image.setPosition(47.5f-tuo0Image.getWidth()/2, 15-tuo0Image.getHeight()/2);
		jindutiao0Group.addActor(tuo0Image);
		
		// Added last, so it lies above the bar and thumb and is hit first for touches in the
		// 480x50 strip.
		Image toumingImage = new Image(BaseAssets.toumingRegion);
		toumingImage.setSize(480, 50);
		toumingImage.setPosition(0, 0);
		jindutiao0Group.addActor(toumingImage);
		
		jindutiao0Group.setVisible(game.gameMode == 0);
		stage.addActor(jindutiao0Group);
	}
	
	void jindutiao1GroupLoad() {
		jindutiao1Group = new Group();
		jindutiao1Group.setPosition(0, 170-7+0);
		
		NinePatch box1Patch = new NinePatch(StoryModeAssets.jindutiao1Region, 10, 10, 0, 0);
		box1Patch.setMiddleWidth(365);
		Image box1Image = new Image(box1Patch);
		box1Image.setPosition(47.5f, 10);
		jindutiao1Group.addActor(box1Image);
		
		tuo1Image = new Image(StoryModeAssets.tuo0Region);
		tuo1Image.setPosition(47.5f-tuo1Image.getWidth()/2, 15-tuo1Image.getHeight()/2);
		jindutiao1Group.addActor(tuo1Image);
		
		Image toumingImage = new Image(BaseAssets.toumingRegion);
		toumingImage.setSize(480, 50);
		toumingImage.setPosition(0, 0);
		jindutiao1Group.addActor(toumingImage);
		
		jindutiao1Group.setVisible(game.gameMode == 1);
		stage.addActor(jindutiao1Group);
	}
	
	
	void xuanguanGroupLoad(){
		xuanguanGroup = new Group();
		xuanguanGroup.setPosition(0, 210-18);
		xuanguanGroup.setSize(10784f + StoryModeAssets.juanzhou0Region.getRegionWidth(),
				StoryModeAssets.juanzhou0Region.getRegionHeight());
		// XUANGUAN_IS1, isLockedInXuanguan and xuanguanXingNumber are read for indexes 0..79, so
		// each needs at least 80 entries.
		xuanguanGroups = new Group[80];
		xuanguanShuziLabel = new Label[80];

		for (int i = 0; i < 80; i++) {
			xuanguanGroups[i] = new Group();
			xuanguanGroups[i].setPosition(20 + 136 * i, 0);
			Image juanzhouImage = null;

			if (Constants.XUANGUAN_IS1[i] == 1) {// 如果是第一种
				Image suiImage = new Image(StoryModeAssets.sui0Region);
				suiImage.setPosition(8 - 43, 130);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou0Region);

			} else if (Constants.XUANGUAN_IS1[i] == 2) {// 如果是第2种
				Image suiImage = new Image(StoryModeAssets.sui1Region);
				suiImage.setPosition(8 - 42, 128);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou1Region);
			} else if (Constants.XUANGUAN_IS1[i] == 3) {// 如果是第3种
				Image suiImage = new Image(StoryModeAssets.sui2Region);
				suiImage.setPosition(8 - 42, 130);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou2Region);
			} else if (Constants.XUANGUAN_IS1[i] == 4) {// 如果是第4种
				Image suiImage = new Image(StoryModeAssets.sui3Region);
				suiImage.setPosition(8 - 42, 130);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou3Region);
			} else if (Constants.XUANGUAN_IS1[i] == 5) {// 如果是第5种
				Image suiImage = new Image(StoryModeAssets.sui4Region);
				suiImage.setPosition(8 - 42, 130);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou4Region);
			} else {// 最后一种骷髅岁
				Image suiImage = new Image(StoryModeAssets.sui5Region);
				suiImage.setPosition(8 - 42, 130);
				xuanguanGroups[i].addActor(suiImage);
				juanzhouImage = new Image(StoryModeAssets.juanzhou5Region);
			}
			juanzhouImage.setPosition(0, 0);
			xuanguanGroups[i].addActor(juanzhouImage);
			xuanguanGroups[i].setSize(juanzhouImage.getWidth(), juanzhouImage.getHeight());
			// The centre origin makes the wobble below rotate the scroll about its middle. It
			// relies on the size set just above.
			xuanguanGroups[i].setOrigin(xuanguanGroups[i].getWidth() / 2, xuanguanGroups[i].getHeight() / 2);

			if (Constants.XUANGUAN_IS1[i] <= 6) {// 加上关卡数字的底图
				Image diImage = new Image(StoryModeAssets.levelRegion);
				diImage.setPosition(27+1, 100-10);
				xuanguanGroups[i].addActor(diImage);
			}

			// A locked level shows a lock instead of stars. An unlocked one lights the first
			// xuanguanXingNumber[i] of its three stars, stacked at y 260, 210, 160.
			if (MyGame.isLockedInXuanguan[i] == true) {// 如果需要解锁.
				Image lockImage = new Image(StoryModeAssets.lockRegion);
				lockImage.setPosition(28 + 19, 168 - 7);
				xuanguanGroups[i].addActor(lockImage);
			} else {// 如果不需要解锁.
				for (int j = 0; j < 3; j++) {
					Image xingImage = null;

					if (j < MyGame.xuanguanXingNumber[i]) {// 如果是
						// 亮星星
						xingImage = new Image(BaseAssets.xing1Region);

					} else {
						xingImage = new Image(BaseAssets.xing0Region);
					}
					xingImage.setSize(40, 40);
					xingImage.setPosition(28 + 11, 260 - 50 * j);
					xuanguanGroups[i].addActor(xingImage);
				}
			}

			xuanguanShuziLabel[i] = new Label(Integer.toString(i + 1), game.styleB);
			xuanguanShuziLabel[i].setFontScale(1.2f);
			xuanguanShuziLabel[i].setColor(1, 1, 1, 1);
			xuanguanShuziLabel[i].setPosition((juanzhouImage.getX() + juanzhouImage.getWidth() / 2 - xuanguanShuziLabel[i].getTextBounds().width / 2) + 3, 100 + 10);
			xuanguanGroups[i].addActor(xuanguanShuziLabel[i]);

			if (Constants.XUANGUAN_IS1[i] == 6) {// 如果需要是骷髅
				Image kulouImage = new Image(StoryModeAssets.kulouRegion);
				kulouImage.setPosition(30, 280 + 20);
				xuanguanGroups[i].addActor(kulouImage);
			}
			xuanguanGroup.addActor(xuanguanGroups[i]);
		}
		xuanguanGroup.setVisible(game.gameMode == 0);// 故事模式才显示
		if (game.gameMode == 0) {
			// Puts the current level's scroll at the centre of the 480-wide screen. game.GAME_IS
			// must be 0..79 here. The clamps that follow keep the strip from leaving a gap at the
			// left or right screen edge.
			float totalDis = xuanguanGroups[game.GAME_IS].getX() - (240 - StoryModeAssets.juanzhou0Region.getRegionWidth() / 2f);
			totalDis = -totalDis;
			if (totalDis > 0) {
				totalDis = 0;
			} else {
				if (xuanguanGroup.getWidth() + totalDis < 480) {
					totalDis = 480 - xuanguanGroup.getWidth();
				}
			}
			xuanguanGroup.setPosition(totalDis, xuanguanGroup.getY());
			// totalDis is zero or negative here, so the thumb moves right by a share of the 385
			// track equal to the strip's share of XUANGUAN_DIS.
			tuo0Image.addAction(Actions.moveBy(-totalDis*(385f/XUANGUAN_DIS), 0));
		}else if(game.gameMode == 1){
			if (game.isXinshouCompleted[2] == true) {
				// In endless mode the hidden level strip and its thumb are pre-scrolled to level
				// 4, and only once guide step 2 is done.
				float totalDis = xuanguanGroups[3].getX() - (240 - StoryModeAssets.juanzhou0Region.getRegionWidth() / 2f);//让组平移的距离
				totalDis = -totalDis;
				if (totalDis > 0) {
					totalDis = 0;
				} else {
					if (xuanguanGroup.getWidth() + totalDis < 480) {
						totalDis = 480 - xuanguanGroup.getWidth();
					}
				}
				xuanguanGroup.setPosition(totalDis, xuanguanGroup.getY());
				tuo0Image.addAction(Actions.moveBy(-totalDis*(385f/XUANGUAN_DIS), 0));
			}
		}

		// Scans from the top so that only the highest unlocked level wobbles. If every level is
		// locked, none does.
		for (int i = 80-1; i >= 0; i--) {
			if (MyGame.isLockedInXuanguan[i] == false) {// 找到已解锁的最大关卡
				//抖动一下
				float f = 4;
				float time = 0.05f;
				// One cycle is 12 turns of 0.05 s (0.6 s) followed by a 0.6 s pause, repeated
				// until the actor is removed.
				xuanguanGroups[i].addAction(Actions.forever(Actions.sequence(
				 Actions.rotateBy(f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.rotateBy(-f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.rotateBy(f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.rotateBy(-f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.rotateBy(f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.rotateBy(-f, time, Interpolation.pow2Out),
				 Actions.rotateTo(0, time, Interpolation.pow2Out),
				 Actions.delay(0.6f)
				 )));
				break;
			}
		}
		
		stage.addActor(xuanguanGroup);

	}
	
	void endlessGroupLoad(){
		endlessGroup = new Group();
		endlessGroup.setPosition(0, 235+0);
		NinePatch gamenameDipatch = new NinePatch(StoryModeAssets.gamenameDiRegion, 10, 10, 4, 4);
		gamenameDipatch.setMiddleWidth(208);
		gamenameDipatch.setMiddleHeight(47);
		// endlessTu, GAME_NAME, ENDLESS_IS0, ENDLESS_IS1, endlessBestScore and isLockedInEndless
		// are read for indexes 0..14.
		endlessGroups = new Group[15];
		lockEndlessGroups = new Group[15];
		unlockEndlessGroups = new Group[15];
		
		NinePatch bestScoreDiPatch = new NinePatch(StoryModeAssets.endlessBestscoreRegion, 15, 15, 0, 0);
		bestScoreDiPatch.setMiddleWidth(104);
		
		NinePatch endDiPatch = new NinePatch(StoryModeAssets.endDiRegion, 20, 20, 20, 20);
		endDiPatch.setMiddleWidth(199);
		endDiPatch.setMiddleHeight(275);
		
		for(int i=0; i<15; i++){
			endlessGroups[i] = new Group();
			// Cards are 264 apart. The last starts at 19 + 264 * 14 = 3715 and ends at 3954, which
			// with a 19 margin gives the 3973 width set below.
			endlessGroups[i].setPosition(19 + 264*i, 0);
			endlessGroups[i].setSize(239, 315);
			
			lockEndlessGroups[i] = new Group();
			lockEndlessGroups[i].setPosition(0, 0);
			lockEndlessGroups[i].setSize(239, 315);
			
			unlockEndlessGroups[i] = new Group();
			unlockEndlessGroups[i].setPosition(0, 0);
			unlockEndlessGroups[i].setSize(239, 315);
			
			Image endDiImage = new Image(endDiPatch);
			endDiImage.setPosition(0, 0);
			endlessGroups[i].addActor(endDiImage);
			
			Image peituImage = new Image(StoryModeAssets.endlessTu[i]);
			peituImage.setPosition(6, 6);
			peituImage.setSize(227, 303);
			endlessGroups[i].addActor(peituImage);
			
			Image nameDiImage = new Image(gamenameDipatch);
			nameDiImage.setPosition(5.5f, 255);
			endlessGroups[i].addActor(nameDiImage);
			
			Label nameLabel = new Label(Constants.GAME_NAME[i], game.styleB);
			nameLabel.setColor(237f/255f, 75f/255f, 75f/255f, 1);
			nameLabel.setPosition(120 - nameLabel.getTextBounds().width / 2, 270-7);
			endlessGroups[i].addActor(nameLabel);
			
			Label bestLabel = new Label("BEST", game.styleB);
			bestLabel.setColor(0, 0, 0, 1);
			bestLabel.setPosition(119.5f - bestLabel.getTextBounds().width / 2, 80);
			unlockEndlessGroups[i].addActor(bestLabel);
			
			Label scoreLabel = new Label("SCORE", game.styleB);
			scoreLabel.setColor(0, 0, 0, 1);
			scoreLabel.setPosition(119.5f - scoreLabel.getTextBounds().width / 2, 50);
			unlockEndlessGroups[i].addActor(scoreLabel);
			
			Image bestscoreDiImage = new Image(bestScoreDiPatch);
			bestscoreDiImage.setPosition(119.5f - bestscoreDiImage.getWidth()/2, 15);
			unlockEndlessGroups[i].addActor(bestscoreDiImage);
			
			Label bestscoreLabel = new Label(StringUtils.getString(MyGame.endlessBestScore[i]), game.styleA);
			bestscoreLabel.setPosition(119.5f - bestscoreLabel.getTextBounds().width / 2, 12);
			bestscoreLabel.setColor(0, 0, 0, 1);
			unlockEndlessGroups[i].addActor(bestscoreLabel);
			// The score panel is hidden while the card is locked. The lock group is always added
			// but only gets content when locked.
			unlockEndlessGroups[i].setVisible(MyGame.isLockedInEndless[i] == false);
			endlessGroups[i].addActor(unlockEndlessGroups[i]);
			
			if(MyGame.isLockedInEndless[i] == true){
				NinePatch endlessZhezhaoPatch = new NinePatch(StoryModeAssets.endlessZhezhaoRegion, 25, 25, 25, 25);
				endlessZhezhaoPatch.setMiddleWidth(189);
				endlessZhezhaoPatch.setMiddleHeight(265);
				Image endlessZhezhaoImage = new Image(endlessZhezhaoPatch);
				endlessZhezhaoImage.setPosition(0, 0);
				lockEndlessGroups[i].addActor(endlessZhezhaoImage);
				
				Image suo0Image = new Image(StoryModeAssets.suo0Region);
				suo0Image.setPosition(90, 150);
				lockEndlessGroups[i].addActor(suo0Image);
				
				Image suo1Image = new Image(StoryModeAssets.suo1Region);
				suo1Image.setPosition(55, 90);
				lockEndlessGroups[i].addActor(suo1Image);
				
				NinePatch endlessTiaojianPatch = new NinePatch(StoryModeAssets.endlessTiaojianRegion, 15, 15, 15, 15);
				endlessTiaojianPatch.setMiddleWidth(161);
				endlessTiaojianPatch.setMiddleHeight(29);
				Image endlessTiaojianImage = new Image(endlessTiaojianPatch);
				endlessTiaojianImage.setPosition(25, 20);
				lockEndlessGroups[i].addActor(endlessTiaojianImage);
				
				// ENDLESS_IS0 holds 1-based level numbers. While that level is locked, the card
				// names it; otherwise it shows the coin price, and the first card shows FREE.
				if(MyGame.isLockedInXuanguan[Constants.ENDLESS_IS0[i]-1] == true){
					Label label = new Label("level "+(Constants.ENDLESS_IS0[i]), game.styleB);
					label.setColor(221f/255f, 184f/255f, 116f/255f, 1);
					label.setPosition(118 - label.getTextBounds().width/2, 32);
					lockEndlessGroups[i].addActor(label);
				}else{
					//就写字了
					if(i!=0){
						Label label = new Label(StringUtils.getString(Constants.ENDLESS_IS1[i]), game.styleA);
						label.setPosition(118 - label.getTextBounds().width/2, 32);
						label.setColor(0xff/255f, 0xd7/255f, 0x40/255f, 1);
						lockEndlessGroups[i].addActor(label);
						
						Image coinImage = new Image(BaseAssets.coinRegion);
						coinImage.setPosition(160, 24);
						coinImage.setScale(0.8f);
						lockEndlessGroups[i].addActor(coinImage);
					}else{
						Label label = new Label("FREE", game.styleA);
						label.setPosition(118 - label.getTextBounds().width/2 +3, 32);
						label.setColor(0xff/255f, 0xd7/255f, 0x40/255f, 1);
						lockEndlessGroups[i].addActor(label);
					}
				}
			}
			endlessGroups[i].addActor(lockEndlessGroups[i]);
			
			endlessGroup.addActor(endlessGroups[i]);
		}
		endlessGroup.setSize(3973, 315);
		endlessGroup.setVisible(game.gameMode == 1);
		if(game.gameMode == 1){
			// Centres the current card on screen x 240, so game.GAME_IS must be 0..14 here. The
			// clamps keep the strip edges on screen as above.
			float totalDis = 240 - (endlessGroups[game.GAME_IS].getX() + endlessGroups[0].getWidth()/2);//让组平移的距离
			if (totalDis > 0) {
				totalDis = 0;
			} else {
				if (endlessGroup.getWidth() + totalDis < 480) {
					totalDis = 480 - endlessGroup.getWidth();
				}
			}
			endlessGroup.setPosition(totalDis, endlessGroup.getY());
			
			// 0.11022044 is 385 / (3973 - 480): the track length divided by the largest scroll of
			// the endless strip. It maps the strip's offset onto the thumb, so a fully scrolled
			// strip (x = -3493) moves the thumb 385 to the far end.
			tuo1Image.setX(47.5f-tuo1Image.getWidth()/2 - endlessGroup.getX()*0.11022044f);
			System.out.println("xx = " + (tuo1Image.getX()-(47.5f-tuo1Image.getWidth()/2)));
			// Keeps the thumb's centre between the track ends, 47.5 and 480 - 47.5 = 432.5.
			if(tuo1Image.getX() + tuo1Image.getWidth()/2 < 47.5f){
				tuo1Image.setX(47.5f-tuo1Image.getWidth()/2);
			}else if (tuo1Image.getX() + tuo1Image.getWidth()/2 > 480-47.5f) {
				tuo1Image.setX(480-47.5f-tuo1Image.getWidth()/2);
			}
		}
		stage.addActor(endlessGroup);
	}


	void addButtonListenerOnTemaiGroup() {
		// The listener is only attached while the offer is unbought, so after purchase taps on the
		// group do nothing.
		if(MyGame.isXianshiBuy == false){
			temaiGroup.addListener(new ClickListener() {

				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return super.touchDown(event, x, y, pointer, button);
				}

				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					super.touchUp(event, x, y, pointer, button);
				}

				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					game.playSound(game.uiButtonSound);

					
					yijiYingyingImage.setVisible(true);
					// Showing the dimming image and sliding in the offer panel are logged as one
					// LTO_show event.
					timeOfferGroup.groupIn();
					Map<String, String> map = new HashMap<String, String>();
					map.put("LTO_show", "LTO_show");
					FlurryAgent.logEvent("LTO", map);
				}
			});
		}
	}
}
