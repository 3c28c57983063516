/*
 * Pages through server items for one list kind, given by the "order" argument ("rebate" when
 * absent), and appends each page's rows to itemsLayout. onCreateView resets paging and loads page
 * 1, and pulling from the end loads the next page. loadPage fetches on a worker thread and posts
 * the rows to showPage. showPage advances currentPage and sets hasMore. createItemView builds each
 * row, and a click on a row opens the details screen that matches the order.
 */
package com.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.util.AppUtils;
import com.app.util.HttpUtil;
import com.calnorix.app.R;
import com.calnorix.app.RebateDetailsActivity;
import com.calnorix.app.SeckillDetailsActivity;
import com.calnorix.app.TaskDetailsActivity;
import com.calnorix.app.TaskRuleActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 返利、秒杀或任务列表：分页读取服务器的条目，上拉加载下一页，点开条目看详情
 */
public class RebateListFragment extends Fragment {
    private static final int PAGE_SIZE = 10;
    private final Handler handler = new Handler();
    private LinearLayout itemsLayout;
    private PullToRefreshScrollView refreshView;
    private String order;
    /**
     * Counts the pages already shown. Each request asks for currentPage + 1, so page indexes start
     * at 1.
     */
    private int currentPage = 0;
    private boolean hasMore = true;
    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.legacy_list, container, false);
        // The fragment object can outlive its view inside a pager, so each new view starts again
        // from page 1 with an empty list.
        currentPage = 0;
        hasMore = true;
        loading = false;
        order = getArguments().getString("order", "rebate");
        itemsLayout = (LinearLayout) view.findViewById(R.id.llItems);
        refreshView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> view) {
                loadPage();
            }
        });
        if ("task".equals(order)) {
            View rule = view.findViewById(R.id.tvRule);
            rule.setVisibility(View.VISIBLE);
            rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), TaskRuleActivity.class));
                }
            });
        }
        loadPage();
        return view;
    }

    // 首页导航给出列表地址，旧版主页面按列表类别读取
    private String pageUrl(int page) {
        String url = getArguments().getString("rebaurl");
        if (url == null || url.length() == 0) {
            url = getString(R.string.hosturl) + "/services/items?order=" + order;
        }
        // Paging parameters are joined with "&" if the address already has a query, otherwise with
        // "?". Order "seckill" and page 2 give host +
        // "/services/items?order=seckill&pageIndex=2&pageSize=10".
        return url + (url.contains("?") ? "&" : "?") + "pageIndex=" + page + "&pageSize=" + PAGE_SIZE;
    }

    final void loadPage() {
        // While a request is in flight, further pulls are ignored, so two requests never fetch the
        // same page at once.
        if (loading) {
            return;
        }
        // With no more pages, the pull indicator still has to be released, or it stays in its
        // refreshing state.
        if (!hasMore) {
            refreshView.onRefreshComplete();
            return;
        }
        loading = true;
        // Captured so that a result arriving after onCreateView has built a new layout is dropped,
        // not added to the new list.
        final LinearLayout target = itemsLayout;
        final String url = pageUrl(currentPage + 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // page stays null when the request or the JSON parse fails, and showPage treats
                // null as nothing loaded.
                JSONArray page = null;
                try {
                    page = new JSONArray(HttpUtil.get(url));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONArray rows = page;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target == itemsLayout) {
                            showPage(rows);
                        }
                    }
                });
            }
        }).start();
    }

    final void showPage(JSONArray rows) {
        // loading is cleared and the indicator released before the null checks, so a failed page
        // can be retried by pulling again. currentPage is unchanged in that case, so the same page
        // is requested.
        loading = false;
        refreshView.onRefreshComplete();
        if (rows == null || getActivity() == null) {
            return;
        }
        if (rows.length() > 0) {
            currentPage++;
        }
        // Only a full page implies more: 10 rows keeps paging on, while 7 or 0 rows stops it.
        hasMore = rows.length() >= PAGE_SIZE;
        for (int i = 0; i < rows.length(); i++) {
            itemsLayout.addView(createItemView(rows.optJSONObject(i)));
        }
    }

    final View createItemView(final JSONObject item) {
        View row = View.inflate(getActivity(), R.layout.legacy_list_item, null);
        TextView title = (TextView) row.findViewById(R.id.tvTitle);
        TextView price = (TextView) row.findViewById(R.id.tvPrice);
        if ("task".equals(order)) {
            title.setText(item.optString("rs_title"));
            price.setText("转发奖励" + item.optInt("rs_forwardqubi") + "趣币");
        } else {
            title.setText(item.optString("item_title"));
            // optDouble defaults the price to 0. lq_pirce 12.5 with rebate 30 renders "¥12.5
            // 返30集分宝".
            price.setText("¥" + item.optDouble("lq_pirce", 0) + "  返" + item.optInt("rebate") + "集分宝");
            String pic = item.optString("item_pic");
            // optString gives "" when item_pic is missing, so no image load is started.
            if (pic.length() > 0) {
                AppUtils.imageLoader.displayImage(pic, (ImageView) row.findViewById(R.id.ivHead));
            }
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "seckill" and "task" each get their own details screen. Any other order,
                // including "rebate", opens RebateDetailsActivity, and each receives the row's
                // JSON as the "item_json" extra.
                Class<?> details = "seckill".equals(order) ? SeckillDetailsActivity.class
                        : "task".equals(order) ? TaskDetailsActivity.class : RebateDetailsActivity.class;
                startActivity(new Intent(getActivity(), details).putExtra("item_json", item.toString()));
            }
        });
        return row;
    }
}
