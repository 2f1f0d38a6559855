/*
 * Wraps one settings entry and a callback as a no-argument function, so that calling it later
 * hands that entry to onSelect.
 */
package ch.srf.meteo.feature.more;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsEntryAction implements Function0 {
    public final int kind;
    public final SettingsEntry entry;
    public final Function1 onSelect;

    public SettingsEntryAction(Function1 onSelect, SettingsEntry settingsEntry, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.entry = settingsEntry;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same work, so any kind value forwards the stored entry to onSelect
        // and returns Unit.
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.entry);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.entry);
                return Unit.INSTANCE;
        }
    }
}
