/*
 * Wraps one call to a duo home teaser composable as a two-argument function that takes a composer
 * and a changed value. The three click callbacks, the player session, the DuoSection state and the
 * change bits are set at construction, and invoke only picks the layout by kind and forwards them.
 */
package ch.srf.meteo.feature.home;

public final class HomeComposableWrapper implements kotlin.jvm.functions.Function2
{
	public final int kind;
	public final kotlin.jvm.functions.Function1 first;
	public final kotlin.jvm.functions.Function1 second;
	public final kotlin.jvm.functions.Function1 third;
	public final ch.alririo.pillarbox.player.session.b_2 session;
	public final DuoSection state;
	public final int changedBits;

	public HomeComposableWrapper(kotlin.jvm.functions.Function1 primaryButtonClick, kotlin.jvm.functions.Function1 secondaryButtonClick, kotlin.jvm.functions.Function1 tertiaryButtonClick, ch.alririo.pillarbox.player.session.b_2 session, DuoSection state, int changedBits, int kind) {
		this.kind = kind;
		this.first = primaryButtonClick;
		this.second = secondaryButtonClick;
		this.third = tertiaryButtonClick;
		this.session = session;
		this.state = state;
		this.changedBits = changedBits;
	}

	@Override
	public final Object invoke(Object composer, Object changed)
	{
		// Kind 0 selects the expanded teaser and every other value the compact one. The changed
		// argument is ignored; instead the stored changedBits with bit 0 set go through c_2.M, so
		// 4 becomes 5.
		switch (kind) {
			case 0: {
				HomeTeasers.expandedDuoHomeTeaser(
						first, second, third, session, state,
						(androidx.compose.runtime.Composer) composer, androidx.compose.runtime.c_2.M(changedBits | 1));
				return kotlin.Unit.INSTANCE;
			}
			default: {
				HomeTeasers.compactDuoHomeTeaser(
						first, second, third, session, state,
						(androidx.compose.runtime.Composer) composer, androidx.compose.runtime.c_2.M(changedBits | 1));
				return kotlin.Unit.INSTANCE;
			}
		}
	}
}
