/*
 * Drives one banner built from the Google ads classes in com.google.ads over the
 * JoyBannerAdAdapter life cycle. initBannerAd reads the unit id and timings from
 * JoyPropertyConfig, then builds the AdView either as its own application window or as a container
 * added to the activity's content, hidden, and starts a Timer that reloads the ad every
 * admob_interval ms. Visibility changes run on the UI thread through setShow, and a show asked for
 * before any ad has arrived is remembered and done in onReceiveAd. When the ad opens its full
 * screen the banner hides, and a countdown of admob_Review ms brings it back unless it was closed.
 */
package com.raldalin.unions.bannerads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.raldalin.unions.JoyBannerAdPosition;
import com.raldalin.unions.mix.JoyPropertyConfig;

import java.util.Timer;
import java.util.TimerTask;

public class JoyBannerAdAdmob extends JoyBannerAdAdapter {

    private static final String     TAG                = "JoyBannerAdAdmob";
    private String                  admobId            = null;                                                 //admob ID
    /**
     * Reload period in ms, 300000 by default; the admob_interval setting can only raise it.
     */
    private int                     admob_interval     = 5 * 60 * 1000;                                        //admob 间隔时间
    /**
     * Delay in ms before the banner returns after its ad has opened full screen; the setting can
     * only raise it above 90000.
     */
    private int                     admob_Review       = 90 * 1000;                                            //ADMob 点开后隔ReviewTime毫秒再显示出来
    /**
     * Set at the end of either UI build; showBannerAd does nothing until it is true, and a later
     * rebuild releases the old banner first when it is set.
     */
    private boolean                 m_bInitComplete    = false;

    private Activity                myActivity         = null;
    private WindowManager           windowManager      = null;
    private WindowManager.LayoutParams wmParams = null;

    private boolean                 m_bShow            = false;
    private Timer 					timer				= null;

    /**
     * True once an ad has loaded; until then setShow(true) changes no view and only records the
     * pending show.
     */
    private boolean                 m_bRequestDone     = false;                                                //request状态是否成功
    /**
     * Marks a show asked for before an ad arrived, which onReceiveAd then carries out;
     * releaseBannerAd also sets it so the next initBannerAd rebuilds even with the same point and
     * position.
     */
    private boolean                 m_bHaveShowBanner  = false;                                                //是否展示过

    private RelativeLayout          m_final_Layout     = null;                                                 //最终的layout
    private RelativeLayout          m_layout           = null;                                                 //临时的layout

    private Drawable                m_drawable         = null;
    private AdView                  adView             = null;
    /**
     * True between showBannerAd and closeBannerAd; deferred shows from onReceiveAd and from the
     * review countdown happen only while it holds.
     */
    private boolean                 m_bCanShow         = false;                                                 //是否被closed掉

    JoyBannerAdPosition             m_Position         = JoyBannerAdPosition.POS_LEFT_TOP;                       //banner位置
    /**
     * Together with m_Position, identifies the current banner; a call repeating both is skipped.
     */
    private String                  m_BannerType       = "start";                                               //获取bannner的type

    int                             m_screenWidth      = 0;                                                     //屏幕宽度
    int                             m_screenHeight     = 0;                                                     //屏幕高度
    private boolean                 isOneTime          = false;                                                //是否是第一次加载
    private int                     mNeedShowSprinkele = 0;
    /**
     * What getShowState reports: set when a show is applied on the UI thread, cleared at once by
     * closeBannerAd.
     */
    private boolean                 m_bShow_Now        = false;                                                //当前是否在显示

    private int 					m_admob_close_sizeLevel=2;										//close按钮的大小
    /**
     * Margins in px, from admob_close_hShift and admob_close_vShift, applied only in layout mode.
     */
    private int mHShift=0;
    private int mVShift=0;

    @Override
    public void initBannerAd(Activity act, JoyBannerAdPosition position,String bannerPoint) {
        myActivity = act;
       
        try {
			 // Rebuilds only when the point or position differs from the stored one or the banner
			 // has been released; a first call with "start" and POS_LEFT_TOP matches the defaults
			 // and so builds nothing. A null bannerPoint throws here and is caught below.
			 if(!bannerPoint.trim().equals(m_BannerType)||!position.equals(m_Position)||m_bHaveShowBanner)
			 {
				 // A rebuild replaces the banner, so an earlier one's reloads and views go first.
				 if (m_bInitComplete) {
					 releaseBannerAd();
				 }
				 m_Position = position;
				
                m_BannerType=bannerPoint;
                
                DisplayMetrics metrics = new DisplayMetrics();
                // Screen size in px of the default display, read once per rebuild.
                myActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                m_screenWidth = metrics.widthPixels;
                m_screenHeight = metrics.heightPixels;
                
                admobId = JoyPropertyConfig.getInstance().getDefultConf("admob_id");
                // Without an id the timing and shift settings are not read and the defaults stay,
                // but the UI is still built.
                if (admobId != null && !admobId.trim().equals(""))
                {
                    int tmp=0;
                    
                	String admobInterval = JoyPropertyConfig.getInstance().getDefultConf("admob_interval");
                    if (admobInterval != null && !admobInterval.trim().equals(""))
                    {
                    	// A non-numeric value throws NumberFormatException, which the outer catch
                    	// only prints, so this call builds no UI.
                    	tmp=Integer.parseInt(admobInterval);
                    	// Only values above the current one are taken: "60000" keeps 300000, while
                    	// "600000" makes reloads every 10 minutes.
                    	if (tmp>0&&tmp>admob_interval)
                    		admob_interval=tmp;
                    }
                    String admobReview = JoyPropertyConfig.getInstance().getDefultConf("admob_Review");
                    if (admobReview != null && !admobReview.trim().equals(""))
                    {
                    	tmp=Integer.parseInt(admobReview);
                    	if (tmp>0&&tmp>admob_Review)
                    		admob_Review=tmp;
                    }
                    
                    String admobCloseSizeLevel=JoyPropertyConfig.getInstance().getDefultConf("admob_close_sizelevel");
                    if(admobCloseSizeLevel!=null&&!admobCloseSizeLevel.trim().equals(""))
                    {
                    	m_admob_close_sizeLevel=Integer.parseInt(admobCloseSizeLevel);
                    }
                    
                    String admobcloseHShift=JoyPropertyConfig.getInstance().getDefultConf("admob_close_hShift");
                    if (admobcloseHShift!=null&&!admobcloseHShift.trim().equals("")) {
						mHShift=Integer.parseInt(admobcloseHShift);
					}
                    
                    String admobcloseVShift=JoyPropertyConfig.getInstance().getDefultConf("admob_close_vShift");
                    if (admobcloseVShift!=null&&!admobcloseVShift.trim().equals("")) {
						mVShift=Integer.parseInt(admobcloseVShift);
					}
                   }

                Log.i(TAG, "banner view type:" + defaultBannerViewType);
                
                // Any value other than "window" gives the layout mode.
                if (defaultBannerViewType.equals("window")) {
                    initWindowUi();
                } else {
                    initUi();
                }
            }
		} catch (Exception e) {
			// Failures in the rebuild are only printed; the method returns normally.
			e.printStackTrace();
		}
        
    }

		/**
		 * admob 小窗关闭概率的随机读秒
		 */
		public boolean admobIfClose(String probability)
		{
			int Max=100;
			int Min=1;
	        // Math.random() is in [0, 1), so randn is a whole number from 1 to 100.
	        int randn= Min+ (int)(Math.random()*Max);  
	        
	        Log.i(TAG, "admobIfClose probability = " + probability);
	        Log.i(TAG, "randn probability = " + randn);
	        
	        if (probability!=null&&!probability.trim().equals(""))
			{
				int tmpnumber=Integer.parseInt(probability);
				// False when probability is at least randn: "30" gives false about 30 times in
				// 100, "100" always false, "0" or blank always true; a non-numeric string throws
				// NumberFormatException to the caller.
				if (tmpnumber>=randn)
					return false;
			}
	        
	        return true;
		}
		
    @Override
    public void showBannerAd() {
        Log.i(TAG, "start show banner");
        // Before a build completes the call is ignored and m_bCanShow is left as it was.
        if (m_bInitComplete) {
            Log.i(TAG, "real show banner");
            // Allows the deferred shows in onReceiveAd and in the review countdown.
            m_bCanShow=true;
            setShow(true);
        }
    }
    
    
    
    
    public void RealShow()
    {
    	// Same as setShow(true) but skips the init check and leaves m_bCanShow alone.
    	setShow(true);
    }

    @Override
    public void releaseBannerAd() {
        try {
            // Closing first clears m_bCanShow, so a running review countdown or a later
            // onReceiveAd won't bring the banner back.
            closeBannerAd();
            if (adView != null) {
                mNeedShowSprinkele = 1;
                setShow(false);
                // Forces the next initBannerAd to rebuild even with unchanged point and position.
                m_bHaveShowBanner = true;
                
                // Stops the periodic reloads; timer and adView are both set by the same build.
                timer.cancel();

                if (m_final_Layout != null) {
                    m_final_Layout.removeAllViews();
                }
                // Only the window build sets windowManager; the overlay is removed from the
                // WindowManager, as it has no parent view.
                if (windowManager!=null)
                {
                	windowManager.removeView(m_layout);
                }
                adView.removeAllViewsInLayout();
                // An error in any step is only logged, and the steps after it are not done.
                adView.destroy();
                m_bShow_Now = false;
            }
        } catch (Exception e) {
            Log.i(TAG, e.toString());
        }
    }

    /**
     * show/close
     * 
     * @param show
     */
    public synchronized void setShow(boolean show) {
        // Calls may come from any thread, so each view change is posted to the UI thread and runs
        // after m_bShow has already been set below.
        if (show) {
            myActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        // With no ad loaded yet nothing is shown; the request is kept in
                        // m_bHaveShowBanner for onReceiveAd.
                        if (m_bRequestDone) {
                            m_bShow_Now = true;
                            adView.setVisibility(View.VISIBLE);
                            
                            // Each build creates one of the two containers, hence the null check
                            // on both.
                            if (m_final_Layout != null) {
                                m_final_Layout.setVisibility(View.VISIBLE);
                            }
                            if (m_layout!=null)
                            {
                            	m_layout.setVisibility(View.VISIBLE);
                            }
                            Log.w(TAG, "Show banner complete");
                        } else {
                            m_bHaveShowBanner = true;
                        }
                    }
                }
            });
        } else {
            myActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        // Hides the container as well as adView, undoing each step of the show
                        // branch.
                        m_bShow_Now = false;
                        if (m_layout!=null)
                        	m_layout.setVisibility(View.GONE);
                        
                        if (m_final_Layout != null) m_final_Layout.setVisibility(View.GONE);
                        
                        adView.setVisibility(View.GONE);
                        
                        Log.i(TAG, "Close banner complete");
                    }
                }
            });
        }
        m_bShow = show;
    }

    /**
     * 窗口模式的admob
     */
	private void initWindowUi() {
        Log.i(TAG, "window init");

        // Standard 320x50 dp banner for the configured unit id.
        adView = new AdView(myActivity, AdSize.BANNER, admobId);

        adView.setAdListener(new AdListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Runs after each successful load started by the reload timer.
                m_bRequestDone = true;
                
                Log.i(TAG, m_bCanShow+"");
                
                mNeedShowSprinkele = 1;
                // Carries out a show asked for while no ad was loaded, as long as closeBannerAd
                // hasn't been called since.
                if (m_bHaveShowBanner && m_bCanShow) {
                    showBannerAd();
                    m_bHaveShowBanner = false;
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
            }

            @Override
            public void onPresentScreen(Ad ad) {
                // The ad has opened its full screen; the banner hides and StartReviewTimer brings
                // it back after admob_Review ms.
                setShow(false);
                
                StartReviewTimer();
            }

            @Override
            public void onDismissScreen(Ad ad) {
            }

            @Override
            public void onLeaveApplication(Ad ad) {
            }
        });

        DisplayMetrics dm = new DisplayMetrics();  
        myActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.i(TAG, "Width : " + dm.widthPixels + "Height : " + dm.heightPixels);
        
        int whichPos = 0;
        // Maps the nine positions to window gravity; any other value falls back to top left.
        switch (m_Position) {
        case POS_LEFT_TOP:
            whichPos = Gravity.LEFT | Gravity.TOP;
            break;
        case POS_MID_TOP:
            whichPos = Gravity.CENTER | Gravity.TOP;
            break;
        case POS_RIGHT_TOP:
            whichPos = Gravity.RIGHT | Gravity.TOP;
            break;
        case POS_LEFT_MID:
            whichPos = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            break;
        case POS_MID_MID:
            whichPos = Gravity.CENTER;
            break;
        case POS_MID_RIGHT:
            whichPos = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            break;
        case POS_LEFT_BOTTOM:
            whichPos = Gravity.LEFT | Gravity.BOTTOM;
            break;
        case POS_MID_BOTTOM:
            whichPos = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            break;
        case POS_RIGHT_BOTTOM:
            whichPos = Gravity.RIGHT | Gravity.BOTTOM;
            break;
        default:
            whichPos = Gravity.LEFT | Gravity.TOP;
            break;
        }

        windowManager = (WindowManager) myActivity.getSystemService(Context.WINDOW_SERVICE);
        
        wmParams = new WindowManager.LayoutParams();  
        // An application window over the activity; not focusable, so key input and focus stay with
        // the activity, and RGBA_8888 lets uncovered pixels stay transparent.
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.format = PixelFormat.RGBA_8888;  
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        
        int tmpBannerWidth = m_screenWidth > m_screenHeight ? m_screenHeight : m_screenWidth;
        if (tmpBannerWidth >= 640 && tmpBannerWidth <= 720) {
            tmpBannerWidth = 640;
         }
        if (tmpBannerWidth > 720 && tmpBannerWidth <= 740) {
             tmpBannerWidth = 430;
          }
         if (tmpBannerWidth > 740 && tmpBannerWidth < 1080) {
             tmpBannerWidth = 320;
          }
         if (tmpBannerWidth >= 1080) {
             tmpBannerWidth = 960;
         }
         float scale = myActivity.getResources().getDisplayMetrics().density;  
         //dip 转px  
         Log.i(TAG, "density " + scale);
         // 320x50 dp converted to px with the display density: at density 2.0 both the ad and the
         // window are 640x100 px.
         FrameLayout.LayoutParams tmpLayoutParam = new FrameLayout.LayoutParams((int) (320 * scale), (int) (50 * scale));
         wmParams.width = (int) (320 * scale);
         wmParams.height = (int) (50 * scale);
         
         //关闭按钮的样式
         RelativeLayout.LayoutParams rl_btnCloseParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         
         Display display = myActivity.getWindowManager().getDefaultDisplay();
            
         int btn_width=0;
         int btn_height=0;
         int btn_right=display.getWidth();
         boolean isHorizontal=false;
         
         Log.i(TAG, "Window Width : " + display.getWidth() + "Height : " + display.getHeight());
         
         int ori = myActivity.getResources().getConfiguration().orientation; //获取屏幕方向
    		if (ori == Configuration.ORIENTATION_LANDSCAPE)
    			 isHorizontal=true;
 		  	
  		  	//宽屏状态下
  		  	if(isHorizontal)
  		  	{
  		  	  int tmpWidth= display.getWidth();
  		  	  int tmpHeight= display.getHeight();
  		  	  
  		  	  if ((whichPos&Gravity.LEFT)!=0)
  		  	  {
  		  	   btn_right=tmpHeight-btn_width;
  		  	  }
  		  	  else
  		  	  {
  		  	   if ((whichPos&Gravity.CENTER_HORIZONTAL)!=0)
  		  	   {
  		  	    btn_right=tmpWidth/2+tmpHeight/2-btn_width;
  		  	   }
  		  	   else
  		  	   {
  		  	    btn_right=tmpWidth-btn_width;
  		  	   }
  		  	  }
  		  	  

  		  	  //设置距离宽高
  		  	  rl_btnCloseParams.leftMargin=btn_right;
  		  	 }
  		  	//竖屏状态下 
  		  	else
  		  	{
  		  	 rl_btnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
  		  	 rl_btnCloseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
  		  	}

         // m_layout is the view placed in the window; the gravity set below positions the window
         // on screen.
         m_layout = new RelativeLayout(myActivity);
         m_layout.removeAllViewsInLayout();
         m_layout.addView(adView, tmpLayoutParam);
         wmParams.gravity = whichPos;
         
         // The window is attached at once, while adView stays hidden until a loaded ad is shown.
         windowManager.addView(m_layout, wmParams);
         
         m_bInitComplete = true;
         timer = new Timer();
         // First load after 1 s, then every admob_interval ms on the Timer's own thread.
         timer.schedule(new RequestTask(), 1000L, admob_interval);
         adView.setVisibility(View.GONE);

    }

    /**
     * 布局模式的admob
     */
    private void initUi() {
        Log.i(TAG, "layout init");

        adView = new AdView(myActivity, AdSize.BANNER, admobId);

        adView.setAdListener(new AdListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Log.i(TAG, "request success");
                
                m_bRequestDone = true;
                mNeedShowSprinkele = 1;
                
                Log.i(TAG, m_bHaveShowBanner + "" + m_bCanShow);
                
                if (m_bHaveShowBanner && m_bCanShow) {
                    // Marks the state at once, before the posted show has run.
                    m_bShow_Now = true;
                    showBannerAd();
                    m_bHaveShowBanner = false;
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
            }

            @Override
            public void onPresentScreen(Ad ad) {
                setShow(false);
                
                StartReviewTimer();
            }

            @Override
            public void onDismissScreen(Ad ad) {
            }

            @Override
            public void onLeaveApplication(Ad ad) {
            }
        });

        int tmpBannerWidth = m_screenWidth > m_screenHeight ? m_screenHeight : m_screenWidth;
        if (tmpBannerWidth >= 552&&tmpBannerWidth<640) {
             tmpBannerWidth = 320;
        }
        if (tmpBannerWidth >= 640 && tmpBannerWidth <= 720) {
             tmpBannerWidth = 640;
        }
        if (tmpBannerWidth > 720 && tmpBannerWidth <= 740) {
             tmpBannerWidth = 430;
        }
        if (tmpBannerWidth > 740 && tmpBannerWidth < 1080) {
             tmpBannerWidth = 320;
        }
        if (tmpBannerWidth >= 1080) {
             tmpBannerWidth = 960;
        }
        float scale = myActivity.getResources().getDisplayMetrics().density;  
        //dip 转px  
        Log.i(TAG, "density " + scale);
        // 320x50 dp in px, used both for adView inside its container and for the container in the
        // activity, e.g. 480x75 px at density 1.5.
        FrameLayout.LayoutParams tmpLayoutParam = new FrameLayout.LayoutParams((int) (320 * scale), (int) (50 * scale));
        FrameLayout.LayoutParams finalLayoutParam = new FrameLayout.LayoutParams((int) (320 * scale), (int) (50 * scale));

        Log.i(TAG, "tmpBannerWidth " + tmpBannerWidth);
        
        Log.i(TAG, "mScreenWidth " + m_screenWidth);
        Log.i(TAG, "mScreenHeight " + m_screenHeight);

        //平面模式
        switch (m_Position) {
        // Gravity places the container in the activity's content, and the shifts go on the margin
        // at the anchored edge, left or right and top or bottom, so POS_RIGHT_TOP with mHShift 20
        // sits 20 px in from the right edge.
        case POS_LEFT_TOP:
            finalLayoutParam.gravity = Gravity.LEFT | Gravity.TOP;
            finalLayoutParam.leftMargin=mHShift;
            finalLayoutParam.topMargin=mVShift;
            break;
        case POS_MID_TOP:
            finalLayoutParam.gravity = Gravity.CENTER | Gravity.TOP;
            finalLayoutParam.leftMargin=mHShift;
            finalLayoutParam.topMargin=mVShift;
            break;
        case POS_RIGHT_TOP:
            finalLayoutParam.gravity = Gravity.RIGHT | Gravity.TOP;
            finalLayoutParam.rightMargin=mHShift;
            finalLayoutParam.topMargin=mVShift;
            break;
        case POS_LEFT_MID:
            finalLayoutParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            finalLayoutParam.leftMargin=mHShift;
            finalLayoutParam.topMargin=mVShift;
            break;
        case POS_MID_MID:
            finalLayoutParam.gravity = Gravity.CENTER;
            finalLayoutParam.leftMargin=mHShift;
            finalLayoutParam.topMargin=mVShift;
            break;
        case POS_MID_RIGHT:
            finalLayoutParam.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            finalLayoutParam.rightMargin=mHShift;
            finalLayoutParam.topMargin=mVShift;
            break;
        case POS_LEFT_BOTTOM:
            finalLayoutParam.gravity = Gravity.LEFT | Gravity.BOTTOM;
            finalLayoutParam.leftMargin=mHShift;
            finalLayoutParam.bottomMargin=mVShift;
            break;
        case POS_MID_BOTTOM:
            finalLayoutParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            finalLayoutParam.leftMargin=mHShift;
            finalLayoutParam.bottomMargin=mVShift;
            break;
        case POS_RIGHT_BOTTOM:
            finalLayoutParam.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            finalLayoutParam.rightMargin=mHShift;
            finalLayoutParam.bottomMargin=mVShift;
            break;
        default:
            finalLayoutParam.gravity = Gravity.LEFT | Gravity.TOP;
            finalLayoutParam.rightMargin=mHShift;
            finalLayoutParam.bottomMargin=mVShift;
            break;
        }
        
        // Container holding adView, added over the activity's existing content and hidden until
        // shown.
        m_final_Layout = new RelativeLayout(myActivity);
        m_final_Layout.removeAllViewsInLayout();
        m_final_Layout.addView(adView, tmpLayoutParam);
        
        Log.i(TAG, myActivity.toString());
        
        // addContentView keeps the current content and stacks this container on top of it.
        myActivity.addContentView(m_final_Layout, finalLayoutParam);
        
        m_bInitComplete = true;
        timer = new Timer();
        // Same reload schedule as window mode: after 1 s, then every admob_interval ms.
        timer.schedule(new RequestTask(), 1000L, admob_interval);
        m_final_Layout.setVisibility(View.GONE);
        Log.i(TAG, "init end");

    }
    
    
    /**
     * Runs on the Timer thread, so request() only posts the load to the UI thread.
     */
    public class RequestTask extends TimerTask {		
			@Override
			public void run() {
				request();
			}    	
		}
       
    /**
	 * admob的重新展示时间到了
	 */
	public void StartReviewTimer()
	{
		// Counts down admob_Review ms, 90 s by default; ticks do nothing, so only onFinish
		// matters.
		new CountDownTimer(admob_Review,1000)
		{
			@Override
			public void onFinish() {
				// If the banner was closed in the meantime it stays hidden.
				if(m_bCanShow)
				{
					setShow(true);
					RealShow();
				}
			}

			@Override
			public void onTick(long millisUntilFinished) {
			}
			
		}.start();
	}

    private void request(){
        // Skipped while no AdView has been built.
        if(adView!= null){
            myActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "request");

                    // A new AdRequest per load; success reaches onReceiveAd in the listener set at
                    // build time.
                    adView.loadAd(new AdRequest());
                }
            });
        }
    }

    @Override
    public void closeBannerAd() {
        Log.i(TAG, "close banner");
        // Clearing m_bCanShow stops deferred shows and the review countdown from reshowing the
        // banner.
        m_bCanShow = false;
        setShow(false);
        // Cleared here at once, not only by the posted hide, so getShowState reports the close
        // right away.
        m_bShow_Now = false;
    }

    @Override
    public boolean getShowState() {
        // May still be false just after showBannerAd, until the posted show has run on the UI
        // thread.
        return m_bShow_Now;
    }

}
