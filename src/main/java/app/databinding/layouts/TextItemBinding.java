/*
 * Binds a poll answer's text to a single label in a linear container. setItem stores the answer,
 * raises bit 0x1 and requests a rebind. executeBindings takes and clears the flags under lock and,
 * when bit 0x1 or 0x2 is set, writes the answer into the label, or null if none is set.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TextItemBinding extends AbstractTextBinding {

    public final android.widget.LinearLayout container;

    public TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots, both found by layout tag: 0 is the container and 1 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 makes the first pass run before any answer is set.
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
        // 1 is the item variable's id, the same id ProgressItemBinding uses for its answer.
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
        // Copying and zeroing the flags in one lock lets a setItem made during binding set a fresh
        // bit and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemAnswer = null;
        app.api.response.LiveStreamResponse.LiveStream.Poll.Answer item = mItem;


        if (item != null) {
            // read Item.answer
            itemAnswer = item.getAnswer();
        }

        // Either bit leads to the same write, so invalidateAll and a new answer have the same
        // effect on the label.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, itemAnswer);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
