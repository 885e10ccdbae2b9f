/*
 * Data binding implementation for a layout that binds no variables. It finds the title, button and
 * list views by id, passes the button and list to the base class, and keeps the root
 * ConstraintLayout in mboundView0. Its dirty flag only tracks whether the first, empty binding
 * pass has run. setVariable refuses every id, and executeBindings() just clears the flag.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

public class HolderNewsFeedPopularBindingImpl extends AbstractHolderNewsFeedPopularBinding  {

    /**
     * Maps view ids to binding slots 1 to 3. Slot 0 is the root, so mapBindings is asked for 4
     * slots. Changing a slot number here means changing the matching bindings[] index in the
     * constructor.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.tvTitle, 1);
        sViewIds.put(R.id.btnSeeAll, 2);
        sViewIds.put(R.id.recyclerView, 3);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HolderNewsFeedPopularBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
    }
    private HolderNewsFeedPopularBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Only bit 0x1 stays set after construction. executeBindings() just clears it because this
            // layout has no variables, and hasPendingBindings() reports true until then.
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
        // Returns false for every id, because the layout has no variables.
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
