package widgets;

/**
 * One drawable entry of a StateSetStore, paired there with the state spec it is shown for.
 */
public final class StateDrawable {
}
