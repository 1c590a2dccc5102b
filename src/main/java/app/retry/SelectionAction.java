/*
 * Two selection choices that Gson reads and writes under the names acceptSelected and
 * rejectSelected.
 */
package app.retry;

public enum SelectionAction {

    @com.google.gson.annotations.SerializedName("acceptSelected")
    ACCEPT_SELECTED,

    @com.google.gson.annotations.SerializedName("rejectSelected")
    REJECT_SELECTED
}
