/*
 * A search screen fragment with a keyword box, a search history list and a flow of hot-word
 * labels. init wires the Enter key, fills the history list from HomeApi.addUserParams and requests
 * the hot words. Enter, a history row or a label each call s8search, and the last two fill the box
 * first. s8search trims the text and passes it to HomeApi.addSearchHistory. It then either sends
 * it through SearchApi.searchS8 or, when not logged in, opens LoginActivity and searches again
 * from onActivityResult. The reply handler from getHttpResponseHandler opens SearchResultActivity
 * with the keyword held in keyWord, and onResume refreshes the history in place through the shared
 * allHistory list.
 */
package com.calnorix.app.ui.backtools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.api.BaseApi;
import com.calnorix.app.api.HomeApi;
import com.calnorix.app.api.SearchApi;
import com.calnorix.app.bean.common.Result;
import com.calnorix.app.bean.common.State;
import com.calnorix.app.bean.index.AiTaoHot;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.bean.index.NewS8Result;
import com.calnorix.app.bean.index.SearchPage;
import com.calnorix.app.dao.DaoManager;
import com.calnorix.app.ui.BaseFragment;
import com.calnorix.app.ui.custom.ZFlowLayout;
import com.calnorix.app.ui.h5.S8GoodsBuyH5Activity;
import com.calnorix.app.ui.index.SearchResultActivity;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.KeyboardUtils;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.ClearEditText;

import org.apache.http.Header;
import org.yx.android.httpframework.HttpResponseHandler;

import java.util.List;

public class MoRenItemFragment extends BaseFragment {

    @InjectView(R.id.edtKeyWord)
    ClearEditText edtKeyWord;
    @InjectView(R.id.btnSearch)
    TextView btnSearch;
    @InjectView(R.id.tvClearHistory)
    TextView tvClearHistory;
    @InjectView(R.id.llHistory)
    ScrollView llHistory;
    @InjectView(R.id.lvHistory)
    ListView lvHistory;

    /**
     * The keyword of the most recent search. The success handler reads it after the request
     * returns, so it must be set before sending, as s8search does.
     */
    String keyWord;
    /**
     * The backing list of the history adapter. ArrayAdapter shows this list object itself, so
     * onResume changes it in place and then notifies the adapter.
     */
    List<String> allHistory;
    private ArrayAdapter<String> adapter;
    @InjectView(R.id.mFlowLayout)
    ZFlowLayout mFlowLayout;
    /**
     * Hot words from the last label reply. Each label stores its index into this list as its tag.
     */
    List<String> array;
    private SearchPage<IndexGoods> page;
    private String tip;

    public static MoRenItemFragment newInstance() {
        return new MoRenItemFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before super.onCreateView is called, and the view that call returns
        // is both bound by ButterKnife and returned.
        rootView = inflater.inflate(R.layout.fragment_back_items, container, false);
        ButterKnife.inject(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void init() {
        edtKeyWord.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of Enter starts a search and is consumed. The key-down and all
                // other keys return false, so the edit text still handles them, and one Enter
                // press searches once rather than twice.
                boolean enter = false;
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    s8search();
                    enter = true;
                }
                return enter;
            }
        });
        DaoManager.getInstance().init(getActivity());
        // If the history list is null or empty, the panel becomes INVISIBLE, which keeps its space
        // in the layout, and no adapter is created. onResume creates one later if history appears.
        allHistory = HomeApi.addUserParams();
        if (allHistory != null && !allHistory.isEmpty()) {
            llHistory.setVisibility(View.VISIBLE);
            adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_list_item_1, allHistory);
            lvHistory.setAdapter(adapter);
            lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes allHistory directly, which matches the rows because the
                    // adapter shows that same list.
                    keyWord = allHistory.get(position);
                    edtKeyWord.setText(keyWord);
                    KeyboardUtils.hideKeyboard(edtKeyWord, getActivity());
                    s8search();
                }
            });
        } else {
            llHistory.setVisibility(View.INVISIBLE);
        }
        // Hot-word labels are requested on every init, and each successful reply appends its
        // labels to mFlowLayout.
        initLabel();
    }

    private void search(int by) {
        int page = this.page == null ? 0 : this.page.getMidCount();
        int page2 = this.page == null ? 0 : this.page.getMidPage();
        HomeApi.searchItems(getActivity(), keyWord, page, page2, by, getHttpResponseHandler(this, "onSearch"));
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler(final Object receiver, final String method) {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    String resultJson = new String(response);
                    handleResult(receiver, method, resultJson, statusCode);
                } catch (Exception e) {
                    String resultJson = BaseApi.getErrorMessage(e.getCause());
                    handleResult(receiver, method, resultJson, 0);
                }
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                String errorMsg = BaseApi.getErrorMessage(error);
                handleResult(receiver, method, errorMsg, statusCode);
            }
        };
    }

    @OnClick({R.id.edtKeyWord, R.id.btnSearch, R.id.tvClearHistory})
    public void onClick(View view) {
        // Compares the clicked view's id with R.id.btn_search and R.id.btn_clear. Any other id
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.btn_search:
                s8search();
                break;
            case R.id.btn_clear:
                HomeApi.addDeviceParams();
                // After HomeApi.addDeviceParams, the panel is hidden with GONE, so it also gives
                // up its space.
                llHistory.setVisibility(View.GONE);
                break;
        }
    }

    final void s8search() {
        // Trimming means input such as "  shoes " is searched and stored as "shoes".
        // Whitespace-only input counts as empty and only shows a tip.
        keyWord = edtKeyWord.getText().toString().trim();
        if (StringUtils.isEmpty(keyWord)) {
            showTip(R.string.search_text_empty);
        } else {
            // The keyword goes into history before the login check, so it is kept even when the
            // search has to wait for login.
            HomeApi.addSearchHistory(keyWord);
            if (!LQApplication.isLoggedIn()) {
                // Request code 3 is matched in onActivityResult, which calls s8search again on
                // RESULT_OK. That call rereads the edit text rather than reusing keyWord.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 3);
            } else {
                search(keyWord, LQApplication.getAuthToken());
            }
        }
    }

    private void searchS8(String keyword, String authToken) {
        SearchApi.searchBuy(getActivity(), authToken, keyword, getHttpResponseHandler1());
    }

    /**
     * Sends the keyword and token through SearchApi.searchS8, with the reply handled by
     * getHttpResponseHandler().
     */
    private void search(String keyword, String token) {
        SearchApi.searchS8(getActivity(), token, keyword, getHttpResponseHandler());
    }

    /**
     * Handles replies from SearchApi.searchBuy. Status 1 opens S8GoodsBuyH5Activity with
     * statusDesc as the url, status 9 opens S8SearchActivity with keyWord, and any other status
     * shows statusDesc as a tip. A non-OK result code shows the result message instead, and both
     * opening branches clear the input.
     */
    private HttpResponseHandler getHttpResponseHandler1() {
        return new HttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                String resultJson = new String(response);
                Result<State> result =  handleRequestSuccess(resultJson, new TypeReference<Result<State>>() {
                });

                if(Result.OK_CODE == result.getCode()){
                    State state = result.getData();
                    if(state.getStatus() == 1 ) {
                        String url = state.getStatusDesc();
                        Intent intent = new Intent(getActivity(), S8GoodsBuyH5Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("fanURL", "api/shop/GetFanRule?itemId=0&itemType=1&nid=0");
                        startActivity(intent);
                        edtKeyWord.setText("");
                    }else if(state.getStatus() == 9){
                        Intent intent = new Intent(getActivity(), S8SearchActivity.class);
                        intent.putExtra("keyword", keyWord);
                        startActivity(intent);
                        edtKeyWord.setText("");
                    }else {
                        showTip(state.getStatusDesc());
                    }
                }else {
                    showTip(result.getMsg());
                }
            }

            @Override
            public void onStart() {
                // onStart and onFinish bracket the request with the loading dialog, so it closes
                // after success and failure alike.
                showLoadingDailog();
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                handleRequestFail(e);
            }
        };
    }

    @Override
    public HttpResponseHandler getHttpResponseHandler() {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String result = new String(response);
                // The body is parsed straight into NewS8Result. Codes 200 and 202 both open the
                // result list, and any other code shows the reply's message.
                NewS8Result newS8Result = JSON.parseObject(result, NewS8Result.class);

                    if (200 == newS8Result.getCode() || 202 == newS8Result.getCode()) {
                        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                        intent.putExtra("keyword", keyWord);
                        if (newS8Result.getTips() != null && !newS8Result.getTips().isEmpty()) {
                            // Only the first tip's message is passed on, and the extra is left out
                            // when tips is null or empty.
                            intent.putExtra("tip", newS8Result.getTips().get(0).getMsg());
                        }
                        startActivity(intent);
                        // Clearing the box after leaving means this screen shows an empty field on
                        // return, while keyWord still holds the searched word.
                        edtKeyWord.setText("");
                    } else {
                        showTip(newS8Result.getMsg());
                    }


            }

            @Override
            public void onStart() {
                showLoadingDailog();
            }

            @Override
            public void onFinish() {
                closeLoadingDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                handleRequestFail(e);
            }
        };
    }

    /**
     * Asks HomeApi.getAiTaoHot for hot words and adds one clickable label per word to mFlowLayout.
     * A non-OK code shows the message and adds nothing.
     */
    private void initLabel() {
        HomeApi.getAiTaoHot(getActivity(), new HttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String resultJson = new String(response);
                Result<AiTaoHot> result = handleRequestSuccess(resultJson, new TypeReference<Result<AiTaoHot>>() {
                });
                if (Result.OK_CODE == result.getCode()) {
                    AiTaoHot aiTaoHot = result.getData();
                    array = aiTaoHot.getArray();
                    // One MarginLayoutParams object is given to every label, so all labels share
                    // the same pixel margins: left 30, top 0, right 10, bottom 20.
                    ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    margin.setMargins(30, 0, 10, 20);
                    for (int i = 0; i < array.size(); i++) {
                        final TextView tv = new TextView(getActivity());
                        // The index tag lets the click handler find its word in array. For three
                        // words the tags are 0, 1 and 2, and tapping the second label reads
                        // array.get(1).
                        tv.setTag(i);
                        tv.setBackgroundColor(Color.WHITE);
                        tv.setTextSize(13);
                        tv.setText(array.get(i));
                        tv.setPadding(24, 11, 24, 11);
                        tv.setTextColor(getActivity().getResources().getColorStateList(R.color.color_home_index_light));
                        // This background resource replaces the white color set above, because
                        // each setter replaces the view's background.
                        tv.setBackgroundResource(R.drawable.home_head_search_textview_bg);
                        mFlowLayout.addView(tv, margin);
                        tv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The tapped word is written into the box before s8search runs.
                                // s8search rereads the box, so that word is what gets searched.
                                keyWord = array.get((Integer) tv.getTag());
                                edtKeyWord.setText(keyWord);
                                KeyboardUtils.hideKeyboard(edtKeyWord, getActivity());
                                s8search();
                            }
                        });
                    }

                } else {
                    showTip(result.getMsg());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                super.onFailure(statusCode, headers, errorResponse, e);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment pauses, so it does not stay open over the
        // next screen.
        KeyboardUtils.hideKeyboard(edtKeyWord, getActivity());
    }

    @Override
    public void onResume() {
        // History is reread on every resume. A null or empty result leaves the list and the panel
        // as they were.
        List<String> list = HomeApi.addUserParams();
        if (list != null && list.size() > 0) {
            if (adapter != null) {
                // Clearing and refilling allHistory, rather than replacing it, keeps the adapter
                // pointed at the list it displays, which notifyDataSetChanged then redraws.
                allHistory.clear();
                allHistory.addAll(list);
                adapter.notifyDataSetChanged();
                llHistory.setVisibility(View.VISIBLE);
            } else {
                // No adapter existed yet, so the adapter and row click handler are set up here as in
                // init.
                allHistory = list;
                adapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_list_item_1, allHistory);
                lvHistory.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                llHistory.setVisibility(View.VISIBLE);
                lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        keyWord = allHistory.get(position);
                        edtKeyWord.setText(keyWord);
                        KeyboardUtils.hideKeyboard(edtKeyWord, getActivity());
                        s8search();
                    }
                });
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return for request 3, the login started by s8search, resumes the
        // search. A cancelled login does nothing here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                   s8search();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the injector's reset after the view is destroyed.
        // They must not be used again until onCreateView injects once more.
        ButterKnife.reset(this);
    }
}
