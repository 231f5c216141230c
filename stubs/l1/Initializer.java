// Stand-in for androidx.lifecycle.viewmodel.ViewModelInitializer (androidx lifecycle, invented name).
package l1;

import androidx.lifecycle.p0_2;

import java.util.function.Function;

/**
 * Says which view model class a factory can create, and how to create it from the extras.
 */
public final class Initializer {
    public final Class modelClass;
    public final Function<CreationExtras, p0_2> initializer;

    public Initializer(Class modelClass, Function<CreationExtras, p0_2> initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
