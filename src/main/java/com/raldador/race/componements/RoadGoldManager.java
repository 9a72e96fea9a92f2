/*
 * Spawns, recycles and collects coin items along a looping road. populateGoldOnRoad expands a
 * shared table of coin group shapes and a per-road table of group placements into goldsInfo, then
 * creates a pool of 80 reusable coins added once to the world. Each frame, update calls
 * prepareForShow, which returns coins that fell behind the car to the pool and draws from it the
 * next points within showDist ahead, wrapping at the lap length; the check methods then report and
 * zero the collected score. goldsInfoIndex and showCount carry spawn progress between frames and
 * are rewound by reset.
 */
package com.raldador.race.componements;

import a5game.common.XTool;

import android.util.Log;
import android.util.SparseArray;

import com.raldador.jpct.action3d.ActionExecutor;
import com.raldador.jpct.action3d.ActionMoveTo;
import com.raldador.jpct.action3d.ActionRepeadForever;
import com.raldador.race.data.MarkPoint;
import com.raldador.race.service.SoundManager;
import com.raldador.race.service.Utils;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.TextureCache3D;
import com.raldador.tools.XDReader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

import speedbase.android.realbotou.com.RoadInfo;
import speedbase.android.realbotou.com.WayPoint;

public class RoadGoldManager {
    /**
     * Static cache keyed by group row id, each list holding coin positions relative to the group
     * origin; it is loaded on the first populateGoldOnRoad call and then shared by every instance.
     */
    private static SparseArray<ArrayList<MarkPoint>>   goldGroup = null;

    private JPCTGameView3D                              game;                  // 赛车游戏界面
    private Object3D                                    goldModelObj = null;   // 金币模型

    /**
     * Cards use the same RoadItemGold class; card_show holds cards on the road and card_pool the
     * idle ones, both used as stacks through push and pop.
     */
    private LinkedList<RoadItemGold>                    card_pool, card_show;
    /**
     * putIntoPool hides a coin and moves it from goldsShow to goldsPool, and prepareForShow moves
     * it back when it places it.
     */
    private ArrayList<RoadItemGold>                     goldsPool, goldsShow;
    private ArrayList<MarkPoint>                        goldsInfo;             // 所有金币信息，初始化从文件中读出，顺序排序
    /**
     * Index of the next goldsInfo point to spawn; -1 means the list is exhausted for the last lap
     * and nothing more is placed until reset or a lap wrap sets it back to 0.
     */
    private int                                         goldsInfoIndex;        // 显示到哪个金币了
    private float                                       roadFullDistance;

    private float                                       showDist      = 200; // 提前大于x出现
    private float                                       disappearDist = 5;   // 小于当前x消失
    /**
     * Counts how many times the whole goldsInfo list has been spawned; prepareForShow compares it
     * with the car's round to tell whether next-lap coins are due.
     */
    private float                                       showCount     = 0;
    /**
     * Running total from pickOneGold between check calls, which return it and set it back to zero.
     */
    private int                                         score         = 0;
    /**
     * Along-road distance within which a shown coin becomes magnet-attracted while the car has GAS
     * or the magnet on.
     */
    private float                                       magnetDist    = 20;
    private ArrayList<ActionExecutor>                   executors     = null;
    /**
     * Time in milliseconds of the last coin sound, used to allow at most one sound per 100 ms.
     */
    long                                                last_play_time=0;

    public RoadGoldManager(JPCTGameView3D game) {
        this.game = game;

        this.roadFullDistance = game.getRoadInfo().fullDistance;

        this.goldsPool = new ArrayList<RoadGoldManager.RoadItemGold>();
        this.goldsShow = new ArrayList<RoadGoldManager.RoadItemGold>();
        this.goldsInfo = new ArrayList<MarkPoint>();

        this.card_pool = new LinkedList<RoadGoldManager.RoadItemGold>();
        this.card_show = new LinkedList<RoadGoldManager.RoadItemGold>();

        prepareGoldModel();
    }

    /**
     * The merged object is handed to each RoadItemGold, whose constructor builds its own model
     * from a fresh clone of the loaded parts.
     */
    private void prepareGoldModel() {
        TextureCache3D.addTexture(ResDefine.GameModel.ROAD_ITEM_GOLD);
        Object3D[] objItemCube = XTool.LoadObjs(ResDefine.GameModel.ROAD_ITEM_GOLD_OBJ);
        for (Object3D o : objItemCube) {
            o.setTexture(ResDefine.GameModel.ROAD_ITEM_GOLD);
            o.compile();
            o.strip();
            o.build();
        }
        goldModelObj = Object3D.mergeAll(objItemCube);
        goldModelObj.build();
    }
    //拾取卡
    public int checkCardAndPick(Object3D car) {
        // Zeroed first so the value returned covers only cards hit in this call.
        score = 0;
            Iterator<RoadItemGold> it = card_show.iterator();
            for(;it.hasNext();){
                RoadItemGold g=it.next();
                // A picked card goes back on top of card_pool, so the next card spawn pops the
                // most recently picked one.
                if (g.isHit(car)) {
                    card_pool.push(g);
                    score += g.score;
                    g.model.setVisibility(false);
                    g.card_effect.setVisibility(false);
                    it.remove();
                }
            }

        int ret = score;
        score = 0;
        return ret;
    }
    //拾取金币
    public int checkGoldAndPick(Object3D car) {
        // pickOneGold removes the hit coin from goldsShow, shifting later coins left; j and size
        // are decremented so the coin that moved into slot j is still tested. With three coins and
        // a hit at index 1, the former index 2 is checked next at index 1.
        int size = goldsShow.size();
        // 拾取金币
        for (int j = 0; j < size; ++j) {
            RoadItemGold g = goldsShow.get(j);
            if (g.isHit(car)) {
                pickOneGold(g);
                j--;
                size--;
            }
        }
        int ret = score;
        score = 0;
        return ret;
    }

    /**
     * Hides every shown coin while b is true and shows them again when it is false.
     */
    public void gameStartShowTime(boolean b) {
        Iterator<RoadItemGold> it = goldsShow.iterator();
        for(;it.hasNext();){
            RoadItemGold g=it.next();
            g.model.setVisibility(!b);
        }
    }

    public Object3D getCardOBJ(){
        return null;
    }

    /**
     * Returns a new list with group i shifted by g_dis along the road and g_offset sideways,
     * leaving the cached points untouched; an unknown id gives an empty list. A group point (2,
     * -1) placed at g_dis 100, g_offset 3 becomes (102, 2).
     */
    public ArrayList<MarkPoint> getGroup(int i, float g_dis, float g_offset) {
        ArrayList<MarkPoint> ary = goldGroup.get(i);
        ArrayList<MarkPoint> ret = new ArrayList<MarkPoint>();
        if (ary != null) {
            Iterator<MarkPoint> it = ary.iterator();
            for (; it.hasNext();) {
                MarkPoint p = it.next();
                ret.add(new MarkPoint(g_dis + p.distance, g_offset + p.offset, p.id));
            }
            return ret;
        }
        return ret;
    }

    /**
     * Coins picked in the same instant add their score each but trigger one sound, since a new
     * sound needs more than 100 ms since the last.
     */
    public void pickOneGold(RoadItemGold g) {
        putIntoPool(g);
        score += g.score;
        if(System.currentTimeMillis()-last_play_time>100){
            SoundManager.instance().playSound("tar2_sound/Game_coin.ogg");
            last_play_time=System.currentTimeMillis();
        }
    }

    /**
     * roadIndex names a data file; each record holds an unused int, a group id, a distance and a
     * side offset, and every record is expanded through getGroup. prepareForShow walks goldsInfo
     * from the front and stops at the first point beyond its horizon, so the sorted order is the
     * spawn order.
     */
    public void populateGoldOnRoad(String roadIndex) {
        goldsInfo.clear();
        goldsInfoIndex = 0;

        // If the group file cannot be opened the cache stays empty, getGroup returns nothing for
        // any id and the road gets no coins; it is not retried on later calls.
        if (goldGroup == null) {
            goldGroup = new SparseArray<ArrayList<MarkPoint>>();
            XDReader reader = XDReader.create("data/gold_group_data.xd");
            if (reader != null) {
                for (int i = 0, size = reader.getRecordCount(); i < size; ++i) {
                    int rowId = reader.readInt();
                    int g_id = reader.readInt();
                    float g_dis = reader.readFloat();
                    float g_offset = reader.readFloat();
                    ArrayList<MarkPoint> ary = goldGroup.get(rowId);
                    if (ary == null) {
                        ary = new ArrayList<MarkPoint>();
                        goldGroup.put(rowId, ary);
                    }
                    ary.add(new MarkPoint(g_dis, g_offset, g_id));
                }
                reader.close();
            }
        }

        XDReader reader = XDReader.create("data/" + roadIndex);
        if (reader != null) {
            for (int i = 0, size = reader.getRecordCount(); i < size; ++i) {
                reader.readInt();
                int g_cid = reader.readInt();
                float g_dis = reader.readFloat();
                float g_offset = reader.readFloat();
                ArrayList<MarkPoint> ary = getGroup(g_cid, g_dis, g_offset);
                goldsInfo.addAll(ary);
            }
            Collections.sort(goldsInfo);
            reader.close();
        }
        // No card is ever put into card_pool (getCardOBJ gives no model), so card points (id 3)
        // are left out; spawning would otherwise wait at the first one for good.
        Iterator<MarkPoint> cards = goldsInfo.iterator();
        for (; cards.hasNext();) {
            if (cards.next().id == 3) {
                cards.remove();
            }
        }
        Log.d("TAR_GOLD", goldsInfo.toString());

        // These 80 coins are the only ones prepareForShow can place; if more points fall inside
        // the spawn window, it logs and waits until coins return to the pool.
        for (int i = 0; i < 80; ++i) {
            RoadItemGold g = new RoadItemGold(this, goldModelObj, 0, 0, 0, game.getGameMode(), game);
            game.getWorld().addObject(g.model);
            putIntoPool(g);
        }
    }

    /**
     * d is the spawn horizon, showDist ahead of the car. A shown coin is removed when it lies more
     * than disappearDist behind the car; when the horizon passes the lap end, coins at or below
     * high belong to the start of the next lap and are kept. With lap 1000 and the car at 900: d =
     * 1100, high = 100, lowLimit = 895, so a coin at 50 stays and one at 500 goes.
     */
    public void prepareForShow(CarModelGame car) {
        float d = car.distanceAbs + showDist;

        int size = goldsShow.size();
        //从显示列表中清除过期金币
        float lowLimit = car.distanceAbs - disappearDist;
        float high = d - roadFullDistance;
        for (int i = 0; i < size; ++i) {
            RoadItemGold pup = this.goldsShow.get(i);
            if (d > roadFullDistance) {
                if (pup.dist < lowLimit && pup.dist > high) {
                    // An attracted coin that falls behind counts as collected instead of being
                    // lost.
                    if (pup.isAttractedByMagnet) {
                        pickOneGold(pup);
                    } else {
                        putIntoPool(pup);
                    }
                    // The removal shifts the list left, so the same index is examined again.
                    i--;
                    size--;
                }
            } else {
                if (pup.dist < lowLimit) {
                    if (pup.isAttractedByMagnet) {
                        pickOneGold(pup);
                    } else {
                        putIntoPool(pup);
                    }
                    i--;
                    size--;
                }
            }
        }
        //清除过期卡
        Iterator<RoadItemGold> it=card_show.iterator();
        for(;it.hasNext();){
            RoadItemGold pup = it.next();
            // Cards use the same window as coins, folded into a single condition.
            if ((pup.dist<lowLimit&&(pup.dist>high||d<=roadFullDistance))) {
                card_pool.push(pup);
                pup.stopJump();
                pup.model.setVisibility(false);
                pup.card_effect.setVisibility(false);
                it.remove();
            }
        }

        // 检查需要添加的

        if (d > roadFullDistance) {
            // The full list was already spawned for this lap, so the horizon is converted to a
            // next-lap distance and a -1 index is restored to 0. With lap 1000 and d = 1100,
            // points up to 100 on the next lap are spawned.
            if (showCount - car.getRound() == 1) { // 这里只处理刚进入下一圈需要出现的金币
                if (goldsInfoIndex < 0) {
                    goldsInfoIndex = 0;
                }
                d -= roadFullDistance;
            }
        }
        // Spawns, in list order, every point whose distance is at or before the horizon.
        if (goldsInfoIndex >= 0 && goldsInfo.size() > 0) {
            MarkPoint p = goldsInfo.get(goldsInfoIndex);
            while (p.distance <= d) {
                if (p.id != 3 && !goldsPool.isEmpty()) {
                    RoadItemGold g = goldsPool.get(0);
                    goldsPool.remove(g);
                    g.reset(p.distance, p.offset, p.id, game.getGameMode());
                    g.model.setVisibility(true);
                    goldsShow.add(g);
                    g.place();
                    goldsInfoIndex++;
                    // At the end of the list: if the horizon still reaches into the next lap,
                    // spawning restarts at index 0 with d reduced by a lap; otherwise the index
                    // becomes -1 and the method stops.
                    if (goldsInfoIndex >= goldsInfo.size()) {
                        showCount++;
                        if (d > roadFullDistance) {
                            goldsInfoIndex = 0;
                            d -= roadFullDistance;
                        } else {
                            goldsInfoIndex = -1;
                            return;
                        }
                    }
                } else {
                    if(p.id == 3 && !card_pool.isEmpty()){
                        RoadItemGold g = card_pool.pop();
                        card_show.push(g);
                        g.reset(p.distance, p.offset, p.id, game.getGameMode());
                        g.model.setVisibility(true);
                        g.card_effect.setVisibility(true);
                        g.place();
                        g.startJump();
                        goldsInfoIndex++;
                        if (goldsInfoIndex >= goldsInfo.size()) {
                            showCount++;
                            if (d > roadFullDistance) {
                                goldsInfoIndex = 0;
                                d -= roadFullDistance;
                            } else {
                                goldsInfoIndex = -1;
                                return;
                            }
                        }
                    }else{
                        // Returning leaves goldsInfoIndex unchanged, so the same point is tried
                        // again on the next frame.
                        Debug.logd("TAR_GOLD","金币缓冲池不够用，创建新的金币，会导致卡顿");
                        return;
                    }
                }
                // Reads the point at the advanced index for the next loop test.
                p = goldsInfo.get(goldsInfoIndex);
            }
        }
    }

    public void putIntoPool(RoadItemGold g) {
        g.model.setVisibility(false);
        goldsPool.add(g);

        goldsShow.remove(g);
    }
    /**
     * Sets visibility only of cards in card_pool, the idle ones; cards on the road are not
     * touched.
     */
    public void refreshCard(boolean b){
        Iterator<RoadItemGold> it=card_pool.iterator();
        for(;it.hasNext();){
            RoadItemGold g=it.next();
            g.model.setVisibility(b);
            g.card_effect.setVisibility(b);
        }
    }
    
    public void renderModel() {
    }

    /**
     * Walks backwards because putIntoPool removes from goldsShow. goldsInfo is kept, so the same
     * road spawns again from its first point; cards in card_show are left as they are.
     */
    public void reset() {
        showCount = 0;
        goldsInfoIndex = 0;
        score = 0;
        int size = goldsShow.size();
        for (int i = size - 1; i >= 0; --i) {
            RoadItemGold g = goldsShow.get(i);
            putIntoPool(g);
        }
    }

    /**
     * prepareForShow runs first so the coins updated below are this frame's set. In the magnet
     * branch, diff1 is the along-road gap also measured across the lap seam: lap 1000, car at 995,
     * coin at 5 gives dd 990, and dd - 1000 = -10, so the gap is 10 and within magnetDist 20.
     */
    public void update(float dt, CarModelGame car) {
        prepareForShow(car);
        int size = goldsShow.size();
        if (car.isGAS() || car.isMagnetEnabled()) { // GAS加速和磁铁效果检测一次金币拾取
            for (int i = 0; i < size; ++i) {
                RoadItemGold g = goldsShow.get(i);
                g.update(dt, car);
                if (!g.isAttractedByMagnet) {
                    float dd = car.distanceAbs - g.dist;
                    float diff1 = Math.min(Math.min(Math.abs(dd), Math.abs(dd - roadFullDistance)), Math.abs(dd + roadFullDistance));
                    if (diff1 <= magnetDist) {
                        g.isAttractedByMagnet = true;
                    }
                }
            }
        } else {
            for (int i = 0; i < size; ++i) {
                RoadItemGold g = goldsShow.get(i);
                g.update(dt, car);
            }
        }
        for(RoadItemGold g:card_show){
            g.update(dt, car);
        }
        if(executors != null){
            for(ActionExecutor a:executors){
                a.update(dt);
            }
        }
    }

    // 金币
    public static class RoadItemGold {
        private static final float KItemGoldWidth = 6.0f;
        private static final float KItemGoldLength = 1.0f;
        private static final float[] KItemGoldScale = { 1.0f, 1.0f, 2.5f, 1.0f };
        private static final float[] KItemGoldYUp = { 0, -0, -0.75f, 0 };
        private static final int[] KItemGoldScore_QUESTMODE = { 1, 10, 15, 1 };
        private static final float[] KItemGoldHitDistance = { 2.3f, 2.3f, 2.8f, 4f };

        private RoadGoldManager manager;
        SimpleVector sv = new SimpleVector();

        private int type;
        private float dist;
        private float offset;
        private float yUp;
        private float scale;
        private float width, length;
        private float score;
        private float hitDistance;
        private boolean isAttractedByMagnet = false;

        private Object3D model;
        private Object3D card_effect;
        /**
         * Fraction of the distance to the car covered on each update of an attracted coin,
         * starting at 0.4 and growing by 0.1 per update up to 0.6.
         */
        final private float lerpInit = 0.4f, lerpMax = 0.6f, lerpInterval = 0.1f;
        private float lerp = lerpInit;
        private ActionExecutor executor = null;

        /**
         * The loop keeps the clone of the last loaded part as the model, with culling off so it
         * shows from both sides. The executor runs the bobbing action on that model.
         */
        private RoadItemGold(RoadGoldManager manager, Object3D modelObj, float dist, float offset, int type, int gameMode, JPCTGameView3D game) {
            this.manager = manager;

            TextureCache3D.addTexture(ResDefine.GameModel.ROAD_ITEM_GOLD);
            Object3D[] objItemCube = XTool.LoadObjs(ResDefine.GameModel.ROAD_ITEM_GOLD_OBJ);
            for (Object3D o : objItemCube) {
                Object3D clone = o.cloneObject();
                clone.setTexture(ResDefine.GameModel.ROAD_ITEM_GOLD);
                this.model = clone;
                this.model.setCulling(false);
            }

            executor = new ActionExecutor(model);

            reset(dist, offset, type, gameMode);
        }

        /**
         * Bobs 1.2 units down and back, 0.6 s each way, forever, starting from the current
         * translation, so place must have run first.
         */
        private void jump() {
            SimpleVector sv=model.getTranslation();
            ActionRepeadForever repeat=ActionRepeadForever.create(
                    ActionMoveTo.create(sv,new SimpleVector(sv.x,sv.y-1.2f,sv.z),0.6f),
                    ActionMoveTo.create(new SimpleVector(sv.x,sv.y-1.2f,sv.z),sv,0.6f)
                    );
            executor.runAction(repeat);
        }

        /**
         * getForward gives the distance within the current waypoint segment and posAside moves
         * sideways by offset; the model is raised by yUp and turned to face across the road.
         * Clearing the transform first keeps a recycled coin from stacking its old placement.
         */
        private void place() {
            RoadInfo roadInfo = manager.game.getRoadInfo();
            float d = roadInfo.getForward(this.dist);
            WayPoint wp = roadInfo.getLastWayPoint(this.dist);

            this.model.clearTranslation();
            this.model.clearRotation();
            this.model.setScale(this.scale);
            this.model.rotateY(-wp.angleH + (float) Math.PI / 2);
            this.sv.set(wp.posAside(d, this.offset));
            this.sv.y += this.yUp;
            this.model.translate(this.sv);
            if(this.type==3){
                this.card_effect.clearTranslation();
                this.card_effect.clearRotation();
                this.card_effect.translate(sv);
            }
        }

        /**
         * Loads the per-type values and clears the magnet flag and lerp so a recycled coin starts
         * fresh. Type 2 has scale 2.5, giving width 15 and length 2.5.
         */
        private void reset(float dist, float offset, int type, int gameMode) {
            this.dist = dist;
            this.offset = offset;
            this.type = type;
            this.yUp = KItemGoldYUp[type];
            this.scale = KItemGoldScale[type];
            this.width = KItemGoldWidth * this.scale;
            this.length = KItemGoldLength * this.scale;
            this.score = KItemGoldScore_QUESTMODE[type];
            this.hitDistance = KItemGoldHitDistance[type];
            this.isAttractedByMagnet = false;
            this.lerp = lerpInit;
        }

        /**
         * 检测是否被汽车碰撞实体
         */
        public boolean isHit(Object3D car) {
            // Hit when the 3D distance between the two centres is at most hitDistance, such as 2.3
            // for type 0.
            SimpleVector g = this.model.getTransformedCenter();
            SimpleVector p = car.getTransformedCenter();
            return g.distance(p) <= this.hitDistance;
        }
        //开始跳动
        public void startJump(){
            jump();
        }
        //停止跳动
        public void stopJump(){
            executor.stopAction();
        }
        /**
         * An attracted coin moves toward the car centre by lerp each call and is held 0.35 above
         * the car centre; scale is set again after clearing the translation. The executor and card
         * effect spin then advance by dt.
         */
        public void update(float dt, CarModelGame car) {
            if (this.isAttractedByMagnet) {
                this.lerp = this.lerp + lerpInterval;
                this.lerp = Math.min(this.lerp, lerpMax);
                SimpleVector vector = Utils.lerp(this.model.getTransformedCenter(), car.getTransformedCenter(), this.lerp);
                vector.y = car.getTransformedCenter().y + 0.35f;
                this.model.clearTranslation();
                this.model.setScale(this.scale);
                this.model.translate(vector);
            }
            executor.update(dt);
            if(this.card_effect!=null){
                this.card_effect.rotateY(4*dt);
            }
        }
    }
}
