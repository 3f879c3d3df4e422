package android.arch.lifecycle;

/** Stand-in (see LifecycleOwner). */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
