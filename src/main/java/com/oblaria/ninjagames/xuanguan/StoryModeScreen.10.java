package com.oblaria.ninjagames.xuanguan;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.doodlemobile.gamecenter.Platform;
import com.oblaria.ninjagames.BaseScreen;
import com.oblaria.ninjagames.Constants;
import com.oblaria.ninjagames.MainActivity;
import com.oblaria.ninjagames.MyGame;
import com.oblaria.ninjagames.MyGroup;
import com.oblaria.ninjagames.load.LoadScreen;

public class StoryModeScreen extends BaseScreen {	

	Group[] buffGroup = new Group[3];
	Group[] buffCoinGroup = new Group[3];
	Image[] buffTu3Image = new Image[3];	
	Image[] buffTu2Image = new Image[3];
	Image[] buffGouImage = new Image[3];
	
	Image xuanguanTanchuangImage;
	Image endlessTanchuangImage;
	MyGroup tanchuangGroup;
	Label tanchuangLabel;
	
	private void addListenerOnXuanguanBuffGroup (final int xuanguanI, Group exitBg){
		
		exitBg.addListener(new ClickListener(){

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
				game.playSound(game.uiButtonSound);
				
				if(game.gameMode == 0)
					xuanguanTanchuangImage.setVisible(true);
				else
					endlessTanchuangImage.setVisible(true);

				int nowPoint;
				if(game.gameMode == 0){
					nowPoint = Constants.XUANGUAN_IS0[game.GAME_IS];
					game.DIFFICULT_VALUE = Constants.XUANGUAN_IS1[game.GAME_IS];
				}else{
					System.out.println("1111");
					nowPoint = game.GAME_IS+1;
					game.DIFFICULT_VALUE = 4;
				}
				
				// Table values are 1-based, so this converts to a 0-based index. Each xuanguanI
				// owns a block of 15 entries. For example, endless mode with GAME_IS=2 gives
				// nowPoint 3, then 2, and xuanguanI=1 reads entry 17.
				nowPoint--;
				
				// The popup shifts 100 px right per xuanguanI, at a fixed y of 345.
				tanchuangGroup.setPosition(0+xuanguanI*100, 345);
				tanchuangLabel.setText(Constants.tanchuang[nowPoint+xuanguanI*15]);
				tanchuangGroup.groupIn();
				
			}		
		});		
	}
	
	private void addListenerOnBuffGroup (final int buffI, Group exitBg){
		
		exitBg.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.playSound(game.uiButtonSound);
				
				// A buff that is selected or already owned is never bought again. A selected one
				// is deselected and its cost refunded.
				if(game.isBuffVis[buffI] || game.isBuffOk[buffI]){
					if(!game.isBuffOk[buffI])
					{
						buffTu2Image[buffI].setVisible(true);
						buffGouImage[buffI].setVisible(false);
						buffCoinGroup[buffI].setVisible(true);
					}
					
					if(game.isBuffVis[buffI]){
						game.isBuffVis[buffI] = false;
						// The price tier switches at LEVEL 8. A positive amount refunds coins, a
						// negative one deducts them.
						clearCoinBuffer(MyGame.LEVEL >= 8? Constants.buff1Coins[buffI]: Constants.buff0Coins[buffI], Gdx.graphics.getFramesPerSecond()/2);
					}
					return ;
				}
				
				// With too few coins, the shop opens on its coin tab instead.
				if(MyGame.coinNumber < (MyGame.LEVEL >= 8? Constants.buff1Coins[buffI]: Constants.buff0Coins[buffI])){
					shopCoinYingyingImage.setVisible(false);
					shopRoleYingyingImage.setVisible(true);
					shopCoinGroup.setVisible(true);
					shopRoleGroup.setVisible(false);
					if(!MyGame.adFree)
						Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
					addActionOnLevelUpActor();
					shopGroup.shopGroupIn();
					return ;
				}else{
					game.isBuffVis[buffI] = true;
					buffTu2Image[buffI].setVisible(false);
					buffGouImage[buffI].setVisible(true);
					buffCoinGroup[buffI].setVisible(false);
					clearCoinBuffer(MyGame.LEVEL >= 8? -Constants.buff1Coins[buffI]: -Constants.buff0Coins[buffI], Gdx.graphics.getFramesPerSecond()/2);
				}
			}	
		});	
	}
	
	void addListenerOnBuffGroup (){
		
		buffGroup[0].addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true is required for this listener to receive the matching touchUp.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				super.touchUp(event, x, y, pointer, button);
				
				// This only ever turns buff 0 on; it never clears it.
				if(!game.isBuffVis[0]){
					game.isBuffVis[0] = true;
					buffTu3Image[0].setVisible(true);
					buffGouImage[0].setVisible(true);
					buffTu2Image[0].setVisible(false);
				}
			}	
		});				
	}
	
	void setGameScreen(){		
		
		Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
		
		// Endless mode keeps GAME_IS+1. Mode 0 replaces it from the lookup table.
		int nowPoint = game.GAME_IS+1;
		
		if(game.gameMode == 0){
			nowPoint = Constants.XUANGUAN_IS0[game.GAME_IS];
			game.DIFFICULT_VALUE = Constants.XUANGUAN_IS1[game.GAME_IS];
		}else{
			game.DIFFICULT_VALUE = 7;
		}
		
		MyGame.ASSETS_IS = nowPoint;	
		game.setScreen(new LoadScreen(game));
	}
}
