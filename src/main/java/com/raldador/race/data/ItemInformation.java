/*
 * Holds one item description row read from XD data.
 */
package com.raldador.race.data;

import com.raldador.tools.XDReader;

/**
 * 道具介绍
 */
public class ItemInformation {
    public int id;
    public String introduce;
    public String strength;   //力量描写
    public int item_grade;    //道具等级
    public int buy_type;      //货币类型
    public int card_num;      //所获得的卡片数目
    public int price;         //购买价格
    public int gain_per;      //碎片获得概率

    /**
     * Read order is id, item_grade, buy_type, price, introduce, strength, gain_per, card_num. This
     * differs from the field declaration order and must match the data file.
     */
    public static ItemInformation create(XDReader dis) {
        ItemInformation me = new ItemInformation();
        me.id = dis.readInt();
        me.item_grade = dis.readInt();
        me.buy_type = dis.readInt();
        me.price = dis.readInt();
        me.introduce = dis.readString();
        me.strength = dis.readString();
        me.gain_per = dis.readInt();
        me.card_num = dis.readInt();
        return me;
    }

    public int getID() {
        return id;
    }

    public String getInformation() {
        return introduce;
    }
}
