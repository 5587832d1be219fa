/*
 * The setup contract of a data-binding screen: a single view model, several view models, and the
 * binding configuration.
 */
package mvvm;

import com.quarinex.basic.base.jetpack.JPBaseViewModel;

import databind.DataBindConfig;

/**
 * A data-binding screen: its view model(s), whose requests' actions the screen performs, and its
 * layout with the binding variables.
 */
public interface MvvmHost {

    JPBaseViewModel initViewModel();

    JPBaseViewModel[] initViewModels();

    DataBindConfig initDataBindConfig();
}
