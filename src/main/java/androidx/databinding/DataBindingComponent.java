package androidx.databinding;

/**
 * Generated per app by the data binding compiler (absent from databinding-runtime): one getter per class
 * that declares instance (non-static) @BindingAdapter methods. This app has none, so it is empty.
 */
public interface DataBindingComponent {
}
