/*
 * Displays the bundled Info.html asset through the WebViewFragment base class, inflating its own
 * fragment_imprint layout. The newInstance method passes only the asset URL and false to
 * getArgsBundle, with null for every other argument.
 */
package ch.srf.meteo.ui.imprint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.srf.meteo.R
import ch.srf.meteo.ui.web.WebViewFragment

class ImprintFragment : WebViewFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_imprint, container, false)
    }


    companion object {

        private const val FILE_ANDROID_ASSET_HTML_INFO_HTML = "file:///android_asset/html/Info.html"

        fun newInstance(): ImprintFragment = ImprintFragment().apply {
            arguments = getArgsBundle(FILE_ANDROID_ASSET_HTML_INFO_HTML, false, null, null, null)
        }
    }
}
