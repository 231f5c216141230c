// Stand-in for com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton.Size padding (Material Components, invented name).
package s0;

/**
 * WrapperHolder's extended-FAB size role also overrides its start and end paddings here.
 */
public interface ViewHolderCallback {
    int h();

    int i();
}
