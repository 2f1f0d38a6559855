/*
 * Passes a driver statement's SQL and per-slot arguments to a WeatherLocation, casting the untyped
 * statement to e_2 on every call.
 */
package app.db.binding

import androidx.room.driver.e_2
import sqlite.DaggerComponent
import sqlite.WeatherLocation

class StatementBinder(val statement: Any) : DaggerComponent {
    override fun getSql(): String = (statement as e_2).b

    override fun bindArguments(location: WeatherLocation) {
        val driverStatement = statement as e_2
        val bindings = driverStatement.d
        // Binding slots are 1-based, slot 0 is unused
        for (index in 1 until bindings.size) {
            // Codes 1 to 5 pick long, double, string, blob or null binding from the array at the
            // same slot. Other codes leave the slot unbound. A null string or blob entry throws at
            // !!.
            when (bindings[index]) {
                1 -> location.bindLong(index, driverStatement.e[index])
                2 -> location.bindDouble(driverStatement.f[index], index)
                3 -> location.bindString(index, driverStatement.g[index]!!)
                4 -> location.bindBlob(driverStatement.h[index]!!, index)
                5 -> location.bindNull(index)
            }
        }
    }
}
