/*
 * Sets the factory field of a ContentFragment directly, for dependency injection.
 */
package apps.tim.pomos.base.ui.binding;

import apps.tim.pomos.base.di.TasksViewModelFactory;

public final class ViewModelBinder {
   public static void injectFactory(ContentFragment fragment, TasksViewModelFactory factory) {
      fragment.factory = factory;
   }
}
