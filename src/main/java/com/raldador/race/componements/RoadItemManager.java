/*
 * Places item boxes on the road from profiles and chooses which item a car gets when it drives
 * through one. setPowerupItemProfiles builds one box per profile, with its offset scaled by road
 * width, and adds it to the world. update spins each box, scrolls its texture and re-enables a hit
 * box after one second, while checkPickPowerupItem tests active boxes against the car and draws an
 * item from a rank-dependent weight table. Until teaching step 15 is done, each box also gets a
 * bobbing marker whose executor sits in a static list.
 */
package com.raldador.race.componements;

import a5game.common.XTool;

import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.jpct.action3d.ActionMoveTo;
import com.raldador.jpct.action3d.ActionRepeadForever;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.util.ArrayList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

// 管理路面上的动态连道具（在赛道中间的）
public class RoadItemManager {
    /**
     * Static, so shared by all managers and boxes; the constructor creates it only while teaching
     * step 15 is not done, and addToWorld adds to it under the same check.
     */
    private static ArrayList<ActionExecutor> executors=null;
    private Object3D                         powerupItemModel = null;   // 道具箱素材
    private RoadInfo                         roadInfo;
    private World                            world;
    private ArrayList<RoadItemPowerup>       powerups; 

    
    public RoadItemManager(RoadInfo roadInfo, World world) {
        this.roadInfo = roadInfo;
        this.world = world;
        this.powerups = new ArrayList<RoadItemManager.RoadItemPowerup>();
        if(!UserData.instance().isGameTeach(15)){
            executors=new ArrayList<ActionExecutor>();    
        }
        prepareModels();
    }

    /**
     * Weighted pick: the weights are summed, a random value is drawn and the cumulative sums are
     * walked until the value is at or below one, and that index's id and level are returned.
     * Weights {50, 30, 20} with random 60 pass 50, then stop at 80, giving index 1; if none
     * matches the result is {0, 0}.
     */
    private synchronized int[] claPro(int[] pro_, int[] item_id, int[] item_level) {
        int[] ret = new int[2];
        int pro_all = 0;
        for (int p : pro_) {
            pro_all += p;
        }

        int random = XTool.getNextRnd(0, pro_all);

        int count = 0;
        for (int i = 0; i < pro_.length; i++) {
            count += pro_[i];
            if (random <= count) {
                ret[0] = item_id[i];
                ret[1] = item_level[i];
                return ret;
            }
        }
        return ret;
    }

    /**
     * The last-ranked car uses last_pro, the leader at rank 0 uses no1_pro, and every other car
     * uses normal_pro.
     */
    private int[] claProToType(CarModelGame mine, RoadItemPowerup item) {
        return mine.isLastRank() ? claPro(item.last_pro, item.item_id, item.item_level) : (mine.getRank() == 0 ? claPro(
                item.no1_pro, item.item_id, item.item_level) : claPro(item.normal_pro, item.item_id, item.item_level));
    }

    private void prepareModels() {
    }

    // 获取道具类型ID（该拾取的）
    public int[] checkPickPowerupItem(CarModelGame car) {
        // ret[0] stays Integer.MAX_VALUE when no box is hit; only the first hit box in list order
        // counts per call, and the car radius is 3.6 for WD cars and 1.8 otherwise.
        int[] ret = new int[2];
        ret[0] = Integer.MAX_VALUE;
        final SimpleVector cp = car.getTransformedCenter();
        final float carR= car.isWD()?3.6f:1.8f;
        for (int i = 0, n = powerups.size(); i < n; ++i) {
            RoadItemPowerup item = powerups.get(i);
            if (item.isActive() && item.isHit(cp, carR)) {
                ret = claProToType(car, item);
                item.setHit();
                break;
            }
        }
        return ret;
    }

    public void reset() {
    }

    public void setPowerupItemProfiles(ArrayList<RoadItemProfile> profiles) {
        if (profiles == null) {
            return;
        }

        for (int i = 0, n = profiles.size(); i < n; ++i) {
            RoadItemProfile p = profiles.get(i);
            // Profile offsets are fractions of the road width: 0.25 on a 12-unit road puts the box
            // 3 units aside. Each box gets a hit radius of 1.0.
            float offset = p.offset * roadInfo.roadWidth;
            RoadItemPowerup item = new RoadItemPowerup(this, powerupItemModel, p.info, p.distance, offset, 1.0f);
            powerups.add(item);
            item.addToWorld(world);
        }
    }

    public void update(float dt) {
        for (int i = 0, n = powerups.size(); i < n; ++i) {
            powerups.get(i).update(dt);
        }
        if(executors!=null){
            for(ActionExecutor e:executors){
                e.update(dt);
            }
        }
    }


    public static class RoadItemPowerup {
        private boolean     active     = false;
        /**
         * Seconds left until a hit box reappears; 0 means no countdown is running.
         */
        private float       reset = 0;
        private SimpleVector  oriPos      = new SimpleVector();
        /**
         * Texture matrix shifted in update to scroll the box texture.
         */
        private Matrix      model_uv  = new Matrix();
        private int[]       item_id;
        private int[]       normal_pro, no1_pro, last_pro;
        private int[]       item_level;
        private int         type;
        private float       radius;
        private float       distance;
        private float       offset;
        private Object3D    model;
        private RoadItemManager manager;

        public RoadItemPowerup(RoadItemManager manager, Object3D bodyModel, GameConfig.ItemBoxInfo info, float dist, float offset,
                float scale) {
            this.manager = manager;
            this.distance = dist;
            this.offset = offset;
            this.radius = scale;

            this.item_id = info.item_id;
            this.normal_pro = info.normal_pro;
            this.no1_pro = info.no1_pro;
            this.last_pro = info.last_pro;
            this.item_level = info.item_level;
            
            TextureCache3D.addTexture(ResDefine.GameModel.ROAD_ITEM_CUBE);
            Object3D[] objItemCube = XTool.LoadObjs(ResDefine.GameModel.ROAD_ITEM_CUBE_OBJ);
            for (Object3D o : objItemCube) {
                Object3D clone = o.cloneObject();
                clone.setTexture(ResDefine.GameModel.ROAD_ITEM_CUBE);
                this.model = clone;
                this.model.setCulling(false);
            }
            
            this.model.setTextureMatrix(this.model_uv);
            this.active = true;
        }

        /**
         * The position is computed once here. The marker uses clones of parts whose name starts
         * with "10", turned across the road and bobbing between 2.1 and 3.2 below the box, 0.4 s
         * each way.
         */
        public void addToWorld(World world) {
            // 计算偏移位置后添加到world中
            RoadInfo roadInfo = this.manager.roadInfo;

            float dist = roadInfo.getForward(distance);
            WayPoint wp = roadInfo.getLastWayPoint(distance);
            oriPos.set(wp.posAside(dist, this.offset));

            this.model.clearTranslation();
            this.model.clearRotation();
            this.model.translate(this.oriPos);
            this.manager.world.addObject(this.model);
            if(!UserData.instance().isGameTeach(15)){
                TextureCache3D.addTexture("img/3d/rank_num.jpg");
                Object3D[] objs = XTool.LoadObjs("img/3d/rank_num.ser");
                for(Object3D o:objs){
                    if(o.getName().toLowerCase().startsWith("10")){
                        Object3D clone=o.cloneObject();
                        clone.setTexture("img/3d/rank_num.jpg");
                        clone.clearTranslation();
                        clone.clearRotation();
                        clone.rotateY(-wp.angleH + (float) Math.PI / 2);
                        clone.translate(this.oriPos.x, this.oriPos.y - 1.1f, this.oriPos.z);
                        clone.setCulling(false);
                        this.manager.world.addObject(clone);
                        ActionExecutor e=new ActionExecutor(clone);
                        ActionRepeadForever a=ActionRepeadForever.create(
                           ActionMoveTo.create(new SimpleVector(oriPos.x,oriPos.y-2.1f,oriPos.z), new SimpleVector( oriPos.x,  oriPos.y-3.2f,  oriPos.z), 0.4f),
                           ActionMoveTo.create(new SimpleVector( oriPos.x,  oriPos.y-3.2f,  oriPos.z), new SimpleVector(oriPos.x,oriPos.y-2.1f,oriPos.z), 0.4f)
                        );
                        e.runAction(a);
                        RoadItemManager.executors.add(e);
                    }
                }
            }
        }

        public boolean isActive() {
            return this.active;
        }

        /**
         * Hit when the horizontal distance is under radius plus car radius and the heights differ
         * by at most 3; with radius 1 and car radius 1.8 the car must be within 2.8.
         */
        public boolean isHit(SimpleVector cp, float carR) {
            if (!this.active)
                return false;
            SimpleVector p = model.getTransformedCenter();
            if (new SimpleVector(p.x, 0, p.z).distance(new SimpleVector(cp.x, 0, cp.z)) < (this.radius + carR)
                    && (Math.abs(p.y - cp.y) <= 3.0f)) {
                return true;
            }
            return false;
        }

        /**
         * Hides the box and disables hits for 1 second, counted down in update.
         */
        public void setHit() {
            this.active = false;
            this.reset = 1.0f;
            this.model.setVisibility(false);
        }

        /**
         * 4.1887903 rad/s is one turn every 1.5 s; the texture scrolls 0.7 per second, and a
         * finished countdown shows the box and makes it active again.
         */
        public void update(float dt) {
            this.model.rotateY(4.1887903f * dt);
            this.model_uv.translate(-0.7f * dt, 0, 0);

            if (this.reset > 0) {
                this.reset -= dt;
                if (this.reset <= 0) {
                    this.model.setVisibility(true);
                    this.active = true;
                }
            }
        }
    }

    /**
     * distance is along the road, offset is a fraction of the road width, and info holds the item
     * ids, levels and weight tables.
     */
    public static class RoadItemProfile {
        public float       distance;
        public float       offset;
        public GameConfig.ItemBoxInfo info;

        public RoadItemProfile(float dist, float offset, GameConfig.ItemBoxInfo info) {
            this.distance = dist;
            this.offset = offset;
            this.info = info;
        }
    }
}
