/*
 * Maps each raw path string to the one the router resolves.
 */
package com.quarinex.router.facade.service;

/**
 * Rewrites each link before the router resolves it.
 */
public interface PathReplaceService {
    String forString(String path);
}
