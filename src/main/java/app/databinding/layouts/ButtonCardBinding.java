package app.databinding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

public class ButtonCardBinding extends AbstractButtonBinding {

    public final com.google.android.material.card.MaterialCardView cardView;

    public ButtonCardBinding(w.l.d bindingComponent, View root) {
        // No id map is needed; the count 5 covers slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 5, null));
    }

    private ButtonCardBinding(w.l.d bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the button, 1 the icon, 3 titleView and 2 statusView, in the parent's
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.statusView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(w.l.g.a_2.dataBinding, this);
        // Only the initial-bind bit 0x2 is set; if no streamer is set before the first pass, the
        // card shows the disabled, offline state.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(app.api.response.Streamer Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits set during binding wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemStreamerProfile = null;
        java.lang.String itemName = null;
        app.api.response.Streamer item = mItem;
        java.lang.Integer itemStreamingId = null;


        if (item != null) {
            // read Item.streamerProfile
            itemStreamerProfile = item.streamerProfile;
            // read Item.name
            itemName = item.name;
            // read Item.streamingId
            itemStreamingId = item.streamingId;
        }

        // A null item and a null streaming id give the same result: the button is disabled and the
        // offline message is shown.
        if ((dirtyFlags & 0x3L) != 0) {

            // a streamer is live while a streaming id is set
            this.actionButton.setEnabled(itemStreamingId != null);
            app.ui.ImageUtilsKt.loadImage(this.iconView, itemStreamerProfile);
            // The title carries the live or offline status, while statusView receives the name.
            this.titleView.setText(itemStreamingId != null ? this.titleView.getContext().getString(R.string.live_message)
                    : this.titleView.getContext().getString(R.string.offline_message));
            v.a.b.b.a_2.g0(this.statusView, itemName);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
