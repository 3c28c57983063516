/*
 * Shows one multiple-choice question as a dialog at the bottom of the screen and hands the chosen
 * option's text back to the answer page that opened it. The constructor always fills the question
 * and options A and B. Options C and D are filled only when their text is non-empty; an empty C or
 * D row is hidden and gets no click listener. Tapping an option dismisses the dialog and then
 * passes that option's text to submitAnswer on the host activity, while the cancel button only
 * dismisses.
 */
package com.calnorix.app.ui.sign;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.sign.Answer;
import com.calnorix.app.ui.common.BaseDailog;
import com.calnorix.app.ui.h5.AnswerTaskH5Activity;
import com.ys.androidutils.StringUtils;

public class AnswerDetailDialog extends BaseDailog implements
        View.OnClickListener {
    /**
     * Holds the question and option texts; the constructor reads it to fill the views, and onClick
     * reads it again to choose which text to submit.
     */
    private Answer anwser;
    /**
     * Kept as the concrete activity type because onClick calls submitAnswer on it directly.
     */
    private AnswerTaskH5Activity answerTaskH5Activity;

    public AnswerDetailDialog(AnswerTaskH5Activity context, Answer anwser) {
        super(context);
        this.answerTaskH5Activity = context;
        this.anwser = anwser;
        View v = getLayoutInflater().inflate(
                R.layout.dialog_answertask, null);
        setContentView(v);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // window comes from the base dialog class; bottom gravity pins the dialog to the lower
        // edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        v.findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.llA).setOnClickListener(this);
        findViewById(R.id.llB).setOnClickListener(this);
        LinearLayout llC = (LinearLayout) findViewById(R.id.llC);
        LinearLayout llD = (LinearLayout) findViewById(R.id.llD);
        TextView tvQuestion = (TextView) findViewById(R.id.tvTitle);
        TextView tvA = (TextView) findViewById(R.id.tvA);
        TextView tvB = (TextView) findViewById(R.id.tvB);
        TextView tvC = (TextView) findViewById(R.id.tvC);
        TextView tvD = (TextView) findViewById(R.id.tvD);
        tvQuestion.setText(anwser.getQuestion());
        tvA.setText(anwser.getA());
        tvB.setText(anwser.getB());
        // A hidden row never gets a listener, so onClick can only receive llC when option C has
        // text; the same holds for llD below.
        if (StringUtils.isEmpty(anwser.getC())) {
            llC.setVisibility(View.GONE);
        } else {
            tvC.setText(anwser.getC());
            llC.setOnClickListener(this);
        }
        if (StringUtils.isEmpty(anwser.getD())) {
            llD.setVisibility(View.GONE);
        } else {
            tvD.setText(anwser.getD());
            llD.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llA:
                dismiss();
                answerTaskH5Activity.submitAnswer(anwser.getA());
                break;
            case R.id.llB:
                dismiss();
                answerTaskH5Activity.submitAnswer(anwser.getB());
                break;
            case R.id.llC:
                dismiss();
                answerTaskH5Activity.submitAnswer(anwser.getC());
                break;
            case R.id.llD:
                dismiss();
                answerTaskH5Activity.submitAnswer(anwser.getD());
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }
}
