package android.databinding;

/**
 * The component the data binding build generates for the app. No layout here uses an instance
 * binding adapter, so it declares no getters and stays empty.
 */
public interface DataBindingComponent {
}
