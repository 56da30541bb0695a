package com.oblaria.ninjagames;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.oblaria.actors.Shou;
import com.oblaria.ninjagames.Utils.StringUtils;
import com.oblaria.ninjagames.ui.BaseAssets;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives the in-game HUD, the revive countdown and the end-of-game tallies for both modes
 * (gameMode 0 uses the xuanguan widgets, gameMode 1 the endless ones); most one-shot steps are
 * guarded by flags so they fire once per screen even though render runs every frame.
 */
public class GameScreen extends BaseScreen {
	
	public Image xuanguanNewImage, endlessNewImage;
	
	public Image buff1Image, buff2Image;
	Label scorelabel;
	
	public Image xuanguanX2Image, endlessX2Image;
	
	MyGroup rateGroup;
	Image rateYingyingImage;
	
	public Label fuhuoCoinNumber;
	public boolean isCanTishi = false;

	public MyGroup fuhuoGroup;
	public Label countTimeLabel;
	
	/**
	 * Starts 0.1 above 5 so the countdown label shows 5 for a moment before it starts falling.
	 */
	float countTime = 5.1f;
	
	public int coinNumber = 0;

	public Label coinNumberLabel;
	
	public int scoreNumber = 0;

	public Label scoreNumberLabel;
	
	public int fuhuoCount = 0;
	

	MyGroup xuanguanGameoverGroup;
	public Label xuanguanScoreLabel;
	public Label xuanguanCoinLabel;
	public MyGroup xuanguanDoubleCoinGroup;
	public Label xuanguanGameCoinLabel;

	
	public Label endlessGameCoinLabel;
	public MyGroup endlessGameoverGroup;
	public Label endlessScoreLabel;
	public Label endlessCoinLabe;
	public MyGroup endlessDoubleCoinGroup;

	
	
	public int gameScoreValue;
	public int gameCoinValue;

	/**
	 * Tally stages: [0] gates the score count-up, [1] the coin count-up, [2] marks the coin count
	 * finished, [3] marks the result badges shown. Each is set only after the previous stage
	 * completes.
	 */
	boolean[] isXuanguan= new boolean[4];
	boolean[] isEndless= new boolean[4];
	
	boolean added = false;
	
	
	float xing0Time = 0, xing1Time = 0, xing2Time = 0;
	boolean isXing0 = false, isXing1 = false, isXing2=false;
	
	boolean firstRendered = true;
	
	boolean isReadygo = false;
	

	
	boolean isAd = false;

	public int winNumber;
	boolean haveClosed = false;
	
	
	/**
	 * The run only counts as a new best when scoreNumber is strictly greater than this value.
	 */
	int preScoreNumber = 0; //旧的分数
	
	
	float bingdongTime = 0;
	boolean isBingdongSound = false;
	
	Image[] tanchuangXing1Image = new Image[3];
	Label tanchuangLabel;
	
	
	float width = 280;
	
	/**
	 * Indexed by winNumber-1, so it needs at least three entries before a mode 0 frame with
	 * winNumber > 0.
	 */
	boolean[] isTanchuanged ;
	
	public boolean isLived;
	/**
	 * In the code below, 1 while playing (a death here starts the revive flow) and 2 once the
	 * revive step has been taken.
	 */
	public int game_state;
	float beginFuhuoCountTime;
	Shou shou;
    @Override
    public void render (float delta) {
    	// Resetting every frame keeps adCount below the threshold of 2 checked further down, so
    	// the ad path never runs.
    	if(MyGame.adFree){
			game.adCount = 0;
		}
    	
    	// haveClosed makes message 6 go out only once per screen instance.
    	if(MyGame.adFree && !haveClosed){
			haveClosed = true;
			Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(6);
		}
    	
    	if(MyGame.coinBuffer > 0){
			
			// The step count is one and a half seconds' worth of frames, e.g. 60 fps gives 90.
			// Setting the buffer to -1 afterwards keeps the > 0 check from handling the same
			// deposit twice.
			clearCoinBuffer(MyGame.coinBuffer, (int)((float)Gdx.graphics.getFramesPerSecond()*1.5f));
			MyGame.coinBuffer = -1;
		}
    	
    	if(game.gameMode == 0 && Constants.XUANGUAN_IS1[game.GAME_IS]!= 1 ){
    		if(!isReadygo){
    			isReadygo = true;
    			setReadygo();
    		}
    	}
    	
    	if(firstRendered){
    		firstRendered = false;
    		game.playSound(game.uiSwitchSound);
    	}
    	
    	// bingdongTime stops growing once past 1.0, so the freeze sound plays exactly once, on the
    	// frame it crosses.
    	if(isBingdongSound && bingdongTime < 1.0f){
    		bingdongTime += delta;
    		if(bingdongTime > 1.0f){
    			game.playSound(game.gameplayFreezeSound);
    		}
    	}
    	
    	
    	// Star sounds wait until the gameover group's entrance actions have finished. All three
    	// thresholds (1.3, 1.6 and 1.9 s) are measured on xing0Time, and each star only sounds if
    	// winNumber reaches it.
    	if(game.gameMode == 0 && xuanguanGameoverGroup.isVisible() && xuanguanGameoverGroup.getActions().size == 0){
    		xing0Time += delta;
    		xing1Time += delta;
    		xing2Time += delta;
    		if(winNumber > 0 && xing0Time > 1.3f && !isXing0){
    			isXing0 = true;
    			game.playSound(game.uiGetStarsSound);
    		}
    		if(winNumber > 1 && xing0Time > 1.5999999f && !isXing1){
    			isXing1 = true;
    			game.playSound(game.uiGetStarsSound);
    		}
    		if(winNumber > 2 && xing0Time > 1.8999999f && !isXing2){
    			isXing2 = true;
    			game.playSound(game.uiGetStarsSound);
    		}
    	}
    	
		// winNumber must be 1..3 because it indexes three-slot arrays. The mission text has three
		// entries per level, e.g. GAME_IS 2 and winNumber 3 give index 8. Each star count pops its
		// notice only once.
		if(game.gameMode == 0 && winNumber > 0 && !isTanchuanged[winNumber-1]){
    		isTanchuanged[winNumber-1] = true;
    		tanchuangLabel.setText(Constants.XUANGUAN_MISSION[game.GAME_IS*3 + winNumber-1]);
    		// Centres the text on x = 110 (215 - 105).
    		tanchuangLabel.setPosition(215 - 105 -tanchuangLabel.getTextBounds().width/2, 42);
    		tanchuangXing1Image[winNumber-1].setVisible(true);
    		goTanchuang();
    	}
    	
    	
		update(delta);
		
		
		
        // After a death, the game waits a little over one second before either consuming the buff2
        // item or opening the revive dialog; game_state 2 keeps this from repeating.
        if(!isLived && game_state == 1 && game.isXinshouCompleted[4]){
        	beginFuhuoCountTime += delta;
        	if(beginFuhuoCountTime > 1){
        		game_state = 2;
        		beginFuhuoCountTime = 0;
        		
        		// The buff is used only if it isn't already animating, so a second death can't
        		// consume it twice.
        		if(buff2Image.isVisible() && buff2Image.getActions().size == 0){
        			Map<String, String> map = new HashMap<String, String>();
     				map.put("tools_use","use_tools3");
     				FlurryAgent.logEvent("Tools", map);
     				
     				
     				MyGame.achievedValue[21] += 1;
     				
     	 			buff2Image.addAction(Actions.sequence(
     	 					Actions.scaleTo(0.7f, 0.7f, 0.5f),
     	 					Actions.parallel(
     	 							Actions.scaleTo(2.5f, 2.5f, 0.5f),
     	 							Actions.alpha(0, 0.5f),
     	 							Actions.run(new Runnable(){
     	 								public void run(){
     	 									game.playSound(game.gameplayToolsSound);
     	 								}
     	 							})
     	 					)
     	 			));
        		}else{
        			// Revive cost grows by 200 each time: 200, then 400, then 600.
        			if(!fuhuoGroup.isVisible()){
        				
        				yijiYingyingImage.setVisible(true);
        				countTime = 5f;
        				fuhuoCoinNumber.setText(""+(fuhuoCount*200+200)) ;
        				fuhuoCount++;
            			// Alpha and scale are reset before the pop-in, so the dialog always
            			// reappears at full opacity from half size.
            			fuhuoGroup.clearActions();
        				fuhuoGroup.setVisible(true);
        				fuhuoGroup.addAction(Actions.alpha(1));
        				fuhuoGroup.addAction(Actions.scaleTo(0.5f, 0.5f));
        				fuhuoGroup.addAction(
            					
            					Actions.sequence(
                						Actions.scaleTo(1, 1, 0.3f, Interpolation.pow2Out),
                    					Actions.run(new Runnable(){
                    						@Override
                    						public void run() {
                    							// Rearms the countdown only when the pop-in ends.
                    							// Until then it sits at 5 and ticks down behind the
                    							// animation.
                    							countTime = 5.1f;
                    						}
                    					})
                					));
        			}
        		}
        	}
        }
        if(fuhuoGroup.isVisible()){
			
			// The countdown is held at its start while the shop is open.
			if(!shopGroup.isVisible()){
				countTime -= delta;	
			}else{
				countTime = 5.1f;
			}
			
			// (int) truncates toward zero, so values in (-1, 1) all show 1. The dialog closes only
			// once countTime reaches -1, e.g. 5.1 gives about 6.1 seconds in total.
			int timeInt = (int)countTime+1;
			if(timeInt > 5){
				timeInt = 5;
			}else if(timeInt < 1){
				System.out.println("error errro");
				fuhuoGroup.setVisible(false);
				timeInt = 0;
				
				if(game.gameMode == 0){
					setXuanguanGameoverGroupVisible();
				}else{
					setEndlessGameoverGroupVisible();
				}
			}
			countTimeLabel.setText(timeInt + "");
			countTimeLabel.setPosition(314  - countTimeLabel.getTextBounds().width/2,
					373   + BaseAssets.renwuDi0Region.getRegionHeight()/2.0f - countTimeLabel.getTextBounds().height/2 + 100);
		}
        // Returns to state 1 only after buff1's animation has finished.
        if(isCanTishi && game_state == 2){
        	if(buff1Image.getActions().size == 0){
        		
        		game_state = 1;
        	}	
        }
        
        
        
        
		
        super.render(delta);
        
        // Score is centred on x = 240; the coin count is right-aligned to x = 125.
        scoreNumberLabel.setText(Integer.toString(scoreNumber));
        scoreNumberLabel.setPosition(240-scoreNumberLabel.getTextBounds().width/2, scoreNumberLabel.getY());
        coinNumberLabel.setText(Integer.toString(coinNumber));
        coinNumberLabel.setPosition(125-coinNumberLabel.getTextBounds().width, 736);
        
        
        if(game.gameMode == 0 && xuanguanGameoverGroup.isVisible()){
       	 
           
       	 if(isXuanguan[0]){
       		 // Counts up one buffer step per frame, capped at 1000 steps, then clamped so the
       		 // display never passes the real score.
       		 if(clearBuffer1Index < 1000){
       			gameScoreValue += clearBuffer1[clearBuffer1Index++];
       			 
       		 }
       		 
       		 if(gameScoreValue > scoreNumber){
       			gameScoreValue = scoreNumber;
       		 }
	       	// Requiring scorelabel to have no actions stops a second runnable being queued in the
	       	// frame before the first one runs.
	       	if(gameScoreValue>= scoreNumber && !isXuanguan[1] && scorelabel.getActions().size == 0 ){
	       		scorelabel.addAction(
						Actions.sequence(
								Actions.delay(0),
								Actions.run(new Runnable(){
									@Override
									public void run() {
										isXuanguan[1] = true;
										// Both coin buffers are spread over one second of frames.
										// The one fed to clearBuffer0 is doubled when
										// isCoinDoubled.
										clearBuffer2(coinNumber, Gdx.graphics.getFramesPerSecond());
										clearBuffer0(coinNumber*(MyGame.isCoinDoubled?2:1), Gdx.graphics.getFramesPerSecond());
									}
								})
						)
				);
	       	}
       	 }
           	
       	 if(isXuanguan[1]){
       		 
       		 if(clearBuffer2Index < 1000){
       			gameCoinValue += clearBuffer2[clearBuffer2Index++];
       			 
       		 }
       		 
       		 if(gameCoinValue > coinNumber){
       			 gameCoinValue = coinNumber;
          		}
       		 
       		 if(gameCoinValue >= coinNumber && !isXuanguan[2] && scorelabel.getActions().size == 0 ){
       			scorelabel.addAction(
                      Actions.sequence(
                      		Actions.delay(0),
                      		Actions.run(new Runnable(){
                      			public void run(){
                      				
                      				
                      				
                      				isXuanguan[2] = true;
                      				
                      				// Bonus of 5 coins (10 when doubled) over 10 steps, half a
                      				// second after the coin tally, only when added is set, a star
                      				// was won and LEVEL is at least 2.
                      				if(added && game.gameMode == 0 &&  winNumber > 0 && MyGame.LEVEL>=2) {
                           				coinNumberLabel.addAction(
                   	            				Actions.sequence(
                   	            						Actions.delay(0.5f),
                   	            						Actions.run(new Runnable(){
                   	            							public void run(){
				                      							clearBuffer0((MyGame.isCoinDoubled?2:1)*5, 10);
				                      							clearBuffer2(5, 10);
				                      							
                   	            							}
                   	            						})
                   	            				)
                   	            		);
                           			}

                      				// New best: the badge pops 0.5 → 1.2 → 1 over 0.4 s, then
                      				// pulses forever. The x2 or double-coin offer follows 0.5 s
                      				// later.
                      				if(scoreNumber > preScoreNumber){
                       					xuanguanNewImage.setVisible(true);
                       					game.playSound(game.gameplayBestscoreSound);
                       					xuanguanNewImage.addAction(
                       							Actions.sequence(
                       									Actions.scaleTo(0.5f, 0.5f),
                       									Actions.scaleTo(1.2f, 1.2f, 0.2f),
                       									Actions.scaleTo(1f, 1f, 0.2f),
                           								Actions.run(new Runnable(){
                          									public void run(){
                          										xuanguanNewImage.addAction(
                                  				                   				Actions.forever(
                                  				                   						Actions.sequence(
                                  				                   								Actions.scaleTo(1.2f, 1.2f, 0.5f),
                                  				                   								Actions.scaleTo(1f, 1f, 0.5f)
                                  				                   						)
                                  				                   				)
                                  			                   			);
                          									}
                          								})
                       							)
                       					);
                       					
                       					scorelabel.addAction(Actions.sequence(
           									Actions.delay(0.5f),
           									Actions.run(new Runnable(){
           										public void run(){
           											if(MyGame.isCoinDoubled){
           												
           												xuanguanX2Image.setVisible(true);
           												
				                      					xuanguanX2Image.addAction(
	                      										Actions.sequence(
	                                  				                   		Actions.scaleTo(0.5f, 0.5f),
	                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
	                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
	                                  				                   )
	                                  			                   );
                      										
           											}else{
                      										xuanguanDoubleCoinGroup.setVisible(true);
				                      						xuanguanDoubleCoinGroup.addAction(
	                      										Actions.sequence(
	                                  				                   		Actions.scaleTo(0.5f, 0.5f),
	                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
	                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
	                                  				                   )
	                                  			                   );
           											}
           											// In the new-best path, stage 3 is reached only
           											// after the 0.5 s delay; otherwise it is reached at
           											// once.
           											isXuanguan[3] = true;
           											
           									
                           				            // The tutorial hand fades in only between tutorial
                           				            // steps 2 and 4.
                           				            if(game.isXinshouCompleted[2] && !game.isXinshouCompleted[4]){
                           				            	shou.addAction(
                           	                        			Actions.sequence(
                           	                        					Actions.delay(0),
                           	                        					Actions.alpha(0),
                           	                        					Actions.visible(true),
                           										 		Actions.alpha(1, 0.5f)
                           	                        			));
                           				            }
                         								
           										}
           									})
           						
                       					));
                       					
                       				}else{
                       					isXuanguan[3] = true;
                       					
                       					
   	   				            		if(game.isXinshouCompleted[2] && !game.isXinshouCompleted[4]){
   	   				            			System.out.println("asfhjdsafhj\nsfhjsf");
	                   						shou.addAction(
	                           	                        			Actions.sequence(
	                           	                        					Actions.delay(0),
	                           	                        					Actions.alpha(0),
	                           	                        					Actions.visible(true),
	                           										 		Actions.alpha(1, 0.5f)
	                           	                        			));
                           				}

                       					
                       					if(MyGame.isCoinDoubled){
       												
			                      					xuanguanX2Image.setVisible(true);
			                      					
           											xuanguanX2Image.addAction(
                      										Actions.sequence(
                                  				                   		Actions.scaleTo(0.5f, 0.5f),
                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
                                  				                   )
                                  			                   );
                                  			                   
		                      			}else{
		                      				xuanguanDoubleCoinGroup.setVisible(true);
		                      				xuanguanDoubleCoinGroup.addAction(
                      										Actions.sequence(
                                  				                   		Actions.scaleTo(0.5f, 0.5f),
                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
                                  				                   )
                                  			                   );
		                      			}
                       				}
                    				}
                             })
                      	)
       				);
       			 }
       	 }
       	// The rate prompt appears once ever: step 3 is persisted under the key
       	// "isXinshouCompleted3". The action check keeps a second prompt from being queued during
       	// the 0.2 s delay.
       	if(!game.isXinshouCompleted[3] && isXuanguan[3]){
    		   if(!rateGroup.isVisible() && rateGroup.getActions().size == 0){
    				
    				rateGroup.addAction(
        					Actions.sequence(
        							Actions.delay(0.2f),
        							Actions.run(new Runnable(){
        								@Override
        								public void run() {
        									rateYingyingImage.setVisible(true);
        									
        									
        									rateGroup.groupIn();
                                     		
                                     		game.isXinshouCompleted[3] = true;
                                     		
                                     		game.prefs.putBoolean("isXinshouCompleted"+3, game.isXinshouCompleted[3]);
                                     		game.prefs.flush();
        								}
        								
        							})
        					)
        				);
    			
    			}
    		}
	       	 
       	
        }
        
        // Same staged tally as mode 0, without the level bonus or the tutorial hand.
        if(game.gameMode == 1 && endlessGameoverGroup.isVisible()){
       	 
           
           	 if(isEndless[0]){
           		 if(clearBuffer1Index < 1000){
           			gameScoreValue += clearBuffer1[clearBuffer1Index++];
           			 
           		 }
           		 if(gameScoreValue > scoreNumber){
           			gameScoreValue = scoreNumber;
              		}
           		 if(gameScoreValue == scoreNumber && !isEndless[1] && scorelabel.getActions().size == 0 ){
	           		scorelabel.addAction(
							Actions.sequence(
									Actions.delay(0),
									Actions.run(new Runnable(){
										@Override
										public void run() {
											isEndless[1] = true;
											clearBuffer2(coinNumber, Gdx.graphics.getFramesPerSecond());
											clearBuffer0(coinNumber*(MyGame.isCoinDoubled?2:1), Gdx.graphics.getFramesPerSecond());
										}
									})
							)
					);
		       	}
           		 
           	 }
           	
           	 if(isEndless[1]){
           		 
           		 if(clearBuffer2Index < 1000){
           			gameCoinValue += clearBuffer2[clearBuffer2Index++];
           			 
           		 }
           		 
           		 if(gameCoinValue > coinNumber){
           			gameCoinValue = coinNumber;
              		}
           		 
           		 if(gameCoinValue == coinNumber && !isEndless[2] && scorelabel.getActions().size == 0 ){
           			 
           			 	scorelabel.addAction(Actions.sequence(
                 				Actions.delay(0),
                 				Actions.run(new Runnable(){
                 					@Override
                 					public void run() {
                 						isEndless[2] = true;
                 						// New best: the badge pops 0.5 → 1.2 → 1 over 0.4 s, then
                 						// pulses forever. The x2 image or double-coin offer
                 						// follows 0.5 s later.
                 						if(scoreNumber > preScoreNumber){
                       	       				endlessNewImage.setVisible(true);
                       	       				game.playSound(game.gameplayBestscoreSound);
                       	       				
                       	       				endlessNewImage.addAction(
                   							Actions.sequence(
                   									Actions.scaleTo(0.5f, 0.5f),
                   									Actions.scaleTo(1.2f, 1.2f, 0.2f),
                   									Actions.scaleTo(1f, 1f, 0.2f),
                   									Actions.run(new Runnable(){
                   										public void run(){
                   											
                   											endlessNewImage.addAction(
                				                   				Actions.forever(
                				                   						Actions.sequence(
                				                   								Actions.scaleTo(1.2f, 1.2f, 0.5f),
                				                   								Actions.scaleTo(1f, 1f, 0.5f)
                				                   						)
                				                   				)
                			                   			);
                                					
                   										}
                   									})
                   								)
			                   				);
                       	       				
                       	       				
                       	       			scorelabel.addAction(Actions.sequence(
               									Actions.delay(0.5f),
               									Actions.run(new Runnable(){
               										public void run(){
               											if(MyGame.isCoinDoubled){
                      										
			                            					endlessX2Image.setVisible(true);
			                            					endlessX2Image.addAction(
				                      						Actions.sequence(
				                                  				                   		Actions.scaleTo(0.5f, 0.5f),
				                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
				                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
				                                  				                   )
				                            					);
		                                  			                   
			                            				}else{
			                            					endlessDoubleCoinGroup.setVisible(true);
					                      					endlessDoubleCoinGroup.addAction(
					                      						Actions.sequence(
					                                  				                   		Actions.scaleTo(0.5f, 0.5f),
					                                  				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
					                                  				                   		Actions.scaleTo(1f, 1f, 0.2f)
					                                  				                   )
					                                  			                   );
			                            				}
               											
               											// Stage 3 is reached only after the 0.5 s delay in
               											// the new-best path; the else branch reaches it at
               											// once.
               											isEndless[3] = true;
               										}
               									})
               							
                           					));
                       	       			
				                     }else{
				                    	 isEndless[3] = true;
				                    	 
				                    	 if(MyGame.isCoinDoubled){
	                       					
	                   						endlessX2Image.setVisible(true);
	                   						endlessX2Image.addAction(
		                  						Actions.sequence(
		                              				                   		Actions.scaleTo(0.5f, 0.5f),
		                              				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
		                              				                   		Actions.scaleTo(1f, 1f, 0.2f)
		                              				                   )
		                        					);
		                              			                   
	                   					}else{
	                   						endlessDoubleCoinGroup.setVisible(true);
			                  					endlessDoubleCoinGroup.addAction(
			                  						Actions.sequence(
			                              				                   		Actions.scaleTo(0.5f, 0.5f),
			                              				                   		Actions.scaleTo(1.2f, 1.2f, 0.2f),
			                              				                   		Actions.scaleTo(1f, 1f, 0.2f)
			                              				                   )
			                                					);
	                   					}
				                     }
               						
                 					}
                 				})
           					));
				     }
           	 }
        }
        
        
        // Once results are shown, an ad is requested at most once per screen and only after at
        // least 2 counted games. Both delayed runnables reset the counter.
        if((isXuanguan[3] || isEndless[3])){
        	if(game.adCount >= 2 && !isAd){
				isAd = true;
				xuanguanScoreLabel.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable(){
					public void run(){
						
						
						game.adCount = 0;
						
						Platform.getHandler(MainActivity.getInstance()).sendEmptyMessage(9);
						
						Map<String, String> map = new HashMap<String, String>();
        				map.put("Ads_show","Ads_show");
        				FlurryAgent.logEvent("View", map);
					}
				})));
				endlessScoreLabel.addAction(Actions.sequence(
						Actions.delay(0.55f, Actions.run(new Runnable(){
						public void run(){
							
							
							game.adCount = 0;
					
							
						}
					}))
				));
			}
        }
        
        
        
        
		// Both result screens get the same tallied values each frame; only one group is shown,
		// depending on gameMode.
		xuanguanScoreLabel.setText(""+gameScoreValue);
		xuanguanCoinLabel.setText(""+gameCoinValue);
		
		endlessScoreLabel.setText(""+gameScoreValue);
		endlessCoinLabe.setText(""+gameCoinValue);


		xuanguanScoreLabel.setX(290);
		xuanguanCoinLabel.setX(290);
		
		endlessScoreLabel.setX(290);
		endlessCoinLabe.setX(290);
		
		// The overall coin total is right-aligned to x = 420.
		xuanguanGameCoinLabel.setText(StringUtils.getString(MyGame.coinNumber));
		xuanguanGameCoinLabel.setPosition(420-xuanguanGameCoinLabel.getTextBounds().width, 652);

		endlessGameCoinLabel.setText(StringUtils.getString(MyGame.coinNumber));
		endlessGameCoinLabel.setPosition(420-endlessGameCoinLabel.getTextBounds().width, 575);
	}

	public void tishiWork() {}
}
