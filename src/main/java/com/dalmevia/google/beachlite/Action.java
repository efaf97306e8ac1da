/*
 * Runs a beach live wallpaper on a 1024 by 1024 virtual scene. startAction registers a dismissal
 * receiver, sets up the view and builds every named image layer through staticBgSetGet, then wraps
 * the moving layers in MvObj helpers. roopAction runs each frame and advances shared per-object
 * flags: the fading sea overlay, swaying tree leaves, chained sea highlights, drifting vehicles,
 * clouds and birds, plus whichever of two dolphin jump variants is active. touchAction starts a
 * jump when a touch lands in the water band, switching variant on each accepted touch. trialFunc
 * posts a notification; once it is dismissed, roopAction reposts it only after a day has passed
 * and while the "m2day" preference is true.
 */
package com.dalmevia.google.beachlite;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.util.Random;

import jp.co.fieldsystem.livewallpaper_lib.MyContent;
import jp.co.fieldsystem.livewallpaper_lib.MyWallpaperService;

public class Action extends MyWallpaperService{
	/**
	 * Preference file name shared by prefName, the daily check in roopAction and the write in
	 * trialFunc.
	 */
	public static String SHARED_PREFS_NAME = "com.dalmevia.google.beachlite";
	
	@Override
	public WallpaperService.Engine onCreateEngine() {
		// Each engine gets the application context rather than the service itself.
		return new ActionEngine(getApplicationContext());
	}

	class ActionEngine extends MyEngine{
		//定数定義部分
		private static final int DispW = 1024;
		/**
		 * Virtual scene size passed to setViewSize; DispW is also the right-edge start and end
		 * point for the moving objects.
		 */
		private static final int DispH = 1024;

		//変数定義部分
		private boolean m2day_flag = false;
		/**
		 * Suffix appended to the sky resource name; staticBgSetGet calls setDay only while it
		 * equals "_day".
		 */
		private String timeZone = "_day";

		private MvObj airplane;
		private MvObj ship;
		private MvObj para1;
		private MvObj yacht;
		
		private MvObj cloud_day1;
		private MvObj cloud_day2;
		private MvObj cloud_day3;
		private MvObj cloud_day4;
		private MvObj cloud_day5;
		private MvObj cloud_day6;
		private MvObj cloud_day7;
		
		/**
		 * Sign-based flags, each passed to its MvObj move call every frame and replaced by the
		 * return value; setDay seeds airplaneFlag and paraFlag as -1 or 1 to match the sprite's
		 * nowScaleX.
		 */
		private int airplaneFlag = 1;
		private int shipFlag = 1;
		private int paraFlag = 1;
		private int yachtFlag = 1;
		
		/**
		 * Rebuilt on every variant-1 jump; dolpFlag is true while a jump runs, and dolpNo starts
		 * at 2 so the first accepted touch plays variant 1.
		 */
		private Circle dolphine;
		private boolean dolpFlag = false;
		private int dolpNo = 2;
		
		private MvObj Bird0;
		private MvObj Bird1;
		/**
		 * birdFlag is true while that bird is in flight; birdFlapFlag limits each flight to one
		 * wing-flap start.
		 */
		private boolean[] birdFlag = new boolean[2];
		private boolean[] birdFlapFlag = new boolean[2];
		/**
		 * Cloud flags start at -1; a returned 0 makes cloudDay_randReset respawn that cloud.
		 */
		private int[] cloud_dayFlag = {-1,-1,-1,-1,-1,-1,-1};
		private int seaFlag2 = 1;
		/**
		 * Per-leaf swing direction (+1 or -1); the matching TreeLendD/TreeRendD entry is the upper
		 * angle bound, re-rolled in 19..29 each time the leaf reaches the lower bound of 15.
		 */
		private int[] TreeLFlag = {1,1,1,1,1,1,1,1};
		private int[] TreeRFlag = {1,1,1,1,1,1,1,1};
		private int[] TreeLendD = {19,19,19,19,19,19,19,19};
		private int[] TreeRendD = {19,19,19,19,19,19,19,19};
		private int SeaLightNow = 0;
		/**
		 * 1 = fading in, -1 = fading out, 0 = idle; only light 0 starts active, and SeaLightNow is
		 * the light whose fade-in hands off to the next.
		 */
		private int[] SeaLightFlag = {1,0,0,0,0,0,0,0};
		/**
		 * Frame counter for jump phases and splash fades; touches are refused until it is back to
		 * 0.
		 */
		private int dolp_cnt = 0;
		
		//Random変数
		private Random Rand;

		private boolean isAlert;

		/**
		 * Time the notification was swiped away; while NotifOn is false, trialFunc posts nothing.
		 */
		private long NotifDelTime = 0;
		private boolean NotifOn = true;
		
		/**
		 * Used both as the notification's delete broadcast and as the receiver's filter, so a
		 * dismissal reaches ReceiverNotifDel.
		 */
		public String INTENT_ACTION = getPackageName()+".Notification_delete";
		//Notifition Deleteに登録 
		public BroadcastReceiver ReceiverNotifDel = new BroadcastReceiver() { 
			@Override
			public void onReceive(Context context, Intent intent) {
				NotifDelTime = myCommon.miriTime();
				NotifOn = false;
			} 
		}; 

		public ActionEngine(Context context) {
			super(context);
			Rand = new Random();
			isAlert = false;
		}

		//開始部分 ==============================================================================================================================
		@Override
		public void startAction() {
			unsetAll();
			// The receiver is registered on each startAction with a filter for INTENT_ACTION only.
			registerReceiver(ReceiverNotifDel, new IntentFilter(INTENT_ACTION));

			setTrial();
			setPreviewX(0.5f);
			setViewSize(DispW, DispH, 0.85f);
			setBgColor(android.R.color.black);
			
			setAllEasing();
			// Must run before the MvObj wrappers below, because they wrap layers that
			// staticBgSetGet creates.
			staticBgSetGet();
			airplane = new MvObj(get("airplane"));
			ship = new MvObj(get("ship"));
			para1 = new MvObj(get("para1"));
			yacht = new MvObj(get("yacht"));
			cloud_day1 = new MvObj(get("cloud_day1"));
			cloud_day2 = new MvObj(get("cloud_day2"));
			cloud_day3 = new MvObj(get("cloud_day3"));
			cloud_day4 = new MvObj(get("cloud_day4"));
			cloud_day5 = new MvObj(get("cloud_day5"));
			cloud_day6 = new MvObj(get("cloud_day6"));
			cloud_day7 = new MvObj(get("cloud_day7"));
			
		}
		
		@Override
		public void reStartAction(int width, int height) {
			// Hides all four chair variants, then shows one; nextInt(4)+1 gives 1..4.
			for(int i=1;i<=4; i++) get("chair"+i).visible = false;
			get("chair"+(Rand.nextInt(4)+1)).visible = true;
		}
		
		//ループ処理部分　==============================================================================================================================
		@Override
		public void roopAction(long nowTime, long oneTime, float xOffset, float yOffset) {
			SharedPreferences mPref = getSharedPreferences(SHARED_PREFS_NAME, 0);
			// Re-enables the notification once 24*60*60*1000 = 86,400,000 ms have passed since
			// dismissal, and only if the preference is still true.
			if(NotifOn==false && mPref.getBoolean("m2day", true)==true && myCommon.miriTime()-NotifDelTime>24*60*60*1000L){
				NotifOn = true;
				trialFunc();
			}
			
			// The sea2 overlay alpha bounces between 0 and 255 in steps of 5, with a random
			// 1-in-150 early reversal because yuragi is true.
			seaFlag2 = alphaChangeRep(get("sea2"),0,255,5,seaFlag2,true);
			for(int i=0;i<=7;i++){
				// The step is re-rolled every frame as 0.1*(1 or 2)*0.6, giving 0.06 or 0.12
				// degrees; yuragi is false, so leaves reverse only at their bounds.
				TreeLFlag[i] = degChangeRep(i, "L", get("treeL_leaf_day_"+i), 15, TreeLendD[i], 0.1f*((Rand.nextInt(2)+1)*0.6f), TreeLFlag[i], false);
				TreeRFlag[i] = degChangeRep(i, "R", get("treeR_leaf_day_"+i), 15, TreeRendD[i], 0.1f*((Rand.nextInt(2)+1)*0.6f), TreeRFlag[i], false);
			}
			for(int i=0;i<=7;i++){
				// Idle lights (flag 0) are skipped, so only lights that have been handed off
				// advance.
				if(SeaLightFlag[i]!=0){
					SeaLightFlag[i] = alphaChange(get("sea_light"+i), 0, 255, 7, SeaLightFlag[i]);
				}
			}
			// Hands off to the next light (7 wraps to 0) while the current one is rising through
			// alpha 185..191. With step 7 from 0 the alpha hits 189 once on the way up, and the
			// flag==1 test ignores the way down.
			if(SeaLightFlag[SeaLightNow]==1 && get("sea_light"+SeaLightNow).nowAlpha>=185 && get("sea_light"+SeaLightNow).nowAlpha<192){
				if(SeaLightNow==7) SeaLightNow = 0;
				else SeaLightNow++;
				// A light that is still fading is not restarted.
				if(SeaLightFlag[SeaLightNow]==0) SeaLightFlag[SeaLightNow] = 1;
			}
			
			// Each vehicle travels between DispW and its own negative width off the left edge; the
			// last two arguments differ per object and are passed to MvObj as they are.
			airplaneFlag = airplane.mvStoprestartX(0.4f, DispW,0-get("airplane").getWidth(), airplaneFlag,50,300);
			shipFlag = ship.mvStoprestartX(0.3f, DispW,0-get("ship").getWidth(), shipFlag,0,0);
			yachtFlag = yacht.mvStoprestartX(0.4f, DispW,0-get("yacht").getWidth(), yachtFlag,14,538);
			// para1 moves through mvStopX between 1324 and -300; para2 and para3 follow at fixed
			// offsets that depend on direction and are mirrored by setting nowScaleX to the flag.
			// These are the same offsets setDay uses.
			if(paraFlag!=0){
				paraFlag = para1.mvStopX(1.5f, 1324, -300, paraFlag);
				if(paraFlag==-1){
					get("para2").nowX = get("para1").nowX+169;
					get("para3").nowX = get("para1").nowX+34;
				}
				else if(paraFlag==1){
					get("para2").nowX = get("para1").nowX-165;
					get("para3").nowX = get("para1").nowX-14;
				}
				get("para2").nowScaleX = paraFlag;
				get("para3").nowScaleX = paraFlag;
			}
			else{
				// When the run ends (flag 0), mvStopSetX supplies the next flag and the group gets
				// a new height, para1 at 595..604.
				paraFlag = para1.mvStopSetX();
				get("para1").nowY = Rand.nextInt(10)+595;
				get("para2").nowY = get("para1").nowY-166;
				get("para3").nowY = get("para1").nowY+10;
			}
			// Each bird uses its own index into the birdFlag and birdFlapFlag arrays.
			mvBird(Bird0, 0,1);
			mvBird(Bird1, 1,1);
			// Variant 1 turns the dolphin from 64 toward -76 degrees along the Circle path. The
			// else-if chain tests the deepest angle first, so each frame runs only the furthest
			// phase reached.
			if(dolpNo==1){
				if(dolpFlag){
					dolpFlag = dolphine.startCircle(get("dolp"));
					dolphine.DegChange(get("dolp"), 64, -76);
					// At -66 or lower the second cover and both splashes appear at the cover's
					// position with alpha 155, and dolp_cnt=1 arms the splash fade that runs after
					// the jump.
					if(get("dolp").nowDegrees<=-66){
						get("dolp_cover2").visible = true;
						get("dolp_splash1").nowX = get("dolp_splash2").nowX = get("dolp_cover2").nowX-3;
						get("dolp_splash1").nowY = get("dolp_splash2").nowY = get("dolp_cover2").nowY;
						get("dolp_splash1").nowAlpha = get("dolp_splash2").nowAlpha = 155;
						get("dolp_splash1").visible = true;
						get("dolp_splash2").visible = true;
						dolp_cnt = 1;
					}
					else if(get("dolp").nowDegrees<=-30){
						// The stepDegree check makes this switch happen once: the rotation
						// restarts from the current Deg toward -76 at step 4.
						if(dolphine.stepDegree==3){
							dolphine.stepDChange(4);
							dolphine.startDegree = dolphine.Deg;
							dolphine.DegSet(-36,-76);
						}
					}
					else if(get("dolp").nowDegrees<=0){
						// First phase change: the front cover is hidden and the step drops from 5
						// to 3.
						if(dolphine.stepDegree==5){
							get("dolp_cover").visible = false;
							dolphine.stepDChange(3);
							dolphine.startDegree = dolphine.Deg;
							dolphine.DegSet(0,-76);
						}
					}
					
				}
				else{
					get("dolp").visible = false;
					get("dolp_cover").visible = false;
					get("dolp_cover2").visible = false;
					// After the jump, dolp_cnt counts frames. Frames 2..5 add 25 to each splash
					// alpha (155 to 255), frame 10 hides splash1, frames 20..40 take 15 per frame
					// off splash2, and frame 41 hides it and sets 0, which allows touches again.
					if(dolp_cnt!=0) dolp_cnt++;
					if(2<=dolp_cnt && dolp_cnt<=5){
						get("dolp_splash1").nowAlpha+=25;
						get("dolp_splash2").nowAlpha+=25;
					}
					else if(dolp_cnt==10){
						get("dolp_splash1").visible = false;
					}
					else if(20<=dolp_cnt && dolp_cnt<=40){
						get("dolp_splash2").nowAlpha-=15;
					}
					else if(dolp_cnt==41){
						get("dolp_splash2").visible = false;
						dolp_cnt = 0;
					}
				}
				
			}
			else if(dolpNo==2){
				// Variant 2 is a vertical hop in per-frame pixel steps: up 4 for frames 2..10, 2
				// for 11..17 and 1 for 18..22 (55 px in total), then down 1, 3 and finally 4.5 per
				// frame until the dolphin is below the cover.
				if(dolpFlag){
					dolp_cnt++;
					if(dolp_cnt>=2 && dolp_cnt<=10){
						get("dolp_2").nowY-=4;
					}
					else if(dolp_cnt>=11 && dolp_cnt<=17){
						get("dolp_2").nowY-=2;
						// The cover is hidden once the dolphin's bottom edge has risen above the
						// cover's top.
						if(get("dolp_2").nowY+get("dolp_2").getHeight()<=get("dolp_2_cover").nowY){
							get("dolp_2_cover").visible = false;
						}
					}
					else if(dolp_cnt>=18 && dolp_cnt<=22){
						get("dolp_2").nowY-=1;
					}
					else if(dolp_cnt>=23 && dolp_cnt<=27){
						get("dolp_2").nowY+=1;
					}
					else if(dolp_cnt>=28 && dolp_cnt<=33){
						get("dolp_2").nowY+=3;
					}
					else if(dolp_cnt>=34){
						get("dolp_2").nowY+=4.5;
						if(get("dolp_2_cover").visible==false){
							// On the way down the cover and splash come back once the dolphin is
							// half its height above the cover's top.
							if(get("dolp_2").nowY>=get("dolp_2_cover").nowY-get("dolp_2").getHeight()/2){
								get("dolp_2_cover").visible = true;
								get("dolp_2_splash1").nowAlpha = 155;
								get("dolp_2_splash1").visible = true;
							}
						}
						if(get("dolp_2_splash1").visible==true){
							if(get("dolp_2_splash1").nowAlpha<=255) get("dolp_2_splash1").nowAlpha+=25;
						}
						if(get("dolp_2").nowY>=get("dolp_2_cover").nowY+10){
							get("dolp_2").visible = false;
							get("dolp_2_cover").visible = false;
							// dolp_cnt=1 with dolpFlag false hands control to the splash-fade
							// branch below.
							dolp_cnt = 1;
							dolpFlag = false;
						}
					}
					
				}
				else{
					// The splash first brightens by 25 per frame until its alpha passes 255, then
					// fades by 5 per frame; at 0 or less it is hidden and dolp_cnt returns to 0.
					if(dolp_cnt==1){
						if(get("dolp_2_splash1").nowAlpha<=255) get("dolp_2_splash1").nowAlpha+=25;
						else dolp_cnt++;
					}
					else{
						if(get("dolp_2_splash1").nowAlpha>0){
							get("dolp_2_splash1").nowAlpha-=5;
						}
						else{
							get("dolp_2_splash1").visible = false;
							dolp_cnt = 0;
						}
					}
				}
				
			}
				
			
			// Clouds drift with their own speeds (0.1 to 0.2); a returned 0 means the cloud has
			// finished and is respawned by the loop below.
			cloud_dayFlag[0] = cloud_day1.mvStopX(0.2f, DispW, 0-get("cloud_day1").getWidth(), cloud_dayFlag[0]);
			cloud_dayFlag[1] = cloud_day2.mvStopX(0.15f, DispW, 0-get("cloud_day2").getWidth(), cloud_dayFlag[1]);
			cloud_dayFlag[2] = cloud_day3.mvStopX(0.2f, DispW, 0-get("cloud_day3").getWidth(), cloud_dayFlag[2]);
			cloud_dayFlag[3] = cloud_day4.mvStopX(0.1f, DispW, 0-get("cloud_day4").getWidth(), cloud_dayFlag[3]);
			cloud_dayFlag[4] = cloud_day5.mvStopX(0.2f, DispW, 0-get("cloud_day5").getWidth(), cloud_dayFlag[4]);
			cloud_dayFlag[5] = cloud_day6.mvStopX(0.1f, DispW, 0-get("cloud_day6").getWidth(), cloud_dayFlag[5]);
			cloud_dayFlag[6] = cloud_day7.mvStopX(0.2f, DispW, 0-get("cloud_day7").getWidth(), cloud_dayFlag[6]);
			
			// cloudDay_randReset takes cloud numbers 1..7 and reads flag index i-1.
			for(int i=1;i<=7;i++) cloudDay_randReset(i);
			
		}

		//画面が押された時の処理
		@Override
		public void touchAction(int action, int x, int y) {
			if(action==MotionEvent.ACTION_DOWN){
				// Only ACTION_DOWN inside x 0..650 and y 620..670 counts, and only when no jump is
				// running and the last splash has finished.
				if(0<=x && x<=650 && 620<=y && y<=670){
					if(dolpFlag==false && dolp_cnt==0){
						dolpFlag = true;
						if(dolpNo==2){
							dolpNo = 1;
							// Switches to variant 1 and places the dolphin and its two covers
							// relative to the touch point; dolp_cover2 sits 72 px left of
							// dolp_cover and stays hidden until the dive phase.
							dolphine = new Circle(36,0,5,162);
							dolphine.xySet(x-36, y);
							get("dolp").visible = true;
							get("dolp").nowDegrees = 64;
							// Touches at x 380..650 select the covers' second image (the "light"
							// one added in staticBgSetGet).
							if(380<=x && x<=650){
								get("dolp_cover").nowImage = 1;
								get("dolp_cover2").nowImage = 1;
							}
							else{
								get("dolp_cover").nowImage = 0;
								get("dolp_cover2").nowImage = 0;
							}
							get("dolp_cover").nowX = x;
							get("dolp_cover2").nowX = x-72;
							get("dolp_cover").nowY = get("dolp_cover2").nowY = y-20;
							get("dolp_cover").visible = true;
							get("dolp_cover2").visible = false;
						}
						else{
							// Switches to variant 2; dolp_cnt=1 makes the first frame's increment
							// reach 2, where the rise begins. Cover image 1 is chosen for x
							// 398..650.
							dolpNo = 2;
							dolp_cnt = 1;
							if(398<=x && x<=650){
								get("dolp_2_cover").nowImage = 1;
							}
							else{
								get("dolp_2_cover").nowImage = 0;
							}
							get("dolp_2").nowX = x-21;
							get("dolp_2").nowY = y-3;
							get("dolp_2_cover").nowX = x-33;
							get("dolp_2_cover").nowY = y-8;
							get("dolp_2_splash1").nowX = x-22;
							get("dolp_2_splash1").nowY = y-20;
							get("dolp_2").visible = true;
							get("dolp_2_cover").visible = true;
							get("dolp_2_splash1").nowAlpha = 0;
							get("dolp_2_splash1").visible = false;
						}
					}
				}
			}
		}
		
		/**
		 * Takes a 1-based cloud number; the respawn height puts the cloud's bottom between y 311
		 * and 510.
		 */
		private void cloudDay_randReset(int i){
			// A cloud flag of 0 means the cloud has drifted off screen. It is put back at the
			// right edge (x DispW) at a random height, and its flag is set to -1 so it moves left.
			if(cloud_dayFlag[i-1]==0){
				get("cloud_day"+i).nowX = DispW;
				get("cloud_day"+i).nowY = 510 - get("cloud_day"+i).getHeight() - Rand.nextInt(200);
				cloud_dayFlag[i-1] = -1;
			}
		}
		/**
		 * Adds flag*StepDeg and reverses at either bound. sayuu "L" or "R" picks which end-angle
		 * array is re-rolled at the lower bound. Example: a leaf at 16 with flag 1 and step 0.12
		 * climbs until it reaches its end angle, then falls back to 15.
		 */
		private int degChangeRep(int i, String sayuu, MyContent Obj, int startDeg, int endDeg, float StepDeg, int flag,boolean yuragi){
			Obj.nowDegrees += flag*StepDeg;
			if(Obj.nowDegrees>=endDeg || Obj.nowDegrees<=startDeg){
				flag = -1*flag;
				if(Obj.nowDegrees<=startDeg){
					if(sayuu.equals("L")) TreeLendD[i] = Rand.nextInt(11)+19;
					else if(sayuu.equals("R")) TreeRendD[i] = Rand.nextInt(11)+19;
				}
			}
			else if(yuragi && Rand.nextInt(150)==0){
				flag = -1*flag;
			}
			return flag;
		}
		/**
		 * One-shot fade: with step 7 the alpha goes 0, 7 ... 252, then 259 reverses the flag, and
		 * once it is back at or below startAlpha the flag becomes 0 and the light goes idle.
		 */
		private int alphaChange(MyContent Obj, int startAlpha, int endAlpha, int StepAlpha, int flag){
			Obj.nowAlpha += StepAlpha*flag;
			if(Obj.nowAlpha>=endAlpha) flag = -1*flag;
			else if(Obj.nowAlpha<=startAlpha) flag = 0;
			return flag;
		}
		/**
		 * Like alphaChange, but it reverses at both bounds, so it never stops; yuragi adds a
		 * random 1-in-150 reversal.
		 */
		private int alphaChangeRep(MyContent Obj, int startAlpha, int endAlpha, int StepAlpha, int flag,boolean yuragi){
			Obj.nowAlpha += StepAlpha*flag;
			if(Obj.nowAlpha>=endAlpha || Obj.nowAlpha<=startAlpha) flag = -1*flag;
			else if(yuragi && Rand.nextInt(150)==0) flag = -1*flag;
			return flag;
		}
		/**
		 * An idle bird starts a flight with a 1-in-400 chance per frame. The three spline points
		 * are: a start X in 100..923 just above the top edge, an end beyond the opposite side, and
		 * a control point near the start X at the end's height (300..499). Both birds size their
		 * end point from bird0's width.
		 */
		private void mvBird(MvObj Bird, int i, int flag){
			if(birdFlag[i]==false){
				if(Rand.nextInt(400)==1){
					get("bird"+i).imageStartFlag = false;
					get("bird"+i).nowImage = 0;
					get("bird"+i).nowDegrees = 0;
					birdFlapFlag[i] = false;
					int startSide;
					
					Bird.SplineT = 0;
					Bird.SplineX[0] = Rand.nextInt(DispW-200)+100;
					Bird.SplineY[0] = 0-get("bird"+i).getHeight();
					// A start in the left half flies rightward with nowScaleX 1; otherwise it
					// flies leftward, mirrored.
					if(Bird.SplineX[0] <= DispW/2){
						startSide = 1;
						Bird.SplineX[2] = DispW+get("bird0").getWidth()+Rand.nextInt(200);
					}
					else{
						startSide = -1;
						Bird.SplineX[2] = 0 - get("bird0").getWidth()*2 - Rand.nextInt(200);
					}
					Bird.SplineY[2] = Rand.nextInt(200)+300;
					Bird.SplineX[1] = Bird.SplineX[0] + Rand.nextInt(10);
					Bird.SplineY[1] = Bird.SplineY[2];
					get("bird"+i).nowScaleX = startSide;
					
					birdFlag[i] = true;
				}
			}
			else{
				// The bird tilts by 0.1 degrees per frame on frame 0 and is levelled while on the
				// flap frame.
				if(get("bird"+i).nowImage==0) get("bird"+i).nowDegrees += 0.1f;
				else get("bird"+i).nowDegrees = 0f;
				// The flight lasts while mvSplineCurve keeps returning true. During a flap the
				// speed is 0.0041 or 0.0042; otherwise it is 0.004 for the first half of SplineT
				// and 0.0035 after.
				if(get("bird"+i).imageStartFlag==true) birdFlag[i] = Bird.mvSplineCurve(0.0041+Rand.nextInt(2)*0.0001, birdFlag[i]);
				else{
					if(Bird.SplineT<=0.5) birdFlag[i] = Bird.mvSplineCurve(0.004, birdFlag[i]);
					else birdFlag[i] = Bird.mvSplineCurve(0.0035, birdFlag[i]);
				}
				// A single flap may start, with a 1-in-20 chance per frame, once the bird is at y
				// 200 or lower on screen.
				if(Rand.nextInt(20)==1 && get("bird"+i).nowY>=200 && get("bird"+i).imageStartFlag==false && get("bird"+i).nowImage==0 && birdFlapFlag[i]==false){
					get("bird"+i).startImage(false);
					birdFlapFlag[i] = true;
				}
				// After the flap animation stops, the bird is put back on frame 0.
				if(get("bird"+i).imageStartFlag==false && get("bird"+i).nowImage==1){
					get("bird"+i).nowImage=0;
				}
			}
		}

		//static画像の設定
		private void staticBgSetGet(){
			// Creates every named layer; sky uses the timeZone suffix.
			SetGet("sky","sky"+timeZone,true);SetXY("sky",0,0);
			SetGet("sea1","sea",true);SetXY("sea1",0,DispH-get("sea1").getHeight());
			// sea2 is the same sea image mirrored horizontally with alpha 0; roopAction fades it
			// over sea1.
			SetGet("sea2","sea",true);get("sea2").nowScaleX = -1;get("sea2").nowAlpha = 0;SetXY("sea2",0,DispH-get("sea2").getHeight());
			// Eight highlight layers come from five images: sea_light0..4 use images 1..5, and
			// sea_light5..7 use images 4, 3, 2 (10-i), so the chain plays forward and then back.
			for(int i=1;i<=5;i++){
				SetGet("sea_light"+(i-1),"sea_light"+i,false);SetXY("sea_light"+(i-1),146,559);
			}
			for(int i=6;i<=8;i++){
				SetGet("sea_light"+(i-1),"sea_light"+(10-i),false);SetXY("sea_light"+(i-1),146,559);
			}
			for(int i=1;i<=7;i++) SetGet("cloud_day"+i,"cloud_day"+i,false);
			SetGet("airplane","airpla",false);
			SetGet("ship","ship",false);
			SetGet("island","island",true);SetXY("island",0,518);
			SetGet("yacht","yacht",false);
			SetGet("para1","para1",false);
			SetGet("para2","para2",false);
			set("para3");get("para3").setQuality(2);get("para3").addImage(R.drawable.para3, 100);get("para3").addImage(R.drawable.para4, 100);get("para3").startImage(true);get("para3").visible = false;
			set("bird0");get("bird0").setQuality(2);get("bird0").addImage(R.drawable.bird_1, 100);get("bird0").addImage(R.drawable.bird_2, 1000);
			set("bird1");get("bird1").setQuality(2);get("bird1").addImage(R.drawable.bird_1, 100);get("bird1").addImage(R.drawable.bird_2, 1000);Bird0 = new MvObj(get("bird0"));Bird1 = new MvObj(get("bird1"));
			SetGet("dolp","dolp",false);
			// The covers get a second "light" image, selected by nowImage 1 in touchAction.
			SetGet("dolp_cover","dolp_cover",false);get("dolp_cover").addImage(R.drawable.dolp_cover_light);
			SetGet("dolp_cover2","dolp_cover",false);get("dolp_cover2").addImage(R.drawable.dolp_cover_light);
			SetGet("dolp_splash1","dolp_splash1",false);
			SetGet("dolp_splash2","dolp_splash2",false);
			SetGet("dolp_2","dolp2",false);
			SetGet("dolp_2_cover","dolp_cover2",false);get("dolp_2_cover").addImage(R.drawable.dolp_cover2_light);
			SetGet("dolp_2_splash1","dolp_splash1",false);
			SetGet("cotage","cotage",true);SetXY("cotage",654,547);
			
			SetGet("treeL_day","tree_trunk_l"+"_day",true);SetXY("treeL_day",9,433);
			SetGet("treeL_leaf_day_0","tree_leaf_0"+"_day",true);SetXY("treeL_leaf_day_0",-61,306);get("treeL_leaf_day_0").setBasePoint(109, 102);
			SetGet("treeL_leaf_day_1","tree_leaf_1"+"_day",true);SetXY("treeL_leaf_day_1",-165,367);get("treeL_leaf_day_1").setBasePoint(162, 7);
			SetGet("treeL_leaf_day_2","tree_leaf_2"+"_day",true);SetXY("treeL_leaf_day_2",-70,421);get("treeL_leaf_day_2").setBasePoint(113, 15);
			SetGet("treeL_leaf_day_3","tree_leaf_3"+"_day",true);SetXY("treeL_leaf_day_3",38,385);get("treeL_leaf_day_3").setBasePoint(72, 7);
			SetGet("treeL_leaf_day_4","tree_leaf_4"+"_day",true);SetXY("treeL_leaf_day_4",56,416);get("treeL_leaf_day_4").setBasePoint(96, 8);
			SetGet("treeL_leaf_day_5","tree_leaf_5"+"_day",true);SetXY("treeL_leaf_day_5",57,441);get("treeL_leaf_day_5").setBasePoint(59, 18);
			SetGet("treeL_leaf_day_6","tree_leaf_6"+"_day",true);SetXY("treeL_leaf_day_6",-42,402);get("treeL_leaf_day_6").setBasePoint(99, 29);
			SetGet("treeL_leaf_day_7","tree_leaf_l_7"+"_day",true);SetXY("treeL_leaf_day_7",-99,373);get("treeL_leaf_day_7").setBasePoint(146, 40);
			// All leaves start at 16 degrees, just above the lower bound of 15, and with flag 1
			// they swing upward first.
			for(int i=0;i<=7;i++) get("treeL_leaf_day_"+i).nowDegrees = 16;
			
			SetGet("treeR_day","tree_trunk_r"+"_day",true);SetXY("treeR_day",922,430);
			// The right tree reuses the left tree's leaf images and base points at mirrored
			// positions.
			SetGet("treeR_leaf_day_0","tree_leaf_0"+"_day",true);SetXY("treeR_leaf_day_0",852,305);get("treeR_leaf_day_0").setBasePoint(109, 102);
			SetGet("treeR_leaf_day_1","tree_leaf_1"+"_day",true);SetXY("treeR_leaf_day_1",752,369);get("treeR_leaf_day_1").setBasePoint(162, 7);
			SetGet("treeR_leaf_day_2","tree_leaf_2"+"_day",true);SetXY("treeR_leaf_day_2",842,418);get("treeR_leaf_day_2").setBasePoint(113, 15);
			SetGet("treeR_leaf_day_3","tree_leaf_3"+"_day",true);SetXY("treeR_leaf_day_3",950,382);get("treeR_leaf_day_3").setBasePoint(72, 7);
			SetGet("treeR_leaf_day_4","tree_leaf_4"+"_day",true);SetXY("treeR_leaf_day_4",968,413);get("treeR_leaf_day_4").setBasePoint(96, 8);
			SetGet("treeR_leaf_day_5","tree_leaf_5"+"_day",true);SetXY("treeR_leaf_day_5",969,438);get("treeR_leaf_day_5").setBasePoint(59, 18);
			SetGet("treeR_leaf_day_6","tree_leaf_6"+"_day",true);SetXY("treeR_leaf_day_6",870,399);get("treeR_leaf_day_6").setBasePoint(99, 29);
			SetGet("treeR_leaf_day_7","tree_leaf_l_7"+"_day",true);SetXY("treeR_leaf_day_7",820,389);get("treeR_leaf_day_7").setBasePoint(146, 40);
			for(int i=0;i<=7;i++) get("treeR_leaf_day_"+i).nowDegrees = 16;

			SetGet("deck","deck",true);SetXY("deck",0,759);
			for(int i=1;i<=3;i++) SetGet("ramp"+i,"ramp"+"_day",true);
			SetXY("ramp1",26,666);SetXY("ramp2",433,666);SetXY("ramp3",842,666);
			// All four chairs share one position, and exactly one is made visible.
			for(int i=1;i<=4;i++){
				SetGet("chair"+i,"chair"+i,false);
				SetXY("chair"+i,97,666);
			}
			get("chair"+(Rand.nextInt(4)+1)).visible = true;

			SetGet("table","table",false);
			SetXY("table",392,738);
			SetGet("astro_day","astro_day",false);
			SetXY("astro_day",66,0);
			
			if(timeZone.equals("_day")){
				setDay(true);
			}
		}
		
		/**
		 * With vis true it reloads the day images (removeImage(0) then addImage) and restarts the
		 * sea-light chain. In every case it re-randomizes cloud, airplane, yacht and parasail
		 * placement and hides all dolphin layers.
		 */
		private void setDay(boolean vis){
			if(vis){
				get("sky").removeImage(0);get("sky").addImage(R.drawable.sky_day);
				get("sea1").removeImage(0);get("sea1").addImage(R.drawable.sea);
				get("sea2").removeImage(0);get("sea2").addImage(R.drawable.sea);
				get("island").removeImage(0);get("island").addImage(R.drawable.island);
				// The alpha set here for light 0 is reset to 0 by the sea-light loop further down,
				// so the chain starts from a full fade-in.
				SeaLightNow = 0;get("sea_light0").nowAlpha = 200;SeaLightFlag[0] = 1;
				
				get("treeL_day").nowImage = 0;get("treeL_day").visible = vis;
				get("treeL_leaf_day_0").nowImage = 0;get("treeL_leaf_day_0").visible = vis;
				get("treeR_day").nowImage = 0;get("treeR_day").visible = vis;
				get("treeR_leaf_day_0").nowImage = 0;get("treeR_leaf_day_0").visible = vis;
				for(int i=1;i<=7;i++){
					SeaLightFlag[i] = 0;
					get("treeL_leaf_day_"+i).nowImage = 0;get("treeL_leaf_day_"+i).visible = vis;
					get("treeR_leaf_day_"+i).nowImage = 0;get("treeR_leaf_day_"+i).visible = vis;
				}
				
				get("ship").visible = vis;
				if(Rand.nextInt(2)==0) SetXY("ship",DispW,542);
				else SetXY("ship",0,542);
				get("bird0").visible = vis;get("bird1").visible = vis;
				
				get("cotage").removeImage(0);
				get("cotage").addImage(R.drawable.cotage);
			}
			// Clouds restart at X -800..699, with their bottoms between y 311 and 510.
			for(int i=1;i<=7;i++){
				get("cloud_day"+i).nowX = Rand.nextInt(1500)-800;get("cloud_day"+i).nowY = 510 - get("cloud_day"+i).getHeight() - Rand.nextInt(200);get("cloud_day"+i).visible = vis;
			}
			// The airplane starts at the right edge flying left (flag -1) or at -200 flying right
			// (flag 1), at height 300..349.
			if(Rand.nextInt(2)==0){
				SetXY("airplane",DispW,Rand.nextInt(50)+300);get("airplane").nowScaleX = -1;airplaneFlag = -1;
			}
			else{
				SetXY("airplane",-200,Rand.nextInt(50)+300);get("airplane").nowScaleX = 1;airplaneFlag = 1;
			}
			// Yacht position is X 100..923, Y 538..551.
			SetXY("yacht",Rand.nextInt(824)+100,Rand.nextInt(14)+538);
			
			// The parasail group starts at 700 facing left or at 200 facing right, with the
			// direction flag matching nowScaleX.
			if(Rand.nextInt(2)==0){
				get("para1").nowX = 700;
				get("para2").nowX = get("para1").nowX+169;
				get("para3").nowX = get("para1").nowX+34;
				for(int i=1;i<=3;i++) get("para"+i).nowScaleX = -1;
				paraFlag = -1;
			}
			else{
				get("para1").nowX = 200;
				get("para2").nowX = get("para1").nowX-165;
				get("para3").nowX = get("para1").nowX-14;
				for(int i=1;i<=3;i++) get("para"+i).nowScaleX = 1;
				paraFlag = 1;
			}
			get("para1").nowY = Rand.nextInt(10)+595;
			get("para2").nowY = get("para1").nowY-166;
			get("para3").nowY = get("para1").nowY+10;
			
			for(int i=0;i<=7;i++){
				get("sea_light"+i).visible = vis;
				get("sea_light"+i).nowAlpha = 0;
			}
			
			get("airplane").visible = vis;
			get("yacht").visible = vis;
			get("para1").visible = vis;
			get("para2").visible = vis;
			get("para3").visible = vis;
			
			get("dolp").visible = false;
			get("dolp_cover").visible = false;
			get("dolp_cover2").visible = false;
			get("dolp_cover").nowImage = 0;
			get("dolp_cover2").nowImage = 0;
			get("dolp_splash1").visible = false;
			get("dolp_splash2").visible = false;
			
			get("dolp_2").visible = false;
			get("dolp_2_cover").visible = false;
			get("dolp_2_splash1").visible = false;
			
			get("table").visible = vis;
			get("astro_day").visible = vis;
		}
		
		/**
		 * Creates a layer named eName, looks up its drawable by the resource name eRes and sets
		 * its initial visibility.
		 */
		private void SetGet(String eName, String eRes, boolean vis){
			set(eName);
			get(eName).setQuality(2);
			get(eName).addImage(myCommon.getClassMember(R.drawable.class, eRes));
			get(eName).visible = vis;
		}
		private void SetXY(String eName, float x, float y){
			get(eName).nowX = x;
			get(eName).nowY = y;
		}
		/**
		 * Returns the same name that is used for the preference reads and writes in this engine.
		 */
		@Override
		public String prefName() {
			return SHARED_PREFS_NAME;
		}
		/**
		 * Posts the notification while NotifOn is true; its delete intent broadcasts INTENT_ACTION
		 * so that a dismissal is recorded. It then may open the dialog and finally stores "m2day"
		 * as true, which enables the daily repost check in roopAction.
		 */
		@Override
		public void trialFunc() {
			if(NotifOn){
				int icon = R.drawable.icon;
				String appName = getResources().getString(R.string.app_name);
				String title = getResources().getString(R.string.trial_title);
				String message = getResources().getString(R.string.trial_message);
				String url = getResources().getString(R.string.trial_url);
				Intent intent_nf = new Intent(Intent.ACTION_VIEW);
				intent_nf.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent_nf.setData(Uri.parse(url));
				NotificationManager nfM = (NotificationManager) myContext.getSystemService(NOTIFICATION_SERVICE);
				PendingIntent pIntent = PendingIntent.getActivity(myContext, 0, intent_nf, 0);
				Notification nf = new Notification.Builder(myContext).setSmallIcon(icon).setTicker(title).setWhen(System.currentTimeMillis())
						.setContentTitle(appName).setContentText(message).setContentIntent(pIntent).build();
				Intent i = new Intent();
				i.setAction(INTENT_ACTION);
				nf.deleteIntent = PendingIntent.getBroadcast(myContext, 0, i, 0);
			    // Notification id 0 means each repost replaces the previous one.
			    nfM.notify(0, nf);
			}
			
			// Outside preview isAlert is forced true, so the dialog can only launch from preview.
			// If the activity is not found, isAlert stays false and the next call tries again.
			if(isPreview()==false) isAlert = true;
			if(isAlert==false){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClassName(getApplicationContext(), getPackageName()+".FreeVerDialog");
				try{
					startActivity(intent);
					isAlert = true;
				}
				catch (ActivityNotFoundException e) {
				}
			}
			m2day_flag = true;
			SharedPreferences mPref = getSharedPreferences(SHARED_PREFS_NAME, 0);
			SharedPreferences.Editor e = mPref.edit();
			e.putBoolean("m2day", true);
			e.commit();
		}
		
	}	
	
}
