// Stand-in for the IM SDK's chat transfer view contract (the chat socket core is not available).
package transfer;

import com.quarinex.kidim.model.KWCompany;
import com.quarinex.kidim.model.KWGroup;
import com.quarinex.kidim.model.TransferResult;

import java.util.ArrayList;
import java.util.List;

public interface TransferView {
    void setCompanies(ArrayList<KWCompany> companies);

    void showToast(String msg);

    void showHint(String hint);

    void showGroupDialog(List<KWGroup> groups);

    void onTransferSuccess(TransferResult result);

    void onTransferFailed(String error);
}
