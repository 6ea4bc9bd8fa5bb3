// Stand-in for the androidx.databinding runtime (not served here): the binding component a real
// build generates to hand instance binding adapters to bindings. The app has none of those, so it
// declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
