/*
 * Builds a tip banner that starts hidden just above the top edge of the screen, slides down into
 * view, holds, and slides back up. The constructor fetches every texture table and lays out a
 * background sprite and hidden child sprites inside one panel. play picks the background and which
 * children show from the two car types and the ids, and it stores the tip list. update then drives
 * the slide by advancing actionTime each frame, and draw renders the panel. play keeps the
 * caller's own list object, so each replay removes an entry from that list.
 */
package com.raldador.race.componements;

import com.raldador.race.data.BlitData;
import com.raldador.race.data.BlitDataCache;
import com.raldador.race.data.CarType;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;
import com.raldador.tools.TextureCache3D;
import com.threed.jpct.FrameBuffer;

import java.util.ArrayList;
import java.util.LinkedList;

public class HitTips extends SAnimComponent
{
	LinkedList<HitTips> action;
	SAnimPanel bgPanel = null;
	SAnimSprite bg = null;
	SAnimSprite tips0 = null;
	SAnimSprite tips1 = null;
	SAnimSprite tips2 = null;
	SAnimSprite item = null;
	SAnimSprite item2 = null;
	SAnimSprite roleIcon = null;
	SAnimSprite roleName = null;
	SAnimSprite roleName2 = null;

	BlitData[] bg_png = null;
	BlitData[] tips_png = null;
	BlitData[] item_texs = null;
	BlitData[] role_icon = null;
	BlitData[] role_name = null;
	float anim_time = -1;
	float fade_time = -1;
	float delay_fade_time = -1;
	boolean	b_fade = false;
	int		fade_symbol = -1;
	int		am_fade = 0xFF;
	int random_index = 0;
	float random_time =0;
	float actionTime = 2f;
	float actionSpeed = 138f;
	/**
	 * Set true only once the slide has passed its end and the panel is hidden; every running phase
	 * clears it again.
	 */
	Boolean actionFinish = false;
	/**
	 * play replaces this with the caller's list. Each time the slide completes, update removes one
	 * entry and restarts the slide while entries remain.
	 */
	ArrayList<GameViewUI.ItemTipsData> itemTipList = new ArrayList<GameViewUI.ItemTipsData>();
	/**
	 * Full length of the slide in seconds; its first quarter (0.5 s) is the slide-in phase.
	 */
	private static final float during_time = 2f;
	private static final int width = 92;

	/**
	 * Resting top-left corner of the panel: centred horizontally and placed 3 pixels above the top
	 * edge plus its own height, so the slide offsets in update are added to org_y.
	 */
	int org_x;
	int org_y;

	/**
	 * Each texture table is fetched from BlitDataCache once here. Every child sprite starts on
	 * entry 0 and hidden, so only the background shows until play picks textures and visibility.
	 */
	protected HitTips()
	{
		super(0,0);
		bg_png = new BlitData[]
		{
			BlitDataCache.get("game_mingzhongtishi.png"),
			BlitDataCache.get("game_mingzhongtishi2.png")
		};
		tips_png = new BlitData[]
		{
			BlitDataCache.get("game_nide.png"),
			BlitDataCache.get("game_niziji.png"),
			BlitDataCache.get("game_shiyongle.png")
		};
		
		role_icon = new BlitData[]
		{
			BlitDataCache.get("game_ditu0.png"),
			BlitDataCache.get("game_ditu1.png"),
			BlitDataCache.get("game_ditu2.png"),
			BlitDataCache.get("game_ditu3.png"),
			BlitDataCache.get("game_ditu4.png"),
			BlitDataCache.get("game_ditu5.png"),
			BlitDataCache.get("game_ditu6.png"),
			BlitDataCache.get("game_ditu7.png")
		};
		
		role_name = new BlitData[]
		{
			BlitDataCache.get("ren_renming00.png"),
			BlitDataCache.get("ren_renming01.png"),
			BlitDataCache.get("ren_renming02.png"),
			BlitDataCache.get("ren_renming03.png"),
			BlitDataCache.get("ren_renming04.png"),
			BlitDataCache.get("ren_renming05.png"),
			BlitDataCache.get("ren_renming06.png"),
			BlitDataCache.get("ren_renming07.png"),
		};
		item_texs = new BlitData[]
		{						
			BlitDataCache.get("comm_daoju0.png"),
			BlitDataCache.get("comm_daoju1.png"),
			BlitDataCache.get("comm_daoju2.png"),
			BlitDataCache.get("comm_daoju3.png"),
			BlitDataCache.get("comm_daoju4.png"),
			BlitDataCache.get("comm_daoju5.png"),
			BlitDataCache.get("comm_daoju6.png"),
			BlitDataCache.get("comm_daoju7.png"),
			BlitDataCache.get("comm_daoju8.png"),
			BlitDataCache.get("comm_daoju9.png"),
			BlitDataCache.get("comm_daoju10.png"),
			BlitDataCache.get("comm_daoju11.png"),
			BlitDataCache.get("comm_daoju12.png"),
			BlitDataCache.get("comm_daoju13.png"),
			BlitDataCache.get("comm_daoju14.png"),
			BlitDataCache.get("comm_daoju15.png"),
			BlitDataCache.get("comm_daoju16.png"),
			BlitDataCache.get("comm_daoju17.png"),
			BlitDataCache.get("comm_daoju18.png")
		};
		
		bg = new SAnimSprite(bg_png[0], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG));
		// 窗口
		org_x = (int) ScreenManager.sharedScreenManager().getCenterX() - bg.getSrcWidth() / 2;
		org_y = -3 - bg.getSrcHeight();
		bgPanel = new SAnimPanel(org_x, org_y);
		bg.setPos(0, 0);
		bgPanel.addChild(bg);
		
		tips0 = new SAnimSprite(tips_png[0], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG));
		// Children are positioned relative to the panel and centred vertically: half the
		// background height minus half their own height.
		tips0.setPos(25, bg.getSrcHeight() / 2 - tips0.getSrcHeight() / 2);
		tips0.setVisible(false);
		bgPanel.addChild(tips0);
		
		tips1 = new SAnimSprite(tips_png[1], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG));
		tips1.setPos(225, bg.getSrcHeight() / 2 - tips1.getSrcHeight() / 2);
		tips1.setVisible(false);
		bgPanel.addChild(tips1);
		
		tips2 = new SAnimSprite(tips_png[2], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG));
		tips2.setPos(170, bg.getSrcHeight() / 2 - tips2.getSrcHeight() / 2 + 3);
		tips2.setVisible(false);
		bgPanel.addChild(tips2);
		
		item = new SAnimSprite(item_texs[0], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG));
		item.setPos(105 - item.getSrcWidth() / 2, bg.getSrcHeight() / 2 - item.getSrcHeight() / 2 - 2);
		// The item image is drawn at 0.6 scale, centred around x = 105 of the panel.
		item.setScale(0.6f);
		item.setVisible(false);
		bgPanel.addChild(item);
		
		roleIcon = new SAnimSprite(role_icon[0], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG));
		roleIcon.setPos(27, bg.getSrcHeight() / 2 - roleIcon.getSrcHeight() / 2 - 1);
		roleIcon.setVisible(false);
		bgPanel.addChild(roleIcon);
		
		roleName = new SAnimSprite(role_name[0], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI2_PNG));
		roleName.setPos(87, bg.getSrcHeight() / 2 - roleName.getSrcHeight() / 2);
		roleName.setVisible(false);
		bgPanel.addChild(roleName);
		
		roleName2 = new SAnimSprite(role_name[0], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI2_PNG));
		roleName2.setPos(225, bg.getSrcHeight() / 2 - roleName2.getSrcHeight() / 2 - 1);
		roleName2.setVisible(false);
		bgPanel.addChild(roleName2);
		
		item2 = new SAnimSprite(item_texs[0], TextureCache3D.getTexture(ResDefine.GAMEVIEW.TAR3_GAME_UI_PNG));
		item2.setPos(265 - item2.getSrcWidth() / 2, bg.getSrcHeight() / 2 - item2.getSrcHeight() / 2 - 4);
		item2.setScale(0.6f);
		item2.setVisible(false);
		bgPanel.addChild(item2);
		
	}

	/**
	 * Shows the panel at the offset the current actionTime gives, without the 3-pixel upward shift
	 * that update applies.
	 */
	public void doAction()
	{
		// 窗口
		bgPanel.setVisible(true);
		bgPanel.setPos(org_x, (int) (org_y + actionTime * actionSpeed));
	}
	@Override
	public void draw(FrameBuffer fb)
	{
		if (bgPanel != null)
			bgPanel.draw(fb);	
	}
	/**
	 * The ids index the texture tables, so itemid must be 0 to 18 and star1id and star2id 0 to 7,
	 * or the array access throws. A Player usetype selects the second background, the first tip
	 * and the first item. An Opponent usetype instead shows the role icon, the role name, the
	 * third tip and the second item.
	 */
	public void play(CarType usetype, int star1id, CarType bytype, int star2id, int itemid, ArrayList<GameViewUI.ItemTipsData> itemTipList)
	{
		Debug.loge("usetype,star1id,bytype,star2id,itemid",""+usetype+"/"+star1id+"/"+bytype+"/"+star2id+"/"+itemid);

		this.itemTipList = itemTipList;
		// An empty list starts the slide at once. With entries, the slide restarts from update's
		// finish branch, which first removes the head.
		if (this.itemTipList.isEmpty())
			actionTime = 0;
		
		bg.setBlitData(usetype == CarType.Player ? bg_png[1] : bg_png[0]);

		tips0.setVisible(usetype == CarType.Player);

		tips1.setVisible(usetype == CarType.Player && bytype == CarType.Player);

		tips2.setVisible(usetype == CarType.Opponent);
		
		
		item.setVisible(tips0.isVisible());
		item.setBlitData(item_texs[itemid]);
		// Re-centred after the texture swap because the new image can have another source size,
		// e.g. a 40-pixel-wide image lands at x = 105 - 20 = 85.
		item.setPos(105 - item.getSrcWidth() / 2, bg.getSrcHeight() / 2 - item.getSrcHeight() / 2 - 2);
		
		item2.setVisible(tips2.isVisible());
		item2.setBlitData(item_texs[itemid]);
		item2.setPos(265 - item2.getSrcWidth() / 2, bg.getSrcHeight() / 2 - item2.getSrcHeight() / 2 - 4);
		
		// roleName2 depends only on bytype, so it can show alongside either tip layout.
		roleName2.setVisible(bytype == CarType.Opponent);
		roleName2.setBlitData(role_name[star2id]);
		
		roleIcon.setVisible(tips2.isVisible());
		roleIcon.setBlitData(role_icon[star1id]);
		
		roleName.setVisible(roleIcon.isVisible());
		roleName.setBlitData(role_name[star1id]);
	}

	@Override
	public boolean update(float delta)
	{
		if (bgPanel != null)
			bgPanel.update(delta);

		// Slide-in phase, actionTime below 0.5: the panel moves down 138 pixels per second and
		// reaches org_y + 69 - 3 at 0.5 s.
		if (actionTime < during_time / 4)
		{
			actionFinish = false;
			bgPanel.setVisible(true);
			actionTime += delta;
			bgPanel.setPos(org_x, (int) (org_y + actionTime * actionSpeed) - 3);
		}
		else if (actionTime >= during_time / 4 && actionTime < 1.2f)
		{
			actionFinish = false;
			bgPanel.setVisible(true);
			actionTime += delta;
			// Hold phase, 0.5 to 1.2 s: the offset stays at 0.5 * 138 = 69 pixels.
			bgPanel.setPos(org_x, (int) (org_y + during_time / 4 * actionSpeed) - 3);
		}
		else if (actionTime >= 1.2f && actionTime < 1.7f)
		{
			actionFinish = false;
			bgPanel.setVisible(true);
			actionTime += delta;
			// Slide-out phase, 1.2 to 1.7 s: (1.7 - actionTime) falls from 0.5 to 0, so the panel
			// rises from the same 69-pixel offset back to its hidden position without a jump.
			bgPanel.setPos(org_x, (int) (org_y + (1.7f - actionTime) * actionSpeed) - 3);
		}
		else
		{
			// Past 1.7 s the banner stays hidden until play zeroes actionTime or the list still
			// holds an entry.
			actionFinish = true;
			bgPanel.setVisible(false);
			if (!itemTipList.isEmpty())
			{
				// Removing the head and zeroing actionTime starts the next pass on the following
				// frame.
				itemTipList.remove(0);
				actionTime = 0;
			}
		}
		return super.update(delta);
	}
}
