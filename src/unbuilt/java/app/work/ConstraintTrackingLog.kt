/*
 * Holds in its companion a TAG computed once by p_2.f from "ConstraintTrkngWrkr".
 */
package app.work

import androidx.work.p_2

abstract class ConstraintTrackingLog {

    companion object {
        val TAG = p_2.f("ConstraintTrkngWrkr")
    }
}
