package app.databinding.layouts;

import android.view.View;

/**
 * Base for a streamer card with an action button; the constructor takes titleView before
 * streamerNameView, and fields are assigned by name.
 */
public abstract class AbstractButtonBinding extends androidx.databinding.ViewDataBinding {

    // variables
    public app.api.response.Streamer mItem;

    // views
    public final android.widget.Button actionButton;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView streamerNameView;
    public final android.widget.TextView titleView;
    // variables setter methods

    public abstract void setItem(app.api.response.Streamer item);

    // constructor
    public AbstractButtonBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button actionButton
        , android.widget.ImageView iconView
        , android.widget.TextView titleView
        , android.widget.TextView streamerNameView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.streamerNameView = streamerNameView;
        this.titleView = titleView;
    }
}
