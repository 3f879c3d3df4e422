package android.arch.lifecycle;

/**
 * Stand-in for the pre-AndroidX android.arch.lifecycle (not served): the support FragmentActivity and Fragment that
 * Glide 3's with(...) overloads name implement these, so they must resolve when Glide's classes load.
 */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
