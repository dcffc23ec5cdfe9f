// Stand-in for the data binding runtime's DataBindingComponent (not served for the support library).
// This app's layouts use no binding adapters, so the component carries nothing.
package android.databinding;

public interface DataBindingComponent {
}
