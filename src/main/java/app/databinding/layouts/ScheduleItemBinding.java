/*
 * Declares a match card's view fields and its schedule item for data binding. A subclass finds the
 * views, passes them up and implements setItem to fill them from the item.
 */
package app.databinding.layouts;

import android.view.View;

/**
 * Base for a match card: league and streamer on top, each club's logo and name, and the start
 * date and time; the constructor takes the views in field-name order.
 */
public abstract class ScheduleItemBinding extends androidx.databinding.ViewDataBinding {

    // variables
    public app.api.response.ScheduleResponse.Schedule mItem;

    // views
    public final android.widget.ImageView awayImage;
    public final android.widget.ImageView homeImage;
    public final android.widget.TextView awayName;
    public final android.widget.TextView dateText;
    public final android.widget.TextView homeName;
    public final android.widget.TextView leagueText;
    public final android.widget.TextView streamerText;
    public final android.widget.TextView timeText;
    /**
     * Kept as a plain View, and nothing in this class reads it.
     */
    public final android.view.View view2;
    // variables setter methods

    public abstract void setItem(app.api.response.ScheduleResponse.Schedule item);

    // constructor
    public ScheduleItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView awayImage
        , android.widget.ImageView homeImage
        , android.widget.TextView awayName
        , android.widget.TextView dateText
        , android.widget.TextView homeName
        , android.widget.TextView leagueText
        , android.widget.TextView streamerText
        , android.widget.TextView timeText
        , android.view.View view2) {
        // The binding component, root and local field count go to ViewDataBinding unchanged before
        // any view is stored.
        super(bindingComponent, root, localFieldCount);
        // homeImage and awayImage share a type, as do homeName and awayName, so swapping two
        // arguments still compiles but shows the clubs on the wrong sides.
        this.awayImage = awayImage;
        this.homeImage = homeImage;
        this.awayName = awayName;
        this.dateText = dateText;
        this.homeName = homeName;
        this.leagueText = leagueText;
        this.streamerText = streamerText;
        this.timeText = timeText;
        this.view2 = view2;
    }
}
