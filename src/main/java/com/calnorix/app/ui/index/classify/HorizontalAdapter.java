/*
 * RecyclerView adapter for a horizontal row of LstBean goods in item_hot_sale cells, plus one
 * extra trailing cell. getItemCount reports the list size plus one. onBindViewHolder either fills
 * a goods cell (image, price, title, rank) or turns the last slot into a check-more cell. A
 * listener set before binding receives clicks on any cell.
 */
package com.calnorix.app.ui.index.classify;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.Homehotsale.DataBean.LstBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ys.androidutils.ImageLoaderUtils;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Taken by reference in the constructor; it must not be null, because getItemCount calls
     * size() on it.
     */
    private List<LstBean> mDatas;
    private final DisplayImageOptions displayImageOptions;

    OnItemClickListener mOnItemClickListener;

    public HorizontalAdapter(Context context, List<LstBean> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.ic_default_60);
        this.mDatas = mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it yet.
        View view = mInflater.inflate(
                R.layout.item_hot_sale, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
        viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tv_rank = (TextView) view.findViewById(R.id.tv_rank);
        viewHolder.tv_onhand = (TextView) view.findViewById(R.id.tv_onhand);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //position追加1
        if (position == mDatas.size()) {
            // The slot at index mDatas.size() is the trailing cell. With 3 goods, positions 0 to 2
            // bind goods and position 3 gets the btn_check_more image with its four text views
            // hidden.
            holder.ivGoods.setImageResource(R.drawable.btn_check_more);
            holder.tv_price.setVisibility(View.INVISIBLE);
            holder.tv_title.setVisibility(View.INVISIBLE);
            holder.tv_rank.setVisibility(View.INVISIBLE);
            holder.tv_onhand.setVisibility(View.INVISIBLE);
        } else {

            ImageLoaderUtils.displayImageWithOptions(mDatas.get(position).getPicUrl(), holder.ivGoods, displayImageOptions);
            holder.tv_price.setText(mDatas.get(position).getPrice());
            holder.tv_title.setText(mDatas.get(position).getTitle());
            // A rank of 2, for example, renders as TOP2.
            holder.tv_rank.setText("TOP" + mDatas.get(position).getRank());
            // Cells are recycled, so a cell that was last the check-more cell needs these views
            // made visible again.
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_rank.setVisibility(View.VISIBLE);
        }
        // The listener is read at bind time, so it must be set before cells bind for their clicks
        // to be hooked up.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGoods;
        TextView tv_price;
        TextView tv_title;
        TextView tv_rank;
        TextView tv_onhand;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
