/*
 * Builds a clipped, vertically scrolling list of RoleRankCell rows, one per entry of a JSONArray,
 * laid out by olympic_state (0, 1 or 2). Each row gets the first role of the given list, its JSON
 * object and its 1-based rank. A drag on the Y axis moves every row together. On release,
 * checkLine sets up a 0.8 second settle that cycle applies frame by frame, pulling the first row
 * back to top or the last row back to bottom. changepage shifts the rows sideways between line_top
 * and line_bottom, and a flag set by the move delegates tells cycle to re-enable row touches.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;
import a5game.common.XButton;
import a5game.common.XMotionEvent;
import a5game.common.XTool;
import a5game.motion.XDelayTime;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveBy;
import a5game.motion.XMoveTo;
import a5game.motion.XNode;

import android.graphics.Rect;

import com.raldador.tar2.role.Role;
import com.raldador.tar2.role.RoleManager;
import com.raldador.tar2.xui.gamestate.XGSCombat;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示车手排行榜的盒子
 */
public class StarRankBox  extends XNode
{
	XNode driver_cell_node;
	/**
	 * The caller's list; init and fresh copy it into drivers_index. Cells use only its first role,
	 * so it must be non-empty whenever the JSON array has entries.
	 */
	LinkedList<Role> drivers_list = null;
	LinkedList<Role> drivers_index = new LinkedList<Role>();

	/**
	 * Cells in display order; drag, settle and page moves all iterate this list, so a cell that is
	 * not in it does not scroll.
	 */
	LinkedList<RoleRankCell> drivers = new LinkedList<RoleRankCell>();
	RoleRankCell first_driver = null;
	RoleRankCell last_driver = null;
	RoleRankCell third_driver = null;
	RoleRankCell sec_driver = null;
	XActionListener listener = null;
	
	public int start_index = 0;
	public int star_count = 0;
	
	public XGSCombat xgscombat=null;

	private XButton leftBtn = null;
	private XButton rightBtn = null;
	
	/**
	 * Selects the layout in init and the drag area in handleEvent; init builds nothing for values
	 * other than 0, 1 and 2.
	 */
	public int olympic_state = 0;

	/**
	 * @param l
	 *            用户响应车手点击事件
	 */
	public StarRankBox( XActionListener l ,LinkedList<Role> list_,int olympic_state,JSONArray jsonobj)
	{
		
		this.drivers_list = list_;
		this.listener = l;
		this.olympic_state=olympic_state;
		this.jsonobj=jsonobj;
		init( );
	}
	
	float tempx = 0;
	float tempy = 0;
	
	/**
	 * Starts at 4 and is raised by one each time a move-in motion started from fresh finishes.
	 */
	int movein_num = 4;

	RoleRankCell first_cell = null;
	RoleRankCell last_cell = null;
	
	public void checkCell( )
	{ 
	}
	
	/**
	 * Computes the settle distance f_s and speed f_v over 0.8 seconds. Example: with the first row
	 * at Y 30, f_s = -(30 - 5) = -25 and f_v = -31.25 per second. The bottom check runs second, so
	 * it wins if both bounds are crossed. If neither is crossed, f_s keeps whatever the last
	 * settle left.
	 */
	private void checkLine()
	{
		f_time = 0.8f;
		if (first_driver.getPosY( )> top){
			f_s=-(first_driver.getPosY( )-top);
		}
		if(last_driver.getPosY( )<bottom){
			f_s =  bottom - last_driver.getPosY( );
		}
		
		f_v = f_s/f_time;
	}
	
	public void fresh( int state )
	{
		/********* 重置 *********/

		for( RoleRankCell dcell : drivers )
		{
			dcell.removeFromParent( );
		}
		drivers.clear( );
		drivers_index.clear( );

		for( int i = 0; i < drivers_list.size( ); i++ )
		{
			// drivers_index is cleared before this loop, so each call rebuilds it from the list.
			drivers_index.add( drivers_list.get( i ) );
		}

		star_count = drivers_index.size( );

		int start = 0;

		RoleRankCell fd = null;
		// A negative main driver id gets a placeholder cell built from index 0; either way fd
		// serves as first_driver only until the loop below replaces it with row 0.
		if( RoleManager.instance().getMainDriver( ) >= 0 )
		{
			// 实例化roleRankcell
			fd = new RoleRankCell( RoleManager.instance().getRole( RoleManager.instance().getMainDriver( ) ), listener, state ,null,0);
		}
		else
			fd = new RoleRankCell( 0, listener );
		fd.setPos( fd.getWidth( ) * 1 - fd.getWidth( ) * 0.5f, 10 );
		first_driver = fd;
		
		RoleRankCell sd = null;
		if( RoleManager.instance().getSecondDriver( ) >= 0 )
		{
			sd = new RoleRankCell( RoleManager.instance().getRole( RoleManager.instance().getSecondDriver( ) ), listener, state ,null,0);
		}
		else
			sd = new RoleRankCell( 1, listener );
		sd.setPos( sd.getWidth( ) * 2 - sd.getWidth( ) * 0.5f, 10 );
		
			int count = drivers_index.size( );
			// Only the first four rows are built here, at X equal to one cell width and Y equal to
			// half a cell height times the index.
			for( int i = start; i < count && i < 4; i++ )
			{
				RoleRankCell dcell = new RoleRankCell( drivers_index.get( i ), listener, state ,null,0);
				dcell.setPos( dcell.getWidth( ), ( dcell.getHeight( ) / 2 * i ) + ( 0 * i ) );
				drivers.add( dcell );
				if( i == 0 )
				{
					first_driver = dcell;
				}
				
				addChild( dcell );
			}
			
			float[] times ={0f,0.1f,0.2f,0.3f,0.4f};
			for (int i=0;i<4;i++){//从第4个开始往内移
				// times[i+1] gives delays of 0.1, 0.2, 0.3 and 0.4 seconds for i from 0 to 3.
				XDelayTime delay = new XDelayTime(times[i+1]);
				delay.setDelegate( new XMotionDelegate()
				{
					public void onMotionFinish( XMotion motion, XMotionNode target )
					{
						XNode rcell_ = (XNode) target;
						XMotion mm = new XMoveBy(0.1f,-800,0);
						mm.setDelegate( new XMotionDelegate()
						{
							public void onMotionFinish( XMotion motion, XMotionNode target )
							{
								movein_num ++;
								
								ischangepagefinishend=true;
							}
						} );
						rcell_.runMotion( mm );
					}
				} );
			}
			
			int i=4;
			
			for( ; i < drivers_index.size( ); i++ )
			{
				RoleRankCell dcell = new RoleRankCell( drivers_index.get( i ), listener, state ,null,0);
				dcell.setPos( dcell.getWidth( ), ( dcell.getHeight( ) / 2 * i ) + ( 0 * i ) );
				drivers.add( dcell );
				// last_driver is reassigned only when there are more than four roles; otherwise it
				// keeps its earlier value.
				if( i == drivers_index.size( ) -1 )
				{
					last_driver = dcell;
				}
				
				addChild( dcell );
				
				tempx = dcell.getWidth( ) * ( i+0 ) + ( 0 * i + 13 * i );
				tempy = dcell.getHeight( )/2;
				XMoveTo moveto1 = new XMoveTo( 0.5f,  tempx,  tempy );
			}
			
		}

	public void showS()
	{
		for (int i=0;i<drivers.size( );i++){
			RoleRankCell cell = (RoleRankCell)drivers.get( i );
			cell.showScore( );
		}
	}
	
	/**
	 * Slides every row one cell width plus 13 pixels, but by less near the limit. Example: with
	 * width 200 and the last row 150 past line_bottom, the gap is below one width, so every row
	 * moves exactly -150 and lands on the line.
	 */
	public void changepage(boolean isleft)
	{
		if (isleft==true){
			if (last_driver.getPosX( )>line_bottom){
				Iterator<RoleRankCell> it = drivers.iterator( );
				while( it.hasNext( ) )
				{
					RoleRankCell rcell_ = it.next( );
					
					XMoveBy mm = new XMoveBy(0.3f,-rcell_.getWidth( )-13,0);
					if (last_driver.getPosX( )-line_bottom < rcell_.getWidth( )) 
					{
						mm = new XMoveBy(0.3f,line_bottom-last_driver.getPosX( ),0);
					}
					mm.setDelegate( new XMotionDelegate()
					{
						public void onMotionFinish( XMotion motion, XMotionNode target )
						{
							ischangepagefinishend=true;
						}
					} );
					rcell_.runMotion( mm );
				}
			
			}
		}else{
			// This mirrors the left case, using first_driver and line_top and moving rows to the
			// right.
			if (first_driver.getPosX( )<line_top){
				Iterator<RoleRankCell> it = drivers.iterator( );
				while( it.hasNext( ) )
				{
					RoleRankCell rcell_ = it.next( );
					
					XMoveBy mm = new XMoveBy(0.3f,rcell_.getWidth( )+13,0);
					if (line_top-first_driver.getPosX( ) < rcell_.getWidth( )) 
					{
						mm = new XMoveBy(0.3f,line_top-first_driver.getPosX( ),0);
					}
					mm.setDelegate( new XMotionDelegate()
					{
						public void onMotionFinish( XMotion motion, XMotionNode target )
						{
							ischangepagefinishend=true;
						}
					} );
					rcell_.runMotion( mm );
				}
			
			}
		}
	}
	
	/**
	 * Set from motion delegates; cycle reads and clears it on the next frame, then re-enables
	 * touches on every row.
	 */
	boolean ischangepagefinishend = false;
	
	public void cycle( float deltaTime )
	{	
		if(this.drivers != null && this.drivers.size( ) != 0)
		{
			for( int i = 0 ; i <this.drivers.size( ) ;i++  )
			{
				if( this.drivers.get( i ) != null )
					this.drivers.get( i ).cycle( deltaTime );
			}
		}
		
		if (ischangepagefinishend==true){
			ischangepagefinishend=false;
			Iterator<RoleRankCell> it = drivers.iterator( );
			while( it.hasNext( ) )
			{
				RoleRankCell cell = it.next( );
				cell.setEnableBtnTouch( true );
			}
		}

		// Applies the settle from checkLine. Each frame moves the rows by f_v times deltaTime,
		// clamped to the remaining f_s. Example: f_v = -31.25 and deltaTime = 0.016 give a step of
		// -0.5. The final clamped step re-enables touches and rebuilds the touch ranges.
		if (this.f_time>0){
			this.f_time-=deltaTime;
			float f_ss = f_v*deltaTime;
			if (Math.abs( f_s )<=Math.abs( f_ss ))
				f_ss = f_s;
			Iterator<RoleRankCell> it = drivers.iterator( );		
			while( it.hasNext( ) )
			{
				RoleRankCell cell = it.next( );
				cell.setPosY( cell.getPosY( ) + f_ss );
				if (Math.abs( f_s )<=Math.abs( f_ss )){
					cell.setEnableBtnTouch( true );
					cell.setup_touch_range( );
				}
			}
			
			f_s -=  f_ss;			
		}
	}

	public boolean handleEvent( XMotionEvent event )
	{
		// Only the first pointer is handled; other pointers are consumed without effect.
		if( event.getID( ) != 0 )
			return true;
		
		if( drivers != null && drivers.size( ) != 0 )
		{
			Iterator<RoleRankCell> it = ( (LinkedList<RoleRankCell>) drivers ).iterator( );
			while( it.hasNext( ) )
			{
				RoleRankCell cell = it.next( );
				// Rows get the event before the list does, so a tap on a row button stops it from
				// starting a drag.
				if( cell != null && cell.handleEvent( event ) )
				{
					return true;
				}
			}
		}
		
		// 0: down, 2: move, 1: up
		if( event.getAction( ) == 0 )
		{
			if (olympic_state==0)
			{
				if (XTool.isPointInRect( event.getX( ), event.getY( ), -400, 0, 1200, 500 ))
				{
					// Despite the _x names, these fields store the touch's Y, because the list
					// scrolls vertically.
					start_point_x = event.getY( );
					now_point_x = event.getY( );
					b_move = true;
				}
			}
			else if (olympic_state>0 && sec_driver!=null )
			{
				// Dragging in the non-zero states needs sec_driver, which is set only when the
				// array has at least three entries.
				if (XTool.isPointInRect( event.getX( ), event.getY( ), 0, 210, 560, 230 ))
				{
					start_point_x = event.getY( );
					now_point_x = event.getY( );
					b_move = true;
				}
			}
		}
		else if( event.getAction( ) == 2 )
		{
			if(b_move)
			{
				float f = event.getY( ) - now_point_x;
				now_point_x = event.getY( );
				if( olympic_state==0 && first_driver!=null)
				{
					Iterator<RoleRankCell> it = drivers.iterator( );
					while( it.hasNext( ) )
					{
						RoleRankCell cell = it.next( );
						// Once the finger has moved more than 10 pixels from the start, row
						// buttons are disabled so the drag is not read as a tap.
						if (Math.abs( now_point_x-start_point_x )>10)
							cell.setEnableBtnTouch( false );
						cell.setPosY( cell.getPosY( ) + f );
					}
				}
				else if( olympic_state==1 && first_driver!=null)
				{
					Iterator<RoleRankCell> it = drivers.iterator( );
					while( it.hasNext( ) )
					{
						RoleRankCell cell = it.next( );
						if (Math.abs( now_point_x-start_point_x )>10)
							cell.setEnableBtnTouch( false );
						cell.setPosY( cell.getPosY( ) + f );
					}
				}
				
				else if( olympic_state==3 && first_driver!=null)
				{
					Iterator<RoleRankCell> it = drivers.iterator( );
					while( it.hasNext( ) )
					{
						RoleRankCell cell = it.next( );
						if (Math.abs( now_point_x-start_point_x )>10)
							cell.setEnableBtnTouch( false );
						cell.setPosY( cell.getPosY( ) + f );
					}
				}
				
			}
		}
		else if( event.getAction( ) == 1 )
		{
			if( b_move )
			{
				end_point_x = event.getY( );
				float delta_all = end_point_x - start_point_x;
	
				b_move = false;

				// checkLine reads first_driver and last_driver, which init sets whenever it builds
				// any row, so it is called only when rows exist.
				if (drivers.size( )>0)
					checkLine();

				Iterator<RoleRankCell> it = drivers.iterator( );
				while( it.hasNext( ) )
				{
					RoleRankCell cell = it.next( );
					cell.setEnableBtnTouch( true );
					cell.setup_touch_range( );
				}
			}
		}
		return true;
	}

	private float start_point_y = -1;
	private float end_point_y = -1;
	private float start_point_x = -1;
	private float end_point_x = -1;
	private float now_point_y = -1;
	private float now_point_x = -1;
	private boolean b_move = false;
	private float f_time = 0;
	private float f_v = 0;
	private float f_s = 0;

	private float line_top = 0;
	private float line_bottom = 0 ;
	/**
	 * Scroll bounds in the box's coordinates: after a drag, the first row settles back to Y 5 or
	 * the last row settles back to Y 140.
	 */
	private float top = 5.0f;
	private float bottom = 140.0f;
	
	JSONArray jsonobj;
	
	public void init()
	{
		super.init( );
		for( int i = 0; i < drivers_list.size( ); i++ )
		{
			drivers_index.add( drivers_list.get( i ) );
		}

		star_count = drivers_index.size( );

		RoleRankCell dcell = null;
		first_driver = null;
		try
		{
			if( olympic_state == 0 )
			{
				for( int i = 0; i < jsonobj.length( ); i++ )
				{
					JSONObject j = jsonobj.getJSONObject( i );
					// Row spacing is half a cell height minus 8, starting at Y -100. Example: with
					// a height of 80, row 2 sits at 32 * 2 - 100 = -36.
					dcell = new RoleRankCell( drivers_index.get( 0 ), this.listener, olympic_state ,j,(i+1));
					dcell.setPos( dcell.getWidth( ) - 8, ( dcell.getHeight( ) / 2 - 8 ) * i + ( 0 * i ) - 100 );
					drivers.add( dcell );
					dcell.srbox = this;
					if( i == 0 )
					{
						first_driver = dcell;
					}
					if( i == 3 )
					{
						third_driver = dcell;
					}
					if( i == 2 )
					{
						sec_driver = dcell;
					}
					if( i == jsonobj.length( )-1 )
					{
						last_driver = dcell;
					}
					
					if( i == 0 )
					{
						first_cell = dcell;
						height_top = -100.0f;
					}
					
					// This marks the sixth row from the end, so with fewer than six entries
					// height_down stays 0. With ten entries it fires at i = 4 and uses h/2 * 9 -
					// 100.
					if( i == jsonobj.length()-1-5 )
					{
						last_cell = dcell;
						height_down = dcell.getHeight( )/2*(jsonobj.length()-1)-100;
					}
									
					addChild( dcell );
				}
			}
			else if( olympic_state == 1 )
			{
				for( int i = 0; i < jsonobj.length( ); i++ )
				{
					JSONObject j = jsonobj.getJSONObject( i );
					dcell = new RoleRankCell( drivers_index.get( 0 ), this.listener, olympic_state ,j,(i+1));
					dcell.setPos( dcell.getWidth( )-8 , ( dcell.getHeight( ) / 2 ) * i + ( 0 * i ) +13 );
					drivers.add( dcell );
					dcell.srbox = this;
					if( i == 0 )
					{
						first_driver = dcell;
					}
					if( i == 3 )
					{
						third_driver = dcell;
					}
					if( i == 2 )
					{
						sec_driver = dcell;
					}
					if( i == jsonobj.length( )-1 )
					{
						last_driver = dcell;
					}
					
					if( i == 0 )
					{
						first_cell = dcell;
						height_top =-100;
					}
					
					if( i == jsonobj.length( )-1 )
					{
						last_cell = dcell;
						height_down = dcell.getHeight( )/2*2-100;
					}
					
					addChild( dcell );
				}
			}
			else if( olympic_state == 2 )
			{
				// In state 2 the rows go into a child node rather than directly into this box, so
				// they can be moved as one group.
				driver_cell_node = new XNode();
				driver_cell_node.init();
				for( int i = 0; i < jsonobj.length( ); i++ )
				{
					
					JSONObject j = jsonobj.getJSONObject( i );
					dcell = new RoleRankCell( drivers_index.get( 0 ), this.listener, olympic_state ,j,(i+1));
					dcell.setPos( dcell.getWidth( )-8 , ( dcell.getHeight( ) / 2 ) * i + 13 );
					drivers.add( dcell );
					dcell.srbox = this;
					if( i == 0 )
					{
						first_driver = dcell;
					}
					if( i == 3 )
					{
						third_driver = dcell;
					}
					if( i == 2 )
					{
						sec_driver = dcell;
					}
					if( i == jsonobj.length( )-1 )
					{
						last_driver = dcell;
					}

					if (dcell.isMineRankCell){
						// This records the Y offset, half a height times the index, of the row
						// flagged as the player's own.
						dy = dcell.getHeight()/2*i;
					}
					
					if( i == 0 )
					{
						first_cell = dcell;
						height_top =-100;
					}
					
					if( i == jsonobj.length( )-1 )
					{
						last_cell = dcell;
						height_down = dcell.getHeight( )/2*2-100;
					}
					
					driver_cell_node.addChild( dcell );
				}
                addChild(driver_cell_node);
			}
		}
		catch( JSONException e )
		{
			e.printStackTrace( );
		}
		
		// first_driver and drivers.get(0) are the same row in every state, so both limits start
		// 800 pixels to the left of row 0.
		if (first_driver!=null)
			line_top = first_driver.getPosX( )-800;
		if (drivers.size( )>0)
			line_bottom = drivers.get( 0 ).getPosX( )-800;
			
		int count = ( star_count % 3 == 0 ? star_count / 3 : star_count / 3 + 1 ) + 1;
		this.setContentSize( 1000, 2000);
		if (drivers.size( )>0){
			// Clips to a box from (-95, -130) to four cell widths minus 36; the bottom edge is 115
			// in state 0 and 70 otherwise.
			if (olympic_state==0)
				setClipRect( new Rect( -95, -130, 0 + drivers.get( 0 ).getWidth( )*4-36, 115 ));
			else
				setClipRect( new Rect( -95, -130, 0 + drivers.get( 0 ).getWidth( )*4-36, 70 ));
		}
	}
	/**
	 * Set only in state 2, from the row flagged isMineRankCell.
	 */
	public int dy = 0;
	/**
	 * This only stores the references; nothing shown here reads them afterwards.
	 */
	public void set_leftright_btn( XButton left, XButton right )
	{
		this.leftBtn = left;
		this.rightBtn = right;
	}
	
	float height_top = 0;
	float height_down = 0;
}
