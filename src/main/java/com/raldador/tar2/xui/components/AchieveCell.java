/*
 * Builds one achievement card from the achi_list entry at index id and keeps it in step with the
 * progress stored in UserData. Each achievement has up to three stages, held in task_id and capped
 * at 2, and each stage has its own explanation, target and awards. fresh recomputes the texts, the
 * claim button, the star count and the isOk and isFinish flags; init calls it once. Pressing the
 * visible claim button sends the card's id to the listener, and freshTaskId then advances the
 * stage and refreshes. update runs every frame and pulses the button background.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.data.AchiInfo2;
import com.raldador.race.data.UserData;
import com.raldador.race.service.SoundManager;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;

import java.util.ArrayList;

/**
 * 成就单元格
 * 
 */
public class AchieveCell extends XNode implements XActionListener {
	/**
	 * Shared list from UserData; ach_id indexes it by position.
	 */
	ArrayList<AchiInfo2> achi_list = UserData.instance().achi_lists;
	XActionListener listener = null; // 注册的监听器<监听完成事件>
	private XButtonGroup buttonGroup = new XButtonGroup(); // 按钮集合
	private XSprite bg = null;
	private XLabel title = null;
	private XLabel titleNum = null;
	private XLabelAtlas awardTxt1 = null;
	private XLabelAtlas awardTxt2 = null;
	@SuppressWarnings("unused")
	private XSprite doing = null;
	private XButton finishBtn = null;
	private int ach_id = 0;// 成就id
	/**
	 * Sized to the whole list but only entry ach_id is used; it holds this card's stage.
	 */
	private int[] task_id = new int[achi_list.size()];// 任务id
	/**
	 * isOk means the current stage's target is reached and the reward can be claimed; isFinish
	 * means every stage is done.
	 */
	public boolean isOk = false;
	public boolean isFinish = false;
	private XSprite finishbg = null;
	private int achi = 0;
	XLabel label = null;
	XLabelAtlas label_atlas = null;
	XSprite star[] = new XSprite[3];
	boolean touch_begin = false;

	public static AchieveCell createCell(int id) { // 创建成就cell
		AchieveCell ach = new AchieveCell();
		ach.init(id);
		return ach;
	}

	public void actionPerformed(XActionEvent e) {
		// Only clicks from the claim button while it is visible are forwarded, as an event
		// carrying ach_id.
		if (e.getSource() == finishBtn && listener != null
				&& finishBtn.getVisible()) {
			Debug.loge("achiachiachiachi", "" + ach_id);
			listener.actionPerformed(new XActionEvent(ach_id));
		}
	}

	/**
	 * 清理cell
	 */
	public void cleanup() {
		super.cleanup();
	}

	/**
	 * 更新成就信息
	 */
	public void fresh() {
		int theAchiStatistics= UserData.instance().getAchiStatistics(achi_list.get(ach_id).getId());
		// The stored stage may exceed 2 once the last reward is claimed, but the target and text
		// arrays are read at index 2 at most.
		if (task_id[ach_id]>2)
			task_id[ach_id]=2;
		int  theAchiTarget=achi_list.get(ach_id).getTarget()[task_id[ach_id]];
		String thisTimes="";
		String theTarget="";
		// Counts above 9999 are shown in units of ten thousand with a "w" suffix, using integer
		// division, so 25000 shows as "2w".
		if(theAchiStatistics>9999){
			thisTimes=theAchiStatistics/10000+"w";
		}else{
			thisTimes=theAchiStatistics+"";
		}
		
		if(theAchiTarget>9999){
			theTarget=theAchiTarget/10000+"w";
		}else{
			theTarget=theAchiTarget+"";
		}
		/** 判断是否已经完成全部成就：
		 * 本次累积值 >= 该成就的最大target，并且
		 * UserData.instance().getTaskid(ach_id) > 2
		 */
		if (UserData.instance().getAchiStatistics(achi_list.get(ach_id).getId()) >= achi_list
				.get(ach_id).getTarget()[2]&&UserData.instance().getTaskid(ach_id)>2) {
			bg.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.AchiView.ACHI_CHENGJIU1_BG));

			finishBtn.setVisible(false);
			isFinish = true;
			titleNum.setString("(" + theTarget + "/"+theTarget+")");

			titleNum.setPos(bg.getWidth() / 2 - titleNum.getWidth() - 5,
					title.getPosY());
		} else {
			bg.setTexture(XTextureCache.getInstance().getBitmap(
					ResDefine.AchiView.ACHI_CHENGJIU0_BG));
			isFinish = false;
			title.setString(achi_list.get(ach_id).getExplanation()[task_id[ach_id]]);
			titleNum.setString("(" + thisTimes + "/"+theTarget+")");

			titleNum.setPos(bg.getWidth() / 2 - titleNum.getWidth() - 5,
					title.getPosY());
			awardTxt1.setString(":" + achi_list.get(ach_id).getAward1()[task_id[ach_id]]);

			awardTxt1.setPos(awardTxt1.getWidth() / 2 + 52, -25);
			awardTxt2.setString(":" + achi_list.get(ach_id).getAward0()[task_id[ach_id]]);

			awardTxt2.setPos(awardTxt2.getWidth() / 2 + 37, 5);
			/** 是否可领取
			 * 
			 */
			if (UserData.instance().getAchiStatistics(achi_list.get(ach_id).getId()) >= achi_list
					.get(ach_id).getTarget()[task_id[ach_id]]) {
				finishBtn.setVisible(true);
				isOk = true;
			} else {
				isOk = false;
			}

			/** 根据进度显示星星数量
			 * 
			 */
			int num = 0;
			// Integer thirds of the target: for a target of 90, a value of 30–59 gives 1 star,
			// 60–89 gives 2, 90 or more gives 3, and below 30 gives 0.
			if (UserData.instance().getAchiStatistics(achi_list.get(ach_id).getId()) >= (achi_list
					.get(ach_id).getTarget()[task_id[ach_id]] / 3)
					&& UserData.instance().getAchiStatistics(
							achi_list.get(ach_id).getId()) < (achi_list.get(ach_id)
							.getTarget()[task_id[ach_id]] / 3) * 2) {
				num = 1;
			} else if (UserData.instance().getAchiStatistics(achi_list.get(ach_id).getId()) >= (achi_list
					.get(ach_id).getTarget()[task_id[ach_id]] / 3) * 2
					&& UserData.instance().getAchiStatistics(
							achi_list.get(ach_id).getId()) < achi_list.get(ach_id)
							.getTarget()[task_id[ach_id]]) {
				num = 2;
			} else if (UserData.instance().getAchiStatistics(achi_list.get(ach_id).getId()) >= achi_list
					.get(ach_id).getTarget()[task_id[ach_id]]) {
				num = 3;
			} else {
				num = 0;
			}
			for (int i = 0; i <= 2; i++) {
				float space = 28;
				float posX_1 = -59;
				float posY_1 = 52f;
				float posX = i * space + (-86);
				// For three stars, the y values alternate 46, 52, 46, so the middle star sits
				// higher.
				float posY = (float) (49 - 3 * Math.pow(-1, i));
				if (i < num) {
					if (num == 1) {
						star[i].setPos(posX_1, posY_1);
					} else if (num == 2) {
						star[i].setPos(i * 30 - 78, 50f);
					} else if (num == 3) {
						star[i].setPos(posX, posY);
					}
					star[i].setVisible(true);
				} else {
					star[i].setVisible(false);
				}

			}
		}
	}
	public void freshTaskId(int achi) {
		Debug.loge("----------------", ach_id + "");
		Debug.loge("-----1111111111111",  achi+"");

		// 更新当前任务
		if (achi == this.ach_id) {
			finishBtn.setVisible(false);
			// Advances the stage before refreshing, so fresh reads the next target. Moving from
			// stage 2 stores 3, which fresh treats as finished once the last target is met.
			UserData.instance().setTaskid(achi, ++task_id[achi]);
			this.achi = achi;
			fresh();
		}
	}

	/**
	 * 处理event
	 */
	public boolean handleEvent(XMotionEvent event) {
		boolean used = false;
		switch (event.getID()) {
		case 0: {
			switch (event.getAction()) {
			case 0: { // down
				// touch_begin records that a touch-down landed on this card, so the later up, move
				// or cancel events are claimed by it.
				if (inRange(event.getX(), event.getY())) {
					touch_begin = true;
					used = true;
				}
				break;
			}

			case 1: { // up
				if (touch_begin) {
					// The click sound plays only if the finger is lifted still inside the card.
					if (inRange(event.getX(), event.getY())) {
						SoundManager.click();
					}
					touch_begin = false;
					used = true;
				}
				break;
			}
			case 2: { // move
				if (touch_begin) {
					used = true;
				}
				break;
			}

			case 3: { // cancel
				if (touch_begin) {
					touch_begin = false;
					used = true;
				}
				break;
			}

			}

			// The button group sees every touch event as well, which is how the claim button
			// fires.
			if (buttonGroup != null && buttonGroup.handleEvent(event)) {
				used = true;
			}
		}
		}
		return used;
	}

	/**
	 * 控制响应区域
	 */
	public boolean inRange(float _x, float _y) {
		// The card's anchor is at its centre, so the hit box is centred on its position in parent
		// coordinates.
		return XTool.isPointInRect(_x, _y, getPosX() - getWidth()
				* 0.5f, getPosY() - getHeight() * 0.5f, getWidth(),
				getHeight());
	}

	/**
	 * 创建成就任务信息
	 */
	public void init(int id) { // achiev id

		super.init();
		ach_id = id;

		// The card's stage comes from UserData and is capped at 2, so arrays with three entries
		// per achievement are safe to index.
		task_id[ach_id] = UserData.instance().getTaskid(id);
		if (task_id[ach_id] > 2)
			task_id[ach_id] = 2;
		String ba_bg = ResDefine.AchiView.ACHI_CHENGJIU0_BG;
		bg = new XSprite(ba_bg);
		addChild(bg);
		String award_iconName = achi_list.get(id).getCupImg();
		XSprite award_icon = new XSprite(award_iconName);
		award_icon.setPos(-bg.getWidth() / 2 + 70, achi_list.get(id).posY
				+ (-0.5f));
		bg.addChild(award_icon);
		String[] explanationArr = achi_list.get(id).getExplanation();
		title = new XLabel(explanationArr[task_id[id]], 18); // 成就介绍
		title.setColor(0xff9b3d0a);
		title.setPos(-bg.getWidth() / 2 + 5, -bg.getHeight() / 2
				+ title.getHeight() / 2 - 3);
		bg.addChild(title);
		String str0 = "("
				+ UserData.instance().getAchiStatistics(
						achi_list.get(id).getId()) + "/"
				+ achi_list.get(id).getTarget()[task_id[id]] + ")";
		titleNum = new XLabel(str0, 18);// 总的成就
		titleNum.setPos(bg.getWidth() / 2 - titleNum.getWidth() - 5,
				title.getPosY());
		titleNum.setColor(0xff9b3d0a);
		bg.addChild(titleNum);
		String diamond = ResDefine.HOMEVIEW.JIDI_DIAMOND;

		XSprite icon = new XSprite(diamond); // 钻石的icon
		icon.setPos(32, -25);
		bg.addChild(icon);
		String gold = ResDefine.HOMEVIEW.JIDI_GOLD;

		XSprite icon1 = new XSprite(gold);
		icon1.setPos(20, 5);
		bg.addChild(icon1);
		int[] award1Arr = achi_list.get(id).getAward1();
		awardTxt1 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT,
				":" + award1Arr[task_id[id]], 12); // 钻石数量
		awardTxt1
				.setPos(icon.getPosX() + 17 + awardTxt1.getWidth() / 2,
						icon.getPosY());
		bg.addChild(awardTxt1);
		int[] award0Arr = achi_list.get(id).getAward0();
		awardTxt2 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT,
				":" + award0Arr[task_id[id]], 12);// 金币数量
		awardTxt2
				.setPos(icon1.getPosX() + 17 + awardTxt2.getWidth() / 2,
						icon1.getPosY());
		bg.addChild(awardTxt2);
		finishBtn = XButton.createNoImgButton(-5, 18, 132, 47);
		finishBtn.setActionListener(this);
		buttonGroup.addButton(finishBtn);

		finishbg = new XSprite(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
		finishbg.setScale(0.7f);
		finishbg.setPos(finishBtn.getWidth() / 2, finishBtn.getHeight() / 2);
		finishBtn.addChild(finishbg);

		XSprite lingqu = new XSprite(ResDefine.AchiView.RENWU_LINGQU);
		lingqu.setScale(1.3f);
		lingqu.setPos(0, 0);

		finishbg.addChild(lingqu);

		// The claim button is attached to the background only if the target is already met when
		// the card is built.
		if (UserData.instance().getAchiStatistics(achi_list.get(id).getId()) >= achi_list
				.get(id).getTarget()[task_id[id]]) {
			bg.addChild(finishBtn);
			isOk = true;
		}

		for (int i = 0; i < 3; i++) {
			star[i] = new XSprite(ResDefine.SelectView.SELECT_XING2_BG[0]);
			star[i].setVisible(false);
			addChild(star[i]);
		}
		// Content size is set after the children so the width, height and centre anchor match the
		// background, minus 22 in width.
		setContentSize(bg.getWidth() - 22, bg.getHeight());
		setAnchorPoint(0.5f, 0.5f);
		fresh();

	}

	/**
	 * 注册监听器
	 */
	public void setListener(XActionListener listener) {
		this.listener = listener;
	}

	/**
	 * 重写setpos方法
	 */
	public void setPos(float x, float y) {
		super.setPos(x, y);
	}

	public String toString() {
		return "AchieveCell ";
	}

	private float reTime = 0.6f;

	/**
	 * Re-applies the button's touch area every frame. Every 0.6 s it starts a pulse that scales
	 * the button background from 0.7 down to 0.6 and back over 0.3 s each, so each pulse ends as
	 * the next one starts.
	 */
	public void update(float dt) {
		if (buttonGroup != null) {
			buttonGroup.cycle();
		}
		if (finishBtn!=null){
			finishBtn.setUpTouchRage();
		}
		reTime -= dt;
		if (reTime < 0 && finishbg != null) {
			reTime = 0.6f;
			XSequence seq = new XSequence(new XScaleTo(0.3F, 0.6F),
					new XScaleTo(0.3F, 0.7F));
			finishbg.runMotion(seq);
		}
	}
}
