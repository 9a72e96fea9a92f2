package com.raldador.tar2.xui.gamestate;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.UserData;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.StarRankBox;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tournament schedule screen. It shows the rules while sign-up is open and the player's rank and
 * rewards afterwards.
 */
public class XGSCombat extends XGSGameStateBase{
		
		// 全局:当前赛程状态
		public static int combat_state = 1;
		private XButtonGroup buttons = new XButtonGroup();
		// 段位框组件
		StarRankBox star_rank_box = null;
		XNode rule_node = null;// 规则容器包
		XLabel guize_text = null;// 规则内容文本
		// 获奖时的label
		XLabel reward_nickname = null;
		XLabelAtlas reward_rank_text = null;
		XButton reward_gain_btn = null;
		XLabelAtlas reward_gold_num_text = null;
		XLabelAtlas reward_sil_num_text = null;
		XLabelAtlas reward_cop_num_text = null;
		XLabelAtlas reward_score_text = null;
		XSprite reward_player_rolepic = null;/// 人物头像
		XSprite aoyun_lingqu_bg =  null;
		XSprite reward_download_jiangli_pic = null;
		// 我的明星宣传图
		XSprite  wodemingxing_pic_left = null;
		XSprite  wodemingxing_pic_right = null;
		// 填写信息按钮
		XButton tianxiexinxi_btn = null;
		
		GetDialog congr_d;// 恭喜获得 荣誉
		// 本赛程 荣誉奖励列表 (虚拟奖励)
		Vector<String> award_itemId_list = new Vector<String>();
		Vector<String> award_itemNum_list = new Vector<String>();
		private boolean is_has_shiwu_reward = false;
		/** 文字的滚动**/
		private boolean b_move = false;
		private boolean b_move2 = false;
		private float now_point_x = 0;
		private float start_point_x = 0;
		private float end_point_x = 0;
		
		/**
		 * 根据排名数据 刷新奖励界面
		 * @param object
		 */
		public void fresh_reward_layer(JSONObject object)
		{
			// Any missing key throws and silently ends the refresh. Widgets already set keep their
			// new values, and the rest keep their old ones.
			try{
				int _rank = object.getInt("rankNum");
				if(_rank==0&&combat_state==3)
				{
					wodemingxing_pic_left.setVisible(false);
					wodemingxing_pic_right.setVisible(false);
					reward_download_jiangli_pic.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_MEICANJIA_TEXT));
				}
				
				String _nickname = object.getString("nickName");// 玩家的昵称
				String _score = object.getString("totalScore");//总积分
				int _star_id = object.getInt("starId");//星级
				int _gold_num = object.getInt("totalGoldNum");
				int _sil_num = object.getInt("totalSilverNum");
				int _cop_num = object.getInt("totalcCopperNum");
				if(object.has("rewardsList"))
				{
					JSONArray archive_arr = object.getJSONArray("rewardsList");// 我的荣誉
					for (int i = 0; i < archive_arr.length(); i++) {
						JSONObject archive_obj = archive_arr.getJSONObject(i);
						int _itemNum = archive_obj.getInt("itemNum");//奖励的数量
						int _itemId = archive_obj.getInt("itemId");//道具编号
						int _type = archive_obj.getInt("type");//奖励类型，0代表虚拟物品，1代表实体物品
						if(_type==0)
						{// 虚拟物品
							//存储 itemId itemNum 数组 ;领取操作 id 数量 传递的是字符串
							award_itemId_list.add(""+_itemId);
							award_itemNum_list.add(""+_itemNum);
							// 领取按钮 显示
							if(UserData.instance().getOlympicIsRewardGained()==0)
							{
								reward_gain_btn.setStatus((byte)0);
								reward_gain_btn.setVisible(true);
								aoyun_lingqu_bg.setVisible(true);
							}
						}
						if(_type==1)
						{// 如果是实物
							// This flag is set here but never reset in this method, so it carries
							// over between refreshes.
							is_has_shiwu_reward = true;
						}
				    }// for(JSONArray)
					
					// 奖励列表为空时 隐藏按钮
					if(archive_arr.length()==0)
					{
						// 领取按钮 隐藏
						reward_gain_btn.setStatus((byte)3);
						reward_gain_btn.setVisible(false);
						aoyun_lingqu_bg.setVisible(false);
					}
				}else{
					// 领取按钮 隐藏
					reward_gain_btn.setStatus((byte)3);
					reward_gain_btn.setVisible(false);
					aoyun_lingqu_bg.setVisible(false);
				}
				
				/*
				"rewardPicture" 是实物奖励的页面图片
				 */
				if(object.has("rewardPicture"))
				{
					String tem_string = object.getString("rewardPicture");
					if(tem_string.isEmpty())
					{
					}else{
						LibTournament.getInstance().DownLoadPic(
								object.getString("rewardPicture"), 3);
					}
				}
				// 显示昵称和排名
				reward_nickname.setString(_nickname);
				reward_rank_text.setString(""+_rank);
				// 已领取荣誉或领取按钮不可见时, 处理"填写信息"按钮
				if(UserData.instance().getOlympicIsRewardGained()!=0||!reward_gain_btn.getVisible())
				{
					if(!is_has_shiwu_reward)
					{
						tianxiexinxi_btn.setStatus((byte)3);
					}else{
						// 如果是实物, 显示填写信息
						if(is_has_shiwu_reward)
						{
							tianxiexinxi_btn.setVisible(true);
						}
					}
				}
				// 星级显示
				if(_star_id>1)
				{
					// 人物头像图片
					reward_player_rolepic.setTexture("img/new_teach/ren_mini"+(_star_id-1)+".png");
				}
				
				reward_gold_num_text.setString(""+_gold_num);
				reward_sil_num_text.setString(""+_sil_num);
				reward_cop_num_text.setString(""+_cop_num);
				reward_score_text.setString(_score);
			}catch(JSONException e){}
			
		}
	
	
	/**
	 * The order is super, button group, reward dialog, the two drags, then the rank box.
	 */
	@Override
	public boolean handleEvent(XMotionEvent xe) {
		// 父类处理
		if(super.handleEvent(xe))
			return true;
		// 1.按钮组控件处理
		if (  buttons!= null )
            if ( buttons.handleEvent(xe) )
                return true ;
		// 2. 获得荣誉
		if ( congr_d!= null )
			if ( congr_d.handleEvent(xe) )
				return true ;
		// 1.规则容器拖动 (0:按下 2:移动 1:抬起)
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 0
				&&XTool.isPointInRect(xe.getX(),xe.getY() , 500,0, 300, 370))
		{
			// Despite the x names, these fields hold Y. Both drags scroll vertically and share
			// them.
			now_point_x = start_point_x = (float)xe.getY();
			b_move = true;
			return true;
		}
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 2&&b_move)
		{
			float _move_y =  xe.getY()-now_point_x;
			now_point_x = xe.getY();
			if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1)))
			{
				// The node stays between -450 and 0. The range is checked before the move is
				// applied, so one large step can overshoot it.
				if((rule_node.getPosY()>(-450)&&_move_y<0)||
					(rule_node.getPosY()<0&&_move_y>0))
				{
					rule_node.setPosY(_move_y+rule_node.getPosY());
				}
			}
			return true;
		}
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 1&&b_move)
		{
			end_point_x = (float)xe.getY();
			float distance = 0; 
			distance = end_point_x-start_point_x;
			b_move = false;
			return true;
		}
		// 2.规则文本拖动
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 0
				&&XTool.isPointInRect(xe.getX(),xe.getY() , 0,370, 600, 370))
		{
			now_point_x = start_point_x = (float)xe.getY();
			b_move2 = true;
			return true;
		}
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 2&&b_move2)
		{
			float _move_y =  xe.getY()-now_point_x;
			now_point_x = xe.getY();
			if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1)))
			{
				// The text may move up to half its height minus 15 either way from 0. It can
				// overshoot by one step in the same way.
				if((guize_text.getPosY()>(-(guize_text.getHeight()/2)+15)&&_move_y<0)||
					(guize_text.getPosY()<(guize_text.getHeight()/2-15)&&_move_y>0))
				{
					guize_text.setPosY(_move_y+guize_text.getPosY());
				}
			}
			return true;
		}
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 1&&b_move2)
		{
			end_point_x = (float)xe.getY();
			float distance = 0; 
			distance = end_point_x-start_point_x;
			b_move2 = false;
			return true;
		}
		if (star_rank_box!= null )
			if ( star_rank_box.handleEvent(xe ))
				return true ;
		// Every event is reported as handled, even one that no branch used.
		return true;
	}// 触屏处理
	

}
