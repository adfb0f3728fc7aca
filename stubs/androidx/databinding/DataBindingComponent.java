// Stand-in for androidx.databinding.DataBindingComponent (generated per app by the data-binding compiler; no binding adapters here).
package androidx.databinding;

public interface DataBindingComponent {
}
