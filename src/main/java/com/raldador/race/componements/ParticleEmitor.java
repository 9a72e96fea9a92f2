package com.raldador.race.componements;

import java.util.Random;

import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * A transform node that spawns particles from its manager's pool while enabled. Attach it to a
 * model with addChild; particles start at its world position, inside a box of +-spawnExtent.
 */
public class ParticleEmitor extends Object3D {
	private static final long serialVersionUID = 1L;
	private static final Random random = new Random();

	private String texture;
	/** Seconds to emit once enabled; negative emits until disabled. */
	private float duration;
	private float lifeMin, lifeMax, sizeMin, sizeMax;
	/** Particles per second. */
	private float rateMin, rateMax;
	private SimpleVector spawnExtent;
	/** Spread of the start direction, in radians about the y axis. */
	private float spreadAngle;
	private boolean additive;
	private float alpha;

	private SimpleVector acceleration = new SimpleVector();
	private SimpleVector velocity = new SimpleVector();
	private SimpleVector velocityRandom = new SimpleVector();
	private SimpleVector tangentVelocity = new SimpleVector();
	private float growSize = 1;

	private boolean active = false;
	private float activeTime = 0;
	private float spawnDebt = 0;

	private ParticleEmitor() {
		super(2);
	}

	public static ParticleEmitor createEmitor(ParticleManager manager, String texture, float duration, float lifeMin,
			float lifeMax, float sizeMin, float sizeMax, int rateMin, int rateMax, SimpleVector spawnExtent,
			float spreadAngle, boolean additive, float alpha) {
		TextureCache3D.addTexture(texture);
		ParticleEmitor e = new ParticleEmitor();
		e.texture = texture;
		e.duration = duration;
		e.lifeMin = lifeMin;
		e.lifeMax = lifeMax;
		e.sizeMin = sizeMin;
		e.sizeMax = sizeMax;
		e.rateMin = rateMin;
		e.rateMax = rateMax;
		e.spawnExtent = new SimpleVector(spawnExtent);
		e.spreadAngle = spreadAngle;
		e.additive = additive;
		e.alpha = alpha;
		e.setVisibility(false);
		return e;
	}

	public void enable() {
		active = true;
		activeTime = 0;
	}

	public void disable() {
		active = false;
		spawnDebt = 0;
	}

	public boolean getActive() {
		return active;
	}

	/**
	 * @param acceleration  change of velocity per second
	 * @param velocity      start velocity, in the emitter's own axes
	 * @param randomness    per-axis random range added to the start velocity (+-)
	 */
	public void setVelocityInfo(SimpleVector acceleration, SimpleVector velocity, SimpleVector randomness) {
		this.acceleration.set(acceleration);
		this.velocity.set(velocity);
		this.velocityRandom.set(randomness);
	}

	/**
	 * Per-axis random sideways velocity (+-) added to each particle.
	 */
	public void setTangentVelocity(SimpleVector v) {
		tangentVelocity.set(v);
	}

	/**
	 * The size factor a particle reaches at the end of its life.
	 */
	public void setGrowSize(float grow) {
		growSize = grow;
	}

	/**
	 * Spawns the particles due for dt seconds.
	 */
	void emit(ParticleManager manager, float dt) {
		if (!active) {
			return;
		}
		activeTime += dt;
		if (duration >= 0 && activeTime > duration) {
			disable();
			return;
		}
		spawnDebt += range(rateMin, rateMax) * dt;
		if (spawnDebt < 1) {
			return;
		}
		SimpleVector origin = getTransformedCenter();
		while (spawnDebt >= 1) {
			spawnDebt -= 1;
			ParticleManager.Particle p = manager.obtain();
			if (p == null) {
				spawnDebt = 0;
				break;
			}
			p.alive = true;
			p.age = 0;
			p.life = range(lifeMin, lifeMax);
			p.size = range(sizeMin, sizeMax);
			p.grow = growSize;
			p.alpha = alpha;
			p.pos.set(origin.x + range(-spawnExtent.x, spawnExtent.x), origin.y + range(-spawnExtent.y, spawnExtent.y),
					origin.z + range(-spawnExtent.z, spawnExtent.z));

			SimpleVector v = new SimpleVector(
					velocity.x + range(-velocityRandom.x, velocityRandom.x) + range(-tangentVelocity.x, tangentVelocity.x),
					velocity.y + range(-velocityRandom.y, velocityRandom.y) + range(-tangentVelocity.y, tangentVelocity.y),
					velocity.z + range(-velocityRandom.z, velocityRandom.z) + range(-tangentVelocity.z, tangentVelocity.z));
			if (spreadAngle != 0) {
				float a = range(-spreadAngle, spreadAngle);
				float c = (float) Math.cos(a), s = (float) Math.sin(a);
				v.set(v.x * c + v.z * s, v.y, -v.x * s + v.z * c);
			}
			toWorld(v);
			p.velocity.set(v);
			p.acceleration.set(acceleration);

			p.obj.setTexture(texture);
			p.obj.setTransparencyMode(additive ? Object3D.TRANSPARENCY_MODE_ADD : 0);
			manager.place(p);
		}
	}

	/**
	 * Turns v from this emitter's axes into world axes, through its parents.
	 */
	private void toWorld(SimpleVector v) {
		Object3D node = this;
		for (;;) {
			v.matMul(node.getRotationMatrix());
			Object3D[] parents = node.getParents();
			if (parents.length == 0) {
				break;
			}
			node = parents[0];
		}
	}

	private static float range(float min, float max) {
		return min + (max - min) * random.nextFloat();
	}
}
