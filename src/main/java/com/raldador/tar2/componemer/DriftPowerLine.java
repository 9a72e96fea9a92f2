/*
 * Draws a vertical gauge from three stacked sprites and a light marker that blinks as long as the
 * panel lives. init lays out the layers and starts the blink loop. Callers then pass a fill
 * fraction to setPowerLineShow, which clips the top layer and slides the light to match.
 */
package com.raldador.tar2.componemer;

import android.os.Message;

import com.raldador.jpct.action2d.Action2dCallback;
import com.raldador.jpct.action2d.Action2dFadeTo;
import com.raldador.jpct.action2d.Action2dSequence;
import com.raldador.race.componements.SAnimPanel;
import com.raldador.race.componements.SAnimSprite;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

public class DriftPowerLine extends SAnimPanel {
	Texture tex = null;
	SAnimPanel panel = null;
	SAnimSprite[] powerLine = null;

	SAnimSprite yellowSprite;
	SAnimSprite bgSprite;
	SAnimSprite Sprite;
	SAnimSprite lightSprite;
	SAnimSprite blueSprite;
	SAnimSprite blueSprite2;

	int index = 0;
	private float time = 0.0f;

	public DriftPowerLine() {
		super(0, 0);
		tex = TextureManager.getInstance().getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		init();
	}

	private void addAction() {
		// The light fades from opaque to clear in 0.3 s and back in 0.3 s, then the callback calls
		// this method again, so it blinks on a 0.6 s cycle with no end.
		Action2dSequence seq = Action2dSequence
				.create(Action2dFadeTo.create(1.f, 0.f, 0.3f), Action2dFadeTo.create(0.f, 1.f, 0.3f), Action2dCallback.create(
						new Action2dCallback.Callback() {

							@Override
							public void action(Message msg) {
								addAction();
							}
						}, null));
		lightSprite.runAction(seq);
	}

	private void addAction2() {
		Action2dSequence seq = Action2dSequence
				.create(Action2dFadeTo.create(1.f, 0.f, 0.3f), Action2dFadeTo.create(0.f, 1.f, 0.3f), Action2dCallback.create(
						new Action2dCallback.Callback() {

							@Override
							public void action(Message msg) {
								addAction2();
							}
						}, null));
	}

	public void init() {
		bgSprite = new SAnimSprite("game_danqi2_bg.png", ResDefine.GAMEVIEW.TAR3_GAME_UI2_PNG);
		// Each layer is centred horizontally on the panel origin (x is minus half its width), with
		// its bottom edge at y 75; the third layer's bottom edge sits at 85.
		bgSprite.setPos(-bgSprite.getSrcWidth() / 2 -0, -bgSprite.getSrcHeight()+75);
		this.addChild(bgSprite);

		yellowSprite = new SAnimSprite("game_danqi1_bg.png", ResDefine.GAMEVIEW.TAR3_GAME_UI2_PNG);
		yellowSprite.setPos(-yellowSprite.getSrcWidth() / 2 -0, -yellowSprite.getSrcHeight() + 75);
		this.addChild(yellowSprite);
		
		Sprite = new SAnimSprite("game_danqi0_bg.png", ResDefine.GAMEVIEW.TAR3_GAME_UI2_PNG);
		Sprite.setPos(-Sprite.getSrcWidth() / 2 -0, -Sprite.getSrcHeight()+85);
		this.addChild(Sprite);

		//sprite_light
		lightSprite = new SAnimSprite("game_danqi4_bg.png", ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG);
		lightSprite.setPos(yellowSprite.getPosX() - 13 , Sprite.getPosY() - 7);
		this.addChild(lightSprite);
		lightSprite.setVisible(false);

		// 动画
		addAction();
	}

	public void setPowerLineShow(float percent, boolean state, boolean up) {
		yellowSprite.setVisible(true);
		// The range test reads the light's position before this call moves it, which is the
		// position set by the previous call. Example: with a source height of 100 and percent
		// 0.25, the light moves to Sprite.y + 68, inside Sprite.y - 6 to Sprite.y + 76, so it
		// shows next time. At percent 1 it lands at Sprite.y - 7 and is hidden.
		if (lightSprite.getPosY() <= Sprite.getPosY() - 6 + yellowSprite.getSrcHeight() - 18
				&& lightSprite.getPosY() >= Sprite.getPosY() - 6) {
			lightSprite.setVisible(true);
		} else {
			lightSprite.setVisible(false);
		}
		yellowSprite.setClipPercentageW(1 - percent);
		lightSprite.setPos(yellowSprite.getPosX() - 13, Sprite.getPosY() - 7
				+ Math.round(yellowSprite.getSrcHeight() * (1 - percent)));
	}

}
