/*
 * Success carries the requested state back, so the screen need not remember what it asked for.
 */
package kfsetting;

import com.quarinex.kidim.model.base.ChatBaseResponse;

/** Shows the outcome of a change of the agent's line state. */
public interface KfLineStateView {
    void onChangeLineStateSuccess(ChatBaseResponse response, int state);

    void onChangeLineStateFailed(Exception e);
}
