// Stand-in for android.databinding.DataBindingComponent (data binding runtime): no adapters here.
package android.databinding;

public interface DataBindingComponent {
}
