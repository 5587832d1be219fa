// Stand-in for the IM SDK's chat screen view contract (the chat socket core is not available).
package mvp;

import com.quarinex.component.function.net.KidException;

import java.util.Map;

public interface ChatView {
    String getTargetId();

    void onServiceResult(String service, String token, Map<String, String> headers);

    void onError(KidException error);

    String getSubTitle();
}
