/*
 * Draws each Message as a list row, with its title and time text plus an unread dot and a title
 * colour picked from the message status. fillData is called for each row with the item to show.
 */
package com.calnorix.app.ui.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.Message;
import com.ys.androidutils.view.CommonAdapter;
import com.ys.androidutils.view.ViewHolder;

import java.util.List;

public class MessageLvAdapter extends CommonAdapter<Message> {

    public MessageLvAdapter(Context context, List<Message> data) {
        super(context, data, R.layout.listview_item_message, 0);
    }

    @Override
    public void fillData(ViewHolder holder, Message item, int position) {
        holder.setText2(R.id.tvTitle, item.getTitle()).setText2(R.id.tvTime, item.getCreateTime());
        TextView tvTitle = (TextView) holder.findView(R.id.tvTitle);
        // Status 0 shows the dot and the first title colour. Any other status, such as the 1 the
        // activity sets when a message is opened or all are marked read, hides the dot and uses
        // the second colour.
        if (item.getStatus() == 0) {
            holder.setVisibility2(R.id.llPoint, View.VISIBLE);
            tvTitle.setTextColor(context.getResources().getColor(R.color.message_item_title_1));
        } else {
            holder.setVisibility2(R.id.llPoint, View.GONE);
            tvTitle.setTextColor(context.getResources().getColor(R.color.message_item_title_2));
        }
    }
}
