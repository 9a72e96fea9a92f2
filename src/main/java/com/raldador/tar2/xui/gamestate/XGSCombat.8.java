package com.raldador.tar2.xui.gamestate;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XTool;
import a5game.motion.XLabelAtlas;
import a5game.motion.XSprite;
import android.graphics.drawable.Drawable;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.NameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.xui.components.VipNewLayer;

public class XGSCombat extends XGSGameStateBase {
    /**
     * Static, so every instance shares this state.
     */
    public static int combat_state = 1;
    public int vip_id_now;
	XSprite ren = null;
	XSprite yidengjiang_pic=null;
	XSprite sign_pic=null;
	XLabelAtlas sign_pirce_num=null;
	XSprite reward_download_jiangli_pic=null;
	XLabelAtlas jinpaishu_text_left=null;
	XLabelAtlas jinpaishu_text_right=null;   //左右两侧的数值
	XLabelAtlas yinpaishu_text_left=null;
	XLabelAtlas yinpaishu_text_right=null;
	XLabelAtlas tongpaishu_text_left=null;
	XLabelAtlas tongpaishu_text_right=null;
	
	XLabelAtlas fenshu_left=null;
	XLabelAtlas fenshu_right=null;
	XSprite km4=null;
	XSprite km5=null;
	XLabelAtlas distance4=null;
	XLabelAtlas distance5=null;
	
	XSprite gold_pic_left=null;
	XSprite sil_pic_left=null;
	XSprite cop_pic_left=null;
	XSprite gold_pic_right=null;
	XSprite sil_pic_right=null;
	XSprite cop_pic_right=null;    //奖牌图片

	    boolean rota=false; 
	
	public void setPic(String url, int bigBtnId) {
		try{
		// Picture id 1 is applied only in state 0, or in state 1 while the user is not signed up.
		// Id 3 is applied only in state 3. Any other pairing is ignored.
		if((bigBtnId==1)&&(combat_state==0 || (UserData.instance().getIsSignedUp()==0 && combat_state==1))){
			// If the file cannot be read, the exception is swallowed and the sprite keeps its old
			// texture.
			yidengjiang_pic.setTexture(drawableToBitmap(Drawable.createFromPath(url), 221 , 688));
		}else if((bigBtnId==3) && combat_state==3){
			reward_download_jiangli_pic.setTexture(drawableToBitmap(Drawable.createFromPath(url), 252, 83));
		}
		} catch (Exception e) {
		}

	}

	/**
	 * Each call flips rota, swapping between the medal view and the score view. The medal and
	 * score labels are used without null checks, so in state 1 they must already exist.
	 */
	public void show(){
		if(rota==false){

			if(combat_state==1) {
				fenshu_left.setVisible(false);
				gold_pic_left.setVisible(true);  //左侧奖牌
				jinpaishu_text_left.setVisible(true);   //左侧金牌数量
				sil_pic_left.setVisible(true);
				yinpaishu_text_left.setVisible(true);
				cop_pic_left.setVisible(true);
				tongpaishu_text_left.setVisible(true);

				gold_pic_right.setVisible(true);  //右侧奖牌
				fenshu_right.setVisible(false);
				jinpaishu_text_right.setVisible(true);   //右侧金牌数
				sil_pic_right.setVisible(true);
				yinpaishu_text_right.setVisible(true);
				cop_pic_right.setVisible(true);
				tongpaishu_text_right.setVisible(true);
			}

			if(distance4 != null){
				distance4.setVisible(true);
			}
			if(km4 != null) {
				km4.setVisible(true);
			}
			if(distance5 != null){
				distance5.setVisible(true);
			}
			if(km5 != null) {
				km5.setVisible(true);
			}

			rota=true;
		}
		else if(rota==true){
			if(combat_state==1) {
				fenshu_left.setVisible(true);
				gold_pic_left.setVisible(false);  //左侧奖牌
				jinpaishu_text_left.setVisible(false);   //左侧金牌数
				sil_pic_left.setVisible(false);
				yinpaishu_text_left.setVisible(false);
				cop_pic_left.setVisible(false);
				tongpaishu_text_left.setVisible(false);

				gold_pic_right.setVisible(false);  //右侧奖牌
				fenshu_right.setVisible(true);
				jinpaishu_text_right.setVisible(false);   //右侧金牌数
				sil_pic_right.setVisible(false);
				yinpaishu_text_right.setVisible(false);
				cop_pic_right.setVisible(false);
				tongpaishu_text_right.setVisible(false);
			}

			if(distance4 != null){
				distance4.setVisible(false);
			}
			if(km4 != null) {
				km4.setVisible(false);
			}
			if(distance5 != null){
				distance5.setVisible(false);
			}
			if(km5 != null) {
				km5.setVisible(false);
			}
			rota=false;
		}
	}
	/***********  报名入口及重新选人入口  **********/
	public void sign_up(int state){
		String name_temp = "";
		if (UserData.instance().getUserInfo().getUserName() != null && !UserData.instance().getUserInfo().getUserName().isEmpty())
			name_temp = UserData.instance().getUserInfo().getUserName();
		else
		{
			name_temp = NameConfig.instance().getRandomName();
			UserData.instance().setUserName(name_temp);
			UserData.instance().save();
		}
		// The server state is one higher than the local one, so state 0 is sent as 1.
		LibTournament.getInstance().httpRequestOlympicSignUp(state+1, name_temp);
	}
	
	public void sign_up_fresh(){
		if(UserData.instance().getIsSignedUp()==1){
			// The path is built from the signed-up id, so id 2 gives seleect_ren2.png.
			ren.setTexture("img/first_driver/seleect_ren" + UserData.instance().getSignedStarId()+".png");	
		}
		if(UserData.instance().getIsSignedUp()==0)
			sign_pic.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_BAOMING2));
		else
			sign_pic.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_CHONGXIN));
		// Shows 20 before sign-up and 100 for choosing again.
		if(UserData.instance().getIsSignedUp()==0)
			sign_pirce_num.setString("20");
		else
			sign_pirce_num.setString("100");
		numUpdate();
		if((combat_state==1) && (UserData.instance().getIsSignedUp()==1))
			refresh_self();
	}

	public void vipShow(){
		if(vip_id_now == 3 && UserData.instance().get7DaysGainNum() <= 0){//非vip
			// vip_state is static and must be set before the layer is built. Closing it refreshes
			// the counts through numUpdate.
			VipNewLayer.vip_state = 1;  //1为7日vip，2为30日vip
			VipNewLayer vipNewLayer = new VipNewLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent e) {
					numUpdate();
				}
			});
			addComponent(vipNewLayer);
		}
		if(vip_id_now == 1 && UserData.instance().get30DaysGainNum() <= 0){//非vip
			VipNewLayer.vip_state = 2;  //1为7日vip，2为30日vip
			VipNewLayer vipNewLayer = new VipNewLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent e) {
					numUpdate();
				}
			});
			addComponent(vipNewLayer);
		}
	}
	

}
