/*
 * Draws group headers over a RecyclerView list. getItemOffsets reserves headerOffset pixels above
 * each row that the callback marks as a group start. onDrawOver inflates a single header view on
 * first use, measures it once against the parent, then reuses it for every visible child, setting
 * its title and divider before each draw. The callback supplies both group boundaries and titles,
 * so its answers for a position should agree between the two passes. When sticky is set, a header
 * is clamped so it is never drawn above the list's top edge.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvilin.routematic.tripsheet.R;

public class SessionHeaderDecoration extends RecyclerView.ItemDecoration {
    private final SessionHeaderCallback callback;
    private final boolean            sticky;
    /**
     * Height reserved above each group-start row; drawHeader positions the header by its own
     * measured height instead, so the header layout's height should match this value or rows and
     * headers will overlap or gap.
     */
    private final int                headerOffset;
    /**
     * Inflated on the first onDrawOver and kept for the life of this decoration; headerText and
     * dividerView are looked up inside it once at the same time.
     */
    private       View               headerView;
    private       TextView           headerText;
    private       View               dividerView;

    /**
     * Constructor.
     *
     * @param headerOffset header height
     * @param sticky set header to be sticky
     * @param callback callback managing the header
     */
    public SessionHeaderDecoration(final int            headerOffset,
                                   final boolean        sticky,
                                   final SessionHeaderCallback callback) {
        this.headerOffset = headerOffset;
        this.sticky       = sticky;
        this.callback     = callback;
    }

    @Override
    public void getItemOffsets(final Rect         outRect,
                               final View         view,
                               final RecyclerView parent,
                               final RecyclerView.State    state) {
        super.getItemOffsets(outRect, view, parent, state);

        // For a view being removed or not yet bound this is RecyclerView.NO_POSITION (-1), which
        // is passed to the callback unchanged.
        final int pos = parent.getChildAdapterPosition(view);

        // Rows that are not group starts keep whatever the superclass set, which is a zero
        // rectangle.
        if (callback.isGroupStart(pos)) outRect.top = headerOffset;
    }

    @Override
    public void onDrawOver(final Canvas         canvas,
                               final RecyclerView parent,
                               final RecyclerView.State    state) {
        super.onDrawOver(canvas, parent, state);

        // Measurement and layout happen only here, against the parent's size at that moment; a
        // later change in the parent's width does not re-measure the header.
        if (headerView == null) {
            headerView = inflateHeader(parent);
            headerText = headerView.findViewById(R.id.txtHeader);
            dividerView = headerView.findViewById(R.id.headerDivider);
            layoutHeader(headerView, parent);
        }

        // Starting from an empty title means a first child titled "" is only drawn if it is a
        // group start. For visible titles A, A, B: A differs from "" and is drawn, the second A is
        // skipped unless it is a group start, and B is drawn.
        CharSequence previousTitle = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View view = parent.getChildAt(i);
            final int  pos  = parent.getChildAdapterPosition(view);
            final CharSequence title = callback.getGroupTitle(pos);

            // Text is set on the shared view before each possible draw, so the header drawn for a
            // child always shows that child's title; the divider is hidden only for an empty,
            // non-null title.
            headerText.setText(title);
            //noinspection ConstantConditions
            if ((title != null) && (title.toString().isEmpty()))
                dividerView.setVisibility(View.GONE);
            else
                dividerView.setVisibility(View.VISIBLE);

            // A header is drawn when the title changes from the last drawn one or when the row
            // starts a group; a null title draws only at a group start.
            if (((title != null) && ((previousTitle == null) || !previousTitle.equals(title))) || callback.isGroupStart(pos)) {
                drawHeader(canvas, view, headerView);
                previousTitle = title;
            }
        }
    }

    private void drawHeader(final Canvas canvas,
                            final View   view,
                            final View   header) {
        canvas.save();
        // The header sits just above the child. Example: child top 30, header height 48 gives a
        // translation of -18 (partly off screen) when not sticky, and 0 when sticky.
        if (sticky)
            canvas.translate(0, Math.max(0, view.getTop() - header.getHeight()));
        else
            canvas.translate(0, view.getTop() - header.getHeight());

        header.draw(canvas);
        // Restoring the canvas keeps the translation from leaking into the next header or other
        // decorations.
        canvas.restore();
    }

    private void layoutHeader(final View         header,
                              final ViewGroup parent) {
        // Width is forced to the parent's width; height is UNSPECIFIED so the header takes its own
        // wrapped height. getChildMeasureSpec then subtracts the parent's padding.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidth, childHeight);
        // Laid out at the origin; drawHeader moves it into place with a canvas translation instead
        // of relaying it out per row.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    private View inflateHeader(final RecyclerView parent) {
        // attachToRoot is false so the header is not added as a child of the list; the parent only
        // supplies the layout params that layoutHeader reads.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.trip_session_header, parent, false);
    }

    /**
     * Interface that should be implemented by the group header adapter.
     */
    public interface SessionHeaderCallback {
        /**
         * Is the row the first row of a group.
         *
         * @param pos position of the item to check
         * @return true if its a group start
         */
        boolean isGroupStart(int pos);

        /**
         * Get the header title for this group.
         *
         * @param pos position of the item
         * @return the title of the group that {@code pos} belongs to
         */
        CharSequence getGroupTitle(int pos);
    }
}
