/*
 * Bridges the game to the fortune-wheel event library. setActivity checks by reflection that the
 * library class is present, then initialises the library singleton with the activity and a
 * callback and creates the handler. The game posts message 1 to that handler to start a login
 * check. The callback then opens the library's front page or contact-upload dialog; on a prize it
 * stores the award, shows a dialog on the game state set by setXGS and notifies the listener. All
 * callers share one lazily created instance.
 */
package com.raldador.race.pay;

import a5game.common.XActionListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.raldador.lib.opevents.fortunewheel.LibFortuneWheel;
import com.raldador.race.xui.gamestate.XGSGameStateBase;
import com.raldador.tar2.service.AwardInfo;
import com.raldador.tar2.service.GetDialog;

import java.util.StringTokenizer;

public class LibFortuneWheelSdk {
	private static LibFortuneWheelSdk sdk = null;
	private Activity activity = null;
	private LibFortuneWheel libFortuneWheel = null;
	private LibFortuneWheelHandler libFortuneWheelHandler = null;
	/**
	 * Last nonzero status from a login check; it stays -1 until one arrives.
	 */
	private int _eventStatus = -1;
	/**
	 * Set when message 1 is handled and not cleared in this class; only after that do login-check
	 * results open any page.
	 */
	private boolean _clickStatus = false;
	private boolean _hasSdk = false;
	private XGSGameStateBase xgs;
	private boolean _LibFortuneWheelBtn = true;
	private XActionListener listener = null;
	
	private LibFortuneWheelSdk(){}
	public static LibFortuneWheelSdk getInstance(){
		if(sdk == null){
			sdk = new LibFortuneWheelSdk();
		}
		
		return sdk;
	}
	
	private void libFortuneWheelSdkInit() {
		checkLibForturnWheelSdk();
		if(_hasSdk && activity!=null){
			libFortuneWheel = LibFortuneWheel.getInstance();
			libFortuneWheel.init(activity, new LibFWCallBack());
			// Handler() binds to the Looper of the thread calling setActivity, so that thread
			// needs one.
			libFortuneWheelHandler = new LibFortuneWheelHandler();
		}
	}
	
	public boolean checkLibForturnWheelSdk(){
		try {
			Class.forName("com.raldador.lib.opevents.fortunewheel.LibFortuneWheel");
			_hasSdk = true;
		}catch(Exception e){
			Log.e("checkLibFortuneWheelSdk", e.getLocalizedMessage());
			_hasSdk = false;
		}
		return _hasSdk;
	}
	
	public boolean getLibFortuneWheelBtnStatus(){
		return _LibFortuneWheelBtn;
	}
	
	public Handler getLibFortuneWheelHandler(){
		return libFortuneWheelHandler;
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
		if(activity != null){
			libFortuneWheelSdkInit();
		}
	}
	
	public void setXGS(XGSGameStateBase xgs){
		this.xgs = xgs;
	}
	
	public void setXlistener(XActionListener listener){
		// _hasSdk is true only after setActivity or checkLibForturnWheelSdk has found the library,
		// so a listener passed earlier is dropped.
		if(_hasSdk){
			this.listener = listener;
		}
	}
	
	private class LibFortuneWheelHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				_clickStatus = true;
				libFortuneWheel.startLoginCheck(false, true);
				break;
			}
		}
	}
	
	class LibFWCallBack implements LibFortuneWheel.CallBack{
		@Override
		public void onLoginCheckFinished(int status) {
			if(status!=0){
				_eventStatus = status;
				if(_clickStatus){
					// Status 4 opens the front page with true; other nonzero statuses first ask
					// for contact info when the library reports it is required.
					if(_eventStatus==4){
						libFortuneWheel.showFrontPage(true);
					}
					else if (libFortuneWheel.isUserInfoUploadRequired()) {
						libFortuneWheel.showDialogUploadContactInfo();
					}
					else{
						libFortuneWheel.showFrontPage(false);
					}
				}
			}
		}
		
		@Override
		public void onLibUIClosed() {
			Log.d("_onLibUIClosed", "");
		}
		
		@Override
		public void onUserInfoUploadFinished() {
			libFortuneWheel.showFrontPage(false);
		}
		
		
		@Override
		public void onCheckEventStatusFinished(int status) {
			Log.d("_onCheckEventStatusFinished", Integer.toString(status));
			
		}
		
		@Override
		public void onPrizeAwarded(String result) {
			// The result is parsed as "id,count", e.g. "5,2" gives id 5 and count 2; extra tokens
			// are ignored, a missing token leaves -100 or 0, and a non-numeric one throws
			// NumberFormatException.
			int gift_ID=-100;
			int gift_NUM=0;
			StringTokenizer stringTokenizer = new StringTokenizer(result, ",");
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
			AwardInfo ai=new AwardInfo();
			ai.addAwardInfo(gift_ID, gift_NUM, "");
			ai.saveAward();
			GetDialog dialog=new GetDialog(ai, null);
			xgs.addChild(dialog);
			if(listener!=null){
				listener.actionPerformed(null);
			}
		}
	}
}
