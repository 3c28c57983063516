/*
 * Fills the rows of an order list and wires each row's buttons to order actions. getView reads the
 * order's status code (0 to 3) and trade type code to pick which parts of a recycled row to show.
 * It then sets fresh click handlers that capture that row's order, position and status. The list
 * in data is shared state: refresh replaces it, delOrder removes an order once the server confirms
 * the deletion, and updateTrack puts in the order the server returns after the pay button is used.
 * The hosting activity supplies the loading dialog, response parsing and error handling for both
 * server calls.
 */
package com.calnorix.app.ui.mine.myfanli;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.R;
import com.calnorix.app.api.UrlConstants;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.DFLOrder;
import com.calnorix.app.bean.user.DFLOrder.TradeSOS;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.DialogBuilder;
import com.calnorix.app.ui.custom.RnToast;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.calnorix.app.ui.h5.H5WebShowActivity;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;
import com.ys.androidutils.view.dialog.DialogAnimation;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Keeps no copy of the orders; every read and every change goes to the list passed to refresh.
 */
public class DFLOrderLvAdapter extends CommonBaseAdapter {
    /**
     * Serves as the inflater context and the activity launcher, and supplies loading dialogs and
     * response handling.
     */
    MyFanLiActivity activity;
    List<DFLOrder> data;

    public DFLOrderLvAdapter(MyFanLiActivity activity) {
        this.activity = activity;
        // Image options are built once here and reused by every row in getView.
        displayImageOptions = ImageLoaderUtils.buildDisplayOptions(2130903174);
    }

    /**
     * Keeps the caller's list itself, so later deletions and replacements made by this adapter
     * also change that list; notifyDataSetChanged makes the list view call getView again.
     */
    public void refresh(List<DFLOrder> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.sizeOf(data);
    }

    @Override
    public Object getItem(int position) {
        return ListUtils.getOrNull(data, position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when an order is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // When the list view recycles a row, the holder kept in the view's tag is reused, so the
        // view lookups run only when a row is first inflated.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(2130968675, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DFLOrder order = data.get(position);
        holder.tvOrderNum.setText("订单号：" + order.getTradeId());

        // Sets the type label. Codes 0, 1 and 2 each get their own text: 0 on a translucent black
        // (alpha aa in the ARGB string), and 1 and 2 on a colour resource. Any other code hides
        // the label.
        final int tradeType = order.getTradeType();
        if (tradeType == 0) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText("普通返利订单");
            holder.tvType.setBackgroundColor(Color.parseColor("#aa000000"));
        } else if (tradeType == 1) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText("巨返利订单");
            holder.tvType.setBackgroundColor(activity.getResources().getColor(2131624015));
        } else if (tradeType == 2) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText("免单订单");
            holder.tvType.setBackgroundColor(activity.getResources().getColor(2131624015));
        } else {
            holder.tvType.setVisibility(View.GONE);
        }

        // Each status branch sets every view it relies on, because a recycled row still shows
        // whatever the previous order left there. Status 0 shows the pay button as its only action
        // and puts the HTML status note in the name field. Status 3 shows the item title with
        // price, count and rebate cleared.
        final int oStatus = order.getOStatus();
        if (oStatus == 0) {//待付款
            holder.btnDel.setVisibility(View.GONE);
            holder.btnPay.setVisibility(View.VISIBLE);
            holder.tvOrderState.setText("");
            holder.tv_rebuy.setVisibility(View.GONE);
            holder.tv_recatch.setVisibility(View.GONE);
            holder.tvFlJfb.setText("");
            holder.tvName.setText(Html.fromHtml(order.getOStatusNote()));
            holder.tvYjfldbd.setVisibility(View.GONE);
            holder.tvPrice.setText("");
            holder.tvNum.setText("");
            holder.tvType.setVisibility(View.GONE);
        } else if (oStatus == 1) {//订单异常
            holder.btnDel.setVisibility(View.VISIBLE);
            holder.btnPay.setVisibility(View.GONE);
            holder.tvName.setText(Html.fromHtml(order.getOStatusNote()));
            holder.tvOrderState.setText("");
            //复用的条目先隐藏，再按按钮提示显示
            holder.tv_rebuy.setVisibility(View.GONE);
            holder.tv_recatch.setVisibility(View.GONE);
            // An entry whose button tip equals one of the two known texts makes its button
            // visible, and entries with other tips are skipped. So an order with one rebuy entry
            // and one recatch entry shows both buttons, while a null or empty list leaves both
            // hidden.
            if (order.getTradeSOS() != null) {
                if (order.getTradeSOS().size() == 0) {
                    holder.tv_rebuy.setVisibility(View.GONE);
                    holder.tv_recatch.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < order.getTradeSOS().size(); i++) {
                        TradeSOS sos = order.getTradeSOS().get(i);
                        if (TextUtils.equals("重新购买", sos.getBtnTip())) {
                            holder.tv_rebuy.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals("确认补单", sos.getBtnTip())) {
                            holder.tv_recatch.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            holder.tvFlJfb.setText("");
            holder.tvYjfldbd.setVisibility(View.GONE);
            holder.tvPrice.setText("");
            holder.tvNum.setText("");
            holder.tvType.setVisibility(View.GONE);
        } else if (oStatus == 2) {//订单有效
            // A valid order is the only state that shows item details, the rebate figure and the
            // rebate help link, alongside the delete button.
            holder.btnDel.setVisibility(View.VISIBLE);
            holder.btnPay.setVisibility(View.GONE);
            holder.tvOrderState.setText(Html.fromHtml(order.getOStatusNote()));
            holder.tv_rebuy.setVisibility(View.GONE);
            holder.tv_recatch.setVisibility(View.GONE);
            holder.tvName.setText(order.getItemTitle());
            holder.tvFlJfb.setText("返利：" + order.getFan() + "集分宝");
            holder.tvYjfldbd.setVisibility(View.VISIBLE);
            holder.tvPrice.setText("￥" + order.getItemPrice());
            holder.tvNum.setText(order.getItemNum() + "份");
            // Shows the type label again only for the three known types; for other codes it stays
            // hidden from the type block above.
            if (tradeType == 0 || tradeType == 1 || tradeType == 2) {
                holder.tvType.setVisibility(View.VISIBLE);
            }
        } else if (oStatus == 3) {//无效
            holder.btnDel.setVisibility(View.VISIBLE);
            holder.btnPay.setVisibility(View.GONE);
            holder.tvName.setText(order.getItemTitle());
            holder.tvFlJfb.setText("");
            holder.tvYjfldbd.setVisibility(View.GONE);
            holder.tvOrderState.setText("");
            holder.tv_rebuy.setVisibility(View.GONE);
            holder.tv_recatch.setVisibility(View.GONE);
            holder.tvPrice.setText("");
            holder.tvNum.setText("");
            holder.tvType.setVisibility(View.GONE);
        }

        //订单提示
        holder.tvTip.setText(order.getTips());
        //下单时间
        holder.tvTime.setText(order.getOrderTime());
        //商品图片
        ImageLoaderUtils.displayImageWithOptions(order.getItemPic(), holder.ivPic, displayImageOptions);

        //一键返利得不到
        holder.tvYjfldbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each getView call sets new listeners on the reused views, replacing the previous
                // row's, so every handler acts on the order, position and status of the row bound
                // last.
                UIHelper.showH5(activity, UrlConstants.fanCheckUrl);
            }
        });

        //删除订单
        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delOrder(order);
            }
        });

        //前往购买
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the buy page for this trade id with a paid flag, then reports to the
                // server at once through updateTrack without waiting for the page to return.
                Intent intent = new Intent(activity, GoodsBuyH5Activity.class);
                intent.putExtra("url", "https://h5.m.taobao.com/mlapp/odetail.html?bizOrderId=" + order.getTradeId());
                intent.putExtra("getpaied", true);
                activity.startActivity(intent);
                updateTrack(position, order);
            }
        });

        //重新购买
        holder.tv_rebuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only for status 1, the one state in which this button can be shown. Each
                // entry with the rebuy tip starts a page: type 1 opens the buy activity with the
                // trade URL and a bar URL, type 2 opens the plain web page with the trade URL
                // only, and other types do nothing. Two matching entries start two activities.
                if (oStatus == 1) {
                    if (order.getTradeSOS() != null && order.getTradeSOS().size() > 0) {
                        for (int i = 0; i < order.getTradeSOS().size(); i++) {
                            TradeSOS sos = order.getTradeSOS().get(i);
                            if (TextUtils.equals("重新购买", sos.getBtnTip())) {
                                if (sos.getType() == 1) {
                                    Intent intent = new Intent(activity, GoodsBuyH5Activity.class);
                                    intent.putExtra("url", sos.getTradeUrl());
                                    intent.putExtra("barUrl", sos.getBarReqUrl());
                                    activity.startActivity(intent);
                                } else if (sos.getType() == 2) {
                                    Intent intent = new Intent(activity, H5WebShowActivity.class);
                                    intent.putExtra("url", sos.getTradeUrl());
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        //确认补单
        holder.tv_recatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup as the rebuy handler, matching the confirm-order tip instead.
                if (oStatus == 1) {
                    if (order.getTradeSOS() != null && order.getTradeSOS().size() > 0) {
                        for (int i = 0; i < order.getTradeSOS().size(); i++) {
                            TradeSOS sos = order.getTradeSOS().get(i);
                            if (TextUtils.equals("确认补单", sos.getBtnTip())) {
                                if (sos.getType() == 1) {
                                    Intent intent = new Intent(activity, GoodsBuyH5Activity.class);
                                    intent.putExtra("url", sos.getTradeUrl());
                                    intent.putExtra("barUrl", sos.getBarReqUrl());
                                    activity.startActivity(intent);
                                } else if (sos.getType() == 2) {
                                    Intent intent = new Intent(activity, H5WebShowActivity.class);
                                    intent.putExtra("url", sos.getTradeUrl());
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            }
        });

        //订单详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only valid orders open the detail screen, keyed by the order id rather than the
                // trade id, with the yf extra set to false; taps on rows in other states do
                // nothing.
                if (oStatus == 2) {
                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("yf", false);
                    intent.putExtra("id", order.getId());
                    activity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    //删除订单
    final void delOrder(final DFLOrder order) {
        // Nothing is sent until the user picks the right button; the left handler is empty.
        DialogBuilder.showDialog(activity, "您确定要删除该订单吗？", "取消", "确定", DialogAnimation.Shake, new DialogBuilder.DialogBuilderListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                // Deletes on the server by order id; the loading dialog opens in onStart and
                // closes in onFinish.
                UserApi.clearTrackingTrade(activity, order.getId(), new HttpResponseHandler() {
                    @Override
                    public void onStart() {
                        activity.showLoadingDailog();
                    }

                    @Override
                    public void onFinish() {
                        activity.closeLoadingDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String result = new String(responseBody);
                        // handleRequestSuccess turns the body into a Result, and its code decides
                        // the outcome; a non-OK code shows the server's message and leaves the
                        // list unchanged.
                        com.calnorix.app.bean.common.Result<Integer> re = activity.handleRequestSuccess(result, new TypeReference<com.calnorix.app.bean.common.Result<Integer>>() {
                        });
                        if (Result.OK_CODE == re.getCode()) {
                            // Removes by object rather than by index, so the right order goes even
                            // if the list shifted while the dialog was open.
                            data.remove(order);
                            notifyDataSetChanged();
                            RnToast.showToast(activity, "订单删除成功");
                        } else {
                            RnToast.showToast(activity, re.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // Network or HTTP failures go to the activity's shared handler, and the
                        // list is not changed.
                        activity.handleRequestFail(error);
                    }
                });
            }
        });
    }


    //通知去付款
    final void updateTrack(final int pos, final DFLOrder order) {
        // Tells the server about the pay action and takes back the order's new state, which
        // replaces the entry at the row's position.
        UserApi.updateTrack(activity, order.getId(), new HttpResponseHandler() {
            @Override
            public void onStart() {
                activity.showLoadingDailog();
            }

            @Override
            public void onFinish() {
                activity.closeLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                com.calnorix.app.bean.common.Result<DFLOrder> re = activity.handleRequestSuccess(result, new TypeReference<com.calnorix.app.bean.common.Result<DFLOrder>>() {
                });
                if (Result.OK_CODE == re.getCode()) {
                    DFLOrder data = re.getData();
                    // A null order in an OK reply leaves the old entry in place.
                    if (data != null) {
                        // The qualified name is needed because the local variable data hides the
                        // field here.
                        DFLOrderLvAdapter.this.data.set(pos, data);
                        notifyDataSetChanged();
                    }
                } else {
                    RnToast.showToast(activity, re.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                activity.handleRequestFail(error);
            }
        });
    }

    /**
     * Holds one row's views; its constructor binds them through the injector before getView fills
     * them.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_order_num)
        TextView tvOrderNum;//订单号
        @InjectView(R.id.btn_del)
        TextView btnDel;//删除订单
        @InjectView(R.id.btn_pay)
        TextView btnPay;//支付按钮
        @InjectView(R.id.ll_copy)
        LinearLayout llCopy;
        @InjectView(R.id.iv_image)
        ImageView ivPic;//商品图片
        @InjectView(R.id.tv_name)
        TextView tvName;//商品名称
        @InjectView(R.id.tv_price)
        TextView tvPrice;//商品价格
        @InjectView(R.id.tv_num)
        TextView tvNum;//商品数量
        @InjectView(R.id.tv_fl_jfb)
        TextView tvFlJfb;//返利集分宝
        @InjectView(R.id.tv_yjfldbd)
        TextView tvYjfldbd;//一键返利
        @InjectView(R.id.tv_tip)
        TextView tvTip;//订单状态说明
        @InjectView(R.id.tv_time)
        TextView tvTime;//下单时间
        @InjectView(R.id.tv_order_state)
        TextView tvOrderState;//显示订单状态

        @InjectView(R.id.tv_type)
        TextView tvType;//订单类型

        @InjectView(R.id.tv_rebuy)
        TextView tv_rebuy;//重新购买
        @InjectView(R.id.tv_recatch)
        TextView tv_recatch;//确认补单


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // The help link is underlined once, when the row is created, and recycling keeps the
            // flag.
            tvYjfldbd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
    }


}
