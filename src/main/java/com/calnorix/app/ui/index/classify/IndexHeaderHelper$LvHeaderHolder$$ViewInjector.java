/*
 * Binds the views of the index header layout into the fields of an
 * IndexHeaderHelper.LvHeaderHolder, and clears them again. inject walks the fields in a fixed
 * order. For each one it finds the required view by id in source and casts it to the field's
 * declared type, so after it returns every listed field holds a view. Several fields are named
 * differently from their ids, and each lookup's description names the field, which is what an
 * error message reports. reset sets the same fields back to null, after which code reading the
 * holder would dereference null.
 */
package com.calnorix.app.ui.index.classify;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.calnorix.app.R;

public class IndexHeaderHelper$LvHeaderHolder$$ViewInjector<T extends IndexHeaderHelper.LvHeaderHolder> implements Injector<T> {

    /**
     * Reached from LvHeaderHolder's constructor via ButterKnife.inject(this, view), with source
     * being the header view that IndexHeaderHelper.init inflates.
     */
    @Override
    public void inject(Finder finder, T target, Object source) {
        // One local is reused for every lookup; each view is only needed until it has been cast
        // and stored.
        View view;
        // findRequiredView throws as soon as an id is absent, so a layout missing, say, bt_3
        // leaves bt_1 and bt_2 set and every later field null.
        view = finder.findRequiredView(source, R.id.bt_1, "field 'bt_1'");
        // castView converts to the field's type, ImageView for bt_1, and reports a failed cast
        // with the same field description, so changing a view's class in the layout without
        // changing the field breaks binding here.
        target.bt_1 = finder.castView(view, R.id.bt_1, "field 'bt_1'");
        view = finder.findRequiredView(source, R.id.bt_2, "field 'bt_2'");
        target.bt_2 = finder.castView(view, R.id.bt_2, "field 'bt_2'");
        view = finder.findRequiredView(source, R.id.bt_3, "field 'bt_3'");
        target.bt_3 = finder.castView(view, R.id.bt_3, "field 'bt_3'");
        view = finder.findRequiredView(source, R.id.bt_4, "field 'bt_4'");
        target.bt_4 = finder.castView(view, R.id.bt_4, "field 'bt_4'");
        view = finder.findRequiredView(source, R.id.bt_5, "field 'bt_5'");
        target.bt_5 = finder.castView(view, R.id.bt_5, "field 'bt_5'");
        view = finder.findRequiredView(source, R.id.bt_6, "field 'bt_6'");
        target.bt_6 = finder.castView(view, R.id.bt_6, "field 'bt_6'");
        // top6_1 and top6_2 are the containers whose visibility the helper toggles to show one or
        // two rows of menu tiles.
        view = finder.findRequiredView(source, R.id.top6_1, "field 'top6_1'");
        target.top6_1 = finder.castView(view, R.id.top6_1, "field 'top6_1'");
        view = finder.findRequiredView(source, R.id.top6_2, "field 'top6_2'");
        target.top6_2 = finder.castView(view, R.id.top6_2, "field 'top6_2'");
        // tv_1 to tv_6 receive the menu names in the same order as bt_1 to bt_6 receive the
        // pictures.
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
        target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
        target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
        view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
        target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
        view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
        target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
        view = finder.findRequiredView(source, R.id.tv_5, "field 'tv_5'");
        target.tv_5 = finder.castView(view, R.id.tv_5, "field 'tv_5'");
        view = finder.findRequiredView(source, R.id.tv_6, "field 'tv_6'");
        target.tv_6 = finder.castView(view, R.id.tv_6, "field 'tv_6'");
        // From here the field names stop following the ids: iv_news_free goes into ivNewFree and
        // iv_top_hot into ivTop, so search by id when tracing a view from the layout.
        view = finder.findRequiredView(source, R.id.iv_news_free, "field 'ivNewFree'");
        target.ivNewFree = finder.castView(view, R.id.iv_news_free, "field 'ivNewFree'");
        view = finder.findRequiredView(source, R.id.iv_top_hot, "field 'ivTop'");
        target.ivTop = finder.castView(view, R.id.iv_top_hot, "field 'ivTop'");
        view = finder.findRequiredView(source, R.id.iv_benefit, "field 'ivBenefit'");
        target.ivBenefit = finder.castView(view, R.id.iv_benefit, "field 'ivBenefit'");
        view = finder.findRequiredView(source, R.id.iv_jd_fl, "field 'ivJdFl'");
        target.ivJdFl = finder.castView(view, R.id.iv_jd_fl, "field 'ivJdFl'");
        // ivmobile, ivfruit, ivsport and ivbeauty are bound in this sequence, which differs from
        // the click wiring's order; the order only decides which missing view is reported first.
        view = finder.findRequiredView(source, R.id.iv_mobile, "field 'ivmobile'");
        target.ivmobile = finder.castView(view, R.id.iv_mobile, "field 'ivmobile'");
        view = finder.findRequiredView(source, R.id.iv_fruit, "field 'ivfruit'");
        target.ivfruit = finder.castView(view, R.id.iv_fruit, "field 'ivfruit'");
        view = finder.findRequiredView(source, R.id.iv_sports, "field 'ivsport'");
        target.ivsport = finder.castView(view, R.id.iv_sports, "field 'ivsport'");
        view = finder.findRequiredView(source, R.id.iv_beauty, "field 'ivbeauty'");
        target.ivbeauty = finder.castView(view, R.id.iv_beauty, "field 'ivbeauty'");
        // vpBanner, llFocus and fmBanner together form the banner area handed to BannerUIHelper;
        // fmBanner comes from the generic frameLayout id, so the field name is the only link to
        // that role.
        view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
        target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
        view = finder.findRequiredView(source, R.id.ll_focus, "field 'llFocus'");
        target.llFocus = finder.castView(view, R.id.ll_focus, "field 'llFocus'");
        view = finder.findRequiredView(source, R.id.frameLayout, "field 'fmBanner'");
        target.fmBanner = finder.castView(view, R.id.frameLayout, "field 'fmBanner'");
        view = finder.findRequiredView(source, R.id.gv_module, "field 'gvModule'");
        target.gvModule = finder.castView(view, R.id.gv_module, "field 'gvModule'");
        // ll_grid is the view the helper hides when the menu list is null or empty.
        view = finder.findRequiredView(source, R.id.ll_grid, "field 'll_grid'");
        target.ll_grid = finder.castView(view, R.id.ll_grid, "field 'll_grid'");
        // ll0Buy through tvZeroTime make up the zero-price card filled by
        // IndexHeaderHelper.zeroBuy; tvZeroTime is also rewritten every second by its countdown
        // handler.
        view = finder.findRequiredView(source, R.id.ll_0_buy, "field 'll0Buy'");
        target.ll0Buy = finder.castView(view, R.id.ll_0_buy, "field 'll0Buy'");
        view = finder.findRequiredView(source, R.id.iv_zero_pic, "field 'ivZeroPic'");
        target.ivZeroPic = finder.castView(view, R.id.iv_zero_pic, "field 'ivZeroPic'");
        view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
        target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
        view = finder.findRequiredView(source, R.id.tv_zero_goods_title, "field 'tvZeroGoodsTitle'");
        target.tvZeroGoodsTitle = finder.castView(view, R.id.tv_zero_goods_title, "field 'tvZeroGoodsTitle'");
        view = finder.findRequiredView(source, R.id.tv_zero_price, "field 'tvZeroPrice'");
        target.tvZeroPrice = finder.castView(view, R.id.tv_zero_price, "field 'tvZeroPrice'");
        // tvZeroOldPrice gets a strike-through paint flag in the holder constructor, which works
        // only because this assignment has already run by then.
        view = finder.findRequiredView(source, R.id.tv_zero_old_price, "field 'tvZeroOldPrice'");
        target.tvZeroOldPrice = finder.castView(view, R.id.tv_zero_old_price, "field 'tvZeroOldPrice'");
        view = finder.findRequiredView(source, R.id.tv_zero_fl_money, "field 'tvZeroFlMoney'");
        target.tvZeroFlMoney = finder.castView(view, R.id.tv_zero_fl_money, "field 'tvZeroFlMoney'");
        view = finder.findRequiredView(source, R.id.tv_zero_fl_percent, "field 'tvZeroFlPercent'");
        target.tvZeroFlPercent = finder.castView(view, R.id.tv_zero_fl_percent, "field 'tvZeroFlPercent'");
        view = finder.findRequiredView(source, R.id.tv_zero_people, "field 'tvZeroPeople'");
        target.tvZeroPeople = finder.castView(view, R.id.tv_zero_people, "field 'tvZeroPeople'");
        view = finder.findRequiredView(source, R.id.tv_zero_time, "field 'tvZeroTime'");
        target.tvZeroTime = finder.castView(view, R.id.tv_zero_time, "field 'tvZeroTime'");
        view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
        target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
        // llAdver and ivAdver1 back the centre ad and ivAdverLive the live ad; each is shown or
        // hidden by its own request handler.
        view = finder.findRequiredView(source, R.id.ll_adver, "field 'llAdver'");
        target.llAdver = finder.castView(view, R.id.ll_adver, "field 'llAdver'");
        view = finder.findRequiredView(source, R.id.ll_adver_four, "field 'llAdverFour'");
        target.llAdverFour = finder.castView(view, R.id.ll_adver_four, "field 'llAdverFour'");
        view = finder.findRequiredView(source, R.id.iv_adver_1, "field 'ivAdver1'");
        target.ivAdver1 = finder.castView(view, R.id.iv_adver_1, "field 'ivAdver1'");
        view = finder.findRequiredView(source, R.id.iv_adver_live, "field 'ivAdverLive'");
        target.ivAdverLive = finder.castView(view, R.id.iv_adver_live, "field 'ivAdverLive'");
        view = finder.findRequiredView(source, R.id.iv_adver_2, "field 'ivAdver2'");
        target.ivAdver2 = finder.castView(view, R.id.iv_adver_2, "field 'ivAdver2'");
        view = finder.findRequiredView(source, R.id.iv_adver_3, "field 'ivAdver3'");
        target.ivAdver3 = finder.castView(view, R.id.iv_adver_3, "field 'ivAdver3'");
        view = finder.findRequiredView(source, R.id.iv_adver_4, "field 'ivAdver4'");
        target.ivAdver4 = finder.castView(view, R.id.iv_adver_4, "field 'ivAdver4'");
        // index_hlv is a custom LQRecyclerView; the helper installs its layout manager and adapter
        // on getRefreshableView(), not on this view directly.
        view = finder.findRequiredView(source, R.id.index_hlv, "field 'index_hlv'");
        target.index_hlv = finder.castView(view, R.id.index_hlv, "field 'index_hlv'");
        view = finder.findRequiredView(source, R.id.ll_hotsale, "field 'll_hotsale'");
        target.ll_hotsale = finder.castView(view, R.id.ll_hotsale, "field 'll_hotsale'");
        // ll_home_2 and ll_home_4 hold the first block of ad tiles, ll_home_6 and ll_home_8 the
        // second, each pair toggled by how many entries the server sends.
        view = finder.findRequiredView(source, R.id.ll_home_2, "field 'll_home_2'");
        target.ll_home_2 = finder.castView(view, R.id.ll_home_2, "field 'll_home_2'");
        view = finder.findRequiredView(source, R.id.ll_home_4, "field 'll_home_4'");
        target.ll_home_4 = finder.castView(view, R.id.ll_home_4, "field 'll_home_4'");
        view = finder.findRequiredView(source, R.id.ll_home_6, "field 'll_home_6'");
        target.ll_home_6 = finder.castView(view, R.id.ll_home_6, "field 'll_home_6'");
        view = finder.findRequiredView(source, R.id.ll_home_8, "field 'll_home_8'");
        target.ll_home_8 = finder.castView(view, R.id.ll_home_8, "field 'll_home_8'");
        view = finder.findRequiredView(source, R.id.ll_bimai, "field 'll_bimai'");
        target.ll_bimai = finder.castView(view, R.id.ll_bimai, "field 'll_bimai'");
        // tv_danmu is the single text view that the notice thread rewrites every few seconds.
        view = finder.findRequiredView(source, R.id.tv_danmu, "field 'tv_danmu'");
        target.tv_danmu = finder.castView(view, R.id.tv_danmu, "field 'tv_danmu'");
        view = finder.findRequiredView(source, R.id.rl_findmore, "field 'rl_findmore'");
        target.rl_findmore = finder.castView(view, R.id.rl_findmore, "field 'rl_findmore'");
        view = finder.findRequiredView(source, R.id.tv_havebuy, "field 'tv_havebuy'");
        target.tv_havebuy = finder.castView(view, R.id.tv_havebuy, "field 'tv_havebuy'");
    }

    /**
     * Nulls every field that inject set, fifty-five in all, dropping the holder's references to
     * the views; helper methods that touch the holder afterwards would dereference null.
     */
    @Override
    public void reset(T target) {
        // Fields are cleared in the same order inject sets them, which makes it easy to check that
        // the two lists stay in step when a field is added or removed.
        target.bt_1 = null;
        target.bt_2 = null;
        target.bt_3 = null;
        target.bt_4 = null;
        target.bt_5 = null;
        target.bt_6 = null;
        target.top6_1 = null;
        target.top6_2 = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.tv_5 = null;
        target.tv_6 = null;
        target.ivNewFree = null;
        target.ivTop = null;
        target.ivBenefit = null;
        target.ivJdFl = null;
        target.ivmobile = null;
        target.ivfruit = null;
        target.ivsport = null;
        target.ivbeauty = null;
        target.vpBanner = null;
        target.llFocus = null;
        target.fmBanner = null;
        target.gvModule = null;
        target.ll_grid = null;
        target.ll0Buy = null;
        target.ivZeroPic = null;
        target.ivTag = null;
        target.tvZeroGoodsTitle = null;
        target.tvZeroPrice = null;
        target.tvZeroOldPrice = null;
        target.tvZeroFlMoney = null;
        target.tvZeroFlPercent = null;
        target.tvZeroPeople = null;
        target.tvZeroTime = null;
        target.tvLoading = null;
        target.llAdver = null;
        target.llAdverFour = null;
        target.ivAdver1 = null;
        target.ivAdverLive = null;
        target.ivAdver2 = null;
        target.ivAdver3 = null;
        target.ivAdver4 = null;
        target.index_hlv = null;
        target.ll_hotsale = null;
        target.ll_home_2 = null;
        target.ll_home_4 = null;
        target.ll_home_6 = null;
        target.ll_home_8 = null;
        target.ll_bimai = null;
        target.tv_danmu = null;
        target.rl_findmore = null;
        target.tv_havebuy = null;
    }
}
