package com.raldador.tar2.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XButton;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionNode;
import a5game.motion.XSprite;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.UserData;
import com.raldador.race.view.HomeView;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.xui.components.StarRankBox;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XGSCombat extends XGSGameStateBase {

	public static int combat_state = 1; // 0 開賽  1 未報名 2 已報名 3 已完賽
	private XSprite aoyun_bg = null;
	private XButton btn_close = null;

	private int i_motion = 0;

	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	private XLabelAtlas gold_num = null;
	private XLabelAtlas diam_num = null;

	StarRankBox star_rank_box = null; //贡献排名   或者 日排名  或者冠军排名
	
	LinkedList<Role> drivers_list = new LinkedList<Role>();

	public void numUpdate()
	{
		gold_num.setString(UserData.instance().getGold()+"");
		diam_num.setString(UserData.instance().getDiam()+"");
		// A power of -1 shows the infinity sprite and hides the number.
		if(UserData.instance().getPower() == -1)
		{
			//无穷大
			XSprite power_num_infinity= new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			// Placed just right of the power icon, 7 px past its edge and 2 px lower.
			power_num_infinity.setPos(power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
			power_frame.addChild(power_num_infinity);
			
			power_num.setVisible(false);
		}
		else
			power_num.setString(UserData.instance().getPower()+"");
	}

	@Override
	public void onBackPressed() {
		// Back acts as the close button only when no component is open.
		if (this.components.isEmpty()) {
			actionPerformed(new XActionEvent(btn_close));
		}
	}

	@Override
	public void onAnimationFinish(XAnimationSprite sprite) {

	}

	@Override
	public void onMotionFinish(XMotion motion, XMotionNode node) {
		// i_motion counts motions still running.
		i_motion--;
	}
	
	
	public void refresh_ContributeBox(JSONObject s)//刷新排名框
	{
		// Drop the old box first so at most one rank box stays attached.
		if(star_rank_box != null)
		{
			star_rank_box.removeFromParent();
			star_rank_box = null;
		}
		// Without this key, or on a JSON error, the box stays null.
		if(s.has("contributeRankDoList"))//贡献排行榜
		{
			
			try {
				JSONArray array_gongxian = s.getJSONArray("contributeRankDoList");
				star_rank_box = new StarRankBox(this, drivers_list,2,array_gongxian);//2是贡献
				star_rank_box.olympic_state = combat_state;
				star_rank_box.setPos(-240, 60-20);				
				aoyun_bg.addChild(star_rank_box);	
				star_rank_box.xgscombat = this;
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
		
	}
	
	XSprite sign_pic = null;
	XLabelAtlas sign_pirce_num = null;
	int left_star_id = -1;//当前页面左边已登记参加冠军赛的车手id

	int right_star_id = -1;

	
	XSprite wodemingxing_pic_left = null;
	XSprite wodemingxing_pic_right = null;
	
	public void refresh_self()
	{
		// State 3 switches to the home view and returns before any info request is sent.
		if(combat_state == 3)//返回主界面
		{
			HomeView homeview = new HomeView();
			RaceActivity.getInstance().changeGameState(homeview);			
			return;
		}
		
		
		// Set before the request so it is already in place when the reply is handled.
		LibTournament.getInstance().xgscombat_selfrefresh = true;
		LibTournament.getInstance().httpRequestOlympicInfo();

		if(combat_state == 1)
		{
			if(UserData.instance().getIsSignedUp() == 0)//未报名
			{
				sign_pic.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_BAOMING2));
			}
			else//已报名
			{
				sign_pic.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_CHONGXIN));
			}
			// Price is 20 before signing up and 100 after.
			if(UserData.instance().getIsSignedUp() == 0)//未报名
			{
				sign_pirce_num.setString("20");
			}
			else//已报名
			{
				sign_pirce_num.setString("100");				
			}			
		}
		
		if(combat_state == 0)
		{			
			// Hide both markers first, so at most one shows: the side whose star id matches the
			// signed star.
			wodemingxing_pic_left.setVisible(false);
			wodemingxing_pic_right.setVisible(false);
			if(UserData.instance().getIsSignedUp() == 1)//已报名
			{
				if(left_star_id == UserData.instance().getSignedStarId())
					wodemingxing_pic_left.setVisible(true);
				else if(right_star_id == UserData.instance().getSignedStarId())
					wodemingxing_pic_right.setVisible(true);
			}
		}
		
	}
}
