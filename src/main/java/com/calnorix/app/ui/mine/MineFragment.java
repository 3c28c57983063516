/*
 * Renders the "mine" tab: account figures, avatar, level badge, message badge and a grid of
 * shortcut entries, each of which opens another screen. init builds itemList, and the position
 * switch in onItemClick depends on that list's order. onStart restores a cached GodChosen for the
 * current uid. onResume repaints from the application's cached User and, when the host's current
 * tag is 5, requests fresh user info and message state. Those replies arrive in onRefreshUserInfo
 * and onHasMessage, which merge the server data into user, persist it and repaint, while taps on
 * fixed views are dispatched by id in onClick.
 */
package com.calnorix.app.ui.mine;

import java.net.HttpURLConnection;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.AppConfig;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.user.GodChosen;
import com.calnorix.app.bean.user.InvestStatus;
import com.calnorix.app.bean.user.User;
import com.calnorix.app.bean.user.UserInfo;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.CircleImageView;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.main.MainActivity;
import com.calnorix.app.ui.mine.myaccount.BoundAliPayActivity;
import com.calnorix.app.ui.mine.myaccount.MyAccountActivity;
import com.calnorix.app.ui.mine.myfanli.MyFanLiActivity;
import com.calnorix.app.ui.mine.myfanli.MyShopFanLiActivity;
import com.calnorix.app.ui.mine.reward.MyRewardActivity;
import com.calnorix.app.ui.mine.reward.QuBiDetailActivity;
import com.calnorix.app.ui.setting.SettingActivity;
import com.calnorix.app.ui.sign.SignGetMoneyActivity;
import com.calnorix.app.ui.user.ContactCustomerActivity;
import com.calnorix.app.ui.user.info.UserInfoActivity;
import com.ys.androidutils.CacheUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.SharedPrefsUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.NGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.droidparts.util.L;

/**
 * 我的tab
 */

public class MineFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_alipay_tip)
    LinearLayout llAlipayTip;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.iv_level)
    ImageView ivLevel;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_fanli)
    TextView tvFanli;
    @InjectView(R.id.tv_qubi)
    TextView tvQubi;
    @InjectView(R.id.iv_header_pic)
    CircleImageView ivHeaderPic;
    @InjectView(R.id.btn_message)
    ImageButton btnMessage;
    @InjectView(R.id.tv_god_chosen)
    TextView tvGodChosen;
    @InjectView(R.id.gv_item)
    NGridView gvItem;
    @InjectView(R.id.iv_fanli_dot)
    ImageView ivFanLiDot;
    @InjectView(R.id.rl_redbag)
    RelativeLayout rl_redbag;

    /**
     * Set from the cache in onStart or by showGodChosen; tapping tvGodChosen opens the invite
     * dialog only while this is non-null.
     */
    private GodChosen godChosen;
    /**
     * Mirrors the last successful message-state reply and is passed on to the message list screen.
     */
    private boolean hasMessage = false;

    /**
     * Grid entries, each a map holding "drawable" and "name" resource ids. GvAdapter reads this
     * list directly and onItemClick assumes its positions, so inserting or reordering entries also
     * requires changing that switch.
     */
    List<Map<String, Object>> itemList;
    /**
     * Refreshed from LQApplication.getUser() on each onResume. onRefreshUserInfo updates its
     * fields and hands it to LQApplication.saveUser.
     */
    private User user;
    /**
     * True only when the app config reports an open invest status. It decides both the icon and
     * label of grid entry 2 and where a tap on that entry leads in onItemClick.
     */
    private boolean investOpen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout goes to BaseFragment through rootView before the call is delegated,
        // so the returned view comes from the base implementation. attachToRoot is false, so this
        // call does not add the view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_mine, container,
                false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {

        // A null config is treated like a missing or closed invest status: entry 2 becomes the
        // follow-order entry.
        AppConfig appConfig = LQApplication.getAppConfig();

        itemList = new ArrayList<Map<String, Object>>();
        itemList.add(getItem(R.mipmap.icon_mine_my_peifan, R.string.my_peifan));
        itemList.add(getItem(R.mipmap.icon_mine_shopping_days, R.string.shopping_days));
        // Exactly one branch of this choice adds entry 2, so the list always holds nine entries
        // and positions 3 to 8 stay fixed for onItemClick.
        if (appConfig != null) {
            InvestStatus investStatus = appConfig.getInvestStatus();
            if (investStatus == null) {
                itemList.add(getItem(R.mipmap.icon_mine_follow_order, R.string.title_follow_order));
            } else if (investStatus.isOpen()) {
                // Recorded so that onItemClick sends position 2 to the invest screen instead of
                // follow order.
                investOpen = true;
                itemList.add(getItem(R.mipmap.icon_mine_invest, R.string.title_invest_order));
            } else {
                itemList.add(getItem(R.mipmap.icon_mine_follow_order, R.string.title_follow_order));
            }
        } else {
            itemList.add(getItem(R.mipmap.icon_mine_follow_order, R.string.title_follow_order));
        }
        itemList.add(getItem(R.mipmap.icon_mine_scanHistory, R.string.browsed_baby));
        itemList.add(getItem(R.mipmap.icon_mine_my_account, R.string.my_account));
        itemList.add(getItem(R.mipmap.icon_mine_tixian, R.string.my_income));
        itemList.add(getItem(R.mipmap.icon_mine_my_collect, R.string.my_collect));
        itemList.add(getItem(R.mipmap.icon_mine_invite, R.string.invite_rule));
        itemList.add(getItem(R.mipmap.icon_mine_customer, R.string.contact_customer));

        // The adapter reads itemList through the fragment on every call, so the list has to be
        // filled before setAdapter.
        gvItem.setOnItemClickListener(this);
        gvItem.setAdapter(new GvAdapter(this));
    }

    /**
     * Wraps two resource ids in a map keyed "drawable" and "name". GvAdapter.getView unboxes both
     * values as Integer, so they must stay ints.
     */
    private Map<String, Object> getItem(int drawable, int name) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("drawable", drawable);
        map.put("name", name);
        return map;
    }

    @Override
    public void onResume() {
        L.v("MineFragment-onResume");
        super.onResume();
        // Repaints at once from cached data, before any network reply. refreshUserInfo does
        // nothing for a null user, and any exception it throws is swallowed here.
        user = LQApplication.getUser();
        try {
            refreshUserInfo(user);
        } catch (Exception e){}

        // The network refresh runs only when the host reports tag 5 as current; otherwise the
        // screen is repainted from cache only. The cast requires the host activity to be a
        // MainActivity.
        if (((MainActivity) getActivity()).getCurrentTag() == 5) {

            // The handlers receive these method names as strings, so the names must stay in step
            // with onRefreshUserInfo and onHasMessage.
            UserApi.getUserInfo(getActivity(), LQApplication.getAuthToken(),
                    getHttpResponseHandler(this, "onRefreshUserInfo"));
            UserApi.hasMessage(getActivity(), getHttpResponseHandler(this, "onHasMessage"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cache key includes the current uid, so each user reads only their own entry.
        // refreshUserInfo overwrites the same key with null when the user is not chosen.
        godChosen = (GodChosen) CacheUtils.loadObject(getActivity(), "godChosen" + LQApplication.getUid());
        if (godChosen != null) {
            showGodChosen(godChosen);
        }
    }

    /**
     * Only the success path does anything. A non-200 status or a non-OK result code leaves the
     * screen as it was painted from cache.
     */
    public void onRefreshUserInfo(String json, Integer statusCode) {
        if (HttpURLConnection.HTTP_OK == statusCode) {
            TypeReference<Result<UserInfo>> tr = new TypeReference<Result<UserInfo>>() {
            };
            Result<UserInfo> ret = handleRequestSuccess(new String(json), tr);
            if (Result.OK_CODE == ret.getCode()) {
                UserInfo userInfo = ret.getData();
                // The reply is dropped if onResume found no user. Only the fields listed below are
                // copied onto the cached user; others, such as the nickname and level that
                // refreshUserInfo displays, keep their cached values.
                if (userInfo != null && user != null) {
                    user.setAlipay(userInfo.getAlipay());
                    user.setBalance(userInfo.getBalance());
                    user.setTotalfan(userInfo.getTotalfan());
                    user.setQubi(userInfo.getQubi());
                    user.setUnid(userInfo.getUnid());
                    user.setFancount(userInfo.getFancount());
                    user.setMobile(userInfo.getMobile());
                    user.setJobrewardqubi(userInfo.getJobrewardqubi());

                    user.setAutoWithDraw(userInfo.isAutoWithDraw());
                    user.setSex(userInfo.getSex());
                    user.setUserlogo(userInfo.getUserlogo());
                    user.setGradeBalacne(userInfo.getGradeBalacne());
                    user.setNextGradeTips(userInfo.getNextGradeTips());

                    user.setBeChosen(userInfo.isBeChosen());
                    user.setBeNewbie(userInfo.isBeNewbie());

                    // The merged user is persisted before the newbie check and the repaint.
                    LQApplication.saveUser(user);
                    if (LQApplication.isNewbie()) {
                        rl_redbag.setVisibility(View.VISIBLE);
                        // The "freshdialog" pref stores the uid that last saw the newcomer dialog
                        // and defaults to 0. For example, uid 42 reads 0, stores 42 and sees the
                        // dialog; the next reply reads 42, matches, and skips it. The uid is
                        // stored before show, so an interrupted show is not repeated. The cast
                        // requires the stored value to be an Integer.
                        int uid = (Integer) SharedPrefsUtils.getValue(getActivity(), "freshdialog", 0);
                        if(user.getUid() != uid) {
                            final FreshmanDialog freshmanDialog = new FreshmanDialog((MainActivity) getActivity());
                            SharedPrefsUtils.putValue(getActivity(), "freshdialog", user.getUid());
                            freshmanDialog.show(R.mipmap.bg_freshman_redbag);
                        }
                    } else {
                        rl_redbag.setVisibility(View.GONE);
                    }
                    // Repaints with the merged data; exceptions are swallowed here as in onResume.
                    try {
                        refreshUserInfo(user);
                    } catch (Exception e){}
                }
            }
        }
    }

    /**
     * Paints every header view from user. A null user leaves all views untouched.
     */
    private void refreshUserInfo(User user) {
        if (user != null) {
            tvName.setText(user.getNick());
            // Balance is stored in hundredths and converted by double division: 1234 becomes
            // "12.34", but 1200 becomes "12.0", because no decimal format is applied.
            tvMoney.setText(user.getBalance() * 1.00 / 100 + "");
            tvFanli.setText(user.getTotalfan() + "");
            tvQubi.setText(user.getQubi() + "");
            // An empty account value shows the binding tip row, whose tap opens the binding
            // screen.
            if (StringUtils.isEmpty(user.getAlipay())) {
                llAlipayTip.setVisibility(View.VISIBLE);
            } else {
                llAlipayTip.setVisibility(View.GONE);
            }
            ImageLoaderUtils.displayImageWithOptions(user.getUserlogo(), ivHeaderPic, ImageLoaderUtils.buildDisplayOptions(R.mipmap.default_avatar));
            // Levels 0 to 4 each pick a badge. Any other level leaves the previous background in
            // place.
            switch (user.getLevel()) {
                case 0:
                    ivLevel.setBackgroundResource(R.mipmap.ic_mine_level_0);
                    break;
                case 1:
                    ivLevel.setBackgroundResource(R.mipmap.ic_mine_level_1);
                    break;
                case 2:
                    ivLevel.setBackgroundResource(R.mipmap.ic_mine_level_2);
                    break;
                case 3:
                    ivLevel.setBackgroundResource(R.mipmap.ic_mine_level_3);
                    break;
                case 4:
                    ivLevel.setBackgroundResource(R.mipmap.ic_mine_level_4);
                    break;
            }

            // When the user is not chosen, the cached GodChosen for this uid is overwritten with
            // null and the button is hidden. When the user is chosen, MainActivity is notified and
            // the button keeps its current visibility until showGodChosen runs.
            if (!user.isBeChosen()) {
                CacheUtils.saveObject(getActivity(), null, "godChosen" + LQApplication.getUid());
                tvGodChosen.setVisibility(View.GONE);
            } else {
                ((MainActivity) getActivity()).godChosen();
            }
        }
    }

    /**
     * A status of 0 means no messages and clears the badge and the flag; any other value sets
     * both. Non-200 or non-OK replies keep the previous badge and flag.
     */
    public void onHasMessage(String json, Integer statusCode) {
        if (HttpURLConnection.HTTP_OK == statusCode) {
            TypeReference<Result<State>> tr = new TypeReference<Result<State>>() {
            };
            Result<State> ret = handleRequestSuccess(json, tr);
            if (Result.OK_CODE == ret.getCode()) {
                if (ret.getData().getStatus() == 0) {
                    btnMessage.setBackgroundResource(R.mipmap.icon_has_no_message);
                    hasMessage = false;
                } else {
                    btnMessage.setBackgroundResource(R.mipmap.icon_has_message);
                    hasMessage = true;
                }
            }
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE and applies it directly
     * to the dot.
     */
    public void setMyFanLiDot(int state) {
        ivFanLiDot.setVisibility(state);
    }

    /**
     * Stores the object for the invite dialog that tvGodChosen opens, and reveals that button.
     */
    public void showGodChosen(GodChosen godChosen) {
        this.godChosen = godChosen;
        tvGodChosen.setVisibility(View.VISIBLE);
    }

    /**
     * Each listed id reaches this method through the injector's debouncing listener, and the
     * switch dispatches on view.getId().
     */
    @OnClick({R.id.ll_my_fanli, R.id.ll_my_shop_fanli, R.id.ll_scan_history, R.id.ll_follow_order, R.id.ll_my_account, R.id.ll_my_income, R.id.ll_customer, R.id.ll_alipay_tip,
            R.id.iv_setting, R.id.ll_qubi, R.id.ll_fanli, R.id.ll_money, R.id.iv_header_pic, R.id.ll_sign, R.id.btn_message, R.id.ll_my_collect, R.id.tv_god_chosen, R.id.rl_redbag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_fanli:// 我的返利
                Intent intent = new Intent(getActivity(), MyFanLiActivity.class);
                // From this row, tab 1 is passed to the fan-li screen, while the ll_fanli case
                // below opens the same screen without a tab extra.
                intent.putExtra("tab", 1);
                startActivity(intent);
                break;
            case R.id.ll_my_shop_fanli:// 我的商家返利
                startActivity(new Intent(getActivity(), MyShopFanLiActivity.class));
                break;
            case R.id.ll_scan_history:// 浏览历史
                startActivity(new Intent(getActivity(), BrowsedBabyActivity.class));
                break;
            case R.id.ll_follow_order:// 跟随购
                startActivity(new Intent(getActivity(), FollowOrderActivity.class));
                break;
            case R.id.ll_my_account:// 我的钱包
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.ll_my_income:// 我的奖励
                startActivity(new Intent(getActivity(), MyRewardActivity.class));
                break;
            case R.id.iv_setting:// 设置
                // Request code 1 ties this launch to the logout check in onActivityResult.
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 1);
                break;
            case R.id.iv_header_pic:// 个人资料
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.ll_customer:// 联系客服
                startActivity(new Intent(getActivity(), ContactCustomerActivity.class));
                break;
            case R.id.id_0221:// 签到领钱
                startActivity(new Intent(getActivity(), SignGetMoneyActivity.class));
                break;
            case R.id.btn_message:// 消息
                Intent intent1 = new Intent(getActivity(), MessageListActivity.class);
                // Passes the last known message flag, so the list screen gets it without another
                // request.
                intent1.putExtra("hasMessage", hasMessage);
                startActivity(intent1);
                break;
            case R.id.ll_my_collect:// 我的收藏
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.ll_fanli:// 返利
                startActivity(new Intent(getActivity(), MyFanLiActivity.class));
                break;
            case R.id.ll_qubi:// 趣币
                startActivity(new Intent(getActivity(), QuBiDetailActivity.class));
                break;
            case R.id.ll_alipay_tip://绑定支付宝
                startActivity(new Intent(getActivity(), BoundAliPayActivity.class));
                break;
            case R.id.tv_god_chosen:
                // Null until onStart finds a cached entry or showGodChosen runs; a tap before then
                // does nothing.
                if (godChosen != null) {
                    InviteWechatFragmentDialog.newInstance(godChosen).show(getFragmentManager(), "InviteWechatFragmentDialog");
                }
                break;
            case R.id.ll_money://余额
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.rl_redbag: //新人红包
                Intent wapIntent = new Intent(getActivity(), H5WebShowActivity.class);
                // The page address is built from getServerAddress plus "task/", and addToken then
                // appends the auth token and the app version.
                wapIntent.putExtra("url", addToken(getServerAddress() + "task/"));
                startActivity(wapIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Picks one of two fixed hosts based on the liqu_version_market config flag; when the flag is
     * enabled, the HTTPS host is used.
     */
    private String getServerAddress() {
        String serverUrl = "http://tapp.shop.example/";
        if (StringUtils.isConfigEnabled(getActivity(), "liqu_version_market")) {
            serverUrl = "https://app.shop.example/";
        }
        return serverUrl;
    }

    /**
     * Returns an empty string for any url that does not contain the expected domain text, so only
     * such urls get the token. Otherwise it picks "?" or "&" for the token depending on whether a
     * query is already present, then always adds the version with "&". For example, a base ending
     * in "task/" yields "task/?authToken=T&v=V".
     */
    protected String addToken(String url) {
        if (!url.contains("shop.example")) {
            return "";
        }
        if (url.contains("?")) {
            url = url + "&authToken=" + LQApplication.getAuthToken();
        } else {
            url = url + "?authToken=" + LQApplication.getAuthToken();
        }
        return url += "&v=" + StringUtils.getVersionName(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the settings launch, request code 1, is checked. If the
        // user is no longer logged in, the host switches to the login fragment and removes this
        // fragment.
        if (resultCode == getActivity().RESULT_OK && requestCode == 1) {
            if (!LQApplication.isLoggedIn()) {
                // 已注销
                ((MainActivity) getActivity()).changeFragment(MainActivity.LOGIN_REGISTER_FRAGMENT_TAG, true);
                ((MainActivity) getActivity()).removeMineFragment();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds an explicit fragment reference and reads itemList on every call, so each getView shows
     * the list's current contents.
     */
    class GvAdapter extends BaseAdapter {
        private final MineFragment fragment;

        GvAdapter(MineFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return fragment.itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; onItemClick dispatches on position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;

            // Recycles cells. A new cell is inflated and its holder stored as the tag, while a
            // reused cell gets its holder back from the tag, so every cell view passed in must
            // have been created by this method.
            if (convertView == null) {
                convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_mine_tool, null);
                viewHolder = new ViewHolder(this, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Map<String, Object> map = fragment.itemList.get(position);
            // Both values are resource ids, and setText(int) resolves the string resource.
            viewHolder.ivDrawable.setBackgroundResource((Integer) map.get("drawable"));
            viewHolder.tvName.setText((Integer) map.get("name"));

            return convertView;
        }

        class ViewHolder {
            @InjectView(R.id.iv_drawable)
            ImageView ivDrawable;
            @InjectView(R.id.tv_name)
            TextView tvName;

            final GvAdapter adapter;

            ViewHolder(GvAdapter adapter, View view) {
                this.adapter = adapter;
                // ButterKnife fills ivDrawable and tvName from the cell view and fails if the cell
                // layout lacks either id.
                ButterKnife.inject(this, view);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order set in init: 0 and 1 are the first two fixed entries, 2 is
        // follow order or invest, and 3 to 8 follow in list order, ending with customer contact.
        // Reordering itemList without updating this switch sends taps to the wrong screen.
        switch (position) {
            case 0:
                Intent intent = new Intent(getActivity(), MyFanLiActivity.class);
                intent.putExtra("tab", 1);
                startActivity(intent);
                break;
            case 1:
                startActivity(new Intent(getActivity(), MyShopFanLiActivity.class));
                break;
            case 2:
                if (!investOpen)
                    startActivity(new Intent(getActivity(), FollowOrderActivity.class));
                else
                    startActivity(new Intent(getActivity(), InvestDetailActivity.class));
                break;
            case 3:
                startActivity(new Intent(getActivity(), BrowsedBabyActivity.class));
                break;
            case 4:
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case 5:
                startActivity(new Intent(getActivity(), MyRewardActivity.class));
                break;
            case 6:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case 7:
                UIHelper.showH5(getActivity(), UrlConstants.inviteRuleUrl);
                break;
            case 8:
                startActivity(new Intent(getActivity(), ContactCustomerActivity.class));
                break;
        }
    }
}
