/*
 * Plays a five-page video walkthrough inside a full-screen dialog. onCreate reads its texts from
 * the launching intent, sizes overlays from the device dimensions, starts the video and begins a
 * chain of delayed callbacks that advance the pages. Each page change moves a ViewFlipper, fades
 * paired text and overlay views, seeks the video to a fixed offset and loads a page-specific URL
 * into the shared plugin web view. currentPage selects what the play and skip buttons do.
 * autoAdvanceBlocked, dialogDismissed and the pause guards decide whether pending timer callbacks
 * still act. The static methods use static views and the activity reference, so they work only
 * after onCreate has set them.
 */
package com.renvetro.mobile.pt3;

import app.billing.SwipeGestureListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.util.Locale;

import app.bootstrap.ActivityHooks;
import app.device2.PreferenceUtils;
import kdkj.strings.StringIndexer;

/**
 * All visible UI lives in the dialog built in onCreate, and dismissing that dialog finishes the
 * activity.
 */
public class SnapshotSlide  extends Activity {

	/**
	 * Both typefaces are created from the same asset path in onCreate, so the bold and regular
	 * fonts render alike.
	 */
	Typeface regularFont, boldFont;
	ViewFlipper pageFlipper ;
	/**
	 * This handler is static and shared by every instance. Auto-advance and popup-timeout
	 * runnables posted here are never removed; flags checked at run time are what turn them into
	 * no-ops.
	 */
	static final Handler uiHandler = new Handler();
	Animation fadeInAnimation, fadeOutAnimation;
	/**
	 * Playback position in milliseconds, saved in onPause and restored in onResume.
	 */
	static int savedVideoPosition;  
	/**
	 * The full-screen dialog that holds every view. It is static so the static dismissDialog can
	 * reach it, and dismissDialog sets it to null.
	 */
	static Dialog dialog ;
	ImageButton soundButton  ;
	String headline , subheadline , bodyText ,footerText ;
	Button actionButton;
	String nextLabel, actionLabel , skipLabel ;
	String altBody , altTitle , altExtra , altFooter ;
	View pageOneView , pageTwoView , pageThreeView , pageFourView , pageFiveView ;
	/**
	 * currentPage runs from 1 to 5 as pages change. highlightIndex is the insertion point computed
	 * from headline in onCreate.
	 */
	int currentPage  = 1 , highlightIndex ;
	/**
	 * Manual navigation sets autoAdvanceBlocked so the next scheduled auto-advance does nothing.
	 * hasVariant is set when the variant key matches, and it picks the help texts and URLs.
	 */
	boolean autoAdvanceBlocked = false , hasVariant ;
	/**
	 * Delays are in milliseconds and line up with the video seek offsets: page 1 starts at 0, page
	 * 2 at 8140, page 3 at 8140+6000=14140, page 4 at 14140+7940=22080 and page 5 at
	 * 22080+6000=28080.
	 */
	long firstPageDelay = 8140 , pageTwoDelay = 6000 ,  pageThreeDelay = 7940 , pageFourDelay = 6000 , animationDuration = 650 ;
	/**
	 * A delayed pause callback does nothing while its guard is true. advanceToPageThree and
	 * stepBackToPageThree check pauseGuardTwo, advanceToPageFourSeek and advanceToPageTwoSeek
	 * check pauseGuardOne, and advanceToPageFour checks pauseGuardThree.
	 */
	boolean pauseGuardTwo = false, pauseGuardOne = false , pauseGuardThree = false  ; 
	/**
	 * True from onCreate until the dialog is dismissed.
	 */
	public static boolean activityActive = false ;
	String variantKey, variantTitle, variantBody, variantFooter ;
	StateListDrawable soundDrawable , playDrawable ;
	ImageButton playButton ;
	RelativeLayout controlsPanel ;  
	TextView textPageOne, textPageTwo, textPageThree, textPageFour  ;
	/**
	 * Needed by showSnapshotPopup to run its work on this activity's UI thread.
	 */
	static Activity currentActivity = null;
	RelativeLayout helpRoot, helpPanel , bottomBar , navPanel, choiceOneTouch , choiceTwoTouch, choiceThreeTouch , choiceFourTouch , choiceFiveTouch ;
	TextView helpTitle, helpBodyOne, helpCloseLabel, helpConfirmLabel ;
	/**
	 * Static so the static showSnapshotPopup can fill them; they are assigned only in onCreate.
	 */
	static TextView popupTitle, popupBodyOne, popupConfirmButton , popupCancelButton ;
	static RelativeLayout popupContainer , popupOuterPanel ; 
	Button helpButton , skipButton ;
	/**
	 * True when a delayed callback paused the video at the end of a segment. The next forward move
	 * then plays on from that point instead of seeking, because the position is already at the
	 * next segment's start.
	 */
	boolean videoPausedByTimer = false ; 
	/**
	 * Checked by every delayed pause and auto-advance callback so none of them touch the video
	 * after dismissal.
	 */
	static boolean dialogDismissed = false ;
	VideoView videoView ;
	/**
	 * True while the popup is shown and unanswered. scheduleDismiss acts only if it is still true
	 * when its delay ends.
	 */
	static boolean popupPending = false ; 
	Uri videoUri;
  	RelativeLayout.LayoutParams videoParams ,  navParams, bottomBarParams  , helpRootParams , helpCloseParams, helpConfirmParams, popupOuterParams , popupConfirmParams , popupCancelParams , actionParams ;
  	/**
  	 * While true, the sound, action and help buttons ignore taps. loadUrlAndLock sets it and
  	 * dismissDialog clears it.
  	 */
  	static boolean urlLocked = false;
  	 
	/**
	 * The delayed callback in stepBackToPageOne pauses only while this is false.
	 */
	static boolean pageTwoSkipped = false ;
	/**
	 * The delayed callback in stepBackToPageTwo pauses only while this is false.
	 */
	static boolean pageThreeSkipped = false ;
	/**
	 * Lets onResume tell the first resume after onCreate apart from a return from onPause.
	 */
	static boolean resumedOnce = false;
	
	
	
	/**
	 * Static teardown used by the popup confirm path and the popup timeout. It dismisses before
	 * clearing the reference, resets the flags, and clears urlLocked so a new session starts
	 * unlocked. The dismiss listener set in onCreate also finishes the activity.
	 */
	public static void dismissDialog() 
	{
		dialog.dismiss();
		dialog = null ;
		dialogDismissed = true ;
		  activityActive = false ;
		  urlLocked = false;
	}
	
    /**
     * Clears popupPending first, so a scheduleDismiss timeout still pending afterwards will not
     * navigate again. A final navigation goes through loadUrlAndLock, which also locks the
     * buttons; a non-final one only loads the URL.
     */
    public static void navigateTo(final String url, boolean isFinal)
    {
    	popupPending = false ;
    	if (isFinal) { 
    		loadUrlAndLock(url); 
    		} else { 
    			SnapshotSlidePlugin.pluginWebView.loadUrl(url);
    		} 
    }   
    
        
    /**
     * Enters from one parent width to the left (-1.0) and ends in place; only the x axis moves.
     */
    private Animation slideInFromLeft() 
    {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(animationDuration);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Mirror of slideInFromLeft, entering from one parent width to the right. showNextPageReverse
     * pairs it with slideOutToLeft.
     */
    private Animation slideInFromRight() 
    {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(animationDuration);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Moves the outgoing page a full parent width to the left over animationDuration (650 ms).
     */
    private Animation slideOutToLeft() 
    {
    	Animation animation = new TranslateAnimation(
    			  Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                  Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);  
        animation.setDuration(animationDuration);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Moves the outgoing page a full parent width to the right. showNextPage and showPreviousPage
     * pair it with slideInFromLeft.
     */
    private Animation slideOutToRight() 
    {
    	 Animation animation = new TranslateAnimation(
         		 Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
         		 Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
         animation.setDuration(animationDuration);
         animation.setInterpolator(new AccelerateInterpolator()); 
         return animation;
    }

    // Closes the player if the popup is still unanswered when the time runs out
    public static void scheduleDismiss(int dismissTime) 
    {
        // dismissTime is in milliseconds; showSnapshotPopup passes seconds times 1000, so 10
        // becomes 10000 ms. The runnable is not cancelled when the popup is answered, so
        // popupPending is what stops it then.
        uiHandler.postDelayed(new Runnable() 
        {	
            @Override
            public void run() 
            {
            
            	if (popupPending)
            	{
                navigateTo(StringIndexer._getString("1851"), true );  
                dismissDialog();
            	} 
            
            }
        }, dismissTime);
    } 
   
    /**
     * Sets the lock after loading. The sound, action and help handlers stay inert until
     * dismissDialog clears it.
     */
    public static void loadUrlAndLock(final String url )
    {
    	 SnapshotSlidePlugin.pluginWebView.loadUrl(url);
    	 urlLocked = true ; 
    	
    } 
    
    @Override
    public void onBackPressed()
    {
      // Loads the fixed URL and locks the buttons before the default back handling runs.
      loadUrlAndLock(StringIndexer._getString("1914"));    
      super.onBackPressed();
    }
    
    /**
     * Static entry point for showing the popup. It hops onto currentActivity's UI thread, so it
     * needs onCreate to have set currentActivity and the popup views. All four texts are parsed as
     * HTML.
     */
    @SuppressLint("ClickableViewAccessibility")
	public static void showSnapshotPopup(final String titleText, final String bodyText1,  final String cancelText,  final String confirmText, final int dismissTime ) 
    {       
    	
        currentActivity.runOnUiThread(new Runnable() 
        {
            @Override
            public void run() 
            { 
            	// Converts seconds to milliseconds for the auto-close timer, so dismissTime 15
            	// closes the player after 15000 ms unless the popup is answered first.
            	scheduleDismiss(dismissTime * 1000);
            	popupPending = true ; 
            	           	
            	SnapshotSlidePlugin.pluginWebView.loadUrl(StringIndexer._getString("1714"));
                popupTitle.setText(Html.fromHtml(titleText));
                popupBodyOne.setText(Html.fromHtml(bodyText1 ));
                popupConfirmButton.setText(Html.fromHtml(confirmText ));
                popupCancelButton.setText(Html.fromHtml(cancelText ));
            	 popupContainer.setVisibility(View.VISIBLE);
             	 // Returning true consumes every touch on the container, so views behind the popup
             	 // get none while it is shown. The confirm and cancel handlers swap in a listener
             	 // that returns false.
             	 popupContainer.setOnTouchListener(new View.OnTouchListener() 
                 {
                     @Override
                     public boolean onTouch(View v, MotionEvent event) {
                         
                         return true;
                     }
                 });
            } 
        });
    }
    
    
    
    /**
     * Fades out the first text and overlay and fades in the second. Visibility is set right after
     * each animation starts, so the end state holds once the animation finishes. The same two
     * Animation objects are shared by every view.
     */
    public void swapPairA(final TextView hideTv, final TextView showTv, final View hideView, final View showView )
    {
    	hideTv.startAnimation(fadeOutAnimation);
        hideTv.setVisibility(View.INVISIBLE); 
        
        showTv.startAnimation(fadeInAnimation);
        showTv.setVisibility(View.VISIBLE);   
    
        hideView.startAnimation(fadeOutAnimation);
        hideView.setVisibility(View.INVISIBLE);
        
        showView.startAnimation(fadeInAnimation);
        showView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Reverse of showStateTwo: shows the page text and the lower overlay, hides the controls panel
     * and the upper overlay, and shows the first two buttons while hiding the third. Callers pass
     * skip, play and sound in that order.
     */
    public void showStateOne(final TextView tv , final RelativeLayout panel , final View pageLow , final View pageHi , final Button bbb , final ImageButton ppp,  final ImageButton sss)
    {
    	tv.startAnimation(fadeInAnimation);
    	tv.setVisibility(View.VISIBLE);
    	
    	panel.startAnimation(fadeOutAnimation);
    	panel.setVisibility(View.INVISIBLE);
    	
    	pageLow.startAnimation(fadeInAnimation);
    	pageLow.setVisibility(View.VISIBLE);   
	
    	pageHi.startAnimation(fadeOutAnimation);
    	pageHi.setVisibility(View.INVISIBLE);  

    	bbb.setVisibility(View.VISIBLE);
    	ppp.setVisibility(View.VISIBLE);
    	sss.setVisibility(View.INVISIBLE);
    } 

    /**
     * Builds the final-page state. It hides the page text and lower overlay, shows the controls
     * panel and the page-five overlay, and leaves only the sound button visible among the three.
     */
    public void showStateTwo(final TextView tv , final RelativeLayout panel , final View pageLow , final View pageHi , final Button bbb , final ImageButton ppp , final ImageButton sss)
    {
    	tv.startAnimation(fadeOutAnimation);
    	tv.setVisibility(View.INVISIBLE);
    	
    	panel.startAnimation(fadeInAnimation);
    	panel.setVisibility(View.VISIBLE);
    	
    	pageLow.startAnimation(fadeOutAnimation);
    	pageLow.setVisibility(View.INVISIBLE);
    	
    	pageHi.startAnimation(fadeInAnimation);
    	pageHi.setVisibility(View.VISIBLE);     

    	bbb.setVisibility(View.INVISIBLE);
    	ppp.setVisibility(View.INVISIBLE);
    	sss.setVisibility(View.VISIBLE);
    	
    } 
 
    
   @Override
   @SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedInstanceState) 
	{
	  // The hooks receive the call before the framework's own onCreate.
	  ActivityHooks.onCreate(this, savedInstanceState);
	  super.onCreate(savedInstanceState);
	  
	  // These flags are static and keep values from any earlier instance, so each new session
	  // resets them before anything reads them.
	  activityActive = true ;
	  dialogDismissed = false ;
	  resumedOnce = false ;
	  currentActivity = this;
	  // -1 for both sizes is MATCH_PARENT, so the dialog fills the screen.
	  dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
	  dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  dialog.getWindow().setLayout(-1, -1);
	  dialog.setCancelable(true);
	  
	  // Any dismissal, from back on the cancelable dialog or from dismissDialog, marks the session
	  // over and finishes the activity.
	  dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(final DialogInterface dialog) {
			
				dialogDismissed = true ;
				activityActive = false ;
				SnapshotSlide.this.finish();
			}
		});

	  // The content view must be set before any dialog.findViewById call below.
	  dialog.setContentView(R.layout.video_player);
	  
	  String fontPath = StringIndexer._getString("1915");
	  regularFont = Typeface.createFromAsset( getAssets(), fontPath); 
		boldFont = Typeface.createFromAsset(getAssets(), fontPath);
		
		 // The extras are read by looked-up keys. headline and variantKey are dereferenced later,
		 // so the intent must supply both.
		 headline = getIntent().getStringExtra(StringIndexer._getString("1916"));
	     subheadline = getIntent().getStringExtra(StringIndexer._getString("1917"));
	     bodyText = getIntent().getStringExtra(StringIndexer._getString("1918"));
	     footerText = getIntent().getStringExtra(StringIndexer._getString("1919"));
	     nextLabel = getIntent().getStringExtra(StringIndexer._getString("1920"));
	     actionLabel = getIntent().getStringExtra(StringIndexer._getString("1921"));
	     skipLabel = getIntent().getStringExtra(StringIndexer._getString("1922"));
    
	    
	  variantKey = getIntent().getStringExtra(StringIndexer._getString("1923"));
      variantTitle = getIntent().getStringExtra(StringIndexer._getString("1924"));
      variantBody = getIntent().getStringExtra(StringIndexer._getString("1925"));
      variantFooter = getIntent().getStringExtra(StringIndexer._getString("1926"));
   
      altTitle = getIntent().getStringExtra(StringIndexer._getString("1927"));
      altBody = getIntent().getStringExtra(StringIndexer._getString("1928"));
      altExtra = getIntent().getStringExtra(StringIndexer._getString("1929"));
      altFooter = getIntent().getStringExtra(StringIndexer._getString("1930"));
     
	  
      // hasVariant stays false unless the key matches ignoring case.
      if (variantKey.equalsIgnoreCase(StringIndexer._getString("1931")))
      {
	     hasVariant = true;  
      } 
      
	  fadeInAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
	  fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
	  
	  videoView = ((VideoView) dialog.findViewById(R.id.videoView1)); 
	  // The video is sized to the full device width and height and centered.
	  videoParams = new RelativeLayout.LayoutParams(GMPAppUtils.getDeviceWidth(getApplicationContext()), GMPAppUtils.getDeviceHeight(getApplicationContext()));
	  videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	  videoView.setLayoutParams(videoParams);
	  

	  // The language comes from the stored preference when the key exists, otherwise from the
	  // system locale. fallbackText is also reused as the help title when there is no variant.
	  SharedPreferences defaultLangPrefs = getSharedPreferences(StringIndexer._getString("1932"),Context.MODE_PRIVATE);
	  String fallbackText = StringIndexer._getString("1933");
	  String lang = "";
	  if (defaultLangPrefs.contains(GMPAppUtils.defaultLocale)) 
	  {
	  lang = PreferenceUtils.getString(defaultLangPrefs, GMPAppUtils.defaultLocale, fallbackText);
		} else 
		  		{
		  			lang = Locale.getDefault().getLanguage();
		  		}
	    
		videoView.setVideoURI(videoUri);
	    
	    pageOneView = dialog.findViewById(R.id.general_Page_Overlay_01);
	    pageTwoView = dialog.findViewById(R.id.general_Page_Overlay_02);
	    pageThreeView = dialog.findViewById(R.id.general_Page_Overlay_03);
	    pageFourView = dialog.findViewById(R.id.general_Page_Overlay_04);
	    pageFiveView = dialog.findViewById(R.id.general_Page_Overlay_05);
	    
	  	textPageOne = (TextView)dialog.findViewById(R.id.general_Text_1);
	  	textPageTwo = (TextView)dialog.findViewById(R.id.general_Text_2);
	  	textPageThree = (TextView)dialog.findViewById(R.id.general_Text_3);
	  	textPageFour = (TextView)dialog.findViewById(R.id.general_Text_4);
	  	
	  	helpPanel = (RelativeLayout)dialog.findViewById(R.id.pop_Up_Help_Panel);
	  	helpRoot = (RelativeLayout)dialog.findViewById(R.id.pop_Up_Help_Root);
	  	helpTitle = (TextView)dialog.findViewById(R.id.pop_Up_Help_Title);
	  	helpBodyOne = (TextView)dialog.findViewById(R.id.pop_Up_Help_Body_01);
	  	helpCloseLabel = (TextView)dialog.findViewById(R.id.pop_Up_Help_Button_1);
	  	helpConfirmLabel = (TextView)dialog.findViewById(R.id.pop_Up_Help_Button_2);

	  	popupContainer = (RelativeLayout)dialog.findViewById(R.id.pop_Up_01_Panel);
	  	popupOuterPanel = (RelativeLayout)dialog.findViewById(R.id.pop_Up_01_Root);
	  	popupTitle = (TextView)dialog.findViewById(R.id.pop_Up_01_Title);
	  	popupBodyOne = (TextView)dialog.findViewById(R.id.pop_Up_01_Body_01);
	  	popupConfirmButton = (TextView)dialog.findViewById(R.id.pop_Up_01_Button_2);
	  	popupCancelButton = (TextView)dialog.findViewById(R.id.pop_Up_01_Button_1);
	    // The variant case fills the help panel from the variant texts plus altTitle. Otherwise it
	    // uses the alt texts, and the title is hidden further down.
	    if (hasVariant)
	    { 
	    	helpTitle.setText(Html.fromHtml(variantTitle));
	    	helpBodyOne.setText(Html.fromHtml(variantBody));
	    	helpCloseLabel.setText(Html.fromHtml(altTitle));
	    	helpConfirmLabel.setText(Html.fromHtml(variantFooter));	   
	    } 
	    
	    else
		{
	    	 helpTitle.setText(fallbackText);
	    	 helpBodyOne.setText(Html.fromHtml(altBody));
	    	 helpCloseLabel.setText(Html.fromHtml(altFooter));
	    	 helpConfirmLabel.setText(Html.fromHtml(altExtra));	
		}
	    
	    
	    
	    // Inserts just past the first character of the marker: a marker found at index 4 gives 5.
	    // If the marker is absent, indexOf returns -1 and the insert goes at 0.
	    highlightIndex = headline.indexOf(StringIndexer._getString("1934")) + 1;
	    StringBuilder cbpp = new StringBuilder(headline);
	    // A replace with equal start and end deletes nothing, so this is a pure insert.
	    cbpp.replace(highlightIndex, highlightIndex, StringIndexer._getString("1935"));  
	    
	    textPageOne.setTypeface(regularFont);
	    textPageOne.setText(Html.fromHtml( cbpp.toString() ));
	    
	    textPageTwo.setTypeface(regularFont);
	    textPageTwo.setText(Html.fromHtml( subheadline  )); 
		
	    textPageThree.setTypeface(regularFont);
	    textPageThree.setText(Html.fromHtml( bodyText  ));

	    textPageFour.setTypeface(regularFont);
	    textPageFour.setText(Html.fromHtml( footerText ));
	    

	 	soundButton = (ImageButton) dialog.findViewById(R.id.general_Sound);
	 	controlsPanel = (RelativeLayout)dialog.findViewById(R.id.general_Button_Panel);
	    
	    actionButton = (Button) dialog.findViewById(R.id.general_Button_Control_1);
	    skipButton = (Button) dialog.findViewById(R.id.general_Button_Control_Bottom);
	    helpButton = (Button) dialog.findViewById(R.id.devHelp_nav);
		 
	    
	    actionButton.setTypeface(boldFont); 
	    actionButton.setText(Html.fromHtml(actionLabel));
	    
	    skipButton.setTypeface(boldFont); 
	    skipButton.setText(Html.fromHtml(nextLabel));
	    
	    helpButton.setTypeface(boldFont); 
	    helpButton.setText(Html.fromHtml(skipLabel));
	   

	    playButton = (ImageButton) dialog.findViewById(R.id.general_Play_Button);
	    

	    // StateListDrawable uses the first matching state. The empty state array matches
	    // everything, so it must be added last, after pressed and focused.
	    playDrawable = new StateListDrawable(); 
		playDrawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.button_play1));
		playDrawable.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(R.drawable.button_play1));
		playDrawable.addState(new int[0], getResources().getDrawable(R.drawable.button_play0));
		playButton.setImageDrawable(playDrawable);
		
		soundDrawable = new StateListDrawable();
		soundDrawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.button_mute1));
		soundDrawable.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(R.drawable.button_mute1));
		soundDrawable.addState(new int[0], getResources().getDrawable(R.drawable.button_mute0));
		soundButton.setImageDrawable(soundDrawable); 
	  

		// OR-ing keeps the existing paint flags and adds underlining.
		skipButton.setPaintFlags(skipButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
		helpButton.setPaintFlags(helpButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
		 
		// Width and height are percentages of the device; on a 1080x1920 screen this gives
		// 1080*86/100=928 by 1920*11/100=211. Multiplying before dividing keeps integer math from
		// truncating the percentage to zero.
		actionParams = new RelativeLayout.LayoutParams( GMPAppUtils.getDeviceWidth(getApplicationContext()) * 86/100,  GMPAppUtils.getDeviceHeight(getApplicationContext()) * 11/100);
		actionParams.addRule(RelativeLayout.CENTER_HORIZONTAL); 
		actionButton.setLayoutParams(actionParams);
	    
		textPageOne.startAnimation(fadeInAnimation);
        textPageOne.setVisibility(View.VISIBLE);
        // Starts the auto-advance chain, moving to page 2 after 8140 ms unless the user navigates
        // first. pageFlipper is assigned a few lines later but before the delayed runnable runs.
        scheduleAutoAdvance(firstPageDelay);
		
        pageOneView.startAnimation(fadeInAnimation);
        pageOneView.setVisibility(View.VISIBLE);  

        pageFlipper = (ViewFlipper) dialog.findViewById(R.id.pageFlipper);


	    navPanel = (RelativeLayout) dialog.findViewById(R.id.choice_Panel_Root);
		// The navigation panel spans the full width and 29% of the height, placed above the
		// separator.
		navParams = new RelativeLayout.LayoutParams( GMPAppUtils.getDeviceWidth(getApplicationContext()), GMPAppUtils.getDeviceHeight(getApplicationContext()) * 29/100);
		navParams.addRule( RelativeLayout.ABOVE, R.id.separator); 
		navPanel.setLayoutParams(navParams);
		
		bottomBar = (RelativeLayout) dialog.findViewById(R.id.bottomBar);
		bottomBarParams = new  RelativeLayout.LayoutParams( GMPAppUtils.getDeviceWidth(getApplicationContext()), GMPAppUtils.getDeviceHeight(getApplicationContext()) * 8/100);
		bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
		bottomBar.setLayoutParams(bottomBarParams);
		
		// The help box is 86% wide, and its two buttons are 43% each, so together they fill that
		// width under the divider, one left and one right.
		helpRootParams = new  RelativeLayout.LayoutParams( GMPAppUtils.getDeviceWidth(getApplicationContext()) * 86/100, RelativeLayout.LayoutParams.WRAP_CONTENT);
		helpRootParams.addRule( RelativeLayout.CENTER_IN_PARENT) ; 
		helpRoot.setLayoutParams(helpRootParams);
		
		
		helpCloseParams = new   RelativeLayout.LayoutParams( GMPAppUtils.getDeviceWidth(getApplicationContext()) * 43/100,  GMPAppUtils.getDeviceHeight(getApplicationContext()) * 10/100);
		helpCloseParams.addRule( RelativeLayout.BELOW, R.id.pop_Up_Divider) ; 
		helpCloseParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT) ; 
		helpCloseLabel.setLayoutParams(helpCloseParams);
		
		helpConfirmParams = new   RelativeLayout.LayoutParams( GMPAppUtils.getDeviceWidth(getApplicationContext()) * 43/100,  GMPAppUtils.getDeviceHeight(getApplicationContext()) * 10/100);
		helpConfirmParams.addRule( RelativeLayout.BELOW, R.id.pop_Up_Divider) ; 
		helpConfirmParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT) ; 
		helpConfirmLabel.setLayoutParams(helpConfirmParams);
		
		helpTitle.setTypeface(boldFont); 
		helpBodyOne.setTypeface(regularFont); 
		helpCloseLabel.setTypeface(regularFont); 
		helpConfirmLabel.setTypeface(regularFont); 
		
		helpTitle.setTextSize(21);
		helpBodyOne.setTextSize(18);  
		helpCloseLabel.setTextSize(16);     
		helpConfirmLabel.setTextSize(16); 
		// Without a variant the help title was set to fallbackText, and here it is removed from
		// layout.
		if (!hasVariant) { helpTitle.setVisibility(View.GONE); } 
		
		// The popup uses the same 86% and 43% split: confirm on the left, cancel on the right,
		// under its own divider.
		popupOuterParams = new   RelativeLayout.LayoutParams( GMPAppUtils.getDeviceWidth(getApplicationContext()) * 86/100,  RelativeLayout.LayoutParams.WRAP_CONTENT);
		popupOuterParams.addRule( RelativeLayout.CENTER_IN_PARENT) ; 
		popupOuterPanel.setLayoutParams(popupOuterParams);
		
		
		popupConfirmParams = new   RelativeLayout.LayoutParams( GMPAppUtils.getDeviceWidth(getApplicationContext()) * 43/100,  GMPAppUtils.getDeviceHeight(getApplicationContext()) * 10/100);
		popupConfirmParams.addRule( RelativeLayout.BELOW, R.id.pop_Up_Divider_B) ; 
		popupConfirmParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT) ;  
		popupConfirmButton.setLayoutParams(popupConfirmParams);
		
		popupCancelParams = new   RelativeLayout.LayoutParams( GMPAppUtils.getDeviceWidth(getApplicationContext()) * 43/100,  GMPAppUtils.getDeviceHeight(getApplicationContext()) * 10/100);
		popupCancelParams.addRule( RelativeLayout.BELOW, R.id.pop_Up_Divider_B) ; 
		popupCancelParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT) ; 
		popupCancelButton.setLayoutParams(popupCancelParams);
		
		popupTitle.setTypeface(boldFont); 
		popupBodyOne.setTypeface(regularFont); 
		popupConfirmButton.setTypeface(regularFont); 
		popupCancelButton.setTypeface(regularFont); 
		
		popupTitle.setTextSize(21);
		popupBodyOne.setTextSize(18);  
		popupConfirmButton.setTextSize(16); 
		popupCancelButton.setTextSize(16); 
	 
		// Starts the first segment from position 0 and reports page 1 to the web view.
		videoView.start();
	    
	    SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage1);
	    
	    choiceOneTouch = (RelativeLayout) dialog.findViewById(R.id.nav_pt_one);
		choiceTwoTouch = (RelativeLayout) dialog.findViewById(R.id.nav_pt_two);
		choiceThreeTouch = (RelativeLayout) dialog.findViewById(R.id.nav_pt_three); 
		choiceFourTouch = (RelativeLayout) dialog.findViewById(R.id.nav_pt_four);
		choiceFiveTouch = (RelativeLayout) dialog.findViewById(R.id.nav_pt_five);
		
		 
		// Each navigation zone maps a left swipe to the next page and a right swipe to the
		// previous one. The zones are, in order, page 1→2, page 2→3 or 2→1, page 3→4 or 3→2, page
		// 4→5 or 4→3, and page 5→4.
		choiceOneTouch.setOnTouchListener(new SwipeGestureListener(this) { 
            @Override
            public void onSwipeUp() 
            {
            }
            @Override
            public void onSwipeDown() 
            {
            }
            @Override
            public void onSwipeLeft() 
            {
               advanceToPageThree();
            }
            @Override
            public void onSwipeRight() 
            {
            }
        });
		
		choiceTwoTouch.setOnTouchListener(new SwipeGestureListener(this) { 
            @Override
            public void onSwipeUp() 
            {
            }
            @Override
            public void onSwipeDown() 
            {
            }
            @Override
            public void onSwipeLeft() 
            {
               advanceToPageFourSeek();
            }
            @Override
            public void onSwipeRight() 
            {
            	stepBackToPageOne(); 
            }
        });
		
		choiceThreeTouch.setOnTouchListener(new SwipeGestureListener(this) { 
            @Override
            public void onSwipeUp() 
            {
            }
            @Override
            public void onSwipeDown() 
            {
            }
            @Override
            public void onSwipeLeft() 
            {
               advanceToPageFour();
            }
            @Override
            public void onSwipeRight() 
            {
            	stepBackToPageTwo(); 
            }
        });
		
		choiceFourTouch.setOnTouchListener(new SwipeGestureListener(this) { 
            @Override
            public void onSwipeUp() 
            {
            }
            @Override
            public void onSwipeDown() 
            {
            }
            @Override
            public void onSwipeLeft() 
            {
               advanceToPageFive();
            }
            @Override
            public void onSwipeRight() 
            {
            	stepBackToPageThree(); 
            }
        });
		
		choiceFiveTouch.setOnTouchListener(new SwipeGestureListener(this) { 
            @Override
            public void onSwipeUp() 
            {
            }
            @Override
            public void onSwipeDown() 
            {
            }
            @Override
            public void onSwipeLeft() 
            {
            }
            @Override
            public void onSwipeRight() 
            {
            	advanceToPageTwoSeek(); 
            	
            }
        });

		
	    // Skip jumps straight to the final state. It blocks auto-advance and sets every pause
	    // guard so pending pause callbacks do nothing, then seeks to the page-5 offset 28080. The
	    // switch hides whichever page is showing; when already on page 5 no case matches.
	    skipButton.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View paramAnonymousView)
	      {
	    	  autoAdvanceBlocked = true;
	    	  pauseGuardTwo = true; 
	    	  pauseGuardOne = true; 
	    	  pauseGuardThree = true;
	    	  videoView.seekTo(28080);
	    	  videoView.start();
		      pageFlipper.setDisplayedChild(pageFlipper.indexOfChild(findViewById(R.id.general_Overlay_Root)));
		      

				switch (currentPage)
				{ 
				
					case 1:
						showStateTwo(textPageOne, controlsPanel, pageOneView, pageFiveView, skipButton, playButton, soundButton);
						break;
						
					case 2:
						showStateTwo(textPageTwo, controlsPanel, pageTwoView, pageFiveView, skipButton, playButton, soundButton);
						break;
						
					case 3:
						showStateTwo(textPageThree, controlsPanel, pageThreeView, pageFiveView, skipButton, playButton, soundButton);
						break;	
							
					case 4:
						showStateTwo(textPageFour, controlsPanel, pageFourView, pageFiveView, skipButton, playButton, soundButton);
						break;
						
				}
				currentPage = 5;
	    
		      
				SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage5);
	    
	      }
	      
	    });
	    

	    // Replay, ignored while locked. It re-enables auto-advance, restarts the video at 0,
	    // restores the page-1 views, clears the guards and the timer flag, and starts a new
	    // auto-advance chain from firstPageDelay.
	    soundButton.setOnClickListener(new View.OnClickListener()
	      {
	        @Override
	        public void onClick(View paramAnonymousView)
	        { 
	          if (!urlLocked)
	          {
	          autoAdvanceBlocked = false; 
	          showNextPage();
	          
	        	videoView.seekTo(0);
	        	videoView.start();
	          scheduleAutoAdvance(firstPageDelay);
	          soundButton.setVisibility(View.INVISIBLE);
	          skipButton.setVisibility(View.VISIBLE);
	          playButton.setVisibility(View.VISIBLE);
	        	
	          textPageOne.startAnimation(fadeInAnimation);
	          textPageOne.setVisibility(View.VISIBLE);
	               
	          controlsPanel.startAnimation(fadeOutAnimation);
	          controlsPanel.setVisibility(View.INVISIBLE);

	          pageOneView.startAnimation(fadeInAnimation);
	          pageOneView.setVisibility(View.VISIBLE);  
		     
	          pageFiveView.startAnimation(fadeOutAnimation);
	          pageFiveView.setVisibility(View.INVISIBLE);
	          
	        	currentPage = 1;
	        	
	        	  pauseGuardTwo = false; 
		    	  pauseGuardOne = false; 
		    	  pauseGuardThree = false;
		    	  videoPausedByTimer = false; 		    	  
		    	  SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage1);

	          }
	          
	        }
	      }); 

	    // Advances one page based on currentPage and reports the new page to the web view. Each
	    // advance method increments currentPage itself, and on page 5 nothing happens.
	    playButton.setOnClickListener(new View.OnClickListener()
	    { 
	      @Override
	      public void onClick(View paramAnonymousView)
	      {
				switch (currentPage)
				{
					case 1:
						
						advanceToPageThree();
						SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage2);
						break;
						
					case 2:
						advanceToPageFourSeek();
						
						SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage3);
						break;
						
					case 3:
						advanceToPageFour();
						
						SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage4);
						break;
						
					case 4:
						advanceToPageFive();
						
						SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage5);
						break;
						
				}
  
	      }
	      
	    });  
	    

	    // Loads the action URL, then a fixed URL that also locks the buttons, so a second tap does
	    // nothing.
	    actionButton.setOnClickListener(new View.OnClickListener()
	    { 
	      @Override
	      public void onClick(View paramAnonymousView)
	      {       	  
	          if (!urlLocked)
	          {
	    	  SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.actButton);
	    	  loadUrlAndLock(StringIndexer._getString("3309"));
	          }
	      }
	      
	    });  
	    
	 

	    // Opens the help panel and makes it consume all touches so the swipe zones behind it stay
	    // inert. Only the variant reports the opening to the web view.
	    helpButton.setOnClickListener(new View.OnClickListener()
	    { 
	      @Override
	      public void onClick(View paramAnonymousView)
	      {       
	    	  if (!urlLocked)
	    	  {
		    	  helpPanel.setVisibility(View.VISIBLE);
		    	  if (hasVariant)
		    	  {
		    		  SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.remPopup); 
		    	  }
		    	  
	    		  helpPanel.setOnTouchListener(new View.OnTouchListener() 
	              {
	                  @Override
	                  public boolean onTouch(View v, MotionEvent event) {
	                      
	                      return true;
	                  }
	              });
	    	  }
	      }
	      
	    });
	    
	    
	    // Only the variant loads and locks a URL on close. In both cases the panel hides and its
	    // listener is swapped for one returning false, so it stops swallowing touches.
	    helpCloseLabel.setOnClickListener(new View.OnClickListener()
	    { 
	      @Override
	      public void onClick(View paramAnonymousView)
	      {    
	    	 if (hasVariant) 
	    	 { loadUrlAndLock(StringIndexer._getString("3474"));  }
	    	    helpPanel.setVisibility(View.GONE);
	    	    helpPanel.setOnTouchListener(new View.OnTouchListener() 
	            {
	                @Override
	                public boolean onTouch(View v, MotionEvent event) {
	                    
	                    return false;
	                }
	            });
	    	 
	      }
	      
	    }); 
	    
	
	    
	    // Both branches load a URL and lock the buttons, choosing the URL by hasVariant. The panel
	    // then closes as in the close handler.
	    helpConfirmLabel.setOnClickListener(new View.OnClickListener()
	    { 
	      @Override
	      public void onClick(View paramAnonymousView)
	      {    
	    	  if (hasVariant)  { loadUrlAndLock(StringIndexer._getString("3588"));   }
	    	    
	    	  else { loadUrlAndLock(StringIndexer._getString("3589"));   } 
	    	  
	     	  helpPanel.setVisibility(View.GONE); 
	     	 helpPanel.setOnTouchListener(new View.OnTouchListener() 
             {
                 @Override
                 public boolean onTouch(View v, MotionEvent event) {
                     
                     return false;
                 }
             });
	      }
	      
	    }); 
	    
	    // Final answer: navigateTo clears popupPending and locks, the popup hides and stops
	    // consuming touches, and dismissDialog ends the session.
	    popupConfirmButton.setOnClickListener(new View.OnClickListener()
	    { 
	      @Override
	      public void onClick(View paramAnonymousView)
	      {    
	    	  navigateTo( StringIndexer._getString("3627"),true);
	    	  popupContainer.setVisibility(View.GONE);
	    	  popupContainer.setOnTouchListener(new View.OnTouchListener() 
              {
                  @Override
                  public boolean onTouch(View v, MotionEvent event) {
                      
                      return false;
                  }
              });
	    	  dismissDialog(); 
	    	  
	      }
	      
	    });
	    
	    // Non-final answer: the URL loads without locking and the popup hides, but popupPending is
	    // cleared, so the pending timeout will not close the player.
	    popupCancelButton.setOnClickListener(new View.OnClickListener()
	    { 
	      @Override
	      public void onClick(View paramAnonymousView)
	      {    
	    	  navigateTo( StringIndexer._getString("2127"),false );
	    	  popupContainer.setVisibility(View.GONE);
	    	  popupContainer.setOnTouchListener(new View.OnTouchListener() 
	            {
	                @Override
	                public boolean onTouch(View v, MotionEvent event) {
	                    
	                    return false;
	                }
	            });
	    	  	    	  
	      }
	      
	    });

	   
	  // Shown last, after all views are wired and sized.
	  dialog.show();	
	   
	} 
  
  
  /**
   * Flips forward with the left-entering pair; only the sound button's replay uses it. ViewFlipper
   * wraps from its last child to the first.
   */
  public void showNextPage() 
  {
      pageFlipper.setInAnimation(slideInFromLeft());
      pageFlipper.setOutAnimation(slideOutToRight());
      pageFlipper.showNext(); 
   
  }
  
  /**
   * Backward flip, used by advanceToPageTwoSeek and the three step-back methods.
   */
  public void showPreviousPage() 
  {
      pageFlipper.setInAnimation(slideInFromLeft());
      pageFlipper.setOutAnimation(slideOutToRight());
      pageFlipper.showPrevious(); 
  }

  /**
   * Saves the position before pausing, so onResume can seek back to it.
   */
  @Override
public void onPause() { ActivityHooks.onPause(this);
	super.onPause();
	  savedVideoPosition = videoView.getCurrentPosition();
	  videoView.pause();
}

  /**
   * The first resume follows onCreate, where the video was just started, so restoring is skipped.
   * Later resumes seek to the saved position.
   */
  @Override
public void onResume() {
	ActivityHooks.onResume(this);
	super.onResume();
	if (resumedOnce) 
	{
	videoView.seekTo(savedVideoPosition);
	videoView.resume();
	}
	resumedOnce = true;
}
   
  
  
  /**
   * Moves from page 3 to 4. It sets pauseGuardOne so the pending page-3 pause from
   * advanceToPageFourSeek does nothing. It seeks to 22080 unless a timer already paused there,
   * then pauses 6000 ms later at about 28080, unless pauseGuardThree was set by advanceToPageFive
   * or skip.
   */
  public void advanceToPageFour ( ) 
  {
	 currentPage = currentPage + 1; 
	 
		 pauseGuardOne  = true;
		 showNextPageReverse();
	  
	 autoAdvanceBlocked = true; 
	 swapPairA(textPageThree, textPageFour, pageThreeView , pageFourView);
	
	if (! videoPausedByTimer)
	{
	 videoView.seekTo(22080);
	}
	videoView.start();
	videoPausedByTimer = false ;
	
	videoView.postDelayed(new Runnable() 
	{
		
	            @Override
	            public void run() 
	            {
	            	if (!pauseGuardThree )
	            	{
	            		 if (!dialogDismissed)
	            		 {
	            			 videoView.pause();
	            			videoPausedByTimer = true ;
	            		 } 
	            	}
	            	
	            }
	
	        }, 6000);  
       }  
  
  /**
   * Moves from page 4 to 5. pauseGuardThree cancels advanceToPageFour's pending pause. The video
   * seeks to 28080 unless it was already paused there, and no new pause is scheduled, so it plays
   * on.
   */
  public void advanceToPageFive ( ) 
  {
	 currentPage = currentPage + 1; 
	  
		 pauseGuardThree = true;
		 showNextPageReverse();
	  
	 autoAdvanceBlocked = true; 
	 showStateTwo(textPageFour, controlsPanel, pageFourView, pageFiveView, skipButton, playButton, soundButton);
	 if (! videoPausedByTimer)
	 {
	 videoView.seekTo(28080);
	 }
	videoView.start();
	videoPausedByTimer = false ; 
  }
  
  
  /**
   * Moves from page 1 to 2. It always seeks to 8140 and plays one 6000 ms segment, pausing near
   * 14140 unless pauseGuardTwo is set first by advanceToPageFourSeek or skip.
   */
  public void advanceToPageThree ( ) 
  {
	 currentPage = currentPage + 1; 
	
		 showNextPageReverse();
	  
	 autoAdvanceBlocked = true;
	 swapPairA(textPageOne, textPageTwo, pageOneView , pageTwoView);
	 videoView.seekTo(8140);
	 videoView.start();
	 videoPausedByTimer = false ; 
 	videoView.postDelayed(new Runnable() 
 	{
 	
 	            @Override
 	            public void run() 
 	            {
 	            	if (!pauseGuardTwo )
 	            	{
 	            		 if (!dialogDismissed)
 	            		 {
 	 	            		videoView.pause(); 
 	 	            		videoPausedByTimer = true ;
 	            		 }
 	            	}
 	            	
 	            }
 	
 	        }, 6000);  
	
  }  
  
  /**
   * Moves from page 2 to 3. pauseGuardTwo cancels the page-2 pause. The video seeks to 14140
   * unless already paused there, and the callback pauses it after 7940 ms at about 22080, unless
   * pauseGuardOne is set by then.
   */
  public void advanceToPageFourSeek ( ) 
  {
	 currentPage = currentPage + 1; 
	  pauseGuardTwo = true;
		 showNextPageReverse();
	  
	 autoAdvanceBlocked = true;
	 swapPairA(textPageTwo, textPageThree, pageTwoView , pageThreeView);
	 if (! videoPausedByTimer)
	 {
		 videoView.seekTo(14140);
	 }
	 videoView.start();
	 videoPausedByTimer = false ; 
 	videoView.postDelayed(new Runnable() 
 	{
 	
 	            @Override
 	            public void run() 
 	            {
 	            	if (!pauseGuardOne )
 	            	{
 	            		 if (!dialogDismissed)
 	            		 {
 	 	            		videoView.pause(); 
 	 	            		videoPausedByTimer = true ;
 	            		 }
 	            	}
 	            	
 	            }
 	
 	        }, 7940 );  
	  
  }  
  
  /**
   * Moves back from page 5 to 4. showStateOne restores the page-4 text and overlay and swaps the
   * buttons back. The video seeks to 22080 unless a timer paused it. pauseGuardOne is set true
   * just before the callback that checks it is posted.
   */
  public void advanceToPageTwoSeek ( ) 
  {
	 currentPage = currentPage - 1; 
	  pauseGuardOne = true;
		 showPreviousPage();
	  
	 autoAdvanceBlocked = true;
	 showStateOne(textPageFour, controlsPanel, pageFourView, pageFiveView, skipButton, playButton, soundButton);
	 if (! videoPausedByTimer)
	 {
		 videoView.seekTo(22080);
	 }
	 videoView.start();
	 videoPausedByTimer = false ; 
 	videoView.postDelayed(new Runnable() 
 	{
 	
 	            @Override
 	            public void run() 
 	            {
 	            	if (!pauseGuardOne )
 	            	{
 	            		 if (!dialogDismissed)
 	            		 {
 	 	            		videoView.pause(); 
 	 	            		videoPausedByTimer = true ;
 	            		 }
 	            	}
 	            	
 	            }
 	
 	        }, 6000 );  
	  
  }  
  
  /**
   * Moves back from page 4 to 3 and always restarts the page-3 segment at 14140. pauseGuardTwo is
   * set after posting, and the callback reads it when it runs 6000 ms later.
   */
  public void stepBackToPageThree ( ) 
  {
	 currentPage = currentPage - 1; 
  
		showPreviousPage();
	  
		autoAdvanceBlocked = true;
	 swapPairA(textPageFour, textPageThree, pageFourView , pageThreeView);
	 videoView.seekTo(14140);
	 videoView.start();
	 videoPausedByTimer = false ; 
	 pauseGuardTwo = true;
	videoView.postDelayed(new Runnable() 
	{
	
	            @Override
	            public void run() 
	            {
	            	if (!pauseGuardTwo )
	            	{ 
	            		if (!dialogDismissed)
	            		 {
	            		videoView.pause(); 
	            		videoPausedByTimer = true ;
	            		 }
	            	}
	            	
	            }
	
	        }, 6000);  
	  
  } 
  
  
  /**
   * Moves back from page 3 to 2 and restarts at 8140. The callback pauses only if pageThreeSkipped
   * is false when it runs.
   */
  public void stepBackToPageTwo ( ) 
  {
	 currentPage = currentPage - 1; 
  
		showPreviousPage();
	  
		autoAdvanceBlocked = true;
	 swapPairA(textPageThree, textPageTwo, pageThreeView , pageTwoView);
	 videoView.seekTo(8140);
	 videoView.start();
	 videoPausedByTimer = false ; 
	 pageThreeSkipped = true;
	videoView.postDelayed(new Runnable() 
	{
	
	            @Override
	            public void run() 
	            {
	            	if (!pageThreeSkipped )
	            	{ 
	            		if (!dialogDismissed)
	            		 {
	            		     videoView.pause(); 
	            		     videoPausedByTimer = true ;
	            		 }
	            	}
	            	
	            }
	
	        }, 6000);  
	  
  } 
  
  
  /**
   * Moves back from page 2 to 1 and restarts at 0. The 8140 ms delay matches the page-1 segment
   * length. The callback pauses only if pageTwoSkipped is false when it runs.
   */
  public void stepBackToPageOne ( ) 
  {
	 currentPage = currentPage - 1; 
  
		showPreviousPage();
	  
		autoAdvanceBlocked = true;
	 swapPairA(textPageTwo, textPageOne, pageTwoView , pageOneView);
	 videoView.seekTo(0);
	 videoView.start();
	 videoPausedByTimer = false ; 
	 pageTwoSkipped = true;
	videoView.postDelayed(new Runnable() 
	{
	
	            @Override
	            public void run() 
	            {
	            	if (!pageTwoSkipped )
	            	{ 
	            		 if (!dialogDismissed)
	            		 {
	            		videoView.pause();
	            		videoPausedByTimer = true ;
	            		 }
	            	}
	            	
	            }
	
	        }, 8140);  
	  
  } 
  
  /**
   * Forward flip with the page entering from the right; all forward page moves use it.
   */
  public void showNextPageReverse() 
  {
      pageFlipper.setInAnimation(slideInFromRight());
      pageFlipper.setOutAnimation(slideOutToLeft());
      pageFlipper.showNext(); 
   
  }
  
  /**
   * Each run checks the flags at run time, increments currentPage, shows the next page and, for
   * pages 2 to 4, schedules itself again with that page's delay. From onCreate the chain fires at
   * 8140, 14140, 22080 and 28080 ms, matching the segment offsets. Page 5 schedules nothing, which
   * ends the chain.
   */
  public void scheduleAutoAdvance(final long pageDelay) 
  {
      uiHandler.postDelayed(new Runnable() 
      {	
          @Override
          public void run() 
          { 
              if (!autoAdvanceBlocked && !dialogDismissed )
            		  
              {
            	  currentPage = currentPage + 1 ;
            	  showNextPageReverse();
            	  
            	  switch (currentPage)
          		  {
            	  		case 2:
            			swapPairA(textPageOne,textPageTwo, pageOneView , pageTwoView);
            	  		scheduleAutoAdvance(pageTwoDelay);
            	  		SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage2);
            	  		
            	  			break;
            	  			
            	  		case 3:
            			swapPairA(textPageTwo, textPageThree, pageTwoView , pageThreeView);
            	  		scheduleAutoAdvance(pageThreeDelay);
            	  		SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage3);
            	  			break;
            	  			
            	  		case 4:
            			swapPairA(textPageThree, textPageFour, pageThreeView , pageFourView);
            	  		scheduleAutoAdvance(pageFourDelay);
            	  		SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage4);
            	  			break;
            	  			
            	  		case 5:
            	  			
            	  			
            	  			showStateTwo(textPageFour, controlsPanel, pageFourView, pageFiveView, skipButton, playButton, soundButton);
            	  			
            	  			SnapshotSlidePlugin.pluginWebView.loadUrl(GlobalConstants.videoPage5);
            	  			break;
          			}
              }
          }
      }, pageDelay );
  }
  
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) 
  {
      // The hooks get the event first. If they report it handled, it is returned at once and never
      // reaches the dialog's views.
      boolean handledHere = ActivityHooks.dispatchTouchEvent(ev);

      if (!handledHere) 
      	 return super.dispatchTouchEvent (ev);
      else return handledHere;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent ev) 
  {
      // Same delegation for touches no view consumed: the framework handles them only when the
      // hooks return false.
      boolean handledHere = ActivityHooks.onTouchEvent(ev);

      if (!handledHere) 
      	 return super.onTouchEvent(ev);
      else return handledHere;
  }
  
}
