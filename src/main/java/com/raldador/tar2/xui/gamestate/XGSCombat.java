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

/**
 * Game-state screen built from sprites, buttons and labels. Its slide helpers pass this state as
 * the delegate of every final move, so it is notified each time one finishes.
 */
public class XGSCombat extends XGSGameStateBase  
{
	public static int combat_state = 1;
	
	public static int contribute_star_id = -1;
	
	public int vip_id_now;
	
	
	public static int vip_id = 4;
	
	public static boolean is_reward_poping = false;
		
	public int CombatRoleId = 0;
	
	int going_rank_page = 2;
	private XSprite bg = null;
	private XSprite aoyun_bg = null;
	private XSprite aoyun_bg_yellow = null;
	private XSprite aoyun_bg_guize = null;
	private XSprite aoyun_bg_jiangli = null;
	
	private XButtonGroup buttons = new XButtonGroup();
	
	private XButton btn_close      = null;
	private float[] in_time        = new float[5];
	private int i_motion           = 0;
	private int select_level = -1;
	
	private XSprite wenzi = null;
	private XButton btn_buy = null;
	private XLabel label_tex = null;
	private XLabel label_olympic_score = null;
	
	private XSprite top_title = null;
	private XNode node_top_btn = null;
	XMotion top_bg_in = null;
	private XSprite top_bg = null;
	
	private XButton btn_power_plus = null;
	private XSprite power_icon = null;
	private XSprite power_frame = null;
	private XLabelAtlas power_num = null;
	private XButton btn_gold_plus = null;
	private XSprite gold_icon = null;
	private XSprite gold_frame = null;
	private XLabelAtlas gold_num = null;
	private XButton btn_diam_plus = null;
	private XSprite diam_icon = null;
	private XSprite diam_frame = null;
	private XLabelAtlas diam_num = null;


	StarRankBox star_rank_box = null;
	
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
	 * Selects which contact field the input dialog edits: 1 phone, 2 QQ, 3 address, 4 contact
	 * name. It is static, so every instance shares it, and the dialog code reads it when it runs.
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
	
	Vector<String> award_itemId_list = new Vector<String>();
	Vector<String> award_itemNum_list = new Vector<String>();
	

	
	private boolean reward_opening = false;
	
	private boolean is_has_shiwu_reward = false;
	
	
	private boolean b_move = false;
	private boolean b_move2 = false;

	private float now_point_x = 0;
	private float start_point_x = 0;
	private float end_point_x = 0;
	
	float delta_time = 0;
	
	boolean rota = false;
	
	XNode tianxiexinxiNode = null;
	RelativeLayout rootView = null;

	GetDialog congr_d;
	
	
	public EditText editText = null;
	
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
	 * The drawable is stretched to fill exactly width x height. ARGB_8888 is chosen when it is not
	 * opaque, to keep transparency; opaque drawables use the smaller RGB_565.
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
	 * Formats a millisecond duration as h:mm:ss, e.g. 3723000 gives hh=1, mm=62-60=2,
	 * ss=3723-120-3600=3, i.e. "1:02:03". Hours are neither capped at 24 nor zero padded.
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
		
		// Without this, a zero or negative time would produce negative fields; here it always
		// shows "0:00:00".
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
		// Counts each slide started; the final move in each helper reports back to this state.
		i_motion++;
		// The target y must be read before the node is pushed off screen, or the slide would end
		// off screen.
		final float pos_y = node.getPosY();
		node.setPosY(-node.getHeight());
		XDelayTime time = new XDelayTime(0.1f);
		time.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode motionNode) {
				XNode target = (XNode) motionNode;
				// Only this move has this state as delegate, so the delay step causes no extra
				// callback.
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
		// Captured before the node is pushed to the right edge, for the same reason as in
		// moveDown.
		final float pos_x = node.getPosX();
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
		// Unlike moveLeft, the node starts from its current position; nothing is repositioned
		// first.
		XDelayTime time = new XDelayTime(delay);
		time.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motion, XMotionNode motionNode) {
				XNode target = (XNode) motionNode;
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
		XMotion move = new XMoveTo(0.2f, node.getPosX(), -node.getHeight());
		move.setDelegate(this);
		node.runMotion(move);
	}
	
	private void open() {
		bg.setAlpha(1.0f);
		// The button is placed at its resting position first because moveDown records it as the
		// slide's end point.
		btn_close.setPos(7, 7);
		i_motion++;
		moveDown(btn_close);
	}
	
	// Shows a text input dialog for the contact field selected by input_kind
	private void showInputDialog() {
		// While a dialog is open, editText is non-null and further calls do nothing. Both buttons
		// reset it to null, and setCancelable(false) ensures one of them always runs.
		if (editText == null) {
			// The EditText and AlertDialog are Android views, so they are built on the UI thread
			// rather than the caller's thread.
			Runnable task = new Runnable() {
				@Override
				public void run() {
					XGSCombat.this.editText = new EditText(XTool.getActivity());
					String title = "";
					// For an input_kind outside 1 to 4, the title stays empty and code keeps its
					// previous value, which is then prefilled.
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
					if (XGSCombat.this.code.length() > 0) {
						XGSCombat.this.editText.setText(XGSCombat.this.code);
					}
					new AlertDialog.Builder(XTool.getActivity())
							.setTitle(title + ":")
							.setView(XGSCombat.this.editText)
							.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// code keeps the trimmed text, but the label and UserData
									// receive the untrimmed text.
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
	 * Shows the star gold-medal texture, hides the star button and issues the HTTP request for the
	 * Olympic star gold ranking.
	 */
	public void Changeto_MingxRank() {
		dangqian.setTexture(XTool.createImage(ResDefine.COMBATVIEW.AOYUN_MINGXING_JINPAI));
		mingxing_btn.setStatus((byte) 3);
		mingxing_btn.setVisible(false);
		LibTournament.getInstance().httpRequestOlympicStarGoldRank();
	}

}
