/*
 * Shows the player's items as a vertically scrolling grid of PropCell cells, four per row, clipped
 * to a fixed rectangle. init builds the cells from UserData's item list and starts an opening
 * slide through firstShow. cycle then moves every cell at a fixed speed until the planned distance
 * f_s is used up. handleEvent drags the cells with the pointer, and on release checkLine plans a
 * slide that keeps the first cell's y at most 0 and the last cell's y at least bottom_line.
 * actionPerformed applies a chosen id to every cell and keeps it as i_current.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import android.graphics.Rect;

import com.raldador.race.data.ItemInformation;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;

import java.util.ArrayList;

public class PropBox extends XNode implements XActionListener {
	ArrayList<ItemInformation> item_lists = UserData.instance().item_lists;
	ArrayList<PropCell> prop_list = new ArrayList<PropCell>();

	public ArrayList<PropCell> getArry() {
		return prop_list;

	}

	private int i_current = UserData.instance().getTakeItemID();
	private GameStateView gsv;
	private XActionListener listener;
	private boolean b_move = false;
	private float start_y = 0, now_y = 0, f_time = 0;
	private float f_v = 0, f_s = 0, bottom_line = 0;

	public PropBox(GameStateView gsv, XActionListener listener) {
		this.gsv = gsv;
		this.listener = listener;
		init();
	}

	public void init() {
		super.init();
		setClipRect(new Rect(-10, -10, 425, 325));
		// The cell count is the last item's id plus one, so the list must be non-empty; rows round
		// up, e.g. 10 cells give 10/4+1 = 3 rows.
		int list_num = item_lists.get(item_lists.size() - 1).id + 1;
		int hang = ((list_num) % 4 == 0 ? (list_num) / 4 : (list_num) / 4 + 1);
		
		for (int j = 0; j < hang; j++) {
			XSprite linexp = new XSprite(ResDefine.FastmallView.LINE);
			for (int i = 0; i < 4; i++) {
				if (j * 4 + i < list_num) {
					// The first two grid slots swap ids: slot 0 shows item 1 and slot 1 shows item
					// 0.
					if (j * 4 + i == 0) {
						PropCell cell = new PropCell(gsv, 1, this);
						cell.setPos(i * 102 + 10, j * 110);
						prop_list.add(cell);
						addChild(cell);

					} 
					else if (j * 4 + i == 1) {
						PropCell cell = new PropCell(gsv, 0, this);
						cell.setPos(i * 102 + 10, j * 110);
						prop_list.add(cell);
						addChild(cell);

					} else {
						PropCell cell = new PropCell(gsv, j * 4 + i, this);
						cell.setPos(i * 102 + 10, j * 110);
						prop_list.add(cell);
						addChild(cell);
						if (i == 2) {
							linexp.setPos(0, 100);
							linexp.setScaleX(1.1f);
							cell.addChild(linexp);
						}
					}

				}
			}
		}
		bottom_line = 230;
		firstShow();
	}
	
	public void firstShow() {
		f_time = 0.3f;
		// The distance is twice the first cell's height minus its y, e.g. height 100 at y 0 gives
		// 200 over 0.3, a speed of about 667.
		f_s = 4 * (prop_list.get(0).getHeight() * 0.5f)
				- prop_list.get(0).getPosY();
		f_v = f_s / f_time;
		for(PropCell cell : prop_list){
			cell.setState(UserData.instance().getTakeItemID());
			
		}
		i_current = UserData.instance().getTakeItemID();
	}
	
	public void fresh(){
		for(PropCell cell : prop_list){
			cell.fresh();
		}
	}

	public void cycle(float cycle) {
		if (f_time > 0) {
			f_time -= cycle;
			float xx = f_v * cycle;
			// Clamps the last step to what remains, so the total move equals f_s exactly.
			if (Math.abs(f_s) <= Math.abs(xx)) {
				xx = f_s;
				f_time = 0;
			}
			for (PropCell cell : prop_list) {
				cell.setPos(cell.getPosX(), cell.getPosY() + xx);
				cell.setuptouchRage();
			}
			f_s -= xx;
		}
	}

	public boolean handleEvent(XMotionEvent e) {
		if (e.getID() == 0) {
			for (PropCell cell : prop_list) {
				cell.handleEvent(e);
			}
			if (e.getAction() == 0) {
				// A press inside this area starts a drag and stops any running slide; each later
				// move shifts the cells by the change since the previous event.
				if (XTool.isPointInRect(e.getX(), e.getY(), 80, 100, 425, 314)) {
					b_move = true;
					start_y = e.getY();
					f_time = 0;
					return true;
				}
				return false;
			}
			if (e.getAction() == 2 && b_move == true) {
				now_y = e.getY();
				float line = now_y - start_y;
				for (PropCell cell : prop_list) {
					cell.setPos(cell.getPosX(), cell.getPosY() + line);
				}
				start_y = now_y;
				return true;

			}
			if (e.getAction() == 1 && b_move == true) {
				b_move = false;
				checkLine();

				return true;
			}
			return false;
		}
		return true;
	}

	public void checkLine() {

		f_time = 0.8f;
		f_s = 0;
		if (prop_list.get(0).getPosY() > 0) {
			f_s = -prop_list.get(0).getPosY();

		}
		// This check runs second, so it wins when both ends are out, e.g. a last cell at 150 gives
		// f_s 80 and a speed of 100. With neither case, f_s stays 0 and the next cycle ends the
		// slide.
		if (prop_list.get(prop_list.size() - 1).getPosY() < bottom_line) {
			f_s = -prop_list.get(prop_list.size() - 1).getPosY() + bottom_line;

		}
		f_v = f_s / f_time;

	}

	public void actionPerformed(XActionEvent e) {
		if (e.getId() >= 0) {
			for (PropCell cell : prop_list) {
				cell.setState(e.getId());
				i_current = e.getId();
			}
			
		}
	}
	
	

	public int isCurrent() {
		return i_current;
	}

}
