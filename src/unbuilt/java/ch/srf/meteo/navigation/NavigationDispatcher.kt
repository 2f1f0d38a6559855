/*
 * Turns one integer chosen at construction into one of many unrelated one-argument functions, so a
 * single class can serve as many different callbacks. Each call to invoke switches on kind, casts
 * the argument to whatever that branch expects, and returns either a computed value or Unit for
 * side-effect-only branches. The branches cover 300 ms animation tweens, navigation option setup
 * targeting Home, enqueueing widget update work, building a playable item from a Chapter, SQL
 * schema migrations on a location table, trivial identity or constant returns, and serializer
 * lookup for a KClass. No state is shared between calls beyond the fixed kind.
 */
package ch.srf.meteo.navigation

import android.content.Context
import android.net.Uri

import androidx.compose.animation.core.tween
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import ch.srf.meteo.feature.common.DispatchingFunction1
import ch.srf.meteo.widget.forecast.dailyforecast.UpdateDailyForecastWidgetWorker
import ch.srf.meteo.widget.forecast.flatdailyforecast.UpdateFlatDailyForecastWidgetWorker
import ch.alririo.pillarbox.core.business.integrationlayer.data.Chapter

import kotlinx.serialization.KSerializer

import kotlin.reflect.KClass

/**
 * Because each branch uses an unchecked cast, passing an argument of another type than the branch
 * expects throws at run time instead of being ignored.
 */
class NavigationDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0, 2 and 3 share one shape: when the b.b values reached through e() and d()
            // differ, a fixed constant is returned; only when they are equal is a 300 ms tween
            // built.
            0 -> {
                val scope = p1 as androidx.compose.animation.j_2
                if ((scope.e() as androidx.navigation.l_2).b.b != (scope.d() as androidx.navigation.l_2).b.b) {
                    androidx.compose.animation.C.a
                } else {
                    scope.h(0, tween(durationMillis = 300), DispatchingFunction1(29))
                }
            }
            // Traced result: g is Home, d is -1, e ends false because it is overwritten with
            // popUpTo.a, f ends true from popUpTo.b, and c and b are both true.
            1 -> {
                val options = p1 as androidx.navigation.H_2
                options.g = Home::class
                options.d = -1
                options.e = false
                val popUpTo = androidx.navigation.T_2()
                popUpTo.b = true
                popUpTo.a = false
                options.e = popUpTo.a
                options.f = popUpTo.b
                options.c = true
                options.b = true
                Unit
            }
            2 -> {
                val scope = p1 as androidx.compose.animation.j_2
                if ((scope.e() as androidx.navigation.l_2).b.b != (scope.d() as androidx.navigation.l_2).b.b) {
                    androidx.compose.animation.A_2.a
                } else {
                    androidx.compose.animation.g_2.b(scope, 1, tween(durationMillis = 300))
                }
            }
            3 -> {
                val scope = p1 as androidx.compose.animation.j_2
                if ((scope.e() as androidx.navigation.l_2).b.b != (scope.d() as androidx.navigation.l_2).b.b) {
                    androidx.compose.animation.C.a
                } else {
                    androidx.compose.animation.g_2.a(scope, tween(durationMillis = 300))
                }
            }
            // Unlike kind 1, popUpTo.a is true, so e ends true; f takes whatever default T_2 gives
            // b, and c is left untouched.
            4 -> {
                val options = p1 as androidx.navigation.H_2
                options.g = Home::class
                options.d = -1
                options.e = false
                val popUpTo = androidx.navigation.T_2()
                popUpTo.a = true
                options.e = popUpTo.a
                options.f = popUpTo.b
                options.b = true
                Unit
            }
            // Kinds 5 to 8 enqueue one-time work under the name simpleName plus "_unique", for
            // example "UpdateDailyForecastWidgetWorker_unique". With KEEP, a request is dropped
            // while work of that name is still pending or running, so repeated calls do not stack.
            5 -> {
                val workerClass = UpdateDailyForecastWidgetWorker::class
                val workManager = WorkManager.getInstance(p1 as Context)
                val request = OneTimeWorkRequest.Builder(workerClass.java).build()
                workManager.enqueueUniqueWork(workerClass.java.simpleName + "_unique", ExistingWorkPolicy.KEEP, request)
                Unit
            }
            6 -> {
                val workerClass = UpdateDailyForecastWidgetWorker::class
                val workManager = WorkManager.getInstance(p1 as Context)
                val request = OneTimeWorkRequest.Builder(workerClass.java).build()
                workManager.enqueueUniqueWork(workerClass.java.simpleName + "_unique", ExistingWorkPolicy.KEEP, request)
                Unit
            }
            7 -> {
                // Kinds 7 and 8 do the same for the flat daily forecast widget worker, under its
                // own unique name.
                val workerClass = UpdateFlatDailyForecastWidgetWorker::class
                val workManager = WorkManager.getInstance(p1 as Context)
                val request = OneTimeWorkRequest.Builder(workerClass.java).build()
                workManager.enqueueUniqueWork(workerClass.java.simpleName + "_unique", ExistingWorkPolicy.KEEP, request)
                Unit
            }
            8 -> {
                val workerClass = UpdateFlatDailyForecastWidgetWorker::class
                val workManager = WorkManager.getInstance(p1 as Context)
                val request = OneTimeWorkRequest.Builder(workerClass.java).build()
                workManager.enqueueUniqueWork(workerClass.java.simpleName + "_unique", ExistingWorkPolicy.KEEP, request)
                Unit
            }
            9 -> (p1 as x2.y_2).c
            // requireNotNull throws IllegalArgumentException when either mark is missing, so a
            // chapter without both marks never yields an item. The urn becomes the first argument,
            // and the marks are passed as start and stop.
            10 -> (p1 as Chapter).let { chapter ->
                val startAt = requireNotNull(chapter.fullLengthMarkIn)
                val stopAt = requireNotNull(chapter.fullLengthMarkOut)
                val url = chapter.urn
                val metadata = i1.G_2()
                metadata.a = chapter.title
                metadata.m = Uri.parse(ch.alririo.pillarbox.core.business.source.c_2.a.o(chapter.imageUrl))
                metadata.g = chapter.lead
                P4.b_2(url, startAt, stopAt, i1.H_2(metadata))
            }
            // Identity: the argument is returned unchanged; kind 18 does the same.
            11 -> p1
            // SQLite's ALTER TABLE cannot redefine a primary key or add a NOT NULL column without
            // a default, so the table is rebuilt and copied. Every copied row gets favored_at set
            // to the current time in milliseconds: strftime returns epoch seconds, so 1 s becomes
            // 1000.
            12 -> (p1 as H2.b_2).let {
                // create a new location table with id as primary key, a favored_at column and show_in_home
                it.n(
                    """
                            CREATE TABLE location_new (
                                id TEXT PRIMARY KEY NOT NULL,
                                alarm_region_id INTEGER,
                                alarm_region_name TEXT,
                                name TEXT NOT NULL,
                                description_short TEXT,
                                description_long TEXT,
                                country_name TEXT,
                                data_updated_at INTEGER,
                                favored_at INTEGER,
                                show_in_home INTEGER NOT NULL,
                                lat REAL NOT NULL, 
                                lon REAL NOT NULL
                            )
                    """.trimIndent()
                )

                // copy data from old location table to new location table
                it.n(
                    """
                            INSERT INTO location_new (
                                id, 
                                alarm_region_id, 
                                alarm_region_name, 
                                name, 
                                description_short, 
                                description_long, 
                                country_name, 
                                data_updated_at, 
                                favored_at, 
                                show_in_home, 
                                lat, 
                                lon
                            ) 
                            SELECT 
                                id, 
                                alarm_region_id, 
                                alarm_region_name, 
                                name, 
                                description_short, 
                                description_long, 
                                country_name, 
                                data_updated_at, 
                                strftime('%s','now') * 1000, 
                                show_in_home, 
                                lat, 
                                lon 
                            FROM location
                    """.trimIndent()
                )

                // delete old location table
                it.n("DROP TABLE location")
                // rename new location table name to location
                it.n("ALTER TABLE location_new RENAME TO location")
            }
            // After this step, warnings_push is 'OFF' only for rows with both alarm region fields
            // set; all other rows keep NULL.
            13 -> (p1 as H2.b_2).let {
                // add new column "warnings_push"
                it.n("ALTER TABLE location ADD COLUMN warnings_push TEXT")

                // turn push off for locations that have an alarm region
                it.n(
                    """
                    UPDATE location 
                    SET warnings_push = 'OFF' 
                    WHERE alarm_region_id IS NOT NULL 
                    AND alarm_region_name IS NOT NULL
                """
                )
            }
            // Existing rows get NULL for rank because no default is given.
            14 -> (p1 as H2.b_2).let {
                // add new column "rank"
                it.n("ALTER TABLE location ADD COLUMN rank INTEGER")
            }
            15 -> (p1 as H2.b_2).let {
                // remove the table `current_location`
                it.n("DROP TABLE current_location")
            }
            // Kinds 16 and 22 ignore the argument and return Unit.
            16 -> Unit
            17 -> (p1 as Sequence<*>).iterator()
            18 -> p1
            // Returns true only when the argument is null.
            19 -> p1 ==null
            // Safe cast: any argument of another type yields null instead of throwing.
            20 -> p1 as? kotlinx.coroutines.v_2
            21 -> {
                (p1 as androidx.compose.ui.semantics.j_2).j(androidx.compose.ui.semantics.r_2.n, Unit)
                Unit
            }
            22 -> Unit
            23 -> bd.b_2.l((p1 as pc.f_2).a)
            // Returns true for every argument.
            24 -> true
            25 -> {
                // Lookup falls back to xb.c_2 only when Bb.d0_2.i accepts the class; otherwise the
                // result is null.
                val kClass = p1 as KClass<*>
                val serializer: KSerializer<*>? = sc.b_2.A(kClass)
                serializer ?: if (Bb.d0_2.i(kClass)) xb.c_2(kClass) else null
            }
            else -> {
                // The else branch covers every kind outside 0 to 25, negatives included. It runs
                // the same lookup and wraps only a non-null result, so a failed lookup still
                // returns null.
                val kClass = p1 as KClass<*>
                val serializer: KSerializer<*>? = sc.b_2.A(kClass) ?: if (Bb.d0_2.i(kClass)) xb.c_2(kClass) else null
                if (serializer != null) G5.d_2.p(serializer) else null
            }
        }
    }
}
