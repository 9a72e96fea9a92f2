/*
 * Draws one car attribute row in one of three layouts chosen by the attribute id. Ids below 3 get
 * a name plus a horizontal fill bar with a number, ids 3 and 5 get a card with a lock cover, and
 * id 4 gets a skill card whose icon and text come from the car's SkillID. The fill animates by
 * wall-clock time: setTarValue sets a target and a rate of 300 units per second, draw measures the
 * seconds since the last frame, and cycle moves the shown value toward the target through
 * setValue. setValue clips the bar sprite and rewrites the number, and it divides by the maximum,
 * so setMaxValue must be called first. fresh switches the card layouts between unlocked,
 * in-development and level-locked states.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XTextureCache;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XScaleTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.raldador.race.data.CarInfo;
import com.raldador.race.data.GameConfig;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;

/**
 * 汽车属性加成控件
 */
public class CarAttrBar extends XNode {

	/**
	 * Picks the layout in init and the number format. Below 3 the plain value is shown; from 3 up
	 * it is value/5 over max/5.
	 */
	private int attr_id = -1;
	private int car_id = -1;
	/**
	 * Upgrade level that unlocks a card layout. A negative value means in development (see fresh).
	 */
	private int open_id = -1;
	XSprite attr_pic = null;
	XSprite attr_name = null;
	XSprite attr_bar = null;
	XSprite bg_attr_bar = null;
	XSprite addsp = null;
	XSprite bg = null;
	XSprite suozhu = null;
	XLabel yanfa = null;
	XLabel jiesuo = null;
	XSprite jiesuo2 = null;
	XLabel label = null;
	XLabelAtlas label_attr_cur = null;
	XLabelAtlas label_attr_add = null;
	XSprite attr_add_bar = null;
	private XLabel attr_percent = null;
	/**
	 * Bar capacity; the fill fraction is cur_value / max_value.
	 */
	private int max_value = 0;
	private int cur_value = 0;
	private int tar_value = 0;
	boolean finish2 = false;
	/**
	 * Seconds of fill animation left. cycle does nothing unless this is positive.
	 */
	private float time = 0;
	/**
	 * Signed fill rate in units per second, set to +300 or -300 by setTarValue.
	 */
	private float velocity = 0;

	public CarAttrBar(int id, int car,int open_id) {
		attr_id = id;
		this.car_id = car;
		this.open_id = open_id;
		init();
	}

	/**
	 * Unrounded animated value. Its integer part goes to setValue on each step.
	 */
	float tmp_value = 0;

	private void cycle(float s) {
		// Runs only while time remains and the shown value differs from the target. Example: a
		// target of 600 gives 2 s, and after 0.5 s tmp_value is 150.
		if (time > 0 && cur_value != tar_value) {
			time = time - s;
			tmp_value = tmp_value + velocity * s;
			// On the final step the value snaps to the target, so a last step of velocity * s
			// cannot stop short or overshoot. The add indicators are also hidden here.
			if (time <= 0) {
				tmp_value = tar_value;
				label_attr_add.setVisible(false);
				addsp.setVisible(false);
				updateCurAttrNum();
			}
			setValue((int) tmp_value,car_id);
		}

	}

	/**
	 * Wall-clock time of the previous draw; negative until the first draw.
	 */
	long timestamp = -1;

	@Override
	public void draw(Canvas canvas, Paint paint) {
		// The first draw measures zero elapsed time, so the animation advances from the second
		// frame on.
		if (timestamp < 0) {
			timestamp = System.currentTimeMillis();
		}
		// Converts elapsed milliseconds to seconds, e.g. 33 ms becomes 0.033 s.
		float s = (System.currentTimeMillis() - timestamp) * 0.001f;
		cycle(s);
		timestamp = System.currentTimeMillis();
		super.draw(canvas, paint);
	}

	public void setMaxValue(int v) {
		max_value = v;
	}

	public void setAttrAdd(final int add, float t) {
		// Only the bar layouts animate gains. For other layouts, and for zero or negative adds,
		// the bar scale is reset to 1 instead.
		if (add > 0 && attr_id < 3) {
			// t staggers the rows. The caller passes 0 for the first positive gain and 1 for the
			// second, so they start after 1.0 s and 1.5 s.
			XDelayTime delay = new XDelayTime(1.0f + 0.5f * t);
			delay.setDelegate(new XMotionDelegate() {
				public void onMotionFinish(XMotion m, XMotionNode n) {
					label_attr_add.setString("" + add);
					label_attr_add.setVisible(add > 0);
					addsp.setVisible(add > 0);
					// Pulses the bar's scale in three steps before the gain number floats away.
					XSequence scale = new XSequence(new XScaleTo(0.2f, 0.7f,
							1.2f), new XScaleTo(0.3f, 1.2f, 0.9f));
					XSequence scale1 = new XSequence(scale, new XScaleTo(0.2f,
							1.0f));
					bg_attr_bar.runMotion(scale1);
					scale1.setDelegate(new XMotionDelegate() {
						public void onMotionFinish(XMotion m, XMotionNode n) {
							// The number drifts 13 px up while it becomes fully opaque at once,
							// then fades out over 1.2 s.
							XMoveTo move = new XMoveTo(0.7f, label_attr_add
									.getPosX(), label_attr_add.getPosY() - 13);
							XSequence alpha = new XSequence(new XFadeTo(0.0f,
									1.0f), new XFadeTo(1.2f, 0.0f));

							alpha.setDelegate(new XMotionDelegate() {
								@Override
								public void onMotionFinish(XMotion m,
										XMotionNode n) {
									// Moves the label and the plus sign back to their init
									// positions, so the next gain animation starts from the same
									// place.
									label_attr_add.setPos(bg_attr_bar
											.getWidth()
											/ 2 - 37, -bg_attr_bar.getHeight()
											/ 2);	
									addsp.setPos(bg_attr_bar.getWidth() / 2
											- 50, -bg_attr_bar.getHeight() / 2);					
								}
							});
							label_attr_add.runMotion(move);
							label_attr_add.runMotion(alpha);
						
							//小加号
							XMoveTo move1 = new XMoveTo(0.7f, addsp
									.getPosX(), addsp.getPosY() - 13);
							XSequence alpha1 = new XSequence(new XFadeTo(0.0f,
									1.0f), new XFadeTo(1.2f, 0.0f));
							// The plus sign gets the same drift and fade. Its position is reset by
							// the label's fade delegate above.
							addsp.runMotion(move1);
							addsp.runMotion(alpha1);
						}
					});
				}
			});
			bg_attr_bar.runMotion(delay);
		} else {
			bg_attr_bar.setScale(1);
			attr_bar.setScale(1);
		}
		Debug.loge("label_attr_add", "" + label_attr_add.getVisible());
	}

	@Override
	public void init() {
		super.init();
		// Read once for the unlock levels and skill data that the card layouts use.
		CarInfo info = GameConfig.instance().getCarInfo(car_id);
		// Bar layout: the name sits left of x = 0 and the bar to its right.
		if (attr_id < 3) {
			attr_name = new XSprite(ResDefine.UPGRADEVIEW.ATTR_NAME_PATH[attr_id]);
			attr_name.setAnchorPoint(0, 0);
			// With anchor (0,0) and x = -width, the name ends exactly at the row origin.
			attr_name.setPos(-attr_name.getWidth(), 0.0f);
			addChild(attr_name);

			bg_attr_bar = new XSprite(ResDefine.SUMMARY.SUMMARY_EXP0);
			bg_attr_bar.setAnchorPoint(0.5f, 0.5f);
			// The bar is centre-anchored, so the half-size offsets put its left edge 8 px right of
			// the origin and its top 4 px below the name's top.
			bg_attr_bar.setPos(
					bg_attr_bar.getWidth() / 2 + 8,
					attr_name.getPosY() + 4
							+ bg_attr_bar.getHeight() / 2);
			addChild(bg_attr_bar);
			
			label = new XLabel("", 20);
			label.setColor(0x803000);
			label.setPos(20 -  label.getWidth()/2, 0);
			label.setVisible(false);

			attr_bar = new XSprite(ResDefine.SUMMARY.SUMMARY_EXP1);
			attr_bar.setPos(0, 0);
			attr_bar.setAnchorPoint(0.5f, 0.5f);
			// Added below its parent (z -1). setValue clips it to show the current fill.
			bg_attr_bar.addChild(attr_bar, -1);

			addsp = new XSprite("img/upgrade/carport_jia.png");
			addsp.setAnchorPoint(0, 0);
			addsp.setPos(bg_attr_bar.getWidth() / 2 - 50, -attr_bar.getHeight() / 2);
			addsp.setVisible(false);
			bg_attr_bar.addChild(addsp);

			label_attr_add = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT,
					"10", 12);
			label_attr_add.setAnchorPoint(0, 0);
			label_attr_add.setPos(bg_attr_bar.getWidth() / 2 - 37,
					-attr_bar.getHeight() / 2);
			label_attr_add.setVisible(false);
			label_attr_add.setScale(0.8f);
			bg_attr_bar.addChild(label_attr_add);

			label_attr_cur = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT,
					"220", 12);

			label_attr_cur.setAnchorPoint(0, 0);
			label_attr_cur.setPos(-label_attr_cur.getWidth() / 2,
					-label_attr_cur.getHeight() / 2 + 1);
			label_attr_cur.setVisible(true);
			label_attr_cur.setScale(0.7f);
			bg_attr_bar.addChild(label_attr_cur);

			setContentSize(bg_attr_bar.getWidth(), attr_name.getHeight()
					+ bg_attr_bar.getHeight());

		} else if(attr_id ==3 ||attr_id==5 ){
			// Card layout for ids 3 and 5. bg holds the unlocked content, and suozhu covers it
			// while locked.
			bg = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_BG_2);
			bg.setPos(0, 0);
			addChild(bg);
			
			attr_pic = new XSprite("img/upgrade/carport_danqi.png");
			attr_pic.setPos(-bg.getWidth() / 2 + attr_pic.getWidth()/2, 0);
			bg.addChild(attr_pic);
			
			label_attr_cur = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "220", 12);
			
			attr_name = new XSprite(ResDefine.UPGRADEVIEW.ATTR_NAME_PATH[attr_id]);
			attr_name.setPos(20, -15);
			bg.addChild(attr_name);

			label = new XLabel("漂移结束释放氮气", 18);
			label.setColor(0x803000);
			label.setPos(26 -  label.getWidth()/2, 0);
			label.setVisible(false);
			bg.addChild(label);
			
			// This sprite, attr_bar, addsp, label_attr_add and label_attr_cur are created but
			// never attached in this layout. They must still exist, because setValue, setTarValue
			// and fresh call methods on them.
			bg_attr_bar = new XSprite("img/upgrade/carport_danqi00.png");
			bg_attr_bar.setAnchorPoint(0.5f, 0.5f);
			bg_attr_bar.setPos(-bg_attr_bar.getWidth()/2 + 22 +
						bg_attr_bar.getWidth() / 2,
						bg.getHeight()/2-bg_attr_bar.getHeight()-8+
						bg_attr_bar.getHeight() / 2);
			
			attr_bar = new XSprite("img/upgrade/carport_danqi01.png");
			attr_bar.setPos(0, 0);
			attr_bar.setAnchorPoint(0.5f, 0.5f);

			addsp = new XSprite("img/upgrade/carport_jia.png");
			
			label_attr_add = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT,
					"10", 12);

			suozhu = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_SUOZHU);
			suozhu.setPos(0, 0);
			addChild(suozhu);
			
			XSprite suo1 = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_SUO);
			suo1.setPos(-suozhu.getWidth() / 2 + suo1.getWidth()/2+14, 0);
			suozhu.addChild(suo1);
			
			yanfa = new XLabel("正在研发", 20);
			yanfa.setPos(23 -  yanfa.getWidth()/2, -13);
			yanfa.setVisible(false);
			suozhu.addChild(yanfa);
			
			jiesuo2 = new XSprite(ResDefine.UPGRADEVIEW.ATTR_NAME_PATH[attr_id]);
			jiesuo2.setPos(20, -15);
			suozhu.addChild(jiesuo2);
			
			// Shows the car's OpenDanqiLv followed by a level-unlock suffix.
			jiesuo = new XLabel(info.OpenDanqiLv+"级解锁", 15);
			jiesuo.setPos(23 -  jiesuo.getWidth()/2, -1);
			jiesuo.setVisible(false);
			suozhu.addChild(jiesuo);
			
			// Sets the initial locked or unlocked state from the car's current upgrade level.
			fresh(car_id,open_id,0);
			
		}else if(attr_id==4){
			// Skill card layout: the icon, name and description are all indexed by the car's
			// SkillID.
			bg = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_BG_2);
			bg.setPos(0, 0);
			addChild(bg);
			
			attr_pic = new XSprite(ResDefine.SelectView.SELECT_AWARD[info.SkillID]);
			attr_pic.setPos(-bg.getWidth() / 2 + attr_pic.getWidth()/2 +2, 0);
			attr_pic.setScale(0.7f);
			bg.addChild(attr_pic);
			
			attr_name = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[info.SkillID]);
			attr_name.setPos(20, -15);
			bg.addChild(attr_name);
			
			label = new XLabel(info.SkillInfo+"", 20);
			label.setColor(0x803000);
			label.setPos(26 -  label.getWidth()/2, 0);
			label.setVisible(false);
			bg.addChild(label);
			
			suozhu = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_SUOZHU);
			suozhu.setPos(0, 0);
			addChild(suozhu);
			
			XSprite suo1 = new XSprite(ResDefine.UPGRADEVIEW.CARPORT_SUO);
			suo1.setPos(-suozhu.getWidth() / 2 + suo1.getWidth()/2+14, 0);
			suozhu.addChild(suo1);
			
			yanfa = new XLabel("正在研发", 20);
			yanfa.setPos(23 -  yanfa.getWidth()/2, -13);
			yanfa.setVisible(false);
			suozhu.addChild(yanfa);
			
			jiesuo = new XLabel(info.OpenSkillLv+"级解锁", 15);
			jiesuo.setPos(23 -  jiesuo.getWidth()/2, -1);
			jiesuo.setVisible(false);
			suozhu.addChild(jiesuo);
			
			jiesuo2 = new XSprite(ResDefine.SelectView.SELECT_AWARD_NAME[info.SkillID]);
			jiesuo2.setPos(20, -15);
			jiesuo2.setVisible(false);
			suozhu.addChild(jiesuo2);
			
			// As in the other card layout, these objects are not attached, but they must exist
			// because fresh and setValue use them.
			label_attr_cur = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT,
					"220", 12);
			
			bg_attr_bar = new XSprite("img/upgrade/carport_danqi00.png");
			
			attr_bar = new XSprite("img/upgrade/carport_danqi01.png");
			
			addsp = new XSprite("img/upgrade/carport_jia.png");
			
			label_attr_add = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT,
					"10", 12);
			
			fresh(car_id,open_id,0);
			
		}

	}
	
	/**
	 * A positive openid that the car's upgrade level has reached shows bg, the name and the
	 * description, and hides the cover. A negative openid shows the cover with the in-development
	 * text. Zero, or a level not yet reached, shows the cover with the unlock level; e.g. openid 5
	 * at level 3 is level-locked.
	 */
	public void fresh(int carid,int openid,int attrid){
		if(GameConfig.instance().getCarInfo(carid).getUpgradeLevel()>=openid&&openid>0){
			bg.setVisible(true);
			label_attr_cur.setVisible(true);
			attr_name.setVisible(true);
			bg_attr_bar.setVisible(true);
			suozhu.setVisible(false);
			label.setVisible(true);
		}else if(openid<0){
			attr_pic.setVisible(false);
			attr_name.setVisible(false);
			bg_attr_bar.setVisible(false);
			suozhu.setVisible(true);
			yanfa.setVisible(true);
			label.setVisible(false);
		}else{
			label_attr_cur.setVisible(false);
			attr_name.setVisible(false);
			bg_attr_bar.setVisible(false);
			suozhu.setVisible(true);
			jiesuo.setVisible(true);
			jiesuo2.setVisible(true);
			label.setVisible(false);
		}
	}

	public void setTarValue(int v) {
		tar_value = v;
		tmp_value = 0;
		// The rate takes the target's sign, so time = tar_value / velocity is never negative. A
		// target of 600 gives 2 s, and -300 gives 1 s.
		velocity = tar_value < 0 ? -300 : 300;
		time = tar_value * 1.0f / velocity;
		// A zero target gives zero time, so cycle would never run. The bar is emptied here
		// instead.
		if (tar_value == 0) {
			setValue(0, car_id);
		}
		// Shows the final figure at once. While the animation runs, setValue overwrites it with
		// the animated value on each step.
		if (attr_id < 3) {
			label_attr_cur.setString(tar_value+"");
		} else {
			label_attr_cur.setString((tar_value/5)+"/"+(max_value/5));
		}
	}

	public void setValue(int cur,int car_id) {
		// Clamped to the range 0..max_value before the fill is computed.
		cur_value = Math.max(0, cur);
		cur_value = Math.min(cur_value, max_value);
		// The clip keeps the left cur/max share of the sprite, measured from its centre. Example:
		// width 200, max 252 and cur 126 give a right edge of -100 + 100 = 0, so half the bar
		// shows.
		attr_bar.setClipRect(new Rect(-attr_bar.getWidth() / 2,
				-attr_bar.getHeight() / 2, -attr_bar.getWidth() / 2
						+ (int) (attr_bar.getWidth() * (cur_value * 1.0f / max_value)),
				attr_bar.getHeight() / 2));
		if (attr_id < 3) {
			label_attr_cur.setString(cur_value+"");
		} else {
			// Card rows show fifths, e.g. 250 of 500 reads 50/100.
			label_attr_cur.setString(cur_value/5+"/"+max_value/5);
		}
		
	}
	
	/**
	 * Refreshes the card texts, and for the skill card the textures, from the given car's data.
	 * Bar layouts are left unchanged.
	 */
	public void setValue2(int cur,int car_id) {
		CarInfo info = GameConfig.instance().getCarInfo(car_id);
		if(attr_id==3){
			jiesuo.setString(""+info.OpenDanqiLv+"级解锁");
		}
		if(attr_id==4){
			attr_pic.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.SelectView.SELECT_AWARD[info.SkillID]));
			// Repositioned after the texture swap because the x offset depends on the new icon's
			// width.
			attr_pic.setPos(-bg.getWidth() / 2 + attr_pic.getWidth()/2 +2, 0);
			attr_name.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.SelectView.SELECT_AWARD_NAME[info.SkillID]));
			jiesuo.setString(""+info.OpenSkillLv+"级解锁");
			jiesuo2.setTexture(XTextureCache.getInstance().getBitmap(ResDefine.SelectView.SELECT_AWARD_NAME[info.SkillID]));
			label.setString(""+info.SkillInfo);
		}
		if(attr_id==5){
			// Id 5 hides the name sprite on its lock cover.
			jiesuo2.setVisible(false);
		}
	}

	public void updateCurAttrNum() {
		label_attr_cur.setString(String.format("%01d", 250));
	}
}
