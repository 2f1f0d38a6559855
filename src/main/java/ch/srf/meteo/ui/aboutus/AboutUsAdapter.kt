/*
 * Shows each Teaser in a list row as its title plus an image loaded by Glide. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag, so each row's views are looked up only
 * once.
 */
package ch.srf.meteo.ui.aboutus

import android.content.Context
import android.view.View
import android.view.View.inflate
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import ch.srf.meteo.R
import ch.srf.meteo.data.Teaser
import ch.srf.meteo.glide.GlideRequests
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade

class AboutUsAdapter(context: Context, items: List<Teaser>, val glide: GlideRequests) :
    ArrayAdapter<Teaser>(context, ITEM_LAYOUT, items) {
    /**
     * Holds the row's image and title views so a recycled row needs no findViewById calls.
     */
    private inner class ViewHolder(var iv: ImageView, var tv: TextView)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        /**
         * A null convertView means the list has no row to recycle, so a new one is inflated and
         * given a holder.
         */
        if (convertView == null) {
            convertView = inflate(context, ITEM_LAYOUT, null)
            val iv = convertView.findViewById<View>(R.id.about_us_editor_iv) as ImageView
            val tv = convertView.findViewById<View>(R.id.about_us_editor_tv) as TextView
            holder = ViewHolder(iv, tv)
            // The holder is stored in the tag so the else branch can read it back when this row is
            // recycled.
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val editor = getItem(position)
        /**
         * A null item leaves the row showing whatever the recycled view held before.
         */
        if (editor != null) {
            holder.tv.text = editor.title
            // A missing image or variation makes the URL null, so the placeholder is shown; the
            // same drawable also covers load errors.
            glide.load(
                editor.image?.variations?.url480w
            )
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .transition(withCrossFade())
                .into(holder.iv)
        }
        return convertView
    }

    companion object {
        private val ITEM_LAYOUT = R.layout.about_us_list_item
    }
}
