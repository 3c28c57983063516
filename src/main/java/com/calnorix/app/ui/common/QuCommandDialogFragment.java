/*
 * Dialog that shows a share command as a goods card or a red-packet prompt and, on confirmation,
 * opens the matching goods page or web page, or sends the user to log in first. newInstance stores
 * the command in the arguments, onStart reads it back and shapes the card by its type code tt, and
 * the view button hands it to goView. When login is needed, the command is cached under "fromqu",
 * and onActivityResult runs goView again after a successful result. Tearing down the view unbinds
 * the views and blanks the clipboard.
 */
package com.calnorix.app.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.LQApplication;
import com.calnorix.app.R;
import com.calnorix.app.bean.common.QuCommand;
import com.calnorix.app.ui.index.TaoBaoGoodsNewDetailActivity;
import com.calnorix.app.ui.user.LoginActivity;
import com.ys.androidutils.CacheUtils;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.StringUtils;

/**
 * 趣口令弹窗
 */
public class QuCommandDialogFragment extends DialogFragment {


    /**
     * The bound fields are package-visible because the injector in this package assigns them
     * directly.
     */
    @InjectView(R.id.ivPic)
    ImageView ivPic;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.tvPrice)
    TextView tvPrice;


    @InjectView(R.id.tvFan)
    TextView tvFan;

    @InjectView(R.id.tv_cancel)
    TextView tv_cancel;

    @InjectView(R.id.btn_view)
    TextView btn_view;

    @InjectView(R.id.tv_redbag)
    TextView tv_redbag;

    @InjectView(R.id.ll_price)
    LinearLayout ll_price;

    @InjectView(R.id.ll_info)
    LinearLayout ll_info;

    /**
     * Set in onStart from the arguments; goView does nothing while it is null.
     */
    private QuCommand quCommand;

    /**
     * The command travels in the arguments Bundle, so the platform restores it when it recreates
     * the fragment.
     */
    public static QuCommandDialogFragment newInstance(QuCommand quCommand) {
        QuCommandDialogFragment ld = new QuCommandDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("quCommand", quCommand);
        ld.setArguments(args);
        return ld;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog mDialog = getDialog();
        if (mDialog != null) {
            // A window feature has to be requested before the dialog's content is set, which
            // DialogFragment does only after this method returns. getDialog() is null when the
            // fragment is not shown as a dialog, and then this setup is skipped.
            mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setWindowAnimations(2131362111);

        }
        View view = inflater.inflate(2130968688, container, false);
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the dialog window to the full display size in pixels.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);

        quCommand = getArguments().getParcelable("quCommand");

        // A missing command closes the dialog at once.
        if (quCommand != null) {
            tvTitle.setText(quCommand.getTitle());

            ImageLoaderUtils.displayImage2(quCommand.getImg(), ivPic);
            // Hidden for every type and shown again only in the tt 4 branches.
            tv_redbag.setVisibility(View.GONE);
            if (quCommand.getTt() == 1) {
                ivPic.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText("\uffe5" + quCommand.getPriceFront() + quCommand.getPriceAfter());
                String fan = quCommand.getFan();
                // The rebate text is set only for a non-empty value; otherwise the layout's own
                // text stays.
                if (!StringUtils.isEmpty(fan)) {
                    tvFan.setText("返" + fan);
                }
                tv_cancel.setVisibility(View.VISIBLE);

            } else if (quCommand.getTt() == 2) {
                tvPrice.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
            } else if (quCommand.getTt() == 3) {
                tvPrice.setVisibility(View.GONE);
                ivPic.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
            } else if (quCommand.getTt() == 4) {
                tvPrice.setVisibility(View.GONE);
                // Logged-in users see a plain notice with one confirm button, and for tt 4 goView
                // then only dismisses. Guests see the red-packet picture and prompt, and the
                // button leads them to login.
                if (LQApplication.isLoggedIn()) {
                    tv_cancel.setVisibility(View.GONE);
                    ivPic.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.INVISIBLE);
                    ll_info.setVisibility(View.GONE);
                    tv_redbag.setText("您已经是优选用户了");
                    btn_view.setText("确定");
                    tv_redbag.setVisibility(View.VISIBLE);
                    btn_view.setBackgroundResource(2130837616);

                } else {
                    ivPic.setVisibility(View.VISIBLE);
                    ivPic.setBackgroundResource(2130903271);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.INVISIBLE);
                    ll_info.setVisibility(View.GONE);
                    tv_redbag.setText("送你个红包，点击领取");
                    tv_redbag.setVisibility(View.VISIBLE);
                }
            }

        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);
        ClipboardManager cb1 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Runs on every view teardown, not only when the user closes the dialog.
        cb1.setText("");
    }

    @OnClick({R.id.tv_cancel, R.id.btn_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.btn_view:
                goView(quCommand);
                break;
        }
    }

    /**
     * Returns any link whose host fails isShopHost unchanged, so the auth token is only attached
     * to that host. A shop link "…/p" becomes "…/p?authToken=T&v=V". The version always joins with
     * "&" because a "?" is present by then.
     */
    protected String addToken(String link) {
        String resultString = "";
        if (!isShopHost(link)) {
            return link;
        } else if (link.contains("?")) {
            resultString = link + "&authToken=" + LQApplication.getAuthToken();
        } else {
            resultString = link + "?authToken=" + LQApplication.getAuthToken();
        }
        return resultString + "&v=" + StringUtils.getAppVersion(getActivity());
    }

    /**
     * Compares the host case-insensitively, either exactly or as a subdomain: "M.ShopApp.example"
     * passes, while "notshopapp.example" fails because the suffix must begin with a dot. A link
     * without a parsable host, such as a relative path, yields null and fails.
     */
    private static boolean isShopHost(String link) {
        String host = Uri.parse(link).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(java.util.Locale.US);
        return host.equals("shopapp.example") || host.endsWith(".shopapp.example");
    }

    /**
     * Logged in: tt 1 opens the native goods page by actionId, tt 2 and 3 open actionUrl in the
     * web view through addToken, and tt 4 only closes; any other tt leaves the dialog open. Logged
     * out: every type goes to login.
     */
    private void goView(QuCommand quCommand1) {
        if (quCommand1 != null) {
            if (LQApplication.isLoggedIn()) {
                if (quCommand1.getTt() == 1) {
                    Intent intent = new Intent(getActivity(), TaoBaoGoodsNewDetailActivity.class);
                    intent.putExtra("goodsId", quCommand1.getActionId());
                    startActivity(intent);
                    dismiss();
                } else if (quCommand1.getTt() == 2) {
                    UIHelper.showH5(getActivity(), addToken(quCommand1.getActionUrl()));
                    dismiss();
                } else if (quCommand1.getTt() == 3) {
                    UIHelper.showH5(getActivity(), addToken(quCommand1.getActionUrl()));
                    dismiss();
                } else if (quCommand1.getTt() == 4) {
                    dismiss();
                }
                // Clears the cached command once a logged-in user has acted on it, whatever the
                // tt.
                CacheUtils.saveObject(getActivity(), null, "fromqu");
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // The command is both cached under "fromqu" and passed as the "qu" extra.
                CacheUtils.saveObject(getActivity(), quCommand1, "fromqu");
                intent.putExtra("qu", (Parcelable) quCommand1);
                // Request code 25 must match the check in onActivityResult. The request is started
                // on the host activity, and the dialog is dismissed right after.
                getActivity().startActivityForResult(intent, 25);
                dismiss();

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with code 25 replays goView with the command read in onStart. If the user
        // is now logged in it takes the tt branch; otherwise it starts login again.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 25) {
                goView(quCommand);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
