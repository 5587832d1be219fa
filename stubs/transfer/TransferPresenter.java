// Stand-in for the IM SDK's chat transfer presenter (the chat socket core is not available): asks
// the chat API (api.RequestTask, answered by the chat server stand-in) for the companies, a
// company's service groups and the transfer itself, and checks the form (company and group set,
// as the views' tags); answers reach the attached TransferView.
package transfer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.model.KWCompany;
import com.quarinex.kidim.model.KWGroup;
import com.quarinex.kidim.model.TransferResult;
import com.quarinex.kidim.ui.base.BaseActivity;
import com.quarinex.kidim.ui.dialog.KWBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import api.RequestTask;

public class TransferPresenter extends Presenter {

    private final RequestTask requestTask = new RequestTask();

    private TransferView view() {
        return getView() instanceof TransferView ? (TransferView) getView() : null;
    }

    public void loadCompanies() {
        requestTask.getTransferCompanies(new NetCallback<ArrayList<KWCompany>>() {
            @Override
            public void onSuccess(ArrayList<KWCompany> companies) {
                if (getView() instanceof BaseActivity) {
                    ((BaseActivity) getView()).hideLoadingProgress();
                }
                if (view() != null) {
                    view().setCompanies(companies);
                }
            }

            @Override
            public void onFail(KidException e) {
                if (getView() instanceof BaseActivity) {
                    ((BaseActivity) getView()).hideLoadingProgress();
                }
                if (view() != null) {
                    view().showToast(e.getMessage());
                }
            }
        });
    }

    public void loadGroups(Context context, KWCompany company) {
        if (company == null) {
            if (view() != null) {
                view().showHint("请先选择公司");
            }
            return;
        }
        requestTask.getTransferGroups(company.getId(), new NetCallback<List<KWGroup>>() {
            @Override
            public void onSuccess(List<KWGroup> groups) {
                if (view() != null) {
                    view().showGroupDialog(groups);
                }
            }

            @Override
            public void onFail(KidException e) {
                if (view() != null) {
                    view().showToast(e.getMessage());
                }
            }
        });
    }

    public List<KWBottomDialogFragment.Item> buildGroupItems(List<KWGroup> groups) {
        List<KWBottomDialogFragment.Item> items = new ArrayList<>();
        for (KWGroup g : groups) {
            items.add(new KWBottomDialogFragment.Item(g.getCpName(), g.isSelected()));
        }
        return items;
    }

    public void setCompanySelected(List<KWCompany> companies, KWCompany company, boolean selected) {
        if (companies == null || company == null) {
            return;
        }
        for (KWCompany c : companies) {
            if (TextUtils.equals(c.getId(), company.getId())) {
                c.setSelected(selected);
            }
        }
    }

    private static String tag(TextView view) {
        return view.getTag() == null ? "" : view.getTag().toString();
    }

    /** A company and a group are chosen; else the view is told which is missing. */
    public boolean checkTransferInput(TextView company, TextView group, EditText note) {
        String hint = TextUtils.isEmpty(tag(company)) ? "请选择公司" : TextUtils.isEmpty(tag(group)) ? "请选择分组" : null;
        if (hint != null && view() != null) {
            view().showHint(hint);
        }
        return hint == null;
    }

    public void transferChat(TextView company, TextView group, EditText note, String chatId) {
        requestTask.transferChat(chatId, tag(company), tag(group), note.getText().toString(),
                new NetCallback<TransferResult>() {
                    @Override
                    public void onSuccess(TransferResult result) {
                        if (view() != null) {
                            view().onTransferSuccess(result);
                        }
                    }

                    @Override
                    public void onFail(KidException e) {
                        if (view() != null) {
                            view().onTransferFailed(e.getMessage());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        requestTask.cancel();
        super.detachView();
    }
}
