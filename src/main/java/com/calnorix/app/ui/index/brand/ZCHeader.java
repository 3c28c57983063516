/*
 * Builds and fills the header shown above a sale's goods list. It inflates its own layout once, is
 * added to a ListView as a header that can't be selected, and on each refreshHeader shows the
 * sale's main picture, an optional small picture and up to three coupon blocks. Tapping a coupon
 * block opens that coupon's URL in GoodsBuyH5Activity.
 */
package com.calnorix.app.ui.index.brand;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.index.brand.ZC;
import com.calnorix.app.bean.index.brand.ZCYhq;
import com.calnorix.app.ui.h5.GoodsBuyH5Activity;
import com.ys.androidutils.ImageLoaderUtils;
import com.ys.androidutils.StringUtils;

import java.util.List;

public class ZCHeader implements View.OnClickListener{
	private Context context;
	private View root;
	private ImageView ivPic1, ivPic2;
	private LinearLayout llYhq, llYhq1, llYhq2, llYhq3;
	private List<ZCYhq> zcYhqList;
	
	private TextView tvYhq1, tvYhq2, tvYhq3;
	
	public ZCHeader(Context context) {
		this.context = context;
		this.init();
	}
	
	private void init() {
		// Inflated without a parent, so the ListView lays it out as a header row.
		root = LayoutInflater.from(context).inflate(R.layout.zc_list_header, null);
		ivPic1 = (ImageView) root.findViewById(R.id.ivPic1);
		ivPic2 = (ImageView) root.findViewById(R.id.ivPic2);
		llYhq = (LinearLayout) root.findViewById(R.id.llYhq);
		llYhq1 = (LinearLayout) root.findViewById(R.id.llYhq1);
		llYhq2 = (LinearLayout) root.findViewById(R.id.llYhq2);
		llYhq3 = (LinearLayout) root.findViewById(R.id.llYhq3);
		
		tvYhq1 = (TextView) root.findViewById(R.id.tvYhq1);
		tvYhq2= (TextView) root.findViewById(R.id.tvYhq2);
		tvYhq3= (TextView) root.findViewById(R.id.tvYhq3);
		
		llYhq1.setOnClickListener(this);
		llYhq2.setOnClickListener(this);
		llYhq3.setOnClickListener(this);
	}
	
	public void attachedToListView(ListView listView) {
		// The false argument makes the header row not selectable, so list item clicks don't fire
		// for it.
		listView.addHeaderView(root, null, false);
	}
	
	public void refreshHeader(ZC zc) {
		ImageLoaderUtils.displayImageWithOptions(zc.getAppZcPic(),  ivPic1, 
				ImageLoaderUtils.buildDisplayOptions(R.drawable.zc_img_default));
		
		// When the small picture's URL is empty, the view is set to GONE so it takes no space.
		if (!StringUtils.isEmpty(zc.getZcSmallPic())) {
			ivPic2.setVisibility(View.VISIBLE);
			ImageLoaderUtils.displayImageWithOptions(zc.getZcSmallPic(),  ivPic2, 
					ImageLoaderUtils.buildDisplayOptions(R.drawable.zc_small_img_default));
		} else {
			ivPic2.setVisibility(View.GONE);
		}
		
		zcYhqList = zc.getZcTickets();
		// zcYhqList is replaced on every refresh, and onClick reads whichever list is current.
		if (zcYhqList != null && !zcYhqList.isEmpty()) {
			llYhq.setVisibility(View.VISIBLE);
			int size = zcYhqList.size();
			if (size == 1) {
				llYhq1.setVisibility(View.VISIBLE);
				llYhq2.setVisibility(View.GONE);
				llYhq3.setVisibility(View.GONE);
				tvYhq1.setText("￥" + zcYhqList.get(0).getTicketPrice());
			} else if (size == 2) {
				llYhq1.setVisibility(View.VISIBLE);
				llYhq2.setVisibility(View.VISIBLE);
				llYhq3.setVisibility(View.GONE);
				tvYhq1.setText("￥" + zcYhqList.get(0).getTicketPrice());
				tvYhq2.setText("￥" + zcYhqList.get(1).getTicketPrice());
			} else {
				llYhq1.setVisibility(View.VISIBLE);
				llYhq2.setVisibility(View.VISIBLE);
				llYhq3.setVisibility(View.VISIBLE);
				tvYhq1.setText("￥" + zcYhqList.get(0).getTicketPrice());
				tvYhq2.setText("￥" + zcYhqList.get(1).getTicketPrice());
				tvYhq3.setText("￥" + zcYhqList.get(2).getTicketPrice());
			}
			
		} else {
			llYhq.setVisibility(View.GONE);
		}
	}
	
	private void goYhq(ZCYhq yhq) {
		// A tap on a coupon without a URL does nothing.
		if (yhq != null && !StringUtils.isEmpty(yhq.getTicketUrl())) {
			Intent intent = new Intent(context, GoodsBuyH5Activity.class);
			intent.putExtra("url", yhq.getTicketUrl());
			context.startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// Each block maps to a fixed index: llYhq1 to 0, llYhq2 to 1 and llYhq3 to 2;
		// refreshHeader shows a block only when the list has an item at that index.
		switch (v.getId()) {
		case R.id.llYhq1:
			goYhq(zcYhqList.get(0));
			break;
		case R.id.llYhq2:
			goYhq(zcYhqList.get(1));
			break;
		case R.id.llYhq3:
			goYhq(zcYhqList.get(2));
			break;

		default:
			break;
		}
	}
	
}
