package unnamed;

/**
 * Told by QuickSideBarView which letter is touched (y: the touch height, for the tip) and when
 * to show or hide the tip.
 */
public interface OnQuickSideBarTouchListener {
    void onLetterTouch(String letter, int position, float y);

    void setTipsVisible(boolean visible);
}
