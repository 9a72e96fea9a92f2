/*
 * Places obstacles along the road from a level data table and checks every frame whether any car
 * in the game overlaps a visible one. A hit sets the car's speed to 0 unless it has a shield,
 * triggers its boom effect, and hides the obstacle until a 15-unit countdown in deltaTime runs
 * out. One mesh per map is loaded lazily and cloned for each obstacle. Level 1002 reads a randomly
 * chosen table variant. olympic_reset_obstacles hides the obstacles in the current olympic list
 * and shows a randomly chosen list, at most once per round.
 */
package com.raldador.race.componements;

import a5game.common.XTool;

import com.raldador.race.data.UserData;
import com.raldador.tools.Debug;
import com.raldador.tools.TextureCache3D;
import com.raldador.tools.XDReader;
import com.threed.jpct.Object3D;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class RoadObstacleManager {
	private ArrayList<Obstacle> obstacle_list = new ArrayList<Obstacle>();
	private JPCTGameView3D game;
	private Object3D obstacle_obj;
	private boolean active = false;

	private ArrayList<Obstacle> olympic_obstacle_list_0 = new ArrayList<Obstacle>();
	private ArrayList<Obstacle> olympic_obstacle_list_1 = new ArrayList<Obstacle>();
	private ArrayList<Obstacle> olympic_obstacle_list_2 = new ArrayList<Obstacle>();
	private ArrayList<Obstacle> olympic_obstacle_list_3 = new ArrayList<Obstacle>();
	private ArrayList<Obstacle> olympic_obstacle_list_4 = new ArrayList<Obstacle>();
	private ArrayList<Obstacle> olympic_obstacle_list_5 = new ArrayList<Obstacle>();
	private ArrayList<ArrayList<Obstacle>> olympic_obstacle_lists = new ArrayList<ArrayList<Obstacle>>();
	private int olympic_obstacle_index = 0;
	/**
	 * Starts at -1, so the first reset for any other round number goes ahead.
	 */
	private int olympic_round = -1;

	public RoadObstacleManager(JPCTGameView3D game) {
		this.game = game;
		olympic_obstacle_lists.add(olympic_obstacle_list_0);
		olympic_obstacle_lists.add(olympic_obstacle_list_1);
		olympic_obstacle_lists.add(olympic_obstacle_list_2);
		olympic_obstacle_lists.add(olympic_obstacle_list_3);
		olympic_obstacle_lists.add(olympic_obstacle_list_4);
		olympic_obstacle_lists.add(olympic_obstacle_list_5);
		// Loads and caches the map's obstacle mesh before any Obstacle is built; game must already
		// be set, because the asset paths use game.level.map_id.
		getObj();
		String path = "data/road_obstacle_" + UserData.instance().getCurrentLevel() + "_data.xd";
		if (UserData.instance().getCurrentLevel() == 1002) {
			// Math.random() * 5f cast to int gives a variant from 0 to 4.
			path = "data/road_obstacle_" + (game.olympic_level_index + 1000) + "_" + (int) (Math.random() * 5f)
					+ "_data.xd";
		}
		XDReader xd = XDReader.create(path);
		if (xd != null) {
			for (int i = 0; i < xd.getRecordCount(); i++) {
				// Each record is a row: an unused first int, the number of obstacles, their road
				// distance, the side offset of the first one, and the spacing. For example, num 3,
				// pos_index -2 and str 2 give offsets -2, 0 and 2.
				xd.readInt();
				int num = xd.readInt();
				float pos = xd.readFloat();
				float pos_index = xd.readFloat();
				float str = xd.readFloat();
				for (int j = 0; j < num; j++) {
					obstacle_list.add(new Obstacle(this, game, pos, pos_index + j * str));
				}
			}
			xd.close();
			active = true;
		} else {
			// The missing path is logged and the manager stays inactive, so update does nothing.
			Debug.loge("没有找到数据表", "" + path);
		}

	}

	/**
	 * On first use this loads the map's .ser file, registers its texture and keeps the last object
	 * in the file. Every call returns a clone, so each obstacle has its own Object3D.
	 */
	public Object3D getObj() {
		if (obstacle_obj == null) {
			Object3D[] objs = XTool.LoadObjs("img/3d/effect/obstacle_" + game.level.map_id + ".ser");
			TextureCache3D.addTexture("img/3d/effect/obstacle_" + game.level.map_id + ".jpg");
			for (Object3D obj : objs) {
				obj.setTexture("img/3d/effect/obstacle_" + game.level.map_id + ".jpg");
				obstacle_obj = obj;
			}
		}
		return obstacle_obj.cloneObject();
	}

	public void olympic_reset_obstacles(int round) {
		if (UserData.instance().getCurrentLevel() != 1002 || olympic_round == round) {
			return;
		}
		olympic_round = round;
		for (Obstacle t : olympic_obstacle_lists.get(olympic_obstacle_index)) {
			t.show(false);
		}
		// Picks a list from 0 to 5; it can be the same list that was just hidden.
		olympic_obstacle_index = (int) (Math.random() * 6f);
		for (Obstacle t : olympic_obstacle_lists.get(olympic_obstacle_index)) {
			t.show(true);
		}
	}

	public class Obstacle {
		private boolean active = false;
		private Object3D obstacle;
		private float distance;
		private float offset;
		private JPCTGameView3D game;
		/**
		 * Countdown used to re-show the obstacle after a hit.
		 */
		private float time = 15.0f;

		public Obstacle(RoadObstacleManager manager, JPCTGameView3D game, float pos, float pos_index) {
			this.game = game;
			this.distance = pos;
			this.offset = pos_index;
			obstacle = manager.getObj();
			obstacle.setTexture("img/3d/effect/obstacle_" + game.level.map_id + ".jpg");
			obstacle.setCulling(false);
			obstacle.build();
			game.getWorld().addObject(obstacle);
			RoadInfo roadInfo = game.getRoadInfo();
			float up = roadInfo.getForward(pos);
			WayPoint waypoint = roadInfo.getLastWayPoint(pos);
			obstacle.clearTranslation();
			obstacle.clearRotation();
			// Turns the obstacle to face the road: the waypoint's negated horizontal angle plus a
			// further quarter turn (π/2 radians).
			obstacle.rotateY(-waypoint.angleH - 1.5707964f);
			// The model is placed at the negated offset beside the waypoint, while collision uses
			// offset as stored.
			obstacle.translate(waypoint.posAside(up, -pos_index));
			show(true);
		}

		public void show(boolean show) {
			obstacle.setVisibility(show);
			this.active = show;
		}

		public void update(float deltaTime) {
			if (active) {
				for (CarModelGame player : game.getCarList()) {
					// A hit needs the along-road gap to be within half the car length plus 2 and
					// the side gap within 1 plus half the car width. For example, a car 4 long and
					// 2 wide is hit within 4 along the road and 2 sideways.
					if (Math.abs(distance - player.distanceAbs) <= player.getCarLength() / 2.0f + 2.0f
							&& Math.abs(offset - player.offset) <= 1.0f + player.info.carWidth / 2.0f) {
						if (!player.hasShield()) {
							player.setSpeed(0);
						}
						player.setBoom();
						show(false);
						time = 15;
						// One obstacle stops at most one car per frame.
						break;
					}
				}
			} else if (time > 0) {
				time -= deltaTime;
				if (time <= 0) {
					show(true);
				}
			}
		}
	}

	public void update(float deltaTime) {
		if (!active) {
			return;
		}
		// Only obstacle_list is updated here.
		for (Obstacle t : obstacle_list) {
			t.update(deltaTime);
		}
	}

}
