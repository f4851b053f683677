package share;

/**
 * What a share dialog's action items ask of the screen that opened it. The dialogs report an
 * item by its message code (onType<N>Click / onMessageWhat<N>); each code goes to the named
 * callbacks below, which do nothing unless the screen overrides them (a screen overrides one of
 * the names given for a code):
 * 1 refresh (onRefresh, onShareAction), 4 deleted (onDelete), 7 collect state changed
 * (onCollect, onStateChange), 10 put into the blacklist (onAddBlacklist, onAddToBlacklist),
 * 11 taken out of it (onRemoveBlacklist, onRemoveFromBlacklist), 12 author-only view toggled,
 * 13 sort order toggled, 14 jump to a page, 17 make a poster, 20 remove a fan.
 */
public abstract class ShareActionListener {

    public void onRefresh() {
    }

    public void onShareAction() {
    }

    public void onDelete() {
    }

    public void onCollect(int isCollect) {
    }

    public void onStateChange(int state) {
    }

    public void onAddBlacklist() {
    }

    public void onAddToBlacklist() {
    }

    public void onRemoveBlacklist() {
    }

    public void onRemoveFromBlacklist() {
    }

    /** arg: 1 when switching to the author's posts only, 0 back to all. */
    public void onViewAuthorChanged(int onlyAuthor) {
    }

    /** arg: 1 when the order was descending before the click, 0 when ascending. */
    public void onSortChanged(int wasDescending) {
    }

    public void onToPage() {
    }

    public void onMakePoster() {
    }

    public void onRemoveFans() {
    }

    public void onType1Click() {
        onRefresh();
        onShareAction();
    }

    public void onType4Click() {
        onDelete();
    }

    public void onType7Click(int isCollect) {
        onCollect(isCollect);
        onStateChange(isCollect);
    }

    public void onType10Click() {
        onAddBlacklist();
        onAddToBlacklist();
    }

    public void onType11Click() {
        onRemoveBlacklist();
        onRemoveFromBlacklist();
    }

    public void onType12Click(int onlyAuthor) {
        onViewAuthorChanged(onlyAuthor);
    }

    public void onType13Click(int wasDescending) {
        onSortChanged(wasDescending);
    }

    public void onType14Click() {
        onToPage();
    }

    public void onType20Click() {
        onRemoveFans();
    }

    public void onMessageWhat1() {
        onType1Click();
    }

    public void onMessageWhat4() {
        onType4Click();
    }

    public void onMessageWhat7(int isCollect) {
        onType7Click(isCollect);
    }

    public void onMessageWhat10() {
        onType10Click();
    }

    public void onMessageWhat11() {
        onType11Click();
    }

    public void onMessageWhat12(int onlyAuthor) {
        onType12Click(onlyAuthor);
    }

    public void onMessageWhat13(int wasDescending) {
        onType13Click(wasDescending);
    }

    public void onMessageWhat14() {
        onType14Click();
    }

    public void onMessageWhat17() {
        onMakePoster();
    }

    /** Code 18 names no action of the screen. */
    public void onMessageWhat18() {
    }

    public void onMessageWhat20() {
        onType20Click();
    }
}
