/*
 * Fixed numeric ids that the bindings' setVariable compares against, shared so that every module's
 * bindings and screens agree on them.
 */
package binding;

/**
 * The ids of the data-binding variables (what the build's generated BR class holds), one set for
 * all modules: the binding classes and the screens that set variables use these. _all (0) means
 * every property of an observable changed.
 */
public final class VariableIds {

    private VariableIds() {
    }

    public static final int _all = 0;
    public static final int actions = 1;
    public static final int click = 2;
    /**
     * DeveloperLayoutBindingImpl accepts only vm (8) and handler (3); any other id makes its
     * setVariable return false.
     */
    public static final int handler = 3;
    public static final int mainVm = 4;
    public static final int presenter = 5;
    public static final int textField = 6;
    public static final int viewModel = 7;
    public static final int vm = 8;
}
