package app.databinding.layouts;

import android.view.View;

/**
 * Base for a comment row with an image and two text views; the constructor takes titleView before
 * usernameView.
 */
public abstract class AbstractDetailBinding extends androidx.databinding.ViewDataBinding {

    // variables
    public app.api.response.PostCommentResponse.PostComment mItem;

    // views
    public final android.widget.ImageView image;
    public final android.widget.TextView usernameView;
    public final android.widget.TextView titleView;
    // variables setter methods

    public abstract void setItem(app.api.response.PostCommentResponse.PostComment item);

    // constructor
    public AbstractDetailBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView titleView
        , android.widget.TextView usernameView) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        // Fields are assigned by parameter name, not position, so the order of these lines does
        // not matter.
        this.usernameView = usernameView;
        this.titleView = titleView;
    }
}
