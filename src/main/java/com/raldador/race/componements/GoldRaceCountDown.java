/*
 * Shows a countdown digit from 5 down to 1, made from sprite frames, that fades out and back in
 * each cycle. autoPlay stores the remaining time and the game view and starts the fade cycle.
 * update counts the time down only while the game is not paused, and hides the panel once the time
 * reaches zero.
 */
package com.raldador.race.componements;

import android.os.Message;
import android.util.SparseArray;

import com.raldador.jpct.action2d.Action2dCallback;
import com.raldador.jpct.action2d.Action2dFadeTo;
import com.raldador.jpct.action2d.Action2dSequence;
import com.raldador.race.data.BlitData;
import com.raldador.race.data.BlitDataCache;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

/**
 * 游戏倒计时
 *
 */
public class GoldRaceCountDown extends SAnimPanel{

	private SAnimSprite centerbg;
	private Texture tex = null;
	private SAnimLabel num = null;
	private float player_time = 0;
	private JPCTGameView3D game = null;
	
	public GoldRaceCountDown(){
		super(0,0);
		init();
	}
	
	public GoldRaceCountDown(int moment_type){
		super(0,0);
		initGreen();
	}
	
	public void autoPlay(float player_time, JPCTGameView3D game){
		this.player_time = player_time;
		this.game = game;
		addAction();
	}
	
	public void init(){
		tex = TextureManager.getInstance().getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI2_PNG);

		SparseArray<BlitData> data = new SparseArray<BlitData>();
		BlitData animData;
		for(int i = 1;i < 6;i++){
			animData = BlitDataCache.get("game_daojishi_" + i + ".png");
			animData.xadvance = animData.sourceWidth;
			// The keys are i + 48, the character codes of '1' to '5', so each digit of the label
			// text picks its own frame.
			data.append(i + 48, animData);
		}
		num = new SAnimLabel("5",0,0,201,tex,data,100);
		addChild(num);

	}
	
	public void initGreen(){

	}
	
	/**
	 * One cycle is a 0.3 fade out, a 0.3 fade in, then a callback that queues the next cycle and
	 * plays the tick sound while the whole-second time is still above 0.
	 */
	private void addAction(){
		Action2dSequence seque = Action2dSequence.create(
				Action2dFadeTo.create(1.0f, 0.0f, 0.3f),
				Action2dFadeTo.create(0.0f, 1.0f, 0.3f),Action2dCallback.create(new Action2dCallback.Callback() {
					public void action(Message msg) {
						if((int)player_time > 0 ){
							addAction();
							SoundManager.instance().playSound("tar2_sound/game_countdown.ogg");
						}
						
					}
				}, null));
		num.runAction(seque);
		
	}
	
	public boolean update(float dt){
		boolean bupdate = super.update(dt);
		if(game != null){
			if(!game.isPaused()) {
				// Each frame subtracts dt and shows the whole-second part. With 3.4 left the label
				// shows "3"; once the time is 0 or less the panel is hidden and game is cleared,
				// which stops further countdown.
				if(player_time > 0){
					num.update(dt);
					player_time -= dt;
					if(player_time <= 0){
						this.setVisible(false);
						game = null;
					}else{
						num.setText(""+(int)player_time);
					}
					bupdate = true;
				}
			}
		}
		return bupdate;
	}
	
	
}
