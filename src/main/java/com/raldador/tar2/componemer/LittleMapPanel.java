/*
 * Draws the race progress bar at (15, 90) and blits a player marker along it each frame. The
 * marker's height comes from the player's distance as a fraction of the level's distance limit.
 * Both are scaled by the ratio of the original to the current screen size.
 */
package com.raldador.tar2.componemer;

import com.raldador.race.componements.CarModelGame;
import com.raldador.race.componements.JPCTGameView3D;
import com.raldador.race.componements.SAnimPanel;
import com.raldador.race.componements.SAnimSprite;
import com.raldador.race.data.BlitData;
import com.raldador.race.data.BlitDataCache;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

/**
 * 游戏小地图资源
 */
public class LittleMapPanel extends SAnimPanel {

	float[] startPosX = { 0, 0, 0, 0, 0, 0 };
	float[] startPosZ = { 220, 220, 220, 220, 220, 220 };
	float[] mapData = { 1, 1, 1, 1, 1, 1 };

	SAnimPanel panel = null;

	SAnimSprite playerP = null;
	SAnimSprite mapBg = null;

	BlitData point = null;// 用户
	BlitData point1 = null;// 用户
	Texture point_tex = null;

	JPCTGameView3D game = null;

	float radio_w = 1.0f;
	float radio_h = 1.0f;
	float radio_w1 = 1.0f;
	float radio_h1 = 1.0f;

	private int mapID = 0;

	/**
	 * 构造函数
	 */
	public LittleMapPanel(JPCTGameView3D game) {
		super(0, 0);
		point_tex = TextureManager.getInstance().getTexture(ResDefine.GAMEVIEW.TAR3_GAME_MAP_PNG);
		this.game = game;
		// game must be set before init, which reads the level's map id and the player's role id.
		init();
	}

	@Override
	public void draw(FrameBuffer fb) {
		super.draw(fb);

		// For levels of type 5 only the bar is drawn.
		if (game.level.level_type != 5) {
			// 关卡类型5不画主角进度
			int srcX = point1.srcX;
			int srcY = point1.srcY;
			int drawX = (int) ((7) * radio_w);
			// drawY is (bar height + 57) minus the distance fraction times (bar height - 40).
			// Example: a bar 200 high gives 257 at the start, 177 at half distance and 97 at the
			// limit, before scaling by radio_h.
			int drawY = (int) ((mapBg.getSrcHeight() + 45 + 12) - (game.player.distance / game.level.distance_limit)
					* (mapBg.getSrcHeight() - 40));
			drawY *= radio_h;
			// The marker is drawn at 70% of its source size, scaled by the same screen ratios.
			fb.blit(point_tex, srcX, srcY, drawX, drawY, point1.sourceWidth, point1.sourceHeight,
					(int) (point1.sourceWidth * (radio_w * 0.7f)), (int) (point1.sourceHeight * (radio_h * 0.7f)), 255,
					transparency_add_mode);
		}

	}

	public void init() {
		mapID = game.level.map_id;
		mapBg = new SAnimSprite("game_jindu.png", ResDefine.GAMEVIEW.TAR3_GAME_UI2_PNG);
		mapBg.setPos(15, 90);
		addChild(mapBg);

		ScreenManager sm = ScreenManager.sharedScreenManager();
		radio_w = sm.getOrgWidth() / sm.getWidth();
		radio_h = sm.getOrgHeight() / sm.getHeight();

		// The marker image is chosen by the player's role id.
		point1 = BlitDataCache.get("game_ditu" + game.player.roleID + ".png");

	}

	/**
	 * 刷新点的位置
	 */
	public void refreshPoint(CarModelGame player) {
	}
}
