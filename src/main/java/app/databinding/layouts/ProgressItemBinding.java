/*
 * Binds a poll answer to a row holding a label and a progress bar. setItem stores the answer,
 * raises bit 0x1 and requests a rebind. executeBindings snapshots and clears the flags under lock
 * and, on either bit of 0x3, writes the answer text into the label; the progress bar is exposed
 * through the parent's field.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

public class ProgressItemBinding extends AbstractProgressBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // progressBar has no binding tag, so mapBindings finds it by id and places it in slot 2.
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProgressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the label found by tag and 2 the progress bar found
        // by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ProgressItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[2], (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tagged views need their tags cleared; the progress bar came from the id lookup.
        this.label.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 makes the first pass empty the label before any answer is set.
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
        // 1 is the item variable's id; other ids return false.
        if (1 != variableId) {
            return false;
        }
        setItem((app.api.response.LiveStreamResponse.LiveStream.Poll.Answer) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(app.api.response.LiveStreamResponse.LiveStream.Poll.Answer Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one lock keeps a concurrent setItem from being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAnswer = null;
        app.api.response.LiveStreamResponse.LiveStream.Poll.Answer item = mItem;


        // With no answer set, the label receives null and is emptied.
        if (item != null) {
            // read Item.answer
            itemAnswer = item.getAnswer();
        }

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemAnswer);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
