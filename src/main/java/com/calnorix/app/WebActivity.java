/*
 * Hosts a WebView whose behaviour is chosen by intent extras. onCreate reads URL extras and
 * boolean mode extras, shows a loading dialog and passes each URL that is present to loadUrl.
 * loadUrl enables JavaScript and DOM storage, syncs the stored cookie and installs two clients.
 * The WebViewClient dismisses the dialog and reports the page title. The WebChromeClient checks
 * each received title and, depending on the mode flags, opens the login screen, the main screen,
 * the order screen or another installed app, then finishes. handleBack and the close controls
 * check the same URL fields in a fixed order to decide between moving back through WebView history
 * and finishing.
 */
package com.calnorix.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.calnorix.app.ui.custom.LoadingDialog;
import com.app.view.DialogUtil;
import com.app.view.SessionStore;

public class WebActivity extends FragmentActivity
  implements View.OnClickListener
{
  private WebView webView;
  private ImageView closeImage;
  TextView titleText;
  TextView closeText;
  private TextView closePopupText;
  /**
   * URL extras. Which of them are non-null decides both what onCreate loads and which branch
   * handleBack takes.
   */
  String pageUrl;
  String shopUrl;
  String lotteryUrl;
  String buyUrl;
  String serviceUrl;
  String taoUrl;
  String loginUrl;
  String orderId;
  /**
   * Mode flags from the intent, read by the title watcher in loadUrl and by handleBack.
   */
  boolean flag = false;
  boolean qqLogin;
  boolean taoLogin;
  boolean welcome;
  boolean taoPopup;
  boolean buyLogin;
  boolean buyTaobaoDetail;
  boolean temai;
  boolean brand;
  boolean weiboLogin;
  boolean detail;
  boolean jingxuan;
  RelativeLayout popupLayout;
  ImageView helpImage;
  Context context;
  LoadingDialog loadingDialog;
  /**
   * Set in onCreate from DialogUtil.isAppInstalled for one package. It gates the launch of that
   * app from the title watcher.
   */
  boolean hasQq;
  String tag;

  /**
   * Each call reapplies the settings and installs new clients, replacing those from any earlier
   * call. The cookie is synced before the load starts, so the first request carries the stored
   * session.
   */
  public void loadUrl(String url)
  {
    WebSettings settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    if (SessionStore.getCookie(this) != null)
      SessionStore.syncCookie(this, url);
    this.webView.loadUrl(url);
    WebChromeClient chromeClient = new WebChromeClient()
    {
      // Runs each time a page title arrives. The mode blocks are separate ifs, so one title can
      // match more than one block. Every check reads view.getTitle() and not the title parameter.
      public void onReceivedTitle(WebView view, String title)
      {
        // Welcome mode: a login-page title opens LoginActivity, and an empty title opens
        // MainActivity. Each match finishes this screen.
        if (WebActivity.this.welcome)
        {
          if (view.getTitle().equals("登录页"))
          {
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, LoginActivity.class);
            WebActivity.this.startActivity(intent);
            WebActivity.this.finish();
          }
          if (view.getTitle().equals("趣季注册-手机登录"))
          {
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, LoginActivity.class);
            WebActivity.this.startActivity(intent);
            WebActivity.this.finish();
          }
          if (view.getTitle().equals(""))
          {
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, MainActivity.class);
            WebActivity.this.startActivity(intent);
            WebActivity.this.finish();
          }
        }
        // Taobao-login mode: any of the three listed titles opens LoginActivity and finishes this
        // screen.
        if (WebActivity.this.taoLogin)
        {
          if (view.getTitle().equals("微博-随时随地发现新鲜事"))
          {
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, LoginActivity.class);
            WebActivity.this.startActivity(intent);
            WebActivity.this.finish();
          }
          if (view.getTitle().equals("淘宝网 - 淘！我喜欢"))
          {
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, LoginActivity.class);
            WebActivity.this.startActivity(intent);
            WebActivity.this.finish();
          }
          if (view.getTitle().equals("登录页"))
          {
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, LoginActivity.class);
            WebActivity.this.startActivity(intent);
            WebActivity.this.finish();
          }
        }
        // When flag and qqLogin are both set, an empty title or one of the listed titles closes
        // this screen after opening LoginActivity.
        if ((WebActivity.this.flag) && (WebActivity.this.qqLogin))
        {
          if (view.getTitle().equals(""))
          {
            if ((WebActivity.this.taoLogin) || (WebActivity.this.flag))
            {
              Intent intent = new Intent();
              intent.setClass(WebActivity.this, LoginActivity.class);
              WebActivity.this.startActivity(intent);
            }
            WebActivity.this.finish();
          }
          if (view.getTitle().equals("淘宝网 - 淘！我喜欢"))
          {
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, LoginActivity.class);
            WebActivity.this.startActivity(intent);
            WebActivity.this.finish();
          }
          if (view.getTitle().equals("登录页"))
          {
            Intent intent = new Intent();
            intent.setClass(WebActivity.this, LoginActivity.class);
            WebActivity.this.startActivity(intent);
            WebActivity.this.finish();
          }
        }
        // buyTaobaoDetail is on unless the caller passes false. On the matching title, this starts
        // the named launcher activity of another app. If that app is missing, startActivity
        // throws, the empty catch swallows the error and the page stays.
        if ((WebActivity.this.buyTaobaoDetail) && (view.getTitle().equals("爱淘宝")))
        {
          try
          {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            ComponentName component = new ComponentName("com.taobao.taobao", "com.taobao.tao.TBMainActivity");
            intent.setComponent(component);
            intent.setFlags(270532608);
            WebActivity.this.startActivity(intent);
            WebActivity.this.finish();
          }
          catch (Exception e)
          {
          }
        }
        try
        {
          // Only tried when the package was found installed in onCreate; the try still guards the
          // launch.
          if (WebActivity.this.hasQq)
          {
            if (view.getTitle().equals("吾色"))
            {
              Intent qqIntent = new Intent("android.intent.action.MAIN");
              qqIntent.addCategory("android.intent.category.LAUNCHER");
              ComponentName qqComponent = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
              qqIntent.setComponent(qqComponent);
              qqIntent.setFlags(270532608);
              WebActivity.this.startActivity(qqIntent);
              WebActivity.this.finish();
            }
            if (view.getTitle().equals("登录页"))
            {
              Intent qqIntent = new Intent("android.intent.action.MAIN");
              qqIntent.addCategory("android.intent.category.LAUNCHER");
              ComponentName qqComponent = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
              qqIntent.setComponent(qqComponent);
              qqIntent.setFlags(270532608);
              WebActivity.this.startActivity(qqIntent);
              WebActivity.this.finish();
            }
          }
        }
        catch (Exception e)
        {
        }
        // Weibo-login mode: the login title, the listed title or an empty title opens
        // LoginActivity and finishes this screen.
        if (WebActivity.this.weiboLogin)
        {
          if (view.getTitle().equals("登录页"))
          {
            Intent loginIntent = new Intent();
            loginIntent.setClass(WebActivity.this, LoginActivity.class);
            WebActivity.this.startActivity(loginIntent);
            WebActivity.this.finish();
          }
          if (view.getTitle().equals("微博-随时随地发现新鲜事"))
          {
            Intent loginIntent = new Intent();
            loginIntent.setClass(WebActivity.this, LoginActivity.class);
            WebActivity.this.startActivity(loginIntent);
            WebActivity.this.finish();
          }
          if (view.getTitle().equals(""))
          {
            Intent loginIntent = new Intent();
            loginIntent.setClass(WebActivity.this, LoginActivity.class);
            WebActivity.this.startActivity(loginIntent);
            WebActivity.this.finish();
          }
        }
        // With buyLogin and qqLogin both set, the login-page title opens RebateorderActivity
        // instead of the login screen.
        if ((WebActivity.this.buyLogin) && (WebActivity.this.qqLogin))
          if (view.getTitle().equals("登录页"))
          {
            Intent orderIntent = new Intent();
            orderIntent.setClass(WebActivity.this, RebateorderActivity.class);
            WebActivity.this.startActivity(orderIntent);
            WebActivity.this.finish();
          }
      }
    };
    this.webView.setWebChromeClient(chromeClient);
    this.webView.setWebViewClient(new WebViewClient()
    {
      // Closes the loading dialog opened in onCreate once any page finishes, then passes that
      // page's title to DialogUtil.showTitle.
      public void onPageFinished(WebView view, String url)
      {
        if (WebActivity.this.loadingDialog != null)
          WebActivity.this.loadingDialog.dismiss();
        DialogUtil.showTitle(WebActivity.this, view.getTitle());
      }
    });
  }

  /**
   * Copies the intent's order id into the static DialogUtil.orderId. A null id leaves the value
   * already stored there.
   */
  public void saveOrderId()
  {
    if (this.orderId != null)
      DialogUtil.orderId = this.orderId;
  }

  /**
   * Picks a back action by testing modes in this order: shopUrl, serviceUrl, flag, taoUrl,
   * lotteryUrl, buyUrl, temai. The first that applies decides, and with none set the activity
   * finishes. Branches that look at history read the entry just before the current one, so they
   * first need a current index above 0.
   */
  public void handleBack()
  {
    if (this.shopUrl != null)
    {
      // Stored in DialogUtil before any navigation, for code outside this class to read.
      DialogUtil.lastPage = "shop";
      WebBackForwardList history = this.webView.copyBackForwardList();
      if (history.getCurrentIndex() > 0)
      {
        String previousUrl = history.getItemAtIndex(-1 + history.getCurrentIndex()).getUrl();
        // The previous entry is matched against a list of sign-in and redirect URLs; most matches
        // finish the activity, and the first adds another step back.
        if (previousUrl.contains("https://graph.qq.com/oauth2.0/authorize"))
          this.webView.goBackOrForward(-1);
        if (previousUrl.contains("http://xui.ptlogin2.qq.com/cgi-bin/xlogin"))
          finish();
        if (previousUrl.contains("https://api.weibo.com/oauth2/authorize"))
          finish();
        if (previousUrl.contains("http://m.app.example/buy/login"))
          finish();
        if (previousUrl.contains("http://c.duomai.com"))
          finish();
        else if (previousUrl.contains("http://union.click.jd.com/jdc"))
          finish();
        else
        {
          // Two backward steps are requested one after the other.
          this.webView.goBack();
          this.webView.goBackOrForward(-1);
        }
      }
      else
        finish();
    }
    else if (this.serviceUrl != null)
    {
      WebBackForwardList history = this.webView.copyBackForwardList();
      if (history.getCurrentIndex() > 0)
      {
        history.getItemAtIndex(-1 + history.getCurrentIndex()).getUrl();
        this.webView.goBack();
        this.webView.goBackOrForward(-1);
      }
      else
        finish();
    }
    else if (this.flag)
    {
      // In flag mode, qqLogin finishes the screen; otherwise a normal WebView back is done when
      // history allows it.
      if (this.qqLogin)
        finish();
      if (this.webView.canGoBack())
        this.webView.goBack();
      else
        finish();
    }
    else if (this.taoUrl != null)
    {
      WebBackForwardList history = this.webView.copyBackForwardList();
      if (history.getCurrentIndex() > 0)
      {
        String previousUrl = history.getItemAtIndex(-1 + history.getCurrentIndex()).getUrl();
        if (previousUrl.contains("https://graph.qq.com/oauth2.0/authorize"))
          this.webView.goBackOrForward(-1);
        if (previousUrl.contains("http://xui.ptlogin2.qq.com/cgi-bin/xlogin"))
          finish();
        if (previousUrl.contains("https://api.weibo.com/oauth2/authorize"))
          finish();
        if (previousUrl.contains("http://m.app.example/buy/login"))
          finish();
      }
      // After the sign-in checks, a normal back step is taken if possible; otherwise the activity
      // finishes.
      if (this.webView.canGoBack())
        this.webView.goBack();
      else
        finish();
    }
    else if (this.lotteryUrl != null)
    {
      if (this.webView.copyBackForwardList().getCurrentIndex() > 0)
      {
        this.webView.goBack();
        this.webView.goBackOrForward(-1);
      }
      else
        finish();
    }
    else if (this.buyUrl != null)
    {
      // The page stays and moves back only when the previous entry is the buy login page,
      // buyTaobaoDetail is false, and that entry is not the detail page. Every other case calls
      // finish.
      WebBackForwardList history = this.webView.copyBackForwardList();
      if (history.getCurrentIndex() > 0)
      {
        String previousUrl = history.getItemAtIndex(-1 + history.getCurrentIndex()).getUrl();
        if (!previousUrl.contains("http://m.app.example/buy/login"))
          finish();
        if (this.buyTaobaoDetail)
          finish();
        if (previousUrl.contains("http://ai.taobao.com/awp/core/detail.htm"))
          finish();
        else
        {
          this.webView.goBack();
          this.webView.goBackOrForward(-1);
        }
      }
      else
        finish();
    }
    else if (this.temai)
    {
      // Special-sale mode uses plain WebView history with no URL checks.
      if (this.webView.canGoBack())
        this.webView.goBack();
      else
        finish();
    }
    else if ((this.flag) && (this.qqLogin))
    {
      finish();
    }
    else
    {
      finish();
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.close_img:
      // The close icon saves the order id, then takes the same path as the hardware back key.
      saveOrderId();
      handleBack();
      break;
    case R.id.close_text:
      // Every path through the close text saves the order id and finishes the activity.
      saveOrderId();
      if (this.shopUrl != null)
        finish();
      else if (this.serviceUrl != null)
        finish();
      else if (this.flag)
        finish();
      else if (this.taoUrl != null)
        finish();
      else if (this.lotteryUrl != null)
        finish();
      if (this.buyUrl != null)
      {
        finish();
        break;
      }
      finish();
      break;
    case R.id.web_help:
      // Goes through loadUrl, so the help page gets the same settings, cookie sync and title
      // handling.
      loadUrl("http://m.app.example/home/help");
      break;
    case R.id.close_poputv:
      // Hides the popup that onCreate shows only in taoUrl mode.
      this.popupLayout.setVisibility(8);
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_web);
    this.titleText = ((TextView)findViewById(R.id.web_tittle));
    this.webView = ((WebView)findViewById(R.id.web));
    this.closeImage = ((ImageView)findViewById(R.id.close_img));
    this.closeText = ((TextView)findViewById(R.id.close_text));
    this.helpImage = ((ImageView)findViewById(R.id.web_help));
    this.closePopupText = ((TextView)findViewById(R.id.close_poputv));
    this.context = this;
    this.closePopupText.setOnClickListener(this);
    this.popupLayout = ((RelativeLayout)findViewById(R.id.popu_closeRelative));
    this.popupLayout.setVisibility(8);
    this.helpImage.setVisibility(8);
    this.closeText.setVisibility(0);
    // Shown before any load so onPageFinished has a dialog to dismiss; onDestroy dismisses it as
    // well.
    this.loadingDialog = LoadingDialog.show(this.context, "加载中...", true, true, null);
    Intent intent = getIntent();
    this.pageUrl = intent.getStringExtra("url");
    this.shopUrl = intent.getStringExtra("shopurl");
    // Extra keys are read exactly as written here; a caller using another spelling leaves the
    // field null.
    this.lotteryUrl = intent.getStringExtra("lotteyurl");
    this.buyUrl = intent.getStringExtra("buyurl");
    this.serviceUrl = intent.getStringExtra("kefurl");
    this.taoUrl = intent.getStringExtra("taourl");
    this.loginUrl = intent.getStringExtra("loginurl");
    this.flag = intent.getBooleanExtra("flag", false);
    this.orderId = intent.getStringExtra("orderId");
    this.qqLogin = intent.getBooleanExtra("qqlogin", false);
    this.taoLogin = intent.getBooleanExtra("taologin", false);
    this.welcome = intent.getBooleanExtra("welcome", false);
    this.taoPopup = intent.getBooleanExtra("taopopu", false);
    this.buyLogin = intent.getBooleanExtra("buylogin", false);
    // Defaults to true, unlike the other flags, so the detail behaviour is on unless the caller
    // passes false.
    this.buyTaobaoDetail = intent.getBooleanExtra("buytaobaodetail", true);
    this.temai = intent.getBooleanExtra("temai", false);
    this.brand = intent.getBooleanExtra("brand", false);
    this.weiboLogin = intent.getBooleanExtra("weibologin", false);
    this.detail = intent.getBooleanExtra("detail", false);
    this.jingxuan = intent.getBooleanExtra("jingxuan", false);
    // Computed once here; the title watcher relies on it before launching that package.
    this.hasQq = DialogUtil.isAppInstalled(this.context, "com.tencent.mobileqq");
    // Buy-login and popup modes hide the close text, so leaving depends on the close icon or the
    // back key.
    if (this.buyLogin)
    {
      this.closeText.setVisibility(8);
      this.popupLayout.setVisibility(8);
    }
    if (this.taoPopup)
    {
      this.closeText.setVisibility(8);
      this.popupLayout.setVisibility(8);
    }
    // Each URL that is present goes to loadUrl in this order. If several are set, each later call
    // starts a new load in place of the earlier one.
    if (this.pageUrl != null)
    {
      this.popupLayout.setVisibility(8);
      loadUrl(this.pageUrl);
    }
    if (this.shopUrl != null)
    {
      this.popupLayout.setVisibility(8);
      loadUrl(this.shopUrl);
    }
    if (this.lotteryUrl != null)
    {
      this.popupLayout.setVisibility(8);
      loadUrl(this.lotteryUrl);
    }
    if (this.buyUrl != null)
    {
      this.closeText.setVisibility(8);
      this.popupLayout.setVisibility(8);
      loadUrl(this.buyUrl);
    }
    if (this.serviceUrl != null)
    {
      this.popupLayout.setVisibility(8);
      loadUrl(this.serviceUrl);
    }
    if (this.loginUrl != null)
    {
      this.popupLayout.setVisibility(8);
      loadUrl(this.loginUrl);
    }
    // Runs last, so taoUrl mode shows the popup no matter which flags hid it above.
    if (this.taoUrl != null)
    {
      loadUrl(this.taoUrl);
      this.popupLayout.setVisibility(0);
    }
    this.closeImage.setOnClickListener(this);
    this.closeText.setOnClickListener(this);
    this.helpImage.setOnClickListener(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // For key code 4, and only while the WebView has history, the press goes to handleBack and is
    // consumed. Otherwise the default handling applies.
    if ((keyCode == 4) && (this.webView.canGoBack()))
    {
      handleBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onDestroy()
  {
    // Dismissing here keeps the dialog window from outliving the activity when no page ever
    // finished loading.
    if (this.loadingDialog != null)
      this.loadingDialog.dismiss();
    super.onDestroy();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Ends the analytics page started in onResume under the same name.
    MobclickAgent.onPageEnd("WebActivity");
    MobclickAgent.onPause(this);
  }

  @Override
  public void onResume()
  {
    // Reloads the buy page on every resume before super.onResume. This includes the first resume,
    // just after onCreate has already loaded it.
    if (this.buyUrl != null)
      this.webView.loadUrl(this.buyUrl);
    super.onResume();
    MobclickAgent.onPageStart("WebActivity");
    MobclickAgent.onResume(this);
  }
}
