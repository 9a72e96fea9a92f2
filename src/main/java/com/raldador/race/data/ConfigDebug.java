/*
 * Holds tuning values for car physics, AI and camera shake as public static floats with built-in
 * defaults. Other code reads these fields directly. init can override them from a JSON string, but
 * it only touches four camera fields: camera item offset/lift and acceleration pull-back/lift.
 * Every other field keeps its default.
 */
package com.raldador.race.data;

import android.util.Log;

import org.json.JSONObject;

/**
 * 测试配置加载类
 *
 */
public class ConfigDebug {
    public static float car_normal_back = 11f;//普通车自己的控制点到后轮中心的距
    public static float car_normal_top = 3.3f; //普通车自己的控制点离地面高度
    public static float car_normal_angle = 0.25f; //普通车静止时后轮与地面夹角
    // AI
    public static float car_acc = 1.0f;  //车的自加速度
    public static float car_turn_scale = 1.3f;  //车的拐弯速度
    public static float npc_ai_turn_control = 4f; //AI下降控制

    //车的控制点与车轮控制点的Y坐标差
    public static float car_control_offset = 0.45f;
    public static float car_jump_speed = 120f;
    public static float car_gravity = 15f;
    //车的整体朝向方向
    public static float ro_x = 0f;
    public static float ro_y = 0f;
    public static float ro_z = 0f;
    // 相机抖动参数
    public static float CAMERA_SHAKE_LEFT = 0.3f;
    public static float CAMERA_SHAKE_UP = 0.3f;
    public static float CAMERA_ITEM_OUT = 5f;
    public static float CAMERA_ITEM_UP = 0.1f;
    public static float CAMERA_ITEM_SPEED = 4f;

    public static float CAMERA_ACC_OUT = 7f;//加速远离
    public static float CAMERA_ACC_UP = 2f;//加速上抬

    public static float BQ_TIME = 1.5f;		//冰泉效果时间
    public static float BQ_UP = -100f;		// 上抬高度
    public static float BQ_SPEED = 170f;	//上抬速度

    /**
     * Any exception from getDouble, such as a missing key or a non-numeric value, is swallowed and
     * the passed default is returned. A partial JSON object therefore changes only the keys it
     * actually contains.
     */
    private static float getFloat(JSONObject jsonObject, String key,
                                  float default_value) {
        try {
            return (float) jsonObject.getDouble(key);
        } catch (Exception e) {
        }
        return default_value;

    }

    /**
     * A null input changes nothing. Malformed JSON is caught, and the raw input is logged.
     * Example: {"camera_acc_up":3} sets CAMERA_ACC_UP to 3.0, while CAMERA_ACC_OUT stays 7,
     * because each call passes the field's current value as the default.
     */
    public static void init(String str) {
        if (str != null) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                CAMERA_ITEM_OUT = getFloat(jsonObject, "camera_item_out",
                        CAMERA_ITEM_OUT);
                CAMERA_ITEM_UP = getFloat(jsonObject, "camera_item_up",
                        CAMERA_ITEM_UP);
                CAMERA_ACC_OUT = getFloat(jsonObject, "camera_acc_out", CAMERA_ACC_OUT);
                CAMERA_ACC_UP = getFloat(jsonObject, "camera_acc_up", CAMERA_ACC_UP);
                Log.e("CongifDebug", " Config Debug ====" + jsonObject.toString());
            } catch (Throwable t) {
                Log.e("CongifDebug", "Init Error; input str is :" + str);
            }
        }
    }
}
