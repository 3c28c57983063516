/*
 * Parses the whole province_data tree once when the dialog is built, then keeps three wheels in
 * step: the province wheel drives the city list, the city wheel drives the district list, and each
 * refill resets the refilled wheels to their first entry. Every wheel's value is an index into the
 * list behind it, so province() and city() always read the current pick. OK dismisses the dialog
 * and passes the three picked models to the activity.
 */
package com.calnorix.app.ui.user.info;

import android.app.Dialog;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.NumberPicker;

import com.calnorix.app.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three wheels (province, city, district) read from res/xml/province_data; the
 * ids there are the server's area ids. OK hands the picked three to AddressActivity.setLocation.
 */
public class LocationDailog extends Dialog implements NumberPicker.OnValueChangeListener, View.OnClickListener {

	private AddressActivity addressActivity;
	private List<ProvinceModel> provinces;
	private NumberPicker npProvince, npCity, npDistrict;

	public LocationDailog(AddressActivity addressActivity) {
		super(addressActivity, R.style.dialog);
		this.addressActivity = addressActivity;
		View contentView = LayoutInflater.from(addressActivity).inflate(R.layout.dialog_location, null);
		npProvince = (NumberPicker) contentView.findViewById(R.id.np_province);
		npCity = (NumberPicker) contentView.findViewById(R.id.np_city);
		npDistrict = (NumberPicker) contentView.findViewById(R.id.np_district);
		contentView.findViewById(R.id.btn_ok).setOnClickListener(this);
		setContentView(contentView);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		provinces = loadProvinces(addressActivity);
		List<String> names = new ArrayList<String>();
		// Province names are shown in file order, so a wheel index is also a list index.
		for (ProvinceModel pm : provinces) names.add(pm.getName());
		setNames(npProvince, names);
		npProvince.setOnValueChangedListener(this);
		npCity.setOnValueChangedListener(this);
		// Fills the city and district wheels for the first province and its first city.
		refreshCities();
	}

	private ProvinceModel province() {
		return provinces.get(npProvince.getValue());
	}

	private CityModel city() {
		return province().getCityList().get(npCity.getValue());
	}

	private void refreshCities() {
		List<String> names = new ArrayList<String>();
		for (CityModel cm : province().getCityList()) names.add(cm.getName());
		setNames(npCity, names);
		refreshDistricts();
	}

	private void refreshDistricts() {
		List<String> names = new ArrayList<String>();
		for (DistrictModel dm : city().getDistrictList()) names.add(dm.getName());
		setNames(npDistrict, names);
	}

	private static void setNames(NumberPicker picker, List<String> names) {
		// The old values go first, or a shorter list would not fit the previous range.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		// A list of three names gives a range of 0 to 2; the value then goes back to 0 so the
		// first name shows.
		picker.setMaxValue(names.size() - 1);
		picker.setValue(0);
		picker.setDisplayedValues(names.toArray(new String[names.size()]));
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Only the province and city wheels carry this listener, so any other picker here is the
		// city wheel.
		if (picker == npProvince) {
			refreshCities();
		} else {
			refreshDistricts();
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
		addressActivity.setLocation(province(), city(), city().getDistrictList().get(npDistrict.getValue()));
	}

	/**
	 * Walks start tags in document order: a city joins the last province seen and a district the
	 * last city seen, so the XML must nest them that way. A missing id reads as 0. A parse error
	 * is logged and the provinces read so far are returned; the parser is closed either way.
	 */
	private static List<ProvinceModel> loadProvinces(Context context) {
		List<ProvinceModel> list = new ArrayList<ProvinceModel>();
		XmlResourceParser parser = context.getResources().getXml(R.xml.province_data);
		try {
			ProvinceModel pm = null;
			CityModel cm = null;
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) continue;
				String name = parser.getAttributeValue(null, "name");
				int id = parser.getAttributeIntValue(null, "id", 0);
				if ("province".equals(parser.getName())) {
					pm = new ProvinceModel(name, id, new ArrayList<CityModel>());
					list.add(pm);
				} else if ("city".equals(parser.getName())) {
					cm = new CityModel(name, id, new ArrayList<DistrictModel>());
					pm.getCityList().add(cm);
				} else if ("district".equals(parser.getName())) {
					cm.getDistrictList().add(new DistrictModel(name, id));
				}
			}
		} catch (Exception e) {
			com.orhanobut.logger.Logger.e(e.getMessage());
		} finally {
			parser.close();
		}
		return list;
	}
}
