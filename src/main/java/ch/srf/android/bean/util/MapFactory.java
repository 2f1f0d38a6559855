/*
 * Bean factory that puts the entries collected by addEntry into a new HashMap on each create call,
 * in insertion order, so a later entry whose key equals an earlier one's overwrites it.
 */
package ch.srf.android.bean.util;

import android.content.Context;

import ch.srf.android.bean.BeanContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapFactory implements BeanContext.BeanFactory<Map> {

	private List<KeyValue> entries;

	public MapFactory() {
		this.entries = new ArrayList<KeyValue>();
	}

	@Override
	public Map create(BeanContext beanContext, Context context) {
		Map map = new HashMap();
		for (KeyValue keyValue : entries) {
			map.put(keyValue.key, keyValue.value);
		}
		return map;
	}

	public void addEntry(KeyValue entry) {
		this.entries.add(entry);
	}

}
