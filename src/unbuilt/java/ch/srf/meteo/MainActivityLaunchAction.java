package ch.srf.meteo;

import functions.ActionCallback;

import lang.UnitValue;

/**
 * Callback that starts the onCreate coroutine block in the stored scope and returns Unit.
 */
public final class MainActivityLaunchAction implements ActionCallback {
    public final kotlinx.coroutines.z_2 scope;
    public final MainActivity activity;

    public MainActivityLaunchAction(kotlinx.coroutines.z_2 coroutineScope, MainActivity mainActivity) {
        this.scope = coroutineScope;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        int defaultFlag = MainActivity.defaultFlag;
        // A fresh block is built on each invoke, so repeated calls start separate runs.
        MainActivity$onCreate$2$2$1$1$1$1$3$1$1 block = new MainActivity$onCreate$2$2$1$1$1$1$3$1$1(this.activity, null);
        kotlinx.coroutines.B_2.A(this.scope, null, null, block, 3);
        return UnitValue.INSTANCE;
    }
}
