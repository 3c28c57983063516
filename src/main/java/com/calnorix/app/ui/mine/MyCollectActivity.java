/*
 * Lists the user's saved items with paging, opens an item on tap, and offers an edit mode for
 * selecting and deleting entries. Loads go through getCollect and come back into onGetCollect,
 * which merges the page into data and redraws. The inherited isPullDown flag, set before each
 * request, tells the merge and the list which kind of load it was. Edit mode is the isEditing flag
 * toggled by the right-hand button, and while it is on, taps flip an item's selection instead of
 * opening it. Deleting and clearing invalid entries both answer into onDelete, which reloads page
 * 1 on success.
 */
package com.calnorix.app.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.UserApi;
import com.calnorix.app.bean.common.Page;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.user.MyCollect;
import com.calnorix.app.ui.BaseActivity;
import com.calnorix.app.ui.common.UIHelper;
import com.calnorix.app.ui.custom.LQListView;
import com.calnorix.app.ui.custom.LoadingUI;
import com.calnorix.app.ui.index.TaoBaoGoodsNewDetailActivity;

import org.apache.http.HttpStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, LoadingUI.OnLoadingRefresh {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.loadingUi)
    LoadingUI loadingUi;
    @InjectView(R.id.lvCollect)
    LQListView lvCollect;
    @InjectView(R.id.llEdit)
    LinearLayout llEdit;
    @InjectView(R.id.tvSelectAll)
    TextView tvSelectAll;

    private MyCollectLvAdapter adapter;
    private Page page;
    private boolean isEditing = false;
    /**
     * Records whether the last select-all toggle selected everything; setTvSelectAllStyle is the
     * only place that flips it.
     */
    private boolean isSelectAll = false;
    private List<MyCollect> data = new ArrayList<>();

    /**
     * Public read of the edit flag for code outside the activity.
     */
    public boolean isEditing() {
        return isEditing;
    }

    @Override
    protected void onPreInject() {
        setContentView(R.layout.activity_my_collect);
    }

    @Override
    protected void init(Bundle bundle) {
        tvTitle.setText(R.string.set_collect_title);
        tvRight.setText(R.string.set_collect_edit);

        loadingUi.setOnLoadingRefresh(this);

        lvCollect.init(this, PullToRefreshBase.Mode.BOTH, this);
        lvCollect.setOnItemClickListener(this);
        adapter = new MyCollectLvAdapter(this, data);
        lvCollect.setAdapter(adapter);

        getCollect(1);
    }

    private void getCollect(int pageId) {
        UserApi.getCollection(this, pageId, getHttpResponseHandler(this, "onGetCollect"));
    }

    public void onGetCollect(String jsonResult, Integer statusCode) {
        if (HttpStatus.SC_OK == statusCode) {  // 请求成功
            Result result = (Result) handleRequestSuccess(new String(jsonResult), new TypeReference<Result<Page<MyCollect>>>() {
            });
            page = BaseApi.handlePageResult(this, result, data, isPullDown, loadingUi, "");
            adapter.refresh();
            // Only a page-1 load updates the edit button. It shows when data is non-empty and
            // turns INVISIBLE when data is empty, so it keeps its space in the title bar.
            if (isPullDown) {
                if (!data.isEmpty()) {
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.INVISIBLE);
                }
            }
        } else { // 请求失败
            BaseApi.handleFailure(this, jsonResult, data, loadingUi);
        }

        // Runs on success and failure alike so the refresh indicator always stops.
        lvCollect.onRefreshComplete(isPullDown, page);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = true;
        getCollect(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isPullDown = false;
        // Nothing is requested before a first load succeeds. Example: if page.getPageID() returns
        // 4, page 5 is requested.
        if (null != page) {
            getCollect(page.getPageID() + 1);
        }
    }

    @Override
    public void onRefreshTry() {
        getCollect(1);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.llSelectAll, R.id.tvClearInvalid, R.id.tvDelete})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                close();
                break;

            case R.id.tv_right:
                // Entering edit mode slides the edit bar in, relabels the button and redraws so
                // the rows can reflect the new mode.
                if (!isEditing) {
                    UIHelper.playAnimToVisibleAndHide(this, llEdit, true, R.anim.top_in, R.anim.top_out);
                    llEdit.setVisibility(View.VISIBLE);
                    isEditing = true;
                    tvRight.setText(R.string.my_detail_finish);

                    adapter.refresh();
                } else {
                    UIHelper.playAnimToVisibleAndHide(this, llEdit, false, R.anim.top_in, R.anim.top_out);
                    llEdit.setVisibility(View.GONE);
                    isEditing = false;
                    tvRight.setText(R.string.set_collect_edit);

                    // Leaving edit mode while everything is selected runs selectAll once more,
                    // which clears every selection and resets the select-all label. Partial
                    // selections made by tapping are kept.
                    if (isSelectAll) {
                        selectAll();
                    }
                    adapter.refresh();
                }
                break;

            case R.id.tvClearInvalid:
                // Sends no confirmation and shows no loading dialog; the reply shares onDelete
                // with delete().
                UserApi.clearInvalidCollections(this, getHttpResponseHandler(this, "onDelete"));
                break;

            case R.id.llSelectAll:
                selectAll();
                break;

            case R.id.tvDelete:
                delete();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the list position, so position 1 maps to data index 0.
        MyCollect collect = data.get(position - 1);
        if (isEditing) {
            collect.setSelect(!collect.isSelect());
            adapter.refresh();
        } else {
            int itemId = collect.getItemId();
            // A positive item id opens the in-app goods detail with jumpFrom 18. Zero or a
            // negative id goes to the H5 buy page through MyGoodsHelper, which still receives that
            // id.
            if (itemId > 0) {  // 查看商品
                Intent intent = new Intent(this, TaoBaoGoodsNewDetailActivity.class);
                intent.putExtra("goodsId", collect.getItemId());
                intent.putExtra("jumpFrom", 18);
                startActivity(intent);
            } else {
                MyGoodsHelper.goGoodsH5BuyPage(this, collect.getBuyUrl(), collect.getItemId(), collect.isPartManZeng(), 18);
            }
        }
    }

    /**
     * Sets every loaded item to the opposite of the current isSelectAll, then flips the flag and
     * the label. The loop must run before setTvSelectAllStyle because it reads the old value.
     * Example: with isSelectAll false, all items become selected and the flag becomes true.
     */
    private void selectAll() {
        for (MyCollect collect : data) {
            if (!isSelectAll) {
                collect.setSelect(true);
            } else {
                collect.setSelect(false);
            }
        }
        adapter.refresh();
        setTvSelectAllStyle();
    }

    /**
     * Flips isSelectAll and shows the label for the new state: "deselect all" with the second
     * check icon once everything is selected, "select all" with the first otherwise.
     */
    private void setTvSelectAllStyle() {
        if (!isSelectAll) {
            tvSelectAll.setText("取消全选");
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shoplist_check_2, 0, 0, 0);
            isSelectAll = true;
        } else {
            tvSelectAll.setText("全选");
            tvSelectAll.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shoplist_check_1, 0, 0, 0);
            isSelectAll = false;
        }
    }

    private void delete() {
        // Collects the ids of selected rows among the loaded data; an empty selection shows a
        // prompt and sends nothing.
        List<Integer> ids = new ArrayList<>();
        for (MyCollect collect : data) {
            if (collect.isSelect()) {
                ids.add(collect.getId());
            }
        }
        if (!ids.isEmpty()) {
            showLoadingDailog();
            UserApi.clearCollections(this, ids, getHttpResponseHandler(this, "onDelete"));
        } else {
            showTip("请选择您的收藏");
        }
    }

    /**
     * On a body code of 200 it reports success, resets the select-all label if it was on, and
     * reloads page 1 marked as a pull-down so onGetCollect treats it as a fresh load. An HTTP
     * failure shows the raw response text.
     */
    public void onDelete(String jsonResult, Integer statusCode) {
        closeLoadingDialog();
        if (HttpStatus.SC_OK == statusCode) {
            Result result = (Result) handleRequestSuccess(new String(jsonResult), new TypeReference<Result<Integer>>() {
            });
            if (HttpStatus.SC_OK == result.getCode()) {
                showTip("操作成功");
                if (isSelectAll) {
                    setTvSelectAllStyle();
                }
                isPullDown = true;
                getCollect(1);
            } else {
                showTip(result.getMsg());
            }
        } else {
            showTip(jsonResult);
        }
    }
}
