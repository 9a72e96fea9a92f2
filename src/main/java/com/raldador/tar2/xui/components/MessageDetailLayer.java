/*
 * Shows one message in detail as a slide-in panel: a role name image with a back button, a speech
 * bubble holding the message text and scaled to its length, and a claim button with a gift box.
 * Pressing claim while bMove is true picks a random row of MessageManager's award table and rolls
 * separately for gold, diamonds, one random item and one random star card. It then saves the
 * result, opens a GetDialog and clears the stored message at msg_id. A lift that no child or
 * button consumes slides the panel out, then closes it. parentlayer is read by the back button,
 * the claim dialog and the dismiss path, so the owner assigns it before touches arrive.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.motion.XLabel;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import com.raldador.race.data.UserData;
import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.service.SoundManager;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.MessageManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleData;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.ScreenManager;
import com.raldador.tools.XDReader;

public class MessageDetailLayer extends ComponentBase implements XActionListener,
		RaldaDorPayCallback {
	XButtonGroup buttons = new XButtonGroup();
	MessageNoticeLayer parentlayer = null;
	XButton btn_back = null;
	XButton btn_chat2 = null;

	private XSprite back = null;
	private XSprite liuxiang = null;
	private XSprite box = null;
	private XSprite chat1 = null;
	private XSprite touxiang1 = null;
	private XSprite touxiang2 = null;
	private XSprite kuang1 = null;
	private XSprite kuang2 = null;
	private XSprite send = null;
	private String str_message = "那天半夜出门捡到个奇怪的东西，送你吧！";
	private XLabel label_message = null;
	private String str_lingqu = "点击领取";
	private XLabel label_lingqu = null;

	private XSprite bg = null;

	private float centerX = ScreenManager.sharedScreenManager().getCenterX();
	private float centerY = ScreenManager.sharedScreenManager().getCenterY();

	XMotion message_in1 = null;

	XActionListener listener = null;

	String message_detail = "";
	String[] msgs = { "你给的力量", "是罪", "你给的力量" };
	/**
	 * Public so the owner can set it; a claim clears the message at this index and, when it is
	 * positive, checks role msg_id - 1.
	 */
	public int msg_id = 0;
	/**
	 * Indexes ResDefine.ChooseView.NAMES for the title image; init runs inside the constructor, so
	 * it must be valid on entry.
	 */
	int role_id = -1;
	boolean bMove = true; // 关闭动画开始后不再允许领取

	AwardInfo award = null;
	XDReader reader = null;

	public MessageDetailLayer(XActionListener listener, String message,
			int index) {
		super();
		this.message_detail = message;
		this.listener = listener;
		this.role_id = index;
		this.init();
	}

	@Override
	public void actionPerformed(XActionEvent event) {
		// Back closes the layer and sets bMove1 on the parent to true.
		if (event.getSource() == btn_back) {
			fee_index = -1;
			close();
			parentlayer.bMove1 = true;
		} else if (event.getSource() == btn_chat2 && bMove) {// 领取奖励判断
			reader = XDReader.create(ResDefine.DAILYLOGINVIEW.DATA_AWARD_AFTER);
			// Rows 0 to 29 are equally likely, so the award table must hold at least 30 rows or
			// get throws.
			int l = (int) (Math.random() * 30);
			// 金币
			String gold_counts = MessageManager.instance().award.get(l).gold_count;
			// 钻石
			String diam_counts = MessageManager.instance().award.get(l).diam_count;
			// 道具
			String item_counts = MessageManager.instance().award.get(l).item_count;
			// 星球
			String star_cards = MessageManager.instance().award.get(l).star_card;
			// 几率
			String award_chances = MessageManager.instance().award.get(l).award_chance;
			// 筛选出金币
			String[] str_gold_counts = gold_counts.split(",");
			// 筛选出钻石
			String[] str_diam_counts = diam_counts.split(",");
			// 筛选出道具
			String[] str_item_counts = item_counts.split(",");
			// 筛选出星球
			String[] str_star_cards = star_cards.split(",");
			// 筛选出几率
			String[] str_award_chances = award_chances.split(",");
			// 得到奖励信息
			award = new AwardInfo();

			// Each count field is split on commas as [min, max]. The chance field holds four
			// percentages in the order gold, diamond, item, star card, and each gets its own roll
			// from 0 to 99. For example, a chance of 30 grants that reward on rolls 0 to 29.
			int ran;

			ran = (int) (Math.random() * 100);
			if (ran < Integer.parseInt(str_award_chances[0])) {
				// 随机获得金币数
				int str_min_temp = Integer.parseInt(str_gold_counts[0]);
				// Offset covers 0 through max - min inclusive, so "100,200" yields 100 to 200.
				int str_between_temp = (int) (Math.random()
						* (Integer.parseInt(str_gold_counts[1]) - Integer
								.parseInt(str_gold_counts[0]) + 1));
				int str_min_between_temp = str_min_temp + str_between_temp;
				// Gold is recorded under id -1 and diamonds under -2.
				award.addAwardInfo(-1, str_min_between_temp,
						"");
			}

			ran = (int) (Math.random() * 100);
			if (ran < Integer.parseInt(str_award_chances[1])) {
				// 随机获得钻石数
				int str_min_temp_1 = Integer.parseInt(str_diam_counts[0]);
				int str_between_temp_1 = (int) (Math.random()
						* (Integer.parseInt(str_diam_counts[1]) - Integer
								.parseInt(str_diam_counts[0]) + 1));
				int str_min_between_temp_1 = str_min_temp_1 + str_between_temp_1;
				award.addAwardInfo(-2,
						str_min_between_temp_1, "");
			}

			ran = (int) (Math.random() * 100);
			if (ran < Integer.parseInt(str_award_chances[2])) {
				// 随机获得道具数
				int str_min_between_temp_2 = Integer
						.parseInt(str_item_counts[0])
						+ (int) (Math.random() * (Integer
								.parseInt(str_item_counts[1]) - Integer
								.parseInt(str_item_counts[0]) + 1));
				// Item id is drawn evenly from 0 to 15.
				award.addAwardInfo(
						(int) Math.floor(Math.random() * 16),
						str_min_between_temp_2, "");
			}

			ran = (int) (Math.random() * 100);
			if (ran < Integer.parseInt(str_award_chances[3])) {
				// 随机获得星球卡数
				int str_min_between_temp_3 = Integer
						.parseInt(str_star_cards[0])
						+ (int) (Math.random() * (Integer
								.parseInt(str_star_cards[1]) - Integer
								.parseInt(str_star_cards[0]) + 1));
				// Star card ids fall in 300 to 307.
				award.addAwardInfo(
						(int) Math.floor(Math.random() * 8)
								+ 300,
						str_min_between_temp_3, "");
			}

			// 保存宝箱物品到游戏中
			award.saveAward();

			// The award is already saved when the dialog opens. Its callback updates the parent's
			// counts and message box, closes this layer, and runs the parent's init again while
			// msg_num1 is above 0.
			GetDialog dialog = new GetDialog(award, new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent event) {
					parentlayer.xgshome.numUpdate();
					fee_index = -1;
					close();
					parentlayer.bMove1 = true;
					parentlayer.messages_box.fresh();
					if (parentlayer.msg_num1 > 0) {
						parentlayer.init();
					}
				}
			});
			getXGS().addComponent(dialog);

			UserData.instance().setMsg("", msg_id); // 消除消息内容
			// A positive msg_id maps to role msg_id - 1. If that role's produce accepts and its
			// xunbao state is 2, a sound plays and the state is set to 0.
			if (msg_id > 0) {
				Role role = RoleManager.instance().getRole(msg_id - 1);
				if (role.getProduce().accept()) {
					if (RoleData.instance().getXunbaoState(role.getRoleId()) == 2) {
						SoundManager.instance().playSound("tar2_sound/Game_commongain.ogg");
						RoleData.instance().setXunbaoState(role.getRoleId(), 0);
					}
				}
			}
		}

	}

	/**
	 * Sends the listener a null event, so the listener must not dereference it; the layer is then
	 * detached.
	 */
	public void close() {
		listener.actionPerformed(null);
		removeFromParent();
	}

	@Override
	public void cycle(float elapsedTime) {
		super.cycle(elapsedTime);
		if (buttons != null) {
			buttons.cycle();
		}
	}

	@Override
	public boolean handleEvent(XMotionEvent event) {

		// Children get the event first, then the buttons; whatever neither consumes is still
		// reported as handled.
		if ((super.handleEvent(event) == true)
				|| ((buttons != null) && buttons.handleEvent(event)))
			return true;
		else {
			// 单指抬起时退出详细
			if (event.getID() == 0) {
				// Only action 1 on pointer 0 dismisses. Claims stop, the background moves to 440
				// right of centre over 0.3 s, the parent plays its closing tween, and close runs
				// once the move finishes.
				switch (event.getAction()) {
				case 1:
					bMove = false;
					fee_index = -1;
					/* 退出详细 */
					message_in1 = new XMoveTo(0.3f, centerX + 440,
							centerY + 23);
					message_in1.setDelegate(new XMotionDelegate() {

						@Override
						public void onMotionFinish(XMotion motion,
								XMotionNode node) {
							close();
						}
					});
					bg.runMotion(message_in1);
					parentlayer.playclose_tween();
					break;
				}
			}
			return true; // 拦截点击事件,防止穿透
		}

	}

	@Override
	public void init() {
		super.init();
		/*------------------背景----------------------*/
		bg = new XSprite(ResDefine.MessageNoticeView.BG1);
		// Panel rests 100 right of centre; dismissing moves it to centre + 440.
		bg.setPos(centerX + 100, centerY + 7);
		addChild(bg);
		/*--------------------------------------------*/
		liuxiang = new XSprite(ResDefine.ChooseView.NAMES[role_id]);
		liuxiang.setPos(0, -bg.getHeight() / 8 - 108);
		bg.addChild(liuxiang);
		/* 返回 */
		btn_back = XButton.createImgsButton(ResDefine.MessageNoticeView.BACK);
		btn_back.setPos(-bg.getWidth() + 115, -7);
		btn_back.setActionListener(this);
		btn_back.setTouchRange(-5, -10, 50, 50);
		buttons.addButton(btn_back);
		liuxiang.addChild(btn_back);
		/*-----------------------分割图--------------*/
		send = new XSprite(ResDefine.MessageNoticeView.BG3);
		send.setPos(0, bg.getHeight() / 2 - 11);
		bg.addChild(send);
		/*--------------------详细信息（文本自适应）--------*/
		int height = 0;
		// The loop body runs once; height offsets each bubble below the previous one.
		for (int i = 0; i < 1; i++) {
			XNode chat = new XNode();
			chat.init();
			chat.setPos(-bg.getWidth() / 2 + 105, -bg.getHeight() / 6 - 20
					+ height);
			bg.addChild(chat);

			chat1 = new XSprite(ResDefine.StoryLayerView.CHAT_LAN1);
			chat1.setScaleX(-0.7f);
			chat1.setPos(0, 0);
			chat.addChild(chat1);

			label_message = new XLabel(message_detail, 20, 4);
			label_message.setPos(-chat1.getWidth() + 115, 5);
			label_message.setColor(0xffffffff);
			label_message.setMaxWidth(180);
			label_message.setScale(0.8f);
			chat.addChild(label_message);

			// The division is integer before ceil, so lines = length / 8 rounded down, plus 1. A
			// 20-character message gives 3 lines and a bubble scaleY of 0.33 * 3 + 0.2 = 1.19.
			int count = (int) Math.ceil(message_detail.length() / 8) + 1;// 文本行数
			chat1.setScaleY(0.33f * count + 0.2f);
			height += chat1.getHeight() + 40;
		}
		/*----------------领取消息----------------------*/
		XNode paper = new XNode();
		paper.init();
		paper.setPos(-bg.getWidth() / 2 + 105, -bg.getHeight() / 6 + 30);
		bg.addChild(paper);

		btn_chat2 = XButton.createImgsButton(ResDefine.StoryLayerView.CHAT_LAN1);
		// Mirrored horizontally by the same -0.7 scale as the message bubble.
		btn_chat2.setScaleX(-0.7f);
		btn_chat2.setPos(0, 0);
		btn_chat2.setActionListener(this);
		btn_chat2.setTouchRange(-115, 0, btn_chat2.getWidth(),
				btn_chat2.getHeight());
		buttons.addButton(btn_chat2);
		paper.addChild(btn_chat2);

		label_lingqu = new XLabel(str_lingqu, 20, 4);
		label_lingqu.setPos(btn_chat2.getWidth() - 275, 44);
		label_lingqu.setColor(0xffffffff);
		label_lingqu.setMaxWidth(140);
		label_lingqu.setScale(1.1f);
		paper.addChild(label_lingqu);

		box = new XSprite(ResDefine.SelectView.LIBAO);
		box.setPos(btn_chat2.getWidth() / 2 - 176, 40);
		box.setScale(1.1f);
		paper.addChild(box);
		/*-----------------------------------------------*/
	}

	private int fee_index = -1;

	@Override
	public void onFaild(int arg0) {
	}

	@Override
	public void onSuccess(int index) {
	}
}
