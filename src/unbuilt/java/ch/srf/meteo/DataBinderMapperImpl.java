/*
 * Each call to a builds a new list holding one mapper from the data binding base adapters library.
 */
package ch.srf.meteo;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends E0.a_2 {

  static {
    new SparseIntArray(0);
  }

  @Override
  public final List a() {
    ArrayList result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

}
