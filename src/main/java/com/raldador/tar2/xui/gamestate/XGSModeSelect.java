/*
 * Init runs the base state's init first and then adds a GameModeLayer built from this state and
 * the inherited parent; the action, animation-finish and motion-finish callbacks are empty, so
 * events reaching the state itself do nothing.
 */
package com.raldador.tar2.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.motion.XAnimationSprite;
import a5game.motion.XMotion;
import a5game.motion.XMotionNode;

import com.raldador.race.view.GameStateView;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.xui.components.GameModeLayer;

/**
 * The game-mode selection state: it shows the mode layer over an empty state.
 */
public class XGSModeSelect extends XGSGameStateBase {

	public XGSModeSelect(GameStateView v) {
		super(v);
	}

	@Override
	public void init() {
		super.init();
		addComponent(new GameModeLayer(this, parent));
	}

	@Override
	public void actionPerformed(XActionEvent actionEvent) {
	}

	@Override
	public void onAnimationFinish(XAnimationSprite sender) {
	}

	@Override
	public void onMotionFinish(XMotion sender, XMotionNode node) {
	}
}
