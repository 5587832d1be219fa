/*
 * Carries the key whose stored page JSON changed, so a listener can reload just that page.
 */
package cmsevent;

/** The page JSON kept under a key (the page editor's SpHelper key) was changed by an editor: re-read it. */
public class CmsDataChangeEvent {
    private final String cmsDataKey;

    public CmsDataChangeEvent(String cmsDataKey) {
        this.cmsDataKey = cmsDataKey;
    }

    public String getCmsDataKey() {
        return cmsDataKey;
    }
}
