package androidx.databinding;

/**
 * The binding component type the runtime takes; an app build normally generates it with a getter
 * for each binding adapter held as an instance. This app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
