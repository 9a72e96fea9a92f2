/*
 * Shows a modal tip layer: a full-screen black rectangle at 60% alpha, a centred background panel
 * with a message sprite, a close button and a go button. Both buttons report back to this layer.
 * Close only removes the layer, while go first notifies the listener passed to the constructor and
 * then removes it. Touch input goes to the base component first, then to the button group, and is
 * consumed in every case.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XColorRect;
import a5game.motion.XSprite;

import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

public class BuyCardTipsLayer extends ComponentBase implements XActionListener{

	private XButtonGroup buttongroup = null;
	private XButton btn_go = null;
	private XButton btn_close = null;
	/**
	 * Receives a null event when go is pressed. If it is null, go does nothing and the layer stays
	 * open.
	 */
	private XActionListener listener = null;
	
	
	public BuyCardTipsLayer(XActionListener l){
		listener = l;
		init();
	}
	
	@Override
	public void actionPerformed(XActionEvent e) {
		if(e.getSource() == btn_close){
			removeFromParent();
		}else if(e.getSource() == btn_go){
			if(listener != null){
				listener.actionPerformed(null);
				removeFromParent();
			}
		}
	}

	@Override
	public void cycle(float s) {
		// The button group gets its per-frame update only from this call.
		super.cycle(s);
		if(buttongroup != null){
			buttongroup.cycle();
		}
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		if(super.handleEvent(event)){
			return true;
		}
		
		if(buttongroup != null){
			if(buttongroup.handleEvent(event)){
				return true;
			}
		}	
		// Returns true even when no button handled the event, so layers underneath never see input
		// while this one is shown.
		return true;
	}

	@Override
	public void init() {
		super.init();
		float centerX = ScreenManager.sharedScreenManager().getCenterX();
		float centerY = ScreenManager.sharedScreenManager().getCenterY();
		
		XColorRect rect = new XColorRect(0,0,(int)ScreenManager.sharedScreenManager().getWidth(),
				(int)ScreenManager.sharedScreenManager().getHeight(),0xff000000);
		addChild(rect);
		rect.setAlpha(0.6f);
		
		XSprite bg = new XSprite(ResDefine.RemindView.BG2);
		bg.setPos(centerX, centerY+15);
		addChild(bg);
		
		XSprite strtishi = new XSprite(ResDefine.DRIVERINFORNEWVIEW.BUZUTISHI);
		strtishi.setPos(0, -10);
		bg.addChild(strtishi);
		
		// Created in init, which runs from the constructor; cycle and handleEvent still guard
		// against null.
		buttongroup = new XButtonGroup();
		btn_close = XButton.createImgsButton(ResDefine.MineMessageView.CLOSE);
		// Coordinates are relative to bg. This puts the close button near the panel's upper edge,
		// its centre 30 px plus half its width in from the right edge.
		btn_close.setPos(bg.getWidth()/2-30-btn_close.getWidth()/2,
				-bg.getHeight()/2+26-btn_close.getHeight()/2-3);
		bg.addChild(btn_close);
		btn_close.setActionListener(this);
		buttongroup.addButton(btn_close);
		
		btn_go = XButton.createImgsButton(ResDefine.RemindView.BTN3);
		btn_go.setPos(-70, bg.getHeight()/2-65);
		btn_go.setActionListener(this);
		btn_go.setScale(0.75f);
		buttongroup.addButton(btn_go);
		bg.addChild(btn_go);
		
		XSprite qushangcheng = new XSprite(ResDefine.DRIVERINFORNEWVIEW.QUSHANGCHENG);
		qushangcheng.setPos(btn_go.getWidth()/2-qushangcheng.getWidth()/2+10, 
				btn_go.getHeight()/2-qushangcheng.getWidth()/2+35);
		// This sprite is a child of the go button, so it inherits the button's 0.75 scale.
		btn_go.addChild(qushangcheng);
		
		
	}
	
	
}
