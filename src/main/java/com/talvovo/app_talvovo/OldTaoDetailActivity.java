/*
 * Shows one second-hand auction item loaded from the server and lets the user bid on it, share it,
 * collect it and open a chat with the seller. onCreate reads the goods id and requests the detail.
 * showDetail parses the reply and, on code "100", fills the text, tags, countdown, image pager and
 * bidder heads. A bid runs submit click → checkBidPrice → checkLogin → loadMemberInfo, then
 * handleMemberInfo calls submitBid only while isBidSubmitting is set, and handleBidResult acts on
 * the bid reply. Chat runs startChat → handleCheckGroup → initHxChat → handleHxInit → loginHx, and
 * these share crowdName, groupId, checkGroup and the loading dialog.
 */
package com.talvovo.app_talvovo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvovo.base.BaseActivity;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.CheckGroupBean;
import com.talvovo.javabean.HxLoginBean;
import com.talvovo.javabean.MyCenterIndexBean;
import com.talvovo.javabean.ResultBean;
import com.talvovo.javabean.TaoDetailBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.TextUtil;
import com.talvovo.util.UiUtil;
import com.talvovo.view.CircularImage;
import com.talvovo.view.InsideViewPager;
import com.talvovo.view.MyFlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OldTaoDetailActivity extends BaseActivity
  implements View.OnClickListener
{
  private String currentImageUrl;
  private TextView expandToggleText;
  private TextView priceText;
  private Button increaseButton;
  private Button decreaseButton;
  private CountdownTextTimer2 countDownTimer;
  TextView countDownText;
  private LayoutInflater inflater;
  private ResultBean result;
  private String requestUrl;
  private HashMap<String, String> signParams;
  /**
   * Integer part of the highest bid, set once per detail load in showDetail; the decrease button
   * refuses to step below it.
   */
  private int currentPrice;
  private ImageView shareButton;
  private Drawable levelIcon1;
  private Drawable levelIcon2;
  private Drawable levelIcon3;
  private Drawable levelIcon4;
  private Drawable levelIcon5;
  private ImageView imageView;
  private int textSize;
  private MyFlowLayout flowLayout;
  private LinearLayout mtlWayLayout;
  private LinearLayout zfbWayLayout;
  Intent intent;
  private LinearLayout ownerLayoutA;
  private LinearLayout ownerLayoutB;
  private LinearLayout jsActionLayout;
  private TextView sellerNameText;
  private String memberCenterUrl;
  private MyCenterIndexBean memberIndex;
  Button collectButton;
  private HashMap<String, String> formParams;
  private String shareUrl;
  private LinearLayout mobileContainer;
  String mobile;
  private TextView infoText;
  private String collectUrl;
  private TextView startChatText;
  HxLoginBean hxLogin;
  /**
   * One URL per goods image, in list order, built as server/path/name in fillImages.
   */
  String[] imageUrls;
  private RelativeLayout bottomBar;
  /**
   * One-element array; startChat puts the seller's mid in slot 0 before the group is created with
   * it as the only invited member.
   */
  private String[] groupMembers;
  private String memberId;
  private String crowdName;
  String groupId;
  private CheckGroupBean checkGroup;
  Dialog loadingDialog11;
  private View loadingView;
  private TextView loadingText;
  private LinearLayout mobileLayout;
  private LinearLayout actionLayout;
  ArrayList<ImageView> imageViews;
  List<View> dotViews;
  String startPriceLabel;
  private LinearLayout progressContainer;
  TextView startPriceText;
  private InsideViewPager imagePager;
  private LinearLayout contentLayout;
  private View progressView;
  private TextView backText;
  Button submitButton;
  private LinearLayout bidderLayout;
  private BitmapUtils bitmapUtils;
  private String goodsId;
  TaoDetailBean detail;
  private HttpUtils httpUtils;
  Gson gson;
  private String imagePath;
  private String imageName;
  private String imageServer;
  int imageIndex = 0;
  int pagePosition = 0;
  public HashMap<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();
  /**
   * Empty means not logged in; it is re-read from PreferenceStore in onCreate and onResume, and
   * cleared by handleMemberInfo on code "800".
   */
  private String appKey = "";
  private boolean isInitialized = false;
  private boolean isSubmitting = false;
  /**
   * Set by the submit click and checked in handleMemberInfo, so a member-info reply only leads to
   * submitBid when the user actually pressed submit.
   */
  private boolean isBidSubmitting = false;
  final Handler handler3 = new TaoDetailHandler(this);
  /**
   * True when the intent extra IS_JS is set or the detail's ifconsign is "2"; it switches which
   * action and payment layouts are visible.
   */
  private boolean isJsOrder = false;

  private void showConfirmDialog(String title, String positiveText, String negativeText, String message)
  {
    // The dialog cannot be cancelled, so the user must press one of the two buttons; the positive
    // one gets a RechargeDialogListener and the negative one a DialogDismissListener3.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title).setCancelable(false).setPositiveButton(positiveText, new RechargeDialogListener(this)).setNegativeButton(negativeText, new DialogDismissListener3(this));
    builder.setMessage(message);
    builder.create().show();
  }

  /**
   * Only appends to flowLayout, so callers clear it first. Property tags always use the neutral
   * style. In pg_desc_list, an entry whose cha is exactly "0.00" gets the neutral style and any
   * other value gets the highlighted style. With showAll false, entries from index 4 on are left
   * out; for example, 6 entries show 4.
   */
  private void fillPropertyViews(boolean showAll)
  {
    // The 12px size is converted to sp once and reused for every tag built below.
    this.textSize = UiUtil.pxToSp(this, 12.0F);
    if (this.detail.data.member_goods_info.get(0).property_list != null)
    {
      for (int i = 0; i < this.detail.data.member_goods_info.get(0).property_list.size(); i++)
      {
        TextView tempText = new TextView(this);
        // -2 is WRAP_CONTENT for both width and height, and gravity 17 below is CENTER.
        LinearLayout.LayoutParams tempLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        tempLayoutParams.setMargins(UiUtil.dpToPx(this, 10.0F), UiUtil.dpToPx(this, 5.0F), 0, UiUtil.dpToPx(this, 5.0F));
        tempText.setTextSize(this.textSize);
        tempText.setLayoutParams(tempLayoutParams);
        tempText.setGravity(17);
        tempText.setTextColor(getResources().getColor(R.color.item_header_color));
        tempText.setBackgroundResource(R.drawable.item_add_bg);
        tempText.setPadding(UiUtil.dpToPx(this, 10.0F), UiUtil.dpToPx(this, 2.0F), UiUtil.dpToPx(this, 10.0F), UiUtil.dpToPx(this, 2.0F));
        tempText.setText(this.detail.data.member_goods_info.get(0).property_list.get(i).name);
        this.flowLayout.addView(tempText);
      }
    }
      // The first four descriptions are always shown
      if (this.detail.data.member_goods_info.get(0).pg_desc_list != null)
        for (int i = 0; i < Math.min(4, this.detail.data.member_goods_info.get(0).pg_desc_list.size()); i++)
        {
          TextView tempText = new TextView(this);
          LinearLayout.LayoutParams tempLayoutParams = new LinearLayout.LayoutParams(-2, -2);
          tempLayoutParams.setMargins(UiUtil.dpToPx(this, 10.0F), UiUtil.dpToPx(this, 5.0F), 0, UiUtil.dpToPx(this, 5.0F));
          tempText.setTextSize(this.textSize);
          tempText.setLayoutParams(tempLayoutParams);
          tempText.setGravity(17);
          if (!this.detail.data.member_goods_info.get(0).pg_desc_list.get(i).cha.equals("0.00"))
          {
            tempText.setTextColor(getResources().getColor(R.color.item_input_bg));
            tempText.setBackgroundResource(R.drawable.item_add_acolor_bg);
          }
          else
          {
            tempText.setTextColor(getResources().getColor(R.color.item_header_color));
            tempText.setBackgroundResource(R.drawable.item_add_bg);
          }
          tempText.setPadding(UiUtil.dpToPx(this, 10.0F), UiUtil.dpToPx(this, 2.0F), UiUtil.dpToPx(this, 10.0F), UiUtil.dpToPx(this, 2.0F));
          tempText.setText(this.detail.data.member_goods_info.get(0).pg_desc_list.get(i).name);
          if (!this.detail.data.member_goods_info.get(0).pg_desc_list.get(i).cha.equals("0.00"))
            tempText.setTextColor(getResources().getColor(R.color.item_input_bg));
          this.flowLayout.addView(tempText);
        }
    // Entries after the fourth; with fewer than five entries this loop never runs.
    if ((showAll) && (this.detail.data.member_goods_info.get(0).pg_desc_list != null))
      for (int i = 4; i < this.detail.data.member_goods_info.get(0).pg_desc_list.size(); i++)
      {
        TextView tempText = new TextView(this);
        LinearLayout.LayoutParams tempLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        tempLayoutParams.setMargins(UiUtil.dpToPx(this, 10.0F), UiUtil.dpToPx(this, 5.0F), 0, UiUtil.dpToPx(this, 5.0F));
        tempText.setTextSize(this.textSize);
        tempText.setLayoutParams(tempLayoutParams);
        tempText.setGravity(17);
        if (!this.detail.data.member_goods_info.get(0).pg_desc_list.get(i).cha.equals("0.00"))
        {
          tempText.setTextColor(getResources().getColor(R.color.item_input_bg));
          tempText.setBackgroundResource(R.drawable.item_add_acolor_bg);
        }
        else
        {
          tempText.setTextColor(getResources().getColor(R.color.item_header_color));
          tempText.setBackgroundResource(R.drawable.item_add_bg);
        }
        tempText.setPadding(UiUtil.dpToPx(this, 10.0F), UiUtil.dpToPx(this, 2.0F), UiUtil.dpToPx(this, 10.0F), UiUtil.dpToPx(this, 2.0F));
        tempText.setText(this.detail.data.member_goods_info.get(0).pg_desc_list.get(i).name);
        this.flowLayout.addView(tempText);
      }
  }

  /**
   * Views from bindViews only get their click listeners here, so submit, price buttons, expand
   * toggle and payment links do nothing until the first detail reply arrives. The reply is parsed
   * twice: first as ResultBean to read its code, then as TaoDetailBean. A parse failure at either
   * step shows a toast and closes the screen; a code other than "100" leaves the page unfilled.
   */
  final void showDetail(String jsonString)
  {
    bindViews();
    this.progressView = getLayoutInflater().inflate(R.layout.old_home_forum_pic, null);
    this.progressContainer = ((LinearLayout)this.progressView.findViewById(R.id.lit_progressContainer));
    this.contentLayout.addView(this.progressView);
    try
    {
      this.result = this.gson.fromJson(jsonString, ResultBean.class);
    }
    catch (Exception e)
    {
      UiUtil.showToast(this, "\u6570\u636e\u51fa\u9519");
      finish();
      return;
    }
    if ("100".equals(this.result.code))
    {
      try
      {
        this.detail = this.gson.fromJson(jsonString, TaoDetailBean.class);
      }
      catch (Exception e)
      {
        UiUtil.showToast(this, "\u6570\u636e\u51fa\u9519");
        finish();
        return;
      }
      // isJsOrder is only ever set to true here, so an IS_JS extra from the intent stays in force
      // whatever ifconsign says.
      if ("2".equals(this.detail.data.member_goods_info.get(0).ifconsign))
        this.isJsOrder = true;
      // Prices arrive as "123.00"; only the integer part is used
      this.currentPrice = Integer.parseInt(this.detail.data.member_goods_info.get(0).jp_price.substring(0, this.detail.data.member_goods_info.get(0).jp_price.indexOf(".")));
      fillDetailViews();
      fillImages();
    }
  }

  /**
   * A fresh HttpUtils is created per call and its cache expiry is set to 0, so a retry fetches the
   * detail again instead of reading a cached copy. app_key is only signed in when the user is
   * logged in.
   */
  private void requestDetail()
  {
    this.httpUtils = new HttpUtils();
    this.signParams = new HashMap<>();
    this.signParams.put("mgid", this.goodsId);
    if (!TextUtils.isEmpty(this.appKey))
      this.signParams.put("app_key", this.appKey);
    this.requestUrl = RequestSigner.signUrl(this, this.signParams, "https://www.auction-shop.example/app/member_goods/get_member_goods_info.html", true);
    LogUtils.d("\u5546\u54c1\u8be6\u60c5", this.requestUrl);
    this.httpUtils.configCurrentHttpCacheExpiry(0L);
    this.httpUtils.send(HttpRequest.HttpMethod.GET, this.requestUrl, new TaoDetailCallback(this));
  }

  /**
   * Both prices are cut at the first '.' and compared as integers; for example, top "100.00" and
   * bid "110.00" give 100 and 110, so the bid goes on to checkLogin. A bid equal to or below the
   * top price clears isBidSubmitting and shows a toast, so a later member-info reply will not
   * submit.
   */
  private void checkBidPrice(String price)
  {
    int topPrice = Integer.parseInt(this.detail.data.member_goods_info.get(0).jp_price.toString().substring(0, this.detail.data.member_goods_info.get(0).jp_price.indexOf(".")));
    int bidPrice = Integer.parseInt(price.toString().substring(0, price.indexOf(".")));
    if (bidPrice <= topPrice)
    {
      this.isBidSubmitting = false;
      Toast.makeText(this, "\u8bf7\u52a0\u4ef7\u7ade\u62cd", 0).show();
    }
    else
    {
      LogUtils.d("top_price", String.valueOf(bidPrice));
      if (bidPrice > topPrice)
      {
        LogUtils.d("top_price", "top_price");
        checkLogin();
      }
    }
  }

  private void bindViews()
  {
    // Most of these views are bound only after the detail reply arrives, and the others are bound
    // in onCreate; code that runs earlier must not touch these fields.
    this.mtlWayLayout = ((LinearLayout)findViewById(R.id.lit_mtlWayLayout));
    this.zfbWayLayout = ((LinearLayout)findViewById(R.id.lit_zfbWayLayout));
    this.mtlWayLayout.setOnClickListener(this);
    this.zfbWayLayout.setOnClickListener(this);
    this.contentLayout = ((LinearLayout)findViewById(R.id.lit_contentLayout2));
    this.backText = ((TextView)findViewById(R.id.lit_backText));
    this.backText.setOnClickListener(this);
    this.submitButton = ((Button)findViewById(R.id.lit_submitButton));
    this.submitButton.setOnClickListener(this);
    this.bidderLayout = ((LinearLayout)findViewById(R.id.lit_bidderContainer__this_bidderLayout));
    this.expandToggleText = ((TextView)findViewById(R.id.lit_expandToggleText));
    this.expandToggleText.setOnClickListener(this);
    this.increaseButton = ((Button)findViewById(R.id.lit_increaseButton));
    this.increaseButton.setOnClickListener(this);
    this.decreaseButton = ((Button)findViewById(R.id.lit_decreaseButton));
    this.decreaseButton.setOnClickListener(this);
    this.priceText = ((TextView)findViewById(R.id.lit_priceText2));
  }

  /**
   * The reply is handed to a DetailRequestCallback, and handleMemberInfo in this class parses that
   * member-center JSON.
   */
  private void requestMemberInfo(String url)
  {
    new HttpUtils().send(HttpRequest.HttpMethod.GET, url, new DetailRequestCallback(this));
  }

  /**
   * The submit button is re-enabled before the code is checked, so every outcome lets the user try
   * again. Code "100" passes the raw JSON to TaoSuccessActivity and closes this screen. Code
   * "1800" shows the server message and then the recharge dialog. Any other code only shows the
   * message.
   */
  final void handleBidResult(String jsonString)
  {
    this.gson = new Gson();
    this.result = this.gson.fromJson(jsonString, ResultBean.class);
    this.submitButton.setClickable(true);
    if (this.result.code.equals("100"))
    {
      Intent successIntent = new Intent(this, TaoSuccessActivity.class);
      successIntent.putExtra("jingjia_json", jsonString);
      startActivity(successIntent);
      finish();
    }
    else if ("1800".equals(this.result.code))
    {
      UiUtil.showToast(this, this.result.message);
      showConfirmDialog("\u4f59\u989d\u4e0d\u8db3", "\u5145\u503c\u4e24\u5143\u4fdd\u8bc1\u91d1", "\u53d6\u6d88", "\u60a8\u76842\u6b21\u514d\u8d39\u7ade\u62cd\u673a\u4f1a\u5df2\u7528\u5b8c\uff0c\u7ee7\u7eed\u7ade\u62cd\u9700\u8981\u51bb\u7ed32\u5143\u4fdd\u8bc1\u91d1\uff08\u7ade\u62cd\u4e0d\u6210\u529f24\u5c0f\u65f6\u5185\u9000\u8fd8\u5230\u60a8\u8d26\u6237\uff09");
    }
    else
    {
      UiUtil.showToast(this, this.result.message);
    }
  }

  /**
   * The share title and text are fixed strings with the item's keywords and the link appended; the
   * link is also used as title URL, target URL and site URL.
   */
  private void share(String url)
  {
    ShareSDK.initSDK(this);
    String shareText = TextUtil.getStringRes(this, R.string.share_content);
    OnekeyShare oks = new OnekeyShare();
    oks.disableSSOWhenAuthorize();
    oks.setDialogMode();
    oks.setNotification(R.drawable.ic_launcher, getString(R.string.app_name));
    oks.setTitle("\u6765\u770b\u770b\u8fd9\u4e2a\u4e8c\u8d27\uff0c\u6709\u60ca\u559c");
    oks.setTitleUrl(url);
    oks.setText(shareText + this.detail.data.member_goods_info.get(0).keywords + "_\u706b\u70ed\u7ade\u62cd\u4e2d" + "\u7ade\u62cd\u5730\u5740" + url);
    // Goods without images share no picture.
    if (!this.detail.data.member_goods_info.get(0).goods_img_list.isEmpty())
    {
      // Same server/path/name scheme as fillImages, using only the first image.
      String picUrl = this.imageServer + "/" + this.detail.data.member_goods_info.get(0).goods_img_list.get(0).img_path + "/" + this.detail.data.member_goods_info.get(0).goods_img_list.get(0).img;
      LogUtils.d("picUrl", picUrl);
      oks.setImageUrl(picUrl);
    }
    oks.setUrl(url);
    oks.setComment(shareText);
    oks.setSite(getString(R.string.app_name));
    oks.setSiteUrl(url);
    oks.show(this);
  }

  /**
   * Fills the item text, seller line, countdown and tag area from member_goods_info.get(0), then
   * rebuilds the tags with every entry shown.
   */
  @SuppressLint("ResourceAsColor")
  private void fillDetailViews()
  {
    // The collect state "1" means already collected; any other value shows the not-collected
    // background.
    try
    {
      if ("1".equals(this.detail.data.collect))
        this.collectButton.setBackgroundResource(R.drawable.collected);
      else
        this.collectButton.setBackgroundResource(R.drawable.collect_need);
    }
    catch (Exception e)
    {
      // A missing collect state leaves the button as it is
    }
    // Visibility 0 is VISIBLE and 8 is GONE: this shows only the layout for this order type and
    // hides the normal actions, both owner rows and one payment link.
    if (this.isJsOrder)
    {
      this.jsActionLayout.setVisibility(0);
      this.actionLayout.setVisibility(8);
      this.ownerLayoutA.setVisibility(8);
      this.ownerLayoutB.setVisibility(8);
      this.zfbWayLayout.setVisibility(8);
    }
    TextView nameText = (TextView)findViewById(R.id.lit_nameText);
    String name = this.detail.data.member_goods_info.get(0).name;
    String keywords = this.detail.data.member_goods_info.get(0).keywords;
    nameText.setText(name + "  " + keywords);
    ((TextView)findViewById(R.id.lit_view4)).setText(" \uffe5 " + this.detail.data.member_goods_info.get(0).jp_price);
    this.priceText.setText(this.detail.data.member_goods_info.get(0).jp_price);
    this.countDownText = ((TextView)findViewById(R.id.lit_countDownText));
    String etime = this.detail.data.member_goods_info.get(0).etime;
    // etime is read as whole seconds left and turned into milliseconds with a one-second tick; for
    // example "3600" gives 3,600,000 ms. Any running timer is cancelled first, so reloading the
    // detail never leaves two timers writing to countDownText.
    long remainingSeconds = Integer.parseInt(this.detail.data.member_goods_info.get(0).etime);
    if (this.countDownTimer != null)
      this.countDownTimer.cancel();
    this.countDownTimer = new CountdownTextTimer2(this, remainingSeconds * 1000L, 1000L, this.countDownText, "\u5269\u4f59", "");
    this.countDownTimer.start();
    ((TextView)findViewById(R.id.lit_view5)).setText(this.detail.data.member_goods_info.get(0).endtime);
    ((TextView)findViewById(R.id.lit_view6)).setText(this.detail.data.member_goods_info.get(0).description);
    TextView userText = (TextView)findViewById(R.id.lit_userText);
    // Only the part of the user name before "@" is shown
    userText.setText(this.detail.data.member_goods_info.get(0).member_info.username.substring(0, this.detail.data.member_goods_info.get(0).member_info.username.indexOf("@")));
    this.sellerNameText.setText(this.detail.data.member_goods_info.get(0).member_info.username.substring(0, this.detail.data.member_goods_info.get(0).member_info.username.indexOf("@")));
    this.levelIcon1 = getResources().getDrawable(R.drawable.ic_lv1);
    this.levelIcon1.setBounds(0, 0, this.levelIcon1.getMinimumWidth(), this.levelIcon1.getMinimumHeight());
    this.levelIcon2 = getResources().getDrawable(R.drawable.ic_lv2);
    this.levelIcon2.setBounds(0, 0, this.levelIcon2.getMinimumWidth(), this.levelIcon2.getMinimumHeight());
    this.levelIcon3 = getResources().getDrawable(R.drawable.ic_lv3);
    this.levelIcon3.setBounds(0, 0, this.levelIcon3.getMinimumWidth(), this.levelIcon3.getMinimumHeight());
    this.levelIcon4 = getResources().getDrawable(R.drawable.ic_lv4);
    this.levelIcon4.setBounds(0, 0, this.levelIcon4.getMinimumWidth(), this.levelIcon4.getMinimumHeight());
    this.levelIcon5 = getResources().getDrawable(R.drawable.ic_lv5);
    this.levelIcon5.setBounds(0, 0, this.levelIcon5.getMinimumWidth(), this.levelIcon5.getMinimumHeight());
    // Levels "1" to "5" each get their own icon on the right of the user name; any other value
    // leaves the name without an icon.
    String level = this.detail.data.member_goods_info.get(0).member_info.level;
    if (level.equals("1"))
      userText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.levelIcon1, null);
    else if (level.equals("2"))
      userText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.levelIcon2, null);
    else if (level.equals("3"))
      userText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.levelIcon3, null);
    else if (level.equals("4"))
      userText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.levelIcon4, null);
    else if (level.equals("5"))
      userText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.levelIcon5, null);
    TextView areaText = (TextView)findViewById(R.id.lit_areaText);
    String province_name = this.detail.data.member_goods_info.get(0).province_name;
    String city_name = this.detail.data.member_goods_info.get(0).city_name;
    areaText.setText(province_name + "  " + city_name);
    // An empty or missing mobile hides the whole row; otherwise the container is cleared first, so
    // a reload adds only one number view.
    if (TextUtils.isEmpty(this.detail.data.member_goods_info.get(0).member_info.mobile))
    {
      this.mobileLayout.setVisibility(8);
    }
    else
    {
      this.mobileContainer.removeAllViews();
      TextView mobileText = new TextView(this);
      // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, which underlines the number.
      mobileText.getPaint().setFlags(8);
      mobileText.setTextSize(UiUtil.pxToSp(this, 13.0F));
      this.mobile = this.detail.data.member_goods_info.get(0).member_info.mobile;
      mobileText.setText(" " + this.mobile);
      mobileText.setTextColor(getResources().getColor(R.color.center_text));
      mobileText.setOnClickListener(new OldTaoDetailMobileClickListener(this));
      this.mobileContainer.addView(mobileText);
    }
    // The tag area is cleared before the full rebuild, because fillPropertyViews only appends.
    this.flowLayout = ((MyFlowLayout)findViewById(R.id.lit_flowLayout));
    this.flowLayout.removeAllViews();
    fillPropertyViews(true);
  }

  /**
   * With a stored key, this goes on to the member-info check; without one, it opens the login
   * screen, and onResume reads the new key when the user comes back.
   */
  private void checkLogin()
  {
    LogUtils.d("\u68c0\u67e5\u767b\u5f55\u548c\u7ed1\u5b9a", "\u6267\u884c\u4e86");
    if (!TextUtils.isEmpty(this.appKey))
    {
      loadMemberInfo();
    }
    else if ((this.appKey == null) || (this.appKey.equals("")))
    {
      UiUtil.showToast(this, "\u8bf7\u767b\u5f55\u540e\u64cd\u4f5c");
      startActivity(new Intent(this, LoginActivity.class));
      overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
  }

  /**
   * The submit button is disabled until a reply re-enables it in handleMemberInfo or
   * handleBidResult, which blocks double submission. The key is read from PreferenceStore, not
   * from the appKey field.
   */
  private void loadMemberInfo()
  {
    this.submitButton.setClickable(false);
    HashMap<String, String> params = new HashMap<>();
    params.clear();
    params.put("app_key", PreferenceStore.getString(this, "app_key"));
    this.memberCenterUrl = RequestSigner.signUrl(this, params, "https://www.auction-shop.example/app/member/member_info/index.html", true);
    LogUtils.d("\u4f1a\u5458\u4e2d\u5fc3\u7684\u5730\u5740", this.memberCenterUrl);
    requestMemberInfo(this.memberCenterUrl);
  }

  /**
   * The bid is the current text of priceText, which the increase and decrease buttons keep in
   * "N.00" form. The sign is computed over the params map only, so each body field must also go
   * into that map. The sign must be read from RequestSigner.lastSign right after this signUrl
   * call, before any other signing replaces it.
   */
  private void submitBid()
  {
    LogUtils.d("\u51fa\u4ef7\u7ade\u4ef7\u8bf7\u6c42", "\u6267\u884c\u4e86");
    this.httpUtils = new HttpUtils();
    HashMap<String, String> params = new HashMap<>();
    params.put("mgid", this.goodsId);
    params.put("new_price", this.priceText.getText().toString());
    params.put("app_key", this.appKey);
    RequestParams requestParams = new RequestParams();
    requestParams.addBodyParameter("mgid", this.goodsId);
    requestParams.addBodyParameter("new_price", this.priceText.getText().toString());
    requestParams.addBodyParameter("app_key", this.appKey);
    String url = RequestSigner.signUrl(this, params, "https://www.auction-shop.example/app/member/member_goods_aprice/jing_aprice.html", false);
    requestParams.addBodyParameter("sign", RequestSigner.lastSign);
    this.httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new BidCallback(this));
  }

  /**
   * checkLogin runs first but does not stop this method, so the group check is sent even when the
   * user is not logged in. This reuses the HttpUtils created earlier by requestDetail or
   * submitBid.
   */
  private void startChat()
  {
    checkLogin();
    new Thread(new ImmediateMessageRunnable(this)).start();
    this.memberId = PreferenceStore.getString(this, "MEMBER_ID");
    this.groupMembers[0] = this.detail.data.member_goods_info.get(0).mid;
    // The group name joins the member id, goods id and seller mid with no separator; for example
    // "12", "345" and "67" give "1234567".
    this.crowdName = this.memberId + this.detail.data.member_goods_info.get(0).id + this.detail.data.member_goods_info.get(0).mid;
    this.formParams = new HashMap<>();
    this.formParams.put("crowd_name", this.crowdName);
    this.formParams.put("app_key", this.appKey);
    String url = RequestSigner.signUrl(this, this.formParams, "https://www.auction-shop.example/app/member/chat/check_create.html", false);
    RequestParams requestParams = new RequestParams();
    requestParams.addBodyParameter("crowd_name", this.crowdName);
    requestParams.addBodyParameter("app_key", this.appKey);
    requestParams.addBodyParameter("sign", RequestSigner.lastSign);
    LogUtils.d("check_group_url", url);
    LogUtils.d("crowd_name", this.crowdName);
    LogUtils.d("sign", RequestSigner.lastSign);
    this.httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, new CheckGroupCallback(this));
  }

  /**
   * Sends the group found or created in handleCheckGroup to the chat init endpoint. It needs
   * checkGroup, crowdName, groupId and formParams, which are all set earlier in the chat flow.
   */
  private void initHxChat()
  {
    this.formParams.clear();
    this.formParams.put("app_key", this.appKey);
    this.formParams.put("mgid", this.detail.data.member_goods_info.get(0).id);
    this.formParams.put("send_mid", this.detail.data.member_goods_info.get(0).mid);
    this.formParams.put("send_mid_addtime", this.detail.data.member_goods_info.get(0).member_info.maddtime);
    this.formParams.put("crowd_name", this.crowdName);
    this.formParams.put("crowd_id", this.groupId);
    this.formParams.put("need_create", this.checkGroup.data.need_create);
    // Called for the sign it leaves in RequestSigner.lastSign
    RequestSigner.signUrl(this, this.formParams, "https://www.auction-shop.example/app/member/chat/init_hx.html", false);
    RequestParams requestParams = new RequestParams();
    requestParams.addBodyParameter("app_key", this.appKey);
    requestParams.addBodyParameter("mgid", this.detail.data.member_goods_info.get(0).id);
    requestParams.addBodyParameter("send_mid", this.detail.data.member_goods_info.get(0).mid);
    requestParams.addBodyParameter("send_mid_addtime", this.detail.data.member_goods_info.get(0).member_info.maddtime);
    requestParams.addBodyParameter("crowd_name", this.crowdName);
    requestParams.addBodyParameter("crowd_id", this.groupId);
    requestParams.addBodyParameter("need_create", this.checkGroup.data.need_create);
    requestParams.addBodyParameter("sign", RequestSigner.lastSign);
    LogUtils.d("\u73af\u4fe1\u521d\u59cb\u5730\u5740", "https://www.auction-shop.example/app/member/chat/init_hx.html");
    LogUtils.d("sign", RequestSigner.lastSign);
    LogUtils.d("mgid", this.detail.data.member_goods_info.get(0).id);
    LogUtils.d("send_mid", this.detail.data.member_goods_info.get(0).mid);
    LogUtils.d("send_mid_addtime", this.detail.data.member_goods_info.get(0).member_info.maddtime);
    LogUtils.d("crowd_name", this.crowdName);
    LogUtils.d("crowd_id", this.groupId);
    LogUtils.d("need_create", this.checkGroup.data.need_create);
    this.httpUtils.send(HttpRequest.HttpMethod.POST, "https://www.auction-shop.example/app/member/chat/init_hx.html", requestParams, new OldTaoDetailLoadCallback(this));
  }

  private void loginHx()
  {
    // Uses the chat account credentials parsed in handleHxInit; hxLogin must be set before this
    // call.
    EMChatManager.getInstance().login(this.hxLogin.data.login.login_user, this.hxLogin.data.login.login_pwd, new ChatLoginCallback(this));
  }

  /**
   * checkLogin opens the login screen when there is no key, and the early return then skips the
   * request. This reuses the HttpUtils created by an earlier request.
   */
  private void collect()
  {
    checkLogin();
    if (TextUtils.isEmpty(this.appKey))
      return;
    this.formParams = new HashMap<>();
    this.formParams.put("mgid", this.goodsId);
    this.formParams.put("app_key", this.appKey);
    this.collectUrl = RequestSigner.signUrl(this, this.formParams, "https://www.auction-shop.example/app/member/member_collect/collect.html", false);
    LogUtils.d("collect_url", this.collectUrl);
    RequestParams requestParams = new RequestParams();
    requestParams.addBodyParameter("app_key", this.appKey);
    requestParams.addBodyParameter("mgid", this.goodsId);
    requestParams.addBodyParameter("sign", RequestSigner.lastSign);
    this.httpUtils.send(HttpRequest.HttpMethod.POST, this.collectUrl, requestParams, new CollectCallback(this));
  }

  /**
   * Builds the image pager, one dot per image and the row of bidder heads. Lists and indexes are
   * reset first, so a reload starts from page 0 with no leftover views. Every image view gets its
   * index as id and its URL as tag. Only the first image gets a click listener.
   */
  @SuppressLint("ResourceAsColor")
  private void fillImages()
  {
    this.imageViews = new ArrayList<>();
    this.dotViews = new ArrayList<>();
    this.imageIndex = 0;
    this.pagePosition = 0;
    this.startPriceText = ((TextView)findViewById(R.id.lit_startPriceText));
    TextView conditionText = (TextView)findViewById(R.id.lit_conditionText);
    LinearLayout jsLayout = (LinearLayout)findViewById(R.id.lit_jsLayout);
    if (this.isJsOrder)
      jsLayout.setVisibility(0);
    conditionText.setText(this.detail.data.member_goods_info.get(0).old_new_name);
    this.startPriceLabel = "\u8d77\u62cd\u4ef7 \uffe5" + this.detail.data.member_goods_info.get(0).pg_price;
    this.startPriceText.setText(this.startPriceLabel);
    this.bitmapUtils = new BitmapUtils(this);
    this.imageServer = this.detail.data.img_server_name;
    this.imageViews.clear();
    this.dotViews.clear();
    this.imageUrls = new String[this.detail.data.member_goods_info.get(0).goods_img_list.size()];
    for (int i = 0; i < this.detail.data.member_goods_info.get(0).goods_img_list.size(); i++)
    {
      this.imagePath = this.detail.data.member_goods_info.get(0).goods_img_list.get(i).img_path;
      this.imageName = this.detail.data.member_goods_info.get(0).goods_img_list.get(i).img;
      this.currentImageUrl = this.imageServer + "/" + this.imagePath + "/" + this.imageName;
      this.imageUrls[i] = this.currentImageUrl;
      this.imageView = new ImageView(this);
      this.imageView.setId(i);
      this.imageView.setTag(this.currentImageUrl);
      this.imageView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
      this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      this.bitmapUtils.display(this.imageView, this.currentImageUrl);
      this.imageViews.add(this.imageView);
      View dot = new View(this);
      dot.setBackgroundResource(R.drawable.baidian);
      LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(UiUtil.dpToPx(this, 8.0F), UiUtil.dpToPx(this, 8.0F));
      dotParams.setMargins(10, 0, 10, 0);
      dot.setLayoutParams(dotParams);
      this.progressContainer.addView(dot);
      this.dotViews.add(dot);
    }
    // The first dot starts with the focused background, matching the pager's first page.
    if (this.dotViews.size() > 0)
      this.dotViews.get(0).setBackgroundResource(R.drawable.forcused);
    this.inflater = getLayoutInflater();
    this.bidderLayout.removeAllViews();
    for (int i = 0; i < this.detail.data.member_goods_info.get(0).jingpai_list.size(); i++)
    {
      View bidderView = this.inflater.inflate(R.layout.head_image_item, null);
      // This is the same view as bidderLayout, which was cleared above, so each reload shows each
      // bidder only once. The first head has no left margin and the others are 16dp apart.
      LinearLayout bidderContainer = (LinearLayout)findViewById(R.id.lit_bidderContainer__this_bidderLayout);
      String head_img = this.detail.data.member_goods_info.get(0).jingpai_list.get(i).head_img;
      String img_path = this.detail.data.member_goods_info.get(0).jingpai_list.get(i).img_path;
      String headUrl = this.imageServer + "/" + img_path + "/" + head_img;
      LinearLayout.LayoutParams bidderParams = new LinearLayout.LayoutParams(-2, -2);
      if (i != 0)
        bidderParams.setMargins(UiUtil.dpToPx(this, 16.0F), 0, 0, 0);
      bidderView.setLayoutParams(bidderParams);
      CircularImage headImage = (CircularImage)bidderView.findViewById(R.id.lit_headImage);
      ((TextView)bidderView.findViewById(R.id.lit_view2)).setText(this.detail.data.member_goods_info.get(0).jingpai_list.get(i).new_price);
      this.bitmapUtils.display(headImage, headUrl);
      LogUtils.d("\u5934\u50cf\u5730\u5740!!!!!!", headUrl);
      bidderContainer.addView(bidderView);
    }
    OldTaoDetailPagerAdapter pagerAdapter = new OldTaoDetailPagerAdapter(this);
    this.imagePager = ((InsideViewPager)findViewById(R.id.lit_imagePager));
    this.imagePager.setAdapter(pagerAdapter);
    LogUtils.d("oldPosition!!!!!", String.valueOf(this.pagePosition));
    if (!this.imageViews.isEmpty())
      this.imageViews.get(0).setOnClickListener(new DetailImageClickListener(this));
    this.imagePager.setOnPageChangeListener(new DetailPageChangeListener(this));
  }

  /**
   * The dialog cannot be cancelled by touch. It sets loadingText, which handleCheckGroup updates
   * later, so it must be shown before a group-check reply arrives.
   */
  public final void showLoadingDialog11()
  {
    this.loadingDialog11 = new Dialog(this, R.style.DiaglogNOtitle);
    this.loadingView = View.inflate(this, R.layout.loading_page_loading, null);
    this.loadingText = ((TextView)this.loadingView.findViewById(R.id.lit_loadingText));
    this.loadingText.setText("\u6b63\u5728\u83b7\u53d6\u5356\u5bb6\u4fe1\u606f...");
    this.loadingDialog11.setContentView(this.loadingView);
    this.loadingDialog11.setCancelable(false);
    this.loadingDialog11.show();
    this.loadingDialog11.setOnKeyListener(new BackKeyListener(this));
  }

  @Override
  public View createContentView()
  {
    return View.inflate(this, R.layout.layout_old_tao_detail, null);
  }

  /**
   * The submit button is re-enabled first. On code "100", an unverified mobile ("n") opens
   * FastLoginActivity to bind a number. Otherwise, a pending bid is cleared and submitted, with
   * the button disabled again until the bid reply. On code "800" with a pending bid, the key is
   * dropped from memory and storage, so the next checkLogin sends the user to log in.
   */
  protected void handleMemberInfo(String jsonString)
  {
    this.gson = new Gson();
    this.result = this.gson.fromJson(jsonString, ResultBean.class);
    this.submitButton.setClickable(true);
    if ("100".equals(this.result.code))
    {
      this.memberIndex = this.gson.fromJson(jsonString, MyCenterIndexBean.class);
      if ("n".equals(this.memberIndex.data.member_info.if_check_mobile))
      {
        this.intent = new Intent(this, FastLoginActivity.class);
        this.intent.putExtra("BID_MOBILE", true);
        this.intent.putExtra("NEW_MOBILE", this.memberIndex.data.member_info.mobile);
        Toast.makeText(this, "\u8bf7\u5148\u7ed1\u5b9a\u60a8\u7684\u624b\u673a\u53f7\u7801", 0).show();
        startActivity(this.intent);
      }
      else if (this.isBidSubmitting)
      {
        this.isBidSubmitting = false;
        this.submitButton.setClickable(false);
        submitBid();
      }
    }
    else if (("800".equals(this.result.code)) && (this.isBidSubmitting))
    {
      // Session expired: forget the stored key
      this.isBidSubmitting = false;
      this.appKey = "";
      PreferenceStore.putString(this, "app_key", "");
      this.submitButton.setClickable(true);
    }
  }

  @Override
  public void onRetry()
  {
    requestDetail();
  }

  /**
   * Code "22400" creates a private group in the background and then continues on the UI thread
   * only if a group id was obtained. Code "22300" reuses the crowd_id from the server. Any other
   * code stops the chat flow here, with the loading dialog left as it is.
   */
  protected void handleCheckGroup(String jsonString)
  {
    this.checkGroup = this.gson.fromJson(jsonString, CheckGroupBean.class);
    if ("22400".equals(this.checkGroup.code))
    {
      this.loadingText.setText("\u6b63\u5728\u521b\u5efa\u94fe\u63a5...");
      // Creating the group waits on the chat server, so it runs off the UI thread and the result comes back to it.
      new Thread(new Runnable()
      {
        @Override
        public void run()
        {
          try
          {
            OldTaoDetailActivity.this.groupId = EMGroupManager.getInstance().createPrivateGroup(OldTaoDetailActivity.this.crowdName, "", OldTaoDetailActivity.this.groupMembers, false).getId();
            LogUtils.d("groupID", OldTaoDetailActivity.this.groupId);
          }
          catch (EaseMobException e)
          {
            runOnUiThread(new Runnable()
            {
              @Override
              public void run()
              {
                Toast.makeText(OldTaoDetailActivity.this, "\u521b\u5efa\u804a\u5929\u94fe\u63a5\u5931\u8d25\u6216\u4e0d\u80fd\u4e0e\u81ea\u5df1\u804a\u5929", 1).show();
                OldTaoDetailActivity.this.loadingDialog11.dismiss();
              }
            });
          }
          // This runs even after a failed create; groupId then keeps its earlier value, so
          // initHxChat only runs if that value is non-empty.
          runOnUiThread(new Runnable()
          {
            @Override
            public void run()
            {
              if (!TextUtils.isEmpty(OldTaoDetailActivity.this.groupId))
                initHxChat();
            }
          });
        }
      }).start();
    }
    else if ("22300".equals(this.checkGroup.code))
    {
      this.groupId = this.checkGroup.data.crowd_id;
      initHxChat();
    }
  }

  /**
   * Checks that the screen is not finishing and that the dialog exists and is showing, so a late
   * callback cannot dismiss a dialog that is gone or never shown.
   */
  protected void dismissLoadingDialog()
  {
    if ((!isFinishing()) && (this.loadingDialog11 != null) && (this.loadingDialog11.isShowing()))
      this.loadingDialog11.dismiss();
  }

  /**
   * Code "100" parses the chat login and logs in. Code "800" closes the dialog and opens the login
   * screen. Any other code closes the dialog and shows the server message. All three paths assume
   * showLoadingDialog11 created the dialog.
   */
  protected void handleHxInit(String jsonString)
  {
    BaseBean bean = this.gson.fromJson(jsonString, BaseBean.class);
    if ("100".equals(bean.code))
    {
      this.hxLogin = this.gson.fromJson(jsonString, HxLoginBean.class);
      LogUtils.d("login_user", this.hxLogin.data.login.login_user);
      loginHx();
    }
    else if ("800".equals(bean.code))
    {
      this.loadingDialog11.dismiss();
      startActivity(new Intent(this, LoginActivity.class));
      overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
      UiUtil.showToast(this, bean.message);
    }
    else
    {
      this.loadingDialog11.dismiss();
      UiUtil.showToast(this, bean.message);
      LogUtils.d("!!!!", "!@#@!@!#@!#@!#@!");
    }
  }

  @Override
  public void onBackPressed()
  {
    // While the loading dialog is up, Back closes only the dialog and keeps the screen.
    if ((this.loadingDialog11 != null) && (this.loadingDialog11.isShowing()))
      dismissLoadingDialog();
    else
      super.onBackPressed();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.lit_expandToggleText:
      // The toggle text decides the state: the expand label rebuilds all tags, and the collapse
      // label rebuilds only the first four descriptions. Any other label leaves the area empty.
      this.flowLayout.removeAllViews();
      if ("\u67e5\u770b\u5168\u90e8".equals(this.expandToggleText.getText().toString()))
      {
        fillPropertyViews(true);
        this.expandToggleText.setText("\u6536    \u8d77");
      }
      else if ("\u6536    \u8d77".equals(this.expandToggleText.getText().toString()))
      {
        fillPropertyViews(false);
        this.expandToggleText.setText("\u67e5\u770b\u5168\u90e8");
      }
      break;
    case R.id.lit_mtlWayLayout:
      this.intent = new Intent(this, ChooseBusinessWayHelpActivity.class);
      this.intent.putExtra("MTL_BOOLEAN", true);
      startActivity(this.intent);
      overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
      break;
    case R.id.lit_backText:
      finish();
      break;
    case R.id.lit_shareButton:
      // Share link built from the goods id, with a query flag marking the visit as coming from a
      // share.
      this.shareUrl = "http://m.auction-shop.example/bidding/index/" + this.goodsId + ".html?checkfromshare";
      share(this.shareUrl);
      break;
    case R.id.lit_startChatText:
      startChat();
      break;
    case R.id.lit_zfbWayLayout:
      this.intent = new Intent(this, ChooseBusinessWayHelpActivity.class);
      this.intent.putExtra("ZFB_BOOLEAN", true);
      startActivity(this.intent);
      overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
      break;
    case R.id.lit_decreaseButton:
    {
      int enteredPrice = Integer.parseInt(this.priceText.getText().toString().substring(0, this.priceText.getText().toString().indexOf(".")));
      int priceStep = Integer.parseInt(this.detail.data.member_goods_info.get(0).aprice.substring(0, this.detail.data.member_goods_info.get(0).aprice.indexOf(".")));
      LogUtils.d("ccccccccccccc", String.valueOf(enteredPrice));
      LogUtils.d("ddddddddddddddd", String.valueOf(priceStep));
      LogUtils.d("top_pricetop_pricetop_pricetop_pricetop_pricetop_pricetop_pricetop_pricetop_price", String.valueOf(this.currentPrice));
      // A decrease is refused only when the entered price equals currentPrice. For example, with
      // top 100 and step 10, "120.00" becomes "110.00", and at "100.00" a toast is shown instead.
      if (this.currentPrice == enteredPrice)
      {
        LogUtils.d("\u51cf\u554a\u554a\u554a\u554a\u554a ", (enteredPrice - priceStep) + "!!!!!!" + this.currentPrice);
        Toast.makeText(this, "\u4e0d\u80fd\u5c11\u4e8e\u5f53\u524d\u6700\u9ad8\u4ef7", 0).show();
        break;
      }
      this.priceText.setText((enteredPrice - priceStep) + ".00");
      break;
    }
    case R.id.lit_increaseButton:
    {
      int enteredPrice = Integer.parseInt(this.priceText.getText().toString().substring(0, this.priceText.getText().toString().indexOf(".")));
      int priceStep = Integer.parseInt(this.detail.data.member_goods_info.get(0).aprice.substring(0, this.detail.data.member_goods_info.get(0).aprice.indexOf(".")));
      // Adds one step and keeps the "N.00" form; for example "100.00" with step "10.00" gives
      // "110.00". There is no upper limit.
      this.priceText.setText((priceStep + enteredPrice) + ".00");
      break;
    }
    case R.id.lit_submitButton:
      // Marks the bid as pending before validation, so the member-info reply knows it should
      // submit.
      this.isBidSubmitting = true;
      MobclickAgent.onEvent(this, "CHUJIE");
      checkBidPrice(this.priceText.getText().toString());
      LogUtils.d("\u51fa\u4ef7", "\u6267\u884c\u4e86");
      break;
    case R.id.lit_bottomBar:
      // Collecting also re-enables the submit button.
      collect();
      this.submitButton.setClickable(true);
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Binds the views that do not depend on the detail reply; the rest are bound in bindViews when
    // the detail arrives.
    this.mobileContainer = ((LinearLayout)findViewById(R.id.lit_mobileContainer));
    this.mobileLayout = ((LinearLayout)findViewById(R.id.lit_mobileLayout));
    this.shareButton = ((ImageView)findViewById(R.id.lit_shareButton));
    this.infoText = ((TextView)findViewById(R.id.lit_infoText));
    this.startChatText = ((TextView)findViewById(R.id.lit_startChatText));
    this.collectButton = ((Button)findViewById(R.id.lit_collectButton));
    this.bottomBar = ((RelativeLayout)findViewById(R.id.lit_bottomBar));
    this.actionLayout = ((LinearLayout)findViewById(R.id.lit_actionLayout));
    this.ownerLayoutA = ((LinearLayout)findViewById(R.id.lit_ownerLayoutA));
    this.ownerLayoutB = ((LinearLayout)findViewById(R.id.lit_ownerLayoutB));
    this.jsActionLayout = ((LinearLayout)findViewById(R.id.lit_jsActionLayout));
    this.sellerNameText = ((TextView)findViewById(R.id.lit_sellerNameText));
    this.shareButton.setOnClickListener(this);
    this.startChatText.setOnClickListener(this);
    this.bottomBar.setOnClickListener(this);
    this.gson = new Gson();
    this.groupMembers = new String[1];
    // The goods id and IS_JS come from the launching intent; without extras, goodsId stays null
    // and the detail request is sent without it.
    if (getIntent().getExtras() != null)
    {
      this.goodsId = getIntent().getStringExtra("id");
      this.isJsOrder = getIntent().getBooleanExtra("IS_JS", false);
      LogUtils.d("IS_JS", String.valueOf(this.isJsOrder));
    }
    this.appKey = PreferenceStore.getString(this, "app_key");
    requestDetail();
  }

  @Override
  protected void onResume()
  {
    // Refreshing the key here means a login finished on another screen takes effect as soon as
    // this screen is visible again.
    this.appKey = PreferenceStore.getString(this, "app_key");
    super.onResume();
  }

  @Override
  protected void onDestroy()
  {
    // Stops the countdown so it no longer updates the text view after the screen is destroyed.
    if (this.countDownTimer != null)
      this.countDownTimer.cancel();
    super.onDestroy();
  }
}
