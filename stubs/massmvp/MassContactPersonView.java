// Stand-in for the IM SDK's mass send receivers view contract (the chat socket core is not available).
package massmvp;

import com.quarinex.component.base.PageCallback;
import com.quarinex.component.function.net.KidException;
import com.quarinex.kidim.bi.massend.model.MassContactPersonModel;

import java.util.ArrayList;

public interface MassContactPersonView {
    void onContactsLoaded(ArrayList<MassContactPersonModel> contacts, PageCallback callback, int startIndex,
                          int pageSize, int total);

    void onLoadError(KidException exception, PageCallback callback);
}
