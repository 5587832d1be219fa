/*
 * Looks up, per module set, the class a module is parsed into.
 */
package com.quarinex.template;

/** A set of CMS modules: the model class that parses a module, by its view type (as text). */
public interface ICmsModelRoot {
    Class getParseModel(String viewType);
}
