/*
 * Pager adapter that turns a list of Categorys into one page each, titled with the category's
 * name. Page 0 is built as an AllClassifyFragment and every later page as a
 * SingleClassifyFragment, both from the category's id. refresh replaces the list and notifies the
 * pager.
 */
package com.calnorix.app.ui.index.classify;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calnorix.app.bean.index.Categorys;
import com.calnorix.app.bean.index.IndexGoods;
import com.calnorix.app.ui.index.IndexFragment;

import java.util.List;

public class ClassifyVpAdapter extends FragmentPagerAdapter {

    private List<Categorys> data;
    private IndexFragment indexFragment;

    public ClassifyVpAdapter(FragmentManager fm) {
        super(fm);

    }

    public void setIndexFragment(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    public void refresh(List<Categorys> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        Categorys categorys = data.get(position);
        Fragment fragment = null;
        // A three-item list, for example, gives AllClassifyFragment(id of item 0), then
        // SingleClassifyFragment for items 1 and 2.
        if (position == 0) {
            fragment = AllClassifyFragment.newInstance(categorys.getId());
        } else {
            fragment = SingleClassifyFragment.newInstance(categorys.getId());
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list, before the first refresh, reports zero pages; getItem and getPageTitle are
        // then never asked for.
        return data == null ? 0 : data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getName();
    }

    public interface OnItemClickBuyListener {
        void onBuy(IndexGoods goods);
    }
}
