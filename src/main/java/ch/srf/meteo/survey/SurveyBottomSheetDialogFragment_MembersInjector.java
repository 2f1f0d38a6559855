/*
 * Fills the surveyManager field of a SurveyBottomSheetDialogFragment through Dagger's
 * MembersInjector contract. The provider given at construction is asked for a SurveyManager on
 * each injectMembers call. The static injectSurveyManager then writes that value straight into the
 * field.
 */
package ch.srf.meteo.survey;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyBottomSheetDialogFragment_MembersInjector
    implements MembersInjector<SurveyBottomSheetDialogFragment> {
  private final Provider<SurveyManager> surveyManagerProvider;

  public SurveyBottomSheetDialogFragment_MembersInjector(
      Provider<SurveyManager> surveyManagerProvider) {
    this.surveyManagerProvider = surveyManagerProvider;
  }

  public static MembersInjector<SurveyBottomSheetDialogFragment> create(
      Provider<SurveyManager> surveyManagerProvider) {
    return new SurveyBottomSheetDialogFragment_MembersInjector(surveyManagerProvider);
  }

  @Override
  public void injectMembers(SurveyBottomSheetDialogFragment instance) {
    // get() runs on every injection, so the provider's scoping decides whether fragments share one
    // manager.
    injectSurveyManager(instance, surveyManagerProvider.get());
  }

  public static void injectSurveyManager(
      SurveyBottomSheetDialogFragment instance, SurveyManager surveyManager) {
    instance.surveyManager = surveyManager;
  }
}
