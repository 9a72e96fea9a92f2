/*
 * A horizontal row of item cells for a stage, scrolled by dragging along x when there are more
 * than 4 items. On release, checkLine sets a snap that cycle applies. init chooses the item
 * source: the VS config when num is 1000 or more, a single fixed item when the come-from flag is
 * 1, and the normal stage config otherwise. Rows of fewer than 5 cells are centred.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XNode;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tools.Debug;

import java.util.ArrayList;

public class ItemInfoBox2 extends XNode implements XActionListener {
	private XActionListener listener;
	private GameStateView gsv;

	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
	ArrayList<GameConfig.ItemBoxInfo> iteminfo = GameConfig.instance().itemBox_info;

	ArrayList<ItemInfoCell> prop_list = new ArrayList<ItemInfoCell>();

	private int i_current = -1;

	private int stageNum = -1;

	int itemNum[] = new int[18];
	int newItemId[] = new int[5];

	private boolean b_move = false;

	private float start_x = 0.0f;
	private float now_x = 0.0f;

	int count = 0;
	/**
	 * When the come-from flag is 1, this one-element array serves as both itemNum and newItemId.
	 */
	int magent[] ={3};

	private float f_time = 0.0f;
	private float f_v = 0.0f;
	private float f_s = 0.0f;
	private float bottom_line = 0.0f;

	public ItemInfoBox2(XActionListener lis, int num) {
		listener = lis;
		stageNum = num;
		init();
	}

	public void actionPerformed(XActionEvent arg0) {
		if (arg0.getId() >= 0)
			// 记录当前选中的项目以及弹出说明框
			if (arg0.getId() >= 0) {
				// The listener fires once per selection. setInfoState is not called
				// here.
				for (ItemInfoCell p : prop_list) {
					p.setState(arg0.getId());
					i_current = arg0.getId();
				}
				if (listener != null) {
					Debug.loge("item_box.isCurrent()22", arg0.getId() + "");
					listener.actionPerformed(new XActionEvent(arg0.getId()));
				}

			}
	}

	public void checkLine() {
		f_time = 0.8f;
		f_s = 0.0f;
		// The first cell is pulled back to x 5, or the last cell to bottom_line (252). The second
		// check overrides the first when both apply.
		if (prop_list.get(0).getPosX() > 5) {
			f_s = -prop_list.get(0).getPosX() + 5;
		}

		if (prop_list.get(prop_list.size() - 1).getPosX() < bottom_line) {
			f_s = -prop_list.get(prop_list.size() - 1).getPosX() + bottom_line;
		}

		f_v = f_s / f_time;
	}

	public void cycle(float delta) {
		if (f_time > 0) {
			f_time -= delta;
			float s = delta * f_v;
			// The final step is clamped to the remaining distance so the snap cannot overshoot.
			if (Math.abs(f_s) <= Math.abs(s)) {
				s = f_s;
				f_time = 0;
			}

			for (ItemInfoCell p : prop_list) {
				p.setPos(p.getPosX() + s, p.getPosY());
				p.setuptouchRage();
			}
			f_s -= s;
		}
	}

	public void firstShow() {
		for (ItemInfoCell p : prop_list) {
			p.setState(0);
		}
	}

	/**
	 * fresh does nothing here; touch areas are refreshed only while cycle is snapping.
	 */
	public void fresh() {
	}

	public ArrayList<ItemInfoCell> getArry() {
		return prop_list;
	}

	public boolean handleEvent(XMotionEvent e) {
		if (e.getID() == 0) {

			for (ItemInfoCell p : prop_list) {
				p.handleEvent(e);
			}

			// 0: down, 2: move, 1: up
			if (e.getAction() == 0
					&& iteminfo.get(stageNum).item_id.length > 4) {
				if (XTool.isPointInRect(e.getX(), e.getY(), 355, 160, 310, 90)) {
					b_move = true;
					start_x = e.getX();
					f_time = 0;
					return true;
				}
			} else {
				if (e.getAction() == 2) {
					if (b_move) {
						now_x = e.getX();
						float dx = now_x - start_x;
						for (ItemInfoCell p : prop_list) {
							p.setPos(p.getPosX() + dx, p.getPosY());
						}
						start_x = now_x;
						return true;
					}
				} else if (e.getAction() == 1) {
					if (b_move) {
						b_move = false;
						checkLine();
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}

	public void init() {
		super.init();
		// A value of 1000 or more switches to the VS config, and stageNum is replaced by
		// UserData's vslevel. Beyond passing the threshold, the num given is not used.
		if(stageNum >= 1000){
			iteminfo = GameConfig.instance().itemBox_vs_info;
			stageNum = UserData.instance().vslevel;	
		}else{
			iteminfo = GameConfig.instance().itemBox_info;
		}
		
		// GoldTicketLayer sets this flag to 1 before starting its GameView, which limits the row
		// to the one item in magent.
		if (UserData.instance().getComeFromFlag() == 1) {
			count = 1;
			itemNum = magent;
			newItemId = magent;
		} else {
			count = iteminfo.get(stageNum).item_id.length;
			itemNum = iteminfo.get(stageNum).item_id;
			newItemId = iteminfo.get(stageNum).newitem_id;
		}
		for (int i = 0; i < count; i++) {
			ItemInfoCell item = new ItemInfoCell(itemNum[i], this, i,
					newItemId);
			float a = 5;

			// 少于5个时居中排列
			if (count == 1) {
				// The row is centred on x 161 with a spacing of 68.6. With count 3, a = 161 -
				// 102.9 = 58.1, giving x 58.1, 126.7 and 195.3. Five or more cells start at x 5.
				a = 161 - (98 * 0.7f  / 2);
			} else if (count == 2) {
				a = 161 - (98 * 0.7f );
			} else if (count == 3) {
				a = 161 - (147 * 0.7f );
			} else if (count == 4) {
				a = 161 - (196 * 0.7f );
			}

			item.setPos(a + i * (98 * 0.7f ),
					10);

			prop_list.add(item);
			addChild(item);
		}

		// bottom_line is the x that the last cell is pulled back to when the row is dragged too
		// far left.
		bottom_line = 252;
		firstShow();
	}

	public int isCurrent() {
		return i_current;
	}

}
