/*
 * Builds and drives a modal activity panel that offers a gift for owning the last car type, opens
 * a contact-details form, and links to the welfare and treasure-hunt screens. init() lays out the
 * sprites, shows a "connecting" overlay and asks LibTournament for the activity status. When the
 * reply arrives, the public state fields are set and fresh() or noActivity() turns them into
 * textures, button states and the gift count. Taps come back through actionPerformed(). Text entry
 * is handed to Android dialogs on the UI thread, and each confirmed value is written both to a
 * label and to UserData. The details are submitted from UserData, and the result is reported
 * through noticeTip().
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.motion.XColorRect;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSprite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.data.GameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.pay.CombatGame;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.service.Utils;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBaseLayer extends ComponentBase implements XActionListener, RaldaDorPayCallback{

	
	/**
	 * Receives actionPerformed(null) whenever this panel closes, and again when a treasure hunt
	 * opened from here reports back.
	 */
	private XActionListener listener = null;
	
	/**
	 * Three side tabs: index 0 has no action, index 1 opens the welfare layer and index 2 opens
	 * the treasure hunt.
	 */
	private XButton activity_btn[] = new XButton[3];
	
	/**
	 * Static, so every instance shares it; when it is 0, init() starts the background invisible
	 * and at scale 0, then fades and scales it in.
	 */
	public static int move_state;
	
	/**
	 * 相关按钮组
	 */
	private XButtonGroup buttonGroup = new XButtonGroup();
	
	/**
	 * 活动背景
	 */
	private XSprite activityBg = null;
	
	/**
	 * 关闭
	 */
	private XButton btn_close = null;
	
	/**
	 * 新手福利
	 */
	XNode container = null;
	
	/**
	 * 新手赢大礼
	 */
	private XLabel giftNum = null;
	
	/**
	 * 按钮
	 */
	private XButton notice_btn = null;

	private XSprite notice_txt = null;
	

	/**
	 * Static field that records which contact field was tapped last (1 phone, 2 QQ, 3 address, 4
	 * contact person); showInputDialog copies it before posting work to the UI thread.
	 */
	static int input_kind = 0;
	
	/**
	 * 活动状态
	 */
	public boolean finishGet = false;
	/**
	 * Status values read by fresh(): isOver 1 hides the overlay; isOver 0 shows "0" gifts and,
	 * when nothing has been uploaded, ends the activity view. isUploaded 1 or finishGet true
	 * selects the already-claimed texture.
	 */
	public int isOver = 0;
	public int isUploaded = 0;
	public int receiveGiftNum = 0;
	public int giftSurplusNum = 0;
	
	/**
	 * 填写信息
	 */
	XNode tianxiexinxiNode = null;
	
	XButton xinxi_queding_btn = null;
	
	XButton shoujihaoma_btn = null;
	
	XButton QQhaoma_btn = null;
	
	XButton lianxidizhi_btn = null;
	
	XButton lianxiren_btn = null;
	
	XButton xinxi_close = null;
	
	XLabel shoujihao_text = null;
	
	XLabel QQhao_text = null;
	
	XLabel lianxidizhi_text = null;
	
	XLabel lianxiren_text = null;
	
	/**
	 * Holds the text being edited: it is preloaded from UserData before the dialog opens and
	 * overwritten with the trimmed result on OK.
	 */
	String code = "";

	/**
	 * 信息
	 */
	String QQ = "";
	String PhoneNum = "";
	String Address = "";
	String LianxiRen = "";
	
	XSprite connecting_bg1 = null;
	XSprite connecting_bg2 = null;
	XSprite connecting_text = null;
	XSprite connecting_circle = null;
	
	/**
	 * Dialog titles and hints, indexed by input_kind minus one; showInputDialog refills them on
	 * every call.
	 */
	public String txt[] = new String[4];
	
	public ActivityBaseLayer(XActionListener _listener)
	{
		listener = _listener;
		
		// Runs after the field initializers, so giftSurplusNum is still 0 and the gift label first
		// reads "0" until fresh() replaces it.
		init();
	}
	
	@Override
	public void init() {	
		super.init();
		// Records in UserData that this panel has been entered.
		UserData.instance().setBtnGeted(ResDefine.STORE.COMEIN_ACTIVITYLAYER);
		float cx = ScreenManager.sharedScreenManager().getCenterX();
		float cy = ScreenManager.sharedScreenManager().getCenterY();
		//背景
		XColorRect colorRect = new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(),(int)ScreenManager.sharedScreenManager().getHeight(), 0xFF000000);
		this.addChild(colorRect);
		colorRect.setAlpha(0.6f);
		if(Debug.LOW_DEVICES)colorRect.setVisible(false);
		
		activityBg = new XSprite(ResDefine.ActivityView.ACTIVITY_BG);
		activityBg.setPos(cx, cy + 15);
		if (move_state==0) {
			activityBg.setAlpha(0);
		}
		this.addChild(activityBg);
		//活动小X
		btn_close = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_X);
		// Children of activityBg are placed from its centre, so half-width and half-height offsets
		// reach its corners; the touch range is widened to 70x70, starting 15 pixels before the
		// image.
		btn_close.setPos(activityBg.getWidth() / 2 - btn_close.getWidth() - 17,-activityBg.getHeight() / 2 + 17);
		btn_close.setTouchRange(-15,-15, 70, 70);
		btn_close.setActionListener(this);
		buttonGroup.addButton(btn_close);
		activityBg.addChild(btn_close);
		//新手福利
		container = new XNode();
		container.init();
		container.setContentSize(585, 370);
		container.setPos(-activityBg.getWidth() / 2 + 162,-activityBg.getHeight() / 2 + 56);
		activityBg.addChild(container);
		//豪车图
		XSprite haoche = new XSprite(ResDefine.ActivityView.ACTIVITY_HAOCHE);
		haoche.setPos(container.getWidth() / 2, container.getHeight() / 2);
		container.addChild(haoche);
		//礼物数量
		giftNum = new XLabel(giftSurplusNum + "", 20, 4);
		giftNum.setColor(0xB51F00);
		giftNum.setPos(container.getWidth() - 70, container.getHeight() - 83);
		container.addChild(giftNum);
		
		//领取新手赢大礼按钮
		notice_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
		notice_btn.setPos(container.getWidth() - notice_btn.getWidth() - 10, container.getHeight() - notice_btn.getHeight() - 11);
		notice_btn.setActionListener(this);
		buttonGroup.addButton(notice_btn);
		container.addChild(notice_btn);
		//按钮文本
		notice_txt = new XSprite(ResDefine.ActivityView.ACTIVITY_MAIHAOCHE);
		notice_txt.setPos(notice_btn.getWidth() / 2, notice_btn.getHeight() / 2 - 1);
		notice_btn.addChild(notice_txt);
		
		//按钮
		for (int i = 0; i < activity_btn.length; i++) {
			if (i == 0) {//领取劵
				activity_btn[i] = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_1_BTN);
			} else {
				activity_btn[i] = XButton.createImgsButton(ResDefine.ActivityView.ACTIVITY_2_BTN);
			}
			// Tabs stack downward from the top-left, each 1.1 button heights below the previous
			// one; with a 60-pixel button the offsets are 0, 66 and 132.
			activity_btn[i].setPos(-activityBg.getWidth() / 2 + 30 - 5,
					-activityBg.getHeight() / 2 + 70 + activity_btn[i].getHeight() * 1.1f * i);
			activity_btn[i].setActionListener(this);
			buttonGroup.addButton(activity_btn[i]);
			activityBg.addChild(activity_btn[i], 2);
		}
		//活动
		XSprite caipiao = new XSprite(ResDefine.MoneyBuyView.CAIPIAO);
		caipiao.setPos(activity_btn[2].getWidth() / 2, activity_btn[2].getHeight() / 2);
		activity_btn[2].addChild(caipiao);
		
		XSprite fuli = new XSprite(ResDefine.MoneyBuyView.FULI);
		fuli.setPos(activity_btn[1].getWidth() / 2, activity_btn[1].getHeight() / 2);
		activity_btn[1].addChild(fuli);
		//连接网络
		netConnecting();
		//缩放
		XFadeTo fadeTo = new XFadeTo(0.2f, 1.0f);
		XScaleTo scaleTo = new XScaleTo(0.2f, 1.0f);
		// Both motions run together over 0.2, taking the panel from alpha 0 and scale 0 up to 1.
		if (move_state == 0) {
			activityBg.setScale(0);
			activityBg.runMotion(fadeTo);
			activityBg.runMotion(scaleTo);
		}
		

	//查看活动开放状态	
	LibTournament.getInstance().httpActivityRequestCheckStatus(1);
		
		}
	
	/**
	 * 网络连接
	 */
	public void netConnecting() {
		// On the first call the three overlay sprites are created and attached; on later calls the
		// existing sprites are made visible again. In both cases notice_btn goes to status 3,
		// which is the status this class uses while the panel is busy.
		try {
			float cx = ScreenManager.sharedScreenManager().getCenterX();
			float cy = ScreenManager.sharedScreenManager().getCenterY();
			if (connecting_bg1 == null) {
				connecting_bg1 = new XSprite(ResDefine.WELFAREVIEW.SHANGCHENG_LIANWANG2);
				connecting_bg1.setScaleX(1.01f);
				connecting_bg1.setPos(activityBg.getWidth() / 2 - 319 + 4, activityBg.getHeight() / 2 - 193 - 4 + 1);
				activityBg.addChild(connecting_bg1);

				connecting_text = new XSprite(ResDefine.WELFAREVIEW.SHANGCHENG_LIANWANG);
				connecting_text.setPos(60, 45);
				activityBg.addChild(connecting_text);

				connecting_circle = new XSprite(ResDefine.COMM.WAITING_BAR_TEX);
				connecting_circle.setPos(60, -20);
				activityBg.addChild(connecting_circle);
			} else {
				if (connecting_bg1 != null) {
					connecting_bg1.setVisible(true);
				}
				if (connecting_bg2 != null) {
					connecting_bg2.setVisible(true);
				}
				if (connecting_text != null) {
					connecting_text.setVisible(true);
				}
				if (connecting_circle != null) {
					connecting_circle.setVisible(true);
				}
			}
			notice_btn.setStatus((byte) 3);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 连接成功
	 * @param value
	 */
	public void netConnectSucceed(boolean value) {
		// true hides the overlay and sets notice_btn to status 0; false shows the overlay again
		// and puts the button back to status 3. Any exception is printed and otherwise ignored.
		try {
			if (value) {
				if (connecting_bg1 != null) {
					connecting_bg1.setVisible(false);
				}
				if (connecting_text != null) {
					connecting_text.setVisible(false);
				}
				if (connecting_circle != null) {
					connecting_circle.setVisible(false);
				}
				notice_btn.setStatus((byte) 0);
			} else {
				if (connecting_bg1 != null) {
					connecting_bg1.setVisible(true);
				}
				if (connecting_bg2 != null) {
					connecting_bg2.setVisible(true);
				}
				if (connecting_text != null) {
					connecting_text.setVisible(true);
				}
				if (connecting_circle != null) {
					connecting_circle.setVisible(true);
				}
				float cx = ScreenManager.sharedScreenManager().getCenterX();
				float cy = ScreenManager.sharedScreenManager().getCenterY();
				notice_btn.setStatus((byte) 3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 *刷新活动状态
	 */
	public void fresh() {
		// Index size()-1 is the last configured car type. If it is unlocked and nothing is
		// uploaded or claimed, the claim texture is shown. If it is locked and nothing is
		// uploaded, the buy-car texture is shown. Otherwise, when uploaded or finishGet is set,
		// the claimed texture is shown; an unlocked car with finishGet true falls through to that
		// last case.
		if (UserData.instance().isCarUnlocked(GameConfig.instance().carTypes.size() - 1) && isUploaded == 0 && !finishGet) {	
			notice_txt.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.ActivityView.ACTIVITY_LINGQU));
		} else if (!UserData.instance().isCarUnlocked(GameConfig.instance().carTypes.size() - 1) && isUploaded == 0) {
			notice_txt.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.ActivityView.ACTIVITY_MAIHAOCHE));
		} else if (isUploaded == 1 || finishGet) {
			notice_txt.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.ActivityView.ACTIVITY_YILINGQU));
		}
		
		if (isOver == 1) {//开
			netConnectSucceed(true);
		}
		
		// Activity closed with nothing uploaded: notice_btn is disabled and hidden, and the end
		// sprite is centred on the spot where the button was.
		if (isOver == 0 && isUploaded == 0) {//活动没开
			netConnectSucceed(true);
			notice_btn.setStatus((byte) 3);
			notice_btn.setVisible(false);
			XSprite end = new XSprite(ResDefine.ActivityView.ACTIVITY_END);
			end.setPos(notice_btn.getPosX() + notice_btn.getWidth() / 2, notice_btn.getPosY() + notice_btn.getHeight() / 2);
			container.addChild(end);
		} else if (isOver == 0 && isUploaded == 1) {//开
			netConnectSucceed(true);
		}
		// For any isOver other than 0 (not only 1), the remaining gift count is shown.
		if (isOver == 0) {
			giftNum.setString("0");
		} else
			giftNum.setString("" + giftSurplusNum);
	}
	
	/**
	 * 无活动
	 */
	public void noActivity(){
		// Keeps the overlay background but swaps the spinner and text for the "not open" sprite,
		// and disables notice_btn. It relies on netConnecting having created these sprites during
		// init().
		try {
			connecting_bg1.setVisible(true);
			connecting_text.setVisible(false);
			connecting_circle.setVisible(false);
			XSprite end = new XSprite(ResDefine.WELFAREVIEW.HUODONGWEIKAIQI);
			end.setPos(35,0);
			activityBg.addChild(end);
			notice_btn.setStatus((byte) 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns true for every kind and attr.
	 */
	public boolean has_condition(int kind, int attr)
	{
		return true;
	}
	
	@Override
	public void actionPerformed(XActionEvent event) {	
		// Notifies the listener and clears the registration with LibTournament before detaching,
		// so later replies no longer reach this layer.
		if (event.getSource() == btn_close) {//小X
			if (listener != null) {
				listener.actionPerformed(null);
			}
			LibTournament.getInstance().activity_layer = null;
			this.removeFromParent();
		} else if (event.getSource() == notice_btn) {//新手赢大礼
			// The contact form opens once the last car is unlocked or details are already
			// uploaded. Otherwise the purchase path below may be taken.
			if (UserData.instance().isCarUnlocked(GameConfig.instance().carTypes.size() - 1) || isUploaded == 1) {
				
				// The form is built once and then reused: later opens only show it again and set
				// its buttons back to status 0.
				if (tianxiexinxiNode == null) {
					float cx = ScreenManager.sharedScreenManager().getCenterX();
					float cy = ScreenManager.sharedScreenManager().getCenterY();
					tianxiexinxiNode = new XNode();
					tianxiexinxiNode.init();
					tianxiexinxiNode.setPos(0, 0);
					
					//背景
					XColorRect colorRect = new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(),(int)ScreenManager.sharedScreenManager().getHeight(), 0xFF000000);
					tianxiexinxiNode.addChild(colorRect);
					colorRect.setAlpha(0.6f);
					if(Debug.LOW_DEVICES)colorRect.setVisible(false);
					
					//填写信息
					XSprite info = new XSprite(ResDefine.COMBATVIEW.AOYUN_LIANXIFANGSHI);
					info.setPos(cx, cy);
					tianxiexinxiNode.addChild(info);
					
					//确定键
					xinxi_queding_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
					xinxi_queding_btn.setActionListener(this);
					xinxi_queding_btn.setPos(cx - 80, cy + 120);
					buttonGroup.addButton(xinxi_queding_btn);
					tianxiexinxiNode.addChild(xinxi_queding_btn);
					
					XSprite txt = new XSprite(ResDefine.COMBATVIEW.AOYUN_QUEDING);
					txt.setPos(xinxi_queding_btn.getWidth() / 2, xinxi_queding_btn.getHeight() / 2);
					xinxi_queding_btn.addChild(txt);
					
					//手机号码
					shoujihaoma_btn = XButton.createNoImgButton(0, 0, 330, 50);
					shoujihaoma_btn.setActionListener(this);
					shoujihaoma_btn.setPos(cx - 130, cy - 85);
					buttonGroup.addButton(shoujihaoma_btn);
					tianxiexinxiNode.addChild(shoujihaoma_btn);
					
					// Labels are seeded from values stored in UserData, so details entered earlier
					// reappear.
					shoujihao_text = new XLabel(UserData.instance().getActPhoneNum(), 18, 4);
					shoujihao_text.setPos(cx - 40, cy - 55);
					tianxiexinxiNode.addChild(shoujihao_text);
					
					//QQ号码
					QQhaoma_btn = XButton.createNoImgButton(0, 0, 330, 50);
					QQhaoma_btn.setActionListener(this);
					QQhaoma_btn.setPos(cx - 130, cy - 33);
					buttonGroup.addButton(QQhaoma_btn);
					tianxiexinxiNode.addChild(QQhaoma_btn);
					
					QQhao_text = new XLabel(UserData.instance().getActQQNum(), 18, 4);
					QQhao_text.setPos(cx - 40, cy);
					tianxiexinxiNode.addChild(QQhao_text);
					
					//联系地址
					lianxidizhi_btn = XButton.createNoImgButton(0, 0, 330, 50);
					lianxidizhi_btn.setActionListener(this);
					lianxidizhi_btn.setPos(cx - 130, cy + 19);
					buttonGroup.addButton(lianxidizhi_btn);
					tianxiexinxiNode.addChild(lianxidizhi_btn);
					
					lianxidizhi_text = new XLabel(UserData.instance().getActLianxidizhi(), 18, 4);
					lianxidizhi_text.setMaxWidth(270);
					lianxidizhi_text.setPos(cx - 70, cy + 50);
					tianxiexinxiNode.addChild(lianxidizhi_text);
					
					//联系人
					lianxiren_btn = XButton.createNoImgButton(0, 0, 330, 50);
					lianxiren_btn.setActionListener(this);
					lianxiren_btn.setPos(cx - 130, cy + 71);
					buttonGroup.addButton(lianxiren_btn);
					tianxiexinxiNode.addChild(lianxiren_btn);
					
					lianxiren_text = new XLabel(UserData.instance().getActLianxiren(), 18, 4);
					lianxiren_text.setPos(cx - 70, cy + 100);
					tianxiexinxiNode.addChild(lianxiren_text);
					
					//关闭
					xinxi_close = XButton.createImgsButton("img/shop/daoju_x.png");
					xinxi_close.setActionListener(this);
					xinxi_close.setPos(cx + 165, cy - 192);
					buttonGroup.addButton(xinxi_close);
					tianxiexinxiNode.addChild(xinxi_close);
					
					this.addChild(tianxiexinxiNode);
			
				}else {
					tianxiexinxiNode.setVisible(true);
					xinxi_queding_btn.setStatus((byte) 0);
					shoujihaoma_btn.setStatus((byte) 0);
					QQhaoma_btn.setStatus((byte) 0);
					lianxidizhi_btn.setStatus((byte) 0);
					lianxiren_btn.setStatus((byte) 0);
					xinxi_close.setStatus((byte) 0);
				}
				
				
			} 
			else {
				// The purchase layer opens only when getButtonShanDian() is not -1. buy_state 4 is
				// set before the layer is constructed and reset to -1 in its callback.
				if (!UserData.instance().isCarUnlocked(GameConfig.instance().carTypes.size() - 1) && isUploaded == 0 && UserData.instance().getButtonShanDian() != -1) {
					PrivilegeBuyLayer.buy_state = 4;

					PrivilegeBuyLayer storeLayer = new PrivilegeBuyLayer(new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent event) {
							PrivilegeBuyLayer.buy_state = -1;
							// The layer has reported back; getButtonShanDian() returning -1 is
							// taken as a completed purchase, so the panel is refreshed and car 4's
							// upgrade level is logged with tag 6.
							if (UserData.instance().getButtonShanDian() == -1) {
								fresh();
								Debug.logToServer(String.format("car(%d,%d)", 4, 
										GameConfig.instance().getCarInfo(4).getUpgradeLevel()), 6);
							}
						}
					});
					this.getXGS().addComponent(storeLayer);
				} 
			}

			
		} else if (event.getSource() == shoujihaoma_btn) {
			// input_kind is 1-based while the dialog index is 0-based, so each pair differs by one
			// (phone: 1 and 0).
			input_kind = 1;
			showInputDialog(0);
		} else if (event.getSource() == QQhaoma_btn) {
			input_kind = 2;
			showInputDialog(1);
		} else if (event.getSource() == lianxidizhi_btn) {
			input_kind = 3;
			showInputDialog(2);
		} else if (event.getSource() == lianxiren_btn) {
			input_kind = 4;
			showInputDialog(3);
		} else if (event.getSource() == xinxi_queding_btn) {
			// Any empty label blocks submission, and a toast is shown on the Android UI thread.
			if (shoujihao_text.getString().length() == 0 
					|| QQhao_text.getString().length() == 0 
					|| lianxidizhi_text.getString().length() == 0
					|| lianxiren_text.getString().length() == 0) {
				//提示
				RaceActivity.getInstance().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(Utils.getActivity(), "信息填写不完整!", Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				// Registers this layer with LibTournament before the request, so the upload result
				// has a layer to reach.
				LibTournament.getInstance().activity_layer = this;

				//提交信息
				LibTournament.getInstance().httpRequestActivityGetRerwards(UserData.instance().getActPhoneNum(), UserData.instance().getActQQNum(), 
						UserData.instance().getActLianxidizhi(), UserData.instance().getActLianxiren());
				// Hiding the form and setting its buttons to status 3 mirrors the close path, and
				// the next notice_btn tap sets them back to 0.
				tianxiexinxiNode.setVisible(false);
				xinxi_queding_btn.setStatus((byte) 3);
				shoujihaoma_btn.setStatus((byte) 3);
				QQhaoma_btn.setStatus((byte) 3);
				lianxidizhi_btn.setStatus((byte) 3);
				lianxiren_btn.setStatus((byte) 3);
			}
			
		} else if (event.getSource() == xinxi_close) {
			tianxiexinxiNode.setVisible(false);
			
			xinxi_queding_btn.setStatus((byte) 3);
			shoujihaoma_btn.setStatus((byte) 3);
			QQhaoma_btn.setStatus((byte) 3);
			lianxidizhi_btn.setStatus((byte) 3);
			lianxiren_btn.setStatus((byte) 3);
		} else if (event.getSource() == activity_btn[0]) {//获取劵	
		} else if (event.getSource() == activity_btn[1]) {//快乐福利
			// Clears LibTournament's treasure-hunt reference before opening the welfare layer;
			// this panel closes only if it is attached to a scene.
			LibTournament.getInstance().treasure_hunt = null;
			WelfareLayer welfatrelayer = new WelfareLayer(null);
			if (this.getXGS() != null && welfatrelayer != null) {
				this.getXGS().addComponent(welfatrelayer);
				this.close();
			}
		} else if(event.getSource() == activity_btn[2]){
			// The tab is disabled first, then both welfare references are cleared before the
			// treasure hunt opens. The treasure hunt's callback forwards to this panel's listener,
			// so that listener is notified by close() and again when the hunt reports.
			activity_btn[2].setStatus((byte) 3);
			LibTournament.getInstance().welfare_layer = null;
			CombatGame.getInstance().welfarelayer = null;
			TreasureHunt treasheunt = new TreasureHunt(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent event) {
					if (listener != null) {
						listener.actionPerformed(null);
					}
				}
			});
			if (this.getXGS() != null && treasheunt != null) {
				this.getXGS().addComponent(treasheunt);
				this.close();
			}
		}
	}
	
	public void pop_paylayer(int type)
	{
		switch (type) {
		
		}
	}

	public void do_sth(int kind, int attr)
	{
	}
	
	@Override
	public void cycle(float et) {
		// Buttons are polled each frame through the group.
		super.cycle(et);
		if (buttonGroup != null) {
			buttonGroup.cycle();
		}
		// The spinner turns by 110 times the elapsed time each frame; for example, et 0.5 adds 55.
		// This relies on init() having created connecting_circle.
		connecting_circle.setRotation(connecting_circle.getRotation() + 110 * et);
	}
	
	/**
	 * 关闭
	 */
	public void close() {
		// Unlike the close button, this path also calls cleanup() after detaching.
		LibTournament.getInstance().activity_layer = null;
		if (listener != null) {
			listener.actionPerformed(null);
		}
		removeFromParent();
		cleanup();
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {
		boolean state = false;
		if (buttonGroup != null) {
			// The group still receives every event, but true is returned whatever it reports.
			state = buttonGroup.handleEvent(event);
		}
		return true;
	}
	/**
	 * 键盘显示
	 */
	public EditText editText;

	/**
	 * Written from the dialog handlers on the Android UI thread and read by the thread that calls
	 * showInputDialog, hence volatile.
	 */
	private volatile boolean inputDialogPending = false;
	
	/**
	 * Only one dialog can be open at a time: inputDialogPending stays set until OK or Cancel clears it,
	 * so taps on other fields are ignored while a dialog is open.
	 */
	private void showInputDialog(final int kind) {
		txt[0] = "输入手机号码";
		txt[1] = "输入QQ号码";
		txt[2] = "输入联系地址";
		txt[3] = "输入联系人";

		if (editText == null && !inputDialogPending) {
			inputDialogPending = true;
			// input_kind is static and may change before the posted runnable runs, so its value at
			// tap time is captured here.
			final int inputKind = input_kind;
			Runnable runnable = new Runnable() {
				// The EditText and dialog are created inside a runnable sent to runOnUiThread,
				// because Android views must be built on the UI thread.
				public void run() {
					editText = new EditText(XTool.getActivity());
					if (inputKind == 1) {
						code = UserData.instance().getActPhoneNum();
					} else if (inputKind == 2) {
						code = UserData.instance().getActQQNum();
					} else if (inputKind == 3) {
						code = UserData.instance().getActLianxidizhi();
					} else if (inputKind == 4) {
						code = UserData.instance().getActLianxiren();
					}

					// An empty stored value leaves the field blank, so the hint set below is shown
					// instead.
					if (code.length() > 0) {
						editText.setText(code);
					}
					new AlertDialog.Builder(XTool.getActivity()).setTitle(txt[kind] + "")
							.setView(editText)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									// The trimmed text goes to both the label and UserData for the
									// field chosen at tap time, which keeps the labels and the
									// submitted values in step.
									code = editText.getText().toString().trim();
									String code = editText.getText().toString().trim();
									if (inputKind == 1) {
										shoujihao_text.setString(code);
										UserData.instance().setActPhoneNum(code);
									} else if (inputKind == 2) {
										QQhao_text.setString(code);
										UserData.instance().setActQQNum(code);
									} else if (inputKind == 3) {
										lianxidizhi_text.setString(code);
										UserData.instance().setActLianxidizhi(code);
									} else if (inputKind == 4) {
										lianxiren_text.setString(code);
										UserData.instance().setActLianxiren(code);
									}
									// Resetting both guards lets the next field tap open a new
									// dialog.
									editText = null;
									inputDialogPending = false;
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {
							editText = null;
							inputDialogPending = false;
						}
					}).setCancelable(false).show();
					
					editText.setHint(txt[kind] + "");
					// 输入最多20个字符
					editText.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Input over 20 characters is cut back to the first 20; pasting 25
							// characters leaves 20. The setText call runs this listener again, but
							// the length is then 20, so it does not repeat.
							if (editText.getText().length() > 20) {
								editText.setText(editText.getText().subSequence(0, 20));
							}
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public void afterTextChanged(Editable s) {
						}
					});
				}
			};
			XTool.getActivity().runOnUiThread(runnable);
		}
	}
	/**
	 * 上传信息 成功
	 * @param succeed
	 */
	public void noticeTip(boolean succeed) {
		// Toasts need the UI thread. On success, the activity status is requested again so the
		// panel can move to its claimed state.
		if (succeed) {
			//提示
			RaceActivity.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(Utils.getActivity(), "上传信息成功!", Toast.LENGTH_SHORT).show();
					LibTournament.getInstance().httpActivityRequestCheckStatus(1);
				}
			});
			
		} else {
			//提示
			RaceActivity.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(Utils.getActivity(), "网络异常!", Toast.LENGTH_SHORT).show();
				}
			});
			
		}
	}
	/**
	 * 活动返回信息
	 * @param data
	 */
	public void handle_running_activity(JSONArray data) {
		try {
			// Every listed key must be present; getString, getInt and getBoolean throw
			// JSONException for a missing key, which ends the loop and skips the remaining
			// entries.
			for (int i = 0; i < data.length(); i++) {
				JSONObject obj = data.getJSONObject(i);
				String time = obj.getString("info_time");
				int unlock_mount = obj.getInt("pos_time");
				int unlock_runner = obj.getInt("unlock_runner");
				
				String info_bg_url = obj.getString("info_bg_url");//背景
				String info = obj.getString("info");
				int id = obj.getInt("id");
				int waitDays = obj.getInt("waitDays");
				int unlock_pet = obj.getInt("unlock_pet");//宠物
				int unlock_item = obj.getInt("unlock_mount");//道具
				boolean upload_phone_number =obj.getBoolean("upload_phone_number");//是否上传手机号
				
				String button_tab_normal = obj.getString("url_button_tab_normal");//“新手赢大礼”按钮图片
				String picture_main = obj.getString("url_picture_main");//“新手赢大礼”图片
				String button_operation_normal = obj.getString("url_button_operation_normal");//“获取新手有礼”按钮图片
				String button_operation_get  = obj.getString("url_button_operation_get");//“已领取”按钮图片		
				
				// Only the four image URLs are acted on: each is passed to DownLoadPic under slots
				// 4 to 7.
				LibTournament.getInstance().DownLoadPic(button_tab_normal, 4);
				LibTournament.getInstance().DownLoadPic(picture_main, 5);
				LibTournament.getInstance().DownLoadPic(button_operation_normal, 6);
				LibTournament.getInstance().DownLoadPic(button_operation_get, 7);
			}			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(int iid) {
	}

	@Override
	public void onFaild(int code) {
	}
}
