/*
 * Hosts a tab strip over a ViewPager with one ShopFragment page per entry of the shop_tabs string
 * array. The right-hand button opens the mall rule page in a web activity. A page that is tapped
 * asks getJumpIntent for the shop's intent, and getJumpIntent also remembers that shop here. If
 * the user is not logged in, the page starts login for result through this fragment with request
 * code 6. onActivityResult then opens the remembered shop after a successful login.
 */
package com.calnorix.app.ui.shopback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.bean.fanli.Shop;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.calnorix.app.ui.h5.ShopFLH5Activity;

import java.util.List;

public class ShopBackFragment extends BaseFragment implements ShopFragment.OnLoginListener {
    @InjectView(R.id.btnBack)
    ImageButton btnBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.btnRight)
    ImageButton btnRight;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;

    private List<Shop> data;
    private Shop shop;

    private ShopFragmentAdapter shopFragmentAdapter;

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // rootView belongs to the base class and must be filled before super.onCreateView runs.
        rootView = inflater.inflate(R.layout.fragment_shop, container, false);
        final ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs after the views are bound. INVISIBLE hides the back button but keeps its space in the
     * title bar.
     */
    protected void init() {
        btnBack.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.nav_alibutton);
        tvTitle.setText(R.string.shopback);

        // The child fragment manager makes each page a nested fragment of this one, which
        // ShopFragment relies on when it calls getParentFragment.
        shopFragmentAdapter = new ShopFragmentAdapter(this, getChildFragmentManager());
        //- 给ViewPager设置适配器
        viewpager.setAdapter(shopFragmentAdapter);
        //- 将ViewPager和上面的tabs相关把玩起来
        tabs.setViewPager(viewpager);
        // A limit equal to the page count keeps every page alive. For example, three tabs give a
        // limit of 3, so switching tabs never destroys a page and makes it reload its list.
        viewpager.setOffscreenPageLimit(shopFragmentAdapter.getCount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 6 is the login request that ShopFragment starts through this fragment. shop is the
        // one stored by the getJumpIntent call made just before login was asked for.
        if (Activity.RESULT_OK == resultCode && requestCode == 6
                && LQApplication.isLoggedIn()) {
            Intent jumpIntent = getJumpIntent(shop);
            jumpIntent.putExtra("authToken", LQApplication.getAuthToken());
            startActivity(jumpIntent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLogin(Shop shop) {

    }

    /**
     * Stores shop so the intent can be rebuilt after login. The caller adds authToken before
     * starting it.
     */
    public Intent getJumpIntent(Shop shop) {
        this.shop = shop;
        Intent intent = new Intent(getActivity(), ShopFLH5Activity.class);
        intent.putExtra("shopId", shop.getId());
        intent.putExtra("url", shop.getTagUrl());
        intent.putExtra("helpUrl", shop.getDescH5());
        intent.putExtra("intro", shop.getIntroduction());
        return intent;
    }

    /**
     * Bound to btnRight by the injector, which wraps it in a debouncing listener.
     */
    @OnClick(R.id.btnRight)
    public void onClick() {
        Intent intent = new Intent(getActivity(), H5WebShowActivity.class);
        intent.putExtra("url", UrlConstants.mallRuleUrl);
        startActivity(intent);
    }

    /**
     * The number of pages equals the length of shop_tabs. Each position is handed to
     * ShopFragment.newInstance, so tab 0 becomes a ShopFragment whose argument is 0.
     */
    public static class ShopFragmentAdapter extends FragmentPagerAdapter {

        private final String[] TITLES;

        public ShopFragmentAdapter(ShopBackFragment shopBackFragment, FragmentManager fm) {
            super(fm);
            // Titles are read once, at construction. getPageTitle expects a position below
            // TITLES.length.
            TITLES = shopBackFragment.getResources().getStringArray(R.array.shop_tabs);
        }



        @Override
        public Fragment getItem(int position) {
            return ShopFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

    }
}
