// Stand-in for the IM SDK's config manager (the chat socket core is not available): hands out the router the chat screens open cmds through.
package imconfig;

import android.content.Context;
import android.os.Bundle;

import com.quarinex.router.Router;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final CmdRouter router = new CmdRouter();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public CmdRouter getRouter() {
        return router;
    }

    public AuthAccount getAuthAccount() {
        return new AuthAccount();
    }

    /** The signed-in chat user. */
    public static class AuthAccount {
        public String getUid() {
            return imsdk.AppContextHolder.getInstance().getUserId();
        }
    }

    public static class CmdRouter {
        /** Opens the screen registered for cmd with the given extras. */
        public void kwOpenRouter(Context context, String cmd, Bundle extras) {
            if (context == null || cmd == null) {
                return;
            }
            Router.getInstance().build(cmd).with(extras == null ? new Bundle() : extras).navigation(context);
        }
    }
}
