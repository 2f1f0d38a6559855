/*
 * Wraps a fixed ShortcutInfo, built once from resources and a link, so it can sit alongside
 * rule-driven shortcuts. Its rule reports success with no data on every call, createInfo ignores
 * the result and returns the same prebuilt info, and it produces no measurements. replacementClass
 * names an associated shortcut class, which this class only exposes through its getter.
 */
package ch.srf.android.shortcut.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;

import ch.srf.android.Srf;
import ch.srf.android.shortcut.Rule;
import ch.srf.android.shortcut.Shortcut;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.MeasureEvent;
import ch.srf.android.shortcut.rule.ExecutionResult;

public class StaticShortcut implements Shortcut<Void> {

	private final Class<? extends Shortcut<?>> replacementClass;
	private final ShortcutInfo info;

	public StaticShortcut(final ShortcutInfo info, final Class<? extends Shortcut<?>> replacementClass) {
		this.info = info;
		this.replacementClass = replacementClass;
	}

	public StaticShortcut(final Context context, final int idResId, final int shortLabelResId, final int iconId, final String link, final Class<? extends Shortcut<?>> replacementClass) {
		// Resolves the label resource to a string, then delegates to the constructor that builds
		// the info.
		this(context, idResId, context.getResources().getString(shortLabelResId), iconId, link, replacementClass);
	}

	public StaticShortcut(final Context context, final int idResId, final String shortlabel, final int iconId, final String link, final Class<? extends Shortcut<?>> replacementClass) {
		// The id is the string behind idResId, so two instances built from the same resource share
		// an id. The intent opens the link with ACTION_VIEW.
		info = new ShortcutInfo.Builder(Srf.Configuration.getApplication(), context.getResources().getString(idResId))
			.setShortLabel(shortlabel)
			.setIcon(Icon.createWithResource(context, iconId))
			.setIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link)))
			.build();
		this.replacementClass = replacementClass;
	}

	@Override
	public ShortcutInfo createInfo(final ExecutionResult<Void> result, final Context context) {
		return info;
	}

	public ShortcutInfo getInfo() {
		return info;
	}

	@Override
	public Rule<Void> getRule() {
		// The lambda ignores the database and config and returns a new successful ExecutionResult
		// on each call.
		return (database, config) -> new ExecutionResult<>(true);
	}

	@Override
	public String getId() {
		return info.getId();
	}

	public Class<? extends Shortcut<?>> getReplacementClass() {
		return replacementClass;
	}

	@Override
	public Measurement createMeasurement(final MeasureEvent event) {
		return null;
	}
}
