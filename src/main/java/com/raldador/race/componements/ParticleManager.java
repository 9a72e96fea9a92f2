package com.raldador.race.componements;

import java.util.ArrayList;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * A fixed pool of particle quads in the world, shared by the emitters added to it. update(dt)
 * lets the emitters spawn and moves, grows, fades and retires live particles.
 */
public class ParticleManager {
	private World world;
	private ArrayList<ParticleEmitor> emitors = new ArrayList<ParticleEmitor>();
	private Particle[] particles;

	/** One pooled quad and its motion. */
	static class Particle {
		Object3D obj;
		boolean alive;
		SimpleVector pos = new SimpleVector();
		SimpleVector velocity = new SimpleVector();
		SimpleVector acceleration = new SimpleVector();
		float age, life, size, grow, alpha;
	}

	public ParticleManager(World world, int maxParticles) {
		this.world = world;
		particles = new Particle[maxParticles];
		for (int i = 0; i < maxParticles; i++) {
			Particle p = new Particle();
			p.obj = createQuad();
			p.obj.setVisibility(false);
			world.addObject(p.obj);
			particles[i] = p;
		}
	}

	private static Object3D createQuad() {
		Object3D quad = new Object3D(2);
		SimpleVector tl = new SimpleVector(-0.5f, -0.5f, 0);
		SimpleVector tr = new SimpleVector(0.5f, -0.5f, 0);
		SimpleVector bl = new SimpleVector(-0.5f, 0.5f, 0);
		SimpleVector br = new SimpleVector(0.5f, 0.5f, 0);
		quad.addTriangle(tl, 0, 0, bl, 0, 1, br, 1, 1);
		quad.addTriangle(tl, 0, 0, br, 1, 1, tr, 1, 0);
		quad.setCulling(false);
		quad.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
		quad.build();
		return quad;
	}

	public void addEmitor(ParticleEmitor e) {
		if (!emitors.contains(e)) {
			emitors.add(e);
		}
	}

	/**
	 * Hides every live particle.
	 */
	public void reset() {
		for (Particle p : particles) {
			p.alive = false;
			p.obj.setVisibility(false);
		}
	}

	public void update(float dt) {
		for (Particle p : particles) {
			if (!p.alive) {
				continue;
			}
			p.age += dt;
			if (p.age >= p.life) {
				p.alive = false;
				p.obj.setVisibility(false);
				continue;
			}
			p.velocity.x += p.acceleration.x * dt;
			p.velocity.y += p.acceleration.y * dt;
			p.velocity.z += p.acceleration.z * dt;
			p.pos.x += p.velocity.x * dt;
			p.pos.y += p.velocity.y * dt;
			p.pos.z += p.velocity.z * dt;
			place(p);
		}
		for (int i = 0; i < emitors.size(); i++) {
			emitors.get(i).emit(this, dt);
		}
	}

	/**
	 * Takes a free particle from the pool, or null when all are in use.
	 */
	Particle obtain() {
		for (Particle p : particles) {
			if (!p.alive) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Puts a particle's quad where its state says: position, size grown with age, alpha faded out
	 * with age.
	 */
	void place(Particle p) {
		float t = p.age / p.life;
		p.obj.clearTranslation();
		p.obj.translate(p.pos);
		p.obj.setScale(p.size * (1 + (p.grow - 1) * t));
		p.obj.setTransparency((int) (p.alpha * (1 - t) * 255));
		p.obj.setVisibility(true);
	}
}
