/*
 * Holds one loading tip, read from XD data as an int id followed by its text.
 */
package com.raldador.race.data;

import com.raldador.tools.XDReader;

/**
 * 加载提示
 *
 */
public class LoadTipInfo {
    public int id;
    public String info;

    public static LoadTipInfo create(XDReader dis) {
        LoadTipInfo me = new LoadTipInfo();
        me.id = dis.readInt();
        me.info = dis.readString();
        return me;
    }
}
