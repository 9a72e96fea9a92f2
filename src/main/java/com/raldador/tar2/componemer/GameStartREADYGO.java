/*
 * Shows the two-step race start cue. showStart(0) reveals the first sprite with a scale pulse and
 * a voice clip. showStart(1) swaps to the second sprite, which shrinks in, fades out and then
 * hides the whole panel. update steps both sprites only while the attached game is unpaused, so
 * the cue freezes with a pause.
 */
package com.raldador.tar2.componemer;

import android.os.Message;

import com.raldador.jpct.action2d.Action2dCallback;
import com.raldador.jpct.action2d.Action2dFadeTo;
import com.raldador.jpct.action2d.Action2dScaleTo;
import com.raldador.jpct.action2d.Action2dSequence;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.componements.SAnimPanel;
import com.raldador.race.componements.SAnimSprite;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;

public class GameStartREADYGO extends SAnimPanel {
	private SAnimSprite Ready_spr = null;
	private SAnimSprite Go_spr = null;
	private SAnimSprite bai_spr = null;
	private JPCTGameView3D game = null;

	public GameStartREADYGO(int x, int y) {
		super(x, y);
		init();
	}

	public void init() {
		
		Ready_spr = new SAnimSprite("game_ready.png", ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		Ready_spr.setPos(-Ready_spr.getSrcWidth() / 2, -Ready_spr.getSrcHeight() / 2);
		addChild(Ready_spr);
		Ready_spr.setVisible(false);

		Go_spr = new SAnimSprite("game_go.png", ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		Go_spr.setPos(-Go_spr.getSrcWidth() / 2, -Go_spr.getSrcHeight() / 2);
		addChild(Go_spr);
		Go_spr.setVisible(false);
	}

	/**
	 * @param aniType 0ready 1:go
	 */
	public void showStart(int aniType, JPCTGameView3D game) {
		// The game is kept for update's pause check; until the first call, update never steps the
		// two sprites.
		this.game = game;
		Action2dSequence seq;
		if (aniType == 0) {
			// Grows 0.6 to 1.3 in 0.3 s, settles to 1.1 in 0.2 s, then slowly shrinks to 0.9 over
			// 5 s while waiting for the next call. Other aniType values start nothing.
			seq = Action2dSequence.create(
					Action2dScaleTo.create_2(0.6f, 1.3f, 0.3f),
					Action2dScaleTo.create_2(1.3f, 1.1f, 0.2f),
					Action2dScaleTo.create_2(1.1f, 0.9f, 5.f));
			Ready_spr.setVisible(true);
			Ready_spr.runAction(seq);
			 SoundManager.instance().playSound("tar2_sound/voice_ready.ogg");
		} else if (aniType == 1) {
			Action2dScaleTo scale = Action2dScaleTo.create_2(2.f, 1.f,
					0.3f);
			Action2dFadeTo fade = Action2dFadeTo.create(1.f, 0.f, 1.f);

			Action2dCallback endCallBack = Action2dCallback.create(
					new Action2dCallback.Callback() {

						@Override
						public void action(Message msg) {
							startfinish();
						}
					}, null);
			Ready_spr.setVisible(false);
			Go_spr.setVisible(true);
			// Scales 2 to 1 in 0.3 s, fades out over 1 s, then startfinish hides the panel, 1.3 s
			// after this call.
			seq = Action2dSequence.create(scale, fade, endCallBack);
			Go_spr.runAction(seq);
			 SoundManager.instance().playSound("tar2_sound/voice_go.ogg");
		}
	}

	public void startfinish() {
		this.setVisible(false);
	}

	@Override
	public boolean update(float t) {
		boolean updated = super.update(t);
		if (game != null && !game.isPaused()) {
			if (Ready_spr != null) {
				Ready_spr.update(t);
			}
			if (Go_spr != null) {
				Go_spr.update(t);
			}
		}
		return updated;
	}
}
