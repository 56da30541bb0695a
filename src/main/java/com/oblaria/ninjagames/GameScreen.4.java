package com.oblaria.ninjagames;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.oblaria.ninjagames.load.LoadScreen;
import com.oblaria.ninjagames.ui.BaseAssets;
import com.oblaria.ninjagames.ui.GongyongAssets;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

/**
 * Builds the two pause overlays, one for endless play and one for xuanguan play. Each is created
 * hidden and is added to the stage as its last step.
 */
public class GameScreen extends BaseScreen{
	MyGroup endlessPauseGroup;
	public Label endlessPauseScoreLabel,endlessPauseBestScoreLabel;
	
	MyGroup xuanguanPauseGroup;
	/**
	 * One slot per mission row; the xuanguan pause overlay always fills all three.
	 */
	Label xuanguanOverMissions[]=new Label[3];
	/**
	 * Star overlays for the three mission rows. Reset and resume stay blocked while any of them
	 * still has actions running.
	 */
	Image xuanguanpauseXing1Image[]=new Image[3];
	
	Image controlYingyingImage;
	public MyGroup controlsGroup;
	
	float width = 280;
	
	public int game_state;
	
	
	/** 加载暂停页面 **/
	void endlessPauseGroupLoad() {
		endlessPauseGroup=new MyGroup();
		endlessPauseGroup.setVisible(false);
		
		Group baghuDiGroup=new Group();
		// Both overlays draw their backings from shared nine-patches at x = 480/2 - width/2, which
		// centers them on a 480-wide layout.
		NinePatch baghuDi=new NinePatch(BaseAssets.juanzhou2Region, 12, 12, 5, 5);
		baghuDi.setMiddleWidth(372);
		Image baghuDiImage=new Image(baghuDi);
		baghuDiImage.setPosition(480/2-baghuDiImage.getWidth()/2, 370);
		baghuDiGroup.addActor(baghuDiImage);
		
		NinePatch baghuDi1=new NinePatch(BaseAssets.juanzhou1Region, 12, 12, 1, 1);
		baghuDi1.setMiddleWidth(372);
		baghuDi1.setMiddleHeight(105);
		// An Image takes its size from the patch when it is constructed. This image keeps the 105
		// middle height even though the patch is changed again below.
		Image baghuDi1Image=new Image(baghuDi1);
		baghuDi1Image.setPosition(480/2-baghuDi1Image.getWidth()/2, 263);
		baghuDiGroup.addActor(baghuDi1Image);
		
		// This change only affects images built after it. The shared patch gives the second panel
		// a 210 middle height, with the same 396 width (12+372+12), so its x is also 240-198 = 42.
		baghuDi1.setMiddleHeight(210);
		Image baghuDi2Image=new Image(baghuDi1);
		baghuDi2Image.setPosition(480/2-baghuDi1Image.getWidth()/2, 400);
		baghuDiGroup.addActor(baghuDi2Image);
		
		endlessPauseGroup.addActor(baghuDiGroup);
		
		// Four tinted strips behind the score rows, 379 wide and centered on x = 240.
		for(int i=0;i<4;i++){
			Image baidImage=new Image(BaseAssets.baidiRegion);
			if(i==0){
				baidImage.setSize(379, 6);
				baidImage.setPosition(240-baidImage.getWidth()/2, 496);
			}else if(i==1){
				baidImage.setSize(379, 39);
				baidImage.setPosition(240-baidImage.getWidth()/2, 451);
			}else if(i==2){
				baidImage.setSize(379, 39);
				baidImage.setPosition(240-baidImage.getWidth()/2, 406);
			}else{
				baidImage.setSize(379, 6);
				baidImage.setPosition(240-baidImage.getWidth()/2, 394);
			}
			// The shared offset moves every strip right by 1 and up by 10, so the final y values
			// are 506, 461, 416 and 404. The score rows at 462 and 416 line up with the two tall
			// strips.
			baidImage.setPosition(baidImage.getX()+1, baidImage.getY()+10);
			baidImage.setColor(0.8901961F, 0.7137255F, 0.48235294F, 1);
			endlessPauseGroup.addActor(baidImage);
		}
		
		Label scoreLabel=new Label("SCORE",game.styleA);
		scoreLabel.setPosition(40+45, 486-24);
		scoreLabel.setFontScale(0.75f);
		scoreLabel.setColor(0.40784314F, 0.13333334F, 0.003921569F, 1);
		endlessPauseGroup.addActor(scoreLabel);
		
		Label bestScoreLabel=new Label("BEST SCORE",game.styleA);
		bestScoreLabel.setPosition(40+45, 440-24);
		bestScoreLabel.setFontScale(0.75f);
		bestScoreLabel.setColor(0.40784314F, 0.13333334F, 0.003921569F, 1);
		endlessPauseGroup.addActor(bestScoreLabel);
		
		endlessPauseScoreLabel=new Label("0",game.styleA);
		endlessPauseScoreLabel.setFontScale(0.9f);
		endlessPauseScoreLabel.setPosition(350, 462);
		endlessPauseScoreLabel.setColor(0.40784314F, 0.13333334F, 0.003921569F, 1);
		endlessPauseGroup.addActor(endlessPauseScoreLabel);
		
		endlessPauseBestScoreLabel=new Label("0",game.styleA);
		endlessPauseBestScoreLabel.setFontScale(0.9f);
		endlessPauseBestScoreLabel.setPosition(350, 416);
		endlessPauseBestScoreLabel.setColor(0.40784314F, 0.13333334F, 0.003921569F, 1);
		endlessPauseGroup.addActor(endlessPauseBestScoreLabel);
		
		Image movicDi1Image=new Image(BaseAssets.juanzhouYingyingRegion);
		movicDi1Image.setSize(397, 30);
		movicDi1Image.setPosition(40+2, 520);
		endlessPauseGroup.addActor(movicDi1Image);
		
		NinePatch baghuDi2=new NinePatch(BaseAssets.juanzhou0Region, 60, 60, 0, 0);
		baghuDi2.setMiddleWidth(345);
		Image baghuDi2Image=new Image(baghuDi2);
		baghuDi2Image.setPosition(8, 540);
		endlessPauseGroup.addActor(baghuDi2Image);
		
		Image pauseImage=new Image(GongyongAssets.pauseRegion);
		pauseImage.setPosition(135, 550);
		endlessPauseGroup.addActor(pauseImage);
		
		Image baghuDi3Image=new Image(BaseAssets.juanzhou3Region);
		baghuDi3Image.setPosition(42, 262);
		endlessPauseGroup.addActor(baghuDi3Image);
		
		// Padding of 10+30 around a 72 middle gives 112 wide, and 5+60 around 13 gives 78 high.
		// This matches the 112x78 size given to each button group, so the patch must change
		// together with those sizes.
		NinePatch mitian_buttonDi=new NinePatch(BaseAssets.buttonDi0Region, 10, 30, 5, 60);
		mitian_buttonDi.setMiddleWidth(72);
		mitian_buttonDi.setMiddleHeight(13);
		
		Group jiaochengGroup=new Group();
		jiaochengGroup.setPosition(60, 262+53);
		jiaochengGroup.setSize(112, 78);
		// The origin is the group's center, so the 1.03 press scale grows evenly around the middle
		// and does not shift the button toward a corner.
		jiaochengGroup.setOrigin(jiaochengGroup.getWidth()/2, jiaochengGroup.getHeight()/2);
		Image jiaochenButtonDiImage=new Image(mitian_buttonDi);
		jiaochenButtonDiImage.setPosition(0, 0);
		jiaochengGroup.addActor(jiaochenButtonDiImage);
		Image jiaochengButtonImage=new Image(GongyongAssets.jiaochengRegion);
		// Centers the icon on its backing, then nudges it 2 left and 1 up.
		jiaochengButtonImage.setPosition(jiaochenButtonDiImage.getX()+jiaochenButtonDiImage.getWidth()/2
				-jiaochengButtonImage.getWidth()/2-2, jiaochenButtonDiImage.getY()+jiaochenButtonDiImage.getHeight()/2
				-jiaochengButtonImage.getHeight()/2+1);
		jiaochengGroup.addActor(jiaochengButtonImage);
		endlessPauseGroup.addActor(jiaochengGroup);
		jiaochengGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				jiaochengGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				super.touchUp(event, x, y, pointer, button);
				jiaochengGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Clicks do nothing while game.adCount is 2 or more. Every button on both overlays
				// uses the same check.
				if(game.adCount<2){
					controlYingyingImage.setVisible(true);
					controlsGroup.groupIn();
				}

			}

		});
		
		Group resetGroup=new Group();
		// The three buttons sit at x = 60, 184 and 310, each 112 wide, so they share one row with
		// 12-14 px gaps.
		resetGroup.setPosition(296-112, 262+53);
		resetGroup.setSize(112, 78);
		resetGroup.setOrigin(resetGroup.getWidth()/2, resetGroup.getHeight()/2);
		Image resetButtonDiImage=new Image(mitian_buttonDi);
		resetButtonDiImage.setPosition(0, 0);
		resetGroup.addActor(resetButtonDiImage);
		Image resetButtonImage=new Image(GongyongAssets.xuanguanRegion);
		resetButtonImage.setPosition(resetButtonDiImage.getX()+resetButtonDiImage.getWidth()/2
				-resetButtonImage.getWidth()/2-2, resetButtonDiImage.getY()+resetButtonDiImage.getHeight()/2
				-resetButtonImage.getHeight()/2+1);
		resetGroup.addActor(resetButtonImage);
		endlessPauseGroup.addActor(resetGroup);
		resetGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				resetGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				super.touchUp(event, x, y, pointer, button);
				resetGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if(game.adCount<2){
					// Goes straight to the story screen only when MyGame.isToLoaded is set.
					// Otherwise it sets MyGame.ASSETS_IS and goes through LoadScreen.
					if(MyGame.isToLoaded)
						game.setScreen(new StoryModeScreen(game));
					else{
						MyGame.ASSETS_IS=16;
						game.setScreen(new LoadScreen(game));
					}
				}

			}
		});
		
		Group kaishiGroup=new Group();
		kaishiGroup.setPosition(310, 262+53);
		kaishiGroup.setSize(112, 78);
		kaishiGroup.setOrigin(kaishiGroup.getWidth()/2, kaishiGroup.getHeight()/2);
		Image kaishiButtonDiImage=new Image(mitian_buttonDi);
		kaishiButtonDiImage.setPosition(0, 0);
		kaishiGroup.addActor(kaishiButtonDiImage);
		Image kaishiButtonImage=new Image(BaseAssets.kaishiRegion);
		kaishiButtonImage.setPosition(40, 13);
		kaishiGroup.addActor(kaishiButtonImage);
		endlessPauseGroup.addActor(kaishiGroup);
		kaishiGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				kaishiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				super.touchUp(event, x, y, pointer, button);
				kaishiGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if(game.adCount<2){
					// Resuming hides yijiYingyingImage, sets game_state back to 0 and hides this
					// overlay before setReadygo() runs.
					yijiYingyingImage.setVisible(false);
					game_state=0;
					endlessPauseGroup.setVisible(false);
					setReadygo();
				}
			}
		});
		stage.addActor(endlessPauseGroup);
	}
	
	/** 加载暂停页面 **/
	void xuanguanPauseGroupLoad() {
		xuanguanPauseGroup=new MyGroup();
		xuanguanPauseGroup.setVisible(false);
		
		Group baghuDiGroup=new Group();
		NinePatch baghuDi=new NinePatch(BaseAssets.juanzhou2Region, 12, 12, 5, 5);
		baghuDi.setMiddleWidth(372);
		Image baghuDiImage=new Image(baghuDi);
		baghuDiImage.setPosition(480/2-baghuDiImage.getWidth()/2, 370);
		baghuDiGroup.addActor(baghuDiImage);
		
		NinePatch baghuDi1=new NinePatch(BaseAssets.juanzhou1Region, 12, 12, 1, 1);
		baghuDi1.setMiddleWidth(372);
		// Works the same way as the endless panels. Each image keeps the middle height that was
		// set when it was constructed: 205 for this one, 200 for the next.
		baghuDi1.setMiddleHeight(205);
		Image baghuDi1Image=new Image(baghuDi1);
		baghuDi1Image.setPosition(480/2-baghuDi1Image.getWidth()/2, 203);
		baghuDiGroup.addActor(baghuDi1Image);
		
		baghuDi1.setMiddleHeight(200);
		Image baghuDi2Image=new Image(baghuDi1);
		baghuDi2Image.setPosition(480/2-baghuDi1Image.getWidth()/2, 400);
		baghuDiGroup.addActor(baghuDi2Image);
		
		xuanguanPauseGroup.addActor(baghuDiGroup);
		
		// Mission list backing. It spans the three mission rows drawn in the loop at the end of
		// this method.
		NinePatch missionGuanqiaDi=new NinePatch(BaseAssets.juanzhouDiRegion, 25, 25, 1, 19);
		missionGuanqiaDi.setMiddleWidth(328);
		missionGuanqiaDi.setMiddleHeight(230);
		Image missionGuanqiaDiImage=new Image(missionGuanqiaDi);
		missionGuanqiaDiImage.setPosition(52, 364-10);
		xuanguanPauseGroup.addActor(missionGuanqiaDiImage);
		
		Image movicDi1Image=new Image(BaseAssets.juanzhouYingyingRegion);
		movicDi1Image.setSize(397, 30);
		movicDi1Image.setPosition(40+2, 574);
		xuanguanPauseGroup.addActor(movicDi1Image);
		
		NinePatch baghuDi2=new NinePatch(BaseAssets.juanzhou0Region, 60, 60, 0, 0);
		baghuDi2.setMiddleWidth(345);
		Image baghuDi2Image=new Image(baghuDi2);
		baghuDi2Image.setPosition(8, 590);
		xuanguanPauseGroup.addActor(baghuDi2Image);
		
		Image pauseImage=new Image(GongyongAssets.pauseRegion);
		pauseImage.setPosition(135, 600);
		xuanguanPauseGroup.addActor(pauseImage);
		
		Image baghuDi3Image=new Image(BaseAssets.juanzhou3Region);
		baghuDi3Image.setPosition(42, 197);
		xuanguanPauseGroup.addActor(baghuDi3Image);
		
		NinePatch mitian_buttonDi=new NinePatch(BaseAssets.buttonDi0Region, 10, 30, 5, 60);
		mitian_buttonDi.setMiddleWidth(72);
		mitian_buttonDi.setMiddleHeight(13);
		
		Group jiaochengGroup=new Group();
		jiaochengGroup.setPosition(60, 262-13);
		jiaochengGroup.setSize(112, 78);
		jiaochengGroup.setOrigin(jiaochengGroup.getWidth()/2, jiaochengGroup.getHeight()/2);
		Image jiaochenButtonDiImage=new Image(mitian_buttonDi);
		jiaochenButtonDiImage.setPosition(0, 0);
		jiaochengGroup.addActor(jiaochenButtonDiImage);
		Image jiaochengButtonImage=new Image(GongyongAssets.jiaochengRegion);
		jiaochengButtonImage.setPosition(jiaochenButtonDiImage.getX()+jiaochenButtonDiImage.getWidth()/2
				-jiaochengButtonImage.getWidth()/2-2, jiaochenButtonDiImage.getY()+jiaochenButtonDiImage.getHeight()/2
				-jiaochengButtonImage.getHeight()/2+1);
		jiaochengGroup.addActor(jiaochengButtonImage);
		xuanguanPauseGroup.addActor(jiaochengGroup);
		jiaochengGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				jiaochengGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				super.touchDragged(event, x, y, pointer);
				// On this button the press scale is reset when a drag is reported.
				jiaochengGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if(game.adCount<2){
					controlYingyingImage.setVisible(true);
					controlsGroup.groupIn();
				}
			}

		});
		
		Group resetGroup=new Group();
		resetGroup.setPosition(296-112, 262-13);
		resetGroup.setSize(112, 78);
		resetGroup.setOrigin(resetGroup.getWidth()/2, resetGroup.getHeight()/2);
		Image resetButtonDiImage=new Image(mitian_buttonDi);
		resetButtonDiImage.setPosition(0, 0);
		resetGroup.addActor(resetButtonDiImage);
		Image resetButtonImage=new Image(GongyongAssets.xuanguanRegion);
		resetButtonImage.setPosition(resetButtonDiImage.getX()+resetButtonDiImage.getWidth()/2
				-resetButtonImage.getWidth()/2-2, resetButtonDiImage.getY()+resetButtonDiImage.getHeight()/2
				-resetButtonImage.getHeight()/2+1);
		resetGroup.addActor(resetButtonImage);
		xuanguanPauseGroup.addActor(resetGroup);
		resetGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				resetGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				super.touchUp(event, x, y, pointer, button);
				resetGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				if(game.adCount<2){
					for(int i=0;i<3;i++){
						// Returns without leaving while any star animation is still running, so
						// the screen cannot change in the middle of one.
						if(xuanguanpauseXing1Image[i].getActions().size!=0){
							return;
						}
					}
					if(MyGame.isToLoaded)
						game.setScreen(new StoryModeScreen(game));
					else{
						MyGame.ASSETS_IS=16;
						game.setScreen(new LoadScreen(game));
					}
				}
			}
		});
		
		Group kaishiGroup=new Group();
		kaishiGroup.setPosition(310, 262-13);
		kaishiGroup.setSize(112, 78);
		kaishiGroup.setOrigin(kaishiGroup.getWidth()/2, kaishiGroup.getHeight()/2);
		Image kaishiButtonDiImage=new Image(mitian_buttonDi);
		kaishiButtonDiImage.setPosition(0, 0);
		kaishiGroup.addActor(kaishiButtonDiImage);
		Image kaishiButtonImage=new Image(BaseAssets.kaishiRegion);
		kaishiButtonImage.setPosition(40, 13);
		kaishiGroup.addActor(kaishiButtonImage);
		xuanguanPauseGroup.addActor(kaishiGroup);
		kaishiGroup.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				kaishiGroup.setScale(1.03f);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,int button) {
				super.touchUp(event, x, y, pointer, button);
				kaishiGroup.setScale(1f);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				// This star check runs before the adCount check, but the sound has already played
				// by then, so a blocked click is still heard.
				for(int i=0;i<3;i++){
					if(xuanguanpauseXing1Image[i].getActions().size!=0){
						return;
					}
				}
				if(game.adCount<2){
					yijiYingyingImage.setVisible(false);
					game_state=0;
					xuanguanPauseGroup.setVisible(false);
					setReadygo();
				}
			}
		});
		
		// The backings step down by 57 per row, while the labels and stars step down by 56.
		NinePatch sanMissionDi=new NinePatch(BaseAssets.xuanguanMissionHuanDiRegion, 9, 9, 9, 9);
        sanMissionDi.setMiddleWidth(229);
        sanMissionDi.setMiddleHeight(17);
        Image sanMissionImage[]=new Image[3];
        for(int i=0;i<3;i++){
        	sanMissionImage[i]=new Image(sanMissionDi);
			sanMissionImage[i].setPosition(87, 520-i*57);
			xuanguanPauseGroup.addActor(sanMissionImage[i]);
			
			// Missions are stored in blocks of 80, one block per row. The index is i*80 +
			// game.GAME_IS, so for GAME_IS = 5 the rows read entries 5, 85 and 165. This needs 0
			// <= GAME_IS < 80 and an array of at least 240 entries.
			xuanguanOverMissions[i]=new Label(Constants.XUANGUAN_MISSION[i*80+game.GAME_IS],game.styleA);
	        xuanguanOverMissions[i].setColor(0.33333334F, 0.14509805F, 0.015686275F, 1);
	        xuanguanOverMissions[i].setFontScale(0.75f);
	        // Centers the text on x = 204 using its measured width, then shifts it 5 right. The
	        // position is computed once here, so later text changes will not re-center it.
	        xuanguanOverMissions[i].setPosition(204-xuanguanOverMissions[i].getTextBounds().width/2+5, 527-i*56-10);
	        xuanguanPauseGroup.addActor(xuanguanOverMissions[i]);
			
			Image xingImage=new Image(BaseAssets.xing0Region);
	        xingImage.setPosition(236+78+28, 512-i*56);
	        xuanguanPauseGroup.addActor(xingImage);
	        
	        xuanguanpauseXing1Image[i]=new Image(BaseAssets.xing1Region);
	        // Centers the filled star over the empty star at x = 342, plus 2 to the right. Both
	        // offsets use half the region sizes.
	        xuanguanpauseXing1Image[i].setPosition(BaseAssets.xing0Region.getRegionWidth()/2+236+78+28-BaseAssets.xing1Region.getRegionWidth()/2f+2
	        		, 512-i*56+BaseAssets.xing0Region.getRegionHeight()/2f-BaseAssets.xing1Region.getRegionHeight()/2f);
	        // Stars start hidden. Their origin is set to the center so any scale or rotate action
	        // acts around the middle.
	        xuanguanpauseXing1Image[i].setVisible(false);
	        xuanguanpauseXing1Image[i].setOrigin(xuanguanpauseXing1Image[i].getWidth()/2
	        		, xuanguanpauseXing1Image[i].getHeight()/2);
	        xuanguanPauseGroup.addActor(xuanguanpauseXing1Image[i]);
        }
		stage.addActor(xuanguanPauseGroup);
	}
	
	
	
}
