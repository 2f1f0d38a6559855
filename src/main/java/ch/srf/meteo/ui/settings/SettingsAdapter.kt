/*
 * Lists weather locations on the settings screen, each row showing a city name, an optional region
 * label and a push on/off switch. Rows are inflated once and then reused through a ViewHolder kept
 * in the view's tag. The shared isEntryEnabled flag decides whether rows take input. Flipping the
 * switch or tapping the row posts a SetPushOnOffEvent with the location and alarm region ids on
 * the bus.
 */
package ch.srf.meteo.ui.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import ch.srf.meteo.R
import ch.srf.meteo.data.location.WeatherLocation
import ch.srf.meteo.events.SetPushOnOffEvent

import de.obvovan.lib.backend.util.BusProvider

internal class SettingsAdapter(context: Context, items: List<WeatherLocation>) : ArrayAdapter<WeatherLocation>(context, ITEM_LAYOUT, items) {

	/**
	 * isEnabled returns this for every position, so it enables or disables all rows at once. It is
	 * a plain var, so changing it does not redraw the rows by itself.
	 */
	var isEntryEnabled = false

	private inner class ViewHolder internal constructor(
			val cityNameTv: TextView,
			val regionNameTv: TextView,
			val pushOnOffSwitch: SwitchCompat)


	override fun getView(position: Int, cvt: View?, viewGroup: ViewGroup): View {
		var convertView = cvt
		val viewHolder: ViewHolder
		if (convertView == null) {
			convertView = View.inflate(context, ITEM_LAYOUT, null)

			val cityNameTv = convertView!!.findViewById<View>(R.id.tv_city_name) as TextView
			val regionNameTv = convertView.findViewById<View>(R.id.tv_region_name) as TextView
			val pushOnOffSwitch = convertView.findViewById<View>(R.id.switch_on_off_push) as SwitchCompat
			viewHolder = ViewHolder(cityNameTv, regionNameTv, pushOnOffSwitch)
			convertView.tag = viewHolder
		} else {
			// On a reused row, the holder stored at inflation gives the child views without
			// searching again.
			viewHolder = convertView.tag as ViewHolder
		}

		val entry = getItem(position)
		if (entry != null) {
			val geoLocId = entry.geoLocationId
			val alarmRegId = entry.alarmRegionId.toString()
			viewHolder.cityNameTv.text = entry.name

			val regionNameTv = viewHolder.regionNameTv
			// A reused row may have been hidden before, so the label is set back to VISIBLE
			// whenever a region name exists.
			if (entry.alarmRegionName.isNullOrEmpty()) {
				regionNameTv.visibility = View.GONE
			} else {
				regionNameTv.visibility = View.VISIBLE
				regionNameTv.text = convertView.context.getString(R.string.region, entry.alarmRegionName)
			}

			viewHolder.pushOnOffSwitch.isChecked = entry.isPushOn

			if (isEnabled(position)) {
				// The switch has already changed state when its click fires, so isChecked is the
				// new value.
				viewHolder.pushOnOffSwitch.setOnClickListener { v -> BusProvider.getBus().post(SetPushOnOffEvent(geoLocId, alarmRegId, (v as CompoundButton).isChecked)) }

				// Tapping the row toggles the switch as well
				convertView.setOnClickListener {
					val sw = viewHolder.pushOnOffSwitch
					// A tap on the row flips the switch by hand and then posts the same event the
					// switch itself would.
					sw.isChecked = !sw.isChecked
					BusProvider.getBus().post(SetPushOnOffEvent(geoLocId, alarmRegId, sw.isChecked))
				}
			}
		}

		viewHolder.cityNameTv.isEnabled = isEnabled(position)
		viewHolder.regionNameTv.isEnabled = isEnabled(position)
		viewHolder.pushOnOffSwitch.isEnabled = isEnabled(position)
		convertView.isEnabled = isEnabled(position)

		return convertView
	}

	/**
	 * With ArrayAdapter's default notify-on-change, clear and addAll refresh the list without an
	 * explicit notify call.
	 */
	fun setDataAndNotify(locations: List<WeatherLocation>) {
		clear()
		addAll(locations)
	}

	override fun isEnabled(position: Int): Boolean {
		return isEntryEnabled
	}

	companion object {

		private val ITEM_LAYOUT = R.layout.settings_favorite_item
	}
}
