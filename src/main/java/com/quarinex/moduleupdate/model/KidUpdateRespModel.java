/*
 * Data model for an update-check response. KidUpdateRespModel wraps an AndroidUpdateModel, which
 * in turn wraps an UpdateModel holding the version numbers and the download link. Callers reach
 * the fields through getData().getAndroidupdateinfo(), and any level can be null if it was never
 * set. UpdateModel works out the update decisions from its integers. It can also be passed through
 * a Parcel, which writes and reads its fields in one fixed order.
 */
package com.quarinex.moduleupdate.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import events.ActivityBackgroundMarker;

public class KidUpdateRespModel implements ActivityBackgroundMarker {

    private AndroidUpdateModel data;

    public AndroidUpdateModel getData() {
        return data;
    }

    public void setData(AndroidUpdateModel data) {
        this.data = data;
    }

    public static class AndroidUpdateModel implements ActivityBackgroundMarker {

        private UpdateModel androidupdateinfo;

        public UpdateModel getAndroidupdateinfo() {
            return androidupdateinfo;
        }

        public void setAndroidupdateinfo(UpdateModel androidupdateinfo) {
            this.androidupdateinfo = androidupdateinfo;
        }
    }

    public static class UpdateModel implements Parcelable, ActivityBackgroundMarker {
        private int forceupdate;//是否强制更新：1需要强制更新，0不需要
        /**
         * vcforce has no getter, so it is read only in isForceUpdate and in the parcel methods.
         */
        private int vcforce;
        private String desc;
        private String downlink;
        private int versioncode;
        private String versionname;
        private int version;
        private String title;
        private String nextversiondesc;

        public String getNextversiondesc() {
            return nextversiondesc;
        }

        public void setNextversiondesc(String nextversiondesc) {
            this.nextversiondesc = nextversiondesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setForceupdate(int forceupdate) {
            this.forceupdate = forceupdate;
        }

        public void setVcforce(int vcforce) {
            this.vcforce = vcforce;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDownlink() {
            return downlink;
        }

        public void setDownlink(String downlink) {
            this.downlink = downlink;
        }

        public int getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(int versioncode) {
            this.versioncode = versioncode;
        }

        public String getVersionname() {
            return versionname;
        }

        public void setVersionname(String versionname) {
            this.versionname = versionname;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Returns the string "1" or "0", not a boolean. A forceupdate of 1 always gives "1".
         * Otherwise the result is "1" only when version is below vcforce. Example: forceupdate 0,
         * version 5, vcforce 7 gives "1"; with vcforce 5 the same call gives "0".
         */
        public String isForceUpdate() {
            return forceupdate == 1 ? "1" : version >= vcforce ? "0" : "1";
        }

        /**
         * isNeedUpdate and isLatestVersion test the same comparison from opposite sides, so
         * exactly one of them is true. For example, version 3 with versioncode 4 gives true here
         * and false below.
         */
        public boolean isNeedUpdate() {
            return version < versioncode ? true : false;
        }

        public boolean isLatestVersion() {
            return version >= versioncode ? true : false;
        }

        /**
         * Checks only that downlink is non-null and non-empty; no other field is checked.
         */
        public boolean valid() {
            return !TextUtils.isEmpty(downlink);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.forceupdate);
            dest.writeInt(this.vcforce);
            dest.writeString(this.desc);
            dest.writeString(this.downlink);
            dest.writeInt(this.versioncode);
            dest.writeString(this.versionname);
            dest.writeInt(this.version);
        }

        public UpdateModel() {
        }

        /**
         * Must read the fields in the same order and with the same types that writeToParcel wrote
         * them. Reordering either side shifts every later value.
         */
        protected UpdateModel(Parcel in) {
            this.forceupdate = in.readInt();
            this.vcforce = in.readInt();
            this.desc = in.readString();
            this.downlink = in.readString();
            this.versioncode = in.readInt();
            this.versionname = in.readString();
            this.version = in.readInt();
        }

        /**
         * Parcelable requires this so the platform can rebuild UpdateModel instances and arrays
         * from a Parcel.
         */
        public static final Parcelable.Creator<UpdateModel> CREATOR = new Parcelable.Creator<UpdateModel>() {
            @Override
            public UpdateModel createFromParcel(Parcel source) {
                return new UpdateModel(source);
            }

            @Override
            public UpdateModel[] newArray(int size) {
                return new UpdateModel[size];
            }
        };
    }

}
