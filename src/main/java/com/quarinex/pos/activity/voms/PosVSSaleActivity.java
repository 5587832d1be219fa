package com.quarinex.pos.activity.voms;

import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.fragment.BasePosSaleFragment;
import com.quarinex.pos.fragment.PosVSSaleFragment;

import route.Route;

/** The virtual-service (VOMS) sale: the goods sale screen with the virtual-service cart. */
@Route(path = "posvirtualservicesale")
public class PosVSSaleActivity extends PosProductSaleActivity {

    @Override
    public BasePosSaleFragment createSaleFragment() {
        return new PosVSSaleFragment();
    }
}
