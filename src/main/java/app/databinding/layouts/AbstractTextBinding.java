/*
 * Base binding for a poll answer row shown as a single text label; subclasses store the answer in
 * mItem through setItem and write it to the label when they rebind.
 */
package app.databinding.layouts;

import android.view.View;

public abstract class AbstractTextBinding extends androidx.databinding.ViewDataBinding {

    // variables
    public app.api.response.LiveStreamResponse.LiveStream.Poll.Answer mItem;

    // views
    public final android.widget.TextView label;
    // variables setter methods

    public abstract void setItem(app.api.response.LiveStreamResponse.LiveStream.Poll.Answer item);

    // constructor
    public AbstractTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }
}
