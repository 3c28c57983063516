/*
 * Shows the user's saved items as list rows, each with title, pay price, optional finish tips,
 * rebate rate and rebate amount, a picture and a delete checkbox. Every bind reads the owning
 * activity's isEditing() flag, so the activity must refresh the adapter after switching edit mode
 * before checkboxes appear or disappear. Tapping a checkbox flips the select flag on the MyCollect
 * object itself and redraws the list, so selection lives in the list data rather than in the
 * adapter. Invalid entries are drawn grey and show an invalid marker.
 */
package com.calnorix.app.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.calnorix.app.R;
import com.calnorix.app.bean.user.MyCollect;
import com.ys.androidutils.StringUtils;
import com.ys.androidutils.view.CommonAdapter;
import com.ys.androidutils.view.ViewHolder;

import java.util.List;

public class MyCollectLvAdapter extends CommonAdapter<MyCollect> {

	/**
	 * Kept so each bind can ask whether edit mode is on.
	 */
	private MyCollectActivity myCollectActivity;

	public MyCollectLvAdapter(MyCollectActivity myCollectActivity, List<MyCollect> list) {
		super(myCollectActivity, list, R.layout.my_collect_lv_item, 2130903174);
		this.myCollectActivity = myCollectActivity;
	}

	@Override
	public void fillData(ViewHolder holder, final MyCollect collect,
			int position) {
		holder.setText2(R.id.tv_title, collect.getTitle()).setText2(R.id.tv_finalPrice, collect.getPayPrice());
		
		// Rows are reused, so an empty tip must hide the view explicitly; otherwise an earlier
		// row's text could stay visible.
		if(StringUtils.isEmpty(collect.getFinishTips())){
			holder.setVisibility2(R.id.tv_activeTime, View.GONE);
		}else{
			holder.setVisibility2(R.id.tv_activeTime, View.VISIBLE);
			holder.setText2(R.id.tv_activeTime, collect.getFinishTips());
		}
		
		holder.setImage(R.id.iv_showPic, collect.getShowPic());
		
		
		// In edit mode the checkbox background reflects the entry's current select flag; outside
		// it the checkbox is hidden entirely.
		if(myCollectActivity.isEditing()){			
			holder.setVisibility2(R.id.ll_delete, View.VISIBLE);
			
			if(collect.isSelect()){
				holder.setBackgroundResource2(R.id.ll_delete, R.drawable.btn_goods_choose_on);				
			}else{
				holder.setBackgroundResource2(R.id.ll_delete, R.drawable.btn_goods_choose_off);
			}
			
			holder.setOnClickListener2(R.id.ll_delete, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(collect.isSelect()){
						collect.setSelect(false);
					}else{
						collect.setSelect(true);
					}
					// The flag changes only the model, so the list must be redrawn before the
					// on/off background shows the new state.
					refresh();
				}
				
			});
		}else{
			holder.setVisibility2(R.id.ll_delete, View.GONE);
		}

		
		String fanRate =collect.getFanRate();
		// Both branches set visibility because a reused row may have had this view hidden or shown
		// by an earlier item.
		if (StringUtils.isEmpty(fanRate)) {
			holder.setVisibility2(R.id.tv_fanRate, View.GONE);
		} else {
			holder.setText2(R.id.tv_fanRate, fanRate);
			holder.setVisibility2(R.id.tv_fanRate, View.VISIBLE);
		}
		

		TextView tvFanRMB = (TextView) holder.findView(R.id.tv_fan_rmb);
		String fanRMBString =collect.getFanRmb();
		if(StringUtils.isEmpty(fanRMBString)){
			tvFanRMB.setVisibility(View.GONE);
		}else{
			tvFanRMB.setVisibility(View.VISIBLE);
			tvFanRMB.setText(fanRMBString);
		}
				
		// Both branches set every color and the invalid marker, so a reused row never keeps grey
		// text from an invalid item.
		if(!collect.isInvalid()){
			holder.setTextColor2(R.id.tv_title, R.color.black);
			holder.setTextColor2(R.id.tv_finalPrice, R.color.black);
			holder.setTextColor2(R.id.tv_fanRate, R.color.red);
			holder.setTextColor2(R.id.tv_fan_rmb, R.color.red);
			holder.setVisibility2(R.id.tv_invalid, View.GONE);
		}else{
			holder.setTextColor2(R.id.tv_title, R.color.gray);
			holder.setTextColor2(R.id.tv_finalPrice, R.color.gray);	
			holder.setTextColor2(R.id.tv_fanRate, R.color.gray);
			holder.setTextColor2(R.id.tv_fan_rmb, R.color.gray);
			holder.setVisibility2(R.id.tv_invalid, View.VISIBLE);
		}
		
	}

}
