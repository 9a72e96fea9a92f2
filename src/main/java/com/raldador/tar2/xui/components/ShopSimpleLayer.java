/*
 * Shows a modal shop panel for buying one item with gold or diamonds; the item is the one
 * UserData.getTakeItemID() returns when the layer is built. init() builds the sprite tree over a
 * dimmed full-screen backdrop and ends with changeItemState(itemid, 0), which finds the item's
 * current-grade row in item_lists and redraws the panel; the plus and minus buttons call the same
 * method with 1 and -1. actionPerformed routes all button clicks. A purchase deducts currency
 * through UserData, adds the items and credits matching achievements, or opens a CommScendLayer
 * when the deduction fails. Pending quantities per item id live in BuyItemNum and are clamped so
 * that owned plus pending stays at most 99.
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

public class ShopSimpleLayer extends ComponentBase implements XActionListener,
		RaldaDorPayCallback {
	/**
	 * Shared lists held by UserData; changeItemState reads item rows by id and grade, and a
	 * successful purchase scans the achievements by item type.
	 */
	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
	ArrayList<AchiInfo2> achi_list = UserData.instance().achi_lists;
	private XActionListener listener = null;

	private XButtonGroup buttons = new XButtonGroup();

	private XButton btn_close = null; // 退出按钮
	private XSprite shopBG = null; // 道具主背景
	private XSprite lv = null; // lv

	private XLabelAtlas outLv = null; // 道具等级
	private XSprite outName = null; // 道具名称
	private XLabel propIntr = null; // 道具说明

	private XSprite outPic = null; // 道具图片
	private XLabelAtlas eachcharge = null; // 单件金额
	private XSprite eachshoujia = null; // 单件价格
	private XSprite propInfo = null; // 道具信息
	private XLabelAtlas charge = null; // 总金额
	private XSprite shoujia_jinbi = null;
	private XLabelAtlas propNum = null; // 道具数量
	private XButton btn_add = null; // 按钮加
	private XButton btn_reduce = null; // 按钮减

	private XButton buyProp = null; // 购买
	/**
	 * Pending quantity indexed directly by item id, so ids must stay below 20; init seeds every
	 * slot with 3.
	 */
	private int[] BuyItemNum = new int[20]; // 该道具的购买数量，若被使用等状态更新，数据会更新
	/**
	 * Cleared by showText while its notice animates; add and reduce clicks are ignored until the
	 * motion's final step sets it back.
	 */
	private boolean canTouch = true;
	private int itemID = 0; // 选中道具在列表中的索引
	/**
	 * Every price and buy_type read goes through this index; it keeps its previous value if
	 * changeItemState finds no row whose grade matches.
	 */
	private int itemGrade = 0;// 当前等级道具在列表中的索引

	GameViewUI ui = null;
	/**
	 * Field initialisers run before the constructor body, so this is already set when the
	 * constructor calls init().
	 */
	int itemid = UserData.instance().getTakeItemID();

	private GameStateView gsv = null;

	public ShopSimpleLayer(XActionListener listener, GameStateView gsv) {
		this.listener = listener;
		this.gsv = gsv;
		init();
	}

	@Override
	public void actionPerformed(XActionEvent event) {

		if (event.getSource() == btn_close) {

			if (null != gsv)
				gsv.sendMessage(6, 0, 0, null);
			removeFromParent();
		} else if (event.getSource() == btn_add && canTouch) {
			changeItemState(itemid, 1);
		} else if (event.getSource() == btn_reduce && canTouch) {
			changeItemState(itemid, -1);
		} else if (event.getSource() == buyProp) {

			// The owned count is capped at 99, and a full stack only gets a toast; Toast is shown
			// through runOnUiThread because it must run on the Android UI thread.
			if (UserData.instance().getItemCount(itemid) == 99) {
				RaceActivity.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(Utils.getActivity(), "达到购买数量上限",
								Toast.LENGTH_SHORT).show();
					}
				});
			} else {

				if (BuyItemNum[itemid] > 0) {
					// buy_type -1 prices the item in gold and -2 in diamonds; addGold receives the
					// negated total (price 200 × 3 gives -600), and on false nothing is added and
					// the else branch handles the shortage.
					if (item_lists.get(itemGrade).buy_type == -1) {
						if (UserData.instance().addGold(
								item_lists.get(itemGrade).price * -1
										* BuyItemNum[itemid])) {
							UserData.instance()
									.addItem(itemid, BuyItemNum[itemid]);
							// Copied into a final local because the runnable runs later on the UI
							// thread, possibly after changeItemState below has already re-clamped
							// BuyItemNum[itemid].
							final int bought = BuyItemNum[itemid];
							RaceActivity.getInstance().runOnUiThread(
									new Runnable() {

										@Override
										public void run() {
											Toast.makeText(Utils.getActivity(),
													"购买道具成功",
													Toast.LENGTH_SHORT).show();
											GameViewUI.refreshPowerItems();
											for (int i = 0; i < achi_list
													.size(); i++) {
												// Each achievement whose item_type equals the bought
												// id is credited with the bought quantity.
												if (achi_list.get(i).item_type == itemid) {
													UserData.instance()
															.addAchiStatistics(
																	i,
																	bought);
												}
											}
										}
									});
						} else { // 金币不足，弹出提示购买页面
							// A non-zero diamond_buy_index opens the plain goldless dialog.
							// Otherwise more is owned gold minus cost, which is negative by the
							// shortfall: 500 gold against a 600 cost passes -100 to the goldbuy
							// dialog.
							if (UserData.instance().diamond_buy_index != 0) {
								CommScendLayer comm = new CommScendLayer(
										CommScendLayer.STATE_GOLDLESS, 0, null);
								this.getXGS().addComponent(comm);
							} else {
								int need = item_lists.get(itemGrade).price
										* BuyItemNum[itemid];
								int more = UserData.instance().getGold()
										- need;
								CommScendLayer comm = new CommScendLayer(
										CommScendLayer.STATE_GOLDBUY, more,
										null);
								this.getXGS().addComponent(comm);
							}
						}
					} else if (item_lists.get(itemGrade).buy_type == -2) {
						if (UserData.instance().addDiam(
								item_lists.get(itemGrade).price * -1
										* BuyItemNum[itemid])) {
							UserData.instance()
									.addItem(itemid, BuyItemNum[itemid]);
							final int bought = BuyItemNum[itemid];
							RaceActivity.getInstance().runOnUiThread(
									new Runnable() {

										@Override
										public void run() {
											Toast.makeText(Utils.getActivity(),
													"购买道具成功",
													Toast.LENGTH_SHORT).show();
											GameViewUI.refreshPowerItems();
											for (int i = 0; i < achi_list
													.size(); i++) {
												if (achi_list.get(i).item_type == itemid) {
													UserData.instance()
															.addAchiStatistics(
																	i,
																	bought);
												}
											}
										}
									});
						} else {
							CommScendLayer comm = new CommScendLayer(
									CommScendLayer.STATE_DIAMBUY, 0, null);
							this.getXGS().addComponent(comm);
						}
					}
				}
			}
			// Runs after every buy click, including capped and failed ones, to re-clamp the
			// quantity against the new owned count and redraw the labels.
			changeItemState(itemid, 0);
		}
	}

	/**
	 * Resolves the item's row, clamps the pending quantity, redraws name, level, picture and
	 * description for that row, then applies change to the quantity only when the result stays
	 * within its limits.
	 */
	public void changeItemState(int id, int change) {
		// id是商店中道具的id，通过此id在道具等级数据中获得相应的等级
		// 然后在道具数据库中，通过道具等级和id来取到对应的道具信息
		for (int i = 0; i < item_lists.size(); i++) {
			// Every row with this id is scanned; the loop breaks on the row whose item_grade
			// equals the user's level for the item, so itemGrade points at the current-grade price
			// and description.
			if (item_lists.get(i).getID() == id) {
				itemID = i;
				// 判断道具的等级
				if (item_lists.get(i).item_grade == UserData.instance()
						.getItemLevel(id)) {
					itemGrade = i;
					break;
				}

			}
		}
		if (UserData.instance().getItemCount(id) <= 0)
			UserData.instance().addItem(id, 0);
		// Keeps owned plus pending at most 99: 98 owned with 3 pending becomes 1, and 99 owned
		// makes it 0.
		if (BuyItemNum[id] + UserData.instance().getItemCount(id) > 99) {
			BuyItemNum[id] = 99 - UserData.instance().getItemCount(id);
		}
		// Diamond-priced rows switch both currency icons to the diamond image; any other buy_type
		// shows gold.
		if (item_lists.get(itemGrade).buy_type == -2) {
			shoujia_jinbi.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_DIAMOND));
			eachshoujia.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_DIAMOND));
		} else {
			eachshoujia.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_GOLD));
			shoujia_jinbi.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.HOMEVIEW.JIDI_GOLD));
		}
		outName.setTexture(XTextureCache.getInstance().getBitmap(
				ResDefine.SelectView.SELECT_AWARD_NAME[id]));
		// The level is shown one-based, so stored level 0 displays as 1; the label is re-placed
		// because its width changes with the digit count.
		outLv.setString(UserData.instance().getItemLevel(id) + 1 + "");
		outLv.setPos(lv.getPosX() + lv.getWidth() / 2 + outLv.getWidth() / 2
				+ 3, lv.getPosY());
		outPic.setTexture(XTextureCache.getInstance().getBitmap(
				ResDefine.SelectView.SELECT_AWARD[id]));
		propIntr.setString(item_lists.get(itemGrade).introduce);
		propIntr.setPos(68 - propIntr.getWidth() / 2, outName.getPosY()
				+ propIntr.getHeight() / 2 - 10);
		// A result below 1 returns before the quantity labels are touched, so reduce stops at 1,
		// and after a clamp to 0 the labels keep their previous numbers.
		if (BuyItemNum[id] + change < 1)
			return;
		if (BuyItemNum[id] + change >= 1) {
			// Changes that would push the total cost past 9999999 are refused without any notice.
			if (item_lists.get(itemGrade).price * (BuyItemNum[id] + change) > 9999999)
				return;
			// Only a real plus press past the cap shows the notice; a refresh with change 0 always
			// falls through and rewrites the labels.
			if (BuyItemNum[id] + change
					+ UserData.instance().getItemCount(id) > 99
					&& change != 0) {
				showText("数量已达上限!!!");
			} else {
				BuyItemNum[id] += change;
				propNum.setString(BuyItemNum[id] + "");
				eachcharge.setString(item_lists.get(itemGrade).price + "");
				eachcharge.setPos(outPic.getPosX() + eachcharge.getWidth() / 2
						+ 5, eachshoujia.getPosY());
				// The total is unit price times quantity; for example, one plus press from 3 at
				// price 200 shows 800.
				charge.setString(item_lists.get(itemGrade).price
						* BuyItemNum[id] + "");
			}
		}
	}

	public void cycle(float dt) {
		super.cycle(dt);
		if (buttons != null)
			buttons.cycle();

	}

	/**
	 * Returns true even when neither the base class nor a button used the event, so the panel
	 * swallows all touches and layers below cannot react while it is open.
	 */
	public boolean handleEvent(XMotionEvent event) {

		if (super.handleEvent(event))
			return true;

		if (buttons != null) {
			if (buttons.handleEvent(event)) {
				return true;
			}
		}
		return true;
	}

	public void init() {
		super.init();
		float w = ScreenManager.sharedScreenManager().getCenterX();
		float h = ScreenManager.sharedScreenManager().getCenterY();
		int w1 = (int) ScreenManager.sharedScreenManager().getWidth();
		int h1 = (int) ScreenManager.sharedScreenManager().getHeight();
		// A full-screen black rectangle at 0.6 alpha dims the view behind the panel; low-end
		// devices hide it.
		XColorRect bg = new XColorRect(0, 0, w1, h1, 0xff000000);
		this.addChild(bg);
		bg.setAlpha(0.6f);

		if (Debug.LOW_DEVICES) {
			bg.setVisible(false);
		}
		// 界面主背景
		shopBG = new XSprite("img/shop/daoju_bisaidoumai.png");
		shopBG.setPos(w, h);
		this.addChild(shopBG);
		// 退出按钮
		btn_close = XButton.createImgsButton("img/shop/daoju_x.png");
		// Children of shopBG are placed relative to its centre, hence the half-width and
		// half-height offsets.
		btn_close.setPos(shopBG.getWidth() / 2 - btn_close.getWidth() - 8,
				-shopBG.getHeight() / 2 + 7);
		btn_close.setActionListener(this);
		btn_close.setScale(0.9f);
		buttons.addButton(btn_close);
		shopBG.addChild(btn_close);
		// 选中道具名称
		String outNameImg = ResDefine.SelectView.SELECT_AWARD_NAME[itemid];
		outName = new XSprite(outNameImg);
		outName.setPos(-shopBG.getWidth() / 2 + 75,
				-shopBG.getHeight() / 2 + 66);
		shopBG.addChild(outName);

		String text = ResDefine.SUMMARY.SUMMARY_LV;
		lv = new XSprite(text);
		lv.setPos(outName.getPosX() - outName.getWidth() / 2 + lv.getWidth(),
				outName.getPosY() + 22);
		shopBG.addChild(lv);
		// 道具等级
		String fontImage = ResDefine.SelectView.SUMMARY_TEXT;
		outLv = new XLabelAtlas(48, fontImage, "0", 12);
		outLv.setPos(
				lv.getPosX() + lv.getWidth() / 2 + outLv.getWidth() / 2 + 3,
				lv.getPosY());
		shopBG.addChild(outLv);
		// 道具说明
		propIntr = new XLabel(
				"只有8个道具！！！！！！！！！！！！！！！！",
				18);
		// The description wraps at width 252. Its placeholder text, like the slot-0 picture and
		// price set below, is replaced by the changeItemState call at the end of init.
		propIntr.setMaxWidth(252);
		propIntr.setColor(0x527D);
		propIntr.setPos(68 - propIntr.getWidth() / 2, outName.getPosY()
				+ propIntr.getHeight() / 2 - 10);
		shopBG.addChild(propIntr);

		// 道具图片
		String imgName = ResDefine.SelectView.SELECT_AWARD[0];
		outPic = new XSprite(imgName);
		outPic.setPos(outName.getPosX(), 0);
		shopBG.addChild(outPic);

		// 单件售价
		String goldImage = ResDefine.HOMEVIEW.JIDI_GOLD;
		eachshoujia = new XSprite(goldImage);
		eachshoujia.setPos(outPic.getPosX() - eachshoujia.getWidth() / 2, 80);
		shopBG.addChild(eachshoujia);
		// 单件金额
		String textTmp = ResDefine.SelectView.SUMMARY_TEXT;
		eachcharge = new XLabelAtlas(48, textTmp, item_lists.get(0).price + "",
				12);
		eachcharge.setPos(outPic.getPosX() + eachcharge.getWidth() / 2 + 5,
				eachshoujia.getPosY());
		shopBG.addChild(eachcharge);
		// Only slot 0 is clamped here; the selected id is clamped when changeItemState runs.
		for (int i = 0; i < BuyItemNum.length; i++) { // 默认购买三个
			BuyItemNum[i] = 3;
		}
		if (BuyItemNum[0] + UserData.instance().getItemCount(0) > 99) {
			BuyItemNum[0] = 99 - UserData.instance().getItemCount(0);
		}
		// 购买总金额背景
		XSprite shoujiaSprite = new XSprite(
				"img/shop/daoju_shoujia.png");
		shoujiaSprite.setAnchorPoint(0f, 0.5f);
		shoujiaSprite.setPos(shopBG.getWidth() / 2 - shoujiaSprite.getWidth()
				- 35, 27);
		shopBG.addChild(shoujiaSprite);
		String jinbi = ResDefine.HOMEVIEW.JIDI_GOLD;
		shoujia_jinbi = new XSprite(jinbi);
		shoujia_jinbi.setPos(87, -3);
		shoujiaSprite.addChild(shoujia_jinbi);
		// 购买总金额
		String textTmp1 = ResDefine.SelectView.SUMMARY_TEXT;
		int BuyItemNum1 = BuyItemNum[0];
		charge = new XLabelAtlas(48, textTmp1,
				item_lists.get(0).price * BuyItemNum1 + "", 12);
		charge.setPos(shoujiaSprite.getWidth() / 2 + 25, -3);
		shoujiaSprite.addChild(charge);
		// 数量背景
		XSprite numBG = new XSprite("img/shop/daoju_shuliang.png");
		numBG.setAnchorPoint(0, 0.5f);
		numBG.setPos(shoujiaSprite.getPosX() + 23, shoujiaSprite.getPosY() + 40);
		shopBG.addChild(numBG);
		// 数量加一
		btn_add = XButton.createNoImgButton(-30, -20, 35, 35);
		btn_add.setActionListener(this);
		buttons.addButton(btn_add);
		numBG.addChild(btn_add);
		// 数量减一
		btn_reduce = XButton.createNoImgButton(-135, -20, 35, 35);
		btn_reduce.setActionListener(this);
		buttons.addButton(btn_reduce);
		numBG.addChild(btn_reduce);
		// 道具数量
		String textTmp2 = ResDefine.SelectView.SUMMARY_TEXT;
		String numStr = String.valueOf(BuyItemNum[0]);
		String temp = numStr;
		propNum = new XLabelAtlas(48, textTmp2, temp, 12);
		propNum.setPos(numBG.getWidth() / 2 + 30, -2);
		numBG.addChild(propNum);

		// 购买
		buyProp = XButton.createImgsButton(ResDefine.UPGRADEVIEW.CARPORT_GAIZHUANG_BTN);
		buyProp.setPos(-10, shopBG.getHeight() / 2 - buyProp.getHeight());
		buyProp.setScale(0.85f);
		buyProp.setActionListener(this);

		buttons.addButton(buyProp);
		shopBG.addChild(buyProp);
		XSprite buyPropImg = new XSprite("img/shop/daoju_goumai.png");
		buyPropImg.setPos(buyProp.getWidth() / 2 - 13,
				buyProp.getHeight() / 2 - 5);
		buyPropImg.setScale(0.9f);
		buyProp.addChild(buyPropImg);

		// Switches the panel from the slot-0 defaults to the selected item.
		changeItemState(itemid, 0);
	}

	@Override
	public void onSuccess(int position) {

	}

	@Override
	public void onFaild(int code) {

	}

	/**
	 * Starts the label 80 units off centre on the y axis and runs it through a sequence: fade in
	 * over 0.1 s, move to the centre over 1 s, fade out over 1.5 s. The zero-length delay that
	 * ends the sequence fires the delegate that restores canTouch, so the quantity buttons are
	 * blocked for about 2.6 s.
	 */
	public void showText(String str) {
		canTouch = false;
		XLabel lab = new XLabel(str, 22);
		lab.setColor(0xff000000);
		lab.setPos(ScreenManager.sharedScreenManager().getCenterX()
				- lab.getWidth() / 2, ScreenManager.sharedScreenManager()
				.getCenterY() + 80);
		lab.setAlpha(0.0f);
		this.addChild(lab);
		XFadeTo t1 = new XFadeTo(.1f, 1);
		XMoveTo t2 = new XMoveTo(1.0f, lab.getPosX(), ScreenManager
				.sharedScreenManager().getCenterY());
		XFadeTo t3 = new XFadeTo(1.5f, 0);

		XDelayTime endFade = new XDelayTime(0.0f);
		endFade.setDelegate(new XMotionDelegate() {

			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {

				canTouch = true;
			}
		});
		XSequence se1 = new XSequence(t1, t2);
		XSequence se2 = new XSequence(se1, t3);
		XSequence se3 = new XSequence(se2, endFade);

		lab.runMotion(se3);
	}
}
