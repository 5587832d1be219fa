/*
 * Parses the authorised mini-program list answer. data is the only field declared here, and the
 * rest of the answer is left to ExBaseEntity. Each Data can be passed between screens either as a
 * Parcelable, through writeToParcel and CREATOR, or as a Serializable.
 */
package com.quarinex.common.authapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.basic.network.bean.ExBaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/** Answer of the authorised-apps (mini programs) list: {code, msg, success, data:[{appid, userName, nickName, headImg}]}. */
public class AuthAppModel extends ExBaseEntity {

    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    /** One authorised mini program: its app id, original id (userName), name and head image. */
    public static class Data implements Parcelable, Serializable {
        private String appid;
        private String userName;
        private String nickName;
        private String headImg;

        /**
         * Creates an empty entry to be filled through the setters.
         */
        public Data() {
        }

        protected Data(Parcel in) {
            // Reads the strings in exactly the order writeToParcel writes them (appid, userName,
            // nickName, headImg). Changing one order without the other swaps fields.
            appid = in.readString();
            userName = in.readString();
            nickName = in.readString();
            headImg = in.readString();
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appid);
            dest.writeString(userName);
            dest.writeString(nickName);
            dest.writeString(headImg);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }

        /**
         * Parcelable requires this static CREATOR field. It rebuilds an entry through the Parcel
         * constructor and sizes arrays for lists of entries.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
