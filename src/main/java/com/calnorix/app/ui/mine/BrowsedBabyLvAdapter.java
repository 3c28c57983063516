/*
 * Renders browsing-history entries in two row layouts chosen by each record's item_type. Types 1
 * and 3 share a goods row with price, rebate or tip text, purchase limit and badges, while type 2
 * uses a smaller row with a tip line. refresh supplies the list by reference and redraws, and rows
 * are recycled through a ViewHolder kept in each view's tag. Images load through ImageLoaderUtils
 * with options built from the default goods drawable. The Html image getter turns inline img tags
 * holding drawable ids back into drawables.
 */
package com.calnorix.app.ui.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.BrowsedRecord;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class BrowsedBabyLvAdapter extends CommonBaseAdapter{
	Context context;
	public BrowsedBabyLvAdapter(Context context){
		this.context = context;
		// Stored in the inherited displayImageOptions so every row's image uses the same options.
		displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.default_goods);
	}
	private List<BrowsedRecord>data;
	public void refresh(List<BrowsedRecord>data){
		// The list is kept by reference, not copied, so changes made to it by the caller appear
		// after the next notifyDataSetChanged.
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
		return position;
	}
	static class ViewHolder{
		//item_type = 1 or 3
		ImageView ivPic;
		TextView tvName;
		TextView tvPrice;
		TextView tvTime;
		ImageView ivJflFlag;
		TextView tvBackMoney;
		TextView tvJfl;
		TextView tvSearchFrom;
		ImageView ivS11;
		TextView tvXianGouTip;
		//item_type = 2
		ImageView ivSPic;
		TextView tvTip;
	}
	@Override
	public int getViewTypeCount() {
		// Three types are declared because getItemViewType maps item_type 1..3 to 0..2, even
		// though types 0 and 2 inflate the same layout.
		return 3;
	}
	@Override
	public int getItemViewType(int position) {
		// item_type must be 1, 2 or 3 to stay inside the declared range, e.g. item_type 3 gives
		// view type 2.
		return data.get(position).getItem_type() - 1;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int itemType = getItemViewType(position);
		View contentView = convertView;
		ViewHolder holder = null;
		if(contentView == null){
			holder = new ViewHolder();
			// View type 1 (item_type 2) takes the small tip layout; view types 0 and 2 take the
			// goods layout.
			if(itemType != 0 && itemType != 2){
				contentView = LayoutInflater.from(context).inflate(R.layout.item_browsed_baby2, null);
				holder.tvTip = (TextView)contentView.findViewById(R.id.tvTip);
				holder.ivSPic = (ImageView)contentView.findViewById(R.id.ivSPic);
			}else{
				contentView = LayoutInflater.from(context).inflate(R.layout.item_browsed_baby1, null);
				holder.ivPic = (ImageView)contentView.findViewById(R.id.ivPic);
				holder.tvPrice = (TextView)contentView.findViewById(R.id.tvPrice);
				holder.tvBackMoney = (TextView)contentView.findViewById(R.id.tvBackMoney);
				holder.ivJflFlag = (ImageView)contentView.findViewById(R.id.ivJflFlag);
				holder.ivS11 = (ImageView)contentView.findViewById(R.id.ivS11);
				holder.tvJfl = (TextView)contentView.findViewById(R.id.tvJfl);
				holder.tvXianGouTip = (TextView)contentView.findViewById(R.id.tvXianGouTip);
				// tvJfl visibility is set only when inflating; recycling keeps it right because
				// ListView passes a convertView only from a row of the same view type.
				if(itemType == 0){
					holder.tvJfl.setVisibility(View.VISIBLE);
				}else{
					holder.tvJfl.setVisibility(View.GONE);
				}
			}
			holder.tvName = (TextView)contentView.findViewById(R.id.tvName);
			holder.tvTime = (TextView)contentView.findViewById(R.id.tvTime);
			holder.tvSearchFrom = (TextView)contentView.findViewById(R.id.tvSearchFrom);
			contentView.setTag(holder);
		}else{
			holder = (ViewHolder)contentView.getTag();
		}
		BrowsedRecord browsedRecord = data.get(position);
		holder.tvName.setText(browsedRecord.getItem_title());
		holder.tvTime.setText(browsedRecord.getDate() + " " + browsedRecord.getTime());
		holder.tvSearchFrom.setText(browsedRecord.getXiadandevice());
		if(itemType != 0 && itemType != 2){
			// For manzeng records the tip gets an inline img whose src is the drawable's resource
			// id, which imageGetter turns back into that drawable.
			if(browsedRecord.isTagManzeng())
				holder.tvTip.setText(Html.fromHtml(browsedRecord.getTip() + "  <img src='" + R.drawable.buy_tag_manzeng + "'/>", imageGetter, null));
			else
				holder.tvTip.setText(browsedRecord.getTip());
			ImageLoaderUtils.displayImageWithOptions(browsedRecord.getItem_pic(), holder.ivSPic, displayImageOptions);
		}else{
			holder.tvPrice.setText("￥" + browsedRecord.getPay_pirce());
			ImageLoaderUtils.displayImageWithOptions(browsedRecord.getItem_pic(), holder.ivPic, displayImageOptions);
			int item_type = browsedRecord.getItem_type();
			boolean of_act_tag = browsedRecord.isOfActTag();
			// View type 0 shows the rebate amount in this view, while view type 2 shows the
			// record's tip text there instead.
			if(itemType == 0){
				holder.tvBackMoney.setText("预计返:" +  browsedRecord.getRebate() + "集分宝");
			}else{
				holder.tvBackMoney.setText(browsedRecord.getTip());
			}
			// A positive limit shows the per-ID purchase cap; otherwise the text is cleared so a
			// recycled row does not keep an earlier row's limit.
			int limitedCount = browsedRecord.getLimitedCount();
			//LimitedCount
			if(limitedCount > 0){
				holder.tvXianGouTip.setText("每个利趣ID限购" + limitedCount +"件");
			}else{
				holder.tvXianGouTip.setText("");
			}
			// The badge is shown or hidden, and the manzeng drawable set or removed, on every bind
			// for the same recycling reason.
			if(of_act_tag){
				holder.ivS11.setVisibility(View.VISIBLE);
			}else{
				holder.ivS11.setVisibility(View.GONE);
			}
			
			if(browsedRecord.isTagManzeng()){
				holder.tvBackMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.buy_tag_manzeng, 0);
			}else{
				holder.tvBackMoney.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
		return contentView;
	}
	/**
	 * Parses src as an integer resource id, so a non-numeric src throws NumberFormatException.
	 * Bounds are set to the intrinsic size because a drawable's bounds start empty, which would
	 * give the inline image no size.
	 */
	private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            drawable = context.getResources().getDrawable(Integer.parseInt(source));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };
}
