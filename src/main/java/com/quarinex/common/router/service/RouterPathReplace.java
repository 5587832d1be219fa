package com.quarinex.common.router.service;

import com.quarinex.decoration.editer.utils.HostPlaceholderResolver;
import com.quarinex.router.facade.service.PathReplaceService;

/**
 * Tidies each link before the router reads it: surrounding blanks go, and a web link written
 * without its scheme ("//host/page?cmd=x") gets https; a "${host}" in it becomes the app's host name.
 */
public class RouterPathReplace implements PathReplaceService {

    @Override
    public String forString(String path) {
        if (path == null) {
            // Returns an empty string rather than null, so the router always gets a string to
            // match.
            return "";
        }
        String p = path.trim();
        if (p.startsWith("//")) {
            p = "https:" + p;
        }
        return new HostPlaceholderResolver().resolve(p);
    }
}
