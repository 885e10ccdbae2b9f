/*
 * Base binding for a poll answer row with a progress bar and a text label; subclasses implement
 * setItem, keep the answer in mItem and read it back when they rebind their views.
 */
package app.databinding.layouts;

import android.view.View;

public abstract class AbstractProgressBinding extends androidx.databinding.ViewDataBinding {

    // variables
    public app.api.response.LiveStreamResponse.LiveStream.Poll.Answer mItem;

    // views
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView label;
    // variables setter methods

    public abstract void setItem(app.api.response.LiveStreamResponse.LiveStream.Poll.Answer item);

    // constructor
    public AbstractProgressBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ProgressBar progressBar
        , android.widget.TextView label) {
        // ViewDataBinding's constructor must run before the final view fields can be assigned.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.label = label;
    }
}
