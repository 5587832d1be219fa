/*
 * Contract for the own-channel page: it receives the share rule and a BehaviorSubject, which
 * replays its latest channel code to anyone who subscribes late.
 */
package sharepanel;

import io.reactivex.subjects.BehaviorSubject;
import sharemodel.ShareParam;

/**
 * The share panel's own-channel page (a Fragment that implements this; the app's is LSFragmentSelf):
 * it gets the share and emits the code of the channel the user picks.
 */
public interface SelfFragment {

    void setShareRule(ShareParam rule);

    void setChannelSubject(io.reactivex.subjects.BehaviorSubject<String> channelSubject);
}
