// Keeps a screen's data object across instance-state saves.
package ch.srf.android.core.util;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Holds one Serializable value in memory and copies it to and from a Bundle under one fixed key,
 * so only one such value fits per Bundle.
 */
public class SavedInstanceState<T extends Serializable> {
    private static final String KEY = "param.core.savedInstanceState.dto";
    private T dto;

    public T getDto() {
        return dto;
    }

    public void setDto(T dto) {
        this.dto = dto;
    }

    public void save(Bundle outState) {
        // A null dto writes nothing.
        if (outState != null && dto != null) {
            outState.putSerializable(KEY, dto);
        }
    }

    @SuppressWarnings("unchecked")
    public void load(Bundle savedInstanceState) {
        // When the key is absent, the current dto is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY)) {
            dto = (T) savedInstanceState.getSerializable(KEY);
        }
    }
}
