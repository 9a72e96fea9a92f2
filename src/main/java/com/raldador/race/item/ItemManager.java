/*
 * Loads per-level tuning tables for every race item from .xd data files into one shared
 * ItemManager and serves their rows by index. init() opens each file with XDReader and builds one
 * record object per row. Each record's constructor pulls its columns from the reader in a fixed
 * order, and init appends the record to that item's Vector. The getters return the row at position
 * _level, and getItemDataMaxLevel maps an item type code to the highest valid position. init()
 * must run before any getter, since every table starts empty.
 */
package com.raldador.race.item;

import a5game.common.XTool;

import com.raldador.tools.XDReader;

import java.util.Vector;

public class ItemManager {

    /**
     * Each table below holds one item's rows in the order they were read, so vector position is
     * the level index the getters use; the level field stored in a row is not consulted when
     * looking it up.
     */
    Vector<BulletInfo> bullet_info = new Vector<BulletInfo>();
    Vector<TunderInfo> tunder_info = new Vector<TunderInfo>();
    Vector<StoneInfo> stone_info = new Vector<StoneInfo>();
    Vector<GasInfo> gas_info = new Vector<GasInfo>();
    Vector<JsInfo> js_info = new Vector<JsInfo>();
    Vector<WdInfo> wd_info = new Vector<WdInfo>();
    Vector<WheelsInfo> wheels_info = new Vector<WheelsInfo>();
    Vector<VertigoInfo> vertigo_info = new Vector<VertigoInfo>();
    Vector<TornadoInfo> tornado_info = new Vector<TornadoInfo>();
    Vector<PulseInfo> pulse_info = new Vector<PulseInfo>();
    Vector<DiceInfo> dice_info = new Vector<DiceInfo>();
    Vector<BananaInfo> banana_info = new Vector<BananaInfo>();
    /*mushroom*/
    Vector<MushroomInfo> mushroom_info = new Vector<MushroomInfo>();
    Vector<SpringInfo> spring_info = new Vector<SpringInfo>();
    /*弹幕*/
    Vector<BarrageInfo> barrage_info = new Vector<BarrageInfo>();
    Vector<MissileInfo> missile_info = new Vector<MissileInfo>();
    Vector<ShieldInfo> shield_info = new Vector<ShieldInfo>();

    Vector<BomberInfo> bomber_info = new Vector<BomberInfo>();
    Vector<TortoiseInfo> tortoise_info = new Vector<TortoiseInfo>();
    Vector<ThornInfo> thorn_info = new Vector<ThornInfo>();
    /**
     * Keeps only the text column of the barrage note file, one string per row in file order; init
     * drops the row id.
     */
    Vector<String> barrage_note = new Vector<String>();
    /**
     * Single shared manager, created lazily by instance() and never reset here.
     */
    private static ItemManager instance = null;

    /**
     * Bullet tuning row. Like every *Info class here, it is a non-static inner class, so it can
     * only be built with an enclosing ItemManager, which init supplies implicitly.
     */
    public class BulletInfo {
        public int level;
        public float speed;
        public float time;
        public float stayTime;
        /**
         * The initializers on gain_pr, strenth_describe, card_num and detail_describe are
         * overwritten by the constructor, so they only take effect if the matching read is
         * removed.
         */
        public float gain_pr = 0.0f;
        public String strenth_describe = "";
        public int card_num = 0;
        public String detail_describe = "";
        public float dis_speed;

        /**
         * The reads must match the file's column order exactly. Each call advances the reader, so
         * adding, dropping or reordering a read shifts every later field of this row and of all
         * rows after it. The same holds for every *Info constructor.
         */
        public BulletInfo(XDReader reader) {
            level = reader.readInt();
            speed = reader.readFloat();
            time = reader.readFloat();
            stayTime = reader.readFloat();
            gain_pr = reader.readFloat();
            strenth_describe = reader.readString();
            card_num = reader.readInt();
            detail_describe = reader.readString();
            dis_speed = reader.readFloat();
        }
    }

    public class TunderInfo {
        public int level;
        public int num;
        public float time;
        public float distance;
        public float fanwei;
        public float gain_pr = 0.0f;
        public String strenth_describe = "";
        public int card_num = 0;
        public String detail_describe = "";

        public TunderInfo(XDReader reader) {
            level = reader.readInt();
            num = reader.readInt();
            time = reader.readFloat();
            distance = reader.readFloat();
            fanwei = reader.readFloat();
            gain_pr = reader.readFloat();
            strenth_describe = reader.readString();
            card_num = reader.readInt();
            detail_describe = reader.readString();
        }
    }

    public class StoneInfo {
        public int level;
        public int num;
        public float speed;
        public float time;
        public float up;
        public float gain_pr = 0.0f;
        public String strenth_describe = "";
        public int card_num = 0;
        public String detail_describe = "";

        public StoneInfo(XDReader reader) {
            level = reader.readInt();
            num = reader.readInt();
            speed = reader.readFloat();
            time = reader.readFloat();
            up = reader.readFloat();
            gain_pr = reader.readFloat();
            strenth_describe = reader.readString();
            card_num = reader.readInt();
            detail_describe = reader.readString();
        }
    }

    /**
     * GasInfo, JsInfo, WdInfo and WheelsInfo share the same three-column layout: an int level
     * followed by two floats, time then speed.
     */
    public class GasInfo {
        public int level;
        public float time;
        public float speed;

        public GasInfo(XDReader reader) {
            level = reader.readInt();
            time = reader.readFloat();
            speed = reader.readFloat();
        }
    }

    public class JsInfo {
        public int level;
        public float time;
        public float speed;

        public JsInfo(XDReader reader) {
            level = reader.readInt();
            time = reader.readFloat();
            speed = reader.readFloat();
        }
    }

    public class WdInfo {
        public int level;
        public float time;
        public float speed;

        public WdInfo(XDReader reader) {
            level = reader.readInt();
            time = reader.readFloat();
            speed = reader.readFloat();
        }
    }

    public class WheelsInfo {
        public int level;
        public float time;
        public float speed;

        public WheelsInfo(XDReader reader) {
            level = reader.readInt();
            time = reader.readFloat();
            speed = reader.readFloat();
        }
    }

    /**
     * Extends that three-column layout with two more floats, shake_left then shake_up.
     */
    public class VertigoInfo {
        public int level;
        public float time;
        public float speed;
        public float shake_left;
        public float shake_up;

        public VertigoInfo(XDReader reader) {
            level = reader.readInt();
            time = reader.readFloat();
            speed = reader.readFloat();
            shake_left = reader.readFloat();
            shake_up = reader.readFloat();
        }
    }

    public class TornadoInfo {
        public int level;
        public int num;
        public float speed;
        public float off_speed;
        public float time;
        public float use_time;
        public float dis_speed;

        public TornadoInfo(XDReader reader) {
            level = reader.readInt();
            num = reader.readInt();
            speed = reader.readFloat();
            off_speed = reader.readFloat();
            time = reader.readFloat();
            use_time = reader.readFloat();
            dis_speed = reader.readFloat();
        }
    }

    public class PulseInfo {
        public int level;
        public float length;
        public float dis_speed;

        public PulseInfo(XDReader reader) {
            level = reader.readInt();
            length = reader.readFloat();
            dis_speed = reader.readFloat();
        }
    }

    public class DiceInfo {
        public int level;
        public int[] item_id;
        public int[] item_pro;

        public DiceInfo(XDReader reader) {
            level = reader.readInt();
            // item_id and item_pro each come from a single string column converted by
            // XTool.StringToInts, so a dice row stores arrays whose length is set by the data
            // rather than by the record layout.
            item_id = XTool.StringToInts(reader.readString());
            item_pro = XTool.StringToInts(reader.readString());
        }
    }

    public class BananaInfo {
        public int level;
        public int num;
        public float dis_speed;

        public BananaInfo(XDReader reader) {
            level = reader.readInt();
            num = reader.readInt();
            dis_speed = reader.readFloat();
        }
    }

    public class MushroomInfo {
        public int level;
        public float dis_add;
        public float time;
        public float time_life;
        public float[] time_cur;
        public float add_speed;
        public float dis_speed;
        public float add_time;
        public float dis_time;

        public MushroomInfo(XDReader reader) {
            level = reader.readInt();
            dis_add = reader.readFloat();
            time = reader.readFloat();
            time_life = reader.readFloat();
            // time_cur is the one array column of a mushroom row. It is read as a single string
            // between time_life and add_speed and converted by XTool.StringToFloats, so it
            // occupies one string slot in the record layout.
            time_cur = XTool.StringToFloats(reader.readString());
            add_speed = reader.readFloat();
            dis_speed = reader.readFloat();
            add_time = reader.readFloat();
            dis_time = reader.readFloat();
        }
    }

    public class SpringInfo {
        public int level;
        public float time_carry;
        public float time_down;
        public float dis_speed;
        public float boom_width;
        public float speed;

        public SpringInfo(XDReader reader) {
            level = reader.readInt();
            time_carry = reader.readFloat();
            time_down = reader.readFloat();
            dis_speed = reader.readFloat();
            boom_width = reader.readFloat();
            speed = reader.readFloat();
        }
    }

    /**
     * BarrageInfo rows come from the barrage file and are kept whole; the separate note file goes
     * through BarrageNoteInfo below.
     */
    public class BarrageInfo {
        public int level;
        public float time;
        public float dis_speed;
        public float ran_time;

        public BarrageInfo(XDReader reader) {
            level = reader.readInt();
            time = reader.readFloat();
            dis_speed = reader.readFloat();
            ran_time = reader.readFloat();
        }
    }

    /**
     * Used only inside init to step over the id and text columns of each barrage note row; the
     * object itself is not kept.
     */
    public class BarrageNoteInfo {
        public int id;
        public String Str;

        public BarrageNoteInfo(XDReader reader) {
            id = reader.readInt();
            Str = reader.readString();
        }
    }

    public class MissileInfo {
        public int level;
        public int num;

        public MissileInfo(XDReader reader) {
            level = reader.readInt();
            num = reader.readInt();
        }
    }

    public class ShieldInfo {
        public int level;
        public float time;

        public ShieldInfo(XDReader reader) {
            level = reader.readInt();
            time = reader.readFloat();
        }
    }

    public class BomberInfo {
        public int level;
        public float time;
        public float show_time;
        public float add_speed;
        public float ranMin;
        public float ranMax;

        /**
         * ranMin and ranMax are read as a float pair; nothing here checks that ranMin is not above
         * ranMax.
         */
        public BomberInfo(XDReader reader) {
            level = reader.readInt();
            time = reader.readFloat();
            show_time = reader.readFloat();
            add_speed = reader.readFloat();
            ranMin = reader.readFloat();
            ranMax = reader.readFloat();
        }
    }

    public class TortoiseInfo {
        public int level;
        public float time;
        public float speed;
        public float r;
        public int num;
        public float time_use;
        public float speed_dis;

        public TortoiseInfo(XDReader reader) {
            level = reader.readInt();
            time = reader.readFloat();
            speed = reader.readFloat();
            r = reader.readFloat();
            // num is read as an int between two floats; reading it as a float instead would
            // misread this and every following column.
            num = reader.readInt();
            time_use = reader.readFloat();
            speed_dis = reader.readFloat();
        }
    }

    public class ThornInfo {
        public int level;
        public int[] num;
        public float move_speed;
        public float r;
        public float r_add;
        public float cd;

        public ThornInfo(XDReader reader) {
            level = reader.readInt();
            // num is an int array parsed from a string column, unlike the plain int num of the
            // other items.
            num = XTool.StringToInts(reader.readString());
            move_speed = reader.readFloat();
            r = reader.readFloat();
            r_add = reader.readFloat();
            cd = reader.readFloat();
        }
    }

    /**
     * Returns the one shared manager, creating it on the first call; the object is empty until
     * init() has been called on it.
     */
    public static ItemManager instance() {
        if (instance == null) {
            instance = new ItemManager();
        }
        return instance;
    }

    public BananaInfo getBananaInfo(int _level) {
        // Looks up the row at vector position _level. Vector.elementAt throws
        // ArrayIndexOutOfBoundsException for a negative level or one at or past the table size,
        // and every get* method below behaves the same way.
        return banana_info.elementAt(_level);
    }

    public BarrageInfo getBarrageInfo(int _level) {
        return barrage_info.elementAt(_level);
    }

    public BomberInfo getBomberInfo(int _level) {
        return bomber_info.elementAt(_level);
    }

    /**
     * Returns the stored Vector itself, so any change a caller makes to it is seen by every other
     * user of the manager.
     */
    public Vector<String> getBarrageNode() {
        return barrage_note;
    }

    public BulletInfo getBulletData(int _level) {
        return bullet_info.elementAt(_level);
    }

    public DiceInfo getDiceInfo(int _level) {
        return dice_info.elementAt(_level);
    }

    public GasInfo getGasData(int _level) {
        return gas_info.elementAt(_level);
    }

    /**
     * Returns table size minus one for the item type code _type, which is the largest level the
     * getters accept. Example: with 5 rows in the bullet file, type 4 gives 5 - 1 = 4. A table
     * whose file was missing or empty gives -1. A type code not listed in the switch leaves result
     * at 0, which cannot be told apart from a one-row table.
     */
    public int getItemDataMaxLevel(int _type) {
        int result = 0;
        switch (_type) {
            case 4:// 子弹
                result = bullet_info.size() - 1;
                break;
            case 1:// 喷气
                result = gas_info.size() - 1;
                break;
            case 7:// 加速
                result = js_info.size() - 1;
                break;
            case 5:// 石头
                result = stone_info.size() - 1;
                break;
            case 6:// 闪电
                result = tunder_info.size() - 1;
                break;
            case 8:// wd
                result = wd_info.size() - 1;
                break;
            case 9:// 轮胎
                result = wheels_info.size() - 1;
                break;
            case 10:// 眩晕
                result = vertigo_info.size() - 1;
                break;
            case 11:// 龙卷风
                result = tornado_info.size() - 1;
                break;
            // Types 101 and 102 sit outside the 0 to 18 range used by the other items; the switch
            // matches them by exact value.
            case 101:// 电脉冲
                result = pulse_info.size() - 1;
                break;
            case 102:// 骰子
                result = dice_info.size() - 1;
                break;
            case 12:// 香蕉
                result = banana_info.size() - 1;
                break;
            case 13:// 蘑菇
                result = mushroom_info.size() - 1;
                break;
            case 14:// 弹簧
                result = spring_info.size() - 1;
                break;
            case 15:// 弹幕
                result = barrage_info.size() - 1;
                break;
            // The cases are not in numeric order, but since each ends in break, the order has no
            // effect on the result.
            case 0:// 导弹
                result = missile_info.size() - 1;
                break;
            case 2:// 护盾
                result = shield_info.size() - 1;
                break;
            case 16:// 炸弹
                result = bomber_info.size() - 1;
                break;
            case 17:// 龟壳
                result = tortoise_info.size() - 1;
                break;
            case 18:// 刺
                result = thorn_info.size() - 1;
                break;
        }
        return result;
    }

    public JsInfo getJsData(int _level) {
        return js_info.elementAt(_level);
    }

    public MissileInfo getMissileInfo(int _level) {
        return missile_info.elementAt(_level);
    }

    public MushroomInfo getMushroomInfo(int _level) {
        return mushroom_info.elementAt(_level);
    }

    public PulseInfo getPulseInfo(int _level) {
        return pulse_info.elementAt(_level);
    }

    public ShieldInfo getShieldInfo(int _level) {
        return shield_info.elementAt(_level);
    }

    public SpringInfo getSpringInfo(int _level) {
        return spring_info.elementAt(_level);
    }

    public StoneInfo getStoneData(int _level) {
        return stone_info.elementAt(_level);
    }

    public ThornInfo getThornInfo(int _level) {
        return thorn_info.elementAt(_level);
    }

    public TornadoInfo getTornadoData(int _level) {
        return tornado_info.elementAt(_level);
    }

    public TortoiseInfo getTortoiseInfo(int _level) {
        return tortoise_info.elementAt(_level);
    }

    public TunderInfo getTunderData(int _level) {
        return tunder_info.elementAt(_level);
    }

    public VertigoInfo getVertigoData(int _level) {
        return vertigo_info.elementAt(_level);
    }

    public WdInfo getWdData(int _level) {

        return wd_info.elementAt(_level);
    }

    public WheelsInfo getWheelsData(int _level) {
        return wheels_info.elementAt(_level);
    }

    /**
     * Fills every table from its data file, one file after another, each block following the same
     * open, read rows, append, close pattern. Calling init a second time appends another copy of
     * each row because the vectors are never cleared, which doubles the sizes reported by
     * getItemDataMaxLevel.
     */
    public void init() {
        XDReader reader = XDReader.create("data/item_bullet_info_data.xd");
        // When XDReader.create returns null, the whole block is skipped and that table stays
        // empty. Its getters then throw for any level, and its max level reads as -1.
        if (reader != null) {
            // getRecordCount is re-evaluated on each pass; the loop relies on each constructor
            // consuming exactly one row so the reader stays aligned with the counter.
            for (int i = 0; i < reader.getRecordCount(); i++) {
                BulletInfo info = new BulletInfo(reader);
                bullet_info.add(info);
            }
            // close() runs only after all rows are read. An exception thrown by a constructor
            // mid-loop leaves this reader open and the remaining tables unloaded.
            reader.close();
        }

        reader = XDReader.create("data/item_tunder_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                TunderInfo info = new TunderInfo(reader);
                tunder_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_stone_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                StoneInfo info = new StoneInfo(reader);
                stone_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_gas_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                GasInfo info = new GasInfo(reader);
                gas_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_js_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                JsInfo info = new JsInfo(reader);
                js_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_wd_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                WdInfo info = new WdInfo(reader);
                wd_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_wheels_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                WheelsInfo info = new WheelsInfo(reader);
                wheels_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_vertigo_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                VertigoInfo info = new VertigoInfo(reader);
                vertigo_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_tornado_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                TornadoInfo info = new TornadoInfo(reader);
                tornado_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_pulse_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                PulseInfo info = new PulseInfo(reader);
                pulse_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_dice_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                DiceInfo info = new DiceInfo(reader);
                dice_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_banana_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                BananaInfo info = new BananaInfo(reader);
                banana_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_mushroom_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                MushroomInfo info = new MushroomInfo(reader);
                mushroom_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_spring_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                SpringInfo info = new SpringInfo(reader);
                spring_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_barrage_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                BarrageInfo info = new BarrageInfo(reader);
                barrage_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_barragenote_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                BarrageNoteInfo info = new BarrageNoteInfo(reader);
                // Only info.Str is kept, so barrage_note index i is the i-th row in file order
                // regardless of the id column.
                barrage_note.add(info.Str);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_missile_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                MissileInfo info = new MissileInfo(reader);
                missile_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_shield_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                ShieldInfo info = new ShieldInfo(reader);
                shield_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_bomber_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                BomberInfo info = new BomberInfo(reader);
                bomber_info.add(info);
            }
            reader.close();
        }

        reader = XDReader.create("data/item_tortoise_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                TortoiseInfo info = new TortoiseInfo(reader);
                tortoise_info.add(info);
            }
            reader.close();
        }

        // This file name starts with a capital T, unlike the others; on case-sensitive storage it
        // must match exactly.
        reader = XDReader.create("data/item_Thorn_info_data.xd");
        if (reader != null) {
            for (int i = 0; i < reader.getRecordCount(); i++) {
                ThornInfo info = new ThornInfo(reader);
                thorn_info.add(info);
            }
            reader.close();
        }
    }
}
