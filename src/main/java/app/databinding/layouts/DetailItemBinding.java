/*
 * Binds a post comment to a row with a profile image and two text views. setItem stores the
 * comment in mItem, raises bit 0x1 of mDirtyFlags and requests a rebind. executeBindings takes and
 * clears the flags under lock, reads name, comment and profile from the item and, when any bit of
 * 0x3 is set, writes all three views. The constructor sets the full-rebind bit 0x2, so the first
 * pass runs even before an item arrives.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DetailItemBinding extends AbstractDetailBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots, all found by layout tag: 0 is the root, 1 the image, and 2 and 3 the text
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private DetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes titleView and slot 2 usernameView, following the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        // Tags are cleared only after the parent has assigned the view fields, since they are
        // reached through those fields.
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.usernameView.setTag(null);
        // The root keeps a reference to this binding under the dataBinding tag.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 2 is the item variable's id; any other id returns false without touching the item.
        if (2 != variableId) {
            return false;
        }
        setItem((app.api.response.PostCommentResponse.PostComment) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public void setItem(app.api.response.PostCommentResponse.PostComment Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one lock keeps a concurrent setItem from being dropped;
        // its bit lands after the snapshot and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        java.lang.String itemComment = null;
        java.lang.String itemProfile = null;
        app.api.response.PostCommentResponse.PostComment item = mItem;


        if (item != null) {
            // read Item.name
            itemName = item.getName();
            // read Item.comment
            itemComment = item.getComment();
            // read Item.profile
            itemProfile = item.getProfile();
        }

        // titleView receives the comment and usernameView the name; with no item set, all three views
        // get null values.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image helper gets the profile string, or null when no item is set.
            app.ui.ImageUtilsKt.loadImage(this.image, itemProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView, itemName);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
