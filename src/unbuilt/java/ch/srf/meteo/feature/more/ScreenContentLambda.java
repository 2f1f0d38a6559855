/*
 * One Function2 class that serves as three composable content callbacks, chosen by kind, with its
 * arguments held in first, second and third. Kind 0 draws MoreScreenKt.ConfigurationItems from an
 * entry list, a click callback and a modifier. Kind 1 draws MoreScreenKt.MoreScreen from the main
 * view model, the activity and the more view model. Any other kind draws
 * SettingsComponents.SettingsHeader from a title, a subtitle and a modifier. Each kind must be
 * paired with arguments of the matching types, because invoke casts them without checking.
 */
package ch.srf.meteo.feature.more;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.r_2;

import android.app.Activity;

import ch.srf.meteo.MainViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    // The first argument is not kept.
    public ScreenContentLambda(int ignoredFlags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }


    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Any kind other than 0 or 1 takes the default branch, so kind 2 and kind 7 both render
        // SettingsHeader.
        switch (this.kind) {
            case 0:
                ArrayList entries = (ArrayList) this.first;
                Function1 onEntryClick = (Function1) this.second;
                r_2 modifier = (r_2) this.third;
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // The incoming flags are unboxed but not passed on; each branch passes c_2.M(1) in
                // their place. A flags value that is not an Integer fails at the cast.
                MoreScreenKt.ConfigurationItems(entries, onEntryClick, modifier, composer, androidx.compose.runtime.c_2.M(1));
                return Unit.INSTANCE;
            case 1:
                MainViewModel mainViewModel = (MainViewModel) this.first;
                Activity activity = (Activity) this.second;
                MoreViewModel moreViewModel = (MoreViewModel) this.third;
                Composer composer2 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                MoreScreenKt.MoreScreen(mainViewModel, activity, moreViewModel, composer2, androidx.compose.runtime.c_2.M(1));
                return Unit.INSTANCE;
            default:
                String titleText = (String) this.first;
                String subtitleText = (String) this.second;
                r_2 headerModifier = (r_2) this.third;
                Composer composer3 = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                SettingsComponents.SettingsHeader(titleText, subtitleText, headerModifier, composer3, androidx.compose.runtime.c_2.M(1));
                return Unit.INSTANCE;
        }
    }
}
