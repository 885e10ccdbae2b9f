/*
 * Binds a Streamer to a card with an icon, a name, a live or offline title and an action button.
 * The constructor maps five tagged views, registers the binding on the root and schedules a first
 * pass. setItem stores the streamer, raises bit 0x1 of mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the object's lock and, if either bit of
 * 0x3 is set, writes every view from the current item.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

public class ButtonCardBinding extends AbstractButtonBinding {

    public final com.google.android.material.card.MaterialCardView cardView;

    public ButtonCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects five views by their layout tags, with no included layouts and no id
        // lookups, into an array indexed by tag number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ButtonCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the button, 1 the icon, 3 titleView and 2 streamerNameView, in the parent's
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.streamerNameView.setTag(null);
        this.titleView.setTag(null);
        // Storing the binding under the dataBinding tag lets it be fetched back from the root
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 forces a full rebind on the first pass, even before any item is set.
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 8 is the item variable's id; any other id is refused with false and leaves mItem
        // unchanged.
        if (8 != variableId) {
            return false;
        }
        setItem((app.api.response.Streamer) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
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
        // Copying and zeroing the flags inside one lock means a setItem arriving during binding
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemStreamerProfile = null;
        java.lang.String itemName = null;
        app.api.response.Streamer item = mItem;
        java.lang.Integer itemStreamingId = null;


        // With a null item every value stays null, so the button is disabled, the title shows the
        // offline message and the icon and name receive null; an item with streamingId 7 instead
        // enables the button and shows the live message.
        if (item != null) {
            // read Item.streamerProfile
            itemStreamerProfile = item.getStreamerProfile();
            // read Item.name
            itemName = item.getName();
            // read Item.streamingId
            itemStreamingId = item.getStreamingId();
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // a streamer is live while a streaming id is set
            this.actionButton.setEnabled(itemStreamingId != null);
            app.ui.ImageUtilsKt.loadImage(this.iconView, itemStreamerProfile);
            // The title carries the live or offline status, while streamerNameView receives the name.
            this.titleView.setText(itemStreamingId != null ? this.titleView.getContext().getString(R.string.live_message)
                    : this.titleView.getContext().getString(R.string.offline_message));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streamerNameView, itemName);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
