/*
 * Draws a loading screen and keeps it animated while progress is reported from outside. The
 * constructor builds everything through init: background, a tips ticker, a level caption, and a
 * road scene whose strips scroll in endless loops. In the race layout three cars make random
 * looping moves; setProgress sets a target that cycle approaches frame by frame through
 * setBarChange, and once the shown value reaches 70 the cars drive to their final places and a
 * finish line arrives, after which the player's pick from normalLevel is judged. When type is 1 or
 * the stage number is 1000 or more, six cars instead drive in one after another and reveal name
 * banners. Completion is signalled through the static isEnd flag.
 */
package com.raldador.tar2.xui.components;

import a5game.common.XActionListener;
import a5game.common.XTextureCache;
import a5game.common.XTool;
import a5game.motion.XDelayTime;
import a5game.motion.XFadeTo;
import a5game.motion.XFiniteTimeMotion;
import a5game.motion.XLabel;
import a5game.motion.XLabelAtlas;
import a5game.motion.XMotion;
import a5game.motion.XMotionDelegate;
import a5game.motion.XMotionNode;
import a5game.motion.XMoveTo;
import a5game.motion.XRepeatForever;
import a5game.motion.XRotateTo;
import a5game.motion.XSequence;
import a5game.motion.XSprite;

import com.raldador.race.data.GameConfig;
import com.raldador.race.data.NameConfig;
import com.raldador.race.data.UserData;
import com.raldador.race.view.ComponentBase;
import com.raldador.race.xui.gamestate.XGSLoadingGame;
import com.raldador.tar2.data.ResDefine;
import com.raldador.tools.ScreenManager;

/**
 * loading显示，包括三辆车的跑动显示，提示语的显示，进度条的动画显示，以及字符的动态数值显示
 * */

public class LoadingLayer extends ComponentBase {
	/**
	 * Static, so shared by every instance; this class only sets it to true, in normalLevel, and
	 * roadstartShow reads it to decide whether to judge the player's pick.
	 */
	public static boolean isStart = false ;
	/**
	 * Static completion flag, set to true when the result text finishes sliding, at once when no
	 * pick was made, or when the last showcase car arrives; this class never sets it back to
	 * false.
	 */
	public static boolean isEnd = false;
	public 	static int randomNum = 0;
	private XSprite loadingBg = null;
	private XSprite loadingBg2 = null;
	/**
	 * Value shown on the bar label; cycle moves it toward percent and never past it.
	 */
	private int pNum;//起始进度条
	/**
	 * Written only by setProgress, which has already capped it at 100.
	 */
	private int percent;//进度条更新结束值
	private float centerX ;//初始化中心
	private float centerY ;//初始化中心
	/**
	 * Five tip labels spaced 30 apart in Y; cycle rotates them as a ticker, with only the labels
	 * above centerY+153 visible.
	 */
	private XLabel[] tieshi = new XLabel[5];//提示语
	private XSprite tieshi_xin = null ;
	private XSprite[] skill = new XSprite[4];
	private float _dt;
	
	private XSprite bg_city = null ;
	private XSprite bg_flag1 = null ;
	private XSprite bg_flag3 = null ;
	private XSprite road_line1 = null ;
	private XSprite road_line3 = null ;
	private XSprite road_line2 = null ;
	private XSprite road_line4 = null ;
	private XSprite road_logo = null ;
	private XSprite road_start = null ;
	private XSprite road_end = null ;
	private XSprite[] car = new XSprite[6] ;
	/**
	 * Six name banners, one per car slot, hidden until the matching showcase car arrives.
	 */
	XSprite[] NameBg = new XSprite[6];
	/**
	 * Scroll rate in pixels per second: each leg moves a strip its own width in width/speed
	 * seconds, so the road, logo and finish line all travel at 110 px/s.
	 */
	private float speed = 110;
	private XActionListener listener = null;
	private XRepeatForever line1Re = null ;
	private XRepeatForever line3Re = null ;
	private XRepeatForever line2Re = null ;
	private XRepeatForever line4Re = null ;
	private XRepeatForever logoRe = null ;
	private XRepeatForever cityRe = null ;
	private XRepeatForever flag1Re = null ;
	private XRepeatForever flag3Re = null ;
	private XSequence startSe = null;
	private XSprite[] carWheel1 = new XSprite[3];
	private XSprite[] carWheel1x = new XSprite[3];
	private XSprite[] carWheel2 = new XSprite[3];
	private XSprite[] carWheel2x = new XSprite[3];
	private XSprite finish_txt = null ;
	private XMoveTo finishMove = null ;
	private XFadeTo finishFade = null ;
	private XLabelAtlas barNum = null ;
	private XSprite[] roadNum = new XSprite[3] ;
	/**
	 * Index of the winning car among car[0..2], drawn at random in init and compared with clickNum
	 * when the finish line arrives.
	 */
	private int rank = 0 ;
	/**
	 * Saved carRun arguments for car[0]: dis, pace, wheelSpin, winNum, endDis, srtTime; the car1x
	 * and car2x groups hold the same for car[1] and car[2], so setBarChange can repeat the calls
	 * with isEnd true.
	 */
	private float car01 = 0 ;
	private int car02 = 0 ;
	private int car03 = 0 ;
	private int car04 = 0 ;
	private float car05 = 0 ;
	private float car06 = 0 ;
	private float car11 = 0 ;
	private int car12 = 0 ;
	private int car13 = 0 ;
	private int car14 = 0 ;
	private float car15 = 0 ;
	private float car16 = 0 ;
	private float car21 = 0 ;
	private int car22 = 0 ;
	private int car23 = 0 ;
	private int car24 = 0 ;
	private float car25 = 0 ;
	private float car26 = 0 ;
	/**
	 * The car index the player picked, stored by normalLevel.
	 */
	private int clickNum = 0 ;
	private int winCar = 0 ;
	/**
	 * Spacing added for the winner in the final move; each first carRun call sets it, so after
	 * init it holds 250 from car[2], and the isEnd calls use that value for all three cars.
	 */
	private float dis = 0 ;
	/**
	 * Guards setBarChange so the final race moves and roadstartShow start only once.
	 */
	boolean isrun = false ;
	int timeFreshTips = 0 ; //记录刷新提示语周期
	private int stageNum = 0; //获取关卡ID
	
	public LoadingLayer(int id) {
		super();
		// id is 1-based; stageNum is 0-based so it can index GameConfig.maps, and values of 1000
		// or more send init to the showcase layout.
		this.stageNum = id - 1;
		init();
	}
	
	/**
	 * 车辆跑动动画
	 * */
	public void carRun(final int num ,final XSprite car ,final float dis ,final int pace ,final int wheelSpin ,final int winNum ,final float endDis ,final float srtTime ,final boolean isEnd ){
		//winNum == 1 获胜
		if(num == 0 && !isEnd){
			// Remember this first call's arguments for the later repeat from setBarChange; the
			// !isEnd guard keeps that repeat from overwriting them or this.dis.
			car01 = dis ;
			car02 = pace ;
			car03 = wheelSpin ;
			car04 = winNum ;
			car05 = endDis;
			car06 = srtTime ;
			this.dis = 240;
		}
		if(num == 1 && !isEnd){
			car11 = dis ;
			car12 = pace ;
			car13 = wheelSpin ;
			car14 = winNum ;
			car15 = endDis;
			car16 = srtTime ;
			this.dis = 245;
		}
		if(num == 2 && !isEnd){
			car21 = dis ;
			car22 = pace ;
			car23 = wheelSpin ;
			car24 = winNum ;
			car25 = endDis;
			car26 = srtTime ;
			this.dis = 250;
		}
		// Each wheelSpin value 1 to 5 picks a different order of offsets; any other value leaves
		// the car unmoved.
		if(wheelSpin ==1){
			// Six timed moves, each followed by a 3-srtTime delay, so every loop lasts 18 seconds
			// whatever srtTime is. Targets are absolute and fixed from the car's position now;
			// e.g. x 100, dis 200, pace 2 gives steps to 300, 200, 300, 200, 200, then 100 plus
			// one getNextFloat(50, 230) value drawn here and reused on every loop.
			XFiniteTimeMotion[] f = {
					new XMoveTo(srtTime,car.getPosX()+dis,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()) ,
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis,car.getPosY()) ,
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+XTool.getNextFloat(50f, 230f),car.getPosY()),
					new XDelayTime(3-srtTime)
			};
			// While racing, the loop repeats until stopAllMotions in the isEnd call removes it.
			if(!isEnd ){
				XSequence carRun = new XSequence(f);
				car.runMotion(new XRepeatForever(carRun));
			}else{
				// Final place is 278+14+dis*winNum+endDis. With this.dis at 250 the winner (winNum
				// 1, endDis 0) stops at x 542, while a loser (winNum 0) stops at 292+endDis, short
				// of 542 as long as endDis stays under 250.
				car.stopAllMotions();
				car.runMotion(new XMoveTo(srtTime, 278+14+this.dis*winNum + endDis, car.getPosY())) ;
			}
		}else if(wheelSpin == 2){
			// Same structure as the branch above; only the mix of zero, dis/pace and dis offsets
			// in the first five steps differs.
			XFiniteTimeMotion[] f = {
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX(),car.getPosY()) ,
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis,car.getPosY()) ,
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+XTool.getNextFloat(50f, 230f),car.getPosY()),
					new XDelayTime(3-srtTime)
			};
			if(!isEnd ){
				XSequence carRun = new XSequence(f);
				car.runMotion(new XRepeatForever(carRun));
			}else{
				car.stopAllMotions();
				car.runMotion(new XMoveTo(srtTime, 278+14+this.dis*winNum + endDis, car.getPosY())) ;
			}
		}else if(wheelSpin == 3){
			XFiniteTimeMotion[] f = {
					new XMoveTo(srtTime,car.getPosX(),car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()) ,
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()) ,
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+XTool.getNextFloat(50f, 230f),car.getPosY()),
					new XDelayTime(3-srtTime)
			};
			if(!isEnd ){
				XSequence carRun = new XSequence(f);
				car.runMotion(new XRepeatForever(carRun));
			}else{
				car.stopAllMotions();
				car.runMotion(new XMoveTo(srtTime, 278+14+this.dis*winNum + endDis, car.getPosY())) ;
			}
		}else if(wheelSpin == 4){
			XFiniteTimeMotion[] f = {
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()) ,
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis,car.getPosY()) ,
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX(),car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+XTool.getNextFloat(50f, 230f),car.getPosY()),
					new XDelayTime(3-srtTime)
			};
			if(!isEnd ){
				XSequence carRun = new XSequence(f);
				car.runMotion(new XRepeatForever(carRun));
			}else{
				car.stopAllMotions();
				car.runMotion(new XMoveTo(srtTime, 278+14+this.dis*winNum + endDis, car.getPosY())) ;
			}
		}else if(wheelSpin == 5){
			XFiniteTimeMotion[] f = {
					new XMoveTo(srtTime,car.getPosX(),car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()) ,
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX(),car.getPosY()) ,
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+dis/pace,car.getPosY()),
					new XDelayTime(3-srtTime),
					new XMoveTo(srtTime,car.getPosX()+XTool.getNextFloat(50f, 230f),car.getPosY()),
					new XDelayTime(3-srtTime)
			};
			if(!isEnd ){
				XSequence carRun = new XSequence(f);
				car.runMotion(new XRepeatForever(carRun));
			}else{
				car.stopAllMotions();
				car.runMotion(new XMoveTo(srtTime, 278+14+this.dis*winNum + endDis, car.getPosY())) ;
			}
		}
		
	}
	/**
	 * 车辆的组装
	 * */
	public void carShow(XSprite car ,int carNum ,float delayTime){
		// Car body sprite chosen by carNum; carNum also picks the wheel images, offsets and scales
		// below, so it must be a valid index into all those tables.
		XSprite carNode = new XSprite(ResDefine.NEW_LOADINGVIEW.LOADING_CAR[carNum]) ;
		carNode.setContentSize(100, 100);
		car.addChild(carNode);
		XDelayTime dalay = new XDelayTime(delayTime);// 延时
		// After delayTime the body dips 2 px in 0.05 s and returns in 0.05 s, repeated forever;
		// the different delays passed from init keep the cars from bobbing in step.
		XMoveTo carRun = new XMoveTo(0.05f, carNode.getPosX(), carNode.getPosY() - 2);//从当前点出发
		XMoveTo carBack = new XMoveTo(0.05f, carNode.getPosX(), carNode.getPosY());//从当前位置点出发，移动到终点
		XSequence carRunBack = new XSequence(dalay,carRun);
		XSequence carRunBackAction = new XSequence(carRunBack,carBack);
		carNode.runMotion(new XRepeatForever(carRunBackAction));
		// Each wheel is an outer sprite on car plus an inner sprite on the wheel, so the inner
		// part follows the outer one's position and scale.
		float carBehindX = ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEEL_BEHIND[carNum];
		float carBehindY = ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEEL_BEHIND2[carNum];
		XSprite wheelBehind = new XSprite(ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEEL[carNum]);
		wheelBehind.setPos(carBehindX, carBehindY);
		wheelBehind.setScale(ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEEL_BEHINDSCE[carNum]);
		car.addChild(wheelBehind);
		XSprite wheelBehindIn = new XSprite(ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEELX[carNum]);
		wheelBehindIn.setPos(0,0);
		wheelBehindIn.setScale(ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEEL_BEHINDSCE[carNum]);
		wheelBehind.addChild(wheelBehindIn);
		float carFrontX = ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEEL_FRONT[carNum] ;
		float carFrontY = ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEEL_FRONT2[carNum] ;
		XSprite wheelFront = new XSprite(ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEEL[carNum]);
		wheelFront.setPos(carFrontX, carFrontY);
		wheelFront.setScale(ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEEL_FRONTSCE[carNum]);
		car.addChild(wheelFront);
		XSprite wheelFrontIn = new XSprite(ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEELX[carNum]);
		wheelFrontIn.setPos(0,0);
		wheelFrontIn.setScale(ResDefine.NEW_LOADINGVIEW.LOADING_CARWHEEL_FRONTSCE[carNum]);
		wheelFront.addChild(wheelFrontIn);
		//车轮的动画
		carWheelShowX(wheelBehindIn);
		carWheelShowX(wheelFrontIn);
		carWheelShow(wheelBehind);
		carWheelShow(wheelFront);
	}
	/**
	 * 车轮0-180度（顺）运动
	 * */
	public void carWheelShow(XSprite wheel){
		// One cycle turns to 180 degrees in 0.4 s, then to 360 in 0.5 s, repeated forever.
		XRotateTo roBack = new XRotateTo(0.4f,180);
		XRotateTo roBuck1 = new XRotateTo(0.5f,360);
		XSequence roSe = new XSequence(roBack,roBuck1) ;
		wheel.runMotion(new XRepeatForever(roSe));
	}
	/**
	 * 车轮  0-（-180）度（逆）运动（转车轴）
	 * */
	public void carWheelShowX(XSprite wheel){
		XRotateTo roBack = new XRotateTo(0.4f,-180);
		XRotateTo roBuck1 = new XRotateTo(0.5f,-360);
		XSequence roSe = new XSequence(roBack,roBuck1) ;
		wheel.runMotion(new XRepeatForever(roSe));
	}
	
	@Override
	public void cycle(float dt) {
		super.cycle(dt);
		// More than 10 behind adds 3 per call, otherwise 1, so pNum never overshoots; e.g. pNum 39
		// with percent 50 goes to 42, then 43, 44 and so on up to 50.
		if(pNum<percent){
			if(pNum<percent-10)
			pNum = pNum + 2;
			pNum = pNum + 1;
			setBarChange(pNum);
		}
		// Counts cycle calls, not time, so the ticker steps every 201 calls whatever dt is.
		timeFreshTips++ ;
		if(timeFreshTips >200 ){ //提示语动画
			for (int i = 0; i < tieshi.length; i++) {
				// A label that has reached centerY+243 wraps to centerY+93, the lowest of the five
				// 30-px slots, before it moves again.
				if(tieshi[i].getPosY()>= centerY +243){
					tieshi[i].setPosY(centerY +213 -2*60);
				}
				// Visibility follows the position before this step's move: labels at centerY+153
				// or below are hidden. Starting at 213, 183, 153, 123, 93 above centerY, only the
				// first two show.
				if(tieshi[i].getPosY() <= centerY +153){
					tieshi[i].setVisible(false);
				}else{
					tieshi[i].setVisible(true);
				}
				// Each label shifts +30 in Y over 0.2 s, so after one step the slots read 243,
				// 213, 183, 153, 123 and the next pass wraps the first.
				XMoveTo tishiMo = new XMoveTo(0.2f,tieshi[i].getPosX(),tieshi[i].getPosY()+30);
				tieshi[i].runMotion(tishiMo);
			}
			timeFreshTips = 0;
		}
		_dt = dt;
	}
	
	@Override
	public void init() {
		super.init();
		{
			// Screen center is the origin for most placements below and in roadlineShow.
			centerX = ScreenManager.sharedScreenManager().getCenterX();
			centerY = ScreenManager.sharedScreenManager().getCenterY();
			//背景
			loadingBg = new XSprite("img/loading/loading_android_bg.jpg");
			loadingBg.setAnchorPoint(0f, 0f);
			loadingBg.setPos(0, 0);
			this.addChild(loadingBg);
			//新背景
			loadingBg2 = new XSprite("img/loading/loading_Android_mask.png");
			loadingBg2.setAnchorPoint(0f, 0.5f);
			// Anchor x 0, y 0.5 puts the mask's left edge at x 0 and its middle half its height
			// below the background's height.
			loadingBg2.setPos(0, loadingBg.getHeight()-loadingBg2.getHeight()/2);
			loadingBg.addChild(loadingBg2 ,10);
			//关卡数目
			int type = 0;
			// Stage numbers of 1000 and above skip the map lookup and start as type 1.
			if(stageNum>=1000){
				type = 1;
			}else {
				type = GameConfig.instance().maps.get(stageNum).level_type;
			}
			if(UserData.instance().getComeFromFlag()==0){     //0普通闯关，1黄金车，3试驾
				type = 0;     
			}
			// The come-from flag overrides the map's type: 1 gives 5, 6 gives 1, 3 gives 7.
			if(UserData.instance().getComeFromFlag()==1){
				type = 5;     
			} else if(UserData.instance().getComeFromFlag()==6) {
				type = 1;     
			}else if(UserData.instance().getComeFromFlag()==3){
				type = 7;     
			}
			
			// Type 0 shows chapter:level, both 1-based, e.g. chapters 0 and levelNum 4 read "1:5",
			// with the city name image placed just right of it.
			if(type==0){
				XLabelAtlas levelNum = new XLabelAtlas(48,ResDefine.SelectView.SELECT_COMM,(GameConfig.instance().getLevelInfo(stageNum).chapters+1)+":"+(GameConfig.instance().getLevelInfo(stageNum).levelNum+1),12);
				levelNum.setPos(12+levelNum.getWidth()/2, 33);
				loadingBg.addChild(levelNum);
				// map_id is 1-based, hence the -1 to index the city name images.
				XSprite cityName = new XSprite(ResDefine.NEW_LOADINGVIEW.LOADING_CITY_NAME[GameConfig.instance().maps.get(stageNum).map_id-1]);
				cityName.setPos(levelNum.getPosX()+levelNum.getWidth()-5+cityName.getWidth()/2, levelNum.getPosY());
				loadingBg.addChild(cityName);
			}
			else if(type==5){
				XSprite goldCar = new XSprite("img/loading/loading_huangjin.png");
				goldCar.setPos(goldCar.getWidth()-20,goldCar.getHeight());
				loadingBg.addChild(goldCar);
			}
			else if(type!=1&&stageNum<1000){
				if(type==7){
					XSprite goldCar = new XSprite("img/loading/loading_shijia.png");
					goldCar.setPos(goldCar.getWidth()-20,goldCar.getHeight());
					loadingBg.addChild(goldCar);
				}
			}else{
				
				// Reached when type is 1 or the stage number is 1000 or more (and type is not 0 or
				// 5): a badge, then two images with the level number from UserData between them,
				// each placed right of the previous one.
				XSprite sportNameBg = new XSprite("img/loading/loading_aoyun.png");
				sportNameBg.setPos(sportNameBg.getWidth()-20,sportNameBg.getHeight());
				loadingBg.addChild(sportNameBg);
				XSprite di = new XSprite("img/loading/loading_di.png");
			
				
				di.setPos(sportNameBg.getPosX()+sportNameBg.getWidth()/2+di.getWidth()/2+15,sportNameBg.getPosY());
				loadingBg.addChild(di);
				XLabelAtlas levelNum = new XLabelAtlas(48,ResDefine.SelectView.SELECT_COMM,UserData.instance().getOlympic_level()+"",12);
				levelNum.setPos(di.getPosX()+di.getWidth()/2+levelNum.getWidth()/2+5,di.getPosY());
				loadingBg.addChild(levelNum);
				XSprite chang = new XSprite("img/loading/loading_chang.png");
				chang.setPos(levelNum.getPosX()+levelNum.getWidth()/2+chang.getWidth()/2+5,sportNameBg.getPosY());
				loadingBg.addChild(chang);
				
			}
			
			// Start of a run of five consecutive tips taken at random from UserData.tip_lists; the
			// list must be long enough that talipsNum+4 stays inside it.
			int talipsNum = XTool.getNextRnd(0, UserData.instance().tip_lists.size()/2-1-tieshi.length);
			for (int i = 0; i < tieshi.length; i++) {
				tieshi[i] = new XLabel(""+(UserData.instance().tip_lists.get(talipsNum+i).info),22);;
				tieshi[i].setColor(0xFECC44);
				// Labels are centred 5 px left of centerX and stacked 30 px apart, from
				// centerY+213 for i = 0 to centerY+93 for i = 4.
				tieshi[i].setPos(centerX-tieshi[i].getWidth()/2-5,centerY +213 -i*30);
				loadingBg.addChild(tieshi[i]);
				if(tieshi[i].getPosY() <= centerY +153){
					tieshi[i].setVisible(false);
				}
				// Each label gets its own icon as a child; the tieshi_xin field keeps only the
				// last one created.
				tieshi_xin = new XSprite("img/loading/loading_xin.png");
				tieshi_xin.setPos(-18,14);
				tieshi[i].addChild(tieshi_xin);
			}
			// Progress text: the number followed by ':', starting at 0.
			barNum = new XLabelAtlas(48,"img/loading/comm_loading_num.png",0+":",11);
			barNum.setPos(loadingBg.getWidth()-37, loadingBg.getHeight()-14);
			loadingBg.addChild(barNum);
			finish_txt = new XSprite("img/loading/loading_ya0_text.png") ;
			finish_txt.setPos(loadingBg.getWidth()/2,90);
			finish_txt.setAlpha(0) ;
			loadingBg.addChild(finish_txt);
			// Fade-in of the hint text to full alpha over 0.3 s; skipped only when type is 1 and
			// the stage number is 1000 or more.
			finishFade = new XFadeTo(0.3f,1) ;
			if(type!=1||stageNum<1000){
				finish_txt.runMotion(finishFade) ;
			}

			
			for (int i = 0; i < car.length; i++) {
				NameBg[i] = new XSprite("img/loading/loading_aoyunmingzibg.png");
				// Banners stack 33 px apart on the mask at y -285, -252, up to -120 for i 0 to 5.
				NameBg[i].setPos(	loadingBg2.getWidth()-NameBg[i].getWidth()/2 ,i*33-285  );
				loadingBg2.addChild(NameBg[i]);
				XLabel name = new XLabel(NameConfig.instance().getRandomName()+"加入本次比赛",14);
				name.setPos(-name.getWidth()/2, -name.getHeight()/2);
				NameBg[i].addChild(name);
				NameBg[i].setVisible(false);
			}
			
			//************************************************ 导入进度条 ******************************************************************
			if(type!=1 && stageNum<1000){
				// Race layout: three cars on separate lanes with their own position, scale and bob
				// delay, each with random looping moves.
				randomNum = XTool.getNextRnd(0,2);
				roadlineShow();
				
				roadNum[0] = new XSprite("img/loading/loading_line123.png") ;
				roadNum[0].setPos(centerX+218,-40);
				loadingBg2.addChild(roadNum[0],2) ;
				
				int carNum = XTool.getNextRnd(0, 5);
				car[0] = new XSprite("");
				car[0].setPos(centerX-135, centerY-19);
				car[0].setScale(0.8f);
				loadingBg.addChild(car[0],1) ;
				carShow(car[0],carNum,0.1f);
				
				int carNum1 = XTool.getNextRnd(0, 5);
				car[1] = new XSprite("");
				car[1].setPos(centerX-140, centerY+12);
				car[1].setScale(0.9f);
				loadingBg.addChild(car[1],1) ;
				carShow(car[1],carNum1,0.2f);
				
				int carNum2 = XTool.getNextRnd(0, 5);
				car[2] = new XSprite("");
				car[2].setPos(centerX-145, centerY+50);
				loadingBg.addChild(car[2],1) ;
				carShow(car[2],carNum2,0.3f);
				// rank picks the winner; for each car winNum is 1 and the end offset 0 only when
				// its index equals rank, so at most one car wins.
				rank = XTool.getNextRnd(0, 2);
				float dis0 = XTool.getNextFloat(100f, 230f);
				int wheelNum = XTool.getNextRnd(2, 3);
				int wheelNum1 = XTool.getNextRnd(1,5);
				int winNum = 0 == rank ? 1 : 0 ;  //通过比较来判断winNum
				float winDis10 = 0 == rank ? 0 : 1 ;
				// For car[0] the local names swap roles: wheelNum is passed as pace and wheelNum1
				// as wheelSpin.
				carRun(0,car[0],dis0,wheelNum,wheelNum1,winNum,winDis10*XTool.getNextFloat(50f, 230f),XTool.getNextFloat(2f, 3f),false);
				
				float dis = XTool.getNextFloat(200f, 230f); 
				int pace = XTool.getNextRnd(2, 3);
				int wheelSpin =XTool.getNextRnd(1,5) ;
				winNum =  1 == rank ? 1 : 0 ;
				winDis10 =  1 == rank ? 0 : 1 ;
				float endDis = winDis10*XTool.getNextFloat(50f, 230f) ;
				float srtTime = XTool.getNextFloat(2f, 3f) ;
				carRun(1,car[1],dis,pace,wheelSpin,winNum,endDis,srtTime,false);
				
				float dis2 = XTool.getNextFloat(150f, 230f); 
				int pace2 = XTool.getNextRnd(2, 3);
				int wheelSpin2 = XTool.getNextRnd(1,5) ;
				int winNum2 = 2 == rank ? 1 : 0 ;
				float winDis102 =  2 == rank ? 0 : 1 ;
				float endDis2 = winDis102*XTool.getNextFloat(50f, 230f) ;
				float srtTime2 = XTool.getNextFloat(2f, 3f) ;
				carRun(2,car[2],dis2,pace2,wheelSpin2,winNum2,endDis2,srtTime2,false);
				
			}else{
				// Showcase layout: the road shows another logo, and six cars drive in from x 0 one
				// at a time, each revealing a banner when it stops.
				roadlineShow();
				road_logo.setTexture(XTextureCache.getInstance().getBitmap("img/loading/loading_aoyunlogo.png")) ;
				
				car[0] = new XSprite("");
				car[0].setPos(0, centerY +12);
				loadingBg.addChild(car[0],2) ;
				carShow(car[0],5,0.1f);
				// Arrival is delay plus move time: 1.5, 2.8, 5.4, 4.1, 6.7 and 8.0 s for car[0] to
				// car[5]. car[2] reveals NameBg[3] and car[3] reveals NameBg[2], so banners still
				// appear in index order.
				XDelayTime delayCar0 = new XDelayTime(0);
				XMoveTo carRunRight = new XMoveTo(1.5f, centerX+150,car[0].getPosY());
				XSequence carRun0 = new XSequence(delayCar0,carRunRight);
				car[0].runMotion(carRun0);
				carRun0.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
						NameBg[0].setVisible(true);
					}
				});
				
				car[1] = new XSprite("");
				car[1].setPos(0, centerY -22);
				loadingBg.addChild(car[1],1) ;
				carShow(car[1],3,0.2f);
				XDelayTime delayCar1 = new XDelayTime(1.8f);
				XMoveTo carRunRight1 = new XMoveTo(1.0f, centerX+75,car[1].getPosY());
				XSequence carRun1 = new XSequence(delayCar1,carRunRight1);
				car[1].runMotion(carRun1);
				carRun1.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
						NameBg[1].setVisible(true);
					}
				});
				
				car[2] = new XSprite("");
				car[2].setPos(0, centerY -22);
				loadingBg.addChild(car[2],1) ;
				carShow(car[2],4,0.3f);
				XDelayTime delayCar2 = new XDelayTime(4.4f);
				XMoveTo carRunRight2 = new XMoveTo(1.0f, centerX-100,car[2].getPosY());
				XSequence carRun2 = new XSequence(delayCar2,carRunRight2);
				car[2].runMotion(carRun2);
				carRun2.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
						NameBg[3].setVisible(true);
					}
				});
				
				car[3] = new XSprite("");
				car[3].setPos(0, centerY +46);
				loadingBg.addChild(car[3],3) ;
				carShow(car[3],2,0.1f);
				XDelayTime delayCar3 = new XDelayTime(3.1f);
				XMoveTo carRunRight3 = new XMoveTo(1.0f, centerX+40,car[3].getPosY());
				XSequence carRun3 = new XSequence(delayCar3,carRunRight3);
				car[3].runMotion(carRun3);
				carRun3.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
						NameBg[2].setVisible(true);
					}
				});
				
				
				car[4] = new XSprite("");
				car[4].setPos(0, centerY +46);
				loadingBg.addChild(car[4],3) ;
				carShow(car[4],5,0.1f);
				XDelayTime delayCar4 = new XDelayTime(5.7f);
				XMoveTo carRunRight4 = new XMoveTo(1.0f, centerX-150,car[4].getPosY());
				XSequence carRun4 = new XSequence(delayCar4,carRunRight4);
				car[4].runMotion(carRun4);
				carRun4.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
						NameBg[4].setVisible(true);
					}
				});
				
				car[5] = new XSprite("");
				car[5].setPos(0, centerY +12);
				loadingBg.addChild(car[5],2) ;
				carShow(car[5],1,0.1f);
				XDelayTime delayCar5 = new XDelayTime(7.0f);
				XMoveTo carRunRight5 = new XMoveTo(1.0f, centerX-60,car[5].getPosY());
				XSequence carRun5 = new XSequence(delayCar5,carRunRight5);
				car[5].runMotion(carRun5);
				carRun5.setDelegate(new XMotionDelegate() {
					@Override
					public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
						NameBg[5].setVisible(true);
						// The last car to arrive ends the showcase by setting the static isEnd.
						isEnd = true ;
					}
				});
				
				
				
				
			}
			
		}
	}
	


	/**
	 * 设置点击事件
	 * @param clickNum
	 */
	public void normalLevel(int clickNum) {
		// Records the player's pick and hides the hint text; roadstartShow later checks isStart
		// and compares clickNum with rank.
		this.clickNum = clickNum ;
		isStart = true ;
		finish_txt.setAlpha(0) ;
	}
	
	/**
	 * 跑道及背景滚动
	 * */
	public void roadlineShow(){
		//中线
		road_line1 = new XSprite("img/loading/loading_banmaxian1.png");
		// Each strip has two copies, the second one width to the right, that take turns so the
		// road tiles without a gap.
		road_line1.setPos(centerX, centerY +45);
		loadingBg.addChild(road_line1);
		road_line3 = new XSprite("img/loading/loading_banmaxian1.png");
		road_line3.setPos(centerX+road_line3.getWidth(), road_line1.getPosY());
		loadingBg.addChild(road_line3);
		//中间文字
		road_logo = new XSprite("img/loading/loading_logo.png");
		road_logo.setPos(centerX, centerY +25);
		loadingBg.addChild(road_logo);
		road_line2 = new XSprite("img/loading/loading_banmaxian2.png");
		road_line2.setPos(centerX, centerY +7);
		loadingBg.addChild(road_line2);
		road_line4 = new XSprite("img/loading/loading_banmaxian2.png");
		road_line4.setPos(centerX+road_line2.getWidth(), road_line2.getPosY());
		loadingBg.addChild(road_line4);
		//背景
		bg_city = new XSprite("img/loading/loading_yuanjing.png");
		bg_city.setPos(centerX, centerY -50);
		loadingBg.addChild(bg_city);
		bg_flag1 = new XSprite("img/loading/loading_guoqi.png");
		bg_flag1.setPos(centerX,centerY -53);
		loadingBg.addChild(bg_flag1);
		bg_flag3 = new XSprite("img/loading/loading_guoqi.png");
		bg_flag3.setPos(centerX+bg_flag3.getWidth(),centerY -53);
		loadingBg.addChild(bg_flag3);
		
		XDelayTime delay = new XDelayTime(0) ;
		//中线
		XMoveTo leftLine1 = new XMoveTo(road_line1.getWidth()/speed,centerX-road_line1.getWidth(), road_line1.getPosY());//从当前点出发
		XMoveTo rightLine1 = new XMoveTo(road_line1.getWidth()/speed, centerX, road_line1.getPosY());//从当前位置点出发，移动到终点
		leftLine1.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
				road_line1.setPos(centerX+road_line1.getWidth(),road_line1.getPosY()) ;
			}
		});
		XSequence runSe = new XSequence(leftLine1,rightLine1) ;
		line1Re = new XRepeatForever(runSe) ;
		
		// The second copy runs the other half: centerX+width to centerX, then to centerX-width,
		// jumping back to centerX+width when done, so one copy always covers the centre.
		XMoveTo leftLine2 = new XMoveTo(road_line3.getWidth()/speed,centerX, road_line3.getPosY());//从当前点出发
		XMoveTo rightLine2 = new XMoveTo(road_line3.getWidth()/speed, centerX-road_line3.getWidth(), road_line3.getPosY());//从当前位置点出发，移动到终点
		rightLine2.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
				road_line3.setPos(centerX+road_line3.getWidth(),road_line3.getPosY()) ;
			}
		});
		XSequence runSe1 = new XSequence(leftLine2,rightLine2) ;
		XSequence runSe1_1 = new XSequence(runSe1,delay) ;
		line3Re = new XRepeatForever(runSe1_1) ;
		XMoveTo leftLine3 = new XMoveTo(road_line2.getWidth()/speed,centerX-road_line2.getWidth(), road_line2.getPosY());//从当前点出发
		XMoveTo rightLine3 = new XMoveTo(road_line2.getWidth()/speed, centerX, road_line2.getPosY());//从当前位置点出发，移动到终点
		leftLine3.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
				road_line2.setPos(centerX+road_line2.getWidth(),road_line2.getPosY()) ;
			}
		});
		XSequence runSe2 = new XSequence(leftLine3,rightLine3) ;
		line2Re = new XRepeatForever(runSe2) ;
		XMoveTo leftLine4 = new XMoveTo(road_line4.getWidth()/speed,centerX, road_line4.getPosY());//从当前点出发
		XMoveTo rightLine4 = new XMoveTo(road_line4.getWidth()/speed, centerX-road_line4.getWidth(), road_line4.getPosY());//从当前位置点出发，移动到终点
		rightLine4.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
				road_line4.setPos(centerX+road_line4.getWidth(),road_line4.getPosY()) ;
			}
		});
		XSequence runSe3 = new XSequence(leftLine4,rightLine4) ;
		XSequence runSe3_1 = new XSequence(runSe3,delay) ;
		line4Re = new XRepeatForever(runSe3_1) ;
		// The logo uses road_line1's width and timing so it stays in step with the first stripe
		// copy.
		XMoveTo leftLogo = new XMoveTo(road_line1.getWidth()/speed,centerX-road_line1.getWidth(), road_logo.getPosY());//从当前点出发
		XMoveTo rightLogo = new XMoveTo(road_line1.getWidth()/speed, centerX, road_logo.getPosY());//从当前位置点出发，移动到终点
		leftLogo.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
				road_logo.setPos(centerX+road_line1.getWidth(),road_logo.getPosY()) ;
			}
		});
		XSequence runSe4 = new XSequence(leftLogo,rightLogo) ;
		logoRe = new XRepeatForever(runSe4) ;
		//城市
		XMoveTo leftCity = new XMoveTo(bg_city.getWidth()/speed*1.2f,centerX-bg_city.getWidth(), bg_city.getPosY());//从当前点出发
		XMoveTo rightCity = new XMoveTo(bg_city.getWidth()/speed*1.2f, centerX, bg_city.getPosY());//从当前位置点出发，移动到终点
		leftCity.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
				bg_city.setPos(centerX+bg_city.getWidth(),bg_city.getPosY()) ;
			}
		});
		XSequence runSeCity = new XSequence(leftCity,rightCity) ;
		cityRe = new XRepeatForever(runSeCity) ;
		//旗子1
		XMoveTo leftFlag1 = new XMoveTo(bg_flag1.getWidth()/speed*0.9f,centerX-bg_flag1.getWidth(), bg_flag1.getPosY());//从当前点出发
		XMoveTo rightFlag1 = new XMoveTo(bg_flag1.getWidth()/speed*0.9f, centerX, bg_flag1.getPosY());//从当前位置点出发，移动到终点
		leftFlag1.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
				bg_flag1.setPos(centerX+bg_flag1.getWidth(),bg_flag1.getPosY()) ;
			}
		});
		XSequence runSeFlag1 = new XSequence(leftFlag1,rightFlag1) ;
		flag1Re = new XRepeatForever(runSeFlag1) ;
		//旗子3
		XMoveTo leftFlag3 =  new XMoveTo(bg_flag3.getWidth()/speed*0.9f,centerX, bg_flag3.getPosY());//从当前点出发
		XMoveTo rightFlag3 = new XMoveTo(bg_flag3.getWidth()/speed*0.9f, centerX-bg_flag3.getWidth(), bg_flag3.getPosY());//从当前位置点出发，移动到终点
		rightFlag3.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
				bg_flag3.setPos(centerX+bg_flag3.getWidth(),bg_flag3.getPosY()) ;
			}
		});
		XSequence runSeFlag3 = new XSequence(leftFlag3,rightFlag3) ;
		XSequence runSeFlag3_1 = new XSequence(runSeFlag3,delay) ;
		flag3Re = new XRepeatForever(runSeFlag3_1) ;
		// The loops are kept in fields so roadstartShow can stop each one by reference.
		road_line1.runMotion(line1Re);
		road_line2.runMotion(line2Re);
		road_line3.runMotion(line3Re);
		road_line4.runMotion(line4Re);
		road_logo.runMotion(logoRe);
		bg_city.runMotion(cityRe);
		bg_flag1.runMotion(flag1Re);
		bg_flag3.runMotion(flag3Re);
	}
	/**
	 * 终点显示
	 * */
	public void roadstartShow(){
		// The finish line starts one stripe width plus 20 right of centre and moves to centerX+20
		// in width/speed seconds, the same rate as the road, so it appears fixed to it.
		road_start = new XSprite("img/loading/loading_zhongdian.png") ;
		road_start.setPos(centerX+road_line1.getWidth()+20,centerY +33);
		loadingBg.addChild(road_start);
		// Runs alongside startMove on the same sprite and fires one second before the finish line
		// arrives.
		XDelayTime delay = new XDelayTime(road_line1.getWidth()/speed-1) ;
		delay.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
				// Clears the loading state's button flag; without a pick, the hint text switches
				// to the no-pick image.
				XGSLoadingGame.hasBtn = false ;
				if(!isStart){
					finish_txt.setTexture(XTextureCache.getInstance().getBitmap("img/loading/loading_ya3_text.png")) ;
					finish_txt.setPos(loadingBg.getWidth()/2,90) ;
				}
			}
		});
		road_start.runMotion(delay);
		XMoveTo startMove = new XMoveTo(road_line1.getWidth()/speed,centerX+20, centerY +33);//从当前点出发
		// On arrival, stop every scroll loop, pin the finish line to its end spot, then show the
		// result.
		startMove.setDelegate(new XMotionDelegate() {
			@Override
			public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
				road_line1.stopMotion(line1Re);
				road_line2.stopMotion(line2Re);
				road_line3.stopMotion(line3Re);
				road_line4.stopMotion(line4Re);
				road_logo.stopMotion(logoRe);
				bg_city.stopMotion(cityRe);
				bg_flag1.stopMotion(flag1Re);
				bg_flag3.stopMotion(flag3Re);
				road_start.setPos(centerX+20, centerY +33);
				if(isStart){
					// A pick that matches rank earns 200 gold and the win image; any other pick
					// gets the lose image.
					if(clickNum != rank ){
						finish_txt.setTexture(XTextureCache.getInstance().getBitmap("img/loading/loading_ya1_text.png")) ;
						finish_txt.setPos(loadingBg.getWidth()/2,90) ;
					}else{
						UserData.instance().addGold(200) ;
						finish_txt.setTexture(XTextureCache.getInstance().getBitmap("img/loading/loading_ya2_text.png")) ;
						finish_txt.setPos(loadingBg.getWidth()/2,90) ;
					}
					XFadeTo fin0 = new XFadeTo(0.2f,1) ;
					// Fade and slide run together; isEnd waits for the 0.5 s slide to finish.
					XMoveTo finishMo = new XMoveTo(0.5f,finish_txt.getPosX(),70) ;
					finish_txt.runMotion(fin0);
					finish_txt.runMotion(finishMo) ;
					finishMo.setDelegate(new XMotionDelegate() {
						@Override
						public void onMotionFinish(XMotion motionNode,XMotionNode finiteMotion) {
							isEnd = true ;
						}
					});
				}else{
					// No pick: the layer ends at once, without result text.
					isEnd = true;
				}
			}
		});
		road_start.runMotion(startMove);
	}
	
	/**
	 * 进度条计算刷新
	 * @param progress 0~100
	 */
	public void setBarChange(int progress) {
		// Caps the shown value at 100.
		if(progress>=100){
			progress = 100 ;
		}
		barNum.setString(progress+":") ;
		// Only stage numbers below 1000 reach the race end, and only once the shown value is 70 or
		// more.
		if(progress>=70 &&  stageNum < 1000){
			if(!isrun){
				// Repeats each car's saved arguments with isEnd true, which stops its loop and
				// sends it to its final place.
				carRun(0, car[0], car01, car02, car03, car04, car05, car06, true) ;
				carRun(1, car[1], car11, car12, car13, car14, car15, car16, true) ;
				carRun(2, car[2], car21, car22, car23, car24, car25, car26, true) ;
				roadstartShow();
			}
			// Set after the check so it stays true and later calls skip the block.
			isrun = true ;
		}
	}
	
	public void setProgress(int progress) {
		
		// 99 counts as done, so a source that stops at 99 still fills the bar.
		if (progress >= 100) {
			progress = 100;
		}else if (progress == 99) {
			progress = 100;
		}
		// Target only; cycle moves the shown value toward it.
		this.percent = progress;
	}
	
	
}
