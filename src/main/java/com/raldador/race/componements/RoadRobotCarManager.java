/*
 * Keeps a pool of hidden passer cars and a list of cars currently shown on the road.
 * populateRobotCarOnRoad must run first: it loads the speed table and fills the pool with 20 cars
 * of random types. getRobotCar moves a car from the pool to the shown list with a new speed AI,
 * and removeShowRobot hides a car and puts it back in the pool. Before populating, the pool is
 * empty and getRobotCar returns null.
 */
package com.raldador.race.componements;

import a5game.common.XTool;

import com.raldador.race.ai.AIControlSpeed;
import com.raldador.race.data.CarInfo;
import com.raldador.race.data.CarType;
import com.raldador.race.data.GameConfig;
import com.raldador.race.service.Utils;
import com.raldador.tar2.data.LevelInfo;
import com.raldador.tools.XDReader;
import com.threed.jpct.World;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;

public class RoadRobotCarManager {
    private World world;
    private JPCTGameView3D game;
    private RoadInfo roadinfo;
    private ArrayList<CarModelGame> robotCarPool; // 缓存机器人
    private ArrayList<CarModelGame> robotCarShow; // 应该显示的机器人
    private LevelInfo level;
    private float[] speed; // 机器人的速度

    public RoadRobotCarManager(World world, JPCTGameView3D game, RoadInfo roadinfo, LevelInfo level) {
        this.world = world;
        this.game = game;
        this.roadinfo = roadinfo;
        this.level = level;
        robotCarPool = new ArrayList<CarModelGame>();
        robotCarShow = new ArrayList<CarModelGame>();
    }

    // 让显示中的机器人自主移动
    public void autoVisitCar() {
        for (CarModelGame car : robotCarShow) {
            // Each shown car gets isMove() called once per call.
            car.isMove();
        }

    }

    // 从里面拿到一个机器人
    public CarModelGame getRobotCar() {
        if (robotCarPool == null || robotCarPool.size() == 0) {
            return null;
        }
        for (int i = 0; i < robotCarPool.size(); i++) {
            CarModelGame car = robotCarPool.get(i);
            // A car is taken only if it is not already in the shown list; taking it removes it
            // from the pool.
            if (!(isShowCar(car))) {
                CarModelGame rcm = robotCarPool.get(i);
                robotCarPool.remove(rcm);
                robotCarShow.add(rcm);
                // Chooses one speed from the level's table, using XTool.getNextRnd over the index
                // range.
                float speed_data = speed[XTool.getNextRnd(0, speed.length - 1)];
                AIControlSpeed ai = new AIControlSpeed(speed_data);
                // The AI gets upAI(0) before it is attached to the car.
                ai.upAI(0);
                rcm.setAI(ai);
                return rcm;
            }
        }
        return null;
    }

    public boolean isShowCar(CarModelGame car) {
        boolean isShow = false;
        if (robotCarShow == null || robotCarShow.size() == 0) {
            return isShow;
        }
        for (int i = 0; i < robotCarShow.size(); i++) {
            // Compares by reference, not equals.
            if (car == robotCarShow.get(i)) {
                isShow = true;
                break;
            }
        }
        return isShow;
    }

    // 向轨道上填充机器人
    public void populateRobotCarOnRoad() {
        XDReader xd2 = XDReader.create("data/" + level.item_info);
        // One speed per record; each record's first int is skipped and its float is the speed.
        speed = new float[xd2.getRecordCount()];
        for (int i = 0; i < speed.length; i++) {
            xd2.readInt();
            speed[i] = xd2.readFloat();
        }
        xd2.close();
        int size = GameConfig.instance().carTypes.size();
        // Builds 20 cars. Each gets the result of clone() on a random car type instead of the
        // shared config entry, and starts hidden.
        for (int i = 0; i < 20; i++) {
            while (true) {
                int index = Utils.randomInRange(0, size - 1);
                if (index >= size) { // 范围检测
                    continue;
                }
                CarInfo carinfo = GameConfig.instance().carTypes.get(index);
                CarModelGame car = new CarModelGame(world, carinfo.clone(), CarType.Passer, game, roadinfo, null);
                car.setVisibility(false);
                robotCarPool.add(car);
                break;
            }
        }
    }

    // 删掉一个正在展示的机器人，放回缓存
    public void removeShowRobot(CarModelGame car) {
        // A null car is ignored; otherwise it is hidden and added to the pool.
        if (car != null) {
            robotCarShow.remove(car);
            car.setVisibility(false);
            robotCarPool.add(car);
        }

    }

}
