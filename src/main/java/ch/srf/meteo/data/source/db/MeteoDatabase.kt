/*
 * Room database base class that exposes the weather location DAO through one abstract accessor.
 */
package ch.srf.meteo.data.source.db

import androidx.room.RoomDatabase

public abstract class MeteoDatabase : RoomDatabase() {
  public abstract fun weatherLocationDao(): WeatherLocationDao
}
