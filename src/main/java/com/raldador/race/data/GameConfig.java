/*
 * Builds, on first access, a singleton that loads static game tables from XD data files: item
 * boxes, campaign stages, stage tasks, versus maps, gold maps and cars. Item boxes load first,
 * because each campaign stage gets road item profiles from the box record at its own index. Versus
 * maps get road items later, on demand, from getCombatLevelInfo, which picks one of five random
 * box variants. The getters are index lookups into these lists, and some of them return null for
 * out-of-range indexes.
 */
package com.raldador.race.data;

import a5game.common.XTool;

import android.util.Log;

import com.raldador.race.componements.RoadItemManager;
import com.raldador.tar2.data.LevelInfo;
import com.raldador.tar2.data.LevelTaskInfo;
import com.raldador.tools.Debug;
import com.raldador.tools.XDReader;

import java.util.ArrayList;

public class GameConfig {
    //奋力加点计时模式倒计时时间
    public static final float SPEEDING_MODE_COUNTDOWN = 10;

    //生存模式倒计时时间
    public static final float SURVIVAL_MODE_COUNTDOWN = 20;

    /**
     * Created by the first instance() call.
     */
    private static GameConfig instance = null;

    public ArrayList<LevelInfo> maps;
    public ArrayList<LevelInfo> maps_gold;
    public ArrayList<LevelInfo> vsmaps;
    public ArrayList<CarInfo> carTypes;
    public ArrayList<LevelTaskInfo> map_tasks;
    public ArrayList<ItemBoxInfo> itemBox_info;
    public ArrayList<ItemBoxInfo> itemBox_vs_info;
    public ArrayList<LevelInfo>[] arenamaps = new ArrayList[5];

    /**
     * The loading order matters, because setupLevelRoadItemProfile reads itemBox_info and
     * itemBox_vs_info. A file that cannot be opened leaves the item box lists and carTypes null,
     * while the map and task lists stay empty.
     */
    public GameConfig() {

        ///设置道具随机包
        XDReader xd = XDReader.create("data/itemboxList_data.xd");
        // Without this file, itemBox_info stays null and every campaign stage gets an empty
        // roadItems list.
        if (xd != null) {
            itemBox_info = new ArrayList<ItemBoxInfo>();
            for (int i = 0; i < xd.getRecordCount(); i++) {
                ItemBoxInfo info = new ItemBoxInfo(xd);
                itemBox_info.add(info);
            }
            xd.close();
        } else {
            Log.e("GameConfi", "没有找到data/itemboxList_data.xd");
        }
        XDReader xd_vs = XDReader.create("data/itemboxList1_data.xd");
        if (xd_vs != null) {
            itemBox_vs_info = new ArrayList<ItemBoxInfo>();
            for (int i = 0; i < xd_vs.getRecordCount(); i++) {
                ItemBoxInfo info_vs = new ItemBoxInfo(xd_vs);
                itemBox_vs_info.add(info_vs);
            }
            xd_vs.close();
        }

        ///设置地图数据
        maps = new ArrayList<LevelInfo>();
        xd = XDReader.create("data/stageList_data.xd");
        if (xd != null) {
            int cnt = xd.getRecordCount();
            for (int i = 0; i < cnt; i++) {
                LevelInfo info = new LevelInfo(xd);
                maps.add(info);
                // Stage i uses item box record i, so the item box file needs at least as many
                // records as the stage file.
                setupLevelRoadItemProfile(maps, 0, i);
            }
            xd.close();
        }

        //设置地图任务数据
        map_tasks = new ArrayList<LevelTaskInfo>();
        xd = XDReader.create("data/ceshi_data.xd");
        Debug.loge("读取", String.valueOf(xd));
        if (xd != null) {
            int cnt = xd.getRecordCount();
            for (int i = 0; i < cnt; i++) {
                LevelTaskInfo info = new LevelTaskInfo(xd);
                map_tasks.add(info);
            }

            xd.close();
        }

        //设置对战模式地图数据
        vsmaps = new ArrayList<LevelInfo>();
        xd = XDReader.create("data/tournament_data.xd");
        if (xd != null) {
            int cnt = xd.getRecordCount();
            for (int i = 0; i < cnt; i++) {
                LevelInfo info = new LevelInfo(xd);
                Debug.logd("tar3_combat", info.toString());
                vsmaps.add(info);
            }
            xd.close();
        }

        //设置产金模式地图数据
        maps_gold = new ArrayList<LevelInfo>();
        xd = XDReader.create("data/stage_gold_data.xd");
        if (xd != null) {
            int cnt = xd.getRecordCount();
            for (int i = 0; i < cnt; i++) {
                LevelInfo info = new LevelInfo(xd);
                Debug.loge("LevelInfo_gold", info.toString());
                maps_gold.add(info);
            }
            xd.close();
        }

        ///设置车辆数据
        xd = XDReader.create("data/cars_data.xd");
        if (xd != null) {
            // getCarInfo uses the car id as a list index, so records must appear in id order
            // starting at 0.
            carTypes = new ArrayList<CarInfo>(xd.getRecordCount());
            for (int i = 0; i < xd.getRecordCount(); ++i) {
                CarInfo info = new CarInfo(xd);
                Log.e("TAR", info.toString());
                carTypes.add(info);
            }
            xd.close();
        } else {
            Log.e("TAR", "xd car info read faild");
        }
    }

    /**
     * 设置一张地图道具数据
     *
     * @param levelInfos   地图数组
     * @param levelInfoIdx 未使用
     * @param roadItemsIdx 地图数组索引，同时用于选取道具组
     */
    private void setupLevelRoadItemProfile(ArrayList<LevelInfo> levelInfos, int levelInfoIdx, int roadItemsIdx) {
        LevelInfo levelInfo = levelInfos.get(roadItemsIdx);
        // roadItems is replaced on every call, so calling again rebuilds the list instead of
        // appending to it.
        levelInfo.roadItems = new ArrayList<RoadItemManager.RoadItemProfile>();
        ItemBoxInfo currentBox = null;
        // Tables are chosen by list identity. Only the maps and vsmaps references select a box
        // table.
        if (levelInfos == maps) {
            if (itemBox_info == null) {
                return;
            } else {
                currentBox = itemBox_info.get(roadItemsIdx);
            }
        } else if (levelInfos == vsmaps) {
            if (itemBox_vs_info == null) {
                return;
            } else {
                //随机组
                int levelRandom = (int) (5 * Math.random());
                int outIndex = 5 * roadItemsIdx + levelRandom;
                UserData.instance().vslevel = outIndex;
                currentBox = itemBox_vs_info.get(outIndex);
            }
        }
        float item_pos[] = currentBox.item_pos;//路数，随机里的道具组
        // For each lane position item_pos[a], item_num[a] items are spread over a span of 0.8
        // starting at -0.4. Example: item_num 4 gives a step of 0.2 and y values -0.4, -0.2, 0,
        // 0.2. item_num must have at least as many entries as item_pos.
        for (int a = 0; a < item_pos.length; a++) {
            float oneStageLength = 0.8f / currentBox.item_num[a];
            for (int b = 0; b < currentBox.item_num[a]; b++) {
                float y_pos = -0.4f + oneStageLength * b;
                levelInfo.roadItems.add(new RoadItemManager.RoadItemProfile(item_pos[a], y_pos, currentBox));
            }
        }

    }

    /**
     * One item box row. The eight fields are read in declaration order, and XTool parses the
     * string fields into arrays.
     */
    public static class ItemBoxInfo {
        public int stageID;
        public float[] item_pos;
        public int[] item_num;
        public int[] item_id;
        public int[] newitem_id;
        public int[] normal_pro;
        public int[] no1_pro;
        public int[] last_pro;
        public int[] item_level;

        public ItemBoxInfo(XDReader xd) {
            stageID = xd.readInt();
            item_pos = XTool.StringToFloats(xd.readString());
            item_num = XTool.StringToInts(xd.readString());
            item_id = XTool.StringToInts(xd.readString());
            newitem_id = XTool.StringToInts(xd.readString());
            normal_pro = XTool.StringToInts(xd.readString());
            no1_pro = XTool.StringToInts(xd.readString());
            last_pro = XTool.StringToInts(xd.readString());
            item_level = XTool.StringToInts(xd.readString());
        }
    }

    /**
     * Not synchronized. The first call runs the whole file load on the calling thread.
     */
    public static GameConfig instance() {
        if (instance == null) {
            instance = new GameConfig();
        }
        return instance;
    }

    public LevelInfo getByName(String mapName) {
        return null;
    }

    public ArrayList<LevelInfo> getMaps() {
        return maps;
    }

    public String getMapName(int mapIdx) {
        return "";
    }

    /**
     * Returns the stage's map_prefix plus "_scene.comp", or null when the index is out of range.
     */
    public String getMapFile(int mapIdx) {
        if (mapIdx >= 0 && mapIdx < maps.size()) {
            LevelInfo level = maps.get(mapIdx);
            return level.map_prefix + "_scene.comp";
        } else {
            return null;
        }
    }

    public String getMapGoldFile(int mapIdx) {
        if (mapIdx >= 0 && mapIdx < maps_gold.size()) {
            LevelInfo level = maps_gold.get(mapIdx);
            return level.map_prefix + "_scene.comp";
        } else {
            return null;
        }
    }

    public String getMapPreview(int mapIdx) {
        return "";
    }

    /**
     * Returns the first car in list order that needs RMB, or 0 when there is none. That 0 cannot
     * be told apart from a real car id 0.
     */
    public int getRMBCarID() {
        for (CarInfo carType : carTypes) {
            if (carType.needRMB()) {
                return carType.id;
            }
        }
        return 0;
    }

    /**
     * Scans from the end, so it returns the id of the highest-index unlocked car.
     */
    public int getMaxCarID() {
        for (int i = carTypes.size() - 1; i >= 0; i--) {
            CarInfo infoCarType = carTypes.get(i);
            if (infoCarType.isUnlocked()) {
                return infoCarType.id;
            }
        }
        return 0;
    }

    public int getArenaCount(int arenaIdx) {
        return arenamaps[arenaIdx].size();
    }

    public LevelInfo getArenaLevelInfo(int arenaIdx, int levelIdx) {
        return arenamaps[arenaIdx].get(levelIdx);
    }

    public CarInfo getCarInfo(int carID) {
        if (carID < 0 || carID >= carTypes.size()) {// carID从零开始
            Debug.loge("RACE_GAMECONFIG", "车辆信息数组越界,Car_ID:" + carID);
            return null;
        }
        return carTypes.get(carID);
    }

    /**
     * Each call re-rolls the random box variant and updates UserData.vslevel, so repeated calls
     * can give different item layouts. There is no bounds check on levelIdx.
     */
    public LevelInfo getCombatLevelInfo(int levelIdx) {
        setupLevelRoadItemProfile(vsmaps, 0, levelIdx);
        return vsmaps.get(levelIdx);
    }

    public String getArenaMapFile(int arenaIdx, int levelIdx) {
        LevelInfo level = arenamaps[arenaIdx].get(levelIdx);
        return level.map_prefix + "_scene.comp";
    }

    /**
     * Unlike getMapFile, this method has no bounds check.
     */
    public String getCombatMapFile(int levelIdx) {
        LevelInfo level = vsmaps.get(levelIdx);
        return level.map_prefix + "_scene.comp";
    }

    public LevelInfo getLevelInfo(int idx) {
        if (idx >= 0 && idx < maps.size()) {
            return maps.get(idx);
        } else {
            return null;
        }
    }

    /**
     * Reads only the first record of the given file. Returns null when the file cannot be opened.
     */
    public LevelInfo getLevelPrologue(String prologueLevelFilePath) {
        XDReader xd = XDReader.create(prologueLevelFilePath);
        LevelInfo info = null;
        if (xd != null) {
            info = new LevelInfo(xd);
            xd.close();
        }
        return info;
    }

    public LevelInfo getLevelGoldInfo(int idx) {
        if (idx >= 0 && idx < maps_gold.size()) {
            return maps_gold.get(idx);
        } else {
            return null;
        }
    }

}
