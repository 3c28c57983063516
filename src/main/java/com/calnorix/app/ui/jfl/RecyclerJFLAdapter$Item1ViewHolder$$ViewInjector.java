/*
 * Binds the 25 view fields of the main goods row holder to views found under the given source, and
 * nulls all 25 on reset. Every field except line and line1 goes through findRequiredView and then
 * castView; those two are plain View fields and take the found view directly. Several ids are
 * shared with the other goods row under different names: the id used for tvJuan is tvPrice there,
 * tvAfterPrice's is tvBackNum, tvBackMoney's is tvBackPercent, and man's is tvMan. A layout change
 * to one of those ids therefore touches both holders.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class RecyclerJFLAdapter$Item1ViewHolder$$ViewInjector<T extends RecyclerJFLAdapter.Item1ViewHolder> implements Injector<T> {
    /**
     * Lookups run in the order written and stop at the first missing or mistyped view, which
     * throws with the quoted field name; fields after that point stay unassigned.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
        target.tvName = finder.castView(view, 2131689646, "field 'tvName'");
        view = finder.findRequiredView(source, 2131689864, "field 'ivGoods'");
        target.ivGoods = finder.castView(view, 2131689864, "field 'ivGoods'");
        view = finder.findRequiredView(source, 2131690083, "field 'ivNew'");
        target.ivNew = finder.castView(view, 2131690083, "field 'ivNew'");
        view = finder.findRequiredView(source, 2131690085, "field 'ivMstj'");
        target.ivMstj = finder.castView(view, 2131690085, "field 'ivMstj'");
        view = finder.findRequiredView(source, 2131690086, "field 'ivHot'");
        target.ivHot = finder.castView(view, 2131690086, "field 'ivHot'");
        view = finder.findRequiredView(source, 2131689677, "field 'llOut'");
        target.llOut = finder.castView(view, 2131689677, "field 'llOut'");
        view = finder.findRequiredView(source, 2131689678, "field 'llNoStart'");
        target.llNoStart = finder.castView(view, 2131689678, "field 'llNoStart'");
        view = finder.findRequiredView(source, 2131689664, "field 'tvStartDate'");
        target.tvStartDate = finder.castView(view, 2131689664, "field 'tvStartDate'");
        view = finder.findRequiredView(source, 2131689665, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, 2131689665, "field 'tvStartTime'");
        view = finder.findRequiredView(source, 2131689670, "field 'tvJuan'");
        target.tvJuan = finder.castView(view, 2131689670, "field 'tvJuan'");
        view = finder.findRequiredView(source, 2131689671, "field 'tvOldPrice'");
        target.tvOldPrice = finder.castView(view, 2131689671, "field 'tvOldPrice'");
        view = finder.findRequiredView(source, 2131689702, "field 'tvAfterPrice'");
        target.tvAfterPrice = finder.castView(view, 2131689702, "field 'tvAfterPrice'");
        view = finder.findRequiredView(source, 2131689866, "field 'tvBackMoney'");
        target.tvBackMoney = finder.castView(view, 2131689866, "field 'tvBackMoney'");
        view = finder.findRequiredView(source, 2131690088, "field 'red_quan'");
        target.red_quan = finder.castView(view, 2131690088, "field 'red_quan'");
        view = finder.findRequiredView(source, 2131689817, "field 'tvQiangNum'");
        target.tvQiangNum = finder.castView(view, 2131689817, "field 'tvQiangNum'");
        view = finder.findRequiredView(source, 2131689726, "field 'llInfo'");
        target.llInfo = finder.castView(view, 2131689726, "field 'llInfo'");
        view = finder.findRequiredView(source, 2131690090, "field 'ivFromLogo'");
        target.ivFromLogo = finder.castView(view, 2131690090, "field 'ivFromLogo'");
        view = finder.findRequiredView(source, 2131690084, "field 'llFlag'");
        target.llFlag = finder.castView(view, 2131690084, "field 'llFlag'");
        // There is no castView here because line is declared as a plain View, so a view of any
        // type with this id is accepted.
        view = finder.findRequiredView(source, 2131689633, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, 2131690091, "field 'man'");
        target.man = finder.castView(view, 2131690091, "field 'man'");
        // line1 is likewise a plain View and is stored as found.
        view = finder.findRequiredView(source, 2131689746, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, 2131689815, "field 'tv_fan'");
        target.tv_fan = finder.castView(view, 2131689815, "field 'tv_fan'");
        view = finder.findRequiredView(source, 2131690089, "field 'rl_btm'");
        target.rl_btm = finder.castView(view, 2131690089, "field 'rl_btm'");
        view = finder.findRequiredView(source, 2131690087, "field 'count_white'");
        target.count_white = finder.castView(view, 2131690087, "field 'count_white'");
        view = finder.findRequiredView(source, 2131690082, "field 'tv_mengban'");
        target.tv_mengban = finder.castView(view, 2131690082, "field 'tv_mengban'");
    }

    /**
     * Clears each of the 25 fields inject set, in the same order, so the holder keeps no reference
     * to the row's views.
     */
    @Override public void reset(T target) {
        target.tvName = null;
        target.ivGoods = null;
        target.ivNew = null;
        target.ivMstj = null;
        target.ivHot = null;
        target.llOut = null;
        target.llNoStart = null;
        target.tvStartDate = null;
        target.tvStartTime = null;
        target.tvJuan = null;
        target.tvOldPrice = null;
        target.tvAfterPrice = null;
        target.tvBackMoney = null;
        target.red_quan = null;
        target.tvQiangNum = null;
        target.llInfo = null;
        target.ivFromLogo = null;
        target.llFlag = null;
        target.line = null;
        target.man = null;
        target.line1 = null;
        target.tv_fan = null;
        target.rl_btm = null;
        target.count_white = null;
        target.tv_mengban = null;
    }
}
