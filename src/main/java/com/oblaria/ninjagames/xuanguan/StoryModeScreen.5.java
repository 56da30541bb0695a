package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.qs.utils3.MySpineData;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.Utils.StringUtils;
import com.oblaria.ninjagames.actor.LockedActor;
import com.oblaria.ninjagames.ui.BaseAssets;

/**
 * Screen that holds the locked overlay and the scrolling achievement panel, built hidden and shown
 * on demand.
 */
public class StoryModeScreen extends BaseScreen {


	LockedActor lockedActor;


	void lockedActorLoad(){

		lockedActor = new LockedActor(game.skeletonRenderer, game.polygonSpriteBatch,
				game.manager.get("data/locked/locked.skel", MySpineData.class).skeletonData);
		lockedActor.setPosition(-240, -400);
		stage.addActor(lockedActor);
	}

	MyGroup achievementGroup;
	ScrollPane pane;
	Image[]achDiImage,achLabelDiImage,moneyDiImage,coinImage,toumingImage,achYingyingImage,achGouImage;
	Image[][]achxing0Image,achxing1Image;
	Label[]achMission,achCoinLabel,chengjiuLabel;
	Image[] chengjiuDi0Image,chengjiuDi1Image,chengjiuDi2Image;


	void achievementGroupLoad(){
		achievementGroup = new MyGroup();
		achievementGroup.setSize(480,800);
		//绘制卷轴
		NinePatch juanzhou2Patch = new NinePatch(BaseAssets.juanzhou2Region,15,15,2,2);
		juanzhou2Patch.setMiddleWidth(386);
		juanzhou2Patch.setMiddleHeight(60);
		Image juanzhou2Image = new Image(juanzhou2Patch);
		// The patch is 15 + 386 + 15 = 416 wide, so centering in the 480-wide group gives x = 32.
		juanzhou2Image.setPosition((480-juanzhou2Image.getWidth())/2,300);
		achievementGroup.addActor(juanzhou2Image);
		NinePatch juanzhou1Patch = new NinePatch(BaseAssets.juanzhou1Region,15,15,1,1);
		juanzhou1Patch.setMiddleWidth(386);
		juanzhou1Patch.setMiddleHeight(230);
		Image juanzhou10Image = new Image(juanzhou1Patch);
		juanzhou10Image.setPosition((480-juanzhou10Image.getWidth())/2,70);
		achievementGroup.addActor(juanzhou10Image);
		// Each Image takes its size from the patch when it is constructed, so the first scroll
		// keeps its 230 middle height after the patch is changed here.
		juanzhou1Patch.setMiddleHeight(350);
		Image juanzhou11Image = new Image(juanzhou1Patch);
		juanzhou11Image.setPosition((480-juanzhou11Image.getWidth())/2,350);
		achievementGroup.addActor(juanzhou11Image);
		Image juanzhou3Image = new Image(BaseAssets.juanzhou3Region);
		juanzhou3Image.setWidth(417);
		juanzhou3Image.setPosition((480-juanzhou3Image.getWidth())/2,65);
		achievementGroup.addActor(juanzhou3Image);
		NinePatch juanzhou0patch = new NinePatch(BaseAssets.juanzhou0Region,60,60,0,0);
		juanzhou0patch.setMiddleWidth(360);
		Image juanzhou0Image = new Image(juanzhou0patch);
		juanzhou0Image.setPosition(0,687);
		achievementGroup.addActor(juanzhou0Image);
		Image juanzhouyingyingImage = new Image(BaseAssets.juanzhouYingyingRegion);
		juanzhouyingyingImage.setSize(416,12);
		juanzhouyingyingImage.setPosition((480-juanzhouyingyingImage.getWidth())/2,675);
		achievementGroup.addActor(juanzhouyingyingImage);
		//绘制成就字样
		Image achievementLogoImage = new Image(StoryModeAssets.achievementLogoRegion);
		achievementLogoImage.setPosition(67,695);
		achievementGroup.addActor(achievementLogoImage);
		Image ziImage = new Image(StoryModeAssets.ziRegion);
		ziImage.setPosition(32,687);
		achievementGroup.addActor(ziImage);
		// The region is copied before flipping so the shared region used by ziImage stays
		// unmirrored.
		TextureRegion ziRegion = new TextureRegion(StoryModeAssets.ziRegion);
		ziRegion.flip(true,false);
		Image zi0Image = new Image(ziRegion);
		// Mirrors the left ornament: its right edge lands at 448, which is 32 from the 480 edge,
		// matching the left one at x = 32.
		zi0Image.setPosition(448-ziRegion.getRegionWidth(),687);
		achievementGroup.addActor(zi0Image);
				//成就组
		int ACHIEVEMENT_NUMBER=23;
		Group achGroup = new Group();
		achGroup.setPosition(36.5f,105);
		// Rows are 100 apart, so the content is 2300 tall and scrolls inside the 570-high pane.
		achGroup.setSize(407,100*ACHIEVEMENT_NUMBER);
		achDiImage = new Image[ACHIEVEMENT_NUMBER];//成就底图
		achLabelDiImage = new Image[ACHIEVEMENT_NUMBER];//成就标题框
		moneyDiImage = new Image[ACHIEVEMENT_NUMBER];
		coinImage = new Image[ACHIEVEMENT_NUMBER];
		achCoinLabel = new Label[ACHIEVEMENT_NUMBER];
		achMission = new Label[ACHIEVEMENT_NUMBER];
		toumingImage = new Image[ACHIEVEMENT_NUMBER];
		achYingyingImage = new Image[ACHIEVEMENT_NUMBER];
		achGouImage = new Image[ACHIEVEMENT_NUMBER];
		achxing0Image = new Image[ACHIEVEMENT_NUMBER][3];//成就星级
		achxing1Image = new Image[ACHIEVEMENT_NUMBER][3];//成就星级
		chengjiuDi0Image = new Image[ACHIEVEMENT_NUMBER];
		chengjiuDi1Image = new Image[ACHIEVEMENT_NUMBER];
		chengjiuDi2Image = new Image[ACHIEVEMENT_NUMBER];
		chengjiuLabel = new Label[ACHIEVEMENT_NUMBER];//成就总标签
		NinePatch chengjiuDi0Patch = new NinePatch(StoryModeAssets.chengjiuDi0Region,15,15,0,0);
		chengjiuDi0Patch.setMiddleWidth(259);
		NinePatch chengjiuDi1Patch = new NinePatch(StoryModeAssets.chengjiuDi1Region,9,9,0,0);
		chengjiuDi1Patch.setMiddleWidth(266);
		NinePatch labelDiPatch = new NinePatch(BaseAssets.amissionLabelDiRegion,4,4,4,4);
		labelDiPatch.setMiddleWidth(130);
		labelDiPatch.setMiddleHeight(25);
		NinePatch moneyDiPatch = new NinePatch(BaseAssets.buttonDi0Region,20,30,50,10);
		moneyDiPatch.setMiddleWidth(31);
		moneyDiPatch.setMiddleHeight(23);
		NinePatch achYingyingpatch = new NinePatch(StoryModeAssets.achYingyingRegion,12,12,12,12);
		achYingyingpatch.setMiddleWidth(57);
		achYingyingpatch.setMiddleHeight(59);
		for(int i=0;i<ACHIEVEMENT_NUMBER;i++){//i表示view的编号，是成就编号/3
			achDiImage[i] = new Image(BaseAssets.baidiRegion);
			achDiImage[i].setSize(399,92);
			// Row 0 sits at the top: with 23 rows it starts at y = 2200 and the last row starts at
			// 0. The listener hard-codes this as (22 - i), so changing ACHIEVEMENT_NUMBER means
			// changing 22 there too.
			achDiImage[i].setPosition(5,(ACHIEVEMENT_NUMBER-1-i)*100);
			achDiImage[i].setColor(227f/255,182f/255,123f/255,1);
			achGroup.addActor(achDiImage[i]);
			achGouImage[i] = new Image(BaseAssets.gouRegion);
			achGouImage[i].setOrigin(achGouImage[i].getWidth()/2,achGouImage[i].getHeight()/2);
			achGouImage[i].setPosition(325+6,(ACHIEVEMENT_NUMBER-1-i)*100+21);
			achGroup.addActor(achGouImage[i]);

			achLabelDiImage[i] = new Image(labelDiPatch);
			achLabelDiImage[i].setPosition(162,(ACHIEVEMENT_NUMBER-1-i)*100+50);
			achGroup.addActor(achLabelDiImage[i]);
			Label missisonLabel = new Label(Constants.ACHIEVE_NAME[i],game.styleB);
			missisonLabel.setColor(86f/255,37f/255,4f/255,1);
			// Row 17's name uses a smaller scale and sits 3 lower than the others.
			if(i!=17){
				missisonLabel.setFontScale(0.62f);
				missisonLabel.setPosition(230-missisonLabel.getTextBounds().width/2,(ACHIEVEMENT_NUMBER-1-i)*100+42-7);
			}
			else{
				missisonLabel.setFontScale(0.5f);
				missisonLabel.setPosition(230-missisonLabel.getTextBounds().width/2
						,(ACHIEVEMENT_NUMBER-1-i)*100+42-10);
			}
			achGroup.addActor(missisonLabel);
					//任务金钱框
			moneyDiImage[i] = new Image(moneyDiPatch);
			moneyDiImage[i].setPosition(315,(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(moneyDiImage[i]);
			coinImage[i] = new Image(BaseAssets.coinRegion);
			coinImage[i].setScale(0.7f);
			coinImage[i].setPosition(315+20,(ACHIEVEMENT_NUMBER-1-i)*100+5+30);
			achGroup.addActor(coinImage[i]);
			achCoinLabel[i] = new Label(StringUtils.getString(Constants.achievedReward[i/3]),game.styleA);

			achCoinLabel[i].setFontScale(0.8f);
			achCoinLabel[i].setColor(1,215f/255,64f/255,1);
			achCoinLabel[i].setPosition(315+20+20-achCoinLabel[i].getTextBounds().width/2,
					(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(achCoinLabel[i]);
			achMission[i] = new Label(Constants.achievedAimString[i/3],game.styleB);
			achMission[i].setFontScale(0.5f);
			achMission[i].setPosition(230-achMission[i].getTextBounds().width/2,(ACHIEVEMENT_NUMBER-1-i)*100);
			achMission[i].setColor(104f/255,34f/255,1f/255,1);
			achGroup.addActor(achMission[i]);
			toumingImage[i] = new Image(BaseAssets.toumingRegion);
			toumingImage[i].setSize(81,81);
			toumingImage[i].setPosition(315,(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(toumingImage[i]);
			addListenerOnAchieve(i,toumingImage[i]);
			// The 12 + 57 + 12 = 81 square shade exactly covers the 81x81 transparent hit area.
			// Because it is added later, it lies on top and takes touches while visible, so the
			// claim listener only fires once the shade is hidden.
			achYingyingImage[i] = new Image(achYingyingpatch);
            achYingyingImage[i].setPosition(315,(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(achYingyingImage[i]);
			for(int j=0;j<3;j++){
				achxing0Image[i][j] = new Image(StoryModeAssets.achieveXing0Region);
				achxing0Image[i][j].setPosition(15+j*48,(ACHIEVEMENT_NUMBER-1-i)*100+45);
				achGroup.addActor(achxing0Image[i][j]);
				achxing1Image[i][j] = new Image(StoryModeAssets.achieveXing1Region);
				achxing1Image[i][j].setPosition(18+j*48,(ACHIEVEMENT_NUMBER-1-i)*100+47);
				achxing1Image[i][j].setOrigin(achxing1Image[i][j].getWidth()/2
						,achxing1Image[i][j].getHeight()/2);
				achGroup.addActor(achxing1Image[i][j]);
			}
			// The track patch is 9 + 266 + 9 = 284 wide, the full width the fill bar is given in
			// the listener. The fill is added after the track and the frame after both, so the
			// frame draws over them.
			chengjiuDi1Image[i] = new Image(chengjiuDi1Patch);
			chengjiuDi1Image[i].setColor(57f/255,120f/255,147f/255,1);
			chengjiuDi1Image[i].setPosition(15,(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(chengjiuDi1Image[i]);
			chengjiuDi2Image[i] = new Image(chengjiuDi1Patch);
			chengjiuDi2Image[i].setColor(55f/255,189f/255,254f/255,1);
			chengjiuDi2Image[i].setPosition(15,(ACHIEVEMENT_NUMBER-1-i)*100+5);
			achGroup.addActor(chengjiuDi2Image[i]);
			chengjiuDi0Image[i] = new Image(chengjiuDi0Patch);
			chengjiuDi0Image[i].setPosition(12,(ACHIEVEMENT_NUMBER-1-i)*100-3+5);
			achGroup.addActor(chengjiuDi0Image[i]);
			chengjiuLabel[i] = new Label("500/500",game.styleA);
			chengjiuLabel[i].setColor(86f/255,37f/255,4f/255,1);
			chengjiuLabel[i].setFontScale(0.5f);
			chengjiuLabel[i].setPosition(170-chengjiuLabel[i].getTextBounds().width/2,(ACHIEVEMENT_NUMBER-1-i)*100-7);
			achGroup.addActor(chengjiuLabel[i]);
		}

		ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
		style.vScrollKnob = new TextureRegionDrawable(BaseAssets.baidiRegion);
		pane = new ScrollPane(achGroup,style);
		pane.setPosition(36.5f,105);
		pane.setSize(407,570);
		achievementGroup.addActor(pane);
		//成就界面的叉
		Group ChaGroup = new Group();
		// Anchors the close button at 25 from the right edge and 28 from the top.
		ChaGroup.setPosition(480-25-50,800-28-56);
		Image cha0Image = new Image(BaseAssets.cha0Region);
		cha0Image.setPosition(0,0);
		cha0Image.setScale(0.65f);
		ChaGroup.addActor(cha0Image);
		Image cha1Image = new Image(BaseAssets.cha1Region);
		cha1Image.setPosition(15,14);
		ChaGroup.addActor(cha1Image);
		achievementGroup.addActor(ChaGroup);
		// Scaling the image does not change its reported size, so the group size applies the 0.65
		// factor itself. The origin is centred so the 1.03 press scale grows around the middle.
		ChaGroup.setSize(cha0Image.getWidth()*0.65f,cha0Image.getHeight()*0.65f);
		ChaGroup.setOrigin(ChaGroup.getWidth()/2,ChaGroup.getHeight()/2);
		ChaGroup.addListener(new ClickListener(){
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
				game.playSound(game.uiButtonSound);
				yijiYingyingImage.setVisible(false);
				achievementGroup.groupOut();
			}
		});
		achievementGroup.setVisible(false);
		stage.addActor(achievementGroup);
	}
	/**
	 * The row index is final so the anonymous listener can capture it.
	 */
	private void addListenerOnAchieve(final int i, Image image) {
		//增加点击事件
		image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// The flat reward, goal and text arrays hold three tiers per row at i * 3 + tier.
				// For example, row 4 at tier 1 reads index 13. Doubling only affects the amount
				// credited.
				int coin = Constants.achievedReward[i * 3 + MyGame.achievedIndex[i]];
				if(MyGame.isCoinDoubled)
					coin *= 2;
				clearCoinBuffer(coin,Gdx.graphics.getFramesPerSecond()/2);
				MyGame.achievedValue[15] += coin;
				// This uses the index before the increment below, so star j lights for tier j. It
				// must stay ahead of the increment.
				achxing1Image[i][MyGame.achievedIndex[i]].setVisible(true);
				// The star pops in from 0.2 to 1.3 over 0.3 s, then settles to 1 over 0.2 s.
				achxing1Image[i][MyGame.achievedIndex[i]].addAction(Actions.sequence(Actions.scaleTo(0.2f,0.2f),
						Actions.scaleBy(1.1f,1.1f,0.3f),Actions.scaleTo(1,1,0.2f)));
				MyGame.achievedIndex[i]++;
				// After the third claim the index is 3, so it is clamped to tier 2 to stay within
				// this row's three entries. For example, row 2 then reads index 8.
				chengjiuLabel[i].setText(MyGame.achievedValue[i] + "/" +
						Constants.achievedAimValue[i * 3 + (MyGame.achievedIndex[i] == 3 ? 2 : MyGame.achievedIndex[i])]);
				chengjiuLabel[i].setPosition(170 - chengjiuLabel[i].getTextBounds().width / 2,
						(22 - i) * 100 - 7);
				float chengjiuWidthProportion = MyGame.achievedValue[i] * 1.0f /
						Constants.achievedAimValue[i * 3 + (MyGame.achievedIndex[i] == 3 ? 2 : MyGame.achievedIndex[i])];
				// Overshooting the goal still fills the bar to full width at most.
				if (chengjiuWidthProportion > 1) chengjiuWidthProportion = 1;
				// Below 5% the width would be under 14.2, smaller than the patch's fixed 18-pixel
				// ends, so the fill is hidden instead.
				chengjiuDi2Image[i].setVisible(chengjiuWidthProportion >= 0.05f ? true : false);
				chengjiuDi2Image[i].setPosition(15, (22 - i) * 100 + 5);
				chengjiuDi2Image[i].setWidth(284 * chengjiuWidthProportion);
				// While a tier remains, the row shows the next goal and reward, and the shade
				// returns until that goal is met.
				if (MyGame.achievedIndex[i] < 3) {
					achMission[i].setText(Constants.achievedAimString[i * 3 + MyGame.achievedIndex[i]]);
					achMission[i].setPosition(230 - achMission[i].getTextBounds().width / 2, (22 - i) * 100 + 3);
					achCoinLabel[i].setText(Constants.achievedReward[i * 3 + MyGame.achievedIndex[i]] + "");
					achCoinLabel[i].setPosition(355 - achCoinLabel[i].getTextBounds().width / 2, (22 - i) * 100 + 5);
					achYingyingImage[i].setVisible((MyGame.achievedValue[i] < Constants.achievedAimValue[i * 3 + MyGame.achievedIndex[i]]));

				} else {
					// All three tiers are claimed. Hiding the transparent hit area stops further
					// clicks, which would otherwise index a fourth tier beyond the star and tier
					// arrays.
					achMission[i].setVisible(false);
					moneyDiImage[i].setVisible(false);
					coinImage[i].setVisible(false);
					achCoinLabel[i].setVisible(false);
					toumingImage[i].setVisible(false);
					achDiImage[i].setColor(205f / 255, 80f / 255, 18f / 255, 1);
					achGouImage[i].setVisible(true);
					achGouImage[i].addAction(Actions.sequence(Actions.scaleTo(0.2f, 0.2f), Actions.scaleBy(1.1f, 1.1f, 0.3f),
							Actions.scaleTo(1, 1, 0.2f)));
				}
			}
		});
	}

}
