/*
 * Base binding for a row with an image and a text label; the constructor passes the binding
 * component and root up to ViewDataBinding and keeps the label as a public final field.
 */
package app.databinding.layouts;

import android.view.View;

public abstract class AbstractImageBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView label;

    // constructor
    public AbstractImageBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
