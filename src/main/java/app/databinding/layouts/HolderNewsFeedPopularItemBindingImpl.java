/*
 * Binding for a layout with an image and a title text but no data variables. Views are found by
 * id, the image and title go to the base class, and the root ConstraintLayout is kept in
 * mboundView0. The constructor and invalidateAll set flag 0x1 and request a rebind,
 * executeBindings() only clears it, and setVariable rejects every id.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

public class HolderNewsFeedPopularItemBindingImpl extends AbstractHolderNewsFeedPopularItemBinding  {

    /**
     * Slot 1 is ivThumbnail and slot 2 is tvTitle, with the root in slot 0. That is why
     * mapBindings is asked for 3 slots and the constructor reads bindings[1] and bindings[2].
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.ivThumbnail, 1);
        sViewIds.put(R.id.tvTitle, 2);
    }
    /**
     * Every flag starts set. The constructor narrows this to 0x1, and executeBindings() clears it
     * because nothing is bound.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HolderNewsFeedPopularItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    private HolderNewsFeedPopularItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since nothing in this layout is bound from data.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
