/*
 * Full-screen dialog that shows one invite card built from a GodChosen passed in at creation.
 * newInstance stores the object in the fragment arguments. onCreateView styles the dialog window
 * and binds the views. onStart sizes the window to the display and copies the card's number,
 * nickname, avatar, theme, description, copy text, tips and warning into the views. Tapping the
 * copy text puts it on the clipboard and shows a toast, and onDestroyView resets the bindings.
 */
package com.calnorix.app.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.GodChosen;
import com.calnorix.app.ui.custom.CircleImageView;
import com.calnorix.app.ui.custom.LQTextView;
import com.calnorix.app.ui.custom.RnToast;
import com.ys.androidutils.ImageLoaderUtils;

/**
 * 邀请微信
 */
public class InviteWechatFragmentDialog extends DialogFragment {

    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.tv_copy)
    TextView tvCopy;
    @InjectView(R.id.tv_countdown)
    TextView tvCountDown;
    @InjectView(R.id.iv_headerpic)
    CircleImageView ivHeaderpic;
    @InjectView(R.id.tv_nick)
    TextView tvNick;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_tip1)
    TextView tvTip1;
    @InjectView(R.id.tv_tip2)
    TextView tvTip2;
    @InjectView(R.id.tv_tip3)
    LQTextView tvTip3;
    @InjectView(R.id.btn_close)
    ImageView btnClose;
    @InjectView(R.id.tv_copy_tip)
    TextView tvCopyTip;

    /**
     * Data goes in through arguments rather than the constructor because the framework restores
     * arguments when it re-creates a fragment through its no-argument constructor.
     */
    public static InviteWechatFragmentDialog newInstance(GodChosen godChosen) {//创建对象的时候传递数据
        InviteWechatFragmentDialog f = new InviteWechatFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("godChosen", godChosen);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getDialog is null when the fragment is not shown as a dialog, so the window styling is
        // skipped in that case.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // requestFeature must be called before content is added to the window, which is why it
            // runs here, before the layout is inflated and returned.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        }

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dialog_invite_wechat, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing happens in onStart, once the dialog window exists; e.g. on a 1080 by 1920
        // display, the window is set to 1080 by 1920 pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);

        // A null GodChosen leaves every view showing its layout text.
        GodChosen godChosen = (GodChosen) getArguments().getSerializable("godChosen");
        if (godChosen != null) {
            tvNum.setText("编号：" + godChosen.getUserCard());
            tvNick.setText(godChosen.getUserNick());
            ImageLoaderUtils.displayImage2(godChosen.getUserAvatar(), ivHeaderpic);
            tv_title.setText(godChosen.getTheme());
            tvTip3.setText(godChosen.getDesc());
            tvCopy.setText(godChosen.getWxCard());
            tvCopyTip.setText(godChosen.getTips());
            tvCountDown.setText(godChosen.getWarn());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_copy, R.id.btn_close})
    public void onClick(View view) {
        // Dispatches by view id; ids without a matching case do nothing.
        switch (view.getId()) {
            case R.id.tv_copy:
                // getSystemService returns the content ClipboardManager, which extends this older
                // text-only interface, so the cast holds. setText replaces the clipboard contents
                // with the text shown in tvCopy.
                ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(tvCopy.getText().toString());
                RnToast.showToast(getActivity(), "复制成功");
                break;
            case R.id.btnClose:
                dismiss();
                break;
        }
    }
}
