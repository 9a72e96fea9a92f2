package com.raldador.tar2.xui.gamestate;

import a5game.common.XTool;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XSprite;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.UserData;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.xui.components.StarRankBox;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Combat screen for the star contest, refreshed from server JSON by fresh(). Star IDs come in two
 * forms. The server's starId counts from 1. AOYUNSAI_REN, RoleManager.getRole and
 * getSignedStarId() count from 0. left_star_id and right_star_id hold the 0-based form after the
 * first branch of fresh(), but the server form after the state 1 and state 3 branches.
 */
public class XGSCombat extends XGSGameStateBase {

	// 战斗状态   1 展示期   3 结算期 
	public static int combat_state = 1 ; 
	// 贡献榜 明星ID 
	public static int contribute_star_id = -1 ; 
	// 排名橱窗
	StarRankBox star_rank_box = null;
	// 选手队列
	LinkedList<Role> drivers_list = new LinkedList<Role>(); 
	// 规则文字 
	XLabel guize_text = null ; 
	// 剩余时间文字  
	XLabel remain_num = null ; 
	// 剩余时间 
	long left_time = 0 ; 
	// 金牌数目文字
	XLabelAtlas shejisai_goldnum_text = null ; 
	// 银牌数目文字
	XLabelAtlas shejisai_silnum_text = null ;
	// 铜牌数目文字  
	XLabelAtlas shejisai_copnum_text = null ; 
	
    // 左侧明星图片
	XSprite new_sign_leftstar_pic = null ; 
	// 右侧明星图片 
	XSprite new_sign_rightstar_pic = null ; 
	// 左侧明星ID
	int left_star_id = -1 ; 
	// 右侧明星ID
	int right_star_id = -1 ; 
	// 左侧的领先标识
	XSprite lingxian_pic_left = null ; 
	// 右侧的领先标识
	XSprite lingxian_pic_right = null ; 
	// 左侧的“我的明星”标识
	XSprite wodemingxing_pic_left = null ;
	// 右侧的"我的明星"标识
	XSprite wodemingxing_pic_right = null ; 
	// 左侧的选择 -- 金牌数目
	XLabelAtlas jinpaishu_text_left = null ; 
	// 右侧的选择 -- 金牌数目
	XLabelAtlas jinpaishu_text_right = null ; 
	// 左侧的选择 -- 银牌数目
	XLabelAtlas yinpaishu_text_left = null ; 
	// 右侧的选择 -- 银牌数目
	XLabelAtlas yinpaishu_text_right = null ; 
	// 左侧的选择 -- 铜牌数目
	XLabelAtlas tongpaishu_text_left = null ; 
	// 右侧的选择 -- 铜牌数目 
	XLabelAtlas tongpaishu_text_right = null ; 
	// 贡献榜文字 
    XLabel gongxianbang_text = null ;
	
	XLabelAtlas best_data1 = null ;// 最佳成绩 
	XLabelAtlas fenshu_left = null;
	XLabelAtlas fenshu_right = null;
	XSprite km1 = null;
	XSprite km4 = null;
	XSprite km5 = null;
	XLabelAtlas distance1 = null ;// 距离 
	XLabelAtlas distance4 = null ; 
	XLabelAtlas distance5 = null ; 
	XSprite fenshu = null;
	XSprite di = null ;
	XSprite chang = null ;
	XLabelAtlas count = null ;
	XSprite start_left = null ; 
	XSprite start_right = null ; 
	XSprite ku_left = null ; 
	XSprite ku_right = null ; 
	XSprite shuai_left = null ; 
	XSprite shuai_right = null ;
	
	
	/**
	 * 根据服务器数据刷新界面
	 */
	public void fresh(JSONObject json){

		// This branch runs when combat_state is 0, or in state 1 when the player has not signed
		// up. Every other case is split on combat_state 1 or 3 below.
		if(combat_state==0 || (UserData.instance().getIsSignedUp()==0 && combat_state==1)  ){
				try {
					String picurl = "" ;
					if(json.has("activityPicture")){
						picurl = json.getString("activityPicture");
					}
					// When activityPicture is absent, an empty URL is still passed here.
					LibTournament.getInstance().DownLoadPic(picurl , 1  ); 
	
					// getInt throws JSONException when a key is missing, so a missing field here
					// skips the rest of this block.
					json.getInt("activityId");
				    json.getInt("totalScore");
					json.getInt("starId");
					json.getInt("activityType");
					String rule = json.getString("rule");
					long limit_time = json.getLong("limitTime");
					JSONArray star_list = null ; 
					if(json.has("starList")){
						star_list = json.getJSONArray("starList");
						for (int i = 0; i < star_list.length(); i++) {
							JSONObject temp_star_json = star_list.getJSONObject(i);
							temp_star_json.getInt("signNum");
							int star_id = temp_star_json.getInt("starId");
							if(i==0){
								// Stored 0-based here, so it indexes AOYUNSAI_REN directly and
								// compares to getSignedStarId() without an offset. Only the first
								// two starList entries are shown.
								left_star_id = star_id - 1 ; 
								new_sign_leftstar_pic.setTexture(ResDefine.ChooseView.AOYUNSAI_REN[left_star_id]);
							}else if(i==1){
								right_star_id = star_id - 1 ; 
								new_sign_rightstar_pic.setTexture(ResDefine.ChooseView.AOYUNSAI_REN[right_star_id]);
							}
						}
					}
				
					JSONArray reward_list = null ; 
					if(json.has("rewardsList")){
						reward_list = json.getJSONArray("rewardsList");
						for (int i = 0; i < reward_list.length(); i++) {
							JSONObject temp_reward_json = reward_list.getJSONObject(i);
							temp_reward_json.getInt("itemNum");
							temp_reward_json.getInt("type");
							temp_reward_json.getInt("itemId");
						}
					}
					
					// 刷新活动规则 
					guize_text.setString(rule);
					guize_text.setPos(0, guize_text.getHeight()/2-15);
					// 剩余时间 
					left_time = limit_time ; 
					remain_num.setString(getTime(left_time));
					// 我的明星标识 
					if(UserData.instance().getIsSignedUp()==1){
						// Both IDs are 0-based in this branch, so the signed ID is compared as is.
						if(left_star_id==UserData.instance().getSignedStarId()){
							wodemingxing_pic_left.setVisible(true);
						}else if(right_star_id==UserData.instance().getSignedStarId()){
							wodemingxing_pic_right.setVisible(true);
						}
					}
					// -- 添加所有车手 
					for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
						Role temp = RoleManager.instance().getRole(i);
						// Appends to the existing list and does not clear it first.
						drivers_list.add(temp) ; 
					}
					// 明星排行榜橱窗
					star_rank_box = new StarRankBox(this, drivers_list, 0, star_list);
					star_rank_box.setPos(-205, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}else{
		    if(combat_state==1){
				// -- 展示期  
			    try {
					if(json.has("starList")){
						JSONArray star_list = json.getJSONArray("starList");
							for (int i = 0; i < star_list.length(); i++) {
								JSONObject temp_star_json = star_list.getJSONObject(i);
								temp_star_json.getInt("signNum");
								int star_id = temp_star_json.getInt("starId");
								if(i==0){
									// In this branch the ID stays in server form (1-based). Every
									// entry after the first overwrites the right ID.
									left_star_id = star_id ; 
								}else{
									right_star_id = star_id ; 
								}
							}
						}
				   if(json.has("starGoldRankDoList")){
						JSONArray gold_rank_list = json.getJSONArray("starGoldRankDoList");
						for (int i = 0; i < gold_rank_list.length(); i++) {
								JSONObject temp_star_json = gold_rank_list.getJSONObject(i);
								int star_id = temp_star_json.getInt("starId");
								int gold_num = temp_star_json.getInt("goldNum");
								int sil_num = temp_star_json.getInt("silverNum");
								int cop_num = temp_star_json.getInt("copperNum");
								int distance = temp_star_json.getInt("totalDistance");
								// A ranked star that matches neither side is ignored.
								if(star_id==left_star_id){
									// -- 领先标志 
									if(i==0){ 
										// Index 0 of starGoldRankDoList is the leading star.
										lingxian_pic_left.setVisible(true);
										lingxian_pic_right.setVisible(false);
									}
									// -- 我的明星
									if(UserData.instance().getSignedStarId()==left_star_id-1){
										wodemingxing_pic_left.setVisible(true);
										wodemingxing_pic_right.setVisible(false);
									}
									jinpaishu_text_left.setString(""+gold_num);
									yinpaishu_text_left.setString(""+sil_num);
									tongpaishu_text_left.setString(""+cop_num);
									// Score is gold*6000 + silver*4000 + copper*2000 + distance.
									// For example, 2 gold, 1 silver, 0 copper and distance 350
									// give 12000 + 4000 + 0 + 350 = 16350.
									fenshu_left.setString(""+( gold_num*6000 + sil_num*4000 + cop_num*2000 + distance )  );
									distance4.setString(""+distance);
									// Places the km sprite relative to the width of the distance
									// text.
									km4.setPos( distance4.getWidth()-10 , 0);
									// star_id - 1 turns the server ID into the 0-based texture
									// index.
									new_sign_leftstar_pic.setTexture(XTool.createImage(ResDefine.ChooseView.AOYUNSAI_REN[star_id-1]));
								}else if(star_id==right_star_id){
									// -- 领先标志 
									if(i==0){ 
										lingxian_pic_left.setVisible(false);
										lingxian_pic_right.setVisible(true);
									}
									// -- 我的明星
									if(UserData.instance().getSignedStarId()==right_star_id-1){
										wodemingxing_pic_left.setVisible(false);
										wodemingxing_pic_right.setVisible(true);
									}
									jinpaishu_text_right.setString(""+gold_num);
									yinpaishu_text_right.setString(""+sil_num);
									tongpaishu_text_right.setString(""+cop_num );
									new_sign_rightstar_pic.setTexture(XTool.createImage(ResDefine.ChooseView.AOYUNSAI_REN[star_id-1]));
									distance5.setString(""+distance );
									km5.setPos(  distance5.getWidth() -10 , 0);
									fenshu_right.setString(""+( distance + (gold_num*6000 + sil_num*4000 + cop_num*2000) ));
								}
						}
						// 根据分数文字的宽度缩放
						if( ( fenshu_left.getWidth()>235 && fenshu_left.getWidth()<255) ||  (fenshu_right.getWidth()>235 && fenshu_right.getWidth()<255) ){
							fenshu_left.setScale(0.70f);
							fenshu_right.setScale(0.70f);
						}else if( (fenshu_left.getWidth()>215 && fenshu_left.getWidth()<235) || (fenshu_right.getWidth()>215 && fenshu_right.getWidth()<235)){
							fenshu_left.setScale(0.75f);
							fenshu_right.setScale(0.75f);
						}else if( (fenshu_left.getWidth()>195 && fenshu_left.getWidth()<215) || (fenshu_right.getWidth()>195 && fenshu_right.getWidth()<215)){
							fenshu_left.setScale(0.80f);
							fenshu_right.setScale(0.80f);
						}else if( (fenshu_left.getWidth()>175 && fenshu_left.getWidth()<195) || (fenshu_right.getWidth()>175 && fenshu_right.getWidth()<195)){
							fenshu_left.setScale(0.9f);
							fenshu_right.setScale(0.9f);
						}else{
							fenshu_left.setScale(1f);
							fenshu_right.setScale(1f);
						}
						// - 如果玩家报名了 , 在贡献榜上显示 我报名的那个明星 . 如果没有 , 默认为排行第一的明星
						if(UserData.instance().getSignedStarId()!=-1){
							contribute_star_id = UserData.instance().getSignedStarId() ; 
						}else{
							// When the player has not signed up, the top-ranked star is used,
							// converted to 0-based. An empty rank list throws here.
							contribute_star_id = gold_rank_list.getJSONObject(0).getInt("starId")-1 ; 
						}
						// The server expects the 1-based ID, so 1 is added back.
						LibTournament.getInstance().httpRequestOlympicContributeRank(contribute_star_id+1);
						// getRole takes the 0-based ID.
						gongxianbang_text.setString( RoleManager.instance().getRole(contribute_star_id).getName() + "玩家贡献榜" );
					}
					if(json.has("myScore")){
						// -- 统计金银铜牌和距离 , 保存到用户数据
						int gold_count = 0 ; 
						int sil_count = 0 ; 
						int cop_count = 0 ; 
						int olympic_distance = 0 ;
						// Medal totals only count entries with gameType 3. Those entries also
						// drive the labels and the level display.
						JSONArray score = json.getJSONArray("myScore");
					    for (int i = 0; i < score.length(); i++) {
							JSONObject temp_score = score.getJSONObject(i);
							int gold_num = temp_score.getInt("goldNum");
							int sil_num = temp_score.getInt("silverNum");
							int cop_num = temp_score.getInt("copperNum");
							int game_type = temp_score.getInt("gameType");
							// Overwritten on every entry, so the last entry's distance is the one
							// saved below.
							olympic_distance = temp_score.getInt("distance");
							int olymiad_level = temp_score.getInt("level");
							if(game_type==3){
								shejisai_goldnum_text.setString(""+gold_num);
								shejisai_silnum_text.setString(""+sil_num);
								shejisai_copnum_text.setString(""+cop_num);
								gold_count += gold_num ; 
								sil_count += sil_num ; 
								cop_count += cop_num ; 
								distance1.setString(""+olympic_distance);
							    km1.setPos( distance1.getWidth()/2+10 , 0);	
								best_data1.setString(""+( gold_num*6000 + sil_num*4000 + cop_num*2000 + olympic_distance )  );
								fenshu.setPos( best_data1.getWidth()/2+10 , 0);	
								// A level of 0 is shown and stored as 1.
								if(olymiad_level==0){
									olymiad_level=1 ; 
								}
								UserData.instance().setOlympic_level( olymiad_level );
								count.setString(""+olymiad_level);
								// 根据等级的位数调整布局
								if(olymiad_level>=1 && olymiad_level<=9 )
								{
									di.setPos(  -count.getWidth()/2-15 , 4 );
								}else if(olymiad_level>=10 && olymiad_level<=99 )
								{
									di.setPos(  -count.getWidth()/2-16 , 4 );
								}else if( olymiad_level>=100 )
								{
									di.setPos(  -count.getWidth()/2-18 , 4 );
								}
								if(olymiad_level>=1 && olymiad_level<=9 )
								{
									chang.setPos(  count.getWidth()/2+15 , 4 );
								}else if(olymiad_level>=10 && olymiad_level<=99 )
								{
									chang.setPos(  count.getWidth()/2+16 , 4 );
								}else if(olymiad_level>=100 )
								{
									chang.setPos(  count.getWidth()/2+18 , 4 );
								}
							}
					    }
					    // Saved even when no gameType 3 entry exists, in which case all totals are
					    // 0.
					    UserData.instance().setGold_Medal(gold_count);
					    UserData.instance().setSil_Medal(sil_count);
					    UserData.instance().setCopper_Medal(cop_count);
					    UserData.instance().setOlympic_distance(olympic_distance);
					}
					    
					// -- 剩余时间 
				    if( json.has("limitTime")){
						// 剩余时间 
						left_time = json.getLong("limitTime");
						remain_num.setString(getTime(left_time));
				    }
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(combat_state==3){
			    // fresh_reward_layer is called after this try block, so it runs even when parsing
			    // throws.
			    try {
					if(json.has("starList")){
						JSONArray star_list = json.getJSONArray("starList");
					    for (int i = 0; i < star_list.length(); i++) {
							JSONObject temp_star_json = star_list.getJSONObject(i);
							temp_star_json.getInt("signNum");
							int star_id = temp_star_json.getInt("starId");
							if(i==0){
								left_star_id = star_id ; 
							}else{
								right_star_id = star_id ; 
							}
						}
					}
					// -- 刷新排行榜 				
					if(json.has("starGoldRankDoList")){
						JSONArray gold_rank_list = json.getJSONArray("starGoldRankDoList");
						for (int i = 0; i < gold_rank_list.length(); i++) {
								JSONObject temp_star_json = gold_rank_list.getJSONObject(i);
								int star_id = temp_star_json.getInt("starId");
								int gold_num = temp_star_json.getInt("goldNum");
								int sil_num = temp_star_json.getInt("silverNum");
								int cop_num = temp_star_json.getInt("copperNum");
								int distance = temp_star_json.getInt("totalDistance");
								if(star_id==left_star_id){
									// -- 领先标志 
									if(i==0){ 
										lingxian_pic_left.setVisible(true);
										lingxian_pic_right.setVisible(false);
										// When the left star leads, its start sprite shows and the
										// right side gets ku and shuai.
										start_left.setVisible(true);
										start_right.setVisible(false);
										ku_left.setVisible(false);
										ku_right.setVisible(true);
										shuai_left.setVisible(false);
										shuai_right.setVisible(true);
									}
									// -- 我的明星
									if(UserData.instance().getSignedStarId()==left_star_id-1){
										wodemingxing_pic_left.setVisible(true);
										wodemingxing_pic_right.setVisible(false);
									}
									jinpaishu_text_left.setString(""+gold_num);
									yinpaishu_text_left.setString(""+sil_num);
									tongpaishu_text_left.setString(""+cop_num );
									fenshu_left.setString(""+( distance + (gold_num*6000 + sil_num*4000 + cop_num*2000) ));
									new_sign_leftstar_pic.setTexture(XTool.createImage(ResDefine.ChooseView.AOYUNSAI_REN[star_id-1]));
								}else if(star_id==right_star_id){
									// -- 领先标志 
									if(i==0){ 
										lingxian_pic_left.setVisible(false);
										lingxian_pic_right.setVisible(true);
										start_left.setVisible(false);
										start_right.setVisible(true);
										ku_left.setVisible(true);
										ku_right.setVisible(false);
										shuai_left.setVisible(true);
										shuai_right.setVisible(false);
									}
									// -- 我的明星
									if(UserData.instance().getSignedStarId()==right_star_id-1){
										wodemingxing_pic_left.setVisible(false);
										wodemingxing_pic_right.setVisible(true);
									}
									jinpaishu_text_right.setString(""+gold_num);
									yinpaishu_text_right.setString(""+sil_num);
									tongpaishu_text_right.setString(""+cop_num );
									fenshu_right.setString(""+( distance + (gold_num*6000 + sil_num*4000 + cop_num*2000) ));
									new_sign_rightstar_pic.setTexture(XTool.createImage(ResDefine.ChooseView.AOYUNSAI_REN[star_id-1]));
								}
						}
						// - 如果玩家报名了 , 在贡献榜上显示 我报名的那个明星 . 如果没有 , 默认为排行第一的明星
						if(UserData.instance().getSignedStarId()!=-1){
							contribute_star_id = UserData.instance().getSignedStarId() ; 
						}else{
							contribute_star_id = gold_rank_list.getJSONObject(0).getInt("starId")-1 ; 
						}
						LibTournament.getInstance().httpRequestOlympicContributeRank(contribute_star_id+1);
						gongxianbang_text.setString( RoleManager.instance().getRole(contribute_star_id).getName() + "玩家贡献榜" );
					    }
					// -- 剩余时间 
					left_time = json.getLong("limitTime");
					remain_num.setString(getTime(left_time));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			    // -- 结算 
			    fresh_reward_layer(json);
			}
		}
	}
	
}
