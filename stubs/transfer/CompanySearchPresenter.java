// Stand-in for the IM SDK's company search (the chat socket core is not available): filters the
// companies by name.
package transfer;

import android.text.TextUtils;

import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.model.KWCompany;

import java.util.ArrayList;

public class CompanySearchPresenter extends Presenter {

    /** The companies whose name holds the key; all of them for an empty key. */
    public ArrayList<KWCompany> searchCompanies(ArrayList<KWCompany> companies, String key) {
        if (companies == null || TextUtils.isEmpty(key == null ? null : key.trim())) {
            return companies;
        }
        ArrayList<KWCompany> out = new ArrayList<>();
        for (KWCompany c : companies) {
            if (c.getName() != null && c.getName().contains(key.trim())) {
                out.add(c);
            }
        }
        return out;
    }
}
