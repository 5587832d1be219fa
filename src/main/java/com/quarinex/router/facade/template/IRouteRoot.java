/*
 * Lets the router fill a generated table before reading it; RouteTables calls loadInto once on
 * each table instance it creates.
 */
package com.quarinex.router.facade.template;

/**
 * A module's route table (com.quarinex.android.annotation.routes.KW$$KRoute$$module): loadInto fills
 * its path-to-class map, which the router then reads through v8.RouteFinder.kwFindValueByCmd.
 */
public interface IRouteRoot {
    void loadInto();
}
