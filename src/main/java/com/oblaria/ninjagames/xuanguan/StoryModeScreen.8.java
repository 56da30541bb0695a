package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.ui.BaseAssets;

/**
 * Builds the level-upgrade introduction overlay on the story mode screen: a
 * dimming backdrop, a framed panel with title and description text, and a
 * click handler that hides the overlay again.
 */
public class StoryModeScreen extends BaseScreen {
	
	//等级升级介绍
	Image levelJieshaoYingyingImage;
	MyGroup updateLevelJieshaoGroup;
	
	
	void updateLevelJieshaoGroupLoad() {
		
		// The overlay is built only while this flag is false; otherwise both fields stay
		// unassigned here.
		if(!game.isLevelUpdateGroupTouched) {
			//背景黑色渐变矩形
			levelJieshaoYingyingImage = new Image(BaseAssets.yingying1Region);
			levelJieshaoYingyingImage.setSize(480, 800);
			levelJieshaoYingyingImage.setVisible(false);
			// Added before the group so the backdrop draws beneath the panel.
			stage.addActor(levelJieshaoYingyingImage);
			
			updateLevelJieshaoGroup = new MyGroup();
			updateLevelJieshaoGroup.setVisible(false);
			// A -60 offset with a height of 860 keeps the group covering y -60 to 800, the full
			// 800-high screen.
			updateLevelJieshaoGroup.setPosition(0, -60);
			updateLevelJieshaoGroup.setSize(480, 860);
			stage.addActor(updateLevelJieshaoGroup);
			
			
			// Corners 50/50/20/20 plus middles 274x253 give a 374x293 panel, spanning x 53–427 and
			// y 325–618.
			NinePatch temaiDingzidiPatch = new NinePatch(BaseAssets.gameoverDiRegion, 50,50,20,20);
			temaiDingzidiPatch.setMiddleWidth(274);
			temaiDingzidiPatch.setMiddleHeight(253);
			Image temaiDingzidiImage = new Image(temaiDingzidiPatch);
			temaiDingzidiImage.setPosition(53, 325);
			updateLevelJieshaoGroup.addActor(temaiDingzidiImage);
			
			// Three strips: a 6-pixel line at y 349, a 208-pixel body at 359–567 and a 6-pixel
			// line at 570.
			Image temaiDingziDiImage[] = new Image[3];
			for(int i = 0; i < temaiDingziDiImage.length; i++) {
				temaiDingziDiImage[i] = new Image(BaseAssets.baidiRegion);
				temaiDingziDiImage[i].setColor(227/255f, 182/255f, 123/255f, 1);

				if(i == 0) {
					temaiDingziDiImage[i].setSize(369, 6);
					temaiDingziDiImage[i].setPosition(55, 349);
				}else if(i == 1) {
					temaiDingziDiImage[i].setSize(369, 208);
					temaiDingziDiImage[i].setPosition(55, 359);
				}else {
					temaiDingziDiImage[i].setSize(369, 6);
					temaiDingziDiImage[i].setPosition(55, 570);
				}
				updateLevelJieshaoGroup.addActor(temaiDingziDiImage[i]);
			}
			Label titleLabel = new Label("NINJA LEVEL!", game.styleB);
			// Centres the title across the 480-pixel width using its measured text width.
			titleLabel.setPosition(480/2-titleLabel.getTextBounds().width/2, 575);
			updateLevelJieshaoGroup.addActor(titleLabel);
			titleLabel.setColor(104/255f, 34/255f, 1/255f, 1);
			
			String jieshao = "When collecting a number of stars, you can upgrade your ninja level by cost some coins. "
					+ "You can learn more new abilities from each levels. Be the master!";
			Label testLabel = new Label(jieshao, game.styleB);
			testLabel.setFontScale(0.75f);
			testLabel.setWidth(480-20);
			testLabel.setWrap(true);
			testLabel.setPosition(70, 435);
			testLabel.setColor(104/255f, 34/255f, 1/255f, 1);
			updateLevelJieshaoGroup.addActor(testLabel);
			
			// A click anywhere on the group dismisses the overlay.
			updateLevelJieshaoGroup.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					levelJieshaoYingyingImage.setVisible(false);
					updateLevelJieshaoGroup.groupOut();
				}
			});
	
		}
	}
	
	
}
