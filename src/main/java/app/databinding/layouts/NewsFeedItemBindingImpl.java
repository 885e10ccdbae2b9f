/*
 * Binds one Post to a feed row, filling only the creator's picture, the posted-time text, the
 * title and the creator name. setPost or setVariable(5, ...) stores the post, sets bit 0x1 and
 * requests a rebind. The constructor and invalidateAll set bit 0x2, so the views are written at
 * least once. executeBindings() copies and clears the flags under the lock, reads the post and its
 * CreatedBy with null checks, and writes the four views.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

import app.api.response.Post;
import app.ui.ImageUtilsKt;

public class NewsFeedItemBindingImpl extends AbstractNewsFeedItemBinding  {

    /**
     * Thirteen views, slots 5 to 17, are mapped by id. Slots 0 to 4 are the root and the four
     * views bound from the post, so mapBindings is asked for 18 slots.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.tvUserRole, 5);
        sViewIds.put(R.id.imgPicture, 6);
        sViewIds.put(R.id.imgPlay, 7);
        sViewIds.put(R.id.tvViewCount, 8);
        sViewIds.put(R.id.linearLayout4, 9);
        sViewIds.put(R.id.likeWrapper, 10);
        sViewIds.put(R.id.imgLike, 11);
        sViewIds.put(R.id.tvLikeCount, 12);
        sViewIds.put(R.id.commentWrapper, 13);
        sViewIds.put(R.id.tvCommentCount, 14);
        sViewIds.put(R.id.shareWrapper, 15);
        sViewIds.put(R.id.imgUserProfilePicture, 16);
        sViewIds.put(R.id.textView3, 17);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NewsFeedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewIds));
    }
    private NewsFeedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is not slot order. creatorImage is slot 1, usernameText 2,
        // postedTimeText 3 and titleText 4. avatarImage is slot 16, the view with id
        // imgUserProfilePicture, which this binding never writes.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Tags are cleared only on the root and on the four views that executeBindings() writes to.
        this.creatorImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postedTimeText.setTag(null);
        this.titleText.setTag(null);
        this.usernameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 forces the first executeBindings() to bind, even before a post is set.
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
        // Only variable id 5 is accepted; any other id returns false. A value that is not a Post
        // makes the cast throw ClassCastException.
        if (5 != variableId) {
            return false;
        }
        setPost((Post) variable);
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
        java.lang.String mPostCreatedByName = null;
        java.lang.String mPostCreatedByProfilePicture = null;
        Post post = mPost;
        Post.CreatedBy postCreatedBy = null;
        java.lang.String postTitle = null;
        java.lang.String postCreatedAt = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null post or a null creator leaves the matching locals null. The pass then
                // clears postedTimeText, the title and the name, and gives loadImage null.
                if (post != null) {
                    postCreatedAt = post.getCreatedDate();
                    postTitle = post.getContent();
                    postCreatedBy = post.getCreatedBy();
                }

                if (postCreatedBy != null) {
                    mPostCreatedByName = postCreatedBy.getName();
                    mPostCreatedByProfilePicture = postCreatedBy.getProfile();
                }
        }
        // Both blocks test the same 0x3 mask, so any pass with either bit set rewrites all four
        // views, even when only the post reference was set again.
        if ((dirtyFlags & 0x3L) != 0) {
            // creatorImage receives the creator's profile picture, not a picture of the post.
            ImageUtilsKt.loadImage(this.creatorImage, mPostCreatedByProfilePicture);
            // postedTimeText is derived from the creation time. A null createdAt clears it.
            this.postedTimeText.setText(postCreatedAt != null ? a.f.a.d.c.p.b.timeAgo(a.f.a.d.c.p.b.parseServerDate(postCreatedAt, null, 1)) : null);
            // titleText receives the post title and usernameText the creator's name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, postTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameText, mPostCreatedByName);
        }
    }
    // bit 0x1: post changed, bit 0x2: initial binding pending
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The post is stored before bit 0x1 is raised, so the pass requested next reads the new value.
     * notifyPropertyChanged(5) informs observers of variable id 5.
     */
    @Override
    public void setPost(Post post) {
        this.mPost = post;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

}
