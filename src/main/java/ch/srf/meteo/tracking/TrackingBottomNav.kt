/*
 * Bottom navigation bar that runs an internal tracking hook on each item selection and still
 * passes selection and reselection events to listeners set from outside. At construction the view
 * installs its own wrapper as the real listener, and the public setters only record the outside
 * listeners that the wrapper forwards to.
 */
package ch.srf.meteo.tracking

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

class TrackingBottomNav(context: Context, attributeSet: AttributeSet) :
    BottomNavigationView(context, attributeSet) {
    private var selectedListener: NavigationBarView.OnItemSelectedListener? = null
    private var reselectedListener: NavigationBarView.OnItemReselectedListener? = null

    internal var itemHandler: (() -> Unit)? = null

    /**
     * Installed on the view itself; notifies the tracking handler and forwards the events
     * to the listeners set from outside.
     */
    private class SelectionListener(private val view: TrackingBottomNav) :
        NavigationBarView.OnItemSelectedListener,
        NavigationBarView.OnItemReselectedListener {

        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            view.itemHandler?.invoke()
            // A missing outside listener counts as accepted: null != false gives true, so only an
            // explicit false rejects the selection.
            return view.selectedListener?.onNavigationItemSelected(item) != false
        }

        override fun onNavigationItemReselected(item: MenuItem) {
            view.reselectedListener?.onNavigationItemReselected(item)
        }
    }

    /**
     * Calls go through super so the overrides below don't just store the wrappers.
     */
    init {
        super.setOnItemSelectedListener(SelectionListener(this))
        super.setOnItemReselectedListener(SelectionListener(this))
    }

    /**
     * Storing instead of installing keeps the wrapper in place; null only stops forwarding.
     */
    override fun setOnItemSelectedListener(listener: NavigationBarView.OnItemSelectedListener?) {
        selectedListener = listener
    }

    override fun setOnItemReselectedListener(listener: NavigationBarView.OnItemReselectedListener?) {
        reselectedListener = listener
    }
}
