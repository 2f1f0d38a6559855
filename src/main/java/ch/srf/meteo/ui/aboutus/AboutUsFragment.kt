/*
 * Shows the About Us list of editors and opens a detail screen with an editor's web view link when
 * one is tapped. The presenter is fetched in onAttach, attached and asked to load in
 * onViewCreated, and detached in onDestroyView. The results arrive through showEditors or
 * showError.
 */
package ch.srf.meteo.ui.aboutus

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import ch.srf.meteo.App
import ch.srf.meteo.R
import ch.srf.meteo.activities.AboutUsActivityDetail
import ch.srf.meteo.data.Teaser
import ch.srf.meteo.fragments.BaseFragment
import ch.srf.meteo.glide.GlideApp
import ch.srf.meteo.util.Prefs
import de.obvovan.lib.backend.dataset.ErrorDO
import de.obvovan.lib.backend.util.BusProvider
import javax.inject.Inject

class AboutUsFragment : BaseFragment(), AdapterView.OnItemClickListener, AboutUsContract.View {
    private var adapter: AboutUsAdapter? = null
    private lateinit var listView: ListView
    private lateinit var presenter: AboutUsContract.Presenter

    @Inject
    lateinit var prefs: Prefs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about_us, container, false)
    }

    /**
     * The listener and the presenter's view are set before loadEditors, so the results have a view
     * to reach.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById<View>(R.id.about_us_lv) as ListView
        listView.onItemClickListener = this
        presenter.attachView(this)
        presenter.loadEditors()
    }

    /**
     * The presenter must be in place here, because onViewCreated uses it and runs later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        App.appComponent.inject(this)
        presenter = App.appComponent.aboutUsPresenter
    }

    /**
     * Detaching cancels the pending loads, so no results arrive after the list view has gone.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showEditors(meteoEditors: List<Teaser>) {
        // A new adapter is built each time results arrive, and it replaces the previous list
        // contents.
        adapter = AboutUsAdapter(requireContext(), meteoEditors, GlideApp.with(this))
        listView.adapter = adapter
    }

    override fun showError() {
        // Errors are not shown here; an ErrorDO event is posted on the shared bus for another
        // listener to handle.
        BusProvider.getBus().post(ErrorDO())
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The adapter is null until the first results arrive, so a tap before then does nothing.
        val meteoEditor = adapter?.getItem(position)
        if (meteoEditor != null) {
            val webViewUrl = meteoEditor.representationLinks?.webViewUrl
            // Editors without a web view URL ignore taps.
            if (webViewUrl != null) {
                AboutUsActivityDetail.showInstance(requireContext(), webViewUrl)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): AboutUsFragment {
            return AboutUsFragment()
        }
    }
}
