/*
 * Binds one LiveStream to a stream row: avatar, rounded thumbnail, view count, description,
 * streamer name, elapsed time and title. setItem or setVariable(3, ...) stores the stream, sets
 * dirty bit 0x1 and requests a rebind. The constructor and invalidateAll set bit 0x2, so at least
 * one pass runs. executeBindings() copies and clears the flags under the lock, pulls every value
 * out of the stream and its streamer with null checks, then writes them to the views.
 */
package app.databinding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

import app.api.response.LiveStreamResponse.LiveStream;
import app.ui.ImageUtilsKt;

public class LiveSportItemBindingImpl extends AbstractLiveSportItemBinding  {

    /**
     * Only slots 8 to 10 are mapped by view id. Slots 0 to 7 hold the root and the views that
     * executeBindings() writes to, giving 11 slots in all.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.view, 8);
        sViewIds.put(R.id.tvUserRole, 9);
        sViewIds.put(R.id.ivBrowser, 10);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 3 holds the view-count text. It has no public field and is bound only in
     * executeBindings().
     */
    public final android.widget.TextView mboundView3;

    public LiveSportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewIds));
    }
    private LiveSportItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. avatarImage is slot 6, thumbnailImage 1,
        // browserIcon 10, streamDescriptionText 5, subtitleText 7, timeText 2 and streamTitleText
        // 4, and the last two arguments are slots 9 and 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Tags are cleared on the eight views filled by executeBindings(), mboundView3 included,
        // but not on the views mapped only by id.
        this.avatarImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.streamDescriptionText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.streamTitleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x2 forces the first executeBindings() to bind, even with no item set.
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
        if (3 != variableId) {
            return false;
        }
        setItem((LiveStream) variable);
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
            // Copying and zeroing the flags in one locked step means that a setItem arriving
            // during this pass leaves bit 0x1 set for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mItemStreamerProfilePicture = null;
        java.lang.String mItemTitle = null;
        java.lang.Integer mItemViewCount = null;
        java.lang.String mItemStreamerName = null;
        LiveStream item = mItem;
        java.lang.String itemDescription = null;
        LiveStream.Streamer itemStreamer = null;
        java.lang.String itemThumbnail = null;
        java.lang.String itemLiveStartedAt = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every local stays null. The pass then clears the three bound
                // texts, gives loadImage null and shows the default thumbnail, and it leaves the
                // view count and timeText unchanged.
                if (item != null) {
                    itemLiveStartedAt = item.getLiveStartedAt();
                    itemDescription = item.getDescription();
                    itemStreamer = item.getStreamer();
                    itemThumbnail = item.getThumbnail();
                    mItemTitle = item.getTitle();
                    mItemViewCount = item.getDisplayViews();
                }

                if (itemStreamer != null) {
                    mItemStreamerProfilePicture = itemStreamer.getStreamerProfile();
                    mItemStreamerName = itemStreamer.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageUtilsKt.loadImage(this.avatarImage, mItemStreamerProfilePicture);
            // a stream without a thumbnail gets the default picture
            if (itemThumbnail == null || itemThumbnail.length() == 0) {
                // Both branches use the same Glide options: corners rounded with radius 30 pixels,
                // all disk caching on, memory cache skipped. Only the source differs: a drawable
                // resource here, the thumbnail string below.
                com.bumptech.glide.Glide.with(this.thumbnailImage.getContext()).load(R.drawable.default_live_stream_thumbnail)
                        .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(30))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true).into(this.thumbnailImage);
            } else {
                com.bumptech.glide.Glide.with(this.thumbnailImage.getContext()).load(itemThumbnail)
                        .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(30))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).skipMemoryCache(true).into(this.thumbnailImage);
            }
            // A null count leaves the previous text in place. For -1500, a.f.a.d.c.p.b.shortCount
            // receives 1500, and for 1500 it receives that value as it is.
            if (mItemViewCount != null) {
                // the view count is shown without its sign
                if (mItemViewCount.intValue() < 0) {
                    this.mboundView3.setText(a.f.a.d.c.p.b.shortCount(Integer.valueOf(mItemViewCount.intValue() * -1)));
                } else {
                    this.mboundView3.setText(a.f.a.d.c.p.b.shortCount(mItemViewCount));
                }
            }
            // streamDescriptionText receives the description, subtitleText the streamer name, and streamTitleText
            // the stream title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streamDescriptionText, itemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, mItemStreamerName);
            // When a start time exists, it goes to a.f.a.d.c.p.b.parseServerDate with the
            // arguments null and 1. The result is passed with System.currentTimeMillis() to
            // a.f.a.d.c.p.b.elapsedClock. A null start time leaves timeText as it was.
            if (itemLiveStartedAt != null) {
                this.timeText.setText(a.f.a.d.c.p.b.elapsedClock(Long.valueOf(a.f.a.d.c.p.b.parseServerDate(itemLiveStartedAt, null, 1)),
                        Long.valueOf(System.currentTimeMillis())));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streamTitleText, mItemTitle);
        }
    }
    // bit 0x1: item changed, bit 0x2: initial binding pending
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setItem(LiveStream Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}
