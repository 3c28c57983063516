/*
 * Fills the product rows of the S8 search results from ListBean items. refresh swaps in a new list
 * and asks the list view to redraw, and getCount and getItem read that list through ListUtils.
 * getView inflates or reuses a row and keeps its bound views in a ViewHolder stored as the row's
 * tag. It then writes the bean's title, shop, sales, location, price, rebate and coupon into those
 * views. The title gets a coloured label chosen by the item's search type, and the picture loads
 * with a placeholder.
 */
package com.calnorix.app.ui.backtools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.NewS8Result.DataBean.ListBean;
import com.calnorix.app.ui.CommonBaseAdapter;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class S8LvAdapter extends CommonBaseAdapter {

	/**
	 * Stored as given to refresh, without a copy, and null until refresh is first called.
	 */
	private List<ListBean> data;
	private Context context;
	
	private AdapterView.OnItemClickListener onItemClickListener;
	
	public S8LvAdapter(Context context) {
		this.context = context;
		// displayImageOptions is inherited from CommonBaseAdapter; setting it here gives every row
		// image the goods_loading_pic placeholder while loading.
		displayImageOptions = ImageLoaderUtils.buildDisplayOptions(R.drawable.goods_loading_pic);
	}

	public void refresh(List<ListBean> data){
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when the list has no view to recycle; a recycled row already
		// carries its ViewHolder as its tag, so the view lookups happen once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_s8,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		
		// Every step below has to set each view it may change, because a recycled row still shows
		// the previous item's text and visibility.
		ListBean bean = data.get(position);
		
		// This HTML-parsed title only remains for search types other than 0 to 3; those branches
		// replace it with the raw title behind a label.
		holder.tvName.setText(Html.fromHtml(bean.getTitle()));
		
		
		holder.tvAddress.setText(bean.getNick());
		holder.tv_sales.setText("月销"+ bean.getSaleCount());
		
		if (!TextUtils.isEmpty(bean.getProvCity())) {
			holder.tv_location.setVisibility(View.VISIBLE);
			holder.tv_location.setText(bean.getProvCity());
		}else {
			holder.tv_location.setVisibility(View.GONE);
		}
		
		

		
		
		// The fan check further down sets the visibility of tv_fan and tvFanli in both of its
		// cases, so its result decides what finally shows.
		if (!bean.isS8()) {
			holder.tvFanli.setVisibility(View.VISIBLE);
		}else {
			holder.tvFanli.setVisibility(View.GONE);
			holder.tv_fan.setVisibility(View.GONE);
		}
		
		
		if (bean.getAppSearchItemType()==0) {  //巨返利
			
			holder.tv_youfanli.setVisibility(View.INVISIBLE);
			
			// Example: the label starts the text, so index is 0 and end is 3; the teal background
			// and white text cover just the three label characters, and the two spaces after them
			// separate it from the title.
			String name = "巨返利  "+bean.getTitle();  
			int index = name.indexOf("巨返利");  
			int end = index+"巨返利".length();  
			SpannableStringBuilder style=new SpannableStringBuilder(name);  
			style.setSpan(new BackgroundColorSpan(Color.parseColor("#26AEA4")),index,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
			style.setSpan(new ForegroundColorSpan(Color.WHITE), index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); 
			holder.tvName.setText(style);
			
		}else if (bean.getAppSearchItemType()==1) {  //超优惠
			
			holder.tv_youfanli.setVisibility(View.INVISIBLE);
			
			String name = "超优惠  "+bean.getTitle();  
			int index = name.indexOf("超优惠");  
			int end = index+"超优惠".length();  
			SpannableStringBuilder style=new SpannableStringBuilder(name);  
			style.setSpan(new BackgroundColorSpan(Color.parseColor("#26AEA4")),index,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
			style.setSpan(new ForegroundColorSpan(Color.WHITE), index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); 
			holder.tvName.setText(style);
			
		}else if (bean.getAppSearchItemType()==2) {  //天猫
			
			// Here the span covers six characters: two spaces, the two-character label and two
			// more spaces, which pad the red badge. The last two spaces stay unstyled as the gap
			// before the title. Types 2 and 3 show tv_youfanli, while types 0 and 1 make it
			// INVISIBLE so it keeps its space.
			String name = "  天猫    "+bean.getTitle();  
			int index = name.indexOf("  天猫  ");  
			int end = index+"  天猫  ".length();  
			SpannableStringBuilder style=new SpannableStringBuilder(name);  
			style.setSpan(new BackgroundColorSpan(Color.parseColor("#c40000")),index,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
			style.setSpan(new ForegroundColorSpan(Color.WHITE), index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); 
			holder.tvName.setText(style);
			
			holder.tv_youfanli.setVisibility(View.VISIBLE);
			
		}else if (bean.getAppSearchItemType()==3) {  //淘宝
			
			holder.tv_youfanli.setVisibility(View.VISIBLE);

			String name = "  淘宝    "+bean.getTitle();  
			int index = name.indexOf("  淘宝  ");  
			int end = index+"  淘宝  ".length();  
			SpannableStringBuilder style=new SpannableStringBuilder(name);  
			style.setSpan(new BackgroundColorSpan(Color.parseColor("#ff4400")),index,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
			style.setSpan(new ForegroundColorSpan(Color.WHITE), index, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); 
			holder.tvName.setText(style);
			
		}
		
		
		//整数价格不显示小数部分
		double price = bean.getPrice();
		// A whole value such as 39.0 casts back to itself and shows as 39; 39.9 fails the check
		// and shows through the double's string form as 39.9.
		if ((int)price == price) {
			holder.tvPrice.setText((int)price+"");
		}else {
			holder.tvPrice.setText(bean.getPrice()+"");
		}
		
		
		// A non-zero rebate shows both rebate views, using the same whole-number trimming as the
		// price; zero hides them as INVISIBLE, which keeps the row's layout fixed.
		if (bean.getFan() != 0) {
			
		    holder.tv_fan.setVisibility(View.VISIBLE);
			if ((int)bean.getFan() == bean.getFan()) {
				holder.tvFanli.setText((int)bean.getFan()+"");
			}else {
				holder.tvFanli.setText(bean.getFan()+"");
			}
			holder.tvFanli.setVisibility(View.VISIBLE);
		}else {
			
			holder.tv_fan.setVisibility(View.INVISIBLE);
			holder.tvFanli.setVisibility(View.INVISIBLE);
			
		}
		
		
		if (bean.getQuanPrice() != 0) {
			holder.tv_juan.setText(bean.getQuanPrice()+"元");
			holder.tv_juan.setVisibility(View.VISIBLE);
			holder.tv_ling.setVisibility(View.VISIBLE);
		}else {
			holder.tv_juan.setVisibility(View.INVISIBLE);
			holder.tv_ling.setVisibility(View.INVISIBLE);
		}
		
		ImageLoaderUtils.displayImageWithOptions(bean.getPic(), holder.ivGoods, displayImageOptions);
		
		return convertView;
	}

	
	/**
	 * setCompoundDrawables draws a drawable at its bounds, which start empty, so the bounds are
	 * first set to the drawable's minimum size.
	 */
	private void setDrawableLeft(TextView tvLink, int rid) {
		Resources res = context.getResources();
		Drawable drawable = res.getDrawable(rid);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tvLink.setCompoundDrawables(drawable, null, null, null);
	}

	/**
	 * One holder per row view; ButterKnife.inject fills its fields through the generated injector,
	 * which fails if the item_s8 layout lacks any of these ids.
	 */
	static class ViewHolder {
		@InjectView(R.id.iv_photo_wall_img)ImageView ivGoods;
		@InjectView(R.id.lv_goods_item_title)TextView tvName;
		@InjectView(R.id.tv_discount1)TextView tvIntro;
		@InjectView(R.id.tv_goods_price)TextView tvPrice;
		@InjectView(R.id.tv_goods_earnings)TextView tvFanli;
		@InjectView(R.id.tv_lauren_before)TextView tvOldPrice;
		@InjectView(R.id.tv_lauren_from)TextView tvFrom;
		@InjectView(R.id.lv_goods_item_address)TextView tvAddress;
		@InjectView(R.id.tv_lauren_month)TextView tv_sales;
		@InjectView(R.id.tv_lauren_low)TextView tv_fan;
		@InjectView(R.id.tv_lauren_zhang)TextView tv_juan;
		@InjectView(R.id.tv_lauren_receive)TextView tv_ling;
		@InjectView(R.id.tv_lauren_hz)TextView tv_location;
		@InjectView(R.id.tv_lauren_younger)TextView tv_youfanli;
		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
		
	}
}
