/*
 * Shows an item icon that cycles through item images before settling on the chosen one. play
 * stores the item, UI and parent view and resets the counter. Each update call then advances one
 * step: the first 20 calls flip through images, and the 21st shows the chosen item and enables
 * ui.spBtn01. On that call it also sends a message to the parent unless flag 22 is already set.
 * play must be called before a non-negative item can be shown.
 */
package com.raldador.race.componements;

import com.raldador.race.data.BlitData;
import com.raldador.race.data.BlitDataCache;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.FrameBuffer;

public class ShowRightBtn extends SAnimComponent {
	
	/**
	 * 道具张开
	 */
	SAnimSprite item_icon = null;
	private GameStateView parent = null;
	/**
	 * 19 images indexed by item id, so itemid must be between 0 and 18.
	 */
	BlitData[] item_texs = null;
	int time = 0;
	int num = 0;
	int itemid = -1;
	boolean end = false;

	GameViewUI ui = null;
	protected ShowRightBtn() {
		super(0, 0);
		item_texs =new BlitData[]{
				BlitDataCache.get("comm_daoju0.png"),BlitDataCache.get("comm_daoju1.png"),BlitDataCache.get("comm_daoju2.png"),
				BlitDataCache.get("comm_daoju3.png"),BlitDataCache.get("comm_daoju4.png"),BlitDataCache.get("comm_daoju5.png"),
				BlitDataCache.get("comm_daoju6.png"),BlitDataCache.get("comm_daoju7.png"),BlitDataCache.get("comm_daoju8.png"),
				BlitDataCache.get("comm_daoju9.png"),BlitDataCache.get("comm_daoju10.png"),BlitDataCache.get("comm_daoju11.png"),
				BlitDataCache.get("comm_daoju12.png"),BlitDataCache.get("comm_daoju13.png"),BlitDataCache.get("comm_daoju14.png"),
				BlitDataCache.get("comm_daoju15.png"),BlitDataCache.get("comm_daoju16.png"),BlitDataCache.get("comm_daoju17.png"),
				BlitDataCache.get("comm_daoju18.png")
		};
		item_icon = new SAnimSprite(item_texs[0], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG));
		ScreenManager.sharedScreenManager();
		// Mirrored horizontally.
		item_icon.setScaleX(-1f);
		// Centers the icon in a 150×142 box whose top-left corner is at (602, 288); a
		// 100-pixel-wide image gets x = 25 + 602 = 627.
		item_icon.setPos((150 - item_icon.getSrcWidth())/2 + 602, (142 - item_icon.getSrcHeight())/2 + 288);
		item_icon.setVisible(false);
	}
	
	@Override
	public void draw(FrameBuffer fb) {
		if (item_icon != null) {
			item_icon.draw(fb);
		}
	}

	public void play(int item,GameViewUI uis, GameStateView parent) {
		time = 0;
		num = 0;
		itemid = item;
		this.parent = parent;
		ui = uis;
		// A negative item hides the icon, and update then skips both branches.
		if (itemid < 0)item_icon.setVisible(false);
	}
	@Override
	public boolean update(float delta) {
		if (time < 20 && itemid >= 0) {
			item_icon.setVisible(true);
			// time stays below 20 here, so num equals time and num/2 runs 0 to 9. Each of the
			// first ten images shows for two calls.
			num = time ++ %32;
			item_icon.setBlitData(item_texs[num/2]);
			item_icon.setPos((150 - item_icon.getSrcWidth())/2 + 602, (142 - item_icon.getSrcHeight())/2 + 288);
		}else if(itemid >= 0 && time == 20){
			time ++ ;
			item_icon.setBlitData(item_texs[itemid]);
			item_icon.setPos((150 - item_icon.getSrcWidth())/2 + 602, (142 - item_icon.getSrcHeight())/2 + 288);
			ui.spBtn01.setTouchEnable(true);
			if (!UserData.instance().isGameTeach(22)) {
				// ui and parent come from play, so they must be non-null by the 21st update.
				parent.sendMessage(10, 22, itemid, null);
			}
		}
		return super.update(delta);
	}
	
	
}
