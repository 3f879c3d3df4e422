package android.arch.lifecycle;

/** Stand-in (see LifecycleOwner). */
public abstract class Lifecycle {
}
