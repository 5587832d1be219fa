package com.quarinex.kidim.base.remind;

/** The app came back to the front: open chats fetch what arrived meanwhile. */
public class KWIMAppResumeEvent {

}
