/*
 * A no-argument callback that passes a stored setting to onSelected, after casting it to the enum
 * type that its branch selects.
 */
package ch.srf.meteo.feature.more.homepage;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import ch.srf.meteo.data.preferences.DaysPreviewSetting;
import ch.srf.meteo.data.preferences.InitialHomePageSetting;

public final class SettingSelectionAction implements kotlin.jvm.functions.Function0 {

    public final Function1 onSelected;
    /**
     * It is held as a plain Enum, so it must be an instance of the type the branch expects.
     */
    public final Enum setting;
    public final int branch;

    public SettingSelectionAction(Function1 onSelected, Enum setting, int branch) {
        this.branch = branch;
        this.onSelected = onSelected;
        this.setting = setting;
    }

    @Override
    public final Object invoke() {
        // Branch 0 passes a days preview setting, any other an initial home page setting
        switch (this.branch) {
            case 0:
                // A setting of the wrong type throws ClassCastException here, before onSelected is
                // called; for example, branch 0 with an InitialHomePageSetting fails.
                DaysPreviewSetting daysPreviewSetting = (DaysPreviewSetting) this.setting;
                this.onSelected.invoke(daysPreviewSetting);
                break;
            default:
                InitialHomePageSetting initialHomePageSetting = (InitialHomePageSetting) this.setting;
                this.onSelected.invoke(initialHomePageSetting);
                break;
        }
        return Unit.INSTANCE;
    }
}
