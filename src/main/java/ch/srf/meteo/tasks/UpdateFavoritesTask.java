/*
 * Syncs the stored favorites with a new list on an IO thread. It reads the current favorites once,
 * deletes those missing from the new list, then adds each entry of the new list. Errors are only
 * logged.
 */
package ch.srf.meteo.tasks;

import ch.srf.meteo.data.location.WeatherLocation;
import ch.srf.meteo.data.remote.SrfWeatherRepository;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

/**
 * Updates the local favorite set based on the given incoming list of favorites
 * and persists the result using the weather repository.
 */
public class UpdateFavoritesTask {

  private final SrfWeatherRepository mWeatherRepository;

  public UpdateFavoritesTask(SrfWeatherRepository weatherRepository) {
    mWeatherRepository = weatherRepository;
  }

  public void executeParallel(List<WeatherLocation> locations) {
    // take(1) limits the work to the first emitted favorites list, so later changes to the stored
    // favorites do not trigger another update.
    mWeatherRepository.getFavorites(false).take(1)
        .flatMapCompletable(favorites -> update(favorites, locations))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> { }, e -> Timber.e(e));
  }

  private Completable update(List<WeatherLocation> oldFavorites, List<WeatherLocation> newFavorites) {
    return Completable.fromAction(() -> {
      for (WeatherLocation location : oldFavorites) {
        // contains relies on WeatherLocation.equals. For example, old [A, B] with new [B, C]
        // deletes A, then adds B and C, so B is added again.
        if (!newFavorites.contains(location)) {
          mWeatherRepository.delete(location);
        }
      }
      for (WeatherLocation location : newFavorites) {
        mWeatherRepository.addToFavorite(location);
      }
    });
  }
}
