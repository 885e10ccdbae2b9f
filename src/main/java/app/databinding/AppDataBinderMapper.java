/*
 * Maps the layout resource ids and root-view tags of twelve layouts to their binding classes for
 * the data binding library. getDataBinder first turns a layout id into a small internal constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that constant, checks the root view's tag
 * against the expected "layout/<name>_0" string and constructs the matching binding. getLayoutId
 * goes the other way, from a tag to an R.layout id, through LAYOUT_ID_BY_TAG. Both tables are
 * filled in static initializers, and collectDependencies hands one further mapper to the library.
 */
package app.databinding;

import app.databinding.layouts.ButtonCardBinding;
import app.databinding.layouts.CheckedImageBinding;
import app.databinding.layouts.CommentItemBindingImpl;
import app.databinding.layouts.DateTimeItemBinding;
import app.databinding.layouts.DetailItemBinding;
import app.databinding.layouts.HolderNewsFeedPopularBindingImpl;
import app.databinding.layouts.HolderNewsFeedPopularItemBindingImpl;
import app.databinding.layouts.LiveSportItemBindingImpl;
import app.databinding.layouts.MatchCardBinding;
import app.databinding.layouts.NewsFeedItemBindingImpl;
import app.databinding.layouts.ProgressItemBinding;
import app.databinding.layouts.TextItemBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallalio.weasoccers.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Internal ids run from 1 to 12 with no gaps. None is 0 because SparseIntArray.get returns 0
     * for a missing key, and getDataBinder reads 0 as a layout this mapper does not handle.
     */
    private static final int LAYOUT_HOLDERNEWSFEEDPOPULAR = 1;

    private static final int LAYOUT_HOLDERNEWSFEEDPOPULARITEM = 2;

    private static final int LAYOUT_LAYOUTCOMMENTITEM = 3;

    private static final int LAYOUT_LAYOUTLIVESPORTITEM = 4;

    private static final int LAYOUT_LAYOUTNEWSFEEDITEM = 5;

    private static final int LAYOUT_LAYOUTNOTIFICATIONITEM = 6;

    private static final int LAYOUT_LAYOUTPOLLITEM = 7;

    private static final int LAYOUT_LAYOUTPOLLRESULTITEM = 8;

    private static final int LAYOUT_LAYOUTPOSTDETAILCOMMENTITEM = 9;

    private static final int LAYOUT_LAYOUTRESOLUTIONITEM = 10;

    private static final int LAYOUT_LAYOUTSCHEDULEITEM = 11;

    private static final int LAYOUT_LAYOUTSTREAMERITEM = 12;

    /**
     * Keys are R.layout ids and values are the constants above; the initial capacity of 12 equals
     * the number of entries put below. A new layout needs an entry here, a tag entry in
     * LAYOUT_ID_BY_TAG and a case in getDataBinder, or getDataBinder returns null for it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

    static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_news_feed_popular, LAYOUT_HOLDERNEWSFEEDPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_news_feed_popular_item, LAYOUT_HOLDERNEWSFEEDPOPULARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_item, LAYOUT_LAYOUTCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_live_sport_item, LAYOUT_LAYOUTLIVESPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_news_feed_item, LAYOUT_LAYOUTNEWSFEEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_notification_item, LAYOUT_LAYOUTNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_poll_item, LAYOUT_LAYOUTPOLLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_poll_result_item, LAYOUT_LAYOUTPOLLRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_post_detail_comment_item, LAYOUT_LAYOUTPOSTDETAILCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_resolution_item, LAYOUT_LAYOUTRESOLUTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_schedule_item, LAYOUT_LAYOUTSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_streamer_item, LAYOUT_LAYOUTSTREAMERITEM);
  }

    /**
     * Keys are the root tags "layout/<layout name>_0" of the same twelve layouts, values their
     * R.layout ids.
     */
    private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(12);

    static {
    LAYOUT_ID_BY_TAG.put("layout/holder_news_feed_popular_0", R.layout.holder_news_feed_popular);
    LAYOUT_ID_BY_TAG.put("layout/holder_news_feed_popular_item_0", R.layout.holder_news_feed_popular_item);
    LAYOUT_ID_BY_TAG.put("layout/layout_comment_item_0", R.layout.layout_comment_item);
    LAYOUT_ID_BY_TAG.put("layout/layout_live_sport_item_0", R.layout.layout_live_sport_item);
    LAYOUT_ID_BY_TAG.put("layout/layout_news_feed_item_0", R.layout.layout_news_feed_item);
    LAYOUT_ID_BY_TAG.put("layout/layout_notification_item_0", R.layout.layout_notification_item);
    LAYOUT_ID_BY_TAG.put("layout/layout_poll_item_0", R.layout.layout_poll_item);
    LAYOUT_ID_BY_TAG.put("layout/layout_poll_result_item_0", R.layout.layout_poll_result_item);
    LAYOUT_ID_BY_TAG.put("layout/layout_post_detail_comment_item_0", R.layout.layout_post_detail_comment_item);
    LAYOUT_ID_BY_TAG.put("layout/layout_resolution_item_0", R.layout.layout_resolution_item);
    LAYOUT_ID_BY_TAG.put("layout/layout_schedule_item_0", R.layout.layout_schedule_item);
    LAYOUT_ID_BY_TAG.put("layout/layout_streamer_item_0", R.layout.layout_streamer_item);
  }

    /**
     * Returns a new one-element list holding the base adapters mapper, so the data binding library
     * also asks that mapper, next to this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
    }

    /**
     * Builds the binding for a single root view. It returns null when layoutId is not in
     * INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the view has no tag, and
     * IllegalArgumentException when the tag is not the one expected for that layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
      // For R.layout.layout_comment_item the lookup yields 3. For any layout not listed it yields
      // 0, which skips straight to the final return null.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        // The tag is read only after the layout is known to be one of the twelve, so a view of an
        // unlisted layout with no tag gets null instead of the exception.
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the exact tag string. For example, R.layout.layout_schedule_item
        // gives 11, and a view tagged "layout/layout_schedule_item_0" yields a new
        // MatchCardBinding; any other tag raises IllegalArgumentException carrying the received
        // tag.
        switch(localizedLayoutId) {
          case  LAYOUT_HOLDERNEWSFEEDPOPULAR: {
            if ("layout/holder_news_feed_popular_0".equals(tag)) {
              return new HolderNewsFeedPopularBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for holder_news_feed_popular is invalid. Received: " + tag);
          }
          case  LAYOUT_HOLDERNEWSFEEDPOPULARITEM: {
            if ("layout/holder_news_feed_popular_item_0".equals(tag)) {
              return new HolderNewsFeedPopularItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for holder_news_feed_popular_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTCOMMENTITEM: {
            if ("layout/layout_comment_item_0".equals(tag)) {
              return new CommentItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_comment_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTLIVESPORTITEM: {
            if ("layout/layout_live_sport_item_0".equals(tag)) {
              return new LiveSportItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_live_sport_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTNEWSFEEDITEM: {
            if ("layout/layout_news_feed_item_0".equals(tag)) {
              return new NewsFeedItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_news_feed_item is invalid. Received: " + tag);
          }
          // From here on the binding class names do not echo the layout names, so which class a
          // layout gets is read from this switch, not from the names.
          case  LAYOUT_LAYOUTNOTIFICATIONITEM: {
            if ("layout/layout_notification_item_0".equals(tag)) {
              return new DateTimeItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_notification_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPOLLITEM: {
            if ("layout/layout_poll_item_0".equals(tag)) {
              return new TextItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_poll_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPOLLRESULTITEM: {
            if ("layout/layout_poll_result_item_0".equals(tag)) {
              return new ProgressItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_poll_result_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTPOSTDETAILCOMMENTITEM: {
            if ("layout/layout_post_detail_comment_item_0".equals(tag)) {
              return new DetailItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_post_detail_comment_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTRESOLUTIONITEM: {
            if ("layout/layout_resolution_item_0".equals(tag)) {
              return new CheckedImageBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_resolution_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSCHEDULEITEM: {
            if ("layout/layout_schedule_item_0".equals(tag)) {
              return new MatchCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_schedule_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LAYOUTSTREAMERITEM: {
            if ("layout/layout_streamer_item_0".equals(tag)) {
              return new ButtonCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_streamer_item is invalid. Received: " + tag);
          }
        }
      }
      return null;
    }

    /**
     * Overload for a binding that spans several root views. It returns null for a null or empty
     * array. For a listed layout it only requires that views[0] carries a tag, throwing
     * RuntimeException otherwise, and then also returns null, since no case here builds a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
      if(views == null || views.length == 0) {
        return null;
      }
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    }

    /**
     * Reverse lookup from a root tag to its R.layout id. "layout/layout_poll_item_0" gives
     * R.layout.layout_poll_item, while a null tag or any tag not in LAYOUT_ID_BY_TAG gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
      Integer layoutId = tag == null ? null : LAYOUT_ID_BY_TAG.get(tag);
      // Unboxing happens only after the null check, so a missing key returns 0 rather than
      // throwing NullPointerException.
      return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
      // This module declares no binding variable names of its own.
      return null;
    }
}
