/*
 * Binds one Comment to a row made of an avatar image and two texts. setComment or setVariable(2,
 * ...) stores the comment, sets dirty bit 0x1 and requests a rebind. executeBindings() then copies
 * and clears the flags under the lock, reads the text, the user picture and the names with null
 * checks, and writes them to the views. The constructor sets bit 0x2 and requests a rebind, so the
 * views are written once even before any comment arrives.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.api.response.AuthResponse;
import app.api.response.CommentResponse.Comment;
import app.ui.ImageUtilsKt;

public class CommentItemBindingImpl extends AbstractCommentItemBinding  {

    public CommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private CommentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The mapping tags on the four views are cleared once the views are in fields. The binding
        // itself is then stored on the root under the dataBinding key, which is where the
        // library's binding lookup finds it.
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.bodyText.setTag(null);
        this.detailText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 makes the first executeBindings() pass the 0x3 mask even before any comment is
            // set. That pass binds null values.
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
        // Setting 0x2 instead of OR-ing drops a pending 0x1 bit. This changes nothing, because
        // executeBindings() treats either bit the same through the 0x3 mask.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is accepted; any other id returns false. A value that is not a
        // Comment makes the cast throw ClassCastException.
        if (2 != variableId) {
            return false;
        }
        setComment((Comment) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mCommentUserFirstName = null;
        Comment comment = mComment;
        java.lang.String commentUserProfilePicture = null;
        java.lang.String stringValue = null;
        java.lang.String commentUserLastName = null;
        java.lang.String commentText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                AuthResponse commentUser = null;

                if (comment != null) {
                    commentText = comment.getComment();
                    commentUser = comment.getUser();
                }

                if (commentUser != null) {
                    commentUserProfilePicture = commentUser.getProfile();
                    mCommentUserFirstName = commentUser.getFirstName();
                    commentUserLastName = commentUser.getLastName();
                }

                // full name of the comment's author
                stringValue = ((mCommentUserFirstName) + (" ")) + (commentUserLastName);
        }
        // When the comment or its user is null, both name parts stay null, and string
        // concatenation gives detailText the text "null null". bodyText is cleared and loadImage
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageUtilsKt.loadImage(this.avatarImage, commentUserProfilePicture);
            // bodyText receives the comment body and detailText the author's full name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, commentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, stringValue);
        }
    }
    // bit 0x1: comment changed, bit 0x2: initial binding pending
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setComment(Comment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
