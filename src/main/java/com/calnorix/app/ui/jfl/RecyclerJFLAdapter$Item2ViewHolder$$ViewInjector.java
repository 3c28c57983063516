/*
 * Binds the 23 view fields of the second goods row holder to views found under the given source,
 * and nulls all 23 on reset. As in the main goods row, line and line1 are taken as plain Views and
 * every other field is cast to its declared type. The ids behind tvPrice, tvBackNum, tvBackPercent
 * and tvMan are the ones the main row binds to tvJuan, tvAfterPrice, tvBackMoney and man, so the
 * two holders reach different fields through the same ids.
 */
package com.calnorix.app.ui.jfl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class RecyclerJFLAdapter$Item2ViewHolder$$ViewInjector<T extends RecyclerJFLAdapter.Item2ViewHolder> implements Injector<T> {
    /**
     * Each findRequiredView throws when the id has no view under source, and each castView throws
     * when the view's type differs from the field's. The quoted name identifies the field in the
     * message, and any fields after the failing one are left unassigned.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689864, "field 'ivGoods'");
        target.ivGoods = finder.castView(view, 2131689864, "field 'ivGoods'");
        view = finder.findRequiredView(source, 2131690093, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, 2131690093, "field 'tvEndTime'");
        view = finder.findRequiredView(source, 2131689703, "field 'tvQiang'");
        target.tvQiang = finder.castView(view, 2131689703, "field 'tvQiang'");
        view = finder.findRequiredView(source, 2131689664, "field 'tvStartDate'");
        target.tvStartDate = finder.castView(view, 2131689664, "field 'tvStartDate'");
        view = finder.findRequiredView(source, 2131689665, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, 2131689665, "field 'tvStartTime'");
        view = finder.findRequiredView(source, 2131689678, "field 'llNoStart'");
        target.llNoStart = finder.castView(view, 2131689678, "field 'llNoStart'");
        view = finder.findRequiredView(source, 2131690082, "field 'tv_mengban'");
        target.tv_mengban = finder.castView(view, 2131690082, "field 'tv_mengban'");
        view = finder.findRequiredView(source, 2131689677, "field 'llOut'");
        target.llOut = finder.castView(view, 2131689677, "field 'llOut'");
        view = finder.findRequiredView(source, 2131690081, "field 'flPic'");
        target.flPic = finder.castView(view, 2131690081, "field 'flPic'");
        view = finder.findRequiredView(source, 2131689646, "field 'tvName'");
        target.tvName = finder.castView(view, 2131689646, "field 'tvName'");
        view = finder.findRequiredView(source, 2131689670, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, 2131689670, "field 'tvPrice'");
        view = finder.findRequiredView(source, 2131689671, "field 'tvOldPrice'");
        target.tvOldPrice = finder.castView(view, 2131689671, "field 'tvOldPrice'");
        view = finder.findRequiredView(source, 2131690088, "field 'red_quan'");
        target.red_quan = finder.castView(view, 2131690088, "field 'red_quan'");
        view = finder.findRequiredView(source, 2131689701, "field 'llPrice'");
        target.llPrice = finder.castView(view, 2131689701, "field 'llPrice'");
        view = finder.findRequiredView(source, 2131689866, "field 'tvBackPercent'");
        target.tvBackPercent = finder.castView(view, 2131689866, "field 'tvBackPercent'");
        view = finder.findRequiredView(source, 2131689702, "field 'tvBackNum'");
        target.tvBackNum = finder.castView(view, 2131689702, "field 'tvBackNum'");
        view = finder.findRequiredView(source, 2131690094, "field 'llFl'");
        target.llFl = finder.castView(view, 2131690094, "field 'llFl'");
        view = finder.findRequiredView(source, 2131690092, "field 'rlInfo'");
        target.rlInfo = finder.castView(view, 2131690092, "field 'rlInfo'");
        // Stored without a cast because line is a View field; the same holds for line1 below.
        view = finder.findRequiredView(source, 2131689633, "field 'line'");
        target.line = view;
        view = finder.findRequiredView(source, 2131690090, "field 'ivFromLogo'");
        target.ivFromLogo = finder.castView(view, 2131690090, "field 'ivFromLogo'");
        view = finder.findRequiredView(source, 2131689746, "field 'line1'");
        target.line1 = view;
        view = finder.findRequiredView(source, 2131690091, "field 'tvMan'");
        target.tvMan = finder.castView(view, 2131690091, "field 'tvMan'");
        view = finder.findRequiredView(source, 2131689817, "field 'tvQiangNum'");
        target.tvQiangNum = finder.castView(view, 2131689817, "field 'tvQiangNum'");
    }

    /**
     * Nulls the same 23 fields that inject assigned, none skipped, so the holder no longer points
     * at the row's views.
     */
    @Override public void reset(T target) {
        target.ivGoods = null;
        target.tvEndTime = null;
        target.tvQiang = null;
        target.tvStartDate = null;
        target.tvStartTime = null;
        target.llNoStart = null;
        target.tv_mengban = null;
        target.llOut = null;
        target.flPic = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.red_quan = null;
        target.llPrice = null;
        target.tvBackPercent = null;
        target.tvBackNum = null;
        target.llFl = null;
        target.rlInfo = null;
        target.line = null;
        target.ivFromLogo = null;
        target.line1 = null;
        target.tvMan = null;
        target.tvQiangNum = null;
    }
}
