// Stand-in for the BR class that the data-binding compiler generates for androidx.databinding:databinding-adapters
// (not served here); read by the stand-in DataBinderMapperImpl next to it.
package androidx.databinding.library.baseAdapters;

public class BR {
  public static int _all = 0;
}
