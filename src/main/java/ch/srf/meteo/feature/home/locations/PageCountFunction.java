package ch.srf.meteo.feature.home.locations;

import kotlin.reflect.KType;

import java.util.ArrayList;

public final class PageCountFunction implements kotlin.jvm.functions.Function0 {
	public final int startIndex;
	public final ArrayList endIndex;

	public PageCountFunction(int startIndex, ArrayList endIndex) {
		this.startIndex = startIndex;
		this.endIndex = endIndex;
	}

	@Override
	public final Object invoke() {
		// Mode 0 returns the list size plus two, so 3 entries give 5. Other modes need a first
		// element that is a KType.
		switch (this.startIndex) {
		case 0:
			return this.endIndex.size() + 2;
		default:
			return ((KType) this.endIndex.get(0)).getClassifier();
		}
	}
}
