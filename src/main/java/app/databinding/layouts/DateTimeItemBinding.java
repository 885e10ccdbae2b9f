/*
 * Binds a notification to a row with a profile image, a title and a body text. setNotification
 * stores the value in mNotification, raises bit 0x1 and requests a rebind. executeBindings then
 * snapshots and clears the flags under lock and, when bit 0x1 or 0x2 is set, loads the profile
 * image and writes the title and description. A null notification leaves all three values null.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

public class DateTimeItemBinding extends AbstractNotificationItemBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // tvDate and tvTime carry no binding tag, so mapBindings finds them by id and stores them
        // in slots 4 and 5.
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.tvTime, 5);
    }

    public DateTimeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 to 3 come from layout tags, and 4 and 5 from the id lookup above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DateTimeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is read in the order 0, 1, 4, 2, 3, 5 to match the parent constructor's
        // parameters.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5]);
        // Only the four tagged views have tags to clear; the views found by id in slots 4 and 5
        // are left as they are.
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.notificationTitleText.setTag(null);
        this.notificationBodyText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 makes the first pass write every bound view even with no notification
                // set.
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
        // 4 is the notification variable's id; other ids return false and change nothing.
        if (4 != variableId) {
            return false;
        }
        setNotification((app.api.response.NotificationResponse.Notification) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNotification(app.api.response.NotificationResponse.Notification Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one lock keeps a concurrent setNotification from being
        // dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String notificationProfile = null;
        java.lang.String notificationTitle = null;
        java.lang.String notificationDescription = null;
        app.api.response.NotificationResponse.Notification notification = mNotification;


        if (notification != null) {
            // read notification.profile
            notificationProfile = notification.getProfile();
            // read notification.title
            notificationTitle = notification.getTitle();
            // read notification.description
            notificationDescription = notification.getDescription();
        }

        // Both bits lead to the same full write, so a new notification and invalidateAll have the
        // same effect.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image helper receives the profile value as is, including null when no
            // notification is set.
            app.ui.ImageUtilsKt.loadImage(this.imageView, notificationProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationTitleText, notificationTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationBodyText, notificationDescription);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
