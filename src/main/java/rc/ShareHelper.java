/*
 * Builds form parameters from a share entity, asks the share key service for a key and emits the
 * key text, turning a missing result into an empty string.
 */
package rc;

import android.content.Context;
import android.text.TextUtils;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.common.share.sharekey.ShareKeyService;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The share panel's own share-key request, for shares without a key provider: the entity's link id
 * and type go to the share key service ("0003" when the entity names no type).
 */
public class ShareHelper {

    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    public Observable<String> requestShareKey(ShareEntity entity) {
        Map<String, Object> params = new HashMap<>();
        // Empty ids and types are left out of the map rather than sent as empty values.
        if (!TextUtils.isEmpty(entity.getLinkId())) {
            params.put("id", entity.getLinkId());
        }
        if (!TextUtils.isEmpty(entity.getSecondType())) {
            params.put("category", entity.getSecondType());
        }
        // A null or empty link type sends "0003" as the code.
        String code = TextUtils.isEmpty(entity.getLinkType()) ? "0003" : entity.getLinkType();
        // The mapping is needed because an RxJava stream can't emit null: no content or no result
        // becomes "", while request errors still reach the subscriber unchanged.
        return new ShareKeyService().getShareKey(code, params)
                .map((BaseAppEntity<ShareKeyResponse> r) -> r.getContent() == null || r.getContent().getResult() == null
                        ? "" : r.getContent().getResult());
    }
}
