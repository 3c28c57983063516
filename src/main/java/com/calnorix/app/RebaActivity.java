/*
 * Shows a shop web page in a WebView, with a tabbed ViewPager kept hidden behind it until a
 * broadcast swaps the two. onCreate looks up the views, opens a loading dialog, loads the page and
 * starts loadTask. After 200 ms loadTask posts message 1 to build the tab strip and pager from
 * pendingFragments, and a second later message 2 to load the page again. Tab radio buttons and
 * pager pages share indexes: checking button i shows page i, and selecting a page recolors the
 * buttons, slides the indicator and scrolls the strip. The loading dialog closes when the page
 * reports full progress or when the activity is destroyed.
 */
package com.calnorix.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.app.adapter.NavPagerAdapter;
import com.app.data.base.NavItem;
import com.app.fragment.RebateListFragment;
import com.app.util.AppUtils;
import com.calnorix.app.ui.custom.LoadingDialog;
import com.app.view.DialogUtil;
import com.app.view.SyncHorizontalScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RebaActivity extends FragmentActivity {
	private ImageView navLeftButton;
	private ImageView navRightButton;
	SyncHorizontalScrollView navScrollView;
	ViewPager viewPager;	
	RadioGroup navRadioGroup;
	ImageView navIndicator;
	/**
	 * Fragments for the pager, one RebateListFragment appended by addNavItems per nav item, in the
	 * same order as the radio buttons.
	 */
	private ArrayList fragments;
	WebView webView;
	private RelativeLayout navLayout;
	Activity activity;		
	private LayoutInflater inflater;
	private Button searchButton;
	ArrayList navItems;	
	/**
	 * Page whose tab is highlighted; onPageSelected reads it as the old page before overwriting
	 * it, so the indicator slide starts from the right offset.
	 */
	int currentIndex = 0;		
	/**
	 * Last selected page; message 1 restores the pager to it after a rebuild, with 4 mapped to
	 * page 0.
	 */
	int tabIndex = 0;
	/**
	 * Passed to every fragment as "flag"; initViews sets it to 1, and loadTask is started after
	 * initViews, so fragments built from the handler get 1.
	 */
	int navMode = 0;
	/**
	 * One quarter of the screen width in pixels, so four tabs fill the strip; a 1080 px screen
	 * gives 270. Button width, indicator width, slide offsets and scroll positions are all
	 * multiples of it.
	 */
	private int tabWidth;
	private FragmentManager fragmentManager;
	private int loadCount = 0;
	/**
	 * When true, onResume reloads the shop page each time the activity comes back.
	 */
	boolean isRestored = false;	
	/**
	 * NavItem list handed to initNavAndPager by message 1.
	 */
	ArrayList pendingFragments;
	RelativeLayout networkErrorView;
	/**
	 * Registered in registerViewReceiver and unregistered in onDestroy through this same field, so
	 * it must not be replaced in between.
	 */
	BroadcastReceiver viewVisibleReceiver;
	
	// 初始化导航和View Pager
	private void initNavAndPager(ArrayList ckItems){
		// Any exception is printed and swallowed, which can leave the strip and pager only partly
		// set up.
		try{
			// /////////////Nav init//////////////////
            DisplayMetrics dm = new DisplayMetrics();  
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);  //获取分辨率  
            // Integer division drops the remainder, so a 1081 px screen still gives 270 px tabs.
            tabWidth = dm.widthPixels/4;
		    
		    //indicator width
		    android.view.ViewGroup.LayoutParams indParams = navIndicator.getLayoutParams();
		    // The indicator is one tab wide, so the slide in onPageSelected moves it exactly one
		    // tab per index step.
		    indParams.width = tabWidth;
		    navIndicator.setLayoutParams(indParams);
		    
		    navScrollView.setup(navLayout, navLeftButton, navRightButton, activity);			    
			// The inflater must be set before addNavItems, which inflates every tab button with
			// it.
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						
			addNavItems(ckItems);
			
			// /////////////Pager//////////////////
			NavPagerAdapter vpAdapter = new NavPagerAdapter(fragmentManager, fragments);			
			viewPager.setAdapter(vpAdapter);						
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	// 添加部分tab
	private void addNavItems(ArrayList ckItems){
		try{
		// 添加部分tab
		navRadioGroup.removeAllViews();
		for(int i = 0; i < ckItems.size(); i++){
			//Add Nav Item
			RadioButton navButton = (RadioButton)inflater.inflate(R.layout.nav_radiogroup_item, null);
			// The button id equals its index, and onCheckedChanged passes that id straight to
			// setCurrentItem, so button i selects page i.
			navButton.setId(i);
			navButton.setText(((NavItem)ckItems.get(i)).name);
			navButton.setLayoutParams(new android.view.ViewGroup.LayoutParams(tabWidth, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			navRadioGroup.addView(navButton);
			
			// Add Fragment for View Pager
			RebateListFragment fm = new RebateListFragment();
			// Arguments the fragment reads: the item's name, order and rebaUrl, plus navMode under
			// "flag".
			Bundle bundle = new Bundle();		
			bundle.putString("name", ((NavItem)ckItems.get(i)).name);
			bundle.putString("order", ((NavItem)ckItems.get(i)).order);
			bundle.putString("rebaurl", ((NavItem)ckItems.get(i)).rebaUrl);
			bundle.putInt("flag", navMode);
			fm.setArguments(bundle);
			
			fragments.add(fm);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void bindListeners(){
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			public void onPageScrollStateChanged(int state) {
				// State 0 is the idle state: once a swipe settles the pager moves to a hardware
				// layer, having started on a software layer in onCreate.
				if(state == 0){
					viewPager.setLayerType(View.LAYER_TYPE_HARDWARE, null);
				}
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {				
			}

			public void onPageSelected(int index) {
				Log.d("RebaActivity","currentIndex: " + currentIndex + " Index: " + tabIndex);
			    tabIndex = currentIndex;
				
				// Only a real change recolors and animates: the old button turns black, the new
				// one red.
				if(currentIndex != index){// 如果选项卡不同
					// 切换nav按钮样式
					RadioButton currentButton = (RadioButton)navRadioGroup.getChildAt(currentIndex);
					currentButton.clearAnimation();
					currentButton.setTextColor(getResources().getColor(R.color.textcolor_black));				
					RadioButton nextButton = (RadioButton)navRadioGroup.getChildAt(index);
					nextButton.setTextColor(getResources().getColor(R.color.textcolor_red));					
					
					// Slides from the old tab's offset to the new one over 300 ms, and fillAfter
					// keeps it there; with 270 px tabs, going from page 1 to page 3 moves from 270
					// to 810 px.
					TranslateAnimation translateAnimation = new TranslateAnimation(tabWidth 
							* currentIndex, tabWidth * index, 0, 0);
					translateAnimation.setInterpolator(new LinearInterpolator());
					translateAnimation.setDuration(300);
					translateAnimation.setFillBefore(true);
					translateAnimation.setFillAfter(true);
					navIndicator.startAnimation(translateAnimation);
					// Updated only after the animation is built, since that still needs the old
					// index.
					currentIndex = index;
					tabIndex = index;
					// Pages 0 to 3 keep the strip at its start; from page 4 on it scrolls so the
					// chosen tab sits third from the left, e.g. page 5 with 270 px tabs scrolls to
					// 810 px.
					navScrollView.smoothScrollTo((index < 4 ? 0 : index - 2) * tabWidth, 0);
					
					// Pages 0 to 3 show the search button and strip only on an actual change,
					// while pages above 3 hide both on every selection.
					if(index <= 3){
						searchButton.setVisibility(View.VISIBLE);
						navScrollView.setVisibility(View.VISIBLE);
					}
				}
				
				if(index > 3){
					searchButton.setVisibility(View.GONE);
					navScrollView.setVisibility(View.GONE);
				}
			}		
		});
		
		navRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				//循环切换标签页
				try {
				Log.d("RebaActivity", "OnCheckedChanged: " + checkedId);
				// Exceptions from the switch are dropped, so a bad id leaves the current page in
				// place.
				viewPager.setCurrentItem(checkedId);
				} catch (Exception e) {
				}
			}
		});
	}
	
	/**
	 * Needs networkErrorView to be looked up first, as onCreate does, because it is used below.
	 */
	final void initViews(){
		//Nav init		
		navLayout = (RelativeLayout)findViewById(R.id.rl_nav);
		navScrollView = (SyncHorizontalScrollView)findViewById(R.id.mHsv);
		navRadioGroup = (RadioGroup)findViewById(R.id.rg_nav_content);
		navIndicator = (ImageView)findViewById(R.id.iv_nav_indicator);
		// The indicator stays hidden, though onPageSelected still animates it.
		navIndicator.setVisibility(View.GONE);
		navMode = 1;
		navLeftButton = (ImageView)findViewById(R.id.iv_nav_left);
		navRightButton = (ImageView)findViewById(R.id.iv_nav_right);
		viewPager = (ViewPager)findViewById(R.id.mViewPager);
		searchButton = (Button)findViewById(R.id.btn_etSearchKey);
		searchButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				startActivity(new Intent(activity, SeachWebActivity.class));
			}
		});		
		networkErrorView.setVisibility(View.GONE);
		// The error view is shown only while AppInitializer reports no network; tapping it hides
		// it, reruns loadTask to rebuild the tabs and reloads the page.
		if(!AppInitializer.networkAvailable){
			networkErrorView.setVisibility(View.VISIBLE);
			networkErrorView.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					networkErrorView.setVisibility(View.GONE);
					new Thread(loadTask).start();
					loadWebPage("http://m.shop.example/?app=android");
				}
			});
		}
	}
	
	// Load pending fragments
	Runnable loadTask = new Runnable(){
		// Runs on a worker thread: it waits 200 ms, then queues message 1 at once and message 2 a
		// second later; an interrupt during the wait ends it with nothing posted.
		@Override
		public void run() {
			// Wait for UI thread
			try{
				Thread.sleep(200);
			}catch(InterruptedException e){
				return;
			}
			handler.sendEmptyMessage(1);
			handler.sendEmptyMessageDelayed(2, 1000);
		}
	};
	
	// 子线程与UI线程交互
	Handler handler = new Handler(){
		@Override
		public void handleMessage(final Message msg) {			
			// Messages arrive on the thread that created the handler, which is the main thread for
			// an activity field, so view work here is allowed.
			switch(msg.what){
				case 1:
					initNavAndPager(pendingFragments);
					// Posted so the page is set after the new adapter is attached; tabIndex 4 goes
					// to page 0 and any other value is kept, e.g. 2 stays 2.
					viewPager.post(new Runnable(){
						@Override
						public void run() {
							viewPager.setCurrentItem(tabIndex == 4 ? 0 : tabIndex);
						}				
					});
					break;
				case 2:
					// The second, delayed load of the shop page.
					loadWebPage("http://m.shop.example/?app=android");
					break;
			}
		}		
	};
	
	/**
	 * Each call enables JavaScript and DOM storage, empties the cache, passes the URL to
	 * DialogUtil when it has an entry for this activity, starts the load and installs fresh
	 * clients.
	 */
	public void loadWebPage(String url){
		try{
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webView.clearCache(true);
			
			if(DialogUtil.get(activity) != null)
				DialogUtil.setUrl(activity, url);
			
			webView.loadUrl(url);		
			WebChromeClient webChromeClient = new WebChromeClient(){
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					super.onProgressChanged(view, newProgress);
					// Full progress closes the loading dialog opened in onCreate.
					if(newProgress == 100 && loadingDialog != null){
						loadingDialog.dismiss();
					}
				}
			};
			webView.setWebChromeClient(webChromeClient);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Set outside the try, so it is installed even if the steps above fail; every URL the page
		// navigates to is loaded into this same WebView, and true marks the load as handled.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
	
	public void configureImageLoading(){
		int version = Build.VERSION.SDK_INT;
		// Images load on their own from KitKat (API 19) up and are held back on older versions.
		if (version >= Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLoadsImagesAutomatically(true);
		}else{
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
	}
	
	public void registerViewReceiver(){
		/**
		 * 广播接收，接收隐藏内容
		 */
		IntentFilter filter = new IntentFilter();
		// Six actions are registered, but only the two view-pager ones change anything; the rest
		// are received and ignored.
		filter.addAction("action.task.jfl");
		filter.addAction("action.task.jiu");
		filter.addAction("action.task.qu");
		filter.addAction("action.task.reba");
		filter.addAction("action.task.viewpagerFalse");
		filter.addAction("action.task.viewpagerTrue");
		viewVisibleReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// viewpagerTrue swaps to the pager, and viewpagerFalse swaps back to the web view.
				if("action.task.viewpagerTrue".equals(action)){
					webView.setVisibility(View.GONE);
					viewPager.setVisibility(View.VISIBLE);
				}else if("action.task.viewpagerFalse".equals(action)){
					viewPager.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
				}
			}
		};
		activity.registerReceiver(viewVisibleReceiver, filter); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_rebate);	
		activity = this;		
		AppUtils.loadingView = null;
		fragments = new ArrayList();
		fragmentManager = getSupportFragmentManager();
		pendingFragments = new ArrayList();
		// Both views are looked up before initViews, which reads the error view, and before
		// loadWebPage, which needs the web view.
		networkErrorView = (RelativeLayout)findViewById(R.id.fragment_network);
		webView = (WebView) findViewById(R.id.re_web);
		
		initViews();		
		// Fully transparent background, so the layout shows through until the page draws.
		webView.setBackgroundColor(0X00000000);		
		configureImageLoading();		
		
		// Opened before the load starts so the progress callback has a dialog to close.
		loadingDialog = LoadingDialog.show(activity, "加载中...", true, true, null);
		
		new Thread(loadTask).start();		
		if(!isRestored)
			loadWebPage("http://m.shop.example/?app=android");
		else
			loadWebPage("http://m.shop.example/?app=android");
		// The web view is shown first and the pager hidden, on a software layer until its first
		// settled swipe.
		webView.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);
		viewPager.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		bindListeners();
		// Paired with the unregister call in onDestroy.
		registerViewReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();	
		if(loadingDialog != null)
			loadingDialog.dismiss();
		activity.unregisterReceiver(viewVisibleReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirm dialog: confirm finishes the activity and cancel does nothing;
		// returning true stops the default back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			//对话框方式返回
			new AlertDialog.Builder(this).setIcon(R.drawable.icon)//图标
			.setTitle(R.string.app_name)//标题
			.setMessage(R.string.quit_desc)//内容
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialogInterface, int i) 
				{
				}
			})//创建一个按钮，并进行监听
			.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialogInterface, int i) 
				{
					finish();				
				}
			}).show();			
			return true;
		}
		return super.onKeyDown(keyCode, event);	
	}
	
	/**
	 * Opened in onCreate; closed at full page progress or in onDestroy.
	 */
	LoadingDialog loadingDialog;
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RebateFragment");
	}

	@Override
	public void onResume() {
		super.onResume();	
		// Announces that a view became visible, then resets the shared DialogUtil and loading-view
		// state and reports the page start to analytics.
		Intent viewIntentShow = new Intent();
		viewIntentShow.setAction("action.task.viewVisi");
		activity.sendBroadcast(viewIntentShow);		
		MobclickAgent.onPageStart("RebateFragment");
		DialogUtil.setEnabled(false);
		AppUtils.loadingView = null;
		// Reloads only when isRestored is true.
		if(isRestored){		
			loadWebPage("http://m.shop.example/?app=android");
		}
		
		if(DialogUtil.get(activity) != null)
			DialogUtil.setUrl(activity, "http://m.shop.example/?app=android");
	}
}
