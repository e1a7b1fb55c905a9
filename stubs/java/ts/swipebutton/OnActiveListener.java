// Stand-in for the swipe-button library's on-active listener (package ts.swipebutton), which no
// registry serves: told when the button has been swiped to its end.
package ts.swipebutton;

public interface OnActiveListener {
    void onActive();
}
