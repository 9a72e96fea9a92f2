package com.raldador.tar2.data;

//文件路径
public class ResDefine {

    /**Loading**/
    public static class NEW_LOADINGVIEW{
        /**
         * These are static final String literals, so they are compile-time constants that the
         * compiler copies into every class that reads them. After editing one, recompile those
         * classes too, or they keep the old path.
         */
        public static final String LOADING_BG = "img/loading/loading_android_bg.jpg";//背景
        public static final String LOADING_BG2 = "img/loading/loading_Android_mask.png";//背景mask
        public static final String LOADING_TRY ="img/loading/loading_shijia.png";//试驾标志
        public static final String LOADING_COMBAT_BG = "img/loading/loading_bg.png";//随机背景
        public static final String LOADING_BAR = "img/loading/loading_jindutiao.png";//进度条
        public static final String LOADING_CITY = "img/loading/loading_yuanjing.png";//城市名称不变的部分
        public static final String LOADING_CAR[] = {"img/loading/loading_lvche.png","img/loading/loading_hongche.png","img/loading/loading_6che.png","img/loading/loading_lanche.png","img/loading/loading_5che.png","img/loading/loading_ziche.png"};//车身图
        /**
         * Matched by index to LOADING_CAR and LOADING_CARWHEELX. Entries 0 and 3 name the same
         * wheel file, so both cars load one texture.
         */
        public static final String LOADING_CARWHEEL[] ={"img/loading/loading_lanchelun.png","img/loading/loading_hongchelun.png","img/loading/loading_6chelun.png","img/loading/loading_lanchelun.png","img/loading/loading_5chelun.png","img/loading/loading_zichelun.png"};//车轮
        /**
         * Same order and length as LOADING_CARWHEEL; entries 0 and 3 again share a file.
         */
        public static final String LOADING_CARWHEELX[] ={"img/loading/loading_lanchelunx.png","img/loading/loading_hongchelunx.png","img/loading/loading_6chelunx.png","img/loading/loading_lanchelunx.png","img/loading/loading_5chelunx.png","img/loading/loading_zichelunx.png"};//车轮影子车
        /**
         * Index i in this array and the five below describes the car at LOADING_CAR[i]. All six
         * arrays hold six entries and must grow together, or a lookup for the last car overruns
         * the shorter one. Rear values are negative and front values positive for every car.
         */
        public static final float LOADING_CARWHEEL_BEHIND[] = {-42,-50,-50,-50,-51,-51};
        public static final float LOADING_CARWHEEL_FRONT[] = {38,39,43,42,36,36};
        public static final float LOADING_CARWHEEL_BEHIND2[] = {11,11,10,11,14,14};
        public static final float LOADING_CARWHEEL_FRONT2[] = {13,15,10,9,14,14};
        public static final float LOADING_CARWHEEL_BEHINDSCE[] = {1f,1.1f,1f,0.85f,1f,1f};
        public static final float LOADING_CARWHEEL_FRONTSCE[] = {0.85f,0.85f,1f,1f,1f,1f};
        /**
         * Nine entries, and several files appear twice, so the index into this array is not a
         * count of distinct cities. For example, index 0 and index 3 both load the yadian image.
         */
        public static final String LOADING_CITY_NAME[] ={
            "img/loading/loading_stage_yadian.png",
            "img/loading/loading_stage_beijing.png",
            "img/loading/loading_stage_liyue.png",
            "img/loading/loading_stage_yadian.png",
            "img/loading/loading_stage_beijing.png",
            "img/loading/loading_stage_liyue.png",
            "img/loading/loading_stage_lundun.png",
            "img/loading/loading_stage_lundun.png",
            "img/loading/loading_stage_bali.png"};//城市名称
        public static final String LOADING_LOGO ="img/loading/loading_logo.png";//loading logo
        public static final String LAODING_XIN ="img/loading/loading_xin.png";
        public static final String LOADING_LAN ="img/loading/loading_lan.png";//loading拉
        public static final String LOADING_CHANG ="img/loading/loading_chang.png";//loading...
        public static final String LOADING_HEI_BTN ="img/loading/loading_hei_btn.png";//按钮光效
        public static final String LOADING_DI ="img/loading/loading_di.png";//按钮底座

        /**
         * Numbers are drawn from this single image rather than from text.
         */
        public static final String LOADING_NUM ="img/loading/comm_loading_num.png";					//数字
        public static final String LOADING_SHUZI_TEXT ="img/loading/loading_shuzi_text.png";	//文字
        public static final String LOADING_SHUZI_JINDU ="img/loading/loading_shuzi_jindu.png";	//进度条


        public static final String LOADING_01_TEX ="img/loading/loading_01_tex.png";//技能
        public static final String LOADING_02_TEX ="img/loading/loading_02_tex.png";
        public static final String LOADING_03_TEX ="img/loading/loading_03_tex.png";
        /**
         * The first three entries reuse the constants above. The fourth has no named constant.
         */
        public static final String LOADING_SKILL[]={LOADING_01_TEX,LOADING_02_TEX,LOADING_03_TEX,"img/loading/loading_04_tex.png"};
        public static final String LOADING_START ="img/loading/loading_zhongdian.png";//黄色起点
        public static final String LOADING_CHEDENG_TEX="img/loading/loading_chedeng_tex.png";//车灯
        public static final String LOADING_FLAG ="img/loading/loading_guoqi.png";//国旗
        public static final String LOADING_HUANGJIN2 ="img/loading/loading_huangjin.png";//皇金2
        public static final String LOADING_AOYUNLOGO ="img/loading/loading_aoyunlogo.png";//皇冠
        public static final String LOADING_JINDU_AM ="img/loading/loading_jindutiao_donghua.am";//进度条动画
        public static final String LOADING_JINDU="img/loading/loading_jindu.png";//进度条图
        public static final String LOADING_ROLENAMEBG="img/loading/loading_aoyunmingzibg.png";//角色条图
        public static final String LOADING_ROAD2="img/loading/loading_banmaxian2.png";//barbind
        public static final String LOADING_ROAD1="img/loading/loading_banmaxian1.png";//barface
        public static final String LOADING_JINDU_BG="img/loading/loading_jindu_bg.png";//进度条背景
        public static final String LOADING_STAGE="img/loading/loading_stage.png";//第几关world+1
        public static final String LOADING_AOYUN="img/loading/loading_aoyun.png";//奥运
    }

    /**排行榜**/
    public static class RANKVIEW{
        /**
         * Not final, so this field is read at run time rather than copied into callers, and any
         * code can reassign it. The same holds for the plain static fields in the classes below.
         */
        public static String PAIHANG_GAIMING ="img/rank/paihang_gaiming_btn.png";//	改名按钮
    }
    /**
     * 复活界面
     */
    public static class ReLiveView{
        public static String BTN ="img/relive/fuhuo_btn.png";//	按钮
        public static String TEXT ="img/relive/fuhuo_text.png";//	文字
        public static String JINDU ="img/relive/fuhuo_jindu.png";//	进度图
        public static String AM_JINDU ="img/relive/fuhuo_jindu.am";//	进度条
    }
    /**半二级界面**/
    public static class RemindView{
        public static String BG ="img/tongyong_erji/remind_bg.png";//背景框

        public static String BG1 ="img/tongyong_erji/remind_di_bg.png";//  半二级底框

        public static String BG2 ="img/tongyong_erji/remind_erji_bg.png";//  半二级底框

        public static String BG3 ="img/tongyong_erji/jidi_weijiaru_text.png";

        public static String WEIKAIFANG ="img/tongyong_erji/jidi_weikaifang.png";

        public static String BTN_UNDO ="img/tongyong_erji/remind_quxiao_btn.png";//	取消按钮

        public static String BTN_BUY ="img/tongyong_erji/remind_buy_btn.png";//	购买

        public static String BTN_SURE ="img/tongyong_erji/remind_queding_btn.png";//	确定

        public static String BTN_LATER ="img/tongyong_erji/remind_xiangxiang_btn.png";//	大转盘过去

        public static String SHUZI="img/tongyong_erji/remind_num.png";//	数字

        public static String YUAN ="img/tongyong_erji/remind_yuan_text.png";//	文字

        public static String PRICE ="img/tongyong_erji/remind_jiage_text.png";//	文字
        public static String JINBI ="img/tongyong_erji/remind_jinbi.png";//	金币
        public static String TILI ="img/tongyong_erji/remind_tili.png";//	体力
        public static String ZUANSHI ="img/tongyong_erji/remind_zuanshi.png";

        public static String BTN1 ="img/tongyong_erji/comm_00_btn.png";//	按钮 绿
        public static String BTN2 ="img/tongyong_erji/comm_03_btn.png";//	按钮 黄
        public static String BTN3 ="img/tongyong_erji/comm_02_btn.png";//	按钮 蓝

        public static String COMM_DIEHEI_BTN ="img/tongyong_erji/comm_diehei_btn.png";//	限时  按钮
        public static String COMM_REDSHUZI ="img/tongyong_erji/comm_redshuzi.png";//	红色数字
        public static String COMM_30 ="img/tongyong_erji/comm_30yuan.png";//	30 元
        public static String SIGN ="img/tongyong_erji/remind_lijiqianyue_btn.png";//	按钮

        /**
         * Entry i pairs with ROLE_TEXS[i] by file basename. Both arrays hold eight entries, and
         * their order must stay the same.
         */
        public static String[] ROLE_AMS ={
            "img/new_teach/dachuan.am",
            "img/new_teach/tingting.am",
            "img/new_teach/liuxiang.am",
            "img/new_teach/jinxing.am",
            "img/new_teach/jingjing.am",
            "img/new_teach/sunrui.am",
            "img/new_teach/hansi.am",
            "img/new_teach/wujianhao.am",
        };
        /**
         * Same order and length as ROLE_AMS.
         */
        public static String[] ROLE_TEXS ={
            "img/new_teach/dachuan.png",
            "img/new_teach/tingting.png",
            "img/new_teach/liuxiang.png",
            "img/new_teach/jinxing.png",
            "img/new_teach/jingjing.png",
            "img/new_teach/sunrui.png",
            "img/new_teach/hansi.png",
            "img/new_teach/wujianhao.png",
        };

    }

    public static class SHADER{
        /**
         * These are name keys, not file paths; each value has to match the name the shader is
         * registered under.
         */
        public static String DEFAULT_SHADER = "default";                     //默认着色器
        public static String UVFLOW_SHADER  = "uvFlow";                      //UV流动着色器 （用于关道火焰）
        public static String GLES_SHADER    = "gles";                        //点光源
    }
  //宝箱类型
    public static class STORE {
        /**
         * Each group in this class is its own id space starting from 0. GIFT_CURRENT_A_CAR,
         * TIME_FREE_LUCK_ID, GIFT_10 and VS all equal 0, so a value means nothing without knowing
         * which group it came from.
         */
        public static int GIFT_CURRENT_A_CAR = 0;                                //根据当前车显示的车包
        public static int FIRST_CHARGE_AWARD = 1;                                //首次充值礼包
        public static int LUCK_CONSUME       = 2;                                //幸运消费
        public static int PASS_LEVEL         = 3;                                //最后一关
        public static int GOLD_MODE_TICKET   = 4;                                //镀金赛道门票
        public static int LUCK_TIME          = 5;             //幸运豪宅的CD（只用于代表概率。。没有数据支持）

        //定时礼包
        public static int TIME_FREE_LUCK_ID         = 0;
        public static int TIME_GOLD_MODE_ID         = 1;
        /**
         * Together with the next array, this fills ids 2 to 11 between TIME_GOLD_MODE_ID (1) and
         * TIME_VIP_GET_ID (12). Resizing either array shifts that range, and the later ids must
         * move with it.
         */
        public static int[] TIME_COBAT_BEST_ID         = {2, 3, 4, 5, 6};
        public static int[] TIME_COBAT_BEST1_ID        = {7, 8, 9, 10, 11};   //多倍加成礼包
        public static int TIME_VIP_GET_ID           = 12;
        public static int TIME_GIFT_LONGHUN         = 13;

        //普通礼包
        public static int GIFT_10 = 0;
        public static int GIFT_15 = 1;
        public static int GIFT_30 = 2;



        //关卡消耗礼品 （未配置不显示）
        public static int VS         = 0;
        public static int DUOBAO     = 1;
        public static int VS_ACTION = 2;
        public static int DUOBAO_ACTION = 3;
        public static int DUOBAO_OFF = 4;



        //默认价格礼品
        public static int SHOPPING_BTN  = 5;                //多样化 买东西
        public static int CHEAP_SHOP_BTN= 6;          //廉价商店
        public static int UPGRADE_TO_HOME = 7;              //升级页面，进入车库
        public static int COMEIN_ACHIEVELAYER = 8;
        public static int COMEIN_SHOPPING = 9;
        public static int COMEIN_ACTIVITYLAYER    = 10;

    }

    public static class SUMMARY {

         //结算页面资源
        private static String SUM_RES = "img/new_summary/";

        public static String SUMMARY_SHIJIA_BG = SUM_RES + "shijia_bg.png";
        public static String SUMMARY_SHIJIA_CHE = SUM_RES + "shijia_che.png";
        public static String SUMMARY_SHIJIA_FANHUI = SUM_RES + "shijia_fanhui.png";
        public static String SUMMARY_SHIJIA_MIANFEI = SUM_RES + "shijia_mianfei.png";
        public static String SUMMARY_SHIJIA_SHIJIA = SUM_RES + "shijia_shijia.png";
        public static String SUMMARY_SHIJIA_XUANCHUAN = SUM_RES + "shijia_xuanchuan.png";

        public static String SUMMARY_HUOBI = SUM_RES +"summary_huobi.png";//获得的货币
        public static String SUMMARY_SHANGUANG_AM = SUM_RES + "shanguang.am";
        public static String SUMMARY_SHANGUANG_PIC = SUM_RES + "summary_shanguang.png";
        public static String SUMMARY_JIN = SUM_RES + "summary_jin.png"; //条的金色
        public static String SUMMARY_BG1 = SUM_RES + "summary_bg01.png";//bg
        public static String SUMMARY_BG2 = SUM_RES + "summary_bg02.png";//bg

        /**成功**/
        public static String SUMMARY_SUC    = SUM_RES + "summary_chenggong.png"; //成功文字

        /**失败**/
        public static String SUMMARY_FAIL0    = SUM_RES + "summary_shibai.png";
        public static String SUMMARY_FAIL1    = SUM_RES + "summary_shibai01.png";

        //通用
        public static String SUMMARY_RECHALLENGE_TEXT = SUM_RES + "summary_chongxin.png";         //重新挑战文默认
        public static String SUMMARY_BUYITEM_TEXT     = SUM_RES + "summary_daoju.png";            //购买道具

        public static String SUMMARY_FIRST0        = SUM_RES + "summary_diyi.png";     //第一
        public static String SUMMARY_FIRST1        = SUM_RES + "summary_diyi01.png";   //第一
        public static String SUMMARY_SECOND0       = SUM_RES + "summary_dier.png";     //第二
        public static String SUMMARY_THIRD0        = SUM_RES + "summary_disan.png";    //第三
        public static String SUMMARY_UPGRADE       = SUM_RES + "summary_gaizhuang.png";//改装


        public static String SUMMARY_STAR0         = SUM_RES + "summary_hei.png";      //赛车等阶兑换
        public static String SUMMARY_STAR1         = SUM_RES + "summary_tong.png";     //赛车等阶铜牌
        public static String SUMMARY_STAR2         = SUM_RES + "summary_yin.png";      //赛车等阶银牌
        /**
         * Same file as SUMMARY_JIN above, so both names load one image.
         */
        public static String SUMMARY_STAR3         = SUM_RES + "summary_jin.png";      //赛车等阶金牌

        public static String SUMMARY_EXP0          = SUM_RES + "summary_jingyan00.png";//接受多少经验

        public static String SUMMARY_EXP1          = SUM_RES + "summary_jingyan01.png";//接受多少经验

        public static String SUMMARY_RESUME_TEXT   = SUM_RES + "summary_jixu.png";     //继续运动需要金币

        public static String SUMMARY_LV            = SUM_RES + "summary_lv.png";   //人物等级
        public static String SUMMARY_NAME0 = SUM_RES + "summary_renming00.png";            //名字


        public static String SUMMARY_LVUP0 = SUM_RES + "summary_shengji.png";              //快速升级
        public static String SUMMARY_LVUP1 = SUM_RES + "summary_shengji01.png";            //快速升级黑
        public static String SUMMARY_TIMETEXT = SUM_RES + "summary_shijian.png";          //用时
        public static String SUMMARY_GIVE = SUM_RES + "summary_song.png";              //送
        public static String SUMMARY_PAGE   = SUM_RES +"summary_zhipian.png"; //纸牌的底
        public static String SUMMARY_KP1    = SUM_RES +"ren_kapai_00.png";//人物的卡牌
        public static String SUMMARY_KP     = SUM_RES +"ren_kapai.png";//人物的卡牌
        public static String JIANGLI_TEXT      = SUM_RES + "summary_jiangli.png"  ;//奖励
        public static String KU             = SUM_RES + "summary_ku.png"  ;//酷图片
        public static String SHUAI          = SUM_RES + "summary_shuai.png"  ;//帅图片
        public static String QIANGHUA       = SUM_RES + "summary_qianghua.png"  ;//强化

        /**
         * Written out in full rather than built from SUM_RES, so it will not follow a change to
         * that prefix.
         */
        public static String AM_JING ="img/new_summary/jingxing.am";
        public static String AM_YING ="img/new_summary/yinxing.am";

        public static String SUMMARY_LANCHE = SUM_RES + "summary_lanche.png";          //蓝车-氮气充满
        public static String SUMMARY_TUIJIANCHE = SUM_RES + "summary_tuijianche.png";  //推荐大家使用的车

        public static String SUMMARY_HF = SUM_RES + "summary_hf.png";                  //红方
        public static String SUMMARY_LUBA = SUM_RES + "summary_luba.png";           //疯车录播
        public static String SUMMARY_ZIDIAN = SUM_RES + "summary_zidian.png";       //字典说明
        public static String SUMMARY_3XINGJIANGLI = SUM_RES + "summary_3xingjiangli.png";//3星奖励
        public static String SUMMARY_TONGGUAN = SUM_RES + "summary_tongguan.png";   //通关有某某3颗星
        public static String SUMMARY_JIACHENG = SUM_RES + "summary_jiacheng.png";   //情况加成
        public static String SUMMARY_SHIBAI2 = SUM_RES + "summary_shibai2.png";       //失败2
        /**奥运比赛结算**/
        public static String SUMMARY_AY_FENSHU = SUM_RES + "summary_aoyunsai.png";  //奥运比赛得分文字
        public static String SUMMARY_AY_TIME = SUM_RES + "summary_bisaishijian.png"; //时间文字
        public static String SUMMARY_AY_JULI = SUM_RES + "summary_juli.png";        //距离文字
        public static String SUMMARY_AY_JIANGPAI = SUM_RES + "summary_jiangpai.png";//奖牌底板
        public static String SUMMARY_AY_GONGLI = SUM_RES + "summary_gongli.png";
        //金牌
        public static String SUMMARY_AY_GOLD = SUM_RES + "summary_jinpai.png";
        public static String SUMMARY_GUANG_GOLD = SUM_RES + "summary_jinpai_guang.png";
        //银牌
        public static String SUMMARY_AY_SIL = SUM_RES + "summary_yinpai.png";
        public static String SUMMARY_GUANG_SIL = SUM_RES + "summary_yinpai_guang.png";
        //铜牌
        public static String SUMMARY_AY_COP = SUM_RES + "summary_tongpai.png";
        public static String SUMMARY_GUANG_COP = SUM_RES + "summary_tongpai_guang.png";

    }

    public static class SceneEffect{
        /**
         * Must stay above the effect paths that concatenate it, for the same forward-reference
         * reason as SUM_RES in SUMMARY.
         */
        public static String RES ="img/3d/sceneEffect/";
        public static String EFFECT_HUOJU = RES + "effect_huoju.obj";
        public static String EFFECT_HUOJU_TEX = RES + "effect_huoju.png";
        public static String EFFECT_PENQUAN = RES + "effect_penquan.obj";
        public static String EFFECT_PENQUAN_TEX = RES + "effect_penquan.png";
    }

}
