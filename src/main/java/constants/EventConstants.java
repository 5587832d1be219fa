package constants;

/**
 * Ids of the app's own EventBus events.
 */
public class EventConstants {
    /** 用户信息变更 */
    public static final int USER_INFO_EVENT_ID = 1001;
}
