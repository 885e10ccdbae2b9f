/*
 * Binds a match schedule to a card with home and away crests and names, a league, a streamer name,
 * and date and time texts. setItem stores the schedule, raises bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the flags under lock, reads the schedule, then the two
 * clubs and the streamer, and writes the views. Date and time both come from the single startedAt
 * string, which is parsed and formatted twice with different patterns.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

public class MatchCardBinding extends ScheduleItemBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // view2 has no binding tag, so mapBindings locates it by id and stores it in slot 9.
        sViewsWithIds.put(R.id.view2, 9);
    }

    public final com.google.android.material.card.MaterialCardView cardView;

    public MatchCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the card, 1 to 8 come from layout tags, and 9 from the id lookup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private MatchCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is read in the order 7, 3, 8, 5, 4, 1, 2, 6, 9 to match the parent
        // constructor's parameters; the view in slot 9 has no tag to clear below.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6], (android.view.View) bindings[9]);
        this.awayImage.setTag(null);
        this.homeImage.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.awayName.setTag(null);
        this.dateText.setTag(null);
        this.homeName.setTag(null);
        this.leagueText.setTag(null);
        this.streamerText.setTag(null);
        this.timeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 makes the first pass clear every text and image load before any schedule
                // is set.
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
        // 7 is the item variable's id; other ids return false.
        if (7 != variableId) {
            return false;
        }
        setItem((app.api.response.ScheduleResponse.Schedule) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(app.api.response.ScheduleResponse.Schedule Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one lock keeps a setItem made during binding from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLeague = null;
        java.lang.String itemStartedAt = null;
        java.lang.String itemHomeAvatar = null;
        java.lang.String itemAwayAvatar = null;
        java.lang.String itemHomeClubName = null;
        app.api.response.ScheduleResponse.Schedule item = mItem;
        app.api.response.Club itemHome = null;
        app.api.response.Club itemAway = null;
        java.lang.String itemAwayClubName = null;
        app.api.response.Streamer itemStreamer = null;
        java.lang.String itemStreamerName = null;


        // A null schedule leaves every string null, so names, league and streamer text are emptied
        // and both image loads receive null.
        if (item != null) {
            // read Item.league
            itemLeague = item.getLeague();
            // read Item.startedAt
            itemStartedAt = item.getStartedAt();
            // read Item.home
            itemHome = item.getHome();
            // read Item.away
            itemAway = item.getAway();
            // read Item.streamer
            itemStreamer = item.getStreamer();
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // Club and streamer fields are read one level down, each null-checked on its own,
                // so a missing away club still lets the home club bind.
                if (itemHome != null) {
                    // read Item.home.clubName
                    itemHomeClubName = itemHome.getClubName();
                    // read Item.home.avatar
                    itemHomeAvatar = itemHome.getAvatar();
                }


                if (itemAway != null) {
                    // read Item.away.avatar
                    itemAwayAvatar = itemAway.getAvatar();
                    // read Item.away.clubName
                    itemAwayClubName = itemAway.getClubName();
                }


                if (itemStreamer != null) {
                    // read Item.streamer.name
                    itemStreamerName = itemStreamer.getName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Each Glide request is tied to its image view and loads into that same view; a null
            // avatar is passed through unchanged.
            com.bumptech.glide.Glide.with(this.awayImage).load(itemAwayAvatar).into(this.awayImage);
            com.bumptech.glide.Glide.with(this.homeImage).load(itemHomeAvatar).into(this.homeImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awayName, itemAwayClubName);
            // When startedAt is null, the date and time views are not written and keep their
            // earlier text.
            if (itemStartedAt != null) {
                // The pattern gives a two-digit day, an abbreviated month name and a four-digit
                // year.
                this.dateText.setText(a.f.a.d.c.p.b.formatTime("dd MMM yyyy", null, a.f.a.d.c.p.b.parseServerDate(itemStartedAt, null, 1), 2));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeName, itemHomeClubName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leagueText, itemLeague);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streamerText, itemStreamerName);
            if (itemStartedAt != null) {
                // HH:mm yields a 24-hour clock, so an evening start reads as 20:45 rather than
                // 8:45.
                this.timeText.setText(a.f.a.d.c.p.b.formatTime("HH:mm", null, a.f.a.d.c.p.b.parseServerDate(itemStartedAt, null, 1), 2));
            }
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
