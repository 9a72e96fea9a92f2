/*
 * Presents a modal gift-code panel with a dimmed backdrop, a tappable input field, and confirm and
 * cancel buttons. Tapping the field opens an Android input dialog on the UI thread; the dialog's
 * confirm button stores the trimmed text in code and echoes it in the panel label. The panel's
 * confirm button checks the code length and hands the code to LibGiftCodeSdk along with an
 * XGSCoverHandler, whose message 0 carries a result string into story. handleEvent offers each
 * touch to congr_d and then to the buttons, and swallows every touch either way.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XColorRect;
import a5game.motion.XLabel;
import a5game.motion.XSprite;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.raldador.race.pay.LibGiftCodeSdk;
import com.raldador.race.service.Utils;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tar2.data.StoryInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tools.Debug;
import com.raldador.tools.ScreenManager;

import java.util.LinkedList;

public class GiftCodeLayer extends ComponentBase implements
		a5game.common.XActionListener
{

	XButtonGroup buttons=new XButtonGroup();
	XButton btn_input=null;
	XButton btn_cancel=null;
	XButton btn_enter=null;
	XLabel label_user_name=null;
	RelativeLayout rootView = null;
	public EditText editText;
	/**
	 * Holds the last confirmed code, trimmed; it persists between dialog openings and prefills the
	 * next one.
	 */
	String code="";
	boolean sure_btn_pressed=false;
	XActionListener listener=null;

	/**
	 * When set, this dialog is cycled and offered touches before the panel buttons.
	 */
	public GetDialog congr_d=null;
	public GiftCodeLayer(XActionListener listener)
	{
		this.listener = listener;
		init();
	}


	/**
	 * 弹出礼包码输入对话框
	 */
	private void showInputDialog() {
		// editText is non-null exactly while a dialog is open, so repeated taps cannot stack
		// dialogs; both dialog buttons reset it, and setCancelable(false) leaves those buttons as
		// the only way to close the dialog.
		if (editText == null) {
			Runnable showDialog = new Runnable() {
				@Override
				public void run() {
					 editText = new EditText(XTool.getActivity());
										if(code.length()>0) {
											editText.setText(code);
										}
					new AlertDialog.Builder(XTool.getActivity())
							.setTitle("输入礼包码：")
							.setView(editText)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// code keeps the trimmed text while the label shows it
									// untrimmed; input of only spaces leaves code empty, which the
									// confirm check then reports as not entered.
									code= editText.getText().toString().trim();
									String input = editText.getText().toString();
									label_user_name.setString(input);
									label_user_name.setVisible(true);
									label_user_name.setColor(Color.WHITE);
									editText=null;
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							editText=null;
						}
					}).setCancelable(false).show();

					editText.setHint("请输入礼包码");
					editText.addTextChangedListener(new TextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							// Caps input at 20 characters, so pasting 25 keeps the first 20; the
							// setText call fires this listener again, but the length is then 20
							// and the truncation stops.
							if (editText.getText().length() > 20) {
								editText.setText(editText.getText().subSequence(0, 20));
							}
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void afterTextChanged(Editable s) {

						}
					});
				}
			};
			XTool.getActivity().runOnUiThread(showDialog);
		}

	}

	/**礼包码动画
	 */
	private void story(String libGTXT) {


		StoryInfo info = new StoryInfo();
		info.id = 0;
		info.role_id = 0;
		info.role_name = "安妮";
		// A null or empty result becomes an empty conversation line.
		if(libGTXT != null && libGTXT.length() > 0){
			info.str_conversation = libGTXT;
		}else{
			info.str_conversation = "";
		}
		info.role_station = 1;
		info.color_id = 0;
		LinkedList<StoryInfo> storyInfo = new LinkedList<StoryInfo>();
		storyInfo.add(info);
		getXGS().addComponent(null);
	}


	@Override
	public void actionPerformed(XActionEvent event)
	{
		if(event.getSource()==btn_cancel){
			this.removeFromParent();
		}
		else if(event.getSource()==btn_enter){
					// The code check runs later on the XTool handler, not inside the tap callback.
					XTool.getHandler().post(new Runnable() {

						@Override
						public void run() {

							if(code.length() <= 0){
								Toast.makeText(Utils.getActivity(), "您还没有输入礼包码！", Toast.LENGTH_SHORT).show();
								return;
							}

							// Accepts 7 to 20 characters, so "ABC12" (5 characters) shows the
							// format error; 20 is also the most the dialog allows.
							if(code.length() >= 7 && code.length() <= 20){
								LibGiftCodeSdk.getInstance().setCode(code);
								LibGiftCodeSdk.getInstance().setViewHandler(new XGSCoverHandler());

								Handler handler = LibGiftCodeSdk.getInstance().getLibGiftCodeHandler();
								// Sends message 0, with this Runnable as its payload, to the SDK's
								// own handler.
								handler.sendMessage(handler.obtainMessage(0, this));
							}else{
								Toast.makeText(Utils.getActivity(), "礼包码格式错误！", Toast.LENGTH_SHORT).show();
							}

						}
					});
		}
		else if(event.getSource() == btn_input){
			showInputDialog();
		}

	}
	public void cleanupEdit()
	{
		// Notifies the listener with a null event at most once, since the listener is then
		// dropped; otherwise the layer just removes itself.
		if (listener!=null&&sure_btn_pressed)
		{
			listener.actionPerformed(null);
			listener = null;
		}else
		{
			removeFromParent();
		}
	}
	@Override
	public void cycle(float delta)
	{
		super.cycle(delta);
		if(buttons!=null)
			buttons.cycle();
		if(congr_d!=null)
			congr_d.cycle(delta);
	}

	@Override
	public boolean handleEvent(XMotionEvent event)
	{	if(super.handleEvent(event))
			return true;
		if(congr_d!=null&&congr_d.handleEvent(event))
			return true;
		if(buttons!=null){
			if (buttons.handleEvent(event))
				return true;
		}
		// Swallows every touch so nothing under the panel reacts.
		return true;
	}

	@Override
	public void init(){
		super.init();
		XColorRect bgColor=new XColorRect(0, 0, (int)ScreenManager.sharedScreenManager().getWidth(), (int)ScreenManager.sharedScreenManager().getHeight(),Color.BLACK);
		addChild(bgColor);
		bgColor.setAlpha(0.7f);
		// On low-end devices the dimmed backdrop is hidden.
		if(Debug.LOW_DEVICES){
			bgColor.setVisible(false);
		}
		XSprite sprite=new XSprite(ResDefine.GAMEPAUSEVIEW.PAUSE_BG);
		sprite.setPos(ScreenManager.sharedScreenManager().getCenterX(), ScreenManager.sharedScreenManager().getCenterY());
		addChild(sprite);

		XSprite guanmian_bg=new XSprite(ResDefine.COVERVIEW.FENGMIAN_BG);
		guanmian_bg.setPos(0, -4);
		sprite.addChild(guanmian_bg);

		XSprite guanmian_tx=new XSprite(ResDefine.COVERVIEW.LINGQULIBAO_TEXT);
		guanmian_tx.setPos(0, -sprite.getHeight() * .5f + guanmian_tx.getHeight() - 15);
		guanmian_bg.addChild(guanmian_tx);


		XLabel  add_score=new XLabel("请输入礼包码", 28, 3);
		add_score.setColor(88748);
		add_score.setPos(0,-50);
		guanmian_bg.addChild(add_score);

		//输入礼包码的框
		XSprite input_name_bg=new XSprite(ResDefine.INPUTNAMEVIEW.SHURU_BG);
		input_name_bg.setAnchorPoint(0, 0);
		input_name_bg.setPos(-input_name_bg.getWidth()*0.5f, -15);
		guanmian_bg.addChild(input_name_bg);

		// An imageless button laid over the input background's position and size, which makes the
		// whole field the tap target for showInputDialog.
		btn_input=XButton.createNoImgButton((int)input_name_bg.getPosX(), (int)input_name_bg.getPosY(), input_name_bg.getWidth(), input_name_bg.getHeight());
		btn_input.setActionListener(this);
		sprite.addChild(btn_input);
		buttons.addButton(btn_input);

		label_user_name=new XLabel("请输入礼包码" ,23);

		label_user_name.setAnchorPoint(0, 1);
		label_user_name.setPos(-input_name_bg.getWidth()+label_user_name.getWidth()+175, input_name_bg.getHeight()-label_user_name.getHeight()-10);
		label_user_name.setColor(Color.GRAY);
		input_name_bg.addChild(label_user_name);

		btn_enter=XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_BLUE);
		btn_enter.setPos(sprite.getWidth()*0.5f-btn_enter.getWidth()-80, sprite.getHeight()*0.5f-btn_enter.getHeight()-15);
		btn_enter.setActionListener(this);
		buttons.addButton(btn_enter);
		sprite.addChild(btn_enter);

		XSprite qd=new XSprite(ResDefine.GAMEPAUSEVIEW.ZT2JI_QUEDING);
		qd.setPos(btn_enter.getWidth()/2-7, btn_enter.getHeight()/2+1);
		btn_enter.addChild(qd);

		btn_cancel=XButton.createImgsButton(ResDefine.HOMEVIEW.JIDI_BUTTON_GREEN);
		btn_cancel.setPos(-sprite.getWidth()*0.5f+70, btn_enter.getPosY());
		btn_cancel.setActionListener(this);
		btn_cancel.setScale(0.75f);
		buttons.addButton(btn_cancel);
		sprite.addChild(btn_cancel);

		XSprite xsprite_cancel=new XSprite(ResDefine.RemindView.BTN_UNDO);
		xsprite_cancel.setPos(btn_cancel.getWidth()/2-29, btn_cancel.getHeight()/2-7);
		btn_cancel.addChild(xsprite_cancel);
	}

	@SuppressLint("HandlerLeak")
	private class XGSCoverHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:{
				// msg.obj must be a String or null; any other type throws ClassCastException here.
				String libGTXT = (String) msg.obj;
				story(libGTXT);
			}
				break;
			default:
				break;
			}
		}
	}
}
