/*
 * Router fallback that runs when a path has no registered destination. onLost tries the in-app H5
 * route for http(s) links, then the system browser, and otherwise shows a toast. Its return value
 * tells the router whether anything opened.
 */
package com.quarinex.common.router.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.service.DegradeService;

/**
 * Where a link without a native screen goes: a web link opens in the app's H5 screen (route
 * "kwh5", the link under the raw-path key), or in the browser when that screen is not in the
 * build; any other unknown path is refused with a message.
 */
public class DegradeH5Service implements DegradeService {

    public static final String H5_ROUTE = "kwh5";

    @Override
    public boolean onLost(Context context, Postcard postcard) {
        String link = postcard.getPath();
        if (isWebLink(link)) {
            // Checked first so the in-app screen is preferred over the browser; the original
            // extras are carried over and the link is passed under three keys.
            if (Router.getInstance().findDestination(H5_ROUTE) != null) {
                Object opened = Router.getInstance().build(H5_ROUTE)
                        .with(postcard.getExtras())
                        .withString("url", link)
                        .withString(Router.KEY_RAW_PATH, link)
                        .withString(Router.KEY_REFER_URL, link)
                        .navigation(context);
                // A null navigation result is reported as not opened.
                return opened != null;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                // NEW_TASK lets startActivity work when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        if (context != null) {
            Toast.makeText(context, context.getString(com.quarinex.shell.R.string.start_route_not_found), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    static boolean isWebLink(String link) {
        if (link == null) {
            return false;
        }
        String lower = link.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
