package com.quarinex.component.eventbus;

/**
 * Asks the open H5 pages to reload (e.g. after the store was changed).
 */
public class H5RefreshEvent {
}
