/*
 * Sends a barrage item along the track from the firing car toward the nearest car ahead, steering
 * its side offset toward that target, and on a hit applies a timed speed change to the target,
 * shows a tip, plays voices and stops. setData must run first, because it supplies the duration
 * and speed values used on a hit. start resets the shot and picks the target, and update advances
 * it each frame. distance, offset, tar_car and isCollide are shared between those three steps and
 * the collision test.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.data.CarType;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class DynaObjBarrage extends DynaObjBase {
	private static final long serialVersionUID = 1L;

	/**
	 * Rate at which the side offset closes on the target, so a 1-unit gap takes 0.025 s.
	 */
	private static final float SPEED_OFFSET = 40;	// 弹幕y轴跟踪速度, 单位: m/s
	
	private CarModelGame car;
	private int level;
	
	SimpleVector scratchVector = new SimpleVector();

	/**
	 * Per-millisecond rate: update multiplies it by deltaTimeInSeconds * 1000, giving about 277.8
	 * units per second.
	 */
	private static final float SPEED = 0.277778f;		// 弹幕速度
	private static final float RANGE = 800;				// 射程: 800m
	private static final float LENGTH = 1;
	private static final float WIDTH = 1;
	
	private boolean isCollide = false;		// 是否已找到有效目标
	private CarModelGame tar_car;			// 目标车
	private float initialDistance;			// 起始时的距离
	private float distance;					// 当前距离
	private float offset;					// offset

	private Object3D tvModel = null;
	private float length, width, speed;

	private float dis_speed, use_time;

	private float time;						// 弹幕持续时间
	
	/**
	 * Only the chosen target can be hit. The shot's distance is wrapped to one lap to compare with
	 * distanceAbs, and the forward allowance grows with how far the target moves this frame:
	 * length 1, car.speed 0.05 and dt 0.02 give 0.5 + 1 + 2.5 = 4.
	 */
	private boolean isCollideWithCar(CarModelGame car, float deltaTimeInSeconds){
		if(car == tar_car){
			float relDistance = distance % car.roadInfo.fullDistance;
			
			if(relDistance - car.distanceAbs > length /2 + car.speed * deltaTimeInSeconds * 1000 + 2.5f 
				|| car.distanceAbs - relDistance > length /2 + 2.5f
				|| Math.abs(offset - car.offset) > width/2 + 4f){
				return false;
				}
			else
				return true;
		}
		return false;
	}

	public DynaObjBarrage(JPCTGameView3D game, DynaBarrageManager manager) {
		super(game, null);
		tvModel = manager.getTV();
		tvModel.setTexture(ResDefine.GameModel.EFFECT_TV_TEX);
		tvModel.build();
		this.addChild(tvModel);
		game.getWorld().addObject(tvModel);
		tvModel.clearTranslation();
		tvModel.translate(0, -1f, 0);
		tvModel.setScale(0.5f);
		show(false);

		length = LENGTH;
		width = WIDTH;
		speed = SPEED;
	}

	public void fresh(){
		show(true);
	}
	
	public void setData(int level){
		this.level = level;
		ItemManager.BarrageInfo info = ItemManager.instance().getBarrageInfo(level);
		
		time = 1;
		use_time = info.time;
		dis_speed = info.dis_speed;
	}
	
	@Override
	public void show(boolean show) {
		tvModel.setVisibility(show);
		}

	@Override
	public void start(float initialDistance, float offset, CarModelGame car) {
		this.car = car;
		
		this.useCarType = car.type;
		this.useStarId = car.getRoleID();
		// Cleared so that a previous shot's target and hit state do not carry over.
		tar_car = null;
		isCollide = false;
		
		this.initialDistance = initialDistance;
		distance = initialDistance;
		this.offset = offset;
		show(true);
		active = true;
		
		// 选择前方最近的车
		if(game != null && game.getCarList() != null && car!= null){
			// This local shadows the field and holds the smallest lead found so far.
			float distance = Float.MAX_VALUE;
			
		for (CarModelGame _car : game.getCarList()) {
			// Only cars more than 3 units ahead qualify, which excludes the launcher itself with
			// its lead of 0.
			if(_car.distance - car.distance > 3 && _car.distance - car.distance < distance){
				tar_car = _car;
				distance = tar_car.distance - car.distance;
			}
		}
		if (tar_car != null && tar_car.type == CarType.Player
			&& !tar_car.carByBarrage())
		{
			// Only the final target decides whether the barrage stays inactive.
			stop();
		}
		}
	}

	@Override
	public void update(float deltaTimeInSeconds) {
			
		if (isActive()) {							// 激活状态
			// Travel for this frame in track units.
			float frame_distance = speed * deltaTimeInSeconds * 1000;
			
			if(speed > 0 && isCollide == false){
				if(tar_car != null){
					// When the target is ahead, the shot advances but is clamped to the target's
					// distance, so it never overshoots and then rides along with the target.
					if(distance < tar_car.distance){
							if((distance += frame_distance) >= tar_car.distance){
							distance = tar_car.distance;
							}
						}
						float offsetY = tar_car.offset - offset;
						float absY = Math.abs(offsetY);
						if(absY > 0.001f){
							// If the gap needs longer than this frame at SPEED_OFFSET, it steps by
							// sign * 40 * dt, otherwise it snaps: a gap of 1.0 with dt 0.02 gives
							// 0.025 > 0.02, so it moves 0.8.
							if(absY / SPEED_OFFSET > deltaTimeInSeconds){
								offset += (offsetY / absY) * (SPEED_OFFSET * deltaTimeInSeconds);
							}else{
								offset = tar_car.offset;
							}
						}else{
							offset = tar_car.offset;
						}
				}else
					distance += frame_distance;	// 更新位置

				place();
				
				// 达到射程则停止
				if(distance - initialDistance > RANGE){
					stop();
				}
				
				RoadInfo roadInfo = game.getRoadInfo();
				float forward = roadInfo.getForward(distance);
				WayPoint wp = roadInfo.getLastWayPoint(distance);
				
				// place
				this.getTranslation(scratchVector);
				scratchVector.scalarMul(-1);
				this.translate(scratchVector);
				this.clearRotation();
				this.rotateY(-wp.angleH + (float)(Math.PI / 2));
				scratchVector.set(wp.posAside(forward, -offset));
				this.translate(scratchVector);
			}
			
			
			// Every car except the launcher is tested. The first hit sets isCollide and returns,
			// so the rest of the list is skipped.
			if(isCollide == false && game != null && game.getCarList() != null ){
				for (CarModelGame _car : game.getCarList()) {
					if(car != null && _car.equals(car)){	// 跳过发射者
						continue;
					}
					if(isCollideWithCar(_car, deltaTimeInSeconds)){
						tar_car = _car;
						isCollide = true;
						// A shielded target ends the shot with no effect.
						if(tar_car.hasShield()){
							stop();
						}
						else{
							tar_car.onAttackedByChange(15, use_time, dis_speed);
							if(tar_car.type == CarType.Player){
								game.doUI(16, level);	// 玩家显示提示
							}

							// Tips and voices appear only between a player car and a car of
							// another type, and only when the launcher's type is known.
							if((useCarType == CarType.Player || _car.type == CarType.Player) && useCarType != _car.type
									&& useCarType != CarType.Undefined){
								game.getUI().startItemTips(useCarType,
							            useStarId, tar_car.type, tar_car.getRoleID(), 15);
								
								if(useCarType == CarType.Player)
									game.playVoice("tar2_sound/voice_1.ogg");
								
								if(tar_car.type == CarType.Player)
								{
									// A value above 1 picks voice_3, otherwise voice_4.
									float _voice = XTool.getNextFloat(0, 2);
									if(_voice > 1){
										game.playVoice("tar2_sound/voice_3.ogg");
									}
									else{
										game.playVoice("tar2_sound/voice_4.ogg");
									}
									// 音效
									SoundManager.instance().playSound("tar2_sound/game_item_down.ogg");
								}
							}
							stop();
						}
						return;
						}
					}
				}
				}
		}

}
