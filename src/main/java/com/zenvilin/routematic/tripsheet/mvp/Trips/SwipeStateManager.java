/*
 * Keeps, for each row id, the last drag state its SwipeRevealLayout reported and the layout now
 * bound to that id, so a recycled layout can be reopened or closed to match its id. bindLayout is
 * the entry point: it registers the layout, installs a listener that records every state change,
 * and restores the stored state at once. When enabled, a state change can trigger closeOthers,
 * which resets the other stored states and closes the other bound layouts. The maps are
 * synchronized wrappers, and closeOthers also holds a private lock while it reads and rewrites
 * them.
 */
package com.zenvilin.routematic.tripsheet.mvp.Trips;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SwipeStateManager {

    /**
     * Drag states keyed by id; bindLayout treats 0, 1 and 4 as closed and any other value as open.
     */
    private Map<String, Integer> positionStates = Collections.synchronizedMap(new HashMap<String, Integer>());
    private Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<String, SwipeRevealLayout>());
    private Set<String> lockedIds = Collections.synchronizedSet(new HashSet<String>());

    private volatile boolean enabled = false;
    private final Object lock = new Object();

    /**
     * Does nothing unless more than one id currently holds state 2 or 3. For example, if id "0" is
     * at 3 and id "1" just reported 2, the count is 2: "0" is reset to 0 and its layout is closed
     * with animation, while the layout passed as skip is left alone.
     */
    private void closeOthers(String id, SwipeRevealLayout skip) {
        synchronized (lock) {
            int itemCount = countOpenItems();

            // With a single open item there is nothing to close, so a lone change never touches
            // other rows.
            if (itemCount > 1) {
                for (Map.Entry<String, Integer> entry : positionStates.entrySet()) {
                    if (!entry.getKey().equals(id)) {
                        entry.setValue(0);
                    }
                }

                for (SwipeRevealLayout layout : layouts.values()) {
                    if (layout != skip) {
                        layout.close(true);
                    }
                }
            }
        }
    }

    // Counts the items whose stored drag state is 2 or 3
    private int countOpenItems() {
        int count = 0;
        for (int state : positionStates.values()) {
            if (state == 2 || state == 3) {
                count++;
            }
        }
        return count;
    }


    public void bindLayout(final SwipeRevealLayout layout, final String id) {
        if (layout.shouldRequestLayout()) {
            layout.requestLayout();
        }

        // Map this layout only to the given id
        layouts.values().remove(layout);
        layouts.put(id, layout);

        // Set swipe listener
        layout.abort();
        // Each bind replaces the listener, so only the latest id captured for this layout receives
        // its state changes.
        layout.setDragStateChangeListener(new SwipeRevealLayout.DragStateChangeListener() {
            @Override
            public void onDragStateChanged(int state) {
                positionStates.put(id, state);
                // Enabled is false until setEnabled(true), so state changes before then are
                // recorded without closing other rows.
                if (enabled) {
                    closeOthers(id, layout);
                }
            }
        });

        // Restore the stored open or closed state
        if (!positionStates.containsKey(id)) {
            // An id seen for the first time starts closed with no animation.
            positionStates.put(id, 0);
            layout.close(false);
        } else {
            int state = positionStates.get(id);
            // Restores without animation so a recycled row appears at once in its stored position.
            if (state == 0 || state == 1 || state == 4) {
                layout.close(false);
            } else {
                layout.open(false);
            }
        }

        // The lock applied here lasts only until a caller sets the lock again after binding.
        layout.setLockDrag(lockedIds.contains(id));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
