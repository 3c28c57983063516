/*
 * Pager adapter that builds one goods fragment per category, JFLGoodsFragment or GoodsListFragment
 * by the isJFL flag, each given the category id and channel id. refresh swaps the category list,
 * and every page is then rebuilt.
 */
package com.calnorix.app.ui.jfl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calnorix.app.bean.index.Categorys;
import com.ys.androidutils.ListUtils;

import java.util.List;

public class GoodsFragmentAdapter extends FragmentPagerAdapter {
    private List<Categorys> categorysList;
    private int channelId;
    private boolean isJFL;
    public GoodsFragmentAdapter(FragmentManager fm,int channelId,boolean isJFL) {
        super(fm);
        this.channelId=channelId;
        this.isJFL=isJFL;
    }

    public void refresh(List<Categorys> categorysList) {
        this.categorysList=categorysList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // With no list set yet it returns null instead of a fragment.
        return  categorysList!=null? isJFL?JFLGoodsFragment.newInstance(categorysList.get(position).getId(),channelId,isJFL):GoodsListFragment.newInstance(categorysList.get(position).getId(),channelId,isJFL):null;
    }

    @Override
    public int getCount() {
        return ListUtils.sizeOf(categorysList);
    }

    @Override
    public long getItemId(int position) {
        // The position goes in the high 32 bits and the id string's hash in the low 32. The mask
        // stops a negative hash from sign-extending over the position: position 1 with hash -1
        // gives 0x00000001FFFFFFFF. A different category at the same position therefore gets a new
        // id.
        return ((long) position << 32) | (String.valueOf(categorysList.get(position).getId()).hashCode() & 0xffffffffL);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as changed after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categorysList!=null?categorysList.get(position).getName():"";
    }

}
