package app.retry;

/**
 * The annotation values are the serialized names of each constant.
 */
public enum SelectionAction {

    @e6.b_2("acceptSelected")
    ACCEPT_SELECTED,

    @e6.b_2("rejectSelected")
    REJECT_SELECTED
}
