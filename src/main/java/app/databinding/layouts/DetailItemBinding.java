package app.databinding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class DetailItemBinding extends AbstractDetailBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DetailItemBinding(w.l.d bindingComponent, View root) {
        // No id map is needed; the count 4 covers slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.h(bindingComponent, root, 4, null));
    }

    private DetailItemBinding(w.l.d bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes titleView and slot 2 timeView, following the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        root.setTag(w.l.g.a_2.dataBinding, this);
        // Only the initial-bind bit 0x2 is set, overriding the all-ones field value.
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
        // Flags are copied and cleared under the lock, so updates made during binding trigger
        // another pass.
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
            itemName = item.name;
            // read Item.comment
            itemComment = item.comment;
            // read Item.profile
            itemProfile = item.profile;
        }

        // titleView receives the comment and timeView the name; with no item set, all three views
        // get null values.
        if ((dirtyFlags & 0x3L) != 0) {

            app.ui.ImageUtilsKt.loadImage(this.image, itemProfile);
            v.a.b.b.a_2.g0(this.titleView, itemComment);
            v.a.b.b.a_2.g0(this.timeView, itemName);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
