// Stand-in for androidx.databinding.DataBindingComponent (not served): the marker type of a binding's component argument.
package androidx.databinding;

public interface DataBindingComponent {
}
