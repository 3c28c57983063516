/*
 * Fills each brand row with the brand logo, name and rate, plus two goods cells taken from the
 * first two entries of the item's zcItems. setBackFanLi and setState fill each cell's rebate text,
 * state label and click-count line, and pick cell 1 or cell 2 view ids through the from flag. The
 * brand-level zcStatus picks a tag image for the row or hides it. Most branches set visibility
 * together with text, so a recycled row does not keep the previous item's labels.
 */
package com.calnorix.app.ui.index.brand;

import android.content.Context;
import android.view.View;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.TaoBaoGoods;
import com.calnorix.app.bean.index.brand.BrandItem;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.CommonAdapter;
import com.ys.androidutils.view.ViewHolder;

import java.util.List;

public class BrandLvAdapter extends CommonAdapter<BrandItem> {
    public BrandLvAdapter(Context context, List<BrandItem> data) {
        super(context, data, R.layout.brand_lv_item, R.layout.common_lv_item_state);
    }

    @Override
    public void fillData(ViewHolder viewHolder, BrandItem data, int position) {
        viewHolder.setImage(R.id.iv_item_brand_logo, data.getZcLogo());
        viewHolder.setText2(R.id.tv_item_brand_name, data.getZcTitle()).setText2(R.id.tv_item_brand_rate, data.getZcFanRate());
        List<IndexGoods> zcItems = data.getZcItems();
        // Each brand item must carry at least two goods, because both cells are always filled from
        // index 0 and index 1.
        IndexGoods indexGoods1 = zcItems.get(0);
        IndexGoods indexGoods2 = zcItems.get(1);
        TaoBaoGoods taobaoItem1 = indexGoods1.getTaobaoItem();
        TaoBaoGoods taobaoItem2 = indexGoods2.getTaobaoItem();
        viewHolder.setImage(R.id.iv_item_goods_pic1, taobaoItem1.getAppShowPicUrl250());
        viewHolder.setText2(R.id.tv_goods_name1, taobaoItem1.getCustomTitle()).setText2(R.id.tv_goods_price, taobaoItem1.getLiQuPrice());
        // setState runs afterwards, and for item status 0 or 1 it replaces this view's text with a
        // string resource. The rebate text written here therefore only stays visible for other
        // statuses.
        setBackFanLi(viewHolder, R.id.tv_goods_fan_li, taobaoItem1.getFanliJFB());
        setState(viewHolder, taobaoItem1, 1);

        int zcStatus = data.getZcStatus();
        // Status 1, 2 and 3 each pick their own tag drawable. Any other value hides the tag with
        // GONE, so it takes no space.
        if(zcStatus==1){
            viewHolder.setBackgroundRes(R.id.iv_item_goods_tag, R.drawable.icon_already_qiang);
            viewHolder.setVisibility2(R.id.iv_item_goods_tag, View.VISIBLE);
        }else if(zcStatus==2){
            viewHolder.setBackgroundRes(R.id.iv_item_goods_tag, R.drawable.icon_last_qiang);
            viewHolder.setVisibility2(R.id.iv_item_goods_tag, View.VISIBLE);
        }else if(zcStatus==3){
            viewHolder.setBackgroundRes(R.id.iv_item_goods_tag, R.drawable.icon_already_sell_out);
            viewHolder.setVisibility2(R.id.iv_item_goods_tag, View.VISIBLE);
        }else{
            viewHolder.setVisibility2(R.id.iv_item_goods_tag, View.GONE);
        }

        viewHolder.setImage(R.id.iv_item_goods_pic2, taobaoItem2.getAppShowPicUrl250());
        viewHolder.setText2(R.id.tv_goods_name2, taobaoItem2.getCustomTitle()).setText2(R.id.tv_goods_price2, taobaoItem2.getLiQuPrice());
        setBackFanLi(viewHolder, R.id.tv_goods_fan_li2, taobaoItem2.getFanliJFB());
        setState(viewHolder, taobaoItem2, 2);
    }

    /**
     * from == 1 selects the first cell's view ids, and any other value selects the second cell's.
     */
    private void setState(ViewHolder viewHolder, TaoBaoGoods goods, int from) {
        String fanliRate = goods.getFanliRate();
        // A non-empty rate such as "5%" shows the label as "返5%". Otherwise the label is hidden
        // and its text cleared, so a recycled row does not show a stale rate.
        if (!StringUtils.isEmpty(fanliRate)) {
            viewHolder.setVisibility2(1 == from ? R.id.tv_state1_1 : R.id.tv_state2_1, View.VISIBLE);
            viewHolder.setText2(1 == from ? R.id.tv_state1_1 : R.id.tv_state2_1, "返" + fanliRate);
        }
        else {
            viewHolder.setVisibility2(1 == from ? R.id.tv_state1_1 : R.id.tv_state2_1, View.GONE);
            viewHolder.setText2(1 == from ? R.id.tv_state1_1 : R.id.tv_state2_1, "");
        }
        int itemStatue = goods.getItemStatue();
        // Status 0 shows the rebate and count views, uses the start background, and shows the
        // click count with a suffix; for example, 12 gives "12人想买".
        if (0 == itemStatue) {
            viewHolder.setVisibility2(1 == from ? R.id.tv_goods_fan_li : R.id.tv_goods_fan_li2, View.VISIBLE);
            viewHolder.setVisibility2(1 == from ? R.id.tv_peopke_num : R.id.tv_peopke_num_2, View.VISIBLE);
            viewHolder.setText2(1 == from ? R.id.tv_goods_fan_li : R.id.tv_goods_fan_li2, R.string.buy);
            viewHolder.setBackgroundRes(1 == from ? R.id.tv_state1_1 : R.id.tv_state2_1, R.drawable.qiang_start);
            // The reversed test still maps from == 1 to tv_state1_1, so it targets the same view
            // as the line above.
            viewHolder.setText2(1 != from ? R.id.tv_state2_1 : R.id.tv_state1_1, R.string.buy);
            viewHolder.setText2(1 == from ? R.id.tv_peopke_num : R.id.tv_peopke_num_2, goods.getAppClickCount() + "人想买");
        }
        else if (1 == itemStatue) {
            viewHolder.setVisibility2(1 == from ? R.id.tv_goods_fan_li : R.id.tv_goods_fan_li2, View.VISIBLE);
            viewHolder.setVisibility2(1 == from ? R.id.tv_peopke_num : R.id.tv_peopke_num_2, View.VISIBLE);
            viewHolder.setText2(1 != from ? R.id.tv_goods_fan_li2 : R.id.tv_goods_fan_li, R.string.qiang_zhong);
            viewHolder.setBackgroundRes(1 == from ? R.id.tv_state1_1 : R.id.tv_state2_1, R.drawable.qiang_ing);
            viewHolder.setText2(1 != from ? R.id.tv_state2_1 : R.id.tv_state1_1, R.string.qiang_zhong);
            viewHolder.setText2(1 == from ? R.id.tv_peopke_num : R.id.tv_peopke_num_2, goods.getAppClickCount() + "人已抢");
        }
        else if (2 == itemStatue) {
            viewHolder.setVisibility2(1 == from ? R.id.tv_goods_fan_li : R.id.tv_goods_fan_li2, View.INVISIBLE);
            viewHolder.setVisibility2(1 == from ? R.id.tv_peopke_num : R.id.tv_peopke_num_2, View.INVISIBLE);
        }
    }

    private void setBackFanLi(ViewHolder viewHolder, int id, int rate) {
        // The rate is in hundredths. For example, 250 becomes 2.5 and shows "返2.5", while 300
        // shows "返3.0". Zero or a negative rate hides the view with INVISIBLE so the row layout
        // keeps its spacing.
        float r = rate / 100f;
        if (r > 0) {
            viewHolder.setText2(id, "返" + r);
            viewHolder.setVisibility2(id, View.VISIBLE);
        }
        else {
            viewHolder.setVisibility2(id, View.INVISIBLE);
        }
    }
}
