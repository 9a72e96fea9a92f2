/*
 * Wraps the gift-code event library. setActivity checks by reflection that the library is present
 * and, if so, initialises its singleton with the activity and a callback. Callers pass the typed
 * code to setCode, then post message 0 to the handler to start the library's check. The callback
 * either saves the prizes, shows a GetDialog on xgscover's gift-code layer and posts a text to the
 * view handler, or toasts the library's text. xgscover and the view handler must be set before a
 * successful result arrives.
 */
package com.raldador.race.pay;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.raldador.lib.opevents.giftcode.LibGiftCode;
import com.raldador.race.service.Utils;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;
import com.raldador.tar2.xui.gamestate.XGSCover;
import com.raldador.tools.Debug;

import java.util.StringTokenizer;

/**
 * @jdesc 	礼品码
 */
public class LibGiftCodeSdk {
	private static LibGiftCodeSdk sdk = null;
	public XGSCover xgscover=null;
	private LibGiftCode libGiftCode = null;
	private LibGiftCodeHandler libGiftCodeHandler = null;
	private Activity activity = null;
	private String giftCode = null;
	private boolean _hasSdk = false;
	private Handler _viewHandler = null;
	
	private LibGiftCodeSdk(){
		// Created in the constructor, so the handler binds to the Looper of the thread that first
		// calls getInstance.
		libGiftCodeHandler = new LibGiftCodeHandler();
	}
	
	public static LibGiftCodeSdk getInstance(){
		if(sdk == null){
			sdk = new LibGiftCodeSdk();
		}
		
		return sdk;
	}
	
	private void init() {
		checkLibGiftCodeSdk();
		if(_hasSdk){
			libGiftCode = LibGiftCode.getInstance();//获取实例	
			libGiftCode.init(activity);//设置Activity 
			libGiftCode.init(activity, new LibGiftCodeCallBack());//设置回调函数 
		}
	}
	
	private class LibGiftCodeHandler extends Handler {
		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                	libGiftCode.startLoginCheckProcess();
                    break;
            }
        }
    }
	
	private class LibGiftCodeCallBack implements LibGiftCode.CallBack {
		/*
		 * state==1 说明:输入礼品码正确，info为奖品列表；
		 * 其他 state 时直接提示 info。
		 */
		public void backMessage(int state, String info) {
			Debug.logd("tar2_gift_code", "call_state:"+state);
			// Each "|" entry adds one award; gift_ID and gift_NUM carry over between entries, so
			// an entry missing its count reuses the previous entry's count.
			if (state==1){
				int gift_ID=-100;
				AwardInfo ai=null;
				StringBuffer sb=new StringBuffer();
				sb.append("恭喜您获得：");
				//奖品格式：1,1516|0,100
				//参数是奖品id和数量
				StringTokenizer st2 = new StringTokenizer(info, "|");
				int size2 = st2.countTokens();
				ai=new AwardInfo();
				int gift_NUM=0;
				for (int j=0;j<size2;j++) {
					String gift_Info=st2.nextToken().toString();
					StringTokenizer stringTokenizer = new StringTokenizer(gift_Info, ",");
					int size = stringTokenizer.countTokens();
					String temp;
					for (int i=0;i<size;i++) {
						temp=stringTokenizer.nextToken();
						if (i==0) {
							gift_ID=new Integer(temp);
						}
						if (i==1) {
							gift_NUM=new Integer(temp);
						}
					}
					ai.addAwardInfo(gift_ID, gift_NUM, "");
					// The greeting is followed by one separator per prize, "," between prizes and
					// "!" after the last, e.g. two prizes give the greeting plus ",!".
					if (j==size2-1) {
						sb.append("!");
					}
					else{
						sb.append(",");
					}
				}
				ai.saveAward();
				xgscover.gift_code_layer.congr_d=new GetDialog(ai,new XActionListener() {
					@Override
					public void actionPerformed(XActionEvent arg0) {
						// Drops the layer's reference to the dialog once the dialog reports an
						// action.
						xgscover.gift_code_layer.congr_d=null;
					}
				});
				xgscover.gift_code_layer.addChild(xgscover.gift_code_layer.congr_d,100);
				sendMessage(sb.toString().trim());
			}
			else{
				Toast.makeText(Utils.getActivity(), info, Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	private void sendMessage(String str){
		// Posts what 0 with the text as obj; _viewHandler must already have been set through
		// setViewHandler.
		Message message = _viewHandler.obtainMessage(0,str);
		_viewHandler.sendMessage(message);
	}
    
	public boolean checkLibGiftCodeSdk(){
		try {
			Class.forName("com.raldador.lib.opevents.giftcode.LibGiftCode");
			_hasSdk = true;
		}catch(Exception e){
			Log.e("checkLibFortuneWheelSdk", e.getLocalizedMessage());
			_hasSdk = false;
		}
		return _hasSdk;
	}
	
	public Handler getLibGiftCodeHandler(){
		return libGiftCodeHandler;
	}
	
	public void setActivity(Activity activity){
		this.activity = activity;
		init();
	}
	
	public void setCallBack(LibGiftCode.CallBack callBack){
		// setCallBack and setCode do nothing until init has found the library and created
		// libGiftCode.
		if(libGiftCode != null){
			libGiftCode.setCallBack(callBack);
		}
	}
	
	public void setCode(String code){
		Debug.logd("tar2_gift_code", "code:"+code);
		if(libGiftCode != null){
			libGiftCode.setGiftCode(code);
		}
	}
	
	
	/**
	 * @jdesc 设置view Gift code text
	 * @param handlerParam view handler
	 */
	public void setViewHandler(Handler handlerParam){
		// A null argument is ignored, keeping whatever handler was set before.
		if(handlerParam!=null){
			_viewHandler = handlerParam;
		}
	}
}
