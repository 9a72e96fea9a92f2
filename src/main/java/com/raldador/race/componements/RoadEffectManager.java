/*
 * Drives two road effects in the 3D world: tire-mark strips behind one car, and flashes with
 * sparks where cars scrape the side fences. startTireMark stores the car and its position; every
 * fifth update call then builds a mesh from the last position to the current one.
 * prepareFenseClashEffect must run once per car to build its left and right flash quads. After
 * that, playFenseClashEffect shows or hides each side from the contact signs, and update advances
 * every prepared car's animations. One spark emitter and one shake flag are shared by all cars and
 * both sides.
 */
package com.raldador.race.componements;

import android.util.Log;
import android.util.SparseArray;

import com.raldador.race.effects.TextureFrameAnimation;
import com.raldador.race.service.SoundManager;
import com.raldador.race.service.Utils;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class RoadEffectManager {
	public static final int KTexClashFenseEffectFrameCount = 3;
	
	private static final String TEX_TIRE_MARK = null;
	private static final float KTireMarkSegmentParallelInterval = 2.0f;
	private static final float KTireMarkSegmentWidth = 0.5f;
	
	private JPCTGameView3D game;
	/*需要考虑轮胎印数量限制吗？*/
	private ArrayList<Object3D> tireMarks;
	private boolean tireMarkBegin = false;
	private SimpleVector lastTireMarkPos = new SimpleVector();
	private SimpleVector curTireMarkPos = new SimpleVector();
	
	/**
	 * Counts update calls, not time: at 60 updates per second, a segment is added 12 times per
	 * second.
	 */
	private int tireMarkTick = 0;
	private int tireMarkTickCount = 5;
	
	private CarModelGame player;
	
	private ArrayList<Integer> clashFenseCars;
	/**
	 * Keyed by car hashCode. Each value holds [left quad, left animation, right quad, right
	 * animation], the order every cast in this class relies on.
	 */
	private SparseArray<Object[]> clashFenseEffects;
	
	/**
	 * A single spark emitter, re-parented to whichever fence quad was touched last.
	 */
	private ParticleEmitor fire_light = null;
	
	//爆炸颤抖
	private boolean shake_flag = false;
	
	public RoadEffectManager(JPCTGameView3D game) {
		this.game = game;
	
		/*init effect resource*/
		TextureManager tm = TextureManager.getInstance();
		// Loaded only when a name is set and the TextureManager does not already hold it.
		if(TEX_TIRE_MARK != null && !tm.containsTexture(TEX_TIRE_MARK) ) {
			Texture tireMarkTex = new Texture(Utils.rawIS(TEX_TIRE_MARK), true);
			tireMarkTex.enable4bpp(true);
			tm.addTexture(TEX_TIRE_MARK, tireMarkTex);
		}
		
		//火花粒子素材
		TextureCache3D.addTexture(ResDefine.GameModel.FIRE_LIGHT);
		
		/*init array and map*/
		tireMarks = new ArrayList<Object3D>();
		clashFenseCars = new ArrayList<Integer>();
		clashFenseEffects = new SparseArray<Object[]>();
		
		//创建粒子发射器
		fire_light = ParticleEmitor.createEmitor(game.particleManager, ResDefine.GameModel.FIRE_LIGHT, -1, 0.3f, 0.5f, 0.25f , 0.4f,
				50, 50, new SimpleVector(0.2f, 0.2f, 0.0f), 0, false, 1.0f);
		fire_light.setGrowSize(0.5f);
		fire_light.setTangentVelocity(new SimpleVector(1,1,1));
		fire_light.setVelocityInfo(new SimpleVector(0,0,0), new SimpleVector(0,0,-17), new SimpleVector(0.5f, 0.5f, 0.5f));
		game.particleManager.addEmitor(fire_light);
	}
	
	private Object[] createFenseClashEffect(World world) {
		final float rate = 5.0f; 
		// The quad is 2 units tall (y from -2 to 0) and 5 long in z (±0.5 × rate), lying in the
		// y-z plane before rotation.
		SimpleVector pos0 = new SimpleVector(0.0f, -2.0f, 0.5f * rate);
		SimpleVector pos1 = new SimpleVector(0.0f, 0.0f, 0.5f * rate);
		SimpleVector pos2 = new SimpleVector(0.0f, 0.0f, -0.5f * rate);
		SimpleVector pos3 = new SimpleVector(0.0f, -2.0f, -0.5f * rate);
		
		Object3D effectObject = new Object3D(2);
		effectObject.addTriangle(pos3, 1.0f, 0.0f, pos0, 0.0f, 0.0f, pos1, 0.0f, 1.0f);
		effectObject.addTriangle(pos3, 1.0f, 0.0f, pos1, 0.0f, 1.0f, pos2, 1.0f, 1.0f);
		// With no culling, the flat quad shows from both sides; it stays hidden until a contact
		// shows it.
		effectObject.setCulling(false);
		effectObject.setTransparency(255);
		effectObject.getMesh().compress();
		effectObject.build();
		effectObject.setTexture(ResDefine.GameModel.EFFECT_CLASH_FENSE);
		
		TextureFrameAnimation frameAnimation = new TextureFrameAnimation(2, 2, KTexClashFenseEffectFrameCount, 0.05f, true);
		frameAnimation.attachToObject(effectObject);
		
		effectObject.setVisibility(false);
		world.addObject(effectObject);
		
		return new Object[] {effectObject, frameAnimation};
	}
	
	private Object3D createOneMarkSegment(SimpleVector from, SimpleVector to) {
		Log.v("ROAD EFFECT", "Tire Mark, From: " + from.toString() + ", To: " + to.toString());
		
		RoadInfo ri = game.getRoadInfo();
		
		// Points are stored as (track distance, height, lateral offset). x is resolved to a
		// waypoint and a forward value, while -z gives the sideways amount passed to posAside.
		float rfrom = ri.getForward(from.x);
		WayPoint wfrom = ri.getLastWayPoint(from.x);
		
		float rto = ri.getForward(to.x);
		WayPoint wto = ri.getLastWayPoint(to.x);
		
		// Two strips, each 0.5 wide, centred 1 unit either side of the car. For offset 0.3 they
		// span -1.55 to -1.05 and 0.45 to 0.95 sideways.
		float around = 1.0f;
		SimpleVector pos0 = wfrom.posAside(rfrom, -from.z - around - KTireMarkSegmentWidth * 0.5f);
		pos0.y -= 0.5f;
		SimpleVector pos1 = wfrom.posAside(rfrom, -from.z - around + KTireMarkSegmentWidth * 0.5f);
		pos1.y -= 0.5f;
		
		SimpleVector pos2 = wto.posAside(rto, -to.z - around - KTireMarkSegmentWidth * 0.5f);
		pos2.y -= 0.5f;
		SimpleVector pos3 = wto.posAside(rto, -to.z - around + KTireMarkSegmentWidth * 0.5f);
		pos3.y -= 0.5f;
		
		SimpleVector pos0b = wfrom.posAside(rfrom, -from.z + around - KTireMarkSegmentWidth * 0.5f);
		pos0b.y -= 0.5f;
		SimpleVector pos1b = wfrom.posAside(rfrom, -from.z + around + KTireMarkSegmentWidth * 0.5f);
		pos1b.y -= 0.5f;
		
		SimpleVector pos2b = wto.posAside(rto, -to.z + around - KTireMarkSegmentWidth * 0.5f);
		pos2b.y -= 0.5f;
		SimpleVector pos3b = wto.posAside(rto, -to.z + around + KTireMarkSegmentWidth * 0.5f);
		pos3b.y -= 0.5f;
		
		Object3D markObject = new Object3D(4);
		markObject.addTriangle(pos3, 1.0f, 0.0f, pos1, 0.0f, 0.0f, pos0, 0.0f, 1.0f);
		markObject.addTriangle(pos3, 1.0f, 0.0f, pos0, 0.0f, 1.0f, pos2, 1.0f, 1.0f);
		
		markObject.addTriangle(pos3b, 1.0f, 0.0f, pos1b, 0.0f, 0.0f, pos0b, 0.0f, 1.0f);
		markObject.addTriangle(pos3b, 1.0f, 0.0f, pos0b, 0.0f, 1.0f, pos2b, 1.0f, 1.0f);
		
		markObject.setCulling(false);
		markObject.setTransparency(255);
		markObject.getMesh().compress();
		markObject.build();
		markObject.setTexture(TEX_TIRE_MARK);
		
		game.getWorld().addObject(markObject);
		return markObject;
	}
	
	
	private void playFenseClashEffectWithCar(CarModelGame car, boolean isleft, Object[] effects) {
		RoadInfo ri = game.getRoadInfo();
		
		// Just inside the fence: with roadHalfWidth 6 this is 5.88 on the left and -5.88 on the
		// right.
		float left = (isleft ? 1 : -1) * (ri.roadHalfWidth - 0.12f);
		WayPoint w = ri.getLastWayPoint(car.distanceAbs);
		SimpleVector pos = w.posAside(
				ri.getForward(car.distanceAbs), left);
	
		Object3D fenseObject;
		TextureFrameAnimation frameAnimation;
		if(isleft) {
			fenseObject = (Object3D)effects[0];
			frameAnimation = (TextureFrameAnimation)effects[1];
		}else {
			fenseObject = (Object3D)effects[2];
			frameAnimation = (TextureFrameAnimation)effects[3];
		}
			
		fenseObject.setVisibility(true);
		// Transforms are cleared first, so repeated calls during one scrape place the quad anew
		// instead of adding up.
		fenseObject.clearTranslation();
		fenseObject.clearRotation();
		fenseObject.rotateY(-w.angleH + (float)Math.PI/2);
		fenseObject.translate(pos.x, pos.y, pos.z);
						
		//将粒子发射器连在火花上
		Object3D[] fire_parents = fire_light.getParents();
		Object3D pa;
		// The emitter is detached from every current parent before being attached here, so when
		// several contacts happen at once, sparks appear only at the latest.
		for (Object3D parent : fire_parents) {
			pa = parent;
			pa.removeChild(fire_light);
		}
		fenseObject.addChild(fire_light);
		fire_light.clearTranslation();
		fire_light.translate(0f,-1.0f,2f);		
		if(!frameAnimation.isAnimating())
			frameAnimation.start();
		
		fire_light.enable();
		
		if (!shake_flag){
			SoundManager.instance().playSound("tar2_sound/game_pengzhuang2.ogg");
			game.shakeScreen(true);
			shake_flag = true;
		}
	}
	
	private void stopFenseClashEffect(boolean isleft, Object[] effects) {
		Object3D fenseObject;
		TextureFrameAnimation frameAnimation;
		if(isleft) {
			fenseObject = (Object3D)effects[0];
			frameAnimation = (TextureFrameAnimation)effects[1];
		}else {
			fenseObject = (Object3D)effects[2];
			frameAnimation = (TextureFrameAnimation)effects[3];
		}
	
		fenseObject.setVisibility(false);
		// Disables the shared emitter even if it now sits on another car's quad.
		fire_light.disable();
		
		frameAnimation.stop();
		
		if (shake_flag) {
			game.shakeScreen(false);
			shake_flag = false;
		}
	}

	private void updateFenseClashEffect(Object[] effects, float dt) {
		TextureFrameAnimation left = (TextureFrameAnimation)effects[1];
		left.update(dt);
		TextureFrameAnimation right = (TextureFrameAnimation)effects[3];
		right.update(dt);
	}

	
	public void cleanup() {
		// Only empties the list; segments already added to the world are not removed here.
		tireMarks.clear();
	}
	
	public boolean isTireMarkRunning() {
		return tireMarkBegin;
	}
	
	public void playFenseClashEffect(CarModelGame car, int leftContact, int rightContact) {
		
		int id = car.hashCode();
		Object[] effects = clashFenseEffects.get(id);
		
		// Cars that were never prepared are ignored, and a contact value of 0 leaves that side as
		// it is.
		if(effects != null) {
			if(leftContact > 0)
				playFenseClashEffectWithCar(car, true, effects);
			else if(leftContact < 0)
				stopFenseClashEffect(true, effects);
			
			if(rightContact > 0)
				playFenseClashEffectWithCar(car, false, effects);
			else if(rightContact < 0)
				stopFenseClashEffect(false, effects);
		}
	}
	
	public void prepareFenseClashEffect(CarModelGame car) {
		TextureCache3D.addTexture(ResDefine.GameModel.EFFECT_CLASH_FENSE);
		
		int id = car.hashCode();
		int idx = clashFenseEffects.indexOfKey(id);
		// The indexOfKey check stops a car already prepared from getting duplicate quads;
		// clashFenseCars keeps the ids for update to walk.
		if(idx < 0) {
			clashFenseCars.add(id);
			
			Object[] left = createFenseClashEffect(game.getWorld());
			Object[] right = createFenseClashEffect(game.getWorld());
			
			Object[] effects = new Object[] {left[0], left[1], right[0], right[1]};
			clashFenseEffects.put(id, effects);
		}
	}
	
	/**
	 * !接口设计为绑定到不同车辆比较合理，但现在只有玩家有轮胎印
	 */
	public void startTireMark(CarModelGame car){
		player = car;
		tireMarkBegin = true;
		tireMarkTick = 0;
		// Only one car is tracked, so a new call replaces it; the first segment appears after five
		// update calls.
		lastTireMarkPos.set(car.distanceAbs, car.getPos().y, car.offset);
	}
	
	public void stopTireMark(){
		tireMarkBegin = false;
	}
	
	public void update(float dt){
		if(tireMarkBegin){
			tireMarkTick++;
			if(tireMarkTick >= tireMarkTickCount){
				tireMarkTick = 0;
				
				curTireMarkPos.set(player.distanceAbs, player.getPos().y, player.offset);
				
				Object3D segment = createOneMarkSegment(lastTireMarkPos, curTireMarkPos);
				tireMarks.add(segment);
				
				// Copying the current point makes consecutive segments join end to end.
				lastTireMarkPos.set(curTireMarkPos);
			}
		}
		
		int id;
		Object[] effects;
		// Every prepared car is advanced, whether or not it is touching a fence.
		for(int i = 0; i < clashFenseCars.size(); i++) {
			id = clashFenseCars.get(i);
			effects = clashFenseEffects.get(id);
			updateFenseClashEffect(effects, dt);
		}
	}
}
