/*
 * Builds the request bodies that the client sends to the tournament and event server, as encoded
 * strings. Each jstrRequest method fills a fresh JSONObject and encodes it in one of two ways.
 * Most pass the object to DESUtil.infoEncrypt. The picture, rank list, winners, statistics, draw
 * result and check result builders instead serialize it to text and pass that through the private
 * encrypt helper. The infoEncrypt builders read the shared statics game_version and game_regionid,
 * so changing those statics changes every such request built afterwards. Errors from JSON building
 * and encoding are caught and printed rather than thrown, leaving an empty or null result.
 */
package com.raldador.lib.opevents1.tournament1;

import com.raldador.lib.opevents1.Base64;
import com.raldador.lib.opevents1.DESUtil;
import com.raldador.lib.opevents1.RSAUtils;
import com.raldador.tools.Debug;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class ServerProtocols {

    //服务器协议类型
    static final int REQUEST_TYPE_GENERAL_INFO = 1;
    /**
     * Request kind codes. REQUEST_TYPE_CHECK_RANK and REQUEST_TYPE_UPLOAD_STATISTICALDATA are
     * written into the type field by builders below, and the builders that take a reqType send
     * whatever code their caller passes.
     */
    static final int REQUEST_TYPE_CHECK_RESULT = 2;
    static final int REQUEST_TYPE_UPLOAD_PHONE_NUM = 3;
    static final int REQUEST_TYPE_CHECK_STATUS = 0;
    static final int REQUEST_TYPE_PIC_ADDRESS = 5;
    static final int REQUEST_TYPE_CHECK_RANK = 5;
    static final int REQUEST_TYPE_WINNER_LIST = 6;
    static final int REQUEST_TYPE_UPLOAD_SCORE = 7;
    static final int REQUEST_TYPE_WINNERS = 10;
    static final int REQUEST_TYPE_UPLOAD_JOURNAL = 11;
    static final int REQUEST_TYPE_UPLOAD_STATISTICALDATA = 12;
    static final int ACTIVITY_RUNNING_CHECK_STATUS = 13;

    static final int EVENT_DRAW_RESULT_WIN = 1;
    static final int EVENT_DRAW_RESULT_WON_AND_SUBMITTED = 2;
    static final int EVENT_DRAW_RESULT_FAILED = 3;

    static final int EVENT_PRIZE_TYPE_REAL_ITEM = 1;
    static final int EVENT_PRIZE_TYPE_INGAME_ITEM = 2;

    static final int REQUEST_TYPE_ACTIVITY_GET_REWARDS = 27;
    /**
     * jstrRequestUpLoadStatisticalData sends ACTIVITY_TYPE as activityType; the picture, winners,
     * draw result and check result builders write the literal 1 for that field instead of reading
     * this constant.
     */
    static final int ACTIVITY_TYPE = 1;
    static final int ACTIVITY_TYPE_CHECK_STATUS = 4;


    static final int REQUEST_TYPE_OLYMPIC_INFO = 21;
    static final int REQUEST_TYPE_OLYMPIC_SIGNUP = 22;
    static final int REQUEST_TYPE_OLYMPIC_STARGOLDRANK = 23;
    static final int REQUEST_TYPE_OLYMPIC_CONTRIBUTERANK = 24;
    static final int REQUEST_TYPE_OLYMPIC_SET_PLAYER_SCORE = 25;
    static final int REQUEST_TYPE_OLYMPIC_GET_REWARDS = 26;

    /**
     * Mutable statics that every infoEncrypt-based builder reads at build time for its version and
     * regionId fields; an assignment from elsewhere takes effect on the next request built.
     */
    static int game_version = 10011;
    static int game_regionid = 9401001;
    /**
     * Evaluated once at class initialization: Math.random() is in [0, 1), so multiplying by 10000
     * and truncating gives a fixed value from 0 to 9999.
     */
    static int randomValue = (int) (Math.random() * 10000);

    /**
     * Takes ready JSON text, encrypts its UTF-8 bytes with RSAUtils.desCrypto under a fixed key,
     * Base64-encodes the result, then URL-encodes that text. If desCrypto or Base64.encode throws,
     * null is returned; if only URLEncoder throws, the unescaped Base64 text is returned.
     */
    private static String encrypt(String content) {
        String s = null;
        try {
            // UTF-8 bytes keep non-ASCII text, such as Chinese nicknames, intact; a null content
            // throws here and the catch turns it into a null return.
            byte[] data = RSAUtils.desCrypto(content.getBytes("utf-8"), "YOUR_DES_KEY");
            s = Base64.encode(data);
            // Base64 text can contain +, / and =, which carry meaning in query strings and form
            // bodies, so they are percent-escaped; for example, + becomes %2B and = becomes %3D.
            s = URLEncoder.encode(s, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * General-info body: uid, activityId and packageEncryptStr from the caller plus the static
     * version and regionId, encoded by DESUtil.infoEncrypt. It returns "" if infoEncrypt throws.
     */
    static String jstrRequestGeneralInfo(int regionId, String uid, String packageEncryptStr, int activityId) {
        String str = "";

        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("activityId", activityId);

            json.put("packageEncryptStr", packageEncryptStr);
            json.put("version", game_version);
            json.put("regionId", game_regionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            str = DESUtil.infoEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Phone-number upload body: reqType, uid and packageEncryptStr plus the static version and
     * regionId, encoded with infoEncrypt, with "" on failure.
     */
    static String jstrRequestUploadPhoneNumber(int regionId, String uid, String timeStamp, String packageName, int reqType, String phoneNum, String version, String packageEncryptStr) {
        String str = "";

        JSONObject json = new JSONObject();
        try {
            json.put("reqType", reqType);
            json.put("uid", uid);
            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            str = DESUtil.infoEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Status-check body: uid, packageEncryptStr, the static version and regionId, and the caller's
     * reqType. It returns the infoEncrypt text, or "" when encoding throws.
     */
    static String jstrRequestCheckStatus(int reqType, String uid, String packageName, String packageEncryptStr) {

        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);

            json.put("reqType", reqType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        json.toString();

        try {
            str = DESUtil.infoEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Produces the same keys and values as jstrRequestCheckStatus for the same arguments.
     */
    static String jstrRequestActivityCheckStatus(int reqType, String uid, String packageName, String packageEncryptStr) {

        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);

            json.put("reqType", reqType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        json.toString();

        try {
            str = DESUtil.infoEncrypt(json);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Picture-address body: the caller's regionId with activityType 1 and type 8, serialized and
     * run through encrypt, so a failure yields null rather than an empty string.
     */
    static String jstrRequestPictureURL(int regionId) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("regionId", regionId);
            json.put("activityType", 1);
            json.put("type", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        str = json.toString();

        str = encrypt(str);
        return str;
    }

    /**
     * Rank-list page request: regionId, uid, page, num and backNum as given, with type set to
     * REQUEST_TYPE_CHECK_RANK (5). It goes through encrypt, so the result is null on failure.
     */
    static String jstrRequestCheckRankList(int regionId, String uid, int page, int num, int backNum) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("regionId", regionId);
            json.put("uid", uid);
            json.put("page", page);
            json.put("num", num);
            json.put("backNum", backNum);
            json.put("type", REQUEST_TYPE_CHECK_RANK);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        str = json.toString();

        str = encrypt(str);
        return str;
    }

    /**
     * Winners page request with activityType 1 and type 3, using the same encrypt path and
     * null-on-failure result as the rank list.
     */
    static String jstrRequestWinners(int regionId, String uid, int page) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("regionId", regionId);
            json.put("uid", uid);
            json.put("page", page);
            json.put("activityType", 1);
            json.put("type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        str = json.toString();

        str = encrypt(str);
        return str;
    }

    /**
     * Activity reward claim: the common uid, packageEncryptStr, version, regionId and reqType plus
     * realName, address, tel, qq and email. In org.json, putting a null value removes the key, so
     * a contact argument passed as null is absent from the encoded object.
     */
    static String jstrRequestActivityGetRewards(int reqType, String uid, String packageName, String packageEncryptStr, String realName, String address, String tel, String qq, String email) {

        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);

            json.put("reqType", reqType);

            json.put("realName", realName);
            json.put("address", address);
            json.put("tel", tel);
            json.put("qq", qq);
            json.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        json.toString();

        try {
            str = DESUtil.infoEncrypt(json);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns readable query text built only from the statics rather than an encoded body; for
     * example, with their initial values the result is version=10011&regionId=9401001.
     */
    static String jstrRequestRunningActivityCheckStatus(int regionId, String uid, String packageName, String packageEncryptStr) {
        String str = "";

        JSONObject json = new JSONObject();
        try {
            json.put("version", game_version);
            json.put("regionId", game_regionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        str = json.toString();

        try {
            str = DESUtil.infoEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 该请求以明文查询参数发送
        str = "version=" + game_version + "&" + "regionId=" + game_regionid;
        return str;
    }


    /**
     * Score-upload body: uid, the code argument under the activityId key, drawType,
     * packageEncryptStr and playerName, plus the static version and regionId, encoded with
     * infoEncrypt.
     */
    static String jstrRequestUpLoadScore(int regionId, String uid, String packageName, String md5code, long eventId, String realName, String phoneNum, int score
            , String subTime, int code, String packageEncryptStr, int drawType, String playerName) {
        String str = "";

        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("activityId", code);
            json.put("drawType", drawType);

            json.put("packageEncryptStr", packageEncryptStr);
            json.put("playerName", playerName);

            json.put("version", game_version);
            json.put("regionId", game_regionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            str = DESUtil.infoEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Statistics upload: the caller's regionId, uid and countType, with type
     * REQUEST_TYPE_UPLOAD_STATISTICALDATA (12) and activityType ACTIVITY_TYPE (1). It goes through
     * encrypt, so the result is null on failure.
     */
    static String jstrRequestUpLoadStatisticalData(int regionId, String uid, int countType) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("regionId", regionId);
            json.put("uid", uid);
            json.put("type", ServerProtocols.REQUEST_TYPE_UPLOAD_STATISTICALDATA);
            json.put("countType", countType);
            json.put("activityType", ACTIVITY_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        str = json.toString();

        str = encrypt(str);
        return str;
    }

    /**
     * Journal upload with queryType fixed at 1 and logId fixed at 2, alongside uid, activityId,
     * packageEncryptStr and the static version and regionId, encoded with infoEncrypt.
     */
    static String jstrRequestUpLoadJournal(int regionId, String uid, String packageName, int eventId, String playerName, String packageEncryptStr, int score) {
        String str = "";

        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("activityId", score);
            json.put("queryType", 1);
            json.put("logId", 2);

            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            str = DESUtil.infoEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    /**
     * Draw-result request: regionId, uid, ver and sign from the caller, activityType 1 and type 9,
     * run through encrypt. It differs from jstrRequestCheckResult only in the type value.
     */
    static String jstrRequestDrawResult(int regionId, String uid, String ver, String sign) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("regionId", regionId);
            json.put("uid", uid);
            json.put("activityType", 1);
            json.put("ver", ver);
            json.put("sign", sign);
            json.put("type", 9);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        str = json.toString();

        str = encrypt(str);
        return str;
    }


    /**
     * Same keys and encrypt path as jstrRequestDrawResult, with type 6 instead of 9.
     */
    static String jstrRequestCheckResult(int regionId, String uid, String ver, String sign) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("regionId", regionId);
            json.put("uid", uid);
            json.put("activityType", 1);
            json.put("ver", ver);
            json.put("sign", sign);
            json.put("type", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        str = json.toString();

        str = encrypt(str);
        return str;
    }

    /**
     * Olympic info body with only the common uid, packageEncryptStr, version, regionId and reqType
     * fields, encoded with infoEncrypt.
     */
    static String jstrRequestOlympicInfo(int reqType, String uid, String packageName, String packageEncryptStr) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);

            json.put("reqType", reqType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        json.toString();
        // Passes the plain JSON text, including uid and packageEncryptStr, to Debug.loge before it
        // is encoded.
        Debug.loge("jstrRequestOlympicInfo", json.toString());
        try {
            str = DESUtil.infoEncrypt(json);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Sign-up body: the common fields plus starId and the nickname, sent under the all-lowercase
     * key nickname, whereas the score request uses nickName.
     */
    static String jstrRequestOlympicSignUp(int reqType, String uid, String packageName, String packageEncryptStr, int starId, String nickName) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);

            json.put("reqType", reqType);
            json.put("nickname", nickName);
            json.put("starId", starId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        json.toString();

        try {
            str = DESUtil.infoEncrypt(json);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Star gold rank body: for the same arguments, its keys and values match
     * jstrRequestOlympicInfo.
     */
    static String jstrRequestOlympicStarGoldRank(int reqType, String uid, String packageName, String packageEncryptStr) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);

            json.put("reqType", reqType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        json.toString();

        try {
            str = DESUtil.infoEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Contribution rank body for one star: the common fields, starId, and count fixed at 50 on
     * every request.
     */
    static String jstrRequestOlympicContributeRank(int reqType, String uid, String packageName, String packageEncryptStr, int starId) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);

            json.put("reqType", reqType);
            json.put("starId", starId);
            json.put("count", 50);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        json.toString();

        try {
            str = DESUtil.infoEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Player score upload: the common fields plus game type, nickname, car, medal counts, VIP
     * flags, level, the raw score and a derived combined score. The gloden and sliver parameters
     * are sent as goldNum and silverNum.
     */
    static String jstrRequestOlympicSetPlayerScore(int reqType, String uid, String packageName, String packageEncryptStr, int gloden, int sliver, int copper, int score, int carId, String nickName, int gameType,int level,int isVipThirty,int isVipSeven) {

        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);

            json.put("reqType", reqType);

            json.put("gameType", gameType);
            json.put("nickName", nickName);
            json.put("carId", carId);
            json.put("goldNum", gloden);
            json.put("silverNum", sliver);
            json.put("copperNum", copper);
            // The raw score argument is sent under distance, while the score key below holds the
            // weighted total.
            json.put("distance", score);
            json.put("isVIPSeven", isVipSeven);
            json.put("isVIPThirty", isVipThirty);

            // Combined score is 6000 per gold, plus 4000 per silver, plus 2000 per copper, plus
            // the raw score, sent as a string. For example, 2 gold, 1 silver, 3 copper and 500
            // give 12000+4000+6000+500 = "22500". The sum uses int arithmetic, so it wraps past
            // 2147483647.
            json.put("score", "" + (6000 * gloden + 4000 * sliver + 2000 * copper + score));
            json.put("level",level);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        json.toString();

        try {
            str = DESUtil.infoEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Olympic reward claim with the same keys as jstrRequestActivityGetRewards; the phoneNum
     * argument is sent under tel.
     */
    static String jstrRequestOlympicGetRewards(int reqType, String uid, String packageName, String packageEncryptStr, String realName, String address, String phoneNum, String qq, String email) {
        String str = "";
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("packageEncryptStr", packageEncryptStr);

            json.put("version", game_version);
            json.put("regionId", game_regionid);

            json.put("reqType", reqType);

            json.put("realName", realName);
            json.put("address", address);
            json.put("tel", phoneNum);
            json.put("qq", qq);
            json.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        json.toString();

        try {
            str = DESUtil.infoEncrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
