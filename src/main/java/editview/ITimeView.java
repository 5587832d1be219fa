package editview;

/** The module editor's time row whose picker is open. */
public interface ITimeView {
}
