package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

public class HolderNewsFeedPopularItemBindingImpl extends AbstractHolderNewsFeedPopularItemBinding  {

    /**
     * The id map fills slots 1 and 2. Slot 0 is the root read below, so the count passed is 3.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.ivThumbnail, 1);
        sViewIds.put(R.id.tvTitle, 2);
    }
    /**
     * Every flag starts set. The constructor narrows this to 0x1, and c() clears it because
     * nothing is bound.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HolderNewsFeedPopularItemBindingImpl(w.l.d bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 3, sViewIds));
    }
    private HolderNewsFeedPopularItemBindingImpl(w.l.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(w.l.g.a_2.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        j();
    }

    @Override
    public boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
