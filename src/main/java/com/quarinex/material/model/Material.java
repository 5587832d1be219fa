/*
 * Holds one library material as parcelable public fields, with its content kept as raw JSON text.
 * getMaterialContent picks a content class from content_type and parses the text once with Gson.
 * The result is cached in a transient field that a parcel copy does not carry. getMaterialView
 * asks the view factory for the card matching content_type, and the Parcel constructor and
 * writeToParcel keep the same field order.
 */
package com.quarinex.material.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.quarinex.material.view.MaterialView;

import ud.MaterialViewFactory;

/**
 * One material of the library: ids, name, counters and its content as JSON text whose shape the content type
 * names (the codes are the bizCodes the screens send: 20001/60001/70001 product material; the others as the
 * backend stand-in serves them: 10001 picture, 50001 poster background).
 */
public class Material implements Parcelable {
    public static final int TYPE_PIC = 10001;
    public static final int TYPE_PRODUCT = 20001;
    /** Background music (the stand-in's code). */
    public static final int TYPE_AUDIO = 30001;
    public static final int TYPE_POSTER = 50001;
    public static final int TYPE_PRODUCT_SHOP = 60001;
    public static final int TYPE_PRODUCT_PLATFORM = 70001;

    public String product_id;
    public String category_id;
    public String name;
    public int content_type;
    public String content;
    public int use_count;
    public String shareCount;
    public String scanCount;
    public String inviteNewerCount;
    public String miniProgramCodeUrl;
    /** 0 the mini-program code not asked for yet, 1 asked for. */
    public int miniProgramUrlStatus;

    /**
     * Not parcelled, so a material rebuilt from a parcel parses its content again on first use.
     */
    private transient MaterialContent parsed;

    public Material() {
    }

    /** The content parsed by content type; null for an empty content or a type without a content class. */
    public MaterialContent getMaterialContent() {
        // A parsed result is kept, so later changes to content or content_type are not picked up;
        // an empty or null content, or a type without a class, leaves parsed null and is checked
        // again on each call.
        if (parsed == null && content != null && !content.isEmpty()) {
            Class<? extends MaterialContent> type = contentClass(content_type);
            if (type != null) {
                parsed = new Gson().fromJson(content, type);
            }
        }
        return parsed;
    }

    /** The card that shows this material (by content type). */
    public MaterialView getMaterialView(Context context) {
        return MaterialViewFactory.getInstance().createView(context, content_type);
    }

    /**
     * For example, 60001 and 70001 share MaterialProductContent with 20001, while a code not
     * listed here gives null and leaves the material without parsed content.
     */
    static Class<? extends MaterialContent> contentClass(int contentType) {
        switch (contentType) {
            case TYPE_PIC:
                return MaterialPicContent.class;
            case TYPE_POSTER:
                return MaterialPosterContent.class;
            case TYPE_AUDIO:
                return MaterialAudioContent.class;
            case TYPE_PRODUCT:
            case TYPE_PRODUCT_SHOP:
            case TYPE_PRODUCT_PLATFORM:
                return MaterialProductContent.class;
            default:
                return null;
        }
    }

    protected Material(Parcel in) {
        // Reads in exactly the order writeToParcel writes; a new field has to be added at the same
        // place in both.
        product_id = in.readString();
        category_id = in.readString();
        name = in.readString();
        content_type = in.readInt();
        content = in.readString();
        use_count = in.readInt();
        shareCount = in.readString();
        scanCount = in.readString();
        inviteNewerCount = in.readString();
        miniProgramCodeUrl = in.readString();
        miniProgramUrlStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_id);
        dest.writeString(category_id);
        dest.writeString(name);
        dest.writeInt(content_type);
        dest.writeString(content);
        dest.writeInt(use_count);
        dest.writeString(shareCount);
        dest.writeString(scanCount);
        dest.writeString(inviteNewerCount);
        dest.writeString(miniProgramCodeUrl);
        dest.writeInt(miniProgramUrlStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Material> CREATOR = new Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel in) {
            return new Material(in);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };
}
