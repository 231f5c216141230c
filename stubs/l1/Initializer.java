// Stand-in for androidx.lifecycle.viewmodel.ViewModelInitializer (androidx lifecycle, invented name).
package l1;

/**
 * Says which view model class a factory can create.
 */
public final class Initializer {
    public final Class modelClass;

    public Initializer(Class modelClass) {
        this.modelClass = modelClass;
    }
}
