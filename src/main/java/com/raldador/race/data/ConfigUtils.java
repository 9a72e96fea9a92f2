/*
 * Fills channel, region and tournament settings into public statics. Synchronous values come from
 * Android string resources looked up by name through the RaceActivity instance. Switch values come
 * from a comma-separated HTTP reply. init must run once the activity exists, because every lookup
 * goes through RaceActivity.getInstance(). synInit builds a request from resource values and
 * applies the reply's fields inside its callback. Callers read the static fields afterwards.
 */
package com.raldador.race.data;

import android.app.Activity;
import android.util.Log;

import com.raldador.http.HttpCallback;
import com.raldador.http.HttpClient;
import com.raldador.http.HttpRequest;
import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.app.RaceActivity;
import com.raldador.tools.Debug;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 配置管理器<br>
 * <br>
 * 功能：<br>
 * &nbsp;&nbsp;<br>
 * 1. 从页面读入开关信息,判断渠道<br>
 */
public class ConfigUtils {

    /**
     * Assigned in synInit from the gift_level_url resource and used as the prefix of the request
     * path.
     */
    public static String URL = "";

    public static String URL_ADD = "newType=1&";

    private static ConfigUtils g_instance = null;

    // 奇葩区别渠道号
    public static int NET_INDEX = 0;// 0切换至白底，删除游戏内复活功能，
    public static int NET_INDEX_NO0 = -1;//1移动 0电信
    public static int NET_INDEX_NO1 = -1;//0 去掉奖励弹框 隐藏游戏
    public static boolean TAR2_CM_OFFICL = false;// 移动
    public static boolean TAR2_GIFT_FORCE = false;// 是否强制弹框礼包!
    public static boolean TAR2_CT_OFFICL = false;// 电信
    public static boolean TAR2_PAY_OTHER = false;// 其他支付方式
    public static boolean TAR2_HASWEIXIN = false;// 微信分享
    public static boolean TAR2_MI = false;// 小米sdk
    public static boolean isBlackAndWhite = false;// 是否白底黑字
    public static boolean hasYIFENQIANLIBAO = true;// 支持一元礼包，及官网
    public static String GAME_URL = "";//游戏中央的通信URL＝＝可以用于屏蔽相关功能
    public static int GAME_REGION_ID = 0;//分区ID
    public static int GAME_VERSION = 0;//渠道版本号

    //奥运赛相关
    public static int olympic_npc_added_speed = 0;
    /**
     * Null until init runs. After that, each array has olympic_npc_added_speed entries, and index
     * i pairs an added speed with its round.
     */
    public static int[] olympic_npc_added_speeds = null;
    public static int[] olympic_addspeed_rounds = null;
    public static int olympic_reborn_npc_cutdownspeed = 20;
    public static float olympic_added_speed_persecond = 1.0f;
    public static int olympic_AI_basespeed = 0;

    public static boolean isAnzhi = false;//彩信安峰阅读在第二天显示
    public static boolean isVivo = false;//特殊渠道用户信息收集
    public static boolean isCMTV = false;//特殊渠道用户信息收集

    private String m_config_path = null;
    private HashMap<String, String> m_config_map = new HashMap<String, String>();

    /**
     * Copies the stream in 128-byte chunks into a ByteArrayOutputStream until read returns 0 or
     * less. It returns an empty string for a null stream or on any read error. The stream is
     * closed in the finally block whether or not reading succeeded.
     */
    public static String getString(InputStream in) {
        if (null == in) {
            return "";
        }
        String str = "";
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[128];
            int len;
            while ((len = in.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            // Bytes are decoded with the platform default charset.
            str = new String(bos.toByteArray());
        } catch (Exception e) {
            str = "";
        } finally {
            try {
                in.close();
            } catch (Exception e2) {
            }
        }
        return str;
    }

    /**
     * Resolves a string resource by name at runtime. getIdentifier returns 0 for an unknown name,
     * so a missing key yields an empty string instead of an exception.
     */
    private static String getString(String p_name) {
        Activity act = RaceActivity.getInstance();
        // 通过代码获得资源ID
        int resId = act.getResources().getIdentifier(p_name, "string", act.getPackageName());
        if (resId > 0) {
            return act.getString(resId);
        } else {
            return "";
        }
    }


    /**
     * Same lookup as getString, but for a string-array resource; returns an empty array when the name is unknown.
     */
    private static String[] getStrings(String p_name) {
        Activity act = RaceActivity.getInstance();
        // 通过代码获得资源ID
        int resId = act.getResources().getIdentifier(p_name, "array", act.getPackageName());
        if (resId > 0) {
            return act.getResources().getStringArray(resId);
        } else {
            return new String[]{};
        }
    }

    /**
     * A missing integer or float resource becomes an empty string. parseInt/parseFloat reject that
     * with NumberFormatException, which init does not catch, so the assignments after the failing
     * key are skipped. Example: olympic_added_speed_count "3" creates both arrays with length 3
     * and reads keys suffixed _1 to _3.
     */
    public static void init() {
        GAME_URL = getString("tar2_config_gameurl");
        GAME_REGION_ID = Integer.parseInt(getString("glib_user_record_info_game_id"));
        GAME_VERSION = LibTournament.getVersionCode(RaceActivity.getInstance());
        /** 初始化奥运赛数值 **/
        olympic_npc_added_speed = Integer.parseInt(getString("olympic_added_speed_count"));
        olympic_npc_added_speeds = new int[olympic_npc_added_speed];
        olympic_addspeed_rounds = new int[olympic_npc_added_speed];
        // Resource keys are 1-based while array slots are 0-based.
        for (int i = 0; i < olympic_npc_added_speed; i++) {
            olympic_npc_added_speeds[i] = Integer.parseInt(getString("olympic_npc_added_speed_" + (i + 1)));
            olympic_addspeed_rounds[i] = Integer.parseInt(getString("olympic_addspeed_round_" + (i + 1)));
        }
        olympic_reborn_npc_cutdownspeed = Integer.parseInt(getString("olympic_reborn_npc_cutdownspeed"));
        olympic_added_speed_persecond = Float.parseFloat(getString("olympic_added_speed_persecond"));
        olympic_AI_basespeed = Integer.parseInt(getString("olympic_AI_basespeed"));
        // Boolean.parseBoolean yields true only for "true", ignoring case. A missing resource
        // therefore reads as false.
        isAnzhi = Boolean.parseBoolean(getString("isAnzhi"));
        isVivo = Boolean.parseBoolean(getString("isVivo"));
        isCMTV = Boolean.parseBoolean(getString("isCMTV"));

    }

    /**
     * Re-reads the value from its resource and discards any runtime change made to the field.
     */
    public static void reset_olympic_AI_basespeed() {
        olympic_AI_basespeed = Integer.parseInt(getString("olympic_AI_basespeed"));
    }


    /**
     * The request path carries the game id resource and the app version code as query parameters.
     * The static fields change only when the callback runs.
     */
    public static void synInit() {
        Log.e("回调", "synInit()");
        String http_url = "common/payLevel/custom?gameId="
                + getString("glib_user_record_info_game_id") + "&version="
                + LibTournament.getVersionCode(RaceActivity.getInstance());
        URL = getString("gift_level_url");
        Debug.loge("网址网址", URL + http_url);
        HttpRequest request = HttpRequest.create(URL + http_url, new HttpCallback() {
            public boolean httpCallback(HttpRequest request) {
                Debug.loge("回调", "message: " + request.content);
                try {
                    String netStr = request.content;
                    // Example reply "1,0,2": NET_INDEX becomes 1, so isBlackAndWhite becomes true.
                    // NET_INDEX_NO0 becomes 0, so hasYIFENQIANLIBAO becomes false. NET_INDEX_NO1
                    // becomes 2. Values other than 0 or 1 leave the matching flag unchanged.
                    String[] netstrs = netStr.split(",");
                    // The test is equivalent to checking that at least one field exists. The later
                    // checks require two and three fields.
                    if (0 <= netstrs.length - 1) {
                        NET_INDEX = Integer.valueOf(netstrs[0]);
                        if (NET_INDEX == 0) {
                            isBlackAndWhite = false;
                        } else if (NET_INDEX == 1) {
                            isBlackAndWhite = true;
                        }
                    }
                    if (1 <= netstrs.length - 1) {
                        NET_INDEX_NO0 = Integer.valueOf(netstrs[1]);
                        if (NET_INDEX_NO0 == 0) {
                            hasYIFENQIANLIBAO = false;
                        } else if (NET_INDEX_NO0 == 1) {
                            hasYIFENQIANLIBAO = true;
                        }
                    }
                    if (2 <= netstrs.length - 1) {
                        NET_INDEX_NO1 = Integer.valueOf(netstrs[2]);
                    }

                } catch (Exception e) {
                }

                return false;
            }
        });
        HttpClient.instance().sendHttpResquest(request);
    }
}
