/*
 * Holds the Tmall checkbox and the price-range inputs for the first page of S8SelectActivity's
 * pager. The activity reads these views through the getters when the user confirms. Tapping the
 * ll_anyGoods row flips the checkbox.
 */
package com.calnorix.app.ui.backtools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.InjectView;
import butterknife.OnClick;

import com.calnorix.app.R;
import com.calnorix.app.ui.BaseFragment;
import com.ys.androidutils.view.ClearEditText;

public class S8SelectFragment extends BaseFragment
{
    @InjectView(R.id.ck_tmll)
    CheckBox ckTmll;
    @InjectView(R.id.edt_highPrice)
    ClearEditText edtHighPrice;
    @InjectView(R.id.edt_lowPrice)
    ClearEditText edtLowPrice;

    @Override
    protected void init()
    {
    }

    /**
     * @return the ckTmll
     */
    public CheckBox getCkTmll()
    {
        // Returns the injected view itself, so it is null until the fragment's view has been bound
        // and again after the injector's reset.
        return ckTmll;
    }

    /**
     * @return the edtHighPrice
     */
    public ClearEditText getEdtHighPrice()
    {
        return edtHighPrice;
    }

    /**
     * @return the edtLowPrice
     */
    public ClearEditText getEdtLowPrice()
    {
        return edtLowPrice;
    }

    public static S8SelectFragment newInstance()
    {
        return new S8SelectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates with attachToRoot false into the inherited rootView, then lets
        // super.onCreateView produce the view that is returned.
        rootView = inflater.inflate(R.layout.fragment_senior_select_s8, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({ R.id.ll_anyGoods })
    protected void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.ll_anyGoods:
            // Toggles the checkbox, so a tap anywhere on the row acts like a tap on the box.
            if (ckTmll.isChecked())
            {
                ckTmll.setChecked(false);
            }
            else
            {
                ckTmll.setChecked(true);
            }
            break;

        default:
            break;
        }
    }
}
