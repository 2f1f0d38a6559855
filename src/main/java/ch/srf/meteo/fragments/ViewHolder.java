/*
 * Holds one list row's three child views, so a recycled row skips the findViewById lookups.
 */
package ch.srf.meteo.fragments;

import android.widget.Switch;
import android.widget.TextView;

final class ViewHolder {

  TextView CityName;
  TextView RegionName;
  Switch mPushOnOff;

  ViewHolder(TextView _cityName, TextView _regionName, Switch _pushOnOffButton) {
    super();
    CityName = _cityName;
    RegionName = _regionName;
    mPushOnOff = _pushOnOffButton;
  }
}
