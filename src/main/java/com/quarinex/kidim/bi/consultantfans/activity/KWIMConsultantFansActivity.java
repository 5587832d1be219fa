package com.quarinex.kidim.bi.consultantfans.activity;

import com.quarinex.kidim.bi.connmap.activity.KWIMStoreManagerListActivity;

/** The consultant's fans (cmd immyfans): the people list of the connection map (its kinds are blanked). */
public class KWIMConsultantFansActivity extends KWIMStoreManagerListActivity {
}
