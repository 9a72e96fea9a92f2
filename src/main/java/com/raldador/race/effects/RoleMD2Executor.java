/*
 * Drives a model's animation through a sequence executor for scripted actions or, while none runs,
 * through a static turning pose chosen from a steering angle.
 */
package com.raldador.race.effects;

import com.threed.jpct.Object3D;

public class RoleMD2Executor {
	/** 模型对象 */
	private Object3D _obj = null;
	private float frameMax = 0;
	private float curFrame = 0;
	private float action_per = 0;

	private float turnMaxFrame = 0; 
	private MD2Executor executor = null;
	
	public RoleMD2Executor(Object3D obj){
		_obj = obj;
		this.frameMax = 24;
		this.turnMaxFrame = 2;
		executor = new MD2Executor(_obj);
		// 各动作序列的帧范围
		executor.setFrameToSeq(0.f, 1.f);
		executor.setFrameToSeq(1.f, 2.f);
		executor.setFrameToSeq(3.f, 5.f);
		executor.setFrameToSeq(5.f, 7.f);
		executor.setFrameToSeq(7.f, 10.f);
		executor.setFrameToSeq(10.f, 14.f);
		executor.setFrameToSeq(14.f, 17.f);
		executor.setFrameToSeq(17.f, 24.f);
		executor.setFrameSpeed(6.0f);
	}
	
	public void comeBaceAction(boolean isWin){
		int action = 2;
		if(!isWin){
			action = 3;
		}
		executor.start(action, false, null);
	}
	
	public void startAction(int action,boolean isStopFrame){
		executor.start(action, isStopFrame, null);
	}

	/**
	 * Clamps the angle into agNuler..agNulerMax, maps it linearly onto frames 0 to turnMaxFrame
	 * (2), then to a fraction of the 24 frames: with range 0..30 and angle 15, curFrame is 1 and
	 * action_per is 1/24.
	 */
	public void turnFrame(float curAgNuler,float agNuler,float agNulerMax){
		float turnAgNuler = curAgNuler;
		if(turnAgNuler < agNuler){
			turnAgNuler = agNuler ;
		}
		if(turnAgNuler > agNulerMax){
			turnAgNuler = agNulerMax ;
		}
		curFrame = ((turnAgNuler - agNuler)/(agNulerMax - agNuler)*turnMaxFrame);
		this.action_per = curFrame / this.frameMax;
	}
	
	public void update(float second){
		// The turn pose from turnFrame is applied only while no executor action is active.
		if(executor.isActive()){
			executor.update(second);
		}else{
			_obj.animate(action_per, 1);
		}
	}
	
	public void useItemAction(){
		executor.start(4, false, null);
	}
}
