package androidx.databinding.library.baseAdapters;

/**
 * Binding ids of the adapters library; only the catch-all id exists.
 */
public class BR {
  public static final int _all = 0;
}
