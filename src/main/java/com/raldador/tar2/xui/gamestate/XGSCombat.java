/*
 * Runs a tournament screen in one of three layouts chosen by the static combat_state. State 0, or
 * state 1 without a sign-up, gets a sign-up layout. State 1 with a sign-up gets a head-to-head
 * medal view, and state 3 gets a results and reward view. init or self_fresh builds the widgets,
 * then fresh copies server JSON held by LibTournament into them, and fresh_reward_layer queues
 * item rewards. cycle runs each frame: it refreshes the currency labels, ticks the countdown and,
 * once the claim button sets reward_opening, turns queued rewards into a dialog. Button taps
 * arrive in actionPerformed, which opens overlay layers, input dialogs or server requests.
 */
package com.raldador.tar2.xui.gamestate;

import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XTool;
import a5game.motion.XDelayTime;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;
import a5game.motion.XSprite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.raldador.lib.opevents1.tournament1.LibTournament;
import com.raldador.race.data.UserData;
import com.raldador.race.view.GameStateView;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.role.Role;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.components.StarRankBox;
import com.raldador.tools.Debug;

import java.util.LinkedList;
import java.util.Vector;
import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.motion.XColorRect;
import android.widget.Toast;
import com.raldador.race.app.RaceActivity;
import com.raldador.race.view.GameView;
import com.raldador.race.view.HomeView;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.xui.components.CommScendLayer;
import com.raldador.tar2.xui.components.DiamongBuyLayer;
import com.raldador.tar2.xui.components.GoldBuyLayer;
import com.raldador.tar2.xui.components.OlympicChooseLayer;
import com.raldador.tar2.xui.components.OlympicRuleAndSignUpLayer;
import com.raldador.tar2.xui.components.PowerBuyLayer;
import com.raldador.tar2.xui.components.ShoppingLayer;
import com.raldador.tools.ScreenManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import a5game.common.XMotionEvent;
import android.graphics.Rect;
import a5game.motion.XAnimationSprite;
import com.raldador.race.data.NameConfig;
import com.raldador.tar2.xui.components.VipNewLayer;

/**
 * Acts as action listener for its own buttons and as delegate for the slide moves it starts.
 * Widgets are kept in fields because fresh, show and the button handlers reach them after
 * building. Many fields are created only in one layout and may still be null in another, so code
 * that touches them has to run in the layout that built them.
 */
public class XGSCombat extends XGSGameStateBase  
{
	/**
	 * Selects the layout: init and self_fresh branch on 0, 1 and 3, and fresh, handleEvent, setPic
	 * and refresh_self test it again. It is static, so the value set before the screen is built
	 * decides what init creates, and every instance shares it.
	 */
	public static int combat_state = 1;
	
	/**
	 * Zero-based role index whose contribution list is shown. fresh sets it to the signed star
	 * when there is one, otherwise to the first star of the gold ranking minus one. It is sent to
	 * the server plus one and used unchanged for RoleManager lookups.
	 */
	public static int contribute_star_id = -1;
	
	/**
	 * Copy of vip_id taken by init when it builds the state 1 head-to-head layout; vipShow reads
	 * this copy, not the static, to decide which offer to open.
	 */
	public int vip_id_now;
	
	
	/**
	 * Rotates through 1 to 4 across entries into the head-to-head layout: init copies it, then
	 * increments and wraps 5 back to 1. Starting from 4, successive entries see 4, 1, 2, 3, 4, and
	 * so on. vipShow checks the 30-day offer when the copy is 1 and the 7-day offer when it is 3,
	 * so each check comes up once every four entries.
	 */
	public static int vip_id = 4;
	
	public static boolean is_reward_poping = false;
		
	public int CombatRoleId = 0;
	
	int going_rank_page = 2;
	private XSprite bg = null;
	private XSprite aoyun_bg = null;
	private XSprite aoyun_bg_yellow = null;
	private XSprite aoyun_bg_guize = null;
	private XSprite aoyun_bg_jiangli = null;
	
	/**
	 * Holds every clickable widget the screen creates; cycle advances it and handleEvent offers it
	 * each touch before anything but the base class. Each button added here has this screen as its
	 * listener, so taps end in actionPerformed. self_fresh removes a layout's buttons before
	 * rebuilding so the group does not keep the dropped ones next to the new ones.
	 */
	private XButtonGroup buttons = new XButtonGroup();
	
	private XButton btn_close      = null;
	private float[] in_time        = new float[5];
	/**
	 * Number of slides started by the move helpers and open. onMotionFinish decrements it when an
	 * XMoveTo delegated to this screen completes; the preceding delays have their own delegates
	 * and do not count.
	 */
	private int i_motion           = 0;
	private int select_level = -1;
	
	private XSprite wenzi = null;
	private XButton btn_buy = null;
	private XLabel label_tex = null;
	private XLabel label_olympic_score = null;
	
	private XSprite top_title = null;
	private XNode node_top_btn = null;
	/**
	 * Slide that brings node_top_btn from above the screen to y 0. init builds it and starts it
	 * 0.1 seconds after the screen opens; its finish callback refreshes the plus buttons' touch
	 * areas.
	 */
	XMotion top_bg_in = null;
	private XSprite top_bg = null;
	
	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	/**
	 * Shown in place of power_num when UserData reports power as -1. It is created either in init
	 * or lazily by numUpdate, whichever first sees that value.
	 */
	private XSprite power_num_infinity = null;
	private XButton btn_gold_plus = null;
	private XSprite gold_icon = null;
	private XSprite gold_frame = null;
	private XLabelAtlas gold_num = null;
	private XButton btn_diam_plus = null;
	private XSprite diam_icon = null;
	private XSprite diam_frame = null;
	private XLabelAtlas diam_num = null;


	/**
	 * Ranking panel fed JSON arrays. changeTo_ContributeLayer and refresh_ContributeBox replace it
	 * with a contribution list, and cycle and handleEvent forward their calls to it while it is
	 * set.
	 */
	StarRankBox star_rank_box = null;
	
	/**
	 * Every role from RoleManager in index order, handed to each StarRankBox. Every layout build
	 * refills it.
	 */
	LinkedList<Role> drivers_list = new LinkedList<Role>();
	
	XSprite ren = null;
	private XButton btn_signup = null;
	
	XSprite mingci = null;
	XSprite baoming = null;
	XSprite renshu = null;
	XSprite xiaobiao_02 = null;
	XSprite xiaobiao_03 = null;
	XSprite daojishi_bg = null;
	XSprite wuhuan_bg = null;
	XNode rule_node = null;
	
	
	//一二三等奖品
	XSprite yidengjiang_pic = null;
	XSprite erdengjiang_pic = null;
	XSprite sandengjiang_pic = null;
	
	XSprite yidengjiang_item_pic01 = null;
	XSprite yidengjiang_item_pic02 = null;
	XSprite yidengjiang_item_pic03 = null;
	
	XSprite erdengjiang_item_pic01 = null;
	XSprite erdengjiang_item_pic02 = null;
	
	XSprite sandengjiang_item_pic01 = null;
	
	XButton shejisai_btn = null;
	XButton qianqiusai_btn = null;
	XButton wudisai_btn = null;
	
	XButton mingxing_btn = null;
	XButton jiangli_btn = null;
	XButton baomingrenshu_btn = null;

	XButton daoju_btn = null;
	
	
	
	XLabel guize_text = null;
	
	XLabel remain_num = null;
	
	/**
	 * Countdown in milliseconds. fresh loads it from limitTime, and cycle subtracts 1000 each time
	 * a second's worth of frame time has built up.
	 */
	long left_time = 0;
	
	
	
	
	XLabel reward_nickname = null;
	XLabelAtlas reward_rank_text = null;
	XButton reward_gain_btn = null;
	//奖励图片信息————gold
	
	XLabelAtlas reward_gold_num_text = null;
	//奖励图片信息————sil
	
	XLabelAtlas reward_sil_num_text = null;
	
	XLabelAtlas reward_cop_num_text = null;
	
	//分数
	XLabelAtlas reward_score_text = null;
	
	//用户头像
	XSprite reward_player_rolepic = null;
	
	//奖励物品图标
	XSprite reward_jiangli_pic_1 = null;
	XLabelAtlas reward_jiangli1_num_text = null;
	
	XSprite reward_jiangli_pic_2 = null;
	XLabelAtlas reward_jiangli2_num_text = null;
	
	XSprite reward_jiangli_pic_3 = null;
	XLabelAtlas reward_jiangli3_num_text = null;
	
	XSprite reward_jiangli_pic_4 = null;
	XLabelAtlas reward_jiangli4_num_text = null;
	
	XSprite sign_pic = null;
	XLabelAtlas sign_pirce_num = null;
	
	XSprite mingxing_text = null;
	XSprite dangqian = null;
	
	XSprite aoyun_lingqu_bg = null;
	XSprite reward_download_jiangli_pic = null;
	
	
	XLabelAtlas shejisai_goldnum_text = null;
	XLabelAtlas shejisai_silnum_text = null;
	XLabelAtlas shejisai_copnum_text = null;
	
	XLabelAtlas qianqiusai_goldnum_text = null;
	XLabelAtlas qianqiusai_silnum_text = null;
	XLabelAtlas qianqiusai_copnum_text = null;
	
	XLabelAtlas wudisai_goldnum_text = null;
	XLabelAtlas wudisai_silnum_text = null;
	XLabelAtlas wudisai_copnum_text = null;

	
	
	XSprite new_sign_bg_pic = null;
	XSprite new_sign_xuanchuan_pic = null;
	XSprite new_sign_leftstar_pic = null;
	XSprite new_sign_rightstar_pic = null;
	
	/**
	 * Star ids of the two competing stars, taken from the first entries of starList. In the
	 * sign-up layout fresh stores them zero-based (starId minus one) so they index the portrait
	 * table and compare directly with getSignedStarId. In the state 1 and 3 layouts it stores the
	 * raw starId and compares getSignedStarId against the stored id minus one. Their base
	 * therefore depends on which layout last filled them.
	 */
	int left_star_id = -1;
	int right_star_id = -1;
	
	XSprite lingxian_pic_left = null;
	XSprite lingxian_pic_right = null;
	
	XSprite baomingrenshu_pic_left = null;
	XSprite baomingrenshu_pic_right = null;
	
	XSprite wodemingxing_pic_left = null;
	XSprite wodemingxing_pic_right = null;
	
	XLabelAtlas renshu_text_left = null;
	XLabelAtlas renshu_text_right = null;
	
	XLabelAtlas jinpaishu_text_left = null;
	XLabelAtlas jinpaishu_text_right = null;
	
	XLabelAtlas yinpaishu_text_left = null;
	XLabelAtlas yinpaishu_text_right = null;
	
	XLabelAtlas tongpaishu_text_left = null;
	XLabelAtlas tongpaishu_text_right = null;
	
	XLabel gongxianbang_text = null;
	
	XButton tianxiexinxi_btn = null;
	XButton xinxi_queding_btn = null;

	/**
	 * Which contact field the next input dialog edits: 1 is the phone number and 2 the QQ number,
	 * and 3 and 4 are the values behind getLianxidizhi and getLianxiren. It is static and is set
	 * just before showInputDialog, and both the prefill and the OK handler branch on it.
	 */
	static int input_kind = 0;
	
	

	
	
	XButton shoujihaoma_btn = null;
	XButton QQhaoma_btn  = null;
	XButton lianxidizhi_btn = null;
	XButton lianxiren_btn  = null;
	
	
	XLabel shoujihao_text = null;
	XLabel QQhao_text  = null;
	XLabel lianxidizhi_text = null;
	XLabel lianxiren_text  = null;
	
	
	
	
	XButton left_role_btn = null;
	XButton right_role_btn = null;
	XButton left_role_btn_2 = null;
	XButton right_role_btn_2 = null;
	
	
	private XButton jiantou1 = null;
	private XButton jiantou2 = null;
	private XButton jiantou3 = null;
	private XButton jiantou4 = null;
	private XButton jiantou5 = null;
	
	
	
	
	XSprite tili_bg1 = null;
	XSprite tili_bg2 = null;
	XSprite tili_bg3 = null;
	
	XSprite best1 = null;
	XSprite best2 = null;
	XSprite best3 = null;
	
	XLabelAtlas best_data1 = null;
	XLabelAtlas best_data2 = null;
	XLabelAtlas best_data3 = null;
	
	
	XLabelAtlas fenshu_left = null;
	XLabelAtlas fenshu_right = null;
	
	XSprite juli_1 = null;
	XSprite juli_2 = null;
	XSprite juli_3 = null;
	
	XSprite km1 = null;
	XSprite km2 = null;
	XSprite km3 = null;
	XSprite km4 = null;
	XSprite km5 = null;
	
	
	XLabelAtlas distance1 = null;
	XLabelAtlas distance2 = null;
	XLabelAtlas distance3 = null;
	XLabelAtlas distance4 = null;
	XLabelAtlas distance5 = null;
	
	
	XSprite	gold_pic1 = null;
	XSprite	gold_pic2 = null;
	XSprite	gold_pic3 = null;
	
	XSprite	sil_pic1 = null;
	XSprite	sil_pic2 = null;
	XSprite	sil_pic3 = null;
	
	XSprite	cop_pic1 = null;
	XSprite	cop_pic2 = null;
	XSprite	cop_pic3 = null;
	
	XSprite rank_bg = null;
	
	XButton jisu_btn = null;
	
	XSprite	fenshu = null;
	XSprite	di = null;
	XSprite	chang = null;
	XLabelAtlas	count = null;
	
	
	XSprite gold_pic_left = null;
	XSprite sil_pic_left = null;
	XSprite cop_pic_left = null;
	
	XSprite gold_pic_right = null;
	XSprite sil_pic_right = null;
	XSprite cop_pic_right = null;
	
	
	XNode  node1 = null;
	XNode  node2 = null;
	XNode  node3 = null;
	
	
	XLabelAtlas shejisai_xiaohao_data = null;
	XLabelAtlas qianqiusai_xiaohao_data = null;
	XLabelAtlas wudisai_xiaohao_data = null;
	
	
	XSprite start_left = null;
	XSprite start_right = null;
	XSprite ku_left = null;
	XSprite ku_right = null;
	XSprite shuai_left = null;
	XSprite shuai_right = null;
	
	/**
	 * Parallel queues of item id and item count, stored as decimal strings, for type 0 rewards.
	 * fresh_reward_layer appends to both in the same step, and cycle pops both from the end, so
	 * entry i of one always belongs with entry i of the other.
	 */
	Vector<String> award_itemId_list = new Vector<String>();
	Vector<String> award_itemNum_list = new Vector<String>();
	

	
	/**
	 * Set by the claim button. While it is true and the queues hold entries, cycle turns them into
	 * a reward dialog.
	 */
	private boolean reward_opening = false;
	
	/**
	 * Becomes true as soon as any type 1 reward is read. After claiming, it decides whether the
	 * info-entry button is shown or left disabled.
	 */
	private boolean is_has_shiwu_reward = false;
	
	
	/**
	 * Drag flags for the two scroll areas of the sign-up layout: b_move for rule_node, b_move2 for
	 * guize_text. Each is set on touch-down inside its area and cleared on release, so move events
	 * only scroll the area the finger started in.
	 */
	private boolean b_move = false;
	private boolean b_move2 = false;

	/**
	 * Despite the x in the names, handleEvent stores touch y values in these three. now_point_x is
	 * the last y seen, so each move event shifts content by the difference from the previous
	 * event, not from the touch-down point.
	 */
	private float now_point_x = 0;
	private float start_point_x = 0;
	private float end_point_x = 0;
	
	/**
	 * Milliseconds of frame time gathered since the countdown last ticked; reset to 0 on each
	 * tick.
	 */
	float delta_time = 0;
	
	/**
	 * Side of the toggle show is on. false means the scores are visible; true means medals and
	 * distances are visible in the head-to-head layout.
	 */
	boolean rota = false;
	
	/**
	 * Contact-entry overlay. It is built on the first tap of tianxiexinxi_btn and after that is
	 * only hidden and shown again.
	 */
	XNode tianxiexinxiNode = null;
	RelativeLayout rootView = null;

	/**
	 * Reward dialog currently on screen, or null. cycle and handleEvent forward to it, and its
	 * close callback clears it.
	 */
	GetDialog congr_d;
	
	
	/**
	 * Set on the UI thread when the input dialog is built and cleared by either dialog button.
	 * showInputDialog does nothing while it is set, so a second tap cannot stack another dialog on
	 * an open one.
	 */
	public EditText editText = null;
	
	/**
	 * Holds the saved value while the dialog is built, and the trimmed text after OK is pressed.
	 */
	String code = "";
	String QQ = "";
	String PhoneNum = "";
	String Address = "";
	String LianxiRen = "";

	
	
	public XGSCombat(GameStateView v)  
	{
		super(v);
	}
	
	/**
	 * Rasterises a drawable into a new bitmap of exactly width by height; setBounds stretches the
	 * drawable to fill it. Drawables that report OPAQUE get RGB_565 at 2 bytes a pixel, and all
	 * others get ARGB_8888 at 4 bytes a pixel so transparency is kept. A null drawable throws
	 * here, and setPic catches that.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable,int width,int height) {
		 Bitmap bitmap = Bitmap.createBitmap(
				 width, height, drawable.getOpacity() != PixelFormat.OPAQUE
				 ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
		 Canvas canvas = new Canvas(bitmap);
		 drawable.setBounds(0, 0, width, height);
		 drawable.draw(canvas);
		 return bitmap;
		}
	
	/**
	 * Formats a millisecond count as h:mm:ss. Hours are whole hours, and minutes and seconds are
	 * what remains after them. For 3,725,000 ms, hh is 1, mm is 62 minus 60 = 2 and ss is 3725
	 * minus 120 minus 3600 = 5, giving 1:02:05. Hours are neither padded nor capped, so
	 * 360,000,000 ms prints 100:00:00.
	 */
	private String getTime(long time) {
		Debug.logd("GOLD_TICKET_TIPS", "time = " + time);
		int hh = (int) (time / 3600000);
		int mm = (int) ((time / 60000) - 60 * hh);
		int ss = (int) ((time / 1000) - 60 * mm - 3600 * hh);
		
		if(ss < 60 && mm == 0 && hh == 0)
		{
			mm = 0;
		}
		
		// Needed for negative counts, which the countdown reaches before it resets. Without it,
		// -1500 ms would give hh 0, mm 0 and ss -1 and print 0:00:-1; with it, any value of 0 or
		// less prints 0:00:00.
		if(time <= 0)
		{
			hh = 0;
			mm = 0;
			ss = 0;
		}
		
		String result;

		result = String.format("%d:%02d:%02d",
				hh,
				mm,
				ss);
		
		return result;
	}
	
	private XGSGameStateBase getXGS() {
		return null;
	}
	
	// Slides the node in from above the screen back to its current y after a short delay
	private void moveDown(XNode node) {
		i_motion++;
		// The resting y is captured before the jump off-screen so the delayed move returns the
		// node to where the caller placed it. Reading it inside the callback would get the
		// off-screen value instead.
		final float pos_y = node.getPosY();
		node.setPosY(-node.getHeight());
		XDelayTime time = new XDelayTime(0.1f);
		time.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode motionNode) {
				XNode target = (XNode) motionNode;
				// Only this move has the screen as its delegate, so onMotionFinish runs once per
				// helper call, when the node lands, and not when the delay ends.
				XMotion move = new XMoveTo(0.2f, motionNode.getPosX(), pos_y);
				move.setDelegate(XGSCombat.this);
				target.runMotion(move);
			}
		});
		node.runMotion(time);
	}
	
	// Slides the node in from the right edge back to its current x after the given delay
	private void moveLeft(XNode node, float delay) {
		i_motion++;
		final float pos_x = node.getPosX();
		// Same capture-then-jump pattern as moveDown, but along x: the node jumps to the screen's
		// right edge and returns after the given delay, keeping its y.
		node.setPosX(screen.getRight());
		XDelayTime time = new XDelayTime(delay);
		time.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode motionNode) {
				XNode target = (XNode) motionNode;
				XMotion move = new XMoveTo(0.2f, pos_x, target.getPosY());
				move.setDelegate(XGSCombat.this);
				target.runMotion(move);
			}
		});
		node.runMotion(time);
	}
	
	// Slides the node out to the right edge after the given delay
	private void moveRight(XNode node, float delay) {
		i_motion++;
		XDelayTime time = new XDelayTime(delay);
		time.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode motionNode) {
				XNode target = (XNode) motionNode;
				// The target x is read from screen.getRight when the delay ends, and the node
				// keeps whatever y it has at that moment.
				XMotion move = new XMoveTo(0.2f, XGSCombat.this.screen.getRight(), motionNode.getPosY());
				move.setDelegate(XGSCombat.this);
				target.runMotion(move);
			}
		});
		node.runMotion(time);
	}
	
	// Slides the node out above the screen
	private void moveUp(XNode node) {
		i_motion++;
		// Targets y equal to minus the node's height, the same off-screen spot moveDown starts
		// from, so a node moved up can be brought back by moveDown.
		XMotion move = new XMoveTo(0.2f, node.getPosX(), -node.getHeight());
		move.setDelegate(this);
		node.runMotion(move);
	}
	
	/**
	 * Makes bg fully opaque and parks btn_close at its resting spot (7, 7) before sliding it in
	 * from above. moveDown records that spot as the place to return to. init calls this once the
	 * layout is built.
	 */
	private void open() {
		bg.setAlpha(1.0f);
		btn_close.setPos(7, 7);
		i_motion++;
		moveDown(btn_close);
	}
	
	// Shows a text input dialog for the contact field selected by input_kind
	private void showInputDialog() {
		// Skips the request while a dialog from an earlier tap is still up.
		if (editText == null) {
			// Android requires views and dialogs to be created on the UI thread, so the whole
			// build is posted with runOnUiThread.
			Runnable task = new Runnable() {
				@Override
				public void run() {
					XGSCombat.this.editText = new EditText(XTool.getActivity());
					String title = "";
					// Each kind prefills the field with the value saved in UserData and picks its
					// own title. Any other input_kind leaves code as it was and the title empty.
					if (XGSCombat.input_kind == 1) {
						XGSCombat.this.code = UserData.instance().getPhoneNum();
						title = "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801";
					} else if (XGSCombat.input_kind == 2) {
						XGSCombat.this.code = UserData.instance().getQQNum();
						title = "\u8bf7\u8f93\u5165QQ\u53f7\u7801";
					} else if (XGSCombat.input_kind == 3) {
						XGSCombat.this.code = UserData.instance().getLianxidizhi();
						title = "\u8bf7\u8f93\u5165\u8054\u7cfb\u5730\u5740";
					} else if (XGSCombat.input_kind == 4) {
						XGSCombat.this.code = UserData.instance().getLianxiren();
						title = "\u8bf7\u8f93\u5165\u8054\u7cfb\u59d3\u540d";
					}
					// Only a non-empty saved value is put into the field, so an empty one leaves
					// the field blank with its hint showing.
					if (XGSCombat.this.code.length() > 0) {
						XGSCombat.this.editText.setText(XGSCombat.this.code);
					}
					// setCancelable(false) means back presses and outside taps cannot dismiss the
					// dialog. One of the two buttons therefore always runs and resets editText; if
					// neither ran, the guard at the top would block every later dialog.
					new AlertDialog.Builder(XTool.getActivity())
							.setTitle(title + ":")
							.setView(XGSCombat.this.editText)
							.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// After OK, the branch below writes the text both to the
									// on-screen label and to UserData. xinxi_queding_btn later
									// checks the labels and sends the UserData values, so the two
									// stay in step through this handler.
									XGSCombat.this.code = XGSCombat.this.editText.getText().toString().trim();
									String text = XGSCombat.this.editText.getText().toString();
									if (XGSCombat.input_kind == 1) {
										XGSCombat.this.shoujihao_text.setString(text);
										UserData.instance().setPhoneNum(text);
									} else if (XGSCombat.input_kind == 2) {
										XGSCombat.this.QQhao_text.setString(text);
										UserData.instance().setQQNum(text);
									} else if (XGSCombat.input_kind == 3) {
										XGSCombat.this.lianxidizhi_text.setString(text);
										UserData.instance().setLianxidizhi(text);
									} else if (XGSCombat.input_kind == 4) {
										XGSCombat.this.lianxiren_text.setString(text);
										UserData.instance().setLianxiren(text);
									}
									// Clearing the reference lets the next row tap open a new
									// dialog.
									XGSCombat.this.editText = null;
								}
							})
							.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									XGSCombat.this.editText = null;
								}
							})
							.setCancelable(false)
							.show();
					// The hint and the length watcher are attached after show; both act on the
					// same EditText the dialog already displays.
					XGSCombat.this.editText.setHint("hint");
					XGSCombat.this.editText.addTextChangedListener(new TextWatcher() {
						@Override
						public void afterTextChanged(Editable editable) {
						}
						
						@Override
						public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
						}
						
						@Override
						public void onTextChanged(CharSequence sequence, int start, int before, int count) {
							// limit the input to 20 characters
							if (XGSCombat.this.editText.getText().length() > 20) {
								// Setting the shortened text fires onTextChanged again, but the
								// length is then 20, so it stops after one round. A 25-character
								// paste ends up as its first 20 characters.
								XGSCombat.this.editText.setText(XGSCombat.this.editText.getText().subSequence(0, 20));
							}
						}
					});
				}
			};
			XTool.getActivity().runOnUiThread(task);
		}
	}
	
	/**
	 * Swaps dangqian's texture, hides mingxing_btn and disables it with status 3, then asks
	 * LibTournament for the star gold ranking. changeTo_ContributeLayer reverses the texture and
	 * button changes.
	 */
	public void Changeto_MingxRank() {
		dangqian.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_MINGXING_JINPAI));
		mingxing_btn.setStatus((byte) 3);
		mingxing_btn.setVisible(false);
		LibTournament.getInstance().httpRequestOlympicStarGoldRank();
	}

		/**
		 * Dispatches every tap by comparing the event source with the widget fields. A field that
		 * belongs to a layout not currently built is null or detached and so never matches.
		 * Overlays are added with addComponent, which onBackPressed checks, and server calls go
		 * through the LibTournament singleton.
		 */
		@Override
		public void actionPerformed(XActionEvent e) {
			
			if (e.getSource() == btn_close) 
			{
				new HomeView().addNextMessage(16777233, -1, 0, null);
				RaceActivity.getInstance().changeGameState(new HomeView());
				
			}
			else if (e.getSource() == btn_diam_plus) 
			{
				// The purchase layers get empty listeners. New balances still appear because cycle
				// calls numUpdate every frame.
				this.addComponent(new DiamongBuyLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						
					}}));	
			} 
			else if (e.getSource() == btn_gold_plus) 
			{
				this.addComponent(new GoldBuyLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						
					}}));
			}
			else if (e.getSource() == btn_power_plus)
			{
				this.addComponent(new PowerBuyLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
					}}));
			}
			else if (e.getSource() == mingxing_btn)
			{
				this.Changeto_MingxRank();
			}
			else if (e.getSource() == jiantou4)
			{
				// Both arrows do the same thing: show flips this screen between scores and medal
				// counts, and showS is called on the rank box so it flips its own view too.
				this.show();
				this.star_rank_box.showS();
			}
			else if (e.getSource() == jiantou5)
			{
				this.show();
				this.star_rank_box.showS();
			}
			else if (e.getSource() == left_role_btn || e.getSource() == left_role_btn_2)
			{
				// In the state 1 and 3 layouts left_star_id holds the one-based starId, so the
				// request takes it unchanged and the role lookup subtracts one. With starId 3,
				// ranks for star 3 are requested and role 2's name heads the title.
				LibTournament.getInstance().httpRequestOlympicContributeRank(left_star_id);
				gongxianbang_text.setString(RoleManager.instance().getRole(left_star_id-1).getName() + "玩家贡献榜");
			}
			else if (e.getSource() == right_role_btn || e.getSource() == right_role_btn_2)
			{
				LibTournament.getInstance().httpRequestOlympicContributeRank(right_star_id);
				gongxianbang_text.setString(RoleManager.instance().getRole(right_star_id-1).getName() + "玩家贡献榜");
			}
			else if (e.getSource() == tianxiexinxi_btn)
			{
				// The overlay is built once and kept. Later taps only show it again and set each
				// of its buttons back from status 3 to 0.
				if (tianxiexinxiNode == null)
				{
					float center_X = ScreenManager.sharedScreenManager().getCenterX();
					float center_Y = ScreenManager.sharedScreenManager().getCenterY();
					tianxiexinxiNode = new XNode();
					tianxiexinxiNode.init();
					tianxiexinxiNode.setPos(0, 0);
					// A full-screen black rect at 60 percent alpha dims the layout behind the
					// panel; on low-end devices it is hidden instead.
					XColorRect real_bg = new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(), (int)ScreenManager.sharedScreenManager().getHeight(), 0xff000000);
					tianxiexinxiNode.addChild(real_bg);
					real_bg.setAlpha(0.6f);
					if (Debug.LOW_DEVICES) {
						real_bg.setVisible(false);
					}
					XSprite aoyun_jinxiangought = new XSprite(ResDefine.COMBATVIEW.AOYUN_LIANXIFANGSHI);
					aoyun_jinxiangought.setPos(center_X, center_Y);
					tianxiexinxiNode.addChild(aoyun_jinxiangought);
					
					xinxi_queding_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
					xinxi_queding_btn.setActionListener(this);
					xinxi_queding_btn.setPos(center_X - 80, center_Y + 120);
					buttons.addButton(xinxi_queding_btn);
					tianxiexinxiNode.addChild(xinxi_queding_btn);
					
					XSprite aoyun_queding = new XSprite(ResDefine.COMBATVIEW.AOYUN_QUEDING);
					aoyun_queding.setPos(xinxi_queding_btn.getWidth()/2, xinxi_queding_btn.getHeight()/2);
					xinxi_queding_btn.addChild(aoyun_queding);
					
					// The four row buttons are invisible 330 by 50 hit areas over the rows of the
					// panel image. Each is paired with a label that shows the value saved in
					// UserData, and showInputDialog updates that label.
					shoujihaoma_btn = XButton.createNoImgButton(0, 0, 330, 50);
					shoujihaoma_btn.setActionListener(this);
					shoujihaoma_btn.setPos(center_X - 130, center_Y - 85);
					buttons.addButton(shoujihaoma_btn);
					tianxiexinxiNode.addChild(shoujihaoma_btn);
					shoujihao_text = new XLabel(UserData.instance().getPhoneNum(),18,4);
					shoujihao_text.setPos(center_X-40, center_Y - 55);
					tianxiexinxiNode.addChild(shoujihao_text);
					
					QQhaoma_btn = XButton.createNoImgButton(0, 0, 330, 50);
					QQhaoma_btn.setActionListener(this);
					QQhaoma_btn.setPos(center_X - 130, center_Y  -33);
					buttons.addButton(QQhaoma_btn);
					tianxiexinxiNode.addChild(QQhaoma_btn);
					QQhao_text = new XLabel(UserData.instance().getQQNum(),18,4);
					QQhao_text.setPos(center_X-40, center_Y);
					tianxiexinxiNode.addChild(QQhao_text);
					
					lianxidizhi_btn = XButton.createNoImgButton(0, 0, 330, 50);
					lianxidizhi_btn.setActionListener(this);
					lianxidizhi_btn.setPos(center_X - 130, center_Y + 19);
					buttons.addButton(lianxidizhi_btn);
					tianxiexinxiNode.addChild(lianxidizhi_btn);
					lianxidizhi_text = new XLabel(UserData.instance().getLianxidizhi(),18,4);
					// Caps the width of this label at 270, since it sits further left than the
					// phone and QQ labels.
					lianxidizhi_text.setMaxWidth(270);
					lianxidizhi_text.setPos(center_X-70, center_Y + 50);
					tianxiexinxiNode.addChild(lianxidizhi_text);
					
					lianxiren_btn = XButton.createNoImgButton(0, 0, 330, 50);
					lianxiren_btn.setActionListener(this);
					lianxiren_btn.setPos(center_X - 130, center_Y + 71);
					buttons.addButton(lianxiren_btn);
					tianxiexinxiNode.addChild(lianxiren_btn);
					lianxiren_text = new XLabel(UserData.instance().getLianxiren(),18,4);
					lianxiren_text.setPos(center_X-70, center_Y + 100);
					tianxiexinxiNode.addChild(lianxiren_text);
					
					this.addChild(tianxiexinxiNode);
				}
				else
				{
					tianxiexinxiNode.setVisible(true);
					xinxi_queding_btn.setStatus((byte)0);
					shoujihaoma_btn.setStatus((byte)0);
					QQhaoma_btn.setStatus((byte)0);
					lianxidizhi_btn.setStatus((byte)0);
					lianxiren_btn.setStatus((byte)0);
				}
			}
			else if (e.getSource() == shoujihaoma_btn)
			{
				// input_kind must be set before showInputDialog, because the dialog's prefill and
				// its OK handler both branch on it.
				input_kind = 1;
				this.showInputDialog();
			}
			else if (e.getSource() == QQhaoma_btn)
			{
				input_kind = 2;
				this.showInputDialog();
			}
			else if (e.getSource() == lianxidizhi_btn)
			{
				input_kind = 3;
				this.showInputDialog();
			}
			else if (e.getSource() == lianxiren_btn)
			{
				input_kind = 4;
				this.showInputDialog();
			}
			else if (e.getSource() == xinxi_queding_btn)
			{
				// Rejects the submit when all four UserData fields are empty or all four labels
				// are empty. Filling any single field is enough to pass.
				if (("".equals(UserData.instance().getPhoneNum()) && "".equals(UserData.instance().getQQNum())
						&& "".equals(UserData.instance().getLianxidizhi()) && "".equals(UserData.instance().getLianxiren()))
						||(shoujihao_text.getString().length() == 0 && QQhao_text.getString().length() ==0
								&& lianxidizhi_text.getString().length() ==0 && lianxiren_text.getString().length()==0))
				{
					// A Toast has to be created on the UI thread, so it is posted to the activity.
					RaceActivity.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(RaceActivity.getInstance(), "个人联系信息不能为空！", 2).show();
						}
					});
				}
				else
				{
					// Sends the four values held in UserData, then hides the overlay and disables
					// its buttons so the group ignores taps in its area until it is reopened.
					LibTournament.getInstance().httpRequestOlympicGetRerwards(UserData.instance().getPhoneNum(),
							UserData.instance().getQQNum(), UserData.instance().getLianxidizhi(), UserData.instance().getLianxiren());
					tianxiexinxiNode.setVisible(false);
					// Throughout this class, status 3 goes with hidden widgets and status 0 with
					// shown ones; reopening the overlay switches these back to 0.
					xinxi_queding_btn.setStatus((byte)3);
					shoujihaoma_btn.setStatus((byte)3);
					QQhaoma_btn.setStatus((byte)3);
					lianxidizhi_btn.setStatus((byte)3);
					lianxiren_btn.setStatus((byte)3);
				}
			}
			else if (e.getSource() == btn_buy)
			{
				
			}
			else if (e.getSource() == daoju_btn) 
			{
				// The shop layer calls numUpdate when its listener fires and also receives the
				// parent view and a true flag.
				this.addComponent(new ShoppingLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
						numUpdate();
					}}, parent, true));
			}
			else if (e.getSource() == btn_signup) 
			{
				// The price labels show 20 diamonds before a sign-up and 100 after. A player below
				// the matching amount gets a diamond purchase layer instead of the chooser: a
				// signed player with 60 diamonds gets the purchase layer, and an unsigned one with
				// 60 gets the chooser.
				if (UserData.instance().getIsSignedUp() == 0 && UserData.instance().getDiam() < 20 
						|| UserData.instance().getIsSignedUp() == 1 && UserData.instance().getDiam() < 100)
				{
					this.addComponent(new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {
							numUpdate();
						}}));
				}
				else
				{
					// The chooser gets left_star_id and right_star_id as fresh stored them in the
					// sign-up layout, zero-based, and holds this screen in its xgscombat field.
					// Its listener runs sign_up_fresh to update the sign-up widgets.
					OlympicChooseLayer xcl = new OlympicChooseLayer(new XActionListener() 
					{
						@Override
						public void actionPerformed(XActionEvent e) 
						{
							sign_up_fresh();
						}
					}, left_star_id, right_star_id);
					xcl.xgscombat = this;
					this.addComponent(xcl);
				}
			}
			
			else if (e.getSource() == jisu_btn)
			{
				// Starting a run needs a sign-up, an unlocked signed role and then 9 power. Each
				// unmet condition opens its own CommScendLayer and nothing else happens.
				if (UserData.instance().getIsSignedUp() == 1)
				{
					if (RoleManager.instance().getRole(UserData.instance().getSignedStarId()).isUnlocked()== false)
					{
						this.addComponent(new CommScendLayer(CommScendLayer.STATE_OLYMPIC_ISUNLOCK, 0, null));
					}
					else
					{
						if (UserData.instance().addPower(-9)) 
						{
							// The level, the main role and the come-from flag are set in UserData
							// and RoleManager before the switch to GameView, so they are already
							// in place when the new state exists.
							UserData.instance().setCurrentLevel(1002);
							RoleManager.instance().getRole(UserData.instance().getSignedStarId()).selectAsMain();
							UserData.instance().setComeFromFlag(7);
							RaceActivity.getInstance().changeGameState(new GameView());
						}
						else
						{
							this.addComponent(new CommScendLayer(CommScendLayer.STATE_POWERLESS, 0, null));
						}
					}
				}
				else
				{	
					// Without a sign-up, a prompt layer opens instead of a run.
					this.addComponent(new CommScendLayer(CommScendLayer.STATE_OLYMPIC_SIGNUP, 0, null));
				}
			}
			else if (e.getSource() == jiangli_btn)
			{
				this.addComponent(new OlympicRuleAndSignUpLayer(new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent e) {
					}}));
			}
			else if (e.getSource() == baomingrenshu_btn)
			{
				// Same diamond check as btn_signup. Here left_star_id and right_star_id are
				// one-based, so one is subtracted to give the chooser the same zero-based ids
				// btn_signup passes. On close it only refreshes the currency labels.
				if (UserData.instance().getIsSignedUp() == 0 && UserData.instance().getDiam() < 20 
						|| UserData.instance().getIsSignedUp() == 1 && UserData.instance().getDiam() < 100)
				{
					this.addComponent(new CommScendLayer(CommScendLayer.STATE_DIAMBUY, 0, new XActionListener() {
						@Override
						public void actionPerformed(XActionEvent e) {
							numUpdate();
						}}));
				}
				else
				{
					OlympicChooseLayer xcl = new OlympicChooseLayer(new XActionListener() 
					{
						@Override
						public void actionPerformed(XActionEvent e) 
						{
							numUpdate();
						}
					}, left_star_id-1, right_star_id-1);
					xcl.xgscombat = this;
					this.addComponent(xcl);
				}
			}
			else if (e.getSource() == reward_gain_btn) 
			{
				// Marks the rewards as gained and sets reward_opening, which makes the next cycle
				// pop the queued rewards into a dialog. The claim button and its background are
				// then hidden so it cannot be pressed twice.
				UserData.instance().setOlympicIsRewardGained(1);
				reward_opening = true;
				reward_gain_btn.setStatus((byte)3);
				reward_gain_btn.setVisible(false);
				aoyun_lingqu_bg.setVisible(false);
				// Only a physical reward needs contact details, so the info button appears only
				// then. Otherwise it stays hidden and is disabled as well.
				if (is_has_shiwu_reward)
				{
					tianxiexinxi_btn.setVisible(true);
				}
				else
				{
					tianxiexinxi_btn.setStatus((byte)3);
				}
			}
		}

		
		/**
		 * Swaps dangqian back, re-enables and shows mingxing_btn, and replaces the rank box with a
		 * contribution list built from contributeRankDoList. star_rank_box must be non-null on
		 * entry because it is removed without a check. When the key is absent, the old box is
		 * detached but the field still refers to it.
		 */
		public void changeTo_ContributeLayer(JSONObject result) 
		{
			dangqian.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_DANGQIAN));
			star_rank_box.removeFromParent();
			mingxing_btn.setStatus((byte)0);
			mingxing_btn.setVisible(true);
			if (result.has("contributeRankDoList"))
			{
				try {
					JSONArray jsonArray = result.getJSONArray("contributeRankDoList");
					// Mode 2 is the mode both contribution builders use. The box is attached under
					// aoyun_bg at (-255, 5) and carries the current combat_state and a
					// back-reference to this screen.
					star_rank_box = new StarRankBox(this, drivers_list, 2, jsonArray);
					star_rank_box.olympic_state = XGSCombat.combat_state;
					star_rank_box.setPos(-255, 5);
					aoyun_bg.addChild(star_rank_box);
					star_rank_box.xgscombat = this;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Per-frame update. It calls numUpdate at the start and the end, advances the button
		 * group, the rank box and the reward dialog, ticks the countdown, and pops claimed
		 * rewards.
		 */
		@Override
		public void cycle(float deltaTime) 
		{
			super.cycle(deltaTime);
			this.numUpdate();
			
			if (buttons != null) 
			{
				buttons.cycle();
			}
			if (star_rank_box !=null) 
			{
				star_rank_box.cycle(deltaTime);
			}
			if (congr_d != null) 
			{
				congr_d.cycle(deltaTime);
			}
			if (remain_num != null) 
			{
				// Frame time is converted from seconds to milliseconds; at 60 frames a second each
				// frame adds about 16.7. Whatever passes 1000 is discarded when the total resets,
				// not carried into the next second.
				delta_time += deltaTime * 1000;
				if (delta_time >= 1000)
				{
					delta_time = 0;
					left_time -= 1000;
					remain_num.setString(this.getTime(left_time));
				}
				// When the count drops below zero it is reset to one hour (3,600,000 ms) and
				// refresh_self runs. In state 3 that leaves for HomeView; otherwise it requests
				// new event info. A countdown loaded as 0 reaches -1000 on its first tick and
				// triggers this.
				if (left_time < 0)
				{
					left_time = 60 * 60 * 1000;
					refresh_self();
				}
			}
			// Empties both queues in one pass, newest pair first, into one AwardInfo and saves it.
			// It then opens a single GetDialog for the whole batch.
			if (award_itemId_list.size() > 0 && reward_opening) 
			{
				AwardInfo xi = new AwardInfo();
				int size = award_itemId_list.size();
				for (int i = 0;i<size;i++)
				{
					// Ids and counts were queued as decimal strings of ints, so parseInt recovers
					// the original numbers. Every item gets the same empty third argument.
					xi.addAwardInfo(Integer.parseInt(award_itemId_list.lastElement()), Integer.parseInt(award_itemNum_list.lastElement()), "");
					// remove by position so equal values elsewhere in the lists stay paired
					award_itemId_list.removeElementAt(award_itemId_list.size() - 1);
					award_itemNum_list.removeElementAt(award_itemNum_list.size() - 1);
				}
				xi.saveAward();
				
				// Closing the dialog refreshes the top bar and drops the reference, so cycle and
				// handleEvent stop forwarding to it.
				congr_d = new GetDialog(xi, new XActionListener() {
					
					@Override
					public void actionPerformed(XActionEvent e) {
						numUpdate();
						congr_d = null;
					}
				});
				this.addChild(congr_d);
			}
			
			numUpdate();
		}

	
	
	/**
	 * 根据服务器数据刷新界面
	 */
	public void fresh(JSONObject json){

		// Sign-up layout branch, under the same condition init uses. It reads the event picture,
		// the rule text, the countdown and the two stars. The bare getInt calls keep no value but
		// throw JSONException when a key is missing, which skips the rest of the try. So
		// activityId, totalScore, starId, activityType, rule and limitTime must all be present for
		// any widget below to update.
		if(combat_state==0 || (UserData.instance().getIsSignedUp()==0 && combat_state==1)  ){
				try {
					String picurl = "" ;
					if(json.has("activityPicture")){
						picurl = json.getString("activityPicture");
					}
					// Requests the picture with id 1, the id setPic accepts for yidengjiang_pic in
					// this layout. When the key is absent, picurl stays empty and is still passed.
					LibTournament.getInstance().DownLoadPic(picurl , 1  ); 
	
					json.getInt("activityId");
				    json.getInt("totalScore");
					json.getInt("starId");
					json.getInt("activityType");
					String rule = json.getString("rule");
					long limit_time = json.getLong("limitTime");
					// If starList is absent, star_list stays null and the rank box further down is
					// built with null.
					JSONArray star_list = null ; 
					if(json.has("starList")){
						star_list = json.getJSONArray("starList");
						for (int i = 0; i < star_list.length(); i++) {
							JSONObject temp_star_json = star_list.getJSONObject(i);
							temp_star_json.getInt("signNum");
							int star_id = temp_star_json.getInt("starId");
							// Only the first two entries are used: index 0 fills the left side and
							// index 1 the right, and a one-entry list leaves right_star_id
							// unchanged. Each starId is shifted to zero-based to index the
							// portrait table, so starId 2 shows AOYUNSAI_REN[1].
							if(i==0){
								left_star_id = star_id - 1 ; 
								new_sign_leftstar_pic.setTexture(ResDefine.ChooseView.AOYUNSAI_REN[left_star_id]);
							}else if(i==1){
								right_star_id = star_id - 1 ; 
								new_sign_rightstar_pic.setTexture(ResDefine.ChooseView.AOYUNSAI_REN[right_star_id]);
							}
						}
					}
				
					JSONArray reward_list = null ; 
					if(json.has("rewardsList")){
						reward_list = json.getJSONArray("rewardsList");
						// Reward entries are only read here, which still requires itemNum, type
						// and itemId on each entry or the try ends early.
						for (int i = 0; i < reward_list.length(); i++) {
							JSONObject temp_reward_json = reward_list.getJSONObject(i);
							temp_reward_json.getInt("itemNum");
							temp_reward_json.getInt("type");
							temp_reward_json.getInt("itemId");
						}
					}
					
					// 刷新活动规则 
					guize_text.setString(rule);
					// Puts the rule text at the upper bound of the drag range handleEvent allows
					// for it, half its height minus 15.
					guize_text.setPos(0, guize_text.getHeight()/2-15);
					// 剩余时间 
					left_time = limit_time ; 
					remain_num.setString(getTime(left_time));
					// 我的明星标识 
					if(UserData.instance().getIsSignedUp()==1){
						// In this layout the stored ids are zero-based, the same base
						// getSignedStarId uses, so they compare directly without the minus one
						// used in the state 1 and 3 branches.
						if(left_star_id==UserData.instance().getSignedStarId()){
							wodemingxing_pic_left.setVisible(true);
						}else if(right_star_id==UserData.instance().getSignedStarId()){
							wodemingxing_pic_right.setVisible(true);
						}
					}
					// -- 添加所有车手 
					for (int i = 0; i < RoleManager.instance().getRoleCount(); i++) {
						// Fills drivers_list with every role in index order for the rank box built
						// next.
						Role temp = RoleManager.instance().getRole(i);
						drivers_list.add(temp) ; 
					}
					// 明星排行榜橱窗
					star_rank_box = new StarRankBox(this, drivers_list, 0, star_list);
					// This box is built in mode 0 from the star list and positioned at (-205, 0).
					star_rank_box.setPos(-205, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}else{
		    // Head-to-head branch. Star ids stay one-based here, and every starList entry after
		    // the first overwrites right_star_id, so the last one wins. The gold ranking then
		    // fills each side's medals, scores and distances.
		    if(combat_state==1){
				// -- 展示期  
			    try {
					if(json.has("starList")){
						JSONArray star_list = json.getJSONArray("starList");
							for (int i = 0; i < star_list.length(); i++) {
								JSONObject temp_star_json = star_list.getJSONObject(i);
								temp_star_json.getInt("signNum");
								int star_id = temp_star_json.getInt("starId");
								if(i==0){
									left_star_id = star_id ; 
								}else{
									right_star_id = star_id ; 
								}
							}
						}
				   // Ranking entries are matched to sides by starId, not by position, so the
				   // ranking can list the stars in either order.
				   if(json.has("starGoldRankDoList")){
						JSONArray gold_rank_list = json.getJSONArray("starGoldRankDoList");
						for (int i = 0; i < gold_rank_list.length(); i++) {
								JSONObject temp_star_json = gold_rank_list.getJSONObject(i);
								int star_id = temp_star_json.getInt("starId");
								int gold_num = temp_star_json.getInt("goldNum");
								int sil_num = temp_star_json.getInt("silverNum");
								int cop_num = temp_star_json.getInt("copperNum");
								int distance = temp_star_json.getInt("totalDistance");
								// Index 0 of the ranking is treated as the leader, so only the
								// side whose star is first gets the leader mark and the other
								// side's mark is hidden.
								if(star_id==left_star_id){
									// -- 领先标志 
									if(i==0){ 
										lingxian_pic_left.setVisible(true);
										lingxian_pic_right.setVisible(false);
									}
									// -- 我的明星
									if(UserData.instance().getSignedStarId()==left_star_id-1){
										wodemingxing_pic_left.setVisible(true);
										wodemingxing_pic_right.setVisible(false);
									}
									jinpaishu_text_left.setString(""+gold_num);
									yinpaishu_text_left.setString(""+sil_num);
									tongpaishu_text_left.setString(""+cop_num);
									// Score is gold times 6000, plus silver times 4000, plus
									// copper times 2000, plus distance. For 2 gold, 1 silver and 3
									// copper over 1500 that is 12000 + 4000 + 6000 + 1500 = 23500.
									// The right side and the state 3 branch use the same formula.
									fenshu_left.setString(""+( gold_num*6000 + sil_num*4000 + cop_num*2000 + distance )  );
									distance4.setString(""+distance);
									// km4 sits one label width less 10 from distance4's origin, so
									// longer numbers push the unit further right.
									km4.setPos( distance4.getWidth()-10 , 0);
									new_sign_leftstar_pic.setTexture(XTool.createImage(ResDefine.ChooseView.AOYUNSAI_REN[star_id-1]));
								}else if(star_id==right_star_id){
									// -- 领先标志 
									if(i==0){ 
										lingxian_pic_left.setVisible(false);
										lingxian_pic_right.setVisible(true);
									}
									// -- 我的明星
									if(UserData.instance().getSignedStarId()==right_star_id-1){
										wodemingxing_pic_left.setVisible(false);
										wodemingxing_pic_right.setVisible(true);
									}
									jinpaishu_text_right.setString(""+gold_num);
									yinpaishu_text_right.setString(""+sil_num);
									tongpaishu_text_right.setString(""+cop_num );
									new_sign_rightstar_pic.setTexture(XTool.createImage(ResDefine.ChooseView.AOYUNSAI_REN[star_id-1]));
									distance5.setString(""+distance );
									km5.setPos(  distance5.getWidth() -10 , 0);
									fenshu_right.setString(""+( distance + (gold_num*6000 + sil_num*4000 + cop_num*2000) ));
								}
						}
						// 根据分数文字的宽度缩放
						if( ( fenshu_left.getWidth()>235 && fenshu_left.getWidth()<255) ||  (fenshu_right.getWidth()>235 && fenshu_right.getWidth()<255) ){
							fenshu_left.setScale(0.70f);
							fenshu_right.setScale(0.70f);
						}else if( (fenshu_left.getWidth()>215 && fenshu_left.getWidth()<235) || (fenshu_right.getWidth()>215 && fenshu_right.getWidth()<235)){
							fenshu_left.setScale(0.75f);
							fenshu_right.setScale(0.75f);
						}else if( (fenshu_left.getWidth()>195 && fenshu_left.getWidth()<215) || (fenshu_right.getWidth()>195 && fenshu_right.getWidth()<215)){
							fenshu_left.setScale(0.80f);
							fenshu_right.setScale(0.80f);
						}else if( (fenshu_left.getWidth()>175 && fenshu_left.getWidth()<195) || (fenshu_right.getWidth()>175 && fenshu_right.getWidth()<195)){
							fenshu_left.setScale(0.9f);
							fenshu_right.setScale(0.9f);
						}else{
							fenshu_left.setScale(1f);
							fenshu_right.setScale(1f);
						}
						// - 如果玩家报名了 , 在贡献榜上显示 我报名的那个明星 . 如果没有 , 默认为排行第一的明星
						if(UserData.instance().getSignedStarId()!=-1){
							contribute_star_id = UserData.instance().getSignedStarId() ; 
						}else{
							// With no signed id, the top star of the gold ranking is used, shifted
							// to zero-based. An empty ranking makes getJSONObject(0) throw, which
							// skips the rest of the try.
							contribute_star_id = gold_rank_list.getJSONObject(0).getInt("starId")-1 ; 
						}
						// The request takes the one-based id and the role lookup the zero-based
						// one, so only the request adds one.
						LibTournament.getInstance().httpRequestOlympicContributeRank(contribute_star_id+1);
						gongxianbang_text.setString( RoleManager.instance().getRole(contribute_star_id).getName() + "玩家贡献榜" );
					}
					// Only gameType 3 entries update the labels and count towards the medal
					// totals. The distance saved below is taken from whichever entry came last, of
					// any type.
					if(json.has("myScore")){
						// -- 统计金银铜牌和距离 , 保存到用户数据
						int gold_count = 0 ; 
						int sil_count = 0 ; 
						int cop_count = 0 ; 
						int olympic_distance = 0 ;
						JSONArray score = json.getJSONArray("myScore");
					    for (int i = 0; i < score.length(); i++) {
							JSONObject temp_score = score.getJSONObject(i);
							int gold_num = temp_score.getInt("goldNum");
							int sil_num = temp_score.getInt("silverNum");
							int cop_num = temp_score.getInt("copperNum");
							int game_type = temp_score.getInt("gameType");
							olympic_distance = temp_score.getInt("distance");
							int olymiad_level = temp_score.getInt("level");
							if(game_type==3){
								shejisai_goldnum_text.setString(""+gold_num);
								shejisai_silnum_text.setString(""+sil_num);
								shejisai_copnum_text.setString(""+cop_num);
								gold_count += gold_num ; 
								sil_count += sil_num ; 
								cop_count += cop_num ; 
								distance1.setString(""+olympic_distance);
							    km1.setPos( distance1.getWidth()/2+10 , 0);	
								best_data1.setString(""+( gold_num*6000 + sil_num*4000 + cop_num*2000 + olympic_distance )  );
								fenshu.setPos( best_data1.getWidth()/2+10 , 0);	
								// A level of 0 is shown and saved as 1.
								if(olymiad_level==0){
									olymiad_level=1 ; 
								}
								UserData.instance().setOlympic_level( olymiad_level );
								// The offsets of di and chang from count grow with the number of
								// digits: 15 for 1 to 9, 16 for 10 to 99, 18 for 100 and up. For
								// level 12, di sits at minus half of count's width minus 16 and
								// chang at plus half plus 16. A negative level matches none of the
								// bands and leaves both where they were.
								count.setString(""+olymiad_level);
								// 根据等级的位数调整布局
								if(olymiad_level>=1 && olymiad_level<=9 )
								{
									di.setPos(  -count.getWidth()/2-15 , 4 );
								}else if(olymiad_level>=10 && olymiad_level<=99 )
								{
									di.setPos(  -count.getWidth()/2-16 , 4 );
								}else if( olymiad_level>=100 )
								{
									di.setPos(  -count.getWidth()/2-18 , 4 );
								}
								if(olymiad_level>=1 && olymiad_level<=9 )
								{
									chang.setPos(  count.getWidth()/2+15 , 4 );
								}else if(olymiad_level>=10 && olymiad_level<=99 )
								{
									chang.setPos(  count.getWidth()/2+16 , 4 );
								}else if(olymiad_level>=100 )
								{
									chang.setPos(  count.getWidth()/2+18 , 4 );
								}
							}
					    }
					    // The totals are written even when no entry had gameType 3, which sets all
					    // three medal counts in UserData to 0.
					    UserData.instance().setGold_Medal(gold_count);
					    UserData.instance().setSil_Medal(sil_count);
					    UserData.instance().setCopper_Medal(cop_count);
					    UserData.instance().setOlympic_distance(olympic_distance);
					}
					    
					// -- 剩余时间 
				    if( json.has("limitTime")){
						// 剩余时间 
						left_time = json.getLong("limitTime");
						// limitTime is optional in this branch; when it is present it restarts the
						// countdown.
						remain_num.setString(getTime(left_time));
				    }
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else if(combat_state==3){
			    try {
					if(json.has("starList")){
						JSONArray star_list = json.getJSONArray("starList");
					    for (int i = 0; i < star_list.length(); i++) {
							JSONObject temp_star_json = star_list.getJSONObject(i);
							temp_star_json.getInt("signNum");
							int star_id = temp_star_json.getInt("starId");
							if(i==0){
								left_star_id = star_id ; 
							}else{
								right_star_id = star_id ; 
							}
						}
					}
					// -- 刷新排行榜 				
					if(json.has("starGoldRankDoList")){
						JSONArray gold_rank_list = json.getJSONArray("starGoldRankDoList");
						for (int i = 0; i < gold_rank_list.length(); i++) {
								JSONObject temp_star_json = gold_rank_list.getJSONObject(i);
								int star_id = temp_star_json.getInt("starId");
								int gold_num = temp_star_json.getInt("goldNum");
								int sil_num = temp_star_json.getInt("silverNum");
								int cop_num = temp_star_json.getInt("copperNum");
								int distance = temp_star_json.getInt("totalDistance");
								if(star_id==left_star_id){
									// -- 领先标志 
									if(i==0){ 
										// The leader side gets the start and lingxian marks and
										// the other side gets the ku and shuai marks; the mirrored
										// branch for the right star swaps them.
										lingxian_pic_left.setVisible(true);
										lingxian_pic_right.setVisible(false);
										start_left.setVisible(true);
										start_right.setVisible(false);
										ku_left.setVisible(false);
										ku_right.setVisible(true);
										shuai_left.setVisible(false);
										shuai_right.setVisible(true);
									}
									// -- 我的明星
									if(UserData.instance().getSignedStarId()==left_star_id-1){
										wodemingxing_pic_left.setVisible(true);
										wodemingxing_pic_right.setVisible(false);
									}
									jinpaishu_text_left.setString(""+gold_num);
									yinpaishu_text_left.setString(""+sil_num);
									tongpaishu_text_left.setString(""+cop_num );
									fenshu_left.setString(""+( distance + (gold_num*6000 + sil_num*4000 + cop_num*2000) ));
									new_sign_leftstar_pic.setTexture(XTool.createImage(ResDefine.ChooseView.AOYUNSAI_REN[star_id-1]));
								}else if(star_id==right_star_id){
									// -- 领先标志 
									if(i==0){ 
										lingxian_pic_left.setVisible(false);
										lingxian_pic_right.setVisible(true);
										start_left.setVisible(false);
										start_right.setVisible(true);
										ku_left.setVisible(true);
										ku_right.setVisible(false);
										shuai_left.setVisible(true);
										shuai_right.setVisible(false);
									}
									// -- 我的明星
									if(UserData.instance().getSignedStarId()==right_star_id-1){
										wodemingxing_pic_left.setVisible(false);
										wodemingxing_pic_right.setVisible(true);
									}
									jinpaishu_text_right.setString(""+gold_num);
									yinpaishu_text_right.setString(""+sil_num);
									tongpaishu_text_right.setString(""+cop_num );
									fenshu_right.setString(""+( distance + (gold_num*6000 + sil_num*4000 + cop_num*2000) ));
									new_sign_rightstar_pic.setTexture(XTool.createImage(ResDefine.ChooseView.AOYUNSAI_REN[star_id-1]));
								}
						}
						// - 如果玩家报名了 , 在贡献榜上显示 我报名的那个明星 . 如果没有 , 默认为排行第一的明星
						if(UserData.instance().getSignedStarId()!=-1){
							contribute_star_id = UserData.instance().getSignedStarId() ; 
						}else{
							contribute_star_id = gold_rank_list.getJSONObject(0).getInt("starId")-1 ; 
						}
						LibTournament.getInstance().httpRequestOlympicContributeRank(contribute_star_id+1);
						gongxianbang_text.setString( RoleManager.instance().getRole(contribute_star_id).getName() + "玩家贡献榜" );
					    }
					// -- 剩余时间 
					left_time = json.getLong("limitTime");
					remain_num.setString(getTime(left_time));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			    // -- 结算 
			    fresh_reward_layer(json);
			}
		}
	}

		
		/**
		 * 根据排名数据 刷新奖励界面
		 * @param object
		 */
		public void fresh_reward_layer(JSONObject object)
		{
			// Fills the results panel from the same JSON fresh received. Every field read before
			// rewardsList is required, and the catch is empty, so a missing one silently stops the
			// update at that point.
			try{
				int _rank = object.getInt("rankNum");
				// Rank 0 in state 3 hides both markers and swaps reward_download_jiangli_pic to
				// the AOYUN_MEICANJIA_TEXT image.
				if(_rank==0&&combat_state==3)
				{
					wodemingxing_pic_left.setVisible(false);
					wodemingxing_pic_right.setVisible(false);
					reward_download_jiangli_pic.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_MEICANJIA_TEXT));
				}
				
				// _star_id also picks the portrait further down: 1 or less leaves it blank, while
				// starId 3 loads ren_mini2.png because one is subtracted before building the path.
				String _nickname = object.getString("nickName");// 玩家的昵称
				String _score = object.getString("totalScore");//总积分
				int _star_id = object.getInt("starId");//星级
				int _gold_num = object.getInt("totalGoldNum");
				int _sil_num = object.getInt("totalSilverNum");
				int _cop_num = object.getInt("totalcCopperNum");
				if(object.has("rewardsList"))
				{
					JSONArray archive_arr = object.getJSONArray("rewardsList");// 我的荣誉
					for (int i = 0; i < archive_arr.length(); i++) {
						JSONObject archive_obj = archive_arr.getJSONObject(i);
						int _itemNum = archive_obj.getInt("itemNum");//奖励的数量
						int _itemId = archive_obj.getInt("itemId");//道具编号
						int _type = archive_obj.getInt("type");//奖励类型，0代表虚拟物品，1代表实体物品
						// Type 0 items are queued for the claim button, which is shown only while
						// UserData says the rewards have not been gained. With gained set to 1 the
						// items are still queued but stay unclaimable.
						if(_type==0)
						{// 虚拟物品
							//存储 itemId itemNum 数组 ;领取操作 id 数量 传递的是字符串
							award_itemId_list.add(""+_itemId);
							award_itemNum_list.add(""+_itemNum);
							// 领取按钮 显示
							if(UserData.instance().getOlympicIsRewardGained()==0)
							{
								reward_gain_btn.setStatus((byte)0);
								reward_gain_btn.setVisible(true);
								aoyun_lingqu_bg.setVisible(true);
							}
						}
						if(_type==1)
						{// 如果是实物
							is_has_shiwu_reward = true;
						}
				    }// for(JSONArray)
					
					// 奖励列表为空时 隐藏按钮
					if(archive_arr.length()==0)
					{
						// 领取按钮 隐藏
						reward_gain_btn.setStatus((byte)3);
						reward_gain_btn.setVisible(false);
						aoyun_lingqu_bg.setVisible(false);
					}
				}else{
					// 领取按钮 隐藏
					reward_gain_btn.setStatus((byte)3);
					reward_gain_btn.setVisible(false);
					aoyun_lingqu_bg.setVisible(false);
				}
				
				/*
				"rewardPicture" 是实物奖励的页面图片
				 */
				if(object.has("rewardPicture"))
				{
					String tem_string = object.getString("rewardPicture");
					// Only a non-empty address is requested, with id 3, the id setPic applies to
					// reward_download_jiangli_pic at 252 by 83 in state 3.
					if(tem_string.isEmpty())
					{
					}else{
						LibTournament.getInstance().DownLoadPic(
								object.getString("rewardPicture"), 3);
					}
				}
				// 显示昵称和排名
				reward_nickname.setString(_nickname);
				reward_rank_text.setString(""+_rank);
				// 已领取荣誉或领取按钮不可见时, 处理"填写信息"按钮
				if(UserData.instance().getOlympicIsRewardGained()!=0||!reward_gain_btn.getVisible())
				{
					// When the claim is already done or there is nothing to claim, the info button
					// is shown for physical rewards and disabled otherwise. While a claim is
					// pending it stays hidden, and the claim handler decides after the tap.
					if(!is_has_shiwu_reward)
					{
						tianxiexinxi_btn.setStatus((byte)3);
					}else{
						// 如果是实物, 显示填写信息
						if(is_has_shiwu_reward)
						{
							tianxiexinxi_btn.setVisible(true);
						}
					}
				}
				// 星级显示
				if(_star_id>1)
				{
					// 人物头像图片
					reward_player_rolepic.setTexture("img/new_teach/ren_mini"+(_star_id-1)+".png");
				}
				
				// The medal totals and the score string are shown as received, with no formatting.
				reward_gold_num_text.setString(""+_gold_num);
				reward_sil_num_text.setString(""+_sil_num);
				reward_cop_num_text.setString(""+_cop_num);
				reward_score_text.setString(_score);
			}catch(JSONException e){}
			
		}

	
	
	/**
	 * Offers each touch to the consumers in priority order: the base class, the button group, the
	 * reward dialog, the two drag areas of the sign-up layout, then the rank box. It returns true
	 * on every path, so each event is reported as handled.
	 */
	@Override
	public boolean handleEvent(XMotionEvent xe) {
		// 父类处理
		if(super.handleEvent(xe))
			return true;
		// 1.按钮组控件处理
		if (  buttons!= null )
            if ( buttons.handleEvent(xe) )
                return true ;
		// 2. 获得荣誉
		if ( congr_d!= null )
			if ( congr_d.handleEvent(xe) )
				return true ;
		// 1.规则容器拖动 (0:按下 2:移动 1:抬起)
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 0
				&&XTool.isPointInRect(xe.getX(),xe.getY() , 500,0, 300, 370))
		{
			// A touch-down inside the rectangle given as 500, 0, 300, 370 starts dragging
			// rule_node, and the y is stored as both the start and the last position.
			now_point_x = start_point_x = (float)xe.getY();
			b_move = true;
			return true;
		}
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 2&&b_move)
		{
			float _move_y =  xe.getY()-now_point_x;
			now_point_x = xe.getY();
			if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1)))
			{
				// Moves only while within [-450, 0] and heading back inward from an edge: dragging
				// up is allowed while above -450, and dragging down while below 0. One step can
				// overshoot a bound, for example from -440 by -30 to -470, after which only moves
				// back inward are accepted.
				if((rule_node.getPosY()>(-450)&&_move_y<0)||
					(rule_node.getPosY()<0&&_move_y>0))
				{
					rule_node.setPosY(_move_y+rule_node.getPosY());
				}
			}
			return true;
		}
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 1&&b_move)
		{
			end_point_x = (float)xe.getY();
			float distance = 0; 
			distance = end_point_x-start_point_x;
			b_move = false;
			return true;
		}
		// 2.规则文本拖动
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 0
				&&XTool.isPointInRect(xe.getX(),xe.getY() , 0,370, 600, 370))
		{
			// A touch-down inside the rectangle given as 0, 370, 600, 370 starts dragging the rule
			// text instead, and is only tested once the rule_node area has not claimed the touch.
			now_point_x = start_point_x = (float)xe.getY();
			b_move2 = true;
			return true;
		}
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 2&&b_move2)
		{
			float _move_y =  xe.getY()-now_point_x;
			now_point_x = xe.getY();
			if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1)))
			{
				// Same inward-only rule, with bounds of plus and minus half the text height less
				// 15. For text 200 high that range is -85 to 85.
				if((guize_text.getPosY()>(-(guize_text.getHeight()/2)+15)&&_move_y<0)||
					(guize_text.getPosY()<(guize_text.getHeight()/2-15)&&_move_y>0))
				{
					guize_text.setPosY(_move_y+guize_text.getPosY());
				}
			}
			return true;
		}
		if((combat_state==0||(UserData.instance().getIsSignedUp()==0&&combat_state==1))
				&&xe.getAction()== 1&&b_move2)
		{
			end_point_x = (float)xe.getY();
			float distance = 0; 
			distance = end_point_x-start_point_x;
			b_move2 = false;
			return true;
		}
		if (star_rank_box!= null )
			if ( star_rank_box.handleEvent(xe ))
				return true ;
		return true;
	}// 触屏处理


	/**
	 * Builds the whole screen. It registers with LibTournament, builds the backdrop and top bar,
	 * then the layout for the current combat_state, starts the entry slides and finally fills
	 * everything from LibTournament.lib_userInfo.
	 */
	@Override
	public void init() {
		// Stored in LibTournament before any widget exists, so anything holding that singleton can
		// reach this screen from now on.
		super.init();
		LibTournament.getInstance().xgscombat = this;
		
		addChild(new XColorRect(0, 0, (int) ScreenManager.sharedScreenManager().getWidth(), (int) ScreenManager
				.sharedScreenManager().getHeight(), 0xff000000));
		
		bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG_BLUE);
		bg.setPos(screen.getCenterX(), screen.getCenterY());
		addChild(bg);
		
		/* 顶部 */
		{
			node_top_btn = new XNode();
			node_top_btn.init();
			node_top_btn.setContentSize(854, 50);
			node_top_btn.setPos(screen.getCenterX(), -node_top_btn.getHeight());
			addChild(node_top_btn);

			top_bg_in = new XMoveTo(0.2f, node_top_btn.getPosX(), 0);
			top_bg_in.setDelegate(new XMotionDelegate() {
				@Override
				public void onMotionFinish(XMotion motion, XMotionNode node) {
					
					// Refreshes the plus buttons' touch areas once the slide has finished moving
					// them to their final place.
					btn_diam_plus.setUpTouchRage();
					btn_gold_plus.setUpTouchRage();
					btn_power_plus.setUpTouchRage();
				}
			});

			top_bg = new XSprite(ResDefine.HOMEVIEW.JIDI_UPTITLE);
			top_bg.setPos(0, top_bg.getHeight() / 2);
			node_top_btn.addChild(top_bg);
			
			top_title = new XSprite(ResDefine.COMBATVIEW.AOYUN_DABIAO);
			 top_title.setPos(-160,
			 top_bg.getHeight() / 2 - 6 +1);
			 node_top_btn.addChild(top_title);
			// 钻石框
			
			diam_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
			// Frames are laid right to left on the 854-wide bar: diamonds against the right edge,
			// gold one frame width plus 20 to its left, and power one gold-frame width further
			// left.
			diam_frame.setPos(node_top_btn.getWidth() * 0.5f - diam_frame.getWidth() * 0.5f, 23);
			node_top_btn.addChild(diam_frame);

			diam_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			diam_icon.setPos(-diam_frame.getWidth() * 0.5f, -5);
			diam_frame.addChild(diam_icon);

			btn_diam_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
			btn_diam_plus.setPos(diam_icon.getPosX(),diam_icon.getPosY());
			btn_diam_plus.setActionListener(this);
			// The whole frame, not just the plus icon, is the touch area for opening the purchase
			// layer.
			btn_diam_plus.setTouchRange(0, 0, diam_frame.getWidth(), diam_frame.getHeight());
			buttons.addButton(btn_diam_plus);
			diam_frame.addChild(btn_diam_plus);

			diam_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "123456789", 11);
			diam_num.setString("" + UserData.instance().getDiam());
			diam_num.setPos(diam_icon.getPosX() + diam_icon.getWidth() + 30,diam_icon.getPosY() + 2);
			diam_frame.addChild(diam_num);

			// 金币框
			gold_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLDBG);
			gold_frame.setPos(diam_frame.getPosX() - gold_frame.getWidth() - 20, diam_frame.getPosY());
			node_top_btn.addChild(gold_frame);
			gold_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_GOLD);
			gold_icon.setPos(-gold_frame.getWidth() * 0.5f, -5);
			gold_frame.addChild(gold_icon);
			
			btn_gold_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
			btn_gold_plus.setPos(gold_icon.getPosX(), gold_icon.getPosY());
			btn_gold_plus.setActionListener(this);
			btn_gold_plus.setTouchRange(0, 0, gold_frame.getWidth(), gold_frame.getHeight());
			buttons.addButton(btn_gold_plus);
			gold_frame.addChild(btn_gold_plus);

			
			gold_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
			gold_num.setPos(gold_icon.getPosX() + gold_icon.getWidth() + 30,gold_icon.getPosY() + 2);
			gold_num.setString("" + UserData.instance().getGold());
			gold_frame.addChild(gold_num);

			// 体力框
			power_frame = new XSprite(ResDefine.HOMEVIEW.JIDI_POWERBG);
			power_frame.setPos(gold_frame.getPosX() - gold_frame.getWidth(), diam_frame.getPosY());
			node_top_btn.addChild(power_frame);

			power_icon = new XSprite(ResDefine.HOMEVIEW.JIDI_POWER);
			power_icon.setPos(-power_frame.getWidth() * 0.5f + 5, -5);
			power_frame.addChild(power_icon);
			
			btn_power_plus = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_PLUS);
			btn_power_plus.setPos(power_icon.getPosX() - 10, power_icon.getPosY());
			btn_power_plus.setActionListener(this);
			btn_power_plus.setTouchRange(0, 0, power_frame.getWidth(), power_frame.getHeight());
			buttons.addButton(btn_power_plus);
			power_frame.addChild(btn_power_plus);

			power_num = new XLabelAtlas(48, ResDefine.HOMEVIEW.JIDI_NUM_WHITE, "1234567", 11);
			power_num.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,power_icon.getPosY() + 2);

			// Power -1 shows the infinity sprite, and power_num is not attached in that case;
			// numUpdate keeps the sprite and the hidden number in step every frame.
			if(UserData.instance().getPower() == -1)
			{
				XSprite sprite = new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
				sprite.setPos(power_icon.getPosX() + power_icon.getWidth() + 7,power_icon.getPosY() + 2);
				power_frame.addChild(sprite);
				power_num_infinity = sprite;
			}
			else
			{
				power_num.setString("" + UserData.instance().getPower());
				power_frame.addChild(power_num);
			}
			
			//返回
			btn_close = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BACK);
			btn_close.setActionListener(this);

			// btn_close starts just off the left edge; open later moves it to (7, 7) and slides it
			// down into view.
			btn_close.setPos(-btn_close.getWidth(), 2);

			buttons.addButton(btn_close);
			addChild(btn_close);
		}
		
		// Sign-up layout for state 0, or state 1 without a sign-up. handleEvent's drag areas and
		// setPic's id 1 slot use the same condition, so they only act on widgets this branch
		// builds.
		if(combat_state == 0 || (UserData.instance().getIsSignedUp() == 0 && combat_state == 1))
		{
			wuhuan_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG);
			wuhuan_bg.setPos(bg.getWidth() / 2 - 130,  0);			
			
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG2);
			aoyun_bg.setPos(0, 7);
			bg.addChild(aoyun_bg);
			
			aoyun_bg_yellow = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG6);
			aoyun_bg_yellow.setPos(235, -30);
			aoyun_bg.addChild(aoyun_bg_yellow);
			
			aoyun_bg_guize = new XSprite(ResDefine.COMBATVIEW.AOYUN_GUIZE);
			aoyun_bg_guize.setPos(-110, 145);
			aoyun_bg.addChild(aoyun_bg_guize);
			
			XNode node = new XNode();
			node.init();
			node.setPos(-aoyun_bg_guize.getWidth() / 2 +30, -aoyun_bg_guize.getHeight() / 4 + 35);
			// The clip rect limits the rule text to a window, so dragging guize_text in
			// handleEvent scrolls it within that window.
			node.setClipRect(new Rect(-95,-28,536,27));
			aoyun_bg_guize.addChild(node);
			
			guize_text = new XLabel("", 20, 4);
			guize_text.setPos(0, -guize_text.getHeight() / 2);
			guize_text.setMaxWidth(400);
			node.addChild(guize_text);
			
			aoyun_bg_jiangli = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI);
			aoyun_bg_jiangli.setPos(240f, -142);
			aoyun_bg.addChild(aoyun_bg_jiangli);
			
			XNode node1 = new XNode();
			node1.init();
			node1.setPos(228, -108);
			// Clip window for rule_node, whose content handleEvent scrolls between y -450 and 0.
			node1.setClipRect(new Rect(-95,-10,236,197));
			aoyun_bg.addChild(node1);
			
			rule_node = new XNode();
			rule_node.init();
			rule_node.setPos(0, 0);			
			node1.addChild(rule_node);
			
			yidengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_YIDENGJIANG);
			yidengjiang_pic.setPos(0,  323);
			rule_node.addChild(yidengjiang_pic);
			
			erdengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_ERDENGJIANG);
			erdengjiang_pic.setPos(0,  100);
			
			sandengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_SANDENGJIANG);
			sandengjiang_pic.setPos(0,  190);
			
			yidengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic01.setPos(-60,  50);
			
			yidengjiang_item_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic02.setPos(0,  50);
			
			yidengjiang_item_pic03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic03.setPos(60,  50);
			
			erdengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			erdengjiang_item_pic01.setPos(-40,  140);
			
			erdengjiang_item_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			erdengjiang_item_pic02.setPos(40,  140);
			
			sandengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			sandengjiang_item_pic01.setPos(0,  230);
			
			// Created without a texture; sign_up_fresh sets it from the signed star once the
			// player has signed up.
			ren = new XSprite();
			ren.setPos(bg.getWidth() - 110, bg.getHeight() / 2 + 100);
			
			
			float x = ScreenManager.sharedScreenManager().getCenterX();
			float y = ScreenManager.sharedScreenManager().getCenterY();
			xiaobiao_03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO03);
			xiaobiao_03.setPos(x - 95, y + 190);
			
			daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			daojishi_bg.setPos(bg.getWidth() - 120 - 70, bg.getHeight() / 2 + 125);
			addChild(daojishi_bg);
			
			XLabel timestart_text = new XLabel("开赛倒计时", 18, 4);
			
			// In state 1 the countdown caption is replaced with a different fixed text.
			if(combat_state == 1)
			{
				timestart_text.setString("结束倒计时");
			}
			timestart_text.setPos(-85, 5);
			daojishi_bg.addChild(timestart_text);
			
			remain_num = new XLabel("", 18, 4);
			remain_num.setPos(10, 5);
			daojishi_bg.addChild(remain_num);
			
			btn_signup = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			btn_signup.setActionListener(this);
			btn_signup.setPos(bg.getWidth() - 200 - 77, bg.getHeight() / 2 + 150 - 10);
			buttons.addButton(btn_signup);
			addChild(btn_signup);
			
			// sign_pic and sign_pirce_num are fields because sign_up_fresh and refresh_self change
			// them after the sign-up state changes.
			sign_pic = null;
			if(UserData.instance().getIsSignedUp() == 0) // 0:未报名，1：已报名
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING2);
			}
			else
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHONGXIN);
			}
			sign_pic.setPos(btn_signup.getWidth() / 2 + 25, btn_signup.getHeight() / 2);
			btn_signup.addChild(sign_pic);
			
			XSprite sprite = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			sprite.setPos(btn_signup.getWidth() / 2 - 50, btn_signup.getHeight() / 2 - 10);
			btn_signup.addChild(sprite);
			
			sign_pirce_num = null;
			if(UserData.instance().getIsSignedUp() == 0) // 0:未报名，1：已报名
			{
				// The price label shows 20 before a sign-up and 100 after, the same thresholds
				// actionPerformed checks against the diamond count.
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "20", 12);
			}
			else
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "100", 12);
			}
			sign_pirce_num.setPos(btn_signup.getWidth() / 2 - 50, btn_signup.getHeight() / 2 + 10);
			btn_signup.addChild(sign_pirce_num);
			
			mingci = new XSprite(ResDefine.COMBATVIEW.AOYUN_MINGCI);
			mingci.setPos(30, -150);
			
			baoming = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING);
			baoming.setPos(120,  -150);
			
			renshu = new XSprite(ResDefine.COMBATVIEW.AOYUN_RENSHU);
			renshu.setPos(210, -150);
			 
			xiaobiao_02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO02);
			xiaobiao_02.setPos(120, -190);
			
			new_sign_bg_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG);
			new_sign_bg_pic.setPos(bg.getWidth() / 2 - 543, -23);
			bg.addChild(new_sign_bg_pic);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setPos(bg.getWidth() / 2 - 543 - 120, -23);
			bg.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			// The negative x scale mirrors the right portrait horizontally; its marker below is
			// mirrored again so it reads the same way as the left one.
			new_sign_rightstar_pic.setScaleX(-1f);
			new_sign_rightstar_pic.setPos(bg.getWidth() / 2 - 543 + 120, -23);
			bg.addChild(new_sign_rightstar_pic);
			
			new_sign_xuanchuan_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_RENSHU);
			new_sign_xuanchuan_pic.setPos(bg.getWidth() / 2 - 543,  57);
			bg.addChild(new_sign_xuanchuan_pic);
			
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setVisible(false);
			wodemingxing_pic_left.setPos(-65, 120);
			new_sign_leftstar_pic.addChild(wodemingxing_pic_left);
			
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			wodemingxing_pic_right.setScaleX(-1f);
			wodemingxing_pic_right.setVisible(false);
			wodemingxing_pic_right.setPos(-65, 120);
			new_sign_rightstar_pic.addChild(wodemingxing_pic_right);
		}
		else if(combat_state == 1)
		{
			// State 1 with a sign-up: the head-to-head layout. vip_id is copied and then advanced,
			// wrapping 5 to 1, and vipShow at the end of this branch decides from the copy whether
			// to open an offer.
			vip_id_now = vip_id;
			vip_id++;
			if(vip_id > 4)
			{
				vip_id = 1;
			}
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DANGQIAN_BG);
			aoyun_bg.setPos(-140, 70);
			bg.addChild(aoyun_bg);
			
			jiangli_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			jiangli_btn.setActionListener(this);
			jiangli_btn.setScaleX(-0.8f);
			jiangli_btn.setScaleY(0.8f);
			// With the x scale negative, the touch area is given explicitly through
			// setCustomTouchRage instead of being taken from the image.
			jiangli_btn.setCustomTouchRage(142, 426, 130, 50);
			jiangli_btn.setPos(-100, 117);
			buttons.addButton(jiangli_btn);
			aoyun_bg.addChild(jiangli_btn);
			
			XSprite sprite = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI_BTN);
			sprite.setPos(17, 27);
			jiangli_btn.addChild(sprite);
			
			baomingrenshu_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			baomingrenshu_btn.setActionListener(this);
			baomingrenshu_btn.setScale(0.8f);
			baomingrenshu_btn.setPos(135, 117);
			buttons.addButton(baomingrenshu_btn);
			aoyun_bg.addChild(baomingrenshu_btn);
			
			sign_pic = null;
			if(UserData.instance().getIsSignedUp() == 0) // 0:未报名，1：已报名
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING2);
			}
			else
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHONGXIN);
			}
			sign_pic.setScale(0.8f);
			sign_pic.setPos(baomingrenshu_btn.getWidth() / 2 + 4, baomingrenshu_btn.getHeight() / 2 - 8);
			baomingrenshu_btn.addChild(sign_pic);
			
			XSprite sprite1 = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			sprite1.setScale(0.8f);
			sprite1.setPos(baomingrenshu_btn.getWidth() / 2 - 54, baomingrenshu_btn.getHeight() / 2 - 16);
			baomingrenshu_btn.addChild(sprite1);
			
			sign_pirce_num = null;
			if(UserData.instance().getIsSignedUp() == 0) // 0:未报名，1：已报名
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "20", 12);
			}
			else
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "100", 12);
			}
			sign_pirce_num.setScale(0.8f);
			sign_pirce_num.setPos(baomingrenshu_btn.getWidth() / 2 - 54, baomingrenshu_btn.getHeight() / 2 + 4);
			baomingrenshu_btn.addChild(sign_pirce_num);
			
			rank_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_RANK_BG);
			rank_bg.setPos(285, 37);
			bg.addChild(rank_bg);
			
			jisu_btn = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JISU);
			jisu_btn.setActionListener(this);
			jisu_btn.setPos(-115, 110);
			buttons.addButton(jisu_btn);
			rank_bg.addChild(jisu_btn);
			
			// Shows the level number. fresh sets it and repositions di and chang from its new
			// width.
			count = new XLabelAtlas(48, ResDefine.COMBATVIEW.AOYUN_SHUZI_BIG, "1", 10);
			count.setAnchorPoint(0.5f, 0.5f);
			count.setPos(0, -178);
			rank_bg.addChild(count);
			
			
			di = new XSprite(ResDefine.COMBATVIEW.AOYUN_DI);
			di.setPos(-count.getWidth() / 2 - 15, 4);
			count.addChild(di);
			
			chang = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHANG);
			chang.setPos(count.getWidth() / 2 + 15, 4);
			count.addChild(chang);
			
			wudisai_xiaohao_data = new XLabelAtlas(48, ResDefine.COMBATVIEW.AOYUN_SHUZI_TILI, "9", 12);
			wudisai_xiaohao_data.setColor(0xffb83400);
			wudisai_xiaohao_data.setScale(0.9f);
			wudisai_xiaohao_data.setPos(88, -140);
			
			rank_bg.addChild(wudisai_xiaohao_data);
			
			
			best_data1 = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			best_data1.setAnchorPoint(0.5f, 0.5f);
			best_data1.setPos(0, -85);
			rank_bg.addChild(best_data1);
			
			fenshu = new XSprite(ResDefine.COMBATVIEW.AOYUN_FEN);
			fenshu.setAnchorPoint(0, 0.5f);
			// fenshu trails best_data1 by the label's width plus 10; fresh moves it again after
			// each new score.
			fenshu.setPos(best_data1.getWidth() + 10, 0);
			best_data1.addChild(fenshu);
			
			distance1 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0", 12);
			distance1.setAnchorPoint(0.5f, 0.5f);
			distance1.setPos(0, -13);
			rank_bg.addChild(distance1);
			
			
			km1 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km1.setAnchorPoint(0, 0.5f);
			km1.setPos(distance1.getWidth() + 10, 0);
			distance1.addChild(km1);
			
			shejisai_goldnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			shejisai_goldnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_goldnum_text.setScale(0.75f);
			shejisai_goldnum_text.setPos(-86, 90);
			rank_bg.addChild(shejisai_goldnum_text);
			
			shejisai_silnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			shejisai_silnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_silnum_text.setScale(0.75f);
			shejisai_silnum_text.setPos(5, 90);
			rank_bg.addChild(shejisai_silnum_text);
			
			shejisai_copnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			shejisai_copnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_copnum_text.setScale(0.75f);
			shejisai_copnum_text.setPos(90, 90);
			rank_bg.addChild(shejisai_copnum_text);
			
			daoju_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			daoju_btn.setActionListener(this);
			daoju_btn.setScaleX(-0.8f);
			daoju_btn.setScaleY(0.8f);
			daoju_btn.setCustomTouchRage(5, 426, 132, 50);
			daoju_btn.setPos(-370, 186);
			buttons.addButton(daoju_btn);
			bg.addChild(daoju_btn);
			
			XSprite daoju_text = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJUGOUMAI);
			daoju_text.setPos(17, 27);
			daoju_btn.addChild(daoju_text);
			
			daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			daojishi_bg.setPos(327, -180);
			bg.addChild(daojishi_bg);
			
			XLabel timestart_text = new XLabel("闭幕倒计时", 18, 4);
			timestart_text.setPos(-90, 6);
			daojishi_bg.addChild(timestart_text);
			
			remain_num = new XLabel("", 18, 4);
			remain_num.setPos(5, 5);
			daojishi_bg.addChild(remain_num);
			
			// Fills drivers_list with every role before the rank box needs it.
			for(int i = 0; i < RoleManager.instance().getRoleCount(); i++)
			{
				Role r = RoleManager.instance().getRole(i);
				drivers_list.add(r);
			}
			
			
			XSprite jiesuan_pk_btn = new XSprite(ResDefine.COMBATVIEW.AOYUN_PK_BTN);
			jiesuan_pk_btn.setPos(0, -197);
			aoyun_bg.addChild(jiesuan_pk_btn);
			
			jiesuan_pk_btn.setClipRect(new Rect(-285, -145, 285, 70));
			
			// Invisible hit areas over the portraits, two on each side. Either one on a side
			// requests that star's contribution list.
			left_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			left_role_btn.setPos(-290, -265);
			left_role_btn.setActionListener(this);
			buttons.addButton(left_role_btn);
			aoyun_bg.addChild(left_role_btn);
			
			left_role_btn_2 = XButton.createNoImgButton(0, -10, 128, 130);
			left_role_btn_2.setPos(-147, -265);
			left_role_btn_2.setActionListener(this);
			buttons.addButton(left_role_btn_2);
			aoyun_bg.addChild(left_role_btn_2);
			
			jiantou4 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JIANTOU);
			jiantou4.setActionListener(this);
			jiantou4.setScale(-1f);
			jiantou4.setPos(-180, -32);
			jiantou4.setCustomTouchRage(92, 50, 40, 120);
			buttons.addButton(jiantou4);
			jiesuan_pk_btn.addChild(jiantou4);
			
			right_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			right_role_btn.setPos(195, -265);
			right_role_btn.setActionListener(this);
			buttons.addButton(right_role_btn);
			aoyun_bg.addChild(right_role_btn);
			
			right_role_btn_2 = XButton.createNoImgButton(0, -10, 135, 130);
			right_role_btn_2.setPos(10, -265);
			right_role_btn_2.setActionListener(this);
			buttons.addButton(right_role_btn_2);
			aoyun_bg.addChild(right_role_btn_2);
			
			jiantou5 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JIANTOU);
			jiantou5.setActionListener(this);
			jiantou5.setPos(168,  -32);
			jiantou5.setCustomTouchRage(435, 50, 40, 120);
			buttons.addButton(jiantou5);
			jiesuan_pk_btn.addChild(jiantou5);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setScale(0.52f);
			new_sign_leftstar_pic.setPos(-221, 1);
			jiesuan_pk_btn.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			new_sign_rightstar_pic.setScaleX(-0.52f);
			new_sign_rightstar_pic.setScaleY(0.5f);
			new_sign_rightstar_pic.setPos(221, 1);
			jiesuan_pk_btn.addChild(new_sign_rightstar_pic);
			
			// Leader marks start hidden; fresh shows the one on the side that ranks first.
			lingxian_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGXIAN);
			lingxian_pic_left.setVisible(false);
			lingxian_pic_left.setPos(-250, -50);			
			jiesuan_pk_btn.addChild(lingxian_pic_left);
			
			lingxian_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGXIAN);
			lingxian_pic_right.setVisible(false);
			lingxian_pic_right.setPos(250, -50);			
			jiesuan_pk_btn.addChild(lingxian_pic_right);
			
			baomingrenshu_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_left.setPos(-150, -45);		
			jiesuan_pk_btn.addChild(baomingrenshu_pic_left);
			
			baomingrenshu_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_right.setPos(150, -45);
			jiesuan_pk_btn.addChild(baomingrenshu_pic_right);
			
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setVisible(false);
			wodemingxing_pic_left.setPos(-240, 62);
			jiesuan_pk_btn.addChild(wodemingxing_pic_left);
			
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			wodemingxing_pic_right.setVisible(false);
			wodemingxing_pic_right.setPos(240, 62);
			jiesuan_pk_btn.addChild(wodemingxing_pic_right);
			
			// Scores start visible and the medal widgets hidden; show swaps the two groups on each
			// arrow tap.
			fenshu_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_left.setPos(-100, 10);
			jiesuan_pk_btn.addChild(fenshu_left);
			
			fenshu_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_right.setPos(100, 10);
			jiesuan_pk_btn.addChild(fenshu_right);
			
			// Medal sprites, counts and distances start hidden until show is first called.
			gold_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_left.setPos(-160, 0);
			gold_pic_left.setVisible(false);
			jiesuan_pk_btn.addChild(gold_pic_left);
			
			gold_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_right.setPos(40, 0);
			gold_pic_right.setVisible(false);
			jiesuan_pk_btn.addChild(gold_pic_right);
			
			jinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			jinpaishu_text_left.setScale(0.5f);
			jinpaishu_text_left.setVisible(false);
			jinpaishu_text_left.setPos(-160, 0);
			jiesuan_pk_btn.addChild(jinpaishu_text_left);
			
			jinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			jinpaishu_text_right.setScale(0.5f);
			jinpaishu_text_right.setVisible(false);
			jinpaishu_text_right.setPos(40, 0);
			jiesuan_pk_btn.addChild(jinpaishu_text_right);
			
			
			sil_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_left.setPos(-100, 0);
			sil_pic_left.setVisible(false);
			jiesuan_pk_btn.addChild(sil_pic_left);
			
			sil_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_right.setPos(100, 0);
			sil_pic_right.setVisible(false);
			jiesuan_pk_btn.addChild(sil_pic_right);
			
			yinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			yinpaishu_text_left.setScale(0.5f);
			yinpaishu_text_left.setVisible(false);
			yinpaishu_text_left.setPos(-100, 0);
			jiesuan_pk_btn.addChild(yinpaishu_text_left);
			
			yinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			yinpaishu_text_right.setScale(0.5f);
			yinpaishu_text_right.setVisible(false);
			yinpaishu_text_right.setPos(100, 0);
			jiesuan_pk_btn.addChild(yinpaishu_text_right);
			
			cop_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_left.setPos(-40, 0);
			cop_pic_left.setVisible(false);
			jiesuan_pk_btn.addChild(cop_pic_left);
			
			cop_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_right.setPos(160, 0);
			cop_pic_right.setVisible(false);
			jiesuan_pk_btn.addChild(cop_pic_right);
			
			tongpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			tongpaishu_text_left.setScale(0.5f);
			tongpaishu_text_left.setVisible(false);
			tongpaishu_text_left.setPos(-40, 0);
			jiesuan_pk_btn.addChild(tongpaishu_text_left);
			
			tongpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			tongpaishu_text_right.setScale(0.5f);
			tongpaishu_text_right.setVisible(false);
			tongpaishu_text_right.setPos(160, 0);
			jiesuan_pk_btn.addChild(tongpaishu_text_right);
			
			
			// Distances and their units are hidden until show; fresh repositions each unit after
			// every new value.
			distance4 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0", 12);
			distance4.setPos(-110, 45);		
			distance4.setVisible(false);
			distance4.setScale(0.9f);
			jiesuan_pk_btn.addChild(distance4);
			
			km4 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km4.setAnchorPoint(0, 0.5f);
			km4.setPos(distance4.getWidth() + 15, 0);
			km4.setVisible(false);
			km4.setScale(1.1f);
			distance4.addChild(km4);
			
			distance5 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0", 12);
			distance5.setPos(90, 45);		
			distance5.setVisible(false);
			distance5.setScale(0.9f);
			jiesuan_pk_btn.addChild(distance5);
			
			km5 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km5.setAnchorPoint(0, 0.5f);
			km5.setPos(distance5.getWidth() + 15, 0);
			km5.setVisible(false);
			km5.setScale(1.1f);
			distance5.addChild(km5);
			
			// Initial title text; fresh and the role buttons replace it with the chosen role's
			// name followed by a fixed suffix.
			gongxianbang_text = new XLabel("大川玩家贡献榜", 18, 4);
			gongxianbang_text.setColor(0xffffffff);
			gongxianbang_text.setPos(-265, -95);
			aoyun_bg.addChild(gongxianbang_text);
			
			// Requests the star gold ranking and then checks the VIP offers. fresh at the end of
			// init still fills the panel at once from lib_userInfo.
			LibTournament.getInstance().httpRequestOlympicStarGoldRank();	
			
			vipShow();
		}
		else if(combat_state == 3)
		{

			
			// State 3 results layout: the head-to-head panel with win and lose marks on the left,
			// and on the right the player's rank, score, medals and the claim and info buttons.
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DANGQIAN_BG);
			aoyun_bg.setPos(-120f, 65f);
			bg.addChild(aoyun_bg);
			
			for(int i = 0; i < RoleManager.instance().getRoleCount(); i++)
			{
				Role r = RoleManager.instance().getRole(i);
				drivers_list.add(r);
			}
			
			
			XSprite jiesuan_pk_btn = new XSprite(ResDefine.COMBATVIEW.AOYUN_PK_BTN);
			jiesuan_pk_btn.setPos(0, -187);
			aoyun_bg.addChild(jiesuan_pk_btn);
			
			shuai_left = new XSprite(ResDefine.SUMMARY.SHUAI);
			shuai_left.setPos(-150,  -50);
			shuai_left.setScale(0.9f);
			jiesuan_pk_btn.addChild(shuai_left);
			
			shuai_right = new XSprite(ResDefine.SUMMARY.SHUAI);
			shuai_right.setPos(140,  -50);
			shuai_right.setScale(0.9f);
			jiesuan_pk_btn.addChild(shuai_right);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setScale(0.5f);
			new_sign_leftstar_pic.setPos(-225, 5);
			jiesuan_pk_btn.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			new_sign_rightstar_pic.setScaleX(-0.5f);
			new_sign_rightstar_pic.setScaleY(0.5f);
			new_sign_rightstar_pic.setPos(225, 5);
			jiesuan_pk_btn.addChild(new_sign_rightstar_pic);
			
			
			left_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			left_role_btn.setPos(-290, -265);
			left_role_btn.setActionListener(this);
			buttons.addButton(left_role_btn);
			aoyun_bg.addChild(left_role_btn);
			
			left_role_btn_2 = XButton.createNoImgButton(0, -10, 128, 130);
			left_role_btn_2.setPos(-147, -265);
			left_role_btn_2.setActionListener(this);
			buttons.addButton(left_role_btn_2);
			aoyun_bg.addChild(left_role_btn_2);
			
			right_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			right_role_btn.setPos(195, -265);
			right_role_btn.setActionListener(this);
			buttons.addButton(right_role_btn);
			aoyun_bg.addChild(right_role_btn);
			
			right_role_btn_2 = XButton.createNoImgButton(0, -10, 135, 130);
			right_role_btn_2.setPos(10, -265);
			right_role_btn_2.setActionListener(this);
			buttons.addButton(right_role_btn_2);
			aoyun_bg.addChild(right_role_btn_2);
			
			ku_left = new XSprite(ResDefine.SUMMARY.KU);
			ku_left.setPos(-270,  -45);
			ku_left.setScaleX(-0.7f);
			ku_left.setScaleY(0.7f);
			jiesuan_pk_btn.addChild(ku_left);
			
			ku_right = new XSprite(ResDefine.SUMMARY.KU);
			ku_right.setPos(270, -45);
			ku_right.setScale(0.7f);
			jiesuan_pk_btn.addChild(ku_right);
			
			baomingrenshu_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_left.setPos(-150, -45);		
			jiesuan_pk_btn.addChild(baomingrenshu_pic_left);
			
			baomingrenshu_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_right.setPos(150, -45);
			jiesuan_pk_btn.addChild(baomingrenshu_pic_right);
			
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setPos(-235, 62);
			jiesuan_pk_btn.addChild(wodemingxing_pic_left);
			
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			wodemingxing_pic_right.setPos(235, 62);
			jiesuan_pk_btn.addChild(wodemingxing_pic_right);
			
			fenshu_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_left.setPos(-100, -5);
			jiesuan_pk_btn.addChild(fenshu_left);
			
			fenshu_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_right.setPos(100, -5);
			jiesuan_pk_btn.addChild(fenshu_right);
			
			gold_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_left.setPos(-160, 35);
			jiesuan_pk_btn.addChild(gold_pic_left);
			
			gold_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_right.setPos(40, 35);
			jiesuan_pk_btn.addChild(gold_pic_right);
			
			jinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			jinpaishu_text_left.setScale(0.5f);
			jinpaishu_text_left.setPos(-160, 35);
			jiesuan_pk_btn.addChild(jinpaishu_text_left);
			
			jinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			jinpaishu_text_right.setScale(0.5f);
			jinpaishu_text_right.setPos(40, 35);
			jiesuan_pk_btn.addChild(jinpaishu_text_right);
			
			sil_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_left.setPos(-100, 35);
			jiesuan_pk_btn.addChild(sil_pic_left);
			
			sil_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_right.setPos(100, 35);
			jiesuan_pk_btn.addChild(sil_pic_right);
			
			yinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			yinpaishu_text_left.setScale(0.5f);
			yinpaishu_text_left.setPos(-100, 35);
			jiesuan_pk_btn.addChild(yinpaishu_text_left);
			
			yinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			yinpaishu_text_right.setScale(0.5f);
			yinpaishu_text_right.setPos(100, 35);
			jiesuan_pk_btn.addChild(yinpaishu_text_right);
			
			cop_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_left.setPos(-40, 35);
			jiesuan_pk_btn.addChild(cop_pic_left);
			
			cop_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_right.setPos(160, 35);
			jiesuan_pk_btn.addChild(cop_pic_right);
			
			tongpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			tongpaishu_text_left.setScale(0.5f);
			tongpaishu_text_left.setPos(-40, 35);
			jiesuan_pk_btn.addChild(tongpaishu_text_left);
			
			tongpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			tongpaishu_text_right.setScale(0.5f);
			tongpaishu_text_right.setPos(160, 35);
			jiesuan_pk_btn.addChild(tongpaishu_text_right);
			
			start_left = new XSprite(ResDefine.COMBATVIEW.WIN_2);
			start_left.setPos(-140, 0);
			jiesuan_pk_btn.addChild(start_left);
			
			start_right = new XSprite(ResDefine.COMBATVIEW.WIN_2);
			start_right.setPos(140, 0);
			jiesuan_pk_btn.addChild(start_right);
			
			lingxian_pic_left = new XSprite(ResDefine.COMBATVIEW.WIN_1);
			lingxian_pic_left.setPos(-263, -52);
			jiesuan_pk_btn.addChild(lingxian_pic_left);
			
			lingxian_pic_right = new XSprite(ResDefine.COMBATVIEW.WIN_1);
			lingxian_pic_right.setScaleX(-1f);
			lingxian_pic_right.setPos(268, -57);
			jiesuan_pk_btn.addChild(lingxian_pic_right);
			
			gongxianbang_text = new XLabel("大川玩家贡献榜", 18, 4);
			gongxianbang_text.setColor(0xffffffff);
			gongxianbang_text.setPos(-265, -95);
			aoyun_bg.addChild(gongxianbang_text);
			
			XSprite wode_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE_BG);
			wode_bg.setPos(300, 0);
			bg.addChild(wode_bg);
			
			XSprite reward_daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			reward_daojishi_bg.setPos(0, -180);
			wode_bg.addChild(reward_daojishi_bg);
			
			XLabel timeover_text = new XLabel("领奖结束倒计时", 14, 4);
			timeover_text.setColor(0xffffffff);
			timeover_text.setPos(-90, 5);
			reward_daojishi_bg.addChild(timeover_text);
			
			remain_num = new XLabel("", 16, 4);
			remain_num.setPos(20, 5);
			reward_daojishi_bg.addChild(remain_num);
			
			XSprite wodemingxing_text = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODEMINGCI_TEXT);
			wodemingxing_text.setPos(0, -145);
			wode_bg.addChild(wodemingxing_text);
			
			reward_player_rolepic = new XSprite();
			reward_player_rolepic.setScale(0.7f);
			reward_player_rolepic.setPos(-80, -100);
			wode_bg.addChild(reward_player_rolepic);
		
			reward_nickname = new XLabel("", 20);
			reward_nickname.setColor(0xff000000);
			reward_nickname.setPos(-30,  -120);
			wode_bg.addChild(reward_nickname);
			
			reward_rank_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			reward_rank_text.setPos(0, -75);
			wode_bg.addChild(reward_rank_text);
			
			XSprite reward_rank_text2 = new XSprite(ResDefine.COMBATVIEW.COMM_AOYUN_MINGCITH);
			reward_rank_text2.setPos(95, -72);
			wode_bg.addChild(reward_rank_text2);
			
			reward_score_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_score_text.setPos(0,  -38);
			wode_bg.addChild(reward_score_text);
			
			XLabel reward_score_text2 = new XLabel("分", 22);
			reward_score_text2.setColor(0xff000000);
			reward_score_text2.setPos(55, -49);
			wode_bg.addChild(reward_score_text2);
			
			XSprite reward_gold_pic_back = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			reward_gold_pic_back.setPos(-55,  0);
			wode_bg.addChild(reward_gold_pic_back);
			
			reward_gold_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_gold_num_text.setPos(0, 0);
			reward_gold_pic_back.addChild(reward_gold_num_text);
			
			XSprite reward_sil_pic_back = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			reward_sil_pic_back.setPos(0,  0);
			wode_bg.addChild(reward_sil_pic_back);
			
			reward_sil_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_sil_num_text.setPos(0, 0);
			reward_sil_pic_back.addChild(reward_sil_num_text);
			
			XSprite reward_cop_pic_back = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			reward_cop_pic_back.setPos(55,  0);
			wode_bg.addChild(reward_cop_pic_back);
			
			reward_cop_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_cop_num_text.setPos(0, 0);
			reward_cop_pic_back.addChild(reward_cop_num_text);
			
			XSprite reward_jiangli_text = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI_TEXT);
			reward_jiangli_text.setPos(0, 45);
			wode_bg.addChild(reward_jiangli_text);
			
			reward_jiangli_pic_1 = new XSprite();
			reward_jiangli_pic_1.setPos(-90, 100);
			
			reward_jiangli1_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli1_num_text.setScale(0.7f);
			reward_jiangli1_num_text.setPos(-90,  133);
			
			reward_jiangli_pic_2 = new XSprite();
			reward_jiangli_pic_2.setPos(-30, 100);
			
			reward_jiangli2_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli2_num_text.setScale(0.7f);
			reward_jiangli2_num_text.setPos(-30,  133);
			
			reward_jiangli_pic_3 = new XSprite();
			reward_jiangli_pic_3.setPos(30, 100);
			
			reward_jiangli3_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli3_num_text.setScale(0.7f);
			reward_jiangli3_num_text.setPos(30,  133);
			
			reward_jiangli_pic_4 = new XSprite();
			reward_jiangli_pic_4.setPos(90, 100);
			
			reward_jiangli4_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli4_num_text.setScale(0.7f);
			reward_jiangli4_num_text.setPos(90,  133);
			
			reward_download_jiangli_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_MEIJIANG_TEXT);
			reward_download_jiangli_pic.setPos(0, 120);
			wode_bg.addChild(reward_download_jiangli_pic);
			
			aoyun_lingqu_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGQU_BG);
			aoyun_lingqu_bg.setPos(0,  180);
			aoyun_lingqu_bg.setVisible(false);
			wode_bg.addChild(aoyun_lingqu_bg);
			
			
			reward_gain_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			reward_gain_btn.setActionListener(this);
			reward_gain_btn.setPos(0 - reward_gain_btn.getWidth() / 2,  180 - reward_gain_btn.getHeight() / 2 + 30);
			// The claim button starts hidden and disabled; fresh_reward_layer shows it when a type
			// 0 reward is still unclaimed.
			reward_gain_btn.setStatus((byte) 3);
			reward_gain_btn.setVisible(false);
			buttons.addButton(reward_gain_btn);
			wode_bg.addChild(reward_gain_btn);
			
			XSprite reward_gain_text = new XSprite(ResDefine.DailyLanding.TEXT);
			reward_gain_text.setPos(reward_gain_btn.getWidth() / 2, reward_gain_btn.getHeight() / 2);
			reward_gain_btn.addChild(reward_gain_text);
			
			tianxiexinxi_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			tianxiexinxi_btn.setActionListener(this);
			tianxiexinxi_btn.setVisible(false);
			// The info button shares the claim button's position. The reward logic shows it only
			// after the claim button has been pressed or hidden, so at most one of the two is
			// visible.
			tianxiexinxi_btn.setPos(0 - tianxiexinxi_btn.getWidth() / 2,  180 - tianxiexinxi_btn.getHeight() / 2 + 30);
			buttons.addButton(tianxiexinxi_btn);
			wode_bg.addChild(tianxiexinxi_btn);
			
			XSprite tian_text = new XSprite(ResDefine.COMBATVIEW.AOYUN_XINXI_TEXT);
			tian_text.setPos(tianxiexinxi_btn.getWidth() / 2, tianxiexinxi_btn.getHeight() / 2);
			tianxiexinxi_btn.addChild(tian_text);
			// Adds every role again. The list was already filled above, so it is cleared first.
			drivers_list.clear();
			for(int i = 0; i < RoleManager.instance().getRoleCount(); i++)
			{
				Role r = RoleManager.instance().getRole(i);
				drivers_list.add(r);
			}
			
			LibTournament.getInstance().httpRequestOlympicStarGoldRank();
		}

		// open slides the back button in. The delay below then starts the top-bar slide 0.1
		// seconds later, and runs on btn_close only to time that start.
		open();

		XDelayTime delay = new XDelayTime(0.1f);
		delay.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode node) {
				node_top_btn.runMotion(top_bg_in);
			}
		});
		
		btn_close.runMotion(delay);
		// Fills the new widgets from LibTournament.lib_userInfo straight away.
		fresh(LibTournament.getInstance().lib_userInfo);
	}


	/**
	 * Copies gold, diamonds and power from UserData into the top bar. cycle calls it twice a
	 * frame, so balances changed by purchase layers appear without any other refresh call. Power
	 * -1 shows the infinity sprite, creating it on first need, and hides the number.
	 */
	public void numUpdate()
	{
		gold_num.setString(UserData.instance().getGold()+"");
		diam_num.setString(UserData.instance().getDiam()+"");
		// -1 is the one power value that is not shown as a number.
		if(UserData.instance().getPower() == -1)
		{
			//无穷大
			if(power_num_infinity == null)
			{
			power_num_infinity= new XSprite(ResDefine.HOMEVIEW.COMM_WUQIONGDA);
			power_num_infinity.setPos(power_icon.getPosX()+power_icon.getWidth()+7, power_icon.getPosY()+2);
			power_frame.addChild(power_num_infinity);
			}
			
			power_num.setVisible(false);
		}
		else
			power_num.setString(UserData.instance().getPower()+"");
	}


	@Override
	public void onBackPressed() {
		// Back acts like the close button only when no overlay component is open; while one is
		// open, this screen does nothing on back.
		if (this.components.isEmpty()) {
			actionPerformed(new XActionEvent(btn_close));
		}
	}


	@Override
	public void onAnimationFinish(XAnimationSprite sprite) {

	}


	/**
	 * Finish callback for each XMoveTo the move helpers start with this screen as delegate; each
	 * one lowers the count of running slides.
	 */
	@Override
	public void onMotionFinish(XMotion motion, XMotionNode node) {
		i_motion--;
	}

	
	
	/**
	 * Replaces the rank box with a contribution list in mode 2. Unlike changeTo_ContributeLayer it
	 * accepts a missing box and nulls the field, so a reply without contributeRankDoList leaves no
	 * box at all. The new box sits at (-240, 40) under aoyun_bg.
	 */
	public void refresh_ContributeBox(JSONObject s)//刷新排名框
	{
		if(star_rank_box != null)
		{
			star_rank_box.removeFromParent();
			star_rank_box = null;
		}
		if(s.has("contributeRankDoList"))//贡献排行榜
		{
			
			try {
				JSONArray array_gongxian = s.getJSONArray("contributeRankDoList");
				star_rank_box = new StarRankBox(this, drivers_list,2,array_gongxian);//2是贡献
				star_rank_box.olympic_state = combat_state;
				star_rank_box.setPos(-240, 60-20);				
				aoyun_bg.addChild(star_rank_box);	
				star_rank_box.xgscombat = this;
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
		
	}

	
	/**
	 * Runs when the countdown expires and after a sign-up in state 1. In state 3 it leaves for
	 * HomeView and returns. Otherwise it flags a self refresh in LibTournament, requests the event
	 * info, and updates the sign-up widgets from the current UserData.
	 */
	public void refresh_self()
	{
		if(combat_state == 3)//返回主界面
		{
			HomeView homeview = new HomeView();
			RaceActivity.getInstance().changeGameState(homeview);			
			return;
		}
		
		
		// The flag is set before the request goes out, so it is already in place when
		// LibTournament handles the reply.
		LibTournament.getInstance().xgscombat_selfrefresh = true;
		LibTournament.getInstance().httpRequestOlympicInfo();

		// The head-to-head layout has no btn_signup, but sign_pic and sign_pirce_num exist here on
		// baomingrenshu_btn, so they are updated for the current sign-up flag.
		if(combat_state == 1)
		{
			if(UserData.instance().getIsSignedUp() == 0)//未报名
			{
				sign_pic.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_BAOMING2));
			}
			else//已报名
			{
				sign_pic.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_CHONGXIN));
			}
			if(UserData.instance().getIsSignedUp() == 0)//未报名
			{
				sign_pirce_num.setString("20");
			}
			else//已报名
			{
				sign_pirce_num.setString("100");				
			}			
		}
		
		// State 0 recomputes the markers: both are hidden first, then the one whose zero-based id
		// equals the signed id is shown.
		if(combat_state == 0)
		{			
			wodemingxing_pic_left.setVisible(false);
			wodemingxing_pic_right.setVisible(false);
			if(UserData.instance().getIsSignedUp() == 1)//已报名
			{
				if(left_star_id == UserData.instance().getSignedStarId())
					wodemingxing_pic_left.setVisible(true);
				else if(right_star_id == UserData.instance().getSignedStarId())
					wodemingxing_pic_right.setVisible(true);
			}
		}
		
	}

	
	//根据赛事状态重建界面，然后刷新数据
	public void self_fresh()
	{
		//如果是异常状态，就啥东西都不刷新了
		if(combat_state == 0)
			return;
		
		// Each layout button is taken out of the group before the rebuild, so the group holds only
		// the buttons of the layout built below. btn_signup and daojishi_bg may be direct children
		// of the screen and are detached explicitly; everything under bg goes with
		// bg.removeAllChild. The top bar and btn_close are kept.
		if(jiangli_btn != null)
		{
			buttons.removeButton(jiangli_btn);
		}
		
		if(baomingrenshu_btn != null)
		{
			buttons.removeButton(baomingrenshu_btn);
		}
		if(jisu_btn != null)
		{
			buttons.removeButton(jisu_btn);
		}
		if(daoju_btn != null)
		{
			buttons.removeButton(daoju_btn);
		}
		if(left_role_btn != null)
		{
			buttons.removeButton(left_role_btn);
		}
		if(left_role_btn_2 != null)
		{
			buttons.removeButton(left_role_btn_2);
		}
		if(jiantou4 != null)
		{
			buttons.removeButton(jiantou4);
		}
		if(right_role_btn != null)
		{
			buttons.removeButton(right_role_btn);
		}
		if(right_role_btn_2 != null)
		{
			buttons.removeButton(right_role_btn_2);
		}
		if(jiantou5 != null)
		{
			buttons.removeButton(jiantou5);
		}
		if(reward_gain_btn != null)
		{
			buttons.removeButton(reward_gain_btn);
		}
		if(tianxiexinxi_btn != null)
		{
			buttons.removeButton(tianxiexinxi_btn);
		}
		
		if(btn_signup != null)
		{
			buttons.removeButton(btn_signup);
			btn_signup.removeFromParent();
		}
		
		if(daojishi_bg != null)
			daojishi_bg.removeFromParent();
		
		// Clears bg's children and the role list; each branch below builds one layout and refills
		// the list.
		bg.removeAllChild();
		drivers_list.clear();
		
		// Same layouts as init for state 1, chosen by the sign-up flag, and for state 3, followed
		// by fresh with LibTournament's data. State 0 never reaches this point because of the
		// early return.
		if(combat_state == 1 && UserData.instance().getIsSignedUp() == 0)
		{	
			wuhuan_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG);
			wuhuan_bg.setPos(bg.getWidth()/2-130,0);
			
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG2);
			aoyun_bg.setPos(0,7);
			bg.addChild(aoyun_bg);
			
			aoyun_bg_yellow = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG6);
			aoyun_bg_yellow.setPos(235,-30);
			aoyun_bg.addChild(aoyun_bg_yellow);
			
			aoyun_bg_guize = new XSprite(ResDefine.COMBATVIEW.AOYUN_GUIZE);
			aoyun_bg_guize.setPos(-110,145);
			aoyun_bg.addChild(aoyun_bg_guize);
			
			XNode n = new XNode();
			n.init();
			n.setPos(-aoyun_bg_guize.getWidth()/2+30,-aoyun_bg_guize.getHeight()/4+35);
			n.setClipRect(new Rect(-95, -28, 536, 27));   
			aoyun_bg_guize.addChild(n);
			
			guize_text = new XLabel("",20,4);
			guize_text.setPos(0,-guize_text.getHeight()/2);
			guize_text.setMaxWidth(400);
			n.addChild(guize_text);
			
			aoyun_bg_jiangli = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI);
			aoyun_bg_jiangli.setPos(240,-142);
			aoyun_bg.addChild(aoyun_bg_jiangli);
		
			XNode n1 = new XNode();
			n1.init();
			n1.setPos(228,-108);
			n1.setClipRect(new Rect(-95, -10, 236, 197));
			aoyun_bg.addChild(n1);
			
			rule_node = new XNode();
			rule_node.init();
			rule_node.setPos(0,0);
			n1.addChild(rule_node);
			
			yidengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_YIDENGJIANG);
			yidengjiang_pic.setPos(0,323);
			rule_node.addChild(yidengjiang_pic);
			
			erdengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_ERDENGJIANG);
			erdengjiang_pic.setPos(0,100);
			
			sandengjiang_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_SANDENGJIANG);
			sandengjiang_pic.setPos(0,190);
			
			yidengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic01.setPos(-60,50);
			
			yidengjiang_item_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic02.setPos(0,50);
			
			yidengjiang_item_pic03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			yidengjiang_item_pic03.setPos(60,50);
			
			
			erdengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			erdengjiang_item_pic01.setPos(-40,140);
			
			erdengjiang_item_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			erdengjiang_item_pic02.setPos(40,140);
			
			
			sandengjiang_item_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINBI);
			sandengjiang_item_pic01.setPos(0,230);
			
			
			
			
			ren = new XSprite();
			ren.setPos(bg.getWidth()-110,bg.getHeight()/2+100);
			
			ScreenManager sm = ScreenManager.sharedScreenManager();
			float x = sm.getCenterX();
			float y = sm.getCenterY();
			
			xiaobiao_03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO03);
			xiaobiao_03.setPos(x-95, y+190);
			
			
			daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			daojishi_bg.setPos(bg.getWidth()-120-70,bg.getHeight()/2+125);
			addChild(daojishi_bg);
			
			XLabel daojishi_bg_text01 = new XLabel("开赛倒计时",18,4);
			if(combat_state == 1)
				daojishi_bg_text01.setString("结束倒计时");
			daojishi_bg_text01.setPos(-85f,5);
			daojishi_bg.addChild(daojishi_bg_text01);
			
			remain_num = new XLabel("",18,4);
			remain_num.setPos(10,5);
			daojishi_bg.addChild(remain_num);
			
			btn_signup = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			btn_signup.setActionListener(this);
			btn_signup.setPos(bg.getWidth()-200-77,bg.getHeight()/2+150-10);
			
			buttons.addButton(btn_signup);
			addChild(btn_signup);
			
			sign_pic = null;
			if(UserData.instance().getIsSignedUp() == 0)
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING2);
			}
			else
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHONGXIN);
			}
			sign_pic.setPos(btn_signup.getWidth()/2+25,btn_signup.getHeight()/2);
			btn_signup.addChild(sign_pic);
			
			XSprite diamond_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			diamond_pic.setPos(btn_signup.getWidth()/2-50,btn_signup.getHeight()/2-10);
			btn_signup.addChild(diamond_pic);
			
			sign_pirce_num = null;
			if(UserData.instance().getIsSignedUp() == 0)
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "20", 12);
			}
			else
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "100", 12);
			}
			sign_pirce_num.setPos(btn_signup.getWidth()/2-50,btn_signup.getHeight()/2+10);
			btn_signup.addChild(sign_pirce_num);
			
			mingci = new XSprite(ResDefine.COMBATVIEW.AOYUN_MINGCI);
			mingci.setPos(30,-150);
			
			baoming = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING);
			baoming.setPos(120,-150);
			
			renshu = new XSprite(ResDefine.COMBATVIEW.AOYUN_RENSHU);
			renshu.setPos(210,-150);
			
			xiaobiao_02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_XIAOBIAO02);
			xiaobiao_02.setPos(120,-190);
			
			new_sign_bg_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BG);
			new_sign_bg_pic.setPos(bg.getWidth()/2-543,-23);
			bg.addChild(new_sign_bg_pic);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setPos(bg.getWidth()/2-543-120,-23);
			bg.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			new_sign_rightstar_pic.setScaleX(-1);
			new_sign_rightstar_pic.setPos(bg.getWidth()/2-543+120,-23);
			bg.addChild(new_sign_rightstar_pic);
			
			new_sign_xuanchuan_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_RENSHU);
			new_sign_xuanchuan_pic.setPos(bg.getWidth()/2-543,57);
			bg.addChild(new_sign_xuanchuan_pic);
			
			//左侧我的明星方块
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setVisible(false);
			wodemingxing_pic_left.setPos(-65,120);
			new_sign_leftstar_pic.addChild(wodemingxing_pic_left);
			//右侧我的明星方块
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			wodemingxing_pic_right.setScaleX(-1);
			wodemingxing_pic_right.setVisible(false);
			wodemingxing_pic_right.setPos(-65,120);
			new_sign_rightstar_pic.addChild(wodemingxing_pic_right);
		}
		else if(combat_state == 1)
		{
			// Head-to-head rebuild. Unlike init, it neither advances vip_id nor calls vipShow, so
			// a rebuild never opens an offer.
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DANGQIAN_BG);
			aoyun_bg.setPos(-140,70);
			bg.addChild(aoyun_bg);
			
			jiangli_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			jiangli_btn.setActionListener(this);
			jiangli_btn.setScaleX(-0.8f);
			jiangli_btn.setScaleY(0.8f);
			jiangli_btn.setCustomTouchRage(142, 426, 130, 50);
			jiangli_btn.setPos(-100,117);                    
			buttons.addButton(jiangli_btn);
			aoyun_bg.addChild(jiangli_btn);
			
			XSprite jiangli_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI_BTN);
			jiangli_pic.setPos(17,27);
			jiangli_btn.addChild(jiangli_pic);
			
			baomingrenshu_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			baomingrenshu_btn.setActionListener(this);
			baomingrenshu_btn.setScale(0.8f);
			baomingrenshu_btn.setPos(135,117);                    
			buttons.addButton(baomingrenshu_btn);
			aoyun_bg.addChild(baomingrenshu_btn);
			
			
			sign_pic = null;
			if(UserData.instance().getIsSignedUp() == 0)
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_BAOMING2);
			}
			else
			{
				sign_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHONGXIN);
			}
			sign_pic.setScale(0.8f);
			sign_pic.setPos(baomingrenshu_btn.getWidth()/2+4,baomingrenshu_btn.getHeight()/2-8);
			baomingrenshu_btn.addChild(sign_pic);
			
			XSprite diamond_pic = new XSprite(ResDefine.HOMEVIEW.JIDI_DIAMOND);
			diamond_pic.setScale(0.8f);
			diamond_pic.setPos(baomingrenshu_btn.getWidth()/2-54,baomingrenshu_btn.getHeight()/2-16);
			baomingrenshu_btn.addChild(diamond_pic);
			
			sign_pirce_num = null;
			if(UserData.instance().getIsSignedUp() == 0)
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "20", 12);
			}
			else
			{
				sign_pirce_num = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "100", 12);
			}
			sign_pirce_num.setScale(0.8f);
			sign_pirce_num.setPos(baomingrenshu_btn.getWidth()/2-54,baomingrenshu_btn.getHeight()/2+4);
			baomingrenshu_btn.addChild(sign_pirce_num);
			
			rank_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_RANK_BG);
			rank_bg.setPos(285,37);
			bg.addChild(rank_bg);
			
			jisu_btn = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JISU);
			jisu_btn.setActionListener(this);
			jisu_btn.setPos(-115,110);
			buttons.addButton(jisu_btn);
			rank_bg.addChild(jisu_btn);
			
			count = new XLabelAtlas(48, ResDefine.COMBATVIEW.AOYUN_SHUZI_BIG, 1+"",10);
			count.setAnchorPoint(0.5f, 0.5f);
			count.setPos(0,-190f+12);
			rank_bg.addChild(count);
			
			di = new XSprite(ResDefine.COMBATVIEW.AOYUN_DI);
			di.setPos(-count.getWidth()/2-15, 4);
			count.addChild(di);
			
			chang = new XSprite(ResDefine.COMBATVIEW.AOYUN_CHANG);
			chang.setPos(count.getWidth()/2+15, 4);
			count.addChild(chang);
			
			wudisai_xiaohao_data = new XLabelAtlas(48, ResDefine.COMBATVIEW.AOYUN_SHUZI_TILI, "9",12);
			wudisai_xiaohao_data.setColor(0xFFB83400);
			wudisai_xiaohao_data.setScale(0.9f);
			wudisai_xiaohao_data.setPos(88,-140);
			rank_bg.addChild(wudisai_xiaohao_data);
			
			best_data1 = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0",10);
			best_data1.setAnchorPoint(0.5f, 0.5f);
			best_data1.setPos(0,-85f);
			rank_bg.addChild(best_data1);
			
			fenshu = new XSprite(ResDefine.COMBATVIEW.AOYUN_FEN);
			fenshu.setAnchorPoint(0f, 0.5f);
			fenshu.setPos(best_data1.getWidth()+10, 0);
			best_data1.addChild(fenshu);
			
			
			distance1 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0",12);
			distance1.setAnchorPoint(0.5f, 0.5f);
			distance1.setPos(0,-13f);
			rank_bg.addChild(distance1);
			
			km1 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km1.setAnchorPoint(0f, 0.5f);
			km1.setPos(distance1.getWidth()+10,0);
			distance1.addChild(km1);
			
			shejisai_goldnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0",10);
			shejisai_goldnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_goldnum_text.setScale(0.75f);
			shejisai_goldnum_text.setPos(-86,78f+12);
			rank_bg.addChild(shejisai_goldnum_text);
			
			shejisai_silnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0",10);
			shejisai_silnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_silnum_text.setScale(0.75f);
			shejisai_silnum_text.setPos(5,78f+12);
			rank_bg.addChild(shejisai_silnum_text);
			
			shejisai_copnum_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0",10);
			shejisai_copnum_text.setAnchorPoint(0.5f, 0.5f);
			shejisai_copnum_text.setScale(0.75f);
			shejisai_copnum_text.setPos(90,78f+12);
			rank_bg.addChild(shejisai_copnum_text);
			
			daoju_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_LVSE);
			daoju_btn.setActionListener(this);
			daoju_btn.setScaleX(-0.8f);
			daoju_btn.setScaleY(0.8f);
			daoju_btn.setCustomTouchRage(5, 426, 132, 50);
			daoju_btn.setPos(-370,186);                    
			buttons.addButton(daoju_btn);
			bg.addChild(daoju_btn);
			
			XSprite daoju_goumai_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJUGOUMAI);
			daoju_goumai_pic.setPos(17,27);
			daoju_btn.addChild(daoju_goumai_pic);
			
			daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			daojishi_bg.setPos(327,-180);
			bg.addChild(daojishi_bg);
			
			XLabel daojishi_bg_text01 = new XLabel("闭幕倒计时",18,4);
			daojishi_bg_text01.setPos(-90f,6);
			daojishi_bg.addChild(daojishi_bg_text01);
			
			remain_num = new XLabel("",18,4);
			remain_num.setPos(5,5);
			daojishi_bg.addChild(remain_num);
		
			
			for(int i = 0;i < RoleManager.instance().getRoleCount();i++)
			{
				Role role = RoleManager.instance().getRole(i);
				drivers_list.add(role);
			}

			//pk面板
			XSprite pk_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_PK_BTN);
			pk_bg.setPos(0,-197);
			aoyun_bg.addChild(pk_bg);
			
			pk_bg.setClipRect(new Rect(-285, -145, 285, 70));
			
			//左侧人物按钮
			left_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			left_role_btn.setPos(-290,-265);
			left_role_btn.setActionListener(this);
			buttons.addButton(left_role_btn);
			aoyun_bg.addChild(left_role_btn);
			
			left_role_btn_2 = XButton.createNoImgButton(0, -10, 128, 130);
			left_role_btn_2.setPos(-147,-265);
			left_role_btn_2.setActionListener(this);
			buttons.addButton(left_role_btn_2);
			aoyun_bg.addChild(left_role_btn_2);
			
			
			jiantou4 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JIANTOU);
			jiantou4.setActionListener(this);
			jiantou4.setScale(-1f);
			jiantou4.setPos(-180,-32);
			jiantou4.setCustomTouchRage(92, 50, 40, 120);
			buttons.addButton(jiantou4);
			pk_bg.addChild(jiantou4);
		
			//右侧按钮
			right_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			right_role_btn.setPos(195,-265);
			right_role_btn.setActionListener(this);
			buttons.addButton(right_role_btn);
			aoyun_bg.addChild(right_role_btn);
			
			right_role_btn_2 = XButton.createNoImgButton(0, -10, 135, 130);
			right_role_btn_2.setPos(10,-265);
			right_role_btn_2.setActionListener(this);
			buttons.addButton(right_role_btn_2);
			aoyun_bg.addChild(right_role_btn_2);
			
			jiantou5 = XButton.createImgsButton(ResDefine.COMBATVIEW.AOYUN_JIANTOU);
			jiantou5.setActionListener(this);
			jiantou5.setPos(168,-32);
			jiantou5.setCustomTouchRage(435, 50, 40, 120);
			buttons.addButton(jiantou5);
			pk_bg.addChild(jiantou5);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setScale(0.52f);
			new_sign_leftstar_pic.setPos(-221, 1);
			pk_bg.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			new_sign_rightstar_pic.setScaleX(-0.52f);
			new_sign_rightstar_pic.setScaleY(0.5f);
			new_sign_rightstar_pic.setPos(221, 1);
			pk_bg.addChild(new_sign_rightstar_pic);
			
			//左侧领先图片
			lingxian_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGXIAN);
			lingxian_pic_left.setVisible(false);
			lingxian_pic_left.setPos(-250,-50);
			pk_bg.addChild(lingxian_pic_left);
			
			//右侧领先图片
			lingxian_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGXIAN);
			lingxian_pic_right.setVisible(false);
			lingxian_pic_right.setPos(250,-50);
			pk_bg.addChild(lingxian_pic_right);
			
			//左侧分数图片
			baomingrenshu_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_left.setPos(-150,-45);
			pk_bg.addChild(baomingrenshu_pic_left);
			
			//右侧分数图片
			baomingrenshu_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_right.setPos(150,-45);
			pk_bg.addChild(baomingrenshu_pic_right);
			
			//左侧我的方块
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setVisible(false);
			wodemingxing_pic_left.setPos(-240,62);
			pk_bg.addChild(wodemingxing_pic_left);
			//右侧我的方块
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			wodemingxing_pic_right.setVisible(false);
			wodemingxing_pic_right.setPos(240,62);
			pk_bg.addChild(wodemingxing_pic_right);
	
			fenshu_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_left.setPos(-100,10);
			pk_bg.addChild(fenshu_left);
			
			fenshu_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_right.setPos(100,10);
			pk_bg.addChild(fenshu_right);
			
			gold_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_left.setPos(-160,0);
			gold_pic_left.setVisible(false);
			pk_bg.addChild(gold_pic_left);
			
			gold_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_right.setPos(40,0);
			gold_pic_right.setVisible(false);
			pk_bg.addChild(gold_pic_right);
			
			jinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			jinpaishu_text_left.setScale(0.5f);
			jinpaishu_text_left.setVisible(false);
			jinpaishu_text_left.setPos(-160,0);
			pk_bg.addChild(jinpaishu_text_left);
			
			jinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			jinpaishu_text_right.setScale(0.5f);
			jinpaishu_text_right.setVisible(false);
			jinpaishu_text_right.setPos(40,0);
			pk_bg.addChild(jinpaishu_text_right);
			
			sil_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_left.setPos(-100,0);
			sil_pic_left.setVisible(false);
			pk_bg.addChild(sil_pic_left);
			
			sil_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_right.setPos(100,0);
			sil_pic_right.setVisible(false);
			pk_bg.addChild(sil_pic_right);
			
			yinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			yinpaishu_text_left.setScale(0.5f);
			yinpaishu_text_left.setVisible(false);
			yinpaishu_text_left.setPos(-100,0);
			pk_bg.addChild(yinpaishu_text_left);
			
			yinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			yinpaishu_text_right.setScale(0.5f);
			yinpaishu_text_right.setVisible(false);
			yinpaishu_text_right.setPos(100,0);
			pk_bg.addChild(yinpaishu_text_right);
			
			cop_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_left.setPos(-40,0);
			cop_pic_left.setVisible(false);
			pk_bg.addChild(cop_pic_left);
			
			cop_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_right.setPos(160,0);
			cop_pic_right.setVisible(false);
			pk_bg.addChild(cop_pic_right);
			
			tongpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			tongpaishu_text_left.setScale(0.5f);
			tongpaishu_text_left.setVisible(false);
			tongpaishu_text_left.setPos(-40,0);
			pk_bg.addChild(tongpaishu_text_left);
			
			tongpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			tongpaishu_text_right.setScale(0.5f);
			tongpaishu_text_right.setVisible(false);
			tongpaishu_text_right.setPos(160,0);
			pk_bg.addChild(tongpaishu_text_right);
			
			distance4 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0",12);
			distance4.setPos(-110f,45f);
			distance4.setVisible(false);
			distance4.setScale(0.9f);
			pk_bg.addChild(distance4);
			
			km4 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km4.setAnchorPoint(0f, 0.5f);
			km4.setPos(distance4.getWidth()+15,0);
			km4.setVisible(false);
			km4.setScale(1.1f);
			distance4.addChild(km4);
			
			distance5 = new XLabelAtlas(48, ResDefine.SelectView.SUMMARY_TEXT, "0",12);
			distance5.setPos(90f,45f);
			distance5.setVisible(false);
			distance5.setScale(0.9f);
			pk_bg.addChild(distance5);
			
			km5 = new XSprite(ResDefine.COMBATVIEW.AOYUN_KM);
			km5.setAnchorPoint(0f, 0.5f);
			km5.setPos(distance5.getWidth()+15,0);
			km5.setVisible(false);
			km5.setScale(1.1f);
			distance5.addChild(km5);
	         
			gongxianbang_text = new XLabel("大川玩家贡献榜",18,4);
			gongxianbang_text.setColor(0xffffffff);
			gongxianbang_text.setPos(-265,-95f);
			aoyun_bg.addChild(gongxianbang_text);
			
			//请求明星金牌榜
			LibTournament.getInstance().httpRequestOlympicStarGoldRank();
		}
		else if(combat_state == 3)
		{
			// Results rebuild for state 3, matching init's state 3 branch widget for widget.
			aoyun_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DANGQIAN_BG);
			aoyun_bg.setPos(-120,65);
			bg.addChild(aoyun_bg);
			
			for(int i = 0;i < RoleManager.instance().getRoleCount();i++)
			{
				Role role = RoleManager.instance().getRole(i);
				drivers_list.add(role);
			}
			
			
			XSprite pk_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_PK_BTN);
			pk_bg.setPos(0,-187);
			aoyun_bg.addChild(pk_bg);
			
			shuai_left = new XSprite(ResDefine.SUMMARY.SHUAI);
			shuai_left.setPos(-150, -50);
			shuai_left.setScale(0.9f);
			pk_bg.addChild(shuai_left);
			
			shuai_right = new XSprite(ResDefine.SUMMARY.SHUAI);
			shuai_right.setPos(140, -50);
			shuai_right.setScale(0.9f);
			pk_bg.addChild(shuai_right);
			
			new_sign_leftstar_pic = new XSprite();
			new_sign_leftstar_pic.setScale(0.5f);
			new_sign_leftstar_pic.setPos(-225, 5);
			pk_bg.addChild(new_sign_leftstar_pic);
			
			new_sign_rightstar_pic = new XSprite();
			new_sign_rightstar_pic.setScaleX(-0.5f);
			new_sign_rightstar_pic.setScaleY(0.5f);
			new_sign_rightstar_pic.setPos(225, 5);
			pk_bg.addChild(new_sign_rightstar_pic);

			
			//左侧按钮
			left_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			left_role_btn.setPos(-290,-265);
			left_role_btn.setActionListener(this);
			buttons.addButton(left_role_btn);
			aoyun_bg.addChild(left_role_btn);
			
			left_role_btn_2 = XButton.createNoImgButton(0, -10, 128, 130);
			left_role_btn_2.setPos(-147,-265);
			left_role_btn_2.setActionListener(this);
			buttons.addButton(left_role_btn_2);
			aoyun_bg.addChild(left_role_btn_2);
			
			//右侧按钮
			right_role_btn = XButton.createNoImgButton(0, -10, 90, 130);
			right_role_btn.setPos(195,-265);
			right_role_btn.setActionListener(this);
			buttons.addButton(right_role_btn);
			aoyun_bg.addChild(right_role_btn);
			
			right_role_btn_2 = XButton.createNoImgButton(0, -10, 135, 130);
			right_role_btn_2.setPos(10,-265);
			right_role_btn_2.setActionListener(this);
			buttons.addButton(right_role_btn_2);
			aoyun_bg.addChild(right_role_btn_2);
			
			ku_left = new XSprite(ResDefine.SUMMARY.KU);
			ku_left.setPos(-270, -45);
			ku_left.setScaleX(-0.7f);
			ku_left.setScaleY(0.7f);
			pk_bg.addChild(ku_left);
			
			ku_right = new XSprite(ResDefine.SUMMARY.KU);
			ku_right.setPos(270, -45);
			ku_right.setScale(0.7f);
			pk_bg.addChild(ku_right);
	
			//左侧分数图片
			baomingrenshu_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_left.setPos(-150,-45);
			pk_bg.addChild(baomingrenshu_pic_left);
			
			//右侧分数图片
			baomingrenshu_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_FENSHU);
			baomingrenshu_pic_right.setPos(150,-45);
			pk_bg.addChild(baomingrenshu_pic_right);
			
			wodemingxing_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE2);
			wodemingxing_pic_left.setPos(-235,62);
			pk_bg.addChild(wodemingxing_pic_left);
			
			wodemingxing_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE3);
			wodemingxing_pic_right.setPos(235,62);
			pk_bg.addChild(wodemingxing_pic_right);
			
			fenshu_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_left.setPos(-100,-5);
			pk_bg.addChild(fenshu_left);
			
			fenshu_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_SHUZI, "0", 10);
			fenshu_right.setPos(100,-5);
			pk_bg.addChild(fenshu_right);
			
			gold_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_left.setPos(-160,35);
			pk_bg.addChild(gold_pic_left);
			
			gold_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			gold_pic_right.setPos(40,35);
			pk_bg.addChild(gold_pic_right);
			
			jinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			jinpaishu_text_left.setScale(0.5f);
			jinpaishu_text_left.setPos(-160,35);
			pk_bg.addChild(jinpaishu_text_left);
			
			jinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			jinpaishu_text_right.setScale(0.5f);
			jinpaishu_text_right.setPos(40,35);
			pk_bg.addChild(jinpaishu_text_right);
			
			sil_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_left.setPos(-100,35);
			pk_bg.addChild(sil_pic_left);
			
			sil_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			sil_pic_right.setPos(100,35);
			pk_bg.addChild(sil_pic_right);
			
			yinpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			yinpaishu_text_left.setScale(0.5f);
			yinpaishu_text_left.setPos(-100,35);
			pk_bg.addChild(yinpaishu_text_left);
			
			yinpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			yinpaishu_text_right.setScale(0.5f);
			yinpaishu_text_right.setPos(100,35);
			pk_bg.addChild(yinpaishu_text_right);
			
			cop_pic_left = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_left.setPos(-40,35);
			pk_bg.addChild(cop_pic_left);
			
			cop_pic_right = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			cop_pic_right.setPos(160,35);
			pk_bg.addChild(cop_pic_right);
			
			tongpaishu_text_left = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			tongpaishu_text_left.setScale(0.5f);
			tongpaishu_text_left.setPos(-40,35);
			pk_bg.addChild(tongpaishu_text_left);
			
			tongpaishu_text_right = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "45678", 10);
			tongpaishu_text_right.setScale(0.5f);
			tongpaishu_text_right.setPos(160,35);
			pk_bg.addChild(tongpaishu_text_right);
			
			start_left = new XSprite(ResDefine.COMBATVIEW.WIN_2);
			start_left.setPos(-140,0);
			pk_bg.addChild(start_left);
			
			start_right = new XSprite(ResDefine.COMBATVIEW.WIN_2);
			start_right.setPos(140,0);
			pk_bg.addChild(start_right);
			
			lingxian_pic_left = new XSprite(ResDefine.COMBATVIEW.WIN_1);
			lingxian_pic_left.setPos(-263,-52);
			pk_bg.addChild(lingxian_pic_left);
			
			lingxian_pic_right = new XSprite(ResDefine.COMBATVIEW.WIN_1);
			lingxian_pic_right.setScaleX(-1f);
			lingxian_pic_right.setPos(268,-57);
			pk_bg.addChild(lingxian_pic_right);
			
			gongxianbang_text = new XLabel("大川玩家贡献榜",18,4);
			gongxianbang_text.setColor(0xffffffff);
			gongxianbang_text.setPos(-265,-95f);
			aoyun_bg.addChild(gongxianbang_text);
			
			XSprite aoyun_wode_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODE_BG);
			aoyun_wode_bg.setPos(300,0);
			bg.addChild(aoyun_wode_bg);
			
			XSprite daojishi_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_DAOJISHI);
			daojishi_bg.setPos(0,-180);
			aoyun_wode_bg.addChild(daojishi_bg);
			
			XLabel daojishi_bg_text01 = new XLabel("领奖结束倒计时",14,4);
			daojishi_bg_text01.setColor(0xffffffff);
			daojishi_bg_text01.setPos(-90f,5);
			daojishi_bg.addChild(daojishi_bg_text01);
			
			remain_num = new XLabel("",16,4);
			remain_num.setPos(20,5);
			daojishi_bg.addChild(remain_num);
			
			XSprite qizhi_pic01 = new XSprite(ResDefine.COMBATVIEW.AOYUN_WODEMINGCI_TEXT);
			qizhi_pic01.setPos(0,-145);
			aoyun_wode_bg.addChild(qizhi_pic01);
			
			reward_player_rolepic = new XSprite();
			reward_player_rolepic.setScale(0.7f);
			reward_player_rolepic.setPos(-80,-100);
			aoyun_wode_bg.addChild(reward_player_rolepic);
			
			reward_nickname = new XLabel("",20);
			reward_nickname.setColor(0xff000000);
			reward_nickname.setPos(-30f,-120f);
			aoyun_wode_bg.addChild(reward_nickname);
			
			reward_rank_text = new XLabelAtlas(48, ResDefine.COMBATVIEW.COMM_AOYUN_MINGCI, "0", 10);
			reward_rank_text.setPos(0,-75);
			aoyun_wode_bg.addChild(reward_rank_text);
			
			XSprite qizhi_pic07 = new XSprite(ResDefine.COMBATVIEW.COMM_AOYUN_MINGCITH);
			qizhi_pic07.setPos(95,-72);
			aoyun_wode_bg.addChild(qizhi_pic07);
			
			reward_score_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_score_text.setPos(0,-38);
			aoyun_wode_bg.addChild(reward_score_text);
			
			XLabel fenshuTxt = new XLabel("分", 22);
			fenshuTxt.setColor(0XFF000000);
			fenshuTxt.setPos(55f, -49f);
			aoyun_wode_bg.addChild(fenshuTxt);
			
			//金牌
			XSprite qizhi_pic02 = new XSprite(ResDefine.COMBATVIEW.AOYUN_JINPAI);
			qizhi_pic02.setPos(-55,0);
			aoyun_wode_bg.addChild(qizhi_pic02);
			
			reward_gold_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_gold_num_text.setPos(0,0);
			qizhi_pic02.addChild(reward_gold_num_text);
			
			//银牌
			XSprite qizhi_pic03 = new XSprite(ResDefine.COMBATVIEW.AOYUN_YINPAI);
			qizhi_pic03.setPos(0,0);
			aoyun_wode_bg.addChild(qizhi_pic03);
			
			reward_sil_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_sil_num_text.setPos(0,0);
			qizhi_pic03.addChild(reward_sil_num_text);
			
			//铜牌
			XSprite qizhi_pic04 = new XSprite(ResDefine.COMBATVIEW.AOYUN_TONAPAI);
			qizhi_pic04.setPos(55,0);
			aoyun_wode_bg.addChild(qizhi_pic04);
			
			reward_cop_num_text = new XLabelAtlas(48, ResDefine.MoneyBuyView.SHUZI, "0", 12);
			reward_cop_num_text.setPos(0,0);
			qizhi_pic04.addChild(reward_cop_num_text);
			
			XSprite reward_jiangli_text = new XSprite(ResDefine.COMBATVIEW.AOYUN_JIANGLI_TEXT);
			reward_jiangli_text.setPos(0,45);
			aoyun_wode_bg.addChild(reward_jiangli_text);
			
			//四个可能的奖励
			reward_jiangli_pic_1 = new XSprite();
			reward_jiangli_pic_1.setPos(-90f, 100f);
			
			reward_jiangli1_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli1_num_text.setScale(0.7f);
			reward_jiangli1_num_text.setPos(-90f, 133f);
			
			reward_jiangli_pic_2 = new XSprite();
			reward_jiangli_pic_2.setPos(-30f, 100f);
			
			reward_jiangli2_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli2_num_text.setScale(0.7f);
			reward_jiangli2_num_text.setPos(-30f, 133f);
			
			reward_jiangli_pic_3 = new XSprite();
			reward_jiangli_pic_3.setPos(30f, 100f);
			
			reward_jiangli3_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli3_num_text.setScale(0.7f);
			reward_jiangli3_num_text.setPos(30f, 133f);
			
			reward_jiangli_pic_4 = new XSprite();
			reward_jiangli_pic_4.setPos(90f, 100f);
			
			reward_jiangli4_num_text = new XLabelAtlas(48, ResDefine.HOMEVIEW.COMM_SHANGCHENG, "0", 11);
			reward_jiangli4_num_text.setScale(0.7f);
			reward_jiangli4_num_text.setPos(90f, 133f);
			
			reward_download_jiangli_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_MEIJIANG_TEXT);
			reward_download_jiangli_pic.setPos(0,120);
			aoyun_wode_bg.addChild(reward_download_jiangli_pic);
			
			//领取奖励的背景图
			aoyun_lingqu_bg = new XSprite(ResDefine.COMBATVIEW.AOYUN_LINGQU_BG);
			aoyun_lingqu_bg.setPos(0,180);
			aoyun_lingqu_bg.setVisible(false);
			aoyun_wode_bg.addChild(aoyun_lingqu_bg);
			
			//大按钮
			reward_gain_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			reward_gain_btn.setActionListener(this);
			reward_gain_btn.setPos(0 - reward_gain_btn.getWidth()/2,180 - reward_gain_btn.getHeight()/2+30);
			reward_gain_btn.setStatus((byte) 3);
			reward_gain_btn.setVisible(false);
			buttons.addButton(reward_gain_btn);
			aoyun_wode_bg.addChild(reward_gain_btn);
			
			XSprite lingqu_pic = new XSprite(ResDefine.DailyLanding.TEXT);
			lingqu_pic.setPos(reward_gain_btn.getWidth()/2,reward_gain_btn.getHeight()/2);
			reward_gain_btn.addChild(lingqu_pic);
			
			tianxiexinxi_btn = XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_HUANGSE);
			tianxiexinxi_btn.setActionListener(this);
			tianxiexinxi_btn.setVisible(false);
			tianxiexinxi_btn.setPos(0 - tianxiexinxi_btn.getWidth()/2,180 - tianxiexinxi_btn.getHeight()/2+30);
			buttons.addButton(tianxiexinxi_btn);
			aoyun_wode_bg.addChild(tianxiexinxi_btn);
			
			XSprite xinshi_pic = new XSprite(ResDefine.COMBATVIEW.AOYUN_XINXI_TEXT);
			xinshi_pic.setPos(tianxiexinxi_btn.getWidth()/2,tianxiexinxi_btn.getHeight()/2);
			tianxiexinxi_btn.addChild(xinshi_pic);
			
			drivers_list.clear();
			for(int i = 0;i < RoleManager.instance().getRoleCount();i++)
			{
				Role role = RoleManager.instance().getRole(i);
				drivers_list.add(role);
			}
			
			//请求明星金牌榜
			LibTournament.getInstance().httpRequestOlympicStarGoldRank();
		}
		// Refills the rebuilt widgets from LibTournament.lib_userInfo, exactly as init does after
		// building.
		fresh(LibTournament.getInstance().lib_userInfo);
	}

	
	/**
	 * Applies a picture file only when its slot exists in the current layout: id 1 in the sign-up
	 * layout, stretched to 221 by 688, and id 3 in state 3, stretched to 252 by 83. Any exception,
	 * including a null drawable from an unreadable path, is swallowed and the old texture stays.
	 */
	public void setPic(String url, int bigBtnId) {
		try{
		if((bigBtnId==1)&&(combat_state==0 || (UserData.instance().getIsSignedUp()==0 && combat_state==1))){
			yidengjiang_pic.setTexture(drawableToBitmap(Drawable.createFromPath(url), 221 , 688));
		}else if((bigBtnId==3) && combat_state==3){
			reward_download_jiangli_pic.setTexture(drawableToBitmap(Drawable.createFromPath(url), 252, 83));
		}
		} catch (Exception e) {
		}

	}


	/**
	 * Toggles on rota. In state 1 the first call hides both scores and shows the medal sprites and
	 * counts, and the next call reverses that. The distance labels and units follow the same
	 * toggle in any layout where they exist.
	 */
	public void show(){
		if(rota==false){

			if(combat_state==1) {
				fenshu_left.setVisible(false);
				gold_pic_left.setVisible(true);  //左侧奖牌
				jinpaishu_text_left.setVisible(true);   //左侧金牌数量
				sil_pic_left.setVisible(true);
				yinpaishu_text_left.setVisible(true);
				cop_pic_left.setVisible(true);
				tongpaishu_text_left.setVisible(true);

				gold_pic_right.setVisible(true);  //右侧奖牌
				fenshu_right.setVisible(false);
				jinpaishu_text_right.setVisible(true);   //右侧金牌数
				sil_pic_right.setVisible(true);
				yinpaishu_text_right.setVisible(true);
				cop_pic_right.setVisible(true);
				tongpaishu_text_right.setVisible(true);
			}

			// The null checks cover layouts that never build the distance labels, such as the
			// results layout.
			if(distance4 != null){
				distance4.setVisible(true);
			}
			if(km4 != null) {
				km4.setVisible(true);
			}
			if(distance5 != null){
				distance5.setVisible(true);
			}
			if(km5 != null) {
				km5.setVisible(true);
			}

			rota=true;
		}
		else if(rota==true){
			if(combat_state==1) {
				fenshu_left.setVisible(true);
				gold_pic_left.setVisible(false);  //左侧奖牌
				jinpaishu_text_left.setVisible(false);   //左侧金牌数
				sil_pic_left.setVisible(false);
				yinpaishu_text_left.setVisible(false);
				cop_pic_left.setVisible(false);
				tongpaishu_text_left.setVisible(false);

				gold_pic_right.setVisible(false);  //右侧奖牌
				fenshu_right.setVisible(true);
				jinpaishu_text_right.setVisible(false);   //右侧金牌数
				sil_pic_right.setVisible(false);
				yinpaishu_text_right.setVisible(false);
				cop_pic_right.setVisible(false);
				tongpaishu_text_right.setVisible(false);
			}

			if(distance4 != null){
				distance4.setVisible(false);
			}
			if(km4 != null) {
				km4.setVisible(false);
			}
			if(distance5 != null){
				distance5.setVisible(false);
			}
			if(km5 != null) {
				km5.setVisible(false);
			}
			rota=false;
		}
	}

	/***********  报名入口及重新选人入口  **********/
	public void sign_up(int state){
		// Makes sure a user name exists first. A null or empty name is replaced by a random one
		// from NameConfig, which is saved to UserData and persisted before the request. The state
		// value is sent as state plus one.
		String name_temp = "";
		if (UserData.instance().getUserInfo().getUserName() != null && !UserData.instance().getUserInfo().getUserName().isEmpty())
			name_temp = UserData.instance().getUserInfo().getUserName();
		else
		{
			name_temp = NameConfig.instance().getRandomName();
			UserData.instance().setUserName(name_temp);
			UserData.instance().save();
		}
		LibTournament.getInstance().httpRequestOlympicSignUp(state+1, name_temp);
	}

	
	/**
	 * Refreshes the sign-up widgets after the chooser closes. ren gets the portrait of the signed
	 * star by its zero-based id, and sign_pic and the price switch between the first-sign-up and
	 * change variants. numUpdate shows the new diamond balance, and in state 1 a signed player
	 * also triggers refresh_self, which requests new server data.
	 */
	public void sign_up_fresh(){
		if(UserData.instance().getIsSignedUp()==1){
			ren.setTexture("img/first_driver/seleect_ren" + UserData.instance().getSignedStarId()+".png");	
		}
		if(UserData.instance().getIsSignedUp()==0)
			sign_pic.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_BAOMING2));
		else
			sign_pic.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_CHONGXIN));
		if(UserData.instance().getIsSignedUp()==0)
			sign_pirce_num.setString("20");
		else
			sign_pirce_num.setString("100");
		numUpdate();
		if((combat_state==1) && (UserData.instance().getIsSignedUp()==1))
			refresh_self();
	}


	/**
	 * Two offers tied to the rotation in init. When vip_id_now is 3 and the 7-day count is 0 or
	 * less, the 7-day layer opens; when it is 1 and the 30-day count is 0 or less, the 30-day
	 * layer opens. The static vip_state is set before each layer is built, and each layer's
	 * listener refreshes the top bar.
	 */
	public void vipShow(){
		if(vip_id_now == 3 && UserData.instance().get7DaysGainNum() <= 0){//非vip
			VipNewLayer.vip_state = 1;  //1为7日vip，2为30日vip
			VipNewLayer vipNewLayer = new VipNewLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent e) {
					numUpdate();
				}
			});
			addComponent(vipNewLayer);
		}
		if(vip_id_now == 1 && UserData.instance().get30DaysGainNum() <= 0){//非vip
			VipNewLayer.vip_state = 2;  //1为7日vip，2为30日vip
			VipNewLayer vipNewLayer = new VipNewLayer(new XActionListener() {
				@Override
				public void actionPerformed(XActionEvent e) {
					numUpdate();
				}
			});
			addComponent(vipNewLayer);
		}
	}
}
