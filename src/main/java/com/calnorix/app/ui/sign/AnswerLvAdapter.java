/*
 * Binds each answer task to a row of item_answer, showing its question, reward, nick and shop
 * logo, and styles the answer button by the task's appTaskStatus. Statuses 0 and 3 give a red,
 * active button with the same label. Statuses 1 and 2 give a gray, inactive button, each with its
 * own label. Every button tap goes to goAnswer on the owning activity, which decides by status
 * what actually happens.
 */
package com.calnorix.app.ui.sign;

import android.view.View;

import com.calnorix.app.R;
import com.calnorix.app.bean.sign.AnswerTask;
import com.ys.androidutils.view.CommonAdapter;
import com.ys.androidutils.view.ViewHolder;

import java.util.List;

public class AnswerLvAdapter extends CommonAdapter<AnswerTask> {
    AnswerListActivity answerListActivity;

    public AnswerLvAdapter(AnswerListActivity context, List<AnswerTask> data) {
        super(context, data, R.layout.item_answer, 2130903174);
        this.answerListActivity = context;
    }

    @Override
    public void fillData(ViewHolder holder, final AnswerTask task, int position) {
        holder.setText2(R.id.tvQuestion, task.getQuestion());
        holder.setText2(R.id.tvReward, "+" + task.getReward() + "趣币");
        holder.setText2(R.id.tvNick, task.getNick());
        holder.setImage(R.id.ivPic, task.getShopLogo());
        switch (task.getAppTaskStatus()) {
            case 0:
                setState(holder, true, "去答题");
                break;
            case 1:
                setState(holder, false, "已答对");
                break;
            case 2:
                setState(holder, false, "已答过");
                break;
            case 3:
                setState(holder, true, "去答题");
                break;
        }
        // The listener is set for every status, including the gray ones, because goAnswer decides
        // which statuses respond.
        holder.setOnClickListener2(R.id.btnAnswer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerListActivity.goAnswer(task);
            }
        });
    }

    /**
     * true gives red reward text and a red button background, false gives gray for both; desc is
     * always written to the button.
     */
    private void setState(ViewHolder holder, boolean actionTrue, String desc) {
        holder.setText2(R.id.btnAnswer, desc);
        if (actionTrue) {
            holder.setTextColor2(R.id.tvReward, R.color.red_ff6664);
            holder.setBackgroundResource2(R.id.btnAnswer,
                    R.drawable.round_red_bg);
        } else {
            holder.setTextColor2(R.id.tvReward, R.color.gray_a9a9a9);
            holder.setBackgroundResource2(R.id.btnAnswer,
                    R.drawable.round_gray_bg);
        }
    }

}
