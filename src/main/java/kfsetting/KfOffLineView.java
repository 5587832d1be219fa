/*
 * Success carries the server's raw answer, and any failure arrives as an Exception.
 */
package kfsetting;

import com.quarinex.kidim.model.base.ChatCommonResponse;

/** Shows whether the agent may go off line (an empty result: nothing keeps them on line). */
public interface KfOffLineView {
    void onCheckOffLineSuccess(ChatCommonResponse response);

    void onCheckOffLineFailed(Exception e);
}
