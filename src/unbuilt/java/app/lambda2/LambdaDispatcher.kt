/*
 * Bundles many small callbacks into one Function1 class. Each instance stores an integer kind and
 * two captured values, and invoke switches on kind to cast those values and its argument to
 * whatever that branch expects. The branches cover lifecycle and accessibility listener setup,
 * Compose state and drawing updates, database work on a DbConnection, lazy list item registration,
 * and scheduler and player callbacks. Kind 3 builds a kind-4 instance during its own call, so
 * those two kinds work as a pair. Nothing is checked at construction, so the captured values must
 * match what the chosen branch casts them to, or the first mismatching cast throws inside invoke.
 */
package app.lambda2

import android.content.Context
import android.database.SQLException
import android.view.accessibility.AccessibilityManager
import androidx.collection.f_2
import androidx.collection.s_2
import androidx.compose.animation.core.Y_2
import androidx.compose.foundation.lazy.m_2
import androidx.compose.material3.M3_2
import androidx.compose.material3.O3_2
import androidx.compose.material3.internal.w_2
import androidx.compose.runtime.D0_2
import androidx.compose.runtime.F_2
import androidx.compose.runtime.O0_2
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.d0_2
import androidx.compose.ui.graphics.J_2
import androidx.compose.ui.graphics.u_2
import androidx.lifecycle.I_2
import androidx.lifecycle.Lifecycle.Event
import androidx.room.util.a_2
import app.util4.AppHelpers
import canvas.DrawingScope
import ch.srf.android.util.AccessibilityState
import ch.srf.android.util.SingleLiveEvent
import ch.srf.meteo.data.source.config.RemoteConfigRepository
import ch.srf.meteo.data.source.db.DeleteByRegionId
import ch.srf.meteo.data.source.db.LocationInsertAdapter
import ch.srf.meteo.data.source.db.LocationUpdateAdapter
import ch.srf.meteo.data.source.db.SetDataUpdatedAt
import ch.srf.meteo.data.source.db.SetLocationFavorite
import ch.srf.meteo.data.source.db.SetPushSetting
import ch.srf.meteo.data.source.db.ShowInHomeUpdate
import ch.srf.meteo.data.source.db.WeatherLocationDao_Impl
import ch.srf.meteo.data.warning.WarningsPush
import ch.srf.meteo.navigation.NavigationDispatcher
import ch.srf.meteo.proto.gen.DailyForecastWidgetStore
import ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastListData
import ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastRowsContent
import ch.srf.meteo.widget.forecast.dailyforecast.ui.DailyForecastRowsKey
import ch.srf.meteo.widget.forecast.dailyforecast.ui.ForecastUiComposables
import ch.alririo.androidx.mediarouter.compose.`MediaRouteChooserDialogKt$ShowingRoutes$lambda$22$lambda$21$$inlined$items$default$1`
import ch.alririo.androidx.mediarouter.compose.`MediaRouteChooserDialogKt$ShowingRoutes$lambda$22$lambda$21$$inlined$items$default$2`
import ch.alririo.androidx.mediarouter.compose.`MediaRouteChooserDialogKt$ShowingRoutes$lambda$22$lambda$21$$inlined$items$default$3`
import ch.alririo.androidx.mediarouter.compose.`MediaRouteChooserDialogKt$ShowingRoutes$lambda$22$lambda$21$$inlined$items$default$4`
import ch.alririo.androidx.mediarouter.compose.`MediaRouteControllerDialogKt$DeviceGroup$lambda$42$lambda$41$$inlined$items$default$1`
import ch.alririo.androidx.mediarouter.compose.`MediaRouteControllerDialogKt$DeviceGroup$lambda$42$lambda$41$$inlined$items$default$3`
import ch.alririo.androidx.mediarouter.compose.`MediaRouteControllerDialogKt$DeviceGroup$lambda$42$lambda$41$$inlined$items$default$4`
import com.urbanairship.g_2
import database.DbConnection
import events.EventPayload
import flags.ConfigFlag
import geometry.PackedSize
import handlers.HandlerScheduler
import handlers.ScheduledRunnable
import java.time.Instant
import java.util.ArrayList
import location.Coordinate
import location.LocationEntity
import location.LocationWithRelations
import players.ListenerHost
import search.LastViewedSearchItemEntity
import tasks.DeferredTask

/**
 * Single-argument function that runs one of several bodies, selected by [kind],
 * on the two captured values [first] and [second].
 */
class LambdaDispatcher : Function1<Any?, Any?> {
    /**
     * Selects the branch that invoke runs; set once by a constructor and never changed, so one
     * instance always runs the same body.
     */
    public val kind: Int
    /**
     * First captured value; its type depends on kind and is only checked by the cast in the
     * matching branch, with second following the same rule.
     */
    public val first: Any?
    public val second: Any?

    public override operator fun invoke(p1: Any?): Any? {
        // Most branches return Unit after a side effect. Kinds 0, 3, 6, 7 and 11 return a value
        // built from the captures and the argument, so callers of those kinds rely on the result.
        when (this.kind) {
            0 -> {
                // Wraps the owner in a new StateListener, registers it on the source, and returns
                // a DisposableTask holding all three, so the caller receives the pieces needed to
                // undo the registration.
                val source = this.first as ListenerHost
                val lifecycleOwner = this.second as d0_2
                val listener = StateListener(lifecycleOwner)
                source.addListener(listener)
                return DisposableTask(source, listener, lifecycleOwner, 0)
            }
            1 -> {
                val _self = this.first as w_2
                val platformContext = this.second as AccessibilityManager
                // Only an ON_RESUME event does anything here; every other argument, including
                // null, falls through to Unit without touching listeners.
                if (p1 == Event.ON_RESUME) {
                    // The current enabled flag is copied into _self.a before _self is registered
                    // as the listener, so the value is correct even before the first change
                    // callback arrives.
                    val isEnabled = platformContext.isEnabled
                    _self.a.value = isEnabled
                    platformContext.addAccessibilityStateChangeListener(_self)
                    val explorationListener = _self.b
                    // Touch exploration is tracked only when _self.b is present; when it is null
                    // only the enabled state is followed.
                    if (explorationListener != null) {
                        val isTouchExplorationEnabled = platformContext.isTouchExplorationEnabled
                        explorationListener.a.value = isTouchExplorationEnabled
                        platformContext.addTouchExplorationStateChangeListener(explorationListener)
                    }
                }
                return Unit
            }
            2 -> {
                val animation = this.first as O0_2
                val animatedOffset = this.second as d0_2
                val offset = p1 as PackedSize
                // The goal scale is read from the animation's current value as a Number and
                // applied to both axes. For example, a 100 by 50 size at scale 0.5 gives startX 50
                // and startY 25.
                val goalScale = (animation.value as Number).toFloat()
                val startX = offset.width * goalScale
                val startY = offset.height * goalScale
                // Writes the new PackedSize only when either component differs from the stored
                // one, so an unchanged result causes no extra state write.
                if ((animatedOffset.value as PackedSize).width != startX || (animatedOffset.value as PackedSize).height != startY) {
                    animatedOffset.value = PackedSize(g_2.a(startX, startY))
                }
                return Unit
            }
            3 -> {
                val _self = this.first as J_2
                val colors = this.second as M3_2
                val direction = p1 as androidx.compose.ui.draw.c_2
                // The value returned by _self.d becomes the first capture of a nested kind-4
                // instance, which casts it to u_2. Whatever d returns must therefore be a u_2, or
                // the nested call fails.
                val brush = _self.d(direction.a.h(), direction.a.layoutDirection, direction)
                return direction.b(LambdaDispatcher(brush, colors, 4))
            }
            4 -> {
                val colors = this.first as u_2
                val themeColors = this.second as M3_2
                val scope = p1 as DrawingScope
                // Draws into the scope by passing the captured value and the color obtained from
                // the captured M3_2 to u_2.l.
                u_2.l(scope, colors, themeColors.a())
                return Unit
            }
            5 -> {
                val animatedHeight = this.second as d0_2
                val expanded = this.first as a0_2
                val newValue = p1 as Float
                // The second capture's value is set to true before n is called with the new float,
                // so anything reading it already sees true when n runs.
                animatedHeight.value = true
                (expanded as D0_2).n(newValue)
                return Unit
            }
            6 -> {
                val context = this.first as Context
                val cachedA11yState = this.second as d0_2
                val event = p1 as F_2
                // Delegates entirely to AccessibilityState.observeChanges and returns its result
                // unchanged.
                return AccessibilityState.observeChanges(context, cachedA11yState, event)
            }
            7 -> {
                val liveEvent = this.first as SingleLiveEvent<Any?>
                val owner = this.second as I_2
                val newT = p1
                // Returns whatever SingleLiveEvent.deliverIfPending gives for this event, owner
                // and new value; the argument is passed through without a cast.
                return SingleLiveEvent.deliverIfPending(liveEvent, owner, newT)
            }
            8 -> {
                val _repository = this.first as RemoteConfigRepository
                val flag = this.second as ConfigFlag
                // Pushes the flag's value into the repository's store through update.
                _repository.store.update(flag.value)
                return Unit
            }
            9 -> {
                val rank = this.first as Int?
                val id = this.second as String
                val it = p1 as DbConnection
                // Sets one location's rank by id. A null rank is bound as SQL NULL rather than a
                // number, and the statement is closed in finally even when step throws.
                val t = it.prepare("UPDATE location SET rank = ? WHERE id = ?")
                try {
                    if (rank == null) {
                        t.bindNull(1)
                    } else {
                        t.bindInt(1, rank.toInt())
                    }
                    t.bindText(2, id)
                    t.step()
                } finally {
                    t.close()
                }
                return Unit
            }
            10 -> {
                val locations = this.second as List<Any>
                val _self = this.first as WeatherLocationDao_Impl
                val it = p1 as DbConnection
                // Hands the whole captured list to the insert adapter's insertAll in a single call
                // on the given connection.
                _self.__insertAdapterOfLocations.insertAll(it, locations)
                return Unit
            }
            11 -> {
                val locationId = this.first as String
                val __db = this.second as WeatherLocationDao_Impl
                val _connection = p1 as DbConnection
                // Loads one location with its related rows. It steps through the result twice:
                // once to collect relation keys, then again, after the related rows are fetched,
                // to build the object.
                val _statement = _connection.prepare("SELECT * FROM location WHERE id = ?")
                try {
                    _statement.bindText(1, locationId)
                    val _columnIndexOfId = a_2.j(_statement, "id")
                    val _columnIndexOfAlarmRegionId = a_2.j(_statement, "alarm_region_id")
                    val _columnIndexOfAlarmRegionName = a_2.j(_statement, "alarm_region_name")
                    val _columnIndexOfName = a_2.j(_statement, "name")
                    val _columnIndexOfDescriptionShort = a_2.j(_statement, "description_short")
                    val _columnIndexOfDescriptionLong = a_2.j(_statement, "description_long")
                    val _columnIndexOfCountryName = a_2.j(_statement, "country_name")
                    val _columnIndexOfDataUpdatedAt = a_2.j(_statement, "data_updated_at")
                    val _columnIndexOfFavoredAt = a_2.j(_statement, "favored_at")
                    val _columnIndexOfShowInHome = a_2.j(_statement, "show_in_home")
                    val _columnIndexOfWarningsPush = a_2.j(_statement, "warnings_push")
                    val _columnIndexOfRank = a_2.j(_statement, "rank")
                    val _columnIndexOfLat = a_2.j(_statement, "lat")
                    val _columnIndexOfLon = a_2.j(_statement, "lon")
                    // Three containers are keyed by the location id text. The fourth is keyed by
                    // the numeric alarm region id, so each relation can be filled in bulk by its
                    // fetch method.
                    val _collectionReminders = f_2<String, ArrayList<Any?>>(0)
                    val _collectionCustomRegions = f_2<String, ArrayList<Any?>>(0)
                    val _collectionForecastLocationTimestamps = f_2<String, ArrayList<Any?>>(0)
                    val _collectionAlarmRegions = s_2<ArrayList<Any?>>(null)
                    // First pass: collect the keys of all related rows, then fetch them in bulk
                    while (_statement.step()) {
                        // The same id column is read once for each id-keyed container. The
                        // containsKey check keeps an existing list, so a repeated id never
                        // replaces a list already added.
                        val _tmpKey = _statement.getText(_columnIndexOfId)
                        if (!_collectionReminders.containsKey(_tmpKey)) {
                            _collectionReminders.put(_tmpKey, ArrayList())
                        }
                        val _tmpKey_1 = _statement.getText(_columnIndexOfId)
                        if (!_collectionCustomRegions.containsKey(_tmpKey_1)) {
                            _collectionCustomRegions.put(_tmpKey_1, ArrayList())
                        }
                        val _tmpKey_2 = _statement.getText(_columnIndexOfId)
                        if (!_collectionForecastLocationTimestamps.containsKey(_tmpKey_2)) {
                            _collectionForecastLocationTimestamps.put(_tmpKey_2, ArrayList())
                        }
                        // A NULL alarm region id adds no key, so locations without a region take
                        // no part in the alarm region fetch.
                        val _tmpKey_3: Long? = if (_statement.isNull(_columnIndexOfAlarmRegionId)) {
                            null
                        } else {
                            _statement.getLong(_columnIndexOfAlarmRegionId)
                        }
                        if (_tmpKey_3 != null && !_collectionAlarmRegions.b(_tmpKey_3)) {
                            _collectionAlarmRegions.f(_tmpKey_3, ArrayList())
                        }
                    }
                    // Rewinds the statement so the step below starts again at the first row, now
                    // that the fetch calls below have filled the containers.
                    _statement.reset()
                    __db.__fetchRelationshipReminders(_connection, _collectionReminders)
                    __db.__fetchRelationshipCustomRegions(_connection, _collectionCustomRegions)
                    __db.__fetchRelationshipForecastTimestamps(_connection, _collectionForecastLocationTimestamps)
                    __db.__fetchRelationshipAlarmRegions(_connection, _collectionAlarmRegions)
                    // Only the first row is mapped, which fits a lookup by a single id. If the
                    // query matched nothing, the result is null.
                    val _result = if (_statement.step()) {
                        val _tmpId = _statement.getText(_columnIndexOfId)
                        val _tmpAlarmRegionId: Int? = if (_statement.isNull(_columnIndexOfAlarmRegionId)) {
                            null
                        } else {
                            // The alarm region id is read as a Long and narrowed with toInt for
                            // the entity, while the relation container is keyed by the full Long.
                            _statement.getLong(_columnIndexOfAlarmRegionId).toInt()
                        }
                        val _tmpAlarmRegionName: String? = if (_statement.isNull(_columnIndexOfAlarmRegionName)) {
                            null
                        } else {
                            _statement.getText(_columnIndexOfAlarmRegionName)
                        }
                        val _tmpName = _statement.getText(_columnIndexOfName)
                        val _tmpDescriptionShort: String? = if (_statement.isNull(_columnIndexOfDescriptionShort)) {
                            null
                        } else {
                            _statement.getText(_columnIndexOfDescriptionShort)
                        }
                        val _tmpDescriptionLong: String? = if (_statement.isNull(_columnIndexOfDescriptionLong)) {
                            null
                        } else {
                            _statement.getText(_columnIndexOfDescriptionLong)
                        }
                        val _tmpCountryName: String? = if (_statement.isNull(_columnIndexOfCountryName)) {
                            null
                        } else {
                            _statement.getText(_columnIndexOfCountryName)
                        }
                        // Each timestamp column passes either null or its raw long to
                        // AppHelpers.toInstant, which produces the Instant stored on the entity.
                        val _tmpDataUpdatedAt: Instant? = AppHelpers.toInstant(if (_statement.isNull(_columnIndexOfDataUpdatedAt)) {
                            null
                        } else {
                            _statement.getLong(_columnIndexOfDataUpdatedAt)
                        })
                        val _tmpFavoredAt: Instant? = AppHelpers.toInstant(if (_statement.isNull(_columnIndexOfFavoredAt)) {
                            null
                        } else {
                            _statement.getLong(_columnIndexOfFavoredAt)
                        })
                        // Any nonzero stored number counts as true; the column is read without a
                        // NULL check.
                        val _tmpShowInHome: Boolean = _statement.getLong(_columnIndexOfShowInHome).toInt() != 0
                        val _tmpWarningsPush: WarningsPush? = if (_statement.isNull(_columnIndexOfWarningsPush)) {
                            null
                        } else {
                            WeatherLocationDao_Impl.__WarningsPush_stringToEnum(_statement.getText(_columnIndexOfWarningsPush))
                        }
                        val _tmpRank: Int? = if (_statement.isNull(_columnIndexOfRank)) {
                            null
                        } else {
                            _statement.getLong(_columnIndexOfRank).toInt()
                        }
                        // Latitude and longitude are read as doubles without NULL checks and
                        // combined into one Coordinate.
                        val _tmpCoordinate: Coordinate = Coordinate(_statement.getDouble(_columnIndexOfLat), _statement.getDouble(_columnIndexOfLon))
                        val _tmpLocationWeatherDataEntity: LocationEntity = LocationEntity(_tmpId, _tmpAlarmRegionId, _tmpAlarmRegionName, _tmpName, _tmpDescriptionShort, _tmpDescriptionLong, _tmpCountryName, _tmpDataUpdatedAt, _tmpFavoredAt, _tmpShowInHome, _tmpWarningsPush, _tmpRank, _tmpCoordinate)
                        // Each id-keyed lookup finds a list, because the first pass created one
                        // for every id the statement returned.
                        val _tmpRemindersCollection: List<Any?> = _collectionReminders.getValue(_statement.getText(_columnIndexOfId))
                        val _tmpCustomRegionsCollection: List<Any?> = _collectionCustomRegions.getValue(_statement.getText(_columnIndexOfId))
                        val _tmpForecastTimestampsCollection: List<Any?> = _collectionForecastLocationTimestamps.getValue(_statement.getText(_columnIndexOfId))
                        // With no region id the relation is an empty list. Otherwise the container
                        // must hold a list for that key: for example, id 7 finds the list created
                        // in the first pass, and a missing entry throws IllegalStateException.
                        val _tmpAlarmRegionCollection: List<Any?> = if (_statement.isNull(_columnIndexOfAlarmRegionId)) {
                            ArrayList()
                        } else {
                            val _key = _statement.getLong(_columnIndexOfAlarmRegionId)
                            _collectionAlarmRegions.c(_key) ?: throw IllegalStateException("Required value was null.")
                        }
                        LocationWithRelations(_tmpLocationWeatherDataEntity, _tmpRemindersCollection, _tmpCustomRegionsCollection, _tmpForecastTimestampsCollection, _tmpAlarmRegionCollection)
                    } else {
                        null
                    }
                    return _result
                } finally {
                    // Runs on the normal return as well as on any exception, so the statement is
                    // always released.
                    _statement.close()
                }
            }
            12 -> {
                val entity = this.second as Any
                val _self = this.first as WeatherLocationDao_Impl
                val it = p1 as DbConnection
                // The captured entity is cast to ShowInHomeUpdate at call time; a capture of
                // another type throws here instead of at construction.
                _self.__showInHomeUpdateAdapter.handle(it, (entity as ShowInHomeUpdate))
                return Unit
            }
            13 -> {
                val entity = this.second as LocationEntity
                val _self = this.first as WeatherLocationDao_Impl
                val it = p1 as DbConnection
                // Upsert: try an insert, fall back to an update on a unique-constraint violation
                try {
                    (_self.__upsertAdapterOfLocation.insertAdapter as LocationInsertAdapter).insert(it, entity)
                } catch (t: SQLException) {
                    val msg = t.message
                    if (msg == null
                    ) throw t
                    // Falls back to the update adapter only when the message contains "unique" in
                    // any letter case, or the digit strings 2067 or 1555. Any other SQLException,
                    // or one with a null message, is rethrown unchanged.
                    if (msg.contains("unique", true) || msg.contains("2067", false) || msg.contains("1555", false)) {
                        (_self.__upsertAdapterOfLocation.updateAdapter as LocationUpdateAdapter).handle(it, entity)
                    } else {
                        throw t
                    }
                }
                // Reached after either a successful insert or a successful fallback update.
                return Unit
            }
            14 -> {
                val entity = this.second as Any
                val _self = this.first as WeatherLocationDao_Impl
                val it = p1 as DbConnection
                // Same pattern as the other adapter kinds: the entity is cast to
                // SetLocationFavorite and handed to the matching adapter on this connection.
                _self.__setLocationFavoriteAdapter.handle(it, (entity as SetLocationFavorite))
                return Unit
            }
            15 -> {
                val entity = this.second as Any
                val _self = this.first as WeatherLocationDao_Impl
                val it = p1 as DbConnection
                // Casts the entity to SetPushSetting and applies it through the push setting
                // adapter.
                _self.__setPushSettingAdapter.handle(it, (entity as SetPushSetting))
                return Unit
            }
            16 -> {
                val entity = this.second as Any
                val _self = this.first as WeatherLocationDao_Impl
                val it = p1 as DbConnection
                // Uses an insert rather than a handle call, casting the entity to
                // LastViewedSearchItemEntity.
                _self.__insertAdapterOfLastViewedSearchItem.insert(it, (entity as LastViewedSearchItemEntity))
                return Unit
            }
            17 -> {
                val entity = this.second as Any
                val _self = this.first as WeatherLocationDao_Impl
                val it = p1 as DbConnection
                // Casts the entity to DeleteByRegionId and runs it through the delete adapter.
                _self.__deleteByRegionIdAdapter.handle(it, (entity as DeleteByRegionId))
                return Unit
            }
            18 -> {
                val entity = this.second as Any
                val _self = this.first as WeatherLocationDao_Impl
                val it = p1 as DbConnection
                // Casts the entity to SetDataUpdatedAt and runs it through its adapter.
                _self.__setDataUpdatedAtAdapter.handle(it, (entity as SetDataUpdatedAt))
                return Unit
            }
            20 -> {
                val _remoteStore = this.first as DailyForecastListData
                val store = this.second as DailyForecastWidgetStore
                val it = p1 as androidx.glance.appwidget.lazy.d_2
                // The item count and the key object come from the same items list, so they stay
                // consistent for the rows registered in this call.
                val itemCount = _remoteStore.items.size
                // Registers all forecast rows in one b call, with a key object and content both
                // built from the items; the content also receives the widget store.
                it.b(itemCount, DailyForecastRowsKey(_remoteStore.items), androidx.compose.runtime.internal.a_2(33490014, DailyForecastRowsContent(_remoteStore.items, store), true))
                // Adds the footer through a separate a call with Long.MIN_VALUE as its id, after
                // the row block has been registered.
                it.a(Long.MIN_VALUE, ForecastUiComposables.footerItem)
                return Unit
            }
            21 -> {
                val _store = this.first as List<Any?>
                val _data = this.second as Function1<Any?, Any?>
                val it = p1 as m_2
                // The shared object from the first generated helper is paired with the list to
                // build the third argument of o.
                val list = `MediaRouteChooserDialogKt$ShowingRoutes$lambda$22$lambda$21$$inlined$items$default$1`.a
                val itemCount_1 = _store.size
                // NavigationDispatcher(9) is wrapped together with the list to form the second
                // argument of o, so every row gets a value derived from its list entry.
                val lazy = NavigationDispatcher(9)
                val invoke = `MediaRouteChooserDialogKt$ShowingRoutes$lambda$22$lambda$21$$inlined$items$default$2`(lazy, _store)
                val key = `MediaRouteChooserDialogKt$ShowingRoutes$lambda$22$lambda$21$$inlined$items$default$3`(list, _store)
                (it as androidx.compose.foundation.lazy.g_2).o(itemCount_1, invoke, key, androidx.compose.runtime.internal.a_2(-632812321, `MediaRouteChooserDialogKt$ShowingRoutes$lambda$22$lambda$21$$inlined$items$default$4`(_store, _data), true))
                return Unit
            }
            22 -> {
                val _dynamicStore = this.first as List<Any?>
                val _composableContext = this.second as Function2<Any?, Any?, Any?>
                val it = p1 as m_2
                val list_1 = `MediaRouteControllerDialogKt$DeviceGroup$lambda$42$lambda$41$$inlined$items$default$1`.a
                val itemCount_2 = _dynamicStore.size
                // Unlike kind 21, null is passed in the second position of o, and only the helper
                // built from the shared object and the list is supplied after it.
                val invoke_1 = `MediaRouteControllerDialogKt$DeviceGroup$lambda$42$lambda$41$$inlined$items$default$3`(list_1, _dynamicStore)
                (it as androidx.compose.foundation.lazy.g_2).o(itemCount_2, null, invoke_1, androidx.compose.runtime.internal.a_2(-632812321, `MediaRouteControllerDialogKt$DeviceGroup$lambda$42$lambda$41$$inlined$items$default$4`(_dynamicStore, _composableContext), true))
                return Unit
            }
            23 -> {
                val _bitmapCache = this.first as Function2<Any?, Any?, Any?>
                val _cacheKey = this.second as ch.alririo.androidx.mediarouter.compose.I_2
                val it = p1 as Float
                // Calls the captured two-argument function with the key object's a field and the
                // float argument, in that order; its result is discarded.
                _bitmapCache.invoke(_cacheKey.a, it)
                return Unit
            }
            24 -> {
                val _self = this.first as ch.alririo.pillarbox.player.monitoring.c_2
                val blacklistPredicate = this.second as EventPayload
                // Hands a new DeferredTask, built from _self, the payload and the number 18, to
                // d_2.a together with _self.b, instead of acting on the payload directly.
                ch.alririo.pillarbox.player.d_2.a(_self.b, DeferredTask(_self, blacklistPredicate, 18))
                return Unit
            }
            else -> {
                // Every kind without its own branch ends here. It cancels the captured runnable on
                // the scheduler's handler, so any pending post of it no longer runs.
                val _self = this.first as HandlerScheduler
                val runnable = this.second as ScheduledRunnable
                _self.handler.removeCallbacks(runnable)
                return Unit
            }
        }
    }

    /**
     * Fixes kind at 2 and stores context as first and inputHandler as second. The presenter
     * argument is not stored.
     */
    public constructor(presenter: O3_2, context: Y_2, inputHandler: d0_2) {
        this.kind = 2
        this.first = context
        this.second = inputHandler
    }

    /**
     * Fixes kind at 5, storing the parameter named context as second and inputHandler as first,
     * which is the order the kind-5 branch reads them in.
     */
    public constructor(context: d0_2, inputHandler: a0_2) {
        this.kind = 5
        this.second = context
        this.first = inputHandler
    }

    /**
     * General constructor: the caller chooses the kind directly, with data as first and token as
     * second. Kind 3 uses it to create its kind-4 instance.
     */
    public constructor(data: Any?, token: Any?, handler: Int) {
        this.kind = handler
        this.first = data
        this.second = token
    }
}
