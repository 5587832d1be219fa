/*
 * An immutable record of one tracked action, passed between screens as a Parcelable. A parcel has
 * no field names, so the Parcel constructor and writeToParcel must handle the three strings in the
 * same order: optDesc, menuCode, menuName. CREATOR is what Android looks up to rebuild the record
 * on the receiving side.
 */
package com.quarinex.component.function.behaviortrack;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user action to record (behaviour tracking): what was done ("打开", "登出"), on which menu
 * (its code, its name). Screens pass it along with a navigation as "behavior_track_model".
 */
public class BehaviorTrackModel implements Parcelable {
    /**
     * Set once in either constructor; the class has no setters, so a model never changes after it
     * is made.
     */
    private final String optDesc;
    private final String menuCode;
    private final String menuName;

    public BehaviorTrackModel(String optDesc, String menuCode, String menuName) {
        this.optDesc = optDesc;
        this.menuCode = menuCode;
        this.menuName = menuName;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a null string that was written comes back
     * as null.
     */
    protected BehaviorTrackModel(Parcel in) {
        optDesc = in.readString();
        menuCode = in.readString();
        menuName = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public
     * static and keep that name.
     */
    public static final Creator<BehaviorTrackModel> CREATOR = new Creator<BehaviorTrackModel>() {
        @Override
        public BehaviorTrackModel createFromParcel(Parcel in) {
            return new BehaviorTrackModel(in);
        }

        @Override
        public BehaviorTrackModel[] newArray(int size) {
            return new BehaviorTrackModel[size];
        }
    };

    public String getOptDesc() {
        return optDesc;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in the Parcel constructor.
        dest.writeString(optDesc);
        dest.writeString(menuCode);
        dest.writeString(menuName);
    }
}
