/*
 * A poster fragment variant for QR codes. Its factory hands the entity to setShareEntity, and it
 * inflates the share_fragment_qrcode layout in place of the parent's.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import contract.PosterContract;

public class KwShareQrCodeFragment extends KwSharePosterFragment implements PosterContract.PosterView {

    public static KwShareQrCodeFragment newQrCodeInstance(ShareEntity data) {
        KwShareQrCodeFragment f = new KwShareQrCodeFragment();
        f.setShareEntity(data);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment machinery attaches the view later.
        return inflater.inflate(R.layout.share_fragment_qrcode, null, false);
    }
}
