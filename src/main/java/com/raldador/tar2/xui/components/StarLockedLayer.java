/*
 * Shows a modal popup: a black overlay at 60% alpha over the whole screen, a centred panel with an
 * inner panel holding one scaled button, and an animated driver figure chosen by the main driver's
 * id, which replays at random 3–6 second intervals. Pressing the button sets the static go to 2
 * and closes the popup. A touch release anywhere outside the buttons also closes it. Closing
 * notifies the listener with a null event and then detaches the layer.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionEvent;
import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XButtonGroup;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XAnimationSprite;
import a5game.motion.XColorRect;
import a5game.motion.XSprite;

import android.graphics.Color;

import com.raldador.race.pay.RaldaDorPayCallback;
import com.raldador.race.view.ComponentBase;
import com.raldador.tar2.data.ResDefine.DRIVERINFORNEWVIEW;
import com.raldador.tar2.data.ResDefine.MineMessageView;
import com.raldador.tar2.data.ResDefine.RemindView;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.xui.gamestate.XGSHome;
import com.raldador.tar2.xui.gamestate.XGSUpgrade;
import com.raldador.tools.ScreenManager;

public class StarLockedLayer extends ComponentBase implements XActionListener, RaldaDorPayCallback
{
	XSprite bg;
	/**
	 * Static, so every instance shares it: init sets it to 1, pressing button1 sets it to 2, and
	 * close leaves it unchanged.
	 */
	public static int go =0;
	XButtonGroup buttons = new XButtonGroup();
	public XGSUpgrade parentlayer3 = null;
	public XGSHome parentlayer5 = null;
	public XGSHome parentlayer = null;
	XButton button1 = null;
	XButton button2 = null;

	private XSprite bg1 = null;
	private XSprite text1 = null;
	private XSprite ren = null;
	private XAnimationSprite role_am = null;
	/**
	 * Seconds until the role animation restarts; cycle counts it down only while it is above zero.
	 */
	private float role_am_time=0;
	
	XActionListener listener = null;
	private boolean isFromDriverLayer=false;
	public StarLockedLayer(XActionListener l )
	{
		listener = l;
		init();
	}
	public StarLockedLayer(XActionListener l,boolean isFromDriverLayer)
	{
		listener = l;
		// This must be set before init runs, because init picks the button label from it; the
		// one-argument constructor leaves it false, which gives the
		// DRIVERINFORNEWVIEW.INFOR_QIANYUE label.
		this.isFromDriverLayer=isFromDriverLayer;
		init();
	}
	
	public void actionPerformed( XActionEvent event )
	{
		if( event.getSource( ) == button1 )
		{
			go=2;
			close();
		}
	}
	
	/**
	 * Replaces the figure with the one for id and restarts its timer. role_am must already exist,
	 * which init guarantees, and id must index RemindView.ROLE_AMS and ROLE_TEXS.
	 */
	public void change(int id)
	{
		role_am.removeFromParent();
		role_am = new XAnimationSprite( RemindView.ROLE_AMS[id],RemindView.ROLE_TEXS[id]);
		role_am.setPos( -bg.getWidth( )/2+50, 170 );
		bg.addChild( role_am);
		role_am.getAnimationElement().startAnimation(0, false);	
		role_am_time=XTool.getNextFloat(3,6);
	}
	
	public void close()
	{
		if( listener != null )
		{
			// The listener receives null instead of an event, so its actionPerformed must accept a
			// null argument.
			listener.actionPerformed( null );
		}
		this.removeFromParent( );
	}
	
	public void cycle( float deltaTime )
	{
		super.cycle( deltaTime );
		if( buttons != null )
		{
			buttons.cycle( );
		}
		
		if (role_am_time>0){
			role_am_time-=deltaTime;
			// Each time the timer expires it is reset to a fresh positive value, so the replay
			// keeps looping for as long as the layer cycles.
			if (role_am_time<=0){
				role_am_time=XTool.getNextFloat(3,6);
				if (role_am!=null)
					role_am.getAnimationElement().startAnimation(0, false);	
			}
		}
		
		if (role_am!=null)
			role_am.cycle(deltaTime);	
	}
	
	public boolean handleEvent( XMotionEvent event )
	{
		// The base class and the buttons see the event first; anything they leave is still
		// consumed, since every path returns true, so touches never reach layers below.
		if( super.handleEvent( event ) )
			return true;
		
		if( buttons != null )
		{
			if( buttons.handleEvent( event ) )
			{
				return true;
			}
		}

		switch( event.getAction( ) )
		{
			// touch released outside the buttons
			case 1:
				close();
				return true;
			default:
				break;
		}
		
		return true;
	}
	
	public void init()
	{
		go=1;
		super.init( );
		
		float centerX = ScreenManager.sharedScreenManager(  ).getCenterX(  );
		float centerY = ScreenManager.sharedScreenManager(  ).getCenterY(  );
		
		XColorRect bg0 = new XColorRect( 0, 0, (int) ScreenManager.sharedScreenManager( ).getWidth( ),
				(int) ScreenManager.sharedScreenManager( ).getHeight( ), Color.BLACK );
		addChild( bg0 );
		bg0.setAlpha( 0.6f );
		
		bg = new XSprite( RemindView.BG2 );
		bg.setPos( centerX, centerY+15 );
		addChild( bg );
		
		XSprite close1 = new XSprite( MineMessageView.CLOSE );
		// close1 is a plain sprite with no listener; closing comes from the release handling in
		// handleEvent.
		close1.setPos( bg.getWidth( )/2-30 , -bg.getHeight( )/2+26-3 );
		bg.addChild( close1 );
		
		bg1 = new XSprite( RemindView.BG3 );
		bg1.setPos( 30, -10 );
		bg.addChild( bg1 );
		
		button1 = XButton.createImgsButton( RemindView.BTN3 );
		button1.setPos( -70, bg1.getHeight( ) / 2 + 35 );
		button1.setActionListener( this );
		button1.setScale( 0.75f );
		buttons.addButton( button1 );
		bg1.addChild( button1 );
		
		if(!isFromDriverLayer)
		{
			text1 = new XSprite( DRIVERINFORNEWVIEW.INFOR_QIANYUE );
		}
		else
		{
			text1 = new XSprite( RemindView.BTN_SURE );
		}
		text1.setPos( button1.getWidth( )/2-28, button1.getHeight( )/2-7 );
		button1.addChild( text1 );
		
		int id=RoleManager.instance( ).getMainDriver( );
		// The main driver id indexes both resource arrays, so it must be non-negative and in
		// range.
		role_am = new XAnimationSprite( RemindView.ROLE_AMS[id],RemindView.ROLE_TEXS[id]);
		role_am.setPos( -bg.getWidth( )/2+50, 170 );
		bg.addChild( role_am);
		
		role_am.getAnimationElement().startAnimation(0, false);	
		role_am_time=XTool.getNextFloat(3,6);
	}
	
	public void onFaild( int index )
	{
		
	}
	
	public void onSuccess( int index )
	{
		// The two checks are independent, so both parents are refreshed if both are set.
		if( parentlayer3 != null )
			parentlayer3.numUpdate( );
		if( parentlayer != null )
			parentlayer.numUpdate( );
	}
	
}
