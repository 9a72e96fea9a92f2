/*
 * Builds and runs a modal shop overlay. In it the player picks an item, sets how many to buy, pays
 * with gold or diamonds and equips the item. init lays out the sprites, labels and buttons and
 * registers each button with the button group and with this listener. It ends with one
 * changeItemState call for the equipped item. Every later change (a PropBox selection, plus,
 * minus, equip or buy) goes back through changeItemState, which finds the item's list entry,
 * clamps the quantity and repaints the panel. Player data is read and written through the UserData
 * singleton.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.motion.XColorRect;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Color;
import android.widget.Toast;

import com.raldador.race.app.RaceActivity;
import com.raldador.race.componements.GameViewUI;
import com.raldador.race.data.AchiInfo2;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.service.Utils;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.ArrayList;

public class ShoppingLayer extends ComponentBase implements XActionListener,RaldaDorPayCallback{
	
	/**
	 * References to the shared item and achievement lists, taken from UserData when the layer is
	 * created. item_lists can hold several entries for one id, told apart by item_grade, which is
	 * why changeItemState searches it.
	 */
	ArrayList<ItemInformation> item_lists =  UserData.instance().item_lists;
	ArrayList<AchiInfo2> achi_list =  UserData.instance().achi_lists;
	
	/**
	 * Called with a null event on close and after a successful purchase, but only when signBtnShow
	 * is true.
	 */
	private XActionListener listener = null;
	private XButtonGroup buttons=new XButtonGroup();
	private XButton btn_close=null;
	private XSprite daoju03=null;//舞台底
	private XSprite  daoju02=null;//选取道具信息面板
	private XSprite lv=null;
	private XLabelAtlas outLv=null;
	private XSprite outName=null;
	private XLabel propIntr=null;
	private XSprite outPic=null;
	
	private XLabelAtlas eachcharge=null;
	private XSprite eachshoujia=null;
	private XSprite propInfo=null;
	private XLabelAtlas charge=null;
	private XSprite shoujia_jinbi=null;
	private XLabelAtlas propNum=null;
	private XButton btn_add=null;
	private XButton btn_reduce=null;
	private XButton takeProp=null;
	XSprite takeProp_txt=null;
	private XButton buyProp=null;
	/**
	 * Purchase quantity indexed by item id, so ids must stay below 20. init fills every slot with
	 * 3, and changeItemState keeps quantity plus owned count at or below 99.
	 */
	private int[] BuyItemNum= new int[20];
	/**
	 * Cleared by showText and set again when its tip animation ends. While it is false the plus
	 * and minus buttons do nothing.
	 */
	private boolean canTouch=true;
	private PropBox prop_box=null;

	private int itemID=0;//物品ID
	/**
	 * Index into item_lists of the entry whose grade equals the user's level for the current item.
	 * Price, buy_type and introduce are read from it. If no entry matches, the value from the
	 * previous call stays.
	 */
	private int itemGrade=0;
	
	/**
	 * When true, close and a successful purchase call the listener. When false, close sends
	 * message 6 to gsv instead, and equipping also calls GameViewUI.showLeftBtn.
	 */
	private boolean signBtnShow=true;
	
	GameViewUI ui=null;
	
	int roleid=-1;
	
	private GameStateView gsv=null;
	
	public ShoppingLayer(XActionListener listener,GameStateView gsv,
			boolean signBtnShow){
		super();
		this.listener=listener;
		this.gsv=gsv;
		this.signBtnShow=signBtnShow;
		// Runs last because init passes this.gsv to the PropBox it creates.
		init();
	}
	@Override
	public void actionPerformed(XActionEvent e) {
		// Closing informs either the listener or gsv, depending on signBtnShow, and then detaches
		// the layer.
		if(e.getSource() == btn_close) {
			if(signBtnShow==true){
				listener.actionPerformed(null);
			}else{
				if(gsv!=null){
					gsv.sendMessage(6, 0, 0,
							null);
				}		
			}
			removeFromParent();
		}
		else if(e.getSource() == btn_add) {
			if (canTouch) {
				changeItemState(prop_box.isCurrent(),1);
			}
		}
		else if(e.getSource() == btn_reduce) {
			if (canTouch) {
				changeItemState(prop_box.isCurrent(),-1);
			}
		}
		else if(e.getSource() == takeProp) {
			// Records the selection as the taken item. TakeItemID is skipped when the come-from
			// flag is 1. The closing changeItemState call with 0 only repaints, so the equip
			// button shows its equipped state.
			UserData.instance().setTakeItemID(prop_box.isCurrent());
			if(UserData.instance().getComeFromFlag()!=1){
				UserData.instance().TakeItemID(prop_box.isCurrent());
			}
			if(signBtnShow==false){
				GameViewUI.showLeftBtn(prop_box.isCurrent());
			}				
			changeItemState(prop_box.isCurrent(),0);
		}
		else if(e.getSource() == buyProp) {
			// At 99 owned nothing is bought. The Toast is posted through runOnUiThread because
			// Android toasts must be shown from the UI thread.
			if(UserData.instance().getItemCount(prop_box.isCurrent())==99){
					RaceActivity.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(Utils.getActivity(), "达到购买数量上限", Toast.LENGTH_SHORT).show();
						}
					});
			}else{
				// A quantity of zero, which the 99 clamp produces when the player already owns 99,
				// skips the purchase.
				if(BuyItemNum[prop_box.isCurrent()]>0){
					if (item_lists.get(itemGrade).buy_type==-1) {//buyType=-1 扣金币
						// addGold gets the negative total and returns whether the deduction went
						// through. For example, price 200 and quantity 3 call addGold(-600).
						if(UserData.instance().addGold(-1*item_lists.get(itemGrade).price*
								BuyItemNum[prop_box.isCurrent()])){

							UserData.instance().addItem(prop_box.isCurrent(),BuyItemNum[prop_box.isCurrent()]);
							if(signBtnShow==true){
								listener.actionPerformed(null);
							}
							// The quantity is read now, before the changeItemState call at the end
							// of this handler clamps it against the larger owned count. The
							// runnable then credits achievements with the amount actually bought.
							final int boughtNum=BuyItemNum[prop_box.isCurrent()];
							// Runs later on the UI thread. It shows the success toast, equips the
							// bought item and repaints.
							RaceActivity.getInstance().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(Utils.getActivity(), "购买道具成功", Toast.LENGTH_SHORT).show();
										UserData.instance().setTakeItemID(prop_box.isCurrent());

										if(UserData.instance().getComeFromFlag()!=1){
											UserData.instance().TakeItemID(prop_box.isCurrent());
										}
										changeItemState(prop_box.isCurrent(),0);
									// Every achievement whose item_type equals the bought item id
									// is credited with the bought quantity.
									for (int i = 0; i < achi_list.size(); i++){
										if (achi_list.get(i).item_type == prop_box.isCurrent()) {
											UserData.instance().addAchiStatistics(i, boughtNum);
										}
									}
									
								}
							});										
						}else{//没有足够的金币 
							//弹出提示框
							if(UserData.instance().diamond_buy_index!=0){
								CommScendLayer tips_comm=new CommScendLayer(CommScendLayer.STATE_GOLDLESS,
										0,null);
								getXGS().addComponent(tips_comm);
							}
							else{
								//购买金币
								int num=item_lists.get(itemGrade).price*
										BuyItemNum[prop_box.isCurrent()];
								// The dialog gets gold minus cost, which is negative here. For
								// example, 450 gold against a 600 cost passes -150.
								CommScendLayer tips_comm=new CommScendLayer(CommScendLayer.STATE_GOLDBUY,
										UserData.instance().getGold()-num,null);
								getXGS().addComponent(tips_comm);
							}
						}
					}else if(item_lists.get(itemGrade).buy_type==-2){//buyType=-2 扣钻石
						// Same flow as the gold branch, but it deducts diamonds through addDiam.
						// On failure it opens the diamond-buying dialog.
						if(UserData.instance().addDiam(-1*item_lists.get(
								itemGrade).price*BuyItemNum[prop_box.isCurrent()])){
							UserData.instance().addItem(prop_box.isCurrent(),BuyItemNum[prop_box.isCurrent()]);
							if(signBtnShow==true){
								listener.actionPerformed(null);
							}
							final int boughtNum=BuyItemNum[prop_box.isCurrent()];
							RaceActivity.getInstance().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(Utils.getActivity(), "购买道具成功", Toast.LENGTH_SHORT).show();
										UserData.instance().setTakeItemID(prop_box.isCurrent());
										if(UserData.instance().getComeFromFlag()!=1){
											UserData.instance().TakeItemID(prop_box.isCurrent());
										}
										changeItemState(prop_box.isCurrent(),0);
									for (int i = 0; i < achi_list.size(); i++){
										if (achi_list.get(i).item_type == prop_box.isCurrent()) {
											UserData.instance().addAchiStatistics(i, boughtNum);
										}
									}
								}
							});
						}else{//没有足够的钻石
							CommScendLayer tips_comm=new CommScendLayer(CommScendLayer.STATE_DIAMBUY,
									0,null);
							getXGS().addComponent(tips_comm);
						}
					}
				}
			}
			//刷新当前道具
			prop_box.fresh();
			changeItemState(prop_box.isCurrent(), 0);
		}
	}

	/**
	 * Points the panel at item id itemId and changes its purchase quantity by addNum (+1, -1, or 0
	 * to only repaint). The visuals are always refreshed. The quantity change stops at the first
	 * guard that fails, and later guards are then not checked.
	 */
	public void changeItemState(int itemId,int addNum) {
		//将道具ID转换	
		for (int i = 0; i < item_lists.size(); i++) {
			if (item_lists.get(i).getID()==itemId) {
				itemID=i;
				if (item_lists.get(i).item_grade==UserData.instance().getItemLevel(itemId)) {
					itemGrade=i;
					break;
				}
			}
		}

		// Runs before the owned count is read by the clamp below.
		if(UserData.instance().getItemCount(itemId)<=0){
			UserData.instance().addItem(itemId, 0);
		}
		// Keeps quantity plus owned count at or below 99. For example, owning 97 with a quantity
		// of 3 gives 100, so the quantity drops to 2.
		if ((BuyItemNum[itemId] + UserData.instance().getItemCount(itemId)) > 99) {
			BuyItemNum[itemId] = 99- UserData.instance().getItemCount(itemId);
		}
		// A buy_type of -2 prices in diamonds. Any other value shows gold icons, matching the
		// payment branches in actionPerformed.
		if (item_lists.get(itemGrade).buy_type==-2) {//buyType
			shoujia_jinbi.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_DIAMOND));
			eachshoujia.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_DIAMOND));
		}else {
			eachshoujia.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_GOLD));
			shoujia_jinbi.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_GOLD));
		}
		outName.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.SelectView.SELECT_AWARD_NAME[itemId]));
		// The stored level is shown plus one, so level 0 displays as 1. The label is repositioned
		// after setString because its width depends on the text.
		outLv.setString(new StringBuilder(""+(UserData.instance().getItemLevel(itemId)+1)).toString());
		outLv.setPos(lv.getPosX()+lv.getWidth()/2+outLv.getWidth()/2+3, lv.getPosY());
		outPic.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.SelectView.SELECT_AWARD[itemId]));
		propIntr.setString(item_lists.get(itemGrade).introduce);
		propIntr.setPos(daoju02.getWidth()/4-propIntr.getWidth()/2+5,
							outName.getPosY()+propIntr.getHeight()/2-10);
		
		//判断装备按钮状态;
		String path1="";
		String path2="";
		// The equip button uses status 3 and the equipped art when this item is the taken one, and
		// status 0 otherwise.
		if((UserData.instance().getTakeItemID()==itemId)){
			path1=ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI2_BTN;
			path2="img/shop/daoju_zhuangbei.png";
			takeProp.setStatus((byte) 3);
		}else{
			path1=ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI_BTN;
			path2=ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI;
			takeProp.setStatus((byte) 0);
		}
		takeProp.setTexture(XTextureCache.getInstance().getBitmap(path1));
		takeProp_txt.setTexture(XTextureCache.getInstance().getBitmap(path2));
		
		// A nonzero change may not take the quantity below 1. For example, 1 plus -1 gives 0 and
		// returns. A repaint with 0 is never stopped here.
		if((BuyItemNum[itemId] + addNum<1) && addNum!=0)
			return;
		// Keeps the total price within seven digits by refusing the change.
		if(item_lists.get(itemGrade).price*(BuyItemNum[itemId] + addNum)>9999999)
			return;
		// Only nonzero changes trigger the tip. A repaint call stays quiet even at the limit.
		if ((BuyItemNum[itemId] + addNum + UserData.instance().getItemCount(itemId)) > 99 && addNum!=0) {
			showText("数量已达上限!!!");
			return;
		}
		// The unit price is repositioned after setString for the same width reason as the level
		// label.
		BuyItemNum[itemId]+=addNum;
			propNum.setString(new StringBuilder(""
					+ BuyItemNum[itemId]).toString());
			eachcharge.setString(""+item_lists.get(itemGrade).price);
			eachcharge.setPos(-daoju02.getWidth()/4+eachcharge.getWidth()/2+3, eachshoujia.getPosY());
			charge.setString(""+item_lists.get(itemGrade).price * BuyItemNum[itemId]);
		
	}

	/**
	 * Advances the button group and the item selector with the base component every frame.
	 */
	public void cycle(float elapsed) {
		super.cycle(elapsed);
		if (buttons != null) {
			buttons.cycle();
		}
		if(prop_box!=null)
			prop_box.cycle(elapsed);
	}

	/**
	 * The base class gets the event first, then the buttons, then the selector. When the selector
	 * consumes the event, the panel is repainted for the newly current item.
	 */
	public boolean handleEvent(XMotionEvent e) {
		boolean flag = super.handleEvent(e);
		if (flag) {
			return true;
		}
		if (buttons != null) {
			if (buttons.handleEvent(e)) {
				return true;
			}
		}
		if(prop_box!=null){
			if(prop_box.handleEvent(e)){
				changeItemState(prop_box.isCurrent(),0);
				
			}
		}
		// Returns true on every path, so no touch passes through to anything under the overlay.
		return true;
	}
	/**
	 * 初始化
	 */
	public void init(){
		super.init();
		
		// Marks the shop-entry flag in UserData each time the layer is built.
		UserData.instance().setBtnGeted(ResDefine.STORE.COMEIN_SHOPPING);
		
		float center_x=ScreenManager.sharedScreenManager().getCenterX();
		float center_y=ScreenManager.sharedScreenManager().getCenterY();
		int width=(int) ScreenManager.sharedScreenManager().getWidth();
		int height=(int)ScreenManager.sharedScreenManager().getHeight();
		
		// Full-screen black rectangle at 60% alpha that dims the view behind. It is hidden on
		// low-end devices.
		XColorRect rect=new XColorRect(0, 0, width, height,Color.BLACK);
		this.addChild(rect);
		rect.setAlpha(0.6f);
		if(Debug.LOW_DEVICES){
			rect.setVisible(false);
		}
		
		//内容框
		XSprite daoju00=new XSprite("img/shop/daoju_bg00.png");
		daoju00.setPos(center_x,center_y+7);
		this.addChild(daoju00);
		XSprite daoju_title=new XSprite("img/shop/daoju_biaoti.png");
		daoju_title.setPos(0,-daoju00.getHeight()/2+daoju_title.getHeight()/2+8);
		daoju00.addChild(daoju_title);
		//关闭按钮
		btn_close=XButton.createImgsButton("img/shop/daoju_x.png");
		btn_close.setPos(daoju00.getWidth()/2-btn_close.getWidth()-14, -daoju00.getHeight()/2+7);
		btn_close.setActionListener(this);
		buttons.addButton(btn_close);
		daoju00.addChild(btn_close);
		
		//购买道具详细信息面板
		daoju02=new XSprite("img/shop/daoju_bg02.png");
		daoju02.setPos(daoju02.getWidth()*0.8f-8, -daoju02.getHeight()/2+36);
		daoju00.addChild(daoju02);
		
		//舞台底面板
		daoju03=new XSprite("img/shop/daoju_bg03.png");
		daoju03.setPos(-daoju03.getWidth()/2+68, 20);
		daoju00.addChild(daoju03);
		//道具选择框
		prop_box=new PropBox(this.gsv,this);
		prop_box.setPos(-daoju03.getWidth()/2, -daoju03.getHeight()/2+10);
		daoju03.addChild(prop_box);
		
		//道具名称
		String path=ResDefine.SelectView.SELECT_AWARD_NAME[0];

		outName=new XSprite(path);
		outName.setPos(-daoju02.getWidth()/4-14, -daoju02.getHeight()/2+25);
		daoju02.addChild(outName);
		//道具等级标签
		path=ResDefine.SUMMARY.SUMMARY_LV;
		lv=new XSprite(path);
		lv.setPos(outName.getPosX()-outName.getWidth()/2+lv.getWidth(), outName.getPosY()+22);
		daoju02.addChild(lv);
		//道具等级
		path=ResDefine.SelectView.SUMMARY_TEXT;
		outLv=new XLabelAtlas(48,
		path,"0", 12);
		outLv.setPos(lv.getPosX()+lv.getWidth()/2+outLv.getWidth()/2+3, lv.getPosY());
		daoju02.addChild(outLv);
		//道具详情
		propIntr=new XLabel("只有8个道具！！！！！！！！！！！！！！！！"
				, 18);
		propIntr.setMaxWidth(107);
		propIntr.setColor(21117);
		propIntr.setPos(daoju02.getWidth()/4-propIntr.getWidth()/2+5,
							outName.getPosY()+propIntr.getHeight()/2-15);
		daoju02.addChild(propIntr);
		//道具图标
		path = ResDefine.SelectView.SELECT_AWARD[0];
		outPic=new XSprite(path);
		outPic.setPos(-daoju02.getWidth()/4-2, 0);
		daoju02.addChild(outPic);
		//道具售价金币图标
		path=ResDefine.HOMEVIEW.JIDI_GOLD;
		eachshoujia=new XSprite(path);
		eachshoujia.setPos(-daoju02.getWidth()/4-eachshoujia.getWidth()/2, daoju02.getHeight()/2-30);
		daoju02.addChild(eachshoujia);
		//道具售价
		path=ResDefine.SelectView.SUMMARY_TEXT;
		eachcharge=new XLabelAtlas(48, path, ""+item_lists.get(0).price, 12);
		eachcharge.setPos(-daoju02.getWidth()/4+eachcharge.getWidth()/2+3, eachshoujia.getPosY());
		daoju02.addChild(eachcharge);
		
		
		
		// Every item starts at a quantity of 3. Only slot 0 is clamped here, because the other
		// slots are clamped when changeItemState first visits them.
		for (int i = 0; i < BuyItemNum.length; i++) {
			BuyItemNum[i] = 3;
		}
		if ((BuyItemNum[0] + UserData.instance().getItemCount(0)) > 99) {
			BuyItemNum[0] = 99 - UserData.instance().getItemCount(0);;
		}
		XSprite daoju05=new XSprite("img/shop/daoju_shoujia.png");
		daoju05.setAnchorPoint(0f, 0.5f);
		daoju05.setPos(daoju00.getWidth()/2-daoju05.getWidth()-50, 60);
		daoju00.addChild(daoju05);
		//取得售价
		shoujia_jinbi=new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
		shoujia_jinbi.setPos(87, -3);
		daoju05.addChild(shoujia_jinbi);
		// Starting labels show item 0. The changeItemState call at the end of init replaces them
		// with the equipped item.
		charge=new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, ""+item_lists.get(0).price*BuyItemNum[0], 12);
		charge.setPos(daoju05.getWidth()/2+25, -3);
		daoju05.addChild(charge);
		
		//购买数量
		XSprite daoju_price=daoju05;
		daoju05=new XSprite("img/shop/daoju_shuliang.png");
		daoju05.setAnchorPoint(0f, 0.5f);
		daoju05.setPos(daoju_price.getPosX()+23,daoju_price.getPosY()+45);
		daoju00.addChild(daoju05);
		
		//数量增加按钮
		btn_add=XButton.createNoImgButton(-30,-20, 35, 35);
		btn_add.setActionListener(this);
		buttons.addButton(btn_add);
		daoju05.addChild(btn_add);
		//数量减少按钮
		btn_reduce=XButton.createNoImgButton(-135,-20,35, 35);
		btn_reduce.setActionListener(this);
		buttons.addButton(btn_reduce);
		daoju05.addChild(btn_reduce);
		//数量显示
		propNum=new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, String.valueOf(BuyItemNum[0])
				, 12);
		propNum.setPos(daoju05.getWidth()/2+30, -2);
		daoju05.addChild(propNum);
		//装备按钮
		takeProp=XButton.createImgsButton(ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI_BTN);
		takeProp.setPos(96, 131);
		takeProp.setActionListener(this);
		buttons.addButton(takeProp);
		daoju00.addChild(takeProp);
		//装备文字
		takeProp_txt=new XSprite(ResDefine.UPGRADEVIEW.CARPORT_ZHUANGBEI);
		takeProp_txt.setPos(takeProp.getWidth()/2-1, takeProp.getHeight()/2);
		takeProp.addChild(takeProp_txt);
		//购买按钮
		buyProp=XButton.createImgsButton(ResDefine.UPGRADEVIEW.CARPORT_GAIZHUANG_BTN);
		buyProp.setPos(buyProp.getWidth()/2+70+45, 131);
		buyProp.setActionListener(this);
		buttons.addButton(buyProp);
		daoju00.addChild(buyProp);
		//购买文字
		daoju05=new XSprite("img/shop/daoju_goumai.png");
		daoju05.setPos(buyProp.getWidth()/2-1, buyProp.getHeight()/2-1);
		buyProp.addChild(daoju05);
		
		// Must stay last, because changeItemState touches nearly every widget built above.
		changeItemState(UserData.instance().getTakeItemID(), 0);
	}
	
	/**
	 * Shows a floating tip over the centre of the screen and blocks the plus and minus buttons
	 * until its animation finishes.
	 */
	public void showText(String text){
		canTouch = false;
		XLabel tip_text = new XLabel(text, 22);
		tip_text.setColor(Color.BLACK);
		tip_text.setPos(ScreenManager.sharedScreenManager().getCenterX()-tip_text.getWidth()/2,
				ScreenManager.sharedScreenManager().getCenterY()+80);
		tip_text.setAlpha(0);
		this.addChild(tip_text);
		
		XFadeTo fade_to=new XFadeTo(0.1f, 1);
		
		// Starts 80 pixels below the screen centre and rises to the centre over one second after a
		// 0.1-second fade-in, then fades out over 1.5 seconds.
		XMoveTo move_to =new XMoveTo(1, tip_text.getPosX(), ScreenManager.sharedScreenManager().getCenterY());
		
		XFadeTo fadet_to=new XFadeTo(1.5f, 0);
		//动画结束后恢复触摸
		XDelayTime complete=new XDelayTime(0);
		complete.setDelegate(new XMotionDelegate() {
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				canTouch = true;
			}
		});	
		// XSequence takes two motions, so the four steps are nested pairwise to run in order.
		XSequence taga=new XSequence(fade_to, move_to);
		taga=new XSequence(taga, fadet_to);
		taga=new XSequence(taga, complete);
		tip_text.runMotion(taga);
	}
	@Override
	public void onSuccess(int code) {
	}
	@Override
	public void onFaild(int code) {
	}
}
