package com.quarinex.component.view.titlebar;

import java.util.ArrayList;

/**
 * The actions bound to a TitleBarLayout (attribute binding_actions), added in order.
 */
public class ActionList extends ArrayList<TitleBarAction> {
}
